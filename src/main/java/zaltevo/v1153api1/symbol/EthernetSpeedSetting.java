/*
 * Wraps one int code for an Ethernet port speed and duplex setting so it can travel as a single
 * XDR integer. xdrEncode writes the held code and xdrDecode replaces it with the next int read, so
 * encoding and then decoding on the matching stream gives back the same code. The named constants
 * list the codes, but nothing stores or checks against them, so any int survives the round trip.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EthernetSpeedSetting implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int value;

    /**
     * Information not available.
     */
    public final static int ETHERNET_SPEED_NONE = 0;
    /**
     * Auto negotiate.  Whatever both ports agree on.
     */
    public final static int ETHERNET_SPEED_AUTO_NEGOTIATED = 1;
    /**
     * 10MBit half duplex.
     */
    public final static int ETHERNET_SPEED_10_MBIT_HALF_DUPLEX = 2;
    /**
     * 10MBit full duplex.
     */
    public final static int ETHERNET_SPEED_10_MBIT_FULL_DUPLEX = 3;
    /**
     * 100MBit half duplex.
     */
    public final static int ETHERNET_SPEED_100_MBIT_HALF_DUPLEX = 4;
    /**
     * 100MBit full duplex.
     */
    public final static int ETHERNET_SPEED_100_MBIT_FULL_DUPLEX = 5;
    /**
     * 1000MBit half duplex.
     */
    public final static int ETHERNET_SPEED_1000_MBIT_HALF_DUPLEX = 6;
    /**
     * 1000MBit full duplex.
     */
    public final static int ETHERNET_SPEED_1000_MBIT_FULL_DUPLEX = 7;

    /**
     * Leaves value at 0, which is ETHERNET_SPEED_NONE.
     */
    public EthernetSpeedSetting()
    {
        super();
    }

    /**
     * Copies only the int code; a null original throws NullPointerException.
     */
    public EthernetSpeedSetting(EthernetSpeedSetting original)
    {
        value = original.value;
    }

    /**
     * Accepts any int, including ones outside the 0 to 7 range the constants cover.
     */
    public EthernetSpeedSetting(int initialValue)
    {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    {
        value = xdrs.getInt();
    }

}
