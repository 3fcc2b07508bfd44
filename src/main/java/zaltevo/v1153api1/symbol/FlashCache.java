package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCache implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public FlashCache() {
	}

	public FlashCache( FlashCache source) {
		wwn = source.wwn;
		flashCacheRef = source.flashCacheRef;
		flashCacheBase = source.flashCacheBase;
		fcDriveInfo = source.fcDriveInfo;
	}

	/**
	 * The unique WWN of the virtual disk.
	 */
	private byte[] wwn;

	/**
	 * The unique WWN of the virtual disk.
	 */
	public byte[] getWwn() {
		return wwn;
	}

	/**
	 * The unique WWN of the virtual disk.
	 * @param	source wwn
	 */
	public FlashCache setWwn(final byte[] source) {
		this.wwn = source;
		return this;
	}

	/**
	 * The unique reference number for this flash cache.
	 */
	private FlashCacheRef flashCacheRef = new FlashCacheRef();

	/**
	 * The unique reference number for this flash cache.
	 */
	public FlashCacheRef getFlashCacheRef() {
		return flashCacheRef;
	}

	/**
	 * The unique reference number for this flash cache.
	 * @param	source flashCacheRef
	 */
	public FlashCache setFlashCacheRef( FlashCacheRef source) {
		this.flashCacheRef = source;
		return this;
	}

	/**
	 * The physical base components of the flash cache.
	 */
	private FlashCacheBase flashCacheBase = new FlashCacheBase();

	/**
	 * The physical base components of the flash cache.
	 */
	public FlashCacheBase getFlashCacheBase() {
		return flashCacheBase;
	}

	/**
	 * The physical base components of the flash cache.
	 * @param	source flashCacheBase
	 */
	public FlashCache setFlashCacheBase( FlashCacheBase source) {
		this.flashCacheBase = source;
		return this;
	}

	/**
	 * The physical drive information of the flash cache.
	 */
	private FlashCacheDriveInfo fcDriveInfo = new FlashCacheDriveInfo();

	/**
	 * The physical drive information of the flash cache.
	 */
	public FlashCacheDriveInfo getFcDriveInfo() {
		return fcDriveInfo;
	}

	/**
	 * The physical drive information of the flash cache.
	 * @param	source fcDriveInfo
	 */
	public FlashCache setFcDriveInfo( FlashCacheDriveInfo source) {
		this.fcDriveInfo = source;
		return this;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		final int startPosition = os.prepareLength();
		os.putVariableOpaque(wwn);
		flashCacheRef.xdrEncode(os);
		flashCacheBase.xdrEncode(os);
		fcDriveInfo.xdrEncode(os);
		os.setLength(startPosition);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {

		final int endPosition = is.getInt()+is.getPosition();
		if ( is.getPosition() < endPosition )
			wwn = is.getVariableOpaque();
		if ( is.getPosition() < endPosition )
			flashCacheRef.xdrDecode(is);
		if ( is.getPosition() < endPosition )
			flashCacheBase.xdrDecode(is);
		if ( is.getPosition() < endPosition )
			fcDriveInfo.xdrDecode(is);
		is.skip(endPosition-is.getPosition());
	}

}
