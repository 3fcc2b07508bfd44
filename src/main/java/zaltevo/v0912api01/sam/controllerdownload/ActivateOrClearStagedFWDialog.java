/*
 * Shows a confirmation dialog for activating or clearing firmware staged on a storage array, with
 * the active and pending firmware and NVSRAM versions side by side. The constructor's operation
 * code decides the mode, and any value other than ACTIVATE_STAGED_FIRMWARE gives the clear mode.
 * On OK, activation checks controller status and may ask for a second confirmation, then passes
 * control to a progress dialog. Clearing runs on a background task behind a busy window, and done
 * or handleException finish it. Every close path ends by sending WINDOW_CLOSING to this dialog.
 */
package zaltevo.v0912api01.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.sam.util.YesConfirmationPanel;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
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

public class ActivateOrClearStagedFWDialog extends ParentModalDialog 
                                           implements ActionListener,
                                                      BackgroundTaskComplete
{

    /**
     * Operation codes for the constructor; only ACTIVATE_STAGED_FIRMWARE is tested, so
     * CLEAR_STAGED_FIRMWARE or any other value builds the clear dialog.
     */
    static final public int ACTIVATE_STAGED_FIRMWARE = 1;
    static final public int CLEAR_STAGED_FIRMWARE = 2;

    private static final int HORIZONTAL_PADDING = 12;
    private static final int VERTICAL_PADDING = 12;
    /**
     * Multiplier that turns the staged-firmware timestamp, treated here as seconds, into the
     * milliseconds that Date expects.
     */
    private static final int CONVERT_MILLISECOND = 1000;

    /**
     * Created only in clear mode and left null for activation; closeWindow and the final sizing
     * step both depend on that.
     */
    private YesConfirmationPanel m_ConfirmationTextPanel;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    
    StorageArrayFacade  m_Facade;
    private StorageArrayInfo m_ArrayInfo;
    private Window m_Parent;
    /**
     * Set once at construction; it chooses the title, the button labels, whether the confirmation
     * panel exists and which action OK runs.
     */
    private boolean m_IsActivationTask = false;
    /**
     * Non-null only while a clear operation is running; closeBusyWindow sets it back to null, so a
     * second close does nothing.
     */
    private BusyWindow m_BusyWindow;

    public ActivateOrClearStagedFWDialog(Window parent,StorageArrayFacade facade, int operation) {
        super(parent);
        m_Parent = parent;
        m_Facade = facade;
        // Array info is read once here and serves both the version labels and the later controller
        // status check.
        m_ArrayInfo = m_Facade.getStorageArrayInfo();
        if (operation == ACTIVATE_STAGED_FIRMWARE){
            m_IsActivationTask = true;
        }
        // Must run after m_IsActivationTask is set, because the layout branches on it.
        buildDialog();
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == m_OkButton){
            if (m_IsActivationTask){
                // If any controller is not optimal, the user must confirm again in a message box
                // before activation goes ahead.
                if (!areAllControllersOptimal()){ //at least one of the controllers is down
                    final MessageBox msgbx = new MessageBox(m_Parent,
                                                            Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TITLE"),
                                                            Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TEXT"),
                                                            2, 8, 10);
                    // The answer is known only after the message box closes, so the decision is
                    // made in its windowClosed handler; any answer other than the affirmative one
                    // closes this dialog.
                    msgbx.addWindowListener(new WindowAdapter(){
                        public void windowClosed(WindowEvent event){
                            // 14 is the affirmative response of the message box
                            if (msgbx.getResponse() == 14){
                                activateStagedFirmware();
                            }
                            else{
                                dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING));
                            }
                        }
                    });
                    msgbx.setVisible(true);
                }
                else
                    activateStagedFirmware();
            }
            else
                clearStagedFirmware();
        }
        else if (source == m_CancelButton){
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Success callback from the background clear task: the busy window is removed first, then this
     * dialog closes.
     */
    public void done(){
        closeBusyWindow();
        closeWindow();
    }  
    
    /**
     * Failure callback from the background task. Management failures are turned into a message
     * through their JAL return code, and other exceptions use their toString text; closing the
     * error dialog also closes this one.
     */
    public void handleException (Exception e){
        closeBusyWindow();
        String jalMessage;
        if (e instanceof ManagementOperationFailedException){
            ManagementOperationFailedException jalException = (ManagementOperationFailedException)e;
            jalMessage = SamResource.getErrorString(jalException.getJALReturnCode());
        }
        else
            jalMessage = e.toString();
        ExceptionHandler.showDialog (this,
                                    e,
                                    jalMessage,
                                    Resource.getString("OPERATION_ACTIVATE_OR_CLEAR_FIRMWARE"),
                                    m_Facade,
                                    new WindowAdapter(){
                                        public void windowClosed(WindowEvent event){
                                            dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this,
                                                                          WindowEvent.WINDOW_CLOSING));
                                        }
                                    }
                                    );
    }

    protected void closeWindow(){
        // In clear mode the confirmation panel gets a focus-lost event before the dialog closes;
        // in activation mode the panel is null and this step is skipped.
        if (null != m_ConfirmationTextPanel)
            dispatchEvent(new FocusEvent(m_ConfirmationTextPanel, FocusEvent.FOCUS_LOST));
        super.closeWindow();
    }

    /**
     * Returns true for an empty controller list and stops at the first controller whose status
     * value is not 1.
     */
    private boolean areAllControllersOptimal (){
        boolean areAllOptimal = true;
        ControllerInfo[] tempControllers = m_ArrayInfo.getControllerInfos();
        for (int k=0; k<tempControllers.length; k++){
            // status value 1 means the controller is optimal
            if (tempControllers[k].getStatus().getValue() != 1){     
                areAllOptimal = false;
                break;
            }
        }
        return areAllOptimal;
    }

    private void clearStagedFirmware() {
        if (Trace.isTracing(16))
            Trace.println(16, "Starting to perform the clear operation.");
        // The busy window is shown before the task starts, so it covers the whole call until done
        // or handleException removes it.
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        // invalidateStagedFirmware runs on the background task, not on the event thread; its
        // outcome returns through done or handleException on this dialog.
        BackgroundTask task =
            new BackgroundTask(this){
                public void performOp()throws ManagementOperationFailedException{
                    m_Facade.invalidateStagedFirmware();
                }
            };
        task.start();
    }
 
    /**
     * Passes activation to a progress dialog owned by the same parent. That dialog's windowClosing
     * events are forwarded here, so closing it also closes this hidden dialog.
     */
    final void activateStagedFirmware(){
        if (Trace.isTracing(16))
            Trace.println(16, "Starting to perform the activation operation.");
        ProgressAndCompletionStatusDialog progressAndCompStatusDialog = 
            new ProgressAndCompletionStatusDialog(m_Parent,
                                                  m_Facade,
                                                  1);
        progressAndCompStatusDialog.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent event){
                ActivateOrClearStagedFWDialog.this.dispatchEvent(event);
            }
        });
        // Hidden rather than closed, so the dialog is still there to receive the forwarded closing
        // event.
        setVisible(false);
        progressAndCompStatusDialog.setVisible(true);
    }

    private void buildDialog() {
        // One-element argument array for MessageFormat, reused first for the active NVSRAM line
        // and then for the pending one.
        Object [] nvsramParam = new Object [1];
        getContentPane().setLayout(new BorderLayout());

        //First to add both the panels for the active and pending configuration together..
        JPanel panel1 = new JPanel();
        // Row layout of padding, active panel, glue, pending panel and padding puts the two boxes
        // at opposite edges.
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
        panel1.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));

        JPanel activePanel = new JPanel();
        activePanel.setLayout(new BoxLayout(activePanel, BoxLayout.Y_AXIS));
        activePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ACTIVE_CONFIGURATION")));
        panel1.add(activePanel);
        panel1.add(Box.createHorizontalGlue());

        JPanel pendingPanel = new JPanel();
        pendingPanel.setLayout(new BoxLayout(pendingPanel, BoxLayout.Y_AXIS));
        pendingPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PENDING_CONFIGURATION")));
        panel1.add(pendingPanel);

        panel1.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));

