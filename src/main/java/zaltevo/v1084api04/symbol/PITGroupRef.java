/*
 * Marks a reference as belonging to a PIT group; it declares only constructors and inherits
 * everything else from HighLevelVolRef.
 */
package zaltevo.v1084api04.symbol;

public class PITGroupRef extends HighLevelVolRef {

    private static final long serialVersionUID = 1L;

    public PITGroupRef() {
    }
    
    public PITGroupRef(PITGroupRef o) {
    	super(o);
    }
}
