/*
 * Shows a page of nine layout thumbnails with codes 10 to 18 and opens MainActivity with the one
 * chosen. onCreateView inflates layout_two, finds nine ImageButtons and sets this fragment as the
 * click listener on each. onClick maps the tapped view's id to its number and sends it under the
 * extra key "GridSelectorCode". The buttons found in onCreateView and the cases in onClick must
 * name the same ids; a button with no case reaches default and launches nothing.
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
public final class GridSelectorTwoFragment extends Fragment implements View.OnClickListener {
	/**
	 * Replaced on each click before startActivity, so it only holds the most recent selection.
	 */
	public Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Depends on layout_two containing ImageButtons grid10 to grid18. A missing one yields
		// null, and setOnClickListener on it throws NullPointerException.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.layout_two, null);

		ImageButton b1;
		ImageButton b2;
		ImageButton b3;
		ImageButton b4;
		ImageButton b5;
		ImageButton b6;
		ImageButton b7;
		ImageButton b8;
		ImageButton b9;
		// In id order, b1 is grid10 and b9 is grid18.
		b1 = (ImageButton) rootView.findViewById(R.id.grid10);
		b2 = (ImageButton) rootView.findViewById(R.id.grid11);
		b3 = (ImageButton) rootView.findViewById(R.id.grid12);
		b4 = (ImageButton) rootView.findViewById(R.id.grid13);
		b5 = (ImageButton) rootView.findViewById(R.id.grid14);
		b6 = (ImageButton) rootView.findViewById(R.id.grid15);
		b7 = (ImageButton) rootView.findViewById(R.id.grid16);
		b8 = (ImageButton) rootView.findViewById(R.id.grid17);
		b9 = (ImageButton) rootView.findViewById(R.id.grid18);

		// A single shared listener covers all nine buttons, so onClick must branch on the view id.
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

		// Converts the tapped id to its code. For example, grid15 produces an intent for
		// MainActivity with GridSelectorCode 15, which is then started. Codes run 10 to 18 and
		// match the id numbers.
		switch (v.getId()) {
		case R.id.grid10:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 10);
			startActivity(this.intent);
			break;
		case R.id.grid11:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 11);
			startActivity(this.intent);
			break;
		case R.id.grid12:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 12);
			startActivity(this.intent);
			break;
		case R.id.grid13:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 13);
			startActivity(this.intent);
			break;
		case R.id.grid14:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 14);
			startActivity(this.intent);
			break;
		case R.id.grid15:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 15);
			startActivity(this.intent);
			break;
		case R.id.grid16:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 16);
			startActivity(this.intent);
			break;
		case R.id.grid17:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 17);
			startActivity(this.intent);
			break;
		case R.id.grid18:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 18);
			startActivity(this.intent);
			break;
		// An id outside grid10 to grid18 starts no activity.
		default:
			break;
		}
	}
}
