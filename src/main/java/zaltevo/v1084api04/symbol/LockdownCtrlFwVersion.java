/*
 * Holds one firmware version string and wraps it in a length-framed XDR record containing that
 * single string.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

// Contains the firmware version that lockdown controllers should be running.
public class LockdownCtrlFwVersion
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// Constructor
    public LockdownCtrlFwVersion() {
    }

    // Copy Constructor
    public LockdownCtrlFwVersion(LockdownCtrlFwVersion o) {
        fwVersion = o.fwVersion;
    }

    // Firmware version
    private String fwVersion;

    public String
        getFwVersion()
    {
        return fwVersion;
    }

    public void
        setFwVersion(String fwVersion)
    {
        this.fwVersion = fwVersion;
    }

    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        int outLength = xdrOut.prepareLength();
        // The string is the only field, so the framed length covers just its encoding.
        xdrOut.putString(fwVersion);
        xdrOut.setLength(outLength);
    }

    /**
     * With a zero length, objEnd equals the position after the length word. The guard then fails,
     * fwVersion is left as it was, and skip is given 0. Otherwise, any bytes after the string are
     * skipped.
     */
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        // length
        int objEnd = xdrIn.getInt() + xdrIn.getPosition();
        // fwVersion
        if (xdrIn.getPosition() < objEnd)
            fwVersion = xdrIn.getString();
        // skip any remaining data
        xdrIn.skip(objEnd - xdrIn.getPosition());
    }
}
