/*
 * Wraps IPv4 data for the iSER protocol in a length-framed XDR struct that holds one nested value.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class SCSIIserProperties
  implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;


	public SCSIIserProperties() {}


	/**
	 * Shallow copy: the IPv4 data object is shared with other.
	 */
	public SCSIIserProperties(SCSIIserProperties other) {
        ipv4Data = other.ipv4Data;
	}

	private InternetProtocolV4Data ipv4Data = new InternetProtocolV4Data();
	public InternetProtocolV4Data getIpv4Data() {
		return ipv4Data;
	}
	public SCSIIserProperties setIpv4Data(InternetProtocolV4Data newValue) {
		ipv4Data = newValue;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream stream)
		throws RPCError {
		int _base = stream.prepareLength(); // start of struct

		ipv4Data.xdrEncode(stream);

		stream.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream stream)
		throws RPCError {
		int _last = stream.getInt() + stream.getPosition(); // end of struct

		// The nested value is decoded only if the frame has bytes left; a frame length of 0 leaves
		// ipv4Data as it was, and the skip then moves by nothing.
		if (stream.getPosition() < _last) ipv4Data.xdrDecode(stream);
		stream.skip(_last - stream.getPosition());
	}
}
