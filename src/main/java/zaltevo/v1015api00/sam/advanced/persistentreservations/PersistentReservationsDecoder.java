package zaltevo.v1015api00.sam.advanced.persistentreservations;

/**
 * This utility class interprets the raw <code>StorageArrayInfo</code> structure.<br>
 * <br>
 * Volume entries are cooked as follows:
 * <ul>
 *   <li>{@link #COL_VOLUME} - The volume's display label</li>
 *   <li>{@link #COL_LUN} - The volume's LUN</li>
 *   <li>{@link #COL_REGISTRANT_COUNT} - The number of registrants for the volume.</li>
 *   <li>{@link #COL_RESERVATION_TYPE} - Converts the element's enum to a suitable textual reservation type.</li>
 *   <li>{@link #COL_PTPL} - Indicates whether Persist Through Power Loss will be used.</li>
 * </ul>
 * <br>
 * Registration entries are cooked as follows:
 * <ul>
 *   <li>{@link #COL_INTERFACE_TYPE} - Indicates an interface/physical connection type.  It is based on the
 *       InitiatorPortId's "ioInterfaceType" value.</li>
 *   <li>{@link #COL_HOST_PORT} - Uses SamUtilities to retrieve the port's "user-label."</li>
 *   <li>{@link #COL_ASSOCIATED_HOST} - Defines the host's name which registers these ports to the controller.</li>
 *   <li>{@link #COL_CONTROLLER_PORT} - Uses SamUtilities to retrieve the port's "user-label."</li>
 *   <li>{@link #COL_HOLDS_RES} - Determines if these ports are holding the volume's reservation.</li>
 * </ul>
 */
public class PersistentReservationsDecoder
{
	public static final int COL_VOLUME = 0;
	public static final int COL_LUN = 1;
	public static final int COL_REGISTRANT_COUNT = 2;
	public static final int COL_RESERVATION_TYPE = 3;
	public static final int COL_PTPL = 4;
	// The volume object of the entry; helps tell apart possibly identical volume names.
	public static final int COL_VOLUME_INTERFACE = 5;
	// These hold raw objects or object arrays, decoded per registration entry as needed.
	public static final int COL_REGISTRANTS = 6;
	public static final int COL_HOLDING_ITNEXUS = 7;
	public static final int COL_RESERVATION_TYPE_ID = 8;		// Holds the ReservationTypeID object rather than the display string of COL_RESERVATION_TYPE.
	public static final int VOL_COLUMN_COUNT = 9;

	public static final int COL_INTERFACE_TYPE = 0;
	public static final int COL_HOST_PORT = 1;
	public static final int COL_ASSOCIATED_HOST = 2;
	public static final int COL_CONTROLLER_PORT = 3;
	public static final int COL_HOLDS_RES = 4;

