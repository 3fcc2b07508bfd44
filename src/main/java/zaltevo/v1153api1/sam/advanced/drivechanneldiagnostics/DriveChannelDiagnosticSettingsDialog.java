/*
 * Builds the settings panel for a drive channel diagnostic, in which the user picks either a fixed
 * data pattern of four byte-sized values or a single pseudo-random value, plus an iteration count
 * and an error count. The two radio buttons share one ButtonGroup, and actionPerformed toggles
 * which group of fields is enabled. Pressing OK runs parseValues, which validates only the fields
 * of the selected mode, accepting decimal or prefixed hexadecimal text. It stores the results in
 * m_FixedValuesIntArray or m_PseudoTextLong, and only on success sets the response and closes.
 * Callers then read getAnswer and the getters, so the pattern getters reflect the last successful
 * OK.
 */
package zaltevo.v1153api1.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class DriveChannelDiagnosticSettingsDialog extends DialogPanel implements ActionListener
{
	/**
	 * Indexes into m_FixedValuesIntArray, one per fixed-pattern text field in left-to-right order;
	 * the four constants cover slots 0 through 3 of the four-element array.
	 */
	private static final int FIXED_VALUED_TEXT_FIELD_ONE = 0; 
	private static final int FIXED_VALUED_TEXT_FIELD_TWO = 1; 
	private static final int FIXED_VALUED_TEXT_FIELD_THREE = 2;   
	private static final int FIXED_VALUED_TEXT_FIELD_FOUR = 3;   
	/**
	 * Exclusive upper limit for each fixed-pattern value, so each accepted value fits in one
	 * unsigned byte (0 through 255).
	 */
	private static final int PATTERN_INT_UPPER_BOUNDS = 256;
	private static final String DEFAULT_HEX_VALUE_FIVE_FIVE = "0x55";
	private static final String DEFAULT_VALUE_FIVE_FIVE = "55";
	private static final String DEFAULT_VALUE_A_A = "AA";
	private static final String DEFAULT_HEX_VALUE_A_A = "0xAA";
	private static final String DEFAULT_HEX_VALUE = "0x0";
	private static final int HEX_RADIX = 16;
	/**
	 * Values stored in m_Response; callers compare getAnswer against them, and a response of 0
	 * means neither has been recorded yet.
	 */
	private static final int OK_BUTTON = 1; 
	public static final int CANCEL_BUTTON = 2;   
	private static final int STEP = 1;
	
    private JSpinner              m_TestIterationSpinnerBox;
    private JSpinner              m_ErrorCountsSpinnerBox;
    private JRadioButton          m_FixedRadioButton;
    private JRadioButton          m_PseudoRandomRadioButton;
    private JButton               m_HelpButton;
    private JButton               m_OKButton;
    private JButton               m_CancelButton;
    private JLabel                m_FixedHexadecimalDecimalLabel;
    private JLabel                m_PseudoHexadecimalDecimalLabel;
    private JTextField            m_FirstValueTextField;
    private JTextField            m_SecondValueTextField;
    private JTextField            m_ThirdValueTextField;
    private JTextField            m_FourthValueTextField;
    private JTextField            m_PseudoRandomValueTextField;
    private Window                m_Parent;
    /**
     * Parsed fixed-pattern values, written by parseValues and packed into bytes by
     * getFixedIntValue; it stays all zero until a fixed-mode OK parses the fields.
     */
    private int[]                 m_FixedValuesIntArray;
    /**
     * Parsed pseudo-random value, kept within 0 to 0xFFFFFFFF by parseValues; it stays 0 until a
     * pseudo-random OK succeeds.
     */
    private long                  m_PseudoTextLong = 0;
    /**
     * Starts at 0 and changes only when Cancel arrives or OK passes validation.
     */
    private int                   m_Response = 0;

    public DriveChannelDiagnosticSettingsDialog(
    		Window parent, HelpBroker helpBroker,
    		boolean isEmbedded)
    {
        super(6, isEmbedded);
        
        if (Trace.isTracing(92))
            Trace.println(92, "Building Advanced Settings panel.");

        m_Parent = parent;
        // Holds exactly four entries, matching the four fixed text fields and the four bytes
        // packed by getFixedIntValue.
        m_FixedValuesIntArray = new int[4];
        
        ContentPanel contentPanel = new ContentPanel(isEmbedded);        
        contentPanel.setOpaque(false);        
        contentPanel.setLayout(new GridBagLayout());        
        setTitle(Resource.getString("DCDSETTINGS_TITLE"));  
        
        
        // data pattern label
        JLabel dataPatternLabel = new JLabel(Resource.getString("DCDSETTINGS_DATA_PATTERN_LABEL"));
        // Every child uses a fresh GridBagConstraints, so no setting such as fill or weightx
        // carries over from the previous component.
        GridBagConstraints constraints = new GridBagConstraints();                
        constraints.gridx = 0;           
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weighty = 0.09;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(12,12,0,0);
        contentPanel.add(dataPatternLabel, constraints);          
        
        
        // fixed data pattern
        m_FixedRadioButton = new JRadioButton(Resource.getString("DCDSETTINGS_FIXED"));
        // Fixed mode is the initial choice, which is why the pseudo-random label and field are
        // created disabled further down.
        m_FixedRadioButton.setSelected(true);
        m_FixedRadioButton.setMnemonic(Resource.getChar("DCDSETTINGS_FIXED_MNEMONIC"));
        // Grouping the radio buttons makes them mutually exclusive, so isFixedValue can decide the
        // mode by checking the fixed button alone.
        ButtonGroup radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(m_FixedRadioButton);
        constraints = new GridBagConstraints();                
        constraints.gridx = 0;           
        constraints.gridy = 1;    
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weighty = 0.09;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(6,24,0,0);        
        contentPanel.add(m_FixedRadioButton, constraints);        
        
        
        // fixed data label
        m_FixedHexadecimalDecimalLabel = new JLabel(Resource.getString("DCDSETTINGS_FIXED_HEX_AND_DECIMAL"));
        m_FixedHexadecimalDecimalLabel.setDisplayedMnemonic(Resource.getChar("DCDSETTINGS_FIXED_HEX_AND_DECIMAL_MNEMONIC"));
        constraints = new GridBagConstraints();                
        constraints.gridx = 0;           
        constraints.gridy = 2;
        constraints.weighty = 0.09;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6,48,0,0);
        contentPanel.add(m_FixedHexadecimalDecimalLabel, constraints);
        
        
        // fixed data text fields
        JPanel fixedTypePanel = new JPanel();
        fixedTypePanel.setLayout(new GridBagLayout());        
        
        // first text field
        m_FirstValueTextField = new JTextField();
        // Defaults are written in hex form, so a first OK with untouched fields goes through the
        // hex branch of parseValues; for example "0xAA" fails Integer.parseInt and then parses as
        // hex AA, which is 170.
        m_FirstValueTextField.setText(DEFAULT_HEX_VALUE_FIVE_FIVE);
        m_FixedHexadecimalDecimalLabel.setLabelFor(m_FirstValueTextField);   
        constraints = new GridBagConstraints();                
        constraints.gridx = 0;           
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0.15;
        constraints.insets = new Insets(6,0,0,6);
        fixedTypePanel.add(m_FirstValueTextField, constraints);        
        
        // second text field
        m_SecondValueTextField = new JTextField();
        m_SecondValueTextField.setText(DEFAULT_HEX_VALUE_A_A);
        constraints = new GridBagConstraints();                
        constraints.gridx = 1;           
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0.15;
        constraints.insets = new Insets(6,0,0,6);
        fixedTypePanel.add(m_SecondValueTextField, constraints);        
        
        // third text field
        m_ThirdValueTextField = new JTextField();
        m_ThirdValueTextField.setText(DEFAULT_HEX_VALUE_FIVE_FIVE);
        constraints = new GridBagConstraints();                
        constraints.gridx = 2;           
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0.15;
        constraints.insets = new Insets(6,0,0,6);
        fixedTypePanel.add(m_ThirdValueTextField, constraints);              
        
        // fourth text field
        m_FourthValueTextField = new JTextField();
        m_FourthValueTextField.setText(DEFAULT_HEX_VALUE_A_A);
        constraints = new GridBagConstraints();                
        constraints.gridx = 3;           
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0.15;
        constraints.insets = new Insets(6,0,0,6);
        fixedTypePanel.add(m_FourthValueTextField, constraints);        
        
        //dummy
        JLabel spacer = new JLabel();
        spacer.setOpaque(false);
        constraints = new GridBagConstraints();                
        constraints.gridx = 4;
        constraints.gridy = 0;
        constraints.weightx = 0.4;
        fixedTypePanel.add(spacer, constraints);

        constraints = new GridBagConstraints();                
        constraints.gridx = 0;           
        constraints.gridy = 3;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weighty = 0.09;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(6,48,0,0);
        contentPanel.add(fixedTypePanel, constraints);              
        
        
        // pseudo random
        m_PseudoRandomRadioButton = new JRadioButton(Resource.getString("DCDSETTINGS_PSEUDO_RANDOM"));
        // Unselected at start so that it agrees with the fixed default; the disabled label and
        // field below match this state.
        m_PseudoRandomRadioButton.setSelected(false);
        m_PseudoRandomRadioButton.setMnemonic(Resource.getChar("DCDSETTINGS_PSEUDO_RANDOM_MNEMONIC"));
        radioButtonGroup.add(m_PseudoRandomRadioButton);
        constraints = new GridBagConstraints();                
        constraints.gridx = 0;           
        constraints.gridy = 4;    
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weighty = 0.09;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(12,24,0,0);
        contentPanel.add(m_PseudoRandomRadioButton, constraints);        
        

        // pseudo random text
        m_PseudoHexadecimalDecimalLabel = new JLabel(Resource.getString("DCDSETTINGS_PSEUDO_HEX_AND_DECIMAL"));
        m_PseudoHexadecimalDecimalLabel.setDisplayedMnemonic(Resource.getChar("DCDSETTINGS_PSEUDO_HEX_AND_DECIMAL_MNEMONIC"));
        m_PseudoHexadecimalDecimalLabel.setEnabled(false);
        constraints = new GridBagConstraints();                
        constraints.gridx = 0;           
        constraints.gridy = 5;
        constraints.weighty = 0.09;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6,48,0,0);
        contentPanel.add(m_PseudoHexadecimalDecimalLabel, constraints);
        
        
        // pseudo random value text field
        JPanel pseudoRandomPanel = new JPanel();
        pseudoRandomPanel.setLayout(new GridBagLayout());        
        
        // value text field
        m_PseudoRandomValueTextField = new JTextField();
        m_PseudoRandomValueTextField.setText(DEFAULT_HEX_VALUE);
        // Stays disabled until the pseudo-random radio button is chosen, because actionPerformed
        // is the only code here that enables it.
        m_PseudoRandomValueTextField.setEnabled(false);
        m_PseudoHexadecimalDecimalLabel.setLabelFor(m_PseudoRandomValueTextField);   
        constraints = new GridBagConstraints();                
        constraints.gridx = 0;           
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0.7;
        pseudoRandomPanel.add(m_PseudoRandomValueTextField, constraints);        
        
              
        //dummy
        spacer = new JLabel();
        spacer.setOpaque(false);
        constraints = new GridBagConstraints();                
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weightx = 0.3;
        pseudoRandomPanel.add(spacer, constraints);

        constraints = new GridBagConstraints();                
        constraints.gridx = 0;           
        constraints.gridy = 6;
        constraints.insets = new Insets(6,48,0,0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // This row has far more vertical weight than the others, so most spare height collects
        // under the pseudo-random field rather than between rows.
        constraints.weighty = 0.9;
        constraints.gridwidth = 2;
        contentPanel.add(pseudoRandomPanel, constraints);              
        
        
        //Test Iterations label
        JLabel testIterationsLabel = new JLabel(Resource.getString("DCDSETTINGS_TEST_ITERATIONS_LABEL"));
        testIterationsLabel.setDisplayedMnemonic(Resource.getChar("DCDSETTINGS_TEST_ITERATIONS_LABEL_MNEMONIC"));
        constraints = new GridBagConstraints();                            
        constraints.gridx = 0;
        constraints.gridy = 7;        
        constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;		
        constraints.weighty = 0.09;
        constraints.weightx = 1.0;  
        constraints.gridwidth = 2;        
        constraints.insets = new Insets(12,12,0,0);        
        contentPanel.add(testIterationsLabel, constraints);
        
        
        // test iterations spinner
        m_TestIterationSpinnerBox = new JSpinner();
        testIterationsLabel.setLabelFor(m_TestIterationSpinnerBox);               
        // Starts at 5 and allows 1 through 9 in steps of 1; the model holds Integer values, which
        // is what getIterations casts to.
        m_TestIterationSpinnerBox.setModel(new SpinnerNumberModel(5, 1, 9, 1));
        constraints = new GridBagConstraints();                            
        constraints.gridx = 0;
        constraints.gridy = 8;        
        constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;		
        constraints.weighty = 0.09;
        constraints.weightx = 0.1;  
        constraints.insets = new Insets(6,12,0,0);        
        contentPanel.add(m_TestIterationSpinnerBox, constraints);

        // add dummy label
        spacer = new JLabel();
        spacer.setOpaque(false);
        constraints = new GridBagConstraints();                
        constraints.gridx = 1;
        constraints.gridy = 8;
        // Takes 0.9 of the spare width next to the spinner's 0.1, so the spinner stays narrow.
        constraints.weightx = 0.9;
        contentPanel.add(spacer, constraints);
        
        // error counts label
        JLabel errorCountsLabel = new JLabel(Resource.getString("DCDSETTINGS_ERROR_COUNTS_LABEL"));
        errorCountsLabel.setDisplayedMnemonic(Resource.getChar("DCDSETTINGS_ERROR_COUNTS_LABEL_MNEMONIC"));
        constraints = new GridBagConstraints();                            
        constraints.gridx = 0;
        constraints.gridy = 9;        
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weighty = 0.09;
        constraints.gridwidth = 2;        
        constraints.insets = new Insets(12,12,0,0);        
        contentPanel.add(errorCountsLabel, constraints);
        
        // error counts spinner box
        m_ErrorCountsSpinnerBox = new JSpinner();
        errorCountsLabel.setLabelFor(m_ErrorCountsSpinnerBox);               
        // Starts at 2 and allows 1 through 9 in steps of 1.
        m_ErrorCountsSpinnerBox.setModel(new SpinnerNumberModel(2, 1, 9, 1));
        constraints = new GridBagConstraints();                            
        constraints.gridx = 0;
        constraints.gridy = 10;        
		constraints.fill = GridBagConstraints.HORIZONTAL;		
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weighty = 0.1;
        constraints.insets = new Insets(6,12,0,0);            
        contentPanel.add(m_ErrorCountsSpinnerBox, constraints);        

        
        // buttons
        m_OKButton = addOKButton();
        setDefaultButton(m_OKButton);
        m_CancelButton = addCancelButton();
        
        m_HelpButton = addHelpButton(helpBroker);
        // In JavaHelp, enableHelpOnButton opens the named help topic when the button is clicked,
        // and enableHelpKey binds the help key on this panel to the same topic.
        helpBroker.enableHelpOnButton(m_HelpButton, "use_help_SAM", null); //$NON-NLS-1$
        helpBroker.enableHelpKey(this, "use_help_SAM", null);

        // listeners
        m_FixedRadioButton.addActionListener(this);
        m_PseudoRandomRadioButton.addActionListener(this); 
        
        // add content panel
        setContentPanel(contentPanel);
    }


    /**
     * Handle the button actions
     *
     * @param event The specified ActionEvent
     */
    public void actionPerformed(ActionEvent event)
    {
    	// A ButtonGroup deselection fires no ActionEvent on the other button, so each branch sets
    	// the enabled state of both groups itself, turning one mode on and the other off.
    	if(event.getSource() == m_FixedRadioButton)
    	{
            if (m_FixedRadioButton.isSelected())
            {
    			m_FixedHexadecimalDecimalLabel.setEnabled(true);
    			m_PseudoHexadecimalDecimalLabel.setEnabled(false);
                m_PseudoRandomValueTextField.setEnabled(false);
        		m_FirstValueTextField.setEnabled(true);
        		m_SecondValueTextField.setEnabled(true);
        		m_ThirdValueTextField.setEnabled(true);
        		m_FourthValueTextField.setEnabled(true);
            }
            else
            {
            		// Runs only if the fixed button reports itself unselected when its own event
            		// arrives; it then disables the fixed group without changing the pseudo-random
            		// group.
            		m_FixedHexadecimalDecimalLabel.setEnabled(false);
            		m_FirstValueTextField.setEnabled(false);
            		m_SecondValueTextField.setEnabled(false);
            		m_ThirdValueTextField.setEnabled(false);
            		m_FourthValueTextField.setEnabled(false);
            }
    	}
    	
    	if(event.getSource() == m_PseudoRandomRadioButton)
    	{
            if (m_PseudoRandomRadioButton.isSelected())
            {
                m_PseudoHexadecimalDecimalLabel.setEnabled(true);
                m_FixedHexadecimalDecimalLabel.setEnabled(false);
                m_PseudoRandomValueTextField.setEnabled(true);
        		m_FirstValueTextField.setEnabled(false);
        		m_SecondValueTextField.setEnabled(false);
        		m_ThirdValueTextField.setEnabled(false);
        		m_FourthValueTextField.setEnabled(false);
            }
            else
            {
            		m_PseudoHexadecimalDecimalLabel.setEnabled(false);
            		m_PseudoRandomValueTextField.setEnabled(false);
            }
    	}
    	
    	// Cancel records its response and closes without parsing, so the stored pattern values
    	// keep whatever the last successful OK left in them.
    	if(event.getSource() == m_CancelButton)
    	{
    	    m_Response = CANCEL_BUTTON; 
    		close();	
    	}
    	
    	if(event.getSource() == m_OKButton)
    	{
    		// The dialog stays open after a failed parse; parseValues has already shown a message
    		// naming the bad field, and m_Response is left unchanged.
    		if(parseValues())
    		{
                m_Response = OK_BUTTON;             
    			close();
    		}
    	}
    }
    

    /**
     * Get the value of this function call
     * @return int - value correlating to OK_BUTTON or CANCEL_BUTTON
     */
    public int getAnswer()
    {
    	// Returns OK_BUTTON (1) only after a successful parse, CANCEL_BUTTON (2) after Cancel, and
    	// otherwise 0.
    	return m_Response;
    }


    /**
     * Get whether a fixed value or pseudo random value has been chosen.
     * @return boolean - true if Fixed is chosen, false if pseudoRandom is chosen
     */
    public boolean isFixedValue()
    {
    	// The ButtonGroup ensures exactly one of the two buttons is selected, so an unselected
    	// fixed button means pseudo-random mode.
    	if(m_FixedRadioButton.isSelected())
    		return true;
    	else
    		return false;
    }


    /**
     * Get the number of iterations the diagnostic should use
     * @return int - iterations correlated with spinner number.
     */
    public int getIterations()
    {
        // The guard avoids building the trace string when tracing is off; the cast is valid
        // because the spinner model holds Integer values.
        if (Trace.isTracing(92))
        		Trace.println(92, "Test Iterations Spinner = " + (Integer)m_TestIterationSpinnerBox.getValue()); //$NON-NLS-1$

    	return (int)((Integer)m_TestIterationSpinnerBox.getValue());
    }


    /**
     * Get the number of error counts the diagnostic should use
     * @return int - error counts correlated with spinner number.
     */
    public int getErrorCounts()
    {
        if (Trace.isTracing(92))
    			Trace.println(92, "Error Counts Spinnger = " + (Integer)m_ErrorCountsSpinnerBox.getValue()); //$NON-NLS-1$
    
    	return (int)((Integer)m_ErrorCountsSpinnerBox.getValue());
    }
    

    /**
     * Get the fixed int value
     * @return int - a fixed pattern for data to be copmared to data read
     */
    public int getFixedIntValue()
    {
        // Each stored value is in 0 to 255 after a successful parse, so byteValue keeps its low
        // eight bits. For example, 170 (0xAA) becomes the signed byte -86 and 85 (0x55) stays 85.
        byte[] fixedValueByteArray = new byte[4];
        fixedValueByteArray[0] = new Integer(m_FixedValuesIntArray[0]).byteValue();        
        fixedValueByteArray[1] = new Integer(m_FixedValuesIntArray[1]).byteValue();        
        fixedValueByteArray[2] = new Integer(m_FixedValuesIntArray[2]).byteValue();        
        fixedValueByteArray[3] = new Integer(m_FixedValuesIntArray[3]).byteValue();        
        
        if (Trace.isTracing(92))
    			Trace.println(92, "Fixed int value = " + SamUtilities.getIntForBytes(fixedValueByteArray)); //$NON-NLS-1$
    
        // SamUtilities.getIntForBytes combines the four bytes into one int; the array order is the
        // same as the text fields, first to fourth.
        return SamUtilities.getIntForBytes(fixedValueByteArray);
    }
    
    
    /**
     * Get the pseudo random value
     * @return long - a psuedo random pattern for data to be copmared to data read
     */
    public long getPseudoRandomValue()
    {
        // Returns the value stored by the last successful pseudo-random parse, or 0 if none has
        // happened.
        if (Trace.isTracing(92))
    			Trace.println(92, "Pseduo Random Value = " + m_PseudoTextLong); //$NON-NLS-1$
    	
    	return m_PseudoTextLong;
    }
    
    
    /**
     * Validates only the mode that is currently selected and returns false at the first bad field,
     * after showing a message for it. Fixed fields are checked first to fourth and written into
     * m_FixedValuesIntArray as they pass. A failure on a later field therefore leaves earlier
     * slots already updated. The other mode's stored value is left untouched.
     */
    private boolean parseValues()
    {
    	boolean isValid = true;
    	
     	// Each of the four fixed fields goes through the same steps: try decimal, then prefixed
     	// hex, then a range check against 0 to 255.
     	if(m_FixedRadioButton.isSelected())
    	{
    		try
    		{
    			// Decimal is tried first, so "85" is accepted directly as 85, while "0x55" throws
    			// here and falls through to the hex branch.
    			m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_ONE] = Integer.parseInt(m_FirstValueTextField.getText());    		        			
    		}
    		catch(NumberFormatException error)
    		{
    			isValid = false;
    		}

    		// On reaching the hex branch, the text must start with the HEX_PREFIX resource text
    		// and have at least one character after it; anything else is turned into a
    		// NumberFormatException so that one catch block reports every failure.
    		if(!isValid)
    		{
    			try
    			{
                    if(isValidHexPrefix(m_FirstValueTextField.getText()))
    				{    					
	    				// The two prefix characters are dropped and the rest is read in base 16
	    				// through BigInteger. For example "0xAA" yields 170, while non-hex digits
	    				// such as "0xZZ" throw NumberFormatException into the catch below.
	    				m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_ONE] = 
	    					new BigInteger( m_FirstValueTextField.getText().
	    							substring(2,m_FirstValueTextField.getText().length()), HEX_RADIX).intValue();
    				}
    				else
    					throw new NumberFormatException();
    			}
    			catch(NumberFormatException error)
    			{
    				launchErrorMessage(m_FirstValueTextField);
    				return false;
    			}
    		}

    		// Both decimal and hex results reach this check. For example "256" or "0x100" (256) is
    		// rejected, and "-1" parses in decimal but fails the lower bound.
    		if(m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_ONE] >= PATTERN_INT_UPPER_BOUNDS || m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_ONE] < 0)
    		{
    			launchErrorMessage(m_FirstValueTextField);
    			return false;
    		}
    		
    		// isValid is reset before each field so that a decimal failure on one field does not
    		// send the next field straight into the hex branch.
    		isValid = true;
    		try
    		{
    			m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_TWO] = Integer.parseInt(m_SecondValueTextField.getText());    		        			
    		}
    		catch(NumberFormatException error)
    		{
    			isValid = false;
    		}

    		if(!isValid)
    		{
    			try
    			{
                    if(isValidHexPrefix(m_SecondValueTextField.getText()))
    				{
	    				m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_TWO] = 
	    					new BigInteger( m_SecondValueTextField.getText().
	    							substring(2,m_SecondValueTextField.getText().length()), HEX_RADIX).intValue();
    				}
    				else
    					throw new NumberFormatException();
    			}
    			catch(NumberFormatException error)
    			{
    				launchErrorMessage(m_SecondValueTextField);
    				return false;
    			}
    		}

    		if(m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_TWO] >= PATTERN_INT_UPPER_BOUNDS || m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_TWO] < 0)
    		{
    			launchErrorMessage(m_SecondValueTextField);
    			return false;
    		}
    		
    		isValid = true;
    		try
    		{
    			m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_THREE] = Integer.parseInt(m_ThirdValueTextField.getText());    		        			
    		}
    		catch(NumberFormatException error)
    		{
    			isValid = false;
    		}

    		if(!isValid)
    		{
    			try
    			{
                    if(isValidHexPrefix(m_ThirdValueTextField.getText()))
    				{
	    				m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_THREE] = 
	    					new BigInteger( m_ThirdValueTextField.getText().
	    							substring(2,m_ThirdValueTextField.getText().length()), HEX_RADIX).intValue();
    				}
    				else
    					throw new NumberFormatException();
    			}
    			catch(NumberFormatException error)
    			{
    				launchErrorMessage(m_ThirdValueTextField);
    				return false;
    			}
    		}

    		if(m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_THREE] >= PATTERN_INT_UPPER_BOUNDS || m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_THREE] < 0)
    		{
    			launchErrorMessage(m_ThirdValueTextField);
    			return false;
    		}
    		
    		isValid = true;
    		try
    		{
    			m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_FOUR] = Integer.parseInt(m_FourthValueTextField.getText());    		        			
    		}
    		catch(NumberFormatException error)
    		{
    			isValid = false;
    		}

    		if(!isValid)
    		{
    			try
    			{
                    if(isValidHexPrefix(m_FourthValueTextField.getText()))
    				{
	    				m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_FOUR] = 
	    					new BigInteger( m_FourthValueTextField.getText().
	    							substring(2,m_FourthValueTextField.getText().length()), HEX_RADIX).intValue();
    				}
    				else
    					throw new NumberFormatException();
    			}
    			catch(NumberFormatException error)
    			{
    				launchErrorMessage(m_FourthValueTextField);
    				return false;
    			}
    		}

    		if(m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_FOUR] >=  PATTERN_INT_UPPER_BOUNDS || m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_FOUR] < 0)
    		{
    			launchErrorMessage(m_FourthValueTextField);
    			return false;
    		}		
    	}
    	else
    	{    	    
    		try
    		{
    			// Parsed as a long so that values above Integer.MAX_VALUE, up to the 32-bit limit
    			// checked below, can be entered in decimal.
    			m_PseudoTextLong = Long.parseLong(m_PseudoRandomValueTextField.getText());    		        			
    		}
    		catch(NumberFormatException error)
    		{
    			isValid = false;
    		}
    		if(!isValid)
    		{
    			try
    			{
    				if(isValidHexPrefix(m_PseudoRandomValueTextField.getText()))
    				{
                        // Uses the same hex rule as the fixed fields, but longValue keeps 64 bits,
                        // so "0xFFFFFFFF" gives 4294967295.
                        m_PseudoTextLong = new BigInteger(m_PseudoRandomValueTextField.getText().substring(2,m_PseudoRandomValueTextField.getText().length()), HEX_RADIX).longValue();    					
    				}
    				else
    					throw new NumberFormatException();
    			}
    			catch(NumberFormatException error)
    			{
    				launchErrorMessage(m_PseudoRandomValueTextField);
    				return false;
    			}    			
        	}    			
   
    				// Accepts 0 through 4294967295 (0xFFFFFFFF), the unsigned 32-bit range. For
    				// example "4294967296" or "0x100000000" is rejected, as is any negative
    				// decimal.
    				if(m_PseudoTextLong  >= 0x100000000L || m_PseudoTextLong <0)
    				{
    					launchErrorMessage(m_PseudoRandomValueTextField);
    					return false;
    				}
    	}
    	
    	return true;
    }    
    
    /**
     * Check to make sure that the hex value is valid
     * @param hexValue hex value
     * @return boolean - true if the hex value is valid
     */
    private boolean isValidHexPrefix(String hexValue)
    {        
        // Needs at least two prefix characters plus one digit, so a bare prefix is rejected here
        // rather than reaching BigInteger with an empty string.
        if (hexValue.length() < 3)
            return false;
        
        // The prefix is taken as exactly two characters, matching the substring(2) used by the
        // callers, and compared case-insensitively with the resource text.
        String hexPrefix = hexValue.substring(0,2);
        if(hexPrefix.equalsIgnoreCase(Resource.getString("HEX_PREFIX")))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Push out a common error message
     * @param f field that the error occured in
     */
    private void launchErrorMessage(JTextField f)
    {
    	// Picks the message by field identity. Each call in parseValues passes one of these five
    	// fields, so exactly one branch matches; any other field would get an empty message.
    	String messageString = ""; //$NON-NLS-1$
    	if(f == m_FirstValueTextField )
    		messageString = Resource.getString("DCDSETTINGS_FIXED_TEXT_FIELD1"); //$NON-NLS-1$
    	if(f == m_SecondValueTextField)
    		messageString = Resource.getString("DCDSETTINGS_FIXED_TEXT_FIELD2"); //$NON-NLS-1$
    	if(f == m_ThirdValueTextField)
    		messageString = Resource.getString("DCDSETTINGS_FIXED_TEXT_FIELD3"); //$NON-NLS-1$
    	if(f == m_FourthValueTextField)
    		messageString = Resource.getString("DCDSETTINGS_FIXED_TEXT_FIELD4"); //$NON-NLS-1$
    	if(f == m_PseudoRandomValueTextField)
    		messageString = Resource.getString("DCDSETTINGS_PSEUDO_RANDOM_TEXT_FIELD"); //$NON-NLS-1$
    	
        // The message box is shown over m_Parent rather than over this panel; the numeric
        // arguments are passed through to MessageBox unchanged.
        new MessageBox(m_Parent, Resource.getString("DCDSETTINGS_ERROR_MESSAGE_TITLE"), //$NON-NLS-1$
      	         messageString, 18, 4, 13).setVisible(true);
    }
}
