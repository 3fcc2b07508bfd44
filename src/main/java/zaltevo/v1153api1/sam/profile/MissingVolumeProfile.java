/*
 * Reports the array's ghost, or missing, volumes in three forms: an organizer table holding only
 * their count, a document section with the count and one world-wide-name row per volume, and a
 * plain-text section. The only state is the facade, and each call reads the ghost volumes from it
 * again, so output always reflects the current storage array info.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextTablePrinter;

import java.text.MessageFormat;

public class MissingVolumeProfile
{
	private static final int BOLD = 1;

    private static final int NUMBER_COLUMNS_DETAIL_TABLE = 2;
    /**
     * Two widths, one for each of the two detail-table columns (label, name).
     */
    private static final int[] COLUMN_WIDTHS_DETAIL_TABLE = new int[]{30, 60};
    private static final int[] COLUMN_WIDTHS_ORGANIZER_TABLE = new int[]{50, 30};

    private StorageArrayFacade m_Facade;

    public MissingVolumeProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * Writes the heading in a larger font, restores the font size, and then writes a single-row
     * table of label and count. Each incrementFontSize must be paired with a decrementFontSize so
     * that later text keeps the normal size.
     */
    public void addMissingVolumeOrganizerReport(DocumentWrapper document)
    {
        document.incrementFontSize();
        document.addTextLine(Resource.getString("PROFILE_MISSING_VOLUMES"), 1);

        document.decrementFontSize();
        document.addNewLine();

        DocumentTableCell[][] table = new DocumentTableCell[1][NUMBER_COLUMNS_DETAIL_TABLE];
        // The three leading spaces indent the cell text within its column.
        table[0][0] = new DocumentTableCell("   " + Resource.getString("PROFILE_MISSING_VOLUME_COUNT"));
        table[0][1] = new DocumentTableCell("   " + Integer.toString(m_Facade.getStorageArrayInfo().getGhostVolumeInfos().length));

        document.addTable(table, COLUMN_WIDTHS_ORGANIZER_TABLE, true);
    }

    /**
     * Always writes the heading. With no ghost volumes it writes only an indented count of 0;
     * otherwise it writes a summary count and then a details table with one row per volume.
     */
    public void addMissingVolumeReport(DocumentWrapper document)
    {
        GhostVolumeInfo[] ghostVolumes = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();

        document.addTextLine(Resource.getString("PROFILE_MISSING_VOLUMES"), 1);
        document.addNewLine();

        if (ghostVolumes.length == 0)
        {
        	document.indent();
            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_MISSING_VOLUMES"), new Object[]{Integer.valueOf(ghostVolumes.length)}),
            		1);
            document.addNewLine();
            document.unindent();
        }
        else
        {
            document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 1);
            document.addNewLine();
            document.indent();
            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_MISSING_VOLUMES"), new Object[]{Integer.valueOf(ghostVolumes.length)}),
            		1);
            document.addNewLine();
            document.unindent();
            document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
            document.addNewLine();

            // Every row repeats the same label in the first cell and one volume's world-wide name
            // in the second.
            DocumentTableCell[][] table = new DocumentTableCell[ghostVolumes.length][NUMBER_COLUMNS_DETAIL_TABLE];
            for (int i = 0; i < ghostVolumes.length; i++)
            {
                table[i][0] = new DocumentTableCell(Resource.getString("PROFILE_MISSING_VOLUME_WW_NAME"));
                table[i][1] = new DocumentTableCell(ghostVolumes[i].getWorldWideNameString());
            }

            document.indent();
            document.addTable(table, COLUMN_WIDTHS_DETAIL_TABLE);
            document.unindent();
            document.addNewLine();
        }
    }

    /**
     * Passing null reads the ghost volumes from the facade and marks the output as summary text,
     * which leaves out the Details heading. Passing an array inserts a newline and that heading.
     * The result is an empty string when there are no ghost volumes; otherwise it is a count line,
     * a column title, and one world-wide name per row.
     */
    String buildMissingVolumeSummarySection(GhostVolumeInfo[] ghostVolumes)
    {
        Object[] formatArgs = new Object[1];
        String[] rowData = new String[1];
        String[] emptyColumnHeader = new String[1];
        StringBuffer finalString = new StringBuffer();
        boolean isSummary = false;

        if (ghostVolumes == null)
        {
            isSummary = true;
            ghostVolumes = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();
        }
        // A single blank header is enough because only getTableData is appended and the header row
        // is never written.
        emptyColumnHeader[0] = " ";
        if (ghostVolumes.length == 0)
        {
            return finalString.toString();
        }
        else
        {
            formatArgs[0] = Integer.toString(ghostVolumes.length);

            Profile.appendIndentedString(finalString, Resource.getString("PROFILE_NUM_MISSING_VOLUMES"), formatArgs, 1);
            if (! isSummary)
            {
                finalString.append(Profile.m_NewLine);
                Profile.appendIndentedString(finalString, Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
            }
            finalString.append(Profile.m_NewLine);
            Profile.appendIndentedString(finalString, Resource.getString("PROFILE_MISSING_VOLUME_COLUMN"), 1);

            TextTablePrinter summaryTable = new TextTablePrinter(emptyColumnHeader);
            summaryTable.setMaxColWidths(Profile.SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH);
            summaryTable.setIndentation(3);
            for (int i = 0; i < ghostVolumes.length; i++)
            {
                rowData[0] = buildMissingVolumeProfileFor(ghostVolumes[i]);
                summaryTable.addRowData(rowData);
            }
            finalString.append(summaryTable.getTableData());

            finalString.append(Profile.m_NewLine);
            return finalString.toString();
        }
    }

    /**
     * A missing volume is described only by its world-wide name string.
     */
    static String buildMissingVolumeProfileFor(GhostVolumeInfo missingVolume)
    {
        return missingVolume.getWorldWideNameString();
    }
}
