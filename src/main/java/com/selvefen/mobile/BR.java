/*
 * Holds the integer ids the bindings use to name bindable properties.
 */
package com.selvefen.mobile;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
