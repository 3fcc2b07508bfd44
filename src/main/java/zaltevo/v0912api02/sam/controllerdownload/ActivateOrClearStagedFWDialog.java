/*
 * A modal dialog that shows the array's active firmware and NVSRAM versions beside the staged
 * ones, then asks the user to confirm either activating or clearing the staged firmware. The
 * constructor takes one snapshot of the array info from the facade and builds the whole UI at
 * once, so the task type is fixed from then on. Confirming a clear runs the facade call on a
 * background task behind a busy window, and the done or handleException callback closes things.
 * Confirming an activation may first warn about non-optimal controllers, then hides this dialog
 * and hands off to a progress dialog. Every close is routed as a WINDOW_CLOSING event sent to this
 * dialog.
 */
package zaltevo.v0912api02.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.sam.util.YesConfirmationPanel;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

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

/**
 * Confirms activation or clearing of staged firmware. For activation, checks to see if all controllers
 * are optimal, and if they are not gives the user an opportunity to abort the operation.
 */
public class ActivateOrClearStagedFWDialog extends ParentModalDialog
        implements ActionListener, BackgroundTaskComplete {

    /**
     * Task type codes for the constructor. Only ACTIVATE_STAGED_FIRMWARE is tested, so
     * CLEAR_STAGED_FIRMWARE and any other int both select the clear flow.
     */
    public static final int ACTIVATE_STAGED_FIRMWARE = 1;
    public static final int CLEAR_STAGED_FIRMWARE  = 2;


    private static final int HORIZONTAL_PADDING = 12;
    private static final int VERTICAL_PADDING = 12;
    /**
     * Multiplier from the staged firmware timestamp to the milliseconds that java.util.Date
     * expects, e.g. 1,000,000 becomes 1,000,000,000.
     */
    private static final int CONVERT_MILLISECOND = 1000;

    /**
     * Created only in clear mode and null in activation mode; closeWindow checks for null, and the
     * clear branch of the sizing code relies on it being set.
     */
    private YesConfirmationPanel m_ConfirmationTextPanel;

    private JButton   m_OkButton;
    private JButton   m_CancelButton;
    /**
     * Supplies the array info, is the target of the clear call in the background task, and is
     * passed on to the progress dialog.
     */
    StorageArrayFacade     m_Facade;
    private StorageArrayInfo    m_ArrayInfo;
    private Window            m_Parent;
    /**
     * Non-null only while a clear operation runs; closeBusyWindow sets it back to null, so a
     * second close call does nothing.
     */
    private BusyWindow        m_BusyWindow;
    /**
     * Set once in the constructor, before buildDialog reads it to pick titles, texts, buttons and
     * size.
     */
    private boolean           m_IsActivationTask = false;

    // Constructor
    public ActivateOrClearStagedFWDialog(Window parent, StorageArrayFacade facade, int taskType) {
        super(parent);
        m_Parent = parent;
        m_Facade = facade;
        // This one info object supplies both the versions shown by buildDialog and the controller
        // states checked later by areAllControllersOptimal.
        m_ArrayInfo = facade.getStorageArrayInfo();
        if (taskType == ACTIVATE_STAGED_FIRMWARE) {
            m_IsActivationTask = true;
        }
        // Must run after m_ArrayInfo and m_IsActivationTask are set, because every layout and text
        // choice depends on them.
        buildDialog();
    } // constructor

    // ActionListener
    public void actionPerformed(ActionEvent anActionEvent){
        Object source = anActionEvent.getSource();

        // The affirmative button has three outcomes: clear, activate at once when all controllers
        // are optimal, or warn first and let the user choose.
        if (source == m_OkButton) {
            if (m_IsActivationTask) {
                if (!areAllControllersOptimal()) {
                    // The warning box is parented to the caller's window, not to this dialog.
                    final MessageBox box = new MessageBox(
                            m_Parent,
                            Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TITLE"),
                            Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TEXT"),
                            2,
                            8, 10);
                    // The choice is acted on when the warning box has closed, not when setVisible
                    // returns. Only response code 14 goes on to activation; any other response
                    // closes this dialog.
                    box.addWindowListener(new WindowAdapter() {
                        public void windowClosed(WindowEvent anEvent) {
                            if (box.getResponse() == 14) {
                                activateStagedFirmware();
                            } else {
                                dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING));
                            }
                        } // windowClosed
                    });
                    box.setVisible(true);
                } else {
                    //all controllers are optimal
                    activateStagedFirmware();
                }
            } else {
                // Clear
                clearStagedFirmware();
            }
        } else if (source == m_CancelButton){
            // Cancel posts a closing event to itself rather than disposing directly, so it takes
            // the same close path as the other exits in this class.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } // if
    } // actionPerformed


    // BackgroundTaskComplete
    public void done(){
        // Called after the clear task completes without an exception: the busy window goes first,
        // then this dialog.
        closeBusyWindow();
        closeWindow();
    } // done


    // BackgroundTaskComplete
    public void handleException(Exception anException){
        // The busy window is closed before the error dialog opens, so only the error dialog is
        // left on screen.
        closeBusyWindow();

        // Try to find additional details on what happened
        String errorString = null;
        // A management failure carries a return code that is translated into a message; any other
        // exception falls back to its toString text.
        if (anException instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException dcException = (ManagementOperationFailedException) anException;
            errorString = SamResource.getErrorString(dcException.getJALReturnCode());
        } else {
            errorString = anException.toString();
        }

        ExceptionHandler.showDialog(this,               // parent
                anException,        // exception
                errorString,        // error string
                Resource.getString("OPERATION_ACTIVATE_OR_CLEAR_FIRMWARE"),   // operation description
                m_Facade,           // facade
                new WindowAdapter(){    // window listener
                    // This dialog closes itself only after the user has dismissed the error
                    // dialog.
                    public void windowClosed(WindowEvent e){
                        dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING));
                    }
                });
    } // handleException


    // Tell the confirmation panel it lost focus before closing
    protected void closeWindow(){
        // In activation mode the panel is null, so no focus event is sent.
        if (null != m_ConfirmationTextPanel){
            dispatchEvent(new FocusEvent(m_ConfirmationTextPanel, FocusEvent.FOCUS_LOST));
        }

        super.closeWindow();
    } // closeWindow


    /**
     * Stops at the first controller whose status value is not 1. Statuses {1,1} give true and
     * {1,3} give false at index 1; an empty controller array also gives true.
     */
    private boolean areAllControllersOptimal() {
        boolean allOptimal = true;
        ControllerInfo[] controllements = m_ArrayInfo.getControllerInfos();
        for (int i = 0; i < controllements.length; i++) {
            // status value 1 means optimal
            if (controllements[i].getStatus().getValue() != 1) {
                allOptimal = false;
                break;
            }
        }
        return allOptimal;
    }


    private void clearStagedFirmware() {
        if (Trace.isTracing(16)) {
            Trace.println(16, "Starting to perform the clear operation.");
        }

        // Clear the staged firmware in a background thread
        {
            // The busy window is shown before the thread starts. This dialog, as the
            // BackgroundTaskComplete, is handed to the task, which is how done or handleException
            // reach it.
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();

            BackgroundTask thread = new BackgroundTask(this){
                public void performOp() throws ManagementOperationFailedException{
                    // The only work done off the event thread; the dialog stays open until a
                    // completion callback arrives.
                    m_Facade.invalidateStagedFirmware();
                } // performOp
            };
            thread.start();
        }
    }


    /**
     * Reached either straight from the affirmative button or from the non-optimal warning box's
     * close listener. The progress dialog's closing event is re-dispatched to this dialog, so
     * closing the progress dialog also closes this hidden one.
     */
    final void activateStagedFirmware() {
        if (Trace.isTracing(16)) {
            Trace.println(16, "Starting to perform the activation operation.");
        }

        ProgressAndCompletionStatusDialog completionStatusDialog =
                new ProgressAndCompletionStatusDialog(m_Parent, m_Facade, 1);

        completionStatusDialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent anEvent) {
                dispatchEvent(anEvent);
            }
        });

        //Hide the current dialog while the progress dialog is shown
        setVisible(false);

        // Because this dialog is only hidden and not disposed, it can still receive the forwarded
        // closing event.
        completionStatusDialog.setVisible(true);
    } // activateStagedFirmware

    // Dialog creation methods
    private void buildDialog(){
        getContentPane().setLayout(new BorderLayout());

       //
       // Active and Pending configuration  panel
       //
       JPanel aPendingConfigPanel = new JPanel();
       // The row holds a strut, the active panel, glue, the pending panel and a closing strut, so
       // the two panels sit at the far edges.
       aPendingConfigPanel.setLayout(new BoxLayout(aPendingConfigPanel, BoxLayout.X_AXIS));

       aPendingConfigPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));

       //Active Configuration panel
       JPanel activeConfigPanel = new JPanel();
       activeConfigPanel.setLayout(new BoxLayout(activeConfigPanel, BoxLayout.Y_AXIS));
       activeConfigPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ACTIVE_CONFIGURATION")));
       aPendingConfigPanel.add(activeConfigPanel);

       aPendingConfigPanel.add(Box.createHorizontalGlue());

       //Pending Configuration panel
       JPanel pendingConfigPanel = new JPanel();
       pendingConfigPanel.setLayout(new BoxLayout(pendingConfigPanel, BoxLayout.Y_AXIS));
       pendingConfigPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PENDING_CONFIGURATION")));
       aPendingConfigPanel.add(pendingConfigPanel);

       aPendingConfigPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));


       //Active firmware version
       StringBuffer fwMessage = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
       // An empty version string is replaced by the unknown-version text; the NVSRAM line below
       // does the same.
       String fwVersion = m_ArrayInfo.getFwVersionString();
       if (fwVersion.length() < 1) {
           fwVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
       }
       fwMessage.append(fwVersion);
       activeConfigPanel.add(new JLabel(fwMessage.toString()));

       Object[] nvsramMsgArgs = new Object[1];
       if (m_ArrayInfo.getSaData().getNvsramVersion().length() < 1) {
           nvsramMsgArgs[0] = Resource.getString("UNKNOWN_NVSRAM_VERSION");
       } else {
           nvsramMsgArgs[0] = m_ArrayInfo.getSaData().getNvsramVersion();
       }
       // The NVSRAM label is filled into a MessageFormat pattern, while the firmware label is
       // plain text with the version appended.
       MessageFormat nvsramVersionMsgFormat = new MessageFormat(Resource.getString("NVSRAM_VERSION_INFORMATION"));
       activeConfigPanel.add(new JLabel(nvsramVersionMsgFormat.format(nvsramMsgArgs)));

       //Add a spacer between firmware version and nvsram version
       activeConfigPanel.add(new JLabel("    "));

       //Pending firmware version
       fwMessage = new StringBuffer(Resource.getString("FIRMWARE_VERSION_INFORMATION"));
       // The staged application version is turned into text by Convert before the same
       // empty-string check.
       fwVersion = Convert.toVersionString(m_ArrayInfo.getStagedFirmware().getAppVersion());
       if (fwVersion.length() < 1) {
           fwVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
       }
       fwMessage.append(fwVersion);
       pendingConfigPanel.add(new JLabel(fwMessage.toString()));

       //Pending Nvsram version
       boolean isNvsramDownloaded = true;
       StringBuffer nvsramMessage = new StringBuffer(Resource.getString("NVSRAM_VERSION_INFORMATION"));
       String nvsramVersion;
       //display NVSRAM version only if firmware has staged NVSRAM
       if (!SamUtilities.stagedNVSRAMValid(m_ArrayInfo)){
           nvsramVersion = Resource.getString("NVSRAM_VERSION_NONE_STAGED");
           isNvsramDownloaded = false;
       } else {
           // When the staged NVSRAM is valid, its version is a byte array trimmed into a string;
           // otherwise isNvsramDownloaded becomes false, which later selects the activation text
           // without NVSRAM.
           nvsramVersion =
               SamUtilities.trimByteArray(m_ArrayInfo.getStagedFirmware().getNvsramVersion());
       }
       // Reuses the one-element argument array from the active NVSRAM label.
       nvsramMsgArgs[0] = nvsramVersion;
       nvsramMessage = new StringBuffer(MessageFormat.format(nvsramMessage.toString(), nvsramMsgArgs));
       pendingConfigPanel.add(new JLabel(nvsramMessage.toString()));

       fwMessage = new StringBuffer(Resource.getString("TRANSFERRED_ON"));
       // The long cast makes the product long, so a seconds value such as 1,500,000,000 does not
       // overflow int when multiplied by 1000. Date.toString renders it in the default time zone.
       fwMessage.append(new Date(m_ArrayInfo.getStagedFirmware().getTimeStamp() *
                                 (long) CONVERT_MILLISECOND).toString());
       pendingConfigPanel.add(new JLabel(fwMessage.toString()));


        Container centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());

        // The warning icon comes from the current look and feel's option pane resources.
        JLabel iconLabel = new JLabel(UIManager.getIcon("OptionPane.warningIcon"));
        centerPanel.add(iconLabel, BorderLayout.WEST);

        TextAreaNoFocus textArea = new TextAreaNoFocus(getContentPane().getBackground());
        // With no highlighter, any text selected in the message area is not drawn highlighted.
        textArea.setHighlighter(null);

        JPanel textPanel = new JPanel();
        textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.X_AXIS));
        textPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING));
        textPanel.add(textArea);

        // Activation sets the title and chooses its text by whether a valid NVSRAM is staged;
        // clear always uses one text.
        if (m_IsActivationTask) {
            setTitle(Resource.getString("ACTIVATE_FIRMWARE_TITLE"));
            if (isNvsramDownloaded) {
               textArea.setText(Resource.getString("ACTIVATE_CONFIRMATION_WITH_NVSRAM_TEXT"));
            } else {
               textArea.setText(Resource.getString("ACTIVATE_CONFIRMATION_TEXT"));
            }
        } else {
            // Clear
            setTitle(Resource.getString("CLEAR_FIRMWARE_TITLE"));
            textArea.setText(Resource.getString("CLEAR_CONFIRMATION_TEXT"));
        }
        centerPanel.add(textPanel, BorderLayout.CENTER);


        // Create the button panel
        JPanel buttonPanel = new JPanel();
        m_OkButton = new JButton();
        m_CancelButton = new JButton();

        // Now that the buttons are created, set them up
        if (m_IsActivationTask) {
            // Activation gets Yes/No buttons with mnemonics; clear gets OK/Cancel buttons without
            // them.
            m_OkButton.setText(SamResource.getGlobalString("YES"));
            m_OkButton.setMnemonic(SamResource.getGlobalChar("YES_MNEMONIC"));

            m_CancelButton.setText(SamResource.getGlobalString("NO"));
            m_CancelButton.setMnemonic(SamResource.getGlobalChar("NO_MNEMONIC"));

        } else {
            // Clear
            m_OkButton.setText(SamResource.getGlobalString("OK"));

            m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));

            // Create the confirmation dialog text panel
            m_ConfirmationTextPanel = new YesConfirmationPanel(m_OkButton);
            m_ConfirmationTextPanel.setContinueMessage("");

            // Add the confirmation text panel
            centerPanel.add(m_ConfirmationTextPanel, BorderLayout.SOUTH);

            // OK stays disabled until the user confirms
            m_OkButton.setEnabled(false);
            // Initial focus goes to the confirmation panel.
            m_ConfirmationTextPanel.requestDefaultFocus();
        }

        // Both buttons share this one listener; actionPerformed tells them apart by event source.
        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        // Add the buttons to the panel
        buttonPanel.add(m_OkButton);
        buttonPanel.add(m_CancelButton);

        Container dialogPanel = new JPanel();
        dialogPanel.setLayout(new BorderLayout());

        dialogPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.WEST);
        dialogPanel.add(Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.EAST);

        dialogPanel.add(centerPanel, BorderLayout.CENTER);

        dialogPanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.NORTH);
        dialogPanel.add(Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.SOUTH);

        // The content pane becomes a vertical stack: top strut, version row, message area,
        // buttons, bottom strut.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));
        getContentPane().add(aPendingConfigPanel);
        getContentPane().add(dialogPanel);
        getContentPane().add(buttonPanel);
        getContentPane().add(Box.createVerticalStrut(VERTICAL_PADDING));

        // pack lays out the content so the preferred sizes below can be read; the setSize call at
        // the end then overrides the packed size.
        pack();

       // Both configuration panels get the larger width and height of the two, so they show at the
       // same size.
       int maxWidth = Math.max(pendingConfigPanel.getPreferredSize().width, activeConfigPanel.getPreferredSize().width);
       int maxHeight = Math.max(pendingConfigPanel.getPreferredSize().height, activeConfigPanel.getPreferredSize().height);

       pendingConfigPanel.setPreferredSize(new Dimension(maxWidth, maxHeight));
       activeConfigPanel.setPreferredSize(new Dimension(maxWidth, maxHeight));

       //24 accounts for the two 12 pixel strut added for the alignment.
       int height = textArea.getPreferredSize().height + maxHeight +
              buttonPanel.getPreferredSize().height + 5 * VERTICAL_PADDING;
       // Width is the version row plus two 12-pixel margins, e.g. a 400-pixel row gives 424.
       int width = aPendingConfigPanel.getPreferredSize().width + 2 * HORIZONTAL_PADDING;
       // Height adds the text, panel, button heights and 60 pixels of padding, e.g. 80+90+30+60 =
       // 260. Activation adds 12 more for 272; clear adds the confirmation panel's height instead.
       if (m_IsActivationTask) {
            setSize(width, height + VERTICAL_PADDING);
       } else {
            setSize(width, height + m_ConfirmationTextPanel.getPreferredSize().height);
       }

    } // buildDialog


    private void closeBusyWindow(){
        if (m_BusyWindow != null){
            // Closes the busy window by sending it a closing event; clearing the field then makes
            // later calls do nothing.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        } // if
    } // closeBusyWindow
} // class ActivateOrClearStagedFWDialog
