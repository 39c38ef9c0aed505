/*
 * Holds permission names as string constants, grouped in a nested static class in the style of an
 * Android manifest permission class.
 */
package ti.modules.titanium.ui;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.valtetia.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.valtetia.permission.MAPS_RECEIVE";

	}
}
