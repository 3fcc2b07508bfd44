/*
 * A volume reference type that adds only constructors to AbstractVolRef.
 */
package zaltevo.v1153api1.symbol;

public class HighLevelVolRef extends AbstractVolRef
{
    private static final long serialVersionUID = 1L;

    public HighLevelVolRef() {}

    public HighLevelVolRef(final HighLevelVolRef that) { super(that); }
}
