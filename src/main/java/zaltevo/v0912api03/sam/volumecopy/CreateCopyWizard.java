/*
 * Runs a three-step wizard that collects a source volume, a target volume and a copy priority,
 * then asks the storage array facade to create a volume copy on a background task. Card changes go
 * through showingCard, onNextFinish and onBack, which keep m_ShowingCard, the back-card target and
 * the next/finish button in step. When the introduction card shows with a source volume, that
 * volume's registrations are fetched in the background first, and the source candidate list loads
 * only after the check ends; a non-zero reservation type shows an error and closes the wizard.
 * After a successful create, a message box either restarts the wizard at the introduction card
 * with refreshed cards or closes it. A shared busy window stays up during each background task and
 * is closed by that task's completion handler.
 */
package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.sam.util.WizardDialog;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.symbol.LegacyVolRef;
import zaltevo.v0912api03.symbol.PersistentRegistration;
import zaltevo.v0912api03.symbol.VolumeCopyPriority;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;

/**
 * This is the wizard dialog for creating volume copy pairs.
 */
public class CreateCopyWizard extends WizardDialog
{
	/**
	 * These names are the keys passed to addCard and setBackCard and compared against
	 * m_ShowingCard, so all of those uses must agree.
	 */
	private static final String INTRODUCTION_CARD = "IntroductionCard";  
	private static final String SELECT_TARGET_CARD = "SelectTargetCard";  
	private static final String PREVIEW_CARD = "PreviewCard";

	private static final int DEFAULT_WIDTH = 500;
	private static final int DEFAULT_HEIGHT = 500;

    StorageArrayFacade m_StorageArrayFacade;
    /**
     * Null when the wizard is opened without a selection; replaced by the introduction card's
     * selection each time next is pressed there.
     */
    VolumeInterface    m_SourceVolume = null;
    VolumeInterface    m_TargetVolume = null;
    /**
     * A single instance is created in the constructor, and its value is overwritten each time next
     * is pressed on the target card.
     */
    VolumeCopyPriority m_CopyPriority = null;
    VolumeCopyIntroductionCard m_IntroCard;
    private VolumeCopySelectTargetCard m_TargetCard;
    private VolumeCopyPreviewCard m_PreviewCard;
    private Window m_Parent;

    private BusyWindow  m_BusyWindow = null;

    /**
     * Set only by showingCard; onBack and onNextFinish branch on it, so they rely on showingCard
     * having run for the current card.
     */
    private String m_ShowingCard;
    
    /**
     * True means the source candidate list must be fetched the next time the introduction card is
     * shown; it is cleared once fetched and set again when the user asks for another copy.
     */
    boolean m_UpdateSourceList = true;
    /**
     * Set on every showing of the introduction card, so the target list is refetched after the
     * source may have changed; cleared after the fetch, so returning from the preview does not
     * refetch.
     */
    private boolean m_UpdateTargetList;

    /**
     * True only until the first reservation check finishes, fails or is skipped for a null source;
     * after that, showing the introduction card again does not repeat the check.
     */
    private boolean m_CheckForPersistentReservations = true;
    /**
     * Written by the background task in performOp and read afterwards in
     * RetrievingRegistrationsComplete.done.
     */
    PersistentRegistration[] m_Registrations = null;
    
    /**
     * Constructs the wizard.
     *
     * @param parent Parent window.
     * @param storageArrayFacade Connection to the indicated storage array.
     * @param source Selected source volume or null if no selection.
     * @param helpBroker Help broker for launching help. Can be null.
     */
    public CreateCopyWizard( Window parent, StorageArrayFacade storageArrayFacade, VolumeInterface source, HelpBroker helpBroker )
    {
        // The last argument is the help id of the introduction card, which is the first card
        // added.
        super( parent, 
               Resource.getString("CREATE_COPY_LABEL"),
               helpBroker,
               "create_copy_wiz_intro" );

        m_Parent = parent;
        m_SourceVolume = source;
		m_CopyPriority = new VolumeCopyPriority();

        m_StorageArrayFacade = storageArrayFacade;

        setSize( DEFAULT_WIDTH, DEFAULT_HEIGHT );

        m_IntroCard = new VolumeCopyIntroductionCard( this, 
                                                      m_StorageArrayFacade,
                                                      m_SourceVolume );
        
        m_TargetCard = new VolumeCopySelectTargetCard( this, m_StorageArrayFacade );
        // The preview card is handed the next/finish button; showingCard disables that button
        // whenever the preview card is entered.
        m_PreviewCard = new VolumeCopyPreviewCard( m_NextFinishButton );

        addCard( m_IntroCard.getCard(), INTRODUCTION_CARD, "create_copy_wiz_intro" );
        addCard( m_TargetCard.getCard(), SELECT_TARGET_CARD, "create_copy_wiz_sel_target" );
        addCard( m_PreviewCard.getCard(), PREVIEW_CARD, "create_copy_wiz_preview" );
    }

