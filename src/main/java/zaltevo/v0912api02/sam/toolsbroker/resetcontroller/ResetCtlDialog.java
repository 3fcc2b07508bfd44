/*
 * Shows a modal warning that asks the user to confirm a reset of one controller, then starts that
 * reset. The constructor stores its collaborators and calls setUpGUI. setUpGUI decides between
 * slot A and slot B, puts that choice into the warning text and the title, and lays out a warning
 * icon, a text area and the OK, Cancel and Help buttons. It then sizes the dialog around them. In
 * actionPerformed, Cancel only closes the dialog. OK closes it and hands the A/B flags to a
 * ResetCntrlProgressDialog, which performs the reset.
 */
package zaltevo.v0912api02.sam.toolsbroker.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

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
	 * These are defaults; setUpGUI always overwrites them so that exactly one flag is true.
	 */
	private boolean m_ResetControllerA = true;
	private boolean m_ResetControllerB = false;

	public ResetCtlDialog(Window parent, StorageArrayFacade facade, ControllerInfo c, HelpBroker helpbroker)
	{
        super(parent);

		m_ParentWindow = parent;
		m_Facade = facade;
		m_Controller = c;
		m_HelpBroker = helpbroker;

		setUpGUI();
	}

	private void setUpGUI()
	{
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints;

		String controllerSelected = Resource.getString("CONTROLLER_A_IDENTIFIER");

		getContentPane().setLayout(layout);
		setVisible(false);
		setResizable( false );
		setSize( 350, 200 );

		// A null controller, or any slot name other than "B", selects controller A.
		if (m_Controller != null && m_Controller.getControllerSlotName().equals("B"))
        {
            m_ResetControllerB = true;
            m_ResetControllerA = false;
            controllerSelected = Resource.getString("CONTROLLER_B_IDENTIFIER");
        }
		else
        {
            m_ResetControllerA = true;
            m_ResetControllerB = false;
            controllerSelected = Resource.getString("CONTROLLER_A_IDENTIFIER");
        }


		JPanel contentPane = new JPanel();
		GridBagLayout gbLayout = new GridBagLayout();
		Insets insets;

		contentPane.setLayout( gbLayout );
		contentPane.setBounds( 0, 0, 350, 50 );

		// Create the warning icon
		JLabel warning = new JLabel();
		warning.setText(BLANK_STRING);
		warning.setIcon(UIManager.getIcon( "OptionPane.warningIcon" ) );
		constraints = new GridBagConstraints();
		constraints.gridx = GridBagConstraints.RELATIVE;
		// A weightx of 0 keeps the icon from taking extra width. warningInsets is kept in its own
		// variable because the resize code below adds its left and right values.
		constraints.weightx = 0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		Insets warningInsets = new Insets( 15, 15, 0, 5 );
		constraints.insets = warningInsets;
		gbLayout.setConstraints( warning, constraints );
		contentPane.add( warning );

		TextAreaNoFocus text;
		text = new TextAreaNoFocus(contentPane.getBackground(),
				MessageFormat.format(Resource.getString("RESET_CONTROLLER_WARNING_MSG"),
				controllerSelected));

		text.setSize( 260, 100 );
		text.setFont( new Font("SansSerif", Font.PLAIN, 12) );
		// Setting the minimum to the preferred size stops GridBagLayout from shrinking the text
		// below its wrapped size.
		text.setMinimumSize(text.getPreferredSize()); //cannot shrink it

		// layout the text area for the warning message
		constraints = new GridBagConstraints();
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.WEST;
		// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the text ends the row begun by
		// the icon.
		constraints.gridwidth = 0;

		insets = new Insets( 15, 15, 0, 15 );
		constraints.insets = insets;

		gbLayout.setConstraints( text, constraints );

		contentPane.add( text );

		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTH;
		// REMAINDER puts the message panel on its own row. The button panel goes in the row below
		// it.
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		layout.setConstraints( contentPane, constraints );
		getContentPane().add( contentPane );

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

		m_OKButton = new JButton();
		m_OKButton.setText(SamResource.getGlobalString("OK"));
		buttonPanel.add(m_OKButton);
		m_OKButton.addActionListener(this);

		m_CancelCloseButton = new JButton();
		m_CancelCloseButton.setText(SamResource.getGlobalString("CANCEL"));
		buttonPanel.add(m_CancelCloseButton);
		m_CancelCloseButton.addActionListener(this);

		m_HelpButton = new JButton();
		m_HelpButton.setText(SamResource.getGlobalString("HELP"));
		// The button label comes from the global strings, while the mnemonic comes from this
		// package's bundle.
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		buttonPanel.add(m_HelpButton);
		// The Help button gets no action listener of its own, so without a broker it does nothing.
		if( m_HelpBroker != null )
		{
			m_HelpBroker.enableHelpKey( this.getRootPane(), "reset_controller", null );
			m_HelpBroker.enableHelpOnButton(m_HelpButton, "reset_controller", null);
		}

		constraints = new GridBagConstraints();
		constraints.insets = new Insets(4,4,4,4);
		constraints.anchor = GridBagConstraints.SOUTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		layout.setConstraints(buttonPanel, constraints);
		getContentPane().add(buttonPanel);

		// pack must run first so that getSize and the component sizes below reflect the laid-out
		// dialog.
		pack();

        // resize
        Dimension dialogSize = getSize();
        int widthTracked = 0;
        if (warning != null && warning.getIcon() != null)
        {
            // For example, with a 400-wide dialog and a 32-wide icon: 32 + 15 + 5 = 52, plus 15 +
            // 15 for the text insets, gives 82, so the text gets 318.
            widthTracked += warning.getPreferredSize().width + warningInsets.left + warningInsets.right;
        }
        widthTracked += insets.left + insets.right; // from the text pane
        Rectangle textPaneBounds = text.getBounds();
        // text pane should be the full size minus the tracked width
        textPaneBounds.width = dialogSize.width - widthTracked;
		int heightTracked = 0;
		// The text height is the dialog height minus the text's top and bottom insets (15 + 0) and
		// the button row's preferred height.
		heightTracked += ( insets.top + insets.bottom + buttonPanel.getPreferredSize().height );
        textPaneBounds.height = dialogSize.height - heightTracked;
        text.setBounds(textPaneBounds);
        textPaneBounds = text.getBounds();
        // This enforces a minimum height. A preferred height of 90 becomes 105, while 150 becomes
        // 155.
        if (getPreferredSize().height < 100)
        {
            setSize( getPreferredSize().width, 105 );
        }
        else
        {
            setSize( getPreferredSize().width, getPreferredSize().height + 5 );
        }

		String titleBar = MessageFormat.format(Resource.
				getString("RESET_SELECTION_TITLE_BAR"),
				controllerSelected);
		setTitle(titleBar);

		// The first keyboard focus lands on Cancel rather than OK.
		setInitialFocusTo(m_CancelCloseButton);
	}

	public void actionPerformed(ActionEvent theEvent)
	{
		Object theSource = theEvent.getSource();

		if (theSource == m_CancelCloseButton)
		{
			Trace.println(60,"Cancel button is selected");
			//if the cancel button is pressed
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else if (theSource == m_OKButton)
		{
			Trace.println(60,"Starting Reset cntrl Progress dialog " +
				"Reset A?:" + m_ResetControllerA + " Reset B?:" + m_ResetControllerB);
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			// The flags come from setUpGUI. The reset starts as soon as this object is made
			// visible.
			ResetCntrlProgressDialog dialog = new ResetCntrlProgressDialog(m_ParentWindow, m_Facade, m_ResetControllerA, m_ResetControllerB);
			dialog.setVisible(true);
		}
	}
}
