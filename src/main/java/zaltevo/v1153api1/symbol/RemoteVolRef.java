/*
 * Remote-volume reference type that adds only constructors; all state and encoding are inherited
 * from AbstractVolRef.
 */
package zaltevo.v1153api1.symbol;

/* Reference to a remote volume. */
public class RemoteVolRef extends AbstractVolRef {

    public RemoteVolRef() {
	super();
    }

    public RemoteVolRef(RemoteVolRef original) {
	super(original);
    }

    private static final long serialVersionUID = 1L;
}
