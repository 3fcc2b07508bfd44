/*
 * Collection outcomes for a CSB subset item, each holding a fixed display label set by the
 * constructor and returned by getStatus, for example NOT_IMPLEMENTED gives "Not-Implemented".
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

/**
 * Enum class that maps CSB subset item collection status.
 */
public enum CSBSubsetItemCollectionStatus
{
    COMPLETE( "Complete" ),
    
    PARTIAL( "Partial" ),
    
    UNKNOWN( "Unknown" ),
    
    UNAVAILABLE( "Unavailable" ),
    
    NOT_IMPLEMENTED( "Not-Implemented" ),
    
    SKIPPED( "Skipped" ),
    
    EXCEPTION( "Exception" );
    
    private String m_Status;
    
    CSBSubsetItemCollectionStatus ( String status )
    {
        m_Status = status;
    }
    
    public String getStatus()
    {
        return m_Status;
    }
}
