/*
 * Two color spaces a value can be tagged with: standard sRGB or the wider Display P3.
 */
package app.core;

public enum ColorProfile {
    SRGB,
    DISPLAY_P3
}
