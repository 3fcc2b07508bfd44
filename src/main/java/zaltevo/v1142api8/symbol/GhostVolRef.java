/*
 * Adds no fields to LegacyVolRef; its copy constructor passes the original straight to the
 * parent's copy constructor.
 */
package zaltevo.v1142api8.symbol;

public class GhostVolRef extends LegacyVolRef
{
  private static final long serialVersionUID = 1L;

  public GhostVolRef()
  {
  }

  public GhostVolRef(GhostVolRef _oOriginal)
  {
    super(_oOriginal);
  }
}
