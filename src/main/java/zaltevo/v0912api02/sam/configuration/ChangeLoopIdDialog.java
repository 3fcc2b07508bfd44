/*
 * Shows a modal dialog for choosing a controller host interface's preferred loop ID: either a
 * number from 0 to 125 in a spin box, or one of two fixed codes, 126 or 127, picked by radio
 * button. The constructor builds the layout and selects the control that matches the starting
 * value. One ButtonListener keeps the chosen value in m_SelectedValue. On OK with a changed value,
 * updatePreferredLoopID asks for confirmation when a fixed code was chosen. doUpdate then passes
 * the value to the facade in a BackgroundTask while a busy window shows. UpdateLoopIDComplete
 * closes the busy window, reports the outcome and closes the dialog.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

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
import javax.swing.JButton;
import javax.swing.JPanel;

/**
* Dialog for changing the preferred loop ID of a controller host interface.
*/
public class ChangeLoopIdDialog extends ParentModalDialog
{
	/**
	 * Codes sent in place of a numeric ID; both lie just above the spin box range of 0 to 125, so
	 * they cannot clash with a typed ID.
	 */
	private final int N_PORT_ONLY = 126;
	private final int SET_DURING_INITIALIZATION = 127;

	StorageArrayFacade	m_Facade;
	ControllerInfo m_Controller;

	private javax.swing.JPanel m_ButtonsPanel;
	private JPanel m_RadioButtonPanel;
	private javax.swing.JButton m_OkButton;
	private javax.swing.JButton m_CancelButton;
	private JButton m_HelpButton;
	private javax.swing.JRadioButton m_NormalButton;
	private javax.swing.JRadioButton m_NPortButton;
	private javax.swing.JRadioButton m_SetDuringLoopButton;
	private javax.swing.ButtonGroup m_ButtonGroup;
	private zaltevo.v0912api02.sam.SpinBox m_SpinBox;
	private javax.swing.JLabel m_PreferredIdLabel;

