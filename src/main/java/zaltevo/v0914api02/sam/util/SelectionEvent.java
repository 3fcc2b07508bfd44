/*
 * Carries what the user selected in a storage array view to SelectionListener implementations.
 * Each constructor sets a selection type code and, except the two-argument one, a view type code,
 * and fills only the object fields for that kind of selection. All other fields keep their
 * defaults: null, or an empty array for drives. Listeners read getSelectionType and then the
 * matching getter. The volume constructor sorts its untyped object into one of several typed
 * fields by role and type, so getVolume can hold a mirror's base volume rather than the object
 * that was passed in.
 */
package zaltevo.v0914api02.sam.util;

import zaltevo.v0914api02.sam.jal.AccessVolumeInfo;
import zaltevo.v0914api02.sam.jal.ClusterInfo;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.FreeExtentInfo;
import zaltevo.v0914api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0914api02.sam.jal.HostInfo;
import zaltevo.v0914api02.sam.jal.HostPortInfo;
import zaltevo.v0914api02.sam.jal.LunMappingInfo;
import zaltevo.v0914api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api02.sam.jal.RemoteVolumeInfo;
import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.jal.VolumeInterface;
import zaltevo.v0914api02.sam.jal.VolumeRole;
import zaltevo.v0914api02.sam.jal.VolumeType;

import java.util.EventObject;

public class SelectionEvent extends EventObject {

    /**
     * Codes 1 to 18 are selection types kept in m_SelectionType. 100 and 101 are view types kept
     * in m_ViewType, and 1000 is the code for an empty selection.
     */
    public final static int SELECTION_VOLUME = 1;
    public final static int SELECTION_VOLUME_GROUP = 2;
    public final static int SELECTION_DRIVE = 3;
    public final static int SELECTION_CONTROLLER = 4;
    public final static int SELECTION_FREE_EXTENT = 5;
    public final static int SELECTION_UNCONFIGURED_ORGANIZER = 6;
    public final static int SELECTION_CONFIG_STORAGE_ARRAY = 7;
    public final static int SELECTION_MAPPING_STORAGE_ARRAY = 8;
    public final static int SELECTION_HOST_GROUP = 9;
    public final static int SELECTION_HOST = 10;
    public final static int SELECTION_DEFAULT_HOST_GROUP = 11;
    public final static int SELECTION_HOST_PORT = 12;
    public final static int SELECTION_MAPPABLE_VOLUMES = 13;
    public final static int SELECTION_DRIVES = 14;
    public final static int SELECTION_HOST_PORT_GROUP = 15;
    public final static int SELECTION_UNCONFIGURED_FC = 16;
    public final static int SELECTION_UNCONFIGURED_SATA = 17;
    public final static int SELECTION_UNCONFIGURED_PATA = 18;
    public final static int SELECTION_VIEW_MAPPING = 100;
    public final static int SELECTION_VIEW_CONFIGURATION = 101;
    public final static int SELECTION_NOTHING_SELECTED = 1000;

    /**
     * A constructor fills only the fields that match its selection type; the rest stay null, or an
     * empty array for drives.
     */
    private ControllerInfo m_Controller = null;
    private DriveInfo[] m_Drives = new DriveInfo[0];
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

    private int m_SelectionType = -1;
    /**
     * Stays at the configuration view for the two-argument constructor, which sets no view type.
     */
    private int m_ViewType = SELECTION_VIEW_CONFIGURATION;

    private VolumeType m_SelectedVolumeType = null;
    private VolumeRole m_SelectedVolumeRole = null;

    //constructor for drives and other similar selections
    public SelectionEvent(Object source, DriveInfo[] drives, int selectionType) {
        super(source);
        // The caller's array is stored as is, with no copy, so later changes by the caller show
        // through getDrives. A null argument replaces the empty default.
        m_Drives = drives;
        m_SelectionType = selectionType;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
    }

    //controller
    public SelectionEvent(Object source, ControllerInfo controller) {
        super(source);
        m_Controller = controller;
        m_SelectionType = SELECTION_CONTROLLER;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
    }

    //constructor for unconfigured drives/storage arrays organizer
    public SelectionEvent(Object source, int selectionType, int viewType) {
        super(source);
        // No object field is set, so listeners can rely only on the two codes.
        m_SelectionType = selectionType;
        m_ViewType = viewType;
    }

    //constructor for host port selection
    public SelectionEvent(Object source, HostInfo host, int selectionType,
            int viewType) {
        // Unlike the host constructor below, which fixes the host and mapping codes, this one lets
        // the caller choose both codes.
        super(source);
        m_SelectionType = selectionType;
        m_ViewType = viewType;
        m_Host = host;
    }

