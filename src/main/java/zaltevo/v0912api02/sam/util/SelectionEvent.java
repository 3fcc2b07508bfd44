package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.RemoteVolumeInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;

import java.util.EventObject;

/**
 * Contains information pertaining to what has been selected in the logical tree or the summary panel.
 *
 */
public class SelectionEvent extends EventObject {

    /**
     * Volume selection event type.
     */
    public static final int SELECTION_VOLUME = 1;

    /**
     * Volume Group selection event type.
     */
    public static final int SELECTION_VOLUME_GROUP = 2;
    
    /**
     * Drive selection event type.
     */
    public static final int SELECTION_DRIVE = 3;
  
    /**
     * Controller selection event type.
     */
    public static final int SELECTION_CONTROLLER = 4;
  
    /**
     * Free Extent selection event type.
     */
    public static final int SELECTION_FREE_EXTENT = 5;

    /**
     * Unconfigured Organizer selection event type.
     */
    public static final int SELECTION_UNCONFIGURED_ORGANIZER = 6;

    /**
     * Configurable Storage Array selection event type.
     */
    public static final int SELECTION_CONFIG_STORAGE_ARRAY = 7;

    /**
     * Mapping Storage Array selection event type.
     */
    public static final int SELECTION_MAPPING_STORAGE_ARRAY = 8;

    /**
     * Snapshot selection event type.
     */
    public static final int SELECTION_SNAPSHOT = 9;

    /**
     * Repository selection event type.
     */
    public static final int SELECTION_REPOSITORY = 10;

    /**
     * Host group selection event type.
     */
    public static final int SELECTION_HOST_GROUP = 11;

    /**
     * Host selection event type.
     */
    public static final int SELECTION_HOST = 12;

    /**
     * Default host group selection event type.
     */
    public static final int SELECTION_DEFAULT_HOST_GROUP = 13;

    /**
     * Host port selection event type.
     */
    public static final int SELECTION_HOST_PORT = 14;

    /**
     * Mapped volume selection event type.
     */
    public static final int SELECTION_MAPPED_VOLUME = 15;

    /**
     * Ghost volume selection event type.
     */
    public static final int SELECTION_GHOST_VOLUME = 16;

    /**
     * Volume mapping selection event type.
     */
    public static final int SELECTION_MAPPABLE_VOLUME = 17;

    /**
     * Access volume mapping selection event type.
     */
    public static final int SELECTION_MAPPABLE_ACCESS_VOLUME = 18;

    /**
     * Snapshot mapping selection event type.
     */
    public static final int SELECTION_MAPPABLE_SNAPSHOT = 19;

    /**
     * Multiple volume mapping selection event type.
     */
    public static final int SELECTION_MAPPABLE_VOLUMES = 20;

    /**
     * Multiple drive selection event type.
     */
    public static final int SELECTION_DRIVES = 22;

    /**
     * Host_port_group selection event type.
     */
    public static final int SELECTION_HOST_PORT_GROUP = 24;


    /**
     * Base ghost volume selection event type.
     */
    public static final int SELECTION_BASE_GHOST_VOLUME = 25;


    /**
     * Repository ghost volume selection event type.
     */
    public static final int SELECTION_REPOSITORY_GHOST_VOLUME = 26;

    /**
     * Snapshot ghost volume selection event type.
     */
    public static final int SELECTION_SNAPSHOT_GHOST_VOLUME = 27;

      /**
     * Mapping view primary mirrored volume
     * selection event type.
     */
    public static final int SELECTION_PRIMARY_MIRROR_VOLUME= 28;

      /**
     * Event that is fired when an secondary mirrored volume
     * or mirrored pair has been selected in the slice view.
     *
     * This should only be used in the mapping view.
     */
    public static final int SELECTION_SECONDARY_MIRROR_LOCAL_VOLUME = 29;

      /**
     * Mapping view remote mirror volume
     * selection event type.
     */
    public static final int SELECTION_SECONDARY_MIRROR_REMOTE_VOLUME = 30;

    /**
     * Mapping view base primary mirror ghost volume
     * selection event type.
     */
    public static final int SELECTION_PRIMARY_MIRROR_GHOST_VOLUME = 31;

    /**
     * Mapping view base secondary mirror ghost volume
     * selection event type.
     */
    public static final int SELECTION_SECONDARY_MIRROR_GHOST_VOLUME = 32;

