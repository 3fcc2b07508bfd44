/*
 * Holds a flag and two integer periods for sampling, and converts them to and from a size-framed
 * XDR record. Encoding writes the fields in declaration order between prepareLength and setLength.
 * Decoding reads a leading size, then reads each field in the same order only while the stream
 * position is still inside that size. It finally skips to the end of the record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public
class CumulativeStatisticsDefaultAttributes implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public
    CumulativeStatisticsDefaultAttributes() {
    }

    /**
     * Copies all three primitive values, so the new object does not depend on the original.
     */
    public
    CumulativeStatisticsDefaultAttributes(CumulativeStatisticsDefaultAttributes _original_) {
        this.lowHighSamplingSupported = _original_.lowHighSamplingSupported;
        this.lowResolutionPeriod = _original_.lowResolutionPeriod;
        this.highResolutionPeriod = _original_.highResolutionPeriod;
    }

    private boolean lowHighSamplingSupported;

    public boolean getLowHighSamplingSupported() {
        return lowHighSamplingSupported;
    }

    public void setLowHighSamplingSupported(boolean _x) {
        lowHighSamplingSupported = _x;
    }

    private int lowResolutionPeriod;

    public int getLowResolutionPeriod() {
        return lowResolutionPeriod;
    }

    public void setLowResolutionPeriod(int _x) {
        lowResolutionPeriod = _x;
    }

    private int highResolutionPeriod;

    public int getHighResolutionPeriod() {
        return highResolutionPeriod;
    }

    public void setHighResolutionPeriod(int _x) {
        highResolutionPeriod = _x;
    }

    public
    void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base_ = xdrs.prepareLength();
        xdrs.putBoolean(lowHighSamplingSupported);
        xdrs.putInt(lowResolutionPeriod);
        xdrs.putInt(highResolutionPeriod);
        // The base returned by prepareLength is handed back here after all fields are written, and
        // the write order must match the read order in xdrDecode.
        xdrs.setLength(_base_);
    }

    public
    void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _size_ = xdrs.getInt();
        int _start_ = xdrs.getPosition();
        int _boundary_ = _size_ + _start_;
        if( xdrs.getPosition() < _boundary_ ) { lowHighSamplingSupported = xdrs.getBoolean(); }
        if( xdrs.getPosition() < _boundary_ ) { lowResolutionPeriod = xdrs.getInt(); }
        if( xdrs.getPosition() < _boundary_ ) { highResolutionPeriod = xdrs.getInt(); }
        // Skips any bytes the sender added beyond the three known fields. Fields the record was
        // too short to hold keep their earlier values, which are false and zero on a new object.
        xdrs.skip(_boundary_ - xdrs.getPosition());
    }
}
