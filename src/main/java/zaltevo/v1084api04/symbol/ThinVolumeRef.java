package zaltevo.v1084api04.symbol;

/** A thin volume opaque handle. */
public class ThinVolumeRef extends HighLevelVolRef {
  private static final long serialVersionUID = 1L;

  public ThinVolumeRef() {}

  public ThinVolumeRef(ThinVolumeRef that) {
    super(that);
  }
}
