/*
 * Turns persistent-reservation registrations into display rows: decodeVolumeEntry builds one array
 * per volume, and decodeRegistrationEntry builds one array per registrant, reading the reservation
 * type and holding nexus back out of that volume array. The column count and name methods expose
 * only the visible columns, so callers that loop over them skip the hidden slots that carry raw
 * objects for later decoding. The table model and the save thread both call these same methods, so
 * screen and file show the same text. Private helpers build port labels and interface type strings
 * and decide whether a registrant holds the reservation.
 */
package zaltevo.v1150api6.sam.advanced.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1150api6.sam.jal.StorageArrayInfo;
import zaltevo.v1150api6.sam.jal.VolumeInterface;
import zaltevo.v1150api6.sam.util.SamUtilities;
import zaltevo.v1150api6.symbol.ITNexus;
import zaltevo.v1150api6.symbol.PRegistrant;
import zaltevo.v1150api6.symbol.PRegistration;
import zaltevo.v1150api6.symbol.ReservationTypeID;
import zaltevo.v1150api6.symbol.SCSIInitiatorPortId;
import zaltevo.v1150api6.symbol.UnicodeTranslator;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Decoder for persistant reservations data is reused between the main view and the save file
 * mechanism.  This keeps the fields that are saved in the save file and the displayed fields
 * consistant.
 */
public class PersistentReservationsDecoder
{
//  COMMENT - Volume table column definitions kept public so
//            editor can reuse.  These MUST BE KEPT AS THE FIRST
//            ENTRIES OF THE TABLE AND BE IN THIS ORDER
    public static final int COL_VOLUME              = 0;
    public static final int COL_LUN                 = 1;
    public static final int COL_REGISTRANT_COUNT    = 2;
    public static final int COL_RESERVATION_TYPE    = 3;
    public static final int COL_PTPL                = 4;
    public static final int COL_VOLUME_INTERFACE    = 5;       // Non-visible
    public static final int COL_REGISTRANTS         = 6;       // Non-visible
    public static final int COL_HOLDING_ITNEXUS     = 7;       // Non-visible
    public static final int COL_RESERVATION_TYPE_ID = 8;       // Non-visible
    /**
     * Size of the row array from decodeVolumeEntry; it is larger than the five headings, so slots
     * 5 to 8 exist in every row but are never given a column name.
     */
    public static final int VOL_COLUMN_COUNT        = 9;

//  COMMENT - Registration table column definitions kept public so
//            editor can reuse.  These MUST BE KEPT AS THE FIRST
//            ENTRIES OF THE TABLE AND BE IN THIS ORDER
    public static final int COL_INTERFACE_TYPE      = 0;
    public static final int COL_HOST_PORT           = 1;
    public static final int COL_ASSOCIATED_HOST     = 2;
    public static final int COL_CONTROLLER_PORT     = 3;
    public static final int COL_HOLDS_RES           = 4;
    public static final int COL_RES_KEY             = 5;


    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(66);

