/*
 * Numeric operator ids. The same numbers 1, 2, 5 and 12 appear as literals in TelecomIpHome's
 * switch, and 2 and 5 are the first elements returned by FETClient.getUid and TWMClient.getUid.
 */
package com.fenvinix.api.client;

/**
 * 
 * mobile phone operator ids
 * 
 */
public class TelecomName {
    public static final int CHT=1;
    public static final int FET=2;
    public static final int IMODE=3;
    public static final int TAT=4;
    public static final int TWM=5;
    public static final int PHS=6;
    public static final int MBT=7;
    public static final int ARCOA=8;
    public static final int METEL=9;
    public static final int LIFEINFO=10;
    public static final int APBW=11;
    public static final int VIBO=12;

}
