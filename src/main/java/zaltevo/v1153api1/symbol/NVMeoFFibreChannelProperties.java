package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The <code>NVMeoFFibreChannelProperties</code> class implements XDRType for NVMEoFFibreChannelProperties.
 * 
 */
public class NVMeoFFibreChannelProperties implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	
	

    /**
     * Default constructor. 
     */   
	public NVMeoFFibreChannelProperties()
	{
	}

	/**
	 * Copy constructor.
	 * 
	 * @param original NVMeoFFibreChannelProperties instance to be copied.
	 */
    public NVMeoFFibreChannelProperties(NVMeoFFibreChannelProperties original)
    {
        this.firstBurstDataSupported = original.firstBurstDataSupported;
        this.firstBurstDataLength = original.firstBurstDataLength;
    }   

	private boolean firstBurstDataSupported;

	/**
	 * Retrieves the {@link NVMeoFFibreChannelProperties#firstBurstDataSupported} data member.
	 *
	 * @return Data member {@link NVMeoFFibreChannelProperties#firstBurstDataSupported}
	 */

	public boolean getFirstBurstDataSupported()
	{
		return this.firstBurstDataSupported;
	}

	/**
	 * Sets the {@link NVMeoFFibreChannelProperties#firstBurstDataSupported} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeoFFibreChannelProperties#firstBurstDataSupported}
	 * @return Reference to this <code>NVMeoFFibreChannelProperties</code> object
	 */
	public NVMeoFFibreChannelProperties setFirstBurstDataSupported(boolean _x)
	{
		this.firstBurstDataSupported = _x;
		return this;
	}

	private int firstBurstDataLength;

	/**
	 * Retrieves the {@link NVMeoFFibreChannelProperties#firstBurstDataLength} data member.
	 *
	 * @return Data member {@link NVMeoFFibreChannelProperties#firstBurstDataLength}
	 */

	public int getFirstBurstDataLength()
	{
		return this.firstBurstDataLength;
	}

	/**
	 * Sets the {@link NVMeoFFibreChannelProperties#firstBurstDataLength} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeoFFibreChannelProperties#firstBurstDataLength}
	 * @return Reference to this <code>NVMeoFFibreChannelProperties</code> object
	 */
	public NVMeoFFibreChannelProperties setFirstBurstDataLength(int _x)
	{
		this.firstBurstDataLength = _x;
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

				/* Encode firstBurstDataSupported */

		{
			xdrs.putBoolean(firstBurstDataSupported);
		}
				/* Encode firstBurstDataLength */

		{
			xdrs.putInt(firstBurstDataLength);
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

				/* Decode firstBurstDataSupported */

		{
			if (xdrs.getPosition() < _last)
			{
				firstBurstDataSupported = xdrs.getBoolean();
			}


		}

				/* Decode firstBurstDataLength */

		{
			if (xdrs.getPosition() < _last)
			{
				firstBurstDataLength = xdrs.getInt();
			}


		}

		xdrs.skip(_last - xdrs.getPosition());
	}


}
