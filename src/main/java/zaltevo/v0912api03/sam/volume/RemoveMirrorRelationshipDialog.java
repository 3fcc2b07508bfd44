/*
 * Shows the array's mirror relationships in an ObjectSelectionDialog table, preselects the one for
 * the volume the dialog was opened with, and removes the mirrors the user confirms.
 * getConfirmationDialog supplies the confirmation box. operateOnSelectedObjects turns the chosen
 * relationships into mirror proxies and runs a RemoveMirrorTask with a progress dialog. The task's
 * performOp deletes one mirror per call, and getOperationStringForError describes a failed one by
 * local volume, remote volume and remote array.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api03.sam.util.MirrorRelationship;
import zaltevo.v0912api03.sam.util.MirrorTableModel;
import zaltevo.v0912api03.sam.util.ObjectSelectionDialog;
import zaltevo.v0912api03.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;

/**
 * This class is responsible for all operations associated with dissolving a
 * mirror relationship.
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
     * Builds a fresh model from the given array info on each call; the argument must be a
     * StorageArrayInfo.
     */
    public static MirrorTableModel constructTableModle(Object obj)
    {
        MirrorTableModel model = new MirrorTableModel((StorageArrayInfo)obj, 6);
        return model;
    }

    public RemoveMirrorRelationshipDialog(Window parent, StorageArrayFacade facade,
        HelpBroker hb, MirrorProxyVolumeInfo selectedVolume)
    {
        // The model has to be built inside the super call, so it reflects the array info at
        // construction time.
        super(parent, constructTableModle(facade.getStorageArrayInfo()));

        m_Facade = facade;
        m_Parent = parent;
        m_SelectedVolume = selectedVolume;

        setHelpTopic(hb, "remove_mirror");

        // Keep a copy of the table data for matching the selected volume later
        m_TableData = new MirrorRelationship[m_ObjectTableModel.getData().length];
        // Copies row references one by one, casting each to MirrorRelationship; a row of another
        // type would throw ClassCastException here.
        for (int i = 0; i < m_TableData.length; i++)
            m_TableData[i] = (MirrorRelationship)m_ObjectTableModel.getData()[i];
    }

    protected ParentModalDialog getConfirmationDialog()
    {
        String title = Resource.getString("REMOVE_MIRROR_RELATIONSHIP_CONFIRM");
        String messageText = Resource.getString("REMOVE_MIRROR_RELATIONSHIP_CONFIRM_TEXT");
        MessageBox dialog = new MessageBox(this, title, messageText, 3, 8, 11);
        return dialog;
    }

    protected void operateOnSelectedObjects(Object[] objects)
    {
        // Build a set of mirrors from the set of mirror relationships.
        m_SelectedMirrors = new MirrorProxyVolumeInfo[objects.length];
        // One mirror proxy per selected relationship, in selection order.
        for (int i = 0; i < objects.length; i++)
            m_SelectedMirrors[i] = ((MirrorRelationship)objects[i]).getMirrorProxy();

        // Run the removal with a progress dialog
        RemoveMirrorTask task = new RemoveMirrorTask(m_Facade, m_SelectedMirrors);
        // The progress dialog is built before task.start() so it exists before the task begins
        // running.
        new SequencerVolumeProgressDialog(m_Parent, task, Resource.getString("REMOVE_MIRROR_RELATIONSHIP_TITLE_PROGRESS"));
        task.start();
    }

    public void setVisible(boolean visible)
    {
        // A one-element array because setSelectedObjects takes an array.
        MirrorRelationship[] selectedVolume = new MirrorRelationship[1];

        if (visible)
        {
            this.setButtonLabel(Resource.getString("REMOVE_MIRROR_RELATIONSHIP_BUTTON"),
                Resource.getChar("REMOVE_MIRROR_RELATIONSHIP_BUTTON_MNEMONIC"));
            this.setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"),
                Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
            setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
            this.setTitle(Resource.getString("REMOVE_MIRROR_RELATIONSHIP_TITLE"));

            // Find the relationship associated with the volume in this relationship.
            MirrorTableModel model = constructTableModle(m_Facade.getStorageArrayInfo());
            selectedVolume[0] = model.getMatchedTableEntry(m_TableData, m_SelectedVolume);
            if (selectedVolume != null)
                m_ObjectTable.setSelectedObjects(selectedVolume);
        }
        // Called last so the labels, title and selection are set before the dialog shows; hiding
        // only runs this call.
        super.setVisible(visible);
    }

    /************************************************************************/
    /********************** Remove Mirror Relationship Task ****************************/
    /************************************************************************/
    class RemoveMirrorTask extends AMWGuiTaskSequencer
    {
        public RemoveMirrorTask(StorageArrayFacade facade, MirrorProxyVolumeInfo[] mirrors)
        {
            super(facade, mirrors);
        }

        /**
         * Deletes a single mirror through the facade and returns no result.
         */
        public Object performOp(Object mirror) throws Exception
        {
            MirrorProxyVolumeInfo mi = (MirrorProxyVolumeInfo)mirror;
            m_Facade.deleteMirror(mi);
            return null;
        }

        /**
         * Looks up the remote array by the mirror's remote WWN through the ServiceBroker and fills
         * the failure pattern with the local label, remote label and remote device name.
         */
        public String getOperationStringForError(Exception e, Object mirror)
        {
            MirrorProxyVolumeInfo mi = (MirrorProxyVolumeInfo)mirror;
            VolumeInterface localVolume = (VolumeInterface)mi.getBaseVolumeInfo();
            ServiceBroker broker = m_Facade.getServiceBroker();
            DeviceCoupler remoteDevice = broker.getDeviceWithWWN(mi.getRemoteSAID());
            String operationFormatKey = "REMOVE_MIRROR_RELATIONSHIP_FAIL_OPERATION_STRING";
            Object[] args = new Object[3];
            args[0] = localVolume.getDisplayLabel();
            args[1] = mi.getRemoteUserLabel();
            args[2] = broker.getDeviceName(remoteDevice);
            return MessageFormat.format(Resource.getString(operationFormatKey), args);
        }
    }
}
