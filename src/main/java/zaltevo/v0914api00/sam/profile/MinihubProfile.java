/*
 * Summarizes a tray's host and drive minihubs. The constructor counts only the host minihubs'
 * statuses into the failed, unsupported and unknown tallies, and the tree icon, tooltip and
 * allComponentsAreOptimal are derived from those alone, so drive minihub statuses never affect
 * them. Both report methods print a count header, then a host section and a drive section, each
 * listing a six-row detail table per minihub built by getTableFor. The bullet form places each
 * table beside a status bullet through addSubReport and can add a data-rate mismatch notice that
 * compares drive minihub speeds.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.MinihubInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class MinihubProfile implements TrayComponentProfile
{
    /**
     * Inner widths apply to the label/value detail table; outer widths split the bullet column
     * from that table in addSubReport.
     */
    private final static int[] INNER_TABLE_COLUMN_WIDTHS = {35,65};
    private final static int[] OUTER_TABLE_COLUMN_WIDTHS = {20, 80};
    private int m_FailedCount = 0;
    private int m_UnknownCount = 0;
    private int m_UnsupportedCount = 0;
    /**
     * Both arrays and each of their elements must be non-null. The constructor reads only the host
     * array's statuses, while both arrays are listed in the reports and summed for the header and
     * description.
     */
    private MinihubInfo[] m_HostMinihubInfos;
    private MinihubInfo[] m_DriveMinihubInfos;
    /**
     * The facade is kept rather than a cached StorageArrayInfo, because getTableFor asks it for
     * the array info on every table it builds.
     */
    private StorageArrayFacade    m_StorageArrayFacade;
    private String m_ToolTip;
    private Icon   m_StatusIcon;

    /**
     * Creates a new MinihubProfile
     * object and counts the host minihubs by status.
     */
    public MinihubProfile( MinihubInfo[] p_HostMinihubInfos,
                           MinihubInfo[] p_DriveMinihubInfos, 
                           StorageArrayFacade p_StorageArrayFacade )
    {
        m_HostMinihubInfos  = p_HostMinihubInfos;
        m_DriveMinihubInfos = p_DriveMinihubInfos;
        m_StorageArrayFacade = p_StorageArrayFacade;
        for( int i = 0 ; i < m_HostMinihubInfos.length ; i++ )
        {
            MinihubInfo l_Minihub_i = m_HostMinihubInfos[i];
            // The counts stay fixed after construction, which is what lets getTreeIcon and
            // getToolTip cache their first result.
            switch( l_Minihub_i.getStatus().getValue() )
            {
                case 1      : /* don't increment any counters */ break;

                case 2      : m_FailedCount++; break;

                case 3      : m_UnsupportedCount++; break;
                
                case 4      : m_UnknownCount++; break;

                // Unexpected statuses are only traced, so a host minihub with such a status still
                // leaves allComponentsAreOptimal true.
                default     : Trace.println(79, 
                                            "Unexpected minihub status : " + l_Minihub_i.getStatus().getValue() );
                              break;
            }                  
        }

    }

    public void addBulletReport(DocumentWrapper p_DocWrapper)
    {
        p_DocWrapper.incrementFontSize();
        p_DocWrapper.addTextLine(getReportHeader(), 1);
        p_DocWrapper.addNewLine();
        p_DocWrapper.decrementFontSize();
        // The mismatch notice comes after the header and before the host section, and only in the
        // bullet report; addReport never checks speeds.
        if(isDriveMinihubSpeedMismatched())
        {
            p_DocWrapper.addIcon(ProfileResource.getIconURL(getClass(), "DATA_RATE_MISMATCH_ICON"));
            p_DocWrapper.addText(ProfileResource.getString("DATA_RATE_MISMATCH"), 1);
        }
        // The outer indent covers both sections and the inner indent covers each list. The two
        // unindents at the end close them in reverse order, so these calls must stay balanced.
        p_DocWrapper.indent();
        p_DocWrapper.addTextLine(ProfileResource.getString("MINIHUB_HOST"), 1);
        p_DocWrapper.indent();
        p_DocWrapper.addNewLine();
        for(int i = 0; i < m_HostMinihubInfos.length; i++)
        {
            addSubReport(m_HostMinihubInfos[i], p_DocWrapper);
            p_DocWrapper.addNewLine();
        }
        // Drops back to the outer level for the drive section heading, then indents again for its
        // entries.
        p_DocWrapper.unindent();
        p_DocWrapper.addTextLine(ProfileResource.getString("MINIHUB_DRIVE"), 1);
        p_DocWrapper.indent();
        p_DocWrapper.addNewLine();
        for(int i = 0; i < m_DriveMinihubInfos.length; i++)
        {
            addSubReport(m_DriveMinihubInfos[i], p_DocWrapper);
            p_DocWrapper.addNewLine();
        }
        p_DocWrapper.unindent();
        p_DocWrapper.unindent();
    }

    public void addReport( DocumentWrapper p_DocWrapper ) 
    {
        p_DocWrapper.addTextLine(getReportHeader(), 1);
        p_DocWrapper.addNewLine();
        p_DocWrapper.indent();
        p_DocWrapper.addTextLine(ProfileResource.getString("MINIHUB_HOST"), 1);
        p_DocWrapper.indent();
        p_DocWrapper.addNewLine();
        for(int i = 0; i < m_HostMinihubInfos.length; i++)
        {
            p_DocWrapper.addTable(getTableFor(m_HostMinihubInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            p_DocWrapper.addNewLine();
        }
        p_DocWrapper.unindent();
        p_DocWrapper.addTextLine(ProfileResource.getString("MINIHUB_DRIVE"), 1);
        p_DocWrapper.addNewLine();
        p_DocWrapper.indent();
        for(int i = 0; i < m_DriveMinihubInfos.length; i++)
        {
            p_DocWrapper.addTable(getTableFor(m_DriveMinihubInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            p_DocWrapper.addNewLine();
        }
        p_DocWrapper.unindent();
        p_DocWrapper.unindent();
    }

    /**
     * The listener is ignored, and the call delegates to the one-argument form.
     */
    public void addBulletReport( DocumentWrapper p_DocWrapper, ActionListener p_ActionListener )
    {
        addBulletReport( p_DocWrapper );
    }


    public Icon getTreeIcon()
    {
        if(m_StatusIcon == null)
        {
            // Failed or unsupported outranks unknown. For example, one failed and two unknown host
            // minihubs give the failed tree icon. The first result is cached.
            if(m_FailedCount > 0 || m_UnsupportedCount > 0)
            {
                m_StatusIcon = ProfileResource.getIcon(getClass(), "MINIHUB_FAILED_TREENODE");
            }
            else if(m_UnknownCount > 0)
            {
                m_StatusIcon = ProfileResource.getIcon(getClass(), "MINIHUB_NEEDS_ATTENTION_TREENODE");
            }
            else
            {
                m_StatusIcon = ProfileResource.getIcon(getClass(), "MINIHUB_OPTIMAL_TREENODE");
            }
        }
        return m_StatusIcon;

    }

    public String getDescription()
    {
        // Counts host and drive minihubs together; a total of 0 or 1 gives the singular key, and 2
        // or more gives the plural.
        if(m_HostMinihubInfos.length + m_DriveMinihubInfos.length > 1)
        {
            return ProfileResource.getString("MINIHUBS");
        }
        else
        {
            return ProfileResource.getString("MINIHUB");
        }
    }

    public Vector getSupportedSubProfiles()
    {
        // Returns a fresh empty Vector on every call, so changes a caller makes are not seen by
        // later calls.
        return new Vector();
    }

    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            // Both non-optimal branches pick the same needs-attention text; the split only mirrors
            // the precedence in getTreeIcon.
            if (m_FailedCount > 0 || m_UnsupportedCount > 0)
            {
                m_ToolTip = ProfileResource.getString("TOOLTIP_MINIHUBS_NEED_ATTENTION");
            }
            else if(m_UnknownCount > 0)
            {
                m_ToolTip = ProfileResource.getString("TOOLTIP_MINIHUBS_NEED_ATTENTION");
            }
            else
            {
                m_ToolTip = ProfileResource.getString("TOOLTIP_MINIHUBS_OPTIMAL");
            }
        }
        return m_ToolTip;
    }



    public boolean allComponentsAreOptimal(){
       // Checks the host minihub counters only, since drive minihubs are never counted.
       return ( m_FailedCount==0 && m_UnsupportedCount==0 && m_UnknownCount==0 );
    }    
    
    private String getReportHeader()
    {
        Object[] l_TextArgument = new Object[1];
        int l_MinihubCount = m_HostMinihubInfos.length + m_DriveMinihubInfos.length;
        l_TextArgument[0] = new Integer(l_MinihubCount);
        // Only a total of exactly 1 is singular; 0 is plural here, unlike in getDescription. For
        // example, 2 host and 1 drive minihubs format MINIHUBS_COUNT with 3.
        if(l_MinihubCount != 1)
        {
            return MessageFormat.format(ProfileResource.getString("MINIHUBS_COUNT"), l_TextArgument);
        }
        else
        {
            return MessageFormat.format(ProfileResource.getString("MINIHUB_COUNT"), l_TextArgument);
        }
    }

    private DocumentTableCell[][] getTableFor(MinihubInfo p_MinihubInfo)
    {
        DocumentTableCell[][] l_Table = new DocumentTableCell[6][2];
        Object[] l_DriveSideTextArguments = new Object[1];
        Object[] l_HostSideTextArguments = new Object[2];
        // Fetched on each call and used only for the host-side location lookup.
        StorageArrayInfo l_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        String l_NotAvailableString = ProfileResource.getString("NOT_AVAILABLE");
        
        // A missing part number, serial number or vendor shows the NOT_AVAILABLE text; the
        // manufacture date string is used as returned, with no substitution.
        String l_PartNumber = p_MinihubInfo.getPartNumber() == null            ? l_NotAvailableString : p_MinihubInfo.getPartNumber();
        String l_SerialNumber = p_MinihubInfo.getSerialNumber() == null        ? l_NotAvailableString : p_MinihubInfo.getSerialNumber();
        String l_Vendor = p_MinihubInfo.getVendorName() == null                ? l_NotAvailableString : p_MinihubInfo.getVendorName();
        String l_DateOfManufacture = p_MinihubInfo.getManufacturerDateString();
        
        String l_Location;
        // type 1 is a host side minihub, located by its parent controller
        if(p_MinihubInfo.getMinihubData().getMinihubType().getValue() == 1)
        {
            // Looks up the parent controller in the array info and uses its slot name as the first
            // format argument; the channel is the second.
            l_HostSideTextArguments[0] = l_StorageArrayInfo.getControllerInfoFor(p_MinihubInfo.getMinihubData().getParentController()).getControllerSlotName();
            // Passing the channel as a String keeps MessageFormat from applying locale number
            // formatting to it.
            l_HostSideTextArguments[1] = Integer.toString(p_MinihubInfo.getChannel());
            l_Location = MessageFormat.format(ProfileResource.getString("MINIHUB_HOST_LOCATION"), l_HostSideTextArguments);
        }
        else
        {
            l_DriveSideTextArguments[0] = Integer.toString(p_MinihubInfo.getChannel());
            l_Location = MessageFormat.format(ProfileResource.getString("MINIHUB_DRIVE_LOCATION"), l_DriveSideTextArguments);
        }

        // Row order is status, location, part number, serial number, vendor, manufacture date;
        // only the status row's cells get setAttributes.
        l_Table[0][0] = new DocumentTableCell(ProfileResource.getString("MINIHUB_STATUS"));
        l_Table[0][0].setAttributes(1);
        l_Table[0][1] = new DocumentTableCell(p_MinihubInfo.getStatusString());
        l_Table[0][1].setIconURL(getStatusIconURLFor(p_MinihubInfo));
        l_Table[0][1].setAttributes(1);
        l_Table[1][0] = new DocumentTableCell(ProfileResource.getString("LOCATION"));
        l_Table[1][1] = new DocumentTableCell(l_Location);
        l_Table[2][0] = new DocumentTableCell(ProfileResource.getString("PART_NUMBER"));
        l_Table[2][1] = new DocumentTableCell(l_PartNumber);
        l_Table[3][0] = new DocumentTableCell(ProfileResource.getString("SERIAL_NUMBER"));
        l_Table[3][1] = new DocumentTableCell(l_SerialNumber);
        l_Table[4][0] = new DocumentTableCell(ProfileResource.getString("VENDOR"));
        l_Table[4][1] = new DocumentTableCell(l_Vendor);
        l_Table[5][0] = new DocumentTableCell(ProfileResource.getString("DATE_OF_MANUFACTURE"));
        l_Table[5][1] = new DocumentTableCell(l_DateOfManufacture);
        
        return l_Table;
    }

    private URL getStatusIconURLFor(MinihubInfo p_MinihubInfo)
    {
        // Every status other than 1 gets the needs-attention icon, including unexpected values,
        // which are also traced.
        switch(p_MinihubInfo.getStatus().getValue())
        {
            case 1         : return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
            case 2         : // fall through
            case 3         : // fall through
            case 4         : return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
            default        :  Trace.println(79, 
                                            "Unexpected minihub status : " + p_MinihubInfo.getStatus().getValue() );
                              return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
        }                  
    
    }

    private URL getBulletURLFor(MinihubInfo p_MinihubInfo)
    {
        // Statuses 2 and 3 get the failed bullet and 4 gets the needs-attention bullet, matching
        // how getTreeIcon ranks the counters; unexpected values fall back to needs-attention.
        switch(p_MinihubInfo.getStatus().getValue())
        {
            case 1         : return ProfileResource.getIconURL(getClass(), "MINIHUB_OPTIMAL_BULLET");
            case 2         : // fall through
            case 3         : return ProfileResource.getIconURL(getClass(), "MINIHUB_FAILED_BULLET");
            case 4         : return ProfileResource.getIconURL(getClass(), "MINIHUB_NEEDS_ATTENTION_BULLET");
            default        :  Trace.println(79, 
                                            "Unexpected minihub status : " + p_MinihubInfo.getStatus().getValue() );
                              return ProfileResource.getIconURL(getClass(), "MINIHUB_NEEDS_ATTENTION_BULLET");
        }                  
    
    }

    private void addSubReport(MinihubInfo p_MinihubInfo, DocumentWrapper p_DocWrapper)
    {
        // Builds a fresh one-row table for each minihub, with the bullet icon in the left cell and
        // the full detail table nested in the right cell.
        URL l_BulletIconURL = getBulletURLFor(p_MinihubInfo);
        DocumentTableCell[][] l_BulletCells = new DocumentTableCell[1][2];
        l_BulletCells[0][0] = new DocumentTableCell();
        l_BulletCells[0][0].setIconURL(l_BulletIconURL);
        l_BulletCells[0][1] = new DocumentTableCell();
        l_BulletCells[0][1].setCellContents(getTableFor(p_MinihubInfo), INNER_TABLE_COLUMN_WIDTHS);
        p_DocWrapper.addTable(l_BulletCells, OUTER_TABLE_COLUMN_WIDTHS);
    }

    private boolean isDriveMinihubSpeedMismatched()
    {
        // compare every drive minihub after the first to the first; any difference is a mismatch
        for(int i = 1; i < m_DriveMinihubInfos.length; i++)
        {
            // For example, speeds with values A, A, B return true at i = 2. With zero or one drive
            // minihub the loop does not run and false is returned.
            if (m_DriveMinihubInfos[i].getCurrentSpeed().getValue() != m_DriveMinihubInfos[0].getCurrentSpeed().getValue())
            {
                return true;
            }
        }
        return false;
    }

}
