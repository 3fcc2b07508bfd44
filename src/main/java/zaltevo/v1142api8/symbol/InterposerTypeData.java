/*
 * Encodes a discriminated union inside one length-prefixed record: an InterposerType tag followed
 * by either the FC-to-SAS interposer record or a reserved byte array. The tag decides which arm is
 * written and which is read, so encode and decode must switch on the same values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InterposerTypeData
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public InterposerTypeData()
    {
    }

    /**
     * Shares the original's InterposerType, InterposerData and reserved array instead of copying
     * them.
     */
    public InterposerTypeData(final InterposerTypeData original)
    {
        interposerType = original.interposerType;
        fcSasInterposer = original.fcSasInterposer;
        reserved = original.reserved;
    }

    private InterposerType interposerType = new InterposerType();

    public InterposerType getInterposerType()
    {
        return interposerType;
    }

    public void setInterposerType(final InterposerType _x)
    {
        interposerType = _x;
    }

    private InterposerData fcSasInterposer = new InterposerData();
    private byte[] reserved;

    public InterposerData getFcSasInterposer()
    {
        return fcSasInterposer;
    }

    public void setFcSasInterposer(final InterposerData _x)
    {
        fcSasInterposer = _x;
    }

    public byte[] getReserved()
    {
        return reserved;
    }

    public void setReserved(final byte[] _x)
    {
        reserved = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        final int _base = xdrs.prepareLength();
        interposerType.xdrEncode(xdrs);
        // Only INTERPOSER_TYPE_FC_TO_SAS writes fcSasInterposer. Every other tag, UNKNOWN
        // included, writes reserved instead.
        switch (interposerType.getValue())
        {
            case InterposerType.INTERPOSER_TYPE_FC_TO_SAS:
                fcSasInterposer.xdrEncode(xdrs);
                break;
            default:
                xdrs.putVariableOpaque(reserved);
                break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // The tag and its arm are read without checking against _last, and the skip afterwards
        // discards any bytes the arm did not consume.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        interposerType.xdrDecode(xdrs);
        switch (interposerType.getValue())
        {
            case InterposerType.INTERPOSER_TYPE_FC_TO_SAS:
                fcSasInterposer.xdrDecode(xdrs);
                break;
            default:
                // Decoding one arm leaves the other field untouched, so a reused object can still
                // hold an earlier fcSasInterposer or reserved value.
                reserved = xdrs.getVariableOpaque();
                break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
