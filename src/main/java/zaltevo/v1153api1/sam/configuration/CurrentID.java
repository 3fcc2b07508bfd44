package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.util.SamUtilities;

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
        if( getValue() == SamUtilities.NOT_APPLICABLE_ID )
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