    //volume
    public SelectionEvent(Object source, VolumeType volumeType,
            VolumeRole volumeRole, Object volume, int viewType) {
        // volumeType and volumeRole must not be null, since hasRole and getType are called on
        // them.
        super(source);

        LunMappingInfo mappingInfo = null;
        // The selection type is always volume, whatever the object turns out to be. The role and
        // type are kept so listeners can tell the cases apart.
        m_SelectionType = SELECTION_VOLUME;
        m_ViewType = viewType;
        m_SelectedVolumeType = volumeType;
        m_SelectedVolumeRole = volumeRole;

		// Check mappings first
		if (volumeRole.hasRole(11)) {
			// Role 11 is checked before the type switch, so an object with that role is stored
			// only as a LUN mapping, and every volume field stays null.
			m_LunMapping = (LunMappingInfo) volume;
			return;
		}

        // Type 1 goes to the snapshot field and type 2 to the access volume field. Any other type
        // is routed by role in the order 7, then 0 or 1, then 9, and the first match wins.
        switch (volumeType.getType()) {
            case 1:
                m_Snapshot = (SnapshotVolumeInfo) volume;
                break;
            case 2:
                m_AccessVolume = (AccessVolumeInfo) volume;
                break;
            default:
                if (volumeRole.hasRole(7)) {
                    m_GhostVolume = (GhostVolumeInfo) volume;
                } else if (volumeRole.hasRole(0)
                        || volumeRole.hasRole(1)) {
                    // Roles 0 and 1 keep the proxy and also store its base volume, as a ghost
                    // volume if the base has role 7 and otherwise as a plain volume. For example,
                    // a role 0 proxy over a plain base fills both m_MirrorProxyVolumeInfo and
                    // m_Volume.
                    m_MirrorProxyVolumeInfo = (MirrorProxyVolumeInfo) volume;
                    VolumeInterface baseVol = (VolumeInterface) m_MirrorProxyVolumeInfo.getBaseVolumeInfo();
                    if (baseVol.hasVolumeRole(7)) {
                        m_GhostVolume = (GhostVolumeInfo) baseVol;
                    } else {
                        m_Volume = (VolumeInfo) baseVol;
                    }
                } else if (volumeRole.hasRole(9)) {
                    m_RemoteVolumeInfo = (RemoteVolumeInfo) volume;
                } else {
                    // If none of the checked roles is present, the object must be a VolumeInfo, or
                    // the cast throws ClassCastException.
                    m_Volume = (VolumeInfo) volume;
                }
        }
    }

    public SelectionEvent(Object source, int selectionType) {
        // Only the selection type is set, so the view stays at configuration and every object
        // field keeps its default.
        super(source);
        m_SelectionType = selectionType;
    }

    //volume group
    public SelectionEvent(Object source, VolumeGroupInfo volumeGroup) {
        super(source);
        m_SelectionType = SELECTION_VOLUME_GROUP;
        m_VolumeGroup = volumeGroup;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
    }

    //free extent
    public SelectionEvent(Object source, FreeExtentInfo freeExtent) {
        super(source);
        m_SelectionType = SELECTION_FREE_EXTENT;
        m_FreeExtent = freeExtent;
        m_ViewType = SELECTION_VIEW_CONFIGURATION;
    }

    //mapping host group
    public SelectionEvent(Object source, ClusterInfo hostGroup) {
        // The host group, host and host port constructors fix the view to mapping, while the
        // controller, volume group and free extent constructors fix it to configuration.
        super(source);
        m_SelectionType = SELECTION_HOST_GROUP;
        m_HostGroup = hostGroup;
        m_ViewType = SELECTION_VIEW_MAPPING;
    }

    //host
    public SelectionEvent(Object source, HostInfo host) {
        super(source);
        m_SelectionType = SELECTION_HOST;
        m_Host = host;
        m_ViewType = SELECTION_VIEW_MAPPING;
    }

    //host port
    public SelectionEvent(Object source, HostPortInfo hostPort) {
        super(source);
        m_SelectionType = SELECTION_HOST_PORT;
        m_HostPort = hostPort;
        m_ViewType = SELECTION_VIEW_MAPPING;
    }

    /**
     * Select the controller of interest.
     *
     * @param con The ControllerInfo of interest.
     */
    public void setController(ControllerInfo con) {
        m_Controller = con;
    }

    /**
     * Get the controller info
     *
     * @return ControllerInfo of interest
     */
    public ControllerInfo getController() {
        return m_Controller;
    }

    public DriveInfo[] getDrives() {
        return m_Drives;
    }

    /**
     * Also filled with a mirror proxy's base volume, so this can be non-null alongside
     * getMirrorProxyVolumeInfo.
     */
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

    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfo() {
        return m_MirrorProxyVolumeInfo;
    }

    public RemoteVolumeInfo getRemoteVolumeInfo() {
        return m_RemoteVolumeInfo;
    }

    public AccessVolumeInfo getAccessVolume() {
        return m_AccessVolume;
    }

    public int getSelectionType() {
        return m_SelectionType;
    }

    public int getViewType() {
        return m_ViewType;
    }

    public VolumeRole getSelectedVolumeRole() {
        return m_SelectedVolumeRole;
    }

    public VolumeType getSelectedVolumeType() {
        return m_SelectedVolumeType;
    }

    /**
     * Changes only the stored role; the object fields chosen at construction are not sorted again.
     */
    public void setSelectedVolumeRole(VolumeRole role) {
        m_SelectedVolumeRole = role;
    }

    public void setSelectedVolumeType(VolumeType type) {
        m_SelectedVolumeType = type;
    }
}
