package zaltevo.v0960api00.sam.mapping;

import zaltevo.v0960api00.sam.SamResource;
import zaltevo.v0960api00.sam.jal.ClusterInfo;
import zaltevo.v0960api00.sam.jal.HostInfo;
import zaltevo.v0960api00.sam.jal.LunMappingInfo;
import zaltevo.v0960api00.sam.jal.ManagementObjectReference;
import zaltevo.v0960api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.StorageArrayInfo;
import zaltevo.v0960api00.sam.jal.TopologyElement;
import zaltevo.v0960api00.sam.jal.VolumeInfo;
import zaltevo.v0960api00.sam.util.AMWConfirmationBox;
import zaltevo.v0960api00.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0960api00.shared.FixedLengthDocument;
import zaltevo.v0960api00.shared.MessageBox;
import zaltevo.v0960api00.shared.WorkaroundJLabel;
import zaltevo.v0960api00.symbol.Cluster;
import zaltevo.v0960api00.symbol.UnicodeTranslator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;

/**
 * This class is for the "Change Mapping" dialog.
 */
class ChangeMappingDialog extends MappingModalDialog implements ActionListener
{
    final static int COMBOBOX_MAX_ROWS = 10;
    final static int FIXED_DOC_LENGTH = 3;

    StorageArrayFacade      m_Facade;

    private StorageArrayInfo        m_SaInfo;

    JComboBox               m_LunComboBox;

    private JLabel                  m_LunComboBoxLabel;
    JComboBox               m_HostsCombo;

    private JButton                 m_OkButton;

    private JButton                 m_CancelButton;

    LunMappingInfo          m_SelectedMapping;

    ClusterInfo             m_DefaultCluster;

    JTree           m_OwningTree;

    private Object[]                m_HostsArray;
    private Vector                  m_HostsVector;
    private Window                  m_ParentWindow;
    private Object                  m_SelectedClient;

    private Object                  m_ClientOnEntry;

    private int                     m_LunComboCount = 0;
    private int                     m_HostsComboIndex = 0;
    private boolean                 m_HostsComboAdded = false;
    private boolean                 m_FirstComeIn = false;
    private boolean                 m_NoLuns = false;
    private boolean                 m_HostsComboDeleted = false;
    private ManagementObjectReference       m_VolumeRef;

    MessageBox                      m_LunErrorMessageBox = null;
    private int                     m_MaximumVisibleLUNs;

