/*
 * Builds a summary panel that shows counts of controllers, trays, drives and hot spares, icons for
 * the drive technologies present, and hyperlinks that open a profile dialog or a locate-drives
 * dialog. The constructor stores the storage array info taken from the facade and then calls
 * constructPanel. constructPanel lays out fixed cells in one GridBagLayout and calls updatePanel
 * once to fill them. update replaces the stored info and reruns updatePanel, which recomputes
 * every count from scratch and swaps the hot-spare cell and the technology icons in and out of the
 * content panel. actionPerformed is registered on the three hyperlinks and picks a dialog by
 * comparing the event source.
 */
package zaltevo.v1030api12.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.profile.ProfileDialog;
import zaltevo.v1030api12.sam.samworks.locate.LocateDrivesDialogPanel;
import zaltevo.v1030api12.shared.HyperlinkButton;
import zaltevo.v1030api12.shared.ThemedPortletPanel;
import zaltevo.v1030api12.symbol.PhysicalDriveType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.help.HelpBroker;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * Contains informatiom related to the hardware configuration of the Storage Array.
 */
public class HardwareComponentsPortlet extends ThemedPortletPanel implements UserInterfaceConstants, ActionListener
{
  /** Height (in pixels) of the divider line in the panel. */  
  private static final int DIVIDER_HEIGHT = 1;

  /** Width (in pixels) of the divider line in the panel. */  
  private static final int DIVIDER_WIDTH = 200;
    
  /** Storage Array being monitored. */  
  private StorageArrayInfo m_StorageArrayInfo;
  
  /** The main panel. */  
  private JPanel m_ContentPanel;
  
  /** Link to the Storage Array Profile feature. */    
  private HyperlinkButton m_StorageArrayProfileHyperlink;
  
  /** Link to the Locate Drives feature. */    
  private HyperlinkButton m_DrivesHyperlink;
  
  /** Link to the Locate Hot Spare Drives feature. */
  private HyperlinkButton m_HotSpareHyperlink;

  /** Displayed when there are no hot spare drives. */
  private JLabel m_HotSpareTextLabel;
  
  /** Number of RAID controllers controlling the Storage Array. */    
  private JLabel m_ControllerCountTextLabel;
  
  /** Number of trays in the Storage Array. */    
  private JLabel m_TrayCountTextLabel;
  
  /** Number of drives in the Storage Array. */
  private JLabel m_DriveCountTextLabel;

  /** Number of hot spare drives. */
  private JLabel m_HotSpareCountTextLabel;
  
  /** Number of hot spare drives in use. */  
  private JLabel m_InUseCountTextLabel;
  
  /** Number of hot spare drives that are on standby. */  
  private JLabel m_StandbyCountTextLabel;
  
  /** Indicates if SAS drive technologies are represented. */
  private JLabel m_SasTechnologiesLabel;
  
  /** Indicates if SATA drive technologies are represented. */
  private JLabel m_SataTechnologiesLabel;
  
  /** Indicates if Fiber drive technologies are represented. */  
  private JLabel m_FibreTechnologiesLabel;
  
  /** Constraint information for adding the hot spare/text panel. */
  private GridBagConstraints m_HotSpareConstraints;
  
  /** Parent of this window. */  
  private Window m_Parent;
  
  /** The interface to the Storage Array. */  
  private StorageArrayFacade m_Facade;
  
  /** Refernce to the Help Broker. */
  private HelpBroker m_HelpBroker;
 
  /** Horizontal location of the drive type images. */  
  private int m_RaidListYLocation = 4;
  
  /*  
   * Constructor.
   */
  /**
   * Constructs the panel.
	 *
	 * @param facade the interface to the Storage Array.
	 * @param parent the window that is the parent of this panel.
	 * @param helpBroker reference to the Help Broker.
   */
  public HardwareComponentsPortlet(StorageArrayFacade facade,
                                   Window parent,
                                   HelpBroker helpBroker)
  {
    // The gradient colours, title text and title colour are read once here, so a later theme
    // change does not re-fetch them through this call.
    super(UIManager.getColor("summary.portletStartColor"),
          UIManager.getColor("summary.portletEndColor"),
          Resource.getString("SUMMARY_HARDWARE_PORTLET_TITLE"),
          UIManager.getColor("summary.portletTitleColor"));
    // constructPanel ends by calling updatePanel, which reads m_StorageArrayInfo, so this field
    // must be set before the call on the last line of the constructor.
    m_StorageArrayInfo = facade.getStorageArrayInfo();
    m_Facade = facade;
    m_Parent = parent;
    m_HelpBroker = helpBroker;

    // The three hyperlinks receive this listener only inside constructPanel, so actionPerformed
    // cannot fire before the panel is fully built.
    constructPanel();
  }
  
