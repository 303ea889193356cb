/*
 * Adapts a list of message strings to list_row rows, showing each in the SHRUTIB.TTF font; getItem
 * returns the string itself and getItemId its position.
 */
package db.hanumandada.bhakti.ringtones;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class List_Adapter_SMS extends BaseAdapter {

	Context context;
	/**
	 * Public so callers can change the strings in place and then call notifyDataSetChanged to
	 * redraw.
	 */
	public ArrayList<String> listname;
	LayoutInflater inflater;

	public List_Adapter_SMS(Context context, ArrayList<String> listname) {
		this.context = context;
		this.listname = listname;
		inflater = LayoutInflater.from(context);
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listname.size();
	}

	public Object getItem(int position) {
		return listname.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;

		final KirtanHolder holder;

		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Passing parent with false applies the parent's layout params to the row without
			// attaching it, since the list attaches rows itself.
			rowView = inflater.inflate(R.layout.list_row, parent, false);
			holder = new KirtanHolder();
			holder.name = (TextView) rowView.findViewById(R.id.tvDownloadedList);
			rowView.setTag(holder);
		} else {
			holder = (KirtanHolder) rowView.getTag();
		}
		// Loaded anew on each bind, recycled rows included.
		Typeface shrutiTypeface = Typeface.createFromAsset(context.getAssets(), "SHRUTIB.TTF");
		holder.name.setTypeface(shrutiTypeface);
		holder.name.setText(listname.get(position));
		return rowView;
	}

	public class KirtanHolder {

		TextView name;
	}

}
