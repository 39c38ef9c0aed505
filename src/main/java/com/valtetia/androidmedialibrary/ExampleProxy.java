package com.valtetia.androidmedialibrary;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

/**
 * View proxy whose native view is a composite layout; its proxy methods only log or return fixed
 * text.
 */
public class ExampleProxy extends TiViewProxy{
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	/**
	 * Creates the ExampleView that wraps the native layout.
	 */
	public TiUIView createView(Activity activity) {
		// this will cause your Titanium element to fill the available width and height
		// you probably have to redefine methods in proxy to handle custom sized views
        TiUIView v = new ExampleView(this);
        v.getLayoutParams().autoFillsHeight = true;
		v.getLayoutParams().autoFillsWidth = true;
        return v;
    }
	
	/**
	 * Handle creation options
	 * @param options
	 */
	@Override
	public void handleCreationDict(KrollDict options) {
		super.handleCreationDict(options);
		// The message option is only logged, never stored.
		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}
	
	//********* Proxy methods ******//
	public void printMessage(String m) {
		Log.d(LCAT, "printing message: " + m);
	}

	/**
	 * Always the fixed text; setMessage does not change it.
	 */
	public String getMessage() {
	    return "Hello World from my module";
	}

	public void setMessage(String m) {
		Log.d(LCAT, "Tried setting module message to: " + m);
	}
	
	//********* wrapped view class ******//
	
	private class ExampleView extends TiUIView
	{
		public ExampleView(TiViewProxy proxy) {
			super(proxy);			
			// Only the exact strings "horizontal" and "vertical" change the arrangement; any other
			// value, or no layout property, keeps DEFAULT.
			TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
			if (proxy.hasProperty("layout")) {
				String layout = TiConvert.toString(proxy.getProperty("layout"));
				if (layout.equals("horizontal")) {
					arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
				} else if (layout.equals("vertical")) {
					arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
				}
			}
			
			/**
			 * Native object instantiated should be assigned to view via
			 * setNativeView method
			 */
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		};

		/**
		 * Adds no handling of its own beyond the superclass.
		 */
		public void processProperties(KrollDict d)
		{
			// should always call its superclass
			super.processProperties(d);
		}
	}
}
