/*
 * HighLevelVolRef subclass for flash cache references, whose copy constructor delegates to its
 * parent.
 */
package zaltevo.v1142api8.symbol;

public class FlashCacheRef extends HighLevelVolRef {
	private static final long serialVersionUID = 1L;

	public FlashCacheRef() {
	}

	public FlashCacheRef(FlashCacheRef original) {
		super(original);
	}

}
