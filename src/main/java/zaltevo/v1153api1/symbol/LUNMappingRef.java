package zaltevo.v1153api1.symbol;

/**
 * Subclasses SYMbolRef XDRType without defining anything extra.
 */
public class LUNMappingRef extends SYMbolRef {

        private static final long serialVersionUID = 1L;


    /**
     * null ctor
     */
    public LUNMappingRef() {}

    /**
     * copy ctor
     */
    public LUNMappingRef(LUNMappingRef original) {

        super(original);
    }
}
