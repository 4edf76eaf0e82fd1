/*
 * A search entry screen that loads hot search words on start, fetches keyword suggestions while
 * the user types, and opens IndexSearchActivity with the keyword and search type. searchType
 * chooses the theme, the hot-search type code, the suggestion request and the adapter mode:
 * "article" and "video" take one branch, and every other value, null included, takes the product
 * branch. One Handler carries both kinds of work: message 1 runs a search, and any other value
 * loads suggestions. The suggestion popup is created before the text watcher is attached, because
 * the suggestion callbacks use tipPopup and tipAdapter.
 */
package com.telveno.android.presenter.activity.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.search.HotSearchData;
import com.telveno.android.data.search.TipSearchData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.KeyboardUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.viewadapter.search.HotSearchAdapter;
import com.telveno.android.viewadapter.search.SearchTipBrandshipAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.blur.StackBlur;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Optional keyword that prefills the input and switches the button to its search label.
     */
    public static final String EXTRA_REQUEST_KEYWORD = "requestserach";
    public static final int SEARCH_REQUEST_CODE = 10001;
    public static final String TYPE_SEARCH = "search";
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_VIDEO = "video";

    private LinearLayout topLayout;
    /**
     * Kept apart from the value 1 that the enter key uses, so removing pending suggestion loads
     * never cancels a pending search.
     */
    private final int MSG_SEARCH = 1000;
    private LinearLayout historyLayout;
    private GridView hotGrid;
    private GridView historyGrid;
    private Button cancelButton;
    private HotSearchAdapter hotAdapter;
    private List<HotSearchData.HotSearchWord> hotWords = new ArrayList<>();
    private Button clearHistoryButton;
    private SearchTipBrandshipAdapter tipAdapter;
    private EditText searchInput;
    private ListView tipListView;
    private View lineView;
    private PopupWindow tipPopup;
    private String keyword;
    private RequestListener searchCallback;
    private List<TipSearchData.KeywordsEntity> tips = new ArrayList<>();
    /*搜索类型*/
    private String searchType;

    /**
     * Created on the main thread during field setup, so it runs on the main looper and may touch
     * views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Logger.logInfo("lc", "msg.what-----" + msg.what);
            if (msg.what == 1) {
                // A search reads the input's current text at run time, not the keyword field.
                // Emptiness is checked after trimAll, but the untrimmed text is what gets sent.
                String request_trim = searchInput.getText().toString();
                String request_all_trim = StringUtil.trimAll(request_trim);
                if (TextUtils.isEmpty(request_all_trim)) {
                    ToastUtil2.showCenterToast(SearchActivity.this, "请输入要搜索的内容");
                } else {
                    Intent intent = new Intent(AppManager.getInstance().currentActivity(), IndexSearchActivity.class);
                    intent.putExtra("keyword", request_trim);
                    intent.putExtra("type", searchType);
                    startActivity(intent);
                }

            } else {
                loadTips();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // May be null. The constant-first equals calls below then choose the product branch.
        searchType = getIntent().getStringExtra("type");
        initView();
        initData();
    }

    private void initData() {
        loadHotSearch();
    }

    private void initView() {
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //显示输入法窗口
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        searchInput = (EditText) findViewById(R.id.et_search_input);
        cancelButton = (Button) findViewById(R.id.btn_search_cancel);
        historyLayout = (LinearLayout) findViewById(R.id.ll_search_history);
        hotGrid = (GridView) findViewById(R.id.gv_search_hot);
        historyGrid = (GridView) findViewById(R.id.gv_search_history);
        clearHistoryButton = (Button) findViewById(R.id.btn_search_clear_history);
        topLayout = (LinearLayout) findViewById(R.id.ll_search_top);
        lineView = findViewById(R.id.view_search_line);
        View searchTopLayout = findViewById(R.id.rl_home_search);
        TextView searchResult = (TextView) findViewById(R.id.tv_search_hot);
        View layout = findViewById(R.id.ll_content);
        //设置搜索页面的主题颜色
        if (TYPE_ARTICLE.equals(searchType) || TYPE_VIDEO.equals(searchType)) {
            searchInput.setTextColor(Color.rgb(0xd7, 0xd7, 0xd7));
            topLayout.setBackgroundColor(DimenUtils.getColor(R.color.black));
            searchTopLayout.setBackgroundColor(Color.rgb(0x55, 0x55, 0x55));
            searchInput.setHint("搜素商品");
            searchResult.setTextColor(DimenUtils.getColor(R.color.white));
            searchResult.setBackgroundColor(Color.rgb(0x55, 0x55, 0x55));
            cancelButton.setTextColor(DimenUtils.getColor(R.color.white));
            Bitmap srcBitmap = ImageUtil.recompressBitmap(ImageLoader.getInstance().loadImageSync("assets://img/updateversion_bg.png"));
            //模糊搜索页面背景
            Bitmap blurBitmap = StackBlur.blur(srcBitmap, 100, true);
            layout.setBackgroundDrawable(new BitmapDrawable(blurBitmap));
        }
        // This text is set before the TextWatcher is attached at the end of initView, so the
        // prefill does not trigger a suggestion request.
        String value = getIntent().getStringExtra(EXTRA_REQUEST_KEYWORD);
        if (value != null) {
            searchInput.setText(value);
            cancelButton.setText("搜索");
            keyword = value;
        }
        cancelButton.setOnClickListener(this);
        if (TYPE_ARTICLE.equals(searchType) || TYPE_VIDEO.equals(searchType))
            hotAdapter = new HotSearchAdapter(searchType, hotWords);
        else
            hotAdapter = new HotSearchAdapter(TYPE_SEARCH, hotWords);
        hotGrid.setAdapter(hotAdapter);
        // 搜索提示弹窗需在输入触发请求前创建
        initTipPopup();
        searchInput.addTextChangedListener(new SearchTextWatcher());
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down so that one press starts one search. The 200 ms delay runs
                // it after the keyboard is hidden. Returning false lets the EditText still handle
                // the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, 200);
                    Logger.logInfo("lc", "执行了软键盘 搜索");
                }
                return false;
            }
        });
    }

    //热门搜索
    public void loadHotSearch() {
        // 1 asks for article/video hot words, and 0 for the product search.
        int type_code = TYPE_ARTICLE.equals(searchType) || TYPE_VIDEO.equals(searchType) ? 1 : 0;
        RequestApi.loadHotSearch(type_code, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                // Words are appended to the list the adapter already holds. A failed request is
                // ignored, leaving the grid empty.
                if (result.getData() != null) {
                    List<HotSearchData.HotSearchWord> hotSearch = ((HotSearchData) result.getData()).getHot_search();
                    if (hotSearch != null) {
                        hotWords.addAll(hotSearch);
                        hotAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {

            }
        });
    }


    /**
     * One callback is built lazily and reused for every request. The keyword sent is whatever the
     * watcher stored last, so only the latest text is used.
     */
    private void loadTips() {
        if (searchCallback == null) {
            searchCallback = new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {
                    LoadingDialog.show();
                }

                @Override
                public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                    LoadingDialog.hide();
                    // tipPopup is nulled in onDestroy, so a response arriving after destroy is
                    // dropped here.
                    if (tipPopup == null) return;

                    // The old suggestions are cleared before the new ones are added, so a response
                    // with no keywords leaves the list empty.
                    tips.clear();
                    if (tips != null && result.getData() != null) {
                        List<TipSearchData.KeywordsEntity> tipsEntityList = ((TipSearchData) result.getData()).getKeywords();
                        if (tipsEntityList != null) {
                            tips.addAll(tipsEntityList);
                            if (tipPopup != null) {
                                if (!tipPopup.isShowing())
                                    tipPopup.showAsDropDown(lineView, 0, 0);
                            }
                        }
                    }
                    tipAdapter.notifyDataSetChanged();
                    showTipPopup();
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    LoadingDialog.hide();
                    if (tipPopup == null) return;
                    showTipPopup();
                    tipPopup.dismiss();
                }
            };
        }
        // Article and video screens request product keywords; every other type uses the general
        // keyword request.
        if (TYPE_ARTICLE.equals(searchType) || TYPE_VIDEO.equals(searchType)) {
            RequestApi.searchProductKey(keyword, searchCallback);
        } else
            RequestApi.searchKey(keyword, searchCallback);
    }

    private void showTipPopup() {
        tipPopup.showAsDropDown(lineView, 0, 0);
    }

    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Debounces typing. Each change cancels the pending suggestion load and posts a new one
         * 200 ms later, so typing "abc" quickly produces one request, for "abc". Clearing the
         * input cancels the pending load and restores the cancel label.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Message msg = Message.obtain();
            msg.what = MSG_SEARCH;
            keyword = s.toString();
            if (keyword.length() > 0) {
                cancelButton.setText("搜索");
                handler.removeMessages(MSG_SEARCH);
                handler.sendMessageDelayed(msg, 200);
            } else {
                handler.removeMessages(MSG_SEARCH);
                cancelButton.setText("取消");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_cancel:
                // The button's label chooses the action: the cancel label closes the screen, and
                // the search label searches with keyword unless it trims to empty.
                if (cancelButton.getText().equals("取消")) {
                    finish();
                } else if (TextUtils.isEmpty(StringUtil.trimAll(keyword))) {
                    ToastUtil2.showCenterToast(this, "请输入要搜索的内容");
                } else {
                    Intent intent = new Intent(this, IndexSearchActivity.class);
                    intent.putExtra("keyword", keyword.toString());
                    intent.putExtra("type", searchType);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    private void initTipPopup() {
        // The popup spans the screen width, and its height is set later by the keyboard listener.
        // The unchanged soft-input mode keeps the keyboard open while suggestions show.
        tipPopup = new PopupWindow(this);
        tipPopup.setBackgroundDrawable(null);
        tipPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        tipPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tipPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(this, R.layout.search_tip, null);
        if (TYPE_ARTICLE.equals(searchType) || TYPE_VIDEO.equals(searchType))
            contentView.setBackgroundColor(Color.rgb(0x55, 0x55, 0x55));
        tipListView = (ListView) contentView.findViewById(R.id.lv_search_tip);
        tipAdapter = new SearchTipBrandshipAdapter(searchType, tips);
        tipListView.setAdapter(tipAdapter);
        tipPopup.setContentView(contentView);
        tipPopup.setAnimationStyle(R.style.popwin_anim_search_style);

        // When the keyboard opens, the popup height becomes the space between lineView and the
        // keyboard, so the list is not hidden. For example, 1920 − 300 − 800 − 60 − 4 gives 756
        // pixels. When the keyboard closes, the popup is dismissed.
        KeyboardUtil.setKeyboardListener(this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void onKeyboardChanged(int h, boolean isShow) {
                if (isShow) {
                    int height = DeviceInfo.getScreenHeight() - lineView.getTop() - h - DeviceInfo.getStatusBarHeight(SearchActivity.this) - 4;
                    tipPopup.setHeight(height);
                } else {
                    tipPopup.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending search and suggestion messages, so no delayed request starts after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        tipPopup = null;
    }
}
