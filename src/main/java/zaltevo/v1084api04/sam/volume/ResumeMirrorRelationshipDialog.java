/*
 * Dialog that lists a storage array's mirror relationships and resumes the ones the user picks.
 * setVisible() preselects the row that matches the mirror passed to the constructor.
 * getConfirmationDialog() asks for confirmation and adds a consistency-group warning when needed.
 * operateOnSelectedObjects() turns the chosen rows into single mirrors and consistency groups and
 * hands them to ResumeMirrorTask, which resumes each one through the facade and builds its error
 * text.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1084api04.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.sam.util.ObjectSelectionDialog;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * <code>ResumeMirrorRelationshipDialog</code> resumes the mirror.
 */
public class ResumeMirrorRelationshipDialog extends ObjectSelectionDialog
{
    private StorageArrayFacade m_Facade;
    private MirrorProxyVolumeInfo m_SelectedVolume;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;
    private MessagePanelWithMixedContents m_MessagePanel;

    /**
     * Static so the constructor can call it inside its super(...) argument list, where instance
     * methods are not allowed. setVisible() also calls it to rebuild the model from the facade's
     * current data.
     */
    public static MirrorTableModel constructTableModel(Object model)
    {
        return new MirrorTableModel((StorageArrayInfo) model, 4);
    }

