/*
 * Builds the volume copy part of a storage array profile in two forms: document tables through
 * DocumentWrapper, and plain text lines. The constructor reads every copy pair from the facade
 * once, sorts it and caches it in m_VolumeCopies. addVolumeCopyReport walks that cache to write a
 * summary table, then one detail table per pair. Per-volume property strips go through
 * addVolumeCopyReportPropertiesFor, which calls addSingleVolumeCopyReport for each pair and
 * decides the volume's role by comparing management object references. Static helpers build
 * formatted string lines and resolve source and target names, following clone copies back to their
 * base volume, while switch tables map raw status and priority values to icons.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.UtilDate;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextTablePrinter;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 * Profile information for Volume Copy objects.
 */

public class VolumeCopyProfile
{
	/**
	 * The summary table has four columns: pair, status, completion time and copy type. They are
	 * filled in the same order by addVolumeCopyReport and getVolumeCopySummaryTableRow.
	 */
	private static final int SUMMARY_VOLUME_COPY_COLUMNS          = 4;
	/**
	 * Maximum widths for each summary column, matched to the columns by index. Both the document
	 * table and the TextTablePrinter path use this array.
	 */
	private static final int[] SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH = { 80, 30, 30, 50 };
	
	private static final int DETAIL_VOLUME_COPY_COLUMNS           = 2;
	private static final int[] DETAIL_VOLUME_COPY_MAX_COLUMN_WIDTH  = { 30, 80 };
	/**
	 * Fixed row count for the detail table in addVolumeCopyReportFor, which uses indices up to 10.
	 */
	private static final int DETAIL_VOLUME_COPY_ROWS              = 11;
	
	private static final int SINGLE_VOLUME_COPY_COLUMNS           = 2;
	private static final int[] SINGLE_VOLUME_COPY_MAX_COLUMN_WIDTH  = { 30, 80 };
	
	/**
	 * Attribute value passed to addTextLine and setAttributes to make headers and status cells
	 * bold.
	 */
	private static final int BOLD                          = 1;
	private static final String SPACE                      = " ";
	/**
	 * Four spaces put in front of a label cell so volume ID and read-only rows appear nested under
	 * the volume row above them.
	 */
	private static final String TABLE_INDENT               = SPACE + SPACE + SPACE + SPACE;
	
	/**
	 * Source of all storage array data. It is read at construction and again in
	 * buildVolumeCopySummarySection.
	 */
	private StorageArrayFacade       m_Facade;
	/**
	 * Sorted copy pairs, taken once at construction. This class assigns the field only in the
	 * constructor, so later changes on the array are not reflected here.
	 */
	private VolumeCopyInfo[]         m_VolumeCopies;

	/**
	 * Main constructor.
	 *
	 * @param facade The interface we utilize to the storage array.
	 */
	public VolumeCopyProfile(StorageArrayFacade facade)
	{
		// m_Facade must be set before buildVolumeCopies runs, because that method reads the field.
		m_Facade       = facade;
		m_VolumeCopies = buildVolumeCopies();
	}

	/**
	 * Add volume copy report for this storage array.
	 *
	 * @param doc The document to place the report content into.
	 */
	public void addVolumeCopyReport(DocumentWrapper doc)
	{
		// The section is skipped only when capability 14 is off and no copies exist. If either
		// condition fails, the header is written. For example, with the capability off but three
		// copies present, the full report is still produced.
		if (!m_Facade.getStorageArrayInfo().isCapabilityEnabled(14) && (m_VolumeCopies.length == 0))
		{
			return;
		}

		// A single argument, the pair count, fills the PROFILE_NUM_COPY_PAIRS pattern.
		Object[] args = new Object[1];
		args[0] = new Integer(m_VolumeCopies.length);
		
		//----------------------------------------------
		// Add the profile section header and number of copy
		// pairs configured.
		//----------------------------------------------
		doc.addTextLine(Resource.getString("PROFILE_COPY_PAIRS"), BOLD);
		doc.addNewLine();
		// With zero pairs, only the section header and the count line (showing 0) are written. The
		// method returns before the summary and detail subsections, keeping indent and unindent
		// balanced.
		if (m_VolumeCopies.length == 0)
		{
			doc.indent();
			doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_COPY_PAIRS"), args), BOLD);
			doc.addNewLine();
			doc.unindent();
			return;
		}
		doc.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD);
		doc.addNewLine();
		// This indent is undone after the summary table, so the details header that follows starts
		// at the outer level.
		doc.indent();
		doc.addTextLine( MessageFormat.format(Resource.getString("PROFILE_NUM_COPY_PAIRS"), args), BOLD);
		
		doc.addNewLine();
		doc.addTextLine(Resource.getString("PROFILE_VOLUME_COPY_SOURCE_VOLUME"));
		doc.addTextLine(Resource.getString("PROFILE_VOLUME_COPY_TARGET_VOLUME"));
		doc.addNewLine();
		
