/*
 * Bundles a drive reference and its temperature record into one length-framed XDR struct, with
 * driveRef first on both paths. Decoding reads each field only while the frame has bytes left,
 * then skips any remainder.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveTemperatureData implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;

	public DriveTemperatureData()
	{
	}

	/**
	 * Copies references only, so the new object shares the same DriveRef and DriveTemperature
	 * instances as o.
	 */
	public DriveTemperatureData(final DriveTemperatureData o)
	{
		this.driveRef = o.driveRef;
		this.driveTemperature = o.driveTemperature;
	}

	private DriveRef			driveRef					= new DriveRef();

	public DriveRef getDriveRef()
	{
		return driveRef;
	}

	public void setDriveRef(final DriveRef driveRef)
	{
		this.driveRef = driveRef;
	}

	private DriveTemperature	driveTemperature			= new DriveTemperature();

	public DriveTemperature getDriveTemperature()
	{
		return driveTemperature;
	}

	public void setDriveTemperature(final DriveTemperature driveTemperature)
	{
		this.driveTemperature = driveTemperature;
	}

	public void xdrEncode(final XDROutputStream _out) throws RPCError
	{
		int _len = _out.prepareLength();

		driveRef.xdrEncode(_out);
		driveTemperature.xdrEncode(_out);

		_out.setLength(_len);
	}

	public void xdrDecode(final XDRInputStream _in) throws RPCError
	{
		// getInt runs before getPosition, so _max is the frame end measured from just after the
		// length word; e.g. a length of 24 read with the position then at 100 gives _max 124.
		int _max = _in.getInt() + _in.getPosition();

		if (_in.getPosition() < _max) {
			driveRef.xdrDecode(_in);
		}
		if (_in.getPosition() < _max) {
			driveTemperature.xdrDecode(_in);
		}
		_in.skip(_max - _in.getPosition());
	}
}
