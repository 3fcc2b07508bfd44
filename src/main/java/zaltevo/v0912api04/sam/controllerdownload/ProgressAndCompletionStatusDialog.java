/*
 * Shows a modal progress dialog for sending a file to a storage array and activating it on the
 * array's controllers, and then reports either success or the failure. The constructor counts the
 * optimal controllers. For activate-only it builds the layout at once; for a download,
 * setupDownload must be called before the dialog is shown. Showing the dialog starts a background
 * task with this dialog as its listener. Download events come in through downloadUpdate and are
 * applied on the event thread by Updater, which moves each row through the WAITING, IN_PROGRESS
 * and COMPLETED phase fields. done() or handleException ends the run, and only after that can the
 * window be closed.
 */
package zaltevo.v0912api04.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DownloadEvent;
import zaltevo.v0912api04.sam.jal.DownloadEventListener;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.FileNotDownloadableException;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.Component;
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

/**
 * FOR INTERNAL USE ONLY
 *
 * This class is used to show the progress of the firmware download to array and it's activation.
 *
 * Also used to show the error in case of unexpected situations and the success message.
 */
class ProgressAndCompletionStatusDialog extends ParentModalDialog
                                       implements BackgroundTaskComplete, DownloadEventListener
{

    /**
     * Values for the performingTask constructor argument; they select the window title, which rows
     * are laid out and which success text is shown.
     */
    public static final int DOWNLOAD_PROGRESS = 0;
    public static final int ACTIVATE_ONLY_PROGRESS = 1;

    /**
     * Delay between ActivatingTimeUpdater ticks, so the elapsed time shown in a row refreshes once
     * a second.
     */
    public static final int ONE_SECOND                = 1000;    // 1000ms

    /**
     * Phase of a single progress row. handleException marks a row as failed only while it is
     * IN_PROGRESS, and the COMPLETED checks stop a repeated 100% event from redrawing a row.
     */
    private final int WAITING = 0;
    private final int IN_PROGRESS = 1;
    private final int COMPLETED = 2;

    /**
     * Pixel geometry for the absolute layout. Icons sit at x=36 and text at x=100, and rows stack
     * downward from y=20. VERTICAL_PADDING is added to the final height.
     */
    private final int START_Y = 20;
    private final int ICON_START_X = 36;
    private final int LABEL_START_X = 100;
    private final int ICON_WIDTH = 48;
    private final int LABEL_WIDTH = 275;
    private final int HORIZONTICAL_PADDING = 25;
    private final int VERTICAL_PADDING = 25;

    StorageArrayFacade m_StorageArrayFacade;
    int m_PerformingTask;
    boolean m_DownloadingFirmware;
    boolean m_IsStagedDownload;
    File m_FileToDownload;
    File m_SecondFileToDownload;
    /**
     * Running byte count for the transfer row. Each transfer event adds its chunk size, and the
     * label shows it against m_TotalBytesToDownload.
     */
    int m_TotalBytesToDownload;
    int m_BytesDownloaded;
    /**
     * The timer, its listener and the start time are shared with ActivatingTimeUpdater, which
     * computes the elapsed time from m_TimerStartTime on every tick. The timer stays null for a
     * staged download.
     */
    Timer m_ActivateTimer;
    ActivatingTimeUpdater m_ActivatingTimeUpdater;
    long m_TimerStartTime;

    /**
     * Exactly 2 adds a second controller row, and only then are target-1 events acted on. Any
     * other count gives one controller row.
     */
    private int m_NumOptimalControllers = 0; // This value is set by a constructor/ setup routine.

    private JLabel m_TransferringIcon;
    private JLabel m_TransferringLabel;
    /**
     * Phase of the transfer row. It is only meaningful when the transfer row was laid out, which
     * is every mode except activate-only.
     */
    private int m_TransferPhase = WAITING;

    private TextAreaNoFocus m_PreparingActivationTextArea;

    /**
     * Starts IN_PROGRESS because in activate-only mode the preparing row is active from the moment
     * the dialog opens. Every check on this field also requires ACTIVATE_ONLY_PROGRESS, since the
     * text area exists only in that mode.
     */
    private int m_PreparingActivationPhase = IN_PROGRESS;

    private JLabel m_1stControllerIcon;
    private TextAreaNoFocus m_1stControllerTextArea;
    private int m_1stControllerPhase = WAITING;

    private JLabel m_2ndControllerIcon;
    private TextAreaNoFocus m_2ndControllerTextArea;
    private int m_2ndControllerPhase = WAITING;

    private JTextPane m_SuccessArea;
    private JButton m_DoneButton;

    /**
     * Set by done() or handleException. Until then processWindowEvent swallows WINDOW_CLOSING, so
     * the dialog cannot be closed mid-task.
     */
    private boolean m_DownloadComplete                    = false;
    /**
     * Closed on failure in handleException, and any error from close is ignored.
     */
    InputStream m_InputStream;
    InputStream m_NvsramStream;

    /**
     * countOptimalControllers queries the facade here, so storageArrayFacade must not be null. For
     * a download the layout is deferred to setupDownload, because the staged flag it needs is not
     * known yet.
     */
    ProgressAndCompletionStatusDialog( Window parent, StorageArrayFacade storageArrayFacade, int performingTask )
    {
        super( parent );

        m_StorageArrayFacade      = storageArrayFacade;
        m_PerformingTask          = performingTask;

        // Count the optimal controllers when downloading firmware too,
        // in addition to activating only
        m_NumOptimalControllers = countOptimalControllers();

        // Activate-only always needs the elapsed-time timer and has no download settings to wait
        // for, so the dialog is built right away.
        if( m_PerformingTask == ACTIVATE_ONLY_PROGRESS )
        {

            m_ActivatingTimeUpdater = new ActivatingTimeUpdater();
            m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);

            setupProgressAndCompletionStatusDialog();
        }
    }

    /**
     * Records the download choices and builds the layout; it must run before setVisible(true).
     * With isStagedDownload true, activation is postponed and no timer is created. The null checks
     * in done() and handleException allow for that.
     */
    void setupDownload( boolean isStagedDownload, File fileToDownload, File secondFileToDownload, boolean downloadingFirmware )
    {

        m_DownloadingFirmware         = downloadingFirmware;
        m_IsStagedDownload            = isStagedDownload;
        m_FileToDownload              = fileToDownload;
        m_SecondFileToDownload          = secondFileToDownload;

        // For users who choose activate later, no activation timer is needed
        if (!m_IsStagedDownload)
        {
            m_ActivatingTimeUpdater = new ActivatingTimeUpdater();
            m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);
        }
        // The layout reads m_IsStagedDownload, so it has to follow the assignments above.
        setupProgressAndCompletionStatusDialog();
    }

    /**
     * Counts the controllers whose status value is 1, which the code treats as optimal. For
     * example, statuses {1, 1} give 2 and {1, 3} give 1.
     */
    private int countOptimalControllers() {

      int numOptimalControllers = 0;
      ControllerInfo []controllerInfo = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

      for (int i = 0; i < controllerInfo.length; i++) {

        // status value 1 is optimal
        if ( controllerInfo[i].getStatus().getValue() == 1 )
          numOptimalControllers++;
      }

      return numOptimalControllers;
    }

    /**
     * Places every row with setBounds on a null-layout panel, moving a y cursor down as it goes.
     * For example, download with activation and two optimal controllers: 20 +35 note +65 transfer
     * +50 +50 controllers +40 success +45 buttons = 305, so the dialog is 400 by 330.
     */
    private void setupProgressAndCompletionStatusDialog()
    {


        // Running y position; each row adds its own height after it is placed.
        int displayVerticalPosition = START_Y;

        JPanel buttonPanel = new JPanel();

        //Set the WindowTitle
        String WindowTitle;
        if( m_PerformingTask == ACTIVATE_ONLY_PROGRESS )
            WindowTitle = Resource.getString( "ACTIVATING_PROGRESS_DIALOG_TITLE" );
        else
            WindowTitle = Resource.getString( "DOWNLOADING_PROGRESS_DIALOG_TITLE" );
        this.setTitle( WindowTitle.toString() );

        //Set the dialog's layout
        getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.Y_AXIS ) );

        // A null layout manager means the setBounds calls below alone decide placement. The second
        // argument turns on double buffering.
        JPanel mainPanel = new JPanel( null, true );

        // Unless activating only, the note for transfer is displayed before the transfer step
        if( m_PerformingTask != ACTIVATE_ONLY_PROGRESS )
        {
            // The note takes 35 pixels above the transfer row. The activate-only layout has no
            // note.
            TextAreaNoFocus noteForTransferArea = new TextAreaNoFocus( getContentPane().getBackground() );
            noteForTransferArea.setText( Resource.getString( "NOTE_FOR_TRANSFER_MSG" ) );
            noteForTransferArea.setBounds( LABEL_START_X, displayVerticalPosition, LABEL_WIDTH, 35 );
            displayVerticalPosition += 35;
            mainPanel.add( noteForTransferArea );
        }

        // If do download & activation or download only
        if( m_PerformingTask != ACTIVATE_ONLY_PROGRESS )
        {
            // The transfer row starts with the pending icon and text. Updater switches it to
            // transferring and then to successful as events arrive.
            m_TransferringIcon = new WorkaroundJLabel( Resource.getIcon( getClass( ), "TRANSFER_PENDING_ICON" ) );
            m_TransferringIcon.setBounds( ICON_START_X, displayVerticalPosition, ICON_WIDTH, 65 );
            m_TransferringLabel = new WorkaroundJLabel();
            m_TransferringLabel.setBounds( LABEL_START_X, displayVerticalPosition, LABEL_WIDTH, 65 );
            m_TransferringLabel.setText( Resource.getString( "TRANSFER_PENDING_MSG" ) );
            displayVerticalPosition += 65;
            mainPanel.add( m_TransferringIcon );
            mainPanel.add( m_TransferringLabel );
        }
        else
        {
            // If perform activation only, do not display transferring UI first but go directly to preparing activation
            m_TransferringIcon = new WorkaroundJLabel( Resource.getIcon( getClass( ), "TRANSFERING_ICON" ) );
            // The transfer icon field is reused here for the preparing-activation row, so Updater
            // and handleException change this icon for that row. The text goes in
            // m_PreparingActivationTextArea instead of m_TransferringLabel.
            m_TransferringIcon.setBounds( ICON_START_X, displayVerticalPosition, ICON_WIDTH, 65 );
            m_PreparingActivationTextArea = new TextAreaNoFocus( getContentPane().getBackground() );
            m_PreparingActivationTextArea.setText( Resource.getString( "PREPARE_ACTIVATION_MSG" ) );
            m_PreparingActivationTextArea.setBounds( LABEL_START_X, displayVerticalPosition, LABEL_WIDTH, 65 );
            displayVerticalPosition += 65;
            mainPanel.add( m_TransferringIcon );
            mainPanel.add( m_PreparingActivationTextArea );
        }

        // If do download only and choose activate later
        if( m_PerformingTask == DOWNLOAD_PROGRESS && m_IsStagedDownload )
        {
            // A staged download shows a fixed postponed row in place of the controller rows, so
            // the controller icon and text fields stay null in that mode.
            Component accForPostponeActivateIcon = new WorkaroundJLabel( Resource.getIcon( getClass( ), "SA_ACTIVATION_POSTPONED_ICON" ) );
            accForPostponeActivateIcon.setBounds( ICON_START_X, displayVerticalPosition, ICON_WIDTH, 65 );
            WorkaroundJLabel accForPostponeActivateLabel = new WorkaroundJLabel();
            accForPostponeActivateLabel.setBounds( LABEL_START_X, displayVerticalPosition, LABEL_WIDTH, 65 );
            accForPostponeActivateLabel.setText( Resource.getString( "CONTROLLER_UPDATE_POSTPONED_MSG" ) );
            displayVerticalPosition += 65;
            mainPanel.add( accForPostponeActivateIcon );
            mainPanel.add( accForPostponeActivateLabel );
        }
        else
        {
            // If do activation only or download and perform activation
            m_1stControllerIcon = new WorkaroundJLabel( Resource.getIcon( getClass( ), "CONTROLLER_UPDATE_PENDING_ICON" ) );
            // The first controller row is laid out whenever activation will run, whether
            // activate-only or download and activate.
            m_1stControllerIcon.setBounds( ICON_START_X, displayVerticalPosition, ICON_WIDTH, 50 );
            m_1stControllerTextArea = new TextAreaNoFocus( getContentPane().getBackground() );
            m_1stControllerTextArea.setText( Resource.getString( "CONTROLLER_UPDATE_PENDING_MSG" ) );
            m_1stControllerTextArea.setBounds( LABEL_START_X, displayVerticalPosition, LABEL_WIDTH, 50 );
            displayVerticalPosition += 50;
            mainPanel.add( m_1stControllerIcon );
            mainPanel.add( m_1stControllerTextArea );

            // Second controller row only when two controllers are optimal
            if( 2 == m_NumOptimalControllers )
            {
                // Only built when exactly two controllers are optimal. Elsewhere the second-row
                // fields are touched only behind the same count check or its IN_PROGRESS phase.
                m_2ndControllerIcon = new WorkaroundJLabel( Resource.getIcon( getClass( ), "CONTROLLER_UPDATE_PENDING_ICON" ) );
                m_2ndControllerIcon.setRequestFocusEnabled(false);
                m_2ndControllerIcon.setBounds( ICON_START_X, displayVerticalPosition, ICON_WIDTH, 50 );
                m_2ndControllerTextArea = new TextAreaNoFocus( getContentPane().getBackground() );
                m_2ndControllerTextArea.setText( Resource.getString( "CONTROLLER_UPDATE_PENDING_MSG" ) );
                m_2ndControllerTextArea.setBounds( LABEL_START_X, displayVerticalPosition, LABEL_WIDTH, 50 );
                displayVerticalPosition += 50;
                mainPanel.add( m_2ndControllerIcon );
                mainPanel.add( m_2ndControllerTextArea );
            }
        }

        // Construct the success text area but make it invisible for now.
        m_SuccessArea = new JTextPane();
        // Read-only styled pane, painted in the dialog's background colour so it looks like a
        // label.
        m_SuccessArea.setEditable( false );

        m_SuccessArea.setBackground( getContentPane().getBackground() );

        StyledDocument doc = m_SuccessArea.getStyledDocument();
        // Shared bold style for the headline of each success message.
        Style boldStyle = doc.addStyle("Bold", null);
        StyleConstants.setBold(boldStyle, true);

        // Add text to the text pane
        if ( m_IsStagedDownload ) {

            // A staged download gets a bold headline plus plain instructions for activating later,
            // so its area is 80 pixels tall rather than 40.
            try {

              //Insert successful download message
              doc.insertString(doc.getLength(), Resource.getString( "TRANSFER_SUCCESSFUL" ), boldStyle);

              //Insert how to activate message
              doc.insertString(doc.getLength(), Resource.getString( "HOW_TO_ACTIVATE" ), doc.addStyle("Plain", null));
            }
            catch (BadLocationException e) {
              // Inserting at getLength() is a valid offset, so this path only logs, and only when
              // Trace reports tracing on for 79.
              if (Trace.isTracing(79))
              {
                    Trace.println(79, "Fail to insert 'tranfer successful...' styled text.");
                    Trace.printStackTrace(79, e);
                }
            }

            m_SuccessArea.setBounds( ICON_START_X, displayVerticalPosition, 339, 80 );
            displayVerticalPosition += 80;
        }
        else if( m_PerformingTask == ACTIVATE_ONLY_PROGRESS )
            {

              // Activate-only shows just the bold activation headline.
              try {
                //Insert successful activation message
                doc.insertString(doc.getLength(), Resource.getString( "ACTIVATION_SUCCESSFUL" ), boldStyle);
              }
              catch (BadLocationException e) {
                 if (Trace.isTracing(79))
                 {
                      Trace.println(79, "Fail to insert 'activation successful' styled text.");
                      Trace.printStackTrace(79, e);
                  }
              }

            m_SuccessArea.setBounds( ICON_START_X, displayVerticalPosition, 339, 40 );
            displayVerticalPosition += 40;
        }
        else
        {
            // Download with activation shows just the bold download headline.
            try {
              //Insert successful download message
              doc.insertString(doc.getLength(), Resource.getString( "DOWNLOAD_SUCCESSFUL" ), boldStyle);
            }
            catch (BadLocationException e) {
              if (Trace.isTracing(79))
              {
                    Trace.println(79, "Fail to insert 'download successful' styled text.");
                    Trace.printStackTrace(79, e);
                }
            }

            m_SuccessArea.setBounds( ICON_START_X, displayVerticalPosition, 339, 40 );
            displayVerticalPosition += 40;
        }
        // The success text stays hidden until done() reveals it.
        m_SuccessArea.setVisible( false );

        //Set the  done button
        m_DoneButton = new JButton(Resource.getString( "DONE_BUTTON_LABEL" ) );
        // The button gets a plain font at the content pane's size and a mnemonic from the
        // resources. It is disabled until done(), so the user cannot dismiss the dialog mid-task.
        m_DoneButton.setMnemonic( Resource.getChar( "DONE_BUTTON_MNEMONIC" ) );
        m_DoneButton.setFont(new Font(getContentPane().getFont().getName(),
                                        Font.PLAIN,
                                        getContentPane().getFont().getSize()));
        m_DoneButton.setEnabled( false );
        m_DoneButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    dismissProgressDialog();
                }
            }
        );
        buttonPanel.add(m_DoneButton);
        // The button panel sits at the text column and takes the last 45 pixels before the
        // padding.
        buttonPanel.setBounds( LABEL_START_X, displayVerticalPosition, 200, 45 );
        displayVerticalPosition += 45;

        mainPanel.add( m_SuccessArea );
        mainPanel.add( buttonPanel );

        // The content pane's vertical BoxLayout holds only this one absolute-layout panel.
        getContentPane().add( mainPanel );

        //Plus 25 is for default vertical padding in the panel
        mainPanel.setSize( 400, displayVerticalPosition + VERTICAL_PADDING );

        //Plus 25 is for default padding in the dialog
        this.setSize( 400, displayVerticalPosition + VERTICAL_PADDING );
    }

    /**
     * Drops WINDOW_CLOSING until m_DownloadComplete is set, so the title-bar close button does
     * nothing while the task runs. All other window events pass through unchanged.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        if( e.getID() == WindowEvent.WINDOW_CLOSING )
        {
            // Closing is only allowed once the task has finished.
            if (m_DownloadComplete)
                super.processWindowEvent( e );
        }
        else
        {
            super.processWindowEvent( e );
        }
    }

    /**
     * Every call with true starts a new task after the dialog is made visible. Hiding with false
     * starts nothing, which dismissProgressDialog relies on.
     */
    public void setVisible( boolean show )
    {
        super.setVisible( show );

        if( show )
            startTask();
    }

    /**
     * The task object receives this dialog twice, once per interface it implements:
     * BackgroundTaskComplete and DownloadEventListener.
     */
    private void startTask()
    {
        // start the download in its own thread
        new ProgressAndCompletionStatusDialogClosure2( this, this ).start();
    }

    //
    // BackgroundTaskComplete Implementation
    //
    public void handleException( Exception e )
    {
        // Called when the task fails. It allows closing, stops the timer, closes any open streams,
        // turns each row that was in progress into its failed form, and then shows an error dialog
        // chosen by exception type. The Closure3 callback is passed along to that dialog.
        Object[] exceptionDetailArgs = new Object[ 1 ];
        String exceptionHandlerTitle;
        ProgressAndCompletionStatusDialogClosure3 exceptionCallback;

        exceptionCallback = new ProgressAndCompletionStatusDialogClosure3( this );

        // Set first so the window can be closed even if the UI updates below throw.
        m_DownloadComplete = true;

        //Disable the activating timer
        if( m_ActivateTimer != null )
            m_ActivateTimer.stop();

        // Both streams are closed on a best-effort basis; a failure while closing is swallowed so
        // that it cannot hide the original exception.
        if( m_InputStream != null )
        {
            try
            {
                m_InputStream.close();
            }
            catch( Exception re )
            {
                // Do nothing - don't care about exceptions while closing.
            }
        }

        if( m_NvsramStream != null )
        {
            try
            {
                m_NvsramStream.close();
            }
            catch( Exception ne )
            {
                // Do nothing - don't care about exceptions while closing.
            }
        }

        // Find which controller(s) were being upgraded at the time of failure,
        // and update the UI.
        if( m_TransferPhase == IN_PROGRESS)
        {
            // Only a row still IN_PROGRESS is marked failed. Rows that are COMPLETED keep their
            // success state, and WAITING rows stay pending.
            m_TransferringIcon.setIcon(
                Resource.getIcon( getClass( ), "TRANSFER_FAILED_ICON" ) );
            m_TransferringLabel.setText(
                Resource.getString( "TRANSFER_FAILED_MSG" ) );
        }

        // The preparing row exists only in activate-only mode, so the mode check is what keeps
        // these fields from being null.
        if( m_PreparingActivationPhase == IN_PROGRESS && m_PerformingTask == ACTIVATE_ONLY_PROGRESS )
        {
            m_TransferringIcon.setIcon(
                Resource.getIcon( getClass( ), "TRANSFER_FAILED_ICON" ) );
            m_PreparingActivationTextArea.setText(
            Resource.getString( "PREPARE_ACTIVATION_FAILED_MSG" ) );
        }

        // The controller fields can be null in a staged download, but the phase then never leaves
        // WAITING, so this branch is skipped.
        if( m_1stControllerPhase == IN_PROGRESS)
        {
            m_1stControllerIcon.setIcon(
                Resource.getIcon( getClass( ), "CONTROLLER_UPDATE_FAILED_ICON" ) );
            m_1stControllerTextArea.setText(
                Resource.getString( "CONTROLLER_UPDATE_FAILED_MSG" ) );
        }

        if( m_2ndControllerPhase == IN_PROGRESS)
        {
            m_2ndControllerIcon.setIcon(
                Resource.getIcon( getClass( ), "CONTROLLER_UPDATE_FAILED_ICON" ) );
            m_2ndControllerTextArea.setText(
                Resource.getString( "CONTROLLER_UPDATE_FAILED_MSG" ) );
        }

        // The title names the failed operation. It is used by the two generic branches below; the
        // ManagementOperationFailedException branch passes no title.
        if( m_PerformingTask == ACTIVATE_ONLY_PROGRESS )
            exceptionHandlerTitle = Resource.getString( "ACTIVATION_OPERATION" );
        else
            exceptionHandlerTitle=  Resource.getString( "DOWNLOAD_OPERATION" );

        // display an error message appropriate to the exception type
        if(e instanceof ManagementOperationFailedException)
            ExceptionHandler.showDialog(  this,
                                          (ManagementOperationFailedException)e,
                                          m_StorageArrayFacade,
                                          exceptionCallback );
        else if(e instanceof FileNotDownloadableException)
        {
            // The file name fills the first placeholder of FILE_NOT_WRAPPABLE_MSG through
            // MessageFormat.
            exceptionDetailArgs[ 0 ] = ((FileNotDownloadableException)e).getFileName();
            ExceptionHandler.showDialog(  this,
                                          e,
                                          MessageFormat.format( Resource.getString( "FILE_NOT_WRAPPABLE_MSG" ), exceptionDetailArgs ),
                                          exceptionHandlerTitle,
                                          m_StorageArrayFacade,
                                          exceptionCallback );
        }
        else
        {
            // Any other exception type gets the generic unknown-error text.
            ExceptionHandler.showDialog(  this,
                                          e,
                                          Resource.getString( "UNKNOWN_EXCEPTION_MSG" ),
                                          exceptionHandlerTitle,
                                          m_StorageArrayFacade,
                                          exceptionCallback );
        }

    }

    /**
     * Called on success. It reveals the mode-specific success text, enables the Done button with
     * focus, allows closing and stops any running timer. m_SuccessArea exists only after the
     * layout has been built.
     */
    public void done()
    {
        m_SuccessArea.setVisible( true );
        m_DoneButton.setEnabled( true );
        m_DoneButton.requestFocus();
        m_DownloadComplete = true;

        if( m_ActivateTimer != null )
            m_ActivateTimer.stop();
    }

    /**
     * Hides the dialog, then sends WINDOW_CLOSING. That event reaches the superclass only when
     * m_DownloadComplete is true, which done() or handleException sets. Finally it disposes the
     * window.
     */
    final void dismissProgressDialog()
    {
        this.setVisible(false);

        this.dispatchEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING ) );
        this.dispose();
    }

    //
    // DownloadEventListener Implementation
    //

    // GUI updates are handed to the event dispatching thread.
    public void downloadUpdate( DownloadEvent downloadEvent )
    {
        // Events may come from a non-Swing thread, so each one is wrapped in an Updater and queued
        // on the event dispatch thread.
        SwingUtilities.invokeLater( new Updater( downloadEvent ) );
    }

    // private inner class to handle download event handling
    private class Updater implements Runnable
    {
        /**
         * The percentage is read from the event when the Updater is created, on the thread that
         * delivered the event, before run executes on the event thread.
         */
        private DownloadEvent m_DownloadEvent = null;
        int m_PercentComplete = 0;

        /**
         * Reused argument array for MessageFormat: bytes so far, then total bytes.
         */
        Object[] args = new Object[2];

        public Updater( DownloadEvent downloadEvent )
        {
            m_DownloadEvent = downloadEvent;
            m_PercentComplete = m_DownloadEvent.getPercentComplete();
        }

        /**
         * Sends transfer events to the transfer row and activation events to the controller rows.
         * Any other event type is ignored.
         */
        public void run()
        {
            int downloadType = m_DownloadEvent.getEventType();
            // event type 0 is a transfer, 1 is an activation
            if( downloadType == 0 )
            {
                updateTransferProgressUI();
            }
            else
            if( downloadType == 1 )
            {
                // Stop the timer and change from preparing activation to ready for activation
                if( m_PreparingActivationPhase == IN_PROGRESS && m_PerformingTask == ACTIVATE_ONLY_PROGRESS )
                {
                    // In activate-only mode the first activation event ends the preparing phase:
                    // the timer stops, and the row flips to ready before the controller row
                    // starts.
                    m_ActivateTimer.stop();
                    m_PreparingActivationPhase = COMPLETED;
                    m_TransferringIcon.setIcon(Resource.getIcon( getClass( ), "TRANSFER_SUCCESSFUL_ICON" ) );
                    m_PreparingActivationTextArea.setText( Resource.getString( "READY_FOR_ACTIVATION_MSG" ) );
                }
            
                // Runs for every activation event, including the one that just finished the
                // preparing phase.
                updateParticipatingControllersUI();
            }
        }

        // private helper functions to do the updates
        private void updateTransferProgressUI()
        {
            // Below 100 the row is transferring. The icon switches on the first such event, and
            // the label is redrawn on each one.
            if( m_PercentComplete < 100 )
            {
                if( m_TransferPhase != IN_PROGRESS )
                {
                    m_TransferPhase = IN_PROGRESS;
                    m_TransferringIcon.setIcon(  Resource.getIcon( getClass( ), "TRANSFERING_ICON" ));
                }

                // The count accumulates across events. For example, chunks of 4096 and 4096 make
                // 8192, which is formatted with the total into TRANSFERING_MSG.
                m_BytesDownloaded += m_DownloadEvent.getTransferredChunkSize();
                args[ 0 ] = new Integer( m_BytesDownloaded );
                args[ 1 ] = new Integer( m_TotalBytesToDownload );
                m_TransferringLabel.setText( MessageFormat.format( Resource.getString(  "TRANSFERING_MSG") ,args ) );
            }
            else if( m_TransferPhase != COMPLETED )
            {
                // The first event at 100% or more marks the transfer successful. Later ones are
                // ignored because the phase is already COMPLETED.
                m_TransferPhase = COMPLETED;
                m_TransferringIcon.setIcon(  Resource.getIcon( getClass( ), "TRANSFER_SUCCESSFUL_ICON" ) );
                m_TransferringLabel.setText( Resource.getString(  "TRANSFER_SUCCESSFUL_MSG" ) );
            }
        }

        /**
         * Target 0 updates the first controller row and target 1 the second, which is updated only
         * when two controllers are optimal. Below 100% the row shows an elapsed timer; at 100% or
         * more the timer stops and the row shows success.
         */
        private void updateParticipatingControllersUI()
        {
            // m_ActivateTimer is dereferenced below, so this path expects a timer to exist, which
            // is the case for activate-only and for a non-staged download.
            int firmwareTarget = m_DownloadEvent.getTarget();

            if( m_PercentComplete < 100 )
            {

                if( firmwareTarget == 0 )
                {
                    // The timer is started and retargeted only if it is not already running. While
                    // it is running, later events for a controller leave its start time and target
                    // unchanged.
                    if ( !m_ActivateTimer.isRunning( ))
                    {
                        m_TimerStartTime = System.currentTimeMillis( );
                        m_ActivatingTimeUpdater.setTarget( ActivatingTimeUpdater.CONTROLLER_1 );
                        m_ActivateTimer.restart( );
                    }

                    // Switch the icon only once
                    if( m_1stControllerPhase != IN_PROGRESS )
                    {
                        m_1stControllerPhase = IN_PROGRESS;
                        m_1stControllerIcon.setIcon(  Resource.getIcon( getClass(), "CONTROLLER_UPDATING_ICON" ) );
                    }
                }
                // The second controller is only shown when two controllers are optimal
                else if( firmwareTarget == 1 && ( 2 == m_NumOptimalControllers ))
                {
                    // Same start-once logic for the second controller, targeting its own text
                    // area.
                    if ( !m_ActivateTimer.isRunning( ))
                    {
                        m_TimerStartTime = System.currentTimeMillis( );
                        m_ActivatingTimeUpdater.setTarget( ActivatingTimeUpdater.CONTROLLER_2 );
                        m_ActivateTimer.restart( );
                    }

                    // Switch the icon only once
                    if( m_2ndControllerPhase != IN_PROGRESS )
                    {
                        m_2ndControllerPhase = IN_PROGRESS;
                        m_2ndControllerIcon.setIcon(  Resource.getIcon( getClass( ), "CONTROLLER_UPDATING_ICON" ) );
                    }
                }
            }
            else if( m_PercentComplete >= 100 )
            {
                // Stop the timer
                m_ActivateTimer.stop( );

                // The timer stops for any completion event, before the target is checked.
                if( firmwareTarget == 0 )
                {
                    // Update only once
                    if( m_1stControllerPhase != COMPLETED )
                    {
                        m_1stControllerPhase = COMPLETED;
                        m_1stControllerIcon.setIcon(  Resource.getIcon( getClass( ), "CONTROLLER_UPDATE_SUCCESSFUL_ICON" ) );
                        m_1stControllerTextArea.setText( Resource.getString( "CONTROLLER_UPDATE_SUCCESSFUL_MSG" ) );
                    }
                }
                // The second controller is only shown when two controllers are optimal
                else if( firmwareTarget == 1 && ( 2 == m_NumOptimalControllers ) )
                {
                    // Update only once
                    if( m_2ndControllerPhase != COMPLETED )
                    {
                        m_2ndControllerPhase = COMPLETED;
                        m_2ndControllerIcon.setIcon(  Resource.getIcon( getClass( ), "CONTROLLER_UPDATE_SUCCESSFUL_ICON" ) );
                        m_2ndControllerTextArea.setText( Resource.getString( "CONTROLLER_UPDATE_SUCCESSFUL_MSG" ) );
                    }
                }
            }
        }
    }

   /**
    * Timer listener that writes "elapsed of timeout" text into one row on each tick. It reads
    * m_TimerStartTime from the enclosing dialog and takes its row and timeout from setTarget.
    */
   class ActivatingTimeUpdater implements ActionListener
    {
        /**
         * Row selectors for setTarget and actionPerformed. A target of 0, which is also the value
         * before any setTarget call, writes to the preparing-activation area.
         */
        static final int PREPARING_ACTIVATION_TEXT_AREA = 0;
        static final int CONTROLLER_1 = 1;
        static final int CONTROLLER_2 = 2;

        private static final int MS_PER_SECOND = 1000;

        private int m_Target;
        /**
         * Timeout in seconds shown alongside the elapsed time. It is 0 until setTarget runs.
         */
        private int m_TimeOut; // in seconds.

        private DecimalFormat m_DecimalFormatMinutes = null;
        private DecimalFormat m_DecimalFormatSeconds = null;
        private String m_TimerFormatSeparator = null;
        private DecimalFormat m_DecimalFormatTimeOut = null;

        ActivatingTimeUpdater()
        {
            // The minute and second parts use the same resource pattern, joined by the separator.
            // The timeout uses its own minutes pattern.
            m_DecimalFormatMinutes = new DecimalFormat( Resource.getString( "TIMER_DISPLAY_FORMAT" ));
            m_DecimalFormatSeconds = new DecimalFormat( Resource.getString( "TIMER_DISPLAY_FORMAT" ));
            m_TimerFormatSeparator = Resource.getString( "TIMER_DISPLAY_SEPARATOR" );
            m_DecimalFormatTimeOut = new DecimalFormat( Resource.getString( "TIMER_DISPLAY_MINUTES" ));
        }

        // ActionListener
        public void actionPerformed( ActionEvent evt )
        {
            // Builds two arguments: a minutes-separator-seconds elapsed string, and the timeout in
            // minutes.
            Object[] args = new Object[ 2 ];

            StringBuffer timerDisplay = new StringBuffer( );

            // Float division keeps fractions, so 900 s gives 15.0 and 480 s gives 8.0 before
            // formatting.
            float minutesF = m_TimeOut / 60f;

            args[ 1 ] = m_DecimalFormatTimeOut.format( minutesF );

            // Whole seconds since the timer start. For example, 125 s splits into 2 minutes and 5
            // seconds for the display.
            long actualElapsedSeconds = ( System.currentTimeMillis( ) - m_TimerStartTime ) / MS_PER_SECOND;

            int minutes = (int)( actualElapsedSeconds / 60 );
            long seconds = ( actualElapsedSeconds % 60);

            timerDisplay.append( m_DecimalFormatMinutes.format( minutes ));
            timerDisplay.append( m_TimerFormatSeparator );
            timerDisplay.append( m_DecimalFormatSeconds.format( seconds ));

            args[ 0 ] = timerDisplay.toString( );

            // Writes the text into whichever row m_Target names. The target's text area must
            // exist, as setTarget is called only from rows that were laid out.
            if( m_Target == CONTROLLER_1 )
            {
                m_1stControllerTextArea.setText( MessageFormat.format( Resource.getString( "CONTROLLER_UPDATING_MSG" ), args ));
            }
            else if( m_Target == CONTROLLER_2 )
            {
                m_2ndControllerTextArea.setText( MessageFormat.format( Resource.getString( "CONTROLLER_UPDATING_MSG" ), args ));
            }
            else // preparing activation area
            {
                // Fallback row: the preparing-activation area, which exists only in activate-only
                // mode.
                m_PreparingActivationTextArea.setText( MessageFormat.format( Resource.getString( "PREPARE_ACTIVATION_MSG" ), args ));
            }
        }

        /**
         * Chooses the row and its timeout: 900 s (15 minutes) for either controller, and 480 s (8
         * minutes) for anything else, which covers the preparing-activation area.
         */
        public void setTarget( int target )
        {
            m_Target = target;

            if( m_Target == CONTROLLER_1 )
            {
                m_TimeOut = 900;
            }
            else
            if( m_Target == CONTROLLER_2 )
            {
                m_TimeOut = 900;
            }
            else
            {
                m_TimeOut = 480;
            }

        }
    }
}
