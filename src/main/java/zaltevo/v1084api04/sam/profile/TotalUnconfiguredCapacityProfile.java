package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

/**
  <code>TotalUnconfiguredCapacityProfile</code><p>
  A class for creating a total unconfigured volume capacity profile for a set of drives.<p>
  This class creates a document that reports the total unconfigured capcity in a storage array.
  If unassigned drives exist a composite summary of attributes for all unassigned drives is included.
  The report also includes a link to another report.
**/
public class TotalUnconfiguredCapacityProfile
{

    private static final int [] TITLE_COLUMN_WIDTHS = 
    {
        0
    };

    private static final int [] COLUMN_WIDTH_NON_WEMBELY =
    {
        /** tray id, drive slot **/
        40, 90
    };
    
    private static final int [] COLUMN_WIDTH_WEMBELY =
    {
        /** tray id, drawer location, drive slot **/
        40, 80, 90
    };

    private final static int FIBRE_WIDTH = 90;
    private final static int SATA_WIDTH = 90;
    private final static int PATA_WIDTH = 90;
    private final static int SAS_WIDTH = 90;
    
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     constructor
    **/
    public TotalUnconfiguredCapacityProfile( StorageArrayInfo storageArrayInfo )
    {
        m_StorageArrayInfo = storageArrayInfo;
    }

    /**
    Add the total unconfigured capacity report and a link to another report that provides
    additional details.  If unassigned drive slots exist the summary information for 
    all unassigned devices is included.
    @param wrapper The document being constructed.
    @param driveInfos An array of <code>DriveInfo</code> for all unassigned drive slots.
    @param listener The action listener for the link.
    @param linkAction The text passed along with the link when the link
                      in the document is pressed.
    **/
    public void addSingleTypeReportWithLinkFor( DocumentWrapper wrapper , DriveInfo [] driveInfos , ActionListener listener , String linkAction )
    {
      addTotalUnconfiguredCapacityReportHeaderWithLinkFor( wrapper , driveInfos , listener , linkAction );
      wrapper.indent();
      addTotalUnconfiguredCapacityDriveTableFor( wrapper , driveInfos );
      wrapper.unindent();   
    }

