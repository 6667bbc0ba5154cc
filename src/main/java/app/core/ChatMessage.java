/*
 * Holds one chat entry, either a user image or an AI text reply, told apart by an int type code.
 * The static factories set the type and the matching field. An AI reply can start as a loading
 * entry with empty text and then grow through appendText while the loading flag is cleared
 * separately with setLoading.
 */
package app.core;

public final class ChatMessage {
    
    public static ChatMessage createUserImageMessage(String imageUrl) {
        ChatMessage chatMessage = new ChatMessage(TYPE_USER_IMAGE);
        chatMessage.setImageUrl(imageUrl);
        return chatMessage;
    }

    public static ChatMessage createAiLoadingMessage() {
        ChatMessage chatMessage = new ChatMessage(TYPE_AI_TEXT);
        chatMessage.setLoading(true);
        // Empty rather than null, so getText returns a non-null value before any chunk is
        // appended.
        chatMessage.setText("");
        return chatMessage;
    }

    public static ChatMessage createAiTextMessage(String text) {
        ChatMessage chatMessage = new ChatMessage(TYPE_AI_TEXT);
        chatMessage.setText(text);
        return chatMessage;
    }

    public ChatMessage(int type) {
        this.type = type;
    }
    private int type;
    public static final int TYPE_AI_TEXT = 2;

    public static final int TYPE_USER_IMAGE = 1;
    private String text;
    private String imageUrl;
    private boolean isLoading;

    public final void appendText(String chunk) {
        // A null text simply takes the chunk; otherwise the existing text and the chunk are passed
        // to StringBuilderFactory.concat with a fresh builder.
        if (this.text == null) {
            this.text = chunk;
        } else {
            this.text = StringBuilderFactory.concat(new StringBuilder(), this.text, chunk);
        }
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getText() {
        return this.text;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
