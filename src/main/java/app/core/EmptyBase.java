/*
 * Implements Registrar with an empty body, adding nothing beyond that interface.
 */
package app.core;

public class EmptyBase implements Registrar {
}
