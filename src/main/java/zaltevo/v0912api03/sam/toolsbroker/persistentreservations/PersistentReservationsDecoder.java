/*
 * Turns a storage array's persistent registration records into row arrays for two tables, one row
 * per volume registration and one per registrant, filled with localized display strings.
 * decodeVolumeEntry builds a volume row with two hidden trailing slots holding the volume
 * interface and the Registrant array, which is the type decodeRegistrationEntry takes one element
 * at a time. The count, name and class getters describe only the visible columns, for use by a
 * table model. The column class lookups lazily fill two static Class fields shared by all
 * instances.
 */
package zaltevo.v0912api03.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.symbol.PersistentRegistration;
import zaltevo.v0912api03.symbol.RegisteredPorts;
import zaltevo.v0912api03.symbol.Registrant;

import java.text.MessageFormat;

  public class PersistentReservationsDecoder
  {
    // column indices of the decoded volume entries

    public static final int COL_VOLUME              = 0;
    public static final int COL_LUN                 = 1;
    public static final int COL_CLUSTER_OR_HOST     = 2;
    public static final int COL_REGISTRANT_COUNT    = 3;
    public static final int COL_RESERVATION_TYPE    = 4;
    public static final int COL_PTPL                = 5;
    /**
     * Slots 6 and 7 lie past the six visible headings, and decodeVolumeEntry sizes its row as the
     * heading count plus two to hold them. Adding a visible heading therefore means shifting these
     * two indices as well.
     */
    public static final int COL_VOLUME_INTERFACE    = 6; // not displayed in table
    public static final int COL_REGISTRANTS         = 7; // not displayed in table

    /**
     * Indices into a registration row; their order must match m_RegistrationColumnHeadings so each
     * heading lines up with its value.
     */
    public static final int COL_HOST_PORT_ID        = 0;
    public static final int COL_HOST_PORT_NAME      = 1;
    public static final int COL_ASSOCIATED_HOST     = 2;
    public static final int COL_PORTS               = 3;
    public static final int COL_HOLDS_RES           = 4;

    // information used to display the persistent res data in a table
    private final String[] m_VolumeColumnHeadings = {Resource.getString("VOL_COL_HEADING_VOLUME_NAME"),
                                                     Resource.getString("VOL_COL_HEADING_LUN"),
                                                     Resource.getString("VOL_COL_HEADING_ACCESSIBLE_BY"),
                                                     Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),
                                                     Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"),
                                                     Resource.getString("VOL_COL_HEADING_PERSISTENT")};

    private final String[] m_RegistrationColumnHeadings = {Resource.getString("REG_COL_HEADING_HOST_PORT"),
                                                           Resource.getString("REG_COL_HEADING_HOST_PORT_NAME"),
                                                           Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),
                                                           Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"),
                                                           Resource.getString("REG_COL_HEADING_HOLDS_RES")};

    /**
     * HOST_GROUP and HOST are MessageFormat patterns that take the cluster or host label as their
     * one argument. DEFAULT_GROUP is used as is when neither reference resolves to a label.
     */
    private final String HOST_GROUP              = Resource.getString("HOST_GROUP");
    private final String HOST                    = Resource.getString("HOST");
    private final String DEFAULT_GROUP           = Resource.getString("DEFAULT_GROUP");

    private final String NO                      = SamResource.getGlobalString("NO");
    private final String YES                     = SamResource.getGlobalString("YES");
    /**
     * YES_LIST is a MessageFormat pattern whose single argument is a port list string, either the
     * registered ports or one reserved port label.
     */
    private final String YES_LIST                = Resource.getString("YES_LIST");
    private final String COMMA                   = SamResource.getGlobalString("LIST_SEPERATOR");
    private final String NOT_AVAILABLE           = SamResource.getGlobalString("NOT_AVAILABLE");

    /**
     * Indexed directly by the reservation type ID value, so position 0 is the none label and a
     * value outside 0..6 throws ArrayIndexOutOfBoundsException.
     */
    private final String[] m_ReservationTypes    = {SamResource.getGlobalString("NONE"),
                                                    Resource.getString("RES_TYPE_WE"),
                                                    Resource.getString("RES_TYPE_EA"),
                                                    Resource.getString("RES_TYPE_WE_RO"),
                                                    Resource.getString("RES_TYPE_EA_RO"),
                                                    Resource.getString("RES_TYPE_WE_AR"),
                                                    Resource.getString("RES_TYPE_EA_AR")};

    /**
     * Indexed by the registrant's reserved port value in the default branch of
     * decodeRegistrationEntry: 0 gives A1, 1 gives A2, 2 gives B1 and 3 gives B2.
     */
    private final String[] m_ReservedPorts       = {Resource.getString("PORT_A1"), 
                                               Resource.getString("PORT_A2"), 
                                               Resource.getString("PORT_B1"), 
                                               Resource.getString("PORT_B2")};

    // masks used to determine which ports are used for the registration.
    public static final int PORT_MASK_A1    = 8;
    /**
     * Each port gets one bit, from A1 (8) down to B2 (1), so any combination of the four ports is
     * a value from 0 to 15.
     */
    public static final int PORT_MASK_A2    = 4;
    public static final int PORT_MASK_B1    = 2;
    public static final int PORT_MASK_B2    = 1;

    /**
     * Indexed by the OR of the port masks. For example, A1 with B1 is 8|2 = 10, which gives
     * PORT_A1_B1. Index 0, where no port is set, yields an empty string.
     */
    private final String[] m_PortsList = {"",  
                                  Resource.getString("PORT_B2"),
                                  Resource.getString("PORT_B1"),
                                  Resource.getString("PORT_B1_B2"),
                                  Resource.getString("PORT_A2"),
                                  Resource.getString("PORT_A2_B2"),
                                  Resource.getString("PORT_A2_B1"),
                                  Resource.getString("PORT_A2_B1_B2"),
                                  Resource.getString("PORT_A1"),
                                  Resource.getString("PORT_A1_B2"),
                                  Resource.getString("PORT_A1_B1"),
                                  Resource.getString("PORT_A1_B1_B2"),
                                  Resource.getString("PORT_A1_A2"),
                                  Resource.getString("PORT_A1_A2_B2"),
                                  Resource.getString("PORT_A1_A2_B1"),
                                  Resource.getString("PORT_A1_A2_B1_B2")};

    /*---------------------------------------------------------------------------------------------
      Constructs an object array holding the displayable data of a volume's persistent
      registration, followed by the volume interface and the registrants.
     ---------------------------------------------------------------------------------------------*/
    public Object[] decodeVolumeEntry(PersistentRegistration registration, StorageArrayInfo storageArray)
    {
      // Six headings plus two gives eight slots, which puts COL_REGISTRANTS (7) at the last index.
      Object[] entry = new Object[m_VolumeColumnHeadings.length + 2];  // two extra slots for the hidden columns
      // A single-element argument array reused for each MessageFormat call in this method.
      Object[] param = new Object[1];

      // put the actual volume interface into the entry
      VolumeInterface volumeInterface = storageArray.getVolumeInterfaceFor(registration.getVolumeRef());
      // Stored even when the lookup returns null, so callers reading this hidden slot must allow
      // for null.
      entry[COL_VOLUME_INTERFACE] = volumeInterface;

      if (volumeInterface != null)
      {
        entry[COL_VOLUME] = volumeInterface.getDisplayLabel();
      }
      else
      {
        // An empty label keeps the volume column non-null when the volume reference does not
        // resolve.
        entry[COL_VOLUME] = new String();
      }

      // wrap the lun as an Integer
      entry[COL_LUN] = new Integer (registration.getLun());

      // do the host stuff
      entry[COL_CLUSTER_OR_HOST] = DEFAULT_GROUP;

      // first check for group registration
      if (new ManagementObjectReference(registration.getClusterRef().getRefToken()).isNull() == false)
      {
        // The cluster reference wins when both references are set; the host is checked only when
        // the cluster reference is null. If either lookup returns null, the DEFAULT_GROUP text set
        // just above stays in place.
        ClusterInfo cluster = storageArray.getClusterInfoFor(registration.getClusterRef());
        if (cluster != null)
        {
          param[0] = cluster.getClusterLabel();
          entry[COL_CLUSTER_OR_HOST] = MessageFormat.format(HOST_GROUP, param);
        }
      }
      // or check for host registration
      else if (new ManagementObjectReference(registration.getHostRef().getRefToken()).isNull() == false)
      {
        HostInfo host = storageArray.getHostInfoFor(registration.getHostRef());
        if (host != null)
        {
          param[0] = host.getHostLabel();
          entry[COL_CLUSTER_OR_HOST] = MessageFormat.format(HOST, param);
        }
      }

      // total registrants
      entry[COL_REGISTRANT_COUNT] = new Integer (registration.getRegistrantList().getRegistrant().length);

      // reservation type
      entry[COL_RESERVATION_TYPE] = m_ReservationTypes[registration.getReservationTypeID().getValue()];

      // persistent
      if (registration.getPtpl_A() == true)
      {
        // Only the Ptpl_A flag decides this column.
        entry[COL_PTPL] = YES;
      }
      else 
      {
        entry[COL_PTPL] = NO;
      }

      // save the registrants of this registration
      entry[COL_REGISTRANTS] = registration.getRegistrantList().getRegistrant();

      return entry;
    }

    /*---------------------------------------------------------------------------------------------
      Returns the number of volume columns.
     ---------------------------------------------------------------------------------------------*/
    public int getVolumeColumnCount()
    {
      // Counts only the visible headings, so the two hidden slots never reach the table.
      return m_VolumeColumnHeadings.length;
    }

    /*---------------------------------------------------------------------------------------------
      Returns the heading of the volume column.
     ---------------------------------------------------------------------------------------------*/
    public String getVolumeColumnName(int columnIndex)
    {
      return m_VolumeColumnHeadings[columnIndex];
    }

    /*---------------------------------------------------------------------------------------------
      Returns the class of the data in the volume column.
     ---------------------------------------------------------------------------------------------*/
    public Class getVolumeColumnClass(int columnIndex)
    {
      Class targetClass = null;

      // LUN and registrant count report Integer, matching the Integer objects decodeVolumeEntry
      // stores there. Every other index, including the hidden slots and out-of-range values,
      // reports String.
      switch (columnIndex)
      {
        case COL_LUN:
        case COL_REGISTRANT_COUNT:
          // The class is loaded on first use and kept in a static field shared with
          // getRegistrationColumnClass. Concurrent first calls may each load it, but they resolve
          // to the same Class.
          if (integerClass == null) 
          {
            integerClass = loadClass("java.lang.Integer");
          }
          targetClass = integerClass;
          break;
        default:
          if (stringClass == null) 
          {
            stringClass = loadClass("java.lang.String");
          }
          targetClass = stringClass;
          break;
      }

      return targetClass;
    }

    /*---------------------------------------------------------------------------------------------
      Constructs an array that will be used to display persistent registration data.
     ---------------------------------------------------------------------------------------------*/
    public Object[] decodeRegistrationEntry(Registrant registrant, StorageArrayInfo storageArray)
    {
      // Five slots, one per registration heading, with no hidden columns.
      Object[] entry = new Object[m_RegistrationColumnHeadings.length];
      Object[] param = new Object[1];
      HostPortInfo hostPort = null;

      // retrieve the host port information from the registrant
      if (new ManagementObjectReference(registrant.getHostPortRef().getRefToken()).isNull() == false)
      {
        // The lookup runs only for a non-null host port reference. Otherwise hostPort stays null
        // and the fallback branch below shows raw data.
        hostPort = storageArray.getHostPortInfoFor(registrant.getHostPortRef());        
      }

      // if we were able to retrieve the host port information...
      if (hostPort != null)
      {
        // show the actual data
        entry[COL_HOST_PORT_ID] = hostPort.getHostPortIdentifier();
        entry[COL_HOST_PORT_NAME] = hostPort.getHostPortLabel();
        entry[COL_ASSOCIATED_HOST] = hostPort.getHostInfo().getHostLabel();
      }
      // if we were not able to retrieve the host port information...
      else
      {
        // show the raw data and N/A for the other fields
        entry[COL_HOST_PORT_ID] = Convert.toHexWithColonSeparator(registrant.getHostPortName().getValue());
        // When the host port cannot be resolved, the identifier column shows the registrant's host
        // port name bytes in colon-separated hex, and the name and host columns show the not
        // available text.
        entry[COL_HOST_PORT_NAME] = NOT_AVAILABLE;
        entry[COL_ASSOCIATED_HOST] = NOT_AVAILABLE;
      }

      // get the ports that were supposed to have been registered
      String ports = getRegisteredPortsString(registrant.getRegisteredPorts());
      // The same string is reused below as the YES_LIST argument when the reserved port value is
      // -1.
      entry[COL_PORTS] = ports;

      // get the port that actually reserved
      int reservedPort = registrant.getReservedPort().getValue();

      // -1 formats YES_LIST with the full registered port list, -2 gives NO, and any other value
      // indexes m_ReservedPorts. For example, 2 yields YES_LIST formatted with the B1 label.
      switch (reservedPort)
      {
        case -1:
          param[0] = ports;
          entry[COL_HOLDS_RES] = MessageFormat.format(YES_LIST, param);
          break;
        case -2:
          entry[COL_HOLDS_RES] = NO;
          break;
        default:
          param[0] = m_ReservedPorts[reservedPort];
          entry[COL_HOLDS_RES] = MessageFormat.format(YES_LIST, param);
          break;
      }

      return entry;
    }

    /**
     * Maps the four zero-based port flags onto the one-based masks: A0 sets the A1 bit, A1 sets
     * A2, B0 sets B1 and B1 sets B2. For example, A0 and B1 set gives 8|1 = 9, which selects
     * PORT_A1_B2. No flags set gives 0 and the empty string.
     */
    private String getRegisteredPortsString(RegisteredPorts ports)
    {
      // convert the boolean ports to an int
      int port = 0;
      
      if (ports.getPortA0() == true)
      {
        port |= PORT_MASK_A1;
      }

      if (ports.getPortA1() == true)
      {
        port |= PORT_MASK_A2;
      }

      if (ports.getPortB0() == true)
      {
        port |= PORT_MASK_B1;
      }

      if (ports.getPortB1() == true)
      {
        port |= PORT_MASK_B2;
      }
      
      return m_PortsList[port];
    }

    /*---------------------------------------------------------------------------------------------
      Returns the number of registration columns.
     ---------------------------------------------------------------------------------------------*/
    public int getRegistrationColumnCount()
    {
      // Excludes nothing, since a registration row has no hidden slots.
      return m_RegistrationColumnHeadings.length;
    }

    /*---------------------------------------------------------------------------------------------
      Returns the heading of the registration column.
     ---------------------------------------------------------------------------------------------*/
    public String getRegistrationColumnName(int columnIndex)
    {
      return m_RegistrationColumnHeadings[columnIndex];
    }

    /*---------------------------------------------------------------------------------------------
      Returns the class of the data in the registration column.
     ---------------------------------------------------------------------------------------------*/
    public Class getRegistrationColumnClass(int columnIndex)
    {
      // Every registration column reports String whatever the index, sharing the lazily loaded
      // static String class with getVolumeColumnClass.
      if (stringClass == null) 
      {
        stringClass = loadClass("java.lang.String");
      }
      return stringClass;
    }

/*****************************************************************************
 * Package-level Methods
 *****************************************************************************/
    static Class loadClass(String qualifiedClassName)
    {
      // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
      // column class getters need no throws clause.
      try
      {
        return Class.forName(qualifiedClassName);
      }
      catch (ClassNotFoundException exception)
      {
        // Rethrow the exception as a NoClassDefFoundError since this error is
        // related to a class being missing.
        throw new NoClassDefFoundError(exception.getMessage());
      }
    }

/*****************************************************************************
 * Static Data
 *****************************************************************************/
    static Class integerClass;  // java.lang.Integer
    /**
     * Both static caches start null and are filled on the first column class lookup that needs
     * them. They are shared by every decoder instance.
     */
    static Class stringClass;   // java.lang.String
  }
