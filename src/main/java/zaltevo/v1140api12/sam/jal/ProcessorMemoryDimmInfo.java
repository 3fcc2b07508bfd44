/*
 * Wraps a processor memory DIMM record so it can join the object graph as a non-root object with a
 * physical location. Its reference comes from the record's own ref token. swizzleReferences builds
 * and resolves the LocationInfo on its first call only, and getLocationInfo and getParent depend
 * on that step having run. getStatusString maps the status number to display text and falls back
 * to a not-available text.
 */
package zaltevo.v1140api12.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.symbol.ProcessorMemoryDimm;

public class ProcessorMemoryDimmInfo extends ProcessorMemoryDimm implements
                                                                ManagementObjectVersion, ComponentWithLocation
{
    private LocationInfo                  m_LocationInfo;
    /**
     * Field initializers run after the super call, so the copied record's ref token is already
     * available here.
     */
    private ManagementObjectReference     m_Ref            = new ManagementObjectReference( getProcessorMemoryDimmRef().getRefToken() );


    public ProcessorMemoryDimmInfo( ProcessorMemoryDimm processorMemoryDimm)
    {
        super( processorMemoryDimm );
    }

    // from interface ManagementObjectVersion
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }


    // from interface ManagementObjectVersion
    public boolean isRoot()
    {
        return false;
    }


    // from interface ManagementObjectVersion
    public void swizzleReferences( ObjectGraph em )
    {
        // The null check makes later swizzle calls no-ops once the location has been built.
        if ( m_LocationInfo == null )
        {
            m_LocationInfo = new LocationInfo( this.getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( em );
        }
    }


    public String getStatusString()
    {
        String retVal;

        switch ( getStatus().getValue() )
        {
            // optimal
            case 1:
                retVal = Resource.getString( "OPTIMAL" );
                break;

            // empty
            case 2:
                retVal = Resource.getString( "DIMM_STATUS_EMPTY" );
                break;

            // failed
            case 3:
                retVal = Resource.getString( "FAILED" );
                break;

            // Unexpected status values are traced only when trace level 79 is on, and the caller
            // gets NOT_AVAILABLE instead of an error.
            default:
                //shouldn't get here
                if ( Trace.isTracing( 79 ) ){
                    Trace.println( 79, "Encountered unexpected processor memory dimm status of : " + getStatus().getValue() );
                }

                retVal = Resource.getString( "NOT_AVAILABLE" );
                break;
        }

        return retVal;
    }

    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    public String getName()
    {
        return Resource.getString( "PROCESSOR_MEMORY_DIMM_NAME" );
    }

    public ComponentWithLocation getParent()
    {
        // Reads m_LocationInfo directly, so swizzleReferences must have run first or this
        // dereferences null.
        return m_LocationInfo.getParentLocationComponent();
    }

    public String getPositionName()
    {
        return JALUtil.getPositionName(this, "PROCESSOR_MEMORY_DIMM_LOCATION", new String[0]);
    }    
}
