/*
 * Pairs a four-byte firmware version with a compatibility flag, encoded as a length-prefixed XDR
 * section whose fields are read only while bytes remain in it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//
//					Type definition for CompatibleFirmware
//

public class CompatibleFirmware implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	public CompatibleFirmware()
	{

	}

	public CompatibleFirmware(CompatibleFirmware that)
	{
		this.fwVersion								= that.fwVersion;
		this.compatible								= that.compatible;
	}

	private byte[]	fwVersion;
	public  byte[]    getFwVersion()		{	return fwVersion;	}
	public  void     setFwVersion(byte[] val)	{	this.fwVersion = val;	}

	private boolean	compatible;
	public  boolean    getCompatible()		{	return compatible;	}
	public  void     setCompatible(boolean val)	{	this.compatible = val;	}

	public void xdrEncode (XDROutputStream out)	throws RPCError
	{
		int lenpos = out.prepareLength ();
		// As a fixed opaque of length 4, the version is written as exactly four bytes.
		out.putFixedOpaque(fwVersion, 4);
		out.putBoolean(compatible);
		out.setLength (lenpos);
	}

	public void xdrDecode (XDRInputStream in) throws RPCError
	{
		int	sectionEnd = in.getInt () + in.getPosition ();

		// A section that ends before a field leaves that field unchanged: on a fresh object
		// fwVersion stays null and compatible stays false.
		if (in.getPosition () < sectionEnd)
			fwVersion = in.getFixedOpaque(4);

		if (in.getPosition () < sectionEnd)
			compatible = in.getBoolean();

		in.skip (sectionEnd - in.getPosition ());
	}
}
