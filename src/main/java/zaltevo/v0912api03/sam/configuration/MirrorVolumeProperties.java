package zaltevo.v0912api03.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.RemoteVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.MirrorProxyStatus;
import zaltevo.v0912api03.symbol.MirrorProxyWriteMode;
import zaltevo.v0912api03.symbol.MirrorSyncPriority;
import zaltevo.v0912api03.symbol.RemoteVolume;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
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
import javax.swing.border.TitledBorder;

public class MirrorVolumeProperties extends VolumeProperties
{
    /**
     * Whether we are displaying the local or remote volume properties
     */
    private boolean m_IsLocalVolume=true;

    /**
     * The help broker.
     */
    private HelpBroker m_HelpBroker;

    /**
     * The volume we are looking at.
     */
    MirrorProxyVolumeInfo m_MirrorVolumeInfo;

    /**
     * The parent window for the popup window.
     */
    private Window m_Parent;

    /**
     * Arguments to the message formatter.
     */
    Object[] m_MessageParameters = new Object[2];


    /**
     * information about the remote volume, if we are looking at a local volume
     */
    private RemoteVolumeInfo m_RemoteVolumeInfo;

    private JPanel m_SynchronizationProgressPanel;

    private JProgressBar m_SynchronizationProgressBar;

    private int m_SynchronizationPercentComplete = DEFAULT_PROGRESS;
    private String m_SynchronizationProgressText;

    private boolean m_SynchronizationInProgress  = false;

    JLabel m_MirrorStatusLabel = null;

    int m_PercentageUnsynchronized;