  /* 
   * Handles action events launched from the Storage Array profile panel.
   */  
  /**
   * Handles action events from the Storage Array profile panel.
   *
   * @param event the action event.
   */
  public void actionPerformed(ActionEvent event)
  {
    // Sources are compared by identity against the three hyperlink fields; an event from any other
    // source does nothing. The two locate dialogs are built the same way except for the last
    // constructor flag, false for drives and true for hot spares.
    if (event.getSource() == m_StorageArrayProfileHyperlink)
    {
      (new ProfileDialog(m_Parent, m_Facade, m_HelpBroker)).setVisible(true);
    }
    else if (event.getSource() == m_DrivesHyperlink)
    {
      (new LocateDrivesDialogPanel(m_Parent, m_Facade, false, true,
                                   false)).showDialog(m_Parent, true);
    }
    else if (event.getSource() == m_HotSpareHyperlink)
    {
      (new LocateDrivesDialogPanel(m_Parent, m_Facade, false, true,
                                   true)).showDialog(m_Parent, true);
    }
  }

	/*
	 * Updates all UI-related items in this portlet.
	 */
  /**
   * Updates all UI-related elements in this portlet.
	 *
	 * @param info the storage array being updated.
   */
  public void update(StorageArrayInfo info)
  {
    // info must not be null, because updatePanel reads from it at once. Each call rebuilds every
    // label and the optional cells from this new info alone.
    m_StorageArrayInfo = info;
    updatePanel();
  }
  
