/*
 * Contract for a camera capture session: it is opened on a CameraDevice with session settings and
 * an opener helper, session and capture configurations can be swapped, per-surface long parameters
 * can be set, and it can be stopped, closed or released asynchronously.
 */
package app.core;

import android.hardware.camera2.CameraDevice;

import java.util.List;
import java.util.Map;

public interface CaptureSessionControl {
    public void close();

    public void setParameters(Map<OutputSurface, Long> parameters);

    public void setSessionConfig(SessionSettings sessionConfig);

    public SessionSettings getSessionConfig();

    public void stop();

    public void setCaptureConfigs(List<CaptureSettings> captureConfigs);

    public List<CaptureSettings> getCaptureConfigs();

    public AsyncFuture<Void> open(SessionSettings sessionConfig, CameraDevice cameraDevice, SessionOpenHelper opener);

    public AsyncFuture release();
}