     /**
     * Mapping view mirror repository volume
     * selection event type.
     */
    public static final int SELECTION_MIRROR_REPOSITORY_VOLUME = 33;

     /**
     * Mapping view mirror repository ghost volume
     * selection event type.
     */
    public static final int SELECTION_MIRROR_REPOSITORY_GHOST_VOLUME = 34;

    /**
     * Unconfigured Fibre Channel Drive selection event type.
     */
    public static final int SELECTION_UNCONFIGURED_FC = 35;

    /**
     * Unconfigured SATA Drive selection event type.
     */
    public static final int SELECTION_UNCONFIGURED_SATA = 36;

    /**
     * Unconfigured PATA Drive selection event type.
     */
    public static final int SELECTION_UNCONFIGURED_PATA=37;


    /**
     * Mapping view 
     * selection event type.
     */
    public static final int SELECTION_VIEW_MAPPING = 100;

    /**
     * Configurable view selection event type.
     */
    public static final int SELECTION_VIEW_CONFIGURATION = 101;

    /**
     * Nothing selected event type.
     */
    public static final int SELECTION_NOTHING_SELECTED = 1000;
    

    private ControllerInfo  m_Controller    =   null;
    private DriveInfo[]     m_Drives        =   new DriveInfo[0];
    private VolumeInfo      m_Volume        =   null;
    private VolumeGroupInfo m_VolumeGroup   =   null;
    private FreeExtentInfo  m_FreeExtent    =   null;
    private ClusterInfo     m_HostGroup     =   null;
    private HostInfo        m_Host          =   null;
    private HostPortInfo    m_HostPort      =   null;
    private LunMappingInfo  m_LunMapping    =   null;
    private GhostVolumeInfo m_GhostVolume   =   null;
    private SnapshotVolumeInfo m_Snapshot   =   null;
    private AccessVolumeInfo   m_AccessVolume = null;
    private MirrorProxyVolumeInfo m_MirrorProxyVolumeInfo = null;
    private RemoteVolumeInfo m_RemoteVolumeInfo = null;
    
    private int             m_SelectionType =   -1;
    private int             m_ViewType      =   SELECTION_VIEW_CONFIGURATION;



    /**
     * Instantiates a new drive selection event.
     *
     * @param source    The source of the selection event.
     * @param infos     The info describing the selection.
     * @param type      The type of selection event.
     */
    public SelectionEvent(Object source, DriveInfo[] infos, int type) {
        super(source);
        m_Drives    = infos;
        m_SelectionType  = type;
        m_ViewType  = SELECTION_VIEW_CONFIGURATION;
    }

    /**
     * Instantiates a new controller selection event.
     *
     * @param source    The source of the selection event.
     * @param controller    The controller that was selected.
     */
    public SelectionEvent(Object source, ControllerInfo controller) {
        super(source);
        m_Controller = controller;
        m_SelectionType  = SELECTION_CONTROLLER;
        m_ViewType  = SELECTION_VIEW_CONFIGURATION;
    }

    /**
     * Instantiates a new selection event of the given type and view.
     *
     * @param source    The source of the selection event.
     * @param type      A SELECTION_* that defines the type selected.
     * @param viewType  The view in which the selection was made.
     */
    public SelectionEvent(Object source, int type, int viewType) {
        super(source);
        m_SelectionType = type;
        m_ViewType = viewType;
    }

    /**
     * Instantiates a new host selection event of the given type and view.
     *
     * @param source    The source of the selection event.
     * @param host      The host involved in the selection.
     * @param type      A SELECTION_* that defines the type selected.
     * @param viewType  The view in which the selection was made.
     */
    public SelectionEvent(Object source, HostInfo host, int type, int viewType) {
        super(source);
        m_SelectionType = type;
        m_ViewType = viewType;
        m_Host = host;
    }

    /**
     * Instantiates a new volume event.
     *
     * @param source    The source of the selection event.
     * @param volume    The volume that was selected.
     * @param type      A SELECTION_* that defines the type selected.
     */
    public SelectionEvent(Object source, int type, VolumeInfo volume, int viewType) {
        super(source);
        m_SelectionType = type;
        m_ViewType = viewType;
        m_Volume = volume;
    }

    /**
     * Instantiates a new snapshot event.
     *
     * @param source    The source of the selection event.
     * @param snapshot    The snapshot that was selected.
     * @param type      A SELECTION_* that defines the type selected.
     */
    public SelectionEvent(Object source, int type, SnapshotVolumeInfo snapshot, int viewType) {
        super(source);
        m_SelectionType = type;
        m_ViewType = viewType;
        m_Snapshot = snapshot;
    }

