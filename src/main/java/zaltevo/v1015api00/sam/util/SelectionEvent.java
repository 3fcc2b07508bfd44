/*
 * Carries one user selection from a storage-management view to SelectionListener callbacks as a
 * java.util.EventObject. It holds an int selection kind, an int view kind, and whichever
 * configuration objects the selection concerns. Each constructor fills only the fields for its
 * kind and leaves the rest at null, with drives left as an empty array, so a listener reads
 * getSelectionType first and then the matching getter. The volume constructor sorts a generic
 * volume object into one typed field by its role and type codes. Every constructor ends by tracing
 * getSelectionTypeForTracing at level 8, so its fields must be set before that call.
 */
package zaltevo.v1015api00.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.AccessVolumeInfo;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.FreeExtentInfo;
import zaltevo.v1015api00.sam.jal.GhostVolumeInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.LunMappingInfo;
import zaltevo.v1015api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1015api00.sam.jal.RemoteVolumeInfo;
import zaltevo.v1015api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.jal.VolumeRole;
import zaltevo.v1015api00.sam.jal.VolumeType;
import zaltevo.v1015api00.symbol.PhysicalDriveType;

import java.util.EventObject;

public class SelectionEvent extends EventObject
{
    /**
     * Selection kinds, returned by getSelectionType and switched on by getSelectionTypeForTracing;
     * a kind with no case there, such as SELECTION_NOTHING_SELECTED, traces as "Unknown new type
     * 1000".
     */
    public final static int SELECTION_VOLUME                    = 1;
    public final static int SELECTION_VOLUME_GROUP              = 2;
    public final static int SELECTION_DRIVE                     = 3;
    public final static int SELECTION_CONTROLLER                = 4;
    public final static int SELECTION_FREE_EXTENT               = 5;
    public final static int SELECTION_UNCONFIGURED_ORGANIZER    = 6;
    public final static int SELECTION_CONFIG_STORAGE_ARRAY      = 7;
    public final static int SELECTION_MAPPING_STORAGE_ARRAY     = 8;
    public final static int SELECTION_HOST_GROUP                = 9;
    public final static int SELECTION_HOST                      = 10;
    public final static int SELECTION_DEFAULT_HOST_GROUP        = 11;
    public final static int SELECTION_MAPPABLE_VOLUMES          = 12;
    public final static int SELECTION_DRIVES                    = 13;
    public final static int SELECTION_HOST_PORT_GROUP           = 14;
    public final static int SELECTION_UNCONFIGURED_NODE         = 15; // a node in the unconfigured tray/controller/drive tree

    /**
     * View kinds kept in m_ViewType. Constructors without a view argument choose one themselves:
     * configuration for drive, controller, volume-group and free-extent selections, and mapping
     * for host and host-group selections.
     */
    public final static int SELECTION_VIEW_MAPPING              = 100;   /* For a mapping view */
    public final static int SELECTION_VIEW_CONFIGURATION        = 101;   /* For a configuration view */

    public final static int SELECTION_NOTHING_SELECTED          = 1000;    /* no selection made */

    private ControllerInfo          m_Controller            = null;

    /**
     * Starts as an empty array, so getDrives returns null only when the drives constructor is
     * handed null; the tracing code still checks for null.
     */
    private DriveInfo[]             m_Drives                = new DriveInfo[0];   // possibly more than one selected

    private VolumeInfo              m_Volume                = null;

    private VolumeGroupInfo         m_VolumeGroup           = null;

    private FreeExtentInfo          m_FreeExtent            = null;

    private ClusterInfo             m_HostGroup             = null;

    private HostInfo                m_Host                  = null;

    private HostPortInfo            m_HostPort              = null;

    private LunMappingInfo          m_LunMapping            = null;

    private GhostVolumeInfo         m_GhostVolume           = null;

    private SnapshotVolumeInfo      m_Snapshot              = null;

    private AccessVolumeInfo        m_AccessVolume          = null;

    private MirrorProxyVolumeInfo   m_MirrorProxyVolumeInfo = null;

    private RemoteVolumeInfo        m_RemoteVolumeInfo      = null;

    /**
     * Set only by the PhysicalDriveType constructor and read by the SELECTION_UNCONFIGURED_NODE
     * trace case.
     */
    private PhysicalDriveType       m_UnconfiguredCapacityType  = null;

