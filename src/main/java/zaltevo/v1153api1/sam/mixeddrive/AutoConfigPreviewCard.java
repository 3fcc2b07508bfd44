/*
 * Renders a read-only text preview of what automatic storage configuration will create, as one
 * card of a wizard. buildPreviewInformation walks every interface-type and media-type pair listed
 * by AutoConfigWizard. For each pair it either summarizes the matching candidate or, when there is
 * no candidate but free drives of that pair remain, writes a short not-configured section. Each
 * section is built in a fresh TextTablePrinter, rendered to text and appended to a shared
 * StringBuffer, which finally becomes the text area's contents. Per-candidate counters live in
 * fields: setupSummaryAttributes resets and fills them and writePreviewTextTableContents reads
 * them, so for each candidate they must run in that order.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigSummary;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeGroupSummary;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Wizard card panel whose counter fields are overwritten for every candidate section, so at any
 * moment they describe only the section being written.
 */
public class AutoConfigPreviewCard extends JPanel implements UserInterfaceConstants
{

    /**
     * Panel given a GridBagLayout here and revalidated by buildPreviewInformation after new
     * preview text is set.
     */
    private JPanel m_PreviewCardInformationPanel = new JPanel();
    private JTextArea m_DriveInformationTextArea;
    /**
     * Replaced by createTextTablePrinter at the start of each section, so rows from one drive type
     * never carry into the next section.
     */
    private TextTablePrinter m_PreviewTextTable;
    /**
     * Human-readable total capacity of the current candidate, produced by DisplayCapacity from the
     * summed block count times the block size.
     */
    private String m_TotalConfiguredCapacityString;
    /**
     * Distinct volume capacities of the current candidate, joined with commas; groups whose
     * volumes have equal sizes contribute one shared entry.
     */
    private String m_VolumeCapacityString;
    private JScrollPane m_PreviewPane;
    private AutoConfigWizard m_AutoConfigWizard;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Collects the rendered text of every section in loop order; it is emptied at the start of
     * each build and shown with one setText call at the end.
     */
    private StringBuffer m_DriveInformationBuffer = new StringBuffer();

    /**
     * Byte capacity of one volume in the group being processed; used only while the capacity list
     * is built.
     */
    private long m_VolumeCapacity;
    private int m_TotalDriveTrays;
    private int m_TotalAvailableDrives;
    /**
     * Volume groups times drives per group; for example, 3 groups of 5 drives gives 15.
     */
    private int m_TotalAssignedDrives;
    private int m_TotalHotSpares;
    private int m_TotalUnassignedDrives;
    private int m_TotalVolumeGroups;
    /**
     * Counts of the current candidate's volume groups that report tray loss protection, drawer
     * loss protection, security capability and protection information capability; each is shown as
     * a count out of m_TotalVolumeGroups.
     */
    private int m_TrayLossProtectionGroups;
    private int m_DrawerLossProtectionGroups;
    private int m_SecurityCapableGroups;
    private int m_ProtectionCapableGroups;
    /**
     * Group width taken from the template, so every group of a candidate is assumed to have this
     * many drives.
     */
    private int m_NumberDrivesPerGroup;
    /**
     * Sum of the volume counts over all groups of the candidate.
     */
    private int m_TotalVolumes;
    /**
     * Volume count of the last group summary processed; used to estimate the number of
     * protection-enabled volumes when the template does not require protection capability.
     */
    private int m_VolNoPerGroup;

    /**
     * Read-ahead value from the template; any positive value is shown as enabled, and zero or less
     * as disabled.
     */
    private int m_CacheReadMultiplier;
    /**
     * Template segment size after integer division by 1024, shown with a KB unit.
     */
    private int m_SegmentSize;
    private RAIDLevel m_RAIDLevel;
    /**
     * True when the candidate assigns no drives to groups but still reserves hot spares; most rows
     * then show the hot-spare-only text instead of numbers.
     */
    private boolean m_IsHotSpareOnly;
    private boolean m_IsSecure;
    private boolean m_IsProtected;
    /**
     * I/O characteristic label for the preview. Unlike the counters, resetAttributeValues does not
     * clear it, so a value set for one section stays until a later section assigns a new one.
     */
    String m_CharacteristicType;

    /**
     * Passed to StringBuffer.setLength, which empties the buffer while keeping the same object.
     */
    private static final int EMPTY_DRIVE_INFO_BUFFER = 0;
    /**
     * Zero threshold: a pair with no more free drives than this gets no unconfigured section, and
     * it is the tray count used when the capacity list has no entry for the pair.
     */
    private static final int NO_ALLOCATED_DRIVES = 0;


