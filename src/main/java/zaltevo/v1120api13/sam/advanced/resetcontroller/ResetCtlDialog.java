package zaltevo.v1120api13.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.shared.ParentModalDialog;
import zaltevo.v1120api13.shared.TextAreaNoFocus;

import java.awt.Dimension;
import java.awt.FlowLayout;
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

/***********************************************************************
 * A modal dialog used to select the controllers that will be effected 
 * by the reset controller operation.  It produces an instance of the 
 * ResetCntrlProgressDialog class.
 * <BR>
 * If the controller selected is controller A, Controller A is reset.
 * If the controller selected is controller B, Controller B is reset.
 * If no specific controller is indicated, Controller A is reset.
 ***********************************************************************/
public class ResetCtlDialog extends ParentModalDialog implements ActionListener
{
    private static final String BLANK_STRING = "";

    // The parent window
    private Window m_ParentWindow = null;
    private StorageArrayFacade m_Facade = null;
    private ControllerInfo m_Controller = null;
    private HelpBroker m_HelpBroker = null;

    /**
     * Button that causes the operation to be started
     */
    private JButton m_OKButton;
  
    /**
     * Button that closes this dialog without starting the operation.
     */
    private JButton m_CancelCloseButton;

    private JButton m_HelpButton;

    private boolean m_ResetControllerA = true;
    private boolean m_ResetControllerB = false;

