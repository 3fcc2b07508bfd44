/*
 * Builds a Swing summary panel that counts the storage array's controllers, trays, drives and hot
 * spares and shows each count beside a caption. The constructor stores the facade and calls
 * constructPanel, which creates every label, lays them out in a GroupLayout, fills them through
 * update and hands the content panel to setPanel. Each call to update runs two counting passes
 * over the drive list: one sets the media and interface rows and hides any with a zero count, and
 * the other sets the controller, tray, drive, assignment and hot spare rows. All state lives in
 * the label fields, which the counting methods overwrite on every update.
 */
package zaltevo.v1153api1.sam.summary;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.ThemedPortletPanel;
import zaltevo.v1153api1.shared.VisibilityLayoutStyle;

import java.awt.Dimension;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

/**
 * Panel that renders a summary of the hardware infrastructure of the storage array.<br>
 */
public class HardwareComponentsPortlet extends ThemedPortletPanel {

    /**
     * Shared by all instances; used only to log warnings for drive media or interface values that
     * match no known case.
     */
    private static final TraceComponent SUMMARY_TRACE = Trace.getComponent(8);

    /**
     * Holds every row of the portlet; stays null until constructPanel runs, which updateUI relies
     * on.
     */
    private JPanel m_ContentPanel;
    /**
     * Source of the controller, drive and tray lists that updatePanel reads on every update, and
     * of the first snapshot shown at construction.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Each row is a caption label, built once with text and usually an icon, paired with a value
     * label whose text is a count rewritten on each update.
     */
    private JLabel m_AssignedLabel;
    private JLabel m_AssignedValueLabel;
    private JLabel m_ControllersLabel;
    private JLabel m_ControllersValueLabel;
    private JLabel m_DrivesLabel;
    private JLabel m_DrivesValueLabel;
    private JLabel m_FibreChannelLabel;
    private JLabel m_FibreChannelValueLabel;
    private JLabel m_HddLabel;
    private JLabel m_HddValueLabel;
    private JLabel m_HotSpareInUseLabel;
    private JLabel m_HotSpareInUseValueLabel;
    private JLabel m_HotSpareLabel;
    private JLabel m_HotSpareStandbyLabel;
    private JLabel m_HotSpareStandbyValueLabel;
    private JLabel m_HotSpareValueLabel;
    private JLabel m_InterfaceTypeLabel;
    private JLabel m_MediaTypeLabel;
    private JLabel m_SataLabel;
    private JLabel m_SataValueLabel;
    private JLabel m_SasLabel;
    private JLabel m_SasValueLabel;
    /**
     * One-pixel rule between the controller and tray rows and the drive rows; it draws only its
     * border.
     */
    private JPanel m_SeperatorLinePanel;
    private JLabel m_SsdLabel;
    private JLabel m_SsdValueLabel;
    private JLabel m_TraysLabel;
    private JLabel m_TraysValueLabel;
    private JLabel m_UnassignedLabel;
    private JLabel m_UnassignedValueLabel;

    /**
     * Constructor.
     */
    public HardwareComponentsPortlet(StorageArrayFacade facade) {
        // The two portlet colors, the title text and the title color are looked up from UIManager
        // and the resource bundle at construction, so later look-and-feel changes do not alter
        // these arguments.
        super(UIManager.getColor("summary.portletStartColor"),
                UIManager.getColor("summary.portletEndColor"),
                Resource.getString("SUMMARY_HARDWARE_PORTLET_TITLE"),
                UIManager.getColor("summary.portletTitleColor"));

        // Must be set before constructPanel, because constructPanel calls update, which reads the
        // array through m_Facade.
        m_Facade = facade;
        constructPanel();
    }

    /**
     * Update the hardware portlet on the summary panel.<br>
     *
     * @param arrayInfo The storage array info.
     */
    public void update(StorageArrayInfo arrayInfo) {
        // Only this call uses the arrayInfo argument; updatePanel reads its counts from
        // m_Facade.getStorageArrayInfo() instead, so the two halves agree only when the caller
        // passes the facade's current info.
        updateTechnologyMediaTypes(arrayInfo);
        // Sets the count rows and the visibility of the hot spare section; the media and interface
        // rows are left as updateTechnologyMediaTypes set them.
        updatePanel();
    }

