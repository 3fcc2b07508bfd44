/*
 * Separate reference type that reuses SYMbolRef's state and copy constructor unchanged.
 */
package zaltevo.v1153api1.symbol;

public class ConcatVolMemberRef extends SYMbolRef {

	private static final long serialVersionUID = 1L;

	public ConcatVolMemberRef() {
	}

	public ConcatVolMemberRef(ConcatVolMemberRef original) {
		super(original);
	}

}
