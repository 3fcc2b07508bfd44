package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.ComponentType;
import zaltevo.v1084api04.symbol.SupportCRU;

import java.text.MessageFormat;
import java.util.logging.Level;

/** This class is a Java Abstraction Layer wrapper for the SupportCRU class.
 * This wrapper provides features common among
 * all Support Tray components and additional features specific to Support Tray Fans.
 * Support CRU component is Power Fan Canister with fan and power supply and Battery Canister with battery.
 */

public class SupportCRUInfo extends SupportCRU
    implements ManagementObjectVersion, ComponentWithLocation
{

    public static final int LOCATION_LEFT_SUPPORT_CRU = 1;
    public static final int LOCATION_RIGHT_SUPPORT_CRU = 2;
    public static final int WRIGLEY_LOCATION_LEFT_SUPPORT_CRU = 3;
    public static final int WRIGLEY_LOCATION_RIGHT_SUPPORT_CRU = 4;
    public static final int WEMBLEY_LOCATION_LEFT_SUPPORT_CRU = 1;
    public static final int WEMBLEY_LOCATION_RIGHT_SUPPORT_CRU = 4;
    public static final int WEMBLEY_LOCATION_TOP_SUPPORT_CRU = 2;
    public static final int WEMBLEY_LOCATION_BOTTOM_SUPPORT_CRU = 3;
    
    private static final String FAN_KEY = "FAN";
    
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;
    private boolean m_ContainsOneComponentType = true;
    
    public String toString()
    {
        return "SupportCRUInfo | " + m_Ref; //$NON-NLS-1$
    }

    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }
    /**
     * Creates SupportCRUInfo wrapper with object reference to the support CRU.
     * 
     * @param cru SupportCRU object to be wrapped.
     */
    public SupportCRUInfo(SupportCRU cru)
    {
        super(cru);
       
        m_Ref = new ManagementObjectReference(
        		cru.getSupportCRURef().getRefToken());
       
        // check whether all configured components are of the same type
        ComponentType[] configuredComponents = getConfiguredComponents();
        for(int ii = 1; configuredComponents != null && ii < configuredComponents.length; ii++)
	{
	    if(configuredComponents[0].getValue() != configuredComponents[ii].getValue())
	    {
		m_ContainsOneComponentType = false;
		break;
	    }
	}
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    /**
     * Support CRU is never a root object in management tree structure.
     * 
     * @return false
     */
    public boolean isRoot()
    {
        return false;
    }
    /**
     * Populates references to other management objects.
     * 
     * @param graph object graph.
     */
    public void swizzleReferences( ObjectGraph graph )
    {
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(graph);
        }
    }
    
    /**
     * Return support CRU status.
     * 
     * @return string for current support CRU status.
     */
    public String getStatusString()
    { 
	String strStatus = null;
	switch( getStatus().getValue() )
	{
	case 0: strStatus = Resource.getString( "UNKNOWN" ); break;
	case 1: strStatus = Resource.getString( "OPTIMAL" );break;
	case 2: strStatus = Resource.getString( "FAILED" );break;
	case 3: strStatus = Resource.getString( "REMOVED" );break;
	case 4: strStatus = Resource.getString( "NO_INPUT" );break;
	default:
	    Trace.println( 79,
			   "Unexpected Support CRU status : " +  getStatus().getValue() ); //$NON-NLS-1$
	    strStatus = Resource.getString( "NOT_AVAILABLE" );
	    break;
	}
	return strStatus;
    }
    /**
     * Return manufacturer date.
     * 
     * @return string for manufacturer date.
     */

    public String getManufacturerDateString()
    { 
	return JALUtil.getDateString(getManufacturerDate());
    }
    
    /**
     * Returns script token for the support CRU location
     * within the tray.
     * 
     * @return script token for support CRU location within tray.
     *
     */
    public String getScriptToken()
    {
	m_LocationInfo.getTrayInfo().getType().getValue();
	
	String strSlot = "";

	switch (m_LocationInfo.getSlot())
	{
	case LOCATION_LEFT_SUPPORT_CRU:
	    strSlot = Resource.getString("LEFT_SUPPORT_TOKEN");
	    break;
	case LOCATION_RIGHT_SUPPORT_CRU:
	    strSlot = Resource.getString("RIGHT_SUPPORT_TOKEN");
	    break;
	}

	return strSlot;
    }

    /**
     * Returns support CRU slot string which contains
     * support CRU location within the tray.
     * 
     * @return string for support CRU location within tray.
     *
     */
    public String getPhysicalLocationString()
    {
        String strSlot = "";
        
	int cruType = m_LocationInfo.getTrayInfo().getType().getValue();
	
        if(m_ContainsOneComponentType && cruType != 9 && 
                                         cruType != 15)
	{
	    ComponentType[] configuredComponents = getConfiguredComponents();

	    if(configuredComponents == null)
	    {
		return "";
	    }

	    int componentType = configuredComponents[0].getValue();

	    switch(componentType)
	    {
	    case 1:
		switch (getLocationInfo().getSlot())
		{
		case LOCATION_LEFT_SUPPORT_CRU:
		    strSlot = Resource.getString("LEFT_FAN_CANISTER");
		    break;
		case LOCATION_RIGHT_SUPPORT_CRU:
		case WEMBLEY_LOCATION_RIGHT_SUPPORT_CRU:
		    strSlot = Resource.getString("RIGHT_FAN_CANISTER");
		    break;
		}
		break;
	    case 3:
		strSlot = MessageFormat.format(Resource.getString("POWERSUPPLY"), getPositionName());
	        break;
	    default:
		strSlot = "";
		break;
	    }
	}
	else if(!m_ContainsOneComponentType && (cruType == 16 || cruType == 23))
	{
	    switch (getLocationInfo().getSlot())
	    {
	    case WEMBLEY_LOCATION_LEFT_SUPPORT_CRU:
		strSlot = Resource.getString("LEFT_FAN_CANISTER");
		break;
	    case WEMBLEY_LOCATION_RIGHT_SUPPORT_CRU:
		strSlot = Resource.getString("RIGHT_FAN_CANISTER");
		break;
	    case WEMBLEY_LOCATION_TOP_SUPPORT_CRU:
		strSlot = Resource.getString("TOP_POWERSUPPLY_CANISTER");
		break;
	    case WEMBLEY_LOCATION_BOTTOM_SUPPORT_CRU:
		strSlot = Resource.getString("BOTTOM_POWERSUPPLY_CANISTER");
		break;
	    }
	}
	else
	{
	    switch (getLocationInfo().getSlot())
	    {
	    case LOCATION_LEFT_SUPPORT_CRU:
	        strSlot = Resource.getString("LEFT_SUPPORT_CANISTER");
	        break;
	    case LOCATION_RIGHT_SUPPORT_CRU:
	        strSlot = Resource.getString("RIGHT_SUPPORT_CANISTER");
	        break;
	    }
	}

	return strSlot;
    }

    /**
     * Returns Support CRU type.
     * 
     * @return string for Support CRU type.
     */
    
    public String getTypeString()
    {	
	String strType = null;
	switch( getType().getValue() )
	{
	case 0:
	    strType = Resource.getString( "UNKNOWN" );
	    break;
	case 1:
	    strType = Resource.getString( "SUPPORT_CRU_POWER_FAN" );
	    break;
	case 2:
	    strType = Resource.getString( "SUPPORT_CRU_BATTERY" );
	    break;
	default:
	    if( Trace.isTracing( 79 ) )
		Trace.println( 79,
			       "Unexpected Support CRU type : " +  getType().getValue() ); //$NON-NLS-1$
	    strType = Resource.getString( "NOT_AVAILABLE" );
	    break;
	}
	return strType;
    }
    
    /**
     * Returns support CRU name.
     * 
     * @return string for support CRU name.
     */
    public String getName()
    {
	String name;
	String[] params = new String[2];
	ComponentType[] configuredComponents = getConfiguredComponents();
	
	params[0] = JALUtil.getTrayTypeAsString(this);
	
	if(!m_ContainsOneComponentType || configuredComponents == null || 
                configuredComponents[0].getValue() != 1)
        {
	    params[1] = "*";
	}
	else
	{
	    params[1] = FAN_KEY;
	}

	name = JALUtil.getResourceString(true, "SUPPORT_CRU_NAME", params);
	
	if (name.isEmpty())
	{
	    Trace.getComponent( 0 ).println(Level.WARNING, "Unable to " +
	    		"determine name for SupportCRU {0}:{1}", params); //$NON-NLS-1$
	    name = Resource.getString("UNKNOWN");
	}

	return name;
    }

    /**
     * Returns support CRU name and location of support CRU.
     * 
     * @return string for support CRU name and location.
     */
    public String getPositionName()
    {
	boolean hasPowerSupply = false;
	ComponentType[] configuredComponents = getConfiguredComponents();
	for( int ii = 0; configuredComponents != null && ii < configuredComponents.length; ii++)
	{
	    if(configuredComponents[ii].getValue() == 3)
	    {
		hasPowerSupply = true;
		break;
	    }
	}
	if(m_ContainsOneComponentType && configuredComponents != null && 
	   configuredComponents[0].getValue() == 1)
	{
	    return JALUtil.getPositionName(this, "SUPPORT_CRU_LOCATION", //$NON-NLS-1$
	   	            new String[] { JALUtil.getTrayTypeAsString(this), FAN_KEY} );
	}
	else if((m_ContainsOneComponentType && configuredComponents != null && 
		configuredComponents[0].getValue() == 3) || 
		hasPowerSupply)
	{
	    return JALUtil.getPositionName(this, "SUPPORT_CRU_LOCATION", //$NON-NLS-1$
	   	            new String[] { JALUtil.getTrayTypeAsString(this), "POWER_SUPPLY" } ); //$NON-NLS-1$
	}
	return JALUtil.getPositionName(this, "SUPPORT_CRU_LOCATION", //$NON-NLS-1$
	            new String[] { JALUtil.getTrayTypeAsString(this) } );
    } 
    
    /**
     * Returns parent component of support CRU object.
     * 
     * @return wrapper for parent component.
     */
    public ComponentWithLocation getParent() 
    {
        return m_LocationInfo.getParentLocationComponent();
    }
}
