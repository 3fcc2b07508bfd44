/*
 * Holds a fibre topology code as an int and writes it as a single XDR int with no length frame.
 * The named constants give the codes 0 to 4, but neither the setter nor xdrDecode checks the
 * value, so any int round-trips unchanged.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FibreTopologyType
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public FibreTopologyType()
    {
    }

    public FibreTopologyType(FibreTopologyType original)
    {
        this.value = original.value;
    }

    /**
     * Builds an instance straight from one of the constants; for example, new
     * FibreTopologyType(FIBRE_TOPOLOGY_FABRIC) holds 2.
     */
    public FibreTopologyType(int initialValue)
    {
        value = initialValue;
    }

    public static final int FIBRE_TOPOLOGY_UNKNOWN = 0;
    public static final int FIBRE_TOPOLOGY_PTP = 1;
    public static final int FIBRE_TOPOLOGY_FABRIC = 2;
    public static final int FIBRE_TOPOLOGY_ARB_LOOP = 3;
    public static final int FIBRE_TOPOLOGY_FAB_LOOP = 4;
    private int value;
    public int getValue()
    {
        return value;
    }
    public void setValue(int _x)
    {
        this.value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
