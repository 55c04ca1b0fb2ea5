/*
 * Carries the settings for five driving events: hard brake, hard acceleration, serious turn,
 * medium crash and serious crash. Gson fills each one from an upper-case JSON key. The getters
 * return an empty string for any value that was absent or null, so callers can compare or show
 * values directly.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean;

import com.google.gson.annotations.SerializedName;

public class EventInfo
{
    /**
     * All five fields are strings exactly as received, and nothing here checks their content, so
     * callers must parse or validate them.
     */
    @SerializedName( "HARD_BRAKE" )
    private String hard_brake;
    @SerializedName( "HARD_ACCELERATION" )
    private String hard_acceleration;
    @SerializedName( "SERIOUS_TURN" )
    private String serious_turn;
    @SerializedName( "MEDIUM_CRASH" )
    private String medium_crash;
    @SerializedName( "SERIOUS_CRASH" )
    private String serious_crash;

    public String getHard_brake()
    {
        if( hard_brake==null )
        {
            return "";
        }
        return hard_brake;
    }

    /**
     * Accepts null, after which getHard_brake reports "" again.
     */
    public void setHard_brake( String hard_brake )
    {
        this.hard_brake = hard_brake;
    }

    public String getHard_acceleration()
    {
        if( hard_acceleration==null )
        {
            return "";
        }
        return hard_acceleration;
    }

    public void setHard_acceleration( String hard_acceleration )
    {
        this.hard_acceleration = hard_acceleration;
    }

    public String getSerious_turn()
    {
        if( serious_turn==null )
        {
            return "";
        }
        return serious_turn;
    }

    public void setSerious_turn( String serious_turn )
    {
        this.serious_turn = serious_turn;
    }

    public String getMedium_crash()
    {
        if( medium_crash==null )
        {
            return "";
        }
        return medium_crash;
    }

    public void setMedium_crash( String medium_crash )
    {
        this.medium_crash = medium_crash;
    }

    public String getSerious_crash()
    {
        if( serious_crash==null )
        {
            return "";
        }
        return serious_crash;
    }

    public void setSerious_crash( String serious_crash )
    {
        this.serious_crash = serious_crash;
    }

    /**
     * Reads the raw fields, so a missing value prints as null rather than the empty string the
     * getters give.
     */
    @Override
    public String toString()
    {
        return "EventInfo{" +
                "hard_brake='" + hard_brake + '\'' +
                ", hard_acceleration='" + hard_acceleration + '\'' +
                ", serious_turn='" + serious_turn + '\'' +
                ", minor_crash='" + medium_crash + '\'' +
                ", serious_crash='" + serious_crash + '\'' +
                '}';
    }
}
