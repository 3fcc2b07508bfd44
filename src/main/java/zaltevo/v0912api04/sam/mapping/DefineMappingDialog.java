package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.AMWConfirmationBox;
import zaltevo.v0912api04.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api04.shared.FixedLengthDocument;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.SortEnabledJTable;
import zaltevo.v0912api04.shared.SortEnabledTableModel;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.Cluster;
import zaltevo.v0912api04.symbol.MirrorProxyVolume;
import zaltevo.v0912api04.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog to define new mappings.
 */
public class DefineMappingDialog
	extends MappingModalDialog
	implements ActionListener
{
	/** Flag used to set all permissions for object through JAL call. */
	public static final int ALL_PERMISSIONS = 15;

	/** Number of rows to be shown by the combo box. */
	static final int COMBOBOX_MAX_ROWS = 10;

	/** Max # of characters to be entered. */
	static final int FIXED_DOC_LENGTH = 3;

	/** Object which communicates with JAL Layer */
	StorageArrayFacade m_Facade;

	private StorageArrayInfo m_StorageArrayInfo; // Holds the array information for this
												 // dialog.

	// Table
	SortEnabledJTable m_VolumeTable; // Used to display available volumes.
	private JScrollPane m_VolumeScrollPane;
	private VolumeTableModel m_VolumeModel; // Table model for the volume table

	// UI stuff.
	JComboBox m_LunComboBox; // Used for selecting a LUN.
	private JLabel m_LunComboBoxLabel;
	private JButton m_CloseButton;
	private JButton m_AddButton;
	Object m_SelectedClient;
	private String[] m_ColumnHeadings =
	{
		Resource.getString("DEFINE_MAPPING_VOLUME_NAME_COLUMN"),
		Resource.getString("DEFINE_MAPPING_VOLUME_ID_COLUMN") };
	JComboBox m_HostsCombo; // Used for selecting the host or group
	private Object[] m_HostsArray;
	private Vector m_HostsVector;
	ClusterInfo m_DefaultCluster;

	// Volume currently selected in the table.
	private Object m_SelectedVolume;

	int m_MaximumVisibleLUNs;

	/** Holds list of valid volumes. */
	Vector m_VolumeVector = new Vector();
	Object m_Volume;

	MessageBox m_LunErrorMessageBox = null;
	MessageBox m_VolumeErrorMessageBox = null;

	boolean m_UndefinedMapping = false;
	boolean m_IsUndefinedMapping = false;

	/**
	 * Creates a new DefineMappingDialog object.
	 * 
	 * @param owner
	 *            Frame which owns this dialog.
	 * @param facade
	 *            Used to communicate with JAL layer.
	 * @param storageArrayInfo
	 *            data from getStorageArrayInfo.
	 * @param client
	 *            selected host or host group.
	 * @param volume
	 *            volume to be selected when dialog comes up.
	 * @param helpBroker
	 *            HelpBroker instance.
	 */
	public DefineMappingDialog(Window owner, StorageArrayFacade facade, StorageArrayInfo storageArrayInfo, Object client,
			Object volume, HelpBroker helpBroker)
	{
		super(owner, facade);

		Object[] args =new Object[1];
		int minWidth = 430;
		int minHeight = 470;

		final int MAXIMUM_LUN_LENGTH = 3;

		// Layouts
		JPanel northPanel = new JPanel(new GridBagLayout());
		JPanel backPanel = new JPanel(new GridBagLayout());
		JPanel southPanel = new JPanel(new FlowLayout());

		// Miscellaneous initialization
		m_Facade = facade;
		m_StorageArrayInfo = storageArrayInfo;
		m_SelectedClient = client;
		m_Volume = volume;

		// Set layout and title
		setTitle(Resource.getString("DEFINE_MAPPING_DIALOG_TITLE"));
		getContentPane().setLayout(new BorderLayout());

		if (helpBroker != null)
		{
			helpBroker.enableHelpKey(this.getRootPane(), "spwiz_add_mapping", null);
		}

		// Create labels and other controls.
		JLabel clientComboLabel = new WorkaroundJLabel(Resource.getString("CHANGE_MAPPING_CLIENT_COMBO_LABEL"));
		clientComboLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC"));

		m_DefaultCluster = new ClusterInfo(new Cluster());
		m_DefaultCluster.getLabel().setValue(UnicodeTranslator.getBytes("Default Group"));

		populateHostList();

		// *** Create Host combo   *************

		// Set up the combobox and select the first item.
		m_HostsCombo = new JComboBox(m_HostsVector);
		m_HostsCombo.setRenderer(new ClientComboRenderer(this));
		m_HostsCombo.setMaximumRowCount(4);
		m_HostsCombo.setSelectedIndex(0);

		// There is no dynamic text ( hence no calls to changeLanguage() )
		clientComboLabel.setLabelFor(m_HostsCombo);

		// Create the descriptive text 
		JTextArea label = new TextAreaNoFocus(backPanel.getBackground(), Resource.getString("DEFINE_MAPPING_DIALOG_TEXT"));
		label.setFont(m_HostsCombo.getFont());

		// Control layout fields
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		// *** Layout North panel *************

		// Configure and add the description
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(20, 20, 0, 20);
		addGBC(label, northPanel, gridBagConstraints, 0, 0, 1, 1);

		// Add north panel
		getContentPane().add(northPanel, BorderLayout.NORTH);

		// *** Layout back panel   *************

		// 
		// Layout clientComboLabel
		//
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(20, 20, 0, 20);
		addGBC(clientComboLabel, backPanel, gridBagConstraints, 0, 0, 1, 1);

		// Layout host combo
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 20, 10, 200);
		addGBC(m_HostsCombo, backPanel, gridBagConstraints, 0, 1, 1, 1);

		m_MaximumVisibleLUNs = m_StorageArrayInfo.getFeatureParameters().getMappableLUNCount();
		args[0] = new Integer(m_MaximumVisibleLUNs - 1);

		m_LunComboBoxLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("DEFINE_MAPPING_LUN_LABEL"),
				args));
		m_LunComboBoxLabel.setDisplayedMnemonic(Resource.getChar("DEFINE_MAPPING_LUN_LABEL_MNEMONIC"));

		// Layout LUNComboLabel
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = new Insets(10, 20, 0, 20);
		addGBC(m_LunComboBoxLabel, backPanel, gridBagConstraints, 0, 2, 1, 1);

		m_LunComboBox = new WorkaroundEditableJComboBox();
		m_LunComboBox.setEditable(true);
		m_LunComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);
		m_LunComboBox.setRenderer(new LunComboBoxListCellRenderer(this));

		JTextField comboTextField = (JTextField)(m_LunComboBox.getEditor().getEditorComponent());
		comboTextField.setDocument(new FixedLengthDocument(MAXIMUM_LUN_LENGTH));

		// There is no dynamic text ( hence no calls to changeLanguage() )
		m_LunComboBoxLabel.setLabelFor(m_LunComboBox);

		Dimension d = new Dimension();
		d.width = m_LunComboBox.getPreferredSize().width + 40;
		d.height = m_LunComboBox.getPreferredSize().height;
		m_LunComboBox.setPreferredSize(d);

		// Layout LUN combo
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = new Insets(10, 20, 10, 300);
		addGBC(m_LunComboBox, backPanel, gridBagConstraints, 0, 3, 1, 1);

		// *** Create Table *************

		// Table Label
		JLabel tableLabel = new WorkaroundJLabel(Resource.getString("DEFINE_MAPPING_TABLE_LABEL"));
		tableLabel.setDisplayedMnemonic(Resource.getChar("DEFINE_MAPPING_TABLE_LABEL_MNEMONIC"));

		// Layout tableLabel
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = new Insets(10, 20, 0, 20);
		addGBC(tableLabel, backPanel, gridBagConstraints, 0, 4, 1, 1);

		m_VolumeModel = new VolumeTableModel(this);
		// now create the table
		m_VolumeTable = new SortEnabledJTable(m_VolumeModel);

		// so we can tell what's selected when the create button is pressed
		m_VolumeTable.setRowSelectionAllowed(true);

		super.setInitialFocus(m_HostsCombo);

		// configure the table
		Dimension size =
			m_VolumeTable.getCellRenderer(0, 0).getTableCellRendererComponent(
				m_VolumeTable,
				m_ColumnHeadings[VolumeTableModel.CAPACITY_COLUMN],
				false,
				false,
				0,
				0).getPreferredSize();
		size.width *= 2;
		size.height *= 6;
		m_VolumeTable.setPreferredScrollableViewportSize(size);
		m_VolumeTable.setBackground(UIManager.getColor("window"));
		m_VolumeTable.sizeColumnsToFit(VolumeTableModel.CAPACITY_COLUMN);
		m_VolumeTable.setShowGrid(false);

		m_VolumeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// respond to list selection changes
		m_VolumeTable.getSelectionModel().addListSelectionListener(new VolumeTableListener());

		m_VolumeTable.addKeyListener(new EnterKeyListener(this));

		// Put the table into a scroll pane on a panel with the table's background color.
		JPanel pan = new JPanel();
		pan.setLayout(new GridLayout());
		pan.setBackground(m_VolumeTable.getBackground());
		m_VolumeScrollPane = new JScrollPane(m_VolumeTable);
		pan.add(m_VolumeScrollPane);

		// There is no dynamic text ( hence no calls to changeLanguage() )
		tableLabel.setLabelFor(m_VolumeTable);

		// Layout VolumeTable
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(10, 20, 30, 20);
		addGBC(pan, backPanel, gridBagConstraints, 0, 5, 1, 1);

		// Add backPanel
		getContentPane().add(backPanel, BorderLayout.CENTER);

		// *** Layout south panel   *************
		m_AddButton = new JButton(Resource.getString("ADD"));
		m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
		m_AddButton.addActionListener(this);

		m_CloseButton = new JButton(Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);

		JButton helpButton = new JButton(Resource.getString("HELP"));
		helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

		southPanel.add(m_AddButton);
		southPanel.add(m_CloseButton);
		southPanel.add(helpButton);

		getContentPane().add(southPanel, BorderLayout.SOUTH);

		// Show the help topic when the help button is pressed.
		if (helpBroker != null)
		{
			helpBroker.enableHelpOnButton(helpButton, "spwiz_add_mapping", null);
		}

		// Set the context-sensitive help ID of the help button.
		CSH.setHelpIDString(helpButton, "spwiz_add_mapping");

		// Set which control to get focus when user hits Tab or Right Arrow on the current control.
		m_HostsCombo.setNextFocusableComponent(m_LunComboBox);
		m_LunComboBox.setNextFocusableComponent(m_VolumeTable);
		m_VolumeTable.setNextFocusableComponent(m_AddButton);
		m_AddButton.setNextFocusableComponent(m_CloseButton);
		m_CloseButton.setNextFocusableComponent(helpButton);
		helpButton.setNextFocusableComponent(m_HostsCombo);

		// Register an escape listener to close the dialog.
		createEscapeListener(m_VolumeTable);

		// Find the element in the combo box.
		findComboElement();

		// Add the top entry to the host combo when a volume was given or
		// undefined mappings are selected.
		if (m_Volume != null)
		{
			m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
			m_HostsCombo.setSelectedIndex(0);
		}
		else if (MappingsMenuHandler.m_UndefinedMappingsSelected)
		{
			m_UndefinedMapping = true;
			m_IsUndefinedMapping = true;
			m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
			m_HostsCombo.setSelectedIndex(0);
		}
		else if (m_SelectedClient == null)
			m_SelectedClient = m_DefaultCluster;

		m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());

		// Set the LUN combo values and update the table.
		setLunComboBoxValue();
		m_VolumeModel.reloadChoices();

		// Select the volume in the table.
		if (m_Volume != null)
			findVolumeElement(m_Volume);

		// Set the enabled state of the buttons
		setEnabledButtons();

		pack();

		// if the preferred size is bigger than the default, use preferred
		if (getPreferredSize().width > minWidth)
			minWidth = getPreferredSize().width + 20;
		if (getPreferredSize().height > minHeight)
			minHeight = getPreferredSize().height + 20;

		m_HostsCombo.addItemListener(new ComboBoxListener());
		// Set the size of the dialog
		setSize(minWidth, minHeight);

		setResizable(false);
		m_VolumeTable.setSortOnColumn(0, true);
	} // constructor

	public void createMapping()
	{
		new DefineMappingDialogClosure(this, this).start();
	}

	/**
	 * Action performed event handler for the "Add" and "Close" buttons.
	 * 
	 * @param e
	 *            Event that triggered this call.
	 */
	public void actionPerformed(ActionEvent e)
	{

		Object o = e.getSource();
		Object volume = null;
		MirrorProxyVolume proxyVolume = null;
		SnapshotVolumeInfo snapVolume = null;
		boolean isTargetVolume = false;

		// If the Add button was pressed
		if (o == m_AddButton)
		{
			// Check if the entered LUN is valid.
			if (!checkEnteredLUN())
				return;

			// Determine the data types of the volumes.
			volume = m_VolumeTable.getSelectedObjects()[0];
			AMWConfirmationBox msgBox = null;
			if (!(volume instanceof AccessVolumeInfo))
			{
				if (((VolumeInterface)volume).getVolumeType() == 0)
				{
					proxyVolume = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo)volume);
					if (((VolumeInterface)volume).hasVolumeRole(3))
						isTargetVolume = true;
				}
				if (((VolumeInterface)volume).getVolumeType() == 3)
				{
					snapVolume = (SnapshotVolumeInfo)volume;
					if (snapVolume.hasVolumeRole(3))
						isTargetVolume = true;
				}
			}

			// Check if volume is a secondary mirror.
			// Create the popup
			if ((proxyVolume != null && proxyVolume.getLocalRole().getValue() == 1))
			{
				msgBox =
					new AMWConfirmationBox(
						this,
						Resource.getString("SELECTED_SECONDARY_TITLE"),
						Resource.getString("SELECTED_SECONDARY_CONFIRMATION"),
						3,
						7,
						10,
						m_Facade);
				msgBox.setActionListener(new AddConfirmation(msgBox));
				msgBox.setVisible(true);
			}
			// Check if the base or repository volume of a snapshot is missing.
			else if (
				snapVolume != null
					&& (!(snapVolume.getBaseVolumeInfo() instanceof VolumeInfo)
						|| !(snapVolume.getRepositoryVolumeInfo() instanceof VolumeInfo)))
			{
				msgBox =
					new AMWConfirmationBox(
						this,
						Resource.getString("SELECTED_FAIL_SNAPSHOT_TITLE"),
						Resource.getString("SELECTED_FAIL_SNAPSHOT_CONFIRMATION"),
						3,
						7,
						10,
						m_Facade);
				msgBox.setActionListener(new AddConfirmation(msgBox));
				msgBox.setVisible(true);
			}
			else if (isTargetVolume)
			{
				displayMappingTargetVolumeDialog(volume);
			}
			else
			{
				// Show busy window.
				m_CloseAfterOperation = false;
				showBusyWindow();
				createMapping();

				// Set the focus to the combo box.
				setInitialFocus(m_HostsCombo);
			}
		}
		// If Close button was pressed.
		else if (o == m_CloseButton)
		{
			// Close the dialog.
			DefineMappingDialog.this.dispatchEvent(new WindowEvent(DefineMappingDialog.this, WindowEvent.WINDOW_CLOSING));
		}

	}

	public void displayMappingTargetVolumeDialog(Object volume)
	{
		Object[] args =new Object[1];
		Object sourceObject = null;

		sourceObject =
			m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(((VolumeInterface)volume).getSymbolReference())[0]
				.getSourceObjectInfo();

		if (sourceObject != null)
			args[0] = ((VolumeInterface)sourceObject).getDisplayLabel();
		else
			args[0] = Resource.getString("UNKNOWN");
		MessageBox msgBox =
			new MessageBox(
				this,
				Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_HDR"),
				MessageFormat.format(Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_MSG"), args),
				2,
				8,
				11);
		msgBox.addWindowListener(new DefineMappingDialogClosure2(this));
		msgBox.setVisible(true);
	}

	/**
	 * Called from the swing worker thread when a JAL operation has finished.
	 */
	public void done()
	{
		Object object = null;
		ManagementObjectReference clientRef = null;

		if (!m_CloseAfterOperation)
		{
			m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

			VolumeInfo[] volumeInfos = m_StorageArrayInfo.getVolumeInfos();
			SnapshotVolumeInfo[] snapVolume = m_StorageArrayInfo.getSnapshotVolumeInfos();
			AccessVolumeInfo accessVolume = m_StorageArrayInfo.getAccessVolumeInfo();
			int i = 0;

			if (m_Volume instanceof VolumeInfo)
			{
				ManagementObjectReference volumeRef = ((VolumeInfo)m_Volume).getReference();
				for (i = 0; i < volumeInfos.length; i++)
				{
					if (volumeRef.equals(volumeInfos[i].getReference()))
					{
						m_Volume = volumeInfos[i];
						break;
					}

				}
			}
			else if (m_Volume instanceof SnapshotVolumeInfo)
			{
				ManagementObjectReference volumeRef = ((SnapshotVolumeInfo)m_Volume).getReference();
				for (i = 0; i < snapVolume.length; i++)
				{
					if (volumeRef.equals(snapVolume[i].getReference()))
					{
						m_Volume = snapVolume[i];
						break;
					}
				}

			}
			else if (m_Volume instanceof AccessVolumeInfo)
			{
				m_Volume = accessVolume;
			}

			populateHostList();
			m_VolumeTable.clearSelection();
			// Set the client for which mapping has just been created.
			if (m_HostsCombo.getSelectedItem() instanceof ClusterInfo)
			{
				if (m_HostsCombo.getSelectedItem() != m_DefaultCluster)
					clientRef = ((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference();
			}
			else if (m_HostsCombo.getSelectedItem() instanceof HostInfo)
			{
				clientRef = ((HostInfo)m_HostsCombo.getSelectedItem()).getReference();
			}

			// Iterate through the new vector to find the correct object to be set.
			for (int index = 0; index < m_HostsVector.size(); index++)
			{
				if (m_HostsVector.elementAt(index) instanceof ClusterInfo)
				{
					if (m_HostsVector.elementAt(index) == m_DefaultCluster)
						m_SelectedClient = m_DefaultCluster;
					else if (
						clientRef != null && clientRef.equals(((ClusterInfo)m_HostsVector.elementAt(index)).getReference()))
					{
						m_SelectedClient = (ClusterInfo)m_HostsVector.elementAt(index);
						break;
					}
				}
				else if (m_HostsVector.elementAt(index) instanceof HostInfo)
				{
					if (clientRef != null && clientRef.equals(((HostInfo)m_HostsVector.elementAt(index)).getReference()))
					{
						m_SelectedClient = (HostInfo)m_HostsVector.elementAt(index);
						break;
					}

				}
			}

			// Set the LUN combovalues and the table data.
			setLunComboBoxValue();

			if (!m_UndefinedMapping)
			{
				// Reset the  variable containing selected volume from SAM
				m_Volume = null;

				m_VolumeModel.reloadChoices();
			}

			// Set buttons enabled.
			setEnabledButtons();
			m_VolumeTable.setSortOnColumn(0, true);
		}

		super.done();
	}

	// ******************************************
	// **OVERRIDES*FROM*MAPPINGMODALDIALOG****
	// ******************************************

	/**
	 * This method overrides the MappingModalDialog to handle the 65 return code condition of returning to the top group by
	 * default.
	 * 
	 * @param e
	 *            Exception that was thrown on Execution of JAL Operation.
	 */
	public void handleException(Exception e)
	{
		if (e instanceof ManagementOperationFailedException
			&& ((ManagementOperationFailedException)e).getJALReturnCode().getValue() == 65)
		{

			// We have an undefined mapping selected.
			if (!(m_HostsCombo.getItemAt(0).equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"))))
				m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
			m_HostsCombo.setSelectedIndex(0);

		}
		super.handleException(e);

	}

	/**
	 * Called to let the dialog remove up any resources it has allocated.
	 */
	public void dispose()
	{
		super.dispose();
	}

	// ************************************************
	// Various private methods for this class
	// *************************************************

	/**
	 * Utility method for adding grid bag components.
	 * 
	 * @param c
	 *            Component to be added to the panel.
	 * @param p
	 *            Panel to which component is to be added.
	 * @param gridBag
	 *            GridBagConstraint.
	 * @param gridx
	 *            x positions of the grid.
	 * @param gridy
	 *            y positions of the grid.
	 * @param width
	 *            Grid width.
	 * @param height
	 *            Grid hieght.
	 */
	private void addGBC(Component c, JPanel p, GridBagConstraints gridBag, int gridx, int gridy, int width, int height)
	{
		gridBag.gridx = gridx;
		gridBag.gridy = gridy;
		gridBag.gridwidth = width;
		gridBag.gridheight = height;
		p.add(c, gridBag);
	}

	/**
	 * Fills the client list with both cluster and hosts.
	 */
	private void populateHostList()
	{
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		m_HostsArray = new Object[storageArrayInfo.getClusterInfos().length + storageArrayInfo.getHostInfos().length + 1];
		m_HostsVector = new Vector(storageArrayInfo.getClusterInfos().length + storageArrayInfo.getHostInfos().length + 1);

		// Add the top default cluster.
		m_HostsArray[0] = m_DefaultCluster;
		m_HostsVector.insertElementAt(m_DefaultCluster, 0);

		int offset = 1;

		// Add all the clusters after the default cluster.
		for (int index = 0; index < storageArrayInfo.getClusterInfos().length; index++)
			m_HostsArray[index + offset] = storageArrayInfo.getClusterInfos()[index];

		// Sort them based on the cluster label.
		StringSorter.sortArraySubset(
			m_HostsArray,
			1,
			storageArrayInfo.getClusterInfos().length + offset,
			new CompareInterface()
		{
			public int compareObjects(Object b1, Object b2)
			{
				String s1 = ((ClusterInfo)b1).getClusterLabel();
				String s2 = ((ClusterInfo)b2).getClusterLabel();
				return s1.compareTo(s2);
			}
		});

		// Add them to the vector.
		for (int index = 0; index < storageArrayInfo.getClusterInfos().length; index++)
		{
			m_HostsVector.addElement(m_HostsArray[index + offset]);
		}

		offset = storageArrayInfo.getClusterInfos().length + 1;
		// Add all the hosts to the array after the clusters.
		for (int index = 0; index < storageArrayInfo.getHostInfos().length; index++)
			m_HostsArray[index + offset] = storageArrayInfo.getHostInfos()[index];

		StringSorter.sortArraySubset(
			m_HostsArray,
			offset,
			storageArrayInfo.getHostInfos().length + offset,
			new CompareInterface()
		{
			public int compareObjects(Object b1, Object b2)
			{
				String s1 = ((HostInfo)b1).getHostLabel();
				String s2 = ((HostInfo)b2).getHostLabel();
				return s1.compareTo(s2);
			}
		});

		for (int index = 0; index < storageArrayInfo.getHostInfos().length; index++)
		{
			m_HostsVector.addElement(m_HostsArray[index + offset]);
		}

	}

	/**
	* Finds the element in the combobox and selects it.
	*/
	private void findComboElement()
	{
		ManagementObjectReference ref = null;
		boolean found = false;
		int count = 0;

		if (m_SelectedClient == null)
		{
			m_HostsCombo.setSelectedIndex(0);
			return;
		}

		int initialOffset = 1;
		int type = 0;
		if (m_SelectedClient instanceof ClusterInfo)
		{
			ref = ((ClusterInfo)m_SelectedClient).getReference();
			count = m_Facade.getStorageArrayInfo().getClusterInfos().length;
			type = 1;
		}
		else
		{
			ref = ((HostInfo)m_SelectedClient).getReference();
			initialOffset = m_Facade.getStorageArrayInfo().getClusterInfos().length + initialOffset;
			count = m_Facade.getStorageArrayInfo().getHostInfos().length;
			type = 2;
		}

		for (int i = initialOffset; i < count + initialOffset; i++)
		{
			switch (type)
			{
				case 1 :
					if (ref.equals(((ClusterInfo)m_HostsCombo.getItemAt(i)).getReference()))
						found = true;
					break;
				case 2 :
					if (ref.equals(((HostInfo)m_HostsCombo.getItemAt(i)).getReference()))
						found = true;
			}

			if (found)
			{
				m_HostsCombo.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Finds the Volume in the table and selects it.
	 * 
	 * @param theVolume
	 *            Volume to be found.
	 */
	private void findVolumeElement(final Object theVolume)
	{
		Object[] thisVolume = new Object[1];

		if (m_VolumeTable.getRowCount() == 0)
			return;

		thisVolume[0] = theVolume;

		m_VolumeTable.setSortOnColumn(0, true);
		final int trueRow = m_VolumeModel.getRowForObject(theVolume);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_VolumeTable.setSelectedObjects(thisVolume);
				// make the selected row visible
				m_VolumeTable.scrollRectToVisible(
					m_VolumeTable.getCellRect(trueRow, VolumeTableModel.CAPACITY_COLUMN, true));
			}
		});
	}

	/**
	* Gets the volumes that can be mapped to the selected client: volumes that may be
	* mapped to a LUN, have fewer than the maximum number of mappings and are not yet
	* mapped to the selected client.
	* 
	* @return Vector containing valid volumes.
	*/
	private Vector getValidVolumes()
	{

		VolumeInfo[] volumeInfos;
		Vector availableVector = new Vector();
		volumeInfos = m_StorageArrayInfo.getVolumeInfos();
		int mappingCount = MappingView.getMaxGUIMappingsPerVolume();

		boolean notReadyVolume = false;
		boolean secondaryVolume = false;
		boolean maxLunsSet = false;

		// Go through all the volumes.
		for (int index = 0; index < volumeInfos.length; index++)
		{
			//check for permissions and number of mappings
			if (volumeInfos[index].getPerms().getMapToLUN() && volumeInfos[index].getNumMappings() < mappingCount)
			{
				if (m_SelectedClient instanceof HostInfo) //if the client is a HostInfo
				{
					//check whether the volume has mapping with this host or not
					//Or the volume does not have mappings defined with the parent Host Group
					if (!checkValidVolumesInHostForHost(volumeInfos[index])
						&& !checkValidVolumesInHGForHost(volumeInfos[index]))
						availableVector.addElement(volumeInfos[index]);
				}

				else if (m_SelectedClient instanceof ClusterInfo) //if the client is a Cluster
				{
					if (m_SelectedClient == m_DefaultCluster) //if the default cluster
					{
						//check whether the volume has mapping with the default cluster or not
						if (!checkValidVolumesInDefaultGroup(volumeInfos[index]))
							availableVector.addElement(volumeInfos[index]);

					}
					else
					{
						//check whether the volume has mapping with this Host Group
						//Or the volume has mappings defined with a host in this Host Group
						if (!checkValidVolumesInHGForHG(volumeInfos[index])
							&& !checkValidVolumesInHostForHG(volumeInfos[index]))
							availableVector.addElement(volumeInfos[index]);

					}
				}

			}
		}

		//Return the result.

		return availableVector;
	}

	/**
	 * Check for valid volumes availability in default group.
	 * 
	 * @param volume  Volume of the form VolumeInfo or SnapshotVolumeInfo.
	 * @return true if the volume has a mapping defined, otherwise false. 
	 */
	private boolean checkValidVolumesInDefaultGroup(Object volume)
	{
		boolean result = false;
		int count = 0;
		LunMappingInfo[] mappings = LunMappingInfo.getDefaultMappings(m_StorageArrayInfo);
		result = checkMappings(mappings, volume);
		return result;
	}

	private boolean checkValidVolumesInHostForHost(Object volume)
	{
		boolean result = false;
		int count = 0;
		LunMappingInfo[] mappings = ((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo);
		result = checkMappings(mappings, volume);
		return result;
	}

	private boolean checkValidVolumesInHGForHost(Object volume)
	{
		boolean result = false;
		if (((HostInfo)m_SelectedClient).getClusterInfo() != null)
		{
			LunMappingInfo[] mappings = ((HostInfo)m_SelectedClient).getClusterInfo().getMappings(m_StorageArrayInfo);
			result = checkMappings(mappings, volume);
		}
		return result;
	}

	private boolean checkValidVolumesInHGForHG(Object volume)
	{
		boolean result = false;
		int count = 0;
		LunMappingInfo[] mappings = ((ClusterInfo)m_SelectedClient).getMappings(m_StorageArrayInfo);
		result = checkMappings(mappings, volume);
		return result;
	}

	private boolean checkValidVolumesInHostForHG(Object volume)
	{
		boolean result = false;

		for (int index = 0; index < ((ClusterInfo)m_SelectedClient).getChildCount(m_StorageArrayInfo); index++)
		{
			HostInfo m_HostInfo = ((ClusterInfo)m_SelectedClient).getChild(m_StorageArrayInfo, index);
			LunMappingInfo[] mappings = m_HostInfo.getMappings(m_StorageArrayInfo);
			result = checkMappings(mappings, volume);
			if (result)
				break;
		}
		return result;
	}

	/*
	* Checks whether the given volume mapping is found in the given mappings
	* 
	*/

	private boolean checkMappings(LunMappingInfo[] mappingInfo, Object volume)
	{
		boolean result = false;
		ManagementObjectReference ref = null;

		if (volume instanceof VolumeInfo)
			ref = ((VolumeInfo)volume).getReference();
		else if (volume instanceof SnapshotVolumeInfo)
			ref = ((SnapshotVolumeInfo)volume).getReference();

		for (int lun = 0; lun < mappingInfo.length; lun++)
		{
			if (mappingInfo[lun].getMappingType() == 1)
			{
				if (mappingInfo[lun].getVolumeInfo().getReference().equals(ref)) //if the same volume
					return true; //then return true
			}
			else
				if (mappingInfo[lun].getMappingType() == 3)
				{
					// Check if base and reposistory volumes exist for mapping.
					if (mappingInfo[lun].getSnapshotVolumeInfo().getBaseVolumeInfo() instanceof VolumeInfo
						&& mappingInfo[lun].getSnapshotVolumeInfo().getRepositoryVolumeInfo() instanceof VolumeInfo)
						if (mappingInfo[lun].getSnapshotVolumeInfo().getReference().equals(ref)) //if the same snapshotvolume
							return true; //then return true
				}
		}
		return result; //return result
	}

	/**
	 * Get valid snapshots for mappings.
	 * @return Vector containing valid snapshots.
	 */
	private Vector getValidSnapshots()
	{

		SnapshotVolumeInfo[] snapVolumeInfos;
		Vector availableVector = new Vector();
		int mappingCount = MappingView.getMaxGUIMappingsPerVolume();

		boolean notReadyVolume = false;
		boolean secondaryVolume = false;
		boolean maxLunsSet = false;

		snapVolumeInfos = m_StorageArrayInfo.getSnapshotVolumeInfos();

		// Go through all the volumes.
		for (int index = 0; index < snapVolumeInfos.length; index++)
		{
			//check for permissions and number of mappings
			if (snapVolumeInfos[index].getPerms().getMapToLUN()
				&& snapVolumeInfos[index].getNumMappings() < mappingCount)
			{
				if (m_SelectedClient instanceof HostInfo) //if the client is a HostInfo
				{
					//check whether the volume has mapping with this host or not
					//Or the volume does not have mappings defined with the parent Host Group
					if (!checkValidVolumesInHostForHost(snapVolumeInfos[index])
						&& !checkValidVolumesInHGForHost(snapVolumeInfos[index]))
						availableVector.addElement(snapVolumeInfos[index]);
				}

				else if (m_SelectedClient instanceof ClusterInfo) //if the client is a Cluster
				{
					if (m_SelectedClient == m_DefaultCluster) //if the default cluster
					{
						//check whether the volume has mapping with the default cluster or not
						if (!checkValidVolumesInDefaultGroup(snapVolumeInfos[index]))
							availableVector.addElement(snapVolumeInfos[index]);

					}
					else
					{
						//check whether the volume has mapping with this Host Group
						//Or the volume has mappings defined with a host in this Host Group
						if (!checkValidVolumesInHGForHG(snapVolumeInfos[index])
							&& !checkValidVolumesInHostForHG(snapVolumeInfos[index]))
							availableVector.addElement(snapVolumeInfos[index]);
					}
				}

			}
		}

		//Return the result.
		return availableVector;
	}

	/**
	 * Sets the value of the LUN combo box.
	 */
	private void setLunComboBoxValue()
	{
		Object args[] = new Object[1];
		int count = m_MaximumVisibleLUNs;

		// Clear the lunCombo box.
		m_LunComboBox.removeAllItems();

		if (m_HostsCombo.getSelectedItem().toString().equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
			return;

		if (m_SelectedClient instanceof ClusterInfo)
		{
			if (m_SelectedClient == m_DefaultCluster)
			{
				m_MaximumVisibleLUNs =
					m_StorageArrayInfo.getHostSpecificVals()[m_StorageArrayInfo.getDefaultHostPortTypeIndex()]
						.getMaxRestrictedLUNs();
				for (int index = 0; index < m_MaximumVisibleLUNs; index++)
					m_LunComboBox.addItem(new Integer(index));

				setLunValueForDefaultGroup();
			}
			else
			{
				m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, (ClusterInfo)m_SelectedClient);

				for (int index = 0; index < m_MaximumVisibleLUNs; index++)
					m_LunComboBox.addItem(new Integer(index));

				setLunValueInHGForHG();

				setLunValueInHostsForHG();

				if (((ClusterInfo)m_SelectedClient).getIsSAControlled())
				{
					DefaultMappingsCluster defaultCluster = new DefaultMappingsCluster(m_StorageArrayInfo);
					LunMappingInfo[] mappingInfo = defaultCluster.getMappings(m_StorageArrayInfo);
					for (int index = 0; index < mappingInfo.length; index++)
					{
						if (mappingInfo[index].getAccessVolumeInfo() != null)
							removeLunsFromLunComboBox(mappingInfo, index);
					}
				}
			}
		}
		else if (m_SelectedClient instanceof HostInfo)
		{
			m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, (HostInfo)m_SelectedClient);
			for (int index = 0; index < m_MaximumVisibleLUNs; index++)
				m_LunComboBox.addItem(new Integer(index));

			setLunValueInHostForHost();
			Cluster cluster = ((HostInfo)m_SelectedClient).getClusterInfo();

			if (cluster != null)
			{
				setLunValueInHGForHost();
				if (cluster.getIsSAControlled())
				{
					DefaultMappingsCluster defaultCluster = new DefaultMappingsCluster(m_StorageArrayInfo);
					LunMappingInfo[] mappingInfo = defaultCluster.getMappings(m_StorageArrayInfo);
					for (int index = 0; index < mappingInfo.length; index++)
					{
						if (mappingInfo[index].getAccessVolumeInfo() != null)
							removeLunsFromLunComboBox(mappingInfo, index);
					}
				}
			}
			else
			{
				if (((HostInfo)m_SelectedClient).getIsSAControlled())
				{
					DefaultMappingsCluster defaultCluster = new DefaultMappingsCluster(m_StorageArrayInfo);
					LunMappingInfo[] mappingInfo = defaultCluster.getMappings(m_StorageArrayInfo);
					for (int index = 0; index < mappingInfo.length; index++)
					{
						if (mappingInfo[index].getAccessVolumeInfo() != null)
							removeLunsFromLunComboBox(mappingInfo, index);
					}
				}

			}

		}

		if (count != m_MaximumVisibleLUNs)
		{
			args[0] = new Integer(m_MaximumVisibleLUNs - 1);
			m_LunComboBoxLabel.setText(MessageFormat.format(Resource.getString("DEFINE_MAPPING_LUN_LABEL"), args));
		}
	}

	private void setLunValueForDefaultGroup()
	{
		LunMappingInfo[] mappings = LunMappingInfo.getDefaultMappings(m_StorageArrayInfo);

		for (int index = 0; index < mappings.length; index++)
		{
			removeLunsFromLunComboBox(mappings, index);
		}
	}

	private void setLunValueInHGForHG()
	{
		LunMappingInfo[] mappings = ((ClusterInfo)m_SelectedClient).getMappings(m_StorageArrayInfo);

		for (int index = 0; index < mappings.length; index++)
		{
			removeLunsFromLunComboBox(mappings, index);
		}
	}

	private void setLunValueInHostsForHG()
	{
		for (int index = 0; index < ((ClusterInfo)m_SelectedClient).getChildCount(m_StorageArrayInfo); index++)
		{
			HostInfo host = ((ClusterInfo)m_SelectedClient).getChild(m_StorageArrayInfo, index);
			LunMappingInfo[] mappings = host.getMappings(m_StorageArrayInfo);
			for (int subIndex = 0; subIndex < mappings.length; subIndex++)
			{
				removeLunsFromLunComboBox(mappings, subIndex);
			}
		}
	}

	private void setLunValueInHGForHost()
	{
		LunMappingInfo[] mappings = ((HostInfo)m_SelectedClient).getClusterInfo().getMappings(m_StorageArrayInfo);

		for (int index = 0; index < mappings.length; index++)
		{
			removeLunsFromLunComboBox(mappings, index);
		}
	}

	private void setLunValueInHostForHost()
	{
		for (int index = 0; index < ((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo).length; index++)
		{
			removeLunsFromLunComboBox(((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo), index);
		}
	}

	private void removeLunsFromLunComboBox(LunMappingInfo[] mapping, int index)
	{
		int itemCount = m_LunComboBox.getItemCount();
		if (mapping[index].getLun() <= ((Integer)m_LunComboBox.getItemAt(itemCount - 1)).intValue())
		{
			for (int j = 0; j < itemCount; j++)
			{
				if (Integer.parseInt(m_LunComboBox.getItemAt(j).toString()) == mapping[index].getLun())
				{
					m_LunComboBox.removeItem(m_LunComboBox.getItemAt(j));
					break;
				}
				
			}
		}
		
	}
	/**
	 * Enables or disables the buttons based on selection.
	 */
	private void setEnabledButtons()
	{

		// Disable the Add button if nothing is selected, no LUN is available
		// or more than one volume is selected.
		if (m_VolumeTable.getSelectedRow() <= -1
			|| m_HostsCombo.getSelectedIndex() <= -1
			|| m_LunComboBox.getItemCount() <= 0)
			m_AddButton.setEnabled(false);

		else if (m_VolumeTable.getSelectedRowCount() > 1)
			m_AddButton.setEnabled(false);

		else if (m_HostsCombo.getSelectedItem().toString().equals(
			Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
			m_AddButton.setEnabled(false);
		else
			m_AddButton.setEnabled(true);
	}

	/**
	 * Checks if entered LUN is valid. 
	 */
	private boolean checkEnteredLUN()
	{
		int lunValue = -1;
		int maxLun = m_MaximumVisibleLUNs - 1;
		boolean found = false;
		Object[] args =new Object[1];

		boolean errorOccured = true;
		String message = "";

		// Check if a valid lun is entered in the combo box.
		try
		{
			lunValue = Integer.parseInt(m_LunComboBox.getSelectedItem().toString());
		}
		catch (NumberFormatException e)
		{
			args[0] = String.valueOf(maxLun);
			message = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), args);
			errorOccured = false;
		}

		// See if the enter data is within the valid range.
		if (errorOccured && (lunValue < 0 || lunValue > maxLun))
		{
			args[0] = String.valueOf(maxLun);
			message = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), args);
			errorOccured = false;
		}

		// See if the lun is available.
		if (errorOccured)
		{
			for (int index = 0; index < m_LunComboBox.getItemCount(); index++)
			{
				// A matching lun was found in the combo box so it is
				// available.
				if (Integer.parseInt(m_LunComboBox.getItemAt(index).toString()) == lunValue)
				{
					found = true;
					break;
				}
			}

			if (!found)
			{
				// Check if there are LUNs available at all.
				if (m_LunComboBox.getItemCount() > 0)
				{
					args[0] = String.valueOf(Integer.parseInt(m_LunComboBox.getItemAt(0).toString()));
					m_LunComboBox.setSelectedIndex(0);
					message = MessageFormat.format(Resource.getString("LUN_IN_USE"), args);
				}
				else
				{
					message = Resource.getString("NO_LUNS_AVAILABLE");
				}
				errorOccured = false;
			}
		}

		if (!errorOccured)
		{
			MessageBox oops = new MessageBox(this, SamResource.getGlobalString("ERROR"), message, 18, 4, 10);
			oops.setVisible(true);
		}

		return (errorOccured);
	}

	/**
	 * Returns the operation string for label. 
	 */
	protected String getOperationString()
	{
		return (Resource.getString("DEFINE_MAPPING_DIALOG_OP_MESG"));
	}

	// **********************************************
	// Various classes for this dialog
	// **********************************************

	/**
	 * Table model for the RowItems in the table.
	 */
	static class VolumeTableModel extends SortEnabledTableModel
	{
		public static final int VOLUME_NAME_COLUMN = 0;
		public static final int CAPACITY_COLUMN = 1;

		// Reflection objects
		static Class stringClass;

		private final DefineMappingDialog dialog;

		VolumeTableModel(DefineMappingDialog dialog)
		{
			this.dialog = dialog;
		}

		// AbstractTableModel implementation 

		public int getColumnCount()
		{
			return dialog.m_ColumnHeadings.length;
		}

		/**
		 * Returns the column's class type.
		 * 
		 * @param column int 
		 */
		public Class getColumnClass(int column)
		{
			// return the column's class type
			switch (column)
			{
				case VOLUME_NAME_COLUMN :
					return (stringClass == null ? stringClass = classForName("java.lang.String") : stringClass);
				case CAPACITY_COLUMN :
					return (stringClass == null ? stringClass = classForName("java.lang.String") : stringClass);
				default :
					return (stringClass == null ? stringClass = classForName("java.lang.String") : stringClass);
			}
		}

		/**
		 * Returns the current value at the specified column in the row.
		 * 
		 * @param rowInfo Object holding information about the current row.
		 * @param column RowInfo column that can be a volume name or storage string.      
		 */
		public Object getColumnAt(Object rowInfo, int column)
		{
			// return the appropriate value for the given column
			if (column == CAPACITY_COLUMN)
			{
				if (rowInfo instanceof VolumeInfo)
				{
					return (Resource.createCapacityString(((VolumeInfo)rowInfo).getCapacity()));
				}
				else if (rowInfo instanceof SnapshotVolumeInfo)
				{
					// At least base volume exists for snapshot.
					if (((SnapshotVolumeInfo)rowInfo).getBaseVolumeInfo() instanceof VolumeInfo)
						return (Resource.createCapacityString(((SnapshotVolumeInfo)rowInfo).getExtentSize()));
					else
						return ("");
				}
				else if (rowInfo instanceof AccessVolumeInfo)
				{
					return ("");
				}

			}
			else
			{
				if (rowInfo instanceof VolumeInfo)
				{
					return (((VolumeInfo)rowInfo).getUserAssignedLabel());
				}
				else if (rowInfo instanceof SnapshotVolumeInfo)
				{
					return (((SnapshotVolumeInfo)rowInfo).getUserAssignedLabel());
				}
				else if (rowInfo instanceof AccessVolumeInfo)
				{
					return (Resource.getString("ACCESS_VOLUME"));
				}
			}
			return null;
		}

		/*
		* This is overriden to get the columnHeading language specfic.
		*/
		public String getColumnName(int column)
		{
			return (dialog.m_ColumnHeadings[column]);
		}

		/*
		 * Called only by the DefineMappingsDialog
		 */
		public void reloadChoices()
		{

			AccessVolumeInfo accessVolume = dialog.m_StorageArrayInfo.getAccessVolumeInfo();
			DefaultMappingsCluster defaultMapping = new DefaultMappingsCluster(dialog.m_StorageArrayInfo);
			boolean noMapping = true;

			dialog.m_VolumeVector.removeAllElements();
			if (dialog.m_UndefinedMapping)
			{
				dialog.m_UndefinedMapping = false;
				noMapping = false;
			}
			else if (
				dialog.m_HostsCombo.getSelectedItem().toString().equals(
					Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
			{
				noMapping = false;

				if (dialog.m_Volume == null && !dialog.m_UndefinedMapping)
					return;
			}

			if (dialog.m_SelectedClient instanceof HostInfo) //If selectedClient is a host
			{
				ClusterInfo cluster = ((HostInfo)dialog.m_SelectedClient).getClusterInfo(); //gets the host's parent cluster

				//If the selected host has a UTM mapping
				if (((HostInfo)dialog.m_SelectedClient).hasUTMMapping(dialog.m_StorageArrayInfo))
				{
					noMapping = false;
				}

				else
				{
					if (((HostInfo)dialog.m_SelectedClient).getIsSAControlled()) //if SAControlled  is set to true
					{
						if (defaultMapping.hasUTMMapping(dialog.m_StorageArrayInfo)) //default group has a UTM mapping
							noMapping = false;

					}

					else if (cluster != null) //if the parent Host Group exists
					{
						if (cluster.hasUTMMapping(dialog.m_StorageArrayInfo)) //if parent has a UTM mapping
							noMapping = false;
						else if (cluster.getIsSAControlled())
						{
							if (defaultMapping.hasUTMMapping(dialog.m_StorageArrayInfo)) //if default group has a UTM mapping
								noMapping = false;
						}
					}
				}
			}
			else if (dialog.m_SelectedClient instanceof ClusterInfo)
			{
				if (dialog.m_SelectedClient == dialog.m_DefaultCluster) //checks whether the top Host Group is dispalyed
				{
					if (defaultMapping.hasUTMMapping(dialog.m_StorageArrayInfo)) //checks whether the default group has a UTM mapping
						noMapping = false;
				}
				else
				{
					if (((ClusterInfo)dialog.m_SelectedClient).hasUTMMapping(dialog.m_StorageArrayInfo)) //host group has a UTM mapping
						noMapping = false;

					else if (((ClusterInfo)dialog.m_SelectedClient).getIsSAControlled())
					{
						if (defaultMapping.hasUTMMapping(dialog.m_StorageArrayInfo)) //default group has a UTM mapping
							noMapping = false;
					}
					else //checks whether any of the hosts have a UTM mapping as the group does not have one 
					{
						for (int index = 0;
							index < ((ClusterInfo)dialog.m_SelectedClient).getChildCount(dialog.m_StorageArrayInfo);
							index++)
						{
							if (((ClusterInfo)dialog.m_SelectedClient)
								.getChild(dialog.m_StorageArrayInfo, index)
								.hasUTMMapping(dialog.m_StorageArrayInfo))
							{
								noMapping = false;
								break;
							}
						}

					}
				}
			}
			else if (dialog.m_SelectedClient.equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
			{
				dialog.m_VolumeModel.setVolumeForUndefinedMappings();
			}

			if (noMapping)
				dialog.m_VolumeVector.addElement(accessVolume);

			Vector vector = dialog.getValidVolumes();
			for (int index = 0; index < vector.size(); index++)
			{
				dialog.m_VolumeVector.addElement((VolumeInfo)vector.elementAt(index));

			}
			vector = dialog.getValidSnapshots();
			for (int index = 0; index < vector.size(); index++)
			{
				dialog.m_VolumeVector.addElement((SnapshotVolumeInfo)vector.elementAt(index));

			}
			vector.clear();
			vector = null;

			setData(dialog.m_VolumeVector.toArray());

			dialog.m_VolumeScrollPane.getViewport().revalidate();

		}

		/**
		* Sets the table to show all mappable volumes if 'undefined mappings' is selected in 
		* the dialog's list of clients.
		*/
		public void setVolumeForUndefinedMappings()
		{
			VolumeInfo[] volumeInfos = dialog.m_StorageArrayInfo.getVolumeInfos();
			SnapshotVolumeInfo[] snapVolumeInfos = dialog.m_StorageArrayInfo.getSnapshotVolumeInfos();
			int mappingCount = MappingView.getMaxGUIMappingsPerVolume();
			dialog.m_VolumeVector.clear();
			for (int index = 0; index < volumeInfos.length; index++)
			{
				if (volumeInfos[index].getPerms().getMapToLUN()
					&& volumeInfos[index].getNumMappings() < mappingCount)
				{
					dialog.m_VolumeVector.addElement(volumeInfos[index]);
				}
			}
			for (int index = 0; index < snapVolumeInfos.length; index++)
			{
				if (snapVolumeInfos[index].getPerms().getMapToLUN()
					&& snapVolumeInfos[index].getNumMappings() < mappingCount)
				{
					dialog.m_VolumeVector.addElement(snapVolumeInfos[index]);
				}
			}
			setData(dialog.m_VolumeVector.toArray());
		}
		/*
		 * Used to dynamically  load class for strings array
		 */
		static Class classForName(String className)
		{
			try
			{
				return Class.forName(className);
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
	}

	final class VolumeTableListener
		implements ListSelectionListener
	{
		/**
		 * Sets the currently selected volume and updates the buttons.
		*/
		public void valueChanged(ListSelectionEvent e)
		{
			Object[] volumes;

			volumes = m_VolumeTable.getSelectedObjects();
			// clear selection
			if (volumes.length == 0)
			{
				m_SelectedVolume = null;
				setEnabledButtons();
				return;
			}

			m_SelectedVolume = volumes[0];

			setEnabledButtons();

		}
	}

	final class ComboBoxListener
		implements ItemListener
	{
		/**
		* Called when the client selection changes.
		*/
		public void itemStateChanged(ItemEvent e)
		{

			ManagementObjectReference clientRef = null;
			if (e.getStateChange() != ItemEvent.SELECTED)
				return;

			// Get the reference of the selected client.
			if (m_HostsCombo.getSelectedItem() == m_DefaultCluster)
				m_SelectedClient = m_DefaultCluster;
			else if (m_HostsCombo.getSelectedItem() instanceof ClusterInfo)
				clientRef = ((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference();
			else if (m_HostsCombo.getSelectedItem() instanceof HostInfo)
				clientRef = ((HostInfo)m_HostsCombo.getSelectedItem()).getReference();

			for (int index = 0; index < m_HostsVector.size(); index++)
			{
				if (m_HostsVector.elementAt(index) == m_DefaultCluster)
					m_SelectedClient = m_DefaultCluster;
				else if (m_HostsVector.elementAt(index) instanceof ClusterInfo)
				{
					if (clientRef != null && clientRef.equals(((ClusterInfo)m_HostsVector.elementAt(index)).getReference()))
					{
						m_SelectedClient = (ClusterInfo)m_HostsVector.elementAt(index);
						break;
					}
				}
				else if (m_HostsVector.elementAt(index) instanceof HostInfo)
				{
					if (clientRef != null && clientRef.equals(((HostInfo)m_HostsVector.elementAt(index)).getReference()))
					{
						m_SelectedClient = (HostInfo)m_HostsVector.elementAt(index);
						break;
					}

				}
			}

			setLunComboBoxValue();

			// Reload the volume table.
			m_VolumeTable.clearSelection();
			if (!m_UndefinedMapping)
			{
				m_VolumeModel.reloadChoices();
			}

			if (m_Volume != null)
				findVolumeElement(m_Volume);

			if (m_IsUndefinedMapping
				&& m_HostsCombo.getSelectedItem() != null
				&& m_HostsCombo.getSelectedItem().toString().equals(
					Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
				m_VolumeModel.setVolumeForUndefinedMappings();

			setEnabledButtons();
			m_VolumeTable.setSortOnColumn(0, true);
		}
	}

	static final class ClientComboRenderer
		extends DefaultListCellRenderer
	{
		private final DefineMappingDialog dialog;

		ClientComboRenderer(DefineMappingDialog dialog)
		{
			this.dialog = dialog;
		}

		/**
		 * Returns a component that has been configured to display the specified value.
		 * 
		 * @param list List displaying the cell.
		 * @param value Cell value to be displayed.
		 * @param index List index of the cell.
		 * @param isSelected True if cell is selected, false otherwise.
		 * @param cellHasFocus True if the cell has focus, false otherwise. 
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus)
		{
			Object[] args =new Object[1];

			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			if (value == dialog.m_DefaultCluster)
				setText(Resource.getString("CLUSTER_COMBO_DEFAULT_CLUSTER"));
			else if (value instanceof ClusterInfo)
			{
				args[0] = ((ClusterInfo)value).getClusterLabel();
				setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_CLUSTER"), args));
			}
			else if (value instanceof HostInfo)
			{
				args[0] = ((HostInfo)value).getHostLabel();
				setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_HOST"), args));
			}

			return (this);

		}
	}

	static final class LunComboBoxListCellRenderer
		extends DefaultListCellRenderer
	{
		private final DefineMappingDialog dialog;

		LunComboBoxListCellRenderer(DefineMappingDialog dialog)
		{
			this.dialog = dialog;
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus)
		{
			// For default renderer.
			JLabel result =
				(JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			result.setHorizontalAlignment(JLabel.RIGHT);
			return (result);
		}
	}

	final class AddConfirmation implements ActionListener
	{
		AMWConfirmationBox m_MessageBox;

		public AddConfirmation(AMWConfirmationBox msgBox)
		{
			m_MessageBox = msgBox;
		}

		public void actionPerformed(ActionEvent e)
		{
			m_MessageBox.done();

			// show busy window
			m_CloseAfterOperation = false;
			showBusyWindow();
			createMapping();
			setInitialFocus(m_HostsCombo);
		}

	}

	static final class EnterKeyListener extends KeyAdapter
	{
		private final DefineMappingDialog dialog;

		EnterKeyListener(DefineMappingDialog dialog)
		{
			this.dialog = dialog;
		}

		public void keyPressed(KeyEvent e)
		{
			if (KeyEvent.VK_ENTER == e.getKeyCode() && dialog.m_LunComboBox.getItemCount() > 0)
			{
				if (dialog.checkEnteredLUN() == true)
				{
					// consume the event
					e.consume();

					// show busy window
					dialog.m_CloseAfterOperation = false;
					dialog.showBusyWindow();
					dialog.createMapping();

					// Set the focus to the combo box.
					dialog.setInitialFocus(dialog.m_HostsCombo);
				}
			}
		}
	}

} // class
