package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.Cluster;
import zaltevo.v0912api03.symbol.MirrorProxyVolume;
import zaltevo.v0912api03.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DefineMappingDialog
	extends MappingModalDialog
	implements ActionListener
{
	public static final int ALL_PERMISSIONS = 0x0f;

	StorageArrayFacade m_Facade;
	private StorageArrayInfo m_StorageArrayInfo;
	SortEnabledJTable m_VolumeTable;
	private JScrollPane m_VolumeScrollPane;
	private VolumeTableModel m_VolumeModel;
	JComboBox m_LunComboBox;

	private JLabel m_LunComboBoxLabel;
	private JButton m_CloseButton;
	private JButton m_AddButton;
	Object m_SelectedClient;
	
	//volume table column headings
	private String[] m_ColumnHeadings =
	{
		Resource.getString("DEFINE_MAPPING_VOLUME_NAME_COLUMN"),
		Resource.getString("DEFINE_MAPPING_VOLUME_ID_COLUMN")
	};
	
	//host combo box
	JComboBox m_HostsCombo;
	private Object[] m_HostsArray;
	private Vector m_HostsVector;

	ClusterInfo m_DefaultCluster; //default cluster
	private Object m_SelectedVolume;

	//maximum number of items to show in the LUN combo box
	int m_MaximumVisibleLUNs;
	static final int COMBOBOX_MAX_ROWS = 10;

	//maximum number of characters allowed in the lun combo box
	static final int FIXED_DOC_LENGTH = 3;

	//Vector with valid volumes for currently selected host
	Vector m_VolumeVector = new Vector();

	//Volume for which to define mapping.
	Object m_Volume;

	MessageBox m_LunErrorMessageBox = null;

	MessageBox m_VolumeErrorMessageBox = null;

	//Flag is true if method was invoked via undefined mappings
	boolean m_UndefinedMapping = false;

	//Flag is true when undefined mappings are selected, it is reset
	//only when the dialog is closed
	boolean m_IsUndefinedMapping = false;

	/**
	Constructs the dialog and disables add button if there are no mappable LUNs
	@param owner   the parent window
	*/
	public DefineMappingDialog(
		Window owner,
		StorageArrayFacade saFacade,
		StorageArrayInfo storageArrayInfo,
		Object selectedClient,
		Object volume,
		HelpBroker hb)
	{		
		super(owner, saFacade);
		Object args[] = new Object[1];
		int frameWidth = 430;
		int frameHeight = 470;
		JPanel northPanel = new JPanel(new GridBagLayout());
		JPanel centerPanel = new JPanel(new GridBagLayout());
		Container ceePanel = new JPanel(new FlowLayout());
		m_Facade = saFacade;
		m_StorageArrayInfo = storageArrayInfo;
		m_SelectedClient = selectedClient;
		m_Volume = volume;
		setTitle(Resource.getString("DEFINE_MAPPING_DIALOG_TITLE"));
		getContentPane().setLayout(new BorderLayout());

		if (hb != null)
		    hb.enableHelpKey(getRootPane(),"spwiz_add_mapping", null);

		JLabel hostLabel = new WorkaroundJLabel(Resource.getString("CHANGE_MAPPING_CLIENT_COMBO_LABEL"));
		hostLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC"));
		
	//	Get the default cluster
		m_DefaultCluster= new ClusterInfo(new Cluster());
		m_DefaultCluster.getLabel().setValue(UnicodeTranslator.getBytes("Default Group"));
		
		//Retrieving host list
		populateHostList();

		//Host Combo Box
		
		m_HostsCombo = new JComboBox(m_HostsVector);
		m_HostsCombo.setRenderer(new ClientComboRenderer(this));
		m_HostsCombo.setMaximumRowCount(4);
		//default selection is default cluster, populate luns and volume accordingly
		m_HostsCombo.setSelectedIndex(0);

		hostLabel.setLabelFor(m_HostsCombo);

		//Description text
		JTextArea textArea = new TextAreaNoFocus(centerPanel.getBackground(),
						    Resource.getString("DEFINE_MAPPING_DIALOG_TEXT"));
		textArea.setFont(m_HostsCombo.getFont());		

		//layout north panel
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(20, 20, 0, 20);
		addGBC(textArea, northPanel, constraints, 0,0,1,1);
		getContentPane().add(northPanel, BorderLayout.NORTH);

		//layout center panel
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(20, 20, 0, 20);
		addGBC(hostLabel, centerPanel, constraints, 0, 0, 1, 1);
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(10, 20, 10, 200);
		addGBC(m_HostsCombo, centerPanel, constraints, 0, 1, 1, 1);

		m_MaximumVisibleLUNs = m_StorageArrayInfo.getFeatureParameters().getMappableLUNCount();

		//LUN Label
		args[0] = new Integer(m_MaximumVisibleLUNs - 1);
		m_LunComboBoxLabel = new WorkaroundJLabel(
					MessageFormat.format(Resource.getString("DEFINE_MAPPING_LUN_LABEL"), args));
		m_LunComboBoxLabel.setDisplayedMnemonic(Resource.getChar("DEFINE_MAPPING_LUN_LABEL_MNEMONIC"));
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(10, 20, 0, 20);
		addGBC(m_LunComboBoxLabel, centerPanel, constraints, 0, 2, 1, 1);

		//Lun Combo Box
		m_LunComboBox = new WorkaroundEditableJComboBox();

		m_LunComboBox.setEditable(true);
		m_LunComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);
		m_LunComboBox.setRenderer(new LunComboBoxListCellRenderer(this));

		//limit the length of the lun combo box entry to three characters
		((JTextField) (m_LunComboBox.getEditor().getEditorComponent())).setDocument(new
			FixedLengthDocument(FIXED_DOC_LENGTH));

		m_LunComboBoxLabel.setLabelFor(m_LunComboBox);

		//Modify the initial size so that it would not be too small
		Dimension size = new Dimension();
		size.width = m_LunComboBox.getPreferredSize().width + 40;
		size.height = m_LunComboBox.getPreferredSize().height ;
		m_LunComboBox.setPreferredSize(size);

		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(10, 20, 10, 300);
		addGBC(m_LunComboBox, centerPanel, constraints, 0, 3, 1, 1);

		//Table label
		JLabel volTabLabel = new WorkaroundJLabel(
				       Resource.getString("DEFINE_MAPPING_TABLE_LABEL"));
				       
		volTabLabel.setDisplayedMnemonic(Resource.getChar("DEFINE_MAPPING_TABLE_LABEL_MNEMONIC"));
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(10, 20, 0, 20);			
		addGBC(volTabLabel, centerPanel, constraints, 0, 4, 1, 1);

		//Volume Table
		m_VolumeModel = new VolumeTableModel(this);
		m_VolumeTable = new SortEnabledJTable(m_VolumeModel);
		m_VolumeTable.setRowSelectionAllowed(true);
		
		
		//set the initial focus before populating
		//the lun combo box so it does not have focus
		//on start up.
		setInitialFocus(m_HostsCombo);

		//Set scrolled size to twice the heading width and 6 rows
		Dimension r = m_VolumeTable.getCellRenderer(0, 0).getTableCellRendererComponent(
				m_VolumeTable, m_ColumnHeadings[VolumeTableModel.CAPACITY_COLUMN], false, false, 0, 0).getPreferredSize();

		m_VolumeTable.setPreferredScrollableViewportSize(new Dimension(r.width*2, r.height*6));

		//Set the background color to table color
		m_VolumeTable.setBackground(UIManager.getColor("window"));

		//adjust volume name column width
		m_VolumeTable.sizeColumnsToFit(VolumeTableModel.CAPACITY_COLUMN);

		//Don't need grid
		m_VolumeTable.setShowGrid(false);

		//Single selection
		m_VolumeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		m_VolumeTable.getSelectionModel().addListSelectionListener(new VolumeTableListener());
		m_VolumeTable.addKeyListener(new EnterKeyListener(this));

		JPanel tableHolderPanel = new JPanel();
		tableHolderPanel.setLayout(new GridLayout());
		tableHolderPanel.setBackground(m_VolumeTable.getBackground());
		m_VolumeScrollPane = new JScrollPane(m_VolumeTable);
		tableHolderPanel.add(m_VolumeScrollPane);

		volTabLabel.setLabelFor(m_VolumeTable);

		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(10, 20, 30, 20);		
		addGBC(tableHolderPanel, centerPanel, constraints, 0, 5,1,1);		
		getContentPane().add(centerPanel, BorderLayout.CENTER);

		//Bottom panel
		
		//Add button
		m_AddButton = new JButton(Resource.getString("ADD"));
		m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
		m_AddButton.addActionListener(this);

		//Close button
		m_CloseButton = new JButton(Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);

		// a help button
		JButton helpButton = new JButton(Resource.getString("HELP"));
		helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

		ceePanel.add(m_AddButton);
		ceePanel.add(m_CloseButton);
		ceePanel.add(helpButton);
		
		getContentPane().add(ceePanel, BorderLayout.SOUTH);

		if (hb != null)
		    hb.enableHelpOnButton(helpButton,"spwiz_add_mapping", null);

		CSH.setHelpIDString(helpButton,"spwiz_add_mapping");

		//add traversal order for host combo box, lun combo box,
		//table, add button, close button, and help button
		m_HostsCombo.setNextFocusableComponent(m_LunComboBox);
		m_LunComboBox.setNextFocusableComponent(m_VolumeTable);
		m_VolumeTable.setNextFocusableComponent(m_AddButton);
		m_AddButton.setNextFocusableComponent(m_CloseButton);
		m_CloseButton.setNextFocusableComponent(helpButton);
		helpButton.setNextFocusableComponent(m_HostsCombo);

		//close the dialog when Esc key is pressed
		createEscapeListener(m_VolumeTable);

		//select the correct element in the combo
		findComboElement();

		//if a volume was given, start with the blank entry in the host combo
		if(m_Volume != null)
		{
			//populate the host combo box with a blank entry
			m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
			m_HostsCombo.setSelectedIndex(0);
		}
		//if undefined mappings are selected use blank
		//entry in the host combo
		else if(MappingsMenuHandler.m_UndefinedMappingsSelected)
		{
			m_UndefinedMapping = true;
			m_IsUndefinedMapping = true;
			//populate the host combo box with a blank entry
			m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
			m_HostsCombo.setSelectedIndex(0);
		}


		//if client is null and it is not undefined mappings select default cluster
		else if(m_SelectedClient == null)
		{
			m_SelectedClient = m_DefaultCluster;
		}


		
			m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());

		//set the lun combo box values from max number of allowed mappable luns
		setLunComboBoxValue();

		//load the volume table
		m_VolumeModel.reloadChoices();

		if(m_Volume != null)
		{
			findVolumeElement(m_Volume);
		}

		setEnabledButtons();		

		pack();

		if (this.getPreferredSize().width > frameWidth)
			frameWidth = getPreferredSize().width + 20;

		if (this.getPreferredSize().height > frameHeight)
			frameHeight = getPreferredSize().height + 20;

		m_HostsCombo.addItemListener(new ComboBoxListener());

		//resize mapping wizard
		setSize(frameWidth,frameHeight);

		setResizable(false);
		
		//default sort on volume name
		m_VolumeTable.setSortOnColumn(VolumeTableModel.VOLUME_NAME_COLUMN, true);
	}

	public void createMapping()
	{
		new DefineMappingDialogClosure(this, this).start();
	}


	/**
	 * Handle buttons pressed
	 * @param event Action event
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		MirrorProxyVolume proxy = null;
		SnapshotVolumeInfo snapshot = null;
		AMWConfirmationBox amwConfirmationBox;
		int volumeToAdd = 0;
		if (source == m_AddButton)
		{

			// Confirm the entered LUN is valid and free.
			if(!checkEnteredLUN())
			{
				return;
			}
			else
			{
				Object object = m_VolumeTable.getSelectedObjects()[0];
				if(!(object instanceof AccessVolumeInfo))
				{
					if(((VolumeInterface)object).getVolumeType() == 0)
					{
						proxy = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo )object);
						if((((VolumeInterface)object).hasVolumeRole(3)))
							volumeToAdd = 1;
					}
					if(((VolumeInterface)object).getVolumeType() == 3)
					{
					    snapshot = (SnapshotVolumeInfo)object;
					    if (snapshot.hasVolumeRole(3))
					    	volumeToAdd = 1;
					}

				}
				if (proxy != null
					&& proxy.getLocalRole().getValue() == 1)
				{
					amwConfirmationBox = new AMWConfirmationBox(this,
					Resource.getString("SELECTED_SECONDARY_TITLE"),
					Resource.getString("SELECTED_SECONDARY_CONFIRMATION"),
					3,7,10,
					m_Facade ) ;
					amwConfirmationBox.setActionListener(new AddConfirmation(amwConfirmationBox));
					amwConfirmationBox.setVisible(true);
				}
				
				//If the snapshot has at least one bad volume, a warning displays.
				else if (snapshot != null &&
						(!(snapshot.getBaseVolumeInfo() instanceof VolumeInfo) ||
						!(snapshot.getRepositoryVolumeInfo() instanceof VolumeInfo) ) )
				{
					amwConfirmationBox = new AMWConfirmationBox(this,
							Resource.getString("SELECTED_FAIL_SNAPSHOT_TITLE"),
							Resource.getString("SELECTED_FAIL_SNAPSHOT_CONFIRMATION"),
							3,7,10,
							m_Facade ) ;
							amwConfirmationBox.setActionListener(new AddConfirmation(amwConfirmationBox));
							amwConfirmationBox.setVisible(true);
				}
				else if (volumeToAdd == 1)
				{
					//select the mapping target volume.
					displayMappingTargetVolumeDialog(object);
				}
				else
				{
					m_CloseAfterOperation = false;
					showBusyWindow();
					createMapping();
					setInitialFocus(m_HostsCombo);
				}
		}
	}
		else if (source == m_CloseButton)
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}

	//Warns that the selected volume is a volume copy target, naming its source volume.
	public void displayMappingTargetVolumeDialog(Object selectedVol)
	{
		Object arg[] = new Object[1];
		
		StorageArrayInfo staticInfo = m_Facade.getStorageArrayInfo();
		Object baseVol = staticInfo.getVolumeCopyInfosFor(
		((VolumeInterface)selectedVol).getSymbolReference())[0].getSourceObjectInfo();
		if (baseVol != null)
		    arg[0] = ((VolumeInterface)baseVol).getDisplayLabel();
		else
		    arg[0] = Resource.getString("UNKNOWN");
		    
		MessageBox messageBox = new MessageBox(this,
			Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_HDR"),
			MessageFormat.format(Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_MSG"),arg),
			2, 8, 11);
			
		messageBox.addWindowListener(new DefineMappingDialogClosure2(this));
				
		messageBox.setVisible(true);
	}  

	//We need to rebuild everything after op occurs, just in case something was taken
	//away while busy window was up.
	public void done()
	{	
		if (m_CloseAfterOperation == false)
		{
			//grab an updated copy of the storage array info
			m_StorageArrayInfo = m_Facade.getStorageArrayInfo();


			VolumeInfo volarray[] = m_StorageArrayInfo.getVolumeInfos();
			SnapshotVolumeInfo snaparray[] = m_StorageArrayInfo.getSnapshotVolumeInfos();
			AccessVolumeInfo access2 = m_StorageArrayInfo.getAccessVolumeInfo();
			if(m_Volume instanceof VolumeInfo)
			{				
				ManagementObjectReference volRef = ((VolumeInfo)m_Volume).getReference();
				int i = 0;
				for(i = 0; i < volarray.length; i++)
				{
					if(volRef.equals(volarray[i].getReference()))
					{
						m_Volume = volarray[i];
						break;
					}
				}
			}
			else if(m_Volume instanceof SnapshotVolumeInfo)
			{
				ManagementObjectReference volRef = ((SnapshotVolumeInfo)m_Volume).getReference();
				int i = 0;
				for(i = 0; i < snaparray.length; i++)
				{
					if(volRef.equals(snaparray[i].getReference()))
					{
						m_Volume = snaparray[i];
						break;
					}
				}
			}
			else if(m_Volume instanceof AccessVolumeInfo)
			{
				m_Volume = access2;				
				
			}

			//Retrieving host list
			populateHostList();
			m_VolumeTable.clearSelection();
			ManagementObjectReference selRef = null;
			if(m_HostsCombo.getSelectedItem() instanceof ClusterInfo)
			{
				if(m_HostsCombo.getSelectedItem()!=m_DefaultCluster)
					selRef = ((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference();
			}
			else if(m_HostsCombo.getSelectedItem() instanceof HostInfo)
			{
				selRef = ((HostInfo)m_HostsCombo.getSelectedItem()).getReference();
			}
			
			
			for(int i = 0;i<m_HostsVector.size();i++)
			{
				if(m_HostsVector.elementAt(i) instanceof ClusterInfo)
				{
					if(m_HostsVector.elementAt(i)==m_DefaultCluster)
					{
						m_SelectedClient = m_DefaultCluster;
					}
					else if(selRef != null && selRef.equals(((ClusterInfo)m_HostsVector.elementAt(i)).getReference()))
					{
						m_SelectedClient = ((ClusterInfo)m_HostsVector.elementAt(i));
						break;
					}
				}
				else if(m_HostsVector.elementAt(i) instanceof HostInfo)
				{
					if(selRef != null && selRef.equals(((HostInfo)m_HostsVector.elementAt(i)).getReference()))
					{
						m_SelectedClient = ((HostInfo)m_HostsVector.elementAt(i));
						break;
					}
				}
			}
			//set the lun combo box values from max number of allowed mappable luns
			setLunComboBoxValue();
			if(!m_UndefinedMapping)
			{
				m_Volume = null;
				m_VolumeModel.reloadChoices();
			}
			setEnabledButtons();
			
			//default sort on volume name
			m_VolumeTable.setSortOnColumn(VolumeTableModel.VOLUME_NAME_COLUMN, true);

		}

		super.done();
		
	}

	public void handleException(Exception e)
	{
	    if (e instanceof ManagementOperationFailedException &&
		((ManagementOperationFailedException) e)
		    .getJALReturnCode().getValue() == 65)
	    {

		if(!m_HostsCombo.getItemAt(0).equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
			m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
		m_HostsCombo.setSelectedIndex(0);
	    }

	    // Handle everything else in the base class
	    super.handleException(e);
	}

	public void dispose()
	{
		super.dispose();
	}

	private void addGBC(Component component, JPanel panel, GridBagConstraints constraints,
		int gridx, int gridy, int gridwidth, int gridheight)
	{
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		panel.add(component, constraints);
	}

	final class ComboBoxListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
		    if(e.getStateChange() != ItemEvent.SELECTED)
		    {
			    return;
		    }
		    ManagementObjectReference selRef = null;
			if(m_HostsCombo.getSelectedItem() == m_DefaultCluster)
			{
				m_SelectedClient = m_DefaultCluster;
			}
			else
			{
				if(m_HostsCombo.getSelectedItem() instanceof ClusterInfo)
					selRef = ((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference();
				else if(m_HostsCombo.getSelectedItem() instanceof HostInfo)
					selRef = ((HostInfo)m_HostsCombo.getSelectedItem()).getReference();
			}
				for(int i = 0;i<m_HostsVector.size();i++)
				{
					if(m_HostsVector.elementAt(i) == m_DefaultCluster)
					{
						m_SelectedClient = m_DefaultCluster;
					}
					else if(m_HostsVector.elementAt(i) instanceof ClusterInfo)
					{
						if(selRef != null && selRef.equals(((ClusterInfo)m_HostsVector.elementAt(i)).getReference()))
						{
							m_SelectedClient = ((ClusterInfo)m_HostsVector.elementAt(i));
							break;
						}
					}
					else if(m_HostsVector.elementAt(i) instanceof HostInfo)
					{
						if(selRef != null && selRef.equals(((HostInfo)m_HostsVector.elementAt(i)).getReference()))
						{
							m_SelectedClient = ((HostInfo)m_HostsVector.elementAt(i));
							break;
						}
					}
				}
			//set the lun combo box values from max number of allowed mappable luns
			setLunComboBoxValue();
			//Clear selection in the volume table.
			m_VolumeTable.clearSelection();
		    if(!m_UndefinedMapping)
		    {
			m_VolumeModel.reloadChoices();
		    }
		    if(m_Volume != null)
		    {
			findVolumeElement(m_Volume);
		    }
		    if(m_IsUndefinedMapping &&
				m_HostsCombo.getSelectedItem() != null &&
				m_HostsCombo.getSelectedItem().toString().equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
			    {
				m_VolumeModel.setVolumeForUndefinedMappings();
			    }
		    setEnabledButtons();
		    //default sort on volume name
		    m_VolumeTable.setSortOnColumn(VolumeTableModel.VOLUME_NAME_COLUMN, true);
		}
	}

	final class VolumeTableListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			Object[] selectedObjects;
			selectedObjects = m_VolumeTable.getSelectedObjects();

			if (selectedObjects.length == 0)
			{
				m_SelectedVolume = null;
				setEnabledButtons();
			}
			else
			{
				m_SelectedVolume = selectedObjects[0];
				setEnabledButtons();
			}
		}
	}

	/**
	Populate the m_HostsArray def'ed in the DefineMappingDialog,
	use StringSorter to sort clusters first then hosts
	@return nothing
	*/
	private void populateHostList()
	{
		StorageArrayInfo staticInfo = m_Facade.getStorageArrayInfo();
		m_HostsArray = new Object[staticInfo.getClusterInfos().length +
				staticInfo.getHostInfos().length
				+ 1];
		m_HostsVector = new Vector(staticInfo.getClusterInfos().length +
				staticInfo.getHostInfos().length
				+ 1);
		int i;
		int base;
		int count;

		//default is always first on the list
		m_HostsArray[0] = m_DefaultCluster;
		m_HostsVector.insertElementAt(m_DefaultCluster, 0);

		//clusters next
		base = 1;
		count = staticInfo.getClusterInfos().length + base;
		for (i = 0; i < staticInfo.getClusterInfos().length; i++)
		{
			m_HostsArray[i + base] = staticInfo.getClusterInfos()[i];
		}

		StringSorter.sortArraySubset(m_HostsArray, base, count, new CompareInterface()
		{
			public int compareObjects(Object lhs, Object rhs)
			{
				return (((ClusterInfo)lhs).getClusterLabel()).compareTo(
				   ((ClusterInfo)rhs).getClusterLabel());
			}
		});
		for (i = 0; i < staticInfo.getClusterInfos().length; i++)
		{
			m_HostsVector.addElement(m_HostsArray[i + base]);
		}

		//hosts next
		base = (staticInfo.getClusterInfos().length + 1);
		count = staticInfo.getHostInfos().length + base;
		for (i = 0; i < staticInfo.getHostInfos().length; i++)
		{
			m_HostsArray[i + base] = staticInfo.getHostInfos()[i];
		}

		StringSorter.sortArraySubset(m_HostsArray, base, count, new CompareInterface()
		{
			public int compareObjects(Object lhs, Object rhs)
			{
				return (((HostInfo)lhs).getHostLabel()).compareTo(
				((HostInfo)rhs).getHostLabel());
			}
		});

		for (i = 0; i < staticInfo.getHostInfos().length; i++)
		{
			m_HostsVector.addElement(m_HostsArray[i + base]);
		}
	}

	/**
	select the selected client in the host combo box,
	searching the clusters for a cluster and the hosts for a host
	@return nothing
	*/
	private void findComboElement()
	{
		ManagementObjectReference ref;
		int elementCount;
		int base;
		int type;
		final int CLUSTER_VALUE = 1;
		final int HOST_VALUE = 2;
		boolean selected = false;

		//if no client is selected select the first entry and return
		if(m_SelectedClient == null)
		{
			m_HostsCombo.setSelectedIndex(0);
			return;
		}

		base = 1; // ignore the default host

		if(m_SelectedClient instanceof ClusterInfo)
		{
			ref = ((ClusterInfo) m_SelectedClient).getReference();
			type = CLUSTER_VALUE;
			elementCount = m_Facade.getStorageArrayInfo().getClusterInfos().length;
		}
		else
		{
			ref = ((HostInfo)m_SelectedClient).getReference();
			base = m_Facade.getStorageArrayInfo().getClusterInfos().length + base;
			type = HOST_VALUE;
			elementCount = m_Facade.getStorageArrayInfo().getHostInfos().length;
		}

		for(int j = base; j < (elementCount + base); j++)
		{
			switch (type)
			{
			case CLUSTER_VALUE:
				if(ref.equals(((ClusterInfo)m_HostsCombo.getItemAt(j)).getReference()))
				{
					selected = true;
				}
				break;
			case HOST_VALUE:
				if(ref.equals(((HostInfo)m_HostsCombo.getItemAt(j)).getReference()))
				{
					selected = true;
				}
				break;
			default:
				break;
			}

			//if we selected an element return
			if(selected)
			{
				m_HostsCombo.setSelectedIndex(j);
				break;
			}
		}
	}

	/**
	 * Select and scroll to the volume whose mapping is to be added.
	 * @param volume Volume object
	 */
	private void findVolumeElement(Object volume)
	{
		final Object[] oneObject = new Object[1];
		if (m_VolumeTable.getRowCount() > 0)
		{
			oneObject[0] = volume;
			m_VolumeTable.setSortOnColumn(0, true);
			final int trueRow = m_VolumeModel.getRowForObject(volume);
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					m_VolumeTable.setSelectedObjects(oneObject);
					m_VolumeTable.scrollRectToVisible(m_VolumeTable.getCellRect(trueRow, 1, true));	
					
				}
			});
		}
	}

	/**
	 * Returns the volumes that can still be mapped to the currently
	 * selected client.
	 * @return Vector
	 */
	private Vector getValidVolumes()
	{
		Vector result = new Vector();
		VolumeInfo volumes[] = m_StorageArrayInfo.getVolumeInfos();

		boolean found = false;

		int maxGUIMappingsPerVolume = MappingView.getMaxGUIMappingsPerVolume();

		for(int i = 0; i < volumes.length; i++)
		{
			if(volumes[i].getPerms().getMapToLUN())
			{
				found = false;

				//if the volume has less than max mappings
				if(volumes[i].getNumMappings() < maxGUIMappingsPerVolume)
				{
					//volume has less than max mappings - check which client is
					//selected to determine
					if(m_SelectedClient instanceof HostInfo)
					{
						//now check for volume in host for same host and host in HG
						//and see if they match with volume
						found = checkValidVolumesInHostForHost(volumes[i]);
						if(found)
						{
							continue;
						}
						found = checkValidVolumesInHGForHost(volumes[i]);
						if(found)
						{
							continue;
						}
						result.addElement(volumes[i]);
					}
					else if(m_SelectedClient instanceof ClusterInfo)
					{
						//check if it is in default group
						if(m_SelectedClient == m_DefaultCluster)
						{
							found = checkValidVolumesInDefaultGroup(volumes[i]);
							if(found)
							{
								continue;
							}
							result.addElement(volumes[i]);
						}
						else
						{
							found = checkValidVolumesInHGForHG(volumes[i]);
							if(found)
							{
								continue;
							}
							found = checkValidVolumesInHostForHG(volumes[i]);
							if(found)
							{
								continue;
							}
							result.addElement(volumes[i]);
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * This method checks if the volumes in default group and
	 * checks if they match
	 * @param volume
	 * @return boolean
	 */
	private boolean checkValidVolumesInDefaultGroup(Object volume)
	{
		boolean found = false;
		LunMappingInfo[] mappings = LunMappingInfo.getDefaultMappings(m_StorageArrayInfo);
		found = checkMappings(mappings, volume);
		if(found)
		{
			return found;
		}
		return found;
	}

	/**
	 * This method checks if the volumes for host and
	 * checks if they match
	 * @param volume
	 * @return boolean
	 */
	private boolean checkValidVolumesInHostForHost(Object volume)
	{
		boolean found = false;
		LunMappingInfo mappings[] = ((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo);
		found = checkMappings(mappings, volume);
		if(found)
		{
			return found;
		}
		return found;
	}

	/**
	 * This method checks if the volumes for the host in HG and
	 * checks if they match
	 * @param volume
	 * @return boolean
	 */
	private boolean checkValidVolumesInHGForHost(Object volume)
	{
		boolean found = false;
		LunMappingInfo mappings[] = null;
		if(((HostInfo)m_SelectedClient).getClusterInfo() != null)
		{
			mappings = ((HostInfo)m_SelectedClient).getClusterInfo().getMappings(m_StorageArrayInfo);
			found = checkMappings(mappings, volume);
			if(found)
			{
				return found;
			}
		}
		return found;
	}

	/**
	 * This method checks if the volumes for host group and
	 * checks if they match
	 * @param volume
	 * @return boolean
	 */
	private boolean checkValidVolumesInHGForHG(Object volume)
	{
		boolean found = false;
		LunMappingInfo mappings[] = ((ClusterInfo)m_SelectedClient).getMappings(m_StorageArrayInfo);
		found = checkMappings(mappings, volume);
		if(found)
		{
			return found;
		}
		return found;
	}

	/**
	 * This method checks if the volumes for Host in HG and
	 * checks if they match
	 * @param volume
	 * @return boolean
	 */
	private boolean checkValidVolumesInHostForHG(Object volume)
	{
		boolean found = false;
		LunMappingInfo mappings[];
		for(int i=0;i<((ClusterInfo)m_SelectedClient).getChildCount(m_StorageArrayInfo);i++)
		{
			mappings = ((ClusterInfo)m_SelectedClient).getChild(m_StorageArrayInfo, i).getMappings(m_StorageArrayInfo);
			found = checkMappings(mappings, volume);
			if(found)
			{
				break;
			}
		}
		return found;
	}

	/**
	 * This method accepts the mappings for a object and
	 * returns true if the volume is present in that mapping.
	 * @param mappings LunMappingInfo[]
	 * @param volume
	 * @return boolean
	 */
	private boolean checkMappings(LunMappingInfo mappings[], Object volume)
	{
		boolean found = false;
		ManagementObjectReference volRef = null;
		//volume is a volume so check its mappings to
		//determine if it is valid to add it as a mapping
		if(volume instanceof VolumeInfo)
		{
			volRef = ((VolumeInfo)volume).getReference();
		}
		//else volume is a snapshot
		else if(volume instanceof SnapshotVolumeInfo)
		{
			volRef = ((SnapshotVolumeInfo)volume).getReference();
		}

		//now check if one of the mappings
		//refers to the selected volume
		for(int k = 0; k < mappings.length; k++)
		{
			if(mappings[k].getMappingType() == 1)
			{
				if(mappings[k].getVolumeInfo().getReference().equals(volRef))
				{
					found = true;
					return found;
				}
			}
			else if (mappings[k].getMappingType() == 3)
			{
				//Make sure both the base and the repository are readable volumes
				if (!(mappings[k].getSnapshotVolumeInfo().getBaseVolumeInfo() instanceof VolumeInfo) ||
						!(mappings[k].getSnapshotVolumeInfo().getRepositoryVolumeInfo() instanceof VolumeInfo))
					continue;
				if(mappings[k].getSnapshotVolumeInfo().getReference().equals(volRef))
				{
					found = true;
					return found;
				}
			}
		}
		return found;
	}

	/**
	 * Returns the snapshot volumes that can still be mapped to the
	 * currently selected client.
	 */
	private Vector getValidSnapshots()
	{
		Vector result = new Vector();
		SnapshotVolumeInfo snapshots[] = m_StorageArrayInfo.getSnapshotVolumeInfos();

		boolean found = false;

		int maxGUIMappingsPerVolume = MappingView.getMaxGUIMappingsPerVolume();

		for(int i = 0; i < snapshots.length; i++)
		{
			if(snapshots[i].getPerms().getMapToLUN())
			{
				found = false;
				//if the volume has less than max mappings
				if(snapshots[i].getNumMappings() < maxGUIMappingsPerVolume)
				{
					//volume has less than max mappings - check which client is
					//selected to determine
					if(m_SelectedClient instanceof HostInfo)
					{
						//now check for volume in host for same host and host in HG
						//and see if they match with volume
						found = checkValidVolumesInHostForHost(snapshots[i]);
						if(found)
						{
							continue;
						}
						found = checkValidVolumesInHGForHost(snapshots[i]);
						if(found)
						{
							continue;
						}
						result.addElement(snapshots[i]);
					}
					else if(m_SelectedClient instanceof ClusterInfo)
					{
						//check if it is in default group
						if(m_SelectedClient == m_DefaultCluster)
						{
							found = checkValidVolumesInDefaultGroup(snapshots[i]);
							if(found)
							{
								continue;
							}
							result.addElement(snapshots[i]);
						}
						else
						{
							found = checkValidVolumesInHGForHG(snapshots[i]);
							if(found)
							{
								continue;
							}
							found = checkValidVolumesInHostForHG(snapshots[i]);
							if(found)
							{
								continue;
							}
							result.addElement(snapshots[i]);
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * This method sets the maximum number of items to
	 * show in the dialogs LUN drop down box.
	 */
	private void setLunComboBoxValue()
	{
		final Object args[] = new Object[1];
		int previousMaxLuns = m_MaximumVisibleLUNs;
		m_LunComboBox.removeAllItems();
		if(m_HostsCombo.getSelectedItem().toString().equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
			return;
		//if selected element is a hostgroup then show max mappable lun
		//or max restricted lun
		if(m_SelectedClient instanceof ClusterInfo)
		{
			//if in default group  show max restricted lun
			if(m_SelectedClient == m_DefaultCluster)
			{
				m_MaximumVisibleLUNs = m_StorageArrayInfo.getHostSpecificVals()[m_StorageArrayInfo.getDefaultHostPortTypeIndex()].
					getMaxRestrictedLUNs();
				for(int i = 0; i < m_MaximumVisibleLUNs; i++)
				{
					m_LunComboBox.addItem(new Integer(i));
				}
				//find out what are the luns allowed for the remaining luns and
				//check if they are allowed
				setLunValueForDefaultGroup();
			}
			//else show max mappable lun
			else
			{
				m_MaximumVisibleLUNs =
					MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, (ClusterInfo)m_SelectedClient);
				for(int i = 0; i < m_MaximumVisibleLUNs; i++)
				{
					m_LunComboBox.addItem(new Integer(i));
				}
				//find out what are the luns allowed for the remaining luns and
				//check if they are allowed
				setLunValueInHGForHG();
				setLunValueInHostsForHG();
				//if is SA controlled check default group to determine utm lun
				if(((ClusterInfo)m_SelectedClient).getIsSAControlled())
				{
					LunMappingInfo mappings[] = new DefaultMappingsCluster(m_StorageArrayInfo).getMappings(m_StorageArrayInfo);
					for(int j = 0; j < mappings.length; j++)
					{
						if(mappings[j].getAccessVolumeInfo() != null)
						{
							removeLunsFromLunComboBox(mappings, j);
						}
					}
				}
			}
		}
		else if(m_SelectedClient instanceof HostInfo)
		{
			m_MaximumVisibleLUNs =
					MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, (HostInfo)m_SelectedClient);

			for(int i = 0; i < m_MaximumVisibleLUNs; i++)
			{
				m_LunComboBox.addItem(new Integer(i));
			}
			//find out what are the luns allowed for the remaining luns and
			//check if they are allowed
			setLunValueInHostForHost();
			ClusterInfo cluster = ((HostInfo)m_SelectedClient).getClusterInfo();
			if(cluster != null)
			{
				setLunValueInHGForHost();
				//if is SA controlled check default group to determine utm lun
				if(cluster.getIsSAControlled())
				{
					LunMappingInfo mappings[] = new DefaultMappingsCluster(m_StorageArrayInfo).getMappings(m_StorageArrayInfo);
					for(int j = 0; j < mappings.length; j++)
					{
						if(mappings[j].getAccessVolumeInfo() != null)
						{
							removeLunsFromLunComboBox(mappings, j);
						}
					}
				}
			}
			//if it is SA-controlled then get the default group mappings
			//and figure out the luns used for access volume
			else
			{
				if(((HostInfo)m_SelectedClient).getIsSAControlled())
				{
					LunMappingInfo mappings[] = new DefaultMappingsCluster(m_StorageArrayInfo).getMappings(m_StorageArrayInfo);
					for(int j = 0; j < mappings.length; j++)
					{
						if(mappings[j].getAccessVolumeInfo() != null)
						{
							removeLunsFromLunComboBox(mappings, j);
						}
					}
				}
			}
		}

		//the maximum mappable LUN has changed, save the new value and
		//update the combo box label
		if (previousMaxLuns != m_MaximumVisibleLUNs)
		{
			args[0] = new Integer(m_MaximumVisibleLUNs - 1);
			m_LunComboBoxLabel.setText(
				MessageFormat.format(Resource.getString("DEFINE_MAPPING_LUN_LABEL"), args));
		}
	}

	/**
	 * This method figures out what luns were used for the default
	 * group and removes them from the view if required
	 */
	private void setLunValueForDefaultGroup()
	{
		LunMappingInfo[] mappings = LunMappingInfo.getDefaultMappings(m_StorageArrayInfo);
		for(int i=0;i<mappings.length;i++)
			removeLunsFromLunComboBox(mappings, i);
	}

	/**
	 * Figures out what luns have been used for the selected
	 * host group and removes them from the view if required
	 */
	private void setLunValueInHGForHG()
	{
		for(int elem = 0; elem < ((ClusterInfo)m_SelectedClient).getMappings(m_StorageArrayInfo).length; elem++)
		{
			removeLunsFromLunComboBox(((ClusterInfo)m_SelectedClient).getMappings(m_StorageArrayInfo), elem);
		}
	}

	/**
	 * Figures out what luns have been used for the hosts in this host group
	 * and removes them from the view if required
	 */
	private void setLunValueInHostsForHG()
	{
		LunMappingInfo mappings[];
		for(int i=0;i<((ClusterInfo)m_SelectedClient).getChildCount(m_StorageArrayInfo);i++)
		{
			mappings = ((ClusterInfo)m_SelectedClient).getChild(m_StorageArrayInfo, i).getMappings(m_StorageArrayInfo);
			for(int elem = 0; elem < mappings.length; elem++)
			{
				removeLunsFromLunComboBox(mappings, elem);
			}
		}
	}

	/**
	 * Figures out what luns have been used for the host group of this host
	 * and removes them from the view if required
	 */
	private void setLunValueInHGForHost()
	{
		LunMappingInfo mappings[] = ((HostInfo)m_SelectedClient).getClusterInfo().getMappings(m_StorageArrayInfo);
		for(int elem = 0; elem < mappings.length; elem++)
		{
			removeLunsFromLunComboBox(mappings, elem);
		}
	}

	/**
	 * Figures out what luns have been used for this host
	 * and removes them from the view if required
	 */
	private void setLunValueInHostForHost()
	{
		for(int elem = 0; elem < ((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo).length; elem++)
		{
			removeLunsFromLunComboBox(((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo), elem);
		}
	}

	/**
	 * This method accepts LunMapping array and lun that is to be removed
	 * and removes the lun from the lun drop down box
	 * @param mappings LunMappingInfo[]
	 * @param index int
	 */
	private void removeLunsFromLunComboBox(LunMappingInfo mappings[], int index)
	{
		int totalItems = m_LunComboBox.getItemCount();
		//if the lun being deleted is greater than the last lun shown
		//the dialog does not currently show it.
		if(mappings[index].getLun() > ((Integer) m_LunComboBox.getItemAt(totalItems - 1)).intValue())
		{
			return;
		}

		for(int lun = 0; lun < totalItems; lun++)
		{
			if(Integer.parseInt(m_LunComboBox.getItemAt(lun).toString()) == mappings[index].getLun())
			{
				m_LunComboBox.removeItem(m_LunComboBox.getItemAt(lun));
				break;
			}
		}
	}

	/**
	 * This method enables/disables the buttons based on selection variables.
	 */
	private void setEnabledButtons()
	{
		if(m_VolumeTable.getSelectedRow() > -1 && m_HostsCombo.getSelectedIndex() > -1 &&
								m_LunComboBox.getItemCount() > 0)
		{
			//if multiple volumes are selected, no one volume is selected - disable the add button
			if(m_VolumeTable.getSelectedRowCount() > 1)
			{
				m_AddButton.setEnabled(false);
			}
			else
			{
				//if the "select a host or host group" item is selected
				//then disable button
				if(m_HostsCombo.getSelectedItem().toString().
				   equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
				{
					m_AddButton.setEnabled(false);
				}
				else
				{
					m_AddButton.setEnabled(true);
				}
			}
		}
		else
		{
			m_AddButton.setEnabled(false);
		}
	}

	protected String getOperationString()
	{
		return Resource.getString("DEFINE_MAPPING_DIALOG_OP_MESG");
	}

	/**
	 * This method checks if the lun in lun combo is free to use
	 * @return boolean
	 */
	private boolean checkEnteredLUN()
	{
		int enteredLunValue = -1;
		int maximumAllowedLun = m_MaximumVisibleLUNs - 1;
		boolean valueExists = false;
		Object[] arg = new Object[1];
		boolean result = true;
		String resultString = "";

		try
		{
			enteredLunValue = Integer.parseInt(m_LunComboBox.getSelectedItem().toString());
		}
		catch(NumberFormatException nfe)
		{
			arg[0] = String.valueOf(maximumAllowedLun);
			resultString = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), arg);
			result = false;
		}

		if(result)
		{
			if(enteredLunValue < 0 || enteredLunValue > maximumAllowedLun)
			{
				arg[0] = String.valueOf(maximumAllowedLun);
				resultString = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), arg);
				result = false;
			}
		}

		if(result)
		{
			for(int i = 0; i < m_LunComboBox.getItemCount(); i++)
			{
				if(Integer.parseInt(m_LunComboBox.getItemAt(i).toString()) == enteredLunValue)
				{
					valueExists = true;
					break;
				}
			}

			if(!valueExists)
			{
				//if some luns are free show message to user
				if(m_LunComboBox.getItemCount() > 0)
				{
					arg[0] = String.valueOf(Integer.parseInt(m_LunComboBox.getItemAt(0).toString()));
					m_LunComboBox.setSelectedIndex(0);
					resultString = MessageFormat.format(Resource.getString("LUN_IN_USE"), arg);
				}
				else
				{
					resultString = Resource.getString("NO_LUNS_AVAILABLE");
				}
				result = false;
			}
		}

		if(!result)
		{
			MessageBox message = new MessageBox(
				this,
				SamResource.getGlobalString("ERROR"),
				resultString,
				18,
				4,
				10);

			message.setVisible(true);
		}

		return result;
	}
	
	final class AddConfirmation
		implements ActionListener
	{
		AMWConfirmationBox m_MessageBox;

		//constructor
		public AddConfirmation(AMWConfirmationBox messageBox)
		{
			m_MessageBox = messageBox;
		}
	
		public void actionPerformed(ActionEvent e)
		{
			m_MessageBox.done();		
			m_CloseAfterOperation = false;
			showBusyWindow();
			createMapping();
			setInitialFocus(m_HostsCombo);					
		}
	}	
	static class VolumeTableModel
		extends SortEnabledTableModel
	{

		/** Column with Volume name */
		public static final int VOLUME_NAME_COLUMN = 0;

		/** Volume capacity */
		public static final int CAPACITY_COLUMN = 1;

		private final DefineMappingDialog dialog;

		VolumeTableModel(DefineMappingDialog dialog)
		{
			this.dialog = dialog;
		}

		public int getColumnCount()
		{
			return dialog.m_ColumnHeadings.length;
		}

		public Class getColumnClass(int column)
		{
			switch (column)
			{
				case VOLUME_NAME_COLUMN :
					return String.class;
				case CAPACITY_COLUMN :
					return String.class;
				default :
					return String.class;
			}
		}

		/** Retrieve table element */
		public Object getColumnAt(Object object, int column)
		{
		    if (column == CAPACITY_COLUMN)
		    {
			    if(object instanceof VolumeInfo)
			    	return Resource.createCapacityString(
					    ((VolumeInfo)object).getCapacity());
				else if (object instanceof SnapshotVolumeInfo)
				{ 
					//Just in case the base volume is unreadable.
					if (!(((SnapshotVolumeInfo)object).getBaseVolumeInfo() instanceof VolumeInfo))
						return "";
					else
						return Resource.createCapacityString(
						((SnapshotVolumeInfo)object).getExtentSize());
				}
			    else if(object instanceof AccessVolumeInfo)
				    return "";
		    } else
		    {
			    if(object instanceof VolumeInfo)
			    	return ((VolumeInfo)object).getUserAssignedLabel();
				else if (object instanceof SnapshotVolumeInfo)
					return ((SnapshotVolumeInfo)object).getUserAssignedLabel();
			    else if(object instanceof AccessVolumeInfo)
				    return Resource.getString("ACCESS_VOLUME");
		    }

		    return null;
	    }

		public String getColumnName(int column)
		{
			return dialog.m_ColumnHeadings[column];
		}

		/** Reload data after partitions were added and/or removed */
		public void reloadChoices()
		{
			AccessVolumeInfo accessVolInfo = dialog.m_StorageArrayInfo.getAccessVolumeInfo();
			boolean addAccessVolume = true;
			dialog.m_VolumeVector.removeAllElements();

			DefaultMappingsCluster defaultCluster = new DefaultMappingsCluster(
				dialog.m_StorageArrayInfo);

			int i;

			//if the undefined mappings were selected then
			//get all the undefined mappings
			if(dialog.m_UndefinedMapping)
			{
			    dialog.m_UndefinedMapping = false;
			    addAccessVolume = false;
			}
			//if the blank entry is selected in the host combo
			else if (dialog.m_HostsCombo.getSelectedItem().toString().
					equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
			{
				addAccessVolume = false;
				if(dialog.m_Volume == null && !dialog.m_UndefinedMapping)
				{
				    return;
				}
			}

			// If a host is selected, the method determines if that type of host has reached maximum
			// capacity of Access Volume. If so, it does not add the Access Volume to the m_VolumeTable
			// in the dialog.
			// If no host is selected, the method determines if Default Partition has reached the maximum
			// capacity of Access Volume.
			if(dialog.m_SelectedClient instanceof HostInfo)
			{
				HostInfo selectedHost = (HostInfo) dialog.m_SelectedClient;
				ClusterInfo selectedCluster = selectedHost.getClusterInfo();

				if(selectedHost.hasUTMMapping(dialog.m_StorageArrayInfo))
				{
					addAccessVolume = false;
				}
				else if(selectedHost.getIsSAControlled())
				{
					if(defaultCluster.hasUTMMapping(dialog.m_StorageArrayInfo))
					{
						addAccessVolume = false;
					}
				}
				else if(selectedCluster != null)
				{
					if( selectedCluster.hasUTMMapping(dialog.m_StorageArrayInfo) || (selectedCluster.getIsSAControlled() &&
								defaultCluster.hasUTMMapping(dialog.m_StorageArrayInfo)) )
					{
						addAccessVolume = false;
					}
				}
			}
			// if the selected client is a host group
			else if(dialog.m_SelectedClient instanceof ClusterInfo)
			{
				if(dialog.m_SelectedClient == dialog.m_DefaultCluster)
				{
					if(defaultCluster.hasUTMMapping(dialog.m_StorageArrayInfo))
						addAccessVolume = false;
				}
				else
				{
					if(((ClusterInfo)dialog.m_SelectedClient).hasUTMMapping(dialog.m_StorageArrayInfo))
						addAccessVolume = false;
					else if(((ClusterInfo)dialog.m_SelectedClient).getIsSAControlled())
					{
						if(defaultCluster.hasUTMMapping(dialog.m_StorageArrayInfo))
							addAccessVolume = false;
					}
					else
					{
						//check all hosts for utm mapping
						for(i = 0; i < ((ClusterInfo)dialog.m_SelectedClient).getChildCount(dialog.m_StorageArrayInfo); i++)
						{
							if(((ClusterInfo)dialog.m_SelectedClient).getChild(dialog.m_StorageArrayInfo, i).
								hasUTMMapping(dialog.m_StorageArrayInfo))
							{
								addAccessVolume = false;
								break;
							}
						}
					}
				}
			}
			else if(dialog.m_SelectedClient.equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
			{
				dialog.m_VolumeModel.setVolumeForUndefinedMappings();
			}
			// Do not put the Access Volume in m_VolumeTable,
			// unless we have met all the requirements
			if(addAccessVolume)
			    dialog.m_VolumeVector.addElement(accessVolInfo);
			
			Vector volumes = dialog.getValidVolumes();
			for(i = 0; i < volumes.size(); i++)
			{
				dialog.m_VolumeVector.addElement((VolumeInfo)volumes.elementAt(i));
			}
			Vector snapshots = dialog.getValidSnapshots();
			for(i = 0; i < snapshots.size(); i++)
			{
				dialog.m_VolumeVector.addElement((SnapshotVolumeInfo)snapshots.elementAt(i));
			}
			volumes.clear();
			snapshots.clear();
			setData(dialog.m_VolumeVector.toArray());

			dialog.m_VolumeScrollPane.getViewport().revalidate();
		}

		/**
		 * This method is invoked when undefined mapping is selected and
		 * from the client is changed to the default entry in the host
		 * list.
		 */
		public void setVolumeForUndefinedMappings()
		{
			VolumeInfo volumes[] = dialog.m_StorageArrayInfo.getVolumeInfos();
			SnapshotVolumeInfo snaps[] = dialog.m_StorageArrayInfo.getSnapshotVolumeInfos();
			int maxGUIMappingsPerVolume = MappingView.getMaxGUIMappingsPerVolume();
			dialog.m_VolumeVector.clear();
			for(int i = 0; i < volumes.length; i++)
			{
				if(volumes[i].getPerms().getMapToLUN())
				{
					if(volumes[i].getNumMappings() < maxGUIMappingsPerVolume)
					{
						dialog.m_VolumeVector.addElement(volumes[i]);
					}
				}
			}
			for(int i = 0; i < snaps.length; i++)
			{
				if(snaps[i].getPerms().getMapToLUN())
				{
					if(snaps[i].getNumMappings() < maxGUIMappingsPerVolume)
					{
						dialog.m_VolumeVector.addElement(snaps[i]);
					}
				}
			}
			setData(dialog.m_VolumeVector.toArray());
		}
	}

	static final class EnterKeyListener
		extends KeyAdapter
	{
		private final DefineMappingDialog dialog;

		EnterKeyListener(DefineMappingDialog dialog)
		{
			this.dialog = dialog;
		}
	
		public void keyPressed(final KeyEvent e)
		{
			//if the key pressed was enter and the add button is enabled, add mapping as the add button does
			if((KeyEvent.VK_ENTER == e.getKeyCode())&&
				dialog.m_AddButton.isEnabled())
			{
				e.consume();
				dialog.m_AddButton.doClick();
			}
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

		public Component getListCellRendererComponent(
			JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			JLabel c = (JLabel) super.getListCellRendererComponent(
							list, value, index, isSelected, cellHasFocus);
			c.setHorizontalAlignment(SwingConstants.RIGHT);
			return c;
		}
	}

	final static class ClientComboRenderer extends DefaultListCellRenderer
	{
		private final DefineMappingDialog dialog;

		ClientComboRenderer(DefineMappingDialog dialog)
		{
			this.dialog = dialog;
		}

		public Component getListCellRendererComponent(
			JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			Object arg[] = new Object[1];
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			//the default cluster gets its own label
			if(value == dialog.m_DefaultCluster)
			{
				setText(Resource.getString("CLUSTER_COMBO_DEFAULT_CLUSTER"));
			}
			else if(value instanceof ClusterInfo)
			{
				arg[0] = ((ClusterInfo)value).getClusterLabel();
				setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_CLUSTER"), arg));
			}
			else if(value instanceof HostInfo)
			{
				arg[0] = ((HostInfo)value).getHostLabel();
				setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_HOST"), arg));
			}
			return this;
		}
	}
}
