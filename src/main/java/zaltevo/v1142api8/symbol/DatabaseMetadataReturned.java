/*
 * Pairs a ReturnCode with DatabaseMetadata that is present on the wire only when the return code's
 * value is 1; both encoder and decoder branch on the code they have just written or read, inside
 * one length-prefixed structure whose unread tail is skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DatabaseMetadataReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public DatabaseMetadataReturned() {}

	public DatabaseMetadataReturned(DatabaseMetadataReturned _o) {
		// Shallow copy: the new object shares the same ReturnCode and DatabaseMetadata instances.
		returnCode = _o.returnCode;
		databaseData = _o.databaseData;
	}
	
	private ReturnCode returnCode = new ReturnCode();

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(ReturnCode _x) {
		returnCode = _x;
	}

	private DatabaseMetadata databaseData = new DatabaseMetadata();

	public DatabaseMetadata getDatabaseData() {
		return databaseData;
	}

	public void setDatabaseData(DatabaseMetadata _x) {
		databaseData = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		final int _base = xdrs.prepareLength();
		
		// Encode members
		returnCode.xdrEncode(xdrs);
		// The data must be written only for code 1 to match the decoder's switch below.
		switch (returnCode.getValue()) {
		
		case 1:
			databaseData.xdrEncode(xdrs);
			break;
		default:
			break;
		}
		
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// Get the structure length to know when we're done
		final int _last = xdrs.getInt() + xdrs.getPosition();
		
		// Decode members
		// Member returnCode of type ReturnCode
		returnCode.xdrDecode(xdrs);
		// For any other code databaseData is not read and keeps whatever it held before, such as
		// the empty default.
		switch (returnCode.getValue()) {
		
		case 1:
			// Member databaseData of type DatabaseMetadata
			databaseData.xdrDecode(xdrs);
			break;
		default:
			break;
		}
		
		// Skip any unparsed bytes
		xdrs.skip(_last - xdrs.getPosition());
	}
}