	/*
	 * Constructs this panel.
	 */
	/**
	 * Constructs the portlet panel.
   */
  private void constructPanel()
  {
    // Labels that never change after construction stay local; only the components that updatePanel
    // rewrites or moves are kept in fields.
    JLabel controllerIconLabel = new JLabel(Resource.getIcon(this.getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_CONTROLLER"));
    JLabel trayIconLabel = new JLabel(Resource.getIcon(this.getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_TRAY"));
    JLabel controllersTextLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_CONTROLLERS_TEXT"));
    JLabel traysTextLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_TRAYS_TEXT"));
    JLabel inUseTextLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_IN_USE_TEXT"));
    JLabel standbyTextLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_STANDBY_TEXT"));
    JLabel driveTypesTextLabel = new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_DRIVE_TYPES_TEXT"));
    JPanel dividerPanel = new JPanel();
    // These three icons are locals despite their field-style names; they are used only to build
    // the three technology labels below.
    ImageIcon m_SasIcon = Resource.getIcon(this.getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_SAS");
    ImageIcon m_SataIcon = Resource.getIcon(this.getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_SATA");
    ImageIcon m_FibreIcon = Resource.getIcon(this.getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_FIBRE");
    GridBagConstraints constraints = new GridBagConstraints();

    m_StorageArrayProfileHyperlink =
      new HyperlinkButton(Resource.getString("SUMMARY_HARDWARE_PORTLET_PROFILE_TEXT"));    
    m_DrivesHyperlink =
      new HyperlinkButton(Resource.getString("SUMMARY_HARDWARE_PORTLET_DRIVES_TEXT"),
                          Resource.getIcon(this.getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_DRIVES"));
    // The hyperlink and m_HotSpareTextLabel share the same text and icon, so when updatePanel
    // swaps one for the other the cell looks the same and only becomes clickable or not.
    m_HotSpareHyperlink =
      new HyperlinkButton(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARES_TEXT"),
                          Resource.getIcon(this.getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE"));
    m_SasTechnologiesLabel = new JLabel(m_SasIcon);
    m_SataTechnologiesLabel = new JLabel(m_SataIcon);
    m_FibreTechnologiesLabel = new JLabel(m_FibreIcon);
    m_HotSpareTextLabel =
      new JLabel(Resource.getString("SUMMARY_HARDWARE_PORTLET_HOT_SPARES_TEXT"),
                 Resource.getIcon(this.getClass(), "SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE"),
                 SwingConstants.TRAILING);
    m_ControllerCountTextLabel = new JLabel();
    m_TrayCountTextLabel = new JLabel();
    m_DriveCountTextLabel = new JLabel();
    m_HotSpareCountTextLabel = new JLabel();
    m_InUseCountTextLabel = new JLabel();
    m_StandbyCountTextLabel = new JLabel();
    // Kept as a field so that updatePanel can put whichever hot-spare component applies back into
    // the same cell, row 6, columns 0 to 1.
    m_HotSpareConstraints = new GridBagConstraints();

    // Add the panel that holds the drive counts, technologies, and links.
    m_ContentPanel = new JPanel(new GridBagLayout());
    // Grid plan: column 0 holds icons, columns 1 to 2 hold captions, column 3 holds counts, and
    // columns 4 and up hold technology icons. Rows run: profile link 0, controllers 1, trays 2,
    // divider 3, drives 4, drive types 5, hot spares 6, in use 7, standby 8.
    m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

    // One constraints object is reused for every cell, and each field is reset before each add.
    // GridBagLayout copies the constraints when a component is added, so later changes do not move
    // earlier components.
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(12, 12, 6, 12);
    m_ContentPanel.add(m_StorageArrayProfileHyperlink, constraints);

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 12, 6, 6);
    m_ContentPanel.add(controllerIconLabel, constraints);
    
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    // A gridwidth of 2 spans the caption over columns 1 and 2, so the count in column 3 lines up
    // with the drive count in row 4.
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 6, 6);
    m_ContentPanel.add(controllersTextLabel, constraints);

    constraints.gridx = 3;
    constraints.gridy = 1;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 6, 12);
    m_ContentPanel.add(m_ControllerCountTextLabel, constraints);

    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 12, 9, 6);
    m_ContentPanel.add(trayIconLabel, constraints);

    constraints.gridx = 1;
    constraints.gridy = 2;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 9, 6);
    m_ContentPanel.add(traysTextLabel, constraints);

    constraints.gridx = 3;
    constraints.gridy = 2;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 9, 12);
    m_ContentPanel.add(m_TrayCountTextLabel, constraints);

    // Add the divider.
    dividerPanel.setPreferredSize(new Dimension(DIVIDER_WIDTH, DIVIDER_HEIGHT));
    // Setting the minimum size to the preferred 200 by 1 keeps GridBagLayout from shrinking the
    // divider to nothing when space is short. The border thickness equals the height, so the
    // border draws the whole line.
    dividerPanel.setMinimumSize(new Dimension(DIVIDER_WIDTH, DIVIDER_HEIGHT));
    dividerPanel.setBorder(new LineBorder(UIManager.getColor("summary.portletDividerColor"), DIVIDER_HEIGHT, false));
    
    constraints.gridx = 0;
    constraints.gridy = 3;
    // weightx 1.0 gives this row's columns the spare width, but fill NONE with a WEST anchor keeps
    // the divider at 200 pixels and flush left.
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 12, 9, 12);
    m_ContentPanel.add(dividerPanel, constraints);

    // ** Add drives. **
    constraints.gridx = 0;
    constraints.gridy = 4;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 12, 6, 6);
    m_ContentPanel.add(m_DrivesHyperlink, constraints);

    constraints.gridx = 3;
    constraints.gridy = 4;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 6, 12);
    m_ContentPanel.add(m_DriveCountTextLabel, constraints);

    constraints.gridx = 1;
    constraints.gridy = 5;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 6, 6);
    // Only the caption is placed here. updatePanel adds the technology icons to the same row,
    // starting at column 4.
    m_ContentPanel.add(driveTypesTextLabel, constraints);

    // ** Add hot spare numbers (depending on how many there are). **
    m_HotSpareConstraints.gridx = 0;
    m_HotSpareConstraints.gridy = 6;
    m_HotSpareConstraints.weightx = 0.0;
    m_HotSpareConstraints.weighty = 0.0;
    m_HotSpareConstraints.gridwidth = 2;
    m_HotSpareConstraints.gridheight = 1;
    m_HotSpareConstraints.anchor = GridBagConstraints.WEST;
    m_HotSpareConstraints.fill = GridBagConstraints.NONE;
    m_HotSpareConstraints.insets = new Insets(0, 12, 6, 6);
    // The plain label is placed first. The updatePanel call near the end of this method may at
    // once replace it with the hyperlink if there are any hot spares.
    m_ContentPanel.add(m_HotSpareTextLabel, m_HotSpareConstraints);

    constraints.gridx = 3;
    constraints.gridy = 6;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 0, 12);
    m_ContentPanel.add(m_HotSpareCountTextLabel, constraints);

    constraints.gridx = 0;
    constraints.gridy = 7;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 3;
    constraints.gridheight = 1;
    // The EAST anchor over columns 0 to 2 pushes the caption right, against its count in column 3,
    // so it reads as indented under the hot-spare line.
    constraints.anchor = GridBagConstraints.EAST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 12, 0, 6);
    m_ContentPanel.add(inUseTextLabel, constraints);

