/*
 * Lets the user move an existing LUN mapping to another client (the default group, a host group or
 * a host) and to another LUN number, then confirms and starts the change. The constructor builds
 * the client list with populateHostList, lays out the labels, the two combo boxes and the buttons,
 * and fills the LUN combo with setLunComboBoxValue. That method lists 0 up to the client's LUN
 * count minus one and strikes out numbers already used by the client and its related topology.
 * ComboBoxListener reruns it whenever the client changes. OK validates the typed LUN in
 * actionPerformed, then confirmChangeMapping and the listener classes chain one or two
 * confirmation boxes (plus a secondary-mirror warning) before changeMapping starts the operation.
 * done refreshes the array state and the tree afterwards.
 */
package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TopologyElement;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.Cluster;
import zaltevo.v0912api03.symbol.MirrorProxyVolume;
import zaltevo.v0912api03.symbol.UnicodeTranslator;

import java.awt.Component;
import java.awt.Container;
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
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

//..........................................................................................................................................
/**
 * <code>ChangeMappingDialog</code> is derived from the <code>MappingModalDialog</code> class
 * specifically for changing LUN mappings.  It displays a combobox with the list of
 * LUNs available and a combobox with the list of clients.
 */
class ChangeMappingDialog extends MappingModalDialog implements ActionListener
{
static final int COMBOBOX_MAX_ROWS = 10;
/**
 * Maximum number of characters the LUN editor accepts, so at most three digits can be typed.
 */
static final int FIXED_DOC_LENGTH = 3;
StorageArrayFacade m_Facade;

private StorageArrayInfo m_SaInfo;
/**
 * Editable, so the user may type a LUN as well as pick one; the list items are Integers in
 * ascending order, which removeLunsFromLunComboBox relies on.
 */
JComboBox m_LunComboBox;
private JLabel m_LunComboBoxLabel;
JComboBox m_HostsCombo;
private JButton m_OkButton, m_CancelButton;

/**
 * The mapping being changed; its LUN, topology element and volume decide which LUNs stay
 * selectable and which confirmation text is shown.
 */
LunMappingInfo m_SelectedMapping;
/**
 * Synthetic ClusterInfo created in populateHostList for the default group; code compares against
 * it by identity (==), so it must be this exact object.
 */
ClusterInfo m_DefaultCluster;
JTree m_OwningTree;

private Object[] m_HostsArray; // default cluster, clusters, and hosts for combo box
/**
 * Backing list for m_HostsCombo; code looks up the selected client by indexing this vector with
 * the combo's selected index, so its order must match the combo's.
 */
private Vector m_HostsVector;
private Window m_ParentWindow;
/**
 * m_SelectedClient is the client whose free LUNs are listed now; m_ClientOnEntry is the mapping's
 * client when the dialog opened, and while the two are the same, LUNs held by the volume being
 * remapped are left in the list.
 */
private Object m_SelectedClient, m_ClientOnEntry;
/**
 * m_LunComboCount caches the LUN item count and is decremented on each removal; m_HostsComboIndex
 * records which client entry was dropped because it had no free LUN.
 */
private int m_LunComboCount          = 0,
            m_HostsComboIndex        = 0;

/**
 * Flags shared by setLunComboBoxValue and ComboBoxListener: m_HostsComboAdded means a placeholder
 * entry was put at the top of the client combo, m_FirstComeIn marks the first selection event
 * after that insertion, m_NoLuns means the list must stay empty with OK disabled, and
 * m_HostsComboDeleted means a client entry was just removed.
 */
private boolean m_HostsComboAdded    = false,
                m_FirstComeIn        = false,
                m_NoLuns             = false,
                m_HostsComboDeleted  = false;

/**
 * Reference of the volume behind the selected mapping; stays null if the mapping carries none of
 * the three volume kinds, and then no LUN is exempted by removeVolumesMappedLuns.
 */
private ManagementObjectReference m_VolumeRef;
MessageBox m_LunErrorMessageBox = null;
/**
 * Number of LUNs the current client may use; the highest selectable LUN is this value minus one,
 * and setLunComboBoxValue replaces it whenever the client changes.
 */
private int m_MaximumVisibleLUNs;

//+==========================================================================================================================================
/**
 * ChangeMappingDialog constructor.
 */
public ChangeMappingDialog( Window           parentWindow,
                            StorageArrayFacade facade,
                            StorageArrayInfo saInfo,
                            JTree            owningTree,
                            LunMappingInfo   selectedMapping,
                            HelpBroker          broker
                          )
{
    // The base dialog receives the facade as well; m_CloseAfterOperation, showBusyWindow and
    // setInitialFocus used later come from it.
    super(parentWindow, facade);

    final int MIN_WIDTH  = 400;
    final int MIN_HEIGHT = 285;
    Object[] tempObjectArr;
    // One-element argument array reused for each MessageFormat call below.
    tempObjectArr = new Object[1];

    m_Facade          = facade;
    m_SaInfo          = saInfo;
    m_SelectedMapping = selectedMapping;
    m_ParentWindow    = parentWindow;
    m_OwningTree      = owningTree;
    int verticalSpace = 10;

    // Must run before the combo boxes are built, because m_HostsVector and m_DefaultCluster are
    // read when creating and preselecting m_HostsCombo.
    populateHostList();

    setTitle( Resource.getString("CHANGE_MAPPING_DIALOG_TITLE") );
    getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.X_AXIS ) );
    getContentPane().add( Box.createHorizontalStrut( 20 ) );
    
	// Help key and help button are wired only when a broker was supplied; a null broker still
	// leaves the help ID string set on the button below.
	if(broker!=null)
	{
		broker.enableHelpKey( getRootPane(), "spool_change_mapping", null);
	}

    Container bigVerticalBox = Box.createVerticalBox();

    bigVerticalBox.add( Box.createVerticalStrut( verticalSpace ) );

    Container volumeNameBox = Box.createHorizontalBox();

    // Checked in the order standard volume, access volume, snapshot volume; if none is present the
    // label argument stays null and m_VolumeRef stays null.
    if( null != m_SelectedMapping.getVolumeInfo() )
    {
        tempObjectArr[0] = m_SelectedMapping.getVolumeInfo().getUserAssignedLabel();
        m_VolumeRef = m_SelectedMapping.getVolumeInfo().getReference();
    }
    else if( null != m_SelectedMapping.getAccessVolumeInfo() )
    {
        tempObjectArr[0] = Resource.getString("ACCESS_VOLUME");
        m_VolumeRef =
            m_SelectedMapping.getAccessVolumeInfo().getReference();
    }
    else if( null != m_SelectedMapping.getSnapshotVolumeInfo() )
    {
        tempObjectArr[0] =
            m_SelectedMapping.getSnapshotVolumeInfo().getUserAssignedLabel();

        m_VolumeRef =
            m_SelectedMapping.getSnapshotVolumeInfo().getReference();
    }

    JLabel selectedVolumeLabel =
        new JLabel( MessageFormat.format(
                        Resource.getString("CHANGE_MAPPING_VOLUME_LABEL"),
                        tempObjectArr ) );
    volumeNameBox.add( selectedVolumeLabel );
    volumeNameBox.add( Box.createHorizontalGlue() );
    bigVerticalBox.add( volumeNameBox );

    bigVerticalBox.add( Box.createVerticalStrut( verticalSpace ) );

    Container identifierBox = Box.createHorizontalBox();

    // Same precedence as above; an access volume has no world-wide name here, so its resource text
    // is shown instead.
    if( null != m_SelectedMapping.getVolumeInfo() )
        tempObjectArr[0] = m_SelectedMapping.getVolumeInfo().getWorldWideNameString();
    else if( null != m_SelectedMapping.getAccessVolumeInfo() )
        tempObjectArr[0] = Resource.getString("ACCESS_VOLUME");
    else if( null != m_SelectedMapping.getSnapshotVolumeInfo() )
        tempObjectArr[0] = m_SelectedMapping.getSnapshotVolumeInfo().getWorldWideNameString();

    JLabel identifierLabel =
        new JLabel( MessageFormat.format(
                        Resource.getString("CHANGE_MAPPING_IDENT_LABEL"),
                        tempObjectArr ) );
    identifierBox.add( identifierLabel );
    identifierBox.add( Box.createHorizontalGlue() );
    bigVerticalBox.add( identifierBox );

    bigVerticalBox.add( Box.createVerticalStrut( verticalSpace ) );

    Container clientLabelBox = Box.createHorizontalBox();

    JLabel clientComboLabel =
        new JLabel( Resource.getString("CHANGE_MAPPING_CLIENT_COMBO_LABEL") );
    clientComboLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC"));
    clientLabelBox.add( clientComboLabel );
    clientLabelBox.add( Box.createHorizontalGlue() );
    bigVerticalBox.add( clientLabelBox );

    Container clientComboBox = Box.createHorizontalBox();
    Container comboPanel = new JPanel();

    m_HostsCombo = new JComboBox<>(m_HostsVector);
    clientComboLabel.setLabelFor(m_HostsCombo);
    comboPanel.add(m_HostsCombo);

    ClientComboRenderer comboRenderer =
        new ClientComboRenderer(this);
    m_HostsCombo.setRenderer( comboRenderer );
    // Only three clients are shown before the drop-down list scrolls.
    m_HostsCombo.setMaximumRowCount( 3 );

    // A mapping with no topology element belongs to the default group, so the synthetic default
    // cluster is preselected and recorded as the entry client.
    if( m_SelectedMapping.getTopologyElement() == null )
    {
        m_HostsCombo.setSelectedItem( m_DefaultCluster );
        m_ClientOnEntry = m_DefaultCluster;
    }
    else
    {
        m_HostsCombo.setSelectedItem( m_SelectedMapping.getTopologyElement() );
        m_ClientOnEntry = m_SelectedMapping.getTopologyElement();
    }

    // Added after the initial selection so that preselecting does not run setLunComboBoxValue
    // before the LUN combo and the OK button exist.
    m_HostsCombo.addItemListener( new ComboBoxListener() );

    // Select the client combo list
    setInitialFocus( m_HostsCombo );

    ((FlowLayout) comboPanel.getLayout()).setAlignment(FlowLayout.LEFT);
    ((FlowLayout) comboPanel.getLayout()).setHgap(0);
    clientComboBox.add(comboPanel);
    clientComboBox.add( Box.createHorizontalGlue() );
    clientComboBox.add( Box.createHorizontalStrut( 150 ) );
    bigVerticalBox.add( clientComboBox );

    Container lunLabelBox = Box.createHorizontalBox();
    
    // The label shows the highest LUN, one less than the mappable count since LUNs start at 0.
    m_MaximumVisibleLUNs = m_SaInfo.getFeatureParameters().getMappableLUNCount();

    tempObjectArr[0] = new Integer(m_MaximumVisibleLUNs-1);
    m_LunComboBoxLabel = new WorkaroundJLabel(MessageFormat.format( Resource.getString("CHANGE_MAPPING_LUN_LABEL"), tempObjectArr ));
    m_LunComboBoxLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_LUN_LABEL_MNEMONIC"));
    lunLabelBox.add( m_LunComboBoxLabel );
    lunLabelBox.add( Box.createHorizontalGlue() );
    bigVerticalBox.add( lunLabelBox );

    Container lunComboBox = Box.createHorizontalBox();
    Container lunPanel= new JPanel();

    // The LUN combo is created only after the client combo so that the initial client selection
    // above cannot reach it.
    m_LunComboBox = new WorkaroundEditableJComboBox();
    m_LunComboBoxLabel.setLabelFor(m_LunComboBox);

    m_LunComboBox.setEditable( true );
    m_LunComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);
    // Enter in the LUN combo acts like the OK button; see EnterKeyListener.
    m_LunComboBox.addKeyListener(new EnterKeyListener(this));
    m_LunComboBox.setRenderer( new LunComboBoxListCellRenderer(this) );

    // Limit the length of text typed into the LUN editor.
    ((JTextField)m_LunComboBox.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(FIXED_DOC_LENGTH));

    // Widen the LUN combo box beyond its preferred size.
    Dimension lunPreferred = new Dimension();
    // Keeps the preferred height and adds 40 pixels of width.
    lunPreferred.width = m_LunComboBox.getPreferredSize().width + 40;
    lunPreferred.height = m_LunComboBox.getPreferredSize().height;
    m_LunComboBox.setPreferredSize( lunPreferred );

    m_HostsCombo.setNextFocusableComponent( m_LunComboBox );
    // Takes the client from the vector at the combo's index; with a mapping on Host1 the combo
    // index of Host1 picks the same object from m_HostsVector.
    m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());
    // Sets the mapping's current LUN before the list is filled; the editable combo accepts a value
    // that is not yet an item.
    m_LunComboBox.setSelectedItem(new Integer(m_SelectedMapping.getLun()));
    lunPanel.add(m_LunComboBox);

    ((FlowLayout) lunPanel.getLayout()).setAlignment(FlowLayout.LEFT);
    ((FlowLayout) lunPanel.getLayout()).setHgap(0);
    lunComboBox.add(lunPanel);
    lunComboBox.add( Box.createHorizontalGlue() );
    bigVerticalBox.add( lunComboBox );

    bigVerticalBox.add( Box.createVerticalStrut( verticalSpace ) );

    Container okCancelButtonBox = Box.createHorizontalBox();

    m_OkButton = new JButton( Resource.getString("OK") );
    m_OkButton.addActionListener(this);
    okCancelButtonBox.add( m_OkButton );
    okCancelButtonBox.add( Box.createHorizontalStrut(10) );

    m_CancelButton = new JButton( Resource.getString("CANCEL") );
    m_CancelButton.addActionListener(this);
    okCancelButtonBox.add( m_CancelButton, null );
    okCancelButtonBox.add( Box.createHorizontalStrut(10) );

    JButton buttHelp = new JButton( Resource.getString("HELP") );
    buttHelp.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    okCancelButtonBox.add( buttHelp );
	if(broker!=null)
	{
		broker.enableHelpOnButton( buttHelp, "spool_change_mapping", null);
	}
    CSH.setHelpIDString(buttHelp, "spool_change_mapping");

    bigVerticalBox.add( okCancelButtonBox );
    bigVerticalBox.add( Box.createVerticalStrut( verticalSpace ) );

    getContentPane().add( bigVerticalBox );
    getContentPane().add( Box.createHorizontalStrut(20) );


     // Needs m_OkButton and m_LunComboBoxLabel, so it must come after the buttons are created; it
     // fills the list and may disable OK or show an error if no LUN is free.
     setLunComboBoxValue();
    // The fill above starts with removeAllItems, which drops the selection, so the mapping's
    // current LUN is selected again.
    m_LunComboBox.setSelectedItem(new Integer(m_SelectedMapping.getLun()));

    // Pads the label with the combo's insets so their text lines up.
    clientComboLabel.setBorder( new EmptyBorder(m_HostsCombo.getInsets()) );

    // Enable the escape key to close the dialog box.

    this.createEscapeListener(m_HostsCombo);

    // Size this dialog.
    int width  = MIN_WIDTH;
    // Each side is the larger of its minimum and the preferred size plus 20; a preferred width of
    // 450 gives 470, while 380 keeps the minimum 400.
    int height = MIN_HEIGHT;

    if( getPreferredSize().width > MIN_WIDTH )
        width = getPreferredSize().width + 20;

    if( getPreferredSize().height > MIN_HEIGHT )
        height = getPreferredSize().height + 20;

        setSize( width, height );

    // Disallow resizing
    setResizable( false );

}

