/*
 * Writes one entry with LogMgr.saveLogToFile and finds it in today's file, named by the date as
 * yyyy-MM-dd plus "log.txt" under Robolectric's external storage root. Then LogMgr.delLogFile runs
 * with an old-dated day log and an unrelated file beside it: only the old day log may be deleted.
 */
package com.android.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * LogMgr writes a day's log into the storage root, and its cleanup drops only day logs past the
 * kept days.
 */
@RunWith(RobolectricTestRunner.class)
public class LogMgrTest {

    @Test
    public void writesTheDayLogInStorageAndCleansOnlyOldDayLogs() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        LogMgr.saveLogToFile("开始下载");
        File today = new File(root, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "log.txt");
        assertTrue(new String(Files.readAllBytes(today.toPath()), StandardCharsets.UTF_8).contains("开始下载"));

        // Same naming pattern as a day log, but dated long past, so cleanup must delete it, while
        // notes.txt does not follow the pattern.
        File oldLog = new File(root, "2000-01-01log.txt");
        File notes = new File(root, "0-notes.txt");
        assertTrue(oldLog.createNewFile());
        assertTrue(notes.createNewFile());
        LogMgr.delLogFile();
        assertFalse(oldLog.exists());
        assertTrue(notes.exists());
        assertTrue(today.exists());
    }
}
