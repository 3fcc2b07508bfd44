/*
 * Presents a table of the storage array's mirror relationships and suspends the ones the user
 * picks. The constructor fills the table from the facade's array info. setVisible preselects the
 * row that matches the volume passed in. Once the inherited selection dialog has been confirmed
 * through getConfirmationDialog, operateOnSelectedObjects turns the selection into a list of
 * single mirrors and consistency groups. It hands that list to the inner task, which suspends each
 * item through the shared facade and builds an error description when an item fails.
 */
package zaltevo.v1120api13.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1120api13.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1120api13.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeInterface;
import zaltevo.v1120api13.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1120api13.sam.util.ConfirmationDialog;
import zaltevo.v1120api13.sam.util.ObjectSelectionDialog;
import zaltevo.v1120api13.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1120api13.shared.QuickHelpButton;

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
 * @class SuspendMirrorRelationshipDialog
 * @brief The dialog to handle suspend mirror relationship
 *
 */
public class SuspendMirrorRelationshipDialog extends ObjectSelectionDialog{
    /**
     * Shared with the inner task, which uses it for the suspend calls and for the service broker
     * lookup in error messages.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Volume whose mirror row setVisible preselects when the dialog opens.
     */
    private MirrorProxyVolumeInfo m_SelectedVolume;
    /**
     * Owner window for the progress dialog shown while suspending.
     */
    private Window m_Parent;
    private HelpBroker m_HelpBroker;

    /**
     * @brief This function is used to construct table model
     * @param Object - contains Storage Array Info
     * @return MirrorTableModel
     */
    public static MirrorTableModel constructTableModle(Object arrayInfo){
        // Builds a fresh model from the array info each time it is called, so both the constructor
        // and setVisible get their rows from the facade's current array info.
        return new MirrorTableModel((StorageArrayInfo)arrayInfo, 3);
    }

