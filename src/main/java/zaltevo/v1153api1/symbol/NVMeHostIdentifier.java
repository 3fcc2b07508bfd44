package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The <code>NVMeHostIdentifier</code> class implements XDRType for NVMEHostIdentifier.
 * 
 */
public class NVMeHostIdentifier implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	
	

    /**
     * Default constructor. 
     */   
	public NVMeHostIdentifier()
	{
	}

	/**
	 * Copy constructor.
	 * 
	 * @param original NVMeHostIdentifier instance to be copied.
	 */
    public NVMeHostIdentifier(NVMeHostIdentifier original)
    {
        this.value = original.value;
    }   

	private byte [] value;

	/**
	 * Retrieves the {@link NVMeHostIdentifier#value} data member.
	 *
	 * @return Data member {@link NVMeHostIdentifier#value}
	 */

	public byte [] getValue()
	{
		return this.value;
	}

	/**
	 * Sets the {@link NVMeHostIdentifier#value} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeHostIdentifier#value}
	 * @return Reference to this <code>NVMeHostIdentifier</code> object
	 */
	public NVMeHostIdentifier setValue(byte [] _x)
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
			xdrs.putFixedOpaque(value, 16);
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
			
				value = xdrs.getFixedOpaque(16);
		}

	}


}
