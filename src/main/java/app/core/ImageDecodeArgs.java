/*
 * Holds the inputs an image decode needs: Glide header parsers, a CursorProvider, a ByteArrayPool
 * and a ContentResolver, all set once by the constructor. Every instance shares the one static
 * defaultOptions object as its options.
 */
package app.core;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public final class ImageDecodeArgs {

  public static final AppUtils defaultOptions = new AppUtils();

  public final AppUtils options = defaultOptions;

  public final CursorProvider parserRegistry;

  public final ByteArrayPool byteArrayPool;

  public final ContentResolver contentResolver;

  public final List<ImageHeaderParser> headerParsers;

  public ImageDecodeArgs(
      List<ImageHeaderParser> headerParsers,
      CursorProvider registry,
      ByteArrayPool byteArrayPool,
      ContentResolver contentResolver) {
    this.parserRegistry = registry;
    this.byteArrayPool = byteArrayPool;
    this.contentResolver = contentResolver;
    this.headerParsers = headerParsers;
  }
}
