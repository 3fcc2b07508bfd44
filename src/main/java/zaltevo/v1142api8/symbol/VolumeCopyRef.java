/*
 * Reference type for a volume copy, carrying only what HighLevelVolRef holds.
 */
package zaltevo.v1142api8.symbol;

/**
 * Volume Copy Reference
 * 
 */

public class VolumeCopyRef extends HighLevelVolRef
{
    private static final long serialVersionUID = 1L;
    public VolumeCopyRef()
    {
    }
    
    public VolumeCopyRef( VolumeCopyRef original ) // copy constructor
    {
        // The parent's copy does all work.
        super( original );
    }

}
