// Stands in for the live rooms' chat service, which is not here: a WebSocket server on loopback (the served Java-WebSocket).
package com.telveno.stub;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The chat of the live rooms, as the app's ChatClient and live room speak it. A client sends JSON
 * {video_roomid, type, mtoken, data: "{\"content\": ..}"}: type login puts the connection in the room of video_roomid
 * (the room hears the viewer come in), type say sends the content to everyone in that room, the speaker too. What the
 * room hears is {uname, thumb, mess}: the speaker's nickname and avatar (the signed-in user of mtoken, else a guest).
 */
final class ChatRoom extends WebSocketServer {
    private final Shop shop;
    private final String base;
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatRoom(Shop shop, String base) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.shop = shop;
        this.base = base;
    }

    /** Starts the chat on a free port of 127.0.0.1; the shop's tokens name the speakers. */
    static ChatRoom start(Shop shop, String base) throws IOException {
        ChatRoom room = new ChatRoom(shop, base);
        room.setReuseAddr(true);
        room.start();
        try {
            if (!room.started.await(10, TimeUnit.SECONDS) || room.getPort() == 0) throw new IOException("the chat room did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return room;
    }

    String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();  // the server itself failed: start() reports it
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(WebSocket conn, String text) {
        Map<String, Object> msg;
        try {
            msg = (Map<String, Object>) Json.parse(text);
        } catch (RuntimeException e) {
            return;  // not the app's message: nothing to relay
        }
        Map<String, Object> user;
        synchronized (shop) {
            user = shop.userOf(String.valueOf(msg.get("mtoken")));
        }
        String room = String.valueOf(msg.get("video_roomid"));
        String name = user == null ? "游客" : String.valueOf(user.get("nickname"));
        String thumb = user == null ? "" : String.valueOf(user.get("avatar")).replace("{{base}}", base);
        if ("login".equals(msg.get("type"))) {
            conn.setAttachment(room);
            say(room, name, thumb, "进入直播间");
        } else if ("say".equals(msg.get("type")) && room.equals(conn.getAttachment())) {
            Object content = ((Map<String, Object>) Json.parse(String.valueOf(msg.get("data")))).get("content");
            if (content != null && !content.toString().trim().isEmpty()) say(room, name, thumb, content.toString());
        }
    }

    /** Sends the line to every open connection in the room. */
    private void say(String room, String name, String thumb, String mess) {
        String line = Json.write(Shop.m("uname", name, "thumb", thumb, "mess", mess));
        for (WebSocket c : getConnections()) {
            if (c.isOpen() && room.equals(c.getAttachment())) c.send(line);
        }
    }
}
