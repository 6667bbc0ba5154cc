/*
 * Paints lists of DrawShape and TextLabel over an XPhotoView. onDraw builds a matrix from bitmap
 * pixels to the photo view's display rect and passes it to the static draw. DrawActivity calls the
 * same draw with an identity matrix to bake the content into a bitmap. As the photo view's matrix
 * listener, the overlay redraws on each zoom or pan; until photoView is set it draws nothing.
 */
package com.fenrebex.pipeline.cooperation.view.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.fenrebex.pipeline.cooperation.view.photoview.XPhotoView;

import java.util.ArrayList;
import java.util.List;

import app.core.DrawShape;
import app.core.TextLabel;

/**
 * Lies over the zoomable drawing and draws its shapes and texts where the photo view shows the
 * bitmap, so lines stay thin and texts keep their size at any zoom.
 */
public class DrawLabelOverlayView extends View implements XPhotoView.OnMatrixChangeListener {
    public XPhotoView photoView;
    public final List<DrawShape> shapeInfos = new ArrayList<>();
    public final List<TextLabel> labelInfos = new ArrayList<>();

    public DrawLabelOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMatrixChanged(RectF displayRect) {
        // Only invalidates; onDraw reads the display rect again, so the argument passed in is not
        // needed.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = photoView == null ? null : photoView.getDisplayRect();
        // The rect is null when photoView is unset or holds no drawable.
        if (rect == null) {
            return;
        }
        // This assumes the drawable is a BitmapDrawable, as setImageBitmap produces; any other
        // drawable type throws ClassCastException here.
        Bitmap image = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        // FILL maps the whole bitmap onto the rect, and since XPhotoView scales both axes evenly
        // the mapping keeps its proportions. For example, a 1000×500 bitmap shown at 500×250 from
        // (0,100) maps pixel (200,100) to (100,150).
        matrix.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()), rect, Matrix.ScaleToFit.FILL);
        draw(canvas, matrix, shapeInfos, labelInfos);
    }

    /**
     * Draws the shapes and then the texts, their bitmap pixels mapped through matrix.
     */
    public static void draw(Canvas canvas, Matrix matrix, List<DrawShape> shapes, List<TextLabel> labels) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (DrawShape shape : shapes) {
            // Cloned because mapPoints rewrites the array in place; without the copy, the shape's
            // stored bitmap coordinates would turn into screen coordinates.
            float[] p = shape.points.clone();
            matrix.mapPoints(p);
            paint.setColor(shape.color);
            // POINT uses points[0..1] as a dot centre. CURVE uses six values: start, control and
            // end. Every other type draws a straight line from points[0..1] to points[2..3].
            if (shape.type == DrawShape.POINT) {
                paint.setStyle(Paint.Style.FILL);
                // The size is not mapped through the matrix, so dot radius and stroke width stay
                // in screen pixels at every zoom.
                canvas.drawCircle(p[0], p[1], shape.size, paint);
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(shape.size);
            Path path = new Path();
            path.moveTo(p[0], p[1]);
            if (shape.type == DrawShape.CURVE) {
                path.quadTo(p[2], p[3], p[4], p[5]);
            } else {
                path.lineTo(p[2], p[3]);
            }
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (TextLabel label : labels) {
            float[] p = {label.x, label.y};
            matrix.mapPoints(p);
            paint.setColor(label.type == TextLabel.LabelType.ANGLE ? Color.RED : Color.BLACK);
            paint.setTextSize(label.type == TextLabel.LabelType.AXIS ? 42 : label.type == TextLabel.LabelType.ANGLE ? 38 : 34);
            paint.setFakeBoldText(label.type == TextLabel.LabelType.AXIS);
            // Turned along its line, but never upside down
            float rotation = label.rotation > 90 ? label.rotation - 180 : label.rotation < -90 ? label.rotation + 180 : label.rotation;
            // The folded angle keeps text readable; for example, 120 becomes -60 and -135 becomes
            // 45. save and restore stop one label's rotation from reaching the next.
            canvas.save();
            canvas.rotate(rotation, p[0], p[1]);
            // dx and dy are added after mapping and inside the rotated canvas, so the offset is in
            // screen pixels along the label's own axes.
            canvas.drawText(label.text, p[0] + label.dx, p[1] + label.dy, paint);
            canvas.restore();
        }
    }
}
