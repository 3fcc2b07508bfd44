/*
 * Table model that turns a list of volume records into rows of nine columns describing snapshot
 * repository volumes and what each one is attached to. setObjectList checks that every entry is a
 * repository volume, in use or not, before handing the list to the base model. getColumnAt derives
 * each cell, and most cells depend on whether the volume has an associated concat volume member,
 * which is what marks a repository as in use. Headers come from resource strings added in the same
 * order as the column index constants, and the constructors can reorder the columns or replace one
 * header.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.Capacity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A table showing a list of volumes being used as snapshot repositories.
 */
public class RepositoryTableModel extends AbstractObjectsTableModel<VolumeInfo>
{
    /**
     * Column indices; each value must match the position of its header in getColumnNameList and
     * the cases in getColumnClass and getColumnAt, so adding or moving a column means changing all
     * three.
     */
    public static final int COLUMN_ASSOCIATED_BASE_VOLUME_NAME = 0;
    public static final int COLUMN_ASSOCIATED_ELEMENT_NAME = 1;
    public static final int COLUMN_REPOSITORY_NAME = 2;
    public static final int COLUMN_STATUS = 3;
    public static final int COLUMN_CAPACITY = 4;
    public static final int COLUMN_AVAILABILITY = 5;
    public static final int COLUMN_CG_VIEW_NAME = 6;
    public static final int COLUMN_VOLUME_GROUP_NAME = 7;
    public static final int COLUMN_ASSOCIATED_ELEMENT_NAME_WITH_TYPE = 8;

    /**
     * Creates a new instance of <code>RepositoryTableModel</code>.
     */
    public RepositoryTableModel()
    {
        setColumnNames(getColumnNameList());
    }

    /**
     * Installs the default headers first, then applies the given order through the base model's
     * setColumnOrder.
     */
    public RepositoryTableModel(List<Integer> columnOrder)
    {
        setColumnNames(getColumnNameList());
        setColumnOrder(columnOrder);
    }

    /**
     * Replaces the header at position index before installing the names, e.g. index 1 with a
     * custom name relabels only the COLUMN_ASSOCIATED_ELEMENT_NAME header; an index outside 0 to 8
     * makes List.set throw IndexOutOfBoundsException.
     */
    public RepositoryTableModel(List<Integer> columnsOrder, int index, String name)
    {
        List<String> columnNames = getColumnNameList();
        columnNames.set(index, name);
        setColumnNames(columnNames);
        setColumnOrder(columnsOrder);
    }

    /**
     * Builds a new mutable list on each call, so the three-argument constructor can change one
     * entry without touching any other model's headers; positions 1 and 8 share the same resource
     * key.
     */
    private List<String> getColumnNameList()
    {
        List<String> columnNames = new ArrayList<>();

        columnNames.add(Resource.getString("REPOSITORY_ASSOCIATED_BASE_VOLUME_HEADER"));
        columnNames.add(Resource.getString("ASSOCIATED_ELEMENT_HEADER"));
        columnNames.add(Resource.getString("REPOSITORY_NAME_HEADER"));
        columnNames.add(Resource.getString("STATUS_HEADER"));
        columnNames.add(Resource.getString("CAPACITY_HEADER"));
        columnNames.add(Resource.getString("REPOSITORY_AVAILABILITY_HEADER"));
        columnNames.add(Resource.getString("CG_VIEW_NAME_HEADER"));
        columnNames.add(Resource.getString("REPOSITORY_SOURCE_HEADER"));
        columnNames.add(Resource.getString("ASSOCIATED_ELEMENT_HEADER"));

        return columnNames;
    }

    /**
     * Capacity is the only column that is not String; an unknown index fails the assertion when
     * assertions are enabled and otherwise falls back to String.
     */
    @Override
    public Class<?> getColumnClass(int column)
    {
        Class<?> value;
        switch (column)
        {
            case COLUMN_ASSOCIATED_BASE_VOLUME_NAME:
            case COLUMN_ASSOCIATED_ELEMENT_NAME:
            case COLUMN_REPOSITORY_NAME:
            case COLUMN_STATUS:
            case COLUMN_AVAILABILITY:
            case COLUMN_CG_VIEW_NAME:
            case COLUMN_VOLUME_GROUP_NAME:
            case COLUMN_ASSOCIATED_ELEMENT_NAME_WITH_TYPE:
                value = String.class;
                break;
            case COLUMN_CAPACITY:
                value = Capacity.class;
                break;
            default:
                assert (false) : column;
                value = String.class;
                break;
        }
        return value;
    }

