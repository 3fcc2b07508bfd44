/*
 * A volume reference type that adds no fields or methods to LegacyVolRef, so all its state and
 * behaviour are inherited.
 */
package zaltevo.v1153api1.symbol;

public class VolumeRef extends LegacyVolRef
{
    private static final long serialVersionUID = 1L;
    
    public VolumeRef()
    {
    }
    
    public VolumeRef(VolumeRef original)
    {
        super(original);
    }
}
