/*
 * Shows a confirmation dialog for deleting a point-in-time consistency group and runs the deletion
 * as a background task. The constructor adds Delete and Cancel buttons and then builds the
 * content, in which Delete starts disabled and is handed to a confirmation panel. A checkbox,
 * hidden when the group lists no member entries, sets a flag that decides the second argument of
 * the facade's delete call. Pressing Delete runs a task that deletes the group and refreshes the
 * facade, and a listener closes the dialog once that task finishes without error.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * This class implements the ui for deleting a 
 * consistency group.
 *  
 *
 */
public class ConsistencyGroupDeleteDialog extends ParentModalDialogV2 implements ActionListener {

	/**
	 * Written only by the checkbox listener and read inside the delete task, so it stays false
	 * whenever the checkbox is hidden or never ticked.
	 */
	private boolean m_DeleteRepositoryMembers = false;
	private Window m_Parent;
	private PITConsistencyGroupInfo m_CGInfo;
	
	private StorageArrayFacade m_Facade;
	
	private JButton m_DeleteButton;
	/**
	 * Constructor
	 * 
	 * @param The parent window.
	 * @param The StorageArrayFacade.
	 * @param The ConsistencyGroupInfo.
	 */
	public ConsistencyGroupDeleteDialog(Window parent,  StorageArrayFacade facade, PITConsistencyGroupInfo info) {
		// No stock buttons are requested, so Delete and Cancel are added by hand below, with
		// Delete added first.
		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
			
		Trace.getComponent(119).println(Level.INFO, "ConsistencyGroupDeleteDialog");

		m_Parent = parent;	
		m_CGInfo = info;
		m_Facade = facade;
		
		// The button must exist before initializeComponents runs, because the confirmation panel
		// built there receives it.
		m_DeleteButton = createButton(Resource.getString("DELETE_BUTTON"), Resource.getChar("DELETE_MNEMONIC"));
		addButton(m_DeleteButton);
		m_DeleteButton.addActionListener(this);
		
		addCancelButton();
		
		initializeComponents();
	}
	

	/**
	 * Initialize the components of the ui.
	 * 
	 */
	private void initializeComponents() {

		// The Delete button is passed in here; the shown code does not enable it anywhere else
		// after it is disabled below.
		YesConfirmationPanel confirmationPanel = new YesConfirmationPanel(m_DeleteButton);
				
		JPanel inputPanel = new JPanel();
		
		JLabel graphicsLabel = new JLabel();
		JLabel optionalLabel = new JLabel();		
		JCheckBox deleteOption = new JCheckBox(Resource.getString("DELETE_ALL_CHECKBOX"));
		deleteOption.setMnemonic(Resource.getChar("DELETE_ALL_CHECKBOX_MNEMONIC"));
		JLabel areYouSureLabel = new JLabel(Resource.getString("DELETE_CONTINUE_LABEL"));
		
		JLabel title = new JLabel(MessageFormat.format(
			Resource.getString("CG_DELETE_DIALOG_RESERVE_VOL_INPUT_TITLE"),
				m_CGInfo.getUserAssignedLabel()));
		
		QuickHelpLabel deleteRepoQuickHelpLabel = 
			new QuickHelpLabel(Resource.getString("DELETE_REPO_QUICK_HELP"));

		// Delete starts disabled, so it cannot fire until something outside this class enables it.
		m_DeleteButton.setEnabled(false);		
		m_DeleteButton.setMnemonic(Resource.getChar("DELETE_MNEMONIC"));
		graphicsLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
		optionalLabel.setText(Resource.getString("OPTIONAL_LABEL_CG"));
		
		// use the GroupLayout class
		GroupLayout layout = null;	
		// One vertical column holds the title, optional label, checkbox row, prompt and
		// confirmation panel, with the warning icon to its left; the vertical group stacks them
		// with unrelated gaps and centres the checkbox beside its quick help label.
		layout = new GroupLayout(inputPanel);
		inputPanel.setLayout(layout);
		
		layout.setHorizontalGroup(
				layout.createParallelGroup()
				  .addGroup(
			        layout.createSequentialGroup()
			          .addComponent(graphicsLabel)
			          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					  			  				
					  .addGroup(
						layout.createParallelGroup()
						  .addComponent(title)
				          .addComponent(optionalLabel)
				          
				          .addGroup(
				        		  layout.createSequentialGroup()
				        		  .addComponent(deleteOption)
				        		  .addComponent(deleteRepoQuickHelpLabel))

				          .addComponent(areYouSureLabel)
				          .addComponent(confirmationPanel)				
	            )
			  )
		);
		
		//Vertical layout
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			  .addGroup(
		        layout.createParallelGroup()
		          .addComponent(graphicsLabel)
		      
				  .addGroup(
					layout.createSequentialGroup()
					 .addComponent(title)
					  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					  .addComponent(optionalLabel)
					  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)

					  .addGroup(
							  layout.createParallelGroup(GroupLayout.Alignment.CENTER)
							  .addComponent(deleteOption)
							  .addComponent(deleteRepoQuickHelpLabel))

					  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					  .addComponent(areYouSureLabel)
					  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					  .addComponent(confirmationPanel)								 
				)
		     )
		);
			
		// hide the delete repository option checkbox and its quick help label
		// if there are no assigned consistency group member volumes
		if (m_CGInfo.getAssociatedConsistencyGroupMemberInfos().length == 0) {
			// With zero member entries the checkbox cannot be ticked, so the flag keeps its
			// default false.
			deleteOption.setVisible(false);
			deleteRepoQuickHelpLabel.setVisible(false);
		}
		
		deleteOption.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {																			
				// For example, ticking the box sets the flag to true, so the delete call later
				// receives false as its second argument; unticking restores false and the call
				// receives true.
				if (event.getStateChange() == ItemEvent.SELECTED) {
					m_DeleteRepositoryMembers = true;
				} else {
					m_DeleteRepositoryMembers = false;
				}
			}
		});		
		
		// Title and content are set before the dialog is shown.
		setTitle(Resource.getString("PITGROUP_DELETE_CONFIRM_DLG_TITLE"));
		setContentPanel(new ContentPanel(inputPanel));
		
		setVisible(true);
				
		setInitialFocusTo(confirmationPanel);
	}

	
	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
    	// Every action from Delete, the only component this listener is registered on, starts a
    	// new deletion task.
    	deleteConsistencyGroup();
	}

	
	/**
	 * Delete the consistency group.
	 * 
	 */
	private void deleteConsistencyGroup() {		

		AbstractTask<Void> task = 
			new AbstractTask<Void>() {
				protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {				
	    	
				Trace.getComponent(119).println(Level.SEVERE, "deleteConsistencyGroup");

				// The flag is passed negated, so leaving the checkbox unticked (or hidden) sends
				// true and ticking it sends false.
				m_Facade.deletePITConsistencyGroup(m_CGInfo, !m_DeleteRepositoryMembers);
	    	
				// Refresh runs in the same task, after the delete returns, so a delete that throws
				// skips it.
				m_Facade.refresh();

				return null;
				
			}
		};
		
		task.addPropertyChangeListener(
			new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent event) {
					// Only a finished task with no recorded error closes the dialog; on an error
					// the dialog stays open.
					if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE &&
								!task.hasErrorOccurred()) {			
						Trace.getComponent(119).println(Level.SEVERE, "delete Consistency  Group successful");
						close();
					}
				}
			}
		);
		
		// The task runs as a background busy task tied to the parent window rather than to this
		// dialog.
		TaskFactory.createBackgroundBusyTask(task, m_Parent).run();		
	}
	
}
