/*
 * Turns a list of repository volumes into rows of a nine-column table: the constructors build the
 * localized header list in the same order as the COLUMN_ constants, optionally replacing one
 * header and passing a column order on to the superclass. setObjectList checks each volume before
 * handing the list to the superclass, and getColumnAt derives every cell from a volume on request.
 * Most cells depend on the volume's associated concat volume member, whose presence alone marks
 * the volume as in use. getColumnClass reports Capacity for the capacity column and String for
 * every other.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.table.Capacity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Table model for a table of repository volumes.
 */
public class RepositoryTableModel extends AbstractObjectsTableModel<VolumeInfo> {
    /** column used to display associated base volume name */
    public static final int COLUMN_ASSOCIATED_BASE_VOLUME_NAME = 0;
    /** column used to display associated entity name */
    public static final int COLUMN_ASSOCIATED_ELEMENT_NAME = 1;
    /** column used to display repository  volume name */
    public static final int COLUMN_REPOSITORY_NAME = 2;
    /** column used to display repository volume status */
    public static final int COLUMN_STATUS = 3;
    /** column used to display repository volume capacity */
    public static final int COLUMN_CAPACITY = 4;
    /** column used to display repository volume availability */
    public static final int COLUMN_AVAILABILITY = 5;
    /** column used to display Consistency Group view name */
    public static final int COLUMN_CG_VIEW_NAME = 6;
    /** column used to display the volume group name */
    public static final int COLUMN_VOLUME_GROUP_NAME = 7;
    /** column used to display the volume or volume group name */
    public static final int COLUMN_ASSOCIATED_ELEMENT_NAME_WITH_TYPE = 8;

    /**
     * Constructor.
     */
    public RepositoryTableModel() {
        super();
        // The header list is built in COLUMN_ constant order, so index 4 holds the capacity header
        // and so on; reordering the adds would mislabel the columns.
        setColumnNames( getColumnNameList() );
    }



    public RepositoryTableModel(List<Integer> reorderedField) {
        // Column names are set before setColumnOrder, and the caller's list is passed on as given.
        setColumnNames(getColumnNameList());
        setColumnOrder(reorderedField);
    }

    /**
     * Constructor.
     * @param reorderedField
     * @param i
     * @param string
     */
    public RepositoryTableModel(List<Integer> reorderedField, int i, String string) {
        List<String> colNameList = getColumnNameList();
        // Replaces one header before it is installed, e.g. i = 2 swaps the repository name header
        // for the given text; an i outside 0..8 throws IndexOutOfBoundsException from
        // ArrayList.set.
        colNameList.set(i, string);
        setColumnNames( colNameList );
        setColumnOrder(reorderedField);
    }

    /**
     * @return list of column names
     */
    private List<String> getColumnNameList() {
        // A new list is built on each call, so the three-argument constructor can change an entry
        // without touching shared state; indices 1 and 8 deliberately use the same header key.
        List<String> colNameList = new ArrayList<String>();
        colNameList.add( Resource.getString( "REPOSITORY_ASSOCIATED_BASE_VOLUME_HEADER" ) );
        colNameList.add( Resource.getString( "ASSOCIATED_ELEMENT_HEADER" ) );
        colNameList.add( Resource.getString( "REPOSITORY_NAME_HEADER" ) );
        colNameList.add( Resource.getString( "STATUS_HEADER" ) );
        colNameList.add( Resource.getString( "CAPACITY_HEADER" ) );
        colNameList.add( Resource.getString( "REPOSITORY_AVAILABILITY_HEADER" ) );
        colNameList.add( Resource.getString( "CG_VIEW_NAME_HEADER" ) );
        colNameList.add( Resource.getString( "REPOSITORY_SOURCE_HEADER" ) );
        colNameList.add( Resource.getString( "ASSOCIATED_ELEMENT_HEADER" ) );
        return colNameList;
    }

    // implement abstract methods of AbstractObjectsTableModel

