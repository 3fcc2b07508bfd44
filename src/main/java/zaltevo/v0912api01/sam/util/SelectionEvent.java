/*
 * Carries one user selection from a component to its listeners as an EventObject. Each selection
 * holds an int selection type, an int view type and the selected object, which is kept in one of
 * several holder fields (an array for drives). Each constructor fills the holder for its argument
 * type, and every constructor sets the selection type, either to a fixed code or to the caller's.
 * The view type is fixed to configuration or mapping, or taken from the caller. Holders a
 * constructor does not touch stay null, and the drive array stays empty. Receivers read
 * getSelectionType() and getViewType() to know which getter returns data.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.RemoteVolumeInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;

import java.util.EventObject;

/**
 * The SelectionEvent class is the event that is fired when an object
 * is selected in one of the SAM components.
 */
public class SelectionEvent extends EventObject
{
    /**
     * Codes are compared by value against getSelectionType(). 21 and 23 are not defined here, and
     * any new code must not reuse a number already listed, or two kinds of selection would look
     * the same.
     */
    public static final int SELECTION_VOLUME                       = 1;
    public static final int SELECTION_VOLUME_GROUP                 = 2;
    public static final int SELECTION_DRIVE                        = 3;
    public static final int SELECTION_CONTROLLER                   = 4;
    public static final int SELECTION_FREE_EXTENT                  = 5;
    public static final int SELECTION_UNCONFIGURED_ORGANIZER       = 6;
    public static final int SELECTION_CONFIG_STORAGE_ARRAY         = 7;
    public static final int SELECTION_MAPPING_STORAGE_ARRAY        = 8;
    public static final int SELECTION_SNAPSHOT                     = 9;
    public static final int SELECTION_REPOSITORY                   = 10;
    public static final int SELECTION_HOST_GROUP                   = 11;
    public static final int SELECTION_HOST                         = 12;
    public static final int SELECTION_DEFAULT_HOST_GROUP           = 13;
    public static final int SELECTION_HOST_PORT                    = 14;
    public static final int SELECTION_MAPPED_VOLUME                = 15;
    public static final int SELECTION_GHOST_VOLUME                 = 16;
    public static final int SELECTION_MAPPABLE_VOLUME              = 17;
    public static final int SELECTION_MAPPABLE_ACCESS_VOLUME       = 18;
    public static final int SELECTION_MAPPABLE_SNAPSHOT            = 19;
    public static final int SELECTION_MAPPABLE_VOLUMES             = 20;
    public static final int SELECTION_DRIVES                       = 22;
    public static final int SELECTION_HOST_PORT_GROUP              = 24;
    public static final int SELECTION_BASE_GHOST_VOLUME            = 25;
    public static final int SELECTION_REPOSITORY_GHOST_VOLUME      = 26;
    public static final int SELECTION_SNAPSHOT_GHOST_VOLUME        = 27;
    public static final int SELECTION_PRIMARY_MIRROR_VOLUME        = 28;
    public static final int SELECTION_SECONDARY_MIRROR_LOCAL_VOLUME= 29;
    public static final int SELECTION_SECONDARY_MIRROR_REMOTE_VOLUME=30;
    public static final int SELECTION_PRIMARY_MIRROR_GHOST_VOLUME  =31;
    public static final int SELECTION_SECONDARY_MIRROR_GHOST_VOLUME=32;
    public static final int SELECTION_MIRROR_REPOSITORY_VOLUME     =33;
    public static final int SELECTION_MIRROR_REPOSITORY_GHOST_VOLUME=34;
    public static final int SELECTION_UNCONFIGURED_FC              =35;
    public static final int SELECTION_UNCONFIGURED_SATA            =36;
    public static final int SELECTION_UNCONFIGURED_PATA            =37;

    // selections used when mutliple types of objects can be selected
    public static final int SELECTION_VIEW_MAPPING           = 100;
    /**
     * The two view codes (100, 101) and the no-selection code (1000) are kept apart from the
     * object codes 1 to 37, so they cannot be confused with them.
     */
    public static final int SELECTION_VIEW_CONFIGURATION     = 101;
    public static final int SELECTION_NOTHING_SELECTED       = 1000;

