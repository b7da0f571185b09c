/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * an error that the login screen returned.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
