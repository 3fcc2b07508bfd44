/*
 * Writes the consistency-group section of a storage array profile into a DocumentWrapper: a title,
 * a summary, then one detail block per group covering status, member and PiT volume counts, PiT
 * image settings and repository settings. Each public entry point stores the target document, and
 * the detail path also stores the current group, in fields that the private helpers read. For that
 * reason addConsistencyGroupProfileReportFor must set those fields before any helper runs. The
 * one-argument overloads reuse the group array read from the facade at construction. Most tables
 * are built from parallel label and value lists that buildAndAddTableToDocument pairs into
 * two-column rows.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.ConsistencyGroupSummaryPaneModel;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

/**
 * Documents the Point In Time Consistency Groups substructure that is contained
 * within a StorageArray.
 *
 */
public class ConsistencyGroupProfile
{
    /**
     * Appended to the utilization threshold, so a threshold of 80 is shown as "80%".
     */
    private static final String PERCENTAGE = "%";
    
    private StorageArrayFacade m_Facade;
    /**
     * Snapshot taken once in the constructor. Groups added to the array later are not seen by the
     * one-argument overloads.
     */
    private PITConsistencyGroupInfo[] m_PITConsistencyGroupInfos;
    /**
     * Group currently being written. Set by addConsistencyGroupProfileReportFor and read by the
     * private content methods and getStatusIconURLFor, which fail with a NullPointerException if
     * called before it is set.
     */
    private PITConsistencyGroupInfo m_PITConsistencyGroupInfo;
    /**
     * Replaced on each public call, so the helpers always write to the most recently passed
     * document.
     */
    private DocumentWrapper m_document;

    /**
     * Row 0 gives the label and value widths for two-column tables; row 3 gives the seven widths
     * of the group summary table.
     */
    private final int TABLE_COLUMN_WIDTHS[][] = {
    		{ 30, 100 }, { 30, 50, 30 }, { 30, 50, 30, 30 } , { 30, 30, 30, 30, 30, 30, 30 }
    };
    /**
     * Single-column layout for the one-cell title table.
     */
    private static final int TITLE_COLUMN_WIDTHS[] = { 0 };

    public ConsistencyGroupProfile( StorageArrayFacade facade )
    {
        m_Facade = facade;
        m_PITConsistencyGroupInfos = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();
    }
    
    public void addConsistencyGroupsReport( DocumentWrapper document )
    {
    	addConsistencyGroupsReport(document, m_PITConsistencyGroupInfos);
    }

    public void addConsistencyGroupsReport( DocumentWrapper document, PITConsistencyGroupInfo cgs[] )
    {
        // With the PiT feature disabled, the section is omitted when there are no groups (null or
        // empty). With it enabled, the section is written anyway and the summary reports a count
        // of 0.
        if (!PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()))
        {
            if (cgs != null)
            {
                if (cgs.length == 0)
                {
                    return;
                }
            }
            else 
                return;
        }
        
        //REPORT TITLE
        document.addTextLine( Resource.getString( "PROFILE_CONSISTENCY_GROUPS" ), 8 );
        document.addNewLine();
        
        //REPORT SUMMARY
        addConsistencyGroupsSummaryReport( document, cgs );
        
        document.addNewLine();
        
        //ALL CONSISTENCY GROUPS DETAIL SUBSECTION PREFIX
        document.addTextLine( Resource.getString( "PROFILE_DETAILS_SUBSECTION" ), 1 );
        document.addNewLine();
        
