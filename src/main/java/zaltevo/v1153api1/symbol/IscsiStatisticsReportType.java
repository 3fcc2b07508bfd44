/*
 * Wraps an int that selects how a statistics report is formed and sends it as a bare XDR int;
 * ISCSI_STATISTICS_RAW and ISCSI_STATISTICS_REL are the named values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiStatisticsReportType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IscsiStatisticsReportType()
    {
    }

    public IscsiStatisticsReportType(IscsiStatisticsReportType original)
    {
        value = original.value;
    }

    public IscsiStatisticsReportType(int initialValue)
    {
        value = initialValue;
    }

    public final static int ISCSI_STATISTICS_RAW = 0;
    public final static int ISCSI_STATISTICS_REL = 1;

    /**
     * Defaults to 0, which equals ISCSI_STATISTICS_RAW, so the no-argument constructor selects
     * that value; nothing checks that a set or decoded value is one of the two constants.
     */
    private int value;

    public int getValue()
    {
        return value;
    }
    
    public IscsiStatisticsReportType setValue(int _x)
    {
        value = _x;
        return this;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }
}
