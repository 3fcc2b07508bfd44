/*
 * Describes a channel number and the drive references reported for it. Encoding writes the
 * channel, the drive count and then each drive inside a length frame. Decoding checks the count
 * against the bytes left in the frame before it builds the array.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DegradedPath implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DegradedPath()
	{
	}

	/**
	 * The drives array is shared with o, not copied.
	 */
	public DegradedPath(DegradedPath o)
	{
		channel = o.channel;
		drives = o.drives;
	}

	private int channel;
	private DriveRef[] drives;

	public int getChannel()
	{
		return channel;
	}

	public void setChannel(int channel)
	{
		this.channel = channel;
	}

	public DriveRef[] getDrives()
	{
		return drives;
	}

	public void setDrives(DriveRef[] drives)
	{
		this.drives = drives;
	}

	@Override
	public void xdrEncode(XDROutputStream os)
		throws RPCError
	{
		int lengthStart = os.prepareLength();
		os.putInt(channel);
		// A null array is written as a count of 0, so it decodes as an empty array rather than
		// null.
		int driveCount = drives == null ? 0 : drives.length;
		os.putInt(driveCount);
		for (int idrives = 0; idrives < driveCount; idrives++)
		{
			drives[idrives].xdrEncode(os);
		}
		os.setLength(lengthStart);
	}

	@Override
	public void xdrDecode(XDRInputStream is)
		throws RPCError
	{
		int endPos = is.getInt() + is.getPosition();
		if (is.getPosition() < endPos)
		{
			channel = is.getInt();
		}
		if (is.getPosition() < endPos)
		{
			int driveCount = is.getInt();
			// The count must be nonnegative and must not exceed the bytes left in the frame; for
			// example, with 12 bytes remaining, a count of 13 throws before any array is
			// allocated.
			if (driveCount < 0 || driveCount > endPos - is.getPosition())
			{
				throw new IllegalArgumentException("Invalid drive count: " + driveCount);
			}
			drives = new DriveRef[driveCount];
			for (int idrives = 0; idrives < driveCount; idrives++)
			{
				// A new DriveRef is created for each slot, so decoded elements never share state
				// with earlier ones.
				drives[idrives] = new DriveRef();
				drives[idrives].xdrDecode(is);
			}
		}
		// Skipping to endPos passes over any trailing data in the frame.
		is.skip(endPos - is.getPosition());
	}

}
