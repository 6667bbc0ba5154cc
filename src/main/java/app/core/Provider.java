/*
 * Implemented by types that build a request as a JsonElement.
 */
package app.core;

public interface Provider<T> {
    JsonElement createRequest();
}
