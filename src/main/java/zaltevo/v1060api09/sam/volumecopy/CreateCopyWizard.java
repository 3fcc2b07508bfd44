package zaltevo.v1060api09.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.VolumeInterface;
import zaltevo.v1060api09.sam.util.ExceptionHandler;
import zaltevo.v1060api09.sam.util.SamUtilities;
import zaltevo.v1060api09.sam.util.WizardDialog;
import zaltevo.v1060api09.shared.BackgroundTask;
import zaltevo.v1060api09.shared.BackgroundTaskComplete;
import zaltevo.v1060api09.shared.BusyWindow;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.MessagePanel;
import zaltevo.v1060api09.symbol.LegacyVolRef;
import zaltevo.v1060api09.symbol.PRegistration;
import zaltevo.v1060api09.symbol.VolumeCopyPriority;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * Create Volume Copy Wizard
 * The wizard is a card dialog consisting of three cards representing the three steps for the
 * create copy pair operation:
 *
 * <ol>
 * <li>IntroductionCard: selection of the source volume
 * <li>SelectTargetCard: selection of the target volume and the copy priority
 * <li>PreviewCard: preview of the selected values and confirmation
 * </ol>
 */
public class CreateCopyWizard extends WizardDialog
{
    //-------------------------- Constant -------------------------------------

    private static final String INTRODUCTION_CARD = "IntroductionCard";
    private static final String SELECT_TARGET_CARD = "SelectTargetCard";
    private static final String PREVIEW_CARD = "PreviewCard";

    private static final int DEFAULT_WIDTH  = 700;
    private static final int DEFAULT_HEIGHT = 500;

    //-------------------------- private fields -----------------------
    
	/**
	 * The StorageArrayFacade for the selected storage subsystem on which to display the volume copy wizard.
	 */
	private StorageArrayFacade m_StorageArrayFacade;
    
	/**
	 * A reference to the selected source volume.
	 */
    private VolumeInterface m_SourceVolume = null;

	/**
	 * A reference to the selected target volume.
	 */
    private VolumeInterface m_TargetVolume = null;

	/**
	 * A reference to the selected copy priority.
	 */
    private VolumeCopyPriority m_CopyPriority = null;
    
    /**
     * A reference to the wizard introduction card.
     */
    private VolumeCopyIntroductionCard m_IntroCard;

    /**
     * A reference to the select target volume card.
     */
    private VolumeCopySelectTargetCard m_TargetCard;

    /**
     * A reference to the preview card.
     */
    private VolumeCopyPreviewCard m_PreviewCard;

	/**
	 * A reference to the parent window.
	 */
	private Window m_Parent;
	
	/**
	 * A reference to an instance of the busy window.
	 */
	private BusyWindow m_BusyWindow = null;
	
	/**
	 * The current card being displayed.
	 */
	private String m_ShowingCard;
    
    /**
     * When the flag goes true then update the volume candidate list, else no update is necessary.
     */
    private boolean m_UpdateSourceList = true;

    /**
     * When the flag goes true then update the volume candidate list, else no update is necessary.
     */
    private boolean m_UpdateTargetList = false;
    
    /**
     * When the flag goes true then check for persistent reservations, else no reservations are expected.
     */
    private boolean m_CheckForPersistentReservations = true;

    /**
     * A list of reservation holders.
     */
    private PRegistration[] m_Registrations = null;
	
	//-------------------------- constructors -------------------------

	/**
     * The constructor for creating copy pairs.
	 * 
     * @param parent The parent window.
     * @param facade The StorageArrayFacade for the selected storage subsystem on which to display the 
     * volume copy wizard.
     * @param sourceVolume A reference to the selected source volume.
     * @param hb The help broker.
	 */
    public CreateCopyWizard(Window parent, StorageArrayFacade facade, VolumeInterface sourceVolume,
    		HelpBroker hb)
    {
        super(parent, Resource.getString("CREATE_COPY_LABEL"), hb, "create_copy_wiz_intro");
        
        m_Parent          = parent;
       	m_SourceVolume    = sourceVolume;
       	m_CopyPriority    = new VolumeCopyPriority();
        m_StorageArrayFacade = facade;

		setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);

