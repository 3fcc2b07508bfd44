/*
 * Builds a wizard card that collects a volume group name, an automatic or manual drive selection,
 * and security, FIPS and protection information checkbox states. The constructor stores the
 * listener and array info before building the layout, because building the center panel reads both
 * of them. It also hides or disables checkboxes based on what the storage array reports.
 * Afterwards, the wizard calls the setSecurityCheckbox, setProtectionCheckbox and setFipsCheckbox
 * overloads with chosen drives, or with a drive media and physical type pair, to recompute checked
 * and enabled states. The getters read the results back, and getVolumeGroupSecurityChoice turns
 * the security state into a list of acceptable security types.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;
import zaltevo.v1153api1.symbol.SecurityType;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * VolumeGroupNameCard is a wizard card that facilitates obtaining a Volume Group's name from
 * keyboard input. In addition, the card allows the user to choose one of two Drive selection
 * types: AUTOMATIC or MANUAL, and offers the security, FIPS and protection information checkboxes.
 * The chosen Drive selection type is available through the public getSelectionType() method.
 **/
public class VolumeGroupNameCard extends AbstractContentCard
{
    private static final long serialVersionUID = 1L;
    
    /* Tracing */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 10);
    
    /* Private GUI Constants */
    private static final int VG_NAME_TEXTFIELD_HEIGHT = 20;

    /* Public Constants */
    public static final int AUTOMATIC = 1;
    public static final int MANUAL = 2;

    /* VolumeGroupNameCard GUI Components */
    private JTextField m_VolumeGroupName = new JTextField();
    /**
     * Used for its storage array facade, which supplies the array info for the generated default
     * name and for the duplicate-name check.
     */
    private CardChangedListener m_CardListener;
    private JRadioButton m_AutomaticRadioButton = new JRadioButton();
    private JRadioButton m_ManualRadioButton = new JRadioButton();
    private JCheckBox m_SecurityCheckbox = new JCheckBox();
    private JCheckBox m_PiCheckbox = new JCheckBox();
    private JCheckBox m_FipsCheckbox = new JCheckBox();
    private JLabel m_CautionText; 
    private JLabel m_PiNoteText; 
    /**
     * Empty panel stacked above the name and checkbox panel; callers fill it through
     * getConfigurableJPanel.
     */
    private JPanel m_ConfigurableJPanel;
    /**
     * Array info used for the feature, drive and host port checks that drive checkbox visibility
     * and state.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Constructor
     */
    public VolumeGroupNameCard( CardChangedListener listener, StorageArrayInfo storageArrayInfo)
    {
        TRACE_COMPONENT.println( Level.INFO, "VolumeGroupNameCard : Constructor");
        
        // Both fields must be assigned before initComponents runs, since constructCenterPanel
        // reads the listener's facade and m_StorageArrayInfo.
        m_CardListener = listener;
        m_StorageArrayInfo = storageArrayInfo;

        addListener( listener);

        initComponents();
    }

    /**
     * Stacks the configurable panel above the center panel, with container gaps on both axes;
     * vertically the configurable panel never grows past its preferred height, so any extra space
     * goes to the center panel.
     */
    private void initComponents()
    {
        // Center
        JPanel paragraphsPanel = constructCenterPanel();
        
        // change this value to have what ever panel is needed to be constructed per wizard
        m_ConfigurableJPanel = new JPanel();        

        // Layout
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // Horizontal
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup()
	                .addComponent(m_ConfigurableJPanel)
	                .addComponent(paragraphsPanel)
                    )
                .addContainerGap()
            );

        // Vertical
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(m_ConfigurableJPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(paragraphsPanel)
                .addContainerGap()
            );
    }

    /**
     * Initialize the center panel
     * @return a <code>JPanel</code>
     */
    private JPanel constructCenterPanel()
    {
        JLabel volumeGroupNameLabel = new JLabel( Resource.getString( "VG_WIZARD_VG_NAME_LABEL"));
        volumeGroupNameLabel.setDisplayedMnemonic( Resource.getChar( "VG_WIZARD_VG_NAME_LABEL_MNENOMIC"));
        // setLabelFor makes the label's mnemonic move focus to the name field.
        volumeGroupNameLabel.setLabelFor( m_VolumeGroupName);
        JLabel driveSelection = new JLabel(Resource.getString("CREATE_VG_WIZARD_DRIVE_SELECTION"));


        // Initialize the name field and the checkboxes.
        m_VolumeGroupName.setDocument( new FixedLengthDocument( 30));
        // The document is installed before the text is set, because setDocument replaces the model
        // and would discard text set earlier; the default name is generated from the facade's
        // current array info.
        m_VolumeGroupName.setText( SamUtilities.generateUniqueVolumeGroupName( m_CardListener.getStorageArrayFacade().getStorageArrayInfo()));
        
        m_SecurityCheckbox.setText(Resource.getString("CREATE_VG_WIZARD_CHECKBOX_TEXT"));
        m_FipsCheckbox.setText(Resource.getString("CREATE_VG_WIZARD_FIPS_CHECKBOX_TEXT"));
        m_FipsCheckbox.setMnemonic( Resource.getChar(  "CREATE_VG_WIZARD_FIPS_CHECKBOX_MNEMONIC"));
        m_CautionText = new JLabel(Resource.getString("CREATE_VG_WIZARD_SECURITY_CAUTION"));
        LayoutUtilities.adjustAllPreferredSizesForLineWrap(m_CautionText);
        
        // Protection information note and checkbox
        m_PiNoteText = new JLabel(Resource.getString("CREATE_VG_WIZARD_PI_NOTE"));
        m_PiCheckbox.setText(Resource.getString("CREATE_VG_WIZARD_PI_CHECKBOX_TEXT"));
        m_PiCheckbox.setMnemonic(  Resource.getChar(  "CREATE_VG_WIZARD_PI_CHECKBOX_MNEMONIC"));
        
        m_AutomaticRadioButton.setText( Resource.getString( "VOLUME_CANDIDATE_PANEL_AUTOMATIC"));
        m_AutomaticRadioButton.setMnemonic( Resource.getChar( "VOLUME_CANDIDATE_PANEL_AUTOMATIC_MNEMONIC"));
        
        m_ManualRadioButton.setText( Resource.getString( "VOLUME_CANDIDATE_PANEL_MANUAL"));
        m_ManualRadioButton.setMnemonic( Resource.getChar( "VOLUME_CANDIDATE_PANEL_MANUAL_MNEMONIC"));
        
        // The button group keeps the two radio buttons mutually exclusive; preselecting automatic
        // makes getSelectionType return AUTOMATIC until the user or setSelectionType changes it.
        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add( m_AutomaticRadioButton);
        radioGroup.add( m_ManualRadioButton);
        m_AutomaticRadioButton.setSelected( true);
        
        // Layout
        JPanel centerPanel = new JPanel();
        GroupLayout layout = new GroupLayout(centerPanel);
        centerPanel.setLayout(layout);

        // Horizontal
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent( volumeGroupNameLabel)
                .addComponent( m_VolumeGroupName)
                .addComponent( m_SecurityCheckbox, 0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
                .addGroup(layout.createSequentialGroup()    // Indent caution text to line up with checkbox
                	.addGap(SamUtilities.getCheckboxTextIndent( m_SecurityCheckbox))
                	.addGroup(layout.createParallelGroup()
                	    .addComponent( m_CautionText)
                        .addComponent( m_FipsCheckbox)
                	    )
                )
                .addComponent( m_PiCheckbox, 0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
                .addGroup(layout.createSequentialGroup()    // Indent note text to line up with checkbox
                    .addGap(SamUtilities.getCheckboxTextIndent( m_PiCheckbox))
                    .addComponent( m_PiNoteText)
                )
                .addComponent( driveSelection)
                .addComponent( m_AutomaticRadioButton)
                .addComponent( m_ManualRadioButton)
            );

        // Vertical
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent( volumeGroupNameLabel)
                .addComponent( m_VolumeGroupName, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, VG_NAME_TEXTFIELD_HEIGHT)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent( m_SecurityCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent( m_CautionText)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent( m_FipsCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent( m_PiCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent( m_PiNoteText)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent( driveSelection)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent( m_AutomaticRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent( m_ManualRadioButton)
            );

        // GroupLayout honours visibility by default, so hidden rows collapse instead of leaving
        // gaps. With feature 21 off, the security group is hidden, enableSecurityCheckbox then has
        // no effect, and getVolumeGroupSecurityChoice takes its hidden branch.
        if ( !VolumeUtils.isFeatureEnabled( m_StorageArrayInfo,  21))
        {
            m_SecurityCheckbox.setVisible(false);
            m_CautionText.setVisible(false);
            m_FipsCheckbox.setVisible(false);
        }

        // FIPS is also hidden when no drive in the whole array is a FIPS drive, even if security
        // is shown.
        if ( !SamUtilities.containsFipsDrive(Arrays.asList(m_StorageArrayInfo.getAllDriveInfos())))
        {
            m_FipsCheckbox.setVisible(false);
        }

        // Without any PI drive in the array, the protection checkbox and note are hidden, so
        // enableProtectionCheckbox leaves them unchanged.
        if ( !VolumeUtils.isPiDriveExist( m_StorageArrayInfo))
        {
            m_PiCheckbox.setVisible(false);
            m_PiNoteText.setVisible(false);
        }  
     
        // The checkbox stays visible here, only disabled and cleared, so a later
        // enableProtectionCheckbox(true) can still turn it back on.
        if(!VolumeUtils.isProtectionCapableVGCandidateExist( m_StorageArrayInfo))
        {
            m_PiCheckbox.setEnabled(false);
            m_PiNoteText.setEnabled(false);
            m_PiCheckbox.setSelected(false);
            
        }
                    
        /* Add the listener for the text field */
        m_VolumeGroupName.addKeyListener( new KeyAdapter()
        {
            public void keyReleased( KeyEvent event)
            {
                // Fires on every key release, after the keystroke has reached the field, so
                // listeners can re-check the name.
                fireCardChanged();
            }
        });

        m_SecurityCheckbox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				if ( e.getStateChange() == ItemEvent.DESELECTED )
				{
					// Unchecking security also unchecks FIPS, so FIPS is not left checked under an
					// unchecked security box; checking security does not re-check FIPS.
					m_FipsCheckbox.setSelected(false);
				}
			}
        });

        return centerPanel;
    }

    /**
     * Returns the Volume Group name entered by the user.
     */
    public String getVolumeGroupName()
    {
        // Returns the text untrimmed, unlike isDataValid and getVolumeGroupNameValid, which trim
        // before testing.
        return m_VolumeGroupName.getText();
    }

    /**
     * Returns true if the Volume Group Name is valid
     */
    public boolean getVolumeGroupNameValid ()
    {
    	// Leading and trailing spaces are trimmed before the name rules are applied.
    	return Utilities.isNameValid( m_VolumeGroupName.getText().trim());
    }

    public void setInitialFocus()
    {
        m_VolumeGroupName.requestFocus();
    }
    
    /**
     * Returns a candidate selection of either MANUAL or AUTO
     */
    public int getSelectionType()
    {
        // Any state in which automatic is not selected is reported as MANUAL.
        return ( m_AutomaticRadioButton.isSelected()) ? AUTOMATIC: MANUAL;
    }
    
    /**
     * Sets the candidate Selection type to <code>selectionType</code>
     * @param selectionType
     */
    public void setSelectionType( int selectionType)
    {
        // Any value other than AUTOMATIC, including unknown ones, selects manual.
        if( selectionType == AUTOMATIC)
        {
            m_AutomaticRadioButton.setSelected( true);
        }
        else
        {
            m_ManualRadioButton.setSelected( true);
        }
    }
    
    public void enableSecurityCheckbox( boolean enable)
    {
    	// Enable the checkbox only if it's showing.
    	if( m_SecurityCheckbox.isVisible())
    	{
    		m_SecurityCheckbox.setEnabled( enable);
    		m_CautionText.setEnabled( enable);
    	}
    }
    
    public void enableProtectionCheckbox( boolean enable)
    {
        
        // Enable the checkbox only if it's showing.
        
        if( m_PiCheckbox.isVisible())
        {
            m_PiCheckbox.setEnabled( enable);
            m_PiNoteText.setEnabled( enable);
            
        }
    }
    
    public void setSecurityCheckboxSelected( boolean selected)
    {
    	m_SecurityCheckbox.setSelected( selected);
    }
    
    public void setProtectionCheckboxSelected( boolean selected)
    {
        m_PiCheckbox.setSelected( selected);
    }
    
    public boolean isProtectionCheckboxChecked()
    {
        return m_PiCheckbox.isSelected();
    }
    
    public boolean isSecurityCheckboxChecked()
    {
    	return m_SecurityCheckbox.isSelected();
    }
    
    /**
     * Maps checkbox visibility, checkbox state and candidate type to security types. Visible and
     * checked: AUTOMATIC gives ENABLED, and any other value gives ENABLED and CAPABLE. Visible and
     * unchecked: CAPABLE and NONE for every type. Hidden: AUTOMATIC gives NONE and MANUAL gives
     * CAPABLE and NONE. Any other value with the box hidden, such as 3, returns null and traces
     * nothing.
     */
    public SecurityType[] getVolumeGroupSecurityChoice( int candidateSelectionType )
	{
    	SecurityType[] securityTypes = null;

    	if ( m_SecurityCheckbox.isVisible() )
    	{
    		if ( m_SecurityCheckbox.isSelected() )
    		{
    			// if auto
    			if(candidateSelectionType==AUTOMATIC)
    				securityTypes = new SecurityType[]{new SecurityType(SecurityType.SECURITY_TYPE_ENABLED)};
    			else
    				securityTypes = new SecurityType[]{
    					new SecurityType(SecurityType.SECURITY_TYPE_ENABLED),
    					new SecurityType(SecurityType.SECURITY_TYPE_CAPABLE)};
    				
			}
    		else
    			securityTypes = new SecurityType[]{
					new SecurityType(SecurityType.SECURITY_TYPE_CAPABLE),
					new SecurityType(SecurityType.SECURITY_TYPE_NONE)};
    	}
    	else
    	{
    		// if auto
    		if(candidateSelectionType==AUTOMATIC)
    			securityTypes = new SecurityType[]{new SecurityType(SecurityType.SECURITY_TYPE_NONE)};
			else if ( candidateSelectionType==MANUAL)
				securityTypes = new SecurityType[]{
					new SecurityType(SecurityType.SECURITY_TYPE_CAPABLE),
					new SecurityType(SecurityType.SECURITY_TYPE_NONE)};
		}

    	// Only a non-null result is traced, one line per type.
    	if ( securityTypes != null )
    	{
    		TRACE_COMPONENT.println( Level.INFO, "Selected security types:");
    		for ( SecurityType securityType : securityTypes )
    		{
    			TRACE_COMPONENT.println( Level.INFO, "Security type: {0}", securityType.getValue() );
    		}
    	}

    	return securityTypes;
	}
    
    public void enableFipsCheckbox( boolean enable)
    {
    		// Unlike enableSecurityCheckbox, this applies whether or not the checkbox is visible.
    		m_FipsCheckbox.setEnabled( enable);
    }
    
    public void selectFipsCheckboxSelected( boolean selected )
    {
    		m_FipsCheckbox.setSelected( selected);
    }
    
    /**
     * FIPS is enabled only when security is enabled and every given drive is FIPS, and checked
     * only when security is checked and every drive is FIPS. For example, security enabled but
     * unchecked over all-FIPS drives leaves FIPS enabled and unchecked.
     */
    public void setFipsCheckbox( DriveInfo[] drives)
    {
    		if ( m_SecurityCheckbox.isEnabled() )
		{
			if ( VolumeUtils.areAllFipsDrives( drives ))
			{
				m_FipsCheckbox.setEnabled( true);
			}
			else
			{
				m_FipsCheckbox.setEnabled( false);
			}
		}
		else
		{
			m_FipsCheckbox.setEnabled( false);
		}
		
		if ( m_SecurityCheckbox.isSelected() )
		{
			if ( VolumeUtils.areAllFipsDrives( drives ))
			{
				m_FipsCheckbox.setSelected( true);
			}
			else
			{
				m_FipsCheckbox.setSelected( false );
			}
		}
		else
		{
			m_FipsCheckbox.setSelected( false );
		}
    }
    
    /**
     * This overload needs only one FIPS drive among the unconfigured drives of the given type
     * pair, not all of them. For example, with 4 free drives of which 1 is FIPS, and security
     * enabled and checked, FIPS ends enabled and checked.
     */
    public void setFipsCheckbox(int driveMediaType, int physicalDriveType)
    {
		// The drive list comes from getDriveInfos, not from getAllDriveInfos, which the
		// constructor's FIPS visibility check uses.
		UnconfiguredCapacityList utcs = new UnconfiguredCapacityList(m_StorageArrayInfo.getDriveInfos());
		DriveInfo[] drives = utcs.getUnconfiguredCapacity(driveMediaType, physicalDriveType).getUnconfiguredDrives();
		  boolean containFipsDrive = SamUtilities.containsFipsDrive(Arrays.asList(drives));
		
		if ( m_SecurityCheckbox.isEnabled() )
		{
			if ( containFipsDrive )
			{
				m_FipsCheckbox.setEnabled( true);
			}
			else
			{
				m_FipsCheckbox.setEnabled( false);
			}
		}
		else
		{
			m_FipsCheckbox.setEnabled( false);
		}
		
		if ( m_SecurityCheckbox.isSelected() )
		{
			if ( containFipsDrive )
			{
				m_FipsCheckbox.setSelected( true);
			}
			else
			{
				m_FipsCheckbox.setSelected( false );
			}
		}
		else
		{
			m_FipsCheckbox.setSelected( false );
		}
    }
    
    public boolean isFipsCheckboxChecked()
    {
        return m_FipsCheckbox.isSelected();
    }
    
    /**
     * Security ends both checked and enabled only when feature 21 is on, a security lock key is
     * set and every given drive is security capable; otherwise it ends unchecked and disabled.
     */
    public void setSecurityCheckbox( DriveInfo[] driveInfos)
	{
		boolean fdeChecked = false;
		boolean fdeCheckboxEnabled = false;

		if ( VolumeUtils.isFeatureEnabled( m_StorageArrayInfo,  21)
				&& m_StorageArrayInfo.isSecurityLockKeySet())
		{
			if ( VolumeUtils.areAllDrivesSecurityCapable( driveInfos))
			{
				fdeCheckboxEnabled = true;
				fdeChecked = true;
			}
		}
		// The selection is applied even when the box is hidden, but a hidden box means feature 21
		// is off, which already forced fdeChecked to false.
		setSecurityCheckboxSelected( fdeChecked);
		enableSecurityCheckbox( fdeCheckboxEnabled);
	}
    
    /**
     * Checked only when a PI drive exists, every given drive is protection capable and a
     * DA-supported host port exists; on every path the checkbox is passed false for enabling.
     */
    public void setProtectionCheckbox( DriveInfo[] driveInfos)
    {
        boolean piChecked = false; 
        boolean piCheckboxEnabled = false;
        
        if ( VolumeUtils.isPiDriveExist( m_StorageArrayInfo))
        {
            if( VolumeUtils.areAllDrivesProtectionCapable( driveInfos))
            {
                piCheckboxEnabled = false;
                piChecked = true;
            }
        }
        
        //if host doesn't support DA reset any selection done 
        if ( piChecked && !SamUtilities.isDASupportedHostPortExists(m_StorageArrayInfo))
        {
            piChecked = false;
        }

        setProtectionCheckboxSelected( piChecked);
        enableProtectionCheckbox( piCheckboxEnabled);
    }
    
    /*
     * Sets the security checkbox from the free drives backing the capacity:
     * unchecked and disabled if none of them is FDE capable, checked and disabled
     * if all of them are FDE enabled, otherwise checked and enabled.
     */
	public void setSecurityCheckbox(int driveMediaType, int physicalDriveType)
	{
		boolean fdeChecked = false;
		boolean fdeCheckboxEnabled = false;

		if ( VolumeUtils.isFeatureEnabled( m_StorageArrayInfo,  21) && m_StorageArrayInfo.isSecurityLockKeySet())
		{
			UnconfiguredCapacityList utcs = new UnconfiguredCapacityList(m_StorageArrayInfo.getDriveInfos());
			UnconfiguredCapacity utc =utcs.getUnconfiguredCapacity(driveMediaType, physicalDriveType);		
			int totalFreeDrives = utc.getNumberOfDrives();
			// The non-FDE test comes first, so zero free drives (0 equals 0) ends unchecked and
			// disabled. With 6 free drives, 6 non-FDE gives unchecked and disabled, 6 FDE-enabled
			// gives checked and disabled, and 2 non-FDE plus 4 FDE gives checked and enabled.
			if(totalFreeDrives == utc.getFreeNonFDEDriveCount())
			{
				fdeCheckboxEnabled = false;
				fdeChecked = false;
			}
			else if (totalFreeDrives == utc.getFreeFDEEnabledDriveCount())
			{
				fdeChecked = true;
				fdeCheckboxEnabled = false;
			}
			else
			{
				fdeChecked = true;
				fdeCheckboxEnabled = true;				
			}
		}
		// With feature 21 off or no lock key, both flags stay false.
		setSecurityCheckboxSelected( fdeChecked);
		enableSecurityCheckbox( fdeCheckboxEnabled);
	}
    
    /*
     * We need disable Pi checkbox if no pi capable drive is backing capacity
     * For those Auto and Manual candidates items which fulfills the requirement
     * the Pi checkbox will be enabled otherwise does not.
     */
    public void setProtectionCheckbox(int driveMediaType, int physicalDriveType)
    {
    	boolean piChecked = false; 
    	boolean piCheckboxEnabled = false;

    	if ( VolumeUtils.isPiDriveExist( m_StorageArrayInfo))
    	{
    		UnconfiguredCapacityList utcs = new UnconfiguredCapacityList(m_StorageArrayInfo.getDriveInfos());
    		UnconfiguredCapacity utc=  utcs.getUnconfiguredCapacity(driveMediaType, physicalDriveType);
    		// An unknown type pair yields null and leaves the box unchecked and disabled.
    		if (utc != null)
    		{
    			int totalFreeDrives = utc.getFreePiDriveCount();
    			// Example with 5 drives: 0 PI gives unchecked and disabled, 5 PI gives checked and
    			// disabled, and 2 PI gives checked and enabled so the user may opt out. A pair
    			// with no drives falls into the first case.
    			if(totalFreeDrives==0)
    			{
    				piChecked = false; 
    				piCheckboxEnabled = false;
    			}
    			else if(utc.getNumberOfDrives()==totalFreeDrives)
    			{
    				piChecked = true; 
    				piCheckboxEnabled = false;
    			}
    			else
    			{
    				piChecked = true; 
    				piCheckboxEnabled = true;
    			}
    		}
    	    	}
    	
    	//if host doesn't support DA reset any selection done 
    	if ( piChecked && !SamUtilities.isDASupportedHostPortExists(m_StorageArrayInfo))
    	{
    		piChecked = false;
    	}

    	// As with security, the selection is set before the visibility-gated enable.
    	setProtectionCheckboxSelected( piChecked);
    	enableProtectionCheckbox( piCheckboxEnabled);
    }
    
    public boolean getVolumeGroupNameDuplicate(String newName)
    {
        // Reads the facade's array info at call time rather than the stored m_StorageArrayInfo.
        return SamUtilities.isDuplicateVolumeGroupName( m_CardListener.getStorageArrayFacade().getStorageArrayInfo(), newName);
    }
    
    public JPanel getConfigurableJPanel()
    {
        return m_ConfigurableJPanel;
    }

    /**
     * Returns whether or not a user has entered their text yet.
     */
    public boolean isDataValid()
    {
        // Only checks that the name is not blank after trimming; name rules and duplicates are
        // checked by getVolumeGroupNameValid and getVolumeGroupNameDuplicate.
        return (m_VolumeGroupName.getText().trim().length() > 0);
    }
} // class VolumeGroupNameCard
