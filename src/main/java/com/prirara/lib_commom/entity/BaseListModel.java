/*
 * Response wrapper whose body is a list of T, beside the inherited code and msg.
 */
package com.prirara.lib_commom.entity;

import java.util.List;

public class BaseListModel<T> extends BaseModel{
    public List<T> body;
}
