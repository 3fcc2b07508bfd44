/*
 * Carries a return code and, only when that code's value is 1, an array of ImportDependencyType,
 * framed on the wire as a length-prefixed record. Encoding reserves a length slot, writes the
 * code, then the count and elements, and back-fills the length. Decoding reads that length first
 * to find where the record ends, checks the count against the bytes left, then skips to the end.
 * The copy constructor shares the same ReturnCode and array objects with the original.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Structure containing a return code and an array containing collection of the
 * dependency types associated with an import.
 */
public class ImportDependenciesReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ImportDependenciesReturned() {
	}

	public ImportDependenciesReturned(final ImportDependenciesReturned original) {
		returnCode = original.returnCode;
		dependencyTypes = original.dependencyTypes;
	}

	/**
	 * Starts non-null so a freshly built instance can be encoded without a setter call.
	 */
	private ReturnCode returnCode = new ReturnCode();
	private ImportDependencyType[] dependencyTypes;

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(final ReturnCode newReturnCode) {
		returnCode = newReturnCode;
	}

	public ImportDependencyType[] getDependencyTypes() {
		return dependencyTypes;
	}

	public void setDependencyTypes(final ImportDependencyType[] newDependencyTypes) {
		dependencyTypes = newDependencyTypes;
	}

	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		switch (returnCode.getValue()) {
		case 1 :
			// A null array is written as count 0, so decoding it yields an empty array rather than
			// null.
			int _cnt = (dependencyTypes == null ? 0 : dependencyTypes.length);
			xdrs.putInt(_cnt);
			for (int _i = 0; _i < _cnt; _i++)
				dependencyTypes[_i].xdrEncode(xdrs);
			break;
		default :
			break;
		}
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		// getInt runs before getPosition, so the end is measured from just after the length word;
		// for example, length 12 read leaving position 8 gives _last 20.
		int _last = (xdrs.getInt() + xdrs.getPosition());
		returnCode.xdrDecode(xdrs);
		switch (returnCode.getValue()) {
		case 1 :
			int _cnt = xdrs.getInt();
			// Each element needs at least four bytes, so with 8 bytes left at most 2 elements are
			// accepted; negative counts are also rejected.
			if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
				throw new IllegalArgumentException("Invalid dependency type count: " + _cnt);
			dependencyTypes = new ImportDependencyType[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				dependencyTypes[_i] = new ImportDependencyType();
				dependencyTypes[_i].xdrDecode(xdrs);
			}
			break;
		default :
			// For any other code, dependencyTypes keeps whatever it held before decoding.
			break;
		}
		// Consumes any bytes in the record beyond those read, leaving the stream at the record's
		// end.
		xdrs.skip((_last - xdrs.getPosition()));
	}
}
