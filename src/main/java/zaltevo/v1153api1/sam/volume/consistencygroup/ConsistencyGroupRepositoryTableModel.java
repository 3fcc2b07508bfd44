/*
 * Supplies the rows of a read-only table that pairs each member volume with its repository
 * candidate. The candidates array and the selected-volumes array are parallel: the candidate at
 * index i belongs to the volume at index i, and rows are matched back to that index with equals.
 * getColumnAt resolves each candidate, either an existing volume or a new one, into a repository
 * name, a volume group name and an AvailableCapacity value, and then picks the requested column.
 * updateData replaces both arrays and the row list together.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.ConcatVolumeExistingVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeMemberRefType;
import zaltevo.v1153api1.symbol.ConcatVolumeNewVolumeCandidate;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

/**
 * <P>Table model for the consistency group member repositories.
 */
public class ConsistencyGroupRepositoryTableModel extends AbstractObjectsTableModel<ConcatVolumeCandidate>
{

    /**
     * Must equal the number of entries in m_ColumnHeadings and match the four column constants.
     */
    private static final int COLUMN_COUNT  = 4;

    protected static final int COLUMN_MEMBER_NAME = 0;

    protected static final int COLUMN_REPO_NAME = 1;

    protected static final int COLUMN_PERCENT_CAPACITY = 2;

    protected static final int COLUMN_ASSOCIATED_ELEMENT_NAME = 3;

    private int m_ColumnCount;

