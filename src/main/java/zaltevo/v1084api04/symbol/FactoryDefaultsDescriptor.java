/*
 * Pairs a tray reference with a FirmwareUpdateDescriptor of factory defaults and moves both over
 * XDR in a length-framed record, tray first. Decode reads each field only while the position is
 * still before the record's end, so a shorter body leaves later fields at their prior values, and
 * any trailing bytes are skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FactoryDefaultsDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public FactoryDefaultsDescriptor()
	{
	}
	
	/**
	 * Shares the source's tray and descriptor objects instead of copying them.
	 */
	public FactoryDefaultsDescriptor(FactoryDefaultsDescriptor copy)
	{
		tray = copy.tray;
		factoryDefaultsData = copy.factoryDefaultsData;
	}
	
	private TrayRef tray = new TrayRef();

	public TrayRef getTray()
	{
		return tray;
	}

	public void setTray(TrayRef tray)
	{
		this.tray = tray;
	}
	
	private FirmwareUpdateDescriptor factoryDefaultsData = new FirmwareUpdateDescriptor();

	public FirmwareUpdateDescriptor getFactoryDefaultsData()
	{
		return factoryDefaultsData;
	}

	public void setFactoryDefaultsData(FirmwareUpdateDescriptor factoryDefaultsData)
	{
		this.factoryDefaultsData = factoryDefaultsData;
	}
	
	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int mark = out.prepareLength();
		tray.xdrEncode(out);
		factoryDefaultsData.xdrEncode(out);
		out.setLength(mark);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		int markEnd_1 = in.getInt() + in.getPosition();
		if (in.getPosition() < markEnd_1)
			tray.xdrDecode(in);
		if (in.getPosition() < markEnd_1)
			factoryDefaultsData.xdrDecode(in);
		in.skip(markEnd_1 - in.getPosition());
	}

}
