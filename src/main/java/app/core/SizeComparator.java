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
        Size size2 = (Size) o1;
        long i = (long) size.getWidth() * size.getHeight();
        long i2 = (long) size2.getWidth() * size2.getHeight();
        int order = Long.signum(i - i2);
        return this.reverseOrder ? order * -1 : order;
    }
}
