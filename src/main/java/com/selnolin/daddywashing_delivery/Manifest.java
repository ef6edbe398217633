/*
 * Declares this app's custom permission name as a compile-time string constant.
 */
package com.selnolin.daddywashing_delivery;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.selnolin.daddywashing_delivery.permission.JPUSH_MESSAGE";
  }
}
