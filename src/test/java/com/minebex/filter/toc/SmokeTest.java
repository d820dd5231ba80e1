package com.minebex.filter.toc;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void starts() {
		StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertNotNull(a.startButton);
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(m.imageView1);
	}
}
