/*
 * Dialog that reuses the cluster-creation dialog's layout to create a host inside a given cluster.
 * The constructor swaps in host-specific texts and help IDs. createClient reads the name field on
 * a background task, validates it, and passes it with the stored cluster to the facade.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SharedResource;
import zaltevo.v0912api02.shared.Utilities;

import java.awt.Window;

import javax.help.CSH;
import javax.help.HelpBroker;

/**
 * Simple dialog, that creates an SAHost
 */
class CreateHostDialog extends CreateClusterDialog 
{
    //Used for creating HostObject
    ClusterInfo     m_Cluster;


    public CreateHostDialog(Window owner, StorageArrayFacade facade, ClusterInfo cluster, HelpBroker helpBroker)
    {
        super(owner, facade, helpBroker);

        // Kept for createClient, which passes it to the facade as the new host's cluster.
        m_Cluster = cluster;

        setTitle(Resource.getString("CREATE_HOST_DIALOG_TITLE"));
        setLabelText(Resource.getString("CREATE_HOST_HOST_LABEL"));
        m_Label.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_HOST_LABE_MNEMONIC"));
        m_Label.setLabelFor(m_NameField);
        setTextAreaText(Resource.getString("CREATE_HOST_INTRO"));

        // The help key is bound only when a broker is given, while the help button's ID below is
        // set either way.
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(getRootPane(), "spool_def_host", null);
        }

        CSH.setHelpIDString(m_HelpButton, "spool_def_host");
    }


    /**
     * The actual call to create the Client 
     */
    public void createClient()
    {
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                MessageBox msgBox = null;

                String name = getNameFieldText();
                // An invalid name shows an error box and returns before the facade is called, so
                // nothing is created and the typed name stays in the field.
                if (Utilities.isNameValid(name) == false)
                {
                    msgBox = new MessageBox(CreateHostDialog.this,
                    SharedResource.getString("INVALID_NAME_ERROR"),
                    SharedResource.getString("INVALID_NAME"),
                    18, 4, 11);
                    msgBox.setVisible(true);
                    msgBox = null;
                    return;
                }

                m_Facade.createHost(name, m_Cluster);

                // Reached only if createHost returned without throwing, so the field is cleared
                // only after a success.
                m_NameField.setText("");
            }
        }.start();
    }


    protected String getOperationString()
    {
        return Resource.getString("CREATE_HOST_DIALOG_OP_MESG");
    }
}
