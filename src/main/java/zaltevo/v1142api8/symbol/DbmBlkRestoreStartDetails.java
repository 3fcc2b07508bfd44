/*
 * Carries one variable-length byte array and encodes it as a length-prefixed structure. Decoding
 * reads that length first, reads the array only if bytes remain, then skips any trailing bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmBlkRestoreStartDetails implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public DbmBlkRestoreStartDetails() {}

	public DbmBlkRestoreStartDetails(DbmBlkRestoreStartDetails _o) {
		// Copies the array reference only, so both objects share one array.
		validator = _o.validator;
	}
	
	private byte[] validator;

	public byte[] getValidator() {
		return validator;
	}

	public void setValidator(byte[] _x) {
		validator = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		final int _base = xdrs.prepareLength();
		
		// Encode members
		xdrs.putVariableOpaque(validator);
		
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// Get the structure length to know when we're done
		final int _last = xdrs.getInt() + xdrs.getPosition();
		
		// Decode members
		// Member validator of type opaque
		if (xdrs.getPosition() < _last) {
			// When the encoded length is zero, validator keeps its earlier value, which is null on
			// a new object.
			validator = xdrs.getVariableOpaque();
		}
		
		// Skip any unparsed bytes
		xdrs.skip(_last - xdrs.getPosition());
	}
}
