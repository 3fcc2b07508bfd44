package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.shared.CollectSupportDataUtils;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for setting up the schedule for collecting support data from the storage arrays associated with a
 * base node.
 */

public class CollectSupportDataSchedulerDialog extends ParentModalDialogV2
{
    // Constants for formatting the dialog.
    private static final int BUTTON_WIDTH = 104;
    private static final int TW0_PIXELS = 2;
    private static final int PANEL_SPACER = 113;
    
    private static final String FILE_SEPARATOR = System.getProperty ("file.separator");
    private static final String DATA_DIRECTORY =  System.getProperty ("zaltevo.datadir");
    
    // array of target nodes on which the settings should be applied.
    private DeviceNode[] m_SelectedArrays;
    
    // Content Panels
    private CollectSupportDataSchedulerLowerPanel m_SchedulerLowerPanel;
    private CollectSupportDataSchedulerSATablePanel m_TablePanel = null;
    
    // Components on this panel
    private HyperlinkButton m_WhichSupportDataHyperlink;
    private ContentPanelAll m_AllPanel = new ContentPanelAll();
    private JLabel m_ScheduleTasksLabel = new JLabel ();
    private JLabel m_AutoSupportNote = new JLabel ();
    private JButton m_CreateButton = new JButton ();
    private JButton m_SuspendButton = new JButton ();
    private JButton m_ResumeButton = new JButton ();
    private JButton m_RemoveButton = new JButton ();
    
    private HelpBroker m_HelpBroker;
    private Window m_Parent;  
    private DeviceModel m_DeviceModel;
    
    //List returned by fetchASUPDisabledArraysTask(); it is used
    //to filter the storage array nodes shown in the schedule table. 
    private ArrayList<DomainNode> m_AsupDisableArrays = new ArrayList<DomainNode>();
    
