/*
 * Wraps a device SFP record so the management layer can reference it, place it in the object graph
 * and show its fields as localized text. The constructor passes the record to the superclass and
 * builds a reference from the record's token. swizzleReferences must run before
 * getPhysicalLocationString or getParent, because both read m_LocationInfo, which stays null until
 * then. Each get...String method reads a raw code or bit field from getSfpType(), getStatus() or
 * getSfpPort() and maps it to a Resource key. Any value the method does not recognise maps to an
 * unknown or not-available label. The bit-field methods instead collect one label per recognised
 * set bit and join them.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.SFPPort;
import zaltevo.v1153api1.symbol.SFPStatus;
import zaltevo.v1153api1.symbol.Sfp;
import zaltevo.v1153api1.symbol.TrayType;

import java.util.ArrayList;
import java.util.logging.Level;

/** Represents the SFP Port.
 * 
 *
 */

public class SfpInfo extends Sfp implements ManagementObjectVersion, ComponentWithLocation
{
	/**
	 * Joins speed labels, so a module with two recognised speed bits shows both labels separated
	 * by a comma and space.
	 */
	private static final String SFP_SPEED_STRING_DELIMITER = ", ";
	/**
	 * Transmission media labels are joined with a single space rather than a comma.
	 */
	private static final String TRANSMISSION_TYPE_STRING_DELIMITER = " ";
	
	/**
	 * Built once in the constructor from the SFP's reference token; toString prints it.
	 */
	private ManagementObjectReference m_Ref;
	/**
	 * Stays null until swizzleReferences runs; getPhysicalLocationString and getParent dereference
	 * it, so calling either one first throws NullPointerException.
	 */
	private LocationInfo m_LocationInfo = null;

   /**
    * Constructs a new SfpInfo object.
    */
	public SfpInfo(Sfp sfp)
	{
		super(sfp);
		// sfp.getSfpRef() is dereferenced here, so a record without a reference fails at
		// construction.
		m_Ref = new ManagementObjectReference(sfp.getSfpRef().getRefToken());
	}

	public String toString()
	{
		return "SfpInfo | " + m_Ref;
	}

