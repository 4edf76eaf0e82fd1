/*
 * Reads or writes one String field, named at run time, on the item held inside a
 * ChoicenessListData.ListEntity. The entity's type string, "1" to "5", picks the class that
 * getInfo() is cast to, and any other type leaves the item untouched. Both methods use Java
 * reflection with getDeclaredField and setAccessible, so the name must match a field declared on
 * that exact class, not one it inherits. Failures to find or access the field are swallowed: the
 * getter then returns an empty string and the setter does nothing.
 */
package com.telveno.android.viewadapter.operation;

import com.telveno.android.data.community.ActivityListData;
import com.telveno.android.data.community.ArticleListData;
import com.telveno.android.data.community.GoodsListData;
import com.telveno.android.data.operation.ChoicenessListData;
import com.telveno.android.data.operation.HomeLiveShowList;
import com.telveno.android.data.operation.HomeVideoList;

import java.lang.reflect.Field;

public class EntityFieldUtils {

    public static String getEntityFieldValue(String fieldName, ChoicenessListData.ListEntity listEntity) {
        String typeVal = listEntity.getType();

        // Stays empty when the type matches none of the five branches or the field lookup fails.
        String fieldValue = "";

        if ("1".equals(typeVal)) { // Article
            // getInfo() must hold an instance of the class for this type. Any other class throws
            // ClassCastException, which the catch below does not cover, and a null info throws on
            // getClass.
            ArticleListData.ListBean entity = (ArticleListData.ListBean) listEntity.getInfo();
            try {
                // getDeclaredField sees only fields declared on this class, so a field from a
                // superclass raises NoSuchFieldException and the result stays empty.
                Field field = entity.getClass().getDeclaredField(fieldName);
                // setAccessible lets a private field be read. The field must be declared as
                // String, because the value is cast to String and a ClassCastException there is
                // not caught.
                field.setAccessible(true);

                // 获取属性值
                String val = (String) field.get(entity);
                // A field that exists but holds null reads as an empty string, so the method never
                // returns null.
                if (val == null) {
                    val = "";
                }
                fieldValue = val;
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }

        } else if ("2".equals(typeVal)) { // Live
            // Same lookup and read as the article branch, against the live show class.
            HomeLiveShowList.ListEntity entity = (HomeLiveShowList.ListEntity) listEntity.getInfo();
            try {
                Field field = entity.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);

                // 获取属性值
                String val = (String) field.get(entity);
                if (val == null) {
                    val = "";
                }
                fieldValue = val;
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }


        } else if ("3".equals(typeVal)) { // 视频
            HomeVideoList.VlistEntity entity = (HomeVideoList.VlistEntity) listEntity.getInfo();

            try {
                Field field = entity.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);

                // 获取属性值
                String val = (String) field.get(entity);
                if (val == null) {
                    val = "";
                }
                fieldValue = val;
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }

        } else if ("4".equals(typeVal)) { // 活动
            ActivityListData.ListBean entity = (ActivityListData.ListBean) listEntity.getInfo();

            try {
                Field field = entity.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);

                // 获取属性值
                String val = (String) field.get(entity);
                if (val == null) {
                    val = "";
                }
                fieldValue = val;
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }

        } else if ("5".equals(typeVal)) { // 商品
            GoodsListData.ListBean entity = (GoodsListData.ListBean) listEntity.getInfo();

            try {
                Field field = entity.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);

                // 获取属性值
                String val = (String) field.get(entity);
                if (val == null) {
                    val = "";
                }
                fieldValue = val;
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }

        }

        // Empty when the type is unknown, the field is missing or inaccessible, or its value is
        // null.
        return fieldValue;
    }


    /**
     * Mirrors the getter: same type dispatch and lookup, but writes fieldValue into the field. The
     * write lands on the object returned by getInfo(), so anything else holding that object sees
     * it. Unknown types, missing fields and access failures leave everything unchanged without
     * telling the caller.
     */
    public static void setEntityFieldValue(String fieldName, String fieldValue, ChoicenessListData.ListEntity listEntity) {

        String typeVal = listEntity.getType();

        if ("1".equals(typeVal)) { // Article
            ArticleListData.ListBean entity = (ArticleListData.ListBean) listEntity.getInfo();
            try {
                Field field = entity.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                // field.set needs a field that accepts a String; any other field type throws
                // IllegalArgumentException, which is not caught here. A null fieldValue stores
                // null.
                field.set(entity, fieldValue);
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }
        } else if ("2".equals(typeVal)) { // Live
            HomeLiveShowList.ListEntity entity = (HomeLiveShowList.ListEntity) listEntity.getInfo();
            try {
                Field field = entity.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(entity, fieldValue);
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }
        } else if ("3".equals(typeVal)) { // 视频
            HomeVideoList.VlistEntity entity = (HomeVideoList.VlistEntity) listEntity.getInfo();

            try {
                Field field = entity.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(entity, fieldValue);
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }
        } else if ("4".equals(typeVal)) { // 活动
            ActivityListData.ListBean entity = (ActivityListData.ListBean) listEntity.getInfo();

            try {
                Field field = entity.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(entity, fieldValue);
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }
        } else if ("5".equals(typeVal)) { // 商品
            GoodsListData.ListBean entity = (GoodsListData.ListBean) listEntity.getInfo();

            try {
                Field field = entity.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(entity, fieldValue);
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }
        }
    }
}