    /**************************************************************************
     * Constructor
     *************************************************************************/
    public AutoConfigPreviewCard(AutoConfigWizard autoConfigWizard)
    {
        super();
        Trace.println(82,Level.INFO,
                "AutoConfigPreviewCard : Constructor-[Enter]");

        // Introductory text at the top of the card; it is made non-opaque like the card itself, so
        // the parent's background shows through.
        TextAreaNoFocus previewTextArea = new TextAreaNoFocus(Resource.getString("AUTO_CONFIG_PREVIEW_CARD_TEXT" ));
        previewTextArea.setOpaque( false );
        setOpaque(false);
        m_AutoConfigWizard         = autoConfigWizard;
        setLayout(new GridBagLayout());
        // Array information is fetched once from the wizard's facade and reused by every later
        // build for the first drive's block size, the tray list, the feature check and the
        // protection-drive check.
        m_StorageArrayInfo         = m_AutoConfigWizard.m_Facade.getStorageArrayInfo();
        m_PreviewCardInformationPanel.setLayout(new GridBagLayout());

        // Row 0: the introduction spans every column and stretches only horizontally, and weighty
        // 0 keeps it at its preferred height.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(previewTextArea, gridBagConstraints);

        // Row 1: the label's mnemonic, tied to the text area by setLabelFor below, moves keyboard
        // focus to the preview text.
        JLabel configurationLabel = new JLabel(Resource.getString("PREVIEW_CONFIGURATION_LABEL"));
        configurationLabel.setDisplayedMnemonic(Resource.getChar("CONFIGURATION_LABEL_MNEMONIC"));

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty= 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(configurationLabel, gridBagConstraints);

        // Read-only preview text. Swing's default caret stays hidden in a non-editable text area,
        // so the listener shows it while the area has focus, letting keyboard users scroll and
        // select.
        m_DriveInformationTextArea = new JTextArea();
        m_DriveInformationTextArea.setEditable(false);
        m_DriveInformationTextArea.addFocusListener(new FocusListener()
        {
            public void focusGained(FocusEvent e)
            {
                // Show the caret while the text area has focus
                m_DriveInformationTextArea.getCaret().setVisible(true);
            }

            public void focusLost(FocusEvent e)
            {
                // Hide the caret when focus is lost
                m_DriveInformationTextArea.getCaret().setVisible(false);
            }
        });

        // Row 2: the scroll pane is the only component with weighty 1 and BOTH fill, so it takes
        // all the extra height and width. A fresh constraints object avoids inheriting earlier
        // settings, and the 6-pixel top inset separates it from the label.
        m_PreviewPane = new JScrollPane(m_DriveInformationTextArea);
        configurationLabel.setLabelFor(m_DriveInformationTextArea);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add(m_PreviewPane, gridBagConstraints);
        Trace.println(82,Level.INFO,
                "AutoConfigPreviewCard : Constructor-[Exit]");
    }


    /**************************************************************************
     * Builds the information that is to be displayed in the JTextArea
     * section of the PreviewCard.  From this information, the user will have a
     * preview of what the configuration will look like for the selected
     * criteria and the array of currently assigned drives.
     *************************************************************************/
    void buildPreviewInformation(AutoConfigCandidateList autoConfigCandidateList,
                                 UnconfiguredCapacityList capacityList)
    {
        Trace.println(82,Level.INFO,
                "AutoConfigPreviewCard : buildPreviewInformation");
        // Cleared first so that each call replaces the previous preview text rather than adding to
        // it.
        m_DriveInformationBuffer.setLength(EMPTY_DRIVE_INFO_BUFFER);

        // Interface type is the outer loop and media type the inner one, so sections are grouped
        // by interface in ORDERED_INTERFACE_TYPES order, then by media in ORDERED_MEDIA_TYPES
        // order.
        for(int i = 0; i < AutoConfigWizard.ORDERED_INTERFACE_TYPES.length; i++)
        {
            for(int j = 0; j < AutoConfigWizard.ORDERED_MEDIA_TYPES.length; j++)
            {
                int driveInterfaceType = AutoConfigWizard.ORDERED_INTERFACE_TYPES[i];
                int driveMediaType     = AutoConfigWizard.ORDERED_MEDIA_TYPES[j];
                // Both lookups use the same pair: a candidate may exist when the capacity list has
                // no entry for the pair, and the reverse can also happen.
                AutoConfigCandidate candidate = getCandidateOfType(driveMediaType, driveInterfaceType, autoConfigCandidateList);
                UnconfiguredCapacity freeCapacity = capacityList.getUnconfiguredCapacity(driveMediaType, driveInterfaceType);

                if(candidate != null)
                {
                    // The tray count comes from the pair's free capacity, or is 0 when the list
                    // has no entry for it; for example, free capacity spread over 2 trays shows 2
                    // drive trays.
                    int numberOfTrays = freeCapacity == null ? NO_ALLOCATED_DRIVES :  freeCapacity.getNumberOfTrays();
                    // Fills the counter fields from the candidate and appends its full summary
                    // section to the buffer.
                    setupSummaryAttributes(candidate, numberOfTrays);
                }
                else
                {
                    // A pair without a candidate is described only if it has free drives; a pair
                    // with neither a candidate nor free drives produces no text.
                    if(freeCapacity != null && freeCapacity.getNumberOfDrives() > NO_ALLOCATED_DRIVES)
                    {
                        // Appends a short section saying that drives of this pair are left
                        // unconfigured.
                        setupUnconfiguredDriveInformation(driveMediaType, driveInterfaceType);
                    }
                }
            }
        }

        String previewDriveInformation = m_DriveInformationBuffer.toString();
        // The whole preview is set with one call, after every section has been appended.
        m_DriveInformationTextArea.setText(previewDriveInformation);
        m_DriveInformationTextArea.setCaretPosition( 0 ); // Make sure the text area is scrolled to the top
        m_PreviewCardInformationPanel.validate();
    }


