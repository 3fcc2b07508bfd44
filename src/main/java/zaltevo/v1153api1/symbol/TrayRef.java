/*
 * Subtype of SYMbolRef that adds no state; both constructors just delegate to the parent.
 */
package zaltevo.v1153api1.symbol;

public class TrayRef extends SYMbolRef {
    public TrayRef() {
        super();
    }
    
    public TrayRef(TrayRef original) {
        super(original);
    }
    
    private static final long serialVersionUID = 1L;
}
