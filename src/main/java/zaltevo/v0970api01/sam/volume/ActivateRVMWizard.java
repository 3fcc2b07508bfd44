/*
 * Runs a three-card wizard dialog that activates mirroring on a storage array. Showing the dialog
 * first fetches the needed metadata volume capacity in the background, then writes that size into
 * the intro text and the repository panel. valueChanged keeps the chosen volume candidate and the
 * new-volume-group flag in sync with both selection panels and the confirmation card, and
 * showingCard/showedCard use that flag to route through or around the volume group card. Finishing
 * chains two background tasks: creating the metadata volume, then activating mirroring. Their
 * completion handlers close the busy window and either close the wizard or show an error.
 */
package zaltevo.v0970api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.sam.util.DisplayCapacity;
import zaltevo.v0970api01.sam.util.ExceptionHandler;
import zaltevo.v0970api01.sam.util.WizardDialog;
import zaltevo.v0970api01.shared.BackgroundTask;
import zaltevo.v0970api01.shared.BackgroundTaskComplete;
import zaltevo.v0970api01.shared.BusyWindow;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.WorkaroundJLabel;
import zaltevo.v0970api01.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens to list-selection events from both the repository panel and the volume candidate panel;
 * valueChanged tells the two apart by event source.
 */
public class ActivateRVMWizard extends WizardDialog
	implements ListSelectionListener
{
	//==============================================================
	// static fields

	public static final int DIALOG_DEFAULT_WIDTH = 600;
	public static final int DIALOG_DEFAULT_HEIGHT = 560;

	/**
	 * Card names serve as keys for addCard, setNextCard and setBackCard, and are compared by
	 * equals in showingCard and showedCard.
	 */
	protected static final String RVM_SELECT_REPOSITORY_CARD =
		"RVMSelectRepositoryCard";
	protected static final String CREATE_VOLUME_GROUP_CARD =
		"CreateVolumeGroupCard";
	private static final String CONFIRM_CARD = "ActivateRVMConfirmCard";

	//==============================================================
	// instance fields

	protected HelpBroker m_HelpBroker;

	/**
	 * Supplies array information and performs the metadata volume and activation operations.
	 */
	protected StorageArrayFacade m_Facade;
	/**
	 * Created lazily by showBusyWindow and reset to null when closed, so each show after a close
	 * builds a fresh window.
	 */
	protected BusyWindow m_BusyWindow;

	/**
	 * Supported RAID levels minus any whose value is 0, passed to the volume candidate panel.
	 */
	protected RAIDLevel[] m_RaidLevels;
	/**
	 * Candidate from whichever panel last fired a settled selection; onFinish passes it to
	 * createMetadataVolume.
	 */
	protected VolumeCandidateInfo m_VolumeCandidate;

	/**
	 * Set from the repository panel; when true, the volume group card is inserted between the
	 * repository card and the confirmation card.
	 */
	protected boolean m_NewVolumeGroup;
	/**
	 * While true, the repository list is refilled each time its card is shown; the volume group
	 * card fills its tables once and clears it, as does reaching the confirmation card.
	 */
	protected boolean m_GetVolumeCandidates = true;

	/**
	 * Zero until setVisible(true) fetches the real size; used in the intro text and the
	 * not-enough-capacity message.
	 */
	protected long m_MetadataSize;

	protected TextAreaNoFocus m_IntroTextArea;
	/**
	 * MessageFormat pattern with three arguments (capacity, unit, host port name), kept so
	 * setMinimumRepositorySpace can reformat the text later.
	 */
	protected String m_IntroTextFormat;

	protected RVMSelectRepositoryPanel m_RVMSelectRepositoryPanel;
	protected VolumeCandidatePanel m_VolumeCandidatePanel;

	private ActivateRVMConfirmCard m_ConfirmCard;
	
	/**
	 * Passed to the background task run by setVisible.
	 */
	protected Window m_ParentWindow;

	//==============================================================
	// constructor

	public ActivateRVMWizard( Window parent,
								StorageArrayFacade facade,
								HelpBroker broker )
	{
		super( parent,
				Resource.getString( "ACTIVATE_MIRRORING_INTRO_TITLE" ),
				broker,
				"activate_remote_mirror_intro" );

		// Save the parent window.
		m_ParentWindow = parent;

		// Save the help broker reference.
		m_HelpBroker = broker;

		// Save the storage facade reference.
		m_Facade = facade;
		
		// Get a reference to the StorageArrayInfo object.
		StorageArrayInfo array = m_Facade.getStorageArrayInfo();

		// Initialize the size of the metadata volume.  The actual size of
		// this volume will be determined later.
		m_MetadataSize = 0;

		// Copies the supported levels, dropping value 0; for example, levels with values 0, 1 and
		// 5 give a two-element array holding 1 and 5.
		RAIDLevel[] array_raid_levels = array.getSupportedRAIDLevels();
		ArrayList raidLevelList = new ArrayList();
		for (int i=0; i<array_raid_levels.length; i++)
		{
			if ( array_raid_levels[i].getValue() != 0 )
				raidLevelList.add( array_raid_levels[i] );
		}
		m_RaidLevels = (RAIDLevel[])raidLevelList.toArray(
			new RAIDLevel[ raidLevelList.size() ] );

		// Add our cards to the dialog.
		addCard( createRVMSelectRepositoryCard(), RVM_SELECT_REPOSITORY_CARD,
				"activate_remote_mirror_intro" );
		addCard( createVolumeGroupCard(), CREATE_VOLUME_GROUP_CARD,
				"activate_remote_mirror_create_vg" );
		// Kept in a field because valueChanged pushes the candidate and the new-group flag into
		// it.
		m_ConfirmCard = new ActivateRVMConfirmCard( this, m_Facade );
		addCard( m_ConfirmCard, CONFIRM_CARD,
					"activate_remote_mirror_preview" );

		// Set the default size of this wizard.
		setSize( DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT );
		
	} // end of constructor

	/**
	 * Showing is deferred until the metadata size is known; hiding goes straight to the base
	 * dialog.
	 */
	public void setVisible( final boolean visible )
	{
		if ( visible )
		{
			// Look up the needed metadata volume size before showing.
			new BackgroundTaskAdapter(m_ParentWindow,m_Facade)
			{
				public void performOp() throws Exception
				{
					// Stores the size in the shared field, which success and later error messages
					// read.
					m_MetadataSize = m_Facade.getMetadataVolumeNeededCapacity();
				}

				// Updates the text and panel before the dialog appears, so the user never sees the
				// initial zero size.
				public void success()
				{
					setMinimumRepositorySpace( m_MetadataSize );
					// Qualified super call skips this override; calling setVisible here would
					// start another size query instead of showing the dialog.
					ActivateRVMWizard.super.setVisible( visible );
				}

				// Empty, so if the password prompt is cancelled the wizard is never shown.
				public void passwordCancel()
				{
				}

			}.start();
		}
		else
			super.setVisible(visible);
	}

	/**
	 * Rebuilds the intro text from the stored pattern with the new size and hands the minimum to
	 * the repository panel if it exists; the intro text area must already be built.
	 */
	public void setMinimumRepositorySpace( long requiredSize )
	{
		// Set the text message.
		Object[] args = new Object[3];
		args[0] = DisplayCapacity.convertToString( requiredSize, 0 );
		args[1] = Resource.getString( "CAPACITY_UNITS_MB" );
		args[2] = m_Facade.getStorageArrayInfo().getRVMHostPortName();

		m_IntroTextArea.setText( MessageFormat.format(
			m_IntroTextFormat, args ) );

		// Set the required volume size in the repository panel.
		if ( m_RVMSelectRepositoryPanel != null )
			m_RVMSelectRepositoryPanel.setMinimumVolumeSize( requiredSize );
	}

	//==============================================================
	// protected constructor

	protected ActivateRVMWizard( Window parent, String title,
							HelpBroker broker, String helpTag )
	{
		// Sets up only the base dialog: no facade, RAID levels, panels or cards are created here.
		super( parent, title, broker, helpTag );
	}

	//==============================================================
	// ListSelectionListener methods

	/**
	 * Tracks the selected volume candidate and updates the next/finish
	 * button and the confirmation card accordingly.
	 */
	public void valueChanged( ListSelectionEvent evt )
	{
		// Source must be a Component; it is compared by identity against the two panel fields.
		Component source = (Component)evt.getSource();

		if ( !evt.getValueIsAdjusting() )
		{
			if ( source == m_RVMSelectRepositoryPanel )
			{
				m_VolumeCandidate = m_RVMSelectRepositoryPanel.getVolumeCandidate();
				m_NewVolumeGroup = m_RVMSelectRepositoryPanel.isNewVolumeGroup();

				// Choosing a new volume group marks the candidate tables for repopulation on the
				// next visit to the volume group card.
				if ( m_NewVolumeGroup )
					m_GetVolumeCandidates = true;

				// If the repository panel doesn't have any volumes to
				// use and it doesn't have any free unconfigured capacity
				// then we need to display a message.
				if ( m_VolumeCandidate == null &&
					!m_RVMSelectRepositoryPanel.getUnconfiguredCapacityPresent() )
				{
					// No usable volume and no unconfigured capacity: the message shows the needed
					// size, and closing it closes the wizard through the listener below.
					Object[] args = new String[2];
					args[0] = DisplayCapacity.convertToString( m_MetadataSize, 0 );
					args[1] = Resource.getString( "CAPACITY_UNITS_MB" );


					MessageBox messageBox = new MessageBox(
						this, SamResource.getGlobalString( "ERROR" ),
						MessageFormat.format(
						Resource.getString("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"),
						args),
						18,
						4, 10 );

					messageBox.addWindowListener( new WindowAdapter() {
						public void windowClosed( WindowEvent evt )
						{
							dispatchEvent( new WindowEvent(
								ActivateRVMWizard.this,
								WindowEvent.WINDOW_CLOSING ) );
						}
					} );
					messageBox.setVisible( true );
				}
			}
			else if ( source == m_VolumeCandidatePanel )
			{
				// The cast is needed because this panel's getVolumeCandidate result is narrowed to
				// VolumeCandidateInfo here.
				m_VolumeCandidate =
		(VolumeCandidateInfo)m_VolumeCandidatePanel.getVolumeCandidate();
				// Logs the selection only when tracing is active for level 64.
				if(Trace.isTracing(64))
				{
					Trace.println(64,"VolumeCandidatePanel valueChanged event, VolumeCandidate: "+m_VolumeCandidate);
				}
			}

			// Enable the next and finish buttons according to if a
			// volume candidate has been selected.
			if ( source == m_RVMSelectRepositoryPanel )
			{
				// If a new volume group will be created then we want to
				// enable the finish button even if no volume has been
				// selected by the user.
				if ( !m_NewVolumeGroup && m_VolumeCandidate == null )
					m_NextFinishButton.setEnabled( false );
				else
					m_NextFinishButton.setEnabled( true );
			}
			else if ( m_VolumeCandidate == null )
				m_NextFinishButton.setEnabled( false );
			else
				m_NextFinishButton.setEnabled( true );
		}

		// Keeps the confirmation card matching the current fields, even for adjusting events.
		m_ConfirmCard.setVolumeCandidate( m_VolumeCandidate );
		m_ConfirmCard.setNewVolumeGroup( m_NewVolumeGroup );
	}

	//==============================================================
	// WizardDialog methods

	public void showedCard( String nameOfNewlyShownCard )
	{
		// The next card depends on the flag set in valueChanged, so a new volume group leads to
		// the volume group card and otherwise straight to confirmation.
		if ( nameOfNewlyShownCard.equals( RVM_SELECT_REPOSITORY_CARD ) )
		{
			if ( m_NewVolumeGroup )
				setNextCard( CREATE_VOLUME_GROUP_CARD );
			else
				setNextCard( CONFIRM_CARD );
		}
		else
			super.showedCard( nameOfNewlyShownCard );
	}

	/**
	 * Sets the title for each card and refreshes panel contents only while m_GetVolumeCandidates
	 * allows it.
	 */
	public void showingCard( String nameOfNewCard )
	{
		// We don't want to reset the list of volume candidates once
		// the confirmation card has been reached.
		if ( nameOfNewCard.equals( RVM_SELECT_REPOSITORY_CARD ) )
		{
			setTitle( Resource.getString( "ACTIVATE_MIRRORING_INTRO_TITLE" ) );

			if ( m_GetVolumeCandidates )
			{
				m_RVMSelectRepositoryPanel.populateFreeExtentList();
			}
		}
		else if ( nameOfNewCard.equals( CREATE_VOLUME_GROUP_CARD ) )
		{
			setTitle( Resource.getString(
					"ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TITLE" ) );

			if ( m_GetVolumeCandidates )
			{
				// Fills the candidate tables once, then clears the flag so returning to this card
				// keeps the user's choices.
				m_VolumeCandidatePanel.populateTables();
				m_GetVolumeCandidates = false;
			}
		}
		else if ( nameOfNewCard.equals( CONFIRM_CARD ) )
		{
			setTitle( Resource.getString(
					"ACTIVATE_MIRRORING_PREVIEW_TITLE" ) );

			// Clearing the flag here stops the repository list from being refilled when the user
			// goes back from confirmation.
			m_GetVolumeCandidates = false;
		}

		// Without a new volume group the volume group card was skipped, so Back from confirmation
		// must return to the repository card; otherwise the base dialog's default back order is
		// kept.
		if ( nameOfNewCard.equals( CONFIRM_CARD ) )
		{
			if ( !m_NewVolumeGroup )
				setBackCard( RVM_SELECT_REPOSITORY_CARD );
			else
				super.showingCard( nameOfNewCard );
		}
		else
			super.showingCard( nameOfNewCard );
	}

	/**
	 * Shows the busy window, then creates the metadata volume in the background;
	 * CreateMetadataVolumeComplete starts mirroring activation after it.
	 */
	public void onFinish()
	{
		// Display the busy window.
		showBusyWindow( true );
		
		BackgroundTask task = new BackgroundTask(
			new CreateMetadataVolumeComplete() )
		{
			public void performOp() throws ManagementOperationFailedException
			{
				// Create the metadata volume and associate it with the
				// volume group.
				m_Facade.createMetadataVolume( m_VolumeCandidate );
			}
		};
		task.start();
		
	}

	//==============================================================
	// private methods

	private JPanel createRVMSelectRepositoryCard()
	{
		//================================================
		// The full panel
		//================================================

		JPanel fullPanel = new JPanel( new BorderLayout() );

		//================================================
		// The text area panel.
		//================================================

		JLabel unconfiguredCapacityLabel = new WorkaroundJLabel();
		JPanel textAreaPanel = new JPanel();
		JLabel spaceAvailableLabel = new WorkaroundJLabel();

		//================================================
		// The repository list panel
		//================================================

		m_RVMSelectRepositoryPanel =
			new RVMSelectRepositoryPanel( this, m_Facade, true );
		// Configures the panel before registering as its listener, with the minimum size still 0
		// until setVisible updates it.
		m_RVMSelectRepositoryPanel.setDefaultUnconfiguredCapacity( false );
		m_RVMSelectRepositoryPanel.setMinimumVolumeSize( m_MetadataSize );
		m_RVMSelectRepositoryPanel.addListSelectionListener( this );


		textAreaPanel.setLayout( new BoxLayout( textAreaPanel, BoxLayout.Y_AXIS ) );

		spaceAvailableLabel.setIcon( Resource.getIcon( this.getClass(),
				"ACTIVATE_MIRRORING_INTRO_ICON" ) );
		fullPanel.add( spaceAvailableLabel, BorderLayout.WEST );

		// Set the message text.
		Object[] args = new String[3];

		// Initial text uses a size of 0; setMinimumRepositorySpace replaces it once the real size
		// arrives.
		args[0] = DisplayCapacity.convertToString( m_MetadataSize, 0 );
		args[1] = Resource.getString( "CAPACITY_UNITS_MB" );
		args[2] = m_Facade.getStorageArrayInfo().getRVMHostPortName();

		m_IntroTextFormat =
			Resource.getString( "ACTIVATE_MIRRORING_INTRO_TEXT" );

		// The text area takes the panel background so it blends into the card.
		m_IntroTextArea = new TextAreaNoFocus(
			textAreaPanel.getBackground(),
			MessageFormat.format( m_IntroTextFormat, args ) );

		m_IntroTextArea.setAlignmentX( JPanel.LEFT_ALIGNMENT );
		m_IntroTextArea.setPreferredSize(
			new Dimension( Short.MAX_VALUE, Short.MAX_VALUE ) );
		textAreaPanel.setBorder( BorderFactory.createEmptyBorder(
			10, 15, 15, 15 ) );
		textAreaPanel.add( m_IntroTextArea );

		// Add space between the text area panel and the unconfigured
		// capacity label.
		textAreaPanel.add( Box.createVerticalStrut( 20 ) );

		unconfiguredCapacityLabel.setText( Resource.getString(
			"ACTIVATE_MIRRORING_INTRO_CAPACITY_LABEL" ) );
		unconfiguredCapacityLabel.setAlignmentX( JPanel.LEFT_ALIGNMENT );
		textAreaPanel.add( unconfiguredCapacityLabel );
				

		// Repository panel sits below the capacity label inside the vertical box.
		textAreaPanel.add( m_RVMSelectRepositoryPanel );

		fullPanel.add( textAreaPanel, BorderLayout.CENTER );

		return fullPanel;
	}
	
	private JPanel createVolumeGroupCard()
	{
		JPanel		fullPanel = new JPanel();
		GridBagConstraints gbc = new GridBagConstraints(); 

		fullPanel.setLayout( new BoxLayout( fullPanel, BoxLayout.Y_AXIS ) );
		
		// Receives the filtered RAID levels; its tables are filled later by showingCard, not here.
		m_VolumeCandidatePanel = new VolumeCandidatePanel( m_Facade, this,
														m_RaidLevels );
		m_VolumeCandidatePanel.setBorder(
				BorderFactory.createEmptyBorder( 0, 15, 0, 5 ) );

		TextAreaNoFocus volumeGroupTextArea =
			new TextAreaNoFocus(
					m_VolumeCandidatePanel.getBackground(),
					Resource.getString( "ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TEXT" ) );
		volumeGroupTextArea.setBorder(
			BorderFactory.createEmptyBorder( 0, 15, 0, 5 ) );
		fullPanel.add( volumeGroupTextArea );
		fullPanel.add( Box.createVerticalStrut( 10 ) );
		fullPanel.add( m_VolumeCandidatePanel );

		// Add this object as a listener to the volume candidate panel.
		m_VolumeCandidatePanel.addListSelectionListener( this );

		return fullPanel;
	}	
	
	/**
	 * True creates the window on first use and brings it to the front; false closes it with
	 * WINDOW_CLOSING and drops the reference, and does nothing if none exists.
	 */
	private void showBusyWindow( boolean show )
	{
		if ( show )
		{
			if ( m_BusyWindow == null )
				m_BusyWindow = new BusyWindow( this );
			m_BusyWindow.setVisible( true );
			m_BusyWindow.toFront();
		}
		else if ( m_BusyWindow != null )
		{
			m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow,
					WindowEvent.WINDOW_CLOSING ) );
			m_BusyWindow = null;
		}
	}
	
	//==============================================================
	// inner classes

	private class CreateMetadataVolumeComplete implements BackgroundTaskComplete
	{
		/**
		 * Second stage: runs the mirroring activation in another background task whose outcome
		 * ActivateRVMComplete handles.
		 */
		public void done()
		{
			// Start the mirror activation process.
			BackgroundTask task = new BackgroundTask(
				new ActivateRVMComplete() )
			{
				public void performOp() throws ManagementOperationFailedException
				{
					// Activate mirroring on the storage array.
					m_Facade.activateMirroring();
				}
			};
			task.start();
		}

		public void handleException( Exception exception )
		{
			// Closes the wizard once the error dialog closes.
			WindowAdapter wa = new WindowAdapter() {
				public void windowClosed( WindowEvent evt )
				{
					dispatchEvent( new WindowEvent(
						ActivateRVMWizard.this,
						WindowEvent.WINDOW_CLOSING ) );
				}
			};
			// Busy window is closed before any branch; on return code 160 activation then proceeds
			// without reopening it.
			showBusyWindow( false );
			if ( exception instanceof ManagementOperationFailedException )
			{
				ManagementOperationFailedException e =
					(ManagementOperationFailedException)exception;
				// For this return code go on with the mirror activation
				// anyway.
				if ( e.getJALReturnCode().getValue() == 160 )
				{
					// Return code 160 is treated as success and starts activation.
					done();
				}
				// For this return code just close this dialog.
				else if ( e.getJALReturnCode().getValue() == 30 )
				{
					// Return code 30 closes the wizard without an error dialog.
					dispatchEvent( new WindowEvent(
						ActivateRVMWizard.this,
							WindowEvent.WINDOW_CLOSING ) );
				}
				else
				{
					ExceptionHandler.showDialog( ActivateRVMWizard.this, e,
							m_Facade, wa );
				}
			}
			else
			{
				// Non-management exceptions are shown with their text and the metadata operation
				// message.
				ExceptionHandler.showDialog( ActivateRVMWizard.this,
									exception, exception.toString(),
									Resource.getString(
									"ACTIVATE_MIRRORING_METADATA_OP_MESSAGE"),
									m_Facade, wa );
			}
		}
	}

	private class ActivateRVMComplete implements BackgroundTaskComplete
	{
		/**
		 * Closes the busy window and shows a completion message; closing that message closes the
		 * wizard.
		 */
		public void done()
		{
			String messageText = Resource.getString(
						"ACTIVATE_MIRRORING_COMPLETE_TEXT" );
			showBusyWindow( false );	
					
			MessageBox messageBox = new MessageBox(
							ActivateRVMWizard.this,
							Resource.getString( "ACTIVATE_MIRRORING_COMPLETE_TITLE" ),
							messageText,
							2,
							4, 10 );

			messageBox.addWindowListener( new WindowAdapter() {
				public void windowClosed( WindowEvent evt )
				{
					dispatchEvent( new WindowEvent(
								ActivateRVMWizard.this,
								WindowEvent.WINDOW_CLOSING ) );
				}
			} );
			messageBox.setVisible( true );
		}

		/**
		 * Mirrors the first stage's handling, except that no return code continues the flow: 30
		 * closes the wizard silently, other failures show a dialog that closes it.
		 */
		public void handleException( Exception exception )
		{
			WindowAdapter wa = new WindowAdapter() {
				public void windowClosed( WindowEvent evt )
				{
					dispatchEvent( new WindowEvent(
						ActivateRVMWizard.this,
						WindowEvent.WINDOW_CLOSING ) );
				}
			};
			showBusyWindow( false );

			if ( exception instanceof ManagementOperationFailedException )
			{
				ManagementOperationFailedException e =
					(ManagementOperationFailedException)exception;
				if ( e.getJALReturnCode().getValue() == 30 )
				{
					dispatchEvent( new WindowEvent(
						ActivateRVMWizard.this,
						WindowEvent.WINDOW_CLOSING ) );
				}
				else
				{
					ExceptionHandler.showDialog( ActivateRVMWizard.this,
							e, m_Facade, wa );
				}
			}
			else
			{
				ExceptionHandler.showDialog( ActivateRVMWizard.this,
									exception, exception.toString(),
								Resource.getString( "ACTIVATE_MIRRORING_OP_MESSAGE" ),
								m_Facade, wa );
			}

		}
	}

} // end of ActivateRVMWizard class definition
