/*
 * Lets the user choose mirror relationships from a table built from the storage array info,
 * confirm the choice, and delete each chosen mirror through the facade in a task shown with a
 * progress dialog. The constructor copies the table model's rows into m_TableData. Each time
 * setVisible(true) runs, it sets the dialog text and preselects the row that matches the volume
 * given at construction. operateOnSelectedObjects turns each selected relationship into its mirror
 * proxy and starts RemoveMirrorTask. getReponse reads from the panel that getConfirmationDialog
 * creates, so the confirmation dialog must be built first.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1015api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1015api00.sam.util.ObjectSelectionDialog;
import zaltevo.v1015api00.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1015api00.shared.wizard.MessagePanel;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JDialog;

public class RemoveMirrorRelationshipDialog extends ObjectSelectionDialog
{
    private Window                     m_Parent;
    private StorageArrayFacade         m_Facade;
    private MirrorProxyVolumeInfo      m_SelectedVolume;
    private MirrorProxyVolumeInfo[]    m_SelectedMirrors;
    private MirrorRelationship[]       m_TableData;
    private MessagePanel               m_MessagePanel;

    /**
     * Casts the argument to StorageArrayInfo, so any other type throws ClassCastException. It is
     * static so the constructor can call it inside super(...), before any fields are set.
     */
    public static MirrorTableModel constructTableModle(Object model)
    {
        StorageArrayInfo saInfo = (StorageArrayInfo)model;
        return new MirrorTableModel(saInfo, 6);
    }

    public RemoveMirrorRelationshipDialog( Window parent, StorageArrayFacade facade,
                                           HelpBroker helpBroker, MirrorProxyVolumeInfo selectedVolume )
    {
        // The table model must exist before the superclass is built, which is why the static
        // helper is used here; m_ObjectTableModel then holds these rows for the copy below.
        super(parent, constructTableModle(facade.getStorageArrayInfo()) );
        m_Facade = facade;
        m_Parent = parent;
        m_SelectedVolume = selectedVolume;

        setHelpTopic( helpBroker, "remove_mirror" );

        // Copies every row as a MirrorRelationship for setVisible to search; a row of any other
        // type makes the cast fail.
        m_TableData = new MirrorRelationship[ m_ObjectTableModel.getRowCount() ];
        for ( int i = 0; i < m_TableData.length; i++ )
        {
            m_TableData[i] = (MirrorRelationship)m_ObjectTableModel.getObjectAtRow(i);
        }
    }

    protected JDialog getConfirmationDialog()
    {
        String title = Resource.getString( "REMOVE_MIRROR_RELATIONSHIP_CONFIRM" );
        // A new MessagePanel is made on each call and kept in m_MessagePanel so getReponse can
        // read the user's answer from it.
        m_MessagePanel = new MessagePanel( title, Resource.getString( "REMOVE_MIRROR_RELATIONSHIP_CONFIRM_TEXT" ),
                           3, 5, false );
        return m_MessagePanel.showDialog( m_Parent, false );
    }

    public String getReponse()
    {
        // m_MessagePanel is set only by getConfirmationDialog, so calling this first throws
        // NullPointerException.
        return m_MessagePanel.getResponse();
    }

    protected void operateOnSelectedObjects(Object[] selectedMirrors)
    {
        // Maps each selected MirrorRelationship to its mirror proxy, keeping selection order;
        // these proxies are the targets handed to deleteMirror.
        m_SelectedMirrors = new MirrorProxyVolumeInfo[ selectedMirrors.length ];
        for ( int i = 0; i < selectedMirrors.length; i++ )
        {
            m_SelectedMirrors[i] = ((MirrorRelationship)selectedMirrors[i]).getMirrorProxy();
        }

        RemoveMirrorTask task = new RemoveMirrorTask(m_Facade, m_SelectedMirrors);
        new SequencerVolumeProgressDialog( m_Parent, task,
                                           Resource.getString( "REMOVE_MIRROR_RELATIONSHIP_TITLE_PROGRESS" ) );
        // performOp deletes one mirror for each target, and getOperationStringForError describes a
        // target that failed.
        task.start();
    }

    public void setVisible( boolean visible )
    {
        // The labels and the preselected row are set on every showing and before super.setVisible,
        // so the dialog opens with its text and its matching row already chosen.
        if ( visible )
        {
            setButtonLabel(   Resource.getString("REMOVE_MIRROR_RELATIONSHIP_BUTTON"),
                              Resource.getChar("REMOVE_MIRROR_RELATIONSHIP_BUTTON_MNEMONIC") );

            setTableTitle(    Resource.getString( "RVM_MIRROR_TABLE_TITLE" ),
                              Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC") );
            setBorderTitle( Resource.getString( "RVM_MIRROR_PANEL_BORDER_TITLE" ) );
            setTitle(       Resource.getString( "REMOVE_MIRROR_RELATIONSHIP_TITLE" )  );

            // Find the matching volume in mirror relationships table and select it
            MirrorRelationship[] matchedElements = new MirrorRelationship[1];
            MirrorTableModel mirrorTableModel = constructTableModle(m_Facade.getStorageArrayInfo());
            // Searches the m_TableData copy for the entry of m_SelectedVolume; the one-element
            // array matches the array parameter of setSelectedObjects.
            matchedElements[0] = mirrorTableModel.getMatchedTableEntry(m_TableData, m_SelectedVolume);

            if ( matchedElements != null )
            {
                m_ObjectTable.setSelectedObjects( matchedElements );
            }
        }

        super.setVisible(visible);
    }

    /**
     * An inner class, so performOp and getOperationStringForError can use the dialog's m_Facade.
     */
    class RemoveMirrorTask extends AMWGuiTaskSequencer
    {
        public RemoveMirrorTask( StorageArrayFacade facade, MirrorProxyVolumeInfo[] targets)
        {
            super(facade, targets);
        }

        public Object performOp(Object target) throws Exception
        {
            m_Facade.deleteMirror((MirrorProxyVolumeInfo)target);
            // Deletion has no result to report, so null is returned.
            return null;
        }

        public String getOperationStringForError(Exception ex, Object target)
        {
            // The three arguments fill the message placeholders in order: the base volume display
            // label, the remote user label, and the name of the device looked up by the WWN from
            // getRemoteSAID.
            Object[] errorMsgArgs = new Object[3];
            MirrorProxyVolumeInfo mirrorInfo = (MirrorProxyVolumeInfo)target;
            VolumeInterface baseVolume = (VolumeInterface)mirrorInfo.getBaseVolumeInfo();
            ServiceBroker broker = m_Facade.getServiceBroker();
            DeviceCoupler device = broker.getDeviceWithWWN( mirrorInfo.getRemoteSAID() );

            errorMsgArgs[0] = baseVolume.getDisplayLabel();
            errorMsgArgs[1] = mirrorInfo.getRemoteUserLabel();
            errorMsgArgs[2] = broker.getDeviceName(device);

            return MessageFormat.format( Resource.getString("REMOVE_MIRROR_RELATIONSHIP_FAIL_OPERATION_STRING"),
                                                                errorMsgArgs );
        }
    }
}
