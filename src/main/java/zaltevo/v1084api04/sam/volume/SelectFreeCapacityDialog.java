/*
 * Shows a document-modal OK/Cancel dialog that lists free extents in a single-selection table and
 * records the one the user confirms. The rows come from the array passed to the constructor or,
 * when that array is null, from VolumeUtils.getFreeCapacity on the storage array facade. Each
 * selection change on the table notifies the content panel, which marks its data valid only while
 * exactly one row is selected. When updateModel succeeds, the panel copies the selected extent
 * into the dialog and closes the window. Callers read that extent through getFreeExtentInfo, which
 * stays null unless a confirmation stored one.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.util.Arrays;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A dialog to display a list of free capacity options 
 */
public class SelectFreeCapacityDialog extends ParentModalDialogV2 
{

    /**
     * Assigned only inside initializeComponents, so it is still null when the content panel is
     * constructed; isDataValid checks for that null.
     */
    private ObjectJTable m_FreeCapacityTable;

    /** Initial number of rows to display in the table */
    private static final int INITIAL_VISIBLE_ROWS = 6;

    /**
     * Queried for free capacity only when no extent array was supplied.
     */
    private final StorageArrayFacade m_StorageArrayFacade;
    /**
     * Caller-supplied rows; null means the rows are fetched from the facade instead.
     */
    private FreeExtentInfo[] m_FreeExtentInfos;
    /**
     * Result of the dialog, written only by a successful updateModel, so it remains null if the
     * dialog is dismissed without confirming.
     */
    private FreeExtentInfo m_FreeExtentInfo;    
    
    /** Trace for volume creation */
    private static final TraceComponent VOLUME_TRACE = TraceConstants.TRACE_COMPONENTS[110];

    /**
     * Create a select free capacity dialog.
     */
    public SelectFreeCapacityDialog(Window nonPartialParentWindow, StorageArrayFacade storageArrayFacade)
    {
        // Passing null extents makes initializeComponents fetch the rows from the facade.
        this(nonPartialParentWindow, storageArrayFacade, null);
    }
  
    public SelectFreeCapacityDialog(Window nonPartialParentWindow, StorageArrayFacade storageArrayFacade, FreeExtentInfo[] freeExtentInfos)
    {
        super(nonPartialParentWindow, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK_CANCEL, null);
        
        m_StorageArrayFacade = storageArrayFacade;
        m_FreeExtentInfos = freeExtentInfos;
        // Must run after both fields are assigned, because it reads m_FreeExtentInfos and
        // m_StorageArrayFacade to fill the table.
        initializeComponents();
    }

    public FreeExtentInfo getFreeExtentInfo()
    {
    	return m_FreeExtentInfo;
    }
    
  
    /**
     * Initialize the dialog components.
     */
    private void initializeComponents()
    {
        FreeCapacityTableModel tableModel = new FreeCapacityTableModel();
        // For example, a two-element array gives two rows without touching the facade, while null
        // falls through to VolumeUtils.getFreeCapacity.
        tableModel.setObjectList(m_FreeExtentInfos != null ? Arrays.asList(m_FreeExtentInfos) :  VolumeUtils.getFreeCapacity(m_StorageArrayFacade));
        // The order of these names must match the column constants in FreeCapacityTableModel:
        // capacity is 0, associated element is 1 and source name is 2.
        tableModel.setColumnNames(Arrays.asList(Resource.getString("SELECT_FREE_CAPACITY_CAPACITY_COLUMN"), Resource.getString("SELECT_FREE_CAPACITY_ASSOCIATED_ELEMENT_COLUMN"), Resource.getString("SELECT_FREE_CAPACITY_SOURCE_NAME_COLUMN")));

        setTitle(Resource.getString("SELECT_FREE_CAPACITY_TITLE"));
        
        // Created before m_FreeCapacityTable is assigned, so the panel's constructor evaluates
        // isDataValid against a null table and starts out invalid.
        SelectCapacityContentPanel contentPanel = new SelectCapacityContentPanel();
        contentPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        
        JLabel introLabel = new JLabel();
        JLabel tableLabel = new JLabel(Resource.getString("SELECT_FREE_CAPACITY_LABEL"));
        tableLabel.setDisplayedMnemonic(Resource.getChar("SELECT_FREE_CAPACITY_MNEMONIC"));
        JScrollPane tableScrollPane = new JScrollPane();
        m_FreeCapacityTable = new ObjectJTable();
        // Single selection lets updateModel take element 0 of the selected objects as the whole
        // choice.
        m_FreeCapacityTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // Set intro text
        introLabel.setText(Resource.getString("SELECT_FREE_CAPACITY_INTRODUCTION"));

        // add a selection listener to the table
        m_FreeCapacityTable.getSelectionModel().addListSelectionListener(contentPanel);

        // Lets the label's mnemonic move focus to the table.
        tableLabel.setLabelFor(m_FreeCapacityTable);
        
        // add the table model to the Table
        m_FreeCapacityTable.setModel(tableModel);    
        tableScrollPane.setViewportView(m_FreeCapacityTable);

        
        // Set initial size of table 
        Dimension tableSize = m_FreeCapacityTable.getPreferredScrollableViewportSize();
        // Only the height is overridden, so the width stays at the table's preferred value; for
        // example, a 16-pixel row height gives a 96-pixel viewport for the six initial rows.
        tableSize.height = INITIAL_VISIBLE_ROWS * m_FreeCapacityTable.getRowHeight();
        m_FreeCapacityTable.setPreferredScrollableViewportSize(tableSize);
       
        // Build the layout of the content panel
        GroupLayout groupLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(groupLayout);

        // Add the components to the horizontal layout
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(introLabel)
                .addComponent(tableLabel)                
                .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        
        // Add the components to the vertical layout
        groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
                .addComponent(introLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tableLabel)                
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Set the content panel for the dialog to display
        setContentPanel(contentPanel);
    }  
    
