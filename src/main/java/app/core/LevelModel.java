/*
 * State shared between LevelSensorListener, which writes the posture, angles and offsets, and
 * LevelView, which reads them when drawing. Posting this model to handler runs run() on the main
 * thread, and that invalidates the view so the next frame draws the new values. The sensor
 * settings unit and viscosity are fixed at construction.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.fenrebex.pipeline.cooperation.view.levelview.LevelView;

/**
 * What the level shows, filled by LevelSensorListener: the posture (1 flat, 2 and 4 upright, 3
 * and 5 on a side), the angles in the display unit (1 angle, 2 inclination, 3 roof pitch) and
 * the bubble offsets in [-1, 1]. Posting it redraws its view.
 */
public final class LevelModel implements Runnable {
    /** sin of the tilt at which the bubble touches the edge (30°). */
    public static double scale = 0.5d;
    public final LevelView view;
    /**
     * Bound to the main looper, so handler.post(this) from any thread runs invalidate on the UI
     * thread, where views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int unit;
    /** 1 high, 2 medium, 3 low: how slowly the bubble follows (FormatUtils.viscosityStep). */
    public final int viscosity;
    /**
     * Starts flat (1) until the sensor listener reports a different posture.
     */
    public int posture = 1;
    /**
     * Written by other code; nothing in this class reads it.
     */
    public boolean frozen;
    public boolean running;
    public float primaryAngle;
    public float secondaryAngle;
    public double offsetX;
    public double offsetY;
    public double radius;
    public double bubbleAngle;
    /** Where the bubble is drawn; it moves toward offsetX/offsetY on each frame. */
    public double bubbleX;
    public double bubbleY;

    public LevelModel(LevelView view, int unit, int viscosity) {
        this.view = view;
        this.unit = unit;
        this.viscosity = viscosity;
    }

    /**
     * Zeroing both the target offsets and the drawn bubble centres the bubble at once in the new
     * posture, instead of sliding it from its old axes.
     */
    public final void setPosture(int posture) {
        this.posture = posture;
        offsetX = offsetY = bubbleX = bubbleY = 0.0d;
    }

    @Override
    public final void run() {
        view.invalidate();
    }
}
