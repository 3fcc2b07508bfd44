/*
 * Shows a modal dialog that gives an existing host port a new identifier and label. The
 * constructor shows the current identifier, an editable combo box for the new identifier limited
 * to 16 characters, and a 30-character label field filled with the current label. setVisible(true)
 * then passes the combo box to a PortComboInitializer. On OK or Enter, replaceHostPort converts
 * the combo text to 8 bytes, checks the label, shows the busy window and calls the facade's
 * renameHostPort on a BackgroundTask. A conversion or name error shows a message box and returns,
 * leaving the dialog open.
 */
package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.EtchedSeparator;
import zaltevo.v0912api03.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SharedResource;
import zaltevo.v0912api03.shared.Utilities;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

class ReplaceHostPortDialog
    extends MappingModalDialog
    implements ActionListener
{
    StorageArrayFacade m_Facade;
    JComboBox m_PortIDCombo;
    JTextField m_PortLabelField;
    JButton m_OkButton;
    JButton m_CancelButton;
    JButton m_HelpButton;
    /**
     * Port being replaced; its identifier goes into the header text and its label fills the label
     * field.
     */
    HostPortInfo m_SelectedHostPort;
    /**
     * Binary form of the new identifier, parsed in replaceHostPort and read later by the
     * background task.
     */
    byte m_HostPortIdentifier[];
    /**
     * Trimmed new label, kept in a field so the anonymous task can read it after replaceHostPort
     * returns.
     */
    String m_PortLabel;


    public ReplaceHostPortDialog(Window parent,
                        StorageArrayFacade facade,
			HostPortInfo SelectedHostPort,
			HelpBroker hb)
    {
	super(parent,facade);

	// Fixed pixel size, applied at the end of the constructor instead of the preferred size.
	int width = 370;
	int height = 210;
	Object[] args = new Object[1];

	m_Facade = facade;
	m_SelectedHostPort = SelectedHostPort;
	setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));

	getContentPane().setLayout(new BoxLayout(getContentPane(),
						 BoxLayout.X_AXIS));
	Box hbox;
	getContentPane().add(Box.createHorizontalStrut(20));

	if (hb != null) hb.enableHelpKey(getRootPane(), "spool_replace_hostport", null);

	Box vbox = Box.createVerticalBox();
	vbox.add(Box.createVerticalStrut(10));

	hbox = Box.createHorizontalBox();
	// The current identifier is the first MessageFormat argument for the header text.
	args[0] = ((HostPortInfo)m_SelectedHostPort).
		getHostPortIdentifier();
	hbox.add(new WorkaroundJLabel(MessageFormat.format(Resource.getString("REPLACE_HOST_PORT_CUR_ID"),args)));
	hbox.add(Box.createHorizontalGlue());
	vbox.add(hbox);

	vbox.add(Box.createVerticalStrut(10));

	hbox = Box.createHorizontalBox();
	hbox.add(new WorkaroundJLabel(Resource.getString("REPLACE_HOST_PORT_REPLACEMENT")));
	hbox.add(new EtchedSeparator());
	vbox.add(hbox);

	vbox.add(Box.createVerticalStrut(10));

	// Set up host port identifier combo box and label.
	WorkaroundJLabel hostPortIdentifierLabel;
	hostPortIdentifierLabel = new WorkaroundJLabel(Resource.getString("REPLACE_HOST_PORT_NEW_ID"));
	hostPortIdentifierLabel.setDisplayedMnemonic(Resource.getChar("REPLACE_HOST_PORT_NEW_ID_MNEMONIC"));
	hostPortIdentifierLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

	// The combo box is editable so an identifier missing from the list can be typed. The key
	// listener, length limit and background are set on its editor cast to JTextField, so the
	// editor component must be a JTextField.
	m_PortIDCombo = new WorkaroundEditableJComboBox();
	hostPortIdentifierLabel.setLabelFor(m_PortIDCombo);
	m_PortIDCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
	m_PortIDCombo.setEditable(true);

	// At most four entries show before the drop-down scrolls.
	m_PortIDCombo.setMaximumRowCount(4);

	// handle Enter and Esc keys in the identifier editor
	((JTextField)m_PortIDCombo.getEditor().
		getEditorComponent()).
		addKeyListener(new EnterKeyListener(this));
	
	// disallow strings that are too long
	((JTextField)m_PortIDCombo.getEditor().
		getEditorComponent()).
		setDocument(new FixedLengthDocument(16));
	((JTextField)m_PortIDCombo.getEditor().
		getEditorComponent()).
		setBackground(UIManager.getColor("window"));

	// write a default string in the box
	m_PortIDCombo.addItem(
		Convert.toHexNoSpaces(new byte[8]));

	// Give initial focus to the host port identifier editor
	setInitialFocus((JComponent)m_PortIDCombo.getEditor().
		getEditorComponent());

	// Set up host port label text field and label.
	WorkaroundJLabel hostPortLabel;
	hostPortLabel = new WorkaroundJLabel(Resource.getString("REPLACE_HOST_PORT_PORT_LABEL"));
	hostPortLabel.setDisplayedMnemonic(Resource.getChar("REPLACE_HOST_PORT_PORT_LABEL_MNEMONIC"));
	hostPortLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

	m_PortLabelField = new JTextField();
	m_PortLabelField.setAlignmentX(Component.LEFT_ALIGNMENT);
	m_PortLabelField.setEditable(true);

	m_PortLabelField.setBackground(UIManager.getColor("window"));
	m_PortLabelField.setColumns(15);
	// The document is set before setText, so the filled-in label goes into the limited document
	// and is not dropped when the document is replaced.
	m_PortLabelField.setDocument(new FixedLengthDocument(
		30 ));
	m_PortLabelField.setText(((HostPortInfo)m_SelectedHostPort).
						getHostPortLabel());
	m_PortLabelField.selectAll();

	hostPortLabel.setLabelFor(m_PortLabelField);
	// Two-by-two grid: column 0 holds the identifier caption above the combo box, and column 1
	// holds the label caption above its text field. Equal weightx lets both columns share any
	// extra width.
	JPanel comboPanel = new JPanel();

	//use a Grid Bag Layout for them
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	comboPanel.setLayout(gridbag);

	c.gridx = 0;
	c.gridy = 0;
	c.gridwidth = 1;
	c.gridheight = 1;
	c.ipadx = 0;
	c.ipady = 0;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.anchor = GridBagConstraints.WEST;
	c.weightx = 1.0;
	c.weighty = 0;
	c.insets = new Insets( 0 , 0 , 5 , 10 );
	gridbag.setConstraints(hostPortIdentifierLabel,c);
	comboPanel.add(hostPortIdentifierLabel);

	c.gridx = 0;
	c.gridy = 1;
	gridbag.setConstraints(m_PortIDCombo,c);
	comboPanel.add(m_PortIDCombo);

	c.gridx = 1;
	c.gridy = 0;
	// Column 1 uses a 5-pixel right inset, against 10 in column 0, so the gap between the columns
	// is wider than the outer edge.
	c.insets = new Insets( 0 , 0 , 5 , 5 );
	gridbag.setConstraints(hostPortLabel,c);
	comboPanel.add(hostPortLabel);

	c.gridx = 1;
	c.gridy = 1;
        gridbag.setConstraints(m_PortLabelField,c);
	comboPanel.add(m_PortLabelField);

	// add comboPanel to the main vbox
	vbox.add(comboPanel);
	vbox.add(Box.createVerticalStrut(10));


		
	hbox = Box.createHorizontalBox();
	m_OkButton = new JButton(Resource.getString("OK"));
       	m_OkButton.addActionListener(this);
	hbox.add(m_OkButton);
	hbox.add(Box.createHorizontalStrut(10));
	m_CancelButton = new JButton(Resource.getString("CANCEL"));
       	m_CancelButton.addActionListener(this);
	hbox.add(m_CancelButton,null);
	hbox.add(Box.createHorizontalStrut(10));
	m_HelpButton = new JButton(Resource.getString("HELP"));
	m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
	hbox.add(m_HelpButton);

	if (hb!=null) hb.enableHelpOnButton(m_HelpButton, "spool_replace_hostport", null);
	javax.help.CSH.setHelpIDString(m_HelpButton,"spool_replace_hostport");

	vbox.add(hbox);

	vbox.add(Box.createVerticalStrut(10));

	getContentPane().add(vbox);
	getContentPane().add(Box.createHorizontalStrut(20));

	// handle Esc key
	createEscapeListener((JComponent)m_PortIDCombo);

	setSize(width, height);
	setResizable(false);
    }

    /**
     * The combo box is reloaded each time the dialog is shown, after the base setVisible call
     * returns.
     */
    public void setVisible(boolean show)
    {
	super.setVisible(show);
	if (show)
		loadComboBoxes();
    }
    /**
     * Hands the dialog, the facade and the combo box to a new PortComboInitializer; the instance
     * is not stored.
     */
    public void loadComboBoxes()
    {
	PortComboInitializer p = new
		PortComboInitializer(this, m_Facade, m_PortIDCombo);

    }

    /**
     * Called from the OK button and from Enter in the identifier editor; each caller sets
     * m_CloseAfterOperation before calling it.
     */
    public void replaceHostPort()
    {
	Object ret = null;
	Object[] args = new Object[1];

	try
	{
		// The selected combo text is converted to 8 bytes; a NumberFormatException shows an error
		// quoting 16, the number of hex digits that 8 bytes take, and returns.
		m_HostPortIdentifier = 
			zaltevo.v0912api03.sam.jal.Convert.toBin(
			(String) m_PortIDCombo.getSelectedItem(),
			8);
	}
	catch (NumberFormatException e)
	{
		args[0] =
			String.valueOf(16);
		MessageBox mb =
			new MessageBox(this,
				SamResource.getGlobalString("ERROR"),
				MessageFormat.format(
				SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"),
				args),
				18,
				4, 10);
		mb.setVisible(true);
		return;
	}

	m_PortLabel = m_PortLabelField.getText().trim();
	// The label check runs only after the identifier has parsed, so at most one error box appears
	// per attempt.
	if(!Utilities.isNameValid(m_PortLabel))
	{
	    MessageBox mb =
			new MessageBox(this,
				SharedResource.getString("INVALID_NAME_ERROR"),
				SharedResource.getString("INVALID_NAME"),
				18,
				4, 11);
		mb.setVisible(true);
		return;
	}
	// The busy window is shown only once both inputs pass, just before the facade call is handed
	// to the background task.
	showBusyWindow();

	new BackgroundTask(this)
	{
           	public void performOp() throws ManagementOperationFailedException
		{
			// The same facade method RenameDialog uses is called here with the new binary
			// identifier instead of the port's current name value.
			m_Facade.renameHostPort(
				m_SelectedHostPort,
				m_HostPortIdentifier, m_PortLabel);
		}
	}.start();
    }

    public void actionPerformed(ActionEvent e)
    {
	Object source = e.getSource();

	if(source == m_OkButton)
	{
	// The close flag is set before replaceHostPort runs, the same as in the Enter path of the key
	// listener.
	m_CloseAfterOperation = true;
	replaceHostPort();
	}
	else if(source == m_CancelButton)
	{
	dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
    }

    /**
     * Static listener on the identifier editor; Enter mirrors the OK button, including setting the
     * close flag.
     */
    private static class EnterKeyListener extends KeyAdapter
    {
        private final ReplaceHostPortDialog dialog;

        private EnterKeyListener(final ReplaceHostPortDialog dialog)
        {
            this.dialog = dialog;
        }

        public void keyPressed(KeyEvent event)
        {
            if (KeyEvent.VK_ENTER == event.getKeyCode())
            {
                dialog.m_CloseAfterOperation = true;
                dialog.replaceHostPort();
            }
            else if (KeyEvent.VK_ESCAPE == event.getKeyCode())
            {
                // Escape posts WINDOW_CLOSING, the same path the Cancel button uses.
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /**
     * Text returned to the base dialog to describe the replace operation.
     */
    protected String getOperationString()
    {
        return(Resource.getString("REPLACE_HOST_PORT_OP_MESG"));
    }
}
