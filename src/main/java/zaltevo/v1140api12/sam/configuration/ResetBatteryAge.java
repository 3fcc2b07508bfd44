package zaltevo.v1140api12.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1140api12.sam.jal.BatteryInfo;
import zaltevo.v1140api12.sam.jal.ControllerInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.StorageArrayInfo;
import zaltevo.v1140api12.sam.util.SamUtilities;
import zaltevo.v1140api12.shared.MessageBox;
import zaltevo.v1140api12.shared.ParentModalDialog;
import zaltevo.v1140api12.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1140api12.shared.wizard.ContentPanel;
import zaltevo.v1140api12.symbol.BatteryParamsUpdateDescriptor;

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
 * This class displays a list of installed batteries and allows
 * the user to reset any given batteries age at time of installation.
 */
public class ResetBatteryAge extends AbstractDialogPanelWithCompletePanel implements UserInterfaceConstants
{
	private ArrayList m_ResetButtons;
	private StorageArrayFacade m_Facade;
	private ArrayList m_AllBatteryInfos;
	private BatteryInfo m_BatteryToReset = null;
	private Window m_Parent;
	private boolean m_IsEmbedded;
    
	/** 
     * Constructs a new panel to reset a battery's age.  Since this can display 
     * a popup messagebox, it needs to have its parent so the message box can be
     * modal to it.
     * 
     * @param isEmbedded the indicator if the dialog is embedded or not
     * @param arrayFacade used to get data
     * @param parent the explicit parent as this dialog may contain a messagebox
     */
    public ResetBatteryAge( boolean isEmbedded, StorageArrayFacade arrayFacade, Window parent )
    {
    	super( 6, isEmbedded );  
        addCloseButton();                    
        
        m_IsEmbedded = isEmbedded;
        m_Parent = parent;
        m_AllBatteryInfos = new ArrayList();
        m_ResetButtons = new ArrayList();
        m_Facade = arrayFacade;
        buildDialog();
        
        // Run the commit action in the background
        useBackgroundCommitAction( true, true );
    }

    /**
     * Handles clicks on the reset buttons after the standard action handling,
     * remembering the matching battery and starting the reset.
     * 
     * @param event the action event that triggered this method
     */
    public void actionPerformed( ActionEvent event )
	{
    	super.actionPerformed( event );
    	
    	// Try to find the reset button that caused this click here... this
    	// has to cycle through all buttons, so it's sort of inefficient, but
    	// there are only a few of them.
    	boolean foundMatch = false;
    	for( int i = 0; i < m_ResetButtons.size(); i++ )
    	{
    		if( event.getSource() == m_ResetButtons.get( i ) )
    		{
	    		for( int j = 0; j < m_AllBatteryInfos.size(); j++ )
        		{
	    			// Because of how the buttons were filled, we should
	    			// be able to get the right batteryinfo here.
        			if( ((JButton)m_ResetButtons.get( i )).getActionCommand().equals( m_AllBatteryInfos.get( j ).toString() ) )
        			{
        				m_BatteryToReset = (BatteryInfo)m_AllBatteryInfos.get( j );
        				foundMatch = true;
        				break;
        			}
        		}
	    	}
    	}
    	if( foundMatch == true )
    	{
    		performOk();
    	}
    }
    


    /** 
     * Reset the battery age.
     */ 
    public void performCommitAction() throws Exception
    { 	    	
    	BatteryParamsUpdateDescriptor batteryUpdate = new BatteryParamsUpdateDescriptor();

    	batteryUpdate.setComponent( m_BatteryToReset.getBatteryRef() );
    	batteryUpdate.setResetBatteryAge( true );
    	m_Facade.setBatteryParams( batteryUpdate );
        m_Facade.refresh();    
    }

	/** 
     * Reload the panel...
     */
    protected void success()
    {
    	buildDialog();
    }

	/** 
     * Construct the confirmation dialog...
     */
    protected ParentModalDialog createConfirmationDialog()  
    {
    	return new MessageBox( m_Parent,
        		   Resource.getString( "RESET_BATTERY_MESSAGE_BOX_TITLE" ),
        		   MessageFormat.format( Resource.getString( "RESET_BATTERY_MESSAGE_BOX_TEXT" ), new Object[] { m_BatteryToReset.getLocationString() } ),
        		   3, 8, 11 );
    }