    /**
     * Update the look and feel for this component.
     */
    @Override
    public void updateUI() {
        // m_ContentPanel stays null until constructPanel runs, so the guard skips the background
        // copy on any call made before then.
        if (null != m_ContentPanel) {
            // The portlet takes the content panel's color, so both repaint with the same
            // background after a theme change.
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }
        // Called last so the superclass refresh runs after the new background colors are in place.
        super.updateUI();
    }

    /**
     * Construct the hardware portlet.
     */
    @SuppressWarnings("PMD.ExcessiveMethodLength")
    private void constructPanel() {
        // create the components
        m_ContentPanel = new JPanel();
        // Matches the background that updateUI reapplies after a look-and-feel change.
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        // JLabel.LEADING keeps the icon and text at the start edge of each caption; the value
        // labels start empty and get their text from the first update.
        m_ControllersLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_CONTROLLERS_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_CONTROLLER"), JLabel.LEADING);
        m_ControllersValueLabel = new JLabel();
        m_TraysLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_TRAYS_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_TRAY"), JLabel.LEADING);
        m_TraysValueLabel = new JLabel();

        m_DrivesLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_DRIVES_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_DRIVES"), JLabel.LEADING);
        m_DrivesValueLabel = new JLabel();
        m_AssignedLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_ASSIGNED_DRIVES_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_ASSIGNED_DRIVES"), JLabel.LEADING);
        m_AssignedValueLabel = new JLabel();
        m_UnassignedLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_UNASSIGNED_DRIVES_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_UNASSIGNED_DRIVES"), JLabel.LEADING);
        m_UnassignedValueLabel = new JLabel();

        // Header with no icon and no value label; it is never hidden, even when both media rows
        // below it are.
        m_MediaTypeLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_MEDIA_TYPE"));
        m_HddLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HDD_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HDD"), JLabel.LEADING);
        m_HddValueLabel = new JLabel();
        m_SsdLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_SSD_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_SSD"), JLabel.LEADING);
        m_SsdValueLabel = new JLabel();
        // Like the media type header, always visible, even when all three interface rows are
        // hidden.
        m_InterfaceTypeLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_INTERFACE_TYPE_LABEL"));
        m_FibreChannelLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_FIBRE_CHANNEL_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_FIBRE"), JLabel.LEADING);
        m_FibreChannelValueLabel = new JLabel();
        m_SataLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_SATA_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_SATA"), JLabel.LEADING);
        m_SataValueLabel = new JLabel();
        m_SasLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_SAS_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_SAS"), JLabel.LEADING);
        m_SasValueLabel = new JLabel();

        m_HotSpareLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARE_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE"), JLabel.LEADING);
        m_HotSpareValueLabel = new JLabel();
        m_HotSpareInUseLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARE_IN_USE_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE_IN_USE"), JLabel.LEADING);
        m_HotSpareInUseValueLabel = new JLabel();
        m_HotSpareStandbyLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARE_STANDBY_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE_STANDBY"), JLabel.LEADING);
        m_HotSpareStandbyValueLabel = new JLabel();

        m_SeperatorLinePanel = new JPanel();
        // Minimum, preferred and maximum are all 1x1, so vertically the rule keeps one pixel of
        // height; horizontally the layout overrides the maximum and stretches it.
        m_SeperatorLinePanel.setPreferredSize(new Dimension(1, 1));
        m_SeperatorLinePanel.setMinimumSize(m_SeperatorLinePanel.getPreferredSize());
        m_SeperatorLinePanel.setMaximumSize(m_SeperatorLinePanel.getPreferredSize());
        // A one-pixel LineBorder on a one-pixel-tall panel paints as a solid line in the divider
        // color.
        m_SeperatorLinePanel.setBorder(new LineBorder(UIManager.getColor("summary.portletDividerColor"), 1, false));
        // Non-opaque so only the border is painted and the content panel's background shows around
        // it.
        m_SeperatorLinePanel.setOpaque(false);

        //////////////////////
        // layout the panel //
        //////////////////////
        GroupLayout layout = new GroupLayout(m_ContentPanel);
        // prevent invisible components from taking up space.
        layout.setLayoutStyle(new VisibilityLayoutStyle(false, true));
        // The GroupLayout is bound to m_ContentPanel; horizontal and vertical groups are added
        // next, and each label must appear in both or the layout cannot place it. The initial
        // update follows so the panel is filled in before setPanel shows it.
        m_ContentPanel.setLayout(layout);
        layout.setHorizontalGroup(buildHardwarePortletHorizontalLayout(layout));
        layout.setVerticalGroup(buildHardwarePortletVerticalLayout(layout));

        // set the portlet component values
        update(m_Facade.getStorageArrayInfo());

        // add the panel to the portlet.
        setPanel(m_ContentPanel);
    }

