/*
 * Lets the user pick remote mirror relationships from a table and suspend them. The table model is
 * built from the facade's storage-array info, and setVisible preselects the row matching the
 * volume given to the constructor. getConfirmationDialog assembles the warning text, and
 * operateOnSelectedObjects turns the choices into a list of ungrouped proxies and consistency
 * groups. SuspendMirrorTask runs under a progress dialog: its performOp suspends each item, and it
 * builds a message for any item that fails.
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
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.sam.util.MirrorRelationship;
import zaltevo.v0912api03.sam.util.MirrorTableModel;
import zaltevo.v0912api03.sam.util.ObjectSelectionDialog;
import zaltevo.v0912api03.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.QuickHelpButton;

import java.awt.Container;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class SuspendMirrorRelationshipDialog extends ObjectSelectionDialog
{
    private StorageArrayFacade m_Facade;
    private MirrorProxyVolumeInfo m_SelectedVolume;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;

    /**
     * Static so the constructor can call it inside super(...), before any instance field is set;
     * the argument is cast to StorageArrayInfo.
     */
    public static MirrorTableModel constructTableModle(Object arg)
    {
        return new MirrorTableModel((StorageArrayInfo)arg, 3);
    }

    public SuspendMirrorRelationshipDialog(Window parent, StorageArrayFacade facade, HelpBroker help,
                                           MirrorProxyVolumeInfo selected )
    {
        // The table contents come from the array info as it stands when the dialog is created.
        super(parent, constructTableModle(facade.getStorageArrayInfo()));
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = help;

        // Held for setVisible, which preselects the table row for this volume.
        m_SelectedVolume = selected;

        this.setButtonLabel(Resource.getString( "RVM_SUSPEND_BUTTON"),
                Resource.getChar ("RVM_SUSPEND_BUTTON_MNEMONIC"));
        this.setTableTitle( Resource.getString("RVM_MIRROR_TABLE_TITLE"),
                        Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        this.setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));

        this.setHelpTopic(help, "suspend_mirror_pair");

        setTitle(Resource.getString("SUSPEND_TITLE"));
    }

    protected ParentModalDialog getConfirmationDialog()
    {
        // The message is built in three parts: PART1; then, at most once, the consistency text
        // with a quick-help button if any selected mirror's local write mode code equals 2; then
        // PART2. The loop breaks at the first match, so several such mirrors still add the text a
        // single time.
        Object [] objs = getSelections();
        String msg = Resource.getString("SUSPEND_CONFIRMATION_MSG_PART1");
        ConfirmationDialog dlg = new ConfirmationDialog(this, Resource.getString("SUSPEND_CONFIRMATION_TITLE"),
                msg, UIManager.getIcon("OptionPane.warningIcon"));
        for( int i = 0; i < objs.length; i++)
        {
            MirrorRelationship mirror = (MirrorRelationship)objs[i];
            int code = mirror.getMirrorProxy().getLocalWriteMode().getValue();
            if(code == 2)
            {
                msg = Resource.getString("SUSPEND_CONFIRMATION_MSG_CONSISTENT");
                dlg.addMessage(msg);

                Container content = new JPanel();
                content.setLayout(new BoxLayout(content, BoxLayout.X_AXIS));
                content.add(Box.createHorizontalStrut(10));
                content.add(new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                        "fa_write_consistency_grp",
                        m_HelpBroker));
                dlg.addMessageComponent(content);

                break;
            }
        }

        msg = Resource.getString("SUSPEND_CONFIRMATION_MSG_PART2");
        dlg.addMessage(msg);

        return dlg;
    }

    protected void operateOnSelectedObjects(Object [] rels)
    {
        // Proxies in a consistency group are replaced by their group, and each group is added only
        // once. Example: A in group G, B ungrouped, C in G gives [B, G], with ungrouped proxies
        // first and groups after.
        ArrayList list = new ArrayList();
        ArrayList consistencyGroups = new ArrayList();

        for(int i = 0; i < rels.length; i++ )
        {
            MirrorProxyVolumeInfo proxy = ((MirrorRelationship)rels[i]).getMirrorProxy();
            if (proxy.getConsistencyGroupInfo() != null)
            {
                if (!consistencyGroups.contains(proxy.getConsistencyGroupInfo()))
                    consistencyGroups.add(proxy.getConsistencyGroupInfo());
            }
            else
            {
                list.add(((MirrorRelationship)rels[i]).getMirrorProxy());
            }
        }

        list.addAll(consistencyGroups);

        SuspendMirrorTask task = new SuspendMirrorTask(m_Facade, list.toArray());
        // The progress dialog is constructed over the task before the task is started.
        SequencerVolumeProgressDialog dlg = new SequencerVolumeProgressDialog(m_Parent, task, Resource.getString("SUSPEND_TITLE"));
        task.start();
    }

    public void setVisible(boolean show)
    {
        // Preselect the table entry that matches the selected volume.
        MirrorRelationship [] matchedEntries = new MirrorRelationship[m_ObjectTableModel.getData().length];
        Object [] selected = null;
        // Copies the current table rows into a typed array so the model can search them.
        for(int i = 0; i < matchedEntries.length; i++)
        {
            MirrorRelationship rel = (MirrorRelationship)m_ObjectTableModel.getData()[i];
            matchedEntries[i] = rel;
        }

        // A fresh model is built only to call getMatchedTableEntry on the copied rows; the match
        // is wrapped in a one-element array, and the selection is applied only when the dialog is
        // being shown.
        MirrorTableModel model = constructTableModle(m_Facade.getStorageArrayInfo());
        selected = new MirrorRelationship[]{ model.getMatchedTableEntry(matchedEntries, m_SelectedVolume)};
        if(show && selected != null)
            m_ObjectTable.setSelectedObjects(selected);
        super.setVisible(show);
    }

    /**
     * Inner class so performOp and the error text can use the dialog's facade.
     */
    class SuspendMirrorTask extends  AMWGuiTaskSequencer
    {
        public SuspendMirrorTask(StorageArrayFacade structure, Object [] proxyVolumes)
        {
            super(structure, proxyVolumes);
        }

        public Object performOp(Object vol) throws Exception
        {
            // Items are either ungrouped proxies or consistency groups, as built by
            // operateOnSelectedObjects; anything that is not a proxy is cast to a group. The
            // return value is always null.
            if(vol instanceof MirrorProxyVolumeInfo)
                m_Facade.suspendMirror((MirrorProxyVolumeInfo)vol);
            else
                m_Facade.suspendMirrorConsistencyGroup((MirrorConsistencyGroupInfo)vol);

            return null;
        }

        public String getOperationStringForError(Exception e, Object vol)
        {
            Object [] obj = new Object[3];
            MirrorProxyVolumeInfo proxy;

            // For a proxy the message fills placeholders 0, 1 and 2 with the primary volume's
            // display label, the remote volume's user label and the remote array's name, found
            // through the service broker by the proxy's remote array WWN; a group gets one fixed
            // message with no names.
            if (vol instanceof MirrorProxyVolumeInfo)
            {
                proxy = (MirrorProxyVolumeInfo)vol;
                VolumeInterface primary = (VolumeInterface)proxy.getBaseVolumeInfo();
                ServiceBroker broker = m_Facade.getServiceBroker();
                DeviceCoupler remoteDevice = broker.getDeviceWithWWN(proxy.getRemoteSAID());
                obj[0] = primary.getDisplayLabel();
                obj[1] = proxy.getRemoteUserLabel();
                obj[2] = broker.getDeviceName(remoteDevice);
                return MessageFormat.format(Resource.getString("SUSPENDMIRROR_FAIL_OPERATION_STRING"), obj);
            }
            else
            {
                return Resource.getString("SUSPEND_CONSISTENCY_GROUP_OPERATION_STRING");
            }

        }
    }

}
