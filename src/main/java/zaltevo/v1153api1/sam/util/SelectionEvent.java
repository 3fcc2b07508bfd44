package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.physicalview.PhysicalDrive;
import zaltevo.v1153api1.sam.jal.AccessVolumeInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.RemoteVolumeInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Level;

/**
 * This is the object that indicate the selection of a particular object in the tree, either the configuration view or the mapping view.
 */
public class SelectionEvent extends EventObject
{

    // Public types of selection events.

    /**
     * Selection of something related to a volume.
     */
    public static final int SELECTION_VOLUME = 1;
    /**
     * Selection of something related to a volume group.
     */
    public static final int SELECTION_VOLUME_GROUP = 2;
    /**
     * Selection of a drive.
     */
    public static final int SELECTION_DRIVE = 3;
    /**
     * Indicates a selection of a controller
     */
    public static final int SELECTION_CONTROLLER = 4;
    /**
     * Indicates a selection of a FREE_EXTENT.
     */
    public static final int SELECTION_FREE_EXTENT = 5;
    /**
     * Indicates a selection of an UnconfiguredCapacityType.
     */
    public static final int SELECTION_UNCONFIGURED_ORGANIZER = 6;
    /**
     * Indicates a selection of an storage array node in the configuration view
     */
    public static final int SELECTION_CONFIG_STORAGE_ARRAY = 7;
    /**
     * Indicates a selection of an storage array node in the mapping view or mapping panel.
     */
    public static final int SELECTION_MAPPING_STORAGE_ARRAY = 8;
    /**
     * A Host Group cell is selected
     */
    public static final int SELECTION_HOST_GROUP = 9;

    /**
     * A Host cell is selected
     */
    public static final int SELECTION_HOST = 10;
    /**
     * A Default Host Group cell is selected.
     */
    public static final int SELECTION_DEFAULT_HOST_GROUP = 11;
    /**
     * A Mappable volumes container is selected.
     */
    public static final int SELECTION_MAPPABLE_VOLUMES = 12;
    /**
     * Multiple drives are selected.
     */
    public static final int SELECTION_DRIVES = 13;
    /**
     * The host port group is selected.
     */
    public static final int SELECTION_HOST_PORT_GROUP = 14;
    /**
     * An unconfigured capacity node is selected.
     */
    public static final int SELECTION_UNCONFIGURED_NODE = 15;
    /**
     * Indicates that the volume groups node is selected in the volumes organizer.
     */
    public static final int SELECTION_VOLUME_GROUP_ORGANIZER = 16;
    /**
     * Indicates that the consistency groups node is selected in the volumes organizer.
     */
    public static final int SELECTION_CONSISTENCY_GROUP_ORGANIZER = 17;
    /**
     * Indicates that the async mirror groups node is selected in the volumes organizer.
     */
    public static final int SELECTION_ASYNC_MIRROR_GROUP_ORGANIZER = 18;
    /**
     * Indicates that all pits node is selected.
     */
    public static final int SELECTION_ALL_PIT_IMAGES = 19;
    /**
     * Indicates that all repository volumes node is selected.
     */
    public static final int SELECTION_ALL_REPOSITORY_VOLUMES = 20;
    /**
     * Indicates that all views node is selected.
     */
    public static final int SELECTION_ALL_VIEWS = 21;
    /**
     * Indicates that all volumes node is selected.
     */
    public static final int SELECTION_ALL_VOLUMES_ORGANIZER = 22;
    /**
     * Indicates that PITs node is selected.
     */
    public static final int SELECTION_PITS_NODE = 23;
    /**
     * Indicates that Views node is selected.
     */
    public static final int SELECTION_VIEWS_NODE = 24;
    /**
     * Indicates that Flash Cache node is selected.
     */
    public static final int SELECTION_FLASH_CACHE = 25;

    /**
     * Indicates that the configured storage node is selected.
     */
    public static final int SELECTION_CONFIGURED_STORAGE = 26;

    /**
     * Indicates that the disk pool container is selected in the volumes organizer.
     */
    public static final int SELECTION_DISK_POOL_ORGANIZER = 27;

    /**
     * PITConsistencyGroupVolumes are selected.
     */
    public static final int SELECTION_PIT_CONSISTENCY_GROUP = 28;

