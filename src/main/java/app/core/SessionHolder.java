/*
 * Holds a settings source and an observer list that starts out with one camera state value.
 */
package app.core;

public final class SessionHolder {
    public final Settings2 source;

    public final ObserverList<CalcResult> queue;

    public SessionHolder(Settings2 source) {
        this.source = source;
        this.queue = new ObserverList<>();
        this.queue.add(new CameraStateValue(5, null));
    }
}
