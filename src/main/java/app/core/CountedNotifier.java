/*
 * Notifier node whose kind is 2 for a horizontal layout run and 3 for any other run, and which
 * records one count and then alerts its listeners.
 */
package app.core;

public class CountedNotifier extends NotifierNode {

    public int notifiedCount;

    public CountedNotifier(LayoutRun run) {
        super(run);
        if (run instanceof HorizontalLayoutRun) {
            this.kind = 2;
        } else this.kind = 3;

    }

    @Override
    public final void notifyCount(final int count) {
        // Only the first call has any effect; later counts are ignored.
        if (this.notified) return;

        this.notified = true;
        this.value = count;
        for (UpdateListener listener : this.listeners) {
            listener.onUpdate(listener);
        }
    }
}
