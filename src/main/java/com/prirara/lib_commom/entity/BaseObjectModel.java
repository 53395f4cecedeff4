/*
 * Response wrapper whose body is a single T, beside the inherited code and msg.
 */
package com.prirara.lib_commom.entity;

public class BaseObjectModel<T> extends BaseModel{
    public T body;
}