    private void buildDialog()
    {
    	StorageArrayInfo arrayInfo;
    	ControllerInfo[] controllerInfos;
    	ContentPanel parentPanel;
    	JLabel introTextLabel;
    	GridBagConstraints cons;
    	BatteryInfo[] batteryInfos;
    	boolean foundPrimary = false;
    	boolean foundSecondary = false;
    	int maxPanelWidth = 0;
    	JSeparator separator;
    	JPanel tempPanel;
    	JButton tempButton;
    	ArrayList panelsToAdd = new ArrayList();
    	
    	// Start over so a rebuild does not keep the buttons and batteries of the old panel
    	m_AllBatteryInfos.clear();
    	m_ResetButtons.clear();
    	
    	arrayInfo = m_Facade.getStorageArrayInfo();
    	
    	parentPanel = new ContentPanel( m_IsEmbedded );
        cons = new GridBagConstraints();
        controllerInfos = arrayInfo.getControllerInfos();
                
    	controllerInfos = arrayInfo.getControllerInfos();
    	
    	parentPanel.setLayout( new GridBagLayout() );
    	parentPanel.setOpaque( false );
    	parentPanel.setHelpString( "GUID-DD2C69E8-396B-4812-AB60-F9EC6EBAF680" );
    	
    	introTextLabel = new JLabel( Resource.getString( "RESET_BATTERY_INTRO_TEXT" ) );
    	cons.gridx = 0;
        cons.gridy = 0;
        cons.weightx = 1.0;
        cons.weighty = 1.0;
        cons.gridwidth = 1;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets( 0, 0, 12, 12 );
        parentPanel.add( introTextLabel, cons );
        
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.gridy = 1;
        
        if( controllerInfos.length > 0 && controllerInfos[0] != null )
        {
	        // Display all batteries in the tray of the first controller.
	        batteryInfos = arrayInfo.getBatteryInfosForTray( controllerInfos[0].getLocationInfo().getTrayInfo() );
	        for( int j = 0; j < batteryInfos.length; j++ )
	        {
	        	if( batteryInfos[j] != null )
	        	{
	        		// Keep track of these, we'll want to be able to associate
	        		// the action commands from the reset buttons with specific
	        		// batteryinfo instances.
	        		m_AllBatteryInfos.add( batteryInfos[j] );
	        		
	        		tempButton = new JButton( Resource.getString( "RESET_BUTTON_TEXT" ) );
	        		tempButton.setActionCommand( batteryInfos[j].toString() );
	        		tempButton.addActionListener( this );
	        		if( !foundPrimary )
	        		{
	        			foundPrimary = true;
	        			tempButton.setMnemonic( Resource.getChar( "RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC" ) );
	        		}
	        		else if( !foundSecondary )
            		{
            			foundSecondary = true;
            			tempButton.setMnemonic( Resource.getChar( "RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC" ) );
            		}
	        		m_ResetButtons.add( tempButton );
	        		
	        		tempPanel = buildBatteryStatusPanel( batteryInfos[j], tempButton );
	        		if( tempPanel.getPreferredSize().width > maxPanelWidth )
	        		{
	        			maxPanelWidth = tempPanel.getPreferredSize().width;
	        		}
	        		panelsToAdd.add( tempPanel );
	        		if( batteryInfos.length > 1 && j != batteryInfos.length-1 )
	        		{
	        			separator = new JSeparator();
	        			separator.setPreferredSize( new Dimension( tempPanel.getPreferredSize().width, separator.getPreferredSize().height ) );
	        			separator.setMinimumSize( separator.getPreferredSize() );
	        			parentPanel.add( separator, cons );
	        			cons.gridy++;
	        		}
	        	}
	        }
	        
	        // We wait until now to add the panels to the parentpanel, because we
	        // needed to determine the max width of all of the panels so that they
	        // all can line up.
	        for( int j = 0; j < panelsToAdd.size(); j++ )
	        {
	        	tempPanel = (JPanel)panelsToAdd.get( j );
	        	tempPanel.setMinimumSize( new Dimension( maxPanelWidth, tempPanel.getPreferredSize().height ) );
        		tempPanel.setPreferredSize( tempPanel.getMinimumSize() );
	        	parentPanel.add( tempPanel, cons );
	        	cons.gridy++;
	        }
        }

        // Set the focused component to the first reset button
        if( m_ResetButtons.size() > 0 )
        {
        	parentPanel.setFocusedComponent( (Component)m_ResetButtons.get( 0 ) );
        }
        setContentPanel( parentPanel );

    }


