/*
 * Holds six int counters and moves them through one length-prefixed XDR body in a fixed order,
 * from linkFailureCount to invalidCRCCount. Encoding always writes all six, giving a 24-byte body.
 * Decoding reads the body length and fills the counters in that same order only while bytes
 * remain. The encode and decode orders must stay identical, because fields are identified by
 * position alone.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RLSCount implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public RLSCount()
    {
    }

    public RLSCount(RLSCount that)
    {
        this.linkFailureCount = that.linkFailureCount;
        this.lossOfSyncCount = that.lossOfSyncCount;
        this.lossOfSignalCount = that.lossOfSignalCount;
        this.primSeqProtocolErr = that.primSeqProtocolErr;
        this.invalidXmitWord = that.invalidXmitWord;
        // All six fields are primitives, so the copy is independent of the source.
        this.invalidCRCCount = that.invalidCRCCount;
    }

    /**
     * The counters are plain signed ints; nothing here rejects negative values.
     */
    private int linkFailureCount;
    public int getLinkFailureCount()
    {
        return this.linkFailureCount;
    }

    public RLSCount setLinkFailureCount(int _x)
    {
        this.linkFailureCount = _x;
        return this;
    }

    private int lossOfSyncCount;
    public int getLossOfSyncCount()
    {
        return this.lossOfSyncCount;
    }

    public RLSCount setLossOfSyncCount(int _x)
    {
        this.lossOfSyncCount = _x;
        return this;
    }

    private int lossOfSignalCount;
    public int getLossOfSignalCount()
    {
        return this.lossOfSignalCount;
    }

    public RLSCount setLossOfSignalCount(int _x)
    {
        this.lossOfSignalCount = _x;
        return this;
    }

    private int primSeqProtocolErr;
    public int getPrimSeqProtocolErr()
    {
        return this.primSeqProtocolErr;
    }

    public RLSCount setPrimSeqProtocolErr(int _x)
    {
        this.primSeqProtocolErr = _x;
        return this;
    }

    private int invalidXmitWord;
    public int getInvalidXmitWord()
    {
        return this.invalidXmitWord;
    }

    public RLSCount setInvalidXmitWord(int _x)
    {
        this.invalidXmitWord = _x;
        return this;
    }

    private int invalidCRCCount;
    public int getInvalidCRCCount()
    {
        return this.invalidCRCCount;
    }

    public RLSCount setInvalidCRCCount(int _x)
    {
        this.invalidCRCCount = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // Each counter is one four-byte int with no per-field tag, so its position in the body is
        // what identifies it.
        int _base = xdrs.prepareLength();
        xdrs.putInt(this.linkFailureCount);
        xdrs.putInt(this.lossOfSyncCount);
        xdrs.putInt(this.lossOfSignalCount);
        xdrs.putInt(this.primSeqProtocolErr);
        xdrs.putInt(this.invalidXmitWord);
        xdrs.putInt(this.invalidCRCCount);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Example: a body length of 8 fills only linkFailureCount and lossOfSyncCount. The other
        // four keep their prior values, which are zero on a fresh instance.
        if (xdrs.getPosition() < _last)
            this.linkFailureCount = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            this.lossOfSyncCount = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            this.lossOfSignalCount = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            this.primSeqProtocolErr = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            this.invalidXmitWord = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            this.invalidCRCCount = xdrs.getInt();
        // A body longer than 24 bytes has its extra bytes skipped, so any appended fields are
        // ignored and the stream stays aligned.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
