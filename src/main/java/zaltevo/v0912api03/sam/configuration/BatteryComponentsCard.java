package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.BatteryInfo;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * 
 * BatteryComponentsCard is the class which holds <code>ComponentEntry</code> 
 * objects which contain detailed information on <code>BatteryInfo</code> objects.
 * This class derives much of its functionality from <code>ComponentsCard</code>.
 */
public class BatteryComponentsCard extends ComponentsCard implements ActionListener 
{
	/**
	 * The Construtor 
	 *
	 * @param _array the <code>BatteryInfo</code> objects used in constructing the card
	 * @param _arrayFacade the storage array access, also used in constructing the confirmation dialog
	 * @param _parent the parent window for the confirmation dialog
	 */	
	public BatteryComponentsCard( Object[] _array, StorageArrayFacade _arrayFacade,
								  Window _parent )
	{
		// construct our base classes card structure
		super( _array );
		
		// cache the passed data away for class-wide use
		m_StorageArrayFacade = _arrayFacade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Parent = _parent;
		
		// next, build the arrays which track the battery-specific data
		m_BatteryInfos = new BatteryInfo[_array.length];
		m_ResetButtons = new JButton[_array.length];
		m_BatteryTextAreas = new TextAreaNoFocus[_array.length];
	
		// now, add all the battery entries to the panel
		buildComponentCard();
	}

	/**
	 * This method, from the base class, should be returning the label over the
	 * entire <code>BatteryInfo</code> container.  Each battery entry carries its
	 * own titled border instead, so this method isn't used.
	 *
	 * @return null is returned since this method isn't used
	 */	
	protected JLabel buildComponentPanelLabel()
	{
		return null;
	}
	
	/**
	 * This is the factory method in which all the work is accomplished.  This
	 * method builds the components for an individual battery.  Internally, the method 
	 * tracks the battery components in arrays so that duplicate batteries can be handled.
	 *
	 * @param _array which holds a batteryInfo object
	 * @return the built panel which contains the battery attributes
	 */		
	protected JComponent buildComponentEntry( Object _array )
	{
		// build a basic holder panel to contain the entire entry
		JPanel entry = new JPanel( new GridBagLayout() );	
		GridBagConstraints entryGridBag;
		
		new WorkaroundJLabel();
		
		// cache the battery object for reference later
		m_BatteryInfos[m_BatteryCounter] = (BatteryInfo)_array;
	
		// now build a place for the status
		JPanel status = new JPanel( new GridBagLayout() );
		
		// add the status to the entry panel
		entryGridBag = new GridBagConstraints();
		entryGridBag.gridx = GridBagConstraints.RELATIVE;
		entryGridBag.weightx = 1.0;
		entryGridBag.weighty = 0.1;
		entryGridBag.fill = GridBagConstraints.HORIZONTAL;
		entryGridBag.gridwidth = GridBagConstraints.REMAINDER;
		entryGridBag.insets = new Insets( 15, 15, 0, 15 );
		( (GridBagLayout)entry.getLayout() ).setConstraints( status, entryGridBag );
		entry.add( status );

		// build the button to stick in the panel, through the grid 
		// bag constraints
		m_ResetButtons[m_BatteryCounter] = new JButton();
		
		// make the text, mnemonic and add the listener
		m_ResetButtons[m_BatteryCounter].setText( 
				Resource.getString( "TRAY_COMPONENTS_RESET" ) );
		if( m_BatteryCounter == 0 )
		{
			m_ResetButtons[m_BatteryCounter].setMnemonic( Resource.getChar( 
					"TRAY_COMPONENTS_RESET_MNEMONIC" ) );
		}
		else
		{
			m_ResetButtons[m_BatteryCounter].setMnemonic( Resource.getChar( 
					"TRAY_COMPONENTS_RESET_B_MNEMONIC" ) );			
		}
		m_ResetButtons[m_BatteryCounter].addActionListener( this );
		
		// build a text area which contain the summary information about the battery
		m_BatteryTextAreas[m_BatteryCounter] = 
			new TextAreaNoFocus( status.getBackground(), buildStatusText( (BatteryInfo)_array ) );
		m_BatteryTextAreas[m_BatteryCounter].revalidate();
		updateStatusCounters( m_BatteryInfos[m_BatteryCounter] );
		entryGridBag = new GridBagConstraints();	
		entryGridBag.gridx = 1;
		entryGridBag.weightx = 1.0;
		entryGridBag.weighty = 1.0;
		entryGridBag.fill = GridBagConstraints.BOTH;
		entryGridBag.gridwidth = GridBagConstraints.REMAINDER;
		entryGridBag.insets = new Insets( 0, 15, 0, 15 );		
		((GridBagLayout)status.getLayout()).setConstraints( 
				m_BatteryTextAreas[m_BatteryCounter], entryGridBag );
		status.add( m_BatteryTextAreas[m_BatteryCounter] );	
		
		// and add the button to the panel, at the next relative location
		entryGridBag = new GridBagConstraints();
		entryGridBag.gridx = GridBagConstraints.RELATIVE;
		entryGridBag.weightx = 1.0;
		entryGridBag.weighty = 1.0;
		entryGridBag.fill = GridBagConstraints.NONE;		
		entryGridBag.anchor = GridBagConstraints.EAST;
		entryGridBag.gridwidth = GridBagConstraints.REMAINDER;
		entryGridBag.insets = new Insets( 5, 15, 5, 15 );			
		( (GridBagLayout)status.getLayout() ).setConstraints( 
				m_ResetButtons[m_BatteryCounter], entryGridBag );
		status.add( m_ResetButtons[m_BatteryCounter] );
	
		// increment the battery counter for the next battery in this panel
		++m_BatteryCounter;
				
		// finally, build the titled border for the status area
		TitledBorder lowerBorder = 
			new TitledBorder( " " + Resource.getString( "TRAY_COMPONENTS_BORDER_BATTERY" ) + 
			                  " " );
		lowerBorder.setTitlePosition( TitledBorder.TOP );
		lowerBorder.setTitleJustification( TitledBorder.LEFT );
		lowerBorder.setTitleColor( UIManager.getColor( "textText" ) );
		
		// add a border to the status area
		status.setBorder( lowerBorder );
	
		// and return the entire assembly
		return entry;
	}	
	
