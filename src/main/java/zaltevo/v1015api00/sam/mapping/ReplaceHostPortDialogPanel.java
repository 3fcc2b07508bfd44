/*
 * Dialog for swapping a host port's identifier for a new one and optionally relabelling it, shown
 * as a single content panel with a note, the current identifier, a combo box of identifiers and a
 * label field. The constructor builds the panel first, then hooks the combo box so the commit
 * button follows its validity, starting disabled. On commit, performCommitAction converts the
 * chosen identifier to bytes and checks the label. Each failure shows a message box and keeps the
 * dialog open. When both pass, a background task sends the stored identifier and label to the
 * facade's renameHostPort.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.SharedResource;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.Convert;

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

public class ReplaceHostPortDialogPanel extends DialogPanel {
	StorageArrayFacade m_Facade;
	HostPortInfo m_HostPortInfo;
	HostPortWWNComboBox m_WWNComboBox;
	JTextField m_AliasTextField;
	String m_Alias;
	byte[] m_HostPortIdentifier;

	public ReplaceHostPortDialogPanel(StorageArrayFacade facade,
			HostPortInfo info, HelpBroker hb, boolean requestAttributeOnStart) {
		super(2, requestAttributeOnStart);
		m_Facade = facade;
		m_HostPortInfo = info;
		setTitle(Resource.getString("HBA_REPLACE_TITLE"));
		createContentPanel(requestAttributeOnStart);
		addHelpButton(hb);
		useBackgroundCommitAction(false,false);
		// Must come after createContentPanel, which is what creates m_WWNComboBox. Action keys
		// such as arrows are ignored, so only keys that can change the typed text re-check
		// validity.
		m_WWNComboBox.addTextFieldKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent ke) {
				if (!ke.isActionKey()) {
					validityChanged(m_WWNComboBox.isDataValid());
				}
			}
		});
		// Picking a list entry is checked with isItemValid, while typed text is checked with
		// isDataValid.
		m_WWNComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				validityChanged(m_WWNComboBox.isItemValid());
			}
		});

		// Keeps commit disabled until the user types or selects something.
		validityChanged(false);
	}

	public void performCommitAction() throws Exception {
		Object args[] = new Object[1]; // for formatting message arguments
	try {		// verify the host port identifier is valid
	    // The selected item is converted to an 8-byte array and stored in a field, because the
	    // background task reads it later. Text that cannot be converted throws
	    // NumberFormatException.
	    m_HostPortIdentifier = Convert.toBin((String) m_WWNComboBox.getSelectedItem(), 8);
		} catch (NumberFormatException nfe) {
	    // Keeps the dialog open so the user can correct the entry.
	    setCloseOnSuccess(false);
	    args[0] = String.valueOf(16);
	    MessageBox messageBox = new MessageBox(getOwner(), SamResource
				.getGlobalString("ERROR"), MessageFormat.format(SharedResource
				.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), args),
				18, 4,
				10);
	    // Focus goes back to the combo box only once the message box has closed.
	    messageBox.addWindowListener(new WindowAdapter() {
	        public void windowClosed(WindowEvent evt) {
	            m_WWNComboBox.requestFocus();
	        }
	    });
	    messageBox.setVisible(true);
	    return;
		}
		// validate the host port label
		m_Alias = m_AliasTextField.getText().trim();
		// An empty or all-blank label skips the name check and is sent as an empty string.
		if (m_Alias.length() > 0) {
	    if (!Utilities.isNameValid(m_Alias)) {
	        setCloseOnSuccess(false);
	        MessageBox messageBox = new MessageBox(getOwner(), SharedResource
	                .getString("INVALID_NAME_ERROR"), SharedResource
	                .getString("INVALID_NAME"), 18,
	                4, 10);
	        messageBox.addWindowListener(new WindowAdapter() {
	            public void windowClosed(WindowEvent evt) {
	                m_AliasTextField.requestFocus();
	            }
	        });
	        messageBox.setVisible(true);
	        return;
	    }
		}
		// do background operation
		BackgroundTaskAdapter task = new BackgroundTaskAdapter(getOwner(), m_Facade) {
	    public void performOp() throws Exception {
	        m_Facade.renameHostPort(m_HostPortInfo, m_HostPortIdentifier, m_Alias);
	    }
	    public void passwordCancel() {}
	    public void success() {}
		};
		task.start();
  }

	private void createContentPanel(boolean requestAttributeOnStart) {
		// Row counter, increased after each component so that each one sits on its own grid row,
		// six in all.
		int gridY = 0;
		Object args[] = new Object[1]; // for formatting message arguments
		
    ContentPanel cp = new ContentPanel(requestAttributeOnStart);
    cp.setLayout(new GridBagLayout());
    cp.setOpaque(false);
    
		JLabel noteLabel = new JLabel(Resource.getString("HBA_REPLACE_NOTE"));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = gridY;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0, 0, 12, 0);
    cp.add(noteLabel, gbc);
    gridY++;
    
    // display current wwn
		args[0] = m_HostPortInfo.getHostPortIdentifier();
		JLabel currentLabel = new JLabel(MessageFormat.format(Resource.getString(
				"HBA_REPLACE_WWN"), args));
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = gridY;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    cp.add(currentLabel, gbc);
    gridY++;
    
    // New WWN:
		JLabel wwnLabel = new JLabel(Resource.getString(
				"HBA_REPLACE_NEW_WWN_LABEL"));
		wwnLabel.setDisplayedMnemonic(Resource.getChar("HBA_REPLACE_NEW_WWN_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = gridY;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(12, 0, 6, 0);
    cp.add(wwnLabel, gbc);
    gridY++;

    // WWN selection
		m_WWNComboBox = new HostPortWWNComboBox(m_Facade);
		m_WWNComboBox.setMaximumRowCount(4);
		// Loaded before the width scaling below, so the preferred size it starts from reflects the
		// loaded entries.
		m_WWNComboBox.loadData();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = gridY;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 12, 0);
		cp.add(m_WWNComboBox, gbc);
		gridY++;
		// Links the label's mnemonic to the combo box, so the key moves focus there.
		wwnLabel.setLabelFor(m_WWNComboBox);
  		
	    // Alias:
		JLabel labelLabel = new JLabel(Resource.getString(
				"ADD_HOST_PORT_ALIAS"));
		labelLabel.setDisplayedMnemonic(Resource.getChar("ADD_HOST_PORT_ALIAS_MNEMONIC"));
	    gbc = new GridBagConstraints();
	    gbc.gridx = 0;
	    gbc.gridy = gridY;
	    gbc.weightx = 0;
	    gbc.weighty = 0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets = new Insets(0, 0, 6, 0);
	    cp.add(labelLabel, gbc);
	    gridY++;
	    	    
		m_AliasTextField = new JTextField();
		// The document is set before the existing label is copied in, so the initial text also
		// goes through it.
		m_AliasTextField.setDocument(new FixedLengthDocument(30));
		m_AliasTextField.setText(m_HostPortInfo.getHostPortLabel());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = gridY;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		// This is the last row, so gridY is not advanced afterwards.
		cp.add(m_AliasTextField, gbc);
		labelLabel.setLabelFor(m_AliasTextField);
		
		// Widens the combo box to 1.3 times its natural preferred width, for example 200 pixels
		// becomes 260, with the height unchanged. Setting the minimum to the same size stops
		// GridBagLayout from shrinking it below that.
		m_WWNComboBox.setPreferredSize(new Dimension((int)(m_WWNComboBox.getPreferredSize().width * 1.3),m_WWNComboBox.getPreferredSize().height));
		m_WWNComboBox.setMinimumSize(m_WWNComboBox.getPreferredSize());

    cp.setHelpString("hba_replace");
    setContentPanel(cp);
  }
}
