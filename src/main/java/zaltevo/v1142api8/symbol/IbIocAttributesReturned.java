package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Information about a local IB IOC returned when queried.
 */
public class IbIocAttributesReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	/**
	 * Default constructor.
	 */
	public IbIocAttributesReturned()
	{
		super();
	}

	/**
	 * Copy constructor.
	 */
	public IbIocAttributesReturned(IbIocAttributesReturned original)
	{
		super();
		this.returnCode = original.returnCode;
		this.iocAttributes = original.iocAttributes;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Return code.
	 */
	private ReturnCode returnCode = new ReturnCode();
	/**
	 * IOC attributes.
	 */
	private IbIocAttributes[] iocAttributes;

	/**
	 * Return code.
	 */
	public ReturnCode getReturnCode()
	{
		return this.returnCode;
	}

	/**
	 * Return code.
	 */
	public void setReturnCode(ReturnCode value)
	{
		this.returnCode = value;
	}

	/**
	 * IOC attributes.
	 */
	public IbIocAttributes[] getIocAttributes()
	{
		return this.iocAttributes;
	}

	/**
	 * IOC attributes.
	 */
	public void setIocAttributes(IbIocAttributes[] value)
	{
		this.iocAttributes = value;
	}

	/**
	 * Encode this structure to an XDR data stream.
	 * @throws RPCError
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		this.returnCode.xdrEncode(xdrs);
		switch (this.returnCode.getValue())
		{
			case 1:
			{
				int _cnt = this.iocAttributes == null ? 0 : this.iocAttributes.length;
				xdrs.putInt(_cnt);
				for (int _i = 0; _i < _cnt; _i++)
					this.iocAttributes[_i].xdrEncode(xdrs);
				break;
			}
			default:
				break;
		}
		xdrs.setLength(_base);
	}

	/**
	 * Decode this structure from an XDR data stream.
	 * @throws RPCError
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		this.returnCode.xdrDecode(xdrs);
		switch (this.returnCode.getValue())
		{
			case 1:
			{
				int _cnt = xdrs.getInt();
				this.iocAttributes = new IbIocAttributes[_cnt];
				for (int _i = 0; _i < _cnt; _i++)
				{
					this.iocAttributes[_i] = new IbIocAttributes();
					this.iocAttributes[_i].xdrDecode(xdrs);
				}
				break;
			}
			default:
				break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
