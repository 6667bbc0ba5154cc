/*
 * Holds two final list references, set once by the all-args constructor and read through Lombok
 * getters.
 */
package app.core;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The shapes and texts of one drawing, in bitmap pixels, handed to the label overlay.
 */
@Getter
@AllArgsConstructor
public final class DrawResult {
    private final List<DrawShape> shapeInfos;
    private final List<TextLabel> labelInfos;
}
