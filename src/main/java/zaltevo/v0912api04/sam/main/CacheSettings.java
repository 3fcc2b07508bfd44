/*
 * A modal dialog that reads the array's current cache settings through the facade, lets the user
 * edit the demand flush start and stop percentages with two spin boxes, and lets them pick a cache
 * block size from the sizes the array reports. Each spinner change passes through stateChanged
 * into the inner ColorPanel, which draws the band between the two levels. OK runs changeSettings,
 * which checks that start is not below stop and closes at once if nothing changed. Otherwise it
 * copies the values into the SACache, shows a busy window and sends the cache in a BackgroundTask.
 * The task's done or handleException callback then closes the busy window and either closes the
 * dialog or reports the error.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.SpinBox;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.SACache;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  Dialog for changing the storage array cache settings
 */
public class CacheSettings
	extends ParentModalDialog
	implements ChangeListener, BackgroundTaskComplete, ActionListener
{

	/**
	 * Divisor for showing block sizes in kilobytes; for example, 4096 bytes is listed as "4".
	 */
	final int			KILO_BYTE = 1024;
	JCheckBox			m_ScanEnableCheckBox;
	JButton				m_OkButton;
	JButton				m_CancelButton;
	JButton				m_HelpButton;
	StorageArrayInfo		m_StorageArrayInfo;
	/**
	 * Snapshots of the values the dialog opened with; changeSettings compares the controls against
	 * them to skip an array call when nothing was edited.
	 */
	int				m_InitialStartValue = 0;
	int				m_InitialStopValue = 0;
	int				m_InitialCachePosition = 0;
	/**
	 * Items are added to m_BlockSizes in this array's order, so the combo's selected index is also
	 * an index into this array.
	 */
	int[]				m_CacheBlockSizes;
	JComboBox			m_BlockSizes = new JComboBox();;
	SpinBox				m_StartSpinner = new SpinBox();
	SpinBox				m_StopSpinner = new SpinBox();
	/**
	 * Working copy of the array's cache data; changeSettings writes the edited values into it and
	 * sends it to the array.
	 */
	SACache				m_SaCache;
	ColorPanel			m_ColorPanel;
	StorageArrayFacade		m_Array;
	/**
	 * Null whenever no busy window is showing; only changeSettings sets it and only
	 * closeBusyWindow clears it.
	 */
	BusyWindow			m_BusyWindow = null;

	/** Constructor
	 *
	 * @param parentWindow The parent window
	 * @param array The array facade to use for communication with the
	 *		array
	 * @param broker The help broker
	 */
	public CacheSettings(Window parentWindow, StorageArrayFacade array, HelpBroker broker)
	{
		super(parentWindow);

		// Declare variable
		TextAreaNoFocus descriptionTextArea;
		JPanel labelPanel = new JPanel(new BorderLayout());
		JPanel spinBoxPanel = new JPanel(new BorderLayout());
		JPanel spinners = new JPanel(new GridBagLayout());
		JLabel startSpinnerLetter;
		JLabel stopSpinnerLetter;
		JPanel panelSouth = new JPanel(new BorderLayout());;
		JPanel panelNorth = new JPanel(new GridBagLayout());;
		JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 12));;
		JLabel lblBlockSize;
		GridBagConstraints gridBagConstrants;
		GridBagConstraints labelConstraints;
		GridBagConstraints colorPanelConstraints;
		GridBagConstraints blockSizeLabelConstraints;
		Object[] arguments = new Object[1];

					

		m_Array = array;
		// The info is read once here, and every initial value in the dialog comes from it.
		m_StorageArrayInfo = m_Array.getStorageArrayInfo();
		
		m_SaCache = new SACache(m_StorageArrayInfo.getCache());

		// Turn off the properties dialog resizing option
		setResizable(false);

		getContentPane().setLayout(new BorderLayout());

		if (broker != null)
		{
			broker.enableHelpKey(getRootPane(), "sarray_cache_settings", null);
		}

		
		// The top panel for the description text field
		descriptionTextArea = new TextAreaNoFocus(labelPanel.getBackground(), Resource.getString("CACHE_SETTINGS_TEXT"));
		descriptionTextArea.setSize(400,40);
		descriptionTextArea.setMargin(new Insets(12,12,0,12));
		labelPanel.add(BorderLayout.CENTER,descriptionTextArea);
		getContentPane().add(BorderLayout.NORTH, labelPanel);
		
		// The start spinner edits the demand flush threshold and the stop spinner edits the demand
		// flush amount.
		m_InitialStartValue = m_SaCache.getDemandFlushThreshold();
		m_InitialStopValue = m_SaCache.getDemandFlushAmount();
		
		// Constraints for the spinners and the block size combo box
		gridBagConstrants = new GridBagConstraints();
		gridBagConstrants.gridx = GridBagConstraints.RELATIVE;
		gridBagConstrants.weightx = 0.0;
		gridBagConstrants.weighty = 1.0;
		gridBagConstrants.fill = GridBagConstraints.NONE;
		// REMAINDER is 0, so this evaluates to -1, the value of RELATIVE: each spinner or combo
		// box takes the next-to-last cell of its row, leaving the last cell for its label.
		gridBagConstrants.gridwidth = GridBagConstraints.REMAINDER-1;
		gridBagConstrants.insets = new Insets(5, 15, 10, 5);

		// Constraints for the spinner labels
		labelConstraints = new GridBagConstraints();
		labelConstraints.gridx = GridBagConstraints.RELATIVE;
		labelConstraints.weightx = 0.0;
		labelConstraints.weighty = 1.0;
		labelConstraints.anchor = GridBagConstraints.EAST; 
		labelConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Labels end their row, so each spinner and its label form one row, and the color panel,
		// also REMAINDER, gets a row of its own between them.
		labelConstraints.gridwidth = GridBagConstraints.REMAINDER;
		labelConstraints.insets = new Insets(0, 5,15,15);

		// Constraints for the color panel
		colorPanelConstraints = new GridBagConstraints();
		colorPanelConstraints.gridx = GridBagConstraints.RELATIVE;
		colorPanelConstraints.weightx = 0.0;
		colorPanelConstraints.weighty = 0.0;
		colorPanelConstraints.fill = GridBagConstraints.NONE;
		colorPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
		colorPanelConstraints.insets = new Insets(5, 50, 5, 5);

		// Constraints for the block size label
		blockSizeLabelConstraints = new GridBagConstraints();
		blockSizeLabelConstraints.gridx = GridBagConstraints.RELATIVE;
		blockSizeLabelConstraints.weightx = 1.0;
		blockSizeLabelConstraints.weighty = 1.0;
		blockSizeLabelConstraints.anchor = GridBagConstraints.EAST; 
		blockSizeLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
		blockSizeLabelConstraints.gridwidth = GridBagConstraints.RELATIVE;
		blockSizeLabelConstraints.insets = new Insets(5, 0, 15, 15);
		
		
		// Values are percentages from 0 to 100; a maximum length of 3 digits is just enough for
		// "100".
		m_StartSpinner.setMinimum(0);
		m_StartSpinner.setMaximum(100);
		m_StartSpinner.setPosition(m_InitialStartValue);
		m_StartSpinner.setMaximumLength(3);
		m_StartSpinner.setPreferredSize(new java.awt.Dimension(60, 28));
		m_StartSpinner.setSize(new java.awt.Dimension(60, 28));
		m_StartSpinner.addChangeListener(this);
		((GridBagLayout)spinners.getLayout()).setConstraints(m_StartSpinner, gridBagConstrants);
		spinners.add(m_StartSpinner);
		
		startSpinnerLetter = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_START_SPINBOX"));
		startSpinnerLetter.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_START_SPINBOX_MNEMONIC"));
		startSpinnerLetter.setLabelFor(m_StartSpinner);
		((GridBagLayout)spinners.getLayout()).setConstraints(startSpinnerLetter, labelConstraints);
		spinners.add(startSpinnerLetter);
		
		// Color Panel between spinners	
		m_ColorPanel = new ColorPanel(m_InitialStopValue, m_InitialStartValue);
		((GridBagLayout)spinners.getLayout()).setConstraints(m_ColorPanel, colorPanelConstraints);
		spinners.add(m_ColorPanel);
		
		m_StopSpinner.setMinimum(0);
		m_StopSpinner.setMaximum(100);
		m_StopSpinner.setPosition(m_InitialStopValue);
		m_StopSpinner.setMaximumLength(3);
		m_StopSpinner.setPreferredSize(new java.awt.Dimension(60, 28));
		m_StopSpinner.setSize(new java.awt.Dimension(60, 28));
		m_StopSpinner.addChangeListener(this);
		((GridBagLayout)spinners.getLayout()).setConstraints(m_StopSpinner, gridBagConstrants);
		spinners.add(m_StopSpinner);
	
		stopSpinnerLetter = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_STOP_SPINBOX"));
		stopSpinnerLetter.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_STOP_SPINBOX_MNEMONIC"));
		stopSpinnerLetter.setLabelFor(m_StopSpinner);
		((GridBagLayout)spinners.getLayout()).setConstraints(stopSpinnerLetter, labelConstraints);
		spinners.add(stopSpinnerLetter);

		// Get the preferred size of spinner panel
		TitledBorder border = new TitledBorder(
			new EtchedBorder(EtchedBorder.LOWERED),
			Resource.getString("CACHE_SETTINGS_BORDER_TITLE"));
		border.setTitlePosition(TitledBorder.TOP);
		border.setTitleJustification(TitledBorder.LEFT);
		border.setTitleColor(UIManager.getColor("textText"));	
		spinners.setBorder(border);
		Dimension size = spinners.getPreferredSize();
		Dimension minsize = border.getMinimumSize(spinners);
		// Widens the panel so the border title fits with 15 pixels to spare; for example, a
		// preferred width of 180 with a title minimum of 200 becomes 215.
		if (size.width < minsize.width + 15)
		{
			size.width = minsize.width + 15;
			spinners.setPreferredSize(size);
		}
		
		// The center panel for the spinboxes
		getContentPane().add(BorderLayout.CENTER, spinBoxPanel);
		spinBoxPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
		spinBoxPanel.add(BorderLayout.CENTER, spinners);
		
		// South panel
		getContentPane().add(BorderLayout.SOUTH, panelSouth);
		
		panelSouth.add(BorderLayout.CENTER, rightPanel);

		m_OkButton = new JButton();
		m_OkButton.setText(SamResource.getGlobalString("OK"));

		rightPanel.add(m_OkButton);

		m_CancelButton = new javax.swing.JButton();
		m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
		rightPanel.add(m_CancelButton);

		// Help button
		m_HelpButton = new javax.swing.JButton();
		m_HelpButton.setText(SamResource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		rightPanel.add(m_HelpButton);
		if (broker != null)
		{
			broker.enableHelpOnButton(m_HelpButton, "sarray_cache_settings", null);
		}
		CSH.setHelpIDString(m_HelpButton, "sarray_cache_settings");
		
		// set the title
		setTitle(Resource.getString("CACHE_SETTINGS_DIALOG_TITLE"));
		
		m_CancelButton.addActionListener(this);
		m_OkButton.addActionListener(this);

		// Set the ok button as the default button
		getRootPane().setDefaultButton(m_OkButton);

		// Listen for the focus
		FocusListener focusListener = new FocusAdapter()
			{
				// Restores OK as the default button whenever Cancel or Help loses focus, so Enter
				// goes back to triggering OK.
				public void focusLost(FocusEvent e)
				{
					// Set the ok button as the default
					// button
				   	getRootPane().setDefaultButton(m_OkButton);
				}
			};
		m_CancelButton.addFocusListener(focusListener);
		m_HelpButton.addFocusListener(focusListener);
		
		// Fill in the combo boxes
		m_CacheBlockSizes = m_StorageArrayInfo.getFeatureParameters().getCacheBlockSizes();
		// Selects the entry that equals the cache's current block size; if several match, the last
		// one wins. If none matches, m_InitialCachePosition stays 0 and the combo keeps the first
		// item, which a default combo model selects on the first add.
		for (int i = 0; i < m_CacheBlockSizes.length; i++)
		{
			// Integer division truncates, so 1536 bytes would be listed as "1".
			arguments[0] = Integer.toString(m_CacheBlockSizes[i] / KILO_BYTE);
			m_BlockSizes.addItem(MessageFormat.format(Resource.getString("CACHE_SETTINGS_KB"), arguments));

			if (m_SaCache.getCacheBlkSize()
					== m_CacheBlockSizes[i])
			{
				m_InitialCachePosition = i;
				m_BlockSizes.setSelectedIndex(i);
			}
		}
		((GridBagLayout)panelNorth.getLayout()).setConstraints(m_BlockSizes, gridBagConstrants);
		panelNorth.add(m_BlockSizes);	

		lblBlockSize = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_BLOCK_SIZE"));
		lblBlockSize.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_BLOCK_SIZE_MNEMONIC"));
		lblBlockSize.setLabelFor(m_BlockSizes);
		((GridBagLayout)panelNorth.getLayout()).setConstraints(lblBlockSize, blockSizeLabelConstraints);
		panelNorth.add(lblBlockSize);
		panelSouth.add(BorderLayout.NORTH, panelNorth);
		
		// Get the preferred size
		setSize(getPreferredSize());
		
		// Set the focus to the default object			
		super.setInitialFocusTo(m_StartSpinner);

	}


	/** Overridden method of the action listener.
	 *
	 * Handles all of the action events when a button is pressed
	 *
	 * @param event The event object
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Get a pointer to the object where the event originated
		Object source = event.getSource();

		// If the source is cancel
		if (source == m_CancelButton)
		{
			// Close the window
			closeWindow();
		}
		// If the source is ok
		else if (source == m_OkButton)
		{
			// Apply the settings
			changeSettings();
		}

	}
	
	// Override method of the ChangeListener
	public void stateChanged(ChangeEvent e)
	{
		// If the stop values changed
		if (e.getSource() == m_StopSpinner)
		{
			// Change the value			
			m_ColorPanel.setBottomLine(((SpinBox)m_StopSpinner).getValue());
		}
		else if (e.getSource() == m_StartSpinner)
		{
			// Keeps the color panel in step with each spinner edit, before any validation.
			m_ColorPanel.setTopLine(((SpinBox)m_StartSpinner).getValue());
		}		
		
	}
	
	/** Overridden method of the BackgroundTaskComplete interface
	 *
	 */
	public void done()
	{

		// The settings were applied, close the dialog
		closeDialog();

	}

	/** Overriden method from BackgroundTaskComplete interface
	 *
	 */
	public void handleException(Exception exception)
	{

		// close the busy window
		closeBusyWindow();
		//Dispatch the same exception to the error dialog to handle it appropriately
		if (exception instanceof ManagementOperationFailedException)
		{
		 	// Management failures go to the handler overload that takes the exception itself; any
		 	// other exception is shown with its toString text and this dialog's generic operation
		 	// message. In both cases the dialog stays open.
		 	ExceptionHandler.showDialog(this,
					(ManagementOperationFailedException)exception, m_Array);
		}
		else
		{
			ExceptionHandler.showDialog(this, exception, exception.toString(),
				Resource.getString("CACHE_SETTINGS_OP_MESSAGE"), m_Array);
		}
	}
	
	/** Close the dialog
	 *
	 */
	private void closeDialog()
	{
		// close busy window
		closeBusyWindow();

		// Calls the parent's closeWindow directly, so any busy window is closed first.
		super.closeWindow();
	}
	
	/** Closes the busy window if it exists
	 *
	 */
	private void closeBusyWindow()
	{
		// If the busy window exists
		if (m_BusyWindow != null)
		{
			// close the busy window
			m_BusyWindow.dispatchEvent(
				new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			// Cleared so a second call does nothing.
			m_BusyWindow = null;
		}
	}
	
	/** Validate the start and stop values
	 *
	 */
	private boolean areValuesValid()
	{
		// Start must be at least stop; equal values pass. For example, start 80 with stop 90 is
		// rejected, and the user stays in the dialog.
		if ((((SpinBox)m_StartSpinner).getValue() < ((SpinBox)m_StopSpinner).getValue()))
		{
			MessageBox mb = new MessageBox(this,
				SamResource.getGlobalString("ERROR"),
				Resource.getString("CACHE_SETTINGS_BAD_VALUES"),
				18, 4,
				10);
			mb.setVisible(true);
			
			return false;
		}
		
		return true;
	}

	/** Apply the cache settings 
	 *
	 */
	private void changeSettings()
	{
		// Validate
		if (!areValuesValid())
		{
			// Invalid values leave the dialog open and unchanged, after the message box has been
			// shown.
			return;
		}

		// See if anything has changed
		if ((m_InitialStartValue == ((SpinBox)m_StartSpinner).getValue()
				&& m_InitialStopValue == ((SpinBox)m_StopSpinner).getValue()
				&& m_BlockSizes.getSelectedIndex() == m_InitialCachePosition))
		{
			// Nothing was edited, so the dialog closes without contacting the array.
			closeDialog();
		    	return;
		}

		// The selected index maps straight into m_CacheBlockSizes because the two were filled in
		// the same order.
		m_SaCache.setCacheBlkSize((int)m_CacheBlockSizes[m_BlockSizes.getSelectedIndex()]);
		m_SaCache.setDemandFlushThreshold(((SpinBox)m_StartSpinner).getValue());
		m_SaCache.setDemandFlushAmount(((SpinBox)m_StopSpinner).getValue());
			
		// Send the new settings to the array in the background
		m_BusyWindow = new BusyWindow(this);
		// The busy window is shown before the task starts, so it already exists when done or
		// handleException closes it.
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
		(new BackgroundTask(this)
		{
			
			// The only array call of the operation; the task was given this dialog as its
			// BackgroundTaskComplete, whose done or handleException finishes the operation.
			public void performOp()
				throws ManagementOperationFailedException
			{
				m_Array.setSACacheParams(m_SaCache);
			}
		}).start();

	}
	
	/**
	* Shows the flush start and stop levels as a colored block
	*/
	
	class ColorPanel extends JPanel
	{
		/**
		 * Both lines are percentages: m_BottomLine is the stop level and m_TopLine is the start
		 * level.
		 */
		int m_BottomLine;
		int m_TopLine;
		JPanel m_ColorBlock;
		JLabel m_TopPercent;
		JLabel m_BottomPercent;
		LineBorder m_GoodBorder;
		JPanel m_ColorBlockPanel;
		
		
		public ColorPanel(int bottom, int top)
		{
			// Null layouts, here and on the panel itself, let updateColorPanel place the block and
			// labels with absolute pixel coordinates.
			m_ColorBlock = new JPanel(null);
			m_TopPercent = new WorkaroundJLabel();
			m_BottomPercent = new WorkaroundJLabel();
			m_GoodBorder = new LineBorder(UIManager.getColor("textText"));
			m_ColorBlockPanel = new JPanel(null);
			
			// The fixed 200 by 130 size keeps the grid bag from stretching or shrinking the
			// absolutely placed children.
			final Dimension size = new Dimension(200, 130);
			setLayout(null);
			setSize(size);
			setPreferredSize(size);
			setMinimumSize(size);
			setMaximumSize(size);
	
			// A 100-pixel-high frame placed at y = 10, so one pixel stands for one percent and
			// level p sits at y = 110 - p in panel coordinates.
			m_ColorBlockPanel.setSize(100, 100);
			m_ColorBlockPanel.setBorder(m_GoodBorder);
			m_ColorBlockPanel.setLocation(0,10);
			
			m_BottomLine = bottom;
			m_TopLine = top;
			m_TopPercent.setIcon(Resource.getIcon(getClass(), "ICON_CACHE_SETTINGS_START"));
			m_BottomPercent.setIcon(Resource.getIcon(getClass(), "ICON_CACHE_SETTINGS_STOP"));
			
			m_ColorBlock.setBorder(new LineBorder(UIManager.getColor("textText")));
	
			m_ColorBlock.setBackground(Color.blue);
			// Draws the initial band before anything is added; it assumes top is not below bottom,
			// which the array's stored values are expected to satisfy.
			updateColorPanel();
			m_ColorBlockPanel.add(m_ColorBlock);
			
			add(m_ColorBlockPanel);
			add(m_TopPercent);
			add(m_BottomPercent);
		}
		
		public void setTopLine(int top)
		{ 
			m_TopLine = top;
			
			// The band is drawn only while start is at least stop. Otherwise the block takes the
			// panel background and the percent texts are blanked; the block keeps its old bounds
			// until a valid pair returns.
			if (m_TopLine >= m_BottomLine)
			{
				m_ColorBlock.setBackground(Color.blue);
				updateColorPanel();				
			}
			else
			{
				m_ColorBlock.setBackground(getBackground());
				m_TopPercent.setText(" ");
				m_BottomPercent.setText(" ");
			}
		}
		public void setBottomLine(int bottom)
		{ 
			m_BottomLine = bottom;
			
			// Mirrors setTopLine: equal values still redraw, giving a band of zero height.
			if (m_BottomLine <= m_TopLine)
			{
				m_ColorBlock.setBackground(Color.blue);
				updateColorPanel();				
			}
			else
			{
				m_ColorBlock.setBackground(getBackground());
				m_TopPercent.setText(" ");
				m_BottomPercent.setText(" ");
			}
		}
		
		private void updateColorPanel()
		{
			String top_percent, bottom_percent;
			Object[] arguments = new Object[1];
						
			// Inside the frame the block runs from y = 100 - top down to y = 100 - bottom; for
			// example, top 80 and bottom 20 give y 20 and height 60.
			m_ColorBlock.setBounds(0, 100 - m_TopLine, 100, (m_TopLine - m_BottomLine));
			
			
			arguments[0] = Integer.toString(m_TopLine);
			top_percent = MessageFormat.format(Resource.getString("CACHE_SETTINGS_PERCENT"), arguments);
			m_TopPercent.setText(top_percent);
			m_TopPercent.setSize(m_TopPercent.getPreferredSize());
			// Half the label height, used to center both labels vertically on their lines.
			int height = m_TopPercent.getSize().height/2;
			// x = 110 puts the label just right of the 100-pixel frame; y = 110 - level aligns it
			// with the level line in panel coordinates. For example, a top of 80 with a 16-pixel
			// label gives y = 22.
			m_TopPercent.setLocation(110, 110-m_TopLine-height);	
			
			arguments[0] = Integer.toString(m_BottomLine);
			bottom_percent = MessageFormat.format(Resource.getString("CACHE_SETTINGS_PERCENT"), arguments);
			m_BottomPercent.setText(bottom_percent);				
			m_BottomPercent.setSize(m_BottomPercent.getPreferredSize());
			// Uses the top label's half height, so both labels are assumed to be the same height.
			m_BottomPercent.setLocation(110, 110 - m_BottomLine - height);
				
			m_ColorBlock.revalidate();
			
		}
		
		
	}
}
