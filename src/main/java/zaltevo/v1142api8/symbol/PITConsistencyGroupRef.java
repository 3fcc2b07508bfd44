/*
 * A consistency-group reference type that adds no fields to SYMbolRef; copying defers to the
 * parent.
 */
package zaltevo.v1142api8.symbol;

public class PITConsistencyGroupRef extends SYMbolRef {
    private static final long serialVersionUID = 1L;



    public PITConsistencyGroupRef() {
        super();
    }

    public PITConsistencyGroupRef(PITConsistencyGroupRef original) {
        super(original);
    }
}