    /**
     * Creates a mirror volume properties dialog.
     *
     * @param parent  The SM frame component.
     * @param array   The storage array facade for this storage array.
     * @param mirrorVolume The mirror volume.
     * @param helpBroker The help broker.
     * @param isLocalVolume Whether the local or the remote volume is displayed.
     *
     */
	public MirrorVolumeProperties(Window parent, StorageArrayFacade array,
								  MirrorProxyVolumeInfo mirrorVolume,
								  HelpBroker helpBroker, boolean isLocalVolume)
	{
		super(parent, array, (VolumeInfo) mirrorVolume.getBaseVolumeInfo());
        m_Parent=parent;
        m_HelpBroker=helpBroker;
		m_MirrorVolumeInfo=mirrorVolume;
		m_IsLocalVolume=isLocalVolume;
        buildDialog();
        displayMirrorUnsyncPercentage(array);
		m_Array.addStorageArrayListener(this);
        if (m_HelpBroker != null)
        {
            // Use a special key for this HELP so that it gets us to the proper
            // place in hte VOLUMES section of the help.
            m_HelpBroker.enableHelpKey(getRootPane(), "volume_properties", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }
	}

    /**
     * Creates a volume properties dialog for a ghost volume.
     *
     * @param parent  The SM frame component.
     * @param array   The storage array facade for this storage array.
     * @param mirrorVolume The mirror volume.
     * @param helpBroker The help broker.
     *
     */
    public MirrorVolumeProperties(Window parent, StorageArrayFacade array,
                                  MirrorProxyVolumeInfo mirrorVolume,
                                  HelpBroker helpBroker)
    {
        super(parent, array, null); // null - there is no base volume for a ghost volume
        m_Parent=parent;
        m_HelpBroker=helpBroker;
        m_MirrorVolumeInfo=mirrorVolume;

        m_IsLocalVolume = false;
        buildDialog();
        m_Array.addStorageArrayListener(this);
        if (m_HelpBroker != null)
        {
            // Use a special key for this HELP so that it gets us to the proper
            // place in hte VOLUMES section of the help.
            m_HelpBroker.enableHelpKey(getRootPane(), "volume_properties", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }

    }

	/**
	 * Constructs the panel.
	 */
	protected void buildDialog()
	{
		JTabbedPane tabs =  getTabbedPane();
		JPanel root = null;


		VolumeCopyInfo[] copies = (m_Volume == null) ? new VolumeCopyInfo[0]
				: m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getVolumeRef());
        setTitle(Resource.getString("MIRROR_VOLUME_PROPERTIES_DIALOG_TITLE"));

		Container dialogContents = getContentPane();
		dialogContents.setLayout(new BorderLayout());

		root = new JPanel();
		root.setLayout(new GridBagLayout());


		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(MARGIN_RIGHT_LEFT, MARGIN_RIGHT_LEFT, MARGIN_RIGHT_LEFT, MARGIN_RIGHT_LEFT);

		GridBagLayout layout = (GridBagLayout) root.getLayout();
		layout.setConstraints(tabs, constraints);
		root.add(tabs);


        JPanel basePropertiesPanel  = buildBasePanel();
        tabs.addTab(Resource.getString("VOLUME_PROP_BASE_TITLE"), basePropertiesPanel);


        JPanel mirrorPropertiesPanel  = buildMirrorPropertiesPanel();
        tabs.addTab(Resource.getString("MIRROR_VOLUME_PROPERTIES_TAB_TITLE"), mirrorPropertiesPanel);


		// put the root in the content panel
		dialogContents.add("Center", root);
		// add the buttons at the bottom
		JPanel buttonPanel =  buildButtonPanel();
		dialogContents.add("South", buttonPanel);

        // for a local volume, keep the synchronization progress panel hidden
        // until a synchronization is in progress.
        if (m_IsLocalVolume)
            m_SynchronizationProgressPanel.setVisible(false);


        // if there are volume copies, build the copy panel and add a tab to the dialog.
    	if (copies.length > 0 && m_IsLocalVolume == true)
		{
			VolumeCopyPropertiesPanel copyPropertiesPanel = new VolumeCopyPropertiesPanel(this, m_Array, m_Volume);
			JScrollPane copyScroller = new JScrollPane(copyPropertiesPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			copyScroller.setBorder(BorderFactory.createEmptyBorder());
			copyScroller.getVerticalScrollBar().setUnitIncrement(9);
			tabs.addTab(Resource.getString("VOL_COPY_COPYING"), copyScroller);
		}

    	//Show the progress bar on the volume properties base panel
        // only if it is being displayed now
        updateProgressBar();

		adjustDialogSize();

	}


    private JPanel buildMirrorPropertiesPanel()
    {
        JLabel nameLabel = null;
        JLabel statusLabel = null;
        String roleString;
        JLabel roleLabel = null;
        JLabel syncLabel = null;
        long usableCapacity =  m_MirrorVolumeInfo.getUsableCapacity();
        long capacity;
        JLabel capacityLabel = null;
		ServiceBroker serviceBroker = m_Array.getServiceBroker();
		int localRoleValue;
        int remoteRoleValue;
		String remoteRoleString = "";
        MirrorProxyWriteMode localWriteMode = m_MirrorVolumeInfo.getLocalWriteMode();
        String localWriteModeString="";
        JLabel writeModeLabel =null;

        JPanel modePanel = null;
        MirrorSyncPriority localPriority  = null;
        JLabel priorityLabel = null;
        Object base = m_MirrorVolumeInfo.getBaseVolumeInfo();
        m_RemoteVolumeInfo = m_MirrorVolumeInfo.getRemoteVolumeInfo();

        if (m_IsLocalVolume)
            localPriority = m_MirrorVolumeInfo.getLocalPriority();
        else
            localPriority = m_MirrorVolumeInfo.getPeerPriority();


        modePanel = new JPanel();

        // switch to a different layout for the mode panel so it can have progress
        // bar attached at the bottom.
        modePanel.setLayout(new BoxLayout(modePanel, BoxLayout.Y_AXIS));
        modePanel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));
        JPanel gridPanel = new JPanel();
        gridPanel.setLayout(new GridBagLayout());
        MirrorProxyStatus mirrorStatus;
        String remoteUserLabel = null;
        String remoteWWN = null;
        String remoteArrayLabel = null;

        // gather up the values we need to grab form different sources
        if (m_IsLocalVolume)
        {
            mirrorStatus = m_MirrorVolumeInfo.getLocalMirrorStatus();
            capacity = ((VolumeInfo)base).getCapacity();
            localRoleValue = m_MirrorVolumeInfo.getLocalRole().getValue();
            remoteRoleValue = m_MirrorVolumeInfo.getRemoteRole().getValue();
            remoteUserLabel = m_MirrorVolumeInfo.getRemoteUserLabel();
            remoteWWN = Convert.toHexWithColonSeparator(m_MirrorVolumeInfo.getRemoteVolWWN());
            remoteArrayLabel = getRemoteStorageArrayName();
        }
        else
        {
            mirrorStatus = m_MirrorVolumeInfo.getRemoteMirrorStatus();
            capacity = m_RemoteVolumeInfo.getRemoteVolCapacity();
            localRoleValue = m_MirrorVolumeInfo.getRemoteRole().getValue();
            remoteRoleValue = m_MirrorVolumeInfo.getLocalRole().getValue();
            if (base instanceof VolumeInfo)
            {
                remoteUserLabel = ((VolumeInfo)base).getUserAssignedLabel();
                remoteWWN = ((VolumeInfo)base).getWorldWideNameString();
            }
            else
            {
                remoteUserLabel = Resource.getString("UNKNOWN");
                remoteWWN = ((GhostVolumeInfo)base).getWorldWideNameString();
            }
            remoteArrayLabel = m_Array.getStorageArrayInfo().getUserAssignedLabel();
        }

        // Role Label
        switch(localRoleValue)
        {
            case 0:
                roleString = Resource.getString("MIRROR_PRIMARY_ROLE");
                break;
            case 1:
                roleString = Resource.getString("MIRROR_SECONDARY_ROLE");
                break;
            case 2:
                roleString = Resource.getString("MIRROR_UNKNOWN_ROLE");
                Trace.println((1<<6), "MirrorVolumeProperties display - Invalid local mirror role."); //$NON-NLS-1$
                break;
            default:
                roleString = Resource.getString("MIRROR_UNKNOWN_ROLE");
                break;
        }
        m_MessageParameters[0] = roleString;
        roleLabel = addJLabel(gridPanel, "MIRROR_VOLUME_ROLE", m_MessageParameters);

        // Status Label -- only if we are looking at a local volume.
        // For the ghost volume, the status is built another way.
        String statusString = "";
        if (m_IsLocalVolume)
        {
            switch(mirrorStatus.getValue())
            {
                case 0:
                case 7:
                case 8:
                    statusString = Resource.getString("MIRROR_STATUS_OPTIMAL");
                    break;
                case 1:
                case 5:
                    m_MessageParameters[0] = SamResource.getGlobalString("MIRROR_STATUS_UNSYNCHRONIZED");
                    m_MessageParameters[1] = Resource.getString("ELLIPSIS");
                    statusString = MessageFormat.format(Resource.getString("MIRROR_STATUS_SUSPENDED_OR_UNSYNC_PERCENTAGE"), m_MessageParameters);
                    break;
                case 2:
                    statusString = Resource.getString("MIRROR_STATUS_SYNCHRONIZING");
                    break;
                case 4:
                case 6:
                    m_MessageParameters[0] = Resource.getString("MIRROR_STATUS_SUSPENDED");
                    m_MessageParameters[1] = Resource.getString("ELLIPSIS");
                    statusString = MessageFormat.format(Resource.getString("MIRROR_STATUS_SUSPENDED_OR_UNSYNC_PERCENTAGE"), m_MessageParameters);
                    break;

                default:
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, "Mirror Volume Properties - got unknown mirror status "+mirrorStatus.getValue());
                    }
            }

