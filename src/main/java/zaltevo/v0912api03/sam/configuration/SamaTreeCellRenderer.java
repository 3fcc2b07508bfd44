/*
 * Renders each node of a storage-array logical view tree as a panel with a status icon on the left
 * and the node's text in the centre, with an extra marker icon when the node is associated.
 * getTreeCellRendererComponent resets the border and colours on every call, then branches on the
 * node's integer type. It either picks a preloaded icon directly or asks a helper that weighs
 * offline flags, volume status and action values, mirror role and mirror status, and any active
 * volume copy it looks up through the facade. One panel instance is reused for every cell, so each
 * call overwrites the state the previous cell left. getPreferredSize then widens the panel to make
 * room for the chosen icon.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.shared.DoubleIcons;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.MirrorProxyRole;
import zaltevo.v0912api03.symbol.MirrorProxyStatus;
import zaltevo.v0912api03.symbol.RemoteVolumeState;
import zaltevo.v0912api03.symbol.VolumeStatus;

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

/**
 * The renderer is itself the component that Swing paints, so the same labels and colours are
 * rewritten for each row instead of new components being created.
 */
public class SamaTreeCellRenderer extends JPanel implements TreeCellRenderer
{
	/**
	 * Selection flag of the most recently rendered cell; it chooses between the normal and
	 * highlight colour schemes.
	 */
	boolean m_Selected;

	/**
	 * Source of the storage array info used for the array's own state and for looking up volume
	 * copies; every icon helper except the two mirror-remote ones dereferences it.
	 */
	StorageArrayFacade m_Facade = null;

	/**
	 * Tree passed to the most recent render call.
	 */
	JTree m_Tree =null;

	/**
	 * Left-hand label; it carries only the status icon chosen for the node.
	 */
	JLabel m_WestLabel;

	/**
	 * Centre label; it carries the node's text and, for associated nodes, the association marker
	 * icon.
	 */
	JLabel m_CenterLabel;

	/**
	 * Loaded in the field initializer, so it is ready before the constructor body runs.
	 */
	final Icon m_AssociatedIcon = Resource.getIcon(getClass(),"ICON_ASSOCIATION");

	Icon m_SAOptimal;

	Icon m_SANeedsAttention;

	Icon m_SAFixing;

	Icon m_FWReady;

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

	Icon m_RemoteSecondaryMirrorOptimal;

	Icon m_RemoteSecondaryMirrorInitializing;

	Icon m_RemoteSecondaryMirrorUnresponsive;

	Icon m_RemoteSecondaryMirrorSuspended;

	Icon m_MirrorRepositoryOptimal;

	Icon m_MirrorRepositoryDegraded;

	Icon m_MirrorRepositoryFailed;

	Icon m_MirrorRepositoryOffline;

	/**
	 * Built once at construction from the look-and-feel's tree selection border colour, and shown
	 * only on the cell that has focus.
	 */
	private Border m_FocusBorder = BorderFactory.createLineBorder(UIManager
			.getColor("Tree.selectionBorderColor"));