    /**
     * Ordered by the column constants; TWOLINE_HEADER formats three of the labels as two-line
     * headers.
     */
    private String[] m_ColumnHeadings =
        { MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("CG_COLUMN_MEMBER_NAME")),
          Resource.getString("CG_COLUMN_REPO_NAME"),
          MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("CG_COLUMN_PERCENT_CAPACITY")),
          MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("ASSOCIATED_ELEMENT_COLUMN")) };

    /**
     * Indexed in step with m_SelectedVolumes; a candidate's position here picks its member volume.
     */
    private ConcatVolumeCandidate[] m_Candidates;
    private VolumeInfo[] m_SelectedVolumes;

    private StorageArrayFacade m_Facade;

    public ConsistencyGroupRepositoryTableModel(ConcatVolumeCandidate[] candidates, VolumeInfo[] volumes, StorageArrayFacade facade)
    {
        m_Candidates = candidates;
        m_SelectedVolumes = volumes;
        m_ColumnCount = COLUMN_COUNT;

        m_Facade = facade;

        Trace.getComponent(119).println(Level.INFO,
            "ConsistencyGroupVolumeCandidateTableModel : constructor[Exit]" );

        // Arrays.asList gives a list backed by m_Candidates, so the rows follow the same index
        // order.
        setObjectList( Arrays.asList( m_Candidates ) );

    }

    @Override
    protected Object getColumnAt(ConcatVolumeCandidate tableEntry, int columnNumber)
    {
        String displayString = "";

        // Default for the capacity column: zero capacities with the array's default percent, kept
        // when no matching row or no selected volumes exist.
        AvailableCapacity capacity = new AvailableCapacity(0L, 0L, RepositoryUtils
                        .getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo()));

        String repoName = "";
        String vgName = "";
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        // A null entry gives a null cell in every column.
        if(tableEntry == null)
        {
            return null;
        }

        // Candidate type 2: existing volume
        if(tableEntry.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS)
        {

            ConcatVolumeExistingVolumeCandidate can = tableEntry.getExistVolCandidate();

            VolumeInfo volume = null;

            // Reference type 1: by volume reference, 2: by label
            if (can.getRefType().getValue() == ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF)

            {
                volume = saInfo.getVolumeInfoFor(can.getMemberVolumeRef()[0]);
            }
            else if (can.getRefType().getValue() == ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_LABEL)
            {
                volume  = saInfo.getVolumeInfoByName(UnicodeTranslator.getString(can.getMemberLabel()[0].getValue()));
            }


            if (tableEntry != null)
            {

                int concatCand = -1;

                // The loop has no break, so if the same candidate appears at several indexes, the
                // last matching index decides the capacity.
                for (concatCand = 0; concatCand < m_Candidates.length; concatCand++)
                {
                    if (m_Candidates[concatCand] != null && m_Candidates[concatCand].equals(tableEntry))
                    {

                        // An empty selected-volumes array leaves the default capacity in place.
                        if (m_SelectedVolumes.length != 0)
                        {
                            // Pairs the repository's capacity with the member volume's capacity at
                            // the same index, for example member index 2 with candidate index 2.
                            capacity = new AvailableCapacity(volume
                                .getCapacity(), m_SelectedVolumes[concatCand]
                                .getCapacity(), RepositoryUtils
                                .getDefaultReposCapacityPercent(m_Facade
                                    .getStorageArrayInfo()));
                        }
                    }
                }

            }

            // The group label is kept for the associated-element column, which looks the group up
            // by this name.
            vgName = volume.getVolumeGroupInfo().getUserAssignedLabel();
            repoName = volume.getDisplayLabel();
        }

        // Candidate type 1: new volume
        else if(tableEntry.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL)
        {
            // New-volume candidates have no volume yet, so the group label comes from the
            // candidate and the name is a generic label.
            ConcatVolumeNewVolumeCandidate can = tableEntry.getNewVolCandidate();

            vgName = UnicodeTranslator.getString(can.getMemberVolumeGroupLabel().getValue());

            if (tableEntry != null)
            {

                int concatCand = -1;

                for (concatCand = 0; concatCand < m_Candidates.length; concatCand++)
                {
                    if (m_Candidates[concatCand] != null && m_Candidates[concatCand].equals(tableEntry))
                    {

                        if (m_SelectedVolumes.length != 0)
                        {
                            capacity = new AvailableCapacity(can.getMemberCapacity(), m_SelectedVolumes[concatCand].getCapacity(),
                                    RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo()));
                        }
                    }
                }
            }

            repoName = Resource.getString("NEW_REPO_NAME");
        }

        // Every value above is computed before the column is chosen, whatever column is asked for.
        switch(columnNumber) {

            case COLUMN_MEMBER_NAME:
                if (tableEntry != null)
                {
                    int concatCand = -1;

                    // Breaks at the first match, so a repeated candidate shows the first matching
                    // member's label; without a match the cell is empty.
                    for (concatCand = 0; concatCand < m_Candidates.length; concatCand++)
                    {
                        if(m_Candidates[concatCand] != null && m_Candidates[concatCand].equals(tableEntry) && m_SelectedVolumes.length != 0)
                        {
                            displayString = m_SelectedVolumes[concatCand].getUserAssignedLabel();
                            break;
                        }
                    }
                }
                break;

            case COLUMN_REPO_NAME:
                displayString = repoName;
                break;

            case COLUMN_PERCENT_CAPACITY:
                // Returns the AvailableCapacity object itself, in line with getColumnClass for
                // this column.
                return capacity;
                
            case COLUMN_ASSOCIATED_ELEMENT_NAME:
                // A name not found gives a not-applicable text; otherwise disk pools and volume
                // groups get different formats.
                VolumeGroupInfo vgInfo = saInfo.getVolumeGroupInfoByName(vgName);

                            if (vgInfo == null) {
                                return Resource.getString("NOT_APPLICABLE");
                            }

                            if (vgInfo.isDiskPool()) {
                                displayString = MessageFormat.format(Resource
                                    .getString("GLOBAL_DISKPOOL_PROP_LIST_GROUP"), vgName);
                            } else {
                                displayString = MessageFormat.format(Resource
                                    .getString("GLOBAL_VOLUME_PROP_LIST_GROUP"), vgName);
                            }
                            break;

            // An unknown column is only logged, and the cell is an empty string.
            default:
                Trace.getComponent(119).println(Level.INFO,
                    "ConsistencyGroupVolumeCandidateTableModel : getColumnAt() : invalid column index" );
       }

        return displayString;
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        // Only the capacity column has its own renderer class; every other column is text.
        Class  myClass;

        switch(column)
        {
            case COLUMN_PERCENT_CAPACITY:
                myClass = AvailableCapacity.class;
                break;

            default:
                myClass = String.class;
                break;

        }

        Trace.getComponent(119).println(
            Level.INFO, "ConsistencyGroupRepositoryTableModel : getColumnClass() : : myClass = " + myClass.getName() );

        return myClass;
    }

    @Override
    public int getColumnCount()
    {
        return m_ColumnCount;
    }

    @Override
    public String getColumnName(int column)
    {
        // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return m_ColumnHeadings[column];
    }

    /**
     * Returns true if the specified cell is editable.
     *
     *@return Should always return false
     *  @category Accessor
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;

    }

    /**
     * Updating the data.
     */
    public void updateData(List<ConcatVolumeCandidate> volumeCandidates, VolumeInfo[] volumes)
    {
        // The caller must pass volumes in the same index order as the candidates, since rows are
        // matched to volumes by position.
        m_SelectedVolumes = volumes;
        // Copied to an array because getColumnAt finds each row's index by scanning m_Candidates.
        m_Candidates = volumeCandidates.toArray(new ConcatVolumeCandidate[volumeCandidates.size()]);

        setObjectList( volumeCandidates );
    }
}
