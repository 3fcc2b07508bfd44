/*
 * Shows a small modal dialog with one text field for editing a DomainNode's description, prefilled
 * from that node. OK, or Enter in the field, stores the text on the node, closes the dialog and
 * then asks the NodeProvider to flush on a BackgroundTask. If the flush throws,
 * FlushThreadComplete shows a MessageBox naming the data store file and its backup. Cancel only
 * closes the dialog and leaves the node unchanged.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
* This Dialog box is used for adding or editing the comment attached
* to a device in the main window of EMW.
*/
class EditCommentDialog extends ParentModalDialog
{

	/**
	 * Node whose description is read into the field at construction and overwritten on OK.
	 */
	private DomainNode m_Node;

	private JTextField m_CommentTextField;
	private Window     m_Parent;
	/**
	 * Flushed after each OK so the changed description is written out; it is used only from the
	 * background task.
	 */
	private NodeProvider m_NodeProvider;

	public EditCommentDialog(HelpBroker theBroker, Window parent, DomainNode node, NodeProvider theNodeProvider)
	{
		super(parent);
		m_Node = node;
		m_Parent = parent;
		m_NodeProvider = theNodeProvider;

		Container contentPane = getContentPane();
		contentPane.setLayout(new GridBagLayout());
		// Placeholder size; the constructor replaces it with the preferred size once all
		// components are added.
		setSize(290,110);
		setTitle(SalsaResource.getString("TITLE_EDIT_COMMENT_DIALOG"));

		JLabel commentLabel = new JLabel(SalsaResource.getString("LABEL_EDIT_COMMENT_FIELD"),SwingConstants.LEFT);
		commentLabel.setDisplayedMnemonic(SalsaResource.getChar("LABEL_EDIT_COMMENT_FIELD_MNEMONIC"));
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridy=0;
		gbc.gridx=0;
		gbc.gridheight=1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// The label sits alone in row 0, with 15-pixel margins on the left, top and right.
		gbc.insets = new Insets(15, 15, 0, 15);
		((GridBagLayout)contentPane.getLayout()).setConstraints(commentLabel,gbc);
		contentPane.add(commentLabel);

		m_CommentTextField = new JTextField();
		commentLabel.setLabelFor(m_CommentTextField);
		// The document is installed before setText, so the node's existing description also passes
		// through the FixedLengthDocument built with 60.
		m_CommentTextField.setDocument(new FixedLengthDocument(60));
		m_CommentTextField.setText(node.getDescription());
		// Widens the preferred width by 6 pixels to fit the 3-pixel left and right margins set
		// next; a field 100 wide becomes 106.
		m_CommentTextField.setPreferredSize(new Dimension( (int)m_CommentTextField.getPreferredSize().getWidth() + 6, (int)m_CommentTextField.getPreferredSize().getHeight()));
		m_CommentTextField.setMargin(new Insets(0,3,0,3));
		gbc = new GridBagConstraints();
		gbc.gridy=GridBagConstraints.RELATIVE;
		gbc.gridx=0;
		// RELATIVE puts the field in the row after the label and makes it the next-to-last row,
		// which leaves the last row to the button panel.
		gbc.gridheight=GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5,15,3,15);
		((GridBagLayout)contentPane.getLayout()).setConstraints(m_CommentTextField,gbc);
		contentPane.add(m_CommentTextField);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 12, 12));
		// The panel is added before its constraints are set, and that still works because
		// GridBagLayout looks up constraints by component when it lays out.
		contentPane.add(buttonPanel);
		JButton okButton = new JButton();
		okButton.setText(SalsaResource.getString("BUTTON_OK"));
		buttonPanel.add(okButton);
		JButton cancelButton = new JButton();
		cancelButton.setText(SalsaResource.getString("BUTTON_CANCEL"));
 		buttonPanel.add(cancelButton);
		JButton helpButton = new JButton();
		helpButton.setText(SalsaResource.getString("BUTTON_HELP"));
		helpButton.setMnemonic(SalsaResource.getChar("BUTTON_HELP_MNEMONIC"));
		// Help is wired only when a broker is given; the Help button is added either way.
		if ( theBroker != null)
			theBroker.enableHelpOnButton( helpButton, HELP_ADD_STORAGE_ARRAY_COMMENT, null );

		gbc = new GridBagConstraints();
		gbc.gridy=GridBagConstraints.RELATIVE;
		gbc.gridx=0;
		// A gridheight of 0 is GridBagConstraints.REMAINDER, so the panel takes the last row, and
		// weighty 1.0 gives it all the extra vertical space.
		gbc.gridheight=0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(5,10,10,10);
		((GridBagLayout)contentPane.getLayout()).setConstraints(buttonPanel,gbc);
		buttonPanel.add(helpButton);

		super.setInitialFocusTo(m_CommentTextField);
		if ( theBroker != null)
			theBroker.enableHelpKey( getRootPane(), HELP_ADD_STORAGE_ARRAY_COMMENT, null );
		// Register anonymous listeners
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_Action();
			}
		});
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelButton_Action();
			}
		});
		m_CommentTextField.addKeyListener(new SymKeyListener());
		// Sizing from the preferred size replaces the earlier 290 by 110, so the dialog fits its
		// localized labels and buttons.
		setSize(getPreferredSize());
	} //end ctor

	class SymKeyListener extends KeyAdapter
	{
		public void keyPressed(KeyEvent event)
		{
			// Enter in the field does exactly what OK does, so the same store, close and flush
			// happen.
			if(KeyEvent.VK_ENTER == event.getKeyCode())
				okButton_Action();
		}
	}

	void okButton_Action()
	{
		// The node is updated on the event thread before the dialog closes; only the flush runs in
		// the background.
		m_Node.setDescription(m_CommentTextField.getText());
		Trace.printf(37, "Setting comment to \"%s\"\n",m_CommentTextField.getText());
		super.closeWindow();

		//Need to write out the new comment field to the datastore so that
		// the new value will persist.
		BackgroundTask flushTask = new BackgroundTask(new FlushThreadComplete())
		{
			public void performOp()throws Exception
			{
				m_NodeProvider.flush();
			}
		};
		// The task starts after the dialog has closed, so the flush does not hold up the user; its
		// outcome comes back through FlushThreadComplete.
		flushTask.start();
	}

	void cancelButton_Action()
	{
		super.closeWindow();
	}

	private class FlushThreadComplete implements BackgroundTaskComplete
	{
		public void handleException(Exception ex)
		{
			// The DATA_STORE_ERROR pattern gets the data store file name as {0} and the backup
			// file name as {1}, and the message box is owned by this dialog.
			Object[] arguments = new Object[2];
			arguments[0] = DmvDataStore.getFileName();
			arguments[1] = DmvDataStore.getBackupFileName();
			String errorString = MessageFormat.format(Resource.getString("DATA_STORE_ERROR"), arguments);
			MessageBox messageBox = new MessageBox(EditCommentDialog.this,
				SalsaResource.getString("TITLE_DATASTORE_WRITE_ERROR"),
				errorString,
				18,
				4,
				10);
			messageBox.setVisible(true);
		}

		/**
		 * Success needs no action, because the node was already updated before the flush began.
		 */
		public void done()
		{
		}
	}

	/**
	 * One help ID serves both the Help button and the help key on the root pane.
	 */
	private static final String HELP_ADD_STORAGE_ARRAY_COMMENT = "GUID-15F820FC-3706-48A7-888B-999A15FBCC35";
} //end class EditCommentDialog
