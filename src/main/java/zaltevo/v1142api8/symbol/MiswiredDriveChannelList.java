package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * MiswiredDriveChannelList structure
 */
public class MiswiredDriveChannelList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	private int[] driveChannels;
	public int[] getDriveChannels() { return driveChannels; }
	public void setDriveChannels(int[] newValue) { driveChannels = newValue; }

	// BEGINNING OF RPC METHODS

	public MiswiredDriveChannelList()
	{
		// Nothing
	}

	public MiswiredDriveChannelList(MiswiredDriveChannelList original)
	{
		driveChannels = original.driveChannels;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int base = xdrs.prepareLength();	// mark current offset for length

		int length;
		length = (driveChannels == null) ? 0 : driveChannels.length;
		xdrs.putInt(length);
		for (int i = 0; i < length; i++)
			xdrs.putInt(driveChannels[i]);

		xdrs.setLength(base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// read length and mark end of variable-length structure
		int last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < last)
		{
			int length = checkLength(xdrs.getInt(), last - xdrs.getPosition());
			driveChannels = new int[length];
			for (int i = 0; i < length; i++)
					driveChannels[i] = xdrs.getInt();
		}

		// move current position in xdr stream to end of variable-length data
		xdrs.skip(last - xdrs.getPosition());
	}

	// each XDR-encoded element occupies at least 4 bytes of the remaining structure data
	private static int checkLength(int length, int remaining)
	{
		if (length < 0 || length > remaining / 4)
			throw new IllegalArgumentException("array length " + length + " exceeds structure data");
		return length;
	}
}
