package zaltevo.v1152api2.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.configuration.physicalview.PhysicalDrive;
import zaltevo.v1152api2.sam.jal.AccessVolumeInfo;
import zaltevo.v1152api2.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1152api2.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1152api2.sam.jal.ClusterInfo;
import zaltevo.v1152api2.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.DriveInfo;
import zaltevo.v1152api2.sam.jal.FlashCacheInfo;
import zaltevo.v1152api2.sam.jal.FreeExtentInfo;
import zaltevo.v1152api2.sam.jal.GhostVolumeInfo;
import zaltevo.v1152api2.sam.jal.HostInfo;
import zaltevo.v1152api2.sam.jal.HostPortInfo;
import zaltevo.v1152api2.sam.jal.LunMappingInfo;
import zaltevo.v1152api2.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1152api2.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1152api2.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1152api2.sam.jal.PITGroupInfo;
import zaltevo.v1152api2.sam.jal.PITInfo;
import zaltevo.v1152api2.sam.jal.PITViewInfo;
import zaltevo.v1152api2.sam.jal.RemoteVolumeInfo;
import zaltevo.v1152api2.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.jal.VolumeInterface;
import zaltevo.v1152api2.sam.jal.VolumeRole;
import zaltevo.v1152api2.sam.jal.VolumeType;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Level;

/**
 *
 *
 * This class is an event which is
 * created by selection interface.
 * Provides a selection type and the information
 * about the selected object.
 *
 */
public class SelectionEvent extends EventObject
{
    // selection types
    static public final int SELECTION_VOLUME = 1;
    static public final int SELECTION_VOLUME_GROUP = 2;
    static public final int SELECTION_DRIVE = 3;
    static public final int SELECTION_CONTROLLER = 4;
    static public final int SELECTION_FREE_EXTENT = 5;
    static public final int SELECTION_UNCONFIGURED_ORGANIZER = 6;
    static public final int SELECTION_CONFIG_STORAGE_ARRAY = 7;
    static public final int SELECTION_MAPPING_STORAGE_ARRAY = 8;
    static public final int SELECTION_HOST_GROUP = 9;
    static public final int SELECTION_HOST = 10;
    static public final int SELECTION_DEFAULT_HOST_GROUP = 11;
    static public final int SELECTION_MAPPABLE_VOLUMES = 12;
    static public final int SELECTION_DRIVES = 13;
    static public final int SELECTION_HOST_PORT_GROUP = 14;
    static public final int SELECTION_UNCONFIGURED_NODE = 15;
    static public final int SELECTION_VOLUME_GROUP_ORGANIZER = 16;
    static public final int SELECTION_CONSISTENCY_GROUP_ORGANIZER = 17;
    static public final int SELECTION_ASYNC_MIRROR_GROUP_ORGANIZER = 18;
    static public final int SELECTION_ALL_PIT_IMAGES = 19;
    static public final int SELECTION_ALL_REPOSITORY_VOLUMES = 20;
    static public final int SELECTION_ALL_VIEWS = 21;
    static public final int SELECTION_ALL_VOLUMES_ORGANIZER = 22;
    static public final int SELECTION_PITS_NODE = 23;
    static public final int SELECTION_VIEWS_NODE = 24;
    static public final int SELECTION_FLASH_CACHE = 25;
    static public final int SELECTION_CONFIGURED_STORAGE = 26;
    static public final int SELECTION_DISK_POOL_ORGANIZER = 27;
    static public final int SELECTION_PIT_CONSISTENCY_GROUP = 28;
    static public final int SELECTION_CONSISTENCY_GROUP_VOLUME = 29;
	static public final int SELECTION_CONSISTENCY_GROUP_PIT = 30;
	static public final int SELECTION_CONSISTENCY_GROUP_VIEW = 31;
	static public final int SELECTION_PIT_GROUP_NODE = 32;
	static public final int SELECTION_PIT = 33;
	static public final int SELECTION_PIT_VIEW = 34;
	static public final int SELECTION_CONCAT_VOLUME_MEMBER = 35;
	static public final int SELECTION_ASYNC_MIRROR_GROUP = 36;
	static public final int SELECTION_FLASH_CACHE_ORGANIZER = 37;
	static public final int SELECTION_ASYNC_MIRROR_GROUP_MEMBER = 38;
	static public final int SELECTION_PIT_GROUP = 39;
	static public final int SELECTION_CONSISTENCY_GROUP_VOLUMES_NODE = 40;
	static public final int SELECTION_CONSISTENCY_GROUP_PITS_NODE = 41;
	static public final int SELECTION_CONSISTENCY_GROUP_VIEWS_NODE = 42;

