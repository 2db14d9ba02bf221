/*
 * Keeps one lazily created, process-wide string-to-string map; getValues hands out the live map,
 * so writes through it are shared by all callers.
 */
package com.zaltalio.shop.cache;

import java.util.HashMap;
import java.util.Map;

public class MapCache {

	private static MapCache instance = null;
	private Map<String, String> values = new HashMap<String, String>();
	
	public Map<String, String> getValues() {
		return values;
	}

	public void setValues(Map<String, String> values) {
		this.values = values;
	}

	public static MapCache getInstance(){
	      if (instance == null){
	    	  instance = new MapCache();
	      }
	      return instance;
	}
}
