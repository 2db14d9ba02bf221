/*
 * Static file helpers for an Android app. They cover size and date formatting, path splitting,
 * copying bytes between files, streams and NIO channels, saving streams and bitmaps to disk, and
 * deleting files or whole directory trees. Several methods check that external storage is mounted
 * before they touch it. formatsDir and appDir are fixed paths under external storage, computed
 * once when the class loads. The three copy methods close both ends when they finish. Among the
 * deletion helpers, deleteRecursive stops at the first failure, while clearDirectory and
 * clearAppDir ignore each result.
 */
package com.zaltalio.shop.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.text.SimpleDateFormat;
import java.util.Collection;

public class FileUtil {

    private static final String TAG = "FileUtil";

    private FileUtil() {
    }
    /**
     * Uses strict greater-than with binary units, so exactly 1024 stays "1024 B" while 1536
     * becomes "1.50 KB". The value 1024 * 1024 * 1024 still fits in an int.
     */
    public final static String formatFileSize(long fileSize) {
        if (fileSize > 1024 * 1024 * 1024) {
            return String.format("%.2f", (fileSize) / (1024.0 * 1024.0 * 1024.0)) + " GB";
        } else if (fileSize > 1024 * 1024) {
            return String.format("%.2f", (fileSize) / (1024.0 * 1024.0)) + " MB";
        } else if (fileSize > 1024) {
            return String.format("%.2f", (fileSize) / (1024.0)) + " KB";
        }
        return fileSize + " B";
    }

    public final static String formatDate(long dateInMilliseconds) {
        // Gives the day, the abbreviated month name and the four-digit year in the device's
        // default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        return dateFormat.format(dateInMilliseconds);
    }

    public final static String getAbsolutePathOrNull(File file) {
        return (file != null) ? file.getAbsolutePath() : null;
    }

    /**
     * Canonical resolution can touch the file system, so an IOException becomes null, the same
     * result as for a null file.
     */
    public final static String getCanonicalPathSafe(File file) {
        try {
            return (file != null) ? file.getCanonicalPath() : null;
        } catch (IOException exception) {
            return null;
        }
    }

    public final static String getFileExtension(File file) {
        if (file == null) {
            return "";
        }
        String fileName = file.getName();
        int index = fileName.lastIndexOf(".");
        // The result includes the dot, so "photo.tar.gz" gives ".gz" and a name without a dot
        // gives "".
        return (index == -1) ? "" : fileName.substring(index);
    }

    /**
     * For example, "/a/b/photo.jpg" with extensions ["png", "jpg"] gives directory "/a/b",
     * baseName "photo" and extension ".jpg". Extensions are passed without the dot and tried in
     * the collection's iteration order, and the first match wins. When none matches, extension
     * stays null and baseName keeps the full name. A path with no parent gets "" as its directory.
     */
    public final static PathParts splitFileName(String path,
                                                Collection<String> extensions) {
        File file = new File(path);
        PathParts info = new PathParts();
        info.directory = EmptyCheckUtil.valueOrEmpty(file.getParent());
        info.baseName = file.getName();

        for (String extension : extensions) {
            extension = "." + extension;
            if (info.baseName.endsWith(extension)) {
                info.extension = extension;
                info.baseName = info.baseName.substring(0, info.baseName
                        .length()
                        - extension.length());
                break;
            }
        }

        return info;
    }


