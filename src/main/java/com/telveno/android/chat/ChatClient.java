/*
 * Wraps a WebSocket connection, logging each lifecycle event and passing it on to one optional
 * ChatListener. A volatile connected flag is set in onOpen and cleared in onClose. send and
 * connect both check it, so text sent before the socket opens or after it closes is dropped
 * without any error.
 */
package com.telveno.android.chat;

import com.telveno.android.util.Logger;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class ChatClient extends WebSocketClient {


    private ChatListener listener;

    public interface ChatListener {
        void onOpen(ServerHandshake handshakedata);

        void onMessage(String message);

        void onClose(int code, String reason, boolean remote);

        void onError(Exception ex);
    }

    /**
     * A null argument is ignored, so once a listener is set it can be replaced but not cleared.
     */
    public void setListener(ChatListener listener) {
        if (listener != null)
            this.listener = listener;
    }

    /**
     * Marked volatile because WebSocketClient calls onOpen and onClose from its own thread, while
     * send and connect run on the caller's thread.
     */
    private volatile boolean connected = false;


    public ChatClient(URI uri) {
        super(uri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Logger.logDebug("ChatClient", "onOpen");
        connected = true;

        if (listener != null) listener.onOpen(handshakedata);
    }

    @Override
    public void onMessage(String message) {
        Logger.logDebug("ChatClient", "onMessage+" + message);
        if (listener != null) listener.onMessage(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.logDebug("ChatClient", "onClose被关闭" + remote + "---" + reason);
        connected = false;
        if (listener != null) listener.onClose(code, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
        Logger.logDebug("ChatClient", "onError:" + ex.getMessage());
        if (listener != null) listener.onError(ex);
    }


    @Override
    public void send(String text) {
        if (text != null) {
            Logger.logDebug("ChatClient", "send+" + text);
            // While the socket is not connected, the text is dropped and nothing is queued.
            if (connected) super.send(text);
        }
    }

    @Override
    public void connect() {
        // Skipped while the socket is open. WebSocketClient allows connect only once per instance,
        // and the IllegalStateException a second call throws goes to the listener's onError
        // instead of propagating.
        if (!connected) {
            try {
                super.connect();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                if (listener != null) listener.onError(e);
            }
        }
    }


}
