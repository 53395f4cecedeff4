/*
 * Tests that whole server answers, envelope included, parse through Gson into BaseObjectModel with
 * the expected body bean, as CommonObserver does. One test reads a paged message list and its read
 * flag, and the other reads a WeChat pay order.
 */
package com.dalreno.tule.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;

import org.junit.Test;

/**
 * Server answers of the documented shape, parsed whole as their envelope the way CommonObserver
 * does.
 */
public class ServerAnswerParseTest {

    /**
     * The pattern only affects Date fields, so any such field in the beans reads the
     * year-month-day hour:minute:second strings the answers carry.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    @Test
    public void messagePageGivesRecordsTotalAndReadState() {
        String answer = "{\"code\":0,\"msg\":\"\",\"body\":{\"current\":1,\"size\":10,\"total\":25,\"pages\":3,"
                + "\"records\":[{\"id\":\"m1\",\"title\":\"t\",\"content\":\"c\",\"endDate\":\"\","
                + "\"updateTime\":\"2024-05-01 10:00:00\",\"isRead\":0}]}}";
        // The anonymous TypeToken subclass keeps the generic argument, so body comes back as a
        // MessageListBean rather than a Gson map.
        BaseObjectModel<MessageListBean> model = gson.fromJson(answer,
                new TypeToken<BaseObjectModel<MessageListBean>>() {
                }.getType());

        assertEquals(25, model.body.getTotal());
        MessageListBean.RecordsBean record = model.body.getRecords().get(0);
        assertEquals("m1", record.getId());
        // An empty endDate stays the empty string rather than becoming null.
        assertEquals("", record.getEndDate());
        // An isRead of 0 reads as false, and the setter with 1 turns it true.
        assertFalse(record.isRead());
        // MessageActivity marks an opened message read
        record.setIsRead(1);
        assertTrue(record.isRead());
    }

    @Test
    public void wechatPayInfoReadsThePackageKey() {
        String answer = "{\"code\":0,\"msg\":\"\",\"body\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1718000000\",\"sign\":\"s1\"}}";
        BaseObjectModel<WxInfoBean> model = gson.fromJson(answer,
                new TypeToken<BaseObjectModel<WxInfoBean>>() {
                }.getType());

        // The answer's key is "package", a Java keyword, and the test pins that it still lands
        // behind getPackageX.
        assertEquals("Sign=WXPay", model.body.getPackageX());
        assertEquals("pp1", model.body.getPrepayid());
        // The timestamp stays the string the server sent.
        assertEquals("1718000000", model.body.getTimestamp());
    }
}
