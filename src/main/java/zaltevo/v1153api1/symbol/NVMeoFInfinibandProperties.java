package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The <code>NVMeoFInfinibandProperties</code> class implements XDRType for NVMEoFInfinibandProperties.
 * 
 */
public class NVMeoFInfinibandProperties implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	
	

    /**
     * Default constructor. 
     */   
	public NVMeoFInfinibandProperties()
	{
	}

	/**
	 * Copy constructor.
	 * 
	 * @param original NVMeoFInfinibandProperties instance to be copied.
	 */
    public NVMeoFInfinibandProperties(NVMeoFInfinibandProperties original)
    {
        this.ipAddressData = original.ipAddressData;
        this.listeningPort = original.listeningPort;
    }   

	private IpVxAddressData ipAddressData = new IpVxAddressData();

	/**
	 * Retrieves the {@link NVMeoFInfinibandProperties#ipAddressData} data member.
	 *
	 * @return Data member {@link NVMeoFInfinibandProperties#ipAddressData}
	 */

	public IpVxAddressData getIpAddressData()
	{
		return this.ipAddressData;
	}

	/**
	 * Sets the {@link NVMeoFInfinibandProperties#ipAddressData} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeoFInfinibandProperties#ipAddressData}
	 * @return Reference to this <code>NVMeoFInfinibandProperties</code> object
	 */
	public NVMeoFInfinibandProperties setIpAddressData(IpVxAddressData _x)
	{
		this.ipAddressData = _x;
		return this;
	}

	private int listeningPort;

	/**
	 * Retrieves the {@link NVMeoFInfinibandProperties#listeningPort} data member.
	 *
	 * @return Data member {@link NVMeoFInfinibandProperties#listeningPort}
	 */

	public int getListeningPort()
	{
		return this.listeningPort;
	}

	/**
	 * Sets the {@link NVMeoFInfinibandProperties#listeningPort} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeoFInfinibandProperties#listeningPort}
	 * @return Reference to this <code>NVMeoFInfinibandProperties</code> object
	 */
	public NVMeoFInfinibandProperties setListeningPort(int _x)
	{
		this.listeningPort = _x;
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

				/* Encode ipAddressData */

		{
			ipAddressData.xdrEncode(xdrs);

		}
				/* Encode listeningPort */

		{
			xdrs.putInt(listeningPort);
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

				/* Decode ipAddressData */

		{
			if (xdrs.getPosition() < _last)
			{
				ipAddressData.xdrDecode(xdrs);
			}


		}

				/* Decode listeningPort */

		{
			if (xdrs.getPosition() < _last)
			{
				listeningPort = xdrs.getInt();
			}


		}

		xdrs.skip(_last - xdrs.getPosition());
	}


}
