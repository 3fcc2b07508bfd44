/*
 * Static helpers for the performance monitor view. They choose icons and labels for table rows and
 * device list entries by checking their runtime class. They also translate between volume-type
 * codes and the byte entity codes used here, and work out a volume's managing controller, its
 * block size and whether a LUN mapping points at it. The icons are loaded into static fields once,
 * when the class is initialised. Labels are built by passing a name to MessageFormat with a
 * pattern from Resource. The numeric translators come in inverse pairs: getVolumeType with
 * getEntityType(VolumeInterface), and getConcatVolumeType with getEntityType(ConcatVolumeInfo).
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo.ConcatVolumeType;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.volume.VolumeUtils;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * All members are static and the constructor is private, so the class is never instantiated and
 * keeps no per-call state.
 */
class PerfMonUtils {
    private static final Icon ICON_VOLUME = Resource.getIcon("ICON_VOLUME_OPTIMAL");
    private static final Icon ICON_CONTROLLER = Resource.getIcon("CONTROLLER_LABEL_ICON");
    private static final Icon ICON_STORAGE_ARRAY = Resource.getIcon("ICON_STORAGE_ARRAY");
    private static final Icon ICON_VOLUME_GROUP = Resource.getIcon("ICON_VOLUME_GROUP_OPTIMAL");
    private static final Icon ICON_DISK_POOL = Resource.getIcon("ICON_DISK_POOL_OPTIMAL");
    /**
     * Loaded with the same resource key as ICON_VOLUME, so ERV rows and list entries show the same
     * image as plain volumes.
     */
    private static final Icon ICON_ERV = Resource.getIcon("ICON_VOLUME_OPTIMAL");

    private PerfMonUtils() {
    }

    /**
     * Tests the subclasses in the order shown and returns the first match's icon. A null argument
     * or any other RowData subtype fails every instanceof test and yields null, so callers must
     * accept a null icon.
     */
    static Icon getRowDataIcon(final RowData data) {
        Icon icon = null;
        if (data instanceof VolumeRowData) {
            final VolumeRowData volumeRowData = (VolumeRowData) data;
            // A row without a specifier gets the generic volume icon. Otherwise the icon follows
            // the type of the volume at this row's index in the specifier.
            if (volumeRowData.getSpecifier() == null) {
                icon = ICON_VOLUME;
            } else {
                icon = VolumeUtils.getVolumeIcon(volumeRowData.getSpecifier().getVolumeInfoAtIndex(volumeRowData.getVolumeIndex()).getVolumeType());
            }
        } else if (data instanceof ERVRowData) {
            icon = ICON_ERV;
        } else if (data instanceof ControllerRowData) {
            icon = ICON_CONTROLLER;
        } else if (data instanceof ArrayTotalsRowData) {
            icon = ICON_STORAGE_ARRAY;
        } else if (data instanceof VolumeGroupRowData) {
            if (((VolumeGroupRowData) data).isDiskPool()) {
                icon = ICON_DISK_POOL;
            } else {
                icon = ICON_VOLUME_GROUP;
            }
        }
        return icon;
    }

    /**
     * Same dispatch as getRowDataIcon, but for list entries. A volume entry always carries its own
     * type, so there is no generic-icon fallback, and unmatched or null data again returns null.
     */
    static Icon getDeviceListDataIcon(final DeviceListData data) {
        Icon icon = null;
        if (data instanceof VolumeListData) {
            icon = VolumeUtils.getVolumeIcon(((VolumeListData) data).getType());
        } else if (data instanceof ERVListData) {
            icon = ICON_ERV;
        } else if (data instanceof VolumeGroupListData) {
            if (((VolumeGroupListData) data).isDiskPool()) {
                icon = ICON_DISK_POOL;
            } else {
                icon = ICON_VOLUME_GROUP;
            }
        } else if (data instanceof ControllerListData) {
            icon = ICON_CONTROLLER;
        } else if (data instanceof ArrayTotalsListData) {
            icon = ICON_STORAGE_ARRAY;
        }
        return icon;
    }

