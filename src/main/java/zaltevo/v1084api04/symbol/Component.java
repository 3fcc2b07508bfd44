/*
 * Holds component type data plus two reserved byte fields, written as a length-prefixed XDR
 * section in the order data, 12-byte fixed opaque, variable opaque. Decoding follows the same
 * order and reads each field only if the section has bytes left, then skips the rest.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//
//					Type definition for Component
//

public class Component implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	public Component()
	{
		// Only componentData is created; reserved1 and reserved2 stay null until they are set or
		// decoded.
		componentData					= new ComponentTypeData();
	}

	/**
	 * As a reference copy, componentData and both arrays are shared with that.
	 */
	public Component(Component that)
	{
		this.componentData							= that.componentData;
		this.reserved1								= that.reserved1;
		this.reserved2								= that.reserved2;
	}

	private ComponentTypeData	componentData;
	public  ComponentTypeData	getComponentData()					{	return componentData;	}
	public  void	setComponentData(ComponentTypeData val)	{	this.componentData = val;	}

	private byte[]	reserved1;
	public  byte[]    getReserved1()		{	return reserved1;	}
	public  void     setReserved1(byte[] val)	{	this.reserved1 = val;	}

	private byte[]	reserved2;
	public  byte[]    getReserved2()		{	return reserved2;	}
	public  void     setReserved2(byte[] val)	{	this.reserved2 = val;	}

	public void xdrEncode (XDROutputStream out)	throws RPCError
	{
		int lenpos = out.prepareLength ();
		componentData.xdrEncode(out);
		out.putFixedOpaque(reserved1, 12);
		out.putVariableOpaque(reserved2);
		out.setLength (lenpos);
	}

	public void xdrDecode (XDRInputStream in) throws RPCError
	{
		int	sectionEnd = in.getInt () + in.getPosition ();

		if (in.getPosition () < sectionEnd)
			componentData.xdrDecode(in);

		if (in.getPosition () < sectionEnd)
			reserved1 = in.getFixedOpaque(12);

		if (in.getPosition () < sectionEnd)
			reserved2 = in.getVariableOpaque();

		// Any bytes beyond reserved2 are consumed, so the stream lands at the end of this section.
		in.skip (sectionEnd - in.getPosition ());
	}
}
