/*
 * Confirms and carries out deletion of a point-in-time group, which the title names by its
 * user-assigned label, with a checkbox that decides whether its repository members go too. The
 * constructor adds the Delete and Cancel buttons, then builds and shows the content. The
 * checkbox's item listener keeps m_DeleteRepositoryMembers in step with the box, and the delete
 * task reads that field when it runs. As in the single-image delete, the Delete button starts
 * disabled and goes to a confirmation panel. The dialog closes only when the background task ends
 * in DONE without an error.
 */
package zaltevo.v1152api2.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.PITGroupInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.YesConfirmationPanel;
import zaltevo.v1152api2.shared.QuickHelpLabel;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.ParentModalDialogV2;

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
 * This dialog is used to delete a Point-in-Time group.
 *
 */
public class PITGroupDeleteDialog extends ParentModalDialogV2 implements ActionListener
{
    /**
     * Mirrors the delete-all checkbox: false until the user ticks it, written by the item listener
     * and read by the delete task when it runs.
     */
    private boolean m_DeleteRepositoryMembers = false ;
	/** The dialog parent */
	private Window m_Parent ;
	/** pit group information */
	private PITGroupInfo m_PitGroupInfo ;
	/*** storage array facade */
	private StorageArrayFacade m_Facade ;

	/** delete button */
	private JButton m_DeleteButton ;

	/**
	 * Constructor.  
	 * 
	 * @param parent - dialog parent window.
	 * @param facade - storage array facade.
	 * @param info - PiTGroupInfo member.
	 */
	public PITGroupDeleteDialog(Window parent, StorageArrayFacade facade,  PITGroupInfo info)
	{
	    // call super to create a empty dialog 
	    super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null) ;
		
		m_Parent = parent ;
		m_PitGroupInfo = info ;
		// m_PitGroupInfo must be non-null by now, because initializeComponents reads its
		// user-assigned label for the title.
		m_Facade = facade ;
		// The button is created before initializeComponents, which disables it and passes it to
		// the confirmation panel; swapping the order would give the panel a null button.
		m_DeleteButton = createButton(Resource.getString("DELETE_BUTTON"),
		        Resource.getChar("DELETE_MNEMONIC")) ;
		addButton(m_DeleteButton) ;
		m_DeleteButton.addActionListener(this) ;
		addCancelButton() ;
		
