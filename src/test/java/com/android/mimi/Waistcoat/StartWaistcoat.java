package com.android.mimi.Waistcoat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.mimi.Waistcoat.home.MainActivityJZ;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start of Waistcoat (see WaistcoatProgram): it runs until the home tab shows its banner and
 * jobs and the stand-in's offer of MimiMake shows, prints the texts on screen and in the offer,
 * and writes the home tab to target/screens/waistcoat.png.
 *
 *     mvn -q test -Dtest=StartWaistcoat
 */
public class StartWaistcoat extends WaistcoatProgram {

    @Test
    public void start() throws Exception {
        final Activity activity = launch().get();
        assertTrue(activity instanceof MainActivityJZ);
        idleUntil(() -> !(bannerImage(activity) instanceof ColorDrawable));

        System.out.println("== " + activity.getClass().getName() + " (" + activity.getPackageName() + ")");
        View content = activity.findViewById(android.R.id.content);
        printTexts(content);
        System.out.println("== the offer, from " + server.url());
        printTexts(dialogWith("新版本升级").getWindow().getDecorView());

        // the home tab itself: the screen's content, under the offer's dim layer and dialog
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        File out = new File("target/screens/waistcoat.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("wrote " + out);
    }

    /** the banner's first page: Glide's white placeholder until its image is loaded */
    private static Drawable bannerImage(Activity activity) {
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner_main_rotate)).getChildAt(0);
        return pager.getChildCount() == 0 ? null : ((ImageView) pager.getChildAt(0)).getDrawable();
    }
}
