package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Flash cache creation descriptor.
 */
public class FlashCacheAnalyticsCreationDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public FlashCacheAnalyticsCreationDescriptor() {
	}

	public FlashCacheAnalyticsCreationDescriptor( FlashCacheAnalyticsCreationDescriptor source) {
		flashCacheType = source.flashCacheType;
		flashCacheLabel = source.flashCacheLabel;
	}

	/**
	 * The type of the flash cache.
	 */
	private FlashCacheType flashCacheType = new FlashCacheType();

	/**
	 * The type of the flash cache.
	 */
	public FlashCacheType getFlashCacheType() {
		return flashCacheType;
	}

	/**
	 * The type of the flash cache.
	 * @param	source flashCacheType
	 */
	public FlashCacheAnalyticsCreationDescriptor setFlashCacheType( FlashCacheType source) {
		this.flashCacheType = source;
		return this;
	}

	/**
	 * The user assigned label for the flash cache.
	 */
	private UserAssignedLabel flashCacheLabel = new UserAssignedLabel();

	/**
	 * The user assigned label for the flash cache.
	 */
	public UserAssignedLabel getFlashCacheLabel() {
		return flashCacheLabel;
	}

	/**
	 * The user assigned label for the flash cache.
	 * @param	source flashCacheLabel
	 */
	public FlashCacheAnalyticsCreationDescriptor setFlashCacheLabel( UserAssignedLabel source) {
		this.flashCacheLabel = source;
		return this;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		final int startPosition = os.prepareLength();
		flashCacheType.xdrEncode(os);
		flashCacheLabel.xdrEncode(os);
		os.setLength(startPosition);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {

		final int endPosition = is.getInt()+is.getPosition();
		if ( is.getPosition() < endPosition )
			flashCacheType.xdrDecode(is);
		if ( is.getPosition() < endPosition )
			flashCacheLabel.xdrDecode(is);
		is.skip(endPosition-is.getPosition());
	}

}
