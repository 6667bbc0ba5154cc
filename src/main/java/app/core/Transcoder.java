/*
 * Converts a Resource of Z into a Resource of R under the given options.
 */
package app.core;

public interface Transcoder<Z, R> {
    Resource<R> transcode(Resource<Z> toTranscode, DecodeOptions options);
}
