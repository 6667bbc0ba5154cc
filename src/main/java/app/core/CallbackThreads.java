/*
 * Abstract source of an Android Handler and an Executor, supplied by subclasses.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;

public abstract class CallbackThreads {
  public abstract Handler handler();

  public abstract Executor executor();
}
