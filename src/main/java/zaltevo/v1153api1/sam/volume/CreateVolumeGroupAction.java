/*
 * Opens the volume-group creation wizard as a configure-storage action. Both constructors pass
 * true to the superclass, and the second also passes an unconfigured capacity. displayCreateDialog
 * takes that capacity's drive media type and physical drive type and shows CreateVolumeGroupWizard
 * with both trailing flags false.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.storage.AbstractConfigureStorageAction;

import java.awt.Window;

import javax.help.HelpBroker;

public class CreateVolumeGroupAction extends AbstractConfigureStorageAction
{
    public CreateVolumeGroupAction(Window owner, StorageArrayFacade facade,
            HelpBroker helpBroker)
    {
        super(owner, true, facade, helpBroker);
    }

    public CreateVolumeGroupAction(Window owner, StorageArrayFacade facade,
            UnconfiguredCapacity unconfiguredCapacity, HelpBroker helpBroker)
    {
        super(owner, true, facade, unconfiguredCapacity, helpBroker);
    }

    @Override
    protected void displayCreateDialog(Window owner, StorageArrayFacade facade, UnconfiguredCapacity unconfiguredCapacity, HelpBroker helpBroker)
    {
        // The assert only runs when assertions are enabled. Without them, a null capacity fails on
        // the getDriveMediaType call below with a NullPointerException.
        assert unconfiguredCapacity != null : "UncofiguredCapacity cannot be null for CreateVolumeGroupWizard";

        new CreateVolumeGroupWizard(owner, facade,
                unconfiguredCapacity.getDriveMediaType().getValue(),
                unconfiguredCapacity.getPhysicalDriveType().getValue(),
                helpBroker, false, false).setVisible(true);
    }
}
