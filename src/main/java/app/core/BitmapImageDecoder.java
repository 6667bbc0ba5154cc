/*
 * Decodes an ImageDecoder source into a Bitmap through ImageDecoder.decodeBitmap, passing the
 * requested width, height and options to a HeaderListener, and wraps the result in a
 * BitmapResource. handles accepts every source, so this decoder never declines input.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

/** A simple {@link ResourceDecoder} that uses {@link ImageDecoder} to decode {@link Bitmap}s. */
public final class BitmapImageDecoder implements ResourceDecoder<ImageDecoder.Source, Bitmap> {

  /**
   * Every BitmapResource this decoder returns is given this one pool instance.
   */
  public final BitmapPool2 bitmapPool = new BitmapPool2();

  @Override
  public final boolean handles(ImageDecoder.Source source, DecodeOptions options) throws IOException {
    return true;
  }

  @Override
  public final Resource<Bitmap> decode(
      ImageDecoder.Source source, int width, int height, DecodeOptions options)
      throws IOException {
    Bitmap downsampled =
        ImageDecoder.decodeBitmap(source, new HeaderListener(width, height, options));
    if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
      downsampled.getWidth();
      downsampled.getHeight();
    }
    return new BitmapResource(downsampled, bitmapPool);
  }
}