    static boolean isDisplayable(final ConcatVolumeType type) {
        boolean displayable;
        // UNKNOWN has no break, so it falls through into THIN_VOLUME and both give false. Every
        // other constant is displayable. Switching on a null enum throws NullPointerException.
        switch (type) {
            case UNKNOWN: {
            }
            case THIN_VOLUME: {
                displayable = false;
                break;
            }
            default: {
                displayable = true;
                break;
            }
        }
        return displayable;
    }

    static String getVolumeDisplayName(final int volumeType, final String name) {
        return VolumeUtils.getVolumeTypeAndName(volumeType, name);
    }

    static String getVolumeGroupDisplayName(final String name, final boolean isDiskPool) {
        return VolumeUtils.getVolumeGroupTypeAndName(name, isDiskPool);
    }

    static String getControllerDisplayName(final String name) {
        // Each label method passes the name as argument 0 to a resource pattern, so the label's
        // layout lives in the resource bundle rather than in code.
        return MessageFormat.format(Resource.getString("CONTROLLER_LABEL_FORMAT"), name);
    }

    static String getTableControllerDisplayName(final String name) {
        return MessageFormat.format(Resource.getString("TABLE_CONTROLLER_LABEL_FORMAT"), name);
    }

    static String getArrayDisplayName(final String name) {
        return MessageFormat.format(Resource.getString("ARRAY_LABEL_FORMAT"), name);
    }

    /**
     * The label starts as the empty string, so UNKNOWN, or any type without a case, comes back as
     * "" rather than null.
     */
    static String getERVDisplayName(final ConcatVolumeType type, final String name) {
        String label = "";
        switch (type) {
            case THIN_VOLUME: {
                label = MessageFormat.format(Resource.getString("THIN_REPOSITORY_LABEL_FORMAT"), name);
                break;
            }
            case CONSISTENCY_GROUP: {
                label = MessageFormat.format(Resource.getString("CONSISTENCY_GROUP_REPOSITORY_LABEL_FORMAT"), name);
                break;
            }
            case PIT_GROUP: {
                label = MessageFormat.format(Resource.getString("PIT_GROUP_REPOSITORY_LABEL_FORMAT"), name);
                break;
            }
            case PIT_VIEW: {
                label = MessageFormat.format(Resource.getString("PIT_VOLUME_REPOSITORY_LABEL_FORMAT"), name);
                break;
            }
            case ARVM: {
                label = MessageFormat.format(Resource.getString("ARVM_REPOSITORY_LABEL_FORMAT"), name);
                break;
            }
        }
        return label;
    }

    // Longest label any device could get, formatted with a 30-character sample name.
    static String getLargestDisplayName() {
        // The sample is 30 '0' characters, built by buildString. Each pattern is filled with it,
        // and the longest result wins. For example, a pattern that adds 7 characters gives a
        // 37-character string, which replaces the 30-character sample. Ties keep the earlier
        // string.
        final String sample = buildString(30);
        String largest = sample;
        final String[] formats = new String[12];
        formats[0] = Resource.getString("VOLUME_LABEL_FORMAT");
        formats[1] = Resource.getString("THIN_VOLUME_LABEL_FORMAT");
        formats[2] = Resource.getString("VIEW_LABEL_FORMAT");
        formats[3] = Resource.getString("SNAPSHOT_LABEL_FORMAT");
        formats[4] = Resource.getString("VOLUME_GROUP_LABEL_FORMAT");
        formats[5] = Resource.getString("DISK_POOL_LABEL_FORMAT");
        formats[6] = Resource.getString("CONSISTENCY_GROUP_REPOSITORY_LABEL_FORMAT");
        formats[7] = Resource.getString("PIT_GROUP_REPOSITORY_LABEL_FORMAT");
        formats[8] = Resource.getString("PIT_VOLUME_REPOSITORY_LABEL_FORMAT");
        formats[9] = Resource.getString("ARVM_REPOSITORY_LABEL_FORMAT");
        formats[10] = Resource.getString("THIN_REPOSITORY_LABEL_FORMAT");
        formats[11] = Resource.getString("ARRAY_LABEL_FORMAT");
        String[] array;
        // Only a strictly longer result replaces largest, so the earliest of several equal-length
        // labels is kept.
        for (int length = (array = formats).length, i = 0; i < length; ++i) {
            final String format = array[i];
            final String formatted = MessageFormat.format(format, sample);
            if (formatted.length() > largest.length()) {
                largest = formatted;
            }
        }
        // The controller label is measured with the name of controller slot 1 instead of the
        // 30-character sample.
        final String controllerLabel = MessageFormat.format(Resource.getString("CONTROLLER_LABEL_FORMAT"), ControllerInfo.getControllerSlotName(1));
        if (controllerLabel.length() > largest.length()) {
            largest = controllerLabel;
        }
        return largest;
    }

