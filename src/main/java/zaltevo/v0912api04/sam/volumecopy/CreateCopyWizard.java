package zaltevo.v0912api04.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.sam.util.WizardDialog;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.symbol.LegacyVolRef;
import zaltevo.v0912api04.symbol.PersistentRegistration;
import zaltevo.v0912api04.symbol.VolumeCopyPriority;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;

/**
 *  Creates a volume copy. A volume copy is a background operation that copies data from
 *  one volume to another.
 *  <p>
 *  This class populates the Introduction, Target Selection and Preview cards of the
 *  wizard with volume copy data.
 * 
 *  <p>
 */
public class CreateCopyWizard extends WizardDialog

{
	// Card names (String ID) used throughout the interface sequence
	private static final String INTRODUCTION_CARD = "IntroductionCard";
	private static final String SELECT_TARGET_CARD = "SelectTargetCard";
	private static final String PREVIEW_CARD = "PreviewCard";

    // Dialog dimensions
	private static final int DEFAULT_WIDTH = 500;
	private static final int DEFAULT_HEIGHT = 500;

	StorageArrayFacade m_StorageArrayFacade;
	VolumeInterface m_SourceVolume = null;
	VolumeInterface m_TargetVolume = null;
	VolumeCopyPriority m_CopyPriority = null;

	VolumeCopyIntroductionCard m_IntroCard;
	private VolumeCopySelectTargetCard m_TargetCard;
	private VolumeCopyPreviewCard m_PreviewCard;
	private Window m_Parent;
	private BusyWindow m_BusyWindow = null;
	private String m_ShowingCard;
	boolean m_UpdateSourceList = true;
	private boolean m_UpdateTargetList;
	private boolean m_CheckForPersistentReservations = true;
	PersistentRegistration[] m_Registrations = null;

	/**
	 * Create a CreateCopyWizard instance.
	 * <p>
	 *
	 * @param parentWindow - parent of this wizard window
	 * @param storageArrayFacade - current StorageArrayFacade
	 * @param sourceVolume - selected source volume
	 * @param helpBroker - calling HelpBroker 
	 */
	public CreateCopyWizard ( Window parentWindow, StorageArrayFacade storageArrayFacade, VolumeInterface sourceVolume, HelpBroker helpBroker )
	{
		super( parentWindow, Resource.getString( "CREATE_COPY_LABEL" ), helpBroker, "create_copy_wiz_intro" );
		m_Parent = parentWindow;
		m_SourceVolume = sourceVolume;
		m_CopyPriority = new VolumeCopyPriority ();
		m_StorageArrayFacade = storageArrayFacade;
		setSize( DEFAULT_WIDTH, DEFAULT_HEIGHT );

		m_IntroCard = new VolumeCopyIntroductionCard ( this, m_StorageArrayFacade, m_SourceVolume );
		m_TargetCard = new VolumeCopySelectTargetCard ( this, m_StorageArrayFacade );
		m_PreviewCard = new VolumeCopyPreviewCard ( m_NextFinishButton );

		addCard ( m_IntroCard.getCard(), INTRODUCTION_CARD, "create_copy_wiz_intro" );
		addCard ( m_TargetCard.getCard(), SELECT_TARGET_CARD, "create_copy_wiz_sel_target" );
		addCard ( m_PreviewCard.getCard(), PREVIEW_CARD, "create_copy_wiz_preview" );
	}

	/**
	 * Called when the window closes.  Ensures that the drive details dialogs are
	 * closed.
	 */
    	public void dispose ()
	{
		m_IntroCard.closeDriveDetailsDialog();
		m_TargetCard.closeDriveDetailsDialog();
	
		super.dispose();
	}

	/**
	 * Return to card 0 and have the user start all over again.
	 */
	void returnToStartingCard()
	{
		m_IntroCard.updateStorageArrayInfo ( m_StorageArrayFacade.getStorageArrayInfo() );
		m_TargetCard.updateStorageArrayInfo ( m_StorageArrayFacade.getStorageArrayInfo() );

		//  Pretend we are on the SelectTargetCard so when we go back we will get
		//  back to the starting card.
		setBackCard ( INTRODUCTION_CARD );
		onBack();
	}

