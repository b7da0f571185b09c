/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * the result of a share.
 */
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
