/*
 * Keeps one lazily created instance holding a list of string maps; getEntries returns the live
 * list and setEntries swaps it wholesale, so callers share one list.
 */
package com.zaltalio.shop.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapListCache {

	private static MapListCache instance = null;
	private List<Map<String, String>> entries = new ArrayList<Map<String, String>>();
	
	public List<Map<String, String>> getEntries() {
		return entries;
	}

	public void setEntries(List<Map<String, String>> entries) {
		this.entries = entries;
	}

	public static MapListCache getInstance(){
	      if (instance == null){
	    	  instance = new MapListCache();
	      }
	      return instance;
	}
}
