package com.baidu.location;

/**
 * Stand-in for the maker's location SDK (not the app's code): one position fix. Type 161 is a
 * network fix, 61 a GPS fix (the codes the app accepts as success).
 */
public class BDLocation {
    private double latitude = Double.NaN;
    private double longitude = Double.NaN;
    private String addrStr;
    private String city;
    private int locType;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }
}
