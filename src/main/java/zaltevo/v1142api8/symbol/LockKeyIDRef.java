/*
 * Typed SYMbolRef used as LockKeyID's reference, with all behavior inherited.
 */
package zaltevo.v1142api8.symbol;

public class LockKeyIDRef extends SYMbolRef {

    private static final long serialVersionUID = 1;

    public LockKeyIDRef() { }
    public LockKeyIDRef( LockKeyIDRef _x ) { super(_x); }
}
