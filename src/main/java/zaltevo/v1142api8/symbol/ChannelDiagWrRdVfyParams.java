/*
 * Carries two counts and a data-pattern record for a write/read/verify diagnostic, coded as a
 * length-prefixed XDR record. Encoding writes the three fields in order. Decoding reads only as
 * many of them as fit within the stated length, so a shorter record leaves the trailing fields at
 * their current values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelDiagWrRdVfyParams implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ChannelDiagWrRdVfyParams() { }

    public ChannelDiagWrRdVfyParams(ChannelDiagWrRdVfyParams original) {
        this.iterationsPerDevice = original.iterationsPerDevice;
        this.maximumErrorsAllowed = original.maximumErrorsAllowed;
        this.dataPatternOption = original.dataPatternOption;
    }

    private int iterationsPerDevice;
    public int getIterationsPerDevice() { return this.iterationsPerDevice; }
    public void setIterationsPerDevice(int value) { this.iterationsPerDevice = value; }

    private int maximumErrorsAllowed;
    public int getMaximumErrorsAllowed() { return this.maximumErrorsAllowed; }
    public void setMaximumErrorsAllowed(int value) { this.maximumErrorsAllowed = value; }

    private ChannelDiagDataPatternTypeData dataPatternOption = new ChannelDiagDataPatternTypeData();
    public ChannelDiagDataPatternTypeData getDataPatternOption() { return this.dataPatternOption; }
    public void setDataPatternOption(ChannelDiagDataPatternTypeData value) { this.dataPatternOption = value; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // prepareLength marks where the length word goes and setLength(_base) fills it in after
        // the body is written; the decoder's first getInt reads that word to find where the record
        // ends.
        int _base = xdrs.prepareLength();
        xdrs.putInt(this.iterationsPerDevice);
        xdrs.putInt(this.maximumErrorsAllowed);
        this.dataPatternOption.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the position is before _last; a record whose length covers
        // just the two ints leaves dataPatternOption untouched.
        if (xdrs.getPosition() < _last) {
            this.iterationsPerDevice = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maximumErrorsAllowed = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.dataPatternOption.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
