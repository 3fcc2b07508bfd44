/*
 * Adds no fields; state and XDR encoding come wholly from HighLevelVolRef.
 */
package zaltevo.v1084api04.symbol;

public class MirrorProxyRef extends HighLevelVolRef {
  private static final long serialVersionUID = 1L;

  public MirrorProxyRef() {
  }

  public MirrorProxyRef(MirrorProxyRef other) {
    super(other);
  }
}