    /**************************************************************************
     * Retrieves the candidate from the given AutoConfigCandidateList of the
     * specified media type and interface type
     *************************************************************************/
    private AutoConfigCandidate getCandidateOfType(int driveMediaType, int driveInterfaceType, AutoConfigCandidateList candidateList)
    {
        // Linear search that returns the first candidate whose template matches both the media
        // value and the interface value, so later duplicates are ignored. It returns null when the
        // array is null or nothing matches, which sends the caller to the unconfigured branch.
        // Each template and its two type objects must be non-null.
        AutoConfigCandidate candidate = null;
        AutoConfigCandidate[] autoConfigCandidates = candidateList.getAutoConfigCandidate();

        if(autoConfigCandidates != null)
        {
            for(AutoConfigCandidate autoConfigCandidate : autoConfigCandidates)
            {
                AutoConfigTemplate template = autoConfigCandidate.getAutoConfigTemplate();
                if((template.getDriveMediaType().getValue() == driveMediaType) &&
                   (template.getPhyDriveType().getValue() == driveInterfaceType))
                {
                    candidate = autoConfigCandidate;
                    break;
                }
            }
        }
        return candidate;
    }


    /**************************************************************************
     * Sets up the various attributes that are used to determine what will be
     * configured for the specified drive media and interface type
     *************************************************************************/
    private void setupSummaryAttributes(AutoConfigCandidate autoConfigCandidate, int numberOfTrays)
    {
        Vector<String> volumeCapacityVector = new Vector<String>();
        StringBuffer volumeCapacityStringBuffer = new StringBuffer();
        long totalConfiguredCapacity = 0;
        // Default block size in bytes, used when the array reports no drives; every capacity in
        // the summaries is a block count multiplied by this value.
        int blkSize = 512;

        Trace.println(82,Level.INFO,
                "AutoConfigPreviewCard : setupSummaryAttributes");
        // Reset comes before reading the new candidate because several counters are built up with
        // += and ++ below; without it the previous section's totals would be added in. A new table
        // printer must exist before setupDriveTypeSummaryInformation adds rows.
        resetAttributeValues();
        createTextTablePrinter();

        AutoConfigTemplate autoConfigTemplate = autoConfigCandidate.getAutoConfigTemplate();
        AutoConfigSummary autoConfigSummary = autoConfigCandidate.getAutoConfigSummary();

        // Group, hot spare and unassigned counts come straight from the summary, while the group
        // width comes from the template.
        m_TotalVolumeGroups = autoConfigSummary.getTotalVolumeGroups();
        m_TotalHotSpares = autoConfigSummary.getHotSpareCount();
        m_TotalUnassignedDrives  = autoConfigSummary.getUnassignedCount();
        m_NumberDrivesPerGroup = autoConfigTemplate.getVolumeGroupWidth();

        if(m_StorageArrayInfo.getDriveInfos().length > 0 )
        {
            // Only the first drive's block size is read, and it is applied to every capacity of
            // every candidate.
            blkSize = m_StorageArrayInfo.getDriveInfos()[0].getBlkSize();
        }

        m_TotalAssignedDrives = m_TotalVolumeGroups * m_NumberDrivesPerGroup;

        // Hot-spare-only mode applies to, for example, 0 groups with 2 hot spares. A candidate
        // with 0 groups and 0 hot spares is not flagged and shows its zero values.
        if(m_TotalAssignedDrives == 0 && m_TotalHotSpares > 0)
        {
            m_IsHotSpareOnly = true;

        }
        // Residing true for security capability....
        if(autoConfigTemplate.getVolumeGroupSecurityType().getValue() == 3)
        {
            m_IsSecure = true;
        }
        // Residing true for protection information capability....
        if(autoConfigTemplate.getOnlyProtectionInformationCapable())
        {
            // When the template requires protection-capable drives, the PI-enable row later
            // reports every volume as enabled.
            m_IsProtected = true;
        }
        // Available drives is the sum of the three categories; for example, 15 assigned + 2 hot
        // spares + 1 unassigned = 18.
        m_TotalAvailableDrives = m_TotalAssignedDrives + m_TotalHotSpares + m_TotalUnassignedDrives;
        VolumeGroupSummary[] volumeGroupSummaries = autoConfigSummary.getVolumeGroupSummary();

        // Each group summary adds to the volume and capacity totals and to the flag counters. The
        // summary array must be non-null, because its length is read without a check.
        for(int i = 0; i < volumeGroupSummaries.length; i++)
        {
            m_TotalVolumes += volumeGroupSummaries[i].getVolumeCount();
            // Overwritten on each pass, so after the loop it holds the last group's volume count.
            m_VolNoPerGroup = volumeGroupSummaries[i].getVolumeCount();
            totalConfiguredCapacity += volumeGroupSummaries[i].getVolumeGroupCapacity();
            // The inner body does not depend on j, and the contains check admits each string only
            // once. The net effect is at most one capacity entry per group, added only once at
            // least one volume has been counted so far.
            for( int j = 0; j < m_TotalVolumes; j++)
            {
                // Volume capacity in blocks times block size; for example, 2,097,152 blocks × 512
                // = 1,073,741,824 bytes, which DisplayCapacity then formats.
                m_VolumeCapacity = volumeGroupSummaries[i].getVolumeCapacity() * blkSize;
                String capacityString = DisplayCapacity.format( m_VolumeCapacity , true).toString();
                // Duplicates are skipped, so groups with identical volume sizes share one entry in
                // the capacity list.
                if(!volumeCapacityVector.contains( capacityString ))
                {
                    volumeCapacityVector.addElement( capacityString );
                }
            }

            // Each group flag adds one to its own counter, so a single group can count toward
            // several rows.
            if(volumeGroupSummaries[i].getTrayLossProtection())
            {
                m_TrayLossProtectionGroups++;
            }

            if(volumeGroupSummaries[i].getDrawerLossProtection())
            {
                m_DrawerLossProtectionGroups++;
            }

            // Residing true for security capability....
            int volumeGroupSecurityType = volumeGroupSummaries[i].getVolumeGroupSecurityType().getValue();

            // Security types 2 and 3 both count a group as security-capable.
            if(  volumeGroupSecurityType == 2 ||volumeGroupSecurityType == 3)
            {
                m_SecurityCapableGroups++;
            }

            // Residing true for protection information capability....
            if(volumeGroupSummaries[i].getProtectionInformationCapable())
            {
                m_ProtectionCapableGroups++;
            }
        }

        // RAID level, segment size and read-ahead come from the template, so one value applies to
        // every group of the candidate.
        m_RAIDLevel = autoConfigTemplate.getRaidLevel();
        m_SegmentSize = autoConfigTemplate.getSegmentSize();
        // Integer division converts the segment size to KB; for example, 131072 becomes 128, and
        // any value below 1024 shows as 0.
        m_SegmentSize = ( m_SegmentSize / 1024 );
        m_CacheReadMultiplier = autoConfigTemplate.getReadAhead();

        // Joins the distinct capacities with a bare comma and no space, so two entries give
        // first,second.
        for(int i = 0; i < volumeCapacityVector.size(); i++)
        {
            if( i > 0 )
            {
                volumeCapacityStringBuffer.append( "," );
            }
            volumeCapacityStringBuffer.append( volumeCapacityVector.elementAt( i ) );
        }

        m_VolumeCapacityString = volumeCapacityStringBuffer.toString();
        // Group capacities are summed in blocks first and converted to bytes once; for example,
        // groups of 1000 and 3000 blocks at 512 bytes give 2,048,000 bytes.
        totalConfiguredCapacity = totalConfiguredCapacity * blkSize;
        m_TotalConfiguredCapacityString = DisplayCapacity.format( totalConfiguredCapacity , true).toString();
        m_TotalDriveTrays = numberOfTrays;
        // Must run last, because it reads every field set above and appends the finished section
        // to the buffer.
        setupDriveTypeSummaryInformation(autoConfigTemplate.getDriveMediaType(), autoConfigTemplate.getPhyDriveType());
    }


