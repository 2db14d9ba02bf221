package com.jph.takephoto.model;

/**
 * Stand-in for the TakePhoto library (not served here): one picture got, as a local file path
 * (the cropped file when a crop was asked for).
 */
public class TImage {

    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
