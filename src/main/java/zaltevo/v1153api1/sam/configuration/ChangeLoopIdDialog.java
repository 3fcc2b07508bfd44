/*
 * Runs a modal dialog that sets a controller host interface's preferred loop ID to either a number
 * from 0 to 125 or one of two special values. The constructor builds the radio buttons, spin box
 * and OK/Cancel/Help buttons and preselects them from the current value. ButtonListener keeps
 * m_SelectedValue in step with the user's choice. OK with a changed value calls
 * updatePreferredLoopID, which may ask for confirmation first, then doUpdate. doUpdate sends the
 * value to the facade on a BackgroundTask behind a busy window, and UpdateLoopIDComplete handles
 * success or failure and closes the dialog. Callers read the applied value through getValue.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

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

public class ChangeLoopIdDialog extends ParentModalDialog {
    /**
     * Both special values lie above the spin box maximum of 125, so a numeric ID can never be
     * mistaken for one of them.
     */
    private final int N_PORT_ONLY = 0x7E;
    private final int SET_DURING_INITIALIZATION = 0x7F;
    private StorageArrayFacade m_Facade; 
    private ControllerInfo m_Controller;
    private JPanel m_ButtonsPanel;
    private JPanel m_RadioButtonPanel;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    private JRadioButton m_NormalButton;
    private JRadioButton m_NPortButton;
    private JRadioButton m_SetDuringLoopButton;
    private ButtonGroup m_ButtonGroup;
    private SpinBox m_SpinBox;
    private JLabel m_PreferredIdLabel;
    /**
     * The pending choice: the spin value or a special constant. It is sent to the facade only
     * after OK.
     */
    private int m_SelectedValue;
    private ButtonListener m_ButtonListener = new ButtonListener();
    /**
     * The value last applied to the array. It changes only when the update succeeds, so getValue
     * still gives the old value after a cancel or a failure.
     */
    private int m_CurrentValue;
    private BusyWindow m_BusyWindow;
    private Window m_Parent;
    /**
     * Passed unchanged to setHostInterfaceParams to say which interface to change.
     */
    private byte[] m_ioInterface;
    /**
     * Reset to true at each update attempt; a declined confirmation sets it false so doUpdate does
     * nothing.
     */
    private boolean m_OkToUpdate = true;
        
    public ChangeLoopIdDialog(Window frame, StorageArrayFacade facade, ControllerInfo controller, byte[] ioInterface, int currentValue, HelpBroker broker) {
        super(frame);
        
        m_Parent = frame;
        m_Facade = facade;
        m_Controller = controller;
        m_ioInterface = ioInterface;
        m_CurrentValue = currentValue;
        m_SelectedValue = m_CurrentValue;
        
        getContentPane().setLayout(new BorderLayout());
        // Kept hidden until the caller shows it, once the layout and selection below are done.
        setVisible(false);
        setResizable(false);

        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout (new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);
        
        if (broker != null)
        {
            // The same help id is used for the F1 key, the Help button and the context-sensitive
            // help string.
            broker.enableHelpKey(
                getRootPane(), "change_preferred_ID", null);
        }
        
        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK"));
        m_ButtonsPanel.add(m_OkButton);
        m_OkButton.addActionListener(m_ButtonListener);
        
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        m_ButtonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(m_ButtonListener);
        
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic (Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);
        if (broker != null)
        {
            broker.enableHelpOnButton(
                m_HelpButton, "change_preferred_ID", null);
        }
        CSH.setHelpIDString(m_HelpButton, "change_preferred_ID");
        
        m_RadioButtonPanel = new JPanel(new GridBagLayout());
        getContentPane().add("Center", m_RadioButtonPanel);

        m_NormalButton = new JRadioButton (Resource.getString("RADIO_BUTTON_NORMAL_LABEL"));
        m_NormalButton.setMnemonic (Resource.getChar("RADIO_BUTTON_NORMAL_LABEL_MNEMONIC"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // REMAINDER puts the Normal button alone on the first row of the grid.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(15,15,5,15);
        ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints(m_NormalButton, gridBagConstraints);
        
        m_RadioButtonPanel.add(m_NormalButton);
        m_NormalButton.addActionListener(m_ButtonListener);

        m_SpinBox = new SpinBox ();
        m_SpinBox.setMinimum (0);
        m_SpinBox.setMaximum (125);
        m_SpinBox.setPosition (0);
        m_SpinBox.setMaximumLength (3);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        // The spin box uses RELATIVE width and the label that follows uses REMAINDER, so both
        // share the second row, with the spin box indented under the Normal button.
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.insets = new Insets(0,35,10,0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;        
        ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints(m_SpinBox, gridBagConstraints);
        
        m_RadioButtonPanel.add(m_SpinBox);

        
        m_PreferredIdLabel = new WorkaroundJLabel (Resource.getString("PREFERED_ID_LABEL"));
        m_PreferredIdLabel.setDisplayedMnemonic (Resource.getChar("PREFERED_ID_LABEL_MNEMONIC"));
        // Links the label to the spin box, so the label's mnemonic can reach it.
        m_SpinBox.setLabelOf (m_PreferredIdLabel);

        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.NONE;

        gridBagConstraints.insets = new Insets(0,5,10,140);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints(m_PreferredIdLabel, gridBagConstraints);
        
        m_RadioButtonPanel.add (m_PreferredIdLabel);
 

        m_NPortButton = new JRadioButton (Resource.getString("RADIO_BUTTON_NPORT_LABEL"));        
        m_NPortButton.setMnemonic (Resource.getChar("RADIO_BUTTON_NPORT_LABEL_MNEMONIC"));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(10,15, 10, 15);
        ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints(m_NPortButton, gridBagConstraints);
        m_RadioButtonPanel.add(m_NPortButton);
        m_NPortButton.addActionListener(m_ButtonListener);
        
        m_SetDuringLoopButton = new JRadioButton (Resource.getString("RADIO_BUTTON_SET_DURING_LIP_LABEL"));
        m_SetDuringLoopButton.setMnemonic (Resource.getChar("RADIO_BUTTON_SET_DURING_LIP_LABEL_MNEMONIC"));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(10,15,15,15);
        ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints(m_SetDuringLoopButton, gridBagConstraints);
        
        m_RadioButtonPanel.add(m_SetDuringLoopButton);
        m_SetDuringLoopButton.addActionListener(m_ButtonListener);
        
        // The group makes the three radio buttons mutually exclusive. The spin box is not in the
        // group and is only enabled or disabled.
        m_ButtonGroup = new ButtonGroup();
        m_ButtonGroup.add(m_NormalButton);
        m_ButtonGroup.add(m_NPortButton);
        m_ButtonGroup.add(m_SetDuringLoopButton);
        
        // A special current value selects its own button and disables the spin box. Any other
        // value is shown in the spin box under Normal.
        if (currentValue == N_PORT_ONLY)
        {
            m_NPortButton.setSelected(true);
            m_SpinBox.setEnabled (false);
        }
        else if (currentValue == SET_DURING_INITIALIZATION)
        {
            m_SetDuringLoopButton.setSelected (true);
            m_SpinBox.setEnabled(false);
        }
        else
        {
            m_SpinBox.setPosition (currentValue);
            m_NormalButton.setSelected (true);
            m_SpinBox.setEnabled(true);
        }
        
        
        setTitle(Resource.getString("CHANGE_LOOP_ID_TITLE"));
        setSize (getPreferredSize ());
        // Focus starts on Cancel, so pressing Enter at once does not change the array.
        super.setInitialFocusTo(m_CancelButton);
    }
    
    /**
     * Only the two special values need a warning. A plain numeric ID goes straight to doUpdate.
     */
    private void updatePreferredLoopID()
    {
        m_OkToUpdate = true;
        String message = null;
        boolean dialogStarted = false;
        if (m_SelectedValue == N_PORT_ONLY)
        {
            message = Resource.getString ("NPORT_ONLY_WARNING");
        }
        else if (m_SelectedValue == SET_DURING_INITIALIZATION)
        {
            message = Resource.getString ("SOFT_ADDRESSING_WARNING");
        }
        
        if(message != null)
        {
            dialogStarted = true;
            MessageBox mb = new MessageBox (this, 
                Resource.getString ("CHANGE_LOOP_ID_CONFIRM_TITLE"), message,
                MessageBox.ICON_WARNING, MessageBox.MB_YESNO, 
                MessageBox.DEF_BUTTON2);
            
            // The warning has Yes/No buttons with the second one as the default, and the answer is
            // read in windowClosed below.
            mb.setVisible (true);
            mb.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    int response = ((MessageBox)e.getSource()).getResponse();
                    // Any response other than 14 blocks the update. doUpdate is still called, but
                    // with m_OkToUpdate false it does nothing.
                    if (response != 14) {
                        // Don't update
                        m_OkToUpdate = false;
                    }
                    doUpdate();
                }
            });
        }
        // With no warning shown, the update starts here. The dialogStarted flag keeps doUpdate
        // from running both here and in the listener.
        if(dialogStarted == false) {
            doUpdate();
        }
    }
    
    private void doUpdate() {
        if (m_OkToUpdate) {
            m_BusyWindow = new BusyWindow(this);
            // The facade call runs in performOp away from the UI code, and the result is passed to
            // UpdateLoopIDComplete.
            new BackgroundTask(
            new UpdateLoopIDComplete())
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_Facade.setHostInterfaceParams(m_Controller, m_ioInterface, m_SelectedValue);
                }
            }.start();
            
            // The busy window is shown after the task starts. UpdateLoopIDComplete closes it both
            // on success and on failure.
            m_BusyWindow.setVisible(true);
        }
    }
    
    /**
     * Returns the applied value, not the pending selection.
     */
    public int getValue()
    {
        return m_CurrentValue;
    }
    
    
    class ButtonListener implements ActionListener
    {
        public void actionPerformed (ActionEvent e)
        {
            Object source = e.getSource();
            
            // Cancel sends a window-closing event, so it closes the dialog the same way as the
            // title-bar close button, and leaves m_SelectedValue unused.
            if (source == m_CancelButton)
            {
                dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
                m_Parent.repaint();
            }
            
            if (source == m_OkButton)
            {
                // The spin value is read at OK time, because it can be changed after the Normal
                // button was clicked. The special buttons set m_SelectedValue when they are
                // clicked.
                if (m_NormalButton.isSelected())
                {
                    m_SelectedValue = m_SpinBox.getValue();
                }
                // An unchanged value closes the dialog without calling the facade.
                if (m_SelectedValue == m_CurrentValue)
                {
                    // nothing changed, just close
                    dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                    //ask for permission to update the live interface
                    updatePreferredLoopID();
                    
                }
            }
            else if (source == m_NormalButton)
            {
                // Choosing Normal again takes the spin box's current value, which is the value
                // that was shown before a special button was picked.
                m_SpinBox.setEnabled(true);
                m_SelectedValue = m_SpinBox.getValue();
            }
            
            else if (source == m_NPortButton)
            {
                m_SpinBox.setEnabled (false);
                m_SelectedValue = N_PORT_ONLY;
            }
            else if (source == m_SetDuringLoopButton)
            {
                m_SpinBox.setEnabled (false);
                m_SelectedValue = SET_DURING_INITIALIZATION;
            }
            
        }
    }
    
    
    /**
     * Called when the background facade call ends, either through done or through handleException.
     */
    private class UpdateLoopIDComplete implements BackgroundTaskComplete
    {
        /**
         * Implementation of {@link BackgroundTaskComplete#done()}.
         */
        public void done()
        {
            // Recorded first, so getValue reports the new ID once the dialog closes.
            m_CurrentValue = m_SelectedValue;
            
            // Close the busy window
            if (m_BusyWindow != null)
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            
            //Give feedback to user of success
            MessageBox mb = new MessageBox (ChangeLoopIdDialog.this, 
                Resource.getString ("CHANGE_LOOP_ID_TITLE"),
                Resource.getString ("CHANGE_LOOP_ID_MSG"),
                MessageBox.ICON_INFORMATION, MessageBox.MB_OK, MessageBox.DEF_BUTTON1);
            // The dialog closes only after the success message is dismissed, through the
            // windowClosed listener.
            mb.setVisible (true);
            mb.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
                    m_Parent.repaint();
                }
            });
            
        }
        
        /**
         * Implementation of
         * {@link BackgroundTaskComplete#handleException(Exception)}.
         */
        public void handleException(Exception e)
        {
            if (m_BusyWindow != null)
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException me =
                    (ManagementOperationFailedException)e;
                // A return code of 30 shows no error dialog. Every other code goes to
                // ExceptionHandler.
                if (me.getJALReturnCode().getValue() != 30)
                {
                    ExceptionHandler.
                        showDialog(m_Parent, me, m_Facade);
                }
            }
            else
            {
                // Errors of other types are shown with their toString text and the operation name.
                String operation = Resource.getString("OPERATION_CHANGE_LOOP_ID");
                            
                ExceptionHandler.
                    showDialog(m_Parent, e, e.toString(), operation, m_Facade);
            }
            // The dialog closes on every failure. m_CurrentValue keeps its old value, so getValue
            // reports no change.
            dispatchEvent (new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
        }
    }

    
    
}
