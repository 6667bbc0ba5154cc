/*
 * Each sensor event becomes a rotation matrix, which is remapped for the display rotation read at
 * construction and reduced to pitch, roll and a balance angle in degrees. A posture from 1 to 5 is
 * derived from those angles unless hasPosture keeps a nonzero one. The angles are then either
 * saved as that posture's calibration or corrected by it. The smallest angle step seen so far sets
 * the beep tolerance, and the corrected angles are converted to the model's unit, clamped and
 * written into the LevelModel. LevelActivity.instance must exist before construction, since a
 * field initializer reads its display.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.view.Surface;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.LevelActivity;

/**
 * Turns sensor events into pitch, roll and balance, stores per-posture calibration, beeps when
 * level and feeds LevelModel. orientationListener must be a LevelActivity.
 */
public final class LevelSensorListener implements SensorEventListener {
    public static LevelSensorListener instance;
    public OrientationListener orientationListener;
    public SensorManager sensorManager;
    public Boolean sensorAvailable;
    /**
     * Stays 0 until the first event, then holds 1 to 5 as chosen in onSensorChanged.
     */
    public int posture = 0;
    /**
     * When true and posture is already nonzero, onSensorChanged keeps the current posture instead
     * of re-deriving it.
     */
    public boolean hasPosture = false;
    public boolean sensorReady = false;
    public float pitch = 0.0f;
    /**
     * Per-posture calibration subtracted from the raw angles, one slot per ordinal. Together with
     * rollOffsets and balanceOffsets it is written only after a successful preference commit.
     */
    public final float[] pitchOffsets = new float[5];
    public float previousPitch = 0.0f;
    public float roll = 0.0f;
    public final float[] rollOffsets = new float[5];
    public float previousRoll = 0.0f;
    /**
     * One-shot flag: the next event stores its angles as calibration and clears it.
     */
    public boolean calibrating = false;
    /**
     * Smallest nonzero change between consecutive events in any of the three angles. It starts at
     * 360, so the first real change replaces it.
     */
    public float minDelta = 360.0f;
    /**
     * Counts events that changed any angle, capped at 20. Below 20 the level tolerance is 0.
     */
    public float sampleCount = 0.0f;
    public float balance = 0.0f;
    public float gravityZ = 0.0f;
    public final float[] balanceOffsets = new float[5];
    public float previousBalance = 0.0f;
    /**
     * Fixed (1,1,1) vector passed as the geomagnetic argument of getRotationMatrix. The event
     * values go in as the gravity argument.
     */
    public final float[] gravity = {1.0f, 1.0f, 1.0f};
    /**
     * remapInput receives the rotation matrix R from getRotationMatrix and rotationMatrix receives
     * the inclination matrix. remappedMatrix holds R after axis remapping. All three are 4x4.
     */
    public final float[] rotationMatrix = new float[16];
    public final float[] remapInput = new float[16];
    public final float[] remappedMatrix = new float[16];
    public final float[] orientationAngles = new float[3];
    /**
     * Read once at construction, so a later screen rotation is not reflected unless this field is
     * reassigned.
     */
    public int displayRotation = LevelActivity.instance.getWindowManager().getDefaultDisplay().getRotation();

