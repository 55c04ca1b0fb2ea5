/*
 * Holds a device's ADAS settings read from JSON, with Gson mapping each upper-case key such as
 * "ADAS_LDS" onto its field and one nested object for the sensitivity values. Every string getter
 * turns a missing value into an empty string, and the sensitivity getter turns it into a
 * zero-filled object, so callers can read any value without null checks. Setters store what they
 * are given, including null.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean;

import com.google.gson.annotations.SerializedName;

public class AdasInfo
{
    /**
     * The annotation strings fix the JSON keys: renaming the Java field is harmless, but changing
     * a key string stops that value from being read.
     */
    @SerializedName( "ADAS_VERSION" )
    private String adas_version;
    @SerializedName( "ADAS_LDS" )
    private String adas_lds;
    @SerializedName( "ADAS_SENSITIVITY" )
    private AdasSensitivityDTO adas_sensitivity;
    @SerializedName( "CAR_TYPE" )
    private String car_type;
    @SerializedName( "STOP_AND_GO" )
    private String stop_and_go;
    @SerializedName( "ADAS_FCWS" )
    private String adas_fcws;

    public String getAdas_fcws()
    {
        if(adas_fcws==null)
        {
            return "";
        }
        return adas_fcws;
    }

    public void setAdas_fcws( String adas_fcws )
    {
        this.adas_fcws = adas_fcws;
    }

    public String getAdas_lds()
    {
        if(adas_lds==null)
        {
            return "";
        }
        return adas_lds;
    }

    public void setAdas_lds( String adas_lds )
    {
        this.adas_lds = adas_lds;
    }

    /**
     * When the field is null this builds a fresh object with all three levels at 0 and returns it
     * without storing it, so edits made to it are lost; call setAdas_sensitivity to keep them.
     */
    public AdasSensitivityDTO getAdas_sensitivity()
    {
        if(adas_sensitivity==null)
        {
            return new AdasSensitivityDTO();
        }
        return adas_sensitivity;
    }

    public void setAdas_sensitivity( AdasSensitivityDTO adas_sensitivity )
    {
        this.adas_sensitivity = adas_sensitivity;
    }

    public String getAdas_version()
    {
        if(adas_version==null)
        {
            return "";
        }
        return adas_version;
    }

    public void setAdas_version( String adas_version )
    {
        this.adas_version = adas_version;
    }

    public String getCar_type()
    {
        if(car_type==null)
        {
            return "";
        }
        return car_type;
    }

    public void setCar_type( String car_type )
    {
        this.car_type = car_type;
    }

    public String getStop_and_go()
    {
        if(stop_and_go==null)
        {
            return "";
        }
        return stop_and_go;
    }

    public void setStop_and_go( String stop_and_go )
    {
        this.stop_and_go = stop_and_go;
    }

    /**
     * Prints the raw fields, so an absent value shows as null here though its getter returns an
     * empty string.
     */
    @Override
    public String toString()
    {
        return "AdasInfo{" +
                "adas_fcws='" + adas_fcws + '\'' +
                ", adas_lds='" + adas_lds + '\'' +
                ", stop_and_go='" + stop_and_go + '\'' +
                ", car_type='" + car_type + '\'' +
                ", adas_version='" + adas_version + '\'' +
                ", adas_sensitivity=" + adas_sensitivity +
                '}';
    }

    /**
     * Being static, Gson can create it without an outer AdasInfo; its fields have no annotation,
     * so the JSON keys are the field names as written, such as "HoodLevel".
     */
    public static class AdasSensitivityDTO
    {
        /**
         * Primitive ints default to 0, so a key missing from the JSON reads as 0, the same as a
         * real 0.
         */
        private int HorizontalLevel;
        private int HoodLevel;
        private int HorizontalPan;

        public int getHorizontalLevel()
        {
            return HorizontalLevel;
        }

        public void setHorizontalLevel( int horizontalLevel )
        {
            HorizontalLevel = horizontalLevel;
        }

        public int getHoodLevel()
        {
            return HoodLevel;
        }

        public void setHoodLevel( int hoodLevel )
        {
            HoodLevel = hoodLevel;
        }

        public int getHorizontalPan()
        {
            return HorizontalPan;
        }

        public void setHorizontalPan( int horizontalPan )
        {
            HorizontalPan = horizontalPan;
        }

        @Override
        public String toString()
        {
            return "AdasSensitivityDTO{" +
                    "HorizontalLevel=" + HorizontalLevel +
                    ", HoodLevel=" + HoodLevel +
                    ", HorizontalPan=" + HorizontalPan +
                    '}';
        }
    }
}
