/*
 * Renders each object in a Swing tree as one reusable panel that holds a status icon on the left
 * and the object's text, with an optional association icon, in the center. Every icon is loaded
 * once in the constructor. getTreeCellRendererComponent then picks one per node by switching on
 * the node's numeric type and calling a per-kind helper. The volume, repository, snapshot and
 * mirror helpers read live state from the shared StorageArrayFacade, and several of them call
 * testForActiveCopy. That check, or a pending volume action, takes precedence over the status
 * icons. getPreferredSize widens the panel by the west label's icon width so that text is not
 * clipped.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.DoubleIcons;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;
import zaltevo.v1153api1.symbol.RemoteVolumeState;
import zaltevo.v1153api1.symbol.SnapshotStatus;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeStatus;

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
 * One instance serves every row of a tree: Swing calls getTreeCellRendererComponent for each cell,
 * paints the returned panel, and then calls again for the next cell, so all per-cell state lives
 * in the fields below and is overwritten on every call.
 */
public class SamaTreeCellRenderer extends JPanel implements TreeCellRenderer
{
	/**
	 * Selection flag of the cell currently being rendered; set at the start of each render call
	 * and read only within that call.
	 */
	boolean m_Selected;
	/**
	 * Source of array-wide flags and volume-copy lists; it is dereferenced for several node types
	 * and by most helpers, so it must be non-null before any LogicalViewTreeNode is rendered.
	 */
	StorageArrayFacade m_Facade = null;
	/**
	 * Tree passed to the most recent render call; replaced on every call.
	 */
	JTree m_Tree = null;
	
	/**
	 * Shows the status icon chosen per node; its preferred width is also added in
	 * getPreferredSize.
	 */
	JLabel m_WestLabel;
	/**
	 * Shows the node text from toString(), plus the association icon for associated nodes.
	 */
	JLabel m_CenterLabel;

	//the icon for associated nodes
	final Icon m_AssociatedIcon = Resource.getIcon( this.getClass(), "ICON_ASSOCIATION" );

	//icons for the storage array nodes
	Icon m_SAOptimal;
	Icon m_SANeedsAttention;
	Icon m_SAFixing;
	/**
	 * Never shown alone; it is paired with the array status icon in a DoubleIcons when the staged
	 * area is valid.
	 */
	Icon m_FWReady;

	//icons for the volume nodes
	Icon m_VolumeOptimal;
	Icon m_VolumeOffline;
	Icon m_VolumeDegraded;
	Icon m_VolumeFailed;
	Icon m_VolumeImparied;
	/**
	 * Shared by the volume, repository, snapshot and mirror helpers whenever a volume action is
	 * pending or a copy is active, so it overrides any status icon in those paths.
	 */
	Icon m_VolumeLongOperation;

	//icons for the volume group nodes
	Icon m_VolumeGroupOptimal;
	Icon m_VolumeGroupDegraded;
	Icon m_VolumeGroupFailed;
	Icon m_VolumeGroupOffline;

	//icons for the repository volume nodes 
	 Icon m_RepositoryOptimal;
	 Icon m_RepositoryOffline;
	 Icon m_RepositoryDegraded;
	 Icon m_RepositoryFailed;
	 Icon m_RepositoryFull;
	 Icon m_RepositoryWarning;
	 
	 //icons for the ghost volume and volume group nodes
	 Icon m_GhostVolume;
	 Icon m_GhostVolumeGroup;
	
	//icons for the snapshot nodes 
	Icon m_SnapshotOptimal;
	Icon m_SnapshotDisabled;
	Icon m_SnapshotOffline;
	Icon m_SnapshotFailed;

	//icons for the free and unconfiguredextent nodes 
	Icon m_FreeExtent;
	Icon m_UnconfiguredCapacity;

	//icons for the primary mirror volume nodes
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

	//icons for the secondary mirror nodes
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

	//icons for the Remote Mirror Volume nodes
	Icon m_RemoteSecondaryMirrorOptimal;
	Icon m_RemoteSecondaryMirrorInitializing;
	Icon m_RemoteSecondaryMirrorUnresponsive;
	Icon m_RemoteSecondaryMirrorSuspended;

	//icons for the Mirror Repository nodes
	Icon m_MirrorRepositoryOptimal;
	Icon m_MirrorRepositoryDegraded;
	Icon m_MirrorRepositoryFailed;
	Icon m_MirrorRepositoryOffline;

