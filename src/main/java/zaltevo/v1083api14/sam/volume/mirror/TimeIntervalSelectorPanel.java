package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.v1083api14.sam.util.SpinBox;
import zaltevo.v1083api14.shared.QuickHelpLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A panel composed of a label and a text field followed by
 * time units. The panel allows to select the units of time
 * to be displayed in minutes, hours and days.
 *
 */
public class TimeIntervalSelectorPanel extends JPanel
		implements ChangeListener, ActionListener
{
	
	//When the selected time interval is changed
	public static final String INTERVAL_CHANGE = "INTERVAL CHANGE";
	
	// Used when no title or quick help text is supplied
	private final static String EMPTY_STRING = "";
	// A dumb only-one-can-use-it mnemonic object that is used when there are no mnemonic character
	private final static char NO_MNEMONIC = '0';

	//Standard computer time variables
	private final static int MINUTES_PER_HOUR = 60;
	private final static int HOURS_PER_DAY = 24;
	
	//Size for the spinners
	private final static int TIME_SELECT_SPINNER_HEIGHT = 20;
	private final static int TIME_SELECT_SPINNER_WIDTH = 40;
	     
	//Valid minimum value
	private final static int TIME_INTERVAL_MINIMUM = 1;
    
	//Increment by which interval is changed
	private final static int TIME_INTERVAL_INCREMENT = 1;
    
	//Valid units for time interval    
	private static final String TIME_INTERVAL_MINUTES = Resource.getString("TIME_INTERVAL_MINUTES");
    private static final String TIME_INTERVAL_HOURS = Resource.getString("TIME_INTERVAL_HOURS"); 
    private static final String TIME_INTERVAL_DAYS = Resource.getString("TIME_INTERVAL_DAYS"); 
    
    // Time interval selector UI components
    private JLabel m_ComponentTitle;
    private JLabel m_QuickHelpTip;
    private SpinBox m_TimeSelector = new SpinBox();
    private JComboBox m_UnitsSelector = new JComboBox();
    
    //Display Mnemonic for time selector
    private char m_TimeSelectorMnemonic;
    
    // Time interval to be a default value, in minutes
    private int m_DefaultTimeInMinutes;
    
    /**
     * @param defaultTimeInMinutes - the default interval value, which may be configurable
     */
    public TimeIntervalSelectorPanel(int defaultTimeInMinutes)
    {
    	this(defaultTimeInMinutes, EMPTY_STRING, EMPTY_STRING, NO_MNEMONIC); 
    }
    /** 
     * Constructor
     * @param defaultTimeInMinutes - the default interval value, which may be configurable
     * @param title - the name or description of the component
     * @param quickHelpTip - quick help information to show as a tool tip
     * @param selectorMnemonic - the mnemonic character for the time selector
     */
    public TimeIntervalSelectorPanel(
            int defaultTimeInMinutes,
			String title,
			String quickHelpTip,
			char selectorMnemonic)
	
	{
        m_DefaultTimeInMinutes = defaultTimeInMinutes;
        m_ComponentTitle = new JLabel(title);
        //Create quick help tool tip with specified message
        if(quickHelpTip != null && quickHelpTip.isEmpty())
        	m_QuickHelpTip = new JLabel();
        else 	
        	m_QuickHelpTip = new QuickHelpLabel(quickHelpTip);
        //Mnemonic supported for time selector
        m_TimeSelectorMnemonic = selectorMnemonic;
        
		initializeComponents();
	}
    
    /**
     * Initializes the time interval selector panel and all of it directly accessible
     * components
     *
     */
    private void initializeComponents()
    {
    	//initialize the time selector attributes
        m_TimeSelector.setMinimum(TIME_INTERVAL_MINIMUM);
        m_TimeSelector.setMaximum(Integer.MAX_VALUE);
        m_TimeSelector.setIncrement(TIME_INTERVAL_INCREMENT);
        
        //Main title by which this component is known on the panel
        //Attach a label to the time selector to achieve mnemonic display
        m_TimeSelector.setLabelOf(m_ComponentTitle);

        m_UnitsSelector.addItem(TIME_INTERVAL_MINUTES);
        m_UnitsSelector.addItem(TIME_INTERVAL_HOURS);
        m_UnitsSelector.addItem(TIME_INTERVAL_DAYS);
        
		// set up the default and defaults for time lapse interval
		m_TimeSelector.setPosition(m_DefaultTimeInMinutes);
		// Set the units to minutes for the set default time lapse
		m_UnitsSelector.setSelectedItem(TIME_INTERVAL_MINUTES);
		
		if(m_TimeSelectorMnemonic != NO_MNEMONIC)
		{
			m_ComponentTitle.setDisplayedMnemonic(m_TimeSelectorMnemonic);
		}
		
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(layout.createSequentialGroup()
									.addComponent(m_TimeSelector, GroupLayout.PREFERRED_SIZE, TIME_SELECT_SPINNER_WIDTH, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(m_UnitsSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							)
							.addGroup(layout.createSequentialGroup()
									.addComponent(m_ComponentTitle)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(m_QuickHelpTip)
							)
					)
				)
		);
		
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
							.addComponent(m_ComponentTitle)
							.addComponent(m_QuickHelpTip)
					)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(m_TimeSelector, GroupLayout.PREFERRED_SIZE, TIME_SELECT_SPINNER_HEIGHT, GroupLayout.PREFERRED_SIZE)
							.addComponent(m_UnitsSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					)
				)
		);
		
		m_TimeSelector.addChangeListener(this);
		m_UnitsSelector.addActionListener(this);
    }//initializeComponents

	/**
	 *  Overriding virtual method enable to update child components as well
	 */
	public void setEnabled(boolean enable)
	{
		m_TimeSelector.setEnabled(enable);
		m_UnitsSelector.setEnabled(enable);
		super.setEnabled(enable);
	}
    
    /**
     * returns the current time selector value in minutes based on the units selected
     * @return
     */
    public int getTimeIntervalInMinutes()
    {
		if (TIME_INTERVAL_HOURS.equals(m_UnitsSelector.getSelectedItem())){
			return m_TimeSelector.getValue() * MINUTES_PER_HOUR;
		}
		else if (TIME_INTERVAL_DAYS.equals(m_UnitsSelector.getSelectedItem())){
			return m_TimeSelector.getValue() * MINUTES_PER_HOUR * HOURS_PER_DAY;
		}
		else{
			return m_TimeSelector.getValue();
		}
    }
    
    /*
     *  When the time interval is changed then accrodingly notify the listeners 
     *  with this information
     */
	public void stateChanged(ChangeEvent arg0) 
	{
		firePropertyChange(INTERVAL_CHANGE,0,getTimeIntervalInMinutes());
	}
	/*
	 *  When the time interval unit is changed then accrodingly notify the listeners 
	 *  with this information and accordingly new value
	 */
	public void actionPerformed(ActionEvent arg0) 
	{
		firePropertyChange(INTERVAL_CHANGE,0,getTimeIntervalInMinutes());
	}
}//TimeIntervalSelectorPanel
