/*
 * Names three kinds of data source: SOURCE, TRANSFORMED and NONE.
 */
package app.core;

public enum DataSourceType {
    SOURCE,
    TRANSFORMED,
    NONE;
}
