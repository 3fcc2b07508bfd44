/*
 * Carries a single on/off flag for host connectivity reporting inside a length-prefixed XDR frame.
 * Encode writes the flag between prepareLength and setLength. Decode reads the flag only when the
 * frame has room for it, then skips any extra bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostConnectivityReportingControlDescriptor implements XDRType,  SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	public HostConnectivityReportingControlDescriptor() {
	}
	
	public HostConnectivityReportingControlDescriptor(HostConnectivityReportingControlDescriptor orig) {
		this.enableHostConnectivityReporting = orig.enableHostConnectivityReporting;
	}
	
	private boolean enableHostConnectivityReporting;
	public boolean getEnableHostConnectivityReporting() {
		return enableHostConnectivityReporting;
	}
	public HostConnectivityReportingControlDescriptor setEnableHostConnectivityReporting(boolean enableHostConnectivityReporting) {
		this.enableHostConnectivityReporting = enableHostConnectivityReporting;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthOffset = xdrs.prepareLength();
		xdrs.putBoolean(enableHostConnectivityReporting);
		xdrs.setLength(lengthOffset);

	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int len = xdrs.getInt();
		len += xdrs.getPosition();
		// An empty frame leaves the flag at its current value, which is false for a new instance.
		if (xdrs.getPosition() < len) {
			enableHostConnectivityReporting = xdrs.getBoolean();
		}
		
		// Moves past anything that a longer frame carries after the flag.
		xdrs.skip(len - xdrs.getPosition());
	}
}