            m_MessageParameters[0] = statusString;
            m_MirrorStatusLabel  = addJLabel(gridPanel, "MIRROR_VOLUME_STATUS",m_MessageParameters);
        }

        // write mode label
        if (m_IsLocalVolume)
        {
            switch(localWriteMode.getValue())
            {
                case 0:
                    localWriteModeString = Resource.getString("MIRROR_SYN_WRITE_MODE");
                    break;
                case 1:
                    localWriteModeString = Resource.getString("MIRROR_ASYN_WRITE_MODE_NOT_PRESERVE");
                    break;
                case 2:
                    localWriteModeString = Resource.getString("MIRROR_ASYN_WRITE_MODE_PRESERVE");
                    break;
                default:
            }

            m_MessageParameters[0] = localWriteModeString;
            writeModeLabel  = addJLabel(gridPanel, "MIRROR_VOLUME_WRITE_MODE",m_MessageParameters);
        }

        // Actual and usable capacity label
		m_MessageParameters[0] = SamResource.createCapacityString(capacity);
        m_MessageParameters[1] = SamResource.createCapacityString(usableCapacity);
        capacityLabel  = addJLabel(gridPanel, "MIRROR_VOLUME_ACTUAL_USABLE_CAPACITY",m_MessageParameters);


        // Synchronization priority
        String priorityString = "";
        switch(localPriority.getValue())
        {
            case 0:
                priorityString = SamResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_0");
                break;
            case 1:
                priorityString = SamResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_1");
                break;
            case 2:
                priorityString = SamResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_2");
                break;
            case 3:
                priorityString = SamResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_3");
                break;
            case 4:
                priorityString = SamResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_4");
                break;
            default:
                priorityString = SamResource.getString("NOT_AVAILABLE");
                break;
        }

        m_MessageParameters[0]= priorityString;
        priorityLabel = addJLabel(gridPanel, "MIRROR_VOLUME_SYNCHRONIZATION_PRIORITY", m_MessageParameters);

        // Resynchronization label
        if (m_MirrorVolumeInfo.getAutoResync()) // TRUE means it automatically resyncs.
        {
            syncLabel = addJLabel(gridPanel, "MIRROR_VOLUME_RESYNC_AUTO", m_MessageParameters);
        }
        else
        {
            syncLabel = addJLabel(gridPanel, "MIRROR_VOLUME_RESYNC_MANUAL", m_MessageParameters);
        }

        // role values: 0 is primary, 1 is secondary
        switch(remoteRoleValue)
        {
            case 0:
                if (m_IsLocalVolume)
                    remoteRoleString = Resource.getString("MIRROR_REMOTE_PRIMARY_ROLE");
                else
                    remoteRoleString = Resource.getString("MIRROR_PRIMARY_ROLE");
                break;
            case 1:
                if (m_IsLocalVolume)
                    remoteRoleString = Resource.getString("MIRROR_REMOTE_SECONDARY_ROLE");
                else
                    remoteRoleString = Resource.getString("MIRROR_SECONDARY_ROLE");
                break;
            default:
                if (localRoleValue == 0)
                {
                    if (m_IsLocalVolume)
                        remoteRoleString = Resource.getString("MIRROR_REMOTE_SECONDARY_ROLE");
                    else
                        remoteRoleString = Resource.getString("MIRROR_SECONDARY_ROLE");
                }
                else if (localRoleValue == 1)
                {
                    if (m_IsLocalVolume)
                        remoteRoleString = Resource.getString("MIRROR_REMOTE_PRIMARY_ROLE");
                    else
                        remoteRoleString = Resource.getString("MIRROR_PRIMARY_ROLE");
                }
                else
                {
                    if (m_IsLocalVolume)
                        remoteRoleString = Resource.getString("MIRROR_REMOTE_UNKNOWN_ROLE");
                    else
                        remoteRoleString = Resource.getString("MIRROR_UNKNOWN_ROLE");
                }
        }

        // Name label
        // Name label can be communications label if we have no valid info about the remote volume.
        if (m_IsLocalVolume && m_RemoteVolumeInfo.getRemoteVolState().getValue() != 0)
        {
            m_MessageParameters[0] = remoteUserLabel;
            addJLabel(gridPanel, "MIRROR_UNRESPONSIVE_VOLUME_ARG", m_MessageParameters);

            // tag on another line with Worl wide name label
            m_MessageParameters[0] = remoteWWN;
            addJLabel(gridPanel, "MIRROR_UNRESPONSIVE_VOLUME_WWN_ARG", m_MessageParameters);

            // tag on another line with array name label
            m_MessageParameters[0] = remoteArrayLabel;
            addJLabel(gridPanel, "MIRROR_UNRESPONSIVE_STORAGE_ARRAY_ARG", m_MessageParameters);


            // Use a label to describe the communications issue.
            switch(m_RemoteVolumeInfo.getRemoteVolState().getValue())
            {
                case 2:
                    m_MessageParameters[0]  = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
                    break;
                case 1:
                    m_MessageParameters[0]  = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
                    break;
                case 3:
                    m_MessageParameters[0]  = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
                    break;
                case 4:
                    m_MessageParameters[0]  = Resource.getString("MIRROR_REMOTE_STATUS_INITIALIZING");
                    break;
                default:
                    m_MessageParameters[0]  = Resource.getString("MIRROR_REMOTE_STATUS_DEFAULT");
                    break;
            }
            statusLabel  = addJLabel(gridPanel, "MIRROR_COMMUNICATION_STATUS", m_MessageParameters, new Insets(1, 40, 1, 20));
            statusLabel  = addJLabel(gridPanel, "MIRROR_LAST_KNOWN_DATA", m_MessageParameters, new Insets(10, 20, 1, 20));
        }
        else // Otherwise, the name label displays information on the remote volume, if we can display it.
        {
            m_MessageParameters[0] = remoteRoleString;
            m_MessageParameters[1] = remoteUserLabel;
            nameLabel = addJLabel(gridPanel, "MIRROR_VOLUME_ROLE_AND_NAME", m_MessageParameters);
            m_MessageParameters[0] = remoteRoleString;
            m_MessageParameters[1] = remoteWWN;
            nameLabel = addJLabel(gridPanel, "MIRROR_VOLUME_ROLE_AND_WWN", m_MessageParameters);
            m_MessageParameters[0] = remoteRoleString;
            m_MessageParameters[1] = remoteArrayLabel;
            nameLabel = addJLabel(gridPanel, "MIRROR_VOLUME_ROLE_AND_STORAGE_ARRAY", m_MessageParameters);
        }


        // add glue to gridPanel to make a bigger margin at the bottom.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.insets = m_Insets;

        // add glue to gridPanel to make a bigger margin at the bottom.
        Component cGlue = Box.createVerticalGlue();
        ((GridBagLayout) gridPanel.getLayout()).setConstraints(cGlue, gbc);
        gridPanel.add(cGlue);

        // put the panel with mode labels on the mode panel.
        modePanel.add(gridPanel);

        if (m_IsLocalVolume)
        {
            m_SynchronizationProgressPanel = buildSynchronizationProgressPanel();
            modePanel.add(m_SynchronizationProgressPanel);
        }

        return modePanel;
    }

    private JPanel buildSynchronizationProgressPanel()
    {
        TextAreaNoFocus infoArea;
        JPanel panel;
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                         Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE")));
        m_SynchronizationProgressBar = new JProgressBar();
        m_SynchronizationProgressBar.setMinimum(0);
        m_SynchronizationProgressBar.setMaximum(100);
        panel.add(m_SynchronizationProgressBar);
        panel.add(Box.createVerticalStrut(PROPERTIES_PROGRESS_BAR_SPACER));

        // add a text message about what the progress bar means
        infoArea = new TextAreaNoFocus(panel.getBackground(),
                                       Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_DESCRIPTION"));
        infoArea.setSize(getPreferredSize());
        panel.add(infoArea);

        return panel;
    }


    /**
     * Constructs the panel.
     *
     * @return A panel with the basic volume information in it.
     */
    protected JPanel buildBasePanel()
    {
        GridBagLayout layout =  new GridBagLayout();
		Object[] messageArguments = new Object[2];
        String label, status, capacityString;
        ServiceBroker serviceBroker = m_Array.getServiceBroker();

        if (m_IsLocalVolume)
        {
            return super.buildBasePanel();
        }



        // make the base panel resemble the base panel for a ghost (Remote Volume)
        // volume.
        RemoteVolume remoteVolume = m_MirrorVolumeInfo.getRemoteVolumeInfo();

        long capacity = remoteVolume.getRemoteVolCapacity();

		JPanel root = new JPanel();
		root.setLayout(new BoxLayout(root, BoxLayout.Y_AXIS));

		root.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));

		m_BaseProperties = new JPanel();
		m_BaseProperties.setLayout(layout);

        // Name label
        messageArguments[0]= m_MirrorVolumeInfo.getRemoteUserLabel();

        addJLabel(m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", messageArguments);

        // World wide name label
        messageArguments[0] = Convert.toHexWithColonSeparator(m_MirrorVolumeInfo.getRemoteVolWWN());
        label = MessageFormat.format(SamResource.getString("PROFILE_MIRROR_WW_NAME"), messageArguments);
        addJLabel(m_BaseProperties, label, null);

        // state label
        switch(remoteVolume.getRemoteVolState().getValue()){
            case 0:
                messageArguments[0]  = Resource.getString("OPTIMAL");
                status = MessageFormat.format(Resource.getString("MIRROR_STATUS_ONE_ARG"), messageArguments);
                break;
            case 1:
                messageArguments[0]  = Resource.getString("MIRROR_REMOTE_STATE_UNRESPONSIVE");
                messageArguments[1]  = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
                status = MessageFormat.format(Resource.getString("MIRROR_STATUS_TWO_ARG"), messageArguments);
                break;
            case 2:
                messageArguments[0]  = Resource.getString("MIRROR_REMOTE_STATE_UNRESPONSIVE");
                messageArguments[1]  = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
                status = MessageFormat.format(Resource.getString("MIRROR_STATUS_TWO_ARG"), messageArguments);
                break;
            case 3:
                messageArguments[0]  = Resource.getString("MIRROR_REMOTE_STATE_UNRESPONSIVE");
                messageArguments[1]  = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
                status = MessageFormat.format(Resource.getString("MIRROR_STATUS_TWO_ARG"), messageArguments);
                break;
            case 4:
                messageArguments[0]  = Resource.getString("MIRROR_REMOTE_STATE_CONTACTING_DEVICE");
                status = MessageFormat.format(Resource.getString("MIRROR_STATUS_ONE_ARG"), messageArguments);
                break;
            case 5:
                messageArguments[0]  = Resource.getString("MIRROR_REMOTE_STATE_UNRESPONSIVE");
                messageArguments[1]  = Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED");
                status = MessageFormat.format(Resource.getString("MIRROR_STATUS_TWO_ARG"), messageArguments);
                break;
            default:
                status  = "";
        }

        addJLabel(m_BaseProperties, status, null);


        // Capacity label
        messageArguments[0]= SamResource.createCapacityString(capacity);
        capacityString = MessageFormat.format(SamResource.getString("PROFILE_VOL_CAPACITY"), messageArguments);
        addJLabel(m_BaseProperties, capacityString, null);


        // role and remote storage array
        messageArguments[0] = Resource.getString("MIRROR_SECONDARY_ROLE");
        messageArguments[1] = getRemoteStorageArrayName();
        addJLabel(m_BaseProperties, "MIRROR_VOLUME_ROLE_AND_STORAGE_ARRAY", messageArguments);


        // add a glue component to the bottom under the row of labels so that
        // this glue under the labels will get ALL the vertical space.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.insets = m_Insets;

        // add glue to base panel to make a bigger margin at the bottom.
        Component cGlue = Box.createVerticalGlue();
        ((GridBagLayout) m_BaseProperties.getLayout()).setConstraints(cGlue, gbc);
        m_BaseProperties.add(cGlue);

		root.add(m_BaseProperties);

		return root;
    }

    /**
     * Obtain the name of the remote storage array.
     * If none found, make up something reasonable like "unknown"
     */
    private String getRemoteStorageArrayName()
    {
        byte [] remoteWWN = m_MirrorVolumeInfo.getRemoteSAID();
        ServiceBroker serviceBroker = m_Array.getServiceBroker();
        String remoteStorageArraytName;

        if (remoteWWN != null)
        {   // Find the coupler with this wwn
            DeviceCoupler coupler = serviceBroker.getDeviceWithWWN(remoteWWN);
            // if we can find the coupler, use the device name as the name
            // of the storage array.  others wise, use the WWN of the Storage Array
            if (coupler != null)
                remoteStorageArraytName  =  serviceBroker.getDeviceName(coupler);
            else
                remoteStorageArraytName = Convert.toHexWithColonSeparator(remoteWWN);
        }
        else // Otherwise, just use the word unknown
        {
            remoteStorageArraytName =  Resource.getString("UNKNOWN");

        }

        return remoteStorageArraytName;
    }




  	/**
  	 * If a mirror synchronization is in progress, set up the synchronization
     * progress bar so the user can see something is moving.
     * Otherwise hide the synchronization progress panel.
  	 */
  	protected void updateProgressBar()
  	{
        String operationText = "";
		boolean progressInUse = false;
        Object[] messageArguments = new Object[1];

        if (m_Volume != null)
        {
            // refresh the volume from the storage array
            m_Volume = m_Array.getStorageArrayInfo().getVolumeInfoFor(m_Volume.getVolumeRef());
            MirrorProxyVolumeInfo mirrorVolume = m_Array.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(m_Volume);

            switch(mirrorVolume.getAction().getValue())
            {
                case 14: // mirror synchronization
                    operationText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE");
                    progressInUse       = true;

                    // check for progress to begin the progress checking thread to check for progress
                    m_SynchronizationInProgress = true;

                    // if the synchronization progress bar is not set up, there's no reason to begin
                    // trying to manage it
                    if (m_SynchronizationProgressBar == null)
                        return;
                    break;
                default:
                    progressInUse = false;
            }

            // call super class to manage the base panel progress bar
            super.updateProgressBar();
        }


        if (m_IsLocalVolume == false) // don't do any work if there is no progress bar
            return;


        // only change the progress panel when the operation text has changed
        if (operationText.equals(m_SynchronizationProgressText) == false)
        {
            // if there was a change, update the progress text
            m_SynchronizationProgressText = operationText;

            if (progressInUse)
            {   // Add a checker thread to see when the operation completes

                 // reset the progress bar
                m_SynchronizationProgressBar.setValue(DEFAULT_PROGRESS);
                // format progress string
                messageArguments[0] = m_SynchronizationProgressText;
                // Set the title to say "progress" and show the patience bar...
                m_SynchronizationProgressPanel.setBorder(new TitledBorder(MessageFormat.format(
                                         Resource.getString("VOLUME_PROP_PROGRESS"), messageArguments)));
                m_SynchronizationProgressPanel.setVisible(true);
                m_ProgressChecker = new ProgressChecker(this);
                m_ProgressChecker.start();
            }
            else
            {
                // no longer working on progress.  hide the patience bar and let someone else show it some day.
                // change the string for operation completed so we can put it on the border.
                m_SynchronizationProgressText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_COMPLETE_ARG");
                m_SynchronizationProgressPanel.setVisible(false);
            }
        }

  	}



    /**
     * Given that m_Volume is set to a valid volume, look to see what kind
     * of progress we can get.
     *
     * @return Whether or not there is an operation in progress to check.
     */
    protected boolean checkProgressForVolume()
    {


        boolean operationInProgress = false;

        // if super handles it, let it.
        if (!m_SynchronizationInProgress){
            return super.checkProgressForVolume();
        }

        // check mirror volume
        if (m_IsLocalVolume == false)
        {
            m_SynchronizationInProgress = false;
            return false;
        }

        try
        {
            m_SynchronizationPercentComplete = m_Array.getMirrorActionPercentComplete(m_MirrorVolumeInfo);

            if (m_SynchronizationPercentComplete < 0)
            {
                m_SynchronizationPercentComplete = 100;
            }
            else if (m_SynchronizationPercentComplete < 3)
            {
                m_SynchronizationPercentComplete = 3;
            }

            // show the progress on the progress bar.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_SynchronizationProgressBar.setValue(m_SynchronizationPercentComplete);
                }
            });
            // figure out if we should still be checking for progress
            if (m_SynchronizationPercentComplete == 100) // 100% - no need to really check for progress anymore
            {
                // halt progress checking
                operationInProgress = false;
                // switch title bar to completed
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {   // format progress string
                        Object[] arguments = new Object[1];
                        arguments[0]       = m_SynchronizationProgressText;
                        m_SynchronizationProgressPanel.setBorder(new TitledBorder(MessageFormat.format(
                                                 Resource.getString("VOLUME_PROP_COMPLETE"), arguments)));
                    }
                });
            }
            else // there must be an operation in progress... so keep checking
            {
                operationInProgress = true;
             }
        }
        catch (Exception e) // problem getting a synchronization value.
        {
            // put in the border we have no progress to show
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // format progress string
                    Object[] arguments = new Object[1];
                    arguments[0] = m_ProgressText;
                    m_SynchronizationProgressPanel.setBorder(new TitledBorder(MessageFormat.format(
                                       Resource.getString("VOLUME_PROP_NO_PROGRESS"), arguments)));
                    m_SynchronizationProgressBar.setValue(0);
                }
            });
            operationInProgress = false;
        }

        m_SynchronizationInProgress = operationInProgress;


        // let the superclass keep checking its own progress until it is complete
        if (m_PercentComplete != 100)
        {
            super.checkProgressForVolume();
        }

        // return whether or not the synchronization is still in progress
        return  operationInProgress;

    }


    /**
     * Display the percentage of mirror being Unsynchronized
     */
    private void displayMirrorUnsyncPercentage(StorageArrayFacade array) {

			// check the mirror status to see if percentage needs to be displayed.
			MirrorProxyStatus mirrorStatus;
			mirrorStatus = m_MirrorVolumeInfo.getLocalMirrorStatus();
			int status=mirrorStatus.getValue();

			// no percentage for the optimal (0, 7, 8) and synchronizing (2) statuses
			if ( (m_IsLocalVolume==false) || (status == 0)
	                || (status == 2)
	                || (status == 7)
	                || (status == 8) ){
	        	return;
			}
			else{
	    		new MirrorVolumePropertiesClosure4(this, this, array).start();
			}

	}

}
