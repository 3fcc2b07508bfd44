/*
 * Writes a free-capacity section into a DocumentWrapper: a bold header with an icon, a properties
 * link bound to the caller's listener, and then a two-column table of labels and values. The
 * labels and values are collected in two parallel lists and paired row by row, so each label added
 * needs exactly one matching value. The rows are the raw free capacity, the owning disk pool or
 * volume group name, the RAID level (volume groups only) and a drive type taken from the group's
 * first drive. The one indent taken after the header is closed at the end.
 */
package zaltevo.v1083api14.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.DriveInfo;
import zaltevo.v1083api14.sam.jal.FreeExtentInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.util.DisplayCapacity;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.shared.DocumentTableCell;
import zaltevo.v1083api14.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Level;

public class FreeCapacityProfile
{
	private static final int[] TITLE_COLUMN_WIDTHS = {0};
	private static final int[] ATTRIBUTE_VALUE_COLUMN_WIDTHS = {45, 200};
        /**
         * Set once by the constructor and read only to look up the drives of the free extent's
         * volume group.
         */
        protected StorageArrayInfo m_StorageArrayInfo;

	/**
	 * Constructor
	 */
	public FreeCapacityProfile(StorageArrayInfo storageArrayInfo)
	{
            m_StorageArrayInfo = storageArrayInfo;
        }
        
        /**
         * Adds a free capacity report with a properties link to the wrapper.
         * @param wrapper A wrapper which contains report.
         * @param freeCapacity FreeExtentInfo object that contains free capacity data.
         * @param listener An ActionListener object which performs subsequent event
         *                 passing on certain links.
         */
        public void addFreeCapacityReportWithLinkFor(DocumentWrapper wrapper, FreeExtentInfo freeCapacity, ActionListener listener)
        {
            DriveInfo[] driveInfoList;
            ArrayList labelVector = new ArrayList();
            ArrayList valueVector = new ArrayList();
            DocumentTableCell[][] stringArray;

            DocumentTableCell cell = new DocumentTableCell(Resource.getString("FREE_CAPACITY_HEADER"));
            cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_FREE_CAPACITY"));
            cell.setAttributes(1);
            cell.setFontSizeIncrement(1);
            DocumentTableCell[][] header = new DocumentTableCell[][] { { cell } };
            wrapper.addTable(header, TITLE_COLUMN_WIDTHS);

            // Indents the link and the attribute table under the header; the matching unindent is
            // the last step of the method.
            wrapper.indent();
            wrapper.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"));
            wrapper.addNewLine();


            DocumentTableCell cell1 = new DocumentTableCell();
		cell1.setText(Resource.getString("FREE_CAPACITY"));
		// The first row is always the raw capacity of the free extent, formatted for display.
		labelVector.add(cell1);
            DocumentTableCell cell2 = new DocumentTableCell();
		cell2.setText(DisplayCapacity.format(freeCapacity.getRawCapacity(), true).toString());
		valueVector.add(cell2);

            // associated disk pool or volume group name and, if VG, RAID level
            if(freeCapacity.getVolumeGroupInfo().isDiskPool())
            {
                // show this free capacity is associated with disk pool
		DocumentTableCell cell3 = new DocumentTableCell();
		// A disk pool adds just one row, its name, with no RAID level row.
		cell3.setText(Resource.getString("FREE_CAPACITY_ASSOCIATED_DISK_POOL"));
		labelVector.add(cell3);
		DocumentTableCell cell4 = new DocumentTableCell();
		cell4.setText(freeCapacity.getVolumeGroupInfo().getUserAssignedLabel());
		valueVector.add(cell4);
		
            }
            else
            {
                // show this free capacity is associated with volume group (not disk pool)
		DocumentTableCell cell3 = new DocumentTableCell();
		// A volume group adds two rows, its name and its RAID level.
		cell3.setText(Resource.getString("FREE_CAPACITY_ASSOCIATED_VOLUME_GROUP"));
		labelVector.add(cell3);
		DocumentTableCell cell4 = new DocumentTableCell();
		cell4.setText(freeCapacity.getVolumeGroupInfo().getUserAssignedLabel());
		valueVector.add(cell4);
		
		DocumentTableCell cell5 = new DocumentTableCell();
		cell5.setText(Resource.getString("FREE_CAPACITY_RAID_LEVEL"));
		labelVector.add(cell5);
		DocumentTableCell cell6 = new DocumentTableCell();
		// The RAID level is printed as the enum's plain integer value, not as a resource string.
		cell6.setText(Integer.toString(freeCapacity.getRaidLevel().getValue()));
		valueVector.add(cell6);
            }

            // drive type
            DocumentTableCell cell3 = new DocumentTableCell();
            cell3.setText(Resource.getString("FREE_CAPACITY_DRIVE_TYPE"));
            labelVector.add(cell3);
            DocumentTableCell cell4 = new DocumentTableCell();
            // Only the first drive's type decides the drive-type row, so a group of mixed drive
            // types shows just that first drive's type.
            driveInfoList = m_StorageArrayInfo.getDriveInfosInVolGroup(freeCapacity.getVolumeGroupRef());

            if (driveInfoList.length > 0)
            {
                // Types 2 and 5 share the fibre icon and the type-2 label; any value not listed
                // leaves the cell with no text or icon.
                switch (driveInfoList[0].getPhyDriveType().getValue())
                {
                    case 3:
                        cell4.setIconURL(Resource.getIconURL("ICON_DRIVE_SATA"));
			cell4.setText(SamUtilities.driveTypeValueToLongFormatString(3));
			break;

                    case 2:
                    case 5:
                        cell4.setIconURL(Resource.getIconURL("ICON_DRIVE_FIBRE"));
			cell4.setText(SamUtilities.driveTypeValueToLongFormatString(2));
			break;

                    case 6:
                        cell4.setIconURL(Resource.getIconURL("ICON_DRIVE_SAS"));
			cell4.setText(SamUtilities.driveTypeValueToLongFormatString(6));
			break;

                    case 4:
                        cell4.setIconURL(Resource.getIconURL("ICON_DRIVE_PATA"));
			cell4.setText(SamUtilities.driveTypeValueToLongFormatString(4));
			break;

                    default:
                        // do nothing
                        break;
                }
            }
            else
            {
                // With no drives the value cell stays blank and only a warning is traced.
                Trace.println(79, Level.WARNING, "FreeCapacityProfile.addFreeCapacityReportFor: drive list from array is empty.");
            }

            // The value cell is added after the switch on every path, so the drive-type label
            // always has a partner even when the cell is empty.
            valueVector.add(cell4);

            // Row count comes from the label list: 3 rows for a disk pool, 4 for a volume group. A
            // value list shorter than this would throw IndexOutOfBoundsException in the loop
            // below.
            stringArray = new DocumentTableCell[labelVector.size()][2];
            for(int i = 0; i < labelVector.size(); i++)
            {
                    stringArray[i][0] = (DocumentTableCell) labelVector.get(i);
                    stringArray[i][1] = (DocumentTableCell) valueVector.get(i);
            }
            wrapper.addTable(stringArray, ATTRIBUTE_VALUE_COLUMN_WIDTHS, true);
            wrapper.addNewLine();

            wrapper.unindent();
        }
}
