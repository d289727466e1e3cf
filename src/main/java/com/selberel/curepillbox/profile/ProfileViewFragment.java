/*
 * Shows the profile screen by inflating a fixed layout, and on every resume it sets the shared
 * bottom-navigation position to 0.
 */
package com.selberel.curepillbox.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.home.menu.BottomNavigationPositionSingleton;

public class ProfileViewFragment extends Fragment {
	
	// New instance
	public static ProfileViewFragment newInstance() {

		return new ProfileViewFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_profile_view, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// This runs on each resume, not only on creation, so coming back to this screen from
		// another one sets the shared menu position back to 0.
		BottomNavigationPositionSingleton.getInstance().setMenuPosition(0);
	}
	
	@Override
	public void onDestroyView() {

		super.onDestroyView();
	}
}
