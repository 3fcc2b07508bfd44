/*
 * Turns a list of auto-configuration candidates into a two-column text summary for one RAID level.
 * getSummaryString first clears the instance counters and then sums each candidate's totals into
 * them: volume groups, volumes, hot spares, unassigned drives, tray-loss-protected groups and
 * capacity. It then builds a new TextTablePrinter with heading rows for the RAID level, followed
 * by one row per total. The counters and the reused two-slot m_ColumnEntries row buffer are shared
 * between these steps, so the summing must finish before the table is filled.
 */
package zaltevo.v1030api12.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.shared.TextTablePrinter;
import zaltevo.v1030api12.symbol.AutoConfigCandidate;
import zaltevo.v1030api12.symbol.AutoConfigSummary;
import zaltevo.v1030api12.symbol.RAIDLevel;
import zaltevo.v1030api12.symbol.VolumeGroupSummary;

import java.text.MessageFormat;
import java.util.Vector;

public class AutoConfigDefaultSummary
{
    /**
     * Running totals, cleared by resetValues at the start of every summary so results do not carry
     * over between calls.
     */
    private int m_TotalVolumeGroups;
    private int m_TotalVolumes;
    private int m_TotalHotSpares;
    private int m_RemainingUnassignedDrives;
    private int m_TrayLossProtectionGroups;
    /**
     * Sum over all volume groups of the reported capacity multiplied by the block size.
     */
    private long m_TotalConfiguredCapacity;
    private TextTablePrinter m_SummaryTable;

    /**
     * Two-slot row buffer reused for the header and every row; slot 0 holds the label and slot 1
     * the value.
     */
    private String[] m_ColumnEntries;
    private StorageArrayFacade m_Facade;
    private boolean m_DisplayTLPComponents = true;

    /*
      NOTE: displayTrayLossProtectionComponents determines whether the tray loss
      protection summary information is added to the summary table.
    */

    public AutoConfigDefaultSummary(boolean displayTrayLossProtectionComponents, StorageArrayFacade facade)
    {
        m_DisplayTLPComponents = displayTrayLossProtectionComponents;
        m_ColumnEntries = new String[2];
        m_Facade = facade;
    }

    /**
     * Returns the table text for the given candidates. An empty vector yields a table with every
     * total at zero, and an unrecognized RAID level yields only the total rows, with no heading.
     */
    public String getSummaryString(Vector autoConfigCandidates, RAIDLevel raidLevel)
    {
        // calculate the default summary information
        initializeDefaultSummaryInformation(autoConfigCandidates);

        //  populate the m_SummaryTable String Array
        initializeRAIDSummaryHeaderInformation(raidLevel);

        return m_SummaryTable.getTableData();
    }

    private void initializeDefaultSummaryInformation(Vector autoConfigCandidates)
    {
        // Fallback block size used when the array reports no drives.
        int blockSize = 512;
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        AutoConfigCandidate autoConfigCandidate = null;
        VolumeGroupSummary[] volumeGroupSummary = null;

        resetValues();
        // use the drive block size when drive information is available,
        // otherwise keep the default block size
        if (arrayInfo.getDriveInfos() != null && arrayInfo.getDriveInfos().length > 0) {
            // Only the first drive's block size is read, and it is applied to every volume group
            // of every candidate.
            blockSize = arrayInfo.getDriveInfos()[0].getBlkSize();
        }
        for(int x=0; x < autoConfigCandidates.size(); x++)
        {
            autoConfigCandidate = (AutoConfigCandidate) autoConfigCandidates.elementAt(x);
            AutoConfigSummary autoConfigSummary = autoConfigCandidate.getAutoConfigSummary();

            // Each candidate's counts are added on, so the totals cover every drive type in the
            // vector.
            m_TotalVolumeGroups += autoConfigSummary.getTotalVolumeGroups();
            m_TotalHotSpares += autoConfigSummary.getHotSpareCount();
            m_RemainingUnassignedDrives += autoConfigSummary.getUnassignedCount();

            // get the volume group summary information
            volumeGroupSummary = autoConfigSummary.getVolumeGroupSummary();

            // step through the volume group list for a given drive type and add up the total capacity
            for(int j=0; j < volumeGroupSummary.length; j++)
            {
                m_TotalVolumes += volumeGroupSummary[j].getVolumeCount();
                // Capacity is scaled by the block size before summing. For example, groups
                // reporting 1,000,000 and 3,000,000 with a block size of 512 add 512,000,000 and
                // 1,536,000,000, for a total of 2,048,000,000.
                m_TotalConfiguredCapacity += (volumeGroupSummary[j].getVolumeGroupCapacity() * blockSize);
                // Counted once per protected entry in each summary's volume group array; this
                // becomes the first number in the tray loss protection row.
                if(volumeGroupSummary[j].getTrayLossProtection())
                {
                    m_TrayLossProtectionGroups++;
                }
            }
        }
    }

