/*
 * Groups ImageItem objects under a title, with a selected position that starts at 0.
 */
package com.zaltalio.shop.util;

import com.zaltalio.shop.model.ImageItem;

import java.util.List;

/**
 * 类名称：ImageBucket<br>
 * 类描述：图片实体<br>
 */
public class ImageBucket {
	public String title;
	public List<ImageItem> images;
	public int selectedIndex = 0;
}
