package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.TopologyElement;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SharedResource;
import zaltevo.v0912api03.shared.Utilities;

import java.awt.Window;

import javax.help.CSH;
import javax.help.HelpBroker;

class CreateHostDialog extends CreateClusterDialog
{
	ClusterInfo	m_Cluster;

	/**
	*	Constructor - Sets up the dialog.
	*/
	public CreateHostDialog(Window parent, StorageArrayFacade client, ClusterInfo cluster, HelpBroker hb)
	{				
		super(parent, client, hb);

		m_Cluster = cluster;

		setTitle(Resource.getString("CREATE_HOST_DIALOG_TITLE"));		
		setLabelText(Resource.getString("CREATE_HOST_HOST_LABEL"));		
		m_Label.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_HOST_LABE_MNEMONIC"));		
		m_Label.setLabelFor(m_NameField);		
		setTextAreaText(Resource.getString("CREATE_HOST_INTRO"));

		if ( hb != null )
		{
			hb.enableHelpKey(getRootPane(), "spool_def_host", null);
		}

		CSH.setHelpIDString(m_HelpButton, "spool_def_host");
	}

	/**
	*	Used to signal the manager to create a new host.
	*/
	public void createClient()
	{
		new BackgroundTask(this)
		{
			public void performOp() throws ManagementOperationFailedException
			{
				TopologyElement	selection = null;
				String			name = getNameFieldText();
		
				//If the selected name isn't a valid host or cluster name.
				if ( !Utilities.isNameValid(name) )
				{
					//Create a dialog telling the user that the name isn't valid.
					MessageBox	invalidName = new MessageBox(CreateHostDialog.this,
													SharedResource.getString("INVALID_NAME_ERROR"),
													SharedResource.getString("INVALID_NAME"),
													18,
													4,
													11);
					invalidName.setVisible(true);
					return;
				}

				m_Facade.createHost(name, m_Cluster);
				m_NameField.setText("");			
			}			
		}.start();	
	}

	//--------------------------------------------------------------------------------
	// BackgroundTask info
	//--------------------------------------------------------------------------------
	
	/**
	*	Returns the text to be displayed by the BusyWindow.
	*	@return	Displayed text.
	*/
	protected String getOperationString()
	{
		return Resource.getString("CREATE_HOST_DIALOG_OP_MESG");
	}

    
}