	/**
	 * Sets m_NextFinishButton's enabled state.
	 * <p>
	 * @param isEnabled - desired enabled state of m_NextFinishButton
	 */
	void setEnabledNextButton(boolean isEnabled)
	{
		m_NextFinishButton.setEnabled(isEnabled);
	}

	/**
	 * This is the callback from the WizardDialog when a new card is displayed.
	 * <p>
	 * 
	 * @param ID - String representing the name of the newly-shown card
	 */
	protected void showingCard ( String ID )
	{
		m_ShowingCard = ID;
		if ( ID.equals ( INTRODUCTION_CARD ) )
		{
			setTitle ( Resource.getString( "INTRO_TITLE" ) );
			if ( m_CheckForPersistentReservations )
			{
				checkPersistentReservationsForVolume ( m_SourceVolume );
			}
			if ( m_UpdateSourceList && !m_CheckForPersistentReservations )
			{
				m_UpdateSourceList = false;
				m_IntroCard.getCandidateList();
			}
			m_UpdateTargetList = true;
			setBackCard ( INTRODUCTION_CARD );
		}
		else if ( ID.equals ( SELECT_TARGET_CARD ) )
		{
			setTitle ( Resource.getString( "TARGET_TITLE" ) );
			if ( m_UpdateTargetList )
			{
				m_TargetCard.getCandidateList();
				m_UpdateTargetList = false;
			}
			m_TargetCard.requestTableFocus();
			setBackCard ( INTRODUCTION_CARD );
		}
		else if ( ID.equals ( PREVIEW_CARD ) )
		{
			setTitle ( Resource.getString( "PREVIEW_TITLE" ) );
 			m_NextFinishButton.setEnabled ( false );
			m_PreviewCard.clearYesConfirmString();
			setBackCard ( SELECT_TARGET_CARD );
		}
	}
	
	/**
	 * This is the callback from the WizardDialog when the back button is hit.
	 * <p>
	 */
	protected void onBack ()
	{
		if ( m_ShowingCard.equals ( PREVIEW_CARD ) )
		{
			m_NextFinishButton.setEnabled ( true );
		}
		else if ( m_ShowingCard.equals ( SELECT_TARGET_CARD ) )
		{
			m_TargetCard.closeDriveDetailsDialog();	
		}
		super.onBack();
	}
	
	
	/**
	 * This is the callback from the WizardDialog when the next/finish button is hit.
	 * <p>
	 */
	protected void onNextFinish ( )
	{
		if ( m_ShowingCard.equals ( INTRODUCTION_CARD ) )
		{
			m_IntroCard.closeDriveDetailsDialog();
			m_SourceVolume = m_IntroCard.getSourceSelection();
			// Keep the target card's basisSourceVolume current.
			m_TargetCard.setSelectedSourceVolume( m_SourceVolume );
		}
		else if ( m_ShowingCard.equals ( SELECT_TARGET_CARD ) )
		{
			m_TargetCard.closeDriveDetailsDialog();
			m_TargetVolume = m_TargetCard.getTargetSelection();
			m_CopyPriority.setValue( m_TargetCard.getPrioritySelection() );
			m_NextFinishButton.setText ( Resource.getString( "FINISH" ) );
			m_PreviewCard.updatePreviewDialog ( m_SourceVolume, m_TargetVolume, m_CopyPriority, m_NextFinishButton );
		}
		super.onNextFinish();
	}

	
	/**
	 * This is the callback from the WizardDialog when the final (finish) button is hit.
	 * <p>
	 */
    	protected void onFinish ()
    	{
		// Volume copies are always created read only.
    		final boolean autoVolumeCopyReadOnly = true;
    		// Trace the operation
		if ( Trace.isTracing( 71 ) )
		{
			Trace.println( 71, "Creating a volume copy pair with:" );
			Trace.println( 71, "\tSource Volume: "
					+ m_SourceVolume.getDisplayLabel() );
			Trace.println( 71, "\tTarget Volume: "
					+ m_TargetVolume.getDisplayLabel() );
			Trace.println( 71, "\tRead Only flag: "
					+ autoVolumeCopyReadOnly );
			Trace.println( 71, "\tCopy Priority: "
					+ SamUtilities.priorityValueToString( m_CopyPriority.getValue() ) );
		}

	
		showBusyWindow ( this );
		
		// Kick off the background task.
		BackgroundTask task = new BackgroundTask ( new CreateCopyTaskComplete() )
		{
			public void performOp () throws Exception
			{	
                m_StorageArrayFacade.createVolumeCopy ( 
                    m_SourceVolume.getSymbolReference(), 
                    (LegacyVolRef)m_TargetVolume.getSymbolReference(),
                    autoVolumeCopyReadOnly,
                    m_CopyPriority );

			}
		};

		task.start();

    	}

