/*
 * Checks, for four layout options, that the example proxy builds a composite layout in the
 * activity's context that fills both width and height. Lowercase horizontal and vertical choose
 * those arrangements, while a differently cased value or a missing option falls back to DEFAULT.
 */
package com.valtetia.androidmedialibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valtetia.ValtetiaActivity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExampleProxyTest {

	@Test
	public void layoutOptionChoosesTheArrangementOfAFillingView() {
		ValtetiaActivity activity = Robolectric.buildActivity(ValtetiaActivity.class).setup().get();
		Object[][] cases = {{"horizontal", LayoutArrangement.HORIZONTAL}, {"vertical", LayoutArrangement.VERTICAL},
				{"Vertical", LayoutArrangement.DEFAULT}, {null, LayoutArrangement.DEFAULT}};
		for (Object[] c : cases) {
			// A fresh proxy for each case, because handleCreationDict merges into existing
			// properties and would keep an earlier layout.
			ExampleProxy proxy = new ExampleProxy();
			proxy.setActivity(activity);
			KrollDict options = new KrollDict();
			// The key is left out rather than set to null, to test the missing-option path.
			if (c[0] != null) {
				options.put("layout", c[0]);
			}
			proxy.handleCreationDict(options);
			TiUIView view = proxy.createView(activity);
			TiCompositeLayout layout = (TiCompositeLayout) view.getNativeView();
			assertEquals(c[1], layout.getArrangement());
			assertSame(activity, layout.getContext());
			assertTrue(view.getLayoutParams().autoFillsWidth && view.getLayoutParams().autoFillsHeight);
		}
	}
}
