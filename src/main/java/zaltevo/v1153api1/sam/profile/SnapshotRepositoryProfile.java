/*
 * Builds the snapshot repository sections of a storage array profile, writing headers, a summary
 * table and per-repository detail tables into a DocumentWrapper. The constructor filters the
 * facade's volume list down to repository volumes and sorts them once, and that array backs the
 * full report, the count and the default summary. The repository utilization list is loaded lazily
 * by the summary step and is read again by each detail table. The per-repository report methods
 * indent before calling addSnapshotRepositoryBaseReportFor, which does the matching unindent at
 * its end, so that indent pair spans two methods. The build* helpers render into a
 * TextDocumentWrapper and return or append its plain text.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.configuration.LegacyRepositorySummaryPaneModel;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.RepositoryUtilizationList;

import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * A snapshot repository profile is used to describe the snapshot repositories
 * found with a storage array.
 */

public class SnapshotRepositoryProfile extends VolumeProfile
{

    //
    // CONSTANTS
    //

    private static final int    NUMBER_COLUMNS_SNAP_DETAIL_TABLE                = 2;
    /**
     * One row each for status, capacity usage, warning threshold, full policy, associated volume
     * and associated snapshot, filled as rows 0 to 5 in addSnapshotRepositoryBaseReportFor.
     */
    private static final int    NUMBER_ROWS_SNAP_DETAIL_TABLE                = 6;
    /**
     * A single-column layout, used by addSnapshotRepositoryReportWithLinkFor for its one-cell
     * title table.
     */
    private static final int[]    TITLE_COLUMN_WIDTHS                            = new int[] { 0 };
    private static final int[]    COLUMN_WIDTHS_SNAP_DETAIL_TABLE             = new int[] { 50, 50};
    /**
     * Seven widths, passed together with the summary table model in
     * addSnapshotRepositorySummaryReportFor.
     */
    private static final int[]    SUMMARY_REPO_TABLE_COLUMN_WIDTHS            = new int[] { 10,10,10,10,10,10,10};

    /**
     * One cell instance, placed in all four value slots of the detail table when no snapshot
     * volume info is found.
     */
    private final DocumentTableCell NOT_AVAILABLE_CELL = new DocumentTableCell(Resource.getString("NOT_AVAILABLE"));

    //
    // INSTANCE VARIABLES
    //

    /** Represents the repository utilization list. */
    private RepositoryUtilizationList   m_RepositoryUtilizationList;

    /** Represents the repositories. */
    private VolumeInfo[]                m_SnapshotRepositories;

    /** Represents the storage array facade. */
    private StorageArrayFacade          m_Facade;

    /**
     * Constructor for SnapshotRepositoryProfile.
     * @param facade
     * StorageArrayFacade
     */
    public SnapshotRepositoryProfile(StorageArrayFacade facade)
    {
        super(facade);
        // m_Facade must be assigned before the next line, because buildSnapshotRepositories reads
        // the volume list through it.
        m_Facade = facade;
        // The repository array is built only here, so every later report in this object uses this
        // filtered, sorted set.
        m_SnapshotRepositories = buildSnapshotRepositories();
    }

    //======================================================================================

    /**
     * addSnapshotRepositoryReport
     * @param document
     * DocumentWrapper
     */
    public void addSnapshotRepositoryReport(DocumentWrapper document)
    {
        // Holds the repository count as the single MessageFormat argument for the "number of
        // repositories" line.
        Object arguments[] = new Object[1];

        // Skip the section when feature 4 is disabled and there are no repositories.
        if (!m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled() && m_SnapshotRepositories.length == 0)
            return;

        // With no repositories this becomes "0", which is the only case in which the argument is
        // printed.
        arguments[0] = Integer.toString(m_SnapshotRepositories.length);
        document.addTextLine(Resource.getString("PROFILE_REPOSITORIES"),1);
        document.addNewLine();

        // Reached with zero repositories only when the feature check above passed, so the section
        // shows a count line in place of a summary and details.
        if (m_SnapshotRepositories.length == 0)
        {
            document.indent();
            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_REPOSITORIES"), arguments),1);
            document.addNewLine();
            document.unindent();
            return;
        }

        // Summary of repositories.
        document.addNewLine();
        // The summary covers every repository held by this profile, not a subset.
        addSnapshotRepositorySummaryReportFor(document, m_SnapshotRepositories);

        // Section header for the detailed report.
        document.addNewLine();
        document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"),1);
        document.addNewLine();

        // Detailed report for each repository.
        document.indent();
        // Each addSnapshotRepositoryReportFor call indents and its base report unindents, so the
        // level set just above is back in place for every iteration.
        for (int i = 0; i < m_SnapshotRepositories.length; i++)
        {
            addSnapshotRepositoryReportFor(document, m_SnapshotRepositories[i]);
            document.addNewLine();
        }
        document.unindent();

    } // addSnapshotRepositoryReport

