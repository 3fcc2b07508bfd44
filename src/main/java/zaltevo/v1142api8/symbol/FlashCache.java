/*
 * Holds one flash cache record, made of a volume WWN plus reference, base and drive-info parts,
 * and converts it to and from a length-prefixed XDR record. Encoding writes the four parts in a
 * fixed order and records their total length. Decoding reads them back in that same order, so the
 * two methods must change together.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * All flash cache attributes.
 */
public class FlashCache
	implements XDRType, SYMbolAPIConstants {
	/*
	 * Generated version identifier.
	 */
	private static final long serialVersionUID = 1L;

	private byte[] wwn;

	/**
	 * @return Flash cache volume WWN.
	 */
	public byte[] getWwn()
		{
		return wwn;
		}

	/**
	 * @param _x - Flash cache volume WWN.
	 */	
	public void setWwn(byte[] _x)
		{
		wwn = _x;
		}

	/**
	 * The nested parts start as real objects because xdrDecode decodes into the existing
	 * instances.
	 */
	private FlashCacheRef flashCacheRef = new FlashCacheRef();

	public FlashCacheRef getFlashCacheRef()
		{
		return flashCacheRef;
		}

	public void setFlashCacheRef(FlashCacheRef _x)
		{
		flashCacheRef = _x;
		}

	private FlashCacheBase flashCacheBase = new FlashCacheBase();

	public FlashCacheBase getFlashCacheBase()
		{
		return flashCacheBase;
		}

	public void setFlashCacheBase(FlashCacheBase _x)
		{
		flashCacheBase = _x;
		}

	private FlashCacheDriveInfo fcDriveInfo = new FlashCacheDriveInfo();

	public FlashCacheDriveInfo getFcDriveInfo()
		{
		return fcDriveInfo;
		}

	public void setFcDriveInfo(FlashCacheDriveInfo _x)
		{
		fcDriveInfo = _x;
		}

	public FlashCache()  {
		}

	/**
	 * This is a shallow copy: both records share the same WWN array and nested objects.
	 */
	public FlashCache(FlashCache original)  {
		wwn = original.wwn;
		flashCacheRef = original.flashCacheRef;
		flashCacheBase = original.flashCacheBase;
		fcDriveInfo = original.fcDriveInfo;
		}
	
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
		{
		// Reserves a length slot that setLength fills once all fields are written.
		int _base = xdrs.prepareLength();
		xdrs.putVariableOpaque(wwn);
		flashCacheRef.xdrEncode(xdrs);
		flashCacheBase.xdrEncode(xdrs);
		fcDriveInfo.xdrEncode(xdrs);
		xdrs.setLength(_base);
		}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
		{
		// The end of the record, for example length 40 read at position 100 gives 140.
		int _last = xdrs.getInt() + xdrs.getPosition();
		// A shorter record stops early and leaves the later fields unchanged.
		if (xdrs.getPosition() < _last)	 {
			wwn = xdrs.getVariableOpaque();
			}

		if (xdrs.getPosition() < _last)	 {
			flashCacheRef.xdrDecode(xdrs);
			}

		if (xdrs.getPosition() < _last)	 {
			flashCacheBase.xdrDecode(xdrs);
			}

		if (xdrs.getPosition() < _last)	 {
			fcDriveInfo.xdrDecode(xdrs);
			}
		// Skips unread trailing bytes, for example 10 when the position is 130 and the end is 140.
		xdrs.skip(_last - xdrs.getPosition());
		}
}