    /**
     * A PIT consistency group's volume is selected.
     */

    public static final int SELECTION_CONSISTENCY_GROUP_VOLUME = 29;

    /**
     * A PIT consistency group's PIT is selected.
     */

    public static final int SELECTION_CONSISTENCY_GROUP_PIT = 30;

    /**
     * A PIT consistency group's view is selected.
     */

    public static final int SELECTION_CONSISTENCY_GROUP_VIEW = 31;

    /**
     * PIT Group node is selected
     */
    public static final int SELECTION_PIT_GROUP_NODE = 32;

    /**
     * Pit is selected
     */
    public static final int SELECTION_PIT = 33;

    /**
     * Pit view is selected
     */
    public static final int SELECTION_PIT_VIEW = 34;

    /**
     * Concat volume member is selected
     */
    public static final int SELECTION_CONCAT_VOLUME_MEMBER = 35;

    /**
     * Async Mirror Group is selected
     */
    public static final int SELECTION_ASYNC_MIRROR_GROUP = 36;
    
    /**
     * Flash Cache Organizer container is selected in the volumes organizer.
     */
    public static final int SELECTION_FLASH_CACHE_ORGANIZER = 37;

    /**
     * Async Mirror Group Member is selected
     */
    public static final int SELECTION_ASYNC_MIRROR_GROUP_MEMBER = 38;

    /**
     * SELECTION_PIT_GROUP represents the type of a selected PIT Group.
     */
    public static final int SELECTION_PIT_GROUP = 39;

    /**
     * SELECTION_CONSISTENCY_GROUP_VOLUMES_NODE represents the type of a selected PIT consistency group Volumes node.
     */
    public static final int SELECTION_CONSISTENCY_GROUP_VOLUMES_NODE = 40;

    /**
     * SELECTION_CONSISTENCY_GROUP_PITS_NODE represents the type of a selected PIT consistency group PIT node.
     */
    public static final int SELECTION_CONSISTENCY_GROUP_PITS_NODE = 41;

    /**
     * SELECTION_CONSISTENCY_GROUP_VIEWS_NODE represents the type of a selected PIT consistency group Views node.
     */
    public static final int SELECTION_CONSISTENCY_GROUP_VIEWS_NODE = 42;

    // Selection type for views.

    /**
     * Indicates that the source was the mapping view.
     */
    public static final int SELECTION_VIEW_MAPPING = 100;
    /**
     * Indicates that the source was the configuration view.
     */
    public static final int SELECTION_VIEW_CONFIGURATION = 101;

    // Selection event when nothing is selected
    public static final int SELECTION_NOTHING_SELECTED = 1000;

    private ControllerInfo m_Controller = null;
    private PhysicalDrive m_Drives[] = new PhysicalDrive[0];
    private VolumeInfo m_Volume = null;
    private VolumeGroupInfo m_VolumeGroup = null;
    private VolumeGroupInfo m_VolumeGroups[] = null;
    private FlashCacheInfo m_FlashCache = null;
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
    private UnconfiguredCapacityType m_UnconfiguredCapacityType = null;
    private PITGroupInfo m_PITGroupInfo = null;
    private PITConsistencyGroupInfo m_PITConsistencyGroupInfo = null;
    private ConsistencyGroupPITInfo m_ConsistencyGroupPITInfo = null;
    private PITConsistencyGroupViewInfo m_ConsistencyGroupViewInfo = null;
    private PITInfo m_PITInfo = null;
    private PITViewInfo m_PITViewInfo = null;

    // The type of selection as defined by the constants defined at the top
    // of this class.
    private int m_SelectionType = -1;

    // The type of screen the selected object came from, for example SELECTION_VIEW_CONFIGURATION
    // is the Configuration View
    private int m_ViewType = SELECTION_VIEW_CONFIGURATION;

