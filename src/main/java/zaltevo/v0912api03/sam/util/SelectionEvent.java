package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.RemoteVolumeInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;

import java.util.EventObject;

/**
 This class will  hold information needed to select an item (volume, drive, host, ...) in the
  tree.
 */
public class SelectionEvent extends EventObject
{
    /**
     * Fired when a volume is selected
     */
    public static final int SELECTION_VOLUME = 1;
    /**
     *  Fired when a volume group is selected
     */
    public static final int SELECTION_VOLUME_GROUP = 2;
    /**
     Fired when drives are selected
     */
    public static final int SELECTION_DRIVE = 3;
    /**
     *  Fired when a controller is selected
     */
    public static final int SELECTION_CONTROLLER = 4;
    /**
      * Fired when a free extent is selected
     */
    public static final int SELECTION_FREE_EXTENT = 5;
    
    /**
     * Fired when the unconfigured disk organizer is selected
     */
    public static final int SELECTION_UNCONFIGURED_ORGANIZER = 6;
    
    
     /**
     * Fired when the storage array is selected in the configuration view
     */
    public static final int SELECTION_CONFIG_STORAGE_ARRAY = 7;
    
    
     /**
     * Fired when the storage array is selected in the mapping view
     */
    public static final int SELECTION_MAPPING_STORAGE_ARRAY = 8;
    
    /**
     * Fired when a snapshot group is selected
     */
    public static final int SELECTION_SNAPSHOT = 9;

    
    /**
     * Fired when a repository group is selcted
     */
    public static final int SELECTION_REPOSITORY = 10;
    /**
     *  Fired when the host group on which the selected volume is mapped is selected
     */
    public static final int SELECTION_HOST_GROUP = 11;
    /**
     *  Fired when the host on which the selected volume is mapped is selected
     */
    public static final int SELECTION_HOST = 12;
    /**
     *  Fired when the default host group is selected
     */
    public static final int SELECTION_DEFAULT_HOST_GROUP = 13;    
    /**
     *  Fired when a host port is selected
     */
    public static final int SELECTION_HOST_PORT = 14;
    /**
     *  Fired when a mapped volume is selected
     */    
    public static final int SELECTION_MAPPED_VOLUME = 15;
    /**
     *  Fired when a ghost volume is selected
     */
    public static final int SELECTION_GHOST_VOLUME = 16;
    /**
     *  Fired when a mappable volume is selected
     *
     *  <p>Mappable volumes include SADE volumes, Access Volumes, and Snapshot Volumes</p>
     */  
    public static final int SELECTION_MAPPABLE_VOLUME = 17;
    /**
     *  Fired when an access volume is selected
     */
    public static final int SELECTION_MAPPABLE_ACCESS_VOLUME = 18;
    /**
     *  Fired when a snapshot is selected
     */
    public static final int SELECTION_MAPPABLE_SNAPSHOT = 19;
    /**
     *  Fired when the "Mappable Volumes Group" is selected
     */
    public static final int SELECTION_MAPPABLE_VOLUMES = 20;
    
    /**
     *  Fired when a group of drives is selected
     */
    public static final int SELECTION_DRIVES = 22;
    /**
     * Fired when a host group is selected. AT this time the definition of a 
     *  host group is that it is a group of host ports.
     */
    public static final int SELECTION_HOST_PORT_GROUP  = 24;
    /**
     * Fired when a base ghost for a ghost is selected
     */
    public static final int SELECTION_BASE_GHOST_VOLUME = 25;
    /**
     * Fired when a ghost representing a repository is selected. 
     */
    public static final int SELECTION_REPOSITORY_GHOST_VOLUME = 26;
    /**
     * Fired when a ghost representing a snapshot is selected. 
     */
    public static final int SELECTION_SNAPSHOT_GHOST_VOLUME = 27;
    /**
     * Fired when a primary mirror volume is selected
     */
    public static final int SELECTION_PRIMARY_MIRROR_VOLUME = 28;
    /**
     * Fired when a secondary mirror local volume is selected
     */
    public static final int SELECTION_SECONDARY_MIRROR_LOCAL_VOLUME = 29;
    /**
     * Fired when a secondary mirror remote volume is selected
     */
    public static final int SELECTION_SECONDARY_MIRROR_REMOTE_VOLUME = 30;
    /**
     * Fired when a primary mirror ghost is selected
     */
    public static final int SELECTION_PRIMARY_MIRROR_GHOST_VOLUME = 31;
    /**
     * Fired when a secondary mirror ghost is selected
     */
    public static final int SELECTION_SECONDARY_MIRROR_GHOST_VOLUME = 32;
    /**
     * Fired when a mirror repository volume is selected
     */
    public static final int SELECTION_MIRROR_REPOSITORY_VOLUME = 33;
    /**
     * Fired when a mirror repository ghost is selected
     */
    public static final int SELECTION_MIRROR_REPOSITORY_GHOST_VOLUME = 34;
    
    
     
