/*
 * Groups one controller's IB statistics, a controller reference plus baselined and point-in-time
 * figures, and moves them over XDR as one record with a length prefix. Each nested object encodes
 * and decodes itself in the order controller, baselined, point-in-time, and both methods must keep
 * that order. Decoding stops taking fields once the record's length is used up, leaving the rest
 * at their current values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * IB per controller statistical data.
 */
public class IbStatisticalData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public IbStatisticalData() {
    }

    /**
     * Shallow copy: the three nested objects are shared with the original, not duplicated.
     */
    public IbStatisticalData(IbStatisticalData original) {
        controller = original.controller;
        baselinedStats = original.baselinedStats;
        pitStats = original.pitStats;
    }

    //
    // controller
    //

    private ControllerRef controller = new ControllerRef();

    public ControllerRef getController() {
        return controller;
    }

    public IbStatisticalData setController(ControllerRef _x) {
        controller = _x;
        return this;
    }

    //
    // baselinedStats
    //

    private IbBaselinedStatistics baselinedStats = new IbBaselinedStatistics();

    public IbBaselinedStatistics getBaselinedStats() {
        return baselinedStats;
    }

    public IbStatisticalData setBaselinedStats(IbBaselinedStatistics _x) {
        baselinedStats = _x;
        return this;
    }

    //
    // pitStats
    //

    private IbPointInTimeStatistics pitStats = new IbPointInTimeStatistics();

    public IbPointInTimeStatistics getPitStats() {
        return pitStats;
    }

    public IbStatisticalData setPitStats(IbPointInTimeStatistics _x) {
        pitStats = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // Length slot reserved before the nested records and filled afterwards with their total
        // size.
        int _base = xdrs.prepareLength();
        controller.xdrEncode(xdrs);
        baselinedStats.xdrEncode(xdrs);
        pitStats.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each guard lets a shorter record decode: if the length covers only the controller, the
        // two statistics objects keep the defaults built by the field initialisers.
        if( xdrs.getPosition() < _last ) {
            controller.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _last ) {
            baselinedStats.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _last ) {
            pitStats.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
