/*
 * Supplies the reader with its eight page images by filling the inherited komikPages array when
 * the class loads.
 */
package com.raltevo.kimonglegendchapter6;

import com.raltevo.premiumengine.library.RaltevoViewActivity;

public class MainActivity extends RaltevoViewActivity {
	static {
		komikPages = new int[] { R.drawable.page1, R.drawable.page2, R.drawable.page3, R.drawable.page4,
				R.drawable.page5, R.drawable.page6, R.drawable.page7, R.drawable.page8 };
	}
}
