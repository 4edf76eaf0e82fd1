/*
 * Runs a search screen. On creation it fetches a recommendation payload once and uses it to fill
 * hot-search tags, an ad image, the input hint, a recommended-product grid and a grid of locally
 * stored search history. Typing in the input is debounced through a Handler: 200 ms after the last
 * change it asks the server for suggestions and shows them in a PopupWindow with two lists,
 * anchored under a divider view. Submitting by Enter, by the search-labelled button or by tapping
 * a history item records the term through SearchDao and opens IndexSearchActivity2 with the
 * keyword and the search type taken from the launching Intent. The search type also picks the page
 * colours and which suggestion endpoint is called.
 */
package com.telveno.android.presenter.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.KeyboardUtil;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.component.customview.FlowLayout;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.search.HotSearchData;
import com.telveno.android.data.search.SearchData2;
import com.telveno.android.data.search.TipSearchData;
import com.telveno.android.data.search.TipSearchData2;
import com.telveno.android.data.trade.SearchInfo;
import com.telveno.android.data.trade.dao.SearchDao;
import com.telveno.android.model.search.SearchDataParser2;
import com.telveno.android.model.search.TipSearchDataParser2;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.viewadapter.search.RecommendProductAdapter;
import com.telveno.android.viewadapter.search.HotSearchAdapter;
import com.telveno.android.viewadapter.search.SearchTipAdapter;
import com.telveno.android.viewadapter.search.SearchOtherTipAdapter;
import com.telveno.android.viewadapter.search.SearchTipFlagshipAdapter;
import com.telveno.android.viewadapter.search.SearchHistoryAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own RequestListener only for the recommendation request sent with request code 0.
 * Suggestion requests go to a separate listener that loadTips builds.
 */
public class SearchActivity2 extends BaseActivity implements View.OnClickListener, RequestListener {

    public static final int REQUEST_CODE = 10001;
    /**
     * Intent extra key for a keyword to pre-fill. When present, the input starts with that text
     * and the button starts in search mode.
     */
    public static final String EXTRA_REQUEST_SEARCH = "requestserach";

    private RequestListener requestCallback;

    private Activity activity;
    /**
     * Read from the "type" extra in onCreate. It is compared with ARTICLE_TYPE and TYPE_VIDEO to
     * choose styling, endpoints and click behaviour, and any other value is treated as product
     * search.
     */
    private String searchType;//搜索类型
    /**
     * Holds the latest input text, written by the text watcher and by taps on the input. loadTips
     * sends this value, not the EditText contents at the moment the request runs.
     */
    private String keyword;//需要搜索的内容
    public static final String SEARCH_TYPE = "search";//搜索类型------商品
    public static final String ARTICLE_TYPE = "article";//搜索类型-------文章
    public static final String TYPE_VIDEO = "video"; //视频搜索
    private EditText searchInput;   // 搜索内容
    private PopupWindow tipPopup;   // 弹出框

    private LinearLayout recommendLayout; // 推荐商品的布局区域
    private LinearLayout historyLayout; // 历史记录布局区域
    private LinearLayout emptyLayout; // 无数据时的布局

    private View lineView;  // 下面的横线,可以用于显示PopupWindow的位置

    private RelativeLayout recommendContainer; // 商品推荐的容器
    private LinearLayout historyContainer; // 商品历史记录的容器

    private ImageView deleteButton; // 清空历史记录
    private UrlImageView adImageView; // 推荐商品的广告ImageView
    private GridView recommendGrid; // 推荐商品的GridView

    private FlowLayout typeFlowLayout; // 热门搜索的标签布局
    private GridView historyGrid; // 历史记录的GridView
    private Button clearHistoryButton; // 历史记录的清除按钮
    private Button cancelButton; // 搜索欄的取消按鈕

    private ListView tipListView1; // 弹出框的ListView 1
    private ListView tipListView2; // 弹出框的ListView 2

    private RecommendProductAdapter recommendProductAdapter;
    private HotSearchAdapter searchAdapter;
    private SearchTipAdapter tipStoreAdapter; // 提示轻文字的适配层
    private SearchOtherTipAdapter tipOtherAdapter; // 提示轻文字的适配层

