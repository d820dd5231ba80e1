/*
 * Feeds a Gallery with twelve aspect-ratio icons taken from ratioIcons. getCount reports the array
 * length, while getItem and getItemId both return the position itself. A caller therefore gets the
 * chosen ratio by indexing ratioIcons with the selected position rather than from the item object.
 * getView builds a new square ImageView for each position and does not reuse convertView.
 */
package app.collage.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.minebex.filter.toc.R;

public final class RatioGalleryAdapter extends BaseAdapter
{
	public Context context;
	
	    public RatioGalleryAdapter(Context context) 
		{
			this.context = context;
	    }
		
		/**
		 * Array order fixes what each position means: position 0 is ratio_1_1 and position 11 is
		 * ratio_x_y. Inserting or reordering entries changes what every later index yields.
		 */
		public Integer[] ratioIcons = {
			 R.drawable.ratio_1_1,					               
		 	 R.drawable.ratio_3_4,					
	         R.drawable.ratio_5_7,				  
	         R.drawable.ratio_2_3,				  
	         R.drawable.ratio_3_5,				
	         R.drawable.ratio_9_16,				  
	         R.drawable.ratio_4_3,			  
	         R.drawable.ratio_7_5,			
	         R.drawable.ratio_3_2,							  
	         R.drawable.ratio_5_3,			       
	         R.drawable.ratio_16_9,					  
	         R.drawable.ratio_x_y
	     };

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			
		}
		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			
		}
		@Override
		public int getCount() {
			return ratioIcons.length;
		}

		@Override
		public Object getItem(int pos) {
			return pos;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView imageView = new ImageView(context);
			imageView.setImageResource(ratioIcons[position]);
			// Every cell is 100 by 100 pixels, and FIT_XY stretches the icon to fill that square
			// whatever its own proportions.
			imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBackgroundColor(Color.parseColor("#78c059"));
			return imageView;
			
		}

		@Override
		public int getViewTypeCount() {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			// The array always holds twelve entries, so the adapter is never empty; this agrees
			// with getCount.
			return false;
		}
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return null;
		}	

}
