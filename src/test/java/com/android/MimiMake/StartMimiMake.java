package com.android.MimiMake;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.android.MimiMake.utils.CommonConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start of MimiMake: `mvn -q test -Dtest=StartMimiMake`. With the backend stand-in running,
 * the launcher logs the device in and opens the main screen; once the home tab shows the user's
 * money and the recommended tasks, the texts on screen are printed and the screen is written to
 * target/screens/mimimake.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartMimiMake {

    @Test
    public void start() throws Exception {
        MimiMakeRun run = new MimiMakeRun();
        try {
            run.launch("start-device");
            MainActivity main = MimiMakeRun.next(MainActivity.class);
            final GridView grid = (GridView) main.findViewById(R.id.gridview_nemu);
            assertTrue("the home tab shows the user and the recommended tasks", MimiMakeRun.idleUntil(
                    () -> CommonConfig.getUseData() != null && grid.getAdapter().getCount() > 3));
            // the banner pictures come in the background
            long pictures = System.currentTimeMillis() + 2000;
            MimiMakeRun.idleUntil(() -> System.currentTimeMillis() > pictures);
            View root = main.getWindow().getDecorView();
            System.out.println(MimiMakeRun.texts(root));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screens/mimimake.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("wrote " + out);
        } finally {
            run.stop();
        }
    }
}
