/*
 * Runs a camera live stream session. prepare checks for MediaCodec, opens the rear camera, settles
 * the preview sizes (cached in Settings after the first run) and starts StreamerInitTask, which
 * builds the streamer in the background. startLiveSession asks the server for a stream, and
 * LiveStartCallback stores the URL and vid here and starts the recorder. StreamerEventListener and
 * StreamStateListener turn streamer callbacks into info and error codes through notifyInfo and
 * notifyError, and write back state, liveStarted and resumeSent. stopLive stops the streamer and
 * tells the server, and LiveStopCallback reports the outcome.
 */
package com.telmebex.yzbsdk;

import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.SurfaceHolder;

import com.telmebex.apihelper.ApiHelper;
import com.telmebex.streamer.LiveStreamer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveController {
    private static final int OUTPUT_HEIGHT = 640;
    private static final int OUTPUT_WIDTH = 360;
    private static final int DEFAULT_ROTATION = 90;

    com.telmebex.streamer.camera.CameraSource liveCameraSource;
    Context context;
    private LiveCallbacks.InfoListener infoListener;
    private LiveCallbacks.ErrorListener errorListener;
    private LiveCallbacks.StateListener stateListener;
    String liveUrl;
    LiveStreamer liveStreamer;
    YZBCameraPreview preview;
    String vid;
    /**
     * Last event code seen by StreamerEventListener, written after each event is handled; onPause,
     * onResume and StreamStateListener compare it with raw event codes such as 3, 5 and 7.
     */
    int state;
    int rearWidth;
    int rearHeight;
    int frontWidth;
    int frontHeight;
    int bitrateInit = 300;
    int bitrateMin = 300;
    int bitrateMax = 900;
    List<Camera.Size> rearSizes;
    List<Camera.Size> frontSizes;
    int rotation = DEFAULT_ROTATION;
    static final String TAG = LiveController.class.getSimpleName();
    private String extraInfo = "";
    /**
     * Set by stopLive; the listeners check it so they do not reset and restart a stream the caller
     * asked to stop.
     */
    boolean stopRequested = false;
    /**
     * True from a net connected report (9 or 100) until a disconnect, a reconnect failure or
     * stopLive; it gates the one-shot info 8 and the restart on event 5.
     */
    boolean liveStarted = false;
    /**
     * Set once net state 102 has produced info 11, so later 102 reports are ignored.
     */
    boolean resumeSent = false;

    LiveStreamer.EventListener recorderListener = new StreamerEventListener(this);
    com.telmebex.streamer.net.NetStateListener streamListener = new StreamStateListener(this);

    public void setContext(Context ctx) {
        this.context = ctx;
    }

    public String getVid() {
        return vid;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public int getFrontWidth() {
        return frontWidth;
    }

    public int getFrontHeight() {
        return frontHeight;
    }

    public int getRearWidth() {
        return rearWidth;
    }

    public int getRearHeight() {
        return rearHeight;
    }

    /**
     * StreamerInitTask copies these into the streamer when it runs, so they must be set before
     * prepare to take effect.
     */
    public void setBitrates(int initialBitrate, int minBitrate, int maxBitrate) {
        this.bitrateInit = initialBitrate;
        this.bitrateMin = minBitrate;
        this.bitrateMax = maxBitrate;
    }

    public void setInfoListener(LiveCallbacks.InfoListener listener) {
        this.infoListener = listener;
    }

    public void setErrorListener(LiveCallbacks.ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setStateListener(LiveCallbacks.StateListener listener) {
        this.stateListener = listener;
    }

    public void setPreview(YZBCameraPreview prev) {
        this.preview = prev;
    }

    public void prepare() {
        try {
            // Probes for MediaCodec by name; if the class is absent, error 104 is reported and
            // nothing else is set up.
            Class.forName("android.media.MediaCodec");
        } catch (ClassNotFoundException e) {
            com.telmebex.util.Logger.error(TAG, "NoClassDefFoundError: android.media.MediaCodec");
            notifyError(104);
            return;
        }

        liveCameraSource = new com.telmebex.streamer.camera.CameraSource();
        boolean opened = liveCameraSource.open(false) != null;
        // Because of the short-circuit, initCamera runs only when open succeeded; either failure
        // reports error 105.
        if ((!opened) || (!initCamera())) {
            com.telmebex.util.Logger.error(TAG, "Failed to open camera");
            notifyError(105);
        }

        // The streamer is built on a pool thread. Until that task finishes, liveStreamer stays
        // null and the methods that guard on it do nothing.
        startInitTask();
    }

    public void onStart() {}

    public void onPause() {
        // State 5 is the last streamer event code. Here the stream stops without the force flag,
        // unlike in stopLive.
        if (state == 5 && liveStreamer != null) {
           liveStreamer.setForceStop(false);
           liveStreamer.stop();
        }
    }

    public void onResume() {
        // The streamer resumes only when the last event was 3 and no stop was requested; the
        // camera source resumes whenever it exists.
        if (state == 3) {
            if (!stopRequested && liveStreamer != null) {
                liveStreamer.resume();
            }
        }
        if (liveCameraSource != null) {
            liveCameraSource.resume();
        }
    }

    public void onStop() {}

    public void release() {
        if (liveCameraSource != null) {
            liveCameraSource.close();
        }
        if (preview != null) {
            SurfaceHolder holder = preview.getHolder();
            holder.removeCallback(preview);
        }
    }

    public boolean canStart(String playUrl) {
        return true;
    }

    public void setExtraInfo(String info) {
        this.extraInfo = info;
    }

    /**
     * Returns true as soon as the request is sent. The stream starts later in LiveStartCallback,
     * or error 107 or 111 arrives through the error listener.
     */
    public boolean startLiveSession(String title, String description, String password) {
        requestLiveStart(title, description, password);
        return true;
    }

    public void stopLive(String title, String description, String password, String vid) {
        // The flags change before the stop, so any listener that runs afterwards sees the stop
        // request and skips its restart path.
        liveStarted = false;
        stopRequested = true;
        if (liveStreamer != null) {
            liveStreamer.setForceStop(true);
            liveStreamer.stop();
        }
        requestLiveStop(title, description, password, vid);
    }

    public void attachPreview() {
        if ((liveStreamer != null) && (preview != null))
            liveStreamer.setPreview(preview);
    }

    public void startRecording() {
        if (liveStreamer != null)
            liveStreamer.startCapture();
    }

    private void requestLiveStart(String title, String description, String password) {
        ApiHelper.getInstance(context).sdkLiveStart(password, title, description, extraInfo, false,
                new LiveStartCallback(this));
    }

    private void requestLiveStop(String title, String description, String password, String vid) {
        ApiHelper.getInstance(context).sdkLiveStop(password, title, description, vid,
                new LiveStopCallback(this));
    }

    /**
     * Picks the widest 16:9 size that is 320 to 1280 wide, else the widest size in that range.
     * With reduce set, sizes wider than the rear width are skipped.
     */
    private Camera.Size pickResolution(List<Camera.Size> sizes, boolean reduce) {
        Camera.Size landscapeSize = null;
        // A size counts as 16:9 when width/height is within 0.01 of this value. For example,
        // 1280x720 and 960x540 pass, while 640x480 (1.333) does not.
        float aspectRatio = 1.7778F;
        float aspectRatioTolerance = 0.01F;
        int minSupportedWidth = 320;
        int maxSupportedWidth = 1280;
        for (Camera.Size size : sizes) {
            float ratio = (float) size.width / size.height;
            float diff = Math.abs(ratio - aspectRatio);
            if (diff <= aspectRatioTolerance) {
                if (minSupportedWidth <= size.width && size.width <= maxSupportedWidth) {
                    // With reduce set, rearWidth must already hold the rear width; initCamera
                    // picks the rear size before the front one.
                    if (!reduce || size.width <= rearWidth) {
                        // The first match is taken, then replaced only by a strictly wider one, so
                        // among equal widths the earliest wins. For example, 960x540 followed by
                        // 1280x720 gives 1280x720; with reduce and a rearWidth of 960 it gives
                        // 960x540.
                        if (landscapeSize == null)
                            landscapeSize = size;
                        if (size.width > landscapeSize.width) {
                            landscapeSize = size;
                        }
                    }
                }
            }
        }
        // Fallback when no 16:9 size fits: the same width and reduce rules, with any aspect ratio.
        // If nothing is 320 to 1280 wide, null is returned and the caller keeps its earlier
        // dimensions.
        if (landscapeSize == null) {
            for (Camera.Size size : sizes) {
                if ((minSupportedWidth <= size.width) && (size.width <= maxSupportedWidth)) {
                    if (!reduce || size.width <= rearWidth) {
                        if (landscapeSize == null)
                            landscapeSize = size;
                        if (size.width > landscapeSize.width) {
                            landscapeSize = size;
                        }
                    }
                }
            }
        }

        return landscapeSize;
    }

    private boolean initCamera() {
        boolean success = false;

        // Dimensions and full size lists are cached in Settings; a 0 or an empty list means the
        // value has to be queried from the camera.
        com.telmebex.util.Settings settings = com.telmebex.util.Settings.getInstance(context.getApplicationContext());

        rearWidth = settings.getInt("camera_rear_width", 0);
        rearHeight = settings.getInt("camera_rear_height", 0);
        frontWidth = settings.getInt("camera_front_width", 0);
        frontHeight = settings.getInt("camera_front_height", 0);

        List<Map<String, String>> rearResolutions = settings.getList("camera_rear_resolution");
        List<Map<String, String>> frontResolutions = settings.getList("camera_front_resolution");
        // Both cached lists are converted only when the rear one exists; toSizeList needs the
        // camera held by liveCameraSource to build Camera.Size objects.
        if (!rearResolutions.isEmpty()) {
            rearSizes = toSizeList(rearResolutions);
            frontSizes = toSizeList(frontResolutions);
        }

        // Rear sizes are queried again when any rear cache entry is missing. The camera is closed
        // first and reopened with open(false) afterwards, and an empty size list makes this method
        // return false.
        if ((rearHeight == 0) || (rearWidth == 0) || (rearResolutions.isEmpty())) {
            liveCameraSource.close();
            this.rearSizes = liveCameraSource.getSupportedPreviewSizes(false);
            if (this.rearSizes.isEmpty()) {
                return success;
            }
            settings.putList("camera_rear_resolution", toMapList(rearSizes));
            Camera.Size sampleRear = pickResolution(this.rearSizes, false);
            if (sampleRear != null) {
                this.rearWidth = sampleRear.width;
                this.rearHeight = sampleRear.height;
                settings.putInt("camera_rear_width", this.rearWidth);
                settings.putInt("camera_rear_height", this.rearHeight);
            }
            liveCameraSource.close();
            this.liveCameraSource.open(false);
        }

        // Front sizes are queried only if a front camera exists. The front pick uses reduce, so a
        // picked front width is at most the rear width chosen above; any exception is printed and
        // the camera is still reopened.
        if (((frontHeight == 0) || (frontWidth == 0) || (frontResolutions.isEmpty())) && (this.liveCameraSource.getFrontCameraId() >= 0)) {
            try {
                frontSizes = liveCameraSource.getSupportedPreviewSizes(true);
                if (frontSizes.isEmpty()) {
                    return success;
                }
                settings.putList("camera_front_resolution", toMapList(this.frontSizes));
                Camera.Size sampleFront = pickResolution(this.frontSizes, true);
                if (sampleFront != null) {
                    this.frontWidth = sampleFront.width;
                    this.frontHeight = sampleFront.height;
                    settings.putInt("camera_front_width", this.frontWidth);
                    settings.putInt("camera_front_height", this.frontHeight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            liveCameraSource.close();
            this.liveCameraSource.open(false);
        }

        this.liveCameraSource.setPreviewSizes(this.rearWidth, this.rearHeight, this.frontWidth, this.frontHeight, 90);

        success = true;

        return success;
    }

    /**
     * Stores sizes as decimal strings under width and height keys, the form that toSizeList reads
     * back.
     */
    private List<Map<String, String>> toMapList(List<Camera.Size> sizes) {
        List<Map<String, String>> data = new ArrayList<>();
        for (Camera.Size sz : sizes) {
            Map<String, String> item = new HashMap<>();
            item.put("width", "" + sz.width);
            item.put("height", "" + sz.height);
            data.add(item);
        }
        return data;
    }

    private List<Camera.Size> toSizeList(List<Map<String, String>> sizeMaps) {
        List<Camera.Size> result = new ArrayList<>();
        for (int i = 0; i < sizeMaps.size(); i++) {
            Map<String, String> item = sizeMaps.get(i);
            // A missing or non-numeric entry throws NumberFormatException from parseInt.
            int width = Integer.parseInt(item.get("width"));
            int height = Integer.parseInt(item.get("height"));
            // Camera.Size is an inner class of Camera, so each size needs a Camera instance; a
            // null getCamera() result throws NullPointerException here.
            result.add(liveCameraSource.getCamera().new Size(width, height));
        }
        return result;
    }

    private void startInitTask() {
        StreamerInitTask initTask = new StreamerInitTask(this);
        // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it behind other
        // AsyncTasks on the serial executor.
        initTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void notifyInfo(int code) {
        if (this.infoListener != null)
            this.infoListener.onInfo(code);
    }

    void notifyError(int code) {
        if (this.errorListener != null)
            this.errorListener.onError(code);
    }

    /**
     * Called by LiveStartCallback after the URL is set; the streamer gets prepare before start.
     */
    final void startRecorder() {
        if (this.liveStreamer != null) {
            this.liveStreamer.prepare();
            this.liveStreamer.start();
        }
    }

}
