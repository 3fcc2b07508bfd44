/*
 * Reuses the cluster dialog's layout to create a host in a given cluster. The constructor relabels
 * the title, label, mnemonic, intro text and help IDs after the superclass has built the
 * components. It overrides createClient, so the inherited Add button and Enter path create a host
 * instead. An invalid name shows a message box from inside the task and returns, rather than
 * throwing to handleException.
 */
package zaltevo.v0960api00.sam.mapping;

import zaltevo.v0960api00.sam.jal.ClusterInfo;
import zaltevo.v0960api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.shared.BackgroundTask;
import zaltevo.v0960api00.shared.MessageBox;
import zaltevo.v0960api00.shared.SharedResource;
import zaltevo.v0960api00.shared.Utilities;

import java.awt.Window;

import javax.help.CSH;
import javax.help.HelpBroker;

class CreateHostDialog extends CreateClusterDialog
{
	/**
	 * Cluster the new host is created in; it is passed unchanged to createHost.
	 */
	ClusterInfo  m_Cluster;

    public CreateHostDialog(final Window parent, final StorageArrayFacade facade,   ClusterInfo cluster,
								final HelpBroker helpBroker)
	{
		super(parent, facade, helpBroker);

		// Set after super returns but before the dialog is shown, so it is in place before any Add
		// can run.
		m_Cluster = cluster;
		this.setTitle(Resource.getString("CREATE_HOST_DIALOG_TITLE"));
		this.setLabelText(Resource.getString("CREATE_HOST_HOST_LABEL"));
		m_Label.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_HOST_LABE_MNEMONIC"));
		m_Label.setLabelFor(m_NameField);
		this.setTextAreaText(Resource.getString("CREATE_HOST_INTRO"));

        if (helpBroker != null)
        {
            // Registers the host help ID on the root pane after the superclass registered the
            // cluster ID.
            helpBroker.enableHelpKey(getRootPane(),
			 						 "spool_def_host",
                        			 null);
        }

		// Replaces the cluster help ID that the superclass set on the inherited help button.
		CSH.setHelpIDString(m_HelpButton, "spool_def_host");


    } // end of constructor CreateHostDialog

  	/**
  	* Actually create the host
  	*/
  	public void createClient ()
  	{
  		try {
   		 BackgroundTask createHostTask = new BackgroundTask(this)
    		{
        		public void performOp() throws ManagementOperationFailedException
        		{
            		// Do the actual operations.
            		String  nameString = null;

            		nameString = getNameFieldText();

            		if (!Utilities.isNameValid(nameString))
            		{
            			MessageBox  messageBox;

                	// The message box is opened with this dialog as its owner.
                	messageBox = new MessageBox(CreateHostDialog.this,
                                	SharedResource.getString("INVALID_NAME_ERROR"),
                                	SharedResource.getString("INVALID_NAME"),
                                	18,
                                	4,
                                	11);
                	messageBox.setVisible(true);
                	// Returning leaves the field text unchanged so the name can be edited.
                	return;
            		}
			m_Facade.createHost(nameString, m_Cluster);
		    // Cleared only after createHost returns, which also disables Add through the document
		    // listener.
		    m_NameField.setText("");
        		}
    		}; // end create Host elements task
   	   createHostTask.start();
	   } catch (Throwable x){throw rethrow(x);}
    } // end of createClient

	/**
	 *  Returns the operation description that will appear
	 *  in the wait for operation dialog.
	 *
	 * @return The operation description
	 */
	protected String getOperationString()
	{
		return Resource.getString("CREATE_HOST_DIALOG_OP_MESG");
	}

	/**
	 * Duplicated because the superclass's rethrow is private.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