	/**
	 * Every icon is loaded here once, so painting a row only reads fields and never reloads
	 * resources. Some icons come from the global SamResource set and others from class-relative
	 * resources.
	 */
	public SamaTreeCellRenderer(StorageArrayFacade facade)
	{
		super();
		m_Facade = facade;
		// Nonzero initial size before any layout has happened.
		setSize(10, 10);
		setBackground(UIManager.getColor("window"));
		// The 3-pixel horizontal gap separates the status icon from the text; getPreferredSize
		// adds the same 3 pixels.
		setLayout(new BorderLayout(3, 0));
		m_WestLabel = new WorkaroundJLabel();
		add("West", m_WestLabel);
		m_CenterLabel = new WorkaroundJLabel();
		add("Center", m_CenterLabel);
		m_SAOptimal = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
		m_SANeedsAttention = SamResource
				.getGlobalIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
		m_SAFixing = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FIXING");
		m_FWReady = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FW_READY");
		m_VolumeLongOperation = Resource.getIcon(getClass(),
				"ICON_VOLUME_LONG_OPERATION");
		m_VolumeOptimal = SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");
		m_VolumeOffline = SamResource.getGlobalIcon("ICON_VOLUME_OFFLINE");
		m_VolumeDegraded = SamResource.getGlobalIcon("ICON_VOLUME_DEGRADED");
		m_VolumeFailed = SamResource.getGlobalIcon("ICON_VOLUME_FAILED");
		m_VolumeImparied = SamResource.getGlobalIcon("ICON_VOLUME_IMPAIRED");
		m_VolumeGroupOptimal = Resource.getIcon(getClass(),
				"ICON_VOLUME_GROUP_OPTIMAL");
		m_VolumeGroupDegraded = Resource.getIcon(getClass(),
				"ICON_VOLUME_GROUP_DEGRADED");
		m_VolumeGroupFailed = Resource.getIcon(getClass(),
				"ICON_VOLUME_GROUP_FAILED");
		m_VolumeGroupOffline = Resource.getIcon(getClass(),
				"ICON_VOLUME_GROUP_OFFLINE_LVIEW");
		m_RepositoryOptimal = SamResource
				.getGlobalIcon("ICON_REPOSITORY_OPTIMAL");
		m_RepositoryOffline = Resource.getIcon(getClass(),
				"ICON_REPOSITORY_OFFLINE");
		m_RepositoryDegraded = Resource.getIcon(getClass(),
				"ICON_REPOSITORY_DEGRADED");
		m_RepositoryFailed = Resource.getIcon(getClass(),
				"ICON_REPOSITORY_FAILED");
		m_RepositoryFull = Resource.getIcon(getClass(), "ICON_REPOSITORY_FULL");
		m_RepositoryWarning = Resource.getIcon(getClass(),
				"ICON_REPOSITORY_WARNING");
		m_GhostVolume = SamResource.getGlobalIcon("ICON_GHOST_VOLUME");
		m_GhostVolumeGroup = Resource.getIcon(getClass(),
				"ICON_GHOST_VOLUME_GROUP");
		m_FreeExtent = SamResource.getGlobalIcon("ICON_FREE_CAPACITY");
		m_UnconfiguredCapacity = SamResource
				.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY");
		m_SnapshotOptimal = SamResource.getGlobalIcon("ICON_SNAPSHOT_OPTIMAL");
		m_SnapshotDisabled = Resource.getIcon(getClass(),
				"ICON_SNAPSHOT_DISABLED");
		m_SnapshotOffline = Resource.getIcon(getClass(),
				"ICON_SNAPSHOT_OFFLINE");
		m_SnapshotFailed = Resource.getIcon(getClass(), "ICON_SNAPSHOT_FAILED");
		m_PrimaryMirrorOptimalSynchronized = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
		m_PrimaryMirrorOptimalSynchronizing = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
		m_PrimaryMirrorOptimalUnsynchronized = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
		m_PrimaryMirrorOptimalSuspended = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
		m_PrimaryMirrorDegradedSynchronized = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
		m_PrimaryMirrorDegradedSynchronizing = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
		m_PrimaryMirrorDegradedUnsynchronized = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
		m_PrimaryMirrorDegradedSuspended = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
		m_PrimaryMirrorFailedSynchronized = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
		m_PrimaryMirrorFailedSynchronizing = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
		m_PrimaryMirrorFailedUnsynchronized = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
		m_PrimaryMirrorFailedSuspended = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_FAILED_SUSPENDED");
		m_PrimaryMirrorOfflineSynchronized = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
		m_PrimaryMirrorOfflineSynchronizing = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
		m_PrimaryMirrorOfflineUnsynchronized = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
		m_PrimaryMirrorOfflineSuspended = Resource.getIcon(getClass(),
				"ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
		m_SecondaryMirrorOptimalSynchronized = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
		m_SecondaryMirrorOptimalSynchronizing = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
		m_SecondaryMirrorOptimalUnsynchronized = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
		m_SecondaryMirrorOptimalSuspended = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
		m_SecondaryMirrorDegradedSynchronized = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
		m_SecondaryMirrorDegradedSynchronizing = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
		m_SecondaryMirrorDegradedUnsynchronized = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
		m_SecondaryMirrorDegradedSuspended = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
		m_SecondaryMirrorFailedSynchronized = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
		m_SecondaryMirrorFailedSynchronizing = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
		m_SecondaryMirrorFailedUnsynchronized = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
		m_SecondaryMirrorFailedSuspended = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_FAILED_SUSPENDED");
		m_SecondaryMirrorOfflineSynchronized = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
		m_SecondaryMirrorOfflineSynchronizing = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
		m_SecondaryMirrorOfflineUnsynchronized = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
		m_SecondaryMirrorOfflineSuspended = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
		m_RemoteSecondaryMirrorOptimal = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL");
		m_RemoteSecondaryMirrorInitializing = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING");
		m_RemoteSecondaryMirrorUnresponsive = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE");
		m_RemoteSecondaryMirrorSuspended = Resource.getIcon(getClass(),
				"ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");
		m_MirrorRepositoryOptimal = Resource.getIcon(getClass(),
				"ICON_MIRROR_REPOSITORY_VOLUME_OPTIMAL");
		m_MirrorRepositoryDegraded = Resource.getIcon(getClass(),
				"ICON_MIRROR_REPOSITORY_VOLUME_DEGRADED");
		m_MirrorRepositoryFailed = Resource.getIcon(getClass(),
				"ICON_MIRROR_REPOSITORY_VOLUME_FAILED");
		m_MirrorRepositoryOffline = Resource.getIcon(getClass(),
				"ICON_MIRROR_REPOSITORY_VOLUME_OFFLINE");
	}

	/**
	 * Returns this same panel each time after filling it for the given row. obj must be non-null
	 * because toString is called on it before any type check. Only LogicalViewTreeNode values get
	 * a status icon; for any other object only the text, colours and border are updated.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object obj,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus)
	{
		Icon icon = null;
		m_Tree = tree;
		m_Selected = selected;
		// Fonts are copied from the tree on every call so the cell follows any font change on the
		// tree.
		m_WestLabel.setFont(tree.getFont());
		m_CenterLabel.setFont(tree.getFont());
		m_CenterLabel.setText(obj.toString());
		// The border has to be reset in both directions: the panel is shared, so a focus border
		// set for one row would otherwise stay on later rows.
		if (hasFocus)
		{
			setBorder(m_FocusBorder);
		}
		else
		{
			setBorder(null);
		}
		// Both branches clear the centre icon, so an association marker set for an earlier row
		// disappears unless this node sets it again below.
		if (!m_Selected)
		{
			setBackground(tree.getBackground());
			m_CenterLabel.setForeground(UIManager.getColor("textText"));
			m_WestLabel.setForeground(UIManager.getColor("textText"));
			m_CenterLabel.setIcon(null);
		}
		else
		{
			setBackground(UIManager.getColor("textHighlight"));
			m_CenterLabel.setIcon(null);
			m_CenterLabel
					.setForeground(UIManager.getColor("textHighlightText"));
			m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));
		}
		if (obj instanceof LogicalViewTreeNode)
		{
			LogicalViewTreeNode node = (LogicalViewTreeNode)obj;
			switch (node.getType())
			{
				// Storage array node. Needs-attention is tested before fixing, so an array with
				// both flags shows needs-attention.
				case 0:
					if (m_Facade.getStorageArrayInfo().getSaData()
							.getNeedsAttention())
					{
						icon = m_SANeedsAttention;
					}
					else if (m_Facade.getStorageArrayInfo().getSaData()
							.getFixing())
					{
						icon = m_SAFixing;
					}
					else
					{
						icon = m_SAOptimal;
					}
					// When the staged area is valid, the firmware-ready icon is combined with the
					// state icon chosen above instead of replacing it.
					if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
					{
						icon = new DoubleIcons(icon, m_FWReady, 0);
					}
					break;
				case 1:
					// Every case that reads getInfoObject casts it to the type its node type
					// implies; a node whose info object has another class throws
					// ClassCastException here.
					icon = getIconForVolume((VolumeInfo)node.getInfoObject());
					break;
				case 2:
				{
					VolumeGroupInfo volGroup = (VolumeGroupInfo)node
							.getInfoObject();
					// Offline is tested before the group state, so an offline group never shows
					// degraded or failed. State 1 maps to degraded, 2 to failed, and any other
					// value to optimal.
					if (volGroup.getOffline())
					{
						icon = m_VolumeGroupOffline;
					}
					else
					{
						switch (volGroup.getVolumeGroupState())
						{
							case 1:
								icon = m_VolumeGroupDegraded;
								break;
							case 2:
								icon = m_VolumeGroupFailed;
								break;
							default:
								icon = m_VolumeGroupOptimal;
						}
					}
				}
					break;
				case 3:
					icon = m_FreeExtent;
					break;
				case 4:
				case 19:
					icon = m_UnconfiguredCapacity;
					break;
				case 5:
				case 11:
					icon = getIconForSnapshot((SnapshotVolumeInfo)node
							.getInfoObject());
					break;
				case 6:
					icon = getIconForRepository((VolumeInfo)node.getInfoObject());
					break;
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
				case 12:
				case 13:
					icon = getIconForMirrorVolume(node,
							(MirrorProxyVolumeInfo)node.getInfoObject());
					break;
				case 14:
					icon = getIconForRemoteMirrorVolume((MirrorProxyVolumeInfo)node
							.getInfoObject());
					break;
				case 17:
					icon = getIconForMirrorRepository((VolumeInfo)node
							.getInfoObject());
					break;
				// Unlisted node types leave icon null, so the left label shows no icon for them.
				default:
					break;
			}
			// The association marker goes on the centre label, next to the text, independent of
			// the status icon.
			if (node.isAssociated())
			{
				m_CenterLabel.setIcon(m_AssociatedIcon);
			}
			m_WestLabel.setIcon(icon);
		}
		return this;
	}

	/**
	 * Shows the repository's status only when its action value is 1 or its status is 3. Otherwise
	 * it shows the long-operation icon. For example, action 2 with status 1 gives the
	 * long-operation icon, while action 2 with status 3 falls through to the failed icon.
	 */
	private Icon getIconForRepository(VolumeInfo volumeInfo)
	{
		if (1 == volumeInfo.getAction().getValue()
				|| volumeInfo.getStatus().getValue() == 3)
		{
			// Offline takes priority over every status value.
			if (volumeInfo.getOffline())
			{
				return m_RepositoryOffline;
			}
			else
			{
				switch (volumeInfo.getStatus().getValue())
				{
					// For status 1, full is tested before the warning threshold, so a full
					// repository that has also crossed its warning threshold shows full.
					case 1:
						if (volumeInfo.isFull())
							return m_RepositoryFull;
						if (volumeInfo.isWarningThresholdReached())
							return m_RepositoryWarning;
						return m_RepositoryOptimal;
					case 2:
						return m_RepositoryDegraded;
					case 3:
						return m_RepositoryFailed;
					default:
						return m_RepositoryOptimal;
				}
			}
		}
		else
		{
			return m_VolumeLongOperation;
		}
	}

	/**
	 * Picks an icon for a mirror volume node from four inputs: the base volume's action, any
	 * active copy, the mirror role (0 primary, 1 secondary), and the base volume's offline flag
	 * and status combined with the mirror status. A role other than 0 or 1 returns null. Unlike
	 * getIconForVolume, an action other than 1 gives the long-operation icon even when the status
	 * is 3.
	 */
	private Icon getIconForMirrorVolume(LogicalViewTreeNode node,
			MirrorProxyVolumeInfo mirrorVolumeInfo)
	{
		// The base volume supplies the offline flag, status and action that are checked below; the
		// proxy itself supplies only the mirror role and mirror status.
		VolumeInfo baseVolumeInfo = (VolumeInfo)mirrorVolumeInfo
				.getBaseVolumeInfo();
		VolumeStatus volumeStatus = baseVolumeInfo.getStatus();
		Icon icon = null;

		if (1 != baseVolumeInfo.getAction().getValue())
		{
			icon = m_VolumeLongOperation;
		}
		else
		{
			// Main and orphan mirror nodes use the local mirror data, other
			// nodes the remote mirror data.
			MirrorProxyStatus role;
			MirrorProxyRole mirrorRole;
			VolumeCopyInfo[] copyPair;
			// In the renderer this method is called only for node types 12 and 13, so the local
			// branch is the one taken there.
			if (node.getType() == 12
					|| node.getType() == 13)
			{
				role = mirrorVolumeInfo.getLocalMirrorStatus();
				mirrorRole = mirrorVolumeInfo.getLocalRole();
				copyPair = m_Facade.getStorageArrayInfo()
						.getVolumeCopyInfosFor(mirrorVolumeInfo.getBaseVolume());
			}
			else
			{
				role = mirrorVolumeInfo.getRemoteMirrorStatus();
				mirrorRole = mirrorVolumeInfo.getRemoteRole();
				copyPair = m_Facade.getStorageArrayInfo()
						.getVolumeCopyInfosFor(
								mirrorVolumeInfo.getRemoteVolRef());
			}

			// An active volume copy shows the operation in progress icon.
			if (testForActiveCopy(copyPair))
			{
				icon = m_VolumeLongOperation;
			}
			else if (mirrorRole.getValue() == 0)
			{
				// Primary Mirror Volume
				if (baseVolumeInfo.getOffline())
				{
					// Mirror status values group as follows: 0, 3, 7 and 8 give synchronized; 1
					// and 5 give unsynchronized; 2 gives synchronizing; 4 and 6 give suspended;
					// any other value leaves the icon null. The same grouping repeats in every
					// switch below.
					switch (role.getValue())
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
							break;
					}
				}
				// The base volume for this local role instance is online.
				else
				{
					// An online base volume picks the icon set from its status: 1 optimal, 2
					// degraded, 3 failed. Any other status, for example 4, returns null. For
					// example, role 0, online, status 2 and mirror status 5 give the primary
					// degraded unsynchronized icon.
					switch (volumeStatus.getValue())
					{
						case 1:
							switch (role.getValue())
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
									break;
							}
							break;
						case 2:
							switch (role.getValue())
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
									break;
							}
							break;
						case 3:
							switch (role.getValue())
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
									break;
							}
							break;
						default:
							break;
					}
				}
			}
			else if (mirrorRole.getValue() == 1)
			{
				// Secondary Mirror Volume
				if (baseVolumeInfo.getOffline())
				{
					// Same grouping as the primary branch, using the secondary icon set; role 1
					// online with status 1 and mirror status 2 gives the secondary optimal
					// synchronizing icon.
					switch (role.getValue())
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
							break;
					}
				}
				// The base volume for this local role instance is online.
				else
				{
					switch (volumeStatus.getValue())
					{
						case 1:
							switch (role.getValue())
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
									break;
							}
							break;
						case 2:
							switch (role.getValue())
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
									break;
							}
							break;
						case 3:
							switch (role.getValue())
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
									break;
							}
							break;
						default:
							break;
					}
				}
			}
		}
		return icon;
	}

	/**
	 * The remote volume's state decides the icon. State 0 gives optimal, state 4 gives
	 * initializing, and every other value gives unresponsive. For example, state 0 with local
	 * mirror status 6 still shows optimal, because only 4 switches it to suspended here.
	 */
	private Icon getIconForRemoteMirrorVolume(MirrorProxyVolumeInfo mirrorProxy)
	{
		Icon icon = null;
		RemoteVolumeState remoteVolState = mirrorProxy.getRemoteVolumeInfo()
				.getRemoteVolState();
		MirrorProxyStatus localMirrorStatus = mirrorProxy
				.getLocalMirrorStatus();
		switch (remoteVolState.getValue())
		{
			case 0:
				// An optimal remote volume shows as suspended while the
				// local mirror is suspended.
				if (localMirrorStatus.getValue() == 4)
					icon = m_RemoteSecondaryMirrorSuspended;
				else
					icon = m_RemoteSecondaryMirrorOptimal;
				break;
			case 4:
				icon = m_RemoteSecondaryMirrorInitializing;
				break;
			default:
				icon = m_RemoteSecondaryMirrorUnresponsive;
				break;
		}
		return icon;
	}

	/**
	 * Unlike the repository and volume helpers, this ignores the action value and copy activity.
	 * Offline comes first; then status 2 gives degraded, 3 gives failed, and everything else,
	 * including 1, gives optimal.
	 */
	private Icon getIconForMirrorRepository(VolumeInfo baseVolumeInfo)
	{
		if (baseVolumeInfo.getOffline())
		{
			return m_MirrorRepositoryOffline;
		}
		else
		{
			switch (baseVolumeInfo.getStatus().getValue())
			{
				case 2:
					return m_MirrorRepositoryDegraded;
				case 3:
					return m_MirrorRepositoryFailed;
				default:
					return m_MirrorRepositoryOptimal;
			}
		}
	}

	/**
	 * The copy lookup runs before the offline check, so the facade is queried even for offline
	 * volumes.
	 */
	private Icon getIconForVolume(VolumeInfo volumeInfo)
	{
		VolumeCopyInfo[] copyPair = m_Facade.getStorageArrayInfo()
				.getVolumeCopyInfosFor(volumeInfo.getVolumeRef());

		// Offline wins over everything, including an active copy.
		if (volumeInfo.getOffline())
		{
			return m_VolumeOffline;
		}
		else if (!(1 == volumeInfo.getAction().getValue() || volumeInfo
				.getStatus().getValue() == 3)
				|| testForActiveCopy(copyPair))
		{
			// If this volume is the target or source in a active copy
			// display operation in progress icon.
			return m_VolumeLongOperation;
		}
		else
		{
			// Status 4 has its own impaired icon here; any unlisted status falls back to optimal.
			switch (volumeInfo.getStatus().getValue())
			{
				case 1:
					return m_VolumeOptimal;
				case 2:
					return m_VolumeDegraded;
				case 3:
					return m_VolumeFailed;
				case 4:
					return m_VolumeImparied;
				default:
					return m_VolumeOptimal;
			}
		}
	}

	/**
	 * Snapshots skip the offline and action checks used for volumes; only an active copy overrides
	 * their own status.
	 */
	private Icon getIconForSnapshot(SnapshotVolumeInfo snapshot)
	{
		VolumeCopyInfo[] copyPair = m_Facade.getStorageArrayInfo()
				.getVolumeCopyInfosFor(snapshot.getSnapshotRef());

		// If this volume is the target or source in a active copy
		// display operation in progress icon.
		if (testForActiveCopy(copyPair))
		{
			return m_VolumeLongOperation;
		}
		else
		{
			// Snapshot status numbering differs from volumes: 2 means failed here, whereas 2 means
			// degraded for a volume. Any other value shows optimal.
			switch (snapshot.getStatus().getValue())
			{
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
	}

	/**
	 * Adds the left label's preferred width plus 3 pixels to the layout's own preferred width; the
	 * height is unchanged. For example, a base size of 80x16 with a left label 18 pixels wide
	 * gives 101x16, and with no icon it gives 83x16. A null base size is returned as is.
	 */
	public Dimension getPreferredSize()
	{
		Dimension baseSize = super.getPreferredSize();
		if (baseSize != null)
		{
			if (m_WestLabel.getIcon() == null)
			{
				baseSize = new Dimension(baseSize.width + 3, baseSize.height);
			}
			else
			{
				Dimension iconSize = m_WestLabel.getPreferredSize();
				baseSize = new Dimension(baseSize.width + iconSize.width + 3,
						baseSize.height);
			}
		}
		return baseSize;
	}

	/**
	 * Returns true as soon as any entry has an active status; an empty array gives false. The
	 * array must not be null, because its length is read without a check.
	 */
	private boolean testForActiveCopy(VolumeCopyInfo[] copyPair)
	{
		// Copy statuses 1 and 5 count as an active copy.
		for (int i = 0; i < copyPair.length; i++)
		{
			if (copyPair[i].getStatus().getValue() == 1
					|| copyPair[i].getStatus().getValue() == 5)
			{
				return true;
			}
		}
		return false;
	}

}
