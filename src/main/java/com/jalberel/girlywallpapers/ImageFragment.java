/*
 * Builds one gallery page: newInstance stores a drawable resource id in the fragment's arguments
 * under "key_image", and onCreateView reads it back to fill a bare ImageView.
 */
package com.jalberel.girlywallpapers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A gallery page: shows the drawable passed as "key_image".
 */
public class ImageFragment extends Fragment {

	static ImageFragment newInstance(int imageResId) {
		Bundle args = new Bundle();
		// The id is kept in the arguments rather than a field, so a fragment that the framework
		// recreates from its arguments still knows its image.
		args.putInt("key_image", imageResId);
		ImageFragment fragment = new ImageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		imageView.setImageResource(getArguments().getInt("key_image"));
		return imageView;
	}

}