         m_IntroCard   = new VolumeCopyIntroductionCard(this, m_StorageArrayFacade, m_SourceVolume);
         m_TargetCard  = new VolumeCopySelectTargetCard(this, m_StorageArrayFacade);
         m_PreviewCard = new VolumeCopyPreviewCard(m_NextFinishButton);
        
        addCard(m_IntroCard.getCard(), INTRODUCTION_CARD, "create_copy_wiz_intro");
        addCard(m_TargetCard.getCard(), SELECT_TARGET_CARD, "create_copy_wiz_sel_target");
        addCard(m_PreviewCard.getCard(), PREVIEW_CARD, "create_copy_wiz_preview");
    }

	//-------------------------- public methods -----------------------

    public void dispose()
    {
        m_IntroCard.closeDriveDetailsDialog();
        m_TargetCard.closeDriveDetailsDialog();
        super.dispose();
    }
    
    /**
     * Once a volume copy pair is created then return to the starting point of the first card.
     */
    void returnToStartingCard()
    {
    	// Update the status of the StorageArray:
        m_IntroCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());
        m_TargetCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());
        
        // Return to starting point:
        setBackCard(INTRODUCTION_CARD);
        onBack();
    }
    
    /**
     * Enables or disables the Next/Finish button.
     * @param enabled If true then enable the Next/Finish button, otherwise disable it.
     */
    void setEnabledNextButton(boolean enabled)
    {
    	m_NextFinishButton.setEnabled(enabled);
    }
    
    //-------------------------- protected methods --------------------

    /**
     * This method is called each time a new card is being displayed, allows the dialog to 
     * set title and focus components and so on.
     * 
     * @param cardName The name of the card being displayed.
     */
    protected void showingCard(String cardName)
    {
        m_ShowingCard = cardName;
                
		if (cardName.equals(INTRODUCTION_CARD))
		{
			setTitle(Resource.getString("INTRO_TITLE"));
			
			if (m_CheckForPersistentReservations && m_SourceVolume != null)
			{
			    checkPersistentReservationsForVolume(m_SourceVolume);
			}
			else
			{
			    m_CheckForPersistentReservations = false;
			}
			
			if ( m_UpdateSourceList && !m_CheckForPersistentReservations)
			{
				m_UpdateSourceList = false;
				m_IntroCard.getCandidateList();
			}
			this.m_UpdateTargetList = true;
			
			setBackCard(INTRODUCTION_CARD);
			setEnabledNextButton(false);
		}
		else if (cardName.equals(SELECT_TARGET_CARD))
		{
			setTitle(Resource.getString("TARGET_TITLE"));
			
			if (this.m_UpdateTargetList)
			{
			    m_TargetCard.getCandidateList();
				m_UpdateTargetList = false;
			}
			m_TargetCard.requestTableFocus();
			
			setBackCard(INTRODUCTION_CARD);
		}
		else if (cardName.equals(PREVIEW_CARD))
        {
         	setTitle(Resource.getString("PREVIEW_TITLE"));
        	
            this.m_NextFinishButton.setEnabled(false);
            m_PreviewCard.clearYesConfirmString();
            
            setBackCard(SELECT_TARGET_CARD);
            
            SwingUtilities.invokeLater (
                new Runnable()
                {
                    public void run()
                    {
                        m_PreviewCard.setInitialFocus();
                    }
                }
            );
        }
    }

	/**
	 * Overrides the wizard dialog to react to the back button event.
	 */
	protected void onBack()
	{
		if (m_ShowingCard.equals(PREVIEW_CARD))
		{
			m_NextFinishButton.setEnabled(true);
		}
		else if (m_ShowingCard.equals(SELECT_TARGET_CARD))
		{
		    // Once the back button is pressed close the drive details dialog.
		    m_TargetCard.closeDriveDetailsDialog();
		}
		super.onBack();
	}
	
	/**
	 * Overrides the wizard dialog to react to the next/finish button event.
	 */
	protected void onNextFinish()
	{
		if (m_ShowingCard.equals(INTRODUCTION_CARD))
		{
		    // Once the next button is pressed close the drive details dialog.
		    m_IntroCard.closeDriveDetailsDialog();
		    
       		m_SourceVolume = m_IntroCard.getSourceSelection();
       		m_TargetCard.setSelectedSourceVolume(m_SourceVolume);
		}
		else if (m_ShowingCard.equals(SELECT_TARGET_CARD))
		{
		    // Once the next button is pressed close the drive details dialog.
            m_TargetCard.closeDriveDetailsDialog();
            
       		m_TargetVolume = m_TargetCard.getTargetSelection();
       		m_CopyPriority.setValue(m_TargetCard.getPrioritySelection());
        	m_NextFinishButton.setText(Resource.getString("FINISH"));
            
    		m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, m_CopyPriority,
                m_NextFinishButton);
		}
		super.onNextFinish();
	}
	
	/**
	 * Overrides the wizard dialog to react to the finish button event.
	 */
	protected void onFinish()
    {
        if (Trace.isTracing(71)) 
        {
            Trace.println(71, "Creating a volume copy pair with:");
            Trace.println(71, "\tSource Volume: " + 
                    m_SourceVolume.getDisplayLabel());
            Trace.println(71, "\tTarget Volume: " + 
                    m_TargetVolume.getDisplayLabel());
            Trace.println(71, "\tRead Only flag: true");
            Trace.println(71, "\tCopy Priority: " + 
                    SamUtilities.priorityValueToString(m_CopyPriority.getValue()));
        }

        // Notify the user that the operation is being performed.
        showBusyWindow(this);
            
        // Create and start a background task responsible for creating the copy pair.
        new BackgroundTask(new CreateCopyTaskComplete())
        {
            public void performOp() throws Exception
            {
                m_StorageArrayFacade.createVolumeCopy(
                    m_SourceVolume.getSymbolReference(),
                    (LegacyVolRef)m_TargetVolume.getSymbolReference(), 
                    true, 
                    m_CopyPriority);
            }
        }.start();
    }

	/**
	 * Creates an instance of the busy window if none exists and makes it visible.
	 * @param parent The parent window of the busy window.
	 */
	private void showBusyWindow(Window parent)
	{
		if (m_BusyWindow == null)
 		{
	    	m_BusyWindow = new BusyWindow(parent);
		}
		
		m_BusyWindow.setVisible(true);

		// Bring this window to the front.
		m_BusyWindow.toFront();
    }
    
    /**
     * Closes the busy window dialog.
     */
    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
	}
	
    /**
     * Calls the onCancel() method, which closes the wizard.
     */
    protected void closeWizard()
    {
        onCancel();
    }
	
    /**
     * Given a volume, query the storage array for any persistent reservations associated with it.
     */
    private void checkPersistentReservationsForVolume(final VolumeInterface volume)
    {
		if (volume != null)
		{
            // Notify the user that the operation is being performed.
	        showBusyWindow(this);

            // Create and start a background task responsible for getting the persistent registrations which
			// will later determine if the selected volume has an existing persistent reservation.
			new BackgroundTask(new RetrievingRegistrationsComplete())
			{
				public void performOp() throws Exception
				{
					// Save the registrations to determine if the source volume has no active reservations.
					m_Registrations = m_StorageArrayFacade.getPRegistrationsForVolume(volume);
					Trace.println(71, "checkPersistentReservationsForVolume: " +
						"retrieving registrations for volume");
				}
			}.start();
		}
    }
	
	/**
	 * The complete handler for the CreateCopyTask.
	 */
	private class CreateCopyTaskComplete implements BackgroundTaskComplete
	{
		/**
		 * Public Constructor
		 */
		public CreateCopyTaskComplete()
		{
		}
		
		/**
		 * Uses the ExceptionHandler class to notify the user of any error conditions.
		 */
		public void handleException(Exception e)
		{
		    String text = "";
		    
			closeBusyWindow();

			if (e instanceof ManagementOperationFailedException)
			{
			    ManagementOperationFailedException mfe = (ManagementOperationFailedException) e;
			    
		        ExceptionHandler.showDialog(m_Parent, mfe, m_StorageArrayFacade);
			}
			else
            {
		        text = e.toString();
			    
				ExceptionHandler.showDialog(m_Parent, e, text, Resource.getString("CREATE_VOLUME_COPY_OP_MESG"), 
		            m_StorageArrayFacade);
			}
			
			Trace.printf(71, "handleException: Background task error %s\n", text);
		}
		
        /**
         * After the successful completion of the volume copy operation asks the user whether
		 * to continue.  On "Yes" returns to the first card without a default selection,
		 * otherwise closes the wizard.
		 */
		public void done()
		{
			MessagePanel message;
			Object[]     text = new Object[3];

			closeBusyWindow();

			text[0] = m_SourceVolume.getDisplayLabel();
			text[1] = m_TargetVolume.getDisplayLabel();
			text[2] = SamUtilities.priorityValueToString(m_CopyPriority.getValue());
			
			message = new MessagePanel(Resource.getString("COPY_STARTED_TITLE"), 
				MessageFormat.format(Resource.getString("COPY_STARTED_TEXT"), text), 
				3,
				5, false);
			
			// Set Yes as the default message panel button.
			message.setDefaultButton(MessagePanel.YES_LABEL);

			message.showDialog(CreateCopyWizard.this, true);

			message.addDialogPanelListener(
				new DialogPanelListener()
				{
					public void panelClosed(DialogPanelEvent evt)
					{
						MessagePanel panel = (MessagePanel)evt.getSource();
						
						if (panel.getResponse().equals(MessagePanel.YES_LABEL))
						{
							m_UpdateSourceList = true;
							returnToStartingCard();
							m_IntroCard.setNoDefaultSelection(); // Clear default selection.
						}
						else // "No" pressed.
						{
							closeWizard();
						}
					}
				});
	
			message.setVisible(true);
		}
	}
	
    /**
     * The complete handler for the RetrievingRegistrationsTask.
     */
    private class RetrievingRegistrationsComplete implements BackgroundTaskComplete
    {
        /**
         * Public Constructor
         */
        public RetrievingRegistrationsComplete()
        {
        }
        
        /**
         * For any exception, close the busy window and update the source candidate list if needed.
         */
        public void handleException(Exception exception)
        {
            Trace.println(79, 
        		"getPersistentRegistrationsForVolume threw exception determining if volume has reservation");
            
            closeBusyWindow();
            
            m_CheckForPersistentReservations = false;
            
            if ( m_UpdateSourceList )
            {
                m_UpdateSourceList = false;
                m_IntroCard.getCandidateList();
            }
        }
        
        /**
         * Once the persistent registrations have been retrieved, then disposes of the busy window dialog.  If 
         * no persistent reservations are associated with the selected volume, then updates the source
         * candidate list.  If persistent reservations exist then display the message dialog and close the
         * wizard upon button press.
         */
        public void done()
        {
        	boolean registrationsExist = false;
            
            closeBusyWindow();
            
        	m_CheckForPersistentReservations = false;
            
        	if (m_Registrations == null || m_Registrations.length == 0)
        	{
                if ( m_UpdateSourceList )
                {
                    m_UpdateSourceList = false;
                    m_IntroCard.getCandidateList();
                }
        	}
        	else
        	{
	        	for(int idx = 0; idx < m_Registrations.length; idx++)
				{
					// A reservation type of 0 means no reservation.
					if(m_Registrations[idx].getReservationTypeID().getValue() != 0)
					{
						registrationsExist = true;
						break;
					}
				}
	        	
	        	if (registrationsExist)
				{	
				    MessagePanel message;
				    
				    message = new MessagePanel(Resource.getString("ERROR"), 
						Resource.getString("VOLUME_HAS_PERSISTENT_RESERVATION"), 
						4, 
						3, false);
		            
		            message.showDialog(CreateCopyWizard.this, true);
		
		            // close the wizard once the message panel is closed
		            message.addDialogPanelListener(
		                new DialogPanelListener()
		                {
		                    public void panelClosed(DialogPanelEvent evt)
		                    {
		                        closeWizard();
		                    }
		                });
		            message.setVisible(true);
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
    }
}
