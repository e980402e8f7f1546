package com.baidu.location;

/**
 * Stand-in for the maker's location SDK (not the app's code): how a client asks for fixes. The
 * stand-in keeps the values; only the scan span changes what it does (none: one fix per request).
 */
public class LocationClientOption {
    boolean openGps;
    String prodName;
    String coorType;
    int scanSpan;
    int priority;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
