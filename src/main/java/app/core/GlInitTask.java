/*
 * Holds a renderer, its configuration and a surface output spec as plain objects. When resolved,
 * it schedules GL initialisation on the renderer's GL thread through the shared executor.
 */
package app.core;

public final class GlInitTask implements FutureBridge.Resolver, AsyncOperations.Task {
    public final Object target;
    public final Object params;
    public final Object callback;

    @Override
    public final Object resolve(FutureBridge.CallbackCompleter completer) {
        // These casts throw ClassCastException if the constructor was given objects of other
        // types.
        GlProcessor renderer = (GlProcessor) this.target;
        RenderConfig params = (RenderConfig) this.params;
        SurfaceOutputSpec glCallback = (SurfaceOutputSpec) this.callback;
        renderer.runOnGlThread(new DispatchRunnable(renderer, params, glCallback, completer, 1), ExecutorPool.SHARED);
        // The completer goes to the scheduled runnable, and this label string is returned at once.
        return "Init GlRenderer";
    }

    public GlInitTask(Object target, Object params, Object callback) {
        this.target = target;
        this.params = params;
        this.callback = callback;
    }
}