public void changeMapping()
{
    // Hands this dialog to a ChangeMappingDialogClosure and starts it; the confirmation handlers
    // below call this once the user has agreed to every prompt.
    new ChangeMappingDialogClosure(this, this).start();
}

/*
 * Get user input to find out which LUN is chosen and where the LUN will be mapped to
 */
public void actionPerformed( ActionEvent event )
{
    // -1 is out of range, so it can never pass validation if parsing is skipped.
    int lunSelectedValue = -1; // user selected numeric value
    boolean isValid      = true;
    boolean foundIt      = false;
    Object source     = event.getSource();
    Object[] tempObjectArr = new Object[1];
    // m_MaximumVisibleLUNs is the count for the currently selected client, so a count of 32 allows
    // LUNs 0 to 31.
    int maxlun = m_MaximumVisibleLUNs-1;

    String message = "";

    if( source == m_OkButton )
    {
        try
        {
            // Parses whatever the combo holds, including typed text; entering "ab" fails here and
            // yields the invalid-entry message with the allowed maximum.
            lunSelectedValue = Integer.parseInt( m_LunComboBox.getSelectedItem().toString() );
        }
        catch( NumberFormatException e )
        {
            tempObjectArr[0] = String.valueOf( maxlun );
            message = MessageFormat.format( Resource.getString("LUN_ENTRY_INVALID"), tempObjectArr );
            isValid = false;
        }

        // Validate the LUN selected
        if( isValid )
        {

            // Validate that the LUN chosen is a valid value.
            if( (lunSelectedValue < 0) || (lunSelectedValue > maxlun) )
            {
                tempObjectArr[0] = String.valueOf( maxlun );
                message = MessageFormat.format( Resource.getString("LUN_ENTRY_INVALID"), tempObjectArr );
                isValid = false;
            }
            if( isValid )
            {
                // Validate that the LUN might not be in use
                for( int lunIndex = 0;
                     lunIndex < m_LunComboBox.getItemCount();
                     lunIndex++ )
                {
                    int lunNum = Integer.parseInt( m_LunComboBox.getItemAt(lunIndex).toString() );

                    if( lunNum == lunSelectedValue )
                    {
                        foundIt = true;
                        break;
                    }
                }

                if( !foundIt )
                {
                    isValid = false;

                    // Selected value does not exist, so pick first LUN in the list
                    if( m_LunComboBox.getItemCount() > 0 )
                    {
                        tempObjectArr[0] = String.valueOf( Integer.parseInt( m_LunComboBox.getItemAt(0).toString() ) );
                        m_LunComboBox.setSelectedIndex( 0 );
                        message = MessageFormat.format( Resource.getString("LUN_IN_USE"), tempObjectArr );
                    }
                    else
                    {
                        message = Resource.getString("NO_LUNS_AVAILABLE");
                    }
                }
            }
        }

        // Any failure shows an error box and leaves the dialog open for another try; no change is
        // started.
        if( !isValid )
        {
            MessageBox messageBox =
                new MessageBox( this,
                                SamResource.getGlobalString("ERROR"),
                                message,
                                18,
                                4,
                                10 ) ;

            messageBox.setVisible( true );
        }
        else
        {
            // Only a LUN that parsed, lies in range and appears in the free list reaches the
            // confirmation step.
            confirmChangeMapping();
        }

    } // if source
    else if( source == m_CancelButton )
    {
        // Cancel sends a window-closing event so it closes the dialog the same way the window's
        // close control does.
        dispatchEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );
    }
} // actionPerformed

