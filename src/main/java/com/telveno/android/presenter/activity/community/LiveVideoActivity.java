/*
 * Viewer screen for one live show or its replay. onCreate binds the views and adapters, then
 * loadDetail fetches the show. showDetail fills the header and picks one of three paths. A show
 * not yet started (status 1, empty vid, not a replay) opens a PreviewDialog and stops there. A
 * running show displays the watching count and opens the chat socket. Anything else displays the
 * watched count. Goods load when a product id exists. The detail object is shared state: follow
 * toggling reads and rewrites its liked flag, and share and follow do nothing until it has loaded.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telveno.android.R;
import com.telveno.android.chat.ChatClient;
import com.telveno.android.chat.ChatParamBuilder;
import com.telveno.android.component.dialog.PreviewDialog;
import com.telveno.android.data.app.GlobleContants;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.LiveVideoDetailData;
import com.telveno.android.data.community.LiveVideoGoodsData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewShoppingCartActivity;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.community.LiveChatAdapter;
import com.telveno.android.viewadapter.community.LiveVideoGoodsAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 直播间: 直播或回放的封面和主播信息, 关注, 直播商品和聊天. 尚未开播(状态1且没有vid)时显示预告框.
 * Extras: "id" 直播id, "isplayback" 是否回放.
 */
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, ChatClient.ChatListener {

    private String liveId;
    private boolean isPlayback;
    /**
     * Null until loadDetail succeeds; toggleFollow and share check it, and setFollowState writes
     * back into it.
     */
    private LiveVideoDetailData detail;
    /**
     * Set only on the not-yet-started path; setFollowState mirrors the follow state into it, and
     * onDestroy dismisses it.
     */
    private PreviewDialog previewDialog;

    private ImageView coverImage;
    private ImageView avatarImage;
    private TextView nicknameText;
    private TextView countText;
    private TextView followText;
    private ImageView cartImage;
    private EditText chatEdit;
    private LiveVideoGoodsAdapter goodsAdapter;
    private LiveChatAdapter chatAdapter;
    /**
     * Created only for a running show outside replay; otherwise it stays null, which disables
     * sending.
     */
    private ChatClient chatClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        liveId = getIntent().getStringExtra("id");
        // Defaults to false, so a missing extra is treated as live viewing.
        isPlayback = getIntent().getBooleanExtra("isplayback", false);

        coverImage = (ImageView) findViewById(R.id.iv_livevideo_cover);
        avatarImage = (ImageView) findViewById(R.id.iv_livevideo_avatar);
        nicknameText = (TextView) findViewById(R.id.tv_livevideo_nickname);
        countText = (TextView) findViewById(R.id.tv_livevideo_count);
        followText = (TextView) findViewById(R.id.tv_livevideo_follow);
        cartImage = (ImageView) findViewById(R.id.iv_livevideo_cart);
        chatEdit = (EditText) findViewById(R.id.et_livevideo_chat);
        ViewPager goodsPager = (ViewPager) findViewById(R.id.vp_livevideo_goods);
        ListView chatList = (ListView) findViewById(R.id.lv_livevideo_chat);

        goodsAdapter = new LiveVideoGoodsAdapter(this);
        goodsPager.setAdapter(goodsAdapter);
        chatAdapter = new LiveChatAdapter(this);
        chatList.setAdapter(chatAdapter);

        findViewById(R.id.iv_livevideo_back).setOnClickListener(this);
        findViewById(R.id.iv_livevideo_share).setOnClickListener(this);
        findViewById(R.id.tv_livevideo_send).setOnClickListener(this);
        followText.setOnClickListener(this);
        cartImage.setOnClickListener(this);

        // The detail loads after every view and listener exists, because showDetail fills them.
        loadDetail();
    }

    private void loadDetail() {
        RequestApi.liveShowDetail(liveId, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                // A null data object shows the server message and leaves the screen unfilled.
                detail = (LiveVideoDetailData) result.getData();
                if (detail == null) {
                    LoadingDialogUtil.showToast(LiveVideoActivity.this, result.getResult_msg());
                    return;
                }
                showDetail();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(LiveVideoActivity.this, "网络错误");
            }
        });
    }

    private void showDetail() {
        ImageLoader.getInstance().displayImage(detail.getShow_thumb(), coverImage, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(detail.getAvatar(), avatarImage, DisplayOptions.displayOptionsBasic);
        nicknameText.setText(StringUtil.nullToEmpty(detail.getNickname()));
        // A liked flag of 1 means followed; any other value shows the plain follow text.
        setFollowState("1".equals(detail.getUser_liked()));

        // The preview path needs all three conditions: status 1, no vid yet, and not a replay. For
        // example, status 1 with a vid set goes on to the running branch instead.
        boolean live = "1".equals(detail.getStatus());
        if (live && TextUtils.isEmpty(detail.getVid()) && !isPlayback) {
            // 尚未开播: 预告框, 返回键关闭本页
            previewDialog = new PreviewDialog(this, detail);
            // Returning here skips the counts, chat and goods.
            previewDialog.show();
            return;
        }
        // Chat connects only for a running show; replays and other statuses get the watched count
        // and no socket.
        if (live && !isPlayback) {
            countText.setText(detail.getWatching_count() + " 人正在观看");
            connectChat();
        } else {
            countText.setText(detail.getWatched_count() + " 人已观看");
        }
        // Goods load in every non-preview case when a product id is present.
        if (!TextUtils.isEmpty(detail.getProduct_id())) {
            loadGoods(detail.getProduct_id());
        }
    }

    private void loadGoods(String productId) {
        RequestApi.productInfo(productId, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                // Each product response is appended to the pager's adapter.
                goodsAdapter.addProducts((LiveVideoGoodsData) result.getData());
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
            }
        });
    }

    /**
     * 关注或取消关注主播, 预告框里的关注按钮也调到这里.
     */
    public void toggleFollow() {
        // Before the detail loads there is no host id to act on, so the call is ignored.
        if (detail == null) {
            return;
        }
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean success) {
                if (!success) {
                    return;
                }
                // Read after login so the request matches the state at that moment, and captured
                // so the success handler flips exactly that state.
                final boolean followed = "1".equals(detail.getUser_liked());
                RequestListener listener = new RequestListener() {
                    @Override
                    public void onRequestStart(int requestCode) {
                    }

                    @Override
                    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                        // Only an ok result flips the state; the server message is shown either
                        // way.
                        if ("ok".equals(result.getResult_code())) {
                            setFollowState(!followed);
                        }
                        LoadingDialogUtil.showToast(LiveVideoActivity.this, result.getResult_msg());
                    }

                    @Override
                    public void onRequestError(int requestCode, Throwable error) {
                        LoadingDialogUtil.showToast(LiveVideoActivity.this, "网络错误");
                    }
                };
                // A followed host is unfollowed and any other is followed; both requests use the
                // host's user id.
                if (followed) {
                    RequestApi.deleteFans(detail.getUser_id(), listener);
                } else {
                    RequestApi.addFans(detail.getUser_id(), listener);
                }
            }
        });
    }

    private void setFollowState(boolean followed) {
        // Writes back into detail so the next toggle reads the new state.
        detail.setUser_liked(followed ? "1" : "0");
        followText.setText(followed ? "已关注" : "关注");
        if (previewDialog != null) {
            // Keeps the preview dialog's button in step whenever that dialog exists.
            previewDialog.setLikeState(followed);
        }
    }

    /**
     * 直播商品加入购物车后显示购物袋入口.
     */
    public void onPlaybackStarted() {
        // Only makes the cart icon visible.
        cartImage.setVisibility(View.VISIBLE);
    }

    private void connectChat() {
        // Uses the fixed websocket address; connect returns before the socket opens, so the first
        // message waits for onOpen.
        chatClient = new ChatClient(URI.create(GlobleContants.URL_WEBSOCKET));
        chatClient.setListener(this);
        chatClient.connect();
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        // The first message after opening is a login action for this show with empty content.
        chatClient.send(ChatParamBuilder.buildChatParams(liveId, "login", ""));
    }

    @Override
    public void onMessage(String message) {
        // Parsed on the socket's thread; only the adapter update moves to the UI thread, since
        // views may change only there.
        final LiveChatAdapter.ChatMessage chatMessage = JSON.parseObject(message, LiveChatAdapter.ChatMessage.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.addMessage(chatMessage);
            }
        });
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_livevideo_back:
                finish();
                break;
            case R.id.iv_livevideo_share:
                if (detail != null) {
                    ShareDialog.showSimpleShareDialog(this, detail.getShow_title(), detail.getShow_thumb(), detail.getShare_url());
                }
                break;
            case R.id.tv_livevideo_follow:
                toggleFollow();
                break;
            case R.id.iv_livevideo_cart:
                startActivity(new Intent(this, NewShoppingCartActivity.class));
                break;
            case R.id.tv_livevideo_send:
                // Trimmed so whitespace-only input is not sent.
                String content = chatEdit.getText().toString().trim();
                // With no socket (a replay, a preview, or detail not loaded) the text stays in the
                // box.
                if (chatClient != null && content.length() > 0) {
                    chatClient.send(ChatParamBuilder.buildChatParams(liveId, "say", content));
                    chatEdit.setText("");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.dismiss();
        }
        super.onDestroy();
        // Closes the chat socket only if one was opened.
        if (chatClient != null) {
            chatClient.close();
        }
    }
}
