/*
 * RecyclerView adapter that shows translation entries. Each row inflates item_translate_new and
 * shows the English and Chinese text joined by a space. It also shows a tag whose label and
 * background depend on whether the entry is official. The item count is the size of the list held
 * by reference.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.List;

public final class TranslateAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, not copied.
     */
    public List<TranslateBean> items;

    public final Context context;

    public TranslateAdapter(Context context, List<TranslateBean> data) {
        this.items = data;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_translate_new, parent, false);
        return new TranslateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TranslateBean bean = items.get(position);
        TranslateViewHolder translateViewHolder = (TranslateViewHolder) holder;
        // For example, English "apple" and Chinese "ping guo" become "apple ping guo". A null part
        // is formatted as the text null.
        translateViewHolder.englishText.setText(String.format("%s %s", bean.getEnglish(), bean.getChinese()));
        // Only the value 1 counts as official; any other value gets the custom label and
        // background.
        boolean isOfficial = bean.getIsOfficial() == 1;
        translateViewHolder.sourceText.setText(isOfficial ? context.getString(R.string.translate_official_label) : context.getString(R.string.translate_custom_label));
        translateViewHolder.sourceText.setBackgroundResource(isOfficial ? R.drawable.bg_translate_tag_official : R.drawable.bg_translate_tag_custom);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is returned as the view type, so each row has its own type and a holder is
        // reused only for the same position. onCreateViewHolder ignores the type.
        return position;
    }

    public final class TranslateViewHolder extends RecyclerView.ViewHolder {
        public final TextView englishText;
        public final TextView sourceText;

        public TranslateViewHolder(@NonNull View itemView) {
            super(itemView);
            englishText = itemView.findViewById(R.id.tv_item);
            sourceText = itemView.findViewById(R.id.tv_source);
        }
    }
}
