/*
 * Offers a selectable table of the storage array's mirror relationships and suspends the chosen
 * ones. The constructor builds the table model from the facade's storage-array info and sets the
 * labels and help topic, and setVisible preselects the entry that matches the volume given to the
 * constructor. getConfirmationDialog builds the warning text for the current selection.
 * operateOnSelectedObjects turns a selection into facade calls that the inner SuspendMirrorTask
 * performs, and hands that task to a progress dialog before starting it.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.volume.MirrorRelationship;
import zaltevo.v1153api1.sam.volume.MirrorTableModel;
import zaltevo.v1153api1.sam.util.ObjectSelectionDialog;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.UIManager;
import zaltevo.v1153api1.symbol.MirrorProxyWriteMode;

/**
 * This class extends ObjectSelectionDialog and Wraps the functionality of
 * suspending mirror relationships
 */
public class SuspendMirrorRelationshipDialog extends ObjectSelectionDialog{

	private Window m_Parent;
	private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    // mirror volume to preselect in dialog.
    private MirrorProxyVolumeInfo m_SelectedVolume;

    /**
     * Casts its argument to StorageArrayInfo; it is used for the dialog's own model and again in
     * setVisible to reach getMatchedTableEntry.
     */
    public static MirrorTableModel constructTableModle(Object sa){
        return new MirrorTableModel((StorageArrayInfo)sa, 3);
    }

	public SuspendMirrorRelationshipDialog(Window parent, StorageArrayFacade facade, HelpBroker h_broker, MirrorProxyVolumeInfo vol) {
		// The model is built from the facade parameter because the super call must run before any
		// field is assigned.
		super(parent, constructTableModle(facade.getStorageArrayInfo()));
		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = h_broker;
		m_SelectedVolume = vol;

		/* Set the button label */
		setButtonLabel(Resource.getString("RVM_SUSPEND_BUTTON"),
				       Resource.getChar("RVM_SUSPEND_BUTTON_MNEMONIC"));
		/* Set the table title */
		setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"),
				      Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
		/* Set the border title */
		setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
		setHelpTopic(m_HelpBroker, "suspend_mirror_pair");
		setTitle(Resource.getString("SUSPEND_TITLE"));
		}