	/**.
	 * Brings up the busy window.  If window (i.e. the parent
	 * window) is not null, then the parent will be used when 
	 * showing the busy window.
	 * <p> 
	 *
	 * @param window - parent of the busy window.
	 */
	private void showBusyWindow ( Window window )
	{
		if ( m_BusyWindow == null )
		{
			m_BusyWindow = new BusyWindow(window); 
		}
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	}

	/**
	 * Closes the busy window
	 * <p>.
	 * @see #showBusyWindow(Window)
	 */
	private void closeBusyWindow ()
    {
		if ( m_BusyWindow != null )
		{
			m_BusyWindow.dispatchEvent ( new WindowEvent ( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
			m_BusyWindow = null;
		}
	}

    	/**
    	 * Closes the wizard as if the cancel button had been hit.
    	 * <p>
    	 */
    	protected void closeWizard ()
    	{
    		onCancel();
	}


	/**
	 * Check for persistent reservations on the volume marked for copy.
	 * If we encounter a persistent reservation, we display an
	 * error message to the user and shut down the dialog.
	 * <p>
	 * @param volume - VolumeInterface of the suspected reserved volume
	 */
	private void checkPersistentReservationsForVolume ( final VolumeInterface volume )
	{
		
		if ( volume == null )
		{
			m_CheckForPersistentReservations = false;
			return;
		}
		
		// figure out if the source volume has persistent reservations.  If it does,
		// the copy can not be done.
		showBusyWindow ( this );
					
		// Kick off the background task.
		BackgroundTask task = new BackgroundTask ( new RetrievingRegistrationsComplete() )
		{
			public void performOp () throws Exception
			{	
				// get the persistent registrations of our source volume.  If any of
				// them holds a reservation, we don't have permission to do the copy.
				m_Registrations = m_StorageArrayFacade.getPersistentRegistrationsForVolume ( volume );
				Trace.println ( 71, "checkPersistentReservationsForVolume: " + "retrieving registrations for volume" );
			}
		};
		
		task.start();
	}

    	/**
    	 * Called when the persistent reservation check is complete.  Closes the busy
    	 * window and then, if we have problems with the reservation, we display a modal
    	 * dialog telling the user and then closing the wizard.
    	 *
    	 */
        class RetrievingRegistrationsComplete implements BackgroundTaskComplete
        {
		/**
		 * Called if an exception occurred in the background task during
		 * the persistent reservation check.
		 *
		 */
		public void handleException ( Exception e )
		{
			Trace.println ( 79, "getPersistentRegistrationsForVolume threw exception determining if volume has reservation" );	
			closeBusyWindow();
			m_CheckForPersistentReservations = false;
			if ( m_UpdateSourceList )
			{
				m_UpdateSourceList = false;
				m_IntroCard.getCandidateList();
			}
		}

		
		/**
		 * Called when the persistent registrations were retrieved. If the persistent
		 * registrations list is null or has a length of zero, there
		 * are no reservations and we don't need to show an error message.
		 * Otherwise, look for any registration that holds a reservation. If one
		 * is found, bring up a modal dialog telling the user that we can not
		 * do the volume copy and that we are shutting down the wizard.
		 */
		public void done()
		{
			boolean modalError = false;
			closeBusyWindow();
			m_CheckForPersistentReservations = false;
			if ( ( m_Registrations != null ) && ( m_Registrations.length != 0 ) )
			{
				// look for any registration whose reservation type is not 0 (not reserved).
				// If we find one, bring up a modal dialog telling the user that we can not do 
				// the clone and that we are shutting down the wizard.
				for ( int i = 0; i < m_Registrations.length; i++ )
				{
					if ( m_Registrations [ i ].getReservationTypeID().getValue() != 0 )
					{
							modalError = true;
							break;
					}
				}
				if ( modalError )
				{
					MessageBox mb = new MessageBox ( CreateCopyWizard.this, SamResource.getString( "ERROR" ), 
											Resource.getString( "VOLUME_HAS_PERSISTENT_RESERVATION" ), 
											18, 
											4, 
											10 );
					mb.addWindowListener ( new WindowAdapter()
					{
						public void windowClosed ( WindowEvent e )
						{
							closeWizard();
						}
					} );
					mb.setVisible ( true );
				}
				else
				{
					if ( m_UpdateSourceList )
					{
						m_UpdateSourceList = false;
						m_IntroCard.getCandidateList();
					}
				}	
			}
			else
			{
				if ( m_UpdateSourceList )
				{
					m_UpdateSourceList = false;
					m_IntroCard.getCandidateList();
				}
			}
		}
	}


    	/**
    	 * Called when the creation of the volume copy is complete.  If it was successful, it closes
    	 * the busy window then displays a modal dialog telling the user that the copy started
    	 * and lets the user either start over or shut down the wizard.
    	 *
    	 */
        class CreateCopyTaskComplete implements BackgroundTaskComplete
        {
		/**
		 * Called if an exception occurred when creating the volume copy.
		 *
		 */
		public void handleException ( Exception e )
		{	
			String emsg = "";

			closeBusyWindow();

			if ( e instanceof ManagementOperationFailedException )
			{
				ManagementOperationFailedException opException = (ManagementOperationFailedException)e;
				ExceptionHandler.showDialog( m_Parent, opException, m_StorageArrayFacade );
			}
			else
			{
				emsg = e.toString();
				ExceptionHandler.showDialog( m_Parent, e, emsg, Resource.getString( "CREATE_VOLUME_COPY_OP_MESG" ),
						m_StorageArrayFacade );
			}
			Trace.printf( 71, "handleException: Background task error %s\n", emsg );
		}

		/**
		 * Called if the volume copy was successful.
		 *
		 */
		public void done()
		{
			Object[] args = new Object[3];
			closeBusyWindow();

			args[0] = m_SourceVolume.getDisplayLabel();
			args[1] = m_TargetVolume.getDisplayLabel();
			args[2] = SamUtilities.priorityValueToString ( m_CopyPriority.getValue() );
			

			MessageBox mb = new MessageBox ( CreateCopyWizard.this, 
								Resource.getString( "COPY_STARTED_TITLE" ), 
								MessageFormat.format ( Resource.getString(
										"COPY_STARTED_TEXT" ), 
										args ), 
								Resource.getString( "COPY_STARTED_TEXT" ), 
								3, 
								8, 
								10 );
			mb.addWindowListener ( new WindowAdapter()
			{
				public void windowClosed ( WindowEvent e )
				{
					MessageBox mb = ( MessageBox )e.getSource();
					int response = mb.getResponse();
					if ( response == 14 )
					{
						// Clear the original source and re-run
						// the wizard.  Must rebuild the candidate lists for the
						// Introduction and Select Target cards.
						m_UpdateSourceList = true;
						returnToStartingCard();
						m_IntroCard.setNoDefaultSelection();
					}
					else
					{
						closeWizard();
					}
				}
			} );
			mb.setVisible ( true );
		}
	}
}
