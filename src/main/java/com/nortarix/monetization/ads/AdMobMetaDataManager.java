package com.nortarix.monetization.ads;

public class AdMobMetaDataManager
{
	// AdMob's load error codes, in the order of their values (0 to 3)
	public enum ErrorCode
	{
		INTERNAL_ERROR,
		INVALID_REQUEST,
		NETWORK_ERROR,
		NO_FILL;

		public static String getErrorMessage(int errorCode){
			if(errorCode < 0 || errorCode >= values().length)
				return "Unknown error code " + errorCode;
			return values()[errorCode].name();
		}
	}
}
