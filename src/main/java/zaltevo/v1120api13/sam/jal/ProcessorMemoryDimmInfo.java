/*
 * Wraps a processor memory DIMM record as a non-root managed object whose reference is built from
 * its DIMM ref token, and resolves its physical location lazily. swizzleReferences must run before
 * getLocationInfo returns a value or getParent can be used, because both read the location created
 * there. Status codes 1 to 3 map to localized optimal, empty and failed strings; any other code is
 * traced at level 79 and shown as not available.
 */
package zaltevo.v1120api13.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.symbol.ProcessorMemoryDimm;

/**
 * <p>This class represents information about a processor memory dimm connected to 
 * a controller.</p>
 */
public class ProcessorMemoryDimmInfo extends ProcessorMemoryDimm
    implements ManagementObjectVersion, ComponentWithLocation
{
    public ProcessorMemoryDimmInfo( ProcessorMemoryDimm processorMemoryDimm )
    {
        super( processorMemoryDimm );
        m_Ref = new ManagementObjectReference( getProcessorMemoryDimmRef().getRefToken() );
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences( ObjectGraph objectGraph )
    {
        // The null check makes repeated calls do nothing, so the location is built and swizzled
        // only once, against the first object graph passed in.
        if ( m_LocationInfo == null )
        {
            m_LocationInfo = new LocationInfo( getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( objectGraph );
        }
    }

    public String getStatusString()
    {
        // Known values: optimal, empty, failed
        switch ( getStatus().getValue() )
        {
            case 1:
                return Resource.getString( "OPTIMAL" );

            case 2:
                return Resource.getString( "DIMM_STATUS_EMPTY" );

            case 3:
                return Resource.getString( "FAILED" );

            default:
                if ( Trace.isTracing( 79 ) )
                    Trace.println( 79, "Encountered unexpected processor memory dimm status of : " +
                                   getStatus().getValue() );
                return Resource.getString( "NOT_AVAILABLE" );
        }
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
        return m_LocationInfo.getParentLocationComponent();
    }

    public String getPositionName()
    {
        // The position text comes from JALUtil using this component and the DIMM location resource
        // key.
        return JALUtil.getPositionName( this, "PROCESSOR_MEMORY_DIMM_LOCATION" );
    }

    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo;
}
