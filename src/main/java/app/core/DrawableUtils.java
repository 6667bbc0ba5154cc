package app.core;

public final class DrawableUtils extends ResourceStrings {
}
