/*
 * Runs a support-data gather and shows its progress in a dialog with a scrolling message area, a
 * progress bar and one cancel/close button. initiateGatheringSupportData disables the gather UI
 * and starts a GatherSupportData thread, passing this dialog as its callback. Progress reports
 * come in through updateProgress, which queues a GUIUpdater so every Swing change runs on the
 * event-dispatching thread. The shared m_Task field lets the cancel button tell a running gather
 * from an idle dialog. It flags a running task as cancelled; otherwise it closes the dialog. At
 * 100 percent the button becomes an enabled Close button.
 */
package zaltevo.v1070api16.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.shared.MessageBox;
import zaltevo.v1070api16.shared.TextAreaNoEdit;
import zaltevo.v1070api16.shared.wizard.ContentPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanel;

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

/**
 * The class displays an executive summary dialog for the support data gather
 * operation.
 */
public class ShowExecutionSummaryDialog extends DialogPanel implements GatherSupportDataInterface
{
    public JButton m_CancelButton;
    private GatherSupportDataUI m_GatherSupportDataUI;
    private TextAreaNoEdit m_MsgTextArea;
    private JProgressBar m_ProgressBar;
    private JLabel m_ProgressBarLabel;
    /**
     * Null until initiateGatheringSupportData runs, so until then a click on the button always
     * closes the dialog.
     */
    private GatherSupportData m_Task;

    /**
     * Construct an executive summary dialog for displaying the progress of
     * the support data gather operation.
     */
    public ShowExecutionSummaryDialog(boolean isModal,
                                      GatherSupportDataUI storageArrayUI)
    {
        super(6, isModal);
        ContentPanel contentPanel = new ContentPanel(isModal);
        contentPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints;
        // Must be assigned before the progress bar is sized below, since that reads this object's
        // m_FileTextField; a null storageArrayUI fails there.
        m_GatherSupportDataUI = storageArrayUI;

        setTitle(Resource.getString("TITLE_BAR_EXECUTION_SUMMARY_DIALOG"));

        // Message panel label
        JLabel msgLabel = new JLabel(Resource.getString("MSG_PANEL_BORDER_LABEL"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(12, 12, 0 , 0);
        contentPanel.add(msgLabel, constraints);

        // Message Text Area
        m_MsgTextArea = new TextAreaNoEdit();
        m_MsgTextArea.setLineWrap(true);
        m_MsgTextArea.setWrapStyleWord(true);
        m_MsgTextArea.setFont((Font)UIManager.get("Label.font"));
        JScrollPane msgDisplayPane = new JScrollPane(m_MsgTextArea);
        msgLabel.setLabelFor(msgDisplayPane);
        m_MsgTextArea.setColumns(45);
        m_MsgTextArea.setRows(0);
        // Fixes the visible message area at 120 pixels high and at the width the scroll pane
        // reports as its minimum, so a long log scrolls rather than growing the dialog.
        msgDisplayPane.setPreferredSize(new Dimension(msgDisplayPane.getMinimumSize().width, 120));
        // Setting the minimum equal to the preferred size stops GridBagLayout from collapsing the
        // pane when space is short.
        msgDisplayPane.setMinimumSize(msgDisplayPane.getPreferredSize());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(6, 12, 0, 0);
        contentPanel.add(msgDisplayPane, constraints);

        // Progress Bar Label
        m_ProgressBarLabel = new JLabel(Resource.getString("PROGRESS_LABEL_TEXT"));
        m_ProgressBarLabel.setLabelFor(m_ProgressBar);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(12, 12, 0 , 0);
        contentPanel.add(m_ProgressBarLabel, constraints);

        // Progress Bar
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setOpaque(false);
        m_ProgressBar.setStringPainted(false);
        // Sizes the bar to match the file text field of the gather UI, so both controls line up at
        // the same width.
        m_ProgressBar.setMinimumSize(m_GatherSupportDataUI.m_FileTextField.getPreferredSize());
        m_ProgressBar.setPreferredSize(m_GatherSupportDataUI.m_FileTextField.getPreferredSize());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(6, 12, 0 , 0);
        contentPanel.add(m_ProgressBar, constraints);

        // Cancel button
        m_CancelButton = addCancelButton();

        setContentPanel(contentPanel);
    }


    /**
     * Called when the user clicks the cancel button. A running gather task is
     * cancelled; otherwise the dialog is closed.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Only the dialog's own cancel button is handled; events from other sources are ignored.
        if (actionEvent.getSource() == m_CancelButton)
        {
            Trace.println(66,
                "Click cancel button in ShowExecutionSummaryDialog.");
            m_CancelButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
            m_CancelButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
            // The button is relabelled Close and disabled at once, so a second click cannot arrive
            // while a cancelled task is still winding down.
            m_CancelButton.setEnabled(false);
            // A live task is only flagged, and the dialog stays open to show the task's final
            // messages; with no task, or one that has ended, the click closes the dialog.
            if (m_Task != null && m_Task.isAlive())
            {
                m_Task.setCancelled();
            }
            else
            {
                // Close the dialog.
                super.actionPerformed(actionEvent);
            }
        }
    }


    /**
     * Carries one progress report (percent and message text) from the reporting thread to the
     * event-dispatching thread.
     */
    private class GUIUpdater implements Runnable
    {
        private int m_Percent;
        private String m_Msg;


        GUIUpdater(int percent, String msg)
        {
            m_Percent = percent;
            m_Msg = msg;
        }


        public void run()
        {
            // Executed on event-dispatching thread
            m_ProgressBar.setValue(m_Percent);
            m_MsgTextArea.append(m_Msg);
            // Any value of 100 or more counts as completion, and the label switches to its
            // completed text.
            if (m_Percent >= 100)
            {
                m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));
                // In the shown code only the cancel click disables the button, and it has already
                // relabelled it Close, so that case just needs re-enabling. Otherwise the
                // still-enabled button is relabelled here.
                if (m_CancelButton.isEnabled() == false)
                {
                    m_CancelButton.setEnabled(true);
                }
                else
                {
                    m_CancelButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
                    m_CancelButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
                }
            }
        }
    }

