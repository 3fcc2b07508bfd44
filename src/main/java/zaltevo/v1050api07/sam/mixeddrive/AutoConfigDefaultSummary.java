package zaltevo.v1050api07.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.sam.jal.TrayInfo;
import zaltevo.v1050api07.sam.util.DisplayCapacity;
import zaltevo.v1050api07.sam.volume.VolumeUtils;
import zaltevo.v1050api07.shared.TextTablePrinter;
import zaltevo.v1050api07.symbol.AutoConfigCandidate;
import zaltevo.v1050api07.symbol.AutoConfigSummary;
import zaltevo.v1050api07.symbol.RAIDLevel;
import zaltevo.v1050api07.symbol.VolumeGroupSummary;

import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

/*
 * description: creates the summary string that describes what
 *              volume groups will be created from the selected
 *              auto configuration candidates.
 */
public class AutoConfigDefaultSummary
{
    private int m_TotalVolumeGroups;
    private int m_TotalHotSpares;
    private int m_RemainingUnassignedDrives;

    private TextTablePrinter m_SummaryTable;

    private StorageArrayFacade m_Facade;

    private String[] m_ColumnEntries;
    private int m_TotalVolumes;
    private long m_TotalConfiguredCapacity;
    private int m_TrayLossProtectionGroups;
    private int m_DrawerLossProtectionGroup;
    private int m_SecurityCapableGroups;
    private boolean m_DisplayTLPComponents = true;

    /**
     * Constructor
     * @param isTLPComponentsDisplayed whether the TLP components should be shown in the display.
     * @param facade is used to access the storage array data.
     */
    public AutoConfigDefaultSummary(boolean isTLPComponentsDisplayed, StorageArrayFacade facade)
    {
        Trace.println(82, Level.INFO,
          "AutoConfigDefaultSummary:constructor");
        m_DisplayTLPComponents = isTLPComponentsDisplayed;
        m_ColumnEntries = new String[2];

        /* get access to the storage array */
        m_Facade = facade;

    }

    /**
     * getSummaryString
     * returns a pre-formatted String representation of the Default Summary Table. The format includes
     * padding and spaces so that the resulting String, when printed in a fixed-width font, will
     * display the table at the appropriate width with correct alignment.
     * @param candidates is a Vector of AutoConfigCandidate objects.
     * @param raidLevel the RAID Level of the candidates.
     */
    public String getSummaryString(Vector candidates, RAIDLevel raidLevel)
    {
        Trace.println(82, Level.INFO,
          "defaultSummary:getSummaryString");

        initializeDefaultSummaryInformation(candidates);
        initializeRAIDSummaryHeaderInformation(raidLevel);

        return m_SummaryTable.getTableData();

    }

    /**
     * initializeDefaultSummaryInformation
     * gets a new count of the summary information by parsing the Vector of candidates that
     * was provided by the user's input. This information is then used to generate the
     * value fields that are displayed on the right side of the table.
     * @param candidates All selected candidates.
     */
    private void initializeDefaultSummaryInformation(Vector candidates)
    {
        final int DEFAULT_BLK_SIZE = 512;

        Trace.println(82,
            Level.INFO, "defaultSummary:initializing summary");
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        int     blockSize = DEFAULT_BLK_SIZE;

        // get total volume groups, total hotspares, and total drives remaining.
        resetValues();

        // make sure there are no null drive infos.
        if (saInfo.getDriveInfos() != null && saInfo.getDriveInfos().length > 0)
        {
            // use the block size of the first drive; the summary only
            // needs to give an idea of how much capacity is created.
            blockSize = saInfo.getDriveInfos()[0].getBlkSize();
        }

        for(int candidateGroup=0; candidateGroup < candidates.size(); candidateGroup++)
        {
            AutoConfigSummary acsummary = ((AutoConfigCandidate)candidates.elementAt(candidateGroup)).getAutoConfigSummary();

            m_TotalVolumeGroups += acsummary.getTotalVolumeGroups();
            m_TotalHotSpares += acsummary.getHotSpareCount();
            m_RemainingUnassignedDrives += acsummary.getUnassignedCount();

            VolumeGroupSummary vgsummary[] = acsummary.getVolumeGroupSummary();

            for(int volGroup = 0; volGroup < vgsummary.length; volGroup++)
            {
                // update running total of number of volumes.
                m_TotalVolumes += vgsummary[volGroup].getVolumeCount();

                // update running total of capacity.
                m_TotalConfiguredCapacity +=
                    vgsummary[volGroup].getVolumeGroupCapacity()
                    * blockSize;

                // if the volume group has tray loss protection, increment this value.
                if (vgsummary[volGroup].getTrayLossProtection())
                    m_TrayLossProtectionGroups++;

                // if the volume group has drawer protection, increment this value.
                if (vgsummary[volGroup].getDrawerLossProtection())
                    m_DrawerLossProtectionGroup++;

                // if the volume group has security key capabilities, increment this value.
                int secvalue = vgsummary[volGroup].getVolumeGroupSecurityType().getValue();
                if (secvalue == 2
                        || secvalue == 3)
                {
                    m_SecurityCapableGroups++;
                }

            }
        }
        Trace.println(82,
            Level.INFO, "defaultSummary:created summary info");
    }

