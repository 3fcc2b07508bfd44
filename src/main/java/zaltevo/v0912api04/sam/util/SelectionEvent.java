package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.RemoteVolumeInfo;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;

import java.util.EventObject;

public class SelectionEvent extends EventObject {
	//********************* SAM Selection Types (user objects) *********************
	public static final int SELECTION_VOLUME = 1;
	public static final int SELECTION_VOLUME_GROUP = 2;
	public static final int SELECTION_DRIVE = 3;
	public static final int SELECTION_CONTROLLER = 4;
	public static final int SELECTION_FREE_EXTENT = 5;
	public static final int SELECTION_UNCONFIGURED_ORGANIZER = 6;
	public static final int SELECTION_CONFIG_STORAGE_ARRAY = 7;
	public static final int SELECTION_MAPPING_STORAGE_ARRAY = 8;
	public static final int SELECTION_SNAPSHOT = 9;
	public static final int SELECTION_REPOSITORY = 10;
	public static final int SELECTION_HOST_GROUP = 11;
	public static final int SELECTION_HOST = 12;
	public static final int SELECTION_DEFAULT_HOST_GROUP = 13;
	public static final int SELECTION_HOST_PORT = 14;
	public static final int SELECTION_MAPPED_VOLUME = 15;
	public static final int SELECTION_GHOST_VOLUME = 16;

	/**
	 * The selection is a volume or a tree of volumes
	 */
	public static final int SELECTION_MAPPABLE_VOLUME = 17;

	/**
	 * The selection is an AccessVolume
	 */
	public static final int SELECTION_MAPPABLE_ACCESS_VOLUME = 18;

	/**
	 * The selection is a Snapshot
	 */
	public static final int SELECTION_MAPPABLE_SNAPSHOT = 19;

	/**
	 * The selection is one or more VolumeInfo or GhostVolumeInfo objects
	 */
	public static final int SELECTION_MAPPABLE_VOLUMES = 20;

	/**
	 * The selection is one or more drives
	 */
	public static final int SELECTION_DRIVES = 22;

	public static final int SELECTION_HOST_PORT_GROUP = 24;

	public static final int SELECTION_BASE_GHOST_VOLUME = 25;
	public static final int SELECTION_REPOSITORY_GHOST_VOLUME = 26;
	public static final int SELECTION_SNAPSHOT_GHOST_VOLUME = 27;

	public static final int SELECTION_PRIMARY_MIRROR_VOLUME = 28;
	public static final int SELECTION_SECONDARY_MIRROR_LOCAL_VOLUME = 29;
	public static final int SELECTION_SECONDARY_MIRROR_REMOTE_VOLUME = 30;
	public static final int SELECTION_PRIMARY_MIRROR_GHOST_VOLUME = 31;
	public static final int SELECTION_SECONDARY_MIRROR_GHOST_VOLUME = 32;
	public static final int SELECTION_MIRROR_REPOSITORY_VOLUME = 33;
	public static final int SELECTION_MIRROR_REPOSITORY_GHOST_VOLUME = 34;

	/** Contextual Drive selection for "unconfigured FC drives" */
	public static final int SELECTION_UNCONFIGURED_FC = 35;
	/** Contextual Drive selection for "unconfigured SATA drives" */
	public static final int SELECTION_UNCONFIGURED_SATA = 36;
	/** Contextual Drive selection for "unconfigured PATA drives" */
	public static final int SELECTION_UNCONFIGURED_PATA = 37;



	//****************** Additional Choices for Selection Context ********************
	// Values for SELECTION_VIEW (treemodel selections)
	public static final int SELECTION_VIEW_MAPPING = 100;
	public static final int SELECTION_VIEW_CONFIGURATION = 101;

	//************** Misc Selection Types ******************************

	/**
	 * Nothing in tree is selected
	 */
	public static final int SELECTION_NOTHING_SELECTED = 1000;

