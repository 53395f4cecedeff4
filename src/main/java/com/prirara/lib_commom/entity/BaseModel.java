/*
 * Common base for responses: a numeric status code and a message string in public fields.
 */
package com.prirara.lib_commom.entity;

public class BaseModel {

    public int code;
    public String msg;
}
