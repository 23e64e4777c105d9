package com.gw.gdsystem.workguangdongmanagersys.view.LineChart;

/**
 * One point of the chart: its x label and its value.
 */
public class LineChartData {
    private String item;
    private int point;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
