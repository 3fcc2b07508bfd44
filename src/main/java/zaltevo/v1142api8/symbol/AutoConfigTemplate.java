/*
 * Holds one auto-configuration template as a mutable record and converts it to and from the XDR
 * wire form used by the RPC layer. Twelve fields are reachable through getters and setters.
 * xdrEncode writes them behind a length prefix in a fixed order, and xdrDecode reads them back in
 * that same order, stopping at the boundary the prefix gives. Nested object members (drive type,
 * RAID level, security type, media type, security level) encode themselves through their own
 * xdrEncode and xdrDecode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AutoConfigTemplate implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

	public AutoConfigTemplate()
	{
	}
	
	/**
	 * Copies every field by assignment, so the five object-typed members are shared rather than
	 * duplicated; changing one of them through either instance is visible in both.
	 */
	public AutoConfigTemplate(
		AutoConfigTemplate that
	)
	{
		this.phyDriveType = that.phyDriveType;
		this.raidLevel = that.raidLevel;
		this.volumeGroupWidth = that.volumeGroupWidth;
		this.volumesPerGroup = that.volumesPerGroup;
		this.numberHotSpares = that.numberHotSpares;
		this.numberUnassignedDrives = that.numberUnassignedDrives;
		this.segmentSize = that.segmentSize;
		this.readAhead = that.readAhead;
		this.volumeGroupSecurityType = that.volumeGroupSecurityType;
		this.driveMediaType = that.driveMediaType;
		this.onlyProtectionInformationCapable = that.onlyProtectionInformationCapable;
		this.volumeGroupSecurityLevel = that.volumeGroupSecurityLevel;
	}
	
	/**
	 * Object-typed fields start as fresh instances because xdrEncode and xdrDecode call methods on
	 * them directly; passing null to one of their setters makes those calls throw
	 * NullPointerException.
	 */
	private PhysicalDriveType phyDriveType = new PhysicalDriveType();
	
	public PhysicalDriveType getPhyDriveType()
	{
		return this.phyDriveType;
	}
	
	public void setPhyDriveType(PhysicalDriveType _x)
	{
		this.phyDriveType = _x;
	}
	
	private RAIDLevel raidLevel = new RAIDLevel();
	
	private int volumeGroupWidth;
	
	private int volumesPerGroup;
	
	private int numberHotSpares;
	
	private int numberUnassignedDrives;
	
	private int segmentSize;
	
	private int readAhead;
	
	public RAIDLevel getRaidLevel()
	{
		return this.raidLevel;
	}
	
	public void setRaidLevel(RAIDLevel _x)
	{
		this.raidLevel = _x;
	}
	
	public int getVolumeGroupWidth()
	{
		return this.volumeGroupWidth;
	}
	
	public void setVolumeGroupWidth(int _x)
	{
		this.volumeGroupWidth = _x;
	}
	
	public int getVolumesPerGroup()
	{
		return this.volumesPerGroup;
	}
	
	public void setVolumesPerGroup(int _x)
	{
		this.volumesPerGroup = _x;
	}
	
	public int getNumberHotSpares()
	{
		return this.numberHotSpares;
	}
	
	public void setNumberHotSpares(int _x)
	{
		this.numberHotSpares = _x;
	}
	
	public int getNumberUnassignedDrives()
	{
		return this.numberUnassignedDrives;
	}
	
	public void setNumberUnassignedDrives(int _x)
	{
		this.numberUnassignedDrives = _x;
	}
	
	public int getSegmentSize()
	{
		return this.segmentSize;
	}
	
	public void setSegmentSize(int _x)
	{
		this.segmentSize = _x;
	}
	
	public int getReadAhead()
	{
		return this.readAhead;
	}
	
	public void setReadAhead(int _x)
	{
		this.readAhead = _x;
	}
	
	private SecurityType volumeGroupSecurityType = new SecurityType();
	
	public SecurityType getVolumeGroupSecurityType()
	{
		return this.volumeGroupSecurityType;
	}
	
	public void setVolumeGroupSecurityType(SecurityType _x)
	{
		this.volumeGroupSecurityType = _x;
	}
	
	private DriveMediaType driveMediaType = new DriveMediaType();
	
	public DriveMediaType getDriveMediaType()
	{
		return this.driveMediaType;
	}
	
	public void setDriveMediaType(DriveMediaType _x)
	{
		this.driveMediaType = _x;
	}
	
	private boolean onlyProtectionInformationCapable;
	
	public boolean getOnlyProtectionInformationCapable()
	{
		return this.onlyProtectionInformationCapable;
	}
	
	public void setOnlyProtectionInformationCapable(boolean _x)
	{
		this.onlyProtectionInformationCapable = _x;
	}
	
	private SecurityLevel volumeGroupSecurityLevel = new SecurityLevel();
	
	public SecurityLevel getVolumeGroupSecurityLevel()
	{
		return this.volumeGroupSecurityLevel;
	}
	
	public void setVolumeGroupSecurityLevel(SecurityLevel _x)
	{
		this.volumeGroupSecurityLevel = _x;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		// The base returned by prepareLength is handed to setLength once all fields are written,
		// so the record starts with the length int that xdrDecode reads first.
		int _base = xdrs.prepareLength();
		// The write order here is the wire layout and must match the read order in xdrDecode;
		// fields added at the end can be skipped by a reader that stops earlier.
		this.phyDriveType.xdrEncode(xdrs);
		this.raidLevel.xdrEncode(xdrs);
		xdrs.putInt(this.volumeGroupWidth);
		xdrs.putInt(this.volumesPerGroup);
		xdrs.putInt(this.numberHotSpares);
		xdrs.putInt(this.numberUnassignedDrives);
		xdrs.putInt(this.segmentSize);
		xdrs.putInt(this.readAhead);
		this.volumeGroupSecurityType.xdrEncode(xdrs);
		this.driveMediaType.xdrEncode(xdrs);
		xdrs.putBoolean(this.onlyProtectionInformationCapable);
		this.volumeGroupSecurityLevel.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// _last becomes the absolute position where this record ends: for a length of 40 read when
		// the stream is then at 100, _last is 140.
		int _last = xdrs.getInt();
		_last += xdrs.getPosition();
		// Each field is read only while bytes of this record remain, so a shorter record leaves
		// later fields at their current values instead of reading into the next record.
		if (xdrs.getPosition() < _last)
		this.phyDriveType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
		this.raidLevel.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
		this.volumeGroupWidth = xdrs.getInt();
		if (xdrs.getPosition() < _last)
		this.volumesPerGroup = xdrs.getInt();
		if (xdrs.getPosition() < _last)
		this.numberHotSpares = xdrs.getInt();
		if (xdrs.getPosition() < _last)
		this.numberUnassignedDrives = xdrs.getInt();
		if (xdrs.getPosition() < _last)
		this.segmentSize = xdrs.getInt();
		if (xdrs.getPosition() < _last)
		this.readAhead = xdrs.getInt();
		if (xdrs.getPosition() < _last)
		this.volumeGroupSecurityType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
		this.driveMediaType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
		this.onlyProtectionInformationCapable = xdrs.getBoolean();
		if (xdrs.getPosition() < _last)
		this.volumeGroupSecurityLevel.xdrDecode(xdrs);
		// Skips any bytes the reads above did not consume, such as fields from a longer layout,
		// leaving the stream at the start of whatever follows.
		xdrs.skip(_last - xdrs.getPosition());
    }
}
