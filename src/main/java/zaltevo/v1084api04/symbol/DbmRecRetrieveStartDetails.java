/*
 * Carries a flag for skipping the structure integrity check, together with a source location and a
 * config type. It frames them as a length-prefixed XDR block that is read back field by field up
 * to the frame's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DbmRecRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DbmRecRetrieveStartDetails()
	{
	}

	/**
	 * Shares the location and config type objects with o instead of creating new ones, so a change
	 * made through one object is visible through the other.
	 */
	public DbmRecRetrieveStartDetails(DbmRecRetrieveStartDetails o)
	{
		skipStructureIntegrityCheck = o.skipStructureIntegrityCheck;
		sourceLocation = o.sourceLocation;
		configType = o.configType;
	}

	private boolean skipStructureIntegrityCheck;

	public boolean getSkipStructureIntegrityCheck()
	{
		return skipStructureIntegrityCheck;
	}

	public void setSkipStructureIntegrityCheck(boolean skipStructureIntegrityCheck)
	{
		this.skipStructureIntegrityCheck = skipStructureIntegrityCheck;
	}

	private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();

	public DbmDatabaseLocation getSourceLocation()
	{
		return sourceLocation;
	}

	public void setSourceLocation(DbmDatabaseLocation sourceLocation)
	{
		this.sourceLocation = sourceLocation;
	}

	private DbmRecConfigType configType = new DbmRecConfigType();

	public DbmRecConfigType getConfigType()
	{
		return configType;
	}

	public void setConfigType(DbmRecConfigType configType)
	{
		this.configType = configType;
	}

	@Override
	public void xdrEncode(XDROutputStream os)
		throws RPCError
	{
		// The wire order is the boolean, then the location, then the config type, and the guarded
		// reads in xdrDecode follow the same order.
		int lengthStart = os.prepareLength();
		os.putBoolean(skipStructureIntegrityCheck);
		sourceLocation.xdrEncode(os);
		configType.xdrEncode(os);
		os.setLength(lengthStart);
	}

	@Override
	public void xdrDecode(XDRInputStream is)
		throws RPCError
	{
		// With a frame length of 0, endPos equals the current position, so no field is read and
		// the defaults set at construction remain.
		int endPos = is.getInt() + is.getPosition();
		if (is.getPosition() < endPos)
		{
			skipStructureIntegrityCheck = is.getBoolean();
		}
		if (is.getPosition() < endPos)
		{
			sourceLocation.xdrDecode(is);
		}
		if (is.getPosition() < endPos)
		{
			configType.xdrDecode(is);
		}
		// Any bytes left in the frame after the known fields are skipped, so the caller's stream
		// stays aligned.
		is.skip(endPos - is.getPosition());
	}

}
