/*
 * Wraps Android logcat output behind one flag and appends timestamped entries to daily text files
 * in a directory built from FILE_PATH and the external storage directory. The four level methods
 * forward to Log only while IS_DEBUG is true, and the forms without a tag use the fixed TAG.
 * saveErrorFile and saveLogToFile both call createSDFile to get or create today's file, named with
 * logFileDate, and append to it whatever IS_DEBUG is. delLogFile, run directly or on a new thread
 * through delLogFilesOnBackgroud, removes day files older than DAY days by comparing their names
 * as strings.
 */
package com.android.base.utils;

import android.os.Environment;
import android.util.Log;

import com.android.base.net.NetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Log公共类
 */
public class LogMgr {

    /**
     * Tag used by the level methods that take no tag argument.
     */
    private static final String TAG = "MIMI";


    /**
     * Prefix joined to the external storage path to form the one directory that both writers and
     * delLogFile use; changing it moves both where files are written and where old ones are looked
     * for.
     */
    private static final String FILE_PATH = "";

    // 记录日志天数，只保留15天
    private static final int DAY = 15;

    //注意：Productionrelease一定要关闭输出
    private static boolean IS_DEBUG = (!NetConfig.isCeShi);


    /**
     * Timestamp at the head of each entry, down to milliseconds.
     */
    private static SimpleDateFormat logSDF = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
    /**
     * Day files are named with this date plus "log.txt"; the fixed-width, zero-padded fields make
     * name order match date order, which the string comparison in delLogFile depends on.
     */
    private static SimpleDateFormat logFileDate = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA);

    /*从上到下，错误越来越多*/
    public static void debug(String tag, String msg) {
        // Each level method does nothing while IS_DEBUG is false; the overloads without a tag pass
        // TAG to these.
        if (IS_DEBUG) Log.d(tag, msg);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (IS_DEBUG) Log.i(tag, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (IS_DEBUG) Log.w(tag, msg);
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (IS_DEBUG) Log.e(tag, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }


    /**
     * 创建文件
     *
     * @param path     路径
     * @param fileName 名字
     * @return file
     * @throws Exception exception
     */
    private static File createSDFile(String path, String fileName)
            throws Exception {
        // fileName is a file inside the folder path.
        File file = new File(path, fileName);
        // File(path, fileName) has path as its parent, so the first call creates the log directory
        // and any missing ancestors.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            // An existing file is returned as is so callers append to it; any exception here goes
            // to the caller's catch block, which prints it and skips the write.
            file.createNewFile();
        }
        return file;
    }


    /**
     * Error日志信息写入文件
     *
     * @param e
     */
    public static void saveErrorFile(Throwable e) {
        FileOutputStream fop = null;
        try {
            // The printed trace, including any causes, becomes the entry body and also goes to
            // logcat while IS_DEBUG is true.
            String errorMsg = getStackElement(e);
            error(errorMsg);

            Calendar c = Calendar.getInstance();
            // The file name comes from the current date, so all errors of one day gather in one
            // file.
            File file = createSDFile(FILE_PATH + Environment.getExternalStorageDirectory(), logFileDate.format(c.getTime()) + "log.txt");
            String error_str = logSDF.format(Calendar.getInstance().getTime()) + "----error start---- \r\n";
            error_str += errorMsg + " \r\n";
            error_str += "----error end----";
            String str = " \r\n" + error_str;
            // Error entries are encoded as GBK.
            byte[] contentInBytes = str.getBytes("GBK");
            // Append mode keeps the earlier entries of the same day.
            fop = new FileOutputStream(file, true);
            fop.write(contentInBytes);
            fop.flush();

        } catch (Exception e1) {
            // Failures are only printed; the method never throws to its caller.
            e1.printStackTrace();
        } finally {
            // Close runs even after a failed write; fop is still null if the failure came before
            // the stream was opened.
            try {
                if (fop != null) {
                    fop.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 信息写入文件
     *
     * @param msg
     */
    public static void saveLogToFile(String msg) {
        FileOutputStream fop = null;
        try {
            Calendar c = Calendar.getInstance();
            File file = createSDFile(FILE_PATH + Environment.getExternalStorageDirectory(), logFileDate.format(c.getTime()) + "log.txt");
            String entry = logSDF.format(Calendar.getInstance().getTime()) + ": \r\n";
            entry += msg + " \r\n";
            String str = " \r\n" + entry;
            // getBytes() without a charset uses the platform default charset.
            byte[] contentInBytes = str.getBytes();
            fop = new FileOutputStream(file, true);
            fop.write(contentInBytes);
            fop.flush();

        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (fop != null) {
                    fop.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 后台删除日志
     */
    public static void delLogFilesOnBackgroud() {
        // Each call starts a new thread, so listing and deleting files stay off the caller's
        // thread.
        new Thread(new Runnable() {
            public void run() {
                delLogFile();
            }
        }).start();
    }

    /**
     * 删除十五天之前的文件
     */
    public static void delLogFile() {
        try {
            Calendar c = Calendar.getInstance(Locale.CHINA);
            // The cut-off is DAY days before now; with DAY = 15, a file dated 16 days back sorts
            // below delFileName and is deleted.
            c.add(Calendar.DATE, -DAY);
            final String delFileName = logFileDate.format(c.getTime()) + "log.txt";
            String dirPath = FILE_PATH + Environment.getExternalStorageDirectory();
            File dir = new File(dirPath);
            // Nothing to clean if the directory does not exist.
            if (!dir.exists())
                return;

            FilenameFilter filter = new FilenameFilter() {
                public boolean accept(File dir, String s) {
                    // Only day logs count. The comparison is strict, so the file dated exactly DAY
                    // days back is kept and only earlier names are deleted.
                    return s.matches("\\d{4}-\\d{2}-\\d{2}log\\.txt") && s.compareTo(delFileName) < 0;
                }
            };
            File[] oldLogFile = dir.listFiles(filter);
            // listFiles returns null when the directory cannot be listed, hence the null check.
            if (oldLogFile != null && oldLogFile.length > 0) {
                for (File f : oldLogFile)
                    f.delete();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取栈信息
     *
     * @param e 异常类
     * @return 栈信息
     */
    private static String getStackElement(Throwable e) {
        try {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            return writer.toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Reached only if printing the trace itself throws.
        return null;
    }

}
