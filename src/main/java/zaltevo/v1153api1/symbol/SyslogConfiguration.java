/*
 * Carries the syslog settings (an enabled flag, a port number and a server address) and turns them
 * to and from the XDR stream behind a length prefix. xdrDecode reads each field only while bytes
 * remain before the end set by the prefix. Fields the payload omits keep their defaults, and any
 * extra trailing bytes are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SyslogConfiguration implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;


	public SyslogConfiguration() {
		super();
	}

	/**
	 * The address object is shared, not duplicated, so decoding into one copy changes the other.
	 */
	public SyslogConfiguration(SyslogConfiguration original) {
		super();
		syslogEnabled = original.syslogEnabled;
		syslogServerPortNumber = original.syslogServerPortNumber;
		syslogServerIpAddress = original.syslogServerIpAddress;
	}


	private boolean syslogEnabled;

	public boolean getSyslogEnabled() {
		return syslogEnabled;
	}

	public void setSyslogEnabled(boolean _x) {
		syslogEnabled = _x;
	}

	private int syslogServerPortNumber;

	public int getSyslogServerPortNumber() {
		return syslogServerPortNumber;
	}

	public void setSyslogServerPortNumber(int _x) {
		syslogServerPortNumber = _x;
	}

	/**
	 * Must be non-null before xdrEncode, which calls its encoder directly; xdrDecode fills this
	 * instance in place.
	 */
	private IpVxAddress syslogServerIpAddress = new IpVxAddress();

	public IpVxAddress getSyslogServerIpAddress() {
		return syslogServerIpAddress;
	}

	public void setSyslogServerIpAddress(IpVxAddress _x) {
		syslogServerIpAddress = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		xdrs.putBoolean(syslogEnabled);
		xdrs.putInt(syslogServerPortNumber);
		syslogServerIpAddress.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	/**
	 * A payload holding only the flag and port leaves syslogServerIpAddress as it was.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last)
			syslogEnabled = xdrs.getBoolean();
		if(xdrs.getPosition() < _last)
			syslogServerPortNumber = xdrs.getInt();
		if(xdrs.getPosition() < _last)
			syslogServerIpAddress.xdrDecode(xdrs);

		// Puts the stream at the record end even when the payload has more fields than this class
		// reads.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