	/**
	 * Gets the location info of this SFP.
	 */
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
        // An SFP is never a root; it is reached through the parent that getParent returns.
        return false;
    }
    
	public void swizzleReferences(ObjectGraph objectGraph)
	{
		// The guard makes repeated calls harmless: later calls keep the first LocationInfo and do
		// not swizzle it again.
		if (m_LocationInfo == null)
		{
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			// Resolving against the graph is what lets getPhysicalLocationString reach
			// getTrayInfo() afterwards.
			m_LocationInfo.swizzleReferences(objectGraph);
		}
	}	
	
	public String getSFPConnectorTypeString()
	{
	
		// Code 0 and any value outside 0 to 15 give the same unknown-connector label; code 15 uses
		// a differently prefixed key.
		switch(getSfpType().getSfpConnectType().getValue())
		{
			case 0 :
				return Resource.getString("SFP_CONNECTOR_UNKNOWN");
	
			case 1 :
				return Resource.getString("SFP_CONNECTOR_SC");
	
			case 2 :
				return Resource.getString("SFP_CONNECTOR_FCS1CC");
	
			case 3 :
				return Resource.getString("SFP_CONNECTOR_FCS2CC");
	
			case 4 :
				return Resource.getString("SFP_CONNECTOR_BNCORTNC");
	
			case 5 :
				return Resource.getString("SFP_CONNECTOR_FC_COAX");
	
			case 6 :
				return Resource.getString("SFP_CONNECTOR_F_JACK");
	
			case 7 :
				return Resource.getString("SFP_CONNECTOR_LC");
	
			case 8 :
				return Resource.getString("SFP_CONNECTOR_MT_RJ");
	
			case 9 :
				return Resource.getString("SFP_CONNECTOR_MU");
	
			case 10 :
				return Resource.getString("SFP_CONNECTOR_SG");
	
			case 11 :
				return Resource.getString("SFP_CONNECTOR_OPT_PIGTAIL");
			
			case 12 :
				return Resource.getString("SFP_CONNECTOR_HSSDCII");
	
			case 13 :
				return Resource.getString("SFP_CONNECTOR_COPPER_PIGTAIL");
	
			case 14 :
				return Resource.getString("SFP_CONNECTOR_RJ45");
	
			case 15 :
				return Resource.getString("SFP_CONNECT_TYPE_NO_SEPARABLE_CONNECTOR");
	
			default :
				return Resource.getString("SFP_CONNECTOR_UNKNOWN");
		}
	}

	public String getSFPLinklengthString()
	{
		// Code 0, like anything above 6, falls to the generic UNKNOWN label, while 6 maps to not
		// applicable.
		switch(getSfpType().getSfpLinkLType().getValue())
		{
			case 1 :
				return Resource.getString("SFP_LINK_LENGTH_VLONG");
	
			case 2 :
				return Resource.getString("SFP_LINK_LENGTH_SHORT");
	
			case 3 :
				return Resource.getString("SFP_LINK_LENGTH_INTERMEDIATE");
	
			case 4 :
				return Resource.getString("SFP_LINK_LENGTH_LONG");
	
			case 5 :
				return Resource.getString("SFP_LINK_LENGTH_MEDIUM");
	
			case 6 :
				return Resource.getString("NOT_APPLICABLE");
	
			default :
				return Resource.getString("UNKNOWN");
		}
	}

	/**
	 * Depends on swizzleReferences having set m_LocationInfo, since the tray type is read through
	 * it.
	 */
	public String getPhysicalLocationString()
	{
		// Tray types 16, 23 and 30 use the 1A/1B/2A/2B port names; all others use In/Out.
		if((m_LocationInfo.getTrayInfo().getType().getValue() == TrayType.TRAY_TYPE_FC6900) ||
		   (m_LocationInfo.getTrayInfo().getType().getValue() == TrayType.TRAY_TYPE_DE6600) ||
		   (m_LocationInfo.getTrayInfo().getType().getValue() == TrayType.TRAY_TYPE_DE460C) )
		{
			switch(getSfpPort().getValue())
			{
				case SFPPort.SFP_PORT_1 :
					return Resource.getString("SFP_LOCATION_1A");

				case SFPPort.SFP_PORT_2 :
					return Resource.getString("SFP_LOCATION_1B");
	
				case SFPPort.SFP_PORT_3 :
					return Resource.getString("SFP_LOCATION_2A");

				case SFPPort.SFP_PORT_4 :
					return Resource.getString("SFP_LOCATION_2B");
	 
				default :
					return Resource.getString("SFP_LOCATION_UNKNOWN");
			}
		}
		else
		{
			// Other trays name only two ports, so ports 3 and 4 land in the unknown label here.
			switch(getSfpPort().getValue())
			{
				case SFPPort.SFP_PORT_1 :
					return Resource.getString("SFP_LOCATION_IN");
	
				case SFPPort.SFP_PORT_2 :
					return Resource.getString("SFP_LOCATION_OUT");
	 
				default :
					return Resource.getString("SFP_LOCATION_UNKNOWN");
			}
		}
	}

	public String getSFPSpeedString()
	{
		//Multiple bits of the getSfpSpeed() value may be set
		//to signify multiple supported data rates.
		//It is either that or we just show the unknown string.
		ArrayList<String> supportedDataRates = new ArrayList<String>();

		// Labels are added in the order of the checks below, not in bit order. For example, 0x30
		// gives the 16G label before the 10G label even though 0x20 is the higher bit, and 0x0C
		// gives "8G, 4G" style output.
		int sfpSpeed = getSfpType().getSfpSpeed().getValue();

	    if ((sfpSpeed & 0x800) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_100GIG"));
	    }
	    if ((sfpSpeed & 0x80) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_56GIG"));
	    }
	    if ((sfpSpeed & 0x40) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_40GIG"));
	    }
	    if ((sfpSpeed & 0x400) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_32GIG"));
	    }
	    if ((sfpSpeed & 0x200) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_25GIG"));
	    }
	    if ((sfpSpeed & 0x100) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_20GIG"));
	    }
	    if ((sfpSpeed & 0x10) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_16GIG"));
	    }
	    if ((sfpSpeed & 0x20) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_10GIG"));
	    }
	    if ((sfpSpeed & 8) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_8GIG"));
	    }
	    if ((sfpSpeed & 4) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_4GIG"));
	    }
	    if ((sfpSpeed & 2) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_2GIG"));
	    }
	    if ((sfpSpeed & 1) != 0)
	    {
	    	supportedDataRates.add(Resource.getString("SFP_SPEED_1GIG"));
	    }

		// Reached when no recognised bit is set, e.g. 0, or a value with only bits above 0x800.
		// The raw value is logged before the fallback label is returned.
		if(supportedDataRates.isEmpty())
		{
			Trace.getComponent(0).println(Level.WARNING, "Unknown SFP speed value: {0} for: {1}", sfpSpeed, toString());
			return Resource.getString("SFP_SPEED_UNKNOWN");
		}

		return SharedUtilities.join(supportedDataRates, SFP_SPEED_STRING_DELIMITER);
	}
			
	public String getSFPTransmissionTypeString()
	{
		ArrayList<String> transmissionTypes = new ArrayList<String>();
		// Bit 0x80 is checked last, so the not-applicable label trails any media labels. For
		// example, 0x60 gives the single-mode label, then a space, then the M5 label.
		int sfpTransmissionType = getSfpType().getSfpTransmissionMedia().getValue();

		if ((sfpTransmissionType & 0x40) != 0)
		{
			transmissionTypes.add(Resource.getString("SFP_TRANSMISSION_TM_SINGLE_MODE"));
		}

		if ((sfpTransmissionType & 0x20) != 0)
		{
			transmissionTypes.add(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M5"));
		}
		
		if ((sfpTransmissionType & 0x10) != 0)
		{
			transmissionTypes.add(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M6"));
		}

		if ((sfpTransmissionType & 8) != 0)
		{
			transmissionTypes.add(Resource.getString("SFP_TRANSMISSION_TYPE_TM_VIDEO_COAX"));
		}

		if ((sfpTransmissionType & 4) != 0)
		{
			transmissionTypes.add(Resource.getString("SFP_TRANSMISSION_TYPE_TM_MINIATURE_COAX"));
		}

		if ((sfpTransmissionType & 2) != 0)
		{
			transmissionTypes.add(Resource.getString("SFP_TRANSMISSION_TYPE_TM_SHIELDED_TWISTED_PAIR"));
		}

		if ((sfpTransmissionType & 1) != 0)
		{
			transmissionTypes.add(Resource.getString("SFP_TRANSMISSION_TYPE_TWIN_AXIAL_PAIR"));
		}

		if ((sfpTransmissionType & 0x80) != 0)
		{
			transmissionTypes.add(Resource.getString("NOT_APPLICABLE"));
		}

		// As with speed, an unrecognised value is logged with its raw number and replaced by the
		// unknown label.
		if(transmissionTypes.isEmpty())
		{
			Trace.getComponent(0).println(Level.WARNING, "Unknown SFP_TRANSMISSION_MEDIA value ({0}) for: {1}",
					sfpTransmissionType, toString());
			return Resource.getString("SFP_TRANSMISSION_TYPE_UNKNOWN");
		}
		
		return SharedUtilities.join(transmissionTypes, TRANSMISSION_TYPE_STRING_DELIMITER);
	}

	public String getSFPTransmitterTypeString()
	{
		// Code 3, code 0 and anything above 7 fall to the generic UNKNOWN label.
		switch(getSfpType().getSfpTransmitterType().getValue())
		{
			case 1 :
				return Resource.getString("SFP_TRANSMITTER_TYPE_LWL_LC");

			case 2 :
				return Resource.getString("SFP_TRANSMITTER_TYPE_EIEE");

			case 4 :
				return Resource.getString("SFP_TRANSMITTER_TYPE_SWLWOOFC");

			case 5 :
				return Resource.getString("SFP_TRANSMITTER_TYPE_SWLWOFC");

			case 6 :
				return Resource.getString("SFP_TRANSMITTER_TYPE_LWL_LL");

			case 7 :
				return Resource.getString("SFP_TRANSMITTER_TYPE_NA");

			default :
				return Resource.getString("UNKNOWN");
		}
	}

   public String getManufacturerDateString()
   {
	   // Formatting of the manufacturer date is left entirely to JALUtil.
	   return JALUtil.getDateString(getSfpType().getManufacturerDate());
   }

	public String getStatusString()
	{
		// Any status other than these three, including new codes, displays as not available.
		switch(getStatus().getValue())
		{
			case SFPStatus.SFP_STAT_OPTIMAL :
				return Resource.getString("OPTIMAL");

			case SFPStatus.SFP_STAT_FAILED :
				return Resource.getString("FAILED");
	
			case SFPStatus.SFP_STAT_REMOVED :
				return Resource.getString("REMOVED");
	
			default :
				return Resource.getString("NOT_AVAILABLE");
		}
	}

	public String getVendorId()
	{
		// Starts empty, so an empty OUI array returns an empty string.
		String companyId = "";
		byte[] tempbytes = getSfpType().getVendorOUI();

		for (int i = 0; i < tempbytes.length; i++)
		{
			// Each byte's hex form is appended in array order with no separator.
			companyId += Convert.toHex(tempbytes[i]);
		}
		return companyId;
	}

	/**
	 * Returns the name of this object
	 */

	public String getName()
	{
		// Every SFP gets the same label; getPositionName distinguishes individual modules.
		return Resource.getString("SFP_NAME");
	}

	/**
	 * Returns the position name of this object.
	 */
	public String getPositionName()
	{
		// JALUtil builds the position from this component and the SFP_LOCATION key.
		return JALUtil.getPositionName(this,"SFP_LOCATION");
	}

	/**
	 * Returns the parent of this object.
	 */
	public ComponentWithLocation getParent()
	{
		// Like getPhysicalLocationString, this throws if called before swizzleReferences has set
		// m_LocationInfo.
		return m_LocationInfo.getParentLocationComponent();
	}
}