    /**
     * Build the horizontal layout logic for the hardware portlet.
     * 
     * @param layout The layout.
     * @return The sequential group.
     */
    @SuppressWarnings("PMD.ExcessiveMethodLength")
    private GroupLayout.SequentialGroup buildHardwarePortletHorizontalLayout(GroupLayout layout) {
        // Container gaps wrap a single parallel group with one sequential row per caption. Each
        // row is caption, then a gap that can grow to Short.MAX_VALUE, then trailing-aligned
        // values, so every count is pushed to the right edge. Sub-rows start with a 30-pixel gap
        // and headers with a 20-pixel gap, which indents them under their parent row.
        return layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup()
                           // Controllers and trays
                           .addGroup(layout.createSequentialGroup()
                                      .addGroup(layout.createParallelGroup()
                                                 .addComponent(m_ControllersLabel)
                                                 .addComponent(m_TraysLabel))
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                 .addComponent(m_ControllersValueLabel)
                                                 .addComponent(m_TraysValueLabel)))

                           // Separator line
                           .addComponent(m_SeperatorLinePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)

                           // Drive components
                           .addGroup(layout.createSequentialGroup()
                                      .addComponent(m_DrivesLabel)
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                      .addComponent(m_DrivesValueLabel))
                           // Drive assignment
                           .addGroup(layout.createSequentialGroup()
                                      .addGap(30)
                                      .addGroup(layout.createParallelGroup()
                                                 .addComponent(m_AssignedLabel)
                                                 .addComponent(m_UnassignedLabel))
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                 .addComponent(m_AssignedValueLabel)
                                                 .addComponent(m_UnassignedValueLabel)))
                           .addGroup(layout.createParallelGroup()
                                      // Media type header
                                      .addGroup(layout.createSequentialGroup()
                                                 .addGap(20)
                                                 .addComponent(m_MediaTypeLabel))
                                      // Media Type Hdd, Ssd
                                      .addGroup(layout.createSequentialGroup()
                                                 .addGap(30)
                                                 .addGroup(layout.createParallelGroup()
                                                            .addComponent(m_HddLabel)
                                                            .addComponent(m_SsdLabel))
                                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                            .addComponent(m_HddValueLabel)
                                                            .addComponent(m_SsdValueLabel))))
                           .addGroup(layout.createParallelGroup()
                                      // Interface type header
                                      .addGroup(layout.createSequentialGroup()
                                                 .addGap(20)
                                                 .addComponent(m_InterfaceTypeLabel))
                                      // Interface type Fibre, Sata, Sas
                                      .addGroup(layout.createSequentialGroup()
                                                 .addGap(30)
                                                 .addGroup(layout.createParallelGroup()
                                                            .addComponent(m_FibreChannelLabel)
                                                            .addComponent(m_SataLabel)
                                                            .addComponent(m_SasLabel))
                                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                            .addComponent(m_FibreChannelValueLabel)
                                                            .addComponent(m_SataValueLabel)
                                                            .addComponent(m_SasValueLabel))))
                           // Hot spares
                           .addGroup(layout.createSequentialGroup()
                                      .addComponent(m_HotSpareLabel)
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                      .addComponent(m_HotSpareValueLabel))
                           // Spare in use and standby
                           .addGroup(layout.createSequentialGroup()
                                      .addGap(30)
                                      .addGroup(layout.createParallelGroup()
                                                 .addComponent(m_HotSpareInUseLabel)
                                                 .addComponent(m_HotSpareStandbyLabel))
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                 .addComponent(m_HotSpareInUseValueLabel)
                                                 .addComponent(m_HotSpareStandbyValueLabel))))
                .addContainerGap();
    }

    /**
     * Build the vertical layout logic for the hardware portlet.
     * 
     * @param layout The layout.
     * @return The sequential group.
     */
    @SuppressWarnings("PMD.ExcessiveMethodLength")
    private GroupLayout.SequentialGroup buildHardwarePortletVerticalLayout(GroupLayout layout) {
        // Stacks the rows top to bottom in display order, each as a parallel group pairing a
        // caption with its value, and puts a related gap between rows. Rows hidden by updateValue
        // or updatePanel collapse so the rows below move up.
        return layout.createSequentialGroup()
                .addContainerGap()
                // Controllers
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_ControllersLabel)
                           .addComponent(m_ControllersValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                // Trays
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_TraysLabel)
                           .addComponent(m_TraysValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                // Separator line
                .addComponent(m_SeperatorLinePanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                // Drives
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_DrivesLabel)
                           .addComponent(m_DrivesValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                // Assigned drives
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_AssignedLabel)
                           .addComponent(m_AssignedValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                // Unassigned drives
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_UnassignedLabel)
                           .addComponent(m_UnassignedValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                // Media type header
                .addComponent(m_MediaTypeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                // HDD type
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_HddLabel)
                           .addComponent(m_HddValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                // SSD type
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_SsdLabel)
                           .addComponent(m_SsdValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                // Interface type header
                .addComponent(m_InterfaceTypeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                // Fibre Channel type
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_FibreChannelLabel)
                           .addComponent(m_FibreChannelValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                // Sata type
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_SataLabel)
                           .addComponent(m_SataValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                // Sas type
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_SasLabel)
                           .addComponent(m_SasValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                // Hot spares
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_HotSpareLabel)
                           .addComponent(m_HotSpareValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                // Spare in use
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_HotSpareInUseLabel)
                           .addComponent(m_HotSpareInUseValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                // Spare on standby
                .addGroup(layout.createParallelGroup()
                           .addComponent(m_HotSpareStandbyLabel)
                           .addComponent(m_HotSpareStandbyValueLabel))
                .addContainerGap();
    }

    /**
     * Update the panel.
     */
    private void updatePanel() {
        // get the controller count.
        ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
        // All seven counters start at zero each call, so an empty controller or drive list shows
        // "0" for those rows.
        int controllerCount = 0;
        int driveCount = 0;
        int hotSpareCount = 0;
        int hotSpareInUseCount = 0;
        int hotSpareOnStandbyCount = 0;
        int unassignedDriveCount = 0;
        int assignedDriveCount = 0;

        // Controllers whose status is removed are skipped; with two entries, one of them removed,
        // the label shows 1.
        for (int i = 0; i < controllerInfos.length; i++) {
            if (controllerInfos[i].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED) {
                controllerCount++;
            }
        }

        // calculate the hot spare and unassigned drive values.
        for (DriveInfo driveInfo : m_Facade.getStorageArrayInfo().getDriveInfos()) {
            // Counted before the removed check, so a removed hot spare still raises hotSpareCount
            // and can make it larger than in-use plus standby.
            if (driveInfo.getHotSpare()) {
                hotSpareCount++;
            }

            // Only drives that are not removed count toward the total, the assignment split and
            // the hot spare split.
            if (driveInfo.getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED) {
                driveCount++;

                // A hot spare is tested first, so it never counts as assigned or unassigned. With
                // five drives (a removed spare, a spare covering another drive, a standby spare,
                // one in a volume group, and one with no group or flash cache), the counts are
                // total 4, spares 3, in use 1, standby 1, assigned 1, unassigned 1.
                if (driveInfo.getHotSpare()) {
                    // determine if the hot spare is in use or on standby.
                    if (driveInfo.getSparedForDriveInfo() != null) {
                        hotSpareInUseCount++;
                    }
                    else {
                        hotSpareOnStandbyCount++;
                    }
                }
                else if (driveInfo.getVolumeGroupInfo() == null && driveInfo.getFlashCacheInfo() == null) {
                    // A drive counts as unassigned only when it has neither a volume group nor
                    // flash cache info; having either one makes it assigned.
                    unassignedDriveCount++;
                }
                else {
                    assignedDriveCount++;
                }
            }
        }

        // set the content values.
        m_ControllersValueLabel.setText(Integer.toString(controllerCount));
        // The tray count is the length of the tray array with no status filter, unlike controllers
        // and drives.
        m_TraysValueLabel.setText(Integer.toString(m_Facade.getStorageArrayInfo().getTrayInfos().length));
        m_DrivesValueLabel.setText(Integer.toString(driveCount));

        // update the hot spare layout.
        boolean showHotSpares = hotSpareCount > 0;
        // One flag shows or hides all six hot spare labels together, and the flag depends only on
        // hotSpareCount, which includes removed spares.
        m_HotSpareLabel.setVisible(showHotSpares);
        m_HotSpareValueLabel.setVisible(showHotSpares);
        m_HotSpareInUseLabel.setVisible(showHotSpares);
        m_HotSpareInUseValueLabel.setVisible(showHotSpares);
        m_HotSpareStandbyLabel.setVisible(showHotSpares);
        m_HotSpareStandbyValueLabel.setVisible(showHotSpares);

        // update the hot spare and assigned drive values.
        m_HotSpareValueLabel.setText(Integer.toString(hotSpareCount));
        // Texts are written even when the section is hidden, so the counts are already current
        // when it becomes visible again.
        m_HotSpareInUseValueLabel.setText(Integer.toString(hotSpareInUseCount));
        m_HotSpareStandbyValueLabel.setText(Integer.toString(hotSpareOnStandbyCount));
        m_UnassignedValueLabel.setText(Integer.toString(unassignedDriveCount));
        m_AssignedValueLabel.setText(Integer.toString(assignedDriveCount));
    }

    /**
     * Update the portlet panel's media and interface type values. <br>
     * 
     * @param storageArrayInfo The storage array info.
     */
    private void updateTechnologyMediaTypes(StorageArrayInfo storageArrayInfo) {
        /*
         * Go through all the drives that are not missing and increment the appropriate drive type counters. It
         * doesn't matter if the drives are assigned, hot spares, standby, etc.
         */
        int hddCount = 0;
        // Each non-removed drive is counted once in a media counter and once in an interface
        // counter, so the two groups are tallied independently.
        int ssdCount = 0;
        int fibreChannelCount = 0;
        int sasCount = 0;
        int sataCount = 0;

        // Reads the drive list from the argument, not from m_Facade as updatePanel does.
        for (DriveInfo driveInfo : storageArrayInfo.getDriveInfos()) {
            // Removed drives are skipped before either switch, so they add to no media or
            // interface count and trigger no warning.
            if (driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED) {
                continue;
            }

            // determine the media type
            switch (driveInfo.getDriveMediaType().getValue()) {
                // With three non-removed drives (HDD on SAS, SSD on SAS, HDD on SATA), the counts
                // are HDD 2, SSD 1, SAS 2, SATA 1 and Fibre Channel 0.
                case DriveMediaType.DRIVE_MEDIA_HDD:
                    hddCount++;
                    break;
                case DriveMediaType.DRIVE_MEDIA_SSD:
                    ssdCount++;
                    break;
                // Any other media value is logged and not counted, so HDD plus SSD can be smaller
                // than the drive total.
                default:
                    SUMMARY_TRACE.println(Level.WARNING, "Unknown drive media type - {0}", driveInfo.getDriveMediaType().getValue()); //$NON-NLS-1$
                    break;
            }

            // determine the interface type
            switch (driveInfo.getPhyDriveType().getValue()) {
                // The interface switch runs even when the media switch took its default branch.
                case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE:
                    fibreChannelCount++;
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_SAS:
                    sasCount++;
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_SATA:
                    sataCount++;
                    break;
                // Any other interface value is logged and not counted, so the three interface rows
                // can sum to less than the drive total.
                default:
                    SUMMARY_TRACE.println(Level.WARNING, "Unknown physical drive type - {0}", driveInfo.getPhyDriveType().getValue()); //$NON-NLS-1$
                    break;
            }
        }

        // update the labels and values
        updateValue(m_HddLabel, m_HddValueLabel, hddCount);
        // A zero count hides both its caption and value; in the three-drive example above, the
        // Fibre Channel row disappears and the others show their counts.
        updateValue(m_SsdLabel, m_SsdValueLabel, ssdCount);
        updateValue(m_FibreChannelLabel, m_FibreChannelValueLabel, fibreChannelCount);
        updateValue(m_SasLabel, m_SasValueLabel, sasCount);
        updateValue(m_SataLabel, m_SataValueLabel, sataCount);
    }

    /**
     * Update the drive type value.<br>
     * 
     * @param label The drive type label.
     * @param valueLabel The label for the value.
     * @param value The value.
     */
    private static void updateValue(JLabel label, JLabel valueLabel, int value) {
        // drive type is not applied to the array, don't show the component.
        if (value > 0) {
            // Only a positive count shows the row; zero or a negative value hides it.
            label.setVisible(true);
            valueLabel.setVisible(true);
            valueLabel.setText(Integer.toString(value));
        }
        else {
            // The value text is left untouched when hidden, so an old count stays in the label but
            // is not shown until a later positive value replaces it.
            label.setVisible(false);
            valueLabel.setVisible(false);
        }
    }
}
