/*
 * Shows a full-screen pager over a fixed, ordered list of drawable resources. It has previous and
 * next buttons that move one page at a time, a back button, share and wallpaper actions, and a
 * slideshow helper. onCreate connects the adapter, a depth page transformer, a replacement
 * scroller set through reflection, white-tinted icons and click and page listeners, and each of
 * these receives this activity. StartActivity.notifyNavigation is called both when the screen is
 * created and when back is pressed. The navigation methods treat pager positions as indices into
 * imageResIds.
 */
package com.jalberel.girlywallpapers;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalberel.girlywallpapers.helper.SlideshowHelper;
import com.jalberel.girlywallpapers.transformer.DepthPageTransformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Covers the deprecated Resources.getDrawable(int) and ViewPager.setOnPageChangeListener calls
 * made in onCreate.
 */
@SuppressWarnings("deprecation")
public class ImagesActivity extends android.support.v4.app.FragmentActivity {
	/**
	 * Fills the list in the static block below, in insertion order, so the order of the add calls
	 * is the page order. It holds 181 entries, so valid positions run from 0 to 180 and lastIndex
	 * is 180. The numbers in the resource names are not contiguous, so a page's position does not
	 * equal the number in its name. For example, position 17 is image_19.
	 */
	static final List<Integer> imageResIds = new ArrayList<Integer>();