    public LevelSensorListener() {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Snapshot of last event's final angles for the change checks below.
        this.previousPitch = this.pitch;
        this.previousRoll = this.roll;
        this.previousBalance = this.balance;
        SensorManager.getRotationMatrix(this.remapInput, this.rotationMatrix, sensorEvent.values, this.gravity);
        // Axis pairs follow the display rotation so angles are measured against the screen as
        // shown. ROTATION_0 and any unlisted value use the identity mapping (X, Y).
        switch (this.displayRotation) {
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(this.remapInput, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, this.remappedMatrix);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(this.remapInput, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, this.remappedMatrix);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(this.remapInput, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, this.remappedMatrix);
                break;
            default:
                SensorManager.remapCoordinateSystem(this.remapInput, SensorManager.AXIS_X, SensorManager.AXIS_Y, this.remappedMatrix);
                break;
        }
        // getOrientation fills azimuth, pitch and roll in radians. Only indexes 1 and 2 are used.
        SensorManager.getOrientation(this.remappedMatrix, this.orientationAngles);
        this.gravityZ = (float) Math.sqrt((this.remappedMatrix[9] * this.remappedMatrix[9]) + (this.remappedMatrix[8] * this.remappedMatrix[8]));
        // Normalises element 8 against the length of elements 8 and 9. E.g. 0.5 and 0.5 give a
        // length near 0.707, a value near 0.707 and a balance of 45 degrees. A zero length yields
        // 0 instead of dividing by zero.
        this.gravityZ = this.gravityZ != 0.0f ? this.remappedMatrix[8] / this.gravityZ : 0.0f;
        this.pitch = (float) Math.toDegrees(this.orientationAngles[1]);
        this.roll = -((float) Math.toDegrees(this.orientationAngles[2]));
        this.balance = (float) Math.toDegrees(Math.asin(this.gravityZ));
        // Only events that change some angle count. E.g. a pitch step of 0.3 and a roll step of
        // 0.1 in one event lower minDelta to 0.1 if it was larger.
        if (this.previousRoll != this.roll || this.previousPitch != this.pitch || this.previousBalance != this.balance) {
            if (this.previousPitch != this.pitch) {
                this.minDelta = Math.min(this.minDelta, Math.abs(this.pitch - this.previousPitch));
            }
            if (this.previousRoll != this.roll) {
                this.minDelta = Math.min(this.minDelta, Math.abs(this.roll - this.previousRoll));
            }
            if (this.previousBalance != this.balance) {
                this.minDelta = Math.min(this.minDelta, Math.abs(this.balance - this.previousBalance));
            }
            if (this.sampleCount < 20.0f) {
                this.sampleCount += 1.0f;
            }
        }
        // Pitch strictly between -135 and -45 gives 2, and strictly between 45 and 135 gives 4.
        // Otherwise roll above 45 gives 3, below -45 gives 5, else 1. E.g. pitch -90 gives 2;
        // pitch 10 with roll 60 gives 3. Exact boundaries such as 45 fall through to the next
        // test.
        if (!this.hasPosture || this.posture == 0) {
            if (this.pitch < -45.0f && this.pitch > -135.0f) {
                this.posture = 2;
            } else if (this.pitch > 45.0f && this.pitch < 135.0f) {
                this.posture = 4;
            } else {
                if (this.roll > 45.0f) {
                    this.posture = 3;
                } else if (this.roll < -45.0f) {
                    this.posture = 5;
                } else {
                    this.posture = 1;
                }
            }
        }
        // Calibration stores this event's raw angles under keys prefixed "pitch.", "roll." and
        // "balance." plus nameOf(posture). It then zeroes the angles so this event reads as level.
        if (this.calibrating) {
            this.calibrating = false;
            SharedPreferences.Editor edit = LevelActivity.instance.getPreferences(Context.MODE_PRIVATE).edit();
            edit.putFloat(StringBuilderFactory.newBuilder("pitch.").append(StringBuilderFactory.nameOf(this.posture)).toString(), this.pitch);
            edit.putFloat("roll." + StringBuilderFactory.nameOf(this.posture), this.roll);
            edit.putFloat("balance." + StringBuilderFactory.nameOf(this.posture), this.balance);
            // commit() writes synchronously and reports success, which decides both the offset
            // update and the toast text.
            boolean commit = edit.commit();
            if (commit) {
                // In-memory offsets change only if the commit succeeded. The arrays hold 5
                // entries, so ordinal must stay within 0 to 4.
                this.pitchOffsets[StringBuilderFactory.ordinal(this.posture)] = this.pitch;
                this.rollOffsets[StringBuilderFactory.ordinal(this.posture)] = this.roll;
                this.balanceOffsets[StringBuilderFactory.ordinal(this.posture)] = this.balance;
            }
            AppUtils.showResourceToastDirect(commit ? R.string.calibrate_saved : R.string.calibrate_failed);
            this.pitch = 0.0f;
            this.roll = 0.0f;
            this.balance = 0.0f;
        } else {
            // Subtracts the calibration for the current posture. A slot still at its initial 0
            // leaves the angle unchanged.
            this.pitch -= this.pitchOffsets[StringBuilderFactory.ordinal(this.posture)];
            this.roll -= this.rollOffsets[StringBuilderFactory.ordinal(this.posture)];
            this.balance -= this.balanceOffsets[StringBuilderFactory.ordinal(this.posture)];
        }
        // Throws ClassCastException if the listener is anything other than a LevelActivity.
        LevelActivity levelActivity = (LevelActivity) this.orientationListener;
        if (levelActivity.soundEnabled) {
            LevelSensorListener sensorListener = levelActivity.sensorListener;
            // Reads minDelta from the activity's sensorListener field, not necessarily this
            // instance. Until 20 changing samples the tolerance is 0, so only an exact zero counts
            // as level.
            float tolerance = sensorListener.sampleCount >= 20.0f ? sensorListener.minDelta : 0.0f;
            boolean isLevel = false;
            // Ordinal 0 needs roll within plus or minus tolerance and pitch near 0 or 180.
            // Ordinals 1 and 3 test balance; 2 and 4 test pitch alone. E.g. with tolerance 0.1, a
            // pitch of 179.95 counts as level because it is at least 179.9.
            switch (StringBuilderFactory.ordinal(this.posture)) {
                case 0:
                    if (this.roll <= tolerance && this.roll >= (-tolerance) && (Math.abs(this.pitch) <= tolerance || Math.abs(this.pitch) >= 180.0f - tolerance)) {
                        isLevel = true;
                        break;
                    } else {
                        isLevel = false;
                        break;
                    }
                case 1:
                case 3:
                    if (this.balance <= tolerance && this.balance >= (-tolerance)) {
                        isLevel = true;
                        break;
                    } else {
                        isLevel = false;
                        break;
                    }
                case 2:
                case 4:
                    if (Math.abs(this.pitch) <= tolerance || Math.abs(this.pitch) >= 180.0f - tolerance) {
                        isLevel = true;
                        break;
                    } else {
                        isLevel = false;
                        break;
                    }
            }
            // Beeps are throttled: one plays only when more than bipRate milliseconds have passed
            // since lastBipTime.
            if (isLevel && System.currentTimeMillis() - levelActivity.lastBipTime > levelActivity.bipRate) {
                AudioManager audioManager = (AudioManager) levelActivity.getSystemService(Context.AUDIO_SERVICE);
                // The cast makes this float division, so ring volume 3 of 7 gives about 0.43
                // rather than 0.
                float streamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_RING) / audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                levelActivity.lastBipTime = System.currentTimeMillis();
                // Same volume on both channels, priority 1, no loop, normal rate.
                levelActivity.soundPool.play(levelActivity.soundId, streamVolume, streamVolume, 1, 0, 1.0f);
            }
        }
        LevelModel levelModel = levelActivity.levelView.model;
        if (levelModel != null) {
            // setPosture runs only when the posture actually changes.
            if (!StringBuilderFactory.areEqual(levelModel.posture, this.posture)) {
                levelModel.setPosture(this.posture);
            }
            // A frozen model keeps its last values; only the posture sync above still applies.
            if (!levelModel.frozen) {
                switch (StringBuilderFactory.ordinal(levelModel.posture)) {
                    case 0:
                        levelModel.secondaryAngle = Math.abs(this.roll);
                        // E.g. a roll of 30 degrees gives sin 0.5, divided by LevelModel.scale.
                        levelModel.offsetX = Math.sin(Math.toRadians(this.roll)) / LevelModel.scale;
                        // fall through: flat posture also uses the pitch axis
                    case 2:
                    case 4:
                        levelModel.primaryAngle = Math.abs(this.pitch);
                        levelModel.offsetY = Math.sin(Math.toRadians(this.pitch)) / LevelModel.scale;
                        // Pitch past 90 is folded back, e.g. 170 becomes 10, so an upside-down
                        // device shows the same tilt.
                        if (levelModel.primaryAngle > 90.0f) {
                            levelModel.primaryAngle = 180.0f - levelModel.primaryAngle;
                            break;
                        }
                        break;
                    case 1:
                    case 3:
                        levelModel.primaryAngle = Math.abs(this.balance);
                        levelModel.offsetX = Math.sin(Math.toRadians(this.balance)) / LevelModel.scale;
                        break;
                }
                // Unit ordinal 1 rescales so 45 degrees reads 100, e.g. 9 becomes 20. Ordinal 2
                // gives rise over a run of 12, e.g. 45 degrees becomes 12. Other ordinals keep
                // degrees.
                switch (StringBuilderFactory.ordinal(levelModel.unit)) {
                    case 1:
                        levelModel.primaryAngle = (levelModel.primaryAngle * 100.0f) / 45.0f;
                        levelModel.secondaryAngle = (levelModel.secondaryAngle * 100.0f) / 45.0f;
                        break;
                    case 2:
                        levelModel.primaryAngle = ((float) Math.tan(Math.toRadians(levelModel.primaryAngle))) * 12.0f;
                        levelModel.secondaryAngle = ((float) Math.tan(Math.toRadians(levelModel.secondaryAngle))) * 12.0f;
                        break;
                }
                // Angles are capped at the unit's maximum from FormatUtils; offsets are then kept
                // within -1 to 1.
                float maxValue = FormatUtils.maxValue(levelModel.unit);
                if (levelModel.primaryAngle > maxValue) {
                    levelModel.primaryAngle = maxValue;
                }
                if (levelModel.secondaryAngle > maxValue) {
                    levelModel.secondaryAngle = maxValue;
                }
                if (levelModel.offsetX > 1.0d) {
                    levelModel.offsetX = 1.0d;
                } else if (levelModel.offsetX < -1.0d) {
                    levelModel.offsetX = -1.0d;
                }
                if (levelModel.offsetY > 1.0d) {
                    levelModel.offsetY = 1.0d;
                } else if (levelModel.offsetY < -1.0d) {
                    levelModel.offsetY = -1.0d;
                }
                // For posture 1 with both offsets nonzero, each offset is divided by 1 /
                // max(|cos|, |sin|) of the bubble angle. E.g. offsets (0.5, 0.5) give radius
                // 0.707, angle 45 degrees, factor about 1.414, and about 0.354 each.
                if (StringBuilderFactory.areEqual(levelModel.posture, 1) && levelModel.offsetX != 0.0d && levelModel.offsetY != 0.0d) {
                    levelModel.radius = Math.sqrt((levelModel.offsetX * levelModel.offsetX) + (levelModel.offsetY * levelModel.offsetY));
                    levelModel.bubbleAngle = Math.acos(Math.abs(levelModel.offsetX) / levelModel.radius);
                    double factor = 1.0 / Math.max(Math.abs(Math.cos(levelModel.bubbleAngle)), Math.abs(Math.sin(levelModel.bubbleAngle)));
                    levelModel.offsetX /= factor;
                    levelModel.offsetY /= factor;
                }
                // The model is posted to its handler as a Runnable only while running is set.
                if (levelModel.running) {
                    levelModel.handler.post(levelModel);
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
