/*
 * Wizard page that lets the user either keep a thin volume's current disk pool or pick another one
 * from a table of candidate pools, then writes the choice into a ThinVolumeSelectPoolModel. The
 * constructor stores the model and then builds the components; initializeComponents calls
 * buildPoolSelectionPanel, which calls buildPoolTable, and the radio button and table fields are
 * created along that path. Listeners on the "change" radio button and on the table selection call
 * updateDataValid to keep the page's validity current. updateModel repeats the same check when
 * asked to set values and copies either the selected row's pool or the volume's current pool into
 * the model.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.SystemStringCellRenderer;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ThinVolumeSelectDiskPoolContentPanel extends ModelContentPanel
{
	// Inner Classes

	private class DiskPoolCandidatesTableModel extends AbstractObjectsTableModel<VolumeGroupInfo>
	{
		/**
		 * Model column indexes; their order matches the order of names added in the constructor,
		 * and buildPoolTable keeps using them after some view columns are removed.
		 */
		private static final int	COLUMN_NAME=0;
		private static final int	COLUMN_AVAILABLE_CAPACITY=1;
		private static final int	COLUMN_DISK_COUNT=2;
		private static final int    COLUMN_SECURITY_CAPABLE = 3;
		private static final int    COLUMN_SECURITY_ENABLED = 4;
		private static final int    COLUMN_DA_CAPABLE = 5;

		DiskPoolCandidatesTableModel()
		{
			List columnNames=new ArrayList();

			columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_POOL_NAME"));
			columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_AVAILABLE_CAPACITY"));
			columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_DISK_COUNT"));
			columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_SECURITY_CAPABLE"));
			columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_SECURITY_ENABLED"));
			columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_DA_CAPABLE"));

			setColumnNames(columnNames);
		}

		/**
		 * Reports each column's declared type so the table can choose renderers and sort
		 * comparators; an unknown index fails the assertion when assertions are on and otherwise
		 * falls back to String.
		 */
		public Class<?> getColumnClass(int column)
		{
			Class<?>	columnClass;

			switch (column)
			{
				case COLUMN_NAME: columnClass=String.class; break;
				case COLUMN_AVAILABLE_CAPACITY: columnClass=Capacity.class; break;
				case COLUMN_DISK_COUNT: columnClass=Integer.class; break;
                case COLUMN_SECURITY_CAPABLE: columnClass=String.class; break;
                case COLUMN_SECURITY_ENABLED: columnClass=String.class; break;
                case COLUMN_DA_CAPABLE: columnClass=String.class; break;
                default: assert(false) : column; columnClass=String.class; break;
			}
			
			return columnClass;
		}

		/**
		 * Builds each cell from the pool row; the capacity, disk count, security-capable and DA
		 * columns query the storage array info on every call rather than caching.
		 */
		protected Object getColumnAt(VolumeGroupInfo volumeGroup,int column)
		{
			Object			columnValue;

			switch (column)
			{
				case COLUMN_NAME:
					columnValue=volumeGroup.getUserAssignedLabel();
					break;
				case COLUMN_AVAILABLE_CAPACITY:
					// Wrapped in Capacity so the value matches the class that getColumnClass
					// reports for this column.
					columnValue=new Capacity(StorageUtils.getFreeCapacityForGroup(volumeGroup,m_Model.getStorageArrayInfo()));
					break;
				case COLUMN_DISK_COUNT: 
					DriveInfo[] driveList = m_Model.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());
					// The disk count is just the number of drives the array reports for this
					// pool's reference.
					columnValue = new Integer(driveList.length);
					break;
                case COLUMN_SECURITY_CAPABLE:
                    driveList = m_Model.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());
                    // Shows Yes only when every drive passes the security-capable check; otherwise
                    // StorageUtils supplies the text from the same drive list.
                    columnValue = (VolumeUtils.areAllDrivesSecurityCapable(driveList) ? 
                            Resource.getString("YES") : StorageUtils.getSecureCapableNoString(driveList));
                    break;
                case COLUMN_SECURITY_ENABLED:
                    // Yes only when the pool's security type value equals 3, No for every other
                    // value.
                    columnValue = (volumeGroup.getSecurityType().getValue() == 3 ?
                            Resource.getString("YES") : Resource.getString("NO"));
                    break;
                case COLUMN_DA_CAPABLE:
                {
                    // Braces scope vgDrives to this case so it does not clash with driveList
                    // declared in an earlier case.
                    DriveInfo[] vgDrives = m_Model.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());
                    columnValue = StorageUtils.getDACapableString(vgDrives);
                    break;
                }
                // An unexpected column yields an empty string when assertions are disabled.
                default: assert(false) : column; columnValue=""; break;
			}

			return columnValue;
		}
	}


	// Constants

	private static final int	VISIBLE_ROW_COUNT=3;


	// Instance Variables

	private ThinVolumeSelectPoolModel	m_Model;
	/**
	 * Created in buildPoolSelectionPanel, not directly in the constructor; updateModel and
	 * updateDataValid read it.
	 */
	private JRadioButton				m_SelectNewPoolButton;
	/**
	 * Lists the available pools minus the thin volume's current pool.
	 */
	private ObjectJTable				m_PoolTable;


	// Constructors

	public ThinVolumeSelectDiskPoolContentPanel(ThinVolumeSelectPoolModel model)
	{
		super(null,false);

		// Must be set before initializeComponents, since every builder method reads the model.
		m_Model=model;

		initializeComponents();
	}


	// ModelContentPanel Callbacks

	public boolean updateModel(boolean setValues)
	{
		// With setValues false it returns true and leaves the model alone. With setValues true it
		// returns false, without writing, only when "change" is selected and no row is selected.
		boolean	goodData;

		if (!setValues)
		{
			goodData=true;
		}
		else if (m_SelectNewPoolButton.isSelected())
		{
			if (m_PoolTable.getSelectedRowCount()==0)
			{
				goodData=false;
			}
			else
			{
				// Update the model from the table

				m_Model.setDiskPool((VolumeGroupInfo)m_PoolTable.getSelectedObjects()[0]);

				goodData=true;
			}
		}
		else
		{
			// Copy the existing disk group

			m_Model.setDiskPool(m_Model.getThinVolume().getVolumeGroupInfo());

			goodData=true;
		}

		return goodData;
	}


	// Private

	private 
	void initializeComponents()
	{
		JLabel							iconLabel;
		ReinitializeThinVolumeAttributesPanel characteristicsPanel;
		JLabel							selectPoolLabel;
		JRadioButton					keepPoolButton;
		ButtonGroup						selectPoolButtonGroup;
		JPanel							selectPoolPanel;
		GroupLayout						layout;


		// Create the component

		iconLabel=new JLabel(Resource.getIcon("REINITIALIZE_THIN_ICON"));

		characteristicsPanel=new ReinitializeThinVolumeAttributesPanel(m_Model.getThinVolume(), m_Model.getCurrentRepositoryMember(), m_Model.getStorageArrayInfo());

		selectPoolLabel=new JLabel(Resource.getString("THIN_SELECT_POOL_SELECT_POOL_LABEL"));

		keepPoolButton=new JRadioButton(Resource.getString("THIN_SELECT_POOL_KEEP_POOL_LABEL"));
		keepPoolButton.setMnemonic(Resource.getChar("THIN_SELECT_POOL_KEEP_POOL_MNEMONIC"));
		// Keeping the pool is the default, matching the table starting disabled in
		// buildPoolSelectionPanel.
		keepPoolButton.setSelected(true);

		selectPoolButtonGroup=new ButtonGroup();
		selectPoolButtonGroup.add(keepPoolButton);

		// Also adds the "change" button to the same group, so the two buttons exclude each other;
		// it must run before the check below reads m_SelectNewPoolButton.
		selectPoolPanel=buildPoolSelectionPanel(selectPoolButtonGroup);

		// Places the icon on the left and stacks the remaining components in one column to its
		// right.
		layout=new GroupLayout(this);
		setLayout(layout);

		layout.setHorizontalGroup(layout.createSequentialGroup()
			.addComponent(iconLabel)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(layout.createParallelGroup()
				.addComponent(characteristicsPanel,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
				.addComponent(selectPoolLabel)
				.addComponent(keepPoolButton)
				.addComponent(selectPoolPanel,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)));

		layout.setVerticalGroup(layout.createParallelGroup()
			.addComponent(iconLabel)
			.addGroup(layout.createSequentialGroup()
				.addComponent(characteristicsPanel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(selectPoolLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(keepPoolButton)
				.addComponent(selectPoolPanel,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)));

		// If the current pool is not available, select the "Change Pool" option and 
		// disable the "Keep Pool" option.

		if (!m_Model.getAvailableDiskPools().contains(m_Model.getThinVolume().getVolumeGroupInfo()))
		{
			// If a change listener was attached, this fires it, enabling the table and making the
			// page invalid until a row is picked. With no available pools, the button is disabled
			// and has no listener, so the table stays disabled.
			m_SelectNewPoolButton.setSelected(true);
			keepPoolButton.setEnabled(false);
		}

		// Let the component grow

		setMaximumSize(new Dimension(Short.MAX_VALUE,Short.MAX_VALUE));
	}

	private
	JPanel buildPoolSelectionPanel(ButtonGroup selectPoolButtonGroup)
	{
		JScrollPane						scrollPane;
		JPanel							panel;
		JLabel							candidatesLabel;
		GroupLayout						layout;

		// Create the components

		m_SelectNewPoolButton=new JRadioButton(Resource.getString("THIN_SELECT_POOL_CHANGE_POOL_LABEL"));
		m_SelectNewPoolButton.setMnemonic(Resource.getChar("THIN_SELECT_POOL_CHANGE_POOL_MNEMONIC"));
		selectPoolButtonGroup.add(m_SelectNewPoolButton);

		candidatesLabel=new JLabel(Resource.getString("THIN_SELECT_POOL_CANDIDATES_LABEL"));
		candidatesLabel.setDisplayedMnemonic(Resource.getChar("THIN_SELECT_POOL_CANDIDATES_MNEMONIC"));

		m_PoolTable=buildPoolTable();
		// Starts disabled because "keep" is preselected; the change listener enables it.
		m_PoolTable.setEnabled(false); 

		// Build the panel

		scrollPane=new JScrollPane(m_PoolTable);

		panel=new JPanel();
		layout=new GroupLayout(panel);
		panel.setLayout(layout);

		layout.setHorizontalGroup(layout.createParallelGroup()
			.addComponent(m_SelectNewPoolButton)
			.addGroup(layout.createSequentialGroup()
				.addGap(SamUtilities.getRadioButtonTextIndent(m_SelectNewPoolButton))
				.addGroup(layout.createParallelGroup()
					.addComponent(candidatesLabel)
					.addComponent(scrollPane,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))));

		layout.setVerticalGroup(layout.createSequentialGroup()
			.addComponent(m_SelectNewPoolButton)
			.addComponent(candidatesLabel)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(scrollPane));

		// Add listener to enable the list when the "Change Pool" button is selected

		Collection availableDiskPools = m_Model.getAvailableDiskPools();

		// Changing is pointless when the table would be empty. For example, with available pools
		// {P} where P is the current pool, buildPoolTable removes P and leaves no rows.
		if (availableDiskPools.size() == 0 ||
			(availableDiskPools.size() == 1 && availableDiskPools.contains(m_Model.getThinVolume().getVolumeGroupInfo())))
		{
			m_SelectNewPoolButton.setEnabled(false);
		}
		else
		{
			// Each state change refreshes validity and enables the table only while "change" is
			// selected.
			m_SelectNewPoolButton.addChangeListener(new ChangeListener()
				{			
					public void stateChanged(ChangeEvent e)
					{
						updateDataValid();

						m_PoolTable.setEnabled(m_SelectNewPoolButton.isSelected());
					}
				});
		}

		return panel;
	}

	private
	ObjectJTable buildPoolTable()
	{
		DiskPoolCandidatesTableModel	tableModel;
		ObjectJTable					resultPoolTable;
		SystemStringCellRenderer		renderer;

		// Create the table model

		tableModel=new DiskPoolCandidatesTableModel();
		// Copies the model's collection so removing the current pool does not alter it; remove
		// drops the first element equal to the current pool, if one is present.
		List volGroups = new ArrayList<VolumeGroupInfo>(m_Model.getAvailableDiskPools());
		volGroups.remove(m_Model.getThinVolume().getVolumeGroupInfo());

		tableModel.setObjectList(volGroups);

		resultPoolTable=new ObjectJTable(tableModel);
		
        renderer = new SystemStringCellRenderer();
        
        // When the array reports feature 21 as supported, both security columns get the
        // system-string renderer; otherwise they are removed from the view only, so the model
        // indexes stay fixed.
        if (VolumeUtils.isFeatureSupported(m_Model.getStorageArrayInfo(), 21))
        {
            resultPoolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_SECURITY_CAPABLE).setCellRenderer(renderer);
            resultPoolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_SECURITY_ENABLED).setCellRenderer(renderer);
        }
        else
        {
            // Lookup is by model index, so removing the first column does not shift the lookup of
            // the second.
            resultPoolTable.removeColumn(resultPoolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_SECURITY_CAPABLE));
            resultPoolTable.removeColumn(resultPoolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_SECURITY_ENABLED));
        }
        
        // The DA column follows the same show-or-remove rule, keyed on feature 22.
        if (VolumeUtils.isFeatureSupported(m_Model.getStorageArrayInfo(), 22))
        {
            resultPoolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_DA_CAPABLE).setCellRenderer(renderer);
        }
        else
            resultPoolTable.removeColumn(resultPoolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_DA_CAPABLE));

        resultPoolTable.setAutoCreateRowSorter(true);
        
        // Sorts the first column, the pool name, ascending on first display.
        resultPoolTable.getRowSorter().toggleSortOrder(0);

        // Runs after columns are removed so the sizing covers only the columns still shown.
        resultPoolTable.setTableRowAndColumnSizes();
        
		resultPoolTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The viewport shows three rows; for example, a row height of 16 pixels gives a
		// 48-pixel-high view.
		resultPoolTable.setPreferredScrollableViewportSize(new Dimension(resultPoolTable.getPreferredSize().width,resultPoolTable.getRowHeight()*VISIBLE_ROW_COUNT));

		resultPoolTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					// Skips the intermediate events fired while a selection is still changing, so
					// validity is recomputed once per change.
					if (!e.getValueIsAdjusting())
					{
						updateDataValid();
					}
				}
			});

		return resultPoolTable;
	}

	private
	void updateDataValid()
	{
		// Valid when "keep" is selected or when at least one row is selected.
		setDataValid(!m_SelectNewPoolButton.isSelected() || (m_PoolTable.getSelectedRowCount()>0));
	}


	/**
	 * Supplied by the wizard; the panel reads the array, the volume, the repository member and the
	 * available pools, and writes only through setDiskPool from updateModel.
	 */
	public interface ThinVolumeSelectPoolModel
	{
		// Attributes

		public StorageArrayInfo getStorageArrayInfo();
		public ThinVolumeInfo getThinVolume();
		public VolumeInfo getCurrentRepositoryMember();
		/**
		 * May include the volume's current pool; the panel checks for it and filters it out of the
		 * table.
		 */
		public Collection<VolumeGroupInfo> getAvailableDiskPools();


		// Operations

		public void setDiskPool(VolumeGroupInfo diskPool);
	}
}
