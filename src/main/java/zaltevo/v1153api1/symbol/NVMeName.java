package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The <code>NVMeName</code> class implements XDRType for NVMEName.
 * 
 */
public class NVMeName implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	
	

    /**
     * Default constructor. 
     */   
	public NVMeName()
	{
	}

	/**
	 * Copy constructor.
	 * 
	 * @param original NVMeName instance to be copied.
	 */
    public NVMeName(NVMeName original)
    {
        this.value = original.value;
    }   

	private byte [] value;

	/**
	 * Retrieves the {@link NVMeName#value} data member.
	 *
	 * @return Data member {@link NVMeName#value}
	 */

	public byte [] getValue()
	{
		return this.value;
	}

	/**
	 * Sets the {@link NVMeName#value} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeName#value}
	 * @return Reference to this <code>NVMeName</code> object
	 */
	public NVMeName setValue(byte [] _x)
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
			xdrs.putVariableOpaque(value, 223);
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
			value = xdrs.getVariableOpaque(223);
		}

	}


}
