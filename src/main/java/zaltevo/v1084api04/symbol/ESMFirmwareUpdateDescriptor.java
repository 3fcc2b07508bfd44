/*
 * Pairs a tray reference with a FirmwareUpdateDescriptor in a length-framed XDR struct, with
 * trayRef first. Decoding checks the frame end before each field, so a shorter frame leaves later
 * fields untouched and a longer one has its unread tail skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ESMFirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long		serialVersionUID		= 1L;

	public ESMFirmwareUpdateDescriptor()
	{
	}

	/**
	 * Shallow copy: both objects then share the same TrayRef and FirmwareUpdateDescriptor.
	 */
	public ESMFirmwareUpdateDescriptor(final ESMFirmwareUpdateDescriptor o)
	{
		this.trayRef = o.trayRef;
		this.firmwareUpdateDescriptor = o.firmwareUpdateDescriptor;
	}

	private TrayRef					trayRef					= new TrayRef();

	public TrayRef getTrayRef()
	{
		return trayRef;
	}

	public void setTrayRef(final TrayRef trayRef)
	{
		this.trayRef = trayRef;
	}

	private FirmwareUpdateDescriptor	firmwareUpdateDescriptor	= new FirmwareUpdateDescriptor();

	public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor()
	{
		return firmwareUpdateDescriptor;
	}

	public void setFirmwareUpdateDescriptor(final FirmwareUpdateDescriptor firmwareUpdateDescriptor)
	{
		this.firmwareUpdateDescriptor = firmwareUpdateDescriptor;
	}

	public void xdrEncode(final XDROutputStream _out) throws RPCError
	{
		int _len = _out.prepareLength();

		trayRef.xdrEncode(_out);
		firmwareUpdateDescriptor.xdrEncode(_out);

		_out.setLength(_len);
	}

	public void xdrDecode(final XDRInputStream _in) throws RPCError
	{
		int _max = _in.getInt() + _in.getPosition();

		if (_in.getPosition() < _max) {
			trayRef.xdrDecode(_in);
		}
		if (_in.getPosition() < _max) {
			// If reading trayRef consumed the whole frame, the descriptor keeps its previous
			// contents instead of being read past _max.
			firmwareUpdateDescriptor.xdrDecode(_in);
		}
		_in.skip(_max - _in.getPosition());
	}
}
