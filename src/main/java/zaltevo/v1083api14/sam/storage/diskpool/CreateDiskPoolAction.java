package zaltevo.v1083api14.sam.storage.diskpool;

import zaltevo.v1083api14.sam.jal.FeatureView;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1083api14.sam.storage.AbstractConfigureStorageAction;
import zaltevo.v1083api14.symbol.DriveMediaType;
import zaltevo.v1083api14.symbol.PhysicalDriveType;

import java.awt.Window;

import javax.help.HelpBroker;

/**
 * Internal action for displaying the create Disk Pool wizard. 
 */
public class CreateDiskPoolAction extends AbstractConfigureStorageAction
{
    /** 
     * Instantiates a new create Disk Pool action object.  No unconfigured capacity specified for the wizard.  The wizard will
     * present all Disk Pool candidates to choose from.
     * 
     * @param parent parent window for dialog created by this action
     * @param storageArrayFacade StorageArrayFacade object that contains the Disk Pool candidates and protocols for creating 
     *   Disk Pools.
     */ 
    public CreateDiskPoolAction(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
    {
    	super(parent, false, storageArrayFacade, helpBroker);
    }

    /** 
     * Instantiates a new create Disk Pool action object
     * 
     * @param parent parent window for dialog created by this action
     * @param unconfiguredCapacity unconfigured capacity object that will be used by create Disk Pool dialog
     * @param storageArrayFacade StorageArrayFacade object that contains the Disk Pool candidates and protocols for creating 
     *   Disk Pools.
     */ 
    public CreateDiskPoolAction(Window parent, StorageArrayFacade storageArrayFacade, 
            UnconfiguredCapacity unconfiguredCapacity, HelpBroker helpBroker)
    {
        super(parent, true, storageArrayFacade, unconfiguredCapacity, helpBroker);
    }

    /**
     * Determines if this action object is enabled.  In addition to the superclass check, this method calls the
     * features view isFullyCompliant() method to make sure the array is fully compliant.
     * 
     * @return true if this action object is enabled, false otherwise
     */ 
    public boolean isEnabled()
    {
		StorageArrayInfo storageArrayInfo = this.getStorageArrayFacade().getStorageArrayInfo();
   		boolean buttonShouldBeEnabled = storageArrayInfo.isProductCapabilitySupported(62);

   		if(buttonShouldBeEnabled)
   		{
   	        FeatureView fv = storageArrayInfo.getFeatureView(8);
   	        buttonShouldBeEnabled = fv == null || fv.isFullyCompliant();
		}

		if(buttonShouldBeEnabled)
   		{
   			buttonShouldBeEnabled = !storageArrayInfo.getInvalidSystemConfig();
   		}

		if(buttonShouldBeEnabled)
   		{
   			buttonShouldBeEnabled = super.isEnabled();
   		}

   		return buttonShouldBeEnabled;
    }

    /**
     * @see zaltevo.v1083api14.sam.storage.AbstractConfigureStorageAction#displayCreateDialog(java.awt.Window, zaltevo.v1083api14.sam.jal.StorageArrayFacade, zaltevo.v1083api14.sam.logicalviewtree.UnconfiguredCapacity, javax.help.HelpBroker)
     */ 
    protected void displayCreateDialog(Window parent, StorageArrayFacade storageArrayFacade,
            UnconfiguredCapacity unconfiguredCapacity, HelpBroker helpBroker)
    {
        PhysicalDriveType physicalDriveType = null;
        DriveMediaType driveMediaType = null;
        
        if(unconfiguredCapacity != null)
        {
            physicalDriveType = unconfiguredCapacity.getPhysicalDriveType();
            driveMediaType = unconfiguredCapacity.getDriveMediaType();
        }
        
        CreateDiskPoolDialog.showDialog(parent, storageArrayFacade, helpBroker, physicalDriveType, driveMediaType);
    }
}
