package zaltevo.v0912api01.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DownloadEvent;
import zaltevo.v0912api01.sam.jal.DownloadEventListener;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.FileNotDownloadableException;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.MessageFormat;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

@SuppressWarnings({"serial","FinalMethodInFinalClass","ClassMayBeInterface","CollectionDeclaredAsConcreteClass"})
/**
 * A dialog with progress information during firmware/nvsram download and/or
 * activation/completion status.
 */

/*
* Simple finite state machine used to manage the progress and completion
* status graphics.
* Delineates when and what the user will see.

                         0                  1                    1
     Transfer Status  |[Transfering]->[Transfering]->[Transfering]-->  ...
                      |
                   2  \ -->[Transfer]->[Ready For]-->[or Update]         Staged
                      |    Failed       Activation   Postponed
-----------------------+---------------------------------------------------------
     Controller 1     |  0                 0                        1        2
     Status           |[Waiting]->[Waiting]->[Waiting]->[Updating]->[Success- or
                      |                                            [Failed]
     Controller 2     |  0                 0                        1        1
     Status           |[Disabled]>[Waiting]->[Waiting]->[Updating]->[Success- or
                      |                                            [Failed]
*/
class ProgressAndCompletionStatusDialog extends ParentModalDialog implements BackgroundTaskComplete, DownloadEventListener
{

    public static final int DOWNLOAD_PROGRESS = 0;
    public static final int ACTIVATE_ONLY_PROGRESS = 1;

    public static final int ONE_SECOND = 1000;

    private final int WAITING  = 0;
    private final int IN_PROGRESS = 1;
    private final int COMPLETED = 2;

    private final int START_Y = 20;
    private final int ICON_START_X = 36;
    private final int LABEL_START_X = ICON_START_X + 64;
    //fit in the predefined ICON sizes
    private final int ICON_WIDTH = 48;
    private final int LABEL_WIDTH = 275;
    private final int HORIZONTICAL_PADDING = 25;
    private final int VERTICAL_PADDING = 25;
    StorageArrayFacade m_StorageArrayFacade;
    int m_PerformingTask; //DOWNLOAD_PROGRESS or ACTIVATE_ONLY_PROGRESS
    boolean m_DownloadingFirmware;
    boolean m_IsStagedDownload;
    File m_FileToDownload;
    File m_SecondFileToDownload;
    int m_TotalBytesToDownload;
    int m_BytesDownloaded;

    //fires once a second to refresh the elapsed time display
    Timer m_ActivateTimer;

    //callback that the timer notifies to update the elapsed time in the UI
    ActivatingTimeUpdater m_ActivatingTimeUpdater;

    long m_TimerStartTime;

    //how many optimal controllers are there in the storage array
    //needed when determining if activation status graphics for a
    //second controller should be shown
    private int m_NumOptimalControllers;

    //Transfer status graphics
    private JLabel m_TransferringIcon;
    private JLabel m_TransferringLabel;
    private int m_TransferPhase = WAITING;

    //"Preparing to activate firmware"
    private TextAreaNoFocus m_PreparingActivationTextArea;
    private int m_PreparingActivationPhase = IN_PROGRESS;

    //1st controller activation Status graphics
    private JLabel m_1stControllerIcon;
    private TextAreaNoFocus m_1stControllerTextArea;
    private int m_1stControllerPhase = WAITING;

    //2nd controller activation Status graphics
    private JLabel m_2ndControllerIcon;
    private TextAreaNoFocus m_2ndControllerTextArea;
    private int m_2ndControllerPhase = WAITING;

    //Download/Activation status graphics
    private JTextPane m_SuccessArea;

    //Done button to click when all phases are complete.
    //the Done button it is only enabled when the background task is complete
    private JButton m_DoneButton;

    //flag that is set when the background task is complete
    private boolean m_DownloadComplete = false;

    //Used to close stream if exceptions occur
    InputStream m_InputStream;
    InputStream m_NvsramStream;

