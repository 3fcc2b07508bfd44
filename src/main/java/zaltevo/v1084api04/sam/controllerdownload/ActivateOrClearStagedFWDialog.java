/*
 * A modal dialog that confirms either activating or clearing a storage array's staged firmware.
 * The constructor reads the array info once and builds panels that compare active and pending
 * firmware and NVSRAM versions, plus the time the staged firmware was transferred. launch either
 * shows the dialog or, under certain conditions, hands it to PreDownloadOrActivateCheck. Pressing
 * OK for activation may first ask the user to confirm non-optimal controllers, then hides this
 * dialog and opens a ProgressAndCompletionStatusDialog. Pressing OK for clear runs
 * invalidateStagedFirmware on a BackgroundTask behind a BusyWindow, and the done and
 * handleException callbacks close the busy window before closing the dialog or showing the error.
 */
package zaltevo.v1084api04.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.MessageContentPanel;
import zaltevo.v1084api04.symbol.Convert;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * User interface for activating or clearing staged firmware.
 */
public class ActivateOrClearStagedFWDialog extends ParentModalDialog implements ActionListener,
                                              BackgroundTaskComplete
{
   // Use these constants as values for the operation to which to activate
   // or clear staged firmware.
   public static final int ACTIVATE_STAGED_FIRMWARE = 1;
   /**
    * The constructor compares taskType only with ACTIVATE_STAGED_FIRMWARE; any other value, not
    * only CLEAR_STAGED_FIRMWARE, produces a clear dialog.
    */
   public static final int CLEAR_STAGED_FIRMWARE    = 2;
   

   /**
    * Pixel gaps used both for struts around the panels and in the size arithmetic at the end of
    * buildDialog.
    */
   private static final int HORIZONTAL_PADDING = 12;
   private static final int VERTICAL_PADDING = 12;
   
   /**
    * Multiplier turning the staged firmware timestamp, read as seconds, into the milliseconds that
    * Date expects.
    */
   private static final int CONVERT_MILLISECOND = 1000;
   
   /**
    * Created only for the clear task, so it stays null for activation; closeWindow and the
    * clear-only sizing branch depend on that.
    */
   private YesConfirmationPanel m_ConfirmationTextPanel;
      
   private JButton m_OkButton;
   private JButton m_CancelButton;
   
   private StorageArrayFacade m_Facade;
   private StorageArrayInfo m_ArrayInfo;
   private Window m_Parent;
   /**
    * Non-null only while a clear operation is running; closeBusyWindow resets it to null.
    */
   private BusyWindow m_BusyWindow;
   
   /* The current firmware version of the array */
   private String m_CurrentFirmwareVersion;
   
   // Indicates if this is an activation task or a clear task.  By default,
   // the task is assumed to be of a clear staged firmware variety.  So this
   // field should be explicitly set to true if the task is an activation task.
   private boolean m_IsActivationTask = false;
   
   
   /**
    * Constructor for ActivateOrClearStagedFWDialog
    * @param parent             window used to position the dialog
    * @param arrayFacade        StorageArrayFacade of the storage array
    * @param taskType           type of task to perform
    */
   public ActivateOrClearStagedFWDialog(Window          parent,
                            StorageArrayFacade arrayFacade,
                            int               taskType)
   {
      super(parent);
      m_Parent = parent;
      m_Facade = arrayFacade;
      m_ArrayInfo = m_Facade.getStorageArrayInfo();
      // Captured once here and later passed to PreDownloadOrActivateCheck by launch.
      m_CurrentFirmwareVersion = getFirmwareVersion(m_Facade);
      
      if (taskType == ACTIVATE_STAGED_FIRMWARE)
         m_IsActivationTask = true;
      
      buildDialog();
   }

    /**
     * Routes button presses: OK starts activation or clear depending on m_IsActivationTask, and
     * Cancel closes the dialog.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object o = ae.getSource();
        if (o == m_OkButton) 
        {                    
            if (m_IsActivationTask)
            {
              
                // Activation on non-optimal controllers needs a second confirmation: the
                // MessageBox result is read when that box closes. Response 14 proceeds with
                // activation; any other response closes this dialog as well.
                if(!areAllControllersOptimal()) 
                {                    
                    // Show info dialog to confirm the activation of
                    // staged firmware.
                    final MessageBox controllerNotOptimalDialog = 
                        new MessageBox(m_Parent, Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TITLE"),
                                    Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TEXT"),
                                    2, 8,
                                    10);
                    // The decision is made in windowClosed, so getResponse is read only after the
                    // user has dismissed the box.
                    controllerNotOptimalDialog.addWindowListener(new WindowAdapter() 
                    {
                        public void windowClosed(WindowEvent confirmationEvent)
                        {
                            if(controllerNotOptimalDialog.getResponse() == 14) 
                                activateStagedFirmware();
                            else
                                // Bring down the activation dialog.
                                dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING));
                        }
                    });
                    controllerNotOptimalDialog.setVisible(true);
                }
                else
                {
                    activateStagedFirmware();
                }
            }
            else
            {
                // The clear runs only while this dialog itself is enabled; the OK button was
                // created disabled in buildDialog for the clear task.
                if( isEnabled() )
                {
                   clearStagedFirmware();
                }
            }
        } 
        else if (o == m_CancelButton) 
        {
            // A WINDOW_CLOSING event is sent instead of disposing directly, so any closing
            // listeners run as they would if the user closed the window.
            dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this, 
                WindowEvent.WINDOW_CLOSING));
        }
    }
    
    /**
     * Prepares the dialog for display.
     * @param  showDialog      a Boolean indicating if this dialog 
     *                         should be launched or not.
     */
    public void launch(boolean showDialog)
    {
      // The health-check path is taken only when the dialog is to be shown, the array is not
      // locked down, and the healthcheck feature is on. In that case this dialog is passed to
      // PreDownloadOrActivateCheck and is not made visible here. Otherwise setVisible(showDialog)
      // applies, so false just leaves the dialog hidden.
      if( showDialog && !m_Facade.isLockedDown() &&
                 GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT))
         {
            Trace.println(16, Level.WARNING, "Starting the BackgroundTaskAdapter");
            PreDownloadOrActivateCheck check = new PreDownloadOrActivateCheck(m_Parent, 
                                                                      m_Facade, 
                                                                      m_CurrentFirmwareVersion, 
                                                                      this, 
                                                                      null);
            
            check.preUpgradeCheckWarning();
         }
         else
         {
            setVisible(showDialog);
         }
    }
    
    /**
     * Implementation of BackgroundTaskComplete.done(). 
     */
    public void done()
    {
        // Completion callback for the clear task: the busy window goes first, then the dialog
        // itself.
        closeBusyWindow();
        closeWindow();
    }
    
   
    /**
     * Failure callback: builds a message from the JAL return code for
     * ManagementOperationFailedException, or from toString for any other exception. The dialog
     * closes silently for symbol return code 30; otherwise it shows the error and closes this
     * dialog once the error window is closed.
     */
    public void handleException(Exception ex)
    {      
      closeBusyWindow();

      String message = null;
      ManagementOperationFailedException exception = null;
      
      // Attempt to get the JAL code
      if (ex instanceof ManagementOperationFailedException)
      {
         exception = (ManagementOperationFailedException) ex;
         message = JALUtil.getErrorString(exception.getJALReturnCode());
      }
      else
      {             
         message = ex.toString();                     
      }
      
      // exception is non-null only for ManagementOperationFailedException, so other exceptions
      // always reach the error dialog.
      if ((exception != null) && (exception.getSymbolReturnCodeValue() == 30))
      {
         // Just close the dialog.
         closeWindow();
         return;
      }
      
      ExceptionHandler.showDialog(this, ex, message,
            Resource.getString("OPERATION_ACTIVATE_OR_CLEAR_FIRMWARE"), m_Facade,
                  new WindowAdapter()
                  {
                    public void windowClosed(WindowEvent windowEvent)
                    {                       
                        dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING));
                    } 
                  });
    }
    
    /**
     * Before the parent closes the window, a FOCUS_LOST event whose source is the confirmation
     * panel is dispatched through this dialog; the activation dialog has no such panel and skips
     * this.
     */
    protected void closeWindow()
    {
        if (null != m_ConfirmationTextPanel)
        {
            dispatchEvent(new FocusEvent(m_ConfirmationTextPanel, FocusEvent.FOCUS_LOST));
        }
        super.closeWindow();
    }
    
    /**
     * Determines if all the controllers in the storage array
     * are optimal.
     * @return boolean value showing whether or not all the
     *         controllers in the storage array are in an optimal
     *         state.
     */
    private boolean areAllControllersOptimal()
    {
       // Starts true and becomes false at the first controller that fails its check. Simplex
       // arrays accept status values 1 or 3. Other arrays accept only 1, unless SamUtilities
       // reports controller B removed, in which case every controller passes. For example, a
       // duplex array with statuses 1 and 5 and controller B present returns false.
       boolean retVal = true;
       ControllerInfo [] controllerInfoArray = m_ArrayInfo.getControllerInfos();
       for(int i = 0, max = controllerInfoArray.length; i < max; i++)
       {
          if(m_Facade.isSimplexConfiguration())
          {
             if((controllerInfoArray[i].getStatus().getValue() != 1) &&
                (controllerInfoArray[i].getStatus().getValue() != 3))
             {
                retVal = false;
                break;
             }
          }
          else
          {
             if((!SamUtilities.isControllerBRemoved(controllerInfoArray, m_Facade)) &&
                (controllerInfoArray[i].getStatus().getValue() != 1))
             {
                retVal = false;
                break;
             }
          }
       }
       return retVal;
    }
    
    /**
     * Performs an operation to clear the staged firmware in the storage array.
     */
    private void clearStagedFirmware()
    {
       if (Trace.isTracing(16))
       {
          Trace.println(16, "Starting to perform the clear operation." );
       }

       // The busy window is shown before the task starts and is closed only by closeBusyWindow,
       // from done or handleException.
       m_BusyWindow = new BusyWindow(this);
       m_BusyWindow.setVisible(true);
       m_BusyWindow.toFront();
       
       // This dialog, which implements BackgroundTaskComplete, is handed to the task; its done and
       // handleException methods are the completion callbacks.
       BackgroundTask task = new BackgroundTask(this)
       {
          /**
           * This method performs the work of clearing the staged firmware
           * in the storage array.
           */
          public void performOp() throws ManagementOperationFailedException
          {
              // A ManagementOperationFailedException thrown here is the case handleException
              // unpacks for its JAL return code.
              m_Facade.invalidateStagedFirmware();
          }
       };

       task.start();
    }
    
    /**
     * Perform an operation to activate the current staged firmware
     * in a storage array.
     */
    private void activateStagedFirmware()
    {
       if (Trace.isTracing(16))
       {
          Trace.println(16, "Starting to perform the activation operation." );
       }
    
       // The activation work is left to the progress dialog; this method starts no task of its own
       // and shows no busy window.
       final ProgressAndCompletionStatusDialog resultsDialog =  new ProgressAndCompletionStatusDialog(m_Parent, m_Facade, 1);
    
       resultsDialog.addWindowListener(new WindowAdapter() 
       {
          public void windowClosing(WindowEvent activationEvent)
          {
              // dispatchEvent here belongs to the outer dialog, so when the progress dialog starts
              // closing, the same event is re-dispatched through this dialog.
              dispatchEvent(activationEvent);
          }
       });

       // This dialog is hidden rather than closed, so it still exists to receive the re-dispatched
       // closing event.
       setVisible(false);
       resultsDialog.setVisible(true);
    }
    
    /**
     * Builds the dialog
     */
    private void buildDialog()
    {
       // One-element argument array reused for both NVSRAM MessageFormat calls; each use
       // overwrites slot 0.
       Object [] msgObj = new Object[1];
       
        // This BorderLayout is replaced by a vertical BoxLayout before anything is added to the
        // content pane directly.
        getContentPane().setLayout(new BorderLayout());
        JPanel firmwareStatusPanel = new JPanel();
        firmwareStatusPanel.setLayout(new BoxLayout(firmwareStatusPanel, BoxLayout.X_AXIS));
        firmwareStatusPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));
        JPanel activePanel = new JPanel();
        activePanel.setLayout(new BoxLayout(activePanel, BoxLayout.Y_AXIS));
        activePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ACTIVE_CONFIGURATION")));
        firmwareStatusPanel.add(activePanel);
        firmwareStatusPanel.add(Box.createHorizontalGlue());
        JPanel pendingPanel = new JPanel();
        pendingPanel.setLayout(new BoxLayout(pendingPanel, BoxLayout.Y_AXIS));
        pendingPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PENDING_CONFIGURATION")));
        firmwareStatusPanel.add(pendingPanel);
        firmwareStatusPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));
        
        // General Information for ActivePanel
        StringBuffer displayActiveFwString = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
        String activeFwVersion = m_ArrayInfo.getFwVersionString();
        // An empty version string is shown as the unknown-version text instead of a blank.
        if( activeFwVersion.length() < 1 )
        {
           activeFwVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        }
        
        displayActiveFwString.append(activeFwVersion);
        
        JLabel activeFwVersionLabel = new JLabel(displayActiveFwString.toString());    
        activeFwVersionLabel.setFocusable(true);        
        activePanel.add(activeFwVersionLabel);     
        
        String activeNvsramVersion;
        if( m_ArrayInfo.getSaData().getNvsramVersion().length() < 1 )
        {
           activeNvsramVersion = Resource.getString("UNKNOWN_NVSRAM_VERSION");
        }
        else
        {
           activeNvsramVersion = m_ArrayInfo.getSaData().getNvsramVersion();
        }
        msgObj[0] = activeNvsramVersion;
        
        // The NVSRAM resource is a MessageFormat pattern with a placeholder, whereas the firmware
        // resource has the version appended to its end.
        JLabel activeNvsramVersionLabel = new JLabel(MessageFormat.format(Resource.getString("NVSRAM_VERSION_INFORMATION"),
                                                        msgObj));
        activeNvsramVersionLabel.setFocusable(true);        
        activePanel.add(activeNvsramVersionLabel);
                
        activePanel.add(new JLabel("    "));
        
        // General Information for Pending Panel
        boolean stagedNVSRAMFound = true;
        StringBuffer displayPendingFwString = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
        // The staged firmware's application version is converted to display text here; an empty
        // result falls back below.
        String pendingFwVersion = Convert.toVersionString(m_ArrayInfo.getStagedFirmware().getAppVersion());
        
        if( pendingFwVersion.length() < 1 )
        {
           pendingFwVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        }
               
        displayPendingFwString.append(pendingFwVersion);  
        JLabel pendingFwVersionLabel = new JLabel(displayPendingFwString.toString());
        pendingFwVersionLabel.setFocusable(true);
        pendingPanel.add(pendingFwVersionLabel);
        
        StringBuffer displayPendingNvsramString = new StringBuffer(Resource.getString("NVSRAM_VERSION_INFORMATION"));
      
        String stagedNVSRAMVersion;
        // An invalid staged NVSRAM shows the none-staged text and clears stagedNVSRAMFound, which
        // picks the activation message that does not mention NVSRAM.
        if( !SamUtilities.stagedNVSRAMValid(m_ArrayInfo) )
        {
           stagedNVSRAMVersion = Resource.getString("NVSRAM_VERSION_NONE_STAGED");
           stagedNVSRAMFound = false;
        }
        else
        {
           stagedNVSRAMVersion = 
              SamUtilities.trimByteArray(m_ArrayInfo.getStagedFirmware().getNvsramVersion());
        }
        msgObj[0] = stagedNVSRAMVersion;
        
        JLabel pendingNvsramVersionLabel = 
           new JLabel(MessageFormat.format(displayPendingNvsramString.toString(), 
              msgObj));
        pendingNvsramVersionLabel.setFocusable(true);
        pendingPanel.add(pendingNvsramVersionLabel);
        
        StringBuffer transferredOnString = new StringBuffer(Resource.getString("TRANSFERRED_ON"));
        long stagedFirmwareTimestamp = m_ArrayInfo.getStagedFirmware().getTimeStamp();        
        // The timestamp is treated as seconds; for example, 1,000,000,000 becomes
        // 1,000,000,000,000 ms. Date.toString formats it in the default time zone.
        Date date = new Date(stagedFirmwareTimestamp * CONVERT_MILLISECOND);
        
        transferredOnString.append(date.toString());
        
        JLabel transferredOnLabel = new JLabel(transferredOnString.toString());
        transferredOnLabel.setFocusable(true);
        pendingPanel.add(transferredOnLabel);
        
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());

        // The text area takes the content pane's background, and with no highlighter its text
        // cannot be visibly selected.
        TextAreaNoFocus messageLabel = new TextAreaNoFocus(this.getContentPane().getBackground());
        messageLabel.setHighlighter(null);

        MessageContentPanel contentMessageLabel = new MessageContentPanel(MessageContentPanel.IconOption.WARNING);
        contentMessageLabel.addMessageComponent(messageLabel);
        if(m_IsActivationTask)
        {
            setTitle(Resource.getString("ACTIVATE_FIRMWARE_TITLE"));
            if( stagedNVSRAMFound )
            {                
               messageLabel.setText(Resource.getString("ACTIVATE_CONFIRMATION_WITH_NVSRAM_TEXT"));
            }
            else 
            {                
               messageLabel.setText(Resource.getString("ACTIVATE_CONFIRMATION_TEXT"));
            }                            
        }
        else  // Clear was selected
        {
            setTitle(Resource.getString("CLEAR_FIRMWARE_TITLE"));
            messageLabel.setText(Resource.getString("CLEAR_CONFIRMATION_TEXT"));
        }
        contentPanel.add(contentMessageLabel, BorderLayout.CENTER);

       
        JPanel buttonPanel = new JPanel();
        m_OkButton = new JButton();
        m_CancelButton = new JButton();
        
        // Activation uses Yes and No buttons with mnemonics. Clear uses OK and Cancel plus a
        // YesConfirmationPanel tied to the OK button, and OK starts disabled.
        if( m_IsActivationTask )
        {
            m_OkButton.setText(Resource.getGlobalString("YES"));
            m_OkButton.setMnemonic(Resource.getGlobalChar("YES_MNEMONIC"));
            m_CancelButton.setText(Resource.getGlobalString("NO"));
            m_CancelButton.setMnemonic(Resource.getGlobalChar("NO_MNEMONIC"));
        }
        else
        {
            m_OkButton.setText(Resource.getGlobalString("OK"));
            m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
            m_ConfirmationTextPanel = new YesConfirmationPanel(m_OkButton);
            
            m_ConfirmationTextPanel.setContinueMessage("");
            // The confirmation panel sits below the message, which is why the clear dialog's final
            // height adds the panel's preferred height.
            contentPanel.add(m_ConfirmationTextPanel, BorderLayout.SOUTH);
            m_OkButton.setEnabled(false);
            m_ConfirmationTextPanel.requestDefaultFocus();
        }
        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_OkButton);
        buttonPanel.add(m_CancelButton);

        JPanel dialogPanel = new JPanel();
        dialogPanel.setLayout(new BorderLayout());
        dialogPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.WEST );
        dialogPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.EAST);
        dialogPanel.add(contentPanel, BorderLayout.CENTER );
        dialogPanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.NORTH );
        dialogPanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.SOUTH );
        
        // The content pane becomes a vertical stack: padding, version panels, message area,
        // buttons, padding.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));
        getContentPane().add(firmwareStatusPanel);
        getContentPane().add(dialogPanel);
        getContentPane().add(buttonPanel);
        getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));
        
        // The dialog is packed before the preferred sizes below are read and adjusted.
        pack();
        
        // Get the max Y and X axis to equate the active and pending panels
        int hv = Math.max(pendingPanel.getPreferredSize().width, activePanel.getPreferredSize().width);
        int vv = Math.max(pendingPanel.getPreferredSize().height, activePanel.getPreferredSize().height);
        // Both panels get the larger width and the larger height; for example, active 200x80 and
        // pending 240x60 both become 240x80.
        pendingPanel.setPreferredSize(new Dimension(hv,vv));
        activePanel.setPreferredSize(new Dimension(hv,vv));
        
        // Compute the height, based on the active, pending, and dialog panels
        int height = messageLabel.getPreferredSize().height + vv + buttonPanel.getPreferredSize().height +
                            dialogPanel.getPreferredSize().height + firmwareStatusPanel.getPreferredSize().height + 60;
        // The height sums the preferred heights of the message, the equalized panel, the buttons,
        // the dialog panel and the status panel, plus 60. The width is the status panel's width
        // plus both side paddings; for example, 400 becomes 424.
        int width = firmwareStatusPanel.getPreferredSize().width  + (2 * HORIZONTAL_PADDING);
        
        // Activation adds one extra padding, and clear adds the confirmation panel's height, since
        // only clear creates that panel.
        if (m_IsActivationTask)
           setSize(width, height + VERTICAL_PADDING);
        else
           setSize(width, height + m_ConfirmationTextPanel.getPreferredSize().height);
    }
    
    /** 
     * Closes the busy window.
     */
    private void closeBusyWindow()
    {   
        // The null check and the reset below mean only the first call closes the busy window;
        // later calls do nothing.
        if( m_BusyWindow != null )
        {
            m_BusyWindow.dispatchEvent(new WindowEvent( 
                m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }
   
}
