// Stand-in for the live SDK's streamer (com.telmebex.streamer, not served).
package com.telmebex.streamer;

public class StreamerFactory {

    private static final StreamerFactory INSTANCE = new StreamerFactory();

    public static StreamerFactory getInstance() {
        return INSTANCE;
    }

    public LiveStreamer createStreamer() {
        return new LiveStreamer();
    }
}
