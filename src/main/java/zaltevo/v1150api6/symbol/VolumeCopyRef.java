/*
 * A volume copy reference that adds no state of its own to HighLevelVolRef.
 */
package zaltevo.v1150api6.symbol;

public class VolumeCopyRef extends HighLevelVolRef {

  private static final long serialVersionUID = 1L;

  public VolumeCopyRef() {

  }

  public VolumeCopyRef(VolumeCopyRef vcr) {
    super(vcr);
  }

}
