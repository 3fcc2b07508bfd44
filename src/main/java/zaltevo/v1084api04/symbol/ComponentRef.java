package zaltevo.v1084api04.symbol;

/**
 * A component reference
 */
public class ComponentRef extends SYMbolRef {

    private static final long serialVersionUID = 1L;

    /** Default constructor */
    public ComponentRef(
    ) {
    }
    
    /** Copy constructor */
    public ComponentRef(ComponentRef that) {
        super(that);
    }

    
}
