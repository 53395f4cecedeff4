/*
 * Carries an int event code plus a string-keyed map of extra values, so one message type can
 * signal many different happenings. The code comes from the constructor or setEvent, and the
 * constants below are the named codes it can hold. Extras are added with chained put calls and
 * read back with get, which returns Object, so readers must cast to the type the sender stored.
 */
package com.prirara.lib_commom.entity;

import java.util.HashMap;
import java.util.Map;

public class MsgEvent<T> {
    /**
     * The values are all distinct and ascend, but with gaps (16752905 is followed by 16752912).
     * Refer to them by name rather than deriving one from another by adding offsets.
     */
    public static final int EVENT_REGISTER = 16752896;
    public static final int EVENT_LOGIN = 16752897;
    public static final int EVENT_TEST = 16752898;
    public static final int EVENT_PAGE_NEXT = 16752899;
    public static final int EVENT_PAGE_PRE = 16752900;
    public static final int EVENT_FIRST_PAGE_NEXT = 16752901;
    public static final int EVENT_FIRST_PAGE_PRE = 16752902;
    public static final int EVENT_CANCEL_CREATIVE = 16752903;
    public static final int EVENT_TEMPLATE_DIALOG = 16752904;
    public static final int EVENT_SELECTED_WEB_PIC = 16752905;
    public static final int EVENT_SELECTED_WEB_PIC_REFRESH = 16752912;
    public static final int EVENT_MAIN_TAB = 16752913;
    public static final int EVENT_TIME_REFRESH = 16752914;
    public static final int EVENT_OPEN_STICKS = 16752915;
    public static final int EVENT_SELECTED_WEB_STICKER = 16752916;
    public static final int EVENT_HOME_REFRESH = 16752917;
    public static final int EVENT_REFRESH_ADDRESS_LIST = 16752918;
    public static final int EVENT_REQUEST_DEFAULT_ADDRESS = 16752919;
    public static final int EVENT_CHANGE_CURRENT_ADDRESS = 16752920;
    public static final int EVENT_REFRESH_CURRENT_ORDER_LIST = 16752921;
    public static final int EVENT_SCROLL_CURRENT_ORDER_LIST = 16752928;
    public static final int EVENT_REFRESH_CURRENT_GAME = 16752929;
    public static final int EVENT_REFRESH_WORKS = 16752930;
    public static final int EVENT_REFRESH_MINE= 16752931;
    public static final int EVENT_REFRESH_UNREAD= 16752932;
    public static final int EVENT_UNREAD= 16752933;
    public static final int EVENT_RETURN_OID= 16752934;
    public static final int EVENT_REFRESH_CT_ADDRESS_DEFAULT= 16752935;
    public static final int EVENT_IS_SHOW_G_TITLE_BG= 16752936;
    public static final int EVENT_GAME_SLIDED= 16752937;
    public static final int EVENT_PAUSE_TIME_MUSIC= 16752944;
    public static final int EVENT_CONTINUE_TIME_MUSIC= 16752945;
    public static final int EVENT_OPEN_STICKER_ALBUM= 16752946;
    public static final int EVENT_GET_WX_CODE= 16752947;
    public static final int EVENT_REFRESH_HOME= 16752948;
    public static final int EVENT_HOME_LIST_STATE= 16752949;
    public static final int EVENT_WINE_LIST_STATE = 16752950;
    public static final int EVENT_REFRESH_WINE_LIST = 16752951;
    public static final int EVENT_GAME_SLIDING = 16752952;
    public static final int EVENT_GAME_PHRASE = 16752953;
    public static final int EVENT_GAME_WORKS_SELECT_REFRESH = 16752960;
    public static final int EVENT_INTEGRAL_TYPE_REFRESH = 16752961;
    public static final int EVENT_INTEGRAL_LIST_STATE = 16752962;
    public static final int EVENT_INTEGRAL_SLIDING = 16752963;
    public static final int EVENT_REFRESH_CELLPHONE = 16752964;
    public static final int EVENT_GAME_WORKS_SELECT_JOINED = 16752965;
    public static final int EVENT_INTEGRAL_TOTAL_REFRESH = 16752966;
    public static final int EVENT_ORDER_DETAIL = 16752967;
    public static final int EVENT_REFRESH_ADDRESS_DEL = 16752968;
    public static final int EVENT_HTML_FROM_FINISHED = 16752969;
    public static final int EVENT_GAME_TAGS_REFRESH = 16752976;
    public static final int EVENT_UPLOAD_PIC_SUCCESS = 16752977;
    public static final int EVENT_UPLOAD_PIC_FAILED = 16752978;
    public static final int EVENT_UPDATE_GAME_IN_LIST = 16752979;
    public static final int EVENT_DEL_CURRENT_GAME_WORK = 16752980;
    public static final int EVENT_LOGOUT = 16752981;

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    /**
     * Stays 0 when the no-arg constructor is used, and 0 matches none of the constants above.
     */
    private int event;

    /**
     * Each instance starts with its own empty HashMap. A key put twice keeps only the last value,
     * and null keys and values are accepted.
     */
    private Map<String,Object> map=new HashMap<>();

    public MsgEvent(int event) {
        this.event = event;
    }

    /**
     * Leaves event at 0 until setEvent is called.
     */
    public MsgEvent() {
    }

    public Map<String, Object> getMap() {
        return map;
    }

    /**
     * Stores the given reference as the map. After setMap(null), put and get throw
     * NullPointerException.
     */
    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    /**
     * Returns this so extras can be chained. For example, new MsgEvent(EVENT_LOGIN).put("a",
     * 1).put("b", 2) holds two entries. The return type is raw MsgEvent, so the generic parameter
     * is lost on the chained result.
     */
    public MsgEvent put(String key, Object value){
        map.put(key,value);
        return this;
    }
    /**
     * Returns null both for an absent key and for a key stored with null. Use getMap().containsKey
     * to tell the two apart.
     */
    public Object get(String key){
        return map.get(key);
    }
}
