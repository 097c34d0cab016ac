/*
 * Mutable int counter, starting at 0, with value-based equality: two counters are equal when their
 * counts match, and hashCode is the count itself.
 */
package util.counter;

public final class DeltaCounter {

    /**
     * Changing count changes hashCode, so a counter must not be mutated while it is stored in a
     * hash-based collection.
     */
    public int count;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof DeltaCounter)) {
            return false;
        } else {
            DeltaCounter other = (DeltaCounter) object;
            return this.count == other.count;
        }
    }

    @Override
    public int hashCode() {
        return this.count;
    }

    @Override
    public String toString() {
        return "DeltaCounter(count=" + this.count + ')';
    }
}