    /**
     * Constructs a ChangeMapping dialog.
     *
     * @param facade a StorageArrayFacade for the remote storage array.
     * @param saInfo a StorageArrayInfo for selected array.
     * @param tree a JTree that will caller of this dialog - used to update after a mapping is changed.
     * @param selectedMapping a LunMappingInfo to modify.
     */
    public ChangeMappingDialog( Window parentWindow, final StorageArrayFacade facade, StorageArrayInfo saInfo, JTree tree, LunMappingInfo selectedMapping, HelpBroker hb)
    {
        super(parentWindow, facade);

        final int MIN_WIDTH = 400;
        final int MIN_HEIGHT = 285;

        JPanel clientComboComponentPanel;
        JPanel lunComboComponentPanel;
        JLabel clientComboLabel;
        JButton helpButton;
        Box mainPanel;
        Box horizontalPanelForButtons;
        Box horizontalPanelForVolumeLabel;
        Box horizontalPanelForWWNLabel;
        Box horizontalPanelForClientComboLabel;
        Box horizontalPanelForClientCombo;
        Box horizontalPanelForLunComboLabel;
        Box horizontalPanelForLunCombo;
        int width = MIN_WIDTH;
        int height = MIN_HEIGHT;

        final Object[] messageArguments = new Object[1];

        m_Facade = facade;
        m_SaInfo = saInfo;
        m_SelectedMapping = selectedMapping;
        m_ParentWindow = parentWindow;
        m_OwningTree = tree;

        // Populate main host list (used to populate host combo box)
        populateHostList();

        // Setup dialog properties
        //
        setTitle(Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"));
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(20));
        //
        if (hb != null)
        {
            hb.enableHelpKey(getRootPane(), "spool_change_mapping", null);
        }

        // Create main panel
        mainPanel = Box.createVerticalBox();
        mainPanel.add(Box.createVerticalStrut(10));

        // Create "Volume:" label
        horizontalPanelForVolumeLabel = Box.createHorizontalBox();
        
        if (null != m_SelectedMapping.getVolumeInfo())
        {
            messageArguments[0] = m_SelectedMapping.getVolumeInfo().getUserAssignedLabel();
            m_VolumeRef = m_SelectedMapping.getVolumeInfo().getReference();
        }
        else if (null != m_SelectedMapping.getAccessVolumeInfo())
        {
            messageArguments[0] = Resource.getString("ACCESS_VOLUME");
            m_VolumeRef = m_SelectedMapping.getAccessVolumeInfo().getReference();
        }
        else if (m_SelectedMapping.getSnapshotVolumeInfo() != null)
        {
            messageArguments[0] = m_SelectedMapping.getSnapshotVolumeInfo().getUserAssignedLabel();
            m_VolumeRef = m_SelectedMapping.getSnapshotVolumeInfo().getReference();
        }

        horizontalPanelForVolumeLabel.add(new JLabel(MessageFormat.format(Resource.getString("CHANGE_MAPPING_VOLUME_LABEL"), messageArguments)));
        horizontalPanelForVolumeLabel.add(Box.createHorizontalGlue());
        mainPanel.add(horizontalPanelForVolumeLabel);

        mainPanel.add(Box.createVerticalStrut(10));

        // Create World Wide Name label
        horizontalPanelForWWNLabel = Box.createHorizontalBox();

        if (null != m_SelectedMapping.getVolumeInfo())
        {
            messageArguments[0] =
                m_SelectedMapping.getVolumeInfo().getWorldWideNameString();
        }
        else if (null != m_SelectedMapping.getAccessVolumeInfo())
        {
            messageArguments[0] =
                Resource.getString("ACCESS_VOLUME");
        }
        else if (m_SelectedMapping.getSnapshotVolumeInfo() != null)
        {
            messageArguments[0] =
                m_SelectedMapping.getSnapshotVolumeInfo().getWorldWideNameString();
        }

        horizontalPanelForWWNLabel.add(new JLabel(MessageFormat.format(Resource.getString("CHANGE_MAPPING_IDENT_LABEL"), messageArguments)));
        horizontalPanelForWWNLabel.add(Box.createHorizontalGlue());
        mainPanel.add(horizontalPanelForWWNLabel);

        mainPanel.add(Box.createVerticalStrut(10));

        // Create "Client:" label
        horizontalPanelForClientComboLabel = Box.createHorizontalBox();
        clientComboLabel = new JLabel(Resource.getString("CHANGE_MAPPING_CLIENT_COMBO_LABEL"));
        clientComboLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC"));
        horizontalPanelForClientComboLabel.add(clientComboLabel);
        horizontalPanelForClientComboLabel.add(Box.createHorizontalGlue());
        mainPanel.add(horizontalPanelForClientComboLabel);

        // Create "Client:" combo box
        // Check if current mapping is associated with a host
        horizontalPanelForClientCombo = Box.createHorizontalBox();
        clientComboComponentPanel = new JPanel();

        // Create the client list combo box
        m_HostsCombo = new JComboBox(m_HostsVector);
        clientComboLabel.setLabelFor(m_HostsCombo);
        clientComboComponentPanel.add(m_HostsCombo);

        // Set the combo box renderer
        ClientComboRenderer clientComboRenderer = new ClientComboRenderer(this);
        m_HostsCombo.setRenderer(clientComboRenderer);
        m_HostsCombo.setMaximumRowCount(3);

        // Either preselect the host if the mapping contains one... or the storage array
        if (m_SelectedMapping.getTopologyElement() == null)
        {
            m_HostsCombo.setSelectedItem(m_DefaultCluster);
            m_ClientOnEntry = m_DefaultCluster;
        }
        else
        {
            m_HostsCombo.setSelectedItem(m_SelectedMapping.getTopologyElement());
            m_ClientOnEntry = m_SelectedMapping.getTopologyElement();
        }
        m_HostsCombo.addItemListener(new ComboBoxListener());
        setInitialFocus(m_HostsCombo);
        ((FlowLayout) clientComboComponentPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        ((FlowLayout) clientComboComponentPanel.getLayout()).setHgap(0);

        // Place the combo box in the horizontal box and the dialog, and add some
        // glue so it will left justify.
        horizontalPanelForClientCombo.add(clientComboComponentPanel);
        horizontalPanelForClientCombo.add(Box.createHorizontalGlue());

        // This adds a strut so the notation label is aligned with the guidelines
        horizontalPanelForClientCombo.add(Box.createHorizontalStrut(150));

        // Add the combo to the main panel
        mainPanel.add(horizontalPanelForClientCombo);

        // Create "LUN:" dropdown....
        horizontalPanelForLunComboLabel = Box.createHorizontalBox();

        m_MaximumVisibleLUNs = m_SaInfo.getFeatureParameters().getMappableLUNCount();
        
        messageArguments[0] = new Integer(m_MaximumVisibleLUNs - 1);
        m_LunComboBoxLabel = new WorkaroundJLabel(
                MessageFormat.format(Resource.getString("CHANGE_MAPPING_LUN_LABEL"), messageArguments));

        m_LunComboBoxLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_LUN_LABEL_MNEMONIC"));
        horizontalPanelForLunComboLabel.add(m_LunComboBoxLabel);
        horizontalPanelForLunComboLabel.add(Box.createHorizontalGlue());
        mainPanel.add(horizontalPanelForLunComboLabel);

        // Create "LUN:" combo box

        horizontalPanelForLunCombo = Box.createHorizontalBox();
        lunComboComponentPanel = new JPanel();

        // Construct the combo box items and make it an editable combo
        m_LunComboBox = new WorkaroundEditableJComboBox();
        m_LunComboBoxLabel.setLabelFor(m_LunComboBox);
        m_LunComboBox.setEditable(true);

        m_LunComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);

        m_LunComboBox.addKeyListener(new EnterKeyListener(this));

        // Set the combo box renderer to right justify (used editable combo box, just need to get
        // the combo box list to right justify, and this does it).
        m_LunComboBox.setRenderer(new LunComboBoxListCellRenderer(this));

        // Set the maximum length of the Lun field
        ((JTextField) m_LunComboBox.getEditor().getEditorComponent()).setDocument(
            new FixedLengthDocument(FIXED_DOC_LENGTH));

        // This is a hack to make the lun field larger that this computer font seems to want.
        // This is necessary for the field to handle up to 3 numbers.
        Dimension dial = new Dimension();
        dial.width = m_LunComboBox.getPreferredSize().width + 40;
        dial.height = m_LunComboBox.getPreferredSize().height;
        m_LunComboBox.setPreferredSize(dial);

        // Setup the next focusable component for the combo box component
        m_HostsCombo.setNextFocusableComponent(m_LunComboBox);

        // Enter the currently chosen host into selectedHost, in case we cancel the Dialog.
        m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());

