/*
 * A checked exception with only the default no-argument constructor and no fields.
 */
package app.core;

public class ThrowingException extends Exception {
}
