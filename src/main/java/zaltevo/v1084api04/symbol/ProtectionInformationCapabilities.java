/*
 * Pairs a capability flag with a ProtectionType and encodes both, in that order, inside one
 * length-framed body. xdrDecode reads each field only while the body has bytes left, then skips
 * whatever remains. Fields the body does not reach keep their earlier values.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * <br><br><b>IDL:</b> <pre>struct ProtectionInformationCapabilities
 * {
 *     boolean protectionInformationCapable;
 *     ProtectionType protectionType;
 * };</pre>
 */
public class ProtectionInformationCapabilities implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	private boolean protectionInformationCapable;

	public ProtectionInformationCapabilities()
	{
		super();
	}
	
	/**
	 * 
	 * @param value value
	 */
	public ProtectionInformationCapabilities(ProtectionInformationCapabilities value)
	{
		super();
		this.protectionInformationCapable = value.protectionInformationCapable;
		// The ProtectionType instance is shared, not copied, so changing it through one object
		// changes the other.
		this.protectionType = value.protectionType;
	}

	public boolean getProtectionInformationCapable()
	{
		return this.protectionInformationCapable;
	}

    public void setProtectionInformationCapable(final boolean protectionInformationCapable)
    {
    	this.protectionInformationCapable = protectionInformationCapable;
    }

	/**
	 * Starts as a new instance so that encoding and decoding have an object to work on before any
	 * setter is called.
	 */
	private ProtectionType protectionType = new ProtectionType();

	public ProtectionType getProtectionType()
	{
		return this.protectionType;
	}

    public void setProtectionType(final ProtectionType protectionType)
    {
    	this.protectionType = protectionType;
    }

	/**
	 * {@inheritDoc}
	 */
	public void xdrEncode(final XDROutputStream xdrOut) throws RPCError
	{
		// The body length is filled in after both fields are written, and xdrDecode reads it back
		// first.
		int xdrEnd = xdrOut.prepareLength();
		xdrOut.putBoolean(protectionInformationCapable);
		protectionType.xdrEncode(xdrOut);
		xdrOut.setLength(xdrEnd);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void xdrDecode(final XDRInputStream xdrIn) throws RPCError
	{
		int xdrStart = xdrIn.getInt() + xdrIn.getPosition();
		if (xdrIn.getPosition() < xdrStart)
		{
			protectionInformationCapable = xdrIn.getBoolean();
		}
		// If the body ends after the flag, protectionType is left as it was and not decoded.
		if (xdrIn.getPosition() < xdrStart)
		{
			protectionType.xdrDecode(xdrIn);
		}
		// Moves past any unread bytes so the next value in the stream is read from the right
		// place.
		xdrIn.skip(xdrStart - xdrIn.getPosition());
	}
}
