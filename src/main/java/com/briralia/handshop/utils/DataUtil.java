/*
 * Static helpers: null-or-empty checks on strings, arrays, lists and maps, exact decimal
 * comparisons of numeric strings through BigDecimal, index lookup, list de-duplication, Base64
 * encoding, random ints, the 1/2 switch-state code, and conversions that map null to 0 or null.
 * The numeric helpers parse with new BigDecimal, so text that is not a number throws
 * NumberFormatException.
 */
package com.briralia.handshop.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Exception.AppException;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class DataUtil {

	/**
	 * 检查数字输入是否为0
	 *
	 * @param price
	 * @return
	 */
	public static boolean isEmptyNumber(String price) {
		// Null or empty text counts as zero. compareTo ignores scale, so "0.00" is zero as well.
		if (TextUtils.isEmpty(price)) {
			return true;
		}

		BigDecimal decimal = new BigDecimal(price);
		int result = decimal.compareTo(new BigDecimal(0));
		return result == 0 ? true : false;
	}

	/**
	 * True when current >= max, so ("5","5") is true; isOverMaxLimit2 is the strict form and
	 * returns false for the same input.
	 */
	public static boolean isOverMaxLimit(String current, String max) {
		BigDecimal decimal = new BigDecimal(current);
		int result = decimal.compareTo(new BigDecimal(max));
		return result >= 0 ? true : false;
	}

	public static boolean isOverMaxLimit2(String current, String max) {
		BigDecimal decimal = new BigDecimal(current);
		int result = decimal.compareTo(new BigDecimal(max));
		return result > 0 ? true : false;
	}

	/**
	 * True when current <= min. isOverMinLimit2 and isLessThan are strict: ("1.0","1") is true
	 * here and false in both.
	 */
	public static boolean isOverMinLimit(String current, String min) {
		BigDecimal decimal = new BigDecimal(current);
		BigDecimal bigDecimalMin = new BigDecimal(min);
		int result = decimal.compareTo(bigDecimalMin);
		return result <= 0 ? true : false;
	}

	public static boolean isOverMinLimit2(String current, String min) {
		BigDecimal decimal = new BigDecimal(current);
		BigDecimal bigDecimalMin = new BigDecimal(min);
		int result = decimal.compareTo(bigDecimalMin);
		return result < 0 ? true : false;
	}

	public static boolean isLessThan(String current, String min) {
		BigDecimal decimal = new BigDecimal(current);
		BigDecimal bigDecimalMin = new BigDecimal(min);
		int result = decimal.compareTo(bigDecimalMin);
		return result < 0 ? true : false;
	}

	/**
	 * 判断字符串是否为空
	 *
	 * @param str
	 * @return
	 */
	public static boolean stringIsNull(String str) {

		// Whitespace-only strings count as empty.
		if (null == str ||
				"".equals(str.trim())) {
			return true;
		}
		return false;
	}

	/**
	 * 判断数组是否为空
	 *
	 * @param objects
	 * @return
	 */
	public static boolean arrayIsNull(Object[] objects) {
		boolean isNull = false;
		if (objects == null ||
				objects.length <= 0) {
			return true;
		}
		return isNull;
	}

	/**
	 * 判断列表是否为空
	 *
	 * @param data
	 * @return
	 */
	public static boolean listIsNull(List data) {
		if (data == null ||
				data.size() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断Map是否为空
	 *
	 * @param data
	 * @return
	 */
	public static boolean mapIsNull(Map data) {
		if (data == null || data.size() <= 0) {
			return true;
		}
		return false;
	}


	/**
	 * 数据对比
	 *
	 * @param list
	 * @param str
	 * @return
	 */
	public static int getIndex(String[] list, String str) {
		// Returns the first matching position, or -1 for an empty array, a blank str or no match.
		// A null element throws on equals.
		if (arrayIsNull(list) || stringIsNull(str)) {
			return -1;
		}
		for (int i = 0; i < list.length; i++) {
			if (list[i].equals(str)) {
				return i;
			}
		}
		return -1;
	}


	/**
	 * 数据对比
	 *
	 * @param list
	 * @param str
	 * @return
	 */
	public static int getIndex(List<String> list, String str) {
		if (listIsNull(list) || stringIsNull(str)) {
			return -1;
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).equals(str)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 去除重复的数据
	 *
	 * @param source
	 * @param target
	 */
	public static void deleteRepeat(List source, List target) {
		// Each source element removes at most one equal element from target. An item held twice in
		// target and once in source leaves one copy.
		for (Object i : source) {
			if (target.contains(i)) {
				target.remove(i);
			}
		}
	}


	/**
	 * Base64编码
	 *
	 * @param str
	 * @return
	 */
	public static String encodeBase64(String str) {
		if (!stringIsNull(str)) {
			// Uses the platform default charset and Base64.DEFAULT, whose output wraps lines and
			// ends with a newline; blank input returns "".
			return new String(Base64.encode(str.getBytes(), Base64.DEFAULT));
		}
		return "";
	}

	public static int random(int min, int max) {
		Random random = new Random();
		// Both bounds are inclusive: random(1, 3) draws nextInt(3) and adds 1, giving 1, 2 or 3.
		return random.nextInt(max - min + 1) + min;
	}

	/**
	 * 比较字符串是否为0
	 *
	 * @param string
	 * @return
	 */
	public static boolean isZero(String string) {
		// Unlike isEmptyNumber, an empty string is parsed and throws instead of counting as zero.
		if (string == null) {
			return true;
		}

		BigDecimal decimal = new BigDecimal(string);
		int result = decimal.compareTo(new BigDecimal(0));
		return result == 0 ? true : false;
	}

	/**
	 * 比较数值是否为0
	 *
	 * @param decimal
	 * @return
	 */
	public static boolean isZero(BigDecimal decimal) {
		if (decimal == null) {
			return true;
		}

		int result = decimal.compareTo(new BigDecimal(0));
		return result == 0 ? true : false;
	}

	/**
	 * 比较整数是否为0
	 *
	 * @param value
	 * @return
	 */
	public static boolean isZero(Integer value) {
		if (null == value || 0 == value) {
			return true;
		}
		return false;
	}

	/**
	 * Integer转int，null返回0
	 *
	 * @param value
	 * @return
	 */
	public static int integerToInt(Integer value) {
		if (value == null) {
			return 0;
		}
		return value;
	}

	/**
	 * 获取错误被观察者
	 *
	 * @param message
	 * @return
	 */
	public static <T> Observable<T> getErrorObservable(String message) {
		return Observable.error(new AppException(message));
	}

	/**
	 * 获取 switch 状态 Integer 值；1:关闭，2:开启
	 *
	 * @param isOpened
	 * @return
	 */
	public static int getSwitchState(boolean isOpened) {
		// 2 means open and 1 closed; isOpen treats any other value, null included, as closed.
		return isOpened ? 2 : 1;
	}

	public static boolean isOpen(Integer switchState) {
		return Integer.valueOf(2).equals(switchState);
	}

	/**
	 * 改变单位
	 *
	 * @param value
	 */
	public static BigDecimal changeF2Y(String value) {
		return StringUtil.changeF2Y(value);
	}

	/**
	 * 改变单位
	 *
	 * @param value
	 */
	public static BigDecimal changeF2Y(Integer value) {
		// null stays null instead of becoming the text "null".
		return StringUtil.changeF2Y(value == null ? null : String.valueOf(value));
	}

	/**
	 * 获取数字字符
	 *
	 * @param string
	 * @return
	 */
	public static String getNumberValue(String string) {
		if (stringIsNull(string)) {
			return null;
		}
		// Strips every non-digit, so "a1-b2.3" becomes "123"; minus signs and decimal points are
		// dropped too.
		string = Pattern.compile("[^0-9]").matcher(string).replaceAll("");
		return string.trim();
	}

	/**
	 * JsonNode转int，null返回0
	 *
	 * @param jsonNode
	 * @return
	 */
	public static int jsonNodeToInt(JsonNode jsonNode) {
		if (jsonNode == null) {
			return 0;
		} else {
			// Parses the node's JSON text, so numeric nodes work, but a text node keeps its quotes
			// and throws NumberFormatException.
			return Integer.valueOf(jsonNode.toString());
		}
	}

}
