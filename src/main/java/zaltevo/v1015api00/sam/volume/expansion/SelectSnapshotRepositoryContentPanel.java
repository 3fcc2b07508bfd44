/*
 * Shows the array's snapshot repository volumes in a sortable single-selection table inside a
 * wizard and stores the chosen volume in the shared wizard model. refresh hands loading to a
 * BackgroundTaskAdapter, whose performOp calls populateRepositoryList. That method wraps each
 * repository volume in a RepositoryContainer, records for each display label whether its volume
 * group is covered by an in-use hot spare, sorts the rows, then fills the table model on the event
 * thread. Each selection change and each completed load report validity through isDataValid, and
 * updateModel writes the selected VolumeInfo under the "Selected Snapshot Repository" key.
 */
package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.logicalviewtree.SnapshotRepositoryNode;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.shared.wizard.PanelChangeListener;
import zaltevo.v1015api00.symbol.AbstractVolRef;
import zaltevo.v1015api00.symbol.HotSpareCoverage;
import zaltevo.v1015api00.symbol.LegacyVolRef;
import zaltevo.v1015api00.symbol.VolumeGroupRef;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Listens to its own table's selection model, so every row change re-evaluates whether the wizard
 * may continue.
 */
public class SelectSnapshotRepositoryContentPanel extends ModelContentPanel implements UserInterfaceConstants, ListSelectionListener
{

	private StorageArrayFacade m_Facade;
	private Window m_Parent;
	
	private JLabel								m_IntroductionLabel;
	SortEnabledJTable							m_RepositoryTable;
	private RepositoryVolumeTableModel				m_RepositoryTableModel;

	/**
	 * Taken once in the constructor; each refresh reads its volume and snapshot lists again from
	 * this same object.
	 */
	private StorageArrayInfo					m_StorageArrayInfo;
	
	/**
	 * These indices address both REPOSITORY_TABLE_COLUMN_NAMES and each RepositoryContainer's
	 * m_ColumnText array, so the two must stay in the same order.
	 */
	public static final int REPOSITORY_COLUMN		= 0;
	public static final int CAPACITY_COLUMN			= 1;
	public static final int VOLUME_GROUP_COLUMN		= 2;
	public static final int BASE_VOLUME_COLUMN		= 3;
	
	/**
	 * The length of this array sets the table's column count and the size of each row's text
	 * array.
	 */
	public static final String[] REPOSITORY_TABLE_COLUMN_NAMES = {
		Resource.getString("EXPAND_REPOSITORY_VOLUME_COLUMN"),
		Resource.getString("EXPAND_REPOSITORY_CAPACITY_COLUMN"),
		Resource.getString("EXPAND_REPOSITORY_VOLUME_GROUP_COLUMN"),
		Resource.getString("EXPAND_REPOSITORY_BASE_VOLUME_COLUMN")
	};
	
	// Repository display label -> whether its volume group has an in-use hot spare
	private HashMap m_InUseHotSpareMap = new HashMap();

	/**
	 * Lays out three grid rows (introduction label, caption, table), with only the table taking
	 * extra space; no rows are loaded until refresh is called.
	 */
	public SelectSnapshotRepositoryContentPanel(Map model, Window parent, StorageArrayFacade facade, boolean validateOnUpdate)
	{
		super(model, validateOnUpdate);

		m_Facade = facade;

		m_Parent = parent;

		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

		setLayout(new GridBagLayout());
		setOpaque(false);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		
        m_IntroductionLabel = new JLabel();
        gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		add(m_IntroductionLabel, gridBagConstraints);
		
		JLabel label = new JLabel(Resource.getString("EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL_MNEMONIC"));
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        // The constraints object is reused, so these insets carry over to later components unless
        // reset.
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        add(label, gridBagConstraints);

        //repositorytable code
        m_RepositoryTableModel = new RepositoryVolumeTableModel();
		m_RepositoryTable = new SortEnabledJTable(m_RepositoryTableModel);
		JScrollPane scrollPane = new JScrollPane(m_RepositoryTable);
        // Ties the caption's mnemonic to the table, so the key moves focus to the table.
        label.setLabelFor(m_RepositoryTable);
		m_RepositoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_RepositoryTable.setRowSelectionAllowed(true);
		m_RepositoryTable.setShowGrid(false);
		m_RepositoryTable.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setOpaque(false);
	
		RepositoryTableCellRenderer renderer = new RepositoryTableCellRenderer();
		// objectClass caches the Class looked up through classForName; registering for Object
		// makes this renderer the default for columns without a more specific renderer.
		m_RepositoryTable.setDefaultRenderer((objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass), renderer);

		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(6, 0, 0, 0);

		add(scrollPane, gridBagConstraints);
		
		m_RepositoryTable.getSelectionModel().addListSelectionListener(this);
		setFocusedComponent(m_RepositoryTable);
    }
    
