/*
 * Immutable holder: every field is final and set once by the constructor, so a changed toggle
 * needs a new SpecItem rather than an update.
 */
package app.core;

/**
 * One row of the fitting table as shown: DN, NPS, the one or two outer diameters and the one or
 * two dimension values that refreshSpecs picked for the current toggles.
 */
public final class SpecItem {
    public final String dn;
    public final String nps;
    public final String outerDiameter1;
    public final String outerDiameter2;
    /**
     * Values are kept as display strings; nothing here parses or checks them.
     */
    public final String valuePrimary;
    public final String valueSecondary;

    public SpecItem(String dn, String nps, String outerDiameter1, String outerDiameter2, String valuePrimary, String valueSecondary) {
        this.dn = dn;
        this.nps = nps;
        this.outerDiameter1 = outerDiameter1;
        this.outerDiameter2 = outerDiameter2;
        this.valuePrimary = valuePrimary;
        this.valueSecondary = valueSecondary;
    }
}
