/*
 * Carries one selection made in a storage-array view to listeners. Each constructor records a
 * selection type code, a view type code and the selected object or objects. When trace level 8 is
 * on, it then logs a description built by getSelectionTypeForTracing. Receivers read
 * getSelectionType and getViewType to decide which getter holds the selection. Getters for objects
 * that were never set return null, except getPhysicalDrives, which starts as an empty array. The
 * volume constructor sorts one untyped object into the matching typed field by its VolumeType code
 * and VolumeRole. Fields must be assigned before the trace call, because the description reads
 * them.
 */
package zaltevo.v1080api06.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.configuration.physicalview.PhysicalDrive;
import zaltevo.v1080api06.sam.jal.AccessVolumeInfo;
import zaltevo.v1080api06.sam.jal.ClusterInfo;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.GhostVolumeInfo;
import zaltevo.v1080api06.sam.jal.HostInfo;
import zaltevo.v1080api06.sam.jal.HostPortInfo;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1080api06.sam.jal.RemoteVolumeInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.jal.VolumeRole;
import zaltevo.v1080api06.sam.jal.VolumeType;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.logging.Level;

public class SelectionEvent extends EventObject
{

	public final static int SELECTION_VOLUME                       = 1;
	public final static int SELECTION_VOLUME_GROUP                 = 2;
	public final static int SELECTION_DRIVE                        = 3;
	public final static int SELECTION_CONTROLLER                   = 4;
	public final static int SELECTION_FREE_EXTENT                  = 5;
	public final static int SELECTION_UNCONFIGURED_ORGANIZER       = 6;
	public final static int SELECTION_CONFIG_STORAGE_ARRAY         = 7;
	public final static int SELECTION_MAPPING_STORAGE_ARRAY        = 8;
	public final static int SELECTION_HOST_GROUP                   = 9;
	public final static int SELECTION_HOST                         = 10;	
	public final static int SELECTION_DEFAULT_HOST_GROUP           = 11;
	public final static int SELECTION_MAPPABLE_VOLUMES             = 12;
	public final static int SELECTION_DRIVES                       = 13; // Multiple Drive (>1 drive of different location)
	public final static int SELECTION_HOST_PORT_GROUP              = 14;
    public final static int SELECTION_UNCONFIGURED_NODE            = 15;
  	

	/**
	 * View codes are kept in m_ViewType, apart from the selection codes held in m_SelectionType.
	 */
	public final static int SELECTION_VIEW_MAPPING                 = 100;
	public final static int SELECTION_VIEW_CONFIGURATION           = 101;

	public final static int SELECTION_NOTHING_SELECTED             = 1000;
	
	private ControllerInfo m_Controller = null;
    /**
     * Starts as an empty array so that getDrives and the tracing loops can run when no drive
     * constructor was used. The drive constructor stores the caller's array reference, so later
     * changes to that array show through here.
     */
    private PhysicalDrive[] m_Drives = new PhysicalDrive[0];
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
    // Media and physical drive type of the selected unconfigured capacity
    private UnconfiguredCapacityType m_UnconfiguredCapacityType = null;


    /**
     * -1 is only a placeholder, because every constructor overwrites it.
     */
    private int m_SelectionType = -1;
    /**
     * The unconfigured-capacity constructor does not set the view, so it keeps this default.
     */
    private int m_ViewType = SELECTION_VIEW_CONFIGURATION;
    /**
     * Set only by the volume constructor and the setters below, and null otherwise.
     */
    private VolumeType m_SelectedVolumeType = null;
    private VolumeRole m_SelectedVolumeRole = null;

    /**
     * Serves single-drive and multi-drive selections alike: the caller picks the code, for example
     * SELECTION_DRIVE or SELECTION_DRIVES, and the view is always configuration.
     */
    public SelectionEvent(Object source, PhysicalDrive[] drive, int selectionType)
	{
		super(source);
		m_Drives = drive;
		m_SelectionType = selectionType;
		m_ViewType = SELECTION_VIEW_CONFIGURATION;


		// The isTracing guard skips building the description string, which walks the drive
		// objects, when level 8 tracing is off.
		if(Trace.isTracing(8))
		{
			Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
		}
	}
	public SelectionEvent(Object source, ControllerInfo controller)
	{
		super(source);
		m_Controller = controller;
		m_SelectionType = SELECTION_CONTROLLER;
		m_ViewType = SELECTION_VIEW_CONFIGURATION;

		if(Trace.isTracing(8))
		{
			Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
		}
	}

