// Stand-in for the app runtime: no JavaScript engine, no native bindings.
package org.appcelerator.titanium.proxy;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.view.TiUIView;

/**
 * Unlike Titanium's TiViewProxy, this one extends no KrollProxy.
 */
public abstract class TiViewProxy {
	private final KrollDict properties = new KrollDict();
	private Activity activity;

	public abstract TiUIView createView(Activity activity);

	public void handleCreationDict(KrollDict options) {
		properties.putAll(options);
	}

	public boolean hasProperty(String name) {
		return properties.containsKey(name);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