	/**
	 * The value the user has chosen so far; it is sent to the facade only when it differs from
	 * m_CurrentValue.
	 */
	int	m_SelectedValue;
	private ButtonListener m_ButtonListener = new ButtonListener();
	/**
	 * The value the interface is known to hold: the constructor argument until a successful
	 * update, when done() overwrites it. getValue returns it.
	 */
	private int m_CurrentValue;
	private BusyWindow m_BusyWindow;
	Window		m_Parent;
	byte[]		m_ioInterface;
	/**
	 * Cleared when the confirmation box closes with any response other than 14; doUpdate then does
	 * nothing.
	 */
	boolean     m_OkToUpdate = true;

public ChangeLoopIdDialog(Window parent, zaltevo.v0912api02.sam.jal.StorageArrayFacade facade, zaltevo.v0912api02.sam.jal.ControllerInfo Controller,byte[] IoInterface, int value,final HelpBroker iHelpBroker) 
{
	super(parent);

	m_Parent = parent;
	m_Facade = facade;
	m_Controller = Controller;
	m_ioInterface = IoInterface;
	m_CurrentValue = value;
	m_SelectedValue = value;

	getContentPane().setLayout( new java.awt.BorderLayout());
	setVisible(false);
	setResizable(false);

	m_ButtonsPanel = new javax.swing.JPanel();
	m_ButtonsPanel.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.CENTER, 20,12));
	getContentPane().add("South", m_ButtonsPanel);

    // context-sensitive help
    if (iHelpBroker != null) {   
        // F1 help and the Help button below use the same help ID; the button's help string is set
        // even when no broker is supplied.
        iHelpBroker.enableHelpKey(getRootPane(),  "change_preferred_ID", null);   
    } 
    
	m_OkButton = new javax.swing.JButton();
	m_OkButton.setText(Resource.getString("OK"));
	m_ButtonsPanel.add(m_OkButton);
	m_OkButton.addActionListener(m_ButtonListener);

	m_CancelButton = new javax.swing.JButton();
	m_CancelButton.setText(Resource.getString("CANCEL"));
	m_ButtonsPanel.add(m_CancelButton);
	m_CancelButton.addActionListener(m_ButtonListener);
	
	m_HelpButton = new JButton();
	m_HelpButton.setText(Resource.getString("HELP"));
	m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
	m_ButtonsPanel.add(m_HelpButton);
	
	if (iHelpBroker != null) {
       iHelpBroker.enableHelpOnButton(m_HelpButton, "change_preferred_ID", null);
    }
    CSH.setHelpIDString(m_HelpButton,"change_preferred_ID");


	m_RadioButtonPanel  = new JPanel(new GridBagLayout());
	getContentPane().add("Center",m_RadioButtonPanel);

    //  definitions for buttons and spinbox
	m_NormalButton = new javax.swing.JRadioButton(Resource.getString("RADIO_BUTTON_NORMAL_LABEL"));
	m_NormalButton.setMnemonic(Resource.getChar("RADIO_BUTTON_NORMAL_LABEL_MNEMONIC"));

	GridBagConstraints  cc = new GridBagConstraints();
	cc.gridx = GridBagConstraints.RELATIVE;
	cc.weightx = 1.0;
	cc.weighty = 1.0;
	cc.fill = GridBagConstraints.BOTH;
	cc.gridwidth = GridBagConstraints.REMAINDER;
	cc.insets = new Insets(15,15,5,15);
	((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints(m_NormalButton, cc);
	m_RadioButtonPanel.add(m_NormalButton);
	m_NormalButton.addActionListener(m_ButtonListener);

	m_SpinBox = new zaltevo.v0912api02.sam.SpinBox();
	m_SpinBox.setMinimum(0);
	// The ceiling of 125 keeps typed IDs below the two fixed codes; three digits are enough for
	// any value in the range.
	m_SpinBox.setMaximum(125);
	m_SpinBox.setPosition(0);
	m_SpinBox.setMaximumLength(3);

	cc = new GridBagConstraints();
	cc.gridx = GridBagConstraints.RELATIVE;
	cc.weightx = 1.0;
	cc.weighty = 1.0;
	cc.fill = GridBagConstraints.NONE ;
	// RELATIVE makes the spin box second-to-last in its row, so the label (REMAINDER) sits to its
	// right; the 35-pixel left inset indents the box under the first radio button.
	cc.gridwidth = GridBagConstraints.RELATIVE;
	cc.insets = new Insets(0,35,10,0);
	cc.anchor = GridBagConstraints.NORTHWEST;

	cc.gridwidth = GridBagConstraints.RELATIVE;
	((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints(m_SpinBox, cc);
	m_RadioButtonPanel.add(m_SpinBox);

    m_PreferredIdLabel = new WorkaroundJLabel(Resource.getString("PREFERED_ID_LABEL"));
    m_PreferredIdLabel.setDisplayedMnemonic(Resource.getChar("PREFERED_ID_LABEL_MNEMONIC"));
    m_PreferredIdLabel.setLabelFor(m_SpinBox);
    cc = new GridBagConstraints();
    cc.weightx = 1.0;
    cc.weighty = 1.0;
    cc.gridx = GridBagConstraints.RELATIVE;
    cc.fill = GridBagConstraints.NONE;
    cc.insets = new Insets(0,5,10,140);
    cc.anchor = GridBagConstraints.WEST;
    cc.gridwidth = GridBagConstraints.REMAINDER;
    ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints(m_PreferredIdLabel, cc);
    m_RadioButtonPanel.add(m_PreferredIdLabel);

	m_NPortButton = new javax.swing.JRadioButton(Resource.getString("RADIO_BUTTON_NPORT_LABEL"));
	m_NPortButton.setMnemonic(Resource.getChar("RADIO_BUTTON_NPORT_LABEL_MNEMONIC"));
	cc = new GridBagConstraints();
	cc.gridx = GridBagConstraints.RELATIVE;
	cc.weightx = 1.0;
	cc.weighty = 1.0;
	cc.fill = GridBagConstraints.BOTH;
	cc.gridwidth = GridBagConstraints.REMAINDER;
	cc.insets = new Insets(10,15,10,15);
	((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints(m_NPortButton, cc);
	m_RadioButtonPanel.add(m_NPortButton);
	m_NPortButton.addActionListener(m_ButtonListener);


    m_SetDuringLoopButton = new javax.swing.JRadioButton(Resource.getString("RADIO_BUTTON_SET_DURING_LIP_LABEL"));
    m_SetDuringLoopButton.setMnemonic(Resource.getChar("RADIO_BUTTON_SET_DURING_LIP_LABEL_MNEMONIC"));
    cc = new GridBagConstraints();
    // gridx 0 forces this button back to the first column on a new row below the spin box and
    // label.
    cc.gridx =0;
    cc.weightx = 1.0;
    cc.weighty = 1.0;
    cc.fill = GridBagConstraints.BOTH;
    cc.gridwidth = GridBagConstraints.REMAINDER;
    cc.insets = new Insets(10,15,15,15);
    ((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints(m_SetDuringLoopButton, cc);
    m_RadioButtonPanel.add(m_SetDuringLoopButton);
    m_SetDuringLoopButton.addActionListener(m_ButtonListener);


	m_ButtonGroup = new javax.swing.ButtonGroup();
	m_ButtonGroup.add(m_NormalButton);
	m_ButtonGroup.add(m_NPortButton);
	m_ButtonGroup.add(m_SetDuringLoopButton);
	// Chooses the starting control from the value; for example 126 selects the N-port button and
	// disables the spin box, while 40 selects the normal button with the spin box set to 40.
	if (value ==N_PORT_ONLY)
	{
		m_NPortButton.setSelected(true);
		m_SpinBox.setEnabled(false);
	}
	else if (value == SET_DURING_INITIALIZATION)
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
    super.setInitialFocusTo( m_CancelButton);
}

/**
 * Chooses a warning text for the two fixed codes only; a numeric ID goes straight to doUpdate
 * without confirmation.
 */
private void updatePreferredLoopID()
{
	boolean go;
	String s = null;
	if (m_SelectedValue ==N_PORT_ONLY)
	{
		s = Resource.getString("NPORT_ONLY_WARNING");
	}
	else if (m_SelectedValue ==SET_DURING_INITIALIZATION)
	{
		s = Resource.getString("SOFT_ADDRESSING_WARNING");
	}
	go = false;
	// Reset on every call, so a cancelled confirmation earlier does not block a later OK.
	m_OkToUpdate = true;
	if (s!=null)
	{
		go = true;
		MessageBox box = new MessageBox(this, Resource.getString("CHANGE_LOOP_ID_CONFIRM_TITLE"), 
			s, 2, 8, 11);
		box.setVisible(true);
		box.addWindowListener
			(new WindowAdapter()							
			{
				public void windowClosed(WindowEvent evt)
				{
					if (((MessageBox)evt.getSource()).getResponse() != 14)
					{
						m_OkToUpdate = false;
					}

					// the update runs only if the user confirmed
					doUpdate();
				}
			}
		);

	}
	// When a confirmation was shown, the closed handler calls doUpdate instead, so returning here
	// keeps the update from being started a second time.
	if (go) return;
	// no popup message for confirmation, proceed here
	doUpdate();

}
/**
 * Does nothing when the confirmation was declined. Otherwise it shows a busy window and starts a
 * task whose performOp sends m_SelectedValue for this controller and interface to the facade;
 * UpdateLoopIDComplete reports the result.
 */
final void doUpdate()
{
	if (m_OkToUpdate)
	{
        m_BusyWindow = new BusyWindow(this);	
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
		new BackgroundTask(new UpdateLoopIDComplete())
		{
		    public void performOp() throws ManagementOperationFailedException
			{
			 	m_Facade.setHostInterfaceParams(m_Controller, m_ioInterface, m_SelectedValue);

			}
		}.start();
	}
}


public int getValue()
{
	return m_CurrentValue;
}


	/**
	 * Handles the OK, Cancel and three radio buttons; the radio branches keep m_SelectedValue and
	 * the spin box's enabled state in step with the selection.
	 */
	class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Object src = e.getSource();
			if (src == m_CancelButton)
			{
				dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this,WindowEvent.WINDOW_CLOSING));
				m_Parent.repaint();
			}
			// This is a separate if, not else-if; Cancel matches none of the later branches
			// anyway.
			if ( src == m_OkButton)
			{
				// The spin box can change after the normal button was clicked, so its value is
				// read again here; for the other two buttons m_SelectedValue already holds 126 or
				// 127.
				if (m_NormalButton.isSelected())
				{
					m_SelectedValue = m_SpinBox.getValue();
				}

				// Example: the dialog opened with 5 and the user chose N-port, so 126 differs from
				// 5 and the update path runs; choosing 5 again just closes the dialog.
				if (m_SelectedValue == m_CurrentValue)
					dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this,WindowEvent.WINDOW_CLOSING));
				else
				{
					updatePreferredLoopID();
				}
			}
			else if ( src == m_NormalButton)
			{
				m_SpinBox.setEnabled(true);
				m_SelectedValue = m_SpinBox.getValue();
			}
			else if ( src == m_NPortButton)
			{
				m_SpinBox.setEnabled(false);
				m_SelectedValue = N_PORT_ONLY;
			}
            else if ( src == m_SetDuringLoopButton)
            {
                m_SpinBox.setEnabled(false);
                m_SelectedValue = SET_DURING_INITIALIZATION;
            }



		}
	}


/**
 * Receives the outcome of the facade call started in doUpdate; both paths close the busy window
 * first and then close the dialog.
 */
class UpdateLoopIDComplete implements BackgroundTaskComplete
{
	public void handleException(Exception e)
	{
		if (m_BusyWindow != null)
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));

		// A management failure is shown through the facade-aware handler; any other exception is
		// shown with its text and the operation name. m_CurrentValue is left unchanged, so
		// getValue still returns the old value.
		if (e instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException moe = (ManagementOperationFailedException) e;
			 ExceptionHandler.showDialog(m_Parent, moe, m_Facade);
		}
		else
		{
			String operation = Resource.getString("OPERATION_CHANGE_LOOP_ID");
			 ExceptionHandler.showDialog(m_Parent, e, 
							e.toString(),operation, m_Facade);
		}

		dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this,WindowEvent.WINDOW_CLOSING));
	}
	public void done()
	{
		// Records the applied value before anything else, so getValue returns the new ID once the
		// dialog closes.
		m_CurrentValue = m_SelectedValue;
		if (m_BusyWindow != null)
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
		MessageBox box = new MessageBox(ChangeLoopIdDialog.this, 
				Resource.getString("CHANGE_LOOP_ID_TITLE"),
				Resource.getString("CHANGE_LOOP_ID_MSG"), 
				3, 4,
				10);

		box.setVisible(true);
		box.addWindowListener(
			new WindowAdapter()							
			{
				public void windowClosed(WindowEvent evt)
				{
					// The dialog closes only after the success message is dismissed; the parent is
					// then repainted.
					dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this,WindowEvent.WINDOW_CLOSING));
					m_Parent.repaint();
				}
			}
		);


	}

}
}
