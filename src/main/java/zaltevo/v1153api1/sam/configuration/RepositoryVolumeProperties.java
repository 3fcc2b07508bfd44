/*
 * Dialog panel for changing a snapshot repository's full-warning threshold and repository-full
 * policy. The constructor looks up the snapshot record for the volume; showDialog shows an error
 * message instead when there is none, otherwise it saves the parent and modality and starts a
 * background task that fetches repository utilization, after which createContent builds the
 * capacity panel and shows the real dialog. Pressing OK runs the same task again with
 * m_IsRetrievingData false, so it writes any changed settings and closes the panel. That flag is
 * the shared state telling performOp and success which step they are in.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.RepositoryFullPolicy;
import zaltevo.v1153api1.symbol.RepositoryUtilization;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JDialog;

/**
 * A DialogPanel that shows the properties of a Snapshot Repository
 */
public class RepositoryVolumeProperties extends DialogPanel implements ActionListener
{
    private Window m_Parent;
    private HelpBroker m_HelpBroker;
    private StorageArrayFacade m_Array;
    private VolumeInfo m_Volume;
    private SnapshotVolumeInfo m_Snapshot;
    private CapacitySettingsPanel m_CapacitySettingsPanel;
    private RepositoryUtilization[] m_RepositoryUtilList;
    /**
     * Saved by showDialog so createContent can show the dialog with the same parent and modality
     * once retrieval finishes.
     */
    private Window m_ShowDialogParent;
    private boolean m_ShowDialogModal;
    /**
     * Becomes true only after setSnapshotParams returns, and decides whether handleTaskException
     * appends extra text to the error.
     */
    private boolean m_IsModified = false;
    /**
     * Selects the background step: true from showDialog means retrieve utilization, false from OK
     * means apply changes.
     */
    private boolean m_IsRetrievingData = false;
    private String m_HelpFile = null;

    /**
     * Constructs a new <code>RepositoryVolumeProperties</code>. The dialog parent is used if the
     * showDialog(Window, boolean) method is not called.
     * 
     * @param parent the dialog parent
     * @param array the storage array facade for the selected storage array
     * @param volume the volume that will be shown in the dialog
     * @param helpBroker the help system for this dialog
     */
    public RepositoryVolumeProperties(final Window parent, final StorageArrayFacade array, final VolumeInfo volume, final HelpBroker helpBroker)
    {
        super(2, false);
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_Array = array;
        m_Volume = volume;
        // Null when no snapshot record matches the volume reference; showDialog checks for that
        // before anything else.
        m_Snapshot = array.getStorageArrayInfo().getSnapshotVolumeInfoFor(m_Volume.getVolumeRef());
        this.setTitle(Resource.getString("MENU_ITEM_MANAGE_CAP_SETTINGS"));

        m_HelpFile = "GUID-2E10B153-6D90-4D40-A9B5-B7751DC91368";
    }

    /** {@inheritDoc} */
    @Override
    public Window getParentWindow()
    {
        // Until showDialog has been called, the parent passed to the constructor is used.
        return (m_ShowDialogParent != null ? m_ShowDialogParent : m_Parent);
    }

