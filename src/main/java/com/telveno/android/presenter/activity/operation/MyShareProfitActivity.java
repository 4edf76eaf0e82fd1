/*
 * Shows the user's share-earnings summary, a list of goods, share buttons and a QR code for the
 * share link. initData posts the "rpccps/user_cps_index" request. onRequestSuccess stores the
 * reply in shareProfitData and fills the amount fields with decimals cut off. It then sets whether
 * withdrawal is allowed, starts writing a QR image file on a background thread, and posts a
 * handler message that attaches the goods adapter and scrolls to the top. The share and rule click
 * handlers read shareProfitData, and the QR dialog decodes the file at filePath, so both rely on a
 * successful reply having arrived first.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.ShareProfitData;
import com.telveno.android.model.operation.ShareProfitParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.ShareProfitAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享赚钱页面
 */
public class MyShareProfitActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener {

    /**
     * Request id given to RequestManager and matched in onRequestSuccess.
     */
    private static final int REQUEST_SHARE_PROFIT = 0;
    private ScrollView scrollView;
    private ImageView backButton;
    private TextView ruleView;
    private TextView priceView;
    private RelativeLayout priceSubLayout;
    private TextView priceSubView;
    private TextView accumulatedIncomeView;
    private TextView closingOrderView;
    private TextView accumulatedWithdrawalsView;
    private TextView ruleDesView;
    private RelativeLayout weChatButton;
    private RelativeLayout weChatCircleButton;
    private RelativeLayout sinaButton;
    private RelativeLayout qqButton;
    private RelativeLayout qqZoneButton;
    private RelativeLayout qrCodeButton;
    private RelativeLayout hotLayout;
    private MyListView goodsListView;
    private TextView commitView;

    private Dialog qrCodeDialog;

    /**
     * Holds the last successful reply and stays null until one arrives; while it is null the share
     * and rule handlers do nothing.
     */
    private ShareProfitData shareProfitData;
    /**
     * Replaced by the reply's goods list on each success; onItemClick indexes into it by the
     * clicked position.
     */
    private List<ShareProfitData.Goods_list> goodsList = new ArrayList<>();
    private ShareProfitAdapter goodsAdapter;
    /**
     * Set by updateWithdrawButton from the balance; while false, the commit button does not open
     * the withdrawal screen. It starts as true, so a tap before any reply does open it.
     */
    private boolean canWithdraw = true;
    /**
     * Path of the QR image written by generateQrCodeAsync and read by showQrCodeDialog. A new
     * timestamped name is chosen on every successful reply.
     */
    private String filePath;

