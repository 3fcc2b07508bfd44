package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import zaltevo.v1153api1.symbol.ReturnCode;

public class FailoverAlertDelayDialog extends ParentModalDialog
        implements ActionListener, BackgroundTaskComplete
{

    private static final String HELP_CHANGE_FAILOVER_ALERT_DELAY = "GUID-F58BCF91-E784-49C6-A958-1DD01CF245A0";
    private JButton m_OkButton = new JButton();
    private JButton m_CancelButton = new JButton();
    private JButton m_HelpButton = new JButton();
    private MySpinBox m_DelaySpinBox = new MySpinBox();
    private int m_InitialPosition;
    private BusyWindow m_BusyWindow = null;
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * constructor
     *
     */
    public FailoverAlertDelayDialog(Window parent, StorageArrayFacade facade,
            HelpBroker helpBroker )
    {

        super( parent );
        JPanel centerPanel = new JPanel(new GridBagLayout());
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 12));


        /* Indents, minimum text area width and seconds per minute */
        final int leftIndent = 15;
        final int rightIndent = 15;
        final int textAreaMinWidth = 300;
        final int secondsInMinute = 60;

        GridBagConstraints gbc;

        JLabel spinBoxLabel = new WorkaroundJLabel();
        Object[] twoArgument = new Object[2];


        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        setResizable(false);

        m_StorageArrayFacade = facade;

        TextAreaNoFocus staticTextArea = new TextAreaNoFocus(centerPanel.getBackground(),
                Resource.getString("FAILOVER_ALERT_DELAY_STATIC_TEXT"));

        gbc = new GridBagConstraints();
        gbc.gridx = -1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(10, leftIndent, 0, rightIndent);
        ((GridBagLayout)centerPanel.getLayout()).setConstraints(staticTextArea, gbc);
        centerPanel.add(staticTextArea);


        if (helpBroker != null) {
            helpBroker.enableHelpKey(this.getRootPane(),
                HELP_CHANGE_FAILOVER_ALERT_DELAY, null );
        }


        /* Put the spinBoxLabel in its place */
        gbc = new GridBagConstraints();
        gbc.gridx = -1;
        gbc.gridy = -1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, leftIndent, 10, 15);
        ((GridBagLayout)centerPanel.getLayout()).setConstraints(spinBoxLabel, gbc);
        centerPanel.add(spinBoxLabel);


        /* Set the text for the spinBoxLabel*/
        twoArgument[0] = Integer.toString(0);
        twoArgument[1] = Integer.toString(60);
        spinBoxLabel.setText(MessageFormat.format(
                Resource.getString("FAILOVER_ALERT_DELAY_SPINBOX_LABEL"),
                twoArgument));
        spinBoxLabel.setDisplayedMnemonic(Resource.getChar("FAILOVER_ALERT_DELAY_SPINBOX_LABEL_MNEMONIC"));

        /* Associate the spinBoxLabel with the spinbox */
        m_DelaySpinBox.setLabelOf(spinBoxLabel);

        getContentPane().add( "Center", centerPanel);


        /* Put the Delay Spinbox in the dialog */
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = -1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.insets = new Insets(0, leftIndent, 10, 10);
        ((GridBagLayout)centerPanel.getLayout()).setConstraints(m_DelaySpinBox, gbc);
        centerPanel.add(m_DelaySpinBox);

        m_DelaySpinBox.setMaximumLength(2);

        // maximum is 60 minutes, and minimum is zero minutes
        m_DelaySpinBox.setMaximum(60);
        m_DelaySpinBox.setMinimum(0);

        // The initial spinbox position is the failover alert delay period
        // from the configuration information converted to minutes
        m_InitialPosition = (facade.getStorageArrayInfo().
                getVolXferAlertDelayPeriod() / secondsInMinute);

        m_DelaySpinBox.setPosition(m_InitialPosition);
        m_DelaySpinBox.setEnabled(true);
        m_DelaySpinBox.setIncrement(1);

        // Put the OK button in the dialog
        m_OkButton.setText(Resource.getGlobalString("OK"));
        m_OkButton.addActionListener(this);
        buttonsPanel.add( m_OkButton);

        // Cancel button in the dialog
        m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonsPanel.add( m_CancelButton);

        // Help button in the dialog
        m_HelpButton.setText(Resource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
        buttonsPanel.add( m_HelpButton);

        if (helpBroker != null) {
            helpBroker.enableHelpOnButton(m_HelpButton,
                    HELP_CHANGE_FAILOVER_ALERT_DELAY, null);
        }
        CSH.setHelpIDString(m_HelpButton, HELP_CHANGE_FAILOVER_ALERT_DELAY);

        getContentPane().add( "South", buttonsPanel);

        // Set the title using the title string from the resource table
        setTitle(Resource.getString("FAILOVER_ALERT_DELAY_TITLE"));


        // The text area width is the button panel width less the indents,
        // but at least the minimum width; then pack the dialog to set the size.

        int textAreaWidth = buttonsPanel.getPreferredSize().width - (leftIndent + rightIndent);
        staticTextArea.setSize(new Dimension(
                        (textAreaMinWidth > textAreaWidth) ? textAreaMinWidth : textAreaWidth,
                        staticTextArea.getPreferredSize().height));

        pack();

    }

    public void setVisible( boolean visible )
    {
        super.setVisible( visible );
        if( visible ) m_DelaySpinBox.requestFocus();
    }

    /**
     * Handles the OK and Cancel buttons.
     */
    public void actionPerformed(ActionEvent event)
    {
        if( event.getSource() == m_CancelButton )
        {
            closeDialog();
        }
        else if( event.getSource() == m_OkButton )
        {
            // if position didn't change close the dialog
            if (m_DelaySpinBox.getValue() == m_InitialPosition) {
                closeDialog();
                return;
            }

            // Present a "Busy" window to block the interface
            m_BusyWindow = new BusyWindow( this );

            // set the failover alert delay.
            new BackgroundTask( this ) {
                public void performOp() throws ManagementOperationFailedException
                {
                    FailoverAlertDelayDialog.this.m_StorageArrayFacade.setVolXferAlertDelayPeriod(m_DelaySpinBox.getValue());
                }
            }.start();

            m_BusyWindow.setVisible( true );
        }
    }

    /**
     * handle closing the dialog
     *
     */
    private void closeDialog()
    {
        // if we still have a busy window, get rid of it
        closeBusyWindow();
        dispatchEvent( new WindowEvent( this,WindowEvent.WINDOW_CLOSING ));
    }

    /**
     * handle closing the busy window
     *
     */
    private void closeBusyWindow()
    {
        // if we still have a busy window, get rid of it
        if( m_BusyWindow != null ) {
            m_BusyWindow.dispatchEvent(
                             new WindowEvent( m_BusyWindow,
                             WindowEvent.WINDOW_CLOSING ));
        }
    }

    // implement the BackgroundTaskComplete interface

    /**
     * Closes the dialog when the background task completes.
     */
    public void done()
    {
        closeDialog();
    }

    /**
     * Reports a failure of the background task.
     *
     * @param exception Exception
     */
    public void handleException( Exception exception )
    {
//        Stops the spinning wheel
        closeBusyWindow();

        if( exception instanceof ManagementOperationFailedException )
        {
            ManagementOperationFailedException excp = (ManagementOperationFailedException)exception;
            if( excp.getSymbolReturnCodeValue() != ReturnCode.RETCODE_AUTH_FAIL_PASSWORD )
            {
                ExceptionHandler.showDialog( this, excp, m_StorageArrayFacade );
            }
            else
            {
                closeDialog();
            }
        }
        else
        {
            ExceptionHandler.showDialog( this, exception, exception.toString(),
                                         Resource.getString( "FAILOVER_ALERT_DELAY_OP_MESSAGE" ),
                                         m_StorageArrayFacade );
        }
    }

    /**
    * We simply do the same thing when the OK button is pressed.  Nested class
    * to tell the spinbox to send actions to its owner.
    */
    private class MySpinBox extends SpinBox
    {
        protected void performAction()
        {
            m_OkButton.doClick();
        }
    }

}
