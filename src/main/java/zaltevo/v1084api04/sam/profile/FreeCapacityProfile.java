package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Level;

public class FreeCapacityProfile
{
    private static final int[] TITLE_COLUMN_WIDTHS = { 0};
    private static final int[] ATTRIBUTE_VALUE_COLUMN_WIDTHS =  {45, 200};

    protected StorageArrayInfo m_StorageArrayInfo;


    public FreeCapacityProfile(StorageArrayInfo storageArrayInfo)
    {
	m_StorageArrayInfo = storageArrayInfo;
    }


    /***************************************
     * Adds the free capacity report for given freeCapacity to the given doc.
     *
     * @param doc - The DocumentWrapper object into which the information should be added.
     * @param freeCapacity - The freeCapacity object about which information should be displayed.
     * @param listener - The Listeners for the profile.
     **********************************/
    public void addFreeCapacityReportWithLinkFor(DocumentWrapper doc, FreeExtentInfo freeCapacity, ActionListener listener)
    {
	// To hold the label/value pairs
	ArrayList labelCol = new ArrayList();
	ArrayList valueCol = new ArrayList();


	/**** Add header ****/
	// Add name of the Free Capacity
	DocumentTableCell titleCell = new DocumentTableCell(Resource.getString("FREE_CAPACITY_HEADER"));
	titleCell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_FREE_CAPACITY"));
	titleCell.setAttributes(1);
	titleCell.setFontSizeIncrement(1);

	// Add title table to the DocumentWrapper object
	DocumentTableCell[][] titleTable = new DocumentTableCell[1][1];
	titleTable[0][0] = titleCell;
	doc.addTable(titleTable, TITLE_COLUMN_WIDTHS);


	doc.indent();


	// Add view physical components link
	doc.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"));
	doc.addNewLine();

	// free capacity value
	DocumentTableCell cell = new DocumentTableCell();
	cell.setText(Resource.getString("FREE_CAPACITY"));
	labelCol.add(cell);
	cell = new DocumentTableCell();
	cell.setText(DisplayCapacity.format(freeCapacity.getRawCapacity(), true).toString());
	valueCol.add(cell);
        if (freeCapacity.getVolumeGroupInfo().isDiskPool())
        {
            // disk pool name
            cell = new DocumentTableCell();
            cell.setText(Resource.getString("FREE_CAPACITY_ASSOCIATED_DISK_POOL"));
            labelCol.add(cell);
            cell = new DocumentTableCell();
            cell.setText(freeCapacity.getVolumeGroupInfo().getUserAssignedLabel());
            valueCol.add(cell);
        }
        else //it is a volume group
        {
            // free capacity volume group name
            cell = new DocumentTableCell();
            cell.setText(Resource.getString("FREE_CAPACITY_ASSOCIATED_VOLUME_GROUP"));
            labelCol.add(cell);
            cell = new DocumentTableCell();
            cell.setText(freeCapacity.getVolumeGroupInfo().getUserAssignedLabel());
            valueCol.add(cell);

            // RAID level of the free capacity volume group
            cell = new DocumentTableCell();
            cell.setText(Resource.getString("FREE_CAPACITY_RAID_LEVEL"));
            labelCol.add(cell);
            cell = new DocumentTableCell();
            cell.setText(Integer.toString(freeCapacity.getRaidLevel().getValue()));
            valueCol.add(cell);
        }


	// drive type of the free capacity volume group
	cell = new DocumentTableCell();
	cell.setText(Resource.getString("FREE_CAPACITY_DRIVE_TYPE"));
	labelCol.add(cell);
	cell = new DocumentTableCell();
	DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup(freeCapacity.getVolumeGroupRef()); 
	if(driveInfos.length > 0)
	{
	    switch(driveInfos[0].getPhyDriveType().getValue())
	    {
	    case 3:
		cell.setIconURL(Resource.getIconURL("ICON_DRIVE_SATA"));
		cell.setText(SamUtilities.driveTypeValueToLongFormatString(3));
		break;


	    case 6:
		cell.setIconURL(Resource.getIconURL("ICON_DRIVE_SAS"));
		cell.setText(SamUtilities.driveTypeValueToLongFormatString(6));
		break;


	    case 4:
		cell.setIconURL(Resource.getIconURL("ICON_DRIVE_PATA"));
		cell.setText(SamUtilities.driveTypeValueToLongFormatString(4));
		break;


	    case 2:
		cell.setIconURL(Resource.getIconURL("ICON_DRIVE_FIBRE"));
		cell.setText(SamUtilities.driveTypeValueToLongFormatString(2));
		break;
                
            case 5:
                cell.setIconURL(Resource.getIconURL("ICON_DRIVE_FIBRE"));
                cell.setText(SamUtilities.driveTypeValueToLongFormatString(2));
                break;
	    }
	}
	else
	{
	    Trace.println(79, Level.WARNING, "FreeCapacityProfile.addFreeCapacityReportFor: drive list from array is empty.");
	}
	valueCol.add(cell);


	// Create the table for "label:value"
	DocumentTableCell[][] dtcTable = new DocumentTableCell[labelCol.size()][2];
	for(int i=0; i< labelCol.size(); i++)
	{
	    dtcTable[i][0] = (DocumentTableCell)labelCol.get(i);
	    dtcTable[i][1] = (DocumentTableCell)valueCol.get(i);
	}


	doc.addTable(dtcTable, ATTRIBUTE_VALUE_COLUMN_WIDTHS, true);
	doc.addNewLine();
	doc.unindent();


    }


}
