/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * the result of a share, with the "post_id" extra that the share screen returned.
 */
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
