// Stand-in for the app runtime: no JavaScript engine, no native bindings.
package org.appcelerator.titanium.view;

import android.content.Context;
import android.widget.FrameLayout;

public class TiCompositeLayout extends FrameLayout {
	public enum LayoutArrangement {
		DEFAULT, VERTICAL, HORIZONTAL
	}

	/**
	 * Unlike Titanium's, these LayoutParams extend no ViewGroup.LayoutParams.
	 */
	public static class LayoutParams {
		public boolean autoFillsWidth;
		public boolean autoFillsHeight;
	}

	private final LayoutArrangement arrangement;

	public TiCompositeLayout(Context context, LayoutArrangement arrangement) {
		super(context);
		this.arrangement = arrangement;
	}

	public LayoutArrangement getArrangement() {
		return arrangement;
	}
}
