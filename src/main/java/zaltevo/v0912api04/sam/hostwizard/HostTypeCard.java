package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.AbstractContentCard;
import zaltevo.v0912api04.sam.util.CardChangedListener;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.sam.util.NVSRamStringIndex;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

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

// Called "Select Host" in new terminology
/**
 * This class will show all the host types out of the MBT board so that the user can pick the type
 * of host to define.
 */
public class HostTypeCard
	extends AbstractContentCard
	implements ActionListener
{
	/** Callback class */
	private CardChangedListener         m_ChangeListener;
	/** Help context */
	private HelpBroker                  m_HelpBroker;
	/** List of the host types */
	private JComboBox                   m_OSComboBox;
	private ClusterInfo                 m_ClusterInfo;

	/**
	 * Constructor.
	 * @param listener The card change listener.
	 * @param helpBroker The HelpBroker to use as the parent.
	 */
	public HostTypeCard( CardChangedListener listener, ClusterInfo ClusterInfo, HelpBroker helpBroker )
	{
		m_HelpBroker = helpBroker;
		m_ChangeListener = listener;

		m_ClusterInfo = ClusterInfo;

		addListener( listener );
		initComponents();
		loadCombo();
		fireCardChanged();
	}

	/**
	 * Check to see that there is currently a valid os type choosen.
	 * @return True is the data is valid.
	 */
	public boolean isDataValid()
	{
		return m_OSComboBox.getSelectedIndex() > 0 ;
	}

	/**
	 * Returns the index of the os type selected.
	 * @return Selected os type.
	 */
	public int getHostTypeIndex()
	{
		return ((NVSRamStringIndex)m_OSComboBox.getSelectedItem()).getIndex();
	}

	/**
	 * Return the name of the selected os type.
	 * @return The name of the selected os type.
	 */
	public String getHostTypeName()
	{
		return ((NVSRamStringIndex)m_OSComboBox.getSelectedItem()).toString();
	}

	/**
	 * Sets the initial focus at the combo box
	 */
	public void setInitialFocus()
	{
		m_OSComboBox.requestFocus();
	}

	/**
	 * ActionListener for this card.
	 * @param e  Added for Java compliance.
	 */
	public void actionPerformed( ActionEvent e )
	{
		fireCardChanged();
	}

	/**
	 * Fill the combo with the host types from the NVS RAM. Also populate it with all of the
	 * host types from MBT, but preselect the os type of the host if one is being edited.  If the user is
	 * adding a host, non will be sllected by default.
	 */
	private void loadCombo()
	{
		// Get the Translated Host (OS) Types
		UserAssignedLabel[] hostPortTypes = null;
		ArrayList<NVSRamStringIndex> unfrozenTypes = new ArrayList<NVSRamStringIndex>();
		Object[] unfrozenTypesArray = null;
		int preselectedHostPortType = -1;
		int index = -1;
		StorageArrayInfo storageArrayInfo = null;

		hostPortTypes = m_ChangeListener.getStorageArrayFacade().getStorageArrayInfo().getHostPortType();
		storageArrayInfo = m_ChangeListener.getStorageArrayFacade().getStorageArrayInfo();

		// Verify the host port types
		if( hostPortTypes == null )
		{
			Trace.println( 79, "getHostPortType() returned null" );
			return;
		}

		// Build/sort the host port types
		for(int i=0; i<hostPortTypes.length; i++)
		{
			// Translate the host type using compatibility layer
			String translatedType =
				HostTypeLabelTranslator.getTranslatedLabel( hostPortTypes[i].getValue());
			unfrozenTypes.add(new NVSRamStringIndex(translatedType, i));
		}

		if( unfrozenTypes.size() > 0 )
		{
			// convert to an array for display
			unfrozenTypesArray = unfrozenTypes.toArray();

			// Sort the host types for display
			Arrays.sort(unfrozenTypesArray);
		}

		// If this is an edit operation, the cluster info will not be null
		// (as it would be for an add operation)
		if ((m_ClusterInfo != null) && (m_ClusterInfo.getChildCount( storageArrayInfo ) > 0))
		{
			HostInfo hostInfo = (HostInfo)m_ClusterInfo.getChild( storageArrayInfo, 0 );
			if ( hostInfo != null )
			{
				HostPortInfo hostPortInfo = (HostPortInfo)hostInfo.getChild( storageArrayInfo, 0 );
				if ( hostPortInfo != null )
				{
					preselectedHostPortType = hostPortInfo.getHostPortTypeIndex();
				}
			}
		}

		// Populate the Combo box with all of the unlocked types, and keep track of the type to preselected
		// (if this is an edit operation)
		m_OSComboBox.addItem( Resource.getString( "SELECT_HOST_COMBO_INDEX_ZERO" ));
		for(int i=0; unfrozenTypesArray != null && i<unfrozenTypesArray.length; i++)
		{
			// Add host port type to combo box
			m_OSComboBox.addItem( unfrozenTypesArray[i] );

			if((preselectedHostPortType != -1) && (index == -1) &&
			   (((NVSRamStringIndex)unfrozenTypesArray[i]).getIndex() == preselectedHostPortType))
			{
					index = i+1;  // need to account for the item at zero index.
			}

		}

		if (index != -1)
		{
			m_OSComboBox.setSelectedIndex(index);
		}
	}

	/**
	 * Initialize the controls and draw the screen.
	 */
	private void initComponents()
	{
		TextAreaNoFocus introductionTextArea = new TextAreaNoFocus();
		JLabel label = new JLabel();
		m_OSComboBox = new JComboBox();
		JPanel filler = new JPanel();

		setLayout( new GridBagLayout() );

		introductionTextArea.setText( Resource.getString( "SELECT_HOST_INTRO_TEXT" ) );
		introductionTextArea.setBackground( getBackground() );

		GridBagConstraints gcc = new GridBagConstraints();
		gcc.fill = gcc.HORIZONTAL;
		gcc.insets = new Insets( 12, 6, 6, 6 );
		gcc.weightx = 1d;
		add( introductionTextArea, gcc );

		label.setDisplayedMnemonic( Resource.getChar( "SELECT_HOST_COMBO_LABEL_MNEMONIC" ) );
		label.setLabelFor( m_OSComboBox );
		label.setText( Resource.getString( "SELECT_HOST_COMBO_LABEL" ) );
		gcc = new GridBagConstraints();
		gcc.gridx = 0;
		gcc.insets = new Insets( 12, 6, 6, 6 );
		gcc.anchor = gcc.WEST;
		add( label, gcc );

		m_OSComboBox.setPreferredSize( new Dimension( 320, 25 ) );
		gcc = new GridBagConstraints();
		gcc.gridx = 0;
		gcc.insets = new Insets( 0, 6, 6, 6 );
		gcc.anchor = gcc.WEST;
		m_OSComboBox.addActionListener( this );
		m_OSComboBox.setEditable( false );

		// allow 6 options to be displayed without a scroll bar
		m_OSComboBox.setMaximumRowCount(6);

		add( m_OSComboBox, gcc );

		gcc = new GridBagConstraints();
		gcc.gridx = 0;
		gcc.fill = gcc.BOTH;
		gcc.anchor = gcc.WEST;
		gcc.weightx = 1;
		gcc.weighty = 1;
		add( filler, gcc );
	}
}