	/**
	 * Used for selections that carry no object; all object getters then return null, and
	 * getPhysicalDrives returns the empty array.
	 */
	public SelectionEvent(Object source, int selectionType, int viewType)
	{
		super(source);
		m_SelectionType = selectionType;
		m_ViewType = viewType;
    	if(Trace.isTracing(8))
			Trace.println(8, "Made selection of type: " + getSelectionTypeForTracing());
	}
	/**
	 * Works like the host constructor below, except that the caller chooses both codes instead of
	 * SELECTION_HOST and the mapping view.
	 */
	public SelectionEvent(Object source, HostInfo host, int selectionType, int viewType)
	{
		super(source);
		m_SelectionType = selectionType;
		m_ViewType = viewType;
		m_Host = host;
    	if(Trace.isTracing(8))
			Trace.println(8, "Made selection of type: " + getSelectionTypeForTracing());
	}
	/**
	 * Always records SELECTION_VOLUME with the given type and role, then casts volumeObject to the
	 * class those imply. If the role or type does not match the object's actual class, the cast
	 * throws ClassCastException.
	 */
	public SelectionEvent(Object source, VolumeType volumeType, VolumeRole volumeRole, Object volumeObject, int viewType)
	{
		super(source);

		m_SelectionType = SELECTION_VOLUME;
		m_ViewType = viewType;
		m_SelectedVolumeType = volumeType;
		m_SelectedVolumeRole = volumeRole;

	    // role 11: the selected object is a LUN mapping
	    if(volumeRole.hasRole(11)){
		    m_LunMapping = (LunMappingInfo) volumeObject;
	    	if(Trace.isTracing(8))
				Trace.println(8, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
			// Returning here skips the volume-type switch, so for a mapping only m_LunMapping is
			// set and the trace shows the label-less "Volume selection  ".
			return;            
    	}
		// Type code 1 fills m_Snapshot and code 2 fills m_AccessVolume. Any other code falls to
		// the role checks, tested in the order 7, then 0 or 1, then 9, so an object with several
		// roles takes the first match.
		switch(volumeType.getType())
		{
			case 1:
      			m_Snapshot = (SnapshotVolumeInfo) volumeObject;
       			break;

         	case 2:
         		m_AccessVolume = (AccessVolumeInfo) volumeObject;
        		break;


			default:
				// Are we dealing with a ghost, remote, mirror volume vs. a base volume
				if(volumeRole.hasRole(7))
            		m_GhostVolume = (GhostVolumeInfo) volumeObject;
            	// This checks to see if we are dealing with a mirror volume. A mirror volume is in the
            	// form of a mirror proxy and a normal volume. There isn't a mirror volume object, i.e.
            	// we cannot get a lun on a mirror volume.
            	// Dealing with a Mirror or Mirror Proxy
				else if (volumeRole.hasRole(0)
						|| volumeRole.hasRole(1))
				{
					m_MirrorProxyVolumeInfo = (MirrorProxyVolumeInfo) volumeObject;
					// A mirror selection sets two fields: the proxy itself, and its base volume.
					// The base volume is stored as a ghost or a plain volume by its own role 7
					// check, so getVolume can be non-null alongside getMirrorProxyVolumeInfo.
					VolumeInterface volInterface = (VolumeInterface) m_MirrorProxyVolumeInfo.getBaseVolumeInfo();
					if(volInterface.hasVolumeRole(7))
						m_GhostVolume = (GhostVolumeInfo) volInterface;
					else
						m_Volume = (VolumeInfo) volInterface;
				}
				else if (volumeRole.hasRole(9))
				{
					m_RemoteVolumeInfo = (RemoteVolumeInfo) volumeObject;
				}
				else
					m_Volume = (VolumeInfo) volumeObject;
				break;
		}

		if(Trace.isTracing(8))
			Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
	}

	/**
	 * Logs at Level.FINER through the level-aware println without an isTracing guard, and
	 * m_ViewType keeps its configuration default. With SELECTION_UNCONFIGURED_NODE, type must be
	 * non-null because the description reads both of its fields.
	 */
	public SelectionEvent(Object source, int selectionType, UnconfiguredCapacityType type)
	{
		super(source);
		m_SelectionType = selectionType;
		m_UnconfiguredCapacityType = type;
		Trace.println(8, Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
	}


	/**
	 * The volume group, free extent, host group and host constructors fix both codes: the first
	 * two use the configuration view and the last two the mapping view.
	 */
	public SelectionEvent(Object source, VolumeGroupInfo volumeGroup)
	{
		super(source);
		m_SelectionType = SELECTION_VOLUME_GROUP;
		m_VolumeGroup = volumeGroup;
		m_ViewType = SELECTION_VIEW_CONFIGURATION;

		if(Trace.isTracing(8))
		{
			Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
		}
	}
	public SelectionEvent(Object source, FreeExtentInfo freeExtent)
	{
		super(source);
		m_SelectionType = SELECTION_FREE_EXTENT;
		m_FreeExtent = freeExtent;
		m_ViewType = SELECTION_VIEW_CONFIGURATION;

		if(Trace.isTracing(8))
		{
			Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
		}
	}

	public SelectionEvent(Object source, ClusterInfo hostGroup)
	{
		super(source);
		m_SelectionType = SELECTION_HOST_GROUP;
		m_HostGroup = hostGroup;
		m_ViewType = SELECTION_VIEW_MAPPING;

		if(Trace.isTracing(8))
		{
			Trace.println(8, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
		}
	}
	public SelectionEvent(Object source, HostInfo host)
	{
		super(source);
		m_SelectionType = SELECTION_HOST;
		m_Host = host;
		m_ViewType = SELECTION_VIEW_MAPPING;

		if(Trace.isTracing(8))
		{
			Trace.println(8, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
		}
	}

	/**
	 * Lets a controller be attached after construction, for example to an event built by another
	 * constructor; it does not change the selection type.
	 */
	public void setController(ControllerInfo controller)
	{
		m_Controller = controller;
    }

	public ControllerInfo getController()
	{
		return m_Controller;
    }
	/**
	 * Returns the stored array itself, not a copy, including null if a null array was passed in.
	 */
	public PhysicalDrive[] getPhysicalDrives()
	{
		return m_Drives;
    }

    /**
     * Collects the DriveInfo of each physical drive and skips drives whose getDriveInfo is null,
     * so the result can be shorter than getPhysicalDrives: three drives, one of them without info,
     * yield two entries. Calling toArray with a typed empty array turns the raw list into a
     * DriveInfo[].
     */
    public DriveInfo[] getDrives(){
        ArrayList list = new ArrayList();
        for(int i =0; i < m_Drives.length; i++){
            if(m_Drives[i].getDriveInfo() != null)
                list.add(m_Drives[i].getDriveInfo());
        }
        return (DriveInfo[])list.toArray(new DriveInfo[0]);
    }

    public VolumeInfo getVolume()
	{
		return m_Volume;
    }

	public VolumeGroupInfo getVolumeGroup()
	{
		return m_VolumeGroup;
    }

	public FreeExtentInfo getFreeExtent()
	{
		return m_FreeExtent;
    }

	public ClusterInfo getHostGroup()
	{
		return m_HostGroup;
    }

	public HostInfo getHost()
	{
		return m_Host;
    }

	public HostPortInfo getHostPort()
	{
		return m_HostPort;
    }

   	public LunMappingInfo getMapping()
	{
		return m_LunMapping;
    }

    public GhostVolumeInfo getGhostVolume()
	{
		return m_GhostVolume;
    }

 	public SnapshotVolumeInfo getSnapshot()
	{
		return m_Snapshot;
    }

     public MirrorProxyVolumeInfo getMirrorProxyVolumeInfo()
	{
		return m_MirrorProxyVolumeInfo;
    }
	public RemoteVolumeInfo getRemoteVolumeInfo()
	{
		return m_RemoteVolumeInfo;
	}

    public AccessVolumeInfo getAccessVolume()
	{
		return m_AccessVolume;
    }


	/**
	 * Compare this against the SELECTION_ constants, and use getViewType to learn which view the
	 * selection came from.
	 */
	public int getSelectionType()
	{
		return m_SelectionType;
	}

    public int getViewType()
    {
        return m_ViewType;
    }

    public VolumeRole getSelectedVolumeRole()
    {
        return m_SelectedVolumeRole;
    }

    public VolumeType getSelectedVolumeType()
    {
        return m_SelectedVolumeType;
    }


    public UnconfiguredCapacityType getUnconfiguredCapacityType()
    {
        return m_UnconfiguredCapacityType;
    }
    /**
     * The role and type setters change only these descriptors; the typed volume fields chosen in
     * the constructor stay as they were.
     */
    public void setSelectedVolumeRole(VolumeRole role)
    {
        m_SelectedVolumeRole = role;
    }

    public void setSelectedVolumeType(VolumeType volType)
    {
        m_SelectedVolumeType = volType;

    }

	/**
	 * Builds a readable log line from the selection code plus, for some codes, a label from the
	 * stored object; a null object simply leaves the label off. A code with no case, such as
	 * SELECTION_NOTHING_SELECTED, produces "Unknown new type 1000".
	 */
	public String getSelectionTypeForTracing()
	{
		String type = "Unknown new type ";
		switch(m_SelectionType)
		{
      		case SELECTION_VOLUME:
					type = "Volume selection  ";
					if (m_Volume != null)
						type += m_Volume.getUserAssignedLabel();
					break;

      		case SELECTION_VOLUME_GROUP:
					type = "Volume group selection  ";
					if (m_VolumeGroup != null)
						type += m_VolumeGroup.getSequenceNum();
					break;

      		case SELECTION_DRIVE:
					type = "Drive selection ";
					// Only the first drive is described; a drive in tray 2, slot 5 gives "Drive
					// selection  drive location: 2 ,5".
					if (m_Drives != null && m_Drives.length >= 1 && m_Drives[0].getDriveInfo() != null)
						type += " drive location: " + m_Drives[0].getDriveInfo().getLocationInfo().getTrayInfo().getTrayId()
							+ " ," + m_Drives[0].getDriveInfo().getLocationInfo().getSlot();
					break;

      		case SELECTION_CONTROLLER:
					type = "Controller  ";
					if (m_Controller != null)
						type += m_Controller.getControllerSlotName();
					break;

				case SELECTION_FREE_EXTENT:
					type = "Free Extent  ";
					break;

				case SELECTION_UNCONFIGURED_ORGANIZER:
					type = "Unconfigured Total ";
					break;

				case SELECTION_CONFIG_STORAGE_ARRAY:
				 	type = "Configuration storage array view  ";
					break;

				case SELECTION_MAPPING_STORAGE_ARRAY:
					type = "Mapping storage array view ";
					break;

				case SELECTION_HOST_GROUP:
					type = "Host Group  ";
					if (m_HostGroup != null)
						type += m_HostGroup.getClusterLabel();
					break;

				case SELECTION_HOST:
					type = "Host ";
					if (m_Host != null)
						type += m_Host.getHostLabel();
					break;

				case SELECTION_DEFAULT_HOST_GROUP:
					type = "Default Host Group  ";
					break;

	            case SELECTION_MAPPABLE_VOLUMES:
	                type = "Mappable Volumes selection";
	                break;

	            case SELECTION_DRIVES:
	                type = "Drives selection";
	                if(m_Drives != null){
	                    StringBuffer buf = new StringBuffer();
	                    // Unlike SELECTION_DRIVE, this appends every drive that has info, each as
	                    // its own " drive location: tray ,slot" segment.
	                    for(int i =0; i < m_Drives.length; i++){
	                        if(m_Drives[i].getDriveInfo() != null)
		                        buf.append(" drive location: " + m_Drives[i].getDriveInfo().getLocationInfo().getTrayInfo().getTrayId()
											+ " ," + m_Drives[i].getDriveInfo().getLocationInfo().getSlot());
	                    }
	                    type += buf.toString();
	                }
	                break;

	            case SELECTION_HOST_PORT_GROUP:
	                type = "Host Port Group";
	                break;

                // Reads both fields of m_UnconfiguredCapacityType, which only the
                // unconfigured-capacity constructor sets.
                case SELECTION_UNCONFIGURED_NODE:
					type = "Unconfigured Capacity, type " + m_UnconfiguredCapacityType.getDriveMediaType() +
							" " + m_UnconfiguredCapacityType.getPhysicalDriveType();
					break;

			// Appends the raw code, so view codes and newer selection codes still show up in the
			// trace.
			default:
					type += m_SelectionType;
		}
		return type;
	}
}
