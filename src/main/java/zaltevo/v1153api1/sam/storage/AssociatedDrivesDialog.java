/*
 * Gathers a set of drives through the storage array facade and shows them as tray/drawer/slot
 * tables in a document-modal dialog with a Close button. Each constructor fills m_Drives from a
 * different source: a volume group's or a flash cache's drives in piece order, or every drive
 * whose firmware revision, model and vendor match. The first two constructors then run
 * updateMissingDrives, which moves removed drives into a second, separately labelled table. The
 * firmware constructor skips that step, so removed drives stay in its main table. The table model
 * reads m_Facade when it is constructed, so m_Facade must be set before initializeComponents runs.
 */
package zaltevo.v1153api1.sam.storage;

import zaltevo.v1153api1.sam.advanced.DriveFWAttributes;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.DrawerLocation;
import zaltevo.v1153api1.shared.table.SlotLocation;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.DriveStatus;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 *  Modal dialog that displays the drives associated with a volume group, a flash cache or a drive firmware.
*/

public class AssociatedDrivesDialog extends ParentModalDialogV2
{
     /**
      * Each createAssociatedDrivesTable call overwrites both fields, so after setup they refer to
      * the last table built, which is the missing-drives table when one exists.
      */
     private ObjectJTable                 m_AssociatedDrivesTable;
     private AssociatedDrivesTableModel   m_AssociatedDrivesModel;
     private DriveInfo[]                  m_AssociatedDrives      = null;
     /**
      * Rows of the main table; updateMissingDrives takes removed-status drives out of it.
      */
     private Vector<DriveInfo>            m_Drives                = null; // Vector of available drives
     /**
      * Starts empty and is filled only by updateMissingDrives, so it stays empty for the firmware
      * constructor.
      */
     private Vector<DriveInfo>            m_MissingDrives         = new Vector<DriveInfo>();
     private StorageArrayFacade           m_Facade                = null;

     /**
      * Sets the preferred viewport height as this many table rows.
      */
     private static final int NUMBER_OF_ROWS_FOR_VIEWPORT = 10;

     /**
      * @param parent The parent window associated with this dialog.
      * @param toCreateFor The volume group this dialog is displaying information for.
      */
     public AssociatedDrivesDialog(Window parent,StorageArrayFacade facade, VolumeGroupInfo toCreateFor )
     {
          super( parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.CLOSE,null);
          setTitle( getDialogTitle() );
          // The drives are looked up by the group's reference and then reordered into piece order
          // for display.
          m_AssociatedDrives = facade.getStorageArrayInfo().getDriveInfosInVolGroup( toCreateFor.getVolumeGroupRef() );
          m_Facade = facade;
          m_Drives = facade.getStorageArrayInfo().getDriveInfosPieceOrder( m_AssociatedDrives);
          
          updateMissingDrives();
          initializeComponents();
     }

     
     /**
      * @param a_Parent The parent window associated with this dialog.
      * @param a_FlashCacheInfo The flash cache this dialog is displaying information for.
      */
     public AssociatedDrivesDialog(Window a_Parent, StorageArrayFacade a_Facade, FlashCacheInfo a_FlashCacheInfo)
     {
          super( a_Parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.CLOSE, null);
          setTitle( getDialogTitle() );
          // Assigned before initializeComponents because the table model constructor reads
          // m_Facade.
          m_Facade = a_Facade;
          m_AssociatedDrives = m_Facade.getStorageArrayInfo().getDriveInfosInFlashCache(a_FlashCacheInfo.getFlashCacheRef());
          m_Drives = m_Facade.getStorageArrayInfo().getDriveInfosPieceOrder(m_AssociatedDrives);
          
          updateMissingDrives();
          initializeComponents();
     }
     
