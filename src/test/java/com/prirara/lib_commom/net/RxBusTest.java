package com.prirara.lib_commom.net;

import static org.junit.Assert.assertEquals;

import com.prirara.lib_commom.entity.MsgEvent;

import org.junit.Test;

import io.reactivex.observers.TestObserver;

/**
 * Screens post MsgEvents; the base classes subscribe to MsgEvent and get each one, with its
 * extras, and nothing else that was posted.
 */
public class RxBusTest {

    @Test
    public void subscriberGetsPostedEventsOfItsType() {
        TestObserver<MsgEvent> subscriber = RxBus.getInstance().toObservable(MsgEvent.class).test();

        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_ADDRESS_LIST).put("id", "a1"));
        RxBus.getInstance().post("not an event");
        RxBus.getInstance().post(new MsgEvent<Integer>(MsgEvent.EVENT_TIME_REFRESH));

        subscriber.assertValueCount(2);
        assertEquals(MsgEvent.EVENT_REFRESH_ADDRESS_LIST, subscriber.values().get(0).getEvent());
        assertEquals("a1", subscriber.values().get(0).get("id"));
        assertEquals(MsgEvent.EVENT_TIME_REFRESH, subscriber.values().get(1).getEvent());

        subscriber.dispose();
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_LOGOUT));
        subscriber.assertValueCount(2);
    }
}
