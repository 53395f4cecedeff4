/*
 * Carries task progress as a finished count and a target count for each of three task kinds: game,
 * share and work. All six are primitive ints, so unset counts read as 0, and no method here
 * compares finished against target or limits either value.
 */
package com.dalreno.tule.entity;

/**
 * 任务进度bean
 */
public class ScheduleBean {

    /**
     * Each finished count pairs with the target count of the same kind below; a ratio such as
     * finished divided by target needs a guard for a target of 0.
     */
    private int gameFinishedNum;
    private int gameTargetNum;
    private int shareFinishedNum;
    private int shareTargetNum;
    private int workFinishedNum;
    private int workTargetNum;

    public int getGameFinishedNum() {
        return gameFinishedNum;
    }

    public int getGameTargetNum() {
        return gameTargetNum;
    }

    public int getShareFinishedNum() {
        return shareFinishedNum;
    }

    public int getShareTargetNum() {
        return shareTargetNum;
    }

    public int getWorkFinishedNum() {
        return workFinishedNum;
    }

    public int getWorkTargetNum() {
        return workTargetNum;
    }

    public void setGameFinishedNum(int gameFinishedNum) {
        this.gameFinishedNum = gameFinishedNum;
    }

    public void setGameTargetNum(int gameTargetNum) {
        this.gameTargetNum = gameTargetNum;
    }

    public void setShareFinishedNum(int shareFinishedNum) {
        this.shareFinishedNum = shareFinishedNum;
    }

    public void setShareTargetNum(int shareTargetNum) {
        this.shareTargetNum = shareTargetNum;
    }

    public void setWorkFinishedNum(int workFinishedNum) {
        this.workFinishedNum = workFinishedNum;
    }

    public void setWorkTargetNum(int workTargetNum) {
        this.workTargetNum = workTargetNum;
    }
}