        // Set the combo's data with the current mapping lun info
        m_LunComboBox.setSelectedItem(new Integer(m_SelectedMapping.getLun()));

        // Add the combo to the panels
        lunComboComponentPanel.add(m_LunComboBox);
        ((FlowLayout) lunComboComponentPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        ((FlowLayout) lunComboComponentPanel.getLayout()).setHgap(0);
        horizontalPanelForLunCombo.add(lunComboComponentPanel);
        horizontalPanelForLunCombo.add(Box.createHorizontalGlue());
        mainPanel.add(horizontalPanelForLunCombo);

        // Create Ok & Cancel buttons
        mainPanel.add(Box.createVerticalStrut(10));
        horizontalPanelForButtons = Box.createHorizontalBox();
        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        horizontalPanelForButtons.add(m_OkButton);

        // Add some space between buttons
        horizontalPanelForButtons.add(Box.createHorizontalStrut(10));

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        horizontalPanelForButtons.add(m_CancelButton,null);

        // Add some space between buttons
        horizontalPanelForButtons.add(Box.createHorizontalStrut(10));

        helpButton = new JButton(Resource.getString("HELP"));
        helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        horizontalPanelForButtons.add(helpButton);
        if (hb != null)
        {
            hb.enableHelpOnButton(helpButton, "spool_change_mapping", null);
        }
        javax.help.CSH.setHelpIDString(helpButton, "spool_change_mapping");

        mainPanel.add(horizontalPanelForButtons);
        mainPanel.add(Box.createVerticalStrut(10));

        // Add the main panel to the content panel.
        getContentPane().add(mainPanel);
        getContentPane().add(Box.createHorizontalStrut(20));

        // Set up the controls with the currently selected items.
        setLunComboBoxValue();
        m_LunComboBox.setSelectedItem(new Integer(m_SelectedMapping.getLun()));

        // set borders 
        clientComboLabel.setBorder(new EmptyBorder(m_HostsCombo.getInsets()));

        // Add ESC key command to everything with focus.
        createEscapeListener(m_HostsCombo);

        // Set reasonable window size to still fit the top of the tree (but maybe a
        // little more on some systems).
        if( getPreferredSize().width > MIN_WIDTH )
        {
            width = getPreferredSize().width + 20;
        }
        if( getPreferredSize().height > MIN_HEIGHT )
        {
            height = getPreferredSize().height + 20;
        }

        setSize(width, height);
        setResizable( false );
    }

    /**
     * Starts the background operation that changes the mapping.
     */
    public void changeMapping()
    {
        new ChangeMappingDialogClosure(this, this).start();
    }

    /**
     * Handles the dialog buttons. If the OK button is pressed, the entered LUN is
     * validated and the change mapping confirmation is started. If the Cancel button
     * is pressed, the dialog is closed.
     *
     * @param event triggering action.
     */
    public void actionPerformed(ActionEvent event)
    {
        int i, LunNo;
        boolean errorFound;
        boolean matchFound;
        String errorString;
        Object source;
        Object[] errorArguments = new Object[1];
        int maximumLUNs = m_MaximumVisibleLUNs - 1;

        source = event.getSource();
        matchFound = false;
        errorFound = false;
        errorString = "";

        // If the ok button was pressed...
        //
        if(source == m_OkButton)
        {
            // Attempt to get the LUN number from the combo
            //
            try
            {
                LunNo = Integer.parseInt(m_LunComboBox.getSelectedItem().toString());
            }
            catch(NumberFormatException numberFormatException)
            {
                errorArguments[0] = String.valueOf(maximumLUNs);
                errorString = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), errorArguments);
                errorFound = true;
                LunNo = -1;
            }

