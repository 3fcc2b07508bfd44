package zaltevo.v1084api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class AutoConfigCustomizeCard extends javax.swing.JPanel
{
   /**
    * Stores the index of the first drive type.
    */
   private static final int FIRST_DRIVE_INDEX = 0;
   
   /** Stores a reference to the main wizard window. */
   private AutoConfigWizard m_AutoConfigWizard;

   /** Stores a reference to the facade for sending commands. */
   private StorageArrayFacade m_Facade;
   
   /** Stores a list of AutoConfigCustomizePanels. */
   private AutoConfigCustomizePanel[] m_AutoConfigCustomizeDriveTypes;
   
   /**  Stores the tabbed pane panel for mixed case.  Unused otherwise. */
   private JTabbedPane m_DriveTypesTabbedPane;   

   /**
    * Default constructor to set the main frame and facade. 
    * 
    * @param facade - a reference to the facade.
    * @param autoConfigWizard - a reference to the main window.
    */
   public AutoConfigCustomizeCard(StorageArrayFacade facade, AutoConfigWizard autoConfigWizard)
   {
      m_Facade = facade;
      m_AutoConfigWizard = autoConfigWizard;
   }
   
   /**
    * Returns the list of AutoConfigCustomizePanels.
    * 
    * @return AutoConfigCustomizePanel[] - a list of all the customize panels that contain the information
    * on candidate selection.
    */
   public AutoConfigCustomizePanel [] getCustomPanels()
   {
      return m_AutoConfigCustomizeDriveTypes;
   }
   
   /**
    * Populates the drive type card with the collection of drive types from the passed in UnconfiguredCapacityList.  This method will create the
    * specified panel and add the panel to the card layout.
    * 
    * @param unconfiguredCapacityList - a list of all the unconfigured storage capacity (drive technology types) that exist on the array.
    */
   void populateDriveTypePanel(UnconfiguredCapacityList unconfiguredCapacityList)
   {
      JPanel customizePanel_ = new JPanel();

      setLayout(new BorderLayout());
      customizePanel_.setLayout(new BorderLayout());
      
      List unconfiguredCapacity = unconfiguredCapacityList.getUnconfiguredCapacity();
      
      // Shared customize panels.
      m_AutoConfigCustomizeDriveTypes = new AutoConfigCustomizePanel[unconfiguredCapacity.size()];     
      
      // Case where one only drive type exists on the array.
      if (unconfiguredCapacity.size() == 1)
      {
         buildCustomizePanels(FIRST_DRIVE_INDEX, (UnconfiguredCapacity)(unconfiguredCapacity.get(FIRST_DRIVE_INDEX)));
         
         customizePanel_.add(m_AutoConfigCustomizeDriveTypes[FIRST_DRIVE_INDEX].m_CustomizeComponentsPanel, BorderLayout.CENTER);
      }
      // Mixed drive type case where multiple tabs will be made and tab panels added.
      else if (unconfiguredCapacity.size() > 1)
      {
         int drivePanelIndex = FIRST_DRIVE_INDEX;
         m_DriveTypesTabbedPane = new JTabbedPane(JTabbedPane.TOP);

         // Default case where multiple drive types exist...
         for (int cTypeIndex = 0; cTypeIndex < AutoConfigWizard.ORDERED_INTERFACE_TYPES.length; cTypeIndex++)
         {     
            for (int mTypeIndex = 0; mTypeIndex < AutoConfigWizard.ORDERED_MEDIA_TYPES.length; mTypeIndex++)
            {
               int cType = AutoConfigWizard.ORDERED_INTERFACE_TYPES[cTypeIndex];
               int mType = AutoConfigWizard.ORDERED_MEDIA_TYPES[mTypeIndex];
               UnconfiguredCapacity capacity = unconfiguredCapacityList.getUnconfiguredCapacity(mType, cType);
               if (capacity != null)
               {             
                  buildCustomizePanels(drivePanelIndex, capacity);
                  
                  String tabName = createTabName(mType, cType);
                  m_DriveTypesTabbedPane.addTab(tabName, m_AutoConfigCustomizeDriveTypes[drivePanelIndex].m_CustomizeComponentsPanel);
                  
                  // Add an empty border around the panel.
                  m_AutoConfigCustomizeDriveTypes[drivePanelIndex].m_CustomizeComponentsPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
                  
                  drivePanelIndex++;
               }
            }
         }   
 
         // Set to the first one.
         m_DriveTypesTabbedPane.setSelectedIndex(FIRST_DRIVE_INDEX);
         customizePanel_.add(m_DriveTypesTabbedPane, BorderLayout.CENTER);
      }
      // Case where no drives exist.
      else
      {
         Trace.println(82, Level.INFO, "DriveTypeVector is empty, most likely because there are no available drives.");
      }
      
      this.add(customizePanel_, BorderLayout.CENTER);   
   }
   
   /**
    * Builds the customize panels given the unconfigured capacity that the drives exist on.
    * 
    * @param drivePanelIndex - the index of the AutoConfigCustomizePanel that is being created.
    * @param capacity - the unconfigured capacity where the physical drives exist on.
    */
   private void buildCustomizePanels(int drivePanelIndex, UnconfiguredCapacity capacity)
   {
      Trace.println(82, Level.INFO, "Customize card Show Summary");
      
      m_AutoConfigCustomizeDriveTypes[drivePanelIndex] = new AutoConfigCustomizePanel(m_Facade, m_AutoConfigWizard, capacity);
      
      m_AutoConfigCustomizeDriveTypes[drivePanelIndex].setupDriveTypeCharacteristicString();   
   }
   
   /**
    * Creates the name of the tab based on the drive type and media type of the drives.
    * 
    * @param mType - the media type of the drives.
    * @param cType - the interface type of the drives.
    * @return String - the tab name that will be used on the screen.
    */
   private String createTabName(int mType, int cType)
   {
      String tabName;
      Object [] arguments = new Object[2];
      
      arguments[0] = VolumeUtils.driveMediaTypeValueToString(mType);
      arguments[1] = SamUtilities.driveTypeValueToString(cType).toUpperCase();
      
      tabName = MessageFormat.format( Resource.getString( "SLASH_SEPARATED_ARGUMENTS" ), arguments );
      
      return tabName;
   }
   
}
