/*
 * Keeps a few app flags in one private preferences store and offers a static check for network
 * connectivity. databaseInstall copies the database through DataBaseHelper before recording the
 * installed flag. The play mode and purchase flag are stored by setters and read back by matching
 * getters. Every setter commits at once, so the value is on disk when it returns.
 */
package com.dorvara.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvara.database.DataBaseHelper;

import java.io.IOException;

public class AppUtility {

	SharedPreferences pref = null;
	SharedPreferences.Editor editor = null;
	Context mContext;

	public AppUtility(Context mContext) {
		super();
		this.mContext = mContext;
		// Every getter and setter in this class shares this one "wordapp" file and editor.
		pref = mContext.getSharedPreferences("wordapp", Context.MODE_PRIVATE);
		editor = pref.edit();
	}

	public boolean isDataBaseInstalled() {
		return pref.getBoolean("dbinstall", false);
	}

	public void databaseInstall() {
		DataBaseHelper dbCopy = new DataBaseHelper(mContext);

		try {
			dbCopy.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// isDataBaseInstalled reads this key back, and it stays false until a copy succeeds.
		editor.putBoolean("dbinstall", true);
		editor.commit();

	}

	public String getPlayMode() {
		// Returns "word" until a play mode has been stored.
		return pref.getString("playmode", "word");

	}

	public void setPlayMode(String playmode) {
		editor.putString("playmode", playmode);
		editor.commit();
	}
	public void setbyitem(boolean status)
	{
		editor.putBoolean("buy", status);
		editor.commit();
	}
	public boolean getbyitem()
	{
		// Reads false until setbyitem has stored a value.
		return pref.getBoolean("buy", false);
	}
	/**
	 * Returns true on the first network whose state is CONNECTED. It returns false if the service
	 * or its network list is null, or if no network is connected.
	 */
	public static boolean isConnectingToInternet(Context mctx) {
		ConnectivityManager connectivity = (ConnectivityManager) mctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
