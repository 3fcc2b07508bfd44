/*
 * Renders the volume copy pairs reported by a storage array facade as localized text for a profile
 * report. The package-private builders read the copy list from the facade's array info and produce
 * a section with a heading, a summary table and one details block per copy pair, in that order.
 * The static helpers turn one copy record's fields into display strings and are shared by the
 * section builders and by the per-volume row list. Empty labels, zero times and some volume types
 * are replaced by resource strings instead of raw values.
 */
package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.sam.util.UtilDate;
import zaltevo.v0912api02.shared.TextTablePrinter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class VolumeCopyProfile {

    /**
     * Source of array info, feature parameters and copy records; set once in the constructor and
     * read on every build call.
     */
    StorageArrayFacade m_Facade;

    /**
     * Must equal the length of the header and row arrays built below and of the width array passed
     * to the table printer.
     */
    static final int SUMMARY_VOLUME_COPY_COLUMNS = 3;
    /**
     * One maximum width per summary column, in column order: pair, status, completion time.
     */
    static final int[] SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH = {80, 30, 30};

    VolumeCopyProfile(StorageArrayFacade theFacade) {
        m_Facade = theFacade;
    }

    /**
     * Appends the whole copy pairs section to the buffer. If capability 14 is off and there are no
     * copies, it appends nothing; if copies exist while capability 14 is off, the heading and
     * details are still written but the summary call returns an empty string.
     */
    void buildVolumeCopySection(StringBuffer buf) {

        VolumeCopyInfo[] volumeCopies = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
        Vector volumeCopiesToUse = new Vector();
        for (int count = 0; count < volumeCopies.length; count++)
            volumeCopiesToUse.addElement(volumeCopies[count]);

        // If volume copies aren't supported and the array has none
        // in it, we don't have to go forward
        if (!m_Facade.getStorageArrayInfo().isCapabilityEnabled(14) &&
                volumeCopiesToUse.size() == 0)
            return;

        Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_COPY_PAIRS"), 0);
        buf.append(Profile.m_NewLine);

        Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
        // With the capability on but no copies, only the two headings and a newline are written,
        // so the section still appears.
        if (volumeCopies.length == 0) {
            buf.append(Profile.m_NewLine);
            return;
        }

        // Sort volume copies
        VolumeCopyInfo[] copies = new VolumeCopyInfo[volumeCopiesToUse.size()];
        volumeCopiesToUse.copyInto(copies);
        // Relies on the natural ordering of VolumeCopyInfo; the details blocks follow this sorted
        // order.
        Arrays.sort(copies);

        // Summary
        buf.append(buildVolumeCopySummarySection(volumeCopies));

        // Details
        Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);
        for (int count = 0; count < copies.length; count++) {
            buf.append(buildVolumeCopyProfileFor(copies[count]));
            buf.append(Profile.m_NewLine);
        }
    }

    /**
     * Returns the summary text for the given copies, or for the facade's current copies when the
     * argument is null. The result is an empty string when capability 14 is off or the list is
     * empty, so callers can append it unconditionally.
     */
    String buildVolumeCopySummarySection(VolumeCopyInfo[] vc) {

        Vector volumeCopiesToUse = new Vector();
        Object[] arguments = new Object[2];
        StringBuffer buf = new StringBuffer();

        if (vc == null)
            vc = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();

        // Copy array of volume copy information.
        for (int count = 0; count < vc.length; count++)
            volumeCopiesToUse.addElement(vc[count]);

        // If volume copies are not supported or there are
        // no volume copies, there is no point in going forward.
        if (!m_Facade.getStorageArrayInfo().isCapabilityEnabled(14) ||
                volumeCopiesToUse.size() == 0) {
            return buf.toString();
        }

        // Number of copy pairs
        arguments[0] = Integer.toString(vc.length);
        // The second argument is the array's maximum copy count, so the line reads as used versus
        // allowed, for example 3 of 8.
        arguments[1] = Integer.toString(m_Facade.getStorageArrayInfo().
                getFeatureParameters().getMaxVolCopys());
        Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_NUM_COPY_PAIRS"),
                arguments, 1);

        // Sort volumeCopies and print a table describing them
        VolumeCopyInfo[] copies = new VolumeCopyInfo[volumeCopiesToUse.size()];
        volumeCopiesToUse.copyInto(copies);
        Arrays.sort(copies);

        Profile.appendIndentedString(buf, ProfileResource.getString(
                "PROFILE_VOLUME_COPY_SOURCE_VOLUME"), 1);
        Profile.appendIndentedString(buf, ProfileResource.getString(
                "PROFILE_VOLUME_COPY_TARGET_VOLUME"), 1);
        buf.append(Profile.m_NewLine);

        // Header and row arrays both have SUMMARY_VOLUME_COPY_COLUMNS entries, matching the width
        // table, so each cell lines up with one width limit.
        TextTablePrinter summaryTable = new TextTablePrinter(getVolumeCopySummaryTableHeaders());
        summaryTable.setMaxColWidths(SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH);
        summaryTable.setIndentation(3);
        for (int count = 0; count < copies.length; count++)
            summaryTable.addRowData(getVolumeCopySummaryTableRow(copies[count]));

        // The header and the table body are emitted separately, each followed by a newline.
        buf.append(summaryTable.getColHeader());
        buf.append(Profile.m_NewLine);
        buf.append(summaryTable.getTableData());
        buf.append(Profile.m_NewLine);

        return buf.toString();
    }

    /**
     * Builds one details block: the pair line at indent 1, properties at indent 2 and volume
     * identifiers and read-only mode at indent 3 beneath the source or target they describe.
     */
    String buildVolumeCopyProfileFor(VolumeCopyInfo volumeCopy) {
        Object[] arguments = new Object[2];
        // Reused for each line; every format call consumes the value before it is overwritten.
        Object[] singleArgument = new Object[1];
        StringBuffer buf = new StringBuffer("");

        // Source - target
        arguments[0] = getVolumeCopySource(volumeCopy);
        arguments[1] = getVolumeCopyTarget(volumeCopy);
        Profile.appendIndentedString(buf, ProfileResource.getString(
                "VOLUME_COPY_PAIR"), arguments, 1);

        // Status
        singleArgument[0] = SamUtilities.getVolumeCopyStatus(volumeCopy.getStatus().getValue());
        Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_STATUS"),
                singleArgument, 2);

        // Copy start time
        singleArgument[0] = getVolumeCopyCompletionTime(volumeCopy.getCopyStartTime());
        Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_START"),
                singleArgument, 2);

        // Copy completion time
        singleArgument[0] = getVolumeCopyCompletionTime(volumeCopy.getCopyCompleteTime());
        Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_COMPLETION"),
                singleArgument, 2);

        // Copy priority
        singleArgument[0] = SamUtilities.getVolumeCopyPriority(volumeCopy.getCopyPriority().getValue());
        Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_PRIORITY"),
                singleArgument, 2);

        // Source information
        singleArgument[0] = getVolumeCopySource(volumeCopy);
        Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_SOURCE"),
                singleArgument, 2);

        singleArgument[0] = getVolumeCopyWWN(volumeCopy.getSourceObjectInfo());
        Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_VOLUME_ID"),
                singleArgument, 3);

        // Target information
        singleArgument[0] = getVolumeCopyTarget(volumeCopy);
        Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_TARGET"),
                singleArgument, 2);

        singleArgument[0] = getVolumeCopyWWN(volumeCopy.getTargetObjectInfo());
        Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_VOLUME_ID"),
                singleArgument, 3);

        // Read-Only mode
        singleArgument[0] = getTargetReadOnly(volumeCopy);
        Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_READONLY"),
                singleArgument, 3);

        return buf.toString();
    }

    /**
     * Returns the copy properties for one volume as unindented formatted rows, told from that
     * volume's point of view. A source volume gets the target's name and WWN; any other volume is
     * treated as the target and gets read-only mode plus the source's name and WWN. Both objects
     * in the record are cast to VolumeInterface, so a record holding another type raises
     * ClassCastException.
     */
    public static ArrayList buildSingleVolumeCopyProfile(VolumeInterface vol, VolumeCopyInfo vc) {
        ArrayList rows = new ArrayList();
        String row;
        boolean isSourceVolume = false;
        Object[] arguments = new Object[1];

        // check if argument volume is source volume or target volume
        if (vol.getReference().equals(((VolumeInterface) vc.getSourceObjectInfo()).getReference()))
            isSourceVolume = true;

        if (isSourceVolume)
            arguments[0] = ProfileResource.getString("VOL_COPY_SOURCE");
        else
            arguments[0] = ProfileResource.getString("VOL_COPY_TARGET");

        row = MessageFormat.format(ProfileResource.getString("VOL_COPY_ROLE"), arguments);
        rows.add(row);

        // status
        arguments[0] = SamUtilities.getVolumeCopyStatus(vc.getStatus().getValue());
        row = MessageFormat.format(ProfileResource.getString("VOLUME_COPY_STATUS"), arguments);
        rows.add(row);

        // start time
        if (vc.getCopyStartTime() != 0) {
            UtilDate date = new UtilDate(vc.getCopyStartTime());
            arguments[0] = date.toString();
        } else {
            arguments[0] = "";
        }
        row = MessageFormat.format(ProfileResource.getString("VOLUME_COPY_START"), arguments);
        rows.add(row);

        // completion time
        if (vc.getCopyCompleteTime() != 0) {
            UtilDate date = new UtilDate(vc.getCopyCompleteTime());
            arguments[0] = date.toString();
        } else {
            arguments[0] = "";
        }
        row = MessageFormat.format(ProfileResource.getString("VOLUME_COPY_COMPLETION"), arguments);
        rows.add(row);

        // copy priority
        arguments[0] = SamUtilities.getVolumeCopyPriority(vc.getCopyPriority().getValue());
        row = MessageFormat.format(ProfileResource.getString("VOLUME_COPY_PRIORITY"), arguments);
        rows.add(row);

        if (isSourceVolume) {
            // target information
            if (((VolumeInterface) vc.getTargetObjectInfo()).getVolumeType() != 4)
                arguments[0] = ((VolumeInterface) vc.getTargetObjectInfo()).getDisplayLabel();
            else
                arguments[0] = ProfileResource.getString("UNKNOWN");

            // target name
            row = MessageFormat.format(ProfileResource.getString("VOLUME_COPY_TARGET"), arguments);
            rows.add(row);

            // target WWN
            arguments[0] = ((VolumeInterface) vc.getTargetObjectInfo()).getWorldWideNameString();
            row = MessageFormat.format(ProfileResource.getString("VOL_COPY_TARGET_WWN"), arguments);
            rows.add(row);
        } else {
            // Read-Only mode
            if (((VolumeInterface) vc.getTargetObjectInfo()).getVolumeType() != 4) {
                if (((VolumeInterface) vc.getTargetObjectInfo()).getPerms().getWritable())
                    arguments[0] = ProfileResource.getString("DISABLED");
                else
                    arguments[0] = ProfileResource.getString("ENABLED");
            } else {
                arguments[0] = ProfileResource.getString("VOLUME_COMPONENTS_NONE");
            }
            row = MessageFormat.format(ProfileResource.getString("VOLUME_COPY_READONLY"), arguments);
            rows.add(row);

            // source information
            if (((VolumeInterface) vc.getSourceObjectInfo()).getVolumeType() != 4)
                arguments[0] = ((VolumeInterface) vc.getSourceObjectInfo()).getDisplayLabel();
            else
                arguments[0] = ProfileResource.getString("UNKNOWN");

            // source name
            row = MessageFormat.format(ProfileResource.getString("VOLUME_COPY_SOURCE"), arguments);
            rows.add(row);

            // source WWN
            arguments[0] = ((VolumeInterface) vc.getSourceObjectInfo()).getWorldWideNameString();
            row = MessageFormat.format(ProfileResource.getString("VOL_COPY_SOURCE_WWN"), arguments);
            rows.add(row);

        }
        return rows;
    }


    /**
     * Zero means no time was recorded and maps to the NONE string; any other value is passed to
     * UtilDate as the timestamp.
     */
    public static String getVolumeCopyCompletionTime(long mSecsCompleted) {
        if (mSecsCompleted != 0)
            return new UtilDate(mSecsCompleted).toString();
        else
            return ProfileResource.getString("NONE");
    }

    /**
     * Only volume types 0, 3 and 4 contribute their display label; for other types the name stays
     * empty and becomes UNNAMED. A null label is returned as null because the empty check is
     * skipped.
     */
    public static String getVolumeCopySource(VolumeCopyInfo volumeCopy) {
        String volumeCopySourceName = "";

        Object volumeObject = volumeCopy.getSourceObjectInfo();
        if (((VolumeInterface) volumeObject).getVolumeType() == 0 ||
                ((VolumeInterface) volumeObject).getVolumeType() == 3 ||
                ((VolumeInterface) volumeObject).getVolumeType() == 4) {

            volumeCopySourceName = ((VolumeInterface) volumeObject).getDisplayLabel();
        }

        if (volumeCopySourceName != null && volumeCopySourceName.length() == 0)
            volumeCopySourceName = ProfileResource.getString("UNNAMED");

        return volumeCopySourceName;
    }

    public static String getTargetReadOnly(VolumeCopyInfo volumeCopy) {
        if (volumeCopy.getIdleTargetWriteProt())
            return ProfileResource.getString("VOLUME_COPY_READ_ONLY_ENABLED");
        else
            return ProfileResource.getString("VOLUME_COPY_READ_ONLY_DISABLED");
    }

    public static String getVolumeCopyTarget(VolumeCopyInfo volumeCopy) {
        String volumeCopyTargetName = "";

        Object volumeObject = volumeCopy.getTargetObjectInfo();
        // Accepts types 0 and 4 only, one fewer than the source check, so a type 3 target prints
        // UNNAMED.
        if (((VolumeInterface) volumeObject).getVolumeType() == 0 ||
                ((VolumeInterface) volumeObject).getVolumeType() == 4) {
            volumeCopyTargetName = ((VolumeInterface) volumeObject).getDisplayLabel();
        }

        // For example, a type 0 target labelled "" prints the UNNAMED string, while a type 2
        // target prints it regardless of its label.
        if (volumeCopyTargetName != null && volumeCopyTargetName.length() == 0)
            volumeCopyTargetName = ProfileResource.getString("UNNAMED");

        return volumeCopyTargetName;
    }

    /**
     * Uses no instance state; returns the WWN string for types 0, 3 and 4 and the UNKNOWN text for
     * every other type.
     */
    public String getVolumeCopyWWN(Object volumeObject) {
        String volumeWWN;
        if (((VolumeInterface) volumeObject).getVolumeType() == 0 ||
                ((VolumeInterface) volumeObject).getVolumeType() == 3 ||
                ((VolumeInterface) volumeObject).getVolumeType() == 4) {
            volumeWWN = ((VolumeInterface) volumeObject).getWorldWideNameString();
        } else {
            volumeWWN = ProfileResource.getString("UNKNOWN");
        }
        return volumeWWN;
    }

    private String[] getVolumeCopySummaryTableHeaders() {
        String[] headers = new String[SUMMARY_VOLUME_COPY_COLUMNS];

        headers[0] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1");
        headers[1] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2");
        headers[2] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3");

        return headers;
    }

    /**
     * Cells follow the header order: formatted source-target pair, status text, and completion
     * time, with NONE when that time is zero.
     */
    private String[] getVolumeCopySummaryTableRow(VolumeCopyInfo volumeCopy) {
        String[] rowData = new String[SUMMARY_VOLUME_COPY_COLUMNS];
        Object[] arguments = new Object[2];

        arguments[0] = getVolumeCopySource(volumeCopy);
        arguments[1] = getVolumeCopyTarget(volumeCopy);

        rowData[0] = MessageFormat.format(
                ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), arguments);
        rowData[1] = SamUtilities.getVolumeCopyStatus(volumeCopy.getStatus().getValue());
        rowData[2] = getVolumeCopyCompletionTime(volumeCopy.getCopyCompleteTime());

        return rowData;
    }
}