    static public final int SELECTION_VIEW_MAPPING = 100;
    static public final int SELECTION_VIEW_CONFIGURATION = 101;
	
	static public final int SELECTION_NOTHING_SELECTED = 1000;


    //=================================================================================================
    /**
     * Creates a volume selection event.
     * Used for the Host view for volume, ghost volume, snapshot and access volume selections
     * @param source    The source object which will be unused in the event.
     * @param volumeType    the volume type of the selected volume
     * @param volumeRole    the role of the selected volume
     * @param volInformation    the volume information for the selected entity
     * @param selectionType the volume selectionType
     * @param viewType  the view type to be selected
     */
    public SelectionEvent(Object source, VolumeType volumeType, VolumeRole volumeRole, Object volInformation, int selectionType, int viewType)
    {
        super(source);
        initVolumeSelectionEvent(volumeType, volumeRole, volInformation, selectionType, viewType);
    }

    //=================================================================================================
    /**
     * Creates a volume selection event.
     * Used for the Host view for volume, ghost volume, snapshot and access volume selections
     * @param source    The source object which will be unused in the event.
     * @param volumeType    the volume type of the selected volume
     * @param volumeRole    the role of the selected volume
     * @param volInformation    the volume information for the selected entity
     * @param viewType  the view type to be selected
     */
    public SelectionEvent(Object source, VolumeType volumeType, VolumeRole volumeRole, Object volInformation, int viewType)
    {
        super(source);


        int selectionType = SelectionEvent.SELECTION_VOLUME;

        if (volInformation instanceof VolumeInfo){
            VolumeInfo volume = (VolumeInfo)volInformation;
            if (volume.isRepositoryVolumeInUse() || volume.isRepositoryVolume()){
                selectionType = SelectionEvent.SELECTION_CONCAT_VOLUME_MEMBER;
            }
        }

        initVolumeSelectionEvent(volumeType, volumeRole, volInformation, selectionType, viewType);
    }

