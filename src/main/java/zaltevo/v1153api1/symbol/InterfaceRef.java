package zaltevo.v1153api1.symbol;

public class InterfaceRef extends SYMbolRef {
    private static final long serialVersionUID = 1L;
    /**
     * InterfaceRef
     */
    public InterfaceRef() {
    }

    /**
     * Construct a copy of the given source.
     * @param original source
     */
    public InterfaceRef(InterfaceRef original) {
        super(original);
    }
}
