/*
 * Builds a Swing table of hot spare coverage, with one row per volume group and a leading row that
 * totals the hot spares. updateCoverageData reads the volume groups and drive lookups from the
 * facade's storage array info and creates a HotSpareCoverageVolumeGroupEntry for each group. It
 * feeds each coverage record's drive into the totals entry and into the matching group entries,
 * then hands the list to the sortable base model. getColumnAt turns an entry into display strings,
 * and sortData keeps the totals row first whenever the table is re-sorted.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.HotSpareCoverage;
import zaltevo.v1153api1.symbol.HotSpareCoverageList;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class HotSpareCoverageTableModel extends SortEnabledTableModel {
	/**
	 * Cleared and refilled on every updateCoverageData call, with the totals entry at index 0
	 * followed by one entry per volume group.
	 */
	private List m_VolumeGroupToTableEntryList = new ArrayList();
	
	private String[] m_ColumnHeadings = null;
	
	private static final int NUMBER_OF_COLUMNS = 4;
	private static final int VOLUME_GROUP_COLUMN = 0;
	private static final int RAID_LEVEL_COLUMN = 1;
	private static final int STANDBY_COLUMN = 2;
	private static final int IN_USE_COLUMN = 3;
	
	private StorageArrayFacade m_StorageArrayFacade;
	
	HotSpareCoverageTableModel(StorageArrayFacade sf){
		m_ColumnHeadings = new String[]{Resource.getString("HOT_SPARE_COVERAGE_VOLUME_GROUP_COLUMN_HEADING"),
										Resource.getString("HOT_SPARE_COVERAGE_RAID_LEVEL_COLUMN_HEADING"),
										Resource.getString("HOT_SPARE_COVERAGE_STANDBY_COLUMN_HEADING"),
										Resource.getString("HOT_SPARE_COVERAGE_IN_USE_COLUMN_HEADING")};
		m_StorageArrayFacade = sf;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return NUMBER_OF_COLUMNS;
	}
	
	/**
	 * Returns a column name.
	 *
	 * @param col - The column index.
	 * @return - The column name.
	 */
	public String getColumnName(int col){
		return m_ColumnHeadings[col];
	}
	
	/**
	 * Overrides parent class method to keep the "all volume groups" entry in the first row.
	 * @see zaltevo.v1153api1.shared.SortEnabledTableModel#sortData(java.util.Comparator)
	 */
	public void sortData(Comparator comparatorToUse){
		// Relies on row 0 holding the totals entry, which updateCoverageData puts first; that row
		// is taken out before sorting and put back in front afterwards, so it never moves among
		// the group rows.
		Object volumeGroupData = getObjectAtRow(0);
		Object[] dataSortSave = new Object[super.getData().length];
		removeRow(0);
		getArrayList().sort(comparatorToUse);
		dataSortSave = super.getData();
		
		// One extra slot for the saved totals row: with three sorted group rows, setData receives
		// four objects, the totals entry at index 0 and the sorted rows at 1 to 3.
		Object[] setData = new Object[dataSortSave.length + 1];
		setData[0] = volumeGroupData;
		for(int i = 0; i < dataSortSave.length; i++){
			setData[i+1] = dataSortSave[i];
		}
		setData(java.util.Arrays.asList(setData));
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1153api1.shared.SortEnabledTableModel#getColumnAt(java.lang.Object, int)
	 */
	protected Object getColumnAt(Object data, int col) {
		// A null volume group marks the totals entry, which shows the all-groups label in the
		// first column and the blank resource string in the others.
		HotSpareCoverageVolumeGroupEntry vgEntry = (HotSpareCoverageVolumeGroupEntry) data;
		String columnEntry = null;
		Object[] arguments = new Object[1];
		switch(col){
			case VOLUME_GROUP_COLUMN:
				if(vgEntry.getVolumeGroupInfo() == null){
					columnEntry = Resource.getString("HOT_SPARE_COVERAGE_ALL_VOLUME_GROUPS");
				}else{
					columnEntry = Integer.toString(vgEntry.getVolumeGroupNumber());
				}
				break;
			case RAID_LEVEL_COLUMN:
				if(vgEntry.getVolumeGroupInfo() == null){
					columnEntry = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
				}else{
					columnEntry = Integer.toString(vgEntry.getRAIDLevel());
				}
				break;
			case STANDBY_COLUMN:
				if(vgEntry.getVolumeGroupInfo() == null){
					columnEntry = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
				}else{
					if(vgEntry.getNumberStandbyDrives() > 0){
						// The count is made a String before formatting so MessageFormat inserts it
						// unchanged; 2 standby drives give the pattern "2", while 0 shows the
						// plain NO text.
						arguments[0] = Integer.toString(vgEntry.getNumberStandbyDrives());
						columnEntry = MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"), arguments);
					}else{
						columnEntry = Resource.getString("NO");
					}
				}
				break;
			case IN_USE_COLUMN:
				if(vgEntry.getVolumeGroupInfo() == null){
					columnEntry = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
				}else{
					if(vgEntry.getNumberInUseDrives() > 0){
						arguments[0] = Integer.toString(vgEntry.getNumberInUseDrives());
						columnEntry = MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"), arguments);
					}else{
						columnEntry = Resource.getString("NO");
					}
				}
				break;
			default:
				columnEntry = Resource.getString("UNKNOWN");
		}
		
		return columnEntry;
	}
	
	/**
	 * Updates the associated coverage data.
	 * @param hsCoverageList
	 */
	void updateCoverageData(HotSpareCoverageList hsCoverageList){
		HotSpareCoverage[] hsCoverage = hsCoverageList.getHotSpareCoverage();
		VolumeGroupInfo vgInfo = null;
		HotSpareCoverageVolumeGroupEntry vgEntry = null;
		DriveInfo driveInfo = null;
		VolumeGroupInfo[] volGroupInfo = null;
		
		//add dummy entry for "All Volume Groups"
		HotSpareCoverageVolumeGroupEntry allDrivesEntry = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, null);
		
		StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
		
		m_VolumeGroupToTableEntryList.clear();
		m_VolumeGroupToTableEntryList.add(allDrivesEntry);
		
		volGroupInfo = saInfo.getVolumeGroupInfos();
		//build the entries (one for "all volume groups" and then one for all other volume groups
		for(int i = 0; i < volGroupInfo.length; i++){
			vgInfo = volGroupInfo[i];
			vgEntry = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, vgInfo);
			m_VolumeGroupToTableEntryList.add(vgEntry);
		}
		
		// Each record names one hot spare, whether it is in use and the groups it covers; the
		// drive is counted once in the totals entry and once in each covered group's entry.
		for(int i = 0; i < hsCoverage.length; i++){
			VolumeGroupRef[] volGroupRefs = hsCoverage[i].getVolumeGroupRefList().getVolumeGroupRef();
			
			driveInfo = saInfo.getDriveInfoFor(hsCoverage[i].getDriveRef());
			//add the drive to the "all volume groups" list and to the specific 
			//volume group entries as well
			allDrivesEntry.addDrive(driveInfo, hsCoverage[i].getInUse());
			for(int j = 0; j < volGroupRefs.length; j++){
				// Linear search for the entry whose volume group reference equals the covered
				// reference; the totals entry is passed over because its volume group info is
				// null.
				for(Iterator it = m_VolumeGroupToTableEntryList.iterator(); it.hasNext();){
					vgEntry = (HotSpareCoverageVolumeGroupEntry)it.next();
					if(vgEntry != null){
						if( (vgEntry.getVolumeGroupInfo() != null) && vgEntry.getVolumeGroupInfo().getReference().equals(volGroupRefs[j]))
							break;
					}
				}
				
				if(vgEntry != null)
					vgEntry.addDrive(saInfo.getDriveInfoFor(hsCoverage[i].getDriveRef()), hsCoverage[i].getInUse());
			}
		}

		setData(m_VolumeGroupToTableEntryList);
	}
}
