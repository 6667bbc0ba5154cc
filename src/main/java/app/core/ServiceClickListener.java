/*
 * Handles the two clicks of the customer service screen. Kind 0 closes the screen, and any other
 * kind opens the dialer with the service number shown on screen.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenrebex.pipeline.cooperation.activity.ServiceActivity;

public final class ServiceClickListener implements View.OnClickListener {
    // Selects which click behaviour runs: 0 back, 1 dial the service phone
    public final int kind;
    public final ServiceActivity target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                target.finish();
                return;
            default:
                // ACTION_DIAL only fills the number into the dialer, so no call permission is
                // needed. The number is read from the text view at click time.
                target.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + target.tvServicePhone.getText())));
                return;
        }
    }

    public ServiceClickListener(ServiceActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
