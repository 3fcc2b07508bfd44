package zaltevo.v1153api1.sam.toolsbroker.persistentreservations;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.symbol.PersistentRegistration;
import zaltevo.v1153api1.symbol.RegisteredPorts;
import zaltevo.v1153api1.symbol.Registrant;

import java.text.MessageFormat;

public class PersistentReservationsDecoder
{
    public static final int COL_VOLUME = 0;
    public static final int COL_LUN = 1;
    public static final int COL_CLUSTER_OR_HOST = 2;
    public static final int COL_REGISTRANT_COUNT = 3;
    public static final int COL_RESERVATION_TYPE = 4;
    public static final int COL_PTPL = 5;
    
    public static final int COL_VOLUME_INTERFACE = 6;
    public static final int COL_REGISTRANTS = 7;
        
    public static final int COL_HOST_PORT_ID = 0;
    public static final int COL_HOST_PORT_NAME = 1;
    public static final int COL_ASSOCIATED_HOST = 2;
    public static final int COL_PORTS = 3;
    public static final int COL_HOLDS_RES = 4;
    
    private final String[] m_VolumeColumnHeadings =
                {
                    Resource.getString ("VOL_COL_HEADING_VOLUME_NAME"),
                    Resource.getString ("VOL_COL_HEADING_LUN"),
                    Resource.getString ("VOL_COL_HEADING_ACCESSIBLE_BY"),
                    Resource.getString ("VOL_COL_HEADING_REGISTRATIONS"),
                    Resource.getString ("VOL_COL_HEADING_RESERVATION_TYPE"),
                    Resource.getString ("VOL_COL_HEADING_PERSISTENT")
                };
    private final String[] m_RegistrationColumnHeadings =
                {
                    Resource.getString ("REG_COL_HEADING_HOST_PORT"),
                    Resource.getString ("REG_COL_HEADING_HOST_PORT_NAME"),
                    Resource.getString ("REG_COL_HEADING_ASSOCIATED_HOST"),
                    Resource.getString ("REG_COL_HEADING_CONTROLLER_PORTS"),
                    Resource.getString ("REG_COL_HEADING_HOLDS_RES")
                };
    private final String HOST_GROUP = Resource.getString ("HOST_GROUP");
    private final String HOST = Resource.getString ("HOST");
    private final String DEFAULT_GROUP = Resource.getString ("DEFAULT_GROUP");
    
    private final String NO = SamResource.getGlobalString ("NO");
    private final String YES = SamResource.getGlobalString ("YES");
    private final String YES_LIST = Resource.getString ("YES_LIST");
    private final String COMMA = SamResource.getGlobalString ("LIST_SEPERATOR");
    private final String NOT_AVAILABLE = SamResource.getGlobalString ("NOT_AVAILABLE");
    
    private final String[] m_ReservationTypes =
                {
                    SamResource.getGlobalString ("NONE"),
                    Resource.getString ("RES_TYPE_WE"),
                    Resource.getString ("RES_TYPE_EA"),
                    Resource.getString ("RES_TYPE_WE_RO"),
                    Resource.getString ("RES_TYPE_EA_RO"),
                    Resource.getString ("RES_TYPE_WE_AR"),
                    Resource.getString ("RES_TYPE_EA_AR")
                };
    
    
    /*
     * Port names indexed by the reserved port value.
     */
    private final String[] m_ReservedPorts =
                {
                    Resource.getString ("PORT_A1"),
                    Resource.getString ("PORT_A2"),
                    Resource.getString ("PORT_B1"),
                    Resource.getString ("PORT_B2")
                };
    
    /* Bit masks for what ports are represented */
    public static final int PORT_MASK_A1 = 8;
    public static final int PORT_MASK_A2 = 4;
    public static final int PORT_MASK_B1 = 2;
    public static final int PORT_MASK_B2 = 1;

    /* Port list strings indexed by the combined port bit mask */
    private final String[] m_PortsList =
                {
                    "",
                    Resource.getString ("PORT_B2"),
                    Resource.getString ("PORT_B1"),
                    Resource.getString ("PORT_B1_B2"),
                    
                    Resource.getString ("PORT_A2"),
                    Resource.getString ("PORT_A2_B2"),
                    Resource.getString ("PORT_A2_B1"),
                    Resource.getString ("PORT_A2_B1_B2"),
                    
                    Resource.getString ("PORT_A1"),
                    Resource.getString ("PORT_A1_B2"),
                    Resource.getString ("PORT_A1_B1"),
                    Resource.getString ("PORT_A1_B1_B2"),
                    
                    Resource.getString ("PORT_A1_A2"),
                    Resource.getString ("PORT_A1_A2_B2"),
                    Resource.getString ("PORT_A1_A2_B1"),
                    Resource.getString ("PORT_A1_A2_B1_B2")
                };