     /**
      * @param parent The parent window associated with this dialog.
      * @param attributes The firmware attributes the listed drives must match.
      */
     public AssociatedDrivesDialog(Window parent,StorageArrayFacade facade, DriveFWAttributes attributes)
     {
          super( parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.CLOSE, null );
          setTitle( getDialogTitle() );
          m_AssociatedDrives = facade.getStorageArrayInfo().getAllDriveInfos();
          m_Drives = new Vector<DriveInfo>();
          for ( DriveInfo driveCandidateInfo : m_AssociatedDrives )
          {
               // The software version is compared as-is, while product ID and manufacturer are
               // trimmed first, so trailing padding in those drive fields does not block a match.
               // A null attribute getter throws here.
               if ( ( attributes.getFWRevision().equals( driveCandidateInfo.getSoftwareVersion() )  ) &&
                    ( attributes.getDriveModel().equals( driveCandidateInfo.getProductID().trim()) ) &&
                    ( attributes.getDriveVendor().equals( driveCandidateInfo.getManufacturer().trim()) ) )
               {
                    m_Drives.add( driveCandidateInfo );
               }
          }
          // Must stay ahead of initializeComponents, whose table model reads m_Facade.
          m_Facade = facade;
          initializeComponents();
     }

     private String getDialogTitle()
     {
          return Resource.getString( "VIEW_ASSOCIATED_DRIVES_TITLE" );
     }
     
