/*
 * Builds and at once shows a warning confirmation dialog that lists the given drives, then
 * reprovisions them only if the user confirms. A window listener waits for the dialog to close and
 * checks wasConfirmed; if it is true, secureErase starts a BackgroundTaskAdapter that gathers
 * every drive's DriveRef into one DriveRefList and makes a single reprovisionDrive facade call. On
 * success a completion message follows. A ManagementOperationFailedException brings up a dedicated
 * error message, and any other exception goes to the adapter's default error display. The parent
 * window, facade and drive array passed to the constructor are read by every later step.
 */
package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.storage.DriveLocationCellRenderer;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveRefList;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

/**
 * The ConfirmSecureEraseDialog class is used to confirm if the user wants to invoke 
 * the reprovision drive operation on the specified drives.
 */
public class ConfirmSecureEraseDialog {
    // preferred width  and height of the confirmation dialog
    private static final int DIALOG__MINIMUM_WIDTH = 450;
    /**
     * Used only as the dialog's preferred size, 450 by 520, despite the MINIMUM in the names.
     */
    private static final int DIALOG__MINIMUM_HEIGHT = 520;
    private ConfirmationDialog m_ConfirmationDialog;
    private HelpBroker m_HelpBroker;
    private DriveInfo[] m_DriveInfos;
    private StorageArrayFacade m_Facade;
    /**
     * The parent is reused for the confirmation dialog, the background task and both result
     * message panels.
     */
    private Window m_Parent;

    /**
     * Constructs a SecureErase Dialog with specified parent window. The specified window is used 
     * as the parent for this dialog.
     * 
     * @param parent        The parent window for this dialog
     * @param inFacade      The facade to the storage array.
     * @param inHelpBroker  The HelpBroker used to invoke the Help button string.
     * @param inDriveInfos  Array of selected drive information
     */

    public ConfirmSecureEraseDialog(java.awt.Window parent, 
            StorageArrayFacade inFacade, 
            HelpBroker inHelpBroker, 
            DriveInfo[] inDriveInfos) {
        m_Parent = parent;
        m_Facade = inFacade;
        m_HelpBroker = inHelpBroker;
        m_DriveInfos = inDriveInfos;
        if (Trace.isTracing(104)) {
            Trace.println(104, "Inside the ConfirmSecureEraseDialog constructor");
        }
        // buildDialog ends with setVisible(true), so constructing this object displays the dialog;
        // every field must already be assigned at this point.
        buildDialog();
        
    }