	/**
	 * This method builds the label for the battery component in the selection
	 * list 
	 *
	 * @return the label which contains the battery fault images
	 */			
	protected JLabel buildTrayComponentsListLabel()
	{
		// build the label
		JLabel label = new WorkaroundJLabel();	
		
		// set the image for the battery based on the summation of the battery
		// counters
		if( ( m_FailedCount > 0 ) || (m_RemovedCount > 0) )
		{
			label.setIcon( Resource.getIcon( getClass(), "ICON_BATTERY_FAILED" ));
		}
		else if( ( m_UnknownCount > 0 ) || ( m_NearExpirationCount > 0 ) )
		{
			label.setIcon( Resource.getIcon( getClass(), "ICON_BATTERY_NEEDS_ATTENTION" ));			
		}
		else
		{
			label.setIcon( Resource.getIcon( getClass(), "ICON_BATTERY_OPTIMAL" ));
		}
	
		// set the text and the mnemonic for the label and return
		label.setText( Resource.getString( "TRAY_COMPONENTS_BATTERY" ) );
		label.setDisplayedMnemonic( Resource.getChar( "TRAY_COMPONENTS_BATTERY_MNEMONIC" ) );
		return label;
	}
	
	/**
	 * A method to build the text describing the <code>BatteryInfo</code> object
	 *
	 * @param _batteryInfo which holds the <code>BatteryInfo</code> object
	 * @return the text which contains the <code>BatteryInfo</code> object and its attributes
	 */		
	final String buildStatusText( BatteryInfo _batteryInfo )
	{
		String statusText = new String();
		Vector statusVector = Profile.getBatteryPropertiesFor( _batteryInfo, 
		                                                         m_StorageArrayInfo );		
		for( int loop = 0;loop < statusVector.size();++loop )
		{
			statusText += ( statusVector.elementAt( loop ).toString() ) + "\n";
		}
		statusVector.removeAllElements();
		return statusText;
	}	
	
	/**
	 * An internal method which increments the interrnal counters based upon the
	 * state of the battery
	 *
	 * @param _componentInfo which contains the <code>BatteryInfo</code> object
	 */			
	private void updateStatusCounters( BatteryInfo _componentInfo )
	{
		// status values: 3 near expiration, 4 failed, 5 removed, 6 unknown
		switch( _componentInfo.getStatus().getValue() )
		{
			case 3 :
				++m_NearExpirationCount;
				break;
			case 4 :
				++m_FailedCount;
				break;
			case 5 :
				++m_RemovedCount;
				break;
			case 6 :
				++m_UnknownCount;
				break;
			default :
				break;
		}
	}	
	
	/**
	 * Responds to a reset button by asking for confirmation of the battery age reset
	 */		
	public void actionPerformed( ActionEvent _actionEvent )
	{
		Object[] status = new Object[1];
		
		for( int loop = 0;loop < m_BatteryInfos.length;++loop )
		{
			if( _actionEvent.getSource() == m_ResetButtons[loop] )
			{
				m_ResetBatteryOffset = loop;
				break;	
			}
		}
		
		String message;
		if( m_BatteryInfos.length > 1 )
		{
			ControllerInfo parent = m_StorageArrayInfo.getControllerInfoFor( m_BatteryInfos[
			    m_ResetBatteryOffset].getBatteryTypeData().getParentController() );
			if( parent != null )
			{
				status[0] = parent.getControllerSlotName();
			}
			message = MessageFormat.format( Resource.getString( 
			    "TRAY_COMPONENTS_CONFIRM_DUAL_RESET_TEXT" ), status );
		}
		else
		{
			message = Resource.getString( "TRAY_COMPONENTS_CONFIRM_RESET_TEXT" );
		}
		
		m_ResetMessageBox = new AMWConfirmationBox( 
			m_Parent, 
			Resource.getString ( "TRAY_COMPONENTS_CONFIRM_RESET_TITLE" ), 
			message,
			3, 
			8,
			11,
			m_StorageArrayFacade);	
		
		m_ResetMessageBox.setActionListener ( new ResetBatteryListener () );
		m_ResetMessageBox.setVisible ( true );		
	}
	
	/**
	 * A class which handles the responses from the Yes/No button.
	 */
	class ResetBatteryListener implements ActionListener
	{	
		// the card this listener belongs to, for the reset task
		final BatteryComponentsCard card = BatteryComponentsCard.this;
		
		public void actionPerformed( ActionEvent _actionEvent )
		{
			(new ResetBatteryTask( this, m_ResetMessageBox)).start();					
		}
	}
		
	// basic information about the Storage Array
	AMWConfirmationBox m_ResetMessageBox;
	Window m_Parent;
	StorageArrayFacade m_StorageArrayFacade;
	StorageArrayInfo m_StorageArrayInfo;
	
	// the data extracted from the symbol call
	BatteryInfo[] m_BatteryInfos;
	JButton[] m_ResetButtons;
	TextAreaNoFocus[] m_BatteryTextAreas;
	
	// the number of entries built so far and the battery selected for reset
	int m_BatteryCounter = 0;
	int m_ResetBatteryOffset = -1;
	
}
