/*
 * Wraps a single metadata volume reference in a length-prefixed XDR record, encoding and decoding
 * it through that reference's own methods.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MetadataOffline implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public MetadataOffline() {}

	public MetadataOffline(MetadataOffline original) {
		metadataVolume = original.metadataVolume;
	}

	/**
	 * Starts non-null so xdrEncode can always call into it; xdrDecode fills this instance in place
	 * rather than replacing it.
	 */
	private MetadataVolRef metadataVolume = new MetadataVolRef();
	public MetadataVolRef getMetadataVolume() {
		return metadataVolume;
	}
	public MetadataOffline setMetadataVolume(MetadataVolRef _x) {
		this.metadataVolume = _x;
		return this;
	}


	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		final int _base = xdrs.prepareLength();

		metadataVolume.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();

		// An empty record, with length 0, leaves metadataVolume untouched and the final skip
		// consumes nothing.
		if(xdrs.getPosition() < _last) {
			metadataVolume.xdrDecode(xdrs);
		}

		// Skip unknown fields
		xdrs.skip(_last - xdrs.getPosition());
	}

}
