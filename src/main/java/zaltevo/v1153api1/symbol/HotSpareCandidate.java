package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HotSpareCandidate implements XDRType, SYMbolAPIConstants
{
	public HotSpareCandidate()
	{
	}

	public HotSpareCandidate( HotSpareCandidate original )
	{
		driveRef = original.driveRef;
		volumeGroupRefList = original.volumeGroupRefList;
	}

	/**
	 * Drive that can be assigned as a hot spare
	 */
	private DriveRef driveRef = new DriveRef();

	/**
	 * Drive that can be assigned as a hot spare
	 */
	public DriveRef getDriveRef()
	{
		return driveRef;
	}

	/**
	 * Drive that can be assigned as a hot spare
	 */
	public HotSpareCandidate setDriveRef(
		DriveRef _x
	)
	{
		driveRef = _x;
		return this;
	}

	/**
	 * List of volume groups that would be acceptable for the drive to become a hot spare on.
	 */
	private VolumeGroupRefList volumeGroupRefList = new VolumeGroupRefList();

	/**
	 * List of volume groups that would be acceptable for the drive to become a hot spare on.
	 */
	public VolumeGroupRefList getVolumeGroupRefList()
	{
		return volumeGroupRefList;
	}

	/**
	 * List of volume groups that would be acceptable for the drive to become a hot spare on.
	 */
	public HotSpareCandidate setVolumeGroupRefList(
		VolumeGroupRefList _x
	)
	{
		volumeGroupRefList = _x;
		return this;
	}

	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		int _base = xdrs.prepareLength();
		driveRef.xdrEncode( xdrs );
		volumeGroupRefList.xdrEncode( xdrs );
		xdrs.setLength( _base );
	}

	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if( xdrs.getPosition() < _last ) {
			driveRef.xdrDecode( xdrs );
		}
		if( xdrs.getPosition() < _last ) {
			volumeGroupRefList.xdrDecode( xdrs );
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}

	private static final long serialVersionUID = 1L;
}
