package com.telveno.android.model.member;

import com.telveno.android.data.member.CollectionArticleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCollectionArticlesParser {

    /**
     * Parses a collected-articles response. Returns null when the text is not valid JSON,
     * result_code is not "ok", or a required key is missing. Returns an empty list when "list"
     * has no entries.
     */
    public static List<CollectionArticleBean> getCollectionArticlesData(String content) {
        List<CollectionArticleBean> list = null;
        try {
            JSONObject rootObject = new JSONObject(content);
            String result_code = rootObject.getString("result_code");
            if(result_code.equals("ok")) {
                JSONObject dataObject = rootObject.getJSONObject("data");
                JSONArray listJSONArray = dataObject.getJSONArray("list");
                int length = listJSONArray.length();
                // Created before the loop; if a later entry throws, the catch below discards it
                // and the caller gets null.
                list = new ArrayList<>();
                if(listJSONArray != null && length > 0) {
                    for(int i = 0; i < length; i++) {
                        JSONObject obj = listJSONArray.getJSONObject(i);
                        CollectionArticleBean bean = new CollectionArticleBean();
                        // Every key read from an entry must be present, and so must the fields of
                        // a "publiser" given. org.json throws JSONException otherwise.
                        String add_time = obj.getString("add_time");
                        String article_id = obj.getString("article_id");
                        String articleContent = obj.getString("content");
                        String id = obj.getString("id");
                        String thumb = obj.getString("thumb");
                        String title = obj.getString("title");
                        String type_name = obj.getString("type_name");
                        String user_id = obj.getString("user_id");
                        bean.setAdd_time(add_time);
                        bean.setArticle_id(article_id);
                        bean.setContent(articleContent);
                        bean.setId(id);
                        bean.setThumb(thumb);
                        bean.setTitle(title);
                        bean.setType_name(type_name);
                        bean.setUser_id(user_id);
                        JSONObject pubObject = obj.optJSONObject("publiser");
                        if(pubObject != null) {
                            CollectionArticleBean.PubliserBean publiserBean = new CollectionArticleBean.PubliserBean();
                            String nickname = pubObject.getString("nickname");
                            // The publisher's "avatar" field is stored as the bean's url.
                            String url = pubObject.getString("avatar");
                            String publiserUserId = pubObject.getString("user_id");
                            publiserBean.setNickname(nickname);
                            publiserBean.setUrl(url);
                            publiserBean.setUser_id(publiserUserId);
                            bean.setPubliser(publiserBean);
                        }
                        list.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
