/*
 * Holds one saved calculation as a mutable bean: an id, title, input summary, timestamp,
 * calculator type, and two string-to-string maps of input values and widget states. The setters
 * store the given maps themselves, and the getters return those same maps, so a change made
 * through either side shows up in the item. equals and hashCode use all seven fields, and a null
 * field matches only another null field. Two items are therefore equal exactly when every field
 * matches.
 */
package app.core;

import java.util.Map;

public final class CalculationHistoryItem {
    private String calculatorType;
    private String id;
    private String inputSummary;
    private Map<String, String> inputValues;
    /**
     * Compared as a plain long with != in equals, before any of the object fields are examined.
     */
    private long timestamp;
    private String title;
    private Map<String, String> widgetStates;

    /**
     * Prints the fields as id, title, summary, timestamp, both maps and the type, in that order;
     * the maps print through their own toString, and a null field prints as null.
     */
    public String toString() {
        StringBuilder r = StringBuilderFactory.newBuilder("CalculationHistoryItem(id=");
        r.append(getId());
        r.append(", title=");
        r.append(getTitle());
        r.append(", inputSummary=");
        r.append(getInputSummary());
        r.append(", timestamp=");
        r.append(getTimestamp());
        r.append(", inputValues=");
        r.append(getInputValues());
        r.append(", widgetStates=");
        r.append(getWidgetStates());
        r.append(", calculatorType=");
        r.append(getCalculatorType());
        r.append(")");
        return r.toString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInputSummary() {
        return inputSummary;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, String> getInputValues() {
        return inputValues;
    }

    public Map<String, String> getWidgetStates() {
        return widgetStates;
    }

    public String getCalculatorType() {
        return calculatorType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInputSummary(String inputSummary) {
        this.inputSummary = inputSummary;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setInputValues(Map<String, String> inputValues) {
        this.inputValues = inputValues;
    }

    public void setWidgetStates(Map<String, String> widgetStates) {
        this.widgetStates = widgetStates;
    }

    public void setCalculatorType(String calculatorType) {
        this.calculatorType = calculatorType;
    }

    /**
     * Each reference field is compared null-safely: a null field matches only null, and otherwise
     * String or Map equals decides. Two maps with the same entries therefore match whatever their
     * implementation class.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CalculationHistoryItem)) {
            return false;
        }
        CalculationHistoryItem calculationHistoryItem = (CalculationHistoryItem) obj;
        // canEqual is asked of the other object, so both sides must accept the comparison; the
        // timestamps are compared before any field that needs a method call.
        if (!calculationHistoryItem.canEqual(this) || getTimestamp() != calculationHistoryItem.getTimestamp()) {
            return false;
        }
        String id = getId();
        String otherId = calculationHistoryItem.getId();
        if (id == null) {
            if (otherId != null) {
                return false;
            }
        } else if (!id.equals(otherId)) {
            return false;
        }
        String title = getTitle();
        String otherTitle = calculationHistoryItem.getTitle();
        if (title == null) {
            if (otherTitle != null) {
                return false;
            }
        } else if (!title.equals(otherTitle)) {
            return false;
        }
        String inputSummary = getInputSummary();
        String otherInputSummary = calculationHistoryItem.getInputSummary();
        if (inputSummary == null) {
            if (otherInputSummary != null) {
                return false;
            }
        } else if (!inputSummary.equals(otherInputSummary)) {
            return false;
        }
        Map<String, String> inputValues = getInputValues();
        Map<String, String> otherInputValues = calculationHistoryItem.getInputValues();
        if (inputValues == null) {
            if (otherInputValues != null) {
                return false;
            }
        } else if (!inputValues.equals(otherInputValues)) {
            return false;
        }
        Map<String, String> widgetStates = getWidgetStates();
        Map<String, String> otherWidgetStates = calculationHistoryItem.getWidgetStates();
        if (widgetStates == null) {
            if (otherWidgetStates != null) {
                return false;
            }
        } else if (!widgetStates.equals(otherWidgetStates)) {
            return false;
        }
        String calculatorType = getCalculatorType();
        String otherCalculatorType = calculationHistoryItem.getCalculatorType();
        return calculatorType == null ? otherCalculatorType == null : calculatorType.equals(otherCalculatorType);
    }

    /**
     * Returns true for any CalculationHistoryItem; because the class is final, this repeats the
     * instanceof test that equals has already made.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof CalculationHistoryItem;
    }

    /**
     * Folds the 64-bit timestamp into an int by XORing its halves, then mixes in each field with
     * multiplier 59, using 43 for a null field. For timestamp 1 the start is (1 + 59) * 59 = 3540,
     * and a null id then gives (3540 + 43) * 59 = 211397 before the title is added. int overflow
     * wraps silently, and equals and hashCode use the same seven fields.
     */
    public int hashCode() {
        long timestamp = getTimestamp();
        String id = getId();
        int result = (((int) (timestamp ^ (timestamp >>> 32))) + 59) * 59;
        int idHash = id == null ? 43 : id.hashCode();
        String title = getTitle();
        result = ((result + idHash) * 59) + (title == null ? 43 : title.hashCode());
        String inputSummary = getInputSummary();
        result = (result * 59) + (inputSummary == null ? 43 : inputSummary.hashCode());
        Map<String, String> inputValues = getInputValues();
        result = (result * 59) + (inputValues == null ? 43 : inputValues.hashCode());
        Map<String, String> widgetStates = getWidgetStates();
        result = (result * 59) + (widgetStates == null ? 43 : widgetStates.hashCode());
        String calculatorType = getCalculatorType();
        return (result * 59) + (calculatorType != null ? calculatorType.hashCode() : 43);
    }
}
