/*
 * Builds the standard-volume section of a storage array profile, either as structured output
 * through a DocumentWrapper or as plain text through TextTablePrinter. The public constructor
 * filters the array's volumes once into a sorted field, and addVolumeReport walks that field. It
 * writes a summary table first, then one detail block per volume through addVolumeReportFor. Each
 * detail block is assembled by addBasePropertiesReport and addAdditionalPropertiesReportFor from
 * two-column label/value tables. Smaller helpers turn numeric status, priority and drive-type
 * codes into localized names and icon URLs, and all text comes from ProfileResource keys.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.shared.TextTablePrinter;
import zaltevo.v0914api02.symbol.VolumeGroup;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

public class VolumeProfile
{

    /**
     * Indexed directly by the cache flush modifier value, so index 4 shows "1.00" and index 15
     * shows the localized no-limit text; a value outside 0 to 15 throws
     * ArrayIndexOutOfBoundsException.
     */
    static final String[] m_WriteCacheAfter = 
    {
        "0.00", "0.25", "0.50", "0.75", "1.00", "1.50", "2.00", "5.00", "10.00", "20.00", "60.00",
        "120.00", "300.00", "1200.00", "3600.00", ProfileResource.getString("PROFILE_VOL_PROP_NO_LIMIT")
    };

    static final int[] COLUMN_WIDTH_SUMMARY_TABLE = {30,25,15,15,15};
    /**
     * Label and value widths for the base property tables, with the value column wider.
     */
    static final int[] COLUMN_WIDTH_DETAIL_TABLE = {40, 60};
    /**
     * Widths for the cache and media scan tables, where the label column is the wider one because
     * several labels carry TABLE_INDENT.
     */
    static final int[] COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE = {60, 40};
    /**
     * Every label/value table built here has exactly this many columns: column 0 holds the label
     * and column 1 the value.
     */
    static final int NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE = 2;
    /**
     * Must match the five PROFILE_SUMMARY_VOL_COLUMN keys and the five cells filled per row in
     * both the document and the text summary.
     */
    static final int NUMBER_COLUMNS_SUMMARY_TABLE = 5;
    static final String SPACE = " ";
    static final String TABLE_INDENT = "   ";

    /**
     * Attribute flags passed to DocumentWrapper text calls and to DocumentTableCell.setAttributes;
     * BOLD marks headings and status cells, and STRONG marks the volume-name prefix.
     */
    static final int BOLD = 1;
    static final int STRONG = 8;

    //-----------
    // Members
    //-----------

    protected StorageArrayInfo m_StorageArrayInfo;
    /**
     * Filled only by the public constructor, so addVolumeReport needs an instance built that way;
     * the protected no-arg constructor leaves it null.
     */
    private VolumeInfo[] m_VolumeInfos;
    static final int UNINITIALIZED_PROPERTY_OFFSET = -1;

    //----------------
    // constructors
    //----------------

    protected VolumeProfile()
    {
        // nothing to do
    }

    public VolumeProfile(StorageArrayInfo sai)
    {
        // Must be assigned before buildVolumes runs, because buildVolumes reads the volume list
        // from this field.
        this.m_StorageArrayInfo = sai;
        m_VolumeInfos = buildVolumes();
    }

    //---------------------------
    // other volume info methods
    //---------------------------

    public void addVolumeReport(DocumentWrapper dw)
    {
        // Single-slot argument array that MessageFormat.format reads for the {0} placeholder.
        final Object[] ARGS = new Object[1];
        boolean         includeVolumeGroup = true;

        dw.addTextLine(ProfileResource.getString("PROFILE_STANDARD_VOLUMES"),BOLD);
        dw.addNewLine();

        // check to see if there are any volumes in the storage array
        if ( m_VolumeInfos.length == 0 )
        {
            // With no standard volumes, writes a count of "0" and the info line and returns, so
            // the summary and details headings never appear.
            dw.indent();
            ARGS[0] = Integer.toString(m_VolumeInfos.length);
            dw.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"), ARGS), BOLD);
            dw.addTextLine(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO"),BOLD);
            return; 
        }

        // The summary heading sits at the outer level and its content is indented one step;
        // unindenting afterwards puts the details heading back at the same level.
        dw.addTextLine(ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"),BOLD);
        dw.addNewLine();
        dw.indent();

        // add the volume summary data first
        addVolumeSummary(dw,m_VolumeInfos);
        dw.addNewLine();

        dw.unindent();
        dw.addTextLine(ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"),BOLD);
        dw.addNewLine();
        dw.indent();

        // now add the report for each volume
        for (int i=0; i<m_VolumeInfos.length; i++)
        {
            // includeVolumeGroup is always true on this path, so every detail block carries the
            // volume group sequence number row.
            addVolumeReportFor(dw,m_VolumeInfos[i],includeVolumeGroup);
            dw.addNewLine();
        }   
        dw.unindent();
    }

    /**
     * Writes one volume's block: the name line, then everything below it indented one step (status
     * with icon, base tables, additional tables) and unindented at the end.
     */
    public void addVolumeReportFor(DocumentWrapper dw, VolumeInfo volumeInfo, boolean includeVolumeGroup)
    {
        String userAssignedLabel = volumeInfo.getUserAssignedLabel();

        // An empty label is shown as the localized UNNAMED text, the same substitution the
        // document summary table makes.
        if (userAssignedLabel.length() == 0)
            userAssignedLabel = ProfileResource.getString("UNNAMED");

        // print volume name
        dw.addText(ProfileResource.getString("VOLUME_NAME"),STRONG);
        dw.addTextLine(SPACE + userAssignedLabel,BOLD);
        dw.addNewLine();
        dw.indent();

        // add volume status
        dw.addText(ProfileResource.getString("VOLUME_STATUS"));
        // The status icon is placed between the status label and the status text on the same line.
        dw.addIcon(getStatusIconURLFor(volumeInfo));
        dw.addTextLine(SPACE + volumeInfo.getStatusString());
        dw.addNewLine();

        addBasePropertiesReport(dw,volumeInfo,includeVolumeGroup);
        dw.addNewLine();
        addAdditionalPropertiesReportFor(dw,volumeInfo);
        dw.unindent();
    }

    /**
     * Emits four separate label/value tables, in order: identity, drive type and tray loss,
     * controller ownership, and segment size with priority. Each table is collected in parallel
     * vectors, labels in cols1 and values in cols2, so every add to cols1 must be matched by one
     * add to cols2 to keep row i paired.
     */
    public void addBasePropertiesReport(DocumentWrapper dw,VolumeInfo volumeInfo,boolean includeVolumeGroup)
    {
        final Object[] ARGS = new Object[1];
        DocumentTableCell docCell;
        DocumentTableCell[][] cells;
        Vector cols1 = new Vector();
        Vector cols2 = new Vector();

        cols1.add(new DocumentTableCell(ProfileResource.getString("VOLUME_CAPACITY")));
        cols2.add(new DocumentTableCell(SamResource.createCapacityString(volumeInfo.getCapacity())));
        cols1.add(new DocumentTableCell(ProfileResource.getString("VOLUME_ID")));
        cols2.add(new DocumentTableCell(volumeInfo.getWorldWideNameString()));
        cols1.add(new DocumentTableCell(ProfileResource.getString("VOLUME_SSID")));
        cols2.add(new DocumentTableCell(Integer.toString(volumeInfo.getVolumeHandle())));
        // The volume-group row is optional, so this first table has five rows when it is included
        // and four when it is not.
        if (includeVolumeGroup)
        {
            cols1.add(new DocumentTableCell(ProfileResource.getString("ASSOCIATED_VOLUME_GROUP")));
            cols2.add(new DocumentTableCell(Integer.toString(volumeInfo.getVolumeGroupInfo().getSequenceNum())));
        }
        cols1.add(new DocumentTableCell(ProfileResource.getString("BASE_RAID_LEVEL")));
        // The RAID level number is shown as is, with the extreme-protection text appended after a
        // space when that flag is set, for example "1" followed by the localized text.
        docCell = new DocumentTableCell(Integer.toString(volumeInfo.getRaidLevel().getValue()));
        if(volumeInfo.getExtremeProtection())
        {
            docCell.setText(docCell.getText() + " " + ProfileResource.getString("EXTREME_PROTECTION"));
        }
        cols2.add(docCell);

        // Rows are sized from cols1 alone, which relies on cols2 holding exactly as many cells.
        cells = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];
        for (int i=0; i<cols1.size(); i++)
        {
            cells[i][0] = (DocumentTableCell)cols1.get(i);
            cells[i][1] = (DocumentTableCell)cols2.get(i);
        }

        dw.addTable(cells,COLUMN_WIDTH_DETAIL_TABLE);
        dw.addNewLine();

        // Reset the columns
        cols1.clear();
        // The vectors are cleared and reused; the cells array is reallocated for each table
        // because row counts differ.
        cols2.clear();
        // populate second table with drive type and tray loss protection
        cols1.add(new DocumentTableCell(ProfileResource.getString("VOLUME_DRIVE_TYPE")));
        // The volume group is resolved through the array info by reference, and the drive type
        // comes only from the first drive in that group, so the group must contain at least one
        // drive or allDrives[0] throws.
        VolumeGroup vg = m_StorageArrayInfo.getVolumeGroupInfoFor(volumeInfo.getVolumeGroupRef());
        DriveInfo[] allDrives = m_StorageArrayInfo.getDriveInfosInVolGroup(vg.getVolumeGroupRef());
        docCell = new DocumentTableCell(SamUtilities.driveTypeValueToLongFormatString(allDrives[0].getPhyDriveType().getValue()));
        // getDriveTypeURLFor returns null for drive types other than 2, 3 and 4, so this cell may
        // carry no icon.
        docCell.setIconURL(getDriveTypeURLFor(allDrives[0])); 
        cols2.add(docCell);
        cols1.add(new DocumentTableCell(ProfileResource.getString("TRAY_LOSS_PROTECTION")));
        if (vg.getTrayLossProtection())
            cols2.add(new DocumentTableCell(ProfileResource.getString("YES")));
        else
            cols2.add(new DocumentTableCell(ProfileResource.getString("NO")));
        // create doc table cells for drive type and tray loss
        cells = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];
        for (int i=0; i<cols1.size(); i++)
        {
            cells[i][0] = (DocumentTableCell)cols1.get(i);
            cells[i][1] = (DocumentTableCell)cols2.get(i);
        }
        dw.addTable(cells,COLUMN_WIDTH_DETAIL_TABLE);
        dw.addNewLine();

        // Reset the columns
        cols1.clear();
        cols2.clear();
        // populate third table with controller ownership information --> preferred / current
        cols1.add(new DocumentTableCell(ProfileResource.getString("PREFERRED_OWNER"))); 
        // The controller slot name fills the VOLUME_CONTROLLER_IN_SLOT pattern, and ARGS is then
        // overwritten with the current owner's slot name for the second row.
        ARGS[0] = volumeInfo.getPreferredManagerInfo().getControllerSlotName();
        cols2.add(new DocumentTableCell(MessageFormat.format(ProfileResource.getString("VOLUME_CONTROLLER_IN_SLOT"), ARGS)));
        cols1.add(new DocumentTableCell(ProfileResource.getString("CURRENT_OWNER")));
        ARGS[0] = volumeInfo.getCurrentManagerInfo().getControllerSlotName();
        cols2.add(new DocumentTableCell(MessageFormat.format(ProfileResource.getString("VOLUME_CONTROLLER_IN_SLOT"), ARGS)));
        // doc table cells for third table
        cells = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];
        for (int i=0; i<cols1.size(); i++)
        {
            cells[i][0] = (DocumentTableCell)cols1.get(i);
            cells[i][1] = (DocumentTableCell)cols2.get(i);
        }
        dw.addTable(cells,COLUMN_WIDTH_DETAIL_TABLE);
        dw.addNewLine();

        // Reset the columns
        cols1.clear();
        cols2.clear();
        // populate fourth table with segment size and modification priority
        ARGS[0] = Integer.toString(volumeInfo.getSegmentSize()/1024);
        cols1.add(new DocumentTableCell(ProfileResource.getString("SEGMENT_SIZE")));
        cols2.add(new DocumentTableCell(MessageFormat.format(ProfileResource.getString("SEGMENT_SIZE_IN_KB"), ARGS)));
        cols1.add(new DocumentTableCell(ProfileResource.getString("MODIFICATION_PRIORITY")));

        // The text comes from the volume's own priority string, while the icon is chosen
        // separately from getReconPriority.
        docCell = new DocumentTableCell(volumeInfo.getModificationPriorityString());
        docCell.setIconURL(getModificationPriorityURL(volumeInfo));
        cols2.add(docCell);

        // doc table cells for fourth table
        cells = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];
        for (int i=0; i<cols1.size(); i++)
        {
            cells[i][0] = (DocumentTableCell)cols1.get(i);
            cells[i][1] = (DocumentTableCell)cols2.get(i);
        }
        dw.addTable(cells,COLUMN_WIDTH_DETAIL_TABLE);
    }

    /**
     * Emits two tables using the additional-detail widths, first cache settings and then media
     * scan settings, built with the same parallel-vector pattern as the base properties.
     */
    public void addAdditionalPropertiesReportFor(DocumentWrapper dw, VolumeInfo volumeInfo)
    {
        final String enabled   = ProfileResource.getString("ENABLED");
        final String disabled  = ProfileResource.getString("DISABLED");
        // A feature shows as enabled-suspended when it is enabled but not currently active.
        final String suspended = ProfileResource.getString("ENABLED_SUSPENDED");
        DocumentTableCell[][] cells;
        Vector cols1 = new Vector();
        Vector cols2 = new Vector();

        //Cache Properties
        cols1.add(new DocumentTableCell(ProfileResource.getString("READ_CACHE")));
        // Read cache has three outcomes: disabled when not enabled, suspended when enabled but
        // inactive, and enabled otherwise.
        if(!volumeInfo.getCache().getReadCacheEnable())
        {
            cols2.add(new DocumentTableCell(disabled));
        } 
        else
        {
            if (!volumeInfo.getCache().getReadCacheActive())
            {
                cols2.add(new DocumentTableCell(suspended));
            } 
            else
            {
                cols2.add(new DocumentTableCell(enabled));
            }
        }

        // The write cache row appears only when a battery is part of the configuration. The two
        // indented sub-rows after it are added in either case.
        if (m_StorageArrayInfo.isBatteryPartOfConfig())
        {
            cols1.add(new DocumentTableCell(ProfileResource.getString("WRITE_CACHE")));
            if (!volumeInfo.getCache().getWriteCacheEnable())
            {
                cols2.add(new DocumentTableCell(disabled));
            } 
            else
            {
                if (!volumeInfo.getCache().getWriteCacheActive())
                {
                    cols2.add(new DocumentTableCell(suspended));
                }
                else
                {
                    cols2.add(new DocumentTableCell(enabled));
                }
            }
        }
        // TABLE_INDENT prefixes the label so this row reads as nested under write cache.
        cols1.add(new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("CACHE_WO_BATTERY")));
        if (volumeInfo.getCache().getCwob())
        {
            cols2.add(new DocumentTableCell(enabled));
        } 
        else
        {
            cols2.add(new DocumentTableCell(disabled));
        }
        cols1.add(new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("CACHE_W_MIRROR")));

        // Mirroring shows as disabled unless both mirroring and write cache are enabled. For
        // example, mirroring enabled with write cache disabled yields "disabled"; with both
        // enabled, the row shows suspended when mirroring is inactive.
        if (volumeInfo.getCache().getMirrorEnable() && volumeInfo.getCache().getWriteCacheEnable())
        {
            if (volumeInfo.getCache().getMirrorEnable() && !volumeInfo.getCache().getMirrorActive())
            {
                cols2.add(new DocumentTableCell(suspended));
            } 
            else
            {
                cols2.add(new DocumentTableCell(enabled));
            }
        }
        else
        {
            cols2.add(new DocumentTableCell(disabled));
        }

        cols1.add(new DocumentTableCell(ProfileResource.getString("FLUSH_WRITE_CACHE_AFTER")));
        // Maps the flush modifier code to a seconds string through m_WriteCacheAfter.
        cols2.add(new DocumentTableCell(m_WriteCacheAfter[volumeInfo.getCache().getCacheFlushModifier().getValue()]));

        cols1.add(new DocumentTableCell(ProfileResource.getString("CACHE_READ_AHEAD_MULTIPLIER")));
        cols2.add(new DocumentTableCell(Integer.toString(volumeInfo.getCache().getReadAheadMultiplier())));
        // create doc table cells
        cells = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];
        for (int i=0; i<cols1.size(); i++)
        {
            cells[i][0] = (DocumentTableCell)cols1.get(i);
            cells[i][1] = (DocumentTableCell)cols2.get(i);
        }
        dw.addTable(cells,COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE);
        dw.addNewLine();

        //Media Scan Properties
        // create new cols1 and cols2
        cols1 = new Vector();
        cols2 = new Vector();

        cols1.add(new DocumentTableCell(ProfileResource.getString("ENABLE_BACKGROUND_MEDIA_SCAN")));

        // Each media scan flag maps straight to enabled or disabled, with no suspended state.
        if(volumeInfo.getMediaScan().getEnable())
        {
            cols2.add(new DocumentTableCell(enabled));
        }
        else
        {
            cols2.add(new DocumentTableCell(disabled));
        }
        cols1.add(new DocumentTableCell(ProfileResource.getString("MEDIA_SCAN_WITH_REDUNDANCY_CHECK")));
        if(volumeInfo.getMediaScan().getParityValidationEnable())
        {
            cols2.add(new DocumentTableCell(enabled));
        }
        else
        {
            cols2.add(new DocumentTableCell(disabled));
        }
        // create doc table cells
        cells = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];
        for (int i=0; i<cols1.size(); i++)
        {
            cells[i][0] = (DocumentTableCell)cols1.get(i);
            cells[i][1] = (DocumentTableCell)cols2.get(i);
        }
        dw.addTable(cells,COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE);
    }

    public void addVolumeSummary(DocumentWrapper dw, VolumeInfo[] volumeInfos)
    {
        // ARGS is filled before the empty check so both branches print the same count text.
        final Object[] ARGS = new Object[1];

        ARGS[0] = Integer.toString(volumeInfos.length);


        if (volumeInfos.length == 0)
        {
            // On an empty array only the count line is written, after one indent, and no table
            // follows.
            dw.indent();
            dw.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"), ARGS), BOLD);
            return;      
        }

        // add the number of volumes
        dw.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"), ARGS), BOLD);
        dw.addNewLine();

        addVolumeSummaryTable(dw,volumeInfos);

    }

    /**
     * One row per volume under five localized headers. The status cell is bold and carries the
     * status icon, and the RAID level is wrapped in the PROFILE_SUMMARY_VOL_RAID_LEVEL pattern.
     * Column widths come from Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH.
     */
    public void addVolumeSummaryTable(DocumentWrapper dw, VolumeInfo[] volumeInfos)
    {
        final Object[] ARGS = new Object[1];

        // init the headers for the summary table
        DocumentTableCell[] colHeaders = new DocumentTableCell[NUMBER_COLUMNS_SUMMARY_TABLE];
        colHeaders[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1")); 
        colHeaders[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2")); 
        colHeaders[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3"));  
        colHeaders[3] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4"));  
        colHeaders[4] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5"));  

        // populate the rows of data for the summary table
        DocumentTableCell[][] cells      = new DocumentTableCell[volumeInfos.length][NUMBER_COLUMNS_SUMMARY_TABLE];

        for (int i=0; i<volumeInfos.length; i++)
        {
            VolumeInfo vi = volumeInfos[i];
            String label = vi.getUserAssignedLabel();

            // Empty labels become UNNAMED here, whereas the text row in getVolumeSummaryTableRow
            // leaves them empty.
            if ( label.length() == 0 )
                label = ProfileResource.getString("UNNAMED");

            cells[i][0] = new DocumentTableCell(label);
            cells[i][1] = new DocumentTableCell(vi.getStatusString());
            cells[i][1].setAttributes(BOLD);
            cells[i][1].setIconURL(getStatusIconURLFor(vi));
            cells[i][2] = new DocumentTableCell(SamResource.createCapacityString(vi.getCapacity()));
            ARGS[0] = Integer.toString(vi.getRaidLevel().getValue());
            cells[i][3] = new DocumentTableCell(MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), ARGS));
            cells[i][4] = new DocumentTableCell(Integer.toString(vi.getVolumeGroupInfo().getSequenceNum()));
        }
        dw.addTable(colHeaders, cells, Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);
    }

    //-----------------------
    // report definition
    //-----------------------

    String buildVolumeSummarySection(VolumeInfo[] volumeInfos)
    {
        // Plain-text counterpart of addVolumeSummary: count and info lines, a blank line, then the
        // header and all rows from one TextTablePrinter indented three spaces.
        StringBuffer        summary = new StringBuffer("");
        final Object[] ARGS = new Object[1];

        // A null argument makes the method rebuild the filtered, sorted list from
        // m_StorageArrayInfo rather than read m_VolumeInfos.
        if ( volumeInfos == null )
            volumeInfos = buildVolumes();

        ARGS[0] = Integer.toString(volumeInfos.length);

        Profile.appendIndentedString(summary, ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"), ARGS, BOLD);
        Profile.appendIndentedString(summary, ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO"), BOLD);
        summary.append(Profile.m_NewLine);

        // The printer setup here, in buildVolumeSummaryHeader and in buildVolumeSummaryFor uses
        // the same headers, widths and indentation, so separately produced headers and rows line
        // up; changing one needs the same change in the others.
        TextTablePrinter volumeTable = new TextTablePrinter(getVolumeSummaryTableHeaders());
        volumeTable.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);
        volumeTable.setIndentation(3);

        // now go through the volumes
        for (int i=0; i<volumeInfos.length; i++)
            volumeTable.addRowData(getVolumeSummaryTableRow(volumeInfos[i]));

        summary.append(volumeTable.getColHeader());
        summary.append(Profile.m_NewLine);
        summary.append(volumeTable.getTableData());
        summary.append(Profile.m_NewLine);

        return summary.toString();
    }

    String buildVolumeSummaryHeader() 
    {
        // Produces only the column header, for callers that append rows one volume at a time
        // through buildVolumeSummaryFor.
        StringBuffer volumeHeaderTable = new StringBuffer();

        TextTablePrinter volumeTable = new TextTablePrinter(getVolumeSummaryTableHeaders());
        volumeTable.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);
        volumeTable.setIndentation(3);

        volumeHeaderTable.append(volumeTable.getColHeader());

        return volumeHeaderTable.toString();
    }

    String buildVolumeSummaryFor(VolumeInfo volumeInfo)
    {
        // Produces one data row preceded by a newline and no header, built with the same layout as
        // buildVolumeSummaryHeader.
        StringBuffer volumeSummary = new StringBuffer();
        TextTablePrinter volumeTable = new TextTablePrinter(getVolumeSummaryTableHeaders());
        volumeTable.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);
        volumeTable.setIndentation(3);

        volumeTable.addRowData(getVolumeSummaryTableRow(volumeInfo));

        volumeSummary.append(Profile.m_NewLine);
        volumeSummary.append(volumeTable.getTableData());

        return volumeSummary.toString();
    }



    //----------------------
    // static helper methods
    //----------------------

    /**
     * Helper method to determine the name to display for the volume status.
     */
    static String getVolumeStatusName(VolumeInfo volumeInfo)
    {
        // Offline takes precedence over the status code. Codes 1 to 4 map to optimal, degraded,
        // failed and impaired, and any other code maps to NOT_AVAILABLE.
        String name = "";
        if (volumeInfo.getOffline())
        {
            name = ProfileResource.getString("OFFLINE");
        }
        else
        {
            switch (volumeInfo.getStatus().getValue())
            {
                case 1 :
                    name = ProfileResource.getString("OPTIMAL");  break;
                case 2 :
                    name = ProfileResource.getString("DEGRADED"); break;
                case 3 : 
                    name = ProfileResource.getString("FAILED"); break;
                case 4 :
                    name = ProfileResource.getString("IMPAIRED"); break;
                default :
                    name = ProfileResource.getString("NOT_AVAILABLE"); break;
            }         
        }

        return name;
    }

    /**
     * Priority 0 maps to the highest icon and 4 to the lowest. Any other value is traced and also
     * falls back to the highest icon.
     */
    protected URL getModificationPriorityURL(VolumeInfo vi)
    {
        // decode the modification priority into relative priority setting
        int relativePriority = vi.getReconPriority();

        switch(relativePriority)
        {
            case 0 :
                return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");
            case 1 :
                return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_HIGH");
            case 2 :
                return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_MEDIUM");
            case 3 :
                return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_LOW");
            case 4 :
                return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_LOWEST");
        }
        Trace.println(79,"Unknown modification priority : " + vi.getReconPriority());
        return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");
    }

    /**
     * Offline always gives the failed icon. Codes 2 and 4 share the degraded icon, even though
     * getVolumeStatusName names them differently, and an unknown code is traced and given the
     * needs-attention icon.
     */
    protected URL getStatusIconURLFor(VolumeInfo volumeInfo)
    {
        // This value will be used to display an
        // error icon.  The default is needs attn.
        if (volumeInfo.getOffline())
        {
            return ProfileResource.getIconURL(getClass(), "ICON_PROPS_FAILED");
        }

        switch (volumeInfo.getStatus().getValue())
        {
            case 1:
                return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
            case 2:
            case 4:
                return ProfileResource.getIconURL(getClass(), "ICON_PROPS_DEGRADED");
            case 3:
                return ProfileResource.getIconURL(getClass(), "ICON_PROPS_FAILED");

            default:
                Trace.println(79,"Unknown volume status : " + volumeInfo.getStatus().getValue());
                return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");

        }
    }
    /**
     * Only physical types 2, 3 and 4 have icons; callers pass the null result for other types
     * straight to the cell.
     */
    protected URL getDriveTypeURLFor(DriveInfo driveInfo)
    {
        // pick the icon for the drive's physical type
        switch (driveInfo.getPhyDriveType().getValue())
        {
            case 2 :
                return ProfileResource.getIconURL(getClass(), "ICON_DRIVE_FIBRE");
            case 3 :
                return ProfileResource.getIconURL(getClass(), "ICON_DRIVE_SATA");
            case 4 :
                return ProfileResource.getIconURL(getClass(), "ICON_DRIVE_PATA");
        }
        // If it's not one of the above, return null since we don't have an icon URL for it
        return null;
    }


    //--------------------
    // private methods
    //--------------------
    private String[] getVolumeSummaryTableHeaders()
    {
        // The order must match the cells in getVolumeSummaryTableRow and the colHeaders in
        // addVolumeSummaryTable.
        String[] headers = new String[NUMBER_COLUMNS_SUMMARY_TABLE];
        headers[0] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1"); 
        headers[1] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2"); 
        headers[2] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3");  
        headers[3] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4");  
        headers[4] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5");  
        return headers;
    }

    private String[] getVolumeSummaryTableRow(VolumeInfo volumeInfo)
    {
        String[] summaryRow = new String[NUMBER_COLUMNS_SUMMARY_TABLE];
        final Object[] ARGS = new Object[1];

        // Unlike the document summary, this text row uses the raw label, so it may be empty, and
        // takes status text from getVolumeStatusName rather than getStatusString.
        summaryRow[0] = volumeInfo.getUserAssignedLabel();
        summaryRow[1] = getVolumeStatusName(volumeInfo);
        summaryRow[2] = SamResource.createCapacityString (volumeInfo.getCapacity());    
        ARGS[0] = Integer.toString(volumeInfo.getRaidLevel().getValue());
        summaryRow[3] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), ARGS);  
        summaryRow[4] = Integer.toString(volumeInfo.getVolumeGroupInfo().getSequenceNum());

        return summaryRow;
    }

    //--------------------
    // instance data builders
    //--------------------

    private VolumeInfo[] buildVolumes()
    {
        // get the standard volumes in the storage array,
        // excluding repositories and volumes that have volume role 2
        VolumeInfo[] standardVolumeInfos;
        // Keeps volumes that are neither repositories nor carry volume role 2, then sorts them by
        // VolumeInfo's natural ordering, which Arrays.sort requires to be Comparable.
        VolumeInfo[] volumeInfos = m_StorageArrayInfo.getVolumeInfos();

        Vector usableVolumes = new Vector();

        for(int i = 0; i < volumeInfos.length; i++)
        {
            if(!(volumeInfos[i].isRepository()) && !(volumeInfos[i].hasVolumeRole(2)))
            {
                usableVolumes.addElement(volumeInfos[i]);
            }
        }

        // The target array is sized exactly to the kept volumes, which copyInto requires at
        // minimum; an array with no usable volumes yields an empty array, not null.
        standardVolumeInfos = new VolumeInfo[usableVolumes.size()];
        usableVolumes.copyInto(standardVolumeInfos);

        // sort the array
        Arrays.sort(standardVolumeInfos);

        return standardVolumeInfos;
    }
}