//active labels...........................
        StringBuffer temp = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
        String tempFwVersion = m_ArrayInfo.getFwVersionString();
        // An empty version string from the array is shown as the unknown-version text instead of a
        // blank.
        if (tempFwVersion.length() <1)
           tempFwVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        temp.append(tempFwVersion);
        activePanel.add(new JLabel(temp.toString()));

        String controllerNVSRAMVersion = m_ArrayInfo.getSaData().getNvsramVersion();
        if (controllerNVSRAMVersion.length() < 1)
            nvsramParam[0] = Resource.getString("UNKNOWN_NVSRAM_VERSION");
        else
            nvsramParam[0] = m_ArrayInfo.getSaData().getNvsramVersion();

        activePanel.add(new JLabel(MessageFormat.format(Resource.getString("NVSRAM_VERSION_INFORMATION"), nvsramParam)));
        activePanel.add(new JLabel("    "));
//Pending labels...........................
        temp = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
        // The pending firmware version is the staged image's application version turned into a
        // string; an empty result falls back to the unknown-version text.
        String stagedFwVersion = Convert.toVersionString(m_ArrayInfo.getStagedFirmware().getAppVersion());
        if (stagedFwVersion.length() <1)
           stagedFwVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        temp.append(stagedFwVersion);
        pendingPanel.add(new JLabel(temp.toString()));

        String stagedNvsramVersion;
        // Whether a valid NVSRAM image is staged decides the pending NVSRAM label and, in
        // activation mode, which confirmation text appears.
        boolean stagedNVSRAM = SamUtilities.stagedNVSRAMValid(m_ArrayInfo);
        if (!stagedNVSRAM)
            stagedNvsramVersion = Resource.getString("NVSRAM_VERSION_NONE_STAGED");
        else
            stagedNvsramVersion = SamUtilities.trimByteArray(m_ArrayInfo.getStagedFirmware().getNvsramVersion());
        temp = new StringBuffer(Resource.getString("NVSRAM_VERSION_INFORMATION"));
        nvsramParam [0] = stagedNvsramVersion;
        pendingPanel.add(new JLabel(MessageFormat.format(temp.toString(), nvsramParam)));
        
        temp = new StringBuffer(Resource.getString("TRANSFERRED_ON"));
        // Example: a timestamp of 1000 becomes 1,000,000 ms, which is 1000 seconds after the
        // epoch, and is printed with Date.toString in the default time zone.
        temp.append((new Date(m_ArrayInfo.getStagedFirmware().getTimeStamp() * CONVERT_MILLISECOND)).toString());
        pendingPanel.add(new JLabel(temp.toString()));

        //Adding the text in the bottom of the dialog.
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BorderLayout());

        panel2.add(new JLabel(UIManager.getIcon("OptionPane.warningIcon")), BorderLayout.WEST);
        // The text area takes the content pane background so the warning blends into the dialog;
        // setHighlighter(null) turns off the selection highlight.
        TextAreaNoFocus txt = new TextAreaNoFocus(getContentPane().getBackground());
        txt.setHighlighter(null);

        JPanel txtPanel = new JPanel();
        txtPanel.setLayout(new BoxLayout(txtPanel, BoxLayout.X_AXIS));
        txtPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));
        txtPanel.add(txt);
        if (m_IsActivationTask){
            setTitle(Resource.getString("ACTIVATE_FIRMWARE_TITLE"));
            if (stagedNVSRAM)
                txt.setText(Resource.getString("ACTIVATE_CONFIRMATION_WITH_NVSRAM_TEXT"));
            else
                txt.setText(Resource.getString("ACTIVATE_CONFIRMATION_TEXT"));
        }
        else{
            setTitle(Resource.getString("CLEAR_FIRMWARE_TITLE"));
            txt.setText(Resource.getString("CLEAR_CONFIRMATION_TEXT"));
        }
        panel2.add(txtPanel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel();
        m_OkButton = new JButton();
        m_CancelButton = new JButton();
        
        // Activation uses Yes/No buttons with mnemonics; clearing uses OK/Cancel plus a
        // confirmation panel under the warning text.
        if (m_IsActivationTask) {
            m_OkButton.setText (SamResource.getGlobalString ("YES"));
            m_OkButton.setMnemonic (SamResource.getGlobalChar ("YES_MNEMONIC"));
            m_CancelButton.setText (SamResource.getGlobalString ("NO"));
            m_CancelButton.setMnemonic (SamResource.getGlobalChar ("NO_MNEMONIC"));
        }
        else {
            m_OkButton.setText (SamResource.getGlobalString ("OK"));
            m_CancelButton.setText (SamResource.getGlobalString ("CANCEL"));
            // The panel is given the OK button, which starts disabled just below, so the clear
            // cannot run until that button is enabled.
            m_ConfirmationTextPanel = new YesConfirmationPanel(m_OkButton);
            m_ConfirmationTextPanel.setContinueMessage("");
            panel2.add (m_ConfirmationTextPanel, BorderLayout.SOUTH);
            m_OkButton.setEnabled (false);
            m_ConfirmationTextPanel.requestDefaultFocus();
        }
        // Both modes send button clicks to actionPerformed, which tells the buttons apart by event
        // source.
        m_OkButton.addActionListener (this);
        m_CancelButton.addActionListener (this);
        buttonPanel.add(m_OkButton);
        buttonPanel.add(m_CancelButton);

        JPanel basePanel = new JPanel();
        basePanel.setLayout(new BorderLayout());
        basePanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.WEST);
        basePanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.EAST);
        basePanel.add(panel2, BorderLayout.CENTER);
        basePanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.NORTH);
        basePanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.SOUTH);
        
        // Replaces the BorderLayout set at the start with a vertical box: padding, version panels,
        // warning, buttons, padding.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));
        getContentPane().add(panel1);
        getContentPane().add(basePanel);
        getContentPane().add(buttonPanel);
        getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));

        // pack computes preferred sizes so the two version panels can be measured and made equal
        // below.
        pack();

        // Giving both panels the same preferred size keeps the active and pending boxes equal,
        // whichever one has the longer text.
        int commonWidth = Math.max(pendingPanel.getPreferredSize().width,
                                    activePanel.getPreferredSize().width);
        int commonHeight = Math.max(pendingPanel.getPreferredSize().height,
                                    activePanel.getPreferredSize().height);
        pendingPanel.setPreferredSize(new Dimension(commonWidth, commonHeight));
        activePanel.setPreferredSize(new Dimension(commonWidth, commonHeight));

        // Example: common height 80, text 40, buttons 30 and 5 × 12 padding give 210; activation
        // then adds one more padding for 222, while clearing adds the confirmation panel's height
        // instead.
        int height = commonHeight +
                     txt.getPreferredSize().height +
                     buttonPanel.getPreferredSize().height + 5 * VERTICAL_PADDING;
        int width = panel1.getPreferredSize().width + 2 * HORIZONTAL_PADDING;
        // The clear branch depends on m_ConfirmationTextPanel being non-null, which buildDialog
        // ensures whenever m_IsActivationTask is false.
        if (m_IsActivationTask)
            setSize (width, height+VERTICAL_PADDING);
        else
            setSize (width, height+m_ConfirmationTextPanel.getPreferredSize().height);
    }

    /**
     * Closes the busy window by sending it a closing event and clears the field, so a call with no
     * busy window open does nothing.
     */
    private void closeBusyWindow(){
        if (null != m_BusyWindow){
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

}
