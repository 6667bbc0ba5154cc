/*
 * Reads and writes an AtomicLongArray through the per-element ky0 adapter. Reading collects each
 * element's long value into a list until S returns false, then copies it into an array of exactly
 * that size; writing passes each slot to the element adapter as a Long.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

import app.core.d40;
import app.core.i40;
import app.core.ky0;

public final class AtomicLongArrayAdapter extends ky0 {
    public final ky0 elementAdapter;

    @Override
    public final Object a(d40 reader) throws IOException {
        ArrayList list = new ArrayList();
        reader.I();
        while (reader.S()) {
            list.add(((Number) elementAdapter.a(reader)).longValue());
        }
        reader.M();
        // The list is needed because the count is known only after the loop; no elements gives a
        // zero-length array.
        int length = list.size();
        AtomicLongArray array = new AtomicLongArray(length);
        for (int i = 0; i < length; i++) {
            array.set(i, (Long) list.get(i));
        }
        return array;
    }

    @Override
    public final void b(i40 writer, Object value) throws IOException {
        AtomicLongArray array = (AtomicLongArray) value;
        writer.J();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            elementAdapter.b(writer, Long.valueOf(array.get(i)));
        }
        writer.M();
    }

    public AtomicLongArrayAdapter(ky0 elementAdapter) {
        super();
        this.elementAdapter = elementAdapter;
    }
}
