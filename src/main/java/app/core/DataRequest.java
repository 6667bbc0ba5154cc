/*
 * Bundles a decoder, the data it decodes and the decode options as one CacheStore.Writer; the
 * shown code only stores the three in final fields.
 */
package app.core;

public final class DataRequest<DataType> implements CacheStore.Writer {
    public final ResourceDecoder<DataType> decoder;
    public final DataType data;
    public final DecodeOptions options;

    public DataRequest(ResourceDecoder<DataType> decoder, DataType data, DecodeOptions options) {
        this.decoder = decoder;
        this.data = data;
        this.options = options;
    }
}