    /**
     * Converts an entity code back to a volume type: 7 becomes 1, 6 becomes 2, and 0 and 4 pass
     * through unchanged. For example, 7 returns 1.
     */
    static int getVolumeType(final int volumeType) {
        int result = 0;
        switch (volumeType) {
            case 0: {
                result = 0;
                break;
            }
            case 4: {
                result = 4;
                break;
            }
            case 7: {
                result = 1;
                break;
            }
            case 6: {
                result = 2;
                break;
            }
            default: {
                // With assertions enabled, an unlisted code throws AssertionError carrying that
                // code. Without them, the method returns 0.
                assert false : volumeType;
                break;
            }
        }
        return result;
    }

    /**
     * The inverse of getVolumeType: volume type 1 gives 7, 2 gives 6, and 0 and 4 stay the same.
     * An unlisted type silently gives 0, with no assertion.
     */
    static byte getEntityType(final VolumeInterface volumeInterface) {
        int entityType = 0;
        switch (volumeInterface.getVolumeType()) {
            case 0: {
                entityType = 0;
                break;
            }
            case 4: {
                entityType = 4;
                break;
            }
            case 1: {
                entityType = 7;
                break;
            }
            case 2: {
                entityType = 6;
                break;
            }
        }
        return (byte) entityType;
    }

    /**
     * A disk pool maps to entity code 5 and an ordinary volume group to 1.
     */
    static byte getEntityType(final VolumeGroupInfo info) {
        int entityType;
        if (info.isDiskPool()) {
            entityType = 5;
        } else {
            entityType = 1;
        }
        return (byte) entityType;
    }

    /**
     * Maps entity codes 8 to 12 onto repository kinds, for example 12 to THIN_VOLUME and 10 to
     * PIT_VIEW. It is the inverse of getEntityType(ConcatVolumeInfo).
     */
    static ConcatVolumeType getConcatVolumeType(final int code) {
        ConcatVolumeType type;
        switch (code) {
            case 12: {
                type = ConcatVolumeType.THIN_VOLUME;
                break;
            }
            case 8: {
                type = ConcatVolumeType.CONSISTENCY_GROUP;
                break;
            }
            case 9: {
                type = ConcatVolumeType.PIT_GROUP;
                break;
            }
            case 10: {
                type = ConcatVolumeType.PIT_VIEW;
                break;
            }
            case 11: {
                type = ConcatVolumeType.ARVM;
                break;
            }
            default: {
                // Any other code returns UNKNOWN, after an assertion that throws only when
                // assertions are enabled.
                assert false : code;
                type = ConcatVolumeType.UNKNOWN;
                break;
            }
        }
        return type;
    }

