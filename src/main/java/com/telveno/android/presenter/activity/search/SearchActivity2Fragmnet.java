/*
 * Runs the search landing screen: it fetches recommendation data (hot words, an ad, recommended
 * products and a hint keyword), shows local search history from SearchDao, and while the user
 * types it shows suggestion lists fetched after a short delay. The intent extra "type" is stored
 * in searchType and chooses the dark styling, the suggestion endpoint and what a hot-word tap
 * does. Text changes and taps on the input post a delayed message to messageHandler, which calls
 * requestTips; that method reads the shared searchKeyword field when the message fires. The Enter
 * key, the right-hand button and a history tap each submit a keyword. Submitting re-inserts the
 * keyword into SearchDao and starts IndexSearchActivity2 with "keyword" and "type" extras.
 * Recommendation results go to this activity's own RequestListener methods under request id 0,
 * while suggestion results go to a separate lazily built listener.
 */
package com.telveno.android.presenter.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.KeyboardUtil;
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
 * 搜索首页
 */
public class SearchActivity2Fragmnet extends BaseActivity implements   View.OnClickListener, RequestListener{
    /**
     * searchType is compared with TYPE_ARTICLE and TYPE_VIDEO to pick the dark theme, the hot-word
     * flag (1 instead of 0), the getproductkey suggestion endpoint and direct keyword search on
     * hot-word taps. Any other value, null included, takes the default branches.
     */
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_SEARCH = "search";
    /**
     * Read from the "type" intent extra in onCreate and may be null. It is passed on unchanged to
     * SearchDao.insert, the suggestion adapters and every IndexSearchActivity2 intent.
     */
    private String searchType;
    private EditText searchInput;
    private Button cancelButton;
    private ListView tipListView;
    private GridView historyGridView;
    private LinearLayout historyContainer;
    private SearchTipFlagshipAdapter listAdapter;
    private View lineView;
    private ImageButton backButton;
    private String searchText;
    private int index = 0;
    private UrlImageView adImageView;
    private List<SearchData2.HotSearchBean> hotSearchList;
    private List<SearchData2.RecommendAdsBean> recommendAds;
    private GridView recommendGridView;
    private SearchDao searchDao;
    private Button clearHistoryButton;
    /**
     * These three lists are created once and reused for every suggestion response. They are
     * cleared at the start of each successful tip response, and the tip adapters receive these
     * same list instances.
     */
    private List<TipSearchData.KeywordsEntity> tipKeywordList = new ArrayList<>() ;
    private List<TipSearchData2.StoreInfoBean> storeInfoList = new ArrayList<>() ;
    private List<TipSearchData2.OtherInfoBean> otherInfoList = new ArrayList<>() ;
    private List<SearchData2.RecommendProductsBean> recommendProducts;
    private RecommendProductAdapter recommendProductAdapter;
    private ImageView deleteImage;
    private List<String> search_keyword;
    private GridView hotSearchGridView;
    private HotSearchAdapter hotSearchAdapter;
    private LinearLayout topLayout;
    private FlowLayout hotFlowLayout;
    private LinearLayout historyLayout;
    private LinearLayout emptyLayout;
    private LinearLayout recommendLayout;
    private PopupWindow tipPopupWindow;
    private TextView hotTitleView;
    private RelativeLayout recommendRelativeLayout;

    private SearchHistoryAdapter historyAdapter;
    private List<SearchInfo> historyList;
    /**
     * Holds the result of the most recent SearchDao.isExist call. Each submit path reads it right
     * after setting it.
     */
    private boolean keywordExists;
    /**
     * Built on the first requestTips call and reused afterwards, so suggestion responses never
     * reach this activity's own onRequestSuccess, whose switch only handles id 0.
     */
    private RequestListener requestListener;