    /**
     * initializeRAIDSummaryHeaderInformation
     * @param raidLevel the RAID Level of the candidates.
     * initializes the first header information in the defaultSummary txtTable.
     * the text for the RAID Level comes from a call to Resource.getString using the
     * appropriate property key.
     *
     * NOTE: This class only supports RAID levels 0, 1, 3, 5, and 6. If the value is not one of these,
     * then the RAID level header will not be shown.
     */

    private void initializeRAIDSummaryHeaderInformation(RAIDLevel raidLevel)
    {
        Trace.println(82, Level.INFO, "defaultSummary:initializeRAIDSummaryHeaderInformation");
        m_ColumnEntries[0] = " ";
        m_ColumnEntries[1] = " ";
        m_SummaryTable = new TextTablePrinter(m_ColumnEntries);
        m_SummaryTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        m_SummaryTable.setInterColSpaces(2);

        switch (raidLevel.getValue())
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
            Trace.println(79, Level.WARNING,
                "AutoConfigChooseTypeCard:initializeRAIDSummaryHeaderInformation - Invalid RAID Level was passed into the method.\n"
                + "RAIDLevel Value = " + raidLevel.getValue());
            break;
        }

        populateSummaryTableContents();

        Trace.println(82, Level.INFO, "defaultSummary:initializeRAIDSummaryHeaderInformation:End");
    }


    /**
     * populateSummaryTableContents
     * initializes the second header section of the default summary
     * that describes attributes of the volume groups.
     */
    private void populateSummaryTableContents()
    {
        Object  tempRowData[] = new Object[2];
        TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();

        DisplayCapacity summaryCapacity = new DisplayCapacity(DisplayCapacity.Unit.GB, true);

        Trace.println(82, Level.INFO,
            "defaultSummary:populateSummaryTableContents");
        summaryCapacity.setMinimumFractionDigits(0);


        if (m_DisplayTLPComponents == true)
        {
            tempRowData[0] = Integer.toString(m_TrayLossProtectionGroups);
            tempRowData[1] = Integer.toString(m_TotalVolumeGroups);
            m_ColumnEntries[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
            m_ColumnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"), tempRowData[0],
                                                                                                    tempRowData[1]);
            m_SummaryTable.addRowData(m_ColumnEntries);
        }

        // display the drawer loss protection only if there is Wembley
        // tray in the storage subsystem.
        if (VolumeUtils.isWembleyTrayExists(trays))
        {
            tempRowData[0] = Integer.toString(m_DrawerLossProtectionGroup);
            tempRowData[1] = Integer.toString(m_TotalVolumeGroups);
            m_ColumnEntries[0] = Resource.getString("SUMMARY_DRAWER_LOSS_PROTECTION");
            m_ColumnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
                tempRowData[0],
                tempRowData[1]);
            m_SummaryTable.addRowData(m_ColumnEntries);
        }

        // display the security summary only if the feature is enabled.
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21))
        {
            tempRowData[0] = Integer.toString(m_SecurityCapableGroups);
            tempRowData[1] = Integer.toString(m_TotalVolumeGroups);
            m_ColumnEntries[0] = Resource.getString("SUMMARY_SECURITY_CAPABLE");
            m_ColumnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
                tempRowData[0],
                tempRowData[1]);
            m_SummaryTable.addRowData(m_ColumnEntries);

            m_ColumnEntries[0] = Resource.getString("SUMMARY_SECURE");
            m_ColumnEntries[1] = Resource.getString("NO_TEXT_STRING");
            m_SummaryTable.addRowData(m_ColumnEntries);
        }

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumeGroups);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumes);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
        m_ColumnEntries[1] = summaryCapacity.format(m_TotalConfiguredCapacity);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_HOT_SPARE_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_TotalHotSpares);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_UNASSIGNED_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_RemainingUnassignedDrives);
        m_SummaryTable.addRowData(m_ColumnEntries);
        m_SummaryTable.getColHeader();

        Trace.println(82, Level.INFO,
          "defaultSummary:populateSummaryTableContents:End");
    }

    /**
     * resetValues sets all the count values back to zero, representing
     * that no candidates have been selected.
     */
    private void resetValues()
    {
        m_TotalVolumeGroups = 0;
        m_TotalHotSpares = 0;
        m_RemainingUnassignedDrives = 0;
        m_TotalVolumes = 0;
        m_TotalConfiguredCapacity = 0;
        m_TrayLossProtectionGroups = 0;
        m_DrawerLossProtectionGroup = 0;
        m_SecurityCapableGroups = 0;
    }
}
