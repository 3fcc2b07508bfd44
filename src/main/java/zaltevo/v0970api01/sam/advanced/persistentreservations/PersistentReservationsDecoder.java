/*
 * Turns persistent-reservation records into row arrays for two tables: one volume row per
 * PRegistration and one registrant row per PRegistrant. decodeVolumeEntry fills a nine-slot row
 * whose last four slots hold hidden data: the interface, the registrant array, the holding IT
 * nexus and the type ID. decodeRegistrationEntry needs that volume row to decide whether a
 * registrant holds the reservation. The name and class methods describe only the visible columns,
 * and all headings and labels are loaded from resources when an instance is built.
 */
package zaltevo.v0970api01.sam.advanced.persistentreservations;

import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeInterface;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.symbol.ITNexus;
import zaltevo.v0970api01.symbol.PRegistrant;
import zaltevo.v0970api01.symbol.PRegistration;
import zaltevo.v0970api01.symbol.ReservationTypeID;
import zaltevo.v0970api01.symbol.SCSIInitiatorPortId;
import zaltevo.v0970api01.symbol.UnicodeTranslator;

/**
 * This class will take the registration structure and translate the elements into table entries.
 */
public class PersistentReservationsDecoder {
  /**
   * Volume row slots. Only the first five have headings; the remaining slots carry data for
   * registrant rows.
   */
  public static final int COL_VOLUME = 0;
  public static final int COL_LUN = 1;
  public static final int COL_REGISTRANT_COUNT = 2;
  public static final int COL_RESERVATION_TYPE = 3;
  public static final int COL_PTPL = 4;
  public static final int COL_VOLUME_INTERFACE = 5;
  public static final int COL_REGISTRANTS = 6;
  public static final int COL_HOLDING_ITNEXUS = 7;
  public static final int COL_RESERVATION_TYPE_ID = 8;
  public static final int VOL_COLUMN_COUNT = 9;

  /**
   * Registrant row slots, in the same order as m_RegistrationColumnHeadings.
   */
  public static final int COL_INTERFACE_TYPE = 0;
  public static final int COL_HOST_PORT = 1;
  public static final int COL_ASSOCIATED_HOST = 2;
  public static final int COL_CONTROLLER_PORT = 3;
  public static final int COL_HOLDS_RES = 4;

  private final String[] m_VolumeColumnHeadings = { Resource.getString("VOL_COL_HEADING_VOLUME_NAME"),
      Resource.getString("VOL_COL_HEADING_LUN"), Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),
      Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"), Resource.getString("VOL_COL_HEADING_PERSISTENT") };
  private final String[] m_RegistrationColumnHeadings = { Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"),
      Resource.getString("REG_COL_HEADING_HOST_PORT"), Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),
      Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"), Resource.getString("REG_COL_HEADING_HOLDS_RES") };

  private final String NO = Resource.getGlobalString("NO");
  private final String YES = Resource.getGlobalString("YES");

  /**
   * Indexed by ReservationTypeID value, so decodeVolumeEntry expects values 0 to 6. A larger value
   * throws ArrayIndexOutOfBoundsException.
   */
  private final String[] m_ReservationTypes = { Resource.getGlobalString("NONE"),
      Resource.getString("RES_TYPE_WE"), Resource.getString("RES_TYPE_EA"),
      Resource.getString("RES_TYPE_WE_RO"), Resource.getString("RES_TYPE_EA_RO"),
      Resource.getString("RES_TYPE_WE_AR"), Resource.getString("RES_TYPE_EA_AR") };

  /**
   * Indexed by the initiator's I/O interface type value, 0 to 5.
   */
  private final String[] m_InterfaceTypes = { Resource.getGlobalString("NOT_AVAILABLE"),
    Resource.getString("INTERFACE_TYPE_SCSI"), Resource.getString("INTERFACE_TYPE_FIBRE"),
    Resource.getString("INTERFACE_TYPE_SATA"), Resource.getString("INTERFACE_TYPE_SAS"), Resource.getString("INTERFACE_TYPE_ISCSI") };

  /**
   * This method creates an object array, containing strings,ids,registrant lists,storage elements, etc. for a
   * registration element.
   * 
   * @param pregistration the registration to decode
   * @param arrayInfo the storage array used to look up the volume
   * @return the volume entry, indexed by the COL_ constants
   */
  public Object[] decodeVolumeEntry(PRegistration pregistration, StorageArrayInfo arrayInfo) {
    Object[] entry = new Object[VOL_COLUMN_COUNT];
    // --- Set the storage interface:
    VolumeInterface vol_inter = arrayInfo
        .getVolumeInterfaceFor(pregistration.getVolumeRef());
    entry[COL_VOLUME_INTERFACE] = vol_inter;
    // --- Set volume name string:
    if (vol_inter != null) {
      entry[COL_VOLUME] = vol_inter.getDisplayLabel();
    } else {
      // A volume with no match in the array gets an empty label rather than null.
      entry[COL_VOLUME] = new String();
    }
    entry[COL_LUN] = new Integer(pregistration.getLun());
    // The count is the length of the registrant array, which is the same array stored at
    // COL_REGISTRANTS.
    entry[COL_REGISTRANT_COUNT] = new Integer(
        pregistration.getRegistrantList().getRegistrant().length);

    // --- Set reservation type:
    entry[COL_RESERVATION_TYPE] = m_ReservationTypes[pregistration
        .getReservationTypeID().getValue()];
    entry[COL_RESERVATION_TYPE_ID] = pregistration.getReservationTypeID();

    if (pregistration.getPtpl_A()) {
      entry[COL_PTPL] = YES;
    } else {
      entry[COL_PTPL] = NO;
    }
    // The raw array is kept so that the caller can decode each registrant against this row later.
    entry[COL_REGISTRANTS] = pregistration.getRegistrantList().getRegistrant();
    entry[COL_HOLDING_ITNEXUS] = pregistration.getHoldingITNexus();
    return entry;

  }