    public void dispose()
    {
        // Drive details dialogs opened from either card are closed before the wizard itself goes
        // away.
        m_IntroCard.closeDriveDetailsDialog();
        m_TargetCard.closeDriveDetailsDialog();

        super.dispose();
    }

	/**
	 * Resets the wizard to show the first/starting card.
	 */
	void returnToStartingCard()
    {
        // Both cards get fresh array info, so a restart after a created copy works from the
        // array's current state.
        m_IntroCard.updateStorageArrayInfo( m_StorageArrayFacade.getStorageArrayInfo() );
        m_TargetCard.updateStorageArrayInfo( m_StorageArrayFacade.getStorageArrayInfo() );
        // Pointing the back target at the introduction card and then calling onBack jumps there;
        // since the preview is showing at that point, onBack also re-enables the next button.
        setBackCard( INTRODUCTION_CARD );
        onBack();
    }

	/**
	 * This is called by the introduction or target card to indicate that the
	 * appropriate selection has been made.
	 *
	 * @param enabled if true the next button will be enabled.
	 */
    void setEnabledNextButton( boolean enabled )
    {
        m_NextFinishButton.setEnabled( enabled );
    }

    /**
     * When a new card is shown, this sets the title accordingly and other
     * operations related to the next card (e.g., update lists, set default focus, etc.).
     */
    protected void showingCard( String cardName )
    {
        m_ShowingCard = cardName;
        if ( cardName.equals( INTRODUCTION_CARD ) )
        {
            setTitle( Resource.getString( "INTRO_TITLE" ) );
            // The check is asynchronous and its completion handler loads the source list, so the
            // test below fetches directly only when no check is pending, such as for a null source
            // or after the check has already run.
            if ( m_CheckForPersistentReservations )
            {
                checkPersistentReservationsForVolume(m_SourceVolume);
            }

            if ( m_UpdateSourceList && m_CheckForPersistentReservations == false )
            {
                m_UpdateSourceList = false;
                m_IntroCard.getCandidateList();
            }

            m_UpdateTargetList = true;
            setBackCard( INTRODUCTION_CARD );
        }

        else if ( cardName.equals( SELECT_TARGET_CARD ) )
        {
            setTitle( Resource.getString( "TARGET_TITLE" ) );

            if ( m_UpdateTargetList )
            {
                m_TargetCard.getCandidateList();
                m_UpdateTargetList = false;
            }

            m_TargetCard.requestTableFocus();
            // Back from the target card always returns to the introduction card.
            setBackCard( INTRODUCTION_CARD );
        }
        else if ( cardName.equals( PREVIEW_CARD ) )
        {
            setTitle( Resource.getString( "PREVIEW_TITLE" ) );
            // The confirmation text is cleared on every entry, so the user must confirm again each
            // time the preview is reached.
            m_NextFinishButton.setEnabled( false );
            m_PreviewCard.clearYesConfirmString();
            setBackCard( SELECT_TARGET_CARD );
        }
    }

    /**
     * When back is clicked, this re-enables the next button if preview
     * card is being displayed.
     */
    protected void onBack()
    {
        if ( m_ShowingCard.equals( PREVIEW_CARD ) )
        {
            // The next button was disabled on entering the preview card; it is re-enabled here so
            // the target card, which was left with it enabled, works again.
            m_NextFinishButton.setEnabled(true);
        }
        else if ( m_ShowingCard.equals( SELECT_TARGET_CARD ) )
        {
            m_TargetCard.closeDriveDetailsDialog();
        }

        super.onBack();
    }

