/*
 * A consistency-group view reference type that adds no fields to SYMbolRef; copying defers to the
 * parent.
 */
package zaltevo.v1142api8.symbol;

public class PITConsistencyGroupViewRef extends SYMbolRef {
    private static final long serialVersionUID = 1L;



    public PITConsistencyGroupViewRef() {
        super();
    }

    public PITConsistencyGroupViewRef(PITConsistencyGroupViewRef original) {
        super(original);
    }
}
