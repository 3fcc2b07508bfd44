/*
 * Wraps a single flag for enabling host connectivity reporting in a length-prefixed XDR body;
 * xdrDecode reads the flag only when the body is non-empty and skips anything after it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HostConnectivityReportingControlDescriptor implements XDRType , SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    private boolean enableHostConnectivityReporting;

 
    public HostConnectivityReportingControlDescriptor() {
    }

    public HostConnectivityReportingControlDescriptor(HostConnectivityReportingControlDescriptor original) {
        enableHostConnectivityReporting = original.enableHostConnectivityReporting;
    }

    public boolean getEnableHostConnectivityReporting() {
        return enableHostConnectivityReporting;
    }

    public void setEnableHostConnectivityReporting(boolean _x) {
        enableHostConnectivityReporting = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError 
    {
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(enableHostConnectivityReporting);
        // Closes the body opened by prepareLength, so the length that xdrDecode reads covers only
        // the boolean just written.
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // An empty body (length 0) leaves the flag at its current value, which is false on a new
        // instance, and extra trailing bytes are skipped at the end.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            enableHostConnectivityReporting = xdrs.getBoolean();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of HostConnectivityReportingControlDescriptor.java
