package zaltevo.v0912api04.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api04.sam.util.MirrorRelationship;
import zaltevo.v0912api04.sam.util.MirrorTableModel;
import zaltevo.v0912api04.sam.util.ObjectSelectionDialog;
import zaltevo.v0912api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;

/**
 * This is the dialog for Removing a Mirror Relationship.
 *
 */
public class RemoveMirrorRelationshipDialog extends ObjectSelectionDialog
{
	private StorageArrayFacade m_Facade;
	private MirrorProxyVolumeInfo m_SelectedVolume;
	private Window m_Parent;
	private MirrorProxyVolumeInfo[] m_SelectedMirrors;
	private MirrorRelationship[] m_TableData;
	
	/**
	 * This is a helper method to construct the MirrorTableModel
	 * @param info the StorageArrayinfo.
	 */
	public static MirrorTableModel constructTableModle(Object info)
	{
		return (new MirrorTableModel((StorageArrayInfo)info, 6));
	}
	
	/**
	 * Constructor
	 * @param parent The parent window that this dialog appears on top of
	 * @param facade facade for SA
	 * @param helpBroker The framework broker
	 * @param selectedVolume the mirror volume to select by default
	 */
	public RemoveMirrorRelationshipDialog(Window parent, StorageArrayFacade facade,
	        HelpBroker helpBroker, MirrorProxyVolumeInfo selectedVolume)
	{
		super(parent, constructTableModle(facade.getStorageArrayInfo()));
		m_Facade = facade;
		m_Parent = parent;
		m_SelectedVolume = selectedVolume;
		setHelpTopic(helpBroker,"remove_mirror"); //help
		m_TableData = new MirrorRelationship[m_ObjectTableModel.getData().length];
		for (int row = 0; row < m_TableData.length; row++)
			m_TableData[row] = (MirrorRelationship) m_ObjectTableModel.getData()[row];	
	}
	
	/**
	 * Overrides the superclass method to provide a confirmation message when the dialog is completed
	 * and all mirrors are deleted.
	 */
	protected ParentModalDialog getConfirmationDialog()
	{
		String title = Resource.getString("REMOVE_MIRROR_RELATIONSHIP_CONFIRM");
		return new MessageBox(this, title,
				Resource.getString("REMOVE_MIRROR_RELATIONSHIP_CONFIRM_TEXT"), 
				3, 8, 11);
	}
	
	/**
	 * This is a helper method to delete all the selected mirrors.
	 */
	protected void operateOnSelectedObjects(Object[] selectedObjects)
	{
		m_SelectedMirrors = new MirrorProxyVolumeInfo[selectedObjects.length];
		for (int row = 0; row < selectedObjects.length; row++)
			m_SelectedMirrors[row] = ((MirrorRelationship) selectedObjects[row]).getMirrorProxy();
		RemoveMirrorTask dmt = new RemoveMirrorTask(m_Facade, m_SelectedMirrors);
		new SequencerVolumeProgressDialog(m_Parent, dmt, 
				Resource.getString("REMOVE_MIRROR_RELATIONSHIP_TITLE_PROGRESS"));
		dmt.start();
	}
	
	/**
	 * @see java.awt.Window#setVisible(boolean)
	 */	
	public void setVisible(boolean b)
	{
		if (b)
		{
			MirrorRelationship[] selectedMirror = new MirrorRelationship[1];
			setButtonLabel(Resource.getString("REMOVE_MIRROR_RELATIONSHIP_BUTTON"), Resource.getChar("REMOVE_MIRROR_RELATIONSHIP_BUTTON_MNEMONIC"));
			setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
			setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
			setTitle(Resource.getString("REMOVE_MIRROR_RELATIONSHIP_TITLE"));
			selectedMirror[0] =	constructTableModle(m_Facade.getStorageArrayInfo()).
					getMatchedTableEntry(m_TableData, m_SelectedVolume);
			if (selectedMirror != null)
				m_ObjectTable.setSelectedObjects(selectedMirror);
		}
		super.setVisible(b);
	}

	/*
	 * Task that deletes each selected mirror relationship
	 */
	class RemoveMirrorTask extends AMWGuiTaskSequencer
	{
		public RemoveMirrorTask(StorageArrayFacade facade, MirrorProxyVolumeInfo[] masters)
		{ 
			super(facade, masters);
		}
		public Object performOp(Object o) throws Exception
		{
			m_Facade.deleteMirror((MirrorProxyVolumeInfo) o);
			return null;
		}

		public String getOperationStringForError(Exception e, Object target)
		{
			Object[] arguments = new Object[3];
			MirrorProxyVolumeInfo mirrorProxy = (MirrorProxyVolumeInfo) target;
			VolumeInterface theVolume = (VolumeInterface) mirrorProxy.getBaseVolumeInfo();
			ServiceBroker broker = m_Facade.getServiceBroker();
			DeviceCoupler remoteDevice = broker.getDeviceWithWWN(mirrorProxy.getRemoteSAID());
			arguments[0] = theVolume.getDisplayLabel();
			arguments[1] = mirrorProxy.getRemoteUserLabel();
			arguments[2] = broker.getDeviceName(remoteDevice);
			return MessageFormat.format(Resource.getString("REMOVE_MIRROR_RELATIONSHIP_FAIL_OPERATION_STRING"), arguments);
		}
	}
}
