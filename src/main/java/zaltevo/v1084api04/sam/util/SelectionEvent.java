/*
 * Builds and carries selection events for storage-management views: each event records what kind
 * of item was chosen, which view it was chosen in, and the matching info object. Most constructors
 * fix the selection type and view type themselves from the argument type. The generic and volume
 * constructors take them from the caller or derive them from the volume object. Every constructor
 * fills its fields first and then writes a trace line built by getSelectionTypeForTracing, so that
 * line can show the item's label. Listeners read the payload through getters, and normally only
 * the getter matching getSelectionType returns a non-null object.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.physicalview.PhysicalDrive;
import zaltevo.v1084api04.sam.jal.AccessVolumeInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostPortInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.RemoteVolumeInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.logging.Level;

/**
 * Each instance holds at most a few payload fields; the rest keep their null defaults, so callers
 * should check getSelectionType before choosing which getter to read.
 */
public class SelectionEvent extends EventObject
{   
    /**
     * Selection kind codes, stored in m_SelectionType. getSelectionTypeForTracing has a case for
     * most of them, and codes without a case fall to its default branch.
     */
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
    public static final int SELECTION_MAPPABLE_VOLUMES = 12;
    public static final int SELECTION_DRIVES = 13;
    public static final int SELECTION_HOST_PORT_GROUP = 14;
    public static final int SELECTION_UNCONFIGURED_NODE = 15;
    public static final int SELECTION_VOLUME_GROUP_ORGANIZER = 16;
    public static final int SELECTION_CONSISTENCY_GROUP_ORGANIZER = 17;
    public static final int SELECTION_ASYNC_MIRROR_GROUP_ORGANIZER = 18;
    public static final int SELECTION_ALL_PIT_IMAGES = 19;
    public static final int SELECTION_ALL_REPOSITORY_VOLUMES = 20;
    public static final int SELECTION_ALL_VIEWS = 21;
    public static final int SELECTION_ALL_VOLUMES_ORGANIZER = 22;
    public static final int SELECTION_PITS_NODE = 23;       
    public static final int SELECTION_VIEWS_NODE = 24;
    public static final int SELECTION_FLASH_CACHE = 25;  
    public static final int SELECTION_CONFIGURED_STORAGE = 26;
    public static final int SELECTION_DISK_POOL_ORGANIZER = 27;
    public static final int SELECTION_PIT_CONSISTENCY_GROUP = 28; 
    public static final int SELECTION_CONSISTENCY_GROUP_VOLUME = 29; 
    public static final int SELECTION_CONSISTENCY_GROUP_PIT = 30; 
    public static final int SELECTION_CONSISTENCY_GROUP_VIEW = 31; 
    public static final int SELECTION_PIT_GROUP_NODE = 32;
    public static final int SELECTION_PIT = 33;
    public static final int SELECTION_PIT_VIEW = 34;
    public static final int SELECTION_CONCAT_VOLUME_MEMBER = 35;
    public static final int SELECTION_ASYNC_MIRROR_GROUP = 36;
    public static final int SELECTION_FLASH_CACHE_ORGANIZER = 37;
    public static final int SELECTION_ASYNC_MIRROR_GROUP_MEMBER = 38;    
    public static final int SELECTION_PIT_GROUP = 39;  
    public static final int SELECTION_CONSISTENCY_GROUP_VOLUMES_NODE = 40;
    public static final int SELECTION_CONSISTENCY_GROUP_PITS_NODE = 41;
    public static final int SELECTION_CONSISTENCY_GROUP_VIEWS_NODE = 42;

    /**
     * View codes go in the separate m_ViewType field, so 100 and 101 never clash with selection
     * codes even though both are plain ints.
     */
    public static final int SELECTION_VIEW_MAPPING = 100;
    public static final int SELECTION_VIEW_CONFIGURATION = 101;
    /**
     * Sits apart from both ranges and has no case in getSelectionTypeForTracing, so it traces as
     * "Unknown new type 1000".
     */
    public static final int SELECTION_NOTHING_SELECTED = 1000;

