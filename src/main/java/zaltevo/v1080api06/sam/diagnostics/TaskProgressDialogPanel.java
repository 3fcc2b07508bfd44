package zaltevo.v1080api06.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.shared.task.ProgressDecorator;
import zaltevo.v1080api06.shared.task.TaskAction;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JPanel;

/** TaskProgressDialogPanel contains the panel which shows the progress panel
 * of a task's decorator together with a cancel button.
 *  
 */
public class TaskProgressDialogPanel extends DialogPanel
{
	
        // definition of static final
        private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 400;

        private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 180;

        // private (reference) variables
        private TaskAction m_Action;
	
	/** Constructor for TaskProgressDialogPanel Class.
	 *  @param action TaskAction whose decorator provides the progress panel
         *  
	 */	
	public TaskProgressDialogPanel(TaskAction action)
	{
            super(DialogPanel.ButtonOption.NO_BUTTONS);

            Trace.println(109, Level.INFO, "Inside the " + "TaskProgressDialogPanel constructor");

            // copy the data into a private member variable

            m_Action                 = action;
            buildGUI();                                                                       
	}

        /** Builds the content panel holding the progress panel
         *  with a cancel button.
         */
        private void buildGUI()
        {
                Trace.println(109, Level.INFO, "Inside buildGUI method ---Building the GUI components for the " + 
                                                                   "Task progress Dialog Panel");
                //constraints used to create gridbag layouts
                GridBagConstraints constraints;

                final JPanel contentPanel = new JPanel();
                contentPanel.setLayout(new GridBagLayout());

                //wrapper panel to add the contentpanel to this dialog panel

                ContentPanel wrapperPanel = new ContentPanel(contentPanel);
                constraints               = new GridBagConstraints();

                //constraints used to create gridbag layouts

                constraints.gridx         = 0;
                constraints.gridy         = 0;
                constraints.fill          = GridBagConstraints.HORIZONTAL;
                constraints.anchor        = GridBagConstraints.WEST;
                constraints.insets        = new Insets(12, 0, 6, 0);
               
                // get the progress panel from the decorator  using getProgressPanel
 
                contentPanel.add(((ProgressDecorator)m_Action.getDecorator()).getProgressPanel(), constraints);

                // cancel button, bound to the dialog's cancel action command
                
                JButton cancelButton= new JButton();
                cancelButton.setText(Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_CANCEL_BUTTON"));
                cancelButton.setMnemonic(Resource.getChar("DIAGNOSTIC_PROGRESS_DIALOG_CANCEL_BUTTON_MNEMONIC"));
                cancelButton.setActionCommand(DialogPanel.CANCEL_LABEL);
                addButton(cancelButton);

                setTitle(Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_NAME"));
                setContentPanel(wrapperPanel);
                setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH,
                                               DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));
        }
}
