/*
 * Builds report content for one tray's power supplies. The constructor orders the supplies by
 * slot, counts failed, removed and unknown statuses, and picks a singular or plural description
 * from the count and from whether the tray type value is 9. Those counts drive the cached tree
 * icon, the cached tooltip and the all-optimal check. addReport and addBulletReport write a count
 * header and then one label/value table per supply, built by getTableFor, into a DocumentWrapper;
 * the bullet form nests each table beside a status icon.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.PowerSupplyInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * Encapsulates the nasty details associated with producing a power supply bullet list row inside
 * of a table cell, and doing the same for the tray profile report (insides of other tables).
 */
public class PowerSupplyProfile implements TrayComponentProfile
{    
    /**
     * Relative widths for the label/value table built by getTableFor; each pair sums to 100.
     */
    private static final int[] INNER_TABLE_COLUMN_WIDTHS = { 35, 65 };
    /**
     * Widths for the bullet layout's outer table: a narrow icon column and a wide column holding
     * the inner table.
     */
    private static final int[] OUTER_TABLE_COLUMN_WIDTHS = { 20, 80 };
    private PowerSupplyInfo[] m_PowerSupplyInfos;
    private TrayInfo m_TrayInfo;
    /**
     * m_StatusIcon and m_ToolTip are filled on first request and then reused; the counts they
     * depend on never change after construction.
     */
    private Icon m_StatusIcon;
    private String m_ToolTip;
    private String m_Description;
    /**
     * Set only in the constructor; a status outside 2, 3 and 4, such as 1, adds to none of these
     * counts.
     */
    private int m_FailedCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;

        
    public PowerSupplyProfile( PowerSupplyInfo[] powerSupplyInfos, TrayInfo trayInfo )
    {
        // Sorting first means every later loop and report sees the right-slot-first order.
        m_PowerSupplyInfos = sort( powerSupplyInfos );
        m_TrayInfo = trayInfo;
        for ( int i = 0; i < m_PowerSupplyInfos.length; i++ )
        {
            // status values: 2 = failed, 3 = removed, 4 = unknown
            switch ( m_PowerSupplyInfos[i].getStatus().getValue() )
            {
            case 2:
                m_FailedCount++;
                break;
            case 3:
                m_RemovedCount++;
                break;
            case 4:
                m_UnknownCount++;
                break;
            default:
                break;
            }
        }

        // Exactly one supply gets the singular wording; zero or several get the plural, so an
        // empty array reads as plural.
        if ( m_PowerSupplyInfos.length == 1 )
        {
            // Tray type value 9 selects the plain power supply wording and any other value the
            // canister wording; the same test recurs in getToolTip and getTableFor.
            if ( m_TrayInfo.getType().getValue() == 9 )
                m_Description = ProfileResource.getString( "POWER_SUPPLY" );
            else
                m_Description = ProfileResource.getString( "POWER_SUPPLY_CANISTER" );

        }
        else
        {
            if ( m_TrayInfo.getType().getValue() == 9 )
                m_Description = ProfileResource.getString( "POWER_SUPPLIES" );
            else
                m_Description = ProfileResource.getString( "POWER_SUPPLY_CANISTERS" );
        }
    }

