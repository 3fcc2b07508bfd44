package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.ReturnCode;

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

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog for performing activate and clear staged firmware operations.
 */
public class ActivateOrClearStagedFWDialog
            extends ParentModalDialog
            implements ActionListener, BackgroundTaskComplete
{
    public static final int ACTIVATE_STAGED_FIRMWARE = 1;
    public static final int CLEAR_STAGED_FIRMWARE = 2;

    // Used for generating pixel pad space.
    private static final int HORIZONTAL_PADDING = 12;
    private static final int VERTICAL_PADDING = 12;

    // Constant for determining milliseconds from a seconds variable.
    private static final int CONVERT_MILLISECOND = 1000;

    /**
     * Panel in which the user types the confirmation text.
     */
    private YesConfirmationPanel m_ConfirmationTextPanel;

    // OK button.
    private JButton m_OkButton;

    // Cancel button.
    private JButton m_CancelButton;

    // Reference to the StorageArrayFacade.
    private StorageArrayFacade m_Facade;

    // The information object on the storage array.
    private StorageArrayInfo m_ArrayInfo;

    // The parent of this Dialog.
    private Window m_Parent;

    /***
     * This screen doesn't use a status and/or progress dialog while running.
     * A BusyWindow is used instead to prevent the user from doing anything
     * while the operation is running.
     */
    private BusyWindow m_BusyWindow;

    // These member are used to store the current firmware used..
    private String m_CurrentFirmwareVersion;

    /**
     * Whether this object is activate or clear task type.
     */
    private boolean m_IsActivationTask = false;

    // Reference to the help broker.
    private HelpBroker m_HelpBroker;

    /**
     * Instantiates a <code>ActivateOrClearStagedFWDialog</code> window.
     *
     * @param parent       The <code>Window</code> associated with
     *                     this <code>Dialog</code>.
     * @param facade       <code>StorageArrayFacade</code> object for this
     *                     Storage Array.
     * @param task         Activate Staged Firmware or Clear Staged Firmware
     *                     task.
     * @param helpBroker   The <code>HelpBroker</code> for this dialog.
     */
    public ActivateOrClearStagedFWDialog(Window parent,
                                         StorageArrayFacade facade,
                                         int task,
                                         HelpBroker helpBroker)
    {
        // Super call.
        super(parent);

        // We need to save this off for later.
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        m_Facade = facade;
        m_ArrayInfo = m_Facade.getStorageArrayInfo();
        m_CurrentFirmwareVersion = getFirmwareVersion(m_Facade);

        if (task == ACTIVATE_STAGED_FIRMWARE)
        {
            m_IsActivationTask = true;
        }

        buildDialog();
    }

    /**
     * Handles the ActionEvents for the OK and Cancel buttons for this dialog.
     *
     * @param   actionEvent    The event triggering the method. In this case, the button that was clicked.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Get the action that generated this event.
        Object sourceObject = actionEvent.getSource();

        // If the action source is the OK button, execute the current task.
        if (sourceObject == m_OkButton)
        {
            if (m_IsActivationTask)
            {
                if (!areAllControllersOptimal())
                {
                    // Create dialog
                    // MessageBox is answered asynchronously so make sure
                    // we handle the event properly.
                    final MessageBox controllerNotOptimalDialog
                                     = new MessageBox(m_Parent,
                                           Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TITLE"),
                                           Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TEXT"),
                                           2,
                                           8,
                                           10);

                    // On window closed we should test for response and
                    // decide if we should activate or fire the close event.
                    controllerNotOptimalDialog.addWindowListener(new WindowAdapter()
                    {
                        /**
                         * Called after the MessageBox has been closed.
                         *
                         * @param   event   The window event.
                         */
                        public void windowClosed(WindowEvent event)
                        {
                            int response = controllerNotOptimalDialog.getResponse();

                            if (response == 14)
                            {
                                activateStagedFirmware();
                            }
                            else
                            {
                                // Tell parent that we're exiting.
                                dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this,
                                                              WindowEvent.WINDOW_CLOSING));
                            }
                        }
                    });

                    // This should launch the MessageBox.
                    controllerNotOptimalDialog.setVisible(true);
                }
                else
                {
                    // No controllers are non-optimal, continue.
                    activateStagedFirmware();
                }
            }
            else if (isEnabled())
            {
                // Only clear while the dialog is enabled.
                clearStagedFirmware();
            }
        }
        else if (sourceObject == m_CancelButton)
        {

            // Tell parent that we're exiting.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * The firmware healthcheck launches from this method.
     *
     * @param   visible   Have the dialog shown
     */
    public void launch(boolean visible)
    {

        // Run the healthcheck only if the visible argument is true and the firmware healthcheck is supported.
        if ((visible) &&
            (!m_Facade.isLockedDown()) &&
            (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT)))
        {
            Trace.println(16,
                          Level.WARNING,
                          "Starting the BackgroundTaskAdapter");

            PreDownloadOrActivateCheck preUpgradeCheck = new PreDownloadOrActivateCheck(m_Parent, m_Facade, m_CurrentFirmwareVersion, this, m_HelpBroker);

            // PreDownloadOrActivateCheck::preUpgradeCheckWarning will execute the task and upon completion will call the
            // done() or handleException() methods.
            preUpgradeCheck.preUpgradeCheckWarning();

        }
        else
        {
            // Let the super handle this.
            setVisible(visible);
        }
    }

    /**
     * Method is called when the BackgroundTaskAdapter is complete.
     */
    public void done()
    {
        closeBusyWindow();

        closeWindow();
    }

    /**
     * This is a fatal error that is returned from the storage management software. Show the exception dialog.
     *
     * @param   exception   The exception containing error information.
     */
    public void handleException(Exception exception)
    {
        String errorString = null;
        ManagementOperationFailedException exc = null;

        closeBusyWindow();

        // Initalize the error string.
        if (exception instanceof ManagementOperationFailedException)
        {
            exc = (ManagementOperationFailedException) exception;
            errorString = JALUtil.getErrorString(exc.getJALReturnCode());
        }
        else
        {
            errorString = exception.toString();
        }

        // If the operation was already running just close the dialog.
        // DO NOT show the exceptionDialog in this case.
        if ((null != exc) &&
             (ReturnCode.RETCODE_AUTH_FAIL_PASSWORD == exc.getSymbolReturnCodeValue()))
        {
            closeWindow();        
            return;
        }

        // Create and show the exception MessageBox.
        ExceptionHandler.showDialog(this,
                                    exception,
                                    errorString,
                                    Resource.getString("OPERATION_ACTIVATE_OR_CLEAR_FIRMWARE"),
                                    m_Facade,
                                    new WindowAdapter()
        {
            /**
             * Sends a windowClosing event to ActivateOrClearStagedFWDialog. This closes the dialog once the
             * exception dialog has been closed.
             */
            public void windowClosed(WindowEvent event)
            {
                // Send Exit Event to the main dialog.
                dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        });
    }

    /**
     * This method overrides the superclass close method. It will try to clean up before it closes out the dialog.
     */
    protected void closeWindow()
    {
        if (null != m_ConfirmationTextPanel)
        {
            // Send a focus lost event for the confirmation panel.
            dispatchEvent(new java.awt.event.FocusEvent(m_ConfirmationTextPanel,
                                    java.awt.event.FocusEvent.FOCUS_LOST));
        }

        // Make the close.
        super.closeWindow();
    }

    /**
     * Determine if any of the controllers are running non-optimally.
     *
     * @return   <code>true</code> if all controllers are optimal, <code>false</code> otherwise.
     */
    private boolean areAllControllersOptimal()
    {
        boolean allControllersAreOptimal = true;
        ControllerInfo [] controllers = m_ArrayInfo.getControllerInfos();
        int numControllers = controllers.length;

        for (int i = 0; i < numControllers; i++)
        {
            if (m_Facade.isSimplexConfiguration())
            {
                // For a simplex if the controller is not Optimal or Offline, then the controllers
                // are not all optimal.
                if ((controllers[i].getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL) &&
                    (controllers[i].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED))
                {
                    allControllersAreOptimal = false;
                    break;
                }
            }
            else
            {
                // Skip the check when controller B is removed.
                if (!SamUtilities.isControllerBRemoved(controllers, m_Facade))
                {
                    if (controllers[i].getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL)
                    {
                        allControllersAreOptimal = false;
                        break;
                    }
                }
            }
        }
        return allControllersAreOptimal;
    }

    /**
     * Clears the staged firmware on the storage array.
     */
    private void clearStagedFirmware()
    {
        if (Trace.isTracing(16))
        {
            Trace.println(16,
                          "Starting to perform the clear operation.");
        }

        // So that the BackGroundTask doesn't eat all the input to the dialog.
        m_BusyWindow = new BusyWindow(this);

        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        new BackgroundTask(this)
        {
            /**
             * Invalidates the staged firmware on the storage array.
             */
            public void performOp() throws ManagementOperationFailedException
            {
                m_Facade.invalidateStagedFirmware();

            }
        }.start();
    }

    /**
     * Activates the staged firmware on the storage array.
     */
    private void activateStagedFirmware()
    {
        if (Trace.isTracing(16))
        {
            Trace.println(16,
                          "Starting to perform the activation operation.");
        }

        // Create the non-modal activateBackgroundOp handler window.
        ProgressAndCompletionStatusDialog progressDialog
                    = new ProgressAndCompletionStatusDialog(m_Parent,
                                                            m_Facade,
                                                            1);

        // If the user closes the progressDialog window to early we close this window too.
        progressDialog.addWindowListener(new WindowAdapter()
        {
            /**
             * Invoked when a window is in the process of being closed.
             * The close operation can be overridden at this point.
             */
            public void windowClosing(WindowEvent event)
            {
                ActivateOrClearStagedFWDialog.this.dispatchEvent(event);
            }
        });

        // Set this window invisible.
        setVisible(false);
        progressDialog.setVisible(true);
    }

    /**
     * Builds the dialog.
     */
    private void buildDialog()
    {
        JPanel configurationPanel = null;
        JLabel currentFWVersion = null;
        JLabel currentNVSRAMVersion = null;
        JLabel pendingFWVersion = null;
        JLabel pendingNVSRAMVersion = null;
        JLabel pendingtransferOn = null;
        StringBuffer versionsTextBuffer = null;
        JPanel activePanel = null;
        JPanel pendingPanel = null;
        JPanel buttonPanel = null;
        JPanel centerTopPanel = null;
        JPanel centerPanel = null;
        TextAreaNoFocus textArea = null;
        MessageContentPanel textAreaPanel = null;
        String versionString = null;
        boolean isNVSRAMStaged = true;
        Object [] arg = new Object[1];

        getContentPane().setLayout(new BorderLayout());

        configurationPanel = new JPanel();
        configurationPanel.setLayout(new BoxLayout(configurationPanel, BoxLayout.X_AXIS));

        configurationPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));

        // Active version information panel.
        activePanel = new JPanel();
        activePanel.setLayout(new BoxLayout(activePanel, BoxLayout.Y_AXIS));
        activePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ACTIVE_CONFIGURATION")));

        configurationPanel.add(activePanel);

        configurationPanel.add(Box.createHorizontalGlue());

        // Pending version information panel.
        pendingPanel = new JPanel();
        pendingPanel.setLayout(new BoxLayout(pendingPanel, BoxLayout.Y_AXIS));
        pendingPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PENDING_CONFIGURATION")));

        configurationPanel.add(pendingPanel);

        configurationPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));

        // Setup the information labels.
        versionsTextBuffer = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
        versionString = m_ArrayInfo.getFwVersionString();
        if (versionString.length() < 1)
        {
            // No version string was sent.  Display a message letting the user know.
            versionString = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        }
        versionsTextBuffer.append(versionString);
        currentFWVersion = new JLabel(versionsTextBuffer.toString());
        currentFWVersion.setFocusable(true);
        activePanel.add(currentFWVersion);

        if (m_ArrayInfo.getSaData().getNvsramVersion().length() < 1)
        {
           // No version string was sent.  Display a message letting the user know.
           arg[0] = Resource.getString("UNKNOWN_NVSRAM_VERSION");
        }
        else
        {
            // The version is known.
            arg[0] = m_ArrayInfo.getSaData().getNvsramVersion();
        }
        currentNVSRAMVersion = new JLabel(MessageFormat.format(Resource.getString("NVSRAM_VERSION_INFORMATION"), arg));
        currentNVSRAMVersion.setFocusable(true);
        activePanel.add(currentNVSRAMVersion);

        // This is just to put space between the two labels to reflect that they have nothing to do with each other.
        activePanel.add(new JLabel("    "));

        // Setup the information pending labels.
        versionsTextBuffer = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
        versionString = Convert.toVersionString(m_ArrayInfo.getStagedFirmware().getAppVersion());
        if (versionString.length() < 1)
        {
           // No version string was sent.  Display a message letting the user know.
           versionString = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        }
        versionsTextBuffer.append(versionString);
        pendingFWVersion = new JLabel(versionsTextBuffer.toString());
        pendingFWVersion.setFocusable(true);
        pendingPanel.add(pendingFWVersion);

        versionsTextBuffer = new StringBuffer(Resource.getString("NVSRAM_VERSION_INFORMATION"));
        if (!SamUtilities.stagedNVSRAMValid(m_ArrayInfo))
        {
            isNVSRAMStaged = false;
            versionString = Resource.getString("NVSRAM_VERSION_NONE_STAGED");
        }
        else
        {
            versionString = SamUtilities.trimByteArray(m_ArrayInfo.getStagedFirmware().getNvsramVersion());
        }
        arg[0] = versionString;
        pendingNVSRAMVersion = new JLabel(MessageFormat.format(versionsTextBuffer.toString(), arg));
        pendingNVSRAMVersion.setFocusable(true);
        pendingPanel.add(pendingNVSRAMVersion);

        versionsTextBuffer = new StringBuffer(Resource.getString("TRANSFERRED_ON"));
        versionString = new Date((long) CONVERT_MILLISECOND * m_ArrayInfo.getStagedFirmware().getTimeStamp()).toString();
        versionsTextBuffer.append(versionString);
        pendingtransferOn = new JLabel(versionsTextBuffer.toString());
        pendingtransferOn.setFocusable(true);
        pendingPanel.add(pendingtransferOn);

        // Center panel holds the confirmation text and, for the clear task, the confirmation panel.
        centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());

        // Setup the main confirmation text area.
        textArea = new TextAreaNoFocus(getContentPane().getBackground());
        textArea.setHighlighter(null);

                // Use the message content panel for the display.
        textAreaPanel = new MessageContentPanel(MessageContentPanel.IconOption.WARNING);
        textAreaPanel.addMessageComponent(textArea);

        if (m_IsActivationTask)
        {
            setTitle(Resource.getString("ACTIVATE_FIRMWARE_TITLE"));
            if (isNVSRAMStaged)
            {
                textArea.setText(Resource.getString("ACTIVATE_CONFIRMATION_WITH_NVSRAM_TEXT"));
            }
            else
            {
                textArea.setText(Resource.getString("ACTIVATE_CONFIRMATION_TEXT"));
            }
        }
        else
        {
            setTitle(Resource.getString("CLEAR_FIRMWARE_TITLE"));
            textArea.setText(Resource.getString("CLEAR_CONFIRMATION_TEXT"));
        }

        centerPanel.add(textAreaPanel, BorderLayout.CENTER);

        buttonPanel = new JPanel();
        m_OkButton = new JButton();
        m_CancelButton = new JButton();

        if (m_IsActivationTask)
        {
            m_OkButton.setText(Resource.getGlobalString("YES"));
            m_OkButton.setMnemonic(Resource.getGlobalChar("YES_MNEMONIC"));
            m_CancelButton.setText(Resource.getGlobalString("NO"));
            m_CancelButton.setMnemonic(Resource.getGlobalChar("NO_MNEMONIC"));
        }
        else
        {
            // The user must type a confirmation value into the
            // YesConfirmationPanel before the OK button is enabled.
            m_OkButton.setText(Resource.getGlobalString("OK"));
            m_CancelButton.setText(Resource.getGlobalString("CANCEL"));

            // Add the confirmation panel
            m_ConfirmationTextPanel = new YesConfirmationPanel(m_OkButton);
            m_ConfirmationTextPanel.setContinueMessage("");
            centerPanel.add(m_ConfirmationTextPanel, BorderLayout.SOUTH);
            m_OkButton.setEnabled(false);
            m_ConfirmationTextPanel.requestDefaultFocus();
        }

        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_OkButton);
        buttonPanel.add(m_CancelButton);

        centerTopPanel = new JPanel();
        centerTopPanel.setLayout(new BorderLayout());
        centerTopPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.WEST);
        centerTopPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.EAST);
        centerTopPanel.add(centerPanel, BorderLayout.CENTER);
        centerTopPanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.NORTH);
        centerTopPanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.SOUTH);

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));
        getContentPane().add(configurationPanel);
        getContentPane().add(centerTopPanel);
        getContentPane().add(buttonPanel);
        getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));

        pack();

        // Set the panels preferredSize to the larger of the two.
        int width = Math.max(pendingPanel.getPreferredSize().width, activePanel.getPreferredSize().width);
        int height = Math.max(pendingPanel.getPreferredSize().height, activePanel.getPreferredSize().height);
        pendingPanel.setPreferredSize(new Dimension(width, height));
        activePanel.setPreferredSize(new Dimension(width, height));

        height = height + textArea.getPreferredSize().height + buttonPanel.getPreferredSize().height +
                 centerTopPanel.getPreferredSize().height + configurationPanel.getPreferredSize().height;

        height += 60;
        width = configurationPanel.getPreferredSize().width;
        width += HORIZONTAL_PADDING * 2;
        if (m_IsActivationTask)
        {
            setSize(width, height + VERTICAL_PADDING);
        }
        else
        {
            setSize(width, height + m_ConfirmationTextPanel.getPreferredSize().height);
        }
    }

    /**
     * Closes the busy window if it is open.
     */
    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }
}
