package com.zaltalio.shop.http.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON reply with Android's org.json: objects become HashMaps, arrays ArrayLists and every
 * scalar a String. The top object is then bound into the given class, each key into the field of
 * the same name (lists and objects into bean fields too). A body that can't be read gives null.
 */
public class JsonParser {

	public static <T> T parse(String json, Class<T> clazz) {
		try {
			return bind((Map<?, ?>) toJava(new JSONObject(json)), clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return parse(json, clazz);
	}

	private static Object toJava(Object value) throws Exception {
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			HashMap<String, Object> map = new HashMap<>();
			for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
				String key = keys.next();
				map.put(key, toJava(object.get(key)));
			}
			return map;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			ArrayList<Object> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toJava(array.get(i)));
			}
			return list;
		}
		return JSONObject.NULL.equals(value) ? null : String.valueOf(value);
	}

	private static <T> T bind(Map<?, ?> map, Class<T> clazz) throws Exception {
		Constructor<T> constructor = clazz.getDeclaredConstructor();
		constructor.setAccessible(true);
		T object = constructor.newInstance();
		for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Object value = Modifier.isStatic(field.getModifiers()) ? null
						: convert(map.get(field.getName()), field.getGenericType());
				if (value != null) {
					field.setAccessible(true);
					field.set(object, value);
				}
			}
		}
		return object;
	}

	/** value as the given type, or null where it doesn't fit (the field then keeps its default) */
	private static Object convert(Object value, Type type) throws Exception {
		Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
		Type raw = args != null ? ((ParameterizedType) type).getRawType() : type;
		if (value == null || !(raw instanceof Class)) {
			return value;
		}
		Class<?> clazz = (Class<?>) raw;
		if (value instanceof List && args != null && clazz.isAssignableFrom(ArrayList.class)) {
			ArrayList<Object> list = new ArrayList<>();
			for (Object item : (List<?>) value) {
				list.add(convert(item, args[0]));
			}
			return list;
		}
		if (clazz.isInstance(value)) {
			return value;
		}
		if (value instanceof Map && !clazz.getName().startsWith("java")) {
			return bind((Map<?, ?>) value, clazz);
		}
		return null;
	}
}
