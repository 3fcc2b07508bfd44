/*
 * Wraps a power supply symbol as a management object and turns its status, vital product data and
 * slot into display text and script tokens. swizzleReferences builds the location once;
 * getPhysicalLocationString, getScriptToken, getPositionName and getParent read it and dereference
 * null if swizzleReferences has not run. Both location methods take the tray type and the slot
 * mapped by JALUtil and pick a label from slot positions 20 and 21.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.ComponentType;
import zaltevo.v1153api1.symbol.PowerSupply;
import zaltevo.v1153api1.symbol.PowerSupplyStatus;

public class PowerSupplyInfo extends PowerSupply implements
		ManagementObjectVersion, ComponentWithLocation
{
	/**
	 * Built from the power supply reference token in the symbol.
	 */
	private ManagementObjectReference m_Ref;

	/**
	 * Null until swizzleReferences runs.
	 */
	private LocationInfo m_LocationInfo = null;

	public PowerSupplyInfo(PowerSupply symPowerSupply)
	{
		super(symPowerSupply);

		m_Ref = new ManagementObjectReference(symPowerSupply
				.getPowerSupplyRef().getRefToken());
	}

	public String toString()
	{
		return "PowerSupplyInfo | " + m_Ref;
	}

	public LocationInfo getLocationInfo()
	{
		return m_LocationInfo;
	}

	// ///////////////////////////////
	// From ManagementObjectVersion
	// ///////////////////////////////
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public boolean isRoot()
	{
		return (false);
	}

	public void swizzleReferences(ObjectGraph objectGraph)
	{
		// Only the first call builds and swizzles the location; later calls do nothing.
		if (m_LocationInfo == null)
		{
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(objectGraph);
		}
	}

	public String getStatusString()
	{
		switch (getStatus().getValue())
		{
		case PowerSupplyStatus.POWER_SUPPLY_STAT_OPTIMAL:
			return Resource.getString("OPTIMAL");

		case PowerSupplyStatus.POWER_SUPPLY_STAT_FAILED:
			return Resource.getString("FAILED");

		case PowerSupplyStatus.POWER_SUPPLY_STAT_REMOVED:
			return Resource.getString("REMOVED");

		case PowerSupplyStatus.POWER_SUPPLY_STAT_UNKNOWN:
			return Resource.getString("UNKNOWN");
		// This power supply has no input power
		case PowerSupplyStatus.POWER_SUPPLY_STAT_NOINPUT:
			return Resource.getString("NOINPUT");

		// Unlisted codes are traced when tracing for component 79 is on, and the method then
		// returns NOT_AVAILABLE.
		default:
			if (Trace.isTracing(79))
			{
				Trace.print(79,
						"Unexpected power supply status :" + getStatus().getValue());
			}
			return Resource.getString("NOT_AVAILABLE");
		}
	}

    public String getManufacturerDateString()
    {
        return JALUtil.getDateString(getManufacturerDate());
    }

    public boolean isVPDReadable()
    {
        boolean isReadable = false;

        // Data counts as readable when at least one of part number, serial number or a valid
        // manufacture date is present. If all three are absent, the result is false.
        if (getPartNumber().length() > 0 ||
            getSerialNumber().length() > 0 ||
            JALUtil.isValidDate(getManufacturerDate()))
        {
            isReadable = true;
        }

        return isReadable;
    }

    public String getPhysicalLocationString()
    {
        int containerType = getLocationInfo().getTrayInfo().getType().getValue();

        int position = JALUtil.getSupportCRUComponentSlot(getLocationInfo().getTrayInfo(),
            getLocationInfo().getSlot(),
            new ComponentType(ComponentType.COMP_TYPE_POWER_SUPPLY));

        // Trays whose power supplies sit in support canisters
        if (containerType == 9 ||
            containerType == 15 ||
            containerType == 10 &&
            getLocationInfo().getTrayInfo().getNumControllerSlots() > 0)
        {
            // Positions 20 and 21 map to the left and right canister. Any other position falls
            // through to NOT_AVAILABLE.
            switch (position)
            {
                case 20:
                    return Resource.getString("LEFT_SUPPORT_CANISTER");

                case 21:
                    return Resource.getString("RIGHT_SUPPORT_CANISTER");

                default:
                    break;
            }
        }
        else
        {
            switch (position)
            {
                case 20:
                    // Tray types 16, 23 and 30 use top and bottom labels instead of left and
                    // right.
                    if (containerType == 16 ||
                        containerType == 23 ||
                        containerType == 30)
                    {
                        return Resource.getString("TOP_POWERSUPPLY_CANISTER");
                    }
                    else
                    {
                        return Resource.getString("LEFT_POWERSUPPLY_CANISTER");
                    }

                case 21:
                    if (containerType == 16 ||
                        containerType == 23 ||
                        containerType == 30)
                    {
                        return Resource.getString("BOTTOM_POWERSUPPLY_CANISTER");
                    }
                    else
                    {
                        return Resource.getString("RIGHT_POWERSUPPLY_CANISTER");
                    }

                default:

                    break;
            }
        }

        return Resource.getString("NOT_AVAILABLE");
    }

    public String getScriptToken()
    {
        // Stays empty when the position is neither 20 nor 21.
        String token = "";

        int containerType = getLocationInfo().getTrayInfo().getType().getValue();

        int position = JALUtil.getSupportCRUComponentSlot(getLocationInfo().getTrayInfo(),
            getLocationInfo().getSlot(),
            new ComponentType(ComponentType.COMP_TYPE_POWER_SUPPLY));

        // Uses the same tray test as getPhysicalLocationString, but it has no top or bottom
        // variant for types 16, 23 and 30.
        if (containerType == 9 ||
            containerType == 15 ||
            containerType == 10 &&
            getLocationInfo().getTrayInfo().getNumControllerSlots() > 0)
        {
            switch (position)
                {
                case 20:
                    token = Resource.getString("LEFT_SUPPORT_TOKEN");

                    break;

                case 21:
                    token = Resource.getString("RIGHT_SUPPORT_TOKEN");

                    break;

                default:

                    break;
                }
        }
        else
        {
            switch (position)
            {
                case 20:
                    token = Resource.getString("LEFT_POWERSUPPLY_TOKEN");

                    break;

                case 21:
                    token = Resource.getString("RIGHT_POWERSUPPLY_TOKEN");

                    break;

                default:

                    break;
            }
        }

        return token;
    }

    public String getName()
    {
        return Resource.getString("POWER_SUPPLY_NAME");
    }

    public String getPositionName()
    {
        int trayType = JALUtil.getParentType(this);
        // For a parent of tray type 11, the name also carries the SUPPORT_CRU text and the
        // parent's position number. Other trays supply only the tray type string.
        if (trayType == 11)
        {
            String relativeName = JALUtil.getTrayTypeAsString(this);
            String supportCRU = "SUPPORT_CRU";
            String relativePosition = Integer.toString(getParent().
                                                       getLocationInfo().
                                                       getLocationPosition());
            return JALUtil.getPositionName(this, "POWER_SUPPLY_LOCATION",
                                           new String[]{relativeName,
                                           supportCRU, relativePosition});
        }
        return JALUtil.getPositionName(this, "POWER_SUPPLY_LOCATION",
                                 new String[] { JALUtil.getTrayTypeAsString(this) });
    }

    public ComponentWithLocation getParent()
    {
        // The parent comes from the location, so it is available only after swizzling.
        return m_LocationInfo.getParentLocationComponent();
    }
}
