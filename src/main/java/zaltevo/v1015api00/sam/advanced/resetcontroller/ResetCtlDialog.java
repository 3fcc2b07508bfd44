/*
 * Shows a modal warning that asks the user to confirm a controller reset, then hands the work to
 * ResetCntrlProgressDialog. The constructor stores its inputs and builds the layout in setUpGUI.
 * That method picks controller A or B from the given ControllerInfo's slot, places a warning icon
 * and message above a row of OK, Cancel and Help buttons, and then resizes the message area and
 * the dialog after pack. In actionPerformed, Cancel only closes the dialog. OK closes it and then
 * starts the reset for the chosen controller.
 */
package zaltevo.v1015api00.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;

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

/**
 * The <code>ResetCtlDialog</code> consists of a panel 
 * dedicated for user input. User input is classified by choices.
 * User input is for OK/CANCEL/HELP only.
 */
public class ResetCtlDialog extends ParentModalDialog implements ActionListener
{
    /** Blank string */
    private static final String BLANK_STRING = "";

    /** parent window */
    private Window m_ParentWindow = null;
    
    /** The system's <code>StorageArrayFacade</code>. */
    private StorageArrayFacade m_Facade = null;

	/** The system's <code>ControllerInfo</code> passed in. */
    private ControllerInfo m_Controller = null;

    /** The system's <code>HelpBroker</code>. */
	private HelpBroker m_HelpBroker = null;
  
    private JButton m_OKButton;
    private JButton m_CancelCloseButton;
    private JButton m_HelpButton;

    /**
     * These defaults target controller A. They stay in force when no ControllerInfo is given or
     * its slot is neither 1 nor 2.
     */
    private boolean m_ResetControllerA = true;
    private boolean m_ResetControllerB = false;

    /**
     * Constructs a <code>ResetCtlDialog</code>.
     */
    public ResetCtlDialog(Window parent, StorageArrayFacade facade, ControllerInfo info, HelpBroker helpBroker)
    {  
        super(parent);
        m_ParentWindow = parent;
        m_Facade = facade;
        m_Controller = info;
        m_HelpBroker = helpBroker;
        // setUpGUI reads m_Controller and m_HelpBroker, so it must run after those fields are
        // assigned.
        setUpGUI();
    }
  
	/** This method sets up the GUI of the dialog
	*/
	private void setUpGUI()
	{
	    GridBagLayout gridBagLayout = new GridBagLayout();
        
        // the top panel layouts
        Insets topInsets = new Insets(15, 15, 0, 5);
        GridBagLayout gridBagLayout2 = new GridBagLayout();
        Insets restInsets = new Insets(15, 15, 0, 15);
        
        // This first width is overwritten after pack, before anything uses it.
        int dialogWidth = this.getSize().width;
        int iconSize = 0;
        int extraWidth = 0;
        Rectangle rect;

        // basic GUI layouts; slot 1 is controller A, slot 2 is controller B
        String controllerName = ControllerInfo.getControllerSlotName(1);
        getContentPane().setLayout(gridBagLayout);

        // setup the dialog
        setVisible(false);
        setResizable(false);
        // pack, called later, sets the size to the preferred size, so this 350 by 200 size does
        // not last.
        setSize(350, 200);
        
		// select the controller to reset
		if (m_Controller != null && m_Controller.getLocationInfo().getSlot() == 2)
		{
			m_ResetControllerA = false;
			m_ResetControllerB = true;
			controllerName = m_Controller.getControllerSlotName();
		}
		else if (m_Controller != null && m_Controller.getLocationInfo().getSlot() == 1)
		{
			m_ResetControllerA = true;
			m_ResetControllerB = false;
			controllerName = m_Controller.getControllerSlotName();
		}

        JPanel topPanel = new JPanel();
        topPanel.setLayout(gridBagLayout2);
        topPanel.setBounds(0,0,350,50);

        GridBagConstraints constraintsIcon;
        JLabel jlblIcon = new JLabel();
        jlblIcon.setText(BLANK_STRING);
        jlblIcon.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        constraintsIcon = new GridBagConstraints();
        constraintsIcon.gridx = GridBagConstraints.RELATIVE;
        constraintsIcon.weightx = 0.0;
        constraintsIcon.weighty = 1.0;
        constraintsIcon.anchor = GridBagConstraints.CENTER;
        constraintsIcon.insets = topInsets;
        gridBagLayout2.setConstraints(jlblIcon, constraintsIcon);
        topPanel.add(jlblIcon);
        
        GridBagConstraints constraintsMessage;
        // The controller name fills the {0} placeholder in the warning text.
        TextAreaNoFocus textAreaMessage = new TextAreaNoFocus(topPanel.getBackground(), 
															   MessageFormat.format(Resource.getString("RESET_CONTROLLER_WARNING_MSG"), 
															   controllerName));
        textAreaMessage.setSize(260, 100);
        textAreaMessage.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The minimum size is pinned to the preferred size so GridBagLayout keeps room for the
        // whole message when space is short.
        textAreaMessage.setMinimumSize(textAreaMessage.getPreferredSize());
        constraintsMessage = new GridBagConstraints();
        constraintsMessage.gridx = GridBagConstraints.RELATIVE;
        constraintsMessage.weightx = 1.0;
        constraintsMessage.weighty = 1.0;
        constraintsMessage.fill = GridBagConstraints.BOTH;
        constraintsMessage.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the row, so the message sits to the right of the icon and the next
        // component starts a new row.
        constraintsMessage.gridwidth = GridBagConstraints.REMAINDER;
        constraintsMessage.insets = restInsets;
        gridBagLayout2.setConstraints(textAreaMessage, constraintsMessage);
        topPanel.add(textAreaMessage);

        GridBagConstraints constraintsTopPanel;
        constraintsTopPanel = new GridBagConstraints();
        constraintsTopPanel.anchor = GridBagConstraints.NORTH;
        constraintsTopPanel.gridwidth = GridBagConstraints.REMAINDER;
        gridBagLayout.setConstraints(topPanel, constraintsTopPanel);
        getContentPane().add(topPanel);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        m_OKButton = new JButton();
        m_OKButton.setText(Resource.getGlobalString("OK"));
        buttonPanel.add(m_OKButton);
        m_OKButton.addActionListener(this);

        m_CancelCloseButton = new JButton();
        m_CancelCloseButton.setText(Resource.getGlobalString("CANCEL"));
        buttonPanel.add(m_CancelCloseButton);
        m_CancelCloseButton.addActionListener(this);

        
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);

