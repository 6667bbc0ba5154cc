/*
 * Contract for turning a model into load data for a given width, height and options. handles says
 * whether a model is accepted. buildLoadData returns a source key and a fetcher, and the only
 * LoadData constructor here gives an empty list of alternate keys.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public interface ModelLoader<Model, Data> {

    public static final class LoadData<Data> {
        public final Key sourceKey;
        public final DataFetcher<Data> fetcher;
        public final List<Key> alternateKeys;

        /**
         * Each argument is null-checked in field order. The alternate keys are always the
         * immutable empty list.
         */
        public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
            List<Key> alternateKeys = Collections.emptyList();
            Objects.requireNonNull(sourceKey, "Argument must not be null");
            this.sourceKey = sourceKey;
            Objects.requireNonNull(alternateKeys, "Argument must not be null");
            this.alternateKeys = alternateKeys;
            Objects.requireNonNull(fetcher, "Argument must not be null");
            this.fetcher = fetcher;
        }
    }

    ModelLoader.LoadData<Data> buildLoadData(Model model, int width, int height, DecodeOptions options);

    boolean handles(Model model);
}
