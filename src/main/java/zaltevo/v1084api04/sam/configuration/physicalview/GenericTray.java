package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.shared.DottedBorder;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.ConfigUtilities;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.Location;
import zaltevo.v1084api04.symbol.PhysicalDriveType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 *
 * <p>Generic physical view of a tray, showing its controllers or its drives.
 */
public class GenericTray extends PhysicalTray {
   ///////////////////////////////////////////////////////////////////////////
   // constants
   ///////////////////////////////////////////////////////////////////////////
   static final int INDENT = 10;
   static final int TITLE_GAP = 15;
   static final int VERTICAL_GAP = 6;
   static final int HORIZONTAL_GAP = 20;
   static final int LABEL_GAP = 4;
   static final int COMP_BUTTON_GAP = 20;
   protected static final String TRAY_PANEL_XBB2 = "7091";
   protected static final String TRAY_PANEL_WEMBLEY = "WEMBLEY";
   protected static final String TRAY_PANEL_WEMBLEY_FC = "WEMBLEY_FC";
   protected static final String TRAY_PANEL_EBBETS_CAMDEN = "STD";
   protected static final String TRAY_PANEL_WRIGLEY = "WRIGLEY";
   protected static final String TRAY_PANEL_RED_BLUE = "REDBLUE";
   ///////////////////////////////////////////////////////////////////////////
   // member attributes
   ///////////////////////////////////////////////////////////////////////////
   boolean m_FlipEvenControllers = false;
   boolean m_ComponentsSelectable = true;
   private List<Integer> m_DriveType;
   private JComponent m_PanelForFDELabel;
   private JComponent m_PanelForFDEShowButton;
   private JComponent m_PanelForPILabel;
   private JComponent m_PanelForPIShowButton;
   JPanel m_TrayPanel = new JPanel();

   /**
    * Remove any elements from the specified list that are only instances
    *   of the specified filterItems.
    *
    * @param list        list to filter
    * @param filterItems items to remove from list
    * @throws ClassCastException   thrown if adding or removing an element where added/removed element is incompatible with list's data type
    * @throws NullPointerException thrown if list is null
    */
   private static <T> void filterList(List<T> list, T... filterItems) {

      for (T filterItem : filterItems) {
         list.remove(filterItem);
      }
   }

   /**
    *
    * Styles the Component (but not any child Components) with the look and feel's text and window colors
    */
   private static void styleComponent(JComponent component) {

      component.setOpaque(false);
      component.setForeground(UIManager.getColor("textText"));
      component.setBackground(UIManager.getColor("window"));
   }

   /**
    *
    * Tray Panel
    */
   protected static final int TRANSPARENT_PIXELS = 5;
   protected static final int UX_DEFINED_RIGHT_LEFT_PADDING = 12;
   protected static final int UX_DEFINED_TOP_BOTTOM_PADDING = 10;
   protected static final int RIGHT_LEFT_PADDING = 5;

   ///////////////////////////////////////////////////////////////////////////
   // public methods
   ///////////////////////////////////////////////////////////////////////////

   /**
    *
    * Create a new physical tray.
    *
    * @param parent      parent window
    * @param arrayFacade array the tray belongs to
    * @param tray        tray to create GUI/Object for
    * @param selectable  whether the tray's components can be selected
    */
   public GenericTray(Window parent, StorageArrayFacade arrayFacade, TrayInfo tray, boolean selectable) {
      m_TrayInfo = tray;
      m_ArrayFacade = arrayFacade;
      m_Parent = parent;
      m_ComponentsSelectable = selectable;
      m_TrayType = m_TrayInfo.getType().getValue();
      styleComponent(this);
      setBorder(new DottedBorder(false, false, true, false));
   }

   /**
    * Initialize the Tray by invoking the buildTray
    * method.
    */
   @Override
   public void populateTray() {
      buildTray();
   }  // end method populateTray

   /**
    * Builds the tray title row and the panel with the
    * tray's controllers or drives.
    */
   protected void buildTray() {
      JComponent buildPanel;

      // Create a label for tray name
      JLabel trayLabel = new JLabel(getTrayString());

      // if applicable create and add in the icon and components button
      JButton componentsButton = getComponentsButton();

      // This will return and hold on to the StorageArrayInfo object which
      // is the representation of the storage array that we have a connection
      // to.
      JPanel drivesPanel;
      StorageArrayInfo storageArray = m_ArrayFacade.getStorageArrayInfo();

      GroupLayout layout = new GroupLayout(this);

      if (m_TrayInfo.getNumControllerSlots() > 0)  // we have a controller tray
      {
         if ((m_TrayType == 10) ||
                 (m_TrayType == 15) ||
                 (m_TrayType == 19) ||
                 (m_TrayType == 20) ||
                 (m_TrayType == 23) ||
                 (m_TrayType == 18) ||
                 (m_TrayType == 17)) {
            drivesPanel = getSemiRealisticController(storageArray);
         }
         else {
            drivesPanel = addControllers(storageArray);
         }
      }
      else                     // we have a drive tray
      {
         DriveInfo[] drives = storageArray.getDriveInfos();
         drivesPanel = getDrivesPanel(drives);
      }

      // This panel will hold all the information about drives and the
      // icons for the controller.
      buildPanel = drivesPanel;

      setLayout(layout);

      // The group layout is just a layout of labels and buttons
      layout.setHorizontalGroup(
              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addGroup(layout.createSequentialGroup()
                              .addComponent(trayLabel)
                              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 0, Short.MAX_VALUE)
                              .addComponent(componentsButton,
                                      GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                      .addGroup(layout.createSequentialGroup()
                              .addGap(TRANSPARENT_PIXELS)
                              .addComponent(buildPanel)
                              .addGap(TRANSPARENT_PIXELS)
                      )
      );

      layout.setVerticalGroup(
              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addGroup(layout.createSequentialGroup()
                              .addGap(UX_DEFINED_TOP_BOTTOM_PADDING - getInsets().top)
                              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                      .addComponent(trayLabel)
                                      .addComponent(componentsButton)
                              )
                              .addGap(UX_DEFINED_TOP_BOTTOM_PADDING - buildPanel.getInsets().top)
                              .addComponent(buildPanel)
                              .addGap(UX_DEFINED_TOP_BOTTOM_PADDING - buildPanel.getInsets().bottom)
                      )
      );

   }  // end buildTray

