package zaltevo.v1153api1.sam.configuration;

/**
 * Current ID.  A subclass of LoopID, it
 * provides no encapsulation, only a
 * different view of the same data.
 *
 */

class CurrentID
    extends LoopID
{
    public CurrentID( int value )
    {
        super(value);
    }

    public String toString()
    {
        // 255 means no current ID applies
        if( getValue() == 255 )
        {
            return Resource.getString(
                "NOT_APPLICABLE_PREFERRED_ID" );
        }
        else
        {
            return super.toString();
        }
    }
}
