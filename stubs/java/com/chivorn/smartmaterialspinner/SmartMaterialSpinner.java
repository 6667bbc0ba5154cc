/*
 * Draws the hint, or in its place the error while one is set, as one 12sp line at the top left,
 * grey or red; setItem wraps the list in a plain ArrayAdapter.
 */
package com.chivorn.smartmaterialspinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

/**
 * Stand-in for com.github.chivorns:smartmaterialspinner (SmartMaterialSpinner), which no registry
 * serves: a plain Spinner with the members the app calls, a hint drawn as a small label above the
 * selection and an error text kept (and drawn) until cleared.
 */
public class SmartMaterialSpinner<T> extends AppCompatSpinner {
    private CharSequence hint;
    private CharSequence errorText;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmartMaterialSpinner(Context context) {
        this(context, null);
    }

    public SmartMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setWillNotDraw(false);
    }

    public void setItem(List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    public void setHint(int resId) {
        setHint(getContext().getString(resId));
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        invalidate();
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setErrorText(CharSequence errorText) {
        this.errorText = errorText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = TextUtils.isEmpty(errorText) ? hint : errorText;
        if (!TextUtils.isEmpty(label)) {
            labelPaint.setColor(TextUtils.isEmpty(errorText) ? Color.GRAY : Color.RED);
            canvas.drawText(label.toString(), getPaddingLeft(), labelPaint.getTextSize(), labelPaint);
        }
    }
}
