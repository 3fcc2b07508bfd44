/*
 * Builds the mirror repository section of a storage array profile, both as a formatted document
 * and as plain text. Mirror repositories are the volumes associated with the array's metadata
 * volumes that have volume role 2, and they are collected only when feature view 6 is enabled and
 * remote mirroring is active. The constructor collects and sorts them once into a cached array,
 * and addMirrorRepositoryReport writes a summary table and then a details block per volume from
 * that array. buildMirrorRepositorySummarySection repeats the same filtering on each call, either
 * on a caller-supplied array or on a fresh read from the facade, and renders it as a fixed-width
 * text table.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.MetadataVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextTablePrinter;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;
import zaltevo.v1153api1.symbol.VolumeStatus;

public class MirrorRepositoryProfile extends VolumeProfile
{
    /**
     * Sorted snapshot taken in the constructor and never rebuilt, so document reports reflect the
     * array as it was at construction. It is a zero-length array, not null, when the feature check
     * fails or nothing matches.
     */
    private VolumeInfo[] m_MirrorRepositories;

    public MirrorRepositoryProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
        // The inherited facade must be assigned first, because buildMirrorRepositories reads it.
        m_MirrorRepositories = buildMirrorRepositories();
    }

    /**
     * Writes the section heading, a summary subsection with a count line and a five-column table,
     * then a details subsection. With no repositories, it writes only the heading and a count of
     * 0, and only when the feature condition still holds; otherwise it writes nothing at all.
     */
    public void addMirrorRepositoryReport(DocumentWrapper document)
    {
        Object[] argument = new Object[1];
        // The count is passed to MessageFormat as a String, so it is inserted as is rather than
        // formatted as a locale number.
        argument[0] = Integer.toString(m_MirrorRepositories.length);

        if (m_MirrorRepositories.length == 0)
        {
            // An empty array also results when the feature is off, so the condition is checked
            // again. This separates "feature on but none present", which prints a count of 0, from
            // "feature off", which leaves the section out.
            if ((m_Facade.getStorageArrayInfo().getFeatureView(6)).isEnabled()
                    && m_Facade.getStorageArrayInfo().getRemoteMirroringActive())
            {
                document.addTextLine(Resource.getString("PROFILE_MIRROR_REPOSITORY"), 1);
                document.addNewLine();
                document.indent();
                document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_MIRROR_REPOSITORY"), argument), 1);
                document.unindent();
                document.addNewLine();
            }
        }
        else
        {
            document.addTextLine(Resource.getString("PROFILE_MIRROR_REPOSITORY"), 1);
            document.addNewLine();
            document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 1);
            document.addNewLine();
            document.indent();
            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_MIRROR_REPOSITORY"), argument), 1);

            document.addNewLine();

            // One row per repository, with five cells that line up with the five headers below.
            DocumentTableCell[][] table = new DocumentTableCell[m_MirrorRepositories.length][5];

            DocumentTableCell[] headers = new DocumentTableCell[5];
            headers[0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_1"));
            headers[1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_2"));
            headers[2] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_3"));
            headers[3] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_4"));
            headers[4] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_5"));

            for (int i = 0; i < m_MirrorRepositories.length; i++)
            {
                table[i][0] = new DocumentTableCell(m_MirrorRepositories[i].getUserAssignedLabel());
                table[i][1] = new DocumentTableCell(m_MirrorRepositories[i].getStatusString());
                table[i][1].setAttributes(1);
                table[i][1].setIconURL(getStatusIconURLFor(m_MirrorRepositories[i]));
                table[i][2] = new DocumentTableCell(DisplayCapacity.format(m_MirrorRepositories[i].getCapacity(), true).toString());
                // The RAID column here uses SamUtilities' display string. The text summary instead
                // formats the raw RAID level number, so the two outputs can word this column
                // differently.
                table[i][3] = new DocumentTableCell(SamUtilities.getRAIDLevelDisplayString(m_Facade.getStorageArrayInfo(), m_MirrorRepositories[i]));
                table[i][4] = new DocumentTableCell(m_MirrorRepositories[i].getVolumeGroupInfo().getUserAssignedLabel());
            }

            document.addTable(headers, table, COLUMN_WIDTH_SUMMARY_TABLE);
            document.addNewLine();
            // The indentation is undone before the details heading so that it lines up with the
            // summary heading.
            document.unindent();

            document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
            document.addNewLine();
            document.indent();
            for (int i = 0; i < m_MirrorRepositories.length; i++)
            {
                // Each repository gets its own details block, followed by a blank line.
                addMirrorRepositoryReportFor(document, m_MirrorRepositories[i]);
                document.addNewLine();
            }
            document.unindent();
        }
    }

    /**
     * Writes one repository's details: its name, with UNNAMED used for an empty label, then a
     * status line with an icon, then the shared base properties with the volume group included.
     * The label must not be null because length() is called on it.
     */
    public void addMirrorRepositoryReportFor(DocumentWrapper document, VolumeInfo repositoryVolume) 
    {
        String volumeName = repositoryVolume.getUserAssignedLabel();
        boolean includeGroup = true;

        if (volumeName.length() == 0)
        {
            volumeName = Resource.getString("UNNAMED");
        }
        document.addText(Resource.getString("MIRROR_REPOSITORY_VOLUME_NAME"), 8);
        document.addTextLine(" " + volumeName, 1);
        document.addNewLine();
        // The status and base properties are indented beneath the name line, and the indentation
        // is undone at the end.
        document.indent();

        document.addText(Resource.getString("MIRROR_REPOSITORY_VOLUME_STATUS"));
        document.addIcon(getStatusIconURLFor(repositoryVolume));
        document.addTextLine(repositoryVolume.getStatusString());
        document.addNewLine();
        
        // add the base report from the superclass
        addBasePropertiesReport(document, repositoryVolume, includeGroup);

        document.unindent();
    }

    /**
     * Plain-text version of the summary. Passing null reads every metadata volume from the facade.
     * The result is an empty string when the feature is off or no volume matches; otherwise it is
     * a count line, a blank line, a header row and one row per repository, each part ending in a
     * newline.
     */
    String buildMirrorRepositorySummarySection(MetadataVolumeInfo[] mirrorRepositories)
    {
        VolumeInfo[] volumeInfos;
        Object[] args = new Object[1];
        Vector volumes = new Vector();
        StringBuffer finalString = new StringBuffer();

        if (mirrorRepositories == null)
        {
            mirrorRepositories = m_Facade.getStorageArrayInfo().getMetadataVolumeInfos();
        }

        if ((m_Facade.getStorageArrayInfo().getFeatureView(6)).isEnabled()
                && m_Facade.getStorageArrayInfo().getRemoteMirroringActive())
        {
            for (int i = 0; i < mirrorRepositories.length; i++)
            {
                // Only metadata volumes whose associated volume has role 2 are kept. The
                // associated volume is what gets listed.
                if (mirrorRepositories[i].getAssociatedVolumeInfo().hasVolumeRole(2))
                {
                    volumes.addElement(mirrorRepositories[i].getAssociatedVolumeInfo());
                }
            }

            // With no matches the result is an empty string rather than a count of 0, which
            // differs from the document report.
            if (volumes.size() == 0)
            {
                return finalString.toString();
            }

            volumeInfos = new VolumeInfo[volumes.size()];
            volumes.copyInto(volumeInfos);
            // Arrays.sort uses natural ordering, so VolumeInfo must be Comparable, or this throws
            // ClassCastException.
            Arrays.sort(volumeInfos);

            args[0] = Integer.toString(volumes.size());

            Profile.appendIndentedString(finalString, Resource.getString("PROFILE_NUM_MIRROR_REPOSITORY"), args, 1);
            finalString.append(Profile.m_NewLine);

            TextTablePrinter summaryTable = new TextTablePrinter(getMirrorRepositorySummaryTableHeaders());
            summaryTable.setMaxColWidths(Profile.SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH);
            // Table rows are indented by three positions below the count line.
            summaryTable.setIndentation(3);

            for (int i = 0; i < volumeInfos.length; i++)
            {
                summaryTable.addRowData(getMirrorRepositorySummaryTableRow(volumeInfos[i]));
            }

            finalString.append(summaryTable.getColHeader());
            finalString.append(Profile.m_NewLine);
            finalString.append(summaryTable.getTableData());
            finalString.append(Profile.m_NewLine);

            return finalString.toString();
        }
        return finalString.toString();
    }

    /**
     * These use the same resource keys as the document table's headers, so both outputs carry the
     * same column titles.
     */
    private String[] getMirrorRepositorySummaryTableHeaders()
    {
        String[] headers = new String[5];

        headers[0] = Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_1");
        headers[1] = Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_2");
        headers[2] = Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_3");
        headers[3] = Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_4");
        headers[4] = Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_5");

        return headers;
    }

    /**
     * Offline takes precedence over the status value. Any status outside the four listed ones
     * shows NOT_AVAILABLE.
     */
    private String[] getMirrorRepositorySummaryTableRow(VolumeInfo repository)
    {
        Object[] args = new Object[1];
        String[] rowData = new String[5];

        rowData[0] = repository.getUserAssignedLabel();
        if (repository.getOffline())
        {
            rowData[1] = Resource.getString("OFFLINE");
        }
        else
        {
            switch (repository.getStatus().getValue())
            {
                case VolumeStatus.VOL_STATUS_OPTIMAL:
                    rowData[1] = Resource.getString("OPTIMAL");
                    break;
                case VolumeStatus.VOL_STATUS_DEGRADED:
                    rowData[1] = Resource.getString("DEGRADED");
                    break;
                case VolumeStatus.VOL_STATUS_FAILED:
                    rowData[1] = Resource.getString("FAILED");
                    break;
                case VolumeStatus.VOL_STATUS_IMPAIRED:
                    rowData[1] = Resource.getString("IMPAIRED");
                    break;
                default:
                    rowData[1] = Resource.getString("NOT_AVAILABLE");
                    break;
            }
        }

        rowData[2] = DisplayCapacity.format(repository.getCapacity(), true).toString();
        // For example, a RAID level value of 5 becomes the string "5", which is substituted into
        // the PROFILE_SUMMARY_VOL_RAID_LEVEL pattern.
        args[0] = Integer.toString(repository.getRaidLevel().getValue());
        rowData[3] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), args);
        rowData[4] = repository.getVolumeGroupInfo().getUserAssignedLabel();

        return rowData;
    }

    /**
     * Does the same filtering as the text summary but always against the facade. It returns a
     * sorted array, which may be zero-length, and never returns null.
     */
    private VolumeInfo[] buildMirrorRepositories()
    {
        MetadataVolumeInfo[] mirrorRepositories = m_Facade.getStorageArrayInfo().getMetadataVolumeInfos();
        VolumeInfo[] volumeInfos;
        Vector tempVolumes = new Vector();

        if ((m_Facade.getStorageArrayInfo().getFeatureView(6)).isEnabled()
                && m_Facade.getStorageArrayInfo().getRemoteMirroringActive())
        {
            for (int i = 0; i < mirrorRepositories.length; i++)
            {
                if (mirrorRepositories[i].getAssociatedVolumeInfo().hasVolumeRole(2))
                {
                    tempVolumes.addElement(mirrorRepositories[i].getAssociatedVolumeInfo());
                }
            }

            volumeInfos = new VolumeInfo[tempVolumes.size()];
            tempVolumes.copyInto(volumeInfos);
            Arrays.sort(volumeInfos);

            return volumeInfos;
        }
        return new VolumeInfo[0];
    }
}
