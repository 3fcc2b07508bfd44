/*
 * Lists a storage array's mirror relationships in a selection table, preselects the one matching a
 * given mirror volume when shown, asks for confirmation and then resumes the chosen mirrors.
 * Selections reach getConfirmationDialog, which builds the confirmation message, and
 * operateOnSelectedObjects, which turns them into resume operations run by ResumeMirrorTask. The
 * message panel is kept in a field so getReponse can read the user's answer afterwards, so
 * getConfirmationDialog must run before getReponse.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1015api00.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1015api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1015api00.sam.util.ObjectSelectionDialog;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * This class provides the user with a list of mirror relationships for resuming.
 */
public class ResumeMirrorRelationshipDialog  extends ObjectSelectionDialog
{
    /** The storage array facade for the mirror associated with this dialog. */
    private StorageArrayFacade m_Facade;

    /** The selected volume to preselect in the dialog, if any. */
    private MirrorProxyVolumeInfo m_SelectedVolume;

    /** parent window for this dialog. */
    private Window m_Parent;

    /** Help broker for this dialog. */
    private HelpBroker m_HelpBroker;

    /** the message panel for this dialog. */
    private MessagePanelWithMixedContents m_MessagePanel;

    /**
     * Builds the table model listing the mirror relationships of the given array.
     */
    public static MirrorTableModel constructTableModel(Object arrayInfo) {
        // The argument is cast to StorageArrayInfo, so any other type throws ClassCastException.
        return new MirrorTableModel((StorageArrayInfo) arrayInfo,
            4);
    }

