/*
 * Shows the first wizard page for automatic configuration: a RAID level chooser above a read-only
 * text summary of the default configuration candidates. The constructor builds a tray-aware
 * summary formatter and the layout. refresh fetches candidates from the storage array in a
 * background task. getDriveAndRAIDInformation then sorts them into one Vector per RAID level and
 * records which levels the drive count allows, and setupInitialConfig passes those levels to the
 * RAID selection panel. Each level change event looks up that level's Vector, shows its summary
 * and puts the matching candidate list into the shared model under
 * SELECTED_AUTO_CONFIG_CANDIDATES.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1153api1.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1153api1.shared.TextAreaNoEdit;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigSummary;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * the main contents panel for choosing the type of auto-configuration to perform.
 */
public class
    AutoConfigChooseTypeContentPanel
    extends  ModelContentPanel
    implements RAIDLevelChangeListener, UserInterfaceConstants
{
	private RAIDSelectionPanel		m_RaidSelectionPanel;
    private JTextArea				m_CandidateSummaryJTextArea;
    private AutoConfigDefaultSummary m_AutoConfigDefaultSummary;
    StorageArrayFacade 				m_Facade;
    private Window 					m_Parent; 
    
    /**
     * Default candidates grouped by RAID level value (cases 5, 3, 1 and 0 of the switches below).
     * getDriveAndRAIDInformation appends to them and getDefaultCandidatesForRaidLevel hands them
     * out.
     */
    private Vector 					m_DefaultRAID5SummaryVector = new Vector();
	private Vector 					m_DefaultRAID3SummaryVector = new Vector();
	private Vector 					m_DefaultRAID1SummaryVector = new Vector();
	private Vector 					m_DefaultRAID0SummaryVector = new Vector();
	
	/**
	 * Only ever set to true, by determineRAIDLevelConfigurability; setupInitialConfig tests them
	 * in this order, so the all-levels flag takes precedence over the others.
	 */
	private boolean 				m_AreAllRAIDLevelsConfigurable = false;  
    private boolean 				m_IsRAID1Configurable = false;  
    private boolean 				m_IsRAID0Configurable = false;
    private boolean 				m_HasMultipleDriveTrays = true;
    
    /**
     * Guards refresh: once true, later refresh calls return at once instead of starting another
     * background query.
     */
    private boolean					m_GetAutoConfigData = false;

    private AutoConfigCandidate[]	m_AutoConfigDefaultCandidates;
    /**
     * First holds the array's full query result from refresh; each RAID level change then replaces
     * it with a list of only that level's candidates.
     */
    AutoConfigCandidateList			m_AutoConfigDefaultCandidateList;
    /**
     * Working fields for the candidate currently handled in getDriveAndRAIDInformation;
     * getAvailableDrives reads them and setTemplateIOCharacteristics changes the template.
     */
    private AutoConfigSummary		m_DefaultAutoConfigSummary;
    private AutoConfigTemplate		m_DefaultAutoConfigTemplate;
    AutoConfigTemplate[]			m_AutoConfigTemplates;

	/**
		Constructs the content panel.
	*/	
	public 
	AutoConfigChooseTypeContentPanel( StorageArrayFacade facade, 
	                                  Window parent,
									  boolean readOnly,
									  Map model )
	{
		super(model, readOnly );
		
		m_Facade = facade;
		m_Parent = parent;
		// setUpSummary must come before the panel build, because the build registers this object
		// as a listener and every level change event uses the summary formatter.
		setUpSummary();
		populateChooseCardPanel();
	}

	/**
		Called when the RAID level changes.
		@param e the event
	*/
	public void 
	raidLevelChanged( RAIDLevelChangedEvent e )
	{
		Vector autoConfigCandidateVector;
			
        RAIDLevel selectedRAIDlevel = e.getRAIDLevel();
	
		// Returns the per-level Vector itself, not a copy. It is empty until
		// getDriveAndRAIDInformation has run, and an unrecognised level gives a new empty Vector.
		autoConfigCandidateVector = 
			getDefaultCandidatesForRaidLevel( selectedRAIDlevel );
		
		m_CandidateSummaryJTextArea.setText( m_AutoConfigDefaultSummary.getSummaryString(
													autoConfigCandidateVector, selectedRAIDlevel ) );                              
		
		// Puts the caret back at the start so the view shows the summary from its first line.
		m_CandidateSummaryJTextArea.setCaretPosition( 0 );
			
		// Copies the Vector into an array because AutoConfigCandidateList takes an array; with no
		// candidates the list holds an empty array.
		m_AutoConfigDefaultCandidates = new AutoConfigCandidate[autoConfigCandidateVector.size()];
			
		for ( int index = 0; index < m_AutoConfigDefaultCandidates.length; index++ )
		{
			m_AutoConfigDefaultCandidates[index] = ((AutoConfigCandidate) autoConfigCandidateVector.elementAt(index));
		}
			
		m_AutoConfigDefaultCandidateList = new AutoConfigCandidateList();
		m_AutoConfigDefaultCandidateList.setAutoConfigCandidate( m_AutoConfigDefaultCandidates );
    	
		// Replaces the model entry on every change, so the model holds the list for the most
		// recently selected level.
		getModel().put(AutoConfigDataModelKeys.SELECTED_AUTO_CONFIG_CANDIDATES, 
                       m_AutoConfigDefaultCandidateList );
    }

    public RAIDLevel
    getSelectedRaidLevel( )
    {
        // May return null; setupInitialConfig checks for that case.
        return m_RaidSelectionPanel.getRaidLevel();
    }

    /**
	    Receives result of getAutoConfigCandidates and stores the appropriate
	    information.
	*/
	final void 
	getDriveAndRAIDInformation( )
	{ 
		AutoConfigCandidate[]	autoConfigCandidate;
		int 					driveCount;
		RAIDLevel				raidLevel;
		
		// Precondition: refresh has already stored the query result in
		// m_AutoConfigDefaultCandidateList.
		autoConfigCandidate = m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();
		
		for ( int index = 0; index < autoConfigCandidate.length; index++ )
		{
			// Both working fields are assigned before getAvailableDrives, which reads them.
			m_DefaultAutoConfigSummary = 
				autoConfigCandidate[index].getAutoConfigSummary();
			
			m_DefaultAutoConfigTemplate = 
				autoConfigCandidate[index].getAutoConfigTemplate();

			raidLevel = m_DefaultAutoConfigTemplate.getRaidLevel();
			
			driveCount = getAvailableDrives();
			
			// A count of zero leaves the configurability flags unchanged.
			if ( driveCount > 0 )
			{
				determineRAIDLevelConfigurability( driveCount );
			}

			// The template is adjusted in place and then set back on its candidate, so the
			// candidates stored in the per-level Vectors carry the read-ahead and segment size.
			setTemplateIOCharacteristics( raidLevel.getValue() );

			autoConfigCandidate[index].setAutoConfigTemplate( m_DefaultAutoConfigTemplate );
			
			// Files the candidate by its template's RAID level value; any other value is only
			// traced, and the candidate goes into no Vector.
			switch ( raidLevel.getValue() )
			{
				case 3:
				
					m_DefaultRAID3SummaryVector.addElement( autoConfigCandidate[index] );
				
				break;
				
				case 5:
				
					m_DefaultRAID5SummaryVector.addElement( autoConfigCandidate[index] );
				
				break;

				case 1:
				
					m_DefaultRAID1SummaryVector.addElement( autoConfigCandidate[index] );
				
				break;
				
				case 0:
				
					m_DefaultRAID0SummaryVector.addElement( autoConfigCandidate[index] );
				
				break;
				
				default:
					if ( Trace.isTracing( 79 ) )
					{
						Trace.println( 79,
							"AutoConfigChooseTypeContentPanel: getDriveRAIDInfo, no raid"
							+ " levels found" );
					}
			}	
		}
	}
	
	private void 
	determineRAIDLevelConfigurability( int driveCount )
	{
		// Three or more drives enable all levels, two enable values 1 and 0, and one enables only
		// 0. For example, a count of 2 sets m_IsRAID1Configurable and m_IsRAID0Configurable and
		// leaves the all-levels flag as it was.
		if ( driveCount >= 3 )
		{
			m_AreAllRAIDLevelsConfigurable = true;
		}
		else if ( driveCount >= 2 )
		{
			m_IsRAID1Configurable = true;
			m_IsRAID0Configurable = true;
		}
		else if ( driveCount == 1 )
		{
			m_IsRAID0Configurable = true;
		}
	}

	private void 
	setTemplateIOCharacteristics( int raidLevel )
	{
		int volumeUsage;

		// Both settings are derived from the volume usage for this RAID level; the boolean
		// read-ahead result is stored as 1 or 0.
		volumeUsage = VolumeUtils.getVolumeUsageForRAIDLevel( raidLevel );
		
		m_DefaultAutoConfigTemplate.setReadAhead( 
			VolumeUtils.getCacheReadAheadForVolumeUsage( m_Facade, volumeUsage ) ? 1 : 0 );

		m_DefaultAutoConfigTemplate.setSegmentSize( 
			VolumeUtils.getSegmentSizeForVolumeUsage( m_Facade, volumeUsage ) );	
	}

	private int 
	getAvailableDrives()
	{
		// Width of a volume group times the number of groups, plus hot spares and unassigned
		// drives; for example, width 4, 2 groups, 1 hot spare and 0 unassigned gives 4*2+1+0 = 9.
		return ( m_DefaultAutoConfigTemplate.getVolumeGroupWidth() * 
                 m_DefaultAutoConfigSummary.getTotalVolumeGroups() 
                 + ( m_DefaultAutoConfigSummary.getHotSpareCount() + 
                 m_DefaultAutoConfigSummary.getUnassignedCount() ) );
	}

	private void 
    setUpSummary()
    {
        int 			traysWithDrives = 0;

        TrayInfo[] 		trays = m_Facade.getStorageArrayInfo().getTrayInfos();

        for ( int i = 0; i < trays.length; i++)
        {
            
            // Only trays with at least one drive slot count; with zero or one such tray, the
            // summary formatter is told there are not multiple trays.
            if ( trays[i].getNumDriveSlots() > 0 )
            {
                traysWithDrives++;
            }	
        }

        if ( traysWithDrives <= 1 )
        {
            m_HasMultipleDriveTrays = false;
        }

        m_AutoConfigDefaultSummary = new AutoConfigDefaultSummary( m_HasMultipleDriveTrays, m_Facade );
    }
        
	/**
		Queries the storage array for auto-config candidates in the background
		and updates this panel's display with them.
	*/
	public void 
	refresh()
	{
        // Cleared before the guard, so the query in performOp is made with a null template array.
        m_AutoConfigTemplates = null;

		if ( m_GetAutoConfigData )
		{
			return;
		}

		// do this so this method doesn't start it several times
		m_GetAutoConfigData = true;	
		
		// performOp queries the array and processes the result, success then signals that the page
		// is ready, and handleException closes the page on management failures.
		BackgroundTaskAdapter task = 
			new BackgroundTaskAdapter( m_Parent )
			{
				public void 
				performOp() throws ManagementOperationFailedException
				{
					boolean containsCandidates = true;

					if ( Trace.isTracing( 82 ) )
					{
						Trace.println( 82,
							"AutoConfigChooseTypeContentPanel:refresh being called" );
					}
						
					m_AutoConfigDefaultCandidateList = 
                        m_Facade.getAutoConfigCandidates( m_AutoConfigTemplates );
					
					// An empty list means there are no candidates to configure
					if ( m_AutoConfigDefaultCandidateList.getAutoConfigCandidate().length == 0 )
					{
						containsCandidates = false;
					}
					
					// The value is false exactly when the returned candidate array is empty.
					getModel().put( AutoConfigDataModelKeys.CONTAINS_DEFAULT_CANDIDATES,
									new Boolean( containsCandidates ) );

					// Order matters: candidates are sorted and the flags set before
					// setupInitialConfig reads those flags.
					getDriveAndRAIDInformation();
					setupInitialConfig();
				}
				
				public void
				success()
				{
					fireReadyToDisplay();
					super.success();
					if ( Trace.isTracing( 82 ) )
					{
						Trace.println( 82,
							"AutoConfigChooseTypeContentPanel:refresh: success" );
					}
				}	
				
				public void handleException( Exception exception )
				{		
					int value;
					// Only ManagementOperationFailedException is acted on: every return code is
					// traced and then the close is requested. Other exception types are ignored
					// here.
					if ( exception instanceof ManagementOperationFailedException )
					{
						switch (((ManagementOperationFailedException) exception ).getJALReturnCode().getValue() )
						{
							case 6:
								 value = ((ManagementOperationFailedException) exception )
										  .getJALReturnCode().getValue();
								 if ( Trace.isTracing( 79 ))
								 {
								 	Trace.println( 79,
										"AutoConfigChooseTypeContentPanel:refresh: handleException: " + value );
								 }
							break;
						
							case 264:
								 value = ((ManagementOperationFailedException) exception )
						                  .getJALReturnCode().getValue();
								 if ( Trace.isTracing( 79 ))
								 {
								 	Trace.println( 79,
										"AutoConfigChooseTypeContentPanel:refresh: handleException: " + value );
								 }
							break;

							default:
								 value = ((ManagementOperationFailedException) exception )
										  .getJALReturnCode().getValue();
								 if ( Trace.isTracing( 79 ))
								 {
								 	Trace.println( 79,
										"AutoConfigChooseTypeContentPanel:refresh: received unexpected error in refresh method.\n " 
										+ "handleException: " + value );
								 }
						} 
						
						fireCloseRequested();
					}
				}
				
				// Cancelling the password prompt only writes a trace line; nothing is closed.
				public void passwordCancel()
				{
					if ( Trace.isTracing( 79 ) )
					{
						Trace.println( 79,
							"AutoConfigChooseTypeContentPanel:refresh: passwordCancel" );
					}
				}
			};

		task.start();
	}

    /**
	    Tells the RAID selection panel what RAID levels should be supported
	    based on the amount of available drives.
	*/
	final void 
    setupInitialConfig()
	{    
		RAIDLevel arrayConfigurableRAIDLevels[] = null;
		RAIDLevel selectedRaidLevel;
		
		// Starts empty, so with no configurability flag set the selection panel receives no
		// levels.
		arrayConfigurableRAIDLevels = new RAIDLevel[0];
		
		if ( m_AreAllRAIDLevelsConfigurable )
		{
			// With three or more drives, the array's own supported level list is used; otherwise a
			// fixed list of value 1 then 0, or 0 alone.
			arrayConfigurableRAIDLevels = 
				 m_Facade.getStorageArrayInfo().getSupportedRAIDLevels();
		}
		else if ( m_IsRAID1Configurable )
		{
			arrayConfigurableRAIDLevels = new RAIDLevel[2];
			arrayConfigurableRAIDLevels[0] = new RAIDLevel( 1 );
			arrayConfigurableRAIDLevels[1] = new RAIDLevel( 0 );
		}
		else if ( m_IsRAID0Configurable )
		{
			arrayConfigurableRAIDLevels = new RAIDLevel[1];
			arrayConfigurableRAIDLevels[0] = new RAIDLevel( 0 );
		}
		m_RaidSelectionPanel.setSupportedRAIDLevels( arrayConfigurableRAIDLevels );
	    
		// Reads back the level the selection panel holds after the new list is applied; null means
		// none is selected, and the method stops there.
		selectedRaidLevel = m_RaidSelectionPanel.getRaidLevel();
		
		if ( selectedRaidLevel == null )
		{
			return;
		}

		m_RaidSelectionPanel.setForceRaidLevel( selectedRaidLevel );    
	}

	private Vector
	getDefaultCandidatesForRaidLevel( RAIDLevel selectedRaidLevel )
	{
		Vector defaultRAIDSummaryVector;
		defaultRAIDSummaryVector = new Vector();
		
		switch ( selectedRaidLevel.getValue() )
		{
			case 3:
				
					defaultRAIDSummaryVector = m_DefaultRAID3SummaryVector;	
					
			break;
				
			case 5:
				
					defaultRAIDSummaryVector = m_DefaultRAID5SummaryVector;
					
			break;

			case 1:
				
					defaultRAIDSummaryVector = m_DefaultRAID1SummaryVector;
					
			break;
				
			case 0:
				
					defaultRAIDSummaryVector = m_DefaultRAID0SummaryVector;
			
			break;
				
			default:
					if ( Trace.isTracing( 79 ) )
					{
						Trace.println( 79,
							"AutoConfigChooseTypeContentPanel:getDefaultCandidatesFor"
							+ " - Invalid RAID level in passed in.\n"
									+ "RAIDLevel Value = " + selectedRaidLevel.getValue() );
					}
		}
		return defaultRAIDSummaryVector;
	}

	private void 
    populateChooseCardPanel()
    {
        JLabel 					configHelpLabel;
        JLabel 					summaryLabel;
        JScrollPane 			summaryarea; 

        RAIDLevel supportedRAIDLevels[] = new RAIDLevel[0];
        setLayout( new GridBagLayout() );
        setOpaque( false );

        configHelpLabel = new JLabel( Resource.getString( "EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT" ) );

        // The RAID selection panel starts out with no RAID levels; they are set
        // once the amount of available drives is known.
        m_RaidSelectionPanel = new RAIDSelectionPanel( supportedRAIDLevels, 3 );
        m_RaidSelectionPanel.addRAIDLevelChangeListener( this );

        summaryarea = buildCandidateSummaryTextArea();

        summaryLabel = new JLabel( Resource.getString( "CONFIGURATION_SUMMARY" ) );
        summaryLabel.setDisplayedMnemonic( Resource.getChar( "CONFIGURATION_SUMMARY_MNEMONIC") );
        summaryLabel.setLabelFor(summaryarea);

        // gridx and gridy of -1 (RELATIVE) with gridwidth 0 (REMAINDER) put each component on its
        // own row, stacked in add order: help label, RAID chooser, summary label, summary area.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx          = -1;
        gbc.gridy          = -1;
        gbc.gridwidth      = 0;
        gbc.gridheight     = 1;
        gbc.anchor         = GridBagConstraints.NORTHWEST;
        gbc.weightx        = 1.0;
        gbc.weighty        = 0.0;
        gbc.fill           = GridBagConstraints.HORIZONTAL;        

        add( configHelpLabel, gbc );

        gbc = new GridBagConstraints();
        gbc.gridy          = -1;
        gbc.gridx          = -1;
        gbc.gridwidth      = 0;
        gbc.anchor         = GridBagConstraints.NORTHWEST;
        gbc.weightx        = 1.0;
        gbc.weighty        = 0.0;
        gbc.fill           = GridBagConstraints.HORIZONTAL;
        gbc.insets         = new Insets( 12, 0, 0, 0 );

        add( m_RaidSelectionPanel, gbc );

        gbc = new GridBagConstraints();
        gbc.gridy          = -1;
        gbc.gridx          = -1;
        gbc.gridwidth      = 0;
        gbc.anchor         = GridBagConstraints.NORTHWEST;
        gbc.weightx        = 1.0;
        gbc.weighty        = 0.0;
        gbc.insets         = new Insets( 12, 0, 0, 0 );

        // With no fill set, this label keeps its preferred width at the north-west of its row.
        add( summaryLabel, gbc );

        gbc = new GridBagConstraints();
        gbc.gridy           = -1;
        gbc.gridx           = -1;
        gbc.gridwidth       = 0;
        gbc.anchor          = GridBagConstraints.NORTHWEST;
        gbc.weightx         = 1.0;
        // Only the summary row has vertical weight, so it takes any extra height; fill NONE keeps
        // the scroll pane at its own size rather than stretching it.
        gbc.weighty         = 1.0;
        gbc.fill            = GridBagConstraints.NONE;
        gbc.insets          = new Insets( 0, 0, 0, 0 );

        add( summaryarea, gbc);
    }

    private JScrollPane
    buildCandidateSummaryTextArea()
    {
    	// Automatically sets the text area to be non-editable.
        m_CandidateSummaryJTextArea = new TextAreaNoEdit();
        // Long lines are not wrapped, so the scroll pane scrolls them sideways; the fixed-width
        // font below keeps the characters in aligned columns.
        m_CandidateSummaryJTextArea.setLineWrap( false );
        m_CandidateSummaryJTextArea.setBorder( BorderFactory.createEmptyBorder( 12, 0, 0, 0 ) );

        m_CandidateSummaryJTextArea.setForeground( UIManager.getColor("textText") );
        m_CandidateSummaryJTextArea.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );
        
        // The cursor is set on this panel, not on the text area.
        setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

        JScrollPane summaryarea = new JScrollPane( m_CandidateSummaryJTextArea );
        // 550 by 187 pixels; GridBagLayout falls back to minimum sizes when space is short.
        summaryarea.setMinimumSize( new Dimension( 550, 187 ) );
        
        return summaryarea;
}
}
