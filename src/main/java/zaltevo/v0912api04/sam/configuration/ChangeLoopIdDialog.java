/*
 * A modal dialog that lets the user pick a controller's preferred loop ID, either as a number from
 * 0 to 125 in a spin box or as one of two reserved codes, 126 and 127, through radio buttons. The
 * constructor builds the layout and preselects the option that matches the value passed in.
 * ButtonListener then tracks the user's choice in m_SelectedValue. On OK with a changed value,
 * updatePreferredLoopID asks for confirmation for the reserved codes, and doUpdate runs the facade
 * call on a BackgroundTask while a BusyWindow shows. UpdateLoopIDComplete closes the busy window,
 * reports the success or the error, and closes the dialog.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.SpinBox;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The <code>ChangeLoopIdDialog</code> class is used to change the value of
 * the Fibre Channel Controller Loop-ID
 *
 */

public class ChangeLoopIdDialog extends ParentModalDialog
{
    /**
     * These reserved codes lie just above the spin box range of 0 to 125, so each one maps to
     * exactly one radio button and never to a spin box number.
     */
    private final int N_PORT_ONLY = 126;                //value for N-Port Only
    private final int SET_DURING_INITIALIZATION = 127;  //value for Set During Initialization

    StorageArrayFacade m_Facade;

    ControllerInfo m_Controller;

    private JPanel    m_ButtonsPanel;

    private JPanel m_RadioButtonPanel;

    private JButton   m_OkButton;

    private JButton   m_CancelButton;

    private JButton   m_HelpButton;

    private JRadioButton m_NormalButton;

    private JRadioButton m_NPortButton;

    private JRadioButton m_SetDuringLoopButton;

    private ButtonGroup m_ButtonGroup;

    private SpinBox m_SpinBox;

    private JLabel m_PreferredIdLabel;

    /**
     * Holds the value known to be on the controller. It starts as the constructor's value and is
     * overwritten with m_SelectedValue only in UpdateLoopIDComplete.done, so getValue changes only
     * after a successful update.
     */
    private int m_CurrentValue;

    /**
     * Holds the pending choice: 126 or 127 when a reserved radio button is clicked, otherwise the
     * spin box value read when Normal is clicked or OK is pressed.
     */
    int m_SelectedValue;

    private BusyWindow  m_BusyWindow;

    Window m_Parent;

    /**
     * Passed unchanged to setHostInterfaceParams, together with m_Controller and the chosen value.
     */
    byte[] m_ioInterface;

    /**
     * A single listener serves OK, Cancel and the three radio buttons, and tells them apart by
     * event source. The Help button is driven by the help broker instead.
     */
    private ButtonListener m_ButtonListener = new ButtonListener();

    /**
     * Reset to true on each updatePreferredLoopID call. The confirmation listener clears it when
     * the user does not confirm, and doUpdate does nothing while it is false.
     */
    boolean m_OkToUpdate = true;

