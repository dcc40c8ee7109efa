/*
 * Switches one container between fragments registered under string keys. put records them in
 * insertion order, and show builds a single transaction that reveals or adds the chosen fragment
 * and hides every other fragment already added.
 */
package cn.lorvitro.library.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps fragments by key and shows one of them in the container.
 */
public class UIFragmentManager {

	private final int containerId;
	private final FragmentManager fragmentManager;
	/**
	 * LinkedHashMap keeps registration order; putting an existing key replaces the fragment stored
	 * for it.
	 */
	private final Map<String, Fragment> fragments = new LinkedHashMap<String, Fragment>();

	public UIFragmentManager(Context context, int containerId, FragmentManager fragmentManager) {
		this.containerId = containerId;
		this.fragmentManager = fragmentManager;
	}

	public void put(String key, Fragment fragment) {
		fragments.put(key, fragment);
	}

	public void show(String key) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		for (Map.Entry<String, Fragment> entry : fragments.entrySet()) {
			Fragment fragment = entry.getValue();
			if (entry.getKey().equals(key)) {
				if (fragment.isAdded()) {
					ft.show(fragment);
				} else {
					// The first show of a fragment adds it to the container, tagged with its key.
					ft.add(containerId, fragment, key);
				}
			} else if (fragment.isAdded()) {
				ft.hide(fragment);
			}
		}
		// All steps go out in one commit. A key that is not stored here matches no entry, so the
		// call only hides every added fragment.
		ft.commit();
	}
}
