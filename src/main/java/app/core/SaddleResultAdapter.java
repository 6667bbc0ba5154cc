/*
 * Binds each ChartItem into one card of a RecyclerView: a title, a key = value result block, a
 * hint line, an optional chart drawn in code and an optional table. The chart is painted into a
 * fresh bitmap as wide as the screen. A per-bind scale maps model units to pixels, and the yScale
 * field, set during the same bind, is read by drawLine and drawVerticalLabel to fit the height.
 * Taps on the card and on the image go to listeners built with this adapter. getItemViewType
 * returns the position, so holders are reused only for the same position.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.fenrebex.pipeline.cooperation.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

public final class SaddleResultAdapter extends RecyclerView.Adapter {
    public final Context context;

    public List<ChartItem> items;

    /**
     * Chart height in pixels, maxHeight times scale, from the latest drawn bind; yScale is derived
     * from it.
     */
    public double scaledHeight;

    /**
     * Vertical fit factor read by drawLine and drawVerticalLabel. It is recomputed on each drawn
     * bind and falls back to 1.0 when either height is not positive.
     */
    public double yScale = 1.0;

    public int zoom = 1;

    /**
     * Column weights of the latest bound table. Column i of the header and of every data row takes
     * weight tableWidths.get(i), so the list must be at least as long as the widest row.
     */
    public List<Integer> tableWidths;

    public SaddleResultAdapter(Context context, List<ChartItem> items) {
        this.items = items;
        this.context = context;
    }




    @Override
    public final RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SaddleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saddle, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SaddleViewHolder saddleViewHolder = (SaddleViewHolder) holder;
        final ChartItem chartItem = this.items.get(position);
        // At most two decimals, rounded half-up, with no grouping: 3.14159 shows as 3.14, 1.125 as
        // 1.13 and 1234.5 as 1234.5.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        saddleViewHolder.titleView.setText(chartItem.getTitle());
        saddleViewHolder.rootLayout.setOnClickListener(new ItemClickListener(this, saddleViewHolder, 1));
        StringBuilder sb = new StringBuilder();
        if (chartItem.getResult() == null || chartItem.getResult().isEmpty()) {
            saddleViewHolder.resultLayout.setVisibility(View.GONE);
        } else {
            // Each entry becomes one line "key = value", with a degree sign added when the key
            // contains 角, and no newline after the last line. For example, a key containing 角 with
            // value 30.5 prints as that key, " = 30.5°".
            Iterator<String> it = chartItem.getResult().keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                sb.append(key);
                sb.append(" = ");
                sb.append(numberFormat.format(chartItem.getResult().get(key)));
                String unit = "";
                if (key.contains("角")) {
                    unit = "°";
                }
                sb.append(unit);
                if (it.hasNext()) {
                    sb.append("\n");
                }
            }
            saddleViewHolder.resultLayout.setVisibility(View.VISIBLE);
            saddleViewHolder.resultView.setText(sb.toString());
        }
        // A null or empty hint falls back to the built-in tip; the hint view is made visible in
        // both branches.
        if (TextUtils.isEmpty(chartItem.getHint())) {
            saddleViewHolder.hintView.setVisibility(View.VISIBLE);
            saddleViewHolder.hintView.setText("提示：看不清可以点击图片放大查看。");
        } else {
            saddleViewHolder.hintView.setVisibility(View.VISIBLE);
            saddleViewHolder.hintView.setText(chartItem.getHint());
        }
        if (chartItem.isDraw()) {
            // Example: on a 1080px screen with maxLength 200, scale is (1080 - 100) / 200 = 4.9. A
            // maxHeight of 50 then gives scaledHeight 245 and a bitmap 345px high, with 50px above
            // and below.
            int width = ScreenUtils.getScreenWidth();
            double maxLength = chartItem.getMaxLength();
            double maxHeight = chartItem.getMaxHeight();
            // Pixels per model unit, leaving a 50px margin on each side.
            double scale = (width - 100) / maxLength;
            double currentHeight = scaledHeight = maxHeight * scale;
            int bitmapHeight = (int) currentHeight + 100;
            LayoutHelper.setHeight(saddleViewHolder.canvasView, bitmapHeight);
            Bitmap bitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.ARGB_8888);
            // Because bitmapHeight truncates scaledHeight, yScale is 1.0 or just under it. For
            // example, 245.7 truncates to 245, giving 245 / 245.7 ≈ 0.997. A zero maxHeight keeps
            // 1.0.
            double drawHeight = bitmap.getHeight() - 100.0d;
            if (scaledHeight > 0.0d && drawHeight > 0.0d) {
                yScale = drawHeight / scaledHeight;
            } else {
                yScale = 1.0d;
            }
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(ResourceStrings.getColor(R.color.white));
            Paint outlinePaint = new Paint();
            outlinePaint.setStrokeWidth(4.0f);
            outlinePaint.setColor(Color.BLACK);
            Paint segmentPaint = new Paint();
            segmentPaint.setStrokeWidth(2.0f);
            segmentPaint.setColor(Color.BLUE);
            Paint labelPaint = new Paint();
            labelPaint.setColor(Color.RED);
            labelPaint.setTextSize(18.0f);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            // Outline over 65 sampled points, indices 0 to 64. Each start point joins the next
            // start point and each end point joins the next end point, and indices 0 and 64 are
            // closed with a start-to-end line. All four draw lists need at least 65 entries.
            for (int i = 0; i < 65; i++) {
                double startX = chartItem.getDrawStartX().get(i);
                double startY = chartItem.getDrawStartY().get(i);
                double endX = chartItem.getDrawEndX().get(i);
                double endY = chartItem.getDrawEndY().get(i);
                if (i != 64) {
                    int next = i + 1;
                    drawLine(startX, startY, chartItem.getDrawStartX().get(next), chartItem.getDrawStartY().get(next), outlinePaint, canvas, scale);
                    drawLine(endX, endY, chartItem.getDrawEndX().get(next), chartItem.getDrawEndY().get(next), outlinePaint, canvas, scale);
                }
                if (i == 0 || i == 64) {
                    drawLine(startX, startY, endX, endY, outlinePaint, canvas, scale);
                }
            }
            // Type 2 adds a dashed green centre line at height maxHeight / 2, from the first to
            // the last startXData value.
            if (chartItem.getType() == 2) {
                Paint centrePaint = new Paint();
                centrePaint.setStrokeWidth(2.0f);
                centrePaint.setColor(Color.GREEN);
                centrePaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
                drawLine(chartItem.getStartXData().get(0), chartItem.getMaxHeight() / 2.0d, chartItem.getStartXData().get(chartItem.getStartXData().size() - 1), chartItem.getMaxHeight() / 2.0d, centrePaint, canvas, scale);
            }
            // Draws one blue segment per index, counted by endYData, so the other three data lists
            // must be at least that long.
            int size = chartItem.getEndYData().size();
            for (int i = 0; i < size; i++) {
                double startX = chartItem.getStartXData().get(i);
                double startY = chartItem.getStartYData().get(i);
                double endX = chartItem.getEndXData().get(i);
                double endY = chartItem.getEndYData().get(i);
                drawLine(startX, startY, endX, endY, segmentPaint, canvas, scale);
                canvas.save();
                // Labels X0, X1 and so on are rotated -45 degrees near each segment start, 30px
                // down instead of the 50px offset that drawLine uses.
                String label = "X" + i;
                canvas.translate((float) (startX * scale + 50.0d), (float) ((startY * scale * yScale) + 30.0d));
                canvas.rotate(-45.0f);
                canvas.drawText(label, 0.0f, 10.0f, labelPaint);
                canvas.restore();
                // Saved here for drawVerticalLabel, which restores it.
                canvas.save();
                // Type 1 labels each segment end with its Y value. Other types label both ends
                // relative to the centre line at maxHeight / 2: the start shows centre minus
                // startY and the end shows endY minus centre, so maxHeight 40 and startY 5 give a
                // start label of 15.
                if (chartItem.getType() == 1) {
                    drawVerticalLabel(endX, endY, numberFormat.format(endY), labelPaint, canvas, scale);
                } else {
                    drawVerticalLabel(startX, (chartItem.getMaxHeight() / 2.0d) + startY, numberFormat.format((chartItem.getMaxHeight() / 2.0d) - startY), labelPaint, canvas, scale);
                    // A second save pairs with the restore inside the second drawVerticalLabel
                    // call.
                    canvas.save();
                    drawVerticalLabel(startX, (chartItem.getMaxHeight() / 2.0d) + endY, numberFormat.format(endY - (chartItem.getMaxHeight() / 2.0d)), labelPaint, canvas, scale);
                }
            }
            saddleViewHolder.canvasView.setImageBitmap(bitmap);
            saddleViewHolder.canvasView.setOnClickListener(new ImageClickListener(this, bitmap, 2));
        } else {
            // Items that are not drawn hide rootLayout and the hint view.
            saddleViewHolder.rootLayout.setVisibility(View.GONE);
            saddleViewHolder.hintView.setVisibility(View.GONE);
        }
        tableWidths = chartItem.getTableWidth();
        List<String> tableHead = chartItem.getTableHead();
        List<List<String>> tableData = chartItem.getTableData();
        // The table shows only when both the header and the data are non-empty. Each bind clears
        // the layout and adds the rows again.
        if (!tableHead.isEmpty() && !tableData.isEmpty()) {
            TableRow tableRow;
            TextView textView;
            TableRow.LayoutParams layoutParams;
            TableLayout tableLayout = saddleViewHolder.tableLayout;
            tableLayout.removeAllViews();
            TableRow headRow = new TableRow(this.context);
            headRow.setBackground(this.context.getResources().getDrawable(R.color.light_black));
            headRow.setDividerDrawable(this.context.getResources().getDrawable(R.drawable.bg_table_line));
            headRow.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
            for (int column = 0; column < tableHead.size(); column++) {
                TextView headCell = new TextView(this.context);
                headCell.setTextColor(this.context.getResources().getColor(R.color.white));
                headCell.setGravity(Gravity.CENTER);
                headCell.setText(tableHead.get(column));
                headCell.setPadding(0, 20, 0, 20);
                layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, tableWidths.get(column));
                headCell.setLayoutParams(layoutParams);
                headRow.addView(headCell);
            }
            tableLayout.addView(headRow);
            for (int row = 0; row < tableData.size(); row++) {
                // Empty data rows are skipped, but row still counts them, so striping follows the
                // data index: odd indexes get back_color and even ones white.
                if (!tableData.get(row).isEmpty()) {
                    List<String> cells = tableData.get(row);
                    tableRow = new TableRow(this.context);
                    tableRow.setBackground(this.context.getResources().getDrawable(row % 2 == 1 ? R.color.back_color : R.color.white));
                    tableRow.setDividerDrawable(this.context.getResources().getDrawable(R.drawable.bg_table_line));
                    tableRow.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
                    for (int column = 0; column < cells.size(); column++) {
                        textView = new TextView(this.context);
                        textView.setTextColor(this.context.getResources().getColor(R.color.black));
                        textView.setGravity(Gravity.CENTER);
                        textView.setText(TextStyleUtils.styleCell(cells.get(column)));
                        textView.setPadding(0, 20, 0, 20);
                        layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, tableWidths.get(column));
                        textView.setLayoutParams(layoutParams);
                        tableRow.addView(textView);
                    }
                    tableLayout.addView(tableRow);
                }
            }
            saddleViewHolder.tableLayout.setVisibility(View.VISIBLE);
            return;
        }
        saddleViewHolder.tableLayout.setVisibility(View.GONE);
    }

    /**
     * Maps model coordinates to pixels as x = 50 + x * scale and y = 50 + y * scale * yScale, with
     * no flip, so larger model Y draws lower. With scale 4.9 and yScale 1, the point (10, 20)
     * lands at (99, 148).
     */
    public final void drawLine(double startX, double startY, double endX, double endY, Paint paint, Canvas canvas, double scale) {
        float x1 = (float) (50.0d + (startX * scale));
        float y1 = (float) ((startY * scale * this.yScale) + 50.0d);
        float x2 = (float) (50.0d + (endX * scale));
        float y2 = (float) ((endY * scale * this.yScale) + 50.0d);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    // Draws the label rotated by -90 degrees; the caller must have saved the canvas, which is restored here.
    public final void drawVerticalLabel(double x, double y, String text, Paint paint, Canvas canvas, double scale) {
        // The margin is added before the y offset is halved, so a pixel y of 148 places the label
        // at 74. X uses 47 instead of 50, and drawText shifts the text 25px back along the rotated
        // axis.
        canvas.translate((float) (47.0d + (x * scale)), (float) ((50.0d + (y * scale * this.yScale)) / 2.0d));
        canvas.rotate(-90.0f);
        canvas.drawText(text, -25.0f, 0.0f, paint);
        canvas.restore();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView keeps a separate holder pool per
        // row.
        return position;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Caches the item_saddle views, which are looked up once when the holder is created.
     */
    public final class SaddleViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout dataLayout;
        public final TextView hintView;
        public final ImageView canvasView;
        public final LinearLayout resultLayout;
        public final TextView resultView;
        public final ImageView showIcon;
        public final RelativeLayout rootLayout;
        public final TableLayout tableLayout;
        public final TextView titleView;

        public SaddleViewHolder(View view) {
            super(view);
            this.rootLayout = view.findViewById(R.id.rl_saddle);
            this.titleView = view.findViewById(R.id.tv_title);
            this.showIcon = view.findViewById(R.id.iv_show);
            this.dataLayout = view.findViewById(R.id.ll_data);
            this.resultLayout = view.findViewById(R.id.ll_result);
            this.resultView = view.findViewById(R.id.tv_result);
            this.canvasView = view.findViewById(R.id.iv_canvas);
            this.hintView = view.findViewById(R.id.tv_hint);
            this.tableLayout = view.findViewById(R.id.tl_result);
        }
    }
}
