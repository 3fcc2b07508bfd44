package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.shared.task.ProgressDecorator;
import zaltevo.v1084api04.shared.task.TaskAction;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
This class is used to construct the panel that contains the progress information for a
current Diagnostic Task. */
public class TaskProgressDialogPanel extends DialogPanel
{
    
    /**
    The minimum width for the content panel. */
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 400;

    
    /**
    The minimum height for the content panel. */
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 180;

        
    /**
    This is the field that is used to keep track of the currently running operation */
    private TaskAction m_Action = null;

    /**
    The constructor for the progress dialog for the current running operation */
    public TaskProgressDialogPanel(TaskAction action)
    {
        // no default buttons; the cancel button is added in buildGUI
        super(DialogPanel.ButtonOption.NO_BUTTONS);

        Trace.println(109, Level.INFO, "Inside the TaskProgressDialogPanel constructor");
                        
        m_Action = action;
        
        // Build the GUI components for the Task progress Dialog
        buildGUI();
        
    }

    /**
    This method is used to build the GUI components of the progress panel for the current Diagnostic Task being run*/
    private void buildGUI()
    {
        Trace.println(109, Level.INFO, "Inside buildGUI method ---Building the GUI components for the Task progress Dialog Panel");
        
        // Create the top level panel to hold the progress components
        JPanel taskProgressContentPanel = new JPanel();
        taskProgressContentPanel.setLayout(new GridBagLayout());
        
        ContentPanel contentPanel = new ContentPanel(taskProgressContentPanel);
        
        // Create the contraint to be used when adding the panels to the taskProgressContentPanel
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(12,0,6,0);
       
        //add the labels and text to the main progress panel for a task
        JComponent taskProgressPanel = ((ProgressDecorator)m_Action.getDecorator()).getProgressPanel();
        taskProgressContentPanel.add(taskProgressPanel, constraints);
        
        //Add a button to the dialog panel to stop a running operation.
        JButton jButton = new JButton();
        jButton.setText(Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_CANCEL_BUTTON"));
        jButton.setMnemonic(Resource.getChar("DIAGNOSTIC_PROGRESS_DIALOG_CANCEL_BUTTON_MNEMONIC"));
        jButton.setActionCommand(CANCEL_LABEL);
        addButton(jButton);
        
        // Set the title and set the ContentPanel
        setTitle(Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_NAME"));
        setContentPanel(contentPanel); 
        
        setPreferredSize( new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH,
                DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT) );
        
    }
}
