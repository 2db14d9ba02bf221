/*
 * Null-tolerant checks for the emptiness and size of strings, primitive and object arrays,
 * JSONArray, Collection and Map, where null always counts as empty with length 0. The isEmpty,
 * isNotEmpty and varargs helpers all go through the length and size overloads. A few string
 * helpers convert between null, the empty string and a default value. A string of spaces has a
 * length above zero, so it counts as not empty.
 */
package com.zaltalio.shop.util;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;

public final class EmptyCheckUtil {
	/**
	 * The constructor is private because only the static members are meant to be used.
	 */
	private EmptyCheckUtil() {
	}

	private static final String EMPTY = "";

	public static boolean isEmpty(String value) {
		return length(value) == 0;
	}

	/**
	 * Stops at the first null or empty value. With no arguments it returns false.
	 */
	public static boolean anyEmpty(String... values) {
		for (String value : values) {
			if (length(value) == 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * With no arguments it returns true, since no value fails the check.
	 */
	public static boolean allEmpty(String... values) {
		for (String value : values) {
			if (length(value) != 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 * True when no value is null or empty. It is also true for an empty argument list.
	 */
	public static boolean allNotEmpty(String... values) {
		for (String value : values) {
			if (length(value) == 0) {
				return false;
			}
		}

		return true;
	}

	public static boolean isNotEmpty(String value) {
		return length(value) > 0;
	}

	public static boolean isEmpty(Object[] array) {
		return length(array) == 0;
	}

	public static boolean isEmpty(JSONArray array) {
		return length(array) == 0;
	}

	public static boolean isNotEmpty(boolean[] array) {
		return length(array) > 0;
	}

	public static boolean isEmpty(boolean[] array) {
		return length(array) == 0;
	}

	public static boolean isEmpty(byte[] array) {
		return length(array) == 0;
	}

	public static boolean isEmpty(short[] array) {
		return length(array) == 0;
	}

	public static boolean isEmpty(int[] array) {
		return length(array) == 0;
	}

	public static boolean isEmpty(long[] array) {
		return length(array) == 0;
	}

	public static boolean isEmpty(float[] array) {
		return length(array) == 0;
	}

	public static boolean isEmpty(double[] array) {
		return length(array) == 0;
	}

	/**
	 * Collections and maps have no length overload, so null is checked here before isEmpty is
	 * called.
	 */
	public static boolean isEmpty(Collection<?> collection) {
		return (collection == null) || collection.isEmpty();
	}

	public static boolean isEmpty(Map<?,?> map) {
		return (map == null) || map.isEmpty();
	}

	public static boolean isNotEmpty(byte[] array) {
		return length(array) > 0;
	}

	public static boolean isNotEmpty(short[] array) {
		return length(array) > 0;
	}

	public static boolean isNotEmpty(int[] array) {
		return length(array) > 0;
	}

	public static boolean isNotEmpty(long[] array) {
		return length(array) > 0;
	}

	public static boolean isNotEmpty(float[] array) {
		return length(array) > 0;
	}

	public static boolean isNotEmpty(double[] array) {
		return length(array) > 0;
	}

	public static boolean isNotEmpty(Object[] array) {
		return length(array) > 0;
	}

	public static boolean isNotEmpty(JSONArray array) {
		return length(array) > 0;
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return (collection != null) && !collection.isEmpty();
	}

	public static boolean isNotEmpty(Map<?,?> map) {
		return (map != null) && !map.isEmpty();
	}

	public static int length(String value) {
		return (value != null) ? value.length() : 0;
	}

	public static int length(Object[] array) {
		return (array != null) ? array.length : 0;
	}

	/**
	 * Counts JSON elements through JSONArray.length(), giving 0 for null.
	 */
	public static int length(JSONArray array) {
		return (array != null) ? array.length() : 0;
	}

	public static int length(boolean[] array) {
		return (array != null) ? array.length : 0;
	}

	public static int size(Collection<?> collection) {
		return (collection != null) ? collection.size() : 0;
	}

	public static int size(Map<?,?> map) {
		return (map != null) ? map.size() : 0;
	}

	public static int length(byte[] array) {
		return (array != null) ? array.length : 0;
	}

	public static int length(short[] array) {
		return (array != null) ? array.length : 0;
	}

	public static int length(int[] array) {
		return (array != null) ? array.length : 0;
	}

	public static int length(long[] array) {
		return (array != null) ? array.length : 0;
	}

	public static int length(float[] array) {
		return (array != null) ? array.length : 0;
	}

	public static int length(double[] array) {
		return (array != null) ? array.length : 0;
	}

	/**
	 * Both "" and null become null, and other strings pass through unchanged, so " " stays " ".
	 */
	public static String nullIfEmpty(String value) {
		return (length(value) == 0) ? null : value;
	}

	/**
	 * null and "" become the shared empty constant, and non-empty values are returned as they are.
	 */
	public static String valueOrEmpty(String value) {
		return defaultIfEmpty(value, getEmptyString());
	}

	/**
	 * The default is chosen for both null and "", so defaultIfEmpty("", "n/a") gives "n/a".
	 */
	public static String defaultIfEmpty(String value, String defaultValue) {
		return isNotEmpty(value) ? value : defaultValue;
	}

	public static String getEmptyString() {
		return EMPTY;
	}

	/**
	 * Returns the array Java builds from the varargs, so asArray("a", "b") is a two-element String
	 * array.
	 */
	public static <T> T[] asArray(T... array) {
		return array;
	}

	public static String toStringOrEmpty(Object value) {
		return (value != null) ? value.toString() : getEmptyString();
	}

	public static int hashCodeOrZero(Object value) {
		return (value != null) ? value.hashCode() : 0;
	}
}
