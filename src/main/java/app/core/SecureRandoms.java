/*
 * Wraps a single byte in a one-element array, and provides one shared SecureRandom that is created
 * lazily.
 */
package app.core;

import java.security.SecureRandom;

public final class SecureRandoms {
  public static volatile SecureRandom secureRandom;

  public static byte[] wrapByte(byte datum) {
    byte[] data = new byte[1];
    data[0] = datum;
    return data;
  }

  /**
   * Double-checked locking on the volatile field ensures that at most one instance is ever created
   * and that other threads see it fully built.
   */
  public static SecureRandom getSecureRandom() {
    if (secureRandom != null) {
      return secureRandom;
    }
    synchronized (SecureRandoms.class) {
      if (secureRandom == null) {
        secureRandom = new SecureRandom();
      }
    }
    return secureRandom;
  }
}
