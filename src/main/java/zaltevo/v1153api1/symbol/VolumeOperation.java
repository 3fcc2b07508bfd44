/*
 * Adds no fields or behavior to InitializationOperation; the copy constructor delegates to the
 * parent's, so all state and its handling come from the parent.
 */
package zaltevo.v1153api1.symbol;

public class VolumeOperation extends InitializationOperation
{
    private static final long serialVersionUID = 1L;

    public VolumeOperation( )
    {
    }

    public VolumeOperation(VolumeOperation orig)
    {
        super(orig);
    }

}
