/*
 * Asks the user to confirm deleting one point-in-time image, which the title identifies by its
 * timestamp, and deletes it through the storage facade as a background task. The constructor
 * creates the Delete and Cancel buttons and then builds and shows the content, so the dialog
 * becomes visible from inside the constructor. The Delete button starts disabled and is handed to
 * a confirmation panel. Pressing it starts a task that calls the facade delete. A state listener
 * closes the dialog only when that task reaches DONE with no error, so a failed delete leaves the
 * dialog open.
 */
package zaltevo.v1152api2.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.PITInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.YesConfirmationPanel;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.ParentModalDialogV2;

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

/**
 * This dialog is used to delete a Point-in-Time member.
 *
 */
public class PITDeleteDialog extends ParentModalDialogV2 implements ActionListener
{
	/** The dialog parent */
	private Window m_Parent ;
	/** pit information */
	private PITInfo m_PitInfo ;
	/*** storage array facade */
	private StorageArrayFacade m_Facade ;

	/** delete button */
	private JButton m_DeleteButton ;

	/**
	 * Constructor.  
	 * 
	 * @param parent - dialog parent window.
	 * @param facade - storage array facade.
	 * @param info - PiTInfo member.
	 */
	public PITDeleteDialog(Window parent, StorageArrayFacade facade,  PITInfo info)
	{
	    // call super to create a empty dialog 
	    super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null) ;
		
		m_Parent = parent ;
		m_PitInfo = info ;
		// m_PitInfo must be non-null by now, because initializeComponents reads its timestamp
		// string for the title.
		m_Facade = facade ;
		// The button is created before initializeComponents, which disables it and passes it to
		// the confirmation panel; swapping the order would give the panel a null button.
		m_DeleteButton = createButton(Resource.getString("DELETE_BUTTON"),
		        Resource.getChar("DELETE_MNEMONIC")) ;
		addButton(m_DeleteButton) ;
		m_DeleteButton.addActionListener(this) ;
		addCancelButton() ;
		
		// Runs last in the constructor and ends with setVisible, so every field and button must
		// already be in place.
		initializeComponents() ;
	}

	/**
	 * Initialize dialog components.  The caller is obligated to ensure
	 * the PiT information is non-null.
	 */
	private void initializeComponents()
	{
	    YesConfirmationPanel confirmationPanel = new YesConfirmationPanel(m_DeleteButton);

	    JPanel inputPanel = new JPanel() ;
	    JLabel graphicsLabel = new JLabel() ;
        JLabel optionalLabel = new JLabel();
        JLabel areYouSureLabel = new JLabel(Resource
                .getString("DELETE_CONTINUE_LABEL"));
        // MessageFormat fills the pattern's first placeholder with the image's timestamp string;
        // single quotes in the localized pattern are treated as quoting characters, not printed.
        JLabel title = new JLabel(MessageFormat.format(Resource
                .getString("PIT_DELETE_DIALOG_RESERVE_VOL_INPUT_TITLE"), m_PitInfo
                .getPitTimestampString()));
        
        // Starts disabled; in this class only the confirmation panel receives the button, so only
        // that panel can enable it.
        m_DeleteButton.setEnabled(false);
        m_DeleteButton.setMnemonic(Resource.getChar("DELETE_MNEMONIC"));
        
	    graphicsLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
	    
	    optionalLabel.setText(Resource.getString("OPTIONAL_LABEL_PIT"));

        // layout elements
        GroupLayout layout = null;
        layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        // Horizontally the warning icon sits left of one left-aligned column that holds the title,
        // the optional note, the question and the confirmation panel.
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
                                                .addComponent(areYouSureLabel)
                                                .addComponent(confirmationPanel))));

        // Vertically the icon and that column share the same top, and unrelated-size gaps separate
        // the stacked rows of the column.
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
                                                                .addComponent(areYouSureLabel)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(confirmationPanel))));
        
        setTitle(Resource.getString("PIT_DELETE_CONFIRM_DLG_TITLE"));
        setContentPanel(new ContentPanel(inputPanel));
        // Focus is aimed at the confirmation panel and its text field before the dialog is shown.
        confirmationPanel.getDefaultFocusComponent().requestFocus();
        confirmationPanel.requestFocusOnTextField();
        confirmationPanel.requestFocusInWindow();
        setVisible(true) ;
    }


	/**
	 * Delete the PiT when the delete button is pressed.
	 */
	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Every action reaching this listener starts a delete; the listener is added only to the
		// Delete button, so there is no source check.
		delete() ;
	}

    private void delete()
    {
        final AbstractTask<Void> task = new AbstractTask<Void>() 
        {
            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) 
                throws Exception
            {
                Trace.getComponent(119).println(Level.SEVERE,
                        "delete PiT Image");
                m_Facade.deletePIT(m_PitInfo); 
                return null;
            }
        };
        // The listener is attached before run so it is in place for the task's state changes,
        // including the change to DONE.
        task.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                // Only the "state" property is of interest; other property changes from the task
                // are ignored.
                if ("state" == event.getPropertyName()) 
                {
                    if (event.getNewValue() == Task.State.DONE)
                    {
                        // On error the dialog stays open so the user can retry or cancel; this
                        // listener shows no message of its own.
                        if (!task.hasErrorOccurred() ) 
                        {
                            Trace.getComponent(119).
                                println(Level.SEVERE, 
                                        "delete PiT Image successful");
                            close();
                        }
                    } 
                }
            }
        });
        // The task is run with the dialog's parent window as owner; closing the dialog is left
        // entirely to the listener above.
        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
    }
}
