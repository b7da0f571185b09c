/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * the message and data of a game request.
 */
package com.facebook.share.model;

public final class GameRequestContent {
    private final String message;
    private final String data;

    private GameRequestContent(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public static final class Builder {
        private String message;
        private String data;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(message, data);
        }
    }
}
