/*
 * Starts ACRA crash reporting in onCreate, before the base Application setup, using the
 * annotation's settings.
 */
package com.pelbevex.toyslots;

import android.app.Application;

import org.acra.ACRA;

@org.acra.annotation.ReportsCrashes(formKey="dHM0WlllTHhKOTFrNk83MlJndXdVX2c6MQ")
public class ACRAApplication extends Application
{
  @Override
  public void onCreate()
  {
    org.acra.ACRA.init(this);
    super.onCreate();
  }
}
