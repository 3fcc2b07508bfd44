/*
 * Carries negotiable connection settings, namely an int, two digest-method arrays, a boolean and
 * an authentication-method array, and serializes them in that order inside a length frame.
 * Decoding reads each field only while the frame has bytes left and then skips any remainder, so
 * encode order and decode order must stay identical.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Structure that contains connection settings that can be negotiated.
 */
public class IscsiNegotiableConnectionSettings
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a default IscsiNegotiableConnectionSettings
     */
    public IscsiNegotiableConnectionSettings()
    {
    }

    /**
     * Copy Constructor
     */
    public IscsiNegotiableConnectionSettings(IscsiNegotiableConnectionSettings original)
    {
        // Arrays are shared with the original, not duplicated.
        this.maxReceiveDataSegmentLength = original.maxReceiveDataSegmentLength;
        this.headerDigestMethod = original.headerDigestMethod;
        this.dataDigestMethod = original.dataDigestMethod;
        this.receivingMarkers = original.receivingMarkers;
        this.authMethod = original.authMethod;
    }

    private int maxReceiveDataSegmentLength;

    public int getMaxReceiveDataSegmentLength()
    {
        return this.maxReceiveDataSegmentLength;
    }

    public void setMaxReceiveDataSegmentLength(int _x)
    {
        this.maxReceiveDataSegmentLength = _x;
    }

    private DigestMethod[] headerDigestMethod;

    public DigestMethod[] getHeaderDigestMethod()
    {
        return this.headerDigestMethod;
    }

    public void setHeaderDigestMethod(DigestMethod[] _x)
    {
        this.headerDigestMethod = _x;
    }

    private DigestMethod[] dataDigestMethod;

    public DigestMethod[] getDataDigestMethod()
    {
        return this.dataDigestMethod;
    }

    public void setDataDigestMethod(DigestMethod[] _x)
    {
        this.dataDigestMethod = _x;
    }

    private boolean receivingMarkers;

    public boolean getReceivingMarkers()
    {
        return this.receivingMarkers;
    }

    public void setReceivingMarkers(boolean _x)
    {
        this.receivingMarkers = _x;
    }

    private AuthenticationMethod[] authMethod;

    public AuthenticationMethod[] getAuthMethod()
    {
        return this.authMethod;
    }

    public void setAuthMethod(AuthenticationMethod[] _x)
    {
        this.authMethod = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _cnt;
        int _i;
        // setLength(_base) at the end completes the frame, so every field has to be written before
        // it.
        int _base = xdrs.prepareLength();
        xdrs.putInt(this.maxReceiveDataSegmentLength);
        // Null arrays go out as count 0 and decode back as empty arrays; a null element inside an
        // array makes encoding fail.
        _cnt = (this.headerDigestMethod == null) ? 0 : this.headerDigestMethod.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++)
        {
            this.headerDigestMethod[_i].xdrEncode(xdrs);
        }

        _cnt = (this.dataDigestMethod == null) ? 0 : this.dataDigestMethod.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++)
        {
            this.dataDigestMethod[_i].xdrEncode(xdrs);
        }

        // The boolean sits between the data digest array and the authentication array; moving it
        // would misalign decoding on the other side.
        xdrs.putBoolean(this.receivingMarkers);

        _cnt = (this.authMethod == null) ? 0 : this.authMethod.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++)
        {
            this.authMethod[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last;
        int _cnt;
        int _i;
        // For example, a frame ending right after the header digest array leaves dataDigestMethod,
        // receivingMarkers and authMethod with their current values.
        _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            this.maxReceiveDataSegmentLength = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            // checkCount runs after the count word is read, so its limit is based on the bytes
            // still left for the elements.
            _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            this.headerDigestMethod = new DigestMethod[_cnt];
            for (_i = 0; _i < _cnt; _i++)
            {
                this.headerDigestMethod[_i] = new DigestMethod();
                this.headerDigestMethod[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
        {
            _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            this.dataDigestMethod = new DigestMethod[_cnt];
            for (_i = 0; _i < _cnt; _i++)
            {
                this.dataDigestMethod[_i] = new DigestMethod();
                this.dataDigestMethod[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
        {
            // The flag is read only if the frame still has bytes; otherwise receivingMarkers keeps
            // its prior value, false on a fresh object.
            this.receivingMarkers = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            this.authMethod = new AuthenticationMethod[_cnt];
            for (_i = 0; _i < _cnt; _i++)
            {
                this.authMethod[_i] = new AuthenticationMethod();
                this.authMethod[_i].xdrDecode(xdrs);
            }
        }

        // Skips unread bytes so the stream lands on whatever follows this frame.
        xdrs.skip(_last - xdrs.getPosition());
    }

    private static int checkCount(XDRInputStream xdrs, int cnt, int last)
        throws RPCError
    {
        // A negative count, or one larger than the remaining bytes divided by four, throws
        // IllegalArgumentException rather than allocating; with 12 bytes left, at most 3 elements
        // are accepted.
        if (cnt < 0 || cnt > (last - xdrs.getPosition()) / 4)
        {
            throw new IllegalArgumentException("array count out of range: " + cnt);
        }
        return cnt;
    }

}
