/*
 * Turns a boolean into a localized yes or no string for a table cell. Sorting compares those
 * strings.
 */
package zaltevo.v1153api1.shared.table;

public class YesNoTableObject extends SystemStringTableObject
{
    
    /**
     * Both strings are resolved once, when the class loads. Every instance shares them, and a
     * later change to the resources is not picked up.
     */
    private static final String STATUS_YES = Resource.getString( "YES" );
    private static final String STATUS_NO = Resource.getString( "NO" );
        
    public YesNoTableObject( boolean status )
    {
        super( generateStatusString( status ) );
    }
    
    private static String generateStatusString( Boolean state )
    {
        // The Boolean is auto-unboxed. The constructor always passes a primitive, so it is never
        // null here.
        if( state )
        {
            return STATUS_YES;
        }
        else
        {
            return STATUS_NO;
        }
    }
}
