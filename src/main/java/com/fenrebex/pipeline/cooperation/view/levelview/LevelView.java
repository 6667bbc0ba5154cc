/*
 * Draws a bubble level from a LevelModel, which it rebuilds from the default shared preferences on
 * attach and after every preference change. Each onDraw eases the bubble toward the model's
 * offsets by a step based on viscosity. While the model is running and the bubble has not arrived,
 * onDraw posts the model to its handler to continue. The vial shape follows posture, and the
 * angles are drawn as lit digits over dim template digits.
 */
package com.fenrebex.pipeline.cooperation.view.levelview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenrebex.pipeline.cooperation.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.core.FormatUtils;
import app.core.LevelModel;

/**
 * Bubble level: a round vial when flat, a tube when upright or on a side, and the angle of its
 * LevelModel as LCD-style digits. The model is made when the view is attached and again whenever
 * the level preferences change, from the display unit and viscosity chosen there.
 */
public class LevelView extends View implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Null until the view is attached, and onDraw does nothing while it is null.
     */
    public LevelModel model;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefs.registerOnSharedPreferenceChangeListener(this);
        // Called with a null key to build the first model from the stored values straight away,
        // instead of waiting for a change.
        onSharedPreferenceChanged(prefs, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        // Clearing running stops onDraw from posting the model again after the view has left the
        // window.
        model.running = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // ANGLE and MEDIUM apply while the keys have never been saved.
        model = new LevelModel(this, FormatUtils.displayTypeValueOf(prefs.getString("preference_display_type", "ANGLE")),
                FormatUtils.viscosityValueOf(prefs.getString("preference_viscosity", "MEDIUM")));
        model.running = true;
    }

    /** The value as the LCD shows it in the model's unit, e.g. "05.3" for 5.3°. */
    public String format(float value) {
        // A new DecimalFormat on each call, with US symbols so the decimal separator is always a
        // dot whatever the device locale.
        return new DecimalFormat(FormatUtils.zeroText(model.unit), DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LevelModel m = model;
        if (m == null) {
            return;
        }
        // the bubble follows the reading, the slower the more viscous
        double step = FormatUtils.viscosityStep(m.viscosity) / 2;
        // Each frame closes the same fraction of the remaining gap. For example, with a step of
        // 0.25, a bubble at 0 chasing an offset of 1 moves to 0.25, then 0.4375.
        m.bubbleX += (m.offsetX - m.bubbleX) * step;
        m.bubbleY += (m.offsetY - m.bubbleY) * step;
        // The chain ends once both gaps fall within 0.001 or running is false; otherwise the model
        // is posted for another pass.
        if (m.running && (Math.abs(m.offsetX - m.bubbleX) > 0.001 || Math.abs(m.offsetY - m.bubbleY) > 0.001)) {
            m.handler.post(m);
        }
        float cx = getWidth() / 2f;
        // The vial sits at 40% of the height, leaving room below it for the digits.
        float cy = getHeight() * 0.4f;
        float size = Math.min(getWidth(), getHeight()) * 0.4f;
        float bubble = size / 5;
        float bx = cx;
        float by = cy;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        // Posture 1 is a round vial moving on both axes; 2 and 4 are a horizontal tube moving on
        // x; every other posture is a vertical tube moving on y.
        if (m.posture == 1) {
            canvas.drawCircle(cx, cy, size, paint);
            // An offset of ±1 puts the bubble's centre at size minus bubble from the centre. For
            // example, size 200 gives bubble 40 and a reach of 160 px. The y offset is subtracted
            // because screen y grows downward.
            bx += (float) (m.bubbleX * (size - bubble));
            by -= (float) (m.bubbleY * (size - bubble));
        } else if (m.posture == 2 || m.posture == 4) {
            // The tube is two bubble radii thick, with its ends rounded by the same radius.
            canvas.drawRoundRect(cx - size, cy - bubble, cx + size, cy + bubble, bubble, bubble, paint);
            bx += (float) (m.bubbleX * (size - bubble));
        } else {
            canvas.drawRoundRect(cx - bubble, cy - size, cx + bubble, cy + size, bubble, bubble, paint);
            by -= (float) (m.bubbleY * (size - bubble));
        }
        // A crosshair at the centre marks where the bubble rests when level.
        canvas.drawLine(cx - bubble, cy, cx + bubble, cy, paint);
        canvas.drawLine(cx, cy - bubble, cx, cy + bubble, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.level_bubble));
        canvas.drawCircle(bx, by, bubble * 0.8f, paint);

        // LCD: unlit segments behind the lit value
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(size / 3);
        paint.setTextAlign(Paint.Align.CENTER);
        // The digits sit one and a half sizes below the vial centre, that is, half a size under
        // the vial's lowest edge.
        float ty = cy + size + size / 2;
        paint.setColor(0x33FFFFFF);
        // The dim template is drawn first at the same centre, so the lit value lands over matching
        // unlit segments.
        canvas.drawText(FormatUtils.displayTemplate(m.unit), cx, ty, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(format(m.primaryAngle), cx, ty, paint);
        // A second reading appears only for the flat posture, one text size lower.
        if (m.posture == 1) {
            paint.setColor(0x33FFFFFF);
            canvas.drawText(FormatUtils.displayTemplate(m.unit), cx, ty + size / 2, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(format(m.secondaryAngle), cx, ty + size / 2, paint);
        }
    }
}