    private void initializeRAIDSummaryHeaderInformation(RAIDLevel raidLevel)
    {
        // Blank cells: the printer is created with this blank header, and slot 1 stays blank for
        // the heading and spacer rows below.
        m_ColumnEntries[0] = " ";
        m_ColumnEntries[1] = " ";
        m_SummaryTable = new TextTablePrinter(m_ColumnEntries);
        m_SummaryTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        // two spaces between columns
        m_SummaryTable.setInterColSpaces(2);
        // Each recognized level adds three rows: its heading, a blank spacer, and a data
        // protection row. Levels 3 and 5 share one protection description.
        switch(raidLevel.getValue())
        {
            case 0:
                m_ColumnEntries[0] = Resource.getString("RAID0_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);

            break;
            case 1:
                m_ColumnEntries[0] = Resource.getString("RAID1_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
            break;
            case 3:
                m_ColumnEntries[0] = Resource.getString("RAID3_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
            break;
            case 5:
                m_ColumnEntries[0] = Resource.getString("RAID5_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
            break;
            case 6:
                m_ColumnEntries[0] = Resource.getString("RAID6_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID6_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
            break;
            default:
                // An unrecognized level adds no heading rows, but the total rows are still added
                // below.
                if(Trace.isTracing(79))
                {
                    Trace.println(79,
                                         "AutoConfigChooseTypeCard:initializeRAIDSummaryHeaderInformation - " +
                                         "Invalid RAID Level was passed into the method.\nRAIDLevel Value = " +
                                         raidLevel.getValue());
                }
            break;
        }

        // Runs after the heading rows so the totals appear beneath them, and it reads the counters
        // filled by initializeDefaultSummaryInformation.
        populateSummaryTableContents();
    }
    private void populateSummaryTableContents()
    {
        // args[0] and args[1] fill placeholders {0} and {1} of the tray loss protection message:
        // first the protected groups, then the total volume groups.
        Object[] args = new Object[2];
        DisplayCapacity configuredCapacityValue =
            new DisplayCapacity(DisplayCapacity.Unit.GB, true);
        // A minimum of zero fraction digits, so whole capacities need not show decimals.
        configuredCapacityValue.setMinimumFractionDigits(0);

        // The tray loss protection row appears only when the constructor flag is true; the five
        // rows after it are always added.
        if(m_DisplayTLPComponents)
        {
            args[0] = Integer.toString(m_TrayLossProtectionGroups);
            args[1] = Integer.toString(m_TotalVolumeGroups);

            m_ColumnEntries[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
            m_ColumnEntries[1] = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"),args);
            m_SummaryTable.addRowData(m_ColumnEntries);
        }

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumeGroups);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumes);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
        // Formatted with the GB DisplayCapacity created at the top of this method.
        m_ColumnEntries[1] = configuredCapacityValue.format(m_TotalConfiguredCapacity);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_HOT_SPARE_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_TotalHotSpares);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_UNASSIGNED_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_RemainingUnassignedDrives);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_SummaryTable.getColHeader();
    }
    private void resetValues()
    {
        m_TotalVolumeGroups = 0;
        m_TotalHotSpares = 0;
        m_RemainingUnassignedDrives = 0;
        m_TotalVolumes = 0;
        m_TotalConfiguredCapacity = 0;
        m_TrayLossProtectionGroups = 0;
    }
}