    /**
    Add total unconfigured capacity report including drive usuable capacity and drive type and
    a link to another report that provides additional details
    @param wrapper The document being constructed.
    @param driveInfos An array of <code>DriveInfo</code> for all drive slots.
    @param listener The action listener for the link.
    @param linkTarget The text passed along with the link when the link
                      in the document is pressed.
    **/
    public void addTotalUnconfiguredCapacityReportHeaderWithLinkFor( DocumentWrapper wrapper , DriveInfo [] driveInfos , ActionListener listener,String linkTarget )
    {
        Vector volumeDrives = new Vector();
        ArrayList driveOne = new ArrayList();
        ArrayList driveTwo = new ArrayList();
        ArrayList capacityDrives = new ArrayList();
        /** Used for FIBRE, SATA, PATA, and SAS **/
        int totalWidth = 0;
        boolean FIBREFound = false;
        boolean SATAFound = false;
        boolean PATAFound = false;
        boolean SASFound = false;
        float totalCapacity = 0;
        for( int i = 0 ; i < driveInfos.length ; i ++ )
            volumeDrives.add( driveInfos[ i ] );
        Collections.sort( volumeDrives );

        // Create a single-cell table as the header line
        DocumentTableCell hdrCell = new DocumentTableCell( Resource.getString( "TOTAL_UNCONFIGURED_CAPACITY_HEADER"  ) );
        hdrCell.setIconURL( Resource.getIconURL( "ICON_PROPERTIES_UNCONFIGURED_CAPACITY" ) );
        hdrCell.setAttributes( 1 );
        hdrCell.setFontSizeIncrement( 1 );
        wrapper.addTable( new DocumentTableCell [][] { { hdrCell } } , TITLE_COLUMN_WIDTHS );
        wrapper.addNewLine();
        wrapper.addLink( listener , Resource.getString( "VOLUME_PROPERTIES_LINK" ) , linkTarget );
        wrapper.addNewLine();
        // Create the row for the total unconfigured capacity
        DocumentTableCell cell = new DocumentTableCell();
        cell.setText( Resource.getString( "TOTAL_UNCONFIGURED_CAPACITY" ) );
        driveOne.add( cell );

        for( int i = 0; i < volumeDrives.size(); i++ )
        {
            // Get the USABLE drive capacity
            long currCapacity = ((DriveInfo)volumeDrives.elementAt( i )).getUsableCapacity();
            //add current capacity to total unconfigured capacity
            totalCapacity += currCapacity;
        }
        cell = new DocumentTableCell();
        cell.setText( DisplayCapacity.format( totalCapacity , true ).toString() );
        driveTwo.add( cell );

        cell = new DocumentTableCell();
        cell.setText( Resource.getString( "TOTAL_UNCONFIGURED_CAPACITY_DRIVE_TYPES" ) );
        driveOne.add( cell );

        ArrayList textCellForDriveTypes = new ArrayList();
        ArrayList textCellTypeWidth = new ArrayList();
        for( int i = 0 ; i < volumeDrives.size() ; i ++ )
        {
            cell = new DocumentTableCell();
            cell.setCellAlignment( 0 );
            capacityDrives.add( ((DriveInfo)volumeDrives.elementAt( i )).getPhyDriveType() );

            switch( ((DriveInfo)volumeDrives.elementAt( i )).getPhyDriveType().getValue() )
            {
                case 2:
                case 5:
                    if( false ==  FIBREFound )
                    {
                        FIBREFound = true;
                        cell.setIconURL( Resource.getIconURL( "ICON_DRIVE_FIBRE" ) );
                        cell.setText( SamUtilities.driveTypeValueToLongFormatString( 2 ) );
                        textCellForDriveTypes.add( cell );
                        textCellTypeWidth.add( new Integer( FIBRE_WIDTH ) );
                    }
                    break;
                case 4:
                    if( false ==  PATAFound )
                    {
                        PATAFound = true;
                        cell.setIconURL( Resource.getIconURL( "ICON_DRIVE_PATA" ) );
                        cell.setText( SamUtilities.driveTypeValueToLongFormatString( 4 ) );
                        textCellForDriveTypes.add( cell );
                        textCellTypeWidth.add( new Integer( PATA_WIDTH ) );
                    }
                    break;
                case 3:
                    if( false ==  SATAFound )
                    {
                        SATAFound = true;
                        cell.setIconURL( Resource.getIconURL( "ICON_DRIVE_SATA" ) );
                        cell.setText( SamUtilities.driveTypeValueToLongFormatString( 3 ) );
                        textCellForDriveTypes.add( cell );
                        textCellTypeWidth.add( new Integer( SATA_WIDTH ) );
                    }
                    break;
                case 6:
                    if( false ==  SASFound )
                    {
                        SASFound = true;
                        cell.setIconURL( Resource.getIconURL( "ICON_DRIVE_SAS" ) );
                        cell.setText( SamUtilities.driveTypeValueToLongFormatString( 6 ) );
                        textCellForDriveTypes.add( cell );
                        textCellTypeWidth.add( new Integer( SAS_WIDTH ) );
                    }
                    break;
            }
        }
        int[] allWidths = new int[ textCellForDriveTypes.size() ];
        DocumentTableCell [][] cells = new DocumentTableCell [ 1 ] [ textCellForDriveTypes.size() ];
        for( int i = 0 ; i < textCellForDriveTypes.size() ; i ++ )
        {
            cell = ( DocumentTableCell ) textCellForDriveTypes.get( i );
            if( i < textCellForDriveTypes.size() - 1 )
                cell.setText( ( cell.getText() + ", " ) );
            cells[0][ i ] = cell;
            allWidths[ i ] = ((Integer)textCellTypeWidth.get( i )).intValue();
            totalWidth += allWidths[ i ];
        }
        cell = new DocumentTableCell();
        cell.setCellContents( cells , allWidths) ;
        driveTwo.add( cell );
        int [] cellWidths =
        {
            /** label, value **/
            40, totalWidth
        };

        cells = new DocumentTableCell[ driveOne.size() ][ 2 ];
        for( int k = 0 ; k < driveOne.size() ; k ++ )
        {
            cells[ k ][ 0 ] = ( DocumentTableCell ) driveOne.get( k );
            cells[ k ][ 1 ] = ( DocumentTableCell ) driveTwo.get( k );
        }
        wrapper.addTable( cells , cellWidths , true );
        wrapper.addNewLine();
        driveOne.clear();
        driveTwo.clear();
    }
    /**
    Add the summary of attributes for all drive slots corresponding to unassigned drives to the document.
    @param wrapper The document being constructed.
    @param driveInfos An array of <code>DriveInfo</code> corresponding drive slots associated with unassigned drives.
    **/
    public void addTotalUnconfiguredCapacityDriveTableFor( DocumentWrapper wrapper , DriveInfo [] driveInfos )
    {
        ArrayList driveSlot = new ArrayList();
        ArrayList drawerLocation = new ArrayList();
        ArrayList senclosureLocation = new ArrayList();
        DocumentTableCell cell;
        
        Vector volumeDrives = new Vector();
        for( int i = 0 ; i < driveInfos.length ; i ++ )
          volumeDrives.add( driveInfos[ i ] );
        Collections.sort( volumeDrives );

        wrapper.addTextLine( Resource.getString( "TOTAL_UNASSIGNED_DRIVES" ) , 1 );

        // Tray Location
        cell = new DocumentTableCell();
        cell.setText( Resource.getString( "UNASSIGNED_DRIVE_LOCATION_TRAY" ) );
        cell.setAttributes( 1 );
        driveSlot.add( cell );
  
        // Drawer Location
        cell = new DocumentTableCell();
        cell.setText( Resource.getString( "UNASSIGNED_DRIVE_LOCATION_DRAWER" ) );
        cell.setAttributes( 1 );
        drawerLocation.add( cell );
  
        // Slot Location
        cell = new DocumentTableCell();
        cell.setText( Resource.getString( "UNASSIGNED_DRIVE_LOCATION_SLOT" ) );
        cell.setAttributes( 1 );
        senclosureLocation.add( cell );

        for( int i = 0; i < volumeDrives.size(); i++ )
        {
            // Tray Location
            cell = new DocumentTableCell();
            cell.setText( Integer.toString(((DriveInfo)volumeDrives.get( i )).getLocationInfo().getTrayInfo().getTrayId()) );
            driveSlot.add( cell );
    
            // Drawer Location
            cell = new DocumentTableCell();
            String drawerCell = "-";
            if(((DriveInfo)volumeDrives.get( i )).getDrawerLocation() != -1)
                drawerCell =Integer.toString( ((DriveInfo)volumeDrives.get( i )).getDrawerLocation() );
            cell.setText( drawerCell );
            drawerLocation.add( cell );
    
            // Slot Location
            cell = new DocumentTableCell();
            cell.setText( ( (DriveInfo)volumeDrives.get( i ) ).getPositionName() );
            senclosureLocation.add( cell );
        }
        
        int[] cellWidths;
        DocumentTableCell [][] cells;

        if  ( ProfileUtil.hasWembleyTrayInArray( m_StorageArrayInfo ) ) 
        {
          cellWidths = COLUMN_WIDTH_WEMBELY;
          cells = new DocumentTableCell[ driveSlot.size() ][ 3 ];
          for( int k = 0 ; k < driveSlot.size() ; k ++ )
          {
              cells[ k ][ 0 ] = ( DocumentTableCell ) driveSlot.get( k );
              cells[ k ][ 1 ] = ( DocumentTableCell ) drawerLocation.get( k );
              cells[ k ][ 2 ] = ( DocumentTableCell ) senclosureLocation.get( k );

          }
        } 
        else
        {
          cellWidths = COLUMN_WIDTH_NON_WEMBELY;
          cells = new DocumentTableCell[ driveSlot.size() ][ 2 ];
          for( int k = 0 ; k < driveSlot.size() ; k ++ )
          {
              cells[ k ][ 0 ] = ( DocumentTableCell ) driveSlot.get( k );
              cells[ k ][ 1 ] = ( DocumentTableCell ) senclosureLocation.get( k );
          }
        }

        wrapper.addTable( cells , cellWidths , true );
        wrapper.addNewLine();

        wrapper.unindent();
    }

}
