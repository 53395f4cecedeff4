/*
 * Declares an empty class with no fields, methods or constructors beyond the default.
 */
package com.dalreno.tule.entity;

public class TestBean {
}
