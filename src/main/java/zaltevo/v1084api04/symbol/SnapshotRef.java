/*
 * Names a snapshot volume reference and reuses the state and encoding of HighLevelVolRef
 * unchanged.
 */
package zaltevo.v1084api04.symbol;

public class SnapshotRef extends HighLevelVolRef {

	private static final long serialVersionUID = 1L;

	public SnapshotRef() {
		super();
	}

	public SnapshotRef(SnapshotRef s) {
		super(s);
	}

}
