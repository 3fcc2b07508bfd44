package zaltevo.v0970api01.sam.configuration.interfaces;

import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This class represents the confirmation dialog presented when the an Enable/Disable
 * rlogin events is performed.
 */
public class AdvancedNetworkConfigDialog
	extends DialogPanel
	implements ActionListener
{
	// View Constants for layout
	private static final int TEXT_PANEL_LEFT_INSET = 20;
	private static final int TEXT_PANEL_RIGHT_INSET = 20;
	private static final int TEXT_PANEL_TOP_INSET = 20;
	private static final int TEXT_PANEL_BOTTOM_INSET = 10;

	// Model data to estore the values of the ControllerInfo data structure.
	ControllerInfo /*ivar*/ m_ControllerInfo;
	int /*ivar*/ m_Port;

	// Checkbox to store users rlogin way
	JCheckBox /*ivar*/ m_RloginCheckBox;

	// Storage for the seggected rlogin setting
	boolean /*ivar*/ m_RloginEnabled;

	// Variables for UI operations
	JButton /*ivar*/ m_OKButton;
	JButton /*ivar*/ m_CancelButton;

	ContentPanel /*ivar*/ m_ContentPanel;

	//
	// Constructors for the class
	//
	/**
	 * Constructor for the AdvancedNetworkConfigDialog class.
	 * @see DialogPanel
	 * @param w - Parent window for this class.
	 * @param ci - Controller information data structure
	 * @param rloginEnabled - Flag indicating if rlogin is enabled
	 * @param port - Port shown in the rlogin checkbox text
	 */
	public AdvancedNetworkConfigDialog(Window w, ControllerInfo ci, boolean rloginEnabled, int port)
	{
		super(6, false);

		m_ControllerInfo = ci;
		m_RloginEnabled = rloginEnabled;
		m_Port = port;

		setTitle(Resource.getString("NET_ADV_TITLE"));

		// Create the main content panel
		m_ContentPanel = new ContentPanel(false);
		m_ContentPanel.setLayout(new BorderLayout());

		// Create the different sub-panels to be added to the content panel
		createIconPanel();
		createTextPanel();
		createButtonPanel();
		setContentPanel(m_ContentPanel);
	}

	// Creates an icon panel to hold the warning icon
	private void createIconPanel()
	{
		JPanel iconPanel = new JPanel(new BorderLayout());
		JLabel label = new JLabel();
		label.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
		iconPanel.add("East", label);
		m_ContentPanel.add("Center", iconPanel);
	}

	// creates the center panel that hold the primary display components
	private void createTextPanel()
	{
		// create the textPanel that will hold the center components
		JPanel textPanel = new JPanel(new BorderLayout());
		textPanel.setBorder(BorderFactory.createEmptyBorder(TEXT_PANEL_TOP_INSET, TEXT_PANEL_LEFT_INSET, TEXT_PANEL_BOTTOM_INSET, TEXT_PANEL_RIGHT_INSET));

		// add the text to the panel
		TextAreaNoFocus message = new TextAreaNoFocus(textPanel.getBackground(), Resource.getString("NET_ADV_MSG"));
		message.setSize(new Dimension(255,280));
		textPanel.add("North", message);

		// add the rlogin checkbox
		m_RloginCheckBox = new JCheckBox();
		Object params[] = { new Integer(m_Port), m_ControllerInfo.getControllerSlotName() };
		m_RloginCheckBox.setText(MessageFormat.format(Resource.getString("NET_ADV_ALLOW_RLOGIN"), params));
		m_RloginCheckBox.setMnemonic(Resource.getChar("NET_ADV_ALLOW_RLOGIN_MNEMONIC"));
		m_RloginCheckBox.setSelected(m_RloginEnabled);
		
		// add key listener to allow an enter key to dispose of the dialog
		m_RloginCheckBox.addKeyListener(
			new java.awt.event.KeyAdapter()
			{
				public void keyPressed(java.awt.event.KeyEvent e)
				{
					if (KeyEvent.VK_ENTER == e.getKeyCode())
					{
						m_RloginEnabled = m_RloginCheckBox.isSelected();
						close();
					}
				}
			}
		);
		
		textPanel.add("South", m_RloginCheckBox);

		// add the panel into the content panel
		m_ContentPanel.add("East", textPanel);
	}

	// creates the button  panel and assigns local attributes
	private void createButtonPanel()
	{
		// add the ok and cancel buttons to the panel
		m_OKButton = new JButton();
		m_OKButton.setText(Resource.getGlobalString("OK"));
		m_OKButton.addActionListener(this);
		addButton(m_OKButton);

		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
		m_CancelButton.addActionListener(this);
		addButton(m_CancelButton);
	}

	//
	// ActionListener interface methods
	//
	/**
	 * Handles actions to close the dialog.
	 * @param evt - the action event that occurred.
	 */
	public void /*ifc*/ actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == m_OKButton)
		{
			m_RloginEnabled = m_RloginCheckBox.isSelected();
		}
		close();
	}

	//
	// Methods for retreiving the values set while the dialog was displayed
	//

	/**
	 * Accessor for the rlogin flag, once the diallog has been dismissed.
	 * @return boolean - true if rlogin is enabled, false otherwize.
	 */
	public boolean getRloginEnabled() { return m_RloginEnabled; };
}
