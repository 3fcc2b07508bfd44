/*
 * Shows a modal dialog where the user picks a host, host cluster or default group, a free LUN and
 * a volume, then creates that LUN mapping through the storage array facade in a background task.
 * The host combo drives the rest: each selection rebuilds the LUN choices, removing LUNs already
 * used by the client, its cluster or its child hosts, and reloads the volume table with mappable
 * volumes and possibly the access volume. Add validates the typed LUN and may show confirmation
 * boxes or a snapshot-schedule prompt before createMapping runs. done() then rebuilds the host
 * list, LUNs and table from the refreshed array info so the dialog can add further mappings. A
 * placeholder string at the top of the host combo marks the state where no client is chosen yet.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AccessVolumeInfo;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostValuesIndex;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.AMWConfirmationBox;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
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
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Handles its own Add and Close buttons through actionPerformed. Inner listeners keep
 * m_SelectedClient, the LUN combo and the volume table consistent with each other.
 */
public class DefineMappingDialog extends MappingModalDialog implements java.awt.event.ActionListener
{

    /**
     * A typed LUN can have at most three characters, so no entry above 999 can be typed.
     */
    static final private int FIXED_DOC_LENGTH = 3;
	static final private int COMBOBOX_MAX_ROWS = 10;
    /**
     * Passed as the permissions argument of every createLUNMapping call made here.
     */
    static final public  int ALL_PERMISSIONS  = 15;
    /**
     * Trace channel that reloadChoices uses to log an unexpected client type.
     */
    private static final TraceComponent MAPPING = Trace.getComponent( 115 );

	private StorageArrayFacade      m_Facade;
	private StorageArrayInfo        m_StorageArrayInfo;
	private SortEnabledJTable       m_VolumeTable;
    private JScrollPane             m_VolumeScrollPane;
	private VolumeTableModel        m_VolumeModel;
	private JComboBox   			m_LunComboBox;
    private JLabel                  m_LunComboBoxLabel;
	private JButton     			m_CloseButton;
	private JButton     			m_AddButton;
	/**
	 * The current mapping target: a ClusterInfo, a HostInfo, m_DefaultCluster or the placeholder
	 * string. createMapping turns m_DefaultCluster into null before calling the facade, and done()
	 * sets it back.
	 */
	private Object                  m_SelectedClient;
    private String[]                m_ColumnHeadings;
    private JComboBox               m_HostsCombo;
    /**
     * Held in a fixed order: default cluster first, then clusters sorted by label, then hosts
     * sorted by label. findComboElement computes combo indexes from that order.
     */
    private Vector                  m_HostsVector;
    private DefaultMappingsCluster  m_DefaultCluster;
    private Object                  m_SelectedVolume;
    private Window                  m_Window;
	/**
	 * Number of LUN slots for the current client; the highest valid LUN is this value minus one,
	 * which checkEnteredLUN uses as its upper bound.
	 */
	int                             m_MaximumVisibleLUNs;
	Vector<VolumeInterface>         m_VolumeVector = new Vector<>();
	Object                          m_Volume;
	/**
	 * One-shot flag: the first reloadChoices clears it after leaving out the access volume.
	 * m_IsUndefinedMapping stays set for the dialog's lifetime.
	 */
	boolean                         m_UndefinedMapping = false;
	boolean                         m_IsUndefinedMapping = false;
    /**
     * When true, the table gets a third protection column and a note is added above the host
     * combo.
     */
    boolean                         m_ShowProtectionInformation = false;

