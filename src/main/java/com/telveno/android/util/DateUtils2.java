/*
 * Formats and parses times for display, treating server times as Unix seconds and using the China
 * locale with the device's default time zone. The relative texts (countdown, time ago, within one
 * day) compare against the current clock in seconds; many public methods are aliases of a few core
 * formatters.
 */
package com.telveno.android.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具. 服务器给的时间都是 Unix 秒.
 */
public class DateUtils2 {

	private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

	/**
	 * Lengths in seconds, matching the Unix seconds used throughout.
	 */
	private static final long MINUTE = 60;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private static long nowSeconds() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * 秒 -> 按 pattern 格式化的时间.
	 */
	public static String formatTimestamp(long seconds, String pattern) {
		// Date takes milliseconds, hence the multiplication by 1000; a new SimpleDateFormat is
		// built per call because that class must not be shared across threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
	}

	public static String formatBoxedTimestamp(long seconds, String pattern) {
		return formatTimestamp(seconds, pattern);
	}

	/**
	 * 秒的文字 -> 时间; pattern 为空时用 yyyy-MM-dd HH:mm. 不是数字时原样返回.
	 */
	public static String formatTimestampString(String seconds, String pattern) {
		// Text with any non-digit character, e.g. "-5", "1.5" or "abc", is returned unchanged
		// rather than parsed.
		if (TextUtils.isEmpty(seconds) || !TextUtils.isDigitsOnly(seconds)) {
			return StringUtil.nullToEmpty(seconds);
		}
		return formatTimestamp(Long.parseLong(seconds), TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern);
	}

	public static String formatDateString(String seconds, String pattern) {
		return formatTimestampString(seconds, pattern);
	}

	public static String formatDotDate(Date date) {
		return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date);
	}

	public static String formatFullDateTime(long seconds) {
		return formatTimestamp(seconds, DEFAULT_PATTERN);
	}

	public static String formatTime(long seconds) {
		return formatTimestamp(seconds, "yyyy-MM-dd");
	}

	public static String formatDate(long seconds) {
		return formatTimestamp(seconds, "MM月dd日 HH:mm");
	}

	/**
	 * "1500000000.5" 的整数部分, 空时为 0.
	 */
	public static long getIntegerPart(String value) {
		String text = StringUtil.nullToEmpty(value);
		int dot = text.indexOf('.');
		if (dot >= 0) {
			// Everything from the first dot is dropped, e.g. "12.75" gives 12.
			text = text.substring(0, dot);
		}
		return text.length() == 0 ? 0 : Long.parseLong(text);
	}

	/**
	 * 距开始时间还有多久: 已开始, X天X小时后开始, X小时X分钟后开始, X分钟后开始.
	 */
	public static String formatCountdown(long startSeconds) {
		// e.g. 90061 seconds left gives 1天1小时后开始: 90061 / 86400 = 1, and the remainder 3661 / 3600
		// = 1.
		long left = startSeconds - nowSeconds();
		if (left <= 0) {
			return "已开始";
		}
		if (left >= DAY) {
			return left / DAY + "天" + left % DAY / HOUR + "小时后开始";
		}
		if (left >= HOUR) {
			return left / HOUR + "小时" + left % HOUR / MINUTE + "分钟后开始";
		}
		// Under a minute still shows 1, e.g. 30 seconds left gives 1分钟后开始.
		return Math.max(left / MINUTE, 1) + "分钟后开始";
	}

	public static String formatStartTime(long startSeconds) {
		return formatCountdown(startSeconds);
	}

	/**
	 * end - start 秒, 拆成 {天, 时, 分, 秒}.
	 */
	public static int[] splitDurationSeconds(long end, long start) {
		// e.g. 90061 seconds splits into {1, 1, 1, 1}; a negative difference gives negative parts,
		// since Java division and remainder keep the sign.
		long seconds = end - start;
		return new int[] { (int) (seconds / DAY), (int) (seconds % DAY / HOUR), (int) (seconds % HOUR / MINUTE),
				(int) (seconds % MINUTE) };
	}

	/**
	 * "HH:mm" -> 上午 / 下午.
	 */
	public static String getAmPm(String hourMinute) {
		// Only the text before the first colon is read, e.g. "12:30" gives 下午 and "09:05" gives
		// 上午; text without a colon makes substring throw.
		int hour = Integer.parseInt(hourMinute.substring(0, hourMinute.indexOf(':')));
		return hour < 12 ? "上午" : "下午";
	}

	/**
	 * 相对现在的时间: 刚刚, X分钟前, X小时前, X天前(7天内), 更早的显示日期.
	 */
	public static String formatRelativeDate(long seconds) {
		// e.g. 7200 seconds ago gives 2小时前; a future time gives 刚刚, and seven days or more shows
		// the date.
		long passed = nowSeconds() - seconds;
		if (passed < MINUTE) {
			return "刚刚";
		}
		if (passed < HOUR) {
			return passed / MINUTE + "分钟前";
		}
		if (passed < DAY) {
			return passed / HOUR + "小时前";
		}
		if (passed < 7 * DAY) {
			return passed / DAY + "天前";
		}
		return formatTimestamp(seconds, "yyyy-MM-dd");
	}

	public static String formatRelativeDateTime(long seconds) {
		return formatRelativeDate(seconds);
	}

	public static String formatRelativeSeconds(long seconds) {
		return formatRelativeDate(seconds);
	}

	/**
	 * 按 pattern 解析时间文字, 返回 Unix 秒的文字; 解析不了时为 "0".
	 */
	public static String toUnixSeconds(String date, String pattern) {
		try {
			// Only ParseException becomes "0"; other exceptions from the pattern or input
			// propagate.
			return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000);
		} catch (ParseException e) {
			return "0";
		}
	}

	/**
	 * 给定的秒在最近一天(24小时)之内.
	 */
	public static boolean isWithinLastDay(long seconds) {
		// A future time also counts as within the day, because the difference is then negative.
		return nowSeconds() - seconds < DAY;
	}

	/**
	 * 时长(秒) -> mm:ss, 超过一小时为 H:mm:ss.
	 */
	public static String formatDuration(long seconds) {
		if (seconds >= HOUR) {
			// e.g. 3725 seconds gives 1:02:05, and 125 seconds gives 02:05.
			return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / HOUR, seconds % HOUR / MINUTE, seconds % MINUTE);
		}
		return String.format(Locale.CHINA, "%02d:%02d", seconds / MINUTE, seconds % MINUTE);
	}
}
