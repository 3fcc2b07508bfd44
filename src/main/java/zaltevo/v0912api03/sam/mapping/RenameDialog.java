/*
 * Shows a modal dialog that edits the label of a selected cluster, host or host port, and sends
 * the change through the storage-array facade. The constructor fills a 30-character text field
 * with the client's current label and remembers its trimmed form. OK, or Enter in the field, calls
 * performRename; Cancel, or Escape in the field, posts a window-closing event. performRename
 * closes without doing any work when the trimmed text is unchanged. For an invalid name it shows
 * an error box; otherwise it shows the busy window and runs the matching facade rename on a
 * BackgroundTask.
 */
package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SharedResource;
import zaltevo.v0912api03.shared.Utilities;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.Cluster;
import zaltevo.v0912api03.symbol.Host;
import zaltevo.v0912api03.symbol.HostPort;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

class RenameDialog
    extends MappingModalDialog
    implements ActionListener
{
    StorageArrayFacade m_Facade;
    JTextField m_NameField;
    JButton m_OkButton;
    JButton m_CancelButton;
    JButton m_HelpButton;
    /**
     * The object being renamed; its runtime type decides which label fills the field and which
     * facade rename performRename runs.
     */
    Object m_SelectedClient;
    JLabel m_Label;
    /**
     * Trimmed label shown when the dialog opened; it stays null if the client matches none of the
     * three types, and then any text counts as a change.
     */
    String m_OldName;

    public RenameDialog(Window parent,
                        StorageArrayFacade facade, Object SelectedClient,
			HelpBroker hb)
    {
	super(parent,facade);

	Dimension size;

	m_Facade = facade;
	m_SelectedClient = SelectedClient;
	setTitle(Resource.getString("RENAME_TITLE"));

	getContentPane().setLayout(new BoxLayout(getContentPane(),
						 BoxLayout.X_AXIS));
	Box hbox;
	getContentPane().add(Box.createHorizontalStrut(20));

	if (hb != null) hb.enableHelpKey(getRootPane(), "spool_rename", null);

	Box vbox = Box.createVerticalBox();
	vbox.add(Box.createVerticalStrut(15));
	hbox = Box.createHorizontalBox();

	m_Label = new WorkaroundJLabel(Resource.getString("RENAME_LABEL"));
	m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_LABEL_MNEMONIC"));
	hbox.add(m_Label);
	hbox.add(Box.createHorizontalGlue());
	vbox.add(hbox);
	hbox = Box.createHorizontalBox();

	m_NameField = new JTextField();
	// The document is installed before setText, because replacing a field's document drops its
	// existing text.
	m_NameField.setDocument(new FixedLengthDocument(30));

	m_NameField.setMargin(new Insets(0,5,0,5));
	m_Label.setLabelFor(m_NameField);
	// The trimmed text is kept as m_OldName, so an edit that only adds spaces around the same
	// label counts as no change.
	if(m_SelectedClient instanceof Cluster)
	{
		m_NameField.setText(((ClusterInfo)m_SelectedClient).getClusterLabel());
		m_OldName = m_NameField.getText().trim();
	}
	else if(m_SelectedClient instanceof Host)
	{
		m_NameField.setText(((HostInfo)m_SelectedClient).getHostLabel());
		m_OldName = m_NameField.getText().trim();
	}
	else if(m_SelectedClient instanceof HostPort)
	{
		m_NameField.setText(((HostPortInfo)m_SelectedClient).getHostPortLabel());
		m_OldName = m_NameField.getText().trim();
	}
	vbox.add(m_NameField);
	setInitialFocus(m_NameField);

	// Selecting the whole label lets the first keystroke replace it.
	m_NameField.selectAll();

	// In this field Enter renames and Escape closes, matching the OK and Cancel buttons.
	m_NameField.addKeyListener(new EnterKeyListener(this));

	vbox.add(Box.createVerticalStrut(10));
	m_OkButton = new JButton(Resource.getString("OK"));
       	m_OkButton.addActionListener(this);
	hbox.add(m_OkButton);
	hbox.add(Box.createHorizontalStrut(10));
	m_CancelButton = new JButton(Resource.getString("CANCEL"));
       	m_CancelButton.addActionListener(this);
	hbox.add(m_CancelButton);
	hbox.add(Box.createHorizontalStrut(10));
	m_HelpButton = new JButton(Resource.getString("HELP"));
	m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
	hbox.add(m_HelpButton);

	// The same help ID is used for the help key and the Help button, so both open the same topic.
	if (hb!=null) hb.enableHelpOnButton(m_HelpButton, "spool_rename", null);
	javax.help.CSH.setHelpIDString(m_HelpButton,"spool_rename");

	vbox.add(hbox);

	vbox.add(Box.createVerticalStrut(10));
	getContentPane().add(vbox);
	getContentPane().add(Box.createHorizontalStrut(20));

	// The dialog is sized to the preferred size of the nested boxes and struts, not to fixed pixel
	// values.
	size = getPreferredSize();
	setSize(size);
	setResizable(false);
    }

    /**
     * Called from the OK button and from Enter in the name field; validation failures keep the
     * dialog open for another try.
     */
    public void performRename()
    {
	Host ret = null;

	// Example: a dialog opened on "hostA" and confirmed with " hostA " trims to "hostA", matches,
	// and just closes.
	if(m_NameField.getText().trim().equals(m_OldName))
	{
	    // Posting WINDOW_CLOSING sends the close through the dialog's window listeners, the same
	    // path Cancel and Escape use.
	    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	else
	{
	    if(!Utilities.isNameValid(m_NameField.getText().trim()))
	    {
		MessageBox mb =
			new MessageBox(this,
				SharedResource.getString("INVALID_NAME_ERROR"),
				SharedResource.getString("INVALID_NAME"),
				18,
				4, 11);
		mb.setVisible(true);
		// When the error box closes, focus and a full selection return to the name field so the
		// user can retype.
		mb.addWindowListener(new WindowAdapter()
		{
		    public void windowClosed(WindowEvent event)
		    {
			m_NameField.requestFocus();
			m_NameField.selectAll();
		    }
		});
	    }
	    else
       	    {
		showBusyWindow();
		// The base-dialog flag is set before any task starts, so it is already in place when the
		// operation finishes.
		m_CloseAfterOperation = true;
		// A host port rename passes the port's current name value back along with the new label;
		// hosts and clusters pass only the new label.
		if(m_SelectedClient instanceof HostPortInfo)
		{
			new BackgroundTask(this)
			{
			    public void performOp() throws
				ManagementOperationFailedException
			    {
				m_Facade.renameHostPort(
					(HostPortInfo)m_SelectedClient,
					((HostPortInfo)m_SelectedClient).
						getHostPortName().
						getValue(),
					m_NameField.getText().trim());
			    }
			}.start();
		}
		else if(m_SelectedClient instanceof HostInfo)
		{
			new BackgroundTask(this)
			{
			    public void performOp() throws
				ManagementOperationFailedException
			    {
				m_Facade.renameHost(
					(HostInfo)m_SelectedClient,
					m_NameField.getText().trim());
			    }
			}.start();
		}
		else if(m_SelectedClient instanceof ClusterInfo)
		{
			new BackgroundTask(this)
			{
			    public void performOp() throws
				ManagementOperationFailedException
			    {
				m_Facade.renameCluster(
					(ClusterInfo)m_SelectedClient,
					m_NameField.getText().trim());
			    }
			}.start();
		}
	    }
	}
    }

    /**
     * Only OK and Cancel are registered with this listener; the Help button is wired through the
     * help broker.
     */
    public void actionPerformed(ActionEvent e)
    {
	Object source = e.getSource();

	if(source == m_OkButton)
	{
	performRename();
	}
	else if(source == m_CancelButton)
	{
	dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
    }

    /**
     * Static nested listener that holds the dialog explicitly instead of capturing it as an inner
     * class.
     */
    private static class EnterKeyListener extends KeyAdapter
    {
        private final RenameDialog dialog;

        private EnterKeyListener(final RenameDialog dialog)
        {
            this.dialog = dialog;
        }

        public void keyPressed(KeyEvent event)
        {
            if (KeyEvent.VK_ENTER == event.getKeyCode())
            {
                dialog.performRename();
            }
            else if (KeyEvent.VK_ESCAPE == event.getKeyCode())
            {
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            }
        }

    }
    /**
     * Text returned to the base dialog to describe the rename operation.
     */
    protected String getOperationString()
    {
        return(Resource.getString("RENAME_OP_MESG"));
    }
}
