/*
 * Swing dialog for changing an existing host port's alias and the host it belongs to. The
 * constructor copies the port's current host and builds the form. Listeners on the alias field and
 * host combo box keep m_Alias and m_HostInfo current, and they enable OK only while isDataValid
 * holds. On OK, commit writes the edits into the GenericInitiator, checks the alias through the
 * strategy manager and rolls the port back if the check fails. performCommitAction then sends the
 * port to the array through modifyHostPort and refreshes the facade.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class EditHostPortDialogPanel extends DialogPanel
{
	private StorageArrayFacade m_Facade;
	private GenericInitiator m_HostPort;
	/**
	 * Host chosen in the combo box; it starts as the port's current host and is written to the
	 * port only in commit.
	 */
	private HostInfo m_HostInfo;
	private JTextField m_AliasField;
	/**
	 * Alias as currently typed, mirrored from m_AliasField by its document listener.
	 */
	private String m_Alias;
	private HostPortStrategyManager m_PortStrategyManager;

	/**
	 * Constructor
	 *  
	 */
	public EditHostPortDialogPanel(GenericInitiator hostPort,
			StorageArrayFacade facade, HostPortStrategyManager portStrategyManager, HelpBroker helpBroker)
	{
		super(6, false);

		setHelpBroker(helpBroker);

		m_Facade = facade;
		m_HostPort = hostPort;
		m_HostInfo = hostPort.getHost();
		m_PortStrategyManager = portStrategyManager;
		// Runs last because initComponents reads m_HostPort, m_Facade and m_PortStrategyManager
		// set above.
		initComponents();
	}

	/**
	 * Performs necessary actions on OK.
	 * 
	 * @throws ManagementOperationFailedException
	 */
	public void performCommitAction() throws ManagementOperationFailedException
	{
		// Sends the alias and host that commit already stored in m_HostPort; the refresh reloads
		// facade data so later host and port lists show the change.
		m_PortStrategyManager.modifyHostPort(m_HostPort);
		m_Facade.refresh();
	}

	/**
	 * Initializes the dialog.
	 *  
	 */
	protected void initialize()
	{
		// OK starts disabled and is enabled only once a listener finds valid, changed data.
		validityChanged(false);
	}

	/**
	 * commits the entries
	 */
	protected boolean commit()
	{
		String originalAlias = m_HostPort.getLabel();
		HostInfo originalHost = m_HostPort.getHost();

		// The edits go into m_HostPort before validation because isAliasUnique is given the host
		// port itself rather than the typed alias.
		m_HostPort.setLabel(m_Alias);
		m_HostPort.setHost(m_HostInfo);
		if (!isAliasValid())
		{
			// If the alias is invalid, change the host port back to it's
			// original values
			m_HostPort.setLabel(originalAlias);
			m_HostPort.setHost(originalHost);
			// Returning false skips super.commit, so the base class's commit handling does not run
			// for a rejected alias.
			return false;
		}
		return super.commit();
	}

	/**
	 * Validate the alias
	 */
	private boolean isAliasValid()
	{
		// Both checks get the parent window and the alias field so failures are reported against
		// that field; uniqueness is checked only after the format check passes.
		if (!m_PortStrategyManager.isAliasValid(m_Alias, m_HostPort.getPortType(), true, getParentWindow(), m_AliasField))
			return false;

		if (!m_PortStrategyManager.isAliasUnique(m_HostPort, true, getParentWindow(), m_AliasField))
			return false;

		return true;
	}

	/**
	 * Determine if the entered data is complete and differs from the current host port
	 */
	private boolean isDataValid()
	{
		// Example: a valid-length alias equal to the current label with the original host still
		// selected gives false, so OK stays disabled until either one differs.
		return (isAliasLengthValid() && m_HostInfo != null && hasDataChanged());
	}

	/**
	 * Determine if the alias is proper length
	 */
	private boolean isAliasLengthValid()
	{
		return m_PortStrategyManager.isAliasLengthValid(m_Alias, m_HostPort
				.getPortType());
	}

	/**
	 * Determine if the alias has changed
	 */
	private boolean hasAliasChanged()
	{
		return !(m_HostPort.getLabel().equals(m_Alias));
	}

	/**
	 * Determine if the host has changed
	 */
	private boolean hasHostChanged()
	{
		return !(m_HostPort.getHost().equals(m_HostInfo));
	}

	/**
	 * Determine if the data has changed
	 */
	private boolean hasDataChanged()
	{
		return (hasAliasChanged() || hasHostChanged());
	}

	/**
	 * Create the host combo box
	 *  
	 */
	private JComboBox createHostComboBox()
	{
		JComboBox hostComboBox = new JComboBox();
		// Renderer shows each HostInfo by its host label rather than its toString.
		hostComboBox.setRenderer(new DefaultListCellRenderer()
		{
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus)
			{
				super.getListCellRendererComponent(list, value, index,
						isSelected, cellHasFocus);
				setText(((HostInfo) value).getHostLabel());
				return this;
			}
		});

		for (HostInfo host : m_Facade.getStorageArrayInfo().getHostInfos())
		{
			hostComboBox.addItem(host);
		}

		// Preselects the port's current host so the selection agrees with m_HostInfo at start.
		hostComboBox.setSelectedItem(m_HostPort.getHost());
		return hostComboBox;
	}

	/**
	 * Initializes the components.
	 *  
	 */
	private void initComponents()
	{
		ContentPanel contentPanel = new ContentPanel(false);
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new GridBagLayout());
		contentPanel.setHelpString("GUID-948776D4-260B-4E37-8D52-5266F54BCBA3");
		JComboBox hostComboBox = createHostComboBox();
		m_AliasField = new JTextField(new FixedLengthDocument(30), m_HostPort
				.getLabel(), 0);
		// The column count only sets the preferred width; pinning the minimum size to it stops
		// GridBagLayout from shrinking the field.
		m_AliasField.setColumns(60); //adjusts preferred size
		m_AliasField.setMinimumSize(m_AliasField.getPreferredSize());
		// Seeds m_Alias with the current label so hasAliasChanged starts out false.
		m_Alias = m_AliasField.getText();
		JLabel messageLabel = null;
		GridBagConstraints constraints = null;
		messageLabel = new JLabel(Resource.getString("EDIT_HOST_PORT_MESSAGE"));
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0.00;
		constraints.weighty = 0.00;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(messageLabel, constraints);

		JLabel identifierLabel = null;
		identifierLabel = new JLabel(Resource
				.getString("EDIT_HOST_PORT_IDENTIFIER_LABEL"));
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 0.00;
		constraints.weighty = 0.00;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		// Insets of 12 above and 6 below set each section label apart from the row before it.
		constraints.insets = new Insets(12, 0, 6, 0);
		contentPanel.add(identifierLabel, constraints);

		JLabel portNameLabel = null;
		portNameLabel = new JLabel(m_HostPort.getName());
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.weightx = 0.00;
		constraints.weighty = 0.00;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(portNameLabel, constraints);

		JLabel aliasLabel = null;
		aliasLabel = new JLabel(m_PortStrategyManager.getAliasLabelText(m_HostPort
				.getPortType()));
		aliasLabel.setDisplayedMnemonic(m_PortStrategyManager.getAliasLabelMnemonic(m_HostPort
				.getPortType()));
		aliasLabel.setLabelFor(m_AliasField);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.weightx = 0.00;
		constraints.weighty = 0.00;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(12, 0, 6, 0);
		contentPanel.add(aliasLabel, constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.weightx = 0.00;
		constraints.weighty = 0.00;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(m_AliasField, constraints);

		JLabel hostLabel = null;
		hostLabel = new JLabel(Resource.getString("EDIT_HOST_PORT_HOST_LABEL"));
		hostLabel.setDisplayedMnemonic(Resource.getChar("EDIT_HOST_PORT_HOST_MNEMONIC"));
		hostLabel.setLabelFor(hostComboBox);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.weightx = 0.00;
		constraints.weighty = 0.00;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(12, 0, 6, 0);
		contentPanel.add(hostLabel, constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.weightx = 0.00;
		constraints.weighty = 0.00;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(hostComboBox, constraints);

		// filler column that takes up the extra horizontal space
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.weightx = 1.00;
		constraints.weighty = 0.00;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(Box.createVerticalStrut(1), constraints);

		JButton okButton = new JButton(Resource
				.getString("EDIT_HOST_PORT_SAVE_BUTTON"));
		okButton.setMnemonic(Resource.getChar("EDIT_HOST_PORT_SAVE_MNEMONIC")); 
		// OK_LABEL as action command ties this save button to the base dialog's OK handling.
		okButton.setActionCommand(OK_LABEL);
		addButton(okButton);
		addCancelButton();
		addHelpButton(getHelpBroker());

		setContentPanel(contentPanel);
		setTitle(Resource.getString("EDIT_HOST_PORT_TITLE"));

		// Listeners are added after the selection and text are set, so building the form triggers
		// no validation.
		hostComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				m_HostInfo = (HostInfo) hostComboBox.getSelectedItem();
				validityChanged(isDataValid());
			}
		});

		m_AliasField.getDocument().addDocumentListener(
				new DocumentListener()
				{
					// Attribute changes do not alter the text, so only inserts and removals update
					// the alias.
					public void changedUpdate(DocumentEvent e)
					{}

					public void removeUpdate(DocumentEvent e)
					{
						updateAlias();
					}

					public void insertUpdate(DocumentEvent e)
					{
						updateAlias();
					}

					private void updateAlias()
					{
						m_Alias = m_AliasField.getText();
						validityChanged(isDataValid());
					}
				});
	} //END INIT COMPONENTS
}
