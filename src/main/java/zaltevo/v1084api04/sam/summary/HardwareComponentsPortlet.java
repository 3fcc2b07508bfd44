/*
 * Shows a summary of the storage array's hardware. It counts controllers and trays, splits drives
 * into assigned and unassigned, counts drives by media and interface type, and splits hot spares
 * into in use and standby. The constructor stores the facade and builds every label into one
 * GroupLayout, whose horizontal and vertical groups come from paired helpers, then fills the
 * values once through update. Each later update first counts media and interface types from the
 * array it is given, then recounts controllers, trays, drives and hot spares from the facade's
 * current array info. Rows whose count is zero are hidden, and so is the whole hot-spare block
 * when there are no hot spares; GroupLayout by default treats hidden components as absent.
 */
package zaltevo.v1084api04.sam.summary;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.ThemedPortletPanel;
import zaltevo.v1084api04.shared.VisibilityLayoutStyle;

import java.awt.Dimension;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * A portlet that presents the hardware components within the storage array.
 */
public class HardwareComponentsPortlet extends ThemedPortletPanel
{

    /**
     * Trace component shared by every instance. updateTechnologyMediaTypes uses it to log a
     * warning when a drive reports a media or interface type value that it does not count.
     */
    private static final TraceComponent SUMMARY_TRACE =
            TraceConstants.TRACE_COMPONENTS[8];
    
    // Dimensions for divider beneath controller/tray information in group layouts
    private static final int DIVIDER_HEIGHT = 1;
    /**
     * The 1 x 1 size is only a base. The horizontal layout lets the divider stretch to
     * Short.MAX_VALUE wide, while the vertical layout holds it at this preferred height.
     */
    private static final int DIVIDER_WIDTH = 1;
    
    // Heading indents in horizontal group layouts
    private static final int SMALL_HORIZONTAL_INDENT = 20;
    /**
     * The media-type and interface-type headings get the small indent and the rows under them get
     * the large one. With 20 and 32, each row's icon starts 12 pixels right of its heading and 32
     * pixels right of the drives or hot-spare total row it sits under.
     */
    private static final int LARGE_HORIZONTAL_INDENT = 32;

    // Content
    private JPanel m_ContentPanel;
    /**
     * Source of the array data. constructPanel and updatePanel call getStorageArrayInfo on it each
     * time rather than keeping the result.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Value labels get their text only in updatePanel and updateValue. Name labels are kept as
     * fields only where their visibility changes with the counts; the others stay local to
     * constructPanel.
     */
    private JLabel m_AssignedValueLabel;
    private JLabel m_ControllersValueLabel;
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
    private JLabel m_SataLabel;
    private JLabel m_SataValueLabel;
    private JLabel m_SasLabel;
    private JLabel m_SasValueLabel;
    private JLabel m_SsdLabel;
    private JLabel m_SsdValueLabel;
    private JLabel m_TraysValueLabel;
    private JLabel m_UnassignedValueLabel;

    /**
     * Constructor for the portlet.
     *
     * @param facade Array data. 
     */
    public HardwareComponentsPortlet(StorageArrayFacade facade)
    {
        // Gradient colours, title and title colour are read from UIManager and the Resource
        // strings once, at construction, and are not refreshed by updateUI.
        super(UIManager.getColor("summary.portletStartColor"), 
                UIManager.getColor("summary.portletEndColor"),
                Resource.getString("SUMMARY_HARDWARE_PORTLET_TITLE"),
                UIManager.getColor("summary.portletTitleColor"));
        // The facade has to be assigned before constructPanel runs, because constructPanel ends by
        // calling update with m_Facade.getStorageArrayInfo(). A null facade fails at that call
        // with a NullPointerException.
        m_Facade = facade;
        constructPanel();
    }
    
    /**
     * Updates the portlet.
     * 
     * @param array The storage array data. 
     */
    public void update(StorageArrayInfo array)
    {
        // Media and interface counts come from the argument, while updatePanel reads the facade's
        // array info itself. The two halves of the portlet therefore reflect the argument and the
        // facade respectively.
        updateTechnologyMediaTypes(array);
        updatePanel();
    }

