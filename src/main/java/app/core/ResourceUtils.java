package app.core;

public final class ResourceUtils extends ResourceStrings {
}
