package app.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

/** A simple {@link app.core.ResourceDecoder} that uses {@link ImageDecoder} to decode {@link Bitmap}s. */
public final class BitmapImageDecoder implements app.core.ResourceDecoder<ImageDecoder.Source, Bitmap> {

  public final BitmapPool2 bitmapPool = new BitmapPool2();

  @Override
  public final boolean handles(ImageDecoder.Source source, app.core.DecodeOptions options) throws IOException {
    return true;
  }

  @Override
  public final app.core.Resource<Bitmap> decode(
      ImageDecoder.Source source, int width, int height, app.core.DecodeOptions options)
      throws IOException {
    Bitmap downsampled =
        ImageDecoder.decodeBitmap(source, new HeaderListener(width, height, options));
    if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
      downsampled.getWidth();
      downsampled.getHeight();
    }
    return new app.core.BitmapResource(downsampled, bitmapPool);
  }
}
