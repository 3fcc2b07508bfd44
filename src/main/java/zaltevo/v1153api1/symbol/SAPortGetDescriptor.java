/*
 * Pairs a controller reference with a port number and carries them as a length-prefixed XDR
 * record, with xdrEncode and xdrDecode keeping the same two-field order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SAPortGetDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SAPortGetDescriptor()
	{
	}

	/**
	 * Copies the controllerRef reference, not the object, so both descriptors share one
	 * ControllerRef.
	 */
	public SAPortGetDescriptor(SAPortGetDescriptor val)
	{
		controllerRef = val.controllerRef;
		portId = val.portId;
	}

	private ControllerRef controllerRef = new ControllerRef();
	private int portId;
	public ControllerRef getControllerRef() { return controllerRef; }
	public SAPortGetDescriptor setControllerRef(ControllerRef val) { controllerRef = val; return this; }
	public int getPortId() { return portId; }
	public SAPortGetDescriptor setPortId(int val) { portId = val; return this; }

	public void xdrEncode(XDROutputStream outStream) throws RPCError
	{
		int mark = outStream.prepareLength();
		controllerRef.xdrEncode(outStream);
		outStream.putInt(portId);
		outStream.setLength(mark);
	}

	public void xdrDecode(XDRInputStream inStream) throws RPCError
	{
		// Length-prefixed: fields past the encoded length keep their defaults, extra trailing data is skipped.
		int limit = inStream.getInt() + inStream.getPosition();
		// If the stored length is 0, limit equals the current position, so both reads are skipped
		// and controllerRef and portId keep their prior values.
		if(inStream.getPosition() < limit)
			controllerRef.xdrDecode(inStream);
		if(inStream.getPosition() < limit)
			portId = inStream.getInt();
		inStream.skip(limit - inStream.getPosition());
	}
}