    /**
     * Extract the appropriate data for display in the upper
     * portion of the dialog.
     * @param registration - PersistentRegistration object
     * that will be decoded
     * @param storageArrayInfo - StorageArrayInfo object that represents the parent
     * storage array
     * @return An Object array that contains the decoded data
     */
    public Object[] decodeVolumeEntry (PersistentRegistration registration, 
        StorageArrayInfo storageArrayInfo)
    {
        Object[] returnValue = new Object[m_VolumeColumnHeadings.length+2];
        Object[] bindings = new Object[1];
        
        // Get the volume and use it to set the first two columns of
        // the return value.
        VolumeInterface volumeInterface = 
            storageArrayInfo.getVolumeInterfaceFor (registration.getVolumeRef ());
        returnValue [COL_VOLUME_INTERFACE] = volumeInterface;
        if (volumeInterface != null)
        {
            returnValue [COL_VOLUME] = volumeInterface.getDisplayLabel ();
        } // end if 
        else
        {
            returnValue [COL_VOLUME] = new String ();
        }
        returnValue [COL_LUN] = new Integer (registration.getLun ());

        // Initialize the cluster/host display string.
        returnValue [COL_CLUSTER_OR_HOST] = DEFAULT_GROUP;

        // Since only one of the cluster/host may be defined, check
        // each of them until one is found.
        ManagementObjectReference objectRef = 
            new ManagementObjectReference (registration.getClusterRef ().getRefToken ());
        if (! objectRef.isNull ())
        {
            // Cluster is defined, try to use it.
            ClusterInfo clusterInfo = 
                storageArrayInfo.getClusterInfoFor (registration.getClusterRef ());
            if (clusterInfo != null)
            {
                // The cluster is recognized, get its name.
                bindings [0] = clusterInfo.getClusterLabel ();
                returnValue [COL_CLUSTER_OR_HOST] = MessageFormat.format (HOST_GROUP, bindings);
            }

        } // end if (! objectRef.isNull ())
        else {
            // Cluster is not defined, so try using the host ref.
            objectRef = 
                new ManagementObjectReference (registration.getHostRef ().getRefToken ());
            if (! objectRef.isNull ())
            {
                // Host is defined, try to use it.
                HostInfo hostInfo = 
                    storageArrayInfo.getHostInfoFor (registration.getHostRef ());
                if (hostInfo != null)
                {
                    // The host is recognized, get its name.
                    bindings [0] = hostInfo.getHostLabel ();
                    returnValue [COL_CLUSTER_OR_HOST] = MessageFormat.format (HOST, bindings);
                }
            } // end if (! objectRef.isNull ())

        } // end else
        
        // Set the registrant count column to the number of
        // registrations in the list.
        returnValue [COL_REGISTRANT_COUNT] = 
            new Integer (registration.getRegistrantList ().getRegistrant ().length);
        
        // Set the reservation type column using the values defined by
        // the reservation type enumeration.
        returnValue [COL_RESERVATION_TYPE] = 
            m_ReservationTypes [registration.getReservationTypeID ().getValue ()];
        
        // Set the PTPL column using the Yes and No strings
        if (registration.getPtpl_A ()) 
        {
            returnValue [COL_PTPL] = YES;
        } // end if (registration.getPtpl_A ())
        else
        {
            returnValue [COL_PTPL] = NO;
        }
        
        // Preserve the registrant infomration for later display.
        // This function can do this because it knows about the custo
        // decoding needed
        returnValue [COL_REGISTRANTS] = registration.getRegistrantList ().getRegistrant ();
        
        return returnValue;
    }

    /**
     * Get the number of columns for the Volume section of the table
     * @return The number of columns in the volume section of the table
     */
    public int getVolumeColumnCount ()
    {
        return m_VolumeColumnHeadings.length;
    }

    /**
     * Get the name of a particular column in the Volume section of
     * the table.
     * @return Return the name of a particular column in the Volume
     * section of the table.
     */
    public String getVolumeColumnName (int columnIndex)
    {
        return m_VolumeColumnHeadings [columnIndex];
    }

