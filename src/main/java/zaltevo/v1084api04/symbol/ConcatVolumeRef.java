/*
 * Concat volume reference that adds no fields or methods beyond HighLevelVolRef.
 */
package zaltevo.v1084api04.symbol;

public class ConcatVolumeRef extends HighLevelVolRef {
	private static final long serialVersionUID = 1L;

	public ConcatVolumeRef() {
	}

	/**
	 * Copy constructor.
	 */
	public ConcatVolumeRef(ConcatVolumeRef other) {
		super(other);
	}

}