    /**
     * When next is clicked, this updates the appropriate dialog in preparation
     * to show the next card.
     */
    protected void onNextFinish()
    {
        if ( m_ShowingCard.equals( INTRODUCTION_CARD ) )
        {
            m_IntroCard.closeDriveDetailsDialog();
            m_SourceVolume = m_IntroCard.getSourceSelection();
            m_TargetCard.setSelectedSourceVolume( m_SourceVolume );
        }
        else if ( m_ShowingCard.equals( SELECT_TARGET_CARD ) )
        {
            m_TargetCard.closeDriveDetailsDialog();
            m_TargetVolume = m_TargetCard.getTargetSelection();
            m_CopyPriority.setValue( m_TargetCard.getPrioritySelection() );

            // The preview is the last card, so the button is relabelled before the preview is
            // filled in and shown.
            m_NextFinishButton.setText( Resource.getString( "FINISH" ) );

            m_PreviewCard.updatePreviewDialog( m_SourceVolume, m_TargetVolume, 
                                               m_CopyPriority, m_NextFinishButton );
        }

        super.onNextFinish();
    }

    /**
     * Creates the volume copy pair. This occurs if the finish button is clicked.
     */
    protected void onFinish()
    {
        // The guard keeps the display labels and the priority string from being built when trace
        // category 71 is off.
        if ( Trace.isTracing( 71 ) )
        {
            Trace.println( 71, "Creating a volume copy pair with:");
            Trace.println( 71, "\tSource Volume: " + m_SourceVolume.getDisplayLabel() );
            Trace.println( 71, "\tTarget Volume: " + m_TargetVolume.getDisplayLabel() );
            // Logged as true to match the literal true passed to createVolumeCopy below.
            Trace.println( 71, "\tRead Only flag: true" );
            Trace.println( 71, "\tCopy Priority: " + SamUtilities.priorityValueToString( m_CopyPriority.getValue() ) );
        }

        showBusyWindow( this );

        // The create call runs off the event thread; CreateCopyTaskComplete then closes the busy
        // window and reports success or failure.
        new BackgroundTask( new CreateCopyTaskComplete() )
            {
                public void performOp() throws Exception
                {
                    m_StorageArrayFacade.createVolumeCopy( m_SourceVolume.getSymbolReference(),
                                                           (LegacyVolRef) m_TargetVolume.getSymbolReference(),
                                                           true,
                                                           m_CopyPriority );
                }
            }.start();
    }

    private void showBusyWindow( Window parent )
    {
        // A null field means no busy window is open, so one is built; otherwise the existing
        // window is reused and raised.
        if ( m_BusyWindow == null )
        {
            m_BusyWindow = new BusyWindow( parent );
        }

        m_BusyWindow.setVisible( true );
        m_BusyWindow.toFront();
    }

    private void closeBusyWindow()
    {
        if ( m_BusyWindow != null )
        {
            // Closing through a WINDOW_CLOSING event lets the busy window's own close handling
            // run; nulling the field makes the next showBusyWindow build a new one.
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            m_BusyWindow = null;
        }
    }

    /**
     * If close is pressed, treat it like cancel.
     */
    protected void closeWizard()
    {
        // The close button therefore follows the same path as cancel.
        onCancel();
    }

    /**
     * Check to see if the volume has persistent reservations on it.
     *
     * @param vi - volume to check
     */
    private void checkPersistentReservationsForVolume(final VolumeInterface vi)
    {
        if ( vi != null )
        {
            showBusyWindow( this );

            new BackgroundTask( new RetrievingRegistrationsComplete() )
            {
                public void performOp() throws Exception
                {
                    // Runs on the background thread; the result is kept in the field for done() to
                    // inspect.
                    m_Registrations = m_StorageArrayFacade.getPersistentRegistrationsForVolume(vi);

                    Trace.println( 71, "checkPersistentReservationsForVolume: retrieving registrations for volume");
                }
            }.start();
        }
        else
        {
            // With no source there is nothing to check, so clearing the flag lets showingCard load
            // the source list right away.
            m_CheckForPersistentReservations = false;
        }
    }

    class RetrievingRegistrationsComplete implements BackgroundTaskComplete
    {
        private RetrievingRegistrationsComplete()
        {
        }

