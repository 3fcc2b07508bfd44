package zaltevo.v1153api1.symbol;

/**
 * <pre>
 * typedef	SYMbolRef FlashCacheMapRef;
 * </pre>
 *
 * Typedef for symbol.x's FlashCacheMapRef.
 */
public class FlashCacheMapRef extends SYMbolRef
{
	private static final long serialVersionUID = 1L;

    public FlashCacheMapRef()
    {
    }

	public FlashCacheMapRef(FlashCacheMapRef original)
	{
		super(original);
	}
}
