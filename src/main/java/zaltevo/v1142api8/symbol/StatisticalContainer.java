/*
 * Bundles a 64-bit statistic value with its qualifier in a length-prefixed XDR record, with the
 * value written first as a long and then the qualifier's int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class StatisticalContainer implements XDRType,
                                             SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StatisticalContainer()
    {
    }

    /**
     * Shares the original's StatisticQualifier object, so calling setValue on that qualifier
     * affects both containers.
     */
    public StatisticalContainer(StatisticalContainer original)
    {
        value = original.value;
        qualifier = original.qualifier;
    }

    private long value;

    public long getValue()
    {
        return value;
    }

    public void setValue(long _x)
    {
        value = _x;
    }

    private StatisticQualifier qualifier = new StatisticQualifier();

    public StatisticQualifier getQualifier()
    {
        return qualifier;
    }

    public void setQualifier(StatisticQualifier _x)
    {
        qualifier = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putLong(value);
        qualifier.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError
    {
        // Each field is decoded only if the position is still before _last; if the length covers
        // just the long, the qualifier keeps whatever it held before this call.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            value = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            qualifier.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
