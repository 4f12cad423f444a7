/*
 * Turns the level maps from DataBaseHelper.getLevel into list rows. Each row reads "Level"
 * followed by lavel_id and hides its lock icon only when status is "1". Rows are reused through
 * convertView, so every call sets both the text and the visibility again.
 */
package com.dorvara.customadepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenravio.wordspeed.game.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LevelAdepter extends BaseAdapter {
	Context mContext;
	ArrayList<HashMap<String, String>> levelList;

	public LevelAdepter(Context mContext,
			ArrayList<HashMap<String, String>> levelList) {
		this.mContext = mContext;
		this.levelList = levelList;
	}

	@Override
	public int getCount() {
		return levelList.size();
	}

	@Override
	public Object getItem(int position) {
		return levelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row's position, not lavel_id, so a click handler has to read lavel_id from
		// getItem.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.lavel_item, parent, false);
		}
		TextView txt_levelname = (TextView) convertView
				.findViewById(R.id.txt_levelname);
		ImageView img_lock = (ImageView) convertView.findViewById(R.id.img_lock);
		HashMap<String, String> level = levelList.get(position);
		// A missing lavel_id key prints "Level null". Every row needs a status value, because a
		// null one makes the next statement throw.
		txt_levelname.setText("Level " + level.get("lavel_id"));
		// Status "1" is unlocked; any other row shows the lock.
		img_lock.setVisibility(level.get("status").equalsIgnoreCase("1") ? View.GONE
				: View.VISIBLE);
		return convertView;
	}
}