	private final String[] m_VolumeColumnHeadings = {Resource.getString("VOL_COL_HEADING_VOLUME_NAME"), Resource.getString("VOL_COL_HEADING_LUN"), Resource.getString("VOL_COL_HEADING_REGISTRATIONS"), Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"), Resource.getString("VOL_COL_HEADING_PERSISTENT")};
	private final String[] m_RegistrationColumnHeadings = {Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"), Resource.getString("REG_COL_HEADING_HOST_PORT"), Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"), Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"), Resource.getString("REG_COL_HEADING_HOLDS_RES")};
	private final String NO = Resource.getGlobalString("NO");
	private final String YES = Resource.getGlobalString("YES");
	private final String[] m_ReservationTypes = {Resource.getGlobalString("NONE"), Resource.getString("RES_TYPE_WE"), Resource.getString("RES_TYPE_EA"), Resource.getString("RES_TYPE_WE_RO"), Resource.getString("RES_TYPE_EA_RO"), Resource.getString("RES_TYPE_WE_AR"), Resource.getString("RES_TYPE_EA_AR")};
	private final String[] m_InterfaceTypes = {Resource.getGlobalString("NOT_AVAILABLE"), Resource.getString("INTERFACE_TYPE_SCSI"), Resource.getString("INTERFACE_TYPE_FIBRE"), Resource.getString("INTERFACE_TYPE_SATA"), Resource.getString("INTERFACE_TYPE_SAS")};

	/**
	 * Constructs a <code>PersistentReservationsDecoder</code>.
	 */
	public PersistentReservationsDecoder()
	{}

	/**
	 * Cooks a <code>PRegistration</code> entry into a row of displayable column data.
	 * @param esterr the <code>PRegistration</code> element to be decoded
	 * @param sasi the storage array info used to look up the volume
	 * @return an <code>Object</code> array corresponding to the decoded data
	 */
	public Object[] decodeVolumeEntry(zaltevo.v1015api00.symbol.PRegistration esterr, zaltevo.v1015api00.sam.jal.StorageArrayInfo sasi)
	{
		Object[] decodedData = new Object[PersistentReservationsDecoder.VOL_COLUMN_COUNT];	// This rows purpose is to display the array before the user selects an element, each having to do primarily with their volume.

		// Look up matching volume by symbol ref
		zaltevo.v1015api00.sam.jal.VolumeInterface matchingVolume = sasi.getVolumeInterfaceFor(esterr.getVolumeRef());

		decodedData[PersistentReservationsDecoder.COL_VOLUME_INTERFACE] = matchingVolume;
		if (matchingVolume != null)
			decodedData[PersistentReservationsDecoder.COL_VOLUME] = matchingVolume.getDisplayLabel();
		else
			decodedData[PersistentReservationsDecoder.COL_VOLUME] = new String();

		decodedData[PersistentReservationsDecoder.COL_LUN] = new Integer(esterr.getLun());
		decodedData[PersistentReservationsDecoder.COL_REGISTRANT_COUNT] = new Integer(esterr.getRegistrantList().getRegistrant().length);
		decodedData[PersistentReservationsDecoder.COL_RESERVATION_TYPE] = m_ReservationTypes[esterr.getReservationTypeID().getValue()];
		decodedData[PersistentReservationsDecoder.COL_RESERVATION_TYPE_ID] = esterr.getReservationTypeID();
		if (esterr.getPtpl_A())
			decodedData[PersistentReservationsDecoder.COL_PTPL] = YES;
		else
			decodedData[PersistentReservationsDecoder.COL_PTPL] = NO;
		decodedData[PersistentReservationsDecoder.COL_REGISTRANTS] = esterr.getRegistrantList().getRegistrant();
		decodedData[PersistentReservationsDecoder.COL_HOLDING_ITNEXUS] = esterr.getHoldingITNexus();
		return decodedData;
	}

	/**
	 * Determines how many columns are returned in the decoded volume entries.
	 * @return the volume column count
	 */
	public int getVolumeColumnCount(){
    	return m_VolumeColumnHeadings.length;
	}

	/**
	 * Retrieves the name of a column to be used as its heading.
	 * @param column the index of the column requested
	 * @return the name to be used as a heading
	 */
	public String getVolumeColumnName(int column){
		return m_VolumeColumnHeadings[column];
	}

	/**
	 * Retrieves the class corresponding to the data present in an entire column.
	 * @param column the index of the column requested
	 * @return the column's corresponding class
	 */
	public Class getVolumeColumnClass(int column){
		if (column == PersistentReservationsDecoder.COL_LUN || column == PersistentReservationsDecoder.COL_REGISTRANT_COUNT)
			return (integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass);
		return (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
	}

	/**
	 * Cooks a <code>PRegistrant</code> element into a row of displayable column data; returns only one entry at a time.
	 * @param ptr the <code>PRegistrant</code> element to be decoded
	 * @param decodedVolumeData the previously stored decoded attributes in the selected volume entry
	 * @return an <code>Object</code> array corresponding to the decoded data
	 */
	public Object[] decodeRegistrationEntry(zaltevo.v1015api00.symbol.PRegistrant ptr, Object[] decodedVolumeData){
		Object[] result = new Object[m_RegistrationColumnHeadings.length];
		zaltevo.v1015api00.symbol.ITNexus registrantNexus = ptr.getItNexus();
		zaltevo.v1015api00.symbol.SCSIInitiatorPortId registrantInitiatorPort = registrantNexus.getInitiatorPortId();

		// Interface type, port labels and host name of the registrant
		result[COL_INTERFACE_TYPE] = m_InterfaceTypes[registrantInitiatorPort.getIoInterfaceType().getValue()];
		result[COL_HOST_PORT] = zaltevo.v1015api00.sam.util.SamUtilities.getHostPortLabel(registrantInitiatorPort);
		result[COL_ASSOCIATED_HOST] = zaltevo.v1015api00.symbol.UnicodeTranslator.getString(registrantNexus.getHostLabel().getValue());
		result[COL_CONTROLLER_PORT] = zaltevo.v1015api00.sam.util.SamUtilities.getHostPortLabel(registrantNexus.getTargetPortId());

		// Decide from the reservation type whether this registrant holds the reservation.
		zaltevo.v1015api00.symbol.ReservationTypeID resTypeID = (zaltevo.v1015api00.symbol.ReservationTypeID) decodedVolumeData[PersistentReservationsDecoder.COL_RESERVATION_TYPE_ID];
		switch (resTypeID.getValue())
		{
			case 1:
			case 2:
			case 3:
			case 4:
				zaltevo.v1015api00.symbol.ITNexus reservationHolder = (zaltevo.v1015api00.symbol.ITNexus) decodedVolumeData[PersistentReservationsDecoder.COL_HOLDING_ITNEXUS];
				if (isReservationHolder(registrantNexus, reservationHolder))
					result[COL_HOLDS_RES] = YES;
				else
					result[COL_HOLDS_RES] = NO;
				break;
			case 5:
			case 6:
				result[COL_HOLDS_RES] = YES;	// These reservation types are all holders.
				break;
			default:
				result[COL_HOLDS_RES] = NO;		// No reservation or unknown type
		}
		return result;
	}

    /**
     * Determines how many columns are returned in the decoded registration entries.
     * @return the registration column count
     */
    public int getRegistrationColumnCount(){
    	return m_RegistrationColumnHeadings.length;
    }

    /**
     * Retrieves the name of a column to be used as its heading.
     * @param column the index of the column requested
     * @return the name to be used as a heading
     */
    public String getRegistrationColumnName(int column){
    	return m_RegistrationColumnHeadings[column];
    }

    /**
     * Retrieves the class corresponding to the data present in an entire column.
     * @param column the index of the column requested
     * @return the column's corresponding class
     */
    public Class getRegistrationColumnClass(int column){
    	return (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
    }

    private boolean isReservationHolder(zaltevo.v1015api00.symbol.ITNexus firstITNexus, zaltevo.v1015api00.symbol.ITNexus secondITNexus){
		if (!zaltevo.v1015api00.sam.util.SamUtilities.getHostPortLabel(firstITNexus.getInitiatorPortId()).equals(zaltevo.v1015api00.sam.util.SamUtilities.getHostPortLabel(secondITNexus.getInitiatorPortId())))
			return false;
		if (!zaltevo.v1015api00.sam.util.SamUtilities.getHostPortLabel(firstITNexus.getTargetPortId()).equals(zaltevo.v1015api00.sam.util.SamUtilities.getHostPortLabel(secondITNexus.getTargetPortId())))
			return false;
		return true;
	}

    static Class classForName(String className)
    {
		try{
	        return Class.forName(className);
	    }
		catch (ClassNotFoundException  ex){
	        throw new NoClassDefFoundError(ex.getMessage());
	    }
	}
    static Class stringClass, integerClass;
}
