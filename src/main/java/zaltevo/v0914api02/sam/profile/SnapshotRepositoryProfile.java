package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0914api02.sam.jal.JALUtil;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.shared.TextDocumentWrapper;
import zaltevo.v0914api02.shared.TextTablePrinter;
import zaltevo.v0914api02.symbol.RepositoryFullPolicy;
import zaltevo.v0914api02.symbol.RepositoryUtilization;
import zaltevo.v0914api02.symbol.RepositoryUtilizationList;
import zaltevo.v0914api02.symbol.SnapshotVolume;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
* Profile section describing the snapshot repository volumes of a storage array.
*/
public class SnapshotRepositoryProfile extends VolumeProfile {
		
	/** Number of columns in snapshot summary table */
	private static final int NUMBER_COLUMNS_SNAP_SUMMARY_TABLE = 4;
	
	/** Number of columns in snapshot detail table */
	private static final int NUMBER_COLUMNS_SNAP_DETAIL_TABLE = 2;
	
	/** Number of rows in snapshot detail table */
	private static final int NUMBER_ROWS_SNAP_DETAIL_TABLE = 5;
	
	/** Widths for snapshot summary table */
	private static final int[] COLUMN_WIDTHS_SNAP_SUMMARY_TABLE = {40, 30, 30, 40};

	/** Widths for snapshot detail */
	private static final int[] COLUMN_WIDTHS_SNAP_DETAIL_TABLE = {50, 50};
	
	private final DocumentTableCell NOT_AVAILABLE_CELL = new DocumentTableCell(ProfileResource.getString("NOT_AVAILABLE"));
	
	/** Pointer to a JAL repository utilization list object */
    private RepositoryUtilizationList m_RepositoryUtilizationList;
    
    /** Pointer to the JAL snapshot repository volume info array */
    private VolumeInfo[] m_SnapshotRepositories;
    
    private StorageArrayFacade m_Facade;
	
	/**
	* Creates a Snapshot Repository subprofile
	* @param facade The storage array facade
	* @param info A reference to an StorageArrayInfo object
	*/
	public SnapshotRepositoryProfile (StorageArrayFacade facade, StorageArrayInfo info) {
		super(info);
		m_Facade = facade;
		m_SnapshotRepositories = buildSnapshotRepositories();
	}
	