    /**
     * Builds the GUI components of the dialog.
     */
    private void buildDialog() {
        if (Trace.isTracing(104)) {
            Trace.println(104,
                    "Inside the buildDialog method---Building the GUI components for the Dialog ");
        }
        // The array is copied into a Vector in its original order and passed to setListData; a
        // null drive array makes the copy loop throw NullPointerException.
        Vector<DriveInfo> driveInfos = new Vector<DriveInfo>();
        JList driveList = new JList();
        // The message argument is null because the dialog's body is filled in later through
        // addMessageComponent and addMessage.
        m_ConfirmationDialog = new ConfirmationDialog(m_Parent, Resource.getString("SECURE_ERASE_DIALOG_TITLE"),
                null, UIManager.getIcon("OptionPane.warningIcon"), "GUID-834929E5-21C9-41B9-8CB3-02F0909E4C14",
                m_HelpBroker, true);
        
        // The panel is a single column: the intro text sits at row 0, and each later component
        // uses gridy RELATIVE to stack below the one added before it.
        JPanel driveListPanel = new JPanel(new GridBagLayout());
        // The introText that is present in the dialog
        TextAreaNoFocus introText = new TextAreaNoFocus(m_ConfirmationDialog
                .getContentPane().getBackground(), Resource
                .getString("SECURE_ERASE_DIALOG_MESSAGE"));
        GridBagConstraints gbc;
        // Adding the introText to the main panel.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 18, 0, 18);
        driveListPanel.add(introText, gbc);
        // Adding the driveListLabel to the main panel.
        JLabel driveListLabel = new JLabel(Resource
                .getString("SECURE_ERASE_DIALOG_LIST_LABEL"));
        driveListLabel.setDisplayedMnemonic(Resource
                .getChar("SECURE_ERASE_DIALOG_LIST_LABEL_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // RELATIVE puts the label in the row after the intro text; the scroll pane added next
        // lands below the label in the same way.
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 18, 0, 18);
        driveListPanel.add(driveListLabel, gbc);
        // Adding the driveList to the main panel.
        for (int i=0; i < m_DriveInfos.length; i++) {
            driveInfos.addElement(m_DriveInfos[i]);
        }
        driveList.setCellRenderer(new DriveLocationCellRenderer(m_Facade));
        driveList.setListData(driveInfos);
        // The list is disabled, so it only displays the drives; the user cannot change the
        // selection, and a confirmation always applies to the whole m_DriveInfos array.
        driveList.setEnabled(false);
        JScrollPane driveListScrollPane = new JScrollPane(driveList,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The label's mnemonic targets the scroll pane that holds the list rather than the
        // disabled list itself.
        driveListLabel.setLabelFor(driveListScrollPane);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 18, 0, 18);
        driveListPanel.add(driveListScrollPane, gbc);

        m_ConfirmationDialog.addMessageComponent(driveListPanel);
        // Confirmation question shown in the dialog
        m_ConfirmationDialog.addMessage(Resource
                .getString("SECURE_ERASE_DIALOG_STRING"));
        
        // Erasing starts only after the dialog has closed and only when wasConfirmed is true;
        // otherwise closing the dialog does nothing further.
        m_ConfirmationDialog.addWindowListener(new WindowAdapter(){
            public void windowClosed(WindowEvent e) {
                if(((ConfirmationDialog)e.getSource()).wasConfirmed()) {
                    secureErase();
                }
            }
        });        
        m_ConfirmationDialog.setPreferredSize(new Dimension(DIALOG__MINIMUM_WIDTH, DIALOG__MINIMUM_HEIGHT));
        m_ConfirmationDialog.setVisible(true);
    }

    /**
     * A call to reprovision drives are made with the selected drive refs.
     */
    private void secureErase() {
        if (Trace.isTracing(104)) {
            Trace.println(104,
                    "Inside the secureErase method ");
        }
        // The adapter is built with the same parent and facade and started with start(); performOp
        // makes the facade call, and success or displayError reports the outcome.
        new BackgroundTaskAdapter(m_Parent, m_Facade) {
            DriveRefList mi_DriveRefList;

            DriveRef mi_DriveRef[];

            // A cancelled password prompt triggers no extra action here.
            public void passwordCancel() {
            }

            public void performOp() throws Exception {
                if (Trace.isTracing(104)) {
                    Trace
                            .println(104,
                                    "Inside the performOp method--- Sending the reprovision drive Facade call ");
                }
                mi_DriveRefList = new DriveRefList();
                // One DriveRef per DriveInfo, in the same order: three selected drives give an
                // array of length three, and all three travel in a single reprovisionDrive call.
                mi_DriveRef = new DriveRef[m_DriveInfos.length];
                for (int i = 0; i < m_DriveInfos.length; i++) {
                    mi_DriveRef[i] = m_DriveInfos[i].getDriveRef();
                }
                mi_DriveRefList.setDriveRef(mi_DriveRef);
                m_Facade.reprovisionDrive(mi_DriveRefList);
            }

            public void success() {
                if (Trace.isTracing(104)) {
                    Trace
                            .println(
                                    104,
                                    "Inside the success method--- Closing the confirm secure erase dialog and show the complete dialog ");
                }
                // A WINDOW_CLOSING event is sent to the confirmation dialog before the completion
                // message is shown.
                m_ConfirmationDialog.dispatchEvent(new WindowEvent(
                        m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));
                secureEraseCompleteDialog();
            }

            public void displayError(Exception e) {
                if (Trace.isTracing(104)) {
                    Trace
                            .println(104,
                                    "Inside displayError ---Displaying the error that occured during the Reprovision Drives Operation");
                }
                // Only this exception type gets the dedicated error dialog; its JAL return code
                // value appears only in the level 79 trace, not in the dialog.
                if (e instanceof ManagementOperationFailedException) {
                    ManagementOperationFailedException ex = (ManagementOperationFailedException) e;
                    if (Trace.isTracing(79)) {
                        Trace
                                .println(
                                        79,
                                        "An exception has occured with a return code value of "
                                                + ex.getJALReturnCode()
                                                        .getValue()
                                                + ". Hence unable to reprovison the drives selected in the storage array.Try doing the operation again");
                    }
                    //Unable to reprovision the selected drives as an error has occured.
                    secureEraseErrorDialog();

                } else {
                    if (Trace.isTracing(79)) {
                        Trace.println(79,
                                "An exception has occured " + e.getMessage());
                    }
                    // Other exceptions fall back to the adapter's own error display.
                    super.displayError(e);
                }
            }

        }.start();
    }

    /** 
     * When the secure erase job is complete, this dialog gives a message that
     * the operation is successfully completed 
     */

    private void secureEraseCompleteDialog() {
        // Title and text come from resource keys, so the completion message follows the active
        // locale.
        String titleString = Resource
                .getString("SECURE_ERASE_COMPLETE_DIALOG_TITLE");
        String message = Resource
                .getString("SECURE_ERASE_COMPLETE_DIALOG_MESSAGE");
        if (Trace.isTracing(104)) {
            Trace
                    .println(
                            79,
                            " Dialog shown telling that the drives have been reprovisioned successfully.");
        }

        // The message is shown over the original parent window, not over the confirmation dialog.
        MessagePanel messagePanel = new MessagePanel(titleString, message,
                3, 3, true);
        messagePanel.showDialog(m_Parent, true);
        return;
    }

    /** 
     * A dialog telling that there has been an error on the Job run and the 
     * drives cannot be reprovioned.
     */
    private void secureEraseErrorDialog() {
        // Shown only for a ManagementOperationFailedException, with a fixed localized message that
        // does not include the return code.
        String titleString = Resource
                .getString("SECURE_ERASE_ERROR_DIALOG_TITLE");
        String message = Resource.getString("SECURE_ERASE_ERROR_DIALOG_MESSAGE");
        if (Trace.isTracing(104)) {
            Trace
                    .println(
                            104,
                            "Dialog shown to tell that an error has occured. "
                                    + "Hence unable to reprovision the drives.Try doing the "
                                    + "operation again");
        }
        // Built the same way as the completion message, but with its own title and text, and with
        // 4 instead of 3 as the third constructor argument.
        MessagePanel messagePanel = new MessagePanel(titleString, message,
                4, 3, true);
        messagePanel.showDialog(m_Parent, true);
        return;
    }
}
