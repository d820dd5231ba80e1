/*
 * Shows a page of nine layout thumbnails with codes 28 to 36 and opens MainActivity with the one
 * the user taps. onCreateView inflates layout_four, looks up nine ImageButtons and makes this
 * fragment the click listener of each. onClick then maps the tapped view's id to its number and
 * sends it under the extra key "GridSelectorCode". The ids wired in onCreateView and the cases in
 * onClick must stay paired: a button wired but missing from the switch falls to default and
 * launches nothing.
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

@SuppressLint("NewApi")
public final class GridSelectorFourFragment extends Fragment implements View.OnClickListener {
	/**
	 * Holds the latest launch intent. Each click replaces it before startActivity, so it only ever
	 * reflects the last button pressed.
	 */
	public Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The lookups below assume layout_four holds ImageButtons with ids grid28 to grid36. A
		// missing id returns null, and the matching setOnClickListener call then throws
		// NullPointerException.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.layout_four, null);

		ImageButton b1;
		ImageButton b2;
		ImageButton b3;
		ImageButton b4;
		ImageButton b5;
		ImageButton b6;
		ImageButton b7;
		ImageButton b8;
		ImageButton b9;
		// Buttons are taken in id order, so b1 is grid28 and b9 is grid36.
		b1 = (ImageButton) rootView.findViewById(R.id.grid28);
		b2 = (ImageButton) rootView.findViewById(R.id.grid29);
		b3 = (ImageButton) rootView.findViewById(R.id.grid30);
		b4 = (ImageButton) rootView.findViewById(R.id.grid31);
		b5 = (ImageButton) rootView.findViewById(R.id.grid32);
		b6 = (ImageButton) rootView.findViewById(R.id.grid33);
		b7 = (ImageButton) rootView.findViewById(R.id.grid34);
		b8 = (ImageButton) rootView.findViewById(R.id.grid35);
		b9 = (ImageButton) rootView.findViewById(R.id.grid36);

		// All nine buttons share one listener, which is why onClick has to tell them apart by view
		// id.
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

		// Branches on the tapped view's id. For example, a tap on grid33 builds an intent for
		// MainActivity, puts 33 under "GridSelectorCode" and starts it. Each code equals the
		// number in its id's name.
		switch (v.getId()) {
		case R.id.grid28:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 28);
			startActivity(this.intent);
			break;
		case R.id.grid29:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 29);
			startActivity(this.intent);
			break;
		case R.id.grid30:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 30);
			startActivity(this.intent);
			break;
		case R.id.grid31:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 31);
			startActivity(this.intent);
			break;
		case R.id.grid32:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 32);
			startActivity(this.intent);
			break;
		case R.id.grid33:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 33);
			startActivity(this.intent);

			break;
		case R.id.grid34:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 34);
			startActivity(this.intent);
			break;
		case R.id.grid35:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 35);
			startActivity(this.intent);
			break;
		case R.id.grid36:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 36);
			startActivity(this.intent);
			break;
		// Reached only for a view id outside grid28 to grid36; no activity is started.
		default:
			break;
		}
	}
}
