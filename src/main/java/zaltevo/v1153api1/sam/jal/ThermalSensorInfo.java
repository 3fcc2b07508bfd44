/*
 * Presents one thermal sensor as a management object with a location, turning its raw status and
 * placement into localized display strings. swizzleReferences must run first: it builds the
 * LocationInfo from the sensor's physical location and resolves it against the object graph. The
 * location, parent, position-name and placement methods all read that LocationInfo.
 * getPhysicalLocationString picks a label by tray type, controller-slot count, parent component
 * type and slot. As it does so it records a support CRU slot or ESM slot, which getSupportCRUSlot
 * and getESMSlot return after calling it.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.ThermalSensor;
import zaltevo.v1153api1.symbol.ThermalSensorStatus;

import java.text.MessageFormat;

public class ThermalSensorInfo extends ThermalSensor implements ManagementObjectVersion, ComponentWithLocation
{
     /**
      * Built from the sensor's ref token in the constructor; returned by getReference and shown by
      * toString.
      */
     private ManagementObjectReference m_Ref;
    
     /**
      * Null until swizzleReferences runs; the placement methods dereference it, so calling them
      * earlier throws a NullPointerException.
      */
     private LocationInfo m_LocationInfo = null;

     /**
      * Set to 1, 2 or 3 by getPhysicalLocationString when a support or power-supply canister
      * branch is taken; -1 if none has been.
      */
     private int m_SupportCRUSlot = -1;

     /**
      * Set to 1 or 2 by getPhysicalLocationString when an ESM slot branch is taken; -1 if none has
      * been.
      */
     private int m_EsmSlot = -1;

    public ThermalSensorInfo(ThermalSensor newThermalSensor)
    {
        super(newThermalSensor);
        m_Ref = new ManagementObjectReference(newThermalSensor.getThermalSensorRef().getRefToken());
    }

     public String toString()
    {
        return "ThermalSensorInfo | " + m_Ref;
    }
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

     public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

     public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences(ObjectGraph databaseObjectGraph)
    {
        // The location is built only once, so later graph passes keep the first resolved
        // LocationInfo.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(databaseObjectGraph);
        }
    }

     public String getStatusString()
    {
        
         // Each known status maps to a resource key. Any other value is traced on channel 79 when
         // that channel is on and shown as NOT_AVAILABLE.
         switch(getStatus().getValue())
        {
            case ThermalSensorStatus.THERMAL_SENSOR_STAT_OPTIMAL:
                return Resource.getString("OPTIMAL");
            case ThermalSensorStatus.THERMAL_SENSOR_STAT_NOMINAL_TEMP_EXCEED:
                return Resource.getString("NOMINAL_TEMP_EXCEED");
            case ThermalSensorStatus.THERMAL_SENSOR_STAT_MAX_TEMP_EXCEED:
                return Resource.getString("MAX_TEMP_EXCEED");
            case ThermalSensorStatus.THERMAL_SENSOR_STAT_REMOVED:
                return Resource.getString("REMOVED");
            case ThermalSensorStatus.THERMAL_SENSOR_STAT_UNKNOWN:
                return Resource.getString("UNKNOWN");
            default:
                if (Trace.isTracing(79))
                {
                    Trace.print(79, "Unexpected thermal sensor status : " + getStatus().getValue());
                }
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    public String getPhysicalLocationString() {
        // Passing null means the controller-parent branch shows only the controller name, without
        // the sensor's own location position.
        return getPhysicalLocationString(null);
    }           

    public String getPhysicalLocationString(ThermalSensorInfo[] matchingSensors)
    {
        // Every branch returns directly except the one for tray types 16, 23 and 30, which assigns
        // thermalSensorPosition and falls through to the final return. The parent and tray are
        // read before any branch, so swizzleReferences must have run.
        Object[] args = new Object[1];
        int trayType = m_LocationInfo.getTrayInfo().getType().getValue();
        int numController = m_LocationInfo.getTrayInfo().getNumControllerSlots();
        // The parent's location position serves as the controller slot (1 or 2), the support
        // canister slot, or, for tray types 16, 23 and 30, the power-supply canister slot (2 or
        // 3).
        int sensorControllerSlot = getParent().getLocationInfo().getLocationPosition();
        int parentComponentType = JALUtil.getParentType(this);

        String thermalSensorPosition = Resource.getString("NOT_AVAILABLE");
        

        ComponentWithLocation parentComponent = getParent();

        /* Sensors in support CRUs */
        if (trayType == 9 || trayType == 15)
        {
            // In tray types 9 and 15 the slot alone decides: 1 is the left and 2 the right support
            // canister, and the matching CRU slot is recorded.
            switch (m_LocationInfo.getSlot())
            {
                case 1:
                    m_SupportCRUSlot = 1;
                    return Resource.getString("LEFT_SUPPORT_CANISTER");

                case 2:
                    m_SupportCRUSlot = 2;
                    return Resource.getString("RIGHT_SUPPORT_CANISTER");

                default: 
                    return Resource.getString("NOT_AVAILABLE");
            }
        }
        else if(trayType == 10 || trayType == 12 || trayType == 13
                  || trayType == 17 || trayType == 18
                  || trayType == 28 || trayType == 29
                  || trayType == 19 || trayType == 20)
    		{
    			// With controller slots present, the parent component type decides the label.
    			// Otherwise the slot decides, as in the switch below.
    			if (numController > 0)
    			{
    				if (parentComponentType == 22)
    				{
    					// The parent's position 1 or 2 selects the controller slot name. The label
    					// also carries this sensor's location position when a non-null
    					// matchingSensors array passes JALUtil.hasSameParent; otherwise only the
    					// controller name is shown.
    					if (sensorControllerSlot == 1) 
    					{
    						args[0] = ControllerInfo.getControllerSlotName(1);
    					}
    					else if (sensorControllerSlot == 2) 
    					{
    						args[0] = ControllerInfo.getControllerSlotName(2);
    					}
    					// get a controller sensor list
       					if (matchingSensors != null && JALUtil.hasSameParent(this, matchingSensors))
       						return MessageFormat.format(Resource.getString("CONTROLLER_AND_SLOT"), args[0], m_LocationInfo.getLocationPosition());
       					else 
       						return MessageFormat.format(Resource.getString("CONTROLLER"), args);
    				} else if(parentComponentType == 28) {
    					// Parent type 28 labels the sensor by tray id and its own location
    					// position.
    					return MessageFormat.format(Resource.getString("TRAY_SENSOR"), m_LocationInfo.getTrayInfo().getTrayId(), m_LocationInfo.getLocationPosition());
    				} else if (parentComponentType == 11)
    				{
                       // Parent type 11 maps the parent's position 1 or 2 to the left or right
                       // support canister and records that slot. Any other position, like any
                       // other parent type, ends in NOT_AVAILABLE.
                       if (sensorControllerSlot == 1)
				       {
                           m_SupportCRUSlot = 1;
                           return Resource.getString("LEFT_SUPPORT_CANISTER");
                       }
                       else if (sensorControllerSlot == 2)
                       {
                           m_SupportCRUSlot = 2;
                           return Resource.getString("RIGHT_SUPPORT_CANISTER");
                       }
    		        }
    				return Resource.getString("NOT_AVAILABLE");
    			}

                // Reached only when the tray reports no controller slots. Slots 1 and 2 record the
                // ESM slot and format that ESM's location string; slots 3 and 4 are support
                // canisters. Example: slot 3 returns LEFT_SUPPORT_CANISTER and sets
                // m_SupportCRUSlot to 1.
                switch (m_LocationInfo.getSlot())
                {
                case 1:
                    m_EsmSlot = 1;
                    args[0] = EsmInfo.getPhysicalLocationString(1, parentComponent);
                    return MessageFormat.format(Resource.getString("LOCATION_ESM"), args);
                                                    
                case 2:
                    m_EsmSlot = 2;
                    args[0] = EsmInfo.getPhysicalLocationString(2, parentComponent);
                    return MessageFormat.format(Resource.getString("LOCATION_ESM"), args);

                case 3:
                    m_SupportCRUSlot = 1;
                    return Resource.getString("LEFT_SUPPORT_CANISTER");
                                    
                case 4:
                    m_SupportCRUSlot = 2;
                    return Resource.getString("RIGHT_SUPPORT_CANISTER");
                
                default:
                    return Resource.getString("NOT_AVAILABLE");
                }

    		}
            else if (trayType == 16 || trayType == 23 || trayType == 30)
            {
               // Each case stores its label in thermalSensorPosition for the return at the end. An
               // unmatched parent type gives NOT_AVAILABLE.
               switch (parentComponentType)
                {

                case 11:
                    // Parent positions 2 and 3 are the top and bottom power-supply canisters,
                    // recorded as CRU slot 2 or 3. Other positions keep the initial NOT_AVAILABLE.
                    if (sensorControllerSlot == 2)
                    {
                        thermalSensorPosition = Resource.getString("TOP_POWERSUPPLY_CANISTER");
                        m_SupportCRUSlot = 2;
                    }
                    else if (sensorControllerSlot == 3)
                    {
                        thermalSensorPosition = Resource.getString("BOTTOM_POWERSUPPLY_CANISTER");
                        m_SupportCRUSlot = 3;
                    }
                    break;

                case 28:
                    thermalSensorPosition = MessageFormat.format(Resource.getString("TRAY_SENSOR"),
                                                                 m_LocationInfo.getTrayInfo().getTrayId(),
                                                                 m_LocationInfo.getLocationPosition());
                    break;

                case 5:
                    // Parent type 5 joins the parent's name and position name with a space.
                    thermalSensorPosition = parentComponent.getName() + " " + parentComponent.getPositionName();
                    break;

                case 30:
                    // Parent type 30 appends the sensor's own position name to the parent's name
                    // and position, built with the same arguments as getPositionName.
                    thermalSensorPosition = parentComponent.getName() + " " + parentComponent.getPositionName()  + " ";  
                    thermalSensorPosition += JALUtil.getPositionName(this, "THERMAL_SENSOR_LOCATION",
                                                                     new String [] {JALUtil.getTrayTypeAsString(this),
                                                                                    parentComponent.getName().toUpperCase(),
                                                                                    parentComponent.getPositionName()});

                    break;
                case 22:
                    // Unlike the earlier controller branch, this one always includes the sensor's
                    // location position, whatever matchingSensors holds.
                    if (sensorControllerSlot == 1)
                    {
                        args[0] = ControllerInfo.getControllerSlotName(1);
                        thermalSensorPosition = MessageFormat.format(Resource.getString("CONTROLLER_AND_SLOT"), args[0], m_LocationInfo.getLocationPosition());
                    }
                    else if (sensorControllerSlot == 2)
                    {
                        args[0] = ControllerInfo.getControllerSlotName(2);
                        thermalSensorPosition = MessageFormat.format(Resource.getString("CONTROLLER_AND_SLOT"), args[0], m_LocationInfo.getLocationPosition());
                    }
                    else
                    {
                        thermalSensorPosition = Resource.getString("NOT_AVAILABLE");
                    }
                    break;
                default:
                    thermalSensorPosition = Resource.getString("NOT_AVAILABLE");
                }
            }
            else
            {
                /* Sensors in a normal tray */
                if (numController > 0)
                {
                    // In any other tray with controller slots, the sensor's own slot 1 or 2, not
                    // the parent's position, picks the controller name. No CRU or ESM slot is
                    // recorded.
                    if (m_LocationInfo.getSlot() == 1)
                    {
                        args[0] = ControllerInfo.getControllerSlotName(1);
                        return MessageFormat.format(Resource.getString("CONTROLLER"), args);
                    }
                    else if (m_LocationInfo.getSlot() == 2)
                    {
                        args[0] = ControllerInfo.getControllerSlotName(2);
                        return MessageFormat.format(Resource.getString("CONTROLLER"), args);
                    }
                    return Resource.getString("NOT_AVAILABLE");
                }

                // Without controller slots, slots 1 and 2 are ESM slots and record m_EsmSlot; any
                // other slot gives NOT_AVAILABLE.
                switch (m_LocationInfo.getSlot())
                {
                case 1:
                    m_EsmSlot = 1;
                    args[0] = EsmInfo.getPhysicalLocationString(1, parentComponent);
                    return MessageFormat.format(Resource.getString("LOCATION_ESM"), args);
                                                    
                case 2:
                    m_EsmSlot = 2;
                    args[0] = EsmInfo.getPhysicalLocationString(2, parentComponent);
                    return MessageFormat.format(Resource.getString("LOCATION_ESM"), args);

                default:
                    return Resource.getString("NOT_AVAILABLE");
                }
            }
        return thermalSensorPosition;
    }

    public int getSupportCRUSlot()
    {
        // The label is computed so that m_SupportCRUSlot gets set, and it is traced. A sensor that
        // reaches no canister branch gives -1.
        String sensorLocation = getPhysicalLocationString();

          
        if (Trace.isTracing(0))
            Trace.println(0, "Thermal Sensor Location " + sensorLocation);

        return m_SupportCRUSlot;
    }


    public int getESMSlot()
    {
        // The label is computed so that m_EsmSlot gets set, and it is traced. A sensor that
        // reaches no ESM branch gives -1.
        String sensorLocation = getPhysicalLocationString();

          
        if (Trace.isTracing(0))
            Trace.println(0, "Thermal Sensor Location " + sensorLocation);

        return m_EsmSlot;
    }


    public boolean isWithinSupportCanister()
     {
        // Returns true for every sensor in tray type 9 or 15. In tray types 10, 12 and 13 it
        // returns true only for physical slots 3 and 4. A missing tray is traced on channel 79 and
        // gives false.
        boolean isInPowerCRU = false;

         TrayInfo tray = getLocationInfo().getTrayInfo();
        if (tray == null)
        {
            Trace.print(79, "Cannot determine tray info for thermal sensor location ");
            return false;
        }
     
        int slot = getPhysicalLocation().getSlot();
        int trayType = tray.getType().getValue();

        if (trayType == 10 || trayType == 12 || trayType == 13)
        {
            if (tray.getNumControllerSlots() >= 0)
            {
                if ((slot == 3) || (slot == 4))
                {
                    isInPowerCRU = true;
                }
            }
        }
        else  if((trayType == 9 ) || (trayType == 15))
        {
                isInPowerCRU = true;
        }
         return isInPowerCRU;
     }
     

    public boolean isWithinESM()
    {
        // For every tray type, the result is true only when the tray has no controller slots and
        // the physical slot is 1 or 2. A missing tray is traced on channel 79 and gives false.
        boolean isInESM = false;

        TrayInfo tray = getLocationInfo().getTrayInfo();

        if (tray == null)
        {
            Trace.print(79, "Cannot determine tray info for thermal sensor location ");
            return false;
        }
        int slot = getPhysicalLocation().getSlot();
        int trayType = tray.getType().getValue();

        if (trayType == 10)
        {
            if ((tray.getNumControllerSlots() == 0) && ((slot == 1) || (slot == 2)))
            {
                isInESM = true;
            }
        }
        else{
            if ((tray.getNumControllerSlots() == 0) && ((slot == 1) || (slot == 2)))
            {
                isInESM = true;
            }
        }
        return isInESM;
     }

     // Methods required for ComponentWithLocation interface.

     public String getName()
     {
         return Resource.getString("THERMAL_SENSOR_NAME");
     }

     public String getPositionName()
     {
        ComponentWithLocation parentComponent = null;

        m_LocationInfo.getTrayInfo().getType().getValue();
        JALUtil.getParentType(this);
        parentComponent = getParent();

        // The text comes from JALUtil.getPositionName under the THERMAL_SENSOR_LOCATION key. Its
        // arguments are the tray type string, the parent's upper-cased name and the parent's
        // position name.
        return JALUtil.getPositionName(
            this, "THERMAL_SENSOR_LOCATION",
            new String [] {JALUtil.getTrayTypeAsString(this),
                           parentComponent.getName().toUpperCase(),
                           parentComponent.getPositionName()}); 
     }

     public ComponentWithLocation getParent()
     {
         // Whatever component LocationInfo resolved during swizzleReferences; the LocationInfo
         // must exist before this is called.
         return m_LocationInfo.getParentLocationComponent();
     }
}
