/*
 * Builds a share sheet anchored to the bottom of the screen from the pop_share_ui layout. Tapping
 * one of its four text views sends a web-page share through the Umeng ShareAction to WEIXIN,
 * WEIXIN_CIRCLE, SINA or QQ, and then closes the sheet. Every public method takes the same path:
 * rewrite the given URL onto a fixed host, inflate and size the dialog window, copy the arguments
 * into final locals for the click listeners, wire the four views and show the dialog. The five
 * methods differ only in whether the shared UMWeb gets a description and which UMShareListener, if
 * any, receives the result. Nothing is kept between calls.
 */
package com.telveno.android.net;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.DeviceInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Has no fields, and each static method builds and owns its own Dialog, so one call does not
 * affect another.
 */
public class ShareDialog {


    /***
     *  分享对话框
     * @param pContext 分享页面的Activity
     * @param pSDescription 分享的描述
     * @param pSTitle 分享显示的标题
     * @param pSImageURL 分享图片的URL路径
     * @param pSUrl 分享WebView的Url
     */
    public static void showShareDialog(Activity pContext,String pSDescription,String pSTitle,String pSImageURL,String pSUrl){
        // Starts empty and is filled only when pSUrl is non-null.
        String sUrl="";
        if (pSUrl != null) {
            Uri uri;
            uri = Uri.parse(pSUrl);
            // Only the path of the given URL survives: scheme, host, query and fragment are
            // dropped and the path is put behind a fixed host. For example, a URL with path
            // /goods/12 and query id=3 is shared as that host plus /goods/12, so the id=3 is lost.
            sUrl = "http://m.store.example"+uri.getPath();
        } else {
            // A null pSUrl returns here before any dialog is built, so the caller sees no sheet
            // and gets no signal. Past this point the method always goes on to show the dialog.
            return;
        }


        // Created once per call and captured by all four listeners, so whichever button is tapped
        // can close it.
        final Dialog dialog = new Dialog(pContext, R.style.dialogfixsize);
        // Inflated with no parent, so the root layout params in pop_share_ui are ignored and the
        // window params set below fix the size.
        View view = View.inflate(pContext, R.layout.pop_share_ui, null);

        // These four lookups need the ids to exist in pop_share_ui. A missing one would return
        // null, and its setOnClickListener call below would throw.
        TextView tvWechat=(TextView)view.findViewById(R.id.tv_um_wechat);
        TextView tvWxCircle=(TextView)view.findViewById(R.id.tv_um_wxcircle);
        TextView tvSina=(TextView)view.findViewById(R.id.tv_um_sina);
        TextView tvQq=(TextView)view.findViewById(R.id.tv_um_qq);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // lp is the window's own attribute object. It is edited in place and written back by
        // setAttributes further down.
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity BOTTOM pins the sheet to the lower edge instead of centring it.
        window.setGravity(Gravity.BOTTOM);
        // 获得状态栏高度
        Rect rectgle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

        // getDimension gives pixels as a float for the current screen density, and the cast
        // truncates, so a dimension of 320.75 px becomes 320.
        lp.height = (int) pContext.getResources().getDimension(R.dimen.size160);
        // The width comes from DeviceInfo rather than MATCH_PARENT, so the sheet spans whatever
        // width that helper reports.
        lp.width = DeviceInfo.getScreenWidth();

        // The dilog_share style supplies the enter and exit animations for this window.
        window.setWindowAnimations(R.style.dilog_share); //添加dialog动画
        // A transparent window background removes the default dialog backdrop around the inflated
        // layout.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Pushes the edited height and width to the window; without this call the size set above
        // would not be applied.
        window.setAttributes(lp);

        // Final copies let the anonymous listeners capture the arguments. shareUrl is the
        // rewritten link, not pSUrl.
        final Activity context = pContext;
        final String description = pSDescription;
        final String title = pSTitle;
        final String thumbUrl = pSImageURL;
        final String shareUrl = sUrl;

        // Each of the four listeners builds fresh share objects on every tap, so nothing is reused
        // between taps.
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // thumbUrl is handed to UMImage as it is, and the image is then set as its own
                // thumbnail before being attached to the page.
                UMImage image = new UMImage(context,thumbUrl);
                image.setThumb(image);

                // The shared item is a web page: the rewritten link with a title, a thumbnail and,
                // in this method, the description.
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(description);
                // This button registers no callback, so the caller is not told whether the share
                // succeeded.
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .share();
                // Dismissed straight after share() is called, without waiting for the outcome.
                dialog.dismiss();
            }
        });

        tvWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(description);
                // Same payload as the WEIXIN button; only the SHARE_MEDIA target changes.
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .share();
                dialog.dismiss();
            }
        });

        tvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(description);
                // SINA gets the same payload and, like the two WeChat buttons, no callback.
                new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .share();
                dialog.dismiss();
            }
        });

        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(description);
                // QQ is the only button in this method with a callback. It logs start, result and
                // error, and does nothing on cancel.
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                // Logs through Log.e with fixed tags; nothing reaches the code
                                // that called showShareDialog.
                                Log.e("onStart","onStart" );
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                Log.e("onResult","onResult" );

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                // The throwable is only logged, and no message is shown to the
                                // user.
                                Log.e("onError",throwable.toString() );
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        })
                        .share();
                dialog.dismiss();
            }
        });

        // Shown only after all four listeners are attached, so every button responds from the
        // moment the sheet appears.
        dialog.show();
    }

    /***
     *  分享对话框
     * @param pContext 分享页面的Activity
     * @param pSTitle 分享显示的标题
     * @param pSImageURL 分享图片的URL路径
     * @param pSUrl 分享WebView的URL
     */
    public static void showShareDialogWithoutDescription(Activity pContext,String pSTitle,String pSImageURL,String pSUrl){
        String sUrl="";
        if (pSUrl != null) {
            Uri uri;
            uri = Uri.parse(pSUrl);
            // Same URL rule as showShareDialog: a null URL returns with no dialog, and otherwise
            // only the path is kept behind the fixed host.
            sUrl = "http://m.store.example"+uri.getPath();
        } else {
            return;
        }


        // The dialog, layout, size and animation are set up exactly as in showShareDialog.
        final Dialog dialog = new Dialog(pContext, R.style.dialogfixsize);
        View view = View.inflate(pContext, R.layout.pop_share_ui, null);

        TextView tvWechat=(TextView)view.findViewById(R.id.tv_um_wechat);
        TextView tvWxCircle=(TextView)view.findViewById(R.id.tv_um_wxcircle);
        TextView tvSina=(TextView)view.findViewById(R.id.tv_um_sina);
        TextView tvQq=(TextView)view.findViewById(R.id.tv_um_qq);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // 获得状态栏高度
        Rect rectgle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

        lp.height = (int) pContext.getResources().getDimension(R.dimen.size160);
        lp.width = DeviceInfo.getScreenWidth();

        window.setWindowAnimations(R.style.dilog_share); //添加dialog动画
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(lp);

        final Activity context = pContext;
        final String title = pSTitle;
        final String thumbUrl = pSImageURL;
        // No description is captured in this method, so every UMWeb below carries only the link,
        // title and thumbnail.
        final String shareUrl = sUrl;

        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);
                image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                // None of the four buttons here sets a callback, so the caller gets no share
                // result from any platform.
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .share();
                dialog.dismiss();
            }
        });

        tvWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .share();
                dialog.dismiss();
            }
        });

        tvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .share();
                dialog.dismiss();
            }
        });

        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                // QQ here has no logging callback, unlike the QQ button in showShareDialog.
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .share();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /***
     *  分享对话框
     * @param pContext 分享页面的Activity
     * @param pSDescription 分享的描述（未使用）
     * @param pSTitle 分享显示的标题
     * @param pSImageURL 分享图片的URL路径
     * @param pSUrl 分享WebView的URL
     * @param pListener  分享回调
     */
    public static void showShareDialogWithListener(Activity pContext,String pSDescription,String pSTitle,String pSImageURL,String pSUrl,UMShareListener pListener){
        String sUrl="";
        if (pSUrl != null) {
            Uri uri;
            uri = Uri.parse(pSUrl);
            sUrl = "http://m.store.example"+uri.getPath();
        } else {
            return;
        }


        final Dialog dialog = new Dialog(pContext, R.style.dialogfixsize);
        View view = View.inflate(pContext, R.layout.pop_share_ui, null);

        TextView tvWechat=(TextView)view.findViewById(R.id.tv_um_wechat);
        TextView tvWxCircle=(TextView)view.findViewById(R.id.tv_um_wxcircle);
        TextView tvSina=(TextView)view.findViewById(R.id.tv_um_sina);
        TextView tvQq=(TextView)view.findViewById(R.id.tv_um_qq);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // 获得状态栏高度
        Rect rectgle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

        lp.height = (int) pContext.getResources().getDimension(R.dimen.size160);
        lp.width = DeviceInfo.getScreenWidth();

        window.setWindowAnimations(R.style.dilog_share); //添加dialog动画
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(lp);

        // Only title, thumbUrl and the rewritten link are copied. pListener is read straight from
        // the parameter, which compiles because it is never reassigned (effectively final).
        final Activity context = pContext;
        final String title = pSTitle;
        final String thumbUrl = pSImageURL;
        final String shareUrl = sUrl;

        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);
                image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                // Every button here passes the caller's pListener, so the caller hears the outcome
                // whichever platform was chosen.
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(pListener)
                        .share();
                // The dialog is gone before any pListener callback can arrive, so the listener
                // cannot rely on it.
                dialog.dismiss();
            }
        });

        tvWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(pListener)
                        .share();
                dialog.dismiss();
            }
        });

        tvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .setCallback(pListener)
                        .share();
                dialog.dismiss();
            }
        });

        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                // The QQ button uses pListener like the other three here, unlike showShareDialog,
                // whose QQ callback only logs.
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(pListener)
                        .share();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /***
     *  分享对话框
     * @param pContext 分享页面的Activity
     * @param pSTitle 分享显示的标题
     * @param pSImageURL 分享图片的URL路径
     * @param pSUrl 分享WebView的Url
     */
    public static void showSimpleShareDialog(Activity pContext,String pSTitle,String pSImageURL,String pSUrl){
        // Same flow and output as showShareDialogWithoutDescription: the rewritten link, title and
        // thumbnail, with no description and no callback on any button.
        String sUrl="";
        if (pSUrl != null) {
            Uri uri;
            uri = Uri.parse(pSUrl);
            sUrl = "http://m.store.example"+uri.getPath();
        } else {
            return;
        }


        final Dialog dialog = new Dialog(pContext, R.style.dialogfixsize);
        View view = View.inflate(pContext, R.layout.pop_share_ui, null);

        TextView tvWechat=(TextView)view.findViewById(R.id.tv_um_wechat);
        TextView tvWxCircle=(TextView)view.findViewById(R.id.tv_um_wxcircle);
        TextView tvSina=(TextView)view.findViewById(R.id.tv_um_sina);
        TextView tvQq=(TextView)view.findViewById(R.id.tv_um_qq);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // 获得状态栏高度
        Rect rectgle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

        lp.height = (int) pContext.getResources().getDimension(R.dimen.size160);
        lp.width = DeviceInfo.getScreenWidth();

        window.setWindowAnimations(R.style.dilog_share); //添加dialog动画
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(lp);

        final Activity context = pContext;
        final String title = pSTitle;
        final String thumbUrl = pSImageURL;
        final String shareUrl = sUrl;

        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);
                image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .share();
                dialog.dismiss();
            }
        });

        tvWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .share();
                dialog.dismiss();
            }
        });

        tvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .share();
                dialog.dismiss();
            }
        });

        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .share();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /***
     *  分享对话框
     * @param pContext 分享页面的Activity
     * @param pSDescription 分享的描述
     * @param pSTitle 分享显示的标题
     * @param pSImageURL 分享图片的URL路径
     * @param pSUrl 分享WebView的URL
     * @param pListener  分享回调
     */
    public static void showShareDialogWithDescriptionAndListener(Activity pContext,String pSDescription,String pSTitle,String pSImageURL,String pSUrl,UMShareListener pListener){
        // Combines both options: each UMWeb gets the description and each platform gets pListener.
        // A null pSUrl still returns before the dialog or the listener is touched, so pListener is
        // never called in that case.
        String sUrl="";
        if (pSUrl != null) {
            Uri uri;
            uri = Uri.parse(pSUrl);
            sUrl = "http://m.store.example"+uri.getPath();
        } else {
            return;
        }


        // The window setup below matches the other methods; only the listeners differ.
        final Dialog dialog = new Dialog(pContext, R.style.dialogfixsize);
        View view = View.inflate(pContext, R.layout.pop_share_ui, null);

        TextView tvWechat=(TextView)view.findViewById(R.id.tv_um_wechat);
        TextView tvWxCircle=(TextView)view.findViewById(R.id.tv_um_wxcircle);
        TextView tvSina=(TextView)view.findViewById(R.id.tv_um_sina);
        TextView tvQq=(TextView)view.findViewById(R.id.tv_um_qq);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // 获得状态栏高度
        Rect rectgle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

        lp.height = (int) pContext.getResources().getDimension(R.dimen.size160);
        lp.width = DeviceInfo.getScreenWidth();

        window.setWindowAnimations(R.style.dilog_share); //添加dialog动画
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(lp);

        final Activity context = pContext;
        final String description = pSDescription;
        final String title = pSTitle;
        final String thumbUrl = pSImageURL;
        final String shareUrl = sUrl;

        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);
                image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                // The description is set on the page before ShareAction is built, so it travels
                // with the shared link on every platform.
                web.setDescription(description);
                // setCallback(pListener) comes after withMedia and before share(), so the listener
                // is in place when the share starts.
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(pListener)
                        .share();
                dialog.dismiss();
            }
        });

        tvWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(description);
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(pListener)
                        .share();
                dialog.dismiss();
            }
        });

        tvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(description);
                new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .setCallback(pListener)
                        .share();
                dialog.dismiss();
            }
        });

        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context,thumbUrl);image.setThumb(image);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(description);
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(pListener)
                        .share();
                dialog.dismiss();
            }
        });

        // Like the other methods, this returns right after showing; results arrive later through
        // pListener.
        dialog.show();
    }
}
