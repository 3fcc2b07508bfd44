/*
 * Holds five int error counters for a drive channel and serializes them as a length-prefixed
 * record, so a reader can accept records with fewer or extra fields. xdrEncode writes the counters
 * in a fixed order between prepareLength and setLength. xdrDecode reads them back in the same
 * order and stops at the declared end. Apart from decoding, the copy constructor and the setters
 * are the only ways the counters change.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannelErrorCounts implements XDRType, SYMbolAPIConstants 
{

    private static final long serialVersionUID = 1L;

    public DriveChannelErrorCounts()
    {
    }

    /**
     * All five fields are ints, so this copy is fully independent of o.
     */
    public DriveChannelErrorCounts(DriveChannelErrorCounts o)
    {
        nonChannelErrors = o.nonChannelErrors;
        timeoutErrors = o.timeoutErrors;
        controllerDetectedErrors = o.controllerDetectedErrors;
        driveDetectedErrors = o.driveDetectedErrors;
        linkDownErrors = o.linkDownErrors;
    }

    private int nonChannelErrors;
    public int getNonChannelErrors()
    {
        return nonChannelErrors;
    }
    public void setNonChannelErrors(int _nonChannelErrors)
    {
        nonChannelErrors = _nonChannelErrors;
    }

    private int timeoutErrors;
    public int getTimeoutErrors()
    {
        return timeoutErrors;
    }
    public void setTimeoutErrors(int _timeoutErrors)
    {
        timeoutErrors = _timeoutErrors;
    }

    private int controllerDetectedErrors;
    public int getControllerDetectedErrors()
    {
        return controllerDetectedErrors;
    }
    public void setControllerDetectedErrors(int _controllerDetectedErrors)
    {
        controllerDetectedErrors = _controllerDetectedErrors;
    }

    private int driveDetectedErrors;
    public int getDriveDetectedErrors()
    {
        return driveDetectedErrors;
    }
    public void setDriveDetectedErrors(int _driveDetectedErrors)
    {
        driveDetectedErrors = _driveDetectedErrors;
    }

    private int linkDownErrors;
    public int getLinkDownErrors()
    {
        return linkDownErrors;
    }
    public void setLinkDownErrors(int _linkDownErrors)
    {
        linkDownErrors = _linkDownErrors;
    }


    /**
     * Field order here must match xdrDecode exactly. The _base returned by prepareLength is handed
     * back to setLength after the last field, so the record's length is recorded around the body.
     */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();

        xdrs.putInt(nonChannelErrors);
        xdrs.putInt(timeoutErrors);
        xdrs.putInt(controllerDetectedErrors);
        xdrs.putInt(driveDetectedErrors);
        xdrs.putInt(linkDownErrors);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // getInt runs before getPosition, so _last is the end offset measured from just after the
        // length word. For example, a length of 12 read ending at position 4 gives _last 16, so
        // three counters are read while driveDetectedErrors and linkDownErrors keep their prior
        // values.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            nonChannelErrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            timeoutErrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            controllerDetectedErrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            driveDetectedErrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            linkDownErrors = xdrs.getInt();
        }
        // Skips any bytes that a longer record appended beyond the five known counters, leaving
        // the stream at the record's end.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