   /**
    * This method creates the a panel holding
    * information about the controllers.
    *
    * @param storageArray controllers in the tray
    * @return the resulting panel
    */
   protected JPanel addControllers(StorageArrayInfo storageArray) {
      ControllerInfo[] controllerInfos;
      ControllerInfo controllerInfo;
      Dimension labelSize = null;
      Dimension compSize = null;
      JPanel controllersPanel;
      JLabel slotLabel;
      Box slotHolder;
      PhysicalController controller;

      // Get the list of information about all the controllers that
      // this controller tray.
      controllerInfos = storageArray.getControllerInfos();

      controllerInfo = null;
      controllersPanel = new JPanel();
      PhysicalController[] physicalControllerArray;

      int controllerCount = m_TrayInfo.getNumControllerSlots();

      physicalControllerArray = new PhysicalController[controllerCount];
      m_PhysicalControllers = physicalControllerArray;

      if (!(controllerCount < 1)) {
         slotHolder = null;

         // We will use a box layout
         controllersPanel.setLayout(new BoxLayout(controllersPanel, BoxLayout.Y_AXIS));

         for (int i = 0; i < controllerCount; i++) {
            slotHolder = new Box(BoxLayout.X_AXIS);

            // on label on the left of the controller with
            // controller slot info.
            slotLabel = new WorkaroundJLabel();

            if (i == 0)                        //  have to set this first <<<<<<<<<
            {
               slotLabel.setText(ControllerInfo.getControllerSlotName(1));
               labelSize = new Dimension(slotLabel.getPreferredSize().width + LABEL_GAP, slotLabel.getPreferredSize().height);
               slotLabel.setPreferredSize(labelSize);
            }
            else {
               slotLabel.setText(ControllerInfo.getControllerSlotName(2));
               slotLabel.setPreferredSize(labelSize);
            }


            // set up the panel for the controller icon
            slotHolder.add(Box.createHorizontalStrut(3));
            slotHolder.add(slotLabel);
            slotHolder.add(Box.createHorizontalStrut(4));

            // For tray types 9 and 10 the controllers in even slots get the flag set
            boolean flipTrayType = (m_TrayType == 9 || m_TrayType == 10);
            if (flipTrayType && i % 2 == 0) {
               controller = new PhysicalController(controllerInfo, m_TrayType, true, storageArray);
            }
            else {
               controller = new PhysicalController(controllerInfo, m_TrayType, false, storageArray);
            }
            if (m_ComponentsSelectable) {
               controller.m_ControllerIconButton.addMouseListener(new ControllerMouseListener(controller));
               controller.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(controller),
                                                                        KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
                                                                        JComponent.WHEN_FOCUSED);
            }

            if (i == 0) {
               // Instead of setting the preferred size based on icon size, set it based on more of the
               // icon button size
               compSize = controller.getPreferredSize();
            }
            else {
               controller.setPreferredSize(compSize);
            }

            slotHolder.add(controller);
            slotHolder.add(Box.createHorizontalGlue());
            controllersPanel.add(slotHolder);                 // add it back
            m_PhysicalControllers[i] = controller;   // associate

         }  // end for loop 2

         for (int i = 0; i < controllerInfos.length; i++) {
            controllerInfo = controllerInfos[i];
            Location loc = controllerInfo.getPhysicalLocation();

            // if the location is not null,
            // and the slot number is within
            // the range of the controllers panel
            // then add the controllerInfo to the
            // controllerspanels list.
            if (loc != null) {
               int ctrlSlot = loc.getSlot();
               ctrlSlot--;

               if ((ctrlSlot <= m_PhysicalControllers.length-1) && (ctrlSlot >= 0)) {
                  m_PhysicalControllers[ctrlSlot].updateObject(controllerInfo);
                  m_PhysicalObjects.addElement(m_PhysicalControllers[ctrlSlot]);
               }
               else {
                  Trace.println(9, Level.WARNING, "Invalid controller slot number"+ loc.getSlot());

               }  // end if loc.slot outside of array bounds
            }  // end if location not null

         }  // end for loop 1

      }  // end if

