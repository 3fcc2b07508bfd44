package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Describes the basics of the flash cache to create.
 */
public class FlashCacheAnalyticsCreationDescriptor
	implements XDRType, SYMbolAPIConstants {
	/*
	 * Generated version identifier.
	 */
	private static final long serialVersionUID = 1L;

	private FlashCacheType flashCacheType = new FlashCacheType();

	/**
	 * @return Specified flash cache type.
	 */
	public FlashCacheType getFlashCacheType()
		{
		return flashCacheType;
		}

	/**
	 * @param _x - Specified flash cache type.
	 */	
	public void setFlashCacheType(FlashCacheType _x)
		{
		flashCacheType = _x;
		}

	private UserAssignedLabel flashCacheLabel = new UserAssignedLabel();

	/**
	 * @return Name of requested flash cache (and its volumes).
	 */
	public UserAssignedLabel getFlashCacheLabel()
		{
		return flashCacheLabel;
		}

	/**
	 * @param _x - Name of requested flash cache (and its volumes).
	 */	
	public void setFlashCacheLabel(UserAssignedLabel _x)
		{
		flashCacheLabel = _x;
		}

	public FlashCacheAnalyticsCreationDescriptor()  {
		}

	public FlashCacheAnalyticsCreationDescriptor(FlashCacheAnalyticsCreationDescriptor original)  {
		flashCacheType = original.flashCacheType;
		flashCacheLabel = original.flashCacheLabel;
		}
	
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
		{
		int _base = xdrs.prepareLength();
		flashCacheType.xdrEncode(xdrs);
		flashCacheLabel.xdrEncode(xdrs);
		xdrs.setLength(_base);
		}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
		{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)	 {
			flashCacheType.xdrDecode(xdrs);
			}

		if (xdrs.getPosition() < _last)	 {
			flashCacheLabel.xdrDecode(xdrs);
			}
		xdrs.skip(_last - xdrs.getPosition());
		}
}
