/*
 * Mutable two-value pair that compares its values for equality with null tolerance.
 */
package app.core;

public final class GenericPair<F, S> {
    public F first;
    public S second;

    @Override
    public final boolean equals(Object o) {
        // Any GenericPair can match, whatever its type arguments.
        if (!(o instanceof GenericPair)) {
            return false;
        }

        GenericPair p = (GenericPair) o;
        return ObjectUtils.equal(p.first, this.first) && ObjectUtils.equal(p.second, this.second);
    }

    @Override
    public final int hashCode() {
        // XOR of the two element hashes with null counted as 0, which stays consistent with
        // equals. Swapped pairs such as (a,b) and (b,a) hash alike.
        return (this.first == null ? 0 : this.first.hashCode()) ^ (this.second == null ? 0 : this.second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
