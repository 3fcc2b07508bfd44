package zaltevo.v0960api00.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.jal.AccessVolumeInfo;
import zaltevo.v0960api00.sam.jal.ClusterInfo;
import zaltevo.v0960api00.sam.jal.ControllerInfo;
import zaltevo.v0960api00.sam.jal.DriveInfo;
import zaltevo.v0960api00.sam.jal.FreeExtentInfo;
import zaltevo.v0960api00.sam.jal.GhostVolumeInfo;
import zaltevo.v0960api00.sam.jal.HostInfo;
import zaltevo.v0960api00.sam.jal.HostPortInfo;
import zaltevo.v0960api00.sam.jal.LunMappingInfo;
import zaltevo.v0960api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0960api00.sam.jal.RemoteVolumeInfo;
import zaltevo.v0960api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0960api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0960api00.sam.jal.VolumeInfo;
import zaltevo.v0960api00.sam.jal.VolumeInterface;
import zaltevo.v0960api00.sam.jal.VolumeRole;
import zaltevo.v0960api00.sam.jal.VolumeType;
import zaltevo.v0960api00.symbol.PhysicalDriveType;

import java.util.EventObject;

/**
 * Class to route an event for user selections in the two different types of views supported in the GUI.
 */
public class SelectionEvent extends EventObject
{
    public static final int SELECTION_VOLUME = 1;
    public static final int SELECTION_VOLUME_GROUP = 2;
    public static final int SELECTION_DRIVE = 3;
    public static final int SELECTION_CONTROLLER = 4;
    public static final int SELECTION_FREE_EXTENT = 5;
    public static final int SELECTION_UNCONFIGURED_ORGANIZER = 6;
    public static final int SELECTION_CONFIG_STORAGE_ARRAY = 7;
    public static final int SELECTION_MAPPING_STORAGE_ARRAY = 8;
    public static final int SELECTION_HOST_GROUP = 9;
    public static final int SELECTION_HOST = 10;
    public static final int SELECTION_DEFAULT_HOST_GROUP = 11;
    public static final int SELECTION_HOST_PORT = 12;
    public static final int SELECTION_MAPPABLE_VOLUMES = 13;
    public static final int SELECTION_DRIVES = 14;
    public static final int SELECTION_HOST_PORT_GROUP = 15;
    public static final int SELECTION_UNCONFIGURED_NODE = 16;

    public static final int SELECTION_VIEW_MAPPING = 100;
    public static final int SELECTION_VIEW_CONFIGURATION = 101;

    public static final int SELECTION_NOTHING_SELECTED = 1000;
    
    private ControllerInfo m_Controller = null;
    private DriveInfo[] m_Drives = new DriveInfo[0];

    /** Variant objects that tracks the different types of objects that can be selected in the tree. */
    private VolumeInfo m_Volume = null;
    private VolumeGroupInfo m_VolumeGroup = null;
    private FreeExtentInfo m_FreeExtent = null;
    private ClusterInfo m_HostGroup = null;
    private HostInfo m_Host = null;
    private HostPortInfo m_HostPort = null;
    private LunMappingInfo m_LunMapping = null;

    private GhostVolumeInfo m_GhostVolume = null;
    private SnapshotVolumeInfo m_Snapshot = null;
    private AccessVolumeInfo m_AccessVolume = null;
    private MirrorProxyVolumeInfo m_MirrorProxyVolumeInfo = null;
    private RemoteVolumeInfo m_RemoteVolumeInfo = null;

    private PhysicalDriveType m_UnconfiguredCapacityType = null;
    

    /* Information tracked with the selections to know what type of item to create next. */
    private int m_SelectionType = -1; // Value caller passed in at constructor
    private int m_ViewType = SELECTION_VIEW_CONFIGURATION;
    private VolumeType m_SelectedVolumeType = null;
    private VolumeRole m_SelectedVolumeRole = null;

