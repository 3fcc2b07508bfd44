package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1084api04.sam.storage.AbstractConfigureStorageAction;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;

import java.awt.Window;

import javax.help.HelpBroker;

/**
 * Action that opens the Disk Pool creation dialog
 *
 */
public class CreateDiskPoolAction extends AbstractConfigureStorageAction
{
    public CreateDiskPoolAction(Window win, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(win, false, facade, helpBroker);
    }

    public CreateDiskPoolAction(Window win, StorageArrayFacade facade, UnconfiguredCapacity uc, HelpBroker helpBroker)
    {
        super(win, true, facade, uc, helpBroker);
    }

    /**
     * Disk Pool creation should be disabled if:
     * 1. DiskPool product capability is not supported.
     * 2. The array is not fully compliant for the feature checked below
     * 3. There is an invalid system configuration
     */
    public boolean isEnabled()
    {
        StorageArrayInfo facadeInfo = getStorageArrayFacade().getStorageArrayInfo();
        
        if ( !facadeInfo.isProductCapabilitySupported(62))
            return false;
        
        // non-fully compliant array will disable Disk Pool creation
        FeatureView featureView = facadeInfo.getFeatureView(8);
        if ( featureView != null && !featureView.isFullyCompliant())
            return false;
        
        if (facadeInfo.getInvalidSystemConfig())
            return false;
            
        return super.isEnabled();
    }


    /**
     * Shows the Disk Pool creation dialog, preselecting the drive types of the given capacity if any
     */
    protected void displayCreateDialog(Window parent, StorageArrayFacade facade, UnconfiguredCapacity uc, HelpBroker helpBroker)
    {
        PhysicalDriveType physicalDriveType = null;
        DriveMediaType driveMediaType = null;
        if (uc != null)
        {
            physicalDriveType = uc.getPhysicalDriveType();
            driveMediaType = uc.getDriveMediaType();
        }

        CreateDiskPoolDialog.showDialog(parent, facade, helpBroker, physicalDriveType, driveMediaType);
    }
}