    /**
     * Fired when an unconfigured FC drive has been selected.
     */
    public static final int SELECTION_UNCONFIGURED_FC = 35;
    /**
     * Fired when an unconfigured SATA drive has been selected.
     */
     public static final int SELECTION_UNCONFIGURED_SATA = 36;
    
    /**
     * Fired when an unconfigured PATA. has been selected.
     */
    public static final int SELECTION_UNCONFIGURED_PATA = 37;
    
    
    /**
     *  Indicates that the mapping view is the initiator of this selection. 
     */
    public static final int SELECTION_VIEW_MAPPING = 100;
    /**
     *  Indicates that the configuration view is the initiator of this selection event
     */
    public static final int SELECTION_VIEW_CONFIGURATION	= 101;
    
    
    /**
     * Indicates that nothing has been selected.
     */
    public static final int SELECTION_NOTHING_SELECTED	= 1000;
    
    /**
     *  selected controller
     */
    private ControllerInfo m_Controller = null;
     /**
     * selected drives
     */
    private DriveInfo m_Drives[] = new DriveInfo[0];
    
    /**
     * selected volume
     */
    private VolumeInfo m_Volume = null;
    /**
     * selected volume group
     */
     private VolumeGroupInfo m_VolumeGroup = null;
     /**
     * selected free extent
     */
     private FreeExtentInfo m_FreeExtent = null;
     
    /**
     *  The cluster that is the parent of the current selection
     */ 
    private ClusterInfo  m_HostGroup = null;
    /**
     *  THe host that is the parent of the current selection 
     */
    private HostInfo m_Host = null;
    /**
     *  the selected host port 
     */
    private HostPortInfo m_HostPort = null;
    /**
     *  The selected mapping
     */
    private LunMappingInfo m_LunMapping = null;
    /**
     *  The selected ghost volume
     */
    private GhostVolumeInfo   m_GhostVolume = null;
    /**
     *  "parent" snapshotVolume  
     */
    private SnapshotVolumeInfo         m_Snapshot = null;
    
    /**
     *  "parent" mirrorProxyVolumeInfo
     */
    private MirrorProxyVolumeInfo m_MirrorProxyVolumeInfo = null;
    
     /**
     *  "parent" mirrorProxyRemoteVolumeInfo
     */
    
    private RemoteVolumeInfo m_RemoteVolumeInfo = null;
    
     /**
     *  "parent" AccessVolume
     */
    private AccessVolumeInfo  m_AccessVolume = null;
    
    /**
     *  The type of selection that caused this event to be fired 
     */
    private int                  m_SelectionType = -1;
    /**
     *  Where  the selections origninates: 
     *
     *  <p>Views exist for configuring, mapping and checking the status of a StorageArray including the following</p>
     *  <ol>
     *      <li>The overview panel</li>
     *      <li>Tree panels</li>
     *      <li>Any table of components</li>
     *  </ol>
     *
     */
    private int                 m_ViewType = SELECTION_VIEW_CONFIGURATION;
    
