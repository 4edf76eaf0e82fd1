/*
 * Holds one page of event entries, with count, next_page and next_url kept as text alongside the
 * list. Each EventBean is a flat set of fourteen String fields with a getter and setter apiece.
 * Nothing in either class converts, validates or links the values.
 */
package com.telveno.android.data.member;

import java.util.List;

public class MemberEventData {

    private String count;
    /**
     * next_page and next_url are separate values; setting one never updates the other, so callers
     * choose which one to follow.
     */
    private String next_page;
    private String next_url;
    /**
     * null until setList runs. setList stores the caller's list and getList returns that same
     * list, so changes made through either side are shared.
     */
    private List<EventBean> list;

    public void setCount(String count) {
        this.count = count;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public void setList(List<EventBean> list) {
        this.list = list;
    }

    public String getCount() {
        return count;
    }

    public String getNext_page() {
        return next_page;
    }

    public String getNext_url() {
        return next_url;
    }

    public List<EventBean> getList() {
        return list;
    }

    /**
     * Static nested, so entries can be created and filled without a MemberEventData instance.
     */
    public static class EventBean {

        private String id;
        private String title;
        private String thumb;
        private String number;
        /**
         * start_time, end_time and add_time are text; comparing them as strings orders them
         * correctly only if every value uses the same fixed-width format.
         */
        private String start_time;
        private String end_time;
        private String add_time;
        /**
         * status, number and type are Strings, so checks on them need equals and a prior null
         * check.
         */
        private String status;
        private String activity_time;
        private String activity_address;
        private String activity_detail;
        private String activity_prompt;
        /**
         * is_show_enroll is a String rather than a boolean; its accessors come first in the class
         * but behave like the rest.
         */
        private String is_show_enroll;
        private String type;

        public String getIs_show_enroll() {
            return is_show_enroll;
        }

        public void setIs_show_enroll(String is_show_enroll) {
            this.is_show_enroll = is_show_enroll;
        }

        /**
         * Setters assign the argument directly, null included, replacing any earlier value.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public void setActivity_address(String activity_address) {
            this.activity_address = activity_address;
        }

        public void setActivity_detail(String activity_detail) {
            this.activity_detail = activity_detail;
        }

        public void setActivity_prompt(String activity_prompt) {
            this.activity_prompt = activity_prompt;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getNumber() {
            return number;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatus() {
            return status;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public String getActivity_address() {
            return activity_address;
        }

        public String getActivity_detail() {
            return activity_detail;
        }

        public String getActivity_prompt() {
            return activity_prompt;
        }


        /**
         * Returns the last value given to setType, or null.
         */
        public String getType() {
            return type;
        }
    }
}