    /**
     * Contructor for a drive selection.
     * @param source Object selecting the event
     * @param objects Drives selected
     * @param type Selection type
     */
    public SelectionEvent(Object source, DriveInfo[] objects, int type)
    {
        super(source);
        m_Drives = objects;
        m_SelectionType = type;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing() );
    }


    /**
     * Constructor for a controller selection.
     * @param source The source of the object selecting the event
     * @param controller The controller selected
     */
    public SelectionEvent(Object source, ControllerInfo controller)
    {
        super(source);
        m_Controller = controller;
        m_SelectionType = SELECTION_CONTROLLER;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing() );
    }


    /**
     * Constructor for a selection that doesn't have any specific objects attached to it,
     * like drives or controllers.
     * @param source The source of the object selecting the event
     * @param type Selection type of the object
     * @param view Selection view type
     */
    public SelectionEvent(Object source, int type, int view)
    {
        super(source);
        m_SelectionType = type;
        m_ViewType = view;
        Trace.println(8, "Made selection of type: " +getSelectionTypeForTracing() );
    }


    /**
     * Constructor for a selection with a host attached to it.
     * @param source The source of the object selecting the event
     * @param host Host selected
     * @param type Selection type of the object
     * @param view Selection view type
     */
    public SelectionEvent(Object source, HostInfo host, int type, int view)
    {
        super(source);
        m_SelectionType = type;
        m_ViewType = view;
        m_Host = host;
        Trace.println(8, "Made selection of type: " +getSelectionTypeForTracing() );
    }

    /**
     * Constructor for a volume selection. Volume source is to be identified
     * using the VolumeType and VolumeRole where the supplied volume
     * info is cast according to role values. We truely have to differentiate between created
     * Volumes and Snapshot Volumes yet treat them as volumes most of the time.
     * @param source Object selecting the event
     * @param type Type of volume selected
     * @param role Role of the volume selected
     * @param volume Actual volume object selected
     * @param view Selection view type
     */
    public SelectionEvent(Object source, VolumeType type, VolumeRole role, Object volume, int view)
    {
        super(source);
        m_SelectionType = SELECTION_VOLUME;
        m_ViewType = view;
        m_SelectedVolumeType = type;
        m_SelectedVolumeRole = role;
     
        if(m_SelectedVolumeRole.hasRole(11))
        {
            m_LunMapping = (LunMappingInfo)volume;
            Trace.println(8, "Mapping view, made selection of type: " + getSelectionTypeForTracing() );
        }
        else 
        {
            switch(m_SelectedVolumeType.getType())
            {
                case 1:
                    m_Snapshot = (SnapshotVolumeInfo)volume;
                    break;
                case 2:
                    m_AccessVolume = (AccessVolumeInfo)volume;
                    break;
                default:
                    if(m_SelectedVolumeRole.hasRole(7))
                        m_GhostVolume = (GhostVolumeInfo)volume;
                    else if(m_SelectedVolumeRole.hasRole(0) || m_SelectedVolumeRole.hasRole(1)) 
                    {
                    	m_MirrorProxyVolumeInfo = (MirrorProxyVolumeInfo)volume;
                    	VolumeInterface v = (VolumeInterface)(m_MirrorProxyVolumeInfo.getBaseVolumeInfo());
                    	if(v.hasVolumeRole(7))
                    	    m_GhostVolume = (GhostVolumeInfo)v;
                    	else 
                    		m_Volume = (VolumeInfo)v;
                    }
                    else if(m_SelectedVolumeRole.hasRole(9))
                    	m_RemoteVolumeInfo = (RemoteVolumeInfo)volume;
                    else
                    	m_Volume = (VolumeInfo)volume;
            }
            Trace.println(8, "COnfiguration view, made selection of type: " + getSelectionTypeForTracing() );
        }
    }


    /**
     * Constructor for a selection that doesn't have any specific objects attached to it,
     * but does need a PhysicalDriveType object to indicate what type of capacity is being
     * selected.
     * @param source Object selecting the event
     * @param type Type of volume selected
     * @param drvType Drive type value for the capacity object
     */
    public SelectionEvent(Object source, int type, PhysicalDriveType drvType)
    {
        super(source);
        m_SelectionType = type;
        m_UnconfiguredCapacityType = drvType;

        Trace.println(8, "Configuration view, made selection of type: " +getSelectionTypeForTracing() );
    }


    /**
     * Constructor for VolumeGroup selection
     * @param source Object selecting the event
     * @param group Volume group selected
     */
    public SelectionEvent(Object source, VolumeGroupInfo group)
    {
        super(source);
        m_SelectionType = SELECTION_VOLUME_GROUP;
        m_VolumeGroup = group;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;

        Trace.println(8, "Configuration view, made selection of type: " +getSelectionTypeForTracing() );
    }


    /**
     * Constructor for FreeExtent selection
     * @param source Object selecting the event
     * @param extent Free extent selected
     */
    public SelectionEvent(Object source, FreeExtentInfo extent)
    {
        super(source);
        m_SelectionType = SELECTION_FREE_EXTENT;
        m_FreeExtent = extent;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, "Configuration view, made selection of type: " +getSelectionTypeForTracing() );
    }


    /**
     * Constructor for HostGroup selection
     * @param source Object selecting the event
     * @param cluster Host group selected
     */
    public SelectionEvent(Object source, ClusterInfo cluster)
    {
        super(source);
        m_SelectionType = SELECTION_HOST_GROUP;
        m_HostGroup = cluster;
        m_ViewType = SELECTION_VIEW_MAPPING;
        Trace.println(8, "Mapping view, made selection of type: " +getSelectionTypeForTracing() );
    }


    /**
     * Constructor for if the selected events is a host selection. 
     * @param source Object selecting the event
     * @param host Host selected
     */
    public SelectionEvent(Object source, HostInfo host)
    {
        super(source);
        m_SelectionType = SELECTION_HOST;
        m_Host = host;
        m_ViewType = SELECTION_VIEW_MAPPING;
        Trace.println(8, "Mapping view, made selection of type: " +getSelectionTypeForTracing() );
    }


    /**
     * Constructor for a HostPort selection 
     * @param source Object selecting the event
     * @param port Host Port selected
     */
    public SelectionEvent(Object source, HostPortInfo port)
    {
        super(source);
        m_SelectionType = SELECTION_HOST_PORT;
        m_HostPort = port;
        m_ViewType = SELECTION_VIEW_MAPPING;
        Trace.println(8, "Mapping view, made selection of type: " +getSelectionTypeForTracing() );
    }


    /**
     * Set the controller.
     * @param controller The controller parameter
     */
    public void setController(ControllerInfo controller)
    {
        m_Controller = controller;
    }


    /**
     * Get the controller.
     * @return m_Controller The controller to get
     */
    public ControllerInfo getController()
    {
        return m_Controller;
    }


    /**
     * Get the drive selection.
     * @return m_Drives The drive selection
     */
    public DriveInfo[] getDrives()
    {
        return m_Drives;
    }


    /**
     * Get the volume selection
     * @return m_Volume The selected volume
     */
    public VolumeInfo getVolume()
    {
        return m_Volume;
    }


    /**
     * Get the volume group selction .
     * @return m_VolumeGroup The selected volume group
     */
    public VolumeGroupInfo getVolumeGroup()
    {
        return m_VolumeGroup;
    }


    /**
     * Get the selected FreeExtent.
     * @return m_FreeExtent The selcted extent
     */
    public FreeExtentInfo getFreeExtent()
    {
        return m_FreeExtent;
    }


    /**
     * Get the selected host group
     * @return m_HostGroup The selected host group
     */
    public ClusterInfo getHostGroup()
    {
        return m_HostGroup;
    }


    /**
     * Get the selected host
     * @return m_Host The selected host
     */
    public HostInfo getHost()
    {
        return m_Host;
    }

    /**
     * Get the selected host port
     * @return m_HostPort The selected host port
     */
    public HostPortInfo getHostPort()
    {
        return m_HostPort;
    }

    /**
     * Get the mapping selected
     * @return m_LunMapping The mapping selected
     */
    public LunMappingInfo getMapping()
    {
        return m_LunMapping;
    }

    /**
     * Get the ghost volume selection.
     * @return m_GhostVolume The selected ghost volume
     */
    public GhostVolumeInfo getGhostVolume()
    {
        return m_GhostVolume;
    }

    /**
     * Get the snapshot volume selection.
     * @return m_Snapshot The selected snapshot volume
     */
    public SnapshotVolumeInfo getSnapshot() {
		return m_Snapshot;
	}

    /**
     * Get the MirrorProxyVolume selection.
     * @return m_MirrorProxyVolumeInfo The MirrorProxyVolume
     */
	public MirrorProxyVolumeInfo getMirrorProxyVolumeInfo() {
		return m_MirrorProxyVolumeInfo;
	}
	
    /**
     * Get the RemoteVolume selection.
     * @return m_RemoteVolumeInfo The RemoteVolumeInfo
     */
	public RemoteVolumeInfo getRemoteVolumeInfo() {
		return m_RemoteVolumeInfo;
	}

    /**
     * Get the access volume selection.
     * @return m_AccessVolume The selected access volume
     */
	public AccessVolumeInfo getAccessVolume() {
		return m_AccessVolume;
	}


	/**
     * Get the type of the selection
     * @return m_SelectionType The selection type
     */
    public int getSelectionType()
    {
        return m_SelectionType;
    }


    /**
     * Get the type of view for the selection.
     * @return m_ViewType The selection view type
     */
    public int getViewType()
    {
        return m_ViewType;
    }


    /**
     * Getter for m_SelectedVolumeRole field.
     *
     * @return m_SelectedVolumeRole field value.
     */
    public VolumeRole getSelectedVolumeRole()
    {
        return m_SelectedVolumeRole;
    }


    /**
     * Getter for m_SelectedVolumeType field.
     *
     * @return m_SelectedVolumeType field value.
     */
    public VolumeType getSelectedVolumeType()
    {
        return m_SelectedVolumeType;
    }
    
    /**
     * Getter for m_UnconfiguredCapacityType member.
     * 
     * @return Physical drive type selected.
     */
    public PhysicalDriveType getUnconfiguredCapacityType()
    {
        return m_UnconfiguredCapacityType;
    }


    /**
     * Setter for m_SelectedVolumeRole field.
     *
     * @param role
     */
    public void setSelectedVolumeRole(VolumeRole role)
    {
        m_SelectedVolumeRole = role;
    }


    /**
     * Setter for m_SelectedVolumeType field.
     *
     * @param type
     */
    public void setSelectedVolumeType(VolumeType type)
    {
        m_SelectedVolumeType = type;
    }

    
    /**
     * Method to generate descriptions for selection events based on the type value.
     * Used for trace messages.
     * @return A string message to use in a bui_trace message.
     */
    public String getSelectionTypeForTracing()
    {
        final String UNKNOWN_VALUE = "Unknown new type ";
        String info = UNKNOWN_VALUE + m_SelectionType;
        
        switch (m_SelectionType)
        {
            case SELECTION_VOLUME:
                info = "Volume selection  ";
                break;
            case SELECTION_VOLUME_GROUP:
                info = "Volume group selection  ";
                break;
            case SELECTION_DRIVE:
                info = "Drive selection ";
                break;
            case SELECTION_CONTROLLER:
                info = "Controller  ";
                if (m_Controller != null)
                {
                    info += m_Controller.getControllerSlotName();
                }
                break;
            case SELECTION_FREE_EXTENT:
                info = "Free Extent  ";
                break;
            case SELECTION_UNCONFIGURED_ORGANIZER:
                info = "Unconfiguted Total ";
                break;
            case SELECTION_CONFIG_STORAGE_ARRAY:
                info = "Configuration storage array view  ";
                break;
            case SELECTION_MAPPING_STORAGE_ARRAY:
                info = "Mapping storage array view ";
                break;
            case SELECTION_HOST_GROUP:
                info = "Host Group  ";
                if (m_HostGroup != null)
                {
                    info += m_HostGroup.getClusterLabel();
                }
                break;
            case SELECTION_HOST:
                info = "Host ";
                if (m_Host != null)
                {
                    info += m_Host.getHostLabel();
                }
                break;
            case SELECTION_DEFAULT_HOST_GROUP:
                info = "Default Host Group  ";
                break;
            case SELECTION_HOST_PORT:
                info = "Host port  ";
                if (m_HostPort != null)
                {
                    info += m_HostPort.getHostPortIdentifier();
                }
                break;
            case SELECTION_MAPPABLE_VOLUMES:
                info = "Mappable Volumes selection";
                break;
            case SELECTION_DRIVES:
                info = "Drives selection";
                break;
            case SELECTION_HOST_PORT_GROUP:
            	info = "Host Port Group";
                break;
            case SELECTION_UNCONFIGURED_NODE:
                info = "Unconfigured Capacity, type " + m_UnconfiguredCapacityType.getValue();
                break;
            default:
                break;
        }
        
        return info;
    }
}
