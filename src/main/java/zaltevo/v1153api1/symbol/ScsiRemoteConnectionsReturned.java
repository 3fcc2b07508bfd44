/*
 * Carries a ReturnCode and, when its value is 1, an array of ScsiRemoteConnection records, framed
 * as one XDR value. The return code is always written and read first, and it decides whether a
 * count and elements follow. For any other value the frame holds only the return code.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SCSI Interface-specific structure to define returned remote connections
 */
public class ScsiRemoteConnectionsReturned
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
    {
    private static final long serialVersionUID = 1;

    /**
     * Default constructor
     */
    public ScsiRemoteConnectionsReturned()
        {
        }


    /**
     * Copy constructor
     *
     * @param original original object to copy
     */
    public ScsiRemoteConnectionsReturned(ScsiRemoteConnectionsReturned original)
        {
        // Shares the ReturnCode object and the array with the original.
        returnCode = original.returnCode;
        remoteConnections = original.remoteConnections;
        }

    private ReturnCode returnCode = new ReturnCode();
    /**
     * Null until set or decoded, and still null on a fresh object after decoding a return code
     * other than 1.
     */
    private ScsiRemoteConnection[] remoteConnections;
    /** {@inheritDoc} */
    @Override
    public ReturnCode getReturnCode() { return this.returnCode; }
    public ScsiRemoteConnectionsReturned setReturnCode(ReturnCode _x) { this.returnCode = _x; return this; }
    public ScsiRemoteConnection[] getRemoteConnections() { return this.remoteConnections; }
    public ScsiRemoteConnectionsReturned setRemoteConnections(ScsiRemoteConnection[] _x) { this.remoteConnections = _x; return this; }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
        {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);

        // Only value 1 writes the connection list; any other code leaves it out, even when the
        // array is non-empty.
        switch (returnCode.getValue())
            {
            case 1 :
                int _cnt;
                // Null encodes as count 0, so a decode gives back an empty array.
                _cnt = remoteConnections == null ? 0 : remoteConnections.length;
                xdrs.putInt(_cnt);

                for (int _i = 0; _i < _cnt; _i++)
                    {
                    // Each element writes its own length frame, and each must be non-null.
                    remoteConnections[_i].xdrEncode(xdrs);
                    }
                break;

            default :
                break;
            }

        xdrs.setLength(_base);
        }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
        {
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);

        switch (returnCode.getValue())
            {
            case 1 :
                int _cnt = xdrs.getInt();

                // Each connection begins with a four-byte length, so at most the remaining bytes
                // divided by 4 elements fit. For example, 12 bytes left after the count allow 3.
                // Larger or negative counts raise IllegalArgumentException before allocating.
                if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
                    throw new IllegalArgumentException("Invalid element count: " + _cnt);

                remoteConnections = new ScsiRemoteConnection[_cnt];

                for (int _i = 0; _i < _cnt; _i++)
                    {
                    // A fresh instance per slot means decoded elements never share state with each
                    // other.
                    remoteConnections[_i] = new ScsiRemoteConnection();
                    remoteConnections[_i].xdrDecode(xdrs);
                    }
                break;

            default :
                break;
            }

        // Leaves the stream at the frame end, whatever the return code was.
        xdrs.skip(_last - xdrs.getPosition());
        }
    }
