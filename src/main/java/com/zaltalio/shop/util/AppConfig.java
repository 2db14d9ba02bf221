package com.zaltalio.shop.util;

/**
 * 
 * Filename:  AppConfig.java
 * Description: App 全局配置
 */
public class AppConfig {
	/** 最大可选择图片数 */
	public static int maxCount = 40;
	/** 屏幕宽度 */
	public static int screenWidth = 720;
	/** 屏幕高度 */
	public static int screenHeight = 1280;
	/** 屏幕密度 **/
	public static float screenDensity = 1.0f;
	/** 当前正在显示的目录列表位置 */
	public static int currentIndex = 0;

	/** 缩略图大小 **/
	public static final int thumbnailWidth = 400;
	/**
	 * Thumbnails are square at 400 by 400. The non-final fields above are only starting values and
	 * can be reassigned at run time.
	 */
	public static final int thumbnailHeight = 400;
	/** 单元格间隔 **/
	public static final float marginRatio = 0.2f;
	/** 单元格内部间隔 **/
	public static final float paddingRatio = 0.2f;
	/** 图片圆角 **/
	public static final float cornerRatio = 0.4f;

}
