/*
 * A dialog that shows a controller's host interfaces in a table inherited from
 * FibreHostInterfaceDialog, and lets the user pick one and open a ChangeLoopIdDialog for it. The
 * constructor stacks the table panel above a button row. A call to setVisible(true) only loads the
 * rows, and showDialog then shows the window, so callers need both. When the child dialog closes,
 * its value is passed to updateLoopID for the row that is selected at that moment.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;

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

public class ControllerChangePreferredID extends FibreHostInterfaceDialog implements ActionListener
{
	/**
	 * Constructor
	 *
	 * @param parent parent frame
	 * @param facade session information
	 * @param controller the controller info we're working on
	 * @param helpBroker help broker
	 */
	public ControllerChangePreferredID(Window parent, StorageArrayFacade facade, ControllerInfo controller, HelpBroker helpBroker)
	{
		super(parent,facade,controller,helpBroker);

		setTitle(Resource.getString("CONTROLLER_CHANGE_PREFERRED_ID_TITLE"));
		getContentPane().setLayout(new GridBagLayout());
		// The shared constraints must exist before the first add, and each add reuses them with
		// different insets.
		createGridBagConstraints();

		m_Gbc.insets = new Insets(5, 20, 20, 20);
		getContentPane().add(m_HostInterfacePanel, m_Gbc);

		// The button panel must be built here, before it is added below.
		createButtonPanel();
		m_Gbc.insets = new Insets(5, 20, 5, 20);
		getContentPane().add(m_ButtonsPanel, m_Gbc);

		// set the sizes for the various components
		setSize(getPreferredSize().width + 100, HEIGHT);

		// The table gets the first focus when the dialog opens.
		super.setInitialFocusTo(m_HostInterfaceTable);

		if ( null != helpBroker )
		{
			helpBroker.enableHelpKey(getRootPane(),
				"change_preferred_ID",
				null);
		}
	}

	public void setVisible(boolean isVisible)
	{
		// showing is left to showDialog(); here only the host interfaces are loaded
		if(isVisible)
		{
			getHostInterfaces();
			m_HostInterfaceTable.setRowSelectionAllowed(true);
		}
		else
			super.setVisible(isVisible);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

	    if ( source == m_CloseButton )
	    {
	    	// close through a windowClosing event so the window listeners run
	    	this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	    }
		else if (source == m_ChangeIDButton  )
		{
			// Nothing here checks for a selection, so this relies on the Change button being
			// enabled only while a row is selected.
			int viewRow = m_HostInterfaceTable.getSelectedRow();
			// Column 2 of the model holds the LoopID and column 8 holds the port ID bytes, both
			// read from the selected view row.
			LoopID loopID = (LoopID)m_HostTableModel.getValueAt(viewRow ,2);
			byte[] portID =(byte[]) m_HostTableModel.getValueAt(viewRow,8);

			m_ChangeIDDialog = new ChangeLoopIdDialog(this, m_Facade, m_Controller, portID, loopID.getValue(), m_HelpBroker);
    		// The row is read again when the child dialog closes, not when the button is clicked,
    		// so the update goes to whatever row is selected then.
    		m_ChangeIDDialog.addWindowListener(new WindowAdapter()
	    									{public void windowClosing(WindowEvent e)
												{updateLoopID(m_HostInterfaceTable.getSelectedRow(), m_ChangeIDDialog.getValue());};});
	    	m_ChangeIDDialog.setVisible(true);
		}
	}

	/**
	 * Implements the <code>valueChanged</code> method of <code>ListSelectionListener</code>
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// Events sent while the selection is still being dragged are ignored, so the button is set
		// once, after the selection settles.
		if (!e.getValueIsAdjusting())
		{
			if (m_HostInterfaceTable.getSelectedRowCount() > 0)
				m_ChangeIDButton.setEnabled(true);
			else
				m_ChangeIDButton.setEnabled(false);
		}
	}

	protected void showDialog()
	{
		super.setVisible(true);
	}

	private void createButtonPanel()
	{
		m_ButtonsPanel = new JPanel();

		m_ChangeIDButton = new JButton(Resource.getString("CHANGE_LOOP_ID_BUTTON"));
	    m_ChangeIDButton.setMnemonic(Resource.getChar("CHANGE_LOOP_ID_BUTTON_MNEMONIC"));
	    // The button starts disabled because no row is selected yet.
	    m_ChangeIDButton.setEnabled(false);
	    m_ChangeIDButton.addActionListener(this);

	    m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12) );
		m_ButtonsPanel.add( m_ChangeIDButton );

		m_CloseButton = new JButton();
	    m_CloseButton.setText(Resource.getString("CLOSE"));
	    m_CloseButton.setMnemonic
	    	(Resource.getChar("CLOSE_MNEMONIC"));
	    m_CloseButton.addActionListener(this);

	    m_ButtonsPanel.add(m_CloseButton);

      	// createButton "Help" and place it in the frame
      	JButton helpButton = new JButton();
      	helpButton.setText(Resource.getString("HELP"));
     	helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
      	m_ButtonsPanel.add(helpButton);
   		helpButton.setNextFocusableComponent(m_HostInterfaceTable);

   		// Without a broker the Help button does nothing on click, but its help ID below is still
   		// set.
   		if( m_HelpBroker != null )
      	{
            m_HelpBroker.enableHelpOnButton(
            		helpButton,
            		"change_preferred_ID",
            		null);
      	}
      	CSH.setHelpIDString(helpButton, "change_preferred_ID"); // on key or mouse
	}

	private void createGridBagConstraints()
	{
		m_Gbc = new GridBagConstraints();
		m_Gbc.gridx = GridBagConstraints.RELATIVE;
		// REMAINDER ends the row after each component, so the table panel and the button panel
		// stack vertically.
		m_Gbc.gridwidth = GridBagConstraints.REMAINDER;
		// Both directions get weight 1.0 and fill BOTH, so each component grows with the dialog.
		m_Gbc.fill = GridBagConstraints.BOTH;
  		m_Gbc.weightx = 1.0;
  		m_Gbc.weighty = 1.0;
	}

	// Member variables
	private final int HEIGHT = 200;
	private JPanel m_ButtonsPanel;
	private JButton m_ChangeIDButton;
	private JButton m_CloseButton;

	private GridBagConstraints m_Gbc;

	/**
	 * The closing listener reads this field, so it must point at the dialog that is currently
	 * open.
	 */
	ChangeLoopIdDialog m_ChangeIDDialog;

}