        // The null test is needed because the feature-enabled path can reach here with a null
        // array.
        for( int i = 0; cgs != null && i < cgs.length; i++ )
        {
            document.indent();
            // Overwrites m_document and m_PITConsistencyGroupInfo on each iteration.
            addConsistencyGroupProfileReportFor( document, cgs[i] );
            document.unindent();
            document.addNewLine();
        }
    }
    
    public void addConsistencyGroupsSummaryReport( DocumentWrapper document )
    {
    	addConsistencyGroupsSummaryReport( document, m_PITConsistencyGroupInfos );
    }
    
    public void addConsistencyGroupsSummaryReport( DocumentWrapper document, PITConsistencyGroupInfo cgs[] )
    {
        List labels = new ArrayList();
        List values = new ArrayList();
        
        m_document = document;
        
        // No groups gives a one-row table with the count "0" and no summary heading.
        if ( cgs == null ||  cgs.length == 0 )
        {
            // TOTAL NUMBER OF CONSISTENCY GROUPS
            labels.add(new DocumentTableCell(Resource.getString("ALL_CONSISTENCY_GROUPS_COUNT")));
            values.add( new DocumentTableCell( "0" ) );
            buildAndAddTableToDocument(labels, values);
        }
        else
        {
        	// Summary lines come from the pane model. Empty strings are skipped below so they do
        	// not produce blank lines.
        	String summaryData[] = ConsistencyGroupSummaryPaneModel.fetchSummaryData(Arrays.asList(cgs));
            addSubHeading( Resource.getString( "PROFILE_SUMMARY_SUBSECTION" ) );
            m_document.addNewLine();
            m_document.indent();
            
            for (String s : summaryData) {
            	if (!s.equals(""))
            		m_document.addTextLine(s);
            }
            
            // One row per group, using the fourth row of TABLE_COLUMN_WIDTHS for its seven
            // columns.
            AbstractObjectsTableModel model =  new ConsistencyGroupSummaryPaneModel.ConsistencyGroupTableModel();
            model.setObjectList(Arrays.asList(cgs));
            m_document.addTable(model, TABLE_COLUMN_WIDTHS[3], true);
            m_document.unindent();
        }

    }
    
    public void addScheduleProfile( DocumentWrapper document )
    {
    	addScheduleProfile(document, m_PITConsistencyGroupInfos);
    }
    
    public void addScheduleProfile( DocumentWrapper document, PITConsistencyGroupInfo cgs[] )
    {
        m_document = document;
        m_document.indent();
        m_document.addTextLine(Resource.getString("PROFILE_CONSISTENCY_GROUPS"), 1);
        m_document.addNewLine();
        
        // A null array throws a NullPointerException here, because this overload does not check
        // for null the way the others do.
        for (PITConsistencyGroupInfo cg : cgs)
        {
            m_document.indent();
            // A group with no schedule instance gets its name and an empty-schedule line. Any
            // other group is delegated to ProfileUtil.
            if (cg.getScheduleInstanceInfo() == null)
            {
                document.addTextLine( 
                		MessageFormat.format(Resource.getString("PROFILE_CONSISTENCY_GROUP"),
                				new String[] {cg.getUserAssignedLabel()} )
                		);
                document.indent();
                document.addTextLine(Resource.getString("SCHEDULE_LIST_EMPTY"));
                document.unindent();
            }
            else 
                ProfileUtil.buildScheduleProfileFor(cg.getScheduleInstanceInfo(), m_document, true);
            
            m_document.unindent();
            m_document.addNewLine();
        }
        
        m_document.unindent();
    }
    
    /**
     * Sections are written in this order: title, status and counts, PiT images, repository. All of
     * them are indented one level under the title.
     */
    public void addConsistencyGroupProfileReportFor( DocumentWrapper document, PITConsistencyGroupInfo pitConsistencyGroupInfo )
    {
        m_PITConsistencyGroupInfo = pitConsistencyGroupInfo;
        m_document = document;
        
        addConsistencyGroupNodeTitleAndIcon();
        
        m_document.addNewLine();
        m_document.indent();
        
        // PROPERTIES
        addStatusMemberAndPitVolumeCount();
        m_document.addNewLine();

        addPiTImageDetails();
        
        m_document.addNewLine();
        
        addRepositoryDetails();

        m_document.unindent();
    }
    
    /* ************************************************
     * CONSISTENCY GROUP PROFILE CONTENT METHODS
     * ************************************************ */
    private void addConsistencyGroupNodeTitleAndIcon( )
    {
        String consistencyGroupName = m_PITConsistencyGroupInfo.getUserAssignedLabel();
        // An empty label is shown as the UNNAMED resource instead of a blank title.
        if ( consistencyGroupName.length() == 0 )
            consistencyGroupName = Resource.getString( "UNNAMED" );
        
        final int FONT_SIZE_INC = 1;
        DocumentTableCell titleCell = new DocumentTableCell(
                MessageFormat.format( Resource.getString( "CG_PROFILE_NAME_PROPERTIES_TITLE" ), new String[] { consistencyGroupName } ) );
        titleCell.setIconURL( Resource.getIconURL( "ICON_PROPERTIES_CONSISTENCY_GROUP" ) );
        titleCell.setAttributes( 1 );
        titleCell.setFontSizeIncrement( FONT_SIZE_INC );
        DocumentTableCell[][] text = {
                { titleCell }
        };
        
        // A one-cell table lets the title carry an icon and a larger font, which a plain text line
        // does not.
        m_document.addTable( text, TITLE_COLUMN_WIDTHS );
    }

    private void addStatusMemberAndPitVolumeCount( )
    {
        List labels = new ArrayList();
        List values = new ArrayList();
        
        DocumentTableCell cell;
        // STATUS
        labels.add(new DocumentTableCell(Resource.getString("CG_PROFILE_STATUS")));
        cell = new DocumentTableCell( m_PITConsistencyGroupInfo.getStatusString() );
        cell.setIconURL( getStatusIconURLFor( ) );
        values.add(cell);
        
        // TOTAL MEMBER VOLUMES
        labels.add(new DocumentTableCell(Resource.getString("CG_PROFILE_TOTAL_MEMBER_VOLUMES")));
        // Both counts are the lengths of the associated info arrays. For example, three member
        // volumes show as "3".
        values.add(new DocumentTableCell( new Integer( m_PITConsistencyGroupInfo.getAssociatedConsistencyGroupMemberInfos().length).toString() ));
        
        // TOTAL PIT VOLUMES
        labels.add(new DocumentTableCell(Resource.getString("CG_PROFILE_TOTAL_PIT_VOLUMES")));
        values.add(new DocumentTableCell( new Integer( m_PITConsistencyGroupInfo.getAssociatedConsistencyGroupViewInfos().length).toString() ));
        
        buildAndAddTableToDocument( labels, values );
   }
    
    //REPOSITORY PROFILE
    private void addRepositoryDetails( )
    {
        addSubHeading(  Resource.getString( "CG_PROFILE_REPOSITORY" ));
        m_document.indent();
        List labels = new ArrayList();
        List values = new ArrayList();
        
        // TOTAL REPOSITORY VOLUMES
        labels.add(new DocumentTableCell(Resource.getString("CG_PROFILE_TOTAL_REPO_VOLUMES")));
        values.add(new DocumentTableCell( getTotalRepositoryVolumes( ) ));
        
        // REPOSITORY FULL POLICY
        labels.add(new DocumentTableCell(Resource.getString("CG_PROFILE_REPO_FULL_POLICY")));
        values.add(new DocumentTableCell( m_PITConsistencyGroupInfo.getRepoFullPolicyString() ));
        
        // UTILIZATION ALERT THRESHOLD
        labels.add(new DocumentTableCell(Resource.getString("CG_PROFILE_UTILIZATION_ALERT_THRESHOLD")));
        // For example, a threshold of 75 gives the value "75%".
        values.add(new DocumentTableCell( m_PITConsistencyGroupInfo.getFullWarnThreshold() + PERCENTAGE ));
        
        buildAndAddTableToDocument(labels, values);
        m_document.unindent();
    }

    private void addPiTImageDetails( )
    {
        addSubHeading( Resource.getString( "CG_PROFILE_PIT_IMAGES" ) );
        List labels = new ArrayList();
        List values = new ArrayList();
        
        m_document.indent();
        
        // NOTE WHILE A PIT IMAGE CREATION IS PENDING OR BEING CANCELED
        if( m_PITConsistencyGroupInfo.getCreationPendingStatus().getValue() == 2  ||
            m_PITConsistencyGroupInfo.getCreationPendingStatus().getValue() == 3  )
        {
        	labels.add(new DocumentTableCell(Resource.getString("PIT_PENDING_NOTE")));
        	values.add(new DocumentTableCell(new String()));
        }
        
        // TOTAL PIT IMAGES
        labels.add(new DocumentTableCell(Resource.getString("CG_PROFILE_TOTAL_PIT_IMAGES")));
        values.add(new DocumentTableCell( new Integer( m_PITConsistencyGroupInfo.getAssociatedConsistencyGroupPITInfos().length ).toString() ));
        
        // AUTOMATICALLY DELETE PIT IMAGES
        labels.add(new DocumentTableCell(Resource.getString("CG_PROFILE_AUTO_DELETE_PIT_IMAGE")));
        values.add(new DocumentTableCell( m_PITConsistencyGroupInfo.getPiTImageAutoDeleteStatusString() ));
        
        // NUMBER OF MAXIMUM IMAGES IF AUTO DELETE IS ON
        if( m_PITConsistencyGroupInfo.getAutoDeleteLimit() != 0 )
        {
        	labels.add(new DocumentTableCell("   "+Resource.getString("CG_PROFILE_PIT_IMAGE_LIMIT")));
        	values.add(new DocumentTableCell( new Integer( m_PITConsistencyGroupInfo.getAutoDeleteLimit() ).toString() ));
        }
        
        // SCHEDULE STATUS SUMMARY
        labels.add(new DocumentTableCell(Resource.getString("CG_PROFILE_PIT_IMAGE_SCHEDULE")));
        // A group without a schedule instance shows NOT_APPLICABLE as its schedule status.
        if( m_PITConsistencyGroupInfo.getScheduleInstanceInfo() != null )
        	values.add(new DocumentTableCell( m_PITConsistencyGroupInfo.getScheduleInstanceInfo().getStatusString() ));
        else
        	values.add(new DocumentTableCell( Resource.getString( "NOT_APPLICABLE" ) ));
        
        // SCHEDULE ATTRIBUTES
        if ( m_PITConsistencyGroupInfo.hasValidSchedule() )
        {
        	labels.add(new DocumentTableCell("   "+Resource.getString("CG_PROFILE_PIT_IMAGE_SCHEDULE_ATTRIBUTES")));
        	
        	values.add(new DocumentTableCell( 
            		 SamUtilities.getScheduleInfo( m_PITConsistencyGroupInfo.getScheduleInstanceInfo().getSchedule()) ));
            
        }
        
        buildAndAddTableToDocument(labels, values);
        m_document.unindent();
    }
    
    public URL getStatusIconURLFor( )
    {
        URL url = null;
        
        // Codes -2 through 4 each map to one icon. Any other code is logged at SEVERE and falls
        // back to the needs-attention icon, so the method never returns null because of an
        // unmatched code.
        switch( m_PITConsistencyGroupInfo.getStatus() )
        {
            case -2:
                url = Resource.getIconURL( "ICON_MIXED" );
            break;  
            case -1:
                url = Resource.getIconURL( "ICON_EMPTY" );
            break;   
            case 0:
                url = Resource.getIconURL( "ICON_UNKNOWN" );
            break;
            case 1:
                url = Resource.getIconURL( "ICON_OPTIMAL" );
            break;                   
            case 2:
                url = Resource.getIconURL( "ICON_FAILED" );
            break;          
            case 3:
                url = Resource.getIconURL( "ICON_PROPS_FAILED" );
            break;  
            case 4:
                url = Resource.getIconURL( "ICON_OVER_THRESHOLD" );
            break;
            default:
            {
                Trace.getComponent( 56 )
                     .println( Level.SEVERE, "Unknown PITConsistencyGroupInfo status of : " + m_PITConsistencyGroupInfo.getStatus(), new Object[0] );
                url = Resource.getIconURL( "ICON_NEEDATT" );
            }
        }
        
        return( url );
    }
    
    /* *************************************
     * UTILITY METHODS
     * ************************************* */
    private void addSubHeading( String text )
    {
    	m_document.addTextLine( text, 1 );
    }
    
    private String getTotalRepositoryVolumes( )
    {
        int totalRepos = 0;
        PITGroupInfo pitGroups[] = m_PITConsistencyGroupInfo.getAssociatedConsistencyGroupPITGroupInfos();
        
        // Sums the repository volumes of every PiT group's concat volume. For example, groups with
        // 2 and 3 repository volumes give "5".
        for (PITGroupInfo pg : pitGroups)
            totalRepos += pg.getConcatVolumeInfo().getRepositoryVolumeInfos().length;
        
        return( Integer.toString( totalRepos ) );
    }
    
    /**
     * Row i pairs labels.get(i) with values.get(i). A values list shorter than labels throws an
     * IndexOutOfBoundsException, and extra values are ignored.
     */
    private void buildAndAddTableToDocument( List<DocumentTableCell> labels, List<DocumentTableCell> values )
    {
        DocumentTableCell[][] combinedTable = new DocumentTableCell[labels.size()][2];
        
        for (int i =0; i < labels.size(); i++)
        {
            combinedTable[i][0] = labels.get(i);
            combinedTable[i][1] = values.get(i);
        }
        
        // Every label and value table shares the two widths in the first row of
        // TABLE_COLUMN_WIDTHS.
        m_document.addTable( combinedTable, TABLE_COLUMN_WIDTHS[0], true );
    }
}
