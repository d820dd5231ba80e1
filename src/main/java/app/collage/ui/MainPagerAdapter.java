/*
 * Feeds the picker's pager a fixed seven pages and builds each page's fragment on request.
 * FragmentPagerAdapter keeps created pages in the FragmentManager, so getItem runs only when a
 * position has no fragment there yet.
 */
package app.collage.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The grid picker's seven pages of nine grids each: GridSelectorOne to Seven.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
	public Context context;

	public MainPagerAdapter(Context context, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.context = context;
	}

	@Override
	public int getCount() {
		return 7;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new GridSelectorOneFragment();
		case 1:
			return new GridSelectorTwoFragment();
		case 2:
			return new GridSelectorThreeFragment();
		case 3:
			return new GridSelectorFourFragment();
		case 4:
			return new GridSelectorFiveFragment();
		case 5:
			return new GridSelectorSixFragment();
		// Position 6, and any position outside 0 to 6, lands here and shows page seven.
		default:
			return new GridSelectorSevenFragment();
		}
	}
}
