/*
 * Abstract result type that exposes a status number and, through ErrorInfo, an error's cause and
 * code.
 */
package app.core;

public abstract class CalcResult {
    public abstract int getStatus();

    public abstract ErrorInfo getError();


    public abstract static class ErrorInfo {
        public abstract Throwable getCause();

        public abstract int getCode();


    }
}
