package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.v1153api1.sam.configuration.ConfigUtilities;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;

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
 * Provides a generic, low level grouping of physical drive objects along with
 * the supporting structure for the object. 
 * 
 * @see zaltevo.v1153api1.sam.configuration.physicalview.PhysicalDrawer
 * @see PhysicalTray
 */
public class WembleyGenericTray extends GenericTray
{
    /**
     * The x-offset to use when adjusting the location of a drive.
     */
    private static final int X_OFFSET = 0;
    /**
     * The y-offset to use when adjusting the location of a drive.
     */
    private static final int Y_OFFSET = 1;
    
    /**
     * Holds the upper row y position coordinate value.
     */
    private static final int UPPER_ROW_Y = 1;
    /**
     * Holds the middle row y position coordinate value.
     */
    private static final int MIDDLE_ROW_Y = 26;
    /**
     * Holds the lower row y position coordinate value.
     */
    private static final int LOWER_ROW_Y = 59;
    
    /**
     * Defines the layout coordinates of a Wembley Drawer, indexed by the
     * zero-based slot within the drawer.
     */
    private static final int[][] COORDINATES =
    {
        //bl        
        {   13  +   X_OFFSET,   LOWER_ROW_Y    },
        //bc
        {   38  +   X_OFFSET,   MIDDLE_ROW_Y    },
        //tr
        {   56  +   X_OFFSET,   UPPER_ROW_Y    }, 
        
        //bl        
        {   92  +   X_OFFSET,   LOWER_ROW_Y    },
        //bc
        {   104 +   X_OFFSET,   MIDDLE_ROW_Y    },
        //tr
        {   112 +   X_OFFSET,   UPPER_ROW_Y    }, 
        
        //bl        
        {   170 +   X_OFFSET,   LOWER_ROW_Y    },
        //bc
        {   170 +   X_OFFSET,   MIDDLE_ROW_Y    },
        //tr
        {   170 +   X_OFFSET,   UPPER_ROW_Y    },    
        
        //bl        
        {   236 +   X_OFFSET,   LOWER_ROW_Y    },
        //bc
        {   226 +   X_OFFSET,   MIDDLE_ROW_Y    },
        //tr
        {   219 +   X_OFFSET,   UPPER_ROW_Y    },         
            
    };
    
   
    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Constructs a <code>WembleyGenericTray</code> object.
     * 
     * @param   parent      The parent of this tray.
     * @param   facade      The StorageArrayFacade based on the arrayInfo.
     * @param   tray        The tray info of the tray to represent.
     * @param   selectable whether components contained in this object can be selected by the user.
     */
    public WembleyGenericTray(Window parent, StorageArrayFacade facade, TrayInfo tray, boolean selectable)
    {
        super(parent, facade, tray, selectable);
    }
    
    /**
     * Creates a Wembley PhysicalDrive
     * @param offset The physical array index.
     * @param drawer The drawer number.
     * @param slot The slot.
     * @return The created Wembley drive.
     */
    protected WembleyPhysicalDrive createPhysicalDrive(int offset, int drawer, int slot)
    {
        WembleyPhysicalDrive tempWembleyDrive = new WembleyPhysicalDrive(null, 
                                                m_TrayInfo,
                                                drawer, 
                                                slot,
                                                m_ArrayFacade, 
                                                m_ComponentsSelectable);     
        
        if (m_ComponentsSelectable)
        {
            JButton driveIconButton = tempWembleyDrive.getDriveIconButton();
            driveIconButton.addMouseListener(new PhysicalTray.DriveMouseListener(tempWembleyDrive));         
          
            //Set the space bar and control+space bar to be mapped to select
            driveIconButton.registerKeyboardAction(
                                new PhysicalTray.KeyListenerDriveSpacebar(tempWembleyDrive), 
                                KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
                                JComponent.WHEN_FOCUSED);
            
            driveIconButton.registerKeyboardAction(
                                new PhysicalTray.KeyListenerDriveSpacebarControl(tempWembleyDrive), 
                                KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK, false),
                                JComponent.WHEN_FOCUSED);
        }

