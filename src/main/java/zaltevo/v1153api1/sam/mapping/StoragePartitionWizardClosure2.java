package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Adds a volume to the wizard once the message box closes with the expected response.
 *
 */
class StoragePartitionWizardClosure2 extends WindowAdapter
{
    private final StoragePartitionWizard wizard;
    private final Object volume;

    StoragePartitionWizardClosure2( StoragePartitionWizard saMappingDialog, Object volume )
    {
        this.wizard = saMappingDialog;
        this.volume = volume;
    }

    public void windowClosed( WindowEvent event )
    {
        MessageBox messageBoxDialog = (MessageBox)event.getSource();

        // Add the volume only for response 14.
        if ( messageBoxDialog.getResponse() == MessageBox.ID_YES)
        {
            wizard.addOneVolume( volume );
        }
    }
}
