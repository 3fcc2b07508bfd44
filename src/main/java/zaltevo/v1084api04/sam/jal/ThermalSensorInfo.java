/*
 * Wraps a ThermalSensor management object, keeping a reference rebuilt from its token and lazily
 * creating its LocationInfo in swizzleReferences. That call must come before any location,
 * position or parent method, since they read m_LocationInfo directly. getPhysicalLocationString
 * turns tray type, controller-slot count, parent type and slot into a localized location text. As
 * a side effect it also records the support-CRU or ESM slot in fields that getSupportCRUSlot and
 * getESMSlot then return. getStatusString maps numeric status codes to localized strings.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.ThermalSensor;

import java.text.MessageFormat;

/** This class is a Java Abstraction Layer wrapper for the ThermalSensor class.
 * This wrapper provides the feature specific to ThermalSensor.
 */
public class ThermalSensorInfo extends ThermalSensor
    implements ManagementObjectVersion, ComponentWithLocation
{
    /**
     * Built once in the constructor from the wrapped sensor's reference token and returned
     * unchanged by getReference and toString.
     */
    private ManagementObjectReference m_Ref;
    /**
     * Stays null until swizzleReferences runs, so every method that dereferences it, including
     * getParent, throws a NullPointerException if called earlier.
     */
    private LocationInfo m_LocationInfo = null;
    /**
     * Stays -1 until a getPhysicalLocationString branch places the sensor in a canister. It is
     * only ever assigned, never reset, so a value set by an earlier call survives later calls that
     * take a different branch.
     */
    private int m_SupportCRUSlot = -1;
    /**
     * Stays -1 until an ESM branch of getPhysicalLocationString sets it to 1 or 2, and like
     * m_SupportCRUSlot it is never reset.
     */
    private int m_EsmSlot = -1;
    
    public String toString()
    {
        return "ThermalSensorInfo | " + m_Ref; //$NON-NLS-1$
    }
    
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }
    /**
     * Creates ThermalSensorInfo wrapper with object reference to ThermalSensor.
     * 
     * @param thermalSensor ThermalSensor object to be wrapped.
     */
    public ThermalSensorInfo(ThermalSensor thermalSensor)
    {
	super(thermalSensor);
	 // A separate ManagementObjectReference is made from the token of the wrapped sensor's own
	 // ThermalSensor reference.
	 m_Ref = new ManagementObjectReference(
		 thermalSensor.getThermalSensorRef().getRefToken());
    }

    public ManagementObjectReference getReference()
    {
	return m_Ref;
    }
    
    /**
     * ThermalSensor is never a root object in management tree structure.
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
        // The null check makes repeat calls no-ops: a second graph neither replaces nor
        // re-swizzles the LocationInfo built on the first call.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(graph);
        }
    }
    /**
     * Return status of given TrayThermalSensor as a string.
     * 
     * @return string for current status.
     */
    public String getStatusString()
    { 
	String strStatus = null;
	// Codes 1 through 5 each have their own resource key, for example 3 gives MAX_TEMP_EXCEED. Any
	// other value is traced at level 79 and reported as NOT_AVAILABLE, so the result is never
	// null.
	switch( getStatus().getValue() )
	{
	case 1: strStatus = Resource.getString("OPTIMAL"); break;
	case 2: strStatus = Resource.getString("NOMINAL_TEMP_EXCEED"); break;
	case 3: strStatus = Resource.getString("MAX_TEMP_EXCEED"); break;
	case 4: strStatus = Resource.getString("REMOVED");break;
	case 5: strStatus = Resource.getString("UNKNOWN");break;
	default:
		if( Trace.isTracing( 79 ) )
			Trace.print( 79, 
					"Unexpected thermal sensor status : " +  getStatus().getValue()); //$NON-NLS-1$
		
		strStatus = Resource.getString("NOT_AVAILABLE");
		break;
	}
	return strStatus;
    }

    /**
     * Returns location of tray thermal sensor as string.
     * 
     * @return string for location of tray thermal sensor.
     */
    public String getPhysicalLocationString(){
        // Passing null means the same-parent test below never succeeds, so the controller case of
        // the tray-type group with controller slots always yields the plain CONTROLLER text.
        return getPhysicalLocationString(null);
    }
    /**
     * The sensors array is used only to ask JALUtil whether they share this sensor's parent; it
     * decides between CONTROLLER_AND_SLOT and CONTROLLER.
     */
    public String getPhysicalLocationString(ThermalSensorInfo sensors[])
    {
        
        // Single-slot argument array for MessageFormat, filled per branch with a controller slot
        // name or an ESM location string.
        Object[] args = new Object[1];
        
        // All four values are read up front for every tray type, so the tray info and the parent
        // chain must resolve even in branches that never use them. Note that slot is the parent's
        // position, not the sensor's own slot.
        int trayType = m_LocationInfo.getTrayInfo().getType().getValue();
        int numRaidSlots  = m_LocationInfo.getTrayInfo().getNumControllerSlots();
        int slot =  getParent().getLocationInfo().getLocationPosition();
        int parentType = JALUtil.getParentType(this);
        
        String location = Resource.getString("NOT_AVAILABLE");
        ComponentWithLocation parent = getParent();

        // For tray types 9 and 15 the sensor's own slot picks the canister: 1 is left, 2 is right,
        // and the matching number is recorded as the support-CRU slot.
        if (trayType == 9 ||
            trayType == 15)
        { 
        	switch (m_LocationInfo.getSlot())
        	{
        	case 1:
    	        m_SupportCRUSlot = 1;
        		location = Resource.getString("LEFT_SUPPORT_CANISTER");
        		break;
        	case 2:
    	        m_SupportCRUSlot = 2;
        		location = Resource.getString("RIGHT_SUPPORT_CANISTER");
        		break;
        	default:
        		location= Resource.getString("NOT_AVAILABLE");
        		break;
        	}
        }
         else if (trayType == 10 || 
                  trayType == 12 || 
                  trayType == 13 || 
                  trayType == 17 || 
                  trayType == 18 ||
                  trayType == 19 ||
                  trayType == 20)
        {
            // With controller slots present, the parent type decides the wording. Without them,
            // the sensor's own slot is read as an ESM or canister position.
            if (numRaidSlots > 0){
                // Parent type 22: the parent's position 1 or 2 selects the controller slot name.
                // For any other position, args[0] stays unset.
                if (parentType == 22){
                    if (slot == 1)
                    {
                        args[0] = ControllerInfo.getControllerSlotName(1);
                    }
                    else if (slot == 2)
                    {
                        args[0] = ControllerInfo.getControllerSlotName(2);
                    }
                    // if the two sensors are in the same Controller use both sensors
                    // otherwise just use the Controller sensor
                    if (sensors != null && JALUtil.hasSameParent(this,  sensors)){
                        location = MessageFormat.format(Resource.getString("CONTROLLER_AND_SLOT"),
                                args[0],
                                getLocationInfo().getLocationPosition());
                    } else {
                        location = MessageFormat.format(Resource.getString("CONTROLLER"), args);
                    }
                    
                } else if (parentType == 28){
                    // Parent type 28: the text is built from the tray id and the sensor's position
                    // within the tray.
                    location = MessageFormat.format(Resource.getString("TRAY_SENSOR"),
                            getLocationInfo().getTrayInfo().getTrayId(),
                            getLocationInfo().getLocationPosition()); 
                } else if (parentType == 11){

                    // Parent type 11: the parent's position 1 or 2 maps to the left or right
                    // support canister and records that number as the support-CRU slot.
                    if (slot == 1)
                    {
                        m_SupportCRUSlot = 1;
                        location = Resource.getString("LEFT_SUPPORT_CANISTER");
                    }
                    else if (slot == 2)
                    {
                        m_SupportCRUSlot = 2;
                        location = Resource.getString("RIGHT_SUPPORT_CANISTER");
                    }
                    else
                    {
                        location = Resource.getString("NOT_AVAILABLE"); 
                    }
                }else{
                    location = Resource.getString("NOT_AVAILABLE");
                }
            } else {
                //ESM
	            switch (m_LocationInfo.getSlot())
	            {
	            case 1:
	                m_EsmSlot = 1;
                    args[0] = EsmInfo.getPhysicalLocationString(1, parent);
                    location = MessageFormat.format(Resource.getString("LOCATION_ESM"), args);
                    break;
	            case 2:
	                m_EsmSlot = 2;
                    args[0] = EsmInfo.getPhysicalLocationString(2, parent);
                    location = MessageFormat.format(Resource.getString("LOCATION_ESM"), args);
                    break;
	            case 3:
	                m_SupportCRUSlot = 1;
	                location = Resource.getString("LEFT_SUPPORT_CANISTER");
	                break;
	            case 4:
	                m_SupportCRUSlot = 2;
	                location = Resource.getString("RIGHT_SUPPORT_CANISTER");
	                break;
	            default:
	        		location= Resource.getString("NOT_AVAILABLE");
	        		break;
	            }
                
            }
        }
        else if (trayType == 16 ||
                 trayType == 23)
        {
            // Tray types 16 and 23 never check numRaidSlots; the parent type alone decides. Here,
            // parent type 22 always uses CONTROLLER_AND_SLOT when the parent sits in position 1 or
            // 2.
            if (parentType == 22){
                if (slot == 1)
                {
                    args[0] = ControllerInfo.getControllerSlotName(1);
                    location = MessageFormat.format(Resource.getString("CONTROLLER_AND_SLOT"),
                            args[0],
                            getLocationInfo().getLocationPosition());
                }
                else if (slot == 2)
                {
                    args[0] = ControllerInfo.getControllerSlotName(2);
                    location = MessageFormat.format(Resource.getString("CONTROLLER_AND_SLOT"),
                            args[0],
                            getLocationInfo().getLocationPosition());
                }
                else
                {
                    location = Resource.getString("NOT_AVAILABLE");
                }
            }
            else if (parentType == 5)
            {
                // Parent type 5: the parent's own name and position name joined by a space.
                location = parent.getName() + " " + parent.getPositionName();
            }
            else if (parentType == 11)
            {    
                // Parent type 11 uses positions 2 and 3 for top and bottom power-supply canisters.
                // Any other position keeps the NOT_AVAILABLE text set before the branching.
                if (slot == 2) 
                {
                    m_SupportCRUSlot = 2;
        		    location = Resource.getString("TOP_POWERSUPPLY_CANISTER");
                }
                else if (slot == 3)
                {
        		    m_SupportCRUSlot = 3;
        		    location = Resource.getString("BOTTOM_POWERSUPPLY_CANISTER");
                }
            }
            else if (parentType == 30)
            {
                // Parent type 30: the parent's name and position are prefixed to a relative
                // position that JALUtil resolves from the THERMAL_SENSOR_LOCATION key, the tray
                // type text, the upper-cased parent name and the parent position.
                String parentId = parent.getName()+ " "+ parent.getPositionName()+ " ";
                String relId = JALUtil.getPositionName(this, "THERMAL_SENSOR_LOCATION",
                                                        new String[]{JALUtil.getTrayTypeAsString(this), 
                                                        parent.getName().toUpperCase(),
                                                        parent.getPositionName() });
                location = parentId+relId;
            }
            else 
            {
                location = Resource.getString("NOT_AVAILABLE");
            }
        }
        else
        {
            // All remaining tray types use the sensor's own slot: 1 or 2 name a controller when
            // controller slots exist, or an ESM otherwise. No canister slot is recorded on this
            // path.
            if (numRaidSlots > 0)
            {
                switch(m_LocationInfo.getSlot())
                {
                case 1:
                    args[0] = ControllerInfo.getControllerSlotName(1);
                    location = MessageFormat.format(Resource.getString("CONTROLLER"), args);
                    break;
                case 2:
                    args[0] = ControllerInfo.getControllerSlotName(2);
                    location = MessageFormat.format(Resource.getString("CONTROLLER"), args);
                    break;
                default:
                    location= Resource.getString("NOT_AVAILABLE");
                    break;
                }
            }
            else
            {
                //ESM
                switch(m_LocationInfo.getSlot())
                {
                case 1:
                    m_EsmSlot = 1;
                    args[0] = EsmInfo.getPhysicalLocationString(1, parent);
                    location = MessageFormat.format(Resource.getString("LOCATION_ESM"), args);
                    break;
                case 2:
                    m_EsmSlot = 2;
                    args[0] = EsmInfo.getPhysicalLocationString(2, parent);
                    location = MessageFormat.format(Resource.getString("LOCATION_ESM"), args);
                    break;
                default:
                    location= Resource.getString("NOT_AVAILABLE");
                    break;
                }
            }
        }        
        return location;
    }

    /**
     * Returns support CRU slot specified in Thermal Sensor Location.
     * 
     * @return support CRU slot, or -1 if the sensor is not in a support CRU.
     */    
    public int getSupportCRUSlot()
    {
    	// Called only to refresh m_SupportCRUSlot as a side effect; the string itself is only
    	// traced. Because the field is never reset, a path that sets nothing returns the last
    	// stored value or -1.
    	String strLocation = getPhysicalLocationString();
    
	if( Trace.isTracing(0))
	    Trace.println( 0, "Thermal Sensor Location " + strLocation ); //$NON-NLS-1$
        
	return m_SupportCRUSlot;
    }
    
    /**
     * Returns ESM slot specified in Thermal Sensor Location.
     * 
     * @return 1 for left ESM slot, 2 for right ESM slot, or -1 if the sensor is not in an ESM.
     */    
    public int getESMSlot()
    {
    	// Same side-effect pattern as getSupportCRUSlot, this time refreshing m_EsmSlot before it
    	// is returned.
    	String strLocation = getPhysicalLocationString();
    
	if( Trace.isTracing(0))
	    Trace.println( 0, "Thermal Sensor Location " + strLocation ); //$NON-NLS-1$
        
	return m_EsmSlot;
    }

    /**
     * Returns true if thermal sensor is within support tray canister.
     * 
     * @return boolean if thermal sensor location is support tray canister.
     * 
     */
    public boolean isWithinSupportCanister() {
        boolean boolSupport = false;
        
        // getLocationInfo returns m_LocationInfo, so swizzleReferences must have run. A missing
        // tray info is handled below by tracing and returning false.
        TrayInfo tray = getLocationInfo().getTrayInfo();
        int type = 0;
        
        if(tray == null) {
        		Trace.print(79, "Cannot determine tray info for thermal sensor location "); //$NON-NLS-1$
                 return false;
              }
	
        int slot =  getPhysicalLocation().getSlot();
        type = tray.getType().getValue();
        
        // For type 10, only sensor slots 3 and 4 count as canister positions. For types 9 and 15,
        // every slot does, matching the canister-only branch in getPhysicalLocationString.
        if(type == 10)
        { 
            if((tray.getNumControllerSlots() >=0)  && (slot == 3 || slot == 4))      
            { 
                boolSupport = true;
            }
        }
        else if(type == 9 ||
                type == 15)
        {
            boolSupport = true;
        }

        return boolSupport;
    }


    /**
     * Returns true if thermal sensor is within ESM.
     * 
     * @return boolean if thermal sensor location is ESM.
     * 
     */
    public boolean isWithinESM() {
        boolean boolESM = false;
        
        TrayInfo tray = getLocationInfo().getTrayInfo();
        int type = 0;
        
        if(tray == null) {
        		Trace.print(79, "Cannot determine tray info for thermal sensor location "); //$NON-NLS-1$
                 return false;
              }
	
        int slot =  getPhysicalLocation().getSlot();
        type = tray.getType().getValue();
        
        // Both branches test the same thing: no controller slots and sensor slot 1 or 2. For
        // example, a tray with 0 controller slots and sensor slot 2 gives true whatever the type.
        if(type == 10)
        { 
            if (tray.getNumControllerSlots() == 0 && (slot == 1 || slot == 2 ))
            { 
                boolESM = true;
            }
        }
        else
        {
            if (tray.getNumControllerSlots() == 0 && (slot == 1 || slot == 2 ))
            { 
                boolESM = true;
            }
        }

        return boolESM;
    }
    
    public String getName()
    {
    	// Every sensor reports the same localized name; only the position name tells them apart.
    	return(Resource.getString("THERMAL_SENSOR_NAME"));
    }
    
    public String getPositionName()
    {
	int trayType = m_LocationInfo.getTrayInfo().getType().getValue();
	int parentType = JALUtil.getParentType(this);
	ComponentWithLocation parent = getParent();

	// The position text comes from JALUtil using the tray type text, the upper-cased parent name
	// and the parent's position name, the same pieces the parent-type-30 branch above uses.
	return JALUtil.getPositionName(this, "THERMAL_SENSOR_LOCATION",
	   		            new String[]{JALUtil.getTrayTypeAsString(this), parent.getName().toUpperCase(),
	   		                         parent.getPositionName() });
    }
    
    /**
     * Returns parent component of thermal sensor object.
     * 
     * @return wrapper for parent component.
     */
    public ComponentWithLocation getParent() 
    {
        // The parent is whatever component the LocationInfo resolved while swizzling, so it is
        // available only after swizzleReferences.
        return m_LocationInfo.getParentLocationComponent();
    }
}
