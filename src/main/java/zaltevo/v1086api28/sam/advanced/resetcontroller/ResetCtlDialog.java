/*
 * Asks the user to confirm a reset of one storage controller and, on OK, hands that choice to a
 * progress dialog. The constructor stores the parent window, facade, controller and help broker,
 * then setUpGUI works out from the controller's slot whether controller A or B is the target. It
 * builds a warning row and a button row and sizes the window around them. actionPerformed closes
 * the dialog on Cancel or OK; only OK goes on to open ResetCntrlProgressDialog with the two flags
 * setUpGUI left behind.
 */
package zaltevo.v1086api28.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.shared.ParentModalDialog;
import zaltevo.v1086api28.shared.TextAreaNoFocus;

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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ResetCtlDialog extends ParentModalDialog implements ActionListener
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
	 * Exactly one of the two flags ends up true. A stays the target when the controller is null or
	 * its slot is neither 1 nor 2, and both flags go to the progress dialog on OK.
	 */
	private boolean m_ResetControllerA = true;
	private boolean m_ResetControllerB = false;
	
	public ResetCtlDialog(Window parent,
						  StorageArrayFacade facade,
						  ControllerInfo controller, 
						  HelpBroker helpBroker)
	{	
		super(parent);
		this.m_ParentWindow = parent;
		this.m_Facade = facade;
		this.m_Controller = controller;
		this.m_HelpBroker = helpBroker;

		setUpGUI();
	}
	
	private void setUpGUI()
	{
		GridBagLayout topGBL = new GridBagLayout();
		Insets warningIconLabelInsets = new Insets(15,15,0,5);
		GridBagLayout iconTextPanelLayout = new GridBagLayout();
		Insets textAreaInsets = new Insets(15,15,0,15);
		Dimension messageBoxDim = this.getSize();
		int iconWidthAndInsets = 0;
		int buttonHeightAndInsets = 0;
		// Starts as the slot 1 name, so the message and title still name a controller when none
		// was given or its slot is not 1 or 2.
		String currentlySelectedController = ControllerInfo.getControllerSlotName(1);
		
		this.getContentPane().setLayout(topGBL);

		this.setVisible(false);
		this.setResizable(false);
		this.setSize(350, 200);

		// Slot 2 is controller B, slot 1 is controller A
		if((m_Controller != null) && (m_Controller.getLocationInfo().getSlot() == 2))
		{
			// Slot 2 selects controller B alone, and the displayed name is taken from the
			// controller itself.
			m_ResetControllerA = false;
			m_ResetControllerB = true;
			currentlySelectedController = m_Controller.getControllerSlotName();
		}
		else if((m_Controller != null) && (m_Controller.getLocationInfo().getSlot() == 1))
		{	
			m_ResetControllerA = true;
			m_ResetControllerB = false;
			currentlySelectedController = m_Controller.getControllerSlotName();
		}
		
		//Create a panel for holding the warning icon and text
		JPanel iconTextPanel = new JPanel();
		iconTextPanel.setLayout(iconTextPanelLayout);
		iconTextPanel.setBounds(0,0,350,50);
		
		//Create the Warning icon
		JLabel warningIconLabel = new JLabel();
		warningIconLabel.setText(BLANK_STRING);
		warningIconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
		

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.insets = warningIconLabelInsets;
		iconTextPanelLayout.setConstraints(warningIconLabel,gridBagConstraints);
		iconTextPanel.add(warningIconLabel);
		
		
		
		// The localized pattern gets the controller's slot name as its only argument. The text
		// area takes the panel's background so it blends in.
		TextAreaNoFocus warningText = new TextAreaNoFocus(iconTextPanel.getBackground(),MessageFormat.format(Resource.getString("RESET_CONTROLLER_WARNING_MSG"),new Object[]{currentlySelectedController}));
		warningText.setSize(260,100);
		warningText.setFont(new Font("SansSerif",Font.PLAIN,12));
		// Pinning the minimum to the preferred size keeps GridBagLayout from shrinking the text
		// below what the message needs.
		warningText.setMinimumSize(warningText.getPreferredSize());
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.insets = textAreaInsets;
		iconTextPanelLayout.setConstraints(warningText,gridBagConstraints);
		iconTextPanel.add(warningText);
		GridBagConstraints topgbc = new GridBagConstraints();
		topgbc.anchor = GridBagConstraints.NORTH;
		// REMAINDER on each top-level panel stacks the warning row above the button row.
		topgbc.gridwidth = GridBagConstraints.REMAINDER;
		topGBL.setConstraints(iconTextPanel, topgbc);
		this.getContentPane().add(iconTextPanel);
		
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		m_OKButton = new JButton();
		m_OKButton.setText(Resource.getGlobalString("OK"));
		buttonsPanel.add(m_OKButton);
		// OK and Cancel are both routed to actionPerformed; Help is never given this listener.
		m_OKButton.addActionListener(this);
		
		m_CancelCloseButton = new JButton();
		m_CancelCloseButton.setText(Resource.getGlobalString("CANCEL"));
		buttonsPanel.add(m_CancelCloseButton);
		m_CancelCloseButton.addActionListener(this);
		
		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

		buttonsPanel.add(m_HelpButton);

		// Without a help broker the Help button is still shown, but nothing is wired to it.
		if (m_HelpBroker != null) 
		{
			String key = "reset_controller";
			// The same help topic is bound to the help key on the root pane and to the Help
			// button.
			m_HelpBroker.enableHelpKey(this.getRootPane(), key, null);
			m_HelpBroker.enableHelpOnButton(m_HelpButton, key, null);
		}

		topgbc = new GridBagConstraints();
		topgbc.insets = new Insets(4,4,4,4);
		topgbc.anchor = GridBagConstraints.SOUTH;
		topgbc.gridwidth = GridBagConstraints.REMAINDER;
		topGBL.setConstraints(buttonsPanel,topgbc);
		this.getContentPane().add(buttonsPanel);
		
		// pack() must run before the measurements below, because they read the laid-out sizes.
		pack();
		
		messageBoxDim = this.getSize();
		//Get the overall width of icon and insets(if icon is there) and the textarea
		if((warningIconLabel != null) && (warningIconLabel.getIcon() != null))
		{
			// Horizontal space that is not available to the text. For an icon 32 pixels wide this
			// gives 32 + 15 + 5, plus 15 + 15 for the text insets, so 82 pixels.
			iconWidthAndInsets += warningIconLabel.getPreferredSize().width;
			iconWidthAndInsets += warningIconLabelInsets.left;
			iconWidthAndInsets += warningIconLabelInsets.right;
		}
		
		iconWidthAndInsets += textAreaInsets.left;
		iconWidthAndInsets += textAreaInsets.right;
		
		Rectangle textAreaBounds = warningText.getBounds();
		
		//Height calculation
		// Add the text area message inset
		buttonHeightAndInsets += textAreaInsets.top;
		buttonHeightAndInsets += textAreaInsets.bottom;
		
		buttonHeightAndInsets += buttonsPanel.getPreferredSize().height;
		
		// The text area gets what remains of the packed size. For a 150-pixel-high dialog with a
		// 40-pixel button row, 150 - (15 + 0 + 40) leaves 95.
		textAreaBounds.height = messageBoxDim.height - buttonHeightAndInsets;
		textAreaBounds.width = messageBoxDim.width - iconWidthAndInsets;

		warningText.setBounds(textAreaBounds);
		
		// Height is kept at no less than 105: a preferred height of 90 becomes 105, while 140
		// becomes 145 with a 5-pixel margin. Width stays at the preferred width.
		if (this.getPreferredSize().height < 100)
		{
			this.setSize(this.getPreferredSize().width, 105);
		}
		else
		{
			this.setSize(this.getPreferredSize().width, this.getPreferredSize().height + 5);
		}
		
		this.setTitle(MessageFormat.format(Resource.getString("RESET_SELECTION_TITLE_BAR"),new Object[]{currentlySelectedController}));
		
		// Keyboard focus starts on Cancel rather than on OK.
		this.setInitialFocusTo(m_CancelCloseButton);
	}
	
	public void actionPerformed(ActionEvent event)
	{
		Object object = event.getSource();
		if (object == m_CancelCloseButton)
		{
			Trace.println(60 , "Cancel button is selected");
			// Sends the same event as closing the window from its frame, so window listeners react
			// as they would to a user close.
			this.dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
		}
		else if (object == m_OKButton)
		{
			Trace.println(60 , "Starting Reset cntrl Progress dialog Reset A?:" + m_ResetControllerA + " Reset B?:" + m_ResetControllerB);
			// This dialog is closed first. The progress dialog then opens with the original parent
			// window as its parent, not this dialog, and receives the facade and both reset flags.
			this.dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
			ResetCntrlProgressDialog progressDialog = new ResetCntrlProgressDialog(
					m_ParentWindow,
					m_Facade,
					m_ResetControllerA,
					m_ResetControllerB);
			progressDialog.setVisible(true); 
		}
	}
}
