/*
 * Builds and runs the wizard card where the user sizes an automatic configuration for one
 * unconfigured drive type: the number of volume groups, drives per group, hot spares and
 * equal-capacity volumes, plus the RAID level, security and PI options. The constructor works out
 * free drive counts for each category from the UnconfiguredCapacity and picks a starting category.
 * It then lays out the components and attaches listeners last, and only when drives are available.
 * Spin box changes go to stateChanged, which keeps the running allocation labels current; checkbox
 * changes recompute the drive limit and pull the spin boxes back into range. Pressing Show Summary
 * runs getValidatedTemplate, which sets the wizard's m_AreParametersValid flag; when that flag is
 * true, a background task fetches candidates from the facade and opens a summary dialog.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.sam.volume.VolumeUsagePanel;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1153api1.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.FeatureParams;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* Panel for customizing RAID level, number of volume groups, drives per group,
* hot spares and number of volumes.
*
*/

public class AutoConfigCustomizePanel extends JPanel implements ActionListener,
    ChangeListener, RAIDLevelChangeListener, UserInterfaceConstants
{
    /**
     * Holds the finished vertical stack of sections. Its background also colours the intro text,
     * so it must exist before buildVolumeGroupsPanel runs.
     */
    JPanel m_CustomizeComponentsPanel = new JPanel(new BorderLayout());
    /**
     * Only read when Show Summary is pressed with drives available but none allocated, where it
     * fills the DRIVE_TYPE_NOT_CUSTOMIZED_ERROR message.
     */
    String m_DriveName;
    /**
     * DriveMediaType value taken from the capacity. It filters hot-spare candidates and is wrapped
     * again into a DriveMediaType for the template.
     */
    int m_DriveMediaType;
    /**
     * PhysicalDriveType value taken from the capacity. It selects which wizard field receives the
     * characteristic string and is written to the template as the physical drive type.
     */
    int m_DriveInterfaceType;
    /**
     * Segment size read from VolumeUtils for the current usage code. The labels show it divided by
     * 1024, it is copied to the template, and the change dialog receives it when the
     * characteristic is custom.
     */
    int m_SegmentSizeForTemplate;
    /**
     * Read-ahead setting last fetched for a usage code. getValidatedTemplate writes it to the
     * template as 1 or 0, and re-reads it first unless the characteristic is custom.
     */
    boolean m_IsReadAhead;
    /**
     * Value of the selected RAID level. getValidatedTemplate treats -1 and 1000 as no selection
     * and checks the drive count against the rule for every other value.
     */
    int m_SelectedRAIDLevelValue;
    /**
     * Holds the localized display string itself, not a code. Every later decision compares it with
     * Resource strings such as FILE_SYSTEM or CUSTOM, so those lookups must return the same text
     * each time.
     */
    String m_CharacteristicType;
    /**
    Label showing segment size
    */
    JLabel m_SegmentSizeLabel = new JLabel();
    /**
    Label showing IO characteristic type
    */
    JLabel m_CharacteristicLabel = new JLabel();

    /**
    Label showing IO cache read ahead and prefetch state
    */
    JLabel m_CacheReadAheadLabel = new JLabel();
    /**
    Integer showing number of drives available for volume group creation
    for the selected security type.
    */
    int m_AvailableDrivesForSelectedSecurity;
    /**
     * Integer showing the number of drives available for FDE Non Secured volume group creation.
     */
    int m_AvailableDrivesForNonSecuredGroups;
    /**
     * Integer showing the number of drives available for FDE Secured volume group creation.
     */
    int m_AvailableDrivesForSecuredGroups;
    /**
     *  Integer showing the number of free PI drives.
     */
    int m_AvailableDrivesForPiGroups;
    /**
     * Integer showing the number of drives available for PI Fde Secured Volume group creation
     */
    int m_AvailableDrivesForPiFdeGroups;
    /**
     * Integer showing the number of drives available for PI Fde Non Secured Volume group creation
     */
    int m_AvailableDrivesForPiFdeNonSecuredGroups;
    /**
     * Integer showing the number of total available drives for volume group creation.
     */
    int m_TotalAvailableDriveCount ;
    /*
     * Integer showing the number of hot spare drives available for secured volume group creation
     */
    int m_AvailableHotSpareForSecuredGroups;
    /*
     * Integer showing the number of hot spare drives available for non secured volume group creation
     */
    int m_AvailableHotSpareForNonSecuredGroups;
    /*
     * Integer showing the number of hot spare drives available for PI without FDE
     */
    int m_AvailableHotSpareForPiGroups;
    /*
     * Integer showing the number of hot spare drives available for PI with FDE
     */
    int m_AvailableHotSpareForPiFdeGroups;
    /**
    Integer showing maximum number of hot spares for the selected security and PI options.
    */
    int m_MaximumHotSpares;
    /*
    * Integer showing allocated drives for selected drive type.
    */
    int m_NumberOfAllocatedDrives;
    /*
    * long showing minimum capacity of the available drive(s) of selected drive type.
    */
    long m_MinCapacityOfAvailableDrives;
    /**
    Storage Array Facade
    */
    private StorageArrayFacade m_Facade;
    /**
    VolumeUseage Panel
    */
    private VolumeUsagePanel m_VolumeUsagePanel;
    /**
    Integer showing user entered drives per volume group
    */
    private int m_DrivesPerVolumeGroup;
    /**
    Integer showing requested number of hotspares
    */
    private int m_HotSpareDrives;
    /**
    Integer showing user entered number of equal capacity volumes per volume group
    */
    private int m_EqualSizedVolumes;
    /**
    Integer showing maximum equal capacity volumes
    */
    private int m_TotalEqualCapacityVolumes;
    /**
    Integer showing user entered number of volume group
    */
    private int m_NumberOfVolumeGroups;

    /**
     * Drive limit minus the allocation, never below 0. updateAllocatedDrivesLabel writes it, and
     * getValidatedTemplate sends it as the template's unassigned drive count.
     */
    private int m_RemainingUnassignedDrives;

    /**
     * True when the allocation is greater than the current drive limit. stateChanged and
     * getValidatedTemplate set it, and updateAllocatedDrivesLabel turns the total red with an icon
     * while it is set.
     */
    private boolean m_IsAvailableExceeded;

    /**
     * Volumes per group. Its maximum is the array's volumes-per-group limit, not a drive count.
     */
    private  SpinBox m_EqualCapacitySpinBox = new SpinBox();

    /**
     * Number of volume groups, from 0 up to the current drive limit.
     */
    private  SpinBox m_VolumeGroupsSpinBox = new SpinBox();

    /**
     * Drives in each volume group, from 0 up to the current drive limit. getValidatedTemplate
     * checks this width against the RAID level.
     */
    private  SpinBox m_DrivesPerGroupSpinBox = new SpinBox();

    /**
     * Requested hot spares, from 0 up to m_MaximumHotSpares. It is disabled when that maximum is 0
     * and when the RAID value is 0.
     */
    private  SpinBox m_HotSpareDrivesSpinBox = new SpinBox();

    /**
     * Replaced by a new dialog on every click of the characteristic button.
     */
    private ChangeVolumeUsageDialog m_ChangeVolumeUsageDialog;

    /**
     * Offers the RAID levels that fit the current drive limit and calls raidLevelChanged on every
     * change.
     */
    private RAIDSelectionPanel m_RaidSelectionPanel;
    /**
    Parent wizard
    */
    AutoConfigWizard m_AutoConfigWizard;
    /**
     AutoConfigTemplate array to select one object.
    */
    AutoConfigTemplate[] m_AutoConfigTemplates;
    /**
    * AutoConfigCandidateList for Summary
    */
    AutoConfigCandidateList m_AutoConfigSummaryCandidateList;

    /**
     * Receives the required-drives text for the chosen RAID level from getMinimumDriveCountString.
     */
    private JLabel m_RaidLevelLabel = new JLabel();

    /**
     * Shows the current drive limit through TOTAL_DRIVES_LABEL and is rewritten whenever Secure or
     * PI changes.
     */
    private JLabel m_TotalDrivesLabel = new JLabel();

    /**
     * Shows groups × drives per group, for example 2 × 4 = 8, without the hot spares.
     */
    private JLabel m_AllocatedDrivesPerGroupLabel = new JLabel();

    /**
     * Mirrors the hot-spare spin value.
     */
    private JLabel m_AllocatedHotSpareDrivesLabel = new JLabel();

    /**
     * Shows m_RemainingUnassignedDrives, starting at the full drive limit.
     */
    private JLabel m_AllocationUnassignedDrivesLabel = new JLabel();

    /**
     * Total allocation including hot spares. It turns red and shows an error icon when the limit
     * is exceeded.
     */
    private JLabel m_AllocatedTotalDrivesLabel = new JLabel();

    /**
     * Opens the change-characteristic dialog. It only gets a listener when drives are available.
     */
    private JButton m_CharacteristicButton = new JButton();

    /**
     * Starts validation and the summary fetch. It only gets a listener when drives are available.
     */
    private JButton m_ShowSummaryButton = new JButton();
    /**
    Button deals with quick help buttons
    */
    private QuickHelpButton m_AllocatingCapacityQuickHelpButton, m_RAIDLevelQuickHelpButton,
                            m_CharacteristicsQuickHelpButton;

    /**
     * Original foreground of the total label, saved during layout so it can be restored after an
     * over-allocation.
     */
    private Color m_LabelColor ;

    /**
     * Array feature parameters, read once while the layout is built.
     */
    private FeatureParams m_FeatureParams;

    /**
     * Stacks the intro, volume group section, volume section and button row in the order they are
     * added.
     */
    private Box m_VerticalBox;
    /**
     * Selects the security of volume group.
     */
    private JCheckBox m_SecurityCheckbox;
    /**
     * Caution text.
     */
    private TextAreaNoFocus m_CautionText;
    /**
     * Dummy to change the opaque color of disabled text.
     */
    private TextAreaNoFocus m_DummyCautionText;
    /**
     * Selects the PI property
     */
    private JCheckBox m_PiCheckbox;
    /**
     * Pi note
     */
    private TextAreaNoFocus m_PiNoteText;
    /**
     * Hidden copy of the PI note in a lighter shade. It is shown only while the PI checkbox is
     * disabled.
     */
    private TextAreaNoFocus m_DummyPiNoteText;

    /**
    Constructor.
    * @param facade storage array Facade
    * @param wizard AutoConfigWizard object
    * @param unconfiguredCapacity  unconfiguredCapacity
    */
    public AutoConfigCustomizePanel(
    StorageArrayFacade facade,
    AutoConfigWizard wizard,
    UnconfiguredCapacity unconfiguredCapacity)
    {
        Trace.println(82, Level.INFO, "AutoConfigCustomizePanel:constructor");
        // The facade must be stored before getHotSpareCandidates runs below, because that method
        // reads the drive list through it. The wizard is needed later by buildVolumeGroupsPanel.
        m_Facade = facade;
        m_AutoConfigWizard = wizard;

        // Only the int values are kept. Both must be set before the hot-spare count below, which
        // filters on them.
        m_DriveMediaType = unconfiguredCapacity.getDriveMediaType().getValue();
        m_DriveInterfaceType = unconfiguredCapacity.getPhysicalDriveType().getValue();

         /* freeNon-FDE Drivecount + freeFdeCapableNotEnabledDriveCount
         * gives all drives that can be used during non secured volume group creation
         */
        m_AvailableDrivesForNonSecuredGroups = unconfiguredCapacity.getFreeNonFDEDriveCount()
                                               + unconfiguredCapacity.getFreeFDECapableNotEnabledDriveCount();
        /* fdeCpableNotEnabledDrivecount + fdeEnabledDrivecount
         * gives all the drives that can be used during secured volume group creation
         */
        m_AvailableDrivesForSecuredGroups =
            unconfiguredCapacity.getFreeFDECapableNotEnabledDriveCount()
            + unconfiguredCapacity.getFreeFDEEnabledDriveCount();
        // The total only fills arguments of the available-drives message. Allocation limits use
        // the category counts instead.
        m_TotalAvailableDriveCount  = unconfiguredCapacity.getNumberOfDrives();
        // Free PI drives appear in the available-drives message, and setupPiCheckbox uses this
        // count to decide whether the PI box is usable or forced on.
        m_AvailableDrivesForPiGroups = unconfiguredCapacity.getFreePiDriveCount();
        // Used as the drive limit when Secure and PI are both selected.
        m_AvailableDrivesForPiFdeGroups = unconfiguredCapacity.getFreePiFdeDriveCount();
        // Free PI drives minus free PI drives that already have FDE enabled. For example, 5 PI
        // drives with 2 FDE enabled gives 3. This count is the drive limit when PI is selected
        // without Secure.
        m_AvailableDrivesForPiFdeNonSecuredGroups =
            unconfiguredCapacity.getFreePiDriveCount() -
            unconfiguredCapacity.getFreePiFdeEnabledDriveCount();
        // Only FDE-capable drives that are not yet enabled count as secured hot spares. Drives
        // that already have FDE enabled are left out.
        m_AvailableHotSpareForSecuredGroups = unconfiguredCapacity.
                                                getFreeFDECapableNotEnabledDriveCount();
        // Non-secured hot-spare candidates are counted from the live drive list, not from the
        // capacity counts. getHotSpareCandidates lists the filters.
        m_AvailableHotSpareForNonSecuredGroups =
            getHotSpareCandidates(m_DriveMediaType, m_DriveInterfaceType);
        // PI hot spares without security reuse the PI non-secured drive count computed above.
        m_AvailableHotSpareForPiGroups = m_AvailableDrivesForPiFdeNonSecuredGroups;
        // PI FDE drives minus those already FDE enabled, following the same rule as the secured
        // hot spares but for PI drives.
        m_AvailableHotSpareForPiFdeGroups =
            unconfiguredCapacity.getFreePiFdeDriveCount() -
            unconfiguredCapacity.getFreePiFdeEnabledDriveCount();
        // Must run after every count above is set and before buildVolumeGroupsPanel, which sizes
        // the spin boxes and labels from m_AvailableDrivesForSelectedSecurity and
        // m_MaximumHotSpares.
        decideInitialSetup();
        Trace.println(82, Level.FINE, "freeNonFDEDriveCount:" +
            unconfiguredCapacity.getFreeNonFDEDriveCount());
        Trace.println(82, Level.FINE, "freeFDECapableNotEnabledDriveCount:" +
            unconfiguredCapacity.getFreeFDECapableNotEnabledDriveCount());
        Trace.println(82, Level.FINE, "freeFDEEnabledDriveCount:" +
            unconfiguredCapacity.getFreeFDEEnabledDriveCount());
        Trace.println(82, Level.FINE, "freePiDriveCount:" +
            unconfiguredCapacity.getFreePiDriveCount());
        Trace.println(82, Level.FINE, "freePiFdeDriveCount:" +
            unconfiguredCapacity.getFreePiFdeDriveCount());
        Trace.println(82, Level.FINE, "freePiFdeEnabledDriveCount:" +
            unconfiguredCapacity.getFreePiFdeEnabledDriveCount());
        Trace.println(82, Level.FINE, "m_AvailableDrivesForPiFdeNonSecuredGroups:" +
            m_AvailableDrivesForPiFdeNonSecuredGroups);
        Trace.println(82, Level.FINE, "m_DriveType:" + m_DriveInterfaceType);
        Trace.println(82, Level.FINE, "m_AvailableHotSpareForSecuredGroups:" +
            m_AvailableHotSpareForSecuredGroups);
        Trace.println(82, Level.FINE, "m_AvailableHotSpareForNonSecuredGroups:" +
                m_AvailableHotSpareForNonSecuredGroups);
        Trace.println(82, Level.FINE, "m_AvailableHotSpareForPiGroups:" +
                m_AvailableHotSpareForPiGroups);
        Trace.println(82, Level.FINE, "m_AvailableHotSpareForPiFdeGroups:" +
                m_AvailableHotSpareForPiFdeGroups);
        // Builds every component and attaches the listeners at its very end, so no user input is
        // handled until this call returns.
        buildVolumeGroupsPanel();
    }
    /**
     * @return The drive media type (DriveMediaType value) of the unconfigured capacity being configured.
     */
    public int getDriveMediaType()
    {
        return m_DriveMediaType;
    }
    /**
    Return the available drive count.
    * @return available drive count
    */
    public int getAvailableDriveCount()
    {
        // Reflects the category chosen by decideInitialSetup or by the latest Secure or PI change,
        // not the total drive count.
        return m_AvailableDrivesForSelectedSecurity;
    }
    /**
    Return the allocated drive count.
    * @return allocated drive count
    */
    public int getAllocatedDriveCount()
    {
        // Returns the value last stored by getNumberOfAllocatedDrives. It can lag behind the spin
        // boxes until stateChanged, Show Summary or validation recomputes it.
        return m_NumberOfAllocatedDrives;
    }

    /**
     * Reconciles the PI choice with the host ports. When no host port supports DA, the PI box is
     * cleared, so isVolumeGroupPiCapable returns false. Otherwise, when some host interface types
     * lack DA support, a warning is shown and the selection stays. It needs m_PiCheckbox, so it
     * only works after buildVolumeGroupsPanel.
     */
    void displayDANotSupported()
    {
        StorageArrayInfo facadeInfo = m_Facade.getStorageArrayInfo();
        Collection naSupportedHosts = SamUtilities.getNonDASupportedHostInterfaceTypes(facadeInfo);
        if (! SamUtilities.isDASupportedHostPortExists(facadeInfo))
            m_PiCheckbox.setSelected(false);
        else if(naSupportedHosts.size() > 0)
            showDANotSupportedWarningDialog(naSupportedHosts);
    }

    /**
     * Picks the starting category before any checkbox exists. Non-secured drives win whenever
     * there is at least one; otherwise secured drives are used. For example, 0 non-secured and 4
     * secured drives gives a limit of 4, and the secured hot-spare count becomes the maximum.
     */
    private void decideInitialSetup()
    {
        if (m_AvailableDrivesForNonSecuredGroups > 0)
        {
            m_AvailableDrivesForSelectedSecurity = m_AvailableDrivesForNonSecuredGroups;
            m_MaximumHotSpares = m_AvailableHotSpareForNonSecuredGroups;
        }
        else if (m_AvailableDrivesForSecuredGroups > 0)
        {
            m_AvailableDrivesForSelectedSecurity = m_AvailableDrivesForSecuredGroups;
            m_MaximumHotSpares = m_AvailableHotSpareForSecuredGroups;
        }
        else
        {
            // With no free drives of either kind, both fields keep their default of 0.
            // setupComponentAvailability then disables the controls.
            Trace.println(82, Level.SEVERE, "customizePanel: No free drives");
        }
    }

    /**
     * Recomputes everything that depends on the Secure and PI choice, in order: the drive limit,
     * then the RAID levels offered for that limit with the current level passed in, then the spin
     * box maxima, then the labels. Each step reads what the step before it set.
     */
    private void resetDataFields()
    {
        resetAvailableDriveCount();
        m_RaidSelectionPanel.setDisplayedRAIDLevels(m_AvailableDrivesForSelectedSecurity, m_Facade,
            m_RaidSelectionPanel.getRaidLevel());
        resetSpinBoxMaxValues();
        resetLabelMaxValues();
    }
    /**
    * Called when the security or PI selection is changed. Sets m_AvailableDrivesForSelectedSecurity
    * and m_MaximumHotSpares.
    */
    private void resetAvailableDriveCount()
    {
        // The four checkbox combinations map to four pairs of drive limit and hot-spare limit.
        // Secure alone uses the secured counts, PI alone the PI non-secured counts, both together
        // the PI FDE counts, and neither the non-secured counts.
        boolean isSecuredSelected = m_SecurityCheckbox.isSelected();
        boolean isPiSelected = m_PiCheckbox.isSelected();
        if (isSecuredSelected && !isPiSelected)
        {
            m_AvailableDrivesForSelectedSecurity = m_AvailableDrivesForSecuredGroups;
            m_MaximumHotSpares = m_AvailableHotSpareForSecuredGroups;
        }
        else if (!isSecuredSelected && isPiSelected)
        {
            m_AvailableDrivesForSelectedSecurity = m_AvailableDrivesForPiFdeNonSecuredGroups;
            m_MaximumHotSpares = m_AvailableHotSpareForPiGroups;
        }
        else if (isSecuredSelected && isPiSelected)
        {
            m_AvailableDrivesForSelectedSecurity = m_AvailableDrivesForPiFdeGroups;
            m_MaximumHotSpares = m_AvailableHotSpareForPiFdeGroups;
        }
        else
        {
            m_AvailableDrivesForSelectedSecurity = m_AvailableDrivesForNonSecuredGroups;
            m_MaximumHotSpares = m_AvailableHotSpareForNonSecuredGroups;
        }
    }
    /**
    * Called when the security or PI selection is changed. Sets max possible value of Volume Groups,
    * DrivesPerVolumeGroups and hot spare spinboxes.
    */
    private void resetSpinBoxMaxValues()
    {
        // The group count and drives per group share the drive limit as their maximum. Hot spares
        // use the separate hot-spare limit.
        m_VolumeGroupsSpinBox.setMaximum(m_AvailableDrivesForSelectedSecurity);
            m_DrivesPerGroupSpinBox.setMaximum(m_AvailableDrivesForSelectedSecurity);
            m_HotSpareDrivesSpinBox.setMaximum(m_MaximumHotSpares);
        // A value above a new, smaller maximum is pulled down to it; for example, drives per group
        // at 6 becomes 4 when the limit drops to 4. Values already in range are left as they are.
        if (m_VolumeGroupsSpinBox.getValue() > m_AvailableDrivesForSelectedSecurity)
                m_VolumeGroupsSpinBox.setPosition(m_AvailableDrivesForSelectedSecurity);
        if (m_DrivesPerGroupSpinBox.getValue() > m_AvailableDrivesForSelectedSecurity)
                m_DrivesPerGroupSpinBox.setPosition(m_AvailableDrivesForSelectedSecurity);
        if (m_HotSpareDrivesSpinBox.getValue() > m_MaximumHotSpares)
         m_HotSpareDrivesSpinBox.setPosition(m_MaximumHotSpares);
    }
    /**
    * Called when the security or PI selection is changed. Resets max possible value labels.
    */
    private void resetLabelMaxValues()
    {
        // Redraws the total with the new limit, then refreshes the allocated and unassigned totals
        // from the allocation and exceeded flag already stored.
        m_TotalDrivesLabel.setText(MessageFormat.format(Resource.getString("TOTAL_DRIVES_LABEL"),
            Integer.toString(m_AvailableDrivesForSelectedSecurity)));
        updateAllocatedDrivesLabel();
    }
    /**
    This method builds volume group panel.
    */
    private void buildVolumeGroupsPanel()
    {
        JPanel volumeGroupsPanel = new JPanel();
        JLabel availableDrivesLabel = new JLabel();
        String availableDrivesForMultipleArgs[] = new String[3];
        JLabel allocatedDrivesPerGroupInfoLabel = new JLabel();
        JLabel volumeGroupsLabel = new JLabel();
        JLabel drivesPerGroupLabel = new JLabel();
        JLabel hotSpareDrivesLabel = new JLabel();
        JLabel unassignedDrivesLabel = new JLabel();

        Trace.println(82, Level.INFO, "customizePanel:buildVolumeGroupsPanel");

        // indent is the base left inset. boldfaceIndent = 2 × 12 + 6 = 30 moves the caution text
        // and PI note further right, under their checkboxes.
        int indent = 12;
        int boldfaceIndent = (2 * indent) + 6;
        m_VerticalBox = Box.createVerticalBox();
        // m_TotalEqualCapacityVolumes takes the array's maximum volumes per group.
        // buildVolumesPanel, called later in this method, uses it as the equal-capacity spin box
        // maximum, so this read must stay ahead of that call.
        StorageArrayInfo storageArrayInfo = m_AutoConfigWizard.m_Facade.getStorageArrayInfo();
        m_FeatureParams = storageArrayInfo.getFeatureParameters();
        m_TotalEqualCapacityVolumes = m_FeatureParams.getMaxVolumesPerGroup();

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        // The intro text takes the card's background and spans the whole first row of the top
        // panel.
        TextAreaNoFocus textArea = new TextAreaNoFocus(m_CustomizeComponentsPanel.getBackground(),
            Resource.getString("AUTO_CONFIG_CUSTOMIZE_CARD_TEXT"));
        textArea.setBorder(BorderFactory.createEmptyBorder(0,(int) (1.0 * indent), 0, (int) (1.0 * indent)));
        GridBagConstraints gbcTextArea = new GridBagConstraints();
        gbcTextArea.gridx = 0;
        gbcTextArea.gridy = 0;
        gbcTextArea.gridwidth = GridBagConstraints.REMAINDER;
        gbcTextArea.fill = GridBagConstraints.HORIZONTAL;
        gbcTextArea.weightx = 1.0;
        gbcTextArea.weighty = 0.0;
        //top,left,bottom,right
        gbcTextArea.insets = new Insets(0,0,0,0);
        topPanel.add(textArea, gbcTextArea);
        // Three quick-help buttons take rows 1 to 3 of the top panel. Each is left-aligned at the
        // base indent and linked to a help topic id through the wizard's help broker.
        m_AllocatingCapacityQuickHelpButton = new QuickHelpButton(
            Resource.getString("QUICK_HELP_CAPACITY_JBUTTON_LABEL"), "fatip_allocating_capacity",
            m_AutoConfigWizard.m_HelpBroker);
        m_AllocatingCapacityQuickHelpButton.setEnabled(true);

        GridBagConstraints gbcQhButton = new GridBagConstraints();
        gbcQhButton.gridwidth = GridBagConstraints.REMAINDER;
        gbcQhButton.anchor =  GridBagConstraints.WEST;
        gbcQhButton.gridx = 0;
        gbcQhButton.gridy = 1;
        gbcQhButton.weightx = 1.0 ;
        gbcQhButton.weighty = 0;
        //top,left,bottom,right
        gbcQhButton.insets = new Insets(0,(int) (1.0 * indent),0,0);
        topPanel.add(m_AllocatingCapacityQuickHelpButton, gbcQhButton);
        m_RAIDLevelQuickHelpButton = new QuickHelpButton(
            Resource.getString("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"), "fa_raidlevel",
            m_AutoConfigWizard.m_HelpBroker);
            gbcQhButton = new GridBagConstraints();
            gbcQhButton.gridwidth = GridBagConstraints.REMAINDER;
            gbcQhButton.anchor = GridBagConstraints.WEST;
            gbcQhButton.gridx = 0;
            gbcQhButton.gridy = 2;
            gbcQhButton.weightx = 1.0;
            gbcQhButton.weighty =0;
            //top,left,bottom,right
            gbcQhButton.insets = new Insets(0,(int) (1.0 * indent),0,0);
            topPanel.add(m_RAIDLevelQuickHelpButton, gbcQhButton);
            m_CharacteristicsQuickHelpButton = new QuickHelpButton(
            Resource.getString("QUICK_HELP_CHARACTERISTICS_JBUTTON_LABEL"), "fa_iochartype",
            m_AutoConfigWizard.m_HelpBroker);
            gbcQhButton = new GridBagConstraints();
            gbcQhButton.gridwidth = GridBagConstraints.REMAINDER;
            gbcQhButton.anchor = GridBagConstraints.WEST;
            gbcQhButton.gridx = 0;
            gbcQhButton.gridy = 3;
            gbcQhButton.weightx = 1.0;
            gbcQhButton.weighty = 0;
            //top,left,bottom,right
            gbcQhButton.insets = new Insets(0,(int) (1.0 * indent),0,0);
            topPanel.add(m_CharacteristicsQuickHelpButton, gbcQhButton);
            volumeGroupsPanel.setLayout(new GridBagLayout());
            volumeGroupsPanel.setBorder(new TitledBorder(
                                            Resource.getString("VOLUME_GROUPS_PANEL_BORDER")));
            // The chosen message draws its arguments from these three strings: index 0 is the
            // total, 1 the secured count and 2 the free PI count. Several messages use the total
            // in more than one position.
            availableDrivesForMultipleArgs[0] = Integer.toString(m_TotalAvailableDriveCount);
            availableDrivesForMultipleArgs[1] = Integer.toString(m_AvailableDrivesForSecuredGroups);
            availableDrivesForMultipleArgs[2] = Integer.toString(m_AvailableDrivesForPiGroups);

            // 21 is the security feature id
            if (VolumeUtils.isFeatureEnabled(storageArrayInfo,21) &&
                ! VolumeUtils.isPIFeatureSupported(storageArrayInfo))
            {
                // The order of the branches matters. The third test, security enabled with a PI
                // drive present, is only reached when PI is supported. Security enabled with PI
                // supported but no PI drive falls to the last branch, which shows only the total.
                availableDrivesLabel.setText(MessageFormat.format(Resource.getString("AVAILABLE_DRIVES_SECURE_LABEL"),
                    availableDrivesForMultipleArgs[0], availableDrivesForMultipleArgs[1],
                    availableDrivesForMultipleArgs[0]));
            }
            else if (! VolumeUtils.isFeatureEnabled(storageArrayInfo,21) &&
                VolumeUtils.isPIFeatureSupported(storageArrayInfo))
            {
                // PI supported without the security feature. The arguments are the total, the PI
                // count, then the total again.
                availableDrivesLabel.setText(MessageFormat.format(Resource.getString("AVAILABLE_DRIVES_PI_LABEL"),
                availableDrivesForMultipleArgs[0], availableDrivesForMultipleArgs[2],
                    availableDrivesForMultipleArgs[0]));
            }
            else if (VolumeUtils.isFeatureEnabled(storageArrayInfo,21) &&
                 VolumeUtils.isPiDriveExist(storageArrayInfo))
            {
                // Both options apply. Five arguments alternate the total with the secured count
                // and the PI count.
                availableDrivesLabel.setText(MessageFormat.format(Resource.getString("AVAILABLE_DRIVES_PI_FDE_LABEL"),
                    availableDrivesForMultipleArgs[0], availableDrivesForMultipleArgs[1],
                    availableDrivesForMultipleArgs[0],
                    availableDrivesForMultipleArgs[2],
                    availableDrivesForMultipleArgs[0]));
            }
            else
            {
                // Also covers the case where neither feature applies.
                availableDrivesLabel.setText(MessageFormat.format(Resource.getString("AVAILABLE_DRIVES_NONSECURE_LABEL"),
                        availableDrivesForMultipleArgs[0]));
            }
            // -------------------------------------------------------------------------
            GridBagConstraints gbcDrives = new GridBagConstraints();
            gbcDrives.gridx = 0;
            gbcDrives.gridy = 0;
            gbcDrives.gridwidth = GridBagConstraints.REMAINDER;
            gbcDrives.anchor = GridBagConstraints.WEST;
            gbcDrives.weightx = 1.0;
            gbcDrives.weighty = 0;
            //top,left,bottom,right
            gbcDrives.insets = new Insets(0,(int) (1.0 * indent),0,0);
            volumeGroupsPanel.add(availableDrivesLabel, gbcDrives);
            // -------------------------------------------------------------------------
            m_RaidSelectionPanel = new
            RAIDSelectionPanel(m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(),
                    3);
                    // The first display passes null as the current level. resetDataFields later
                    // passes the current selection instead, so a change to Secure or PI can keep
                    // it.
                    m_RaidSelectionPanel.setDisplayedRAIDLevels(m_AvailableDrivesForSelectedSecurity, m_Facade, null);
                    // This listener is registered regardless of drive count, unlike the listeners
                    // gated in setupComponentAvailability.
                    m_RaidSelectionPanel.addRAIDLevelChangeListener(this);
                    // Stores the initial selection's value so that validation has a RAID value
                    // even if the user never changes the level.
                    m_SelectedRAIDLevelValue = m_RaidSelectionPanel.getRaidLevel().getValue();
                    GridBagConstraints radioPanel = new GridBagConstraints();
                    radioPanel.gridx = 0;
                    radioPanel.gridy = 1;
                    radioPanel.weightx = 1.0;
                    radioPanel.weighty = 0;
                    radioPanel.fill = GridBagConstraints.BOTH;
                    radioPanel.gridwidth = GridBagConstraints.REMAINDER;
                    radioPanel.anchor = GridBagConstraints.WEST;
                    //top,left,bottom,right
                    radioPanel.insets = new Insets(0,(int) (1.0 * indent), 0, 0);
                    volumeGroupsPanel.add(m_RaidSelectionPanel,radioPanel);
                    // -------------------------------------------------------------------------
                    m_SecurityCheckbox = new JCheckBox(Resource.getString("AUTO_CONFIG_SECURITY_CHECKBOX_TEXT"));
                    m_SecurityCheckbox.setMnemonic(Resource.getChar("AUTO_CONFIG_SECURITY_CHECKBOX_MNEMONIC"));
                    GridBagConstraints gbcSecurityCheckbox = new GridBagConstraints();
                    gbcSecurityCheckbox.gridx = 0;
                    gbcSecurityCheckbox.gridy = 2;
                    gbcSecurityCheckbox.weightx = 1.0;
                    gbcSecurityCheckbox.weighty = 0;
                    gbcSecurityCheckbox.gridwidth = GridBagConstraints.REMAINDER;
                    gbcSecurityCheckbox.anchor = GridBagConstraints.WEST;
                    //top,left,bottom,right
                    gbcSecurityCheckbox.insets = new Insets(0,indent - 4, 0, 0);
                    volumeGroupsPanel.add(m_SecurityCheckbox,gbcSecurityCheckbox);
                    // The caution text and its dummy share the cell in grid row 3. The real text
                    // uses a darker disabled colour than the dummy.
                    m_CautionText = new TextAreaNoFocus(Resource.getString("AUTO_CONFIG_SECURITY_SECURITY_CAUTION"));
                    m_CautionText.setOpaque(false);
                    m_CautionText.setDisabledTextColor(availableDrivesLabel.getBackground().darker());
                    GridBagConstraints gbcCautionText = new GridBagConstraints();
                    gbcCautionText.gridx = 0;
                    gbcCautionText.gridy = 3;
                    gbcCautionText.weightx = 1.0;
                    gbcCautionText.weighty = 0;
                    gbcCautionText.gridwidth = GridBagConstraints.REMAINDER;
                    gbcCautionText.anchor = GridBagConstraints.WEST;
                    gbcCautionText.fill = GridBagConstraints.HORIZONTAL;
                    //top,left,bottom,right
                    gbcCautionText.insets = new Insets(0,boldfaceIndent, 0, 0);
                    volumeGroupsPanel.add(m_CautionText, gbcCautionText);
                    // The dummy is disabled, hidden and inset one pixel further down and right, in
                    // a lighter shade. enableSecurityCheckbox(false) makes it visible alongside
                    // the disabled caution text.
                    m_DummyCautionText = new TextAreaNoFocus(Resource.getString("AUTO_CONFIG_SECURITY_SECURITY_CAUTION"));
                    m_DummyCautionText.setDisabledTextColor(availableDrivesLabel.getBackground().brighter());
                    m_DummyCautionText.setOpaque(false);
                    m_DummyCautionText.setEnabled(false);
                    m_DummyCautionText.setVisible(false);
                    GridBagConstraints dummyCautionConstraints = new GridBagConstraints();
                    dummyCautionConstraints.gridx = 0;
                    dummyCautionConstraints.gridy = 3;
                    dummyCautionConstraints.weightx = 1.0;
                    dummyCautionConstraints.gridwidth = GridBagConstraints.REMAINDER;
                    dummyCautionConstraints.anchor = GridBagConstraints.WEST;
                    dummyCautionConstraints.fill = GridBagConstraints.HORIZONTAL;
                    //top,left,bottom,right
                    dummyCautionConstraints.insets = new Insets(1,1 + boldfaceIndent, 0, 0);
                    volumeGroupsPanel.add(m_DummyCautionText, dummyCautionConstraints);
                    // Must run after both caution texts exist, because hiding or disabling the
                    // checkbox also hides or disables them. It must also run before the row 6
                    // header, whose top inset depends on whether the checkbox is visible.
                    setupSecurityCheckbox();
                    // ----------------------------------------------------------------------------------
                    // Section that sets the 'PI' property of a volume group.
                    m_PiCheckbox = new JCheckBox(Resource.getString("AUTO_CONFIG_PI_CHECKBOX_TEXT"));
                    m_PiCheckbox.setMnemonic(Resource.getChar("AUTO_CONFIG_PI_CHECKBOX_MNEMONIC"));
                    // The PI checkbox and its quick-help label share a small GroupLayout panel.
                    // This keeps them side by side and centred vertically within one grid cell on
                    // row 4.
                    QuickHelpLabel qhLabelPI = new QuickHelpLabel(
                        Resource.getString("AUTO_CONFIG_PI_CHECKBOX_QUICK_HELP_TEXT"));
                    JPanel tmpPanel = new JPanel();
                    GroupLayout layout = new GroupLayout(tmpPanel);
                    tmpPanel.setLayout(layout);
                    layout.setHorizontalGroup(layout.createSequentialGroup()
                        .addComponent(m_PiCheckbox)
                        .addComponent(qhLabelPI)
                        );
                    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(m_PiCheckbox)
                        .addComponent(qhLabelPI)
                        );

                    // Zero weight and RELATIVE width stop this cell from stretching, and a 12
                    // pixel right gap follows it.
                    GridBagConstraints gbcPICheckbox = new GridBagConstraints();
                    gbcPICheckbox.gridx = 0;
                    gbcPICheckbox.gridy = 4;
                    gbcPICheckbox.weightx = 0;
                    gbcPICheckbox.gridwidth = GridBagConstraints.RELATIVE;
                    gbcPICheckbox.anchor = GridBagConstraints.WEST;
                    //top,left,bottom,right
                    gbcPICheckbox.insets = new Insets(0,indent - 4, 0, 12);
                    volumeGroupsPanel.add(tmpPanel,gbcPICheckbox);
                    m_PiNoteText = new TextAreaNoFocus(Resource.getString("AUTO_CONFIG_PI_NOTE"));
                    m_PiNoteText.setOpaque(false);
                    m_PiNoteText.setDisabledTextColor(availableDrivesLabel.getBackground().darker());
                    GridBagConstraints noteGBC = new GridBagConstraints();
                    noteGBC.gridx = 0;
                    noteGBC.gridy = 5;
                    noteGBC.weightx = 1.0;
                    noteGBC.gridwidth= GridBagConstraints.REMAINDER;
                    noteGBC.anchor = GridBagConstraints.WEST;
                    noteGBC.fill = GridBagConstraints.HORIZONTAL;
                    //top,left,bottom,right
                    noteGBC.insets = new Insets(0,boldfaceIndent, 0, 0);
                    volumeGroupsPanel.add(m_PiNoteText, noteGBC);
                    // Same dummy arrangement as the caution text: the same cell, inset one pixel
                    // further, lighter, hidden until the PI box is disabled.
                    m_DummyPiNoteText = new TextAreaNoFocus(Resource.getString("AUTO_CONFIG_PI_NOTE"));
                    m_DummyPiNoteText.setDisabledTextColor(availableDrivesLabel.getBackground().brighter());
                    m_DummyPiNoteText.setOpaque(false);
                    m_DummyPiNoteText.setEnabled(false);
                    m_DummyPiNoteText.setVisible(false);
                    GridBagConstraints dummyPiNoteGBC = new GridBagConstraints();
                    dummyPiNoteGBC.gridx = 0;
                    dummyPiNoteGBC.gridy = 5;
                    dummyPiNoteGBC.weightx = 1.0;
                    dummyPiNoteGBC.gridwidth = GridBagConstraints.REMAINDER;
                    dummyPiNoteGBC.anchor = GridBagConstraints.WEST;
                    dummyPiNoteGBC.fill = GridBagConstraints.HORIZONTAL;
                    //top,left,bottom,right
                    dummyPiNoteGBC.insets = new Insets(1,1 + boldfaceIndent, 0, 0);
                    volumeGroupsPanel.add(m_DummyPiNoteText, dummyPiNoteGBC);
                    // Needs both PI note texts created above, since hiding or disabling the PI box
                    // also hides or disables them.
                    setupPiCheckbox();

                    // -------------------------------------------------------------------------
                    String s  = Resource.getString("ALLOCATED_DRIVES_LABEL");
                    // Bold column header in column 2, above the per-group, hot-spare, total and
                    // unassigned values.
                    allocatedDrivesPerGroupInfoLabel.setText(s);
                    String name = allocatedDrivesPerGroupInfoLabel.getFont().getName();
                    int size = allocatedDrivesPerGroupInfoLabel.getFont().getSize();
                    allocatedDrivesPerGroupInfoLabel.setFont(new Font(name, Font.BOLD, size));
                    GridBagConstraints labelGBC = new GridBagConstraints();
                    labelGBC.gridwidth = 1;
                    labelGBC.anchor = GridBagConstraints.WEST;
                    labelGBC.gridx = 2;
                    labelGBC.gridy = 6;
                    labelGBC.weightx = 1.0;
                    labelGBC.weighty = 0;
                    // The top inset depends on whether the security checkbox is shown.
                    if (m_SecurityCheckbox.isVisible())
                        labelGBC.insets = new Insets(0,(1 * indent),0,0);
                    else
                        labelGBC.insets = new Insets(12,(1 * indent),0,0);
                    volumeGroupsPanel.add(allocatedDrivesPerGroupInfoLabel, labelGBC);


                    // -------------------------------------------------------------------------------------
                    volumeGroupsLabel.setText(Resource.getString("NUMBER_OF_VOLUME_GROUPS_LABEL"));
                    volumeGroupsLabel.setDisplayedMnemonic(Resource.getChar(
                                                               "NUMBER_OF_VOLUME_GROUPS_LABEL_MNEMONIC"));
                    // Row 7 holds the group-count label in column 0, the drives-per-group label in
                    // column 1 and their product in column 2. The two spin boxes sit below them on
                    // row 8.
                    GridBagConstraints  volumeGroupsGbc = new GridBagConstraints();
                    volumeGroupsGbc.gridwidth = 1;
                    volumeGroupsGbc.gridx = 0;
                    volumeGroupsGbc.gridy = 7;
                    volumeGroupsGbc.anchor =GridBagConstraints.EAST;
                    volumeGroupsGbc.weightx = 0;
                    volumeGroupsGbc.weighty = 0;
                    //top,left,bottom,right
                    volumeGroupsGbc.insets = new Insets(0,(indent), 0, 0);
                    volumeGroupsPanel.add(volumeGroupsLabel,volumeGroupsGbc);
                    // -------------------------------------------------------------------------
                    drivesPerGroupLabel.setText(Resource.getString("DRIVES_PER_VOLUME_GROUP_LABEL"));
                    drivesPerGroupLabel.setDisplayedMnemonic(Resource.getChar(
                                "DRIVES_PER_VOLUME_GROUP_LABEL_MNEMONIC"));
                    GridBagConstraints  drivesPerGroupLabelGBC = new GridBagConstraints();
                    drivesPerGroupLabelGBC.anchor = GridBagConstraints.EAST;
                    drivesPerGroupLabelGBC.gridwidth = 1;
                    drivesPerGroupLabelGBC.gridx = 1;
                    drivesPerGroupLabelGBC.gridy = 7;
                    drivesPerGroupLabelGBC.weightx = 1.0;
                    drivesPerGroupLabelGBC.weighty = 0;
                    //top,left,bottom,right
                    drivesPerGroupLabelGBC.insets = new Insets(0,0,0,0);
                    volumeGroupsPanel.add(drivesPerGroupLabel,drivesPerGroupLabelGBC);
                    // -------------------------------------------------------------------------
                    m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(0));
                    // Each value label in column 2 gets a bold copy of its own default font in the
                    // same way.
                    name = m_AllocatedDrivesPerGroupLabel.getFont().getName();
                    size = m_AllocatedDrivesPerGroupLabel.getFont().getSize();
                    m_AllocatedDrivesPerGroupLabel.setFont(new Font(name, Font.BOLD, size));
                    GridBagConstraints allocatedGBC = new GridBagConstraints();
                    allocatedGBC.anchor = GridBagConstraints.CENTER;
                    allocatedGBC.gridwidth = 1;
                    allocatedGBC.gridx = 2;
                    allocatedGBC.gridy = 7;
                    allocatedGBC.weightx = 1.0;
                    allocatedGBC.weighty = 0;
                    //top,left,bottom,right
                    allocatedGBC.insets = new Insets(0,indent,0,0);
                    volumeGroupsPanel.add(m_AllocatedDrivesPerGroupLabel, allocatedGBC);
                    // -------------------------------------------------------------------------------------
                    m_VolumeGroupsSpinBox.setMinimum(0);
                    // Starts at 0 with the current drive limit as its maximum.
                    // resetSpinBoxMaxValues changes the maximum when Secure or PI changes.
                    m_VolumeGroupsSpinBox.setMaximum(m_AvailableDrivesForSelectedSecurity);
                    m_VolumeGroupsSpinBox.setPosition(0);
                    m_VolumeGroupsSpinBox.setWatchEnterKey(false);
                    GridBagConstraints volumeGroupsSpinBoxGbc = new GridBagConstraints();
                    volumeGroupsSpinBoxGbc.gridwidth = 1;
                    volumeGroupsSpinBoxGbc.anchor =GridBagConstraints.EAST;
                    volumeGroupsSpinBoxGbc.weightx = 0;
                    volumeGroupsSpinBoxGbc.weighty = 0;
                    volumeGroupsSpinBoxGbc.gridx = 0;
                    volumeGroupsSpinBoxGbc.gridy = 8;
                    //top,left,bottom,right
                    volumeGroupsSpinBoxGbc.insets = new Insets(0,0,0,0);
                    volumeGroupsPanel.add(m_VolumeGroupsSpinBox,volumeGroupsSpinBoxGbc);
                    m_VolumeGroupsSpinBox.setLabelOf(volumeGroupsLabel);
                    // -------------------------------------------------------------------------
                    m_DrivesPerGroupSpinBox.setMinimum(0);
                    m_DrivesPerGroupSpinBox.setMaximum(m_AvailableDrivesForSelectedSecurity);
                    m_DrivesPerGroupSpinBox.setPosition(0);
                    m_DrivesPerGroupSpinBox.setWatchEnterKey(false);
                    GridBagConstraints drivesPerGroupSpinBoxGbc = new GridBagConstraints();
                    drivesPerGroupSpinBoxGbc.gridwidth = GridBagConstraints.RELATIVE;
                    drivesPerGroupSpinBoxGbc.anchor = GridBagConstraints.EAST;
                    drivesPerGroupSpinBoxGbc.gridx = 1;
                    drivesPerGroupSpinBoxGbc.gridy = 8;
                    drivesPerGroupSpinBoxGbc.weightx = 1.0;
                    drivesPerGroupSpinBoxGbc.weighty = 0;
                    //top,left,bottom,right
                    drivesPerGroupSpinBoxGbc.insets = new Insets(0,0,0,0);
                    volumeGroupsPanel.add(m_DrivesPerGroupSpinBox,drivesPerGroupSpinBoxGbc);
                    m_DrivesPerGroupSpinBox.setLabelOf(drivesPerGroupLabel);
                    // -------------------------------------------------------------------------------------
                    hotSpareDrivesLabel.setText(Resource.getString("HOT_SPARE_DRIVES_LABEL"));
                    hotSpareDrivesLabel.setDisplayedMnemonic(Resource.getChar(
                                "HOT_SPARE_DRIVES_LABEL_MNEMONIC"));
                    GridBagConstraints  hotSpareDrivesGbc = new GridBagConstraints();
                    hotSpareDrivesGbc.gridwidth = 1;
                    hotSpareDrivesGbc.anchor = GridBagConstraints.EAST;
                    hotSpareDrivesGbc.gridx = 1;
                    hotSpareDrivesGbc.gridy = 9;
                    hotSpareDrivesGbc.weightx = 1.0;
                    hotSpareDrivesGbc.weighty = 0;
                    //top,left,bottom,right
                    hotSpareDrivesGbc.insets = new Insets((int) (0.5 * indent),0,0,0);
                    volumeGroupsPanel.add(hotSpareDrivesLabel,hotSpareDrivesGbc);
                    // -------------------------------------------------------------------------
                    m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(0));
                    name = m_AllocatedHotSpareDrivesLabel.getFont().getName();
                    size = m_AllocatedHotSpareDrivesLabel.getFont().getSize();
                    m_AllocatedHotSpareDrivesLabel.setFont(new Font(name, Font.BOLD, size));
                    GridBagConstraints  allocatedHotSpareDrivesInfoLabelGBC = new GridBagConstraints();
                    allocatedHotSpareDrivesInfoLabelGBC.anchor = GridBagConstraints.CENTER;
                    allocatedHotSpareDrivesInfoLabelGBC.gridwidth = 1;
                    allocatedHotSpareDrivesInfoLabelGBC.gridx = 2;
                    allocatedHotSpareDrivesInfoLabelGBC.gridy = 9;
                    allocatedHotSpareDrivesInfoLabelGBC.weightx = 1.0;
                    allocatedHotSpareDrivesInfoLabelGBC.weighty = 0;
                    //top,left,bottom,right
                    allocatedHotSpareDrivesInfoLabelGBC.insets = new Insets((int)(0.5 * indent),indent,0,0);
                    volumeGroupsPanel.add(m_AllocatedHotSpareDrivesLabel,allocatedHotSpareDrivesInfoLabelGBC);
                    // -------------------------------------------------------------------------------------

                    m_HotSpareDrivesSpinBox.setMinimum(0);
                    // The hot-spare maximum comes from the hot-spare count of the chosen category,
                    // not from the drive limit.
                    m_HotSpareDrivesSpinBox.setMaximum(m_MaximumHotSpares);
                    m_HotSpareDrivesSpinBox.setPosition(0);
                    m_HotSpareDrivesSpinBox.setWatchEnterKey(false);
                    GridBagConstraints hotSpareDrivesSpinBoxGbc = new GridBagConstraints();
                    hotSpareDrivesSpinBoxGbc.gridwidth = GridBagConstraints.RELATIVE;
                    hotSpareDrivesSpinBoxGbc.anchor = GridBagConstraints.EAST;
                    hotSpareDrivesSpinBoxGbc.gridx = 1;
                    hotSpareDrivesSpinBoxGbc.gridy = 10;
                    hotSpareDrivesSpinBoxGbc.weightx = 1.0;
                    hotSpareDrivesSpinBoxGbc.weighty = 0;
                    //top,left,bottom,right
                    hotSpareDrivesSpinBoxGbc.insets = new Insets(0,0,0,0);
                    volumeGroupsPanel.add(m_HotSpareDrivesSpinBox,hotSpareDrivesSpinBoxGbc);
                    m_HotSpareDrivesSpinBox.setLabelOf(hotSpareDrivesLabel);
                    // ---------------------------------------------------------------------------------------
                    m_TotalDrivesLabel.setText(MessageFormat.format(Resource.getString("TOTAL_DRIVES_LABEL"),
                            Integer.toString(m_AvailableDrivesForSelectedSecurity)));
                    // Row 11 pairs the drive-limit text in column 1 with the bold allocated total
                    // in column 2.
                    GridBagConstraints  totalDriveGbc = new GridBagConstraints();
                    totalDriveGbc.gridwidth =  1;
                    totalDriveGbc.anchor =  GridBagConstraints.EAST;
                    totalDriveGbc.gridx = 1;
                    totalDriveGbc.gridy = 11;
                    totalDriveGbc.weightx = 1.0;
                    totalDriveGbc.weighty = 0;
                    //top,left,bottom,right
                    totalDriveGbc.insets = new Insets((int) (0.5 * indent),0,0,0);
                    volumeGroupsPanel.add(m_TotalDrivesLabel,totalDriveGbc);
                    // -------------------------------------------------------------------------
                    m_AllocatedTotalDrivesLabel.setText(Integer.toString(0));
                    m_AllocatedTotalDrivesLabel.setIcon(null);
                    // Right alignment with the text leading keeps the number before the error icon
                    // that updateAllocatedDrivesLabel may add.
                    m_AllocatedTotalDrivesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                    m_AllocatedTotalDrivesLabel.setHorizontalTextPosition(SwingConstants.LEADING);
                    // Captured before the bold font is applied; only the colour is reused later.
                    m_LabelColor = m_AllocatedTotalDrivesLabel.getForeground();
                    name = m_AllocatedTotalDrivesLabel.getFont().getName();
                    size = m_AllocatedTotalDrivesLabel.getFont().getSize();
                    m_AllocatedTotalDrivesLabel.setFont(new Font(name, Font.BOLD, size));
                    GridBagConstraints  allocatedTotalDrivesInfoLabelGBC = new GridBagConstraints();
                    allocatedTotalDrivesInfoLabelGBC.gridwidth = 1;
                    allocatedTotalDrivesInfoLabelGBC.anchor = GridBagConstraints.CENTER;
                    allocatedTotalDrivesInfoLabelGBC.gridx = 2;
                    allocatedTotalDrivesInfoLabelGBC.gridy = 11;
                    allocatedTotalDrivesInfoLabelGBC.weightx = 1.0;
                    allocatedTotalDrivesInfoLabelGBC.weighty = 0;
                    //top,left,bottom,right
                    allocatedTotalDrivesInfoLabelGBC.insets = new Insets((int) (0.5 * indent),indent,0,0);
                    volumeGroupsPanel.add(m_AllocatedTotalDrivesLabel, allocatedTotalDrivesInfoLabelGBC);
                    //
                    // ---------------------------------------------------------------------------------------
                    unassignedDrivesLabel.setText(Resource.getString("REMAINING_UNASSIGNED_DRIVES_LABEL"));
                    totalDriveGbc = new GridBagConstraints();
                    totalDriveGbc.gridwidth =  1;
                    totalDriveGbc.anchor =  GridBagConstraints.EAST;
                    totalDriveGbc.gridx = 1;
                    totalDriveGbc.gridy = 12;
                    totalDriveGbc.weightx = 1.0;
                    totalDriveGbc.weighty = 0;
                    //top,left,bottom,right
                    totalDriveGbc.insets = new Insets((int) (0.5 * indent),0,0,0);
                    volumeGroupsPanel.add(unassignedDrivesLabel, totalDriveGbc);
                    // ---------------------------------------------------------------------------------------
                    m_AllocationUnassignedDrivesLabel.setText(Integer.toString(
                                m_AvailableDrivesForSelectedSecurity));
                    // Unassigned starts equal to the full drive limit, because nothing is
                    // allocated yet.
                    name = m_AllocationUnassignedDrivesLabel.getFont().getName();
                    size = m_AllocationUnassignedDrivesLabel.getFont().getSize();
                    m_AllocationUnassignedDrivesLabel.setFont(new Font(name, Font.BOLD, size));
                    allocatedTotalDrivesInfoLabelGBC = new GridBagConstraints();
                    allocatedTotalDrivesInfoLabelGBC.gridwidth = 1;
                    allocatedTotalDrivesInfoLabelGBC.anchor = GridBagConstraints.CENTER;
                    allocatedTotalDrivesInfoLabelGBC.gridx = 2;
                    allocatedTotalDrivesInfoLabelGBC.gridy = 12;
                    allocatedTotalDrivesInfoLabelGBC.weightx = 1.0;
                    allocatedTotalDrivesInfoLabelGBC.weighty = 0;
                    //top,left,bottom,right
                    allocatedTotalDrivesInfoLabelGBC.insets = new Insets((int) (0.5 * indent),indent,0,0);
                    volumeGroupsPanel.add(m_AllocationUnassignedDrivesLabel, allocatedTotalDrivesInfoLabelGBC);
                    // ---------------------------------------------------------------------------------------
                    m_VerticalBox.add(topPanel);
                    m_VerticalBox.add(volumeGroupsPanel);
                    buildVolumesPanel();
                    // The finished stack goes into m_CustomizeComponentsPanel, not into this panel
                    // itself.
                    m_CustomizeComponentsPanel.setLayout(new GridBagLayout());
                    GridBagConstraints panelGbc = new GridBagConstraints();
                    panelGbc.gridx = 0;
                    panelGbc.gridy = 4;
                    panelGbc.weightx = 1.0;
                    panelGbc.weighty = 0;
                    panelGbc.fill = GridBagConstraints.BOTH;
                    panelGbc.gridwidth = GridBagConstraints.REMAINDER;
                    panelGbc.anchor = GridBagConstraints.WEST;
                    //top,left,bottom,right
                    panelGbc.insets = new Insets(0,0, 0, 0);
                    m_CustomizeComponentsPanel.add(m_VerticalBox, panelGbc);
                    Trace.println(82, Level.INFO, "customizePanel:created panels");
                    // Runs last, so listeners are only attached once every component they touch
                    // exists.
                    setupComponentAvailability();
    }
    /**
    This method builds volumes panel
    */
    private void buildVolumesPanel()
    {
        JPanel volumePanel = new JPanel();
        JPanel buttonPanel;
        JLabel equalCapacityLabel = new JLabel();
        String[] arguments = new String[1];
        String[] cacheArguments = new String[1];
        Object[] segmentArguments = new Object[2];


        Trace.println(82, Level.INFO, "customizePanel:buildVolumesPanel");


        // Same indent values as buildVolumeGroupsPanel, so both sections line up.
        int indent = 12;
        int boldfaceIndent = (2 * indent) + 6;
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        volumePanel.setLayout(new GridBagLayout());
        volumePanel.setBorder(new TitledBorder(Resource.getString("VOLUME_PANEL_BORDER")));
        equalCapacityLabel.setText(Resource.getString("EQUAL_CAPACITY_LABEL"));
        equalCapacityLabel.setDisplayedMnemonic(Resource.getChar("EQUAL_CAPACITY_LABEL_MNEMONIC"));
        GridBagConstraints  equalCapacityGbc = new GridBagConstraints();
        equalCapacityGbc.gridwidth = GridBagConstraints.REMAINDER;
        equalCapacityGbc.anchor =  GridBagConstraints.WEST;
        equalCapacityGbc.gridx = 0;
        equalCapacityGbc.gridy = 0;
        equalCapacityGbc.weightx = 1.0;
        equalCapacityGbc.weighty = 0;
        //top,left,bottom,right
        equalCapacityGbc.insets = new Insets(0,(indent),0,0);
        volumePanel.add(equalCapacityLabel, equalCapacityGbc);
        m_EqualCapacitySpinBox.setMinimum(0);
        // The maximum is the array's volumes-per-group limit, which buildVolumeGroupsPanel sets
        // before calling this method.
        m_EqualCapacitySpinBox.setMaximum(m_TotalEqualCapacityVolumes);
        m_EqualCapacitySpinBox.setPosition(0);
        m_EqualCapacitySpinBox.setWatchEnterKey(false);
        // The same constraints object is reused for the spin box and moved to row 1.
        equalCapacityGbc.gridx = 0;
        equalCapacityGbc.gridy = 1;
        equalCapacityGbc.weightx = 1.0;
        equalCapacityGbc.weighty = 0;
        equalCapacityGbc.gridwidth = GridBagConstraints.REMAINDER;
        equalCapacityGbc.anchor = GridBagConstraints.WEST;
        //top,left,bottom,right
        equalCapacityGbc.insets = new Insets(0,(indent),0,0);
        volumePanel.add(m_EqualCapacitySpinBox, equalCapacityGbc);
        m_EqualCapacitySpinBox.setLabelOf(equalCapacityLabel);
        // ----------------------------------------------------------------------------------------------
        m_CharacteristicType =  Resource.getString("FILE_SYSTEM");
        arguments[0] = m_CharacteristicType;
        m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString(
            "IO_CHARACTERISTIC_TYPE_LABEL"),arguments));
        GridBagConstraints  characteristicLabelGbc = new GridBagConstraints();
        characteristicLabelGbc.gridwidth = GridBagConstraints.REMAINDER;
        characteristicLabelGbc.anchor = GridBagConstraints.WEST;
        characteristicLabelGbc.gridx = 0;
        characteristicLabelGbc.gridy = 2;
        characteristicLabelGbc.weightx = 1.0;
        characteristicLabelGbc.weighty = 0;
        //top,left,bottom,right
        characteristicLabelGbc.insets = new Insets((int) (0.5 * indent),(indent),0,0);
        volumePanel.add(m_CharacteristicLabel,characteristicLabelGbc);
        // Read-ahead and segment size both use usage code 3, the same code
        // setIOCharacteristicValues uses when the flag is false. The initial labels therefore
        // match a later switch back to file system.
        m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage
        (m_Facade,3);

        if (m_IsReadAhead)
            cacheArguments[0] =  Resource.getString("ENABLED");
        else
            cacheArguments[0] =  Resource.getString("DISABLED");

        m_CacheReadAheadLabel.setText(MessageFormat.format(
        Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),cacheArguments));
        GridBagConstraints  cacheGbc = new GridBagConstraints();
        cacheGbc.gridwidth =  1;
        cacheGbc.anchor =  GridBagConstraints.WEST;
        cacheGbc.gridx = 0;
        cacheGbc.gridy = 3;
        cacheGbc.weightx =  1.0;
        cacheGbc.weighty = 0;
        //top,left,bottom,right
        cacheGbc.insets = new Insets(0,boldfaceIndent,0,0);
        volumePanel.add(m_CacheReadAheadLabel,cacheGbc);
        m_SegmentSizeForTemplate =
            VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
            3);
        // Integer division by 1024 with the KB unit: 131072 shows as 128, and any remainder is
        // dropped, so 1536 shows as 1.
        segmentArguments[0] = new Integer(m_SegmentSizeForTemplate / 1024);
        segmentArguments[1] = Resource.getString("CAPACITY_UNITS_KB");
        m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString(
        "SEGMENT_SIZE_VALUE_LABEL"),segmentArguments));
        GridBagConstraints  cacheLabelGbc = new GridBagConstraints();
        cacheLabelGbc.gridwidth =  1;
        cacheLabelGbc.anchor = GridBagConstraints.WEST;
        cacheLabelGbc.gridx = 0;
        cacheLabelGbc.gridy = 4;
        cacheLabelGbc.weightx = 1.0;
        cacheLabelGbc.weighty = 0;
        //top,left,bottom,right
        cacheLabelGbc.insets = new Insets(0,boldfaceIndent,0,0);
        volumePanel.add(m_SegmentSizeLabel,cacheLabelGbc);
        m_CharacteristicButton.setText(Resource.getString("CHANGE_IO_TYPE_BUTTON"));
        m_CharacteristicButton.setMnemonic(Resource.getChar("CHANGE_IO_TYPE_BUTTON_MNEMONIC"));
        // The change button spans rows 3 and 4 in column 3, anchored bottom right beside the cache
        // and segment lines.
        cacheLabelGbc = new GridBagConstraints();
        cacheLabelGbc.gridwidth =  GridBagConstraints.REMAINDER;
        cacheLabelGbc.gridheight =  2;
        cacheLabelGbc.anchor = GridBagConstraints.SOUTHEAST;
        cacheLabelGbc.gridx = 3;
        cacheLabelGbc.gridy = 3;
        cacheLabelGbc.weightx = 1.0;
        cacheLabelGbc.weighty = 0;
        //top,left,bottom,right
        cacheLabelGbc.insets = new Insets(0,(0),0,0);
        volumePanel.add(m_CharacteristicButton,cacheLabelGbc);
        // ----------------------------------------------------------------------------------
        m_ShowSummaryButton.setText(Resource.getString("SHOW_SUMMARY_BUTTON"));
        m_ShowSummaryButton.setMnemonic(Resource.getChar("SHOW_SUMMARY_BUTTON_MNEMONIC"));
        buttonPanel.add(m_ShowSummaryButton);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        // Appended after the two sections that buildVolumeGroupsPanel added, so the volume section
        // and the right-aligned Show Summary row close the stack.
        m_VerticalBox.add(volumePanel, BorderLayout.SOUTH);
        m_VerticalBox.add(buttonPanel, BorderLayout.SOUTH);
        Trace.println(82, Level.INFO, "customizePanel:created volume panel");
    }
    /**
    * Handles the characteristic and summary buttons and the security and PI checkboxes.
    * @param Event javax.swing.ActionEvent.
    */
    public void actionPerformed(ActionEvent Event)
    {
        String arguments[] = new String[1];

        Trace.println(82, Level.INFO, "customizePanel:actionPerformed");

        // Every listener registered in setupComponentAvailability arrives here. The branch is
        // chosen by comparing the event source with each component.
        Object Source            = Event.getSource();
        // Checkout if the clicked button is Characteristic button
        if (Source == m_CharacteristicButton)
        {
            // A new dialog and usage panel are built on every click, so nothing carries over from
            // an earlier dialog except what is passed in below.
            m_ChangeVolumeUsageDialog = null;
            m_ChangeVolumeUsageDialog = new ChangeVolumeUsageDialog(m_AutoConfigWizard, this);
            m_VolumeUsagePanel = m_ChangeVolumeUsageDialog.m_VolumeUsagePanel;
            // The usage panel is preset from the current string: file system 1, multimedia 3,
            // database 2, and custom 4, which also passes the stored segment size.
            if (m_CharacteristicType.equals(Resource.getString("FILE_SYSTEM")))
                m_VolumeUsagePanel.setCharacteristicType(1);
            else if (m_CharacteristicType.equals(Resource.getString("MULTIMEDIA")))
                m_VolumeUsagePanel.setCharacteristicType(3);
            else if (m_CharacteristicType.equals(Resource.getString("DATABASE")))
                m_VolumeUsagePanel.setCharacteristicType(2);
            else if (m_CharacteristicType.equals(Resource.getString("CUSTOM")))
            {
                m_VolumeUsagePanel.setCharacteristicType(4);
                m_VolumeUsagePanel.setSegmentSize(m_SegmentSizeForTemplate);
            }
            m_ChangeVolumeUsageDialog.setVisible(true);
        }
        else if (Source == m_ShowSummaryButton)
        {
            // Recomputes the allocation from the stored spin values. When drives are available but
            // none are allocated, an error is shown and the summary is skipped.
            m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();
            if (m_AvailableDrivesForSelectedSecurity != 0
                && m_NumberOfAllocatedDrives == 0)
            {
                arguments[0] = m_DriveName;
                String message = MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"), arguments);
                MessagePanel messagePanel = new MessagePanel(
                Resource.getString("INVALID_CONFIGURATION_TITLE"), message,
                4, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                messagePanel.showDialog(m_AutoConfigWizard, true);
                return;
            }
            // getValidatedTemplate reports success through the wizard's m_AreParametersValid flag,
            // so the flag must be read after this call. On failure the method has already shown
            // its own message.
            AutoConfigTemplate autoConfigTemplate = getValidatedTemplate();
            Trace.println(82,  Level.INFO,
            "customizePanel:Parameters validated");
            if (m_AutoConfigWizard.m_AreParametersValid)
            {
                // The facade takes an array of templates, so a one-element array is stored in the
                // field that the background task reads.
                m_AutoConfigTemplates = new AutoConfigTemplate[1];
                m_AutoConfigTemplates[0] = autoConfigTemplate;

                getAutoConfigSummaryCandidate();
            }
        }
        else if (Source == m_SecurityCheckbox)
        {
            // Checking or clearing either box changes which drives qualify, so both boxes rerun
            // resetDataFields.
            Trace.println(82,  Level.INFO, "customizePanel:checkBox state:" +
                m_SecurityCheckbox.isSelected());
            resetDataFields();
        }
        else if (Source == m_PiCheckbox)
        {
            Trace.println(82,  Level.INFO, "customizePanel:checkBox state:" +
                m_PiCheckbox.isSelected());
            resetDataFields();
        }
    }
    /**
    * Fetches the AutoConfigCandidates for the validated template in a background
    * task and shows the summary.
    */
    void getAutoConfigSummaryCandidate()
    {
        // The anonymous task is started right away. The facade call is made in performOp, and the
        // dialog is opened in success.
        Trace.println(82,  Level.INFO,
        "customizePanel:starting background task to fetch AutoConfigCandidates");
        (new BackgroundTaskAdapter(m_AutoConfigWizard, m_AutoConfigWizard.m_Facade)
        {
            // Fills m_AutoConfigSummaryCandidateList from m_AutoConfigTemplates, which
            // actionPerformed sets before starting the task. A ManagementOperationFailedException
            // propagates to the adapter.
            public void performOp() throws ManagementOperationFailedException
            {
                Trace.println(82,  Level.INFO,
                "customizePanel:calling getAutoConfigCandidates");
                m_AutoConfigSummaryCandidateList = m_AutoConfigWizard.
                    m_Facade.getAutoConfigCandidates(m_AutoConfigTemplates);

            }

            // Opens a summary dialog for the first candidate in the list that performOp filled.
            public void success()
            {
                Trace.println(82,  Level.INFO, "customizePanel:Showing summay");
                AutoConfigCandidate[] autoCandidate = m_AutoConfigSummaryCandidateList.getAutoConfigCandidate();
                ShowSummaryDialog summaryDialog = new ShowSummaryDialog(m_AutoConfigWizard, autoCandidate[0]);
                summaryDialog.setVisible(true);
            }

            // Cancelling the password prompt closes the whole wizard, not just this request.
            public void passwordCancel()
            {
                m_AutoConfigWizard.closeWizard();
            }

        }).start();
    }
    /**
    Method to set IO characteristic type and segment size labels.
    * @param isMultimedia boolean
    */
    void setIOCharacteristicValues(boolean isMultimedia)
    {
        String arguments[] = new String[1];
        Object cacheArguments[] = new Object[2];
        Trace.println(82, Level.INFO, "customizePanel:setIOCharacteristicValues");
        Integer cacheSize;
        boolean isReadAhead;
        // false takes the file-system string and usage code 3, and true takes the multimedia
        // string and usage code 1. Segment size and read-ahead are both read for that code, and
        // any custom choice in m_CharacteristicType is overwritten.
        if (!isMultimedia)
        {
            m_CharacteristicType = Resource.getString("FILE_SYSTEM");
            m_SegmentSizeForTemplate = VolumeUtils.
                getSegmentSizeForVolumeUsage(m_Facade,3);
            cacheSize = new Integer(m_SegmentSizeForTemplate / 1024);
            isReadAhead = VolumeUtils.
            getCacheReadAheadForVolumeUsage(m_Facade,3);
        }
        else
        {
            m_CharacteristicType = Resource.getString("MULTIMEDIA");
            m_SegmentSizeForTemplate = VolumeUtils.
            getSegmentSizeForVolumeUsage(m_Facade,1);
            cacheSize = new Integer(m_SegmentSizeForTemplate /  1024);
            isReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage
            (m_Facade,1);
        }
        arguments[0] = m_CharacteristicType;
        m_CharacteristicLabel.setText ( MessageFormat.format
            (Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), arguments));
        // The segment size is shown in KB using the same integer division as buildVolumesPanel.
        cacheArguments[0] = cacheSize;
        cacheArguments[1] = Resource.getString("CAPACITY_UNITS_KB");
        m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString(
        "SEGMENT_SIZE_VALUE_LABEL"),cacheArguments));
        if (isReadAhead)
            arguments[0] =  Resource.getString("ENABLED");
        else
            arguments[0] =  Resource.getString("DISABLED");

        m_CacheReadAheadLabel.setText(MessageFormat.format
            (Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),arguments));
        // The chosen string is then copied into the wizard field for this drive interface type.
        setupDriveTypeCharacteristicString();
    }
    /**
    To monitor different drive type characteristics values.
    */
    void setupDriveTypeCharacteristicString()
    {
        Trace.println(82, Level.INFO,
            "customizePanel:setupDriveTypeCharacteristicString");
        // Each interface value has its own wizard field: 2 the fibre field, 5 the fibre 520B
        // field, 3 SATA, 4 PATA and 6 SAS. Any other value updates no field.
        if (m_DriveInterfaceType == 2)
            m_AutoConfigWizard.m_FibreCharacteristicType = m_CharacteristicType;
        else if ( m_DriveInterfaceType == 5)
            m_AutoConfigWizard.m_Fibre520BCharacteristicType = m_CharacteristicType;
        else if ( m_DriveInterfaceType == 3)
            m_AutoConfigWizard.m_SATACharacteristicType = m_CharacteristicType;
        else if ( m_DriveInterfaceType == 4)
            m_AutoConfigWizard.m_PATACharacteristicType = m_CharacteristicType;
        else if ( m_DriveInterfaceType == 6)
            m_AutoConfigWizard.m_SASCharacteristicType = m_CharacteristicType;
    }
    /**
    * This method is called when a ChangeEvent event occurs.
    * Updates the allocation values from the spin boxes.
    * @param Event javax.swing.event.ChangeEvent
    */
    public void stateChanged(ChangeEvent Event)
    {
        // Each spin box updates only its own stored value. The product label combines it with the
        // stored value of the other box, so 3 groups with 4 stored drives per group shows 12.
        if ( Event.getSource() == m_VolumeGroupsSpinBox)
        {
            m_NumberOfVolumeGroups = m_VolumeGroupsSpinBox.getValue();
            m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups
                                                   * m_DrivesPerVolumeGroup));

            // A message appears only when a value passes the same limit that the spin box maximum
            // was taken from.
            if (m_NumberOfVolumeGroups > m_AvailableDrivesForSelectedSecurity)
            {
                showVolumeGroupsExceededMessage();
            }
        }
        else if ( Event.getSource() == m_DrivesPerGroupSpinBox)
        {
            m_DrivesPerVolumeGroup = m_DrivesPerGroupSpinBox.getValue();
            if (m_DrivesPerVolumeGroup > m_AvailableDrivesForSelectedSecurity)
            {
                showMaximumDrivesPerGroupMessage();
            }
            m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups
                                                   * m_DrivesPerVolumeGroup));
        }
        else if ( Event.getSource() == m_HotSpareDrivesSpinBox)
        {
            // The hot-spare label mirrors the spin value directly, and the value counts toward the
            // allocation total below.
            m_HotSpareDrives = m_HotSpareDrivesSpinBox.getValue();
            m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(m_HotSpareDrives));
            if (m_HotSpareDrives > m_MaximumHotSpares)
            {
                showHotSparesExceededMessage();
            }
        }
        else if ( Event.getSource() == m_EqualCapacitySpinBox)
        {
            // Volumes per group do not affect the drive allocation, but the total check below
            // still runs after this change.
            m_EqualSizedVolumes = m_EqualCapacitySpinBox.getValue();
            if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
            {
                    showVolumesPerVolumeGroupExceededMessage();
            }
        }
        // getNumberOfAllocatedDrives also stores the new total in m_NumberOfAllocatedDrives, which
        // updateAllocatedDrivesLabel reads next, so this call must stay before it. For example, 2
        // groups of 4 plus 1 hot spare is 9, and with a limit of 8 the flag is set.
        if (getNumberOfAllocatedDrives() > m_AvailableDrivesForSelectedSecurity)
            m_IsAvailableExceeded = true;
        else
            m_IsAvailableExceeded = false;
        updateAllocatedDrivesLabel();
    }
    /**
    * Refreshes the allocated and unassigned drive totals and marks an over-allocation.
    */
    void updateAllocatedDrivesLabel()
    {
        // Reads m_NumberOfAllocatedDrives and m_IsAvailableExceeded as last stored, so callers
        // must update both first.
        m_AllocatedTotalDrivesLabel.setText(Integer.toString(m_NumberOfAllocatedDrives));
        // The limit minus the allocation, floored at 0: a limit of 8 with 9 allocated shows 0, not
        // -1. getValidatedTemplate also puts this stored value on the template.
        m_RemainingUnassignedDrives = m_AvailableDrivesForSelectedSecurity - m_NumberOfAllocatedDrives;
        if (m_RemainingUnassignedDrives < 0)
            m_RemainingUnassignedDrives = 0;
        m_AllocationUnassignedDrivesLabel.setText(Integer.toString(m_RemainingUnassignedDrives));
        // Over-allocation shows the total in red with the error icon. Otherwise the saved colour
        // is restored and the icon is removed.
        if (m_IsAvailableExceeded)
        {
            m_AllocatedTotalDrivesLabel.setForeground(  Color.red );
            m_AllocatedTotalDrivesLabel.setIcon(  Resource.getIcon("ALLOCATION_ERROR_ICON") );
        }
        else
        {
            m_AllocatedTotalDrivesLabel.setForeground(  m_LabelColor );
            m_AllocatedTotalDrivesLabel.setIcon(  null );
        }
    }
    /**
    Stores new raidLevel value.
    */
    private void raidLevelChangedAction()
    {
        Trace.println(82, Level.INFO, "customizePanel:raidLevelChangedAction");
        RAIDLevel raidLevel = m_RaidSelectionPanel.getRaidLevel();
        // RAID value 0 disables the hot-spare spin box and resets it to 0. Any other value enables
        // it again.
        if (raidLevel.getValue() == 0)
        {
            m_HotSpareDrivesSpinBox.setEnabled(false);
            m_HotSpareDrivesSpinBox.setPosition(0);
        }
        else
            m_HotSpareDrivesSpinBox.setEnabled(true);
        // Value 3 switches to the multimedia settings, and every other value to the file-system
        // settings. Either way, any characteristic chosen in the change dialog is replaced.
        if (raidLevel.getValue() == 3)
        {
            setIOCharacteristicValues(true);
        }
        else
            setIOCharacteristicValues(false);
        if (raidLevel == null)
        {
            m_RaidLevelLabel.setText(Resource.getString("RAID_LEVEL_LABEL"));
            m_SelectedRAIDLevelValue = -1 ;
            setIOCharacteristicValues(false);
            return;
        }
        // Stores the value that getValidatedTemplate checks, then refreshes the required-drives
        // text.
        m_SelectedRAIDLevelValue = raidLevel.getValue();
        getMinimumDriveCountString();
    }
    /**
    * Displays "RAID_LEVEL_REQUIRED_ERROR" message.
    */
    void showInvalidRAIDLevelSelectedMessage()
    {
        // getValidatedTemplate shows this when no RAID level is selected and the request is more
        // than hot spares only.
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("INVALID_CONFIGURATION_TITLE"),
            Resource.getString("RAID_LEVEL_REQUIRED_ERROR"),
            4,
            DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard,true);
    }
    /**
    * This method displays "DRIVE_OVER_ALLOCATION_ERROR" message.
    */
    void showDrivesOverAllocatedMessage()
    {
        // Shown when the RAID drive-count rule passes but the allocation exceeds the drive limit.
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("INVALID_CONFIGURATION_TITLE"),
            Resource.getString("DRIVE_OVER_ALLOCATION_ERROR"),
            4,
            DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard,true);
    }
    /**
    * This method displays "INVALID_DRIVES_PER_RAID_LEVEL_ERROR" message.
    */
    void showInvalidDrivesForRAIDLevelMessage()
    {
        // Shown when the RAID drive-count rule fails while the allocation fits.
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("INVALID_CONFIGURATION_TITLE"),
            Resource.getString("INVALID_DRIVES_PER_RAID_LEVEL_ERROR"),
            4,
            DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard,true);
    }
    /**
    * This method displays "MAXIMUM_VALUE_EXCEEDED_DRIVES_PER_GROUP_ERROR" message.
    */
    void showMaximumDrivesPerGroupMessage()
    {
        // The current drive limit fills the message, for example 8.
        String arguments[] = new String[1];
        arguments[0] = Integer.toString(m_AvailableDrivesForSelectedSecurity);
        String message = MessageFormat.format(
            Resource.getString("MAXIMUM_VALUE_EXCEEDED_DRIVES_PER_GROUP_ERROR"),
            arguments);
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
            message,
            4,
            DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard,true);
    }
    /**
    * This method displays "INVALID_DRIVES_PER_RAID_LEVEL_ERROR" message.
    */
    void showInvalidConfigurationMessage()
    {
        // Same text as showInvalidDrivesForRAIDLevelMessage. getValidatedTemplate uses this one
        // when the RAID rule fails and the drives are also over-allocated, so that case reports
        // the RAID problem.
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("INVALID_CONFIGURATION_TITLE"),
            Resource.getString("INVALID_DRIVES_PER_RAID_LEVEL_ERROR"),
            4,
            DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard,true);
    }
    /**
    * This method displays "MAXIMUM_VALUE_EXCEEDED_HOT_SPARE_ERROR" message.
    */
    void showHotSparesExceededMessage()
    {
        // Reports the hot-spare limit of the current Secure and PI category.
        String arguments[] = new String[1];
        arguments[0] = String.valueOf(m_MaximumHotSpares);
        String message = MessageFormat.format(Resource.getString(
            "MAXIMUM_VALUE_EXCEEDED_HOT_SPARE_ERROR"), arguments);
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
            message,
            4, DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard,true);
    }
    /**
    * This method displays "MAXIMUM_VALUE_EXCEEDED_VOLUMES_ERROR" message.
    */
    void showVolumeGroupsExceededMessage()
    {
        // Reports the drive limit as the cap on volume groups, matching the spin box maximum.
        String arguments[] = new String[1];
        arguments[0] = Integer.toString(m_AvailableDrivesForSelectedSecurity);
        String message = MessageFormat.format(Resource.getString(
            "MAXIMUM_VALUE_EXCEEDED_VOLUMES_ERROR"), arguments);
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
            message,
            4, DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard,true);
    }
    /**
    * This method displays "MAXIMUM_VALUE_EXCEEDED_VOLUME_GROUP_ERROR" message.
    */
    void showVolumesPerVolumeGroupExceededMessage()
    {
        // Reports the array's volumes-per-group limit.
        String arguments[] = new String[1];
        arguments[0] = Integer.toString(m_TotalEqualCapacityVolumes);
        String message = MessageFormat.format(
            Resource.getString("MAXIMUM_VALUE_EXCEEDED_VOLUME_GROUP_ERROR"),
            arguments);
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
            message,
            4,
            DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard,true);
    }
    /**
    * This method displays "INVALID_VALUE_VOLUME_GROUP_ERROR" message.
    */
    void showVolumesPerVolumeGroupInvalidMessage()
    {
        // Shown when only hot spares are requested but volumes were also asked for.
        String message = Resource.getString("INVALID_VALUE_VOLUME_GROUP_ERROR");
        MessagePanel messagePanel = new MessagePanel(
                Resource.getString("INVALID_CONFIGURATION_TITLE"),
                message,
                4,
                DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard,true);
    }
    /**
    * This method displays "INVALID_VALUE_EQUAL_CAPACITY_ERROR" message.
    */
    void showEqualCapacityVolumesInvalidMessage()
    {
        // Shown when volume groups are requested with zero volumes.
        String message = Resource.getString("INVALID_VALUE_EQUAL_CAPACITY_ERROR");
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("INVALID_CONFIGURATION_TITLE"),
            message,
            4,
            DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_AutoConfigWizard,true);
    }
    /**
    * This method enables/diables the components.
    */
    void setupComponentAvailability()
    {
        // With no usable drives, the main controls are disabled and no listeners are attached.
        // Spin boxes, buttons and checkboxes then never reach stateChanged or actionPerformed, and
        // the checkboxes stay as their setup methods left them.
        if (m_AvailableDrivesForSelectedSecurity == 0)
        {
            m_RaidSelectionPanel.setEnabled(false);
            m_VolumeGroupsSpinBox.setEnabled(false);
            m_DrivesPerGroupSpinBox.setEnabled(false);
            m_HotSpareDrivesSpinBox.setEnabled(false);
            m_EqualCapacitySpinBox.setEnabled(false);
            m_CharacteristicButton.setEnabled(false);
            m_ShowSummaryButton.setEnabled(false);
        }
        else
        {
            // Listeners are added here and nowhere else. Calling this method twice would register
            // the buttons and checkboxes twice.
            m_VolumeGroupsSpinBox.addChangeListener(this);
            m_DrivesPerGroupSpinBox.addChangeListener(this);
            m_HotSpareDrivesSpinBox.addChangeListener(this);
            m_EqualCapacitySpinBox.addChangeListener(this);
            m_CharacteristicButton.addActionListener(this);
            m_ShowSummaryButton.addActionListener(this);
            m_SecurityCheckbox.addActionListener(this);
            m_PiCheckbox.addActionListener(this);
        }
        // A hot-spare maximum of 0 disables that spin box even when drives are available.
        if (m_MaximumHotSpares == 0)
        {
            m_HotSpareDrivesSpinBox.setEnabled(false);
        }
    }
    /**
    * This method validates the parameters collected from user.
    * @return AutoConfigTemplate object with the user collected parameters.
    */
    AutoConfigTemplate getValidatedTemplate()
    {
        // Becomes 1 when the RAID drive-count rule fails. At the end it is combined with the
        // over-allocation flag to pick the message.
        int invalidConfiguration = 0;
        // Hot spares only means 0 drives per group and at least one spare. Such a request skips
        // the RAID drive-count rules and the volume settings.
        boolean isHotSparesOnly = false;
        Trace.println(82, Level.INFO, "customizePanel:getValidatedTemplate");
        AutoConfigTemplate autoConfigTemplate = new AutoConfigTemplate();
        // The checks run in a fixed order: group count, drives per group, hot spares, volumes per
        // group, volumes in a hot-spares-only request, groups without volumes, RAID selection,
        // RAID drive count, then over-allocation. The first failure shows its message, clears
        // m_AreParametersValid and returns the template as filled so far.
        m_NumberOfVolumeGroups = m_VolumeGroupsSpinBox.getValue();
        if (m_NumberOfVolumeGroups > m_AvailableDrivesForSelectedSecurity)
        {
            Trace.println(82, Level.WARNING,
                           "getValidatedTemplate:Not enough drives for all volume groups");
            showVolumeGroupsExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }
        m_DrivesPerVolumeGroup = m_DrivesPerGroupSpinBox.getValue();
        if (m_DrivesPerVolumeGroup > m_AvailableDrivesForSelectedSecurity)
        {
            Trace.println(82, Level.WARNING,
                "getValidatedTemplate:Not enough drives for the volume group");
            showMaximumDrivesPerGroupMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }
        // Refreshes the product label from the values just read; for example, 2 groups of 5 shows
        // 10.
        m_AllocatedDrivesPerGroupLabel.setText(Integer.toString(m_NumberOfVolumeGroups
                                               * m_DrivesPerVolumeGroup));

        m_HotSpareDrives = m_HotSpareDrivesSpinBox.getValue();
        if (m_HotSpareDrives > m_MaximumHotSpares)
        {
            Trace.println(82, Level.WARNING,
                          "getValidatedTemplate:More than maximum hotspare request");
            showHotSparesExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }
        m_AllocatedHotSpareDrivesLabel.setText(Integer.toString(m_HotSpareDrives));
        // Hot spares are set on the template before the remaining checks, so a rejected template
        // may already carry them.
        autoConfigTemplate.setNumberHotSpares(m_HotSpareDrives);
        // For example, 0 drives per group with 2 spares counts as hot spares only.
        if (m_DrivesPerVolumeGroup == 0 && m_HotSpareDrives > 0)
        {
            isHotSparesOnly =  true;
        }
        m_EqualSizedVolumes = m_EqualCapacitySpinBox.getValue();
        if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
        {
            Trace.println(82, Level.WARNING,
            "getValidatedTemplate:Volumes per volume group exceeds");
            showVolumesPerVolumeGroupExceededMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }
        // User defined volumes in hotspared device case
        if (isHotSparesOnly && m_EqualSizedVolumes > 0)
        {
            Trace.println(82, Level.WARNING,
            "getValidatedTemplate:Specified volume in hotspare only case");
            showVolumesPerVolumeGroupInvalidMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }
        // User did not define volumes
        if (m_NumberOfVolumeGroups > 0 && m_EqualSizedVolumes == 0)
        {
            Trace.println(82, Level.WARNING,
            "getValidatedTemplate:Requested volume group without volume");
            showEqualCapacityVolumesInvalidMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            return autoConfigTemplate;
        }

        // The template now gets volumes per group and the group width. The allocation is then
        // recomputed and stored for the checks below.
        autoConfigTemplate.setVolumesPerGroup(m_EqualSizedVolumes);
        int raidValue = m_SelectedRAIDLevelValue;
        autoConfigTemplate.setVolumeGroupWidth(m_DrivesPerVolumeGroup);
        m_NumberOfAllocatedDrives = getNumberOfAllocatedDrives();
        // -1: no RAID level, 1000: default RAID level
        if (raidValue == -1 ||
            raidValue == 1000)
        {
            // With drives available and nothing allocated, the template is accepted as valid. With
            // something allocated, only a hot-spares-only request may continue without a RAID
            // level.
            if (m_AvailableDrivesForSelectedSecurity != 0
                && m_NumberOfAllocatedDrives == 0)
            {
                m_AutoConfigWizard.m_AreParametersValid = true;
                return autoConfigTemplate;
            }
            if (!isHotSparesOnly)
            {
                Trace.println(82, Level.WARNING,
                "getValidatedTemplate:RAID level is not selected");
                showInvalidRAIDLevelSelectedMessage();
                m_AutoConfigWizard.m_AreParametersValid = false;
                return autoConfigTemplate;
            }
        }
        // Drive-count rules by RAID value: 0 needs at least one drive, 1 an even non-zero count, 3
        // and 5 at least three, and 6 at least five. Hot spares only passes every rule except the
        // one for 0. For example, value 1 with 3 drives gives 3 % 2 = 1, which is invalid, while
        // value 5 with 3 drives is accepted. Other values set no RAID level.
        if (m_AvailableDrivesForSelectedSecurity != 0)
        {
            switch (raidValue)
            {
                case 0:
                    if (m_DrivesPerVolumeGroup == 0 )
                        invalidConfiguration = 1;
                    else
                        autoConfigTemplate.setRaidLevel(new RAIDLevel(0));
                    break;
                case 1 :
                    if ((m_DrivesPerVolumeGroup %  2) == 0 && m_DrivesPerVolumeGroup > 0
                        || isHotSparesOnly)
                        autoConfigTemplate.setRaidLevel(new RAIDLevel(1));
                    else
                        invalidConfiguration = 1;
                    break;
                case 3:
                case 5:
                    if (m_DrivesPerVolumeGroup >= 3 || isHotSparesOnly)
                    {
                        if (raidValue == 5)
                        {
                            autoConfigTemplate.setRaidLevel(new RAIDLevel(
                                5));
                        }
                        else
                        {
                            autoConfigTemplate.setRaidLevel(new RAIDLevel(
                                3));
                        }
                    }
                    else
                        invalidConfiguration =  1;
                    break;
                case 6:
                    if (m_DrivesPerVolumeGroup >= 5 || isHotSparesOnly)
                        autoConfigTemplate.setRaidLevel(
                                new RAIDLevel(6));
                    else
                        invalidConfiguration =  1;
                    break;
                default:
                    break;
            }
        }
        // Either branch refreshes the labels, which also stores m_RemainingUnassignedDrives for
        // the template further down.
        if ( m_NumberOfAllocatedDrives > m_AvailableDrivesForSelectedSecurity)
        {
            m_IsAvailableExceeded = true;
            updateAllocatedDrivesLabel();
        }
        else
        {
            m_IsAvailableExceeded = false;
            updateAllocatedDrivesLabel();
        }
        // Four outcomes: a RAID failure together with over-allocation, over-allocation alone, a
        // RAID failure alone, or neither, in which case the method goes on to fill the template.
        if (invalidConfiguration != 0 && m_IsAvailableExceeded)
        {
            // Invalid configuration
            showInvalidConfigurationMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            Trace.println(82, Level.WARNING, "getValidatedTemplate:");
            return autoConfigTemplate;
        }
        if (invalidConfiguration == 0 && m_IsAvailableExceeded)
        {
            // Allocating more drives
            showDrivesOverAllocatedMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            Trace.println(82, Level.WARNING, "getValidatedTemplate:");
            return autoConfigTemplate;
        }
        if (invalidConfiguration != 0 && !m_IsAvailableExceeded)
        {
            showInvalidDrivesForRAIDLevelMessage();
            m_AutoConfigWizard.m_AreParametersValid = false;
            Trace.println(82, Level.WARNING, "getValidatedTemplate:");
            return autoConfigTemplate;
        }
        // The drive media and interface types come from the capacity passed to the constructor.
        autoConfigTemplate.setDriveMediaType(new DriveMediaType(
            m_DriveMediaType));
        autoConfigTemplate.setPhyDriveType(new PhysicalDriveType(
            m_DriveInterfaceType));
        // A full request takes the segment size and a read-ahead value of 1 or 0. For a named
        // characteristic, read-ahead is re-read with that type's usage code (multimedia 1, file
        // system 3, database 2); custom keeps the stored m_IsReadAhead.
        if (!isHotSparesOnly)
        {
            autoConfigTemplate.setSegmentSize(m_SegmentSizeForTemplate);
            if (!m_CharacteristicType.equals(Resource.getString("CUSTOM")))
            {
                if (m_CharacteristicType.equals(Resource.getString("MULTIMEDIA")))
                {
                    m_IsReadAhead = VolumeUtils.
                        getCacheReadAheadForVolumeUsage(m_Facade,
                        1);
                    autoConfigTemplate.setReadAhead(m_IsReadAhead ? 1 : 0);
                }
                else if (m_CharacteristicType.equals(Resource.getString("FILE_SYSTEM")))
                {
                    m_IsReadAhead = VolumeUtils.
                        getCacheReadAheadForVolumeUsage(m_Facade,
                        3);
                    autoConfigTemplate.setReadAhead(m_IsReadAhead ? 1 : 0);
                }
                else if (m_CharacteristicType.equals(Resource.getString("DATABASE")))
                {
                    m_IsReadAhead = VolumeUtils.
                        getCacheReadAheadForVolumeUsage(m_Facade,
                        2);
                    autoConfigTemplate.setReadAhead(m_IsReadAhead ? 1 : 0);
                }
            }
            else
            {
                autoConfigTemplate.setReadAhead(m_IsReadAhead ? 1 : 0);
            }
            // Uses the value updateAllocatedDrivesLabel just computed; for example, a limit of 10
            // with 8 allocated gives 2.
            autoConfigTemplate.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
        }
        else
        {
            // Ignore other parameters
            m_RemainingUnassignedDrives = 0;
            // Hot spares only leaves out segment size and read-ahead, and sends 0 unassigned
            // drives.
            autoConfigTemplate.setNumberUnassignedDrives(m_RemainingUnassignedDrives);
        }
        // Security and PI only count when their checkbox is both visible and selected.
        autoConfigTemplate.setVolumeGroupSecurityType(getVolumeGroupSecurityChoice());
        autoConfigTemplate.setOnlyProtectionInformationCapable(isVolumeGroupPiCapable());
        // Reaching this point marks the parameters valid, which lets actionPerformed start the
        // summary fetch.
        m_AutoConfigWizard.m_AreParametersValid = true;
        return autoConfigTemplate;
    }
    /**
     * Hides the security checkbox when the security feature is not enabled. Disables it when
     * the security lock key is not set or no secured drives are available, and selects and
     * disables it when only secured drives are available.
     */
    private void setupSecurityCheckbox()
    {
        // check if security has been setup
        boolean isSecurityLockKeySet = m_Facade.getStorageArrayInfo().isSecurityLockKeySet();
        // check if security FDE drives available
        boolean isFdeDrivesAvailable = ((m_AvailableDrivesForSecuredGroups > 0 ) ? true : false);
        // 21 is the security feature id
        if(!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(),21))
        {
            //Feature not enabled or License not enabled.
            displaySecurityCheckbox(false);
        }
        else if(!isSecurityLockKeySet || !isFdeDrivesAvailable)
        {
            //disable checkbox when license enabled but SecurityKey not set or no fde drives present.
            enableSecurityCheckbox(false);
        }
        else if( isFdeDrivesAvailable && ((m_AvailableDrivesForNonSecuredGroups) == 0))
        {
            //when no non-secured drives check the secure checkbox and disable
            m_SecurityCheckbox.setSelected(true);
            // Checked and locked, so every group in this configuration is secured.
            // enableSecurityCheckbox(false) also shows the dummy caution text.
            enableSecurityCheckbox(false);
       }
    }
    /**
     * Hides the pi checkbox when the PI feature is not supported. Disables it when no PI drives
     * are available, and selects and disables it when all available drives are PI drives.
     */
    private void setupPiCheckbox()
    {
        // For example, 6 free PI drives against 4 non-secured and 2 secured drives sums to 6, so
        // the box is selected and locked. With 7 non-secured drives it stays free to choose.
        boolean isPiDrivesAvailable = (m_AvailableDrivesForPiGroups > 0 ) ? true : false;
        if( !VolumeUtils.isPIFeatureSupported(m_Facade.getStorageArrayInfo()))
        {
            // PI feature not supported.
            displayPiCheckbox(false);
        }
        else if(!isPiDrivesAvailable)
        {
            // With no PI drives the box stays visible but disabled, so its unselected state gives
            // a non-PI request.
            enablePiCheckbox(false);
        }
        else if(isPiDrivesAvailable &&
                (m_AvailableDrivesForPiGroups ==
                 m_AvailableDrivesForNonSecuredGroups + m_AvailableDrivesForSecuredGroups))
        {
            //When all available drives are PI drives proceed with pi property
            m_PiCheckbox.setSelected(true);
            enablePiCheckbox(false);
        }
    }
    /**
     * Hides the checkbox together with its caution text. Once hidden, enableSecurityCheckbox has
     * no effect and getVolumeGroupSecurityChoice returns none.
     */
    private void displaySecurityCheckbox(boolean flag)
    {
        m_SecurityCheckbox.setVisible(flag);
        m_CautionText.setVisible(flag);
    }
    /**
     * Hides the PI checkbox with its note. Once hidden, enablePiCheckbox has no effect and
     * isVolumeGroupPiCapable returns false.
     */
    private void displayPiCheckbox(boolean flag)
    {
        m_PiCheckbox.setVisible(flag);
        m_PiNoteText.setVisible(flag);
    }
    /**
     * Acts only while the checkbox is visible. The dummy caution text is shown exactly when the
     * checkbox is disabled.
     */
    private void enableSecurityCheckbox(boolean flag)
    {
        if(m_SecurityCheckbox.isVisible())
        {
            m_SecurityCheckbox.setEnabled(flag);
            m_CautionText.setEnabled(flag);
            m_DummyCautionText.setVisible(!flag);
        }
    }
    /**
     * Same rule as enableSecurityCheckbox, applied to the PI box, its note and the dummy note.
     */
    private void enablePiCheckbox(boolean flag)
    {
        if(m_PiCheckbox.isVisible())
        {
            m_PiCheckbox.setEnabled(flag);
            m_PiNoteText.setEnabled(flag);
            m_DummyPiNoteText.setVisible(!flag);
        }
    }
    /**
     * Builds a new SecurityType on each call, starting from SECURITY_TYPE_NONE.
     * getValidatedTemplate puts the result on the template.
     */
    private SecurityType getVolumeGroupSecurityChoice()
    {
        SecurityType securityType = new SecurityType(SecurityType.SECURITY_TYPE_NONE);
        // Secured only when the security checkbox is shown and selected.
        if(m_SecurityCheckbox.isVisible() && m_SecurityCheckbox.isSelected())
            securityType.setValue(SecurityType.SECURITY_TYPE_ENABLED);
        return securityType;
    }
    /**
     * Uses the same visible-and-selected rule as the security choice. displayDANotSupported can
     * clear the selection, which makes this false.
     */
    boolean isVolumeGroupPiCapable()
    {
        boolean piCapable = false;
        if(m_PiCheckbox.isVisible() && m_PiCheckbox.isSelected())
            piCapable = true;
        return piCapable;
    }

    /**
     * Allocation is groups × drives per group + hot spares; for example, 3 × 4 + 2 = 14. The
     * result is also stored in m_NumberOfAllocatedDrives, which callers read afterwards.
     */
    int getNumberOfAllocatedDrives()
    {
        m_NumberOfAllocatedDrives =
            (m_NumberOfVolumeGroups * m_DrivesPerVolumeGroup) + m_HotSpareDrives;
        return m_NumberOfAllocatedDrives;
    }
    /**
     * Method called from raidLevelChangedAction. Sets the number of drives required for
     * selected RAID level in the Text label displayed with RAID levels.
     */
    private void getMinimumDriveCountString()
    {
        String[] minimum_drives = new String[1];

        // Values 0, 1, 3 and 5 each pick their own minimum-drives string. Any other value picks
        // none before the message is formatted.
        switch(m_SelectedRAIDLevelValue)
        {
        case 0 :
                minimum_drives[0] = Resource.getString("RAID0_MINIMUM_DRIVES");
                break;
        case 1 :
                minimum_drives[0] = Resource.getString("RAID1_MINIMUM_DRIVES");
                break;
        case 3 :
                minimum_drives[0] = Resource.getString("RAID3_MINIMUM_DRIVES");
                break;
        case 5 :
                minimum_drives[0] = Resource.getString("RAID5_MINIMUM_DRIVES");
                break;
        default:
            break;
        }
        m_RaidLevelLabel.setText(MessageFormat.format(Resource.getString(
        "RAID_LEVEL_LABEL_REQUIRED_DRIVES"), minimum_drives));
    }

    /**
     * Shows a warning that names one host interface type. The assertion expects exactly one type,
     * and only the first one from the iterator is used.
     */
    private void showDANotSupportedWarningDialog(Collection<IOInterfaceType> m_NAsupportedInterfaceTypes)
    {
        assert (m_NAsupportedInterfaceTypes.size() == 1);

        IOInterfaceType internalInterfaceType = m_NAsupportedInterfaceTypes.iterator().next();
        // Converts the internal IOInterfaceType into the name that appears in the message.
        String hostInterfaceType = SamUtilities.getHostInterfaceType(internalInterfaceType);
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("DA_NOT_SUPPORTED_TITLE"),
            MessageFormat.format(Resource.getString("DA_NOT_SUPPORTED_MESSAGE"), hostInterfaceType),
            2,
            DialogPanel.ButtonOption.OK);
        messagePanel.showDialog(m_AutoConfigWizard, true);
    }

    /**
     * RAIDSelectionPanel callback registered in buildVolumeGroupsPanel. All handling is done in
     * raidLevelChangedAction.
     */
    public void raidLevelChanged(RAIDLevelChangedEvent event)
    {
        raidLevelChangedAction();
    }

    /**
     * Counts drives that qualify as non-secured hot spares. A drive counts only if every condition
     * holds: the entry is non-null, its data is valid, its media type and physical drive type
     * match the arguments, it is not already a hot spare, it belongs to no volume group, its
     * status is optimal and FDE is not enabled.
     */
    public int getHotSpareCandidates( int driveMediaType, int driveType)
    {
        int hotSpareCandidatesCount = 0;
        // The drive list is read from the facade on each call, so the count reflects the array as
        // it is when called. From the constructor, that is the moment the panel is built.
        DriveInfo[] currentDriveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
        for (int count = 0; count < currentDriveInfos.length; count++)
        {
            if (    currentDriveInfos[count] != null
                && !currentDriveInfos[count].getInvalidDriveData()
                && currentDriveInfos[count].getDriveMediaType().getValue() == driveMediaType
                && currentDriveInfos[count].getPhyDriveType().getValue() == driveType
                && ! currentDriveInfos[count].getHotSpare()
                && currentDriveInfos[count].getVolumeGroupInfo() == null
                && (currentDriveInfos[count].getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL)
                && ! currentDriveInfos[count].getFdeEnabled())
                hotSpareCandidatesCount++;
        }
        return hotSpareCandidatesCount;
    }
}
