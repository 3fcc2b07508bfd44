package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.services.sa.ASUPMsgHeaderGeneratorService;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.TextAreaNoEdit;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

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
 * @brief ShowExecutionSummaryDialog is the progress or summary dialog that is 
 * displayed to let the user know what is going on as support data is gathering.
 *		   
 */
public class ShowExecutionSummaryDialog extends DialogPanel implements GatherSupportDataInterface
{
    /**
     * TextArea that puts back info to user about what is going on.
     */
    private TextAreaNoEdit m_MsgTextArea;
    
    /**
     * Progress bar that visually tells user about how much longer left.
     */
    private JProgressBar m_ProgressBar;
    
    /**
     * Text telling the user what data section is being collected there.
     */
    private JLabel m_ProgressBarLabel;
    
    /**
     * Cancel button
     */
    private JButton m_CancelButton;
    
    /**
     * This is the Gather Support Data User Interface.
     */
    private GatherSupportDataUI m_GatherSupportDataUI;
    
	/**
	 * GatherSupportData task used to perform the actual work.
	 */    
    private GatherSupportData m_Task;
    
    /**
     * This is the constructor for ShowExecutionSummaryDialog. It has 
     * a cancel button and is used to provide feedback to a user 
	 * while gather support data is running.
     * 
     * @param isEmbedded Whether the content panel is embedded.
     * @param gatherSupportDataUI The Gather Support Data User Interface.
     */
    public ShowExecutionSummaryDialog(boolean isEmbedded, GatherSupportDataUI gatherSupportDataUI)
    {
        super(DialogPanel.ButtonOption.NO_BUTTONS);
        
        ContentPanel contentPanel = new ContentPanel(isEmbedded);
        contentPanel.setLayout(new GridBagLayout());
		
		m_GatherSupportDataUI = gatherSupportDataUI;
		
        setTitle(Resource.getString("TITLE_BAR_EXECUTION_SUMMARY_DIALOG"));
        
    	JLabel label = new JLabel(Resource.getString("MSG_PANEL_BORDER_LABEL"));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(label, constraints);
        
        m_MsgTextArea = new TextAreaNoEdit();
        m_MsgTextArea.setLineWrap(true);
        m_MsgTextArea.setWrapStyleWord(true);
        m_MsgTextArea.setFont((Font)UIManager.get("Label.font"));
        JScrollPane msgScrollPane = new JScrollPane(m_MsgTextArea);
        label.setLabelFor(msgScrollPane);

        m_MsgTextArea.setColumns(45);
        m_MsgTextArea.setRows(0);
        msgScrollPane.setPreferredSize(new Dimension(msgScrollPane.getMinimumSize().width, 120));
        msgScrollPane.setMinimumSize(msgScrollPane.getPreferredSize());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(6, 12, 0, 0);
        contentPanel.add(msgScrollPane, constraints);
        
        m_ProgressBarLabel = new JLabel(Resource.getString("PROGRESS_LABEL_TEXT"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(m_ProgressBarLabel, constraints);
        
		m_ProgressBar = new JProgressBar();
		m_ProgressBarLabel.setLabelFor(m_ProgressBar);
		m_ProgressBar.setOpaque(false);
		m_ProgressBar.setStringPainted(false);
		m_ProgressBar.setMinimumSize(m_GatherSupportDataUI.m_FileTextField.getPreferredSize());
		m_ProgressBar.setPreferredSize(m_GatherSupportDataUI.m_FileTextField.getPreferredSize());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(6, 12, 0, 0);
        contentPanel.add(m_ProgressBar, constraints);
		
		m_CancelButton = addCancelButton();
        setContentPanel(contentPanel);
    }
	
	
    /**
     * Handles the actions of the cancel button.
	 *
	 * @param actionEvent The event that initiated this action.
     */
	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		Object cause = actionEvent.getSource();
		
		if (cause == m_CancelButton)
		{
			Trace.println(66, "Click cancel button in ShowExecutionSummaryDialog.");
			m_CancelButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
			m_CancelButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
        	m_CancelButton.setEnabled(false);
			if (m_Task != null && m_Task.isAlive())
			{
				//Cancel the processing.
				m_Task.setCancelled(); 
			}
			else
			{
				super.actionPerformed(actionEvent);
			}
		}
	}
    
    /**
     * GatherSupportDataInterface.
     */
	@Override
	public void updateProgress(int percent, String msg)
	{
	    SwingUtilities.invokeLater(new GUIUpdater(percent, msg));
	}
	
    /**
     * GatherSupportDataInterface.
     */
	@Override
	public void handleError(int errorNumber)
	{
		switch (errorNumber)
		{
			case 1:
			{
				MessageBox msgBox = new MessageBox(getParentWindow(),
												   Resource.getString("EXECUTION_SUMMARY_ERROR_OPEN_FILE_TITLE"),
												   Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
												   2,
												   4,
												   10);
				msgBox.setVisible(true);
				break;
			}
			
			case 2:
			{
				MessageBox msgBox = new MessageBox(getParentWindow(),
												   Resource.getString("EXECUTION_SUMMARY_ERROR_ZIP_FILE_TITLE"),
												   Resource.getString("ERROR_ZIP_FILE_MESSAGE"),
												   2,
												   4,
												   10);
				msgBox.setVisible(true);
				break;
			}
			
			case 3:
			{
				//Let user know they failed to reserve an object that they need.
				final MessagePanel msgPanel2 = new MessagePanel(Resource.getString("ERROR_RESERVATION_FAILURE_TITLE"),
													  Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE"),
													  4,
													  DialogPanel.ButtonOption.CLOSE);
				msgPanel2.addDialogPanelListener(new DialogPanelListener()
				{
					@Override
					public void panelClosed(DialogPanelEvent evt)
					{
						ShowExecutionSummaryDialog.this.close();
					}
				});
				msgPanel2.showDialog(getParentWindow(), true);
				break;
			}

			case 4:
			{
				MessagePanel internalErrorPanel = new MessagePanel(Resource.getString(
						"INTERNAL_ERROR_DIALOG_TITLE"), Resource.getString("INTERNAL_ERROR_DIALOG_MESSAGE"),
						4, DialogPanel.ButtonOption.OK);
				internalErrorPanel.setDefaultButton(DialogPanel.OK_LABEL);
				internalErrorPanel.showDialog(getParentWindow(), true);
				break;
			}
		}
	}
	
	/**
	 * Implements GatherSupportDataInterface Method.
	 * 
     */
	@Override
	public void createLegacySupportBundle()
	{
    	StorageArrayFacade sa = m_GatherSupportDataUI.m_StorageArrayFacade;
    	
    	ASUPMsgHeaderGeneratorService asupMsgHeaderGeneratorService = (ASUPMsgHeaderGeneratorService)
    			((ServiceBrokerV4)sa.getServiceBroker()).
    			getServiceByName("CreateASUPMsgHeaderGeneratorService");
    	
    	m_Task = new GatherSupportData(this, sa, m_GatherSupportDataUI.m_OutputFile, CSBSubset.COMPLETE.getSubsetID(),
    	                               asupMsgHeaderGeneratorService.createASUPMsgHeaderGenerator(),
    	                               false);
    	
    	m_Task.start();
	}

    /**
     * Implements GatherSupportDataInterface Method. 
     * 
     */
	@Override
	public void createSubSetBasedBundle()
	{}

	
	/**
	 * Implements GatherSupportDataInterface Method.
	 */
	@Override
	public String getCSBSourceName()
	{
	    return Resource.getString("APPLICATION_SMCLIENT");
	}
	
    /**
     * This method is what causes the progress bar to start updating.
     * 
     */
	void initiateGatheringSupportData()
	{
		//GatherSupportDataUI must be disabled.
		m_GatherSupportDataUI.disableGatherSupportDataUI();
		
		//Set initial progress label text.
		m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT"));
		
		//Start the thread to gather support data in
		createLegacySupportBundle();
	}
	
	
	/**
	 * This method handles the GUI updating from a Runnable object to ensure
	 * that it runs on the event dispatch thread.
	 */
	private class GUIUpdater implements Runnable
	{
	    /**
	     * The percent of completion.
	     */
	    private int m_Percent;
	    
	    /**
	     * The message to be displayed.
	     */
	    private String m_Msg;
	    
	    /**
	     * The constructor initializes the percentage of operation completed and the 
	     * message.
	     */
	    GUIUpdater(int percent, String msg)
	    {
	        m_Percent = percent;
	        m_Msg = msg;
	    }
	    
	    /**
	     * This method updates the GUI.
	     * 
	     * @see java.lang.Runnable#run()
	     */
	    @Override
	    public void run()
	    {
	    	m_ProgressBar.setValue(m_Percent);
	        m_MsgTextArea.append(m_Msg);
			if(m_Percent >= 100)
			{
	            m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));
				if(!m_CancelButton.isEnabled())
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
}
