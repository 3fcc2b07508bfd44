/*
 * Carries a return code and, only when that code's value is 1, a counted array of
 * DriveTemperatureData records, as one length-framed XDR struct. Encoding and decoding both switch
 * on returnCode.getValue() right after the code is handled, so the code must be set before
 * encoding and is always read first when decoding. Any other value makes the payload the code
 * alone.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveTemperatureReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;

	public DriveTemperatureReturned()
	{
	}

	public DriveTemperatureReturned(final DriveTemperatureReturned o)
	{
		this.returnCode = o.returnCode;
		this.driveTempData = o.driveTempData;
	}

	private ReturnCode				returnCode				= new ReturnCode();
	/**
	 * Null until set or decoded; decoding with a code other than 1 leaves whatever value it
	 * already held.
	 */
	private DriveTemperatureData[]	driveTempData;

	public ReturnCode getReturnCode()
	{
		return returnCode;
	}

	public void setReturnCode(final ReturnCode returnCode)
	{
		this.returnCode = returnCode;
	}

	public DriveTemperatureData[] getDriveTempData()
	{
		return driveTempData;
	}

	public void setDriveTempData(final DriveTemperatureData[] driveTempData)
	{
		this.driveTempData = driveTempData;
	}

	public void xdrEncode(final XDROutputStream _out) throws RPCError
	{
		int _len = _out.prepareLength();

		returnCode.xdrEncode(_out);
		switch (returnCode.getValue()) {
			case 1: {
				// A null array is written as count 0, so it decodes back as an empty array rather
				// than null.
				int len$driveTempData = (driveTempData == null) ? 0 : driveTempData.length;
				_out.putInt(len$driveTempData);
				for (int i$0 = 0; i$0 < len$driveTempData; i$0++) {
					driveTempData[i$0].xdrEncode(_out);
				}
				break;
			}
		}
		_out.setLength(_len);
	}

	public void xdrDecode(final XDRInputStream _in) throws RPCError
	{
		int _max = _in.getInt() + _in.getPosition();

		returnCode.xdrDecode(_in);
		switch (returnCode.getValue()) {
			case 1: {
				int len$driveTempData = _in.getInt();
				// Rejects a negative count or one larger than the bytes left before _max; e.g.
				// with 40 bytes left, a count of 50 throws before any element is allocated.
				if (len$driveTempData < 0 || len$driveTempData > _max - _in.getPosition()) {
					throw new IllegalArgumentException("Invalid driveTempData length: " + len$driveTempData);
				}
				java.util.List<DriveTemperatureData> list$driveTempData = new java.util.ArrayList<DriveTemperatureData>();
				for (int i$0 = 0; i$0 < len$driveTempData; i$0++) {
					DriveTemperatureData e$0 = new DriveTemperatureData();
					e$0.xdrDecode(_in);
					list$driveTempData.add(e$0);
				}
				driveTempData = list$driveTempData.toArray(new DriveTemperatureData[list$driveTempData.size()]);
				break;
			}
		}
		_in.skip(_max - _in.getPosition());
	}
}
