/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixretec.attendance;

public class DataBindingTriggerClass {

}