//..........................................................................................................................................
/**
 * Confirm changing LUN mapping.
 */

private void confirmChangeMapping()
{


    boolean needsVScan = false;
    // The client chosen now, which may differ from the mapping's current client.
    Object selectedElement = m_HostsCombo.getSelectedItem();
    boolean hostClusterConfirmationRequired = false;

    // Hosts and host groups carry their own flag asking for an extra confirmation; any other item
    // skips straight to the second box.
    if( selectedElement instanceof HostInfo )
        hostClusterConfirmationRequired = ((HostInfo)selectedElement).getConfirmLUNMappingCreation();
    else if( selectedElement instanceof ClusterInfo )
        hostClusterConfirmationRequired = ((ClusterInfo)selectedElement).getConfirmLUNMappingCreation();
    else if( selectedElement instanceof DefaultMappingsCluster )
        needsVScan = true;

    // Exactly one of the two boxes is shown here: with the flag set, ChangeMappingConfirmation
    // opens the second box only after the user accepts the first.
    if( hostClusterConfirmationRequired )
    {
        String pressOKMessage =
            Resource.getString("CHANGE_MAPPING_CONFIRMATION");

        // Show a confirmation dialog box asking the user to click ok
        // if he is sure he wants to move the LUN mapping to the selected
        // client.
        AMWConfirmationBox pressOKMessageBox =
            new AMWConfirmationBox( this,
                                 Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                                 pressOKMessage,
                                 2,
                                 7,
                                 11,
                                 m_Facade);

        pressOKMessageBox.setActionListener(new ChangeMappingConfirmation(pressOKMessageBox));
        pressOKMessageBox.setVisible( true );
    }
    else
        needsVScan = true;

    // The second box's text depends on whether the mapping is for the access volume; its listener
    // then either warns about a secondary mirror or starts the change.
    if( needsVScan )
    {
        String confirmationMessage;
        if( m_SelectedMapping.getAccessVolumeInfo() != null )
            confirmationMessage =
                Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
        else
            confirmationMessage =
                Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");

        AMWConfirmationBox confirmDLMMessageBox =
            new AMWConfirmationBox( this,
                                 Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                                 confirmationMessage,
                                 2,
                                 8,
                                 11,
                                 m_Facade);

        confirmDLMMessageBox.setActionListener(new ChangeMappingRebootConfirmation(confirmDLMMessageBox));

        confirmDLMMessageBox.setVisible( true );
    }
}

