package com.nortarix.monetization.ads;

/**
 * The game's side, handed in to the AdsModule constructor: it hears when a full-screen ad is over.
 */
public interface BridgeInterfaceHeader
{
	void adFinished();
}
