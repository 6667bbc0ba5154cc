/*
 * Pairs a target object with a PipeSpec as a hash key, equal only for the same target instance and
 * an equal descriptor.
 */
package app.core;

public final class CacheKey {
	public final Object target;
	public final PipeSpec descriptor;
	/**
	 * Set true on construction and left out of equals and hashCode, so flipping it never moves a
	 * stored key.
	 */
	public volatile boolean valid;

	public CacheKey(Object target, PipeSpec descriptor) {
		this.target = target;
		this.descriptor = descriptor;
		valid = true;
	}

	@Override
	public final boolean equals(Object other) {
		boolean result = false;
		if (other instanceof CacheKey) {
			CacheKey otherKey = (CacheKey) other;
			// targets are compared by identity, descriptors by value
			result = target == otherKey.target && descriptor.equals(otherKey.descriptor);
		}
		return result;
	}

	@Override
	public final int hashCode() {
		return target.hashCode() + descriptor.key.hashCode();
	}
}
