/*
 * Builds a panel that lists the batteries in the tray of the storage array's first controller,
 * showing each battery's status, age and remaining life next to its own reset button. A reset
 * click looks up the matching battery, stores it in m_BatteryToReset and calls performOk.
 * createConfirmationDialog and performCommitAction both read that stored battery, so it must be
 * set first. The commit sends an update descriptor that resets that battery's age, then refreshes
 * the facade. success then calls buildDialog again, which clears and refills the shared button and
 * battery lists from the refreshed array data.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.BatteryInfo;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.symbol.BatteryParamsUpdateDescriptor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 *  This dialog allows a user to reset the battery age of batteries in a storage array.
 */

public class ResetBatteryAge extends AbstractDialogPanelWithCompletePanel
							 implements UserInterfaceConstants
{
	// use this list to keep track of all the reset buttons
	private ArrayList               m_ResetButtons = null;
	/**
	 * Battery picked by the most recent reset click; it stays null until a click matches a
	 * battery.
	 */
	private BatteryInfo      		m_BatteryToReset = null;
	private StorageArrayFacade 		m_Facade = null;
	/**
	 * Filled together with m_ResetButtons in buildDialog, so entry i of each list belongs to the
	 * same battery.
	 */
	private ArrayList               m_AllBatteryInfos = null;
	/**
	 * Owner window for the confirmation message box.
	 */
	private Window                  m_Parent;
	/**
	 * Kept so that every rebuilt ContentPanel gets the same embedded setting that was passed to
	 * the superclass.
	 */
	private boolean                 m_IsEmbedded;

	public ResetBatteryAge( boolean isEmbedded, StorageArrayFacade facade, Window parent )
	{
		super( 6, isEmbedded );
		addCloseButton();

		m_IsEmbedded = isEmbedded;
		m_Parent = parent;
		// Both lists must exist before buildDialog, because it clears and appends to them.
		m_AllBatteryInfos = new ArrayList();
		m_ResetButtons = new ArrayList();
		// Assigned before buildDialog, which reads the array info through the facade.
		m_Facade = facade;

		buildDialog();

		useBackgroundCommitAction( true, true );
	}

	public void actionPerformed( ActionEvent event )
	{
		// If the event came from one of the reset buttons, remember the matching
		// battery and start the reset.
		boolean batteryFound = false;

		// The superclass sees every event first, so its own buttons, such as close, keep working
		// and only reset clicks reach the search below.
		super.actionPerformed( event );

		for ( int i = 0 ; i < m_ResetButtons.size() ; i++ )
		{
			if ( event.getSource() == m_ResetButtons.get( i ) )
			{
				for ( int j = 0 ; j < m_AllBatteryInfos.size() ; j++ )
				{
					// Each button's action command was set to its battery's toString in
					// buildDialog, so equal strings map the click back to that battery. If two
					// batteries gave the same string, the earlier one in the list would be chosen.
					if ( ( ( JButton )m_ResetButtons.get( i ) ).getActionCommand().equals( ( ( BatteryInfo ) m_AllBatteryInfos.get( j ) ).toString() ) )
					{
						m_BatteryToReset = ( BatteryInfo ) m_AllBatteryInfos.get( j );
						batteryFound = true;
						break;
					}
				}
			}
		}

		// Clicks that match no reset button end here without starting a reset.
		if ( batteryFound )
		{
			performOk();
		}
	}

	/**
	 * Resets the age of only the stored battery. Any exception from the facade propagates to the
	 * caller.
	 */
	public void performCommitAction() throws Exception
	{
		BatteryParamsUpdateDescriptor batDes = new BatteryParamsUpdateDescriptor();

		batDes.setComponent( m_BatteryToReset.getBatteryRef() );
		batDes.setResetBatteryAge( true );

		m_Facade.setBatteryParams( batDes );
		// Refreshing here lets the rebuild in success show the new age instead of the old
		// snapshot.
		m_Facade.refresh();
	}

	/**
	 *	Rebuilds the panel after the background commit action.
	 */
	protected void success()
	{
		buildDialog();
	}

	/**
	 *  Shows the confirmation dialog for resetting the selected battery.
	 */
	protected ParentModalDialog createConfirmationDialog()
	{
		// The battery location fills placeholder {0} of the localized text.
		return new MessageBox( m_Parent, Resource.getString( "RESET_BATTERY_MESSAGE_BOX_TITLE" ),
							   MessageFormat.format( Resource.getString( "RESET_BATTERY_MESSAGE_BOX_TEXT" ),
							   new Object[]{m_BatteryToReset.getLocationString()} ),
							   3,
							   8,
							   11 );
	}

	/**
	 * Rebuilds the whole panel from the current array snapshot: an intro label, then one status
	 * panel per non-null battery. Each status panel is widened to the widest one.
	 */
	private void buildDialog()
	{
		boolean addedPrimaryButton = false;
		boolean addedAlternateButton = false;
		int maxPanelWidth = 0;
		ContentPanel contentPanel = null;
		ControllerInfo controllerInfos[] = null;
		GridBagConstraints gbc = new GridBagConstraints();
		ArrayList allStatusPanels = new ArrayList();
		StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
		controllerInfos = sai.getControllerInfos();

		// drop the buttons and batteries of a previous build
		m_AllBatteryInfos.clear();
		// Clearing both lists keeps them parallel with the new buttons, so buttons from an earlier
		// build can no longer match a battery.
		m_ResetButtons.clear();
		
		// A fresh content panel is built on every call and replaces the previous one through
		// setContentPanel.
		contentPanel = new ContentPanel( m_IsEmbedded );

		contentPanel.setLayout( new GridBagLayout() );
		contentPanel.setOpaque( false );
		contentPanel.setHelpString( "faq_tools_reset_battery" );
		
		JLabel messageLabel = new JLabel( Resource.getString( "RESET_BATTERY_INTRO_TEXT" ) );

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets( 0, 0, 12, 12 );
		contentPanel.add( messageLabel, gbc );

		// Later rows keep the weights of 1 from the label row but no longer stretch to fill their
		// cells.
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 1;
		
		// Only the first controller's tray is consulted. With no controllers, or a null first
		// entry, the panel shows just the intro label and has no buttons.
		if ( controllerInfos.length > 0 && controllerInfos[ 0 ] != null )
		{
			BatteryInfo batteryInfos[] = sai.getBatteryInfosForTray( controllerInfos[ 0 ].getLocationInfo().getTrayInfo() );

			for ( int i = 0 ; i < batteryInfos.length ; i++ )
			{
				// Null slots are skipped, so list positions can differ from array positions. For
				// example, slots [A, null, B] give list entries A and B.
				if ( batteryInfos[ i ] != null )
				{
					m_AllBatteryInfos.add( batteryInfos[ i ] );

					JButton resetButton = new JButton( Resource.getString( "RESET_BUTTON_TEXT" ) );
					resetButton.setActionCommand( batteryInfos[ i ].toString() );
					resetButton.addActionListener( this );

					// The first button gets the primary mnemonic, the second gets the secondary
					// one, and any later buttons get none.
					if ( !addedPrimaryButton )
					{
						addedPrimaryButton = true;
						resetButton.setMnemonic( Resource.getChar( "RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC" ) );
					}
					else if ( !addedAlternateButton )
					{
						addedAlternateButton = true;
						resetButton.setMnemonic( Resource.getChar( "RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC" ) );
					}

					m_ResetButtons.add( resetButton );

					JPanel tempPanel = buildBatteryStatusPanel( batteryInfos[ i ], resetButton );

					if ( tempPanel.getPreferredSize().width > maxPanelWidth )
					{
						maxPanelWidth = tempPanel.getPreferredSize().width;
					}

					allStatusPanels.add( tempPanel );

					// A separator is added for each non-null slot except the last array slot. For
					// example, two batteries produce one separator.
					if ( batteryInfos.length > 1 && i != batteryInfos.length -1 ) // don't add if there is only one battery
					{
						JSeparator separator = new JSeparator();
						// The separator matches this battery panel's preferred width and keeps its
						// own default height.
						separator.setPreferredSize( new Dimension( tempPanel.getPreferredSize().width, ( int ) separator.getPreferredSize().height ) );
						separator.setMinimumSize( separator.getPreferredSize() );
						contentPanel.add( separator, gbc );
						gbc.gridy++;
					}
				}
			}

			// Second pass: every panel is set to the widest width so they line up. For example,
			// widths of 300 and 340 both become 340.
			for ( int i = 0 ; i < allStatusPanels.size() ; i++ )
			{
				JPanel currPanel = ( JPanel ) allStatusPanels.get( i );
				currPanel.setMinimumSize( new Dimension( maxPanelWidth, ( int ) currPanel.getPreferredSize().height ) );
				// Making the preferred size equal to the minimum stops GridBagLayout from
				// shrinking the panel below the common width.
				currPanel.setPreferredSize( currPanel.getMinimumSize() );
								
				contentPanel.add( currPanel, gbc );
				gbc.gridy++;
			}
		}

		if ( m_ResetButtons.size() > 0 )
		{
			// The first reset button, if any, gets the initial focus.
			contentPanel.setFocusedComponent( ( Component ) m_ResetButtons.get( 0 ) );
		}

		setContentPanel( contentPanel );
	}

	/**
	 * Lays out a five-column grid. Row 0 holds the bold name across all columns, column 0 holds
	 * the icon across rows 1 to 3, and rows 1 to 3 hold the status, age and life label/value
	 * pairs. The button sits in column 4 over rows 2 and 3.
	 */
	private JPanel buildBatteryStatusPanel( BatteryInfo batteryInfo, JButton button )
	{
		JPanel statusGroupPanel = null;
		GridBagConstraints gbc = new GridBagConstraints();
		JLabel batteryNameLabel = null;
		JLabel batteryImageLabel = null;
		JLabel batteryStatusImageLabel = null;
		JLabel batteryStatusLabel = null;
		JLabel batteryAgeLabel = null;
		JLabel batteryLifeRemainingLabel = null;
		JLabel batteryValueLabel = null;
		JLabel batteryReplacementLifeLabel = null;
		Font tempFont = null;
		ImageIcon statusIcon = null;
		Object[] batteryFormatMessageArguments = new Object[1];
		ImageIcon batteryImage = null;
		
		statusGroupPanel = new JPanel( new GridBagLayout() );
		statusGroupPanel.setOpaque( false );

		batteryFormatMessageArguments[ 0 ] = batteryInfo.getLocationString();
		batteryNameLabel = new JLabel( MessageFormat.format( Resource.getString( "RESET_BATTERY_BATTERY_STRING" ), batteryFormatMessageArguments ) );
		tempFont = batteryNameLabel.getFont();
		// Keeps the label's font face and size and only switches it to bold.
		batteryNameLabel.setFont( new Font( tempFont.getName(), Font.BOLD, tempFont.getSize() ) );

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 5;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 12, 0 );
		statusGroupPanel.add( batteryNameLabel, gbc );

		// Battery Icon
		if ( SamUtilities.getBatteryIconURLFor( batteryInfo ) != null )
		{
			batteryImage = new ImageIcon( SamUtilities.getBatteryIconURLFor( batteryInfo ) );
		}

		// If no icon URL was found, batteryImage stays null. The label then shows no image but
		// still occupies its grid cell.
		batteryImageLabel = new JLabel( batteryImage );

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 3;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 12 );
		statusGroupPanel.add( batteryImageLabel, gbc );

		// Battery Icon End

		// Battery Status
		batteryStatusLabel = new JLabel( Resource.getString( "RESET_BATTERY_BATTERY_STATUS_LABEL" ) );

		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 12, 12 );
		statusGroupPanel.add( batteryStatusLabel, gbc );

		if ( SamUtilities.getBatteryStatusIconURLFor( batteryInfo ) != null )
		{
			statusIcon = new ImageIcon( SamUtilities.getBatteryStatusIconURLFor( batteryInfo ) );
		}

		batteryStatusImageLabel = new JLabel( statusIcon );
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 12, 12 );
		statusGroupPanel.add( batteryStatusImageLabel, gbc );

		// The status row has three parts: the text label in column 1, the status icon in column 2,
		// and the status string across columns 3 and 4.
		batteryValueLabel = new JLabel( batteryInfo.getStatusString() );
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 12, 12 );
		statusGroupPanel.add( batteryValueLabel, gbc );

		// Battery Age
		batteryAgeLabel = new JLabel( Resource.getString( "RESET_BATTERY_BATTERY_AGE_LABEL" ) );

		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 12, 12 );
		statusGroupPanel.add( batteryAgeLabel, gbc );

		// The variable is reused for the age value. The status label added earlier stays in the
		// panel.
		batteryValueLabel = new JLabel( batteryInfo.getBatteryAgeString() );

		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 12, 12 );
		statusGroupPanel.add( batteryValueLabel, gbc );

		batteryReplacementLifeLabel = new JLabel( Resource.getString( "RESET_BATTERY_BATTERY_REPLACEMENT_LABEL" ) );

		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 12, 12 );
		statusGroupPanel.add( batteryReplacementLifeLabel, gbc );

		batteryLifeRemainingLabel = new JLabel( batteryInfo.getBatteryLifeRemainingString() );

		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 12, 12 );
		statusGroupPanel.add( batteryLifeRemainingLabel, gbc );

		// A weightx of 1 gives this column the spare width, and the NORTHEAST anchor pins the
		// button to the right edge.
		gbc.gridx = 4;
		gbc.gridy = 2;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 2;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0);
		statusGroupPanel.add( button, gbc );

		return statusGroupPanel;
	}
}