    private ControllerInfo m_Controller = null;
    /**
     * Starts as an empty array rather than null, so getDrives on an event that never received
     * drives loops zero times and returns an empty DriveInfo array.
     */
    private PhysicalDrive[] m_Drives = new PhysicalDrive[0];
    private VolumeInfo m_Volume = null;
    private VolumeGroupInfo m_VolumeGroup = null;
    /**
     * Only the array constructor fills this; the single-group constructor fills m_VolumeGroup
     * instead, although both use SELECTION_VOLUME_GROUP.
     */
    private VolumeGroupInfo[] m_VolumeGroups = null;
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
    /**
     * Every constructor overwrites this, directly or through initVolumeSelectionEvent, so -1 does
     * not survive construction.
     */
    private int m_SelectionType = -1;
    /**
     * Constructors that never assign the view type, such as the UnconfiguredCapacityType one, keep
     * this configuration default.
     */
    private int m_ViewType = SELECTION_VIEW_CONFIGURATION;
    /**
     * Set by initVolumeSelectionEvent or the setters, and left null for non-volume selections.
     */
    private VolumeType m_SelectedVolumeType = null;
    private VolumeRole m_SelectedVolumeRole = null;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    private AsyncMirrorGroupMirrorMemberInfo m_MirrorMemberInfo;