	/**
	 * Called with a selection type and a view type only
	 * @param _source the calling object
	 * @param _selectionType The type of selection
	 * @param _viewType The view type
	 */
	public SelectionEvent(Object                         _source,
						  int                            _selectionType, 
						  int                            _viewType)
	{
		super( _source );
		m_SelectionType = _selectionType;
		m_ViewType     = _viewType;
	}
    
	/**
	 * Called when the selection is a host or default host group
	 * @param _source the calling object
	 * @param _host The host info of the selected node
	 * @param _selectionType The type of selection
	 * @param _viewType The view type
	 */
	public SelectionEvent(Object                         _source,
						  HostInfo                       _host, 
						  int                            _selectionType, 
						  int                            _viewType)
	{
		super( _source );
		m_SelectionType = _selectionType;
		m_ViewType     = _viewType;
		m_Host = _host;
	}

	/**
	 * Called when selection identifies a volume 
	 * @param _source the calling object
	 * @param _volume The volume Info of the select node
	 * @param _selectionType The type of selection
	 * @param _viewType The view type
	 */
	public SelectionEvent(Object                         _source, 
						  int                            _selectionType, 
						  VolumeInfo                     _volume, 
						  int                            _viewType)
	{
		super( _source );

		m_SelectionType = _selectionType;
		m_ViewType     = _viewType;
		m_Volume       = _volume;
	}

	/**
	 * Called when selection identifies a snapshot 
	 * @param _source the calling object
	 * @param _snapshotVolumeInfo The snapshotVolumeInfo of the selected node
	 * @param _selectionType The type of selection
	 * @param _viewType The view type
	 */
	public  SelectionEvent(Object                         _source,
						   int                            _selectionType, 
			               SnapshotVolumeInfo             _snapshotVolumeInfo, 
						   int                            _viewType)
	{
		super( _source );

		m_SelectionType = _selectionType;
		m_ViewType     = _viewType;
		m_Snapshot     = _snapshotVolumeInfo;
	}
    
    
	/**
	 * Called when selection identifies a mirrorProxyVolumeInfo 
	 * @param _source the calling object 
	 * @param _mirrorProxyVolumeInfo The selected mirrorProxyVolume
	 * @param _selectionType The type of selection
	 * @param _viewType The view type
	 */
	public  SelectionEvent(Object                 _source,
						   int                            _selectionType, 
			               MirrorProxyVolumeInfo          _mirrorProxyVolumeInfo, 
						   int                            _viewType)
	{
		super( _source );

		m_SelectionType = _selectionType;
		m_ViewType     = _viewType;
		m_MirrorProxyVolumeInfo = _mirrorProxyVolumeInfo;
        
        
        //stores the base volume as a volume or a ghost volume
        Object baseVolumeInfo = m_MirrorProxyVolumeInfo.getBaseVolumeInfo();
        
        if( baseVolumeInfo instanceof VolumeInfo )
        {
            m_Volume = (VolumeInfo)baseVolumeInfo;
            
        }
        else if(baseVolumeInfo instanceof GhostVolumeInfo )
        {
            m_GhostVolume  = (GhostVolumeInfo) baseVolumeInfo;
        }
        
       
	}
    
    
    /**
	 * Called when selection identifies a mirrorProxyRemoteVolumeInfo 
	 * @param _source the calling object
	 * @param _remoteMirrorVolumeInfo The selected remoteMirrorVolume
	 * @param _selectionType The type of selection
	 * @param _viewType The view type
	 */
    public  SelectionEvent(Object                _source,
						   int                   _selectionType, 
			               RemoteVolumeInfo      _remoteMirrorVolumeInfo, 
						   int                   _viewType)
	{
		super( _source );

		m_SelectionType = _selectionType;
		m_ViewType     = _viewType;
		m_RemoteVolumeInfo = _remoteMirrorVolumeInfo;
		
	}
    
    
    /**
	 * Called when selection identifies a accessVolume repesented by 
     * an AccessVolumeInfo object 
	 * @param _source the calling object
	 * @param _accessVolume The access volume info of the select node
	 * @param _selectionType The type of selection
	 * @param _viewType The view type
	 */
     public  SelectionEvent(Object                         _source,
						   int                            _selectionType, 
			               AccessVolumeInfo               _accessVolume, 
						   int                            _viewType)
	{
		super( _source );

		m_SelectionType = _selectionType;
		m_ViewType     = _viewType;
		m_AccessVolume     = _accessVolume;
	}
	
