package com.prirara.lib_commom.util;

import com.prirara.lib_commom.entity.BaseSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 选中状态辅助工具
 * </pre>
 */
public class SelectHelper {

    /**
     * 根据选中状态获取选中的 Bean 对象
     *
     * @param datas 源数据
     * @param <T>   泛型
     * @return 根据选中状态获取到的 Bean 对象
     */
    public static <T extends BaseSelectBean> T getSelectBean(List<T> datas) {
        // Returns the first selected bean only. Returns null when StrUtil.isEmpty reports the list
        // empty, or when nothing is selected.
        if (StrUtil.isEmpty(datas))
            return null;
        for (T bean : datas) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 根据选中状态获取选中的 Bean 对象集合
     *
     * @param datas 源数据
     * @param <T>   泛型
     * @return 根据选中状态获取到的 Bean 对象集合
     */
    public static <T extends BaseSelectBean> List<T> getSelectBeans(List<T> datas) {
        // Always returns a new list, never null, and preserves source order.
        List<T> data = new ArrayList<>();
        if (StrUtil.isEmpty(datas)) {
            return data;
        } else {
            for (T bean : datas) {
                if (bean.isSelect()) {
                    data.add(bean);
                }
            }
            return data;
        }
    }

    /**
     * 数据源中是否全都未选中
     *
     * @param datas 源数据
     * @param <T>   泛型
     * @return true--全都未选中 false
     */
    public static <T extends BaseSelectBean> boolean isNotSelectAll(List<T> datas) {
        // An empty list gives false here and also in isSelectAll. Empty therefore counts as
        // neither all-selected nor all-unselected.
        if (StrUtil.isEmpty(datas)) return false;
        for (T bean : datas) {
            if (bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 数据源中是否全都选中
     *
     * @param datas 源数据
     * @param <T>   泛型
     * @return true--全都选中 false--非全都选中
     */
    public static <T extends BaseSelectBean> boolean isSelectAll(List<T> datas) {
        // Stops at the first unselected bean.
        if (StrUtil.isEmpty(datas)) return false;
        for (T bean : datas) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全选
     *
     * @param datas  源数据
     * @param select 选中或不选中
     * @param <T>    泛型
     */
    public static <T extends BaseSelectBean> void selectAllSelectBeans(List<T> datas, boolean select) {
        // Mutates the beans in place. Nothing is copied.
        if (StrUtil.isEmpty(datas)) return;
        for (T bean : datas) {
            bean.setSelect(select);
        }
    }

    /**
     * 全选
     *
     * @param datas  源数据
     * @param select 选中或不选中
     * @param <T>    泛型
     */
    public static <T extends BaseSelectBean> void selectAllSelectBeans(T[] datas, boolean select) {
        if (StrUtil.isEmpty(datas)) return;
        for (T bean : datas) {
            bean.setSelect(select);
        }
    }
}