    /**
     * Constructs the panel contents.
     */
    private void constructPanel()
    {        
        // Panel content
        m_ContentPanel = new JPanel();
        // Background follows the selected-tab colour. updateUI reapplies the same key when the
        // look and feel changes.
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        
        // Controllers group.
        JLabel controllersLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_CONTROLLERS_LABEL"), 
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_CONTROLLER"), SwingConstants.LEADING);
        // Value labels start empty and get their text from the first update at the end of this
        // method.
        m_ControllersValueLabel = new JLabel();

        // Trays group.
        JLabel trayLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_TRAYS_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_TRAY"), SwingConstants.LEADING);
        m_TraysValueLabel = new JLabel();

        // Drives group.
        JLabel driveLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_DRIVES_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_DRIVES"), SwingConstants.LEADING);
        m_DrivesValueLabel = new JLabel();
        JLabel drivesAssignedLabel =  new JLabel(
                Resource.getString("SUMMARY_HARDWARE_PORTLET_ASSIGNED_DRIVES_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_ASSIGNED_DRIVES"), SwingConstants.LEADING);
        m_AssignedValueLabel = new JLabel();
        JLabel drivesUnassignedLabel =  new JLabel(
                Resource.getString("SUMMARY_HARDWARE_PORTLET_UNASSIGNED_DRIVES_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_UNASSIGNED_DRIVES"), SwingConstants.LEADING);
        m_UnassignedValueLabel = new JLabel();

        // The two heading labels have no icon and sit at the small indent. Unlike the rows beneath
        // them, they stay visible even when every media or interface count is zero.
        JLabel mediaTypeLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_MEDIA_TYPE"));
        // HDD and SSD rows are fields because updateValue hides each one when its count is zero.
        m_HddLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HDD_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HDD"), SwingConstants.LEADING);
        m_HddValueLabel = new JLabel();
        m_SsdLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_SSD_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_SSD"), SwingConstants.LEADING);
        m_SsdValueLabel = new JLabel();

        JLabel interfaceTypeLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_INTERFACE_TYPE_LABEL"));
        // Fibre Channel, SATA and SAS rows follow the same hide-at-zero rule through updateValue.
        m_FibreChannelLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_FIBRE_CHANNEL_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_FIBRE"), SwingConstants.LEADING);
        m_FibreChannelValueLabel = new JLabel();
        m_SataLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_SATA_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_SATA"), SwingConstants.LEADING);
        m_SataValueLabel = new JLabel();
        m_SasLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_SAS_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_SAS"), SwingConstants.LEADING);
        m_SasValueLabel = new JLabel();

        // Hot spare group.
        m_HotSpareLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARE_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE"), SwingConstants.LEADING);
        // All six hot-spare labels are shown or hidden together in updatePanel, depending on
        // whether any drive is a hot spare.
        m_HotSpareValueLabel = new JLabel();
        m_HotSpareInUseLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARE_IN_USE_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE_IN_USE"), SwingConstants.LEADING);
        m_HotSpareInUseValueLabel = new JLabel();
        m_HotSpareStandbyLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARE_STANDBY_LABEL"),
                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE_STANDBY"), SwingConstants.LEADING);
        m_HotSpareStandbyValueLabel = new JLabel();

        // Accent.
        JPanel dividerAccent = new JPanel();
        // Minimum, preferred and maximum are all the same 1 x 1 size. The divider widens only
        // because the horizontal group gives it an explicit Short.MAX_VALUE maximum, which
        // overrides this one.
        dividerAccent.setPreferredSize(new Dimension(DIVIDER_WIDTH, DIVIDER_HEIGHT));
        dividerAccent.setMinimumSize(dividerAccent.getPreferredSize());
        dividerAccent.setMaximumSize(dividerAccent.getPreferredSize());
        // The border thickness reuses DIVIDER_HEIGHT, so the line fills the divider's full
        // one-pixel height.
        Border accentBorder = new LineBorder(UIManager.getColor(
                "summary.portletDividerColor"), DIVIDER_HEIGHT, false);
        dividerAccent.setBorder(accentBorder);
        // Non-opaque, so the panel's own background is not painted and only the border line shows
        // against the content panel colour.
        dividerAccent.setOpaque(false);

        // GroupLayout requires every component to appear in both the horizontal and the vertical
        // group. A label added to one helper of a pair must also be added to its partner, or
        // layout fails with an IllegalStateException.
        GroupLayout layout = new GroupLayout(m_ContentPanel);
        // Layout style that takes component visibility into account.
        layout.setLayoutStyle(new VisibilityLayoutStyle(false, true));
        m_ContentPanel.setLayout(layout);
        // Each name and value pair is a sequence whose middle RELATED gap has a Short.MAX_VALUE
        // maximum. That gap absorbs spare width and pushes every value label to the right edge.
        // All rows share one leading-aligned parallel group, so their left edges line up, apart
        // from the indented rows.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(controllersLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                            Short.MAX_VALUE)
                    .addComponent(m_ControllersValueLabel))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(trayLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                            Short.MAX_VALUE)
                    .addComponent(m_TraysValueLabel))
                .addComponent(dividerAccent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(createDrivesHorizontalGroup(layout, driveLabel, drivesAssignedLabel, drivesUnassignedLabel,
                        mediaTypeLabel, interfaceTypeLabel))
                .addGroup(createHotSpareHorizontalGroup(layout)))
            .addContainerGap());
        // Rows are stacked top to bottom in this order, with name and value on a shared baseline
        // and a RELATED gap between rows. The divider is held at its preferred one-pixel height.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(controllersLabel)
                .addComponent(m_ControllersValueLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(trayLabel)
                .addComponent(m_TraysValueLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(dividerAccent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(createDrivesVerticalGroup(layout, driveLabel, drivesAssignedLabel, drivesUnassignedLabel,
                    mediaTypeLabel, interfaceTypeLabel))
            .addGroup(createHotSpareVerticalGroup(layout))
            .addContainerGap());
        
        // Populate the initial values
        update(m_Facade.getStorageArrayInfo());

        // setPanel is called only after the first update, so the content panel is handed over with
        // its texts and visibility already set.
        setPanel(m_ContentPanel);
    }

    /**
     * @see javax.swing.JComponent#updateUI()
     */
    @Override
    public void updateUI()
    {
        // m_ContentPanel is still null during any updateUI call made before constructPanel has
        // run. In that case the recolouring is skipped and only super.updateUI runs.
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            // This component takes the same background as the content panel, so the two match
            // after a look-and-feel change.
            setBackground(m_ContentPanel.getBackground());
        }
        super.updateUI();
    }

    /**
     * Helper method to create the hot-spare horizontal group.
     * 
     * @param layout Panel layout.
     * 
     * @return Horizontal group for hot-spare components.
     */
    private ParallelGroup createHotSpareHorizontalGroup(GroupLayout layout)
    {
        // The hot-spare total row sits at the outer level, with the standby and in-use rows at the
        // large indent. Order inside this parallel group only shares horizontal extent; the
        // vertical helper decides that in use is shown above standby.
        return layout.createParallelGroup()
        .addGroup(layout.createSequentialGroup()
                .addComponent(m_HotSpareLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                .addComponent(m_HotSpareValueLabel))
        .addGroup(layout.createSequentialGroup()
                .addGap(LARGE_HORIZONTAL_INDENT)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(m_HotSpareStandbyLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                        .addComponent(m_HotSpareStandbyValueLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(m_HotSpareInUseLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                        .addComponent(m_HotSpareInUseValueLabel))))
        ;
    }

    /**
     * Helper method to create the drives horizontal group.
     * 
     * @param layout Panel layout.
     * @param driveLabel Label for the drive count.
     * @param drivesAssignedLabel Label for the assigned drive count.
     * @param drivesUnassignedLabel Label for the unassigned drive count.
     * @param mediaTypeLabel Heading for the media types.
     * @param interfaceTypeLabel Heading for the interface types.
     * 
     * @return Horizontal group for drive components.
     */
    private ParallelGroup createDrivesHorizontalGroup(GroupLayout layout, JLabel driveLabel,
            JLabel drivesAssignedLabel, JLabel drivesUnassignedLabel, JLabel mediaTypeLabel,
            JLabel interfaceTypeLabel)
    {
    	// Builds five sections in one parallel group. They are the drives total, the assigned and
    	// unassigned rows at the large indent, the media-type heading with HDD and SSD under it,
    	// and the interface-type heading with Fibre Channel, SATA and SAS. Because the rows share
    	// the group's width, the widest row sets the preferred width and the other rows stretch
    	// their gaps to match.
    	return layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addComponent(driveLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                            Short.MAX_VALUE)
                    .addComponent(m_DrivesValueLabel))
                .addGroup(layout.createSequentialGroup()
                    .addGap(LARGE_HORIZONTAL_INDENT)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(drivesAssignedLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                    Short.MAX_VALUE)
                            .addComponent(m_AssignedValueLabel))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(drivesUnassignedLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                    Short.MAX_VALUE)
                            .addComponent(m_UnassignedValueLabel))))
                .addGroup(layout.createSequentialGroup()
                    .addGap(SMALL_HORIZONTAL_INDENT)
                    .addComponent(mediaTypeLabel))
                .addGroup(layout.createSequentialGroup()
                    .addGap(LARGE_HORIZONTAL_INDENT)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(m_HddLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                    Short.MAX_VALUE)
                            .addComponent(m_HddValueLabel))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(m_SsdLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                    Short.MAX_VALUE)
                            .addComponent(m_SsdValueLabel))))
                .addGroup(layout.createSequentialGroup()
                    .addGap(SMALL_HORIZONTAL_INDENT)
                    .addComponent(interfaceTypeLabel))
                .addGroup(layout.createSequentialGroup()
                    .addGap(LARGE_HORIZONTAL_INDENT)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(m_FibreChannelLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                    Short.MAX_VALUE)
                            .addComponent(m_FibreChannelValueLabel))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(m_SataLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                    Short.MAX_VALUE)
                            .addComponent(m_SataValueLabel))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(m_SasLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                    Short.MAX_VALUE)
                            .addComponent(m_SasValueLabel))))
                ;
    }

    /**
     * Helper method to create the hot-spare vertical group.
     * 
     * @param layout Panel layout.
     * 
     * @return Vertical group for hot-spare components.
     */
    private SequentialGroup createHotSpareVerticalGroup(GroupLayout layout)
    {
        // Starts with a RELATED gap because the outer vertical sequence adds this group straight
        // after the drives group with no gap of its own. Rows appear on screen in this order:
        // total, in use, standby.
        return layout.createSequentialGroup()
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_HotSpareLabel)
            .addComponent(m_HotSpareValueLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_HotSpareInUseLabel)
            .addComponent(m_HotSpareInUseValueLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_HotSpareStandbyLabel)
            .addComponent(m_HotSpareStandbyValueLabel));
    }

    /**
     * Helper method to create the drives vertical group.
     * 
     * @param layout Panel layout.
     * @param driveLabel Label for the drive count.
     * @param drivesAssignedLabel Label for the assigned drive count.
     * @param drivesUnassignedLabel Label for the unassigned drive count.
     * @param mediaTypeLabel Heading for the media types.
     * @param interfaceTypeLabel Heading for the interface types.
     * 
     * @return Vertical group for drive components.
     */
    private SequentialGroup createDrivesVerticalGroup(GroupLayout layout, JLabel driveLabel, JLabel drivesAssignedLabel,
            JLabel drivesUnassignedLabel, JLabel mediaTypeLabel, JLabel interfaceTypeLabel)
    {
        // Stacks the rows in the same sections as the horizontal helper: drives total, assigned,
        // unassigned, media heading, HDD, SSD, interface heading, Fibre Channel, SATA and SAS. The
        // assigned row is aligned on leading edges and the unassigned row sits in a nested
        // baseline group. The two headings are single components with no value label.
        return layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(driveLabel)
                    .addComponent(m_DrivesValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_AssignedValueLabel)
                    .addComponent(drivesAssignedLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(m_UnassignedValueLabel)
                            .addComponent(drivesUnassignedLabel)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mediaTypeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_HddValueLabel)
                    .addComponent(m_HddLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_SsdValueLabel)
                    .addComponent(m_SsdLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(interfaceTypeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_FibreChannelLabel)
                    .addComponent(m_FibreChannelValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_SataLabel)
                    .addComponent(m_SataValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_SasLabel)
                    .addComponent(m_SasValueLabel));
    }
    
    /**
     * Updates the panel using information from the facade's storage array.
     */
    private void updatePanel()
    {
        // Get the controller and drive information 
        ControllerInfo[] controllerInfo = m_Facade.getStorageArrayInfo().getControllerInfos();
        // Every counter starts at zero on each call and nothing carries over between updates. An
        // empty controller or drive array therefore yields 0 in each of these labels.
        int controllersCount = 0;
        int driveCount = 0;
        int hotSpareCount = 0;
        int hotSpareInUseCount = 0;
        int hotSpareStandbyCount = 0;
        int drivesUnassignedCount = 0;
        int drivesAssignedCount = 0;
        
        // Get the controller count, skipping controllers with status value 3
        for (int index = 0; index < controllerInfo.length; index++)
        {
            // Controllers whose status value is 3 are left out of the displayed count. For
            // example, three controllers with status values 1, 3 and 1 give a count of 2.
            if (controllerInfo[index].getStatus().getValue() != 3)
            {
                controllersCount++;
            }
        }
        
        // Get the drive count, skipping drives with status value 6
        for (DriveInfo info : m_Facade.getStorageArrayInfo().getDriveInfos())
        {
            // The hot-spare total is counted before the status check, so it includes spares with
            // status value 6. Those spares are left out of the in-use and standby counts and of
            // the drive total. For example, one status-1 spare with a spared-for drive plus one
            // status-6 spare gives total 2, in use 1 and standby 0.
            if (info.getHotSpare())
            {
                hotSpareCount++;
            }
            // Only drives whose status value is not 6 reach this branch. Each one lands in exactly
            // one of in use, standby, assigned or unassigned, so those four counts add up to the
            // drive total.
            if (info.getStatus().getValue() != 6)
            {
                driveCount++;
                
                if (info.getHotSpare())
                {
                    // A hot spare that reports a spared-for drive counts as in use; one without
                    // counts as standby.
                    if (info.getSparedForDriveInfo() != null)
                    {
                        hotSpareInUseCount++;
                    }
                    else
                    {
                        hotSpareStandbyCount++;
                    }
                }
                else
                {
                    // A non-spare drive counts as assigned if it has either a volume group or a
                    // flash cache. Only a drive with neither counts as unassigned.
                    if ((info.getVolumeGroupInfo() == null) && (info.getFlashCacheInfo() == null))
                    {
                        drivesUnassignedCount++;
                    }
                    else
                    {
                        drivesAssignedCount++;
                    }
                }
            }
        }
        
        // Update the labels.
        m_ControllersValueLabel.setText(Integer.toString(controllersCount));
        // The tray count is the raw length of the tray array, with no status filter, unlike
        // controllers and drives.
        m_TraysValueLabel.setText(Integer.toString(m_Facade.getStorageArrayInfo().getTrayInfos().length));
        m_DrivesValueLabel.setText(Integer.toString(driveCount));
        
        // The six hot-spare labels are hidden together when the total is zero. Their texts are
        // still set on every call, so they are current when the labels reappear.
        boolean hotSpareDefined = hotSpareCount > 0;
        m_HotSpareLabel.setVisible(hotSpareDefined);
        m_HotSpareValueLabel.setVisible(hotSpareDefined);
        m_HotSpareInUseLabel.setVisible(hotSpareDefined);
        m_HotSpareInUseValueLabel.setVisible(hotSpareDefined);
        m_HotSpareStandbyLabel.setVisible(hotSpareDefined);
        m_HotSpareStandbyValueLabel.setVisible(hotSpareDefined);
        m_HotSpareValueLabel.setText(Integer.toString(hotSpareCount));
        m_HotSpareInUseValueLabel.setText(Integer.toString(hotSpareInUseCount));
        m_HotSpareStandbyValueLabel.setText(Integer.toString(hotSpareStandbyCount));

        // Assigned and unassigned rows are never hidden, so they show 0 when no drive falls into
        // them.
        m_UnassignedValueLabel.setText(Integer.toString(drivesUnassignedCount));
        m_AssignedValueLabel.setText(Integer.toString(drivesAssignedCount));
    }
    
    /**
     * Updates the values for each media type and interface technology.
     *  
     * @param array Array of which to retrieve the data.
     */
    private void updateTechnologyMediaTypes(StorageArrayInfo array)
    {
        int countHdd = 0;
        int countSsd = 0;
        int countFibre = 0;
        int countSas = 0;
        int countSata = 0;
        for (DriveInfo info : array.getDriveInfos())
        {
            // Drives with status value 6 are skipped here too. This matches the drive total in
            // updatePanel when the argument is the facade's current array info.
            if (info.getStatus().getValue() != 6)
            {
                // Check drive media type: 2 is HDD, 3 is SSD.
                switch(info.getDriveMediaType().getValue())
                {
                    case 2:
                        countHdd++;
                        break;
                    case 3:
                        countSsd++;
                        break;
                    // A media type other than 2 or 3 is logged as a warning and counted in neither
                    // row, so HDD plus SSD can be less than the drive total.
                    default:
                        SUMMARY_TRACE.println(Level.WARNING, 
                                "Unknown drive media type - {0}", //$NON-NLS-1$
                                new Object[] {info.getDriveMediaType().getValue()});
                }
                
                // Check the drive interface type: 2 is fibre, 3 is SATA, 6 is SAS.
                switch(info.getPhyDriveType().getValue())
                {
                    case 2:
                        countFibre++;
                        break;
                    case 3:
                        countSata++;
                        break;
                    case 6:
                        countSas++;
                        break;
                    // An interface value other than 2, 3 or 6 is logged and counted nowhere, so
                    // the three interface rows can also sum to less than the drive total.
                    default:
                        SUMMARY_TRACE.println(Level.WARNING, 
                                "Unknown physical drive type - {0}", //$NON-NLS-1$
                                new Object[] {info.getPhyDriveType().getValue()});
                }
            }
        }
        
        // Each type row is shown only when its count is above zero. For example, an array holding
        // only SAS SSDs shows the SSD and SAS rows and hides HDD, Fibre Channel and SATA.
        updateValue(m_HddLabel, m_HddValueLabel, countHdd);
        updateValue(m_SsdLabel, m_SsdValueLabel, countSsd);
        updateValue(m_FibreChannelLabel, m_FibreChannelValueLabel, countFibre);
        updateValue(m_SasLabel, m_SasValueLabel, countSas);
        updateValue(m_SataLabel, m_SataValueLabel, countSata);
    }
    
    /**
     * Update the value for the specified label.
     * 
     * @param label Label for the field.
     * @param value Label for the value.
     * @param count Value of the field.
     */
    private static void updateValue(JLabel label, JLabel value, int count)
    {
        // A count that is not positive hides both labels and leaves the old value text in place.
        // That text is rewritten the next time the count is positive, before the row becomes
        // visible again.
        if (count > 0)
        {
            label.setVisible(true);
            value.setVisible(true);
            value.setText(Integer.toString(count));
        }
        else
        {
            label.setVisible(false);
            value.setVisible(false);
        }
    }
}
