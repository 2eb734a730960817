/*
 * Stores records as separate files under the app's internal files directory, in an infoc_sdk
 * folder with a caller-named subfolder, and later reads, ages and renames them. writeRecord names
 * each file prefix_UUID_millis_0.ich; isFileExpired parses the save time and trailing retry count
 * back out of that name, and renameWithRetryCount raises the count, so the file name itself
 * carries a record's state between calls.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件工具
 * <p>
 * 构建文件目录，读写文件
 * <p>
 *
 */
public final class InfocFiles {
    /**
     * 获取缓存文件存放目录
     *
     * @return 缓存文件的目录
     */
    public static File getInfocDir(Context context, String dir) {
        return new File(context.getFilesDir() + File.separator + "infoc_sdk" + File.separator + dir);
    }

    /**
     * 新建文件，并且直接写入数据
     *
     * @param dirPath   文件夹
     * @param prefix    文件前缀
     * @param msgObject 写入的内容
     */
    public static boolean writeRecord(Context context, String dirPath, String prefix, byte[] msgObject) {
        if (context != null && msgObject != null) {
            boolean writeSuccess = false;

            // mkdir creates one level only, so the infoc_sdk folder must exist before the
            // subfolder; a failed mkdir is ignored here and shows up as an IOException when the
            // stream opens, which is logged and gives false.
            File dir = new File(context.getFilesDir(), "infoc_sdk");
            if (!dir.exists()) {
                dir.mkdir();
            }

            File path = new File(dir, dirPath);
            if (!path.exists()) {
                path.mkdir();
            }

            // Example: prefix ev gives ev_<uuid>_<millis>_0.ich; the UUID keeps names distinct
            // within the same millisecond, and the trailing 0 is the starting retry count.
            String filename = prefix + "_" + UUID.randomUUID().toString() + "_" + System.currentTimeMillis() + "_0.ich";
            try {
                FileOutputStream outputStream = null;
                FileChannel channel = null;
                FileLock lock = null;

                File file = new File(path, filename);
                outputStream = new FileOutputStream(file);
                channel = outputStream.getChannel();
                // tryLock returns null instead of waiting when another process holds a lock; then
                // nothing is written, the empty file remains and false is returned.
                lock = channel.tryLock();
                // 写入文件操作
                if (lock != null) {
                    outputStream.write(msgObject);
                    lock.release();
                    writeSuccess = true;
                }
                outputStream.close();
            } catch (IOException e) {
                InfocLogger.logException(e);
            }

            return writeSuccess;
        }
        return false;
    }

    /**
     * 判断缓存文件是否过期
     *
     * @param file
     * @param days       过期天数
     * @param retryTimes 最大重试记录
     * @return
     */
    public static boolean isFileExpired(File file, int days, int retryTimes) {
        long saveTime = 0;
        int retryCount = 0;
        try {
            String filename = file.getName();
            // The greedy .* makes the two groups the last two digit runs in the name: the save
            // time in millis, then the retry count.
            Pattern r = Pattern.compile(".*_(\\d+)_(\\d+).ich");
            Matcher m = r.matcher(filename);
            if (m.matches()) {
                saveTime = Long.parseLong(m.group(1));
                retryCount = Integer.parseInt(m.group(2));
                m.reset(String.valueOf(retryCount + 1));
            }
        } catch (Exception e) {
            InfocLogger.logException(e);
        }

        long delta = 0;
        if (saveTime > 0) {
            // The long division already truncates to whole days, so adding 0.5 and casting back
            // keeps that floor; 2.9 days elapsed gives 2.
            delta = (long) ((System.currentTimeMillis() - saveTime) / 86400000L + 0.5);
        }

        // A name that did not parse leaves saveTime at 0, so the file counts as expired; otherwise
        // it expires once the whole days reach days or the retry count reaches retryTimes.
        return saveTime <= 0 || delta >= days || retryCount >= retryTimes;
    }

    /**
     * 读取字节文件内容
     *
     * @param file
     * @return
     */
    public static byte[] readFileBytes(File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);

        // 每次读取1K
        int inputBufferSize = fis.available();
        if (inputBufferSize > 1024) {
            inputBufferSize = 1024;
        }

        byte[] inboundRecord = null;
        if (inputBufferSize > 0) {
            inboundRecord = new byte[inputBufferSize];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int size;
            while ((size = fis.read(inboundRecord)) != -1) {
                bytes.write(inboundRecord, 0, size);
            }

            inboundRecord = bytes.toByteArray();
        }

        fis.close();

        return inboundRecord;
    }

    /**
     * 修改累计尝试记录
     *
     * @param file 文件
     */
    public static void renameWithRetryCount(File file) {
        try {
            String oldName = file.getName();
            int retryCount = 0;
            Pattern r = Pattern.compile(".*_(\\d+).ich");
            Matcher m = r.matcher(oldName);
            if (m.matches()) {
                retryCount = Integer.parseInt(m.group(1));
            }
            // Example: a_x_123_0.ich becomes a_x_123_1.ich, because only the final digit run is
            // followed by a character and ich. With no match the count becomes 1, but replaceAll
            // finds nothing either, so newName equals oldName.
            retryCount = retryCount + 1;
            String newName = oldName.replaceAll("_(\\d+).ich", "_" + retryCount + ".ich");
            File newFile = new File(file.getParent() + File.separator + newName);
            // A failed rename is silent: the old name, and with it the old count, stays.
            if (file.renameTo(newFile)) {
                InfocLogger.debug("\u91cd\u547d\u540d\uff1a" + oldName + "  --> " + newName);
            }
        } catch (Exception e) {
            InfocLogger.logException(e);
        }
    }
}
