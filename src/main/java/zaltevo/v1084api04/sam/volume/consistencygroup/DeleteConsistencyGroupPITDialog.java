/*
 * A confirmation dialog for deleting a consistency group point-in-time image. The constructor
 * stores the parent window, facade and image info, adds a Delete button wired to this listener and
 * a Cancel button, then builds the layout and shows the dialog. The Delete button starts disabled
 * and is handed to a YesConfirmationPanel. Pressing Delete runs a background busy task that
 * deletes the image through the facade and refreshes it. A listener closes the dialog once that
 * task reaches DONE without error.
 */
package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class DeleteConsistencyGroupPITDialog  extends ParentModalDialogV2 
implements ActionListener
{
	//Instance variables.
	private Window m_Parent;
	/**
	 * Image to delete; the constructor sets it, and the background task and the layout code read
	 * it.
	 */
	private ConsistencyGroupPITInfo  m_CGPitInfo;
	private StorageArrayFacade m_Facade;
	private JButton m_DeleteButton;
	

	/**
	 * Reads m_Facade and m_CGPitInfo from inside the task, so both must already be set by the
	 * constructor.
	 */
	private void deleteConsistencyGroupPit() {
		final AbstractTask task = new AbstractTask<Void>() {
			/**
			 * Perform the task in the background.
			 * 
			 * @param p_Rollback if a rollback should be performed
			 * @param p_MonitorWhenRollingback if the task should be monitored during rollback
			 */
			@Override
			protected Void doTask(boolean p_Rollback,
					boolean p_MonitorWhenRollingback) throws Exception {
					Trace.getComponent(119).println(Level.SEVERE, "deleteConsistencyGroup");
	                // The refresh comes after the delete, so the facade's data is reloaded only
	                // once the image has been removed.
	                m_Facade.deleteCGPIT(m_CGPitInfo);
	                m_Facade.refresh();
	                return null;
			}
		};
		
		// The listener is registered before the task is run, so the DONE state change can't be
		// missed.
		task.addPropertyChangeListener(
				new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						// Only a change of the task's state to DONE matters here; other property
						// changes are ignored.
						if( evt.getPropertyName() == "state" ) {
							if( evt.getNewValue() == Task.State.DONE ) {
								// Only close if no error occurred
								if( !task.hasErrorOccurred() ) {
								
									Trace.getComponent(
											119).println( Level.SEVERE,
											"delete Consistency  Group Pit Image successful");
									// Runs only when no error occurred; after a failed delete the
									// dialog stays open.
									close();
								}	
							}
						}
					}
				});
		// Run the task in the background.
		TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
	}
	
	/** Initialize Components*/
	private void initializeComponents() {
		
		// The yes panel receives the still-disabled Delete button, and no other code here ever
		// enables it.
		YesConfirmationPanel yesPanel = new YesConfirmationPanel(m_DeleteButton);

		//Initialize Components
		JPanel mainPanel = new JPanel();
		JLabel iconLabel = new JLabel();
		JLabel promptLabel = new JLabel();		
		JLabel deleteContinue = new JLabel(Resource.getString("DELETE_CONTINUE_LABEL"));		
		// Needs at least one associated PIT info; an empty array throws here. The first entry's
		// timestamp fills the message's placeholder.
		JLabel wheeler = new JLabel(MessageFormat.format(Resource.getString(
		"CGPIT_DELETE_DIALOG_RESERVE_VOL_INPUT_TITLE"),m_CGPitInfo.getAssociatedPITInfos()[0].getPitTimestampString() ));
		
		//Initialize properties
		m_DeleteButton.setEnabled(false);
		m_DeleteButton.setMnemonic(Resource.getChar("DELETE_MNEMONIC"));
		iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
		promptLabel.setText(Resource.getString("OPTIONAL_LABEL_CGPIT"));
		
		GroupLayout mainPanelLayout = null;
		
		// Main panel Layout
		mainPanelLayout = new GroupLayout( mainPanel );
		mainPanel.setLayout( mainPanelLayout );
		
		// Horizontally, the warning icon sits on the left and the four text rows stack in one
		// left-aligned column beside it.
		mainPanelLayout.setHorizontalGroup(
	            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(mainPanelLayout.createSequentialGroup()
	                    .addComponent(iconLabel)
	                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                            .addComponent(wheeler)
	                            .addComponent(promptLabel)
	                            .addComponent(deleteContinue)
	                            .addComponent(yesPanel))));

	        // Vertically, the icon sits alongside the column, whose rows are separated by
	        // unrelated-size gaps.
	        mainPanelLayout.setVerticalGroup(
	            mainPanelLayout.createSequentialGroup().addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(iconLabel)
	                    .addGroup(mainPanelLayout.createSequentialGroup()
	                            .addComponent(wheeler)
	                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                            .addComponent(promptLabel)
	                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                            .addComponent(deleteContinue)
	                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                            .addComponent(yesPanel))));
		setTitle( Resource.getString("PIT_DELETE_CONFIRM_DLG_TITLE") );
		setContentPanel( new ContentPanel( mainPanel ) );

		// Focus is requested on the confirmation panel before the dialog is shown, so typing can
		// start there.
		yesPanel.getDefaultFocusComponent().requestFocus();
		yesPanel.requestFocusOnTextField();
		yesPanel.requestFocusInWindow();
		// Shown last, after the title, content and focus have been set.
		setVisible(true);
	}
	
	/** Deletes the PIT image when the delete button is pressed*/
	public void actionPerformed(ActionEvent event) {
		deleteConsistencyGroupPit();
	}
	
	public DeleteConsistencyGroupPITDialog(Window p_Parent, StorageArrayFacade p_Facade, ConsistencyGroupPITInfo consistencyGroupPitInfo) {
		
		 // NO_BUTTONS, so only the Delete and Cancel buttons added below appear.
		 super(p_Parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
		 m_Parent = p_Parent;
		 m_CGPitInfo = consistencyGroupPitInfo;
		 m_Facade = p_Facade;
		
        m_DeleteButton = createButton( Resource.getString("DELETE_BUTTON"), Resource.getChar("DELETE_MNEMONIC") );
        addButton(m_DeleteButton);
        m_DeleteButton.addActionListener(this);
        addCancelButton();
        // Called last because it reads m_DeleteButton and m_CGPitInfo and then makes the dialog
        // visible.
        initializeComponents();
        
	}
}
