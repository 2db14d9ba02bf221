/*
 * Keeps one process-wide instance, created on first request, that holds three nested containers:
 * strings keyed by two integers, boolean flags keyed by two integers, and lists of channel item
 * lists.
 */
package com.zaltalio.shop.cache;

import android.util.SparseArray;

import com.zaltalio.shop.model.classify.ChannelModels.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCache {

	private static DataCache instance = null;
	private SparseArray<SparseArray<String>> sparseValues = new SparseArray<SparseArray<String>>();
	private Map<Integer, Map<Integer, Boolean>> nestedFlags = new HashMap<Integer, Map<Integer, Boolean>>();
	private List<List<ChannelItem>> nestedLists = new ArrayList<List<ChannelItem>>();
	
	/**
	 * Returns the live list, so a caller's changes are seen by every other user of the instance.
	 */
	public List<List<ChannelItem>> getNestedLists() {
		return nestedLists;
	}

	/**
	 * Replaces the whole container; a null passed here reaches later getters unchanged.
	 */
	public void setNestedLists(List<List<ChannelItem>> nestedLists) {
		this.nestedLists = nestedLists;
	}

	public SparseArray<SparseArray<String>> getSparseValues() {
		return sparseValues;
	}

	public void setSparseValues(SparseArray<SparseArray<String>> sparseValues) {
		this.sparseValues = sparseValues;
	}

	public Map<Integer, Map<Integer, Boolean>> getNestedFlags() {
		return nestedFlags;
	}

	public void setNestedFlags(Map<Integer, Map<Integer, Boolean>> nestedFlags) {
		this.nestedFlags = nestedFlags;
	}

	public static DataCache getInstance(){
	      if (instance == null){
	    	  instance = new DataCache();
	      }
	      return instance;
	}
}
