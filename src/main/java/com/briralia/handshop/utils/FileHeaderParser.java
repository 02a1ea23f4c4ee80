package com.briralia.handshop.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Tells a file's type from its first bytes, as OSS object keys need it.
 */
public class FileHeaderParser {

    /**
     * The extension that the file's header shows ("jpg", "png", "gif", "webp", "mp4", "mp3",
     * "amr"...), else the extension of its path, else "".
     */
    public static String getFileTypeByPath(String path) {
        byte[] head = new byte[12];
        int n = 0;
        try {
            InputStream in = new FileInputStream(path);
            try {
                n = in.read(head);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String hex = toHex(head, Math.max(n, 0));
        if (hex.startsWith("FFD8FF")) return "jpg";
        if (hex.startsWith("89504E47")) return "png";
        if (hex.startsWith("47494638")) return "gif";
        if (hex.startsWith("424D")) return "bmp";
        if (hex.startsWith("52494646") && hex.startsWith("57454250", 16)) return "webp";
        if (hex.length() >= 16 && hex.startsWith("66747970", 8)) return "mp4";
        if (hex.startsWith("494433") || hex.startsWith("FFFB")) return "mp3";
        if (hex.startsWith("2321414D52")) return "amr";
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * 1 for an image, 2 for a video, 3 for audio, 0 for anything else.
     */
    public static int getFileType(String extension) {
        if (extension == null) {
            return 0;
        }
        switch (extension.toLowerCase(Locale.ROOT)) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return 1;
            case "mp4":
            case "mov":
            case "3gp":
            case "avi":
                return 2;
            case "mp3":
            case "amr":
            case "aac":
            case "wav":
                return 3;
            default:
                return 0;
        }
    }

    private static String toHex(byte[] bytes, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }
}
