/*
 * Holds the device's identity details, such as IMEI, carrier, serial number, model, version and
 * the Wi-Fi and Bluetooth addresses, which Gson reads from upper-case JSON keys. Every getter
 * returns an empty string for an absent value. The class implements Serializable, so an instance
 * with all eight string fields can be written to a Java object stream or passed wherever
 * Serializable is required.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SysAboutInfo implements Serializable
{
    @SerializedName( "IMEI" )
    private String imei;
    @SerializedName( "CARRIER" )
    private String carrier;
    @SerializedName( "SN" )
    private String sn;
    @SerializedName( "MODEL" )
    private String model;
    @SerializedName( "VERSION" )
    private String version;
    /**
     * The key "WIFI_MAC" differs from the field name, so only changing the key string, not
     * renaming the field, changes which JSON value lands here.
     */
    @SerializedName( "WIFI_MAC" )
    private String wifiMac;
    @SerializedName( "BT_MAC" )
    private String btMac;
    /**
     * Maps the "ADAS_KEY" entry, stored as the string received with no trimming or checks.
     */
    @SerializedName( "ADAS_KEY" )
    private String adaskey;

    /**
     * Substitutes "" on each call without storing it, so the field stays null until a setter runs.
     */
    public String getImei()
    {
        if( imei==null )
        {
            return "";
        }
        return imei;
    }

    public void setImei( String imei )
    {
        this.imei = imei;
    }

    public String getCarrier()
    {
        if( carrier==null )
        {
            return "";
        }
        return carrier;
    }

    public void setCarrier( String carrier )
    {
        this.carrier = carrier;
    }

    public String getSn()
    {
        if( sn==null )
        {
            return "";
        }
        return sn;
    }

    public void setSn( String sn )
    {
        this.sn = sn;
    }

    public String getModel()
    {
        if( model==null )
        {
            return "";
        }
        return model;
    }

    public void setModel( String model )
    {
        this.model = model;
    }

    public String getVersion()
    {
        if( version==null )
        {
            return "";
        }
        return version;
    }

    public void setVersion( String version )
    {
        this.version = version;
    }

    public String getWifiMac()
    {
        if( wifiMac==null )
        {
            return "";
        }
        return wifiMac;
    }

    public void setWifiMac( String wifi_mac )
    {
        this.wifiMac = wifi_mac;
    }

    public String getBtMac()
    {
        if( btMac==null )
        {
            return "";
        }
        return btMac;
    }

    public void setBtMac( String bt_mac )
    {
        this.btMac = bt_mac;
    }

    public String getAdaskey()
    {
        if( adaskey==null )
        {
            return "";
        }
        return adaskey;
    }

    public void setAdaskey( String adaskey )
    {
        this.adaskey = adaskey;
    }

    /**
     * The labels use the names wifi_mac, bt_mac and adas_key, while the values come from the raw
     * fields, so an unset value prints as null instead of the empty string its getter returns.
     */
    @Override
    public String toString()
    {
        return "SysAboutInfo{" +
                "imei='" + imei + '\'' +
                ", carrier='" + carrier + '\'' +
                ", sn='" + sn + '\'' +
                ", model='" + model + '\'' +
                ", version='" + version + '\'' +
                ", wifi_mac='" + wifiMac + '\'' +
                ", bt_mac='" + btMac + '\'' +
                ", adas_key='" + adaskey + '\'' +
                '}';
    }
}
