/*
 * Shows a dialog listing mirror relationships on the storage array, preselects the one for the
 * volume it was opened for, and deletes the relationships the user picks after a confirmation. The
 * table model is built from the facade's storage array info, and the constructor keeps a copy of
 * its rows so setVisible can match the selected volume against them. operateOnSelectedObjects
 * turns each chosen row into its mirror proxy volume and hands the array to RemoveMirrorTask,
 * which a progress dialog follows. Each performOp call deletes one mirror, and error messages name
 * the primary volume, the remote volume and the remote array.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api02.sam.util.MirrorRelationship;
import zaltevo.v0912api02.sam.util.MirrorTableModel;
import zaltevo.v0912api02.sam.util.ObjectSelectionDialog;
import zaltevo.v0912api02.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;

/**
 * Modal dialog for deleting mirror relationship
 */

public class RemoveMirrorRelationshipDialog extends ObjectSelectionDialog
{
    private StorageArrayFacade         m_Facade;
    private MirrorProxyVolumeInfo      m_SelectedVolume;
    private Window                     m_Parent;
    /**
     * Mirror proxies from the latest removal request, in selection order.
     */
    private MirrorProxyVolumeInfo[]    m_SelectedMirrors;
    /**
     * Copy of the table rows taken at construction, used to find the row for m_SelectedVolume.
     */
    private MirrorRelationship[]       m_TableData;
    /**
     * Builds a new model from the given storage array info; setVisible also calls it, only to run
     * the matching lookup.
     */
    public static MirrorTableModel constructTableModle(Object sArrayInfo) {
        return new MirrorTableModel((StorageArrayInfo)sArrayInfo, 6);
    }
    
    public RemoveMirrorRelationshipDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
            MirrorProxyVolumeInfo selectedVolume)
    {
        // The model has to exist before the superclass constructor runs, so it is built by a
        // static helper inside the super call.
        super(parent, constructTableModle(facade.getStorageArrayInfo()));

        m_Facade         = facade;
        m_Parent         = parent;
        this.m_SelectedVolume = selectedVolume;
        setHelpTopic(helpBroker, "remove_mirror");

        // get all the data known to be part of the mirror relationship table
        m_TableData = new MirrorRelationship[m_ObjectTableModel.getData().length];
        for (int i = 0; i < m_TableData.length; i++)
        {
            // Each row is cast to MirrorRelationship, so a row of another type throws
            // ClassCastException here.
            MirrorRelationship mirrorInfo = (MirrorRelationship)m_ObjectTableModel.getData()[i];
            this.m_TableData[i] = mirrorInfo;
        }
    }
    
   /**
    * Confirmation shown before removing the selected mirror relationships.
    */
    protected ParentModalDialog getConfirmationDialog()
    {
        final String title = Resource.getString("REMOVE_MIRROR_RELATIONSHIP_CONFIRM");
        return new MessageBox(this, title,
                Resource.getString("REMOVE_MIRROR_RELATIONSHIP_CONFIRM_TEXT"),
                    3, 8, 11);
    }

   /**
    * Removes the selected mirror relationships in a background task
    * shown by a progress dialog.
    */
    protected void operateOnSelectedObjects(Object[] selectedObjects)
    {
        m_SelectedMirrors = new MirrorProxyVolumeInfo[selectedObjects.length];
        for (int i = 0; i < selectedObjects.length; i++)
        {
            // Rows are MirrorRelationship objects; only their mirror proxy is needed for deletion.
            MirrorRelationship mirror = (MirrorRelationship)selectedObjects[i];
            m_SelectedMirrors[i] = mirror.getMirrorProxy();
        }
        RemoveMirrorTask task = new RemoveMirrorTask(m_Facade, m_SelectedMirrors);
        // The progress dialog is given the task before the task starts.
        new SequencerVolumeProgressDialog(m_Parent, task, Resource.getString("REMOVE_MIRROR_RELATIONSHIP_TITLE_PROGRESS"));
        task.start();
    }

    public void setVisible(boolean isVisible)
    {
        // Labels and title are set each time the dialog is shown; hiding passes straight to the
        // superclass.
        if (isVisible)
        {
            String mirrorString = Resource.getString("REMOVE_MIRROR_RELATIONSHIP_BUTTON");
            char mnemonic = Resource.getChar("REMOVE_MIRROR_RELATIONSHIP_BUTTON_MNEMONIC");
            setButtonLabel(mirrorString, mnemonic);
            setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
            setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
            setTitle(Resource.getString("REMOVE_MIRROR_RELATIONSHIP_TITLE"));
            // highlight currently selected Mirror
            MirrorRelationship matchedRelationship[] = new MirrorRelationship[1];

            // The lookup compares the stored rows with m_SelectedVolume, and its result becomes
            // the initial table selection.
            matchedRelationship[0] = constructTableModle(m_Facade.getStorageArrayInfo()).
                getMatchedTableEntry(m_TableData, m_SelectedVolume);
            if (matchedRelationship != null)
                m_ObjectTable.setSelectedObjects(matchedRelationship);
        }
        super.setVisible(isVisible);
    }


    /**
    * Inner class for removing mirror configurations.
    */
    class RemoveMirrorTask extends AMWGuiTaskSequencer
    {
        public RemoveMirrorTask(StorageArrayFacade facade, MirrorProxyVolumeInfo[]  mirrors)
        {
            super(facade, mirrors);
        }

        public Object performOp(Object o) throws Exception
        {
            // Each call deletes one mirror proxy through the outer dialog's facade and returns
            // null.
            RemoveMirrorRelationshipDialog.this.m_Facade.deleteMirror((MirrorProxyVolumeInfo)o);

            // no return object
            return null;
        }

        public String getOperationStringForError(Exception e, Object obj)
        {
            Object[] params = new Object[3];
            MirrorProxyVolumeInfo mirrorVolume = (MirrorProxyVolumeInfo)obj;
            VolumeInterface primaryVolume = (VolumeInterface)mirrorVolume.getBaseVolumeInfo();
            ServiceBroker broker = RemoveMirrorRelationshipDialog.this.m_Facade.getServiceBroker();
            // The remote array is looked up by its ID so the error text can show the remote
            // device's name.
            DeviceCoupler device = broker.getDeviceWithWWN(mirrorVolume.getRemoteSAID());
            params[0] = primaryVolume.getDisplayLabel();
            params[1] = mirrorVolume.getRemoteUserLabel();
            params[2] = broker.getDeviceName(device);
            // Arguments 0 to 2 are the primary volume's label, the remote volume's label and the
            // remote device name.
            return MessageFormat.format(Resource.getString("REMOVE_MIRROR_RELATIONSHIP_FAIL_OPERATION_STRING"), params);
        }
    }
}
