/*
 * Pairs one challenge detail with a list of challenge records; both getters substitute a new empty
 * object when the field is null.
 */
package com.dalreno.tule.entity;

import java.util.ArrayList;
import java.util.List;

public class ChallengeBean {
    private ChallengeDetailBean challengeDetailBean;
    private List<ChallengeListBean.RecordsBean> recordsBeans;

    public ChallengeDetailBean getChallengeDetailBean() {
        // The substitute is not stored, so changes made to it are lost unless they are passed back
        // through the setter.
        return challengeDetailBean == null ? new ChallengeDetailBean() : challengeDetailBean;
    }

    public List<ChallengeListBean.RecordsBean> getRecordsBeans() {
        return recordsBeans == null ? new ArrayList<>() : recordsBeans;
    }

    public void setChallengeDetailBean(ChallengeDetailBean challengeDetailBean) {
        this.challengeDetailBean = challengeDetailBean;
    }

    public void setRecordsBeans(List<ChallengeListBean.RecordsBean> recordsBeans) {
        this.recordsBeans = recordsBeans;
    }
}