    //=================================================================************
    /**
     * Creates a physical drive selection event.
     * Store PhyscialDrive[] because it contains the enclosure and
     * slot, which are needed in the sources and sinks.
     *
     * @param source    The source object which is unused in the event
     * @param drives    The drives array
     * @param selectionType the selectionType
     */
    public SelectionEvent(Object source, PhysicalDrive[] drives, int selectionType)
    {
        super(source);
        m_Drives = drives;
        m_SelectionType = selectionType;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    //=================================================================================================
    /**
     * Creates a controller selection event.
     * Store runtime secondary information related to a controller
     * since it contains id, card, slot, and tray.
     *
     * @param source     The source object which is unused in the event
     * @param controller Runtime secondary information of a controller
     */
    public SelectionEvent(Object source, ControllerInfo controller)
    {
        super(source);
        m_Controller = controller;
        m_SelectionType = SelectionEvent.SELECTION_CONTROLLER;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    //=================================================================================================
    /**
     * Creates a generic selection event based on selectionType
     * @param source the source object which is unused in the event
     * @param selectionType the selection type
     * @param viewType viewType
     */
    public SelectionEvent(Object source, int selectionType, int viewType)
    {
        super(source);
        m_SelectionType = selectionType;
        m_ViewType = viewType;

        Trace.getComponent(8).println(Level.FINER, "Made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    //=================================================================================================
    /**
     * Creates a generic selection event based on selectionType
     * @param source the source object which is unused in the event
     * @param host the host
     * @param selectionType the selection type
     * @param viewType viewType
     */
    public SelectionEvent(Object source, HostInfo host, int selectionType, int viewType)
    {
        super(source);
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_Host = host;

        Trace.getComponent(8).println(Level.FINER, "Made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    //=================================================================================================
    /**
     * Creates a unconfigured selection event.
     * Capacity type sent for capacity available
     * in the unconfigured storage organizer
     * for different drive type capacities
     *
     * @param source   The source object which is unused
     * @param selectionType the selectionType
     * @param capacityType The capacity available in
     * the unconfigured storage organizer for a
     * particular drive type
     */
    public SelectionEvent(Object source, int selectionType, UnconfiguredCapacityType capacityType)
    {
        super(source);
        m_SelectionType = selectionType;
        m_UnconfiguredCapacityType = capacityType;

        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    //=================================================================================================
    /**
     * Creates a volume group selection event.
     * Store secondary information of a volume group
     * since it contains tray and slot. This is needed
     * to obtain the drives information related to
     * volume group
     *
     * @param source The source object which is unused in the event
     * @param volGroup Secondary information for volume group
     */
    public SelectionEvent(Object source, VolumeGroupInfo volGroup)
    {
        super(source);
        m_SelectionType = SelectionEvent.SELECTION_VOLUME_GROUP;
        m_VolumeGroup = volGroup;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    //=================================================================================================
    /**
     * Creates a volume group selection event.
     * Store secondary information of a volume group
     * since it contains tray and slot. This is needed
     * to obtain the drives information related to
     * volume group
     *
     * @param source The source object which is unused in the event
     * @param volGroups Secondary information for the volume groups
     */
    public SelectionEvent(Object source, VolumeGroupInfo[] volGroups)
    {
        super(source);
        m_SelectionType = SelectionEvent.SELECTION_VOLUME_GROUP;
        m_VolumeGroups = volGroups;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    //=================================================================================================
    /**
     * Creates a SSD cache selection event.
     *
     * @param source The source object which is unused in the event
     * @param flashCacheInfo Secondary information for SSD Cache
     */
    public SelectionEvent(Object source, FlashCacheInfo flashCacheInfo)
    {
        super(source);
        m_SelectionType = SelectionEvent.SELECTION_FLASH_CACHE;
        m_FlashCache = flashCacheInfo;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    //=================================================================================================
    /**
     * Creates a free extent selection event.
     * Store secondary information regarding free extents.
     *
     * @param source The source object which is unused in the event
     * @param freeExtent Secondary information related to free extents
     */
    public SelectionEvent(Object source, FreeExtentInfo freeExtent)
    {
        super(source);
        m_SelectionType = SelectionEvent.SELECTION_FREE_EXTENT;;
        m_FreeExtent = freeExtent;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    //=================================================================================================
    /**
     * Creates a host group selection event.
     * Store runtime secondary information related to a host group.
     *
     * @param source The source object which is unused in the event
     * @param hostGroup the host group
     */
    public SelectionEvent(Object source, ClusterInfo hostGroup)
    {
        super(source);
        m_SelectionType = SelectionEvent.SELECTION_HOST_GROUP;
        m_HostGroup = hostGroup;
        m_ViewType = SelectionEvent.SELECTION_VIEW_MAPPING;

        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    //=================================================================================================
    /**
     * Creates a host selection event.
     *
     * @param source    The source object which is unused in the event
     * @param host      the host
     */
    public SelectionEvent(Object source, HostInfo host)
    {
        super(source);
        m_SelectionType = SelectionEvent.SELECTION_HOST;
        m_Host = host;
        m_ViewType = SelectionEvent.SELECTION_VIEW_MAPPING;

        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    //=================================================================================================
    /**
     * Creates a PIT Group selection event.
     * Store runtime secondary information related to a PIT group.  Also determines if
     * the Pit group is a consisentency group or not and selects the correct selection
     * type.
     *
     * @param source The source object which is unused in the event
     * @param pgInfo the PIT group
     */
    public SelectionEvent(Object source, PITGroupInfo pgInfo)
    {
        super(source);

        if (pgInfo.getConsistencyGroup())
        {
            m_SelectionType = SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUME;
        }
        else
        {
            m_SelectionType = SelectionEvent.SELECTION_PIT_GROUP;
        }

        m_PITGroupInfo = pgInfo;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);

    }

    /**
     * @param source
     *          The source object which is unused in the event
     */
    public SelectionEvent(Object source, PITInfo pitInfo)
    {
        super(source);
        m_SelectionType = SelectionEvent.SELECTION_PIT;
        m_PITInfo = pitInfo;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    /**
     * @param source
     *          The source object which is unused in the event
     */
    public SelectionEvent(Object source, ConsistencyGroupPITInfo cgPitInfo)
    {
        super(source);
        m_SelectionType = SelectionEvent.SELECTION_CONSISTENCY_GROUP_PIT;
        m_ConsistencyGroupPITInfo = cgPitInfo;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "SelectionEvent: made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    /**
     * @param source
     *          The source object which is unused in the event
     */
    public SelectionEvent(Object source, PITConsistencyGroupViewInfo cgViewInfo)
    {
        super(source);
        m_SelectionType = SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEW;
        m_ConsistencyGroupViewInfo = cgViewInfo;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "SelectionEvent: made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    /**
     * @param source
     *          The source object which is unused in the event
     */
    public SelectionEvent(Object source, PITViewInfo pitViewInfo)
    {
        super(source);
        m_SelectionType = SelectionEvent.SELECTION_PIT_VIEW;
        m_PITViewInfo = pitViewInfo;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }


    public SelectionEvent(Object source, PITConsistencyGroupInfo pitCGInfo, int selectionType, int viewType)
    {
        super(source);
        m_PITConsistencyGroupInfo = pitCGInfo;
        m_SelectionType = selectionType;
        m_ViewType = viewType;

        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    public SelectionEvent(Object source, AsyncMirrorGroupInfo selectedMirrorGroup)
    {
        super(source);
        m_SelectionType = SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP;
        m_AsyncMirrorGroupInfo = selectedMirrorGroup;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);

    }

    public SelectionEvent(Object source, AsyncMirrorGroupMirrorMemberInfo mirrorMemberInfo)
    {
    	super(source);
    	m_SelectionType = SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP_MEMBER;
    	m_MirrorMemberInfo = mirrorMemberInfo;
        m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

        Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }
    
    //=================================================================================================
    /**
     * Sets a new ControllerInfo
     *
     * @param controller ControllerInfo
     */
    public void setController(ControllerInfo controller)
    {
        m_Controller = controller;
    }

    //=================================================================================================
    /**
     * Returns the ControllerInfo
     *
     * @return ControllerInfo
     */
    public ControllerInfo getController()
    {
        return m_Controller;
    }

    //=================================================================================================
    /**
     * Returns the drives array
     *
     * @return PhysicalDrive[] drive object including DriveInfo
     */
    public PhysicalDrive[] getPhysicalDrives()
    {
        return m_Drives;
    }

    //=================================================================================================
    /**
     * Returns a drive linear array
     *
     * return DriveInfo[]
     */
    public DriveInfo[] getDrives()
    {
        ArrayList<DriveInfo> drives = new ArrayList<DriveInfo>();

        for (int i = 0; i < m_Drives.length; i++)
        {
            if (m_Drives[i].getDriveInfo() != null){
                drives.add(m_Drives[i].getDriveInfo());
            }
        }

        return drives.toArray(new DriveInfo[0]);
    }

    //=================================================================================================
    /**
     * Returns the VolumeInfo object
     *
     * @return VolumeInfo
     */
    public VolumeInfo getVolume(){
        return m_Volume;
    }

    //=================================================================================================
    /**
     * Returns the VolumeGroupInfo object
     *
     * @return VolumeGroupInfo
     */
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

    //=================================================================================================
    /**
     * Returns the FreeExtentInfo object
     *
     * @return FreeExtentInfo
     */
    public FreeExtentInfo getFreeExtent()
    {
        return m_FreeExtent;
    }

    //=================================================================================================
    /**
     * Returns the ClusterInfo object
     *
     * @return ClusterInfo
     */
    public ClusterInfo getHostGroup()
    {
        return m_HostGroup;
    }

    //=================================================================================================
    /**
     * Returns the HostInfo object
     *
     * @return HostInfo
     */
    public HostInfo getHost()
    {
        return m_Host;
    }

    //=================================================================================================
    /**
     * Returns the HostPortInfo object
     *
     * @return HostPortInfo
     */
    public HostPortInfo getHostPort()
    {
        return m_HostPort;
    }

    //=================================================================================================
    /**
     * Returns the LunMappingInfo object
     *
     * @return LunMappingInfo
     */
    public LunMappingInfo getMapping()
    {
        return m_LunMapping;
    }

    /**
     * Returns the GhostVolumeInfo object
     *
     * @return GhostVolumeInfo
     */
    public GhostVolumeInfo getGhostVolume() {
        return m_GhostVolume;
    }

    /**
     * Returns the SnapshotVolumeInfo object
     *
     * @return SnapshotVolumeInfo
     */
    public SnapshotVolumeInfo getSnapshot() {
        return m_Snapshot;
    }

    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfo() {
        return m_MirrorProxyVolumeInfo;
    }

    public RemoteVolumeInfo getRemoteVolumeInfo() {
        return m_RemoteVolumeInfo;
    }

    /**
     * Returns the AccessVolumeInfo object
     *
     * @return AccessVolumeInfo
     */
    public AccessVolumeInfo getAccessVolume() {
        return m_AccessVolume;
    }

    public AsyncMirrorGroupInfo getAsyncMirrorGroup()
    {
        return m_AsyncMirrorGroupInfo;
    }

    /**
     * Returns the mirror member group volume
     */
    public AsyncMirrorGroupMirrorMemberInfo getMirrorGroupMember()
    {
    	return m_MirrorMemberInfo;
    }
    /**
     * Returns the PITGroupInfo object
     *
     * @return PITGroupInfo
     */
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

    //=================================================================================================
    /**
     * Returns the type of selection
     *
     * @return int The type of selection
     */
    public int getSelectionType()
    {
        return m_SelectionType;
    }

    //=================================================================================================
    /**
     * Returns the view type
     * @return int The view type
     */
    public int getViewType()
    {
        return m_ViewType;
    }

    //=================================================================================================
    /**
     * Returns the volume role of the selection
     *
     * @return VolumeRole  The volume role of the selection
     */
    public VolumeRole getSelectedVolumeRole(){
        return m_SelectedVolumeRole;
    }

    // ===============================================================================
    /**
     * Returns the volume type of the selection
     *
     * @return VolumeType  The volume type of the selection
     */
    public VolumeType getSelectedVolumeType(){
        return this.m_SelectedVolumeType;
    }

    //=================================================================================================
    /**
     * Returns the capacity type for unconfigured capacities.
     *
     * @return UnconfiguredCapacityType object which contains the
     * drive types (drive tech type and phy drive type) and capacity
     */
    public UnconfiguredCapacityType getUnconfiguredCapacityType()
    {
        return m_UnconfiguredCapacityType;
    }

    //=================================================================================================
    /**
     * Set the volume role for the selected volume
     * @param role  The VolumeRole of the selected volume
     */
    public void setSelectedVolumeRole(VolumeRole role){
        this.m_SelectedVolumeRole = role;
    }

    //=================================================================================================
    /**
     * Set the volume type for the selected volume
     * @param type  The VolumeType of the selected volume
     */
    public void setSelectedVolumeType(VolumeType type){
        this.m_SelectedVolumeType = type;
    }

    // ===============================================================================
    /**
     * Returns the selection type as a string which is useful for tracing
     * @return  The String type name
     */
    public String getSelectionTypeForTracing()
    {
        String description = "Unknown new type ";
        switch (m_SelectionType)
        {

            case SelectionEvent.SELECTION_VOLUME:
                description = "Volume selection  ";
                if (m_Volume != null)
                    description += m_Volume.getUserAssignedLabel();
                break;
            case SelectionEvent.SELECTION_VOLUME_GROUP:
                description = "Volume group selection  ";
                if (m_VolumeGroup != null)
                    description += m_VolumeGroup.getSequenceNum();
                break;
            case SelectionEvent.SELECTION_DRIVE:
                description = "Drive selection ";
                if (m_Drives != null && m_Drives.length >= 1 && m_Drives[0].getDriveInfo() != null)
                    description += " drive location: " + m_Drives[0].getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() + " ," + m_Drives[0].getDriveInfo().getLocationInfo().getSlot();
                break;
            case SelectionEvent.SELECTION_DRIVES:
                description = "Drives selection";
                if (m_Drives != null){
                    StringBuffer buffer = new StringBuffer();
                    for(int i =0;i<m_Drives.length;i++){
                        if (m_Drives[i].getDriveInfo() != null)
                            buffer.append(" drive location: " + m_Drives[i].getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() + " ," + m_Drives[i].getDriveInfo().getLocationInfo().getSlot());
                    }
                    description += buffer.toString();
                }
                break;
            case SelectionEvent.SELECTION_CONTROLLER:
                description = "Controller  ";
                if (m_Controller != null)
                    description += m_Controller.getControllerSlotName();
                break;
            case SelectionEvent.SELECTION_FREE_EXTENT:
                description = "Free Extent  ";
                break;
            case SelectionEvent.SELECTION_UNCONFIGURED_ORGANIZER:
                description = "Unconfigured Total ";
                break;
            case SelectionEvent.SELECTION_UNCONFIGURED_NODE:
                description = "Unconfigured Capacity, type " + m_UnconfiguredCapacityType.getDriveMediaType()
                        + " " + m_UnconfiguredCapacityType.getPhysicalDriveType();
                break;
            case SelectionEvent.SELECTION_CONFIG_STORAGE_ARRAY:
                description = "Configuration storage array view  ";
                break;
            case SelectionEvent.SELECTION_MAPPING_STORAGE_ARRAY:
                description = "Mapping storage array view ";
                break;
            case SelectionEvent.SELECTION_HOST_GROUP:
                description = "Host Group  ";
                if (m_HostGroup != null)
                    description += m_HostGroup.getClusterLabel();
                break;
            case SelectionEvent.SELECTION_HOST_PORT_GROUP:
                description = "Host Port Group";
                break;
            case SelectionEvent.SELECTION_HOST:
                description = "Host ";
                if (m_Host != null)
                    description += m_Host.getHostLabel();
                break;
            case SelectionEvent.SELECTION_DEFAULT_HOST_GROUP:
                description = "Default Host Group  ";
                break;
            case SelectionEvent.SELECTION_MAPPABLE_VOLUMES:
                description = "Mappable Volumes selection";
                break;
            case SelectionEvent.SELECTION_VOLUME_GROUP_ORGANIZER:
                description = "Volume Groups";
                break;
            case SelectionEvent.SELECTION_CONSISTENCY_GROUP_ORGANIZER:
                description = "Consistency Groups";
                break;
            case SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP_ORGANIZER:
                description = "Asynchronous Mirror Groups";
                break;
            case SelectionEvent.SELECTION_ALL_PIT_IMAGES:
                description = "All Pint-in-Time(PiT) Images";
                break;
            case SelectionEvent.SELECTION_ALL_REPOSITORY_VOLUMES:
                description = "All Repository Volumes";
                break;
            case SelectionEvent.SELECTION_ALL_VIEWS:
                description = "All Views";
                break;
            case SelectionEvent.SELECTION_PITS_NODE:
                description = "PiTs";
                break;
	    		case SelectionEvent.SELECTION_PIT_GROUP_NODE:
	        		description = "PiT Group Node";
	        		break;
            case SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP:
                description = "PitConsistencyGroup selection  ";
                if (m_PITConsistencyGroupInfo != null)
                    description += m_PITConsistencyGroupInfo.getUserAssignedLabel();
                break;
            case SelectionEvent.SELECTION_CONSISTENCY_GROUP_PIT:
                description = "PitConsistencyGroup PIT selection  ";
                if (m_ConsistencyGroupPITInfo != null)
                    description += m_ConsistencyGroupPITInfo.getAssociatedConsistencyGroup().getUserAssignedLabel() + "," + m_ConsistencyGroupPITInfo.getAssociatedPITInfos()[0].getPitTimestamp();
                break;
            case SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEW:
                description = "PitConsistencyGroup View selection  ";
                if (m_ConsistencyGroupViewInfo != null)
                    description += m_ConsistencyGroupViewInfo.getAsscosiatedConsistencyGroup().getUserAssignedLabel() + "," + m_ConsistencyGroupViewInfo.getUserAssignedLabel() + "," + m_ConsistencyGroupViewInfo.getViewSequenceNumber();
                break;
            case SelectionEvent.SELECTION_PIT_GROUP:
                description = "PitGroup selection  ";
                if (m_PITGroupInfo != null)
                    description += m_PITGroupInfo.getUserAssignedLabel();
                break;
            case SelectionEvent.SELECTION_PIT:
                description = "Pit selection  ";
                if (m_PITInfo != null)
                    description += m_PITInfo.getPitTimestampString();
                break;
            case SelectionEvent.SELECTION_PIT_VIEW:
                description = "View selection  ";
                if (m_PITViewInfo != null)
                    description += m_PITViewInfo.getUserAssignedLabel();
                break;
            case SelectionEvent.SELECTION_VIEWS_NODE:
                description = "Views";
                break;
            case SelectionEvent.SELECTION_FLASH_CACHE:
                description = "Flash Cache";
                break;
            case SelectionEvent.SELECTION_DISK_POOL_ORGANIZER:
                description = "Disk Pools";
                break;
            case SelectionEvent.SELECTION_CONCAT_VOLUME_MEMBER:
                description = "ConcatVolumeMember selection  ";
                if (m_Volume != null)
                    description += m_Volume.getUserAssignedLabel();
                break;
            case SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUMES_NODE:
                description = "PitConsistencyGroup Volumes category ";
            	if (m_PITConsistencyGroupInfo != null)
                    description += m_PITConsistencyGroupInfo.getUserAssignedLabel();
        		break;
            case SelectionEvent.SELECTION_CONSISTENCY_GROUP_PITS_NODE:
                description = "PitConsistencyGroup PITs category ";
            	if (m_PITConsistencyGroupInfo != null)
                    description += m_PITConsistencyGroupInfo.getUserAssignedLabel();
            	break;
            case SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEWS_NODE:
                description = "PitConsistencyGroup Views category ";
            	if (m_PITConsistencyGroupInfo != null)
                    description += m_PITConsistencyGroupInfo.getUserAssignedLabel();
            	break;
            default:
                description += m_SelectionType;
                break;
        }

        return description;
    }

    /**
     * Stores the selected volume information in the field that matches
     * the given volume type and role, then traces the selection.
     */
    public void initVolumeSelectionEvent(VolumeType volumeType, VolumeRole volumeRole, Object volInformation, int selectionType, int viewType)
    {
        VolumeInterface volumeInfo = null;
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        this.m_SelectedVolumeType = volumeType;
        this.m_SelectedVolumeRole = volumeRole;

        if (volumeRole.hasRole(11)){
            m_LunMapping = (LunMappingInfo) volInformation;
            Trace.getComponent(8).println(Level.FINER, "Mapping view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
            return;
        }

        switch (volumeType.getType()){
            case 1:
                m_Snapshot = (SnapshotVolumeInfo)volInformation;
                break;
            case 2:
                m_PITViewInfo = (PITViewInfo)volInformation;
                break;
            case 3:
                m_AccessVolume = (AccessVolumeInfo)volInformation;
                break;
            default:
                if (volumeRole.hasRole(7))
                    m_GhostVolume = (GhostVolumeInfo)volInformation;
                else if (volInformation instanceof MirrorProxyVolumeInfo){
                    m_MirrorProxyVolumeInfo = (MirrorProxyVolumeInfo)volInformation;
                    volumeInfo = (VolumeInterface)m_MirrorProxyVolumeInfo.getBaseVolumeInfo();
                    if (volumeInfo.hasVolumeRole(7)){
                        m_GhostVolume = (GhostVolumeInfo)volumeInfo;
                    }else{
                        m_Volume = (VolumeInfo)volumeInfo;
                    }
                }
                else if (volumeRole.hasRole(9))
                    this.m_RemoteVolumeInfo = (RemoteVolumeInfo)volInformation;
                else
                    m_Volume = (VolumeInfo)volInformation;
                break;
        }

        Trace.getComponent(8).println(Level.FINER, "Configuration view, made selection of type: " + this.getSelectionTypeForTracing(), new Object[0]);
    }

    public void setPhysicalDrives(List<PhysicalDrive> newPhysicalDrives)
    {
        m_Drives = new PhysicalDrive[newPhysicalDrives.size()];
        m_Drives = newPhysicalDrives.toArray(m_Drives);
    }

   // Used by several different selection event types.
    private ControllerInfo m_Controller = null;
    private PhysicalDrive[] m_Drives = new PhysicalDrive[0];
    private VolumeInfo m_Volume = null;
    private VolumeGroupInfo m_VolumeGroup = null;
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
    private int m_SelectionType = -1;
    private int m_ViewType = SelectionEvent.SELECTION_VIEW_CONFIGURATION;

    //Used by volume node selections
    private VolumeType m_SelectedVolumeType = null;
    private VolumeRole m_SelectedVolumeRole = null;

    //Used by async mirror selections
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;

    //Used by the mirror group member selections
    private AsyncMirrorGroupMirrorMemberInfo m_MirrorMemberInfo;
}
