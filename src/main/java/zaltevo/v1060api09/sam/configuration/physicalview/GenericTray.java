package zaltevo.v1060api09.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.configuration.ConfigUtilities;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.DriveInfo;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.jal.TrayInfo;
import zaltevo.v1060api09.sam.util.SamUtilities;
import zaltevo.v1060api09.shared.WorkaroundJLabel;
import zaltevo.v1060api09.symbol.DriveMediaType;
import zaltevo.v1060api09.symbol.Location;
import zaltevo.v1060api09.symbol.PhysicalDriveType;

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
import java.util.Iterator;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * This class represents a generic storage expansion enclosure in the
 * Physical Configuration View.  The tray is laid out with the controllers along the top and the
 * drives below.
 */
public class GenericTray extends PhysicalTray
{

   /** Amount of pixel indent relative to left edge of storage expansion tray for
    * indenting the group of drives or controllers */
   static final int INDENT = 10;

   /** Amount of pixel gap between title and controllers/drives */
   static final int TITLE_GAP = 15;

   /** Amount of pixel gap between controllers and drives */
   static final int VERTICAL_GAP = 6;

   /** Amount of pixel gap between components in horizontal direction */
   static final int HORIZONTAL_GAP = 20;

   /** Amount of pixel gap between controller label and controller */
   static final int LABEL_GAP = 4;

   /** Amount of pixel gap between controller/drive and component button */
   static final int COMP_BUTTON_GAP = 20;

   /** Flag used when controllers need to be placed front to back */
   boolean m_FlipEvenControllers = false;

   /** True when components in the configuration are selectable. */
   boolean m_ComponentsSelectable = true;

   /** Drive types for drives in this tray */
   ArrayList m_DriveType;

   /** Maintain a panel for the Tray */
   JPanel m_TrayPanel = new JPanel();

