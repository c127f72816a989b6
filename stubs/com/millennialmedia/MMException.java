// Stand-in for AOL's (Millennial Media) MMException (not served here).
package com.millennialmedia;

public class MMException extends Exception {
}
