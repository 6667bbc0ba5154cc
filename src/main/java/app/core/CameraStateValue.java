/*
 * Immutable value holding an int status type and an optional ErrorInfo, exposed through the
 * CalcResult getters. equals compares against any CalcResult through those getters, and hashCode
 * mixes the same two values.
 */
package app.core;

import androidx.annotation.Nullable;

public final class CameraStateValue extends CalcResult {
  public final int type;
  @Nullable
  public final ErrorInfo error;

  public CameraStateValue(int type, @Nullable ErrorInfo error) {
    // A type of 0 is rejected with a NullPointerException, so a constructed value always has a
    // non-zero type.
    if (type == 0) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.error = error;
  }

  @Override
  public final int getStatus() {
    return type;
  }

  @Nullable
  @Override
  public final ErrorInfo getError() {
    return error;
  }

  @Override
  public final String toString() {
    return StringBuilderFactory.newBuilder("CameraState{type=")
        .append(StringBuilderFactory.typeName(type))
        .append(", error=").append(error)
        .append("}").toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CalcResult can match, not only this class, so equality depends on getStatus and getError
    // alone.
    if (o instanceof CalcResult) {
      CalcResult that = (CalcResult) o;
      return StringBuilderFactory.typeEquals(this.type, that.getStatus())
          && (this.error == null ? that.getError() == null : this.error.equals(that.getError()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    // Multiply-then-xor with 1000003 for each field, with a null error contributing 0.
    h$ *= 1000003;
    h$ ^= StringBuilderFactory.typeHashCode(type);
    h$ *= 1000003;
    h$ ^= (error == null) ? 0 : error.hashCode();
    return h$;
  }

}