		//----------------------------------------------
		// Add the table of volume copy summary information.
		//----------------------------------------------
		DocumentTableCell[][] summaryValues = new DocumentTableCell[m_VolumeCopies.length][SUMMARY_VOLUME_COPY_COLUMNS];
		DocumentTableCell[]   headers       = new DocumentTableCell[SUMMARY_VOLUME_COPY_COLUMNS];
		headers[0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1"));
		headers[1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2"));
		headers[2] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3"));
		headers[3] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_4"));
		
		// The two-element argument array is reused on every iteration. MessageFormat.format reads
		// it immediately, so overwriting it on the next pass does not affect earlier cells.
		Object[] volumeCopyArgs = new Object[2];
		for (int i = 0; i < m_VolumeCopies.length; i++)
		{
			volumeCopyArgs[0] = getVolumeCopySource(m_VolumeCopies[i]);
			volumeCopyArgs[1] = getVolumeCopyTarget(m_VolumeCopies[i]);
			summaryValues[i][0] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), volumeCopyArgs));
			summaryValues[i][1] = new DocumentTableCell(m_VolumeCopies[i].getStatusString());
			// The status cell also gets an icon chosen from the raw status value by
			// getStatusIconURLFor.
			summaryValues[i][1].setIconURL(getStatusIconURLFor(m_VolumeCopies[i]));
			// The completion column here uses the preformatted string from VolumeCopyInfo. The
			// text path uses getVolumeCopyCompletionTime instead, which shows NONE for a zero
			// time.
			summaryValues[i][2] = new DocumentTableCell(m_VolumeCopies[i].getCopyCompleteTimeString());
			summaryValues[i][3] = new DocumentTableCell(m_VolumeCopies[i].getCopyTypeString());
		}
		
		// Writes the summary rows with the headers built above and the per-column width limits.
		doc.addTable(headers, summaryValues, SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH, true);
		doc.addNewLine();
		doc.unindent();
		//----------------------------------------------
		// Add the volume copy details.
		//----------------------------------------------
		doc.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
		doc.addNewLine();
		doc.indent();
		
		// Detail tables follow the same sorted order as the summary rows, with a blank line after
		// each pair.
		for (int i = 0; i < m_VolumeCopies.length; i++)
		{
			addVolumeCopyReportFor(doc, m_VolumeCopies[i]);
			doc.addNewLine();
		}
		
		doc.unindent();
		doc.addNewLine();
	}

	/**
	 * Volume copy info report for a single volume copy.
	 *
	 * @param doc The document to place the report content into.
	 */
	public void addVolumeCopyReportFor(DocumentWrapper doc, VolumeCopyInfo vcInfo)
	{
		// A null pair returns before any output, so the document and its indentation are left
		// unchanged.
		Object[] args = new Object[2];
		if (vcInfo == null)
		{
			return;
		}
		
		// For a clone copy, the source rows show the base volume behind the snapshot or PIT view
		// rather than the copy's own source object.
		boolean cloneCopy = vcInfo.getCloneCopy();
		
		args[0] = getVolumeCopySource(vcInfo);
		args[1] = getVolumeCopyTarget(vcInfo);
		
		// The bold heading names the pair as source and target, resolved by the same helpers the
		// summary table uses.
		doc.addTextLine(MessageFormat.format(Resource.getString("VOLUME_COPY_PAIR"), args), BOLD);
		doc.addNewLine();
		doc.indent();
		
		// Label and value cells form two columns. Each row below puts the label in column 0 and
		// the value in column 1.
		DocumentTableCell[][] values = new DocumentTableCell[DETAIL_VOLUME_COPY_ROWS][DETAIL_VOLUME_COPY_COLUMNS];
		
		values[0][0] = new DocumentTableCell(Resource.getString("COPY_STATUS"));
		values[0][0].setAttributes(BOLD);
		values[0][1] = new DocumentTableCell(vcInfo.getStatusString());
		values[0][1].setAttributes(BOLD);
		values[0][1].setIconURL(getStatusIconURLFor(vcInfo));
		values[2][0] = new DocumentTableCell(Resource.getString("START_TIMESTAMP"));
		values[2][1] = new DocumentTableCell(vcInfo.getCopyStartTimeString());
		values[3][0] = new DocumentTableCell(Resource.getString("COMPLETION_TIMESTAMP"));
		values[3][1] = new DocumentTableCell(vcInfo.getCopyCompleteTimeString());
		values[4][0] = new DocumentTableCell(Resource.getString("COPY_PRIORITY"));
		values[4][1] = new DocumentTableCell(vcInfo.getCopyPriorityString());
		values[5][0] = new DocumentTableCell(Resource.getString("VOLUME_COPY_TYPE"));
		values[5][1] = new DocumentTableCell(vcInfo.getCopyTypeString());
		values[6][0] = new DocumentTableCell(Resource.getString("SOURCE_VOLUME"));
		
		if (cloneCopy)
		{
			// The cast depends on the clone type. A snapshot-based clone expects a
			// SnapshotVolumeInfo source, and any other clone type expects a PITViewInfo. A source
			// object of a different class would throw ClassCastException.
			if (vcInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
			{
				values[6][1] = new DocumentTableCell(((SnapshotVolumeInfo)vcInfo.getSourceObjectInfo()).getBaseVolumeName());
			}
			else
			{
				// For PIT-based clones, the name is the display label of the view's base volume.
				values[6][1] = new DocumentTableCell(((PITViewInfo)vcInfo.getSourceObjectInfo()).getBaseVolumeInfo().getDisplayLabel());
			}
		}
		else
		{
			values[6][1] = new DocumentTableCell(vcInfo.getSourceObjectName());
		}
		
		values[7][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
		
		if (cloneCopy)
		{
			// The same clone-type dispatch as the name row, this time to find the base volume
			// whose world wide name is shown.
			VolumeInfo baseVolInfo;
			if (vcInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
			{
				baseVolInfo = (VolumeInfo) ((SnapshotVolumeInfo)vcInfo.getSourceObjectInfo()).getBaseVolumeInfo();
			}
			else
			{
				baseVolInfo = ((PITViewInfo)vcInfo.getSourceObjectInfo()).getBaseVolumeInfo();
			}
			
			// Shows the base volume's world wide name, so a clone's ID row matches the base volume
			// named in the row above.
			values[7][1] = new DocumentTableCell(baseVolInfo.getWorldWideNameString());
		}
		else
		{
			values[7][1] = new DocumentTableCell(vcInfo.getSourceObjectWWN());
		}
		
		// Target rows take names and IDs straight from the pair, with no clone lookup.
		values[8][0] = new DocumentTableCell(Resource.getString("TARGET_VOLUME"));
		values[8][1] = new DocumentTableCell(vcInfo.getTargetObjectName());
		values[9][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
		values[9][1] = new DocumentTableCell(vcInfo.getTargetObjectWWN());
		values[10][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("READONLY"));
		values[10][1] = new DocumentTableCell(vcInfo.getTargetReadOnlyString());
		// The detail table is written without header cells; the labels live in column 0.
		doc.addTable(values, DETAIL_VOLUME_COPY_MAX_COLUMN_WIDTH, true);
		doc.unindent();
	}	
	
	/**
	 * Add volume copy report properties for a volume or volume
	 * properties strip.
	 */
	public void addVolumeCopyReportPropertiesFor(DocumentWrapper doc,
	                                             VolumeInterface vi,
	                                             VolumeCopyInfo[] vcInfos)
	{
		// The first indent places the copy header and the second places the per-pair tables below
		// it. Both unindents at the end restore the caller's level.
		doc.indent();
		doc.addTextLine(Resource.getString("COPY_HEADER"), BOLD);
		doc.indent();
		// Each pair gets its own table, followed by a blank line. An empty array writes only the
		// header.
		for (int i = 0; i < vcInfos.length; i++)
		{
			// The overload chosen here takes VolumeInterface and compares references directly,
			// with no clone handling.
			addSingleVolumeCopyReport(doc, vi, vcInfos[i]);
			
			// Status 1: copy in progress
			if (vcInfos[i].getStatus().getValue() == 1)
				doc.addProgressBar(vcInfos[i].getVolcopyRef());
			
			doc.addNewLine();
		}
		doc.unindent();
		doc.unindent();
	}
	
	/**
	 * Add volume copy report properties for a volume or volume properties strip.
	 */
	public void addVolumeCopyReportPropertiesFor(DocumentWrapper doc,
			                                     VolumeInfo vi,
			                                     VolumeCopyInfo[] vcInfos)
	{
		// The body matches the VolumeInterface version. Because vi is declared VolumeInfo, the
		// call below resolves to the VolumeInfo overload of addSingleVolumeCopyReport, which also
		// recognises clone copies and adds a copy type row.
		doc.indent();
		doc.addTextLine(Resource.getString("COPY_HEADER"), BOLD);
		doc.indent();
		for (int i = 0; i < vcInfos.length; i++)
		{
			// Resolves to the VolumeInfo overload because of the declared type of vi.
			addSingleVolumeCopyReport(doc, vi, vcInfos[i]);
			
			// Status 1: copy in progress
			if (vcInfos[i].getStatus().getValue() == 1)
				doc.addProgressBar(vcInfos[i].getVolcopyRef());
			
			// The blank line separates this pair from the next pair's table. As the existing
			// comment notes, an in-progress copy also gets a progress bar after its table.
			doc.addNewLine();
		}
		doc.unindent();
		doc.unindent();
	}
	
	/**
	 * Add a report for a volume or volume properties strip for the specified volume and volume copy pair.
	 */
	public void addSingleVolumeCopyReport(DocumentWrapper doc, VolumeInterface vi, VolumeCopyInfo volCopySrc)
	{
		// The role defaults to target and becomes source only if the reference check below
		// matches.
		boolean isSource               = false;
		// Two parallel lists keep each label at the same index as its value. They are zipped into
		// the table at the end, so every add to one list must be matched by an add to the other.
		Vector  rowMetadata            = new Vector();
		Vector  rowData                = new Vector();
		String  volumeCopyRole         = Resource.getString("VOL_COPY_TARGET"); 

		// The volume is the source when its reference equals the reference of the pair's source
		// object. The cast requires that source object to be a VolumeInterface.
		if (vi.getReference().equals(((VolumeInterface)volCopySrc.getSourceObjectInfo()).getReference()))
		{
			isSource       = true;
			volumeCopyRole = Resource.getString("VOL_COPY_SOURCE");
		}
		
		rowMetadata.add(new DocumentTableCell(Resource.getString("COPY_ROLE")));
		rowData.add(new DocumentTableCell(volumeCopyRole));
		
		DocumentTableCell statusMeta = new DocumentTableCell(Resource.getString("COPY_STATUS"));
		statusMeta.setAttributes(BOLD);
		rowMetadata.add(statusMeta);
		DocumentTableCell status = new DocumentTableCell(volCopySrc.getStatusString());
		status.setAttributes(BOLD);
		status.setIconURL(getStatusIconURLFor(volCopySrc));
		rowData.add(status);
		
		rowMetadata.add(new DocumentTableCell(Resource.getString("START_TIMESTAMP")));
		rowData.add(new DocumentTableCell(volCopySrc.getCopyStartTimeString()));
		rowMetadata.add(new DocumentTableCell(Resource.getString("COMPLETION_TIMESTAMP")));
		rowData.add(new DocumentTableCell(volCopySrc.getCopyCompleteTimeString()));
		rowMetadata.add(new DocumentTableCell(Resource.getString("COPY_PRIORITY")));
		DocumentTableCell priority = new DocumentTableCell(volCopySrc.getCopyPriorityString());
		// The priority cell carries an icon. getCopyPriorityURLFor returns null for a priority
		// outside 0 to 4.
		priority.setIconURL(getCopyPriorityURLFor(volCopySrc));
		rowData.add(priority);

		// Each role shows the other end of the pair. A source volume gets two more rows (target
		// name and ID), for seven in total. A target volume gets three (read-only, source name and
		// ID), for eight.
		if (isSource)
		{
			rowMetadata.add(new DocumentTableCell(Resource.getString("TARGET_VOLUME")));
			rowData.add(new DocumentTableCell(volCopySrc.getTargetObjectName()));
			rowMetadata.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID")));
			rowData.add(new DocumentTableCell(volCopySrc.getTargetObjectWWN()));
		}
		else
		{
			rowMetadata.add(new DocumentTableCell(Resource.getString("READONLY")));
			rowData.add(new DocumentTableCell(volCopySrc.getTargetReadOnlyString()));
			rowMetadata.add(new DocumentTableCell(Resource.getString("SOURCE_VOLUME")));
			rowData.add(new DocumentTableCell(volCopySrc.getSourceObjectName()));
			rowMetadata.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID")));
			rowData.add(new DocumentTableCell(volCopySrc.getSourceObjectWWN()));
		}
		
		// The table size comes from the label list, which has the same length as the value list
		// because both grow in pairs.
		DocumentTableCell[][] values = new DocumentTableCell[rowMetadata.size()][SINGLE_VOLUME_COPY_COLUMNS];
		for (int i = 0; i < rowMetadata.size(); i++)
		{
			values[i][0] = (DocumentTableCell)rowMetadata.get(i);
			values[i][1] = (DocumentTableCell)rowData.get(i);
		}
		
		// Writes the table with no header cells, using the single-pair width limits.
		doc.addTable(values, SINGLE_VOLUME_COPY_MAX_COLUMN_WIDTH, true);
	}
	
	/**
	 * Add a report for a volume properties strip for the specified volume and volume copy pair.
	 */
	public void addSingleVolumeCopyReport(DocumentWrapper doc, VolumeInfo volumeInfo, VolumeCopyInfo volCopySrc)
	{
		// The role starts as target. Only one of the three branches below can switch it to source.
		boolean isSource               = false;
		Vector  rowMetadata            = new Vector();
		Vector  rowData                = new Vector();
		String  volumeCopyRole         = Resource.getString("VOL_COPY_TARGET"); 
		PITViewInfo[] views            = null;
		// Snapshots of this volume that are used as volume copy sources
		SnapshotVolumeInfo copySnapshots[] = new SnapshotVolumeInfo[20];
		ArrayList snapshotList         = new ArrayList();
		// Counts the matching snapshots packed into copySnapshots, so the later search only visits
		// filled slots.
		int index                      = 0;

		// sourceObjRef holds this volume's reference. targetObjRef holds the reference of the
		// pair's source object, which is what the volume is compared against.
		ManagementObjectReference sourceObjRef = volumeInfo.getReference();
		ManagementObjectReference targetObjRef = ((VolumeInterface)volCopySrc.getSourceObjectInfo()).getReference();
		
		// For a non-clone copy, the volume is the source only when its reference equals the copy's
		// source object.
		if (!volCopySrc.getCloneCopy())
		{
			if (sourceObjRef.equals(targetObjRef))
			{
				isSource       = true;
				volumeCopyRole = Resource.getString("VOL_COPY_SOURCE");
			}
		}
		else
		{
			// For a clone that is not snapshot-based, the pair's source object is expected to be a
			// PIT view. This volume is the source if one of its own PIT views, flagged as a
			// PIT-based copy, has that reference.
			if (volCopySrc.getCloneVolumeCopyType() != VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
			{
				views = volumeInfo.getAssociatedPITViewInfos();
				
				// A null view array leaves snapshotList empty, so the search finds nothing and the
				// role stays target.
				if (views != null)
				{
					for(int i=0; i<views.length; i++)
					{
						if (views[i].isPitBasedVolumeCopy())
						{
							snapshotList.add(views[i]);
						}
					}
				}
				
				// Stops at the first matching view. Duplicates cannot change the outcome, since
				// every match gives the same role.
				Iterator itr = snapshotList.iterator();
				while(itr.hasNext())
				{
					PITViewInfo view = (PITViewInfo)itr.next();
					if (view.getReference().equals(targetObjRef))
					{
						isSource = true;
						volumeCopyRole = Resource.getString("VOL_COPY_SOURCE");
						break;
					}
				}
			}
			else
			{
				// For a snapshot-based clone, this volume's snapshots flagged as snapshot-based
				// copies are packed from slot 0. For example, if of snapshots [a, b, c] only b and
				// c are flagged, copySnapshots holds [b, c, null] and index is 2.
				SnapshotVolumeInfo[] snapshots = volumeInfo.getSnapshots();
				
				if (snapshots != null)
				{
					copySnapshots = new SnapshotVolumeInfo[snapshots.length];
					for(int i=0; i<snapshots.length; i++)
					{
						if (snapshots[i].isSnapshotBasedVolumeCopy())
						{
							copySnapshots[index++] = snapshots[i];
						}
					}
				}
				
				if (copySnapshots != null)
				{
					// Bounded by index, not by the array length, so unfilled null slots are never
					// dereferenced. When the volume has no snapshots, index is 0 and the loop does
					// not run.
					for (int i = 0; i < index; i++)
					{
						if (copySnapshots[i].getReference().equals(targetObjRef))
						{
							isSource = true;
							volumeCopyRole = Resource.getString("VOL_COPY_SOURCE");
							break;
						}
					}
				}
			}
		}
		
		rowMetadata.add(new DocumentTableCell(Resource.getString("COPY_ROLE")));
		rowData.add(new DocumentTableCell(volumeCopyRole));
		
		DocumentTableCell statusMeta = new DocumentTableCell(Resource.getString("COPY_STATUS"));
		statusMeta.setAttributes(BOLD);
		rowMetadata.add(statusMeta);
		DocumentTableCell status = new DocumentTableCell(volCopySrc.getStatusString());
		status.setAttributes(BOLD);
		status.setIconURL(getStatusIconURLFor(volCopySrc));
		rowData.add(status);
		
		// This overload adds a copy type row after status, which the VolumeInterface overload does
		// not. A target view here therefore has nine rows.
		rowMetadata.add(new DocumentTableCell(Resource.getString("VOLUME_COPY_TYPE")));
		rowData.add(new DocumentTableCell(volCopySrc.getCopyTypeString()));
		
		rowMetadata.add(new DocumentTableCell(Resource.getString("START_TIMESTAMP")));
		rowData.add(new DocumentTableCell(volCopySrc.getCopyStartTimeString()));
		rowMetadata.add(new DocumentTableCell(Resource.getString("COMPLETION_TIMESTAMP")));
		rowData.add(new DocumentTableCell(volCopySrc.getCopyCompleteTimeString()));
		rowMetadata.add(new DocumentTableCell(Resource.getString("COPY_PRIORITY")));
		DocumentTableCell priority = new DocumentTableCell(volCopySrc.getCopyPriorityString());
		priority.setIconURL(getCopyPriorityURLFor(volCopySrc));
		rowData.add(priority);

		if (isSource)
		{
			rowMetadata.add(new DocumentTableCell(Resource.getString("TARGET_VOLUME")));
			rowData.add(new DocumentTableCell(volCopySrc.getTargetObjectName()));
			rowMetadata.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID")));
			rowData.add(new DocumentTableCell(volCopySrc.getTargetObjectWWN()));
		}
		else
		{
			rowMetadata.add(new DocumentTableCell(Resource.getString("READONLY")));
			rowData.add(new DocumentTableCell(volCopySrc.getTargetReadOnlyString()));
			rowMetadata.add(new DocumentTableCell(Resource.getString("SOURCE_VOLUME")));
			
			DocumentTableCell cell = null;
			// When this volume is the target of a clone, the source name comes from the base
			// volume. The snapshot branch reads the source snapshot, while the PIT branch reads
			// the pair's PIT group info.
			if(volCopySrc.getCloneCopy())
			{
				if (volCopySrc.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
				{
					cell = new DocumentTableCell( ((SnapshotVolumeInfo)volCopySrc.getSourceObjectInfo()).getBaseVolumeName());
				}
				else
				{
					cell = new DocumentTableCell( volCopySrc.getPITGroupInfo().getBaseVolumeInfo().getDisplayLabel() );
				}
				
				rowData.add(cell);
			}
			else
			{
				rowData.add(new DocumentTableCell(volCopySrc.getSourceObjectName()));
			}
			
			rowMetadata.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID")));
			
			// The ID row uses the same clone dispatch as the name row, so the ID belongs to the
			// base volume named above.
			if(volCopySrc.getCloneCopy())
			{
				if (volCopySrc.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
				{
					cell = new DocumentTableCell( ((VolumeInfo)((SnapshotVolumeInfo)volCopySrc.getSourceObjectInfo()).getBaseVolumeInfo()).getWorldWideNameString());			
				}
				else
				{
					cell = new DocumentTableCell( volCopySrc.getPITGroupInfo().getBaseVolumeInfo().getWorldWideNameString() );
				}
				
				rowData.add(cell);
			}
			else
			{
				rowData.add(new DocumentTableCell(volCopySrc.getSourceObjectWWN()));
			}
		}
		
		// Built from the label list length, and zipped with the value list that was filled in step
		// with it.
		DocumentTableCell[][] values = new DocumentTableCell[rowMetadata.size()][SINGLE_VOLUME_COPY_COLUMNS];
		for (int i = 0; i < rowMetadata.size(); i++)
		{
			values[i][0] = (DocumentTableCell)rowMetadata.get(i);
			values[i][1] = (DocumentTableCell)rowData.get(i);
		}
		
		doc.addTable(values, SINGLE_VOLUME_COPY_MAX_COLUMN_WIDTH, true);
	}

	/**
	 * Return an array of volume copy statements for the given volume.
	 */
	public static ArrayList buildSingleVolumeCopyProfile(VolumeInterface  volume,
	                                                              VolumeCopyInfo volCopySrc)
	{                                            
		// Returns one formatted line per field instead of writing to a document. The
		// single-element args array is reused for each pattern.
		ArrayList result   = new ArrayList();
		boolean isSource   = false;
		Object[] args = new Object[1];
		
		// Decides the role with the same direct reference test as the VolumeInterface report, with
		// no clone handling.
		if (volume.getReference().equals(((VolumeInterface)volCopySrc.getSourceObjectInfo()).getReference()))
		{
			isSource = true;
		}
		
		args[0] = isSource ? Resource.getString("VOL_COPY_SOURCE") : Resource.getString("VOL_COPY_TARGET");
		result.add(MessageFormat.format(Resource.getString("VOL_COPY_ROLE"), args));
		
		args[0] = SamUtilities.getVolumeCopyStatus(volCopySrc.getStatus().getValue());
		result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_STATUS"), args));
		
		// A zero start time is treated as unset and formatted as an empty string, unlike
		// getVolumeCopyCompletionTime, which returns NONE.
		if (volCopySrc.getCopyStartTime() != 0)
		{
			args[0] = new UtilDate(volCopySrc.getCopyStartTime()).toString();
		}
		else
		{
			args[0] = "";
		}
			
		result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_START"), args));
		
		if (volCopySrc.getCopyCompleteTime() != 0)
		{
			args[0] = new UtilDate(volCopySrc.getCopyCompleteTime()).toString();
		}
		else
		{
			args[0] = "";
		}
			
		result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_COMPLETION"), args));

		// Priority text comes from SamUtilities using the raw priority value.
		args[0] = SamUtilities.getVolumeCopyPriority(volCopySrc.getCopyPriority().getValue());
		result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_PRIORITY"), args));

		if (isSource)
		{
			// If the target has volume role 7, its name is shown as UNKNOWN instead of its display
			// label.
			if (!((VolumeInterface)volCopySrc.getTargetObjectInfo()).hasVolumeRole(7))
				args[0] = ((VolumeInterface)volCopySrc.getTargetObjectInfo()).getDisplayLabel();
			else
				args[0] = Resource.getString("UNKNOWN");	
	
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_TARGET"), args));
			
			args[0] = ((VolumeInterface)volCopySrc.getTargetObjectInfo()).getWorldWideNameString();
			result.add(MessageFormat.format(Resource.getString("VOL_COPY_TARGET_WWN"), args));
		}
		else
		{
			if (!((VolumeInterface)volCopySrc.getTargetObjectInfo()).hasVolumeRole(7))
			{
				// A writable target reports read-only as DISABLED, and a non-writable target
				// reports ENABLED. A target with role 7 reports NONE.
				if (((VolumeInterface)volCopySrc.getTargetObjectInfo()).getPerms().getWritable())
					args[0] = Resource.getString("DISABLED");
				else
					args[0] = Resource.getString("ENABLED");	
			}
			else
			{
				args[0] = Resource.getString("NONE");
			}
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_READONLY"), args));

			// The source name follows the same role 7 test as the target name above.
			if (!((VolumeInterface)volCopySrc.getSourceObjectInfo()).hasVolumeRole(7))
				args[0] = ((VolumeInterface)volCopySrc.getSourceObjectInfo()).getDisplayLabel();
			else
				args[0] = Resource.getString("UNKNOWN");

			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_SOURCE"), args));

		// This line still belongs to the target-role branch and adds the source world wide name as
		// the last line.
		args[0] = ((VolumeInterface)volCopySrc.getSourceObjectInfo()).getWorldWideNameString();
			result.add(MessageFormat.format(Resource.getString("VOL_COPY_SOURCE_WWN"), args));
		}
		
		return result;
	}
	
	/**
	 * Return an array of volume copy statements for the given volume source.
	 */
	public static ArrayList<String> buildSingleVolumeCopyProfileForSource(VolumeInterface volume,VolumeCopyInfo volCopySrc)
	{
		// Returns an empty list when the volume is not the pair's source object, so callers can
		// append the result without checking the role first.
		ArrayList<String> result = new ArrayList<String>();
		Object[] args = new Object[1];
		
		if (volume.getReference().equals(((VolumeInterface) volCopySrc.getSourceObjectInfo()).getReference()))
		{
			args[0] = Resource.getString("VOL_COPY_SOURCE");
			result.add(MessageFormat.format(Resource.getString("VOL_COPY_ROLE"),args));
			
			args[0] = SamUtilities.getVolumeCopyStatus(volCopySrc.getStatus().getValue());
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_STATUS"),args));
			
			// Unlike buildSingleVolumeCopyProfile, this includes a copy type line after status.
			args[0] = volCopySrc.getCopyTypeString();
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_TYPE_VALUE"),args));
			
			if (volCopySrc.getCopyStartTime() != 0)
			{
				args[0] = new UtilDate(volCopySrc.getCopyStartTime()).toString();
			}
			else
			{
				args[0] = "";
			}
				
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_START"),args));
			
			if (volCopySrc.getCopyCompleteTime() != 0)
			{
				args[0] = new UtilDate(volCopySrc.getCopyCompleteTime()).toString();
			}
			else
			{
				args[0] = "";
			}
			
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_COMPLETION"),args));
			
			args[0] = SamUtilities.getVolumeCopyPriority(volCopySrc.getCopyPriority().getValue());
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_PRIORITY"),args));
			
			// The target name becomes UNKNOWN when the target has volume role 7.
			if (!((VolumeInterface) volCopySrc.getTargetObjectInfo()).hasVolumeRole(7))
			{
				args[0] = ((VolumeInterface) volCopySrc.getTargetObjectInfo()).getDisplayLabel();
			}
			else
			{
				args[0] = Resource.getString("UNKNOWN");
			}
			
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_TARGET"),args));
			
			args[0] = ((VolumeInterface) volCopySrc.getTargetObjectInfo()).getWorldWideNameString();
			result.add(MessageFormat.format(Resource.getString("VOL_COPY_TARGET_WWN"), args));
		}
		return result;
	}
	
	/**
	 * Return an array of volume copy statements for the given volume target.
	 */
	public static ArrayList<String> buildSingleVolumeCopyProfileForTarget(	VolumeInterface volume,VolumeCopyInfo volCopySrc)
	{
		// Returns an empty list unless the volume's reference equals the pair's target object
		// reference.
		ArrayList<String> result = new ArrayList<String>();
		Object[] args = new Object[1];
		
		if (volume.getReference().equals(((VolumeInterface) volCopySrc.getTargetObjectInfo()).getReference()))
		{
			args[0] = Resource.getString("VOL_COPY_TARGET");
			result.add(MessageFormat.format(Resource.getString("VOL_COPY_ROLE"),args));
			
			args[0] = SamUtilities.getVolumeCopyStatus(volCopySrc.getStatus().getValue());
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_STATUS"),args));
			
			args[0] = volCopySrc.getCopyTypeString();
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_TYPE_VALUE"),args));
			
			if (volCopySrc.getCopyStartTime() != 0)
			{
				args[0] = new UtilDate(volCopySrc.getCopyStartTime()).toString();
			}
			else
			{
				args[0] = "";
			}
				
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_START"),args));
			
			if (volCopySrc.getCopyCompleteTime() != 0)
			{
				args[0] = new UtilDate(volCopySrc.getCopyCompleteTime()).toString();
			}
			else
			{
				args[0] = "";
			}
			
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_COMPLETION"),args));
			
			args[0] = SamUtilities.getVolumeCopyPriority(volCopySrc.getCopyPriority().getValue());
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_PRIORITY"),args));
			
			if (!((VolumeInterface) volCopySrc.getTargetObjectInfo()).hasVolumeRole(7))
			{
				// A writable target reports read-only as DISABLED, and a non-writable one as
				// ENABLED. A target with role 7 reports NONE.
				if (((VolumeInterface) volCopySrc.getTargetObjectInfo()).getPerms().getWritable())
					args[0] = Resource.getString("DISABLED");
				else
					args[0] = Resource.getString("ENABLED");	
			}
			else
			{
				args[0] = Resource.getString("NONE");
			}
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_READONLY"), args));

			// getVolumeCopySource already resolves clones to their base volume name, so no clone
			// branch is needed for the name.
			args[0] = getVolumeCopySource(volCopySrc);
			result.add(MessageFormat.format(Resource.getString("VOLUME_COPY_SOURCE"), args));
			
			// A non-clone uses the pair's own source world wide name. A clone with no source info
			// reports UNKNOWN. Volume type 1 is read as a snapshot and type 2 as a PIT view, and
			// each reports its base volume's world wide name.
			if (!volCopySrc.getCloneCopy())
			{
				args[0] = volCopySrc.getSourceObjectWWN();
			}
			else
			{
				if( volCopySrc.getSourceObjectInfo() == null )
					args[0] = Resource.getString("UNKNOWN");
				else if( ((VolumeInterface)volCopySrc.getSourceObjectInfo()).getVolumeType()==1){
					args[0] = ((VolumeInterface) ((SnapshotVolumeInfo) volCopySrc.getSourceObjectInfo()).getBaseVolumeInfo()).getWorldWideNameString();
				}
				else if( ((VolumeInterface)volCopySrc.getSourceObjectInfo()).getVolumeType()== 2){
					args[0] = ((PITViewInfo) volCopySrc.getSourceObjectInfo()).getBaseVolumeInfo().getWorldWideNameString();
				}
			}
			result.add(MessageFormat.format(Resource.getString("VOL_COPY_SOURCE_WWN"), args));
		}
		return result;
	}
	
	// Static utility methods
	
	/**
	 * Return the volume copy completion time information
	 *
	 * @param completionTime Completion time, or 0.
	 */
	public static String getVolumeCopyCompletionTime(long completionTime)
	{
		// A zero time means no completion yet and yields the NONE resource string. Any other value
		// is formatted through UtilDate.
		if (completionTime != 0)
		{
			return new UtilDate(completionTime).toString();
		}
		else
		{
			return Resource.getString("NONE");
		}
	}

	/**
	 * Return the volume copy source name.
	 */
	public static String getVolumeCopySource(VolumeCopyInfo volCopySrc)
	{
		// Returns an empty string when the pair has no source info, before any null-to-UNNAMED
		// mapping.
		String sourceName = "";
		
		Object sourceVolInfo = volCopySrc.getSourceObjectInfo();
		
		if (sourceVolInfo == null)
			return sourceName;
		
		// For clones, volume type 1 is treated as a snapshot, named by its base volume name, and
		// type 2 as a PIT view, named by its base volume's user-assigned label. A clone of any
		// other type keeps the empty name and ends up as UNNAMED.
		if(volCopySrc.getCloneCopy() )
		{
			if( ((VolumeInterface)volCopySrc.getSourceObjectInfo()).getVolumeType()==1){
				sourceName = ((SnapshotVolumeInfo) sourceVolInfo).getBaseVolumeName();
			}
			else if( ((VolumeInterface)volCopySrc.getSourceObjectInfo()).getVolumeType()== 2){
				sourceName = ((PITViewInfo)sourceVolInfo).getBaseVolumeInfo().getUserAssignedLabel();
			}
		}
		else
		{
			sourceName = ((VolumeInterface) sourceVolInfo).getDisplayLabel(); 
		}

		// An empty name becomes UNNAMED, while a null name is returned as null. For example, a
		// plain copy whose source display label is "" is returned as the UNNAMED string.
		if (sourceName != null && sourceName.length() == 0)
		{
			sourceName = Resource.getString("UNNAMED");
		}

		return sourceName;
	}
	
	/**
	 * Return the volume copy target name.
	 */
	public static String getVolumeCopyTarget(VolumeCopyInfo volCopySrc)
	{
		// Returns an empty string, not UNNAMED, when the pair has no target info.
		String targetName = "";

		Object targetVolInfo = volCopySrc.getTargetObjectInfo();
		if (targetVolInfo == null)
		{
			return targetName;
		}

		//--------------------------------
		// Only return the display label if the volume copy target is a volume and if
		// the volume has a role.
		//--------------------------------
		if ((((VolumeInterface)targetVolInfo).getVolumeType() == 0) &&
		   (((VolumeInterface)targetVolInfo).getVolumeRole().hasBasicRoles()))
		{
			targetName = ((VolumeInterface)targetVolInfo).getDisplayLabel();
		}

		// A target that fails the type and role test above keeps the empty name, so it is reported
		// as UNNAMED.
		if (targetName != null && targetName.length() == 0)
		{
			targetName = Resource.getString("UNNAMED");
		}

		return targetName;
	}
	
	/**
	 * Build the summary section of the Volume Copy portion of the profile.
	 */
	String buildVolumeCopySummarySection(VolumeCopyInfo[] vcInfos)
	{
		// Builds the plain-text summary. Passing null makes it read the pairs fresh from the
		// facade instead of using the cached m_VolumeCopies.
		Vector       all   = new Vector();
		Object[]     args  = new Object[2];
		StringBuffer result = new StringBuffer();

		if (vcInfos == null)
		{
			vcInfos = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
		}

		// The pairs are copied into a Vector and then into a new array before sorting, so the
		// caller's array keeps its order.
		for (int i=0; i<vcInfos.length; i++)
		{
			all.addElement(vcInfos[i]);
		}

		//----------------------------------------------
		// Short-circuit the display of volume copy sections if no 
		// volume copies are present
		//----------------------------------------------
		if (m_Facade.getStorageArrayInfo().isCapabilityEnabled(14) && (all.size() != 0))
		{
			// Two arguments fill the count pattern here: the number of pairs and the array's
			// maximum copy count from the feature parameters.
			args[0] = Integer.toString(vcInfos.length);
			args[1] = Integer.toString(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolCopys());
			Profile.appendIndentedString(result, Resource.getString("PROFILE_NUM_COPY_PAIRS"), args, 1);

			VolumeCopyInfo[] vcSorted = new VolumeCopyInfo[all.size()];
			all.copyInto(vcSorted);
			// Sorting relies on VolumeCopyInfo's natural ordering. If the elements are not
			// Comparable, Arrays.sort throws ClassCastException.
			Arrays.sort(vcSorted);
			
			Profile.appendIndentedString(result, Resource.getString("PROFILE_VOLUME_COPY_SOURCE_VOLUME"), 1);
			Profile.appendIndentedString(result, Resource.getString("PROFILE_VOLUME_COPY_TARGET_VOLUME"), 1);
			result.append(Profile.m_NewLine);
	
			// The text table uses the same headers and width limits as the document table,
			// indented by 3.
			TextTablePrinter tbp = new TextTablePrinter(getVolumeCopySummaryTableHeaders());
			tbp.setMaxColWidths(SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH);
			tbp.setIndentation(3);
			for (int i = 0; i < vcSorted.length; i++)
			{
				// Each row is built by getVolumeCopySummaryTableRow, in sorted order.
				tbp.addRowData(getVolumeCopySummaryTableRow(vcSorted[i]));
			}
			// The column header, table body and a newline after each are appended in this order to
			// form the final text.
			result.append(tbp.getColHeader());
			result.append(Profile.m_NewLine);
			result.append(tbp.getTableData());
			result.append(Profile.m_NewLine);
		}

		return result.toString();
	}

	// Private methods

	/**
	 * Return the volume copy table column headers.
	 *
	 * @return An array of column header strings to display in the volume copy 
	 *         summary table.
	 */
	private String[] getVolumeCopySummaryTableHeaders()
	{
		// Header texts in the same column order as the row cells built by
		// getVolumeCopySummaryTableRow.
		String[] resourceKeys = new String[SUMMARY_VOLUME_COPY_COLUMNS];                                                         
		resourceKeys[0] = Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1");
		resourceKeys[1] = Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2");
		resourceKeys[2] = Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3");
		resourceKeys[3] = Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_4");

		return resourceKeys;
	}

	/**
	 * Return a volume copy table row.
	 *
	 * @param vc A VolumeCopyInfo object.
	 *
	 * @return An array of column text strings for the volume copy information.
	 */
	private String[] getVolumeCopySummaryTableRow(VolumeCopyInfo vc)
	{
		// Text row cells: the source and target pair, status text from SamUtilities, completion
		// time (NONE when zero) and the copy type string.
		String[]       resourceKeys   = new String[SUMMARY_VOLUME_COPY_COLUMNS];                                                         
		Object[]       args           = new Object[2];

		args[0] = getVolumeCopySource(vc);
		args[1] = getVolumeCopyTarget(vc);
		resourceKeys[0] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), args);
		resourceKeys[1] = SamUtilities.getVolumeCopyStatus(vc.getStatus().getValue());
			
		resourceKeys[2] = getVolumeCopyCompletionTime(vc.getCopyCompleteTime());
		resourceKeys[3] = vc.getCopyTypeString();
			
		return resourceKeys;
	}

	/**
	 * Return the URL for the icon corresponding to the status of the 
	 * given volume copy.
	 */
	private URL getStatusIconURLFor(VolumeCopyInfo vci)
	{
		// Status values 1 and 5 map to the syncing icon, 3 and 4 to the failed icon, and 2 to the
		// optimal icon. Any other value is traced on channel 79 and gets the needs-attention icon,
		// so a non-null lookup is always attempted.
		switch (vci.getStatus().getValue())
		{
			case 1:
				// FALL THROUGH
			case 5:
				return Resource.getIconURL(this.getClass(), "ICON_PROPS_SYNCING");      
			case 3:
				// FALL THROUGH
			case 4:
				return Resource.getIconURL(this.getClass(), "ICON_PROPS_FAILED");       
			case 2:
				return Resource.getIconURL(this.getClass(), "ICON_OPTIMAL");       
			default:
				if (Trace.isTracing(79))
				{
					Trace.println(79, "Unexpected volume copy status : " +
							                                       vci.getStatus().getValue());
				}
			
				return Resource.getIconURL(this.getClass(), "ICON_NEEDATT");
		}
	}
	
	/**
	 * Return the URL for the icon corresponding to the priority of the 
	 * given volume copy.
	 */
	private URL getCopyPriorityURLFor(VolumeCopyInfo vci)
	{
		// Priority values 0 through 4 map in ascending order to the lowest through highest icons.
		// Any other value is traced on channel 79 and returns null, which callers pass straight to
		// setIconURL.
		switch (vci.getCopyPriority().getValue())
		{
			case 0:
				return Resource.getIconURL(this.getClass(), "ICON_PRIORITY_LOWEST");
		
			case 1:
				return Resource.getIconURL(this.getClass(), "ICON_PRIORITY_LOW");
		
			case 2:
				return Resource.getIconURL(this.getClass(), "ICON_PRIORITY_MEDIUM");
		
			case 3:
				return Resource.getIconURL(this.getClass(), "ICON_PRIORITY_HIGH");
		
			case 4:
				return Resource.getIconURL(this.getClass(), "ICON_PRIORITY_HIGHEST");
		
			default:
				if (Trace.isTracing(79))
				{
					Trace.println(79, "Unexpected copy priority :" +
							                                       vci.getCopyPriority().getValue());
				}
				return null;
		}
	}

	/**
	 * Build all volume copies configured on this storage array,
	 * sorted.
	 *
	 * @return An array of all configured volume copies.
	 */
	private VolumeCopyInfo[] buildVolumeCopies()
	{
		// Arrays.sort reorders the array returned by the facade in place and returns that same
		// array. A null result would make the sort throw NullPointerException during construction.
		VolumeCopyInfo[] vcInfos = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
		
		Arrays.sort(vcInfos);
		
		return vcInfos;
	}
}
