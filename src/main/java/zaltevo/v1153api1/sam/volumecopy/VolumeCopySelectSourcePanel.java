/*
 * Lets the user pick the source volume for a volume copy from a logical-view tree, then checks it
 * and gathers copy targets in a background task before the wizard moves on. Every tree selection
 * change runs isDataValid, which accepts only a real, non-ghost volume. The first Next call of
 * updateModel checks the choice against the model's source candidates, stores it, starts
 * GatherTargetData and returns false. When targets or a create-volume candidate exist, the task's
 * success sets a flag and calls requestNext. The next updateModel(true) call then sees a flag set,
 * clears both flags and accepts. The panel and its nested task share the model map, the two flags
 * and m_GetTargetsAdapter.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.wizard.CardChangeListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class VolumeCopySelectSourcePanel
	extends ModelContentPanel
	implements TreeSelectionListener, UserInterfaceConstants
{
	private LogicalViewPanel m_LogicalViewPanel;
	private Window m_Parent;
	private HelpBroker m_HelpBroker;
	private CardChangeListener m_CardChangeListener;
	/**
	 * Set by the background task when copy targets exist. Together with m_HasCreateVolumeCandidate
	 * it decides whether updateModel(true) starts a new search or lets the wizard advance.
	 */
	private boolean m_HasTargetVolumes;
	private boolean m_HasCreateVolumeCandidate;

	/**
	 * Non-null while a target search is running. Only cleanup resets it to null.
	 */
	private BackgroundTaskAdapter m_GetTargetsAdapter;


	public VolumeCopySelectSourcePanel(
			Window inParent,
			Map inDataModel, HelpBroker inHelpBroker,
			CardChangeListener inCardChangeListener, boolean inReturningFromNext )
	{
		super( inDataModel, inReturningFromNext );
		m_Parent = inParent;
		m_HelpBroker = inHelpBroker;
		m_CardChangeListener = inCardChangeListener;

		GridBagConstraints gbc;

		setLayout( new GridBagLayout() );
		setOpaque( false );

		JLabel sourceInfo = new JLabel(
							Resource.getString( "EMBEDDED_SOURCE_INTRO_TEXT" ) );
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets( 0, 0, 0, 0 );

		add( sourceInfo, gbc );

		JLabel sourceTreeLabel = new JLabel(
			Resource.getString( "EMBEDDED_SOURCE_TREE_LABEL" ) );
		sourceTreeLabel.setDisplayedMnemonic(
			Resource.getChar( "EMBEDDED_SOURCE_TREE_LABEL_MNEMONIC" ) );

		// The storage array facade is read from the shared model under STORAGE_ARRAY_FACADE when
		// the page is built.
		m_LogicalViewPanel =
			LogicalViewPanel.createLogicalViewPanelNoFreeCapacity(
						(StorageArrayFacade)getModel().get( "STORAGE_ARRAY_FACADE" ),
						this, null, null, sourceTreeLabel, false );

		sourceTreeLabel.setLabelFor( m_LogicalViewPanel );

		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets( 12, 0, 0, 12 );

		add( m_LogicalViewPanel, gbc );

		setFocusedComponent( m_LogicalViewPanel );
	}


	/**
	 * Only a selected node holding a VolumeInterface that is not a GhostVolumeInfo is valid. No
	 * selection, or any other kind of node, returns false.
	 */
	public boolean isDataValid()
	{
		AbstractLogicalViewTreeNode node = m_LogicalViewPanel.getSelectedObject();

		if(    node == null
			|| !(    ( node.getUserObject() instanceof VolumeInterface )
				  && !( node.getUserObject() instanceof GhostVolumeInfo ) ) )
		{
			return( false );
		}
		else
		{
			return( true );
		}
	}


	public boolean updateModel( boolean inGoingNext )
	{
		boolean foundMatch = false;
		
		boolean  isDataValid = false;
		// Runs when no search result is pending. It validates the selection, records it and starts
		// a search while the page stays where it is.
		if (inGoingNext && !m_HasTargetVolumes && !m_HasCreateVolumeCandidate)
		{
			Object obj = m_LogicalViewPanel.getSelectedObject().getUserObject();
			// A selection that is not a volume gets an error dialog with a help button. The method
			// returns false so the page does not advance.
			if( !( obj instanceof VolumeInterface ) )
			{
				MessagePanel mp = new MessagePanel(
					Resource.getString( "EMBEDDED_INVALID_SOURCE_TITLE" ),
					Resource.getString( "EMBEDDED_INVALID_SOURCE" ),
					2, 3, false );

				mp.addHelpButton( m_HelpBroker, "faq_config_volcopy_source" );
				mp.setDefaultButton( MessagePanel.OK_LABEL );
				mp.showDialog( m_Parent, true );
				mp.setVisible( true );

				return( false );
			}

			VolumeInterface vi = (VolumeInterface)obj;

			// Verify the chosen volume is on the list of valid source volumes
			VolumeInterface validSources[];
			validSources = (VolumeInterface[])getModel().get(
											"VOL_COPY_SOURCE_CANDIDATES" );

			// The choice is valid when its reference token equals, byte for byte, the token of
			// some entry in VOL_COPY_SOURCE_CANDIDATES. The loop stops at the first match.
			for( int i = 0; i < validSources.length; i++ )
			{
				if( SamUtilities.areByteArraysEqual(
						validSources[i].getSymbolReference().getRefToken(),
						vi.getSymbolReference().getRefToken() ) )
				{
					foundMatch = true;
					break;
				}
			}

			if( !foundMatch )
			{
				MessagePanel mp = new MessagePanel(
					Resource.getString( "EMBEDDED_INVALID_SOURCE_TITLE" ),
					Resource.getString( "EMBEDDED_INVALID_SOURCE" ),
					2, 3, false );

				mp.setDefaultButton( MessagePanel.OK_LABEL );
				mp.showDialog( m_Parent, true );
				mp.setVisible( true );

				return( false );
			}

			// Records the source and clears any earlier create-new-volume choice before the search
			// fills in fresh candidates.
			getModel().put( "VOL_COPY_SOURCE_VOLUME", vi );
			getModel().put( "VOL_COPY_CREATE_NEW_VOLUME", null );

			// The background task requests the next card once the targets
			//		have been gathered, so stay on this card for now.
			getTargetVolumeCandidates( vi );
		}
		else if( inGoingNext )
		{
			// Second Next call after the task found results. The flags are reset so that returning
			// to this page and pressing Next again reruns validation and the search.
			m_HasTargetVolumes = m_HasCreateVolumeCandidate = false;
			isDataValid = true;
		}

		// Going back always passes. Going forward passes only on the second call, because the
		// search branch leaves isDataValid false.
		return( !inGoingNext || isDataValid );
	}


	/**
	 * Every tree selection change recomputes validity and reports it to the wizard through
	 * fireValidityChanged.
	 */
	public void valueChanged( TreeSelectionEvent e )
	{
		fireValidityChanged( isDataValid() );
	}


	/**
	 * While a search is running, a repeat call only logs a trace line and returns, so at most one
	 * search runs at a time.
	 */
	private void getTargetVolumeCandidates( VolumeInterface inSourceVolume )
	{
		if( m_GetTargetsAdapter != null )
		{
			Trace.println( 79, "VolCopySelectSource: Get Targets "
				+ "method called while background task is running" );
			return;
		}

		m_GetTargetsAdapter = new GatherTargetData( this, m_Parent,
			inSourceVolume );
		m_GetTargetsAdapter.start();
	}

	
	/**
	 * Captures the source volume plus the facade and array info from the model when it is created.
	 * performOp fills the three candidate arrays. The callbacks write the results into the owning
	 * panel's model, flags and card change listener.
	 */
	private static class GatherTargetData extends BackgroundTaskAdapter
	{
		private VolumeInterface mi_SourceVolume;
		private StorageArrayFacade mi_Facade;
		private StorageArrayInfo mi_StorageArrayInfo;
		private VolumeInterface[] mi_TargetCandidates;
		private VolumeCandidateInfo[] mi_NewVolumeCandidates;
		private VolumeCandidateInfo[] mi_FreeExtentCandidates;

		private final VolumeCopySelectSourcePanel vcspp;


		/***********************************************************************
		 * Specialized background task which is used when the user selects a
		 *		new source volume on the logical view tree. The purpose of this
		 *		class is to perform a Job Access Library call to get the list of
		 *		valid target volumes.
		 *
		 * @param inSelectSourceC The panel that owns the data model.
		 * @param inParent A reference to the parent window, for dialog spawning.
		 * @param inSourceVolume The volume used to determine the appropriate
		 *		set of target volumes.
		 */
		public GatherTargetData( VolumeCopySelectSourcePanel inSelectSourceC,
			Window inParent, VolumeInterface inSourceVolume )
		{
			super( inParent );

			vcspp = inSelectSourceC;
			mi_TargetCandidates = null;
			mi_NewVolumeCandidates = null;
			mi_FreeExtentCandidates = null;

			mi_SourceVolume = inSourceVolume;
			mi_Facade = (StorageArrayFacade)
				inSelectSourceC.getModel().get( "STORAGE_ARRAY_FACADE" );
			mi_StorageArrayInfo = (StorageArrayInfo)
				inSelectSourceC.getModel().get( "STORAGE_ARRAY_INFO" );

			// clear out the lists in the local context and the datamodel
			inSelectSourceC.getModel().put( "VOL_COPY_TARGET_CANDIDATES", null );
			inSelectSourceC.getModel().put( "VOL_COPY_NEW_VOLUME_CANDIDATE", null );
			// Clearing the flags stops a result from an earlier source from making
			// updateModel(true) advance while this search is still running.
			inSelectSourceC.m_HasTargetVolumes = false;
			inSelectSourceC.m_HasCreateVolumeCandidate = false;
		}


		/**
		 * Three facade calls run in order: copy targets for the source reference, new-volume
		 * candidates by drive count for the source RAID level, and free-extent candidates for the
		 * same RAID level. If one throws, the later ones do not run.
		 */
		public void performOp() throws ManagementOperationFailedException
		{
			mi_TargetCandidates = mi_Facade.getVolumeCopyTargetCandidates(
				mi_SourceVolume.getSymbolReference() );
			mi_NewVolumeCandidates =
				mi_Facade.getVolumeCandidatesByDriveCount(
				mi_SourceVolume.getRaidLevel(),mi_StorageArrayInfo,0);
			mi_FreeExtentCandidates =
				mi_Facade.getFreeExtentVolumeCandidates(mi_SourceVolume.getRaidLevel(),
														mi_StorageArrayInfo);
		}


		public void passwordCancel()
		{
		}


		/**
		 * An empty or null target array is stored as null. If neither existing targets nor a
		 * create-volume candidate turn up, a no-targets dialog appears and the page stays put.
		 * Otherwise the wizard is asked to advance.
		 */
		public void success()
		{
			MessagePanel mp;
			if( mi_TargetCandidates != null && mi_TargetCandidates.length > 0)
			{
				vcspp.getModel().put( "VOL_COPY_TARGET_CANDIDATES",
					mi_TargetCandidates );
				vcspp.m_HasTargetVolumes = true;
			}
			else
			{
				vcspp.m_HasTargetVolumes = false;
				vcspp.getModel().put( "VOL_COPY_TARGET_CANDIDATES",
					null );
			}

			VolumeCandidateInfo newVolumeCandidate =
				findCreateVolumeCandidate();
			vcspp.getModel().put( "VOL_COPY_NEW_VOLUME_CANDIDATE",
												newVolumeCandidate );
			if(newVolumeCandidate != null)
			{
				vcspp.m_HasCreateVolumeCandidate = true;
			}
			else
			{
				vcspp.m_HasCreateVolumeCandidate = false;
			}

			if( !vcspp.m_HasTargetVolumes
				&& !vcspp.m_HasCreateVolumeCandidate )
			{
				mp = new MessagePanel(
					Resource.getString( "EMBEDDED_NO_TARGETS_TITLE" ),
					Resource.getString( "EMBEDDED_NO_TARGETS" ),
					2, 3, false );

				mp.setDefaultButton( MessagePanel.OK_LABEL );
				mp.showDialog( vcspp.m_Parent, true );

				mp.addHelpButton( vcspp.m_HelpBroker, "free_up_disk_space" );

				mp.setVisible( true );
			}
			else
			{
				vcspp.m_CardChangeListener.requestNext();
			}
		}


		/**
		 * Any exception from the search closes the whole wizard through the card change listener.
		 */
		public void handleException( Exception e )
		{
			vcspp.m_CardChangeListener.requestClose();
		}


		/**
		 * Clearing the adapter reference lets getTargetVolumeCandidates start a new search later.
		 */
		public void cleanup()
		{
			vcspp.m_GetTargetsAdapter = null;
		}


		/**
		 * The size that must fit depends on the source type: a standard volume uses its capacity
		 * and a high-level snapshot uses its extent size. Any other type yields no candidate.
		 * New-volume candidates are tried first, and free extents only when none of those fits.
		 * For example, a 50-unit source with only 40-unit new-volume candidates falls through to
		 * the free-extent search.
		 */
		private VolumeCandidateInfo findCreateVolumeCandidate()
		{
			VolumeCandidateInfo vc = null;

			long sourceCapacity = 0;
			switch(mi_SourceVolume.getVolumeType())
			{
				case VolumeType.VOLTYPE_STANDARD_VOLUME:
					sourceCapacity = ( (VolumeInfo)mi_SourceVolume ).getCapacity();
					break;
				case VolumeType.VOLTYPE_HIGH_LEVEL_SNAP:
					sourceCapacity =
						( (SnapshotVolumeInfo)mi_SourceVolume ).getExtentSize();
					break;
				default:
					Trace.println(
						79,
						"VolCopSelectSource: Source volume is not a Volume or Snapshot." );
					return( null );
			}

			if( mi_NewVolumeCandidates != null && mi_NewVolumeCandidates.length > 0 )
			{
				vc = findNewVolumeCandidate( sourceCapacity );
			}

			if( vc == null && mi_FreeExtentCandidates != null
				&& mi_FreeExtentCandidates.length > 0 )
			{
				vc = findFreeExtentVolumeCandidate( sourceCapacity );
			}

			return( vc );
		}


		/**
		 * Best fit is the smallest usable size that is at least inSourceCapacity. A later
		 * candidate replaces the current one only if it is strictly smaller, so ties keep the
		 * earliest. For example, sizes 80, 60, 100, 60 with a need of 50 pick the first 60. If
		 * nothing fits, the result is null.
		 */
		private VolumeCandidateInfo findNewVolumeCandidate(
			long inSourceCapacity )
		{
			long freeCapacity = 0;
			VolumeCandidateInfo vc = null;
			for( int i = 0; i < mi_NewVolumeCandidates.length; i++ )
			{
				freeCapacity = mi_NewVolumeCandidates[ i ].getUsableSize();
				if( vc == null && freeCapacity >= inSourceCapacity )
				{
					vc = mi_NewVolumeCandidates[ i ];
				}
				else
				{
					if( vc != null && freeCapacity >= inSourceCapacity
						&& vc.getUsableSize() > freeCapacity )
					{
						vc = mi_NewVolumeCandidates[ i ];
					}
				}
			}
			return( vc );
		}


		// ---- findFreeExtentVolumeCandidate ----
		// Finds the best new volume group free extent volume candidate for the
		//		volume copy pair.  The criteria for determining the best
		//		candidate are:
		//			1. Size boundary: The free extent must be capable of storing
		//				the target volume, but it should be the smallest one that
		//				can store the volume.
		//			2. Volume group affinity: The source volume group's unused
		//				space should be retained as long as possible.  Therefore,
		//				free extents on other volume groups than the volume copy
		//				pair's source should be preferred.
		private VolumeCandidateInfo findFreeExtentVolumeCandidate(
			long inSourceCapacity )
		{
			VolumeCandidateInfo thisCandidate = null;
			VolumeCandidateInfo sameCandidate = null;
			VolumeCandidateInfo otherCandidate = null;
			long freeCapacity = 0;

			// When this token is null, the same-group test below fails for every extent, so each
			// extent is treated as being on another group.
			byte[]	sourceVolumeGroupRefToken =
				mi_SourceVolume.getVolumeGroupInfo().getVolumeGroupRef().getRefToken();

			// iterate through the list, find the volume group id that best
			//		matches the criteria given above
			for( int i = 0; i < mi_FreeExtentCandidates.length; i++ )
			{
				freeCapacity = mi_FreeExtentCandidates[ i ].getUsableSize();
				byte[]	curVolumeGroupRefToken =
					mi_FreeExtentCandidates[ i ].getFreeExtentInfo().
					getVolumeGroupInfo().getVolumeGroupRef().getRefToken();

				//	Track the smallest fitting free extent on the same volume group.
				if(    sourceVolumeGroupRefToken != null
					&& SamUtilities.areByteArraysEqual(
					curVolumeGroupRefToken, sourceVolumeGroupRefToken ) )
				{
					if( sameCandidate == null && freeCapacity >= inSourceCapacity )
					{
						sameCandidate = mi_FreeExtentCandidates[ i ];
					}
					else
					{
						if(    sameCandidate != null
							&& freeCapacity >= inSourceCapacity
							&& sameCandidate.getUsableSize() > freeCapacity )
						{
							sameCandidate = mi_FreeExtentCandidates[ i ];
						}
					}
				}

				// ---- This is a free-extent volume on a different group.  Track
				//		the smallest fitting one as the preferred candidate.
				else if( otherCandidate == null
					&& freeCapacity >= inSourceCapacity )
				{
					otherCandidate = mi_FreeExtentCandidates[ i ];
				}
				else if(    otherCandidate != null
						 && freeCapacity >= inSourceCapacity
						 && otherCandidate.getUsableSize() > freeCapacity )
				{
					otherCandidate = mi_FreeExtentCandidates[ i ];
				}
			}

			// The best fit on another group wins even if the source group has a smaller fitting
			// extent. The same-group extent is used only when no other group fits. For example, a
			// need of 50 with a same-group extent of 55 and an other-group extent of 90 picks 90.
			thisCandidate = ( otherCandidate != null ) ? otherCandidate : sameCandidate;

			return( thisCandidate );
		}
	}
}
