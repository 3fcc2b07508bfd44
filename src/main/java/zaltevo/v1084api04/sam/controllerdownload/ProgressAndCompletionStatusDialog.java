/*
 * Drives a modal dialog that shows the progress of a controller firmware or NVSRAM download, or
 * the activation of already staged firmware, and only lets the user close it once the work has
 * ended. Showing the dialog starts a background task that captures array data and then calls the
 * storage array facade, passing the dialog as the download event listener. Each reported event is
 * queued onto the Swing thread, where an Updater moves each row (transfer, preparing activation,
 * first and second controller) through waiting, in progress and completed, and changes its icon
 * and text. A one-second Swing timer rewrites the text of the row in progress with elapsed time
 * and a timeout figure. The background task's completion callbacks then either reveal the success
 * text and enable Done, or mark the rows still in progress as failed and show an error dialog.
 */
package zaltevo.v1084api04.sam.controllerdownload;

import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.fwutility.ArrayDataCapture;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DownloadEvent;
import zaltevo.v1084api04.sam.jal.DownloadEventListener;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;

import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.logging.Level;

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
 * Dialog showing the progress and completion status of a controller download or activation.
 */
class ProgressAndCompletionStatusDialog extends ParentModalDialog implements BackgroundTaskComplete, DownloadEventListener
{
   /**
    * Action types passed to the constructor; the choice decides which rows are built and which
    * facade operation startTask runs.
    */
   public static final int DOWNLOAD_PROGRESS = 0;
   public static final int ACTIVATE_ONLY_PROGRESS = 1;

   /**
    * Delay in milliseconds between ticks of the activation timer.
    */
   public static final int ONE_SECOND = 1000;

   /**
    * Phase states shared by the transfer, preparing-activation and controller rows; the Updater
    * only changes an icon when a row's phase actually changes, so repeated events do not redo the
    * same update.
    */
   private final int WAITING = 0;
   private final int IN_PROGRESS = 1;
   private final int COMPLETED = 2;
   /**
    * Pixel positions and sizes for the absolute layout of the content panel; icons sit at x 36 and
    * text at x 100, and each row's height is added to a running y offset.
    */
   private final int START_Y = 20;
   private final int ICON_START_X = 36;
   private final int LABEL_START_X = 100;
   private final int ICON_WIDTH = 48;
   private final int LABEL_WIDTH = 275;
   private final int HORIZONTICAL_PADDING = 25;
   private final int VERTICAL_PADDING = 25;

   private StorageArrayFacade m_StorageArrayFacade;
   /**
    * Holds DOWNLOAD_PROGRESS or ACTIVATE_ONLY_PROGRESS and is read throughout layout, task start,
    * event handling and error handling.
    */
   private int m_PerformingTask;
   private boolean	m_DownloadingFirmware;
   private boolean m_IsStagedDownload;

   private File m_FileToDownload;
   private File m_SecondFileToDownload;

   /**
    * Running byte count shown on the transfer row; the total is the descriptor file's stream
    * length plus, when a second file is sent, that file's length.
    */
   private int m_TotalBytesToDownload;
   private int m_BytesDownloaded;

   /**
    * Created only for activate-only dialogs and non-staged downloads, the cases where controllers
    * are activated and elapsed time is shown.
    */
   private Timer m_ActivateTimer;
   private ActivatingTimeUpdater m_ActivatingTimeUpdater;
   /**
    * Set when the timer is (re)started for a new target; ActivatingTimeUpdater subtracts it from
    * the current time on every tick.
    */
   private long m_TimerStartTime;

   /**
    * Fixed at construction; the second controller row is built, and events for controller target 1
    * are handled, only when this equals 2.
    */
   private int m_NumOptimalControllers;


   //transfer phase icon and label
   private JLabel				m_TransferringIcon;
   private JLabel				m_TransferringLabel;

   /**
    * Moves to IN_PROGRESS on the first transfer event under 100 percent and to COMPLETED at 100;
    * handleException marks the transfer failed only while it is IN_PROGRESS.
    */
   private int 					m_TransferPhase = WAITING;

   //preparing activation text
   private TextAreaNoFocus      m_PreparingActivationTextArea;
   /**
    * Starts as IN_PROGRESS, but every reader also checks for ACTIVATE_ONLY_PROGRESS, so in
    * download mode this value has no effect.
    */
   private int 					m_PreparingActivationPhase = IN_PROGRESS;

   private JLabel               m_FirstControllerIcon;
   private TextAreaNoFocus      m_FirstControllerTextArea;
   private int                  m_FirstControllerPhase = WAITING;

   private JLabel               m_SecondControllerIcon;
   private TextAreaNoFocus      m_SecondControllerTextArea;
   private int                  m_SecondControllerPhase = WAITING;

   /**
    * Hidden until done() runs, so the success wording appears only after the background task ends
    * without an exception.
    */
   private JTextPane            m_SuccessArea;

