/*
 * Shows a page of nine layout thumbnails with codes 19 to 27 and launches MainActivity with the
 * selected one. onCreateView inflates layout_three, finds nine ImageButtons and makes this
 * fragment each one's click listener. onClick reads the tapped view's id, converts it to its
 * number and passes it under the extra key "GridSelectorCode". The ids wired in onCreateView and
 * the cases in onClick must match one for one, or a tap on an unmatched button reaches default and
 * does nothing.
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
public final class GridSelectorThreeFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Rebuilt on every click before the activity starts, so it reflects only the last button
	 * pressed.
	 */
	public Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Needs layout_three to define ImageButtons grid19 to grid27. If one is missing,
		// findViewById returns null and the listener registration for it throws
		// NullPointerException.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.layout_three, null);

		ImageButton b1;
		ImageButton b2;
		ImageButton b3;
		ImageButton b4;
		ImageButton b5;
		ImageButton b6;
		ImageButton b7;
		ImageButton b8;
		ImageButton b9;
		// In id order, b1 is grid19 and b9 is grid27.
		b1 = (ImageButton) rootView.findViewById(R.id.grid19);
		b2 = (ImageButton) rootView.findViewById(R.id.grid20);
		b3 = (ImageButton) rootView.findViewById(R.id.grid21);
		b4 = (ImageButton) rootView.findViewById(R.id.grid22);
		b5 = (ImageButton) rootView.findViewById(R.id.grid23);
		b6 = (ImageButton) rootView.findViewById(R.id.grid24);
		b7 = (ImageButton) rootView.findViewById(R.id.grid25);
		b8 = (ImageButton) rootView.findViewById(R.id.grid26);
		b9 = (ImageButton) rootView.findViewById(R.id.grid27);

		// All nine buttons report to this one listener, so onClick tells them apart only by view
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

		// Selects the code from the tapped id. For example, a tap on grid23 builds an intent for
		// MainActivity carrying GridSelectorCode 23 and starts it. Each code equals the number in
		// the id's name.
		switch (v.getId()) {
		case R.id.grid19:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 19);
			startActivity(this.intent);
			break;
		case R.id.grid20:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 20);
			startActivity(this.intent);
			break;
		case R.id.grid21:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 21);
			startActivity(this.intent);
			break;
		case R.id.grid22:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 22);
			startActivity(this.intent);
			break;
		case R.id.grid23:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 23);

			startActivity(this.intent);

			break;
		case R.id.grid24:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 24);
			startActivity(this.intent);
			break;
		case R.id.grid25:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 25);
			startActivity(this.intent);
			break;
		case R.id.grid26:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 26);
			startActivity(this.intent);
			break;
		case R.id.grid27:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 27);
			startActivity(this.intent);
			break;
		// Any id other than grid19 to grid27 launches nothing.
		default:
			break;
		}
	}
}
