/*
 * Stores one set of OBD readings as eleven primitive fields, with plain getters and setters and a
 * toString that lists them all. Because they are primitives, unset readings are 0 rather than
 * null, and no setter checks the range of its value.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean;

/**
 * Vehicle readings reported from the OBD port.
 */
public class ObdInfo
{
    /**
     * This is only a byte, so it holds -128 to 127; a caller passing a larger reading must cast
     * it, and (byte) 200 is stored as -56.
     */
    private byte fuss;
    private int cegl;
    private int ehct;
    private int fupr;
    private int itmp;
    private int erpm;
    private int sped;
    private int itat;
    private int msaf;
    private int tlpo;
    /**
     * This is the only floating-point field, so it is the only reading that keeps a fractional
     * part, for example 12.6.
     */
    private float btyv;

    public byte getFuss()
    {
        return fuss;
    }

    public int getCegl()
    {
        return cegl;
    }

    public int getEhct()
    {
        return ehct;
    }

    public int getFupr()
    {
        return fupr;
    }

    public int getItmp()
    {
        return itmp;
    }

    public int getErpm()
    {
        return erpm;
    }

    public int getSped()
    {
        return sped;
    }

    public int getItat()
    {
        return itat;
    }

    public int getMsaf()
    {
        return msaf;
    }

    public int getTlpo()
    {
        return tlpo;
    }

    public float getBtyv()
    {
        return btyv;
    }

    public void setFuss( byte fuss )
    {
        this.fuss = fuss;
    }

    public void setCegl( int cegl )
    {
        this.cegl = cegl;
    }

    public void setEhct( int ehct )
    {
        this.ehct = ehct;
    }

    public void setFupr( int fupr )
    {
        this.fupr = fupr;
    }

    public void setItmp( int itmp )
    {
        this.itmp = itmp;
    }

    public void setErpm( int erpm )
    {
        this.erpm = erpm;
    }

    public void setSped( int sped )
    {
        this.sped = sped;
    }

    public void setItat( int itat )
    {
        this.itat = itat;
    }

    public void setMsaf( int msaf )
    {
        this.msaf = msaf;
    }

    public void setTlpo( int tlpo )
    {
        this.tlpo = tlpo;
    }

    public void setBtyv( float btyv )
    {
        this.btyv = btyv;
    }

    /**
     * Lists the fields in declaration order, with btyv in Java float format, so 12.6 prints as
     * 12.6 and an unset 0 prints as 0.0.
     */
    @Override
    public String toString()
    {
        return "ObdInfo{" +
                "fuss=" + fuss +
                ", cegl=" + cegl +
                ", ehct=" + ehct +
                ", fupr=" + fupr +
                ", itmp=" + itmp +
                ", erpm=" + erpm +
                ", sped=" + sped +
                ", itat=" + itat +
                ", msaf=" + msaf +
                ", tlpo=" + tlpo +
                ", btyv=" + btyv +
                '}';
    }
}
