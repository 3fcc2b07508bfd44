/*
 * Shows a table of mirror relationships on the storage array and resumes the ones the user picks.
 * The constructor builds the table through the static constructTableModel and sets the labels,
 * help topic and title. setVisible preselects the row that matches the volume passed in.
 * getConfirmationDialog supplies the confirmation text, and operateOnSelectedObjects turns the
 * chosen rows into standalone mirror proxies plus distinct consistency groups. It hands that mixed
 * list to ResumeMirrorTask, which resumes each item through the shared facade while a progress
 * dialog follows the task.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v0912api03.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api03.sam.util.MirrorRelationship;
import zaltevo.v0912api03.sam.util.MirrorTableModel;
import zaltevo.v0912api03.sam.util.ObjectSelectionDialog;
import zaltevo.v0912api03.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api03.shared.MessageBoxWithMixedContents;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.QuickHelpButton;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class ResumeMirrorRelationshipDialog extends ObjectSelectionDialog
{
    /**
     * Used by the inner task for the resume calls and error labels, and by setVisible to build a
     * table model for matching.
     */
    private StorageArrayFacade m_Facade;

	/**
	 * Volume whose table row setVisible tries to select when the dialog is shown.
	 */
	private MirrorProxyVolumeInfo m_SelectedVolume ;
    /**
     * Owner window of this dialog, reused as the owner of the progress dialog opened in
     * operateOnSelectedObjects.
     */
    private Window m_Parent;
	private HelpBroker m_HelpBroker;
    
	//=========================================================================
	//
	// This is the constructor method for this this dialog
	//
	//=========================================================================
    public ResumeMirrorRelationshipDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, MirrorProxyVolumeInfo volume)
    {
        // constructTableModel has to be static because it runs inside the super(...) argument,
        // before any instance field is assigned.
        super(parent, constructTableModel(facade.getStorageArrayInfo()));

        m_Facade       = facade;
        m_Parent       = parent;
        m_HelpBroker   = helpBroker;
        m_SelectedVolume = volume ;

        setButtonLabel(Resource.getString("RVM_RESUME_BUTTON"), Resource.getChar("RVM_RESUME_BUTTON_MNEMONIC"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(m_HelpBroker, "resume_mirror_pair");
        // Any {0} placeholder in RESUME_TITLE is filled with an empty string.
        setTitle(MessageFormat.format(Resource.getString("RESUME_TITLE"), new Object[]{""}));
   }
    
	public static MirrorTableModel constructTableModel(Object sai)
	{
		// The argument is cast to StorageArrayInfo, so any other type throws ClassCastException.
		return new MirrorTableModel((StorageArrayInfo)sai, 4);
	}    
	
    //=========================================================================
    //
    // This method is called by the super class of this object when it needs a
    // ParentModalDialog window for confirmations. We create a MessageBoxWithMixedContents
    // because the dialog that explains the concept of "consistency group" will
    // be added.
    //
    //=========================================================================
    protected ParentModalDialog getConfirmationDialog()
    {
        Object[] selectedObjects = getSelections();
        MessageBoxWithMixedContents confirmationDialog = new MessageBoxWithMixedContents(this, Resource.getString("RESUME_CONFIRMATION_TITLE"), null, 3, 8, 11);
        // The scan stops at the first selection whose local write mode value is 2. For example,
        // with three rows where the second matches, the third is never examined and the
        // consistency text appears once.
        for (int i = 0; i < selectedObjects.length; i++) {
            MirrorProxyVolumeInfo volume = ((MirrorRelationship)selectedObjects[i]).getMirrorProxy();
            if (volume.getLocalWriteMode().getValue() == 2) {
                confirmationDialog.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG_CONSISTENT"));
                JPanel quickHelpPanel = new JPanel();
                quickHelpPanel.setLayout(new BoxLayout(quickHelpPanel, BoxLayout.X_AXIS));
                // A 10-pixel strut indents the quick help button inside its row.
                quickHelpPanel.add(Box.createHorizontalStrut(10));
                quickHelpPanel.add(new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"), "fa_write_consistency_grp", m_HelpBroker));
                confirmationDialog.addMessageComponent(quickHelpPanel);
                // The general resume message follows the consistency text and quick help,
                // separated by the platform line separator.
                confirmationDialog.addMessage(System.getProperty("line.separator") + Resource.getString("RESUME_CONFIRMATION_MSG"));
                return confirmationDialog;
            }
        }
        // No selection matched, so only the general message is shown.
        confirmationDialog.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG"));
        return confirmationDialog;
    }
    
	protected void operateOnSelectedObjects(Object[] selectedObjects)
	{
		// Standalone proxies are collected first in selection order, and groups are appended
		// afterwards in order of first appearance. For example, selections A (group G), B (no
		// group) and C (group G) give [B, G], so G is resumed once.
		ArrayList resumableVolumesAndConsistencyGroups = new ArrayList();
		ArrayList addedConsistencyGroups = new ArrayList();
		for (int i = 0; i < selectedObjects.length; i++) {
			// Addes the consistency group related to the selected volumes and a volume that doesn't belong to a consistency group.
			MirrorProxyVolumeInfo volume = ((MirrorRelationship)selectedObjects[i]).getMirrorProxy();
			if (volume.getConsistencyGroupInfo() != null) {
				// contains() relies on equals(), so each group is added only once however many of
				// its members are selected.
				if (!addedConsistencyGroups.contains(volume.getConsistencyGroupInfo())) {
					addedConsistencyGroups.add(volume.getConsistencyGroupInfo());
				}
			} else {
					resumableVolumesAndConsistencyGroups.add(((MirrorRelationship)selectedObjects[i]).getMirrorProxy());
			}
		}
		resumableVolumesAndConsistencyGroups.addAll(addedConsistencyGroups);
		ResumeMirrorTask task = new ResumeMirrorTask(m_Facade, resumableVolumesAndConsistencyGroups.toArray());
		// The progress dialog receives the task before start() is called, so it exists before any
		// operation runs.
		new SequencerVolumeProgressDialog(m_Parent, task, Resource.getString("RESUME_TITLE"));
		task.start();
	}
    
	//=========================================================================
	//
	// The setVisible() method is overridden to highlight the row in the
	// table corresponding to the Volume that the user has selected.
	//
	//=========================================================================
    public void setVisible( boolean isVisible )
    {
		// Copies the untyped table data into a typed array that getMatchedTableEntry can use.
		MirrorRelationship[] mirrorEntries = new MirrorRelationship[m_ObjectTableModel.getData().length];
		for (int i = 0; i < mirrorEntries.length; i++) {
			mirrorEntries[i] = (MirrorRelationship) m_ObjectTableModel.getData()[i];
		}
		
		MirrorRelationship[] selectedMirrors = new MirrorRelationship[1];
		// A fresh table model is built only to call getMatchedTableEntry, which finds the row for
		// m_SelectedVolume.
		selectedMirrors[0] = constructTableModel(m_Facade.getStorageArrayInfo()).
				getMatchedTableEntry(mirrorEntries, m_SelectedVolume);
    	if ( isVisible && selectedMirrors != null )
			m_ObjectTable.setSelectedObjects( selectedMirrors );
        
		// The selection is applied before super.setVisible, so the row is already selected when
		// the dialog appears.
		super.setVisible( isVisible );
    }

    /**
     * Inner class, so it reads m_Facade from the enclosing dialog. Its items are the mixed proxies
     * and groups built in operateOnSelectedObjects.
     */
    class ResumeMirrorTask extends AMWGuiTaskSequencer
    {
        public ResumeMirrorTask(StorageArrayFacade facade, Object[] volumes)
        {
            super(facade, volumes);
        }

        public Object performOp(Object volume)
            throws Exception
        {
        	// operateOnSelectedObjects only produces these two kinds, so anything that is not a
        	// mirror proxy is cast to a consistency group.
        	if (volume instanceof MirrorProxyVolumeInfo) {
				MirrorProxyVolumeInfo mirrorProxy = (MirrorProxyVolumeInfo) volume;
				m_Facade.resumeMirror((MirrorProxyVolumeInfo) mirrorProxy);
        	} else {
        		m_Facade.resumeMirrorConsistencyGroup((MirrorConsistencyGroupInfo) volume);
        	}
            
            // Resuming produces no result value.
            return null;
        }

        public String getOperationStringForError(Exception e, Object volume)					
        {
			// Check Multiple Conditions and return appropriate Error Strings 
			if (volume instanceof MirrorProxyVolumeInfo) {
				MirrorProxyVolumeInfo mirrorProxy = (MirrorProxyVolumeInfo) volume;
				VolumeInterface volumeInterface = (VolumeInterface)mirrorProxy.getBaseVolumeInfo();
				ServiceBroker serviceBroker = m_Facade.getServiceBroker();
				DeviceCoupler deviceCoupler = serviceBroker.getDeviceWithWWN(mirrorProxy.getRemoteSAID());
				return MessageFormat.format(Resource.getString("RESUMEMIRROR_FAIL_OPERATION_STRING"),
						new Object[] {volumeInterface.getDisplayLabel(), mirrorProxy.getRemoteUserLabel(),
                                  serviceBroker.getDeviceName(deviceCoupler)});
			} else {
				return Resource.getString("RESUME_CONSISTENCY_GROUP_OPERATION_STRING");
			}
        }
    }
}
