package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.WizardDialog;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.symbol.LegacyVolRef;
import zaltevo.v0912api01.symbol.PersistentRegistration;
import zaltevo.v0912api01.symbol.VolumeCopyPriority;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;

/**
 * Wizard to create a volume copy.
 */
public class CreateCopyWizard extends WizardDialog
{
    private static final String INTRODUCTION_CARD = "IntroductionCard";
    private static final String SELECT_TARGET_CARD = "SelectTargetCard";
    private static final String PREVIEW_CARD = "PreviewCard";


    //Default size of the wizard dialog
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

    //Used to update the source list when the intro card is shown for the first time,
    //and again after a copy has been started and the user returns to the intro card.
    boolean m_UpdateSourceList = true;

    //Updates our list when the user picks a source
    private boolean m_UpdateTargetList;

    //Keeps track of the last card shown, for back buttons, etc.
    private String m_ShowingCard;

    private boolean m_CheckForPersistentReservations = true;

    PersistentRegistration[] m_Registrations = null;

    public CreateCopyWizard(Window parent,
                            StorageArrayFacade facade,
                            VolumeInterface volume,
                            HelpBroker helpBroker)
    {
        super(parent, Resource.getString("CREATE_COPY_LABEL"),
              helpBroker,
              "create_copy_wiz_intro");
        m_Parent = parent;
        m_SourceVolume = volume;

        //Set the default priority
        m_CopyPriority = new VolumeCopyPriority();
        
        m_StorageArrayFacade = facade;

        setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);

        m_IntroCard = new VolumeCopyIntroductionCard(this, m_StorageArrayFacade, m_SourceVolume);
        m_TargetCard = new VolumeCopySelectTargetCard(this, m_StorageArrayFacade);
        m_PreviewCard = new VolumeCopyPreviewCard(m_NextFinishButton);