    /**
     * This method builds the status panel that displays the batteryInfo's information.
     * It also places the given reset button in the panel.
     * 
     * @param batteryInfo - the given battery info to build a panel for
     * @param resetButton - the button for resetting the age of the given battery
     * @return the configured panel
     */
    private JPanel buildBatteryStatusPanel( BatteryInfo batteryInfo, JButton resetButton )
	{ 
    	JLabel batteryLabel;
    	GridBagConstraints cons;
    	JLabel batteryIconLabel;
    	JLabel statusLabel;
    	JLabel statusIconLabel;
    	JLabel statusIconDescriptionLabel;
    	JLabel ageLabel;
    	JLabel ageInDaysLabel;
    	JLabel replacementLabel;
    	JLabel replacementInDaysLabel;
        ImageIcon batteryIcon;
        ImageIcon statusIcon;
        JPanel parentPanel;
        Object[] formatArgument = new Object[1];
        
        batteryIcon = null;
        statusIcon = null;
                
    	parentPanel = new JPanel( new GridBagLayout() );
    	parentPanel.setOpaque( false );
    	
    	formatArgument[0] = batteryInfo.getLocationString();
    	batteryLabel = new JLabel( MessageFormat.format( Resource.getString( "RESET_BATTERY_BATTERY_STRING" ), formatArgument ) );
    	batteryLabel.setFont( new Font( batteryLabel.getFont().getName(), Font.BOLD, batteryLabel.getFont().getSize() ) );
        cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 0;
        cons.weightx = 0.0;
        cons.weighty = 0.0;
        cons.gridwidth = 5;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets( 0, 0, 12, 0 );
        parentPanel.add( batteryLabel, cons );
        
        if (SamUtilities.getBatteryIconURLFor( batteryInfo ) != null) 
        {
        	batteryIcon = new ImageIcon(SamUtilities.getBatteryIconURLFor( batteryInfo ));
        }
        batteryIconLabel = new JLabel( batteryIcon );
        cons.gridx = 0;
        cons.gridy = 1;
        cons.weightx = 0.0;
        cons.weighty = 0.0;
        cons.gridwidth = 1;
        cons.gridheight = 3;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets( 0, 0, 0, 12 );
        parentPanel.add( batteryIconLabel, cons );
        
        statusLabel = new JLabel( Resource.getString( "RESET_BATTERY_BATTERY_STATUS_LABEL" ) );
        cons.gridx = 1;
        cons.gridy = 1;
        cons.weightx = 0.0;
        cons.weighty = 0.0;
        cons.gridwidth = 1;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets( 0, 0, 12, 12 );
        parentPanel.add( statusLabel, cons );
        
        if (SamUtilities.getBatteryStatusIconURLFor( batteryInfo ) != null) 
        {
        	statusIcon = new ImageIcon( SamUtilities.getBatteryStatusIconURLFor( batteryInfo ));
        }
        statusIconLabel = new JLabel( statusIcon );
        cons.gridx = 2;
        cons.gridy = 1;
        cons.weightx = 0.0;
        cons.weighty = 0.0;
        cons.gridwidth = 1;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets( 0, 0, 12, 12 );
        parentPanel.add( statusIconLabel, cons );
        
        
        statusIconDescriptionLabel = new JLabel( batteryInfo.getStatusString() );
        cons.gridx = 3;
        cons.gridy = 1;
        cons.weightx = 0.0;
        cons.weighty = 0.0;
        cons.gridwidth = 2;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets( 0, 0, 12, 12 );
        parentPanel.add( statusIconDescriptionLabel, cons );
        
        
        ageLabel = new JLabel( Resource.getString( "RESET_BATTERY_BATTERY_AGE_LABEL" ) );
        cons.gridx = 1;
        cons.gridy = 2;
        cons.weightx = 0.0;
        cons.weighty = 0.0;
        cons.gridwidth = 1;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets( 0, 0, 12, 12 );
        parentPanel.add( ageLabel, cons );
        
        
        ageInDaysLabel = new JLabel( batteryInfo.getBatteryAgeString() );
        cons.gridx = 2;
        cons.gridy = 2;
        cons.weightx = 0.0;
        cons.weighty = 0.0;
        cons.gridwidth = 2;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets( 0, 0, 12, 12 );
        parentPanel.add( ageInDaysLabel, cons );
        
        
        replacementLabel = new JLabel( Resource.getString( "RESET_BATTERY_BATTERY_REPLACEMENT_LABEL" ) );
        cons.gridx = 1;
        cons.gridy = 3;
        cons.weightx = 0.0;
        cons.weighty = 0.0;
        cons.gridwidth = 1;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets( 0, 0, 12, 12 );
        parentPanel.add( replacementLabel, cons );
        
        
        replacementInDaysLabel = new JLabel( batteryInfo.getBatteryLifeRemainingString() );
        cons.gridx = 2;
        cons.gridy = 3;
        cons.weightx = 0.0;
        cons.weighty = 0.0;
        cons.gridwidth = 2;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets( 0, 0, 12, 12 );
        parentPanel.add( replacementInDaysLabel, cons );
        
        
        // RESET BUTTON GOES IN HERE
        cons.gridx = 4;
        cons.gridy = 2;
        cons.weightx = 1.0;
        cons.weighty = 0.0;
        cons.gridwidth = 1;
        cons.gridheight = 2;
        cons.anchor = GridBagConstraints.NORTHEAST;
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets( 0, 0, 0, 0 );
        parentPanel.add( resetButton, cons );
        
        return parentPanel;
    }
	
}
