package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HotSpareCoverage implements XDRType, SYMbolAPIConstants
{
	public HotSpareCoverage()
	{
	}

	public HotSpareCoverage( HotSpareCoverage original )
	{
		driveRef = original.driveRef;
		inUse = original.inUse;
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
	public HotSpareCoverage setDriveRef(
		DriveRef _x
	)
	{
		driveRef = _x;
		return this;
	}

	/**
	 * True if the hot spare is currently in use
	 */
	private boolean inUse;

	/**
	 * True if the hot spare is currently in use
	 */
	public boolean getInUse()
	{
		return inUse;
	}

	/**
	 * True if the hot spare is currently in use
	 */
	public HotSpareCoverage setInUse(
		boolean _x
	)
	{
		inUse = _x;
		return this;
	}

	/**
	 * List of volume groups which this hot spare would be eligible to cover.
	 */
	private VolumeGroupRefList volumeGroupRefList = new VolumeGroupRefList();

	/**
	 * List of volume groups which this hot spare would be eligible to cover.
	 */
	public VolumeGroupRefList getVolumeGroupRefList()
	{
		return volumeGroupRefList;
	}

	/**
	 * List of volume groups which this hot spare would be eligible to cover.
	 */
	public HotSpareCoverage setVolumeGroupRefList(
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
		xdrs.putBoolean( inUse );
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
			inUse = xdrs.getBoolean();
		}
		if( xdrs.getPosition() < _last ) {
			volumeGroupRefList.xdrDecode( xdrs );
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}

	private static final long serialVersionUID = 1L;
}
