/*
 * Pairs a controller reference with an EnhancedIbBaselinedStatistics block as one length-prefixed
 * XDR record. The record is written as controller then baselinedStats and read back in that order,
 * with each read guarded by the record end and any leftover bytes skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EnhancedIbStatisticalData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public EnhancedIbStatisticalData()
    {
    }

    /**
     * Shallow copy: both objects then share one ControllerRef and one statistics instance.
     */
    public EnhancedIbStatisticalData(EnhancedIbStatisticalData original)
    {
        controller = original.controller;
        baselinedStats = original.baselinedStats;
    }


    private ControllerRef controller = new ControllerRef();
    public ControllerRef getController() { return controller; }
    public void setController(ControllerRef _x) { controller = _x; }

    private EnhancedIbBaselinedStatistics baselinedStats = new EnhancedIbBaselinedStatistics();
    public EnhancedIbBaselinedStatistics getBaselinedStats() { return baselinedStats; }
    public void setBaselinedStats(EnhancedIbBaselinedStatistics _x) { baselinedStats = _x; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        controller.xdrEncode(xdrs);
        baselinedStats.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt();
        _last += xdrs.getPosition();
        if (xdrs.getPosition() < _last) controller.xdrDecode(xdrs);
        // If the record ends right after the controller, baselinedStats keeps its prior contents
        // instead of being reset.
        if (xdrs.getPosition() < _last) baselinedStats.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