    private Activity activity;
    public static final int REQUEST_SEARCH = 10001;
    /**
     * When this extra is present, initView fills the input with it and switches the button label
     * to "搜索" so the button submits instead of closing.
     */
    public static final String EXTRA_REQUEST_SEARCH = "requestserach";
    /**
     * The text used for suggestion requests. SearchTextWatcher and taps on the input set it,
     * untrimmed, and requestTips reads it when the delayed message fires, so tips reflect the
     * latest text at firing time.
     */
    private String searchKeyword;
    private ListView resultListView;
    private FrameLayout searchResultLayout;
    private ScrollView searchScrollView;
    /**
     * Set from the decor view's visible frame each time the keyboard observer in initTipPopup
     * reports the keyboard as shown.
     */
    private int heightDifference ;
    private int screenHeight;
    /**
     * Message code for a suggestion request. Removing pending messages with this code before each
     * delayed send means only the last keystroke within 200 ms actually triggers requestTips.
     */
    private final int searchMessageWhat = 1000;
    /**
     * Filled by requestHotWords with addAll, so entries accumulate across calls.
     */
    private List<HotSearchData.HotSearchWord> hotSearchWords = new ArrayList<>();
    /**
     * Dispatches on msg.what: 1 submits the current input text, and any other code, including
     * searchMessageWhat, fetches suggestions. The no-argument Handler binds to the thread that
     * builds the activity, so handleMessage runs on the UI thread and may touch views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.logInfo("lc","msg.what-----"+msg.what);
            // Reached only from the Enter-key listener, 200 ms after the key-down event.
            if(msg.what == 1){
                String keyword = searchInput.getText().toString();
                // Blank or whitespace-only input shows a centred toast and neither records history
                // nor navigates.
                if (TextUtils.isEmpty(StringUtil.trim(keyword))) {
                    ToastUtil2.showCenterToast(SearchActivity2Fragmnet.this, "请输入要搜索的内容");
                } else {
                    // For a keyword already in history, the name from each matching record is
                    // passed to cleargoodsName before a fresh insert with an empty uri. Both
                    // branches end in the same insert, so the keyword is always written again.
                    keywordExists = searchDao.isExist(keyword);
                    if (keywordExists) {
                        List<SearchInfo> searchInfos = searchDao.queryName(keyword);
                        for (SearchInfo searchInfo : searchInfos) {
                            String goodsName = searchInfo.getGoods_name();
                            searchDao.cleargoodsName(goodsName);
                        }
                        searchDao.insert(searchType, keyword, "");
                    } else {
                        searchDao.insert(searchType, keyword, "");
                    }
                    // Uses AppManager's current activity as the intent's context rather than this
                    // instance.
                    Intent intentd = new Intent(AppManager.getInstance().currentActivity(), IndexSearchActivity2.class);
                    intentd.putExtra("keyword", keyword);
                    intentd.putExtra("type", searchType);
                    startActivity(intentd);
                }
            }else {
                requestTips();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // searchType must be read before initView, which styles the screen by type. searchDao must
        // exist before initData, because the recommendation response reads history through it.
        setContentView(R.layout.activity_search2_fragmet);

        searchType = getIntent().getStringExtra("type");

        searchDao = new SearchDao(this);

        initView();
        initData();
    }


    /**
     * Runs when the user returns to this screen, for example from IndexSearchActivity2, where
     * submissions have already changed the history table. It creates a new SearchDao and
     * re-queries all records. An empty result leaves the container's visibility as it was.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        searchDao = new SearchDao(this);
        historyList = searchDao.queryalls();
        if (historyList != null && historyList.size() > 0) {
            // historyAdapter is created in onRequestSuccess only when history had records at that
            // time. If it does not exist yet, this branch creates it and attaches it to the grid.
            if (historyAdapter != null) {
                historyContainer.setVisibility(View.VISIBLE);
                Logger.logInfo("lyy","  historyAdapter!= null  数据库查询  = "+historyList.toString());
                historyAdapter.setList(historyList);
            } else {
                Logger.logInfo("lyy","  historyAdapter = = null  else  数据库查询  = "+historyList.toString());
                historyContainer.setVisibility(View.VISIBLE);
                historyAdapter = new SearchHistoryAdapter(this, historyList);
                historyGridView.setAdapter(historyAdapter) ;
            }
            Logger.logInfo("lyy","  onResume 数据库查询  = "+historyList.toString());
        }
    }

    //相关绑定信息
    private void initView() {
        InputMethodManager imm = (InputMethodManager) SearchActivity2Fragmnet.this.getSystemService(INPUT_METHOD_SERVICE);
        // searchResultLayout holds the suggestion lists and searchScrollView holds the landing
        // content. The code keeps one of them VISIBLE and the other GONE at any time.
        searchResultLayout = (FrameLayout)findViewById(R.id.lv_serch);
        storeTipList = (ListView) findViewById(R.id.Nlv_serarch_tip1);
        otherTipList = (ListView)findViewById(R.id.Nlv_serarch_tip2);
        searchScrollView = (ScrollView) findViewById(R.id.sv_serch);
        searchInput = (EditText) findViewById(R.id.et_search_input);
        cancelButton = (Button) findViewById(R.id.btn_search_cancel);
        backButton = (ImageButton) findViewById(R.id.ib_back);
        historyLayout = (LinearLayout) findViewById(R.id.ll_search_history);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_search_isnull);
        // Uses the same id as historyLayout, so both fields point to the one history view; this
        // one is the field the rest of the class shows and hides.
        historyContainer = (LinearLayout) findViewById(R.id.ll_search_history);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_search_recommend);
        recommendRelativeLayout = (RelativeLayout) findViewById(R.id.rl_search_recommend);
        deleteImage = (ImageView) findViewById(R.id.iv_search_delete);
        adImageView = (UrlImageView) findViewById(R.id.iv_search_bulid);
        recommendGridView = (GridView) findViewById(R.id.gv_search_recommend);
        hotFlowLayout = (FlowLayout) findViewById(R.id.fl_searcl_type);
        historyGridView = (GridView)findViewById(R.id.gv_search_history);
        clearHistoryButton = (Button) findViewById(R.id.btn_search_clear_history);
        topLayout = (LinearLayout) findViewById(R.id.ll_search_top);
        lineView = findViewById(R.id.view_search_line);
        View viewTop = findViewById(R.id.rl_home_search);
        hotTitleView = (TextView) findViewById(R.id.tv_search_hot);
        View viewContent = findViewById(R.id.ll_content);

        backButton.setOnClickListener(this);
        deleteImage.setOnClickListener(this);


        // History stays hidden until a SearchDao query returns at least one record.
        historyContainer.setVisibility(View.GONE);
        // Article and video searches get light grey text on dark backgrounds plus a blurred
        // background image.
        if (TYPE_ARTICLE.equals(searchType) || TYPE_VIDEO.equals(searchType)) {
            searchInput.setTextColor(Color.rgb(215,215,215));
            topLayout.setBackgroundColor(DimenUtils.getColor(R.color.black));
            viewTop.setBackgroundColor(Color.rgb(85, 85, 85));
            searchInput.setHint("搜素商品");
            hotTitleView.setTextColor(DimenUtils.getColor(R.color.white));
            hotTitleView.setBackgroundColor(Color.rgb(85, 85, 85));
            cancelButton.setTextColor(DimenUtils.getColor(R.color.white));

            // Loads the bundled asset synchronously through ImageLoader and recompresses it. It
            // then applies StackBlur with radius 100 and sets the result as the background of the
            // content view.
            Bitmap bitmap = ImageUtil.recompressBitmap(ImageLoader.getInstance().loadImageSync("assets://img/updateversion_bg.png"));
            bitmap = net.qiujuer.genius.blur.StackBlur.blur(bitmap, 100, true);
            Drawable drawable = new BitmapDrawable(bitmap);
            viewContent.setBackgroundDrawable(drawable);
        }

        // The prefill happens before SearchTextWatcher is added at the end of this method, so
        // setting the text requests no suggestions. searchKeyword is therefore assigned by hand
        // here.
        String requestContent = getIntent().getStringExtra(EXTRA_REQUEST_SEARCH);
        if (requestContent != null) {
            searchInput.setText(requestContent);
            cancelButton.setText("搜索");
            searchKeyword = requestContent;
        }
        cancelButton.setOnClickListener(this);


        //推荐商品的点击事件
        recommendGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (recommendProducts != null) {
                    //点击跳转到商品详情
                    startActivityForResult(new Intent(SearchActivity2Fragmnet.this, NewGoodDetailsActivity.class).putExtra("id", recommendProducts.get(position).getProduct_id()), 101);
                }
            }
        });
        // Re-queries every history record and takes the clicked position from that list. This
        // relies on queryalls returning records in the same order as the adapter's list. The
        // chosen name is then re-inserted with its stored uri and searched.
        historyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (searchDao != null) {
                    List<SearchInfo> historySearchInfos = searchDao.queryalls();
                    String goodsName = historySearchInfos.get(position).getGoods_name();

                    keywordExists = searchDao.isExist(goodsName);
                    if (keywordExists) {
                        List<SearchInfo> searchInfos = searchDao.queryName(goodsName);
                        if (searchInfos.size() >= 1) {
                            searchDao.cleargoodsName(goodsName);
                        }
                        searchDao.insert(searchType,goodsName,historySearchInfos.get(position).getUri()) ;
                    } else {
                        searchDao.insert(searchType,goodsName,historySearchInfos.get(position).getUri()) ;
                    }
                    //关键字不为空，转入搜索页面
                    Intent intent = new Intent(SearchActivity2Fragmnet.this, IndexSearchActivity2.class);
                    intent.putExtra("keyword", goodsName);
                    intent.putExtra("type", searchType);
                    startActivity(intent);
                }

            }
        });
        searchInput.addTextChangedListener(new SearchTextWatcher());
        searchInput.setOnClickListener(this);
        // Empty placeholder check; it leaves the input untouched whatever its content.
        if (searchInput.getText().toString().trim().equals("")) {
        }
        //针对回车键进行软键盘隐藏
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the focused view's window token, then queues a
                    // what=1 submit message 200 ms later through messageHandler.
                    imm.hideSoftInputFromWindow(SearchActivity2Fragmnet.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    Message message = Message.obtain();
                    message.what = 1;
                    messageHandler.sendMessageDelayed(message,200);

                    Logger.logInfo("lc","执行了软键盘 搜索");
                }
                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });

    }
    /**
     * Runs only the recommendation request. History display depends on its success callback.
     */
    private void initData(){
        requestRecommendList();
    }

