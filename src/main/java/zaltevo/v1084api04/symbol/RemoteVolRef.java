/*
 * Remote-volume reference type with no members of its own beyond what AbstractVolRef supplies.
 */
package zaltevo.v1084api04.symbol;

public class RemoteVolRef extends AbstractVolRef {

	private static final long serialVersionUID = 1L;
	
	public RemoteVolRef() {}

	public RemoteVolRef(RemoteVolRef source) {
		super(source);
	}
}
