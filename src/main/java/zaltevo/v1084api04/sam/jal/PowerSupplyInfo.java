/*
 * Wraps a PowerSupply record with a management reference and a LocationInfo built on demand, and
 * turns its status, location and product data into display strings. swizzleReferences must run
 * first: getLocationInfo, getParent and the location, script-token and position-name methods all
 * read the location built there. Location strings depend on the tray type and on a slot computed
 * by JALUtil for component type 3; trays of type 9 or 15, or type 10 with controller slots, name
 * support canisters, and the others name power-supply canisters. Unlisted status codes or slots
 * fall back to not-available text, or to an empty token.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.ComponentType;
import zaltevo.v1084api04.symbol.PowerSupply;

public class PowerSupplyInfo extends PowerSupply implements ManagementObjectVersion, ComponentWithLocation
{
    /**
     * Identity of this supply, built from the power-supply ref token.
     */
    private ManagementObjectReference m_Ref        = null;
    /**
     * Stays null until swizzleReferences builds it from the physical location.
     */
    private LocationInfo              m_LocationInfo = null;

    public PowerSupplyInfo(PowerSupply newPowerSupply)
    {
        super(newPowerSupply);
        m_Ref = new ManagementObjectReference(newPowerSupply.getPowerSupplyRef().getRefToken());
    }

    public String toString()
    {
        return "PowerSupplyInfo | " + m_Ref;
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

    public void swizzleReferences(ObjectGraph objectGraph)
    {
        // Built only once; later calls leave the existing location and its resolved links as they
        // are.
        if (m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }

    public String getStatusString()
    {
        switch (getStatus().getValue()) {
            case 3:
                return Resource.getString("REMOVED");
            case 2:
                return Resource.getString("FAILED");
            case 1:
                return Resource.getString("OPTIMAL");
            case 5:
                return Resource.getString("NOINPUT");
            case 4:
                return Resource.getString("UNKNOWN");
            default:
            {
                if (Trace.isTracing(79)) {
                    Trace.print(79, "Unexpected power supply status :"
                            + getStatus().getValue());
                }

                return Resource.getString("NOT_AVAILABLE");
            }
        }
    }

    public String getManufacturerDateString()
    {
        return JALUtil.getDateString(getManufacturerDate());
    }

    public boolean isVPDReadable()
    {
        boolean vpdReadable = false;
        // Product data counts as readable when any of part number, serial number or vendor name is
        // non-empty, or the manufacture date is valid.
        if (getPartNumber().length() > 0 || getSerialNumber().length() > 0
            || getVendorName().length() > 0 || JALUtil.isValidDate(getManufacturerDate())) {
            vpdReadable = true;
        }
        return vpdReadable;
    }

    public String getPhysicalLocationString()
    {
        int tray = getLocationInfo().getTrayInfo().getType().getValue();
        int slot = JALUtil.getSupportCRUComponentSlot( getLocationInfo().getTrayInfo(), getLocationInfo().getSlot(), new ComponentType(3));
        
        // Type 10 trays count as support-canister trays only when they have controller slots.
        if( tray == 9 || tray == 15 || ( tray == 10 && getLocationInfo().getTrayInfo().getNumControllerSlots() > 0 ) )
        {
        	switch (slot)
            {
                 case 20:
                     return Resource.getString("LEFT_SUPPORT_CANISTER");
                 case 21:
                     return Resource.getString("RIGHT_SUPPORT_CANISTER");
                 default:
                     return Resource.getString("NOT_AVAILABLE");
            }
        }
        else
        {
        
	        switch (slot)
	        {
	            case 20:
	                // Trays 16 and 23 stack their supplies, so slot 20 reads as top and slot 21 as
	                // bottom instead of left and right.
	                if ((tray == 16) || (tray == 23))
	                {
	                    return Resource.getString("TOP_POWERSUPPLY_CANISTER");
	                }
	                else
	                {
	                    return Resource.getString("LEFT_POWERSUPPLY_CANISTER");
	                }
	            case 21:
	                if ((tray == 16) || (tray == 23))
	                {
	                    return Resource.getString("BOTTOM_POWERSUPPLY_CANISTER");
	                }
	                else
	                {
	                    return Resource.getString("RIGHT_POWERSUPPLY_CANISTER");
	                }
	            default:
	                return Resource.getString("NOT_AVAILABLE");
	        }
        }
    }
    public String getScriptToken()
    {
    	// Stays empty when the slot is neither 20 nor 21, since neither switch has a default.
    	String s = "";
    	int tray = getLocationInfo().getTrayInfo().getType().getValue();
    	int slot = JALUtil.getSupportCRUComponentSlot( getLocationInfo().getTrayInfo(), getLocationInfo().getSlot(), new ComponentType(3));

        if( tray == 9 || tray == 15 || ( tray == 10 && getLocationInfo().getTrayInfo().getNumControllerSlots() > 0 ) )
        {
        	switch (slot)
            {
                 case 20:
                	 s = Resource.getString("LEFT_SUPPORT_TOKEN");
                	 break;
                 case 21:
                	 s = Resource.getString("RIGHT_SUPPORT_TOKEN");
                	 break;
            }
        }
        else
        {
        
	        switch (slot)
	        {
	            case 20:
	            	s = Resource.getString("LEFT_POWERSUPPLY_TOKEN");         
	            	break;
	            case 21:
	               s = Resource.getString("RIGHT_POWERSUPPLY_TOKEN");         
	               break;
	        }
        }
        return s;
    }

	public String getName()
	{
		return Resource.getString("POWER_SUPPLY_NAME");
	}
	public String getPositionName()
	{
		// For a support CRU, append its position
		if(JALUtil.getParentType(this) == 11)
		{
			return JALUtil.getPositionName(this, "POWER_SUPPLY_LOCATION", new String[]{ JALUtil.getTrayTypeAsString(this), 
																										"SUPPORT_CRU", Integer.toString( this.getParent().getLocationInfo().getLocationPosition()) });
		}
		else
			return JALUtil.getPositionName(this,"POWER_SUPPLY_LOCATION",new String[]{JALUtil.getTrayTypeAsString(this)});
	}
	public ComponentWithLocation getParent()
	{
		// Reads the parent from the location built by swizzleReferences.
		return m_LocationInfo.getParentLocationComponent();
	}

}