		// Help is wired only when a broker is given. Without one, the Help button has no listener
		// at all, and actionPerformed never sees it.
		if (m_HelpBroker != null)
		{
			m_HelpBroker.enableHelpKey(this.getRootPane(), "reset_controller", null);
			m_HelpBroker.enableHelpOnButton(m_HelpButton, "reset_controller", null);
		}

        GridBagConstraints constraintsButton;
        constraintsButton = new GridBagConstraints();
        constraintsButton.insets = new Insets(4, 4, 4, 4);
        constraintsButton.anchor = GridBagConstraints.SOUTH;
        constraintsButton.gridwidth = GridBagConstraints.REMAINDER;
        gridBagLayout.setConstraints(buttonPanel, constraintsButton); 
        getContentPane().add(buttonPanel);

        // pack sizes the dialog to its preferred size. The widths and heights read after it are
        // the basis for the message-area adjustments.
        pack();
        // adjust the dimension of the dialogs
        // set the component size
        dialogWidth = this.getSize().width;
        // iconSize is the icon width plus the top insets' left and right (15 and 5). For a
        // 32-pixel icon that is 32 + 20 = 52. extraWidth then adds 15 + 15 to make 82, so a
        // 400-pixel dialog gives the message 318 pixels.
        if ( jlblIcon != null && jlblIcon.getIcon() != null)
        {
            iconSize += jlblIcon.getPreferredSize().width + 
                                    topInsets.left + topInsets.right;
        }
        extraWidth = iconSize + restInsets.left + restInsets.right;
        rect = textAreaMessage.getBounds();
        rect.width = dialogWidth - extraWidth;
        textAreaMessage.setBounds(rect);


        // set the dialog size
        dialogWidth = this.getSize().width;
        // extraHeight is the message insets' top plus bottom (15 + 0) plus the button panel
        // height. With a 50-pixel panel that is 65, so a 165-pixel dialog leaves the message 100
        // pixels.
        int dialogHeight = this.getSize().height;
        
        int extraHeight = 0;
        extraHeight += restInsets.top + restInsets.bottom;
        extraHeight += buttonPanel.getPreferredSize().height;
        rect = textAreaMessage.getBounds();
        rect.height = dialogHeight - extraHeight;
        textAreaMessage.setBounds(rect);
        
        // Enforces a minimum height of 105 and otherwise adds 5 pixels. A preferred height of 90
        // becomes 105, and one of 150 becomes 155.
        if ( this.getPreferredSize().height < 100)
        {
            this.setSize(this.getPreferredSize().width, 105);
        }
        else
        {
            this.setSize(this.getPreferredSize().width, this.getPreferredSize().height + 5);
        }

        this.setTitle(MessageFormat.format(Resource.getString("RESET_SELECTION_TITLE_BAR"),
                                                            controllerName));
		// Focus starts on Cancel rather than OK.
		setInitialFocusTo( m_CancelCloseButton );
	}

    /** 
     * Implements the <code>actionPerformed</code> method.
     * Handles OK/ CANCEL button clicks.
     * @param e the generic action event.
     */
	public void actionPerformed(ActionEvent e)
    {
		// Only OK and Cancel register this class as listener, so these are the only two sources
		// handled.
		Object o = e.getSource();
		if (o == m_CancelCloseButton)
		{
			Trace.println(60, "Cancel button is selected");
			// Cancel/Close button
			this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else if (o == m_OKButton)
		{
			Trace.println(60, "Starting Reset cntrl Progress dialog " +
							"Reset A?:"+m_ResetControllerA+ " Reset B?:"+m_ResetControllerB);
			// The confirmation is closed by the same WINDOW_CLOSING event Cancel uses, before the
			// progress object is created. The reset itself then runs on the background task
			// started by setVisible(true).
			this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			ResetCntrlProgressDialog resetDialog = new ResetCntrlProgressDialog(m_ParentWindow,m_Facade,
								m_ResetControllerA, m_ResetControllerB);
			resetDialog.setVisible(true);
		}
    } // actionPerformed
} // ResetCtlDialog class
