/*
 * Deletes the entries directly inside one directory whose names match a given name, either exactly
 * or as a substring; each match is removed together with everything under it.
 */
package cn.valsaria.app.utils.fileutil;

import java.io.File;

/**
 * 删除目录下的文件
 */
public class DeleteUtil {

    /**
     * @param dirPath   目录
     * @param isContain true 删除文件名包含name的文件, false 只删除文件名等于name的文件
     * @param name      文件名(视频为vid)
     */
    public static void delete(String dirPath, boolean isContain, String name) {
        File[] files = new File(dirPath).listFiles();
        // A missing or unreadable directory gives a null listing, and a null name cannot be
        // matched, so either case simply ends the call.
        if (files == null || name == null) {
            return;
        }
        for (File file : files) {
            String fileName = file.getName();
            if (isContain ? fileName.contains(name) : fileName.equals(name)) {
                deleteFile(file);
            }
        }
    }

    /**
     * Depth first, because a directory can only be deleted once it is empty; for a plain file
     * listFiles is null and it is deleted directly. Failed deletes are not reported.
     */
    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
