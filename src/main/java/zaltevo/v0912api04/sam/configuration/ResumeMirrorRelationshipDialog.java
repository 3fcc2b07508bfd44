package zaltevo.v0912api04.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v0912api04.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api04.sam.util.MirrorRelationship;
import zaltevo.v0912api04.sam.util.MirrorTableModel;
import zaltevo.v0912api04.sam.util.ObjectSelectionDialog;
import zaltevo.v0912api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api04.shared.MessageBoxWithMixedContents;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.QuickHelpButton;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A dialog for resuming a suspended mirror relationship
 *
 **/
public class ResumeMirrorRelationshipDialog extends ObjectSelectionDialog 
{
	//local storage array facade
	private StorageArrayFacade m_Facade;
	private MirrorProxyVolumeInfo m_SelectedVolume;
	private Window m_Parent;
	private HelpBroker m_HelpBroker;
	
    /**
     * Utility method used by the parent class to create the
     * table model for mirror relationships.
     * 
     * @param obj Object used by this ResumeMirrorRelationshipDialog class
     * @return MirrorTableModel to be created.
     */
    public static MirrorTableModel constructTableModel(Object obj) 
    {
        return new MirrorTableModel((StorageArrayInfo)obj, 4);
    }

	/**
	 * Creates a dialog which facilitates resuming
	 * mirror relationship operations.
	 *
	 * @param parent The container of this dialog.
	 * @param facade An active connection to the target storage array
	 * @param help   An active connection to the help host.
	 * @param mirrorProxy The MirrorProxyVolume that is selected
	 */
	public ResumeMirrorRelationshipDialog(Window parent,StorageArrayFacade facade,HelpBroker help, MirrorProxyVolumeInfo mirrorProxy)
	{
		super(parent,constructTableModel(facade.getStorageArrayInfo()));
        Object [] oneArgument = new Object[1];
		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = help;
		m_SelectedVolume = mirrorProxy;

        oneArgument[0] = "";

		setButtonLabel(Resource.getString("RVM_RESUME_BUTTON"),
					   Resource.getChar("RVM_RESUME_BUTTON_MNEMONIC"));
       	setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), 
       		  Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
       	setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
       	setHelpTopic(help,"resume_mirror_pair");
        setTitle(MessageFormat.format(Resource.getString("RESUME_TITLE"),oneArgument));
	}
	
    /**
     * Constructs the confirmation for the corresponding dialog.
     * 
     * @return ParentModalDialog that represents the confirmation.
     */
	protected ParentModalDialog getConfirmationDialog() 
	{
		Object [] selections = getSelections();
		
		MessageBoxWithMixedContents messageBox = new MessageBoxWithMixedContents(this,
                                                Resource.getString("RESUME_CONFIRMATION_TITLE"),
                                                null,
                                                3,
                                                8,
                                                11);
		
		for (int i=0; i<selections.length; i++)
		{
			// if a selected relationship is consistent ...
			if (((MirrorRelationship)selections[i]).getMirrorProxy().
				getLocalWriteMode().getValue() == 2)
			{
				messageBox.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG_CONSISTENT"));
				
				JPanel helpPanel = new JPanel();
                helpPanel.setLayout(new BoxLayout(helpPanel,BoxLayout.X_AXIS));
                helpPanel.add(Box.createHorizontalStrut(10));
                helpPanel.add(new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                                                  "fa_write_consistency_grp",
                                                  m_HelpBroker));
                messageBox.addMessageComponent(helpPanel);
				
				messageBox.addMessage(System.getProperty("line.separator") + 
						              Resource.getString("RESUME_CONFIRMATION_MSG"));
				return messageBox;
			}
		}
		
		// if nothing else matched, just return the plain message
		messageBox.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG"));
		return messageBox;
	}

    /**
     * Runs the resume operation on the selected volumes.
     * 
     * @param selections Object array that represents the selected volumes. 
     * It is ordered the same way the corresponding data model array is ordered.
     */
	protected void operateOnSelectedObjects(Object[] selections) 
	{
		ArrayList list = new ArrayList();
		ArrayList groupList = new ArrayList();
		for (int i=0; i<selections.length; i++)
		{
			MirrorProxyVolumeInfo proxy = ((MirrorRelationship)selections[i]).getMirrorProxy();
			// if the mirror pair is *not* in a consistency group add it to the list
			if (proxy.getConsistencyGroupInfo() != null)
			{
				if (!groupList.contains(proxy.getConsistencyGroupInfo()))
					groupList.add(proxy.getConsistencyGroupInfo());
			}
			else
			{
				list.add(((MirrorRelationship)selections[i]).getMirrorProxy());
			}
		}
		list.addAll(groupList);
		ResumeMirrorTask r = new ResumeMirrorTask(m_Facade,list.toArray());
		
		// create a new volume progress task and show it
		new SequencerVolumeProgressDialog(m_Parent,
                                          r,
                                          Resource.getString("RESUME_TITLE"));

		r.start();
	}
	
	/** 
	 * Overridden setVisible method
	 * Sets the dialogs selected object.
	 * 
	 * @param visible Sets the dialog visible.
	 */
	
	public void setVisible(boolean visible) 
	{
		// get the list of mirror relationships on this array
		MirrorRelationship rel[] = new MirrorRelationship[m_ObjectTableModel.getData().length];
		
		MirrorRelationship objectToSleect[] = new MirrorRelationship[1];
		
        for (int i=0; i<rel.length; i++)
		{
        	rel[i] = (MirrorRelationship)m_ObjectTableModel.getData()[i];
		}
        
        
        objectToSleect[0] = constructTableModel(m_Facade.getStorageArrayInfo()).getMatchedTableEntry(rel,(Object)m_SelectedVolume);
        
        if ((visible == true) && (objectToSleect != null))
        {        
        	m_ObjectTable.setSelectedObjects(objectToSleect);	                
        }
        super.setVisible(visible);
	}

	/**
	 * This class is responisble for packaging the resume mirror
	 * operation in a thread which can be launched by a sequencer.
	 * 
	 *
	 */
	class ResumeMirrorTask extends AMWGuiTaskSequencer 
	{
		public ResumeMirrorTask(StorageArrayFacade facade, Object[] taskObjects) 
		{
	        super(facade,taskObjects);
	    }
		/**
	     * Performs the resume mirror operation.
	     * 
		 * @return Always null.
	     */
		public Object performOp(Object obj) throws Exception 
	    {
			if (obj instanceof MirrorProxyVolumeInfo)
				m_Facade.resumeMirror((MirrorProxyVolumeInfo)obj);
			else
				m_Facade.resumeMirrorConsistencyGroup((MirrorConsistencyGroupInfo)obj);
	        		
	    	return null;
	    }
		/**
		 * @param e An exception generated by the performOp method that failed.
		 * @param o An object representing the relationship being resumed.
		 * @return A string error message that represents the volume being resumed.
		 */
		public String getOperationStringForError(Exception e, Object o)
	    {
            Object[] arguments = new Object[3];

			if (o instanceof MirrorProxyVolumeInfo)
			{
				MirrorProxyVolumeInfo mp = (MirrorProxyVolumeInfo)o;
				VolumeInterface baseVolume = (VolumeInterface)mp.getBaseVolumeInfo();
				// get the array_id (wwn) of the remote storage array
				ServiceBroker broker = (ServiceBroker)m_Facade.getServiceBroker();
		        DeviceCoupler secondaryCoupler = null;
		        secondaryCoupler = broker.getDeviceWithWWN(mp.getRemoteSAID());
				arguments[0] = baseVolume.getDisplayLabel();
	            arguments[1] = mp.getRemoteUserLabel();
	            arguments[2] = broker.getDeviceName(secondaryCoupler);

	            return MessageFormat.format(Resource.getString("RESUMEMIRROR_FAIL_OPERATION_STRING"), arguments);
			}
			else
				return Resource.getString("RESUME_CONSISTENCY_GROUP_OPERATION_STRING");
	    }
	}
}
