/*
 * Shows the tray, drawer and slot location of the drives in one volume group, in a modal dialog
 * with a Close button. The constructor gets the group's drives from the facade's StorageArrayInfo
 * and puts them in piece order. It then moves drives with status 6 into a separate list before
 * initializeComponents builds the panel. The panel stacks one labelled table for the remaining
 * drives and, only when the second list is non-empty, a second labelled table below it. Each table
 * comes from createAssociatedDrivesTable, which fills a fresh AssociatedDrivesTableModel; its
 * getColumnAt turns each DriveInfo into the column values.
 */
package zaltevo.v1084api04.sam.storage;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.DrawerLocation;
import zaltevo.v1084api04.shared.table.SlotLocation;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class AssociatedDrivesDialog extends ParentModalDialogV2
{

    /**
     * Number of rows the table's scrollable viewport is sized to show before scrolling is needed.
     */
    private static final int                   NUMBER_OF_ROWS_FOR_VIEWPORT =     10;
    private ObjectJTable                       m_AssociatedDrivesTable;
    private AssociatedDrivesTableModel         m_AssociatedDrivesModel;
    private DriveInfo[]                        m_AssociatedDrives          = null;
    /**
     * Drives in piece order; after the constructor's loop it no longer holds any drive with status
     * 6.
     */
    private Vector<DriveInfo>                  m_Drives                    = null;
    /**
     * Created empty up front so initializeComponents can test its size even when no drive is moved
     * into it.
     */
    private Vector<DriveInfo>                  m_MissingDrives             = new Vector<DriveInfo>();
    private StorageArrayFacade                 m_Facade                    = null;

    public AssociatedDrivesDialog( Window owner, StorageArrayFacade facade,
        VolumeGroupInfo group )
    {
        super( owner, DialogPanel.ButtonOption.CLOSE, null );

        setTitle( Resource.getString( "VIEW_ASSOCIATED_DRIVES_TITLE" ) );
        m_AssociatedDrives = facade.getStorageArrayInfo()
            .getDriveInfosInVolGroup( group.getVolumeGroupRef() );
        m_Facade = facade;
        // The loop below edits this Vector in place, so both m_Drives and m_MissingDrives keep the
        // piece order.
        m_Drives = facade.getStorageArrayInfo().getDriveInfosPieceOrder(
            m_AssociatedDrives );
        //move the "Missing" drives (status 6) out of the normal drive
        //location report into their own table.
        for( int i = 0; i < m_Drives.size(); i++ )
        {
            DriveInfo d = m_Drives.get( i );
            if( d.getStatus().getValue() == 6 )
            {
                m_Drives.remove( i );
                m_MissingDrives.add( d );
                // Removing a drive shifts later drives down one index, so i is stepped back. For
                // drives A, B (status 6), C, removing B at index 1 moves C to index 1, and i--
                // followed by i++ checks C instead of skipping it.
                i--;
            }
        }

        initializeComponents();

    }

    private void initializeComponents()
    {
        ContentPanel      contentPanel = new ContentPanel();

        
        // Sets the maximum size to Short.MAX_VALUE in each direction so the panel is not capped
        // when the dialog grows.
        contentPanel.setMaximumSize( new Dimension( Short.MAX_VALUE, Short.MAX_VALUE ) );

        
        // Layout the panel.
        GroupLayout layout = new GroupLayout( contentPanel );
        contentPanel.setLayout( layout );

        JScrollPane associatedDrivesScrollPane = new JScrollPane(
                        createAssociatedDrivesTable( m_Drives ) );
        JLabel tableHeader = new JLabel( Resource.getString(
            "VIEW_ASSOCIATED_DRIVES_TABLE_HEADER" ) );
        
        // With missing drives, both labels and tables are stacked vertically with 12-pixel gaps
        // between them. Otherwise only the first label and table are laid out, with no gaps.
        if( m_MissingDrives.size() > 0 )
        {
            JScrollPane associatedMissingDrivesScrollPane = new JScrollPane(
                createAssociatedDrivesTable( m_MissingDrives ) );
            
            JLabel missingTableHeader = new JLabel( Resource.getString(
                "VIEW_ASSOCIATED_MISSING_DRIVES_TABLE_HEADER" ) );

            layout.setHorizontalGroup( layout.createParallelGroup()
                .addComponent( tableHeader ).addComponent( associatedDrivesScrollPane )
                .addComponent( missingTableHeader )
                .addComponent( associatedMissingDrivesScrollPane ) );

            layout.setVerticalGroup( layout.createSequentialGroup()
                .addComponent( tableHeader ).addGap( 12 )
                .addComponent( associatedDrivesScrollPane )
                .addGap( 12 ).addComponent( missingTableHeader )
                .addGap( 12 ).addComponent( associatedMissingDrivesScrollPane ) );
        }
        else
        {
            layout.setHorizontalGroup( layout.createParallelGroup()
                .addComponent( tableHeader )
                .addComponent( associatedDrivesScrollPane ) );
            
            layout.setVerticalGroup( layout.createSequentialGroup()
                .addComponent( tableHeader )
                .addComponent( associatedDrivesScrollPane ) );
        }
        setContentPanel( contentPanel );
    }

    private ObjectJTable createAssociatedDrivesTable( Vector<DriveInfo> drives )
    {
        // A new model and table are made on each call and the fields are overwritten, so after
        // initializeComponents they refer to the last table built, which is the missing-drives
        // table when there is one.
        m_AssociatedDrivesModel = new AssociatedDrivesTableModel();
        m_AssociatedDrivesModel.updateData( drives );
        m_AssociatedDrivesTable = new ObjectJTable( m_AssociatedDrivesModel );
        
        m_AssociatedDrivesTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_AssociatedDrivesTable.setRowSelectionAllowed( false );
        // Rows cannot be selected, but the auto-created sorter lets a user reorder rows by
        // clicking a column header.
        m_AssociatedDrivesTable.setAutoCreateRowSorter( true );

        // The drawer column stays visible only when ProfileUtil.hasWembleyTrayInArray returns true
        // for the array; otherwise it is hidden in the view while the model still supplies it.
        if( !ProfileUtil.hasWembleyTrayInArray( m_Facade.getStorageArrayInfo() ) )
        {
            m_AssociatedDrivesTable.hideColumn( AssociatedDrivesTableModel.COLUMN_DRAWER );
        }

        // The viewport height is ten row heights, for example 160 pixels when each row is 16
        // pixels high; the width is the table's own preferred width.
        m_AssociatedDrivesTable.setPreferredScrollableViewportSize( new Dimension(
            m_AssociatedDrivesTable.getPreferredSize().width,
            m_AssociatedDrivesTable.getRowHeight() * NUMBER_OF_ROWS_FOR_VIEWPORT ) );

        return m_AssociatedDrivesTable;
    }

    private class AssociatedDrivesTableModel extends
        AbstractObjectsTableModel<DriveInfo>
    {
        /**
         * These indexes match positions in m_Headers, which keeps getColumnCount and getColumnName
         * in line with getColumnAt and getColumnClass.
         */
        protected static final int COLUMN_TRAY = 0;
        protected static final int COLUMN_DRAWER = 1;
        protected static final int COLUMN_SLOT = 2;

        private final String[] m_Headers =
            {
                Resource.getString( "VIEW_ASSOCIATED_DRIVES_TRAY_COLUMN" ),
                Resource.getString( "VIEW_ASSOCIATED_DRIVES_DRAWER_COLUMN" ),
                Resource.getString( "VIEW_ASSOCIATED_DRIVES_SLOT_COLUMN" ) };

        protected Object getColumnAt( DriveInfo driveInfo, int column )
        {
            switch( column )
            {
                case COLUMN_TRAY:
                    // The tray id is boxed as an Integer to match the Integer class reported by
                    // getColumnClass for this column.
                    return new Integer( driveInfo.getLocationInfo()
                        .getTrayInfo().getTrayId() );
                case COLUMN_DRAWER:
                    return new DrawerLocation( driveInfo.getDrawerLocation() );
                case COLUMN_SLOT:
                    // The slot cell carries both the slot number and the drive's position name.
                    return new SlotLocation( driveInfo.getLocationInfo()
                            .getSlot(), driveInfo.getPositionName() );
                default:
                    return "";
            }
        }

        public int getColumnCount()
        {
            return m_Headers.length;
        }

        public Class<?> getColumnClass( int column )
        {
            switch( column )
            {
                case COLUMN_TRAY:
                    return Integer.class;
                case COLUMN_DRAWER:
                    return DrawerLocation.class;
                case COLUMN_SLOT:
                    return SlotLocation.class;
                default:
                    return String.class;
            }
        }

        public String getColumnName( int index )
        {
            // Valid indexes are 0 to 2; any other index throws ArrayIndexOutOfBoundsException from
            // the array lookup.
            return m_Headers[ index ];
        }

        public void updateData( Vector<DriveInfo> drives )
        {
            // The Vector's elements are copied in order into a new ArrayList, so later removals
            // from the Vector do not change the list passed to setObjectList.
            List< DriveInfo > objectList = new ArrayList< DriveInfo >();

            Enumeration<DriveInfo> drivesEnum = drives.elements();
            DriveInfo driveInfo;
            while( drivesEnum.hasMoreElements() )
            {
                driveInfo = drivesEnum.nextElement();
                objectList.add( driveInfo );
            }

            setObjectList( objectList );
        } // updateData()

    }
}