    constraints.gridx = 3;
    constraints.gridy = 7;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 0, 12);
    m_ContentPanel.add(m_InUseCountTextLabel, constraints);

    standbyTextLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
    constraints.gridx = 0;
    constraints.gridy = 8;
    constraints.weightx = 0.0;
    // weighty 1.0 on the last row takes all extra vertical space. With the NORTH anchors, this
    // keeps every row packed at the top of the panel.
    constraints.weighty = 1.0;
    constraints.gridwidth = 3;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHEAST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 12, 12, 6);
    m_ContentPanel.add(standbyTextLabel, constraints);

    constraints.gridx = 3;
    constraints.gridy = 8;
    constraints.weightx = 0.0;
    constraints.weighty = 1.0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 12, 12);
    m_ContentPanel.add(m_StandbyCountTextLabel, constraints);

    // updatePanel fills the counts and places the hot-spare and technology components before the
    // listeners are attached and the panel is handed to the superclass.
    updatePanel();
    
    m_StorageArrayProfileHyperlink.addActionListener(this);
    m_DrivesHyperlink.addActionListener(this);
    m_HotSpareHyperlink.addActionListener(this);
    setPanel(m_ContentPanel);
  }
 
  /**
	 * Updates the user interface of this portlet.  For use when the theme is
	 * changed.
	 */
	public void updateUI()
  {
    // updateUI can run before constructPanel has assigned m_ContentPanel. In that case only the
    // superclass update happens.
    if (m_ContentPanel != null)
    {
      m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
      // The portlet's own background is copied from the content panel so that both follow the new
      // theme colour.
      setBackground(m_ContentPanel.getBackground());
    }
    super.updateUI();
  }
 
	/**
	 * Updates all panel items in this portlet.
	 */
	private void updatePanel()
  {
    // All counters start at zero and nothing from a previous call is kept, so each call reflects
    // only the current info.
    ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
    DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfos();
    DriveInfo[] failedDrives = m_StorageArrayInfo.getRemovedDriveInfos();
    // Keyed by the integer value of the drive type, so each technology appears once however many
    // drives share it. The values are the PhysicalDriveType objects used in the switch below.
    HashMap driveTechnologies = new HashMap();
    GridBagConstraints constraints;

    // Check for existance of components.
    int controllerCount = 0;
    int driveCount = 0;
    int hotSpareCount = 0;
    int inUseCount = 0;
    int standbyCount = 0;
    
    // Get the number of controllers (status 3 is not counted).
    for (int looper = 0; looper < controllerInfos.length; looper++)
    {
      // For example, with three controllers of which one has status value 3, the controller count
      // shows 2.
      if (controllerInfos[looper].getStatus().getValue() != 3)
      {
        controllerCount++;
      }
    }
    
    // Get the number of drives, and hot spare stuff (status 6 is not counted).
    for (int looper = 0; looper < driveInfos.length; looper++)
    {
      // A drive with status value 6 is left out of the drive count, the hot-spare counts and the
      // technology set alike.
      if (driveInfos[looper].getStatus().getValue() != 6)
      {
        driveCount++;

        // Each counted hot spare goes to exactly one of in use (it has a spared-for drive) or
        // standby. So in use plus standby always equals the hot spares among these drives.
        if (driveInfos[looper].getHotSpare() == true)
        {
          hotSpareCount++;
          
          if (driveInfos[looper].getSparedForDriveInfo() != null)
          {
            inUseCount++;
          }
          else
          {
            standbyCount++;
          }
        }
        
        // Get the drive technology type.
        Integer technology = new Integer(driveInfos[looper].getPhyDriveType().getValue());
        if (driveTechnologies.containsKey(technology) == false)
        {
          // Only the first PhysicalDriveType object seen for each value is stored; later drives
          // with the same value change nothing.
          driveTechnologies.put(technology, driveInfos[looper].getPhyDriveType());
        }
      }
    }
    
    // See if there are any failed (removed) hot spares.
    if (failedDrives.length > 0)
    {
      // Removed hot spares raise only the total, not in use or standby. For example, two standby
      // spares plus one removed spare show 3 hot spares, 0 in use and 2 standby.
      for (int looper = 0; looper < failedDrives.length; looper++)
      {
        if (failedDrives[looper].getHotSpare() == true)
        {
          hotSpareCount++;
        }
      }
    }
    
    // Update the UI.
    m_ControllerCountTextLabel.setText(Integer.toString(controllerCount));
    m_DriveCountTextLabel.setText(Integer.toString(driveCount));
    m_HotSpareCountTextLabel.setText(Integer.toString(hotSpareCount));    
    m_InUseCountTextLabel.setText (Integer.toString(inUseCount));    
    m_StandbyCountTextLabel.setText(Integer.toString(standbyCount));
    // The tray count is the plain array length, with no status filter as applied to controllers
    // and drives.
    m_TrayCountTextLabel.setText(Integer.toString(m_StorageArrayInfo.getTrayInfos().length));

    // Change between plain label and link for hot spares.
    if (hotSpareCount == 0)
    {
      // Container.remove does nothing for a component that is not a child, and add first detaches
      // a component from its current parent. So after either branch exactly one of the two
      // components sits in the hot-spare cell, with no duplicates.
      m_ContentPanel.remove(m_HotSpareHyperlink);
      m_ContentPanel.add(m_HotSpareTextLabel, m_HotSpareConstraints);
    }
    else
    {
      m_ContentPanel.remove(m_HotSpareTextLabel);
      m_ContentPanel.add(m_HotSpareHyperlink, m_HotSpareConstraints);
    }
    
    // All three icons are removed before the re-add below, so a technology that is no longer
    // present drops out of the panel.
    m_ContentPanel.remove(m_SasTechnologiesLabel);
    m_ContentPanel.remove(m_SataTechnologiesLabel);
    m_ContentPanel.remove(m_FibreTechnologiesLabel);
    
    // Determine the technologies in use.
    constraints = new GridBagConstraints();
    // This gridx is overwritten inside the loop; the other settings apply to every technology
    // icon.
    constraints.gridx = 4;
    constraints.gridy = 5;
    // weightx 1.0 lets the icon columns absorb spare width, which keeps the icons packed to the
    // left.
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 6, 6);

    Iterator iter = driveTechnologies.values().iterator();
    int position = 0;
    while (iter.hasNext())
    {
      // m_RaidListYLocation is 4, so successive technologies land in columns 4, 5, 6 and so on.
      // The order follows HashMap iteration, which is not sorted by type value.
      constraints.gridx = m_RaidListYLocation + position;

      // Add the insets onto the last component.
      if (position == driveTechnologies.size())
      {
        constraints.insets = new Insets(0, 0, 6, 12);
        break;
      }

      // Drive type values: 2 = Fibre, 3 = SATA, 6 = SAS.
      switch (((PhysicalDriveType) iter.next()).getValue())
      {
        case 2:
        {
          m_ContentPanel.add(m_FibreTechnologiesLabel, constraints);
          break;
        }
        case 3:
        {
          m_ContentPanel.add(m_SataTechnologiesLabel, constraints);
          break;
        }
        case 6:
        {
          m_ContentPanel.add(m_SasTechnologiesLabel, constraints);
          break;
        }
        // A type value other than 2, 3 or 6 adds no icon but still advances position. For example,
        // values 2, 5 and 6 in that order leave column 5 empty between the Fibre and SAS icons.
        default:
        {
          break;
        }
      }

      position++;
    }
  }
}
