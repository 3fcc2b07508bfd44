/*
 * Wizard page that asks whether the new host shares access through a host group and, if so,
 * whether to name a new group or pick an existing one. The constructor reads the StorageArrayInfo
 * from the shared model map, builds the components, attaches listeners, then clicks radio buttons
 * to set the starting state. It chooses Yes/Existing when a default cluster is given and No
 * otherwise. The listeners enable the inputs for the chosen path, refill the hosts table from the
 * selected group, and after each change push isInputValid() into setDataValid. updateModel later
 * writes the choice back to the map under "Host Group" and "New Host Group".
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.SimpleSortableJTable;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class HostGroupContentPanel extends ModelContentPanel implements ActionListener
{
	private static final int MAX_COMBO_ROWS = 6;
	
	/**
	 * Taken from the model in the constructor; it supplies both the group names for the combo box
	 * and the host rows for the table.
	 */
	private StorageArrayInfo m_StorageArrayInfo;
	/**
	 * May be null. When set, the Yes/Existing path is chosen at start and its group is preselected
	 * if the label matches.
	 */
	private ClusterInfo	m_DefaultClusterInfo;
	
	private JRadioButton m_NoRadioButton;
	private JRadioButton m_YesRadioButton;
	private JRadioButton m_NewRadioButton;
	private JRadioButton m_ExistingRadioButton;
	private JTextField m_HostGroupNameTextField;
	private JComboBox m_HostGroupComboBox;
	private SimpleSortableJTable m_HostsTable;
	

	public HostGroupContentPanel( Map model, ClusterInfo defaultClusterInfo, boolean showListener )
	{
		super( model, showListener );
		// Must be assigned before createComponents, which fills the combo box from it.
		m_StorageArrayInfo = (StorageArrayInfo) model.get( "Storage Array Info" );
		m_DefaultClusterInfo = defaultClusterInfo;
		
		setLayout( new GridBagLayout() ); 
		setOpaque( false );
		createComponents();
		
		// Listeners are attached only after createComponents, because the fields are null until
		// then. This also means the preselection made while filling the combo box fires no action
		// here, so the table is not filled at that point.
		m_NoRadioButton.addActionListener( this );
		m_YesRadioButton.addActionListener( this );
		m_NewRadioButton.addActionListener( this );
		m_ExistingRadioButton.addActionListener( this );
		m_HostGroupComboBox.addActionListener( this );
		
		// Typing in a text field fires no action event, so validity is recomputed on every key
		// release instead.
		m_HostGroupNameTextField.addKeyListener( new KeyAdapter() 
			{
				public void keyReleased( KeyEvent keyEvent )
				{ 
					setDataValid( isInputValid() );
				}
			}
		);

		m_HostsTable.addFocusListener( new FocusAdapter()
			{
				public void focusGained( FocusEvent focusEvent )
				{
					// When the table gets focus while it has rows but no selection, row 0 is
					// selected.
					if ( m_HostsTable.getSelectedRowCount() == 0 && m_HostsTable.getModel().getRowCount() > 0 )
					{
						m_HostsTable.setRowSelectionInterval( 0, 0 );
					}
				}
			}
		);

		// doClick fires actionPerformed just as a user click would. Yes sees New still selected
		// from createYesPanel and enables the name field. The Existing click then disables that
		// field, enables the combo box and fills the table from the preselected group.
		if ( m_DefaultClusterInfo != null )
		{
			setFocusedComponent( m_YesRadioButton );
			m_YesRadioButton.doClick();
			m_ExistingRadioButton.doClick();
		} else {
			setFocusedComponent( m_NoRadioButton );
			m_NoRadioButton.doClick();
		}
	
	}
	

	/**
	 * No is always valid. New needs a name that is non-blank after trimming, so "  " fails. Any
	 * other state is the Existing path and needs a combo index other than 0, which holds the
	 * prompt. The No check comes first because New keeps its selection even while No is chosen.
	 */
	private boolean isInputValid() 
	{
		if ( m_NoRadioButton.isSelected() ) 
		{
			return true;
		} 
		else if ( m_NewRadioButton.isSelected() ) 
		{
			return m_HostGroupNameTextField.getText().trim().length() > 0;
		} 
		else 
		{
			return m_HostGroupComboBox.getSelectedIndex() != 0;
		} 
	}
	

	/**
	 * With validityEnforced false the model is written whatever the input. When validity is
	 * enforced and the input fails, the model is left untouched and false is returned.
	 */
	public boolean updateModel( boolean validityEnforced )
	{
		boolean valid = ( !validityEnforced || isInputValid() );
		
		if ( valid )
		{
			if ( m_YesRadioButton.isSelected() )
			{
				if ( m_NewRadioButton.isSelected() )
				{
					getModel().put( "Host Group", m_HostGroupNameTextField.getText().trim() );
					getModel().put( "New Host Group", new Boolean( true ) );
				} 
				else 
				{
					// For an existing group the stored value is the selected combo item, the group
					// label string. A new group stores the trimmed typed name instead.
					Object selectedItems[] = m_HostGroupComboBox.getSelectedObjects();
					getModel().put( "Host Group", selectedItems[ 0 ] );
					getModel().put( "New Host Group", new Boolean( false ) );
				}
			} 
			else 
			{
				// Choosing No drops any group stored by an earlier Yes pass, so only "New Host
				// Group" = false remains.
				if ( getModel().containsKey( "Host Group" ) )
				{
					getModel().remove( "Host Group" );
				}
				getModel().put( "New Host Group", new Boolean( false ) );
			}
		}
		
		return valid;
	}
	

	public void actionPerformed( ActionEvent actionEvent )
	{
		Object source = actionEvent.getSource();

		if ( source == m_NoRadioButton ) 
		{
			m_NewRadioButton.setEnabled( false );
			m_ExistingRadioButton.setEnabled( false );
			
			m_HostGroupNameTextField.setEnabled( false );
			
			m_HostGroupComboBox.setEnabled( false );
			
			// Passing null empties the table so hosts from a previous group are no longer shown
			// while the group inputs are off.
			m_HostsTable.setData( null );
			m_HostsTable.setEnabled( false );
		} 
		else if ( source == m_YesRadioButton ) 
		{
			m_NewRadioButton.setEnabled( true );
			m_ExistingRadioButton.setEnabled( true );
			
			// The New/Existing group keeps its selection while disabled, so Yes restores whichever
			// of the two was last chosen.
			if ( m_NewRadioButton.isSelected() ) 
			{
				m_HostGroupNameTextField.setEnabled( true );
				m_HostGroupNameTextField.requestFocus();
			} 
			else 
			{
				m_HostGroupComboBox.setEnabled( true );
				m_HostGroupComboBox.requestFocus();
				setHostsInTable();
			}
		} 
		else if ( source == m_NewRadioButton ) 
		{
			m_HostGroupNameTextField.setEnabled( true );
			
			m_HostGroupComboBox.setEnabled( false );
			
			m_HostsTable.setData( null );
			m_HostsTable.setEnabled( false );
			
			m_HostGroupNameTextField.requestFocus();
		} 
		else if ( source == m_ExistingRadioButton ) 
		{
			m_HostGroupNameTextField.setEnabled( false );
			
			m_HostGroupComboBox.setEnabled( true );
			m_HostGroupComboBox.requestFocus();
			setHostsInTable();
		} 
		else if ( source == m_HostGroupComboBox ) 
		{
			setHostsInTable();
		}
		
		// Every action, including combo changes, ends by recomputing validity, so the wizard's
		// next step follows the current state.
		setDataValid( isInputValid() );
	}
	

	/**
	 * Lays out the header, the share question and the No and Yes buttons in one column. The Yes
	 * sub-panel is indented 18 pixels and given weighty 1, so it takes the leftover height.
	 */
	private void createComponents()
	{
		JLabel headerLabel = new JLabel();
		headerLabel.setEnabled( false );
		headerLabel.setOpaque( false );
		headerLabel.setText( Resource.getString( "SPECIFY_HOST_GROUP_TEXT" ) );
		
		GridBagConstraints headerLabelGc = new GridBagConstraints();
		headerLabelGc.gridx = 0;
		headerLabelGc.gridy = 0;
		headerLabelGc.weightx = 1;
		headerLabelGc.weighty = 0;
		headerLabelGc.anchor = GridBagConstraints.NORTHWEST;
		headerLabelGc.fill = GridBagConstraints.BOTH;
		headerLabelGc.gridwidth = GridBagConstraints.REMAINDER;
		
		add(headerLabel, headerLabelGc);

		
		JLabel yesNoQuery = new JLabel( Resource.getString( "SHARE_ACCESS_LABEL_TEXT" ) );
		GridBagConstraints yesNoQueryGc = new GridBagConstraints();
		yesNoQueryGc.gridx = 0;
		yesNoQueryGc.gridy = 1;
		yesNoQueryGc.weightx = 1;
		yesNoQueryGc.weighty = 0;
		yesNoQueryGc.anchor = GridBagConstraints.WEST;
		yesNoQueryGc.fill = GridBagConstraints.NONE;
		yesNoQueryGc.insets = new Insets( 12, 0, 0, 0 );
		
		add( yesNoQuery, yesNoQueryGc );
	
	
		m_NoRadioButton = new JRadioButton( Resource.getString( "NO_SHARE_ACCESS_LABEL_TEXT" ) );
		m_NoRadioButton.setMnemonic(Resource.getChar( "NO_SHARE_ACCESS_LABEL_MNEMONIC" ));
		m_NoRadioButton.setOpaque( false );
		
		GridBagConstraints noRadioButtonGc = new GridBagConstraints();
		noRadioButtonGc.gridx = 0;
		noRadioButtonGc.gridy = 2;
		noRadioButtonGc.weightx = 1;
		noRadioButtonGc.weighty = 0;
		noRadioButtonGc.anchor = GridBagConstraints.WEST;
		noRadioButtonGc.fill = GridBagConstraints.NONE;
		noRadioButtonGc.insets = new Insets( 12, 0, 0, 0 );
		
		add(m_NoRadioButton, noRadioButtonGc);
	
	
		m_YesRadioButton = new JRadioButton( Resource.getString( "YES_SHARE_ACCESS_LABEL_TEXT" ) );
		m_YesRadioButton.setMnemonic(Resource.getChar("YES_SHARE_ACCESS_LABEL_MNEMONIC"));
		m_YesRadioButton.setOpaque(false);
		
		GridBagConstraints yesRadioButtonGc = new GridBagConstraints();
		yesRadioButtonGc.gridx = 0;
		yesRadioButtonGc.gridy = 3;
		yesRadioButtonGc.weightx = 1;
		yesRadioButtonGc.weighty = 0;
		yesRadioButtonGc.anchor = GridBagConstraints.WEST;
		yesRadioButtonGc.fill = GridBagConstraints.NONE;
		yesRadioButtonGc.insets = new Insets( 0, 0, 0, 0 );

		add(m_YesRadioButton, yesRadioButtonGc);

		// Grouping makes No and Yes mutually exclusive. Selection is still only set later, by the
		// constructor's doClick.
		ButtonGroup yesNoButtonGroup = new ButtonGroup();
		yesNoButtonGroup.add(m_NoRadioButton);
		yesNoButtonGroup.add(m_YesRadioButton);

		GridBagConstraints yesPanelGc = new GridBagConstraints();
		yesPanelGc.gridx = 0;
		yesPanelGc.gridy = 4;
		yesPanelGc.weightx = 1;
		yesPanelGc.weighty = 1;
		yesPanelGc.anchor = GridBagConstraints.NORTHWEST;
		yesPanelGc.fill = GridBagConstraints.BOTH;
		yesPanelGc.gridwidth = GridBagConstraints.REMAINDER;
		yesPanelGc.insets = new Insets( 0, 18, 0, 0 );

		add( createYesPanel(), yesPanelGc );	
	}
	

	/**
	 * Builds the New button, the indented name field, the Existing button and the existing-group
	 * panel. New is preselected here with setSelected, which fires no action event. That way the
	 * first Yes click starts on the New path.
	 */
	private JPanel createYesPanel()
	{
		JPanel newJPanel = new JPanel();
		newJPanel.setLayout(new GridBagLayout());
		newJPanel.setOpaque(false);

		m_NewRadioButton = new JRadioButton( Resource.getString( "NEW_HOST_GROUP_TEXT" ) );
		m_NewRadioButton.setMnemonic( Resource.getChar( "NEW_HOST_GROUP_MNEMONIC" ) );
		m_NewRadioButton.setOpaque( false );

		GridBagConstraints newRadioButtonGc = new GridBagConstraints();
		newRadioButtonGc.gridx = 0;
		newRadioButtonGc.gridy = 0;
		newRadioButtonGc.weightx = 0;
		newRadioButtonGc.weighty = 0;
		newRadioButtonGc.anchor = GridBagConstraints.WEST;
		newRadioButtonGc.fill = GridBagConstraints.NONE;
		newRadioButtonGc.insets = new Insets(6, 0, 0, 0 ); 

		newJPanel.add(m_NewRadioButton, newRadioButtonGc);
	
		
		m_HostGroupNameTextField = new JTextField( new FixedLengthDocument( 30 ), "", 0 );
		m_HostGroupNameTextField.setColumns( 30 );
		// Setting the minimum size to the preferred size keeps GridBagLayout from shrinking the
		// field to its minimum when space runs short.
		m_HostGroupNameTextField.setMinimumSize( m_HostGroupNameTextField.getPreferredSize() );
		
		GridBagConstraints hostGroupNameTextFieldGc = new GridBagConstraints();
		hostGroupNameTextFieldGc.gridx = 0;
		hostGroupNameTextFieldGc.gridy = 1;
		hostGroupNameTextFieldGc.weightx = 0;
		hostGroupNameTextFieldGc.weighty = 0;
		hostGroupNameTextFieldGc.anchor = GridBagConstraints.WEST;
		hostGroupNameTextFieldGc.fill = GridBagConstraints.NONE;
		hostGroupNameTextFieldGc.insets = new Insets( 0, 18, 0, 0 );
		
		newJPanel.add(m_HostGroupNameTextField, hostGroupNameTextFieldGc);
	
	
		m_ExistingRadioButton = new JRadioButton( Resource.getString( "EXISTING_HOST_GROUP_TEXT" ) );
		m_ExistingRadioButton.setMnemonic( Resource.getChar( "EXISTING_HOST_GROUP_MNEMONIC" ) );
		m_ExistingRadioButton.setOpaque( false );
		
		GridBagConstraints existingRadioButtonGc = new GridBagConstraints();
		existingRadioButtonGc.gridx = 0;
		existingRadioButtonGc.gridy = 2;
		existingRadioButtonGc.weightx = 0;
		existingRadioButtonGc.weighty = 0;
		existingRadioButtonGc.anchor = GridBagConstraints.WEST;
		existingRadioButtonGc.fill = GridBagConstraints.NONE;
		existingRadioButtonGc.insets = new Insets( 6, 0, 0, 0 );
		
		newJPanel.add(m_ExistingRadioButton, existingRadioButtonGc);
	
	
		GridBagConstraints hostGroupPanelGc = new GridBagConstraints();
		hostGroupPanelGc.gridx = 0;
		hostGroupPanelGc.gridy = 3;
		hostGroupPanelGc.weightx = 1;
		hostGroupPanelGc.weighty = 1;
		hostGroupPanelGc.anchor = GridBagConstraints.WEST;
		hostGroupPanelGc.fill = GridBagConstraints.BOTH;
		hostGroupPanelGc.insets = new Insets(0, 18, 0, 0 );
		
		newJPanel.add(createExistingHostGroupPanel(), hostGroupPanelGc);
		
	
		ButtonGroup newExistingButtonGroup = new ButtonGroup();
		
		newExistingButtonGroup.add(m_NewRadioButton);
		newExistingButtonGroup.add(m_ExistingRadioButton);
		
		m_NewRadioButton.setSelected( true );
	
		return newJPanel;
	}
	

	private JPanel createExistingHostGroupPanel()
	{
		JPanel hgPanel = new JPanel();
		hgPanel.setLayout( new GridBagLayout() );
		hgPanel.setOpaque( false );

		m_HostGroupComboBox = new JComboBox();
		m_HostGroupComboBox.setMaximumRowCount(MAX_COMBO_ROWS);
		// The combo box must exist before it is populated, and population relies on both
		// m_StorageArrayInfo and m_DefaultClusterInfo already being set.
		populateHostGroupComboBox();

		GridBagConstraints hostGroupComboBoxGc = new GridBagConstraints();
		
		hostGroupComboBoxGc.gridx = 0;
		hostGroupComboBoxGc.gridy = 0;
		hostGroupComboBoxGc.weightx = 0;
		hostGroupComboBoxGc.weighty = 0;
		hostGroupComboBoxGc.anchor = GridBagConstraints.WEST;
		hostGroupComboBoxGc.fill = GridBagConstraints.NONE;
		
		hgPanel.add(m_HostGroupComboBox, hostGroupComboBoxGc);
	
	
		JLabel hostsInGroupLabel = new JLabel( Resource.getString( "HOST_GROUP_TABLE_LABEL_TEXT" ) );
		hostsInGroupLabel.setDisplayedMnemonic( Resource.getChar( "HOST_GROUP_TABLE_LABEL_MNEMONIC" ) );
		
		GridBagConstraints hostsInGroupLabelGc = new GridBagConstraints();
		
		hostsInGroupLabelGc.gridx = 0;
		hostsInGroupLabelGc.gridy = 1;
		hostsInGroupLabelGc.weightx = 0;
		hostsInGroupLabelGc.weighty = 0;
		hostsInGroupLabelGc.anchor = GridBagConstraints.WEST;
		hostsInGroupLabelGc.fill = GridBagConstraints.NONE;
		hostsInGroupLabelGc.insets = new Insets( 12, 0, 0, 0 );
		
		hgPanel.add(hostsInGroupLabel, hostsInGroupLabelGc);
	
	
		String tableTitles[] = { Resource.getString( "HOST_GROUP_TABLE_COLUMN_NAME_TEXT" ),
						 		 Resource.getString( "HOST_GROUP_TABLE_COLUMN_TYPE_TEXT" ) };
	
		m_HostsTable = new SimpleSortableJTable( tableTitles );
		
		m_HostsTable.setRequestFocusEnabled( false );
		m_HostsTable.setShowHorizontalLines( false );
		m_HostsTable.setShowVerticalLines( false );
		m_HostsTable.setBorder( BorderFactory.createEmptyBorder(6, 6, 6, 6) );
		m_HostsTable.setRowSelectionAllowed( false );
		m_HostsTable.setOpaque( false );
		
		// The label's mnemonic moves focus to the table, which triggers the row-0 selection done
		// by the focus listener.
		hostsInGroupLabel.setLabelFor( m_HostsTable );
		
		JScrollPane hostsInGroupTable = new JScrollPane( m_HostsTable );
		hostsInGroupTable.setOpaque( false );
		hostsInGroupTable.getViewport().setOpaque( false );
		// Preferred width is cut to the scroll pane's minimum width and the preferred height is
		// kept.
		hostsInGroupTable.setPreferredSize( new Dimension( hostsInGroupTable.getMinimumSize().width,
														   hostsInGroupTable.getPreferredSize().height ) );
	
		GridBagConstraints hostsInGroupTableGc = new GridBagConstraints();
		
		hostsInGroupTableGc.gridx = 0;
		hostsInGroupTableGc.gridy = 2;
		hostsInGroupTableGc.weightx = 1;
		hostsInGroupTableGc.weighty = 1;
		hostsInGroupTableGc.gridheight = 3;
		hostsInGroupTableGc.fill = GridBagConstraints.BOTH;
		hostsInGroupTableGc.anchor = GridBagConstraints.WEST;
		hostsInGroupTableGc.insets = new Insets( 6, 0, 0, 0 );
		
		hgPanel.add( hostsInGroupTable, hostsInGroupTableGc );
	
		return hgPanel;
	}

	

	/**
	 * Index 0 is the prompt and -1 means no selection; both clear and disable the table. Otherwise
	 * the group is looked up by its label, and each child host becomes a row of [host label, host
	 * type name]. The row reads NOT_AVAILABLE when no type values exist for its index. For
	 * example, a group with two hosts gives two rows and an enabled table. An unknown label gives
	 * an empty, disabled table.
	 */
	private void setHostsInTable()
	{
		
		ArrayList dataList = new ArrayList();
		ArrayList rowData;
		
		if (m_HostGroupComboBox.getSelectedIndex() <= 0)
		{
			m_HostsTable.setData( null );
			m_HostsTable.setEnabled( false );
			
			return;
		}
		
		ClusterInfo clusterInfo = m_StorageArrayInfo.getClusterInfoFor( (String) m_HostGroupComboBox.getSelectedItem() );
		int numHosts = 0;
		
		if (clusterInfo != null)
		{
			// numHosts rises once per row added, so it equals the row count and enables the table
			// only when at least one host was listed.
			for ( int count = 0; count < clusterInfo.getChildCount( m_StorageArrayInfo ); count++, numHosts++ )
			{
				HostInfo hostInfo = (HostInfo) clusterInfo.getChild( m_StorageArrayInfo, count );
		
				rowData = new ArrayList();
		
				rowData.add( hostInfo.getHostLabel() );
		
				HostValuesIndex hostValues = m_StorageArrayInfo.getHostValuesByIndex( hostInfo.getHostTypeIndex() );
				
				if ( hostValues != null )
				{
					rowData.add( hostValues.getHostTypeName() );
				}
				else
				{
					rowData.add( Resource.getString( "NOT_AVAILABLE" ) );
				}
			
				dataList.add( rowData );
			}
		}
		
		m_HostsTable.setData( dataList );

		m_HostsTable.setEnabled( numHosts > 0 );
	}

	
	/**
	 * Labels are sorted before the prompt is added at index 0, so sorted name i sits at combo
	 * index i+1. For example, labels "B" and "A" give [prompt, "A", "B"], and a default cluster
	 * "B" selects index 2. When nothing matches, the selection stays on the first item added, the
	 * prompt.
	 */
	private void populateHostGroupComboBox()
	{
		
		ClusterInfo[] clusterInfoArray = m_StorageArrayInfo.getClusterInfos();
		String[] hostGroupNames = new String[clusterInfoArray.length];

		for (int count = 0; count < clusterInfoArray.length; count++)
		{
			hostGroupNames[count] = clusterInfoArray[count].getClusterLabel();
		}
		
		Arrays.sort( hostGroupNames );
		m_HostGroupComboBox.addItem( Resource.getString( "SELECT_GROUP_COMBO_INDEX_ZERO" ) );
		
		for (int count = 0; count < hostGroupNames.length; count++)
		{
			m_HostGroupComboBox.addItem( hostGroupNames[count] );
		}
		
		if (m_DefaultClusterInfo != null)
		{
			for (int count = 0; count < hostGroupNames.length; count++)
			{
				if (hostGroupNames[count].equals( m_DefaultClusterInfo.getClusterLabel() ))
				{
					// index 0 of the combo box holds the selection prompt
					m_HostGroupComboBox.setSelectedIndex( count + 1 );
					return;
				}
			}
		}
	}
}