        addCard(m_IntroCard.getCard(), INTRODUCTION_CARD, "create_copy_wiz_intro");
        addCard(m_TargetCard.getCard(), SELECT_TARGET_CARD, "create_copy_wiz_sel_target");
        addCard(m_PreviewCard.getCard(), PREVIEW_CARD, "create_copy_wiz_preview");
    }


    public void dispose()
    {
        m_IntroCard.closeDriveDetailsDialog();
        m_TargetCard.closeDriveDetailsDialog();
        super.dispose();
    }

    void returnToStartingCard()
    {
        //make sure any changes since creation of the dialog are reflected, namely if the user creates another volume copy, the intro card becomes invalid
        m_IntroCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());
        m_TargetCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());

        setBackCard(INTRODUCTION_CARD);
        onBack();
    }


    //Enables or disables the Next button.
    void setEnabledNextButton(boolean enabled)
    {
        m_NextFinishButton.setEnabled(enabled);
    }


    /**
     * The following actions are taken when each card is shown:
     * Intro Card:
     *    - If necessary, check if the selected source volume has a persistent reservation.
     *    - If we haven't checked for persistent reservations and we need to update the source list,
     *      call the getCandidateList method, which fills in the table of the card.
     *
     * TargetCard:
     *    - If a source may have been picked since, call the getCandidateList method which fills in the table in the card.
     *    - Request focus for the table so user can arrow to the correct choice.
     *
     * PreviewCard:
     *    - Clear the field for them to type in Yes.
     *    - Disable the Finish button, which will get enabled once the user types Yes.
     */
    protected void showingCard(String cardName)
    {
        m_ShowingCard = cardName;

        if(cardName.equals(INTRODUCTION_CARD))
        {
            setTitle(Resource.getString("INTRO_TITLE"));
            if(m_CheckForPersistentReservations)
            {
                checkPersistentReservationsForVolume(m_SourceVolume);
            }
            if(m_UpdateSourceList && !m_CheckForPersistentReservations)
            {
                m_UpdateSourceList = false;
                m_IntroCard.getCandidateList();
            }

            m_UpdateTargetList = true;
            setBackCard(INTRODUCTION_CARD);
        }
        else if(cardName.equals(SELECT_TARGET_CARD))
        {
            setTitle(Resource.getString("TARGET_TITLE"));
            if(m_UpdateTargetList)
            {
                m_TargetCard.getCandidateList();
                m_UpdateTargetList = false;
            }

            m_TargetCard.requestTableFocus();
            setBackCard(INTRODUCTION_CARD);
        }
        else if(cardName.equals(PREVIEW_CARD))
        {
            setTitle(Resource.getString("PREVIEW_TITLE"));
            m_NextFinishButton.setEnabled(false);
            m_PreviewCard.clearYesConfirmString();
            setBackCard(SELECT_TARGET_CARD);
        }
    }

    /**
     * Going back from the preview card re-enables the Next button, which was disabled
     * until the user typed Yes.  For the select target card, we remove drive details if they
     * are on the screen.
     */
    protected void onBack()
    {
        if(m_ShowingCard.equals(PREVIEW_CARD) == true)
            m_NextFinishButton.setEnabled(true);
        else if(m_ShowingCard.equals(SELECT_TARGET_CARD) == true)
            m_TargetCard.closeDriveDetailsDialog();
        
        super.onBack();
    }

    /**
     * Perform actions for each card when the next button is pressed.
     * <U>IntroCard</U>:
     *     - Close the Drive Details dialog, if it is open.
     *     - Get the source selected in the card
     *     - Send that source volume down to the target card so it can select it in the table
     * <U>Target Card</U>:
     *     - Close the Drive Details dialog, if needed.
     *     - Get the target for the source volume
     *     - Get the priority for the copy
     *     - Set the FinishButton text
     *     - Set the information for the PreviewCard, for later output
     */
    protected void onNextFinish()
    {
        if(m_ShowingCard.equals(INTRODUCTION_CARD) == true)
        {
            m_IntroCard.closeDriveDetailsDialog();

            //The volume to use is set whenever a new volume to use is picked
            m_SourceVolume = m_IntroCard.getSourceSelection();

            //This will select this source volume in the table
            m_TargetCard.setSelectedSourceVolume(m_SourceVolume);

        }
        else if(m_ShowingCard.equals(SELECT_TARGET_CARD) == true)
        {
            m_TargetCard.closeDriveDetailsDialog();
            m_TargetVolume = m_TargetCard.getTargetSelection();
            m_CopyPriority.setValue(m_TargetCard.getPrioritySelection());

            //PreviewCard Block - when it is ok to click finish, change the text
            m_NextFinishButton.setText(Resource.getString("FINISH"));
            m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, m_CopyPriority, m_NextFinishButton);
            //END PreviewCard Block
        }

        super.onNextFinish();
    }

    /**
     * Upon finish, call JAL to create the volume copy pair.  Put up a busy window in the process.
     */
    protected void onFinish()
    {
        if(Trace.isTracing(71))
        {
            Trace.println(71, "Creating a volume copy pair with:");
            Trace.println(71,
                          "\tSource Volume: " + m_SourceVolume.getDisplayLabel());
            Trace.println(71,
                          "\tTarget Volume: " + m_TargetVolume.getDisplayLabel());
            Trace.println(71, "\tRead Only flag: " + true);
            Trace.println(71,
                          "\tCopy Priority: "
                          + zaltevo.v0912api01.sam.util.SamUtilities.priorityValueToString(
                             m_CopyPriority.getValue()) );
        }

        showBusyWindow(this);

        BackgroundTask task = new BackgroundTask(new CreateCopyTaskComplete())
        {
            public void performOp() throws Exception
            {   m_StorageArrayFacade.createVolumeCopy(
                    m_SourceVolume.getSymbolReference(),
                    (LegacyVolRef) m_TargetVolume.getSymbolReference(),
                    true, //read only
                    m_CopyPriority);
            }
        };
        task.start();
    }

    private void showBusyWindow(Window win)
    {
        if(m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(win);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void closeBusyWindow()
    {
        if(m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(
                new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
             m_BusyWindow = null;
        }
    }


    protected void closeWizard()
    {
         onCancel();
    }


    /**
     * Performs the "retrieving registrations" background task and displays a busy window while it is in progress.
     * @param volume the volume that is checked for a persistent reservation
     */
    private void checkPersistentReservationsForVolume(final VolumeInterface volume)
    {
        if ( volume != null )
        {
            showBusyWindow(this);

            BackgroundTask task = new BackgroundTask(new RetrievingRegistrationsComplete())
            {
                public void performOp() throws Exception
                {
                    m_Registrations = m_StorageArrayFacade.getPersistentRegistrationsForVolume(volume);
                    Trace.println(71, "checkPersistentReservationsForVolume: retrieving registrations for volume");
                }
            };
            task.start();
        }
        else
        {
            //if null, not needed
            m_CheckForPersistentReservations = false;
        }
    }

    /**
     * If a volume chosen on the intro card has a persistent reservation, inform the user and close the wizard.
     */
    class RetrievingRegistrationsComplete implements BackgroundTaskComplete
    {
        public  void handleException(Exception e)
        {
            Trace.println(79,
                "getPersistentRegistrationsForVolume threw exception determining if volume has reservation");
            closeBusyWindow();
            m_CheckForPersistentReservations = false;
            if ( m_UpdateSourceList == true )
            {
                m_UpdateSourceList = false;
                m_IntroCard.getCandidateList();
            }
        }

        public void done()
        {
            boolean hasPR = false;

            closeBusyWindow();

            m_CheckForPersistentReservations = false;

            if(m_Registrations == null || m_Registrations.length == 0 )
            {
                if ( m_UpdateSourceList == true )
                {
                    m_UpdateSourceList = false;
                    m_IntroCard.getCandidateList();
                }
                return;
            }
            else
            {
                for(int index = 0; index < m_Registrations.length; index++)
                {
                    if(m_Registrations[index].getReservationTypeID().getValue()
                       != 0)
                    {
                        hasPR = true;
                        break;
                    }
                }
            }
            if(hasPR == true)
            {
                MessageBox box = new MessageBox( CreateCopyWizard.this,
                                                 SamResource.getString("ERROR"),
                                                 Resource.getString("VOLUME_HAS_PERSISTENT_RESERVATION"),
                                                 18,
                                                 4,
                                                 10);
                // When the user dismisses the dialog, close wizard
                box.addWindowListener(new WindowAdapter()
                        {
                            public void windowClosed( WindowEvent ev )
                            {
                                CreateCopyWizard.this.closeWizard();
                            }
                        });

                box.setVisible(true);
            }
            else if ( m_UpdateSourceList == true )
            {
                m_UpdateSourceList = false;
                m_IntroCard.getCandidateList();
            }
        }
    }

    /**
     * First close the busy window.  If the error is of type MOFE, then use the ExceptionHandler to handle it.
     * Else show the error text in a generic error dialog.
     */
    class CreateCopyTaskComplete implements BackgroundTaskComplete
    {
        public void handleException(Exception e)
        {
            String errorMessage = "";
            closeBusyWindow();

            if(e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException excep = (ManagementOperationFailedException) e;
                zaltevo.v0912api01.sam.util.ExceptionHandler.showDialog(
                    m_Parent,
                    excep, m_StorageArrayFacade );
            }
            else
            {
                errorMessage = e.toString();
                zaltevo.v0912api01.sam.util.ExceptionHandler.showDialog(
                    m_Parent,
                    e, errorMessage,
                    Resource.getString("CREATE_VOLUME_COPY_OP_MESG"), m_StorageArrayFacade);
            }

            Trace.printf(71,
                         "handleException: Background task error %s\n",
                         errorMessage);
        }

        public void done()
        {
            closeBusyWindow();
            Object[] arguments = new Object[3];
            arguments[0] = m_SourceVolume.getDisplayLabel();
            arguments[1] = m_TargetVolume.getDisplayLabel();
            arguments[2] = zaltevo.v0912api01.sam.util.SamUtilities.priorityValueToString(m_CopyPriority.getValue());


            MessageBox box = new MessageBox( CreateCopyWizard.this,
                                             Resource.getString("COPY_STARTED_TITLE"),
                                             java.text.MessageFormat.format(
                                                Resource.getString("COPY_STARTED_TEXT"), arguments),
                                             Resource.getString("COPY_STARTED_TEXT"),
                                             3,
                                             8,
                                             10);

            box.addWindowListener(new WindowAdapter()
                        {
                            public void windowClosed( WindowEvent ev )
                            {
                                if(((MessageBox)ev.getSource()).getResponse() ==
                                   14)
                                {
                                    m_UpdateSourceList = true;
                                    returnToStartingCard();
                                    m_IntroCard.setNoDefaultSelection();
                                }
                                else
                                    CreateCopyWizard.this.closeWizard();
                            }
                        });

            box.setVisible(true);
        }
    }
}
