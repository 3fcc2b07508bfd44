package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.storage.AbstractConfigureStorageAction;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

import java.awt.Window;

import javax.help.HelpBroker;

/** This class defines the action to be performed when the Create Disk Pool action is selected. */
public class CreateDiskPoolAction extends AbstractConfigureStorageAction
{
    /** The constructor for this class. */
    public CreateDiskPoolAction(Window parent, StorageArrayFacade storageArrayFacade,
                                HelpBroker helpBroker)
    {
        super(parent, true, storageArrayFacade, helpBroker);
    }

    /** Another constructor for this class.  This constructor is used to preselect a
        physical drive type and drive media type on the panel. */
    public CreateDiskPoolAction(Window parent, StorageArrayFacade storageArrayFacade,
                                UnconfiguredCapacity unconfiguredCapacity, HelpBroker helpBroker)
    {
        super(parent, true, storageArrayFacade, unconfiguredCapacity, helpBroker);
    }

    /** Determine whether to enable this action. */
    public boolean isEnabled()
    {
        StorageArrayInfo storageArrayInfo = getStorageArrayFacade().getStorageArrayInfo();
        if (storageArrayInfo.isProductCapabilitySupported(62))
        {
            FeatureView featureView = storageArrayInfo.getFeatureView(8);
            return (featureView == null || featureView.isFullyCompliant()) &&
                   !storageArrayInfo.getInvalidSystemConfig() &&
                   super.isEnabled();
        }
        return false;
    }

    /** Display the create dialog. */
    protected void displayCreateDialog(Window owner, StorageArrayFacade storageArrayFacade,
                                       UnconfiguredCapacity unconfiguredCapacity,
                                       HelpBroker helpBroker)
    {
        PhysicalDriveType physicalDriveType = null;
        DriveMediaType driveMediaType = null;
        if (unconfiguredCapacity != null)
        {
            physicalDriveType = unconfiguredCapacity.getPhysicalDriveType();
            driveMediaType = unconfiguredCapacity.getDriveMediaType();
        }
        CreateDiskPoolDialog.showDialog(owner, storageArrayFacade, helpBroker,
                                        physicalDriveType, driveMediaType);
    }
}
