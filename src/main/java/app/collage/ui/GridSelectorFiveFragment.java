/*
 * Fifth page of the grid picker. It inflates layout_five and wires its nine grid buttons to this
 * fragment. A tap starts MainActivity with that grid's number in the "GridSelectorCode" extra,
 * which MainActivity reads to pick the grid. MainPagerAdapter builds this page for position 4.
 */
package app.collage.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.minebex.filter.toc.R;

/**
 * Page five of the grid picker: grids 37 to 45.
 */
@SuppressLint("NewApi")
public final class GridSelectorFiveFragment extends Fragment implements View.OnClickListener {
	/**
	 * Every onClick case assigns a fresh Intent here before launching, so no extra from an earlier
	 * tap is carried over.
	 */
	public Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The layout must contain the ids grid37 to grid45. findViewById returns null for a
		// missing one, and the setOnClickListener call below would then throw.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.layout_five, null);

		// Nine locals, one per button; they are only used to attach the listener and are dropped
		// after this method.
		ImageButton b1;
		ImageButton b2;
		ImageButton b3;
		ImageButton b4;
		ImageButton b5;
		ImageButton b6;
		ImageButton b7;
		ImageButton b8;
		ImageButton b9;
		// Local names restart at b1, so b1 is grid37 and b9 is grid45. The code sent comes from
		// the id, not the variable name.
		b1 = (ImageButton) rootView.findViewById(R.id.grid37);
		b2 = (ImageButton) rootView.findViewById(R.id.grid38);
		b3 = (ImageButton) rootView.findViewById(R.id.grid39);
		b4 = (ImageButton) rootView.findViewById(R.id.grid40);
		b5 = (ImageButton) rootView.findViewById(R.id.grid41);
		b6 = (ImageButton) rootView.findViewById(R.id.grid42);
		b7 = (ImageButton) rootView.findViewById(R.id.grid43);
		b8 = (ImageButton) rootView.findViewById(R.id.grid44);
		b9 = (ImageButton) rootView.findViewById(R.id.grid45);

		// All nine buttons share this fragment as listener, so onClick can only tell them apart by
		// view id.
		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
		b3.setOnClickListener(this);
		b4.setOnClickListener(this);
		b5.setOnClickListener(this);
		b6.setOnClickListener(this);
		b7.setOnClickListener(this);
		b8.setOnClickListener(this);
		b9.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {

		// Each case sends the number in its id under "GridSelectorCode". Unlisted ids reach
		// default and start nothing.
		switch (v.getId()) {
		// grid37 sends 37, and each following case keeps the same rule up to grid45 sending 45. A
		// new button needs both an id in the layout, a findViewById plus setOnClickListener above,
		// and a case here.
		case R.id.grid37:
			// The intent field is overwritten per click and holds only the last one launched.
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 37);
			// Each tap builds and launches a separate MainActivity start, so tapping twice starts
			// it twice.
			startActivity(this.intent);
			break;
		case R.id.grid38:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 38);
			startActivity(this.intent);
			break;
		case R.id.grid39:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 39);
			startActivity(this.intent);
			break;
		case R.id.grid40:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 40);
			startActivity(this.intent);
			break;
		case R.id.grid41:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 41);
			startActivity(this.intent);
			break;
		case R.id.grid42:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 42);
			startActivity(this.intent);

			break;
		case R.id.grid43:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 43);
			startActivity(this.intent);
			break;
		case R.id.grid44:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 44);
			startActivity(this.intent);
			break;
		case R.id.grid45:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 45);
			startActivity(this.intent);
			break;
		default:
			break;
		}
	}
}
