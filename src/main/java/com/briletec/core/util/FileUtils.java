/*
 * Checks, creates, reads and writes files by path, using java.io and java.nio.
 */
package com.briletec.core.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * UTF-8 text files. A failure to read gives "", and a failure to create or write gives false.
 */
public class FileUtils {
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean createFile(String path) {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // Returns false when the file already exists. If mkdirs fails to make a parent folder,
            // the failure shows up as an IOException, which also gives false.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An empty file also gives "", so a failed read and an empty file cannot be told
            // apart.
            return "";
        }
    }

    public static boolean writeFile(String path, String content) {
        try {
            // Replaces any existing content. Parent folders are not created, so a missing folder
            // returns false.
            Files.write(new File(path).toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
