/*
 * Root activity for the app, which adds nothing to the TiRootActivity it extends.
 */
package com.valtetia;

public final class ValtetiaActivity extends org.appcelerator.titanium.TiRootActivity
{
}
