package zaltevo.v1084api04.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1084api04.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.ObjectSelectionDialog;
import zaltevo.v1084api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1084api04.shared.QuickHelpButton;

import java.awt.Component;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A wrapper class for a JDialog that selects pairs to off-line.
 */
public class SuspendMirrorRelationshipDialog extends ObjectSelectionDialog
{
    private StorageArrayFacade m_Facade;
    private MirrorProxyVolumeInfo m_SelectedVolume;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;

    public static MirrorTableModel constructTableModle(Object vInfo)
    {
    	return new MirrorTableModel((StorageArrayInfo)vInfo, 3);
    }

    /**
    *	Constructor
    *
    * @param parent     Our dialog's parent
    * @param facade       The storage array facade
    */
    public SuspendMirrorRelationshipDialog( Window parent, StorageArrayFacade facade, HelpBroker hb, MirrorProxyVolumeInfo selected )
    {
        super( parent, constructTableModle(facade.getStorageArrayInfo()));
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = hb;
        m_SelectedVolume = selected;

        setButtonLabel( Resource.getString("RVM_SUSPEND_BUTTON"),
                        Resource.getChar("RVM_SUSPEND_BUTTON_MNEMONIC") );
        setTableTitle( Resource.getString("RVM_MIRROR_TABLE_TITLE"),
                       Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC") );
        setBorderTitle( Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE") );
        setHelpTopic( hb, "suspend_mirror_pair" );
        setTitle( Resource.getString("SUSPEND_TITLE") );
    }

    /**
    * Returns the OK button confirmation dialog window
    */
	protected JDialog getConfirmationDialog()
	{
		Object[] selections = getSelections();

        String title = Resource.getString( "SUSPEND_CONFIRMATION_TITLE" );
        ConfirmationDialog dialog = new ConfirmationDialog( this, title, Resource.getString( "SUSPEND_CONFIRMATION_MSG_PART1" ),
            UIManager.getIcon("OptionPane.warningIcon") );

        // check to see if any of the mirror pairs uses the consistent write mode.
        for(int i=0;i<selections.length;i++)
        {
			MirrorProxyVolumeInfo pInfo = ((MirrorRelationship)selections[i]).getMirrorProxy();
            if (pInfo.getLocalWriteMode().getValue() == 2) {
                // add the warning message
                String warning = Resource.getString("SUSPEND_CONFIRMATION_MSG_CONSISTENT");
                dialog.addMessage(warning);

                // also add a help button to explain what consistency group is.
                JPanel panel = new JPanel();
                panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );
                Component strut = Box.createHorizontalStrut(10);
                panel.add(strut);
                QuickHelpButton quickHelp = new QuickHelpButton( Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                    "fa_write_consistency_grp", m_HelpBroker );
                panel.add(quickHelp);
                dialog.addMessageComponent(panel);
                break;
            }
		}
        dialog.addMessage( Resource.getString( "SUSPEND_CONFIRMATION_MSG_PART2" ) );

		return dialog;
	}

    /**
    * Overrides operateOnSelectedObjects of the super class
    *
    * @param selections the selected objects
    */
    protected void operateOnSelectedObjects( Object[] selections )
    {
    	ArrayList localList = new ArrayList();
    	ArrayList groupingList = new ArrayList();
    	
    	for (int i = 0; i < selections.length; i++)
    	{
    		MirrorProxyVolumeInfo proxy = ((MirrorRelationship)selections[i]).getMirrorProxy();
    		MirrorConsistencyGroupInfo cGroup = proxy.getConsistencyGroupInfo();

			if (cGroup != null)
			{
				if (! groupingList.contains(cGroup))
					groupingList.add(cGroup);
			}
			else
				localList.add(((MirrorRelationship)selections[i]).getMirrorProxy());
        }
              
        localList.addAll(groupingList);
        
        SuspendMirrorTask task = new SuspendMirrorTask( m_Facade, localList.toArray() );
        new SequencerVolumeProgressDialog( m_Parent, task, Resource.getString( "SUSPEND_TITLE" ) );
        task.start();
    }
    
    /**
    * Make sure the selected object is one of the currently highlighted Mirror Reationship.
    * @param state whether the dialog is shown
    */
    public void setVisible(boolean state)
    {
    	MirrorRelationship[] obj = new MirrorRelationship[m_ObjectTableModel.getRowCount()];
    	MirrorRelationship[] selected = new MirrorRelationship[1];
    	
    	for (int i=0;i<obj.length;i++)
    		obj[i] = (MirrorRelationship) ((MirrorRelationship)m_ObjectTableModel.getObjectAtRow(i));
    	
		selected[0] = constructTableModle(m_Facade.getStorageArrayInfo()).getMatchedTableEntry(obj, m_SelectedVolume);
		    	
        if (state == true && selected != null)
        	m_ObjectTable.setSelectedObjects(selected);

    	super.setVisible(state);
    }

	// ----------------------------------------------
	// AMWGuiTaskSequencer class helpers.
	// ----------------------------------------------

    /**
    * An inner class that operates a array of AMW related requests
    */
    class SuspendMirrorTask extends AMWGuiTaskSequencer
    {
        /**
        * Creates a new SuspendMirrorTask object.
        *
        * @param facade the Storage Array Facade
        * @param requests the array of  requests
        */
        public SuspendMirrorTask( StorageArrayFacade facade, Object[] requests )
        {
            super( facade, requests );
        }


        /**
        * Suspends a Mirror
        *
        * @param request the given request - a MirrorProxyVolumeInfo or a MirrorConsistencyGroupInfo
        */
        public Object performOp( Object request )
        throws Exception
        {
        	if (request instanceof MirrorProxyVolumeInfo)
        	    m_Facade.suspendMirror( (MirrorProxyVolumeInfo)request );
        	else
        		m_Facade.suspendMirrorConsistencyGroup( (MirrorConsistencyGroupInfo)request );
            return null;
        }


		/**
        * Gets the operation string for error messages
        *
        * @param exception the exception that caused the error
        * @param request the failed request that generated the exception
        * @return the operation string
        */
        public String getOperationStringForError( Exception exception,
        		Object request )
        {
            Object[] args = new Object[ 3 ];

            if (request instanceof MirrorProxyVolumeInfo)
            {
	            MirrorProxyVolumeInfo pInfo = (MirrorProxyVolumeInfo)request;

	            VolumeInterface vInfo = (VolumeInterface) pInfo.getBaseVolumeInfo();
    	        ServiceBroker sb = m_Facade.getServiceBroker();
    	        DeviceCoupler target = sb.getDeviceWithWWN(pInfo.getRemoteSAID() );
    	        args[ 0 ] = vInfo.getDisplayLabel();
	            args[ 1 ] = pInfo.getRemoteUserLabel();
	            args[ 2 ] = sb.getDeviceName(target);
        	    return MessageFormat.format( Resource.getString("SUSPENDMIRROR_FAIL_OPERATION_STRING"), args);
            }
            else
				return Resource.getString("SUSPEND_CONSISTENCY_GROUP_OPERATION_STRING");
        }
    }
}
