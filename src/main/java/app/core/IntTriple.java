/*
 * Groups three ints as public mutable fields; two triples are equal only when their classes are
 * exactly the same and all three positions hold equal values.
 */
package app.core;

public final class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IntTriple.class != obj.getClass()) {
            return false;
        }
        IntTriple other = (IntTriple) obj;
        if (first != other.first) {
            return false;
        }
        if (second != other.second) {
            return false;
        }
        return third == other.third;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with factor 31, so (1, 2, 3) gives 1, then 33, then 1026; assigning any
        // field changes the result.
        int result = first;
        result = 31 * result + second;
        return 31 * result + third;
    }
}