	private zaltevo.v0912api04.sam.jal.ControllerInfo m_Controller = null;
	private zaltevo.v0912api04.sam.jal.DriveInfo [] m_Drives = new zaltevo.v0912api04.sam.jal.DriveInfo [0];
	private zaltevo.v0912api04.sam.jal.VolumeInfo m_Volume = null;
	private zaltevo.v0912api04.sam.jal.VolumeGroupInfo m_VolumeGroup = null;
	private zaltevo.v0912api04.sam.jal.FreeExtentInfo m_FreeExtent = null;
	private zaltevo.v0912api04.sam.jal.ClusterInfo m_HostGroup = null;
	private zaltevo.v0912api04.sam.jal.HostInfo m_Host = null;
	private zaltevo.v0912api04.sam.jal.HostPortInfo m_HostPort = null;
	private zaltevo.v0912api04.sam.jal.LunMappingInfo m_LunMapping = null;
	private zaltevo.v0912api04.sam.jal.GhostVolumeInfo m_GhostVolume = null;
	private zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo m_Snapshot = null;
	private zaltevo.v0912api04.sam.jal.AccessVolumeInfo m_AccessVolume = null;
	private MirrorProxyVolumeInfo m_MirrorProxyVolumeInfo = null;
	private RemoteVolumeInfo m_RemoteVolumeInfo = null;
	
	private int m_SelectionType = -1;
	private int m_ViewType = SELECTION_VIEW_CONFIGURATION;


	public SelectionEvent(Object source, DriveInfo [] drives, int SelectionType) {
		super(source);
	
		m_Drives = drives;
		m_SelectionType = SelectionType;
		m_ViewType = SELECTION_VIEW_CONFIGURATION;
	}

	public SelectionEvent(Object source, ControllerInfo c ) {
		super(source);

		m_Controller = c;
		m_SelectionType = SELECTION_CONTROLLER;
		m_ViewType = SELECTION_VIEW_CONFIGURATION;
	}

	public SelectionEvent(Object source, int SelectionType , int ViewType ) {
		super(source);
		
		m_SelectionType = SelectionType;
		m_ViewType = ViewType;
	}

	public SelectionEvent(Object source, HostInfo Host, int SelectionType, int ViewType ) {
		super(source);
		
		m_SelectionType = SelectionType;
		m_ViewType = ViewType;
		m_Host = Host;
	}

	/**
	 * Create a SelectionEvent to describe the current selection context.
	 * @param source
	 * @param selectionType
	 * @param vInfo
	 * @param viewType
	 */
	public SelectionEvent(Object source, int selectionType, VolumeInfo vInfo, int viewType ) {
		super(source);
		m_SelectionType = selectionType;
		m_ViewType = viewType;
		m_Volume = vInfo;
	}
	
	/**
	 * Create a SelectionEvent to describe the current selection context.
	 * @param source
	 * @param selectionType
	 * @param sInfo
	 * @param viewType
	 */
	public SelectionEvent(Object source, int selectionType, SnapshotVolumeInfo sInfo, int viewType ) {
		super(source);
		m_SelectionType = selectionType;
		m_ViewType = viewType;
		m_Snapshot = sInfo;
	}
	
	/**
	 * Create a SelectionEvent to describe the current selection context.
	 * @param source
	 * @param selectionType
	 * @param mirrorProxyVolInfo
	 * @param viewType
	 */
	public SelectionEvent(Object source, int selectionType, MirrorProxyVolumeInfo mirrorProxyVolInfo, int viewType) {
		super(source);
		m_SelectionType = selectionType;
		m_ViewType = viewType;
		m_MirrorProxyVolumeInfo = mirrorProxyVolInfo;
		// get underlying info
		Object obj = m_MirrorProxyVolumeInfo.getBaseVolumeInfo();
		if(obj instanceof VolumeInfo) {
			m_Volume = (VolumeInfo)obj;
		} else if(obj instanceof GhostVolumeInfo) {
			m_GhostVolume = (GhostVolumeInfo)obj;
		}
		
	}

	/**
	 * Create a SelectionEvent to describe the current selection context.
	 * @param source
	 * @param selectionType
	 * @param remoteVolInfo
	 * @param viewType
	 */
	public SelectionEvent(Object source, int selectionType, RemoteVolumeInfo remoteVolInfo, int viewType) {
		super(source);
		m_SelectionType = selectionType;
		m_ViewType = viewType;
		m_RemoteVolumeInfo = remoteVolInfo;
	}
	/**
	 * Create a SelectionEvent to describe the current selection context.
	 * @param source
	 * @param selectionType
	 * @param avInfo
	 * @param viewType
	 */
	public SelectionEvent(Object source, int selectionType, AccessVolumeInfo avInfo, int viewType) {
		super(source);
		m_SelectionType = selectionType;
		m_ViewType = viewType;
		m_AccessVolume = avInfo;
	}
	
