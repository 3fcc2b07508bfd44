/*
 * Turns persistent-reservation records into table rows: one row per reserved volume and one row
 * per registrant of that volume. decodeVolumeEntry builds a volume row whose first five cells are
 * shown as columns. Its four extra cells keep raw objects (volume interface, registrant array,
 * holding I_T nexus, reservation type id). decodeRegistrationEntry must be given that volume row,
 * because it reads the type id and holding nexus to fill its "holds reservation" cell. The count,
 * name and class getters describe both row layouts to a table model.
 */
package zaltevo.v0914api02.sam.advanced.persistentreservations;

import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.Convert;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeInterface;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.symbol.ITNexus;
import zaltevo.v0914api02.symbol.PRegistrant;
import zaltevo.v0914api02.symbol.PRegistration;
import zaltevo.v0914api02.symbol.ReservationTypeID;
import zaltevo.v0914api02.symbol.SCSIInitiatorPortId;
import zaltevo.v0914api02.symbol.UnicodeTranslator;

public class PersistentReservationsDecoder {

    /**
     * Volume row indexes; only 0 to 4 have headings, while 5 to 8 carry objects for later
     * decoding, and VOL_COLUMN_COUNT (9) sizes the whole row.
     */
    public final static int COL_VOLUME              = 0;
    public final static int COL_LUN                 = 1;
    public final static int COL_REGISTRANT_COUNT    = 2;
    public final static int COL_RESERVATION_TYPE    = 3;
    public final static int COL_PTPL                = 4;
    public final static int COL_VOLUME_INTERFACE    = 5;
    public final static int COL_REGISTRANTS         = 6;
    public final static int COL_HOLDING_ITNEXUS     = 7;
    public final static int COL_RESERVATION_TYPE_ID = 8;
    public final static int VOL_COLUMN_COUNT        = 9;

    /**
     * Registration row indexes, in the same order as m_RegistrationColumnHeadings.
     */
    public final static int COL_INTERFACE_TYPE      = 0;
    public final static int COL_HOST_PORT           = 1;
    public final static int COL_ASSOCIATED_HOST     = 2;
    public final static int COL_CONTROLLER_PORT     = 3;
    public final static int COL_HOLDS_RES           = 4;

