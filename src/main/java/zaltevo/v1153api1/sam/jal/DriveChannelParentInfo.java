package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.DriveChannelParent;
import zaltevo.v1153api1.symbol.DriveChannelParentType;

import java.text.MessageFormat;

/**
* Client-level proxy class
* 
*/
public class DriveChannelParentInfo
    extends DriveChannelParent
    implements ManagementObjectVersion
{


    private ControllerInfo m_ControllerInfo = null;
    private ManagementObjectReference m_ControllerRef;
    private MinihubInfo m_MinihubInfo = null;
    private ManagementObjectReference m_MinihubRef;


    /**
    * Conversion constructor
    * 
    * @param dcp v0914api02 server DriveChannelParent object 
    */
    public DriveChannelParentInfo( DriveChannelParent dcp )
    {
        super( dcp );
        super.setDriveChannelParent( dcp.getDriveChannelParent() );
        m_ControllerRef = new ManagementObjectReference( dcp.getControllerRef().getRefToken() );
        m_MinihubRef = new ManagementObjectReference( dcp.getMinihubRef().getRefToken() );
    }


    /**
    * Provide access to the ControllerInfo object to which this DriveChannelParent
    * references.
    * 
    * @return the ControllerInfo object or null if the reference has not been resolved
    * 
    * @see ControllerInfo
    * @see ManagementObjectReference#isNull
    */
    public ControllerInfo getControllerInfo()
    { return m_ControllerInfo; }


    /**
    * Provide access to the MinihubInfo object to which this DriveChannelParent
    * references.
    * 
    * @return the MinihubInfo object or null if the reference has not been resolved
    * 
    * @see MinihubInfo
    * @see ManagementObjectReference#isNull
    */
    public MinihubInfo getMinihubInfo()
    { return m_MinihubInfo; }


    /**
    * Indicate whether or not this DriveChannelParent object represents a controller
    * 
    * @return true if this DriveChannelParent object represents a controller
    */
    public boolean isController()
    { return getDriveChannelParent().getValue() == DriveChannelParentType.CONTROLLER; }


    /**
    * Indicate whether or not this DriveChannelParent object represents a minihub
    * 
    * @return true if this DriveChannelParent object represents a minihub
    */
    public boolean isMinihub()
    { return getDriveChannelParent().getValue() == 1; }


    /**
    * Indicate if the parentType of this DriveChannelParent object is not known
    * 
    * @return true if the parentType is not known
    */
    public boolean isUnknown()
    { return getDriveChannelParent().getValue() == DriveChannelParentType.PARENT_UNKNOWN; }


    /**
    * Provide a human-readable string for the physical location of this 
    * DriveChannelParent object, which can represent either a controller or a 
    * minihub.  This method returns the appropriate localized string if the
    * parentType of this object is unknown.
    * 
    * @return human-readable string which summarizes the physical location of this DriveChannelParent
    * @return UNKNOWN if the parentType is not known
    * 
    * @see ControllerInfo#getControllerSlotName
    * @see MinihubInfo#getPhysicalLocationString
    */
    public String getPhysicalLocationString()
    {
        Object[] argv = new Object[1];
        
        if( isController() && (m_ControllerInfo != null) )
        {
            argv[0] = getControllerInfo().getControllerSlotName();
            return MessageFormat.format( Resource.getString("PORT_LOCATION_CONTROLLER"), argv );
        }
        else if( isMinihub() && (m_MinihubInfo != null) )
        {
            argv[0] = getMinihubInfo().getPhysicalLocationString();
            return MessageFormat.format( Resource.getString("PORT_LOCATION_MINIHUB"), argv );
        }
        else
            return Resource.getString("UNKNOWN");
    }


    /**
    * Provide access to the ManagementObjectReference which uniquely identifies this 
    * DriveChannelParentInfo object.  A DriveChannelParentInfo has no reference of its
    * own, so this method returns null.
    * 
    * @return null
    */
    public ManagementObjectReference getReference()
    { return null; }


    /**
    * ManagementObjectVersion interface method
    * 
    * @return false
    */
    public boolean isRoot()
    { return false; }


    /**
    * Swizzle References routine
    * 
    * @param objectGraph ObjectGraph for JAL client object
    */
    public void swizzleReferences( ObjectGraph objectGraph )
    {
        if( isUnknown() || (m_ControllerInfo != null) || (m_MinihubInfo != null) )
            return;
        
        //if parent is a controller, determine controller info
        if( isController() && !m_ControllerRef.isNull() )
        {
            m_ControllerInfo = (ControllerInfo)objectGraph.resolveReference( m_ControllerRef );
            if( m_ControllerInfo != null )
                m_ControllerInfo.swizzleReferences( objectGraph );
            else if( Trace.isTracing(79) )
                Trace.println( 79, "**** DriveChannelParentInfo contains bad controllerRef " 
                              + Trace.bytesToString(m_ControllerRef.getRawRef()) );
        }
        
        //if parent is a minihub, determine minihub info
        if( isMinihub() && !m_MinihubRef.isNull() )
        {
            m_MinihubInfo = (MinihubInfo)objectGraph.resolveReference( m_MinihubRef );
            if( m_MinihubInfo != null )
                m_MinihubInfo.swizzleReferences( objectGraph );
            else if( Trace.isTracing(79) )
                Trace.println( 79, "**** DriveChannelParentInfo contains bad minihubRef " 
                              + Trace.bytesToString(m_MinihubRef.getRawRef()) );
        }
    }


} /* end class DriveChannelParentInfo */
