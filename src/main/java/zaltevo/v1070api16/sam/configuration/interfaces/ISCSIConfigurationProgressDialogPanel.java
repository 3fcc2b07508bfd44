package zaltevo.v1070api16.sam.configuration.interfaces;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.shared.task.ProgressDecorator;
import zaltevo.v1070api16.shared.task.ProgressPanel;
import zaltevo.v1070api16.shared.task.TaskAction;
import zaltevo.v1070api16.shared.wizard.DialogPanel;
import zaltevo.v1070api16.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * This is a <code>DialogPanel</code> that is used to display the
 * progress of the iscsi configuration.
 */
public class ISCSIConfigurationProgressDialogPanel extends DialogPanel
{
    /** 
     * The width of the progress dialog.
     **/
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 400;

    /** The height of the progress dialog. */

    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 220;

    /** This is the <code>TaskAction</code> that this panel is responsible
     * for displaying the progress of. 
     **/
    private TaskAction m_Action;

    private JButton m_CancelCloseButton;

    /**
     * Constructor for the ISCSIConfigurationProgressDialogPanel
     * @param action The <code>TaskAction</code> that this panel will 
     * display the progress for.
     **/
    public ISCSIConfigurationProgressDialogPanel(TaskAction action)
    {
        super(6,false);

        Trace.println(79, Level.INFO,
                      "ISCSIConfigurationProgressDialog constructor");
        
        m_Action = action;
        
        buildGUI();
    }
    
    /**
     * Builds the GUI components for the ISCSIConfigurationProgressDialogPanel
     **/
    private void buildGUI()
    {
        Trace.println(79, Level.INFO,
                      "Building the GUI components for the iSCSI configuration progress Dialog Panel");

        GridBagConstraints gbc;

        /** This content panel is the parent of all the components that 
         * will be displayed on the dialog. 
         **/
        ModelContentPanel contentPanel = new ModelContentPanel(false);
        contentPanel.setLayout(new GridBagLayout());

        String dialogText = Resource.getString("ISCSI_CONFIG_PROGRESS_DIALOG_TEXT");

        JLabel textLabel = new JLabel(dialogText);        
        
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(textLabel, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        
        ProgressPanel progressPanel = ((ProgressDecorator)m_Action.getDecorator()).getProgressPanel();
            
        progressPanel.setBorder(null);
        contentPanel.add(progressPanel,gbc);


        m_CancelCloseButton = new JButton();
        m_CancelCloseButton.setText(Resource.getString("ISCSI_CONFIG_PROGRESS_DIALOG_CANCEL_BUTTON_TEXT"));
        m_CancelCloseButton.setMnemonic(Resource.getChar("ISCSI_CONFIG_PROGRESS_DIALOG_CANCEL_BUTTON_MNEMONIC"));
        m_CancelCloseButton.setActionCommand(DialogPanel.CANCEL_LABEL);
        addButton(m_CancelCloseButton);

        setTitle(Resource.getString("ISCSI_CONFIG_PROGRESS_DIALOG_TITLE"));
        setContentPanel(contentPanel);

        this.setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));
    }

    //---- DialogPanel Related Methods ----//

    /**
     *  Handles the following actions:
     * <pre>
     *   CANCEL_LABEL
     * </pre>
     * Any other actions are passed off to the super class for handling.
     *
     *  @param e the event that occurred
     */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getActionCommand() == CANCEL_LABEL)
        {
            handleCancel();
        }
        else
        {
            super.actionPerformed(e);
        }
    }

    /**
     * Called when the task that this dialog panel is monitoring for progress
     * is complete
     **/
    public void taskComplete()
    {
        m_CancelCloseButton.setEnabled(true);
        m_CancelCloseButton.setText(Resource.getString("ISCSI_CONFIG_PROGRESS_DIALOG_CLOSE_BUTTON_TEXT"));
        m_CancelCloseButton.setActionCommand(DialogPanel.CLOSE_LABEL);
    }

    /**
     * Handles the cancel request from the user
     */ 
    public void handleCancel()
    {
        ((ISCSIConfigurationTask)(m_Action.getTask())).cancelPending();
        m_CancelCloseButton.setEnabled(false);
    }
}