    /**
     * Writes the header, then one indented table per supply followed by a blank line; the closing
     * unindent keeps later content from staying shifted.
     */
    public void addReport( DocumentWrapper docWrapper )
    {
        docWrapper.addTextLine( getReportHeader(), 1 );
        docWrapper.addNewLine();
        docWrapper.indent();
        for ( int i = 0; i < m_PowerSupplyInfos.length; i++ )
        {
            docWrapper.addTable( getTableFor( m_PowerSupplyInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );
            docWrapper.addNewLine();
        }
        docWrapper.unindent();
    }

    public void addBulletReport( DocumentWrapper docWrapper )
    {
        // The header is drawn one step larger, then the size is reset so the per-supply tables use
        // the default font.
        docWrapper.incrementFontSize();
        docWrapper.addTextLine( getReportHeader(), 1 );
        docWrapper.addNewLine();
        docWrapper.setFontSizeToDefault();
        for ( int i = 0; i < m_PowerSupplyInfos.length; i++ )
        {
            URL statusIconURL = getBulletURLFor( m_PowerSupplyInfos[i] );
            // One row with two columns: the status bullet on the left and the supply's detail
            // table nested in the right cell.
            DocumentTableCell[][] outerTableCells = new DocumentTableCell[ 1 ][ 2 ];
            DocumentTableCell cell = new DocumentTableCell();
            cell.setIconURL( statusIconURL );
            outerTableCells[0][0] = cell;
            cell = new DocumentTableCell();
            cell.setCellContents( getTableFor( m_PowerSupplyInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );
            outerTableCells[0][1] = cell;
            docWrapper.addTable( outerTableCells, OUTER_TABLE_COLUMN_WIDTHS );
            docWrapper.addNewLine();
        }
    }

    /**
     * The listener is not used; the output matches the single-argument form.
     */
    public void addBulletReport( DocumentWrapper docWrapper, ActionListener listener )
    {
        addBulletReport( docWrapper );
    }
    
    public Icon getTreeIcon()
    {
        if ( m_StatusIcon == null )
        {
            // Failed or removed supplies take precedence over unknown ones, so a tray with one
            // removed and one unknown supply shows the failed icon.
            if ( m_FailedCount > 0 || m_RemovedCount > 0 )
                m_StatusIcon = ProfileResource.getIcon( this.getClass(), "POWER_SUPPLY_FAILED_TREENODE" );
            else if ( m_UnknownCount > 0 )
                m_StatusIcon = ProfileResource.getIcon( this.getClass(), "POWER_SUPPLY_NEEDS_ATTENTION_TREENODE" );
            else
                m_StatusIcon = ProfileResource.getIcon( this.getClass(), "POWER_SUPPLY_OPTIMAL_TREENODE" );
        }
        return m_StatusIcon;

    }

    public String getDescription()
    {
        return m_Description;
    }

    public Vector getSupportedSubProfiles()
    {
        return new Vector();
    }

    public String getToolTip()
    {
        if ( m_ToolTip == null )
        {            
            Object[] args = new Object[ 1 ];
            // The lower-cased plural wording for the tray kind becomes argument 0 of whichever
            // tooltip pattern is chosen below.
            if ( m_TrayInfo.getType().getValue() == 9 )
                args[0] = ProfileResource.getString( "POWER_SUPPLIES" ).toLowerCase();
            else
                args[0] = ProfileResource.getString( "POWER_SUPPLY_CANISTERS" ).toLowerCase();
            // Any failed, removed or unknown supply selects the needs-attention pattern; only when
            // all three counts are zero is the all-optimal pattern used.
            if ( m_FailedCount > 0 || m_RemovedCount > 0 )
                m_ToolTip = MessageFormat.format( ProfileResource.getString( "TOOLTIP_POWER_SUPPLIES_NEED_ATTENTION" ), args );
            else if ( m_UnknownCount > 0 )
                m_ToolTip = MessageFormat.format( ProfileResource.getString( "TOOLTIP_POWER_SUPPLIES_NEED_ATTENTION" ), args );
            else
                m_ToolTip = MessageFormat.format( ProfileResource.getString( "TOOLTIP_ALL_POWER_SUPPLIES_OPTIMAL" ), args );
            
        }
        return m_ToolTip;
    }

    public boolean allComponentsAreOptimal()
    {
        // Also true for an empty supply array, since all three counts start at zero.
        return ( m_FailedCount == 0 && m_RemovedCount == 0 && m_UnknownCount == 0 );
    }
    
    /**
     * Fills the POWER_SUPPLY_COUNT pattern with the supply count as argument 0 and the description
     * as argument 1; three supplies in a type-9 tray give 3 and the plural power supplies text.
     */
    private String getReportHeader()
    {
        Object[] args = new Object[ 2 ];
        args[0] = new Integer( m_PowerSupplyInfos.length );
        args[1] = m_Description;
        return MessageFormat.format( ProfileResource.getString( "POWER_SUPPLY_COUNT" ), args );
    }
    
    private DocumentTableCell[][] getTableFor( PowerSupplyInfo info )
    {
        // Rows depend on tray type and VPD: a type-9 tray gets status and location (2 rows), a
        // non-9 tray with readable VPD gets status plus four canister rows (5), and any other tray
        // gets only status (1).
        boolean isCanister = m_TrayInfo.getType().getValue() != 9;
        boolean displayCanisterInfo = ( isCanister && info.isVPDReadable() );
        Vector labelCells = new Vector();
        Vector valueCells = new Vector();
        int totalRows;
        int totalColumns = 2;
        // One shared cell fills every empty field, so the same object may sit in several rows of
        // the returned table.
        DocumentTableCell notAvailableCell = new DocumentTableCell( ProfileResource.getString( "NOT_AVAILABLE" ) );

        DocumentTableCell cell;
        cell = new DocumentTableCell( ProfileResource.getString( "POWER_SUPPLY_STATUS" ) );
        // Only the status row's label and value get attribute 1; later rows keep the cell
        // defaults.
        cell.setAttributes( 1 );
        labelCells.add( cell );
        cell = new DocumentTableCell( info.getStatusString() );
        cell.setIconURL( getStatusIconURLFor( info ) );
        cell.setAttributes( 1 );
        valueCells.add( cell );

        if ( m_TrayInfo.getType().getValue() == 9 )
        {
            labelCells.add( new DocumentTableCell( ProfileResource.getString( "LOCATION" ) ) );
            valueCells.add( new DocumentTableCell( info.getPhysicalLocationString() ) );
        }
        // Each empty string is replaced by the not-available cell; a null string would throw on
        // length().
        if ( displayCanisterInfo )
        {
            String partNumber = info.getPartNumber();
            String serialNumber = info.getSerialNumber();
            String vendor = info.getVendorName();
            String dateOfManufacture = info.getManufacturerDateString();

            labelCells.add( new DocumentTableCell( ProfileResource.getString( "PART_NUMBER" ) ) );
            valueCells.add( ( partNumber.length() > 0 ? new DocumentTableCell( partNumber ) : notAvailableCell ) );

            labelCells.add( new DocumentTableCell( ProfileResource.getString( "SERIAL_NUMBER" ) ) );
            valueCells.add( ( serialNumber.length() > 0 ? new DocumentTableCell( serialNumber ) : notAvailableCell ) );

            labelCells.add( new DocumentTableCell( ProfileResource.getString( "VENDOR" ) ) );
            valueCells.add( ( vendor.length() > 0 ? new DocumentTableCell( vendor ) : notAvailableCell ) );

            labelCells.add( new DocumentTableCell( ProfileResource.getString( "DATE_OF_MANUFACTURE" ) ) );
            valueCells.add( ( dateOfManufacture.length() > 0 ? new DocumentTableCell( dateOfManufacture ) : notAvailableCell ) );

        }

        // Labels and values are always appended in pairs, so both lists have the same size and
        // index i matches each label to its value.
        totalRows = labelCells.size();

        DocumentTableCell[][] documentTableCells = new DocumentTableCell[ totalRows ][ totalColumns ];
        for ( int i = 0; i < labelCells.size(); i++ )
        {
            documentTableCells[i][0] = (DocumentTableCell) labelCells.get( i );
            documentTableCells[i][1] = (DocumentTableCell) valueCells.get( i );
        }
        return documentTableCells;
    }
    private URL getStatusIconURLFor( PowerSupplyInfo info )
    {
        // Status 1 gets the optimal icon; 2, 3, 4 and any unexpected value get the needs-attention
        // icon, with an unexpected value also writing a trace line.
        switch ( info.getStatus().getValue() )
        {
        case 1:
            return ProfileResource.getIconURL( this.getClass(), "ICON_OPTIMAL" );
        case 2:
        case 3:
        case 4:
            return ProfileResource.getIconURL( this.getClass(), "ICON_NEEDATT" );
        default:
            Trace.println( 79, "Unexpected power supply status : " + info.getStatus().getValue() );
            return ProfileResource.getIconURL( this.getClass(), "ICON_NEEDATT" );
        }
    }
    private URL getBulletURLFor( PowerSupplyInfo info )
    {
        // Unlike the status icon, the bullet separates 2 and 3 (failed bullet) from 4
        // (needs-attention bullet); unexpected values are traced and fall back to needs-attention.
        switch ( info.getStatus().getValue() )
        {
        case 1:
            return ProfileResource.getIconURL( this.getClass(), "POWER_SUPPLY_OPTIMAL_BULLET" );
        case 2:
        case 3:
            return ProfileResource.getIconURL( this.getClass(), "POWER_SUPPLY_FAILED_BULLET" );
        case 4:
            return ProfileResource.getIconURL( this.getClass(), "POWER_SUPPLY_NEEDS_ATTENTION_BULLET" );
        default:
            Trace.println( 79, "Unexpected power supply status : " + info.getStatus().getValue() );
            return ProfileResource.getIconURL( this.getClass(), "POWER_SUPPLY_NEEDS_ATTENTION_BULLET" );
        }
    }

    /**
     * Sorts supplies into buckets by slot and joins the buckets: slot 2, then slot 1, then any
     * other slot. Slot-2 entries are inserted at the front, so they come out in reverse input
     * order, while the other buckets keep input order; input [s1a, s2a, s2b, s5] yields [s2b, s2a,
     * s1a, s5].
     */
    private PowerSupplyInfo[] sort( PowerSupplyInfo[] infos )
    {
        Vector rightCanisterInfos = new Vector();
        Vector leftCanisterInfos = new Vector();
        Vector otherCanisterInfos = new Vector();
        PowerSupplyInfo[] elementsInOrder = new PowerSupplyInfo[ infos.length ];
        PowerSupplyInfo info;
         
        // slot 2 = right, slot 1 = left
        for ( int i = 0; i < infos.length; i ++ )
        {
            info = infos[i];
            if ( info.getLocationInfo().getSlot() == 2 )
                rightCanisterInfos.add( 0, info );
            else if ( info.getLocationInfo().getSlot() == 1 )
                leftCanisterInfos.add( leftCanisterInfos.size(), info );
            else
                otherCanisterInfos.add( info );
            
        }

        // Each input lands in exactly one bucket, so j ends at infos.length and every slot of the
        // result is filled.
        int j = 0;
        
        for ( int i = 0; i <  rightCanisterInfos.size(); i ++ )
            elementsInOrder [ j++ ] = (PowerSupplyInfo) rightCanisterInfos.get( i );
        for ( int i = 0; i <  leftCanisterInfos.size(); i ++ )
            elementsInOrder [ j++ ] = (PowerSupplyInfo) leftCanisterInfos.get( i );        
        for ( int i = 0; i <  otherCanisterInfos.size(); i ++ )
            elementsInOrder [ j++ ] = (PowerSupplyInfo) otherCanisterInfos.get( i );

        return elementsInOrder;
    }

}
