package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure contains the target and destination drive IDs for the "Drive Copy then Replace" operation.
 */
public class CopyThenReplaceDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;
	/** Constructors */
	public CopyThenReplaceDescriptor()
	{
	}
	public CopyThenReplaceDescriptor(CopyThenReplaceDescriptor rhs)
	{
		this.driveToReplace = rhs.driveToReplace;
		this.replacementDrive = rhs.replacementDrive;
		this.failAfterEvacuate = rhs.failAfterEvacuate;
	}

/**
 *  This structure describes the drive that is to be copied to 
 *  the replacement drive.
 *  
 */
 
	private DriveRef driveToReplace = new DriveRef();
	/** Accessor functions for field 'driveToReplace' */
	public DriveRef getDriveToReplace()
	{
		return driveToReplace;
	}
	public void setDriveToReplace(DriveRef _x)
	{
		this.driveToReplace = _x;
	}


/**
 *  This structure describes the drive that is to be used as 
 *  the replacement drive.
 */
 
	private DriveRef replacementDrive = new DriveRef();
	/** Accessor functions for field 'replacementDrive' */
	public DriveRef getReplacementDrive()
	{
		return replacementDrive;
	}
	public void setReplacementDrive(DriveRef _x)
	{
		this.replacementDrive = _x;
	}


/**
 *  true if the drive to be replaced is to be failed after 
 *  evacuation to the replacement drive is complete.
 */
 
	private boolean failAfterEvacuate;
	/** Accessor functions for field 'failAfterEvacuate' */
	public boolean getFailAfterEvacuate()
	{
		return failAfterEvacuate;
	}
	public void setFailAfterEvacuate(boolean _x)
	{
		this.failAfterEvacuate = _x;
	}

/**
 * Function to XDR encode structure 
 * param xdrs XDR stream to be encoded to 
 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		driveToReplace.xdrEncode(xdrs);
		replacementDrive.xdrEncode(xdrs);
		xdrs.putBoolean(failAfterEvacuate);

		xdrs.setLength(_base);
	}


/**
 * Function to XDR decode structure 
 * param xdrs XDR stream to be decoded from 
 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < _last)
			driveToReplace.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			replacementDrive.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			failAfterEvacuate = xdrs.getBoolean();

		xdrs.skip(_last - xdrs.getPosition());
	}
}