    /**************************************************************************
     * Creates the text table printer to hold the contents of the preview.
     *************************************************************************/
    private void createTextTablePrinter()
    {
        String[] columnEntries = new String[2];
        Trace.println(82,Level.INFO,
                "AutoConfigPreviewCard : createTextTablePrinter");

        // Both header cells are a single space, so the table shows its label and value columns
        // without visible headings. Column widths use the wizard's shared limit, and columns are
        // separated by two spaces.
        columnEntries[0] = " ";
        columnEntries[1] = " ";
        m_PreviewTextTable = new TextTablePrinter(columnEntries);
        m_PreviewTextTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        m_PreviewTextTable.setInterColSpaces(2);
    }


    /**************************************************************************
     * This method constructs the necessary information to display in the
     * TextTable for a specific drive media type and interface type
     *************************************************************************/
    private void setupDriveTypeSummaryInformation(DriveMediaType driveMediaType, PhysicalDriveType driveInterfaceType)
    {
        String[] columnEntries = new String[2];
        Trace.println(82,Level.INFO,
                "AutoConfigPreviewCard : setupDriveTypeSummaryInformation");

        // A blank row comes first to separate this section from the previous one in the combined
        // text.
        columnEntries[0] = " ";
        columnEntries[1] = " ";
        m_PreviewTextTable.addRowData(columnEntries);
        // Drive type names come from VolumeUtils full-string lookups on the raw numeric values.
        columnEntries[0] = Resource.getString("SUMMARY_MEDIA_TYPE");
        columnEntries[1] = VolumeUtils.getDriveMediaTypeFullString(driveMediaType.getValue());
        m_PreviewTextTable.addRowData(columnEntries);
        columnEntries[0] = Resource.getString("SUMMARY_INTERFACE_TYPE");
        columnEntries[1] = VolumeUtils.getDriveInterfaceTypeFullString(driveInterfaceType.getValue());
        m_PreviewTextTable.addRowData(columnEntries);

        // The characteristic is chosen here, between the header rows and the remaining rows,
        // because writePreviewTextTableContents prints it.
        setDriveCharacteristic(driveInterfaceType.getValue());

        writePreviewTextTableContents();
    }


