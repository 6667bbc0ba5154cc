/*
 * A DataEncoder of ResourceHolder<T> that can also build a DataSourceType from DecodeOptions.
 */
package app.core;

public interface ResultConverter<T> extends DataEncoder<ResourceHolder<T>> {

    DataSourceType createDecoder(DecodeOptions options);
}
