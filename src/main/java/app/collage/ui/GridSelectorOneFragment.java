/*
 * Shows the first page of nine layout thumbnails, with codes 1 to 9, and opens MainActivity with
 * the one the user taps. onCreateView inflates layout_one, finds nine ImageButtons and registers
 * this fragment as the click listener of each. onClick reads the tapped view's id, turns it into
 * its number and passes that number under the extra key "GridSelectorCode". The ids found in
 * onCreateView and the cases in onClick must name the same nine buttons, or a tap falls through to
 * default and does nothing.
 */
package app.collage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.minebex.filter.toc.R;

public final class GridSelectorOneFragment extends Fragment implements View.OnClickListener {
	/**
	 * Replaced on every click just before the activity starts, so it only keeps the most recent
	 * selection.
	 */
	public Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Expects layout_one to contain ImageButtons grid1 to grid9. If any is absent,
		// findViewById returns null and wiring its listener throws.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.layout_one, null);

		ImageButton b1;
		ImageButton b2;
		ImageButton b3;
		ImageButton b4;
		ImageButton b5;
		ImageButton b6;
		ImageButton b7;
		ImageButton b8;
		ImageButton b9;
		// b1 through b9 map in order to grid1 through grid9.
		b1 = (ImageButton) rootView.findViewById(R.id.grid1);
		b2 = (ImageButton) rootView.findViewById(R.id.grid2);
		b3 = (ImageButton) rootView.findViewById(R.id.grid3);
		b4 = (ImageButton) rootView.findViewById(R.id.grid4);
		b5 = (ImageButton) rootView.findViewById(R.id.grid5);
		b6 = (ImageButton) rootView.findViewById(R.id.grid6);
		b7 = (ImageButton) rootView.findViewById(R.id.grid7);
		b8 = (ImageButton) rootView.findViewById(R.id.grid8);
		b9 = (ImageButton) rootView.findViewById(R.id.grid9);


		// One shared listener serves all nine buttons; onClick separates them by id.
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

		// Translates the tapped id into its code. For example, grid4 yields an intent to
		// MainActivity with GridSelectorCode 4, which is then started. Codes on this page run 1 to
		// 9 and match the id names.
		switch (v.getId()) {
		case R.id.grid1:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 1);
			startActivity(this.intent);
			break;
		case R.id.grid2:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 2);
			startActivity(this.intent);
			break;
		case R.id.grid3:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 3);
			startActivity(this.intent);
			break;
		case R.id.grid4:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 4);
			startActivity(this.intent);
			break;
		case R.id.grid5:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 5);
			startActivity(this.intent);
			break;
		case R.id.grid6:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 6);
			startActivity(this.intent);
			break;
		case R.id.grid7:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 7);
			startActivity(this.intent);
			break;
		case R.id.grid8:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 8);
			startActivity(this.intent);
			break;
		case R.id.grid9:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 9);
			startActivity(this.intent);
			break;
		// Any other view id starts nothing.
		default:
			break;
		}
	}
}