    /**
	 * Reports the current validity to the new listener unless validation waits for the model update.
	 */
	public void addPanelChangeListener(PanelChangeListener l)
	{
		super.addPanelChangeListener(l);
		// When validation is deferred to the model update, the new listener gets no immediate
		// validity report.
		if (!isValidateOnUpdateModel())
		{
			fireValidityChanged(isDataValid());
		}
	}

    void setIntroductionText(String text)
    {
        m_IntroductionLabel.setText(text);
    }
    
    /**
     * Returns true only when the data is valid and exactly one row is selected, after storing that
     * row's VolumeInfo (or null) in the model. When the data is invalid it returns the negation of
     * throwValidityException: for example, with false it returns true and stores nothing.
     */
    public boolean updateModel(boolean throwValidityException)
	{
       	if (isDataValid())
        {
			int[] selectedRows = m_RepositoryTable.getSelectedRows();
			if (selectedRows.length == 1)
			{
				RepositoryContainer repositoryContainer = (RepositoryContainer)m_RepositoryTableModel.getRepositoryContainerAt(selectedRows[0]);
				Object value = repositoryContainer != null ? repositoryContainer.getVolumeInfo() : null;
				getModel().put("Selected Snapshot Repository", value);
				return true;
			}
			else
			{
				return false;
			}
		}
        else
        {
            return throwValidityException ? false : true;
        }
	}
    
    /**
     * Valid only for a single selected row whose volume status value is 1, which is not offline,
     * and whose display label maps to false in m_InUseHotSpareMap.
     */
    public boolean isDataValid()
    {
		int[] selectedRows = m_RepositoryTable.getSelectedRows();
		if (selectedRows.length == 1)
		{
			RepositoryContainer repositoryContainer = (RepositoryContainer)m_RepositoryTableModel.getRepositoryContainerAt(selectedRows[0]);
			if (    (repositoryContainer.getVolumeInfo().getStatus().getValue() == 1) 
			     && (!repositoryContainer.getVolumeInfo().getOffline()) 
			     && !(((Boolean)m_InUseHotSpareMap.get(repositoryContainer.getVolumeInfo().getDisplayLabel())).booleanValue()))
			{
			    return true;	
			}
		}
		return false;
    }
    
    /**
     * performOp loads the rows; success selects the first row if there is one and then reports
     * validity.
     */
    public void refresh()
    {
        new BackgroundTaskAdapter(m_Parent) 
        {
			public void performOp() throws ManagementOperationFailedException
			{
				populateRepositoryList();
			}
			public void passwordCancel(){}
			public void success()
			{
				// With an empty table nothing is selected, so the validity reported next is false.
				if (m_RepositoryTable.getRowCount() > 0)
				{
					m_RepositoryTable.setRowSelectionInterval(0, 0);
				}
				fireValidityChanged(isDataValid());
			}
		}.start();		
	}

    public void valueChanged(ListSelectionEvent e)
    {
        fireValidityChanged(isDataValid());
    }
    