   private JButton				m_DoneButton;
   /**
    * Gates WINDOW_CLOSING in processWindowEvent; it becomes true in both done() and
    * handleException.
    */
   private boolean				m_DownloadComplete = false;

   /**
    * Kept as fields so handleException can close whichever streams the task had opened.
    */
   private InputStream			m_InputStream;
   private InputStream			m_NvsramStream;
   private Window				m_Parent;


   /**
    * In download mode the components are not built here; the caller must call setupDownload before
    * showing the dialog, since startTask and done() rely on fields set there.
    */
   ProgressAndCompletionStatusDialog(Window parent, StorageArrayFacade facade, int actionType )
   {
      super( parent );
      m_StorageArrayFacade = facade;
      m_PerformingTask = actionType;
      // Counted once, before the layout is built, because the number of controller rows depends on
      // it.
      m_NumOptimalControllers = countOptimalControllers();

      // Activate-only dialogs need no file details, so the timer and the whole layout are set up
      // right away.
      if ( m_PerformingTask == ACTIVATE_ONLY_PROGRESS ) {
         m_ActivatingTimeUpdater = new ActivatingTimeUpdater();
         m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);
         setupProgressAndCompletionStatusDialog();
      }
   }


   /**
    * Records which files to send and whether activation is deferred (staged), then builds the
    * layout, which differs for staged downloads.
    */
   void setupDownload(boolean staged, File descFile, File archiveFile, boolean downloadingFirmware)
   {
      m_DownloadingFirmware = downloadingFirmware;
      m_IsStagedDownload = staged;
      m_FileToDownload = descFile;
      m_SecondFileToDownload = archiveFile;

      // A staged download only transfers files and shows a postponed-activation row instead of
      // controller rows, so no elapsed-time timer is created for it.
      if ( !staged ) {
         m_ActivatingTimeUpdater = new ActivatingTimeUpdater();
         m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);
      }

      setupProgressAndCompletionStatusDialog();
   }


   /** Iterate through the controllers and count how many of them are optimal.
    *   @return the number of OPTIMAL controllers.
    */
   private int countOptimalControllers()
   {
      // Returns 0 when the array is locked down or has no array info; in that case no second
      // controller row is built.
      int optimalCtrl = 0;
      StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
      ControllerInfo[] ctrlInfos = null;

      if (m_StorageArrayFacade.isLockedDown() == false && null != saInfo)
      {
      	ctrlInfos = saInfo.getControllerInfos();
         for (ControllerInfo ctrlInfo : ctrlInfos)
         {
            // A status value of 1 is counted as optimal.
            if (ctrlInfo.getStatus().getValue() == 1)
            {
               optimalCtrl++;
            }
         }
      }
      return optimalCtrl;
   }


   /**
    * Builds the rows top to bottom in a panel with no layout manager, adding each row's height to
    * startY so the panel and dialog heights fit the rows. For a non-staged download with two
    * optimal controllers: 20 + 75 note + 85 transfer + 70 + 70 controllers + 40 success + 45
    * button = 405, giving a panel height of 430 and a dialog height of 455.
    */
   private void setupProgressAndCompletionStatusDialog()
   {
      int startY = START_Y;

      JPanel buttonPanel = new JPanel();

      StringBuffer title = new StringBuffer();

      // The title reflects the action type: activation for activate-only, downloading otherwise.
      if( m_PerformingTask == ACTIVATE_ONLY_PROGRESS )
      {
         title.append( Resource.getString("ACTIVATING_PROGRESS_DIALOG_TITLE"));
      }
      else
      {
         title.append( Resource.getString("DOWNLOADING_PROGRESS_DIALOG_TITLE"));
      }

      setTitle( title.toString());
      getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

      // A null layout means every child must get explicit bounds through setBounds, or it will not
      // be visible.
      JPanel contentPanel = new JPanel(null,true);

      // add explanation text
	  if ( m_PerformingTask != ACTIVATE_ONLY_PROGRESS)
	  {
		  // The transfer note is shown only in download mode and takes 75 pixels of height.
		  TextAreaNoFocus	noteForTransferTextArea = new TextAreaNoFocus(getContentPane().getBackground());
		  noteForTransferTextArea.setText(Resource.getString("NOTE_FOR_TRANSFER_MSG"));
		  noteForTransferTextArea.setBounds(LABEL_START_X,startY, LABEL_WIDTH, 75);
		  startY += 75;
		  contentPanel.add(noteForTransferTextArea);
	  }

      //setup transfer phase label
      if( m_PerformingTask != ACTIVATE_ONLY_PROGRESS )
      {
         // The transfer row starts with the pending icon and text; updateTransferProgressUI later
         // replaces both as chunk events arrive.
         m_TransferringIcon = new WorkaroundJLabel( Resource.getIcon("TRANSFER_PENDING_ICON"));
         m_TransferringIcon.setBounds(ICON_START_X, startY, ICON_WIDTH, 85);
         m_TransferringLabel = new WorkaroundJLabel();
         m_TransferringLabel.setBounds(LABEL_START_X, startY, LABEL_WIDTH, 85);
         m_TransferringLabel.setText(Resource.getString("TRANSFER_PENDING_MSG"));
         startY += 85;

         contentPanel.add(m_TransferringIcon);
         contentPanel.add(m_TransferringLabel);
      }
      else
      {
         //prepareingActivation phase
         m_TransferringIcon = new WorkaroundJLabel(Resource.getIcon("TRANSFERING_ICON"));
         // In activate-only mode the same icon field is reused for the preparing-activation row,
         // so failure and completion handling change this icon for that row.
         m_TransferringIcon.setBounds(ICON_START_X, startY, ICON_WIDTH, 85);
         m_PreparingActivationTextArea = new TextAreaNoFocus(getContentPane().getBackground());
         m_PreparingActivationTextArea.setText(Resource.getString("PREPARE_ACTIVATION_MSG"));
         m_PreparingActivationTextArea.setBounds(LABEL_START_X, startY, LABEL_WIDTH, 85);
         startY += 85;

         contentPanel.add(m_TransferringIcon);
         contentPanel.add(m_PreparingActivationTextArea);
      }

      //setup controller activation postponed label
      if ((m_PerformingTask == DOWNLOAD_PROGRESS) && m_IsStagedDownload)
      {
         // A staged download shows one postponed-activation row in place of the controller rows,
         // so the controller fields stay null in that mode.
         JLabel controllerActivationPostponedIcon = new WorkaroundJLabel( Resource.getIcon("SA_ACTIVATION_POSTPONED_ICON"));
         controllerActivationPostponedIcon.setBounds( ICON_START_X,startY, ICON_WIDTH, 85);

         JLabel controllerActivationPostponedLabel = new WorkaroundJLabel();
         controllerActivationPostponedLabel.setBounds( LABEL_START_X,startY, LABEL_WIDTH, 85);
         controllerActivationPostponedLabel.setText( Resource.getString("CONTROLLER_UPDATE_POSTPONED_MSG"));
         startY += 85;

         contentPanel.add( controllerActivationPostponedIcon );
         contentPanel.add( controllerActivationPostponedLabel );
      }
      else
      {
        //setup first controller phase
        m_FirstControllerIcon = new WorkaroundJLabel( Resource.getIcon("CONTROLLER_UPDATE_PENDING_ICON") );
        // The first controller row is always built outside staged downloads, even when no
        // controller was counted as optimal.
        m_FirstControllerIcon.setBounds( ICON_START_X,startY, ICON_WIDTH, 70);
        m_FirstControllerTextArea = new TextAreaNoFocus(getContentPane().getBackground());
        m_FirstControllerTextArea.setText( Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
        m_FirstControllerTextArea.setBounds( LABEL_START_X,startY, LABEL_WIDTH, 70);
        startY += 70;

        contentPanel.add( m_FirstControllerIcon );
        contentPanel.add( m_FirstControllerTextArea );

        // if 2 optimal controllers, add second controller phase labels
        if ( 2 == m_NumOptimalControllers)
        {
           // Built only for exactly two optimal controllers; the Updater's checks for 2 ==
           // m_NumOptimalControllers keep it from touching these null fields otherwise.
           m_SecondControllerIcon = new WorkaroundJLabel( Resource.getIcon("CONTROLLER_UPDATE_PENDING_ICON") );
           m_SecondControllerIcon.setRequestFocusEnabled(false);
           m_SecondControllerIcon.setBounds( ICON_START_X,startY, ICON_WIDTH, 70);

           m_SecondControllerTextArea = new TextAreaNoFocus(getContentPane().getBackground());
           m_SecondControllerTextArea.setText( Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
           m_SecondControllerTextArea.setBounds( LABEL_START_X,startY, LABEL_WIDTH, 70);
           startY += 70;

           contentPanel.add( m_SecondControllerIcon );
           contentPanel.add( m_SecondControllerTextArea );
        }
    }


      // Holds the final message in bold, plus plain how-to-activate text for staged downloads; it
      // shares the dialog's background so it reads as a label.
      m_SuccessArea = new JTextPane();
      m_SuccessArea.setEditable( false );
      m_SuccessArea.setBackground( getContentPane().getBackground());
      StyledDocument	doc = m_SuccessArea.getStyledDocument();
      Style	boldStyle = doc.addStyle( "Bold", null );
      StyleConstants.setBold( boldStyle, true );

      // transfer successful
      if( m_IsStagedDownload )
      {
         // Insertion failures are only traced; the dialog still shows, with whatever text was
         // inserted.
         try
         {
            doc.insertString( doc.getLength(), Resource.getString("TRANSFER_SUCCESSFUL"), boldStyle );
            Style	plainStyle = doc.addStyle( "Plain", null );
            doc.insertString( doc.getLength(), Resource.getString("HOW_TO_ACTIVATE"), plainStyle );
         }
         catch ( BadLocationException e )
         {
            Trace.getComponent( 79 ).println( Level.SEVERE, "Fail to insert 'transfer successful...' styled text.");
            Trace.getComponent( 79 ).printStackTrace( Level.SEVERE, e);
         }
         // The staged message has two parts and needs 80 pixels, while the single-line cases use
         // 40.
         m_SuccessArea.setBounds( ICON_START_X, startY, LABEL_WIDTH + 64, 80);
         startY += 80;
      }
      else if( m_PerformingTask == ACTIVATE_ONLY_PROGRESS )
      {
         //Display the activate information on the transfer progress dialog when activating staged firmware.
         try
         {
            doc.insertString( doc.getLength(), Resource.getString("ACTIVATION_SUCCESSFUL"), boldStyle );
         }
         catch ( BadLocationException e )
         {
            Trace.getComponent( 79 ).println( Level.SEVERE, "Fail to insert 'activation successful...' styled text.");
            Trace.getComponent( 79 ).printStackTrace( Level.SEVERE, e);
         }
         m_SuccessArea.setBounds( ICON_START_X, startY, LABEL_WIDTH + 64, 40);
         startY += 40;
      }
      else
      {
         //image successfully download
         try
         {
            doc.insertString( doc.getLength(), Resource.getString("DOWNLOAD_SUCCESSFUL"), boldStyle );
         }
         catch ( BadLocationException e )
         {
            Trace.getComponent( 79 ).println( Level.SEVERE, "Fail to insert 'download successful...' styled text.");
            Trace.getComponent( 79 ).printStackTrace( Level.SEVERE, e);
         }
         m_SuccessArea.setBounds( ICON_START_X, startY, LABEL_WIDTH + 64, 40);
         startY += 40;
      }
      m_SuccessArea.setVisible( false );     //only show it at the end

      // Handle the done button.
      m_DoneButton = new JButton(Resource.getString("DONE_BUTTON_LABEL"));
      // Disabled until done() runs; the action listener dismisses the dialog, and closing is
      // allowed by then because m_DownloadComplete is already true.
      m_DoneButton.setMnemonic(Resource.getChar("DONE_BUTTON_MNEMONIC"));
      m_DoneButton.setFont(new Font(getContentPane().getFont().getName(), Font.PLAIN, getContentPane().getFont().getSize()));
      m_DoneButton.setEnabled(false);
      m_DoneButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ev)
         {
            dismissProgressDialog();
         }
      });
      buttonPanel.add(m_DoneButton);

      // The button panel is 200 pixels wide (275 minus 75) and sits at the text column.
      buttonPanel.setBounds(LABEL_START_X,startY, LABEL_WIDTH-75, 45);
      startY += 45;

      contentPanel.add( m_SuccessArea );
      contentPanel.add( buttonPanel );

      getContentPane().add(contentPanel);
      // The width is fixed at 400; the panel gets one padding of 25 below the last row and the
      // dialog gets two.
      contentPanel.setSize(400, startY + VERTICAL_PADDING);
      setSize (400, startY + (2*VERTICAL_PADDING));
   }


   /**
    * The default behavior of the JDialog is changed to only allow the window
    * to be closed when the download is completed.
    */
   protected void processWindowEvent(WindowEvent ev)
   {
      // While the task is still running, a close request from the window frame is swallowed, so
      // the dialog stays open until done() or handleException sets m_DownloadComplete.
      if (ev.getID() == WindowEvent.WINDOW_CLOSING)
      {
         if (m_DownloadComplete)
         {
            super.processWindowEvent(ev);
         } // do nothing
      }
      else
      {
         super.processWindowEvent(ev);
      }
   }


   public void setVisible(boolean show)
   {
      // The background task starts only after the dialog has been shown; hiding it does not stop
      // the task.
      super.setVisible(show);
      if (show)
      {
         startTask();
      } // start the downloading process
   }


   /**
    * Start the downloading process by activating staged controller firmware/NVSRAM
    * or completely downloading and activating controller firmware/NVSRAM.
    */
   private void startTask()
   {
      // BackgroundTask runs performOp off the Swing thread and reports through this dialog's
      // done() or handleException; any exception thrown here, including a failed data capture or
      // facade call, ends up in handleException.
      new BackgroundTask(this)
      {
         public void performOp() throws Exception
         {
            // Activate-only runs activate staged firmware using the staged firmware's app version,
            // and the timer first counts against the preparing-activation row.
            if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS)
            {
               // setup activation timer
               if (!m_ActivateTimer.isRunning())
               {
                  // The start time is recorded before the timer starts, so the first tick shows
                  // time counted from here.
                  m_TimerStartTime = System.currentTimeMillis();
                  m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.PREPARING_ACTIVATION_TEXT_AREA);
                  m_ActivateTimer.start();
               }

               // Data capture happens before the facade call, and its own script exception is
               // caught inside captureArrayData, so the task goes on after a capture failure.
               captureArrayData(); //capture the array data before activation of controller firmware.
               m_StorageArrayFacade.activateStagedFirmware( m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), ProgressAndCompletionStatusDialog.this);
            }
            else
            {
               byte[] bytes;
               // The descriptor file is wrapped to obtain its stream, stream length, firmware
               // version bytes and version string; a FileNotDownloadableException from here is
               // reported with the file name in handleException.
               DownloadablePackageWrapper wrapper = new DownloadablePackageWrapper( m_FileToDownload );

               m_InputStream = wrapper.getDownloadableStream();
               int totalControllerFirmwareSize = wrapper.getDownloadableStreamLength();
               bytes = wrapper.getFirmwareVersionAsBytes(); //get byte array
               String controllerNVSRAMVersion = wrapper.getVersionAsString();
               // The byte counters are reset per run; the total starts at the first stream's
               // length and grows if a second file is sent.
               m_TotalBytesToDownload = totalControllerFirmwareSize;
               m_BytesDownloaded = 0;
               int totalControllerNVSRAMSize = 0;

               captureArrayData(); //capture the array data before download of controller firmware.

               if (m_DownloadingFirmware)
               {
                  // Without a second file the firmware is sent alone, with a null NVSRAM stream,
                  // size 0 and an empty version; the staged flag tells the facade whether to defer
                  // activation.
                  if (m_SecondFileToDownload == null)
                  {
                     m_StorageArrayFacade.stagedControllerFirmwareDownload(m_InputStream, totalControllerFirmwareSize, bytes,null, totalControllerNVSRAMSize, "", m_IsStagedDownload, ProgressAndCompletionStatusDialog.this);
                  }
                  else
                  {
                  	DownloadablePackageWrapper tempWrapper = new DownloadablePackageWrapper( m_SecondFileToDownload );
                     m_NvsramStream = tempWrapper.getDownloadableStream();
                     totalControllerNVSRAMSize = tempWrapper.getDownloadableStreamLength();

                     // The transfer total covers both streams, for example 3,000,000 firmware
                     // bytes plus 200,000 NVSRAM bytes gives a total of 3,200,000.
                     m_TotalBytesToDownload += totalControllerNVSRAMSize;
                     m_StorageArrayFacade.stagedControllerFirmwareDownload(m_InputStream, totalControllerFirmwareSize, bytes, m_NvsramStream, totalControllerNVSRAMSize, tempWrapper.getVersionAsString(), m_IsStagedDownload, ProgressAndCompletionStatusDialog.this);
                  }
               }
               else
               {
                  // When not downloading firmware, the first file's stream, length and version
                  // string are loaded as NVSRAM.
                  m_StorageArrayFacade.loadControllerNVSRAM(m_InputStream, totalControllerFirmwareSize, controllerNVSRAMVersion, ProgressAndCompletionStatusDialog.this);
               }
            }
         }
      }.start();
   }

   /**
    * Perform the Storage Array Data Capture.
    */
   private void captureArrayData()
   {
		// Capture start and end are traced around the call whether or not the capture fails.
		Trace.getComponent( 16 ).println(Level.WARNING, "Start of Storage Array Data Capture.");
		try
		{
			// Only ScriptExceptionControl is caught here; any other exception passes up to
			// performOp and then to handleException.
			ArrayDataCapture.performArrayDataCapture( m_Parent, m_StorageArrayFacade );
		}
		catch(ScriptExceptionControl exceptObj)
		{
			Trace.getComponent( 16 ).println(Level.WARNING, "Exception while capturing the array data." );
		}
		Trace.getComponent( 16 ).println(Level.WARNING, "End of Storage Array Data Capture." );
   }
   /**
    * BackgroundTaskComplete fulfillment method. This method is run on the swing thread
    * and will display all error UI.
    */
   public void handleException(Exception ex)
   {
      String		operation;
      Object []	args = new Object[1];
      // When the error dialog that receives this listener is closed, the progress dialog is
      // dismissed as well.
      WindowAdapter		wa = new WindowAdapter() {
         public void windowClosed(WindowEvent ev)
         {
            dismissProgressDialog();
         }
      };

      // Setting the flag first lets dismissProgressDialog's WINDOW_CLOSING pass through
      // processWindowEvent, both on the cancel path and after the error dialog closes.
      m_DownloadComplete = true;
      if ( m_ActivateTimer != null ) {
         m_ActivateTimer.stop();
      }

      // Each stream is closed separately, so a failure closing one does not stop the other from
      // being closed.
      if ( null != m_InputStream )
      {
         try
         {
            m_InputStream.close();
         }
         catch( Exception ignored )
         {
             // Isn't important if this fails.
             Trace.getComponent( 16 ).println(Level.WARNING, "m_InputStream excepetion" );
         }
      }

      if ( null != m_NvsramStream )
      {
         try
         {
            m_NvsramStream.close();
         }
         catch( Exception ignored )
         {
             // Isn't important if this fails.
             Trace.getComponent( 16 ).println(Level.WARNING, "m_NvsramStream excepetion" );
         }
      }

      // Only rows still in progress are marked failed; rows that are waiting or completed keep
      // their current icon and text.
      if (m_TransferPhase == IN_PROGRESS )
      {
         m_TransferringIcon.setIcon( Resource.getIcon("TRANSFER_FAILED_ICON") );
         m_TransferringLabel.setText( Resource.getString("TRANSFER_FAILED_MSG") );
      }

      // In activate-only mode the preparing row is still IN_PROGRESS unless an event of type 1
      // already completed it.
      if ( m_PreparingActivationPhase == IN_PROGRESS && m_PerformingTask == ACTIVATE_ONLY_PROGRESS )
      {
         m_TransferringIcon.setIcon( Resource.getIcon("TRANSFER_FAILED_ICON") );
         m_PreparingActivationTextArea.setText( Resource.getString("PREPARE_ACTIVATION_FAILED_MSG") );
      }

      if( m_FirstControllerPhase == IN_PROGRESS )
      {
         m_FirstControllerIcon.setIcon( Resource.getIcon("CONTROLLER_UPDATE_FAILED_ICON") );
         m_FirstControllerTextArea.setText( Resource.getString("CONTROLLER_UPDATE_FAILED_MSG") );
      }

      if( m_SecondControllerPhase == IN_PROGRESS )
      {
         m_SecondControllerIcon.setIcon( Resource.getIcon("CONTROLLER_UPDATE_FAILED_ICON") );
         m_SecondControllerTextArea.setText( Resource.getString("CONTROLLER_UPDATE_FAILED_MSG") );
      }

      if( m_PerformingTask == ACTIVATE_ONLY_PROGRESS ){
         operation = Resource.getString("ACTIVATION_OPERATION");
      }else{
         operation = Resource.getString("DOWNLOAD_OPERATION");
      }

      // A management failure is shown through the facade-aware error dialog, except for return
      // code 30, where the progress dialog simply closes.
      if (ex instanceof ManagementOperationFailedException)
      {
         ManagementOperationFailedException	moex = (ManagementOperationFailedException)ex;
         if (moex.getSymbolReturnCodeValue() == 30)
         {
            //cancel operation
            dismissProgressDialog();
         }
         else
         {
            ExceptionHandler.showDialog(this, moex, m_StorageArrayFacade, wa);
         }
      }
      else if (ex instanceof FileNotDownloadableException)
      {
         // The file name fills the first argument of the not-wrappable message, and the operation
         // string names activation or download.
         FileNotDownloadableException	fnd = (FileNotDownloadableException)ex;
         args[0] = fnd.getFileName();

         ExceptionHandler.showDialog(this, ex, MessageFormat.format(Resource.getString("FILE_NOT_WRAPPABLE_MSG"), args), operation, m_StorageArrayFacade, wa );
      }
      else
      {
         // Any other exception gets the generic message.
         ExceptionHandler.showDialog(this, ex, Resource.getString("UNKNOWN_EXCEPTION_MSG"), operation, m_StorageArrayFacade, wa);
      }
   }


   /**
    * BackgroundTaskComplete fulfillment method. Activate the "done" button.
    */
   public void done()
   {
      // Runs after performOp returns normally: the success text appears and Done becomes usable
      // and focused.
      m_SuccessArea.setVisible( true );
      m_DoneButton.setEnabled(true);
      m_DoneButton.requestFocus();
      // Allows the window frame's close button to work from now on.
      m_DownloadComplete = true;
      if ( m_ActivateTimer != null ) {
         m_ActivateTimer.stop();
      }
   }


   /**
    * Handle all the stage management and other cleanup necessary when the dialog
    * is dismissed.
    */
   private void dismissProgressDialog()
   {
      setVisible( false );
      // The closing event is sent after hiding so that WINDOW_CLOSING listeners still run;
      // processWindowEvent forwards it because m_DownloadComplete is true on every path that
      // reaches here.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      dispose();
   }


   /**
    * DownloadEventListener fulfillment method.
    */
   public void downloadUpdate(DownloadEvent ev)
   {
      // Events are not applied here but queued for the Swing event thread, so every UI change runs
      // there whatever thread reports the event.
      SwingUtilities.invokeLater(new Updater(ev));
   }


   /**
    * Helper class used to ensure all UI updates occur on the swing thread.
    */
   private class Updater implements Runnable
   {
      /**
       * Each Updater holds one event; the percentage is read when the event arrives, not when
       * run() executes.
       */
      private DownloadEvent 	m_DownloadEvent = null;
      private int 				m_PercentComplete = 0;

      public Updater(DownloadEvent ev)
      {
         m_DownloadEvent = ev;
         m_PercentComplete = m_DownloadEvent.getPercentComplete();
      }

      public void run()
      {
         // Type 0 drives the transfer row; type 1 drives the controller rows; other types are
         // ignored.
         int intEvent = m_DownloadEvent.getEventType();

         switch(intEvent)
         {
            case 0:
               updateTransferProgressUI();
               break;
            // The first controller-phase event in activate-only mode ends the preparing phase: the
            // timer stops, and the row is marked ready before any controller row changes.
            case 1:
               // update prepare activation completion status UI before the first controller update UI.
               if (m_PreparingActivationPhase == IN_PROGRESS && m_PerformingTask == ACTIVATE_ONLY_PROGRESS)
               {
                  m_ActivateTimer.stop();
                  m_PreparingActivationPhase = COMPLETED;
                  m_TransferringIcon.setIcon( Resource.getIcon("TRANSFER_SUCCESSFUL_ICON"));
                  m_PreparingActivationTextArea.setText( Resource.getString("READY_FOR_ACTIVATION_MSG"));
               }
               updateParticipatingControllersUI();
               break;
         }
      }


      /**
       * Update the label found at the top of the dialog reflecting the current transfer
       * progress.
       */
      private void updateTransferProgressUI()
      {
         // Under 100 percent the row shows a running byte count; at 100 or more it switches once
         // to the success icon and text, and later events change nothing.
         if (m_PercentComplete < 100)
         {
            if (m_TransferPhase != IN_PROGRESS)
            {
               m_TransferPhase = IN_PROGRESS;
               m_TransferringIcon.setIcon( Resource.getIcon("TRANSFERING_ICON"));
            }

            // The count is built by adding each event's chunk size, so every chunk event must be
            // delivered exactly once for the figure to stay correct.
            m_BytesDownloaded += m_DownloadEvent.getTransferredChunkSize();
            // The downloaded and total byte counts become arguments 0 and 1 of the transferring
            // message.
            m_TransferringLabel.setText( MessageFormat.format( Resource.getString("TRANSFERING_MSG"), new Object[] { new Integer(m_BytesDownloaded), new Integer(m_TotalBytesToDownload) }));
         }
         else if (m_TransferPhase != COMPLETED)
         {
            // Further 100 percent events skip this branch because the phase is already COMPLETED.
            m_TransferPhase = COMPLETED;
            m_TransferringIcon.setIcon( Resource.getIcon("TRANSFER_SUCCESSFUL_ICON"));
            m_TransferringLabel.setText( Resource.getString("TRANSFER_SUCCESSFUL_MSG"));
         }
      }


      /**
       * Update the labels for controllers participating in the download or activation.
       * Depending on the percentage complete, the message indicating the participating
       * controller updating or its completion status will be displayed.
       */
      private void updateParticipatingControllersUI()
      {
         // Target 0 is the first controller row and target 1 the second; target 1 is acted on only
         // when two optimal controllers were counted.
         int intTarget = m_DownloadEvent.getTarget();

         if (m_PercentComplete < 100)
         {
            // The timer restarts with a fresh start time only if it is not already running, so
            // repeated progress events for one controller do not reset the elapsed time.
            if (0 == intTarget)
            {
               // start timer only if it's not running
               if (!m_ActivateTimer.isRunning())
               {
                  m_TimerStartTime = System.currentTimeMillis();
                  m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_1);
                  m_ActivateTimer.restart();
               }

               if( m_FirstControllerPhase != IN_PROGRESS )
               {
                  m_FirstControllerPhase = IN_PROGRESS;
                  m_FirstControllerIcon.setIcon( Resource.getIcon("CONTROLLER_UPDATING_ICON"));
               }
            }
            else if ( 1 == intTarget && (2 == m_NumOptimalControllers))
            {
               // start timer only if it's not running
               if (!m_ActivateTimer.isRunning())
               {
                  // When the first controller's completion has stopped the timer, the first event
                  // for the second controller restarts it from zero for that row.
                  m_TimerStartTime = System.currentTimeMillis();
                  m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_2);
                  m_ActivateTimer.restart();
               }

               if( m_SecondControllerPhase != IN_PROGRESS )
               {
                  m_SecondControllerPhase = IN_PROGRESS;
                  m_SecondControllerIcon.setIcon( Resource.getIcon("CONTROLLER_UPDATING_ICON"));
               }
            }
         }
         else if (m_PercentComplete >= 100)
         {
             // Any completion event stops the timer, so elapsed-time updates end as soon as a
             // controller finishes.
             m_ActivateTimer.stop();

             // Completion updates each row's icon and text only once; duplicate 100 percent events
             // are ignored.
             if ( 0 == intTarget )
             {
                // first controller successful update.
                if( m_FirstControllerPhase != COMPLETED )
                {
                   m_FirstControllerPhase = COMPLETED;
                   m_FirstControllerIcon.setIcon( Resource.getIcon("CONTROLLER_UPDATE_SUCCESSFUL_ICON"));
                   m_FirstControllerTextArea.setText( Resource.getString("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
                }
             }
             else if ( 1 == intTarget && (2 == m_NumOptimalControllers))
             {
                // second controller successful update.
                if( m_SecondControllerPhase != COMPLETED )
                {
                   m_SecondControllerPhase = COMPLETED;
                   m_SecondControllerIcon.setIcon( Resource.getIcon("CONTROLLER_UPDATE_SUCCESSFUL_ICON"));
                   m_SecondControllerTextArea.setText( Resource.getString("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
                }
             }
         }
      }
   } // end Updater class


   /**
    * TimeOut activating firmware updater. This class is used to show the time what has
    * been spent in updating/activating.  The timer will perform automatically after
    * Refresh timer expired and will determine which label is to be updated based on its target.
    */
   class ActivatingTimeUpdater implements ActionListener
   {
      //targets whose text is refreshed
      static final int PREPARING_ACTIVATION_TEXT_AREA = 0;
      /**
       * Targets select which row's text the timer tick rewrites; the preparing row is the fallback
       * for any other value.
       */
      static final int CONTROLLER_1 = 1;
      static final int CONTROLLER_2 = 2;

      /**
       * Converts the millisecond difference from System.currentTimeMillis into whole seconds.
       */
      private static final int MS_PER_SECOND = 1000;

      /**
       * Set through setTarget, which also picks the timeout that matches the target.
       */
      private int m_Target;
      /**
       * Timeout in seconds; it is shown only as a minutes figure in the message and does not stop
       * anything.
       */
      private int m_TimeOut;         //in second
      /**
       * Minutes and seconds use the same pattern and are joined by the separator string to form
       * the elapsed-time text.
       */
      private DecimalFormat 	m_DecimalFormatMinutes = new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
      private DecimalFormat 	m_DecimalFormatSeconds = new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
      private String 				m_TimerFormatSeparator = Resource.getString("TIMER_DISPLAY_SEPARATOR");
      /**
       * A locale number format is used for the timeout minutes, so a fractional value would show
       * with the locale's decimal mark.
       */
      private NumberFormat 		m_NumberFormatTimeOut = NumberFormat.getNumberInstance();


      /**
       * Display how long the timer has been running in the text of the current target.
       */
      public void actionPerformed(ActionEvent ev)
      {
         // Argument 0 is the elapsed time text and argument 1 the timeout in minutes, both filled
         // into the target row's message.
         Object []			timerArgs = new Object[2];
         StringBuffer		timerSB = new StringBuffer();

         // show time out in term of minutes
         float	fmin = (float)m_TimeOut/60;
         // For example, a timeout of 900 seconds gives 15.0 minutes and 480 gives 8.0.
         timerArgs[1] = m_NumberFormatTimeOut.format(fmin);

         // convert the time elapsed (in millisecond) for the timer start.
         long msecElapsed = System.currentTimeMillis() - m_TimerStartTime;
         // For example, 125,400 ms elapsed gives 125 seconds, which splits into 2 minutes and 5
         // seconds before formatting.
         long secondsElapsed = msecElapsed / MS_PER_SECOND;

         // get time elapsed
         int minutesElapsed = (int)(secondsElapsed / 60);
         long secondsPart = secondsElapsed % 60;

         // format the timer message: 00:00
         timerSB.append(m_DecimalFormatMinutes.format(minutesElapsed));
         // The separator sits between the formatted minutes and the formatted seconds.
         timerSB.append(m_TimerFormatSeparator);
         timerSB.append(m_DecimalFormatSeconds.format(secondsPart));
         timerArgs[0] = timerSB.toString();

         // Runs on the Swing thread because a Swing Timer fires its listeners there, so the text
         // areas can be changed directly.
         if (m_Target == CONTROLLER_1)
         {
            m_FirstControllerTextArea.setText(MessageFormat.format(Resource.getString("CONTROLLER_UPDATING_MSG"), timerArgs));
         }
         else if (m_Target == CONTROLLER_2)
         {
            m_SecondControllerTextArea.setText(MessageFormat.format(Resource.getString("CONTROLLER_UPDATING_MSG"), timerArgs));
         }
         else
         {
            m_PreparingActivationTextArea.setText(MessageFormat.format(Resource.getString("PREPARE_ACTIVATION_MSG"), timerArgs));
         }
      }


      /**
       * Must be called before the timer starts or restarts, since both the label written to and
       * the timeout shown depend on it.
       */
      public void setTarget(int target)
      {
         m_Target = target;

         //set different timeout based on target
         if (m_Target == CONTROLLER_1)
         {
            // Each controller is allowed 900 seconds (15 minutes); preparing activation, the
            // default, gets 480 seconds (8 minutes).
            m_TimeOut = 900; //15 min
         }
         else if (m_Target == CONTROLLER_2)
         {
            m_TimeOut = 900; //15 min
         }
         else
         {
            m_TimeOut = 480; //8 min
         }
      }
   } // end ActivatingTimeUpdater class
}
