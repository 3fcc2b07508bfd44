/*
 * Builds and refreshes a panel that counts a storage array's controllers, trays and drives, and
 * shows each count beside a name label. The constructor stores the facade and calls
 * constructPanel. That method creates the labels and arranges them with a GroupLayout into
 * name/value rows. It then fills them through a first call to update and hands the finished
 * content panel to setPanel. Each call to update counts in two passes: updateTechnologyMediaTypes
 * counts media and interface types from the array info it is given, and updatePanel fetches array
 * info from the facade again for the controller, tray, drive and hot spare counts. Rows whose
 * count should not show are hidden with setVisible, and GroupLayout by default leaves invisible
 * components out of the layout.
 */
package zaltevo.v1120api13.sam.summary;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.shared.ThemedPortletPanel;
import zaltevo.v1120api13.shared.VisibilityLayoutStyle;

import java.awt.Dimension;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * Portlet listing hardware counts. The inherited panel receives start, end and title colours from
 * UIManager and a title from the resource strings, and the content panel built here is passed to
 * it through setPanel.
 */
public class HardwareComponentsPortlet extends ThemedPortletPanel {
    /**
     * Trace component for the warnings logged when a drive reports a media or interface type that
     * the switches in updateTechnologyMediaTypes do not handle.
     */
    private static final TraceComponent SUMMARY_TRACE = TraceConstants.TRACE_COMPONENTS[8];
    /**
     * The divider's preferred size is 1 by 1 pixel. The horizontal group lets its width stretch up
     * to Short.MAX_VALUE, while the vertical group pins it at this height. The line border uses
     * the same value as its thickness, so the border fills the panel's height.
     */
    private static final int DIVIDER_HEIGHT  = 1;
    private static final int DIVIDER_WIDTH   = 1;
    /**
     * Indent for the media type and interface type headings. Their item rows, plus the
     * assigned/unassigned and hot spare sub-rows, use the 32 pixel indent, so the headings sit
     * between the top-level rows and their items.
     */
    private static final int SMALL_HORIZONTAL_INDENT = 20;
    private static final int LARGE_HORIZONTAL_INDENT = 32;


    /**
     * Null until constructPanel assigns it; updateUI guards against that null.
     */
    private JPanel    m_ContentPanel;
    /**
     * Read by constructPanel for the first fill, and again by updatePanel on every update instead
     * of using the argument passed to update.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Value labels get new text on each update. The type and hot spare name labels are also fields
     * because updateValue and updatePanel switch their visibility. The headings and the
     * controller, tray, drive, assigned and unassigned name labels stay local to constructPanel
     * because they never change.
     */
    private JLabel    m_AssignedValueLabel;
    private JLabel    m_ControllersValueLabel;
    private JLabel    m_DrivesValueLabel;
    private JLabel    m_FibreChannelLabel;
    private JLabel    m_FibreChannelValueLabel;
    private JLabel    m_HddLabel;
    private JLabel    m_HddValueLabel;
    private JLabel    m_HotSpareInUseLabel;
    private JLabel    m_HotSpareInUseValueLabel;
    private JLabel    m_HotSpareLabel;
    private JLabel    m_HotSpareStandbyLabel;
    private JLabel    m_HotSpareStandbyValueLabel;
    private JLabel    m_HotSpareValueLabel;
    private JLabel    m_SataLabel;
    private JLabel    m_SataValueLabel;
    private JLabel    m_SasLabel;
    private JLabel    m_SasValueLabel;
    private JLabel    m_SsdLabel;
    private JLabel    m_SsdValueLabel;
    private JLabel    m_TraysValueLabel;
    private JLabel    m_UnassignedValueLabel;

    public HardwareComponentsPortlet(StorageArrayFacade facade){
        super(UIManager.getColor("summary.portletStartColor"),
              UIManager.getColor("summary.portletEndColor"),
              Resource.getString("SUMMARY_HARDWARE_PORTLET_TITLE"),
              UIManager.getColor("summary.portletTitleColor"));

        // The facade must be stored before constructPanel runs, because constructPanel ends by
        // calling update with m_Facade's array info.
        m_Facade = facade;
        constructPanel();
    }


