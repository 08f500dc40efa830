/*
 * Stand-in for com.longtu.base.util.FileUtils, an outside utility library that no registry
 * serves: only the members this app calls, each on a path.
 */
package com.longtu.base.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

    public static boolean isFolderExist(String path) {
        return !StringUtils.isEmpty(path) && new File(path).isDirectory();
    }

    public static boolean makeFolders(String path) {
        return !StringUtils.isEmpty(path) && (new File(path).isDirectory() || new File(path).mkdirs());
    }

    public static boolean isFileExist(String path) {
        return !StringUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean deleteFile(String path) {
        return !StringUtils.isEmpty(path) && new File(path).delete();
    }

    /** Copies the file at from to to, replacing it; false when the copy fails. */
    public static boolean copyFile(String from, String to) {
        try {
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
