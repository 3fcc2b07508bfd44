/*
 * A HighLevelVolRef subtype with no added state; copying defers to HighLevelVolRef's copy
 * constructor.
 */
package zaltevo.v1084api04.symbol;

public class FlashCacheRef
  extends HighLevelVolRef
{
  private static final long  serialVersionUID = 1L;

  public FlashCacheRef()
  {
  }

  public FlashCacheRef(FlashCacheRef original)
  {
    super(original);
  }
}