    public ChangeLoopIdDialog(Window parent, StorageArrayFacade facade, ControllerInfo ctlr,
                              byte[] ioInterface, int value, HelpBroker helpBroker )
    {
        // The value argument is the current loop ID; it seeds both the applied value and the
        // pending choice, so pressing OK without changes closes the dialog with no update.
        super(parent);

        m_Parent = parent;
        m_Facade = facade;
        m_Controller = ctlr;
        m_ioInterface = ioInterface;
        m_CurrentValue = value;
        m_SelectedValue = value;

        getContentPane().setLayout(new BorderLayout());

        setVisible( false ); // make sure it is hidden
        setResizable(false);

       // Put the buttons to the bottom of the dialog.
        m_ButtonsPanel = new JPanel();

        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        getContentPane().add( BorderLayout.SOUTH, m_ButtonsPanel );

        // The help key is bound only when a broker exists, while the context help ID on the Help
        // button is always set further down.
        if (helpBroker != null)
            helpBroker.enableHelpKey(getRootPane(), "change_preferred_ID", null);

        // Button to indicate that we're happy and would like to close this
        // dialog by committing our changes
        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK"));
        m_ButtonsPanel.add( m_OkButton );
        m_OkButton.addActionListener(m_ButtonListener);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        m_ButtonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(m_ButtonListener);

        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));                           //Resource
        m_HelpButton.setMnemonic( Resource.getChar("HELP_MNEMONIC") );              //Resource
        m_ButtonsPanel.add( m_HelpButton );
        if (helpBroker != null)
            helpBroker.enableHelpOnButton( m_HelpButton, "change_preferred_ID", null ); //Help Id
        CSH.setHelpIDString( m_HelpButton, "change_preferred_ID" ); // Help Id

        //Panel with Radio buttons
        m_RadioButtonPanel = new JPanel(new GridBagLayout());
        getContentPane().add(BorderLayout.CENTER , m_RadioButtonPanel);

        m_NormalButton = new JRadioButton(Resource.getString("RADIO_BUTTON_NORMAL_LABEL"));
        m_NormalButton.setMnemonic(Resource.getChar("RADIO_BUTTON_NORMAL_LABEL_MNEMONIC"));
        GridBagConstraints cNormalButton = new GridBagConstraints();
        cNormalButton.gridx = GridBagConstraints.RELATIVE;
        cNormalButton.weightx = 1.;
        cNormalButton.weighty = 1.;
        cNormalButton.fill = GridBagConstraints.BOTH;
        cNormalButton.gridwidth = GridBagConstraints.REMAINDER;
        cNormalButton.insets = new Insets(15, 15, 5, 15);
        ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints
            (m_NormalButton, cNormalButton);
        m_RadioButtonPanel.add(m_NormalButton);
        m_NormalButton.addActionListener(m_ButtonListener);

        //Spinbox to enter Loop_id
        m_SpinBox = new SpinBox();
        // The range of 0 to 125 leaves out the reserved codes, and a maximum length of 3 digits is
        // enough for 125. Position 0 is only a default, overwritten below when the value is a
        // normal number.
        m_SpinBox.setMinimum(0);
        m_SpinBox.setMaximum(125);
        m_SpinBox.setPosition(0);
        m_SpinBox.setMaximumLength(3);
        GridBagConstraints cSpinBox = new GridBagConstraints();
        cSpinBox.gridx = GridBagConstraints.RELATIVE;
        cSpinBox.weightx = 1.;
        cSpinBox.weighty = 1.;
        cSpinBox.fill = GridBagConstraints.NONE;
        // A RELATIVE width puts the spin box in the next-to-last cell of its row, so the label,
        // which takes REMAINDER, finishes that row.
        cSpinBox.gridwidth = GridBagConstraints.RELATIVE;
        cSpinBox.insets = new Insets(0, 35, 10, 0);
        cSpinBox.anchor = GridBagConstraints.NORTHWEST;
        cSpinBox.gridwidth = GridBagConstraints.RELATIVE;
        ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints
            (m_SpinBox, cSpinBox );
        m_RadioButtonPanel.add(m_SpinBox);

        //Label for SpinBox
        m_PreferredIdLabel = new WorkaroundJLabel(Resource.getString("PREFERED_ID_LABEL"));
        m_PreferredIdLabel.setDisplayedMnemonic(Resource.getChar("PREFERED_ID_LABEL_MNEMONIC"));
        m_PreferredIdLabel.setLabelFor(m_SpinBox);

        GridBagConstraints cPreferredIdLabel = new GridBagConstraints();
        cPreferredIdLabel.weightx = 1.;
        cPreferredIdLabel.weighty = 1.;
        cPreferredIdLabel.gridx = GridBagConstraints.RELATIVE;
        cPreferredIdLabel.fill = GridBagConstraints.NONE;
        cPreferredIdLabel.insets = new Insets(0, 5, 10, 140);
        cPreferredIdLabel.anchor = GridBagConstraints.WEST;
        cPreferredIdLabel.gridwidth = GridBagConstraints.REMAINDER;

        ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints
            (m_PreferredIdLabel, cPreferredIdLabel);
        m_RadioButtonPanel.add(m_PreferredIdLabel);

        //2nd Radio button
        m_NPortButton = new JRadioButton(Resource.getString("RADIO_BUTTON_NPORT_LABEL"));
        m_NPortButton.setMnemonic(Resource.getChar("RADIO_BUTTON_NPORT_LABEL_MNEMONIC"));
        GridBagConstraints cNPortButton = new GridBagConstraints();
        cNPortButton.gridx = GridBagConstraints.RELATIVE;
        cNPortButton.weightx = 1.;
        cNPortButton.weighty = 1.;
        cNPortButton.fill = GridBagConstraints.BOTH;
        cNPortButton.gridwidth =  GridBagConstraints.REMAINDER;
        cNPortButton.insets = new Insets(10, 15, 10, 15);
        ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints
            (m_NPortButton, cNPortButton);
        m_RadioButtonPanel.add(m_NPortButton);
        m_NPortButton.addActionListener(m_ButtonListener);

        //3rd Radio button
        m_SetDuringLoopButton = new JRadioButton(Resource.getString("RADIO_BUTTON_SET_DURING_LIP_LABEL"));
        m_SetDuringLoopButton.setMnemonic(Resource.getChar("RADIO_BUTTON_SET_DURING_LIP_LABEL_MNEMONIC"));
        GridBagConstraints cSetDuringLoopButton = new GridBagConstraints();
        // Setting gridx to 0 makes the third radio button start at the left column of its own row.
        cSetDuringLoopButton.gridx = 0;
        cSetDuringLoopButton.weightx = 1.;
        cSetDuringLoopButton.weighty = 1.;
        cSetDuringLoopButton.fill = GridBagConstraints.BOTH;
        cSetDuringLoopButton.gridwidth = GridBagConstraints.REMAINDER;
        cSetDuringLoopButton.insets = new Insets(10, 15, 15, 15);
        ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints
            (m_SetDuringLoopButton, cSetDuringLoopButton);
        m_RadioButtonPanel.add(m_SetDuringLoopButton);
        m_SetDuringLoopButton.addActionListener(m_ButtonListener);

        // The group makes the three radio buttons mutually exclusive, so exactly one matches
        // m_SelectedValue after the selection below.
        m_ButtonGroup = new ButtonGroup();
        m_ButtonGroup.add(m_NormalButton);
        m_ButtonGroup.add(m_NPortButton);
        m_ButtonGroup.add(m_SetDuringLoopButton);

        //select radiobutton with the appropriate value
        if( value == N_PORT_ONLY )
        {
            m_NPortButton.setSelected(true);
            m_SpinBox.setEnabled(false);
        }
        else if( value == SET_DURING_INITIALIZATION )
        {
            m_SetDuringLoopButton.setSelected(true);
            m_SpinBox.setEnabled(false);
        }
        else
        {
            m_SpinBox.setPosition(value);
            m_NormalButton.setSelected(true);
            m_SpinBox.setEnabled(true);
        }

        setTitle(Resource.getString("CHANGE_LOOP_ID_TITLE"));
        setSize(getPreferredSize());
        // Focus starts on Cancel, so pressing Enter on open is not meant to trigger the update.
        super.setInitialFocusTo(m_CancelButton);
    }

    /**
     * Called when the OK button is clicked to update
     * loop ID value.
     */
    private void updatePreferredLoopID()
    {
        String msg = null;
        boolean alertUser = false;
        m_OkToUpdate = true;
        // Only the two reserved codes produce a warning; a normal number leaves msg null and goes
        // straight to doUpdate below.
        if( m_SelectedValue == N_PORT_ONLY )
        {
            msg = Resource.getString("NPORT_ONLY_WARNING");
        }
        else if( m_SelectedValue == SET_DURING_INITIALIZATION )
        {
            msg = Resource.getString("SOFT_ADDRESSING_WARNING");
        }
        if( msg != null )
        {
            MessageBox msgBox = new MessageBox(this, Resource.getString("CHANGE_LOOP_ID_CONFIRM_TITLE"), msg,
                                               2, 8, 11);
            // Marks that doUpdate will be run from the message box's close listener instead of
            // directly.
            alertUser = true;
            msgBox.setVisible(true);
            msgBox.addWindowListener(new WindowAdapter(){
                    public void windowClosed(WindowEvent evt){
                        MessageBox msgBox = (MessageBox)evt.getSource();
                        int choice = msgBox.getResponse();
                        // anything other than the confirming response cancels the update
                        if( choice != 14 )
                        {
                            m_OkToUpdate = false;
                        }
                        // This runs on every close of the message box, whatever the response.
                        // doUpdate itself skips the work when m_OkToUpdate was cleared, and the
                        // dialog then stays open.
                        doUpdate();
                    }
                });
        }
        // Stays false only when no warning box was created, which avoids running the update twice.
        if( alertUser == false )
        {
            doUpdate();
        }
    }

    final void doUpdate()
    {
        if( m_OkToUpdate == true )
        {
            // The busy window is shown before the task starts and is closed by whichever
            // completion method runs.
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
            (new BackgroundTask(new UpdateLoopIDComplete()){
                    public void performOp() throws ManagementOperationFailedException{
                        // The facade call runs inside the BackgroundTask, and its outcome reaches
                        // the UpdateLoopIDComplete instance passed to the task, through
                        // handleException or done.
                        m_Facade.setHostInterfaceParams(m_Controller, m_ioInterface, m_SelectedValue);
                    }
                }).start();
        }
    }

    public int getValue()
    {
        // Returns the constructor's value unless an update finished through done, so callers can
        // compare it with the value they passed in to learn whether anything changed.
        return m_CurrentValue;
    }

    class UpdateLoopIDComplete implements BackgroundTaskComplete{

        /**
         * On failure m_CurrentValue is left untouched, so getValue still reports the old loop ID
         * after the dialog closes.
         */
        public void handleException(Exception e){
                if( m_BusyWindow != null){
                    m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                }
                // ManagementOperationFailedException has its own handler overload. Any other
                // exception is shown with its text and the localized operation name.
                if( e instanceof ManagementOperationFailedException){
                    ManagementOperationFailedException modfe = (ManagementOperationFailedException) e;
                    ExceptionHandler.showDialog(m_Parent, modfe, m_Facade);
                }
                else{
                    String operation = Resource.getString("OPERATION_CHANGE_LOOP_ID");
                    ExceptionHandler.showDialog(m_Parent, e, e.toString(), operation, m_Facade);
                }
                // Closes this dialog after the error dialog has been shown.
                dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
        }
        public void done(){
            // The new value is recorded first, so getValue already reflects the change while the
            // info box is open.
            m_CurrentValue = m_SelectedValue;
                if( m_BusyWindow != null){
                    m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                }
                MessageBox info = new MessageBox(ChangeLoopIdDialog.this, Resource.getString("CHANGE_LOOP_ID_TITLE"),
                                                 Resource.getString("CHANGE_LOOP_ID_MSG"),
                                                 3, 4, 10);
                info.setVisible(true);
                info.addWindowListener(new WindowAdapter(){
                        public void windowClosed(WindowEvent evt){
                            // The dialog closes only once the user dismisses the success message,
                            // and the parent is repainted after that.
                            dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
                            m_Parent.repaint();
                        }
                    });
        }
    }
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            Object src = evt.getSource();
            // Cancel closes the dialog without touching m_CurrentValue, so getValue returns the
            // value passed in.
            if( src == m_CancelButton ){
                dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this,
                                              WindowEvent.WINDOW_CLOSING));
                //force repaint
                m_Parent.repaint();
            }

            if( src == m_OkButton ){
                // Only Normal re-reads the spin box here, because the user may have edited the
                // number after clicking Normal; the reserved buttons already set m_SelectedValue.
                // For example, with a current value of 40 and Normal showing 40, the two are equal
                // and the dialog closes with no facade call.
                if(m_NormalButton.isSelected())
                {
                    m_SelectedValue = m_SpinBox.getValue();
                }
                if( m_SelectedValue == m_CurrentValue )
                {
                    dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                    updatePreferredLoopID();
                }
            }
            else if(src == m_NormalButton)
            {
                // Picking Normal re-enables the spin box and takes its present value as the
                // pending choice. OK reads it again in case it was edited.
                m_SpinBox.setEnabled(true);
                m_SelectedValue = m_SpinBox.getValue();
            }
            else if(src == m_NPortButton)
            {
                // The spin box is disabled but keeps its number, so switching back to Normal
                // restores that number as the choice.
                m_SpinBox.setEnabled(false);
                m_SelectedValue = N_PORT_ONLY;
            }
            else if(src == m_SetDuringLoopButton)
            {
                m_SpinBox.setEnabled(false);
                m_SelectedValue = SET_DURING_INITIALIZATION;
            }
        }
    }
}
