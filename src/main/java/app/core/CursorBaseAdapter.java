/*
 * Feeds the rows of an Android Cursor to list widgets. swapCursor installs a cursor, hooks two
 * observers to it and finds its "_id" column. Each adapter callback then moves that one shared
 * cursor to the requested position before binding. The observers keep dataValid in step with
 * requeries and cursor callbacks and notify attached views, and every accessor checks dataValid
 * first. Subclasses build and fill row views through newView and bindView.
 */
package app.core;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

public abstract class CursorBaseAdapter extends BaseAdapter implements Filterable, CursorFilter.CursorFilterClient {
    /**
     * Starts true. When false, ChangeObserver ignores content changes and the cursor is never
     * requeried.
     */
    public boolean autoRequery;
    public ChangeObserver changeObserver;
    public Context context;
    public Cursor cursor;
    /**
     * True only while a cursor is installed and its last requery or data-set callback reported
     * valid data.
     */
    public boolean dataValid;
    public NotifyingDataSetObserver dataSetObserver;
    public CursorFilter filter;
    public int rowIdColumn;

    public CursorBaseAdapter(Context context) {
        this.autoRequery = true;
        this.cursor = null;
        this.dataValid = false;
        this.context = context;
        this.rowIdColumn = -1;
        this.changeObserver = new ChangeObserver();
        this.dataSetObserver = new NotifyingDataSetObserver();
    }

    public abstract void bindView(View view, Cursor cursor);

    public abstract CharSequence convertToString(Cursor cursor);

    public abstract View newView(ViewGroup viewGroup);

    /**
     * Replaces the current cursor and then closes the previous one. Passing the cursor already
     * held does nothing. Passing null empties the adapter and invalidates attached views.
     */
    public void swapCursor(Cursor newCursor) {
        Cursor oldCursor = this.cursor;
        if (newCursor == oldCursor) {
            // Clearing oldCursor keeps the final close from closing the cursor that is still in
            // use.
            oldCursor = null;
        } else {
            if (oldCursor != null) {
                if (this.changeObserver != null) {
                    oldCursor.unregisterContentObserver(this.changeObserver);
                }
                if (this.dataSetObserver != null) {
                    this.cursor.unregisterDataSetObserver(this.dataSetObserver);
                }
            }
            this.cursor = newCursor;
            if (newCursor != null) {
                if (this.changeObserver != null) {
                    newCursor.registerContentObserver(this.changeObserver);
                }
                if (this.dataSetObserver != null) {
                    newCursor.registerDataSetObserver(this.dataSetObserver);
                }
                // Throws if the new cursor has no "_id" column. By then the cursor is already
                // stored and observed, but dataValid is still unchanged.
                this.rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
                this.dataValid = true;
                notifyDataSetChanged();
            } else {
                this.rowIdColumn = -1;
                this.dataValid = false;
                notifyDataSetInvalidated();
            }
        }
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    @Override
    public final int getCount() {
        // Returning 0 while the data is invalid keeps widgets that respect the count away from
        // getView, which throws in that state.
        if (!this.dataValid || this.cursor == null) {
            return 0;
        }
        return this.cursor.getCount();
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        if (!this.dataValid) {
            return null;
        }
        this.cursor.moveToPosition(position);
        if (view == null) {
            // The cast requires the subclass to be a LayoutCursorAdapter, whose inflater and
            // dropDownLayout build a view when none is recycled.
            view = ((LayoutCursorAdapter) this).inflater.inflate(((LayoutCursorAdapter) this).dropDownLayout, viewGroup, false);
        }
        bindView(view, this.cursor);
        return view;
    }

    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new CursorFilter(this);
        }
        return this.filter;
    }

    @Override
    public final Object getItem(int position) {
        if (!this.dataValid || this.cursor == null) {
            return null;
        }
        // Returns the shared cursor moved to that position, not a copy, so any later move changes
        // what the caller sees.
        this.cursor.moveToPosition(position);
        return this.cursor;
    }

    @Override
    public final long getItemId(int position) {
        if (this.dataValid) {
            // Example: with "_id" at column 0 and row 3 holding 42, getItemId(3) returns 42. A
            // position past the end fails moveToPosition and yields 0.
            if (this.cursor != null && this.cursor.moveToPosition(position)) {
                return this.cursor.getLong(this.rowIdColumn);
            }
        }
        // Returns 0 when data is invalid or that position cannot be reached.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Requires a valid cursor from swapCursor. Unlike getCount and getItem, this path throws
        // rather than returning an empty result.
        if (!this.dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        } else if (this.cursor.moveToPosition(position)) {
            if (view == null) {
                view = newView(viewGroup);
            }
            bindView(view, this.cursor);
            return view;
        } else {
            throw new IllegalStateException(StringBuilderFactory.concatInt("couldn't move cursor to position ", position));
        }
    }

    public final class ChangeObserver extends ContentObserver {
        public ChangeObserver() {
            // A Handler made without a Looper binds to the constructing thread's Looper, so the
            // adapter must be created on such a thread.
            super(new Handler());
        }

        @Override
        public final boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public final void onChange(boolean selfChange) {
            if (autoRequery) {
                if (cursor != null && !cursor.isClosed()) {
                    // A false result from requery marks the data invalid, so getCount returns 0
                    // until the cursor reports valid data again.
                    dataValid = cursor.requery();
                }
            }
        }
    }

    public final class NotifyingDataSetObserver extends DataSetObserver {
        @Override
        public final void onChanged() {
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public final void onInvalidated() {
            dataValid = false;
            notifyDataSetInvalidated();
        }
    }
}
