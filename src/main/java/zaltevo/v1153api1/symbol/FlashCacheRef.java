package zaltevo.v1153api1.symbol;

/**
 * <pre>
 * typedef	HighLevelVolRef FlashCacheRef;
 * </pre>
 *
 * Typedef for symbol.x's FlashCacheRef.
 */
public class FlashCacheRef extends HighLevelVolRef
{
	private static final long serialVersionUID = 1L;

    public FlashCacheRef()
    {
    }

	public FlashCacheRef(FlashCacheRef original)
	{
		super(original);
	}
}
