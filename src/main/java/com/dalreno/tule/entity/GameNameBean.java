package com.dalreno.tule.entity;

import com.prirara.lib_commom.entity.BaseSelectBean;

/**
 * A game (challenge) as a tab: id and name.
 */
public class GameNameBean extends BaseSelectBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