    /**
     * Return the class of the specified column.
     * @param column Column index
     * @return Class on column
     */
    public Class<?> getColumnClass( int column ) {
        Class<?> c;

        // Only the capacity column carries a non-String type; the other eight known columns return
        // String.class.
        switch( column ) {
        case COLUMN_ASSOCIATED_BASE_VOLUME_NAME: // fall through
        case COLUMN_ASSOCIATED_ELEMENT_NAME: // fall through
        case COLUMN_REPOSITORY_NAME: // fall through
        case COLUMN_STATUS: // fall through
        case COLUMN_AVAILABILITY: // fall through
        case COLUMN_CG_VIEW_NAME: // fall through
        case COLUMN_VOLUME_GROUP_NAME: // fall through
        case COLUMN_ASSOCIATED_ELEMENT_NAME_WITH_TYPE:
            c = String.class;
            break;
        case COLUMN_CAPACITY:
            c = Capacity.class;
            break;
        default:
            // unknown column
            assert( false ) : column;
            // With assertions disabled an unknown index does not fail but is reported as String.
            c = String.class;
            break;
        }

        return c;
    }

    /**
     * Set the list of repository volumes.
     * @param list List of repository volumes
     */
    @SuppressWarnings("unchecked")
    public void setObjectList(List<? extends zaltevo.versioned.sam.jal.VolumeInfo> list) {
        // validate list
        for( VolumeInfo repositoryVolume : (List<VolumeInfo>)list) {
            if (!repositoryVolume.isRepositoryVolumeInUse() && !repositoryVolume.isRepositoryVolume())
            {
                throw new IllegalArgumentException(
                        "The passed list contains other than therepository members" );
            }
        }
        super.setObjectList( (List<VolumeInfo>)list );
    }

