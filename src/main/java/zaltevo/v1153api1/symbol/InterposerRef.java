/*
 * Adds no state of its own; its copy constructor defers to SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class InterposerRef extends SYMbolRef {
    private static final long serialVersionUID = 1L;
    public InterposerRef() {}
    public InterposerRef(InterposerRef original) {
        super(original);
    }
}
