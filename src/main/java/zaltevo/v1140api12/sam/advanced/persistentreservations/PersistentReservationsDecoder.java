/*
 * Turns persistent-reservation data read from a storage array into table rows and display text for
 * the persistent reservations views. decodeVolumeEntry builds one row for each registration:
 * visible cells plus hidden objects (registrant array, holding IT nexus, reservation type ID).
 * decodeRegistrationEntry then reads those hidden cells to build one row per registrant, including
 * whether that registrant holds the reservation. The column-count, name and class getters expose
 * both row layouts to the table models and to the save thread. All labels come from Resource
 * lookups made when the decoder is constructed.
 */
package zaltevo.v1140api12.sam.advanced.persistentreservations;

import zaltevo.v1140api12.sam.jal.StorageArrayInfo;
import zaltevo.v1140api12.sam.jal.VolumeInterface;
import zaltevo.v1140api12.sam.util.SamUtilities;
import zaltevo.v1140api12.symbol.ITNexus;
import zaltevo.v1140api12.symbol.PRegistrant;
import zaltevo.v1140api12.symbol.PRegistration;
import zaltevo.v1140api12.symbol.ReservationTypeID;
import zaltevo.v1140api12.symbol.SCSIInitiatorPortId;
import zaltevo.v1140api12.symbol.UnicodeTranslator;

public class PersistentReservationsDecoder
{
	/**
	 * Index positions in the array returned by decodeVolumeEntry. Indexes 0 to 4 are the shown
	 * columns; 5 to 8 hold objects kept for later decoding. VOL_COLUMN_COUNT is the array length.
	 */
	public static final int COL_VOLUME              = 0;
	public static final int COL_LUN                 = 1;
	public static final int COL_REGISTRANT_COUNT    = 2;
	public static final int COL_RESERVATION_TYPE    = 3;
	public static final int COL_PTPL                = 4;
	public static final int COL_VOLUME_INTERFACE    = 5;
	public static final int COL_REGISTRANTS         = 6;
	public static final int COL_HOLDING_ITNEXUS     = 7;
	public static final int COL_RESERVATION_TYPE_ID = 8;
	public static final int VOL_COLUMN_COUNT        = 9;

	/**
	 * Index positions in the array returned by decodeRegistrationEntry, in the same order as
	 * m_RegistrationColumnHeadings.
	 */
	public static final int COL_INTERFACE_TYPE      = 0;
	public static final int COL_HOST_PORT           = 1;
	public static final int COL_ASSOCIATED_HOST     = 2;
	public static final int COL_CONTROLLER_PORT     = 3;
	public static final int COL_HOLDS_RES           = 4;
	public static final int COL_RES_KEY             = 5;
	