    /**
     * Return the contents of the indicated column.
     * @param obj Object corresponding to row
     * @param column Column index
     * @return ..
     */
    protected Object getColumnAt( VolumeInfo obj, int column ) {
        Object result = null;

        boolean bRepositoryVolumeInUse = false;
        // In-use state for every column below comes only from whether a concat volume member
        // exists, not from isRepositoryVolumeInUse.
        ConcatVolumeMemberInfo vcm = obj.getAssociatedConcatVolumeMember();

        if( vcm != null )
            bRepositoryVolumeInUse = true;

        switch( column ) {
        case COLUMN_ASSOCIATED_BASE_VOLUME_NAME:
            String strAssociatedBaseVolumeName = null;
            if( bRepositoryVolumeInUse ) {
                // The base volume is reached through the concat volume's associated object; only
                // PIT groups, PIT views and async mirror group members yield a label, any other
                // type gives an empty cell rather than the "none" text used for volumes not in
                // use.
                Object baseVolInfo = vcm.getConcatVolumeInfo()
                            .getAssociatedObject();
                if( baseVolInfo instanceof PITGroupInfo )
                    strAssociatedBaseVolumeName = ((PITGroupInfo)baseVolInfo).getBaseVolumeInfo()
                            .getUserAssignedLabel();
                else if( baseVolInfo instanceof PITViewInfo )
                    strAssociatedBaseVolumeName = ((PITViewInfo)baseVolInfo).getBaseVolumeInfo()
                            .getUserAssignedLabel();
                else if( baseVolInfo instanceof AsyncMirrorGroupMemberInfo )
                    strAssociatedBaseVolumeName = ((AsyncMirrorGroupMemberInfo)baseVolInfo).getBaseVolumeInfo()
                            .getUserAssignedLabel();
                else
                    strAssociatedBaseVolumeName = "";
            } else
                strAssociatedBaseVolumeName = Resource.getString("REPOSITORY_ASSOCIATED_BASE_VOL_NONE");
            result = strAssociatedBaseVolumeName;
            break;
        case COLUMN_ASSOCIATED_ELEMENT_NAME:
            String strAssociatedElementName = null;
            if( bRepositoryVolumeInUse )
                strAssociatedElementName = vcm.getAssociatedEntityName();

            // Covers both a volume not in use and an in-use member whose entity name is null or
            // empty; both show the "none" text.
            if( ( strAssociatedElementName == null ) || strAssociatedElementName.isEmpty() )
                strAssociatedElementName = Resource.getString("REPOSITORY_ASSOCIATED_ENTITY_NONE");

            result = strAssociatedElementName;
            break;
        case COLUMN_REPOSITORY_NAME:
            result = obj.getUserAssignedLabel();
            break;
        case COLUMN_STATUS:
            result = obj.getStatusString();
            break;
        case COLUMN_CAPACITY:
            // Wrapping the raw capacity in Capacity matches the class reported by getColumnClass
            // for this column.
            result =  new Capacity( obj.getCapacity() );
            break;
        case COLUMN_AVAILABILITY:
            String strAvailability;
            if( bRepositoryVolumeInUse )
                strAvailability = Resource.getString( "REPOSITORY_AVAILABILITY_STATUS_INUSE" );
            else
                strAvailability = Resource.getString( "REPOSITORY_AVAILABILITY_STATUS_NOT_INUSE" );

            result = strAvailability;
            break;
        case COLUMN_CG_VIEW_NAME:
            result = "";
            // A name appears only when the chain member, concat volume, associated object is
            // complete and the object is a PIT view; every other case leaves the empty string.
            vcm = obj.getAssociatedConcatVolumeMember();
            if (((vcm != null) && (vcm.getConcatVolumeInfo() != null)) &&
                    ((vcm.getConcatVolumeInfo().getAssociatedObject() != null) &&
                            (vcm.getConcatVolumeInfo().getAssociatedObject() instanceof PITViewInfo)))
            {
                PITViewInfo pitView = (PITViewInfo)vcm.getConcatVolumeInfo().getAssociatedObject();
                // A PIT view without a consistency group view also gives an empty cell.
                if (pitView.getAssociatedConsistencyGroupView() != null)
                    result = pitView.getAssociatedConsistencyGroupView().getUserAssignedLabel();
                else
                    result = "";
            }
            break;
        case COLUMN_VOLUME_GROUP_NAME:
            String volumeGroupName;
            // The resource string is used as a MessageFormat pattern with the group's label as
            // argument {0}; disk pools and volume groups differ only in which pattern is chosen.
            if (obj.getVolumeGroupInfo().isDiskPool()) {
                volumeGroupName = Resource.getString("DISK_POOL");
                volumeGroupName = MessageFormat.format(volumeGroupName, obj.getVolumeGroupInfo().getUserAssignedLabel());
            } else {
                volumeGroupName = Resource.getString("VOLUME_GROUP");
                volumeGroupName = MessageFormat.format(volumeGroupName, obj.getVolumeGroupInfo().getUserAssignedLabel());
            }
            result = volumeGroupName;
            break;
        case COLUMN_ASSOCIATED_ELEMENT_NAME_WITH_TYPE:
            String strAssociatedElementNameWithType = null;
            vcm = obj.getAssociatedConcatVolumeMember();
            // Requires the full chain to be non-null; otherwise the value stays null and falls
            // back to the "none" text below.
            if (bRepositoryVolumeInUse && (vcm != null) &&
                    (vcm.getConcatVolumeInfo() != null)
                    && (vcm.getConcatVolumeInfo().getAssociatedObject() != null)) {
                Object baseVolInfo = vcm.getConcatVolumeInfo()
                        .getAssociatedObject();
                // Picks a type-specific pattern; a PIT group is shown as a consistency group
                // member volume when its consistency group flag is set, otherwise as a snapshot
                // group.
                if (baseVolInfo instanceof PITViewInfo)
                    strAssociatedElementNameWithType = Resource.getString("SNAPSHOT_VOLUME");
                else if( baseVolInfo instanceof PITGroupInfo ) {
                    if (((PITGroupInfo) baseVolInfo).getConsistencyGroup())
                        strAssociatedElementNameWithType = Resource.getString("CG_MEMBER_VOLUME");
                    else
                        strAssociatedElementNameWithType = Resource.getString("SNAPSHOT_GROUP");
                }
                else if( baseVolInfo instanceof AsyncMirrorGroupMemberInfo )
                    strAssociatedElementNameWithType = Resource.getString("ASYNC_MIRROR");
                else if( baseVolInfo instanceof ThinVolumeInfo )
                    strAssociatedElementNameWithType = Resource.getString( "THIN_VOLUME" );
                else
                    strAssociatedElementNameWithType = "";
                // The associated entity name fills the chosen pattern; for an unmatched type the
                // pattern is empty, formats to an empty string and is then replaced by the "none"
                // text.
                strAssociatedElementNameWithType = MessageFormat.format(strAssociatedElementNameWithType, vcm.getAssociatedEntityName());
            }
            if( ( strAssociatedElementNameWithType == null ) || strAssociatedElementNameWithType.isEmpty() )
                strAssociatedElementNameWithType = Resource.getString("REPOSITORY_ASSOCIATED_ENTITY_NONE");

            result = strAssociatedElementNameWithType;
            break;
        default:
            // unknown column
            assert( false ) : column;
            // With assertions disabled an unknown column shows an empty cell instead of failing.
            result = "";
            break;
        }

        return result;
    }
}