    // Objects to contain the selected objects.
    private ControllerInfo   m_Controller   = null;
    /**
     * Starts as an empty array rather than null, so getDrives() returns a zero-length array for
     * every event not built by the drive constructor.
     */
    private DriveInfo[]      m_Drives       = new DriveInfo[0];
    private VolumeInfo       m_Volume       = null;
    private VolumeGroupInfo  m_VolumeGroup  = null;
    private FreeExtentInfo   m_FreeExtent   = null;
    private ClusterInfo      m_HostGroup    = null;
    private HostInfo         m_Host         = null;
    private HostPortInfo     m_HostPort     = null;
    private LunMappingInfo   m_LunMapping   = null;
    private GhostVolumeInfo  m_GhostVolume  = null;
    private SnapshotVolumeInfo m_Snapshot   = null;
    private AccessVolumeInfo m_AccessVolume = null;
    private MirrorProxyVolumeInfo m_MirrorProxyVolumeInfo = null;
    private RemoteVolumeInfo m_RemoteVolumeInfo = null;

    /**
     * Every constructor overwrites this, so -1 is never seen by a receiver.
     */
    private int m_SelectionType = -1;
    /**
     * This default is kept only by the constructor that takes a source and a selection type alone;
     * all other constructors set the view explicitly.
     */
    private int m_ViewType = SELECTION_VIEW_CONFIGURATION;

    /**
     * The array reference is stored without copying, and a null argument replaces the empty
     * default with null. The type comes from the caller, for instance SELECTION_DRIVE or
     * SELECTION_DRIVES.
     */
    public SelectionEvent(Object source, DriveInfo[] driveInfos, int selectType)
    {
        super(source);
        m_Drives        = driveInfos;
        m_SelectionType = selectType;
        m_ViewType      = SELECTION_VIEW_CONFIGURATION;
    }

    public SelectionEvent(Object source, ControllerInfo controllerInfo )
    {
        super(source);
        m_Controller    = controllerInfo;
        m_SelectionType = SELECTION_CONTROLLER;
        m_ViewType      = SELECTION_VIEW_CONFIGURATION;
    }

    /**
     * Carries no object: all holders stay null and the drive array empty, so a receiver has only
     * the two codes, for example SELECTION_NOTHING_SELECTED with a view code.
     */
    public SelectionEvent( Object source, int selectionType, int viewType )
    {
        super(source);
        m_SelectionType = selectionType;
        m_ViewType = viewType;
    }

    /**
     * Unlike the HostInfo-only constructor, which fixes SELECTION_HOST and the mapping view, this
     * one lets the caller pick both codes.
     */
    public SelectionEvent( Object source, HostInfo hostInfo, int selectionType, int viewType  )
    {
        super( source );
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_Host = hostInfo;
    }

    public SelectionEvent( Object source, int selectionType, VolumeInfo volumeInfo, int viewType  )
    {
        super( source );
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_Volume = volumeInfo;
    }

    /**
     * The caller picks the type here, while the SnapshotVolumeInfo-and-view constructor always
     * uses SELECTION_SNAPSHOT.
     */
    public SelectionEvent( Object source, int selectionType, SnapshotVolumeInfo snapshotVolumeInfo, int viewType  )
    {
        super( source );
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_Snapshot = snapshotVolumeInfo;
    }

    /**
     * The argument is dereferenced for its base volume, so it must not be null. Besides the proxy,
     * the base volume is stored in the volume or the ghost holder, depending on its runtime class.
     */
    public SelectionEvent( Object source, int selectionType, MirrorProxyVolumeInfo mirrorProxyVolumeInfo, int viewType  )
    {
        super( source );
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_MirrorProxyVolumeInfo = mirrorProxyVolumeInfo;
        Object volume = mirrorProxyVolumeInfo.getBaseVolumeInfo();
        // If the base volume is neither a VolumeInfo nor a GhostVolumeInfo, both holders stay null
        // and only the proxy is available.
        if( volume instanceof VolumeInfo ){
            m_Volume = (VolumeInfo)volume;
        } else if( volume instanceof GhostVolumeInfo ){
            m_GhostVolume = (GhostVolumeInfo)volume;
        }
    }

    public SelectionEvent( Object source, int selectionType, RemoteVolumeInfo remoteVolumeInfo, int viewType  )
    {
        super( source );
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_RemoteVolumeInfo = remoteVolumeInfo;
    }

