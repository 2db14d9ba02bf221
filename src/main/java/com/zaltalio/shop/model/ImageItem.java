package com.zaltalio.shop.model;

import java.io.Serializable;

/**
 * One picture of an image bucket. Lists of it travel between screens as an Intent extra, so it is
 * Serializable.
 */
public class ImageItem implements Serializable {
}
