/*
 * Reference type for free extents that adds nothing to SYMbolRef; its copy constructor hands the
 * copy to the superclass.
 */
package zaltevo.v1153api1.symbol;

public class FreeExtentRef extends SYMbolRef {
    private static final long serialVersionUID = 1L;

    public FreeExtentRef() {}
    public FreeExtentRef(FreeExtentRef original) {
         super(original);
    }
}
