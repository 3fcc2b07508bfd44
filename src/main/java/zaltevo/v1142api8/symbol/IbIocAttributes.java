package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Information about a local IB IOC.
 */
public class IbIocAttributes implements XDRType, SYMbolAPIConstants
{
	/**
	 * Default constructor.
	 */
	public IbIocAttributes()
	{
		super();
	}

	/**
	 * Copy constructor.
	 */
	public IbIocAttributes(IbIocAttributes original)
	{
		super();
		this.hostBoardRef = original.hostBoardRef;
		this.iocProfile = original.iocProfile;
		this.serviceEntries = original.serviceEntries;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Reference for the host controller for this IOC.
	 */
	private ComponentRef hostBoardRef = new ComponentRef();
	/**
	 * IOC profile.
	 */
	private IbIocProfile iocProfile = new IbIocProfile();
	/**
	 * Service entries for this IOC.
	 */
	private IbServiceEntry[] serviceEntries;

	/**
	 * Reference for the host controller for this IOC.
	 */
	public ComponentRef getHostBoardRef()
	{
		return this.hostBoardRef;
	}

	/**
	 * Reference for the host controller for this IOC.
	 */
	public void setHostBoardRef(ComponentRef value)
	{
		this.hostBoardRef = value;
	}

	/**
	 * IOC profile.
	 */
	public IbIocProfile getIocProfile()
	{
		return this.iocProfile;
	}

	/**
	 * IOC profile.
	 */
	public void setIocProfile(IbIocProfile value)
	{
		this.iocProfile = value;
	}

	/**
	 * Service entries for this IOC.
	 */
	public IbServiceEntry[] getServiceEntries()
	{
		return this.serviceEntries;
	}

	/**
	 * Service entries for this IOC.
	 */
	public void setServiceEntries(IbServiceEntry[] value)
	{
		this.serviceEntries = value;
	}

	/**
	 * Encode this structure to an XDR data stream.
	 * @throws RPCError
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		this.hostBoardRef.xdrEncode(xdrs);
		this.iocProfile.xdrEncode(xdrs);
		int _cnt = this.serviceEntries == null ? 0 : this.serviceEntries.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++)
			this.serviceEntries[_i].xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	/**
	 * Decode this structure from an XDR data stream.
	 * @throws RPCError
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) this.hostBoardRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) this.iocProfile.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
		{
			int _cnt = xdrs.getInt();
			this.serviceEntries = new IbServiceEntry[_cnt];
			for (int _i = 0; _i < _cnt; _i++)
			{
				this.serviceEntries[_i] = new IbServiceEntry();
				this.serviceEntries[_i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