        // Add the drive to the physical drive array.  
        m_PhysicalDrives[offset] = tempWembleyDrive;
        m_PhysicalObjects.add(m_PhysicalDrives[offset]);
        
        return tempWembleyDrive;
    }
    
    /**
     * Creates the panels that represent the drawers that make up the tray.
     * @return  The drawers component of the tray.
     */
    protected JPanel layoutDrawers()
    {
        int totalSlots = m_TrayInfo.getNumDriveSlots();
        int numDrawers = m_TrayInfo.getNumDrawers();
        
        int slotsPerDrawer = totalSlots/numDrawers;
        //running index into the physical drive array
        int offset = 0;
     
        GridBagConstraints drawerConstraints = null;
        JPanel panel = new JPanel();
        DrawerInfo updateDrawer = null;
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);
        
        //Used for all the drawers
        drawerConstraints = new GridBagConstraints();
        DrawerInfo[] drawers = m_ArrayFacade.getStorageArrayInfo().getDrawerInfosForParent(m_TrayInfo); 
        
        for (int i = 0; i < numDrawers; i++)
        {   
            updateDrawer = null;
                    
            //get the drawer whose one-based position matches this drawer
            for (int k = 0; k < drawers.length; k++)
            { 
                
                //location position is one based
                int slot = drawers[k].getPhysicalLocation().getLocationPosition();
                //compare as a zero based slot
                if (--slot == i)
                {
                    updateDrawer = drawers[k];
                    break;
                }
             
            }     
            
            // Create the physical drawer; a drawer is always added so that
            // none of the drives are offset incorrectly.
            m_PhysicalDrawers[i] = new PhysicalDrawer(updateDrawer, 
                                                      i + 1);

            // Add the drawer to the panel.
            drawerConstraints.gridx = 0;
            drawerConstraints.gridy = -1;
            panel.add(m_PhysicalDrawers[i],
                      drawerConstraints);                  
               
            JPanel                  drivePanel;              
            ArrayList<WembleyPhysicalDrive>     physicalDrives; 
            PhysicalDrive           tempDrive;
            
            drivePanel = m_PhysicalDrawers[i].getDrivePanel();
            drivePanel.setLayout(null);
            // An internal temp list so we can re-iterate it in the correct order when delivering to the drivepanel                
            physicalDrives = new ArrayList<WembleyPhysicalDrive>();

            for (int j = 0; j < slotsPerDrawer; j++)               
            {                    
                tempDrive = createPhysicalDrive(offset++, i + 1, j + 1);  
                int xCoordinate = COORDINATES[j][0];
                int yCoordinate = COORDINATES[j][1];
                tempDrive.setLocation(xCoordinate, yCoordinate);
                physicalDrives.add((WembleyPhysicalDrive)tempDrive);                                       
            
            }           
            
            //we add to the drive panel in reverse order of drives on the model (greatest slot num first)
            for (int j = physicalDrives.size() -1; j >-1 ; j--)
            {
                drivePanel.add(physicalDrives.get(j));
            }
        }
       
        return panel;
    }
    
    /**
     * Get the updated DriveInfo object associated with this tray.
     * @return The updated DriveInfo of this tray.
     */
    private DriveInfo getUpdateDriveInfo()
    {
        StorageArrayInfo arrayInfo = m_ArrayFacade.getStorageArrayInfo();
        DriveInfo[] drives = arrayInfo.getDriveInfos();
        DriveInfo updateDrive = null;
        // Find the updated DriveInfo object for this drive icon.
        for (int j = 0; j < m_TrayInfo.getNumDriveSlots(); j++)
        {
            updateDrive = null;
            for (int k = 0; k < drives.length; k++)
            {   
                // See if we have the drive
                if (m_TrayInfo.getReference().equals(drives[k].getPhysicalLocation().getTrayRef()))
                {
                      int slot = ConfigUtilities.getTrayDriveSlot(drives[k]);
                
                    // Compare as a zero based slot.
                    if (--slot == j)
                    {
                         updateDrive = drives[k];                   
                         break;
                     }     
                
                }
            }
        }
        return updateDrive;
    }
}
