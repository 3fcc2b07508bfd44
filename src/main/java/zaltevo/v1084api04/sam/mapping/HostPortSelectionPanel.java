/*
 * Provides a wizard panel where the user either picks an unassociated host port from a combo box
 * filled in the background, or types a new port identifier, and also enters an alias. Combo
 * selections, radio actions and document listeners all feed setPortIdentifier and setAlias, which
 * store m_PortName and m_Alias and report isDataValid to the PanelChangeListener only when a value
 * actually changes. Port-type specific rules, such as the identifier document, label texts, length
 * checks and dialog-reporting validation, are delegated to the HostPortStrategyManager for the
 * current m_PortType. Subclasses supply the texts, the parent window and an optional host
 * selection row. A caller runs validateFields before reading the result with getHostPort.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.hostwizard.GenericInitiator;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.shared.AbstractTaskAdapter;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.wizard.PanelChangeListener;
import zaltevo.v1084api04.symbol.IOInterfaceType;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * The constructor calls the abstract hooks, so a subclass implementation runs before the
 * subclass's own field initializers have executed.
 */
public abstract class HostPortSelectionPanel extends JPanel {
	/**
	 * Left indent, in pixels, for the controls that sit under each radio button.
	 */
	private static final int RADIO_INSET = 18;
	
	/**
	 * Stays null until setPanelChangeListener is called, so validity notifications fired during
	 * construction are dropped unless a subclass hook sets it first.
	 */
	private PanelChangeListener m_PanelChangeListener;
	private ParametizedComboBox<GenericInitiator> m_HostPortComboBox;
	private JTextField m_IdentifierField;
	/**
	 * Replaced by setPortType on every port type change, and each new document gets its own
	 * listener that feeds identifierFieldChanged.
	 */
	private Document m_IdentifierDocument;
	/**
	 * Holds either the selected combo item's name or the typed text, depending on the selected
	 * radio button; validateIdentifier overwrites it with the normalized form.
	 */
	private String m_PortName;
	private IOInterfaceType m_PortType;
	private JButton m_RefreshButton;
	private String m_Alias;
	private JTextField m_AliasField;
	private JLabel m_AliasLabel;
	/**
	 * Null means no existing host, which makes refreshHostPortData query with the port type alone.
	 */
	private HostInfo m_Host;
	private JLabel m_NewIdentifierLabel;
	private HostPortStrategyManager m_PortStrategyManager;
	private JRadioButton m_NewRadioButton;
	private JRadioButton m_UnassociatedRadioButton;
	
	public HostPortSelectionPanel(HostPortStrategyManager portStrategyManager) {
		super(new GridBagLayout());
		
		setOpaque(false);
		
		m_IdentifierDocument = null;
		
		// We need to set empty string labels so we can set the left/right margins and mnemonics
		// early and not have to do the same work in setPortType
		m_NewIdentifierLabel = new JLabel("");
		m_AliasLabel = new JLabel("");
		
		m_PortStrategyManager = portStrategyManager;
		m_PortName = "";
		m_Alias = getInitialAliasValue(); // define empty string to make equals() checks easier
		m_Host = null; // host's are not relevant for new host wizard
		// Must still be null when setPortType runs below, so that setPortType skips setDocument on
		// a field that does not exist yet.
		m_IdentifierField = null;
		// Must run after both labels are created, because setPortType sets their text, and before
		// the identifier field is built, because that field takes m_IdentifierDocument.
		setPortType(m_PortStrategyManager.getDefaultPortType()); // will set m_IdentifierDocument
		
		// Allocate all widgets
		m_UnassociatedRadioButton = new JRadioButton(getUnassociatedRadioLabel());
		m_NewRadioButton = new JRadioButton(getNewRadioLabel());
		
		// Makes the two radio buttons mutually exclusive.
		ButtonGroup group = new ButtonGroup();
		group.add(m_UnassociatedRadioButton);
		group.add(m_NewRadioButton);
		
		// Finish setting up non-listener-requiring aspects of the GUI
		GridBagConstraints constraints;
		
		// Rows 0 to 10 stack down column 0; column 1 holds only the refresh button beside the
		// combo box.
		final JLabel topL = new JLabel(getTopDescription());

		constraints = new GridBagConstraints(); 
		constraints.gridx = 0;
		constraints.gridy = 0; 
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0,0,12,0);
		add(topL, constraints);
		
