/*
 * Declares an empty public class with no fields or methods.
 */
package com.selvefen.mobile;

public class DataBindingTriggerClass {
}