    // base node used to populate the table.
    private DeviceNode m_BaseNode;
    private HashMap<DomainNode,ScheduleData> m_CSDScheduleMap = new HashMap<DomainNode,ScheduleData>();
    /**
     * Constructs a dialog for setting the scheduled collection times for obtaining
     * support data from the selected arrays.
     * 
     * @param baseNode The base node of the SA tree used to populate the table.
     * @param selectedArrays The array nodes that are selected.
     */
    public CollectSupportDataSchedulerDialog (Window parent, DeviceModel deviceModel, DeviceNode baseNode, DeviceNode[] selectedArrays, HelpBroker helpBroker)
    {
       
    	super (parent, DialogPanel.ButtonOption.OK_CANCEL, null);
        m_SelectedArrays = selectedArrays;
        m_Parent = parent;
        m_DeviceModel = deviceModel;
        m_BaseNode = baseNode;
        m_HelpBroker = helpBroker;
        addHelpButton (m_HelpBroker);
        m_AllPanel.setHelpString ("GUID-62ED5EAA-5AE6-4EC3-B93D-4EC7D9A14839");
        m_WhichSupportDataHyperlink = new HyperlinkButton ();
        m_WhichSupportDataHyperlink.setText(new String (Resource.getString ("SCHEDULER_AUTO_COLLECT_HYPERLINK")));
        // Enable Help key for the This whole Dialog as well helpButton
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey (this, Resource.getString ("GUID-62ED5EAA-5AE6-4EC3-B93D-4EC7D9A14839"), null);
            // Enable Help key for the Auto Support Hyperlink
            m_HelpBroker.enableHelpOnButton (m_WhichSupportDataHyperlink, "GUID-EC2E5C72-C157-46E4-8D70-DF1DA18A4512", null);
        }
        m_AutoSupportNote.setText(Resource.getString ("COLLECT_SUPPORT_DATA_SCHEDULER_NOTE"));
    }
    
    /**
     * Creates and shows the dialog and populates the table, also persistent settings.
     */
    public void showDialog()
    {
        final AbstractTask<ArrayList<DomainNode>> task = CollectSupportDataUtils.fetchASUPDisabledArraysTask (m_DeviceModel.getNodeProvider());
        // When the task completes, update the GUI.
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent e)
            {
                if (e.getPropertyName() == "state")
                {
                    if ((e.getNewValue() == Task.State.DONE) && (!task.hasErrorOccurred()))
                    {
                        try
                        {
                            m_AsupDisableArrays = task.get();
                            updateGUI();
                        }
                        catch (Exception ex)
                        {
                            Trace.getComponent(123).println(Level.SEVERE, 
                                    " Exception occured when trying to fetch the ASUP disbaled arrays");
                        }
                    }
                }
            }
        });

        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
    }
    
    
    /** 
     * Creates the table <code>CollectSupportDataSchedulerSATablePanel</code> object
     * @param deviceModel - <code>DeviceModel</code> object 
     * @param baseNode - root node under with storage array is present
     * @return <code>CollectSupportDataSchedulerSATablePanel</code> Object
     */
    private CollectSupportDataSchedulerSATablePanel createTablePanel (DeviceModel deviceModel, DeviceNode baseNode)
    {
    	DomainNode[] domainNode = deviceModel.getNodeProvider().getNodes();
    	int size = domainNode.length;
    	ScheduleData supportSchedule = new ScheduleData ();
    	for (int i = 0; i < size; i++)
    	{
    		if (domainNode[i] instanceof SADeviceNode)
    		{
    			supportSchedule = CollectSupportDataUtils.getCollectSupportDataSchedule((SADeviceNode)domainNode[i]);
	    		if (supportSchedule != null)
	    		{
	    			m_CSDScheduleMap.put(domainNode[i], supportSchedule );
	    		}
    		}
    	}
    	return new CollectSupportDataSchedulerSATablePanel (deviceModel, baseNode, m_CSDScheduleMap,m_AsupDisableArrays);
    }

  //  Enable or disable buttons depending on which arrays were selected
    protected void enableDisableButtons ()
    {
    	m_CreateButton.setEnabled (true);
    	m_SuspendButton.setEnabled (true);
    	m_ResumeButton.setEnabled (true);
    	m_RemoveButton.setEnabled (true);
    	
    	// With rows selected, the buttons follow the schedules of the selected arrays;
    	// with no row selected, all buttons are disabled
    	if (m_TablePanel.getSelectedNodes ().length >= 1) 
    	{
    		for (int i = 0;i < m_TablePanel.getSelectedNodes ().length; i++)
    		{
    			if (m_CSDScheduleMap.get(m_TablePanel.getSelectedNodes()[i]) == null)
				{
    				m_SuspendButton.setEnabled (false);
    				m_ResumeButton.setEnabled (false);
    				m_RemoveButton.setEnabled (false);
    				return;
				}
    			if (m_CSDScheduleMap.get(m_TablePanel.getSelectedNodes()[i]).isSuspend())
    			{
   				 	// disable suspend button
   				 	m_SuspendButton.setEnabled (false);
    			}
    			else
    			{
   				 	// disable Resume button
    				m_ResumeButton.setEnabled (false);
    			}
    		}
    	}
    	 else
	    {
    		m_CreateButton.setEnabled (false);
   		 	m_SuspendButton.setEnabled (false);
   		 	m_ResumeButton.setEnabled (false);
   		 	m_RemoveButton.setEnabled (false);
	    } 
	}
    
    /**
     * Creates the collect support data scheduler lower panel that contains the text box and
     * button for selecting a directory location.
     */
    private void createLowerPanel ()
    {
        m_SchedulerLowerPanel = new CollectSupportDataSchedulerLowerPanel (this);

        // Create a listener so that validity setting can be sent to the Apply button.
        m_SchedulerLowerPanel.setAutoCollectionListener (new AutoCollectionLowerPanel.AutoCollectionListener ()
        {
            public void validityChanged (boolean valid)
            {
                m_AllPanel.setDataValid (valid);
            }
        });
    }

    /**
     * Creates the ScheduleTasks and other buttons.
     */
    private void createUpperHyperlinkAndButtons ()
    {
        ActionListener radioButtonListener = new RadioButtonListener ();

        m_ScheduleTasksLabel.setText (Resource.getString ("COLLECT_SUPPORT_DATA_SCHEDULE_TASKS"));
        m_CreateButton.setText (Resource.getString ("COLLECT_SUPPORT_DATA_CREATE_BUTTON"));
        m_CreateButton.setMnemonic (Resource.getChar ("COLLECT_SUPPORT_DATA_CREATE_BUTTON_MNEMONIC"));
        m_CreateButton.addActionListener (radioButtonListener);

        m_SuspendButton.setText (Resource.getString ("COLLECT_SUPPORT_DATA_SUSPEND_BUTTON"));
        m_SuspendButton.setMnemonic (Resource.getChar ("COLLECT_SUPPORT_DATA_SUSPEND_BUTTON_MNEMONIC"));        	
        m_SuspendButton.addActionListener (radioButtonListener);

        m_ResumeButton.setText (Resource.getString ("COLLECT_SUPPORT_DATA_RESUME_BUTTON"));
        m_ResumeButton.setMnemonic (Resource.getChar ("COLLECT_SUPPORT_DATA_RESUME_BUTTON_MNEMONIC"));         	
        m_ResumeButton.addActionListener (radioButtonListener);
        
        m_RemoveButton.setText (Resource.getString ("COLLECT_SUPPORT_DATA_REMOVE_BUTTON"));
        m_RemoveButton.setMnemonic (Resource.getChar ("COLLECT_SUPPORT_DATA_REMOVE_BUTTON_MNEMONIC"));  	
        m_RemoveButton.addActionListener (radioButtonListener);
    }
    
    /**
	 * Handles actions on the schedule task buttons
	 *
	 */
    private class RadioButtonListener implements ActionListener 
    {
		public void actionPerformed (ActionEvent ae)
		{
			Object object = ae.getSource();
			MessagePanel messagePanel;
			
			if (object == m_CreateButton)
			{
				//Display dialog for creating a schedule for the selected arrays
				DomainNode[] domainNodes = m_TablePanel.getSelectedNodes ();
				CollectSupportDataScheduleSettings settingsDialog = new CollectSupportDataScheduleSettings 
									(CollectSupportDataSchedulerDialog.this, domainNodes, m_CSDScheduleMap, 
											CollectSupportDataSchedulerDialog.this, m_HelpBroker);
				settingsDialog.setVisible (true);
				
			}
			else if (object == m_SuspendButton)
			{
				//Display Dialog for suspending the schedule
				messagePanel = new MessagePanel (Resource.getString ("COLLECT_SUPPORT_DATA_SUSPEND_SCHEDULE_TITLE"),
                        Resource.getString ("COLLECT_SUPPORT_DATA_SUSPEND_SCHEDULE_TEXT"), 2,
                        DialogPanel.ButtonOption.YES_NO);
                messagePanel.showDialog (CollectSupportDataSchedulerDialog.this, true);
                messagePanel.addDialogPanelListener (new DialogPanelListener ()
                {
                    public void panelClosed (DialogPanelEvent e)
                    {
                        // Verify that the user wanted to suspend the schedule
                        MessagePanel messagePanel = (MessagePanel)e.getSource ();
                        if (messagePanel.getResponse ().equals (MessagePanel.YES_LABEL))
                        {	
                        	//enable disable buttons after the table gets refreshed
                        	suspendStorageArray (true);
                        	m_TablePanel.reLoadData ();
                        	enableDisableButtons ();
                        	//move focus to Resume
                        	m_ResumeButton.requestFocus ();
                        }
                    }
                });
			}
			else if (object == m_ResumeButton)
			{	//Resume the schedule, refresh the table panel to reflect the
				//update, then inform the user.
				suspendStorageArray (false);
				m_TablePanel.reLoadData ();
				enableDisableButtons ();
				//move focus to Create
				m_CreateButton.requestFocus ();
                messagePanel = new MessagePanel (Resource.getString ("COLLECT_SUPPORT_DATA_RESUME_SCHEDULE_TITLE"),
                        Resource.getString ("COLLECT_SUPPORT_DATA_RESUME_SCHEDULE_TEXT"), 3,
                        DialogPanel.ButtonOption.OK);
                messagePanel.showDialog (CollectSupportDataSchedulerDialog.this, true);
			}
			else if (object == m_RemoveButton)
			{	//Display Dialog for removing the schedule
				messagePanel = new MessagePanel (Resource.getString ("COLLECT_SUPPORT_DATA_REMOVE_SCHEDULE_TITLE"),
                        Resource.getString ("COLLECT_SUPPORT_DATA_REMOVE_SCHEDULE_TEXT"), 2,
                        DialogPanel.ButtonOption.YES_NO);
                messagePanel.showDialog (CollectSupportDataSchedulerDialog.this, true);

                messagePanel.addDialogPanelListener (new DialogPanelListener ()
                {
                    public void panelClosed (DialogPanelEvent e)
                    {
                        // Verify that the user wanted to remove the schedule
                        MessagePanel messagePanel = (MessagePanel)e.getSource ();
                        if (messagePanel.getResponse ().equals (MessagePanel.YES_LABEL))
                        {
                        	//enable disable buttons after the table gets refreshed
            				removeStorageArray ();
           					m_TablePanel.reLoadData ();
       	    				enableDisableButtons ();
                        	//move focus to Create
           	    			m_CreateButton.requestFocus ();
                        }
                    }
                });
			}
			
			enableDisableButtons ();
		}
    }
    
    private void suspendStorageArray (boolean onOff)
    {
		DomainNode[] domainNode = m_TablePanel.getSelectedNodes ();
		for (int i = 0; i < domainNode.length; i++)
		{
			ScheduleData csdSchedule = m_CSDScheduleMap.get (domainNode[i]);
			csdSchedule.setSuspend (onOff);
			CollectSupportDataUtils.setCollectSupportDataSchedule (m_CSDScheduleMap.get (domainNode[i]), (SADeviceNode)domainNode[i]);
		}
    }
    
    private void removeStorageArray ()
    {
		DomainNode[] domainNode = m_TablePanel.getSelectedNodes ();
		for (int i = 0; i < domainNode.length; i++)
		{
			CollectSupportDataUtils.removeCollectSupportDataSchedule ((SADeviceNode)domainNode[i]);
			m_CSDScheduleMap.remove (domainNode[i]);
		}
    }
        
    /**
     * Configures the layout of the objects on the panel.
     */
    private void updateGUI ()
    {
        createUpperHyperlinkAndButtons ();
        createLowerPanel ();
        m_TablePanel =  createTablePanel (m_DeviceModel, m_BaseNode);
        m_TablePanel.addListSelectionListener ( new ListSelectionListener ()
		{
			public void valueChanged (ListSelectionEvent lse) 
			{
				//When a row is selected in the table, enable disable buttons according to its schedule
				enableDisableButtons ();
			}
		}
		);
        setTitle (Resource.getString ("COLLECT_SUPPORT_DATA_SCHEDULER_TITLE"));

        // Snippet to create a new GroupLayout for the AllPanel.
        GroupLayout layout = new GroupLayout (m_AllPanel);
        m_AllPanel.setLayout (layout);

        layout.setHorizontalGroup (layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup ()
               .addComponent (m_WhichSupportDataHyperlink, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))//HyperLink
            .addComponent (m_AutoSupportNote)// Note Related to Auto Support enable		
            .addGroup(layout.createSequentialGroup () // Row#1 - TablePanel | Schedule Panel
                .addGap (TW0_PIXELS)
                .addGroup (layout.createParallelGroup()
                        .addComponent (m_TablePanel))// Table and Schedule Button	
                                .addGroup(layout.createSequentialGroup () 
                                .addGap (12)
                                .addGroup(layout.createParallelGroup () // ScheduleTasks and Create Button
                                        .addGroup(layout.createSequentialGroup ()
                                                        .addGap(TW0_PIXELS)
                                                        .addComponent (m_ScheduleTasksLabel))
                                        .addComponent (m_CreateButton, GroupLayout.PREFERRED_SIZE, BUTTON_WIDTH, GroupLayout.PREFERRED_SIZE)// Create Button
                                        .addComponent (m_SuspendButton, GroupLayout.PREFERRED_SIZE, BUTTON_WIDTH, GroupLayout.PREFERRED_SIZE)// Suspend Button
                                        .addComponent (m_ResumeButton, GroupLayout.PREFERRED_SIZE, BUTTON_WIDTH, GroupLayout.PREFERRED_SIZE)// Resume Button
                                        .addComponent (m_RemoveButton, GroupLayout.PREFERRED_SIZE, BUTTON_WIDTH, GroupLayout.PREFERRED_SIZE)// Remove Button
                                        )))			
            .addGroup(layout.createSequentialGroup () // Row#2 LowerPanel
                                            .addComponent (m_SchedulerLowerPanel)
                                             .addGap (PANEL_SPACER)
                                        
                                        ));

                        layout.setVerticalGroup (layout.createSequentialGroup ()
                        				.addComponent (m_WhichSupportDataHyperlink)	
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent (m_AutoSupportNote)               // Note Related to Auto Support enable
                                        .addGap (12)
                                        .addGroup(layout.createParallelGroup () // Row#1 - Left Panel | Right Panel
                                                        .addComponent (m_TablePanel)// Table and Schedule Button	
                                                        .addGroup(layout.createSequentialGroup ()
                                                                        .addComponent (m_ScheduleTasksLabel)
                                                                        .addGap (4)
                                                                        .addComponent (m_CreateButton)  // Create Button
                                                                        .addGap (3)
                                                                        .addComponent (m_SuspendButton)  // Suspend Button
                                                                        .addGap (3)
                                                                        .addComponent (m_ResumeButton)  // Resume Button
                                                                        .addGap (3)
                                                                        .addComponent (m_RemoveButton)  // Remove Button
                                                                        ))// ScheduleTasks Label and Create Button follwed by Suspend, Resum, and Remove Buttons(Length Same)
                                            .addGap (12)
                                        // Row#2 LowerPanel
                                        .addComponent (m_SchedulerLowerPanel)
                                ); // the layout group set

        setContentPanel (m_AllPanel);	
        // Preselect the first of the given arrays.
        if ((m_SelectedArrays != null) && (m_SelectedArrays.length > 0) && (m_SelectedArrays[0] != null))
            {
        	m_TablePanel.setSelectedNode (m_SelectedArrays[0].getDomainNode ());
            }
        enableDisableButtons ();
       
	    setCommitTaskAction (TaskFactory.createBackgroundBusyTask (new ApplyScheduleTask (), this));
        setVisible (true);
    }


	protected CollectSupportDataSchedulerSATablePanel getTablePanel() {
		return m_TablePanel;
	}

    /**
     * A task to apply the scheduling settings to the selected targets.
     */
    private class ApplyScheduleTask extends AbstractTask<Void>
    {
        protected Void doTask (boolean canCancel, boolean stopOnFirstError)
            throws Exception
        {
        	String currentPath = m_SchedulerLowerPanel.getCurrentPath ();
        	File directory = new File (currentPath);
        	
        	// Create the default scheduled folder if it is the chosen path and does not exist yet
        	try
        	{
	        	if (!((currentPath.compareTo (DATA_DIRECTORY+FILE_SEPARATOR+Resource.getString ("COLLECT_SUPPORT_DATA_DEFAULT_MONITOR")+FILE_SEPARATOR+Resource.getString ("COLLECT_SUPPORT_DATA_DEFAULT_SCHEDULED"))) != 0))
	        	{
	        		if(!directory.exists())
	        		{
	        			directory.mkdir();
	        		}
	        	}
        	}
        	catch (Exception e)
        	{
        		
        	}
			
        	// if user selects invalid path, we popup an error and return from here, 
			// dont set anything in properties file.
			if (!m_SchedulerLowerPanel.isAlternateLocationValid ())
			{
                MessagePanel messagePanel = new MessagePanel (Resource.getString ("COLLECT_SUPPORT_DATA_INVALID_FOLDER_TITLE"),
                                                              Resource.getString ("COLLECT_SUPPORT_DATA_INVALID_FOLDER_ERROR"),
                                                              4, DialogPanel.ButtonOption.OK);
                messagePanel.showDialog (CollectSupportDataSchedulerDialog.this,true);
        		setCloseOnSuccess (false);
			}
			
			// in other case, lets go ahead and set the path with the property
			else
			{
				CollectSupportDataUtils.setCollectSupportDataSchedulePath
				(currentPath);
			}

            return null;
        }
        
        public void done ()
        {
           // close the dialog as everything goes smooth. 
			if (m_SchedulerLowerPanel.isAlternateLocationValid ())
			{
				setVisible (false);
	            close ();
			}           
        }
    }

    /**
     * Enables validation checking on this panel.
     */
    private class ContentPanelAll extends ContentPanel
    {
        /**
         * Passes the validity of the data to the Apply button, which will
         * be enabled if it is true.
         *
         * @param isDataValid true if the data on the panel is valid; false, otherwise
         */
        public void setDataValid (boolean isDataValid)
        {
            super.setDataValid (isDataValid);
        }
    }

    /**
     * Subclass that supplies the scheduler path, filename pattern and default path to the lower panel.
     */
    private class CollectSupportDataSchedulerLowerPanel extends AutoCollectionLowerPanel
    {
        /**
         * Constructs the lower panel for selecting the scheduler directory.
         *
         * @param parent The parent <code>Window</code> used for displaying error messages
         */
        public CollectSupportDataSchedulerLowerPanel (Window parent)
        {
            super (parent);
        }

        /**
         * Gets the stored scheduler path.
         * 
         * @return the stored scheduler path.
         */
        protected String getPreferenceStorePath ()
        {
            return CollectSupportDataUtils.getCollectSupportDataSchedulePath ();
        }

        /**
         * Gets the scheduler filename pattern.
         * 
         * @return the scheduler filename pattern.
         */
        protected String getFilenamePattern ()
        {
            return Resource.getString ("COLLECT_SUPPORT_DATA_SCHEDULER_DEFAULT_FILENAME");
        }

        /**
         * Gets the default scheduler path to use when the preference has not been set yet.
         * 
         * @return the default scheduler path.
         */
        protected String getDefaultPath ()
        {
            return CollectSupportDataUtils.getSchedulerDefaultPath ();
        }
        
        /**
         * Sets the border displayed around this <code>CollectSupportDataSchedulerLowerPanel</code>.
         */
        protected void setBorder ()
        {
            Border etched = new TitledBorder (BorderFactory.createEtchedBorder ());
            setBorder (new TitledBorder (BorderFactory.createTitledBorder (etched,
                Resource.getString ("COLLECT_SUPPORT_DATA_FOLDER_LOCATION"),
                TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION,
                (Font)UIManager.get ("Label.font"), Color.BLACK)));
        }
     }
}
