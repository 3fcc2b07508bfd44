/*
 * Lays out a tray's drives as stacked drawers, each holding its drives at fixed pixel positions.
 * layoutDrawers creates one PhysicalDrawer per drawer in a single GridBagLayout column. It fills
 * each drawer's drive panel with drives made by createPhysicalDrive, placed using the COORDINATES
 * table. createPhysicalDrive builds each WembleyPhysicalDrive, attaches mouse and space-key
 * handlers when components are selectable, and records the drive in the inherited m_PhysicalDrives
 * array and m_PhysicalObjects list. The inherited arrays must already be large enough for every
 * drawer and drive index used here.
 */
package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.v1084api04.sam.configuration.ConfigUtilities;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * A class for drawing a Wembley generic tray.
 */

public class WembleyGenericTray extends GenericTray
{
   //==========================
   //  Constants
   //--------------------------   


   private final static int X_OFFSET = 0;
   /**
    * Column indexes into each COORDINATES row: column 0 holds the x position and column 1 holds
    * the y position of a slot within its drawer panel.
    */
   private final static int Y_OFFSET = 1;
   
   // Y coordinate values of the rows making up a drawer.
   private final static int UPPER_ROW_Y  = 1;   
   private final static int MIDDLE_ROW_Y = 26;   
   private final static int LOWER_ROW_Y  = 59;   
   
   
   // X and Y coordinates indexed by slot number
   private final static int [][] COORDINATES = new int[][]{
            { 13,LOWER_ROW_Y}, { 38,MIDDLE_ROW_Y}, { 56,UPPER_ROW_Y},
            { 92,LOWER_ROW_Y}, {104,MIDDLE_ROW_Y}, {112,UPPER_ROW_Y},
            {170,LOWER_ROW_Y}, {170,MIDDLE_ROW_Y}, {170,UPPER_ROW_Y},
            {236,LOWER_ROW_Y}, {226,MIDDLE_ROW_Y}, {219,UPPER_ROW_Y}};
            
   // A Constructor.                        
   public WembleyGenericTray(Window             parent,
                            StorageArrayFacade arrayFacade,
                            TrayInfo           trayInfo,
                            boolean            componentsSelectable)                
   {
      super(parent, arrayFacade, trayInfo, componentsSelectable);
   }
   
   
   /**
    * This method loads the drawers into the tray.  It loops through all
    * the drawers, creates the drawer component, then adds the drawer
    * component to the tray.
    * @return JPanel The panel is that contains all the drawers of the tray
    */
   protected JPanel layoutDrawers() 
   {
      int numDrives    = m_TrayInfo.getNumDriveSlots();
      int numDrawers   = m_TrayInfo.getNumDrawers();
      // Integer division spreads the drive slots evenly over the drawers, so getNumDrawers must
      // not be zero. For example, 60 slots in 5 drawers gives 12 slots per drawer, one for each
      // COORDINATES row. Any remainder slots get no drive component.
      int numSlots     = numDrives / numDrawers;
      // Running drive index across all drawers, never reset per drawer; with 12 slots per drawer,
      // drawer 2 slot 1 becomes index 12 in m_PhysicalDrives.
      int i            = 0;
      JPanel driveView = null;
      driveView = new JPanel();
      driveView.setLayout(new GridBagLayout());
      driveView.setOpaque(false);      
      GridBagConstraints constraints = new GridBagConstraints();      
      for (int drawer = 0; drawer < numDrawers; drawer++)
      {
         // Drawer numbers passed to the drawer and its drives are 1-based, while the array index
         // is 0-based.
         m_PhysicalDrawers[drawer] = new PhysicalDrawer(null, drawer + 1);
         constraints.gridx         = 0;
         // RELATIVE places each drawer in the row below the previous one, all in column 0.
         constraints.gridy         = GridBagConstraints.RELATIVE;
         driveView.add(m_PhysicalDrawers[drawer], constraints);
         JPanel drawerView = m_PhysicalDrawers[drawer].getDrivePanel();
         // Without a layout manager, the setLocation calls below keep their positions instead of
         // being overridden.
         drawerView.setLayout(null); // so we can position components explicitly
         ArrayList drives = new ArrayList();
         for (int slot = 0; slot < numSlots; slot++)
         {
            // i is the 0-based array index, and the drawer and slot numbers are 1-based; slot 0
            // here becomes slot 1 on the drive.
            WembleyPhysicalDrive pd = createPhysicalDrive(i++, drawer + 1, slot + 1);
            pd.setLocation(COORDINATES[slot][X_OFFSET],COORDINATES[slot][Y_OFFSET]);
            drives.add(pd);
         }
         
         // Now render in the correct sequence so the correct ones overlap
         for (int slot = drives.size() - 1; slot > -1; slot--)
         {            
             // Swing paints the child at index 0 on top. Adding from the last slot down to the
             // first leaves the highest-numbered slot at index 0, so it is drawn over
             // lower-numbered slots where they overlap.
             drawerView.add((Component) drives.get(slot));
         }      
      }  // end for loop
      return driveView;
   }
   
   /**
    * Builds one drive, wires its input handlers if selection is allowed, and registers it in both
    * m_PhysicalDrives at physicalDriveIndex (0-based) and m_PhysicalObjects; drawer and slot are
    * 1-based.
    */
   protected WembleyPhysicalDrive createPhysicalDrive(int   physicalDriveIndex,
                                                    int   drawer, 
                                                    int   slot) 
   {
      WembleyPhysicalDrive pd = null;
      pd= new WembleyPhysicalDrive(null,
                             m_TrayInfo,
                             drawer,
                             slot,
                             m_ArrayFacade,
                             m_ComponentsSelectable); 
                             
      // Non-selectable trays get drives with no mouse or keyboard handlers at all.
      if (m_ComponentsSelectable)
      {
              JButton driveIconButton = pd.getDriveIconButton();
              driveIconButton.addMouseListener(new DriveMouseListener(pd));                                      
              // Two separate bindings fire only while the drive's button has focus: plain Space
              // and Ctrl+Space each get their own handler, triggered on key press rather than
              // release.
              driveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebar(pd),
                                                     KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
                                                     JComponent.WHEN_FOCUSED);
                                                                                                                                           
              driveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebarControl(pd),
                                                     KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK, false),
                                                     JComponent.WHEN_FOCUSED);  
      }
                                  
      m_PhysicalDrives[physicalDriveIndex] = pd; 
      m_PhysicalObjects.add(pd);
      return pd;    
   } 
   
   private DriveInfo getUpdateDriveInfo()
   {
      
      DriveInfo [] info = m_ArrayFacade.getStorageArrayInfo().getDriveInfos();
      DriveInfo result  = null;
      int slot          = 0;
      int i             = 0;
      for (slot = 0; slot < m_TrayInfo.getNumDriveSlots(); slot++)
      {
         result = null;      
         for (i = 0; i < info.length; i++)
         {
            if (m_TrayInfo.getReference().equals(info[i].getPhysicalLocation().getTrayRef()))
            {
               if (ConfigUtilities.getTrayDriveSlot(info[i]) == slot + 1)
               {
                  result = info[i];
                  break;
               }
            }
         }         
      }
      return result;   
   }
}
