/*
 * Groups port, port-group and controller references with a port number into one XDR record.
 * xdrEncode writes the three references and the int in a fixed order inside a length envelope.
 * xdrDecode reads them back in that same order, decoding each reference in place into the object
 * its field already holds.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SAPort implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SAPort()
	{
	}

	/**
	 * Shallow copy: the three reference objects end up shared with the source.
	 */
	public SAPort(SAPort val)
	{
		saPortRef = val.saPortRef;
		saPortGroupRef = val.saPortGroupRef;
		controllerRef = val.controllerRef;
		portId = val.portId;
	}

	private SAPortRef saPortRef = new SAPortRef();
	public SAPortRef getSaPortRef() { return saPortRef; }
	public SAPort setSaPortRef(SAPortRef val) { saPortRef = val; return this; }

	private SAPortGroupRef saPortGroupRef = new SAPortGroupRef();
	public SAPortGroupRef getSaPortGroupRef() { return saPortGroupRef; }
	public SAPort setSaPortGroupRef(SAPortGroupRef val) { saPortGroupRef = val; return this; }

	private ControllerRef controllerRef = new ControllerRef();
	private int portId;
	public ControllerRef getControllerRef() { return controllerRef; }
	public SAPort setControllerRef(ControllerRef val) { controllerRef = val; return this; }
	public int getPortId() { return portId; }
	public SAPort setPortId(int val) { portId = val; return this; }

	public void xdrEncode(XDROutputStream outStream) throws RPCError
	{
		// The mark is handed to setLength after the last field, so the recorded length spans
		// everything written between the two calls.
		int mark = outStream.prepareLength();
		saPortRef.xdrEncode(outStream);
		saPortGroupRef.xdrEncode(outStream);
		controllerRef.xdrEncode(outStream);
		outStream.putInt(portId);
		outStream.setLength(mark);
	}

	public void xdrDecode(XDRInputStream inStream) throws RPCError
	{
		// Length-prefixed: fields past the encoded length keep their defaults, extra trailing data is skipped.
		int limit = inStream.getInt() + inStream.getPosition();
		// Because getInt runs before getPosition, limit starts just after the length word: a
		// length of 16 read ending at position 40 gives limit 56.
		if(inStream.getPosition() < limit)
			saPortRef.xdrDecode(inStream);
		if(inStream.getPosition() < limit)
			saPortGroupRef.xdrDecode(inStream);
		if(inStream.getPosition() < limit)
			controllerRef.xdrDecode(inStream);
		if(inStream.getPosition() < limit)
			portId = inStream.getInt();
		inStream.skip(limit - inStream.getPosition());
	}
}