	/**
	 * Holds only five headings, so getVolumeColumnCount reports 5 visible columns even though each
	 * decoded row has VOL_COLUMN_COUNT (9) cells; the extra cells stay out of the table.
	 */
	private final String[] m_VolumeColumnHeadings = {
		Resource.getString("VOL_COL_HEADING_VOLUME_NAME"),
		Resource.getString("VOL_COL_HEADING_LUN"),
		Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),
		Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"),
		Resource.getString("VOL_COL_HEADING_PERSISTENT")
	};
	
	private final String[] m_RegistrationColumnHeadings = {
		Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"),
		Resource.getString("REG_COL_HEADING_HOST_PORT"),
		Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),
		Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"),
		Resource.getString("REG_COL_HEADING_HOLDS_RES"),
		Resource.getString("REG_COL_HEADING_RES_KEY")
	};
	
	private final String NO = Resource.getGlobalString("NO");
	private final String YES = Resource.getGlobalString("YES");
	
	/**
	 * Indexed directly by ReservationTypeID.getValue(). A value outside 0..6 throws
	 * ArrayIndexOutOfBoundsException in decodeVolumeEntry.
	 */
	private final String[] m_ReservationTypes = {
		Resource.getGlobalString("NONE"),
		Resource.getString("RES_TYPE_WE"),
		Resource.getString("RES_TYPE_EA"),
		Resource.getString("RES_TYPE_WE_RO"),
		Resource.getString("RES_TYPE_EA_RO"),
		Resource.getString("RES_TYPE_WE_AR"),
		Resource.getString("RES_TYPE_EA_AR")
	};
	
	/**
	 * Indexed directly by the initiator port's io interface type value. Index 5 is the
	 * INTERFACE_TYPE_ISCSI entry, the same value getInitiatorPortLabel checks.
	 */
	private final String[] m_InterfaceTypes = {
			Resource.getGlobalString("NOT_AVAILABLE"),
			Resource.getString("INTERFACE_TYPE_SCSI"),
			Resource.getString("INTERFACE_TYPE_FIBRE"),
			Resource.getString("INTERFACE_TYPE_SATA"),
			Resource.getString("INTERFACE_TYPE_SAS"),
			Resource.getString("INTERFACE_TYPE_ISCSI")
	};
	
	public PersistentReservationsDecoder()
	{
		return;
	}
	
	/**
	 * Builds one volume row. storageArrayInfo resolves the registration's volume reference to a
	 * VolumeInterface. The returned array must later be passed unchanged to
	 * decodeRegistrationEntry, which reads its hidden cells.
	 */
	public Object[] decodeVolumeEntry(PRegistration registration, StorageArrayInfo storageArrayInfo)
	{
		Object[] retValues = new Object[VOL_COLUMN_COUNT];
		
		VolumeInterface volumeInterface = storageArrayInfo.getVolumeInterfaceFor(registration.getVolumeRef());
		retValues[COL_VOLUME_INTERFACE] = volumeInterface;
		// A volume reference with no matching interface still yields a row, with an empty name.
		if (volumeInterface != null)
			retValues[COL_VOLUME] = volumeInterface.getDisplayLabel();
		else
			retValues[COL_VOLUME] = new String();
		retValues[COL_LUN] = new Integer(registration.getLun());
		// The count is the length of the registrant array that is also stored in COL_REGISTRANTS.
		retValues[COL_REGISTRANT_COUNT] = new Integer(registration.getRegistrantList().getRegistrant().length);
		retValues[COL_RESERVATION_TYPE] = m_ReservationTypes[registration.getReservationTypeID().getValue()];
		retValues[COL_RESERVATION_TYPE_ID] = registration.getReservationTypeID();
		if (registration.getPtpl_A())
			retValues[COL_PTPL] = YES;
		else
			retValues[COL_PTPL] = NO;
			
		// The raw registrant array and holding nexus are kept so registrant rows can be built
		// later without the PRegistration.
		retValues[COL_REGISTRANTS] = registration.getRegistrantList().getRegistrant();
		retValues[COL_HOLDING_ITNEXUS] = registration.getHoldingITNexus();
		
		return retValues;
	}
	
	public int getVolumeColumnCount()
	{
		return m_VolumeColumnHeadings.length;
	}

	/**
	 * Valid columns are 0..4. A hidden column index throws, because the headings array has five
	 * entries.
	 */
	public String getVolumeColumnName(int column)
	{
		return m_VolumeColumnHeadings[column];
	}

	/**
	 * LUN and registrant count are reported as Integer, matching the Integer objects
	 * decodeVolumeEntry stores; all other columns report String.
	 */
	public Class getVolumeColumnClass(int column)
	{
		switch(column)
		{
			case PersistentReservationsDecoder.COL_LUN:
			case PersistentReservationsDecoder.COL_REGISTRANT_COUNT:
				return Integer.class;
		}
		return String.class;
	}


	/**
	 * Builds one registrant row. decodedRegistration must be a row from decodeVolumeEntry, because
	 * the reservation type ID and holding nexus are read from its hidden cells.
	 */
	public Object[] decodeRegistrationEntry(PRegistrant registrant, Object[] decodedRegistration)
	{
		Object[] retValues = new Object[m_RegistrationColumnHeadings.length];

		ITNexus itNexus = registrant.getItNexus();
		SCSIInitiatorPortId initiatorPortId = itNexus.getInitiatorPortId();
		
		retValues[COL_INTERFACE_TYPE] = m_InterfaceTypes[initiatorPortId.getIoInterfaceType().getValue()];
		retValues[COL_HOST_PORT] = getInitiatorPortLabel(initiatorPortId);
		retValues[COL_ASSOCIATED_HOST] = UnicodeTranslator.getString(itNexus.getHostLabel().getValue());
		retValues[COL_CONTROLLER_PORT] = SamUtilities.getHostPortLabel(itNexus.getTargetPortId());
		
    // determine if this Registration is holding the reservation
		ReservationTypeID reservationTypeID = (ReservationTypeID)decodedRegistration[COL_RESERVATION_TYPE_ID];
		// For values 1 to 4, a registrant holds the reservation only if its nexus matches the
		// holding nexus. For 5 and 6 (the RES_TYPE_WE_AR and RES_TYPE_EA_AR entries), every
		// registrant is reported YES. Zero or any other value gives NO.
		switch(reservationTypeID.getValue()) 
		{
			case 1:
			case 2:
			case 3:
			case 4:
			{
				if (isReservationHolder(itNexus, (ITNexus)decodedRegistration[COL_HOLDING_ITNEXUS]))
					retValues[COL_HOLDS_RES] = YES;
				else
					retValues[COL_HOLDS_RES] = NO;
			}
			break;
			case 5:
			case 6:
			{
				retValues[COL_HOLDS_RES] = YES;
			}
			break;
			default:
				retValues[COL_HOLDS_RES] = NO;
		}
		
		// The registration key bytes are rendered to text by SamUtilities.byteToString.
		retValues[COL_RES_KEY] = 	SamUtilities.byteToString(registrant.getRegistrationKey(), true);

		return retValues;
	}
	
	public int getRegistrationColumnCount()
	{
		return m_RegistrationColumnHeadings.length;
	}

	public String getRegistrationColumnName(int column)
	{
		return m_RegistrationColumnHeadings[column];
	}

	public Class getRegistrationColumnClass(int column)
	{
		return String.class;
	}
	
	/**
	 * Two nexuses count as the same holder only if both the initiator labels and the target port
	 * labels are equal as strings. For iSCSI, the initiator label includes the session ID, so a
	 * different session does not match.
	 */
	private boolean isReservationHolder(ITNexus thisNexus, ITNexus reservationHolder)
	{
		String compareString;
		
		SCSIInitiatorPortId myInitiatorPortId = thisNexus.getInitiatorPortId();
		SCSIInitiatorPortId resHolderInitiatorPortId = reservationHolder.getInitiatorPortId();
		compareString = getInitiatorPortLabel(myInitiatorPortId);
		if (!compareString.equals(getInitiatorPortLabel(resHolderInitiatorPortId)))
			return false;
			
		compareString = SamUtilities.getHostPortLabel(thisNexus.getTargetPortId());
		if (!compareString.equals(SamUtilities.getHostPortLabel(reservationHolder.getTargetPortId())))
			return false;		
	
		return true;
	}
	
	/**
	 * Builds the host-port label used both for display and for holder comparison. For interface
	 * type 5, the label is followed by the COMMA resource string and then the initiator session ID
	 * text.
	 */
	private String getInitiatorPortLabel(SCSIInitiatorPortId hostPort)
	{
		String hostPortLabel = SamUtilities.getHostPortLabel(hostPort);

		// iSCSI ports also show the initiator session id
		if (hostPort.getIoInterfaceType().getValue() == 5)
		{
			hostPortLabel =
				hostPortLabel +
				Resource.getString("COMMA") +
				SamUtilities.byteToString(
					hostPort.getIscsiPortName().getInitiatorSessionId().getValue(), true);
		}

		return hostPortLabel;
	}
}