    public static void copyFile(File src, File dst) throws IOException {
        // A missing source is skipped without error, and an existing destination is overwritten.
        if (src.exists()) {
            // The buffer size is the file length passed to ClampUtil.clamp with bounds of 1 KB and
            // 512 KB.
            byte[] buffer = new byte[ClampUtil.clamp((int) src.length(), 1024,
                    512 * 1024)];

            InputStream in = null;
            OutputStream out = null;

            try {
                in = new FileInputStream(src);
                out = new FileOutputStream(dst);

                for (int read = in.read(buffer); read > -1; read = in
                        .read(buffer)) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Close errors are swallowed, so an exception from the copy loop is the one that
                // propagates.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException exception) {
                    }
                }

                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException exception) {
                    }

                }
            }

        }
    }

    public static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        ReadableByteChannel input = null;
        WritableByteChannel output = null;

        try {
            input = Channels.newChannel(in);
            output = Channels.newChannel(out);
            // A 512 KB direct buffer. Each pass flips it so output can drain it, then clears it
            // for the next read.
            ByteBuffer buffer = ByteBuffer.allocateDirect(512 * 1024);

            // The loop stops when a read returns 0, or -1 at end of stream.
            while (input.read(buffer) > 0) {
                buffer.flip();
                output.write(buffer);
                buffer.clear();
            }
        } finally {
            // Closing a channel made by Channels.newChannel also closes its stream, so in and out
            // cannot be reused afterwards.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException exception) {

                }
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException exception) {

                }
            }
        }

    }

    public static void copyStreamWithProgress(InputStream in,
                                              OutputStream out, int bufferSize, ProgressListener listener)
            throws IOException {
        ReadableByteChannel input = null;
        WritableByteChannel output = null;

        try {
            input = Channels.newChannel(in);
            output = Channels.newChannel(out);
            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            long offset = 0;

            while (input.read(buffer) > 0) {
                buffer.flip();
                // offset is the running total of bytes read, reported before they are written.
                // Chunks of 4096 and then 1000 bytes report 4096 and then 5096.
                offset += buffer.remaining();

                if (listener != null) {
                    listener.onProgress(offset);
                }

                output.write(buffer);
                buffer.clear();
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException exception) {

                }
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException exception) {

                }
            }
        }

    }

    /**
     * Result of splitFileName. toFile joins directory with baseName plus extension, treating a
     * null extension as "".
     */
    public final static class PathParts {
        public String directory;
        public String baseName;
        public String extension;

        public File toFile() {
            return new File(directory, baseName
                    + EmptyCheckUtil.valueOrEmpty(extension));
        }
    }

    /**
     * Receives the cumulative byte count after each chunk read in copyStreamWithProgress.
     */
    public interface ProgressListener {
        public void onProgress(long position);
    }

    /**
     * Copies the stream into filePath in 4 KB chunks. Errors are printed rather than thrown, so
     * the returned File may be missing or only partly written. The input stream is left open for
     * the caller.
     */
    public static File saveStreamToFile(String filePath, InputStream inputStream) {
        File file = new File(filePath);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            for (int i = inputStream.read(buf); i != -1; i = inputStream
                    .read(buf)) {
                os.write(buf, 0, i);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                os.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return file;
    }

    public static boolean deletePath(String path) {
        return FileUtil.deleteRecursive(new File(path));
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // Returns false both for a missing file and for a failed delete.
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Works depth-first, removing children before the directory itself. The first failed delete
     * returns false and leaves the rest in place. listFiles returns null for a plain file or an
     * unreadable path, so those return false without deleting anything.
     */
    public static boolean deleteRecursive(File file) {
        File list[] = file.listFiles();
        if (list != null) {
            for (File f : list) {
                if (f.isDirectory()) {
                    if (!deleteRecursive(f)) {
                        return false;
                    }
                } else {
                    if (!f.delete()) {
                        return false;
                    }
                }
            }
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Computed once at class load from the external storage root. It ends with a separator so file
     * names can be appended directly.
     */
    public static String formatsDir = Environment
            .getExternalStorageDirectory().toString()
            + File.separator
            + "formats"
            + File.separator;

    public static String appDir = Environment
            .getExternalStorageDirectory().toString()
            + File.separator
            + AppConstants.REFUND_IMAGE_DIR
            + File.separator;


    /**
     * 取得App文件存储的根目录，目前存储在SD卡上。
     *
     * @return App文件存储的根目录。
     */

    public static String getAppRootDir() {
        // Stays null when external storage is not mounted. Otherwise the directory is created if
        // it is missing, and the path ends with a slash.
        String appRootDir = null;
        if (isSdCardMounted()) {
            appRootDir = Environment.getExternalStorageDirectory().toString() + "/zaltalio/";
            createDirectory(appRootDir);
        }
        return appRootDir;
    }

    /**
     * 判断SD卡是否已被mount。
     *
     * @return boolean，如果SD卡已经被mount返回true，否则返回false。
     */

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns true only when mkdirs actually created the directory. An existing directory, an
     * empty path or unmounted storage all give false.
     */
    public static boolean createDirectory(String destDirPath) {
        boolean isSuccess = false;
        if (isSdCardMounted() && !TextUtils.isEmpty(destDirPath)) {
            File destDirFile = new File(destDirPath);
            if (!destDirFile.exists()) {
                isSuccess = destDirFile.mkdirs();
            }
        }
        return isSuccess;
    }

    public static boolean dirExists(String dirPath) {
        boolean isExists = false;
        if (isSdCardMounted()) {
            File dirFile = new File(dirPath);
            if (dirFile != null && dirFile.exists()) {
                isExists = true;
            }
        }
        return isExists;
    }

    public static void saveBitmap(Bitmap bitmap, String path, String filepath) {

        Log.e("", "保存图片");

        try {
            // hasFile with an empty name only tests whether the directory filepath exists.
            // createSdDir then makes just its last level with mkdir.
            if (!hasFile("", filepath)) {
                createSdDir("", filepath);
            }
            // path is the file name without an extension. ".jpg" is appended, and any old file
            // with that name is deleted first.
            File savePathFile = new File(filepath, path + ".jpg");
            if (savePathFile.exists()) {
                savePathFile.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(
                    savePathFile);
            // Writes JPEG at quality 90. IO errors are printed, not thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Log.e("", "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static File createSdDir(String dirName, String dir) throws IOException {
        // dir and dirName are joined as plain strings, so dir needs its own trailing separator.
        File dirFile = new File(dir + dirName);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            System.out.println("createSDDir:" + dirFile.getAbsolutePath());
            System.out.println("createSDDir:" + dirFile.mkdir());
        }
        return dirFile;
    }

    public static boolean hasFile(String fileName, String dir) {
        File file = new File(dir + fileName);
        if (file.isFile()) {
            return true;
        }
        return file.exists();
    }

    public static void deleteFormatFile(String fileName) {
        File file = new File(formatsDir + fileName);
        // Only a regular file under formatsDir is deleted, and directories are left alone.
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }

    public static void clearAppDir() {
        File dir = new File(appDir);
        if (dir != null && dir.exists() && dir.isDirectory()) {
            // Files are deleted and subdirectories are cleared recursively, then appDir itself is
            // removed. Every delete result is ignored.
            for (File item : dir.listFiles()) {
                if (item.isFile()) {
                    item.delete();
                } else if (item.isDirectory()) {
                    clearDirectory(item.getAbsolutePath());
                }
            }
            dir.delete();
        }
    }

    public static boolean isFileExists(String fileName) {
        boolean isCorrect = false;
        try {
            File file = new File(fileName);
            if (file.exists()) {
                isCorrect = true;
            }
        } catch (Exception e) {
        }
        return isCorrect;
    }

    /**
     * Applies the same recursive removal as clearAppDir to any directory path, including the
     * directory itself.
     */
    public static void clearDirectory(String directory) {
        File dir = new File(directory);
        if (dir != null && dir.exists() && dir.isDirectory()) {
            for (File item : dir.listFiles()) {
                if (item.isFile()) {
                    item.delete();
                } else if (item.isDirectory()) {
                    clearDirectory(item.getAbsolutePath());
                }
            }
            dir.delete();
        }
    }
}
