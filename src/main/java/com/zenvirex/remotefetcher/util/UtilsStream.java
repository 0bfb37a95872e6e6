/*
 * Stream helpers that drain an InputStream into a file, a byte array, a string or another stream,
 * reading fixed-size chunks until read returns -1. Each method closes the streams passed to it in
 * a finally block, on success and on failure, so callers must not reuse them afterwards. Failures
 * are logged through SmartLog and reported as false or null rather than thrown. saveStreamToString
 * builds on saveStreamToBytes and inherits its closing and null-on-failure behaviour.
 */
package com.zenvirex.remotefetcher.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * stream工具类
 *
 */
public class UtilsStream {

    private static final String TAG = UtilsStream.class.getSimpleName();

    /**
     * 保存stream到文件
     *
     * @param inputStream 输入流
     * @param file        文件
     * @return {@code true}: 保存成功<br>{@code false}: 保存失败
     */
    public static boolean saveStreamToFile(InputStream inputStream, File file) {
        FileOutputStream os = null;

        try {
            os = new FileOutputStream(file);
            byte data[] = new byte[1024];

            int len;
            // read returns how many bytes it actually filled, e.g. 300 for a 300-byte tail, so
            // only data[0, len) is written; -1 marks the end of the stream.
            while ((len = inputStream.read(data)) != -1)
                os.write(data, 0, len);

            os.flush();
            return true;
        } catch (Exception e) {
            // Any failure, such as an unopenable path or a read error, yields false; bytes already
            // written stay in the file as a partial copy.
            SmartLog.e(e.getMessage());
            return false;
        } finally {
            UtilsClose.close(inputStream);
            // os is still null here if opening the file threw, while the caller's input stream is
            // closed either way.
            UtilsClose.close(os);
        }
    }

    /**
     * 保存stream到字节数组
     *
     * @param inputStream 输入流
     * @return 字节数组
     */
    public static byte[] saveStreamToBytes(InputStream inputStream) {
        ByteArrayOutputStream os = null;

        try {
            // 1024 is only the starting capacity; the buffer grows as more bytes arrive.
            os = new ByteArrayOutputStream(1024);

            byte data[] = new byte[1024];

            int len;
            while ((len = inputStream.read(data)) != -1)
                os.write(data, 0, len);

            return os.toByteArray();
        } catch (Exception e) {
            SmartLog.e(e.getMessage());
            // null, not an empty array, signals failure; an empty stream returns a zero-length
            // array.
            return null;
        } finally {
            UtilsClose.close(inputStream);
        }
    }


    /**
     * 保存stream到string
     *
     * @param inputStream 输入流
     * @param charsetName 字符集名
     * @return string
     */
    public static String saveStreamToString(InputStream inputStream, String charsetName) {
        try {
            // A null here means reading failed, so the method skips decoding and falls through to
            // return null.
            byte[] bytes = saveStreamToBytes(inputStream);
            if (bytes != null) {
                // An unknown charset name throws an exception that is caught below, so it also
                // results in null.
                return new String(bytes, charsetName);
            }
        } catch (Exception e) {
            SmartLog.e(e.getMessage());
        }
        return null;
    }

    /**
     * 复制stream
     *
     * @param from 输入流
     * @param to   输出流
     * @return {@code true}: 复制成功<br>{@code false}: 复制失败
     */
    public static boolean copy(final InputStream from, final OutputStream to) {
        // Chunk size only changes how many reads are made, not the copied result.
        byte[] buf = new byte[4096];
        int r;
        try {
            while ((r = from.read(buf)) != -1) {
                to.write(buf, 0, r);
            }
        } catch (Exception e) {
            SmartLog.e(TAG, e.getMessage());
            return false;
        } finally {
            UtilsClose.close(from);
            UtilsClose.close(to);
        }
        // Reached only when the loop ends at -1 without an exception; both streams are already
        // closed by then.
        return true;
    }
}