    /**
     * Get the class for a particular column in the Volume section of
     * the table.
     * @return Return the class that represents to contents of a 
     * particular column in the Volume section of the table.
     */
    public Class getVolumeColumnClass (int columnIndex)
    {
        if (columnIndex == COL_LUN  ||
            columnIndex == COL_REGISTRANT_COUNT)
        {
             return integerClass == null ?
                integerClass = classForName("java.lang.Integer") : integerClass;
        }
        else
        {
            return stringClass == null ?
            stringClass = classForName("java.lang.String") : stringClass;
        }
    }

    /**
     * Extract the appropriate data for display in the lower portion 
     * of the dialog.
     * @param registration - Registration object
     * that will be decoded
     * @param storageArrayInfo - StorageArrayInfo object that represents 
     * the parent storage array
     * @return An Object array that contains the decoded data
     */
    public Object[] decodeRegistrationEntry (Registrant registration, 
        StorageArrayInfo storageArrayInfo)
    {
        Object[] returnValue = new Object [m_RegistrationColumnHeadings.length];
        Object[] bindings = new Object [1];
        
        HostPortInfo hostPortInfo = null;

        // See if the host port reference is defined.
        ManagementObjectReference objectRef = 
            new ManagementObjectReference (registration.getHostPortRef ().getRefToken ());
        if (! objectRef.isNull ())
        {
             hostPortInfo = storageArrayInfo.getHostPortInfoFor (registration.getHostPortRef ());
        }
        
        if (hostPortInfo != null) 
        {
            returnValue [COL_HOST_PORT_ID] = hostPortInfo.getHostPortIdentifier ();
            returnValue [COL_HOST_PORT_NAME] = hostPortInfo.getHostPortLabel ();
            returnValue [COL_ASSOCIATED_HOST] = hostPortInfo.getHostInfo ().getHostLabel ();
        }
        else
        {
            returnValue [COL_HOST_PORT_ID] = 
                Convert.toHexWithColonSeparator (registration.getHostPortName ().getValue ());
            returnValue [COL_HOST_PORT_NAME] = NOT_AVAILABLE;
            returnValue [COL_ASSOCIATED_HOST] = NOT_AVAILABLE;
        }
        
        // Load the controller ports list.
        String portsList = 
            getRegisteredPortsString (registration.getRegisteredPorts ());
        returnValue [COL_PORTS] = portsList;
        
        int resPort = registration.getReservedPort ().getValue ();
        switch (resPort) {
            case -2:
                returnValue [COL_HOLDS_RES] = NO;
                break;
            case -1:
                bindings [0] = portsList;
                returnValue [COL_HOLDS_RES] = MessageFormat.format (YES_LIST, bindings);
                break;
            default:
                bindings [0] = m_ReservedPorts [resPort];
                returnValue [COL_HOLDS_RES] = MessageFormat.format (YES_LIST, bindings);
                break;
        }

        
        
        return returnValue;
    }

    /**
     * This function is used to process each of the boolean fields returned by
     * the RegisteredPorts call and look up the display string naming
     * those ports that are set to true.  
     * @param rp RegisteredPorts object to decode
     * @return display string of those port names that are true
     */
    private String getRegisteredPortsString (RegisteredPorts rp)
    {
        int bitString = 0;
        if (rp.getPortA0 ()) {
            bitString |= PORT_MASK_A1;
        }
        if (rp.getPortA1 ()) {
            bitString |= PORT_MASK_A2;
        }
        if (rp.getPortB0 ()) {
            bitString |= PORT_MASK_B1;
        }
        if (rp.getPortB1 ()) {
            bitString |= PORT_MASK_B2;
        }
        return m_PortsList [bitString];
    }
    
    /**
     * Get the number of columns for the Registration section of the table
     * @return The number of columns in the Registration section of the table
     */
    public int getRegistrationColumnCount ()
    {
        return m_RegistrationColumnHeadings.length;
    }

    /**
     * Get the name of a particular column in the Registration section of
     * the table.
     * @return Return the name of a particular column in the Registration
     * section of the table.
     */
    public String getRegistrationColumnName (int columnIndex)
    {
        return m_RegistrationColumnHeadings [columnIndex];
    }

    /**
     * Get the class for a particular column in the Registration section of
     * the table.
     * @return Return the class that represents to contents of a 
     * particular column in the Registration section of the table.
     */
    public Class getRegistrationColumnClass (int columnIndex)
    {
        return stringClass == null ?
            stringClass = classForName("java.lang.String") : stringClass;
    }


    static Class integerClass;
    static Class stringClass;
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} // end PersistentReservationsDecoder class definition