	/**
	* Adds an array's snapshot repository section to a document wrapper object.
	* @param wrapper The document wrapper.
	*/
	public void addSnapshotRepositoryReport(DocumentWrapper wrapper) {
		Object[] arguments = new Object[1];
		
		if (!m_StorageArrayInfo.isCapabilityEnabled(12) &&
			m_SnapshotRepositories.length == 0) {
			return;
		}
		
		arguments[0] = Integer.toString(m_SnapshotRepositories.length);
		wrapper.addTextLine(ProfileResource.getString("PROFILE_REPOSITORIES"), 1);
		wrapper.addNewLine();
		
		if (m_SnapshotRepositories.length == 0) {
			wrapper.indent();
			wrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_REPOSITORIES"), arguments), 1);
			wrapper.addNewLine();
			wrapper.unindent();
			return;
		}
		
		wrapper.addTextLine(ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 1);
		wrapper.addNewLine();
		
		wrapper.indent();
		
		addSnapshotRepositorySummaryReportFor(wrapper, m_SnapshotRepositories);
		
		wrapper.unindent();
		wrapper.addNewLine();
			
		wrapper.addTextLine(ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
		wrapper.addNewLine();
		wrapper.indent();
		
		for (int i = 0; i < m_SnapshotRepositories.length; i++) {
			addSnapshotRepositoryReportFor(wrapper, m_SnapshotRepositories[i]);
			wrapper.addNewLine();
		}
		
		wrapper.unindent();
	}
	
	/**
	* Adds an snapshot repository summary section to a document wrapper object.
	* @param wrapper The textual representation of the profile.
	* @param volumeInfo An array of repository VolumeInfo objects
	*/
	public void addSnapshotRepositorySummaryReportFor(DocumentWrapper wrapper, VolumeInfo[] volumeInfo)
	{
		Object[] arguments = null;
		DocumentTableCell[][] summaryCells;
		DocumentTableCell[] headers = new DocumentTableCell[NUMBER_COLUMNS_SNAP_SUMMARY_TABLE];
		
		arguments = new Object[1];
		
		arguments[0] = new Integer(volumeInfo.length);
		wrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_REPOSITORIES"), arguments), 1);
		
		wrapper.addNewLine();
		summaryCells = new DocumentTableCell[volumeInfo.length][NUMBER_COLUMNS_SNAP_SUMMARY_TABLE];
		
		headers[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_1"));
		headers[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_2"));
		headers[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_3"));
		headers[3] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_4"));
		
		/* loop over each repository volume, adding one row of summary data to the table */
		for (int i = 0; i < volumeInfo.length; i++) {
			
			summaryCells[i][0] = new DocumentTableCell(volumeInfo[i].getUserAssignedLabel());
			summaryCells[i][1] = new DocumentTableCell(getRepositoryUtilizationString(volumeInfo[i]));

			SnapshotVolumeInfo snapVolInfo = m_StorageArrayInfo.getSnapshotVolumeInfoFor(volumeInfo[i].getVolumeRef());
			if(snapVolInfo == null) {
				summaryCells[i][2] = NOT_AVAILABLE_CELL;
				summaryCells[i][3] = NOT_AVAILABLE_CELL;
			}
			else {
				summaryCells[i][2] = new DocumentTableCell(snapVolInfo.getWarningThresholdString());
				summaryCells[i][3] = new DocumentTableCell(snapVolInfo.getRepositoryFullPolicyString());
			}

		} /* end summary row processing for each repository volume */		

		/* Send the summary table to the document wrapper. */
		wrapper.addTable(headers, summaryCells, COLUMN_WIDTHS_SNAP_SUMMARY_TABLE);
	}
	
	/**
	* Adds an individual repository volume section to a document wrapper object.
	* @param wrapper The document wrapper.
	* @param volumeInfo A reference to the repository upon which this section is centered.
	*/
	public void addSnapshotRepositoryReportFor(DocumentWrapper wrapper, VolumeInfo volumeInfo)
	{
		Object[] arguments = null;

		boolean gatherReferenceInfo = false;
		
		// Don't gather extra info
		gatherReferenceInfo = false;
		
		String volumeName = volumeInfo.getUserAssignedLabel();
		
		if(volumeName.length() == 0) 
			volumeName = ProfileResource.getString("UNNAMED");
		
		wrapper.addText(ProfileResource.getString("SNAPSHOT_REPOSITORY_VOLUME_NAME"), 8);
		wrapper.addTextLine((" " + volumeName), 1);
		wrapper.addNewLine();
				
		wrapper.indent();
		
		// add the status string with icon
		wrapper.addText(ProfileResource.getString("SNAPSHOT_REPOSITORY_VOLUME_STATUS"));
		wrapper.addIcon(getStatusIconURLFor(volumeInfo));
		wrapper.addTextLine((" " + volumeInfo.getStatusString()));
		wrapper.addNewLine();
		
		DocumentTableCell[][] snapshotCells = new DocumentTableCell[NUMBER_ROWS_SNAP_DETAIL_TABLE][NUMBER_COLUMNS_SNAP_DETAIL_TABLE];
		SnapshotVolumeInfo snapshotInfo = null;
		
		
		snapshotCells[0][0] = new DocumentTableCell(ProfileResource.getString("REPOSITORY_CAPACITY_USAGE"));
		snapshotCells[0][1] = new DocumentTableCell(getRepositoryUtilizationString(volumeInfo));
		
		snapshotInfo = m_StorageArrayInfo.getSnapshotVolumeInfoFor(volumeInfo.getVolumeRef());

		snapshotCells[1][0] = new DocumentTableCell(ProfileResource.getString("REPOSITORY_NOTIFY_WHEN_CAPACITY_REACHES"));
		snapshotCells[2][0] = new DocumentTableCell(ProfileResource.getString("REPOSITORY_FULL_POLICY"));
		
		snapshotCells[3][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_ASSOCIATED_VOLUME"));
		snapshotCells[4][0] = new DocumentTableCell(ProfileResource.getString("REPOSITORY_ASSOCIATED_SNAPSHOT"));
		
		if(snapshotInfo == null) {
			snapshotCells[1][1] = NOT_AVAILABLE_CELL;
			snapshotCells[2][1] = NOT_AVAILABLE_CELL;
			snapshotCells[3][1] = NOT_AVAILABLE_CELL;
			snapshotCells[4][1] = NOT_AVAILABLE_CELL;
		}
		else {
			snapshotCells[1][1] = new DocumentTableCell(snapshotInfo.getWarningThresholdString());
			snapshotCells[2][1] = new DocumentTableCell(snapshotInfo.getRepositoryFullPolicyString());
			
			snapshotCells[3][1] = new DocumentTableCell(snapshotInfo.getBaseVolumeName());
			snapshotCells[4][1] = new DocumentTableCell(snapshotInfo.getUserAssignedLabel());		
		}
		wrapper.addTable(snapshotCells, COLUMN_WIDTHS_SNAP_DETAIL_TABLE);
		
		wrapper.addNewLine();
		
		// add the base Properties Report
		addBasePropertiesReport(wrapper, volumeInfo, gatherReferenceInfo);
		
		wrapper.addNewLine();
			
		// add the Additional Properties Report
		addAdditionalPropertiesReportFor(wrapper, volumeInfo);
		
			
		wrapper.unindent();
	}
	
	/**
	* Adds an individual repository volume Properties section to a document wrapper object.
	* @param wrapper The document wrapper.
	* @param volumeInfo A reference to the repository upon which this section is centered.
	*/
	public void addRepositoryPropertiesReportFor(DocumentWrapper wrapper, VolumeInfo volumeInfo)
	{
		Object[] arguments = null;

		boolean gatherReferenceInfo = false;
		
		// Don't gather extra info
		gatherReferenceInfo = false;
		
		String volumeName = volumeInfo.getUserAssignedLabel();
		String notAvail   = ProfileResource.getString("NOT_AVAILABLE");
		
		if(volumeName.length() == 0) 
			volumeName = ProfileResource.getString("UNNAMED");
		
		wrapper.addText(ProfileResource.getString("SNAPSHOT_REPOSITORY_VOLUME_NAME"), 8);
		wrapper.addTextLine((" " + volumeName), 1);
		wrapper.addNewLine();
		wrapper.indent();
		
		// add the status string with icon
		wrapper.addText(ProfileResource.getString("SNAPSHOT_REPOSITORY_VOLUME_STATUS"));
		wrapper.addIcon(getStatusIconURLFor(volumeInfo));
		wrapper.addTextLine((" " + volumeInfo.getStatusString()));
		wrapper.addNewLine();
		
		SnapshotVolumeInfo snapshotInfo = null;
		
		snapshotInfo = m_StorageArrayInfo.getSnapshotVolumeInfoFor(volumeInfo.getVolumeRef());

		if(snapshotInfo == null) {       
			wrapper.addText(ProfileResource.getString("SNAPSHOT_ASSOCIATED_VOLUME") + " ");
			wrapper.addTextLine(notAvail);
		
			wrapper.addText(ProfileResource.getString("REPOSITORY_ASSOCIATED_SNAPSHOT") + " ");
			wrapper.addTextLine(notAvail);
		}
		else {
			wrapper.addText(ProfileResource.getString("SNAPSHOT_ASSOCIATED_VOLUME") + " ");
			wrapper.addTextLine(snapshotInfo.getBaseVolumeName());
		
			wrapper.addText(ProfileResource.getString("REPOSITORY_ASSOCIATED_SNAPSHOT") + " ");
			wrapper.addTextLine(snapshotInfo.getUserAssignedLabel());		
		}
		wrapper.addNewLine();
		
		// add the base Properties Report
		addBasePropertiesReport(wrapper, volumeInfo, gatherReferenceInfo);
		
		wrapper.addNewLine();
			
		// add the Additional Properties Report
		addAdditionalPropertiesReportFor(wrapper, volumeInfo);
		
	
		wrapper.unindent();
	}
		
	/**
	* Appends the text form of the snapshot repository section to a buffer.
	* @param buffer
	*/
	void buildSnapshotRepositorySection(StringBuffer buffer)
	{
		TextDocumentWrapper wrapper = new TextDocumentWrapper();
		
		addSnapshotRepositoryReport(wrapper);

		buffer.append(wrapper.getContents().toString());
	}
			
	/**
	* Returns the column header line of the repository summary table.
	*/
	String buildSnapshotRepositoryVolumeSummaryHeader()
	{
		StringBuffer buffer = new StringBuffer();
		String[] colHeader  = getRepositorySummaryTableHeaders();

		TextTablePrinter table = new TextTablePrinter(colHeader);
		table.setMaxColWidths(COLUMN_WIDTHS_SNAP_SUMMARY_TABLE);
		table.setIndentation(3);
		
		buffer.append(table.getColHeader());
		
		return buffer.toString();
	}
	
	/**
	* Returns the text form of the repository summary; all repositories are used when null is given.
	* @param allVolInfo
	*/
	String buildSnapshotRepositorySummarySection(VolumeInfo[] allVolInfo)
	{
		VolumeInfo[] volumeInfo = null;
		TextDocumentWrapper wrapper = new TextDocumentWrapper();
		
		if(allVolInfo == null)
			volumeInfo = m_SnapshotRepositories;
		else
			volumeInfo = allVolInfo;
		
		addSnapshotRepositorySummaryReportFor(wrapper, volumeInfo);
		
		return wrapper.getContents().toString();
	}
	
	/**
	* Returns the text form of a single repository section.
	* @param volumeInfo
	*/
	String buildSnapshotRepositoryProfileFor(VolumeInfo volumeInfo)
	{
		TextDocumentWrapper wrapper = new TextDocumentWrapper();
		
		addSnapshotRepositoryReportFor(wrapper, volumeInfo);
		
		return wrapper.getContents().toString();
	}

	/**
	* Returns the summary table row of a single repository in text form.
	* @param volumeInfo
	*/
	String buildSnapshotRepositorySummaryFor(VolumeInfo volumeInfo)
	{
		StringBuffer buffer = new StringBuffer();
		
		String[] colHeader = getRepositorySummaryTableHeaders();
		TextTablePrinter table = new TextTablePrinter(colHeader);
		
		table.setMaxColWidths(COLUMN_WIDTHS_SNAP_SUMMARY_TABLE);
		table.setIndentation(3);
		
		String[] data = getRepositorySummaryTableRow(volumeInfo);
		
		table.addRowData(data);
		
		buffer.append(Profile.m_NewLine);
		buffer.append(table.getTableData());
		
		return buffer.toString();
	}
	
	/**
	* Query the array for the current repository usage
	*/
	void getRepositoryUtilizationList()
	{
	    // Get VolumeInfo object for a snapshot volume to send to the controller 
	    SnapshotVolumeInfo[] snapshotVolInfo = m_StorageArrayInfo.getSnapshotVolumeInfos();
	
	    // Get the snapshot repository utilization from the controller
	    try 
	    {
		    m_RepositoryUtilizationList = m_Facade.getRepositoryUtilization(snapshotVolInfo);
		} 
		catch (ManagementOperationFailedException e)
		{
		    if(Trace.isTracing(8))
			        Trace.println(8, 
					       "Profile:getRepositoryUtilization MOFE: " + 
					       (e.getJALReturnCode()).getValue());
		}
	}
	
	/**
	* 
    * @return An array of strings used as column headers in a printed table
    */
	private String[] getRepositorySummaryTableHeaders() {
		String[] colHeader = new String[NUMBER_COLUMNS_SNAP_SUMMARY_TABLE];
		colHeader[0] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_1");
		colHeader[1] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_2");
		colHeader[2] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_3");
		colHeader[3] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_4");
		
		return colHeader;
	}
	
	/**
	* 
	* @param volumeInfo VolumeInfo object for which the table row is created
    * @return An array of strings used as one data row in a printed table
    */
	private String[] getRepositorySummaryTableRow(VolumeInfo volumeInfo) {

		Long utilization = null;
		SnapshotVolume snapVol = null;
		double snapUtilization = 0.0;
		RepositoryFullPolicy fullPolicy = null;
		String policy = null;
		Object[] args = null;
		String[] row = new String[NUMBER_COLUMNS_SNAP_SUMMARY_TABLE];
		
		row[0] = volumeInfo.getUserAssignedLabel();

		utilization = getRepositoryUtilization(volumeInfo);
		if (utilization != null) {
			snapUtilization = (utilization.longValue() * 100) / volumeInfo.getCapacity();
			row[1] = Integer.toString((int)snapUtilization);
		} else {
			row[1] = ProfileResource.getString("NOT_AVAILABLE");
		}
		
		snapVol = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(volumeInfo.getVolumeRef());
		if (snapVol == null) {
			row[2] = ProfileResource.getString("NOT_AVAILABLE");
			row[3] = row[2];
			return row;
		}
			
		args = new Object[1];
			
		args[0] = Integer.toString(snapVol.getFullWarnThreshold());
		row[2] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_THRESHOLD_TABLE_ENTRY"), args);

		fullPolicy = snapVol.getRepFullPolicy();
		if (fullPolicy.getValue() == 2) {
			row[3] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_SNAPSHOT");
		} else if (fullPolicy.getValue() == 1) {
			row[3] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_BASE");
		}
		
		return row;
	}
	
	/**
	* 
	* @param volumeInfo The specific volume for which usage will be reported
    * @return A Long object representing the current capacity usage of the snapshot repository
    */
	private Long getRepositoryUtilization(VolumeInfo volumeInfo) {
		Object volGroupVolInfo              = null;
		RepositoryUtilization[] utilization = null;
		SnapshotVolumeInfo[] snapVolInfo    = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
		
		if(m_RepositoryUtilizationList != null)
		    utilization = m_RepositoryUtilizationList.getUtilization();
		else
			return null;
		    
		for (int i = 0; i < snapVolInfo.length; i++) {
			volGroupVolInfo = snapVolInfo[i].getRepositoryVolumeInfo();
			
			if( (JALUtil.isVolumeInfo(volGroupVolInfo) &&
					((VolumeInfo)volGroupVolInfo).getReference().equals(volumeInfo.getReference())) ||
					(JALUtil.isGhostVolumeInfo(volGroupVolInfo) &&
					    ((GhostVolumeInfo)volGroupVolInfo).getReference().equals(volumeInfo.getReference()))
					) {
				if (utilization != null) {	    
				    for(int j = 0; j < utilization.length; j++) {
    	                if(snapVolInfo[i].getReference().equals(utilization[j].getSnapRef()))
				        return new Long(utilization[j].getRepositoryUsage());
				    }
				}
			}
		}
		
		return null;
	}
	
	private VolumeInfo[] buildSnapshotRepositories() {
		VolumeInfo[] volumeInfo = m_Facade.getStorageArrayInfo().getVolumeInfos();
		Vector vector = new Vector();
		for (int i = 0; i < volumeInfo.length; i++) {
			if (volumeInfo[i].isRepository()) vector.addElement(volumeInfo[i]);
		}
		VolumeInfo[] repositories = new VolumeInfo[vector.size()];
		vector.copyInto(repositories);
			Arrays.sort(repositories);
		return repositories;
	}
	
	/**
	* Returns the current capacity usage of the snapshot repository in text form
	*
	* @param volumeInfo The specific volume for which usage will be reported
    * @return An string representing the current capacity usage of the snapshot repository
    */
	private String getRepositoryUtilizationString(VolumeInfo volumeInfo) {
		Long utilization 	= null;
		double snapUtilization  = 0.0;
	
		utilization = getRepositoryUtilization(volumeInfo);
		if(utilization != null) {
			snapUtilization = (utilization.longValue() * 100) / volumeInfo.getCapacity();
	    	return Integer.toString((int)snapUtilization);
		}
		
		return ProfileResource.getString("NOT_AVAILABLE");	
	}
}