        public void handleException( Exception e )
        {
            // A failed lookup is treated like no reservations: the flag is cleared and the source
            // list still loads.
            Trace.println( 79,  "getPersistentRegistrationsForVolume threw exception determining if volume has reservation");

            closeBusyWindow();

            m_CheckForPersistentReservations = false;

            if ( m_UpdateSourceList )
            {
                m_UpdateSourceList = false;
                m_IntroCard.getCandidateList();
            }
        }

        public void done()
        {
            boolean hasReservations = false;

            closeBusyWindow();

            m_CheckForPersistentReservations = false;

            // A null or empty array means the volume has no registrations at all.
            if ( m_Registrations == null || m_Registrations.length == 0 )
            {
                // no registrations means OK to continue
                if ( m_UpdateSourceList )
                {
                    m_UpdateSourceList = false;
                    m_IntroCard.getCandidateList();
                }

                return;
            }

            for ( int i = 0; i < m_Registrations.length; i++ )
            {
                // Any non-zero reservation type counts. For example, type values 0, 0, 3 stop the
                // loop at the third entry with hasReservations true, while all zeros fall through
                // and load the source list.
                if ( m_Registrations[i].getReservationTypeID().getValue() != 0 )
                {
                    hasReservations = true;
                    break;
                }
            }

            if ( hasReservations == true )
            {
                MessageBox mb = new MessageBox( CreateCopyWizard.this, 
                                                SamResource.getString( "ERROR" ),
                                                Resource.getString( "VOLUME_HAS_PERSISTENT_RESERVATION" ),
                                                18, 4,
                                                10 );

                // Closing the error box closes the whole wizard, so no copy can proceed from a
                // reserved source.
                mb.addWindowListener(
                    new WindowAdapter()
                    {
                        public void windowClosed( WindowEvent event )
                        {
                            CreateCopyWizard.this.closeWizard();
                        }
                    });

                mb.setVisible( true );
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


    // BackgroundTaskComplete interface
    class CreateCopyTaskComplete implements BackgroundTaskComplete
    {
        private CreateCopyTaskComplete()
        {
        }

        public void handleException( Exception e )
        {
            // The message stays empty for ManagementOperationFailedException, so the trace line
            // then prints no detail for that case.
            String errorMsg = "";
            ManagementOperationFailedException moe;

            closeBusyWindow();

            if ( e instanceof ManagementOperationFailedException )
            {
                moe = (ManagementOperationFailedException) e;
                ExceptionHandler.showDialog( m_Parent, moe, m_StorageArrayFacade );
            }
            else
            {
                errorMsg = e.toString();
                ExceptionHandler.showDialog( m_Parent, e, 
                                             errorMsg, Resource.getString( "CREATE_VOLUME_COPY_OP_MESG" ),
                                             m_StorageArrayFacade );
            }        
                                
            Trace.printf( 71, "handleException: Background task error %s\n",
                                                errorMsg );
        }

        public void done()
        {
            // The three values fill placeholders {0}, {1} and {2} of COPY_STARTED_TEXT with the
            // source label, the target label and the priority text.
            Object[] args = new Object[3];

            closeBusyWindow();

            args[0] = m_SourceVolume.getDisplayLabel();
            args[1] = m_TargetVolume.getDisplayLabel();
            args[2] = SamUtilities.priorityValueToString( m_CopyPriority.getValue() );

            MessageBox mb = new MessageBox( CreateCopyWizard.this,
                                            Resource.getString( "COPY_STARTED_TITLE" ),
                                            MessageFormat.format( Resource.getString( "COPY_STARTED_TEXT" ), args ),
                                            Resource.getString( "COPY_STARTED_TEXT" ),
                                            3,
                                            8,
                                            10 );

            mb.addWindowListener(
                new WindowAdapter()
                {
                    public void windowClosed( WindowEvent event )
                    {
                        // response 14: the user asked to create another copy
                        if ( ((MessageBox) event.getSource()).getResponse() == 14 )
                        {
                            // Setting this makes showingCard refetch the source list on the
                            // restart, while the reservation check is not rerun because its flag
                            // stays false.
                            m_UpdateSourceList = true;
                            CreateCopyWizard.this.returnToStartingCard();
                            m_IntroCard.setNoDefaultSelection();
                        }                            
                        else
                        {
                            CreateCopyWizard.this.closeWizard();
                        }
                    }
                });

            mb.setVisible( true );
        }
    }
}
