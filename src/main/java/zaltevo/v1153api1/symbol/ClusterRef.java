/*
 * A cluster-typed reference whose state, copying and encoding are all inherited through SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class ClusterRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    public ClusterRef() { super(); }

    public ClusterRef(ClusterRef original) { super(original); }
}
