/*
 * Carries a drive's current and reference temperatures as two ints in a length-prefixed XDR
 * structure, currentTemp first. Decoding reads each int only while bytes remain, then skips to the
 * structure's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Temperature of a drive in a tray
 */
public class DriveTemperature implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveTemperature()
	{

	}

	public DriveTemperature(DriveTemperature source)
	{
		this.currentTemp = source.currentTemp;
		this.refTemp = source.refTemp;
	}

	/**
	 * Current temperature (degree Celsius)
	 */
	private int currentTemp;

	public int getCurrentTemp()
	{
		return currentTemp;
	}

	public void setCurrentTemp(int currentTemp)
	{
		this.currentTemp = currentTemp;
	}

	/**
	 * maximum temperature before failure (degree Celsius)
	 */
	private int refTemp;

	public int getRefTemp()
	{
		return refTemp;
	}

	public void setRefTemp(int refTemp)
	{
		this.refTemp = refTemp;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int _count = out.prepareLength();
		out.putInt(currentTemp);
		out.putInt(refTemp);
		out.setLength(_count);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// Decodes structure
		int _endPos = in.getInt() + in.getPosition();

		// Structure elements using ordinality
		if (in.getPosition() < _endPos) {
		currentTemp = in.getInt();
		}
		// With a prefix of 4, the end is reached after currentTemp, so refTemp keeps its previous
		// value and skip(0) follows.
		if (in.getPosition() < _endPos) {
		refTemp = in.getInt();
		}

		/* Skip remaining bytes */
		in.skip(_endPos - in.getPosition());
	}

}
