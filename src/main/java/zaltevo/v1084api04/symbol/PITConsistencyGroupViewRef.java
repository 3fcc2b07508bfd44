/*
 * A typed consistency group view reference that declares no fields and takes all its state and
 * copying from SYMbolRef.
 */
package zaltevo.v1084api04.symbol;

public class PITConsistencyGroupViewRef extends SYMbolRef {

	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupViewRef() {
		super();
	}

	public PITConsistencyGroupViewRef(PITConsistencyGroupViewRef old) {
		super(old);
	}

}