    //======================================================================================

    public int getNumberOfSnapshotRepositories()
    {
        // Returns 0 when no array is held, instead of failing on length.
        if (null == m_SnapshotRepositories)
            return 0;

        return m_SnapshotRepositories.length;

    } // getNumberOfSnapshotRepositories

    //======================================================================================

    /**
     * addSnapshotRepositorySummaryReport
     * @param document
     * DocumentWrapper
     */
    public void addSnapshotRepositorySummaryReport(DocumentWrapper document)
    {
        // Summarises the full array built at construction.
        addSnapshotRepositorySummaryReportFor(document, m_SnapshotRepositories);
    }

    /**
     * addSnapshotRepositorySummaryReportFor
     * @param document
     * DocumentWrapper
     * @param repositories
     * VolumeInfo[]
     */
    public void addSnapshotRepositorySummaryReportFor(DocumentWrapper document, VolumeInfo repositories[])
    {
        Object arguments[] = new Object[1];
        arguments[0] = new Integer(repositories.length);

        // Loads the utilization list on first use only; later summaries and detail tables reuse
        // the same list.
        if (m_RepositoryUtilizationList == null)
        {
            getRepositoryUtilizationList();
        }

        // A new table model is built on each call; it gets its rows below through setObjectValues.
        LegacyRepositorySummaryPaneModel.LegacyRepositoryTableModel tableModel = new LegacyRepositorySummaryPaneModel.LegacyRepositoryTableModel(m_Facade);

        // Returns one string per summary line; null or empty entries are skipped when writing.
        String[] summaryDataStrings = LegacyRepositorySummaryPaneModel.fetchSummaryData(Arrays.asList(repositories));

        // Section header
        document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 8);
        document.addNewLine();
        document.indent();
        
        // Only non-empty lines are written, so blank summary entries leave no empty lines in the
        // document.
        for(String summaryDataStr : summaryDataStrings) {
        	if (summaryDataStr != null && !summaryDataStr.equals(""))
        		document.addTextLine(summaryDataStr);
        }
 
