package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The <code>NVMeInterfacePropertiesUpdateDescriptor</code> class implements XDRType for NVMEInterfacePropertiesUpdateDescriptor.
 * 
 */
public class NVMeInterfacePropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	
	

    /**
     * Default constructor. 
     */   
	public NVMeInterfacePropertiesUpdateDescriptor()
	{
	}

	/**
	 * Copy constructor.
	 * 
	 * @param original NVMeInterfacePropertiesUpdateDescriptor instance to be copied.
	 */
    public NVMeInterfacePropertiesUpdateDescriptor(NVMeInterfacePropertiesUpdateDescriptor original)
    {
        this.nvmeInterface = original.nvmeInterface;
        this.settings = original.settings;
    }   

	private InterfaceRef nvmeInterface = new InterfaceRef();

	/**
	 * Retrieves the {@link NVMeInterfacePropertiesUpdateDescriptor#nvmeInterface} data member.
	 *
	 * @return Data member {@link NVMeInterfacePropertiesUpdateDescriptor#nvmeInterface}
	 */

	public InterfaceRef getNvmeInterface()
	{
		return this.nvmeInterface;
	}

	/**
	 * Sets the {@link NVMeInterfacePropertiesUpdateDescriptor#nvmeInterface} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeInterfacePropertiesUpdateDescriptor#nvmeInterface}
	 * @return Reference to this <code>NVMeInterfacePropertiesUpdateDescriptor</code> object
	 */
	public NVMeInterfacePropertiesUpdateDescriptor setNvmeInterface(InterfaceRef _x)
	{
		this.nvmeInterface = _x;
		return this;
	}
	private NVMeInterfaceChangeableProperties settings = new NVMeInterfaceChangeableProperties();

	/**
	 * Retrieves the {@link NVMeInterfacePropertiesUpdateDescriptor#settings} data member.
	 *
	 * @return Data member {@link NVMeInterfacePropertiesUpdateDescriptor#settings}
	 */

	public NVMeInterfaceChangeableProperties getSettings()
	{
		return this.settings;
	}

	/**
	 * Sets the {@link NVMeInterfacePropertiesUpdateDescriptor#settings} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeInterfacePropertiesUpdateDescriptor#settings}
	 * @return Reference to this <code>NVMeInterfacePropertiesUpdateDescriptor</code> object
	 */
	public NVMeInterfacePropertiesUpdateDescriptor setSettings(NVMeInterfaceChangeableProperties _x)
	{
		this.settings = _x;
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

				/* Encode nvmeInterface */

		{
			nvmeInterface.xdrEncode(xdrs);

		}
				/* Encode settings */

		{
			settings.xdrEncode(xdrs);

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

				/* Decode nvmeInterface */

		{
			if (xdrs.getPosition() < _last)
			{
				nvmeInterface.xdrDecode(xdrs);
			}


		}

				/* Decode settings */

		{
			if (xdrs.getPosition() < _last)
			{
				settings.xdrDecode(xdrs);
			}


		}

		xdrs.skip(_last - xdrs.getPosition());
	}


}