//..........................................................................................................................................
/**
 * Build the client list: the default group, then the sorted clusters, then the sorted hosts.
 */

private void populateHostList()
{
    // Reads the array state from the facade rather than the constructor's saInfo argument.
    StorageArrayInfo sai = m_Facade.getStorageArrayInfo();

    // One slot per cluster and host plus one for the default group; with 2 clusters and 3 hosts
    // the array has 6 slots: index 0 default, 1 to 2 clusters, 3 to 5 hosts.
    m_HostsArray =
        new Object[ sai.getClusterInfos().length+
                    sai.getHostInfos().length+1 ];

    m_HostsVector =
        new Vector( sai.getClusterInfos().length+
                    sai.getHostInfos().length+1 );

    // Create a cluster info element for the default cluster
    m_DefaultCluster = new ClusterInfo( new Cluster() );
    // The synthetic cluster gets a label, although ClientComboRenderer shows a resource string for
    // it instead.
    m_DefaultCluster.getLabel().setValue(UnicodeTranslator.getBytes("Default Group"));

    // First item in the client list is the default cluster
    // populate the hosts array with the default cluster name.
    m_HostsArray[0] = m_DefaultCluster;
    // The default group always stays first; only the cluster and host ranges after it are sorted.
    m_HostsVector.insertElementAt( m_DefaultCluster, 0 );

    // Collapse the stream of sub-arrays into a simple linear array
    int index;
    int clusterOffset    = 1;

    // Create the cluster list in object array
    for( index = 0;
         index < sai.getClusterInfos().length;
         index++ )
    {
        // Clusters fill indexes 1 up to the cluster count, leaving index 0 for the default group.
        m_HostsArray[index+clusterOffset] = sai.getClusterInfos()[index];
    }

    // Sort the clusters in the hosts array

    StringSorter.sortArraySubset( m_HostsArray,
                                  1, (sai.getClusterInfos().length+clusterOffset),
                                  new CompareInterface()
                                  {
                                      public int compareObjects(Object object1, Object object2)
                                      {
                                           return( ((ClusterInfo)object1).getClusterLabel().compareTo( ((ClusterInfo)object2).getClusterLabel() ) );
                                      }
                                  } );

    // Create the cluster list vector

    for( index = 0;
         index < sai.getClusterInfos().length;
         index++ )
    {
        // Copies the clusters to the vector in their sorted order, after the default group.
        m_HostsVector.addElement( m_HostsArray[index+clusterOffset] );
    }

    // Cluster information has been inserted and sorted
    int hostOffset = sai.getClusterInfos().length+1;

    for( index = 0;
         index < sai.getHostInfos().length;
         index++ )
    {
        m_HostsArray[index + hostOffset] = sai.getHostInfos()[index];
    }

    // Sort the host array from hostOffset to hostOffset+hosts.length
    StringSorter.sortArraySubset( m_HostsArray,
                                  hostOffset, (sai.getHostInfos().length+hostOffset),
                                  new CompareInterface()
                                  {
                                      // Host comparator casts to HostInfo, which is valid because
                                      // only hosts occupy this range.
                                      public int compareObjects( Object object1, Object object2 )
                                      {
                                          return( ((HostInfo)object1).getHostLabel().compareTo( ((HostInfo)object2).getHostLabel() ) );
                                      }
                                  } );
    // Append the sorted hosts to the vector
    for( index = 0;
         index < sai.getHostInfos().length;
         index++ )
    {
        // Hosts are appended last, so the combo order is default group, sorted clusters, sorted
        // hosts.
        m_HostsVector.addElement( m_HostsArray[index + hostOffset] );
    }
}

