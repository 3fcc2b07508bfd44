/*
 * Shows a confirmation dialog that deletes one consistency-group PIT. The constructor builds the
 * Delete and Cancel buttons, lays out the warning and confirmation panel, and makes the dialog
 * visible at its end. Delete starts a background task that calls deleteCGPIT and then refreshes
 * the facade; when the task reaches DONE without error, the dialog closes.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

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

public class DeleteConsistencyGroupPITDialog extends ParentModalDialogV2 implements ActionListener
{
    /**
     * Owner window for the background busy task, kept separately from the dialog.
     */
    private Window mi_Parent;
    private ConsistencyGroupPITInfo mi_CGPitInfo;
    private StorageArrayFacade mi_Facade;
    private JButton mi_DeleteButton;
    
    public DeleteConsistencyGroupPITDialog(Window parent, StorageArrayFacade facade, 
            ConsistencyGroupPITInfo info)
    {
        // The dialog starts with no buttons, so the order of addButton and addCancelButton that
        // follows sets the order the buttons appear in.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        mi_Parent=parent;
        mi_CGPitInfo = info;
        mi_Facade = facade;
        mi_DeleteButton = createButton(Resource.getString("DELETE_BUTTON"), //$NON-NLS-1$
                Resource.getChar("DELETE_MNEMONIC")); //$NON-NLS-1$
        addButton(mi_DeleteButton);
        mi_DeleteButton.addActionListener(this);
        addCancelButton();
        initializeComponents();       
    }

    /**
     * Only the Delete button registers this listener, so any action event received here means a
     * delete request.
     */
    public void actionPerformed(ActionEvent event)
    {
            deleteConsistencyGroupPit();
    }

    private void deleteConsistencyGroupPit()
    {
        final AbstractTask<Void> task = new AbstractTask<Void>()
        {

            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                // The task deletes the PIT and then refreshes the facade so the array's view
                // reflects the deletion.
                Trace.getComponent(119).println(Level.SEVERE, "deleteConsistencyGroup"); //$NON-NLS-1$
                mi_Facade.deleteCGPIT(mi_CGPitInfo);
                mi_Facade.refresh();        
                return null;
            }
        };
        // The dialog closes only when the task reaches DONE without an error; after a failure it
        // stays open.
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) //$NON-NLS-1$
                {
                    if (!task.hasErrorOccurred())
                    {
                        Trace.getComponent(119).println(Level.SEVERE,
                                "delete Consistency  Group Pit Image successful"); //$NON-NLS-1$
                        close();
                    }
                }
            }
        });
        // The busy task is owned by the parent window, not by this dialog.
        TaskFactory.createBackgroundBusyTask(task, mi_Parent).run();
    }
    
    private void initializeComponents()
    {
        // The confirmation panel is given the Delete button, which starts out disabled.
        YesConfirmationPanel confirmationPanel = new YesConfirmationPanel(mi_DeleteButton);
        JPanel inputPanel = new JPanel();
        JLabel graphicsLabel = new JLabel();
        JLabel optionalLabel = new JLabel();
        JLabel areYouSureLabel = new JLabel(Resource.getString("DELETE_CONTINUE_LABEL")); //$NON-NLS-1$
        // The title uses the timestamp of the first associated PIT info, so the info must have at
        // least one associated PIT.
        JLabel title  = new JLabel(MessageFormat.format(Resource.getString("CGPIT_DELETE_DIALOG_RESERVE_VOL_INPUT_TITLE"), mi_CGPitInfo.getAssociatedPITInfos()[0].getPitTimestampString()));//$NON-NLS-1$

        mi_DeleteButton.setEnabled(false);
        mi_DeleteButton.setMnemonic(Resource.getChar("DELETE_MNEMONIC")); //$NON-NLS-1$
        graphicsLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon")); //$NON-NLS-1$
        optionalLabel.setText(Resource.getString("OPTIONAL_LABEL_CGPIT")); //$NON-NLS-1$
        GroupLayout layout = null;
        layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        // The warning icon takes the left column, with the title, optional text, question and
        // confirmation panel stacked on its right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addComponent(graphicsLabel).addPreferredGap(
                        LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(title).addComponent(
                                optionalLabel).addComponent(areYouSureLabel).addComponent(confirmationPanel))));
        layout.setVerticalGroup(layout.createSequentialGroup().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(graphicsLabel).addGroup(
                        layout.createSequentialGroup().addComponent(title).addPreferredGap(
                                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(optionalLabel).addPreferredGap(
                                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(areYouSureLabel).addPreferredGap(
                                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(confirmationPanel))));
            
        setTitle(Resource.getString("PIT_DELETE_CONFIRM_DLG_TITLE")); //$NON-NLS-1$
        setContentPanel(new ContentPanel(inputPanel));
        // These focus requests aim to place the cursor in the confirmation panel's text field when
        // the dialog opens.
        confirmationPanel.getDefaultFocusComponent().requestFocus();
        confirmationPanel.requestFocusOnTextField();
        confirmationPanel.requestFocusInWindow();
        // The dialog becomes visible as the last step of construction, after the content panel and
        // title are set.
        setVisible(true);

    }

}