    /**
     * Media and interface rows are counted from arrayInfo, while the other rows come from whatever
     * the facade returns during updatePanel, so the two groups of rows are read from separate
     * sources.
     */
    public void update(StorageArrayInfo arrayInfo){
        updateTechnologyMediaTypes(arrayInfo);
        updatePanel();
    }


    private void constructPanel(){
        m_ContentPanel = new JPanel();
        // The same colour key is applied again in updateUI, so the background follows
        // look-and-feel changes.
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

       // Name label with icon, text placed at the leading side; only its paired value label
       // changes later.
       JLabel controllersLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_CONTROLLERS_LABEL"),
                                            Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_CONTROLLER"),
                                            JLabel.LEADING);
        m_ControllersValueLabel = new JLabel();

        JLabel traysLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_TRAYS_LABEL"),
                                       Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_TRAY"),
                                       JLabel.LEADING);
         m_TraysValueLabel = new JLabel();

        JLabel drivesLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_DRIVES_LABEL"),
                                        Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_DRIVES"),
                                        JLabel.LEADING);
        m_DrivesValueLabel = new JLabel();

        JLabel assignedDrivesLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_ASSIGNED_DRIVES_LABEL"),
                                                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_ASSIGNED_DRIVES"),
                                                JLabel.LEADING);
        m_AssignedValueLabel = new JLabel();

        JLabel unassignedLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_UNASSIGNED_DRIVES_LABEL"),
                                            Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_UNASSIGNED_DRIVES"),
                                            JLabel.LEADING);
        m_UnassignedValueLabel = new JLabel();

        // Heading with no icon. It is never hidden, even when updateValue hides both the HDD and
        // SSD rows.
        JLabel mediaTypeLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_MEDIA_TYPE"));
        m_HddLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HDD_LABEL"),
                                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HDD"),
                                JLabel.LEADING);
        m_HddValueLabel = new JLabel();

        m_SsdLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_SSD_LABEL"),
                                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_SSD"),
                                JLabel.LEADING);
        m_SsdValueLabel = new JLabel();

        // Heading for the Fibre Channel, SATA and SAS rows; like the media heading, it stays
        // visible whatever the counts are.
        JLabel interfaceTypeLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_INTERFACE_TYPE_LABEL"));
        m_FibreChannelLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_FIBRE_CHANNEL_LABEL"),
                                         Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_FIBRE"),
                                         JLabel.LEADING);
        m_FibreChannelValueLabel = new JLabel();

        m_SataLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_SATA_LABEL"),
                                 Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_SATA"),
                                 JLabel.LEADING);
        m_SataValueLabel = new JLabel();

        m_SasLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_SAS_LABEL"),
                                Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_SAS"),
                                JLabel.LEADING);
        m_SasValueLabel = new JLabel();

        // The three hot spare name/value pairs are shown or hidden together by updatePanel,
        // depending on whether any drive is flagged as a hot spare.
        m_HotSpareLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARE_LABEL"),
                                     Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE"),
                                     JLabel.LEADING);
        m_HotSpareValueLabel = new JLabel();

        m_HotSpareInUseLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARE_IN_USE_LABEL"),
                                          Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE_IN_USE"),
                                          JLabel.LEADING);
        m_HotSpareInUseValueLabel = new JLabel();

        m_HotSpareStandbyLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARE_STANDBY_LABEL"),
                                            Resource.getIcon("SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE_STANDBY"),
                                            JLabel.LEADING);
        m_HotSpareStandbyValueLabel = new JLabel();

        // Divider between the controller/tray rows and the drive rows. It is a non-opaque panel
        // whose only painted content is its line border. Its minimum and maximum sizes are pinned
        // to its preferred size, so it widens only because the horizontal group passes
        // Short.MAX_VALUE.
        JPanel separatorLinePanel = new JPanel();
        separatorLinePanel.setPreferredSize(new Dimension(DIVIDER_WIDTH, DIVIDER_HEIGHT));
        separatorLinePanel.setMinimumSize(separatorLinePanel.getPreferredSize());
        separatorLinePanel.setMaximumSize(separatorLinePanel.getPreferredSize());
        separatorLinePanel.setBorder(new LineBorder(UIManager.getColor("summary.portletDividerColor"),
                                                    DIVIDER_HEIGHT,
                                                    false));
        separatorLinePanel.setOpaque(false);

        // Add all the panels into the layout.
        GroupLayout layout = new GroupLayout(m_ContentPanel);
        // GroupLayout asks this layout style for the size of every addPreferredGap below, so it
        // sets the spacing between rows and between names and values.
        layout.setLayoutStyle(new VisibilityLayoutStyle(false, true));
        m_ContentPanel.setLayout(layout);

        // Each row is a sequential group: name label, a gap that can grow to Short.MAX_VALUE, then
        // value label. Names therefore line up at the leading edge and counts are pushed to the
        // trailing edge of the widest row. Sub-row blocks are nested behind a fixed indent gap.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(controllersLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_ControllersValueLabel)
                )
                .addGroup(layout.createSequentialGroup()
                    .addComponent(traysLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_TraysValueLabel)
                )
                .addComponent(separatorLinePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(createDrivesHorizontalGroup(layout, drivesLabel, assignedDrivesLabel, unassignedLabel,
                                                      mediaTypeLabel, interfaceTypeLabel))
                .addGroup(createHotSpareHorizontalGroup(layout))
            )
            .addContainerGap()
        );
        // Rows are stacked top to bottom, with name and value aligned on their text baseline and
        // preferred gaps between rows. Every component added horizontally also appears here, as
        // GroupLayout requires each component in both dimensions.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(controllersLabel)
                .addComponent(m_ControllersValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(traysLabel)
                .addComponent(m_TraysValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(separatorLinePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                          GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(createDrivesVerticalGroup(layout, drivesLabel, assignedDrivesLabel, unassignedLabel,
                                                mediaTypeLabel, interfaceTypeLabel))
            .addGroup(createHotSpareVerticalGroup(layout))
            .addContainerGap()
        );

        // Counts are filled before setPanel, so the content panel already carries values when it
        // is installed.
        update(m_Facade.getStorageArrayInfo());

        setPanel(m_ContentPanel);
    }


    @Override
    /**
     * Any time our content panel changes the panel background customizations
     * are overwritten.  Force them to be redone.
     */
    public void updateUI(){
        // The panels may not be initialized.
        if(m_ContentPanel != null){
            // Reapplies the background from the current UIManager, then copies it to this panel so
            // the outer panel and the content match.
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }

        super.updateUI();
    }


    /**
     * Creates the hotspare portion of the horizontal group.
     *
     * @param layout The layout to which the group is added.
     * @return The constructed hotspare horizontal group.
     */
    private GroupLayout.ParallelGroup createHotSpareHorizontalGroup(GroupLayout layout){

        // The total hot spare row spans the full width. The standby and in-use rows sit in one
        // leading-aligned column after the large indent, and their stretching gaps push both
        // values to the same trailing edge as the other rows.
        return layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                        .addComponent(m_HotSpareLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 
                                         GroupLayout.DEFAULT_SIZE, 
                                         Short.MAX_VALUE)
                        .addComponent(m_HotSpareValueLabel)
                )
                .addGroup(layout.createSequentialGroup()
                        .addGap(LARGE_HORIZONTAL_INDENT)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(m_HotSpareStandbyLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 
                                                 GroupLayout.DEFAULT_SIZE, 
                                                 Short.MAX_VALUE)
                                .addComponent(m_HotSpareStandbyValueLabel)
                            )
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(m_HotSpareInUseLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(m_HotSpareInUseValueLabel)
                            )
                        )
                );

    }


    /**
     * Creates the drives portion of the horizontal group.
     * 
     * @param layout              The layout to which the group is added.
     * @param drivesLabel         The "Drives" label.
     * @param assignedDrivesLabel The label for assigned drives.
     * @param unassignedLabel     The label for unassigned drives.
     * @param mediaTypeLabel      The label for media type.
     * @param interfaceTypeLabel  The label for interface type.
     * @return The constructed drives horizontal group.
     */
    private GroupLayout.ParallelGroup createDrivesHorizontalGroup(GroupLayout layout,
                                                                  JLabel drivesLabel,
                                                                  JLabel assignedDrivesLabel,
                                                                  JLabel unassignedLabel,
                                                                  JLabel mediaTypeLabel,
                                                                  JLabel interfaceTypeLabel)
    {
        // Six entries stacked in one parallel group: the drives row, the indented
        // assigned/unassigned block, the media heading at the small indent, the HDD/SSD block at
        // the large indent, the interface heading at the small indent, and the Fibre
        // Channel/SATA/SAS block at the large indent.
        return layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(drivesLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(m_DrivesValueLabel)
            )
            .addGroup(layout.createSequentialGroup()
                .addGap(LARGE_HORIZONTAL_INDENT)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(assignedDrivesLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE)
                        .addComponent(m_AssignedValueLabel)
                    )
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(unassignedLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE)
                        .addComponent(m_UnassignedValueLabel)
                    )
                )
            )
            .addGroup(layout.createSequentialGroup()
                .addGap(SMALL_HORIZONTAL_INDENT)
                .addComponent(mediaTypeLabel)
            )
            .addGroup(layout.createSequentialGroup()
                .addGap(LARGE_HORIZONTAL_INDENT)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(m_HddLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE)
                        .addComponent(m_HddValueLabel)
                    )
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(m_SsdLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE)
                        .addComponent(m_SsdValueLabel)
                    )
                )
            )
            .addGroup(layout.createSequentialGroup()
                .addGap(SMALL_HORIZONTAL_INDENT)
                .addComponent(interfaceTypeLabel)
            )
            .addGroup(layout.createSequentialGroup()
                .addGap(LARGE_HORIZONTAL_INDENT)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(m_FibreChannelLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE)
                        .addComponent(m_FibreChannelValueLabel)
                    )
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(m_SataLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE)
                        .addComponent(m_SataValueLabel)
                    )
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(m_SasLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE)
                        .addComponent(m_SasValueLabel)
                    )
                )
            );
    }


    /**
     * Creates the hotspare portion of the vertical group.
     *
     * @param layout The layout to which the group is added.
     * @return The constructed hotspare vertical group.
     */
    private GroupLayout.SequentialGroup createHotSpareVerticalGroup(GroupLayout layout){
       // Starts with a preferred gap because the caller adds this group directly after the drives
       // group, which ends on the SAS row with no trailing gap. Vertical order is total, in use,
       // standby.
       return layout.createSequentialGroup()
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_HotSpareLabel)
                    .addComponent(m_HotSpareValueLabel)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_HotSpareInUseLabel)
                    .addComponent(m_HotSpareInUseValueLabel)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_HotSpareStandbyLabel)
                    .addComponent(m_HotSpareStandbyValueLabel)
               );
               
    }


    /**
     * Creates the drives portion of the vertical group.
     * 
     * @param layout              The layout to which the group is added.
     * @param drivesLabel         The "Drives" label.
     * @param assignedDrivesLabel The label for assigned drives.
     * @param unassignedLabel     The label for unassigned drives.
     * @param mediaTypeLabel      The label for media type.
     * @param interfaceTypeLabel  The label for interface type.
     * @return The constructed drives vertical group.
     */
    private GroupLayout.SequentialGroup createDrivesVerticalGroup(GroupLayout layout,
                                                                  JLabel drivesLabel,
                                                                  JLabel assignedDrivesLabel,
                                                                  JLabel unassignedLabel,
                                                                  JLabel mediaTypeLabel,
                                                                  JLabel interfaceTypeLabel)
    {
        // Lists every drive-related component in the same top-to-bottom order as the horizontal
        // group lists its rows. Dropping a component here would leave it in only one dimension,
        // which GroupLayout rejects when it lays out the panel.
        return layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(drivesLabel)
                .addComponent(m_DrivesValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addComponent(m_AssignedValueLabel)
                          .addComponent(assignedDrivesLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_UnassignedValueLabel)
                    .addComponent(unassignedLabel)
                )
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(mediaTypeLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(m_HddValueLabel)
                .addComponent(m_HddLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(m_SsdValueLabel)
                .addComponent(m_SsdLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(interfaceTypeLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(m_FibreChannelLabel)
                .addComponent(m_FibreChannelValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(m_SataLabel)
                .addComponent(m_SataValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(m_SasLabel)
                .addComponent(m_SasValueLabel)
            );
     }


    /**
     * Counts controllers, trays and drive categories from the facade's current array info and
     * writes them to the value labels. Example with five drives: A has status 6 and is a hot
     * spare; B is a hot spare with a spared-for drive; C is a hot spare with none; D is in a
     * volume group; E has neither a volume group nor a flash cache. The result is hot spares 3,
     * drives 4, in use 1, standby 1, assigned 1 and unassigned 1.
     */
    private void updatePanel(){

        //Number of disk drives (excluding drives with status value 6)
        int driveCount = 0;

        //Hot spares
        int hotSpareCount = 0;
        // The in-use/standby split covers only drives whose status is not 6, while hotSpareCount
        // counts every flagged drive, so the total can exceed in use plus standby.
        int hotSpareInUseCount = 0;
        int hotSpareOnStandbyCount = 0;

        //Unassigned drives
        int unassignedDriveCount = 0;

        //Assigned drives
        int assignedDriveCount = 0;

        // getStorageArrayInfo is called three separate times in this method, for controllers,
        // drives and trays.
        ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();

        //Count controllers, skipping those with status value 3
        int controllerCount = 0;

        for(int i = 0; i < controllerInfos.length; ++i){
            // Controllers with status value 3 are left out of the count; an empty array gives 0.
            if(controllerInfos[i].getStatus().getValue() != 3){
                controllerCount++;
            }
        }

        DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();

        for(DriveInfo driveInfo : driveInfos){
            // Counted before the status check, so hot spares with status 6 are included in the
            // total.
            if(driveInfo.getHotSpare()){
                hotSpareCount++;
            }

            // Drives with status 6 are excluded from every count below. Each remaining drive falls
            // into exactly one of in use, standby, unassigned or assigned, so these four add up to
            // driveCount.
            if(driveInfo.getStatus().getValue() != 6){
                driveCount++;

                if(driveInfo.getHotSpare()){
                    // A hot spare is in use when it reports the drive it is sparing for; a null
                    // value means standby.
                    if(driveInfo.getSparedForDriveInfo() != null){
                        hotSpareInUseCount++;
                    }else{
                        hotSpareOnStandbyCount++;
                    }

                }else{
                    // A drive is assigned if it belongs to a volume group or to a flash cache;
                    // only when both are null is it unassigned.
                    if(driveInfo.getVolumeGroupInfo() == null && driveInfo.getFlashCacheInfo() == null){
                        unassignedDriveCount++;
                    }else{
                        assignedDriveCount++;
                    }
                }
            }
        }

        //Update controller and tray counts.
        m_ControllersValueLabel.setText(Integer.toString(controllerCount));
        // The tray count is the raw array length, with no status filter, unlike the controller
        // count.
        m_TraysValueLabel.setText(Integer.toString(m_Facade.getStorageArrayInfo().getTrayInfos().length));

        //Update drives count
        m_DrivesValueLabel.setText(Integer.toString(driveCount));

        //Hide the hot spare fields when no spare information is present.
        boolean showHotSpares = (hotSpareCount > 0);
        // Visibility depends on the unfiltered total. A single hot spare with status 6 therefore
        // shows all three rows, with in use and standby both at 0.
        m_HotSpareLabel.setVisible(showHotSpares);
        m_HotSpareValueLabel.setVisible(showHotSpares);
        m_HotSpareInUseLabel.setVisible(showHotSpares);
        m_HotSpareInUseValueLabel.setVisible(showHotSpares);
        m_HotSpareStandbyLabel.setVisible(showHotSpares);
        m_HotSpareStandbyValueLabel.setVisible(showHotSpares);

        //Hot spares labels
        m_HotSpareValueLabel.setText(Integer.toString(hotSpareCount));
        m_HotSpareInUseValueLabel.setText(Integer.toString(hotSpareInUseCount));
        m_HotSpareStandbyValueLabel.setText(Integer.toString(hotSpareOnStandbyCount));

        // Unassigned and assigned rows are never hidden, so they show 0 rather than disappearing.
        m_UnassignedValueLabel.setText(Integer.toString(unassignedDriveCount));
        m_AssignedValueLabel.setText(Integer.toString(assignedDriveCount));
    }


    /**
     * Counts media types and interface types for drives whose status is not 6, then shows each
     * type row only when its count is positive.
     */
    private void updateTechnologyMediaTypes(StorageArrayInfo storageArrayInfo)
    {
        int hddCount = 0;
        int ssdCount = 0;
        int fibreChannelCount = 0;
        int sasCount = 0;
        int sataCount = 0;

        DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
        for(DriveInfo driveInfo : driveInfos)
        {
            // Uses the same status filter as updatePanel, so HDD plus SSD never exceeds the drive
            // count. The two are equal only when every counted drive has a recognised media type.
            if (driveInfo.getStatus().getValue() != 6)
            {
                // A drive with an unrecognised media type still reaches the interface switch
                // below, so it can be counted under an interface but under no media type.
                switch(driveInfo.getDriveMediaType().getValue())
                {
                    case 2: // HDD
                    {
                        hddCount++;
                        break;
                    }
                    case 3: // SSD
                    {
                        ssdCount++;
                        break;
                    }
                    // Unrecognised values are logged for each drive on each update and are not
                    // counted in any row.
                    default:
                    {
                        SUMMARY_TRACE.println(Level.WARNING, "Unknown drive media type - {0}", new Object[]{driveInfo.getDriveMediaType().getValue()});
                        break;
                    }
                }

                // Independent of the media switch: for example, an SSD whose physical type is 6
                // adds one to both ssdCount and sasCount.
                switch(driveInfo.getPhyDriveType().getValue())
                {
                    case 2: // Fibre Channel
                    {
                        fibreChannelCount++;
                        break;
                    }
                    case 3: // SATA
                    {
                        sataCount++;
                        break;
                    }
                    case 6: // SAS
                    {
                        sasCount++;
                        break;
                    }
                    default:
                    {
                        SUMMARY_TRACE.println(Level.WARNING, "Unknown physical drive type - {0}", new Object[]{driveInfo.getPhyDriveType().getValue()});
                        break;
                    }
                }
            }
        }

        // Each type row is hidden when its count is 0. If every drive has status 6, all five rows
        // disappear and only the two headings remain.
        updateValue(m_HddLabel, m_HddValueLabel, hddCount);
        updateValue(m_SsdLabel, m_SsdValueLabel, ssdCount);
        updateValue(m_FibreChannelLabel, m_FibreChannelValueLabel, fibreChannelCount);
        updateValue(m_SasLabel, m_SasValueLabel, sasCount);
        updateValue(m_SataLabel, m_SataValueLabel, sataCount);
    }


    /**
     * For a positive value, shows both labels and writes the count. For zero or a negative value,
     * hides both without clearing the text; the old count stays in the hidden label until a later
     * positive value overwrites it.
     */
    private static void updateValue(JLabel label, JLabel valueLabel, int value)
    {
        if (value > 0)
        {
           label.setVisible(true);
           valueLabel.setVisible(true);
           valueLabel.setText(Integer.toString(value));
        }
        else
        {
           label.setVisible(false);
           valueLabel.setVisible(false);
        }
    }
}
