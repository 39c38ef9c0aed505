/*
 * Supplies fixed app metadata to the Titanium runtime through the ITiAppInfo interface. Each
 * getter returns a constant, so no value depends on the running app or the device. Analytics is
 * reported off, fullscreen on, and the deploy type is production.
 */
package com.valtetia;

public final class ValtetiaAppInfo implements org.appcelerator.titanium.ITiAppInfo
{
  private static final String LCAT = "AppInfo";


  /**
   * The application argument is not stored, and no getter reads it.
   */
  public ValtetiaAppInfo(org.appcelerator.titanium.TiApplication app)
  {
  }

  public String getId()
  {
    return "com.valtetia";
  }

  public String getName()
  {
    return "Valtetia";
  }

  public String getVersion()
  {
    return "2.0.3.5";
  }

  public String getPublisher()
  {
    return "Valtetia";
  }

  public String getUrl()
  {
    return "http://publisher.example";
  }

  public String getCopyright()
  {
    return "Valtetia 2017";
  }

  public String getDescription()
  {
    return "not specified";
  }

  public String getIcon()
  {
    return "appicon.png";
  }

  public boolean isAnalyticsEnabled()
  {
    return false;
  }

  public String getGUID()
  {
    return "2460cec3-1491-4f77-9eee-64e5d7a822b3";
  }

  public boolean isFullscreen()
  {
    return true;
  }

  public String getDeployType()
  {
    return "production";
  }

  @Override
  public String getBuildType() {
		return "";
  }
}
