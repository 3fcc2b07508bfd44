package zaltevo.v1084api04.symbol;

// A reference used to identify a LockKeyID object.
public class LockKeyIDRef
    extends SYMbolRef
{
	private static final long serialVersionUID = 1L;

	// Constructor
    public LockKeyIDRef() {
        super();
    }

    // Copy Constructor
    public LockKeyIDRef(LockKeyIDRef o) {
        super(o);
    }
}
