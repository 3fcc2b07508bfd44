/*
 * Reuses LegacyVolRef unchanged as GhostVolume's volume reference, adding no state.
 */
package zaltevo.v1153api1.symbol;

public class GhostVolRef extends LegacyVolRef {
  private static final long serialVersionUID = 1L;
  public GhostVolRef() { }

  public GhostVolRef(GhostVolRef original) {
    super(original);
  }
}