    /**
     * Cleared on every suggestion success but never filled in this class.
     */
    private List<TipSearchData.KeywordsEntity> keywords = new ArrayList<>(); // 所有的提示轻文字
    private List<SearchInfo> historyList; // 历史记录
    private List<SearchData2.HotSearchBean> hotSearchList; // 热门搜索关键字
    private List<String> search_keyword; // 搜索提示文字
    /**
     * The same list instance is handed to both suggestion adapters in initTipPopup. It must be
     * cleared and refilled in place, never reassigned, or the adapters keep showing the old list.
     */
    private List<TipSearchData2.StoreInfoBean> storeInfos = new ArrayList<>(); // 根据输入内容提示文字所对应的全部项
    /**
     * Shared with tipOtherAdapter by reference, under the same in-place rule as storeInfos.
     */
    private List<TipSearchData2.OtherInfoBean> otherInfos = new ArrayList<>(); // 根据输入内容提示文字所对应的全部项
    private List<SearchData2.RecommendProductsBean> recommendProducts; // 推荐商品
    private List<SearchData2.RecommendAdsBean> recommendAds; // 推荐广告
    /**
     * Overwritten with the loop counter while tag views are built, so it ends holding the last tag
     * position.
     */
    private int index;
    /**
     * Derived from the visible frame when the keyboard opens. It is only logged; the popup height
     * uses a different calculation.
     */
    private int heightDifference;
    private int screenHeight;
    private String searchText;