      return controllersPanel;

   }  // end method addControllers

   /**
    * This method will create a JPanel to hold all the iRon* information about
    * a bonneville or any other switch controller tray. It returns the newly created
    * panel with all of the controller info.
    *
    * @param storageArray controllers in the tray
    * @return panel created.
    */
   protected JPanel getSemiRealisticController(StorageArrayInfo storageArray) {
      ControllerInfo[] controllerInfos;
      ControllerInfo controllerInfo;
      JPanel controllersPanel = null;

      boolean twoControllers;

      String type = "";

      PhysicalController[] physicalControllerArray;

      // Get the list of information about all the controllers that
      // this controller tray.
      controllerInfos = storageArray.getControllerInfos();

      // if we're in a dual controller configuration.
      if (m_ArrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2) {
         twoControllers = true;
      }
      else {
         twoControllers = false;
      }

      int controllerCount = m_TrayInfo.getNumControllerSlots();

      physicalControllerArray = new PhysicalController[controllerCount];
      m_PhysicalControllers = physicalControllerArray;

      if (!(controllerCount < 1)) {
         for (int i = 0; i < controllerCount; i++) {
            // add the controller to this tray only
            // if we're not in a dual controller
            // configuration, or if we have two controllers
            // and we're on controller A.

            if ((i == 0) || ((i > 0) && (twoControllers == false))) {
               if ((controllerInfos.length - 1) < i)       // will happen if SANtricity sends you less controllers than the tray has
               {
                  controllerInfo = null;
               }
               else {
                  controllerInfo = controllerInfos[i];
               }

               boolean isRightSide = (i % 2 == 0) ? true : false;

               PhotorealisticPhysicalController controller;

               switch (m_TrayType) {
                  case 10:
                     type = TRAY_PANEL_WRIGLEY;
                     break;
                  case 15:
                     type = TRAY_PANEL_XBB2;
                     break;
                  case 16:
                     type = TRAY_PANEL_WEMBLEY_FC;
                     break;
                  case 17:
                  case 18:
                     type = TRAY_PANEL_RED_BLUE;
                     break;
                  case 19:
                  case 20:
                     type = TRAY_PANEL_EBBETS_CAMDEN;
                     break;
                  case 23:
                     type = TRAY_PANEL_WEMBLEY;
                     break;
                  default:
                     type = TRAY_PANEL_EBBETS_CAMDEN;
                     break;
               }

               if (controllersPanel == null) {
                  controllersPanel = PhotorealisticPhysicalController.createParentTrayPanel(type);
               }

               controller = new PhotorealisticPhysicalController(controllerInfo, m_TrayType, isRightSide, m_ComponentsSelectable, m_ArrayFacade);

               if (m_ComponentsSelectable) {
                  controller.m_ControllerIconButton.addMouseListener(new ControllerMouseListener(controller));
                  controller.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(controller),
                                                                           KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
                                                                           JComponent.WHEN_FOCUSED);

               }

               controller.setLocation(controller.getPosition());
               controllersPanel.setLayout(null);
               controllersPanel.setOpaque(false);
               controllersPanel.add(controller);

               // add it back
               m_PhysicalControllers[i] = controller;

               m_PhysicalObjects.addElement(m_PhysicalControllers[i]);

            }  // end if - single controller, or controller A of a dual controller configuration

         }  // end for - (controller)

      }  // end if - if controllercount >= 1

      if (controllersPanel == null) {
         controllersPanel = new JPanel();
      }

      return controllersPanel;

   }  // end getSemiRealisticController()

   /**
    * Gets the tray number and type information
    *   based on the trayStatus and returns it as a string.
    *
    * @return returns the tray type as a String
    */
   protected String getTrayString() {
      String rackString;
      String trayTypeString;

      // Some controller trays are shown from the back.
      switch (m_TrayType) {
         case 1:
         case 7:
            rackString = Resource.getString("CONTROLLER_TRAY_TITLE");
            trayTypeString = Resource.getString("TRAY_FRONT_LABEL");
            break;
         case 9:
         case 15:
            rackString = Resource.getString("CONTROLLER_TRAY_TITLE");
            trayTypeString = Resource.getString("TRAY_BACK_LABEL");
            break;
         default:
            rackString = Resource.getString("DRIVE_TRAY_TITLE");
            trayTypeString = Resource.getString("TRAY_FRONT_LABEL");
            break;
      }


      if (m_TrayInfo.getTrayId() != -1) {
         // Add the tray number if valid
         rackString += (" " + Integer.toString(m_TrayInfo.getTrayId()));
      }

      String componentString;

      // Add the tray type
      componentString = rackString + " " + trayTypeString;

      return componentString;

   }  // end method getTrayString()

   /**
    * This method returns a JPanel with all of the information about drives, etc.
    *
    * @param drives list of all the drives
    * @return panel with drive information
    */
   protected JPanel getDrivesPanel(DriveInfo[] drives) {
      JPanel drivesPanel = null;
      int driveCount = m_TrayInfo.getNumDriveSlots();

      m_PhysicalDrives = new PhysicalDrive[driveCount];
      m_PhysicalDrawers = new PhysicalDrawer[m_TrayInfo.getNumDrawers()];

      if (driveCount < 1) {
         drivesPanel = new JPanel();
         return drivesPanel;
      }

      if ((m_TrayInfo.getDriveLayout() == null) ||
              ((m_TrayInfo.getDriveLayout().getNumRows() == 0) && (m_TrayInfo.getDriveLayout().getNumColumns() == 0))) {

         drivesPanel = layoutLegacyTray();
      }
      else
      // if tray drawer list is empty
      {
         if (m_TrayInfo.getNumDrawers() == 0) {
            drivesPanel = layoutTray();
         }
         else {
            drivesPanel = layoutDrawers();
         }

      }  // end if m_TrayInfo.drawerList.isEmpty()


      // Now add all the physicalDrives to the trays as well as the panel
      for (int i = 0; i < drives.length; i++) {
         DriveInfo drive = drives[i];
         Location loc = drive.getPhysicalLocation();

         if ((loc != null) && (drive.getStatus().getValue() != 6) &&
                 ((null == m_TrayInfo) || m_TrayInfo.getReference().equals(loc.getTrayRef()))) {
            // Get the absolute tray drive slot in a global fashion.
            int trayDriveSlot = ConfigUtilities.getTrayDriveSlot(drive);

            if ((trayDriveSlot <= driveCount) && (trayDriveSlot >= 1)) {
               // Since the tray drive slots start at 1, we need to subtract one
               // to get the zero-based offset for the drive.
               m_PhysicalDrives[trayDriveSlot-1].updateObject(drive);
            }
            else {
               Trace.println(9, Level.WARNING, "Invalid drive slot number" + trayDriveSlot);

            }  // end if location slot outside array bounds

         }  // end if location not null
      }

      // Now look whether we got non-removed drives at
      // the repsective location, otherwise try to get
      // any removed drives
      for (int i = 0; i < driveCount; i++) {
         DriveInfo driveList[] = null;
         if ((m_PhysicalDrives[i].getDriveInfo() == null) ||
                 (m_PhysicalDrives[i].getDriveInfo().getStatus().getValue() == 6)) {
            driveList = ConfigUtilities.getRemovedDrivesAtTrayDriveSlot(m_ArrayFacade, m_TrayInfo, i+1);
         }
         if ((driveList != null) && (driveList.length > 0)) {
            // Right now we are only interested in one of the drives at the location
            m_PhysicalDrives[i].updateObject(driveList[0]);
         }
      }

      return drivesPanel;

   }  // end method getDrivesPanel()

   /**
    * This method will create and layout a tray's worth of
    * drives.  The drives are layed out according to the specification
    * in the TrayInfo object.  This routine assumes that we have a compartmentless
    * tray and no drawers.  This method returns a JPanel with all of the drives laid out on it.
    *
    * @return panel with tray laid out.
    */
   protected JPanel layoutTray() {
      JPanel drivePanel;
      int driveCount = m_TrayInfo.getNumDriveSlots();
      int trayDriveSlot = 1;
      boolean isVertical;

      // Semi-realistic trays get a panel with the tray's image behind the drives.
      if (isSemiRealisticTray()) {
         drivePanel = PhysicalDrive.createParentTrayPanel(getTrayInfo());
      }
      else {
         drivePanel = new JPanel();
      }

      drivePanel.setLayout(new GridBagLayout());
      drivePanel.setOpaque(false);

      isVertical = m_TrayInfo.getDriveLayout().getDriveOrientation().getValue() == 2;

      // For each drive slot, create the drive and place it in the grid.
      for (int i = 0; i < driveCount; i++, trayDriveSlot++) {
         PhysicalDrive physicalDrive;

         physicalDrive = createPhysicalDrive(i, 0, trayDriveSlot, isVertical);
         layoutDrive(drivePanel, physicalDrive, i);

      }  // end for each drive

      return drivePanel;

   }  // end layoutTray()

   /**
    * This method will create and layout a tray that has no drive layout
    * definition: the drives are placed in one row, or in a grid when the
    * tray has more than one compartment.
    *
    * @return JPanel with tray laid out.
    */
   protected JPanel layoutLegacyTray() {
      JPanel drivePanel;
      int driveCount;
      boolean hasCompartments = false;

      drivePanel = new JPanel();
      driveCount = m_TrayInfo.getNumDriveSlots();
      int numCompartments = m_TrayInfo.getNumDriveCompartments();

      // If we have compartments
      if (numCompartments > 1) {
         drivePanel.setLayout(new GridLayout(m_TrayInfo.getNumDriveSlotsPerCompartment(),
                                             numCompartments));
         hasCompartments = true;
      }
      else  // we have no compartments.
      {
         // With a box layout everything will be
         // aligned properly.
         drivePanel.setLayout(new BoxLayout(drivePanel, BoxLayout.X_AXIS));
      }

      drivePanel.setOpaque(false);

      // Add the drives to the panel
      for (int i = 0; i < driveCount; i++) {
         PhysicalDrive physicalDrive;

         physicalDrive = createPhysicalDrive(i, 0, i + 1, hasCompartments);
         drivePanel.add(physicalDrive);

      }  // end for

      return drivePanel;

   }  // end layoutLegacyTray

   private boolean isSemiRealisticTray() {
      boolean isSemiRealisticTray = false;
      if (isMercuryTray() || (m_TrayInfo.getType().getValue() == 10) ||
              (m_TrayInfo.getType().getValue() == 19) ||
              (m_TrayInfo.getType().getValue() == 20) ||
              (m_TrayInfo.getType().getValue() == 23)) {
         isSemiRealisticTray = true;
      }
      return isSemiRealisticTray;
   }

   /**
    *
    * This method will create and layout any tray that has drawers.
    * This method will render all of the drawers for the tray,
    * as well as the drives in each drawer.  Is smart enough to
    * do mercury trays as well.
    *
    * @return a javax.swing.JPanel that holds the entire array of
    *         performed drawer-based layout.
    */
   protected JPanel layoutDrawers() {
      JPanel drivePanel;
      JPanel tempPanel;
      int driveCount = m_TrayInfo.getNumDriveSlots();
      int drawerCount = m_TrayInfo.getNumDrawers();
      int drivesPerDrawerCount = driveCount / drawerCount;
      int globalDriveCount = 0;

      // Create the drawer panel
      drivePanel = new JPanel();
      drivePanel.setLayout(new BoxLayout(drivePanel, BoxLayout.Y_AXIS));
      drivePanel.setOpaque(false);
      boolean isVertical;

      isVertical = m_TrayInfo.getDriveLayout().getDriveOrientation().getValue() == 2;

      // Add the drawers to the drivePanel
      for (int i = 0; i < drawerCount; i++) {
         PhysicalDrive physicalDrive;

         // add the drawer to the m_PhysicalDrawers array.
         // pass 'i+1' for one-based numbering for the drawer
         // We pass the drawer a null PhysicalDrive
         m_PhysicalDrawers[i] = new PhysicalDrawer(null, i+1);
         drivePanel.add(m_PhysicalDrawers[i]);
         drivePanel.add(Box.createVerticalStrut(VERTICAL_GAP));

         tempPanel = m_PhysicalDrawers[i].getDrivePanel();

         // Add the drive to the drawer
         for (int j = 0; j < drivesPerDrawerCount; j++, globalDriveCount++) {
            physicalDrive = createPhysicalDrive(globalDriveCount, i+1, j+1, isVertical);
            layoutDrive(tempPanel, physicalDrive, j);
         }

      }  // end for

      return drivePanel;

   }  // end layoutDrawers()

   /**
    * This will convert a passed in array offset (the tray drive
    * slot that gets passed in) and convert it to a row and
    * column index converting based on the traversal pattern and
    * orientation set by the design teams.  This number will be
    * passed to GridBagConstraints.gridx and .gridy
    *
    * @param panel          assumed to have a GridBagLayout
    * @param physicalDrive  drive object with drawing info
    * @param driveSlotIndex this is really the drive's number in the tray, 'tray drive number'.
    * @see GenericTray.layoutTray
    * @see DriveLayout
    */
   protected void layoutDrive(JComponent panel, PhysicalDrive physicalDrive, int driveSlotIndex) {
      GridBagConstraints gridBagConstraints = new GridBagConstraints();

      int rows = m_TrayInfo.getDriveLayout().getNumRows();
      int columns = m_TrayInfo.getDriveLayout().getNumColumns();

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;

      // The primary traversal sets the position within the row or column.
      switch (m_TrayInfo.getDriveLayout().getPrimaryTraversal().getValue()) {
         case 2:
            gridBagConstraints.gridx = driveSlotIndex % columns;
            break;
         case 3:
            gridBagConstraints.gridx = columns - (driveSlotIndex % columns) - 1;
            break;


         case 4:
            gridBagConstraints.gridy = driveSlotIndex % rows;
            break;
         case 5:
            gridBagConstraints.gridy = rows - (driveSlotIndex % rows) - 1;
            break;
         default:
            // Do nothing; the values have already been initialized.
            break;
      }

      // If left-to-right or right-to-left, fill horizontally before vertically. Increment the row only once
      // the first row has been filled.
      // If top-to-bottom or bottom-to-top, fill vertically before horizontally. Increment the column only once
      // the first column has been filled.
      switch (m_TrayInfo.getDriveLayout().getSecondaryTraversal().getValue()) {
         case 2:
            gridBagConstraints.gridx = driveSlotIndex / rows;
            break;
         case 3:
            gridBagConstraints.gridx = columns - (driveSlotIndex / rows) - 1;
            break;


         case 4:
            gridBagConstraints.gridy = driveSlotIndex / columns;
            break;
         case 5:
            gridBagConstraints.gridy = rows - (driveSlotIndex / columns) - 1;
            break;
         default:
            // Do nothing; the values have already been initialized.
            break;
      }

      panel.add(physicalDrive, gridBagConstraints);
   }

   /**
    * Factory method, which instantiates a PhysicalDrive.
    *
    * @param driveIndex   drive number, 0 based
    * @param drawerNumber drawer number 1 based, 0 if the tray has no drawers
    * @param slotNumber   drive's slot number, 1 based
    * @param isVertical   whether the drive is in a vertical drive layout
    * @return the created PhysicalDrive
    */
   protected PhysicalDrive createPhysicalDrive(int driveIndex, int drawerNumber, int slotNumber, boolean isVertical) {
      PhysicalDrive physicalDrive;

      if (isMercuryTray()) {
         physicalDrive = new MercuryPhysicalDrive(null, isVertical, m_TrayInfo,
                                                  drawerNumber, slotNumber, m_ArrayFacade, m_ComponentsSelectable);
      }
      else {
         // Pass null to the drive until we populate the m_PhysicalDrives array later.
         physicalDrive = new PhysicalDrive(null, isVertical, m_TrayInfo,
                                           drawerNumber, slotNumber, m_ArrayFacade, m_ComponentsSelectable);
      }
      if (m_ComponentsSelectable) {
         physicalDrive.m_DriveIconButton.addMouseListener(new DriveMouseListener(physicalDrive));
         physicalDrive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebar(physicalDrive),
                                                                KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
                                                                JComponent.WHEN_FOCUSED);
         physicalDrive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebarControl(physicalDrive),
                                                                KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK, false),
                                                                JComponent.WHEN_FOCUSED);
      }
      m_PhysicalDrives[driveIndex] = physicalDrive;

      m_PhysicalObjects.add(physicalDrive);
      return physicalDrive;
   }

   @Override
   protected void updateGUI() {
      DriveInfo[] drivesInTray;
      int nFdeCapable = 0;
      int nTotalDrives = 0;
      int nPiCapable = 0;
      boolean fdeAllCapable = false;
      boolean fdeSomeCapable = false;
      boolean piAllCapable = false;
      boolean piSomeCapable = false;

      drivesInTray = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);

      if (drivesInTray != null) {
         nTotalDrives = drivesInTray.length;
         for (DriveInfo driveInfo : drivesInTray) {
            if (driveInfo.getFdeCapable()) {
               nFdeCapable++;
            }
            if (ProfileUtil.isPIFeatureSupported(m_ArrayFacade.getStorageArrayInfo())) {
               if (driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                  nPiCapable++;
               }
            }
         }
      }

      fdeAllCapable = nTotalDrives > 0 && nFdeCapable == nTotalDrives;
      fdeSomeCapable = nFdeCapable > 0 && nFdeCapable < nTotalDrives;
      piAllCapable = nTotalDrives > 0 && nPiCapable == nTotalDrives;
      piSomeCapable = nPiCapable > 0 && nPiCapable < nTotalDrives;

      getPanelForFDELabel().setVisible(fdeAllCapable);
      getPanelForFDEShowButton().setVisible(fdeSomeCapable);
      if (ProfileUtil.isPIFeatureSupported(m_ArrayFacade.getStorageArrayInfo())) {
         getPanelForPILabel().setVisible(piAllCapable);
         getPanelForPIShowButton().setVisible(piSomeCapable);
      }

   }

   protected void addDriveTechnology(Box statusLabels) {
      JComponent driveTypeComponent;

      boolean haveGroupedDriveType = false;
      boolean haveSsdMedia = false;
      boolean haveMediaType3 = false;
      HashSet<Integer> driveTechnologies;
      DriveInfo[] drivesInTray = null;
      ShowButtonHandler showButtonHandler = null;
      PhysicalDriveType physicalDriveType = new PhysicalDriveType();
      DriveMediaType driveMediaType = new DriveMediaType();

      boolean trayHasOnlyOneDriveTech = getKnownPhysicalDriveTypes().size() == 1;

      driveTechnologies = new HashSet<Integer>();

      drivesInTray = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);

      if (drivesInTray != null) {
         // Retrieve the drive media types present in the tray.
         for (int j = 0; j < drivesInTray.length; j++) {
            driveTechnologies.add(new Integer(
                    drivesInTray[j].getDriveMediaType().getValue()));
         }
      }
      if (trayHasOnlyOneDriveTech) {
         // Create a label for the drive type icon
         driveTypeComponent = new JLabel();
         driveTypeComponent.setAlignmentX(Component.LEFT_ALIGNMENT);
         ((JLabel) driveTypeComponent).setHorizontalTextPosition(SwingConstants.LEFT);
         ((JLabel) driveTypeComponent).setIcon(getTrayTechnologyTypeIcon());
         ((JLabel) driveTypeComponent).setText(getDriveTypeString());
         statusLabels.add(driveTypeComponent);
      }

      for (Integer driveTech : driveTechnologies) {
         int driveType = driveTech;

         if (driveType == 0 || driveType == 1) {
            continue;
         }


         if (driveType == 2) {
            if (haveSsdMedia) {
               continue;
            }
            haveSsdMedia = true;
         }
         if (driveType == 3) {
            if (haveMediaType3) {
               continue;
            }
            haveMediaType3 = true;
         }

         driveMediaType.setValue(driveType);

         showButtonHandler = new ShowButtonHandler(driveMediaType);

         // A gap of 4 seems to match up well with the text
         // in the JLabel that the icon is a part of.
         statusLabels.add(Box.createHorizontalStrut(4));
         driveTypeComponent = showButtonHandler.getButton();
         statusLabels.add(driveTypeComponent);
      }   // end for loop

      if (!trayHasOnlyOneDriveTech) {
         for (Integer knownDriveType : getKnownPhysicalDriveTypes()) {
            int driveType = knownDriveType;

            if (driveType == 0 || driveType == 7) {
               continue;
            }

            // Drive types 2 and 5 share a single button.
            if (driveType == 5 || driveType == 2) {
               if (haveGroupedDriveType) {
                  continue;
               }
               haveGroupedDriveType = true;
            }

            physicalDriveType.setValue(driveType);

            showButtonHandler = new ShowButtonHandler(physicalDriveType);

            // A gap of 4 seems to match up well with the text
            // in the JLabel that the icon is a part of.
            statusLabels.add(Box.createHorizontalStrut(4));
            driveTypeComponent = showButtonHandler.getButton();
            statusLabels.add(driveTypeComponent);
         }   // end for loop
      }
   }

   protected void addSecurityTechnology(Box trayNameBox) {
      if (m_TrayInfo.getNumDriveSlots() == 0) {
         return;
      }
      DriveInfo[] drivesInTray = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);
      if ((drivesInTray != null) && (drivesInTray.length != 0)) {
         trayNameBox.add(getPanelForFDELabel());
         trayNameBox.add(getPanelForFDEShowButton());
      }
   }

   protected void addProtectionInformation(Box trayNameBox) {
      if (m_TrayInfo.getNumDriveSlots() == 0) {
         return;
      }
      DriveInfo[] drivesInTray = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);
      if ((drivesInTray != null) && (drivesInTray.length != 0)) {
         if (ProfileUtil.isPIFeatureSupported(m_ArrayFacade.getStorageArrayInfo())) {
            trayNameBox.add(getPanelForPILabel());
            trayNameBox.add(getPanelForPIShowButton());
         }
      }
   }

   private class ShowButtonHandler {
      JButton m_DriveTypeButton;

      private ShowButtonHandler(PhysicalDriveType pType) {
         final int driveType = pType.getValue();

         m_DriveTypeButton = new JButton(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"),
                                         getDriveTechnologyTypeIcon(pType));
         m_DriveTypeButton.getAccessibleContext().setAccessibleName(
                 MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"),
                                      SamUtilities.driveTypeValueToString(pType.getValue())));
         m_DriveTypeButton.getAccessibleContext().setAccessibleDescription(
                 MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"),
                                      SamUtilities.driveTypeValueToString(pType.getValue())));
         m_DriveTypeButton.setMargin(new Insets(1, 1, 1, 1));
         m_DriveTypeButton.setAlignmentX(Component.LEFT_ALIGNMENT);
         m_DriveTypeButton.setHorizontalTextPosition(SwingConstants.LEFT);
         m_DriveTypeButton.setOpaque(true);
         m_DriveTypeButton.setFocusPainted(true);
         m_DriveTypeButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent pMouseEvent) {
               if (!m_ComponentsSelectable) {
                  if (MouseEvent.BUTTON3_MASK == (pMouseEvent.getModifiers() & InputEvent.BUTTON3_MASK)) {
                     return;
                  }
               }
               showDriveTechnology(driveType);
            }

            public void mouseReleased(MouseEvent pMouseEvent) {
               clearTechAssociations();
            }
         });
         m_DriveTypeButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent pKeyEvent) {
               if (KeyEvent.VK_ENTER == pKeyEvent.getKeyCode() || KeyEvent.VK_SPACE == pKeyEvent.getKeyCode()) {
                  showDriveTechnology(driveType);
               }
            }

            public void keyReleased(KeyEvent pKeyEvent) {
               clearTechAssociations();
            }
         });
      }

      private ShowButtonHandler(DriveMediaType type) {
         final int driveType = type.getValue();

         m_DriveTypeButton = new JButton(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"), getMediaTypeIcon(type));

         m_DriveTypeButton.getAccessibleContext().setAccessibleName(
                 MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"),
                                      Resource.getString("MEDIA_DRIVE_TYPE_SSD")));
         m_DriveTypeButton.getAccessibleContext().setAccessibleDescription(
                 MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"),
                                      Resource.getString("MEDIA_DRIVE_TYPE_SSD")));
         m_DriveTypeButton.setMargin(new Insets(1, 1, 1, 1));
         m_DriveTypeButton.setAlignmentX(Component.LEFT_ALIGNMENT);
         m_DriveTypeButton.setHorizontalTextPosition(SwingConstants.LEFT);
         m_DriveTypeButton.setOpaque(true);
         m_DriveTypeButton.setFocusPainted(true);
         m_DriveTypeButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent pMouseEvent) {
               if (!m_ComponentsSelectable) {
                  if (MouseEvent.BUTTON3_MASK == (pMouseEvent.getModifiers() & InputEvent.BUTTON3_MASK)) {
                     return;
                  }
               }
               showDriveMedia(driveType);
            }

            public void mouseReleased(MouseEvent pMouseEvent) {
               clearTechAssociations();
            }
         });
         m_DriveTypeButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent pKeyEvent) {
               if (KeyEvent.VK_ENTER == pKeyEvent.getKeyCode() || KeyEvent.VK_SPACE == pKeyEvent.getKeyCode()) {
                  showDriveMedia(driveType);
               }
            }

            public void keyReleased(KeyEvent pKeyEvent) {
               clearTechAssociations();
            }
         });

      }

      public JButton getButton() {
         return m_DriveTypeButton;
      }

   }

   protected List<Integer> getKnownPhysicalDriveTypes() {
      if (m_DriveType == null) {
         List<PhysicalDriveType> pdtList = m_ArrayFacade.getStorageArrayInfo().getDriveTypesForTray(m_TrayInfo.getDriveTechnologies());
         m_DriveType = new ArrayList<Integer>(pdtList.size());
         for (PhysicalDriveType physicalDriveType : pdtList) {
            m_DriveType.add(physicalDriveType.getValue());
         }
         filterList(m_DriveType, 7);
      }

      return m_DriveType;
   }


   private boolean isMercuryTray() {
      return getTrayInfo() != null &&
              getTrayInfo().isMercuryTray();
   }

   private JComponent getPanelForFDELabel() {
      if (m_PanelForFDELabel == null) {
         m_PanelForFDELabel = Box.createHorizontalBox();
         m_PanelForFDELabel.add(Box.createHorizontalStrut(4));
         m_PanelForFDELabel.add(new JLabel(Resource.getIcon("ICON_DRIVE_FDE")));
         m_PanelForFDELabel.setVisible(false);
      }
      return m_PanelForFDELabel;
   }

   private JComponent getPanelForFDEShowButton() {
      if (m_PanelForFDEShowButton == null) {
         m_PanelForFDEShowButton = Box.createHorizontalBox();
         m_PanelForFDEShowButton.add(Box.createHorizontalStrut(4));
         m_PanelForFDEShowButton.add(new ShowFdeButton());
         m_PanelForFDEShowButton.setVisible(false);

      }
      return m_PanelForFDEShowButton;
   }

   private JComponent getPanelForPILabel() {
      if (m_PanelForPILabel == null) {
         m_PanelForPILabel = Box.createHorizontalBox();
         m_PanelForPILabel.add(Box.createHorizontalStrut(4));
         m_PanelForPILabel.add(new JLabel(Resource.getIcon("ICON_DRIVE_DA")));
         m_PanelForPILabel.setVisible(false);
      }
      return m_PanelForPILabel;
   }

   private JComponent getPanelForPIShowButton() {
      if (m_PanelForPIShowButton == null) {
         m_PanelForPIShowButton = Box.createHorizontalBox();
         m_PanelForPIShowButton.add(Box.createHorizontalStrut(4));
         m_PanelForPIShowButton.add(new ShowPIButton());
         m_PanelForPIShowButton.setVisible(false);
      }
      return m_PanelForPIShowButton;
   }


   private class ShowFdeButton extends JButton {

      private ShowFdeButton() {
         super(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"),
               Resource.getIcon("ICON_DRIVE_FDE"));
         getAccessibleContext().setAccessibleName(
                 MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"),
                                      Resource.getString("FDE_DRIVE_TYPE")));
         getAccessibleContext().setAccessibleDescription(
                 MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"),
                                      Resource.getString("FDE_DRIVE_TYPE")));
         setMargin(new Insets(1, 1, 1, 1));
         setAlignmentX(Component.LEFT_ALIGNMENT);
         setHorizontalTextPosition(SwingConstants.LEFT);
         setOpaque(true);
         setFocusPainted(true);

         addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent pMouseEvent) {
               if (!m_ComponentsSelectable) {
                  if (MouseEvent.BUTTON3_MASK == (pMouseEvent.getModifiers() & InputEvent.BUTTON3_MASK)) {
                     return;
                  }
               }
               showDriveSecurityTechnology();
            }

            public void mouseReleased(MouseEvent pMouseEvent) {
               clearTechAssociations();
            }
         });
         addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent pKeyEvent) {
               if (KeyEvent.VK_ENTER == pKeyEvent.getKeyCode() || KeyEvent.VK_SPACE == pKeyEvent.getKeyCode()) {
                  showDriveSecurityTechnology();
               }
            }

            public void keyReleased(KeyEvent pKeyEvent) {
               clearTechAssociations();
            }
         });
      }
   }

   private class ShowPIButton extends JButton {

      private ShowPIButton() {
         super(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"),
               Resource.getIcon("ICON_DRIVE_DA"));
         getAccessibleContext().setAccessibleName(
                 MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"),
                                      Resource.getString("DA_DRIVE_TYPE")));
         getAccessibleContext().setAccessibleDescription(
                 MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"),
                                      Resource.getString("DA_DRIVE_TYPE")));
         setMargin(new Insets(1, 1, 1, 1));
         setAlignmentX(Component.LEFT_ALIGNMENT);
         setHorizontalTextPosition(SwingConstants.LEFT);
         setOpaque(true);
         setFocusPainted(true);

         addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent pMouseEvent) {
               if (!m_ComponentsSelectable) {
                  if (MouseEvent.BUTTON3_MASK == (pMouseEvent.getModifiers() & InputEvent.BUTTON3_MASK)) {
                     return;
                  }
               }
               showDriveProtectionInformation();
            }

            public void mouseReleased(MouseEvent pMouseEvent) {
               clearTechAssociations();
            }
         });
         addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent pKeyEvent) {
               if (KeyEvent.VK_ENTER == pKeyEvent.getKeyCode() || KeyEvent.VK_SPACE == pKeyEvent.getKeyCode()) {
                  showDriveProtectionInformation();
               }
            }

            public void keyReleased(KeyEvent pKeyEvent) {
               clearTechAssociations();
            }
         });
      }
   }

}  // end class GenericTray
