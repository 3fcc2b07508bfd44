/*
 * Wraps a single consistency group view reference in a length-prefixed XDR record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITConsistencyGroupViewStopDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupViewStopDescriptor() {
		super();
	}

	/**
	 * The copy shares the cgViewRef object with old.
	 */
	public PITConsistencyGroupViewStopDescriptor(PITConsistencyGroupViewStopDescriptor old) {
		super();
		this.cgViewRef = old.cgViewRef;
	}

	private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

	public PITConsistencyGroupViewRef getCgViewRef() {
		return this.cgViewRef;
	}

	public void setCgViewRef(PITConsistencyGroupViewRef cgViewRef) {
		this.cgViewRef = cgViewRef;
	}

    public void xdrEncode(XDROutputStream os) throws RPCError {
		// The single field is still framed by prepareLength and setLength, which lets xdrDecode
		// compute end and skip any bytes past the reference.
		final int start = os.prepareLength();
		this.cgViewRef.xdrEncode(os);
		os.setLength(start);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		final int length = is.getInt();
		final int end = is.getPosition() + length;
		// A zero-length record skips this read and leaves cgViewRef as it was.
		if (is.getPosition() < end)
			this.cgViewRef.xdrDecode(is);
		is.skip(end-is.getPosition());
	}

}