    // Types of selected volumes
    private VolumeType m_SelectedVolumeType = null;
    private VolumeRole m_SelectedVolumeRole = null;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    private AsyncMirrorGroupMirrorMemberInfo m_MirrorMemberInfo;

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param drives the selected drives.
     * @param selectionType one of the SELECTION_ event types defined in this class
     */
    public SelectionEvent(Object source, PhysicalDrive drives[], int selectionType)
    {
        super(source);
        m_Drives = drives;
        m_SelectionType = selectionType;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param controller the selected controller.
     */
    public SelectionEvent(Object source, ControllerInfo controller)
    {
        super(source);
        m_Controller = controller;
        m_SelectionType = SELECTION_CONTROLLER;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param selectionType one of the SELECTION_ constants defined in this class
     * @param viewType The view type for the selection.  Either SELECTION_VIEW_CONFIGURATION for
     * Configuration View or SELECTION_VIEW_MAPPING for Mapping View.
     */
    public SelectionEvent(Object source, int selectionType, int viewType)
    {
        super(source);
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        Trace.getComponent(8).println(Level.FINER, "Made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param host the selected host.
     * @param selectionType one of the SELECTION_ constants defined in this class
     * @param viewType The view type for the selection.  Either SELECTION_VIEW_CONFIGURATION for
     * Configuration View or SELECTION_VIEW_MAPPING for Mapping View.
     */
    public SelectionEvent(Object source, HostInfo host, int selectionType, int viewType)
    {
        super(source);
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_Host = host;
        Trace.getComponent(8).println(Level.FINER, "Made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a volume SelectionEvent. The selection type is SELECTION_CONCAT_VOLUME_MEMBER
     * for repository volumes and SELECTION_VOLUME otherwise.
     *
     * @param source The source of the selection event.
     * @param volumeType The selected volume type.
     * @param volumeRole The role of the selected volume.
     * @param volInformation The information object for the selected volume node.
     * @param viewType one of the SELECTION_ constants defined in this class
     */
    public SelectionEvent(
            Object source,
            VolumeType volumeType,
            VolumeRole volumeRole,
            Object volInformation,
            int viewType)
    {
        super(source);

        int selectionType = SELECTION_VOLUME;

        if (volInformation instanceof VolumeInfo)
        {
            VolumeInfo volume = (VolumeInfo)volInformation;

            if (volume.isRepositoryVolumeInUse() || volume.isRepositoryVolume())
            {
                selectionType = SELECTION_CONCAT_VOLUME_MEMBER;;
            }
        }

        initVolumeSelectionEvent(volumeType, volumeRole, volInformation, selectionType, viewType);
    }

    /**
     * Constructs a volume SelectionEvent.
     *
     * @param source The source of the selection event.
     * @param volumeType The selected volume type.
     * @param volumeRole The role of the selected volume.
     * @param volInformation The information object for the selected volume node.
     * @param selectionType one of the SELECTION_ constants defined in this class
     * @param viewType one of the SELECTION_ constants defined in this class
     */
    public SelectionEvent(
            Object source,
            VolumeType volumeType,
            VolumeRole volumeRole,
            Object volInformation,
            int selectionType, int viewType)
    {
        super(source);
        initVolumeSelectionEvent(volumeType, volumeRole, volInformation, selectionType, viewType);
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param selectionType is one of the SELECTION_ constants defined in this class
     * @param unconfiguredCapacityType the selected UnconfiguredCapacityType.
     */
    public SelectionEvent(Object source, int selectionType, UnconfiguredCapacityType unconfiguredCapacityType)
    {
        super(source);
        m_SelectionType = selectionType;
        m_UnconfiguredCapacityType = unconfiguredCapacityType;
        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param volGroup the selected volume group.
     */
    public SelectionEvent(Object source, VolumeGroupInfo volGroup)
    {
        super(source);
        m_SelectionType = SELECTION_VOLUME_GROUP;
        m_VolumeGroup = volGroup;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param volGroups the selected volume groups.
     */
    public SelectionEvent(Object source, VolumeGroupInfo[] volGroups)
    {
        super(source);
        m_SelectionType = SELECTION_VOLUME_GROUP;
        m_VolumeGroups = volGroups;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param flashCacheInfo the selected Flash Cache.
     */
    public SelectionEvent(Object source, FlashCacheInfo flashCacheInfo)
    {
        super(source);
        m_SelectionType = SELECTION_FLASH_CACHE;
        m_FlashCache = flashCacheInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param freeExtent the selected free extent.
     */
    public SelectionEvent(Object source, FreeExtentInfo freeExtent)
    {
        super(source);
        m_SelectionType = SELECTION_FREE_EXTENT;
        m_FreeExtent = freeExtent;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param hostGroup the selected host group.
     */
    public SelectionEvent(Object source, ClusterInfo hostGroup)
    {
        super(source);
        m_SelectionType = SELECTION_HOST_GROUP;
        m_HostGroup = hostGroup;
        m_ViewType = SELECTION_VIEW_MAPPING;
        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param host the selected host.
     */
    public SelectionEvent(Object source, HostInfo host)
    {
        super(source);
        m_SelectionType = SELECTION_HOST;
        m_Host = host;
        m_ViewType = SELECTION_VIEW_MAPPING;
        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param pgInfo the selected PITGroup
     */
    public SelectionEvent(Object source, PITGroupInfo pgInfo)
    {
        super(source);
        if(pgInfo.getConsistencyGroup()) {
            m_SelectionType = SELECTION_CONSISTENCY_GROUP_VOLUME;
        } else {
            m_SelectionType = SELECTION_PIT_GROUP;
        }
        m_PITGroupInfo = pgInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }
    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param pitInfo the selected Pit
     */
    public SelectionEvent(Object source, PITInfo pitInfo)
    {
        super(source);
        m_SelectionType = SELECTION_PIT;
        m_PITInfo = pitInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param cgPitInfo the selected PIT
     */
    public SelectionEvent(Object source, ConsistencyGroupPITInfo cgPitInfo)
    {
        super(source);
        m_SelectionType = SELECTION_CONSISTENCY_GROUP_PIT;
        m_ConsistencyGroupPITInfo = cgPitInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "SelectionEvent: made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param cgViewInfo the selected cgView.
     */
    public SelectionEvent(Object source, PITConsistencyGroupViewInfo cgViewInfo)
    {
        super(source);
        m_SelectionType = SELECTION_CONSISTENCY_GROUP_VIEW;
        m_ConsistencyGroupViewInfo = cgViewInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "SelectionEvent: made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param pitViewInfo the selected Pit View.
     */
    public SelectionEvent(Object source, PITViewInfo pitViewInfo)
    {
        super(source);
        m_SelectionType = SELECTION_PIT_VIEW;
        m_PITViewInfo = pitViewInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param pitCGInfo the selected PIT Consistency Group.
     * @param selectionType one of the SELECTION_ constants defined in this class
     * @param viewType one of the SELECTION_ constants defined in this class
     */
    public SelectionEvent(Object source,
                          PITConsistencyGroupInfo pitCGInfo,
                          int selectionType, int viewType)
    {
        super(source);
        m_PITConsistencyGroupInfo = pitCGInfo;
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param selectedMirrorGroup the selected asynchronous mirror group
     */
    public SelectionEvent(Object source, AsyncMirrorGroupInfo selectedMirrorGroup)
    {
        super(source);
        m_SelectionType = SELECTION_ASYNC_MIRROR_GROUP;
        m_AsyncMirrorGroupInfo = selectedMirrorGroup;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Constructs a SelectionEvent object.
     * @param source the source of the selection event.
     * @param mirrorMemberInfo the selected asynchronous mirror group member
     */
    public SelectionEvent(Object source, AsyncMirrorGroupMirrorMemberInfo mirrorMemberInfo)
    {
        super(source);
        m_SelectionType = SELECTION_ASYNC_MIRROR_GROUP_MEMBER;
        m_MirrorMemberInfo = mirrorMemberInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }
    
    //
    // Public accessor methods
    //
    
    /**
     * Set the ControllerInfo.
     * @param controller the selected controller.
     */
    public void setController(ControllerInfo controller)
    {
        m_Controller = controller;
    }

    /**
     * Get the ControllerInfo.
     * @return the selected controller.
     */
    public ControllerInfo getController()
    {
        return m_Controller;
    }

    /**
     * Get the array of PhysicalDrive objects.
     * @return the selected array of drives.
     */
    public PhysicalDrive[] getPhysicalDrives()
    {
        return m_Drives;
    }
    
    /**
     * Get the DriveInfo array.
     * @return the selected array of drives.
     */
    public DriveInfo[] getDrives()
    {
        ArrayList<DriveInfo> drives = new ArrayList<DriveInfo>();
        for (int i = 0; i < m_Drives.length; i++)
        {
            if (m_Drives[i].getDriveInfo() != null)
                drives.add(m_Drives[i].getDriveInfo());
        }
        return drives.toArray(new DriveInfo[ ]{});
    }

    /**
     * Get the VolumeInfo object.     
     * @return the VolumeInfo object.     
     */
    public VolumeInfo getVolume()
    {
        return m_Volume;
    }
    
    /**
     * Get the VolumeGroupInfo object.
     * @return the selected VolumeGroupInfo object.
     */
    public VolumeGroupInfo getVolumeGroup()
    {
        return m_VolumeGroup;
    }

    /**
     * Get the VolumeGroup array.
     * @return the VolumeGroup array.
     */
    public VolumeGroupInfo[] getVolumeGroups()
    {
        return m_VolumeGroups;
    }

    /**
     * Get the FlashCacheInfo object.
     * @return the flash cache.
     */
    public FlashCacheInfo getFlashCache()
    {
        return m_FlashCache;
    }

    /**
     * Get the FreeExtentInfo object.
     * @return the selected FreeExtentInfo object.
     */
    public FreeExtentInfo getFreeExtent()
    {
        return m_FreeExtent;
    }

    /**
     * Get the ClusterInfo object.
     * @return the selected ClusterInfo object.
     */
    public ClusterInfo getHostGroup()
    {
        return m_HostGroup;
    }

    /**
     * Get the HostInfo object.
     * @return the selected HostInfo object.
     */
    public HostInfo getHost()
    {
        return m_Host;
    }

    /**
     * Get the HostPort object.
     * @return the selected HostPort object.
     */
    public HostPortInfo getHostPort()
    {
        return m_HostPort;
    }

    /**
     * Get the LunMappingInfo objects.
     * @return the selected LunMappingInfo object.
     */
    public LunMappingInfo getMapping()
    {
        return m_LunMapping;
    }

    /**
     * Get the GhostVolumeInfo object.
     * @return the selected GhostVolumeInfo object.
     */
    public GhostVolumeInfo getGhostVolume()
    {
        return m_GhostVolume;
    }

    /**
     * Get the SnapshotVolumeInfo objects.
     * @return the selected SnapshotVolumeInfo.
     */
    public SnapshotVolumeInfo getSnapshot()
    {
        return m_Snapshot;
    }

    /**
     * Get the MirrorProxyVolumeInfo object.
     * @return MirrorProxyVolumeInfo may be null.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfo()
    {
        return m_MirrorProxyVolumeInfo;
    }

    /**
     * Get the RemoteVolumeInfo object.
     * @return RemoteVolumeInfo may be null.
     */
    public RemoteVolumeInfo getRemoteVolumeInfo()
    {
        return m_RemoteVolumeInfo;
    }

    /**
     * Get the AccessVolumeInfo objects.
     * @return the selected AccessVolumeInfo.
     */
    public AccessVolumeInfo getAccessVolume()
    {
        return m_AccessVolume;
    }

    /**
     * Get the AsyncMirrorGroupInfo object.
     * @return the selected AsyncMirrorGroupInfo.
     */
    public AsyncMirrorGroupInfo getAsyncMirrorGroup()
    {
        return m_AsyncMirrorGroupInfo;
    }

    /**
     * Get the AsyncMirrorGroupMirrorMemberInfo object.
     * @return the selected AsyncMirrorGroupMirrorMemberInfo.
     */
    public AsyncMirrorGroupMirrorMemberInfo getMirrorGroupMember()
    {
        return m_MirrorMemberInfo;
    }

    /**
     * Get the PITGroupInfo object.
     * @return the selected PITGroupInfo.
     */
    public PITGroupInfo getPITGroup()
    {
        return m_PITGroupInfo;
    }

    /**
     * Get the PITInfo object.
     * @return the selected PITInfo.
     */
    public PITInfo getPIT()
    {
        return m_PITInfo;
    }

    /**
     * Get the PITViewInfo object.
     * @return the selected PITViewInfo.
     */
    public PITViewInfo getPITView()
    {
        return m_PITViewInfo;
    }

    /**
     * Get the PITConsistencyGroup object.
     * @return the selected PITConsistencyGroup.
     */
    public PITConsistencyGroupInfo getPITConsistencyGroup()
    {
        return m_PITConsistencyGroupInfo;
    }

    /**
     * Get the selected PIT for a consistency group.
     * @return the selected ConsistencyGroupPITInfo
     */
    public ConsistencyGroupPITInfo getConsistencyGroupPIT()
    {
        return m_ConsistencyGroupPITInfo;
    }

    /**
     * Get the selected CG View.
     * @return the selected PITConsistencyGroupViewInfo
     */
    public PITConsistencyGroupViewInfo getConsistencyGroupView()
    {
        return m_ConsistencyGroupViewInfo;
    }

    /**
     * Get the type of selection.
     * @return the selection type.
     */
    public int getSelectionType()
    {
        return m_SelectionType;
    }

    /**
     * Get the type of view.
     * @return the view type.
     */
    public int getViewType()
    {
        return m_ViewType;
    }

    /**
     * Get the volume role.
     * @return the selected volume role.
     */
    public VolumeRole getSelectedVolumeRole()
    {
        return m_SelectedVolumeRole;
    }

    /**
     * Get the volume type.
     * @return the volume type.
     */
    public VolumeType getSelectedVolumeType()
    {
        return m_SelectedVolumeType;
    }

    /**
     * Get the UnconfiguredCapacityType object.
     * @return the selected UnconfiguredCapacityType.
     */
    public UnconfiguredCapacityType getUnconfiguredCapacityType()
    {
        return m_UnconfiguredCapacityType;
    }

    /**
     * Set the volume role.
     * @param role the selected volume role.
     */
    public void setSelectedVolumeRole(VolumeRole role)
    {
        m_SelectedVolumeRole = role;
    }

    /**
     * Set the volume type.
     * @param type the selected volume type.
     */
    public void setSelectedVolumeType(VolumeType type)
    {
        m_SelectedVolumeType = type;
    }

    /**
     * Generates a string that describes the selected type, for tracing.
     * @return string describing the selected type.
     */
    public String getSelectionTypeForTracing()
    {
        String selectionDesc = "Unknown new type ";
        switch (m_SelectionType)
        {
            case SELECTION_VOLUME:
                selectionDesc = "Volume selection  ";
                if (m_Volume != null)
                {
                    selectionDesc = selectionDesc + m_Volume.getUserAssignedLabel();
                }
                break;
            case SELECTION_VOLUME_GROUP:
                selectionDesc = "Volume group selection  ";
                if (m_VolumeGroup != null)
                {
                    selectionDesc = selectionDesc + m_VolumeGroup.getSequenceNum();
                }
                break;
            case SELECTION_DRIVE:
                selectionDesc = "Drive selection ";
                if (m_Drives != null && m_Drives.length >= 1 && m_Drives[0].getDriveInfo() != null)
                {
                    selectionDesc = selectionDesc + " drive location: " + m_Drives[0].getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() +
                             " ," + m_Drives[0].getDriveInfo().getLocationInfo().getSlot();
                }
                break;
            case SELECTION_CONTROLLER:
                selectionDesc = "Controller  ";
                if (m_Controller != null)
                {
                    selectionDesc = selectionDesc + m_Controller.getControllerSlotName();
                }
                break;
            case SELECTION_FREE_EXTENT:
                selectionDesc = "Free Extent  ";
                break;
            case SELECTION_UNCONFIGURED_ORGANIZER:
                selectionDesc = "Unconfigured Total ";
                break;
            case SELECTION_CONFIG_STORAGE_ARRAY:
                selectionDesc = "Configuration storage array view  ";
                break;
            case SELECTION_MAPPING_STORAGE_ARRAY:
                selectionDesc = "Mapping storage array view ";
                break;
            case SELECTION_HOST_GROUP:
                selectionDesc = "Host Group  ";
                if (m_HostGroup != null)
                {
                    selectionDesc = selectionDesc + m_HostGroup.getClusterLabel();
                }
                break;
            case SELECTION_HOST:
                selectionDesc = "Host ";
                if (m_Host != null)
                {
                    selectionDesc = selectionDesc + m_Host.getHostLabel();
                }
                break;
            case SELECTION_DEFAULT_HOST_GROUP:
                selectionDesc = "Default Host Group  ";
                break;
            case SELECTION_MAPPABLE_VOLUMES:
                selectionDesc = "Mappable Volumes selection";
                break;
            case SELECTION_HOST_PORT_GROUP:
                selectionDesc = "Host Port Group";
                break;
            case SELECTION_UNCONFIGURED_NODE:
                selectionDesc = "Unconfigured Capacity, type " + m_UnconfiguredCapacityType.getDriveMediaType() + " " + m_UnconfiguredCapacityType.getPhysicalDriveType();
                break;
            case SELECTION_DRIVES:
                selectionDesc = "Drives selection";
                if (m_Drives != null)
                {
                    StringBuffer drivesBuffer = new StringBuffer();
                    for (int i = 0; i < m_Drives.length; i++)
                    {
                        if (m_Drives[i].getDriveInfo() != null){
                        drivesBuffer.append(" drive location: " + m_Drives[i].getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() +
                                " ," + m_Drives[i].getDriveInfo().getLocationInfo().getSlot());
                        }
                    }
                    selectionDesc = selectionDesc + drivesBuffer.toString();
                }
                break;
            case SELECTION_VOLUME_GROUP_ORGANIZER:
                selectionDesc = "Volume Groups";
                break;
            case SELECTION_CONSISTENCY_GROUP_ORGANIZER:
                selectionDesc = "Consistency Groups";
                break;
            case SELECTION_ASYNC_MIRROR_GROUP_ORGANIZER:
                selectionDesc = "Asynchronous Mirror Groups";
                break;
            case SELECTION_ALL_PIT_IMAGES:
            	selectionDesc = "All Pint-in-Time(PiT) Images";
            	break;
            case SELECTION_ALL_REPOSITORY_VOLUMES:
            	selectionDesc = "All Repository Volumes";
            	break;
            case SELECTION_ALL_VIEWS:
            	selectionDesc = "All Views";
            	break;
            case SELECTION_PITS_NODE:
            	selectionDesc = "PiTs";
            	break;
            case SELECTION_VIEWS_NODE:
            	selectionDesc = "Views";
            	break;
            case SELECTION_FLASH_CACHE:
            	selectionDesc = "Flash Cache";
            	break;
            case SELECTION_DISK_POOL_ORGANIZER:
                selectionDesc = "Disk Pools";
                break;
            case SELECTION_PIT_CONSISTENCY_GROUP:
                selectionDesc = "PitConsistencyGroup selection  ";
                if (m_PITConsistencyGroupInfo != null) {
                    selectionDesc = selectionDesc + m_PITConsistencyGroupInfo.getUserAssignedLabel();
                }
                break;
            case SELECTION_CONSISTENCY_GROUP_PIT:
                selectionDesc = "PitConsistencyGroup PIT selection  ";
                if (m_ConsistencyGroupPITInfo != null) {
                    selectionDesc = selectionDesc +
                    m_ConsistencyGroupPITInfo.getAssociatedConsistencyGroup().getUserAssignedLabel() +
                                ","  +
                                m_ConsistencyGroupPITInfo.getAssociatedPITInfos()[0].getPitTimestamp();
                }
                break;
            case SELECTION_CONSISTENCY_GROUP_VIEW:
                selectionDesc = "PitConsistencyGroup View selection  ";
                if (m_ConsistencyGroupViewInfo != null) {
                    selectionDesc = selectionDesc +
                        m_ConsistencyGroupViewInfo.getAsscosiatedConsistencyGroup().getUserAssignedLabel() +
                        ","  +
                        m_ConsistencyGroupViewInfo.getUserAssignedLabel() +
                        ","  +
                        m_ConsistencyGroupViewInfo.getViewSequenceNumber();
                }
                break;
            case SELECTION_PIT_GROUP_NODE:
            	selectionDesc = "PiT Group Node";
            	break;
            case SELECTION_PIT:
                selectionDesc = "Pit selection  ";
                if (m_PITInfo != null) {
                    selectionDesc = selectionDesc + m_PITInfo.getPitTimestampString();
                }
                break;
            case SELECTION_PIT_VIEW:
                selectionDesc = "View selection  ";
                if (m_PITViewInfo != null) {
                    selectionDesc = selectionDesc + m_PITViewInfo.getUserAssignedLabel();
                }
                break;
            case SELECTION_CONCAT_VOLUME_MEMBER:
                selectionDesc = "ConcatVolumeMember selection  ";
                if (m_Volume != null) {
                    selectionDesc = selectionDesc + m_Volume.getUserAssignedLabel();
                }
                break;
            case SELECTION_PIT_GROUP:
                selectionDesc = "PitGroup selection  ";
                if (m_PITGroupInfo != null) {
                    selectionDesc = selectionDesc + m_PITGroupInfo.getUserAssignedLabel();
                }
                break;
            case SELECTION_CONSISTENCY_GROUP_VOLUMES_NODE:
                selectionDesc = "PitConsistencyGroup Volumes category ";
                if (m_PITConsistencyGroupInfo != null) {
                    selectionDesc = selectionDesc + m_PITConsistencyGroupInfo.getUserAssignedLabel();
                }
                break;
            case SELECTION_CONSISTENCY_GROUP_PITS_NODE:
                selectionDesc = "PitConsistencyGroup PITs category ";
                if (m_PITConsistencyGroupInfo != null) {
                    selectionDesc = selectionDesc + m_PITConsistencyGroupInfo.getUserAssignedLabel();
                }
                break;
                case SELECTION_CONSISTENCY_GROUP_VIEWS_NODE:
                    selectionDesc = "PitConsistencyGroup Views category ";
                    if (m_PITConsistencyGroupInfo != null) {
                        selectionDesc = selectionDesc + m_PITConsistencyGroupInfo.getUserAssignedLabel();
                    }
                    break;

            default:
                selectionDesc = selectionDesc + m_SelectionType;
                break;
        }
        return selectionDesc;
    }

    /**
     * Helper method to fill in the various data types based on the result of getting info corresponding to the volume node
     * @param volumeType Type for volume
     * @param volumeRole Role for volume
     * @param volInformation The result of getting inforrmation for the selected node.
     * @param selectionType integer value representing the selection type
     * @param viewType integer value representing the view type
     */
    public void initVolumeSelectionEvent(VolumeType volumeType, VolumeRole volumeRole, Object volInformation,
    		int selectionType, int viewType )
    {
        VolumeInterface volumeInterface = null;

        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_SelectedVolumeType = volumeType;
        m_SelectedVolumeRole = volumeRole;

        // Mapping role: the information is a LunMappingInfo.
        if (volumeRole.hasRole(11))
        {
            m_LunMapping = (LunMappingInfo) volInformation;
            Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
            return;
        }
        switch (volumeType.getType())
        {
            case 1:
                // Snapshot volume: SnapshotVolumeInfo data.
                m_Snapshot = (SnapshotVolumeInfo) volInformation;
                break;
            case 2:
                // PiT view volume: PITViewInfo data.
                m_PITViewInfo = (PITViewInfo) volInformation;
                break;
            case 3:
                // Access volume: AccessVolumeInfo data.
                m_AccessVolume = (AccessVolumeInfo) volInformation;
                break;
            default:
                // All other volume types are told apart by role and information class.
                if (volumeRole.hasRole(7))
                {
                    // Ghost volume
                    m_GhostVolume = (GhostVolumeInfo) volInformation;
                }
                else if (volInformation instanceof MirrorProxyVolumeInfo)
                {
                    m_MirrorProxyVolumeInfo = (MirrorProxyVolumeInfo) volInformation;
                    volumeInterface = (VolumeInterface) m_MirrorProxyVolumeInfo.getBaseVolumeInfo();
                    if (volumeInterface.hasVolumeRole(7))
                    {
                        // The base volume is a ghost volume.
                        m_GhostVolume = (GhostVolumeInfo) volumeInterface;
                    }
                    else
                    {
                        // The base volume is a standard volume.
                        m_Volume = (VolumeInfo) volumeInterface;
                    }
                }
                else if (volumeRole.hasRole(9))
                {
                    // Remote volume
                    m_RemoteVolumeInfo = (RemoteVolumeInfo) volInformation;
                }
                else
                {
                    m_Volume = (VolumeInfo) volInformation;
                }
        }

        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Sets the physical drives
     * @param newPhysicalDrives new list of physical drives
     */
    public void setPhysicalDrives(List<PhysicalDrive> newPhysicalDrives)
    {
        m_Drives = new PhysicalDrive[newPhysicalDrives.size()];
        m_Drives = newPhysicalDrives.toArray(m_Drives);
    }
}
