package app.core;

public final class StringUtils extends StringBuilderFactory {
}
