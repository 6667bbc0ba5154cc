/*
 * Ignores its Void input and maps it to the resultFuture of the Job given at construction.
 */
package app.core;

public final class ResultMapper implements ResultFunction {
    public final Job source;

    public ResultMapper(Job job) {
        this.source = job;
    }

    @Override
    public final AsyncFuture map(Object input) {
        Void unit = (Void) input;
        return this.source.resultFuture;
    }
}
