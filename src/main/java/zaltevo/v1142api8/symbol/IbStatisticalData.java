/*
 * Groups one controller reference with baselined and point-in-time IB statistics and serializes
 * them as a single length-prefixed XDR record. The three parts are written in the order
 * controller, baselined, point-in-time. xdrDecode reads them back in the same order, each only
 * while bytes remain before the record's end. IbStatisticsReturned decodes arrays of these
 * records.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Statistics for the IB connection for a single controller.
 */
public class IbStatisticalData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** Constructs a new object. */
    public IbStatisticalData() {}

    /**
    * Copy constructor.
    *
    * @param original Object from which to make a copy.
    */
    public IbStatisticalData(IbStatisticalData original) {
        // All three parts are shared by reference with the original, so a change made through
        // either object's nested parts shows in both.
        controller = original.controller;
        baselinedStats = original.baselinedStats;
        pitStats = original.pitStats;
    }

    /**
     * Each part is created eagerly, so a new object can be encoded, and xdrDecode can decode into
     * it, without a null check.
     */
    private ControllerRef controller = new ControllerRef();

    public ControllerRef getController() {
        return controller;
    }

    public void setController(ControllerRef _x) {
        this.controller = _x;
    }

    private IbBaselinedStatistics baselinedStats = new IbBaselinedStatistics();

    public IbBaselinedStatistics getBaselinedStats() {
        return baselinedStats;
    }

    public void setBaselinedStats(IbBaselinedStatistics _x) {
        this.baselinedStats = _x;
    }

    private IbPointInTimeStatistics pitStats = new IbPointInTimeStatistics();

    public IbPointInTimeStatistics getPitStats() {
        return pitStats;
    }

    public void setPitStats(IbPointInTimeStatistics _x) {
        this.pitStats = _x;
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream) */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        controller.xdrEncode(xdrs);
        baselinedStats.xdrEncode(xdrs);
        pitStats.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream) */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
                controller.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
                baselinedStats.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
                pitStats.xdrDecode(xdrs);
        }
        // When a record holds more than these three parts, the excess is skipped here; when it
        // holds fewer, the missing parts stay as they were.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
