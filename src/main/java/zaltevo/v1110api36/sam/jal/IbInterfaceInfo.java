/*
 * Wraps an IbInterface and turns its own ref token and its channel port ref token into
 * ManagementObjectReferences. swizzleReferences then resolves these against an ObjectGraph: it
 * builds the LocationInfo from the physical location and resolves the parent ChannelPortInfo, and
 * each resolved object is swizzled in turn. getChannelPortInfo, getLocationInfo and getParent rely
 * on that call having run first.
 */
package zaltevo.v1110api36.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.symbol.IbInterface;

public class IbInterfaceInfo extends IbInterface implements ManagementObjectVersion, ComponentWithLocation {

    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_ChannelPortRef;
    private ChannelPortInfo m_ChannelPortInfo = null;
    
    private LocationInfo 	m_LocationInfo;
    
    public IbInterfaceInfo( IbInterface ibInterface ) {
        super( ibInterface );
        m_Ref = new ManagementObjectReference( getInterfaceRef().getRefToken() );
        m_ChannelPortRef = new ManagementObjectReference( getChannelPortRef().getRefToken() );
    }
    
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    public ChannelPortInfo getChannelPortInfo() {
        return m_ChannelPortInfo;
    }

    public void swizzleReferences( ObjectGraph objectGraph ) {
    	// The location is built only once, so repeat calls do not rebuild it.
    	if ( m_LocationInfo == null ) {
        	m_LocationInfo = new LocationInfo( getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( objectGraph );
        }

    	// A null channel port reference is never looked up. A failed lookup leaves the field null,
    	// so the next call tries again and logs again.
    	if ( ( m_ChannelPortInfo == null ) && ( !m_ChannelPortRef.isNull() ) ) {
    		m_ChannelPortInfo = ( ChannelPortInfo ) objectGraph.resolveReference( m_ChannelPortRef );
            if ( m_ChannelPortInfo != null ) {
            	m_ChannelPortInfo.swizzleReferences( objectGraph );
            } else {
	            if ( Trace.isTracing( 79 ) ) {
	                Trace.println( 79, "**** IbInterfaceInfo: ref " + Trace.bytesToString( m_Ref.getRawRef() )+" contains bad parent ChannelPort Ref "+Trace.bytesToString( m_ChannelPortRef.getRawRef() ) );
	            }
            }
    	}
    }
    
    public String toString() {
        return "Infiniband Interface on channel " + getChannel();
    }

    public LocationInfo getLocationInfo() {
       return m_LocationInfo ;
    }
    
    public String getName() {
        return Resource.getString( "IBINTERFACE_NAME" );
    }

    public String getPositionName() {
        return JALUtil.getPositionName( this, "IBINTERFACE_LOCATION", new String[0] );
    }
    
    /**
     * Dereferences m_LocationInfo, so swizzleReferences must have run first.
     */
    public ComponentWithLocation getParent(){
		return m_LocationInfo.getParentLocationComponent() ;
	} 

}