        // The model must receive the utilization list and repositories before it is handed to
        // addTable.
        tableModel.setObjectValues(m_RepositoryUtilizationList, Arrays.asList(repositories));
        document.addTable(tableModel, SUMMARY_REPO_TABLE_COLUMN_WIDTHS, true);       
       	document.unindent();
        document.addNewLine();
    }

    //======================================================================================

    /**
     * addSnapshotRepositoryHeaderFor
     * @param document
     * DocumentWrapper
     * @param repository
     * VolumeInfo
     */
    public void addSnapshotRepositoryHeaderFor(DocumentWrapper document, VolumeInfo repository)
    {
        // The repository name can be blank.
        String volumeName = repository.getUserAssignedLabel();
        // An empty user label is shown as the UNNAMED resource text.
        if (volumeName.length() == 0)
            volumeName = Resource.getString("UNNAMED");
 
        document.addText(Resource.getString("SNAPSHOT_REPOSITORY_VOLUME_NAME"), 8);
        document.addTextLine(" " + volumeName,1);
        document.addNewLine();

    } // addSnapshotRepositoryHeaderFor

    //======================================================================================

    /**
     * This method adds repository base report from the repository.
     */
    public void addSnapshotRepositoryBaseReportFor(DocumentWrapper document, VolumeInfo repository)
    {
    	SnapshotVolumeInfo snapshotVolume = null;
        boolean includeGroup = false;
        
        //The number of rows in the table
        int rows = NUMBER_ROWS_SNAP_DETAIL_TABLE;
        //The number of columns in the table
        int columns = NUMBER_COLUMNS_SNAP_DETAIL_TABLE;
        // Column 0 holds the labels and column 1 the values; the values of rows 2 to 5 come from
        // the snapshot volume lookup below.
        DocumentTableCell[][] table = new DocumentTableCell[rows][columns];
        table[0][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_REPOSITORY_VOLUME_STATUS"));
        table[0][1] = new DocumentTableCell(repository.getStatusString());
        table[0][1].setIconURL(getStatusIconURLFor(repository));
        table[1][0] = new DocumentTableCell(Resource.getString("REPOSITORY_CAPACITY_USAGE"));
        // Reads whatever utilization list the field currently holds; it is filled by the summary
        // step.
        table[1][1] = new DocumentTableCell(RepositoryUtils.getRepositoryUtilizationString(repository, m_RepositoryUtilizationList,
        		m_Facade));
        
        // The snapshot volume is looked up by this repository's volume reference; a null result
        // means no linked snapshot info.
        snapshotVolume = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(repository.getVolumeRef());
        
        table[2][0] = new DocumentTableCell(Resource.getString("REPOSITORY_NOTIFY_WHEN_CAPACITY_REACHES"));
        table[3][0] = new DocumentTableCell(Resource.getString("REPOSITORY_FULL_POLICY"));
        table[4][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_VOLUME"));
        table[5][0] = new DocumentTableCell(Resource.getString("REPOSITORY_ASSOCIATED_SNAPSHOT"));

        // Without snapshot info, all four dependent values fall back to the shared "not available"
        // cell.
        if (snapshotVolume == null)
        {
        	table[2][1] = NOT_AVAILABLE_CELL;
        	table[3][1] = NOT_AVAILABLE_CELL; 
        	table[4][1] = NOT_AVAILABLE_CELL;
        	table[5][1] = NOT_AVAILABLE_CELL;
        }
        else
        {
        	table[2][1] = new DocumentTableCell(snapshotVolume.getWarningThresholdString());
        	table[3][1] = new DocumentTableCell(snapshotVolume.getRepositoryFullPolicyString());
        	table[4][1] = new DocumentTableCell(snapshotVolume.getBaseVolumeName());
        	table[5][1] = new DocumentTableCell(snapshotVolume.getUserAssignedLabel());
        }
        

        document.addTable(table, COLUMN_WIDTHS_SNAP_DETAIL_TABLE, true);
        document.addNewLine();

        // includeGroup is false here, so the base properties are written without the group entry.
        addBasePropertiesReport(document, repository, includeGroup);
        document.addNewLine();

        addAdditionalPropertiesReportFor(document, repository);
        // Closes the indent opened by the caller (addSnapshotRepositoryReportFor or
        // addSnapshotRepositoryReportWithLinkFor); a caller that does not indent first leaves the
        // level one step lower.
        document.unindent();

    }

    //======================================================================================

    /**
     * This method adds repository report from the repository.
     */
    public void addSnapshotRepositoryReportFor(DocumentWrapper document, VolumeInfo repository)
    {
        // The header is written at the current level; only the body that follows is indented.
        addSnapshotRepositoryHeaderFor(document, repository);
        document.indent();
        addSnapshotRepositoryBaseReportFor(document, repository);
        
    }

    //======================================================================================

    /**
     * This method adds repository report from the repository.  This report
     * contains a link.
     */
    public void addSnapshotRepositoryReportWithLinkFor(DocumentWrapper document, VolumeInfo repository, ActionListener listener)
    {
        String volumeName = repository.getUserAssignedLabel();
        
        document.incrementFontSize();
        if (volumeName.length() == 0)
            volumeName = Resource.getString("UNNAMED");
        
        // The volume name, or UNNAMED, is the single argument of the title message.
        DocumentTableCell cell = new DocumentTableCell(MessageFormat.format(Resource.getString("SNAPSHOT_REPOSITORY_PROPERTIES_VOLUME_NAME"), volumeName));
        cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_REPOSITORY"));
        cell.setAttributes(1);
        cell.setFontSizeIncrement(1);
        // The title goes out as a one-cell table so it can carry the properties icon and font
        // increment.
        document.addTable(new DocumentTableCell[][] {{cell}} , TITLE_COLUMN_WIDTHS);
        document.addNewLine();
        // The link text calls the given listener when it is activated.
        document.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"));
        
        document.addNewLine();
        document.addNewLine();
        // This indent is undone at the end of addSnapshotRepositoryBaseReportFor.
        document.indent();
        addSnapshotRepositoryBaseReportFor(document, repository);
    }

    //======================================================================================

    /**
     * This method adds repository report from the repository.
     * 
     */
    public void addRepositoryPropertiesReportFor(DocumentWrapper document, VolumeInfo volume)
    {
    	SnapshotVolumeInfo snapshotVolume = null;
        boolean includeGroup = false;

        String volumeName = volume.getUserAssignedLabel();
        // Looked up once and reused for both missing values below.
        String notAvailableString = Resource.getString("NOT_AVAILABLE");
        if (volumeName.length() == 0)
            volumeName = Resource.getString("UNNAMED");

        document.addText(Resource.getString("SNAPSHOT_REPOSITORY_VOLUME_NAME"), 8);
        document.addTextLine(" " + volumeName,1);
        document.addNewLine();

        // Unlike the base report path, this method indents and unindents within itself.
        document.indent();
        document.addText(Resource.getString("SNAPSHOT_REPOSITORY_VOLUME_STATUS"));
        document.addIcon(getStatusIconURLFor(volume));
        document.addTextLine(" " + volume.getStatusString());
        document.addNewLine();
        
        snapshotVolume = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(volume.getVolumeRef());
        // Without snapshot info, both associated volume and associated snapshot print the "not
        // available" text.
        if (snapshotVolume == null)
        {
            document.addText(Resource.getString("SNAPSHOT_ASSOCIATED_VOLUME") + " ");
            document.addTextLine(notAvailableString);
            document.addText(Resource.getString("REPOSITORY_ASSOCIATED_SNAPSHOT") + " ");
            document.addTextLine(notAvailableString);
        }
        else
        {
        	document.addText(Resource.getString("SNAPSHOT_ASSOCIATED_VOLUME") + " ");
            document.addTextLine(snapshotVolume.getBaseVolumeName());
            document.addText(Resource.getString("REPOSITORY_ASSOCIATED_SNAPSHOT") + " ");
            document.addTextLine(snapshotVolume.getUserAssignedLabel());
        }
        document.addNewLine();
        addBasePropertiesReport(document, volume, includeGroup);
        document.addNewLine();
        addAdditionalPropertiesReportFor(document, volume);
        document.unindent();
    }

    //======================================================================================

    /**
     * This method appends the text of the repository section to the given buffer.
     */
    void buildSnapshotRepositorySection(StringBuffer finalString)
    {
        // A plain text document, so the section can be appended as a string.
        TextDocumentWrapper document = new TextDocumentWrapper();
        addSnapshotRepositoryReport(document);
        finalString.append(document.getContents().toString());

    } // buildSnapshotRepositorySection

    //======================================================================================

    String buildSnapshotRepositorySummarySection(VolumeInfo repositories[])
    {
        // Text version of the document.
        TextDocumentWrapper document = new TextDocumentWrapper();

        // By default, display a summary for all repositories.
        if (repositories == null)
        {
            // A null argument means the summary covers all repositories of this profile.
            repositories = m_SnapshotRepositories;
        }

        addSnapshotRepositorySummaryReportFor(document, repositories);
        return document.getContents().toString();

    } // buildSnapshotRepositorySummarySection

    //======================================================================================

    String buildSnapshotRepositoryProfileFor(VolumeInfo repository)
    {
        // Renders the header and detail report of one repository and returns them as text.
        TextDocumentWrapper document = new TextDocumentWrapper();
        addSnapshotRepositoryReportFor(document, repository);
        return document.getContents().toString();
    }
    
    //======================================================================================

    /**
     * addSnapshotRepositoryProfileReportFor
     * @param document
     * DocumentWrapper
     * @param volInfoList
     * VolumeInfo[]
     */
    public void addSnapshotRepositoryProfileReportFor(DocumentWrapper document, VolumeInfo[] volInfoList)
    {
    	// Summary of exactly the given volumes, followed by one detail block per volume.
    	addSnapshotRepositorySummaryReportFor(document, volInfoList);
        document.addNewLine();
        document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
        document.addNewLine();

        int volInfoCount = volInfoList.length;
        for(int index = 0; index < volInfoCount; index++) {
            VolumeInfo volInfo = volInfoList[index];
            // An extra indent around each block, on top of the balanced indent and unindent inside
            // addSnapshotRepositoryReportFor.
            document.indent();
            addSnapshotRepositoryReportFor(document, volInfo);
            document.unindent();
            document.addNewLine();
        }
    }

    //======================================================================================

    void getRepositoryUtilizationList()
    {
        // Replaces the field; the summary methods call this when the field is still null.
        m_RepositoryUtilizationList =
            RepositoryUtils.getRepositoryUtilizationList(m_Facade);

    } // getRepositoryUtilizationList

    //======================================================================================

    private VolumeInfo[] buildSnapshotRepositories()
    {
        // The facade's full volume list; only entries reporting isRepository are kept.
        VolumeInfo unsortedSnapshotVolumes[] = m_Facade.getStorageArrayInfo().getVolumeInfos();
        VolumeInfo volumeInfos[];
        
        Vector tempVolumes = new Vector();
        for (int i = 0; i < unsortedSnapshotVolumes.length; i++)
            if (unsortedSnapshotVolumes[i].isRepository())
                tempVolumes.addElement(unsortedSnapshotVolumes[i]);

        volumeInfos = new VolumeInfo[tempVolumes.size()];
        tempVolumes.copyInto(volumeInfos);
        // Arrays.sort orders the entries by VolumeInfo's natural ordering; with no repositories
        // the result is an empty array.
        Arrays.sort(volumeInfos);
        return volumeInfos;

    } // buildSnapshotRepositories

} // SnapshotRepositoryProfile class
