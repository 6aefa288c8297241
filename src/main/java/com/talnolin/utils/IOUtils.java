/*
 * Stream helpers: one opens a file for writing after creating its missing parent directories, the
 * other copies an input stream to an output stream in 8 KB chunks and closes both.
 */
package com.talnolin.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流与文件工具
 */
public class IOUtils {

    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * 打开文件输出流,上级目录不存在时先创建
     */
    public static FileOutputStream createFileOutputStream(File file) throws IOException {
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if the directories still do not exist, the
        // FileOutputStream constructor throws.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new FileOutputStream(file);
    }

    /**
     * 把输入流全部写到输出流,结束后两个流都关闭
     */
    public static void in2out(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // read returns -1 only at end of stream; each pass writes just len bytes, which can be
            // fewer than the buffer.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            // The nested finally closes out even when closing in throws.
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }
}
