/*
 * Reads a bundled asset into a string and maps JSON text onto a class with Gson.
 */
package com.fenlatro.cai.pu92.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 下的 json 文件
 */
public class LocalJsonUtils {

    /**
     * assets 中 fileName 的全文（UTF-8），读不到时为空串
     */
    public static String getJson(Context context, String fileName) {
        // try-with-resources closes the stream on both the success path and the error path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are gathered first and decoded once, so a multibyte character split across
            // two 4096-byte reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static <T> T JsonToObject(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