	/**
	 * The selection border color is read from UIManager once, when the renderer is built, and this
	 * border is drawn only around the focused cell.
	 */
	private Border m_FocusBorder = BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));
	
	/**
	 * Stores the facade, lays out the two labels, and loads every icon up front, so rendering only
	 * swaps references and never loads resources per row.
	 */
	public SamaTreeCellRenderer( StorageArrayFacade saf )
	{
		m_Facade = saf;

		setSize( 10,10 );
		setBackground( UIManager.getColor( "window" ) );
		// A 3-pixel horizontal gap separates the icon label from the text label; there is no
		// vertical gap.
		setLayout( new BorderLayout( 3, 0 ) );

		m_WestLabel = new WorkaroundJLabel();
		// The WEST slot keeps the icon at its preferred width, and the CENTER slot takes the
		// remaining width for the text.
		add( BorderLayout.WEST, m_WestLabel );

		m_CenterLabel = new WorkaroundJLabel();
		add( BorderLayout.CENTER, m_CenterLabel );
		
		//Set storage array icons
		m_SAOptimal = 
		SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_OPTIMAL" );
		m_SANeedsAttention = 
		SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_NEEDS_ATTENTION" );
		m_SAFixing = 
		SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_FIXING" );
		m_FWReady = 
		SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_FW_READY" );

		//Set Volume Long Operation Icon
		m_VolumeLongOperation =
			Resource.getIcon( this.getClass(), "ICON_VOLUME_LONG_OPERATION" );
		
		//Set Volume Icons
		m_VolumeOptimal =
			SamResource.getGlobalIcon( "ICON_VOLUME_OPTIMAL" );
		m_VolumeOffline =
			SamResource.getGlobalIcon( "ICON_VOLUME_OFFLINE" );
		m_VolumeDegraded = 
			SamResource.getGlobalIcon("ICON_VOLUME_DEGRADED");
		m_VolumeFailed =
			SamResource.getGlobalIcon( "ICON_VOLUME_FAILED" );
		m_VolumeImparied =
			SamResource.getGlobalIcon( "ICON_VOLUME_IMPAIRED" );		

		//Set Volume Group Icons
		m_VolumeGroupOptimal =
			Resource.getIcon( this.getClass(), "ICON_VOLUME_GROUP_OPTIMAL" );
		m_VolumeGroupDegraded =
			Resource.getIcon( this.getClass(), "ICON_VOLUME_GROUP_DEGRADED" );
		m_VolumeGroupFailed =
			Resource.getIcon( this.getClass(), "ICON_VOLUME_GROUP_FAILED" );
		m_VolumeGroupOffline =
			Resource.getIcon( this.getClass(), "ICON_VOLUME_GROUP_OFFLINE_LVIEW" );		

		//Set Repository Volume Icons
		m_RepositoryOptimal =
			SamResource.getGlobalIcon( "ICON_REPOSITORY_OPTIMAL" );			 
		m_RepositoryOffline =
			Resource.getIcon( this.getClass(), "ICON_REPOSITORY_OFFLINE" );
		m_RepositoryDegraded =
			Resource.getIcon( this.getClass(), "ICON_REPOSITORY_DEGRADED" );
		m_RepositoryFailed =
			Resource.getIcon( this.getClass(), "ICON_REPOSITORY_FAILED" );
		m_RepositoryFull =
			Resource.getIcon( this.getClass(), "ICON_REPOSITORY_FULL" );
		m_RepositoryWarning =
			Resource.getIcon( this.getClass(), "ICON_REPOSITORY_WARNING" );
		
		//Set Ghost Volume Icons
		m_GhostVolume =
			SamResource.getGlobalIcon( "ICON_GHOST_VOLUME" ); 
		m_GhostVolumeGroup =
			Resource.getIcon( this.getClass(),
				"ICON_GHOST_VOLUME_GROUP" ); 		
		
		//Set free and unconfigured extent nodes
		m_FreeExtent = 
			SamResource.getGlobalIcon( "ICON_FREE_CAPACITY" ); 
		m_UnconfiguredCapacity = 
			SamResource.getGlobalIcon( "ICON_UNCONFIGURED_CAPACITY" ); 

		//Set Snapshot Icons
		m_SnapshotOptimal = 
			SamResource.getGlobalIcon( "ICON_SNAPSHOT_OPTIMAL" );
		m_SnapshotDisabled =
			Resource.getIcon( this.getClass(), "ICON_SNAPSHOT_DISABLED" );
		m_SnapshotOffline =
			Resource.getIcon( this.getClass(), "ICON_SNAPSHOT_OFFLINE" );
		m_SnapshotFailed =
			Resource.getIcon( this.getClass(), "ICON_SNAPSHOT_FAILED" );

		//Set asyncMirror Primary Volume Icons
		m_PrimaryMirrorOptimalSynchronized = 
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED" );
		m_PrimaryMirrorOptimalSynchronizing =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
		m_PrimaryMirrorOptimalUnsynchronized =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
		m_PrimaryMirrorOptimalSuspended =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
		m_PrimaryMirrorDegradedSynchronized =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
		m_PrimaryMirrorDegradedSynchronizing =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
		m_PrimaryMirrorDegradedUnsynchronized =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
		m_PrimaryMirrorDegradedSuspended =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");			
		m_PrimaryMirrorFailedSynchronized =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
		m_PrimaryMirrorFailedSynchronizing =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
		m_PrimaryMirrorFailedUnsynchronized =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
		m_PrimaryMirrorFailedSuspended =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SUSPENDED");
		m_PrimaryMirrorOfflineSynchronized =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
		m_PrimaryMirrorOfflineSynchronizing =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
		m_PrimaryMirrorOfflineUnsynchronized =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
		m_PrimaryMirrorOfflineSuspended =
			Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
			
		//Set Secondary Mirror Volume Icons
		m_SecondaryMirrorOptimalSynchronized = 
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED" );
		m_SecondaryMirrorOptimalSynchronizing =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
		m_SecondaryMirrorOptimalUnsynchronized =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
		m_SecondaryMirrorOptimalSuspended =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
		m_SecondaryMirrorDegradedSynchronized =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
		m_SecondaryMirrorDegradedSynchronizing =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
		m_SecondaryMirrorDegradedUnsynchronized =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
		m_SecondaryMirrorDegradedSuspended =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
		m_SecondaryMirrorFailedSynchronized =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
		m_SecondaryMirrorFailedSynchronizing =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
		m_SecondaryMirrorFailedUnsynchronized =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
		m_SecondaryMirrorFailedSuspended =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SUSPENDED");
		m_SecondaryMirrorOfflineSynchronized =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
		m_SecondaryMirrorOfflineSynchronizing =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
		m_SecondaryMirrorOfflineUnsynchronized =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
		m_SecondaryMirrorOfflineSuspended =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
			
		//Set Remote Mirror Volume Icons
		m_RemoteSecondaryMirrorOptimal =
			Resource.getIcon( this.getClass(),"ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL" );				
		m_RemoteSecondaryMirrorInitializing = 
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING" );
		m_RemoteSecondaryMirrorUnresponsive = 
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE" );
		m_RemoteSecondaryMirrorSuspended =
			Resource.getIcon( this.getClass(), "ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");
		
		//Set Mirror Repository Volume Icons
		m_MirrorRepositoryOptimal =
			Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_OPTIMAL" );			 
		m_MirrorRepositoryDegraded =
			Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_DEGRADED" );
		m_MirrorRepositoryFailed =
			Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_FAILED" );
		m_MirrorRepositoryOffline =
			Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_OFFLINE" );
	}

	// renders a tree node with its status icon
	public Component getTreeCellRendererComponent(
		JTree tree,
		Object obj,
		boolean selected,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus)
	{
		
		// Stays null when no case below matches or a helper returns null, and the west label then
		// shows no icon.
		Icon slotIcon = null;
		m_Tree = tree;
		m_Selected = selected;

		m_WestLabel.setFont( tree.getFont() );
		m_CenterLabel.setFont( tree.getFont() );
		// obj is dereferenced directly, so a null tree value throws a NullPointerException here.
		m_CenterLabel.setText( obj.toString() );

		// Only the focused cell gets the line border; the border is cleared otherwise, because the
		// panel still carries the previous cell's border.
		if ( hasFocus )
		{
			setBorder( m_FocusBorder );
		}
		else
		{
			setBorder( null );
		}

		// Because the panel is reused, colors are reset on every call. The unselected path also
		// clears the center icon; for LogicalViewTreeNode objects that icon is set again by the
		// association test below.
		if ( !m_Selected )
		{
			setBackground( tree.getBackground() );
			m_CenterLabel.setForeground( UIManager.getColor("textText") );
			m_WestLabel.setForeground( UIManager.getColor("textText") );
			m_CenterLabel.setIcon( null );
		
		}
		else
		{
			// Selected cells take their highlight colors from the UIManager keys textHighlight and
			// textHighlightText, while unselected cells use the tree background and textText.
			setBackground( UIManager.getColor( "textHighlight" ) );
			m_CenterLabel.setForeground( UIManager.getColor( "textHighlightText" ) );
			m_WestLabel.setForeground( UIManager.getColor( "textHighlightText" ) );
			
		}

		// Icons are assigned only for LogicalViewTreeNode objects; for any other value just the
		// text, colors and border are updated, and the west label's icon is assigned only inside
		// this branch.
		if ( obj instanceof LogicalViewTreeNode )
		{		
			LogicalViewTreeNode node = ( LogicalViewTreeNode ) obj;
		
			VolumeInfo volInfo = null;
			SnapshotVolumeInfo snapshotInfo = null;
		
			// Node types that map to a fixed icon set it directly; the others pass the node's info
			// object, cast to the class the case expects, to a helper. If the info object has a
			// different class, the cast throws ClassCastException.
			switch( node.getType() )
			{
				case 0:		
					// The checks run in order, and the first true flag wins. An array that both
					// needs attention and is fixing shows the needs-attention icon.
					if ( m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention() )
					{
						slotIcon = m_SANeedsAttention;
					}
					else if( m_Facade.getStorageArrayInfo().getSaData().getFixing() )
					{
						slotIcon = m_SAFixing;
					}
					else
					{
						slotIcon = m_SAOptimal;
					}
					// Checked after the status icon is chosen. For example, a fixing array with a
					// valid staged area ends up with new DoubleIcons(m_SAFixing, m_FWReady, 0).
					if( m_Facade.getStorageArrayInfo().isStagedAreaValid() ) 
					{
						slotIcon = new DoubleIcons( slotIcon, m_FWReady, 0 );
					}
					break;
						
				case 2:
					VolumeGroupInfo vgInfo = (VolumeGroupInfo) node.getInfoObject();
					// An offline group shows the offline icon without querying its state.
					if ( vgInfo.getOffline() )
					{
						slotIcon = m_VolumeGroupOffline;					
					}
					else
					{
						// The group state is computed against the array info. A state of 1 maps to
						// the degraded icon, 2 to the failed icon, and any other value to the
						// optimal icon.
						switch( vgInfo.getVolumeGroupState(m_Facade.getStorageArrayInfo()) )
						{						
							case 1:
								slotIcon = m_VolumeGroupDegraded;
								break;
							case 2:
								slotIcon = m_VolumeGroupFailed;
								break;
							default:
								slotIcon = m_VolumeGroupOptimal;
								break;	
						}
					}
					break;			
				case 1:
					// Plain volumes go through getIconForVolume, which looks at offline state,
					// pending action, active copies and status, in that order.
					volInfo  = ( VolumeInfo )node.getInfoObject();		
					slotIcon = getIconForVolume( volInfo );
					break;							
				case 6:
					volInfo  = ( VolumeInfo )node.getInfoObject();	
					// Repositories use getIconForRepository, which adds full and warning-threshold
					// icons for optimal repositories.
					slotIcon = getIconForRepository( volInfo );
					break;
				// These six types share the ghost volume icon and need no info object.
				case 7:
				case 9:
				case 10:
				case 15:
				case 16:
				case 18:
					slotIcon = m_GhostVolume;
					break;				
				case 8:
					slotIcon = m_GhostVolumeGroup;
					break;						
				case 3:					
					slotIcon = m_FreeExtent;
					break;
				case 4:
				// Types 4 and 19 share the unconfigured-capacity icon.
				case 19:
					slotIcon = m_UnconfiguredCapacity;
					break;
				case 5:
				case 11:
					// Both types carry a SnapshotVolumeInfo and share the snapshot helper.
					snapshotInfo = ( SnapshotVolumeInfo )node.getInfoObject();						
					slotIcon = getIconForSnapshot( snapshotInfo );
					break;	
				case 12:
				case 13:
					// The node is passed along because the helper uses the node type to choose
					// between local and remote mirror status, role and copy list.
					MirrorProxyVolumeInfo mirrorVolInfo = ( MirrorProxyVolumeInfo ) node.getInfoObject();
					slotIcon = getIconForMirrorVolume( node, mirrorVolInfo );
					break;
				case 14:
					// The remote helper takes its icon from the remote volume state and the local
					// mirror status.
					slotIcon = getIconForRemoteMirrorVolume( ( MirrorProxyVolumeInfo )node.getInfoObject());
					break;						
				case 17:
					// Mirror repositories use their own helper, which ignores pending actions and
					// active copies.
					volInfo = ( VolumeInfo )node.getInfoObject();
					slotIcon = getIconForMirrorRepository( volInfo );										
					break;
				default:
					break;
			}

			// Set after the switch, so it replaces the null center icon assigned in the unselected
			// branch.
			if( node.isAssociated() )
			{
				m_CenterLabel.setIcon( m_AssociatedIcon );
			}
			else
			{
				m_CenterLabel.setIcon( null );
			}
		
			// Assigned even when slotIcon is null, which clears the icon left by the previously
			// rendered node.
			m_WestLabel.setIcon( slotIcon );
		}

		// Returns the shared panel itself rather than a new component per cell.
		return this;
    }
    
    /**
     * A repository with no pending action, or one whose status is failed, is judged by offline
     * state and then status. Any other repository shows the long-operation icon, even if it is
     * offline, because the offline test sits inside this branch.
     */
    private Icon getIconForRepository( VolumeInfo volInfo )
    {
    	Icon slotIcon = null;
    	
		// A failed repository skips the long-operation icon even while an action is pending, so
		// the failure stays visible.
		if( ( VolumeAction.VOL_ACTION_NONE == volInfo.getAction().getValue() )  
			|| (volInfo.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED ) )
		{
			if ( volInfo.getOffline() )
			{
				slotIcon = m_RepositoryOffline;
			}
			else
			{
				switch( volInfo.getStatus().getValue() ) 
				{
					case VolumeStatus.VOL_STATUS_DEGRADED:
						slotIcon = m_RepositoryDegraded;
						break;
					case VolumeStatus.VOL_STATUS_OPTIMAL:
						// Full and warning are considered only for an optimal status, and full
						// takes precedence. A degraded repository that is full still shows the
						// degraded icon.
						if ( volInfo.isFull() )
						{
							slotIcon = m_RepositoryFull;
						}
						else if ( volInfo.isWarningThresholdReached() )
						{
							slotIcon = m_RepositoryWarning;
						}
						else
						{
							slotIcon = m_RepositoryOptimal;
						}						
						break;
					case VolumeStatus.VOL_STATUS_FAILED:
						slotIcon = m_RepositoryFailed;
						break;
					// Any status other than degraded, optimal or failed falls back to the optimal
					// repository icon.
					default:
						slotIcon = m_RepositoryOptimal;					
				}
			}
		}
		else
		{
			//show long ops	
			slotIcon = m_VolumeLongOperation;				
		}
		return slotIcon;
    }
    
    /**
     * Chooses an icon for a mirrored volume in four steps: a pending action on the base volume,
     * then an active copy, then the mirror role, then offline state or volume status combined with
     * mirror status. Each role branch maps the mirror statuses into four groups. OPTIMAL,
     * NOTREADY, DEGRADED_SYNCHRONIZING and DEGRADED_UNSYNCHRONIZED give the Synchronized icon.
     * UNSYNCHRONIZED and FAILED give the Unsynchronized icon. SYNCHRONIZING gives the
     * Synchronizing icon. SUSPENDED and FAILEDSUSPENDED give the Suspended icon.
     */
    private Icon getIconForMirrorVolume( LogicalViewTreeNode node, MirrorProxyVolumeInfo mvi )
    {
    	Icon slotIcon = null;    	
		// Volume status, action and offline state come from the base volume, while mirror status
		// and role come from the proxy.
		VolumeInfo volInfo = ( VolumeInfo ) mvi.getBaseVolumeInfo();
		VolumeStatus status = volInfo.getStatus();
		// A pending action on the base volume returns the long-operation icon without checking
		// copies or mirror state.
		if( VolumeAction.VOL_ACTION_NONE == volInfo.getAction().getValue() )
		{
			VolumeCopyInfo[] vcis;
			MirrorProxyStatus ms;
			MirrorProxyRole role;
			
			// Types 12 and 13 use the local mirror status, the local role and copies keyed by the
			// base volume. Any other type uses the remote status, the remote role and copies keyed
			// by the remote volume reference.
			if( node.getType() == 12 || node.getType() == 13 )
			{
				ms = mvi.getLocalMirrorStatus();
				role = mvi.getLocalRole();
				vcis = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor( mvi.getBaseVolume() );
			}
			else
			{
				ms =  mvi.getRemoteMirrorStatus();
				role = mvi.getRemoteRole();
				vcis = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor( mvi.getRemoteVolRef() );
			}
			
			// An active copy wins over every role and status combination, so the method returns
			// early here.
			if ( testForActiveCopy( vcis ) )
			{	
				return m_VolumeLongOperation;							
			}			
			if ( role.getValue() == MirrorProxyRole.MIRROR_PRIMARY )
			{	
				// For an offline primary, only the mirror status matters and the volume status is
				// not consulted. For example, offline with SYNCHRONIZING gives
				// m_PrimaryMirrorOfflineSynchronizing.
				if ( volInfo.getOffline() )
				{					
					switch ( ms.getValue() )
					{
						// The two degraded mirror statuses are drawn with the same icon as
						// OPTIMAL.
						case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
						case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
						case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
						case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
							slotIcon = m_PrimaryMirrorOfflineSynchronized;
							break;
						case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
						case MirrorProxyStatus.MIRROR_STATUS_FAILED:
							slotIcon = m_PrimaryMirrorOfflineUnsynchronized;
							break;
						case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
							slotIcon = m_PrimaryMirrorOfflineSynchronizing;
							break;							
						case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
						case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
							slotIcon = m_PrimaryMirrorOfflineSuspended;
							break;
					}
				} 
				else	// volInfo is not offline
				{	
					// For an online primary, the volume status picks the row (optimal, degraded or
					// failed) and the mirror status picks the column. For example, a DEGRADED
					// volume with mirror status FAILED gives
					// m_PrimaryMirrorDegradedUnsynchronized. Any other volume status leaves
					// slotIcon null.
					switch ( status.getValue() ) 
					{
						case VolumeStatus.VOL_STATUS_OPTIMAL:						
							switch ( ms.getValue() )
							{
								case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
								case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
								case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
								case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
									slotIcon = m_PrimaryMirrorOptimalSynchronized;
									break;
								case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
								case MirrorProxyStatus.MIRROR_STATUS_FAILED:								
									slotIcon = m_PrimaryMirrorOptimalUnsynchronized;
									break;
								case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:								
									slotIcon = m_PrimaryMirrorOptimalSynchronizing;
									break;								
								case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
								case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:								
									slotIcon = m_PrimaryMirrorOptimalSuspended;
									break;
							}								
							break;
						case VolumeStatus.VOL_STATUS_DEGRADED:						
							switch ( ms.getValue() )
							{
								case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
								case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
								case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
								case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
									slotIcon = m_PrimaryMirrorDegradedSynchronized;
									break;
								case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
								case MirrorProxyStatus.MIRROR_STATUS_FAILED:
									slotIcon = m_PrimaryMirrorDegradedUnsynchronized;
									break;
								case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
									slotIcon = m_PrimaryMirrorDegradedSynchronizing;
									break;									
								case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
								case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
									slotIcon = m_PrimaryMirrorDegradedSuspended;
									break;									
							}								
							break;
						case VolumeStatus.VOL_STATUS_FAILED:
							{
								switch ( ms.getValue() )
								{
									case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
									case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
									case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
									case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
										slotIcon = m_PrimaryMirrorFailedSynchronized;
										break;
									case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
									case MirrorProxyStatus.MIRROR_STATUS_FAILED:
									slotIcon = m_PrimaryMirrorFailedUnsynchronized;
										break;	
									case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
										slotIcon = m_PrimaryMirrorFailedSynchronizing;
										break;									
									case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
									case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
										slotIcon = m_PrimaryMirrorFailedSuspended;
										break;	
								}								
							}
							break;											
					}							
				}																					
			}
			else if ( role.getValue() == MirrorProxyRole.MIRROR_SECONDARY )
			{
				// The secondary role uses the same offline-first grouping as the primary branch,
				// with the secondary icon set. A role that is neither primary nor secondary leaves
				// slotIcon null.
				if ( volInfo.getOffline() )
				{					
					switch ( ms.getValue() )
					{
						case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
						case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
						case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
						case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
							slotIcon = m_SecondaryMirrorOfflineSynchronized;
							break;
						case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
						case MirrorProxyStatus.MIRROR_STATUS_FAILED:
							slotIcon = m_SecondaryMirrorOfflineUnsynchronized;
							break;
						case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
							slotIcon = m_SecondaryMirrorOfflineSynchronizing;
							break;							
						case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
						case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
							slotIcon = m_SecondaryMirrorOfflineSuspended;
							break;
					}
				} 
				else	// volInfo is not offline
				{	
					switch ( status.getValue() ) 
					{
						case VolumeStatus.VOL_STATUS_OPTIMAL:						
							switch ( ms.getValue() )
							{
								case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
								case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
								case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
								case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
									slotIcon = m_SecondaryMirrorOptimalSynchronized;
									break;
								case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
								case MirrorProxyStatus.MIRROR_STATUS_FAILED:								
									slotIcon = m_SecondaryMirrorOptimalUnsynchronized;
									break;
								case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:								
									slotIcon = m_SecondaryMirrorOptimalSynchronizing;
									break;								
								case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
								case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:								
									slotIcon = m_SecondaryMirrorOptimalSuspended;
									break;
							}								
							break;
						case VolumeStatus.VOL_STATUS_DEGRADED:						
							switch ( ms.getValue() )
							{
								case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
								case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
								case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
								case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
									slotIcon = m_SecondaryMirrorDegradedSynchronized;
									break;
								case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
								case MirrorProxyStatus.MIRROR_STATUS_FAILED:
									slotIcon = m_SecondaryMirrorDegradedUnsynchronized;
									break;
								case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
									slotIcon = m_SecondaryMirrorDegradedSynchronizing;
									break;									
								case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
								case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
									slotIcon = m_SecondaryMirrorDegradedSuspended;
									break;									
							}								
							break;
						case VolumeStatus.VOL_STATUS_FAILED:
							{
								switch ( ms.getValue() )
								{
									case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
									case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
									case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
									case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
										slotIcon = m_SecondaryMirrorFailedSynchronized;
										break;
									case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
									case MirrorProxyStatus.MIRROR_STATUS_FAILED:
									slotIcon = m_SecondaryMirrorFailedUnsynchronized;
										break;	
									case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
										slotIcon = m_SecondaryMirrorFailedSynchronizing;
										break;									
									case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
									case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
										slotIcon = m_SecondaryMirrorFailedSuspended;
										break;	
								}								
							}
							break;											
					}							
				}																				
			}																
		}
		else
		{
			//show long ops
			slotIcon = m_VolumeLongOperation;
		}
    	// Null is returned when no case in the nested switches matches, and the renderer then
    	// shows no west icon for the node.
    	return slotIcon;
    }
    
    /**
     * The remote volume state decides the icon. An optimal remote volume is further split on the
     * local mirror status, initializing has its own icon, and every other state shows as
     * unresponsive.
     */
    private Icon getIconForRemoteMirrorVolume( MirrorProxyVolumeInfo mvi )
    {
    	Icon slotIcon = null;
		RemoteVolumeState rvs = mvi.getRemoteVolumeInfo().getRemoteVolState(); 
    	MirrorProxyStatus ms = mvi.getLocalMirrorStatus();
		switch ( rvs.getValue() )
		{
			case RemoteVolumeState.REMOTE_VOL_OPTIMAL:
				// Only the plain SUSPENDED status selects the suspended icon; FAILEDSUSPENDED and
				// all other statuses show the optimal remote icon.
				if ( ms.getValue() == MirrorProxyStatus.MIRROR_STATUS_SUSPENDED )
				{
					slotIcon = m_RemoteSecondaryMirrorSuspended;					
				}
				else
				{
					slotIcon = m_RemoteSecondaryMirrorOptimal;
				}
				break;
			case RemoteVolumeState.REMOTE_VOL_INITIALIZING:
				slotIcon = m_RemoteSecondaryMirrorInitializing;							
				break;
			default:
				slotIcon = m_RemoteSecondaryMirrorUnresponsive;
		}  
		return slotIcon;
    }
    
    /**
     * Offline state takes precedence, and then the status picks degraded, failed or optimal.
     * Unlike the other volume helpers, pending actions and copies are not checked.
     */
    private Icon getIconForMirrorRepository( VolumeInfo vi )
    {
		Icon slotIcon = null;
		
		if ( vi.getOffline() )
		{
			slotIcon = m_MirrorRepositoryOffline;
		}
		else
		{
			switch( vi.getStatus().getValue() ) 
			{
				case VolumeStatus.VOL_STATUS_DEGRADED:
					slotIcon = m_MirrorRepositoryDegraded;
					break;
				case VolumeStatus.VOL_STATUS_OPTIMAL:						
					slotIcon = m_MirrorRepositoryOptimal;						
					break;
				case VolumeStatus.VOL_STATUS_FAILED:
					slotIcon = m_MirrorRepositoryFailed;
					break;
				// Any status other than the three listed falls back to the optimal mirror
				// repository icon.
				default:
					slotIcon = m_MirrorRepositoryOptimal;					
			}							
		}
		return slotIcon;    
    }
    
    private Icon getIconForVolume( VolumeInfo volInfo )
    {
    	Icon slotIcon = null;
    	// The copy list is fetched up front, before the offline test, but it is read only in the
    	// branch that checks status.
    	VolumeCopyInfo[] vci = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor( volInfo.getVolumeRef() );
    	
		// Offline wins over every other condition, including a pending action.
		if ( volInfo.getOffline() )
		{
			slotIcon = m_VolumeOffline;
		}
		else if ( ( VolumeAction.VOL_ACTION_NONE == volInfo.getAction().getValue() )  
				|| (volInfo.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED ) 
				)
		{
			// An active copy takes precedence over the status, so even an optimal volume shows the
			// long-operation icon while one of its copies is active.
			if ( testForActiveCopy( vci ) )
			{				
				slotIcon = m_VolumeLongOperation;				
			}
			else
			{
				switch( volInfo.getStatus().getValue() ) 
				{					
					case VolumeStatus.VOL_STATUS_OPTIMAL:							
						slotIcon = m_VolumeOptimal;
						break;
					case VolumeStatus.VOL_STATUS_DEGRADED:						
						slotIcon = m_VolumeDegraded;
						break;
					case VolumeStatus.VOL_STATUS_FAILED:
						slotIcon = m_VolumeFailed;
						break;
					case VolumeStatus.VOL_STATUS_IMPAIRED:
						slotIcon = m_VolumeImparied;
						break;
					// Statuses other than the four listed fall back to the optimal volume icon.
					default:
						slotIcon = m_VolumeOptimal;					
				}						
			}
		}			
		else
		{
			//show long ops	
			slotIcon = m_VolumeLongOperation;				
		}
		return slotIcon;
    }
    
    /**
     * Snapshots are checked first for an active copy keyed by the snapshot reference, and then by
     * snapshot status.
     */
    private Icon getIconForSnapshot( SnapshotVolumeInfo snapInfo )
    {
    	Icon slotIcon = null;
    	
		if ( testForActiveCopy( m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor( snapInfo.getSnapshotRef() ) ) )		
		{
			slotIcon = m_VolumeLongOperation;				
		}
		else
		{
			switch ( snapInfo.getStatus().getValue() ) 
			{				
				case SnapshotStatus.SNAP_STATUS_FAILED:
					slotIcon = m_SnapshotFailed;
					break;
				case SnapshotStatus.SNAP_STATUS_DISABLED:
					slotIcon = m_SnapshotDisabled;
					break;
				case SnapshotStatus.SNAP_STATUS_OFFLINE:
					slotIcon = m_SnapshotOffline;
					break;										
				// Every snapshot status other than failed, disabled or offline shows the optimal
				// snapshot icon.
				default:
					slotIcon = m_SnapshotOptimal;					
			}							
		}  
		return slotIcon;
    }
   
   
	// add spacing between icon and text
	public Dimension getPreferredSize()
    {
        // Widens the layout's preferred size by 3 pixels, plus the west label's preferred width
        // when it has an icon. For example, a super size of 100x16 with a west label 18 wide gives
        // 121x16; with no icon it gives 103x16. The height is left unchanged.
        Dimension d_a = super.getPreferredSize();
        Dimension d_b = null;
        
        if ( d_a != null )
        {
        	// The check reads whatever icon the last render call left on the west label, so the
        	// size reflects the most recently rendered node.
        	if( m_WestLabel.getIcon() == null )
        	{
        		d_b = new Dimension( d_a.width + 3, d_a.height );
        	}
        	else
        	{
        		int width = m_WestLabel.getPreferredSize().width;
        		d_b = new Dimension( d_a.width + width + 3, d_a.height );        		        		
        	}
            
        }
        
        // Null when the superclass returned null; otherwise a new Dimension, so the superclass
        // result is not modified.
        return d_b;
    }
   
   	// true if any copy is in status 1 or 5
   	private boolean testForActiveCopy( VolumeCopyInfo[] vcis )
   	{   			
		// The array must be non-null, because its length is read directly. An empty array returns
		// false, and the loop returns true at the first copy whose status value is 1 or 5.
		int state = 0;
		for (int i = 0; i < vcis.length; ++i ) 
		{
			state = vcis[i].getStatus().getValue();
			if ( (state == 1) ||
				 (state == 5) )
			{	
				return true;									
			}					
		}
		return false;								
   	}	
}
