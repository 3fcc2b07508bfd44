/*
 * Holds a port group reference and its user-assigned label, serialized as a length-prefixed XDR
 * record of those two members in fixed order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SAPortGroup implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SAPortGroup()
	{
	}

	/**
	 * Shallow copy; the ref and label objects are shared with the source.
	 */
	public SAPortGroup(SAPortGroup val)
	{
		saPortGroupRef = val.saPortGroupRef;
		label = val.label;
	}

	private SAPortGroupRef saPortGroupRef = new SAPortGroupRef();
	public SAPortGroupRef getSaPortGroupRef() { return saPortGroupRef; }
	public SAPortGroup setSaPortGroupRef(SAPortGroupRef val) { saPortGroupRef = val; return this; }

	/**
	 * Pre-created so xdrDecode can decode into it in place without a null check.
	 */
	private UserAssignedLabel label = new UserAssignedLabel();
	public UserAssignedLabel getLabel() { return label; }
	public SAPortGroup setLabel(UserAssignedLabel val) { label = val; return this; }

	public void xdrEncode(XDROutputStream outStream) throws RPCError
	{
		int mark = outStream.prepareLength();
		saPortGroupRef.xdrEncode(outStream);
		label.xdrEncode(outStream);
		outStream.setLength(mark);
	}

	public void xdrDecode(XDRInputStream inStream) throws RPCError
	{
		// Length-prefixed: fields past the encoded length keep their defaults, extra trailing data is skipped.
		int limit = inStream.getInt() + inStream.getPosition();
		// A record holding only the reference leaves label at its current value, and the skip
		// below then advances by zero.
		if(inStream.getPosition() < limit)
			saPortGroupRef.xdrDecode(inStream);
		if(inStream.getPosition() < limit)
			label.xdrDecode(inStream);
		inStream.skip(limit - inStream.getPosition());
	}
}
