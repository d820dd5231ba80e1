/*
 * Shows a page of nine layout thumbnails with codes 46 to 54 and opens MainActivity for the one
 * tapped. onCreateView inflates layout_six, finds nine ImageButtons and registers this fragment as
 * the listener on each. onClick takes the tapped view's id, turns it into its number and attaches
 * it under the extra key "GridSelectorCode". The lookups in onCreateView and the cases in onClick
 * must stay in step; a button without a case hits default and launches nothing.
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
public final class GridSelectorSixFragment extends Fragment implements View.OnClickListener {
	/**
	 * Overwritten on every click right before startActivity, so it only ever holds the latest
	 * choice.
	 */
	public Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Assumes layout_six has ImageButtons grid46 through grid54. A missing id gives null, and
		// setOnClickListener on it throws NullPointerException.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.layout_six, null);

		ImageButton b1;
		ImageButton b2;
		ImageButton b3;
		ImageButton b4;
		ImageButton b5;
		ImageButton b6;
		ImageButton b7;
		ImageButton b8;
		ImageButton b9;
		// Taken in id order, b1 is grid46 and b9 is grid54.
		b1 = (ImageButton) rootView.findViewById(R.id.grid46);
		b2 = (ImageButton) rootView.findViewById(R.id.grid47);
		b3 = (ImageButton) rootView.findViewById(R.id.grid48);
		b4 = (ImageButton) rootView.findViewById(R.id.grid49);
		b5 = (ImageButton) rootView.findViewById(R.id.grid50);
		b6 = (ImageButton) rootView.findViewById(R.id.grid51);
		b7 = (ImageButton) rootView.findViewById(R.id.grid52);
		b8 = (ImageButton) rootView.findViewById(R.id.grid53);
		b9 = (ImageButton) rootView.findViewById(R.id.grid54);

		// With one listener shared by all nine buttons, onClick relies on the view id to tell
		// which one fired.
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

		// Turns the tapped id into a code. For example, grid49 leads to an intent for MainActivity
		// with GridSelectorCode 49, which is then started. Codes match the id numbers, 46 to 54.
		switch (v.getId()) {
		case R.id.grid46:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 46);
			startActivity(this.intent);
			break;
		case R.id.grid47:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 47);
			startActivity(this.intent);
			break;
		case R.id.grid48:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 48);
			startActivity(this.intent);
			break;
		case R.id.grid49:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 49);
			startActivity(this.intent);
			break;
		case R.id.grid50:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 50);
			startActivity(this.intent);
			break;
		case R.id.grid51:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 51);
			startActivity(this.intent);
			break;
		case R.id.grid52:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 52);
			startActivity(this.intent);

			break;
		case R.id.grid53:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 53);
			startActivity(this.intent);
			break;
		case R.id.grid54:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 54);
			startActivity(this.intent);
			break;
		// Ignores any id outside grid46 to grid54; nothing is launched.
		default:
			break;
		}
	}
}
