/*
 * Installs itself as the process's default uncaught-exception handler through the singleton's init
 * and keeps the handler that was there before. On a crash it logs the stack trace, writes it to a
 * file named by time and device model, then passes the same thread and exception to the kept
 * handler. init must run first, because uncaughtException reads the context it stores.
 */
package android.base;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception to external-storage/Android/data/(package)/Error/ and hands it
 * on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // The check keeps a second init from storing this handler as its own predecessor, which
        // would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter text = new StringWriter();
        ex.printStackTrace(new PrintWriter(text));
        Log.e(TAG, text.toString());
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/Error");
        // The name reads error-(time)-(model).txt with the time to the second, so two crashes
        // within one second on one device share a name and the later one overwrites the earlier.
        String name = "error-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date()) + "-" + Build.MODEL + ".txt";
        // Writes only if the folder exists or can be created; when mkdirs fails, for example
        // without storage access, no file is written and only the log remains.
        if (dir.isDirectory() || dir.mkdirs()) {
            try (FileOutputStream fos = new FileOutputStream(new File(dir, name))) {
                fos.write(text.toString().getBytes());
            } catch (IOException e) {
                Log.e(TAG, "crash file not written", e);
            }
        }
        // With no earlier handler the crash is only logged and saved, and nothing here ends the
        // process.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