    /**
     * The table model for the free capacity table.
     */ 
    class FreeCapacityTableModel extends AbstractObjectsTableModel<FreeExtentInfo>
        {          
            // The column number constants
            private static final int CAPACITY_COLUMN = 0;
            /**
             * The constants must line up with the column names set in initializeComponents.
             */
            private static final int ASSOCIATED_ELEMENT_COLUMN = 1;
            private static final int SOURCE_NAME_COLUMN = 2;
            
            /**
             * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
             */
            @Override
            public Class<?> getColumnClass(int columnIndex)
            {
                // Column 0 is reported as Capacity and the other two as String; an unknown index
                // fails the assertion when assertions are enabled and otherwise falls back to
                // String.
                Class<?> colClass;
                
                switch (columnIndex)
                {
                    case CAPACITY_COLUMN:
                        colClass = Capacity.class;
                        break;
                    case ASSOCIATED_ELEMENT_COLUMN:                   
                    case SOURCE_NAME_COLUMN:
                        colClass = String.class;
                        break;
                    default:
                        assert false : columnIndex;
                        colClass = String.class;
                        break;
                }
                
                return colClass;
            }
         
            /**
             * @see AbstractObjectsTableModel#getColumnAt(java.lang.Object, int)
             */
            protected Object getColumnAt(FreeExtentInfo object, int columnIndex)
            {
                switch (columnIndex)
                {                  
                    case CAPACITY_COLUMN:
                        // Wraps the extent's raw capacity in a Capacity value so that it matches
                        // the class reported by getColumnClass.
                        return new Capacity(object.getRawCapacity());
                    case ASSOCIATED_ELEMENT_COLUMN:
                        // Chooses the disk-pool text when the extent's volume group is a disk
                        // pool, and the volume group text otherwise.
                        return Resource.getString(object.getVolumeGroupInfo().isDiskPool() ? "SELECT_FREE_CAPACITY_DISK_POOL" : "VOLUME_GROUP_TEXT");
                    case SOURCE_NAME_COLUMN:
                        // The source name is the volume group's label value, passed through
                        // UnicodeTranslator before display.
                        return UnicodeTranslator.getString(object.getVolumeGroupInfo().getLabel().getValue());
                    default:
                        // An unexpected column is traced at FINE and shown as an empty string
                        // rather than raising an error.
                        VOLUME_TRACE.println(Level.FINE, "Unexpected column number - {0}.", new Object[] {columnIndex});
                        return "";
                }
            } 
        }    
      
    /**
     * The content panel for this dialog which holds the free capacity table and
     * stores the selected extent when the dialog is confirmed.
     */
    private class SelectCapacityContentPanel extends ContentPanel implements ListSelectionListener
    {
        public SelectCapacityContentPanel()
        {
            // This runs while the table field is still null, so the initial state recorded is
            // invalid.
            setDataValid(isDataValid());
        }
        
        public boolean isDataValid()
        {
        	// Valid only when exactly one row is selected; zero or several selected rows leave the
        	// data invalid.
        	return (m_FreeCapacityTable != null && m_FreeCapacityTable.getSelectedRows().length == 1);
        }
    	
        /**
         * @see ContentPanel#updateModel(boolean)
         */
        public boolean updateModel(boolean warnIfDataInvalid)
        {
            // The selection is read and stored only when the base class reports success.
            boolean success = super.updateModel(warnIfDataInvalid);

            if (success)
            {
                // Index 0 is the single selected row, given the single-selection mode and the
                // exactly-one-row validity rule.
                FreeExtentInfo freeExtentInfo = (FreeExtentInfo) m_FreeCapacityTable.getSelectedObjects()[0];
                m_FreeExtentInfo = freeExtentInfo;
                // The extent is stored before the window closes, so getFreeExtentInfo returns it
                // once the dialog is gone.
                closeWindow();
            }
            return success;
        }
        
    	public void valueChanged(ListSelectionEvent event) 
        {
        	// Recomputes validity on every selection change, so selecting or clearing a row
        	// updates the panel's valid state right away.
        	setDataValid(isDataValid());        
        }
    }
}
