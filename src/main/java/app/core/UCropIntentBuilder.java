/*
 * Prepares a uCrop request by putting the source and destination Uris into a fresh options Bundle
 * under uCrop's input and output keys.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class UCropIntentBuilder {

    public Intent intent = new Intent();
    public Bundle options;

    public UCropIntentBuilder(Uri source, Uri dest) {
        options = new Bundle();
        options.putParcelable("com.yalantis.ucrop.InputUri", source);
        options.putParcelable("com.yalantis.ucrop.OutputUri", dest);
    }
}
