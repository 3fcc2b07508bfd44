package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>NVMeoFIbChangeableProperties</code> class implements XDRType for NVMEoFIbChangeableProperties.
 * 
 */
public class NVMeoFIbChangeableProperties implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	
	

    /**
     * Default constructor. 
     */   
	public NVMeoFIbChangeableProperties()
	{
	}

	/**
	 * Copy constructor.
	 * 
	 * @param original NVMeoFIbChangeableProperties instance to be copied.
	 */
    public NVMeoFIbChangeableProperties(NVMeoFIbChangeableProperties original)
    {
        this.ipv4Address = original.ipv4Address;
    }   

	private IpV4Address [] ipv4Address;

	/**
	 * Retrieves the {@link NVMeoFIbChangeableProperties#ipv4Address} data member.
	 *
	 * @return Data member {@link NVMeoFIbChangeableProperties#ipv4Address}
	 */

	public IpV4Address [] getIpv4Address()
	{
		return this.ipv4Address;
	}

	/**
	 * Sets the {@link NVMeoFIbChangeableProperties#ipv4Address} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeoFIbChangeableProperties#ipv4Address}
	 * @return Reference to this <code>NVMeoFIbChangeableProperties</code> object
	 */
	public NVMeoFIbChangeableProperties setIpv4Address(IpV4Address [] _x)
	{
		this.ipv4Address = _x;
		return this;
	}
	
	/*
	 *   (non-Javadoc)
	 * @see zaltevo.v1153api1.jrpc.XDRType#xdrEncode(zaltevo.v1153api1.jrpc.XDROutputStream)
	 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError 
	{
		int _base = xdrs.prepareLength();

				/* Encode ipv4Address */

		{
			int _cnt = (ipv4Address == null) ? 0 : (ipv4Address).length;
			xdrs.putInt(_cnt);
			for (int _i = 0; _i < _cnt; _i++)
			{
				ipv4Address[_i].xdrEncode(xdrs);
			}

		}

		xdrs.setLength(_base);
	}

	/*
	 *   (non-Javadoc)
	 * @see zaltevo.v1153api1.jrpc.XDRType#xdrDecode(zaltevo.v1153api1.jrpc.XDRInputStream)
	 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError 
	{

		int _last = xdrs.getInt() + xdrs.getPosition();

				/* Decode ipv4Address */

		{
			if (xdrs.getPosition() < _last)
			{

				int _cnt;
				_cnt = xdrs.getInt();
				if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
				{
					throw new IllegalArgumentException("Invalid element count: " + _cnt);
				}
				List<IpV4Address> _list = new ArrayList<IpV4Address>();
				for (int _i = 0; _i < _cnt; _i++)
				{
					IpV4Address _e = new IpV4Address();
					_e.xdrDecode(xdrs);
					_list.add(_e);
				}
				ipv4Address = _list.toArray(new IpV4Address[_list.size()]);
			}


		}

		xdrs.skip(_last - xdrs.getPosition());
	}


}
