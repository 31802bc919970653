/*
 * Holds integer ids that data binding uses for bindable variable names.
 */
package com.ixretec.attendance;

public class BR {
  public static final int _all = 0;

  public static final int presenter = 1;

  public static final int viewModel = 2;
}
