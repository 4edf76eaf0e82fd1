/*
 * Models five rank levels keyed "1" to "5" in JSON, which fastjson's @JSONField maps onto level1
 * to level5. The five level classes have identical fields (rank_name, points, images and a
 * PrivilegeBean list) but are separate types, so code handling all levels must treat each one on
 * its own or copy values into a shared form such as LevelDesBean. Each privilege in turn holds
 * ExplainBean rows of name and special text.
 */
package com.telveno.android.data.member;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MemberRightsData {

    /**
     * The name attribute binds the key "1" to this field because a bare digit cannot be a Java
     * identifier; if the key is missing from the input, the field stays null.
     */
    @JSONField(name = "1")
    private Level1Bean level1;
    @JSONField(name = "2")
    private Level2Bean level2;
    @JSONField(name = "3")
    private Level3Bean level3;
    @JSONField(name = "4")
    private Level4Bean level4;
    /**
     * Key "5" is the last one mapped, so a sixth level in the input has no field to land in and is
     * not stored.
     */
    @JSONField(name = "5")
    private Level5Bean level5;

    public void setLevel1(Level1Bean level1) {
        this.level1 = level1;
    }

    public void setLevel2(Level2Bean level2) {
        this.level2 = level2;
    }

    public void setLevel3(Level3Bean level3) {
        this.level3 = level3;
    }

    public void setLevel4(Level4Bean level4) {
        this.level4 = level4;
    }

    public void setLevel5(Level5Bean level5) {
        this.level5 = level5;
    }

    /**
     * Returns null when the input had no "1" key, so callers reading all five levels should check
     * each getter.
     */
    public Level1Bean getLevel1() {
        return level1;
    }

    public Level2Bean getLevel2() {
        return level2;
    }

    public Level3Bean getLevel3() {
        return level3;
    }

    public Level4Bean getLevel4() {
        return level4;
    }

    public Level5Bean getLevel5() {
        return level5;
    }

    /**
     * Same members as the other four level classes, so a change to one, such as a new field, has
     * to be repeated in all five for them to stay alike.
     */
    public static class Level5Bean {

        private String rank_name;
        /**
         * Held as text, so ordering levels by it needs parsing: as Strings, "500" sorts before
         * "60".
         */
        private String points;
        /**
         * A single String, not a list, despite the plural name.
         */
        private String images;
        private List<PrivilegeBean> privilege;

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setPrivilege(List<PrivilegeBean> privilege) {
            this.privilege = privilege;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getPoints() {
            return points;
        }

        public String getImages() {
            return images;
        }

        public List<PrivilegeBean> getPrivilege() {
            return privilege;
        }

    }

    public static class Level4Bean {

        private String rank_name;
        private String points;
        private String images;
        private List<PrivilegeBean> privilege;

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setPrivilege(List<PrivilegeBean> privilege) {
            this.privilege = privilege;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getPoints() {
            return points;
        }

        public String getImages() {
            return images;
        }

        public List<PrivilegeBean> getPrivilege() {
            return privilege;
        }


    }

    public static class Level3Bean {

        private String rank_name;
        private String points;
        private String images;
        private List<PrivilegeBean> privilege;

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setPrivilege(List<PrivilegeBean> privilege) {
            this.privilege = privilege;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getPoints() {
            return points;
        }

        public String getImages() {
            return images;
        }

        public List<PrivilegeBean> getPrivilege() {
            return privilege;
        }
    }

    public static class Level2Bean {

        private String rank_name;
        private String points;
        private String images;
        private List<PrivilegeBean> privilege;

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setPrivilege(List<PrivilegeBean> privilege) {
            this.privilege = privilege;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getPoints() {
            return points;
        }

        public String getImages() {
            return images;
        }

        public List<PrivilegeBean> getPrivilege() {
            return privilege;
        }

    }

    public static class Level1Bean {

        private String rank_name;
        private String points;
        private String images;
        private List<PrivilegeBean> privilege;

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setPrivilege(List<PrivilegeBean> privilege) {
            this.privilege = privilege;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getPoints() {
            return points;
        }

        public String getImages() {
            return images;
        }

        public List<PrivilegeBean> getPrivilege() {
            return privilege;
        }
    }

    /**
     * Shared by all five level classes, so a privilege object has no field saying which level it
     * came from; the enclosing level bean is the only link.
     */
    public static class PrivilegeBean {

        private String privilege_name;
        /**
         * Separate from the images String of the level that holds this privilege.
         */
        private String images;
        /**
         * Each ExplainBean row pairs a name with special text; the list is stored by reference and
         * is null if never set.
         */
        private List<ExplainBean> explain;

        public void setImages(String images) {
            this.images = images;
        }

        public void setPrivilege_name(String privilege_name) {
            this.privilege_name = privilege_name;
        }

        public void setExplain(List<ExplainBean> explain) {
            this.explain = explain;
        }

        public String getImages() {
            return images;
        }

        public String getPrivilege_name() {
            return privilege_name;
        }

        public List<ExplainBean> getExplain() {
            return explain;
        }

        /**
         * Nested inside PrivilegeBean, so outside code names it
         * MemberRightsData.PrivilegeBean.ExplainBean.
         */
        public static class ExplainBean {

            private String name;
            private String special;

            public void setName(String name) {
                this.name = name;
            }

            public void setSpecial(String special) {
                this.special = special;
            }

            public String getName() {
                return name;
            }

            public String getSpecial() {
                return special;
            }
        }
    }

    /**
     * No field of MemberRightsData has this type, and it has no no-argument constructor, so it is
     * built by hand with all three values at once; it keeps a level's rank_name, points and images
     * without the privilege list.
     */
    public static class LevelDesBean {

        private String rank_name;
        private String points;
        private String images;


        /**
         * Parameters come in the order points, images, rank_name, unlike the field order; since
         * all three are Strings, swapped arguments still compile and store the wrong values, e.g.
         * passing a level's rank_name first puts the name into points.
         */
        public LevelDesBean(String points, String images, String rank_name) {
            this.points = points;
            this.images = images;
            this.rank_name = rank_name;
        }

        public String getImages ( ) {
            return images;
        }

        public void setImages (String images) {
            this.images = images;
        }

        public String getPoints ( ) {
            return points;
        }

        public void setPoints (String points) {
            this.points = points;
        }

        public String getRank_name ( ) {
            return rank_name;
        }

        public void setRank_name (String rank_name) {
            this.rank_name = rank_name;
        }
    }
}
