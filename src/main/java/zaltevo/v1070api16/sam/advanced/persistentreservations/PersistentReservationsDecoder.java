/*
 * Converts persistent-reservation data into rows for two tables: one row per volume registration
 * and one row per registrant of a chosen volume. A volume row holds five display cells plus four
 * hidden cells (indices 5 to 8) that keep the volume interface, registrant array, holding I_T
 * nexus and reservation type object. decodeRegistrationEntry takes a row produced by
 * decodeVolumeEntry and reads the hidden type and holder from it, so volume rows must be decoded
 * first. Lookup tables map numeric type codes to localized strings by array index.
 */
package zaltevo.v1070api16.sam.advanced.persistentreservations;

import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.VolumeInterface;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.symbol.ITNexus;
import zaltevo.v1070api16.symbol.PRegistrant;
import zaltevo.v1070api16.symbol.PRegistration;
import zaltevo.v1070api16.symbol.ReservationTypeID;
import zaltevo.v1070api16.symbol.SCSIInitiatorPortId;
import zaltevo.v1070api16.symbol.UnicodeTranslator;

public class PersistentReservationsDecoder
{
  // Volume Table column numbers
  public static final int COL_VOLUME = 0;
  public static final int COL_LUN = 1;
  public static final int COL_REGISTRANT_COUNT = 2;
  public static final int COL_RESERVATION_TYPE = 3;
  public static final int COL_PTPL = 4;
  public static final int COL_VOLUME_INTERFACE = 5; // volume interface
  public static final int COL_REGISTRANTS = 6;      // PRegistrant[]
  public static final int COL_HOLDING_ITNEXUS = 7;  // ITNexus holding reservation
  public static final int COL_RESERVATION_TYPE_ID = 8;  // ReservationTypeID
  /**
   * Counts all nine cells, hidden ones included, while getVolumeColumnCount reports only the five
   * headings.
   */
  public static final int VOL_COLUMN_COUNT = 9;

  // Registration Table column numbers
  public static final int COL_INTERFACE_TYPE = 0;
  /**
   * These indices follow the order of m_RegistrationColumnHeadings.
   */
  public static final int COL_HOST_PORT = 1;
  public static final int COL_ASSOCIATED_HOST = 2;
  public static final int COL_CONTROLLER_PORT = 3;
  public static final int COL_HOLDS_RES = 4;


