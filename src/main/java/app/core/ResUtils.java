package app.core;

public final class ResUtils extends ResourceStrings {
}