  /**
   * Returns 5, not VOL_COLUMN_COUNT, which keeps the hidden slots out of the table.
   */
  public int getVolumeColumnCount() {
    return m_VolumeColumnHeadings.length;
  }

  public String getVolumeColumnName(int column) {
    return m_VolumeColumnHeadings[column];
  }

  /**
   * Cached lazily by the column-class methods and shared by all instances.
   */
  static Class integerClass;
  static Class stringClass;

  /**
   * For example, column 1 (LUN) yields Integer and column 3 (reservation type) yields String.
   */
  public Class getVolumeColumnClass(int column) {
    // returns Integer for the LUN and registrant count columns and String for the rest
    return (column == COL_LUN || column == COL_REGISTRANT_COUNT) ? integerClass == null? (integerClass = loadClass("java.lang.Integer")) : integerClass
        : stringClass == null? (stringClass = loadClass("java.lang.String")) : stringClass;
  }

  /**
   * volEntry must be a row built by decodeVolumeEntry, because its type ID and holding IT nexus
   * slots are read and cast. With a null type ID, the switch throws.
   */
  public Object[] decodeRegistrationEntry(PRegistrant pRegistrant, Object[] volEntry) {
    Object[] entry = new Object[m_RegistrationColumnHeadings.length];

    // --- Itnexus
    ITNexus itNexus = pRegistrant.getItNexus();

    // --- Column COL_INTERFACE_TYPE
    SCSIInitiatorPortId scsiPortId = itNexus
        .getInitiatorPortId();

    // The interface-type value indexes m_InterfaceTypes, so any value above 5 throws.
    entry[COL_INTERFACE_TYPE] = m_InterfaceTypes[scsiPortId.getIoInterfaceType().getValue()];

    // --- Column COL_HOST_PORT
    entry[COL_HOST_PORT] = SamUtilities.getHostPortLabel(scsiPortId);

    // --- Column COL_ASSOCIATED_HOST
    String host_label = UnicodeTranslator.getString(itNexus
        .getHostLabel().getValue());
    entry[COL_ASSOCIATED_HOST] = host_label;

    // --- Column COL_CONTROLLER_PORT
    entry[COL_CONTROLLER_PORT] = SamUtilities.getHostPortLabel(itNexus.getTargetPortId());

    // --- Column COL_HOLDS_RES
    ITNexus holdingITNexus = (ITNexus) volEntry[COL_HOLDING_ITNEXUS];

    ReservationTypeID typeID = (ReservationTypeID) volEntry[COL_RESERVATION_TYPE_ID];
    // Type 0 (none) and any unlisted value fall to the default and give NO.
    switch (typeID.getValue()) {
      // single-holder reservation types
      case 1:
      case 2:
      case 3:
      case 4:
        entry[COL_HOLDS_RES] = isReservationHolder(itNexus, holdingITNexus) ? YES : NO;
        break;
      // all-registrants reservation types: every registrant holds the reservation
      case 5:
      case 6:
        entry[COL_HOLDS_RES] = YES;
        break;
      default:
        entry[COL_HOLDS_RES] = NO;
    }
    return entry;

  }

  /**
   * @return Returns the registration column count.
   */
  public int getRegistrationColumnCount() {
    return m_RegistrationColumnHeadings.length;
  }

  /**
   * @param column The registration column index.
   * @return Returns the registration column heading.
   */
  public String getRegistrationColumnName(int column) {
    return m_RegistrationColumnHeadings[column];
  }

  public Class getRegistrationColumnClass(int column) {
    // returns String for all columns
    return stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass;
  }

  /**
   * Compares port labels as strings rather than comparing the objects. Initiator labels are
   * compared first, then target labels, and both pairs must match. For example, a registrant with
   * the same host port but a different controller port gives false.
   */
  private boolean isReservationHolder(ITNexus left, ITNexus right) {
    if (!SamUtilities.getHostPortLabel(left.getInitiatorPortId()).equals(
        SamUtilities.getHostPortLabel(right.getInitiatorPortId()))) {
      return false;
    }
    return SamUtilities.getHostPortLabel(left.getTargetPortId()).equals(
        SamUtilities.getHostPortLabel(right.getTargetPortId()));
  }
  
  /**
   * Turns the checked ClassNotFoundException into an Error, so the column-class methods need no
   * throws clause.
   */
  static Class loadClass(String classname) {
    try {
      return Class.forName(classname);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