    /**
     * Mirrors getConcatVolumeType: THIN_VOLUME gives 12, CONSISTENCY_GROUP 8, PIT_GROUP 9,
     * PIT_VIEW 10 and ARVM 11.
     */
    static byte getEntityType(final ConcatVolumeInfo info) {
        int entityType = 0;
        switch (info.getType()) {
            case THIN_VOLUME: {
                entityType = 12;
                break;
            }
            case CONSISTENCY_GROUP: {
                entityType = 8;
                break;
            }
            case PIT_GROUP: {
                entityType = 9;
                break;
            }
            case PIT_VIEW: {
                entityType = 10;
                break;
            }
            case ARVM: {
                entityType = 11;
                break;
            }
            default: {
                // UNKNOWN, or any other type, is given code 8 before the assertion runs. With
                // assertions disabled, that is the value returned.
                entityType = 8;
                assert false : info.getType();
                break;
            }
        }
        return (byte) entityType;
    }

    static ControllerInfo getCurrentManager(final VolumeInterface volumeInterface) {
        ControllerInfo currentManagerInfo = null;
        // The volume type decides which concrete class the interface is cast to. The object must
        // really be that class, or a ClassCastException is thrown.
        switch (volumeInterface.getVolumeType()) {
            // Type 0 has no break and falls through into the type 4 case, so both read the manager
            // from VolumeInfo.
            case 0: {
            }
            case 4: {
                currentManagerInfo = ((VolumeInfo) volumeInterface).getCurrentManagerInfo();
                break;
            }
            case 1: {
                currentManagerInfo = ((SnapshotVolumeInfo) volumeInterface).getCurrentManagerInfo();
                break;
            }
            case 2: {
                currentManagerInfo = ((PITViewInfo) volumeInterface).getCurrentManagerInfo();
                break;
            }
            default: {
                currentManagerInfo = null;
                break;
            }
        }
        return currentManagerInfo;
    }

    /**
     * Snapshots (type 1) and PIT views (type 2) report the block size of their base volume. Every
     * other type is assumed to be a VolumeInfo and read directly.
     */
    static int getBlockSize(final VolumeInterface volumeInterface) {
        int blkSize;
        if (volumeInterface.getVolumeType() == 1) {
            blkSize = ((VolumeInfo) ((SnapshotVolumeInfo) volumeInterface).getBaseVolumeInfo()).getBlkSize();
        } else if (volumeInterface.getVolumeType() == 2) {
            blkSize = ((PITViewInfo) volumeInterface).getBaseVolumeInfo().getBlkSize();
        } else {
            blkSize = ((VolumeInfo) volumeInterface).getBlkSize();
        }
        return blkSize;
    }

    /**
     * Returns the first non-null target in the order volume, snapshot, PIT view. It returns null
     * when the mapping has none of the three.
     */
    static VolumeInterface getVolumeInterface(final LunMappingInfo info) {
        VolumeInterface volumeInfo;
        if (info.getVolumeInfo() != null) {
            volumeInfo = info.getVolumeInfo();
        } else if (info.getSnapshotVolumeInfo() != null) {
            volumeInfo = info.getSnapshotVolumeInfo();
        } else if (info.getPiTViewInfo() != null) {
            volumeInfo = info.getPiTViewInfo();
        } else {
            volumeInfo = null;
        }
        return volumeInfo;
    }

    /**
     * A linear scan over the mappings, comparing getReference values with equals. An empty array
     * returns false, and mappings with no target volume are skipped.
     */
    static boolean isMapped(final LunMappingInfo[] infos, final VolumeInterface volumeInterface) {
        LunMappingInfo[] array;
        for (int length = (array = infos).length, i = 0; i < length; ++i) {
            final LunMappingInfo info = array[i];
            final VolumeInterface mappedVolume = getVolumeInterface(info);
            if (mappedVolume != null && volumeInterface.getReference().equals(mappedVolume.getReference())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns length '0' characters, for example 3 gives "000". A length of zero or less gives an
     * empty string.
     */
    private static String buildString(final int length) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; ++i) {
            builder.append('0');
        }
        return builder.toString();
    }
}
