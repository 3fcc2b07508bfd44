package zaltevo.v1035api01.sam.advanced.persistentreservations;

import zaltevo.v1035api01.sam.jal.StorageArrayInfo;
import zaltevo.v1035api01.sam.jal.VolumeInterface;
import zaltevo.v1035api01.sam.util.SamUtilities;
import zaltevo.v1035api01.symbol.ITNexus;
import zaltevo.v1035api01.symbol.PRegistrant;
import zaltevo.v1035api01.symbol.PRegistration;
import zaltevo.v1035api01.symbol.ReservationTypeID;
import zaltevo.v1035api01.symbol.SCSIInitiatorPortId;
import zaltevo.v1035api01.symbol.UnicodeTranslator;

/**
 * This class is used to decode table rows for persistent reservation volumes
 * and ITNexus entries.
 */
public class PersistentReservationsDecoder {

	/**
	 * The persistent reservation table has the following columns
	 * 
	 * <li>volume name
	 * <li>LUN
	 * <li>number of registrations
	 * <li>reservation type
	 * <li>persistent through power loss
	 */
	public static final int COL_VOLUME = 0;

	/** @see #COL_VOLUME */
	public static final int COL_LUN = 1;

	/** @see #COL_VOLUME */
	public static final int COL_REGISTRANT_COUNT = 2;

	/** @see #COL_VOLUME */
	public static final int COL_RESERVATION_TYPE = 3;

	/** @see #COL_VOLUME */
	public static final int COL_PTPL = 4;

	public static final int COL_VOLUME_INTERFACE = 5;

	public static final int COL_REGISTRANTS = 6;

	public static final int COL_HOLDING_ITNEXUS = 7;

	public static final int COL_RESERVATION_TYPE_ID = 8;

	public static final int VOL_COLUMN_COUNT = 9;

	/**
	 * The registration table has the following columns
	 * 
	 * <li>interface
	 * <li>host port
	 * <li>registered to host
	 * <li>controller port
	 * <li>whether the registrant holds the reservation
	 */
	public static final int COL_INTERFACE_TYPE = 0;

	/** @see #COL_INTERFACE_TYPE */
	public static final int COL_HOST_PORT = 1;

	/** @see #COL_INTERFACE_TYPE */
	public static final int COL_ASSOCIATED_HOST = 2;

	/** @see #COL_INTERFACE_TYPE */
	public static final int COL_CONTROLLER_PORT = 3;

	/** @see #COL_INTERFACE_TYPE */
	public static final int COL_HOLDS_RES = 4;