	static {
		// To add, remove or reorder pages, edit these calls. lastIndex and the bounds checks in
		// gotoNextImage follow the list size automatically.
		imageResIds.add(R.drawable.image_01);
		imageResIds.add(R.drawable.image_02);
		imageResIds.add(R.drawable.image_03);
		imageResIds.add(R.drawable.image_04);
		imageResIds.add(R.drawable.image_05);
		imageResIds.add(R.drawable.image_06);
		imageResIds.add(R.drawable.image_07);
		imageResIds.add(R.drawable.image_08);
		imageResIds.add(R.drawable.image_09);
		imageResIds.add(R.drawable.image_10);
		imageResIds.add(R.drawable.image_11);
		imageResIds.add(R.drawable.image_12);
		imageResIds.add(R.drawable.image_13);
		imageResIds.add(R.drawable.image_14);
		imageResIds.add(R.drawable.image_15);
		imageResIds.add(R.drawable.image_16);
		imageResIds.add(R.drawable.image_17);
		imageResIds.add(R.drawable.image_19);
		imageResIds.add(R.drawable.image_20);
		imageResIds.add(R.drawable.image_21);
		imageResIds.add(R.drawable.image_22);
		imageResIds.add(R.drawable.image_23);
		imageResIds.add(R.drawable.image_24);
		imageResIds.add(R.drawable.image_25);
		imageResIds.add(R.drawable.image_26);
		imageResIds.add(R.drawable.image_27);
		imageResIds.add(R.drawable.image_28);
		imageResIds.add(R.drawable.image_29);
		imageResIds.add(R.drawable.image_30);
		imageResIds.add(R.drawable.image_31);
		imageResIds.add(R.drawable.image_32);
		imageResIds.add(R.drawable.image_33);
		imageResIds.add(R.drawable.image_34);
		imageResIds.add(R.drawable.image_35);
		imageResIds.add(R.drawable.image_36);
		imageResIds.add(R.drawable.image_37);
		imageResIds.add(R.drawable.image_38);
		imageResIds.add(R.drawable.image_39);
		imageResIds.add(R.drawable.image_40);
		imageResIds.add(R.drawable.image_41);
		imageResIds.add(R.drawable.image_42);
		imageResIds.add(R.drawable.image_43);
		imageResIds.add(R.drawable.image_44);
		imageResIds.add(R.drawable.image_45);
		imageResIds.add(R.drawable.image_46);
		imageResIds.add(R.drawable.image_47);
		imageResIds.add(R.drawable.image_48);
		imageResIds.add(R.drawable.image_49);
		imageResIds.add(R.drawable.image_50);
		imageResIds.add(R.drawable.image_51);
		imageResIds.add(R.drawable.image_52);
		imageResIds.add(R.drawable.image_53);
		imageResIds.add(R.drawable.image_54);
		imageResIds.add(R.drawable.image_55);
		imageResIds.add(R.drawable.image_56);
		imageResIds.add(R.drawable.image_57);
		imageResIds.add(R.drawable.image_58);
		imageResIds.add(R.drawable.image_59);
		imageResIds.add(R.drawable.image_60);
		imageResIds.add(R.drawable.image_61);
		imageResIds.add(R.drawable.image_62);
		imageResIds.add(R.drawable.image_63);
		imageResIds.add(R.drawable.image_64);
		imageResIds.add(R.drawable.image_65);
		imageResIds.add(R.drawable.image_66);
		imageResIds.add(R.drawable.image_69);
		imageResIds.add(R.drawable.image_70);
		imageResIds.add(R.drawable.image_71);
		imageResIds.add(R.drawable.image_72);
		imageResIds.add(R.drawable.image_73);
		imageResIds.add(R.drawable.image_74);
		imageResIds.add(R.drawable.image_75);
		imageResIds.add(R.drawable.image_76);
		imageResIds.add(R.drawable.image_77);
		imageResIds.add(R.drawable.image_78);
		imageResIds.add(R.drawable.image_79);
		imageResIds.add(R.drawable.image_80);
		imageResIds.add(R.drawable.image_81);
		imageResIds.add(R.drawable.image_82);
		imageResIds.add(R.drawable.image_83);
		imageResIds.add(R.drawable.image_84);
		imageResIds.add(R.drawable.image_85);
		imageResIds.add(R.drawable.image_86);
		imageResIds.add(R.drawable.image_87);
		imageResIds.add(R.drawable.image_88);
		imageResIds.add(R.drawable.image_89);
		imageResIds.add(R.drawable.image_90);
		imageResIds.add(R.drawable.image_91);
		imageResIds.add(R.drawable.image_92);
		imageResIds.add(R.drawable.image_93);
		imageResIds.add(R.drawable.image_94);
		imageResIds.add(R.drawable.image_95);
		imageResIds.add(R.drawable.image_96);
		imageResIds.add(R.drawable.image_97);
		imageResIds.add(R.drawable.image_98);
		imageResIds.add(R.drawable.image_99);
		imageResIds.add(R.drawable.image_100);
		imageResIds.add(R.drawable.image_101);
		imageResIds.add(R.drawable.image_102);
		imageResIds.add(R.drawable.image_103);
		imageResIds.add(R.drawable.image_104);
		imageResIds.add(R.drawable.image_105);
		imageResIds.add(R.drawable.image_106);
		imageResIds.add(R.drawable.image_107);
		imageResIds.add(R.drawable.image_108);
		imageResIds.add(R.drawable.image_109);
		imageResIds.add(R.drawable.image_110);
		imageResIds.add(R.drawable.image_111);
		imageResIds.add(R.drawable.image_112);
		imageResIds.add(R.drawable.image_113);
		imageResIds.add(R.drawable.image_114);
		imageResIds.add(R.drawable.image_115);
		imageResIds.add(R.drawable.image_116);
		imageResIds.add(R.drawable.image_117);
		imageResIds.add(R.drawable.image_118);
		imageResIds.add(R.drawable.image_120);
		imageResIds.add(R.drawable.image_121);
		imageResIds.add(R.drawable.image_122);
		imageResIds.add(R.drawable.image_123);
		imageResIds.add(R.drawable.image_126);
		imageResIds.add(R.drawable.image_127);
		imageResIds.add(R.drawable.image_128);
		imageResIds.add(R.drawable.image_130);
		imageResIds.add(R.drawable.image_131);
		imageResIds.add(R.drawable.image_134);
		imageResIds.add(R.drawable.image_135);
		imageResIds.add(R.drawable.image_138);
		imageResIds.add(R.drawable.image_139);
		imageResIds.add(R.drawable.image_140);
		imageResIds.add(R.drawable.image_142);
		imageResIds.add(R.drawable.image_144);
		imageResIds.add(R.drawable.image_145);
		imageResIds.add(R.drawable.image_146);
		imageResIds.add(R.drawable.image_148);
		imageResIds.add(R.drawable.image_149);
		imageResIds.add(R.drawable.image_151);
		imageResIds.add(R.drawable.image_153);
		imageResIds.add(R.drawable.image_154);
		imageResIds.add(R.drawable.image_155);
		imageResIds.add(R.drawable.image_157);
		imageResIds.add(R.drawable.image_158);
		imageResIds.add(R.drawable.image_159);
		imageResIds.add(R.drawable.image_160);
		imageResIds.add(R.drawable.image_161);
		imageResIds.add(R.drawable.image_162);
		imageResIds.add(R.drawable.image_163);
		imageResIds.add(R.drawable.image_164);
		imageResIds.add(R.drawable.image_165);
		imageResIds.add(R.drawable.image_167);
		imageResIds.add(R.drawable.image_168);
		imageResIds.add(R.drawable.image_170);
		imageResIds.add(R.drawable.image_171);
		imageResIds.add(R.drawable.image_173);
		imageResIds.add(R.drawable.image_174);
		imageResIds.add(R.drawable.image_175);
		imageResIds.add(R.drawable.image_177);
		imageResIds.add(R.drawable.image_180);
		imageResIds.add(R.drawable.image_181);
		imageResIds.add(R.drawable.image_182);
		imageResIds.add(R.drawable.image_183);
		imageResIds.add(R.drawable.image_185);
		imageResIds.add(R.drawable.image_186);
		imageResIds.add(R.drawable.image_187);
		imageResIds.add(R.drawable.image_188);
		imageResIds.add(R.drawable.image_189);
		imageResIds.add(R.drawable.image_190);
		imageResIds.add(R.drawable.image_191);
		imageResIds.add(R.drawable.image_195);
		imageResIds.add(R.drawable.image_197);
		imageResIds.add(R.drawable.image_199);
		imageResIds.add(R.drawable.image_200);
		imageResIds.add(R.drawable.image_202);
		imageResIds.add(R.drawable.image_203);
		imageResIds.add(R.drawable.image_205);
		imageResIds.add(R.drawable.image_206);
		imageResIds.add(R.drawable.image_207);
		imageResIds.add(R.drawable.image_208);
		imageResIds.add(R.drawable.image_213);
		imageResIds.add(R.drawable.image_214);
		imageResIds.add(R.drawable.image_220);
		imageResIds.add(R.drawable.image_223);

	}