   /**
    * Only constructor for the ResetCtlDialog class.
    *
    * @param parent The parent window.
    * @param facade The storage array facade.
    * @param controller controller for which dialog is called.
    * @param helpBroker The help broker, may be null.
    */
    public ResetCtlDialog(Window parent, StorageArrayFacade facade,
	                  ControllerInfo controller, HelpBroker helpBroker)
    {
	super(parent);
	
	// Set the parent window and the storage array facade
	m_ParentWindow = parent;
	m_Facade = facade;
	m_Controller = controller;
	m_HelpBroker = helpBroker;
	
	setUpGUI();
    }
  
  
    private void setUpGUI()
    {
	GridBagLayout      gbl;
	GridBagLayout      topGBL;
	GridBagLayout      ibgbl;

	Insets buttonsPanelInsets = new Insets(4, 4, 4, 4);
	Insets warningIconLabelInsets = new Insets(15, 15, 0, 5);
	Insets textAreaInsets = new Insets(15, 15, 0, 15);

	GridBagConstraints gbc;
	GridBagConstraints topgbc;

	Dimension messageBoxDim = getSize();
	Rectangle textAreaBounds;

	int iconWidthAndInsets = 0;
	int buttonHeightAndInsets = 0;

	// Slot 1 is controller A, slot 2 is controller B
	String currentlySelectedController = ControllerInfo
	    .getControllerSlotName(1);

	topGBL = new GridBagLayout();
	gbl = topGBL;
	getContentPane().setLayout(gbl);
	setVisible(false);
	setResizable(false);
	setSize(350, 200);

	//Determine which controller was selected.
	if(m_Controller != null
	   && m_Controller.getLocationInfo().getSlot() == 2)
	{
	    m_ResetControllerA = false;
	    m_ResetControllerB = true;
	    currentlySelectedController = m_Controller.getControllerSlotName();
	}
	else if(m_Controller != null
	   && m_Controller.getLocationInfo().getSlot() == 1)
	{
	    m_ResetControllerA = true;
	    m_ResetControllerB = false;
	    currentlySelectedController = m_Controller.getControllerSlotName();
	}

	ibgbl = new GridBagLayout();

	JPanel iconTextPanel = new JPanel();
	iconTextPanel.setLayout(ibgbl);
	iconTextPanel.setBounds(0, 0, 350, 50);

	JLabel warningIconLabel = new JLabel();
	warningIconLabel.setText(BLANK_STRING);
	warningIconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

	gbc = new GridBagConstraints();
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.weightx = 0;
	gbc.weighty = 1;
	gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = warningIconLabelInsets;
        ibgbl.setConstraints(warningIconLabel, gbc);
        iconTextPanel.add(warningIconLabel);

	TextAreaNoFocus warningText = new TextAreaNoFocus(iconTextPanel.getBackground(), 
			    MessageFormat.format(
				Resource.getString("RESET_CONTROLLER_WARNING_MSG"), 
				currentlySelectedController));

	warningText.setSize(260, 100);
	warningText.setMinimumSize(warningText.getPreferredSize());
	
	gbc = new GridBagConstraints();
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets = textAreaInsets;
	ibgbl.setConstraints(warningText, gbc);
	iconTextPanel.add(warningText);

	topgbc = new GridBagConstraints();
	topgbc.anchor = GridBagConstraints.NORTH;
	topgbc.gridwidth = GridBagConstraints.REMAINDER;
	topGBL.setConstraints(iconTextPanel, topgbc);
	getContentPane().add(iconTextPanel);

	// Create the OK, Cancel, Help buttons

	JPanel buttonsPanel = new JPanel();
	FlowLayout it_fl = new FlowLayout(FlowLayout.CENTER, 20, 12);
	buttonsPanel.setLayout(it_fl);

	// Create the OK button

	m_OKButton = new JButton();
	m_OKButton.setText(Resource.getGlobalString("OK"));
	buttonsPanel.add(m_OKButton);
	m_OKButton.addActionListener(this);

	m_CancelCloseButton = new JButton();
	m_CancelCloseButton.setText(Resource.getGlobalString("CANCEL"));
	buttonsPanel.add(m_CancelCloseButton);
	m_CancelCloseButton.addActionListener(this);
	
	// Help button for the modal dialog
	m_HelpButton = new JButton();
	m_HelpButton.setText(Resource.getGlobalString("HELP"));
	m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
	
	buttonsPanel.add(m_HelpButton);
	//adds hotkey listener to the dialog
	if(m_HelpBroker != null)
	{
	    m_HelpBroker.enableHelpKey(getRootPane(), "reset_controller", null);
	    m_HelpBroker.enableHelpOnButton(m_HelpButton, "reset_controller", null);
	}
	

	topgbc = new GridBagConstraints();
	topgbc.insets = buttonsPanelInsets;
	topgbc.anchor = GridBagConstraints.SOUTH;
	topgbc.gridwidth = GridBagConstraints.REMAINDER;
	topGBL.setConstraints(buttonsPanel, topgbc);
	getContentPane().add(buttonsPanel);

	pack();

	messageBoxDim = getSize();

	if(warningIconLabel != null && warningIconLabel.getIcon() != null)
	{   
	    iconWidthAndInsets +=
		      (warningIconLabel.getPreferredSize().width);
	    iconWidthAndInsets += warningIconLabelInsets.left;
            iconWidthAndInsets += warningIconLabelInsets.right;
	}
	
	iconWidthAndInsets += textAreaInsets.left;
	iconWidthAndInsets += textAreaInsets.right;
	
	textAreaBounds = warningText.getBounds();
	buttonHeightAndInsets += textAreaInsets.top;
	buttonHeightAndInsets += textAreaInsets.bottom;
	buttonHeightAndInsets += buttonsPanel.getPreferredSize().height;
	textAreaBounds.height = messageBoxDim.height - buttonHeightAndInsets;
	textAreaBounds.width = messageBoxDim.width - iconWidthAndInsets;
	warningText.setBounds(textAreaBounds);
	if (getPreferredSize().height < 100)
	{
	    setSize(getPreferredSize().width, 105);
	} 
	else
	{
	    setSize(getPreferredSize().width, getPreferredSize().height + 5);
	}

	setTitle(MessageFormat.format(
		Resource.getString("RESET_SELECTION_TITLE_BAR"),
		currentlySelectedController));

	setInitialFocusTo(m_CancelCloseButton);

    }

    /**
     * Performs the action requested by the user.
     */
    public void actionPerformed(ActionEvent event)
    {
	Object object = event.getSource();


	if(object == m_CancelCloseButton)
	{
	    Trace.println(60, "Cancel button is selected");
	    dispatchEvent(
		new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	else if(object == m_OKButton)
	{
	    Trace.println(60, 
		"Starting Reset cntrl Progress dialog "
		+ "Reset A?:" + m_ResetControllerA
		+ " Reset B?:" + m_ResetControllerB);
	    dispatchEvent(
		new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

	    new ResetCntrlProgressDialog(m_ParentWindow,
		m_Facade, m_ResetControllerA, m_ResetControllerB ).setVisible(true);
	}
    }
}
