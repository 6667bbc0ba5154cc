/*
 * Orders android Size objects by pixel area, ascending, or descending when reverseOrder is set.
 */
package app.core;

import android.util.Size;

import java.util.Comparator;

public final class SizeComparator implements Comparator {
    public boolean reverseOrder;

    public SizeComparator(boolean reverseOrder) {
        this.reverseOrder = reverseOrder;
    }

    @Override
    public final int compare(Object o, Object o1) {
        Size size = (Size) o;
        Size otherSize = (Size) o1;
        // Widening to long before multiplying avoids int overflow. For example, 1920x1080 against
        // 1280x720 gives 2073600 against 921600, so the result is 1, or -1 when reversed.
        long area = (long) size.getWidth() * size.getHeight();
        long otherArea = (long) otherSize.getWidth() * otherSize.getHeight();
        int order = Long.signum(area - otherArea);
        return this.reverseOrder ? order * -1 : order;
    }
}
