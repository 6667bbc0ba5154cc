/*
 * Single-method callback invoked with no arguments when some work finishes.
 */
package app.core;

public interface Callback {

  public void onDone();
}