	/**
	 * The index of the last page. Static initializers run in textual order, so this line must stay
	 * below the static block. Above it, size() would still be 0 and the value would be -1.
	 */
	static final int lastIndex = imageResIds.size() - 1;
	/**
	 * Both fields are assigned in onCreate and are null before it runs. The navigation methods
	 * read viewPager.
	 */
	ImagePagerAdapter pagerAdapter;
	ViewPager viewPager;

	/**
	 * Moves forward one page unless the current item is the last index. With 181 entries, item 5
	 * goes to 6 and item 180 stays at 180. sender is not read.
	 */
	public void gotoNextImage(View sender) {
		if (viewPager.getCurrentItem() != imageResIds.size() - 1) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
		}
	}

	/**
	 * Moves back one page unless the pager is already at item 0, so it never requests a negative
	 * position. sender is not read.
	 */
	public void gotoPreviousImage(View sender) {
		if (viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
		}
	}

	/**
	 * The default back handling runs first, and the navigation notice goes out after it. Together
	 * with the call in onCreate, notifyNavigation fires both when this screen opens and when it is
	 * left with back.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		StartActivity.notifyNavigation();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_image);

		// Sent before any view wiring, on every creation of this activity, including re-creation.
		StartActivity.notifyNavigation();

		// The adapter is given the support fragment manager, which matches this class extending
		// the support FragmentActivity.
		pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
		viewPager = findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		// Passing true asks the pager to draw pages in reverse order while the transformer is
		// applied.
		viewPager.setPageTransformer(true, new DepthPageTransformer());

		// Replace the pager's internal scroller through reflection
		try {
			// mScroller is a private field inside the support ViewPager, so it has to be looked up
			// by name and made accessible before it can be replaced.
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);

			// If the field does not exist or cannot be set, the catch below swallows the exception
			// and the pager keeps its own scroller, so paging still works.
			scroller.set(viewPager, new SlowScroller(viewPager.getContext()));
		} catch (NoSuchFieldException | IllegalArgumentException
				| IllegalAccessException e) {
		}

		// SRC_IN keeps each icon's alpha shape and replaces its
		// colour, so the back, left and right icons all draw white.
		int color = Color.WHITE;
		Drawable backDrawable = getResources()
				.getDrawable(R.drawable.ic_back);
		backDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		// The back button gets its tinted drawable further down, after its click listener is set.
		// The previous and next buttons get theirs right away.
		ImageView backButton = findViewById(R.id.back);

		Drawable leftDrawable = getResources().getDrawable(
				R.drawable.ic_left);
		leftDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		ImageView previousButton = findViewById(R.id.previous);
		previousButton.setImageDrawable(leftDrawable);

		Drawable rightDrawable = getResources().getDrawable(
				R.drawable.ic_right);
		rightDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		ImageView nextButton = findViewById(R.id.next);
		nextButton.setImageDrawable(rightDrawable);

		backButton.setOnClickListener(new BackClickListener(this));
		backButton.setImageDrawable(backDrawable);

		// The listener receives this activity.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		// slideshowHandler is already non-null here. Field initializers run when the activity
		// object is constructed, which is before onCreate.
		slideshowHelper = new SlideshowHelper(this, this.slideshowHandler);

		TextView shareButton = findViewById(R.id.tvShare);
		shareButton.setOnClickListener(new ShareClickListener(this));

		TextView wallpaperButton = findViewById(R.id.tvWallpaper);
		wallpaperButton.setOnClickListener(new WallpaperClickListener(this));

	}

	/**
	 * Built when the object is constructed, with this activity passed in, and then handed to
	 * SlideshowHelper in onCreate.
	 */
	private Handler slideshowHandler = new SlideshowHandler(this);
	/**
	 * Assigned in onCreate and null before it.
	 */
	SlideshowHelper slideshowHelper;
	int currentPage = 0;

}