    /**
     * Builds and sorts the rows on the calling thread and leaves the table model changes to the
     * event thread.
     */
    final void populateRepositoryList() throws ManagementOperationFailedException
	{
		final Vector validRepositories = getValidRepositories(m_StorageArrayInfo.getVolumeInfos());
		// Sorts with RepositoryContainer.compareTo: first by volume group number, then by name.
		Collections.sort(validRepositories);
		
		// The table model is only changed on the event thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Clearing first keeps repeated refreshes from adding duplicate rows.
				if (m_RepositoryTableModel != null)
				{
					m_RepositoryTableModel.clear();
				}
				for (int i=0; i < validRepositories.size(); ++i)
				{
					m_RepositoryTableModel.addRow(validRepositories.elementAt(i));
				}
			}
		});
    }
    
    /**
     * Keeps each volume whose isRepository is true, whatever its status or offline state, because
     * those are checked later in isDataValid. It also fills the hot-spare map for each kept label,
     * replacing any earlier entry for that label.
     */
    private Vector getValidRepositories(VolumeInfo[] volumeInfos) throws ManagementOperationFailedException
	{
		Vector repositories = new Vector();
		for ( int i = 0; i < volumeInfos.length; ++i)
		{
			if (volumeInfos[i].isRepository())
			{	
			    repositories.addElement(new RepositoryContainer(volumeInfos[i], m_StorageArrayInfo));
			    
			    VolumeGroupRef volGroupRef = volumeInfos[i].getVolumeGroupInfo().getVolumeGroupRef();
			    // Each repository triggers a fresh hot-spare coverage query through the facade.
			    Boolean b = new Boolean(doesVolumeGroupHaveInUseHotSpare(volGroupRef));
			    m_InUseHotSpareMap.put(volumeInfos[i].getDisplayLabel(), b);
			}
		}
		return repositories;
	}
	
	/**
	 * Scans only coverages marked in use and returns true at the first one whose volume group list
	 * contains a reference equal to volGroupRef; it returns false if none does or the list is
	 * empty.
	 */
	private boolean doesVolumeGroupHaveInUseHotSpare(VolumeGroupRef volGroupRef) throws ManagementOperationFailedException
	{
		HotSpareCoverage[] hotSpareCoverages = m_Facade.getHotSpareCoverage().getHotSpareCoverage();
		for (int i = 0; i < hotSpareCoverages.length; i++)
		{
			if (hotSpareCoverages[i].getInUse())
			{
				VolumeGroupRef vgrs[] = hotSpareCoverages[i].getVolumeGroupRefList().getVolumeGroupRef();
                for (int vrCounter = 0; vrCounter < vgrs.length; vrCounter++)
				{
				    if (vgrs[vrCounter].equals(volGroupRef))
				    {
				        return true;
				    }
				}
			}
		}
		return false;
	}
	
	private class RepositoryVolumeTableModel extends SortEnabledTableModel
	{
		
		public String getColumnName(int column)
		{
			return REPOSITORY_TABLE_COLUMN_NAMES[column];
		}
		
		/**
		 * Returns null for out-of-range rows, for example -1 or a row equal to getRowCount().
		 */
		public RepositoryContainer getRepositoryContainerAt(int rowNumber)
		{
			if (rowNumber < 0 || rowNumber >= getRowCount())
			{
				return null;
			}
			
			return (RepositoryContainer)getObjectAtRow(rowNumber);
		}
		
		/**
		 * Supplies each column's raw value, such as the group number boxed as an Integer, while
		 * the renderer shows the preformatted text instead.
		 */
		protected Object getColumnAt(Object row, int column)
		{
			RepositoryContainer repVol = ((RepositoryContainer)row);

			switch (column)
			{
				case REPOSITORY_COLUMN:
					return repVol.getRepositoryName();
				case CAPACITY_COLUMN:
					return repVol.getDisplayCapacity();
				case VOLUME_GROUP_COLUMN:
					return new Integer(repVol.getVolumeGroupNumber());
				case BASE_VOLUME_COLUMN:
				    return repVol.getBaseVolumeName();
				default:
					// An unknown column logs a trace message and yields a null cell value rather
					// than throwing.
					Trace.println(79, "RepositoryVolumeTableModel: Invalid column number in getColumnAt(...).");
					return null;
			}
		}
		
		public int getColumnCount()
		{
			return REPOSITORY_TABLE_COLUMN_NAMES.length;
		}
	}
	
	/**
	 * Precomputes each row's icon and cell text once so rendering does not repeat those lookups.
	 */
	private class RepositoryContainer implements Comparable
	{
		private VolumeInfo 	m_Volume;
		private Icon				m_VolumnColumnIcon;
		private String[] 			m_ColumnText;
		private String              m_BaseVolumeName;
		
		public RepositoryContainer(VolumeInfo volume, StorageArrayInfo storageArrayInfo)
		{
			SnapshotVolumeInfo[] snapShotVolInfos = storageArrayInfo.getSnapshotVolumeInfos();
			// Shows capacity in GB with no forced fraction digits.
			DisplayCapacity cap = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
			cap.setMinimumFractionDigits(0);

			m_Volume = volume;
            m_BaseVolumeName = "";
			m_ColumnText = new String[REPOSITORY_TABLE_COLUMN_NAMES.length];
			m_VolumnColumnIcon = new SnapshotRepositoryNode(m_Volume.getUserAssignedLabel(), m_Volume, storageArrayInfo).createIcon();
			m_ColumnText[REPOSITORY_COLUMN] = m_Volume.getDisplayLabel();			
			m_ColumnText[CAPACITY_COLUMN] = cap.format(m_Volume.getCapacity());
			m_ColumnText[VOLUME_GROUP_COLUMN] = MessageFormat.format(Resource.getString("EXPAND_REPOSITORY_VOLUME_GROUP_LABEL"), new Object[]{new Integer(m_Volume.getVolumeGroupInfo().getSequenceNum())});
			// Takes the base volume of the first snapshot whose repository reference equals this
			// volume's reference; if none matches, the name stays empty.
			for (int i = 0; i < snapShotVolInfos.length; i++)
			{
			    LegacyVolRef repositoryReference = snapShotVolInfos[i].getRepositoryVolume();
			    if (m_Volume.getReference().equals(repositoryReference))
			    {
			        m_BaseVolumeName = snapShotVolInfos[i].getBaseVolumeName();
			        break;
			    }
			}
            m_ColumnText[BASE_VOLUME_COLUMN] = m_BaseVolumeName;
		}

		public VolumeInfo getVolumeInfo()
		{
			return m_Volume;
		}

		public AbstractVolRef getAbstractVolumeRef()
		{
			return m_Volume.getSymbolReference();
		}

		public String getRepositoryName()
		{
			return m_Volume.getDisplayLabel();
		}

		public String getBaseVolumeName()
		{
            return m_BaseVolumeName;
		}
		
		public int getVolumeGroupNumber()
		{
			return m_Volume.getVolumeGroupInfo().getSequenceNum();
		}

		public DisplayCapacity getDisplayCapacity()
		{
			return m_Volume.getDisplayCapacity();
		}

		/**
		 * Only the repository column carries an icon; other columns get null, so the renderer
		 * clears any icon left on the reused label.
		 */
		public Icon getIconForColumn(int column)
		{
			if (column == 0)
			{
				return m_VolumnColumnIcon;
			}
			else
				return null;
		}

		public String getTextforColumn(int column)
		{
			return m_ColumnText[column];
		}
		
		/**
		 * Orders by group number, then by display name using case-sensitive String.compareTo: a
		 * volume in group 1 named "R2" sorts before one in group 2 named "R1", and within one
		 * group "A" comes before "a".
		 */
		public int compareTo(Object o)
		{
			RepositoryContainer other = (RepositoryContainer)o;
			if (getVolumeGroupNumber() < other.getVolumeGroupNumber())
			{
				return -1;
			}
			if (getVolumeGroupNumber() > other.getVolumeGroupNumber())
			{
				return 1;
			}
			return getRepositoryName().compareTo(other.getRepositoryName());
		}
	}
	
	private class RepositoryTableCellRenderer extends DefaultTableCellRenderer
	{

		public Component getTableCellRendererComponent(JTable table,
								   Object value,
								   boolean isSelected,
								   boolean hasFocus,
								   int row,
								   int column)
		{
			Component renderer =  super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// Applies the custom text and icon only for this panel's own model; any other model
			// keeps the default rendering.
			if (table.getModel() == m_RepositoryTableModel)
			{

				RepositoryContainer repositoryContainer = ((RepositoryVolumeTableModel)table.getModel()).getRepositoryContainerAt(row);

				JLabel label = (JLabel)renderer;
				// Replaces the default cell text with the container's precomputed text for that
				// column.
				label.setText(repositoryContainer.getTextforColumn(column));
				label.setIcon(repositoryContainer.getIconForColumn(column));
				label.setHorizontalAlignment(SwingConstants.LEFT);
			}
			
			return renderer;
		}
	}
	
	/**
	 * Holds the Class for java.lang.Object after its first lookup in the constructor.
	 */
	static Class objectClass;
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries the same
     * message.
     */
    static Class classForName(String className) {
		try {
		    return Class.forName(className);
		} catch (ClassNotFoundException e) {
		    throw new NoClassDefFoundError(e.getMessage());
		}
    }
}