    /**
     * Instantiates a new mirror volume event.
     *
     * @param source    The source of the selection event.
     * @param mirror    The mirror that was selected.
     * @param type      A SELECTION_* that defines the type selected.
     */
    public SelectionEvent(Object source, int type, MirrorProxyVolumeInfo mirror, int viewType) {
        super(source);
        m_SelectionType = type;
        m_ViewType = viewType;
        m_MirrorProxyVolumeInfo = mirror;
        Object base = m_MirrorProxyVolumeInfo.getBaseVolumeInfo();
        if (base instanceof VolumeInfo) {
            m_Volume = (VolumeInfo)base;
        } else if (base instanceof GhostVolumeInfo) {
            m_GhostVolume = (GhostVolumeInfo)base;
        }
    }

    /**
     * Instantiates a new remote volume info object.
     *
     * @param source    The source of the selection event.
     * @param remote    The remote volume reference that was selected.
     * @param type      A SELECTION_* that defines the type selected.
     */
    public SelectionEvent(Object source, int type, RemoteVolumeInfo remote, int viewType) {
        super(source);
        m_SelectionType = type;
        m_ViewType = viewType;
        m_RemoteVolumeInfo = remote;
    }

     /**
     * Instantiates a new access volume object.
     *
     * @param source    The source of the selection event.
     * @param accessVolume    The access volume that was selected.
     * @param type      A SELECTION_* that defines the type selected.
     */
    public SelectionEvent(Object source, int type, AccessVolumeInfo accessVolume, int viewType)  {
        super(source);
        m_SelectionType = type;
        m_ViewType = viewType;
        m_AccessVolume = accessVolume;
    }

    /**
     * Instantiates a new selection event of the given type.
     *
     * @param source    The source of the selection event.
     * @param type      A SELECTION_* that defines the type selected.
     */
    public SelectionEvent(Object source, int type) {
        super(source);
        m_SelectionType = type;
    }

    /**
     * Instantiates a new Volume selection event.
     * 
     * @param source    The source of the selection event.
     * @param volume    The selected volume.
     */
    public SelectionEvent(Object source, VolumeInfo volume) {
        super(source);
        m_SelectionType =   SELECTION_VOLUME;
        m_Volume        =   volume;
        m_ViewType      =   SELECTION_VIEW_CONFIGURATION;
    }

    /**
     * Instantiates a new Volume Group selection event.
     * 
     * @param source        The source of the selection event.
     * @param volumeGroup   The selected volume group.
     */
    public SelectionEvent(Object source, VolumeGroupInfo volumeGroup) {
        super(source);
        m_SelectionType =   SELECTION_VOLUME_GROUP;
        m_VolumeGroup   =   volumeGroup;
        m_ViewType      =   SELECTION_VIEW_CONFIGURATION;
    }


    /**
     * Instantiates a new Free Extent selection event.
     * 
     * @param source        The source of the selection event.
     * @param freeExtent    The selected free extent.
     */
    public SelectionEvent(Object source, FreeExtentInfo freeExtent) {
        super(source);
        m_SelectionType =   SELECTION_FREE_EXTENT;
        m_FreeExtent    =   freeExtent;
        m_ViewType      =   SELECTION_VIEW_CONFIGURATION;
    }


    /**
     * Instantiates a new Ghost Volume selection event.
     *
     * @param source        The source of the selection event.
     * @param type        The type of selection event.
     * @param ghostVolume   The selected ghost volume.
     */
    public SelectionEvent(Object source, int type, GhostVolumeInfo ghostVolume)
    {
        super(source);
        m_SelectionType = type;
        m_GhostVolume   =   ghostVolume;
        m_ViewType      =   SELECTION_VIEW_CONFIGURATION;
    }


    /**
     * Instantiates a new Snapshot selection event.
     *
     * @param source        The source of the selection event.
     * @param snapshot   The selected snapshot.
     */
    public SelectionEvent(Object source, SnapshotVolumeInfo snapshot, int viewType)
    {
        super(source);
        m_SelectionType = SELECTION_SNAPSHOT;
        m_Snapshot   =   snapshot;
        m_ViewType      =   viewType;
    }


