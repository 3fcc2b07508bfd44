/*
 * Adds no fields to SYMbolRef, and the copy constructor delegates entirely to SYMbolRef's.
 */
package zaltevo.v1142api8.symbol;

public class InterposerRef
    extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    public InterposerRef()
    {
    }

    public InterposerRef(final InterposerRef original)
    {
        super(original);
    }
}