    /**************************************************************************
     * Sets the Drive characterstic to variable m_CharacteristicType
     *************************************************************************/
    private void setDriveCharacteristic(int driveInterfaceType)
    {
        // Values 2 and 5 share a case and then each pick their own wizard field. For every listed
        // value, the wizard's stored choice is used only outside the default configuration and
        // only when non-null; otherwise m_CharacteristicType keeps its current value. The default
        // configuration sets it later, in writePreviewTextTableContents.
        switch( driveInterfaceType )
        {
        case 2:
        case 5:
            if(2 == driveInterfaceType &&
               !m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
               (m_AutoConfigWizard.m_FibreCharacteristicType != null))
            {

                m_CharacteristicType = m_AutoConfigWizard.m_FibreCharacteristicType;
            }
            else if( 5 == driveInterfaceType &&
                     !m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
                     (m_AutoConfigWizard.m_Fibre520BCharacteristicType != null))
            {

                m_CharacteristicType = m_AutoConfigWizard.m_Fibre520BCharacteristicType;
            }
            break;
        case 3:
            if(!m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
               (m_AutoConfigWizard.m_SATACharacteristicType != null))
            {
                m_CharacteristicType = m_AutoConfigWizard.m_SATACharacteristicType;
            }

            break;
        case 6:
            if(!m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
               (m_AutoConfigWizard.m_SASCharacteristicType != null))
            {
                m_CharacteristicType = m_AutoConfigWizard.m_SASCharacteristicType;
            }

            break;
        case 4:
            if(!m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
               (m_AutoConfigWizard.m_PATACharacteristicType != null))
            {
                m_CharacteristicType = m_AutoConfigWizard.m_PATACharacteristicType;
            }

            break;
        // Unlisted interface values only log a warning and leave the characteristic unchanged.
        default:
            Trace.println(79, Level.WARNING,
                          "AutoConfigPreviewCard:setupDriveTypeSummaryInformation - Invalid DriveType was passed into the method." +
                          "\nDriveType Value = " + driveInterfaceType );

            break;
        }
    }


