package app.core;

/**
 * The value SharedInstance holds.
 */
public class SharedValue {
}
