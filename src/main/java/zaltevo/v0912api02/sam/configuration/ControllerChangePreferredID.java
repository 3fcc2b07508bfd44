package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;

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

/** This class is used to display a dialog that allows the user to change the Preferred ID of
 * a controller.
 */

public class ControllerChangePreferredID extends FibreHostInterfaceDialog implements ActionListener
{

	//CONSTANTS
	private final int HEIGHT = 200;

	//PRIVATES
	/** This GridBagConstraints reference is used to assist the layout process.  It is a global
	 * so that we only have to declare it once.
	 */
	private GridBagConstraints m_Gbc;

	/** This JPanel is used to house the Close, Help, and Change ID buttons.
	 */
	private JPanel m_ButtonsPanel;

	/** This JButton object is used to bring up a ChangeIDDialog.
	 */
	private JButton m_ChangeIDButton;

	/** This JButton object is used to close the ControllerChangePreferredID.
	 */
	private JButton m_CloseButton;

	/** This ChangeLoopIdDialog object is used to change the preferred loop id of a controller.
	 */
	ChangeLoopIdDialog m_ChangeIDDialog;

	/** ControllerChangePreferredID.
	 * Constructs the ControllerChangePreferredID dialog and packages it up.
	 *
	 * @param p_Parent the parent to this dialog.
	 * @param p_Facade a reference that is used to communicate with the storage array.
	 * @param p_Controller the controller whose preferred ID is changed.
	 * @param p_HelpBroker the help broker, may be null.
     */
    public ControllerChangePreferredID(Window p_Parent, StorageArrayFacade p_Facade,
										ControllerInfo p_Controller, HelpBroker p_HelpBroker)
    {
		super(p_Parent, p_Facade, p_Controller, p_HelpBroker);

		this.setTitle(Resource.getString("CONTROLLER_CHANGE_PREFERRED_ID_TITLE"));

		//Set up the layout manager for the contentpane of the dialog.
		this.getContentPane().setLayout(new GridBagLayout());
		createGridBagConstraints();

		//Assign the InsetClass for the host interfaces table.
		m_Gbc.insets = new Insets(5, 20, 20, 20);

		//Add the host interface table to the content pane.
		this.getContentPane().add(m_HostInterfacePanel, m_Gbc);

		//Create the buttons panel for the dialog.
		createButtonPanel();

		//Assign the InsetClass for the buttons panel
		m_Gbc.insets = new Insets(5, 20, 5, 20);

		//Add the button panel to the contentpane.
		this.getContentPane().add(m_ButtonsPanel, m_Gbc);

		//Now size the dialog.
		this.setSize(this.getPreferredSize().width + 100, HEIGHT);
		super.setInitialFocusTo(m_HostInterfaceTable);

		if(null != p_HelpBroker)
		{
			p_HelpBroker.enableHelpKey(this.getRootPane(), "change_preferred_ID", null);
	    }
	}

	/** setVisible.
     * When showing, this method gets the host interfaces and allows row
     * selection in the table; hiding is passed on to the superclass.
     */
	public void setVisible(boolean p_Show)
	{
	    if(p_Show)
	    {

        	//Tell the superclass to update it's tables
		    getHostInterfaces();

			m_HostInterfaceTable.setRowSelectionAllowed(true);

	    }
	    else
	    {
			super.setVisible(p_Show);
	    }
	}

	/** actionPerformed.
     * This method is the main worker method.  It is notified of clicks from the Close and Change loop id buttons.
     */
    public void actionPerformed(ActionEvent p_Event)
    {
		int        l_CurItem = 0;
		int        i;
		Object[]   l_ArrayID = null;
		Object     l_Source = p_Event.getSource();

		if(l_Source == m_CloseButton)
		{
			//Send a window closing event to the dialog.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else if(l_Source == m_ChangeIDButton)
		{
			//Get the selected row.
			int l_SelectedRow = m_HostInterfaceTable.getSelectedRow();

				//get the LoopID for that interface.
				LoopID l_ID = (LoopID)m_HostTableModel.getValueAt(l_SelectedRow, 2);
				byte[] l_WWNID = (byte[])m_HostTableModel.getValueAt(l_SelectedRow, 8);
				//and set the contents up.
				m_ChangeIDDialog = new ChangeLoopIdDialog(this,
													m_Facade,
													m_Controller,
													l_WWNID,
													l_ID.getValue(),
													m_HelpBroker);

				//Add this WindowListener to the change ID dialog so that
				//the loop ID in the table is updated after exiting the
				//ChangeLoopIDDialog.
				m_ChangeIDDialog.addWindowListener(
						new WindowAdapter()
						{
						    public void windowClosing(WindowEvent p_E)
            			    {
            				    //Finally update the table.
    							updateLoopID(m_HostInterfaceTable.getSelectedRow(), m_ChangeIDDialog.getValue());
    						}
    					});
				m_ChangeIDDialog.setVisible(true);
		}
	}

	/** valueChanged.
     * This is the main worker method for updating the state of the ChangePreferredID button. If
     * user makes a selection, we will then enable the Change button.
     */
	public void valueChanged(ListSelectionEvent p_Event)
	{
		int        l_CurItem      = 0;

		if (!p_Event.getValueIsAdjusting())
		{
			//Enable the Change button only when a row is selected.
			if(m_HostInterfaceTable.getSelectedRowCount() > 0)
			{
				m_ChangeIDButton.setEnabled(true);
			}
			else
			{
				m_ChangeIDButton.setEnabled(false);
			}
		}
	}

	/** showDialog.
     * This method calls the superclasses setVisible method to display the dialog box.
     */
    protected void showDialog()
    {
  		super.setVisible(true);
	}

	/** createButtonPanel.
     * This method create the buttons panel for the dialog
     */
    private void createButtonPanel()
	{

		m_ButtonsPanel = new JPanel();

		m_ChangeIDButton = new JButton(Resource.getString("CHANGE_LOOP_ID_BUTTON"));
		m_ChangeIDButton.setMnemonic(Resource.getChar("CHANGE_LOOP_ID_BUTTON_MNEMONIC"));
	    m_ChangeIDButton.setEnabled(false);
		m_ChangeIDButton.addActionListener(this);

		//Setup the layout manager and add the Change ID button the panel.
		m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

		m_ButtonsPanel.add(m_ChangeIDButton);

		m_CloseButton = new JButton();
		m_CloseButton.setText(Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);
		m_ButtonsPanel.add(m_CloseButton);

		//Create the help button.
		JButton l_HelpButton = new JButton();
		l_HelpButton.setText(Resource.getString("HELP"));
		l_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

		//Add the help button to the buttons panel.
		m_ButtonsPanel.add(l_HelpButton);

		//Move the focus from the help button on to the host table.
		l_HelpButton.setNextFocusableComponent(m_HostInterfaceTable);

		if(null != m_HelpBroker)
		{
			m_HelpBroker.enableHelpOnButton(l_HelpButton, "change_preferred_ID", null);
		}

		CSH.setHelpIDString(l_HelpButton, "change_preferred_ID");

	}

	/** createGridBagConstraints.
     * This method creates a GridBagConstraints object used for the dialogs layout.
     */
	private void createGridBagConstraints()
	{

		m_Gbc = new GridBagConstraints();
		m_Gbc.gridx = GridBagConstraints.RELATIVE;
		m_Gbc.gridwidth = GridBagConstraints.REMAINDER;
		m_Gbc.fill = GridBagConstraints.BOTH;
		m_Gbc.weightx = 1.0;
		m_Gbc.weighty = 1.0;
	}

}
