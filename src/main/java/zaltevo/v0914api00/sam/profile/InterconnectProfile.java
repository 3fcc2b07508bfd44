/*
 * Summarizes a tray's interconnect CRUs for a status view. The constructor tallies each CRU's
 * status once into m_FailedCount and m_RemovedCount, and the tree icon, tooltip and
 * allComponentsAreOptimal are all derived from those two counters. Both report methods write the
 * same two-row table per CRU (status with icon, then location) into a DocumentWrapper: one as a
 * plain indented list, the other with a status bullet beside each table. Statuses outside 1 to 3
 * are traced and add to no counter.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.InterconnectCRUInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class InterconnectProfile implements TrayComponentProfile
{
    /**
     * Widths for the inner status/location table from getTableFor; the outer widths split the
     * bullet column from that table in addBulletReport.
     */
    private final static int[] INNER_TABLE_COLUMN_WIDTHS = {30,40};
    private final static int[] OUTER_TABLE_COLUMN_WIDTHS = {15, 85};
    private int m_FailedCount = 0;
    private int m_RemovedCount = 0;
    /**
     * Every element and its status must be non-null, since the constructor and the icon lookups
     * call getStatus().getValue() on each without a check.
     */
    private InterconnectCRUInfo[] m_InterconnectInfos;
    private TrayInfo              m_TrayInfo;
    private StorageArrayFacade    m_StorageArrayFacade;
    private StorageArrayInfo      m_StorageArrayInfo;
    private Vector m_SubComponents;
    private String m_ToolTip;
    private Icon   m_StatusIcon;

    /**
     * Creates a new InterconnectProfile
     * object and counts the failed and removed interconnect CRUs.
     */
    public InterconnectProfile( InterconnectCRUInfo[] p_InterconnectInfos,
                                TrayInfo p_TrayInfo, 
                                StorageArrayFacade p_StorageArrayFacade )
    {
        m_InterconnectInfos  = p_InterconnectInfos;
        m_TrayInfo           = p_TrayInfo;
        m_StorageArrayFacade = p_StorageArrayFacade;
        // The facade must be non-null; it is queried once here and the result is kept.
        m_StorageArrayInfo   = m_StorageArrayFacade.getStorageArrayInfo();

        for( int i = 0 ; i < m_InterconnectInfos.length ; i++ )
        {
            InterconnectCRUInfo l_Interconnect_i = m_InterconnectInfos[i];
            // The counters are fixed after construction, which lets getTreeIcon and getToolTip
            // cache their first result.
            switch( l_Interconnect_i.getStatus().getValue() )
            {
                case 1    : /* don't increment anything */ break;

                case 2    : m_FailedCount++; break;

                case 3    : m_RemovedCount++; break;

                // An unexpected status is only traced, so it leaves allComponentsAreOptimal true;
                // for example, statuses {1, 5} leave both counters at 0.
                default   : Trace.println(79, 
                                          "Unexpected Interconnect CRU status : " + l_Interconnect_i.getStatus().getValue() );
                            break;
            }                  
        }

    }

    public void addReport( DocumentWrapper p_DocWrapper )
    {
        p_DocWrapper.addTextLine(getReportHeader(), 1);
        p_DocWrapper.addNewLine();
        // Indent before the tables and unindent after them; the two calls must stay paired so that
        // later content keeps its level.
        p_DocWrapper.indent();
        for(int i = 0; i < m_InterconnectInfos.length; i++)
        {
            p_DocWrapper.addTable(getTableFor(m_InterconnectInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            p_DocWrapper.addNewLine();
        }
        p_DocWrapper.unindent();
    }


    public void addBulletReport(DocumentWrapper p_DocWrapper )
    {
        // These two cells and the one-row outer array are built once and refilled on each pass, so
        // every row added in the loop is made from the same objects set to the current CRU's
        // values.
        DocumentTableCell l_CellOne = new DocumentTableCell();
        DocumentTableCell l_CellTwo = new DocumentTableCell();
        DocumentTableCell[][] l_OuterCell = new DocumentTableCell[1][2];

        p_DocWrapper.incrementFontSize();
        p_DocWrapper.addTextLine(getReportHeader(), 1);
        // Only the header uses the larger font; the tables below it use the default size.
        p_DocWrapper.setFontSizeToDefault();
        for(int i = 0; i < m_InterconnectInfos.length; i++)
        {
            l_CellOne.setIconURL(getBulletURLFor(m_InterconnectInfos[i]));
            l_OuterCell[0][0] = l_CellOne;
            l_CellTwo.setCellContents(getTableFor(m_InterconnectInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            l_OuterCell[0][1] = l_CellTwo;
            p_DocWrapper.addTable(l_OuterCell, OUTER_TABLE_COLUMN_WIDTHS);
            p_DocWrapper.addNewLine();
        }
    }

    /**
     * The listener is not used, so the output is the same as the one-argument form.
     */
    public void addBulletReport( DocumentWrapper p_DocWrapper, ActionListener p_ActionListener )
    {
        addBulletReport( p_DocWrapper );
    }

    public Icon getTreeIcon()
    {
        // Computed on the first call and then cached; any failed or removed CRU selects the failed
        // tree-node icon.
        if(m_StatusIcon == null)
        {
            if(m_FailedCount > 0 || m_RemovedCount > 0)
            {
                m_StatusIcon = ProfileResource.getIcon(getClass(), "INTERCONNECT_FAILED_TREENODE");
            }
            else
            {
                m_StatusIcon = ProfileResource.getIcon(getClass(), "INTERCONNECT_OPTIMAL_TREENODE");
            }
        }
        return m_StatusIcon;

    }

    public String getDescription() 
    {
        return ProfileResource.getString("INTERCONNECT");
    }

    public Vector getSupportedSubProfiles() 
    {
        // Created lazily once, and the same empty Vector is returned on every later call, so
        // anything a caller adds to it stays visible to later callers.
        if(m_SubComponents == null)
        {
            m_SubComponents = new Vector();
        }
        return m_SubComponents;
    }

    public String getToolTip() 
    {
        // Same precedence and caching as getTreeIcon: one failed or removed CRU is enough to
        // select the needs-attention text.
        if (m_ToolTip == null)
        {
            if (m_FailedCount > 0 || m_RemovedCount > 0)
            {
                m_ToolTip = ProfileResource.getString("TOOLTIP_INTERCONNECT_NEEDS_ATTENTION");
            }
            else
            {
                m_ToolTip = ProfileResource.getString("TOOLTIP_INTERCONNECT_OPTIMAL");
            }
        }
        return m_ToolTip;
    }


    
    public boolean allComponentsAreOptimal(){
       return ( m_FailedCount==0 && m_RemovedCount==0 );
    }


    private String getReportHeader()
    {
        Object[] l_TextArgument = new Object[1];
        l_TextArgument[0] = new Integer(m_InterconnectInfos.length);
        // Only exactly one CRU picks the singular key; zero, and two or more, use the plural. For
        // example, 3 CRUs format INTERCONNECTS_COUNT with 3.
        if(m_InterconnectInfos.length == 1)
        {
            return MessageFormat.format(ProfileResource.getString("INTERCONNECT_COUNT"), l_TextArgument);
        }
        else
        {
            return MessageFormat.format(ProfileResource.getString("INTERCONNECTS_COUNT"), l_TextArgument);
        }
    }

    private DocumentTableCell[][] getTableFor(InterconnectCRUInfo p_InterconnectInfo)
    {
        // Row 0 holds the status label and the status text with its icon, and row 1 holds the
        // location label and text; the location value is a fixed resource string and is not read
        // from the CRU.
        DocumentTableCell[][] l_Table = new DocumentTableCell[2][2];

        l_Table[0][0] = new DocumentTableCell(ProfileResource.getString("INTERCONNECT_STATUS"));
        l_Table[0][0].setAttributes(1);
        l_Table[0][1] = new DocumentTableCell(p_InterconnectInfo.getStatusString());
        l_Table[0][1].setIconURL(getStatusIconURLFor(p_InterconnectInfo));
        l_Table[0][1].setAttributes(1);
        l_Table[1][0] = new DocumentTableCell(ProfileResource.getString("LOCATION"));
        l_Table[1][1] = new DocumentTableCell(ProfileResource.getString("INTERCONNECT_LOCATION"));

        return l_Table;
    }

    private URL getStatusIconURLFor(InterconnectCRUInfo p_InterconnectInfo)
    {
        // Statuses 2 and 3 share the needs-attention icon; unexpected values are traced and get
        // the same icon.
        switch(p_InterconnectInfo.getStatus().getValue())
        {
            case 1        : return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
            case 2        : // fall through
            case 3        : return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
            default       : Trace.println(79, 
                                          "Unexpected Interconnect CRU status : " + p_InterconnectInfo.getStatus().getValue() );
                            return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
        }                  
    }

    private URL getBulletURLFor(InterconnectCRUInfo p_InterconnectInfo)
    {
        // Unlike the status icon, an unexpected status gets a separate needs-attention bullet
        // rather than the failed bullet used for 2 and 3.
        switch(p_InterconnectInfo.getStatus().getValue())
        {
            case 1        : return ProfileResource.getIconURL(getClass(), "INTERCONNECT_OPTIMAL_BULLET");
            
            case 2        : 
            case 3        : return ProfileResource.getIconURL(getClass(), "INTERCONNECT_FAILED_BULLET");
            
            default       :  Trace.println(79, 
                                           "Unexpected Interconnect CRU status : " + p_InterconnectInfo.getStatus().getValue() );
                             return ProfileResource.getIconURL(getClass(), "INTERCONNECT_NEEDS_ATTN_BULLET");
        }
    }

}