	/**
	 * Called with a selection type only; the view type stays the configuration view 
	 * @param _source the calling object
	 * @param _selectionType The type of selection
	 */
	public SelectionEvent(Object                         _source, 
						  int                            _selectionType)
	{
		super( _source );

		m_SelectionType = _selectionType;
	}	

	/** 
	* Constructor for a volume selection 
	* @param _source the calling object 
	* @param _volume the volumeInfo of the selected group
	*/
	public SelectionEvent(Object                         _source, 
			              VolumeInfo                     _volume)
	{
		super( _source );
		m_SelectionType = SELECTION_VOLUME;
		m_Volume       = _volume;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
	}


	/** 
	 * Constructor for volume group selection
	 * @param _source the calling object 
	 * @param _volumeGroup The volume group 
	 */
	public SelectionEvent(Object                         _source, 
			              VolumeGroupInfo                _volumeGroup)
	{
		super( _source );

		m_SelectionType = SELECTION_VOLUME_GROUP;
		m_VolumeGroup  = _volumeGroup;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
	}

	/** 
     * Constructor for drive selection
	 * @param calledBy the calling object 
	 * @param _drives The drivesInfo
	 * @param _type The selection type   
	 */
	public SelectionEvent(Object calledBy, DriveInfo[] _drives, int _type)
	{
		super( calledBy );

		m_Drives       = _drives;
		m_SelectionType = _type;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
    }

	/**
	 * Constructor for controller selection
	 * @param _source the calling object 
     * @param _controller the controller selected */
   
    public SelectionEvent(Object                         _source, 
 		                  ControllerInfo                 _controller)
	{
		super( _source );

		m_Controller    = _controller;
		m_SelectionType = SELECTION_CONTROLLER;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
	}

	/**
	 * Constructor for free extent selection
	 * @param _source the calling object  
     * @param _freeExtent the selected free extent
     */
	public SelectionEvent(Object                         _source, 
			 	          FreeExtentInfo                 _freeExtent)
	{
		super( _source );

		m_SelectionType = SELECTION_FREE_EXTENT;
		m_FreeExtent   = _freeExtent;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
 	}
    
    
    /**
     * Contructor for ghosy volume selections
     * @param _source the calling object
     * @param _type the selection type-should be one of the ghost volume types
     * @param _ghostVolume the ghost volume selected 
     */
     public SelectionEvent(Object                         _source,
                           int                            _type,
                           GhostVolumeInfo             _ghostVolume )
    {
        super(_source);
        m_SelectionType = _type;
        m_GhostVolume = _ghostVolume;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
    }

    /**
     *  Constructor for snapshot selection
     *  @param calledBy the calling object  
     *  @param _snapshot the selected snapshot 
     *  @param _viewType the view type 
     */
     public SelectionEvent(Object calledBy, SnapshotVolumeInfo _snapshot, int _viewType)
	{
		super( calledBy );
		m_SelectionType = SELECTION_SNAPSHOT;
		m_Snapshot     = _snapshot;
        m_ViewType = _viewType;
	}
    
     /**
     *  Constructor for host group selection
     *  @param calledBy the calling object  
     *  @param _hostGroup the selected host group
     */
     public SelectionEvent(Object calledBy, ClusterInfo _hostGroup)
	{
		super( calledBy );
		m_SelectionType = SELECTION_HOST_GROUP;
		m_HostGroup     = _hostGroup;
        m_ViewType = SELECTION_VIEW_MAPPING;
	}
    
    
     /**
     *  Constructor for host  selection
     *  @param calledBy the calling object  
     *  @param _host the host that has been selected
     */
     public SelectionEvent(Object calledBy, HostInfo _host)
	{
		super( calledBy );
		m_SelectionType = SELECTION_HOST;
		m_Host     = _host;
        m_ViewType = SELECTION_VIEW_MAPPING;
	}
    
