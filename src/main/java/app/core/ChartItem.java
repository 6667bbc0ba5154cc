/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for every field, so the
 * class is a plain holder that other code fills from the response and reads back when drawing the
 * card.
 */
package app.core;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * One saddle card of a "saddle_tables" result: the drawn profile (draw lists of at least 65
 * points), its segments, the result values and a weighted table.
 */
@Data
public class ChartItem {
    private String title;
    private int type;
    private double maxLength;
    private double maxHeight;
    private List<Double> startXData;
    private List<Double> startYData;
    private List<Double> endXData;
    private List<Double> endYData;
    private List<Double> drawStartX;
    private List<Double> drawStartY;
    private List<Double> drawEndX;
    private List<Double> drawEndY;
    private boolean draw;
    private Map<String, Double> result;
    private List<String> tableHead;
    private List<List<String>> tableData;
    private List<Integer> tableWidth;
    private String hint;
}
