/*
 * Defines a list filter and gives every implementation one shared LockHolder, built once around a
 * fresh Object, as the default value.
 */
package app.core;

import java.util.List;

public interface CandidateFilter {
    /**
     * A single LockHolder shared by every implementation of the interface.
     */
    LockHolder instance = createInstance();

    static LockHolder createInstance() {
        return new LockHolder(new Object());
    }

    default Provider2 getDefaultValue() {
        return instance;
    }

    List<FilterCandidate> filter(List<FilterCandidate> elements);
}
