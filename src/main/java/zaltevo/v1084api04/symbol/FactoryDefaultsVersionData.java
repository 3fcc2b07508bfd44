/*
 * Carries a factory-defaults version string and a supported flag, encoded in that order inside a
 * length-framed record. Decode guards each read with the record end, so a body holding only the
 * string leaves isSupported at its earlier value, and extra bytes past the flag are skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FactoryDefaultsVersionData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public FactoryDefaultsVersionData()
	{
	}
	
	public FactoryDefaultsVersionData(FactoryDefaultsVersionData copy)
	{
		factoryDefaultsVersion = copy.factoryDefaultsVersion;
		isSupported = copy.isSupported;
	}
	
	/**
	 * Null until set or decoded; encode hands it to putString as is.
	 */
	private String factoryDefaultsVersion;
	private boolean isSupported;

	public String getFactoryDefaultsVersion()
	{
		return factoryDefaultsVersion;
	}

	public void setFactoryDefaultsVersion(String factoryDefaultsVersion)
	{
		this.factoryDefaultsVersion = factoryDefaultsVersion;
	}

	public boolean getIsSupported()
	{
		return isSupported;
	}

	public void setIsSupported(boolean isSupported)
	{
		this.isSupported = isSupported;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int mark = out.prepareLength();
		out.putString(factoryDefaultsVersion);
		out.putBoolean(isSupported);
		out.setLength(mark);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		int markEnd_1 = in.getInt() + in.getPosition();
		if (in.getPosition() < markEnd_1)
			factoryDefaultsVersion = in.getString();
		if (in.getPosition() < markEnd_1)
			isSupported = in.getBoolean();
		// Skips any bytes after the fields read here, keeping the stream aligned on the next
		// record.
		in.skip(markEnd_1 - in.getPosition());
	}

}
