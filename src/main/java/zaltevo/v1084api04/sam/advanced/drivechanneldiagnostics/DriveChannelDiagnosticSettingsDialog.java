/*
 * Builds a Swing settings panel for a drive channel diagnostic. The user picks either a fixed
 * pattern of four byte values or a pseudo-random 32-bit value, and sets test iteration and error
 * count limits with two spinners. The constructor lays everything out in one GridBag grid and
 * starts with the fixed pattern chosen. actionPerformed switches which pattern group is enabled.
 * On OK it runs parseValues, which validates the text fields into m_FixedValuesIntArray or
 * m_PseudoTextLong and closes only on success. Callers read getAnswer first, then the getters,
 * because the pattern getters return only what the last parseValues stored.
 */
package zaltevo.v1084api04.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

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


public class DriveChannelDiagnosticSettingsDialog extends DialogPanel 
									  implements ActionListener
{
	
	/**
	 * Indexes into m_FixedValuesIntArray, one per text field, left to right; parseValues and
	 * getFixedIntValue both rely on this order.
	 */
	private static final int FIXED_VALUED_TEXT_FIELD_ONE	= 0;
	private static final int FIXED_VALUED_TEXT_FIELD_TWO	= 1;
	private static final int FIXED_VALUED_TEXT_FIELD_THREE	= 2;
	private static final int FIXED_VALUED_TEXT_FIELD_FOUR	= 3;

	/**
	 * Exclusive bound, so parseValues accepts 0 through 255 inclusive for each fixed field.
	 */
	private static final int PATTERN_INT_UPPER_BOUNDS				= 256;	// each pattern value must fit
																			// in a single unsigned byte.
	//these two need to be kept in sync!!! (They represent the value 0x55 and 0xAA).
	private static final String DEFAULT_HEX_VALUE_FIVE_FIVE = "0x55";
	private static final String DEFAULT_VALUE_FIVE_FIVE = "55";

	private static final String DEFAULT_VALUE_A_A = "AA";
	private static final String DEFAULT_HEX_VALUE_A_A = "0xAA";
	/**
	 * Initial text of the pseudo-random field, which parseValues reads through the hex branch as 0
	 * when the prefix matches.
	 */
	private static final String DEFAULT_HEX_VALUE = "0x0";
	
	/**
	 * Radix passed to BigInteger when a field's text after its two-character prefix is parsed.
	 */
	private static final int HEX_RADIX = 16;
	
	/**
	 * Values stored in m_Response; m_Response stays 0 if the panel closes through neither button.
	 */
	private static final int OK_BUTTON			= 1;
	public static final int CANCEL_BUTTON 	= 2;

	/**
	 * Increment used by both spinner models.
	 */
	private static final int STEP = 1;
		
	// Components.
	private JSpinner 		m_TestIterationSpinnerBox;
	private JSpinner 		m_ErrorCountsSpinnerBox;
	
	private JRadioButton 	m_FixedRadioButton;
	private JRadioButton 	m_PseudoRandomRadioButton;
	
	private JButton 		m_HelpButton;
	private JButton 		m_OKButton;
	private JButton 		m_CancelButton;
	
	private JLabel 			m_FixedHexadecimalDecimalLabel;
	private JLabel			m_PseudoHexadecimalDecimalLabel;
	
	private JTextField		m_FirstValueTextField;
	private JTextField		m_SecondValueTextField;
	private JTextField		m_ThirdValueTextField;
	private JTextField		m_FourthValueTextField;
	private JTextField		m_PseudoRandomValueTextField;

	/**
	 * Owner window for the error MessageBox shown by launchErrorMessage.
	 */
	private Window			m_Parent;

	private int[]			m_FixedValuesIntArray;	// an array of four ints to take
													// in the
													// contents of each text field.
	
	private long			m_PseudoTextLong = 0;
	
	/**
	 * 0 until OK succeeds (OK_BUTTON) or Cancel is pressed (CANCEL_BUTTON); read back through
	 * getAnswer.
	 */
	private int				m_Response = 0;
	
				
	public DriveChannelDiagnosticSettingsDialog(Window parent, HelpBroker helpBroker, boolean isCompact)
	{
		super(6, isCompact);		
		
		if (Trace.isTracing(92))
			Trace.println(92, "Building Advanced Settings panel.");

		m_Parent				= parent;
		m_FixedValuesIntArray	= new int[4];
		
		ContentPanel contents = new ContentPanel(isCompact);
		contents.setOpaque(false);
		contents.setLayout(new GridBagLayout());
		
		// Initialize the dialog.
		this.setTitle(Resource.getString("DCDSETTINGS_TITLE"));
		
		// The dataPatternLabel.
		JLabel dataPatternLabel = new JLabel(Resource.getString("DCDSETTINGS_DATA_PATTERN_LABEL"));
		// Each component gets a fresh GridBagConstraints so that fill, weight and insets set for
		// one cell do not carry into the next; rows 0 to 10 of contents stack the controls top to
		// bottom.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.weighty = .09;
		c.gridwidth = 2;
		c.insets = new Insets(12,12,0,0);
		contents.add(dataPatternLabel, c);
		
		// The fixedRadioButton.
		m_FixedRadioButton = new JRadioButton(Resource.getString("DCDSETTINGS_FIXED"));
		// Fixed starts selected, which is why the pseudo-random label and field are created
		// disabled below.
		m_FixedRadioButton.setSelected(true);
		m_FixedRadioButton.setMnemonic(Resource.getChar("DCDSETTINGS_FIXED_MNEMONIC"));
		// The group keeps the two radio buttons mutually exclusive, so exactly one pattern mode is
		// selected at any time.
		ButtonGroup fixedPseudoButtonGroup = new ButtonGroup();
		fixedPseudoButtonGroup.add(m_FixedRadioButton);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.weighty = .09;
		c.gridwidth = 2;
		c.insets = new Insets(6,24,0,0);
		contents.add(m_FixedRadioButton, c);
		
		// The fixedHexadecimalDecimalLabel.
		m_FixedHexadecimalDecimalLabel = new JLabel(Resource.getString("DCDSETTINGS_FIXED_HEX_AND_DECIMAL"));
		m_FixedHexadecimalDecimalLabel.setDisplayedMnemonic(Resource.getChar
							  ("DCDSETTINGS_FIXED_HEX_AND_DECIMAL_MNEMONIC"));
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.weighty = .09;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(6,48,0,0);
		contents.add(m_FixedHexadecimalDecimalLabel, c);
		
		// First text field, second text field, third text field, forth text field, and
		// a filler label.
		JPanel textFieldsPanel = new JPanel();
		// A nested panel lets the four value fields share row 3 of contents side by side.
		textFieldsPanel.setLayout(new GridBagLayout());
		
		// The first text field.
		m_FirstValueTextField = new JTextField();
		// Defaults give the fixed pattern 0x55, 0xAA, 0x55, 0xAA across the four fields.
		m_FirstValueTextField.setText(DEFAULT_HEX_VALUE_FIVE_FIVE);
		m_FixedHexadecimalDecimalLabel.setLabelFor(m_FirstValueTextField);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = .15;
		c.insets = new Insets(6,0,0,6);
		textFieldsPanel.add(m_FirstValueTextField, c);
		
		// The second text field.
		m_SecondValueTextField = new JTextField();
		m_SecondValueTextField.setText(DEFAULT_HEX_VALUE_A_A);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = .15;
		c.insets = new Insets(6,0,0,6);
		textFieldsPanel.add(m_SecondValueTextField, c);
		
		// The third text field.
		m_ThirdValueTextField = new JTextField();
		m_ThirdValueTextField.setText(DEFAULT_HEX_VALUE_FIVE_FIVE);
		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = .15;
		c.insets = new Insets(6,0,0,6);
		textFieldsPanel.add(m_ThirdValueTextField, c);
		
		// The forth text field.
		m_FourthValueTextField = new JTextField();
		m_FourthValueTextField.setText(DEFAULT_HEX_VALUE_A_A);
		c = new GridBagConstraints();
		c.gridx = 3;
		c.gridy = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = .15;
		c.insets = new Insets(6,0,0,6);
		textFieldsPanel.add(m_FourthValueTextField, c);
		
		// The filler label.
		JLabel fixedFillerLabel = new JLabel();
		fixedFillerLabel.setOpaque(false);
		c = new GridBagConstraints();
		c.gridx = 4;
		c.gridy = 0;
		// The filler takes 0.40 of spare width and each field 0.15, so the weights add up to 1.0
		// and the fields stay narrow instead of stretching across the row.
		c.weightx = .40;
		textFieldsPanel.add(fixedFillerLabel, c);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 3;
		c.anchor = GridBagConstraints.WEST;
		c.weighty = .09;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 2;
		c.insets = new Insets(6,48,0,0);
		contents.add(textFieldsPanel, c);
		
		// The pseudoRandomRadioButton.
		m_PseudoRandomRadioButton = new JRadioButton(Resource.getString("DCDSETTINGS_PSEUDO_RANDOM"));
		m_PseudoRandomRadioButton.setSelected(false);
		m_PseudoRandomRadioButton.setMnemonic(Resource.getChar("DCDSETTINGS_PSEUDO_RANDOM_MNEMONIC"));
		fixedPseudoButtonGroup.add(m_PseudoRandomRadioButton);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 4;
		c.anchor = GridBagConstraints.WEST;
		c.weighty = .09;
		c.gridwidth = 2;
		c.insets = new Insets(12,24,0,0);
		contents.add(m_PseudoRandomRadioButton, c);
		
		// The pseudoHexadecimalDecimalLabel.
		m_PseudoHexadecimalDecimalLabel = new JLabel(Resource.getString("DCDSETTINGS_PSEUDO_HEX_AND_DECIMAL"));
		m_PseudoHexadecimalDecimalLabel.setDisplayedMnemonic(Resource.getChar
						  ("DCDSETTINGS_PSEUDO_HEX_AND_DECIMAL_MNEMONIC"));
		// Disabled from the start to match the fixed default; actionPerformed toggles it later.
		m_PseudoHexadecimalDecimalLabel.setEnabled(false);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 5;
		c.weighty = .09;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(6,48,0,0);
		contents.add(m_PseudoHexadecimalDecimalLabel, c);
		
		// Pseudo Random text field, filler label.
		JPanel pseudoFieldFillerpanel = new JPanel();
		pseudoFieldFillerpanel.setLayout(new GridBagLayout());
		
		// The pseudo random text field.
		m_PseudoRandomValueTextField = new JTextField();
		m_PseudoRandomValueTextField.setText(DEFAULT_HEX_VALUE);
		m_PseudoRandomValueTextField.setEnabled(false);
		m_PseudoHexadecimalDecimalLabel.setLabelFor(m_PseudoRandomValueTextField);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = .70;
		pseudoFieldFillerpanel.add(m_PseudoRandomValueTextField, c);
		
		// The filler label for the items displayed above.
		JLabel pseudoJLabelFiller = new JLabel();
		pseudoJLabelFiller.setOpaque(false);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = .30;
		pseudoFieldFillerpanel.add(pseudoJLabelFiller, c);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 6;
		c.insets = new Insets(6,48,0,0);
		c.fill = GridBagConstraints.HORIZONTAL;
		// The largest vertical weight in the grid, so this row absorbs most extra height and keeps
		// the spinners near the bottom.
		c.weighty = .90;
		c.gridwidth = 2;
		contents.add(pseudoFieldFillerpanel, c);
		
		// The testIterationsLabel.
		JLabel testIterationsLabel = new JLabel(Resource.getString("DCDSETTINGS_TEST_ITERATIONS_LABEL"));
		testIterationsLabel.setDisplayedMnemonic(Resource.getChar
				   ("DCDSETTINGS_TEST_ITERATIONS_LABEL_MNEMONIC"));
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 7;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weighty = .09;
		c.weightx = 1.0;
		c.gridwidth = 2;
		c.insets = new Insets(12,12,0,0);
		contents.add(testIterationsLabel, c);
		
		// The iterationsSpinnerBox.
		 m_TestIterationSpinnerBox = new JSpinner();
		 testIterationsLabel.setLabelFor(m_TestIterationSpinnerBox);
		 // Iterations default to 5 and are limited to 1 through 9, so getIterations always returns
		 // a value in that range.
		 m_TestIterationSpinnerBox.setModel(new SpinnerNumberModel(5, 1, 9, STEP));
		 c = new GridBagConstraints();
		 c.gridx = 0;
		 c.gridy = 8;
		 c.anchor = GridBagConstraints.WEST;
		 c.fill = GridBagConstraints.HORIZONTAL;
		 c.weighty = .09;
		 c.weightx = .10;
		 c.insets = new Insets(6,12,0,0);
		 contents.add(m_TestIterationSpinnerBox, c);
		 
		 JLabel testIterationsFillerLabel = new JLabel();
		 testIterationsFillerLabel.setOpaque(false);
		 c = new GridBagConstraints();
		 c.gridx = 1;
		 c.gridy = 8;
		 // The filler takes 0.90 of the width, which keeps the iterations spinner narrow at 0.10.
		 c.weightx = .90;
		 contents.add(testIterationsFillerLabel, c);
		 
		// The Error Counts Label.
		JLabel errorCountsLabel = new JLabel(Resource.getString("DCDSETTINGS_ERROR_COUNTS_LABEL"));
		errorCountsLabel.setDisplayedMnemonic(Resource.getChar("DCDSETTINGS_ERROR_COUNTS_LABEL_MNEMONIC"));
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 9;
		c.anchor = GridBagConstraints.WEST;
		c.weighty = .09;
		c.gridwidth = 2;
		c.insets = new Insets(12,12,0,0);
		contents.add(errorCountsLabel, c);
		
		// The Error Counts Spinner Box.
		m_ErrorCountsSpinnerBox = new JSpinner();
		errorCountsLabel.setLabelFor(m_ErrorCountsSpinnerBox);
		// Error counts default to 2 and are limited to 1 through 9.
		m_ErrorCountsSpinnerBox.setModel(new SpinnerNumberModel(2, 1, 9, STEP));
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 10;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weighty = .10;
		c.insets = new Insets(6,12,0,0);
		contents.add(m_ErrorCountsSpinnerBox, c);	
		
		m_OKButton =  addOKButton();
		// Making OK the default button lets Enter trigger the same validation path as clicking OK.
		setDefaultButton(m_OKButton);
		
		m_CancelButton = addCancelButton();
		
		m_HelpButton  = addHelpButton(helpBroker);
		
		// The help button and the help key both open the same help ID.
		helpBroker.enableHelpOnButton(m_HelpButton,"use_help_SAM", null);
		
		helpBroker.enableHelpKey(this,"use_help_SAM", null);

		// Only the two radio buttons are registered here; events for OK and Cancel are matched by
		// source in actionPerformed.
		m_FixedRadioButton.addActionListener(this);
		m_PseudoRandomRadioButton.addActionListener(this);
		
		// Installed after every child has been added to contents.
		setContentPanel(contents);
	}
	
	/**
	 * Dispatches on event source by identity. The radio branches enable one pattern group and
	 * disable the other. Cancel closes without validating. OK closes only after parseValues
	 * accepts every relevant field.
	 */
	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Take care of the action for the fixedRadioButton and the pseudoRandomRadioButton.
		if (event.getSource() == m_FixedRadioButton)
		{
			// Selecting Fixed enables its label and all four value fields and disables the
			// pseudo-random label and field, so only the active mode's inputs can be edited.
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
				m_FixedHexadecimalDecimalLabel.setEnabled(false);
				m_FirstValueTextField.setEnabled(false);
				m_SecondValueTextField.setEnabled(false);
				m_ThirdValueTextField.setEnabled(false);
				m_FourthValueTextField.setEnabled(false);
			}
		}
		
		if (event.getSource() == m_PseudoRandomRadioButton)
		{
			// Mirror of the fixed branch: the pseudo-random label and field are enabled and the
			// four fixed fields are disabled.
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
		// The cancel button was pressed.
		if (event.getSource() == m_CancelButton)
		{
			// Cancel skips parseValues, so the stored pattern values keep whatever the last
			// validation left in them.
			m_Response = CANCEL_BUTTON;
			close();
		}
		// The ok button was pressed.
		if (event.getSource() == m_OKButton)
		{
			// On failure parseValues has already shown an error naming the bad field, and the
			// panel stays open so the user can correct it.
			if (parseValues())
			{
				m_Response = OK_BUTTON;
				close();
			}
			// With unsupported values, this method presents its own message box.
		}
		
		return;
	}
	
	/**
	 * Returns OK_BUTTON (1), CANCEL_BUTTON (2), or 0 if neither has been pressed.
	 */
	public int getAnswer()
	{
		return m_Response;
	}
	
	/**
	 * Reads the live radio state rather than the state saved at OK, so it matches the stored
	 * values only if it is called after a successful OK.
	 */
	public boolean isFixedValue()
	{
		if (m_FixedRadioButton.isSelected())
			return true;
		else
			return false; 
	}
	
	/**
	 * The spinner model was built with int arguments, so its value is an Integer that can be cast
	 * directly.
	 */
	public int getIterations()
	{
		if (Trace.isTracing(92))		
			Trace.println(92, "Test Iterations Spinner = "  +
						  ((Integer) m_TestIterationSpinnerBox.getValue()).intValue());
		
		return ((Integer) m_TestIterationSpinnerBox.getValue()).intValue();
	}
	
	public int getErrorCounts()
	{
		if (Trace.isTracing(92))		
			Trace.println(92, "Error Counts Spinnger = " + 
						 ((Integer) m_ErrorCountsSpinnerBox.getValue()).intValue());
		
		return ((Integer) m_ErrorCountsSpinnerBox.getValue()).intValue();
	}
	
	/**
	 * Each stored value is in 0..255 after validation, so byteValue keeps all eight bits. For
	 * example, 0xAA (170) becomes the byte -86 with the same bit pattern. Element i of the array
	 * becomes valueAsBytes[i], and SamUtilities.getIntForBytes joins the four bytes into one int.
	 * Before any successful OK the array is all zeros.
	 */
	public int getFixedIntValue()
	{
		// Pack the four byte values in m_FixedValuesIntArray into a single int.
		byte[] valueAsBytes = new byte[4];	// 32 bits, concatenate.
		
		valueAsBytes[0] = new Integer(m_FixedValuesIntArray[0]).byteValue();
		valueAsBytes[1] = new Integer(m_FixedValuesIntArray[1]).byteValue();
		valueAsBytes[2] = new Integer(m_FixedValuesIntArray[2]).byteValue();
		valueAsBytes[3] = new Integer(m_FixedValuesIntArray[3]).byteValue();
		
		if (Trace.isTracing(92))		
			Trace.println(92, "Fixed int value = " + 
					  SamUtilities.getIntForBytes(valueAsBytes));
		
		return SamUtilities.getIntForBytes(valueAsBytes);
	}
	
	/**
	 * After a successful OK in pseudo-random mode this lies between 0 and 0xFFFFFFFF. Otherwise it
	 * is 0 or the last value parseValues stored.
	 */
	public long getPseudoRandomValue()
	{
		// Return a long.
		if (Trace.isTracing(92))		
			Trace.println(92, "Pseduo Random Value = "  +
					  m_PseudoTextLong);
		
		return m_PseudoTextLong;
	}
	
	private boolean parseValues()
	{
		// Shared across all fields and reset before each one, so a decimal failure on one field
		// does not push the next field into the hex branch.
		boolean canReturnInt = true;
		
		/**
		 * Returns true when all entered values are valid. Otherwise an error message
		 * has been presented for the user to see and false is returned.
		 * Values are accepted as decimal, or as hexadecimal with a hex prefix.
		 */
		
		if (m_FixedRadioButton.isSelected())
		{
			try                                     
			{
				m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_ONE] =                    
		  		Integer.parseInt( m_FirstValueTextField.getText());                    
			}
			catch(NumberFormatException e)
			{
				canReturnInt = false;
			}
			
			// Decimal failed, so the text must start with the hex prefix and carry at least one
			// digit after it. A missing prefix is turned into the same NumberFormatException as
			// bad hex digits so that one catch reports both.
			if (!canReturnInt)
			{
				try
				{
					if (!isValidHexPrefix(m_FirstValueTextField.getText()))
					{
						throw (new NumberFormatException());
					}
					
					// Only the text after the two-character prefix goes to BigInteger. For
					// example, "0xAA" leaves "AA", which parses to 170.
					m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_ONE] = 
						new BigInteger(m_FirstValueTextField.getText().substring(2,
										 m_FirstValueTextField.getText().length()),
											 HEX_RADIX).intValue();
				}
				catch (NumberFormatException nfe)
				{
					launchErrorMessage(m_FirstValueTextField);
					return false;
				}
			}
			
			// Catches decimal and hex values outside a single unsigned byte. For example, "300"
			// parses as decimal but fails here, and so does "-1".
			if ( (m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_ONE] >= PATTERN_INT_UPPER_BOUNDS) ||
					(m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_ONE] < 0))
			{
				launchErrorMessage(m_FirstValueTextField);	
				return false;
			}
			
			// Reset so the second field is tried as decimal first.
			canReturnInt = true;
			
			try
			{
				m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_TWO] = 
				Integer.parseInt(m_SecondValueTextField.getText());
			}
			catch(NumberFormatException e)
			{
				canReturnInt = false;
			}
			
			if (!canReturnInt)
			{
				try
				{
					if (!isValidHexPrefix(m_SecondValueTextField.getText()))
					{
						throw (new NumberFormatException());
					}
					m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_TWO] = 
						new BigInteger(m_SecondValueTextField.getText().substring(2,
									   m_SecondValueTextField.getText().length()),
									 		 HEX_RADIX).intValue();
				}
				catch (NumberFormatException nfe)
				{
					launchErrorMessage(m_SecondValueTextField);
					return false;
				}
			}
			
			if ( (m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_TWO] >= PATTERN_INT_UPPER_BOUNDS) ||
					(m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_TWO] < 0))							
			{
				launchErrorMessage(m_SecondValueTextField);
				return false;
			}
			
			canReturnInt = true;
			try
			{
				m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_THREE] = 
				Integer.parseInt(m_ThirdValueTextField.getText());
			}
			catch(NumberFormatException e)
			{
				canReturnInt = false;
			}
			
			if (!canReturnInt)
			{
				try
				{
					if (!isValidHexPrefix(m_ThirdValueTextField.getText()))
					{
						throw (new NumberFormatException());
					}
					m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_THREE] = 
						new BigInteger(m_ThirdValueTextField.getText().substring(2,
									   m_ThirdValueTextField.getText().length()),
									   HEX_RADIX).intValue();
				}
				catch (NumberFormatException nfe)
				{
					launchErrorMessage(m_ThirdValueTextField);
					return false;
				}
			}
			
			if ( (m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_THREE] >= PATTERN_INT_UPPER_BOUNDS)  ||
						(m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_THREE] < 0))
			{
				launchErrorMessage(m_ThirdValueTextField);
				return false;
			}
			
			canReturnInt = true;
			try
			{
				m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_FOUR] = 
				Integer.parseInt(m_FourthValueTextField.getText());
			}
			catch(NumberFormatException e)
			{
				canReturnInt = false;
			}
			
			if (!canReturnInt)
			{
				try
				{
					if (!isValidHexPrefix(m_FourthValueTextField.getText()))
					{
						throw (new NumberFormatException());
					}
					
					m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_FOUR] = 
						new BigInteger(m_FourthValueTextField.getText().substring(2,
									   m_FourthValueTextField.getText().length()),
							 		   HEX_RADIX).intValue();																													  
				}
				catch (NumberFormatException nfe)
				{
					launchErrorMessage(m_FourthValueTextField);
					return false;
				}
			}
			
				if ((m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_FOUR] >= PATTERN_INT_UPPER_BOUNDS) ||
					  (m_FixedValuesIntArray[FIXED_VALUED_TEXT_FIELD_FOUR] < 0))
				{
					// The fourth field is the last one, so passing this check means the entire
					// pattern is valid.
					launchErrorMessage(m_FourthValueTextField);
					return false;
				}
			return true;
		}
		// The pseudo random pattern is selected.
		else
		{
			try
			{
				// The pseudo-random value follows the same decimal-then-hex order but parses into
				// a long, so inputs above the int range can reach the range check.
				m_PseudoTextLong = Long.parseLong(m_PseudoRandomValueTextField.getText());
			}
			catch(NumberFormatException e)
			{
				canReturnInt = false;
			}
			
			if (!canReturnInt)
			{
				try
				{
					if (!isValidHexPrefix(m_PseudoRandomValueTextField.getText()))
					{
						throw (new NumberFormatException());
					}
					
					// longValue of the hex digits. For example, "0xFFFFFFFF" gives 4294967295.
					m_PseudoTextLong = 
					new BigInteger(m_PseudoRandomValueTextField.getText().substring(2,
									   m_PseudoRandomValueTextField.getText().length()),
									   HEX_RADIX).longValue();
				}
				catch (NumberFormatException nfe)
				{
					launchErrorMessage(m_PseudoRandomValueTextField);
					return false;
				}	
			}
			
			// Accepts 0 through 0xFFFFFFFF, the range of an unsigned 32-bit value. Decimal
			// "4294967296" is rejected here, and so is any negative input.
			if ((m_PseudoTextLong >= 0x100000000l) || (m_PseudoTextLong < 0))
			{
				launchErrorMessage(m_PseudoRandomValueTextField);
				return false;
			}
		}
		
		return true;
	}
	
	private boolean isValidHexPrefix(String hexValue)
	{
		// Requires the two prefix characters plus at least one more, so a bare prefix such as "0x"
		// is rejected before substring(2) would leave nothing to parse.
		if (hexValue.length() < 3)
			return false;
		
		// Compares the first two characters with the HEX_PREFIX resource while ignoring case, so
		// both letter cases of the prefix are accepted.
		if (hexValue.substring(0,2).equalsIgnoreCase(Resource.getString("HEX_PREFIX")))
			return true;
			
			return false;
	}
	
	private void launchErrorMessage(JTextField errorSourceTextField)
	{
		// The message is chosen by the identity of the failing field and stays empty if the field
		// matches none of the five. The box uses m_Parent as its owner and a shared error title.
		String message ="";
		
		if (errorSourceTextField == m_FirstValueTextField)
			message = Resource.getString("DCDSETTINGS_FIXED_TEXT_FIELD1");
	
		if (errorSourceTextField == m_SecondValueTextField)
			message = Resource.getString("DCDSETTINGS_FIXED_TEXT_FIELD2");
	
		if (errorSourceTextField == m_ThirdValueTextField)
			message = Resource.getString("DCDSETTINGS_FIXED_TEXT_FIELD3");
	
		if (errorSourceTextField == m_FourthValueTextField)
			message = Resource.getString("DCDSETTINGS_FIXED_TEXT_FIELD4");
	
		if (errorSourceTextField == m_PseudoRandomValueTextField)
			message = Resource.getString("DCDSETTINGS_PSEUDO_RANDOM_TEXT_FIELD");
	
	
		(new MessageBox(m_Parent, Resource.getString("DCDSETTINGS_ERROR_MESSAGE_TITLE"), 
		                  message, 18, 4,
						  13)).setVisible(true);
	}
}
