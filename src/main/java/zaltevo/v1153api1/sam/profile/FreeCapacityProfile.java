/*
 * Builds the "free capacity" section of a properties report for one free extent of a storage array
 * and writes it into a DocumentWrapper. The report has a one-cell header table, a link wired to
 * the caller's listener, and then a two-column label/value table. The rows depend on whether the
 * extent's group is a disk pool or a volume group, plus a drive-type row. The drive type is taken
 * from drives looked up in the StorageArrayInfo given to the constructor. The output is wrapped in
 * a matching indent/unindent pair.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Level;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

public class FreeCapacityProfile
{
    /**
     * One zero-width column, used only for the single-cell header table.
     */
    private static final int[] TITLE_COLUMN_WIDTHS                    ={0};

    /**
     * Widths for the label column and the value column of the attribute table built at the end of
     * the report method.
     */
    private static final int[] ATTRIBUTE_VALUE_COLUMN_WIDTHS          = {45, 200};

    /**
     * Set by the constructor and queried for the drives of the extent's group, so it must be
     * non-null before a report is built.
     */
    protected StorageArrayInfo m_StorageArrayInfo                     = null;


    public FreeCapacityProfile(
            StorageArrayInfo array
    )
    {
        m_StorageArrayInfo = array;
    }

    /**
     * Writes the header, the link and the attribute table in that order. The indent here and the
     * unindent at the end bracket the section, so later content returns to the caller's indent
     * level.
     */
    public void addFreeCapacityReportWithLinkFor(
            DocumentWrapper document,
            FreeExtentInfo freeExtent,
            ActionListener listener
    )
    {
        // These lists run in parallel: each row adds exactly one cell to each, so index i pairs a
        // label with its value. Any new row must add to both lists, or the table loop below will
        // misalign rows or run past the end of values.
        ArrayList<DocumentTableCell> attributes = new ArrayList<DocumentTableCell>();
        ArrayList<DocumentTableCell> values     = new ArrayList<DocumentTableCell>();

        DocumentTableCell   cell        = new DocumentTableCell(Resource.getString("FREE_CAPACITY_HEADER"));

        cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_FREE_CAPACITY"));
        cell.setAttributes(1);
        cell.setFontSizeIncrement(1);

        document.addTable(new DocumentTableCell[][]{{cell}},
                         TITLE_COLUMN_WIDTHS);
        document.indent();

        document.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"));
        document.addNewLine();

        cell = new DocumentTableCell();
        cell.setText(Resource.getString("FREE_CAPACITY"));
        attributes.add(cell);
        cell = new DocumentTableCell();
        cell.setText(DisplayCapacity.format(freeExtent.getRawCapacity(), true).toString());
        values.add(cell);

        // A disk pool gets only its label row, while a volume group also gets a RAID level row. So
        // the table ends with 3 rows for a disk pool and 4 for a volume group.
        if(freeExtent.getVolumeGroupInfo().isDiskPool())
        {
            cell = new DocumentTableCell();
            cell.setText(Resource.getString("FREE_CAPACITY_ASSOCIATED_DISK_POOL"));
            attributes.add(cell);
            cell = new DocumentTableCell();
            cell.setText(freeExtent.getVolumeGroupInfo().getUserAssignedLabel());
            values.add(cell);
        }
        else
        {
            cell = new DocumentTableCell();
            cell.setText(Resource.getString("FREE_CAPACITY_ASSOCIATED_VOLUME_GROUP"));
            attributes.add(cell);
            cell = new DocumentTableCell();
            cell.setText(freeExtent.getVolumeGroupInfo().getUserAssignedLabel());
            values.add(cell);

            cell = new DocumentTableCell();
            cell.setText(Resource.getString("FREE_CAPACITY_RAID_LEVEL"));
            attributes.add(cell);
            cell = new DocumentTableCell();
            // The RAID level is shown as its bare integer value, with no resource text.
            cell.setText(Integer.toString(freeExtent.getRaidLevel().getValue()));
            values.add(cell);
        }

        cell = new DocumentTableCell();
        cell.setText(Resource.getString("FREE_CAPACITY_DRIVE_TYPE"));
        attributes.add(cell);
        // The drive-type value cell is created before the lookup so that a row is still added when
        // no text or icon can be set.
        cell = new DocumentTableCell();

        DriveInfo[]  drives = m_StorageArrayInfo.getDriveInfosInVolGroup(freeExtent.getVolumeGroupRef());
        // Only the first drive is inspected. Drive types not matched by the switch leave the cell
        // without text or icon.
        if (drives.length > 0)
        {
            // the drive type of the first drive represents the whole group
            switch (drives[0].getPhyDriveType().getValue())
            {
                case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE:
                case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B:
                    cell.setIconURL(Resource.getIconURL("ICON_DRIVE_FIBRE"));
                    cell.setText(SamUtilities.driveTypeValueToLongFormatString(2));
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_SATA:
                    cell.setIconURL(Resource.getIconURL("ICON_DRIVE_SATA"));
                    cell.setText(SamUtilities.driveTypeValueToLongFormatString(3));
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_PATA:
                    cell.setIconURL(Resource.getIconURL("ICON_DRIVE_PATA"));
                    cell.setText(SamUtilities.driveTypeValueToLongFormatString(4));
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_SAS:
                    cell.setIconURL(Resource.getIconURL("ICON_DRIVE_SAS"));
                    cell.setText(SamUtilities.driveTypeValueToLongFormatString(6));
                    break;
                default:
                    break;
            }
        }
        else
        {
            // An empty drive list is only traced; the report still gets a blank drive-type value.
            Trace.println(79, Level.WARNING,
                    "FreeCapacityProfile.addFreeCapacityReportFor: drive list" +
                            " from array is empty.");
        }
        // Added on every path, which keeps values the same length as attributes.
        values.add(cell);

        DocumentTableCell[][] table;
        // Sized from attributes, for example 4 rows by 2 columns for a volume group (capacity,
        // group, RAID level, drive type).
        table = new DocumentTableCell[attributes.size()][2];

        for(int i=0; i<attributes.size(); i++)
        {
            table[i][0]   = attributes.get(i);
            table[i][1]   = values.get(i);
        }

        document.addTable(table,
                         ATTRIBUTE_VALUE_COLUMN_WIDTHS,
                         true);
        document.addNewLine();
        // Pairs with the indent made after the header table.
        document.unindent();
    }
}