		// *** INITIAL VIEW CONTROLS ***
		m_UnassociatedRadioButton.setMnemonic(getUnassociatedRadioMnemonic());
		constraints = new GridBagConstraints(); 
		constraints.gridx = 0;
		constraints.gridy = 1; 
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		add(m_UnassociatedRadioButton, constraints);
		
		JLabel l = new JLabel(Resource.getString("HOST_PORT_KNOWN_UNASSOCIATED_LABEL"));
		l.setDisplayedMnemonic(Resource.getChar("HOST_PORT_KNOWN_UNASSOCIATED_MNEMONIC"));
		constraints = new GridBagConstraints(); 
		constraints.gridx = 0;
		constraints.gridy = 2; 
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(6,RADIO_INSET,6,0);
		add(l, constraints);
		
		m_HostPortComboBox = new ParametizedComboBox<GenericInitiator>(Resource.getString("HOST_PORT_SELECT_IDENTIFIER"));
		m_HostPortComboBox.setRenderer(new HostPortCellRenderer());
		l.setLabelFor(m_HostPortComboBox);
		constraints = new GridBagConstraints(); 
		constraints.gridx = 0;
		constraints.gridy = 3; 
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0,RADIO_INSET,12,0);
		add(m_HostPortComboBox, constraints);
		
		m_RefreshButton = new JButton(Resource.getString("HOST_PORT_REFRESH_BUTTON"));
		m_RefreshButton.setMnemonic(Resource.getChar("HOST_PORT_REFRESH_BUTTON_MNEMONIC"));
		constraints = new GridBagConstraints(); 
		constraints.gridx = 1;
		constraints.gridy = 3; 
		// This is the only non-zero horizontal weight, so any extra width goes to column 1 and
		// column 0 keeps its preferred width.
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0,12,0,0);
		add(m_RefreshButton, constraints);
		
		// *** INITIAL VIEW CONTROLS ***
		m_NewRadioButton.setMnemonic(getNewRadioMnemonic());
		constraints = new GridBagConstraints(); 
		constraints.gridx = 0;
		constraints.gridy = 4; 
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		add(m_NewRadioButton, constraints);
		
		// We need to set the margins, mnemonic and label for m_NewIdentifierLabel, but cannot set the text yet
		// The text will depend on the port type
		m_NewIdentifierLabel.setDisplayedMnemonic(Resource.getChar("HOST_PORT_NEW_IDENTIFIER_MNEMONIC"));
		constraints = new GridBagConstraints(); 
		constraints.gridx = 0;
		constraints.gridy = 5; 
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(6,RADIO_INSET,6,0);
		add(m_NewIdentifierLabel, constraints);
		
		m_IdentifierField = new JTextField(m_IdentifierDocument, "", 60);
		// Pinning the minimum to the preferred size stops GridBagLayout from shrinking the
		// 60-column field when space is short.
		m_IdentifierField.setMinimumSize(m_IdentifierField.getPreferredSize());
		m_NewIdentifierLabel.setLabelFor(m_IdentifierField);
		constraints = new GridBagConstraints(); 
		constraints.gridx = 0;
		constraints.gridy = 6; 
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0,RADIO_INSET,12,0);
		add(m_IdentifierField, constraints);
		
		// We need to set the margins and label for m_AliasLabel, but cannot set the text yet
		// The text will depend on the port type
		constraints = new GridBagConstraints(); 
		constraints.gridx = 0;
		constraints.gridy = 7; 
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(12,0,6,0);
		add(m_AliasLabel, constraints);
		
		m_AliasField = new JTextField(new FixedLengthDocument(30), m_Alias, 60);
		m_AliasLabel.setLabelFor(m_AliasField);
		constraints = new GridBagConstraints(); 
		constraints.gridx = 0;
		constraints.gridy = 8; 
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		add(m_AliasField, constraints);
		
		// Gather remaining class-specific controls
		JComponent hostSelectionComponent = getHostSelectionComponent();
		// A null component means no host row is added; a plain JLabel gets no mnemonic or label
		// link because it cannot take focus.
		if (hostSelectionComponent != null) {
			l = new JLabel(getHostSelectionLabel());
			if (!(hostSelectionComponent instanceof JLabel)) {
				l.setDisplayedMnemonic(getHostSelectionMnemonic());
				l.setLabelFor(hostSelectionComponent); // link controls together for accessibility
			}
			
			constraints = new GridBagConstraints(); 
			constraints.gridx = 0;
			constraints.gridy = 9; 
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.insets = new Insets(12,0,6,0);
			add(l, constraints);

			constraints = new GridBagConstraints(); 
			constraints.gridx = 0;
			constraints.gridy = 10; 
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			add(hostSelectionComponent, constraints);
		}
		
		// Add listeners
		m_RefreshButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				refreshHostPortData(false);
			}
		});
		
		m_UnassociatedRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				m_IdentifierField.setEnabled(false);
				m_HostPortComboBox.setEnabled(true);
				m_RefreshButton.setEnabled(true);
				
				// The valid selection is null while the placeholder entry is shown, which clears
				// the identifier.
				if (m_HostPortComboBox.getValidSelectedItem() == null) {
					setPortIdentifier("");
				} else {
					setPortIdentifier(m_HostPortComboBox.getValidSelectedItem().getName());
				}
				
				m_HostPortComboBox.requestFocusInWindow();
			}
		});
		
		m_NewRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				m_HostPortComboBox.setEnabled(false);
				m_RefreshButton.setEnabled(false);
				m_IdentifierField.setEnabled(true);
				
				// Re-reads the typed text, because m_PortName may still hold the name from the
				// combo box.
				setPortIdentifier(m_IdentifierField.getText());
				
				m_IdentifierField.requestFocusInWindow();
			}
		});
		
		m_AliasField.getDocument().addDocumentListener(new DocumentListener() {
			// Only attribute changes arrive here, and these do not alter the text, so they are
			// ignored.
			public void changedUpdate(DocumentEvent e) {
			}

			public void removeUpdate(DocumentEvent e) {
				aliasFieldChanged();
			}

			public void insertUpdate(DocumentEvent e) {
				aliasFieldChanged();
			}
		});
		
		m_HostPortComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Fires for both deselection and selection; setPortIdentifier drops the repeated
				// value, so only real changes are reported.
				GenericInitiator hp = m_HostPortComboBox.getValidSelectedItem();
				if (hp == null) {
					setPortIdentifier("");
				} else {
					setPortIdentifier(hp.getName());
				}
			}
		});
		
		// Initialize non-widget GUI elements
		
		initHostSelectionComponent();
		
		fireValidityChanged(isDataValid());
		
		// doClick runs the action listener, so the panel starts in combo mode with m_PortName
		// synced to the combo selection.
		m_UnassociatedRadioButton.doClick(); // select default radio button
	}

	/**
	 * Clearing both fields fires their document listeners, which empties m_Alias and m_PortName;
	 * the click then reloads the identifier from the combo selection.
	 */
	public void reset() {
		m_AliasField.setText("");
		m_IdentifierField.setText("");
		m_UnassociatedRadioButton.doClick(); // select default radio button
	}
	
	public void setPanelChangeListener(PanelChangeListener panelChangeListener) {
		m_PanelChangeListener = panelChangeListener;
	}
	
	/**
	 * Validates the port identifier and then the alias, reporting problems to the user.
	 * 
	 * @return Whether or not the data entry state is deemed valid
	 */
	public boolean validateFields() {
		// Short-circuits, so alias checks and their dialogs run only after the identifier passes;
		// the identifier check also normalizes m_PortName as a side effect.
		return validateIdentifier() && validateAlias();
	}
	
	public GenericInitiator getHostPort() {
		// Builds a new object from the current fields on every call, so after validateFields it
		// carries the normalized port name.
		GenericInitiator hostPort = new GenericInitiator(m_PortName, m_Alias, true);
		hostPort.setHost(m_Host);
		hostPort.setPortType(m_PortType);
		return hostPort;
	}
	
	public Component getInitialFocusComponent() {
		return m_HostPortComboBox;
	}
	
	/**
	 * Runs the fetch in performOp through AbstractTaskAdapter and applies the result in success; a
	 * busy window is shown only when a parent window exists. Only when initialLoad is true can an
	 * empty result switch the panel into new-identifier mode.
	 */
	public void refreshHostPortData(final boolean initialLoad) {
		new AbstractTaskAdapter(getParentWindow(), getParentWindow() != null ? new BusyWindow(getParentWindow()) : null) {
			private List<GenericInitiator> mi_HostPortList;
			
			public void performOp() throws ManagementOperationFailedException {
				if (m_Host != null) {
					// Dereferences m_PortType, so a refresh needs a non-null port type.
					Trace.println(115, Level.FINE, "Getting port for existing host.  PortType:" + m_PortType.getValue());
					mi_HostPortList = m_PortStrategyManager.getUnassociatedHostPorts(m_PortType, m_Host);
				} else {
					Trace.println(115, Level.FINE, "Getting port for new host");
					mi_HostPortList = m_PortStrategyManager.getUnassociatedHostPorts(m_PortType);
				}
			}
			
			public void success() {
				// Both branches load the same list and differ only in the placeholder text. For
				// example, an empty list on the initial load while combo mode is selected shows
				// the "none" placeholder and clicks the new radio button.
				if (mi_HostPortList.size() > 0) {
					m_HostPortComboBox.setInitialItem(Resource.getString("HOST_PORT_SELECT_IDENTIFIER"));
					m_HostPortComboBox.setData(mi_HostPortList.toArray(new GenericInitiator[mi_HostPortList.size()]));
				} else {
					m_HostPortComboBox.setInitialItem(Resource.getString("HOST_PORT_SELECT_IDENTIFIER_NONE"));
					m_HostPortComboBox.setData(mi_HostPortList.toArray(new GenericInitiator[mi_HostPortList.size()]));
					
					if (initialLoad && m_UnassociatedRadioButton.isSelected()) {
						m_NewRadioButton.doClick();
					}
				}
			}
			
			// Failures are only traced; the combo box keeps whatever it held before.
			public void displayError(Exception ex) {
				Trace.println(57, Level.WARNING, "HostPortSelectionPanel unable to get unlabeled host ports: " + ex);
			}
			
			public void passwordCancel() {
			}
		}.start();
	}
	
	/**
	 * Cheap check with no dialogs, suited to enabling navigation; the uniqueness and content
	 * checks live in validateFields.
	 */
	public boolean isDataValid() {
		return m_PortType != null &&
			m_PortStrategyManager.isAliasLengthValid(m_Alias, m_PortType) &&
			m_PortStrategyManager.isPortNameLengthValid(m_PortName, m_PortType);
	}

	/**
	 * Returns whichever input is active so that validation dialogs can point at it.
	 */
	public Component getHostPortSelectionComponent() {
		if (m_HostPortComboBox.isEnabled()) {
			return m_HostPortComboBox;
		} else {
			return m_IdentifierField;
		}
	}
	
	public Component getAliasComponent() {
		return m_AliasField;
	}
	
	protected String getInitialAliasValue() {
		return "";
	}
	
	protected abstract Window getParentWindow();
	protected abstract String getUnassociatedRadioLabel();
	protected abstract char getUnassociatedRadioMnemonic();
	protected abstract String getNewRadioLabel();
	protected abstract char getNewRadioMnemonic();
	protected abstract String getTopDescription();
	protected abstract String getHostSelectionLabel();
	protected abstract char getHostSelectionMnemonic();
	protected abstract JComponent getHostSelectionComponent();
	protected abstract void initHostSelectionComponent();

	/**
	 * A null current host always counts as a change, so passing null while m_Host is null still
	 * fires a notification.
	 */
	protected void setHost(HostInfo host) {
		if (m_Host == null || !m_Host.equals(host)) {
			m_Host = host;
			
			fireValidityChanged(isDataValid());
		}
	}
	
	protected HostInfo getHost() {
		return m_Host;
	}
	
	private boolean validateAlias() {
		// The true argument and the alias field are passed so the manager can report a failure
		// against that field.
		if (!m_PortStrategyManager.isAliasValid(m_Alias, m_PortType, true, getParentWindow(), m_AliasField)) {
			return false;
		}
		
		if (!m_PortStrategyManager.isAliasUnique(getHostPort(), true, getParentWindow(), m_AliasField)) {
			return false;
		}
		
		return true;
	}
	
	private boolean validateIdentifier() {
		if (!m_PortStrategyManager.isPortNameValid(m_PortName, m_PortType, true, getParentWindow(), getHostPortSelectionComponent())) {
			return false;
		}
		
		// Normalizes only after the name has passed validation, so the uniqueness check and any
		// later getHostPort call both use the normalized form.
		m_PortName = m_PortStrategyManager.normalizePortName(m_PortName, m_PortType);
		
		if (!m_PortStrategyManager.isPortNameUnique(m_PortName, m_PortType, true, getParentWindow(), getHostPortSelectionComponent())) {
			return false;
		}
		
		return true; 
	}
	
	private void aliasFieldChanged() {
		setAlias(m_AliasField.getText());
	}
	
	private void identifierFieldChanged() {
		setPortIdentifier(m_IdentifierField.getText());
	}

	private void fireValidityChanged(boolean isValid) {
		if (m_PanelChangeListener != null) {
			m_PanelChangeListener.validityChanged(isValid);
		}
	}
	
	private void setPortIdentifier(String id) {
		// Unchanged values fire nothing; id must be non-null for this call.
		if (!id.equals(m_PortName)) {
			m_PortName = id;
			
			fireValidityChanged(isDataValid());
		}
	}
	
	public void setPortType(IOInterfaceType type) {
		if (m_PortType == type) {
			return;
		}
		
		// Distinct type objects with equal getValue count as the same type, so the document and
		// the typed text are kept.
		if (m_PortType != null && type != null && m_PortType.getValue() == type.getValue()) {
			return;
		}
		
		m_PortType = type;
		
		if (m_PortType != null) {
			// A fresh document per type, with its own listener; the field shows only the new
			// document's contents.
			m_IdentifierDocument = m_PortStrategyManager.getPortNameDocument(m_PortType);
			m_IdentifierDocument.addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
				}

				public void removeUpdate(DocumentEvent e) {
					identifierFieldChanged();
				}

				public void insertUpdate(DocumentEvent e) {
					identifierFieldChanged();
				}
			});
			
			if (m_IdentifierField != null) {
				m_IdentifierField.setDocument(m_IdentifierDocument);
				// In new mode the identifier is re-read from the new document, because the earlier
				// text belonged to the old one.
				if (m_NewRadioButton.isSelected()) {
					identifierFieldChanged();
				}
			}
			
			m_NewIdentifierLabel.setText(m_PortStrategyManager.getNewIdentifierLabelText(m_PortType));
			m_NewIdentifierLabel.setDisplayedMnemonic(m_PortStrategyManager.getNewIdentifierLabelMnemonic(m_PortType));
			
			m_AliasLabel.setText(m_PortStrategyManager.getAliasLabelText(m_PortType));
			m_AliasLabel.setDisplayedMnemonic(m_PortStrategyManager.getAliasLabelMnemonic(m_PortType));
		}
		
		// Fires even when the type is set to null, and isDataValid then reports false.
		fireValidityChanged(isDataValid());
	}

	private void setAlias(String alias) {
		if (!m_Alias.equals(alias)) {
			m_Alias = alias;			
			
			fireValidityChanged(isDataValid());
		}
	}
	
	public void enableDisableComponent(boolean isEnable) {
		m_AliasField.setEnabled(isEnable);
		if (!isEnable) {
			// The combo box is only disabled here; when enabling, the radio button actions decide
			// its state.
			m_HostPortComboBox.setEnabled(isEnable);
		}
		
		m_NewRadioButton.setEnabled(isEnable);
		m_NewRadioButton.doClick();
		m_UnassociatedRadioButton.setEnabled(isEnable);
		m_RefreshButton.setEnabled(isEnable);
		m_IdentifierField.setEnabled(isEnable);
	}
	
	/**
	 * Shows each initiator by its name; other values, such as the placeholder string, keep the
	 * default text.
	 */
	private class HostPortCellRenderer extends DefaultListCellRenderer {
		@SuppressWarnings("unchecked")
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			
			if (value instanceof GenericInitiator) {
				setText(((GenericInitiator)value).getName());
			}
			
			return this;
		}
	}

}
