package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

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

public class SelectFreeCapacityDialog
    extends ParentModalDialogV2
{

    private static final int INITIAL_VISIBLE_ROWS = 6;

    private static final TraceComponent VOLUME_TRACE = TraceConstants.TRACE_COMPONENTS[110];

    private ObjectJTable m_FreeCapacityTable;

    /**
     * The selected free capacity.
     */
    private FreeExtentInfo m_FreeExtentInfo;

    /**
     * The list of available free capacities. If not set, all available free
     * capacities from the storage array will be shown.
     */
    private FreeExtentInfo[] m_FreeExtentInfos;

    /**
     * The facade for the array in question, which is used to retrieve
     * available free capacity
     */
    private final StorageArrayFacade m_StorageArrayFacade;

    /**
     * Creates an instance of this dialog
     * 
     * @param owner
     *            The parent of this dialog
     * @param storageArrayFacade
     *            The facade for the array in question
     */
    public SelectFreeCapacityDialog( Window owner, StorageArrayFacade storageArrayFacade )
    {
        this( owner, storageArrayFacade, null );
    }

    /**
     * Creates an instance of this dialog
     * 
     * @param owner
     *            The parent of this dialog
     * @param storageArrayFacade
     *            The facade for the array in question
     * @param freeExtentInfos
     *            The free capacities displayed in the dialog
     */
    public SelectFreeCapacityDialog( Window owner,
                                     StorageArrayFacade storageArrayFacade,
                                     FreeExtentInfo[] freeExtentInfos )
    {

        super( owner, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK_CANCEL, null );

        m_StorageArrayFacade = storageArrayFacade;
        m_FreeExtentInfos = freeExtentInfos;

        initializeComponents();
    }

    /**
     * Returns the selected free capacity
     * 
     * @return The selected free capacity
     */
    public FreeExtentInfo getFreeExtentInfo()
    {
        return m_FreeExtentInfo;
    }

    /**
     * Initializes the components of the dialog
     */
    private void initializeComponents()
    {
        FreeCapacityTableModel freeCapacityTableModel = new FreeCapacityTableModel();
        freeCapacityTableModel.setObjectList( m_FreeExtentInfos != null
                                                                      ? Arrays.asList( m_FreeExtentInfos )
                                                                      : VolumeUtils.getFreeCapacity( m_StorageArrayFacade ) );
        freeCapacityTableModel.setColumnNames( Arrays.asList( new String[] { Resource.getString( "SELECT_FREE_CAPACITY_CAPACITY_COLUMN" ),
                                                                            Resource.getString( "SELECT_FREE_CAPACITY_ASSOCIATED_ELEMENT_COLUMN" ),
                                                                            Resource.getString( "SELECT_FREE_CAPACITY_SOURCE_NAME_COLUMN" ) } ) );
        setTitle( Resource.getString( "SELECT_FREE_CAPACITY_TITLE" ) );

        // Initialize the content panel
        SelectCapacityContentPanel contentPanel = new SelectCapacityContentPanel();
        contentPanel.setMaximumSize( new Dimension( Integer.MAX_VALUE, Integer.MAX_VALUE ) );

        // Initialize label at the top
        JLabel introductionLabel = new JLabel();

        // Initialize the table label
        JLabel tableLabel = new JLabel( Resource.getString( "SELECT_FREE_CAPACITY_LABEL" ) );
        tableLabel.setDisplayedMnemonic( Resource.getChar( "SELECT_FREE_CAPACITY_MNEMONIC" ) );

        // Initialize the table
        JScrollPane freeCapacityTableScrollPane = new JScrollPane();
        m_FreeCapacityTable = new ObjectJTable();
        m_FreeCapacityTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        // Initialize label info.
        introductionLabel.setText( Resource.getString( "SELECT_FREE_CAPACITY_INTRODUCTION" ) );
        m_FreeCapacityTable.getSelectionModel().addListSelectionListener( contentPanel );
        tableLabel.setLabelFor( m_FreeCapacityTable );

        // Set up the model
        m_FreeCapacityTable.setModel( freeCapacityTableModel );

        freeCapacityTableScrollPane.setViewportView( m_FreeCapacityTable );
        m_FreeCapacityTable.setPreferredScrollableViewportSize( new Dimension( m_FreeCapacityTable.getPreferredScrollableViewportSize().width,
                                                                               m_FreeCapacityTable.getRowHeight()
                                                                                       * INITIAL_VISIBLE_ROWS ) );

        // Create the layout
        GroupLayout layout = new GroupLayout( contentPanel );
        contentPanel.setLayout( layout );

        // Horizontal sizing
        layout.setHorizontalGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                         .addComponent( introductionLabel )
                                         .addComponent( tableLabel )
                                         .addComponent( freeCapacityTableScrollPane,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE ) );

        // Vertical sizing
        layout.setVerticalGroup( layout.createSequentialGroup()
                                       .addComponent( introductionLabel )
                                       .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                                       .addComponent( tableLabel )
                                       .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                       .addComponent( freeCapacityTableScrollPane,
                                                      GroupLayout.PREFERRED_SIZE,
                                                      GroupLayout.DEFAULT_SIZE,
                                                      Short.MAX_VALUE ) );
        setContentPanel( contentPanel );
    }

    /**
     * Table model which represents the free capacity available on the array
     */
    class FreeCapacityTableModel
                                extends AbstractObjectsTableModel<FreeExtentInfo>
    {
        private static final int CAPACITY_COLUMN = 0;

        private static final int ASSOCIATED_ELEMENT_COLUMN = 1;

        private static final int SOURCE_NAME_COLUMN = 2;

        @Override
        public Class<?> getColumnClass( int column )
        {
            Class<?> value;

            switch( column )
            {
                case CAPACITY_COLUMN:
                    value = Capacity.class;
                    break;
                case ASSOCIATED_ELEMENT_COLUMN:
                case SOURCE_NAME_COLUMN:
                    value = String.class;
                    break;
                default:
                    assert false : column;
                    value = String.class;
                    break;
            }

            return value;
        }

        @Override
        protected Object getColumnAt( FreeExtentInfo freeExentInfo, int columnNumber )
        {
            switch( columnNumber )
            {
                case CAPACITY_COLUMN:
                    return new Capacity( freeExentInfo.getRawCapacity() );

                case ASSOCIATED_ELEMENT_COLUMN:
                    return Resource.getString( freeExentInfo.getVolumeGroupInfo().isDiskPool()
                                                                                              ? "SELECT_FREE_CAPACITY_DISK_POOL"
                                                                                              : "VOLUME_GROUP_TEXT" );

                case SOURCE_NAME_COLUMN:
                    return UnicodeTranslator.getString( freeExentInfo.getVolumeGroupInfo()
                                                                     .getLabel()
                                                                     .getValue() );

                default:
                    VOLUME_TRACE.println( Level.FINE, "Unexpected column number - {0}.", columnNumber );
                    return "";
            }
        }
    }

    /**
     * Content panel which represents the dialog's contents
     */
    private class SelectCapacityContentPanel
                                            extends ContentPanel
                                            implements ListSelectionListener
    {

        public SelectCapacityContentPanel()
        {
            setDataValid( isDataValid() );
        }

        @Override
        public boolean isDataValid()
        {
            return m_FreeCapacityTable != null
                   && m_FreeCapacityTable.getSelectedRows().length == 1;
        }

        @Override
        public boolean updateModel( boolean validateInput )
        {

            /**
             * If we have a valid input panel, then go off and close the window.
             */
            if( super.updateModel( validateInput ) )
            {
                // Obtain the selected object in the table and update the
                // member that holds it as a result
                FreeExtentInfo freeCapacityExtent = (FreeExtentInfo) m_FreeCapacityTable.getSelectedObjects()[0];
                m_FreeExtentInfo = freeCapacityExtent;

                // Close the dialog as we just finished updating
                closeWindow();

                return true;
            }

            return false;
        }

        /**
         * Called when the selected value in the table changes to update the data validity
         * 
         * @param e
         *            The source list selection event
         */
        @Override
        public void valueChanged( ListSelectionEvent e )
        {
            setDataValid( isDataValid() );
        }
    }

}