		// Runs last in the constructor and ends with setVisible, so the fields and buttons must
		// already be set.
		initializeComponents() ;
	}

	/**
	 * Delete the PiT group when the delete button is pressed.
	 */
	@Override
	public void actionPerformed(ActionEvent event)
	{
	    // The listener is added only to the Delete button, so every action here is a delete
	    // request and no source check is made.
	    delete();
	}

	/**
	 * Initialize dialog components.  The caller is obligated to ensure
	 * the PiT group information is non-null.
	 */
	private void initializeComponents()
	{
	    YesConfirmationPanel confirmationPanel = new YesConfirmationPanel(m_DeleteButton);
	    JPanel inputPanel = new JPanel() ;
	    JLabel graphicsLabel = new JLabel() ;
        JLabel optionalLabel = new JLabel();
        final JCheckBox deleteOption = new JCheckBox(Resource.getString("DELETE_ALL_CHECKBOX"));
        deleteOption.setMnemonic(Resource.getChar("DELETE_ALL_CHECKBOX_MNEMONIC"));
        JLabel areYouSureLabel = new JLabel(Resource
                .getString("DELETE_CONTINUE_LABEL"));
        // MessageFormat puts the group's user-assigned label into the pattern's first placeholder;
        // single quotes in the localized pattern act as quoting characters.
        JLabel title = new JLabel(MessageFormat.format(Resource
                .getString("PITGROUP_DELETE_DIALOG_RESERVE_VOL_INPUT_TITLE"), 
                m_PitGroupInfo.getUserAssignedLabel()));
        // This quick-help label shares a row with the checkbox: it sits to the checkbox's right
        // horizontally and in the same parallel group vertically.
        QuickHelpLabel deleteRepoQuickHelpLabel = new QuickHelpLabel(
                Resource.getString("DELETE_REPO_QUICK_HELP"));
        
        // Starts disabled; only the confirmation panel receives the button in this class, so only
        // that panel can enable it.
        m_DeleteButton.setEnabled(false);
        m_DeleteButton.setMnemonic(Resource.getChar("DELETE_MNEMONIC"));
        
	    graphicsLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
	    
	    optionalLabel.setText(Resource.getString("OPTIONAL_LABEL_PG"));

        // layout elements
        GroupLayout layout = null;
        layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        // Horizontally the icon sits left of one left-aligned column, and inside that column the
        // checkbox and its help label form a sequential sub-row.
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layout
                                .createSequentialGroup()
                                .addComponent(graphicsLabel)
                                .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(
                                        layout
                                                .createParallelGroup(
                                                        GroupLayout.Alignment.LEADING)
                                                .addComponent(title)
                                                .addComponent(optionalLabel)
                                                .addGroup(
                                                        layout
                                                                .createSequentialGroup()
                                                                .addComponent(
                                                                        deleteOption)
                                                                .addComponent(
                                                                        deleteRepoQuickHelpLabel))
                                                .addComponent(areYouSureLabel)
                                .addComponent(confirmationPanel))));

        // Vertically the column stacks the title, the note, the checkbox row, the question and the
        // confirmation panel, with unrelated-size gaps between the rows, and the icon is aligned
        // with the column's top.
        layout
                .setVerticalGroup(layout
                        .createSequentialGroup()
                        .addGroup(
                                layout
                                        .createParallelGroup(
                                                GroupLayout.Alignment.LEADING)
                                        .addComponent(graphicsLabel)
                                        .addGroup(
                                                layout
                                                        .createSequentialGroup()
                                                        .addComponent(title)
                                                        .addPreferredGap(
                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(
                                                                optionalLabel)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(
                                                                        layout
                                                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(deleteOption)
                                                                                .addComponent(
                                                                                        deleteRepoQuickHelpLabel))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(areYouSureLabel)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(confirmationPanel))));
        
        // Both SELECTED and DESELECTED are handled, so unticking puts the field back to false;
        // without the else branch it would stay true after a tick and an untick.
        deleteOption.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent event) {
                if (event.getStateChange() == ItemEvent.SELECTED) {
                    m_DeleteRepositoryMembers = true;
                } else {
                    m_DeleteRepositoryMembers = false;
                }
            }
        });
        
        setTitle(Resource.getString("PITGROUP_DELETE_CONFIRM_DLG_TITLE"));
        // Initial focus goes to the confirmation panel through the base dialog rather than through
        // direct focus requests.
        setInitialFocusTo(confirmationPanel);
        setContentPanel(new ContentPanel(inputPanel));
        setVisible(true) ;
    }
    


    private void delete()
    {
        final AbstractTask<Void> delete = new AbstractTask<Void>() 
        {
            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) 
                throws Exception
            {
                Trace.getComponent(119).println(Level.SEVERE,
                        "delete PiT Group");
                 // The facade gets the negation of the checkbox: with the box unticked (the
                 // default) it receives true, and with the box ticked it receives false.
                 m_Facade.deletePITGroup(m_PitGroupInfo, 
                         !m_DeleteRepositoryMembers); 
                return null;
            }
        };
        // The listener is registered before run so it is in place for the task's state changes,
        // including the change to DONE.
        delete.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                if ("state" == event.getPropertyName()) 
                {
                    if (event.getNewValue() == Task.State.DONE)
                    {
                        // On error the dialog stays open for a retry or Cancel; this listener
                        // shows no message of its own.
                        if (!delete.hasErrorOccurred())
                        {
                            Trace.getComponent(119).
                                println(Level.SEVERE, 
                                        "delete PiT Group successful");
                            close();
                        }
                    } 
                }
            }
        });
        // The task runs with the dialog's parent as owner; closing is left to the listener above,
        // only after a success.
        TaskFactory.createBackgroundBusyTask(delete, m_Parent).run();
    }


}
