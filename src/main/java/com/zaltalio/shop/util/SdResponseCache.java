package com.zaltalio.shop.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replies kept on external storage, one file per request path (see ApiConfig.saveResponse and
 * readLocalResponse).
 */
public class SdResponseCache {

	private static File file(String key) {
		return new File(new File(Environment.getExternalStorageDirectory(), "responseCache"),
				key.replaceAll("[^A-Za-z0-9._-]", "_"));
	}

	/** The saved reply for key, or "" when there is none. */
	public static String read(String key) {
		try (InputStream in = new FileInputStream(file(key))) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** Saves content as the reply for key; a failure is only logged. */
	public static void save(String content, String key) {
		try {
			File file = file(key);
			file.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(file)) {
				out.write(content.getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
