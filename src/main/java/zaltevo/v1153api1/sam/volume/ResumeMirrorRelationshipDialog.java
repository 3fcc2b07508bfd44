/*
 * Lets the user pick mirror relationships on one storage array and resume them, as a selection
 * dialog built on the shared object-selection base. The base dialog shows the table, asks
 * getConfirmationDialog for a confirmation, reads the answer through getReponse and passes the
 * chosen rows to operateOnSelectedObjects. That method turns the rows into standalone mirror
 * proxies plus distinct consistency groups and runs them through one background task. The task
 * resumes each item through the shared facade. When a mirror fails, it builds the error text from
 * the base volume, the remote volume and the remote array.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.ObjectSelectionDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import zaltevo.v1153api1.symbol.MirrorProxyWriteMode;

public class ResumeMirrorRelationshipDialog extends ObjectSelectionDialog
{

    /**
     * Facade for the array being worked on; the table model, the task and the error text all read
     * through it.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Volume the dialog was opened for; setVisible preselects its matching table row.
     */
    private MirrorProxyVolumeInfo m_SelectedVolume;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;
    private MessagePanelWithMixedContents m_MessagePanel;

    /**
     * Static so the constructor can build the table model before the superclass call and
     * setVisible can build a fresh one for matching.
     */
    public static MirrorTableModel constructTableModel(Object arrayInfo)
    {
        return new MirrorTableModel((StorageArrayInfo)arrayInfo,
                                    4);
    }




    public ResumeMirrorRelationshipDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
                             MirrorProxyVolumeInfo selectedVolume)
    {

        // The table model is built from the facade's array info, so facade must be non-null here.
        super(parent, constructTableModel(facade.getStorageArrayInfo()));
        Object[] objArray = new Object[1];

        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_SelectedVolume = selectedVolume;

        // The title pattern is formatted with this one-element argument array.
        objArray[0] = "";

        setButtonLabel(Resource.getString("RVM_RESUME_BUTTON"),
                       Resource.getChar("RVM_RESUME_BUTTON_MNEMONIC"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"),
                      Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(helpBroker, "GUID-8013D762-F82E-4E8A-B1EC-0E49BC885193");
        setTitle(MessageFormat.format(Resource.getString("RESUME_TITLE"),
                                      objArray));
    }

    @Override
    protected JDialog getConfirmationDialog()
    {
        Object[] objArray = getSelections();
        // Stored in a field because getReponse reads the answer from this same panel, so
        // getConfirmationDialog must run before getReponse.
        m_MessagePanel = new MessagePanelWithMixedContents(Resource.getString("RESUME_CONFIRMATION_TITLE"),
                                                        "",
                                                        3,
                                                        5,
                                                        false);
        // Stops at the first selected mirror in the consistent asynchronous write mode and shows
        // the longer consistency-group message once, however many such mirrors are selected.
        for(int i=0; i < objArray.length; i++)
        {
            MirrorProxyVolumeInfo mirror = ((MirrorRelationship) objArray[i]).getMirrorProxy();
            // Local write mode 2 gets the consistency group notice
            if (mirror.getLocalWriteMode().getValue() == MirrorProxyWriteMode.MIRROR_CONSISTENT_ASYNC_MODE)
            {
                m_MessagePanel.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG_CONSISTENT"));

                JPanel helpPanel = new JPanel();
                helpPanel.setLayout(new BoxLayout(helpPanel, BoxLayout.X_AXIS));
                helpPanel.add(Box.createHorizontalStrut(10));
                helpPanel.add(new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                                  "GUID-411D8737-9E09-41B8-9A71-217CDCD1D3DB",
                                  m_HelpBroker));
                m_MessagePanel.addMessageComponent(helpPanel);
                m_MessagePanel.addMessage(System.getProperty("line.separator") + Resource.getString("RESUME_CONFIRMATION_MSG"));

                // This branch parents the dialog on the caller's window, while the plain path
                // below parents it on this dialog.
                JDialog jDialog = m_MessagePanel.showDialog(m_Parent, false);

                return(jDialog);
            }
        }

        m_MessagePanel.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG"));

        JDialog jDialog = m_MessagePanel.showDialog(this, false);

        return(jDialog);
    }

    @Override
    public String getReponse()
    {
        return(m_MessagePanel.getResponse());
    }

    @Override
    protected void operateOnSelectedObjects(Object[] objs)
    {
        // Mirrors outside a group are resumed one by one. A mirror inside a group is resumed
        // through its group, so each group is added only once. For example, selecting A and B in
        // group G plus ungrouped C gives the list [C, G].
        ArrayList mirrorList = new ArrayList();
        ArrayList consistencyGroups = new ArrayList();

        for(int i=0; i < objs.length; i++)
        {
            MirrorProxyVolumeInfo proxy = ((MirrorRelationship) objs[i]).getMirrorProxy();

            if (proxy.getConsistencyGroupInfo() != null)
            {
                // contains uses equals, so two rows whose group info objects are equal collapse
                // into one entry.
                if (!consistencyGroups.contains(proxy.getConsistencyGroupInfo()))
                {
                    consistencyGroups.add(proxy.getConsistencyGroupInfo());
                }
            }
            else
            {
                mirrorList.add(((MirrorRelationship) objs[i]).getMirrorProxy());
            }
        }

        // Standalone mirrors come first and groups follow, and the task works through the array in
        // that order.
        mirrorList.addAll(consistencyGroups);
        ResumeMirrorTask task = new ResumeMirrorTask(m_Facade, mirrorList.toArray());
        task.start();
    }


    @Override
    public void setVisible(boolean visible)
    {
        MirrorRelationship[] matchedObjectList = new MirrorRelationship[1];
        // Copies every row of the current table so the matching entry for m_SelectedVolume can be
        // looked up among them.
        MirrorRelationship[] objs = new MirrorRelationship[m_ObjectTableModel.getRowCount()];

        for(int i=0; i<objs.length; i++)
        {
            objs[i] = (MirrorRelationship)m_ObjectTableModel.getObjectAtRow(i);
        }

        matchedObjectList[0] = constructTableModel(m_Facade.getStorageArrayInfo()).getMatchedTableEntry(objs, m_SelectedVolume);

        if (visible && matchedObjectList != null)
        {
            m_ObjectTable.setSelectedObjects(matchedObjectList);
        }

        super.setVisible(visible);
    }

    /**
     * Runs performOp once for each object in the array and reports failures with the text from
     * getOperationStringForError.
     */
    class ResumeMirrorTask extends AMWGuiTaskSequencer
    {
       public ResumeMirrorTask(StorageArrayFacade facade, Object[] objArray)
       {
            super(facade, objArray);
       }

       @Override
       public Object performOp(Object obj) throws Exception
       {
            // Any object that is not a mirror proxy is cast to a consistency group, so the list
            // from operateOnSelectedObjects may hold only these two types.
            if (obj instanceof MirrorProxyVolumeInfo)
            {
                m_Facade.resumeMirror((MirrorProxyVolumeInfo) obj);
            }
            else
            {
                m_Facade.resumeMirrorConsistencyGroup((MirrorConsistencyGroupInfo) obj);
            }
            return(null);
       }

       @Override
       public String getOperationStringForError(Exception e, Object obj)
       {
            // Arguments for the failure pattern, in this order: local base volume label, remote
            // volume label, remote array name.
            Object[] objArray = new Object[3];

            if (obj instanceof MirrorProxyVolumeInfo)
            {
                MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo) obj;
                VolumeInterface volume = (VolumeInterface) mirror.getBaseVolumeInfo();
                ServiceBroker broker = m_Facade.getServiceBroker();
                // Looks up the remote array by the mirror's remote array ID so its display name
                // can go into the message.
                DeviceCoupler remoteArrayCoupler = broker.getDeviceWithWWN(mirror.getRemoteSAID());
                objArray[0] = volume.getDisplayLabel();
                objArray[1] = mirror.getRemoteUserLabel();
                objArray[2] = broker.getDeviceName(remoteArrayCoupler);

                return(MessageFormat.format(Resource.getString("RESUMEMIRROR_FAIL_OPERATION_STRING"), objArray));
            }
            else
            {
                // A failed group gets a fixed message with no arguments naming the group.
                return(Resource.getString("RESUME_CONSISTENCY_GROUP_OPERATION_STRING"));
            }
        }
    }
}