    /**
     * @brief SuspendMirrorRelationshipDialog constructor
     * @param Window parent
     * @param StorageArrayFacade facade
     * @param HelpBroker helpBroker
     * @param MirrorProxyVolumeInfo selectedVolume
     */
    public SuspendMirrorRelationshipDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, MirrorProxyVolumeInfo selectedVolume)
    {
        // The table model has to be built in the super call, so it is read from the facade before
        // the fields below are assigned.
        super(parent, constructTableModle(facade.getStorageArrayInfo()));
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_SelectedVolume = selectedVolume;

        setButtonLabel(Resource.getString("RVM_SUSPEND_BUTTON"), Resource.getChar("RVM_SUSPEND_BUTTON_MNEMONIC"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(helpBroker, "suspend_mirror_pair");
        setTitle(Resource.getString("SUSPEND_TITLE"));
    }

    /**
     * @brief This function is to construct a confirmation dialog
     * @return JDialog
     */
    protected JDialog getConfirmationDialog(){
        Object[] selectedMirrors = getSelections();
        String title = Resource.getString("SUSPEND_CONFIRMATION_TITLE");

        // The message is assembled in order: part one, an optional consistency-group note with its
        // help button, then part two.
        ConfirmationDialog dlg = new ConfirmationDialog(this, title,
                                    Resource.getString("SUSPEND_CONFIRMATION_MSG_PART1"),
                                    UIManager.getIcon("OptionPane.warningIcon"));

        // Add the consistency group note once if any selected mirror is write-consistency grouped
        for (int idx = 0; idx < selectedMirrors.length; idx++)
        {
            MirrorProxyVolumeInfo mirrorProxy = ((MirrorRelationship)selectedMirrors[idx]).getMirrorProxy();
            // Only the first selected mirror whose local write mode value is 2 triggers the note;
            // the break stops the note and help button from being added more than once.
            if (mirrorProxy.getLocalWriteMode().getValue() == 2)
            {
                dlg.addMessage(Resource.getString("SUSPEND_CONFIRMATION_MSG_CONSISTENT"));

                JPanel horzButtonPanel=new JPanel();
                horzButtonPanel.setLayout(new BoxLayout(horzButtonPanel, BoxLayout.X_AXIS));
                horzButtonPanel.add(Box.createHorizontalStrut(10));
                horzButtonPanel.add(new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                                                        "fa_write_consistency_grp", m_HelpBroker));

                dlg.addMessageComponent(horzButtonPanel);

                break;
            }
        }
        // Part two is always appended, whether or not the consistency note was added.
        dlg.addMessage(Resource.getString("SUSPEND_CONFIRMATION_MSG_PART2"));

        return dlg;
    }

    /**
     * @brief This function is to handle operations on selected objects.
     * @return void
     */
    protected void operateOnSelectedObjects(Object[] selection){
        ArrayList selectedObjects = new ArrayList();
        ArrayList suspendedConsistencyGroups = new ArrayList();

        for (int i=0; i < selection.length; i++)
        {
            MirrorProxyVolumeInfo mirrorProxy = ((MirrorRelationship)selection[i]).getMirrorProxy();
            MirrorConsistencyGroupInfo grpInfo = mirrorProxy.getConsistencyGroupInfo();
            if(grpInfo != null){
                // Relies on equals, so several selected mirrors in the same group collapse into
                // one group entry and that group is suspended once.
                if(!suspendedConsistencyGroups.contains(grpInfo))
                    suspendedConsistencyGroups.add(grpInfo);
            }
            else
                selectedObjects.add(((MirrorRelationship)selection[i]).getMirrorProxy());
        }

        // Groups go after the ungrouped mirrors, e.g. selecting A and B in group G plus ungrouped
        // C yields [C, G].
        selectedObjects.addAll(suspendedConsistencyGroups);

        SuspendMirrorTask task = new SuspendMirrorTask(m_Facade, selectedObjects.toArray());
        // The progress dialog is given the task before start is called.
        new SequencerVolumeProgressDialog(m_Parent, task, Resource.getString("SUSPEND_TITLE"));
        task.start();
    }

    /**
     * @brief This function is to set the selections.
     * @return void
     */

    public void setVisible(boolean visible){
        MirrorRelationship[] selectedObject;
        MirrorRelationship[] objectArray = new MirrorRelationship[m_ObjectTableModel.getRowCount()];

        for(int i=0; i<objectArray.length; i++)
            objectArray[i] = (MirrorRelationship) m_ObjectTableModel.getObjectAtRow(i);

        selectedObject = new MirrorRelationship[1];
        // Looks up the table row whose mirror matches m_SelectedVolume so the dialog opens with
        // that row already selected.
        selectedObject[0] = constructTableModle(m_Facade.getStorageArrayInfo()).getMatchedTableEntry( objectArray, m_SelectedVolume);
        
        // The preselection is applied only when showing, not when hiding.
        if( visible && selectedObject != null )
            m_ObjectTable.setSelectedObjects(selectedObject);

        super.setVisible(visible);
    }

    /**
     * @class SuspendMirrorTask
     * @brief This is to handle suspend mirror pair
     */
    class SuspendMirrorTask extends AMWGuiTaskSequencer
    {
        public SuspendMirrorTask(StorageArrayFacade facade, Object[] objects)
        {
            super(facade,objects);
        }

        /**
         * Called once per element of the list built in operateOnSelectedObjects; anything that is
         * not a single mirror is treated as a consistency group.
         */
        public Object performOp(Object operationArg)
           throws Exception
        {
            if (operationArg instanceof MirrorProxyVolumeInfo){
                m_Facade.suspendMirror((MirrorProxyVolumeInfo)operationArg);
            }
            else{
                m_Facade.suspendMirrorConsistencyGroup((MirrorConsistencyGroupInfo)operationArg);
            }
            return(null);
        }

        /**
         * Single mirrors get a detailed message; group failures get a fixed string.
         */
        public String getOperationStringForError(Exception ex,Object operationArg)
        {
            String opString = null;
            if (operationArg instanceof MirrorProxyVolumeInfo)
            {
                MirrorProxyVolumeInfo mirrorInfo = (MirrorProxyVolumeInfo)operationArg;
                VolumeInterface localVolume = (VolumeInterface)mirrorInfo.getBaseVolumeInfo();

                ServiceBroker broker = m_Facade.getServiceBroker();
                // The remote array is found by the WWN-style id stored on the mirror so that its
                // display name can go into the message.
                DeviceCoupler coupler = broker.getDeviceWithWWN(mirrorInfo.getRemoteSAID());

                // Argument order follows the resource pattern: local volume label, remote volume
                // label, remote array name.
                Object[] arguments = new Object[3];
                arguments[0] = localVolume.getDisplayLabel();
                arguments[1] = mirrorInfo.getRemoteUserLabel();
                arguments[2] = broker.getDeviceName(coupler);

                opString = MessageFormat.format(Resource.getString("SUSPENDMIRROR_FAIL_OPERATION_STRING"),arguments);
            }
            else
            {
                opString = Resource.getString("SUSPEND_CONSISTENCY_GROUP_OPERATION_STRING");
            }
            return (opString);
        }
    }
}
