/*
 * Builds the confirmation dialog shown before a controller reset. It works out which controller
 * the caller passed, shows a warning naming it with OK, Cancel and Help buttons, and on OK hands
 * the choice to ResetCntrlProgressDialog. The two reset flags set in setUpGUI are the only state
 * passed on, so the slot checks there decide which controller is reset.
 */
package zaltevo.v1084api04.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The ResetCtlDialog is the dialog which displays the warning message and a prompt
 * for resetting a controller.  The controller passed into the constructor
 * selects which controller is reset and is named in the warning and title
 * text.  If the controller is null, controller A is reset.
 *
 */
public class ResetCtlDialog
	extends ParentModalDialog
	implements ActionListener
{
	private static final String BLANK_STRING = "";
	private Window m_ParentWindow = null;
	private StorageArrayFacade m_Facade = null;
	private ControllerInfo m_Controller = null;
	private HelpBroker m_HelpBroker = null;

	private JButton m_OKButton;
	private JButton m_CancelCloseButton;
	private JButton m_HelpButton;
	/**
	 * Default to controller A; setUpGUI changes the flags only when the passed controller is in
	 * slot 2 or slot 1.
	 */
	private boolean m_ResetControllerA = true;
	private boolean m_ResetControllerB = false;

	public ResetCtlDialog( Window parent, StorageArrayFacade facade,
			ControllerInfo controller, HelpBroker helpbroker )
	{
		super( parent );
		m_ParentWindow = parent;
		m_Facade  = facade;
		m_Controller = controller;
		m_HelpBroker = helpbroker;
		setUpGUI();
	}

	private void setUpGUI()
	{
		GridBagLayout gbl = new GridBagLayout();
		Insets insets = new Insets( 15, 15, 0, 5);
		GridBagLayout gblLabel = new GridBagLayout();
		Insets insetsLabel = new Insets( 15, 15, 0, 15);
		int buttonWidth = 0;
		int spaceLabelAndBtn = 0;

        getSize();
		// The slot 1 name stays in use when the controller is null or sits in a slot other than 1
		// or 2, so the title and warning then name slot 1.
		String controllerSlot = ControllerInfo.getControllerSlotName(1);

		getContentPane().setLayout(gbl);
		setVisible(false);
		setResizable(false);
		setSize(350,200);
		//Check if only controller B has been selected.
		if ( m_Controller != null
			 && m_Controller.getLocationInfo().getSlot()
			 == 2)
		{
			m_ResetControllerA = false;
			m_ResetControllerB = true;
			controllerSlot = m_Controller.getControllerSlotName();
		}
		else if(m_Controller != null
				&& m_Controller.getLocationInfo().getSlot() == 1)
		{
			m_ResetControllerA = true;
			m_ResetControllerB = false;
			controllerSlot = m_Controller.getControllerSlotName();
		}

		JPanel warnPanel = new JPanel();
		warnPanel.setLayout( gblLabel);
		warnPanel.setBounds(0,0,350,50);

		JLabel warningLabel = new JLabel();
		warningLabel.setText(BLANK_STRING);
		Icon warningLabelIcon = UIManager.getIcon("OptionPane.warningIcon");

		warningLabel.setIcon(warningLabelIcon);
		GridBagConstraints warningLabelConstraints = new GridBagConstraints();
		warningLabelConstraints.gridx = GridBagConstraints.RELATIVE;
		warningLabelConstraints.weightx = 0.0;
		warningLabelConstraints.weighty = 1.0;
		warningLabelConstraints.anchor = GridBagConstraints.CENTER;
		warningLabelConstraints.insets = insets;
		gblLabel.setConstraints(warningLabel, warningLabelConstraints );
		warnPanel.add( warningLabel);

		// The warning text is the RESET_CONTROLLER_WARNING_MSG pattern filled through
		// MessageFormat with the slot name as its only argument, drawn on the panel's background
		// colour.
		TextAreaNoFocus warningMsgArea = new TextAreaNoFocus(warnPanel.getBackground(),
			MessageFormat.format( Resource.getString("RESET_CONTROLLER_WARNING_MSG"),
									controllerSlot));
		warningMsgArea.setSize(260, 100);
		warningMsgArea.setFont(new Font("SansSerif", Font.PLAIN, 12));
		warningMsgArea.setMinimumSize(warningMsgArea.getPreferredSize());
	    GridBagConstraints warningMsgConstraints = new GridBagConstraints();
		warningMsgConstraints.gridx = GridBagConstraints.RELATIVE;
		warningMsgConstraints.weightx = 1.0;
		warningMsgConstraints.weighty = 1.0;
		warningMsgConstraints.fill = GridBagConstraints.BOTH;
		warningMsgConstraints.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the row after the icon, so the text sits to the icon's right and takes
		// the spare space through BOTH fill and weights of 1.0.
		warningMsgConstraints.gridwidth = GridBagConstraints.REMAINDER;
		warningMsgConstraints.insets = insetsLabel;
		gblLabel.setConstraints(warningMsgArea, warningMsgConstraints);
		warnPanel.add(warningMsgArea);

		GridBagConstraints warnigPanelConstraints = new GridBagConstraints();
		warnigPanelConstraints.anchor = GridBagConstraints.NORTH;
		warnigPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints ( warnPanel, warnigPanelConstraints );
		getContentPane().add ( warnPanel );

		//JPanel for Ok , cancel and help
		JPanel actionBtnPnl = new JPanel();
		actionBtnPnl.setLayout(new FlowLayout( FlowLayout.CENTER, 20, 12) );

		//Create the OK Button
		m_OKButton = new JButton();
		m_OKButton.setText(Resource.getGlobalString("OK"));
		actionBtnPnl.add(m_OKButton);
		m_OKButton.addActionListener(this);

		//Create the Cancel button
		m_CancelCloseButton = new JButton();
		m_CancelCloseButton.setText(Resource.getGlobalString("CANCEL"));
		actionBtnPnl.add(m_CancelCloseButton);
		m_CancelCloseButton.addActionListener(this);

		//Create the Help button
		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic( Resource.getChar("HELP_MNEMONIC"));
		actionBtnPnl.add( m_HelpButton);
		// Help key and Help button are wired only when a broker is given; this dialog adds no
		// listener of its own to the Help button.
		if ( m_HelpBroker != null)
		{
			m_HelpBroker.enableHelpKey( getRootPane(), "reset_controller", null);
			m_HelpBroker.enableHelpOnButton( m_HelpButton, "reset_controller", null);
		}

		 // Gridbag constraints for the buttons
        GridBagConstraints actionBtnConstraints = new GridBagConstraints();
        actionBtnConstraints.insets = new Insets( 4, 4, 4, 4);
        actionBtnConstraints.anchor = GridBagConstraints.SOUTH;
        actionBtnConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints ( actionBtnPnl, actionBtnConstraints );
        getContentPane().add ( actionBtnPnl );
		pack();

		//Change the size of the layout after a pack.
		Dimension newDim = getSize();

        // Width to remove from the packed width is the icon width plus its insets (15+5) plus the
        // text insets (15+15); with a 32-pixel icon in a 400-pixel dialog that is 82, leaving a
        // text area 318 wide.
        if(warningLabel != null && warningLabel.getIcon() != null )
        {
            buttonWidth = buttonWidth + warningLabel.getPreferredSize().width + insets.left + insets.right;
        }
        buttonWidth = buttonWidth + insetsLabel.left + insetsLabel.right;
        Rectangle rect = warningMsgArea.getBounds();
        // Height to remove is the text insets (15+0) plus the button panel's preferred height; a
        // 180-pixel dialog with a 50-pixel button row leaves 115 for the text area.
        spaceLabelAndBtn = insetsLabel.top + insetsLabel.bottom +  actionBtnPnl.getPreferredSize().height + spaceLabelAndBtn;
        rect.height = newDim.height - spaceLabelAndBtn;
        rect.width = newDim.width - buttonWidth ;
        warningMsgArea.setBounds(rect);

        // A preferred height under 100 becomes 105, otherwise the preferred height plus 5 is used,
        // so 180 becomes 185; the width is always the preferred width.
        if ( getPreferredSize().height < 100)
        {
            setSize( getPreferredSize().width, 105 );
        }
        else
        {
            setSize( getPreferredSize().width, getPreferredSize().height + 5 );
        }

		// The title uses the same slot name as the warning, so both name the controller that will
		// be reset.
		setTitle( MessageFormat.format( Resource.getString("RESET_SELECTION_TITLE_BAR"), controllerSlot));
		setInitialFocusTo( m_CancelCloseButton);
	}

	public void actionPerformed ( ActionEvent e )
	{
		Object theSource = e.getSource();
		if( theSource == m_CancelCloseButton )
		{
			Trace.println(60,"Cancel button is selected");
			// Cancel only sends a window-closing event; what closing does is left to the handlers
			// registered for that event.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else if( theSource == m_OKButton )
		{
			Trace.println(60,"Starting Reset cntrl Progress dialog"
							+ " Reset A?:"+m_ResetControllerA+" Reset B?:"+m_ResetControllerB);
			// The closing event goes out before the reset starts; the progress dialog receives
			// only the two flags, not m_Controller, and its setVisible(true) starts the reset.
			dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
			new ResetCntrlProgressDialog(m_ParentWindow,m_Facade,m_ResetControllerA,m_ResetControllerB).setVisible(true);
		}
	}
}