    /**
     * Instantiates a new host group selection event.
     *
     * @param source    The source of the selection event.
     * @param hostGroup The host group that was selected.
     */
    public SelectionEvent(Object source, ClusterInfo hostGroup) {
        super(source);
        m_SelectionType =   SELECTION_HOST_GROUP;
        m_HostGroup     =   hostGroup;
        m_ViewType      =   SELECTION_VIEW_MAPPING;
    }

    /**
     * Instantiates a new host selection event.
     *
     * @param source    The source of the selection event.
     * @param host      The selected host.
     */
    public SelectionEvent(Object source, HostInfo host) {
        super(source);
        m_SelectionType =   SELECTION_HOST;
        m_Host          =   host;
        m_ViewType      =   SELECTION_VIEW_MAPPING;
    }

    /**
     * Instantiates a new host port selection event.
     *
     * @param source        The source of the selection event.
     * @param hostPort      The selected host port.
     */
    public SelectionEvent(Object source, HostPortInfo hostPort)  {
        super(source);
        m_SelectionType =   SELECTION_HOST_PORT;
        m_HostPort      =   hostPort;
        m_ViewType      =   SELECTION_VIEW_MAPPING;
    }

    /**
     * Instantiates a new mapping event.
     *
     * @param source     The source of the selection event.
     * @param mapping    The selected mapping.
     */
    public SelectionEvent(Object source, LunMappingInfo mapping)  {
        super(source);
        m_SelectionType =   SELECTION_MAPPED_VOLUME;
        m_LunMapping    =   mapping;
        m_ViewType      =   SELECTION_VIEW_MAPPING;
    }




    /**
     * Specifies which controller was selected for action.
     * @param controller  The controller that was selected.
     */
    public void setController(ControllerInfo controller) {
        m_Controller = controller;
    }

    /**
     * Retrieves the controller information.
     * @return  The controller that was selected.
     */
    public ControllerInfo getController()  {
        return m_Controller;
    }

   /**
     * Retrieves the drive information.
     * @return  The drives that were selected.
     */
    public DriveInfo[] getDrives()  {
        return m_Drives;
    }

    /**
     * Retrieves the volume information.
     * @return  The volume that was selected.
     */
    public VolumeInfo getVolume() {
        return m_Volume;
    }

    /**
     * Retrieves the volume group information.
     * @return  The volume group that was selected.
     */
    public VolumeGroupInfo getVolumeGroup() {
        return m_VolumeGroup;
    }

    /**
     * Retrieves the free extent information.
     * @return  The free extent that was selected.
     */
    public FreeExtentInfo getFreeExtent() {
        return m_FreeExtent;
    }

    /**
     * Retrieves the host group information.
     * @return  The host group that was selected.
     */
    public ClusterInfo getHostGroup() {
        return m_HostGroup;
    }

    /**
     * Retrieves the host information.
     * @return  The host that was selected.
     */
    public HostInfo getHost() {
        return m_Host;
    }

    /**
     * Retrieves the host port information.
     * @return  The host port that was selected.
     */
    public HostPortInfo getHostPort() {
        return m_HostPort;
    }

    /**
     * Retrieves the LUN mapping information.
     *
     * @return  The LUN mapping that was selected.
     */
    public LunMappingInfo getMapping() {
        return m_LunMapping;
    }

    /**
     * Retrieves the Ghost Volume information.
     *
     * @return  The Ghost Volume that was selected.
     */
    public GhostVolumeInfo getGhostVolume() {
        return m_GhostVolume;
    }

   /**
     * Retrieves the Snapshot information.
     *
     * @return  The Snapshot that was selected.
     */
    public SnapshotVolumeInfo getSnapshot() {
        return m_Snapshot;
    }

   /**
     * Retrieves the mirrored volume information.
     *
     * @return  The mirrored volume that was selected.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfo() {
        return m_MirrorProxyVolumeInfo;
    }

    /**
     * Retrieves the remote volume information.
     *
     * @return  The remote volume reference that was selected.
     */
    public RemoteVolumeInfo getRemoteVolumeInfo() {
        return m_RemoteVolumeInfo;
    }

    /**
     * Retrieves the access volume information.
     *
     * @return  The access volume reference that was selected.
     */
    public AccessVolumeInfo getAccessVolume() {
        return m_AccessVolume;
    }

    /**
     * Retrieves the type of selection that generated this event.
     *
     * @return  The selection type.
     */
    public int getSelectionType() {
        return m_SelectionType;
    }

    /**
     * Retrieves the view type in which this selection event was generated.
     *
     * @return  The view type.
     */
    public int getViewType() {
        return m_ViewType;
    }




}