   /**
    * Method for creating a GenericTray with selectable components.
    *
    * @param  p          is a java.awt.Window object containing this GenericTray
    * @param  af         is the StorageArrayFacade
    * @param  ti         the TrayInfo for this tray.
    */
   public GenericTray(Window p,
                      StorageArrayFacade af,
                      TrayInfo ti)
   {
      // By default all components are selectable
      this(p, af, ti, true);
   }
   /**
    * Method for creating a GenericTray.
    *
    * @param  p          is a java.awt.Window object containing this GenericTray
    * @param  af         is the StorageArrayFacade
    * @param  ti         the TrayInfo for this tray.
    * @param  sel        is the flag that determines whether or not components in
    *                    the configuration view are selectable.
    */
   public GenericTray(Window p,
                      StorageArrayFacade af,
                      TrayInfo ti,
                      boolean sel)
   {
      //initialize variables
      m_TrayInfo = ti;
      m_ArrayFacade = af;
      m_Parent = p;
      m_ComponentsSelectable = sel;
      m_TrayType = m_TrayInfo.getType().getValue();
      m_DriveType = m_ArrayFacade.getStorageArrayInfo().getDriveTypesForTray(m_TrayInfo.getDriveTechnologies());
      this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      this.setOpaque(false);
      this.setForeground(UIManager.getColor("textText"));
      this.setBackground(UIManager.getColor("window"));
      // Add a separator at top and bottom
      this.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, UIManager.getColor("textText")));
      this.add(m_TrayPanel);

   }

   /**
    * Method for populating the panel with the tray.
    */
   @Override
   public void populateTray()
   {
      buildTray(m_TrayPanel);
   }

   /**
    * Method for adding the tray to the specified panel
    *
    * @param trayPanel  the Panel to hold the tray which is added to the GenericTray
    */
   protected void buildTray(JPanel trayPanel)
   {
      String titleText;

      // Get the ArrayInfo
      StorageArrayInfo saInfo = m_ArrayFacade.getStorageArrayInfo();

      // Create the panels to contain the Tray Information
      JPanel trayObjectsPanel = new JPanel();
      JPanel componentsButtonPanel = new JPanel();
      JLabel trayLabel = new JLabel();
      Box labelBox = Box.createHorizontalBox();

      int numSlots = m_TrayInfo.getNumDriveSlots();

      // Set the tray panel's attributes
      trayPanel.setLayout(new BoxLayout(trayPanel, BoxLayout.Y_AXIS));
      trayPanel.setOpaque(false);
      trayPanel.setForeground(UIManager.getColor("textText"));
      trayPanel.setBackground(UIManager.getColor("window"));

      // Build a label for the tray
      String displayId = "";
      String suffix = "";
      switch (m_TrayType)
      {
         case 1: // fall through
         case 7:
            displayId = Resource.getString("CONTROLLER_TRAY_TITLE");
            suffix = Resource.getString("TRAY_FRONT_LABEL");
            break;
         case 9: // fall through
         case 15:
            displayId = Resource.getString("CONTROLLER_TRAY_TITLE");
            suffix = Resource.getString("TRAY_BACK_LABEL");
            m_FlipEvenControllers = true;
            break;
         default:
            displayId = Resource.getString("DRIVE_TRAY_TITLE");
            suffix = Resource.getString("TRAY_FRONT_LABEL");
            break;
      }

      // Include tray's id in its title
      if (m_TrayInfo.getTrayId() != -1)
      {
         displayId += " " + Integer.toString(m_TrayInfo.getTrayId());
      }

      titleText = displayId + " " + suffix;

      // If the tray has drive slots and drive types, include symbols for the drive and security technologies
      if (numSlots > 0 && m_DriveType.size() > 0)
      {
         trayLabel.setText(titleText + "-");

         labelBox.add(trayLabel);
         addDriveTechnology(labelBox);
         addSecurityTechnology(labelBox);
      }
      else
      {
         trayLabel.setText(titleText);
         labelBox.add(trayLabel);
      }

      trayPanel.add(labelBox);

      // Set the proper panel's attributes
      componentsButtonPanel.setOpaque(false);
      componentsButtonPanel.setForeground(UIManager.getColor("textText"));
      componentsButtonPanel.setBackground(UIManager.getColor("window"));
      componentsButtonPanel.setLayout(new BoxLayout(componentsButtonPanel, BoxLayout.Y_AXIS));

      //Set proper alignment within boxes for the tray label and components
      trayLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      trayLabel.setHorizontalTextPosition(SwingConstants.LEFT);
      labelBox.setBackground(UIManager.getColor("window"));
      labelBox.setAlignmentX(Component.LEFT_ALIGNMENT);

      // Add the component button to panel
      componentsButtonPanel.add(Box.createVerticalStrut(VERTICAL_GAP));
      componentsButtonPanel.add(getComponentsButton());
      trayPanel.add(componentsButtonPanel);

      // Add components to component panel with a little indent
      trayObjectsPanel.setBackground(UIManager.getColor("window"));
      trayObjectsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      trayObjectsPanel.setBorder(BorderFactory.createEmptyBorder(0, INDENT, 0, 0));
      if (m_TrayType == 11)
      {
          trayPanel.add(Box.createVerticalStrut(VERTICAL_GAP));
      }
      else
      {
          trayPanel.add(Box.createVerticalStrut(TITLE_GAP));
      }
      trayPanel.add(trayObjectsPanel);

      // Add the controllers, passing the controller parent panel.
      addControllers(trayObjectsPanel, saInfo);

      // Add the drives, passing the drive parent panel
      addDrives(trayObjectsPanel, saInfo.getDriveInfos());

      if (m_TrayType == 11 || m_TrayType == 10)
      {
          trayPanel.add(Box.createVerticalStrut(VERTICAL_GAP));
      }

      // Refresh the state of the tray components
      updateTrayComponents();
   }

   /**
    * Method for adding the drives to the specified panel.
    *
    * @param panel  the panel for the drives
    * @param di the drive information
    */
   protected void addDrives(JPanel panel, DriveInfo[] di)
   {
      DriveInfo d = null;

      int numBays = m_TrayInfo.getNumDriveSlots();
      m_PhysicalDrives = new PhysicalDrive[numBays];
      m_PhysicalDrawers = new PhysicalDrawer[m_TrayInfo.getNumDrawers()];

      // Don't draw any drives if there are no slots
      if (numBays < 1)
      {
         return;
      }

      // If the number of rows and columns are zero, we assume a legacy tray.
      if ((m_TrayInfo.getDriveLayout() == null) ||
         ((m_TrayInfo.getDriveLayout().getNumRows() == 0) && (m_TrayInfo.getDriveLayout().getNumColumns() == 0)))
      {
          layoutLegacyTray(panel);
      }
      else
      {
          if (m_TrayInfo.getNumDrawers() == 0)
          {
              layoutTray(panel);
          }
          else
          {
              layoutDrawers(panel);
          }
      }

      // Put drives  in tray
      for (int i = 0; i < di.length; i++)
      {
         d = di[i];

         Location driveL = d.getPhysicalLocation();
         // If the drive has a location, its status is not 6 and it belongs to
         // this tray (or no tray is given), place it in the correct bay.
         if ((driveL != null) &&
            (d.getStatus().getValue() != 6) &&
            ((null == m_TrayInfo) || m_TrayInfo.getReference().equals(driveL.getTrayRef())) )
         {
            int slot = ConfigUtilities.getTrayDriveSlot(d);
            if (slot <= numBays && slot >= 1)
            {
               m_PhysicalDrives[slot - 1].updateObject(d);
            }
            else
            {
               Trace.println(9, Level.WARNING, "Invalid drive slot number " + slot);
            }
         } // d
      } // each d_s

      // Add a icon for removed drives.
      for (int i = 0; i < numBays; i++)
      {
         DriveInfo[] removedDrives = null;
         if ( (m_PhysicalDrives[i].getDriveInfo() == null) ||
              (m_PhysicalDrives[i].getDriveInfo().getStatus().getValue() == 6) )
         {
              removedDrives = ConfigUtilities.getRemovedDrivesAtTrayDriveSlot(m_ArrayFacade, m_TrayInfo, i+1);
         }
         if ((null != removedDrives) && (removedDrives.length > 0))
         {
             m_PhysicalDrives[i].updateObject(removedDrives[0]);
         }
      }
   }

   /**
    * Creates a legacy tray: a grid when there are several drive compartments,
    * otherwise a single row with one column per slot.
    * 
    * @param panel the panel for the drives
    */
   protected void layoutLegacyTray(JPanel panel)
   {
      PhysicalDrive prevComp = null;
      boolean isComparted = false;
      int numBays = m_TrayInfo.getNumDriveSlots();
      int numDriveCompartments = m_TrayInfo.getNumDriveCompartments();

      if (numDriveCompartments > 1) {
         panel.setLayout(new GridLayout(m_TrayInfo.getNumDriveSlotsPerCompartment(), numDriveCompartments));
         isComparted = true;
      } else {
         panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
      }

      panel.setOpaque(false);
      
      // Begin by laying out icons in the correct slots whether each slot is filled
      // or not.
      for (int i = 0; i < numBays; i++)
      {
          prevComp = createPhysicalDrive(i, 0, i+1, isComparted);
          
          panel.add(prevComp);
      }
   }
   
   /**
    * Creates a generic tray model with drive bays laid out based on information received
    * from the controller and trays.
    * 
    * @param panel the panel for the drives
    */
   protected void layoutTray(JPanel panel)
   {
      PhysicalDrive prevComp = null;
      int numBays = m_TrayInfo.getNumDriveSlots();

      panel.setLayout(new GridBagLayout());
      panel.setOpaque(false);

      boolean reverse = (m_TrayInfo.getDriveLayout().getDriveOrientation().getValue() == 2);

      // Create each PhysicalDrive instance and place it on the panel.
      for (int i = 0; i < numBays; i++)
      {
          prevComp = createPhysicalDrive(i, 0, i+1, reverse);

          layoutDrive(panel, prevComp, i);
      }
   }

   /**
    * Creates a generic tray model with drive bays laid out as drawers each containing
    * a single row of drives.
    * 
    * @param panel the panel for the drawers and drives
    */
   protected void layoutDrawers(JPanel panel)
   {
      PhysicalDrive prevComp = null;
      int numBays = m_TrayInfo.getNumDriveSlots();
      int numDrawers = m_TrayInfo.getNumDrawers();
      int numDrivesPerDrawer = (int)(numBays / numDrawers);
      int j = 0;

      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      panel.setOpaque(false);

      // get each drive and insert into appropriate drawer
      boolean reverse = (m_TrayInfo.getDriveLayout().getDriveOrientation().getValue() == 2);

      // Now create the drawers
      for (int i = 0; i < numDrawers; i++)
      {
          // Add each drawer to the panel.
          m_PhysicalDrawers[i] = new PhysicalDrawer(null, i + 1);
          panel.add(m_PhysicalDrawers[i]);
          panel.add(Box.createVerticalStrut(VERTICAL_GAP));

          JPanel drivePanel = m_PhysicalDrawers[i].getDrivePanel();

          // Now add the drives to the drawer.
          for (; j < numDrivesPerDrawer*(i+1); j++)
          {
              prevComp = createPhysicalDrive(j, i+1, (j%numDrivesPerDrawer)+1, reverse);

              layoutDrive(drivePanel, prevComp, (j%numDrivesPerDrawer));
          }
      }
   }

   /**
    * Lays out the indicated PhysicalDrive on the panel.
    * 
    * @param panel the panel for the drives
    * @param drive The PhysicalDrive instance to be laid out.
    * @param drvNum An indication of the position of the drive.
    */
   protected void layoutDrive(JPanel panel, PhysicalDrive drive, int drvNum)
   {
       GridBagConstraints gridBagConstraints = new GridBagConstraints();
       int rows;
       int columns;

       rows = m_TrayInfo.getDriveLayout().getNumRows();
       columns = m_TrayInfo.getDriveLayout().getNumColumns();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 0;

       // The primary traversal positions the drive within its row or column.
       switch (m_TrayInfo.getDriveLayout().getPrimaryTraversal().getValue())
       {
       case 2:
           // columns counted from the left
           gridBagConstraints.gridx = drvNum % columns;
           break;

       case 3:
           // columns counted from the right
           gridBagConstraints.gridx = columns - (drvNum % columns) - 1;
           break;

       case 4:
           // rows counted from the top
           gridBagConstraints.gridy = drvNum % rows;
           break;

       case 5:
           // rows counted from the bottom
           gridBagConstraints.gridy = rows - (drvNum % rows) - 1;
           break;

       default:
           break;
       }

       // The secondary traversal selects the row or column of the drive.
       switch (m_TrayInfo.getDriveLayout().getSecondaryTraversal().getValue())
       {
       case 2:
           // columns counted from the left
           gridBagConstraints.gridx = drvNum / rows;
           break;

       case 3:
           // columns counted from the right
           gridBagConstraints.gridx = columns - (drvNum / rows) - 1;
           break;

       case 4:
           // rows counted from the top
           gridBagConstraints.gridy = drvNum / columns;
           break;

       case 5:
           // rows counted from the bottom
           gridBagConstraints.gridy = rows - (drvNum / columns) - 1;
           break;

       default:
           break;
       }

       panel.add(drive, gridBagConstraints);
   }
   
   /**
    * Creates a PhysicalDrive instance
    *
    * @param slotIndex  an index reference to the m_PhysicalDrives array.
    * @param dn The drawer number for the drive.
    * @param sn The slot number for the drive.
    * @param reverse Indicates whether the slot numbering within the tray is reversed
    */
   protected PhysicalDrive createPhysicalDrive (int slotIndex, int dn, int sn, boolean reverse)
   {
      PhysicalDrive prevComp = new PhysicalDrive(null, reverse, m_TrayInfo, dn, sn, m_ArrayFacade);
      if (m_ComponentsSelectable)
      {
         prevComp.m_DriveIconButton.addMouseListener(new DriveMouseListener(prevComp));
         prevComp.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebar(prevComp),
                                                           KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0,false),
                                                           JComponent.WHEN_FOCUSED);
         prevComp.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebarControl(prevComp),
                                                           KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,InputEvent.CTRL_MASK,false),
                                                           JComponent.WHEN_FOCUSED);
      }
      m_PhysicalDrives[slotIndex] = prevComp;
      m_PhysicalObjects.add(prevComp);

      return prevComp;
   }
   /**
    * Method for adding the controllers to the specified panel
    *
    * @param panel  the panel for the controllers
    * @param info  the array info
    */
   protected void addControllers(JPanel panel,
                                 StorageArrayInfo info)
   {
     ControllerInfo[] controllers = info.getControllerInfos();
      // Label to identify controller.  Increases the number of pixel space
      // between controllers' and between controllers and the drives
      JLabel tempLabel = null;
      Dimension labelDimension = null;
      Dimension controllerDimension = null;
      ControllerInfo ci = null;

      // Enclosure that moves the controllers/alignment flags
      Box horizonalBox;

      int numControllers = m_TrayInfo.getNumControllerSlots();
      m_PhysicalControllers = new PhysicalController[numControllers];

      // Don't draw any controllers if none are specified
      if (numControllers < 1)
      {
         return;
      }

      // Controllers are placed along the top of the enclosure, one over the other.
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

      for (int i = 0; i < numControllers; i++)
      {
         // Used to indent the controllers over relative to the left edge
         // of the tray

         horizonalBox = new Box(BoxLayout.X_AXIS);

         // Add labels to each controller
         tempLabel = new WorkaroundJLabel();

         // "wrap" the controller labels.
         if ( 0 == i)
         {
             tempLabel.setText(ControllerInfo.getControllerSlotName(1));
             labelDimension = new Dimension(tempLabel.getPreferredSize().width+LABEL_GAP,
                                              tempLabel.getPreferredSize().height);
             tempLabel.setPreferredSize(labelDimension);
         }
         else
         {
            tempLabel.setText(ControllerInfo.getControllerSlotName(2));
            tempLabel.setPreferredSize(labelDimension);
         }

         horizonalBox.add(Box.createHorizontalStrut(3));
         horizonalBox.add(tempLabel);
         horizonalBox.add(Box.createHorizontalStrut(LABEL_GAP));

         PhysicalController tPC;

        if (m_FlipEvenControllers && i%2 == 0)
        {
            tPC = new PhysicalController(ci, m_TrayType, true, info);
        }
        else
        {
            tPC = new PhysicalController(ci, m_TrayType, false, info);
        }


         // Enable selection of physical controllers
         if (m_ComponentsSelectable)
         {
            tPC.m_ControllerIconButton.addMouseListener(
               new ControllerMouseListener(tPC));
            tPC.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(tPC),
                                                              KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0,false),
                                                              JComponent.WHEN_FOCUSED);
         }

        // Hack to handle the case where controller drawings must be padded
        // because they are generic When the A controller drawing is unpadded
        // the B controller drawing is placed forward of the A controller drawing
        if (i == 0)
        {
            controllerDimension = tPC.getPreferredSize();
        }
        else
        {
            tPC.setPreferredSize(controllerDimension);
        }

         horizonalBox.add(tPC);
         horizonalBox.add(Box.createHorizontalGlue());

         panel.add(horizonalBox);

         m_PhysicalControllers[i] = tPC;

      } // create controllers

      // modify the model to reflect the state of the controllers
      for (int i = 0; i < controllers.length; i++)
      {
         ci = controllers[i];
         Location ctrlrL = ci.getPhysicalLocation();
         if (ctrlrL != null)
         {
            int slot = ctrlrL.getSlot();
            slot--;
            if (slot <= m_PhysicalControllers.length-1 && slot >= 0)
            {
               m_PhysicalControllers[slot].updateObject(ci);
               m_PhysicalObjects.addElement(m_PhysicalControllers[slot]);
            }
            else
            {
               Trace.println(9, Level.WARNING, "Invalid controller slot number " + ctrlrL.getSlot());
            }

         } // ctrlrL != null
      } // numControllerSlots
   }

   /**
    * Adds PhysicalDriveType buttons for each type of drive present in this tray.
    *
    * @param box  is the jbox to which to add the MediaType and PhysicalDriveType buttons
    */
   protected void addDriveTechnology(Box box)
   {
      boolean SAS = false;
      boolean SATA = false;
      HashSet pdtv = new HashSet();
      HashSet mtv = new HashSet();
      PhysicalDriveType pdt = new PhysicalDriveType();
      DriveMediaType mt = new DriveMediaType();

      DriveInfo[] d_is = null;
      m_TrayInfo.getDriveTechnologies();
      d_is = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);
      // build HashSet of drive types and media types
      if (d_is != null)
      {
         for (int j = 0; j < d_is.length; j++)
         {
            pdtv.add(new Integer(d_is[j].getPhyDriveType().getValue()));
            mtv.add(new Integer(d_is[j].getDriveMediaType().getValue()));
         }
      }

      // iterate through the media types and draw buttons
      Iterator i = mtv.iterator();
      while (  i.hasNext())
      {
         int mt_i = ((Integer) i.next()).intValue();

         switch (mt_i)
         {
            case 0:
               continue;
            case 1:
               continue;
            case 2:
               if (SAS)
               {
                  continue;
               }
               else
               {
                  SAS = true;
               }
               break;
            case 3:
               if (SATA)
               {
                  continue;
               }
               else
               {
                  SATA = true;
               }
               break;
            default:
         }

         mt.setValue(mt_i);
         ShowButtonHandler sbh = new ShowButtonHandler(mt);
         box.add(Box.createHorizontalStrut(COMP_BUTTON_GAP/5));
         box.add(sbh.getButton());

      }
      i = pdtv.iterator();

      boolean drawFc = false;
      int gdt_i = 0;
      while (  i.hasNext())
      {
         gdt_i = ((Integer) i.next()).intValue();

         if (gdt_i == 0 ||
             gdt_i == 7)
            continue;

         // Types 2 and 5 share a single button
         if (gdt_i == 5 || gdt_i == 2)
         {
            if (drawFc)
            {
                continue;
            }
            drawFc = true;
         }

         pdt.setValue(gdt_i);
         {
            ShowButtonHandler sbh = new ShowButtonHandler(pdt);
            box.add(Box.createHorizontalStrut(COMP_BUTTON_GAP/5));
            box.add(sbh.getButton());
         }
      }
   }

   /**
    * Adds fde icon to the box or a button showing that there are mixed traysecurity
    * technologies to the box.
    *
    * @param box is the jbox to which to add the MediaType and PhysicalDriveType buttons
    */
   protected void addSecurityTechnology(Box box)
   {
      DriveInfo[] d_is = null;
      int fdeCount = 0;

      // If there are no drives, return
      if ( 0 == m_TrayInfo.getNumDriveSlots() )
      {
         return;
      }

      d_is = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);

      if ( null == d_is || 0 == d_is.length)
      {
         return;
      }

      // Count the number of FDE capable drives.
      for (int i = 0; i < d_is.length; i++)
      {
         if ( d_is[i].getFdeCapable())
         {
            fdeCount++;
         }
      }

      // If all disks are fde, show a symbol, if some are fde show a button
      // to click for more info.
      if (fdeCount == d_is.length)
      {
         JLabel fde= new JLabel(Resource.getIcon("ICON_DRIVE_FDE"));
         box.add(Box.createHorizontalStrut(COMP_BUTTON_GAP/5));
         box.add(fde);
      }
      else if (fdeCount > 0)
      {
         ShowFdeButton sfb = new ShowFdeButton();
         box.add(Box.createHorizontalStrut(COMP_BUTTON_GAP/5));
         box.add(sfb);
      }
   }

   private class ShowButtonHandler
   {
      JButton dtb;

      private ShowButtonHandler(PhysicalDriveType dt)
      {
         final int driveType = dt.getValue();
         dtb = new JButton(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"),
                            getDriveTechnologyTypeIcon(dt));
         dtb.getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), SamUtilities.driveTypeValueToString(dt.getValue())));
         dtb.getAccessibleContext().setAccessibleDescription(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), SamUtilities.driveTypeValueToString(dt.getValue())));
         dtb.setMargin(new Insets(1,1,1,1));
         // place the button text to the left of its icon.
         dtb.setAlignmentX(JButton.LEFT_ALIGNMENT);
         dtb.setHorizontalTextPosition(JButton.LEFT);
         dtb.setOpaque(true);
         dtb.setFocusPainted(true);
         dtb.addMouseListener(new MouseAdapter()
            {
               public void mousePressed(MouseEvent e)
               {
                  // When components are not selectable, don't respond to right mouse press.
                  if (!m_ComponentsSelectable &&
                      MouseEvent.BUTTON3_MASK == (e.getModifiers() & MouseEvent.BUTTON3_MASK)) {
                      return;
                  }
                  showDriveTechnology(driveType);
               }
               public void mouseReleased(MouseEvent e)
               {
                  clearTechAssociations();
               }
            });
         dtb.addKeyListener(new KeyAdapter()
            {
               public void keyPressed(KeyEvent ke)
               {
                   if (KeyEvent.VK_ENTER == ke.getKeyCode() ||
                       KeyEvent.VK_SPACE == ke.getKeyCode()) {
                       showDriveTechnology(driveType);
                   }
               }

               public void keyReleased(KeyEvent ke)
               {
                  clearTechAssociations();
               }
            });
      }

      private ShowButtonHandler(DriveMediaType mt)
      {
         final int mediaType= mt.getValue();
         dtb = new JButton(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"),
                            getMediaTypeIcon(mt));
         dtb.getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("MEDIA_DRIVE_TYPE_SSD")));
         dtb.getAccessibleContext().setAccessibleDescription(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("MEDIA_DRIVE_TYPE_SSD")));
         dtb.setMargin(new Insets(1,1,1,1));
         // place the button text to the left of its icon.
         dtb.setAlignmentX(JButton.LEFT_ALIGNMENT);
         dtb.setHorizontalTextPosition(JButton.LEFT);
         dtb.setOpaque(true);
         dtb.setFocusPainted(true);
         dtb.addMouseListener(new MouseAdapter()
            {
               public void mousePressed(MouseEvent e)
               {
                  // When components are not selectable, don't respond to right mouse press.
                  if (!m_ComponentsSelectable &&
                      MouseEvent.BUTTON3_MASK == (e.getModifiers() & MouseEvent.BUTTON3_MASK)) {
                      return;
                  }

                  showDriveMedia(mediaType);
               }
               public void mouseReleased(MouseEvent e)
               {
                  clearTechAssociations();
               }
            });
         dtb.addKeyListener(new KeyAdapter()
            {
               public void keyPressed(KeyEvent ke)
               {
                  if (KeyEvent.VK_ENTER == ke.getKeyCode() ||
                      KeyEvent.VK_SPACE == ke.getKeyCode()) {
                      showDriveMedia(mediaType);
                  }
               }

               public void keyReleased(KeyEvent ke)
               {
                  clearTechAssociations();
               }
            });
      }

      public JButton getButton()
      {
         return dtb;
      }
   }

   private class ShowFdeButton extends JButton
   {
       private ShowFdeButton()
       {
          super( Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"),
                   Resource.getIcon("ICON_DRIVE_FDE"));
          getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("FDE_DRIVE_TYPE")));
          getAccessibleContext().setAccessibleDescription(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("FDE_DRIVE_TYPE")));
          setMargin(new Insets(1,1,1,1));
          // place the button text to the left of its icon.
          setAlignmentX(JButton.LEFT_ALIGNMENT);
          setHorizontalTextPosition(JButton.LEFT);
          setOpaque(true);
          setFocusPainted(true);
          addMouseListener(new MouseAdapter()
             {
                public void mousePressed(MouseEvent e)
                {
                   // When components are not selectable, don't respond to right mouse press.
                   if (!m_ComponentsSelectable &&
                       MouseEvent.BUTTON3_MASK == (e.getModifiers() & MouseEvent.BUTTON3_MASK)) {
                       return;
                   }

                   showDriveSecurityTechnology();
                }
                public void mouseReleased(MouseEvent e)
                {
                   clearTechAssociations();
                }
             });
          addKeyListener(new KeyAdapter()
             {
                public void keyPressed(KeyEvent ke)
                {
                    if (KeyEvent.VK_ENTER == ke.getKeyCode() ||
                        KeyEvent.VK_SPACE == ke.getKeyCode()) {
                        showDriveSecurityTechnology();
                    }
                }

                public void keyReleased(KeyEvent ke)
                {
                   clearTechAssociations();
                }
             });
      }
   }
}
