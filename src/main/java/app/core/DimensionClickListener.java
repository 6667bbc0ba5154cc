/*
 * Click handler for NewSpecificationsActivity toggles. Kind 0 sets selectedSize to 2 and
 * highlights the inch view against the mm view. Any other kind turns elbow mode off and highlights
 * centre height against bend radius. Both paths then call refreshSpecs so the displayed specs
 * follow the new choice.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.activity.NewSpecificationsActivity;

public final class DimensionClickListener implements View.OnClickListener {
    // Selects which target's click behaviour runs
    public final int kind;
    public final NewSpecificationsActivity target;

    public DimensionClickListener(NewSpecificationsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: // inches
                target.selectedSize = 2;
                target.highlightPair(target.mmTv, target.inchTv, false);
                break;
            default: // centre height
                target.elbowMode = false;
                target.highlightPair(target.bendRadiusTv, target.centerHeightTv, false);
                break;
        }
        target.refreshSpecs();
    }
}
