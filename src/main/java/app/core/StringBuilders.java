package app.core;

public final class StringBuilders extends StringBuilderFactory {
}
