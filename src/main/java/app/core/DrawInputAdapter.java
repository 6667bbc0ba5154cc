/*
 * Binds a list of DrawPoint objects to rows of a RecyclerView, each showing the point's name and
 * editable X, Y and Z fields. On bind, the fields are filled from the point and new watchers are
 * attached. Each later edit is parsed, written straight into the bound DrawPoint through its
 * setter, and then reported to the callback. The list is held by reference, so each bind reads
 * whatever the caller's list holds at that moment.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public final class DrawInputAdapter extends RecyclerView.Adapter<DrawInputAdapter.InputHolder> {
    /**
     * Optional; when it is null, edits still update the points but no listener is notified.
     */
    public Callback callback;
    public List<DrawPoint> items;

    public interface Callback {
        // A pipe's X, Y or Z was edited
        void onPointChanged();
    }

    /**
     * Keeps one coordinate of a pipe in step with its field: empty, "-" or unparsable text is 0.
     */
    public abstract static class InputWatcher implements TextWatcher {
        /**
         * The point this watcher writes to, fixed when the row is bound.
         */
        public final DrawInputAdapter adapter;
        public final DrawPoint point;

        public InputWatcher(DrawInputAdapter adapter, DrawPoint point) {
            this.adapter = adapter;
            this.point = point;
        }

        /**
         * Stores the parsed value into one coordinate of point, with each subclass choosing the
         * axis.
         */
        public abstract void apply(double value);

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Double.parseDouble also accepts forms such as "1e3" or "NaN", which are stored as
         * parsed. The callback runs after the value is written, so a listener already sees the new
         * coordinate.
         */
        @Override
        public final void afterTextChanged(Editable s) {
            double value;
            try {
                value = Double.parseDouble(s.toString().trim());
            } catch (NumberFormatException e) {
                value = 0d;
            }
            apply(value);
            if (adapter.callback != null) {
                adapter.callback.onPointChanged();
            }
        }
    }

    public static final class XInputWatcher extends InputWatcher {
        public XInputWatcher(DrawInputAdapter adapter, InputHolder holder, DrawPoint point) {
            super(adapter, point);
        }

        @Override
        public void apply(double value) {
            point.setX(value);
        }
    }

    public static final class YInputWatcher extends InputWatcher {
        public YInputWatcher(DrawInputAdapter adapter, InputHolder holder, DrawPoint point) {
            super(adapter, point);
        }

        @Override
        public void apply(double value) {
            point.setY(value);
        }
    }

    public static final class ZInputWatcher extends InputWatcher {
        public ZInputWatcher(DrawInputAdapter adapter, InputHolder holder, DrawPoint point) {
            super(adapter, point);
        }

        @Override
        public void apply(double value) {
            point.setZ(value);
        }
    }

    public final class InputHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextInputEditText xInput;
        public final TextInputEditText yInput;
        public final TextInputEditText zInput;
        /**
         * The watchers now attached to the three fields, kept so that the next bind can remove
         * them; they are null before the first bind.
         */
        public TextWatcher xWatcher, yWatcher, zWatcher;

        public InputHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            xInput = view.findViewById(R.id.et_x);
            yInput = view.findViewById(R.id.et_y);
            zInput = view.findViewById(R.id.et_z);
        }
    }

    public DrawInputAdapter(List<DrawPoint> list) {
        this.items = list;
    }

    @Override
    public final void onBindViewHolder(InputHolder inputHolder, int position) {
        DrawPoint drawPoint = this.items.get(position);
        // A fixed character is prefixed to the upper-cased name.
        inputHolder.nameView.setText("\u7ba1" + drawPoint.getName().toUpperCase());
        // A coordinate of exactly 0 shows as an empty field, so a typed 0 reads back as blank
        // after rebinding; both mean 0 to the watcher.
        inputHolder.xInput.setText(drawPoint.getX() == 0.0d ? "" : String.valueOf(drawPoint.getX()));
        inputHolder.yInput.setText(drawPoint.getY() == 0.0d ? "" : String.valueOf(drawPoint.getY()));
        inputHolder.zInput.setText(drawPoint.getZ() != 0.0d ? String.valueOf(drawPoint.getZ()) : "");
        // Text is set before these watchers are attached, so they do not see the initial values. A
        // rebound holder's previous watchers see it once, which redraws after a pipe is deleted,
        // and are then replaced, so watchers do not pile up.
        inputHolder.xInput.removeTextChangedListener(inputHolder.xWatcher);
        inputHolder.yInput.removeTextChangedListener(inputHolder.yWatcher);
        inputHolder.zInput.removeTextChangedListener(inputHolder.zWatcher);
        inputHolder.xInput.addTextChangedListener(inputHolder.xWatcher = new XInputWatcher(this, inputHolder, drawPoint));
        inputHolder.yInput.addTextChangedListener(inputHolder.yWatcher = new YInputWatcher(this, inputHolder, drawPoint));
        inputHolder.zInput.addTextChangedListener(inputHolder.zWatcher = new ZInputWatcher(this, inputHolder, drawPoint));
    }

    @Override
    public final InputHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        return new InputHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_draw_input, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the row at the
     * same position.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }
}