    //Ctor
    //the parent dialog, and the StorageArrayFacade for this storage array
    ProgressAndCompletionStatusDialog(Window parentDialog, StorageArrayFacade saFacade, int type)
    {

        super(parentDialog);
        m_StorageArrayFacade = saFacade;
        m_PerformingTask = type;
        //initialize how many controllers there are
        m_NumOptimalControllers = countOptimalControllers();

        //for activate only the timer and the UI are set up right away;
        //for a download this happens in setupDownload.
        if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS)
        {
            m_ActivatingTimeUpdater = new ActivatingTimeUpdater();

            m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);
            setupProgressAndCompletionStatusDialog();
        }
    }

    /*
    * Call this to set up the UI for a download. A timer is only needed
    * when the download is not staged.
    */
    void setupDownload(boolean isStageDownload, File firmware, File nvsram, boolean dlFirmware)
    {
        m_DownloadingFirmware = dlFirmware;
        m_IsStagedDownload = isStageDownload;
        m_FileToDownload = firmware;
        m_SecondFileToDownload = nvsram;
        if (!isStageDownload)
        {
            m_ActivatingTimeUpdater = new ActivatingTimeUpdater();
            m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);
        }
        setupProgressAndCompletionStatusDialog();
    }

    private int countOptimalControllers()
    {
        int totalOptimal = 0;

        ControllerInfo[] ctrlInfos =
            m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        for (ControllerInfo element : ctrlInfos) {
            //status value 1 is optimal
            if (element.getStatus().getValue() == 1) {
                totalOptimal++;
            }
        }
        return totalOptimal;
    }

    /*
    *   This builds the dilog contents for the dialog
    */
    private void setupProgressAndCompletionStatusDialog()
    {

        Icon xferPendingIcon, transferIcon;
        Icon updatePendingIcon, postponedIcon;

        //Current placement on the canvas of this dialog.
        //Needed because of the absolute-positioning i.e. 'no-layout manager' usage in this
        //case.
        int currentY = START_Y;

        //Attach all the components to this
        JPanel panel = new JPanel();

        //Text area for the status messages
        TextAreaNoFocus mesgArea;

                String dlgTitle = "";
                if(m_PerformingTask == ProgressAndCompletionStatusDialog.ACTIVATE_ONLY_PROGRESS)
                {
                        dlgTitle = Resource.getString("ACTIVATING_PROGRESS_DIALOG_TITLE");
                }
                else
                {
                        dlgTitle = Resource.getString("DOWNLOADING_PROGRESS_DIALOG_TITLE");
                }
                setTitle(dlgTitle.toString());

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        //'null' layout: the text and icons below are placed with absolute coordinates.
        JPanel topPanel = new JPanel(null, true);

        //Note for user
        if(m_PerformingTask != ProgressAndCompletionStatusDialog.ACTIVATE_ONLY_PROGRESS)
        {
            mesgArea = new TextAreaNoFocus(getContentPane().getBackground());

            mesgArea.setText(Resource.getString("NOTE_FOR_TRANSFER_MSG"));
            mesgArea.setBounds(
                LABEL_START_X, //start of the column
                currentY,  //where we are on the vertical scale
                LABEL_WIDTH,    //proper width
                35);            //approximate height for empty message

            //where the next field will go
            currentY += 35;

            //now display it!
            topPanel.add(mesgArea);
        }




        //Transfer Pending or Transfer in progress.
        if (m_PerformingTask != ProgressAndCompletionStatusDialog.ACTIVATE_ONLY_PROGRESS)
        {

            xferPendingIcon = Resource.getIcon(getClass(),
                    "TRANSFER_PENDING_ICON");

            m_TransferringIcon = new WorkaroundJLabel(xferPendingIcon);
            m_TransferringIcon.setBounds(
                ICON_START_X,
                currentY,
                ICON_WIDTH,
                65);

        m_TransferringLabel = new WorkaroundJLabel();
        m_TransferringLabel.setBounds(
            LABEL_START_X,
            currentY,
            LABEL_WIDTH,
            65);

        m_TransferringLabel.setText(Resource.getString("TRANSFER_PENDING_MSG"));
        currentY +=  65;
            topPanel.add(m_TransferringIcon);
            topPanel.add(m_TransferringLabel);

        }
        else
        {
            //Transfering Firmware icon
            transferIcon = Resource.getIcon(getClass(),
                    "TRANSFERING_ICON");

            m_TransferringIcon = new WorkaroundJLabel(transferIcon);
            m_TransferringIcon.setBounds(
                ICON_START_X,
                currentY,
                ICON_WIDTH,
                65);

            //The Preparing to activate label
            m_PreparingActivationTextArea = new TextAreaNoFocus(getContentPane().getBackground());
            m_PreparingActivationTextArea.setText(Resource.getString("PREPARE_ACTIVATION_MSG"));
            m_PreparingActivationTextArea.setBounds(
                LABEL_START_X,
                currentY,
                LABEL_WIDTH,
                65);

            //where the next fields will go
            currentY += 65;

            //now display them!
            topPanel.add(m_TransferringIcon);
            topPanel.add(m_PreparingActivationTextArea);

        }


        //controller firmware update status, or controller update postponed if staged upgrade
        if (m_PerformingTask != DOWNLOAD_PROGRESS || !m_IsStagedDownload)
        {

            //Pending update icon
            updatePendingIcon = Resource.getIcon(getClass(),
                "CONTROLLER_UPDATE_PENDING_ICON");

            m_1stControllerIcon = new WorkaroundJLabel(updatePendingIcon);
            m_1stControllerIcon.setBounds(
                ICON_START_X,
                currentY,
                ICON_WIDTH,
                50);

        m_1stControllerTextArea = new TextAreaNoFocus(getContentPane().getBackground());
            m_1stControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
        m_1stControllerTextArea.setBounds(
            LABEL_START_X,
            currentY,
            LABEL_WIDTH,
                50);

            //next
            currentY += 50;

            //display it
        topPanel.add(m_1stControllerIcon);
        topPanel.add(m_1stControllerTextArea);

            //show two controller icons
            if (2 ==  m_NumOptimalControllers)
            {

                //A controller icon
                m_2ndControllerIcon = new WorkaroundJLabel(Resource.getIcon(getClass(),
                    "CONTROLLER_UPDATE_PENDING_ICON"));
                m_2ndControllerIcon.setRequestFocusEnabled(false);
                m_2ndControllerIcon.setBounds(
                    ICON_START_X,
                    currentY,
                    ICON_WIDTH,
                    50);

                //second controller status text
                m_2ndControllerTextArea = new TextAreaNoFocus(getContentPane().getBackground());
                m_2ndControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
                m_2ndControllerTextArea.setBounds(
                    LABEL_START_X,
                    currentY,
                    LABEL_WIDTH,
                    50);
                currentY += 50;

                //display them all
                topPanel.add(m_2ndControllerIcon);
                topPanel.add(m_2ndControllerTextArea);
            }
        }
        else
        {
            postponedIcon = Resource.getIcon(getClass(),
                    "SA_ACTIVATION_POSTPONED_ICON");
            JLabel descriptionIconLabel = new WorkaroundJLabel(postponedIcon);
            descriptionIconLabel.setBounds(
                ICON_START_X,
                currentY,
                ICON_WIDTH,
                65);

            WorkaroundJLabel descriptionLabel = new WorkaroundJLabel();
            descriptionLabel.setBounds(
                LABEL_START_X,
                currentY,
                LABEL_WIDTH,
                65);

            descriptionLabel.setText(Resource.getString("CONTROLLER_UPDATE_POSTPONED_MSG"));
            currentY += 65;

            //display it
            topPanel.add(descriptionIconLabel);
            topPanel.add(descriptionLabel);
        }

        
        //setup a text styled document
        m_SuccessArea = new JTextPane();
        m_SuccessArea.setEditable(false);
        //match the dialog background
        m_SuccessArea.setBackground(getContentPane().getBackground());
        StyledDocument styledDoc = m_SuccessArea.getStyledDocument();
        Style aStyle = styledDoc.addStyle("Bold", null);
        StyleConstants.setBold(aStyle, true);

        if (m_IsStagedDownload)
        {
            try
            {
                styledDoc.insertString(styledDoc.getLength(),
                    Resource.getString("TRANSFER_SUCCESSFUL"),
                    aStyle);
                styledDoc.insertString(styledDoc.getLength(),
                    Resource.getString("HOW_TO_ACTIVATE"),
                    styledDoc.addStyle("Plain", null));
            } catch(BadLocationException e)
            {
                if(Trace.isTracing(79))
                {
                    Trace.println(79, "Fail to insert 'tranfer successful...' styled text.");
                    Trace.printStackTrace(79, e);
                }
            }

            m_SuccessArea.setBounds(
                ICON_START_X,
                currentY,
                339,
                80);
            currentY += 80;

        } else if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS)
        {
            try
            {
                styledDoc.insertString(styledDoc.getLength(),
                    Resource.getString("ACTIVATION_SUCCESSFUL"),
                    aStyle);
            } catch (BadLocationException e)
            {
                if(Trace.isTracing(79))
                {
                    Trace.println(79, "Fail to insert 'activation successful' styled text.");
                    Trace.printStackTrace(79, e);
                }
            }

            m_SuccessArea.setBounds(
                ICON_START_X,
                currentY,
                339,
                40);
            currentY += 40;
        } else
        {
            try
            {
                styledDoc.insertString(styledDoc.getLength(),
                    Resource.getString("DOWNLOAD_SUCCESSFUL"),
                    aStyle);
            } catch (BadLocationException e)
            {
                if(Trace.isTracing(79))
                {
                    Trace.println(79, "Fail to insert 'download successful' styled text.");
                    Trace.printStackTrace(79, e);
                }
            }

            m_SuccessArea.setBounds(
                ICON_START_X,
                currentY,
                339,
                40);
            currentY += 40;
        }
        m_SuccessArea.setVisible(false);

        m_DoneButton = new JButton(Resource.getString("DONE_BUTTON_LABEL"));
        m_DoneButton.setMnemonic(Resource.getChar("DONE_BUTTON_MNEMONIC"));
        m_DoneButton.setFont(new Font(getContentPane().getFont().getName(), //name
            Font.PLAIN,//style
            getContentPane().getFont().getSize()));//size


        //kept disabled until the background task is complete
        m_DoneButton.setEnabled(false);
        m_DoneButton.addActionListener(new ActionListener()
                               {
                                   public void actionPerformed(ActionEvent ae)
                                   {
                                       dismissProgressDialog();
                                   }
                               });

        //Center the button
        panel.add(m_DoneButton);
        panel.setBounds(
            LABEL_START_X,
            currentY,
            200,
            45);

        //where the next field will go, now none.
        currentY += 45;

        //-----------------------------------
        //display the success area last
        topPanel.add(m_SuccessArea);
        topPanel.add(panel);

        getContentPane().add(topPanel);

        //give ourselves a nice buffer
        topPanel.setSize(400,currentY + VERTICAL_PADDING);
        setSize(400,currentY + VERTICAL_PADDING);

    }