    /**
     * Safe to call from the gather thread: nothing touches Swing here, and the update is queued
     * with invokeLater, so reports are applied in call order.
     */
    public void updateProgress(int percent, String msg)
    {
        SwingUtilities.invokeLater(new GUIUpdater(percent, msg));
    }

    /**
     * Reports a failure to open the output file in a message box over this dialog's parent window.
     */
    public void handleFileOpenError() 
    {
    	MessageBox mb = new MessageBox(this.getParentWindow(), 
    			Resource.getString("EXECUTION_SUMMARY_ERROR_OPEN_FILE_TITLE"), 
    			Resource.getString("ERROR_OPEN_FILE_MESSAGE"), 
    			2, 
				4, 
    			10);
    	mb.setVisible(true);
    }
    
    /**
     * Same as handleFileOpenError, with the zip-failure title and message.
     */
    public void handleFileZipError() 
    {
    	MessageBox mb = new MessageBox(this.getParentWindow(), 
    			Resource.getString("EXECUTION_SUMMARY_ERROR_ZIP_FILE_TITLE"), 
    			Resource.getString("ERROR_ZIP_FILE_MESSAGE"), 
    			2, 
				4, 
    			10);
    	mb.setVisible(true);
    }
    
    void initiateGatheringSupportData() 
    {
		m_GatherSupportDataUI.disableGatherSupportDataUI();
    	// Resets the label in case an earlier run left it showing the completed text.
    	m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT"));
		// The task is built with this dialog as its progress and error callback, plus the facade
		// and output file taken from the gather UI.
		m_Task = new GatherSupportData(this, m_GatherSupportDataUI.m_StorageArrayFacade,
				m_GatherSupportDataUI.m_OutputFile);
		m_Task.start();
    }
    
}
