package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.TextAreaNoEdit;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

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
 *  The status dialog (ShowExecutionSummaryDialog) contains the progress
 *  bar and status messages.
 */
public class ShowExecutionSummaryDialog
    extends DialogPanel
    implements GatherSupportDataInterface
{
   /**
     *  A reference to the cancel button on the dialog.
     */	
    public JButton m_CancelButton;

    /**
     *  A reference to the ShowExecutionSummaryDialog's progress bar; 
     *  created in the constructor.
     *  @see #ShowExecutionSummaryDialog
     */	
    private JProgressBar m_ProgressBar;
    private GatherSupportDataUI m_GatherSupportDataUI;
    /**
     *  The label to the progress bar.
     */	
    private JLabel m_ProgressBarLabel;
    /**
     *  The text area holding the status messages.
     */	
    private TextAreaNoEdit m_MsgTextArea;
    /**
     *  The gather thread.
     */	
    private GatherSupportData m_Task;

    /**
     *  Constructor.
     *
     *  @param p_async						Passed on to the dialog panel
     *  													and its content panel.
     *  @param p_gatherSupportDataUI	The UI that holds the facade
     *  													of the storage array and the
     *  													file to write the information to.
     */
    public ShowExecutionSummaryDialog(
        boolean p_async,
        GatherSupportDataUI p_gatherSupportDataUI)
    {
        super(6, p_async);
        ContentPanel contentPanel = new ContentPanel(p_async);
        contentPanel.setLayout(new GridBagLayout());
 		
        m_GatherSupportDataUI = p_gatherSupportDataUI;
        setTitle(Resource.getString("TITLE_BAR_EXECUTION_SUMMARY_DIALOG"));
 		
        /**
         * Create and set Message TextArea panel
         */
        JLabel progressMsgLabel =
            new JLabel(Resource.getString("MSG_PANEL_BORDER_LABEL"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.0;
 		gridBagConstraints.weighty = 0.0;
 		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
 		gridBagConstraints.gridwidth = 2;
 		gridBagConstraints.insets = new Insets(12, 12, 0, 0);
		contentPanel.add(progressMsgLabel, gridBagConstraints);

        m_MsgTextArea = new TextAreaNoEdit();

        // the next line just wraps the words rather than splitting a word
        // between lines
        m_MsgTextArea.setLineWrap(true);
        m_MsgTextArea.setWrapStyleWord(true);

        m_MsgTextArea.setFont((Font)UIManager.get("Label.font"));

        JScrollPane logPanel = new JScrollPane(m_MsgTextArea);

        progressMsgLabel.setLabelFor(logPanel);

        m_MsgTextArea.setColumns (45);
        m_MsgTextArea.setRows (0);
        logPanel.setPreferredSize(new Dimension(logPanel.getMinimumSize().width, 120));
        logPanel.setMinimumSize(logPanel.getPreferredSize());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(6, 12, 0, 0);
		contentPanel.add(logPanel, gridBagConstraints);

        /**
         * Create and set Progressing Bar Label
         */
        m_ProgressBarLabel =
            new JLabel(Resource.getString("PROGRESS_LABEL_TEXT"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);
        
        contentPanel.add(m_ProgressBarLabel, gridBagConstraints);

		// get the preferred size of m_FileTextField and use that to set
		// the preferred sizes of all of these components
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setOpaque(false);
        m_ProgressBar.setStringPainted(false);

        // Handle mnemonics for the progress bar
        m_ProgressBarLabel.setLabelFor(m_ProgressBar);

        m_ProgressBar.setMinimumSize(
            m_GatherSupportDataUI.m_FileTextField.getPreferredSize());
        m_ProgressBar.setPreferredSize(
            m_GatherSupportDataUI.m_FileTextField.getPreferredSize());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(6, 12, 0, 0);
 		contentPanel.add(m_ProgressBar, gridBagConstraints);

        m_CancelButton = addCancelButton();
        setContentPanel(contentPanel);
    }

    /**
     *  Called if the user clicks or presses the cancel button.
     *
     *  @param p_evt				The ActionEvent information
     *  							about the button that was pressed.
     */
    public void actionPerformed(ActionEvent p_evt)
    {
        // Cancel when requested, and run() done
        if (p_evt.getSource() == m_CancelButton)
        {
            Trace.println(
                66,
                "Click cancel button in ShowExecutionSummaryDialog.");

            m_CancelButton.setText (Resource.getString("CLOSE_BUTTON_TEXT"));
            m_CancelButton.setMnemonic (Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
            m_CancelButton.setEnabled (false);
            if (m_Task != null && m_Task.isAlive())
            {
                m_Task.setCancelled();
            } else {
                super.actionPerformed(p_evt);
            }
        }
    }

    /**
     *  Handle the GUI update back to the event dispatch thread.
     *
     *  @param p_percent		A percent completed value to update 
     *  								the progress bar.
     *  @param p_msg				The String message to add to the
     *  								ShowExecutionSummaryDialog's panel.
     */
    public void updateProgress(int p_percent, String p_msg)
    {
        SwingUtilities.invokeLater(new GUIUpdater(p_percent, p_msg));
    }

    /**
     *  Used to notify the ExecutionSummary Dialog of messages that were generated
     *  by the GatherSupportData class.
     *
     *  @param p_error			notification to display error message via a dialog panel.
     */
    public void handleError(int p_error)
    {
        switch (p_error)
        {
            case 1 :
                    MessageBox messageBox1 = new MessageBox(getParentWindow(),
                        Resource.getString("EXECUTION_SUMMARY_ERROR_OPEN_FILE_TITLE"),
                        Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
                        2, 4, 10);
                    messageBox1.setVisible(true);
                break;
            case 2 :
                    MessageBox messageBox2 = new MessageBox(getParentWindow(),
                        Resource.getString("EXECUTION_SUMMARY_ERROR_ZIP_FILE_TITLE"),
                        Resource.getString("ERROR_ZIP_FILE_MESSAGE"),
                        2, 4, 10);
                    messageBox2.setVisible(true);
                break;
            case 3 :
                    MessagePanel messageBox = new MessagePanel(
                    									Resource.getString("ERROR_RESERVATION_FAILURE_TITLE"),
                    										Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE"),
                    									4,
                                                        DialogPanel.ButtonOption.CLOSE);
            		messageBox.addDialogPanelListener(new DialogPanelListener()
                            {
                               public void panelClosed(DialogPanelEvent p_evt)
                               {
                                   close ();
                               }
                            });
            		messageBox.showDialog (getParentWindow(), true);
                break;
        }
    }

    /**
     *  Used to notify the Execution Summary Dialog of messages that were generated
     *  by the GatherSupportData class.
     */
    public void handleFileOpenError()
    {
        MessageBox messageBox = new MessageBox(getParentWindow(),
            Resource.getString("EXECUTION_SUMMARY_ERROR_OPEN_FILE_TITLE"),
            Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
            2, 4, 10);
        messageBox.setVisible(true);
    }

    /**
     *  Used to notify the UI for ShowExecutionSummaryDialog when an error occurs
     *  during the archive of files for a storage array.
     */
    public void handleFileZipError()
    {
        MessageBox messageBox = new MessageBox(getParentWindow(),
            Resource.getString("EXECUTION_SUMMARY_ERROR_ZIP_FILE_TITLE"),
            Resource.getString("ERROR_ZIP_FILE_MESSAGE"),
            2, 4, 10);
        messageBox.setVisible(true);
    }

    /**
     *   Starts the Gather Support Data thread.
     *
     */
    void initiateGatheringSupportData()
    {
        m_GatherSupportDataUI.disableGatherSupportDataUI ();
        m_ProgressBarLabel.setText (Resource.getString("PROGRESS_LABEL_TEXT"));
        m_Task =
            new GatherSupportData(
            			this,
            			m_GatherSupportDataUI.m_StorageArrayFacade,
            			m_GatherSupportDataUI.m_OutputFile);

        m_Task.start();
    }

    /**
     *  The class is used to update the progress bar and the
     *  status messages on the ShowExecutionSummaryDialog.
     */
    private class GUIUpdater implements Runnable
    {
        /**
         *  The percent complete value that will be used to
         *  update the ShowExecutionSummaryDialog's progress bar panel.
         */
        private int m_Percent;
        /**
         *  The string message that will be used to update the
         *  ShowExecutionSummaryDialog's message panel.
         */
        private String m_Msg;

        /**
         *  Constructor, called from updateProgress().
         */
        GUIUpdater(int p_percent, String p_msg)
        {
            m_Percent = p_percent;
            m_Msg = p_msg;
        }
        /**
         *  Routine that updates the progress bar and 
         *  status messages on the ShowExecutionSummaryDialog.
         */
        public void run()
        {
            m_ProgressBar.setValue(m_Percent);
            m_MsgTextArea.append(m_Msg);
            if (m_Percent >= 100)
            {
                m_ProgressBarLabel.setText (Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));
                if (!m_CancelButton.isEnabled())
                {
                    m_CancelButton.setEnabled(true);
                }
                else
                {
                    m_CancelButton.setText (Resource.getString("CLOSE_BUTTON_TEXT"));
                    m_CancelButton.setMnemonic (Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
                }
            }
        }
            
    }
}