    /**
     * 推荐商品
     */
    public void requestRecommendList() {
        RequestParameterFactory parameterFactory = RequestParameterFactory.getInstance();
        // Request id 0 routes the response to case 0 of onRequestSuccess. Because this activity is
        // the listener, onRequestStart shows the loading dialog.
        RequestManager.getInstance().request(0, "post", "rpcsearchnew/get_recommend_list", parameterFactory.commonOnlyV(), new SearchDataParser2(), this);
    }


    /**
     * Requests hot words with flag 1 for article or video searches and 0 otherwise. On success it
     * appends the words to hotSearchWords and then walks the whole accumulated list. For each word
     * it adds an inflated TextView to hotFlowLayout with 20 px right and bottom margins.
     */
    public void requestHotWords(){
        RequestApi.loadHotSearch(TYPE_ARTICLE.equals(searchType)||TYPE_VIDEO.equals(searchType)?1:0, new RequestListener() {
            @Override
            public void onRequestStart(int what) {
            }

            @Override
            public void onRequestSuccess(int what, int responseCode, Result<?> result) {
                if (result.getData() != null) {
                    List<HotSearchData.HotSearchWord> hotSearch = ((HotSearchData)result.getData()).getHot_search();
                    if (hotSearch != null) {
                        hotSearchWords.addAll(hotSearch);
                        for (int i = 0; i < hotSearchWords.size(); i++) {
                            String hotWord = hotSearchWords.get(i).getKeyword();
                            TextView  hotTextView = (TextView) View.inflate(SearchActivity2Fragmnet.this, R.layout.search_item_hot2, null);
                            hotTextView.setText(hotWord);
                            index = i;

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0,0,20,20);
                            hotTextView.setLayoutParams(params);

                            hotFlowLayout.addView(hotTextView);
                        }
                    }
                }
            }

            @Override
            public void onRequestError(int what, Throwable exception) {

            }
        });
    }
    /**
     * The listener shows the loading dialog on start and hides it on success or error. On success
     * it empties all three tip lists, refills the store and other lists from the TipSearchData2
     * response, and sets new adapters on storeTipList and otherTipList. Article and video searches
     * use request id 3, a GET to rpcsearch/getproductkey with searchKeyword. Other types go
     * through RequestApi.tipSearchKey.
     */
    private void requestTips() {
        if (requestListener == null) {
            requestListener = new RequestListener() {
                @Override
                public void onRequestStart(int what) {
                    LoadingDialog.show();
                }

                @Override
                public void onRequestSuccess(int what, int responseCode, Result<?> result) {
                    LoadingDialog.hide();
                    tipKeywordList.clear();
                    storeInfoList.clear();
                    otherInfoList.clear();
                    if (storeInfoList != null) {
                        // A response with no data or no store_info leaves storeInfoList empty and
                        // keeps the previous adapter, which still holds this same, now-cleared
                        // list.
                        if (result.getData() != null&&((TipSearchData2)result.getData()).getStore_info() != null) {
                            storeInfoList.addAll(((TipSearchData2)result.getData()).getStore_info()) ;
                            if(tipPopupWindow != null && !tipPopupWindow.isShowing()){
                            }
                           storeTipAdapter = new SearchTipAdapter(SearchActivity2Fragmnet.this,searchType,searchDao,storeInfoList);
                           storeTipList.setAdapter(storeTipAdapter);
                            storeTipAdapter.notifyDataSetChanged();
                        }
                    }
                    if (otherInfoList != null) {
                        if (result.getData() != null&&( (TipSearchData2)result.getData()).getOther_info() != null) {
                            otherInfoList.addAll(((TipSearchData2)result.getData()).getOther_info()) ;
                            if(tipPopupWindow != null && !tipPopupWindow.isShowing()){
                            }
                            // The other-info adapter is given storeInfoList as well as
                            // otherInfoList.
                            otherTipAdapter = new SearchOtherTipAdapter(SearchActivity2Fragmnet.this,searchType,searchDao,storeInfoList,otherInfoList);
                            otherTipList.setAdapter(otherTipAdapter);
                            otherTipAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onRequestError(int what, Throwable exception) {
                    // On failure the lists keep the previous response's entries, because they are
                    // cleared only on success.
                    LoadingDialog.hide();
                }
            };
        }
        if (TYPE_ARTICLE.equals(searchType) || TYPE_VIDEO.equals(searchType)) {
            RequestManager.getInstance().request(3, "get", "rpcsearch/getproductkey", RequestParameterFactory.getInstance().withSearch(searchKeyword), new TipSearchDataParser2(), requestListener);
        } else {
            RequestApi.tipSearchKey(searchKeyword, requestListener);
        }
    }

    private void resetTips() {
    }


    /**
     * 创建联想搜索PopupWindow
     */
    @NonNull
    private void initTipPopup() {
        // Builds a full-width, content-height popup with no background drawable and the search
        // animation style, using the search_tip2 layout as its content. It points both tip
        // ListViews at fresh adapters over the shared lists and registers a keyboard observer.
        tipPopupWindow = new PopupWindow(this);
        tipPopupWindow.setBackgroundDrawable(null);
        tipPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        tipPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tipPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View contentView = View.inflate(this, R.layout.search_tip2, null);

        storeTipAdapter = new SearchTipAdapter(this,searchType,searchDao,storeInfoList);
        otherTipAdapter = new SearchOtherTipAdapter(this,searchType,searchDao,storeInfoList,otherInfoList);
        storeTipList.setAdapter(storeTipAdapter);
        otherTipList.setAdapter(otherTipAdapter);

        tipPopupWindow.setContentView(contentView);
        tipPopupWindow.setAnimationStyle(R.style.popwin_anim_search_style);


        KeyboardUtil.observeKeyboard(SearchActivity2Fragmnet.this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void onKeyboardChanged(int keyboardHeight, boolean isShow) {
                if (isShow) {
                    // The keyboard height is the root view height minus the bottom of the visible
                    // frame. For example, a root of 1920 px and r.bottom of 1100 px give
                    // heightDifference = 820.
                    int clientHeight = DeviceInfo.getScreenHeight() - lineView.getTop() - keyboardHeight - DeviceInfo.getStatusBarHeight(SearchActivity2Fragmnet.this) - 4;

                    Rect r = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                    // 获取屏幕的高度
                    screenHeight =  getWindow().getDecorView().getRootView().getHeight();

                    // 计算软键盘的高度
                    heightDifference = screenHeight - r.bottom;

                    Logger.logInfo("lyy", " heightDifference " + heightDifference + "  screenHeight " + screenHeight);
                } else if (searchInput.getText().toString().trim().equals("")) {
                    // 输入框为空时显示搜索首页内容
                    searchResultLayout.setVisibility(View.GONE);
                    searchScrollView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Assigned in initView, and the adapters are replaced on each successful tip response.
     */
    private ListView storeTipList;
    private ListView otherTipList;
    private SearchTipAdapter storeTipAdapter;
    private SearchOtherTipAdapter otherTipAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the input with text already in it shows the suggestion area and schedules a
            // tip request. With no text it restores the landing content and sets the button back
            // to "取消".
            case R.id.et_search_input:

                Message message = Message.obtain();
                message.what = searchMessageWhat;

                searchKeyword = searchInput.getText().toString();
                //关键字不为空，显示联想搜索结果
                if (searchKeyword.length() > 0) {
                    searchScrollView.setVisibility(View.GONE);
                    searchResultLayout.setVisibility(View.VISIBLE);
                    cancelButton.setText("搜索");

                    // Clears any pending tip request first, so repeated taps within 200 ms lead to
                    // a single request.
                    messageHandler.removeMessages(searchMessageWhat);
                    messageHandler.sendMessageDelayed(message,200);
                } else {
                    searchScrollView.setVisibility(View.VISIBLE);
                    searchResultLayout.setVisibility(View.GONE);
                    cancelButton.setText("取消");
                }
                break;
            case R.id.btn_search_cancel:
                // The button label acts as the mode flag: "取消" closes the screen, and any other
                // label submits the input text.
                if (cancelButton.getText().equals("取消")) {
                    finish();
                } else {

                    String goodsName = searchInput.getText().toString();
                    if (TextUtils.isEmpty(StringUtil.trim(goodsName))) {
                        ToastUtil2.showCenterToast(this, "请输入要搜索的内容");
                        break;
                    }

                    // Same history update as the Enter-key path. The keyword is re-inserted with
                    // an empty uri after any existing record has been passed to cleargoodsName.
                    keywordExists = searchDao.isExist(goodsName);
                    if (keywordExists) {
                        List<SearchInfo> searchInfos = searchDao.queryName(goodsName);
                        if (searchInfos.size() >= 1) {
                            searchDao.cleargoodsName(goodsName);
                        }
                        searchDao.insert(searchType, goodsName, "");
                    } else {
                        searchDao.insert(searchType, goodsName, "");
                    }
                    Intent intent = new Intent(this, IndexSearchActivity2.class);
                    Logger.logError("lyy", " KEYWORD goodsName  " + goodsName);
                    intent.putExtra("keyword", goodsName);
                    intent.putExtra("type", searchType);
                    startActivity(intent);
                }
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_search_delete:
                // Clears every history record, hands the re-queried list to the adapter and hides
                // the history section.
                if (searchDao != null) {
                    searchDao.clearall();
                    historyList = searchDao.queryalls();
                    historyAdapter.setList(historyList);
                    historyContainer.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestStart(int what) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int what, int responseCode, Result<?> result) {
        LoadingDialog.hide();
        switch (what) {
            case 0:
                SearchData2 searchData = (SearchData2)result.getData();
                if (searchData != null) {
                    hotSearchList = searchData.getHot_search();// 热门搜索
                    search_keyword = searchData.getSearch_keyword();
                    recommendAds = searchData.getRecommend_ads();// 广告位
                    recommendProducts = searchData.getRecommend_products();// 推荐商品

                    //为热搜添加字符
                    if(hotSearchList != null){
                        // Each hot word becomes a TextView stored in hotTextViews and added to
                        // hotFlowLayout. position is a final copy of i so each click listener
                        // looks up its own entry.
                        for(int i = 0;i<hotSearchList.size();i++){
                            String hotWord = hotSearchList.get(i).getKeyword();
                            TextView  hotTextView = (TextView) View.inflate(SearchActivity2Fragmnet.this, R.layout.search_item_hot2, null);
                            hotTextView.setText(hotWord);
                            index = i;

                            hotTextViews.add(hotTextView);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0,0,20,20);
                            hotTextView.setLayoutParams(params);

                            hotFlowLayout.addView(hotTextView) ;

                            final  int position = i;
                            hotTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //　文章和视频跳转搜索页，其他的进行webview页面的跳转
                                    if(TYPE_ARTICLE.equals(searchType) || TYPE_VIDEO.equals(searchType)){
                                        Logger.logInfo("lyy","  if url ");
                                        Activity activity = AppManager.getInstance().currentActivity();
                                        if (activity != null) {
                                            Intent intentd = new Intent(activity, IndexSearchActivity2.class);
                                            LoadingDialogUtil.showToast(SearchActivity2Fragmnet.this,"mType_goods  "+searchType+"  i  "+position);
                                            intentd.putExtra("keyword", hotSearchList.get(position).getKeyword());
                                            intentd.putExtra("type", searchType);
                                            activity.startActivity(intentd);
                                        }

                                    }else {
                                        Logger.logInfo("lyy","  else url ");
                                        UrlManager.getInstance().handlerUrlDataWebView(hotSearchList.get(position).getUri(),hotSearchList.get(position).getKeyword());
                                    }
                                }
                            });
                        }

                    }




                    // Every iteration overwrites the same adImageView's link and name and starts
                    // another image load, so the last entry's values remain. For example, with
                    // three ads the third ad's link and name are left on the view.
                    if (recommendAds != null) {
                        for (int i = 0; i < recommendAds.size(); i++) {
                            String ad_link = recommendAds.get(i).getAd_link();
                            adImageView.setUrl(recommendAds.get(i).getAd_link());
                            adImageView.setData(recommendAds.get(i).getAd_name());
                            ImageLoader.getInstance().displayImage(recommendAds.get(i).getAd_code(), adImageView, DisplayOptions.displayOptionsBasic);
                        }
                    } else {
                        adImageView.setVisibility(View.GONE);
                    }
                    // 搜索框提示词设置
                    if (search_keyword != null && !search_keyword.isEmpty()) {
                        // Only the first server keyword is used as the input hint.
                        searchInput.setHint(search_keyword.get(0));
                    }
                    // 推荐商品刷新
                    if (recommendProducts != null) {
                        recommendProductAdapter = new RecommendProductAdapter(this, recommendProducts);
                        recommendGridView.setAdapter(recommendProductAdapter);
                        recommendProductAdapter.notifyDataSetChanged();
                    }
                    // History is first loaded here, so on a fresh start it appears only after the
                    // recommendation request succeeds. onRestart covers later returns to the
                    // screen.
                    historyList = searchDao.queryalls();
                    // 历史搜索的刷新
                    if (historyList != null && historyList.size() > 0) {
                        historyContainer.setVisibility(View.VISIBLE);

                        historyAdapter = new SearchHistoryAdapter(this, historyList);
                        historyGridView.setAdapter(historyAdapter);
                        Logger.logInfo("lyy","  oncrete 数据库查询  = "+historyList.toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only hides the dialog. With no successful id 0 response, the history section stays hidden
     * until onRestart.
     */
    @Override
    public void onRequestError(int what, Throwable exception) {
        LoadingDialog.hide();
    }

    /**
     * Collects every hot-word TextView added in onRequestSuccess.
     */
    List<TextView> hotTextViews = new ArrayList<>();

    //控件输入文本的监听
    class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Message message = Message.obtain();
            message.what = searchMessageWhat;

            searchKeyword = s.toString();
            String text = searchInput.getText().toString().trim();
            if (searchKeyword.length() > 0&&!lastSearchText.equals(text)) {
                searchScrollView.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.VISIBLE);
                cancelButton.setText("搜索");

                messageHandler.removeMessages(searchMessageWhat);
                messageHandler.sendMessageDelayed(message,200);

                lastSearchText = text;
            } else {
                searchScrollView.setVisibility(View.VISIBLE);
                searchResultLayout.setVisibility(View.GONE);
                // The label becomes "搜索" whenever trimmed text exists, even when no new request
                // was scheduled, so the button can still submit.
                cancelButton.setText(text.length() > 0 ? "搜索" : "取消");
            }


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!searchInput.getText().toString().trim().equals("")) {
                searchScrollView.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.VISIBLE);
            }else {
                searchScrollView.setVisibility(View.VISIBLE);
                searchResultLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updated only when a tip request is scheduled and never reset on clearing. Retyping the exact
     * text of the last request therefore does not schedule another.
     */
    private String lastSearchText = "";
}
