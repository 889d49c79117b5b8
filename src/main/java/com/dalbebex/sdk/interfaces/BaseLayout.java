/*
 * Contract for a component that builds a LinearLayout and accepts a BaseListener its views can
 * notify.
 */
package com.dalbebex.sdk.interfaces;

import android.content.Context;
import android.widget.LinearLayout;

public abstract interface BaseLayout
{
  public abstract LinearLayout getLayout(Context context);
  
  public abstract void setBaseListener(BaseListener listener);
}
