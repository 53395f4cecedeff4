/*
 * Variant of BaseModel that carries one T value in loginCode instead of a body field.
 */
package com.prirara.lib_commom.entity;

public class BaseTuModel<T> extends BaseModel {
    public T loginCode;

}
