/*
 * Renders each node of a Swing tree as a reusable panel with two labels: the west label carries a
 * status icon and the center label carries the node's text plus, for associated nodes, an
 * association icon. The constructor loads every icon once, some through SamResource.getGlobalIcon
 * and the rest through the class-relative Resource.getIcon, so each render call only chooses among
 * cached icons. getTreeCellRendererComponent sets colours and border from the selection and focus
 * flags, then switches on LogicalViewTreeNode.getType() and hands the node's info object to a
 * per-kind helper. Several helpers read the facade's storage array info and call testForActiveCopy
 * on a volume-copy list, falling back to the long-operation icon. The same panel is returned and
 * reconfigured for every cell, and getPreferredSize widens it according to whether the west label
 * currently holds an icon.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.shared.DoubleIcons;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.MirrorProxyRole;
import zaltevo.v0912api01.symbol.MirrorProxyStatus;
import zaltevo.v0912api01.symbol.RemoteVolumeState;
import zaltevo.v0912api01.symbol.VolumeStatus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

public class SamaTreeCellRenderer extends JPanel implements TreeCellRenderer 
{
	/**
	 * Selection flag copied from the latest render call; it is read only within that same call to
	 * pick the colours.
	 */
	boolean m_Selected;
    /**
     * Source of storage array state for the storage array node and for every volume-copy lookup;
     * it is dereferenced without a null check, so it must be non-null before those node kinds are
     * rendered.
     */
    StorageArrayFacade m_Facade = null;
    JTree m_Tree = null;

    /**
     * The west label shows the status icon chosen per node; the center label shows the node text
     * and the association icon.
     */
    JLabel m_WestLabel;
    JLabel m_CenterLabel;

    /**
     * Loaded through the class-relative lookup at construction and placed on the center label for
     * any node whose isAssociated() is true.
     */
    final Icon m_AssociatedIcon = Resource.getIcon(getClass(), "ICON_ASSOCIATION");

	/**
	 * Storage array icons; m_FWReady is never shown alone but is paired with the chosen array icon
	 * through DoubleIcons when the staged area is valid.
	 */
	Icon m_SAOptimal;
	Icon m_SANeedsAttention;
	Icon m_SAFixing;
	Icon m_FWReady;

	/**
	 * Volume icons; m_VolumeLongOperation is also returned by the repository, mirror and snapshot
	 * helpers whenever their stability or active-copy test fails.
	 */
	Icon m_VolumeOptimal;
	Icon m_VolumeOffline;
	Icon m_VolumeDegraded;
	Icon m_VolumeFailed;
	Icon m_VolumeImparied;
	Icon m_VolumeLongOperation;

	Icon m_VolumeGroupOptimal;
	Icon m_VolumeGroupDegraded;
	Icon m_VolumeGroupFailed;
	Icon m_VolumeGroupOffline;

	Icon m_RepositoryOptimal;
	Icon m_RepositoryOffline;
	Icon m_RepositoryDegraded;
	Icon m_RepositoryFailed;
	Icon m_RepositoryFull;
	Icon m_RepositoryWarning;

	Icon m_GhostVolume;
	Icon m_GhostVolumeGroup;

	Icon m_SnapshotOptimal;
	Icon m_SnapshotDisabled;
	Icon m_SnapshotOffline;
	Icon m_SnapshotFailed;

	Icon m_FreeExtent;
	Icon m_UnconfiguredCapacity;

	/**
	 * Sixteen primary and sixteen secondary mirror icons, one for each pairing of a base-volume
	 * row (optimal, degraded, failed, offline) with a mirror column (synchronized, synchronizing,
	 * unsynchronized, suspended), chosen in getIconForMirrorVolume.
	 */
	Icon m_PrimaryMirrorOptimalSynchronized;
	Icon m_PrimaryMirrorOptimalSynchronizing;
	Icon m_PrimaryMirrorOptimalUnsynchronized;
	Icon m_PrimaryMirrorOptimalSuspended;
	Icon m_PrimaryMirrorDegradedSynchronized;
	Icon m_PrimaryMirrorDegradedSynchronizing;
	Icon m_PrimaryMirrorDegradedUnsynchronized;
	Icon m_PrimaryMirrorDegradedSuspended;
	Icon m_PrimaryMirrorFailedSynchronized;
	Icon m_PrimaryMirrorFailedSynchronizing;
	Icon m_PrimaryMirrorFailedUnsynchronized;
	Icon m_PrimaryMirrorFailedSuspended;
	Icon m_PrimaryMirrorOfflineSynchronized;
	Icon m_PrimaryMirrorOfflineSynchronizing;
	Icon m_PrimaryMirrorOfflineUnsynchronized;
	Icon m_PrimaryMirrorOfflineSuspended;

	Icon m_SecondaryMirrorOptimalSynchronized;
	Icon m_SecondaryMirrorOptimalSynchronizing;
	Icon m_SecondaryMirrorOptimalUnsynchronized;
	Icon m_SecondaryMirrorOptimalSuspended;
	Icon m_SecondaryMirrorDegradedSynchronized;
	Icon m_SecondaryMirrorDegradedSynchronizing;
	Icon m_SecondaryMirrorDegradedUnsynchronized;
	Icon m_SecondaryMirrorDegradedSuspended;
	Icon m_SecondaryMirrorFailedSynchronized;
	Icon m_SecondaryMirrorFailedSynchronizing;
	Icon m_SecondaryMirrorFailedUnsynchronized;
	Icon m_SecondaryMirrorFailedSuspended;
	Icon m_SecondaryMirrorOfflineSynchronized;
	Icon m_SecondaryMirrorOfflineSynchronizing;
	Icon m_SecondaryMirrorOfflineUnsynchronized;
	Icon m_SecondaryMirrorOfflineSuspended;

	/**
	 * Picked only by getIconForRemoteMirrorVolume from the remote volume state and the local
	 * mirror status.
	 */
	Icon m_RemoteSecondaryMirrorOptimal;
	Icon m_RemoteSecondaryMirrorInitializing;
	Icon m_RemoteSecondaryMirrorUnresponsive;
	Icon m_RemoteSecondaryMirrorSuspended;

	/**
	 * Picked only by getIconForMirrorRepository from the offline flag and the volume status.
	 */
	Icon m_MirrorRepositoryOptimal;
	Icon m_MirrorRepositoryDegraded;
	Icon m_MirrorRepositoryFailed;
	Icon m_MirrorRepositoryOffline;
    

    /**
     * Built once per renderer instance from the UIManager colour current at construction and
     * reused for every focused cell.
     */
    private Border m_FocusBorder = BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));

    
    /**
     * Stores the facade, lays out the two labels, then fills all icon fields; everything the
     * render path later shows comes from these fields, so an icon added to a new case must also be
     * loaded here.
     */
    public SamaTreeCellRenderer(StorageArrayFacade facade)
    {
        m_Facade = facade;
        
        this.setSize(10, 10);
        setBackground(UIManager.getColor("window"));
        // The 3-pixel horizontal gap separates the icon label from the text label;
        // getPreferredSize adds the same 3 pixels.
        setLayout(new BorderLayout(3, 0));

        m_WestLabel = new WorkaroundJLabel();
        add("West", m_WestLabel);
        m_CenterLabel = new WorkaroundJLabel();
        add("Center", m_CenterLabel);

		m_SAOptimal       = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
		m_SANeedsAttention= SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
		m_SAFixing        = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FIXING");
		m_FWReady         = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FW_READY");

		// Loaded class-relative, unlike the neighbouring volume icons that come from the global
		// resource.
		m_VolumeLongOperation= Resource.getIcon(getClass(), "ICON_VOLUME_LONG_OPERATION");

		m_VolumeOptimal   = SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");
		m_VolumeOffline   = SamResource.getGlobalIcon("ICON_VOLUME_OFFLINE");
		m_VolumeDegraded  = SamResource.getGlobalIcon("ICON_VOLUME_DEGRADED");
		m_VolumeFailed    = SamResource.getGlobalIcon("ICON_VOLUME_FAILED");
		m_VolumeImparied  = SamResource.getGlobalIcon("ICON_VOLUME_IMPAIRED");

		// Volume group icons all use the class-relative lookup; the offline entry reads the key
		// with the _LVIEW suffix.
		m_VolumeGroupOptimal   = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_OPTIMAL");
		m_VolumeGroupDegraded  = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_DEGRADED");
		m_VolumeGroupFailed    = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_FAILED");
		m_VolumeGroupOffline   = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_OFFLINE_LVIEW");

		// Only the optimal repository icon is global; the other repository states load
		// class-relative.
		m_RepositoryOptimal   = SamResource.getGlobalIcon("ICON_REPOSITORY_OPTIMAL");
		m_RepositoryOffline   = Resource.getIcon(getClass(), "ICON_REPOSITORY_OFFLINE");
		m_RepositoryDegraded  = Resource.getIcon(getClass(), "ICON_REPOSITORY_DEGRADED");
		m_RepositoryFailed    = Resource.getIcon(getClass(), "ICON_REPOSITORY_FAILED");
		m_RepositoryFull      = Resource.getIcon(getClass(), "ICON_REPOSITORY_FULL");
		m_RepositoryWarning   = Resource.getIcon(getClass(), "ICON_REPOSITORY_WARNING");

		m_GhostVolume         = SamResource.getGlobalIcon("ICON_GHOST_VOLUME");
		m_GhostVolumeGroup    = Resource.getIcon(getClass(), "ICON_GHOST_VOLUME_GROUP");

		m_FreeExtent          = SamResource.getGlobalIcon("ICON_FREE_CAPACITY");
		m_UnconfiguredCapacity= SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY");

		m_SnapshotOptimal     = SamResource.getGlobalIcon("ICON_SNAPSHOT_OPTIMAL");
		m_SnapshotDisabled    = Resource.getIcon(getClass(), "ICON_SNAPSHOT_DISABLED");
		m_SnapshotOffline     = Resource.getIcon(getClass(), "ICON_SNAPSHOT_OFFLINE");
		m_SnapshotFailed      = Resource.getIcon(getClass(), "ICON_SNAPSHOT_FAILED");

		// All mirror icons load class-relative, grouped by role first, then base-volume row, then
		// mirror column.
		m_PrimaryMirrorOptimalSynchronized = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
		m_PrimaryMirrorOptimalSynchronizing = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
		m_PrimaryMirrorOptimalUnsynchronized = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
		m_PrimaryMirrorOptimalSuspended = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");

		m_PrimaryMirrorDegradedSynchronized = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
		m_PrimaryMirrorDegradedSynchronizing = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
		m_PrimaryMirrorDegradedUnsynchronized = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
		m_PrimaryMirrorDegradedSuspended = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");

		m_PrimaryMirrorFailedSynchronized = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
		m_PrimaryMirrorFailedSynchronizing = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
		m_PrimaryMirrorFailedUnsynchronized = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
		m_PrimaryMirrorFailedSuspended = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SUSPENDED");

		m_PrimaryMirrorOfflineSynchronized = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
		m_PrimaryMirrorOfflineSynchronizing = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
		m_PrimaryMirrorOfflineUnsynchronized = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
		m_PrimaryMirrorOfflineSuspended = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");

		m_SecondaryMirrorOptimalSynchronized = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
		m_SecondaryMirrorOptimalSynchronizing = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
		m_SecondaryMirrorOptimalUnsynchronized = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
		m_SecondaryMirrorOptimalSuspended = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");

		m_SecondaryMirrorDegradedSynchronized = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
		m_SecondaryMirrorDegradedSynchronizing = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
		m_SecondaryMirrorDegradedUnsynchronized = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
		m_SecondaryMirrorDegradedSuspended = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");

		m_SecondaryMirrorFailedSynchronized = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
		m_SecondaryMirrorFailedSynchronizing = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
		m_SecondaryMirrorFailedUnsynchronized = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
		m_SecondaryMirrorFailedSuspended = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SUSPENDED");

		m_SecondaryMirrorOfflineSynchronized = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
		m_SecondaryMirrorOfflineSynchronizing = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
		m_SecondaryMirrorOfflineUnsynchronized = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
		m_SecondaryMirrorOfflineSuspended = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");

		m_RemoteSecondaryMirrorOptimal = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL");
		m_RemoteSecondaryMirrorInitializing = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING");
		m_RemoteSecondaryMirrorUnresponsive = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE");
		m_RemoteSecondaryMirrorSuspended = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");

		m_MirrorRepositoryOptimal = Resource.getIcon(getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_OPTIMAL");
		m_MirrorRepositoryDegraded = Resource.getIcon(getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_DEGRADED");
		m_MirrorRepositoryFailed = Resource.getIcon(getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_FAILED");
		m_MirrorRepositoryOffline = Resource.getIcon(getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_OFFLINE");

    }
    
    /**
     * Called by JTree for each visible cell; it always returns this same panel after resetting
     * font, text, border, colours and icons. value.toString() is called with no null check, so
     * value must be non-null.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) 
    {
        Icon icon = null;
        m_Tree = tree;
        m_Selected = selected;
        // Fonts are copied from the tree on every call so the cell follows any font change on the
        // tree.
        m_WestLabel.setFont(tree.getFont());
        m_CenterLabel.setFont(tree.getFont());
        m_CenterLabel.setText(value.toString());
        
        // Only the cell that has focus gets the line border; the others have it cleared, because
        // the shared panel would otherwise keep the border from an earlier cell.
        if (hasFocus) 
        {
            setBorder(m_FocusBorder);
        }
        else 
        {
            setBorder(null);
        }

        // Unselected cells use the tree background and the textText colour. Clearing the center
        // icon here is overridden below for LogicalViewTreeNode values.
        if (!m_Selected) 
        {
            setBackground(tree.getBackground());
            m_CenterLabel.setForeground(UIManager.getColor("textText"));
            m_WestLabel.setForeground(UIManager.getColor("textText"));
            m_CenterLabel.setIcon(null);
        }
        else 
        {
            // Selected cells use the textHighlight background with textHighlightText on both
            // labels.
            setBackground(UIManager.getColor("textHighlight"));

            m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));
            m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));
        }
        
        // Only LogicalViewTreeNode values get icons; for any other value both the west icon and,
        // when the cell is selected, the center icon stay as the previous call left them.
        if (value instanceof LogicalViewTreeNode) 
        {
            LogicalViewTreeNode node = (LogicalViewTreeNode) value;
            // Each case casts node.getInfoObject() to the type that kind needs, so a node whose
            // type and info object disagree throws ClassCastException. Every type from 0 to 19 has
            // a case; any other value reaches default and leaves icon null, giving no west icon.
            switch (node.getType()) 
            {
	            // Needs-attention is tested before fixing, so an array that reports both shows
	            // m_SANeedsAttention.
	            case 0:
	            	 //Storage array node
	            	 if (m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention()) 
	            	 {
	                       icon = m_SANeedsAttention;
	                 }
	            	 else if (m_Facade.getStorageArrayInfo().getSaData().getFixing())
	            	 {
	            		 icon = m_SAFixing;                       	
	                 }
	            	 else 
	                {
	                    icon = m_SAOptimal;
	                }

	            	 // A valid staged area wraps whichever array icon was chosen, for example
	            	 // m_SAFixing becomes DoubleIcons(m_SAFixing, m_FWReady, 0).
	            	 if (m_Facade.getStorageArrayInfo().isStagedAreaValid()) 
	            	 {
	            		 icon = new DoubleIcons(icon, m_FWReady, 0);
	            	 }
	            	 break;
	            
	            case 1:
	            	 // Plain volumes go through getIconForVolume, which checks offline, action,
	            	 // status and active copies.
	            	 VolumeInfo volume = (VolumeInfo) node.getInfoObject();
                    icon = getIconForVolume(volume);
                    break;
                
                case 2:
                	VolumeGroupInfo volumeGroup = (VolumeGroupInfo) node.getInfoObject();

                    // The offline flag is checked before the group state, so an offline group
                    // shows the offline icon whatever its state. Otherwise state 1 gives degraded,
                    // state 2 gives failed, and any other value gives optimal.
                    if (volumeGroup.getOffline()) 
                    {
                        icon = m_VolumeGroupOffline;
                    }
                    else 
                    {
                    	switch (volumeGroup.getVolumeGroupState())
                        {
                            case 1:
                                icon = m_VolumeGroupDegraded;
                                break;
                            case 2:
                                icon = m_VolumeGroupFailed;
                                break;
                            default : 
                                icon = m_VolumeGroupOptimal;
                                break;
                        }
                    }
                    break;
                
                case 3:
                    icon = m_FreeExtent;
                    break;

                // Types 4 and 19 share the unconfigured-capacity icon without reading the info
                // object.
                case 4:
                case 19:
                	icon = m_UnconfiguredCapacity;
                	break;

                case 6:
                    // Repositories use getIconForRepository, which applies its own stability test
                    // before looking at status.
                    VolumeInfo Repository = (VolumeInfo) node.getInfoObject();
                	icon = getIconForRepository(Repository);
                    break;

                // Six node types share the ghost volume icon and read no info object.
                case 7:
                case 9:
                case 10:
                case 15:
                case 16:
                case 18:
                	icon = m_GhostVolume;
                	break;

                case 8:
                	icon = m_GhostVolumeGroup;
                	break;

                // Types 5 and 11 are both treated as snapshots and must carry a
                // SnapshotVolumeInfo.
                case 5:
                case 11:
                    SnapshotVolumeInfo sv = (SnapshotVolumeInfo) node.getInfoObject();
                	icon = getIconForSnapshot(sv);
                    break;

                case 12:
                case 13:
                    // The node is passed along with its info object so the mirror helper can
                    // branch on the node type.
                    MirrorProxyVolumeInfo mpv = (MirrorProxyVolumeInfo) node.getInfoObject();
                    icon = getIconForMirrorVolume(node, mpv);
                    break;
                    
                case 14:
                    // Type 14 reads the remote volume info of the mirror proxy rather than its
                    // base volume.
                    MirrorProxyVolumeInfo mpv2 = (MirrorProxyVolumeInfo) node.getInfoObject();
                    icon = getIconForRemoteMirrorVolume(mpv2);
                    break;
                    
                case 17:
                	 // Mirror repositories skip the action and active-copy checks that plain
                	 // repositories get.
                	 VolumeInfo mirrorRepository = (VolumeInfo) node.getInfoObject();
                	icon = getIconForMirrorRepository(mirrorRepository);
                	break;

                default:
            }

            // The association icon on the center label does not depend on selection, so it
            // replaces the null set for unselected cells.
            if (node.isAssociated())
            {
                m_CenterLabel.setIcon(m_AssociatedIcon);
            }
            else
            {
                m_CenterLabel.setIcon(null);
            }

            // May be null when the type fell through to default or a helper matched no case.
            m_WestLabel.setIcon(icon);
        }
        
        return this;
    }

    /**
     * The full status mapping runs only when the action value is 1 or the status value is 3;
     * otherwise the long-operation icon is returned. Example: action 2 with status 1 gives
     * m_VolumeLongOperation, while action 2 with status 3 gives m_RepositoryFailed unless the
     * repository is offline.
     */
    private Icon getIconForRepository(VolumeInfo Repository)
    {
    	Icon icon = null;

    	//First check if the volume is stable.
	    if ((1 == Repository.getAction().getValue()) ||
	        3 == Repository.getStatus().getValue())
	    {
	    	// Offline wins over every status value inside the stable branch.
	    	if (Repository.getOffline()) 
	        {
	            icon = m_RepositoryOffline;
	        }
	        else
	        {
	            // Status 2 gives degraded and 3 gives failed; status 1 goes on to the fill checks,
	            // and any other value gives optimal.
	            switch (Repository.getStatus().getValue())
	            {
	                case 2:
	                	icon = m_RepositoryDegraded;
	                    break;
	                case 3:
	                	icon = m_RepositoryFailed;
	                    break;
	                case 1:
	                    // Full is tested before the warning threshold, so a repository that is
	                    // both full and past its threshold shows m_RepositoryFull.
	                    if (Repository.isFull())
	                    {
	                        icon = m_RepositoryFull;
	                    }
	                    else if (Repository.isWarningThresholdReached())
	                    {
	                        icon = m_RepositoryWarning;
	                    }
	                    else
	                    {
	                        icon = m_RepositoryOptimal;
	                    }
	                    break;
	                default:
	                	icon = m_RepositoryOptimal;
	            }
	        }
	    }
	    else
	    {
	    	icon = m_VolumeLongOperation;
	    }

    	return icon;
    }

    /**
     * Computes the icon only when the base volume's action value is 1; any other action gives the
     * long-operation icon. Role 0 picks from the primary icons and role 1 from the secondary
     * icons, while other roles, base statuses or mirror statuses leave null. Example: role 0,
     * online, base status 2 and mirror status 5 give m_PrimaryMirrorDegradedUnsynchronized.
     */
    private Icon getIconForMirrorVolume(LogicalViewTreeNode node, MirrorProxyVolumeInfo mpv)
    {
    	Icon icon = null;
        MirrorProxyStatus localMirrorStatus;
    	MirrorProxyRole localMirrorRole; 
    	VolumeCopyInfo[] copyArray;
 
    	//Get details from the base volume.
    	VolumeInfo baseVolume = (VolumeInfo) mpv.getBaseVolumeInfo();
    	VolumeStatus baseVolStatus = baseVolume.getStatus();

    	//First check if the volume is busy.
	    if ((1 == baseVolume.getAction().getValue()))
	    {
	        // For types 12 and 13 the mirror status and role come from the local side, and the
	        // copy list is looked up by the base volume reference.
	        if (node.getType() == 12 ||
	        	node.getType() == 13)
	        {
	            //Get details of the local mirror.
	            localMirrorStatus = mpv.getLocalMirrorStatus();
	            localMirrorRole   = mpv.getLocalRole();
	            copyArray         = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(mpv.getBaseVolume());
	        }
	        else
	        {
	            //Get details of the remote mirror.
	            localMirrorStatus = mpv.getRemoteMirrorStatus();
	            localMirrorRole   = mpv.getRemoteRole();
	            copyArray         = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(mpv.getRemoteVolRef());
	        }

		    //Check for volume copies.
		    if (testForActiveCopy(copyArray))
		    {
		    	icon = m_VolumeLongOperation;
		    }
	        else if (0 == localMirrorRole.getValue())
	        {
	            // An offline base volume uses the offline row regardless of its status value.
	            if (baseVolume.getOffline()) 
	            {
	            	// Mirror status columns used in every row below: 0, 3, 7 and 8 map to
	            	// synchronized; 1 and 5 to unsynchronized; 2 to synchronizing; 4 and 6 to
	            	// suspended; any other value leaves the icon null.
	            	switch (localMirrorStatus.getValue())
	                {
	                    case 0:
	                    case 3:
	                	case 7:
	                	case 8:
			                icon = m_PrimaryMirrorOfflineSynchronized;
			                break;
			            case 1:
	                    case 5:
	                    	icon = m_PrimaryMirrorOfflineUnsynchronized;
	                        break;
	                    case 2:
	                    	icon = m_PrimaryMirrorOfflineSynchronizing;
	                    	break;
	                    case 4:
	                    case 6:
	                    	icon = m_PrimaryMirrorOfflineSuspended;
	                    	break;
	                    default:
	                }
	            }
	            else
	            {
	                // Base status chooses the row: 1 optimal, 2 degraded, 3 failed; any other
	                // value leaves the icon null.
	                switch (baseVolStatus.getValue())
	                {
	                    case 1:
	                    	switch (localMirrorStatus.getValue())
	                        {
	                            case 0:
	                            case 3:
	                        	case 7:
	                        	case 8:
	        		                icon = m_PrimaryMirrorOptimalSynchronized;
	        		                break;
	        		            case 1:
	                            case 5:
	                            	icon = m_PrimaryMirrorOptimalUnsynchronized;
	                                break;
	                            case 2:
	                            	icon = m_PrimaryMirrorOptimalSynchronizing;
	                            	break;
	                            case 4:
	                            case 6:
	                            	icon = m_PrimaryMirrorOptimalSuspended;
	                            	break;
	                            default:
	                        }
	                        break;
	                    case 2:
	                    	switch (localMirrorStatus.getValue())
	                        {
	                            case 0:
	                            case 3:
	                        	case 7:
	                        	case 8:
	        		                icon = m_PrimaryMirrorDegradedSynchronized;
	        		                break;
	        		            case 1:
	                            case 5:
	                            	icon = m_PrimaryMirrorDegradedUnsynchronized;
	                                break;
	                            case 2:
	                            	icon = m_PrimaryMirrorDegradedSynchronizing;
	                            	break;
	                            case 4:
	                            case 6:
	                            	icon = m_PrimaryMirrorDegradedSuspended;
	                            	break;
	                            default:
	                        }
	                    	break;
	                    case 3:
	                    	switch (localMirrorStatus.getValue())
	                        {
	                            case 0:
	                            case 3:
		                    	case 7:
		                    	case 8:
		        		            icon = m_PrimaryMirrorFailedSynchronized;
		        		            break;
	                            case 1:
	                            case 5:
	                            	icon = m_PrimaryMirrorFailedUnsynchronized;
	                                break;
	                            case 2:
	                            	icon = m_PrimaryMirrorFailedSynchronizing;
	                            	break;
	                            case 4:
	                            case 6:
	                            	icon = m_PrimaryMirrorFailedSuspended;
	                            	break;
	                            default:
	                        }
	                    	break;
	                    default:
	                }
	            }
            }
	        else if (1 == localMirrorRole.getValue())
	        {
	            // As for the primary role, the offline flag overrides the base status row.
	            if (baseVolume.getOffline()) 
	            {
	            	switch (localMirrorStatus.getValue())
	                {
	                    case 0:
	                    case 3:
		                case 7:
		                case 8:
		                    icon = m_SecondaryMirrorOfflineSynchronized;
		                    break;
		                case 1:
	                    case 5:
	                    	icon = m_SecondaryMirrorOfflineUnsynchronized;
	                        break;
	                    case 2:
	                    	icon = m_SecondaryMirrorOfflineSynchronizing;
	                    	break;
	                    case 4:
	                    case 6:
	                    	icon = m_SecondaryMirrorOfflineSuspended;
	                    	break;
	                    default:
	                }
	            }
	            else
	            {
		            // Same row mapping as the primary role: base status 1, 2 or 3 selects optimal,
		            // degraded or failed.
		            switch (baseVolStatus.getValue())
		            {
		                case 1:
		                	switch (localMirrorStatus.getValue())
	                        {
	                            case 0:
	                            case 3:
	                        	case 7:
	                        	case 8:
	        		                icon = m_SecondaryMirrorOptimalSynchronized;
	        		                break;
	        		            case 1:
	                            case 5:
	                            	icon = m_SecondaryMirrorOptimalUnsynchronized;
	                                break;
	                            case 2:
	                            	icon = m_SecondaryMirrorOptimalSynchronizing;
	                            	break;
	                            case 4:
	                            case 6:
	                            	icon = m_SecondaryMirrorOptimalSuspended;
	                            	break;
	                            default:
	                        }
		                    break;
		                case 2:
		                	switch (localMirrorStatus.getValue())
	                        {
	                            case 0:
	                            case 3:
	                        	case 7:
	                        	case 8:
	        		                icon = m_SecondaryMirrorDegradedSynchronized;
	        		                break;
	        		            case 1:
	                            case 5:
	                            	icon = m_SecondaryMirrorDegradedUnsynchronized;
	                                break;
	                            case 2:
	                            	icon = m_SecondaryMirrorDegradedSynchronizing;
	                            	break;
	                            case 4:
	                            case 6:
	                            	icon = m_SecondaryMirrorDegradedSuspended;
	                            	break;
	                            default:
	                        }
		                    break;
		                case 3:
		                	switch (localMirrorStatus.getValue())
	                        {
	                            case 0:
	                            case 3:
	                    	    case 7:
	                    	    case 8:
		        			       icon = m_SecondaryMirrorFailedSynchronized;
		        			       break;
	                            case 1:
	                            case 5:
	                            	icon = m_SecondaryMirrorFailedUnsynchronized;
	                                break;
	                            case 2:
	                            	icon = m_SecondaryMirrorFailedSynchronizing;
	                            	break;
	                            case 4:
	                            case 6:
	                            	icon = m_SecondaryMirrorFailedSuspended;
	                            	break;
	                            default:
	                        }
		                    break;
                        default:
                    }
	            }
	        }
	    }
	    else
	    {
	    	// Reached when the base volume's action value is anything other than 1.
	    	icon = m_VolumeLongOperation;
	    }

		return icon;
    }

    /**
     * Remote state 4 gives initializing. Remote state 0 gives optimal unless the local mirror
     * status is 4, which gives suspended. Every other remote state gives unresponsive, so the
     * result is never null. The remote volume info must be present, since it is read without a
     * check.
     */
    private Icon getIconForRemoteMirrorVolume(MirrorProxyVolumeInfo mpv)
    {
    	Icon icon = null;
    	RemoteVolumeState remoteVolState = mpv.getRemoteVolumeInfo().getRemoteVolState();
    	//The suspended case for the ghost is taken from the local mirror status.
    	MirrorProxyStatus mirrorProxyStatus = mpv.getLocalMirrorStatus();

        switch (remoteVolState.getValue())
        {
        	case 4:
                icon = m_RemoteSecondaryMirrorInitializing;
                 break;
            case 0:
            	if (mirrorProxyStatus.getValue() == 4)
		    	{
		    		icon = m_RemoteSecondaryMirrorSuspended;
		    	}
		    	else
		    	{
	                icon = m_RemoteSecondaryMirrorOptimal;
		    	}
                break;
            default:
                icon = m_RemoteSecondaryMirrorUnresponsive;
                break;
        }

		return icon;
    }

    /**
     * Offline wins; otherwise status 2 gives degraded, 3 gives failed, and 1 or any other value
     * gives optimal, so the result is never null.
     */
    private Icon getIconForMirrorRepository(VolumeInfo mr)
    {
    	Icon icon = null;

	    if (mr.getOffline())
        {
            icon = m_MirrorRepositoryOffline;
        }
        else
        {
            switch (mr.getStatus().getValue())
            {
                case 2:
                	icon = m_MirrorRepositoryDegraded;
                    break;
                case 3:
                	icon = m_MirrorRepositoryFailed;
                    break;
                case 1:
                default:
                	icon = m_MirrorRepositoryOptimal;
            }
        }

		return icon;
    }

    /**
     * The copy list is fetched before the offline test, so the lookup runs even for offline
     * volumes, which then return m_VolumeOffline at once.
     */
    private Icon getIconForVolume(VolumeInfo volume)
    {
    	VolumeCopyInfo[] copyArray;

    	copyArray = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(volume.getVolumeRef());

	    if (volume.getOffline()) 
        {
            return m_VolumeOffline; 
        }
	
	    // A status of 3 passes the stability test even when the action value is not 1, so a failed
	    // volume shows as failed during an action; an active copy still turns any volume into the
	    // long-operation icon.
	    if (((1 == volume.getAction().getValue()) ||
	         3 == volume.getStatus().getValue()) &&
	        !testForActiveCopy(copyArray))
	    { 
	        // Status 2 gives degraded, 3 failed, 4 m_VolumeImparied, and 1 or any other value
	        // optimal. Example: action 1, status 4 and no active copy give m_VolumeImparied.
	        switch (volume.getStatus().getValue())
	        {
	            case 2:
	                return m_VolumeDegraded;
	            case 3:
	                return m_VolumeFailed;
	            case 4:
	                return m_VolumeImparied;
	            case 1:
	            default:
	                return m_VolumeOptimal;
	        }
	    }
	    else
	    {
	    	return m_VolumeLongOperation;
	    }
    }

    /**
     * The active-copy lookup uses the snapshot's own reference; a copy in progress returns the
     * long-operation icon before the status is read.
     */
    private Icon getIconForSnapshot(SnapshotVolumeInfo vpv)
    {
    	//Test to see if there is an active volume copy.
    	if (testForActiveCopy(m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(vpv.getSnapshotRef())))
    	{
    		return m_VolumeLongOperation;
    	}

        // The snapshot mapping differs from the volume one: status 2 gives failed here, 3
        // disabled, 4 offline, and anything else optimal.
        switch (vpv.getStatus().getValue())
        {
        	//Unlike the case with the base volume, the competing actions of the 
        	//snapshot are not displayed.
            case 2:
                return m_SnapshotFailed;
            case 3:
                return m_SnapshotDisabled;
            case 4:
                return m_SnapshotOffline;
            default:
                return m_SnapshotOptimal;
        }
    }

   /**
    * Adds 3 pixels to the layout's preferred width, plus the west label's preferred width again
    * when that label holds an icon; the height is unchanged. Example: a layout width of 100
    * becomes 103 with no icon, or 119 with an icon label 16 pixels wide.
    */
   public Dimension getPreferredSize()
    {
        Dimension dim = super.getPreferredSize();
        
        // A null size from the superclass is returned unchanged.
        if (dim != null) 
        {

            if (m_WestLabel.getIcon() == null) 
            {
				dim = new Dimension(dim.width + 3, dim.height);
            }
            else 
            {
				int width = m_WestLabel.getPreferredSize().width;
				dim = new Dimension(dim.width + width + 3, dim.height);
            }
        }
        return dim;
    }

   /**
    * Returns true as soon as any entry's status value is 1 or 5, and false after scanning every
    * entry; an empty array gives false. A null array throws NullPointerException when its length
    * is read, so callers rely on the facade returning an array.
    */
   private boolean testForActiveCopy(VolumeCopyInfo[] copyArray)
   {
	   int value;

	   for ( int i = 0;i < copyArray.length;i++)
	   {
		   value = copyArray[i].getStatus().getValue();
		   // Copy states counted as in progress
		   if (1 == value ||
	           5 == value)
		   {
			   return true;
		   }
	   }

	   return false;
   }
}
