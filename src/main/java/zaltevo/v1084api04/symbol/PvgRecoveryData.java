/*
 * Bundles a DriveRef and a VolumeGroupRef and encodes them in that order inside one length-framed
 * body. Decoding reads each reference only while bytes of the body remain, then skips any rest of
 * the body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * <br><br><b>IDL:</b> <pre>struct PvgRecoveryData
 * {
 *     DriveRef drive;
 *     VolumeGroupRef volumeGroup;
 * };</pre>
 */
public class PvgRecoveryData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public PvgRecoveryData()
	{
		super();
	}
	
	/**
	 * 
	 * @param value value
	 */
	public PvgRecoveryData(PvgRecoveryData value)
	{
		super();
		// Both references are shared with the source object rather than copied.
		this.drive = value.drive;
		this.volumeGroup = value.volumeGroup;
	}

	/**
	 * Each reference starts as a new instance, so xdrDecode can fill it in place.
	 */
	private DriveRef drive = new DriveRef();

	public DriveRef getDrive()
	{
		return this.drive;
	}

    public void setDrive(final DriveRef drive)
    {
    	this.drive = drive;
    }

	private VolumeGroupRef volumeGroup = new VolumeGroupRef();

	public VolumeGroupRef getVolumeGroup()
	{
		return this.volumeGroup;
	}

    public void setVolumeGroup(final VolumeGroupRef volumeGroup)
    {
    	this.volumeGroup = volumeGroup;
    }

	/**
	 * {@inheritDoc}
	 */
	public void xdrEncode(final XDROutputStream xdrOut) throws RPCError
	{
		int xdrEnd = xdrOut.prepareLength();
		drive.xdrEncode(xdrOut);
		volumeGroup.xdrEncode(xdrOut);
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
			drive.xdrDecode(xdrIn);
		}
		// A body that holds only the drive leaves volumeGroup unchanged.
		if (xdrIn.getPosition() < xdrStart)
		{
			volumeGroup.xdrDecode(xdrIn);
		}
		// Skips unread bytes so the stream stays aligned after this struct, even when the body is
		// longer than the two fields read.
		xdrIn.skip(xdrStart - xdrIn.getPosition());
	}
}
