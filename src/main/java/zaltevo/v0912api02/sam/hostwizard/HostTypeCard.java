/*
 * Lets the user pick a host type from a combo box filled with the storage array's host port type
 * labels. The constructor builds the widgets, fills the combo and then notifies the listener, and
 * every later combo action notifies it again through actionPerformed. The combo's first item is a
 * prompt string, so only an index above zero is a valid choice, and the chosen item's getIndex
 * gives its position in the array's type list. When a cluster with hosts is passed in, the type of
 * its first host's first port is preselected.
 */
package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.AbstractContentCard;
import zaltevo.v0912api02.sam.util.CardChangedListener;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.sam.util.NVSRamStringIndex;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.HostPort;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HostTypeCard 
	extends 	AbstractContentCard
	implements  ActionListener
{
	private CardChangedListener m_ChangeListener;
	private HelpBroker m_HelpBroker;
	private JComboBox m_OSComboBox;	
	private ClusterInfo m_ClusterInfo;
	
	public HostTypeCard( CardChangedListener listener,ClusterInfo info, HelpBroker helpBroker )
	{
		m_HelpBroker = helpBroker;
		m_ChangeListener = listener;		
		m_ClusterInfo = info;		
		
		// The listener is kept for its storage array facade in loadCombo and is also registered so
		// that fireCardChanged reaches it.
		addListener( listener );
		
		// initComponents creates the combo box, so it must run before loadCombo adds items to it.
		initComponents();
		loadCombo();
		
		fireCardChanged();
	}
	
	public boolean isDataValid()
	{
		// Index 0 is the prompt entry added first in loadCombo, and an empty combo gives -1;
		// neither counts as a choice.
		return m_OSComboBox.getSelectedIndex() > 0;
	}
	
	public int getHostTypeIndex()
	{
		// The prompt entry is a String, not an NVSRamStringIndex, so this cast needs isDataValid
		// to be true. The same holds for getHostTypeName.
		return ( (NVSRamStringIndex) m_OSComboBox.getSelectedItem() ).getIndex();
	}
	
	public String getHostTypeName()
	{
		return ( (NVSRamStringIndex) m_OSComboBox.getSelectedItem() ).toString();
	}

	public void setInitialFocus()
	{
		m_OSComboBox.requestFocus();
	}

	/**
	 * The listener is attached in initComponents, so the items added and the selection made in
	 * loadCombo also arrive here.
	 */
	public void actionPerformed( ActionEvent evt )
	{						
		fireCardChanged();
	}
	
	private void loadCombo()
	{
		UserAssignedLabel[] hostPortTypes = m_ChangeListener.getStorageArrayFacade().getStorageArrayInfo().getHostPortType();
		Object[] translatedHostPortTypes = null;
		

		ArrayList list = new ArrayList();
		int selectedIndex = -1;

		int selectedHostTypeIndex = -1;

		//
		// Get the array information.
		//
		StorageArrayInfo arrayInfo = m_ChangeListener.getStorageArrayFacade().
																getStorageArrayInfo();
		//
		// Sanity check.
		//
		if( hostPortTypes == null )
		{
			Trace.println( 79, "getHostPortType() returned null" );

			// Returning here leaves the combo with no items, not even the prompt, so isDataValid
			// stays false.
			return;
		}

		//
		// Build string list.
		//
		for( int i=0; i < hostPortTypes.length; i++ )
		{
			String translatedLabel = HostTypeLabelTranslator.getTranslatedLabel( hostPortTypes[ i ].getValue() );
			
			// Each entry keeps i, its position in the array's list, so sorting by label below
			// keeps the index the array uses.
			list.add( new NVSRamStringIndex(  translatedLabel, i ) );
		}

		//
		// Convert the list to an Object[] and sort it if necessary.
		//
		if( list.size() > 0 )
		{
			translatedHostPortTypes = list.toArray();
			// Arrays.sort needs the entries to be Comparable. An empty list leaves
			// translatedHostPortTypes null, and the fill loop treats that as no entries.
			Arrays.sort( translatedHostPortTypes );
		}
		
		
		// check if we need to set the current host type index
		if ( m_ClusterInfo != null &&
			 m_ClusterInfo.getChildCount( arrayInfo ) > 0 )
		{
			// The cluster's host type is read from the first host's first port only.
			HostInfo hostInfo = (HostInfo) m_ClusterInfo.getChild( arrayInfo, 0 );
			if ( hostInfo != null )
			{
				HostPort hostPort = ( HostPortInfo ) hostInfo.getChild( arrayInfo, 0 );
				if ( hostPort != null )
				{
					selectedHostTypeIndex = hostPort.getHostPortTypeIndex();
				}				
			}
		}
		
		
		//
		// Fill in the combo box, look for default entry.
		//		
		m_OSComboBox.addItem( Resource.getString( "SELECT_HOST_COMBO_INDEX_ZERO" ) );
		for ( int x = 0; translatedHostPortTypes != null && x < translatedHostPortTypes.length; x++ )
		{
			m_OSComboBox.addItem( translatedHostPortTypes[ x ] );			
			// Only the first match is kept. The position is shifted by one for the prompt; for
			// example, a match at sorted position 2 selects combo index 3.
			if ( selectedHostTypeIndex != -1 && selectedIndex == -1 )
			{
				if ( ( (NVSRamStringIndex) translatedHostPortTypes[ x ] ).getIndex() == selectedHostTypeIndex )
				{
					selectedIndex = x + 1; // we have added an entry to the beginning
				}
			}			
		}
		
		// Without a match the prompt added first stays selected, so the card starts out invalid.
		if ( selectedIndex != -1 )
		{
			m_OSComboBox.setSelectedIndex( selectedIndex );
		}
		
				
	}
	
	
	
	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		TextAreaNoFocus introText = new TextAreaNoFocus();
		JLabel label = new JLabel();
		m_OSComboBox = new JComboBox();
		JPanel bottomPanel = new JPanel();

		setLayout( new GridBagLayout() );


		introText.setText( Resource.getString( "SELECT_HOST_INTRO_TEXT" ) );
		introText.setBackground( this.getBackground() );
		
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets( 12, 6, 6, 6 );
		gridBagConstraints.weightx = 1.0;
		add( introText, gridBagConstraints );

		

		label.setDisplayedMnemonic( Resource.getChar( "SELECT_HOST_COMBO_LABEL_MNEMONIC" ) );
		label.setLabelFor( m_OSComboBox );
		label.setText( Resource.getString( "SELECT_HOST_COMBO_LABEL" ) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets( 12, 6, 6, 6 );
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		add( label, gridBagConstraints );

		m_OSComboBox.setPreferredSize( new Dimension( 320, 25 ) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets( 0, 6, 6, 6 );
		gridBagConstraints.anchor = GridBagConstraints.WEST;

		m_OSComboBox.addActionListener( this );
		m_OSComboBox.setEditable( false );
		m_OSComboBox.setMaximumRowCount( 6 );
		add( m_OSComboBox, gridBagConstraints );


		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		// The empty bottom panel takes all spare width and height (weights 1.0), which keeps the
		// text, label and combo at the top.
		add( bottomPanel, gridBagConstraints );

	}
}
