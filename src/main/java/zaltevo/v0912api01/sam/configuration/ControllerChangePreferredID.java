package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;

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
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;

/**
 * Dialog for changing the preferred loop ID of a controller's fibre host interfaces.
 */

public class ControllerChangePreferredID extends FibreHostInterfaceDialog implements ActionListener
{
// Member Variables
	private final int HEIGHT = 200;

	private JPanel m_ButtonsPanel;
	private JButton m_ChangeIDButton;
	private JButton m_CloseButton;
	private GridBagConstraints m_Gbc;
	ChangeLoopIdDialog m_ChangeIDDialog ;

/*****************************************************************************************************
 ********************************** Constructor ******************************************************
 *****************************************************************************************************/

/**
 * Constructor which takes the parent window, a Facade, the controller and a help broker.
 *
 */

	public ControllerChangePreferredID(Window parent, StorageArrayFacade facade, ControllerInfo controller, HelpBroker helpBroker)
	{
		super(parent, facade, controller,helpBroker);
		// Set our dialog title
		setTitle(Resource.getString("CONTROLLER_CHANGE_PREFERRED_ID_TITLE"));
		getContentPane().setLayout(new GridBagLayout());
                
                createGridBagConstraints();
                m_Gbc.insets = new Insets(5, 20, 20, 20);
		getContentPane().add(m_HostInterfacePanel, m_Gbc);

		createButtonPanel();

                m_Gbc.insets = new Insets(5, 20, 5, 20);
		getContentPane().add(m_ButtonsPanel, m_Gbc);


		setSize(getPreferredSize().width+100, HEIGHT);
		super.setInitialFocusTo(m_HostInterfaceTable);
                if(null!=helpBroker){
                    helpBroker.enableHelpKey(getRootPane(), "change_preferred_ID", null);
                }
	}
/*****************************************************************************************************
 ********************************** Overriden Methods ***********************************************
 *****************************************************************************************************/

	public void setVisible(boolean show)
	{
		if (show)
		{
			// Only loads the host interfaces; the dialog itself is shown through showDialog()
			getHostInterfaces();
			m_HostInterfaceTable.setRowSelectionAllowed(true);
		}
		else
			super.setVisible(show);
	}

/*****************************************************************************************************
 ********************************** Interface Implementations ********************************************
 *****************************************************************************************************/

/**
 * Handle action events such as button presses
 *
 * @param   event a action event
 */
	public void actionPerformed(ActionEvent event)
	{
		int selectedRow = 0;
		int value = 0;
		Object address = null;

		Object source = event.getSource();

		if (source == m_CloseButton)
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}

		else if (source == m_ChangeIDButton)
		{
			selectedRow = m_HostInterfaceTable.getSelectedRow();

			FibreHostInterfaceDialog.LoopID lpid = (FibreHostInterfaceDialog.LoopID) m_HostTableModel.getValueAt(selectedRow, 2);
			byte[] loopIds = (byte[]) m_HostTableModel.getValueAt(selectedRow, 8);
			m_ChangeIDDialog = new ChangeLoopIdDialog(this, m_Facade, m_Controller,loopIds, lpid.getValue(), m_HelpBroker);
			m_ChangeIDDialog.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					updateLoopID(m_HostInterfaceTable.getSelectedRow(), m_ChangeIDDialog.getValue());
				}
			});
			m_ChangeIDDialog.setVisible(true);
		}

	}


// from ListSelectionListener

	public void valueChanged(ListSelectionEvent event)
	{
		int selectedRow = 0;

		if (!event.getValueIsAdjusting())
		{
			if (m_HostInterfaceTable.getSelectedRowCount() > 0)
			{
				m_ChangeIDButton.setEnabled(true);
			}
			else
			{
				m_ChangeIDButton.setEnabled(false);
			}
		}

	}

	protected void showDialog()
	{
		super.setVisible(true);
	}


/*****************************************************************************************************
 ********************************** Private Methods **************************************************
 *****************************************************************************************************/

	private void createButtonPanel()
	{
		// create a new sub panel to hold the buttons and lay the out in a flow
		m_ButtonsPanel = new JPanel();

		// Create and add the "Change Loop ID" button
		m_ChangeIDButton = new JButton(Resource.getString("CHANGE_LOOP_ID_BUTTON"));
		m_ChangeIDButton.setMnemonic(Resource.getChar("CHANGE_LOOP_ID_BUTTON_MNEMONIC"));
		m_ChangeIDButton.setEnabled(false);		// Set to disabled until rows are selected.
		m_ChangeIDButton.addActionListener(this);


		m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20,12));
		m_ButtonsPanel.add(m_ChangeIDButton);

		// Create and add the "Close" button.
		m_CloseButton = new JButton();
		m_CloseButton.setText(Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);

		m_ButtonsPanel.add(m_CloseButton);

		// create and add the HELP button
		JButton helpButton = new JButton();
		helpButton.setText(Resource.getString("HELP"));
		helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

		m_ButtonsPanel.add(helpButton);
                // set the host interface table as the "next" component after the help button
                helpButton.setNextFocusableComponent(m_HostInterfaceTable);
		if (m_HelpBroker != null)
		{
			m_HelpBroker.enableHelpOnButton(helpButton, "change_preferred_ID",null);
		}
		CSH.setHelpIDString(helpButton, "change_preferred_ID");
	}

	private void createGridBagConstraints()
	{
		m_Gbc = new GridBagConstraints();
		m_Gbc.gridx = GridBagConstraints.RELATIVE; // new column in the grid
		m_Gbc.gridwidth = GridBagConstraints.REMAINDER; // end of row
		m_Gbc.fill = GridBagConstraints.BOTH;
		m_Gbc.weightx = 1.0; // take available horizontal space
		m_Gbc.weighty = 1.0; // take available vertical space
	}


}
