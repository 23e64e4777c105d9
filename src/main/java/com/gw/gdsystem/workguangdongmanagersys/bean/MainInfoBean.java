/*
 * Holds nine values for one summary: eight int counts and a list of dated score entries, each read
 * and written through its own getter and setter. Nothing is computed here. Every count reads 0 and
 * the list reads null until set.
 */
package com.gw.gdsystem.workguangdongmanagersys.bean;

import java.util.List;

public class MainInfoBean {

    /**
     * Not kept equal to EleAlarmCount + FireAlarmCount + WaterAlarmCount. With AlarmCount set to 5
     * and the three parts set to 1, 1 and 1, each still returns what was set.
     */
    private int AlarmCount;
    private int DealProblemCount;
    private int EleAlarmCount;
    private int FineProblemCount;
    private int FireAlarmCount;
    /**
     * InspectCount and UnInspectCount are separate; nothing here derives one from the other or
     * from a total.
     */
    private int InspectCount;
    private List<SocreInfoListBean> SocreInfoList;
    private int UnInspectCount;
    private int WaterAlarmCount;

    public int getAlarmCount() {
        return AlarmCount;
    }

    public void setAlarmCount(int AlarmCount) {
        this.AlarmCount = AlarmCount;
    }

    public int getDealProblemCount() {
        return DealProblemCount;
    }

    public void setDealProblemCount(int DealProblemCount) {
        this.DealProblemCount = DealProblemCount;
    }

    public int getEleAlarmCount() {
        return EleAlarmCount;
    }

    public void setEleAlarmCount(int EleAlarmCount) {
        this.EleAlarmCount = EleAlarmCount;
    }

    public int getFineProblemCount() {
        return FineProblemCount;
    }

    public void setFineProblemCount(int FineProblemCount) {
        this.FineProblemCount = FineProblemCount;
    }

    public int getFireAlarmCount() {
        return FireAlarmCount;
    }

    public void setFireAlarmCount(int FireAlarmCount) {
        this.FireAlarmCount = FireAlarmCount;
    }

    public int getInspectCount() {
        return InspectCount;
    }

    public void setInspectCount(int InspectCount) {
        this.InspectCount = InspectCount;
    }

    public int getUnInspectCount() {
        return UnInspectCount;
    }

    public void setUnInspectCount(int UnInspectCount) {
        this.UnInspectCount = UnInspectCount;
    }

    public int getWaterAlarmCount() {
        return WaterAlarmCount;
    }

    public void setWaterAlarmCount(int WaterAlarmCount) {
        this.WaterAlarmCount = WaterAlarmCount;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing entries through the result
     * changes this bean's list. Returns null if never set.
     */
    public List<SocreInfoListBean> getSocreInfoList() {
        return SocreInfoList;
    }

    public void setSocreInfoList(List<SocreInfoListBean> SocreInfoList) {
        this.SocreInfoList = SocreInfoList;
    }

    /**
     * One score entry of three int scores and a date String, all independent and unvalidated.
     */
    public static class SocreInfoListBean {

        private int SocreA;
        private int SocreB;
        private int SocreC;
        /**
         * A String that is never parsed, so the list keeps whatever order the caller supplied and
         * is not sorted by date here.
         */
        private String SocreDate;

        public int getSocreA() {
            return SocreA;
        }

        public void setSocreA(int SocreA) {
            this.SocreA = SocreA;
        }

        public int getSocreB() {
            return SocreB;
        }

        public void setSocreB(int SocreB) {
            this.SocreB = SocreB;
        }

        public int getSocreC() {
            return SocreC;
        }

        public void setSocreC(int SocreC) {
            this.SocreC = SocreC;
        }

        public String getSocreDate() {
            return SocreDate;
        }

        public void setSocreDate(String SocreDate) {
            this.SocreDate = SocreDate;
        }
    }
}
