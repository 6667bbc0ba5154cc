/*
 * Receives the outcome of a font fetch and applies a typeface to the helper of the listener. On
 * success that is the fetched typeface, on failure the fallback given at construction. skipUpdate
 * suppresses both paths. The listener must be a TypefaceApplier, since applyTypeface casts it, and
 * recalculate(false) runs only when updateTypeface reports a change.
 */
package app.core;

import android.graphics.Typeface;

public final class TypefaceCallback extends FontRetrievalCallback {
    public boolean skipUpdate;
    public final Typeface typeface;
    public final TypefaceListener typefaceLiveData;

    public TypefaceCallback(TypefaceListener typefaceLiveData, Typeface typeface) {
       this.typeface = typeface;
       this.typefaceLiveData = typefaceLiveData;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fromMemoryCache) {
       this.applyTypeface(typeface);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
       this.applyTypeface(this.typeface);
    }

    public final void applyTypeface(Typeface typeface) {
       if(!this.skipUpdate) {
          TypefaceTarget target = ((TypefaceApplier) this.typefaceLiveData).helper;
          if(target.updateTypeface(typeface)) {
             target.recalculate(false);
          }
       }
    }

    public interface TypefaceListener {}
 }
