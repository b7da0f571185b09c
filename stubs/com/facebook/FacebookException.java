/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * an error that a Facebook screen returned.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
