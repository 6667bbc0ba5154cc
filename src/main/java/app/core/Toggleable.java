/*
 * Listenable type that reacts to being switched on or off and returns a boolean result.
 */
package app.core;

public interface Toggleable extends Listenable {
  public boolean onToggle(boolean enabled);
}
