/*
 * Process-wide singleton that holds one mutable shared value, which stays null until it is
 * assigned.
 */
package app.core;

public final class SharedInstance {
    public static final SharedInstance instance = new SharedInstance();

    public SharedValue value;
}