/**
 * Overridden to process closing, minimize, and other window events prior
 * to the parents processWindowEvent.
 */
protected void processWindowEvent(WindowEvent e)
{

    if ( e.getID() == WindowEvent.WINDOW_CLOSING)
    {

        //only allow them to close the dialog when the task is complete
        if ( m_DownloadComplete )
            super.processWindowEvent(e);

    } else
        super.processWindowEvent(e);
}

    /**
     * Overridden to start the background task after the dialog is made pvisible.
     */
    public void setVisible(boolean visiblity)
    {
        super.setVisible(visiblity);
        if (visiblity)
            startTask();
    }

    /**
     * Starts the background task thread.
    */
    private void startTask()
    {
        new ProgressAndCompletionStatusDialogClosure2(this, this).start();
    }


    /**
     * Callback for handling exceptions.
     * @param exception java.lang.Exception the exception that occurred.
     *
     * @see zaltevo.v0912api01.shared.BackgroundTaskComplete.handleException
     */
    public void handleException(Exception exception)
    {
        Object[] args = new Object[1];
        ProgressAndCompletionStatusDialogClosure3 callback = new ProgressAndCompletionStatusDialogClosure3(this);

        //the exception occurred, so fix the UI to display one
        //of the failed icons.
        m_DownloadComplete = true;
        if (m_ActivateTimer != null)
        {
            m_ActivateTimer.stop();
        }

        //Make sure the streams get closed
        if ( m_InputStream != null )
        {
            try
            {
                m_InputStream.close();
            }  catch ( Exception e ) {} //ignore
        }

        if ( m_NvsramStream != null )
        {
            try
            {
        m_NvsramStream.close();
            }catch( Exception e) {} //ignore
    }


        if ( m_TransferPhase == IN_PROGRESS )
        {

            Icon transferFailedIcon = Resource.getIcon(getClass(),
                "TRANSFER_FAILED_ICON");
            m_TransferringIcon.setIcon(transferFailedIcon);

            m_TransferringLabel.setText(Resource.getString("TRANSFER_FAILED_MSG"));

        }

        if ( m_PreparingActivationPhase == IN_PROGRESS
            && m_PerformingTask == ACTIVATE_ONLY_PROGRESS)
        {

            Icon transferFailedIcon = Resource.getIcon(getClass(),
                "TRANSFER_FAILED_ICON");
            m_TransferringIcon.setIcon(transferFailedIcon);

            m_PreparingActivationTextArea.setText(Resource.getString("PREPARE_ACTIVATION_FAILED_MSG"));

        }


        if ( m_1stControllerPhase == IN_PROGRESS )
        {
            Icon controllerUpdateFailIcon = Resource.getIcon(getClass(),
                "CONTROLLER_UPDATE_FAILED_ICON");

            m_1stControllerIcon.setIcon(controllerUpdateFailIcon);
            m_1stControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_FAILED_MSG"));

        }


        if ( m_2ndControllerPhase == IN_PROGRESS)
        {

            Icon controllerUpdateFailIcon = Resource.getIcon(getClass(),
                "CONTROLLER_UPDATE_FAILED_ICON");

            m_2ndControllerIcon.setIcon(controllerUpdateFailIcon);
            m_2ndControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_FAILED_MSG"));
        }


        String operation = "";
        if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS)
            operation = Resource.getString("ACTIVATION_OPERATION");
        else
            operation = Resource.getString("DOWNLOAD_OPERATION");


        if ( exception instanceof ManagementOperationFailedException)
        {
                ExceptionHandler.showDialog(
            this,
                    (ManagementOperationFailedException)exception,
                    m_StorageArrayFacade,
                    callback);
            } else if (exception instanceof FileNotDownloadableException)
            {
            String fileName = ((FileNotDownloadableException)exception).
                getFileName();
            args[0] = fileName;

            ExceptionHandler.showDialog(this,
                exception,
                MessageFormat.format(Resource.
            getString("FILE_NOT_WRAPPABLE_MSG"), args),
                operation,
                m_StorageArrayFacade,
                callback);
        }
        else
        {
            ExceptionHandler.showDialog(
                this,
                exception, //the exception that prompted this to display
                Resource.getString("UNKNOWN_EXCEPTION_MSG"), //message for these exceptions
                operation, //operation that failed
                m_StorageArrayFacade, //array facade that the operation was performing
                callback); //what to do when they click ok on the dialog

        }
    }

    /**
     * Callback for when the task is complete.
     * @see zaltevo.v0912api01.shared.BackgroundTaskComplete.done
     */
    public void done()
    {
        m_SuccessArea.setVisible(true);
        m_DoneButton.setEnabled(true);
        m_DoneButton.requestFocus();

        //This is used to close the window when ALT-F4 has been hit.
        m_DownloadComplete = true;
        if (m_ActivateTimer != null)
        {
            m_ActivateTimer.stop();
        }
    }

    final void dismissProgressDialog()
    {
        //hide the dialog
        setVisible(false);

        //send a closing event so window listeners learn of the dismissal
        dispatchEvent(new WindowEvent(this,
            WindowEvent.WINDOW_CLOSING));

        //free the dialog resources now that we are done
        dispose();

    }

    /**
     * Callback that is called when a download event has occurred.
     * Expected input as follows...
     * Transfer status: 0% to 100%
     *                  ->Cant tell activate in dl
     * Preparing activation: 0% to 100%
     *                       ->Can tell activate only
     * Then for each controller: NA->0% to 100%
     */
    public void downloadUpdate(DownloadEvent dlEvent)
    {
        SwingUtilities.invokeLater(new Updater(dlEvent));
    }

    //internal class for servicing download events
    //we need safe thread modifications of the dialog GUI items
    private class Updater implements Runnable
    {
        private DownloadEvent m_DownloadEvent = null;
        int m_PercentComplete = 0;
        Object[] args = new Object[2]; //for message formats

        public Updater(DownloadEvent dlEvent)
        {
            m_DownloadEvent = dlEvent;
            m_PercentComplete = m_DownloadEvent.getPercentComplete();
        }

        public void run()
        {
            int eventType = m_DownloadEvent.getEventType();
            //general UI update cases: 0 is transfer status, 1 is activation status
            if (eventType == 0)
            {
                updateTransferProgressUI();
            } else if (eventType == 1)
            {
                //must mean we have gotten the first event for this dialog if preparingActivation falg is in progress
                if ( (m_PreparingActivationPhase == IN_PROGRESS)
                    && m_PerformingTask == ACTIVATE_ONLY_PROGRESS)
                {
                    m_ActivateTimer.stop();
                    m_PreparingActivationPhase = COMPLETED;
                    m_TransferringIcon.setIcon(Resource.getIcon(getClass(), "TRANSFER_SUCCESSFUL_ICON"));
                    m_PreparingActivationTextArea.setText(Resource.getString("READY_FOR_ACTIVATION_MSG"));
                }
                updateParticipatingControllersUI();
            }
        }

        //helper for the actual 'run'.
        private void updateTransferProgressUI()
        {
            if ( m_PercentComplete < 100)
            {
                //Notes that we are transfering
                if (m_TransferPhase != IN_PROGRESS)
                {
                    m_TransferPhase = IN_PROGRESS;

                    //Create and set the transfering icon
                    final Icon transferIcon = Resource.getIcon(getClass(), "TRANSFERING_ICON");
                    m_TransferringIcon.setIcon(transferIcon);
                }

                //Accumulate the bytes downloaded and show them against the total.
                m_BytesDownloaded += m_DownloadEvent.getTransferredChunkSize();
        args[0] = new Integer(m_BytesDownloaded);
        args[1] = new Integer(m_TotalBytesToDownload);

                //update the label
        m_TransferringLabel.setText(
            MessageFormat.format(
                Resource.getString("TRANSFERING_MSG"), args));
            } else
        {
            //100% must be complete
            if (m_TransferPhase != COMPLETED)
            {
                //go to a transfer successful icon
                m_TransferPhase = COMPLETED;
                m_TransferringIcon.setIcon(Resource.getIcon(getClass(), "TRANSFER_SUCCESSFUL_ICON"));
                m_TransferringLabel.setText(Resource.getString("TRANSFER_SUCCESSFUL_MSG"));
            }
        }
            //end transfer UI
        }

        //helper for the 'run'.
        private void updateParticipatingControllersUI()
        {
            int targetController = m_DownloadEvent.getTarget();

            if ( m_PercentComplete < 100)
            {

                //Start with the first controller whose number reported is 0.
                if ( targetController == 0 )
                {

                    //Some in-progress UI for the first controller
                    if (!m_ActivateTimer.isRunning())
                    {
                        m_TimerStartTime = System.currentTimeMillis();
                        m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_1);
                        m_ActivateTimer.restart();
                    }

                    if ( m_1stControllerPhase  != IN_PROGRESS )
                    {
                        m_1stControllerPhase = IN_PROGRESS;
                        final Icon controllerUpdating = Resource.getIcon( getClass(), "CONTROLLER_UPDATING_ICON");
                        m_1stControllerIcon.setIcon(controllerUpdating);
                    }

                } else if (targetController == 1 && 2 ==  m_NumOptimalControllers) //second controller, only shown with two optimal controllers
                {
                    //Some progress UI for the second controller
                    if (!m_ActivateTimer.isRunning())
                    {
                        m_TimerStartTime = System.currentTimeMillis();
                    m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_2);
                        m_ActivateTimer.restart();
                    }

                    if ( m_2ndControllerPhase  != IN_PROGRESS )
                    {
                        m_2ndControllerPhase = IN_PROGRESS;
                        final Icon controllerUpdating = Resource.getIcon( getClass(), "CONTROLLER_UPDATING_ICON");
                        m_2ndControllerIcon.setIcon(controllerUpdating);
                    }
                }
            } else if (m_PercentComplete >= 100)
            {
                m_ActivateTimer.stop();

                if ( targetController == 0 )
                {

                    //The final 100% case meaning 100% complete activation

                    if ( m_1stControllerPhase  != COMPLETED )
                    {
                        m_1stControllerPhase = COMPLETED;
                        final Icon controllerUpdateSucess = Resource.getIcon( getClass(), "CONTROLLER_UPDATE_SUCCESSFUL_ICON");
                        m_1stControllerIcon.setIcon(controllerUpdateSucess);
                        m_1stControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
                    }

                } else if (targetController == 1 && 2 ==  m_NumOptimalControllers)

                {
                    if ( m_2ndControllerPhase  != COMPLETED )
                    {
                        m_2ndControllerPhase = COMPLETED;
                        final Icon controllerUpdateSucess = Resource.getIcon( getClass(), "CONTROLLER_UPDATE_SUCCESSFUL_ICON" );
                        m_2ndControllerIcon.setIcon(controllerUpdateSucess);
                        m_2ndControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
                    }
                }
            }
            //end controlelrs UI
        }

    }


    /**
     * This is a callback class to update various UI widgets that involve
     * timing.  For example the controller activating hour clock dispaly.
     */
    class ActivatingTimeUpdater implements ActionListener
    {

        //types of updates that are targeted
        static final int PREPARING_ACTIVATION_TEXT_AREA = 0;
        static final int CONTROLLER_1 = 1;
        static final int CONTROLLER_2 = 2;

        private static final int  MS_PER_SECOND = 1000;

        //which controller we are looking at
        private int m_Target;
        private int m_TimeOut;
        private DecimalFormat m_DecimalFormatMinutes = new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
        private DecimalFormat m_DecimalFormatSeconds = new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
        private  String m_TimerFormatSeparator = Resource.getString("TIMER_DISPLAY_SEPARATOR");;
        private DecimalFormat m_DecimalFormatTimeOut = new DecimalFormat(Resource.getString("TIMER_DISPLAY_MINUTES"));

        /**
         * Default Ctor.
         */
        public ActivatingTimeUpdater()
        {
        }

    /**
     * Timer callback called when a second has elapsed.
     * Shows the elapsed time and the time out in the targeted text area.
     */
        public void actionPerformed( final java.awt.event.ActionEvent action)
        {
            Object args[] = new Object[2];
            StringBuffer timeDisplay = new StringBuffer();

            //get what time aout is and put it in minutes
            float minutesTimeOut = (float)m_TimeOut / 60.0f;

            //format according to locale/lang
            args[1] = m_DecimalFormatTimeOut.format(minutesTimeOut);

            //generate a samll string showing how long it has taken in min:sec
            long delta = (System.currentTimeMillis() - m_TimerStartTime)
                / ONE_SECOND;
            int minutes = (int)(delta / 60);
            long seconds = delta % 60;

            //add the minutes
            timeDisplay.append(m_DecimalFormatMinutes.format(minutes));

            //add the devider
            timeDisplay.append(m_TimerFormatSeparator);

            //finally, the remainder seconds
            timeDisplay.append(m_DecimalFormatSeconds.format(seconds));

            //get the string of the minutes:seconds
            args[0] = timeDisplay.toString();

            //depending on the target assign the UI updates accordingly
            if ( m_Target == CONTROLLER_1 )
            {
                m_1stControllerTextArea.setText(MessageFormat.format( Resource.getString("CONTROLLER_UPDATING_MSG"), args));
            }
            else if ( m_Target == CONTROLLER_2 )
            {
                m_2ndControllerTextArea.setText(MessageFormat.format( Resource.getString("CONTROLLER_UPDATING_MSG"), args));
            } else
            {
                m_PreparingActivationTextArea.setText(MessageFormat.format( Resource.getString("PREPARE_ACTIVATION_MSG"), args));
            }

            //end actionPerformed

    }

        /**
     * Selects which text area the timer updates and the time out, in
     * seconds, shown with it.
         */
        public void setTarget(int target)
        {
            m_Target = target;
            if ( m_Target == CONTROLLER_1)
            {
                m_TimeOut = 900;
            }
            else if (m_Target == CONTROLLER_2)
            {
                m_TimeOut = 900;
            } else
            {
                m_TimeOut = 480;
            }
        }
    }
}