    public ResumeMirrorRelationshipDialog(Window window,
        StorageArrayFacade facade, HelpBroker helpBroker,
        MirrorProxyVolumeInfo selectedVolume)
    {
        // The table model is built from the facade before any field is set, so facade must be
        // non-null here.
        super(window,
            constructTableModel(facade.getStorageArrayInfo()));
        m_Facade = facade;
        m_Parent = window;
        m_HelpBroker = helpBroker;
        m_SelectedVolume = selectedVolume;
        setButtonLabel(Resource.getString("RVM_RESUME_BUTTON"),
            Resource.getChar("RVM_RESUME_BUTTON_MNEMONIC"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"),
            Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(helpBroker, "resume_mirror_pair");
        // RESUME_TITLE is formatted with a single argument, the empty string placed at index 0.
        Object[] args = new Object[1];
        args[0] = "";
        setTitle(MessageFormat.format(Resource.getString("RESUME_TITLE"), args));
    }

    /**
     * Returns the confimation dialog.  The confirmation dialog is displayed
     * after all selections have been made but before the operation is actually
     * performed.
     */
    protected JDialog getConfirmationDialog()
    {
        Object[] selections = getSelections();
        // A new panel replaces any earlier one on each call, so getReponse reads the answer of the
        // most recent confirmation.
        m_MessagePanel = new MessagePanelWithMixedContents(
                                     Resource.getString("RESUME_CONFIRMATION_TITLE"),
                                     "", 3,
                                     5,
                                     false);
        // The loop stops at the first selection whose local write mode is 2, so the consistency
        // group notice and help button are added once even when several selections match.
        for(int i = 0; i < selections.length; i++)
        {
            // a selection with local write mode 2 gets the consistency group notice
            if(((MirrorRelationship) selections[i]).getMirrorProxy().getLocalWriteMode().getValue() == 2)
            {
                m_MessagePanel.addMessage(Resource.getString(
                    "RESUME_CONFIRMATION_MSG_CONSISTENT"));
                JPanel helpPanel = new JPanel();
                helpPanel.setLayout( new BoxLayout(helpPanel, BoxLayout.X_AXIS));
                helpPanel.add(Box.createHorizontalStrut(10));
                helpPanel.add( new QuickHelpButton(
                    Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                    "fa_write_consistency_grp", m_HelpBroker));
                m_MessagePanel.addMessageComponent( helpPanel );
                m_MessagePanel.addMessage( System.getProperty("line.separator") +
                                           Resource.getString(
                                                "RESUME_CONFIRMATION_MSG") );
                // This path shows the panel owned by the parent window, while the plain path below
                // uses this dialog as owner.
                return m_MessagePanel.showDialog(m_Parent, false);
            }
        }

        // Reached only when no selection has local write mode 2.
        m_MessagePanel.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG"));
        return m_MessagePanel.showDialog(this, false);
    }

    public String getReponse()
    {
        // m_MessagePanel stays null until getConfirmationDialog has run, so an earlier call throws
        // NullPointerException.
        return m_MessagePanel.getResponse();
    }

    /**
     * This method operates on the objects that have been selected by the user.
     */
    protected void operateOnSelectedObjects(Object[] objects)
    {
        // Proxies without a consistency group are resumed one by one; proxies in a group are
        // replaced by their group, added once by equals. For example, A with no group and B and C
        // in group G give the list [A, G].
        ArrayList operationList = new ArrayList();
        ArrayList consistencyGroupList = new ArrayList();

        for(int i = 0; i < objects.length; i++)
        {
            MirrorProxyVolumeInfo proxy =
                                  ((MirrorRelationship) objects[i]).getMirrorProxy();
            if(proxy.getConsistencyGroupInfo() != null)
            {
                if(!consistencyGroupList.contains(proxy.getConsistencyGroupInfo()))
                {
                    consistencyGroupList.add(proxy.getConsistencyGroupInfo());
                }
            }
            else
            {
                operationList.add(( (MirrorRelationship) objects[i]).getMirrorProxy());
            }
        }

        // Groups are appended after the standalone proxies, so the standalone proxies come first
        // in the list passed to the task.
        operationList.addAll(consistencyGroupList);

        new ResumeMirrorTask(m_Facade, operationList.toArray()).start();
    }

    public void setVisible(boolean value)
    {
        // Every row's object is copied into an array so it can be matched against
        // m_SelectedVolume.
        MirrorRelationship[] objects = new MirrorRelationship[m_ObjectTableModel.getRowCount()];
        MirrorRelationship[] selections = new MirrorRelationship[1];
        for(int i = 0; i < objects.length; i++)
        {
            objects[i] = (MirrorRelationship) m_ObjectTableModel.getObjectAtRow(i);
        }

        // A fresh table model for the same array does the matching; the match is computed whether
        // the dialog is being shown or hidden.
        selections[0] = (MirrorRelationship)ResumeMirrorRelationshipDialog.constructTableModel(m_Facade.getStorageArrayInfo()).getMatchedTableEntry(objects, m_SelectedVolume);

        // The preselection is applied only when showing the dialog.
        if(value == true)
        {
            if(selections != null)
            {
                m_ObjectTable.setSelectedObjects(selections);
            }
        }

        // The super call comes after the selection so the table opens with the match already
        // selected.
        super.setVisible(value);
    }

    /**
     * Runs the mixed list of proxies and consistency groups through the task sequencer, one
     * operation per element.
     */
    class ResumeMirrorTask extends AMWGuiTaskSequencer
    {
        public ResumeMirrorTask(StorageArrayFacade facade, Object[] operationList)
        {
            super(facade, operationList);
        }

        public Object performOp(Object op) throws Exception
        {
            // Any operation that is not a proxy is cast to a consistency group, so another type
            // would throw ClassCastException.
            if(op instanceof MirrorProxyVolumeInfo)
            {
                m_Facade.resumeMirror((MirrorProxyVolumeInfo) op);
            }
            else
            {
                m_Facade.resumeMirrorConsistencyGroup((MirrorConsistencyGroupInfo) op);
            }

            return null;
        }

        public String getOperationStringForError(Exception ex, Object operation)
        {
          Object[] args = new Object[3];

          if(operation instanceof MirrorProxyVolumeInfo)
          {
            MirrorProxyVolumeInfo mirrorProxy = (MirrorProxyVolumeInfo) operation;

            VolumeInterface volumeInfo = (VolumeInterface) mirrorProxy.getBaseVolumeInfo();

            ServiceBroker serviceBroker = m_Facade.getServiceBroker();
            DeviceCoupler device = serviceBroker.getDeviceWithWWN(mirrorProxy.getRemoteSAID());

            args[0] = volumeInfo.getDisplayLabel();
            args[1] = mirrorProxy.getRemoteUserLabel();
            args[2] = serviceBroker.getDeviceName(device);

            return MessageFormat.format(Resource.getString(
                    "RESUMEMIRROR_FAIL_OPERATION_STRING"), args);
          }
          else
          {
            return Resource.getString("RESUME_CONSISTENCY_GROUP_OPERATION_STRING");
          }
        }
    }
}
