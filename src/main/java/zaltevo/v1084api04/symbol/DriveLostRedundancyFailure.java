package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Additional details for the DRIVE_LOST_ALL_REDUNDANCY failure
 */
public class DriveLostRedundancyFailure implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveLostRedundancyFailure()
	{

	}

	public DriveLostRedundancyFailure(DriveLostRedundancyFailure source)
	{
		this.driveLostRedundancy = source.driveLostRedundancy;
		this.workingChannel = source.workingChannel;
		this.failedEsm = source.failedEsm;
	}

	/**
	 * The reference data of the drive that has lost redundant connection to the controller
	 */
	private DriveRef driveLostRedundancy = new DriveRef();

	public DriveRef getDriveLostRedundancy()
	{
		return driveLostRedundancy;
	}

	public void setDriveLostRedundancy(DriveRef driveLostRedundancy)
	{
		this.driveLostRedundancy = driveLostRedundancy;
	}

	/**
	 * The index of the operation fibre channel to which the drive still has a connection
	 */
	private int workingChannel;

	public int getWorkingChannel()
	{
		return workingChannel;
	}

	public void setWorkingChannel(int workingChannel)
	{
		this.workingChannel = workingChannel;
	}

	/**
	 * The reference data of the ESM that has failed
	 */
	private ComponentRef failedEsm = new ComponentRef();

	public ComponentRef getFailedEsm()
	{
		return failedEsm;
	}

	public void setFailedEsm(ComponentRef failedEsm)
	{
		this.failedEsm = failedEsm;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int _count = out.prepareLength();
		driveLostRedundancy.xdrEncode(out);
		out.putInt(workingChannel);
		failedEsm.xdrEncode(out);
		out.setLength(_count);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// Decodes structure
		int _endPos = in.getInt() + in.getPosition();

		// Structure elements using ordinality
		if (in.getPosition() < _endPos) {
		driveLostRedundancy.xdrDecode(in); 
		}
		if (in.getPosition() < _endPos) {
		workingChannel = in.getInt();
		}
		if (in.getPosition() < _endPos) {
		failedEsm.xdrDecode(in); 
		}

		/* Skip remaining bytes */
		in.skip(_endPos - in.getPosition());
	}

}
