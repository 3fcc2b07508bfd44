/*
 * Holds one chunk of performance ring log bytes and moves it over XDR as a length-framed record
 * with a single variable-length opaque field. If the framed record is empty, decoding leaves the
 * existing array untouched.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PerformanceRingChunkDetails
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public  PerformanceRingChunkDetails()
    {
    }

    /**
     * The new instance refers to the same byte array, so writes into it show through both
     * instances.
     */
    public  PerformanceRingChunkDetails(PerformanceRingChunkDetails _o)
    {
        performanceRingLogData = _o.performanceRingLogData;
    }

    private byte[] performanceRingLogData;

    public byte[] getPerformanceRingLogData()
    {
        return performanceRingLogData;
    }

    public void setPerformanceRingLogData(byte[] _x)
    {
        performanceRingLogData = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        // The opaque is the record's only field, so the frame written around it covers the log
        // bytes and nothing else.
        _xdrs.putVariableOpaque(performanceRingLogData);
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            // Replaces the held reference with the array returned by getVariableOpaque.
            performanceRingLogData = _xdrs.getVariableOpaque();
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
