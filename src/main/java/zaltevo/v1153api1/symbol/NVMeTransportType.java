package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The <code>NVMeTransportType</code> class implements XDRType for NVMETransportType.
 * 
 */
public class NVMeTransportType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/*
	 * Constants
	 */

	public static final int NVME_TRANSPORT_UNDEFINED = 0;
	public static final int NVME_TRANSPORT_IB_RDMA = 1;
	


    /**
     * Default constructor. 
     */   
	public NVMeTransportType()
	{
	}

	/**
	 * Copy constructor.
	 * 
	 * @param original NVMeTransportType instance to be copied.
	 */
    public NVMeTransportType(NVMeTransportType original)
    {
        this.value = original.value;
    }   

	private int value;

	
	/**
	 * NVMeTransportType constructor.
	 * 
	 * @param initialValue One of the possible enumerated values of NVMeTransportType
	 */
	public NVMeTransportType(int initialValue)
	{
		this.value = initialValue;
	}

	/**
	 * Retrieves the {@link NVMeTransportType#value} data member.
	 *
	 * @return Data member {@link NVMeTransportType#value}
	 */

	public int getValue()
	{
		return this.value;
	}

	/**
	 * Sets the {@link NVMeTransportType#value} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeTransportType#value}
	 * @return Reference to this <code>NVMeTransportType</code> object
	 */
	public NVMeTransportType setValue(int _x)
	{
		this.value = _x;
		return this;
	}
	
	/*
	 *   (non-Javadoc)
	 * @see zaltevo.v1153api1.jrpc.XDRType#xdrEncode(zaltevo.v1153api1.jrpc.XDROutputStream)
	 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError 
	{

				/* Encode value */

		{
			xdrs.putInt(value);
		}

	}

	/*
	 *   (non-Javadoc)
	 * @see zaltevo.v1153api1.jrpc.XDRType#xdrDecode(zaltevo.v1153api1.jrpc.XDRInputStream)
	 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError 
	{

				/* Decode value */

		{
			value = xdrs.getInt();
		}

	}


}
