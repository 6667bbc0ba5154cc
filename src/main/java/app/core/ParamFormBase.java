/*
 * Turns computed results into on-screen output for a CalculateActivity. The drawing entry points
 * paint red numbers, and for the gauge and the two unrolled diagrams also shapes, onto a fresh
 * ARGB_8888 bitmap sized from the screen width, or inflate positioned labels, then attach them to
 * image views and frames the activity holds. Fixed design coordinates are multiplied by a scale
 * factor, the screen width divided by a per-method design width, so each number keeps its place on
 * the matching background drawable on any screen. Every method that attaches views first passes
 * checkVipAccess and returns early when it refuses. Several then build a multi-line history prompt
 * through appendLabelValue and hand it to the activity, or only mark history as pending.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * Shared base whose final helpers all work through one CalculateActivity. Because they are final,
 * a subclass can call them but cannot change how results are laid out or recorded.
 */
public abstract class ParamFormBase {
    /**
     * Source of the number format, the result frames and image views, and the history hooks;
     * checkVipAccess, appendLabelValue and the history builders test it for null before use.
     */
    public CalculateActivity activity;
    public List<Integer> indices;

    /**
     * Inflates one item_out row, puts the text in its tv_out label and positions it by top and
     * left margins in scaled design units. Only the first textSizeArgs element is used, as a
     * TextView text size; further elements are ignored. Example from drawBendResult on a 1080 px
     * wide screen: scale 1080/750 = 1.44, baseX 45 and baseY 270 give a left margin of 388 and a
     * top margin of 64.
     */
    public final void addOutputLabel(int baseX, int baseY, String text, double scale, int... textSizeArgs) {
        if (!checkVipAccess()) {
            return;
        }
        LinearLayout linearLayout =
                (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_out, null, false);
        TextView label = linearLayout.findViewById(R.id.tv_out);
        label.setText(text);
        // With no extra argument the label keeps the text size from the layout.
        if (textSizeArgs.length > 0) {
            label.setTextSize(textSizeArgs[0]);
        }
        // The arguments are swapped on purpose: baseY becomes the horizontal offset and baseX the
        // vertical one, so callers pass (vertical, horizontal) pairs. The int cast truncates, so
        // 270 * 1.44 = 388.8 becomes 388.
        int x = (int) (baseY * scale);
        int y = (int) (baseX * scale);
        // Margins are only applied when the label's layout params support them; otherwise the
        // label stays where the layout puts it. Right and bottom margins are kept as inflated.
        if (label.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) label.getLayoutParams();
            layoutParams.setMargins(x, y, layoutParams.rightMargin, layoutParams.bottomMargin);
            label.requestLayout();
        }
        // The whole inflated row is added, not just the TextView, so the margins act inside that
        // row while the row itself joins resultFrame.
        activity.resultFrame.addView(linearLayout);
    }

    /**
     * Uses the same (vertical, horizontal) argument order as addOutputLabel: baseY times scale is
     * the x, baseX times scale is the text baseline y. With a CENTER-aligned paint the x is the
     * middle of the text. Example: drawSectorResult passes 230, 565 at scale 1080/1135, drawing at
     * x ≈ 537.6, y ≈ 218.9.
     */
    public final void drawScaledText(Canvas canvas, Paint paint, int baseX, int baseY, String text, double scale) {
        double x = baseY * scale;
        double y = baseX * scale;
        canvas.drawText(text, (float) x, (float) y, paint);
        canvas.save();
    }

    /**
     * Appends one "label = value[unit]" line using the activity's number format. An empty label,
     * for example a blank string resource, or a missing activity skips the entry entirely, so the
     * caller's prompt may stay empty.
     */
    public final void appendLabelValue(StringBuilder prompt, String label, double value, String unit) {
        if (TextUtils.isEmpty(label) || activity == null) {
            return;
        }
        // A newline goes before every entry except the first, so the prompt never starts or ends
        // with a line break.
        if (prompt.length() > 0) {
            prompt.append("\n");
        }
        // The unit is appended with no space, so the angle entries read like "30°".
        prompt.append(label).append(" = ").append(activity.numberFormat.format(value));
        // A null or empty unit adds nothing.
        if (!TextUtils.isEmpty(unit)) {
            prompt.append(unit);
        }
    }

    /**
     * Draws a quarter-ring gauge split into two sectors at the given angle, dimension lines with
     * arrows for the inner and outer arc heights, the two arc lengths as rotated text, and the
     * angle and its complement. The bitmap is half the screen wide. For angle in 0..90 the green
     * sector always sweeps angle degrees and the grey one 90 - angle; which sector sits next to
     * the vertical edge flips at 45.
     */
    public final void drawAngleGauge(double angle, double innerArc, double outerArc) {
        if (!checkVipAccess()) {
            return;
        }
        // Height is 20 px more than width. Example on a 1080 px screen: width 540, height 560.
        int width = ScreenUtils.getScreenWidth() / 2;
        int height = width + 20;
        // ARGB_8888 bitmaps start fully transparent, so the white fill on the next line gives the
        // gauge an opaque background.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ResourceStrings.getColor(R.color.white));
        Paint paint = new Paint();

        // Colours for the first sector, drawn from -90° (12 o'clock) clockwise. angle 30: sweep 60
        // in light grey, from -90 to -30. angle 60: sweep 60 in green.
        paint.setColor(angle > 45 ? Color.GREEN : Color.LTGRAY);
        paint.setAntiAlias(true);
        // The ellipse spans x -100..width-100 and y 10..height+10, so its centre is (width/2 -
        // 100, height/2 + 10). With width 540 and height 560 that is (170, 290) with radii 270 and
        // 280. The -90..0 quarter drawn here is its upper-right part.
        RectF rectF1 = new RectF(-100f, 10f, width - 100, height + 10);
        // 绘制扇形
        float sweepAngle1  = (float) (90 - angle);
        // Above 45 the first sector covers angle itself rather than its complement, which moves
        // the green part next to the vertical edge.
        if (angle > 45){
            sweepAngle1 = (float) angle;
        }
        float startAngle1  = -90f;
        canvas.drawArc(rectF1, startAngle1 , sweepAngle1 , true, paint);

        // The second sector fills the rest of the quarter up to 0° (3 o'clock). angle 30: starts
        // at -30 and sweeps 30 in green. angle 60: starts at -30 and sweeps 30 in grey. Together
        // the two sectors always cover -90..0.
        Paint paint1 = new Paint();
        paint1.setColor(angle > 45 ? Color.LTGRAY : Color.GREEN);
        paint1.setAntiAlias(true);
        // 绘制扇形
        float sweepAngle = (float) angle;
        // Start equals minus sweep so this sector ends exactly at 0°.
        float startAngle = (float) -angle;
        if (angle > 45){
            sweepAngle = (float) (90 - angle);
            startAngle = (float) -(90 - angle);
        }
        canvas.drawArc(rectF1, startAngle, sweepAngle, true, paint1);

        // angle1 folds the angle into 0..45 for angle in 0..90: 60 becomes 30 and 30 stays 30.
        // Every position below is computed from angle1 because the smaller angle is the one marked
        // near the horizontal edge.
        double angle1 = angle;
        if (angle > 45) {
            angle1 = 90 - angle;
        }

        // A white quarter sector with half the outer radii and the same centre covers the inner
        // part of both coloured sectors, leaving a ring. It must be drawn after the coloured
        // sectors and before the outlines, or it would hide the arc strokes.
        Paint paint11 = new Paint();
        paint11.setColor(Color.WHITE);
        paint11.setAntiAlias(true);
        // 绘制扇形
        RectF rectF11 = new RectF(width/4-100, height/4+10, 3*width/4-100, 3*height/4+10);
        // Same -90..90 span as the outer sectors, so the white cut-out lines up with the ring.
        canvas.drawArc(rectF11, -90, 90, true, paint11);

        Paint paint4 = new Paint();
        paint4.setColor(Color.BLACK);
        paint4.setStrokeWidth(5);
        paint4.setStrokeCap(Paint.Cap.ROUND);
        paint4.setAntiAlias(true);
        paint4.setTextSize(30);
        // 绘制外弧
        paint4.setStyle(Paint.Style.STROKE);
        // Outer and inner arcs are stroked separately with useCenter false, so no radius lines are
        // drawn from the centre.
        RectF rectF = new RectF(-100f, 10f, width - 100, height + 10);
        canvas.drawArc(rectF, -90, 90, false, paint4);
        rectF = new RectF(width/4-100, height/4+10, 3*width/4-100, 3*height/4+10);
        canvas.drawArc(rectF, -90, 90, false, paint4);
        // 绘制直线
        canvas.drawLine(width/2-100, 10,width/2-100, height/4+10, paint4);
        // Closes the ring at the bottom: along the centre y from the inner arc's end (x 3*width/4
        // - 100) to the outer arc's end (width - 100).
        canvas.drawLine(3*width/4-100,height/2+10,width-100,height/2+10, paint4);

        Paint paint2 = new Paint();
        // paint2 keeps the default fill style, so the arrow triangles drawn with it come out
        // solid.
        paint2.setColor(Color.RED);
        paint2.setStrokeWidth(4);
        // Red baseline from the centre to the inner arc along the bottom edge; the next line
        // extends it 50 px past the outer arc, giving both height dimensions a shared zero line.
        canvas.drawLine(width/2-100,height/2+10,3*width/4-100,height/2+10, paint2);
        canvas.drawLine(width-100,height/2+10,width-50,height/2+10, paint2);
        // height / 2 and height / 4 are integer divisions before the widening to double, so odd
        // sizes truncate: a height of 561 gives 280.0 and 140.0.
        double halfHeight = height / 2;
        double quarterHeight = height / 4;
        // Red dimension lines sit at the heights GaugeGeometry.arcPointY gives for angle1. The
        // third argument is the inner radius (quarterHeight) or the outer radius (halfHeight), and
        // every +10 matches the 10 px top offset of the arc rects.
        canvas.drawLine(width/2-100, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10,
                (float) (Math.cos(toRadians(angle1))*quarterHeight+(width/2-100)), (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10, paint2);
        // Extension line for the outer height: starts where the outer arc is hit at angle1 (x =
        // cos(angle1) * width/2 from the centre) and runs to width - 50, matching the baseline
        // extension.
        canvas.drawLine((float) (Math.cos(toRadians(angle1))*(width/2)+(width/2-100)), (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)+10,
                width-50, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)+10, paint2);
        // Inner height dimension at x = width/2 - 80: a 40 px lead-in ending in an arrow that
        // points down onto the inner extension line.
        canvas.drawLine(width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)-30,
                width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10, paint2);
        // 箭头
        drawArrowHead(canvas, paint2, width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)-30,
                width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10);
        // Dimension line from the inner extension line down to the baseline at the centre y.
        canvas.drawLine(width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10,
                width/2-80, height/2+10, paint2);
        // 箭头
        drawArrowHead(canvas, paint2, width/2-80, height/2+40,
                width/2-80, height/2+10);
        // The next arrow pointed up at the baseline from 30 px below; this line extends to 40 px
        // below the baseline, so the outward arrows sit on a continuous line.
        canvas.drawLine(width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10,
                width/2-80, height/2+50, paint2);
        // Same dimension pattern for the outer arc height at x = width - 70, just left of where
        // the extension lines end at width - 50.
        canvas.drawLine(width-70, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)-30,
                width-70, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)+10, paint2);
        // 箭头
        drawArrowHead(canvas, paint2, width-70, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)-30,
                width-70, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)+10);
        canvas.drawLine(width-70, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)+10,
                width-70, height/2+10, paint2);
        // 箭头
        drawArrowHead(canvas, paint2, width-70, height/2+40,
                width-70, height/2+10);
        canvas.drawLine(width-70, height/2+10,
                width-70, height/2+50, paint2);

        // 绘制内弧名称
        Paint paint3 = new Paint();
        // Black, centred 45 px text for the two arc lengths; the stroke settings do not change how
        // fill text is drawn.
        paint3.setColor(Color.BLACK);
        paint3.setStrokeWidth(3);
        paint3.setStrokeCap(Paint.Cap.ROUND);
        paint3.setTextSize(45);
        paint3.setTextAlign(Paint.Align.CENTER);

        // save/translate/rotate/restore writes the inner arc length rotated 90° beside the left
        // edge, vertically centred on half the inner arc height. restore undoes the transform so
        // later drawing uses plain coordinates again.
        canvas.save();
        canvas.translate((float) (width/2-100),
                (float) (halfHeight-Math.sin(toRadians(angle1))*quarterHeight/2.0)+10);
        // After the 90° turn, the local y of 30 in drawText becomes a 30 px horizontal offset from
        // the translated point, so the text runs along the edge instead of across it.
        canvas.rotate(90);
        canvas.drawText(activity.numberFormat.format(innerArc), 0, 30, paint3);
        canvas.restore();
        //绘制外弧名称
        canvas.save();
        // The outer arc length goes near the right border at width - 10, centred on half the outer
        // arc height.
        canvas.translate((float) (width-10),
                (float) (halfHeight-Math.sin(toRadians(angle1))*halfHeight/2.0)+10);
        canvas.rotate(90);
        canvas.drawText(activity.numberFormat.format(outerArc), 0, 30, paint3);
        canvas.restore();

        // The same paint is reused in red for the angle labels, so its size 45 and centre
        // alignment carry over.
        paint3.setColor(Color.RED);
        StringBuilder angleBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint3)
                .append(angle > 45 ? "②" : "①");
        // For angle in 0..90, angle1 is at most 45, so this label always shows angle1 and the
        // other label shows 90 - angle1. Example: angle 60 gives angle1 30, this label "②30°" and
        // the other "①60°"; angle 30 gives "①30°" and "②60°". So ① always marks the value equal to
        // angle. x is the midpoint between the inner arc point and the outer arc end on the bottom
        // edge.
        String angleName = FormatUtils.appendFormatted(activity.numberFormat,
                angle1 > 45 ? 90 - angle1 : angle1, angleBuilder, "°");
        canvas.drawText(angleName,
                (float) (Math.cos(toRadians(angle1))*quarterHeight+(3*width/2-200))/2.0F,
                (float) (halfHeight-Math.sin(toRadians(angle1))*halfHeight/2.0+40),
                paint3);

        // This label has no bold builder and is centred horizontally at width/2, halfway down to
        // the inner arc height.
        StringBuilder nameBuilder = new StringBuilder().append(angle > 45 ? "①" : "②");
        canvas.drawText(FormatUtils.appendFormatted(activity.numberFormat,
                        angle1 > 45 ? angle1 : 90 - angle1, nameBuilder, "°"),
                width/2,
                (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)/2.0F+20,
                paint3);

        canvas.save();
        // The finished bitmap replaces whatever elbow1Image showed. ViewGroup.addView throws
        // IllegalStateException when the view already has a parent, so elbow1Image must be
        // detached before this runs.
        activity.elbow1Image.setImageBitmap(bitmap);
        activity.elbow1Image.setVisibility(View.VISIBLE);
        activity.elbow1Frame.addView(activity.elbow1Image);
        // INVISIBLE keeps elbow2Image's layout space while hiding the second elbow picture.
        activity.elbow2Image.setVisibility(View.INVISIBLE);
        if (activity != null) {
            activity.markHistoryPending();
        }
    }

    /**
     * Same gauge as drawAngleGauge, except the two angle labels carry no ① or ② marker and the
     * complement label sits 25 px further left. Everything else, including the view updates and
     * markHistoryPending, follows the same order.
     */
    public final void drawAngleGaugeAlt(double angle, double innerArc, double outerArc) {
        if (!checkVipAccess()) {
            return;
        }
        int width = ScreenUtils.getScreenWidth() / 2;
        int height = width + 20;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ResourceStrings.getColor(R.color.white));
        Paint paint = new Paint();

        paint.setColor(angle > 45 ? Color.GREEN : Color.LTGRAY);
        paint.setAntiAlias(true);
        RectF rectF1 = new RectF(-100f, 10f, width - 100, height + 10);
        // 绘制扇形
        float sweepAngle1  = (float) (90 - angle);
        if (angle > 45){
            sweepAngle1 = (float) angle;
        }
        float startAngle1  = -90f;
        canvas.drawArc(rectF1, startAngle1 , sweepAngle1 , true, paint);

        Paint paint1 = new Paint();
        paint1.setColor(angle > 45 ? Color.LTGRAY : Color.GREEN);
        paint1.setAntiAlias(true);
        // 绘制扇形
        float sweepAngle = (float) angle;
        float startAngle = (float) -angle;
        if (angle > 45){
            sweepAngle = (float) (90 - angle);
            startAngle = (float) -(90 - angle);
        }
        canvas.drawArc(rectF1, startAngle, sweepAngle, true, paint1);

        // Folded to 0..45 as in drawAngleGauge; all dimension positions use it.
        double angle1 = angle;
        if (angle > 45) {
            angle1 = 90 - angle;
        }

        Paint paint11 = new Paint();
        paint11.setColor(Color.WHITE);
        paint11.setAntiAlias(true);
        // 绘制扇形
        RectF rectF11 = new RectF(width/4-100, height/4+10, 3*width/4-100, 3*height/4+10);
        canvas.drawArc(rectF11, -90, 90, true, paint11);

        Paint paint4 = new Paint();
        paint4.setColor(Color.BLACK);
        paint4.setStrokeWidth(5);
        paint4.setStrokeCap(Paint.Cap.ROUND);
        paint4.setAntiAlias(true);
        paint4.setTextSize(30);
        // 绘制外弧
        paint4.setStyle(Paint.Style.STROKE);
        RectF rectF = new RectF(-100f, 10f, width - 100, height + 10);
        canvas.drawArc(rectF, -90, 90, false, paint4);
        rectF = new RectF(width/4-100, height/4+10, 3*width/4-100, 3*height/4+10);
        canvas.drawArc(rectF, -90, 90, false, paint4);
        // 绘制直线
        canvas.drawLine(width/2-100, 10,width/2-100, height/4+10, paint4);
        canvas.drawLine(3*width/4-100,height/2+10,width-100,height/2+10, paint4);

        Paint paint2 = new Paint();
        paint2.setColor(Color.RED);
        paint2.setStrokeWidth(4);
        canvas.drawLine(width/2-100,height/2+10,3*width/4-100,height/2+10, paint2);
        canvas.drawLine(width-100,height/2+10,width-50,height/2+10, paint2);
        double halfHeight = height / 2;
        double quarterHeight = height / 4;
        canvas.drawLine(width/2-100, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10,
                (float) (Math.cos(toRadians(angle1))*quarterHeight+(width/2-100)), (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10, paint2);
        canvas.drawLine((float) (Math.cos(toRadians(angle1))*(width/2)+(width/2-100)), (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)+10,
                width-50, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)+10, paint2);
        canvas.drawLine(width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)-30,
                width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10, paint2);
        // 箭头
        drawArrowHead(canvas, paint2, width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)-30,
                width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10);
        canvas.drawLine(width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10,
                width/2-80, height/2+10, paint2);
        // 箭头
        drawArrowHead(canvas, paint2, width/2-80, height/2+40,
                width/2-80, height/2+10);
        canvas.drawLine(width/2-80, (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)+10,
                width/2-80, height/2+50, paint2);
        canvas.drawLine(width-70, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)-30,
                width-70, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)+10, paint2);
        // 箭头
        drawArrowHead(canvas, paint2, width-70, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)-30,
                width-70, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)+10);
        canvas.drawLine(width-70, (float) GaugeGeometry.arcPointY(this,angle1,halfHeight,halfHeight)+10,
                width-70, height/2+10, paint2);
        // 箭头
        drawArrowHead(canvas, paint2, width-70, height/2+40,
                width-70, height/2+10);
        canvas.drawLine(width-70, height/2+10,
                width-70, height/2+50, paint2);

        // 绘制内弧名称
        Paint paint3 = new Paint();
        paint3.setColor(Color.BLACK);
        paint3.setStrokeWidth(3);
        paint3.setStrokeCap(Paint.Cap.ROUND);
        paint3.setTextSize(45);
        paint3.setTextAlign(Paint.Align.CENTER);

        canvas.save();
        canvas.translate((float) (width/2-100),
                (float) (halfHeight-Math.sin(toRadians(angle1))*quarterHeight/2.0)+10);
        canvas.rotate(90);
        canvas.drawText(activity.numberFormat.format(innerArc), 0, 30, paint3);
        canvas.restore();
        //绘制外弧名称
        canvas.save();
        canvas.translate((float) (width-10),
                (float) (halfHeight-Math.sin(toRadians(angle1))*halfHeight/2.0)+10);
        canvas.rotate(90);
        canvas.drawText(activity.numberFormat.format(outerArc), 0, 30, paint3);
        canvas.restore();

        // Red for both angle labels; the bold builder below receives this paint.
        paint3.setColor(Color.RED);
        // The text size is set again here because PaintUtils.boldBuilder receives this paint
        // before the red angle label is drawn.
        paint3.setTextSize(45);
        // Without the ① or ② prefix the first label is just the bold-built value of angle1 with a
        // degree sign.
        StringBuilder angleBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint3);
        String angleName = FormatUtils.appendFormatted(activity.numberFormat,
                angle1 > 45 ? 90 - angle1 : angle1, angleBuilder, "°");
        canvas.drawText(angleName,
                (float) (Math.cos(toRadians(angle1))*quarterHeight+(3*width/2-200))/2.0F,
                (float) (halfHeight-Math.sin(toRadians(angle1))*halfHeight/2.0+40),
                paint3);

        // Plain builder for the complement label, 90 - angle1 for angle in 0..90.
        StringBuilder nameBuilder = new StringBuilder();
        // x is width/2 - 25 rather than width/2, moving the now shorter text left by 25 px.
        canvas.drawText(FormatUtils.appendFormatted(activity.numberFormat,
                        angle1 > 45 ? angle1 : 90 - angle1, nameBuilder, "°"),
                width/2-25,
                (float) GaugeGeometry.arcPointY(this,angle1,quarterHeight,halfHeight)/2.0F+20,
                paint3);

        canvas.save();
        activity.elbow1Image.setImageBitmap(bitmap);
        activity.elbow1Image.setVisibility(View.VISIBLE);
        activity.elbow1Frame.addView(activity.elbow1Image);
        activity.elbow2Image.setVisibility(View.INVISIBLE);
        if (activity != null) {
            activity.markHistoryPending();
        }
    }

    /**
     * Fills a triangle whose first two corners lie on the top border: x1 and y1 are both
     * horizontal positions at design height 0, despite the name y1. The third corner is (x2, y2).
     * Every coordinate is scaled and then shifted by the fixed 50 px margin.
     */
    public final void drawTriangle(double x1, double y1, double x2, double y2, Paint paint, Canvas canvas, double scale) {
        // 绘制阴影三角形
        Path path = new Path();
        // The top edge is pinned to y 50, the scaled image of design height 0, and is not
        // multiplied by scale.
        path.moveTo((float) (50 + x1 * scale), (float) 50);
        path.lineTo((float) (50 + y1 * scale), (float) 50);
        // With drawSpoolDiagram's i = 0 call (0, sideLength, 0, heightB) this corner sits straight
        // below the first one, giving a right triangle against the left border.
        path.lineTo((float) (50 + x2 * scale), (float) (50 + y2 * scale));
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Draws a filled arrowhead with its tip at (endX, endY), 20 px long and 20 px wide, pointing
     * from start toward end. The start and end points must differ: equal points give a zero
     * distance and non-finite ratios.
     */
    public final void drawArrowHead(Canvas canvas, Paint paint, float startX, float startY, float endX, float endY) {
        float arrowLength = 20;
        float arrowWidth = 10;

        // Example: start (100, 70), end (100, 110) gives delta (0, 40) and distance 40.
        float arrowDeltaX = endX - startX;
        float arrowDeltaY = endY - startY;
        float arrowDistance = (float) Math.sqrt(arrowDeltaX * arrowDeltaX + arrowDeltaY * arrowDeltaY);
        // Fraction of the segment taken by the head: 20 / 40 = 0.5 in the example.
        float lengthRatio = arrowLength / arrowDistance;

        // Centre of the arrowhead's base, 20 px back from the tip: (100, 90) in the example.
        float arrowPointX = endX - lengthRatio * arrowDeltaX;
        float arrowPointY = endY - lengthRatio * arrowDeltaY;

        Path arrowPath = new Path();
        arrowPath.moveTo(endX, endY);
        // The perpendicular offset uses the delta rotated by 90°: widthRatio 10 / 40 = 0.25 gives
        // offsetX = 40 * 0.25 = 10 and offsetY = 0.
        float widthRatio = arrowWidth / arrowDistance;
        float offsetX = arrowDeltaY * widthRatio;
        float offsetY = widthRatio * arrowDeltaX;
        // Base corners at (110, 90) and (90, 90) in the example; with the tip (100, 110) they form
        // the closed triangle.
        arrowPath.lineTo(arrowPointX + offsetX, arrowPointY - offsetY);
        arrowPath.lineTo(arrowPointX - offsetX, arrowPointY + offsetY);
        arrowPath.close();

        canvas.drawPath(arrowPath, paint);
    }

    /**
     * Gate for every view-producing method in this class. With an activity present it returns the
     * activity's shouldRecordHistory result and shows the vip_required toast on refusal; with no
     * activity it returns true.
     */
    public final boolean checkVipAccess() {
        if (activity != null) {
            // A nested call pays the check again: drawBendResult with two values checks once
            // itself and once for each addOutputLabel, three checks in all.
            if (activity.shouldRecordHistory()) {
                return true;
            }
            // The toast is shown on each refused call, so a method that calls several gated
            // helpers can queue more than one.
            AppUtils.showToastResource(R.string.vip_required);
            return false;
        }
        // With activity null the caller proceeds even though activity fields are read afterwards.
        return true;
    }

    /**
     * Records history lines for connection, X, Y, Z and angle, in that order, and hands the text
     * to the activity. drawSpaceCenterResult calls it with connection = result1, x = result2, y =
     * result3 and z = result4.
     */
    public final void appendHistoryLabels(boolean includeConnection, final int paramType, double angle, double connection,
                                       double x, double y, double z) {
        if (activity == null) {
            return;
        }
        // With includeConnection false, only param types 2, 3, 5, 6, 8 and 9, the ones that draw a
        // result, record history.
        if (!includeConnection) {
            if (!(paramType == 2 || paramType == 3 || paramType == 5 || paramType == 6 || paramType == 8 || paramType == 9)) {
                return;
            }
        }
        // Each line goes through appendLabelValue, so a blank string resource drops that line;
        // only the angle gets a unit.
        StringBuilder prompt = new StringBuilder();
        appendLabelValue(prompt, activity.getString(R.string.history_label_connection), connection, null);
        appendLabelValue(prompt, activity.getString(R.string.axis_x), x, null);
        appendLabelValue(prompt, activity.getString(R.string.axis_y), y, null);
        appendLabelValue(prompt, activity.getString(R.string.axis_z), z, null);
        appendLabelValue(prompt, activity.getString(R.string.angle), angle, "°");
        // When every label was skipped nothing is recorded, so markHistoryIfText never receives an
        // empty prompt from here.
        if (prompt.length() > 0) {
            activity.markHistoryIfText(prompt.toString());
        }
    }

    /**
     * Builds the history text for bend-style results: six fixed lines, then tee height, connection
     * and a no-spool hint, each only when its boxed argument is not null. drawTSpoolResult passes
     * result6 and result7 as tee height and connection, so those two are always present there.
     */
    public final void showBendHistory(double angle, double innerArc, double outerArc, double centerLength,
                                   double verticalOffset, double horizontalOffset, Double teeHeight, Double connection,
                                   Double noSpoolLength) {
        if (activity == null) {
            return;
        }
        StringBuilder prompt = new StringBuilder();
        appendLabelValue(prompt, activity.getString(R.string.angle), angle, "°");
        appendLabelValue(prompt, activity.getString(R.string.inner_arc), innerArc, null);
        appendLabelValue(prompt, activity.getString(R.string.outer_arc), outerArc, null);
        appendLabelValue(prompt, activity.getString(R.string.center_length), centerLength, null);
        appendLabelValue(prompt, activity.getString(R.string.vertical_offset), verticalOffset, null);
        appendLabelValue(prompt, activity.getString(R.string.horizontal_offset), horizontalOffset, null);
        // null marks a value the result does not have; 0.0 would still be written as a line.
        if (teeHeight != null) {
            appendLabelValue(prompt, activity.getString(R.string.tee_height), teeHeight, null);
        }
        if (connection != null) {
            appendLabelValue(prompt, activity.getString(R.string.history_label_connection), connection, null);
        }
        // The hint comes from a format string resource rather than a label, so the newline
        // separator is added here by hand to keep the same layout as appendLabelValue.
        if (noSpoolLength != null) {
            if (prompt.length() > 0) {
                prompt.append("\n");
            }
            // The value is formatted with the activity's number format before it is put into the
            // resource string.
            prompt.append(activity.getString(R.string.history_no_spool_hint, activity.numberFormat.format(noSpoolLength)));
        }
        if (prompt.length() > 0) {
            activity.markHistoryIfText(prompt.toString());
        }
    }

    /**
     * Shows two, three or four bend values as labels over a matching background drawable. The
     * design width is 750 units. Fewer than two values draws nothing, and any values after the
     * fourth are ignored.
     */
    public final void drawBendResult(List<Double> value) {
        if (!checkVipAccess()) {
            return;
        }
        // Returns after the access check, so a refused call still shows the toast before the size
        // test.
        if (value.size() < 2) {
            return;
        }
        // Example: a 1080 px screen gives n1 = 1.44 and a frame height of (int)(200 * 1.44) = 288.
        double n1 = (double) ScreenUtils.getScreenWidth() / 750;
        // 设置控件的高度
        LayoutHelper.setHeight(activity.resultFrame, (int) (200 * n1));
        // Each size selects its own drawable and label positions; every size of four or more uses
        // the four-value layout.
        if (value.size() == 2) {
            activity.resultImage.setImageResource(R.drawable.result_bend_1_2);
            activity.resultFrame.addView(activity.resultImage);
            activity.resultImage.setVisibility(View.VISIBLE);

            // Positions are (vertical, horizontal) design units, as addOutputLabel expects; 20 is
            // the label text size.
            addOutputLabel(45, 270, activity.numberFormat.format(value.get(0)), n1, 20);
            addOutputLabel(45, 460, activity.numberFormat.format(value.get(1)), n1, 20);
        } else if (value.size() == 3) {
            activity.resultImage.setImageResource(R.drawable.result_bend_3);
            activity.resultFrame.addView(activity.resultImage);
            activity.resultImage.setVisibility(View.VISIBLE);

            // Three values sit at design height 40 across horizontal positions 190, 370 and 530.
            addOutputLabel(40, 190, activity.numberFormat.format(value.get(0)), n1, 20);
            addOutputLabel(40, 370, activity.numberFormat.format(value.get(1)), n1, 20);
            addOutputLabel(40, 530, activity.numberFormat.format(value.get(2)), n1, 20);
        } else {
            // Reading value.get(3) is guaranteed by this branch being reached only with at least
            // four values.
            activity.resultImage.setImageResource(R.drawable.result_bend_4);
            activity.resultFrame.addView(activity.resultImage);
            activity.resultImage.setVisibility(View.VISIBLE);

            // Four values at horizontal positions 140, 250, 470 and 590.
            addOutputLabel(40, 140, activity.numberFormat.format(value.get(0)), n1, 20);
            addOutputLabel(40, 250, activity.numberFormat.format(value.get(1)), n1, 20);
            addOutputLabel(40, 470, activity.numberFormat.format(value.get(2)), n1, 20);
            addOutputLabel(40, 590, activity.numberFormat.format(value.get(3)), n1, 20);
        }
    }

    /**
     * Draws an unrolled strip: a border of firstLongBottomLength by half that, with triangleCount
     * + 1 grey triangles along the top edge spaced shortBottomLength apart, and red labels for
     * side, mid and gap lengths. All inputs are in the same model units; firstLongBottomLength
     * must be positive because it divides the screen width.
     */
    public final void drawSpoolDiagram(double firstLongBottomLength, double shortBottomLength, double midLength, double sideLength, int triangleCount) {
        if (!checkVipAccess()) {
            return;
        }
        // The bitmap spans the full screen width, with 50 px of margin on each side from the
        // drawing helpers.
        int screenWidth = ScreenUtils.getScreenWidth();
        // The strip height is fixed at half its length, independent of the other inputs.
        double heightB = firstLongBottomLength / 2;
        // Scale that maps the full length onto screenWidth - 100 px. Example: screen 1080 and
        // length 2000 give n = 980 / 2000 = 0.49.
        double n = (double) (screenWidth - 100) / firstLongBottomLength;
        LayoutHelper.setHeight(activity.canvasImage, (int) (n*heightB) + 100);
        // Bitmap height is the scaled strip height plus 100 px of margin: 1000 * 0.49 = 490,
        // giving 590 in the example. The view height is set to the same value first so the image
        // is not stretched.
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, (int) (n * heightB) + 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ResourceStrings.getColor(R.color.white));
        // 定义画笔
        Paint paint = new Paint();
        paint.setStrokeWidth(3);
        paint.setColor(Color.BLACK);

        Paint paintShadow = new Paint();
        paintShadow.setColor(Color.GRAY);
        paintShadow.setStyle(Paint.Style.FILL); // 设置画笔样式为填充
        paintShadow.setAntiAlias(true); // 开启抗锯齿

        //定义文字画笔
        Paint textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(22);
        textPaint.setTextAlign(Paint.Align.CENTER);
        //文字偏移量
        double paintValue = firstLongBottomLength / Math.PI / 100;
        // 使用NumberFormat
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // Local format for this diagram: no grouping separators, at most one decimal, HALF_UP
        // rounding, and locale-dependent decimal separator. 1234.56 becomes "1234.6" in an English
        // locale.
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        // 绘制阴影三角形、标注字符
        for (int i=0;i<=triangleCount;i++){
            // Triangle i is centred on i * shortBottomLength. The first and last are half
            // triangles against the borders, the rest are symmetric with a vertical midline. The i
            // == 0 test runs first, so with triangleCount 0 only the first half triangle is drawn.
            if (i == 0){
                // 第一个阴影三角形
                drawTriangle(i*shortBottomLength,i*shortBottomLength+sideLength,i*shortBottomLength,
                        heightB,paintShadow,canvas,n);
                // 标注侧边长度
                drawLabelText(numberFormat.format(sideLength), i*shortBottomLength+sideLength/2, -paintValue, canvas, textPaint,n);
            }else if (i == triangleCount){
                // 最后一个阴影三角形
                drawTriangle(i*shortBottomLength-sideLength,i*shortBottomLength,i*shortBottomLength,
                        heightB,paintShadow,canvas,n);
                // 标注侧边长度
                drawLabelText(numberFormat.format(sideLength), i*shortBottomLength-sideLength/2, -paintValue, canvas, textPaint,n);
            }else {
                // 绘制阴影三角形
                drawTriangle(i*shortBottomLength-sideLength,i*shortBottomLength+sideLength,i*shortBottomLength,
                        heightB,paintShadow,canvas,n);
                // 绘制三角形中线、标注数值
                Paint paintDrawn = new Paint();
                // A separate thin 1 px paint keeps the midlines lighter than the 3 px border.
                paintDrawn.setStrokeWidth(1);
                paintDrawn.setColor(Color.BLACK);
                // Midline from the top edge down to the apex of the middle triangle.
                drawScaledLine(i*shortBottomLength, 0, i*shortBottomLength, heightB,paintDrawn,canvas,n);
                // Mid length label sits 1 model unit above the top edge, centred on the midline.
                drawLabelText(numberFormat.format(midLength),i*shortBottomLength,-1,canvas,textPaint,n);
            }
        }
        // 绘制边框
        drawScaledLine(0, 0, firstLongBottomLength, 0, paint, canvas, n);
        // Bottom border at heightB. The four border lines are drawn after the triangles, so the
        // border stays on top of the grey fill.
        drawScaledLine(0, heightB, firstLongBottomLength, heightB, paint, canvas, n);
        drawScaledLine(0, 0, 0, heightB,paint,canvas,n);
        drawScaledLine(firstLongBottomLength, 0, firstLongBottomLength, heightB, paint, canvas, n);
        // 绘制文字
        drawLabelText(numberFormat.format(shortBottomLength), ((triangleCount+1)*shortBottomLength)/2, heightB-1, canvas, textPaint,n);
        // A middle triangle's base runs from i*s - side to i*s + side, so the gap between
        // neighbouring bases is s - 2 * side. Example: s 300 and side 50 give a gap of 200.
        drawLabelText(numberFormat.format(shortBottomLength-sideLength*2), ((triangleCount+1)*shortBottomLength)/2, firstLongBottomLength/35, canvas, textPaint,n);
        // 保存并显示绘图结果
        canvas.save();
        // The bitmap goes onto canvasImage; clicks pass this form, the bitmap and the number 1 to
        // ImageClickListener.
        activity.canvasImage.setImageBitmap(bitmap);
        activity.canvasImage.setOnClickListener(new ImageClickListener(this, bitmap, 1));
        // The tip text tells the user that tapping the picture shows it larger.
        activity.canvasTipText.setText( "点击可放大查看");
        activity.canvasTipText.setVisibility(View.VISIBLE);
        activity.canvasImage.setVisibility(View.VISIBLE);
        activity.resultFrame.addView(activity.canvasImage);
    }

    /**
     * Overlays nine result values on a corner drawable (design width 740, height 700) and records
     * them as history. Only paramType 1 and 2 choose a drawable and draw text. Any other type
     * still adds both image views, with an empty overlay, and still records all nine values.
     */
    public final void drawCornerResult(int paramType, double result1, double result2, double result3, double result4, double result5, double result6, double result7, double result8, double result9) {
        if (!checkVipAccess()) {
            return;
        }
        // resultImage is added before its drawable is chosen; the drawable is set below inside the
        // paramType branches.
        activity.resultFrame.addView(activity.resultImage);
        activity.resultImage.setVisibility(View.VISIBLE);

        int screenWidth1 = ScreenUtils.getScreenWidth();
        // Example: a 1080 px screen gives n ≈ 1.459 and a frame height of (int)(700 * 1.459) =
        // 1021.
        double n = (double) screenWidth1 /740;
        // 设置控件的高度
        LayoutHelper.setHeight(activity.resultFrame, (int) (700 * n));
        // The bitmap is never filled, so it stays transparent except for the red numbers drawn on
        // it.
        Bitmap bitmap = Bitmap.createBitmap(screenWidth1, (int) (700 * n), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //添加文字内容
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(45);
        paint.setTextAlign(Paint.Align.CENTER);
        // Types 1 and 2 share every position except result1, result2 and result8, which shift
        // slightly to fit each drawable.
        if (paramType == 1) {
            activity.resultImage.setImageResource(R.drawable.result_corner_1);

            // Arguments are (vertical, horizontal): result1 lands at x = 50 * n and y = 390 * n.
            drawScaledText(canvas,paint,390,50,activity.numberFormat.format(result1),n);
            drawScaledText(canvas,paint,630,310,activity.numberFormat.format(result2),n);
            drawScaledText(canvas,paint,190,380,activity.numberFormat.format(result3),n);
            drawScaledText(canvas,paint,410,150,activity.numberFormat.format(result4),n);
            drawScaledText(canvas,paint,105,220,activity.numberFormat.format(result5),n);
            drawScaledText(canvas,paint,265,160,activity.numberFormat.format(result6),n);
            drawScaledText(canvas,paint,520,310,activity.numberFormat.format(result7),n);
            drawScaledText(canvas,paint,360,620,activity.numberFormat.format(result8),n);
            drawScaledText(canvas,paint,500,	540,activity.numberFormat.format(result9),n);
        } else if (paramType == 2) {
            activity.resultImage.setImageResource(R.drawable.result_corner_2);

            drawScaledText(canvas,paint,330,50,activity.numberFormat.format(result1),n);
            drawScaledText(canvas,paint,630,350,activity.numberFormat.format(result2),n);
            drawScaledText(canvas,paint,190,380,activity.numberFormat.format(result3),n);
            drawScaledText(canvas,paint,410,150,activity.numberFormat.format(result4),n);
            drawScaledText(canvas,paint,105,220,activity.numberFormat.format(result5),n);
            drawScaledText(canvas,paint,265,160,activity.numberFormat.format(result6),n);
            drawScaledText(canvas,paint,520,310,activity.numberFormat.format(result7),n);
            drawScaledText(canvas,paint,360,630,activity.numberFormat.format(result8),n);
            drawScaledText(canvas,paint,500,	540,activity.numberFormat.format(result9),n);
        }
        // canvasImage is added after resultImage, so the number layer is the later child of
        // resultFrame.
        activity.canvasImage.setImageBitmap(bitmap);
        activity.canvasImage.setVisibility(View.VISIBLE);
        activity.resultFrame.addView(activity.canvasImage);
        if (activity != null) {
            // The branch suffix strings are appended to the arc and length labels so both branches
            // stay distinguishable in history, e.g. inner arc plus the suffix for 1.
            String branchOne = activity.getString(R.string.history_branch_suffix, 1);
            String branchTwo = activity.getString(R.string.history_branch_suffix, 2);
            StringBuilder prompt = new StringBuilder();
            // Mapping of results to history: 1 vertical offset, 2 horizontal offset, 3 connection,
            // 4–6 inner arc, outer arc and centre length of branch one, 7–9 the same for branch
            // two.
            appendLabelValue(prompt, activity.getString(R.string.vertical_offset), result1, null);
            appendLabelValue(prompt, activity.getString(R.string.horizontal_offset), result2, null);
            appendLabelValue(prompt, activity.getString(R.string.history_label_connection), result3, null);
            appendLabelValue(prompt, activity.getString(R.string.inner_arc) + branchOne, result4, null);
            appendLabelValue(prompt, activity.getString(R.string.outer_arc) + branchOne, result5, null);
            appendLabelValue(prompt, activity.getString(R.string.center_length) + branchOne, result6, null);
            appendLabelValue(prompt, activity.getString(R.string.inner_arc) + branchTwo, result7, null);
            appendLabelValue(prompt, activity.getString(R.string.outer_arc) + branchTwo, result8, null);
            appendLabelValue(prompt, activity.getString(R.string.center_length) + branchTwo, result9, null);
            if (prompt.length() > 0) {
                activity.markHistoryIfText(prompt.toString());
            }
        }
    }

    /**
     * 绘制由阴影三角形组成的展开图，并标注各段尺寸
     */
    public final void drawPolylineChart(double originalX, double originalY, double dx, double dy,
                                     double totalWidth, double firstTriangleToAxis, double dh, List value) {
        // Draws an unrolled layout of grey triangles inside a border of originalX by originalX / 2
        // and labels each base and gap. value holds the base length of each triangle and must
        // contain Double elements: each get is cast to double, which fails for any other element
        // type.
        if (!checkVipAccess()) {
            return;
        }
        // Layout uses the same scaling as drawSpoolDiagram: originalX maps to screenWidth - 100 px
        // with a 50 px margin on every side.
        int screenWidth = ScreenUtils.getScreenWidth();
        // The border height is half the border width.
        double heightB = originalX / 2;
        // originalX must be positive, since it divides the available width.
        double n = (double) (screenWidth-100) / originalX;
        LayoutHelper.setHeight(activity.canvasImage, (int) (n*heightB) + 100);
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, (int) (n * heightB) + 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ResourceStrings.getColor(R.color.white));
        //定义画笔
        Paint paint = new Paint();
        paint.setStrokeWidth(3);
        paint.setColor(Color.BLACK);
        //定义阴影画笔
        Paint paintShadow = new Paint();
        paintShadow.setColor(Color.GRAY);
        paintShadow.setStyle(Paint.Style.FILL); // 设置画笔样式为填充
        paintShadow.setAntiAlias(true); // 开启抗锯齿
        //定义标注画笔
        Paint textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(18);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 使用NumberFormat
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        //文字偏移量
        double paintValue = originalX / Math.PI / 100;

        // Each triangle has two corners on the top edge (start and pass) and its apex on the
        // bottom edge at a running position. The running totals carry the previous triangle's pass
        // point and apex into the next iteration.
        LinkedList<ShadowTriangle> triangleList = new LinkedList<>();
        // End of the previous triangle's base on the top edge; 0 before the first triangle.
        double totalHorizontalCoordinate =  0;
        double totalVerticalCoordinate = 0;
        //初始化三角形坐标
        for (int i=0;i<value.size();i++){
            // Start of this triangle's base. Example with totalWidth 100, every value 50, dx 20,
            // dy 30, dh 40, originalY 60, firstTriangleToAxis 70 and four values: the starts are
            // 100, 170, 250 and 320, and the apexes are at 40, 100, 170 and 230.
            double startX;
            // The middle index, size/2, is tested before 0. With a single value the only triangle
            // takes this branch: it starts at dy and its apex is at firstTriangleToAxis.
            if (i == (value.size()/2)){
                startX = totalHorizontalCoordinate + dy;
                totalVerticalCoordinate += firstTriangleToAxis;
            } else if (i == 0){
                startX = totalWidth;
                totalVerticalCoordinate = dh;
            }else {
                // Every other triangle starts dx after the previous base and moves its apex on by
                // originalY.
                startX = totalHorizontalCoordinate + dx;
                totalVerticalCoordinate += originalY;
            }
            ShadowTriangle.ShadowCoordinate startPoint = ShadowTriangle.ShadowCoordinate.builder()
                    .x(startX)
                    .y(0.0)
                    .build();
            // The pass point is the start plus this triangle's own base length.
            totalHorizontalCoordinate = (double) value.get(i) + startX;
            ShadowTriangle.ShadowCoordinate passPoint = ShadowTriangle.ShadowCoordinate.builder()
                    .x(totalHorizontalCoordinate)
                    .y(0.0)
                    .build();
            // The apex uses the running bottom position as x and the full border height as y.
            ShadowTriangle.ShadowCoordinate endPoint = ShadowTriangle.ShadowCoordinate.builder()
                    .x(totalVerticalCoordinate)
                    .y(heightB)
                    .build();
            ShadowTriangle triangle = ShadowTriangle.builder()
                    .startPoint(startPoint)
                    .passPoint(passPoint)
                    .endPoint(endPoint)
                    .build();
            // Triangles are stored in value order, so index i in triangleList matches index i in
            // value in the label loop.
            triangleList.add(triangle);
        }
        //绘制三角形阴影
        for (ShadowTriangle triangle : triangleList) {
            // Same 50 px margin and scale as drawScaledLine, applied by hand to each corner.
            Path path = new Path();
            // The triangle's design y values are 0 and heightB, so its corners land on the border
            // lines.
            path.moveTo((float) (triangle.getStartPoint().getX() * n + 50),
                    (float) (triangle.getStartPoint().getY() * n + 50));
            path.lineTo((float) (triangle.getPassPoint().getX() * n + 50),
                    (float) (triangle.getPassPoint().getY() * n + 50));
            path.lineTo((float) (triangle.getEndPoint().getX() * n + 50),
                    (float) (triangle.getEndPoint().getY() * n + 50));
            path.close();
            canvas.drawPath(path, paintShadow);
        }
        //绘制基准直线
        drawScaledLine(0, 0,originalX, 0, paint, canvas, n);
        // Border drawn after the fills so its black lines stay visible over the grey.
        drawScaledLine(0, heightB,originalX, heightB, paint, canvas, n);
        drawScaledLine(0, 0,0, heightB, paint, canvas, n);
        drawScaledLine(originalX, 0,originalX, heightB, paint, canvas, n);


        // Labels are drawn in a second pass because the gap labels read the positions of already
        // built triangles.
        for (int i=0;i<value.size();i++){
            //添加侧边标注
            double paramValue = (double) value.get(i);
            // Every base length is centred between its start and pass points, paintValue above the
            // top edge.
            drawLabelText(numberFormat.format(paramValue),
                    (triangleList.get(i).getStartPoint().getX() + triangleList.get(i).getPassPoint().getX()) / 2,
                    -paintValue,
                    canvas, textPaint, n);
            // The middle triangle labels dy and firstTriangleToAxis at the horizontal centre
            // (heightB equals originalX / 2), near the top and bottom borders.
            if (i == (value.size()/2)){
                drawLabelText(numberFormat.format(dy),heightB,paintValue*6,canvas,textPaint,n);
                drawLabelText(numberFormat.format(firstTriangleToAxis),heightB,heightB-paintValue,canvas,textPaint,n);
            } else if (i == 0) {
                drawLabelText(numberFormat.format(totalWidth),totalWidth/2,paintValue*6,canvas,textPaint,n);
                drawLabelText(numberFormat.format(dh),dh/2,heightB-paintValue,canvas,textPaint,n);
            } else if (i == value.size()-1) {
                // The last triangle repeats the first one's totalWidth and dh labels, mirrored
                // from the right border.
                drawLabelText(numberFormat.format(totalWidth),originalX-totalWidth/2,paintValue*6,canvas,textPaint,n);
                drawLabelText(numberFormat.format(dh),originalX-dh/2,heightB-paintValue,canvas,textPaint,n);
            }
            // The gap after triangle i is labelled dx on top and originalY on the bottom, except
            // after the one before the middle, whose gap is dy, and after the last, which has no
            // gap. With four values, triangles 0 and 2 get gap labels and 1 and 3 do not.
            if (i != (value.size()/2)-1 && i != value.size()-1){
                // Centred in the gap: the pass point plus half of dx.
                drawLabelText(numberFormat.format(dx),triangleList.get(i).getPassPoint().getX() + dx/2,paintValue*6,canvas,textPaint,n);
                // The bottom gap runs from this apex to the next, so its centre is the apex plus
                // half of originalY.
                drawLabelText(numberFormat.format(originalY),triangleList.get(i).getEndPoint().getX() + originalY/2,heightB-paintValue,canvas,textPaint,n);
            }
        }
        // 保存并显示绘图结果
        canvas.save();
        activity.canvasImage.setImageBitmap(bitmap);
        // Same enlarge-on-tap wiring as drawSpoolDiagram, but passing 3 to ImageClickListener.
        activity.canvasImage.setOnClickListener(new ImageClickListener(this, bitmap, 3));
        activity.canvasTipText.setText( "点击可放大查看");
        activity.canvasTipText.setVisibility(View.VISIBLE);
        activity.canvasImage.setVisibility(View.VISIBLE);
        activity.resultFrame.addView(activity.canvasImage);


    }

    /**
     * Overlays an S-spool drawable (design width 770, height 700) with six results, an optional
     * extra angle note and the main angle in bold. Only the first element of result7 is used when
     * present; history is only marked pending here, not filled with text.
     */
    public final void drawSSpoolResult(double angle, double result1, double result2, double result3, double result4, double result5, double result6, double... result7) {
        if (!checkVipAccess()) {
            return;
        }
        // Unlike drawCornerResult, the drawable is set before the view is added.
        activity.resultImage.setImageResource(R.drawable.result_s_spool);
        activity.resultFrame.addView(activity.resultImage);
        activity.resultImage.setVisibility(View.VISIBLE);

        int screenWidth1 = ScreenUtils.getScreenWidth();
        // Example: a 1080 px screen gives n ≈ 1.403 and a frame height of 981.
        double n = (double) screenWidth1 / 770;
        // 设置控件的高度
        LayoutHelper.setHeight(activity.resultFrame, (int) (700 * n));
        Bitmap bitmap = Bitmap.createBitmap(screenWidth1, (int) (700 * n), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(45);
        paint.setTextAlign(Paint.Align.CENTER);
        // Arguments are (vertical, horizontal): result1 is centred at x = 590 * n and y = 415 * n.
        drawScaledText(canvas, paint, 415, 590, activity.numberFormat.format(result1), n);
        drawScaledText(canvas, paint, 75, 440, activity.numberFormat.format(result2), n);
        drawScaledText(canvas, paint, 185, 585, activity.numberFormat.format(result3), n);
        // save/restore limits the translate and rotate to result4, so the later labels are not
        // turned.
        canvas.save();
        canvas.translate((float) (705 * n), (float) (340 * n)); // 移动到旋转点后竖向绘制文字
        canvas.rotate(90);

        // Inside the rotated frame the text is drawn at the pivot itself; the pivot is scaled, but
        // the text size is not.
        canvas.drawText(activity.numberFormat.format(result4), 0, 0, paint);
        canvas.restore();
        drawScaledText(canvas, paint, 635, 380, activity.numberFormat.format(result5), n);
        drawScaledText(canvas, paint, 220, 210, activity.numberFormat.format(result6), n);
        // The extra value is drawn followed by the degree sign and a note that no connection is
        // needed.
        if (result7.length > 0){
            StringBuilder stringBuilder = new StringBuilder();
            drawScaledText(canvas, paint, 85, 200, FormatUtils.appendFormatted(activity.numberFormat, result7[0], stringBuilder, "°则无需连接"), n);
        }
        // The angle is drawn last at size 55, so the larger size cannot affect the other labels.
        paint.setTextSize(55);
        StringBuilder stringBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
        drawScaledText(canvas, paint, 470, 320, FormatUtils.appendFormatted(activity.numberFormat, angle, stringBuilder, "°"), n);
        activity.canvasImage.setImageBitmap(bitmap);
        activity.canvasImage.setVisibility(View.VISIBLE);
        activity.resultFrame.addView(activity.canvasImage);

        if (activity != null) {
            // The activity is only told that a result awaits recording; no prompt text is built
            // here.
            activity.markHistoryPending();
        }
    }

    /**
     * Overlays a sector drawable (design width 1135, height 980) with the angle and six results
     * and records all seven as history. Because arguments are (vertical, horizontal), the angle
     * and results 3, 5, 4 and 6 form one column at design x 565, from top to bottom in that order.
     */
    public final void drawSectorResult(double angle, double result1, double result2, double result3, double result4, double result5, double result6) {
        if (!checkVipAccess()) {
            return;
        }
        activity.resultImage.setImageResource(R.drawable.result_sector );
        activity.resultFrame.addView(activity.resultImage);
        activity.resultImage.setVisibility(View.VISIBLE);
        int screenWidth1 = ScreenUtils.getScreenWidth();
        // Example: a 1080 px screen gives n ≈ 0.952 and a frame height of 933.
        double n = (double) screenWidth1 / 1135;
        // 设置控件的高度
        LayoutHelper.setHeight(activity.resultFrame, (int) (980 * n));
        Bitmap bitmap = Bitmap.createBitmap(screenWidth1, (int) (980 * n), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(45);
        paint.setTextAlign(Paint.Align.CENTER);
        StringBuilder stringBuilder = new StringBuilder();
        // A plain builder, so this angle is not bold, unlike the S and T spool angles.
        drawScaledText(canvas, paint, 230, 565, FormatUtils.appendFormatted(activity.numberFormat, angle, stringBuilder, "°"), n);
        drawScaledText(canvas, paint, 210, 365, activity.numberFormat.format(result1), n);
        drawScaledText(canvas, paint, 380, 910, activity.numberFormat.format(result2), n);
        drawScaledText(canvas, paint, 390, 565, activity.numberFormat.format(result3), n);
        // result5 is drawn above result4, matching the history labels for the small arc and the
        // big chord.
        drawScaledText(canvas, paint, 555, 565, activity.numberFormat.format(result5), n);
        drawScaledText(canvas, paint, 700, 565, activity.numberFormat.format(result4), n);
        drawScaledText(canvas, paint, 960, 565, activity.numberFormat.format(result6), n);

        canvas.save();
        activity.canvasImage.setImageBitmap(bitmap);
        activity.canvasImage.setVisibility(View.VISIBLE);
        activity.resultFrame.addView(activity.canvasImage);
        if (activity != null) {
            StringBuilder prompt = new StringBuilder();
            // History order: angle, small and big radius (results 1 and 2), small and big chord (3
            // and 4), small and big arc (5 and 6).
            appendLabelValue(prompt, activity.getString(R.string.angle), angle, "°");
            appendLabelValue(prompt, activity.getString(R.string.history_sector_small_radius), result1, null);
            appendLabelValue(prompt, activity.getString(R.string.history_sector_big_radius), result2, null);
            appendLabelValue(prompt, activity.getString(R.string.history_sector_small_chord), result3, null);
            appendLabelValue(prompt, activity.getString(R.string.history_sector_big_chord), result4, null);
            appendLabelValue(prompt, activity.getString(R.string.history_sector_small_arc), result5, null);
            appendLabelValue(prompt, activity.getString(R.string.history_sector_big_arc), result6, null);
            if (prompt.length() > 0) {
                activity.markHistoryIfText(prompt.toString());
            }
        }
    }

    /**
     * Overlays the first space-angle drawable, in the elbow1 frame, with the rotation angle, two
     * heights and the bold result angle. The design is 700 units square on half the screen width.
     * Nothing is recorded as history.
     */
    public final void drawSpaceAngleResultA(double angleResult, double rotationAngle, double ungluedHeight, double oblateHeight) {
        if (!checkVipAccess()) {
            return;
        }
        // The background drawable and the number layer go into the same elbow1Frame as separate
        // children, the drawable first.
        activity.elbow1Image.setImageResource(R.drawable.result_space_angle_1);
        activity.elbow1Frame.addView(activity.elbow1Image);
        activity.elbow1Image.setVisibility(View.VISIBLE);
        // Half the screen width, so two elbow pictures can sit side by side. Example: 1080 px
        // gives 540 px and n ≈ 0.771.
        int screenWidth = ScreenUtils.getScreenWidth() / 2;
        // Square design, so the frame height equals the scaled width.
        double n = (double) screenWidth / 700;
        // 设置控件的高度
        LayoutHelper.setHeight(activity.elbow1Frame, (int) (700 * n));

        Bitmap bitmap = Bitmap.createBitmap(screenWidth, (int) (700 * n), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(45);
        paint.setTextAlign(Paint.Align.CENTER);

        // Arguments are (vertical, horizontal); the rotation angle sits at design (470, 470).
        drawScaledText(canvas, paint, 470, 470, activity.numberFormat.format(rotationAngle), n);

        //绘制平扭高
        drawScaledText(canvas, paint, 70, 290, activity.numberFormat.format(ungluedHeight), n);
        //绘制扁高
        drawScaledText(canvas, paint, 220, 460, activity.numberFormat.format(oblateHeight), n);

        paint.setTextSize(55);
        StringBuilder stringBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
        drawScaledText(canvas, paint, 620, 510, FormatUtils.appendFormatted(activity.numberFormat, angleResult, stringBuilder, "°"), n);
        // The numbers go onto elbow1DrawImage, a separate view from the background elbow1Image.
        activity.elbow1DrawImage.setImageBitmap(bitmap);
        activity.elbow1DrawImage.setVisibility(View.VISIBLE);
        activity.elbow1Frame.addView(activity.elbow1DrawImage);
    }

    /**
     * Same layout as drawSpaceAngleResultA, with the second drawable and the elbow2 views and
     * frame.
     */
    public final void drawSpaceAngleResultB(double angleResult, double rotationAngle, double ungluedHeight, double oblateHeight) {
        if (!checkVipAccess()) {
            return;
        }
        // Uses elbow2Image, which drawAngleGauge hides; this method makes it visible again.
        activity.elbow2Image.setImageResource(R.drawable.result_space_angle_2);
        activity.elbow2Frame.addView(activity.elbow2Image);
        activity.elbow2Image.setVisibility(View.VISIBLE);
        int screenWidth = ScreenUtils.getScreenWidth() / 2;
        double n = (double) screenWidth / 700;
        // 设置控件的高度
        LayoutHelper.setHeight(activity.elbow2Frame, (int) (700 * n));

        Bitmap bitmap = Bitmap.createBitmap(screenWidth, (int) (700 * n), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(45);
        paint.setTextAlign(Paint.Align.CENTER);

        drawScaledText(canvas, paint, 470, 470, activity.numberFormat.format(rotationAngle), n);

        //绘制平扭高
        drawScaledText(canvas, paint, 70, 290, activity.numberFormat.format(ungluedHeight), n);
        //绘制扁高
        drawScaledText(canvas, paint, 220,460, activity.numberFormat.format(oblateHeight), n);

        paint.setTextSize(55);

        StringBuilder stringBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
        drawScaledText(canvas, paint, 620,510, FormatUtils.appendFormatted(activity.numberFormat, angleResult, stringBuilder, "°"), n);
        // Number layer for the second elbow, in elbow2DrawImage.
        activity.elbow2DrawImage.setImageBitmap(bitmap);
        activity.elbow2DrawImage.setVisibility(View.VISIBLE);
        activity.elbow2Frame.addView(activity.elbow2DrawImage);
    }

    /**
     * Overlays a space-centre drawable (design 500 units square) chosen by paramType 2, 3, 5, 6, 8
     * or 9, with four results and the bold angle. Any other type adds the views with no drawable
     * and an empty layer, and appendHistoryLabels then records nothing for it.
     */
    public final void drawSpaceCenterResult(int paramType, double angle, double result1, double result2, double result3, double result4) {
        if (!checkVipAccess()) {
            return;
        }
        // resultImage is attached before the branch below sets its drawable.
        activity.resultFrame.addView(activity.resultImage);
        activity.resultImage.setVisibility(View.VISIBLE);

        int screenWidth1 = ScreenUtils.getScreenWidth();
        // Example: a 1080 px screen gives n = 2.16 and a frame height of 1080.
        double n = (double) screenWidth1 / 500;
        // 设置控件的高度
        LayoutHelper.setHeight(activity.resultFrame, (int) (500 * n));
        Bitmap bitmap = Bitmap.createBitmap(screenWidth1, (int) (500 * n), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //添加文字内容
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(45);
        paint.setTextAlign(Paint.Align.CENTER);

        // The six types differ only in the drawable and a few design units of label position; each
        // draws results 1–4 at size 45 and then the angle bold at size 55.
        if (paramType == 2) {
            activity.resultImage.setImageResource(R.drawable.result_space_center_2);

            drawScaledText(canvas, paint, 240, 250, activity.numberFormat.format(result1), n);
            drawScaledText(canvas, paint, 410, 110, activity.numberFormat.format(result2), n);
            drawScaledText(canvas, paint, 420, 330, activity.numberFormat.format(result3), n);
            drawScaledText(canvas, paint, 260, 445, activity.numberFormat.format(result4), n);
            paint.setTextSize(55);

            StringBuilder stringBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
            drawScaledText(canvas, paint, 350, 140, FormatUtils.appendFormatted(activity.numberFormat, angle, stringBuilder, "°"), n);
        }
        else if (paramType == 3) {
            activity.resultImage.setImageResource(R.drawable.result_space_center_3);

            drawScaledText(canvas, paint, 250, 250, activity.numberFormat.format(result1), n);
            drawScaledText(canvas, paint, 410, 110, activity.numberFormat.format(result2), n);
            drawScaledText(canvas, paint, 430, 330, activity.numberFormat.format(result3), n);
            drawScaledText(canvas, paint, 260, 440, activity.numberFormat.format(result4), n);
            paint.setTextSize(55);

            StringBuilder stringBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
            drawScaledText(canvas, paint, 350, 140, FormatUtils.appendFormatted(activity.numberFormat, angle, stringBuilder, "°"), n);
        }
        else if (paramType == 5) {
            activity.resultImage.setImageResource(R.drawable.result_space_center_5);

            drawScaledText(canvas, paint, 250, 250, activity.numberFormat.format(result1), n);
            drawScaledText(canvas, paint, 390, 110, activity.numberFormat.format(result2), n);
            drawScaledText(canvas, paint, 420, 310, activity.numberFormat.format(result3), n);
            drawScaledText(canvas, paint, 260, 440, activity.numberFormat.format(result4), n);
            paint.setTextSize(55);

            StringBuilder stringBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
            drawScaledText(canvas, paint, 330, 150, FormatUtils.appendFormatted(activity.numberFormat, angle, stringBuilder, "°"), n);
        }
        else if (paramType == 6) {
            activity.resultImage.setImageResource(R.drawable.result_space_center_6);

            drawScaledText(canvas, paint, 260, 260, activity.numberFormat.format(result1), n);
            drawScaledText(canvas, paint, 420, 150, activity.numberFormat.format(result2), n);
            drawScaledText(canvas, paint, 420, 350, activity.numberFormat.format(result3), n);
            drawScaledText(canvas, paint, 250, 450, activity.numberFormat.format(result4), n);
            paint.setTextSize(55);

            StringBuilder stringBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
            drawScaledText(canvas, paint, 350, 170, FormatUtils.appendFormatted(activity.numberFormat, angle, stringBuilder, "°"), n);
        }
        else if (paramType == 8) {
            activity.resultImage.setImageResource(R.drawable.result_space_center_8);

            drawScaledText(canvas, paint, 240, 250, activity.numberFormat.format(result1), n);
            drawScaledText(canvas, paint, 400, 120, activity.numberFormat.format(result2), n);
            drawScaledText(canvas, paint, 420, 320, activity.numberFormat.format(result3), n);
            drawScaledText(canvas, paint, 260, 430, activity.numberFormat.format(result4), n);
            paint.setTextSize(55);

            StringBuilder stringBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
            drawScaledText(canvas, paint, 330, 150, FormatUtils.appendFormatted(activity.numberFormat, angle, stringBuilder, "°"), n);
        }
        else if (paramType == 9) {
            activity.resultImage.setImageResource(R.drawable.result_space_center_9);

            drawScaledText(canvas, paint, 250, 250, activity.numberFormat.format(result1), n);
            drawScaledText(canvas, paint, 430, 105, activity.numberFormat.format(result2), n);
            drawScaledText(canvas, paint, 440, 310, activity.numberFormat.format(result3), n);
            drawScaledText(canvas, paint, 270, 440, activity.numberFormat.format(result4), n);
            paint.setTextSize(55);

            StringBuilder stringBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
            drawScaledText(canvas, paint, 360, 130, FormatUtils.appendFormatted(activity.numberFormat, angle, stringBuilder, "°"), n);
        }
        // The overlay is added whether or not a type matched.
        activity.canvasImage.setImageBitmap(bitmap);
        activity.canvasImage.setVisibility(View.VISIBLE);
        activity.resultFrame.addView(activity.canvasImage);
        // Passing false limits recording to the six drawn types.
        appendHistoryLabels(false, paramType, angle, result1, result2, result3, result4);
    }

    /**
     * Overlays a T-spool drawable (design width 800, height 750) with seven results, an optional
     * extra angle note from the first element of result8, and the bold angle, then records them
     * through showBendHistory.
     */
    public final void drawTSpoolResult(double angle, double result1, double result2, double result3, double result4, double result5, double result6, double result7, double... result8) {
        if (!checkVipAccess()) {
            return;
        }
        activity.resultImage.setImageResource(R.drawable.result_t_spool);
        activity.resultFrame.addView(activity.resultImage);
        activity.resultImage.setVisibility(View.VISIBLE);

        int screenWidth1 = ScreenUtils.getScreenWidth();
        // Example: a 1080 px screen gives n = 1.35 and a frame height of 1012.
        double n = (double) screenWidth1 / 800;
        // 设置控件的高度
        LayoutHelper.setHeight(activity.resultFrame, (int) (750 * n));
        Bitmap bitmap = Bitmap.createBitmap(screenWidth1, (int) (750 * n), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(45);
        paint.setTextAlign(Paint.Align.CENTER);

        // Arguments are (vertical, horizontal): result1 is centred at x = 620 * n and y = 410 * n.
        drawScaledText(canvas, paint, 410, 620, activity.numberFormat.format(result1), n);
        drawScaledText(canvas, paint, 70, 460, activity.numberFormat.format(result2), n);
        drawScaledText(canvas, paint, 180, 600, activity.numberFormat.format(result3), n);
        canvas.save();
        // The pivot for the rotated result4 is 20 design units lower than in the S-spool layout.
        canvas.translate((float) (705 * n), (float) (360 * n)); // 移动到旋转点后竖向绘制文字
        canvas.rotate(90);
        // Drawn at the pivot with the unscaled size 45, then restore removes the rotation.
        canvas.drawText(activity.numberFormat.format(result4), 0, 0, paint);
        canvas.restore();
        drawScaledText(canvas, paint, 635, 440, activity.numberFormat.format(result5), n);
        drawScaledText(canvas, paint, 330, 160, activity.numberFormat.format(result6), n);
        drawScaledText(canvas, paint, 200, 270, activity.numberFormat.format(result7), n);
        // Additional elements of result8 are ignored.
        if (result8.length > 0){
            StringBuilder stringBuilder = new StringBuilder();
            drawScaledText(canvas, paint, 95, 200, FormatUtils.appendFormatted(activity.numberFormat, result8[0], stringBuilder, "°则无需连接"), n);
        }
        paint.setTextSize(55);

        StringBuilder stringBuilder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
        drawScaledText(canvas, paint, 515, 290, FormatUtils.appendFormatted(activity.numberFormat, angle, stringBuilder, "°"), n);
        activity.canvasImage.setImageBitmap(bitmap);
        activity.canvasImage.setVisibility(View.VISIBLE);
        activity.resultFrame.addView(activity.canvasImage);
        // Missing result8 becomes null, so showBendHistory leaves out the no-spool hint.
        Double historyNoSpoolValue = result8.length > 0 ? result8[0] : null;
        // History mapping: results 1–5 as inner arc, outer arc, centre length, vertical and
        // horizontal offset, result6 as tee height, result7 as connection.
        showBendHistory(angle, result1, result2, result3, result4, result5, result6, result7, historyNoSpoolValue);
    }

    /**
     * Degrees to radians by pi / 180: 45 gives about 0.7854. Used for every cos and sin in the
     * gauge layouts.
     */
    public final double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    /**
     * The 50 px margin is added after scaling, so it stays 50 px at any scale.
     */
    public final void drawScaledLine(double startX, double startY, double endX, double endY, Paint paint, Canvas canvas, double scale) {
        canvas.drawLine((float) (50 + startX * scale), (float) (50 + startY * scale), (float) (50 + endX * scale), (float) (50 + endY * scale), paint);
    }

    /**
     * Places text at model coordinates with the same scale and 50 px margin as drawScaledLine.
     * Unlike drawScaledText, x and y are not swapped here. Example: x 1000, y -6.37, n 0.49 put
     * the text at (540, ≈46.9).
     */
    public final void drawLabelText(String text, double x, double y, Canvas canvas, Paint paint, double n) {
        canvas.drawText(text, (float) (50 + x * n), (float) (50 + y * n), paint);
    }
}
