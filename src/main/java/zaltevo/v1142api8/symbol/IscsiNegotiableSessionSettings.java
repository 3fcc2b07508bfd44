/*
 * Holds eleven negotiable session values, four booleans and seven ints, and moves them over XDR in
 * one length-framed body. Encoding writes them in declaration order with no counts or nesting;
 * decoding reads them back in the same order, stopping once the position reaches the frame end,
 * then skips anything left. Fields past the end of a short frame therefore keep their current
 * values, which on a new object are false and 0.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Structure that contains session settings that can be negotiated.
 */
public class IscsiNegotiableSessionSettings
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a default IscsiNegotiableSessionSettings
     */
    public IscsiNegotiableSessionSettings()
    {
    }

    /**
     * Copy Constructor
     */
    public IscsiNegotiableSessionSettings(IscsiNegotiableSessionSettings original)
    {
        // Every field is a primitive, so the copy is fully independent of the original.
        this.initialR2t = original.initialR2t;
        this.immediateData = original.immediateData;
        this.maxOutstandingR2t = original.maxOutstandingR2t;
        this.maxUnsolicitedFirstDataBurstLength = original.maxUnsolicitedFirstDataBurstLength;
        this.maxDataBurstLength = original.maxDataBurstLength;
        this.dataSequenceInOrder = original.dataSequenceInOrder;
        this.dataPduInOrder = original.dataPduInOrder;
        this.errorRecoveryLevel = original.errorRecoveryLevel;
        this.maxConnectionsPerSession = original.maxConnectionsPerSession;
        this.defaultTimeToWait = original.defaultTimeToWait;
        this.defaultTimeToRetain = original.defaultTimeToRetain;
    }

    private boolean initialR2t;

    public boolean getInitialR2t()
    {
        return this.initialR2t;
    }

    public void setInitialR2t(boolean _x)
    {
        this.initialR2t = _x;
    }

    private boolean immediateData;

    public boolean getImmediateData()
    {
        return this.immediateData;
    }

    public void setImmediateData(boolean _x)
    {
        this.immediateData = _x;
    }

    private int maxOutstandingR2t;

    public int getMaxOutstandingR2t()
    {
        return this.maxOutstandingR2t;
    }

    public void setMaxOutstandingR2t(int _x)
    {
        this.maxOutstandingR2t = _x;
    }

    private int maxUnsolicitedFirstDataBurstLength;

    public int getMaxUnsolicitedFirstDataBurstLength()
    {
        return this.maxUnsolicitedFirstDataBurstLength;
    }

    public void setMaxUnsolicitedFirstDataBurstLength(int _x)
    {
        this.maxUnsolicitedFirstDataBurstLength = _x;
    }

    private int maxDataBurstLength;

    public int getMaxDataBurstLength()
    {
        return this.maxDataBurstLength;
    }

    public void setMaxDataBurstLength(int _x)
    {
        this.maxDataBurstLength = _x;
    }

    private boolean dataSequenceInOrder;

    public boolean getDataSequenceInOrder()
    {
        return this.dataSequenceInOrder;
    }

    public void setDataSequenceInOrder(boolean _x)
    {
        this.dataSequenceInOrder = _x;
    }

    private boolean dataPduInOrder;

    public boolean getDataPduInOrder()
    {
        return this.dataPduInOrder;
    }

    public void setDataPduInOrder(boolean _x)
    {
        this.dataPduInOrder = _x;
    }

    private int errorRecoveryLevel;

    public int getErrorRecoveryLevel()
    {
        return this.errorRecoveryLevel;
    }

    public void setErrorRecoveryLevel(int _x)
    {
        this.errorRecoveryLevel = _x;
    }

    private int maxConnectionsPerSession;

    public int getMaxConnectionsPerSession()
    {
        return this.maxConnectionsPerSession;
    }

    public void setMaxConnectionsPerSession(int _x)
    {
        this.maxConnectionsPerSession = _x;
    }

    private int defaultTimeToWait;

    public int getDefaultTimeToWait()
    {
        return this.defaultTimeToWait;
    }

    public void setDefaultTimeToWait(int _x)
    {
        this.defaultTimeToWait = _x;
    }

    private int defaultTimeToRetain;

    public int getDefaultTimeToRetain()
    {
        return this.defaultTimeToRetain;
    }

    public void setDefaultTimeToRetain(int _x)
    {
        this.defaultTimeToRetain = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The base marker from prepareLength is handed to setLength after the last field; all
        // writes belong between those two calls.
        int _base = xdrs.prepareLength();
        // Write order is the wire format and must match the read order in xdrDecode field for
        // field; appending a field after defaultTimeToRetain keeps every earlier field at the same
        // position, and a decoder reading fewer fields skips the extra bytes.
        xdrs.putBoolean(this.initialR2t);
        xdrs.putBoolean(this.immediateData);
        xdrs.putInt(this.maxOutstandingR2t);
        xdrs.putInt(this.maxUnsolicitedFirstDataBurstLength);
        xdrs.putInt(this.maxDataBurstLength);
        xdrs.putBoolean(this.dataSequenceInOrder);
        xdrs.putBoolean(this.dataPduInOrder);
        xdrs.putInt(this.errorRecoveryLevel);
        xdrs.putInt(this.maxConnectionsPerSession);
        xdrs.putInt(this.defaultTimeToWait);
        xdrs.putInt(this.defaultTimeToRetain);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last;
        // _last marks where this body ends in the stream: the declared length plus the position
        // just after the length word.
        _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is guarded separately; if the frame ends right after maxDataBurstLength, the
        // six checks from dataSequenceInOrder through defaultTimeToRetain all fail and those
        // fields are left as they were.
        if (xdrs.getPosition() < _last)
        {
            // Decoding assigns into this object, so calling xdrDecode on a reused instance mixes
            // new values with any old ones the frame does not cover.
            this.initialR2t = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            this.immediateData = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            this.maxOutstandingR2t = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.maxUnsolicitedFirstDataBurstLength = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.maxDataBurstLength = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.dataSequenceInOrder = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            this.dataPduInOrder = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            this.errorRecoveryLevel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.maxConnectionsPerSession = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.defaultTimeToWait = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.defaultTimeToRetain = xdrs.getInt();
        }

        // A frame longer than these eleven fields is consumed here, so the next read starts at the
        // following item; when the position is already at _last, zero bytes are skipped.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
