/*
 * XORs a byte array in place with an RC4 keystream derived from a fixed embedded key. Applying it
 * twice restores the input, so one call serves for both directions.
 */
package app.core;

public final class Rc4Cipher {
  public static byte[] process(byte[] data) {
    // A new State on every call means each call starts the keystream from the beginning.
    State state = new State();

    int i, j, temp, r, keyIndex;

    for (i = 0; i < 256; i++)
      state.sbox[i] = i;

    state.i = 0;
    state.j = 0;
    j = 0;
    keyIndex = 0;

    // Key scheduling
    try {
      for (i = 0; i < 256; i++) {
        // charAt throws if the key string is shorter than 256 characters; the catch below then
        // turns the result into null.
        char k = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK"
            .charAt(keyIndex);
        j = (k + state.sbox[i] + j) % 256;
        temp = state.sbox[i];
        state.sbox[i] = state.sbox[j];
        state.sbox[j] = temp;
        keyIndex = (keyIndex + 1) % 256;
      }
    } catch (final Exception e) {
      state = null;
    }

    // A non-null result is the same array that was passed in, now overwritten.
    if (state != null) {
      i = state.i;
      j = state.j;

      // Keystream generation, applied in place
      for (int l = 0; l < data.length; l++) {

        i = (i + 1) % 256;
        j = (j + state.sbox[i]) % 256;
        temp = state.sbox[i];
        state.sbox[i] = state.sbox[j];
        state.sbox[j] = temp;

        // The output byte is the sbox entry at the sum of the two swapped entries mod 256, and it
        // is XORed into data.
        r = state.sbox[(state.sbox[i] + state.sbox[j]) % 256];
        data[l] ^= r;
      }
      state.i = i;
      state.j = j;

      return data;
    } else {
      return null;
    }
  }

  public static final class State {
    public int i;
    public int j;
    public int[] sbox = new int[256];
  }
}