    private SearchDao searchDao;
    /**
     * Scratch flag reused by each submit path to decide whether the term must be cleared from
     * history before it is inserted.
     */
    private boolean exists;
    /**
     * Message code for a debounced suggestion load. handleMessage treats every code other than 1
     * as a suggestion load, so this is the code to cancel with removeMessages.
     */
    private final int searchMessage = 1000;
    // what == 1: 执行搜索; 其他: 加载提示
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Logger.logInfo("lc", "msg.what-----" + message.what);
            if (message.what == 1) {
                // Reads the text again from the input instead of using keyword, so the submitted
                // term matches what is on screen when the delayed message runs.
                String text = searchInput.getText().toString();
                if (TextUtils.isEmpty(StringUtil.trim(text))) {
                    ToastUtil2.showToast(SearchActivity2.this, "请输入要搜索的内容");
                } else {
                    // If the term is already stored, every matching row is cleared by its name
                    // before the single insert below. Both branches end with one insert of the
                    // text with an empty uri.
                    exists = searchDao.isExist(text);
                    if (exists) {
                        for (SearchInfo info : searchDao.queryName(text)) {
                            String goods_name = info.getGoods_name();
                            searchDao.cleargoodsName(goods_name);
                        }
                        searchDao.insert(searchType, text, "");
                    } else {
                        searchDao.insert(searchType, text, "");
                    }
                    // Starts the result screen from the activity AppManager reports as current,
                    // not from this activity's own context.
                    Intent intent = new Intent(AppManager.getInstance().currentActivity(), IndexSearchActivity2.class);
                    intent.putExtra("keyword", text);
                    intent.putExtra("type", searchType);
                    startActivity(intent);
                }
            } else {
                loadTips();
            }
        }
    };

    private ListView resultListView;
    private SearchTipFlagshipAdapter suggestAdapter;

    private LinearLayout topLayout;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        searchType = getIntent().getStringExtra("type");
        searchDao = new SearchDao(this);
        initView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Opens a fresh SearchDao on return from another screen and gives it to both suggestion
        // adapters, so they and this screen use the same instance. If the history is empty,
        // nothing is refreshed and the container keeps its previous visibility.
        searchDao = new SearchDao(this);
        historyList = searchDao.queryalls();
        if (historyList != null && historyList.size() > 0) {
            tipStoreAdapter.updateSearchDao(searchDao);
            tipOtherAdapter.updateSearchDao(searchDao);
            // The history adapter exists only if the recommendation response already found
            // history. Otherwise one is created here and attached to the grid.
            if (historyAdapter != null) {
                historyContainer.setVisibility(View.VISIBLE);
                Logger.logInfo("lyy", "  historyAdapter!= null  数据库查询  = " + historyList.toString());
                historyAdapter.setList(historyList);
            } else {
                Logger.logInfo("lyy", "  historyAdapter = = null  else  数据库查询  = " + historyList.toString());
                historyContainer.setVisibility(View.VISIBLE);
                historyAdapter = new SearchHistoryAdapter(this, historyList);
                historyGrid.setAdapter(historyAdapter);
            }

            Logger.logInfo("lyy", "  onResume 数据库查询  = " + historyList.toString());
        }
    }

    private void initView() {
        searchInput = (EditText) findViewById(R.id.et_search_input);
        cancelButton = (Button) findViewById(R.id.btn_search_cancel);
        backButton = (ImageButton) findViewById(R.id.ib_back);
        historyLayout = (LinearLayout) findViewById(R.id.ll_search_history);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_search_isnull);
        // Uses the same view id as historyLayout, so both fields refer to one view.
        historyContainer = (LinearLayout) findViewById(R.id.ll_search_history);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_search_recommend);
        recommendContainer = (RelativeLayout) findViewById(R.id.rl_search_recommend);
        deleteButton = (ImageView) findViewById(R.id.iv_search_delete);
        adImageView = (UrlImageView) findViewById(R.id.iv_search_bulid);
        recommendGrid = (GridView) findViewById(R.id.gv_search_recommend);
        typeFlowLayout = (FlowLayout) findViewById(R.id.fl_searcl_type);
        historyGrid = (GridView) findViewById(R.id.gv_search_history);
        clearHistoryButton = (Button) findViewById(R.id.btn_search_clear_history);
        topLayout = (LinearLayout) findViewById(R.id.ll_search_top);
        lineView = findViewById(R.id.view_search_line);
        View homeSearchView = findViewById(R.id.rl_home_search);
        hotTitleView = (TextView) findViewById(R.id.tv_search_hot);
        View layout = findViewById(R.id.ll_content);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // History stays hidden until a query finds at least one stored entry.
        historyContainer.setVisibility(View.GONE);
        // Article and video searches get a dark theme. The background is an asset image that is
        // loaded synchronously, recompressed and stack-blurred with radius 100.
        if (ARTICLE_TYPE.equals(searchType) || TYPE_VIDEO.equals(searchType)) {    // 文章搜索页面
            searchInput.setTextColor(Color.rgb(215, 215, 215));
            topLayout.setBackgroundColor(DimenUtils.getColor(R.color.black));
            homeSearchView.setBackgroundColor(Color.rgb(85, 85, 85));
            searchInput.setHint("搜素商品");
            hotTitleView.setTextColor(DimenUtils.getColor(R.color.white));
            hotTitleView.setBackgroundColor(Color.rgb(85, 85, 85));
            cancelButton.setTextColor(DimenUtils.getColor(R.color.white));
            ImageLoader loader = ImageLoader.getInstance();
            Bitmap bitmap = loader.loadImageSync("assets://" + "img/updateversion_bg.png");
            bitmap = ImageUtil.recompressBitmap(bitmap);
            bitmap = net.qiujuer.genius.blur.StackBlur.blur(bitmap, 100, true);
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            layout.setBackgroundDrawable(bd);
        }

        // Runs before the text watcher is attached at the addTextChangedListener call. Setting the
        // text therefore does not trigger a suggestion load, which is why the button label and
        // keyword are set by hand here.
        String keywor = getIntent().getStringExtra(EXTRA_REQUEST_SEARCH);
        if (keywor != null) {
            searchInput.setText(keywor);
            cancelButton.setText("搜索");
            keyword = keywor;
        }

        cancelButton.setOnClickListener(this);
        recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes recommendProducts, the same list given to the grid's adapter.
                // Taps are ignored until the recommendation response has arrived.
                if (recommendProducts != null) {
                    Intent intent = new Intent(SearchActivity2.this, NewGoodDetailsActivity.class);
                    intent.putExtra("id", recommendProducts.get(position).getProduct_id());
                    startActivityForResult(intent, 101);
                }
            }
        });
        historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Queries the history again and indexes it by the tapped position. This relies on
                // queryalls returning rows in the same order as the list the grid adapter holds.
                if (searchDao != null) {
                    List<SearchInfo> listData = searchDao.queryalls();
                    String goods_name = listData.get(position).getGoods_name();
                    exists = searchDao.isExist(goods_name);
                    if (exists) {
                        List<SearchInfo> info = searchDao.queryName(goods_name);
                        if (info.size() >= 1) {
                            searchDao.cleargoodsName(goods_name);
                        }
                        // Re-inserts the term with the uri stored on the tapped row, unlike the
                        // typed-search paths, which store an empty uri.
                        searchDao.insert(searchType, goods_name, listData.get(position).getUri());
                    } else {
                        searchDao.insert(searchType, goods_name, listData.get(position).getUri());
                    }
                    Intent intent = new Intent(SearchActivity2.this, IndexSearchActivity2.class);
                    intent.putExtra("keyword", goods_name);
                    intent.putExtra("type", searchType);
                    startActivity(intent);
                }
            }
        });

        searchInput.addTextChangedListener(new SearchTextWatcher());
        searchInput.setFocusable(true);// 显示光标
        searchInput.setOnClickListener(this);
        // 设置弹出窗体
        initTipPopup();
        if (searchInput.getText().toString().trim().equals("")) {
            tipPopup.dismiss();
        }
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of Enter, so one press submits once. It hides the
                // keyboard and posts code 1, which handleMessage turns into a search after 200 ms.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Message obtain = Message.obtain();
                    obtain.what = 1;
                    handler.sendMessageDelayed(obtain, 200);
                    Logger.logInfo("lc", "执行了软键盘 搜索");
                }
                // Returns false so the key event still reaches the EditText's default handling.
                return false;
            }
        });
    }

    private void initData() {
        loadRecommendList();
    }

    /**
     * 加载推荐产品列表
     */
    public void loadRecommendList() {
        RequestManager requestManager = RequestManager.getInstance();
        // Uses request code 0, the only code that onRequestSuccess handles, so results come back
        // to this activity.
        requestManager.request(0, "post", "rpcsearchnew/get_recommend_list",
                RequestParameterFactory.getInstance().commonOnlyV(), new SearchDataParser2(), this);
    }

    List<TextView> hotViews = new ArrayList<TextView>();

    /**
     * 加载热门搜索的关键字
     */
    public void loadHotSearch() {
        int type;
        // Maps the search type to the hot-search type sent to the server: 0 for products, 1 for
        // articles and videos.
        if (!ARTICLE_TYPE.equals(searchType) && !TYPE_VIDEO.equals(searchType)) {  // 其他
            type = 0;
        } else {  // 文章、视频
            type = 1;
        }
        RequestApi.loadHotSearch(type, new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int status, com.telveno.android.data.app.Result<?> result) {
                if (result.getData() != null) {
                    List<HotSearchData.HotSearchWord> hot_search = ((HotSearchData) result.getData()).getHot_search();
                    if (hot_search != null) {
                        // New words are appended to hotSearchWords, and the loop then builds a tag
                        // view for every word in that list, including any added by earlier calls.
                        // These tags get no click listener.
                        hotSearchWords.addAll(hot_search);
                        for (int i = 0; i < hotSearchWords.size(); i++) {
                            String keyword = hotSearchWords.get(i).getKeyword();
                            TextView textView = (TextView) View.inflate(SearchActivity2.this, R.layout.search_item_hot2, null);
                            textView.setText(keyword);
                            SearchActivity2.this.index = i;
                            LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            ps.setMargins(0, 0, 20, 20);
                            textView.setLayoutParams(ps);
                            typeFlowLayout.addView(textView);
                        }
                    }
                }

            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {

            }
        });
    }

    private SearchHistoryAdapter historyAdapter;
    /**
     * 加载相关提示列表
     */
    private void loadTips() {
        // The listener is created on first use and reused by every later suggestion request.
        if (requestCallback == null) {
            requestCallback = new RequestListener() {

                @Override
                public void onRequestStart(int requestCode) {
                    LoadingDialog.show();
                }

                @Override
                public void onRequestSuccess(int requestCode, int status, com.telveno.android.data.app.Result<?> result) {
                    LoadingDialog.hide();
                    //每次加载数据前需要清空存储的数据
                    keywords.clear();
                    storeInfos.clear();
                    otherInfos.clear();
                    if (storeInfos != null && result.getData() != null && ((TipSearchData2) result.getData()).getStore_info() != null ) {
                        SearchActivity2.this.storeInfos.addAll(((TipSearchData2) result.getData()).getStore_info());
                        // The popup is shown only if it is not already showing. Either a store
                        // section or an other section in the response is enough to open it.
                        if (tipPopup != null && !tipPopup.isShowing()) {
                            tipPopup.showAsDropDown(lineView, 0, 0);
                        }
                    }
                    if (otherInfos != null && result.getData() != null && ((TipSearchData2) result.getData()).getOther_info() != null ) {
                        SearchActivity2.this.otherInfos.addAll(((TipSearchData2) result.getData()).getOther_info());
                        if (tipPopup != null && !tipPopup.isShowing()) {
                            tipPopup.showAsDropDown(lineView, 0, 0);
                        }
                    }
                    // Both adapters hold the shared lists, so notifying them is enough to redraw
                    // the new contents.
                    tipStoreAdapter.notifyDataSetChanged();
                    tipOtherAdapter.notifyDataSetChanged();
                    showTips();
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    // Shows the popup and then dismisses it at once, so a failed request ends with
                    // the popup closed.
                    LoadingDialog.hide();
                    showTips();
                    if (tipPopup != null) {
                        tipPopup.dismiss();
                    }
                }
            };
        }

        // Article and video searches call the product-key endpoint with request code 3 and the
        // TipSearchDataParser2 parser. Other types use RequestApi.tipSearchKey. Both report to the
        // same callback.
        if (ARTICLE_TYPE.equals(searchType) || TYPE_VIDEO.equals(searchType)) {
            RequestManager.getInstance().request(3, "get", "rpcsearch/getproductkey", RequestParameterFactory.getInstance().withSearch(keyword), new TipSearchDataParser2(), requestCallback);
        } else {
            RequestApi.tipSearchKey(keyword, requestCallback);

        }
    }

    private void showTips() {
        if (tipPopup != null) {
            // Anchors the popup directly below lineView with no offset.
            tipPopup.showAsDropDown(lineView, 0, 0);
        }
    }

    @NonNull
    private void initTipPopup() {
        tipPopup = new PopupWindow(this);
        tipPopup.setBackgroundDrawable(null);
        // INPUT_METHOD_NEEDED keeps the soft keyboard usable while the popup is open, so the user
        // can go on typing.
        tipPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 设置seartipPopup
        tipPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tipPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 附属View  即listview
        View view = View.inflate(this, R.layout.search_tip2, null);
        tipListView1 = (ListView) view.findViewById(R.id.Nlv_serarch_tip1);
        tipListView2 = (ListView) view.findViewById(R.id.Nlv_serarch_tip2);
        tipStoreAdapter = new SearchTipAdapter(this, searchType, searchDao, storeInfos);
        // The second adapter receives both shared lists, the store list and the other list.
        tipOtherAdapter = new SearchOtherTipAdapter(this, searchType, searchDao, storeInfos, otherInfos);
        tipListView1.setAdapter(tipStoreAdapter);
        tipListView2.setAdapter(tipOtherAdapter);
        tipPopup.setContentView(view);
        tipPopup.setAnimationStyle(R.style.popwin_anim_search_style);

        //动态改变popupwindow的高度
        KeyboardUtil.addKeyboardListener(SearchActivity2.this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void onKeyboardChanged(int behindY, final boolean add) {
                // The popup fills the space between the divider and the keyboard. For example,
                // screen 1920, lineView top 300, keyboard value 800 and status bar 60 give 1920 −
                // 300 − 800 − 60 − 4 = 756 px.
                if (add) {
                    int finalY = DeviceInfo.getScreenHeight() - lineView.getTop() - behindY - DeviceInfo.getStatusBarHeight(SearchActivity2.this)-4;
                    //获取当前界面可视部分
                    Rect r = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    //获取屏幕的高度
                    screenHeight = getWindow().getDecorView().getRootView().getHeight();
                    //此处就是用来获取键盘的高度的，在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                    heightDifference = screenHeight - r.bottom;
                    Logger.logInfo("lyy"," heightDifference "+heightDifference +"  screenHeight "+ screenHeight );
                    tipPopup.setHeight(finalY);
                } else {
                    // When the keyboard closes, the popup is dismissed only if the input is blank.
                    // Otherwise the suggestions stay visible.
                    if (searchInput.getText().toString().trim().equals("")) {
                        tipPopup.dismiss();
                    }
                }
            }
        });
    }

    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A fresh Message is needed for each post, because a posted Message cannot be sent
            // again.
            Message message = Message.obtain();
            message.what = searchMessage;
            keyword = s.toString();
            if (keyword.length() > 0) {
                cancelButton.setText("搜索");
                // Removing the pending message before posting again debounces typing. For example,
                // typing "a" at 0 ms and "ab" at 100 ms cancels the first load, so one load runs
                // at 300 ms with keyword "ab".
                handler.removeMessages(searchMessage);
                handler.sendMessageDelayed(message, 200);
            } else {
                // Clearing the text cancels any pending load and hides the popup. A response
                // already in flight can still reopen it.
                handler.removeMessages(searchMessage);
                tipPopup.dismiss();
                cancelButton.setText("取消");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private List<HotSearchData.HotSearchWord> hotSearchWords = new ArrayList<>();
    private TextView hotTitleView;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search_cancel:
                // The button's own label records its mode. The watcher sets it to the cancel label
                // when the input is empty and to the search label otherwise.
                if (cancelButton.getText().equals("取消")) {
                    finish();
                } else {
                    // The text is used untrimmed; blank text only shows a toast, as on the Enter path.
                    String trim = searchInput.getText().toString();
                    if (TextUtils.isEmpty(StringUtil.trim(trim))) {
                        ToastUtil2.showToast(SearchActivity2.this, "请输入要搜索的内容");
                        break;
                    }
                    // Uses the same clear-then-insert rule as the Enter path, with an empty uri.
                    // The history is cleared only if the name query returns at least one row.
                    exists = searchDao.isExist(trim);
                    if (exists) {
                        List<SearchInfo> info = searchDao.queryName(trim);
                        if (info.size() >= 1) {
                            searchDao.cleargoodsName(trim);
                        }
                        searchDao.insert(searchType, trim, "");
                    } else {
                        searchDao.insert(searchType, trim, "");
                    }

                    Intent intent = new Intent(SearchActivity2.this, IndexSearchActivity2.class);
                    Logger.logError("lyy", " KEYWORD goodsName  " + trim);
                    intent.putExtra("keyword", trim);
                    intent.putExtra("type", searchType);
                    startActivity(intent);
                }
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_search_delete:
                if (searchDao != null) {
                    // Wipes the stored history and hands the re-queried result to the existing
                    // adapter before hiding the section.
                    searchDao.clearall();
                    historyList = searchDao.queryalls();
                    historyAdapter.setList(historyList);
                    historyContainer.setVisibility(View.GONE);
                }
                break;
            // A tap on the input with text in it schedules a debounced suggestion load, the same
            // way a text change does.
            case R.id.et_search_input:
                Message message = Message.obtain();
                message.what = searchMessage;
                keyword = searchInput.getText().toString();
                if (keyword.length() > 0) {
                    cancelButton.setText("搜索");
                    handler.removeMessages(searchMessage);
                    handler.sendMessageDelayed(message, 200);
                } else {
                    cancelButton.setText("取消");
                }
                // Attaches another SearchTextWatcher on every tap, in addition to the one added in
                // initView.
                searchInput.addTextChangedListener(new SearchTextWatcher());
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a delayed search or suggestion load
        // cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
        // Cleared after dismissal, so later suggestion callbacks see null and skip their
        // showAsDropDown calls.
        tipPopup = null;
    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int status, com.telveno.android.data.app.Result<?> result) {
        LoadingDialog.hide();
        // Only request code 0, the recommendation load, is handled here. Other codes just hide the
        // loading dialog.
        switch (requestCode) {
            case 0:
                SearchData2 data = (SearchData2) result.getData();
                if (data != null) {
                    hotSearchList = data.getHot_search();
                    search_keyword = data.getSearch_keyword();
                    recommendAds = data.getRecommend_ads();
                    recommendProducts = data.getRecommend_products();

                    // 显示热门搜索Tag !!!
                    if (hotSearchList != null) {
                        // Each hot tag captures its index in finalI, so a tap reads the uri and
                        // keyword of the entry it was built from.
                        for (int i=0; i<hotSearchList.size(); i++) {
                            final String keyword = hotSearchList.get(i).getKeyword();
                            final TextView textView = (TextView) View.inflate(SearchActivity2.this, R.layout.search_item_hot2, null);
                            textView.setText(keyword);
                            SearchActivity2.this.index = i;
                            hotViews.add(textView);
                            LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            ps.setMargins(0, 0, 20, 20);
                            textView.setLayoutParams(ps);
                            typeFlowLayout.addView(textView);
                            final int finalI = i;
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Product searches hand the tag's uri and keyword to
                                    // UrlManager. Article and video searches open
                                    // IndexSearchActivity2 directly with the keyword, without
                                    // writing to history.
                                    if (!ARTICLE_TYPE.equals(searchType) && !TYPE_VIDEO.equals(searchType)) {  // 其他
                                        Logger.logInfo("lyy", "  else url ");
                                        UrlManager.getInstance().handlerUrlDataWebView(hotSearchList.get(finalI).getUri(), hotSearchList.get(finalI).getKeyword());
                                    } else {  // 文章、视频
                                        Logger.logInfo("lyy", "  if url ");
                                        Activity currentActivity = AppManager.getInstance().currentActivity();
                                        if (currentActivity != null) {
                                            Intent intent = new Intent(currentActivity, IndexSearchActivity2.class);
                                            LoadingDialogUtil.showToast(SearchActivity2.this, "mType_goods  " + searchType + "  i  " + finalI);
                                            intent.putExtra("keyword", hotSearchList.get(finalI).getKeyword());
                                            intent.putExtra("type", searchType);
                                            currentActivity.startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    // 显示推荐广告页 !!!
                    if (recommendAds != null) {
                        // Every pass writes to the same adImageView. With several ads, the last
                        // ad's url and name remain set on the view.
                        for (int i = 0; i < recommendAds.size(); i++) {
                            String ad_link = recommendAds.get(i).getAd_link();
                            adImageView.setUrl(recommendAds.get(i).getAd_link());
                            adImageView.setData(recommendAds.get(i).getAd_name());
                            ImageLoader.getInstance().displayImage(
                                    recommendAds.get(i).getAd_code(), adImageView,
                                    DisplayOptions.displayOptionsBasic);
                        }
                    } else {
                        // The ad view is hidden only when the list is null. An empty list leaves
                        // it visible.
                        adImageView.setVisibility(View.GONE);
                    }

                    // 搜索关键字 !!!
                    if (search_keyword != null && !search_keyword.isEmpty()) {
                        // The first server keyword replaces the input hint, including the hint set
                        // for article and video searches in initView.
                        searchInput.setHint(search_keyword.get(0));
                    }

                    // 显示推荐商品 !!!
                    if (recommendProducts != null) {
                        recommendProductAdapter = new RecommendProductAdapter(this, recommendProducts);
                        recommendGrid.setAdapter(recommendProductAdapter);
                    }

                    // 处理历史记录 !!!
                    // 数据库查询历史记录
                    historyList = searchDao.queryalls();
                    if (historyList != null && historyList.size() > 0) {  // 有历史记录,加载历史记录
                        historyContainer.setVisibility(View.VISIBLE);
                        historyAdapter = new SearchHistoryAdapter(this, historyList);
                        historyGrid.setAdapter(historyAdapter);
                        Logger.logInfo("lyy", "  oncrete 数据库查询  = " + historyList.toString());
                    }

                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // On failure the screen keeps its initial state: no tags, no hint change, no products and
        // history still hidden.
        LoadingDialog.hide();
    }
}
