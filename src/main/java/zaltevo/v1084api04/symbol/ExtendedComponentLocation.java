/*
 * Holds a component location as a discriminated union: extLocType selects which one of six payload
 * fields is meaningful, and only that field goes on the wire. xdrEncode writes the type and then
 * the selected payload between prepareLength and setLength. xdrDecode reads the leading int as the
 * body length, decodes the type, then the matching payload. Fields not chosen by the type are
 * neither written nor cleared on decode, so they keep earlier values.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ExtendedComponentLocation implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public ExtendedComponentLocation()
	{
	}
	
	/**
	 * Copies references, so the nested location, slot and label objects are shared with the source
	 * rather than duplicated.
	 */
	public ExtendedComponentLocation(ExtendedComponentLocation copy)
	{
		extLocType = copy.extLocType;
		compChannelLoc = copy.compChannelLoc;
		compMinihubLoc = copy.compMinihubLoc;
		compTray = copy.compTray;
		compTraySlot = copy.compTraySlot;
		compLabel = copy.compLabel;
		pitSequence = copy.pitSequence;
	}
	
	private ExtendedComponentLocationType extLocType = new ExtendedComponentLocationType();

	public ExtendedComponentLocationType getExtLocType()
	{
		return extLocType;
	}

	public void setExtLocType(ExtendedComponentLocationType extLocType)
	{
		this.extLocType = extLocType;
	}
	
	private ChannelLocation compChannelLoc = new ChannelLocation();

	public ChannelLocation getCompChannelLoc()
	{
		return compChannelLoc;
	}

	public void setCompChannelLoc(ChannelLocation compChannelLoc)
	{
		this.compChannelLoc = compChannelLoc;
	}

	private MinihubLocation compMinihubLoc = new MinihubLocation();
	private int compTray;

	public MinihubLocation getCompMinihubLoc()
	{
		return compMinihubLoc;
	}

	public void setCompMinihubLoc(MinihubLocation compMinihubLoc)
	{
		this.compMinihubLoc = compMinihubLoc;
	}

	public int getCompTray()
	{
		return compTray;
	}

	public void setCompTray(int compTray)
	{
		this.compTray = compTray;
	}

	private TraySlot compTraySlot = new TraySlot();

	public TraySlot getCompTraySlot()
	{
		return compTraySlot;
	}

	public void setCompTraySlot(TraySlot compTraySlot)
	{
		this.compTraySlot = compTraySlot;
	}

	private UserAssignedLabel compLabel = new UserAssignedLabel();
	private long pitSequence;

	public UserAssignedLabel getCompLabel()
	{
		return compLabel;
	}

	public void setCompLabel(UserAssignedLabel compLabel)
	{
		this.compLabel = compLabel;
	}

	public long getPitSequence()
	{
		return pitSequence;
	}

	public void setPitSequence(long pitSequence)
	{
		this.pitSequence = pitSequence;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int mark = out.prepareLength();
		extLocType.xdrEncode(out);
		// A type with no case here, such as EXT_COMP_LOCTYPE_UNKNOWN, writes no payload, so the
		// body holds only the type int.
		switch (extLocType.getValue())
		{
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_TRAY:
			out.putInt(compTray);
			break;
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_TRAYSLOT:
			compTraySlot.xdrEncode(out);
			break;
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_MINIHUB:
			compMinihubLoc.xdrEncode(out);
			break;
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_CHANNEL:
			compChannelLoc.xdrEncode(out);
			break;
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_VOLUME:
			compLabel.xdrEncode(out);
			break;
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_PIT:
			out.putLong(pitSequence);
			break;
		default:
			break;
		}
		out.setLength(mark);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// End of this record is the length int plus the position after reading it. Example: length
		// 8 read leaving position 4 gives end 12; the type brings position to 8, a TRAY int brings
		// it to 12, and skip(0) follows.
		int markEnd_1 = in.getInt() + in.getPosition();
		extLocType.xdrDecode(in);
		switch (extLocType.getValue())
		{
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_TRAY:
			compTray = in.getInt();
			break;
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_TRAYSLOT:
			compTraySlot.xdrDecode(in);
			break;
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_MINIHUB:
			compMinihubLoc.xdrDecode(in);
			break;
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_CHANNEL:
			compChannelLoc.xdrDecode(in);
			break;
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_VOLUME:
			compLabel.xdrDecode(in);
			break;
		case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_PIT:
			pitSequence = in.getLong();
			break;
		default:
			break;
		}
		// Moves past any bytes the selected case left unread, such as a payload for an unknown
		// type, so the next record starts at the right place.
		in.skip(markEnd_1 - in.getPosition());
	}

}
