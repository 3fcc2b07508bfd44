package zaltevo.v1015api00.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.util.YesConfirmationPanel;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.symbol.Convert;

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

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The <CODE>ActivateOrClearStagedFWDialog</CODE> class provides the user
 * interface for the storage array Activate Staged Firmware and Clear Staged
 * Firmware operations.
 *
 * <p>This dialog can be configured for the Activate task or the
 * Clear task.
 *
 * @see BackgroundTaskComplete
 */
public class ActivateOrClearStagedFWDialog extends ParentModalDialog
    implements ActionListener, BackgroundTaskComplete
{
  /**
   * The dialog is used for the firmware activation task.  
   */
  public static final int ACTIVATE_STAGED_FIRMWARE = 1;
  
  /**
   * The dialog is used for the clear firmware task.  
   */
  public static final int CLEAR_STAGED_FIRMWARE = 2;
  
  // Horizontal padding in pixels.
  private static final int HORIZONTAL_PADDING = 12;

  // Vertical padding in pixels.
  private static final int VERTICAL_PADDING = 12;
  
  private static final int CONVERT_MILLISECOND = 1000;

  // The confirmation text panel used for the clear operation
  private YesConfirmationPanel m_ConfirmationTextPanel;

  // specifies if the operation is clear or activate
  // activate == true, clear == false;
  private boolean m_IsActivationTask = false;

  private JButton m_OkButton;
  private JButton m_CancelButton;

  StorageArrayFacade m_Facade;

  private StorageArrayInfo m_ArrayInfo;
  
  private Window m_Parent;

  private BusyWindow m_BusyWindow;

    /**
     * Constructs an ActivateOrClearStagedFWDialog dialog.
   * @param parent Window to use as the dialog's parent.
   * @param facade the storage array facade represented by
   * this dialog.
   * @param operation ACTIVATE_STAGED_FIRMWARE for activation; otherwise
   * the dialog is for clear.
   */
    public ActivateOrClearStagedFWDialog(Window parent, StorageArrayFacade facade, 
    			int operation)
    {
    super(parent);
	  
    m_Parent = parent;
    m_Facade = facade;
	m_ArrayInfo = facade.getStorageArrayInfo();

	if (operation == ACTIVATE_STAGED_FIRMWARE) { 
		m_IsActivationTask = true;
	}
	
	buildDialog();

  }

  /**
   * The <CODE>actionPerformed</CODE> method is an override
   * of the <CODE>ActionListener</CODE> method.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();

    if (source == m_OkButton) {
      if (m_IsActivationTask) {
        if (!areAllControllersOptimal()) {
          final MessageBox box = new MessageBox(m_Parent,
                                                Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TITLE"),
                                                Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TEXT"),
                                                2,
                                                8,
                                                10);

          box.addWindowListener(new WindowAdapter () {
            public void windowClosed(WindowEvent e) {
              if (box.getResponse() == 14) {
                activateStagedFirmware();
              } else {
                dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this,
                                              WindowEvent.WINDOW_CLOSING));
              }
            }
          });

          box.setVisible(true);
        }
        else {
          activateStagedFirmware();
        }
      } else {
        // A clear operation and the ok button is being pushed
        if (this.isEnabled()) {
          clearStagedFirmware();
        }
      }
    } else if (source == m_CancelButton) {
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
  }

  /**
   * The <CODE>done</CODE> method is called when a background task
   * completes successfully.
   */
  public void done() {
    // Close the busy window for the clearStagedFW operation.
    closeBusyWindow();

    // Close the ActivateOrClearStagedFWDialog dialog
    closeWindow();
  }
  
  public void handleException(Exception e) {
  	ManagementOperationFailedException ex = null;
    String errorString;
    
  	closeBusyWindow();
  	if (e instanceof ManagementOperationFailedException) {
  	  ex = (ManagementOperationFailedException)e;
      errorString = JALUtil.getErrorString(ex.getJALReturnCode());
    } else {
      errorString = e.toString();
    }

	// A symbol return code of 30 is not reported as an error; just close the window.
	if (ex != null && ex.getSymbolReturnCodeValue() == 30) {
		closeWindow();
		return;
	}
	
    ExceptionHandler.showDialog(this,
                                e,
                                errorString,
                                Resource.getString("OPERATION_ACTIVATE_OR_CLEAR_FIRMWARE"),
								m_Facade,
                                new WindowAdapter () {
		                          public void windowClosed(WindowEvent e) {
			                        // Don't leave the activation failure dialog up.
		                            dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this,
                                                                  WindowEvent.WINDOW_CLOSING));
		                          }
	                            });
	}

  /**
   * Override closeWindow to clean up the confirmation panel if any.
   */
  protected void closeWindow() {
    // If the confirmationPanel exists, then clean it up
    if (null != m_ConfirmationTextPanel) {
      dispatchEvent(new FocusEvent(m_ConfirmationTextPanel, FocusEvent.FOCUS_LOST));
    }

    // Call the closeWindow method from the base class.
    super.closeWindow();
  }

  private boolean areAllControllersOptimal() {
    boolean result = true;

    ControllerInfo[] controllerInfo = m_ArrayInfo.getControllerInfos();

    for (int i = 0; i < controllerInfo.length; i++) {
      if (controllerInfo[i].getStatus().getValue() != 1) {
        result = false;
        break;
      }
    }

    return result;
  }

  private void clearStagedFirmware() {
    // log a message that we're clearing the staged firmware.
    if (Trace.isTracing(16))
	  Trace.println(16, "Starting to perform the clear operation.");

    // Create and open a BusyWindow for the clear operation.
    m_BusyWindow = new BusyWindow(this);
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();

    // Create a BackgroundTask to perform the clear operation.  The
    // background task will call the <CODE>done</CODE> or <CODE>handleException</CODE>
    // method when it is completed.
    BackgroundTask task = new BackgroundTask(this) {
		                    public void performOp() throws ManagementOperationFailedException
                            {
                              // Clear the staged firmware.
                              m_Facade.invalidateStagedFirmware();
                            }
                          };

    // Start the background task.
    task.start();
  }
  
  

  final void activateStagedFirmware() {  
    // log a message that we're activating the staged firmware.
    if (Trace.isTracing(16)) {
      Trace.println(16, "Starting to perform the activation operation.");
    }

    // Create a ProgressAndCompletionStatusDialog dialog.
    final ProgressAndCompletionStatusDialog progressAndCompletionStatusDialog = new ProgressAndCompletionStatusDialog(m_Parent,m_Facade,  1);
    progressAndCompletionStatusDialog.addWindowListener(new WindowAdapter () {
                                                          public void windowClosing(WindowEvent e) {
                                                            // Forward the WindowEvent from the
                                                            // ProgressAndCompletionStatusDialog dialog to
                                                            // this window so this window can perform any
                                                            // cleanup processing before it is closed.
                                                            dispatchEvent(e);
                                                          }
                                                        });

    // Make this dialog invisible and open the ProgressAndCompletionStatusDialog.
    this.setVisible(false);
    progressAndCompletionStatusDialog.setVisible(true);
  }

  //------------------ Private methods ----------------------

  private void buildDialog()
  {
    // If the staged NVSRAM is not valid, the NVSRAM activation message is not shown.
    boolean activatingNVSRAM = true;
    // Buffer used to build the version and date label texts.
    StringBuffer text;
    
    Object[] nvsramMessageArguments = new Object[1];

    getContentPane().setLayout(new BorderLayout());
    
    // Create a JPanel to display version information.
    JPanel centerPanel = new JPanel();
    centerPanel.setLayout(new BoxLayout(centerPanel,BoxLayout.X_AXIS));
    centerPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));

    // Create the panel on the left for the Active Configuration.
    JPanel leftPanel = new JPanel();
    leftPanel.setLayout(new BoxLayout(leftPanel,BoxLayout.Y_AXIS));
    leftPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ACTIVE_CONFIGURATION")));
    centerPanel.add(leftPanel);

    centerPanel.add(Box.createHorizontalGlue());
    
    // Create the panel on the right for the Pending Configuration.
    JPanel rightPanel = new JPanel();
    rightPanel.setLayout(new BoxLayout(rightPanel,BoxLayout.Y_AXIS));
    rightPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PENDING_CONFIGURATION")));
    centerPanel.add(rightPanel);

    centerPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));
    
    // Get the current firmware version and initialize the string to build upon.
    text = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
	String firmwareVersionString = m_ArrayInfo.getFwVersionString();
    // Display the firmware version.
    if (firmwareVersionString.length() < 1) {
	  firmwareVersionString = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
	}
	text.append(firmwareVersionString);
    leftPanel.add(new JLabel(text.toString()));
    
    // Get the current NVSRAM version.
    if (m_ArrayInfo.getSaData().getNvsramVersion().length() < 1) {
      nvsramMessageArguments[0] = Resource.getString("UNKNOWN_NVSRAM_VERSION");
    } else {
      nvsramMessageArguments[0] = m_ArrayInfo.getSaData().getNvsramVersion();
    }
  
    leftPanel.add(new JLabel(MessageFormat.format(Resource.getString("NVSRAM_VERSION_INFORMATION"), nvsramMessageArguments)));

    // Blank spacer label.
    leftPanel.add(new JLabel("    "));

    // Get the staged firmware version and initialize the string to build upon.
    text = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
    String stagedFirmwareVersion = Convert.toVersionString(m_ArrayInfo.getStagedFirmware().getAppVersion());

    if (stagedFirmwareVersion.length() < 1) {
	  stagedFirmwareVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
	}
    // Display the staged firmware version.
    text.append(stagedFirmwareVersion);

    rightPanel.add(new JLabel(text.toString()));

    // Get the staged NVSRAM version and initialize the string to build upon.
    text = new StringBuffer(Resource.getString("NVSRAM_VERSION_INFORMATION"));
    
    String stagedNVSRAMVersion;
    
    if (! SamUtilities.stagedNVSRAMValid(m_ArrayInfo)) {
      stagedNVSRAMVersion = Resource.getString("NVSRAM_VERSION_NONE_STAGED");
      activatingNVSRAM = false;
    } else {
      stagedNVSRAMVersion = SamUtilities.trimByteArray(m_ArrayInfo.getStagedFirmware().getNvsramVersion());
    }
    
    nvsramMessageArguments[0] = stagedNVSRAMVersion;
    
    rightPanel.add(new JLabel(MessageFormat.format(text.toString(),nvsramMessageArguments)));

    text = new StringBuffer(Resource.getString("TRANSFERRED_ON"));
    long timestamp = m_ArrayInfo.getStagedFirmware().getTimeStamp();
    Date date = new Date(timestamp * CONVERT_MILLISECOND);
    // Display the transfer date of the staged firmware.
    text.append(date.toString());
    rightPanel.add(new JLabel(text.toString()));
    
    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new BorderLayout());
    JLabel warningLabel = new JLabel(UIManager.getIcon("OptionPane.warningIcon"));
    bottomPanel.add(warningLabel, BorderLayout.WEST);

    final TextAreaNoFocus text_area = new TextAreaNoFocus(this.getContentPane().getBackground());
    text_area.setHighlighter(null);

    JPanel textPanel = new JPanel();
    textPanel.setLayout(new BoxLayout(textPanel,BoxLayout.X_AXIS));
    textPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));
    textPanel.add(text_area);
    
    // Set the Activate or Clear message.
    if (m_IsActivationTask) {
      setTitle(Resource.getString("ACTIVATE_FIRMWARE_TITLE"));
      if (activatingNVSRAM) {
        text_area.setText(Resource.getString("ACTIVATE_CONFIRMATION_WITH_NVSRAM_TEXT"));
      } else {
        text_area.setText(Resource.getString("ACTIVATE_CONFIRMATION_TEXT"));
      }
    } else {  // otherwise Clear
      setTitle(Resource.getString("CLEAR_FIRMWARE_TITLE"));
      text_area.setText(Resource.getString("CLEAR_CONFIRMATION_TEXT"));
    }

    bottomPanel.add(textPanel, BorderLayout.CENTER);

    // Create a button panel that contains the OK and Cancel buttons.
    JPanel buttonPanel = new JPanel();

    m_OkButton = new JButton();
    m_CancelButton = new JButton();

    // Check if we are dealing with activation or clearing of firmware
    if (m_IsActivationTask) {
      m_OkButton.setText(Resource.getGlobalString("YES"));
      m_OkButton.setMnemonic(Resource.getGlobalChar("YES_MNEMONIC"));

      m_CancelButton.setText(Resource.getGlobalString("NO"));
      m_CancelButton.setMnemonic(Resource.getGlobalChar("NO_MNEMONIC"));
    } else {
      m_OkButton.setText(Resource.getGlobalString("OK"));
      m_CancelButton.setText(Resource.getGlobalString("CANCEL"));

      m_ConfirmationTextPanel = new YesConfirmationPanel(m_OkButton);
      m_ConfirmationTextPanel.setContinueMessage("");
      bottomPanel.add(m_ConfirmationTextPanel, BorderLayout.SOUTH);

      // The default state of the dialog is not to do anything because
      // clearing the information is a permanent action.  The enabled state is
      // determined by the contents of the confirmation panel text field.
      m_OkButton.setEnabled(false);

      m_ConfirmationTextPanel.requestDefaultFocus();
    }

    m_OkButton.addActionListener(this);
    m_CancelButton.addActionListener(this);

    buttonPanel.add(m_OkButton);
    buttonPanel.add(m_CancelButton);

    // Create the panel that contains the warning icon and the message panel.
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.WEST);
    panel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.EAST);
    panel.add(bottomPanel,BorderLayout.CENTER);
    panel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.NORTH);
    panel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.SOUTH);

    getContentPane().setLayout(new BoxLayout(getContentPane(),BoxLayout.Y_AXIS));
    getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));
    getContentPane().add(centerPanel);
    getContentPane().add(panel);
    getContentPane().add(buttonPanel);
    getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));
    
    pack();


    // Ensure that both panels are the same width and height;
    int maxWidth = Math.max(rightPanel.getPreferredSize().width, leftPanel.getPreferredSize().width);
    int maxHeight = Math.max(rightPanel.getPreferredSize().height, leftPanel.getPreferredSize().height);

    Dimension dim = new Dimension(maxWidth, maxHeight);
     
    rightPanel.setPreferredSize(dim);
    leftPanel.setPreferredSize(dim);

    int height = text_area.getPreferredSize().height + maxHeight + buttonPanel.getPreferredSize().height + 
                      panel.getPreferredSize().height + centerPanel.getPreferredSize().height + (VERTICAL_PADDING * 5);

    // for horiz padding.
    int width = centerPanel.getPreferredSize().width + HORIZONTAL_PADDING * 2;
    if (m_IsActivationTask) {
      // Set the size of the dialog.
      setSize(width, height + VERTICAL_PADDING);
    }
    else {
      setSize(width, height + m_ConfirmationTextPanel.getPreferredSize().height);
    }

  }

  private void closeBusyWindow() {
    if (m_BusyWindow != null) {
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      m_BusyWindow = null;
    }
  }

}
