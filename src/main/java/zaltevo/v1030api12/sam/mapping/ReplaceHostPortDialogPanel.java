/*
 * Builds a dialog that swaps an existing host port's identifier for a new one, entered or picked
 * in a combo box, and lets the user edit the port's alias at the same time. The constructor keeps
 * the facade and port info, builds the panel, then attaches listeners that switch the commit
 * action on or off as the combo's text or selection changes. performCommitAction turns the combo
 * text into bytes and checks the alias. If either check fails it shows a message box, keeps the
 * dialog open and sends nothing. Otherwise it starts a background task that applies the new port
 * name and alias through the facade, reading the values that performCommitAction stored in m_Alias
 * and m_HostPortIdentifier.
 */
package zaltevo.v1030api12.sam.mapping;

import zaltevo.v1030api12.sam.jal.HostPortInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.shared.FixedLengthDocument;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.SharedResource;
import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.symbol.Convert;
import zaltevo.v1030api12.symbol.SCSIInitiatorPortId;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ReplaceHostPortDialogPanel extends DialogPanel
{
	private StorageArrayFacade			m_Facade;
	private HostPortInfo				m_HostPortInfo;

	private HostPortWWNComboBox			m_WWNComboBox;
	private JTextField					m_AliasTextField;
	private String						m_Alias;
	private byte[]						m_HostPortIdentifier;

	public ReplaceHostPortDialogPanel(
		StorageArrayFacade sFacade,
		HostPortInfo hpInfo,
		HelpBroker hb,
		boolean isWizardWindow)
	{
		super(2, isWizardWindow);
		m_Facade = sFacade;
		m_HostPortInfo = hpInfo;
		this.setTitle(Resource.getString("HBA_REPLACE_TITLE"));
		// This must run before the listener setup below, because it creates m_WWNComboBox and
		// m_AliasTextField, and both would still be null otherwise.
		this.createContentPanel(isWizardWindow);
		this.addHelpButton(hb);
		this.useBackgroundCommitAction(false, false);
		m_WWNComboBox.addTextFieldKeyListener(new KeyAdapter()
			{
				public void keyReleased(KeyEvent evt)
				{
					// Action keys such as arrows or function keys don't edit the text, so only
					// other key releases re-check the typed value.
					if(!evt.isActionKey())
					{
						validityChanged(m_WWNComboBox.isDataValid());
					}
				}
			});
		m_WWNComboBox.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent evt)
				{
					// A selection from the list is checked with isItemValid, while typed text is
					// checked with isDataValid.
					validityChanged(m_WWNComboBox.isItemValid());
				}
			});
		// Commit starts disabled until a key release or a selection reports valid data.
		this.validityChanged(false);
	}

	public void performCommitAction()
		throws Exception
	{
		Object args[] = new Object[1];
		String oText;
		try
		{
			// Convert the WWN from a string into a byte array
			oText = (String)m_WWNComboBox.getSelectedItem();
			// A NumberFormatException from this conversion sends control to the error branch, so
			// m_HostPortIdentifier is only replaced by a successful conversion.
			m_HostPortIdentifier = Convert.toBin(oText, 8);
		}
		catch(NumberFormatException ex)
		{
			// Keeps the dialog open after the failed commit so the user can correct the
			// identifier.
			this.setCloseOnSuccess(false);
			// The value 16 is formatted into the {0} placeholder of the invalid-identifier
			// message.
			args[0] = String.valueOf(16);
			MessageBox message = new MessageBox(
				this.getOwner(),
				Resource.getString("ERROR"),
				MessageFormat.format(SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), args),
				18,
				4,
				10);
			// Focus goes back to the combo box once the message box closes, leaving the user on
			// the field to fix.
			message.addWindowListener(new WindowAdapter()
				{
					public void windowClosed(WindowEvent evt)
					{
						m_WWNComboBox.requestFocus();
					}
				});
			message.setVisible(true);
			// Returning here skips the alias check and the background task, so nothing reaches the
			// facade.
			return;
		}

		// The alias is trimmed first, so an alias of only spaces becomes empty. An empty alias
		// skips name validation and is passed on as an empty string.
		m_Alias = m_AliasTextField.getText().trim();
		if(m_Alias.length() > 0 && !(Utilities.isNameValid(m_Alias)))
		{
			this.setCloseOnSuccess(false);
			MessageBox message = new MessageBox(
				this.getOwner(),
				SharedResource.getString("INVALID_NAME_ERROR"),
				SharedResource.getString("INVALID_NAME"),
				18,
				4,
				10);
			message.addWindowListener(new WindowAdapter()
				{
					public void windowClosed(WindowEvent evt)
					{
						m_AliasTextField.requestFocus();
					}
				});
			message.setVisible(true);
			return;
		}

		// The task reads m_HostPortIdentifier and m_Alias, so both are assigned above before start
		// is called.
		BackgroundTaskAdapter bgTask = new BackgroundTaskAdapter(this.getOwner(), m_Facade)
			{
				public void performOp()
					throws Exception
				{
					SCSIInitiatorPortId newPortId = new SCSIInitiatorPortId();
					// Only the port name changes: the new port id copies the I/O interface type of
					// the existing port.
					newPortId.setIoInterfaceType(m_HostPortInfo.getPortId().getIoInterfaceType());
					newPortId.setPortName(m_HostPortIdentifier);
					// The existing HostPortInfo tells the facade which port to change. The alias
					// and the new port id are the values applied.
					m_Facade.setHostPortProperties(
						m_HostPortInfo,
						null, //No new ID
						m_Alias,
						newPortId);
				}

				// No follow-up action is taken when the operation succeeds or when the password
				// prompt is cancelled.
				public void success()
				{
				}

				public void passwordCancel()
				{
				}
			};
		bgTask.start();
	}

	/**
	 * Lays out one column of six rows: the note, the old identifier, the new-identifier label, the
	 * combo box, the alias label and the alias field. It then installs the panel as the dialog's
	 * content.
	 */
	private void createContentPanel(boolean isWizardWindow)
	{
		ContentPanel panel;
		JLabel label;
		GridBagConstraints constraints;
		Object args[] = new Object[1];
		final String WWN_HELP = "hba_replace";

		panel = new ContentPanel(isWizardWindow);
		panel.setLayout(new GridBagLayout());
		panel.setOpaque(false);

		//Replacement Note
		label = new JLabel(Resource.getString("HBA_REPLACE_NOTE"));
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		// Only the note row has a horizontal weight, so it takes up the extra width when the
		// dialog grows.
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, 12, 0);
		panel.add(label, constraints);

		//Old WWN
		args[0] = m_HostPortInfo.getHostPortIdentifier();
		// The old identifier fills the {0} placeholder of the label text.
		label = new JLabel(MessageFormat.format(Resource.getString("HBA_REPLACE_WWN"), args));
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		panel.add(label, constraints);

		//New WWN Label
		label = new JLabel(Resource.getString("HBA_REPLACE_NEW_WWN_LABEL"));
		label.setDisplayedMnemonic(Resource.getChar("HBA_REPLACE_NEW_WWN_MNEMONIC"));
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(12, 0, 6, 0);
		panel.add(label, constraints);

		//New WWN
		m_WWNComboBox = new HostPortWWNComboBox(m_Facade);
		m_WWNComboBox.setMaximumRowCount(4);
		m_WWNComboBox.loadData();
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 0);
		panel.add(m_WWNComboBox, constraints);
		label.setLabelFor(m_WWNComboBox);

		//Alias
		label = new JLabel(Resource.getString("ADD_HOST_PORT_ALIAS"));
		label.setDisplayedMnemonic(Resource.getChar("ADD_HOST_PORT_ALIAS_MNEMONIC"));
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 6, 0);
		panel.add(label, constraints);

		//Alias
		m_AliasTextField = new JTextField();
		// The alias field uses a FixedLengthDocument built with 30 and starts with the port's
		// current label, so committing it unchanged keeps the existing alias.
		m_AliasTextField.setDocument(new FixedLengthDocument(30));
		m_AliasTextField.setText(m_HostPortInfo.getHostPortLabel());
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, 0, 0);
		panel.add(m_AliasTextField, constraints);
		label.setLabelFor(m_AliasTextField);

		//widen the combobox
		m_WWNComboBox.setPreferredSize(new Dimension((int)((m_WWNComboBox.getPreferredSize().width)*1.3), (int)(m_WWNComboBox.getPreferredSize().height)));
		m_WWNComboBox.setMinimumSize(m_WWNComboBox.getPreferredSize());


		//Set up the help
		panel.setHelpString(WWN_HELP);

		// Hands the finished panel to DialogPanel, which displays it.
		this.setContentPanel(panel);
	}
}
