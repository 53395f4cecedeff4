/*
 * Declares an empty class with no fields or methods and only the default constructor.
 */
package com.prirara.lib_commom.entity;

public class Test {
}
