/*
 * Stand-in for uCrop's UCropActivity (com.yalantis:ucrop), whose AndroidX build no registry serves:
 * it shows no crop frame and crops nothing. It writes the picture it was given (extra
 * "com.yalantis.ucrop.InputUri") unchanged to the output Uri ("com.yalantis.ucrop.OutputUri") and
 * returns that Uri as uCrop does, or uCrop's error result (96) with the exception. The other options
 * of the intent (colours, title, aspect, sizes, quality) are accepted and not used.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri output = getIntent().getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try (InputStream in = getContentResolver().openInputStream(input);
             OutputStream out = getContentResolver().openOutputStream(output)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Only the output Uri is put in the result; uCrop also adds the crop's aspect ratio,
            // width, height and offsets.
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