    /**
     *  Constructor for host port selection
     *  @param calledBy the calling object  
     *  @param _hostPort the selected host port
     *  
     */
     public SelectionEvent(Object calledBy, HostPortInfo _hostPort)
	{
		super( calledBy );
		m_SelectionType = SELECTION_HOST_PORT;
		m_HostPort     = _hostPort;
        m_ViewType = SELECTION_VIEW_MAPPING;
	}
    
      /**
     *  Constructor for lun mapping
     *  @param calledBy the calling object  
     *  @param _lunMapping the selected lun mapping
     *  
     */
    public SelectionEvent(Object calledBy, LunMappingInfo _lunMapping)
	{
		super( calledBy );
		m_SelectionType = SELECTION_MAPPED_VOLUME;
		m_LunMapping     = _lunMapping;
        m_ViewType = SELECTION_VIEW_MAPPING;
	}
    

    
    /**
     *  Use this to set controller.
     *
     *  @param controller The new value of property controller.
     */
    public void setController(ControllerInfo controller) { m_Controller = controller; }

    /**
     *  Use this to access controller.
     *
     *  @return The current value of property controller.
     */
    public ControllerInfo getController() { return  m_Controller; }
    
    /**
     *  Use this to access drives.
     *
     *  @return The current value of property drives.
     */
    public DriveInfo[] getDrives() { return m_Drives; }
   
    /**
     *  Use this to access volume.
     *
     *  @return The current value of property volume
     */
    public VolumeInfo getVolume() { return m_Volume; }
    
    /**
     *  Use this to access volume group.
     *
     *  @return The current value of property volume group
     */
    public VolumeGroupInfo getVolumeGroup() { return m_VolumeGroup; }
   
    /**
     *  Use this to access free extent.
     *
     *  @return The current value of property free extent.
     */
    public FreeExtentInfo getFreeExtent() { return m_FreeExtent; }
    
     /**
     *  Use this to access host group.
     *
     *  @return The current value of property host group.
     */
    public ClusterInfo getHostGroup() { return m_HostGroup; }
   
     /**
     *  Use this to access host.
     *
     *  @return The current value of property host.
     */
    public HostInfo getHost() { return m_Host; }
    
     /**
     *  Use this to access host port
     *
     *  @return The current value of property host port.
     */
    public HostPortInfo getHostPort(){ return  m_HostPort; }
   
     /**
     *  Use this to access lun mapping
     *
     *  @return The current value of property mapping.
     */
    public LunMappingInfo getMapping(){ return m_LunMapping ; }
    
    /**
     *  Returns the selected ghost volume
     *  @return The current value of property ghostVolume
     */
    public  GhostVolumeInfo getGhostVolume() { return m_GhostVolume; } 
    
    /**
     *  Returns the selected snapshot
     *  @return The current value of property snapshot
     */
    public SnapshotVolumeInfo getSnapshot() { return m_Snapshot; } 
    
      /**
     *  Returns the selected mirrorProxyVolumeInfo  
     *  @return The current value of property mirrorProxyVolumeInfo 
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfo() { return m_MirrorProxyVolumeInfo; } 
    
    
     /**
     *  Returns the selected mirrorProxyRemoteVolumeInfo   
     *  @return The current value of property mirrorProxyRemoteVolumeInfo  
     */
    public RemoteVolumeInfo getRemoteVolumeInfo() { return m_RemoteVolumeInfo; }
    
     /**
     *  Returns the selected accessVolumeInfo   
     *  @return The current value of property accessVolumeInfo 
     */
    public AccessVolumeInfo getAccessVolume() { return m_AccessVolume; } 
   
    /**
     *  Use this to access selection type.
     *
     *  @return The current value of property selectionType.
     */
    public int getSelectionType() { return m_SelectionType; }
    
    
    /**
     *  Use this to access view type.
     *
     *  @return The current value of property view type.
     */
     public int getViewType(){ return m_ViewType; }
}
