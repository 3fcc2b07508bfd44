/*
 * Shows the array's mirror relationships in a selectable table, with the row for the given mirror
 * volume preselected when the dialog opens. After the confirmation dialog, the selected rows are
 * turned into their mirror proxies and handed to a task sequencer. For each mirror, the sequencer
 * calls the facade's deleteMirror and builds the error text from the base volume label and the
 * remote label.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.ObjectSelectionDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JDialog;

public class RemoveMirrorRelationshipDialog extends ObjectSelectionDialog
{
    // members
    private StorageArrayFacade m_Facade;
    private MirrorProxyVolumeInfo m_SelectedVolume;
    private Window m_Parent;
    private MirrorProxyVolumeInfo[] m_SelectedMirrors;
    /**
     * Snapshot of the table rows taken at construction; setVisible searches it for the preselected
     * row.
     */
    private MirrorRelationship[] m_TableData;
    private MessagePanel m_MessagePanel;

    /**
     * The cast requires a StorageArrayInfo argument; the 6 is passed through to MirrorTableModel
     * unchanged.
     */
    public static MirrorTableModel constructTableModle(Object arrayInfo) {
        return  new MirrorTableModel((StorageArrayInfo)arrayInfo,6);
    }

    // constructor
    public RemoveMirrorRelationshipDialog(Window parent, StorageArrayFacade facade,HelpBroker helpBroker,MirrorProxyVolumeInfo selectedVolume)
    {
        // The table model is built before any field is set, because the super call must come
        // first.
        super(parent, constructTableModle(facade.getStorageArrayInfo()));
        m_Facade = facade;
        m_Parent = parent;
        m_SelectedVolume = selectedVolume;
        setHelpTopic(helpBroker,"GUID-86167CDD-0A6E-44EF-97ED-C7772BDEE645");
        // make the table data out of the table model rows
        m_TableData = new MirrorRelationship[m_ObjectTableModel.getRowCount()];
        // Copies each table row so it can be searched later without reading the table model again.
        for (int i = 0; i < m_TableData.length; i++)
            m_TableData[i] = (MirrorRelationship)m_ObjectTableModel.getObjectAtRow(i);
    }


    /**
     * Keeps the message panel so that getReponse can read the answer; getReponse therefore works
     * only after this method has run.
     */
    protected JDialog getConfirmationDialog()
    {
        String title = Resource.getString("REMOVE_MIRROR_RELATIONSHIP_CONFIRM");
        m_MessagePanel = new MessagePanel(title, Resource.getString("REMOVE_MIRROR_RELATIONSHIP_CONFIRM_TEXT"),
                3, 5, true);
        return m_MessagePanel.showDialog(this, true);
    }

    public String getReponse()
    {
        return m_MessagePanel.getResponse();
    }


    // implement the abstract method
    protected void operateOnSelectedObjects(Object[] selectedObjects)
    {

        // build an array of the selected mirrors
        m_SelectedMirrors = new MirrorProxyVolumeInfo[selectedObjects.length];
        // Maps each selected row to its mirror proxy, keeping the selection order.
        for (int i = 0; i < selectedObjects.length; i++)
            m_SelectedMirrors[i] = ((MirrorRelationship)selectedObjects[i]).getMirrorProxy();

        // start task to remove all the selected mirrors
        RemoveMirrorTask task = new RemoveMirrorTask(m_Facade, m_SelectedMirrors);
        // The deletions run inside the task, not on this call.
        task.start();
    }

    public void setVisible(boolean visible)
    {
        // Holds the one row to preselect in the table.
        MirrorRelationship [] selectedObject = new MirrorRelationship[1];
        if (visible)
        {
            // set some default info
            setButtonLabel(Resource.getString("REMOVE_MIRROR_RELATIONSHIP_BUTTON"), Resource.getChar("REMOVE_MIRROR_RELATIONSHIP_BUTTON_MNEMONIC"));
            setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
            setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
            setTitle(Resource.getString("REMOVE_MIRROR_RELATIONSHIP_TITLE"));
            // Builds a fresh table model only to find the row in m_TableData that matches
            // m_SelectedVolume.
            selectedObject[0] = (constructTableModle(m_Facade.getStorageArrayInfo())).getMatchedTableEntry(m_TableData,m_SelectedVolume);
            if (selectedObject != null)
                m_ObjectTable.setSelectedObjects(selectedObject);
        }
        // When hiding, the labels and selection setup above are skipped.
        super.setVisible(visible);
    }

    // inner class to run the remove mirror task
    class RemoveMirrorTask extends AMWGuiTaskSequencer
    {
        /**
         * performOp receives one element of this mirror array per call and casts it back to
         * MirrorProxyVolumeInfo.
         */
        public RemoveMirrorTask(StorageArrayFacade facade, MirrorProxyVolumeInfo[] selectedMirrors)
        {
            super(facade, selectedMirrors);
        }
        
        public Object performOp(Object mirror) throws Exception
        {
            // ok, call the facade to do this.  If there is a failure, the
            // AMWGuitaskSequencer will handle it.
            m_Facade.deleteMirror((MirrorProxyVolumeInfo)mirror);
            return null;
        }

        public String getOperationStringForError(Exception e, Object argument)
        {
            // The message receives the base volume's display label as {0} and the remote user
            // label as {1}.
            Object[] arguments = new Object[3];
            MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo)argument;
            VolumeInterface volume = (VolumeInterface)mirror.getBaseVolumeInfo();
            arguments[0] = volume.getDisplayLabel();
            arguments[1] = mirror.getRemoteUserLabel();
            return MessageFormat.format(Resource.getString("REMOVE_MIRROR_RELATIONSHIP_FAIL_OPERATION_STRING"), arguments);
        }
    }
}
