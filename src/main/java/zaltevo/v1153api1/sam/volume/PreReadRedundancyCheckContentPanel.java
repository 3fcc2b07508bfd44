package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.volume.common.EnabledTableCellRenderer;
import zaltevo.v1153api1.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1153api1.sam.volume.common.VolumeGroupTableCellRenderer;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class PreReadRedundancyCheckContentPanel extends ModelContentPanel implements ListSelectionListener, ActionListener
{
    protected static final String DEFAULT_SELECTION = "Default Selection";
    
    private final int MINIMUM_TABLE_ROW_COUNT = 5;

    private JCheckBox m_EnableCheckBox;
    protected JButton m_SelectAll;

    private StorageArrayFacade m_Facade;


    private SortEnabledJTable m_VolumeTable;
    private VolumeTableModel m_VolumeTableModel;
    private ListSelectionModel m_VolumeTableSelectionModel;
    
    private static final int PRE_READ_COLUMN_WIDTH = 150;

    /**
     * This is the constructor for the class. It will build all of the GUI componentes
     */
	public PreReadRedundancyCheckContentPanel(StorageArrayFacade f, Map<String, Object> dataModel, boolean isEmbedded)
	{
		super(dataModel, isEmbedded);
		Trace.println(102, "PreReadRedundancyCheckContentPanel#Constructor[Enter]");

		setLayout(new GridBagLayout());
        setOpaque(false);

        m_Facade = f;

        createComponents();

		Trace.println(102, "PreReadRedundancyCheckContentPanel#Constructor[Exit]");
	}

    /* *********************************************************************** *\
	   private void createComponents()
    \* *********************************************************************** */
	/**
	 * This is the main method for the class. This method will build all of the
	 * GUI components and prepare them for display.
	 */
	private void createComponents()
	{
		Trace.println(102, "PreReadRedundancyCheckContentPanel#createComponents[Enter]");

		/*
		 * Part of this is just setting up the layout component.
		 */
        TextAreaNoFocus settingNote = new TextAreaNoFocus();
        settingNote.setText(Resource.getString("PRE_READ_SETTING_NOTE"));
        settingNote.setOpaque(false);

		JPanel volumeSettingPanel = new JPanel();
        volumeSettingPanel.setLayout(new GridBagLayout());
        volumeSettingPanel.setOpaque(false);

		JLabel volumeTableLabel = new JLabel(Resource.getString("PRE_READ_TABLE_LABEL"));
		volumeTableLabel.setDisplayedMnemonic(Resource.getChar("PRE_READ_SETTING_NOTE_MNEMONIC"));

		/*
		 * Make a new table model.
		 */
		m_VolumeTableModel = new VolumeTableModel();
		/*
		 * Now make a table to handle the model
		 */
		m_VolumeTable = new SortEnabledJTable(m_VolumeTableModel);
		m_VolumeTable.setRowHeight(VolumeGroupTableCellRenderer.getRendererHeight());
        m_VolumeTable.setOpaque(false);
        m_VolumeTable.setShowGrid(false);
        setFocusedComponent(m_VolumeTable);

		/*
		 * Get the list selection model for the table
		 */
		m_VolumeTableSelectionModel = m_VolumeTable.getSelectionModel();
		/*
		 * Add the listeners to the volume table
		 */
		m_VolumeTableSelectionModel.addListSelectionListener(this);

		/*
		 * Add renderers to the table
		 */
		m_VolumeTable.setDefaultRenderer(VolumeInterface.class, new VolumeCellRenderer(true, m_Facade));
		m_VolumeTable.setDefaultRenderer(VolumeGroupInfo.class, new VolumeGroupTableCellRenderer());
		m_VolumeTable.getColumn(m_VolumeTableModel.getColumnName(VolumeTableModel.PRE_READ_CHECK_COLUMN)).setCellRenderer(new EnabledTableCellRenderer());

		/*
		 * Left justify the header of the volume table
		 */
		((DefaultTableCellRenderer)m_VolumeTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
        
        m_VolumeTable.getColumnModel().getColumn(VolumeTableModel.PRE_READ_CHECK_COLUMN).setPreferredWidth(PRE_READ_COLUMN_WIDTH);

		/*
		 * Now make a scroll pane for the table
		 */
		JScrollPane tableScrollPane = new JScrollPane(m_VolumeTable) {
		    Dimension size;
		    public Dimension getMinimumSize()
		    {
		        size = new Dimension();
		        size.height = m_VolumeTable.getRowHeight() * MINIMUM_TABLE_ROW_COUNT;
		        size.width = super.getMinimumSize().width;
		        return size ;
		    }
        };
        tableScrollPane.getViewport().setBackground(UIManager.getColor("window"));
		
		/*
		 * Now create the check box for all the selected items.
		 */
		 m_EnableCheckBox = new JCheckBox(Resource.getString("PRE_READ_CHECK_BOX"));
         m_EnableCheckBox.setMnemonic(Resource.getChar("PRE_READ_CHECK_MNEMONIC"));
         m_EnableCheckBox.setOpaque(false);
		 m_EnableCheckBox.addActionListener(this);

		 /*
		  * Now add the select all button
		  */
		m_SelectAll = new JButton();
        m_SelectAll.setText(Resource.getString("PRE_READ_SELECT_ALL_LABEL"));
        m_SelectAll.setMnemonic(Resource.getChar("PRE_READ_SELECT_ALL_MNEMONIC"));
		m_SelectAll.addActionListener(this);

		 /*
		  * At this point we are done with all of the components.
		  * We just need to add the components to the panel now
		  */
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL ;
        constraints.anchor = GridBagConstraints.NORTHWEST ;
        constraints.gridx = GridBagConstraints.RELATIVE ;
        constraints.gridy = GridBagConstraints.RELATIVE ;
        constraints.gridwidth = GridBagConstraints.REMAINDER ;
        constraints.insets = new Insets(0, 12, 6, 0);
        volumeSettingPanel.add(settingNote,constraints);
		
        volumeTableLabel.setLabelFor(m_VolumeTable);
        
        constraints = new GridBagConstraints();

        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL ;
        constraints.anchor = GridBagConstraints.NORTHWEST ;
        constraints.gridx = GridBagConstraints.RELATIVE ;
        constraints.gridy = GridBagConstraints.RELATIVE ;
        constraints.gridwidth = GridBagConstraints.REMAINDER ;
        constraints.insets = new Insets(0, 12, 6, 0);
		volumeSettingPanel.add(volumeTableLabel,constraints);

        constraints = new GridBagConstraints();

        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH ;
        constraints.anchor = GridBagConstraints.NORTHWEST ;
        constraints.gridx = GridBagConstraints.RELATIVE ;
        constraints.gridy = GridBagConstraints.RELATIVE ;
        constraints.gridwidth = GridBagConstraints.REMAINDER ;
        constraints.insets = new Insets(0, 12, 12, 12);
		volumeSettingPanel.add(tableScrollPane,constraints);

        constraints = new GridBagConstraints();

        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = GridBagConstraints.RELATIVE ;
        constraints.gridy = GridBagConstraints.RELATIVE ;
        constraints.insets = new Insets(0, 12, 0, 12);
		volumeSettingPanel.add(m_SelectAll,constraints);

        constraints = new GridBagConstraints();

        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST ;
        constraints.gridx = GridBagConstraints.RELATIVE ;
        constraints.gridy = GridBagConstraints.RELATIVE ;
        constraints.gridwidth = GridBagConstraints.REMAINDER ;
        constraints.insets = new Insets(0, 12, 0, 0);
		volumeSettingPanel.add(m_EnableCheckBox, constraints);

        constraints = new GridBagConstraints();

        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = GridBagConstraints.RELATIVE;
        this.add(volumeSettingPanel, constraints);
		
		Trace.println(102, "PreReadRedundancyCheckContentPanel#createComponents[Exit]");
	}

    /* *********************************************************************** *\
       public void refresh()
    \* *********************************************************************** */
	@Override
	public void refresh()
	{
		Trace.println(102, "PreReadRedundancyCheckContentPanel#refresh[Enter]");

		/*
		 * Now just get all of the processing taken care of in a subroutine
		 */
		buildTableData();
	}

    /* *********************************************************************** *\
       private void buildTableData()
    \* *********************************************************************** */
	/**
	 * This method will just build and add all of the volume table data.
	 *  This is all of the data that is displayed on the volume table.
	 */
	private void buildTableData()
	{
		Trace.println(102, "PreReadRedundancyCheckContentPanel#buildTableData[Enter]");

		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

		/*
		 * Go get all of the volumes of the storage array.
		 */
		VolumeInfo[] volumes = storageArrayInfo.getVolumeInfos(true);		
		
		VolumeInfo defaultVolume = (VolumeInfo)getModel().get(DEFAULT_SELECTION);

		/*
		 * Loop through and process all of the volumes that
		 * were supplied.
		 */
		for(int i = 0; i < volumes.length; i++)
		{
		    /*
		     * Only volumes whose volume group is in state 1 are listed, and
		     * only if they are not RAID level 0, do not have volume role 2,
		     * are not repository volumes and are not on a disk pool.
		     */
		    int volumeState = volumes[i].getVolumeGroupInfo ().getVolumeGroupState(storageArrayInfo);
            if(volumeState == 1 && 
                    volumes[i].getRaidLevel().getValue() != 0 &&
                    !volumes[i].hasVolumeRole(2) &&
                    !volumes[i].isRepositoryVolumeInUse() &&
                    !volumes[i].isRepositoryVolume () &&
                    !volumes[i].isVolumeOnDiskPool ()) 
            {
                /*
                 * Make a new table row for each and add them.
                 */
                TableRow tableRow = new TableRow(volumes[i]);
                m_VolumeTableModel.addRow(tableRow);

                /*
                 * See if we need to select one of the rows.
                 */
                if(defaultVolume != null && 
                   defaultVolume.getReference().equals(volumes[i].getReference()))
                {
                    m_VolumeTable.setSelectedObjects(new Object[]{ tableRow });
                }
            }
		}
		
		TableColumn sortColumn = m_VolumeTable.getColumnModel().getColumn(VolumeTableModel.VOLUME_GROUP_COLUMN);

		/*
		 * Sort the table on the volume group column.
		 */
		m_VolumeTable.setSortOnColumn(sortColumn.getIdentifier(), true /* ascending */);

		Trace.println(102, "PreReadRedundancyCheckContentPanel#buildTableData[Exit]");
	}

    /* *********************************************************************** *\
       public void valueChanged(ListSelectionEvent e)
    \* *********************************************************************** */
	/**
	 * This is the list selection call back. When any of the list selection models
	 * for any of the lists change state this method will be called. 
	 */
	public void valueChanged(ListSelectionEvent e)
	{
        Object list = e.getSource();

		Trace.println(102, "PreReadRedundancyCheckContentPanel#valueChanged[Enter]");
		/*
		 * Make sure the one we are looking at is not adjusting any longer.
		 */
		if (e.getValueIsAdjusting())
		{
			return;
		}

		/*
		 * Get the number of selected objects in the table
		 */
		int selectedRows = m_VolumeTable.getSelectedRowCount();
		if(selectedRows > 0)
		{
			/*
			 * If we are looking at the volume table
			 */
			if (list == m_VolumeTableSelectionModel &&
					m_VolumeTable.getSelectedRow() != -1)
			{
				/*
				 * Now let's take care of the check boxes
				 */
				boolean checkBoxSelection = true;
				Object[] selectedVolumeRows = m_VolumeTable.getSelectedObjects();
				if(selectedVolumeRows != null)
				{
    				for(int i = 0; i < selectedVolumeRows.length; i++)
    				{					
    				    /*
    				     * If any of the ones that we are changing are not selected then
    				     *  set the state of the check box to unselected
    				     */ 
    			        if(((TableRow)selectedVolumeRows[i]).getPreReadCheck().booleanValue() == false)
    				    {
    				        Trace.println (102,  "Pre-Read Redundancy Check: Check box unselected");
    	                    /*
    	                     * No need to check any further.
    	                     * Just break out of the loop.
    	                     */
                            checkBoxSelection = false;
    	                    break;
    				    }
    				}
					/*
					 * Now set the check box accordingly
					 *  only if there are volumes selected.
					 */
					m_EnableCheckBox.setSelected(checkBoxSelection);
				}
				
				VolumeInfo[] selectedVolumeInfo = new VolumeInfo[selectedVolumeRows.length];
				for(int i = 0; i < selectedVolumeInfo.length; i++)
				{
				    selectedVolumeInfo[i] = ((TableRow)selectedVolumeRows[i]).getVolumeInfo();
				}
				
				/*
				 * We always have to do this for the model.
				 */
				Trace.println (102,  "Pre-Read Redundancy Check: Adding data to the data model");
				getModel().put ("Selected Volumes", selectedVolumeInfo);
				getModel().put ("Change to state", new Boolean(checkBoxSelection));
			}
		}
		else
		{
			getModel().remove("Selected Volumes");
		}
		Trace.println(102, "PreReadRedundancyCheckContentPanel#valueChanged[Exit]");
	}

    /* *********************************************************************** *\
       public void actionPerformed(ActionEvent e)
    \* *********************************************************************** */
	/**
	 * This is the action event call back.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == m_EnableCheckBox)
		{
			Trace.println (102,  "PreReadRedundancyCheckContentPanel: A check box is enabled");
			getModel().put ("Change to state",  new Boolean(m_EnableCheckBox.isSelected()));
		}

		/*
		 * If you hit the select all button
		 */
		else if(e.getSource() == m_SelectAll)
		{
			Trace.println (102,  "PreReadRedundancyCheckContentPanel: Select All button clicked");
			m_VolumeTable.selectAll ();
		}
	}

    /* *********************************************************************** *\
       private class VolumeTableModel extends AbstractObjectsTableModel

       PURPOSE        : This is the table model for the selected volumes
                        table.
    \* *********************************************************************** */
	private class VolumeTableModel extends AbstractObjectsTableModel
	{
	    /*
	     * Number of columns in the table
	     */
		public static final int NUM_COLUMNS = 4;

		/*
		 * Here are all of the types of columns we display
		 */
		public static final int VOLUME_NAME_COLUMN = 0;
		public static final int STATUS_COLUMN = 1;
		public static final int VOLUME_GROUP_COLUMN = 2;
		public static final int PRE_READ_CHECK_COLUMN = 3;

		private String[] m_ColumnHeadings;

        /* *********************************************************************** *\
           public VolumeTableModel()
        \* *********************************************************************** */
        /**
         * This is the constructor for the VolumeTableModel.
         * This builds up the array of headings.
         */
        public VolumeTableModel()
        {
            Trace.println(102, "PreReadRedundancyCheckContentPanel.VolumeTableModel#Constructor[Enter]");

            /*
             * Make the contents of the arrays.
             */
            m_ColumnHeadings = new String[NUM_COLUMNS];

            m_ColumnHeadings [VOLUME_NAME_COLUMN] = Resource.getString("PRE_READ_TABLE_VOLUME");
            m_ColumnHeadings [STATUS_COLUMN] = Resource.getString("PRE_READ_TABLE_STATUS");
            m_ColumnHeadings [VOLUME_GROUP_COLUMN] = Resource.getString("PRE_READ_TABLE_VOLUME_GROUP");
            m_ColumnHeadings [PRE_READ_CHECK_COLUMN] = Resource.getString("PRE_READ_TABLE_CHECK");
        }

        /* *********************************************************************** *\
           String getColumnName(int column)
        \* *********************************************************************** */
		@Override
		public String getColumnName(int column)
		{
			String value = "";

			Trace.println(102, "PreReadRedundancyCheckContentPanel.VolumeTableModel#getColumnName[Enter]");
			/*
			 * Make sure we are returning something in bounds
			 */
			if (column >= 0 && column < m_ColumnHeadings.length)
			{
				value = m_ColumnHeadings[column];
			}

			return value;
		}

        /* *********************************************************************** *\
           Class getColumnClass (int column)
        \* *********************************************************************** */
		@Override
		public Class getColumnClass(int column)
		{
			Class value;

			Trace.println(102, "PreReadRedundancyCheckContentPanel.VolumeTableModel#getColumnClass[Enter]");
			switch(column)
			{
				case(VOLUME_NAME_COLUMN):
					value = VolumeInterface.class;
					break;

				case(STATUS_COLUMN):
					value = String.class;
					break;

				case(VOLUME_GROUP_COLUMN):
					value = VolumeGroupInfo.class;
					break;

				case(PRE_READ_CHECK_COLUMN):
					value = Boolean.class;
					break;

				default:
					value = String.class;
					break;
			}
			return value;
		}

        /* *********************************************************************** *\
           int getColumnCount()
         \* *********************************************************************** */
		@Override
		public int getColumnCount()
		{
			int value = 0;

			Trace.println(102, "PreReadRedundancyCheckContentPanel.VolumeTableModel#getColumnCount[Enter]");
			if (m_ColumnHeadings != null)
				value = m_ColumnHeadings.length;

			return value;
		}

        /* *********************************************************************** *\
           Object getColumnAt(Object tableEntry, int column)
        \* *********************************************************************** */
		/**
         * This will return an object based on the column of the passed in tableRow.
         */
		public Object getColumnAt(Object tableEntry, int column)
		{
		    TableRow rowData = (TableRow)tableEntry;
			Object value = new Object();

			Trace.println(102, "PreReadRedundancyCheckContentPanel.VolumeTableModel#getColumnAt[Enter]");
			switch(column)
			{
				case(VOLUME_NAME_COLUMN):
                    /*
                     * The volume info object is rendered by the volume cell renderer.
                     */
					value = rowData.getVolumeInfo ();
					break;

				case(STATUS_COLUMN):
					value = rowData.getStatus ();
					break;

				case(VOLUME_GROUP_COLUMN):
					value = rowData.getVolumeInfo().getVolumeGroupInfo();
					break;

				case(PRE_READ_CHECK_COLUMN):
					value = new Boolean(rowData.getPreReadCheck().booleanValue());
					break;

				default:
					value = "";
					break;
			}
			return value;
		}
	}// End private class VolumeTableModel extends AbstractObjectsTableModel

    /* *********************************************************************** *\
       private class TableRow
    \* *********************************************************************** */
	/**
	 * This is the data object at each row of the volume table.
	 * The compareTo method treats all rows as equal.
	 */
	private class TableRow implements Comparable
	{
	    /*
	     * The volume info object
	     */
	    private VolumeInfo mi_VolumeInfo;
	    /*
	     * The volume name
	     */
	    private String mi_VolumeName;
	    /*
	     * The volume status
	     */
	    private String mi_Status;
	    /*
	     * The volume group name
	     */
	    private String mi_VolumeGroupName;
	    /*
	     * The pre read redundancy check state
	     */
	    private Boolean mi_PreReadCheck;
        
        /* *********************************************************************** *\
           public TableRow(VolumeInfo volumeInfo)
        \* *********************************************************************** */
        /**
         * This is the only constructor we use.
         */
        public TableRow(VolumeInfo volumeInfo)
        {
            Trace.println(102, "PreReadRedundancyCheckContentPanel.TableRow#Constructor[Enter]");
            mi_VolumeInfo = volumeInfo;
            mi_VolumeName = volumeInfo.getComparableUserLabel().getUserLabel ();
            mi_Status = volumeInfo.getStatusString (); 
            mi_VolumeGroupName = volumeInfo.getVolumeGroupInfo().getUserAssignedLabel ();
            mi_PreReadCheck = new Boolean(volumeInfo.getPreReadRedundancyCheckEnabled()); 
        }
        
        /* *********************************************************************** *\
           public VolumeInfo getVolumeInfo()
        \* *********************************************************************** */
        /**
         * This is a get method for the VolumeInfo object.
         */
        public VolumeInfo getVolumeInfo()
        {
            return mi_VolumeInfo;
        }
        /* *********************************************************************** *\
           public String getVolume()
        \* *********************************************************************** */
        /**
         * This is a get method for the volume name.
         */
        public String getVolume()
        {
            return mi_VolumeName;
        }
        
        /* *********************************************************************** *\
           public String getStatus()
        \* *********************************************************************** */
        /**
         * This is a get method for the status string.
         */
        public String getStatus()
        {
            return mi_Status;
        }
        
        /* *********************************************************************** *\
           public String getVolumeGroup()
        \* *********************************************************************** */
        /**
         * This is a get method for the volume group name.
         */
        public String getVolumeGroup()
        {
            return mi_VolumeGroupName;
        }
        /* *********************************************************************** *\
           public Boolean getPreReadCheck()
        \* *********************************************************************** */
        /**
         * This is a get method for the volume pre read check object.
         */
        public Boolean getPreReadCheck()
        {
            return mi_PreReadCheck;
        }
        
        // All rows compare as equal
        public int compareTo(Object o)
        {
            return 0;
        }

	}//End private class TableRow implements Comparable
	
}// End class PreReadRedundancyCheckContentPanel extends ModelContentPanel implements ListSelectionListener, ActionListener