	/**
	 * Create a SelectionEvent to describe the current selection context.
	 * @param source
	 * @param selectionType
	 */
	public SelectionEvent(Object source, int selectionType) {
		super(source);
		m_SelectionType = selectionType;
	}

	/**
	 * Create the selection of a VolumeInfo object
	 * @param source
	 * @param vInfo
	 */
	public SelectionEvent(Object source, VolumeInfo vInfo ) {
		super(source);
		m_SelectionType = SELECTION_VOLUME;
		m_Volume = vInfo;
		m_ViewType = SELECTION_VIEW_CONFIGURATION;
	}

	public SelectionEvent(Object source, VolumeGroupInfo vgInfo ) {
		super(source);
		m_SelectionType = SELECTION_VOLUME_GROUP;
		m_VolumeGroup = vgInfo;
		m_ViewType = SELECTION_VIEW_CONFIGURATION;
	}

	public SelectionEvent(Object source, FreeExtentInfo feInfo ) {
		super(source);
		m_SelectionType = SELECTION_FREE_EXTENT;
		m_FreeExtent = feInfo;
		m_ViewType = SELECTION_VIEW_CONFIGURATION;
	}

	public SelectionEvent(Object source, int type, GhostVolumeInfo ghInfo ) {
		super(source);
		m_SelectionType = type;
		m_GhostVolume = ghInfo;
		m_ViewType = SELECTION_VIEW_CONFIGURATION;
	}


	public SelectionEvent(Object source, SnapshotVolumeInfo snInfo, int ViewType ) {
		super(source);
		m_SelectionType = SELECTION_SNAPSHOT;
		m_Snapshot = snInfo;
		m_ViewType = ViewType;
	}

	public SelectionEvent(Object source, ClusterInfo HGinfo ) {
		super(source);
		m_SelectionType = SELECTION_HOST_GROUP;
		m_HostGroup = HGinfo;
		m_ViewType = SELECTION_VIEW_MAPPING;
	}

	public SelectionEvent(Object source, HostInfo hInfo ) {
		super(source);
		m_SelectionType = SELECTION_HOST;
		m_Host = hInfo;
		m_ViewType = SELECTION_VIEW_MAPPING;
	}

	public SelectionEvent(Object source, HostPortInfo hpInfo ) {
		super(source);
		m_SelectionType = SELECTION_HOST_PORT;
		m_HostPort = hpInfo;
		m_ViewType = SELECTION_VIEW_MAPPING;
	}

	public SelectionEvent(Object source, LunMappingInfo lInfo ) {
		super(source);
		m_SelectionType = SELECTION_MAPPED_VOLUME;
		m_LunMapping = lInfo;
		m_ViewType = SELECTION_VIEW_MAPPING;
	}

	public void setController (ControllerInfo c )
	{
		m_Controller = c;
	}
	public ControllerInfo getController() {
		return m_Controller;
	}
	public DriveInfo [] getDrives() {
		return m_Drives;
	}
	public VolumeInfo getVolume() {
		return m_Volume;
	}
	public VolumeGroupInfo getVolumeGroup() {
		return m_VolumeGroup;
	}
	public FreeExtentInfo getFreeExtent() {
		return m_FreeExtent;
	}
	public ClusterInfo getHostGroup() {
		return m_HostGroup;
	}
	public HostInfo getHost() {
		return m_Host;
	}
	public HostPortInfo getHostPort() {
		return m_HostPort;
	}
	public LunMappingInfo getMapping() {
		return m_LunMapping;
	}
	public GhostVolumeInfo getGhostVolume() {
		return m_GhostVolume;
	}
	public SnapshotVolumeInfo getSnapshot() {
	  return m_Snapshot;
	}

	/**
	 * Get the MirrorProxyVolumeInfo object, if the selection is a mirror proxy volume
	 */
	public MirrorProxyVolumeInfo getMirrorProxyVolumeInfo() {
		return m_MirrorProxyVolumeInfo;
	}
	
	/**
	 * Get the RemoteVolumeInfo object, if the selection is a remote volume
	 */
	public RemoteVolumeInfo getRemoteVolumeInfo() {
		return m_RemoteVolumeInfo;
	}
		/**
		 * Get the AccessVolumeInfo object, if the selection is an access volume
		 */
		public AccessVolumeInfo getAccessVolume() {
			return m_AccessVolume;
		}
		
	public int getSelectionType() {
		return m_SelectionType;
	}

	public int getViewType() {
		return m_ViewType;
	}
}
