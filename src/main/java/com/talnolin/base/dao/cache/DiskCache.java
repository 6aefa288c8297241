/*
 * Stores cache entries as files under one base directory, one file per key, named by the
 * subclass's generateKey. Both save overloads pass through writeCache as an InputStream. Both
 * reads go through getCacheInputStream, and getCacheByteArray buffers that stream into memory.
 * Expiry is judged only from the file's last-modified time, so rewriting an entry restarts its
 * age.
 */
package com.talnolin.base.dao.cache;

import com.talnolin.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 磁盘缓存类
 */
public abstract class DiskCache implements Cache {
    /*缓存存储目录*/
    private String mBasePath;
    public DiskCache(String base) {
        this.mBasePath = base;
    }
    @Override
    public void saveCache(String key, byte[] datas) {
        saveCache(key, new ByteArrayInputStream(datas));
    }
    @Override
    public void saveCache(String key, InputStream ins) {
        String name = generateKey(key);
        // The path is joined with a literal slash, so a base that already ends in '/' gives a
        // double slash.
        String filePath = mBasePath + "/" + name;
        writeCache(filePath, ins);
    }

    @Override
    public boolean isExpired(String key, long expiredTime) {
        String name = generateKey(key);
        String filePath = mBasePath + "/" + name;
        File file = new File(filePath);

        // A File from new File is never null, so only a missing file matters here, and a missing
        // entry always reads as expired.
        if (file == null || !file.exists()) {
            return true;
        }

        long lastModifyTime = file.lastModified();
        long nowTime = System.currentTimeMillis();

        // Example: with expiredTime 60000, a file written exactly 60000 ms ago counts as expired.
        // With expiredTime 0, every file not dated in the future is expired.
        if (nowTime - lastModifyTime >= expiredTime) {
            return true;
        }

        return false;
    }

    @Override
    public byte[] getCacheByteArray(String key) {
        // This stays null when the file is missing, cannot be opened or fails to copy, so callers
        // must treat null as a miss.
        byte[] datas = null;
        InputStream ins = getCacheInputStream(key);
        if (ins != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                IOUtils.in2out(ins, bos);
                datas = bos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    @Override
    public InputStream getCacheInputStream(String key) {
        InputStream ins = null;

        String name = generateKey(key);
        String filePath = mBasePath + "/" + name;
        File file = new File(filePath);

        // Open failures are printed and give null, the same result as a missing file; the caller
        // owns closing a returned stream.
        if (file != null && file.exists()) {
            try {
                ins = new FileInputStream(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ins;
    }

    /**
     * 真实写缓存数据
     * @param filePath
     * @param ins
     */
    private void writeCache(String filePath, InputStream ins) {
        try {
            // Any failure to open or copy is printed and swallowed, so saveCache gives the caller
            // no sign of it.
            FileOutputStream cos = IOUtils.createFileOutputStream(new File(filePath));
            IOUtils.in2out(ins, cos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成缓存文件名
     * @param url
     */
    protected abstract String generateKey(String url);
}
