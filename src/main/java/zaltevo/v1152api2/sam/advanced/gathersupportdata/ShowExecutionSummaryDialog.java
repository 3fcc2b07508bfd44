/*
 * Swing dialog that shows a support-data gathering run through a message area, a progress bar and
 * a cancel/close button. initiateGatheringSupportData disables the owning UI and starts a
 * GatherSupportData task, which receives this dialog as its GatherSupportDataInterface callback.
 * Progress updates are posted to the Swing event thread through GUIUpdater. A cancel click asks a
 * running task to stop and turns the button into a disabled Close button, which is re-enabled when
 * progress reaches 100. handleError shows one message per known error code.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.services.sa.ASUPMsgHeaderGeneratorService;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.MessageBox;
import zaltevo.v1152api2.shared.TextAreaNoEdit;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class ShowExecutionSummaryDialog extends DialogPanel
                                                   implements  GatherSupportDataInterface {


    private JButton m_CancelButton;
    private JProgressBar m_ProgressBar;
    private JLabel m_ProgressBarLabel;
    private GatherSupportDataUI m_GatherSupportDataUI;
    private TextAreaNoEdit m_MsgTextArea;
    private GatherSupportData m_Task;


    /**
     * The owning UI must already hold its file text field, because the progress bar copies that
     * field's preferred size.
     */
    public ShowExecutionSummaryDialog(boolean embedded, GatherSupportDataUI gatherSupportDataUI) {
        super(DialogPanel.ButtonOption.NO_BUTTONS);

        ContentPanel dialogPanel = new ContentPanel(embedded);
        dialogPanel.setLayout(new GridBagLayout());

        m_GatherSupportDataUI = gatherSupportDataUI;

        this.setTitle(Resource.getString("TITLE_BAR_EXECUTION_SUMMARY_DIALOG"));

        // setup message region
        JLabel msgBorderLabel = new JLabel(Resource.getString("MSG_PANEL_BORDER_LABEL"));
        GridBagConstraints gridbagConstraints = new GridBagConstraints();
        // Rows run from 1 to 4: the message label, the message area, the progress label and the
        // progress bar. The two labels span two columns.
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 1;
        gridbagConstraints.weightx = 0.0;
        gridbagConstraints.weighty = 0.0;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridwidth = 2;
        gridbagConstraints.insets = new Insets(12, 12, 0, 0);
        dialogPanel.add(msgBorderLabel, gridbagConstraints);

        m_MsgTextArea = new TextAreaNoEdit();
        m_MsgTextArea.setLineWrap(true);
        m_MsgTextArea.setWrapStyleWord(true);
        m_MsgTextArea.setFont((Font)UIManager.get("Label.font"));

        JScrollPane msgScrollPane = new JScrollPane(m_MsgTextArea);
        msgBorderLabel.setLabelFor(msgScrollPane);

        m_MsgTextArea.setColumns(45);
        // Setting zero rows leaves the height to the scroll pane, which is fixed at 120 pixels
        // high at its minimum width and cannot shrink below that.
        m_MsgTextArea.setRows(0);
        msgScrollPane.setPreferredSize(new Dimension(msgScrollPane.getMinimumSize().width, 120));
        msgScrollPane.setMinimumSize(msgScrollPane.getPreferredSize());

        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 2;
        gridbagConstraints.weightx = 0.0;
        // Only the message area has vertical weight, so it takes any extra height when the dialog
        // grows.
        gridbagConstraints.weighty = 1.0;
        gridbagConstraints.fill = GridBagConstraints.BOTH;
        gridbagConstraints.gridwidth = 1;
        gridbagConstraints.insets = new Insets(6, 12, 0, 0);
        dialogPanel.add(msgScrollPane, gridbagConstraints);

        // setup progress bar
        m_ProgressBarLabel = new JLabel(Resource.getString("PROGRESS_LABEL_TEXT"));

        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 3;
        gridbagConstraints.weightx = 0.0;
        gridbagConstraints.weighty = 0.0;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridwidth = 2;
        gridbagConstraints.insets = new Insets(12, 12, 0, 0);
        dialogPanel.add(m_ProgressBarLabel, gridbagConstraints);

        m_ProgressBar = new JProgressBar();
        m_ProgressBarLabel.setLabelFor(m_ProgressBar);
        m_ProgressBar.setOpaque(false);
        m_ProgressBar.setStringPainted(false);
        // Matches the progress bar to the file field of the owning UI, so both line up.
        m_ProgressBar.setMinimumSize(m_GatherSupportDataUI.m_FileTextField.getPreferredSize());
        m_ProgressBar.setPreferredSize(m_GatherSupportDataUI.m_FileTextField.getPreferredSize());

        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 4;
        gridbagConstraints.weightx = 0.0;
        gridbagConstraints.weighty = 0.0;
        gridbagConstraints.fill = GridBagConstraints.NONE;
        gridbagConstraints.gridwidth = 1;
        gridbagConstraints.insets = new Insets(6, 12, 0, 0);
        dialogPanel.add(m_ProgressBar, gridbagConstraints);

        // cancel button
        m_CancelButton = addCancelButton();

        setContentPanel(dialogPanel);
    }


    /**
     * Clicks from any other source are ignored here.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == m_CancelButton) {
            Trace.println(66,
                    "Click cancel button in ShowExecutionSummaryDialog.");
            // The button is relabelled and disabled before the task check, so even a click after
            // completion leaves it disabled before the superclass handles the event.
            m_CancelButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
            m_CancelButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
            m_CancelButton.setEnabled(false);
            // While the task is alive, the click only requests cancellation and the dialog stays
            // open. Once the task has ended or was never started, the event goes to DialogPanel.
            if (m_Task != null && m_Task.isAlive()) {
                m_Task.setCancelled();
            } else {
                super.actionPerformed(e);
            }
        }
    }


    /**
     * Can be called off the event thread. Each call queues one GUIUpdater, so updates are applied
     * in the order they were posted.
     */
    public void updateProgress(int percentage, String msg) {
        SwingUtilities.invokeLater(new GUIUpdater(percentage, msg));
    }


    /**
     * Runs on the event thread and applies one progress value and message. The message is appended
     * as given, so any line break must come from the caller.
     */
    private class GUIUpdater implements Runnable {

        private int m_Percent;
        private String m_Msg;

        GUIUpdater(int value, String msg) {
            m_Percent = value;
            m_Msg = msg;
        }

        public void run() {
            m_ProgressBar.setValue(m_Percent);
            m_MsgTextArea.append(m_Msg);
            // At 100 or above, a button disabled by an earlier cancel click is re-enabled and
            // already reads Close. An untouched button is relabelled Close instead. Example:
            // cancelling at 40 percent leaves a disabled Close button, and the 100 percent update
            // enables it.
            if (m_Percent >= 100) {
                m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));
                if (!m_CancelButton.isEnabled()) {
                    m_CancelButton.setEnabled(true);
                } else {
                    m_CancelButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
                    m_CancelButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
                }
            }
        }

    }


    /**
     * Codes 1 and 2 report file-open and zip failures, 3 a reservation failure and 4 an internal
     * error; any other code shows nothing.
     */
    public void handleError(int error) {

        switch (error) {
            case 1 :
                new MessageBox(this.getParentWindow(),
                               Resource.getString("EXECUTION_SUMMARY_ERROR_OPEN_FILE_TITLE"),
                               Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
                               2,
                               4,
                               10).setVisible(true);
                break;
            case 2 :
                new MessageBox(this.getParentWindow(),
                               Resource.getString("EXECUTION_SUMMARY_ERROR_ZIP_FILE_TITLE"),
                               Resource.getString("ERROR_ZIP_FILE_MESSAGE"),
                               2,
                               4,
                               10).setVisible(true);
                break;
            case 3 :
                MessagePanel reserveFailureDialog = new MessagePanel(
                                         Resource.getString("ERROR_RESERVATION_FAILURE_TITLE"),
                                         Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE"),
                                         4,
                                         DialogPanel.ButtonOption.CLOSE);

                reserveFailureDialog.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent e) {
                        // Only the reservation failure closes the summary dialog as well, once its
                        // message panel is closed.
                        ShowExecutionSummaryDialog.this.close();
                    }
                });
                reserveFailureDialog.showDialog(this.getParentWindow(), true);
                break;
            case 4 :
                MessagePanel internalErrDialog = new MessagePanel(
                                   Resource.getString("INTERNAL_ERROR_DIALOG_TITLE"),
                                   Resource.getString("INTERNAL_ERROR_DIALOG_MESSAGE"),
                                   4,
                                   DialogPanel.ButtonOption.OK);
                internalErrDialog.setDefaultButton(DialogPanel.OK_LABEL);
                internalErrDialog.showDialog(this.getParentWindow(), true);
                break;
        }
    }


    /**
     * Looks up the ASUP header generator service by name through the facade's broker, which is
     * cast to ServiceBrokerV4. It then starts a task for the COMPLETE subset. Each call replaces
     * m_Task, so cancel only reaches the latest task.
     */
    public void createLegacySupportBundle() {
        StorageArrayFacade saFacade = m_GatherSupportDataUI.m_StorageArrayFacade;
        ASUPMsgHeaderGeneratorService svc = (ASUPMsgHeaderGeneratorService) ((ServiceBrokerV4) saFacade
                .getServiceBroker()).getServiceByName("CreateASUPMsgHeaderGeneratorService");
        m_Task = new GatherSupportData(this, saFacade, m_GatherSupportDataUI.m_OutputFile, CSBSubset.COMPLETE.getSubsetID(),
                svc.createASUPMsgHeaderGenerator(),false);

        m_Task.start();
    }


    /**
     * Subset bundles are not produced from this dialog.
     */
    public void createSubSetBasedBundle() {
        // do nothing
    }


    /**
     * The source name shown for bundles built here comes from the APPLICATION_SMCLIENT resource.
     */
    public String getCSBSourceName() {
        return Resource.getString("APPLICATION_SMCLIENT");
    }


    /**
     * Order matters: the owning UI is disabled and the label is reset from any earlier completion
     * text before the new task starts.
     */
    void initiateGatheringSupportData() {
        m_GatherSupportDataUI.disableGatherSupportDataUI();
        m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT"));
        createLegacySupportBundle();
    }


}