  // Column headings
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
    Resource.getString("REG_COL_HEADING_HOLDS_RES")
  };

  private final String NO = Resource.getGlobalString("NO");
  private final String YES = Resource.getGlobalString("YES");


  /**
   * Indexed directly by ReservationTypeID value, 0 to 6; any value outside that range throws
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
   * Indexed by the initiator port's I/O interface type value, with index 0 meaning not available.
   */
  private final String[] m_InterfaceTypes = {
    Resource.getGlobalString("NOT_AVAILABLE"),
    Resource.getString("INTERFACE_TYPE_SCSI"),
    Resource.getString("INTERFACE_TYPE_FIBRE"),
    Resource.getString("INTERFACE_TYPE_SATA"),
    Resource.getString("INTERFACE_TYPE_SAS"),
    Resource.getString("INTERFACE_TYPE_ISCSI")
  };


  // Decode Volume Registration Entry
  public Object[] decodeVolumeEntry(PRegistration registration, StorageArrayInfo info)
  {
    Object[] entry = new Object[VOL_COLUMN_COUNT];

    // A volume reference with no matching interface gets an empty string as its label, but its row
    // is still built.
    VolumeInterface vi = info.getVolumeInterfaceFor(registration.getVolumeRef());
    entry[COL_VOLUME_INTERFACE] = vi;   // Save volume interface for later use
    if (vi != null)
      entry[COL_VOLUME] = vi.getDisplayLabel();
    else
      entry[COL_VOLUME] = new String();

    entry[COL_LUN] = new Integer(registration.getLun());
    entry[COL_REGISTRANT_COUNT] = new Integer(registration.getRegistrantList().getRegistrant().length);
    // E.g. a type value of 2 selects index 2, the RES_TYPE_EA string.
    entry[COL_RESERVATION_TYPE] = m_ReservationTypes[registration.getReservationTypeID().getValue()];
    entry[COL_RESERVATION_TYPE_ID] =  registration.getReservationTypeID();  // Save for later decode

    if (registration.getPtpl_A())
      entry[COL_PTPL] = YES;
    else
      entry[COL_PTPL] = NO;

    entry[COL_REGISTRANTS] = registration.getRegistrantList().getRegistrant();
    entry[COL_HOLDING_ITNEXUS] = registration.getHoldingITNexus();

    return entry;
  }

  // Get Column Count
  public int getVolumeColumnCount()
  {
    // Returns 5, not VOL_COLUMN_COUNT, so the hidden cells 5 to 8 are not offered as columns.
    return m_VolumeColumnHeadings.length;
  }

  // Get Column Name
  public String getVolumeColumnName(int column)
  {
    return m_VolumeColumnHeadings[column];
  }

  // Get Column Class
  public Class getVolumeColumnClass(int column)
  {
    // Matches the Integer objects stored for LUN and registrant count; every other visible cell
    // holds a String.
    if (column == COL_LUN || column == COL_REGISTRANT_COUNT)
      return Integer.class;
    else
      return String.class;
  }

  // Decode a registration entry
  public Object[] decodeRegistrationEntry(PRegistrant reg, Object[] volEntry)
  {
    Object[] entry = new Object[m_RegistrationColumnHeadings.length];

    ITNexus itn = reg.getItNexus();
    SCSIInitiatorPortId initId = itn.getInitiatorPortId();

    // Interface type
    entry[COL_INTERFACE_TYPE] =
      m_InterfaceTypes[initId.getIoInterfaceType().getValue()];

    // Host Port
    entry[COL_HOST_PORT] = SamUtilities.getHostPortLabel(initId);

    // Associated Host Name
    entry[COL_ASSOCIATED_HOST] = UnicodeTranslator.getString(itn.getHostLabel().getValue());

    // Controller Port
    entry[COL_CONTROLLER_PORT] = SamUtilities.getHostPortLabel(itn.getTargetPortId());

    // Holds Reservation
    ReservationTypeID rt = (ReservationTypeID)volEntry[COL_RESERVATION_TYPE_ID];
    // Types 1 to 4 have a single holder, found by matching this registrant's nexus against the
    // stored holder; types 5 and 6 count every registrant as a holder; any other value, including
    // 0 (none), gives NO.
    switch (rt.getValue())
    {
    case 1:   // write exclusive
    case 2:   // exclusive access
    case 3:   // write exclusive, registrants only
    case 4:   // exclusive access, registrants only
      if (isReservationHolder(itn, (ITNexus)volEntry[COL_HOLDING_ITNEXUS]))
        entry[COL_HOLDS_RES] = YES;
      else
        entry[COL_HOLDS_RES] = NO;
      break;

    case 5:   // write exclusive, all registrants
    case 6:   // exclusive access, all registrants
      entry[COL_HOLDS_RES] = YES;
      break;

    default:
      entry[COL_HOLDS_RES] = NO;
      break;
    }

    return entry;
  }

  // Get Column Count
  public int getRegistrationColumnCount()
  {
    return m_RegistrationColumnHeadings.length;
  }

  // Get Column Name
  public String getRegistrationColumnName(int column)
  {
    return m_RegistrationColumnHeadings[column];
  }

  // Get Column Class
  public Class getRegistrationColumnClass(int column)
  {
    return String.class;
  }


  /**
   * Two nexuses match only when both the initiator port labels and the target port labels are
   * equal, as built by SamUtilities.getHostPortLabel; the target ports are compared only if the
   * initiator labels match, so a different initiator alone gives false.
   */
  private boolean isReservationHolder(ITNexus reg, ITNexus resHolder)
  {
    // If the it nexus for this registration matches
    // the holding it nexus, then we have our match.
    String thisLabel;
    String resHolderLabel;
    boolean result;
    
    // Initiator port labels are the same
    // Target port labels are the same
    thisLabel = SamUtilities.getHostPortLabel(reg.getInitiatorPortId());
    resHolderLabel = SamUtilities.getHostPortLabel(resHolder.getInitiatorPortId());
    if (!thisLabel.equals(resHolderLabel))
      result = false;
    else
    {
      thisLabel = SamUtilities.getHostPortLabel(reg.getTargetPortId());
      resHolderLabel = SamUtilities.getHostPortLabel(resHolder.getTargetPortId());
      result = thisLabel.equals(resHolderLabel);
    }

    return result;
  }
}
