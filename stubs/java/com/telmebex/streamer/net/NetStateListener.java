// Stand-in for the live SDK's streamer (com.telmebex.streamer, not served): told of the stream's
// network state.
package com.telmebex.streamer.net;

public interface NetStateListener {
    void onNetState(int state);
}
