/*
 * Builds an article's JSON text by hand from a list of photos with captions and tag labels, then
 * posts it with RequestApi.addArticle. The request callbacks drive the loading dialog and the
 * toasts. publish is the only entry point. It puts "0" in place of null ids, writes the article
 * fields, then writes one thumb_info object per photo, each with a nested img_tags array, and
 * closes the brackets before sending. The optional PublishCallback fires only when the server's
 * result code is "ok".
 */
package com.telveno.android.chat;

import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.ImgTagsData;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.presenter.activity.app.FifthAveApplication;

import org.json.JSONObject;

import java.util.List;

public class ArticlePublisher {


    /**
     * Called only when the result code is "ok". publish accepts a null callback, and in that case
     * it skips this call.
     */
    public interface PublishCallback {
        void onPublished();
    }

    public static void publish(List<PhotoModel> allPhotos, String intr, String isPublish, String articleId, String productId, final PublishCallback callback) {
        // A null id becomes the string "0", so a new article or one with no product still sends a
        // quoted value instead of null.
        if (articleId == null) articleId = "0";
        if (productId == null) productId = "0";
        StringBuilder jsonBuilder = new StringBuilder();
        // String values go through JSONObject.quote, which adds the surrounding quotes and escapes
        // any quote or control character in the title.
        jsonBuilder.append("{\"article_id\":" + JSONObject.quote(articleId) + ",\"title\":" + JSONObject.quote(intr) + ",");
        jsonBuilder.append("\"product_id\":" + JSONObject.quote(productId) + ",");
        jsonBuilder.append("\"is_publish\":" + JSONObject.quote(isPublish) + ",");
        jsonBuilder.append("\"thumb_info\":[");

        // Holds the 1-based position of the current photo. It is written as the sort value and
        // compared with the list size to decide whether a comma follows. An empty list gives
        // "thumb_info":[].
        int imgCount = 1;
        for (PhotoModel photoModel : allPhotos) {
            // Both sizes come from the screen width, so every photo is reported as a square with
            // the screen width as its side, for example 1080 by 1080.
            int imgH = DeviceInfo.getScreenWidth();
            int imgW = DeviceInfo.getScreenWidth();
            jsonBuilder.append("{");
            // A null caption is sent as an empty string. The image URL and the tag fields below
            // use String.valueOf, so a null there is written as the text null inside quotes.
            jsonBuilder.append("\"content\":" + JSONObject.quote(StringUtil.nullToEmpty(photoModel.getArticle())) + ",");
            // Sizes and sort are written as quoted strings, while the tag's direction and
            // coordinates below are written without quotes.
            jsonBuilder.append("\"img_h\":\"" + imgH + "\",");
            jsonBuilder.append("\"img_w\":\"" + imgW + "\",");
            jsonBuilder.append("\"sort\":\"" + imgCount + "\",");
            jsonBuilder.append("\"thumb\":" + JSONObject.quote(String.valueOf(photoModel.getUrlImg())) + ",");
            jsonBuilder.append("\"img_tags\":[");
            if (photoModel.getLables() != null) {
                int tagCount = 1;
                for (ImgTagsData lables : photoModel.getLables()) {
                    jsonBuilder.append("{");
                    // direction, img_x and img_y are appended as they are, so their string forms
                    // must already be valid JSON values.
                    jsonBuilder.append("\"direction\":" + lables.getDirection() + ",");
                    jsonBuilder.append("\"img_x\":" + lables.getImg_x() + ",");
                    jsonBuilder.append("\"img_y\":" + lables.getImg_y() + ",");
                    // item_id is the tag's 1-based position in the list. The tag's own id is sent
                    // under url.
                    jsonBuilder.append("\"item_id\":\"" + tagCount + "\",");
                    jsonBuilder.append("\"prduct_name\":" + JSONObject.quote(String.valueOf(lables.getPrduct_name())) + ",");
                    jsonBuilder.append("\"title\":" + JSONObject.quote(String.valueOf(lables.getTitle())) + ",");
                    jsonBuilder.append("\"url\":" + JSONObject.quote(String.valueOf(lables.getId())));

                    //如果是最后一个标签就不加逗号
                    if (tagCount == photoModel.getLables().size()) {
                        jsonBuilder.append("}");

                    } else {
                        jsonBuilder.append("},");

                    }
                    tagCount++;
                }

            }
            // Closes img_tags. A photo whose label list is null gets an empty array here.
            jsonBuilder.append("]");
            //如果是最后一个图片就不加逗号
            if (imgCount == allPhotos.size()) {
                jsonBuilder.append("}");
            } else {
                jsonBuilder.append("},");
            }
            imgCount++;
        }
        jsonBuilder.append("]");
        jsonBuilder.append("}");

        // The whole payload goes out as one string. For example, two photos with one tag each give
        // [{...,"img_tags":[{...}]},{...,"img_tags":[{...}]}], because of the comma checks on both
        // counters.
        RequestApi.addArticle(jsonBuilder.toString(), new RequestListener() {
            @Override
            public void onRequestStart(int tag) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int tag, int responseType, Result<?> result) {

                // On "ok" the caller is notified. On any other code the else branch shows the
                // server message. The toast that follows shows the message in both cases, and then
                // the dialog is hidden.
                if ("ok".equals(result.getResult_code())) {
                    if (callback != null) callback.onPublished();
                } else LoadingDialogUtil.showToast(FifthAveApplication.getContext(), result.getResult_msg());

                LoadingDialogUtil.showToast(FifthAveApplication.getContext(), result.getResult_msg());
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int tag, Throwable throwable) {
                // A transport error shows a fixed failure text and hides the dialog. The callback
                // is not called.
                LoadingDialogUtil.showToast(FifthAveApplication.getContext(), "发布文章失败");
                LoadingDialog.hide();
            }
        });
    }


}
