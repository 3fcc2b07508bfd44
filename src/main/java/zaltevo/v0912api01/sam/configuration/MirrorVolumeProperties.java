/*
 * Shows a properties dialog for one side of a mirrored volume pair, built on the generic volume
 * properties dialog. The constructor picks the local or remote view, and buildDialog assembles the
 * tabs: a base panel, a mirror panel and, for a local volume with copies, a copy tab.
 * updateProgressBar checks the volume's current mirror action. When that action is a
 * synchronization, it shows the progress panel and starts a ProgressChecker. Each
 * checkProgressForVolume call then polls the array's percent complete and pushes it to the bar on
 * the Swing event thread. The builders share the m_MessageParameters scratch array, and the
 * progress methods share the synchronization fields.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.RemoteVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.MirrorProxyStatus;
import zaltevo.v0912api01.symbol.MirrorProxyWriteMode;
import zaltevo.v0912api01.symbol.MirrorSyncPriority;
import zaltevo.v0912api01.symbol.RemoteVolume;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class MirrorVolumeProperties extends VolumeProperties
{
    /**
     * True shows this array's side with status, write mode, progress panel and copy tab. False
     * shows the peer side, read from the remote-volume info carried by m_MirrorVolumeInfo.
     */
    private boolean   m_IsLocalVolume = true;
    private HelpBroker    m_HelpBroker;
    /**
     * Mirror proxy describing both sides of the pair; every builder and the progress code read it
     * rather than querying the array again.
     */
    MirrorProxyVolumeInfo m_MirrorVolumeInfo;
    private Window        m_Parent;
    /**
     * Two-slot argument array reused for every mirror-tab label; each label overwrites only the
     * slots it needs, so slot 1 keeps the value set by an earlier label.
     */
    Object[] m_MessageParameters = new Object[2];
    private RemoteVolumeInfo m_RemoteVolumeInfo;
    private JPanel             m_SynchronizationProgressPanel;
    private JProgressBar       m_SynchronizationProgressBar;
    /**
     * Written by checkProgressForVolume and read inside a Runnable on the event thread; after
     * clamping it lies between 3 and 100.
     */
    private int                m_SynchronizationPercentComplete = DEFAULT_PROGRESS;
    /**
     * Last progress text applied by updateProgressBar; it starts null, so the first
     * updateProgressBar call always enters its show-or-hide branch.
     */
    private String             m_SynchronizationProgressText;
    /**
     * Set when the volume's mirror action is a synchronization; checkProgressForVolume uses it to
     * choose between mirror polling and the superclass's own progress polling.
     */
    private boolean    m_SynchronizationInProgress = false;

    /**
     * Status line of the mirror tab; only created for the local view, so it stays null in the
     * remote view.
     */
    JLabel m_MirrorStatusLabel = null;

    int m_PercentageUnsynchronized;

    /**
     * Local or remote view of a volume whose base info is available. The dialog is built first,
     * then the unsynchronized-percentage fetch is started, and only then is the dialog registered
     * as a storage-array listener.
     */
    public MirrorVolumeProperties(Window parent, StorageArrayFacade storageArray, MirrorProxyVolumeInfo mirrorVolumeInfo, HelpBroker helpBroker, boolean isLocalVolume)
    {
        // The cast requires the base volume info to be a VolumeInfo; a GhostVolumeInfo base would
        // throw ClassCastException here.
        super(parent, storageArray, (VolumeInfo)mirrorVolumeInfo.getBaseVolumeInfo());
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_MirrorVolumeInfo = mirrorVolumeInfo;
        m_IsLocalVolume = isLocalVolume;
        buildDialog();
        displayMirrorUnsyncPercentage(storageArray);
        m_Array.addStorageArrayListener(this);
        // enable help for the dialog
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(), "volume_properties", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }
    }

    // Shows the properties of the remote volume of the mirror
    public MirrorVolumeProperties(Window parent, StorageArrayFacade storageArray, MirrorProxyVolumeInfo mirrorVolumeInfo, HelpBroker helpBroker)
    {
        // Passes no volume to the superclass. When m_Volume is null, buildDialog adds no copy tab
        // and updateProgressBar skips its volume refresh.
        super(parent, storageArray, (VolumeInfo) null);
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_MirrorVolumeInfo = mirrorVolumeInfo;
        // This constructor always gives the remote view, so no progress panel is built and no
        // unsynchronized-percentage fetch is started.
        m_IsLocalVolume = false;
        buildDialog();
        m_Array.addStorageArrayListener(this);
        // enable help for the dialog
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(), "volume_properties", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }
    }

    /**
     * The mirror tab must be built before the progress panel is hidden below.
     * buildMirrorPropertiesPanel is what creates m_SynchronizationProgressPanel, and only for the
     * local view, so the hide is guarded by the same flag.
     */
    protected void buildDialog()
    {
        JTabbedPane tabbedPane = getTabbedPane();
        // Copies are looked up by the volume's reference; with no volume the list is empty, which
        // suppresses the copy tab.
        VolumeCopyInfo[] volumeCopyInfos = (m_Volume == null) ? new VolumeCopyInfo[0]
                                         : m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getVolumeRef());

        setTitle(Resource.getString("MIRROR_VOLUME_PROPERTIES_DIALOG_TITLE"));

        getContentPane().setLayout(new BorderLayout());

        JPanel dialogPanel = new JPanel();
        dialogPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        // REMAINDER with both weights at 1.0 makes the tabbed pane take the whole row and grow
        // with the dialog.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(VolumeProperties.MARGIN_RIGHT_LEFT, VolumeProperties.MARGIN_RIGHT_LEFT, 
                                        VolumeProperties.MARGIN_RIGHT_LEFT, VolumeProperties.MARGIN_RIGHT_LEFT);
        ((GridBagLayout) dialogPanel.getLayout()).setConstraints(tabbedPane, constraints);
        dialogPanel.add(tabbedPane);

        JPanel basePanel = buildBasePanel();
        tabbedPane.addTab(Resource.getString("VOLUME_PROP_BASE_TITLE"), basePanel);

        JPanel mirrorPropertiesPanel = buildMirrorPropertiesPanel();
        tabbedPane.addTab(Resource.getString("MIRROR_VOLUME_PROPERTIES_TAB_TITLE"), mirrorPropertiesPanel);
        
        getContentPane().add(BorderLayout.CENTER, dialogPanel);
        JPanel buttonPanel = buildButtonPanel();
        getContentPane().add(BorderLayout.SOUTH, buttonPanel);

        // Hidden until updateProgressBar sees a synchronization action; that method makes it
        // visible again.
        if (m_IsLocalVolume)
        {
           m_SynchronizationProgressPanel.setVisible(false);
        }

        // The copy tab needs both a local view and at least one copy whose source is this volume.
        if (volumeCopyInfos.length > 0 && m_IsLocalVolume)
        {
           VolumeCopyPropertiesPanel volumeCopyPropertiesPanel = new VolumeCopyPropertiesPanel(this, m_Array, m_Volume);
            JScrollPane scrollPane = new JScrollPane(volumeCopyPropertiesPanel,
                                                     JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                     JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            // scroll by 9 pixels (a quarter of 36 pixels) per unit
            scrollPane.setBorder(BorderFactory.createEmptyBorder());
            scrollPane.getVerticalScrollBar().setUnitIncrement(36/4);
            tabbedPane.addTab(Resource.getString("VOL_COPY_COPYING"), scrollPane);
        }

        // Progress visibility is settled before adjustDialogSize runs, so sizing sees the panel in
        // its initial state.
        updateProgressBar();
        adjustDialogSize();
    }

    /**
     * Builds the mirror tab as a column of labels. The "local" variables hold the side being shown
     * and the "remote" variables the other side, so in the remote view the roles swap. For
     * example, if the local role is 0 and the remote role is 1, the remote view shows
     * localMirrorRole 1 ("secondary") for itself and remote role 0 ("primary") for its peer.
     */
    private JPanel buildMirrorPropertiesPanel()
    {
        Insets insets = m_Insets;

        String mirrorStatus = "";
        String remoteRole;
        String mirrorSyncPriority = "";
        String mirrorWriteMode = "";
        String volumeRole = "";
        // Read for both views but only shown in the local view.
        MirrorProxyWriteMode writeMode = m_MirrorVolumeInfo.getLocalWriteMode();
        MirrorProxyStatus localMirrorStatus;
        long capacity;
        long usableCapacity =  m_MirrorVolumeInfo.getUsableCapacity();
        int remoteMirrorRole;
        int localMirrorRole;

        m_Array.getServiceBroker();
        Object baseVolInfo = m_MirrorVolumeInfo.getBaseVolumeInfo();
        String remoteVolumeName;
        String remoteWWN;
        MirrorSyncPriority mirrorPriority;
        m_RemoteVolumeInfo = m_MirrorVolumeInfo.getRemoteVolumeInfo();
        String remoteStorageArrayName;

        // get the mirror priority
        if (m_IsLocalVolume)
        {
           mirrorPriority = m_MirrorVolumeInfo.getLocalPriority();
        }
        else
        {
           mirrorPriority = m_MirrorVolumeInfo.getPeerPriority();
        }

        JPanel mirrorVolumePropertiesPanel = new JPanel();
        mirrorVolumePropertiesPanel.setLayout(new BoxLayout(mirrorVolumePropertiesPanel, BoxLayout.Y_AXIS));
        mirrorVolumePropertiesPanel.add(Box.createVerticalStrut(VolumeProperties.PROPERTIES_TOP_MARGIN));
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new GridBagLayout());

        // get the local mirror status
        if (m_IsLocalVolume)
        {
            localMirrorStatus = m_MirrorVolumeInfo.getLocalMirrorStatus();
            capacity = ((VolumeInfo) baseVolInfo).getCapacity(); // Use base vol cap when getting local mirror role.
            localMirrorRole = m_MirrorVolumeInfo.getLocalRole().getValue();
            remoteMirrorRole = m_MirrorVolumeInfo.getRemoteRole().getValue();
            remoteVolumeName = m_MirrorVolumeInfo.getRemoteUserLabel();

            // The peer's WWN bytes are rendered as colon-separated hex for display.
            remoteWWN = Convert.toHexWithColonSeparator(m_MirrorVolumeInfo.getRemoteVolWWN());

            remoteStorageArrayName = getRemoteStorageArrayName();
        }
        else
        {
            localMirrorStatus = m_MirrorVolumeInfo.getRemoteMirrorStatus();
            capacity = m_RemoteVolumeInfo.getRemoteVolCapacity(); // Use remote vol cap when getting remote mirror role.
            localMirrorRole = m_MirrorVolumeInfo.getRemoteRole().getValue();
            remoteMirrorRole = m_MirrorVolumeInfo.getLocalRole().getValue();
            // In the remote view the base info may be a GhostVolumeInfo, which offers a WWN but no
            // user label, so the name falls back to the "unknown" text.
            if (baseVolInfo instanceof VolumeInfo)
            {
                remoteVolumeName = ((VolumeInfo) baseVolInfo).getUserAssignedLabel();
                remoteWWN = ((VolumeInfo) baseVolInfo).getWorldWideNameString();
            }
            else
            {
                remoteVolumeName = Resource.getString("UNKNOWN");
                remoteWWN = ((GhostVolumeInfo) baseVolInfo).getWorldWideNameString();
            }

            // Seen from the remote view, the other side of the pair is this array, so its own
            // label is shown.
            remoteStorageArrayName = m_Array.getStorageArrayInfo().getUserAssignedLabel();
        }

        // get the mirror volume/role
        switch (localMirrorRole)
        {
        case 0:
            volumeRole = Resource.getString("MIRROR_PRIMARY_ROLE");
            break;
        case 1:
            volumeRole = Resource.getString("MIRROR_SECONDARY_ROLE");
            break;
        case 2:
            volumeRole = Resource.getString("MIRROR_UNKNOWN_ROLE");
            Trace.println(64, "MirrorVolumeProperties display - Invalid local mirror role.");
            break;
        default:
            volumeRole = Resource.getString("MIRROR_UNKNOWN_ROLE");
            break;
        }

        // show the mirror role
        m_MessageParameters[0] = volumeRole;
        // Only slot 0 is needed by the role label; slot 1 is untouched here.
        addJLabel(labelPanel, "MIRROR_VOLUME_ROLE", m_MessageParameters);

        // get the mirror status
        if (m_IsLocalVolume)
        {
            // Several status values share a text: 0, 7 and 8 show as optimal; 1 and 5 as
            // unsynchronized; 4 and 6 as suspended; 2 as synchronizing. Any other value leaves the
            // status empty and is traced only when level 79 tracing is on.
            switch (localMirrorStatus.getValue())
            {
            case 0:
            case 7:
            case 8:
                mirrorStatus = Resource.getString("MIRROR_STATUS_OPTIMAL");
                break;
            case 1:
            case 5:
                // The percentage slot is filled with an ellipsis at build time, because the
                // unsynchronized percentage is fetched separately after the dialog is built.
                m_MessageParameters[0] = SamResource.getGlobalString("MIRROR_STATUS_UNSYNCHRONIZED");
                m_MessageParameters[1] = Resource.getString("ELLIPSIS");
                mirrorStatus = MessageFormat.format(Resource.getString("MIRROR_STATUS_SUSPENDED_OR_UNSYNC_PERCENTAGE"),
                                    m_MessageParameters);
                break;
            case 4:
            case 6:
                m_MessageParameters[0] = Resource.getString("MIRROR_STATUS_SUSPENDED");
                m_MessageParameters[1] = Resource.getString("ELLIPSIS");
                mirrorStatus = MessageFormat.format(Resource.getString("MIRROR_STATUS_SUSPENDED_OR_UNSYNC_PERCENTAGE"),
                                    m_MessageParameters);
                break;
            case 2:
                mirrorStatus = Resource.getString("MIRROR_STATUS_SYNCHRONIZING");
                break;
            default:
                if(Trace.isTracing(79))
                	Trace.println(79, "Mirror Volume Properties - got unknown mirror status "
                            + localMirrorStatus.getValue());
                break;
            }

            // show the mirror status
            m_MessageParameters[0] = mirrorStatus;
            // The returned label is kept in a field so that it remains reachable after the panel
            // is built.
            m_MirrorStatusLabel = addJLabel(labelPanel, "MIRROR_VOLUME_STATUS", m_MessageParameters);
        }

        if (m_IsLocalVolume)
        {
            // Write modes 0, 1 and 2 map to synchronous, asynchronous without preservation, and
            // asynchronous with preservation; any other value leaves the text empty.
            switch (writeMode.getValue())
            {
            case 0:
                mirrorWriteMode = Resource.getString("MIRROR_SYN_WRITE_MODE");
                break;
            case 1:
                mirrorWriteMode = Resource.getString("MIRROR_ASYN_WRITE_MODE_NOT_PRESERVE");
                break;
            case 2:
                mirrorWriteMode = Resource.getString("MIRROR_ASYN_WRITE_MODE_PRESERVE");
                break;
            default:
                break;
            }

            // mirror write mode
            m_MessageParameters[0] = mirrorWriteMode;
            addJLabel(labelPanel, "MIRROR_VOLUME_WRITE_MODE", m_MessageParameters);
        }

        //Display the capacity
        m_MessageParameters[0] = SamResource.createCapacityString(capacity);
        m_MessageParameters[1] = SamResource.createCapacityString(usableCapacity);
        addJLabel(labelPanel, "MIRROR_VOLUME_ACTUAL_USABLE_CAPACITY", m_MessageParameters);

        // Priorities 0 through 4 each map to their own text; any other value shows "not
        // available".
        switch(mirrorPriority.getValue())
        {
            case 0:
                mirrorSyncPriority = SamResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_0");
                break;
            case 1:
                mirrorSyncPriority = SamResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_1");
                break;
            case 2:
                mirrorSyncPriority = SamResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_2");
                break;
            case 3:
                mirrorSyncPriority = SamResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_3");
                break;
            case 4:
                mirrorSyncPriority = SamResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_4");
                break;
            default:
                mirrorSyncPriority = SamResource.getString("NOT_AVAILABLE");
                break;
        }

        m_MessageParameters[0] = mirrorSyncPriority;
        addJLabel(labelPanel, "MIRROR_VOLUME_SYNCHRONIZATION_PRIORITY", m_MessageParameters);

        // automatic resync?
        if (m_MirrorVolumeInfo.getAutoResync())
        {
            addJLabel(labelPanel, "MIRROR_VOLUME_RESYNC_AUTO", m_MessageParameters);
        }
        else // manual resync?
        {
            addJLabel(labelPanel, "MIRROR_VOLUME_RESYNC_MANUAL", m_MessageParameters);
        }


        // Get the remote mirror role
        switch (remoteMirrorRole)
        {
            case 0:
                if (m_IsLocalVolume)
                    remoteRole = Resource.getString("MIRROR_REMOTE_PRIMARY_ROLE");
                else
                    remoteRole = Resource.getString("MIRROR_PRIMARY_ROLE");
                break;
            case 1:
                if (m_IsLocalVolume)
                    remoteRole = Resource.getString("MIRROR_REMOTE_SECONDARY_ROLE");
                else
                    remoteRole = Resource.getString("MIRROR_SECONDARY_ROLE");
                break;
            default:
                if (localMirrorRole == 0)
                {
                    if (m_IsLocalVolume)
                        remoteRole = Resource.getString("MIRROR_REMOTE_SECONDARY_ROLE");
                    else
                        remoteRole = Resource.getString("MIRROR_SECONDARY_ROLE");
                }
                else if (localMirrorRole == 1)
                {
                    if (m_IsLocalVolume)
                        remoteRole = Resource.getString("MIRROR_REMOTE_PRIMARY_ROLE");
                    else
                        remoteRole = Resource.getString("MIRROR_PRIMARY_ROLE");
                }
                else
                {
                    if (m_IsLocalVolume)
                        remoteRole = Resource.getString("MIRROR_REMOTE_UNKNOWN_ROLE");
                    else
                        remoteRole = Resource.getString("MIRROR_UNKNOWN_ROLE");
                }
                break;
        }

        // When the remote volume is not online, show it as unresponsive along
        // with the communication status instead of its role.
        if (m_IsLocalVolume && m_RemoteVolumeInfo.getRemoteVolState().getValue() != 0)
        {
            // remote volume name, WWN and array. This has been separated using separate
            // lines to facilitate line wrapping of long arguments
            m_MessageParameters[0] = remoteVolumeName;
            addJLabel(labelPanel, "MIRROR_UNRESPONSIVE_VOLUME_ARG", m_MessageParameters);
            m_MessageParameters[0] = remoteWWN;
            addJLabel(labelPanel, "MIRROR_UNRESPONSIVE_VOLUME_WWN_ARG", m_MessageParameters);
            m_MessageParameters[0] = remoteStorageArrayName;
            addJLabel(labelPanel, "MIRROR_UNRESPONSIVE_STORAGE_ARRAY_ARG", m_MessageParameters);

            // States 1 to 4 each map to a reason text; any other nonzero state gets the default
            // communication text.
            switch (m_RemoteVolumeInfo.getRemoteVolState().getValue())
            {
                case 1:
                    m_MessageParameters[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
                    break;
                case 2:
                    m_MessageParameters[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
                    break;
                case 3:
                    m_MessageParameters[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
                    break;
                case 4:
                    m_MessageParameters[0] = Resource.getString("MIRROR_REMOTE_STATUS_INITIALIZING");
                    break;
                default:
                    m_MessageParameters[0] = Resource.getString("MIRROR_REMOTE_STATUS_DEFAULT");
                    break;
            }

            // The communication status is indented further (left inset 40) than the following
            // header (left inset 20). The header receives the same array, whose slot 0 still holds
            // the status text.
            addJLabel(labelPanel, "MIRROR_COMMUNICATION_STATUS", m_MessageParameters, new Insets(1,40,1,20));
            addJLabel(labelPanel, "MIRROR_LAST_KNOWN_DATA", m_MessageParameters, new Insets(10,20,1,20));
        }
        else
        {
            // Remote volume name, WWN and array
            m_MessageParameters[0] = remoteRole;
            m_MessageParameters[1] = remoteVolumeName;
            addJLabel(labelPanel, "MIRROR_VOLUME_ROLE_AND_NAME", m_MessageParameters);
            m_MessageParameters[0] = remoteRole;
            m_MessageParameters[1] = remoteWWN;
            addJLabel(labelPanel, "MIRROR_VOLUME_ROLE_AND_WWN", m_MessageParameters);
            m_MessageParameters[0] = remoteRole;
            m_MessageParameters[1] = remoteStorageArrayName;
            addJLabel(labelPanel, "MIRROR_VOLUME_ROLE_AND_STORAGE_ARRAY", m_MessageParameters);
        }

        // Vertical glue takes up the remaining space below the labels.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        // The tiny horizontal weight keeps the glue from taking width away from the labels.
        constraints.weightx = 0.01;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.gridheight = GridBagConstraints.REMAINDER;
        constraints.insets = insets;
        Component separator = Box.createVerticalGlue();
        ((GridBagLayout) labelPanel.getLayout()).setConstraints(separator, constraints);
        labelPanel.add(separator);

        mirrorVolumePropertiesPanel.add(labelPanel);

        // Only the local view gets a progress panel; the remote view leaves
        // m_SynchronizationProgressPanel null, and every later use is guarded by m_IsLocalVolume.
        if (m_IsLocalVolume)
        {
            m_SynchronizationProgressPanel = buildSynchronizationProgressPanel();
            mirrorVolumePropertiesPanel.add(m_SynchronizationProgressPanel);
        }
        return mirrorVolumePropertiesPanel;
    }

    private JPanel buildSynchronizationProgressPanel()
    {
        JPanel progressPanel = new JPanel();
        progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
        // Etched border
        Border seAlignmentBorder = BorderFactory.createEtchedBorder();
        // Titled border
        progressPanel.setBorder(BorderFactory.createTitledBorder(seAlignmentBorder, Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE")));
        // A range of 0 to 100 matches the clamped percentages written by checkProgressForVolume.
        m_SynchronizationProgressBar = new JProgressBar();
        m_SynchronizationProgressBar.setMinimum(0);
        m_SynchronizationProgressBar.setMaximum(100);
        progressPanel.add(m_SynchronizationProgressBar);
        progressPanel.add(Box.createVerticalStrut(VolumeProperties.PROPERTIES_PROGRESS_BAR_SPACER));

        Component description = new TextAreaNoFocus(progressPanel.getBackground(), Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_DESCRIPTION"));
        // The description text area is initially sized to the dialog's current preferred size.
        description.setSize(getPreferredSize());
        progressPanel.add(description);
        return progressPanel;
    }

    /**
     * Creates the Base Panel to display desired mirror configuration.
     **/
    protected JPanel buildBasePanel()
    {
        GridBagLayout gridbag = new GridBagLayout();
        // Own argument array, so the base panel never disturbs m_MessageParameters used by the
        // mirror tab.
        Object[] messageArgs = new Object[2];

        m_Array.getServiceBroker();

        if (m_IsLocalVolume)
        {
            // If local volume is accessible, it can correctly present a volume-properties dialog
            return super.buildBasePanel();
        }
        else
        {
            // If local volume is unavailable then we have to
            // pull possibly ghost information from the RemoteVolumeInfo.
            RemoteVolume remoteVolInfo = m_MirrorVolumeInfo.getRemoteVolumeInfo();
            long            capacity = remoteVolInfo.getRemoteVolCapacity();

            JPanel contentPane = new JPanel();
            contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
            contentPane.add(Box.createVerticalStrut(VolumeProperties.PROPERTIES_TOP_MARGIN));
            m_BaseProperties = new JPanel();
            m_BaseProperties.setLayout(gridbag);

            // Name
            messageArgs[0] = m_MirrorVolumeInfo.getRemoteUserLabel();
            addJLabel(m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", messageArgs);

            // WWN
            messageArgs[0] = Convert.toHexWithColonSeparator(m_MirrorVolumeInfo.getRemoteVolWWN());
            // The WWN label is formatted here and passed as ready text with null arguments, as are
            // the status and capacity labels below.
            String tempString  = SamResource.getString("PROFILE_MIRROR_WW_NAME");
            tempString = MessageFormat.format(tempString, messageArgs );
            addJLabel(m_BaseProperties, tempString, null);

            // Volume status
            switch(remoteVolInfo.getRemoteVolState().getValue())
            {
                case 0:
                    messageArgs[0] = Resource.getString("OPTIMAL");
                    tempString = MessageFormat.format(Resource.getString("MIRROR_STATUS_ONE_ARG"), messageArgs);
                    break;

                case 1:
                    messageArgs[0] = Resource.getString("MIRROR_REMOTE_STATE_UNRESPONSIVE");
                    messageArgs[1] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
                    tempString = MessageFormat.format(Resource.getString("MIRROR_STATUS_TWO_ARG"), messageArgs);
                    break;
                case 2:
                    messageArgs[0] = Resource.getString("MIRROR_REMOTE_STATE_UNRESPONSIVE");
                    messageArgs[1] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
                    tempString = MessageFormat.format(Resource.getString("MIRROR_STATUS_TWO_ARG"), messageArgs);
                    break;
                case 3:
                    messageArgs[0] = Resource.getString("MIRROR_REMOTE_STATE_UNRESPONSIVE");
                    messageArgs[1] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
                    tempString = MessageFormat.format(Resource.getString("MIRROR_STATUS_TWO_ARG"), messageArgs);
                    break;
                case 4:
                    messageArgs[0] = Resource.getString("MIRROR_REMOTE_STATE_CONTACTING_DEVICE");
                    tempString = MessageFormat.format(Resource.getString("MIRROR_STATUS_ONE_ARG"), messageArgs);
                    break;
                case 5:
                    messageArgs[0] = Resource.getString("MIRROR_REMOTE_STATE_UNRESPONSIVE");
                    messageArgs[1] = Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED");
                    tempString = MessageFormat.format(Resource.getString("MIRROR_STATUS_TWO_ARG"), messageArgs);
                    break;
                default:
                    // An unknown state still adds a label, with empty text.
                    tempString = "";
            }
            addJLabel(m_BaseProperties, tempString, null);

            // Capacity
            messageArgs[0] = SamResource.createCapacityString(capacity);
            tempString = MessageFormat.format(SamResource.getString("PROFILE_VOL_CAPACITY"), messageArgs );
            addJLabel(m_BaseProperties, tempString, null);

            // Roles
            messageArgs[0] = Resource.getString("MIRROR_SECONDARY_ROLE");
            messageArgs[1] = getRemoteStorageArrayName();
            addJLabel(m_BaseProperties, "MIRROR_VOLUME_ROLE_AND_STORAGE_ARRAY", messageArgs);

            // Same trailing glue as the mirror tab, filling the space below the base labels.
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = GridBagConstraints.RELATIVE;
            constraints.weightx = 0.01;
            constraints.weighty = 1.0;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.VERTICAL;
            constraints.gridheight = GridBagConstraints.REMAINDER;

            constraints.insets = m_Insets;
            Component separator = Box.createVerticalGlue();
            ((GridBagLayout)m_BaseProperties.getLayout()).setConstraints(separator, constraints);
            m_BaseProperties.add(separator);

            contentPane.add(m_BaseProperties);

            return contentPane;
        }
    }

    /**
     * Returns the name of the remote storage array, its Hex-WWN if no device
     * is known for that WWN, or "Unknown" if there is no remote SAID.
    **/
    private String getRemoteStorageArrayName()
    {
        String remoteStorageArrayName;
        // A null SAID takes the "unknown" branch without touching the broker lookup.
        byte[] said = m_MirrorVolumeInfo.getRemoteSAID();

        ServiceBroker broker = m_Array.getServiceBroker();

        if(said != null)
        {
            // The SAID bytes are used as the WWN key for the broker lookup; a null coupler means
            // no known device, and the name falls back to hex.
            DeviceCoupler coupler = broker.getDeviceWithWWN(said);
            if(coupler != null)
            {
                remoteStorageArrayName = broker.getDeviceName(coupler);
            }
            else
            {
                remoteStorageArrayName = Convert.toHexWithColonSeparator(said);
            }
        }
        else
        {
            remoteStorageArrayName = Resource.getString("UNKNOWN");
        }

        return remoteStorageArrayName;
    }

    /**
     * Refreshes the volume and its mirror proxy from the array info, then reacts to the mirror
     * action. Action 14 marks a synchronization: it sets the flag and text and asks for the panel
     * to be shown. A text change then either shows the panel and starts a new ProgressChecker, or
     * hides the panel.
     */
    protected void updateProgressBar()
    {
        boolean showProgress = false;
        Object[] progressTextArgs = new Object[1];
        String newProgressText="";

        // make sure we have a valid volumeRef
        if(m_Volume != null)
        {
            // Replaces the stored volume snapshot with the current one for the same reference, so
            // the action read next is up to date.
            m_Volume =  m_Array.getStorageArrayInfo().getVolumeInfoFor(m_Volume.getVolumeRef());
            MirrorProxyVolumeInfo mirrorVolumeInfo = m_Array.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(m_Volume);

            switch(mirrorVolumeInfo.getAction().getValue())
            {
                case 14:
                        newProgressText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE");
                        showProgress = true;
                        m_SynchronizationInProgress = true;
                        // Without a progress bar there is nothing to show, so the method returns
                        // before the superclass update and the panel logic.
                        if(m_SynchronizationProgressBar == null)
                            return;
                    break;
            }
            // The superclass handles the base volume's own progress independently of the mirror
            // action.
            super.updateProgressBar();
        }

        // this method is only for the local volume because we no longer have access
        // to progress through the remote volume.  All remote volume progresses is
        // through the local volume.
        if(!m_IsLocalVolume)
        {
           return;
        }

        // Starting a checker only on a text change keeps repeated synchronization refreshes from
        // starting extra checkers. While idle, the empty text differs from the stored completion
        // text, so the hide branch repeats on each refresh.
        if (!newProgressText.equals(m_SynchronizationProgressText))  // different texts equal different action
        {
            m_SynchronizationProgressText = newProgressText;
            if (showProgress)
            {
                m_SynchronizationProgressBar.setValue(DEFAULT_PROGRESS);
                progressTextArgs[0] = m_SynchronizationProgressText;
                m_SynchronizationProgressPanel.setBorder(new TitledBorder(MessageFormat.format(
                                                                Resource.getString("VOLUME_PROP_PROGRESS"),
                                                                progressTextArgs)));
                m_SynchronizationProgressPanel.setVisible(true);
                // A new checker is created for each transition into synchronization; it drives the
                // calls to checkProgressForVolume.
                m_ProgressChecker = new ProgressChecker(this);
                m_ProgressChecker.start();
            }
            else
            {
                // Stores the completion text, which also serves as the argument if a completion
                // border is later drawn.
                m_SynchronizationProgressText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_COMPLETE_ARG");
                m_SynchronizationProgressPanel.setVisible(false);
            }
        }
    }

    /**
     * Returns whether polling should continue. During a synchronization it reads the mirror
     * percent complete. A negative value becomes 100 (done), and 0 to 2 become 3 so the bar shows
     * some fill: a reading of 1 displays 3, and -1 ends polling with the completion border.
     */
    protected boolean checkProgressForVolume() {
        if(m_SynchronizationInProgress) {
            boolean ret;
            // The remote view has no progress bar, so a synchronization flag there is cleared and
            // polling stops.
            if(!m_IsLocalVolume) {
                m_SynchronizationInProgress = false;
                return false;
            }
            try
            {
                m_SynchronizationPercentComplete = m_Array.getMirrorActionPercentComplete(m_MirrorVolumeInfo);
                if(m_SynchronizationPercentComplete < 0)
                {
                    m_SynchronizationPercentComplete = 100;
                }
                else if(m_SynchronizationPercentComplete < 3)
                {
                    m_SynchronizationPercentComplete = 3;
                }
                // Swing components are changed through invokeLater, so each update runs on the
                // event dispatch thread, whatever thread is polling.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        m_SynchronizationProgressBar.setValue(m_SynchronizationPercentComplete);
                    }
                });

                if(m_SynchronizationPercentComplete==100)
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            Object[] progressTextArgs = new Object[1];
                            progressTextArgs[0] = m_SynchronizationProgressText;
                            m_SynchronizationProgressPanel.setBorder(new TitledBorder(MessageFormat.format(
                                                                Resource.getString("VOLUME_PROP_COMPLETE"),
                                                                progressTextArgs)));
                        }
                    });
                    ret = false;
                }
                else
                {
                    ret = true;
                }
            }
            catch (Exception exception)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        Object[] progressTextArgs = new Object[1];
                        progressTextArgs[0] = m_ProgressText;
                        m_SynchronizationProgressPanel.setBorder(new TitledBorder(MessageFormat.format(
                                                            Resource.getString("VOLUME_PROP_NO_PROGRESS"),
                                                            progressTextArgs)));
                        m_SynchronizationProgressBar.setValue(0);
                    }
                });
                ret = false;
            }
            // Once mirror polling stops, the flag is cleared, and later calls go straight to the
            // superclass's progress check.
            m_SynchronizationInProgress = ret;
            // The base volume's progress keeps being checked until it reaches 100; its return
            // value is not used, so ret alone decides whether polling continues.
            if(m_PercentComplete != 100) {
                super.checkProgressForVolume();
            }
            return ret;
        }
        else {
            return super.checkProgressForVolume();
        }
    }

    /**
     * The variable holds the local side's status. Values 0, 2, 7 and 8 are the ones the mirror tab
     * shows as optimal or synchronizing. Any other value, including unknown ones, starts the
     * background fetch.
     */
    private void displayMirrorUnsyncPercentage(StorageArrayFacade storageArray)
    {
        int remoteMirrorStatus = m_MirrorVolumeInfo.getLocalMirrorStatus().getValue();

        // fetch the unsynchronized percentage in the background unless the mirror is optimal or synchronizing
        if(m_IsLocalVolume && remoteMirrorStatus != 0 && remoteMirrorStatus != 2 && remoteMirrorStatus != 7 && remoteMirrorStatus != 8)
        {
            // The closure receives this dialog in both of its first two arguments and runs on its
            // own thread after the dialog has been built.
            new MirrorVolumePropertiesClosure4(this, this, storageArray).start();
        }
    }
}
