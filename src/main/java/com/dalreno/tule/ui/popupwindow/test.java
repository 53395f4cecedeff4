/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalreno.tule.ui.popupwindow;

public class test {}
