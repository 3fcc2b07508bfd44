package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.task.ProgressDecorator;
import zaltevo.v1153api1.shared.task.ProgressPanel;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Extends shared DialogPanel and runs a progress indicator while iSCSI
 * configuration is happening
 */
public class ISCSIConfigurationProgressDialogPanel extends DialogPanel
{
    /** Width of the main content panel */
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 400;

    /** Height of the main content panel */
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 220;

    /** TaskAction for this dialog panel **/
    private TaskAction m_Action;

    /** Cancel button, lives on the iScsi configuration progress dialog panel **/
    private JButton m_CancelCloseButton;

    /**
     * Constructor for ISCSIConfigurationProgressDialogPanel with a
     * TaskAction
     * 
     * @param action TaskAction whose decorator provides the ProgressPanel
     *            and whose task does the work.
     */
    public ISCSIConfigurationProgressDialogPanel( TaskAction action )
    {
        super( 6, false );
        Trace.println( 79, Level.INFO, "ISCSIConfigurationProgressDialog constructor" );
        m_Action = action;
        buildGUI();
    }

    /**
     * Convenience method to assemble all the swing components for this dialog
     * panel.
     */
    private void buildGUI()
    {
        Trace.println( 79, Level.INFO,
                "Building the GUI components for the iSCSI configuration progress Dialog Panel" );
        // Get the right components on there.
        ModelContentPanel contentPanel = new ModelContentPanel( false );
        contentPanel.setLayout( new GridBagLayout() );

        // Beginning dialog text
        String firstLine = Resource.getString( "ISCSI_CONFIG_PROGRESS_DIALOG_TEXT" );
        JLabel dialogText = new JLabel( firstLine );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets( 12, 12, 0, 0 );
        contentPanel.add( dialogText, gbc );

        // The progress indicator is added here.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        ProgressPanel progressPanel = ( ( ProgressDecorator ) m_Action.getDecorator() ).getProgressPanel();
        progressPanel.setBorder( null );
        contentPanel.add( progressPanel, gbc );

        m_CancelCloseButton = new JButton();
        m_CancelCloseButton.setText( Resource.getString( "ISCSI_CONFIG_PROGRESS_DIALOG_CANCEL_BUTTON_TEXT" ) );
        m_CancelCloseButton.setMnemonic( Resource.getChar( "ISCSI_CONFIG_PROGRESS_DIALOG_CANCEL_BUTTON_MNEMONIC" ) );
        m_CancelCloseButton.setActionCommand( DialogPanel.CANCEL_LABEL );
        addButton( m_CancelCloseButton );

        // Set the panel up
        setTitle( Resource.getString( "ISCSI_CONFIG_PROGRESS_DIALOG_TITLE" ) );
        setContentPanel( contentPanel );
        setPreferredSize( new Dimension( DIALOG_CONTENT_PANEL_MINIMUM_WIDTH,
                DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT ) );
    }

    /**
     * Called whenever one of the buttons on this dialog panel is pressed.
     * 
     * @param event the event from one of the buttons
     */
    public void actionPerformed( ActionEvent event )
    {
        String action = event.getActionCommand();
        if( action == DialogPanel.CANCEL_LABEL )
        {
            handleCancel();
        }
        else
        {
            super.actionPerformed( event );
        }
    }

    /**
     * Called when the task running the configuration is complete.
     */
    public void taskComplete()
    {
        m_CancelCloseButton.setEnabled( true );
        m_CancelCloseButton.setText( Resource.getString( "ISCSI_CONFIG_PROGRESS_DIALOG_CLOSE_BUTTON_TEXT" ) );
        m_CancelCloseButton.setActionCommand( DialogPanel.CLOSE_LABEL );
    }

    /**
     * Called when the cancellation happens on THIS panel. The underlying
     * task is asked to cancel and the button is disabled.
     */
    public void handleCancel()
    {
        ( ( ISCSIConfigurationTask ) m_Action.getTask() ).cancelPending();
        m_CancelCloseButton.setEnabled( false );
    }
}