//..........................................................................................................................................
/**
 * Populate the combo box with LUNs not already in use.
 */
private void setLunComboBoxValue()
{
    Object[] tempObjectArr = new Object[1];
    // Kept to update the LUN label only when the client's LUN count changes.
    int previousMaxLuns = m_MaximumVisibleLUNs;

    // The list is rebuilt from scratch on each call, which also drops the current selection.
    m_LunComboBox.removeAllItems();

    // When the previous pass found no free LUN, or the placeholder entry is selected, the list
    // stays empty and OK is disabled.
    if(m_NoLuns)
    {
        m_OkButton.setEnabled(false);
    }

    else
    {
        if( m_SelectedClient instanceof ClusterInfo )
        {
            if( m_SelectedClient == m_DefaultCluster )
            {
                // The default group's count comes from the host-specific values at the array's
                // default host port type.
                m_MaximumVisibleLUNs =
                    m_SaInfo.getHostSpecificVals()[ m_SaInfo.getDefaultHostPortTypeIndex() ].getMaxRestrictedLUNs();

                // Set the Default mappings first...

                for( int i = 0; i < m_MaximumVisibleLUNs; i++ )
                {
                    m_LunComboBox.addItem( new Integer(i) );
                }

                // Removes every LUN taken by a default-group mapping.
                setLunValueForDefaultGroup();
            }
            else //a cluster other than the default cluster
            {
                // Set Host Group Mappings first...
                m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_SaInfo,(ClusterInfo)m_SelectedClient);

                for( int i = 0; i < m_MaximumVisibleLUNs; i++ )
                {
                    m_LunComboBox.addItem( new Integer(i) );
                }


                setLunValueInHGForHG();
                setLunValueInHostsForHG();
            }
        } // if( m_SelectedClient instanceof ClusterInfo )
        else if( m_SelectedClient instanceof HostInfo )
        {
            // For a host, its own mappings are removed first, then those of its host group if it
            // belongs to one.
            m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_SaInfo,(HostInfo)m_SelectedClient);

            for( int i = 0; i < m_MaximumVisibleLUNs; i++ )
            {
                m_LunComboBox.addItem( new Integer(i) );
            }


            setLunValueInHostForHost();


            // A host outside any host group skips the group check, which also keeps
            // setLunValueInHGForHost from reading a null cluster.
            if( ((HostInfo)m_SelectedClient).getClusterInfo() != null )
                setLunValueInHGForHost();
        } // else if( m_SelectedClient instanceof HostInfo )

        // With a new count of 64 the label is rebuilt to show 63 as the highest LUN.
        if( previousMaxLuns != m_MaximumVisibleLUNs )
        {
            tempObjectArr[0] = new Integer( m_MaximumVisibleLUNs-1 );

            m_LunComboBoxLabel.setText(
                MessageFormat.format(
                    Resource.getString("CHANGE_MAPPING_LUN_LABEL"),
                    tempObjectArr ) );
        }

        // Every number may have been struck out, which the next check handles.
        m_LunComboCount = m_LunComboBox.getItemCount();


        // No free LUN for this client: an error is shown and the client is taken out of the combo
        // so it cannot stay chosen.
        if(m_LunComboCount == 0)
        {
            m_NoLuns = true;
            
            String message = Resource.getString("CHANGE_MAPPING_NO_LUNS_ERROR");
                
            m_LunErrorMessageBox = new MessageBox(  this,
                                                    SamResource.getGlobalString("ERROR"),
                                                    message,
                                                    2,
                                                    4,
                                                    10);
            
            m_LunErrorMessageBox.setVisible(true);
            
            m_HostsComboIndex = m_HostsCombo.getSelectedIndex();
            m_HostsComboDeleted = true;

            // The first time, a placeholder string is inserted at index 0, which moves the chosen
            // client one place down, so it is removed at its old index plus one; on later passes
            // the placeholder is already there and the index is used as is.
            if(!m_HostsCombo.getItemAt(0).equals(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING")))
            {
                // These flags tell ComboBoxListener how to handle the selection events caused by
                // inserting and removing entries.
                m_HostsComboAdded = true;
                m_FirstComeIn = true;

                m_HostsCombo.insertItemAt(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
                m_HostsCombo.removeItemAt(m_HostsComboIndex+1);

            }

            else
                m_HostsCombo.removeItemAt(m_HostsComboIndex);
        }

        else
        {
            // A client with free LUNs clears the no-LUN state and re-enables OK.
            m_NoLuns = false;
            m_HostsComboDeleted = false;
            m_OkButton.setEnabled(true);
        }


    }
} // setLunComboBoxValue


private void setLunValueForDefaultGroup()
{

    // Default mappings are read from the array info, not from a topology element.
    LunMappingInfo[] defaultLunMappings =
        LunMappingInfo.getDefaultMappings( m_SaInfo );

    for( int mappingIndex = 0;
         mappingIndex < defaultLunMappings.length;
         mappingIndex++ )
    {
       removeLunsFromLunComboBox( defaultLunMappings, mappingIndex );
    }

}

private void setLunValueInHGForHG()
{

    // Fetches the group's mappings on each pass and strikes each one's LUN out of the list.
    for( int mappingIndex = 0;
         mappingIndex < ((ClusterInfo)m_SelectedClient).getMappings(m_SaInfo).length;
         mappingIndex++ )
    {
        removeLunsFromLunComboBox( ((ClusterInfo)m_SelectedClient).getMappings(m_SaInfo), mappingIndex );
    }
}

private void setLunValueInHostsForHG()
{
    // Set on the child that holds the mapping being changed, so that one mapping with the same LUN
    // is skipped and its LUN stays selectable.
    boolean trip = false;

    // Remove the LUNs used by the cluster's hosts.
    for( int index = 0;
         index < ((ClusterInfo)m_SelectedClient).getChildCount(m_SaInfo);
         index++ )
    {
        TopologyElement tmpTopoElement =
            ((ClusterInfo)m_SelectedClient).getChild( m_SaInfo, index );

        // On the topology element that holds the selected mapping, the
        // selected mapping's LUN is left in the LUN combo box.
        if( tmpTopoElement.equals( m_SelectedMapping.getTopologyElement() ) )
        {
            trip = true;
        }

       // Check for available luns
        LunMappingInfo[] tempLunMapArray = tmpTopoElement.getMappings(m_SaInfo);
        for( int mappingIndex = 0;
             mappingIndex < tempLunMapArray.length;
             ++mappingIndex )
        {
            if( trip )
            {
                if( tempLunMapArray[mappingIndex].getLun() !=
                    m_SelectedMapping.getLun() )
                {
                    removeLunsFromLunComboBox( tempLunMapArray, mappingIndex );
                }
                else
                {
                    trip = false;
                }
            }
            else
            {
                removeLunsFromLunComboBox( tempLunMapArray, mappingIndex );
            }

        } // for( int mappingIndex = 0...
    } // for( int index = 0;...
}

private void setLunValueInHGForHost()
{
    // Same one-time exemption as in setLunValueInHostsForHG, applied to the host group of the
    // newly chosen host.
    boolean trip = false;
    ClusterInfo selectedMappingCluster = null;
    ClusterInfo clustersCluster;

    // Resolves the host group of the mapping being changed: a host's group, the group itself, or
    // null for the default group.
    if( m_SelectedMapping.getTopologyElement() instanceof HostInfo )
    {
        selectedMappingCluster =
            ((HostInfo)m_SelectedMapping.getTopologyElement()).getClusterInfo();
    }
    else if( m_SelectedMapping.getTopologyElement()
             instanceof ClusterInfo )
    {
        selectedMappingCluster =
            (ClusterInfo)m_SelectedMapping.getTopologyElement();
    }

    // Non-null here because setLunValueInComboBox calls this only for hosts that belong to a
    // group.
    clustersCluster = ((HostInfo)m_SelectedClient).getClusterInfo();
    // Only when the chosen host shares the mapping's host group is the mapping's own LUN exempted.
    if( clustersCluster.equals( selectedMappingCluster ) )
    {
        trip = true;
    }

    // Check cluster's mappings
    LunMappingInfo[] tempLunMapArray = clustersCluster.getMappings(m_SaInfo);
    for( int mappingIndex = 0;
         mappingIndex < tempLunMapArray.length;
         ++mappingIndex )
    {
        if( trip )
        {
            if( m_SelectedMapping.getLun() !=
                tempLunMapArray[mappingIndex].getLun() )
            {
                removeLunsFromLunComboBox( tempLunMapArray, mappingIndex );
            }
            else
            {
                trip = false;
            }
        }
        else
        {
            removeLunsFromLunComboBox( tempLunMapArray, mappingIndex );
        }
    } // for( int mappingIndex = 0
}



/**
 * Removes the LUN of each mapping the chosen host already holds.
 */
private void setLunValueInHostForHost()
{
    // Check mapping to the host
    for( int mappingIndex = 0;
         mappingIndex < ((HostInfo)m_SelectedClient).getMappings(m_SaInfo).length;
         mappingIndex++ )
    {
        removeLunsFromLunComboBox( ((HostInfo)m_SelectedClient).getMappings(m_SaInfo), mappingIndex );
    }
}

private void removeLunsFromLunComboBox( LunMappingInfo[] mappingsArr, int i )
{
    // The count is re-read on each call because earlier calls may have removed items.
    m_LunComboCount = m_LunComboBox.getItemCount();

   // Items ascend from 0, so a mapping LUN above the last item cannot be in the list; with items 0
   // to 31, LUN 100 is skipped. An empty list also returns at once.
   if( m_LunComboCount == 0 || mappingsArr[i].getLun() > ((Integer) m_LunComboBox.getItemAt(m_LunComboCount-1)).intValue() )
        return;

    // Linear search for the item equal to the mapping's LUN; at most one item is removed per call.
    for( int j = 0; j < m_LunComboCount; j++ )
    {
        if( Integer.parseInt(m_LunComboBox.getItemAt(j).toString()) == mappingsArr[i].getLun() )
        {
            // While the client is unchanged, removal is left to removeVolumesMappedLuns so the
            // volume's own LUN can stay.
            if(m_SelectedClient == m_ClientOnEntry)
            {
                removeVolumesMappedLuns(mappingsArr[i], j);
                break;
            }
           m_LunComboBox.removeItem( m_LunComboBox.getItemAt(j) );
           m_LunComboCount--;
           break;
        }

    }

}

/**
 * Removes item j only when the mapping belongs to a different volume than the one being changed; a
 * mapping of that same volume keeps its LUN selectable, as does any mapping when m_VolumeRef is
 * null or the type is none of the three handled here.
 */
private void removeVolumesMappedLuns(LunMappingInfo changeMapping, int j)
{
        // 1 = standard volume mapping
        if(changeMapping.getMappingType() == 1)
        {

           if( m_VolumeRef != null )
           {

                // Compared by reference, so another volume at the same LUN still causes removal.
                if(!(changeMapping.getVolumeInfo().getReference().equals(m_VolumeRef)))
                {
                    m_LunComboBox.removeItem( m_LunComboBox.getItemAt(j) );
                    m_LunComboCount--;
                }

           }
        }

        // 3 = snapshot volume mapping
        else if(changeMapping.getMappingType() == 3)
        {
            if( m_VolumeRef != null )
            {
               if(!(changeMapping.getSnapshotVolumeInfo().getReference().equals(m_VolumeRef)))
               {
                    m_LunComboBox.removeItem( m_LunComboBox.getItemAt(j) );
                    m_LunComboCount--;
               }
             }
        }


        // 2 = access volume mapping
        else if(changeMapping.getMappingType() == 2)
        {
            if( m_VolumeRef != null )
            {
               if(!(changeMapping.getAccessVolumeInfo().getReference().equals(m_VolumeRef)))
               {
                    m_LunComboBox.removeItem( m_LunComboBox.getItemAt(j) );
                    m_LunComboCount--;
               }
             }
        }

}


/**
 * Runs after the change operation; the parent class's done runs first, then the tree focus and
 * array state are updated.
 */
public void done(){

   boolean beforeChange, afterChange;
   beforeChange = false;
   afterChange = false;
   MessageBox changeMapMessageBox = null;

   super.done();

   // Taken from the old mapping object, so it names the client the mapping had before the change.
   TopologyElement selectedMappingTE = m_SelectedMapping.getTopologyElement();

    // if the selected client had only this one mapping, set the focus
    // on the tree

   if( (selectedMappingTE != null) &&
       (selectedMappingTE.getMappings(m_SaInfo).length==1)) m_OwningTree.requestFocus();

   // Reloads array state so the flags below reflect the result of the change.
   m_SaInfo = m_Facade.getStorageArrayInfo();

   if(selectedMappingTE instanceof ClusterInfo )
   {
      // Compares the client's SA-controlled flag before and after by looking the same reference up
      // in the fresh array info.
      afterChange = ((ClusterInfo)m_SaInfo.getClusterInfoFor(((ClusterInfo)selectedMappingTE).getClusterRef())).getIsSAControlled();
      beforeChange = ((ClusterInfo)selectedMappingTE).getIsSAControlled();
   }
   else if(selectedMappingTE instanceof HostInfo)
   {
      afterChange = ((HostInfo)m_SaInfo.getHostInfoFor(((HostInfo)selectedMappingTE).getHostRef())).getIsSAControlled();
      beforeChange = ((HostInfo)selectedMappingTE).getIsSAControlled();
   }

   // Only a change from not controlled to controlled shows the message; its closing is handled by
   // ChangeMappingDialogClosure4.
   if(!beforeChange && afterChange )
   {
       changeMapMessageBox =
          new MessageBox(  m_ParentWindow,
                           Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_TITLE"),
                           Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_MESSAGE"),
                           3,
                           4,
                           10);

       changeMapMessageBox.addWindowListener( new ChangeMappingDialogClosure4(this) );

       changeMapMessageBox.setVisible( true );

   }

   // A mapping from the default group has no element, so tree row 1 is selected instead.
   if( selectedMappingTE == null )
   {
      m_OwningTree.setSelectionRow( 1 );


   }
}

protected String getOperationString()
{
    return Resource.getString("CHANGE_MAPPING_DIALOG_OP_MESG");
}

class ComboBoxListener implements ItemListener
{
    /**
     * Reacts only to SELECTED events, ignoring the DESELECTED event that each change also fires.
     */
    public void itemStateChanged( ItemEvent comboEvent )
    {
        if( comboEvent.getStateChange() != ItemEvent.SELECTED )
            return;

        // Uses the combo index to read the client from m_HostsVector, as the constructor does.
        m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());

        // After a placeholder was inserted, the placeholder being selected means no LUNs are to be
        // shown; the first event after insertion forces the placeholder to be selected.
        if(m_HostsComboAdded){

            if(m_FirstComeIn)
            {
                m_HostsCombo.setSelectedIndex(0);
                m_FirstComeIn = false;
                m_NoLuns = true;
            }

            if(m_HostsCombo.getSelectedItem()!=null && m_HostsCombo.getSelectedItem().toString().equals(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING")))
                m_NoLuns = true;
            else
                m_NoLuns = false;

        }

        // After a client with no free LUN was removed, selection returns to the top entry and the
        // flag is cleared.
        if(m_HostsComboDeleted){
            m_HostsCombo.setSelectedIndex(0);
            m_HostsComboDeleted = false;
        }

        // Rebuilds the LUN list for the new client, or keeps it empty when m_NoLuns is set.
        setLunComboBoxValue();

    } // itemStateChanged
}
    
static class EnterKeyListener extends KeyAdapter
{
    private final ChangeMappingDialog dialog;

    EnterKeyListener(ChangeMappingDialog dialog )
    {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent e)
    {
        // Enter clicks OK at once, with no press delay, keeps the dialog from closing after the
        // operation, and returns focus to the client combo.
        if( KeyEvent.VK_ENTER == e.getKeyCode() )
        {
            dialog.m_CloseAfterOperation = false;
            dialog.m_OkButton.doClick(0);
            dialog.setInitialFocus( dialog.m_HostsCombo );
        }
    }
}
//..........................................................................................................................................
/**
 * Custom rendering of cells in the LUN combo box.  Ensures values are right justified in the list
 * when displayed in the combo box.
 */
static class LunComboBoxListCellRenderer extends DefaultListCellRenderer
{
    private final ChangeMappingDialog dialog;

    LunComboBoxListCellRenderer( ChangeMappingDialog dialog )
    {
        this.dialog = dialog;
    }

    public Component getListCellRendererComponent( JList list,
                                                    Object value,
                                                    int index,
                                                    boolean isSelected,
                                                    boolean cellHasFocus )
    {
        // Keeps the default colours and text and only right-aligns the numbers.
        JLabel renderer = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        //Set the contents' alignment
        renderer.setHorizontalAlignment(SwingConstants.RIGHT);

        return renderer;
    }
}
//..........................................................................................................................................
/**
 * Custom rendering of cells in the Client combo box.  Ensures default cluster, cluster, and host names
 * are properly displayed.
 */
static class ClientComboRenderer extends DefaultListCellRenderer
{
    private final ChangeMappingDialog dialog;

    ClientComboRenderer( ChangeMappingDialog dialog )
    {
        this.dialog = dialog;
    }

    public Component getListCellRendererComponent( JList list, Object value,
    int index, boolean isSelected, boolean cellHasFocus )
    {
        Object[] tempObjectArr = new Object[1];

        // The parent class sets colours and the default text; that text remains for items that are
        // neither clusters nor hosts, such as the placeholder string.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // Identity check, so only the synthetic default cluster gets the default-group text.
        if( value == dialog.m_DefaultCluster )
                setText(Resource.getString("CLUSTER_COMBO_DEFAULT_CLUSTER"));

        else if( value instanceof ClusterInfo )
        {
            tempObjectArr[0] = ((ClusterInfo)value).getClusterLabel();
            setText( MessageFormat.format( Resource.getString("CHANGE_MAPPING_CLIENT_CLUSTER"), tempObjectArr));
        }

        else if( value instanceof HostInfo )
        {
        tempObjectArr[0] = ((HostInfo)value).getHostLabel();
        setText(MessageFormat.format( Resource.getString("CHANGE_MAPPING_CLIENT_HOST"), tempObjectArr));
        }

        return this;
    }
}
class ChangeMappingRebootConfirmation implements ActionListener
{
    AMWConfirmationBox m_MessageBox;

    public ChangeMappingRebootConfirmation( AMWConfirmationBox messageBox )
    {
        m_MessageBox = messageBox;
    }

    /**
     * Runs when the second confirmation is accepted; it closes that box before deciding whether a
     * mirror warning is needed.
     */
    public void actionPerformed( ActionEvent rebootEvent )
    {
        m_MessageBox.done();

        // Only standard volumes are checked for a mirror role; access and snapshot mappings go
        // straight to the change.
        VolumeInfo tmpVolInfo = m_SelectedMapping.getVolumeInfo();
        if( tmpVolInfo != null )
        {
            MirrorProxyVolume mirrorProxyVolume;

            mirrorProxyVolume = m_SaInfo.getMirrorProxyVolumeInfoFor( tmpVolInfo );

            // A local role of 1 marks a secondary mirror volume.
            if( mirrorProxyVolume != null && mirrorProxyVolume.getLocalRole().getValue() == 1 )
            {
                MessageBox messageBox =
                    new MessageBox( ChangeMappingDialog.this,
                                    Resource.getString("SELECTED_SECONDARY_TITLE"),
                                    Resource.getString("SELECTED_SECONDARY_CONFIRMATION"),
                                    3,
                                    7,
                                    10);

                messageBox.addWindowListener( new SecondaryWindowListener(ChangeMappingDialog.this));
                messageBox.setVisible( true );
                // The change is deferred to SecondaryWindowListener, which starts or abandons it
                // depending on the warning box's response.
                return;
            }
        }

        // The dialog will close once the change is done; the busy window is shown before the
        // closure starts.
        m_CloseAfterOperation = true;
        showBusyWindow();
        changeMapping();
    }// actionPerformed


}

static class SecondaryWindowListener extends WindowAdapter
{
    private final ChangeMappingDialog dialog;

    SecondaryWindowListener( ChangeMappingDialog dialog )
    {
        this.dialog = dialog;
    }

    /**
     * Response 13 starts the change as in ChangeMappingRebootConfirmation, response 15 closes the
     * dialog, and any other response leaves it open.
     */
    public void windowClosed(WindowEvent e)
    {

        if(((MessageBox)e.getWindow()). getResponse()== 13)
        {
            dialog.m_CloseAfterOperation = true;
            dialog.showBusyWindow();
            dialog.changeMapping();
        }
        else if(((MessageBox)e.getWindow()). getResponse()== 15)
            dialog.dispatchEvent(new WindowEvent(dialog,WindowEvent.WINDOW_CLOSING));

    }
}
class ChangeMappingConfirmation implements ActionListener
{
    AMWConfirmationBox m_MessageBox;

    public ChangeMappingConfirmation( AMWConfirmationBox messageBox )
    {
        m_MessageBox = messageBox;
    }

    /**
     * Runs after the first confirmation is accepted and opens the same second box that
     * confirmChangeMapping shows directly, so both paths end in ChangeMappingRebootConfirmation.
     */
    public void actionPerformed( ActionEvent confirmEvent )
    {
        m_MessageBox.done();

        String confirmationMessage;
        if( m_SelectedMapping.getAccessVolumeInfo() != null )
            confirmationMessage =
                Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
        else
            confirmationMessage =
                Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");
        AMWConfirmationBox confirmDLMMessageBox =
            new AMWConfirmationBox(ChangeMappingDialog.this,
                                Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                                confirmationMessage,
                                2,
                                8,
                                11,
                                m_Facade);

        confirmDLMMessageBox.setActionListener(new ChangeMappingRebootConfirmation(confirmDLMMessageBox));
        confirmDLMMessageBox.setVisible( true );
    }
}
} //class ChangeMappingDialog