    /**
     * Every constructor overwrites this, so the -1 default is never left in place after
     * construction.
     */
    private int                     m_SelectionType         = -1;

    /**
     * Constructors that set no view keep this default, as the PhysicalDriveType constructor does.
     */
    private int                     m_ViewType              = SELECTION_VIEW_CONFIGURATION;

    /**
     * Filled by the volume constructor or by the setters; it is null for every other selection
     * kind unless a setter is called.
     */
    private VolumeType              m_SelectedVolumeType   = null;

    private VolumeRole              m_SelectedVolumeRole   = null;

    /**
     * Drive selection in the configuration view; the caller picks the kind. The trace code reports
     * only the first drive for SELECTION_DRIVE and every drive for SELECTION_DRIVES. The array is
     * stored as passed, not copied.
     */
    public SelectionEvent(Object source, DriveInfo[] drives, int selection)
    {
        super(source);
        
        //save information
        m_Drives            = drives;
        m_SelectionType     = selection;
        m_ViewType          = SELECTION_VIEW_CONFIGURATION;

		// Tracing comes after the assignments so that the message can name the selected drives.
		if (Trace.isTracing(8))
    		Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    public SelectionEvent(Object source, ControllerInfo controller)
    {
        super(source);

        //save information
        m_Controller        = controller;
        m_SelectionType     = SELECTION_CONTROLLER;
        m_ViewType          = SELECTION_VIEW_CONFIGURATION;

		if (Trace.isTracing(8))
    		Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Selection with no payload object, such as a storage-array node or the default host group;
     * every object getter returns null and getDrives returns an empty array.
     */
    public SelectionEvent(Object source, int selection, int viewType)
    {
        super(source);
        
        //save information
        m_SelectionType = selection;
        m_ViewType      = viewType;

		if (Trace.isTracing(8))
    		Trace.println(8, "Made selection of type: " + getSelectionTypeForTracing());
    }

	/**
	 * Like the payload-free constructor but also keeps a host. Unlike the host-only constructor,
	 * which fixes SELECTION_HOST and the mapping view, this one lets the caller choose both the
	 * kind and the view.
	 */
	public SelectionEvent(Object source, HostInfo host, int selection, int viewType)
	{
		super(source);

		//save information
		m_SelectionType = selection;
		m_ViewType      = viewType;
		m_Host          = host;

		if (Trace.isTracing(8))
			Trace.println(8, "Made selection of type: " + getSelectionTypeForTracing());
	}

	/**
	 * The kind is always SELECTION_VOLUME, and volumeInfo is cast into one typed field chosen from
	 * volRole and volType. The caller must pass an object of the class those codes imply, or the
	 * cast throws ClassCastException. volRole must be non-null, and volType must be too unless
	 * role 11 is present.
	 */
	public SelectionEvent(Object source, VolumeType volType, VolumeRole volRole, Object volumeInfo, int viewType)
	{
		super(source);

		m_SelectionType = SELECTION_VOLUME;
		m_ViewType      = viewType;
		m_SelectedVolumeType = volType;
		m_SelectedVolumeRole = volRole;

		// Role 11 is tested before any type code. The object is kept only as a LUN mapping, the
		// trace says mapping view whatever viewType was given, and the constructor returns early.
		if (m_SelectedVolumeRole.hasRole(11))
		{
			m_LunMapping = (LunMappingInfo) volumeInfo;

			if (Trace.isTracing(8))
				Trace.println(8, "Mapping view, made selection of type: " + getSelectionTypeForTracing());

			return;
		}

		// Type code 1 stores a snapshot and code 2 an access volume without looking at the role.
		// Any other code falls to the role tests in this order: 7, then 0 or 1, then 9, otherwise
		// a plain volume.
		switch(volType.getType())
		{
			case 1:
				m_Snapshot = (SnapshotVolumeInfo) volumeInfo;
				break;
			case 2:
				m_AccessVolume = (AccessVolumeInfo) volumeInfo;
				break;
			default:
				if (m_SelectedVolumeRole.hasRole(7))
				{
					m_GhostVolume = (GhostVolumeInfo) volumeInfo;
				}
				else if ((m_SelectedVolumeRole.hasRole(0)) ||
						 (m_SelectedVolumeRole.hasRole(1)))
				{
					// For roles 0 and 1 the proxy is kept and its base volume is also unwrapped,
					// so getVolume or getGhostVolume still returns the underlying volume; the base
					// counts as a ghost when it carries role 7.
					m_MirrorProxyVolumeInfo = (MirrorProxyVolumeInfo) volumeInfo;
					VolumeInterface volumeInterface;
					volumeInterface = (VolumeInterface) m_MirrorProxyVolumeInfo.getBaseVolumeInfo();
					if (volumeInterface.hasVolumeRole(7))
					{
						m_GhostVolume = (GhostVolumeInfo) volumeInterface;
					}
					else
					{
						m_Volume = (VolumeInfo) volumeInterface;
					}
				}
				else if (m_SelectedVolumeRole.hasRole(9))
				{
					m_RemoteVolumeInfo = (RemoteVolumeInfo) volumeInfo;
				}
				else
				{
					m_Volume = (VolumeInfo) volumeInfo;
				}
				break;
		}

		if (Trace.isTracing(8))
			Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
	}

	/**
	 * Unconfigured-capacity selection keyed by drive type; m_ViewType keeps its configuration
	 * default.
	 */
	public SelectionEvent(Object source, int selectionType, PhysicalDriveType physicalDriveType)
	{
		super(source);

		//save information
		m_SelectionType = selectionType;
		m_UnconfiguredCapacityType = physicalDriveType;

		if (Trace.isTracing(8))
			Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
	}

    public SelectionEvent(Object source, VolumeGroupInfo volumeGroup)
    {
        super(source);
        
		m_SelectionType = SELECTION_VOLUME_GROUP;
        m_VolumeGroup    = volumeGroup;
        m_ViewType      = SELECTION_VIEW_CONFIGURATION;

		if (Trace.isTracing(8))
			Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    public SelectionEvent(Object source, FreeExtentInfo freeExtent)
    {
        super(source);
        
        m_SelectionType = SELECTION_FREE_EXTENT;
        m_FreeExtent = freeExtent;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;

		if (Trace.isTracing(8))
			Trace.println(8, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    public SelectionEvent(Object source, ClusterInfo hostGroup)
    {
        super(source);
        
        //save information
        m_SelectionType = SELECTION_HOST_GROUP;
        m_HostGroup    = hostGroup;
        m_ViewType      = SELECTION_VIEW_MAPPING;

		if (Trace.isTracing(8))
			Trace.println(8, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    public SelectionEvent(Object source, HostInfo host)
    {
        super(source);
        
        //save information
        m_SelectionType = SELECTION_HOST;
        m_Host          = host;
        m_ViewType      = SELECTION_VIEW_MAPPING;

		if (Trace.isTracing(8))
			Trace.println(8, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

	/**
	 * Lets a controller be attached after construction, for example to an event built by the
	 * payload-free constructor.
	 */
	public void setController(ControllerInfo controller) { m_Controller = controller; }

	public ControllerInfo getController() { return m_Controller; }

	/**
	 * Returns the stored array itself, so a caller that modifies it changes what every other
	 * reader of this event sees.
	 */
	public DriveInfo[] getDrives() { return m_Drives; }

    /**
     * For a mirror-proxy selection whose base volume is not a ghost, this returns that base
     * volume, not the proxy.
     */
    public VolumeInfo  getVolume() { return m_Volume; }

    public VolumeGroupInfo getVolumeGroup() { return m_VolumeGroup; }

    public FreeExtentInfo getFreeExtent() { return m_FreeExtent; }

    public ClusterInfo getHostGroup() { return m_HostGroup; }

    public HostInfo getHost() { return m_Host; }

    public HostPortInfo getHostPort() { return m_HostPort; }

    public LunMappingInfo getMapping() { return m_LunMapping; }

    public GhostVolumeInfo getGhostVolume() { return m_GhostVolume; }

    public SnapshotVolumeInfo getSnapshot() { return m_Snapshot; }

    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfo() { return m_MirrorProxyVolumeInfo; }

    public RemoteVolumeInfo getRemoteVolumeInfo() { return m_RemoteVolumeInfo; }

    public AccessVolumeInfo getAccessVolume() { return m_AccessVolume; }

    public int getSelectionType() { return m_SelectionType; }

    public int getViewType() { return m_ViewType; }

    public VolumeRole getSelectedVolumeRole() { return m_SelectedVolumeRole; }

    public VolumeType getSelectedVolumeType() { return m_SelectedVolumeType; }

    public PhysicalDriveType getUnconfiguredCapacityType() { return m_UnconfiguredCapacityType; }

	/**
	 * These replace the role or type recorded at construction; the payload fields already sorted
	 * from the old values are not re-sorted.
	 */
	public void setSelectedVolumeRole(VolumeRole selectedVolumeRole) { m_SelectedVolumeRole = selectedVolumeRole; }

	public void setSelectedVolumeType(VolumeType selectedVolumeType) { m_SelectedVolumeType = selectedVolumeType; }

    /**
     * Builds a one-line description of the selection kind and, when the payload is present, its
     * label, sequence number, slot or drive locations.
     */
    public String getSelectionTypeForTracing()
    {
        // This prefix survives only in the default case, which appends the raw number; for
        // example, kind 100 gives "Unknown new type 100".
        String rv = "Unknown new type ";

        switch (m_SelectionType)
        {
            // Only m_Volume is named, so snapshot, access, ghost, remote and LUN-mapping
            // selections print the bare prefix.
            case SELECTION_VOLUME:
                rv = "Volume selection  ";
                if (m_Volume != null)
                    rv += m_Volume.getUserAssignedLabel();
                break;

            case SELECTION_VOLUME_GROUP:
                rv = "Volume group selection  ";
                if (m_VolumeGroup != null)
                    rv += m_VolumeGroup.getSequenceNum();
                break;

            case SELECTION_DRIVE:
                rv = "Drive selection ";
                // The single-drive kind reports only the first drive, as tray id then slot; for
                // example, tray 0 slot 5 appends " drive location: 0,5".
                if ((m_Drives != null) && (m_Drives.length >= 1))
                {
                    rv += " drive location: " + m_Drives[0].getLocationInfo().getTrayInfo().getTrayId() + "," + m_Drives[0].getLocationInfo().getSlot();
                }
                break;

            case SELECTION_CONTROLLER:
                rv = "Controller  ";
                if (m_Controller != null)
                rv += m_Controller.getControllerSlotName();
                break;

            case SELECTION_FREE_EXTENT:
                rv = "Free Extent  ";
                break;

            case SELECTION_UNCONFIGURED_ORGANIZER:
                rv = "Unconfigured Total ";
                break;

            case SELECTION_CONFIG_STORAGE_ARRAY:
                rv = "Configuration storage array view  ";
                break;

            case SELECTION_MAPPING_STORAGE_ARRAY:
                rv = "Mapping storage array view ";
                break;

            case SELECTION_HOST_GROUP:
                rv = "Host Group  ";
                if (m_HostGroup != null)
                rv += m_HostGroup.getClusterLabel();
                break;

            case SELECTION_HOST:
                rv = "Host ";
                if (m_Host != null)
                rv += m_Host.getHostLabel();
                break;

            case SELECTION_DEFAULT_HOST_GROUP:
                rv = "Default Host Group  ";
                break;

            case SELECTION_HOST_PORT_GROUP:
                rv = "Host Port Group";
                break;

            case SELECTION_MAPPABLE_VOLUMES:
                rv = "Mappable Volumes selection";
                break;

            case SELECTION_DRIVES:
                rv = "Drives selection";
                if ((m_Drives != null))
                {
                    StringBuffer temp2 = new StringBuffer();
                    // Drives are appended in array order, and an empty array leaves just the
                    // prefix.
                    for (int i = 0; i < m_Drives.length; i++)
                    {
                        temp2.append(" drive location: " + m_Drives[i].getLocationInfo().getTrayInfo().getTrayId() + "," + m_Drives[i].getLocationInfo().getSlot());
                    }
                    rv += temp2.toString();
                }
                break;

            case SELECTION_UNCONFIGURED_NODE:
                rv = "Unconfigured Capacity, type " + (m_UnconfiguredCapacityType.getValue());
                break;

            default:
                rv += m_SelectionType;
                break;
        }
        return rv;
    }
}
