/*
 * Acts as a tagged union that holds a command and, depending on its value, either a channel list
 * or an RLSDevices. Only the part that matches the command is written after it in the
 * length-framed body, and decoding reads the command first to learn which part follows. Fields for
 * the other command values are kept but never touched on the wire.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * <br><br><b>IDL:</b> <pre>struct RLSCommandDescriptor
 * {
 *     RLSCommand command;
 *     IntegerArray channels;
 *     RLSDevices devices;
 * };</pre>
 */
public class RLSCommandDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public RLSCommandDescriptor()
	{
		super();
	}
	
	/**
	 * 
	 * @param value value
	 */
	public RLSCommandDescriptor(RLSCommandDescriptor value)
	{
		super();
		// All three references are shared with the source, including the channels array.
		this.command = value.command;
		this.channels = value.channels;
		this.devices = value.devices;
	}

	private RLSCommand command = new RLSCommand();

	public RLSCommand getCommand()
	{
		return this.command;
	}

    public void setCommand(final RLSCommand command)
    {
    	this.command = command;
    }

	/**
	 * A null array is encoded as zero channels when the command is RLS_GET_CHANNELS.
	 */
	private int[] channels;

	public int[] getChannels()
	{
		return this.channels;
	}

    public void setChannels(final int[] channels)
    {
    	this.channels = channels;
    }

	private RLSDevices devices = new RLSDevices();

	public RLSDevices getDevices()
	{
		return this.devices;
	}

    public void setDevices(final RLSDevices devices)
    {
    	this.devices = devices;
    }

	/**
	 * {@inheritDoc}
	 */
	public void xdrEncode(final XDROutputStream xdrOut) throws RPCError
	{
		int xdrEnd = xdrOut.prepareLength();
		command.xdrEncode(xdrOut);
		// Picks the part to write from the command. For example, command 2 with channels {5, 7}
		// writes the command, then 2, 5 and 7.
		switch (command.getValue())
		{
		case RLSCommand.RLS_GET_CHANNELS:
			{
				int channelsSize = channels == null ? 0 : channels.length;
				xdrOut.putInt(channelsSize);
				for (int i = 0; i < channelsSize; i++)
				{
					xdrOut.putInt(channels[i]);
				}
				break;
			}
		case RLSCommand.RLS_GET_DEVICES:
			{
				devices.xdrEncode(xdrOut);
				break;
			}
        // RLS_GET_ALL and any unknown value write the command alone.
        default:
            break;
		}
		xdrOut.setLength(xdrEnd);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void xdrDecode(final XDRInputStream xdrIn) throws RPCError
	{
		int xdrStart = xdrIn.getInt() + xdrIn.getPosition();
		// The command is read with no bounds check, because every encoded descriptor begins with
		// it.
		command.xdrDecode(xdrIn);
		switch (command.getValue())
		{
		case RLSCommand.RLS_GET_CHANNELS:
			{
				int channelsSize = xdrIn.getInt();
				// Each channel takes exactly four bytes, so with 12 bytes left a count of 4
				// throws.
				if (channelsSize < 0 || channelsSize > (xdrStart - xdrIn.getPosition()) / 4)
				{
					throw new IllegalStateException("Invalid channels size: " + channelsSize);
				}
				channels = new int[channelsSize];
				for (int i = 0; i < channelsSize; i++)
				{
					channels[i] = xdrIn.getInt();
				}
				break;
			}
		case RLSCommand.RLS_GET_DEVICES:
			{
				devices.xdrDecode(xdrIn);
				break;
			}
        // For other commands, channels and devices keep whatever values they held before.
        default:
            break;
		}
		// Skips any bytes of the body that were not read, so the stream ends right after this
		// descriptor.
		xdrIn.skip(xdrStart - xdrIn.getPosition());
	}
}
