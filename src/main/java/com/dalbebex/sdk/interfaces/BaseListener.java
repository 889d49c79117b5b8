/*
 * Single no-argument hook that MenuLayout's click listeners call before handling a tap.
 */
package com.dalbebex.sdk.interfaces;

public abstract interface BaseListener
{
  public abstract void doSomething();
}
