/*
 * A SYMbolRef subtype with no added state; copying defers to SYMbolRef's copy constructor.
 */
package zaltevo.v1084api04.symbol;

public class FlashCacheMapRef
  extends SYMbolRef
{
  private static final long  serialVersionUID = 1L;

  public FlashCacheMapRef()
  {
  }

  public FlashCacheMapRef(FlashCacheMapRef original)
  {
    super(original);
  }
}
