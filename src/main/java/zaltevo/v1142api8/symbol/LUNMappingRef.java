/*
 * Adds no fields or behaviour to SYMbolRef; its copy constructor delegates to the SYMbolRef copy
 * constructor.
 */
package zaltevo.v1142api8.symbol;

public class LUNMappingRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    public LUNMappingRef() {
    }

    public LUNMappingRef(LUNMappingRef original) {
        super(original); // call parent constructor
    }
}
