/*
 * Gives volume references their own type while reusing everything inherited from LegacyVolRef.
 */
package zaltevo.v1142api8.symbol;

public class VolumeRef extends LegacyVolRef
{
    private static final long serialVersionUID = 1L;
    public VolumeRef()
    {
    }

    public VolumeRef( VolumeRef that )
    {
        super(that);
    }
}
