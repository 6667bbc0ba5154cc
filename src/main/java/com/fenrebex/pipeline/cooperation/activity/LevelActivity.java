/*
 * Runs a spirit-level screen driven by the accelerometer through one shared LevelSensorListener,
 * with preferences and a calibration dialog reachable from the options menu. onCreate binds the
 * header views, keeps the screen on and loads the beep sound. onResume gets the listener
 * singleton, checks once whether an accelerometer exists, reloads stored pitch, roll and balance
 * offsets from this activity's private preferences, and registers the listener. onPause
 * unregisters it. While the screen is live, the static instance field and the listener's
 * orientationListener point back at it, and onDestroy clears both.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.view.levelview.LevelView;

import java.util.Arrays;
import java.util.List;

import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.ClickDispatcher;
import app.core.LevelSensorListener;
import app.core.OrientationListener;
import app.core.StringBuilderFactory;
import app.core.ViewClickHandler;

public class LevelActivity extends BaseActivity implements OrientationListener {
    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.tv_set)
    public TextView setTv;
    public LevelView levelView;
    public SoundPool soundPool;
    public int soundId;
    public int bipRate;
    public long lastBipTime;

    /**
     * Refreshed on every resume from the default shared preferences key "preference_sound", which
     * defaults to false when the key was never stored.
     */
    public boolean soundEnabled;

    /**
     * Set in onCreate and read by onResume and the dialog's reset button. onDestroy clears it only
     * when it still points at this object, so a newer LevelActivity that has already replaced it
     * stays registered.
     */
    public static LevelActivity instance;

    /**
     * Null until the first onResume, which copies LevelSensorListener.instance into it; onPause
     * relies on onResume having run first.
     */
    public LevelSensorListener sensorListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        instance = this;
        levelView = findViewById(R.id.level);

        // prepare for sound
        soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
        // Loading is asynchronous, so the returned id may not play until the sample has finished
        // loading.
        soundId = soundPool.load(this, R.raw.bip, 1);
        Resources res = getResources();
        bipRate = res.getInteger(R.integer.bip_rate);
        titleTv.setText(R.string.level);
        setTv.setText(R.string.preferences);
        setTv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new ClickDispatcher(this, 5));
        setTv.setOnClickListener(new ViewClickHandler(this, 5));
    }

    /**
     * Only id 1 builds a dialog and every other id returns null. It is reached through
     * showDialog(1) in onOptionsItemSelected.
     */
    @Override @SuppressWarnings("deprecation")
    public final Dialog onCreateDialog(final int id) {
        switch (id) {
        // calibration dialog
        case 1: {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.calibrate_title).setIcon(null).setCancelable(true)
                .setPositiveButton(R.string.calibrate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Only sets the flag on the shared listener. onResume puts it back to
                        // false, so a calibration that has not finished when the screen leaves is
                        // dropped on return.
                        sensorListener.calibrating = true;
                    } // end method
                })
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.reset, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        LevelSensorListener provider = sensorListener;
                        boolean success = false;
                        try {
                            // Clears every entry in this activity's private preferences, which is
                            // where onResume reads the calibration offsets from. Both a false
                            // commit and an exception leave success false.
                            success = instance.getPreferences(Context.MODE_PRIVATE).edit().clear().commit();
                        } // end try
                        catch (Exception e) {}
                        // The in-memory offsets are zeroed only when storage was really cleared,
                        // so the two stay in agreement.
                        if (success) {
                            Arrays.fill(provider.pitchOffsets,   0f);
                            Arrays.fill(provider.rollOffsets,    0f);
                            Arrays.fill(provider.balanceOffsets, 0f);
                        } // end if
                        // The toast appears only while some screen is attached as the listener's
                        // orientationListener.
                        if (null != provider.orientationListener) {
                            AppUtils.showResourceToastDirect(success ? R.string.calibrate_restored : R.string.calibrate_failed);
                        }
                    } // end method
                })
                .setMessage(R.string.calibrate_message);
            return builder.create();
        }
        default:
            return null;
        }
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        // inflate the menu
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override public final void onDestroy() {
        if (soundPool != null) {
            soundPool.release();
        }
        // the static holders must not keep this screen once it is gone
        if (instance == this) instance = null;
        // The listener outlives this activity as a static singleton. The identity check keeps a
        // newer LevelActivity that has already attached itself from being detached.
        if (sensorListener != null && sensorListener.orientationListener == this) sensorListener.orientationListener = null;
        super.onDestroy();
    } // end method

    @Override @SuppressWarnings("deprecation")
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.preferences:
            // show the preferences activity
            startActivity(new Intent(this, LevelPreferencesActivity.class));
            return true;
        case R.id.calibrate:
            // show the calibration dialog
            showDialog(1);
            return true;
        default:
            return false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // stop listening to the sensor
        LevelSensorListener provider = sensorListener;
        // sensorReady is cleared before unregistering, so a second pause skips this block, and any
        // exception from unregisterListener still leaves the flag false.
        if (provider.sensorReady) {
            provider.sensorReady = false;
            try {
                if (null != provider.sensorManager) {
                    provider.sensorManager.unregisterListener(provider);
                } // end if
            } // end try
            catch (Exception ex) {}
        } // end if
    }

    @Override
    public final void onResume() {
        super.onResume();

        // get saved preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The singleton is created lazily on the first resume. It carries offsets and the
        // availability result across activity instances.
        if (LevelSensorListener.instance == null) {
            LevelSensorListener.instance = new LevelSensorListener();
        }
        sensorListener = LevelSensorListener.instance;

        soundEnabled = prefs.getBoolean("preference_sound", false);

        // check for sensor availability...
        Boolean sensorAvailable = sensorListener.sensorAvailable;
        boolean supported;
        if (sensorAvailable == null && instance != null) {
            // use the sensor service
            sensorListener.sensorManager =
                    (SensorManager)instance.getSystemService(Context.SENSOR_SERVICE);
            supported = true;
            // supported stays true only if every listed type has at least one sensor. For example,
            // on a device with no accelerometer getSensorList returns an empty list, size 0 makes
            // supported false, and the not_supported toast then shows on every resume.
            for (int i: Arrays.asList(new Integer[]{Sensor.TYPE_ACCELEROMETER})) {
                supported = sensorListener.sensorManager.getSensorList(i).size() > 0 && supported;
            }
            sensorListener.sensorAvailable = supported;
        } else {
            supported = sensorAvailable;
        } // end if
        if (supported) {
            // start listening to the sensor
            LevelSensorListener provider = sensorListener;
            Activity activity = instance;
            // Zeroing first means any array slot that the loop below does not fill ends at 0
            // instead of holding a value from an earlier resume.
            provider.calibrating = false;
            Arrays.fill(provider.pitchOffsets,   0f);
            Arrays.fill(provider.rollOffsets,    0f);
            Arrays.fill(provider.balanceOffsets, 0f);
            // retrieve any stored calibration values
            SharedPreferences calibration = activity.getPreferences(Context.MODE_PRIVATE);
            // For each of the five indices, the key is a prefix plus
            // StringBuilderFactory.nameOf(i), and the value is stored at slot ordinal(i). A key
            // that was never saved reads as 0.
            for (int i: StringBuilderFactory.indices(5)) {
                provider.pitchOffsets[StringBuilderFactory.ordinal(i)] =
                       calibration.getFloat(StringBuilderFactory.newBuilder("pitch.").append(StringBuilderFactory.nameOf(i)).toString(), 0f);
                provider.rollOffsets[StringBuilderFactory.ordinal(i)] =
                       calibration.getFloat(StringBuilderFactory.newBuilder("roll.").append(StringBuilderFactory.nameOf(i)).toString(), 0f);
                provider.balanceOffsets[StringBuilderFactory.ordinal(i)] =
                       calibration.getFloat(StringBuilderFactory.newBuilder("balance.").append(StringBuilderFactory.nameOf(i)).toString(), 0f);
            } // end for
            provider.sensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
            // Starts true and is ANDed with each registration result, so one failed
            // registerListener leaves it false. In that case this screen is not attached, and
            // onPause skips unregistering.
            provider.sensorReady = true;
            List<Sensor> sensors;
            // set up listeners for the sensors
            for (int i: Arrays.asList(new Integer[]{Sensor.TYPE_ACCELEROMETER})) {
                sensors = provider.sensorManager.getSensorList(i);
                if (sensors.size() > 0) {
                    Sensor s = sensors.get(0);
                    provider.sensorReady = provider.sensorManager.registerListener(provider, s, SensorManager.SENSOR_DELAY_NORMAL) && provider.sensorReady;
                } // end if
            } // end for
            if (provider.sensorReady) {
                provider.orientationListener = this;
            } // end if
        } else {
            AppUtils.showResourceToastDirect(R.string.not_supported);
        } // end if
    }
} // end class
