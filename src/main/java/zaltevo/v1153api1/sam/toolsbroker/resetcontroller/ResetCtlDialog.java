/*
 * Shows a modal warning that asks the user to confirm a reset of the controller passed in, then
 * hands off to ResetCntrlProgressDialog. setUpGUI decides which slot to reset from that
 * controller, builds a warning icon and message above an OK, Cancel and Help row, and sizes the
 * window after pack. actionPerformed reads the two slot flags set there: Cancel only closes the
 * dialog, while OK closes it and then starts the reset for the chosen slot.
 */
package zaltevo.v1153api1.sam.toolsbroker.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ResetCtlDialog extends ParentModalDialog implements
		java.awt.event.ActionListener {

	private static final String BLANK_STRING = "";

	private Window m_ParentWindow = null;
	private StorageArrayFacade m_Facade = null;
	private ControllerInfo m_Controller = null;

	private HelpBroker m_HelpBroker = null;
	
	private JButton m_OKButton;

	private JButton m_CancelCloseButton;

	private JButton m_HelpButton;

	/**
	 * Exactly one of these flags is true after setUpGUI, and they are passed unchanged to
	 * ResetCntrlProgressDialog.
	 */
	private boolean m_ResetControllerA = true;
	private boolean m_ResetControllerB = false;
	
	public ResetCtlDialog(Window parent, StorageArrayFacade facade, ControllerInfo controllerInfo, HelpBroker helpBroker
	) {
		super(parent);
		m_ParentWindow = parent;
		m_Facade = facade;
		m_Controller = controllerInfo;
		m_HelpBroker = helpBroker;
		setUpGUI();
	}

	private void setUpGUI() {
		JPanel topPane = null;
		JPanel buttonPanel = null;
		JLabel iconLabel = null;

		GridBagLayout contentPaneLayout = new GridBagLayout();
		GridBagConstraints contentPaneConstraints;
		Insets contentPaneInsets = new Insets(15, 15, 0, 5);

		GridBagConstraints iconConstraints;
		GridBagLayout topPaneLayout = new GridBagLayout();
		Insets topPaneInsets = new Insets(15, 15, 0, 15);

		Dimension size = getSize();

		int width = 0;
		int height = 0;
		
		String controller =  Resource.getString("CONTROLLER_A_IDENTIFIER");
		getContentPane().setLayout(contentPaneLayout);

		setVisible(false);
		setResizable(false);
		setSize(350, 200);

		// Only slot name "B" selects controller B; a null controller or any other slot name falls
		// back to A, and the same choice fills the warning message and the title.
		if(m_Controller != null && m_Controller.getControllerSlotName().equals("B")) {
			m_ResetControllerA = false;
			m_ResetControllerB = true;
			controller =  Resource.getString("CONTROLLER_B_IDENTIFIER");
		} else {
			m_ResetControllerA = true;
			m_ResetControllerB = false;
			controller =  Resource.getString("CONTROLLER_A_IDENTIFIER");
		}
		//
		// Top panel has the icon and the warning message
		//
		topPane = new JPanel();
		topPane.setLayout(topPaneLayout);
		topPane.setBounds(0, 0, 350, 50);

		iconLabel = new JLabel();
		iconLabel.setText(BLANK_STRING);
		iconLabel.setIcon(javax.swing.UIManager.getIcon("OptionPane.warningIcon"));

		iconConstraints = new GridBagConstraints();
		iconConstraints.gridx = GridBagConstraints.RELATIVE;
		iconConstraints.weightx = 0.0;
		iconConstraints.weighty = 1.0;
		iconConstraints.anchor = GridBagConstraints.CENTER;
		// The icon uses the content-pane insets (15, 15, 0, 5), and the width calculation after
		// pack adds the same left and right values back, so changing one means changing the other.
		iconConstraints.insets = contentPaneInsets;
		topPaneLayout.setConstraints(iconLabel, iconConstraints);
		topPane.add(iconLabel);

		// message label
		TextAreaNoFocus resetMsg = new TextAreaNoFocus(topPane.getBackground(),
				MessageFormat.format(Resource.getString("RESET_CONTROLLER_WARNING_MSG"),
						new Object[] { controller }));
				resetMsg.setSize(260, 100);
				resetMsg.setFont(new Font("SansSerif", Font.PLAIN, 12));
				// GridBagLayout falls back to minimum sizes when space is short, so pinning the
				// minimum to the preferred size keeps the wrapped warning text from being
				// squeezed.
				resetMsg.setMinimumSize(resetMsg.getPreferredSize());
		GridBagConstraints eraseMessageConstraints = new GridBagConstraints();
		eraseMessageConstraints.gridx = GridBagConstraints.RELATIVE;
		eraseMessageConstraints.weightx = 1.0;
		eraseMessageConstraints.weighty = 1;
		eraseMessageConstraints.fill = GridBagConstraints.BOTH;
		eraseMessageConstraints.anchor = GridBagConstraints.WEST;
		eraseMessageConstraints.gridwidth = GridBagConstraints.REMAINDER;
		eraseMessageConstraints.insets = topPaneInsets;
		topPaneLayout.setConstraints(resetMsg, eraseMessageConstraints);
		topPane.add(resetMsg);

		contentPaneConstraints = new GridBagConstraints();
		contentPaneConstraints.anchor = GridBagConstraints.NORTH;
		contentPaneConstraints.gridwidth = GridBagConstraints.REMAINDER;
		contentPaneLayout.setConstraints(topPane, contentPaneConstraints);
		getContentPane().add(topPane);

		//
		// Bottom Panel has OK, Cancel and Help button
		//
		{
			GridBagConstraints okButtonConstraints;
			buttonPanel = new JPanel();
			// Alignment 1 is FlowLayout.CENTER, with 20 pixels between buttons and 12 above and
			// below them.
			buttonPanel.setLayout(new FlowLayout(1, 20, 12));
			{
				m_OKButton = new JButton();
				m_OKButton.setText(SamResource.getGlobalString("OK"));
				buttonPanel.add(m_OKButton);
				m_OKButton.addActionListener(this);

				m_CancelCloseButton = new JButton();
				m_CancelCloseButton.setText(SamResource
						.getGlobalString("CANCEL"));
				buttonPanel.add(m_CancelCloseButton);
				m_CancelCloseButton.addActionListener(this);

				m_HelpButton = new JButton();
				m_HelpButton.setText(SamResource.getGlobalString("HELP"));
				m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
				buttonPanel.add(m_HelpButton);
				// Without a HelpBroker the Help button is still added but has no listener, so
				// pressing it does nothing.
				if (m_HelpBroker != null) {
					m_HelpBroker.enableHelpKey(getRootPane(), "reset_controller", null);
					m_HelpBroker.enableHelpOnButton(m_HelpButton,
							"reset_controller", null);
				}
			}
			okButtonConstraints = new GridBagConstraints();
			okButtonConstraints.insets = new Insets(4, 4, 4, 4);
			okButtonConstraints.anchor = GridBagConstraints.SOUTH;
			okButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
			contentPaneLayout.setConstraints(buttonPanel, okButtonConstraints);
			getContentPane().add(buttonPanel);
		}

		// pack replaces the 350 by 200 size set earlier, and the message bounds below are worked
		// out from this packed size.
		pack();
		size = getSize();

		if (iconLabel != null) {
			Icon icon = iconLabel.getIcon();
			if (icon != null) {
				width += iconLabel.getPreferredSize().width
						+ contentPaneInsets.left
						+ contentPaneInsets.right;
			}
		}
		// For a 32-pixel-wide icon, width becomes 32 + 15 + 5 + 15 + 15 = 82, so in a 350-wide
		// window the message gets 268 pixels.
		width += topPaneInsets.left + topPaneInsets.right;

		{
			Rectangle bounds = resetMsg.getBounds();
			// The height set aside is the top-panel insets (15 + 0) plus the button row's
			// preferred height; the message takes what is left of the packed height.
			height += topPaneInsets.top + topPaneInsets.bottom;
			height += buttonPanel.getPreferredSize().height;
			bounds.height = size.height - height;
			bounds.width = size.width - width;
			resetMsg.setBounds(bounds);
			bounds = resetMsg.getBounds();
		}
		// Keeps the dialog at least 105 pixels tall and otherwise adds 5 pixels of slack: a
		// preferred height of 90 gives 105, and one of 150 gives 155.
		if (getPreferredSize().height < 100) {
			setSize(getPreferredSize().width, 105);
		} else {
			setSize(getPreferredSize().width, getPreferredSize().height + 5);
		}
		
		setTitle(MessageFormat.format(Resource.getString("RESET_SELECTION_TITLE_BAR"), new Object[]{controller}));
		setInitialFocusTo(m_CancelCloseButton);
	}

	public void actionPerformed(java.awt.event.ActionEvent event) {
		Object source = event.getSource();
		
		if (source == m_CancelCloseButton) {
			Trace.println(60, "Cancel button is selected");
			// Sending WINDOW_CLOSING runs the dialog through the same closing handling as the
			// window's own close control instead of hiding it directly.
			dispatchEvent(new WindowEvent(ResetCtlDialog.this,
					WindowEvent.WINDOW_CLOSING));
		} else if (source == m_OKButton) {
			Trace.println(60, "Starting Reset cntrl Progress dialog Reset A?:" + m_ResetControllerA + " Reset B?:" + m_ResetControllerB);
			// The confirmation closes before the reset task is built and started, and the flags
			// chosen in setUpGUI decide which slot ResetCntrlProgressDialog looks up.
			dispatchEvent(new WindowEvent(ResetCtlDialog.this,
					WindowEvent.WINDOW_CLOSING));
			ResetCntrlProgressDialog resetCntrlDialog = new ResetCntrlProgressDialog(m_ParentWindow, m_Facade, m_ResetControllerA, m_ResetControllerB);
			resetCntrlDialog.setVisible(true);
		}
	}

}
