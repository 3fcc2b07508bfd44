package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Drive log data
 */
public class DriveLogData implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveLogData()
	{

	}

	public DriveLogData(DriveLogData source)
	{
		this.returnCode = source.returnCode;
		this.serialNumber = source.serialNumber;
		this.physicalLocation = source.physicalLocation;
		this.logs = source.logs;
	}

	/**
	 * return code for the drive log command.
	 */
	private ReturnCode returnCode = new ReturnCode();

	@Override
	public ReturnCode getReturnCode()
	{
		return returnCode;
	}

	public void setReturnCode(ReturnCode returnCode)
	{
		this.returnCode = returnCode;
	}

	/**
	 * Drive Serial Number of the drive whose log is contained in {@link #logs}.
	 */
	private String serialNumber;

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	/**
	 * Humanized physical location of the drive whose log is contained in {@link #logs}.
	 */
	private Location physicalLocation = new Location();

	public Location getPhysicalLocation()
	{
		return physicalLocation;
	}

	public void setPhysicalLocation(Location physicalLocation)
	{
		this.physicalLocation = physicalLocation;
	}

	/**
	 * Log Data
	 */
	private byte[] logs;

	public byte[] getLogs()
	{
		return logs;
	}

	public void setLogs(byte[] logs)
	{
		this.logs = logs;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int _count = out.prepareLength();
		returnCode.xdrEncode(out);
		out.putString(serialNumber);
		physicalLocation.xdrEncode(out);
		out.putVariableOpaque(logs);
		out.setLength(_count);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// Decodes structure
		int _endPos = in.getInt() + in.getPosition();

		// Structure elements using ordinality
		if (in.getPosition() < _endPos) {
		returnCode.xdrDecode(in); 
		}
		if (in.getPosition() < _endPos) {
		serialNumber = in.getString();
		}
		if (in.getPosition() < _endPos) {
		physicalLocation.xdrDecode(in); 
		}
		if (in.getPosition() < _endPos) {
		logs = in.getVariableOpaque();
		}

		/* Skip remaining bytes */
		in.skip(_endPos - in.getPosition());
	}

}