	private final String[] m_VolumeColumnHeadings = new String[] {
			Resource.getString("VOL_COL_HEADING_VOLUME_NAME"),
			Resource.getString("VOL_COL_HEADING_LUN"),
			Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),
			Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"),
			Resource.getString("VOL_COL_HEADING_PERSISTENT") };

	private final String[] m_RegistrationColumnHeadings = new String[] {
			Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"),
			Resource.getString("REG_COL_HEADING_HOST_PORT"),
			Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),
			Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"),
			Resource.getString("REG_COL_HEADING_HOLDS_RES") };

	private final String NO = Resource.getGlobalString("NO");

	private final String YES = Resource.getGlobalString("YES");

	private final String[] m_ReservationTypes = new String[] {
			Resource.getGlobalString("NONE"),
			Resource.getString("RES_TYPE_WE"), Resource.getString("RES_TYPE_EA"),
			Resource.getString("RES_TYPE_WE_RO"), Resource.getString("RES_TYPE_EA_RO"),
			Resource.getString("RES_TYPE_WE_AR"), Resource.getString("RES_TYPE_EA_AR") };

	private final String[] m_InterfaceTypes = new String[] {
			Resource.getGlobalString("NOT_AVAILABLE"),
			Resource.getString("INTERFACE_TYPE_SCSI"),
			Resource.getString("INTERFACE_TYPE_FIBRE"),
			Resource.getString("INTERFACE_TYPE_SATA"),
			Resource.getString("INTERFACE_TYPE_SAS"),
			Resource.getString("INTERFACE_TYPE_ISCSI") };

	/**
	 * This method will take the persistent reservation feedback data and decode 
	 * into a format that is easily loaded into a JTable.
	 * 
	 * @param id persistent reservation feedback object
	 * @param pstGraphInfo complete storage array info
	 * @return Object arrays of all the volume table info for the selected persistent reservation.
	 */
	public Object[] decodeVolumeEntry(final PRegistration id,
			final StorageArrayInfo pstGraphInfo) {

		final Object[] row = new Object[VOL_COLUMN_COUNT];

		final VolumeInterface volumeInterface = pstGraphInfo
				.getVolumeInterfaceFor(id.getVolumeRef());
		row[COL_VOLUME_INTERFACE] = volumeInterface;
		if (volumeInterface != null) {
		    String volumeName = volumeInterface.getDisplayLabel();
            row[COL_VOLUME] = volumeName;
        } else {
            row[COL_VOLUME] = new String();
        }
        row[COL_LUN] = new Integer(id.getLun());
		row[COL_REGISTRANT_COUNT] = new Integer(id.getRegistrantList()
				.getRegistrant().length);
		row[COL_RESERVATION_TYPE] = m_ReservationTypes[id
				.getReservationTypeID().getValue()];
		row[COL_RESERVATION_TYPE_ID] = id.getReservationTypeID();
		row[COL_PTPL] = id.getPtpl_A() ? YES : NO;

		// Note that this object's type is PRegistrant[] not ITNexus[]
		row[COL_REGISTRANTS] = id.getRegistrantList().getRegistrant();
		row[COL_HOLDING_ITNEXUS] = id.getHoldingITNexus();

		return row;
	}

	/**
	 * @return The number of columns in the persistent reservations volume table model.
	 */
	public int getVolumeColumnCount() {
		return m_VolumeColumnHeadings.length;
	}

	/**
	 * Get the column name for a specified column in the
	 * PersistentReservationsTableModel.
	 * 
	 * Note: The column headings come from the string resources.
	 * 
	 * @param column persistent reservation column number
	 * @return string to display at the top of that column
	 */
	public String getVolumeColumnName(final int column) {
		return m_VolumeColumnHeadings[column];
	}

	/**
	 * Get the column class for a specified column in the
	 * PersistentReservationsTableModel.
	 * 
	 * @param column persistent reservation column number
	 * @return class for the column
	 */
	public Class getVolumeColumnClass(final int column) {
		switch (column) {
		case COL_LUN:
		case COL_REGISTRANT_COUNT:
			return Integer.class;

			// This case includes COL_VOLUME, COL_RESERVATION_TYPE and
			// COL_PTPL
		default:
			return String.class;
		}
	}

	public Object[] decodeRegistrationEntry(final PRegistrant registrant,
			Object[] volumeRow) {
		Object[] registrationRow = new Object[m_RegistrationColumnHeadings.length];
		
		ITNexus itNexus = registrant.getItNexus();
		SCSIInitiatorPortId initiatorPort = itNexus.getInitiatorPortId();

		registrationRow[COL_INTERFACE_TYPE] = m_InterfaceTypes[initiatorPort
				.getIoInterfaceType().getValue()];
		
		registrationRow[COL_HOST_PORT] = SamUtilities
				.getHostPortLabel(initiatorPort);
		
		registrationRow[COL_ASSOCIATED_HOST] = UnicodeTranslator
				.getString(itNexus.getHostLabel().getValue());
		
		registrationRow[COL_CONTROLLER_PORT] = SamUtilities
				.getHostPortLabel(itNexus.getTargetPortId());

		ReservationTypeID reservationTypeId = (ReservationTypeID) volumeRow[COL_RESERVATION_TYPE_ID];
		switch(reservationTypeId.getValue()){
		    // single holder reservations: only the holding nexus holds it
		    case 1:
		    case 2:
		    case 3:
		    case 4:
		        boolean reservationHolder = isReservationHolder(itNexus, 
		                (ITNexus)volumeRow[COL_HOLDING_ITNEXUS]);
		        registrationRow[COL_HOLDS_RES] = reservationHolder ? YES : NO;
		        break;
		    // all registrants reservations: every registrant holds it
		    case 5:
		    case 6:
		        registrationRow[COL_HOLDS_RES] = YES;
		        break;
		    default:
		        registrationRow[COL_HOLDS_RES] = NO;
		        break;
		}
		
		return registrationRow;
	}
	/**
	 * @return The number of columns in the persistent reservations registration
	 * table model.
	 */
	public int getRegistrationColumnCount() {
		return m_RegistrationColumnHeadings.length;
	}

	/**
	 * Get the column name for a specified column in the
	 * PersistentReservationsRegistrationTableModel.
	 * 
	 * Note: The column headings come from the string resources.
	 * 
	 * @param column The column number of a registration table.
	 * @return string to display at the top of that column
	 */
	public String getRegistrationColumnName(final int column) {
		return m_RegistrationColumnHeadings[column];
	}

	/**
	 * Get the column class for a specified column in the
	 * registration table model.
	 * 
	 * @param column registration column number
	 * @return class for the column
	 */
	public Class getRegistrationColumnClass(final int column) {
		// all the columns are of type string
		return String.class;
	}

	private boolean isReservationHolder(ITNexus rowItNexus, ITNexus holderItNexus) {
		boolean isHolder = false;
		if(SamUtilities.getHostPortLabel(rowItNexus.getInitiatorPortId()).equals(
				SamUtilities.getHostPortLabel(holderItNexus.getInitiatorPortId()))){
			isHolder = SamUtilities.getHostPortLabel(rowItNexus.getTargetPortId()).equals(
					SamUtilities.getHostPortLabel(holderItNexus.getTargetPortId()));
		} 
		return isHolder;
	}
	
}
