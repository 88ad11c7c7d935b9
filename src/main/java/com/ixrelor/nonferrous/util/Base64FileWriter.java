/*
 * Decodes a Base64 string and writes the bytes as a file inside the given directory. The directory
 * is created first when it is absent, and the method reports success as a boolean.
 */
package com.ixrelor.nonferrous.util;

import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Base64FileWriter {
    /**
     * 把base64编码的字符串写入文件
     * 
     * @param base64
     *            base64编码的字符串
     * @param dirPath
     *            文件目录
     * @param filename
     *            文件名称
     * @return true - 成功写入, false - 失败
     */
    public static boolean writeBase64ToFile(String base64,String dirPath, String filename) {
        // This stays false unless every step up to the write completes, so any IOException,
        // including a FileNotFoundException when opening the stream, returns false.
        boolean is = false;
        try {
            File file = new File(dirPath);
            if (!file.exists())
				file.mkdirs();
            file = new File(dirPath , filename);
            
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);

            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bytes);
            } finally {
                // Closing in finally releases the stream even when write throws.
                fos.close();
            }
            is = true;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        }

        return is;
    }
}