    /**
     * Five headings, matching COL_VOLUME to COL_PTPL; getVolumeColumnCount returns this length,
     * which is what keeps the hidden slots out of tables and the save file.
     */
    private final String[] m_VolumeColumnHeadings =
    {
        Resource.getString("VOL_COL_HEADING_VOLUME_NAME"),
        Resource.getString("VOL_COL_HEADING_LUN"),
        Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),
        Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"),
        Resource.getString("VOL_COL_HEADING_PERSISTENT"),
    };

    /**
     * Six headings, matching COL_INTERFACE_TYPE to COL_RES_KEY; decodeRegistrationEntry sizes each
     * row from this length, so every heading needs a slot filled there.
     */
    private final String[] m_RegistrationColumnHeadings =
    {
        Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"),
        Resource.getString("REG_COL_HEADING_HOST_PORT"),
        Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),
        Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"),
        Resource.getString("REG_COL_HEADING_HOLDS_RES"),
        Resource.getString("REG_COL_HEADING_RES_KEY"),
    };

    private final String NO                 = Resource.getString("NO");
    private final String YES                = Resource.getString("YES");

    /**
     * Indexed directly by the reservation type value in decodeVolumeEntry, so the order must
     * follow those values, and a value outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    private final String[] m_ReservationTypes =
    {
        Resource.getGlobalString("NONE"),
        Resource.getString("RES_TYPE_WE"),
        Resource.getString("RES_TYPE_EA"),
        Resource.getString("RES_TYPE_WE_RO"),
        Resource.getString("RES_TYPE_EA_RO"),
        Resource.getString("RES_TYPE_WE_AR"),
        Resource.getString("RES_TYPE_EA_AR")
    };

    /**
     * Builds one row per volume registration. storageArrayInfo resolves the volume reference, and
     * the registrant array and holding nexus are stored as they are, so decodeRegistrationEntry
     * and the callers can work from this row alone.
     */
    public Object[] decodeVolumeEntry(PRegistration registration, StorageArrayInfo storageArrayInfo)
    {
        Object[] retValues = new Object[VOL_COLUMN_COUNT];

        VolumeInterface volumeInterface = storageArrayInfo.getVolumeInterfaceFor(registration.getVolumeRef());
        retValues[COL_VOLUME_INTERFACE] = volumeInterface;

        if (volumeInterface != null)
        {
            retValues[COL_VOLUME] = volumeInterface.getDisplayLabel();
        }
        else
        {
            // When the volume reference resolves to nothing the row is still produced, with an
            // empty name instead of a null that later toString calls would fail on.
            retValues[COL_VOLUME] = new String();
        }

        retValues[COL_LUN] = new Integer(registration.getLun());

        // Counts every registrant in the list, whether or not it holds the reservation.
        retValues[COL_REGISTRANT_COUNT] = new Integer(registration.getRegistrantList().getRegistrant().length);

        retValues[COL_RESERVATION_TYPE] = m_ReservationTypes[registration.getReservationTypeID().getValue()];
        // The raw ID object is what decodeRegistrationEntry switches on; the display string in
        // COL_RESERVATION_TYPE cannot be mapped back to a value.
        retValues[COL_RESERVATION_TYPE_ID] = registration.getReservationTypeID(); // Kept for convenience

        if (registration.getPtpl_A() == true)
        {
            retValues[COL_PTPL] = YES;
        }
        else
        {
            retValues[COL_PTPL] = NO;
        }

        // We store the array of registrants in a column but it isn't visible
        retValues[COL_REGISTRANTS] = registration.getRegistrantList().getRegistrant();

        // Again, we store the itNexus of the holder
        retValues[COL_HOLDING_ITNEXUS] = registration.getHoldingITNexus();

        return retValues;
    }

    public int getVolumeColumnCount()
    {
        // Returns 5, not VOL_COLUMN_COUNT, so loops over visible columns stop before
        // COL_VOLUME_INTERFACE.
        return m_VolumeColumnHeadings.length;
}

    public String getVolumeColumnName(int column)
    {
        return m_VolumeColumnHeadings[column];
    }

    /**
     * Matches the Integer objects decodeVolumeEntry stores for LUN and registrant count; every
     * other index, including those past the headings, reports String.
     */
    public Class getVolumeColumnClass(int column)
    {
        if (column == COL_LUN || column == COL_REGISTRANT_COUNT)
        {
            return Integer.class;
        }
        else
        {
            return String.class;
    }
    }

    /**
     * Builds one row for a registrant. decodedRegistration must be the row decodeVolumeEntry
     * produced for the volume this registrant belongs to, since the holder check reads its
     * COL_RESERVATION_TYPE_ID and COL_HOLDING_ITNEXUS slots.
     */
    public Object[] decodeRegistrationEntry(PRegistrant registrant, Object[] decodedRegistration)
    {
        Object[] retValues     = new Object[m_RegistrationColumnHeadings.length];

        ITNexus itNexus          = registrant.getItNexus();
        SCSIInitiatorPortId
                initiatorPortId = itNexus.getInitiatorPortId();

        retValues[COL_INTERFACE_TYPE] = getInterfaceType(itNexus);
        retValues[COL_HOST_PORT] = getInitiatorPortLabel(initiatorPortId);

        // An empty host label byte array means no associated host name, shown as the UNKNOWN text.
        if (itNexus.getHostLabel().getValue().length > 0)
        {
          retValues[COL_ASSOCIATED_HOST] = UnicodeTranslator.getString(itNexus.getHostLabel().getValue());
        }
        else
        {
          retValues[COL_ASSOCIATED_HOST] = Resource.getString("UNKNOWN");
        }

        // 8 = NVMe initiator
        if (initiatorPortId.getIoInterfaceType().getValue() == 8)
        {
          retValues[COL_CONTROLLER_PORT] = Resource.getString("NOT_APPLICABLE");
        }
        else
        {
          // Every other initiator type shows the target port label of the nexus, the same label
          // isReservationHolder compares.
          retValues[COL_CONTROLLER_PORT] = SamUtilities.getHostPortLabel(itNexus.getTargetPortId());
        }

        ReservationTypeID reservationTypeID = (ReservationTypeID)decodedRegistration[COL_RESERVATION_TYPE_ID];
        // Values 1 to 4 need a per-registrant comparison against the holding nexus; 0 and any
        // value above 6 fall to default and show NO.
        switch (reservationTypeID.getValue())
        {
            case 1:
            case 2:
            case 3:
            case 4:
                if (isReservationHolder(itNexus, (ITNexus)decodedRegistration[COL_HOLDING_ITNEXUS]))
                {
                    retValues[COL_HOLDS_RES] = YES;
                }
                else
                {
                    retValues[COL_HOLDS_RES] = NO;
                }
                break;

            // All-registrants reservation types: every registrant holds the reservation
            case 5:
            case 6:
                retValues[COL_HOLDS_RES] = YES;
                break;

            default:
                retValues[COL_HOLDS_RES] = NO;
                break;
        }

        // The key bytes are rendered with the byteToString flag set to true, the same flag used
        // for the iSCSI session ID in getInitiatorPortLabel.
        retValues[COL_RES_KEY] = SamUtilities.byteToString(registrant.getRegistrationKey(), true);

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
            // Every registration column, the key included, is text, so the column index is
            // ignored.
            return String.class;
    }

    /**
      * @return true if thisNexus is the reservation holder.
      */
    private boolean isReservationHolder(ITNexus thisNexus, ITNexus reservationHolder)
    {
        // Initiators of any type but 8 match on the full initiator label, so for type 5 the
        // session ID appended by getInitiatorPortLabel must also be equal.
        if (thisNexus.getInitiatorPortId().getIoInterfaceType().getValue() != 8) {
            if (!getInitiatorPortLabel(thisNexus.getInitiatorPortId()).equals(
                    getInitiatorPortLabel(reservationHolder.getInitiatorPortId()))) {
                return false;
            }
        }
        else
        {
            // A type-8 registrant never matches a holder whose initiator type value is 0;
            // otherwise the host identifier byte arrays are compared element by element.
            if (reservationHolder.getInitiatorPortId().getIoInterfaceType().getValue() == 0)
            {
                return false;
            }

            if (!Arrays.equals(
                    (thisNexus.getInitiatorPortId().getNvmeInitiatorPortId().getHostIdentifier().getValue()),
                    (reservationHolder.getInitiatorPortId().getNvmeInitiatorPortId().getHostIdentifier().getValue())))
            {
                return false;
            }
        }

        // Both branches still require the same target port label, so a matching initiator seen
        // through a different target port is not the holder.
        if (!SamUtilities.getHostPortLabel(thisNexus.getTargetPortId()).equals(
            SamUtilities.getHostPortLabel(reservationHolder.getTargetPortId()))) {
            return false;
        }

        return true;
    }

    /** Gets the name of the initiator port (usually the name of the host port) from a symbol
  * SCSIInitiatorPortId structure. For most cases this is simply the NameID value of the
  * SCSIInitiatorPortId structure. If the ioInterfaceType is iSCSI, it will append
  * the initiator session ID. If the ioInterfaceType is NVMe, it will append the hostID.
 *
 * @param hostPort The port associated with the HostPort
 *
 * @return The name of the port (the hostPort.nameID parameter in most cases)
 */
  private String getInitiatorPortLabel(SCSIInitiatorPortId hostPort)
  {
    String hostPortLabel = SamUtilities.getHostPortLabel(hostPort);

    if (hostPort.getIoInterfaceType().getValue() == 5)
    {
      // For type 5 the label is base label, COMMA resource, then session ID bytes, so two sessions
      // from one initiator name get distinct labels.
      hostPortLabel += Resource.getString("COMMA") + SamUtilities.byteToString(hostPort.getIscsiPortName().getInitiatorSessionId().getValue(), true);
    }
    else if (hostPort.getIoInterfaceType().getValue() == 8) {
      // The separator is added only when the NVMe name is non-empty; with an empty name the host
      // identifier follows the base label directly.
      if (hostPort.getNvmeInitiatorPortId().getName().getValue().length > 0) {
        hostPortLabel += Resource.getString("COMMA");
      }
      hostPortLabel += SamUtilities.byteToString(hostPort.getNvmeInitiatorPortId().getHostIdentifier().getValue(), false);
    }

    return hostPortLabel;
  }

    /**
    * Returns the interface type label for the given IT nexus.
*/
private String getInterfaceType(ITNexus itNexus)
{
    assert(itNexus != null);
    String retVal;
    int initiatorStpIoInterfaceType = itNexus.getInitiatorPortId().getIoInterfaceType().getValue();
    int initiatorMtpIoInterfaceType = itNexus.getInterfaceType().getValue();

    TRACE_COMPONENT.println( Level.FINE, "initiatorStpIoInterfaceType: {0}, initiatorMtpIoInterfaceType: {1}", new Object[] {initiatorStpIoInterfaceType, initiatorMtpIoInterfaceType});

    // The initiator port's type picks the family; for types 5 and 8 the nexus's own interface type
    // then picks the transport label.
    switch (initiatorStpIoInterfaceType)
    {
        case 4:
            retVal = Resource.getString("INTERFACE_TYPE_SAS");
            break;
        case 2:
            retVal = Resource.getString("INTERFACE_TYPE_FIBRE");
            break;
        case 5:
            switch (initiatorMtpIoInterfaceType)
            {
                case 6:
                    retVal = Resource.getString("INTERFACE_TYPE_ISER");
                    break;
                case 0:
                case 9:
                    retVal = Resource.getString("INTERFACE_TYPE_ISCSI");
                    break;
                // Unlisted values are logged, fail the assertion only when assertions are enabled,
                // and otherwise fall back to NOT_AVAILABLE; the other two defaults work the same
                // way.
                default:
                    TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorMtpIoInterfaceType: {0}", new Object[] {initiatorMtpIoInterfaceType});
                    assert(false) : initiatorMtpIoInterfaceType;
                    retVal = Resource.getString("NOT_AVAILABLE");
                    break;
            }
            break;
        case 6:
            retVal = Resource.getString("INTERFACE_TYPE_IB");
            break;
        case 3:
            retVal = Resource.getString("INTERFACE_TYPE_SATA");
            break;
        case 7:
           retVal = Resource.getString("INTERFACE_TYPE_FCOE");
            break;
        case 8:
           switch (initiatorMtpIoInterfaceType)
           {
               case 0:
                   retVal = Resource.getString("INTERFACE_TYPE_NVME_OVER_FABRICS");
                   break;
               case 6:
                   retVal = Resource.getString("INTERFACE_TYPE_NVME_OVER_INFINIBAND");
                   break;
               case 9:
                   retVal = Resource.getString("INTERFACE_TYPE_NVME_OVER_ROCE");
                   break;
               default:
                   TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorMtpIoInterfaceType: {0}", new Object[] {initiatorMtpIoInterfaceType});
                   assert(false) : initiatorMtpIoInterfaceType;
                   retVal = Resource.getString("NOT_AVAILABLE");
                   break;
           }
           break;
        case 1:
            retVal = Resource.getString("INTERFACE_TYPE_SCSI");
            break;
        default:
            TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorStpIoInterfaceType: {0}", new Object[] {initiatorStpIoInterfaceType});
            assert(false) : initiatorStpIoInterfaceType;
            retVal = Resource.getString("NOT_AVAILABLE");
            break;
    }

    return retVal;
}
}
