/*
 * Holds the iteration count, error limit and data pattern choice for a write/read/verify channel
 * test, and converts them to and from XDR. xdrEncode writes the two ints and then the nested
 * pattern object inside one length-prefixed body. xdrDecode reads that length first, then fills
 * the fields in the same order only while bytes of the body remain, so a shorter or longer body
 * from the other side still decodes. Setters return this so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure is used to pass Write/Read/Verify diagnostic test parameters
 */
public class ChannelDiagWrRdVfyParams implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ChannelDiagWrRdVfyParams()
    {
    }

    /**
     * Shallow copy: dataPatternOption is shared with the original, so changing it through either
     * object changes both.
     */
    public ChannelDiagWrRdVfyParams(ChannelDiagWrRdVfyParams original)
    {
        iterationsPerDevice     = original.iterationsPerDevice;
        maximumErrorsAllowed    = original.maximumErrorsAllowed;
        dataPatternOption       = original.dataPatternOption;
    }

    /**
     * Number of iterations per device
     */
    private int iterationsPerDevice;

    public int getIterationsPerDevice()
    {
        return iterationsPerDevice;
    }

    public ChannelDiagWrRdVfyParams setIterationsPerDevice(int _x)
    {
        iterationsPerDevice = _x;
        return this;
    }

    /**
     * Maximum number of errors allowed
     */
    private int maximumErrorsAllowed;

    public int getMaximumErrorsAllowed()
    {
        return maximumErrorsAllowed;
    }

    public ChannelDiagWrRdVfyParams setMaximumErrorsAllowed(int _x)
    {
        maximumErrorsAllowed = _x;
        return this;
    }

    /**
     * Data pattern type
     */
    private ChannelDiagDataPatternTypeData dataPatternOption = new ChannelDiagDataPatternTypeData();

    /**
     * Returns the live nested object, not a copy; xdrDecode fills this same instance in place.
     */
    public ChannelDiagDataPatternTypeData getDataPatternOption()
    {
        return dataPatternOption;
    }

    public ChannelDiagWrRdVfyParams setDataPatternOption(ChannelDiagDataPatternTypeData _x)
    {
        dataPatternOption = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // Fields carry no tags, so the order of the writes below must match the read order in
        // xdrDecode.
        int _base = xdrs.prepareLength();
        xdrs.putInt(iterationsPerDevice);
        xdrs.putInt(maximumErrorsAllowed);
        dataPatternOption.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last is where this body ends: a length of 8 read with the position then at 100 gives
        // 108, so both ints are read and dataPatternOption keeps its current value.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            this.iterationsPerDevice = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.maximumErrorsAllowed = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.dataPatternOption.xdrDecode(xdrs);
        }
        // Skips any bytes beyond the known fields; the count is zero when the body ended exactly
        // here.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