    /**
     * Stores the caller's array as given, replacing the empty default, so a null argument makes
     * getDrives throw later. The selection type comes from the caller, for example SELECTION_DRIVE
     * or SELECTION_DRIVES.
     */
    public SelectionEvent(Object source, PhysicalDrive[] driveInfo, int selectionType)
    {
        // EventObject rejects a null source with IllegalArgumentException, so every constructor
        // needs a non-null source.
        super(source);
        this.m_Drives = driveInfo;
        this.m_SelectionType = selectionType;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    public SelectionEvent(Object source, ControllerInfo selectedController)
    {
        super(source);
        this.m_Controller = selectedController;
        m_SelectionType = SELECTION_CONTROLLER;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Carries no payload object, suited to organizer and category nodes whose trace text comes
     * only from the selection code.
     */
    public SelectionEvent(Object source, int selectionType, int viewType)
    {
        super(source);
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        Trace.println(8, Level.FINER, "Made selection of type: " + getSelectionTypeForTracing());
    }    

    /**
     * Unlike the two-argument HostInfo constructor, the caller picks both codes here, so a host
     * can be reported under another selection or view type.
     */
    public SelectionEvent(Object source, HostInfo host, int selectionType, int viewType)
    {
        super(source);
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_Host = host;
        Trace.println(8, Level.FINER, "Made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Passes the caller's selection type straight through, whereas the next constructor derives it
     * from the volume object.
     */
    public SelectionEvent(Object source, VolumeType volType, VolumeRole volRole, Object volumeInfo, int selectionType, int viewType)
    {
        super(source);
        initVolumeSelectionEvent(volType, volRole, volumeInfo, selectionType, viewType);
    }

    /**
     * The selection type is derived: it starts as SELECTION_VOLUME and changes only for a
     * VolumeInfo that is a repository volume or a repository volume in use. For example, a
     * VolumeInfo with isRepositoryVolume true gives type 35, and its trace reads
     * "ConcatVolumeMember selection" followed by its label. Any object that is not a VolumeInfo
     * keeps type 1.
     */
    public SelectionEvent(Object source, VolumeType volType, VolumeRole volRole, Object volumeInfo, int viewType)
    {
        super(source);
        int selectionType = SELECTION_VOLUME;
        // repository volumes are selected as concat volume members
        if(volumeInfo instanceof VolumeInfo)
        {
            VolumeInfo volInfo = (VolumeInfo)volumeInfo;
            if(volInfo.isRepositoryVolumeInUse() || volInfo.isRepositoryVolume())
            {
                selectionType = SELECTION_CONCAT_VOLUME_MEMBER;
            }
        }
        // Runs after the type is decided, so the trace written inside init already shows the
        // derived type.
        initVolumeSelectionEvent(volType, volRole, volumeInfo, selectionType, viewType);
    }

    /**
     * Leaves m_ViewType at its configuration default. A SELECTION_UNCONFIGURED_NODE trace reads
     * fields of unconfiguredCapacity, so that code needs a non-null argument here.
     */
    public SelectionEvent(Object source, int selectionType, UnconfiguredCapacityType unconfiguredCapacity) 
    {
        super(source);
        m_SelectionType = selectionType;
        m_UnconfiguredCapacityType = unconfiguredCapacity;
        Trace.println(8, Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    public SelectionEvent(Object source, VolumeGroupInfo selectedVolumeGroup)
    {
        super(source);
        m_SelectionType = SELECTION_VOLUME_GROUP;
        m_VolumeGroup = selectedVolumeGroup;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Leaves m_VolumeGroup null, so its trace line has no sequence number after "Volume group
     * selection".
     */
    public SelectionEvent(Object source, VolumeGroupInfo[] selectedVolumeGroups)
    {
        super(source);
        m_SelectionType = SELECTION_VOLUME_GROUP;
        m_VolumeGroups = selectedVolumeGroups;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    public SelectionEvent(Object source, FlashCacheInfo flashCache)
    {
        super(source);
        m_SelectionType = SELECTION_FLASH_CACHE;
        m_FlashCache = flashCache;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    public SelectionEvent(Object source, FreeExtentInfo freeExtent)
    {
        super(source);
        m_SelectionType = SELECTION_FREE_EXTENT;
        m_FreeExtent = freeExtent;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Together with the two-argument HostInfo constructor, one of only two fixed-type constructors
     * that set the mapping view.
     */
    public SelectionEvent(Object source, ClusterInfo hostGroup) 
    {
        super(source);
        m_SelectionType = SELECTION_HOST_GROUP;
        m_HostGroup = hostGroup;
        m_ViewType = SELECTION_VIEW_MAPPING;
        Trace.println(8, Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    public SelectionEvent(Object source, HostInfo host) 
    {
        super(source);
        m_SelectionType = SELECTION_HOST;
        m_Host = host;
        m_ViewType = SELECTION_VIEW_MAPPING;
        Trace.println(8, Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * The group's consistency flag picks the code: true gives 29, false gives 39. Code 29 has no
     * tracing case, so such an event traces as "Unknown new type 29". A null pitGroupInfo throws
     * NullPointerException at the flag check.
     */
    public SelectionEvent(Object source, PITGroupInfo pitGroupInfo)
    {
        super(source);
        if (pitGroupInfo.getConsistencyGroup())
        {
            m_SelectionType = SELECTION_CONSISTENCY_GROUP_VOLUME;
        }
        else
        {
            m_SelectionType = SELECTION_PIT_GROUP;
        }

        m_PITGroupInfo = pitGroupInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }
    
    public SelectionEvent(Object source, PITInfo pitInfo)
    {
        super(source);
        m_SelectionType = SELECTION_PIT;
        m_PITInfo = pitInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * The PIT trace case reads the associated group's label and the timestamp of the first
     * associated PIT, so the traced object needs both.
     */
    public SelectionEvent(Object source, ConsistencyGroupPITInfo m_consistencyGroupPITInfo)
    {
        super(source);
        m_SelectionType = SELECTION_CONSISTENCY_GROUP_PIT;
        m_ConsistencyGroupPITInfo = m_consistencyGroupPITInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "SelectionEvent: made selection of type: " + getSelectionTypeForTracing());
    }
    public SelectionEvent(Object source, PITConsistencyGroupViewInfo m_consistencyGroupViewInfo)
    {
        super(source);
        m_SelectionType = SELECTION_CONSISTENCY_GROUP_VIEW;
        m_ConsistencyGroupViewInfo = m_consistencyGroupViewInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "SelectionEvent: made selection of type: " + getSelectionTypeForTracing());
    }
   
    public SelectionEvent(Object source, PITViewInfo pitViewInfo)
    {
        super(source);
        m_SelectionType = SELECTION_PIT_VIEW;
        m_PITViewInfo = pitViewInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * The caller supplies the code, which fits the consistency-group category nodes 40 to 42.
     * Their trace cases append this group's label.
     */
    public SelectionEvent(Object source, PITConsistencyGroupInfo cGroup, int selectionType, int viewType)
    {
        super(source);
        m_PITConsistencyGroupInfo = cGroup;
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Codes 36 and 38, set here and in the next constructor, have no tracing case and trace as
     * "Unknown new type" plus the number.
     */
    public SelectionEvent(Object source, AsyncMirrorGroupInfo asyncMirrorGroupInfo)
    {
        super(source);
        m_SelectionType = SELECTION_ASYNC_MIRROR_GROUP;
        m_AsyncMirrorGroupInfo = asyncMirrorGroupInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.println(8, Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    public SelectionEvent(Object source, AsyncMirrorGroupMirrorMemberInfo mirrorMemberInfo)
    {
        super(source);
        m_SelectionType = SELECTION_ASYNC_MIRROR_GROUP_MEMBER;
        m_MirrorMemberInfo = mirrorMemberInfo;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
    }

    /**
     * Changes the payload after construction, but the trace line was already written, so it keeps
     * the old controller.
     */
    public void setController(ControllerInfo newController)
    {
        m_Controller = newController;
    }

    public ControllerInfo getController()
    {
        return m_Controller;
    }

    public PhysicalDrive[] getPhysicalDrives()
    {
        return m_Drives;
    }

    /**
     * Builds a new array of the DriveInfo objects behind m_Drives and skips drives whose DriveInfo
     * is null. For example, three PhysicalDrives, one lacking DriveInfo, give a two-element array.
     * The array is rebuilt on every call.
     */
    public DriveInfo[] getDrives()
    {
        ArrayList<DriveInfo> driveInfoList = new ArrayList<DriveInfo>();
        for (int i = 0; i < m_Drives.length; i++)
        {
            if (m_Drives[i].getDriveInfo() != null)
            {
                driveInfoList.add(m_Drives[i].getDriveInfo());
            }
        }                
        // Passing a zero-length array lets toArray allocate one of the exact size with the
        // DriveInfo element type.
        DriveInfo [] driveInfoArry = driveInfoList.toArray(new DriveInfo[0]);
        return driveInfoArry;
    }

    public VolumeInfo getVolume()
    {
        return m_Volume;
    }

    public VolumeGroupInfo getVolumeGroup()
    {
        return m_VolumeGroup;
    }

    public VolumeGroupInfo[] getVolumeGroups()
    {
        return m_VolumeGroups;
    }

    public FlashCacheInfo getFlashCache()
    {
        return m_FlashCache;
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
    
    public AsyncMirrorGroupInfo getAsyncMirrorGroup()
    {
        return m_AsyncMirrorGroupInfo;
    }
    
    public AsyncMirrorGroupMirrorMemberInfo getMirrorGroupMember()
    {
        return m_MirrorMemberInfo;
    }

    public PITGroupInfo getPITGroup()
    {
        return m_PITGroupInfo;
    }  
    
    public PITInfo getPIT()
    {
        return m_PITInfo;
    }                  
    
    public PITViewInfo getPITView()
    {
        return m_PITViewInfo;
    }

    public PITConsistencyGroupInfo getPITConsistencyGroup()
    {
        return m_PITConsistencyGroupInfo;
    }

    public ConsistencyGroupPITInfo getConsistencyGroupPIT()
    {
        return m_ConsistencyGroupPITInfo;
    }
    public PITConsistencyGroupViewInfo getConsistencyGroupView()
    {
        return m_ConsistencyGroupViewInfo;
    }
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
     * Like the type setter below, this changes only the stored value; the payload field chosen in
     * initVolumeSelectionEvent is not reassigned.
     */
    public void setSelectedVolumeRole(VolumeRole volRole)
    {
        m_SelectedVolumeRole = volRole;
    }

    public void setSelectedVolumeType(VolumeType volType)
    {
        m_SelectedVolumeType = volType;
    }

    /**
     * Builds a readable label from the selection code plus, where present, the payload's name.
     * Cases without payload print the fixed text only, and unknown codes print the fallback text
     * plus the number. Constructors call it after setting their fields, so the label is included
     * when available.
     */
    public String getSelectionTypeForTracing() 
    {
        // Kept only for the default branch, which appends the raw code, for example "Unknown new
        // type 26" for SELECTION_CONFIGURED_STORAGE.
        String retStr = "Unknown new type ";
        switch (m_SelectionType)
        {
            case SELECTION_VOLUME:
                retStr = "Volume selection  ";
                if (m_Volume != null)
                {
                    retStr = retStr + m_Volume.getUserAssignedLabel();
                }
                break;
            case SELECTION_CONFIG_STORAGE_ARRAY:
                retStr = "Configuration storage array view  ";
                break;
            case SELECTION_MAPPING_STORAGE_ARRAY:
                retStr = "Mapping storage array view ";
                break;    
            case SELECTION_HOST_GROUP:
                retStr = "Host Group  ";
                if (m_HostGroup != null)
                {
                    retStr = retStr + m_HostGroup.getClusterLabel();
                }
                break;  
            case SELECTION_HOST:
                retStr = "Host ";
                if (m_Host != null)
                {
                    retStr = retStr + m_Host.getHostLabel();
                }                        
                break;             
            case SELECTION_DEFAULT_HOST_GROUP:
                retStr = "Default Host Group  ";   
                break;  
            case SELECTION_MAPPABLE_VOLUMES:
                retStr = "Mappable Volumes selection";   
                break;           
            case SELECTION_DRIVE:
                retStr = "Drive selection ";
                // Only the first drive is described, as tray id then slot. Later drives in the
                // array are ignored for this single-drive code.
                if (m_Drives != null && m_Drives.length >= 1 && m_Drives[0].getDriveInfo() != null)
                {
                    retStr = retStr + " drive location: " + m_Drives[0].getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() + " ," + m_Drives[0].getDriveInfo().getLocationInfo().getSlot();                    
                }
                break;        
            case SELECTION_DRIVES:
                retStr = "Drives selection";  
                // Appends one "drive location" piece per drive with DriveInfo, and silently skips
                // drives without it.
                if (m_Drives != null)
                {     
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < m_Drives.length; i++)
                    {
                        if (m_Drives[i].getDriveInfo() != null)
                        {  
                            sb.append(" drive location: " + m_Drives[i].getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() + " ," + m_Drives[i].getDriveInfo().getLocationInfo().getSlot());
                        }
                    }
                    retStr = retStr + sb.toString();
                }
                break;
            case SELECTION_HOST_PORT_GROUP:  
                retStr = "Host Port Group"; 
                break;
            case SELECTION_CONTROLLER:
                retStr = "Controller  ";
                if (m_Controller != null)
                {
                    retStr = retStr + m_Controller.getControllerSlotName();
                }
                break;
            case SELECTION_VOLUME_GROUP:
                retStr = "Volume group selection  ";
                if (m_VolumeGroup != null)
                {
                    retStr = retStr + m_VolumeGroup.getSequenceNum();;
                }
                break;
            case SELECTION_FREE_EXTENT:
                retStr = "Free Extent  ";
                break;   
            case SELECTION_UNCONFIGURED_ORGANIZER:
                retStr = "Unconfigured Total ";
                break;           
            case SELECTION_UNCONFIGURED_NODE:
                // No null check here, unlike most cases, so this code needs a capacity type set
                // through the UnconfiguredCapacityType constructor.
                retStr = "Unconfigured Capacity, type " + m_UnconfiguredCapacityType.getDriveMediaType() + " " + m_UnconfiguredCapacityType.getPhysicalDriveType();
                break;           
            case SELECTION_VOLUME_GROUP_ORGANIZER:
                retStr = "Volume Groups";
                break;
            case SELECTION_DISK_POOL_ORGANIZER:
                retStr = "Disk Pools";                
                break;
            case SELECTION_PITS_NODE:
                retStr = "PiTs";
                break;
            case SELECTION_VIEWS_NODE:
                retStr = "Views";
                break;
            case SELECTION_FLASH_CACHE:
                retStr = "Flash Cache";
                break;
            case SELECTION_CONSISTENCY_GROUP_ORGANIZER:
                retStr = "Consistency Groups";
                break;
            case SELECTION_PIT_CONSISTENCY_GROUP:
                retStr = "PitConsistencyGroup selection  ";
                if (m_PITConsistencyGroupInfo != null)
                {
                    retStr = retStr + m_PITConsistencyGroupInfo.getUserAssignedLabel();
                }
                break;
            case SELECTION_CONSISTENCY_GROUP_PIT:
                retStr = "PitConsistencyGroup PIT selection  ";
                if (m_ConsistencyGroupPITInfo != null)
                {
                    // Uses index 0, so only the first associated PIT's timestamp appears even when
                    // there are several.
                    retStr =retStr + m_ConsistencyGroupPITInfo.getAsscosiatedConsistencyGroup().getUserAssignedLabel() + "," + m_ConsistencyGroupPITInfo.getAssociatedPITInfos()[0].getPitTimestamp();
                }
                break;
            case SELECTION_CONSISTENCY_GROUP_VIEW:
                retStr = "PitConsistencyGroup View selection  ";
                if (m_ConsistencyGroupViewInfo != null)
                {
                    retStr =retStr + m_ConsistencyGroupViewInfo.getAsscosiatedConsistencyGroup().getUserAssignedLabel() + ","+ m_ConsistencyGroupViewInfo.getUserAssignedLabel() + "," + m_ConsistencyGroupViewInfo.getViewSequenceNumber();
                }
                break;

            case SELECTION_ASYNC_MIRROR_GROUP_ORGANIZER:
                 retStr = "Asynchronous Mirror Groups";
                 break;
            case SELECTION_ALL_PIT_IMAGES:
                 retStr = "All Pint-in-Time(PiT) Images";
                 break;    
            case SELECTION_ALL_REPOSITORY_VOLUMES:
                 retStr = "All Repository Volumes";
                 break; 
            case SELECTION_ALL_VIEWS:
                 retStr = "All Views";
                 break;    
            case SELECTION_PIT_GROUP_NODE:
                 retStr = "PiT Group Node";
                 break;
            case SELECTION_PIT:
                 retStr = "Pit selection  ";
                 if (m_PITInfo != null)
                 {
                        retStr = retStr + m_PITInfo.getPitTimestampString();
                 }
                 break;             
            case SELECTION_PIT_VIEW:
                 retStr = "View selection  ";
                 if (m_PITViewInfo != null)
                 {
                     retStr = retStr + m_PITViewInfo.getUserAssignedLabel();
                 }
                 break;
                 
            // Same label source as SELECTION_VOLUME; only the prefix text shows that the volume
            // was a repository member.
            case SELECTION_CONCAT_VOLUME_MEMBER:
                retStr = "ConcatVolumeMember selection  ";
                if (m_Volume != null)
                {
                    retStr = retStr + m_Volume.getUserAssignedLabel();
                }
                break;
            case SELECTION_PIT_GROUP:
                retStr =  "PitGroup selection  ";
                if (m_PITGroupInfo != null)
                {
                    retStr = retStr + m_PITGroupInfo.getUserAssignedLabel();
                }
                break;
            case SELECTION_CONSISTENCY_GROUP_VOLUMES_NODE:
                retStr =  "PitConsistencyGroup Volumes category ";
                if (m_PITConsistencyGroupInfo != null)
                {
                    retStr = retStr + m_PITConsistencyGroupInfo.getUserAssignedLabel();
                }
                break;
            case SELECTION_CONSISTENCY_GROUP_PITS_NODE:
                retStr =  "PitConsistencyGroup PITs category ";
                if (m_PITConsistencyGroupInfo != null)
                {
                    retStr = retStr + m_PITConsistencyGroupInfo.getUserAssignedLabel();
                }
                break;
            case SELECTION_CONSISTENCY_GROUP_VIEWS_NODE:
                retStr =  "PitConsistencyGroup Views category ";
                if (m_PITConsistencyGroupInfo != null)
                {
                    retStr = retStr + m_PITConsistencyGroupInfo.getUserAssignedLabel();
                }
                break;
            default:
                retStr= retStr + m_SelectionType;
                break;
        }

        return retStr;
    }
    
    /**
     * Records both codes and the volume type and role, then sorts volumeInfo into one payload
     * field based on role 11 first, then the type code, then other roles. Each branch casts
     * directly, so an object of the wrong class throws ClassCastException. A null volRole or
     * volType throws NullPointerException at its first use. Being public, it can be called again
     * on an existing event, which overwrites the codes but leaves fields set earlier in place.
     */
    public void initVolumeSelectionEvent(VolumeType volType, VolumeRole volRole, Object volumeInfo, int selectionType, int viewType)
    {
        VolumeInterface baseVolumeInfo = null;
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_SelectedVolumeType = volType;
        m_SelectedVolumeRole = volRole;
        // Role 11 wins over the type code: the object is taken as a LUN mapping, and no volume
        // field is set. A SELECTION_VOLUME trace from here therefore has no label.
        if (volRole.hasRole(11))
        {
            m_LunMapping = (LunMappingInfo)volumeInfo;
            Trace.println(8, Level.FINER, "Mapping view, made selection of type: " + getSelectionTypeForTracing());
        }
        else /* Configuration view */
        {

            // Type codes 1, 2 and 3 each map to a dedicated field whatever the role. Every other
            // code is sorted by role and class below.
            switch (volType.getType())
            {
                /* This is a SnapShot*/
                case 1:
                    m_Snapshot = (SnapshotVolumeInfo)volumeInfo;
                    break;
                case 2:
                    m_PITViewInfo = (PITViewInfo)volumeInfo;
                    break;
                case 3:
                    m_AccessVolume = (AccessVolumeInfo)volumeInfo;
                    break;                          
                default:
                    // The order of checks matters: role 7 is tested before the
                    // MirrorProxyVolumeInfo class check, so an object with role 7 goes to
                    // m_GhostVolume even if it is a proxy.
                    if (volRole.hasRole(7))
                    {             
                        m_GhostVolume = (GhostVolumeInfo)volumeInfo;
                    }
                    else if (volumeInfo instanceof MirrorProxyVolumeInfo)
                    {
                        m_MirrorProxyVolumeInfo = (MirrorProxyVolumeInfo)volumeInfo;
                        baseVolumeInfo = (VolumeInterface)m_MirrorProxyVolumeInfo.getBaseVolumeInfo();
                        if(baseVolumeInfo.hasVolumeRole(7))
                        {
                            m_GhostVolume = (GhostVolumeInfo)baseVolumeInfo;
                        }
                        else
                        {
                            m_Volume = (VolumeInfo)baseVolumeInfo;
                        }                        
                    }
                    else if (volRole.hasRole(9))
                    {
                        // Role 9 is reached only when the object is neither role 7 nor a mirror
                        // proxy.
                        m_RemoteVolumeInfo = (RemoteVolumeInfo)volumeInfo;
                    }
                    else 
                    {
                        // The fallback for every remaining case, so any unmatched object must be a
                        // VolumeInfo.
                        m_Volume = (VolumeInfo)volumeInfo;                        
                    }                    
                    break;
            }

            // Written after the switch, so SELECTION_VOLUME and concat-member traces can read
            // m_Volume's label.
            Trace.println(8, Level.FINER, "Configuration view, made selection of type: " + getSelectionTypeForTracing());
        }
    }

}
