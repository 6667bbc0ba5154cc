/*
 * Records once, at construction, whether ClassUtils finds an OptionalFeature annotation.
 */
package app.core;

public final class ClassPresenceCheck {
    public final boolean hasAnnotation;

    public ClassPresenceCheck() {
        hasAnnotation = ClassUtils.getAnnotation(OptionalFeature.class) != null;
    }
}
