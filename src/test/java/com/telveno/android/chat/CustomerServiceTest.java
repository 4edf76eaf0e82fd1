/*
 * Covers customer service and live chat. The first test only checks that opening customer service
 * from goods detail ends in the expected failure toast. The second starts a WebSocketServer on a
 * free loopback port, connects ChatClient to it, and passes messages between the server's and
 * client's threads through two blocking queues, with latches marking server start and client open.
 * The third drives the live room screen and reads its chat list through said, using waitUntil
 * because chat lines arrive asynchronously.
 */
package com.telveno.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.viewadapter.community.LiveChatAdapter;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * J31: customer service from goods detail reaches the chat SDK stand-in; the live chat client talks to a chat service, and
 * in a live room what the viewer says goes through the room's chat.
 */
public class CustomerServiceTest extends AppTest {

    @Test
    public void consultReachesChatService() throws Exception {
        Activity goods = goodsDetail("1");
        goods.findViewById(R.id.rl_service).performClick();
        // The toast checked is the failure text for a chat window that could not open.
        assertEquals("打开聊窗失败,请重新打开", ShadowToast.getTextOfLatestToast());
    }

    /** A chat service on loopback: it greets each client and keeps what clients send. */
    @Test
    public void chatClientSendsSignedMessagesOnceConnected() throws Exception {
        // heard collects what the server receives and told what the client receives; each is
        // filled on a socket thread and polled here.
        final BlockingQueue<String> heard = new LinkedBlockingQueue<>(), told = new LinkedBlockingQueue<>();
        final CountDownLatch up = new CountDownLatch(1), open = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, read back with getPort when building the
        // client's URI.
        WebSocketServer service = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) { conn.send("{\"content\":\"欢迎\"}"); }
            public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            public void onMessage(WebSocket conn, String message) { heard.add(message); }
            public void onError(WebSocket conn, Exception ex) { }
            public void onStart() { up.countDown(); }
        };
        service.start();
        // Waits until the server is listening, so the connect below is not refused.
        assertTrue(up.await(10, TimeUnit.SECONDS));
        ChatClient client = new ChatClient(URI.create("ws://127.0.0.1:" + service.getPort()));
        client.setListener(new ChatClient.ChatListener() {
            public void onOpen(ServerHandshake handshakedata) { open.countDown(); }
            public void onMessage(String message) { told.add(message); }
            public void onClose(int code, String reason, boolean remote) { }
            public void onError(Exception ex) { }
        });
        try {
            client.send("before connecting");  // dropped: not connected yet
            client.connect();
            assertTrue(open.await(10, TimeUnit.SECONDS));
            // The server's greeting is the first message the client's listener receives.
            assertEquals("{\"content\":\"欢迎\"}", told.poll(10, TimeUnit.SECONDS));
            // buildChatParams takes the room id, the message type and the content. The asserts
            // show it yields JSON with type, video_roomid, a data field holding nested JSON with
            // content, and a sign.
            client.send(ChatParamBuilder.buildChatParams("7", "say", "你好"));
            JSONObject said = JSON.parseObject(heard.poll(10, TimeUnit.SECONDS));
            assertEquals("say", said.getString("type"));
            assertEquals("7", said.getString("video_roomid"));
            assertEquals("你好", JSON.parseObject(said.getString("data")).getString("content"));
            // Only the sign's presence is checked; its value is not recomputed here.
            assertTrue(said.getString("sign").length() > 0);
            // Nothing more arrives within 200 ms, so the send made before connecting was not held
            // back and sent later.
            assertNull(heard.poll(200, TimeUnit.MILLISECONDS));
        } finally {
            // Runs even when an assert fails, so the client socket and the server's port are
            // released.
            client.close();
            service.stop();
        }
    }

    /** The room's chat lines as "name:line|". */
    private static String said(ListView chat) {
        // Builds name:line| for each adapter item, casting every item to
        // LiveChatAdapter.ChatMessage.
        StringBuilder lines = new StringBuilder();
        ListAdapter rows = chat.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            LiveChatAdapter.ChatMessage m = (LiveChatAdapter.ChatMessage) rows.getItem(i);
            lines.append(m.getUname()).append(':').append(m.getMess()).append('|');
        }
        return lines.toString();
    }

    @Test
    public void liveRoomChatCarriesWhatTheViewerSays() throws Exception {
        signIn();
        Activity live = launch(LiveVideoActivity.class, new Intent(app, LiveVideoActivity.class).putExtra("id", "1"));
        ListView chat = live.findViewById(R.id.lv_livevideo_chat);
        // The room's first line is the join notice for the signed-in user, which shows the room's
        // chat is connected.
        waitUntil("the room's greeting", () -> said(chat).contains("Lin Yue:进入直播间|"));
        ((EditText) live.findViewById(R.id.et_livevideo_chat)).setText("Lovely look");
        live.findViewById(R.id.tv_livevideo_send).performClick();
        waitUntil("the line said in the room", () -> said(chat).contains("Lin Yue:Lovely look|"));
        // Six quick sends add more lines than the list shows at once.
        for (int i = 1; i <= 6; i++) {  // more lines than the list shows: the newest stays in sight
            ((EditText) live.findViewById(R.id.et_livevideo_chat)).setText("Line " + i);
            live.findViewById(R.id.tv_livevideo_send).performClick();
        }
        waitUntil("the sixth line", () -> said(chat).contains("Lin Yue:Line 6|"));
        // Lets the list lay out the new rows before its scroll position is read.
        settle();
        screenshot(live, "j31-live-chat");
        // The last visible position equals the last index, so the list has scrolled to the newest
        // line.
        assertEquals(chat.getCount() - 1, chat.getLastVisiblePosition());
    }
}
