package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.v1084api04.sam.configuration.DriveIconFactory;
import zaltevo.v1084api04.sam.configuration.WembleyDriveIconFactoryImpl;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class WembleyPhysicalDrive extends PhysicalDrive
{
   
   // A constructor
   public WembleyPhysicalDrive(DriveInfo   physicalDrive,
                               TrayInfo    trayInfo,
                               int         drawer,
                               int         slot,
                               StorageArrayFacade facade,
                               boolean     componentSelectable) 
   {
         super(physicalDrive, 
            true,
            trayInfo, 
            drawer, 
            slot, 
            facade, 
            componentSelectable);   
   }
   
   /**
    * The implementation of javax.swing.JComponent.getInsets. 
    * @return new Insets To remove default blank space between drives. 
    */
   public Insets getInsets() 
   {
      return new Insets(0,0,0,0);
   }
   
   /**
    * Creates the button which displays the icon for the drive. 
    * 
    * @param objectSelected  Flag passed on to the drive button.
    *                    
    * @return JButton used to display the drive
    */ 
   protected JButton createPhysicalDriveButton(boolean objectSelected)
   {  
      return new WembleyDriveButton(getCurrentDriveIcon(false), objectSelected);       
   }
   
   /**
    * This method retrieves the correct drive icon for the current
    * state of this PhysicalDrive object.
    * 
    * @return ImageIcon for this drive
    */
   protected ImageIcon getCurrentDriveIcon(boolean simplexContrller)
   {
      WembleyDriveIconFactoryImpl factory = (WembleyDriveIconFactoryImpl) getIconFactory();
      return factory.getDriveIcon(getStorageArrayInfo(), getDriveInfo(), getDriveSlot(), simplexContrller,
                                          getCurrentDecorations());                     
   }
   /**
    * Returns the selected icon layer that will be drawn on top
    * of the object.
    * 
    * @return ResourceReference will not be null
    */
   protected DriveIconFactory.ResourceReference getSelectedReference()
   {
      return WembleyDriveIconFactoryImpl.WembleyIconAuxiliaryLayer.SELECTED;
   }
      
   /**
    * Returns the associated icon layer that will be drawn on top
    * of the object.
    * 
    * @return ResourceReference will not be null
    */
   protected DriveIconFactory.ResourceReference getAssociatedReference()
   {
      return WembleyDriveIconFactoryImpl.WembleyIconAuxiliaryLayer.ASSOCIATED;
   }   
}
