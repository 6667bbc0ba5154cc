/*
 * An immutable payload. Subscribers match on message by equals, so senders and receivers must use
 * the exact same text.
 */
package app.core;

/**
 * An event posted on the EventBus; message names what changed, e.g. "FLUSH_USER_INFO".
 */
public final class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