	/**
	 * Gets the Dialog to be displayed when "Suspend..." button is pressed
	 */
	protected ParentModalDialog getConfirmationDialog() {

		/* Get all selections */
		Object[] selections = getSelections();

		/* Create new Confirmation Dialog */
		String title = Resource.getString("SUSPEND_CONFIRMATION_TITLE");
		ConfirmationDialog resumeMirroring = new ConfirmationDialog(this, title,
				Resource.getString("SUSPEND_CONFIRMATION_MSG_PART1"),
				UIManager.getIcon("OptionPane.warningIcon"));

		/* Check if any of the to be suspended mirror relationships are consistent */
		for (int i=0; i<selections.length; i++)
		{
			// Only the first selection found in consistent asynchronous write mode matters: the
			// consistency note and its quick-help button are added once and the loop stops, so
			// three selections with the second one consistent give exactly one extra note.
			if(((MirrorRelationship)selections[i]).getMirrorProxy().getLocalWriteMode().getValue() == MirrorProxyWriteMode.MIRROR_CONSISTENT_ASYNC_MODE)
			{
				resumeMirroring.addMessage(Resource.getString("SUSPEND_CONFIRMATION_MSG_CONSISTENT"));
                JPanel p = new JPanel();
                p.setLayout(new BoxLayout(p,BoxLayout.X_AXIS));
                p.add(Box.createHorizontalStrut(10));
                p.add(new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),"fa_write_consistency_grp",m_HelpBroker));
                resumeMirroring.addMessageComponent(p);
				break;
			}
		}
		// This text is appended after any consistency note, so it is always the last message.
		resumeMirroring.addMessage(Resource.getString("SUSPEND_CONFIRMATION_MSG_PART2"));

		return resumeMirroring;
	}


	/**
	 * Performs tasks corresponding to  the "Suspend..." button
	 */
	protected void operateOnSelectedObjects(Object[] selections) {

	    /*
	    * Filter out mirror volumes in a consistency group and ensure that we only suspend one for each CG.
	    */
	    ArrayList suspends = new ArrayList();
	    // Selected mirrors that belong to a consistency group are replaced by their group, and
	    // contains() keeps each group only once. Standalone mirrors come first and groups are
	    // appended after them, so A and B in group G plus standalone C give [C, G], which means
	    // two facade calls.
	    ArrayList consistencyGroups = new ArrayList();
	    for(int i = 0; i < selections.length; i++){
	      MirrorProxyVolumeInfo mirrorPair = ((MirrorRelationship)selections[i]).getMirrorProxy();
	      if(mirrorPair.getConsistencyGroupInfo() != null){
	        if(!consistencyGroups.contains(mirrorPair.getConsistencyGroupInfo())){
	          consistencyGroups.add(mirrorPair.getConsistencyGroupInfo());
	        }
	      } else{
	        suspends.add(((MirrorRelationship)selections[i]).getMirrorProxy());
	      }
	    }
	    suspends.addAll(consistencyGroups);

		SuspendMirrorTask tasks = new SuspendMirrorTask(m_Facade, suspends.toArray());

		// The progress dialog is given the task before start() is called.
		new SequencerVolumeProgressDialog(m_Parent, tasks, Resource.getString("SUSPEND_TITLE"));

		tasks.start();
	}

    public void setVisible(boolean visable){
        // Every row of the table data must be a MirrorRelationship for these casts to hold.
        MirrorRelationship[] mrels = new MirrorRelationship[m_ObjectTableModel.getData().length];
        MirrorRelationship[] selected = new MirrorRelationship[1];
        for(int i=0;i<mrels.length;i++){
            mrels[i] = (MirrorRelationship) m_ObjectTableModel.getData()[i];
        }
        // A new table model is built only to call getMatchedTableEntry, whose result fills the
        // single-element selection array.
        selected[0] = constructTableModle(m_Facade.getStorageArrayInfo()).getMatchedTableEntry(mrels,m_SelectedVolume);

        // Preselection applies only when showing, but both hiding and showing still go through the
        // base class.
        if(visable){
            if(selected != null)
                m_ObjectTable.setSelectedObjects(selected);
        }

        super.setVisible(visable);
    }

	class SuspendMirrorTask extends AMWGuiTaskSequencer {

		public SuspendMirrorTask(StorageArrayFacade facade, Object[] selected)
		{
			super(facade, selected);
		}

		public Object performOp(Object obj) throws Exception{
			// Anything that is not a single mirror volume is cast to a consistency group, matching
			// the two kinds of objects operateOnSelectedObjects puts in the array; the result is
			// always null.
			if(obj instanceof MirrorProxyVolumeInfo){
				m_Facade.suspendMirror((MirrorProxyVolumeInfo)obj);
			}
			else{
				m_Facade.suspendMirrorConsistencyGroup((MirrorConsistencyGroupInfo)obj);
			}
			return null;
		}

		/**
		 * For a single mirror, argument slots 0 to 2 get the base volume label, the remote volume
		 * label and the remote array's device name, which is looked up with getDeviceWithWWN from
		 * the remote array id. A consistency group gets a fixed string with no arguments.
		 */
		public String getOperationStringForError(Exception e, Object elem){
			MessageFormat fmt = null;
			String pattern = null;
			Object[] args = new Object[3];
			if(elem instanceof MirrorProxyVolumeInfo){
				MirrorProxyVolumeInfo suspended = (MirrorProxyVolumeInfo)elem;
				VolumeInterface baseVol = (VolumeInterface)suspended.getBaseVolumeInfo();
				ServiceBroker broker = m_Facade.getServiceBroker();
				DeviceCoupler dc = broker.getDeviceWithWWN(suspended.getRemoteSAID());
				pattern = Resource.getString("SUSPENDMIRROR_FAIL_OPERATION_STRING");
				args[0] = baseVol.getDisplayLabel();
				args[1] = suspended.getRemoteUserLabel();
				args[2] = broker.getDeviceName(dc);
				fmt = new MessageFormat(pattern);
				return fmt.format(args);
			}
			else{
			    return Resource.getString("SUSPEND_CONSISTENCY_GROUP_OPERATION_STRING");
			}
		}
	}
}
