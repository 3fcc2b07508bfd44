/*
 * Shows a modal OK/Cancel dialog for setting automatic support-data collection for storage arrays,
 * with a chosen output folder and a per-array enabled value. showDialog runs a background busy
 * task that fetches the arrays with AutoSupport disabled, and only a successful result leads to
 * updateGUI. updateGUI builds the array table and the folder panel, lays them out, installs the
 * commit task and shows the dialog. On OK, ApplyScheduleTask checks the folder, stores its path,
 * then writes each table row's enabled value. The fetched list is shared state and must be in
 * place before the table panel is built from it.
 */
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
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;

public class AutoSupportDataCollectionDialog extends ParentModalDialogV2{
	/**
	 * Horizontal gap placed on each side of the upper components in updateGUI.
	 */
	private static final int TW0_PIXELS = 2;
	private AutoCollectionLowerPanel m_AutoCollectionLowerPanel;
	private HelpBroker m_HelpBroker;
	private ContentPanelAll m_AllPanel = new ContentPanelAll();
    private DeviceNode m_SelectedArrays[];
    private DeviceModel m_DeviceModel;
	private DeviceNode m_BaseNode;
    private AutoSupportSATablePanel m_AutoSupportSATablePanel;
    private JLabel m_AutoSupportNote = new JLabel();
    private HyperlinkButton m_AutoSupportHyperlink;
    /**
     * Starts empty and is replaced by the fetch result before createSAPanel reads it.
     */
    private ArrayList<DomainNode> m_AsupDisableArrays = new ArrayList<DomainNode>();
    private Window m_Parent;

	/**
	 * Only stores collaborators, sets help and builds the note and hyperlink; the table and folder
	 * panels are not built until showDialog's fetch completes, so callers must call showDialog to
	 * get a visible dialog.
	 */
	public AutoSupportDataCollectionDialog(Window parent, DeviceModel deviceModel, DeviceNode baseNode, DeviceNode selectedArrays[], HelpBroker helpBroker){
		super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
		
 		m_DeviceModel = deviceModel;
 		m_BaseNode = baseNode;
    	m_SelectedArrays = selectedArrays;
    	m_Parent = parent;
    	m_HelpBroker = helpBroker;
    	addHelpButton(m_HelpBroker);
		m_AllPanel.setHelpString("GUID-DE99DA29-2413-402D-B931-D3AA07EE3DC1");
		//Create the hyperlink button for the storage arrays and attach its help
		m_AutoSupportHyperlink = new HyperlinkButton();
		m_AutoSupportHyperlink.setText(new String(Resource.getString("SCHEDULER_AUTO_COLLECT_HYPERLINK")));
    	// Help keys are registered only when a broker was supplied.
    	if (m_HelpBroker != null){
    		m_HelpBroker.enableHelpKey(this,Resource.getString("GUID-DE99DA29-2413-402D-B931-D3AA07EE3DC1"),null);
			m_HelpBroker.enableHelpOnButton(m_AutoSupportHyperlink,"GUID-EC2E5C72-C157-46E4-8D70-DF1DA18A4512", null);
    	}
		m_AutoSupportNote.setText(new String(Resource.getString("SCHEDULER_AUTO_COLLECT_NOTE")));   	
		setTitle(Resource.getString("SUPPORT_BUNDLE_SCHEDULE_TITLE"));
	}