    /**
     * Runs after a successful reply. It creates and attaches the goods adapter only the first
     * time, then scrolls the page back to the top.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (goodsAdapter == null) {
                        goodsAdapter = new ShareProfitAdapter(MyShareProfitActivity.this, goodsList);
                        goodsListView.setAdapter(goodsAdapter);
                    }

                    scrollView.smoothScrollTo(0, 0);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share_profit);
        findViews();
        initListener();
        initData();
    }

    /**
     * Requests the summary with the signed common parameters. There is no connectivity check, so a
     * failed call only hides the dialog through onRequestError.
     */
    private void initData() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_SHARE_PROFIT, "post",
                "rpccps/user_cps_index", RequestParameterFactory.getInstance().signedCommonParams(), new ShareProfitParser(), this);
    }

    /**
     * 触发监听事件的管理
     */
    private void initListener() {
        backButton.setOnClickListener(this);
        ruleView.setOnClickListener(this);
        priceSubLayout.setOnClickListener(this);
        ruleDesView.setOnClickListener(this);
        weChatButton.setOnClickListener(this);
        weChatCircleButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);
        commitView.setOnClickListener(this);

        goodsListView.setOnItemClickListener(this);

    }

    /**
     * 加载组件
     */
    private void findViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        backButton = (ImageView) findViewById(R.id.iv_back);
        ruleView = (TextView) findViewById(R.id.tv_rule);
        priceView = (TextView) findViewById(R.id.tv_price);
        priceSubLayout = (RelativeLayout) findViewById(R.id.rl_price_sub);
        priceSubView = (TextView) findViewById(R.id.tv_price_sub);
        accumulatedIncomeView = (TextView) findViewById(R.id.tv_accumulated_income);
        closingOrderView = (TextView) findViewById(R.id.tv_closing_order);
        accumulatedWithdrawalsView = (TextView) findViewById(R.id.tv_accumulated_withdrawals);
        ruleDesView = (TextView) findViewById(R.id.tv_rule_des);
        weChatButton = (RelativeLayout) findViewById(R.id.rl_we_chat);
        weChatCircleButton = (RelativeLayout) findViewById(R.id.rl_wx_circle);
        sinaButton = (RelativeLayout) findViewById(R.id.rl_sina);
        qqButton = (RelativeLayout) findViewById(R.id.rl_qq);
        qqZoneButton = (RelativeLayout) findViewById(R.id.rl_qq_zone);
        qrCodeButton = (RelativeLayout) findViewById(R.id.rl_qr_code);
        hotLayout = (RelativeLayout) findViewById(R.id.rl_hot);
        goodsListView = (MyListView) findViewById(R.id.lv_list);
        commitView = (TextView) findViewById(R.id.tv_commit);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_commit:
                if (canWithdraw) {
                    startActivity(new Intent(this, EarningsWithdrawalsActivity.class));
                }
                break;

            // The rule label and the underlined rule text both open the same rule link in a web
            // view, and only once a reply has arrived.
            case R.id.tv_rule:
                if (shareProfitData != null) {
                    UrlManager.getInstance().handlerUrlDataWebView(shareProfitData.getRule_link(), "分享赚钱规则说明");
                }
                break;

            case R.id.rl_qq:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;

            case R.id.rl_sina:
                shareToPlatform(SHARE_MEDIA.SINA);
                break;

            case R.id.rl_price_sub:
                startActivity(new Intent(this, MyShareProfitListActivity.class));
                break;

            case R.id.tv_rule_des:
                if (shareProfitData != null) {
                    UrlManager.getInstance().handlerUrlDataWebView(shareProfitData.getRule_link(), "分享赚钱规则说明");
                }
                break;

            case R.id.rl_wx_circle:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.rl_we_chat:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.rl_qq_zone:
                shareToPlatform(SHARE_MEDIA.QZONE);
                break;

            case R.id.rl_qr_code:
                showQrCodeDialog();
                break;
        }
    }

    /**
     * Inflates a fresh view on each call but reuses one Dialog instance, replacing its content.
     * The dialog fills the screen and closes on a tap on the background or the close icon.
     */
    private void showQrCodeDialog() {
        View view = View.inflate(this, R.layout.my_share_profit_activity_share_dialog, null);
        if (qrCodeDialog == null) {
            qrCodeDialog = new Dialog(this, R.style.MyDialogStyle);
        }

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        ImageView qrCodeView = (ImageView) view.findViewById(R.id.iv_code);
        ImageView closeButton = (ImageView) view.findViewById(R.id.iv_close);
        // setAlpha takes 0 to 255, so 153 makes the background about 60 percent opaque (153 / 255
        // = 0.6).
        layout.getBackground().setAlpha(153);

        // If the background thread has not finished writing the file, or writing failed,
        // decodeFile yields no bitmap and the image view stays empty.
        qrCodeView.setImageBitmap(BitmapFactory.decodeFile(filePath));

        qrCodeDialog.setContentView(view);
        Window window = qrCodeDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        qrCodeDialog.show();

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrCodeDialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrCodeDialog.dismiss();
            }
        });
    }

    /**
     * Shares a web link card whose title, description and link come from the reply. The reply's
     * share image serves both as the image and as its own thumbnail. Nothing happens before a
     * reply arrives.
     */
    private void shareToPlatform(SHARE_MEDIA share_media) {
        if (shareProfitData == null) {
            return;
        }
        // 分享图片
        UMImage image = new UMImage(this, shareProfitData.getShare_image());
        image.setThumb(image);

        UMWeb web = new UMWeb(shareProfitData.getShare_link());
        web.setTitle(shareProfitData.getShare_title());
        web.setThumb(image);
        web.setDescription(shareProfitData.getShare_content());

        new ShareAction(this).setPlatform(share_media)
                .withMedia(web)
                .share();
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    /**
     * Only an "ok" result changes the screen; any other code just hides the loading dialog.
     */
    @Override
    public void onRequestSuccess(int requestId, int statusCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestId) {
            case REQUEST_SHARE_PROFIT:
                if ("ok".equals(result
                        .getResult_code())) {
                    shareProfitData = (ShareProfitData) result.getData();
                    if (shareProfitData != null) {
                        goodsList = shareProfitData.getGoods_list();
                        if (goodsList != null && goodsList.size() > 0) {
                            hotLayout.setVisibility(View.VISIBLE);
                        }else {
                            hotLayout.setVisibility(View.GONE);
                        }

                        // updateWithdrawButton parses the balance as an integer after cutting
                        // decimals, so it needs a numeric balance string. generateQrCodeAsync must
                        // come after shareProfitData is assigned, because its thread reads the
                        // share link from that field.
                        updateWithdrawButton();
                        generateQrCodeAsync();

                        priceView.setText(stripDecimal(shareProfitData.getBalance()));
                        // The pending total is joined with "" to turn it into a string before
                        // cutting, so a value of 35.5 becomes "35.5" and then "35".
                        priceSubView.setText("预计到账" + stripDecimal("" + shareProfitData.getSoon_account_total()) + "元");
                        accumulatedIncomeView.setText(stripDecimal(shareProfitData.getIncome_total()));
                        closingOrderView.setText(stripDecimal(shareProfitData.getOrder_total()));
                        accumulatedWithdrawalsView.setText(stripDecimal(shareProfitData.getCash_total()));

                        // Html.fromHtml renders the <u> part as underlined text; the whole text
                        // view is clickable and opens the rule link.
                        String desc = "每次最多可获得100元奖励，好友" +
                                "分享给其他人，还会获得更多奖励，上不封顶，<u>" + "详见规则" + "</u>。";
                        ruleDesView.setText(Html.fromHtml(desc));
                    }

                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        LoadingDialog.hide();
    }

    /**
     * Chooses a unique name from the current time, qr_<millis>.jpg, before starting the thread.
     * showQrCodeDialog can therefore read filePath at once, even while the file is still being
     * written. The code is square, with both sides taken from the same dimension resource.
     */
    private void generateQrCodeAsync() {
        filePath = getStorageDirPath(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";

        new Thread(new Runnable() {
            @Override
            public void run() {
                createQrCodeFile(shareProfitData.getShare_link(), DimenUtils.getDimensionPixelSize(R.dimen.size396),
                        DimenUtils.getDimensionPixelSize(R.dimen.size396), filePath);
            }
        }).start();
    }

    /**
     * Allows withdrawal when the whole-number part of the balance is at least 100. For example,
     * "99.99" becomes 99 and disables it, while "100.5" becomes 100 and enables it.
     */
    private void updateWithdrawButton() {
        if (Integer.parseInt(stripDecimal(shareProfitData.getBalance())) >= 100) {
            canWithdraw = true;
            commitView.setText("提现");
            commitView.setBackgroundResource(R.drawable.textview_border_gold_share_8px);
        } else {
            canWithdraw = false;
            commitView.setText("可用收益达到100可提现");
            commitView.setBackgroundResource(R.color.view_divider);
        }
    }

    /**
     * Cuts a number string at its first dot without rounding: "123.45" gives "123" and "0.9" gives
     * "0". A string without a dot is returned unchanged.
     */
    private String stripDecimal(String price) {
        if (price.contains(".")) {
            return price.substring(0, price.indexOf("."));
        } else {
            return price;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The product id is passed under the extra key "id".
        Intent intent = new Intent(this, NewGoodDetailsActivity.class);
        intent.putExtra("id", goodsList.get(position).getProduct_id());
        startActivity(intent);
    }

    /**
     * Encodes url as a UTF-8 QR code with error-correction level H and draws it into an ARGB
     * bitmap. The bitmap is written to outPath as a full-quality JPEG. Returns false for a null or
     * empty url, or when encoding or writing throws. It is static and touches no activity state,
     * which lets it run on the background thread.
     */
    public static boolean createQrCodeFile(String url, int widthPix, int heightPix, String outPath) {
        try {
            if (url == null || "".equals(url)) {
                return false;
            }

            Map<EncodeHintType, Object> hists = new HashMap<>();
            hists.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hists.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hists);

            // Pixels are stored row by row, so module (x, y) goes at index y * widthPix + x; with
            // widthPix 4, (1, 2) lands at index 9. Set modules become opaque black and clear ones
            // opaque white.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            // try-with-resources closes the stream even when compress fails or throws.
            try (FileOutputStream out = new FileOutputStream(outPath)) {
                return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Uses the app's external files directory when external storage is mounted and that directory
     * is available. Otherwise it falls back to the internal files directory.
     */
    private String getStorageDirPath(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String appCacheDir = null;
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                appCacheDir = file.getAbsolutePath();
            }
            if (appCacheDir == null) {
                appCacheDir = context.getFilesDir().getAbsolutePath();
            }
            return appCacheDir;
        } else {
            return context.getFilesDir().getAbsolutePath();
        }
    }
}
