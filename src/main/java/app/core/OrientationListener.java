package app.core;

/**
 * The screen that LevelSensorListener reports to (LevelActivity).
 */
public interface OrientationListener {
}
