/*
 * Store that passes every call to a wrapped Store through DelegatingStore. StoreBuilder collects
 * state in a StateBuffer, and fromStore also registers a StoreListener on an existing store
 * holding both that store and the builder. Each build call creates a new store from the buffer and
 * wraps it.
 */
package app.core;

public class StoreWrapper implements DelegatingStore {
    public final Store store;

    public static final class StoreBuilder implements Factory<StoreWrapper> {
        public final StateBuffer state = StateBuffer.create();

        /**
         * The builder starts with a fresh StateBuffer, and the listener holds both the builder and
         * the input store.
         */
        public static StoreBuilder fromStore(Store inputStore) {
            StoreBuilder stateBuilder = new StoreBuilder();
            inputStore.addListener(
                    new StoreListener(stateBuilder, inputStore, 1));
            return stateBuilder;
        }

        @Override
        public final Snapshot getState() {
            return state;
        }

        public final StoreWrapper build() {
            return new StoreWrapper(ModelFactory.createStore(state));
        }
    }

    @Override
    public final Store getStore() {
        return store;
    }

    public StoreWrapper(Store store) {
        this.store = store;
    }
}