    public ResumeMirrorRelationshipDialog(Window parent,
            StorageArrayFacade facade,
            HelpBroker helpBroker,
            MirrorProxyVolumeInfo selectedMirror)
    {
        super(parent, constructTableModel(facade.getStorageArrayInfo()));
        Object[] msgArgs = new Object[1];
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_SelectedVolume = selectedMirror;

        // The title pattern receives an empty string as its only argument.
        msgArgs[0] = "";

        setButtonLabel(Resource.getString("RVM_RESUME_BUTTON"),
                Resource.getChar("RVM_RESUME_BUTTON_MNEMONIC"));

        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"),
                Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));

        setHelpTopic(helpBroker, "resume_mirror_pair");

        setTitle(MessageFormat.format(Resource.getString("RESUME_TITLE"), msgArgs));

    }

    /**
     * Builds and shows the confirmation, returning whatever showDialog gives back. The loop
     * returns at the first selection with write mode 2, so the warning and help link appear once
     * no matter how many such mirrors are selected. That case shows the dialog over the parent
     * window, while the plain case shows it over this dialog.
     */
    protected JDialog getConfirmationDialog()
    {
        Object[] rels = getSelections();

        m_MessagePanel = new MessagePanelWithMixedContents(
                Resource.getString("RESUME_CONFIRMATION_TITLE"),
                "",
                3,
                5,
                false);

        for (int i = 0; i < rels.length; i++)
        {
            // write mode 2: the mirror belongs to a write consistency group
            if (((MirrorRelationship) rels[i]).getMirrorProxy().getLocalWriteMode().getValue() == 2)
            {
                // add warning message
                m_MessagePanel.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG_CONSISTENT"));

                // add quickhelp link
                JPanel qhPanel = new JPanel();
                qhPanel.setLayout(new BoxLayout(qhPanel, BoxLayout.X_AXIS));
                qhPanel.add(Box.createHorizontalStrut(10));
                qhPanel.add(new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                        "fa_write_consistency_grp",
                        m_HelpBroker));
                m_MessagePanel.addMessageComponent(qhPanel);

                // add confirmation message
                m_MessagePanel.addMessage(System.getProperty("line.separator") + Resource.getString("RESUME_CONFIRMATION_MSG"));
                return m_MessagePanel.showDialog(m_Parent, false);
            }
        }

        m_MessagePanel.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG"));
        return m_MessagePanel.showDialog(this, false);
    }

    /**
     * Reads the answer from the panel built by the latest getConfirmationDialog() call, so that
     * method must have run first.
     */
    public String getReponse()
    {
        return m_MessagePanel.getResponse();
    }

    /**
     * Mirrors that belong to a consistency group are resumed through their group rather than one
     * by one, and contains() keeps each group only once. Three selected mirrors from group A plus
     * one ungrouped mirror M produce [M, A]: ungrouped mirrors come first and the groups are
     * appended after them.
     */
    protected void operateOnSelectedObjects(Object[] objects)
    {
        ArrayList objectsToResume = new ArrayList();
        ArrayList addedCgs = new ArrayList();
        for (int i = 0; i < objects.length; i++)
        {
            MirrorProxyVolumeInfo proxy = ((MirrorRelationship) objects[i]).getMirrorProxy();
            if (proxy.getConsistencyGroupInfo() != null)
            {
                if (!addedCgs.contains(proxy.getConsistencyGroupInfo()))
                {
                    addedCgs.add(proxy.getConsistencyGroupInfo());
                }
            }
            else
            {
                objectsToResume.add(((MirrorRelationship) objects[i]).getMirrorProxy());
            }
        }
        objectsToResume.addAll(addedCgs);
        // The task receives a mix of MirrorProxyVolumeInfo and MirrorConsistencyGroupInfo objects,
        // which performOp() tells apart by type.
        new ResumeMirrorTask(m_Facade, objectsToResume.toArray()).start();
    }

    /**
     * Copies the rows currently in the table, then asks a freshly built table model which of them
     * matches the mirror given to the constructor. The match is computed on every call, but the
     * selection is applied only when the dialog is being shown.
     */
    public void setVisible(boolean visible)
    {
        MirrorRelationship[] objectsInTable = new MirrorRelationship[m_ObjectTableModel.getRowCount()];
        MirrorRelationship[] selections = new MirrorRelationship[1];

        for (int i = 0; i < objectsInTable.length; i++)
        {
            objectsInTable[i] = (MirrorRelationship) m_ObjectTableModel.getObjectAtRow(i);
        }

        MirrorTableModel model = constructTableModel(m_Facade.getStorageArrayInfo());
        selections[0] = model.getMatchedTableEntry(objectsInTable, m_SelectedVolume);

        if (visible)
        {
            if (selections != null)
            {
                m_ObjectTable.setSelectedObjects(selections);
            }
        }
        super.setVisible(visible);
    }

    /**
     * Runs the resume calls for the objects collected in operateOnSelectedObjects(). performOp()
     * handles one object, either a single mirror or a consistency group, and
     * getOperationStringForError() describes that object when it fails.
     */
    class ResumeMirrorTask extends AMWGuiTaskSequencer
    {

        public ResumeMirrorTask(StorageArrayFacade facade, Object[] selectedVolumes)
        {
            super(facade, selectedVolumes);
        }

        /**
         * Anything that is not a MirrorProxyVolumeInfo is cast to MirrorConsistencyGroupInfo,
         * matching the two kinds of object that operateOnSelectedObjects() collects. The result is
         * always null.
         */
        public Object performOp(Object selectedObject) throws Exception
        {
            if (selectedObject instanceof MirrorProxyVolumeInfo)
            {
                m_Facade.resumeMirror((MirrorProxyVolumeInfo) selectedObject);

            }
            else
            {
                m_Facade.resumeMirrorConsistencyGroup((MirrorConsistencyGroupInfo) selectedObject);

            }
            return null;
        }

        /**
         * For a single mirror, the message gets the local base volume label, the remote volume
         * label and the remote array's name, found through the service broker by the remote
         * array's WWN. A consistency group gets a fixed text.
         */
        public String getOperationStringForError(Exception error, Object selectedObject)
        {
            Object[] msgArgs = new Object[3];
            if (selectedObject instanceof MirrorProxyVolumeInfo)
            {
                MirrorProxyVolumeInfo selectedPair = (MirrorProxyVolumeInfo) selectedObject;
                VolumeInterface baseVolume = (VolumeInterface) selectedPair.getBaseVolumeInfo();
                ServiceBroker broker = m_Facade.getServiceBroker();
                DeviceCoupler remoteArray = broker.getDeviceWithWWN(selectedPair.getRemoteSAID());
                msgArgs[0] = baseVolume.getDisplayLabel();
                msgArgs[1] = selectedPair.getRemoteUserLabel();
                msgArgs[2] = broker.getDeviceName(remoteArray);

                return MessageFormat.format(Resource.getString("RESUMEMIRROR_FAIL_OPERATION_STRING"),
                        msgArgs);
            }
            else
                return Resource.getString("RESUME_CONSISTENCY_GROUP_OPERATION_STRING");
        }

    }

}
