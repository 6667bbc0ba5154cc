/*
 * Wraps an InputConnection so that committed rich content is offered to a handler first, falling
 * back to the wrapped connection when the handler declines.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentInputConnection extends InputConnectionWrapper {
    public final InputHandler inputHandler;

    public CommitContentInputConnection(InputConnection target, InputHandler inputHandler) {
        super(target, false);
        this.inputHandler = inputHandler;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        CommitHandler commitHandler = (CommitHandler) inputHandler;
        // The platform InputContentInfo is wrapped only when it is non-null and the API level is
        // 25 or higher; otherwise the handler receives null. When onCommit returns true, the
        // wrapped connection is never called.
        return commitHandler.onCommit(inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? new ContentInfo(new ContentInfo.Api25Wrapper(inputContentInfo)) : null, flags, opts) || super.commitContent(inputContentInfo, flags, opts);
    }
}
