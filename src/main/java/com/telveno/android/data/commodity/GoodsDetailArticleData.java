/*
 * Holds one page of articles parsed by fastjson: the paging values next_page, next_url, count and
 * now_time, plus a list of ArticleBean items. Each ArticleBean has one ThumbInfoBean and one
 * PubliserBean nested inside it. The classes only store and return what the JSON held, and nearly
 * every value is a String, even counts and image sizes, so callers must parse them before doing
 * any arithmetic. count and now_time default to 0, and the list and nested objects are null when
 * their keys are absent.
 */
package com.telveno.android.data.commodity;

import java.util.List;

public class GoodsDetailArticleData {

		/**
		 * next_page and next_url are kept as sent, and nothing here combines or checks them, so
		 * the caller decides how to request the following page from them.
		 */
		private String next_page;
		private String next_url;
		private int now_time;
		/**
		 * count is held apart from list and is never checked against list.size(), so the two can
		 * disagree.
		 */
		private int count;
		private List<ArticleBean> list;

		public void setCount(int count) {
			this.count = count;
		}

		public void setNext_page(String next_page) {
			this.next_page = next_page;
		}

		public void setNext_url(String next_url) {
			this.next_url = next_url;
		}

		public void setNow_time(int now_time) {
			this.now_time = now_time;
		}

		public void setList(List<ArticleBean> list) {
			this.list = list;
		}

		public int getCount() {
			return count;
		}

		public String getNext_page() {
			return next_page;
		}

		public String getNext_url() {
			return next_url;
		}

		public int getNow_time() {
			return now_time;
		}

		public List<ArticleBean> getList() {
			return list;
		}

		/**
		 * The counters img_count, tag_count, liked_count, comments_count and views are Strings, so
		 * changing one means parsing it and formatting it back. For example, "12" becomes
		 * String.valueOf(Integer.parseInt("12") + 1), which is "13", and a null or non-numeric
		 * value throws NumberFormatException. is_liked and is_publish are Strings as well.
		 */
		public static class ArticleBean {

			private String  id;
			private String  type;
			private String  type_name;
			private String  title;
			private String  user_id;
			private String  img_count;
			private String  tag_count;
			private String  is_liked;
			private String  liked_count;
			private String  comments_count;
			private String  status;
			private String  is_publish;
			private String  views;
			private String  add_time;
			private String  update_time;
			/**
			 * thumb_info is a single object, not a list, so it holds at most one image entry per
			 * article even when img_count is larger.
			 */
			private ThumbInfoBean thumb_info;
			private PubliserBean  publiser;

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}

			public void setComments_count(String comments_count) {
				this.comments_count = comments_count;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setImg_count(String img_count) {
				this.img_count = img_count;
			}

			public void setIs_liked(String is_liked) {
				this.is_liked = is_liked;
			}

			public void setIs_publish(String is_publish) {
				this.is_publish = is_publish;
			}

			public void setLiked_count(String liked_count) {
				this.liked_count = liked_count;
			}

			public void setPubliser(PubliserBean publiser) {
				this.publiser = publiser;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public void setTag_count(String tag_count) {
				this.tag_count = tag_count;
			}

			public void setThumb_info(ThumbInfoBean thumb_info) {
				this.thumb_info = thumb_info;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setType(String type) {
				this.type = type;
			}

			public void setType_name(String type_name) {
				this.type_name = type_name;
			}

			public void setUpdate_time(String update_time) {
				this.update_time = update_time;
			}

			public void setUser_id(String user_id) {
				this.user_id = user_id;
			}

			public void setViews(String views) {
				this.views = views;
			}

			public String getAdd_time() {
				return add_time;
			}

			public String getComments_count() {
				return comments_count;
			}

			public String getId() {
				return id;
			}

			public String getImg_count() {
				return img_count;
			}

			public String getIs_liked() {
				return is_liked;
			}

			public String getIs_publish() {
				return is_publish;
			}

			public String getLiked_count() {
				return liked_count;
			}

			public PubliserBean getPubliser() {
				return publiser;
			}

			public String getStatus() {
				return status;
			}

			public String getTag_count() {
				return tag_count;
			}

			public ThumbInfoBean getThumb_info() {
				return thumb_info;
			}

			public String getTitle() {
				return title;
			}

			public String getType() {
				return type;
			}

			public String getType_name() {
				return type_name;
			}

			public String getUpdate_time() {
				return update_time;
			}

			public String getUser_id() {
				return user_id;
			}

			public String getViews() {
				return views;
			}

			/**
			 * img_w and img_h are Strings, so an aspect ratio needs both parsed first; "600" and
			 * "400" give 1.5 through Float.parseFloat. A zero or missing height must be handled
			 * before dividing by it.
			 */
			public static class ThumbInfoBean {
				private String  id;
				private String  img_w;
				private String  img_h;
				private String  content;
				private String  article_id;
				private String  sort;
				private String  thumb;

				public void setArticle_id(String article_id) {
					this.article_id = article_id;
				}

				public void setContent(String content) {
					this.content = content;
				}

				public void setId(String id) {
					this.id = id;
				}

				public void setImg_h(String img_h) {
					this.img_h = img_h;
				}

				public void setImg_w(String img_w) {
					this.img_w = img_w;
				}

				public void setSort(String sort) {
					this.sort = sort;
				}

				public void setThumb(String thumb) {
					this.thumb = thumb;
				}

				public String getArticle_id() {
					return article_id;
				}

				public String getContent() {
					return content;
				}

				public String getId() {
					return id;
				}

				public String getImg_h() {
					return img_h;
				}

				public String getImg_w() {
					return img_w;
				}

				public String getSort() {
					return sort;
				}

				public String getThumb() {
					return thumb;
				}
			}

			/**
			 * is_self and is_fans are ints that default to 0 when absent, while user_id is a
			 * String, so matching it against ArticleBean.user_id is a String comparison.
			 */
			public static class PubliserBean {
				private String  user_id;
				private String  url;
				private String  nickname;
				private int is_self;
				private int is_fans;

				public void setIs_fans(int is_fans) {
					this.is_fans = is_fans;
				}

				public void setIs_self(int is_self) {
					this.is_self = is_self;
				}

				public void setNickname(String nickname) {
					this.nickname = nickname;
				}

				public void setUrl(String url) {
					this.url = url;
				}

				public void setUser_id(String user_id) {
					this.user_id = user_id;
				}

				public int getIs_fans() {
					return is_fans;
				}

				public int getIs_self() {
					return is_self;
				}

				public String getNickname() {
					return nickname;
				}

				public String getUrl() {
					return url;
				}

				public String getUser_id() {
					return user_id;
				}
			}
		}
	}
