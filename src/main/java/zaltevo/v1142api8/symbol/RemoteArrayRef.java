/*
 * Gives remote array references their own type over SYMbolRef, adding no fields, with a copy
 * constructor that defers entirely to SYMbolRef.
 */
package zaltevo.v1142api8.symbol;

public class RemoteArrayRef extends SYMbolRef {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public RemoteArrayRef() {
    }

    /**
     * Copy constructor
     */
    public RemoteArrayRef(RemoteArrayRef original) {
        super(original);
    }

}