     private void updateMissingDrives()
     {
          // Removing while walking by index requires the i-- below. E.g. with removed drives at
          // indices 2 and 3, removing index 2 shifts the other one into index 2, and i-- followed
          // by i++ rechecks that index. The missing drives keep their relative order.
          for(int i=0; i<m_Drives.size(); i++)
          {
               DriveInfo drive = m_Drives.get(i);
               // status value 6 marks a missing drive
               if(drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
               {
                    m_Drives.remove(i);
                    i--;
                    m_MissingDrives.add(drive);
               }
          }
     }

     private void initializeComponents()
     {
          ContentPanel cPanel = new ContentPanel();
          cPanel.setMaximumSize( new Dimension( Short.MAX_VALUE, Short.MAX_VALUE ) );

          GroupLayout layout = new GroupLayout( cPanel );
          cPanel.setLayout( layout );

          // The main table is built even when m_Drives is empty, so the dialog always shows at
          // least one table.
          JScrollPane associatedDrivesScrollPane = new JScrollPane( createAssociatedDrivesTable(m_Drives) );
          JLabel associatedDrivesLabel = new JLabel( Resource.getString( "VIEW_ASSOCIATED_DRIVES_TABLE_HEADER" ) );
          // The second label and table are added only when at least one drive was moved out as
          // removed.
          if( m_MissingDrives.size() > 0)
          {
               JScrollPane associatedMissingDrivesScrollPane = new JScrollPane( createAssociatedDrivesTable(m_MissingDrives) );
               JLabel associatedMissingDrivesLabel = new JLabel( Resource.getString( "VIEW_ASSOCIATED_MISSING_DRIVES_TABLE_HEADER" ) );
               // The parallel horizontal group aligns all four components in one column, and the
               // sequential vertical group stacks them with 12-pixel gaps.
               layout.setHorizontalGroup( layout.createParallelGroup()
                         .addComponent(associatedDrivesLabel)
                         .addComponent(associatedDrivesScrollPane)
                         .addComponent(associatedMissingDrivesLabel)
                         .addComponent(associatedMissingDrivesScrollPane));
               layout.setVerticalGroup( layout.createSequentialGroup()
                         .addComponent(associatedDrivesLabel)
                         .addGap(12)
                         .addComponent(associatedDrivesScrollPane)
                         .addGap(12)
                         .addComponent(associatedMissingDrivesLabel)
                         .addGap(12)
                         .addComponent(associatedMissingDrivesScrollPane));
          }
          else
          {
               // Single-table layout, with no gap between label and table.
               layout.setHorizontalGroup( layout.createParallelGroup()
                         .addComponent(associatedDrivesLabel)
                         .addComponent(associatedDrivesScrollPane));
               layout.setVerticalGroup( layout.createSequentialGroup()
                         .addComponent(associatedDrivesLabel)
                         .addComponent(associatedDrivesScrollPane));
          }

          setContentPanel( cPanel );
     }

     private ObjectJTable createAssociatedDrivesTable(Vector<DriveInfo> driveList)
     {
          // A fresh model and table are created on every call, so the two tables never share data.
          m_AssociatedDrivesModel  = new AssociatedDrivesTableModel();
          m_AssociatedDrivesModel.updateData(driveList);
          m_AssociatedDrivesTable = new ObjectJTable(m_AssociatedDrivesModel);
          m_AssociatedDrivesTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
          m_AssociatedDrivesTable.setRowSelectionAllowed(false);

          // The sorter compares by the class from getColumnClass, so the tray column sorts
          // numerically as Integer.
          m_AssociatedDrivesTable.setAutoCreateRowSorter( true );
          // Setting fixed preferred scrollable size but it isn't counted in UI calculation.
          m_AssociatedDrivesTable.setPreferredScrollableViewportSize(
                    new Dimension( m_AssociatedDrivesTable.getPreferredSize().width,
                              m_AssociatedDrivesTable.getRowHeight() * NUMBER_OF_ROWS_FOR_VIEWPORT ) );

          return m_AssociatedDrivesTable;
     }

     private class AssociatedDrivesTableModel extends AbstractObjectsTableModel<DriveInfo>
     {
          /**
           * These are fixed model column ids and also index m_Headers; setColumnOrder in the
           * constructor decides which of them are shown.
           */
          protected static final int COLUMN_TRAY    = 0;
          protected static final int COLUMN_DRAWER  = 1;
          protected static final int COLUMN_SLOT    = 2;

          private final String[] m_Headers;

          /**
           * The constructor.
           */
          public AssociatedDrivesTableModel()
          {
               m_Headers = new String[]
                   {
                         Resource.getString( "VIEW_ASSOCIATED_DRIVES_TRAY_COLUMN" ),
                         Resource.getString( "VIEW_ASSOCIATED_DRIVES_DRAWER_COLUMN" ),
                         Resource.getString( "VIEW_ASSOCIATED_DRIVES_SLOT_COLUMN" )
                   };

               List<Integer> columnOrder = new ArrayList<Integer>();
               columnOrder.add( COLUMN_TRAY );
               // The drawer column is added only when VolumeUtils.isWembleyTrayExists returns true
               // for the array's trays; otherwise the order is {0, 2}.
               if ( VolumeUtils.isWembleyTrayExists( m_Facade.getStorageArrayInfo().getTrayInfos() ))
               {
                    columnOrder.add( COLUMN_DRAWER );
               }
               columnOrder.add( COLUMN_SLOT );

               setColumnOrder( columnOrder );
          }

          @Override
          protected Object getColumnAt( DriveInfo a_TableEntry, int a_ColumnNumber )
          {
               DriveInfo driveInfo = a_TableEntry;
               switch( a_ColumnNumber )
               {
                    case COLUMN_TRAY:
                         // The tray id is boxed as Integer so it matches the Integer class
                         // reported for sorting.
                         return new Integer( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );

                    case COLUMN_DRAWER:
                         return new DrawerLocation( driveInfo.getDrawerLocation() );

                    case COLUMN_SLOT:
                         return new SlotLocation( driveInfo.getLocationInfo().getSlot(), driveInfo.getPositionName() );

                    // Unknown column ids show an empty string, in line with String.class in
                    // getColumnClass.
                    default:
                         return "";
               }
          }

          @Override
          public int getColumnCount()
          {
               // Always 3, the header count, whether or not the drawer column is in the order.
               return m_Headers.length;
          }

          @Override
          public Class<?> getColumnClass( int a_Column )
          {
               switch( a_Column )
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

          @Override
          public String getColumnName(int column)
          {
               // Indexes the headers directly by the column number it is given.
               return m_Headers[ column ];
          }

          /**
           * update the information displayed in the table
           *
           * @param a_DriveList
           *          vector of driveInfo values to display in the table
           */

          public void updateData( Vector<DriveInfo> a_DriveList)
          {
               // The vector is copied in order into a new ArrayList before being handed to
               // setObjectList.
               List<DriveInfo> driveInfoList = new ArrayList<DriveInfo>();
               for ( DriveInfo drive : a_DriveList )
               {
                    driveInfoList.add( drive );
               }
               setObjectList( driveInfoList );
          }
     }
}
