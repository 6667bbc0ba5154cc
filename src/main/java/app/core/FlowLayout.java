/*
 * Arranges children left to right in rows, moving a child to a new row when its start margin and
 * measured width would pass the usable width, unless singleLine is set. onMeasure measures each
 * visible child and replays the same wrap rule to size the group, then fits that size to the
 * parent's spec. onLayout repeats the walk using the measured sizes, places each child, mirrors
 * positions for right-to-left layouts, and stores the row count and each child's row index in a
 * view tag.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.fenrebex.pipeline.cooperation.R;

public class FlowLayout extends ViewGroup {
    public boolean singleLine;
    public int lineSpacing;
    public int itemSpacing;
    /**
     * Written only by onLayout: 0 with no children, otherwise the row count, which is at least 1
     * even when every child is GONE.
     */
    public int rowCount;

    protected FlowLayout() {
        super(null);
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * Setters only store the value; nothing here requests a new pass, so the change shows at the
     * next measure and layout.
     */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            rowCount = 0;
            return;
        }

        rowCount = 1;
        boolean isRtl = ViewCompat.DirectionImpl.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
        int parentStart = isRtl ? getPaddingRight() : getPaddingLeft();
        int parentEnd = isRtl ? getPaddingLeft() : getPaddingRight();

        // lineHeight holds the bottom edge of the last placed child; a new row starts below it
        int position = parentStart,
                lineTop = getPaddingTop(),
                lineHeight = getPaddingTop(),
                contentWidth = r - l - parentEnd;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // GONE children take no space and are tagged with row -1 instead of a real row index.
            if (child.getVisibility() == GONE) {
                child.setTag(R.id.row_index_key, -1);
                continue;
            }

            int childStart = 0, childEnd = 0;
            LayoutParams params = child.getLayoutParams();

            if (params instanceof MarginLayoutParams) {
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                childStart = MarginUtils.getStartMargin(marginLayoutParams);
                childEnd = MarginUtils.getEndMargin(marginLayoutParams);
            }

            // Wraps when the child would end past contentWidth; e.g. position 70, start margin 0,
            // width 40 and contentWidth 100 give 110 > 100, so it starts a new row at parentStart.
            // A first child wider than the row also wraps, leaving row 0 empty.
            if (!singleLine && (position + childStart + child.getMeasuredWidth()) > contentWidth) {
                lineTop = lineHeight + lineSpacing;
                position = parentStart;
                rowCount += 1;
            }

            child.setTag(R.id.row_index_key, rowCount - 1);
            position += childStart;
            // E.g. a row with heights 60 then 20 starting at top 0 leaves lineHeight 20, so with
            // lineSpacing 8 the next row starts at 28.
            lineHeight = lineTop + child.getMeasuredHeight();

            if (isRtl) {
                // Mirrors the start-based position against contentWidth; e.g. width 300 with 10
                // padding per side gives contentWidth 290, so a first child 50 wide at position 10
                // spans 230 to 280.
                int left = contentWidth - position - child.getMeasuredWidth();
                int right = contentWidth - position;

                child.layout(left, lineTop, right, lineHeight);
            } else {
                int left = position;
                int right = position + child.getMeasuredWidth();

                child.layout(left, lineTop, right, lineHeight);
            }

            // Spacing is added after every child, including the last in a row, before the next
            // wrap test.
            position += childEnd + child.getMeasuredWidth() + itemSpacing;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int targetWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Without an AT_MOST or EXACTLY width the row is treated as Integer.MAX_VALUE wide, so
        // children never wrap while measuring.
        int parentWidth = parentWidthMode == MeasureSpec.AT_MOST || parentWidthMode == MeasureSpec.EXACTLY ?
                targetWidth : Integer.MAX_VALUE;

        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // lineHeight holds the bottom edge of the last placed child; a new row starts below it
        int position = getPaddingLeft(),
                lineTop = getPaddingTop(),
                lineHeight = getPaddingTop(),
                maxPositionPx = 0,
                maxWidth = parentWidth - getPaddingRight();


        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int childStart = 0, childEnd = 0;
            LayoutParams params = child.getLayoutParams();

            if (params instanceof MarginLayoutParams) {
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;

                childStart = marginLayoutParams.leftMargin;
                childEnd = marginLayoutParams.rightMargin;
            }

            // Same wrap rule as onLayout, but tested against parentWidth minus right padding, and
            // rows are not counted here.
            if ((position + childStart + child.getMeasuredWidth()) > maxWidth && !isSingleLine()) {
                position = getPaddingLeft();
                lineTop = lineHeight + lineSpacing;
            }

            position += childStart;
            lineHeight = lineTop + child.getMeasuredHeight();

            int right =  position + child.getMeasuredWidth();

            if (right > maxPositionPx) {
                maxPositionPx = right;
            }

            position += childEnd + child.getMeasuredWidth() + itemSpacing;

            // Only the last child's end margin widens the result, and only when that child is
            // visible, since GONE children skip the loop body.
            if (i == getChildCount() - 1) {
                maxPositionPx += childEnd;
            }
        }

        // Height is the last placed child's bottom plus bottom padding; EXACTLY then replaces it,
        // AT_MOST caps it and UNSPECIFIED keeps it, and width follows the same rules.
        int measuredHeight = lineHeight + getPaddingBottom();
        int measuredWidth = maxPositionPx + getPaddingRight();

        switch (parentHeightMode) {
            case MeasureSpec.EXACTLY:
                measuredHeight = parentHeight;
                break;
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min(measuredHeight, parentHeight);
                break;
        }
        switch (parentWidthMode) {
            case MeasureSpec.EXACTLY:
                measuredWidth = parentWidth;
                break;
            case MeasureSpec.AT_MOST:
                measuredWidth = Math.min(measuredWidth, parentWidth);
                break;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