    /**************************************************************************
     * Writes the information stored in the TextTablePrinter to the preview text
     * area in the preview card.
     *************************************************************************/
    private void writePreviewTextTableContents()
    {
        // Holds one array for each MessageFormat argument count, plus one row array that is
        // refilled before each addRowData call.
        Object[] twoValues  = new Object[2];
        Object[] oneValue   = new Object[1];
        String[] columnEntries = new String[2];

        TrayInfo trayInfo[] = m_StorageArrayInfo.getTrayInfos();

        Trace.println(82,Level.INFO,
                "AutoConfigPreviewCard : writePreviewTextTableContents");
        // Rows follow a fixed order. In hot-spare-only mode most values become the hot-spare-only
        // text, but the four drive-count rows below always show numbers.
        columnEntries[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
        if(m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnEntries[1] = m_TotalConfiguredCapacityString;
        }
        m_PreviewTextTable.addRowData(columnEntries);
        // The tray count is the value passed in from the free-capacity lookup, not a count of
        // trays that hold assigned drives.
        columnEntries[0] = Resource.getString("PREVIEW_TOTAL_DRIVE_TRAYS");
        if(m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnEntries[1] = Integer.toString(m_TotalDriveTrays);
        }
        m_PreviewTextTable.addRowData(columnEntries);
        columnEntries[0] = Resource.getString("PREVIEW_AVAILABLE_DRIVES_FOR_CONFIGURATION");
        columnEntries[1] = Integer.toString(m_TotalAvailableDrives);
        m_PreviewTextTable.addRowData(columnEntries);
        columnEntries[0] = Resource.getString("PREVIEW_ASSIGNED_DRIVES");
        columnEntries[1] = Integer.toString(m_TotalAssignedDrives);
        m_PreviewTextTable.addRowData(columnEntries);
        columnEntries[0] = Resource.getString("PREVIEW_HOT_SPARE_DRIVES");
        columnEntries[1] = Integer.toString(m_TotalHotSpares);
        m_PreviewTextTable.addRowData(columnEntries);
        columnEntries[0] = Resource.getString("PREVIEW_UNASSIGNED_DRIVES");
        columnEntries[1] = Integer.toString(m_TotalUnassignedDrives);
        m_PreviewTextTable.addRowData(columnEntries);
        columnEntries[0]  = Resource.getString("TOTAL_VOLUME_GROUPS");
        if(m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnEntries[1] = Integer.toString(m_TotalVolumeGroups);
        }
        m_PreviewTextTable.addRowData(columnEntries);

        columnEntries[0]  = Resource.getString("PREVIEW_RAID_LEVEL");
        // Cases 0, 1, 3, 5 and 6 each add a RAID level row and a data protection row, with 3 and 5
        // sharing one description. Any other value logs a warning and adds neither row, and the
        // label just set is overwritten by the next row. m_RAIDLevel must already be set by
        // setupSummaryAttributes, since a reset leaves it null.
        switch( m_RAIDLevel.getValue() )
        {
        case 0  :
            if(m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                columnEntries[1] = Integer.toString(m_RAIDLevel.getValue());
            }
            m_PreviewTextTable.addRowData(columnEntries);

            columnEntries[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            if(m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                columnEntries[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
            }
            m_PreviewTextTable.addRowData(columnEntries);
            break;
        case 1  :
            if(m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                columnEntries[1] = Integer.toString( m_RAIDLevel.getValue());
            }
            m_PreviewTextTable.addRowData( columnEntries );

            columnEntries[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            if(m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                columnEntries[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
            }
            m_PreviewTextTable.addRowData(columnEntries);
            break;
        case 3 :
            if(m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                columnEntries[1] = Integer.toString( m_RAIDLevel.getValue());
            }
            m_PreviewTextTable.addRowData( columnEntries );

            columnEntries[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            if(m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                columnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
            }
            m_PreviewTextTable.addRowData(columnEntries);
            break;
        case 5  :
            if(m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                columnEntries[1] = Integer.toString( m_RAIDLevel.getValue() );
            }
            m_PreviewTextTable.addRowData( columnEntries );

            columnEntries[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            if(m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                columnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
            }
            m_PreviewTextTable.addRowData(columnEntries);
            break;
        case 6  :
            if(m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                columnEntries[1] = Integer.toString( m_RAIDLevel.getValue() );
            }
            m_PreviewTextTable.addRowData( columnEntries );

            columnEntries[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            if(m_IsHotSpareOnly)
            {
                columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                columnEntries[1] = Resource.getString("RAID6_PROTECTION_DESCRIPTION");
            }
            m_PreviewTextTable.addRowData(columnEntries);
            break;
        default :
            Trace.println(82, Level.WARNING,
                          "AutoConfigPreviewCard:writePreviewTextTableContents - Invalid RAID Level was selected and given to the PreviewCard class." +
                          "\nRAIDLevel Value = " + m_RAIDLevel.getValue());
        }

        // In the default configuration setDriveCharacteristic assigns nothing, so the label is
        // derived here: the hot-spare-only text, MULTIMEDIA for RAID level 3, or FILE_SYSTEM for
        // anything else.
        if(m_AutoConfigWizard.m_IsThisDefaultConfiguration)
        {
            if(m_IsHotSpareOnly)
            {
                m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else if(m_RAIDLevel.getValue() == 3)
            {
                m_CharacteristicType = Resource.getString("MULTIMEDIA");
            }
            else
            {
                m_CharacteristicType = Resource.getString("FILE_SYSTEM");
            }
        }
        // Loss-protection and capability rows are formatted as a count out of a total through
        // NUMBER_OF_VOLUMEGROUPS; for example, 2 protected groups out of 3 passes 2 and 3.
        columnEntries[0] = Resource.getString("PREVIEW_TRAY_LOSS_PROTECTION");
        if(m_IsHotSpareOnly)
        {
            columnEntries[1] =  Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            twoValues[0] = Integer.toString(m_TrayLossProtectionGroups);
            twoValues[1] = Integer.toString(m_TotalVolumeGroups);
            columnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"),twoValues);
        }
        m_PreviewTextTable.addRowData(columnEntries);

        // The drawer loss protection row is listed only when VolumeUtils.isWembleyTrayExists
        // returns true for the array's tray list.
        if( VolumeUtils.isWembleyTrayExists(trayInfo))
        {
            columnEntries[0] = Resource.getString("PREVIEW_DRAWER_LOSS_PROTECTION");
            if(m_IsHotSpareOnly)
            {
                columnEntries[1] =  Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {

                twoValues[0] = Integer.toString(m_DrawerLossProtectionGroups);
                twoValues[1] = Integer.toString(m_TotalVolumeGroups);
                columnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"),twoValues);
            }
            m_PreviewTextTable.addRowData(columnEntries);
        }

        // Both security rows appear only when VolumeUtils.isFeatureEnabled reports feature 21 for
        // the array. The secure row reflects the template, while the capable row counts groups.
        if(VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21))
        {
            columnEntries[0] = Resource.getString("PREVIEW_SECURITY_CAPABLE");

            if(m_IsHotSpareOnly)
            {
                columnEntries[1] =  Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                twoValues[0] = Integer.toString(m_SecurityCapableGroups);
                twoValues[1] = Integer.toString(m_TotalVolumeGroups);
                // Passing the two values as separate arguments formats the same way as passing the
                // array.
                columnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"),twoValues[0],twoValues[1]);
            }
            m_PreviewTextTable.addRowData(columnEntries);

            columnEntries[0] = Resource.getString("PREVIEW_SECURE");

            if(m_IsHotSpareOnly)
            {
                columnEntries[1] =  Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                if(m_IsSecure)
                {
                    columnEntries[1] = Resource.getString("YES_TEXT_STRING");
                }
                else
                {
                    columnEntries[1] = Resource.getString("NO_TEXT_STRING");
                }
            }
            m_PreviewTextTable.addRowData(columnEntries);
        }

        // The protection-capable row is shown only when VolumeUtils.isPiDriveExist returns true
        // for the array.
        if(VolumeUtils.isPiDriveExist(m_StorageArrayInfo))
        {
            columnEntries[0] = Resource.getString("PREVIEW_PI_CAPABLE");

            if(m_IsHotSpareOnly)
            {
                columnEntries[1] =  Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                twoValues[0] = Integer.toString(m_ProtectionCapableGroups);
                twoValues[1] = Integer.toString(m_TotalVolumeGroups);
                columnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"),twoValues[0],twoValues[1]);
            }
            m_PreviewTextTable.addRowData(columnEntries);
        }

        // Drives per group is the template width, for example 5.
        columnEntries[0] = Resource.getString("PREVIEW_NUMBER_OF_DRIVES_PER_GROUP");
        if(m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnEntries[1] = Integer.toString(m_NumberDrivesPerGroup);
        }
        m_PreviewTextTable.addRowData(columnEntries);
        columnEntries[0] = Resource.getString("TOTAL_VOLUMES");
        if(m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnEntries[1] = Integer.toString(m_TotalVolumes);
        }
        m_PreviewTextTable.addRowData(columnEntries);
        // The volume capacities row shows the comma-joined list of distinct capacities.
        columnEntries[0] = Resource.getString("PREVIEW_VOLUME_CAPACITIES");
        if(m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnEntries[1] = m_VolumeCapacityString;
        }
        m_PreviewTextTable.addRowData(columnEntries);
        columnEntries[0] = Resource.getString("PREVIEW_IO_CHARACTERISTIC_TYPE");
        if(m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnEntries[1] = m_CharacteristicType;
        }
        m_PreviewTextTable.addRowData(columnEntries);

        columnEntries[0] = Resource.getString("PREVIEW_CACHE_READ_AHEAD");
        if(m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            if ( m_CacheReadMultiplier > 0 )
            {
                columnEntries[1] = Resource.getString("ENABLED");
            }
            else
            {
                columnEntries[1] = Resource.getString("DISABLED");
            }

        }
        m_PreviewTextTable.addRowData(columnEntries);

        columnEntries[0] = Resource.getString("PREVIEW_SEGMENT_SIZE");
        if(m_IsHotSpareOnly)
        {
            columnEntries[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            // Segment size in KB; for example, 128 fills the single argument of
            // SUMMARY_CAPACITY_UNITS_KB.
            oneValue[0] = Integer.toString(m_SegmentSize);
            columnEntries[1] = MessageFormat.format(Resource.getString("SUMMARY_CAPACITY_UNITS_KB"),oneValue);
        }
        m_PreviewTextTable.addRowData(columnEntries);

        // Protection-enabled volumes are all volumes when the template requires capability.
        // Otherwise they are the last group's volume count times the number of capable groups; for
        // example, 4 × 2 = 8 out of 12.
        if(VolumeUtils.isPiDriveExist(m_StorageArrayInfo))
        {
            columnEntries[0] = Resource.getString("PREVIEW_PI_ENABLE");

            if(m_IsHotSpareOnly)
            {
                columnEntries[1] =  Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                if(m_IsProtected)
                {
                    twoValues[0] = Integer.toString(m_TotalVolumes);
                }
                else
                {
                    // In this branch the value stays an autoboxed Integer rather than a String, so
                    // MessageFormat applies locale number formatting to it.
                    twoValues[0] = ( m_VolNoPerGroup * m_ProtectionCapableGroups );
                }
                twoValues[1] = Integer.toString(m_TotalVolumes);
                columnEntries[1] = MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMES"),twoValues[0],twoValues[1]);
            }
            m_PreviewTextTable.addRowData(columnEntries);
        }

        // Renders this section's table and appends it to the shared buffer.
        buildDriveInformationBuffer();
    }


    /**************************************************************************
     * Constructs the necessary information to display in the TextTable for a
     * specific drive media type and interface type that was not selected as
     * part of the configuration.
     *************************************************************************/
    private void setupUnconfiguredDriveInformation(int driveMediaType, int driveInterfaceType)
    {
        String[] columnEntries = new String[2];
        Trace.println(82,Level.INFO,
            "AutoConfigPreviewCard : setupUnconfiguredDriveInformation");

        // Starts its own table, so no rows from a previous candidate section remain. It shows the
        // media and interface names, then a message naming the pair in slash-separated form with
        // the interface name upper-cased.
        createTextTablePrinter();
        columnEntries[0] = " ";
        columnEntries[1] = " ";
        m_PreviewTextTable.addRowData(columnEntries);
        columnEntries[0] = Resource.getString("SUMMARY_MEDIA_TYPE");
        columnEntries[1] = VolumeUtils.getDriveMediaTypeFullString(driveMediaType);
        m_PreviewTextTable.addRowData(columnEntries);
        columnEntries[0] = Resource.getString("SUMMARY_INTERFACE_TYPE");
        columnEntries[1] = VolumeUtils.getDriveInterfaceTypeFullString(driveInterfaceType);
        m_PreviewTextTable.addRowData(columnEntries);
        columnEntries[0] = Resource.getString("VALID_NON_CONFIGURATION_MESSAGE");
        columnEntries[1] = MessageFormat.format(Resource.getString("SLASH_SEPARATED_ARGUMENTS"),
                                                VolumeUtils.driveMediaTypeValueToString(driveMediaType),
                                                SamUtilities.driveTypeValueToString(driveInterfaceType).toUpperCase());
        m_PreviewTextTable.addRowData(columnEntries);
        buildDriveInformationBuffer();
    }


    /**************************************************************************
     * Obtains the attribute information from the TextTablePrinter
     * that has been successfully used to hold all the preview text information.
     *************************************************************************/
    private void buildDriveInformationBuffer()
    {
        Trace.println(82,Level.INFO,
            "AutoConfigPreviewCard:buildDriveInformationBuffer");
        String driveInformationString;
        m_PreviewTextTable.getColHeader();
        // The table text is appended rather than set, so sections build up in the order
        // buildPreviewInformation visits them.
        driveInformationString = m_PreviewTextTable.getTableData();
        m_DriveInformationBuffer.append(driveInformationString);
    }


    /**************************************************************************
     * Resets all of the counter values so no values from a previous
     * configuration result will be displayed for any type of drive.
     *************************************************************************/
    private void resetAttributeValues()
    {
        Trace.println(82,Level.INFO,
                "AutoConfigPreviewCard : resetAttributeValues");
        // The cleared capacity strings and RAID level are refilled by setupSummaryAttributes
        // before writePreviewTextTableContents reads them.
        m_TotalConfiguredCapacityString = null;
        m_VolumeCapacityString = null;
        m_VolumeCapacity = 0;
        m_TotalDriveTrays = 0;
        m_TotalAvailableDrives = 0;
        m_TotalAssignedDrives = 0;
        m_TotalHotSpares = 0;
        m_TotalUnassignedDrives = 0;
        m_TotalVolumeGroups = 0;
        m_TrayLossProtectionGroups = 0;
        m_DrawerLossProtectionGroups = 0;
        m_SecurityCapableGroups = 0;
        m_ProtectionCapableGroups = 0;
        m_NumberDrivesPerGroup = 0;
        m_TotalVolumes = 0;
        m_CacheReadMultiplier = 0;
        m_SegmentSize = 0;
        m_RAIDLevel = null;
        m_IsHotSpareOnly = false;
        m_IsSecure = false;
        m_IsProtected = false;

    }
}
