/*
 * Feeds a list view with title strings, one per row, reusing each row's TextView through a
 * ViewHolder tag and applying the Gujarati font and single-line mode on every bind.
 */
package db.hanumandada.bhakti.ringtones;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one string per kahani_row row. getItem always returns null and getItemId always 0, so
 * callers must index strArrTitles by position themselves.
 */
public class List_Adapter extends BaseAdapter {

	Context con;
	int itemnum;
	MediaPlayer mp;
	Boolean playing = false;
	ArrayList<String> strArrTitles;

	public List_Adapter(Context con, ArrayList<String> strArrTitles) {
		this.con = con;
		this.strArrTitles = strArrTitles;
		// inflater is static, so each new adapter overwrites it with an inflater from its own
		// context, and all instances share the latest one.
		inflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return strArrTitles.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	private static LayoutInflater inflater = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View vi = convertView;

		// A row is inflated only when no recycled view is offered; a recycled row gives back its
		// holder from the tag, skipping findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.kahani_row, null);
			holder.tvDownSong = (TextView) vi.findViewById(R.id.tvDownloadedList);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		// Created on every bind, so each row shown reads the font asset again.
		Typeface gujaratiTypeface = Typeface.createFromAsset(con.getAssets(), "GUJARATI_SARAL.TTF");
		holder.tvDownSong.setTypeface(gujaratiTypeface);
		holder.tvDownSong.setSingleLine(true);

		holder.tvDownSong.setText(strArrTitles.get(position));

		return vi;
	}

	static class ViewHolder {

		TextView tvDownSong;

	}

}
