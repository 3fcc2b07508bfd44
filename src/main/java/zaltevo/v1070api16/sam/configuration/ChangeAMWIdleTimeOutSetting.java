/*
 * A dialog that lets the user choose an idle time-out for one storage array with a slider and
 * saves it as a preference stored under that array's world wide name. The constructor reads the
 * array's name, calls buildGUI to lay out a description, a caption and the slider, and then adds
 * OK, Cancel and Help buttons. buildGUI stores 30 when no value exists yet and starts the slider
 * at the stored value. A change listener clamps the slider and refreshes the caption through
 * getSliderValue. performCommitAction turns the slider position into a minute count, saves it, and
 * posts a command event to the facade.
 */
package zaltevo.v1070api16.sam.configuration;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.StorageArrayCmdEvent;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.shared.TextAreaNoFocus;
import zaltevo.v1070api16.shared.WorkaroundJLabel;
import zaltevo.v1070api16.shared.wizard.ContentPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Dictionary;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ChangeAMWIdleTimeOutSetting extends DialogPanel
   implements ActionListener
{
	private StorageArrayFacade m_StorageArrayFacade = null;
	private HelpBroker m_HelpBroker = null;
	/**
	 * Key for every PreferenceStore read and write in this class; set in the constructor and read
	 * again in buildGUI.
	 */
	private byte[] m_WorldWideName = null;
	
	private ContentPanel m_ContentPanel = new ContentPanel();

	private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 525;
	private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 200;

	private JSlider		m_TimeOutSlider;

	/**
	 * Slider range runs one 15-step tick past MAX_MINUTES; positions 121..135 are treated as the
	 * last setting, and performCommitAction stores 0 for them.
	 */
	private int 		m_MinOnSlider = 0;
	private int 		m_MaxOnSlider = 135;

	/**
	 * Smallest and largest minute counts that performCommitAction stores as-is; position 0 is
	 * stored as MIN_MINUTES.
	 */
	private final int 	MIN_MINUTES = 1;
	private final int 	MAX_MINUTES = 120;
								
	/**
	 * Starts as the slider's standard numeric label table and has its entries replaced in
	 * buildGUI.
	 */
	private Dictionary<Integer, Component>	m_SliderDictionary;

	/**
	 * Caption above the slider; its text is rebuilt from getSliderValue whenever the slider
	 * settles.
	 */
	private JLabel 		m_SliderLabel = new WorkaroundJLabel();
	private final String 	SPACE = " ";

    public ChangeAMWIdleTimeOutSetting( Window owner, StorageArrayFacade storageArrayFacade,
    								    HelpBroker helpBroker )
    {
        // The dialog starts with no buttons, and OK, Cancel and Help are added explicitly after
        // the GUI is built.
        super(ButtonOption.NO_BUTTONS);
        
        Trace.println(79, Level.INFO, 
			    		"In the ChangeAMWIdleTimeOutSetting constructor." );
			    		
   		m_HelpBroker = helpBroker;
		m_StorageArrayFacade = storageArrayFacade;
		// buildGUI uses this name as the preference key, so it must be set before buildGUI runs.
		m_WorldWideName = m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName();
    	
    	// Build the GUI
    	buildGUI();
		
		setTitle( Resource.getString("AMW_IDLE_TIMEOUT_SETTING_TITLE") );

		// Add the OK Button
		JButton okButton = addOKButton();
		
		// Add the Cancel Button
		addCancelButton();

		// Add Help button
		addHelpButton( m_HelpBroker );
		
		// Set ContentPanel as the contentPanel of the dialog
		setContentPanel(m_ContentPanel);
		
		// make the ok button the default button
		setDefaultButton(okButton);
    }
    
    
    /*
     * Sets the GUI
     */
    public void buildGUI()
    {
		JPanel m_TopPanel = new JPanel( new GridBagLayout() );
		String helpKey = "AMW_Idle_Time_Out";
		WorkaroundJLabel emptyLabel = new WorkaroundJLabel("");
		
		// Value written when the array has no stored time-out yet, so the read below always finds
		// an Integer.
		int defaultTimeOut = 30;
		
		Trace.println(79, Level.INFO, "Entered the buildGUI().");
		
		// set layout for the dialog content panel
		m_ContentPanel.setLayout( new BorderLayout() );
		
		// Create a TextArea and add it to the panel
		m_WorldWideName = m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName();

		TextAreaNoFocus description = 
			new TextAreaNoFocus( m_TopPanel.getBackground(), 
								 Resource.getString("AMW_IDLE_TIMEOUT_SETTING_TEXT") );
								 
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 15, 0, 15);
		m_TopPanel.add(description, gbc);

        // Create the Slider
        gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
	 	gbc.gridy = GridBagConstraints.RELATIVE;
	 	gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 15, 5, 15);
		
		// If PreferenceStore doesnt have the value set by default, default it to 30 mins.
		if((null == PreferenceStore.getArrayPreference(m_WorldWideName, 
							"zaltevo.v1070api16.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE" )))
		{
			Trace.println(79, Level.WARNING, 
						"Preference store didnt have the value for AMW Idle Time out - setting it as 30 mins.");
			
			PreferenceStore.putArrayPreference(m_WorldWideName,
				"zaltevo.v1070api16.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE",
				defaultTimeOut);
		}
		
		// A stored 0 (written by performCommitAction for positions above 120) moves the knob to
		// the last position, 135. For example, a stored 0 makes the caption show the last-setting
		// text.
		int sliderExtent = ((Integer)PreferenceStore.getArrayPreference(m_WorldWideName, 
			"zaltevo.v1070api16.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE" )).intValue();
		
		// if extent is 0, change it to appropriate extent
		if( sliderExtent == m_MinOnSlider )
		{
			sliderExtent = m_MaxOnSlider;
		}
		
		// The fourth argument is the slider's initial value, not its extent.
		m_TimeOutSlider = new JSlider(JSlider.HORIZONTAL, m_MinOnSlider,
			m_MaxOnSlider, sliderExtent);
		
		m_SliderLabel.setText( Resource.getString("AMW_IDLE_TIMEOUT_SETTING_SLIDER_LABEL") + SPACE + getSliderValue(m_TimeOutSlider.getValue()) );
		
		m_SliderLabel.setDisplayedMnemonic( 
			Resource.getChar("AMW_IDLE_TIMEOUT_SETTING_SLIDER_LABEL_MNEMONIC"));
		
		m_TopPanel.add(m_SliderLabel, gbc);
		
		// Links the caption's mnemonic to the slider, so pressing it moves focus to the slider.
		m_SliderLabel.setLabelFor( m_TimeOutSlider );
		
        m_TimeOutSlider.setPaintTicks(true);
        // Ticks fall at 0, 15, 30 … 135, which are the same keys that are relabelled below.
        m_TimeOutSlider.setMajorTickSpacing(15);
        m_TimeOutSlider.setPaintLabels(true);
        m_TimeOutSlider.setOpaque(false);
        
        // The slider knob stops at each possible settable value.
        // For example in a range of (0,10), the slider knob can only
        // stop at 0, 1, 2, ...
        m_TimeOutSlider.setSnapToTicks(false);
        
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 3;
        gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 15, 5, 15);
		
		m_TopPanel.add(m_TimeOutSlider, gbc);
		
		// Create the label table for Slider.
		m_SliderDictionary = m_TimeOutSlider.getLabelTable();
		
        // Add labels
        Integer labelKey = new Integer(0); 
        // One empty label instance is shared by the keys 0, 15, 45, 75 and 105, which hides the
        // numbers at those ticks.
        m_SliderDictionary.put(labelKey, emptyLabel);
        
        // Key 1 is not on a tick; it adds the minimum-setting text beside the 0 tick.
        labelKey = new Integer(1); 
        m_SliderDictionary.put(labelKey, 
        	new WorkaroundJLabel( Resource.getString("SLIDER_MIN_SETTING_TEXT")));
        
        labelKey = new Integer(15); 
        m_SliderDictionary.put(labelKey, emptyLabel);
        
        
        labelKey = new Integer(30); 
        m_SliderDictionary.put(labelKey, 
        	new WorkaroundJLabel( Resource.getString("SLIDER_SETTING_TEXT_30")));
        
        labelKey = new Integer(45);
        m_SliderDictionary.put(labelKey, emptyLabel);
        
        labelKey = new Integer(60);
        m_SliderDictionary.put(labelKey, 
        	new WorkaroundJLabel( Resource.getString("SLIDER_SETTING_TEXT_1_HOUR")));
        
        labelKey = new Integer(75);
        m_SliderDictionary.put(labelKey, emptyLabel);
        
        labelKey = new Integer(90); 
        m_SliderDictionary.put(labelKey, 
        	new WorkaroundJLabel( Resource.getString("SLIDER_SETTING_TEXT_1_HOUR_30_MINS")));
        
        labelKey = new Integer(105);
        m_SliderDictionary.put(labelKey, emptyLabel);
        
        labelKey = new Integer(120);
        m_SliderDictionary.put(labelKey, 
        	new WorkaroundJLabel( Resource.getString("SLIDER_SETTING_TEXT_2_HOURS")));
        
        // The position past 120 gets its own text, the same one getSliderValue uses for values
        // above MAX_MINUTES.
        labelKey = new Integer(135);
        m_SliderDictionary.put(labelKey, 
        	new WorkaroundJLabel( Resource.getString("SLIDER_LAST_SETTING_TEXT")));        
        
        // finally put the dictionary of labels back on the the slider
        m_TimeOutSlider.setLabelTable(m_SliderDictionary);

        m_TimeOutSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {        
        
			    // Acts only once a drag has finished, so the value is not rewritten while the knob
			    // is still moving.
			    if(!(m_TimeOutSlider.getValueIsAdjusting()))
        		{
					int value = m_TimeOutSlider.getValue();
					  
					// Any position from 121 to 134 jumps to 135. Calling setValue here fires this
					// listener again; on that pass the value is already 135 and nothing changes.
					if( value > MAX_MINUTES )
					{
						m_TimeOutSlider.setValue(m_MaxOnSlider);
						m_TimeOutSlider.setExtent(m_MaxOnSlider);
					}
					
					// reset extent and range correctly if value = MIN_MINUTES
					else if( value == m_MinOnSlider )
					{
						m_TimeOutSlider.setExtent(MIN_MINUTES);
						m_TimeOutSlider.setValue(MIN_MINUTES);
					}
					
		        	// update slider's label text with time value
        			m_SliderLabel.setText( 
        				Resource.getString("AMW_IDLE_TIMEOUT_SETTING_SLIDER_LABEL")
        				 			+ SPACE + getSliderValue(m_TimeOutSlider.getValue()) );
        		}	
			}});

		// give initial focus to this slider
		m_TimeOutSlider.requestFocus();
		    
		m_ContentPanel.add("Center", m_TopPanel);
		    
		// Set the help broker and help key
		setHelpBroker(m_HelpBroker);
		// The help key used for this dialog's Help button.
		m_ContentPanel.setHelpString(helpKey);
		
		// set the preferred size of the dialog's content panel
		setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, 
									   DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));
       
       Trace.println(79, Level.INFO, "Leaving the buildGUI().");
   }
   
   /*
    * performCommitAction
    * Saves the chosen time out to the PreferenceStore
	*/
   	@Override
   	public void performCommitAction() throws Exception
	{
		Trace.println(79, Level.INFO,
			    		"Entered the performCommitAction");
			    
		// A value of 0 is normally already moved to 1 by the listener; this covers a commit made
		// while the slider still reads 0.
		if( m_TimeOutSlider.getValue() == m_MinOnSlider )
		{
			PreferenceStore.putArrayPreference(m_WorldWideName,
			"zaltevo.v1070api16.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE",
			MIN_MINUTES);
		}
		else if( m_TimeOutSlider.getValue() > MAX_MINUTES )
		{
			Trace.println(79, Level.INFO, 
							"AMW Idle time Out feature is turned off.");
			PreferenceStore.putArrayPreference(m_WorldWideName,
			"zaltevo.v1070api16.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE",
			0);
		}	
		else
		{
			// Here the value is between 1 and 120, so it is stored unchanged as minutes.
			PreferenceStore.putArrayPreference(m_WorldWideName,
			"zaltevo.v1070api16.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE",
			m_TimeOutSlider.getValue());
		}
		
		Trace.println(79, Level.INFO, "Posting the event Restart Timer");
		
 		// Posted after the preference is written, so whatever handles event code 1 reads the new
 		// value; the trace before it calls this restarting the timer.
 		m_StorageArrayFacade.postStorageArrayCmdEvent(
 				new StorageArrayCmdEvent(1,m_StorageArrayFacade));
		
		Trace.println(79, Level.INFO,
			    		"Leaving the performCommitAction");
	} // performCommitAction
	
   	/*
   	 * Figures out which string to be returned based on the value of the
   	 * slider passed in.
   	 */
   	private String getSliderValue( int value )
   	{
   		String sliderValue = null;
   		
   		// Exact tick positions map to fixed resource strings, and any other value is built in the
   		// default branch.
   		switch( value )
   		{
	   		case 1:
		   		sliderValue = Resource.getString("SLIDER_1_MIN");
			   	break;
			   	
	   		case 15:
		   		sliderValue = Resource.getString("SLIDER_15_MINS");
			   	break;
			   	
	   		case 30:
		   		sliderValue = Resource.getString("SLIDER_30_MINS");
			   	break;
			   	
	   		case 45:
		   		sliderValue = Resource.getString("SLIDER_45_MINS");
			   	break;
			   	
	   		case 60:
		   		sliderValue = Resource.getString("SLIDER_1_HOUR");
			   	break;
			   	
	   		case 75:
		   		sliderValue = Resource.getString("SLIDER_1_HOUR_15_MINS");
			   	break;
			   	
	   		case 90:
		   		sliderValue = Resource.getString("SLIDER_1_HOUR_30_MINS");
			   	break;
			   	
	   		case 105:
		   		sliderValue = Resource.getString("SLIDER_1_HOUR_45_MINS");
			   	break;	
			   	
	   		case 120:
		   		sliderValue = Resource.getString("SLIDER_2_HOURS");
			   	break;	
			    	
	   		case 135:
		   		sliderValue = Resource.getString("SLIDER_LAST_SETTING_TEXT");
			   	break;	

	   		default:
	   		
	   			// Position 0 is shown as one minute, matching how it is saved.
	   			if (value == m_MinOnSlider)
			   	{
			   		sliderValue = Resource.getString("SLIDER_1_MIN");
			   	}
			   	else if(value > MAX_MINUTES )
			   	{
				   sliderValue = Resource.getString("SLIDER_LAST_SETTING_TEXT");
			   	}
			   	else if( value > 60 )
			   	{
			   		// Values 61..119 that are not ticks are split into one hour plus the
			   		// remainder. For example, 70 becomes the one-hour text, then " 10 ", then the
			   		// minutes text.
			   		value = value - 60;
			   		
			   		sliderValue = Resource.getString("SLIDER_1_HOUR") + SPACE + value + 
			   			SPACE + Resource.getString("SLIDER_MINUTES");
			   	}
		   		else
		   		{
		   			// Values from 2 to 59 that are not ticks. For example, 7 gives " 7 " followed
		   			// by the minutes text, with a leading space.
		   			sliderValue = SPACE + value + SPACE + Resource.getString("SLIDER_MINUTES");
		   		}
		   		break;
		 	}	
   		
   		return sliderValue;
   		
    }
}