    /**
     * Its length (5) is the visible volume column count, so the object cells at indexes 5 to 8 are
     * never offered as columns.
     */
    private final String[] m_VolumeColumnHeadings = new String [] {
        Resource.getString("VOL_COL_HEADING_VOLUME_NAME"),      // COL_VOLUME
        Resource.getString("VOL_COL_HEADING_LUN"),              // COL_LUN
        Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),    // COL_REGISTRANT_COUNT
        Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"), // COL_RESERVATION_TYPE
        Resource.getString("VOL_COL_HEADING_PERSISTENT")        // COL_PTPL
    };

    private final String[] m_RegistrationColumnHeadings = new String [] {
        Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"),   // COL_INTERFACE_TYPE
        Resource.getString("REG_COL_HEADING_HOST_PORT"),        // COL_HOST_PORT
        Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),  // COL_ASSOCIATED_HOST
        Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"), // COL_CONTROLLER_PORT
        Resource.getString("REG_COL_HEADING_HOLDS_RES")         // COL_HOLDS_RES
    };

    /**
     * Shared strings used both for the persistence cell and for the holds-reservation cell.
     */
    private final String NO = SamResource.getGlobalString("NO");
    private final String YES = SamResource.getGlobalString("YES");

    // indexed by reservation type id value
    private final String[] m_ReservationTypes = {
        SamResource.getGlobalString("NONE"),            // 0: not reserved
        Resource.getString("RES_TYPE_WE"),              // 1: write exclusive
        Resource.getString("RES_TYPE_EA"),              // 2: exclusive access
        Resource.getString("RES_TYPE_WE_RO"),           // 3: write exclusive, registrants only
        Resource.getString("RES_TYPE_EA_RO"),           // 4: exclusive access, registrants only
        Resource.getString("RES_TYPE_WE_AR"),           // 5: write exclusive, all registrants
        Resource.getString("RES_TYPE_EA_AR")            // 6: exclusive access, all registrants
    };

    // indexed by I/O interface type value
    private final String[] m_InterfaceTypes = {
        SamResource.getGlobalString("NOT_AVAILABLE"),   // 0: not available
        Resource.getString("INTERFACE_TYPE_SCSI"),      // 1: SCSI
        Resource.getString("INTERFACE_TYPE_FIBRE"),     // 2: Fibre
        Resource.getString("INTERFACE_TYPE_SATA")       // 3: SATA
    };


    public PersistentReservationsDecoder()
    {
    }

    public Object[] decodeVolumeEntry(PRegistration reservation,
                                      StorageArrayInfo storageArrayInfo)
    {
        // Sized by VOL_COLUMN_COUNT rather than the headings, so the object cells fit after the
        // visible ones.
        Object[] retVal = new Object[VOL_COLUMN_COUNT];

        // get the associated volume interface
        VolumeInterface volume = storageArrayInfo.getVolumeInterfaceFor(
                                                    reservation.getVolumeRef());
        retVal[COL_VOLUME_INTERFACE] = volume;
        // With no matching volume the label is an empty string, and the interface cell stays null.
        if (volume != null)
            retVal[COL_VOLUME]       = volume.getDisplayLabel();
        else
            retVal[COL_VOLUME]       = new String();
        // Wrapped as Integer to match getVolumeColumnClass for this index.
        retVal[COL_LUN]              = new Integer(reservation.getLun());
        // The count is the length of the same registrant array that is stored at COL_REGISTRANTS.
        retVal[COL_REGISTRANT_COUNT] = new Integer(reservation.getRegistrantList()
                                                               .getRegistrant()
                                                               .length);
        // The type id value indexes the label table directly, so it must be 0 to 6; for example 3
        // gives the write-exclusive, registrants-only label.
        retVal[COL_RESERVATION_TYPE] = m_ReservationTypes[reservation.getReservationTypeID().getValue()];
        // Kept as the raw id so decodeRegistrationEntry can switch on its value instead of the
        // localized label.
        retVal[COL_RESERVATION_TYPE_ID] = reservation.getReservationTypeID();
        if (reservation.getPtpl_A())
            retVal[COL_PTPL] = YES;
        else
            retVal[COL_PTPL] = NO;
        retVal[COL_REGISTRANTS] = reservation.getRegistrantList().getRegistrant();
        retVal[COL_HOLDING_ITNEXUS] = reservation.getHoldingITNexus();

        return retVal;
    }

    public int getVolumeColumnCount()
    {
        // Returns 5, the visible columns, not VOL_COLUMN_COUNT.
        return m_VolumeColumnHeadings.length;
    }

    public String getVolumeColumnName(int columnIndex)
    {
        return m_VolumeColumnHeadings[columnIndex];
    }

    /**
     * Columns 1 and 2 report Integer because decodeVolumeEntry stores Integer objects there. Every
     * other index, including the object cells, reports String.
     */
    public Class getVolumeColumnClass(int columnIndex)
    {
        if ((columnIndex != COL_LUN)
            && (columnIndex != COL_REGISTRANT_COUNT))
            return classForName("java.lang.String");
        else
            return classForName("java.lang.Integer");
    }

    public Object[] decodeRegistrationEntry(PRegistrant registration, 
                                            Object[] volumeValues)
    {
        // Five cells, one per registration heading.
        Object[] retVal = new Object[m_RegistrationColumnHeadings.length];

        ITNexus itNexus = registration.getItNexus();
        SCSIInitiatorPortId initiatorId = itNexus.getInitiatorPortId();

        // The interface type value indexes m_InterfaceTypes, so it must be 0 to 3; 0 gives the
        // not-available label.
        retVal[COL_INTERFACE_TYPE]  = m_InterfaceTypes[initiatorId.getIoInterfaceType().getValue()];
        // Port names are byte arrays and are shown as hex with no separators; the controller port
        // below is shown the same way.
        retVal[COL_HOST_PORT]       = Convert.toHexNoSpaces(initiatorId.getPortName());
        retVal[COL_ASSOCIATED_HOST] = UnicodeTranslator.getString(itNexus.getHostLabel().getValue());
        retVal[COL_CONTROLLER_PORT] = Convert.toHexNoSpaces(itNexus.getTargetPortId().getPortName());

        // volumeValues must be a row from decodeVolumeEntry, since index 8 is cast to
        // ReservationTypeID and index 7 to ITNexus.
        switch (((ReservationTypeID)volumeValues[COL_RESERVATION_TYPE_ID]).getValue()) {

            // single-holder reservation types: only the holding nexus holds it
            case 1:
            case 2:
            case 3:
            case 4:
                // For types 1 to 4 only one nexus holds the reservation, so this registrant's
                // nexus is compared with the stored holding nexus.
                if (isReservationHolder(itNexus, (ITNexus)volumeValues[COL_HOLDING_ITNEXUS]))
                    retVal[COL_HOLDS_RES] = YES;
                else
                    retVal[COL_HOLDS_RES] = NO;
                break;
            // all-registrants reservation types: every registrant holds it
            case 5:
            case 6:
                // For types 5 and 6 every registrant is a holder, so no comparison is needed.
                retVal[COL_HOLDS_RES] = YES;
                break;
            default:
                // Covers 0 (not reserved) and any other value, so no registrant is marked as
                // holder.
                retVal[COL_HOLDS_RES] = NO;
        }
        return retVal;
    }

    public int getRegistrationColumnCount()
    {
        return m_RegistrationColumnHeadings.length;
    }

    public String getRegistrationColumnName(int columnIndex)
    {
        return m_RegistrationColumnHeadings[columnIndex];
    }

    public Class getRegistrationColumnClass(int columnIndex)
    {
        // Every registration cell is a String, so the index is not consulted.
        return classForName("java.lang.String");
    }

    /**
     * A nexus counts as the holder only when both the initiator and target port names match byte
     * for byte; host label and interface type are ignored. For example, the same initiator port
     * through a different controller port gives false.
     */
    private boolean isReservationHolder(ITNexus testITNexus, ITNexus holdingITNexus)
    {
        if (!SamUtilities.areByteArraysEqual(testITNexus.getInitiatorPortId().getPortName(),
                                             holdingITNexus.getInitiatorPortId().getPortName()))
            return false;

        if (!SamUtilities.areByteArraysEqual(testITNexus.getTargetPortId().getPortName(),
                                             holdingITNexus.getTargetPortId().getPortName()))
            return false;

        return true;
    }

   /**
    * Convenience method to avoid repetitious try/catch block. In the event
    * that the given class name could not be found, a NoClassDefFoundError
    * will be thrown.
    * 
    *
    * @param className
    *          a String containing the name of the desired class
    * 
    *
    * @return the class object for the desired class
    */
    static Class classForName(String className)
    {
        try {
            // Converts the checked exception into an error so callers need no try/catch.
            return Class.forName(className);
        } catch (ClassNotFoundException noClass) {
            throw new NoClassDefFoundError(noClass.getMessage());
        }
    }
}
