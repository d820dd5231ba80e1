/*
 * Shows a page of nine layout thumbnails with codes 55 to 63 and starts MainActivity with the
 * chosen one. onCreateView inflates layout_seven, collects nine ImageButtons and makes this
 * fragment the click listener of every one. onClick converts the tapped view's id into its number
 * and sends it under the extra key "GridSelectorCode". The ids looked up in onCreateView must
 * match the cases in onClick: a wired button with no case reaches default and launches nothing.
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
public final class GridSelectorSevenFragment extends Fragment implements View.OnClickListener {
	/**
	 * Holds the last intent built. Each click overwrites it before startActivity, so it tracks
	 * only the most recent tap.
	 */
	public Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Relies on layout_seven defining ImageButtons grid55 to grid63. A missing one makes
		// findViewById return null, and the listener call below then throws NullPointerException.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.layout_seven, null);

		ImageButton b1;
		ImageButton b2;
		ImageButton b3;
		ImageButton b4;
		ImageButton b5;
		ImageButton b6;
		ImageButton b7;
		ImageButton b8;
		ImageButton b9;
		// In id order: b1 is grid55 and b9 is grid63.
		b1 = (ImageButton) rootView.findViewById(R.id.grid55);
		b2 = (ImageButton) rootView.findViewById(R.id.grid56);
		b3 = (ImageButton) rootView.findViewById(R.id.grid57);
		b4 = (ImageButton) rootView.findViewById(R.id.grid58);
		b5 = (ImageButton) rootView.findViewById(R.id.grid59);
		b6 = (ImageButton) rootView.findViewById(R.id.grid60);
		b7 = (ImageButton) rootView.findViewById(R.id.grid61);
		b8 = (ImageButton) rootView.findViewById(R.id.grid62);
		b9 = (ImageButton) rootView.findViewById(R.id.grid63);

		// Registering the same fragment on every button means onClick must branch on the view id
		// to know which was pressed.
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

		// Maps each id to its code. For example, a tap on grid60 creates an intent for
		// MainActivity, stores 60 as GridSelectorCode and starts it. Each code repeats the number
		// in its id's name.
		switch (v.getId()) {
		case R.id.grid55:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 55);
			startActivity(this.intent);
			break;
		case R.id.grid56:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 56);
			startActivity(this.intent);
			break;
		case R.id.grid57:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 57);
			startActivity(this.intent);
			break;
		case R.id.grid58:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 58);
			startActivity(this.intent);
			break;
		case R.id.grid59:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 59);
			startActivity(this.intent);
			break;
		case R.id.grid60:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 60);
			startActivity(this.intent);
			break;
		case R.id.grid61:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 61);
			startActivity(this.intent);
			break;
		case R.id.grid62:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 62);
			startActivity(this.intent);

			break;
		case R.id.grid63:
			intent = new Intent(getActivity(),
					com.minebex.filter.toc.MainActivity.class);
			intent.putExtra("GridSelectorCode", 63);
			startActivity(this.intent);
			break;
		// Only an id outside grid55 to grid63 lands here, and no activity is started.
		default:
			break;
		}
	}
}