    /** {@inheritDoc} */
    @Override
    public JDialog showDialog(final Window parent, final boolean modal)
    {
        if (m_Snapshot == null)
        {
            MessagePanel messagePanel = new MessagePanel(Resource.getString("MISSING_ERROR"),
                                                         Resource.getString("SNAPSHOT_FIND_ERROR"),
                                                         4, 3, false);
            // Closing the error message also closes this panel.
            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                @Override
                public void panelClosed(final DialogPanelEvent e)
                {
                    RepositoryVolumeProperties.this.close();
                }
            });
            return messagePanel.showDialog(parent, modal);
        }
        m_ShowDialogParent = parent;
        m_ShowDialogModal = modal;
        m_IsRetrievingData = true;
        startBackgroundTask();
        // Returns null because the real dialog is shown later from the background task's success
        // callback.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public void actionPerformed(final ActionEvent event)
    {
        // Only OK is intercepted; every other action goes to the DialogPanel handling.
        if (OK_LABEL.equalsIgnoreCase(event.getActionCommand()))
        {
            m_IsRetrievingData = false;
            startBackgroundTask();
        }
        else
        {
            super.actionPerformed(event);
        }
    }
    
    private void startBackgroundTask()
    {
        // On failure the panel is always closed; an error dialog is shown only for exceptions
        // other than ManagementOperationFailedException.
        new BackgroundTaskAdapter(getParentWindow())
        {
            /** {@inheritDoc} */
            @Override
            public void performOp() throws ManagementOperationFailedException
            {
                if (m_IsRetrievingData)
                    retrieveRepositoryUtilization();
                else
                    modifyVolumes();
            }

            /** {@inheritDoc} */
            @Override
            public void passwordCancel()
            {}

            /** {@inheritDoc} */
            @Override
            public void success()
            {
                if (m_IsRetrievingData)
                    createContent();
                else
                    RepositoryVolumeProperties.this.close();
            }

            /** {@inheritDoc} */
            @Override
            public void handleException(final Exception e)
            {
                if (!(e instanceof ManagementOperationFailedException))
                    handleTaskException(e);
                RepositoryVolumeProperties.this.close();
            }
        }.start();
    }

    private void retrieveRepositoryUtilization() throws ManagementOperationFailedException
    {
        // One-element request, so index 0 of the returned utilization belongs to this snapshot, as
        // buildCapacityPanel expects.
        SnapshotVolumeInfo[] snapshotInfos = new SnapshotVolumeInfo[1];
        snapshotInfos[0] = m_Snapshot;
        m_RepositoryUtilList = m_Array.getRepositoryUtilization(snapshotInfos).getUtilization();
    }

    private void createContent()
    {
        buildCapacityPanel();
        setContent();
        // Calls the superclass directly, because this class's showDialog would start retrieval
        // again.
        super.showDialog(m_ShowDialogParent, m_ShowDialogModal);
    }
    
    private void setContent()
    {
        ContentPanel m_ContentPanel = new ContentPanel(false);
        m_ContentPanel.setLayout(new BorderLayout());
        m_ContentPanel.add("Center", m_CapacitySettingsPanel);
        if (m_HelpBroker != null && m_HelpFile != null)
        {
            m_ContentPanel.setHelpString(m_HelpFile);
            setHelpID(m_HelpFile);
            addHelpButton(m_HelpBroker);
        }
        setContentPanel(m_ContentPanel);
    }
    
    
    private void modifyVolumes() throws ManagementOperationFailedException
    {
        RepositoryFullPolicy policy = m_Snapshot.getRepFullPolicy();

        m_IsModified = false;
        // Writes only when the threshold or the policy value differs, e.g. current threshold 50
        // and panel value 60 triggers a write; extent start, extent size and rollback priority are
        // passed back unchanged from the current snapshot record.
        if (m_Snapshot.getFullWarnThreshold() != m_CapacitySettingsPanel.getRepositoryPercentFull() ||
            policy.getValue() != m_CapacitySettingsPanel.getRepositoryFullPolicy().getValue())
        {
            m_Array.setSnapshotParams(m_Snapshot, m_CapacitySettingsPanel.getRepositoryPercentFull(), m_Snapshot.getExtentStart(),
                                      m_Snapshot.getExtentSize(), m_CapacitySettingsPanel.getRepositoryFullPolicy(), m_Snapshot.getRollbackPriority());

            m_IsModified = true;
        }
    }

    private void handleTaskException(final Exception e)
    {
        String errorString = e.toString();
        if (m_IsModified)
        {
            // Extra text is added only when the settings write had already completed.
            errorString += Resource.getString("VOLUME_MB_ERROR_TEXT");
        }
        ExceptionHandler.showDialog(getParentWindow(), e, errorString, Resource.getString("OPERATION_MODIFY_VOLUME_PARAMETERS"), m_Array);
    }

    private void buildCapacityPanel()
    {
        // Needs retrieveRepositoryUtilization to have succeeded first, since it reads the usage
        // from entry 0 of the stored utilization list.
        m_CapacitySettingsPanel = new CapacitySettingsPanel(m_Volume.getCapacity(), 
                                                            m_RepositoryUtilList[0].getRepositoryUsage(),
                                                            m_Snapshot.getFullWarnThreshold(), 
                                                            m_Snapshot.getRepFullPolicy());
    }
}
