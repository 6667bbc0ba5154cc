/*
 * Renders ChatMessage items in one of two layouts chosen by message type. User images are loaded
 * with Glide into item_chat_image; everything else is text in item_chat_text with its loading
 * spinner. The messages list is shared with the caller, so changes made elsewhere show only after
 * a notify call.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrebex.pipeline.cooperation.R;

import java.util.ArrayList;

/**
 * The photo translation chat: the user's pictures on the right, the answers on the left with a
 * spinner while one is awaited.
 */
public final class TranslateMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onImageClick(String imageUrl);
    }

    public final Context context;
    public final ArrayList<ChatMessage> messages;
    /**
     * Optional; it is read when a tap happens, so a null listener just ignores the tap, and
     * setting it later still takes effect.
     */
    public Listener listener;

    public TranslateMessageAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Shows an answer text: in the awaited answer if the last message is one, else as a new one.
     */
    public final void showMessage(String text) {
        // Only the last message is checked, so an earlier message still loading is never filled
        // here.
        ChatMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        if (last != null && last.isLoading()) {
            last.setLoading(false);
            last.setText(text);
        } else {
            messages.add(ChatMessage.createAiTextMessage(text));
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        return messages.get(position).getType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == ChatMessage.TYPE_USER_IMAGE ? R.layout.item_chat_image : R.layout.item_chat_text;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created, and its
        // views are looked up on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        if (message.getType() == ChatMessage.TYPE_USER_IMAGE) {
            ImageView imageView = holder.itemView.findViewById(R.id.iv_image);
            Glide.with(context).load(message.getImageUrl()).into(imageView);
            // Replaced on every bind, so a recycled view always opens the URL of the message it
            // now shows.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(message.getImageUrl());
                }
            });
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tv_text)).setText(message.getText());
            // Set both ways because a recycled text row may still show the spinner of an earlier
            // answer.
            holder.itemView.findViewById(R.id.pb_loading).setVisibility(message.isLoading() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return messages.size();
    }
}