    public DefineMappingDialog( Window parent,
                                StorageArrayFacade facade,
                                StorageArrayInfo storageArrayInfo,
                                Object defaultClient,
                                Object defaultVolume,
                                boolean undefinedMapping,
                                HelpBroker hb )
	{

		// Passes the facade to the parent dialog, which supplies the busy window, done() and
		// handleException used below.
		super( parent, facade );

		int minWidth  = 430,
		    minHeight = 470;

		JPanel northPanel  = new JPanel( new GridBagLayout() ),
			   centerPanel = new JPanel( new GridBagLayout() ),
			   southPanel  = new JPanel( new FlowLayout() );
        m_Window                    = parent;
		m_Facade                    = facade;
		m_StorageArrayInfo          = storageArrayInfo;
		m_SelectedClient            = defaultClient;
		m_Volume                    = defaultVolume;
        // Decided once here; defineTableHeaders and the extra note both depend on it.
        m_ShowProtectionInformation = VolumeUtils.isPICriteriaMet(m_StorageArrayInfo);

		setTitle( Resource.getString( "DEFINE_MAPPING_DIALOG_TITLE" ) );

		Object [] messageArguments = new Object[1];
		messageArguments[0] = defaultVolume;

		getContentPane().setLayout( new BorderLayout() );

        if( hb != null ){
            hb.enableHelpKey( getRootPane(), "spwiz_add_mapping", null );
        }
        // setup host/cluster combo preload with previously selected value
        JLabel hostsLabel          = new WorkaroundJLabel( Resource.getString( "CHANGE_MAPPING_CLIENT_COMBO_LABEL" ) );

		hostsLabel.setDisplayedMnemonic( Resource.getChar( "CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC" ) );

        // Create a default cluster to be used as a container for all topologyless element mappings shown in the GUI.
        // i.e. those displayed under "Default Group".
        m_DefaultCluster = new DefaultMappingsCluster( m_Facade.getStorageArrayInfo() );

        // Must run before the combo is built, because the combo is created from m_HostsVector.
        populateHostList();

        // A JComboBox built from a Vector uses a DefaultComboBoxModel that keeps that Vector as
        // its store, so a later insertItemAt also puts the item into m_HostsVector.
        m_HostsCombo = ( new JComboBox( m_HostsVector ) );
        m_HostsCombo.setRenderer( new ClientComboRenderer() );
        m_HostsCombo.setMaximumRowCount( 4 );
        // Index 0 is the default cluster, which stays selected if findComboElement finds no match.
        m_HostsCombo.setSelectedIndex( 0 );

        hostsLabel.setLabelFor( m_HostsCombo );

		TextAreaNoFocus midMessageTA = new TextAreaNoFocus( centerPanel.getBackground(), Resource.getString( "DEFINE_MAPPING_DIALOG_TEXT" ) );
		midMessageTA.setFont( m_HostsCombo.getFont() );
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.weightx   = 1.0;
		constraints.weighty   = 0.0;
        constraints.fill      = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor    = GridBagConstraints.WEST;
		constraints.insets    = new Insets( 20, 20, 0, 20 );

		addGBC( midMessageTA, northPanel, constraints, 0, 0, 1, 1 );

        if( m_ShowProtectionInformation ){
            TextAreaNoFocus daMessageTA = new TextAreaNoFocus( centerPanel.getBackground(), Resource.getString( "DEFINE_MAPPING_DIALOG_DA_NOTE" ) );
            daMessageTA.setFont( m_HostsCombo.getFont() );
            constraints = new GridBagConstraints();
            constraints.weightx   = 1.0;
            constraints.weighty   = 0.0;
            constraints.fill      = GridBagConstraints.BOTH;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.anchor    = GridBagConstraints.WEST;
            constraints.insets    = new Insets( 20, 20, 0, 20 );

            addGBC( daMessageTA, northPanel, constraints, 0, 1, 1, 1 );
        }

		getContentPane().add( northPanel, BorderLayout.NORTH );


		constraints.weightx   = 1.0;
		constraints.weighty   = 0.0;
        constraints.fill      = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor    = GridBagConstraints.WEST;
		constraints.insets    = new Insets( 20, 20, 0, 20 );

		addGBC( hostsLabel, centerPanel, constraints, 0, 0, 1, 1 );

		constraints.weightx   = 1.0;
		constraints.weighty   = 0.0;
        constraints.fill      = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor    = GridBagConstraints.WEST;
		constraints.insets    = new Insets( 10, 20, 10, 200 );

		addGBC( m_HostsCombo, centerPanel, constraints, 0, 1, 1, 1 );

		// The first label uses the array-wide mappable LUN count; setLunComboBoxValue replaces it
		// with the range for the selected client.
		m_MaximumVisibleLUNs       = m_StorageArrayInfo.getFeatureParameters().getMappableLUNCount();
		messageArguments[0] = new Integer( m_MaximumVisibleLUNs - 1 );
		int minLun = 0;
		m_LunComboBoxLabel = new WorkaroundJLabel( MessageFormat.format( Resource.getString("DEFINE_MAPPING_LUN_LABEL"), new Integer( minLun ), messageArguments[0] ) );

        m_LunComboBoxLabel.setDisplayedMnemonic( Resource.getChar( "DEFINE_MAPPING_LUN_LABEL_MNEMONIC" ) );

		constraints.weightx   = 1.0;
		constraints.weighty   = 0.0;
		constraints.insets    = new Insets( 10, 20, 0, 20 );

		addGBC( m_LunComboBoxLabel, centerPanel, constraints, 0, 2, 1, 1 );

        // Editable, so the user can type a LUN as well as pick one; checkEnteredLUN validates
        // whatever is typed.
        m_LunComboBox = new WorkaroundEditableJComboBox();
        m_LunComboBox.setMaximumRowCount( COMBOBOX_MAX_ROWS );
        m_LunComboBox.setRenderer(  new LunComboBoxListCellRenderer() );

        // Limit typed LUN entries to a fixed number of characters
        ((JTextField)m_LunComboBox.getEditor().getEditorComponent()).setDocument( new FixedLengthDocument( FIXED_DOC_LENGTH ) );

		m_LunComboBoxLabel.setLabelFor( m_LunComboBox );

		Dimension dim = new Dimension();
		// Widens the combo by 40 pixels beyond its empty preferred width, because at this point it
		// has no items to size against.
		dim.width  = m_LunComboBox.getPreferredSize().width + 40;
		dim.height = m_LunComboBox.getPreferredSize().height;

		m_LunComboBox.setPreferredSize( dim );

		constraints.weightx   = 1.0;
		constraints.weighty   = 0.0;
		constraints.insets    = new Insets( 10, 20, 10, 300 );

		addGBC( m_LunComboBox, centerPanel, constraints, 0, 3, 1, 1 );

        JLabel tableLabel = new WorkaroundJLabel( Resource.getString("DEFINE_MAPPING_TABLE_LABEL") );

        tableLabel.setDisplayedMnemonic( Resource.getChar( "DEFINE_MAPPING_TABLE_LABEL_MNEMONIC" ) );

		constraints.weightx   = 1.0;
		constraints.weighty   = 0.0;
		constraints.insets    = new Insets( 10, 20, 0, 20 );

        addGBC( tableLabel, centerPanel, constraints, 0, 4, 1, 1 );

        defineTableHeaders();
        m_VolumeModel = new VolumeTableModel();
        m_VolumeTable = new SortEnabledJTable( m_VolumeModel );

		m_VolumeTable.setRowSelectionAllowed( true );

        setInitialFocus( m_HostsCombo );
        // Measures how the ID column heading renders; the viewport is then made twice that width
        // and six rows tall.
        Dimension    colDim = m_VolumeTable.getCellRenderer( 0, 0 ).getTableCellRendererComponent( m_VolumeTable, m_ColumnHeadings[1], false, false, 0, 0 ).getPreferredSize();
        m_VolumeTable.setPreferredScrollableViewportSize( new Dimension( colDim.width * 2, colDim.height * 6 ) );
        // The capacity column reports Long.class, so VolMappingTableRenderer formats those cells.
        m_VolumeTable.setDefaultRenderer( Long.class, new VolMappingTableRenderer() );
        m_VolumeTable.setBackground( UIManager.getColor("window") );
        m_VolumeTable.sizeColumnsToFit(1);
        m_VolumeTable.setShowGrid( false );
        // Single selection, because createMapping and the confirmation paths only ever read the
        // first selected object.
        m_VolumeTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_VolumeTable.getSelectionModel().addListSelectionListener( new VolumeTableListener() );

		m_VolumeTable.addKeyListener( new EnterKeyListener() );

        JPanel scrollPanel = new JPanel();
        scrollPanel.setLayout( new GridLayout() );
        scrollPanel.setBackground( m_VolumeTable.getBackground() );
		m_VolumeScrollPane = new JScrollPane( m_VolumeTable );
        scrollPanel.add( m_VolumeScrollPane );

		tableLabel.setLabelFor( m_VolumeTable );
		constraints.weightx   = 1.0;
		constraints.weighty   = 1.0;
        constraints.fill      = GridBagConstraints.BOTH;
		constraints.insets    = new Insets( 10, 20, 30, 20 );

        addGBC( scrollPanel, centerPanel, constraints, 0, 5, 1, 1 );

		getContentPane().add( centerPanel, BorderLayout.CENTER );

		m_AddButton = new JButton( Resource.getString( "ADD" ) );
		m_AddButton.setMnemonic( Resource.getChar( "ADD_MNEMONIC" ) );
		m_AddButton.addActionListener( this );

		m_CloseButton = new JButton( Resource.getString( "CLOSE" ) );
		m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ) );
		m_CloseButton.addActionListener( this );

        JButton    helpButton = new JButton( Resource.getString( "HELP" ) );
        helpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );

		southPanel.add( m_AddButton );
		southPanel.add( m_CloseButton );
		southPanel.add( helpButton );

		getContentPane().add( southPanel, BorderLayout.SOUTH );
        if( hb != null ){
            hb.enableHelpOnButton( helpButton, "spwiz_add_mapping", null );
        }
        CSH.setHelpIDString( helpButton, "spwiz_add_mapping" );

		// Sets an explicit tab cycle: host combo, LUN combo, table, Add, Close, Help, then back to
		// the host combo.
		m_HostsCombo.setNextFocusableComponent( m_LunComboBox );
		m_LunComboBox.setNextFocusableComponent( m_VolumeTable );
		m_VolumeTable.setNextFocusableComponent( m_AddButton );
        m_AddButton.setNextFocusableComponent( m_CloseButton );
		m_CloseButton.setNextFocusableComponent( helpButton );
		helpButton.setNextFocusableComponent( m_HostsCombo );
		createEscapeListener(m_VolumeTable);


        // Preselect the host/cluster combo
        findComboElement();
        // With a preset volume, or when defining an undefined mapping, the placeholder is put on
        // top and selected, so the user has to pick a client on purpose.
        if ( m_Volume != null )
		  {
			m_HostsCombo.insertItemAt( Resource.getString( "DEFINE_MAPPING_HOSTCOMBO_TOPSTRING" ), 0  );
			m_HostsCombo.setSelectedIndex(0);
		  }
		else
		  {
			if(undefinedMapping)
			{
				m_UndefinedMapping = true;
				m_IsUndefinedMapping = true;
				m_HostsCombo.insertItemAt( Resource.getString( "DEFINE_MAPPING_HOSTCOMBO_TOPSTRING" ), 0  );
				m_HostsCombo.setSelectedIndex(0);
			}
			else
			{
				if ( m_SelectedClient == null )
					m_SelectedClient = (Object)m_DefaultCluster;
			}
		  }

		// Reads the client back by index from the shared vector, so with the placeholder selected
		// m_SelectedClient becomes the placeholder string.
		m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());

        // LUNs first, then the table, then the volume selection: reloadChoices reads
        // m_SelectedClient, and findVolumeElement needs the rows loaded.
        setLunComboBoxValue();
        m_VolumeModel.reloadChoices();
		if ( m_Volume != null )
            findVolumeElement(m_Volume);


		setEnabledButtons();
		pack();

		// The 430 by 470 minimum only applies if pack() gives less; otherwise the packed size plus
		// a 20-pixel margin is used.
		if( getPreferredSize().width > minWidth )
			minWidth  = getPreferredSize().width + 20;
		if( getPreferredSize().height > minHeight )
			minHeight = getPreferredSize().height + 20;

        // Registered only after the initial selections, so the setup steps above do not trigger
        // reloads through ComboBoxListener.
        m_HostsCombo.addItemListener( new ComboBoxListener() );

		setSize( minWidth, minHeight );
		setResizable( false );

        m_VolumeTable.setSortOnColumn( 0, true );

	}

    /**
     * Runs the facade call on a BackgroundTask; the parent's done() and handleException handle the
     * result. The LUN text has already passed checkEnteredLUN.
     */
    public void createMapping(){
        new BackgroundTask(this){
            public void performOp() throws ManagementOperationFailedException {
                Object selectedVolume = m_VolumeTable.getSelectedObjects()[0];
                // The default group is sent to the facade as a null client. done() restores
                // m_DefaultCluster afterwards.
                if( m_SelectedClient == m_DefaultCluster )
                    m_SelectedClient = null;
                m_Facade.createLUNMapping( ((VolumeInterface)selectedVolume).getSymbolReference(),
                                           Integer.parseInt( m_LunComboBox.getSelectedItem().toString() ),
                                           ALL_PERMISSIONS,
                                           m_SelectedClient );
                // Refreshes only when the dialog stays open, so done() can rebuild lists from new
                // array info.
                if(!m_CloseAfterOperation)
	                m_Facade.refresh();
            }
        }.start();
    }

    /**
     * Attached to the schedule confirmation dialog. Both a confirm and a decline end in
     * createMapping; a failed deactivation is reported and stops the mapping.
     */
    class ConfirmListener extends WindowAdapter{
        public void windowClosed( WindowEvent evt ){
            ManagementOperationFailedException moe = null;
            // If the user confirmed, deactivate the snapshot schedule before creating the mapping
            if( evt.getSource() instanceof ConfirmationDialog &&
                ((ConfirmationDialog)evt.getSource()).wasConfirmed() ) {
                    try{
                       // The cast holds because checkScheduleAndCreateMapping only shows the
                       // dialog for a selected SnapshotVolumeInfo.
                       m_Facade.deactivateSnapshotSchedule((SnapshotVolumeInfo)m_VolumeTable.getSelectedObjects()[0]);
                    }catch(Exception e){
                        handleException( e );//Error in deactivating the Snapshot Schedule
                        return;
                    }// end of catch
            }
            createMapping();//call to create lun mapping
        }
    }

    /**
     * Add runs only while the dialog is enabled. It validates the LUN, sorts the selected volume
     * into at most one warning case, and otherwise creates the mapping directly.
     */
    public void actionPerformed( ActionEvent ae )
	{

		Object           source    = ae.getSource(),
						 temp      = null;

		MirrorProxyVolumeInfo mirrorProxyVolume = null;
		PITViewInfo		 pITView = null;
		SnapshotVolumeInfo snapshotVolume = null;
		boolean isMappableTarget = false;


		if( source == m_AddButton && isEnabled() )
		{
			// Validation comes first; an invalid LUN shows its own error and nothing else happens.
			if( !checkEnteredLUN() )
				return;
			Object volume = (Object)m_VolumeTable.getSelectedObjects()[0];
			// The access volume skips every type check below and goes straight to the plain path.
			if(!(volume instanceof AccessVolumeInfo))
				{
					// Types 0 and 4 are looked up as VolumeInfo for a mirror proxy entry; types 2
					// and 1 are cast to PIT view and snapshot. Each case also records whether the
					// volume has role 4.
					if((((VolumeInterface)volume).getVolumeType() == 0) || (((VolumeInterface)volume).getVolumeType() == 4))
					{
						mirrorProxyVolume = (MirrorProxyVolumeInfo)m_StorageArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo) volume);
						isMappableTarget = (((VolumeInterface)volume).hasVolumeRole( 4 ));
					}
					if(((VolumeInterface)volume).getVolumeType() == 2)
					{
						pITView = ((PITViewInfo)volume);
						isMappableTarget = ((PITViewInfo)volume).hasVolumeRole( 4 );
					}
					if(((VolumeInterface)volume).getVolumeType() == 1)
					{
						snapshotVolume = ((SnapshotVolumeInfo)volume);
						isMappableTarget = ((SnapshotVolumeInfo)volume).hasVolumeRole( 4 );
					}
				}
			// The cases are checked in order: mirror proxy with local role value 1, PIT view whose
			// base is not a VolumeInfo, snapshot whose base or repository is not one, then role 4.
			// Only the first that applies is used.
			if(mirrorProxyVolume != null && mirrorProxyVolume.getLocalRole().getValue() == 1)
			{
			 	AMWConfirmationBox box = new AMWConfirmationBox (this, Resource.getString("SELECTED_SECONDARY_TITLE"), Resource.getString("SELECTED_SECONDARY_CONFIRMATION"), 3, 7, 10, m_Facade);
			 	// Accepting the box runs AddConfirmation, which takes the same steps as the plain
			 	// path below.
			 	box.setActionListener (new AddConfirmation(box));
			 	box.setVisible (true);
			}
			else if(pITView != null && !JALUtil.isVolumeInfo(pITView.getBaseVolumeInfo()))
			{
				 AMWConfirmationBox box = new AMWConfirmationBox (this, Resource.getString("SELECTED_FAIL_PITVIEW_TITLE"), Resource.getString("SELECTED_FAIL_PITVIEW_CONFIRMATION"), 3, 7, 10, m_Facade);
				 box.setActionListener (new AddConfirmation(box));
				 box.setVisible (true);
			}
			else if(snapshotVolume != null && (!JALUtil.isVolumeInfo(snapshotVolume.getBaseVolumeInfo()) || !JALUtil.isVolumeInfo(snapshotVolume.getRepositoryVolumeInfo())) )
			{
				 AMWConfirmationBox box = new AMWConfirmationBox (this, Resource.getString("SELECTED_FAIL_SNAPSHOT_TITLE"), Resource.getString("SELECTED_FAIL_SNAPSHOT_CONFIRMATION"), 3, 7, 10, m_Facade);
	    		 box.setActionListener (new AddConfirmation(box));
				 box.setVisible (true);
			}
			else if(isMappableTarget == true)
			{
				// Role 4 volumes get a confirmation naming their copy source instead of an AMW
				// box.
				displayMappingTargetVolumeDialog(volume);
			}
			else
			{

			   // Keeps the dialog open after the operation, so done() refreshes lists instead of
			   // closing.
			   m_CloseAfterOperation = false;

			   showBusyWindow();
               checkScheduleAndCreateMapping();
               setInitialFocus( m_HostsCombo );
			}
		}
		else if( source == m_CloseButton )
			dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
	}

    /**
     * Names the source of the first volume copy entry for the volume's symbol reference, or the
     * UNKNOWN string when it has none, and asks for confirmation.
     */
    public void displayMappingTargetVolumeDialog(Object volume){

		Object copySourceVolumeInfo = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(((VolumeInterface)volume).getSymbolReference())[0].getSourceObjectInfo();
		String sourceVolumeName = null;
		if(copySourceVolumeInfo != null)
			sourceVolumeName = ((VolumeInterface)copySourceVolumeInfo).getDisplayLabel();
		else
			sourceVolumeName = Resource.getString( "UNKNOWN" );

		Object[] arguments = new Object[1];
		arguments[0] = sourceVolumeName;
		Object message = MessageFormat.format(Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_MSG"),arguments);
		MessageBox messageBox = new MessageBox(this, Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_HDR"), (String)message,
		2, 8, 11);

		messageBox.addWindowListener(  new WindowAdapter(){
			 			public void windowClosed(WindowEvent event){
							int response = ((MessageBox)event.getSource()).getResponse();
							// Only response 14 continues to the mapping; any other response just
							// closes the box.
							if(response == 14){
					   		   	m_CloseAfterOperation = false;
							   	showBusyWindow();
                                checkScheduleAndCreateMapping();
			                    setInitialFocus( m_HostsCombo );
							}
			   			}});
		messageBox.setVisible(true);

	}

	/**
	 * After each background operation; when the dialog stays open, rebuilds state from fresh array
	 * info before the parent's done().
	 */
	public void done(){
		VolumeInfo[] localVolumeInfos = null;
		SnapshotVolumeInfo[] localSnapshotInfos = null;
		AccessVolumeInfo localAccessVolumeInfo = null;
		ManagementObjectReference refFromTable = null;
		ManagementObjectReference refFromArray = null;

		if(!m_CloseAfterOperation){

			// refresh the storage array info from the facade
			m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
			localVolumeInfos = m_StorageArrayInfo.getVolumeInfos(true);
			localSnapshotInfos = m_StorageArrayInfo.getSnapshotVolumeInfos();
		  	localAccessVolumeInfo = m_StorageArrayInfo.getAccessVolumeInfo();

			// Swaps the preset volume for the matching object in the refreshed info, matched by
			// reference, so later row lookups find it. Type 3 is replaced by the array's access
			// volume.
			if(m_Volume != null)
			{
				refFromTable = (ManagementObjectReference)((VolumeInterface)m_Volume).getReference();
				if(JALUtil.isVolumeInfo(m_Volume)){
					  for(int i = 0; i < localVolumeInfos.length; i++){
						 refFromArray = localVolumeInfos[i].getReference();
						 if(refFromTable.equals(refFromArray)){
							m_Volume = localVolumeInfos[i];
							break;
						 }
				  	}
				}
				else if(((VolumeInterface)m_Volume).getVolumeType() == 1){
				  for(int i = 0; i < localSnapshotInfos.length; i++){
							  refFromArray = localSnapshotInfos[i].getReference();
							  if(refFromTable.equals(refFromArray)){
							   m_Volume = localSnapshotInfos[i];
							   break;
							  }
				  }
				}
				else if(((VolumeInterface)m_Volume).getVolumeType() == 3){
					m_Volume = localAccessVolumeInfo;
				}
			}





			// retain selection
			populateHostList();
			// Clearing the selection first leaves Add disabled until the user picks a volume
			// again.
			m_VolumeTable.clearSelection();
			ManagementObjectReference selectedRef = null;
			// Keeps the reference of the combo's current cluster or host; stays null when the
			// default group or the placeholder is selected.
			if(m_HostsCombo.getSelectedItem() instanceof ClusterInfo)
			   selectedRef = (ManagementObjectReference)((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference();
			else if(m_HostsCombo.getSelectedItem() instanceof HostInfo)
			   selectedRef = (ManagementObjectReference)((HostInfo)m_HostsCombo.getSelectedItem()).getReference();
			// m_SelectedClient starts as the default cluster from slot 0 and is replaced only by a
			// cluster or host whose reference matches, so an unmatched or placeholder selection
			// ends on the default group.
			for(int index = 0; index < m_HostsVector.size(); index++){
			  if(m_HostsVector.elementAt(index) == m_DefaultCluster){
					m_SelectedClient = (Object)m_DefaultCluster;
			  }
			  else if(m_HostsVector.elementAt(index) instanceof ClusterInfo){
					if(selectedRef != null && selectedRef.equals(((ClusterInfo)m_HostsVector.elementAt(index)).getReference())){
							m_SelectedClient = (ClusterInfo)m_HostsVector.elementAt(index);
							break;
					}
			  }
				else if(m_HostsVector.elementAt(index) instanceof HostInfo){
						 if(selectedRef != null && selectedRef.equals(((HostInfo)m_HostsVector.elementAt(index)).getReference())){
							m_SelectedClient = (HostInfo)m_HostsVector.elementAt(index);
							break;
						  }
				}
			}
			 // Rebuilt after the client is resolved, so a LUN just used by the new mapping drops
			 // out of the list.
			 setLunComboBoxValue();		

			// m_UndefinedMapping is normally already cleared by the first reloadChoices, so the
			// preset volume is usually dropped here and the table reloaded for the current client.
			if(!m_UndefinedMapping)
			{
				m_Volume = (Object)null;
				// retain selection
				m_VolumeModel.reloadChoices();
			}

			setEnabledButtons();
     		m_VolumeTable.setSortOnColumn( 0, true );
		}
		// Runs in every case, including when the dialog is closing.
		super.done();
	}

    /**
     * For JAL return code 65 the placeholder is put back on top (once only) and selected before
     * the parent reports the error; selecting it fires ComboBoxListener, which resets the LUN list
     * and table.
     */
    public void handleException( Exception e ){
        if( e instanceof ManagementOperationFailedException &&
            ((ManagementOperationFailedException)e).getJALReturnCode().getValue() == 65 ){
            if( !( m_HostsCombo.getItemAt(0).equals(Resource.getString( "DEFINE_MAPPING_HOSTCOMBO_TOPSTRING" ) ) ) ){
                m_HostsCombo.insertItemAt( Resource.getString( "DEFINE_MAPPING_HOSTCOMBO_TOPSTRING" ), 0  );
            }
            m_HostsCombo.setSelectedIndex( 0 );
        }
        super.handleException( e );
    }

	public void dispose()
	{

		super.dispose();
	}

    /******************************************************************************
     *
     *
     *                         Private methods
     *
     *
     ******************************************************************************/

    private void defineTableHeaders(){
        // The heading array's length sets the model's column count, so the protection column
        // exists only when the criteria were met.
        if( m_ShowProtectionInformation ){
           m_ColumnHeadings = new String[3];
           m_ColumnHeadings[2] = Resource.getString( "DEFINE_MAPPING_VOLUME_PI_COLUMN" );
        } else {
           m_ColumnHeadings = new String[2];
        }
        m_ColumnHeadings[0] = Resource.getString( "DEFINE_MAPPING_VOLUME_NAME_COLUMN" );
        m_ColumnHeadings[1] = Resource.getString( "DEFINE_MAPPING_VOLUME_ID_COLUMN" );
    }


    /**
     * Changes the shared constraints object: every call sets grid position and size, while fill,
     * weights and insets carry over from the caller.
     */
    private void addGBC( Component component, JPanel panel, GridBagConstraints constraints, int x, int y, int w, int h )
	{

		constraints.gridx      = x;
		constraints.gridy      = y;
		constraints.gridwidth  = w;
		constraints.gridheight = h;

		panel.add( component, constraints );
	}

    // Called at the start and after mappings have been modified.
    private void populateHostList()
	{
		// Builds default cluster, then clusters sorted by label, then hosts sorted by label. With
		// clusters B and A and host h the vector becomes default, A, B, h.
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		// One slot per cluster and host, plus slot 0 for the default cluster.
		Object[]         hostObjectArray  = new Object[ storageArrayInfo.getClusterInfos().length +
												        storageArrayInfo.getHostInfos().length + 1];
		int              index            = 0;
		int              offset           = 0;

		m_HostsVector = new Vector( storageArrayInfo.getClusterInfos().length + storageArrayInfo.getHostInfos().length + 1 );
		hostObjectArray[0] = m_DefaultCluster;
		m_HostsVector.insertElementAt( m_DefaultCluster, index ++ );

		offset = index;

		for( int i = 0; i < storageArrayInfo.getClusterInfos().length; i ++ )
		{
			hostObjectArray[i + offset] = storageArrayInfo.getClusterInfos()[i];
		}

		// Sorts only the cluster slice [1, 1 + clusters), leaving the default cluster at index 0.
		Arrays.sort( hostObjectArray, index, storageArrayInfo.getClusterInfos().length + index, new Comparator(){ public int compare( Object cluster1,
                                                                                                                                       Object cluster2 )
                                                                                                                  { return ( ( (ClusterInfo)cluster1 ).getClusterLabel().compareTo( ( (ClusterInfo)cluster2 ).getClusterLabel() ) ); } } );

		for( int i = 0; i < storageArrayInfo.getClusterInfos().length; i ++, index ++ )
			m_HostsVector.addElement( hostObjectArray[i + offset] );

		offset = index;

		for( int i = 0; i < storageArrayInfo.getHostInfos().length; i ++ )
		{
			hostObjectArray[i + offset] = storageArrayInfo.getHostInfos()[i];
		}

		// offset now points just past the clusters, so this sorts only the host slice.
		Arrays.sort( hostObjectArray, offset, storageArrayInfo.getHostInfos().length + offset, new Comparator(){ public int compare( Object o1,
                                                                                                                                      Object o2 )
                                                                                                                 { return ( ( (HostInfo)o1 ).getHostLabel().compareTo( ( (HostInfo)o2 ).getHostLabel() ) ); } } );

		for( int i = 0; i < storageArrayInfo.getHostInfos().length; i ++, index ++ )
			m_HostsVector.addElement( hostObjectArray[i + offset] );
	}

	/**
	 * Finds the previous client in the combo by reference, using the fixed layout. With 2 clusters
	 * and 3 hosts a cluster is searched at indexes 1 to 2 and a host at 3 to 5; a null client
	 * selects index 0.
	 */
	private void findComboElement()
	{
		boolean                 found     = false;
		ManagementObjectReference reference = null;
		int index     = 0;
        int offset    = 1;
        int numberKey = 0;
        final int CLUSTER_KEY = 1;
        final int HOST_KEY = 2;

		// Leaves the combo untouched when nothing matches, so the default cluster selected earlier
		// stays chosen.
		if( m_SelectedClient == null )
		{
			m_HostsCombo.setSelectedIndex( index );
			return;
		}

		if( m_SelectedClient instanceof ClusterInfo )
		{
			reference = ( (ClusterInfo)m_SelectedClient ).getReference();
			index     = offset;
			offset    = m_Facade.getStorageArrayInfo().getClusterInfos().length;
			numberKey = CLUSTER_KEY;
		}
		else
		{
			reference = ( (HostInfo)m_SelectedClient ).getReference();
			index += m_Facade.getStorageArrayInfo().getClusterInfos().length + offset;
			offset = m_Facade.getStorageArrayInfo().getHostInfos().length;
			numberKey = HOST_KEY;
		}

		for( int i = index; i < offset + index; i ++ )
		{
			switch( numberKey )
			{
			case CLUSTER_KEY:
				found = reference.equals( ( (ClusterInfo)m_HostsCombo.getItemAt( i ) ).getReference() );
				break;
			case HOST_KEY:
				found = reference.equals( ( (HostInfo)m_HostsCombo.getItemAt( i ) ).getReference() );
				break;
			}
			if( found )
			{
				m_HostsCombo.setSelectedIndex( i );
				break;
			}
		}
	}

    /**
     * Selects the given volume's row if the model holds it and scrolls it into view; an empty
     * table or a volume not in the model leaves the selection as it is.
     */
    private void findVolumeElement(Object volume){
		final Object[] temp = new Object[1];
        final int  row;
        final int modelRow;
		if( m_VolumeTable.getRowCount() == 0 )
			return;
		temp[0] = volume;
		// set focus on the selected item
		m_VolumeTable.setSortOnColumn( 0, true );
		modelRow = m_VolumeModel.getRowForObject( volume );
        if( modelRow != -1 ){
            row = m_VolumeTable.convertRowIndexToView( modelRow );
            // Selection and scrolling are queued to run after events already waiting on the event
            // thread; temp and row are final so the Runnable can read them.
            SwingUtilities.invokeLater(
                new Runnable()
                {
                    public void run()
                    {
                        m_VolumeTable.setSelectedObjects( temp );
                        m_VolumeTable.scrollRectToVisible( m_VolumeTable.getCellRect( row, 1, true ) );
                    }
                }
            );
        }
    }

	/**
	 * Refills the LUN combo with 0 to count-1 for the selected client, leaving out LUN 0 where it
	 * is not allowed, then removes LUNs already in use. With a count of 256 and LUN 0 disallowed,
	 * the items are 1 to 255 and the label reads from 1 to 255.
	 */
	private void setLunComboBoxValue()
	{
		Object[] messageArguments = new Object[1];
		HostValuesIndex hostValuesIndex = null;
		// reset lun list
        m_LunComboBox.removeAllItems();

		// With the placeholder selected the list stays empty and the label keeps its previous
		// range.
		if ( m_HostsCombo.getSelectedItem().toString().equals(Resource.getString( "DEFINE_MAPPING_HOSTCOMBO_TOPSTRING" ) ))
			return;

		int min_lun = 0;
		if( m_SelectedClient == m_DefaultCluster )
		{
			// add unassigned lun range to list
			hostValuesIndex = m_StorageArrayInfo.getDefaultHostValue();
			if(hostValuesIndex == null)
				hostValuesIndex = m_StorageArrayInfo.createBasicHostValuesIndex();
			m_MaximumVisibleLUNs = hostValuesIndex.getHostSpecificValues().getMaxRestrictedLUNs();
			for( int i = 0; i < m_MaximumVisibleLUNs; i ++ )
			{
				if ( i == 0 && !MappingUtil.isMapableToLun0(m_StorageArrayInfo, null) )
				{
					min_lun++;
				}
				else
				{
					m_LunComboBox.addItem( (Object)new Integer( i ) );
				}
			}

			setLunValueForDefaultGroup();
		}
		else if( m_SelectedClient instanceof ClusterInfo )
		{
			// A cluster loses LUNs used by its own mappings and by each child host's mappings.
			m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed( m_StorageArrayInfo, (ClusterInfo)m_SelectedClient );
			for( int k = 0; k < m_MaximumVisibleLUNs; k ++ )
			{
				if ( k == 0 && !MappingUtil.isMapableToLun0(m_StorageArrayInfo, (ClusterInfo)m_SelectedClient) )
				{
					min_lun++;
				}
				else
				{
					m_LunComboBox.addItem( (Object)new Integer( k ) );
				}
			}
			setLunValueInHGForHG();
			setLunValueInHostsForHG();
			// For an SA-controlled client, the LUNs of default-group mappings that carry an access
			// volume are removed as well.
			if( ( (ClusterInfo)m_SelectedClient ).getIsSAControlled() )
			{
				LunMappingInfo[] lunMappingInfoArray = ( new DefaultMappingsCluster( m_StorageArrayInfo ) ).getMappings( m_StorageArrayInfo );
				for( int i = 0; i < lunMappingInfoArray.length; i ++ )
				{
					if ( lunMappingInfoArray[i].getAccessVolumeInfo() != null )
					{
						removeLunsFromLunComboBox( lunMappingInfoArray, i );
					}
				}
			}
		}
		else if( m_SelectedClient instanceof HostInfo )
		{
			// A host loses its own LUNs and, when it belongs to a cluster, the cluster's LUNs too.
			m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed( m_StorageArrayInfo, (HostInfo)m_SelectedClient );
			for( int i = 0; i < m_MaximumVisibleLUNs; i ++ )
			{
				if ( i == 0 && !MappingUtil.isMapableToLun0(m_StorageArrayInfo, (HostInfo)m_SelectedClient) )
				{
					min_lun++;
				}
				else
				{
					m_LunComboBox.addItem( (Object)new Integer( i ) );
				}
			}
			setLunValueInHostForHost();
			ClusterInfo cI = ( (HostInfo)m_SelectedClient ).getClusterInfo();
			if( cI != null )
			{
				setLunValueInHGForHost();
				if( cI.getIsSAControlled() )
				{
					LunMappingInfo[] lunMappingInfoArray = (new DefaultMappingsCluster(m_StorageArrayInfo)).getMappings( m_StorageArrayInfo );
					for( int i = 0; i < lunMappingInfoArray.length; i ++ )
					{
						if ( lunMappingInfoArray[i].getAccessVolumeInfo() != null )
						{
							removeLunsFromLunComboBox( lunMappingInfoArray, i );
						}
					}
				}
			}
			else if( ( (HostInfo)m_SelectedClient ).getIsSAControlled() )
			{
				LunMappingInfo[] lunMappingInfoArray = ( new DefaultMappingsCluster( m_StorageArrayInfo ) ).getMappings( m_StorageArrayInfo );
				for( int i = 0; i < lunMappingInfoArray.length; i ++ )
				{
					if ( lunMappingInfoArray[i].getAccessVolumeInfo() != null )
					{
						removeLunsFromLunComboBox( lunMappingInfoArray, i );
					}
				}
			}
		}
		// The label shows the lowest offered LUN (0 or 1) and the highest possible one, even if
		// some are taken.
		messageArguments[0] = new Integer( m_MaximumVisibleLUNs - 1 );
		m_LunComboBoxLabel.setText( MessageFormat.format( Resource.getString("DEFINE_MAPPING_LUN_LABEL"), new Integer( min_lun ), messageArguments[0] ) );
	}

	/**
	 * Removes every LUN already used by default-group mappings.
	 */
	private void setLunValueForDefaultGroup()
	{
		LunMappingInfo[] lunMappingInfoArray = LunMappingInfo.getDefaultMappings( m_StorageArrayInfo );
		for( int i = 0; i < lunMappingInfoArray.length; i ++ )
		{
			removeLunsFromLunComboBox( lunMappingInfoArray, i );
		}
	}

	private void setLunValueInHGForHG()
	{
		// Calls getMappings on each pass through the loop; the same array is expected every time.
		for( int i = 0; i < ( (ClusterInfo)m_SelectedClient ).getMappings( m_StorageArrayInfo ).length; i ++ )
		{
			removeLunsFromLunComboBox( ( (ClusterInfo)m_SelectedClient ).getMappings( m_StorageArrayInfo ), i );
		}
	}

	private void setLunValueInHostsForHG()
	{
		// Child hosts' mappings also count as taken, so a LUN given to the cluster cannot clash
		// with any member.
		TopologyElement[] topologyElementArray = ( (ClusterInfo)m_SelectedClient ).getChildren();
		for( TopologyElement topologyElement : topologyElementArray )
		{
			LunMappingInfo[] lunMappingInfoArray = (topologyElement).getMappings( m_StorageArrayInfo );
			for( int i = 0; i < lunMappingInfoArray.length; i ++ )
			{
				removeLunsFromLunComboBox( lunMappingInfoArray, i );
			}
		}
	}

	private void setLunValueInHGForHost()
	{
		LunMappingInfo[] lunMappingInfoArray = ( ( (HostInfo)m_SelectedClient ).getClusterInfo() ).getMappings( m_StorageArrayInfo );
		for( int i = 0; i < lunMappingInfoArray.length; i ++ )
		{
			removeLunsFromLunComboBox( lunMappingInfoArray, i );
		}
	}

	private void setLunValueInHostForHost()
	{
		for( int i = 0; i < ( (HostInfo)m_SelectedClient ).getMappings( m_StorageArrayInfo ).length; i ++ )
		{
			removeLunsFromLunComboBox( ( (HostInfo)m_SelectedClient ).getMappings( m_StorageArrayInfo ), i );
		}
	}

	/**
	 * Removes the mapping's LUN from the combo if it is listed. Items are added in rising order,
	 * so the last item is the largest and higher LUNs are skipped at once. The combo must hold at
	 * least one item when this is called.
	 */
	private void removeLunsFromLunComboBox( LunMappingInfo[] lunMappingInfoArray, int i )
	{
		int numberItems = m_LunComboBox.getItemCount();
		if( lunMappingInfoArray[i].getLun() <= ( (Integer)( Integer )m_LunComboBox.getItemAt(numberItems - 1 )).intValue() )
		{
			// Only the first matching item is removed; a second mapping with the same LUN finds
			// nothing to remove.
			for( int j = 0; j < numberItems; j ++ )
			{
				if( Integer.parseInt( m_LunComboBox.getItemAt( j ).toString() ) == lunMappingInfoArray[i].getLun() )
				{
					m_LunComboBox.removeItem( m_LunComboBox.getItemAt( j ) );
					break;
				}
			}
		}
	}

	/**
	 * Add is enabled only with exactly one table row selected, a combo selection that is not the
	 * placeholder, and at least one LUN left.
	 */
	private void setEnabledButtons()
	{
		// enable all buttons if selection is made
		if( m_VolumeTable.getSelectedRow() > -1 && m_HostsCombo.getSelectedIndex() > -1 && m_LunComboBox.getItemCount() > 0 )
		{
	        if ( m_VolumeTable.getSelectedRowCount() > 1 )
			{
				m_AddButton.setEnabled( false );
			}
			else if( m_HostsCombo.getSelectedItem().toString().equals(Resource.getString( "DEFINE_MAPPING_HOSTCOMBO_TOPSTRING" ) ))
			{
				// disable the button while the placeholder entry is selected in the host combo
				 m_AddButton.setEnabled( false );
			}
			else
			{
				// otherwise, all are enabled
				m_AddButton.setEnabled( true );
			}
		}
		else
		{
			// disable all other buttons
			m_AddButton.setEnabled( false );
		}
	}

	/**
	 * Returns true only if the entry parses, lies between 0 and m_MaximumVisibleLUNs-1, and is
	 * still in the combo list; any failure shows an error panel and returns false.
	 */
	private boolean checkEnteredLUN()
	{
		boolean      errorFound    = true;
		Object[]     temp          = new Object[1];
		String       errorMessage  = "";
		int          enteredValue  = -1;
		// With 256 LUN slots, any entry above 255 fails, and the message quotes 255.
		final int    maxLunValue   = m_MaximumVisibleLUNs - 1;
		final int    minLunValue   = 0;
		boolean      match         = false;
		/* Is the entry for the combo box valid? */
		try { enteredValue = ( Integer.parseInt( m_LunComboBox.getSelectedItem().toString() ) ); }
		catch( NumberFormatException nfe )
		{ errorFound = false; temp[0] = String.valueOf( maxLunValue ); errorMessage = MessageFormat.format( Resource.getString( "LUN_ENTRY_INVALID" ), temp );}

		/* Is the entered number a valid number? */
		if( errorFound &&
			( enteredValue < minLunValue || enteredValue > maxLunValue ) )
		{
				errorFound = false;
				temp[0]   = String.valueOf( maxLunValue );
				errorMessage = MessageFormat.format( Resource.getString( "LUN_ENTRY_INVALID" ), temp );
		}

        /* Is the lun not currently in use?  Check all the values Since selected client could be either a cluster or a host */
        if( errorFound ){
            // Being in the list means the LUN is neither used nor excluded, so a disallowed LUN 0
            // also fails here.
            for( int lun = 0; lun < m_LunComboBox.getItemCount(); lun ++ ){
                if( Integer.parseInt( m_LunComboBox.getItemAt( lun ).toString() ) == enteredValue ){
                    match = true;
                    break;
                }
            }
            // If the entry is not listed, the combo is reset to its first item and the error
            // quotes that value; with no items left, NO_LUNS_AVAILABLE is shown.
            if( !match ) {
                // set combo box to the first position
                if( m_LunComboBox.getItemCount() > 0 ) {
                    temp[0] = String.valueOf( Integer.parseInt( m_LunComboBox.getItemAt( 0 ).toString() ) );
                    m_LunComboBox.setSelectedIndex( 0 );
                    errorMessage = MessageFormat.format( Resource.getString( "LUN_IN_USE" ), temp );
                }
                else {
                    errorMessage = Resource.getString( "NO_LUNS_AVAILABLE" );
                }
				errorFound   = false;
            }
        }
        if( !errorFound )
        {
            MessagePanel imp = new MessagePanel( Resource.getString( "ERROR" ),
                                                 errorMessage,
                                                 4,
                                                 DialogPanel.ButtonOption.OK );
            imp.setVisible( true );
        }

		return errorFound;
	}

	protected String getOperationString()
	{
		return Resource.getString( "DEFINE_MAPPING_DIALOG_OP_MESG" );
	}

    private void checkScheduleAndCreateMapping(){
		// Prompts only for a snapshot that has a valid schedule whose status value is 1;
		// ConfirmListener continues after the prompt closes. Any other volume is mapped at once.
		Object volume = (Object)m_VolumeTable.getSelectedObjects()[0];
        // If the selected snapshot volume has an active schedule, ask the user
        // whether to disable it before creating the mapping.
		if(volume instanceof SnapshotVolumeInfo && ((SnapshotVolumeInfo)volume).hasValidSchedule() &&
        (((SnapshotVolumeInfo)volume).getScheduleInstanceInfo().getScheduleStatus().getValue() == 1) )
        {
            ConfirmationDialog confirmDialog =  new ConfirmationDialog(this, Resource.getString("DISABLE_SNAPSHOT_SCHEDULE_TITLE"),
                    	                                                              Resource.getString( "MESSAGE_DISABLE_SNAPSHOT_SCHEDULE" ));
             confirmDialog.addWindowListener(new ConfirmListener());
             confirmDialog.setVisible(true);
        }
        else
        {
            createMapping();//call to create lun mapping
        }// end of else

    }// end of method
	/**
	 * Enter in the volume table acts like pressing Add, so the same validation and confirmation
	 * path runs.
	 */
	final class EnterKeyListener extends KeyAdapter
	{
		public void keyPressed( KeyEvent ke )
		{
			// checks to see if the "enter" key was pressed
			if( KeyEvent.VK_ENTER == ke.getKeyCode() && m_LunComboBox.getItemCount() > 0 && m_AddButton.isEnabled() )
			{
				// follow the same path as the Add button
				ke.consume();
				// doClick fires actionPerformed with m_AddButton as the source.
				m_AddButton.doClick();
			}
		}

	}

   /**
    * Shows the default cluster by its user label and clusters and hosts through format strings;
    * anything else, such as the placeholder, keeps the default rendering.
    */
   final class ClientComboRenderer extends DefaultListCellRenderer {

        public Component getListCellRendererComponent( JList list, Object value,
                                                 int index, boolean isSelected, boolean cellHasFocus ) {
        Object[] args = new Object[1];

            super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );

            if( value == m_DefaultCluster ) {
                setText( (String)m_DefaultCluster.getUserLabel() );
            } else if( value instanceof ClusterInfo ) {
                args[0] = (Object)( ( (ClusterInfo)value ).getClusterLabel() );
                setText( MessageFormat.format( Resource.getString( "CHANGE_MAPPING_CLIENT_CLUSTER" ), args ) );
            } else if( value instanceof HostInfo ) {
                args[0] = (Object)( ( (HostInfo)value ).getHostLabel() );
                setText( MessageFormat.format( Resource.getString( "CHANGE_MAPPING_CLIENT_HOST" ), args ) );
            }

            return this;
        }
    }

    // Make lunlist listboxes right aligned.
    // The list has only simple labels.
    final class LunComboBoxListCellRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent( JList list, Object value,
                                                 int index, boolean isSelected, boolean cellHasFocus ) {

            JLabel renderer = (JLabel) super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
            renderer.setHorizontalAlignment( JLabel.RIGHT );
            return renderer;
        }
    }

   /**
    * Rows are VolumeInterface objects, placed in m_VolumeVector by reloadChoices or
    * setVolumeForUndefinedMappings.
    */
   class VolumeTableModel extends AbstractObjectsTableModel {

        public static final int VOLUME_NAME_COLUMN = 0;
        public static final int CAPACITY_COLUMN    = 1;
        public static final int DA_COLUMN          = 2;

        public int getColumnCount(){
            return m_ColumnHeadings.length;
        }

        /**
         * Declaring the capacity column as Long makes the table use VolMappingTableRenderer for
         * it.
         */
        public Class getColumnClass( int columnIndex ){
            Class retVal;
            switch ( columnIndex )
            {
                case VOLUME_NAME_COLUMN:
                    retVal = String.class;
                    break;
                case CAPACITY_COLUMN:
                    retVal = Long.class;
                    break;
                case DA_COLUMN:
                    retVal = String.class;
                    break;
                default:
                    retVal = String.class;
            }
            return retVal;
        }

        /**
         * Capacity: a VolumeInfo gives its capacity, a PIT view (type 2) its capacity and a
         * snapshot (type 1) its extent size, but null when their base is a ghost volume. Type 3
         * gives Long.MAX_VALUE, which the renderer shows as blank.
         */
        public Object getColumnAt( Object object, int columnIndex ){
            VolumeInterface vI  = (VolumeInterface)object;
            Object retVal = null;
            switch ( columnIndex )
            {
                case VOLUME_NAME_COLUMN:
                    retVal = (Object)vI.getDisplayLabel();
                    break;
                case CAPACITY_COLUMN:
                    if( JALUtil.isVolumeInfo( object ) ){
                        retVal = new Long( vI.getCapacity() );
                    }
                    else if( vI.getVolumeType() == 2 ){
                        if( !JALUtil.isGhostVolumeInfo( ((PITViewInfo)object).getBaseVolumeInfo() )){
                            retVal =  new Long( (long)((PITViewInfo)object).getCapacity() );
                        }
                    }
                    else if( vI.getVolumeType() == 1 ){
                        if( !JALUtil.isGhostVolumeInfo( ((SnapshotVolumeInfo)object).getBaseVolumeInfo() ) ){
                            retVal = new Long( (long)((SnapshotVolumeInfo)object).getExtentSize() );
                        }
                    }
                    else if( vI.getVolumeType() == 3 ){
                        retVal = new Long( Long.MAX_VALUE );
                    }
                    break;
                case DA_COLUMN:
                    // Protection type -1 shows NA, any positive value Yes, and 0 or another
                    // negative value No.
                    if( vI.getProtectionType().getValue() == -1 ){
                        retVal = Resource.getString( "NA_STRING" );
                    } else if( vI.getProtectionType().getValue() > 0 ){
                        retVal = Resource.getString( "YES_STRING" );
                    } else {
                        retVal = Resource.getString( "NO_STRING" );
                    }
                    break;
                default:
                    break;
            }
            return retVal;
        }

        public String getColumnName( int columnIndex ){
             return m_ColumnHeadings[columnIndex];
        }

        /**
         * Rebuilds the rows for the current client: optionally the access volume first, then the
         * client's mappable volumes. addAccess turns off whenever a related client already has a
         * UTM mapping.
         */
        public void reloadChoices(){
            boolean              addAccess     = true;
            boolean              addVolumes    = true;
            TopologyElement      topologyElement = null;
            AccessVolumeInfo     accessVolumeInfo = m_StorageArrayInfo.getAccessVolumeInfo();

            m_VolumeVector.removeAllElements();

            // The undefined-mapping case clears its flag, so only the first reload leaves out the
            // access volume this way.
            if(m_UndefinedMapping)
            {
            	m_UndefinedMapping = false;
                addAccess = false;
            }
            else if(m_HostsCombo.getSelectedItem().toString().equals(Resource.getString( "DEFINE_MAPPING_HOSTCOMBO_TOPSTRING" ) ))
            {
                addAccess = false;
				 // m_UndefinedMapping is always false in this branch, so the early return happens
				 // exactly when no volume is preset, leaving setObjectList uncalled.
				 if ( m_Volume == null && !m_UndefinedMapping )
					return;
            }

            // A host loses the access volume if it, or (when SA-controlled) the default group, or
            // its cluster, or (when the cluster is SA-controlled) the default group has a UTM
            // mapping.
            if( m_SelectedClient instanceof HostInfo  )
            {
                topologyElement = (HostInfo)m_SelectedClient;
                ClusterInfo clusterInfo = ( (HostInfo)m_SelectedClient ).getClusterInfo();

                if( ( (HostInfo)m_SelectedClient ).hasUTMMapping( m_StorageArrayInfo ) )
					addAccess = false;
                else if( ( (HostInfo)m_SelectedClient ).getIsSAControlled() )
                {
                    if( m_DefaultCluster.hasUTMMapping(m_StorageArrayInfo) )
						addAccess = false;
                }
				else
				{
	                if( ( clusterInfo != null ) && ( clusterInfo.hasUTMMapping(m_StorageArrayInfo) ||
					    clusterInfo.getIsSAControlled() && m_DefaultCluster.hasUTMMapping(m_StorageArrayInfo) ) )
							addAccess = false;
				}
            }
            else if( m_SelectedClient == m_DefaultCluster )
            {
                // A null topology element asks MappingUtil for the default group's mappable
                // volumes.
                topologyElement = null;
                if( m_DefaultCluster.hasUTMMapping(m_StorageArrayInfo) )
					addAccess = false;
            }
            else if( m_SelectedClient  instanceof ClusterInfo )
            {
                // A cluster checks itself, then its child hosts when not SA-controlled, or the
                // default group when it is.
                topologyElement = (ClusterInfo)m_SelectedClient;
                if( ( (ClusterInfo)m_SelectedClient ).hasUTMMapping(m_StorageArrayInfo) )
					addAccess = false;
                else if( ! ( (ClusterInfo)m_SelectedClient ).getIsSAControlled() )
                {
                    TopologyElement[] hostsArray = ( (ClusterInfo)m_SelectedClient ).getChildren();

                    for( int i = 0; i < hostsArray.length; i ++ )
                    {
                        if( hostsArray[i].hasUTMMapping(m_StorageArrayInfo) )
                        {
                            addAccess = false;
                            break;
                        }
                    }
                }
                else
                {
                    if( m_DefaultCluster.hasUTMMapping(m_StorageArrayInfo) )
						addAccess = false;
                }
            }
            else if( m_SelectedClient.equals(Resource.getString( "DEFINE_MAPPING_HOSTCOMBO_TOPSTRING" ) ))
            {
            	// With the placeholder as client, every mappable volume in the array is listed and
            	// the per-client list below is skipped.
            	m_VolumeModel.setVolumeForUndefinedMappings();
				addVolumes = false;
            }
            else
            {
                // Any other client type is logged and leaves the table empty; with assertions
                // enabled it fails immediately.
                MAPPING.println( Level.WARNING, "Unknown selected client type: {0}", new Object[]{ m_SelectedClient } );
                assert false;
                addVolumes = false;
            }

            // The access volume, when included, always comes before the other volumes.
            if( addAccess )
                m_VolumeVector.addElement( accessVolumeInfo );

            if( addVolumes ){
                m_VolumeVector.addAll( MappingUtil.getMappableVolumeInterfaces(topologyElement, m_StorageArrayInfo ) );
			}
			setObjectList(m_VolumeVector);
			m_VolumeScrollPane.getViewport().revalidate();
        }

        /**
         * Lists every mappable volume from the facade's current array info, with no client filter,
         * so a preset volume can be found before a client is chosen.
         */
        public void setVolumeForUndefinedMappings()
        {
        	List mappableVolumes1 =  ( MappingUtil.getMappableVolumeInterfaces( m_Facade.getStorageArrayInfo() ));
        	m_VolumeVector.clear();
        	m_VolumeVector.addAll(mappableVolumes1);
    		setObjectList(m_VolumeVector);
        }
    }     // end of VolumeTableModel


    /**
     * Keeps m_SelectedVolume in step with the table and re-evaluates the Add button on every
     * selection change.
     */
    final class VolumeTableListener implements ListSelectionListener {
        public void valueChanged( ListSelectionEvent lse ){
            Object[] objs = m_VolumeTable.getSelectedObjects();
            if( objs.length == 0 )
                m_SelectedVolume = null;
            else
                m_SelectedVolume = objs[0];
            setEnabledButtons();
        }
    }

    final class ComboBoxListener implements ItemListener
	{
		/**
		 * Changing the selection fires a DESELECTED event for the old item as well; only the
		 * SELECTED one is handled.
		 */
		public void itemStateChanged( ItemEvent ie )
		{
		    ManagementObjectReference reference = null;

			if( ie.getStateChange() != ItemEvent.SELECTED )
				return;

			// Clusters and hosts are resolved by reference against m_HostsVector, so after done()
			// rebuilt the vector the fresh object is used; other items, such as the placeholder,
			// are stored as they are.
			if( m_HostsCombo.getSelectedItem() == m_DefaultCluster )
				m_SelectedClient = m_DefaultCluster;
			else if( m_HostsCombo.getSelectedItem() instanceof ClusterInfo  )
				reference = ((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference();
			else if( m_HostsCombo.getSelectedItem() instanceof HostInfo )
				reference = ((HostInfo)m_HostsCombo.getSelectedItem()).getReference();
			else
				m_SelectedClient = m_HostsCombo.getSelectedItem();

			for( int i = 0; i < m_HostsVector.size(); i ++ )
			  {
  				if( m_HostsVector.elementAt(i) instanceof ClusterInfo )
				   {
					   if( reference != null &&
					   		reference.equals( ( (ClusterInfo)m_HostsVector.elementAt( i ) ).getReference() ) )
					   	  {
						   	  m_SelectedClient = (ClusterInfo)m_HostsVector.elementAt( i );
							  break;
						  }
				   }
				else if( m_HostsVector.elementAt( i ) instanceof HostInfo )
					 {
						 if( reference != null &&
						 	 reference.equals( ( (HostInfo)m_HostsVector.elementAt( i ) ).getReference() ) )
						    {
							   m_SelectedClient = (HostInfo)m_HostsVector.elementAt( i );
							   break;
							}
				}
			}

            // Same order as in the constructor: LUNs, then the table, then the preset volume
            // selection and the buttons.
            setLunComboBoxValue();
            m_VolumeTable.clearSelection();
            if(!m_UndefinedMapping)
            	m_VolumeModel.reloadChoices();
			 if ( m_Volume != null )
                findVolumeElement(m_Volume);
            // When the placeholder is picked again in undefined-mapping mode, the table shows all
            // mappable volumes.
            if( m_IsUndefinedMapping && m_HostsCombo.getSelectedItem() != null &&
                m_HostsCombo.getSelectedItem().toString().equals(Resource.getString( "DEFINE_MAPPING_HOSTCOMBO_TOPSTRING" ) ))
            {
               m_VolumeModel.setVolumeForUndefinedMappings();
            }
            setEnabledButtons();
     		m_VolumeTable.setSortOnColumn( 0, true );
		}
	}

	/**
	 * Runs when an AMW confirmation box is accepted: closes the box and continues with the same
	 * steps as a plain Add.
	 */
	final class AddConfirmation implements ActionListener {

		AMWConfirmationBox m_MessageBox;

		public AddConfirmation(AMWConfirmationBox NoMappingBox) {
			m_MessageBox = NoMappingBox;
		}

		public void actionPerformed(ActionEvent ae) {
			m_MessageBox.done();

			m_CloseAfterOperation = false;
			showBusyWindow();
            checkScheduleAndCreateMapping();
            setInitialFocus( m_HostsCombo );	
        }
	}

    /**
     * Formats the capacity column only, found by comparing its heading. Negative values show as
     * UNKNOWN, Long.MAX_VALUE and non-Long values show blank, and everything else is formatted as
     * a capacity.
     */
    class VolMappingTableRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
        {
            long    longValue = (long)0;

            // Passes false for hasFocus, so cells never draw a focus border.
            super.getTableCellRendererComponent( table, value, isSelected, false, row, column );
            if( table.getColumnName( column ).equals( m_ColumnHeadings[VolumeTableModel.CAPACITY_COLUMN] ) ) {

                if( value instanceof Long ) {
                    longValue = ((Long)value).longValue();
                    if( longValue < 0 ){
                        setText( Resource.getString( "UNKNOWN" ) );
                    } else if( longValue == Long.MAX_VALUE ){
                        setText( "" );
                    } else {
                        setText( DisplayCapacity.format( ((Long)value).longValue(), true ).toString() );
                    }

                } else {
                    setText( "" );
                }
                setHorizontalAlignment( LEFT );
            }
            return this;
        }
    }
}