            // If the lun number was okay, process it further...
            //
            if(!errorFound)
            {
                // Check if the LUN number is in range
                if( LunNo < 0 || LunNo > maximumLUNs )
                {
                    errorArguments[0] = String.valueOf( maximumLUNs );
                    errorString = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), errorArguments);
                    errorFound = true;
                }

                // Check if the LUN number is already in use
                if(!errorFound)
                {
                    // Check if the lun is in the selected Client's luns
                    //
                    for(i=0; i<m_LunComboBox.getItemCount(); i++)
                    {
                        if(Integer.parseInt(m_LunComboBox.getItemAt(i).toString()) == LunNo)
                        {
                            matchFound = true;
                            break;
                        }
                    }

                    //
                    // If there were no matches set the combo box to the first unused lun
                    //
                    if( matchFound == false )
                    {
                        if (m_LunComboBox.getItemCount() > 0)
                        {
                            int availableLun = Integer.parseInt(m_LunComboBox.getItemAt(0).toString());
                            errorArguments[0] = String.valueOf(availableLun);
                            m_LunComboBox.setSelectedIndex(0);
                            errorString = MessageFormat.format(Resource.getString("LUN_IN_USE"), errorArguments);
                        }
                        else
                        {
                            errorString = Resource.getString("NO_LUNS_AVAILABLE");
                        }
                        errorFound = true;
                    }
                }
            }

            if( errorFound)
            {
                // Invalid entry...
                // Bring up a message box to be displayed for the user to either change the name or exit the dialog.
                if(errorFound)
                {
                    MessageBox messageBox = new MessageBox(this, SamResource.getGlobalString("ERROR"),
                        errorString, 18, 4, 10);
                    messageBox.setVisible(true);
                }
                return;
            }
            else
            {
                confirmChangeMapping();
            }
        }
        else
        {
            if(source == m_CancelButton)
            {
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /**
     * Shows the confirmation boxes that precede the mapping change: one if the
     * selected client asks for confirmation of mapping creation, followed by the
     * confirmation for a UTM or data volume mapping.
     */
    private void confirmChangeMapping()
    {
        boolean hasTwoFollowupConfirmations = false;

        // check if selected object is a host or a cluster
        Object client = m_HostsCombo.getSelectedItem();
        AMWConfirmationBox messageDialog;
        boolean askConfirmation = false;

        // check if host should get second confirmation
        if (client instanceof HostInfo)
        {
            askConfirmation = ((HostInfo)client).getConfirmLUNMappingCreation();
        }
        else if (client instanceof ClusterInfo)
        {
            askConfirmation = ((ClusterInfo)client).getConfirmLUNMappingCreation();
        }
        // if default mapping, reboot confirmation
        else if (client instanceof DefaultMappingsCluster)
        {
            hasTwoFollowupConfirmations = true;
        }

        if (askConfirmation)
        {
            messageDialog = new AMWConfirmationBox( this,
                    Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                    Resource.getString("CHANGE_MAPPING_CONFIRMATION" ),
                    2,
                    7,
                    11,
                    m_Facade );
            messageDialog.setActionListener( new ChangeMappingConfirmation( messageDialog ) );
            messageDialog.setVisible( true );
        }
        else
        {
            hasTwoFollowupConfirmations = true;
        }

        // if selected Lun belongs to UTM or Data volume, second confirmation...
        if (hasTwoFollowupConfirmations)
        {
            String confirmationMessage;
            if (m_SelectedMapping.getAccessVolumeInfo() != null)
            {
                confirmationMessage = Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
            }
            else
            {
                confirmationMessage = Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");
            }
            messageDialog =  new AMWConfirmationBox( this,
                    Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                    confirmationMessage,
                    2,
                    8,
                    11,
                    m_Facade);
            messageDialog.setActionListener(new ChangeMappingRebootConfirmation(messageDialog));
            messageDialog.setVisible( true );
        }
    }


    /**
     * Builds the client list for the host combo box: the default group first,
     * followed by the sorted clusters and then the sorted hosts.
     */
    private void populateHostList()
    {
        // Retrieve the list of hosts from the StorageArrayManager.
        //
        StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();

        // Get the storage array hosts for the selected array. Add one to the array
        // length to handle the unassociated storage array group. In populating the
        // array,  save a pointer to the placeholder for future use
        //


        m_HostsArray = new Object[(storageArray.getClusterInfos().length + storageArray.getHostInfos().length + 1)];
        m_HostsVector = new Vector(m_HostsArray.length);

        m_DefaultCluster = new ClusterInfo( new Cluster() );
        m_DefaultCluster.getLabel().setValue(UnicodeTranslator.getBytes("Default Group"));

        m_HostsArray[0] = m_DefaultCluster;
        m_HostsVector.insertElementAt(m_DefaultCluster, 0);

        // Copy the clusters into the host list... and sort them
        int hostIndex = 1;
        int i;
        for(i = 0; i<storageArray.getClusterInfos().length; i++)
        {
            m_HostsArray[i+hostIndex] = storageArray.getClusterInfos()[i];
        }

        StringSorter.sortArraySubset(m_HostsArray,
                                     1,
                                     storageArray.getClusterInfos().length + hostIndex,
            new CompareInterface()
                {
                    public int compareObjects(Object firstClusterInfo, Object secondClusterInfo)
                    {
                        return (((ClusterInfo)firstClusterInfo).getClusterLabel().compareTo(
                                ((ClusterInfo)secondClusterInfo).getClusterLabel()));
                    }
                });

        // Move the clusters into a vector for the combo box
        for(i = 0; i<storageArray.getClusterInfos().length; i++)
        {
            m_HostsVector.addElement(m_HostsArray[i+hostIndex]);
        }

        hostIndex=storageArray.getClusterInfos().length+1;
        for(i = 0; i<storageArray.getHostInfos().length; i++)
        {
            m_HostsArray[i+hostIndex] = storageArray.getHostInfos()[i];
        }

        StringSorter.sortArraySubset(m_HostsArray,
                                     hostIndex,
                                     storageArray.getHostInfos().length + hostIndex,
            new CompareInterface()
                {
                    public int compareObjects(Object firstHostInfo, Object secondHostInfo)
                    {
                        return (((HostInfo)firstHostInfo).getHostLabel().compareTo(
                                ((HostInfo)secondHostInfo).getHostLabel()));
                    }
                });

        // Move the hosts into a vector for the combo box
        for(i = 0; i<storageArray.getHostInfos().length; i++)
        {
            m_HostsVector.addElement(m_HostsArray[i+hostIndex]);
        }
    }

    /**
     * Fills the LUN combo box with the LUNs still available for the currently
     * selected client, and reports when no LUN is left.
     */
    private void setLunComboBoxValue()
    {
        // create a holder object for error arguments
        final Object[] errorArguments = new Object[1];

        int i = 0;
        int lastErrorLun = m_MaximumVisibleLUNs;

        // clear existing items.
        m_LunComboBox.removeAllItems();

        // if out of luns...
        if( m_NoLuns )
        {
            m_OkButton.setEnabled( false );
            return;
        }
        if( m_SelectedClient instanceof ClusterInfo )
        {
            // handle the default group
            if( m_SelectedClient == m_DefaultCluster )
            {
                // get number of LUNs available from host specific values
                m_MaximumVisibleLUNs = m_SaInfo.getDefaultHostValue().getHostSpecificValues().getMaxRestrictedLUNs();

                // put all the LUNs in the combo box
                for(i=0; i < m_MaximumVisibleLUNs; i++)
                {
                              m_LunComboBox.addItem(new Integer(i));
                }

                // now remove remove explicit mappings to the default group
                setLunValueForDefaultGroup();
            }

            // Find the number of luns used by children.
            else // Child is cluster
            {
                m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_SaInfo, (ClusterInfo)m_SelectedClient);
                for (i = 0; i < m_MaximumVisibleLUNs; i++)
                {
                    m_LunComboBox.addItem(new Integer(i));
                }

                // Mark the luns used by the HG and set the combo to next in sequence
                setLunValueInHGForHG();

                // Check that HG's children have a free lun before displaying it
                setLunValueInHostsForHG();
            }
        }
        else if( m_SelectedClient instanceof HostInfo )
        {
            // Host happens to have been assign to a host... Check if the host's
            // topology parent (cluster) has any luns defined before
            // deciding whether to make an alternate default. Setup for Host in group
            m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed (m_SaInfo, (HostInfo)m_SelectedClient);
            for (i = 0; i < m_MaximumVisibleLUNs; i++)
            {
                m_LunComboBox.addItem(new Integer(i));
            }

            setLunValueInHostForHost();

            if(((HostInfo) m_SelectedClient).getClusterInfo() != null)
            {
                // Make decision on whether to display an HG first available lun
                setLunValueInHGForHost();
            }
        }
        if( m_MaximumVisibleLUNs != lastErrorLun )
        {
            errorArguments[0] = new Integer( m_MaximumVisibleLUNs - 1 );
            m_LunComboBoxLabel.setText(
                MessageFormat.format(Resource.getString("CHANGE_MAPPING_LUN_LABEL"), errorArguments ));
        }
        // Check again for out of luns..
        m_LunComboCount = m_LunComboBox.getItemCount();

        if( m_LunComboCount == 0 )
        {
            m_NoLuns = true;
            String message = Resource.getString("CHANGE_MAPPING_NO_LUNS_ERROR");

            m_LunErrorMessageBox = new MessageBox(this, SamResource.getGlobalString("ERROR"),
                 message, 2, 4, 10);
            m_LunErrorMessageBox.setVisible( true );

            // Put last good selection in the main CHM window
            m_HostsComboIndex = m_HostsCombo.getSelectedIndex();

            // Set flag to update the mappings screen with last good mapping selection
            // if user hits ok
            m_HostsComboDeleted = true;

            // Check if the combo box displayed in dialog already has the string informing
            // user to select another client
            if (!m_HostsCombo.getItemAt(0).equals(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING")))
             {
                // Not already displayed, so insert string saying choose another client
                m_HostsComboAdded = true;
                m_FirstComeIn = true;

                 // Insert a fake string at top of list informing user to choose another client
                 m_HostsCombo.insertItemAt(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING"),0);
                 m_HostsCombo.removeItemAt(m_HostsComboIndex+1);
             }
             else
             {
                 //don't add the string, just chop the current client out of the dialog
                m_HostsCombo.removeItemAt(m_HostsComboIndex);
             }
        }
        else
        {
            m_NoLuns = false;
            m_HostsComboDeleted = false;
            m_OkButton.setEnabled( true );
        }
    }

    /**
     * Removes the LUNs used by the default group's mappings from the LUN combo box.
     */
    private void setLunValueForDefaultGroup()
    {
        LunMappingInfo mappings[] = LunMappingInfo.getDefaultMappings(m_SaInfo);

        for (int i=0; i < mappings.length; i++)
        {
            removeLunsFromLunComboBox(mappings, i);
        }
    }

    /**
     * Removes the LUNs used by the selected HG's mappings from the LUN combo box.
     */
    private void setLunValueInHGForHG()
    {
        // Check the luns of the HG
        for (int i = 0; i < ((ClusterInfo) m_SelectedClient).getMappings(m_SaInfo).length; i++)
        {
            removeLunsFromLunComboBox(((ClusterInfo)m_SelectedClient).getMappings(m_SaInfo), i);
        }
    }

    /**
     * Removes the LUNs used by the children of the selected HG from the LUN combo box.
     */
    private void setLunValueInHostsForHG()
    {
        boolean skippingElement = false;

        // Check HGs child hosts too
        for (int i = 0; i < ((ClusterInfo) m_SelectedClient).getChildCount(m_SaInfo); i++)
        {
            TopologyElement topologyElement = ((ClusterInfo)m_SelectedClient).getChild(m_SaInfo, i);

            // skip over mapping that is the current one if the parent did not change
            if (topologyElement.equals(m_SelectedMapping.getTopologyElement()))
            {
                skippingElement = true;
            }

            LunMappingInfo[] selectedMappings = topologyElement.getMappings(m_SaInfo);

            for (int j = 0; j < selectedMappings.length; j++)
            {
                // skip only the first encountered instance of the current lun in parent
                if (skippingElement)
                {
                    if (selectedMappings[j].getLun() != m_SelectedMapping.getLun())
                    {
                        removeLunsFromLunComboBox(selectedMappings, j);
                    } else
                    {
                        skippingElement = false;
                    }
                }
                else
                {
                    removeLunsFromLunComboBox(selectedMappings, j);
                }
            }
        }
    }

    /**
     * Removes the LUNs used by the selected host's HG from the LUN combo box.
     */
    private void setLunValueInHGForHost()
    {
        boolean mappingHasCluster = false;

        ClusterInfo origClusterInfo = null;
        if (m_SelectedMapping.getTopologyElement() instanceof HostInfo)
        {
            origClusterInfo = ((HostInfo)m_SelectedMapping.getTopologyElement()).getClusterInfo();
        }
        else
        {
            if (m_SelectedMapping.getTopologyElement() instanceof ClusterInfo)
            {
                origClusterInfo = (ClusterInfo)m_SelectedMapping.getTopologyElement();
            }
        }
        ClusterInfo clusterInfo = ((HostInfo)m_SelectedClient).getClusterInfo();
        if (clusterInfo.equals(origClusterInfo))
         {
            // If the cluster was selected just treat this as if it was a cluster
            // to cluster decision
            mappingHasCluster = true;
         }
        LunMappingInfo[] lunMappingInfo = clusterInfo.getMappings(m_SaInfo);

        // Check the luns of the HG
        for (int i = 0; i < lunMappingInfo.length; i++)
        {
            if (mappingHasCluster)
            {
                if (m_SelectedMapping.getLun() != lunMappingInfo[i].getLun())
                {
                    removeLunsFromLunComboBox(lunMappingInfo, i);
                } else
                {
                    mappingHasCluster = false;
                }
            } else
            {
                removeLunsFromLunComboBox(lunMappingInfo, i);
            }
        }
    }

    /**
     * Removes the LUNs used by the selected host's mappings from the LUN combo box.
     */
    private void setLunValueInHostForHost()
    {
        for (int i = 0; i < ((HostInfo) m_SelectedClient).getMappings(m_SaInfo).length; i++)
        {
            removeLunsFromLunComboBox(((HostInfo) m_SelectedClient).getMappings(m_SaInfo), i);
        }
    }

    /**
     * Remove the luns that are in use from the combo box.
     * @param mappingInfo mappings to check.
     * @param mappingIndex index to check in mappingInfo.
     */
    private void removeLunsFromLunComboBox(LunMappingInfo[] mappingInfo, int mappingIndex)
    {
        int i;
        // Check that their index is not bigger than our list
        // if index is bigger, they will not have any possibility
        // of being in the list anyways.
        m_LunComboCount = m_LunComboBox.getItemCount();
        // nothing left to remove once every LUN is used
        if (m_LunComboCount == 0)
        {
            return;
        }
        int maxIndex = ( (Integer) m_LunComboBox.getItemAt(m_LunComboCount - 1)).intValue();
        if (mappingInfo[mappingIndex].getLun() <= maxIndex)
        {

            for (i = 0; i < m_LunComboCount; i++)
            {

                if (Integer.parseInt(m_LunComboBox.getItemAt(i).toString()) ==
                    mappingInfo[mappingIndex].getLun())
                {
                    // Check if the selected Client is equal to the selected Client before
                    if (m_SelectedClient == m_ClientOnEntry)
                    {
                        // Determine if the luns in mapping box should be removed.
                        // Remove luns from the LunComboBox only if the lun shown
                        // in the mapping box is not the same as the one trying to
                        // be removed from the LunComboBox
                        removeVolumesMappedLuns(mappingInfo[mappingIndex], i);
                    }
                    else
                    {
                        this.m_LunComboBox.removeItem(this.m_LunComboBox.getItemAt(i));
                        m_LunComboCount--;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Calls removeItem on the lunComboBox
     * @param mappingInfo - list of lun mapping infos
     * @param i - the index of the mappingInfo used to to determine
     * the success of the removal from the lunComboBox
     */
    private void removeVolumesMappedLuns(LunMappingInfo mappingInfo, int i)
    {
        // mapping types: 1 = volume, 3 = snapshot, 2 = UTM
        if( mappingInfo.getMappingType() == 1 )
        {
            if(m_VolumeRef != null)
            {
                if(!(mappingInfo.getVolumeInfo().getReference().equals( m_VolumeRef )))
                {
                    this.m_LunComboBox.removeItem(this.m_LunComboBox.getItemAt(i));
                    m_LunComboCount--;
                }
            }
        }
        else if( mappingInfo.getMappingType() == 3 )
        {
            if(m_VolumeRef != null)
            {
                if(!(mappingInfo.getSnapshotVolumeInfo().getReference().equals( m_VolumeRef )))
                {
                    this.m_LunComboBox.removeItem(this.m_LunComboBox.getItemAt(i));
                    m_LunComboCount--;
                }
            }
        }
        else if( mappingInfo.getMappingType() == 2 )
        {
            // mapping type equals UTM
            if(m_VolumeRef != null)
            {
                if(!(mappingInfo.getAccessVolumeInfo().getReference().equals( m_VolumeRef )))
                {
                    this.m_LunComboBox.removeItem(this.m_LunComboBox.getItemAt(i));
                    m_LunComboCount--;
                }
            }
        }
    }

    /**
     * Performs operation after mapping has sent it's notification.
     */
    public void done()
    {
        boolean storedSaControlled = false;
        boolean selfSaControlled = false;
        TopologyElement element = null;

        super.done();
        if( (element = m_SelectedMapping.getTopologyElement()) != null &&
            element.getMappings(m_SaInfo).length == 1)
        {
            m_OwningTree.requestFocus();
        }

        // Refresh in case something changed. Since there is no way to tell if something changed
        // (i.e. the ownership boolean changed - kind of like isSAControlled)
        m_SaInfo = m_Facade.getStorageArrayInfo();

        // get the isSaControlled attribute associated with the group now and the device's stored value
        if (element instanceof ClusterInfo)
        {
            storedSaControlled = ((ClusterInfo)m_SaInfo.getClusterInfoFor(((ClusterInfo)element).getClusterRef())).getIsSAControlled();
            selfSaControlled = ((ClusterInfo)element).getIsSAControlled();
        }
        else if (element instanceof HostInfo)
        {
            storedSaControlled = ((HostInfo)m_SaInfo.getHostInfoFor(((HostInfo)element).getHostRef())).getIsSAControlled();
            selfSaControlled = ((HostInfo)element).getIsSAControlled();
        }

        if (!selfSaControlled && storedSaControlled)
        {

            MessageBox mb = new MessageBox(m_ParentWindow,Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_TITLE"),
                 Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_MESSAGE"), 3,
                 4, 10);
            mb.addWindowListener(new ChangeMappingDialogClosure4(this));
            mb.setVisible(true);
        }
        if (element == null)
        {
            m_OwningTree.setSelectionRow(1);
        }
    }

    /**
     * Retrieves the message which displays the current operation this dialog
     * is waiting for once the Save methods are performed.
     *
     * @return String representing the current operation being performed.
     */

    protected String getOperationString()
    {
        return Resource.getString("CHANGE_MAPPING_DIALOG_OP_MESG");
    }

/**
 * Local ItemListener class that triggers requests to update the controls
 * in the dialog window.
 */

class ComboBoxListener implements ItemListener
{
    public void itemStateChanged(ItemEvent ev)
    {
        if (ev.getStateChange() != ItemEvent.SELECTED)
        {
            return;
        }

        // Check the host actually changed before reiniting
        //
        m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());

        // if user chose a host after no luns were left, set the lun combo
        // back to original state
        if (m_HostsComboAdded)
        {
            if (m_FirstComeIn)
            {
                // set to zeroth item in combo and lose the faked add
                m_HostsCombo.setSelectedIndex(0);
                m_FirstComeIn = false;
                m_NoLuns = true;
            }
            if ((m_HostsCombo.getSelectedItem() != null) &&
                (m_HostsCombo.getSelectedItem().toString().equals(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING"))))
            {
                m_NoLuns = true;
            }
            else
            {
                m_NoLuns = false;
            }
        }
        if (m_HostsComboDeleted)
        {
            m_HostsCombo.setSelectedIndex(0);
            m_HostsComboDeleted = false;
        }

        setLunComboBoxValue();
    }
}

/**
 * Local KeyListener that listens for the Enter key press event
 * on the ChangeMapping dialog and runs the Change Mapping
 * confirmation code instead of actionPerformed code.
 */
static class EnterKeyListener extends KeyAdapter
{
    private final ChangeMappingDialog dialog;

    EnterKeyListener(ChangeMappingDialog dialog)
    {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent event)
    {
        // Delegate user hit 'enter' to the actual 'ok' key (since everyone
        // expects this)
        if( KeyEvent.VK_ENTER == event.getKeyCode() )
        {
            dialog.m_CloseAfterOperation = false;
            dialog.m_OkButton.doClick();
            dialog.setInitialFocus(dialog.m_HostsCombo);
        }
    }
}

/**
 * Local DefaultListCellRenderer that will right justify values in the
 * LUN combo box.
 */
static class LunComboBoxListCellRenderer extends DefaultListCellRenderer
{
    private final ChangeMappingDialog dialog;

    LunComboBoxListCellRenderer(ChangeMappingDialog dialog)
    {
        this.dialog = dialog;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
        JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        label.setHorizontalAlignment(RIGHT);

        return label;
    }
}

static class ClientComboRenderer extends DefaultListCellRenderer
{
    private final ChangeMappingDialog dialog;

    ClientComboRenderer(ChangeMappingDialog dialog)
    {
        this.dialog = dialog;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
        final Object[] clientName = new Object[1];

        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value == dialog.m_DefaultCluster)
        {
            setText(Resource.getString("CLUSTER_COMBO_DEFAULT_CLUSTER"));
        }
        else
        {
            if (value instanceof ClusterInfo)
            {
                clientName[0] = ( (ClusterInfo) value).getClusterLabel();
                setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_CLUSTER"), clientName));
            }
            else if (value instanceof HostInfo)
            {
                clientName[0] = ( (HostInfo) value).getHostLabel();
                setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_HOST"), clientName));
            }
        }
        return this;
    }
}

/**
 * Window Listener for the Message Box that asks for confirmation when the
 * selected volume is a remote mirror secondary.
 */
static class SecondaryWindowListener extends WindowAdapter
{
    private final ChangeMappingDialog dialog;

    SecondaryWindowListener(ChangeMappingDialog dialog)
    {
        this.dialog = dialog;
    }

    public void windowClosed(WindowEvent ev)
    {
        if (( (MessageBox) ev.getWindow()).getResponse() == 13)
        {
            dialog.m_CloseAfterOperation = true;
            dialog.showBusyWindow();
            dialog.changeMapping();
        }
        else if (( (MessageBox) ev.getWindow()).getResponse() == 15)
        {
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        }
    }
}

/**
 * This class will ask the user if they would like to proceed with mapping volume.
 */
class ChangeMappingRebootConfirmation implements ActionListener
{
    AMWConfirmationBox  m_MessageBox;

    public ChangeMappingRebootConfirmation( AMWConfirmationBox messageBox )
    {
        m_MessageBox = messageBox;
    }

    public void actionPerformed( ActionEvent e )
    {
        m_MessageBox.done();

        // check whether this mapping is to a remote mirror...
        VolumeInfo volume = m_SelectedMapping.getVolumeInfo();
        if(volume != null)
        {
            MirrorProxyVolumeInfo mirrorProxy = m_SaInfo.getMirrorProxyVolumeInfoFor( volume );
            // local role 1 is the mirror secondary
            if( mirrorProxy != null &&
                mirrorProxy.getLocalRole().getValue() == 1)
            {
                MessageBox mb = new MessageBox( ChangeMappingDialog.this,
                                            Resource.getString("SELECTED_SECONDARY_TITLE"),
                                            Resource.getString("SELECTED_SECONDARY_CONFIRMATION"),
                                            3,
                                            7,
                                            10 );
                mb.addWindowListener( new SecondaryWindowListener(ChangeMappingDialog.this) );
                mb.setVisible( true );
                return;
            }
        }
        m_CloseAfterOperation = true;
        showBusyWindow();
        changeMapping();
    }
}

class ChangeMappingConfirmation implements ActionListener
{
    AMWConfirmationBox m_MessageBox;

    public ChangeMappingConfirmation( AMWConfirmationBox messageBox )
    {
        m_MessageBox = messageBox;
    }

    public void actionPerformed( ActionEvent ev )
    {
        m_MessageBox.done();
        // put up second messagebox, this time for a reboot:
        AMWConfirmationBox messageDialog;
        String confirmationMessage;
        if (m_SelectedMapping.getAccessVolumeInfo() != null)
        {
           confirmationMessage = Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
        }
        else
        {
            confirmationMessage = Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");
        }

        messageDialog =  new AMWConfirmationBox( ChangeMappingDialog.this,
                                               Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                                               confirmationMessage,
                                               2,
                                               8,
                                               11,
                                               m_Facade );
        messageDialog.setActionListener(new ChangeMappingDialog.ChangeMappingRebootConfirmation(messageDialog));
        messageDialog.setVisible( true );
    }
}

}
