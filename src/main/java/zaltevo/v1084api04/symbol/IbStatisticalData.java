/*
 * Bundles a controller reference with baselined and point-in-time statistics into one
 * length-prefixed XDR record. Each part encodes itself in turn, and decoding reads the parts in
 * the same order. Decoding stops early once the recorded length is used up and skips anything
 * beyond the three parts.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbStatisticalData implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;
    
    public IbStatisticalData() {}
    
    /**
     * Shallow copy: all three parts are shared with other.
     */
    public IbStatisticalData(IbStatisticalData other) {
        this.controller = other.controller;
        this.baselinedStats = other.baselinedStats;
        this.pitStats = other.pitStats;
    }
    
    private ControllerRef controller = new ControllerRef();
    public ControllerRef getController() { return controller; }
    public void setController(ControllerRef v) { controller = v; }
    
    private IbBaselinedStatistics baselinedStats = new IbBaselinedStatistics();
    public IbBaselinedStatistics getBaselinedStats() { return baselinedStats; }
    public void setBaselinedStats(IbBaselinedStatistics v) { baselinedStats = v; }
    
    private IbPointInTimeStatistics pitStats = new IbPointInTimeStatistics();
    public IbPointInTimeStatistics getPitStats() { return pitStats; }
    public void setPitStats(IbPointInTimeStatistics v) { pitStats = v; }
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int end = xdr.prepareLength();  // length placeholder
        controller.xdrEncode(xdr);
        baselinedStats.xdrEncode(xdr);
        pitStats.xdrEncode(xdr);
        xdr.setLength(end);               // fill in the length
    }
    
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // end is computed after the length word is read, so the length covers the bytes starting
        // at the controller part.
        final int end = xdr.getInt() + xdr.getPosition();  // length
        if (xdr.getPosition() < end)
            controller.xdrDecode(xdr);
        if (xdr.getPosition() < end)
            baselinedStats.xdrDecode(xdr);
        // A record that ends after the baselined part leaves pitStats at its current value, which
        // on a fresh object is a default-constructed instance, not null.
        if (xdr.getPosition() < end)
            pitStats.xdrDecode(xdr);
        xdr.skip(end - xdr.getPosition());
    }
}
