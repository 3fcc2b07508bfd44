/*
 * Returns a return code together with an array of PersistentRegistration entries, with the return
 * code exposed through ReturnCodeType. Encoding writes a length-prefixed record holding the return
 * code, a count and each entry. Decoding reads them back in order and replaces the array with a
 * newly allocated one sized by the count.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("all") public class PersistentRegistrationList implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PersistentRegistrationList() { }
	
	/**
	 * Shallow copy: the return code object and the registration array are shared with the
	 * original.
	 */
	public PersistentRegistrationList(PersistentRegistrationList original) {
		returnCode = original.returnCode;
		persistentRegistration = original.persistentRegistration;
	}

	private ReturnCode returnCode = new ReturnCode();

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}
	
	public PersistentRegistrationList setReturnCode(ReturnCode newValue) {
		returnCode = newValue;
		return this;
	}
	
	
	private PersistentRegistration[] persistentRegistration;

	public PersistentRegistration[] getPersistentRegistration() {
		return persistentRegistration;
	}
	
	public PersistentRegistrationList setPersistentRegistration(PersistentRegistration[] newValue) {
		persistentRegistration = newValue;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthStart = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		{
			int i = 0;
			// A null array is sent as count 0 and decodes as an empty array.
			int len = persistentRegistration == null ? 0 : persistentRegistration.length;
			xdrs.putInt(len);
			for (; i < len; i++) {
				persistentRegistration[i].xdrEncode(xdrs);
			}
		}
		xdrs.setLength(lengthStart);
		
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int limit = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < limit) returnCode.xdrDecode(xdrs);
		if (xdrs.getPosition() < limit) {
			int len = xdrs.getInt();
			// The count is checked against the bytes left before allocating, so a negative or
			// oversized count throws IllegalArgumentException; each entry then decodes its own
			// nested record.
			if (len < 0 || len > limit - xdrs.getPosition()) {
				throw new IllegalArgumentException("Array length out of range: " + len);
			}
			persistentRegistration = new PersistentRegistration[len];
			for (int i = 0; i < len; i++) {
				persistentRegistration[i] = new PersistentRegistration();
				persistentRegistration[i].xdrDecode(xdrs);
			}
		}
		// Skip remaining fields.
		xdrs.skip(limit - xdrs.getPosition());
		
	}
	
	
	
}