    /**
     * Resets the list of objects for this model.
     * 
     * @param reposVolumes list of repository volumes
     * @throws IllegalArgumentException if the list contains a volume that is not a repository volume
     */
    @Override
    public void setObjectList(final List<? extends VolumeInfo> reposVolumes)
    {
        // The raw cast lets the loop read entries as VolumeInfo; the whole list is checked before
        // super.setObjectList runs, so a rejected list throws without replacing the objects
        // already in the model.
        for (VolumeInfo volume : (List<VolumeInfo>) (List) reposVolumes)
        {
            if (!volume.isRepositoryVolumeInUse() && !volume.isRepositoryVolume())
            {
                throw new IllegalArgumentException("The passed list " + "contains other than the" + "repository members");
            }
        }

        // Raw cast so the wildcard list fits the base model's setObjectList parameter.
        super.setObjectList((List) reposVolumes);
    }

    @Override
    protected Object getColumnAt(final VolumeInfo tableEntry, final int column)
    {
        // A volume counts as an in-use repository only when it has an associated concat volume
        // member; this flag drives the base volume, element name, availability and typed element
        // columns.
        boolean isUsedReposMember = false;
        if (tableEntry.getAssociatedConcatVolumeMember() != null)
        {
            isUsedReposMember = true;
        }
        Object value;
        switch (column)
        {
            case COLUMN_ASSOCIATED_BASE_VOLUME_NAME:
            {
                // to get basevolume name
                String associatedBaseVolName = null;
                // Follows member, then concat volume, then associated object; PIT group, PIT view
                // and async mirror member each give their base volume's label, any other
                // associated object gives an empty string, and unused repositories show the "none"
                // text.
                if (isUsedReposMember)
                {
                    Object associatedObject = tableEntry.getAssociatedConcatVolumeMember().
                            getConcatVolumeInfo().getAssociatedObject();
                    if (associatedObject instanceof PITGroupInfo)
                    {
                        associatedBaseVolName = ((PITGroupInfo) associatedObject).getBaseVolumeInfo()
                                .getUserAssignedLabel();
                    }
                    else if (associatedObject instanceof PITViewInfo)
                    {
                        associatedBaseVolName = ((PITViewInfo) associatedObject).getBaseVolumeInfo()
                                .getUserAssignedLabel();
                    }
                    else if (associatedObject instanceof AsyncMirrorGroupMemberInfo)
                    {
                        associatedBaseVolName = ((AsyncMirrorGroupMemberInfo) associatedObject)
                                .getBaseVolumeInfo().getUserAssignedLabel();
                    }
                    else
                    {
                        associatedBaseVolName = "";
                    }
                }
                else
                    associatedBaseVolName = Resource.getString("REPOSITORY_ASSOCIATED_BASE_VOL_NONE");
                value = associatedBaseVolName;
                break;
            }
            case COLUMN_ASSOCIATED_ELEMENT_NAME:
            {
                String associatedName = null;
                if (isUsedReposMember)
                {
                    associatedName = tableEntry.getAssociatedConcatVolumeMember().getAssociatedEntityName();
                }
                // One fallback covers both unused repositories and in-use members whose entity
                // name is null or empty.
                if (associatedName == null || associatedName.isEmpty())
                {
                    associatedName = Resource.getString("REPOSITORY_ASSOCIATED_ENTITY_NONE");
                }
                value = associatedName;
                break;
            }
            case COLUMN_REPOSITORY_NAME:
                value = tableEntry.getUserAssignedLabel();
                break;
            case COLUMN_STATUS:
                value = tableEntry.getStatusString();
                break;
            case COLUMN_CAPACITY:
                // Wrapped in Capacity to match the class reported by getColumnClass for this
                // column.
                value = new Capacity(tableEntry.getCapacity());
                break;
            case COLUMN_AVAILABILITY:
            {
                String availabilityStatus;
                if (isUsedReposMember)
                {
                    availabilityStatus = Resource.getString("REPOSITORY_AVAILABILITY_STATUS_INUSE");
                }
                else
                {
                    availabilityStatus = Resource.getString("REPOSITORY_AVAILABILITY_STATUS_NOT_INUSE");
                }
                value = availabilityStatus;
                break;
            }
            case COLUMN_CG_VIEW_NAME:
            {
                // Empty unless the concat volume's associated object is a PIT view that has a
                // consistency group view, in which case that view's label is shown.
                value = "";
                ConcatVolumeMemberInfo member = tableEntry.getAssociatedConcatVolumeMember();
                if (member != null && member.getConcatVolumeInfo() != null &&
                        member.getConcatVolumeInfo().getAssociatedObject() != null &&
                        member.getConcatVolumeInfo().getAssociatedObject() instanceof PITViewInfo)
                {
                    PITViewInfo view = (PITViewInfo) member.getConcatVolumeInfo().getAssociatedObject();
                    if (view.getAssociatedConsistencyGroupView() != null)
                    {
                        value = view.getAssociatedConsistencyGroupView().getUserAssignedLabel();
                    }
                }
                break;
            }
            case COLUMN_VOLUME_GROUP_NAME:
                // The volume group's label is put into the DISK_POOL or VOLUME_GROUP message
                // pattern depending on isDiskPool.
                if (tableEntry.getVolumeGroupInfo().isDiskPool())
                {
                    value = MessageFormat.format(Resource.getString("DISK_POOL"),
                                                 tableEntry.getVolumeGroupInfo().getUserAssignedLabel());
                }
                else
                {
                    value = MessageFormat.format(Resource.getString("VOLUME_GROUP"),
                                                 tableEntry.getVolumeGroupInfo().getUserAssignedLabel());
                }
                break;
            case COLUMN_ASSOCIATED_ELEMENT_NAME_WITH_TYPE:
            {
                String nameWithType = null;
                ConcatVolumeMemberInfo member = tableEntry.getAssociatedConcatVolumeMember();
                // The type text is chosen by the associated object's class: PIT view gives
                // SNAPSHOT_VOLUME, PIT group gives CG_MEMBER_VOLUME when it is a consistency group
                // and SNAPSHOT_GROUP otherwise, async mirror member gives ASYNC_MIRROR, thin
                // volume gives THIN_VOLUME, each formatted with the member's entity name.
                if (isUsedReposMember && member != null && member.getConcatVolumeInfo() != null &&
                        member.getConcatVolumeInfo().getAssociatedObject() != null)
                {
                    Object associatedObject = member.getConcatVolumeInfo().getAssociatedObject();
                    if (associatedObject instanceof PITViewInfo)
                    {
                        nameWithType = MessageFormat.format(Resource.getString("SNAPSHOT_VOLUME"),
                                                            member.getAssociatedEntityName());
                    }
                    else if (associatedObject instanceof PITGroupInfo)
                    {
                        if (((PITGroupInfo) associatedObject).getConsistencyGroup())
                        {
                            nameWithType = MessageFormat.format(Resource.getString("CG_MEMBER_VOLUME"),
                                                                member.getAssociatedEntityName());
                        }
                        else
                        {
                            nameWithType = MessageFormat.format(Resource.getString("SNAPSHOT_GROUP"),
                                                                member.getAssociatedEntityName());
                        }
                    }
                    else if (associatedObject instanceof AsyncMirrorGroupMemberInfo)
                    {
                        nameWithType = MessageFormat.format(Resource.getString("ASYNC_MIRROR"),
                                                            member.getAssociatedEntityName());
                    }
                    else if (associatedObject instanceof ThinVolumeInfo)
                    {
                        nameWithType = MessageFormat.format(Resource.getString("THIN_VOLUME"),
                                                            member.getAssociatedEntityName());
                    }
                }
                // Any other associated object type leaves nameWithType null, so it shows the same
                // "none" text as an unused repository.
                if (nameWithType == null || nameWithType.isEmpty())
                {
                    nameWithType = Resource.getString("REPOSITORY_ASSOCIATED_ENTITY_NONE");
                }
                value = nameWithType;
                break;
            }
            default:
                // Same handling as getColumnClass: assertion when enabled, otherwise an empty
                // cell.
                assert (false) : column;
                value = "";
                break;
        }
        return value;
    }
}
