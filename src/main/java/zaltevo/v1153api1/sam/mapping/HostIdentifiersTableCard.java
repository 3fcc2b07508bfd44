package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.SortEnabledJTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This card is used to display HostPortInfo objects for a given host.
 */
public class HostIdentifiersTableCard extends AbstractContentCard {

    /** Card change listener */
	private CardChangedListener m_ChangeListener;

	/** HBA ports table */
    private SortEnabledJTable m_HBAPortsTable;

	/** HBA Ports table model */
    private HostIdentifiersTableModel m_HostIdentifiersDataModel;
	/** Host info */
    private HostInfo m_HostInfo;

    /**
     * Constructs as simple card which shows the host identifiers detected (HBA ports).
     * 
     * @param cc change listener
     * @param hi host info
     * @param label card label
     * @param labelKeyEvent card label mnemonic
     */
    public HostIdentifiersTableCard(CardChangedListener cc, HostInfo hi, String label, char labelKeyEvent)
    {
		super();
		m_ChangeListener = cc;
		m_HostInfo = hi;
		addListener( cc );
		buildCard( label, labelKeyEvent );
    }
    /**
     * @see zaltevo.v1153api1.sam.util.AbstractContentCard#isDataValid()
     */
    public boolean isDataValid() 
	{
		boolean valid = false;
		if (m_HBAPortsTable.getSelectedRowCount() > 0)
		{
		        valid = true;
		}
		return valid;
	}
    /**
     * @param b set to true if multiple selections are allowed; false otherwise
     */
    public void setAllowMultiple(boolean b)
    {
        if (b) {
            m_HBAPortsTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        } else {
            m_HBAPortsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
    }
    /**
     * Reloads the host ports shown in the table.
     */
    public void resetCard()
    {
        loadHBAPortsModel();
    }
    /**
     * @return HostPortInfos selected by user
     */
    public HostPortInfo[] getHBAPortsSelected()
    {
        Object[] hostPortInfos = m_HBAPortsTable.getSelectedObjects();
        HostPortInfo[] hpi = new HostPortInfo[hostPortInfos.length];
        for (int i = 0; i < hostPortInfos.length; i++)
            hpi[i] = (HostPortInfo) hostPortInfos[i];
        return hpi;
    }
    /**
     * Loads the data model.
     */
    private void loadHBAPortsModel()
    {  	
        ArrayList hPortsList = new ArrayList();
        HostPortInfo[] hPortInfo;

        hPortInfo = m_ChangeListener.getStorageArrayFacade().
            getStorageArrayInfo().getHostPortInfos();

        // gather up the applicable rows
        int cnt = hPortInfo.length;
        for (int i = 0; i < cnt; i++)
        {
        	// Only update the list with HostPorts that belong to this host.
        	if (m_HostInfo.getHostLabel().equals(hPortInfo[i].getHostInfo().getHostLabel())) {	
        		hPortsList.add(hPortInfo[i]);
        	}
        }
        // set the data as an ArrayList
        m_HostIdentifiersDataModel.setData(hPortsList);

        m_HostIdentifiersDataModel.fireTableDataChanged();
        // make sure to only sort on Port ID
        m_HBAPortsTable.setSortOnColumn(0, true);
    }
    /**
     * Builds the card.
     * @param labelText label
     * @param labelKeyEvent mnemonic code
     */
    private void buildCard(String labelText, char labelKeyEvent)
    {
    	GridBagConstraints gbConstraint = new GridBagConstraints();
        JScrollPane scrollPane = new JScrollPane();     
        // set up the table data model
        m_HostIdentifiersDataModel = new HostIdentifiersTableModel(
            new String[]{Resource.getString("SHOW_PORT_DIALOG_PORT_ID_COLUMN"), 
	        Resource.getString("SHOW_PORT_DIALOG_PORT_LABEL_COLUMN")});
        m_HBAPortsTable = new SortEnabledJTable(m_HostIdentifiersDataModel);
        // only allow one row to be selected
        m_HBAPortsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_HBAPortsTable.getSelectionModel().addListSelectionListener(new HostPortSelectionListener());
        m_HBAPortsTable.addFocusListener(new FocusAdapter() {
        	/** Selects the first row when the table gains focus with nothing selected */
    		public void focusGained( FocusEvent evt) {
    	     	if((m_HBAPortsTable.getSelectedRowCount() < 1) 
            				&& (m_HBAPortsTable.getRowCount() > 0)) {
    	     		m_HBAPortsTable.getSelectionModel().setSelectionInterval(0,0);
    	     	}
    		}
    	});
    	scrollPane.setViewportView(m_HBAPortsTable);
    	scrollPane.setPreferredSize(new Dimension(360,180));
    	setLayout(new GridBagLayout());
    	// table label on first row
        JLabel lblIdTypeTop = new JLabel();
		lblIdTypeTop.setDisplayedMnemonic(labelKeyEvent);
		lblIdTypeTop.setLabelFor(m_HBAPortsTable);
		lblIdTypeTop.setText(labelText);
        gbConstraint.gridx = 0;
        gbConstraint.gridy = 0;
        gbConstraint.gridheight = 1;
        gbConstraint.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraint.fill = GridBagConstraints.HORIZONTAL;
        gbConstraint.weightx = 1;
        gbConstraint.anchor = GridBagConstraints.NORTHWEST;
        gbConstraint.insets = HostMenuOptionsDialog.WIDE_INSETS_HALF_TOP;
        add(lblIdTypeTop, gbConstraint);
		// set up the table of adapter identifiers
        m_HBAPortsTable.getSelectionModel().addListSelectionListener(new HostPortSelectionListener());
    	scrollPane.setViewportView(m_HBAPortsTable);
    	scrollPane.setPreferredSize(new Dimension(360,180));
        gbConstraint.gridx = 0;
        gbConstraint.gridy = 1;
        gbConstraint.gridheight = 3;
        gbConstraint.gridwidth = 10;
        gbConstraint.fill = GridBagConstraints.BOTH;
        gbConstraint.anchor = GridBagConstraints.CENTER;
        gbConstraint.weightx = 1;
        gbConstraint.weighty = 1;
    	gbConstraint.insets = HostMenuOptionsDialog.WIDE_INSETS_HALF_TOP;
    	add(scrollPane,gbConstraint);
    }
    
    /////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////
    class HostIdentifiersTableModel extends AbstractObjectsTableModel {
    	/**
    	 * constructor that takes the column headers
    	 * @param headers
    	 */
    	HostIdentifiersTableModel(String[] headers) {
    		super();
    		m_ColumnHeaders = headers;
    	}
    	/**
	     * set the table data
    	 * @param data an ArrayList<HostPortInfo> of information to be displayed
	     */
	    public void setData(ArrayList<HostPortInfo> data) {
	    	super.setObjectList(data);
	    }
	    /**
	     * @param rowData object to retrieve data from
	     * @param column datamodel column number
	     * @return string from requested column (covers SCSI and iSCSI)
	     */
	    protected Object getColumnAt(Object rowData, int column) {
			// breaks down things to string values for display
	    	String values[]= new String[2];
	    	HostPortInfo hpi = (HostPortInfo) rowData;
			values[0] = SamUtilities.getHostPortLabel( hpi.getPortId() );
			if (hpi.getHostPortLabel() != null)
				values[1] = new String(hpi.getHostPortLabel()); 
			else // the label value wasn't set...
				values[1] = new String(Resource.getString("SHOW_PORT_DIALOG_UNDEFINED")); 
			return values[column];
	    }
        /**
         * @return column count
         */
	    public int getColumnCount() { return m_ColumnHeaders.length; }
        /**
         * @param column to get
         * @return column name
         */
	    public String getColumnName(int column) {
	    	if (column < m_ColumnHeaders.length)
	    		return m_ColumnHeaders[column];
	    	else return "";
	    }
	    //////////////////////
		// Content related fields
		private String [] m_ColumnHeaders;		
    }
    /**
     * The HostPortSelectionListener just passes along the selection change so that the
     * overall state can be evaluated.
     */
 	private class HostPortSelectionListener implements ListSelectionListener {
        /**
         * @param e event
         */
		public void valueChanged(ListSelectionEvent e)
		{
			if (!e.getValueIsAdjusting())
			{
				fireCardChanged();
			}
		}
    }
     ////////////////////////////////////////////////////////////////////////////
     ////////////////////////////////////////////////////////////////////////////
 }