    public SelectionEvent( Object source, int selectionType, AccessVolumeInfo accessVolume, int viewType  )
    {
        super( source );
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_AccessVolume = accessVolume;
    }

    /**
     * m_ViewType keeps its SELECTION_VIEW_CONFIGURATION default here.
     */
    public SelectionEvent( Object source, int selectionType )
    {
        super(source);
        m_SelectionType = selectionType;
    }

    public SelectionEvent( Object source, VolumeInfo volume )
    {
        super( source );
        m_SelectionType = SELECTION_VOLUME;
        m_Volume        = volume;
        m_ViewType      = SELECTION_VIEW_CONFIGURATION;
    }

    public SelectionEvent( Object source, VolumeGroupInfo volumeGroup )
    {
        super( source );
        m_SelectionType = SELECTION_VOLUME_GROUP;
        m_VolumeGroup   = volumeGroup;
        m_ViewType      = SELECTION_VIEW_CONFIGURATION;
    }

    public SelectionEvent( Object source, FreeExtentInfo freeExtent )
    {
        super( source );
        m_SelectionType = SELECTION_FREE_EXTENT;
        m_FreeExtent    = freeExtent;
        m_ViewType      = SELECTION_VIEW_CONFIGURATION;
    }

    /**
     * The caller supplies the type, for example SELECTION_BASE_GHOST_VOLUME or
     * SELECTION_SNAPSHOT_GHOST_VOLUME. The view is always configuration.
     */
    public SelectionEvent( Object source, int type, GhostVolumeInfo ghostInfo )
    {
        super( source );
        m_SelectionType = type;
        m_GhostVolume   = ghostInfo;
        m_ViewType      = SELECTION_VIEW_CONFIGURATION;
    }

    public SelectionEvent( Object source, SnapshotVolumeInfo snapInfo,  int viewType )
    {
        super( source );
        m_Snapshot      = snapInfo;
        m_SelectionType = SELECTION_SNAPSHOT;
        m_ViewType      = viewType;
    }

    /**
     * Host group, host, host port and LUN mapping events are fixed to the mapping view. Volume,
     * volume group and free extent events are fixed to the configuration view.
     */
    public SelectionEvent( Object source, ClusterInfo hostGroupInfo )
    {
        super( source );
        m_SelectionType = SELECTION_HOST_GROUP;
        m_HostGroup     = hostGroupInfo;
        m_ViewType      = SELECTION_VIEW_MAPPING;
    }

    public SelectionEvent( Object source, HostInfo hostInfo )
    {
        super( source );
        m_SelectionType = SELECTION_HOST;
        m_Host          = hostInfo;
        m_ViewType      = SELECTION_VIEW_MAPPING;
    }

    public SelectionEvent( Object source, HostPortInfo hostPortInfo )
    {
        super(source);
        m_SelectionType = SELECTION_HOST_PORT;
        m_HostPort      = hostPortInfo;
        m_ViewType      = SELECTION_VIEW_MAPPING;
    }

    public SelectionEvent( Object source, LunMappingInfo lunInfo )
    {
        super( source );
        m_SelectionType = SELECTION_MAPPED_VOLUME;
        m_LunMapping    = lunInfo;
        m_ViewType      = SELECTION_VIEW_MAPPING;
    }

    /**
     * The only mutator. It lets a controller be attached after construction, for instance to an
     * event built from drives; every other holder is fixed once the constructor returns.
     */
    public void setController( ControllerInfo controlInfo )
    {
        m_Controller    = controlInfo;
    }

    public ControllerInfo getController( )
    {
        return m_Controller;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements are seen by every
     * other receiver of the same event.
     */
    public DriveInfo[] getDrives( )
    {
        return m_Drives;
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

    //--------------------------------------------------------------------------
    // getSelectionType : returns the selection type constant.
    //--------------------------------------------------------------------------
    public int getSelectionType()
    {
        return m_SelectionType;
    }

    /**
     * Returns SELECTION_VIEW_MAPPING or SELECTION_VIEW_CONFIGURATION unless a caller-supplied
     * constructor was given some other value.
     */
    public int getViewType()
    {
        return m_ViewType;
    }
}
