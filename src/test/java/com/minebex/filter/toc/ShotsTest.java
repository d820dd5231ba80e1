package com.minebex.filter.toc;
import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class ShotsTest {
	static void shot(Activity a, String name) throws Exception {
		View w = a.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
		w.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("/tmp/gen/" + name + ".png")) { shot.compress(Bitmap.CompressFormat.PNG, 100, out); }
	}
	static <T extends Activity> T start(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }
	@Test
	public void shots() throws Exception {
		android.content.Context ctx = RuntimeEnvironment.getApplication();
		shot(start(MainActivity.class, new Intent(ctx, MainActivity.class).putExtra("GridSelectorCode", 59)), "main59");
		MainActivity m = start(MainActivity.class, new Intent(ctx, MainActivity.class).putExtra("GridSelectorCode", 110));
		m.findViewById(R.id.btn_grid).performClick();
		shot(m, "fancy110");
		shot(start(WelcomeScreen.class, new Intent()), "welcome");
		shot(start(ViewPagerStyleMainActivity.class, new Intent()), "pager");
		shot(start(com.minebex.filter.toc.freecollage.Fc_MainActivity.class, new Intent().putExtra("Ratio", 23)), "fc23");
		shot(start(com.minebex.filter.toc.strip.collage.StripMainActivity.class, new Intent()), "strip");
		shot(start(com.minebex.filter.toc.text.TextActivity.class, new Intent()), "text");
	}
}
