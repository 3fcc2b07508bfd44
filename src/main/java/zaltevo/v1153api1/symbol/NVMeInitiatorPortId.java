package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The <code>NVMeInitiatorPortId</code> class implements XDRType for NVMEInitiatorPortId.
 * 
 */
public class NVMeInitiatorPortId implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	
	

    /**
     * Default constructor. 
     */   
	public NVMeInitiatorPortId()
	{
	}

	/**
	 * Copy constructor.
	 * 
	 * @param original NVMeInitiatorPortId instance to be copied.
	 */
    public NVMeInitiatorPortId(NVMeInitiatorPortId original)
    {
        this.name = original.name;
        this.hostIdentifier = original.hostIdentifier;
        this.portIdentifier = original.portIdentifier;
    }   

	private NVMeName name = new NVMeName();

	/**
	 * Retrieves the {@link NVMeInitiatorPortId#name} data member.
	 *
	 * @return Data member {@link NVMeInitiatorPortId#name}
	 */

	public NVMeName getName()
	{
		return this.name;
	}

	/**
	 * Sets the {@link NVMeInitiatorPortId#name} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeInitiatorPortId#name}
	 * @return Reference to this <code>NVMeInitiatorPortId</code> object
	 */
	public NVMeInitiatorPortId setName(NVMeName _x)
	{
		this.name = _x;
		return this;
	}
	private NVMeHostIdentifier hostIdentifier = new NVMeHostIdentifier();

	/**
	 * Retrieves the {@link NVMeInitiatorPortId#hostIdentifier} data member.
	 *
	 * @return Data member {@link NVMeInitiatorPortId#hostIdentifier}
	 */

	public NVMeHostIdentifier getHostIdentifier()
	{
		return this.hostIdentifier;
	}

	/**
	 * Sets the {@link NVMeInitiatorPortId#hostIdentifier} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeInitiatorPortId#hostIdentifier}
	 * @return Reference to this <code>NVMeInitiatorPortId</code> object
	 */
	public NVMeInitiatorPortId setHostIdentifier(NVMeHostIdentifier _x)
	{
		this.hostIdentifier = _x;
		return this;
	}
	private HostPortLocation portIdentifier = new HostPortLocation();

	/**
	 * Retrieves the {@link NVMeInitiatorPortId#portIdentifier} data member.
	 *
	 * @return Data member {@link NVMeInitiatorPortId#portIdentifier}
	 */

	public HostPortLocation getPortIdentifier()
	{
		return this.portIdentifier;
	}

	/**
	 * Sets the {@link NVMeInitiatorPortId#portIdentifier} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeInitiatorPortId#portIdentifier}
	 * @return Reference to this <code>NVMeInitiatorPortId</code> object
	 */
	public NVMeInitiatorPortId setPortIdentifier(HostPortLocation _x)
	{
		this.portIdentifier = _x;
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

				/* Encode name */

		{
			name.xdrEncode(xdrs);

		}
				/* Encode hostIdentifier */

		{
			hostIdentifier.xdrEncode(xdrs);

		}
				/* Encode portIdentifier */

		{
			portIdentifier.xdrEncode(xdrs);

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

				/* Decode name */

		{
			if (xdrs.getPosition() < _last)
			{
				name.xdrDecode(xdrs);
			}


		}

				/* Decode hostIdentifier */

		{
			if (xdrs.getPosition() < _last)
			{
				hostIdentifier.xdrDecode(xdrs);
			}


		}

				/* Decode portIdentifier */

		{
			if (xdrs.getPosition() < _last)
			{
				portIdentifier.xdrDecode(xdrs);
			}


		}

		xdrs.skip(_last - xdrs.getPosition());
	}


}