	/**
	 * The dialog becomes visible only from the listener below; if the fetch reports an error, or
	 * get throws, it is never shown.
	 */
	public void showDialog() {
    	//fetch the arrays that have AutoSupport Disabled
		final AbstractTask<ArrayList<DomainNode>> task = CollectSupportDataUtils.fetchASUPDisabledArraysTask(m_DeviceModel.getNodeProvider());
		task.addPropertyChangeListener(new PropertyChangeListener(){
		    public void propertyChange(PropertyChangeEvent event) {
		        // Earlier state changes are ignored; only the move to DONE triggers the build.
		        if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
					if (task.hasErrorOccurred() == false) {	
	                    try 
						{
							m_AsupDisableArrays = task.get();
							updateGUI();
						} 
						catch (Exception e) 
						{
							// A failure here is only traced, so the dialog stays hidden.
							Trace.getComponent(123).println(Level.SEVERE, " Exception occured when trying to fetch the ASUP disbaled arrays");
						}
	                }
		        }
		    }
		});
		// The listener is attached before the task runs so the DONE event cannot be missed.
		TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
	}	
	
    /**
     * Commit action run in the background when the user confirms; it saves nothing if the folder
     * is invalid.
     */
    private class ApplyScheduleTask extends AbstractTask<Void> {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
        	Object[] tableData = m_AutoSupportSATablePanel.getAutoSupportSATableModel().getAutoSupportTableData();
        	String currentPath = m_AutoCollectionLowerPanel.getCurrentPath();

           //Validate if the directory selected by the user exists on the local machine    
			if( !m_AutoCollectionLowerPanel.isAlternateLocationValid()){
				MessagePanel messagePanel = new MessagePanel(Resource.getString("COLLECT_SUPPORT_DATA_INVALID_FOLDER_TITLE"),
															 Resource.getString("COLLECT_SUPPORT_DATA_INVALID_FOLDER_ERROR"),
															 4, DialogPanel.ButtonOption.OK);
					messagePanel.showDialog(AutoSupportDataCollectionDialog.this, true);
					AutoSupportDataCollectionDialog.this.setCloseOnSuccess(false);
					return null;
			}	
			// The path is saved before any per-array value is written.
			CollectSupportDataUtils.setAutoSupportDataCollectionFilePath(currentPath, m_DeviceModel.getNodeProvider());
			// Row i of the table data is paired with index i of getAllEnabledSchedule, so both
			// must list arrays in the same order; for example row 0's array gets the value at
			// index 0.
			for(int i = 0; i < tableData.length; i++){
				CollectSupportDataUtils.setAutoSupportDataCollectionSAEnabledValue(((SADeviceNode)(((DeviceTableModel.DeviceTableModelEntry)tableData[i]).getDomainNode())), m_AutoSupportSATablePanel.getAutoSupportSATableModel().getAllEnabledSchedule()[i]);
			}
            return null;
        }
        
        @Override
        public void done() {
			// Repeats the folder check from doTask, so the dialog closes only when the save went
			// ahead.
			if( m_AutoCollectionLowerPanel.isAlternateLocationValid()){
	        	AutoSupportDataCollectionDialog.this.setVisible(false);
	        	close();
			}
        }
    }    
    
	/**
	 * Reads m_AsupDisableArrays, so it must run after the fetch has stored its result.
	 */
	private void createSAPanel(){
		m_AutoSupportSATablePanel = new AutoSupportSATablePanel(Resource.getString("SCHEDULER_ARRAY_SELECTION_LABEL"), 
																 Resource.getChar("SCHEDULER_ARRAY_SELECTION_LABEL_MNEMONIC"),
																 m_DeviceModel, m_BaseNode, m_AsupDisableArrays); 
        m_AutoSupportSATablePanel.addEscapeListener(this);
	}
	
	private void createLowerPanel(){
		m_AutoCollectionLowerPanel = new AutoCollectionLowerPanel(AutoSupportDataCollectionDialog.this);
		// Forwards every validity change of the folder panel to the content panel.
		m_AutoCollectionLowerPanel.setAutoCollectionListener(new AutoCollectionLowerPanel.AutoCollectionListener(){
			public void validityChanged(boolean valid){
				m_AllPanel.setDataValid(valid);
			}
		});
	}
	
	private void updateGUI(){
		// The panels are created right after the layout and before the groups below refer to them.
		final GroupLayout layout = new GroupLayout(m_AllPanel);
		createSAPanel();
		createLowerPanel();
		m_AllPanel.setLayout(layout);
		 //Layout the components
        layout.setHorizontalGroup(layout.createParallelGroup()
        						  .addGroup(layout.createSequentialGroup()
        									.addGap(TW0_PIXELS)
        									.addGroup(layout.createParallelGroup()
        										.addComponent(m_AutoSupportNote)
                            		  			.addComponent(m_AutoSupportHyperlink,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
                            		  			.addComponent(m_AutoSupportSATablePanel)
                            		  			)
                                        .addGap(TW0_PIXELS))
							.addGroup(layout.createSequentialGroup().addComponent(m_AutoCollectionLowerPanel)));
                            
		// Top to bottom: note, 18-pixel gap, hyperlink, 18-pixel gap, table (the parallel group
		// with a 12-pixel gap keeps that row at least 12 pixels tall), 18-pixel gap, folder panel.
		layout.setVerticalGroup(layout.createSequentialGroup()
								.addComponent(m_AutoSupportNote)
								.addGap(18)
								.addComponent(m_AutoSupportHyperlink)
								.addGap(18)
								.addGroup(layout.createParallelGroup()
										  .addGap(12)
										  .addComponent(m_AutoSupportSATablePanel))
								.addGap(18)
								.addComponent(m_AutoCollectionLowerPanel));
        setContentPanel(m_AllPanel);
		// The commit task is bound to this dialog, so its busy indicator and message panel use it
		// as parent.
		setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ApplyScheduleTask(), this));
		
		// preselect the first selected array in the table
        if (m_SelectedArrays != null && m_SelectedArrays[0] != null)
        {
    		// Only the first selected array is preselected; the rest of the array is ignored.
    		DeviceNode DNode = m_SelectedArrays[0];
    		m_AutoSupportSATablePanel.setSelectedNode(DNode.getDomainNode());
        }
        // Shown last, after the content panel and commit action are in place.
        setVisible(true);
	}
	
/* ContentPanel that is for all use in the Automatic Service Bundle dialog */
    private class ContentPanelAll extends ContentPanel {

        /**
         * Overrides only to delegate to the superclass; the folder-panel listener reaches it
         * through m_AllPanel.
         */
        @Override
        public void setDataValid(boolean validData) {
            super.setDataValid(validData);
        }
    }
}
