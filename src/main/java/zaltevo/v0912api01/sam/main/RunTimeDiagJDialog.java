/*
 * Shows a dialog where the user picks read, write and loopback run-time diagnostics for one
 * controller, chooses a drive channel and can load a custom hex pattern from a file. It then runs
 * the tests and appends the results to a read-only text pane, with information in blue and errors
 * in red. The constructor builds the layout and fills the channel list from the controller's drive
 * interfaces, and listeners copy check box and radio choices into boolean fields. Pressing Start
 * reads the channel and pattern, disables the buttons and opens a confirmation dialog. Confirming
 * shows a busy window and starts a background task that quiesces the controller, runs the
 * diagnostics through the facade and unquiesces it. A completion callback then scrolls the new
 * output into view, re-enables Start and turns Cancel into Close, and after a facade failure
 * during the test step it also tries to unquiesce the controller.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.PMJFileChooser;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.ControllerRef;
import zaltevo.v0912api01.symbol.FibreInterface;
import zaltevo.v0912api01.symbol.IOInterfaceType;
import zaltevo.v0912api01.symbol.IOInterfaceTypeData;
import zaltevo.v0912api01.symbol.RuntimeDiagResults;
import zaltevo.v0912api01.symbol.RuntimeDiagTestID;
import zaltevo.v0912api01.symbol.RuntimeDiagTestResults;
import zaltevo.v0912api01.symbol.SCSIInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Holds the facade and the controller reference used for the quiesce, diagnostics and unquiesce
 * calls, the widgets, and the per-run choices (tests, channel, pattern) that the background task
 * reads when it runs.
 */
public class RunTimeDiagJDialog extends ParentModalDialog
{
/** Local ref to StorageArrayFacade object */
private StorageArrayFacade m_Facade;

/** Local ref to StorageArrayInfo object */
private StorageArrayInfo m_SArrayInfo;

private JPanel m_ButtonsPanel;
private JButton m_OkButton;
private JButton m_CancelCloseButton;
private JButton m_HelpButton;
private JPanel m_TopPanel;
private JPanel m_RWPanel;
/**
 * Handles Start, Cancel/Close, Browse, both pattern radio buttons and Enter in the file field; as
 * an inner class it reads and writes this dialog's fields directly.
 */
private ButtonListener m_ButtonListener = new ButtonListener();
private CheckBoxListener m_CheckBoxListener = new CheckBoxListener();

private Window m_Parent;

private JTextPane m_TextPane;
private JLabel m_FileLabel;
private JTextField m_FileTextField;
private JButton m_BrowseButton;
/**
 * Document offset recorded when Start is pressed; the completion callback scrolls the text pane to
 * it so the output of the latest run comes into view.
 */
private int m_CurrentTextPosition;
/** Used in doing jal calls */
private ControllerRef m_ControllerRef;


private static final int PARA_PANEL_LEFT_INSET = 30;
private static final int PARA_PANEL_RIGHT_INSET = 0;
private static final int PARA_PANEL_TOP_INSET = 10;
private static final int PARA_PANEL_BOTTOM_INSET = 10;
private static final int UPPER_PANEL_LEFT_INSET = 20;
private static final int UPPER_PANEL_RIGHT_INSET = 20;
private static final int UPPER_PANEL_TOP_INSET = 10;
private static final int UPPER_PANEL_BOTTOM_INSET = 5;




// For outputing the run time diagnostics results in correct order.
private static final int[] orderOfTests = {1, 3, 2};
private static final int RW_PANEL_SIDE_INSET = 15;
private static final int BORDER_SIDE_INSET = 10;
private static final int LP_BACK_PANEL_TOP_INSET = 5;
private static final int TEXT_PANE_BOTTOM_INSET = 10;

private JCheckBox m_ReadTestCheckBox;
private JCheckBox m_WriteTestCheckBox;
private JCheckBox m_LpBackTestCheckBox;
private JPanel m_LpBackPanel;
private JPanel m_ParaPanel;
private JComboBox m_ChannelComboBox;
private JRadioButton m_DefaultPatternRadioButton;
private JRadioButton m_CustomPatternRadioButton;
private PMJFileChooser m_PMChooser;
/**
 * These flags mirror the radio buttons and check boxes and start true to match the initial widget
 * state; the constructor clears the loopback flag when the controller has no drive interface of
 * type value 2.
 */
private boolean m_UseDefaultPattern = true;
private boolean m_ReadTestChecked = true;
private boolean m_WriteTestChecked = true;
private boolean m_LpBackTestChecked = true;
private ConfirmationDialog m_RunTimeConfirmDialog;
/**
 * Set when the user confirms; the completion callback asks it which step was under way to decide
 * whether the controller must be unquiesced after a failure.
 */
private RunTimeDiagnosticsTask m_RunTimeDiagnosticsTask;
private BusyWindow m_BusyWindow;

/**
 * Channel passed to the facade: -1 when the first, all-channels entry is chosen, otherwise the
 * number parsed back from the combo text.
 */
private int m_SelectedChannel;
/**
 * Pattern bytes passed to the facade: a fresh 64-byte buffer for the default pattern, or the
 * result of getPattern for a custom one.
 */
private byte[] m_Pattern;
private static String m_DriveChannelString;

    /**
     * Loaded once for the class, so the combo-item formatting in the constructor and the channel
     * parsing in the Start handler use the same pattern string.
     */
    static
    {
	m_DriveChannelString = Resource.getString("RUNTIME_CHANNEL_STR");
    }

    /**
     * Builds and lays out every widget, records the controller reference, and sets the initial
     * enabled state from the controller's drive interfaces; the dialog is left hidden until a
     * caller shows it.
     */
    public RunTimeDiagJDialog(Window parent,StorageArrayFacade facade,ControllerInfo cInfo,HelpBroker broker)
    {
        super(parent);

	Object[] messageArgs = new Object[1];
	JPanel drivePanel = new JPanel();
	JPanel readPanel = new JPanel();
	JPanel rowPanel = new JPanel();
	Vector allChannels = new Vector();
	JLabel comboLabel = null;
	JCheckBox checkbox = null;
	int state = 0;

	Trace.println(8,"building RunTimeDiagJDialog.");

	m_Parent = parent;
	m_Facade = facade;
	m_SArrayInfo = m_Facade.getStorageArrayInfo();
	m_ControllerRef = cInfo.getControllerRef();

	// Collects one channel number for each drive interface of type value 1 or 2, in interface
	// order; other interface types add nothing.
	getAllChannels(cInfo, allChannels);

	// Add All Channels to the channel combo box list
	String[] channelComboBoxItem = new String[allChannels.size() + 1];

	// Slot 0 is the all-channels entry, and each later slot formats one channel with the shared
	// pattern; channels [1, 2] give three items, and index 0 later maps to channel -1.
	channelComboBoxItem[0] = Resource.getString("RUNTIME_ALL_CHANNELS");
	for (int index = 1; index < channelComboBoxItem.length; index++)
	{
	    messageArgs[0] = allChannels.elementAt(index - 1).toString();
	    channelComboBoxItem[index] = MessageFormat.format(
				m_DriveChannelString, messageArgs);
	}
	
	getContentPane().setLayout(new BorderLayout());
	// This runs before m_OkButton exists; the overridden setVisible touches the button only when
	// visible is true, so this call never reaches the null field.
	setVisible(false);
	setSize(420,540);
	setResizable(false);

	// A null help broker is accepted; the help key and Help button then get no broker help,
	// although the help ID is still set on the button further down.
	if (broker != null)
	    broker.enableHelpKey(getRootPane(), "runtime_diagnostics", null);

	//Read
	m_ReadTestCheckBox = new JCheckBox(Resource.getString(
				"RUNTIME_CHCKBOX_READ_TEST"), true);
	m_ReadTestCheckBox.setMnemonic(Resource.getChar(
				"RUNTIME_CHCKBOX_READ_TEST_MNEMONIC"));

	//Write
	m_WriteTestCheckBox = new JCheckBox(Resource.getString(
				"RUNTIME_CHCKBOX_WRITE_TEST"), true);
	m_WriteTestCheckBox.setMnemonic(Resource.getChar(
				"RUNTIME_CHCKBOX_WRITE_TEST_MNEMONIC"));

	m_RWPanel = new JPanel();
	m_RWPanel.setBorder(BorderFactory.createEmptyBorder(0, RW_PANEL_SIDE_INSET, 0, RW_PANEL_SIDE_INSET));
	m_RWPanel.setLayout(new BoxLayout(m_RWPanel, BoxLayout.Y_AXIS));
	
	Box hbox1 = new Box(BoxLayout.X_AXIS);
	hbox1.add(m_ReadTestCheckBox); 
	hbox1.add(Box.createHorizontalGlue());
	m_RWPanel.add(hbox1);

	Box hbox2 = new Box(BoxLayout.X_AXIS);
	hbox2.add(m_WriteTestCheckBox); 
	hbox2.add(Box.createHorizontalGlue());
	m_RWPanel.add(hbox2);

	//Loop Back
	m_LpBackTestCheckBox = new JCheckBox(Resource.getString(
				"RUNTIME_CHCKBOX_LOOPBACK_TEST"), true);
	m_LpBackTestCheckBox.setMnemonic(Resource.getChar(
				"RUNTIME_CHCKBOX_LOOPBACK_TEST_MNEMONIC"));

	comboLabel = new WorkaroundJLabel(Resource.getString(
						"RUNTIME_CHANNEL_COMBO_LABEL"));
    comboLabel.setDisplayedMnemonic(Resource.getChar(
						"RUNTIME_CHANNEL_COMBO_LABEL_MNEMONIC"));
	m_ChannelComboBox = new JComboBox(channelComboBoxItem);
	// The all-channels entry is selected at first, so an unchanged combo sends channel -1.
	m_ChannelComboBox.setSelectedIndex(0);
	comboLabel.setLabelFor(m_ChannelComboBox);


	m_DefaultPatternRadioButton = new JRadioButton(Resource.getString(
			"RUNTIME_DEFAULT_PATTERN_STR"));
	m_DefaultPatternRadioButton.addActionListener(m_ButtonListener);
	m_DefaultPatternRadioButton.setMnemonic(Resource.getChar(
			"RUNTIME_DEFAULT_PATTERN_STR_MNEMONIC"));
	

	m_CustomPatternRadioButton = new JRadioButton(Resource.getString(
			"RUNTIME_CUSTOM_PATTERN_STR"));
	m_CustomPatternRadioButton.addActionListener(m_ButtonListener);
	m_CustomPatternRadioButton.setMnemonic(Resource.getChar(
			"RUNTIME_CUSTOM_PATTERN_STR_MNEMONIC"));
	
	ButtonGroup group = new ButtonGroup();
	group.add(m_DefaultPatternRadioButton);
	group.add(m_CustomPatternRadioButton);
	m_DefaultPatternRadioButton.setSelected(true);
	
	m_FileLabel = new WorkaroundJLabel(Resource.getString(
						 "RUNTIME_FILE_LABEL"));
	m_FileLabel.setDisplayedMnemonic(Resource.getChar("RUNTIME_FILE_LABEL_MNEMONIC") );
	m_FileLabel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));

	m_FileTextField = new JTextField();
	m_FileLabel.setLabelFor(m_FileTextField);
	m_FileTextField.addActionListener(m_ButtonListener);
	
	m_BrowseButton = new JButton(Resource.getString(
						 "RUNTIME_BROWSE_BUTTON"));
	m_BrowseButton.setMnemonic(Resource.getChar(
						 "RUNTIME_BROWSE_BUTTON_MNEMONIC"));
	m_BrowseButton.addActionListener(m_ButtonListener);
	// The file field, its label and Browse stay disabled until the custom radio is chosen while
	// loopback is checked.
	setEnabledFilenameComponents(false);

	rowPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
	rowPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
	rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));
	rowPanel.add(m_FileTextField);
	rowPanel.add(Box.createRigidArea(new Dimension(20, 0)));
	rowPanel.add(m_BrowseButton);

	m_ParaPanel = new JPanel();
	m_ParaPanel.setBorder(BorderFactory.createEmptyBorder(PARA_PANEL_TOP_INSET, PARA_PANEL_LEFT_INSET, 
			PARA_PANEL_BOTTOM_INSET, PARA_PANEL_RIGHT_INSET));
	m_ParaPanel.setLayout(new BoxLayout(m_ParaPanel, BoxLayout.Y_AXIS));
	
	Box v1 = new Box(BoxLayout.X_AXIS);
	v1.add(comboLabel);
	v1.add(Box.createHorizontalGlue());
	m_ParaPanel.add(v1);

	Box v2 = new Box(BoxLayout.X_AXIS);
	v2.add(m_ChannelComboBox);
	v2.add(Box.createHorizontalGlue());
	m_ParaPanel.add(v2);

	m_ParaPanel.add(Box.createRigidArea(new Dimension(0, 20)));

	Box v3 = new Box(BoxLayout.X_AXIS);
	v3.add(m_DefaultPatternRadioButton);
	v3.add(Box.createHorizontalGlue());
	m_ParaPanel.add(v3);

	Box v4 = new Box(BoxLayout.X_AXIS);
	v4.add(m_CustomPatternRadioButton);
	v4.add(Box.createHorizontalGlue());
	m_ParaPanel.add(v4);

	Box v5 = new Box(BoxLayout.X_AXIS);
	v5.add(m_FileLabel);
	v5.add(Box.createHorizontalGlue());
	m_ParaPanel.add(v5);

	Box v6 = new Box(BoxLayout.X_AXIS);
	v6.add(rowPanel);
	v6.add(Box.createHorizontalGlue());
	m_ParaPanel.add(v6);

	m_LpBackPanel = new JPanel();
	m_LpBackPanel.setBorder(
		new CompoundBorder(
			new TitledBorder(Resource.getString("RUNTIME_LP_BACK_PANEL_LABEL")),
			new EmptyBorder(LP_BACK_PANEL_TOP_INSET, BORDER_SIDE_INSET, LP_BACK_PANEL_TOP_INSET, BORDER_SIDE_INSET)));
    m_LpBackPanel.setLayout(new BoxLayout(m_LpBackPanel, BoxLayout.Y_AXIS));

	Box hbox3 = new Box(BoxLayout.X_AXIS);
	hbox3.add(m_LpBackTestCheckBox);
	hbox3.add(Box.createHorizontalGlue());
	m_LpBackPanel.add(hbox3);

	// The channel and pattern rows are nested in the loopback panel so that
	// setEnabledLoopBackComponents can switch them as a group with the loopback check box.
	m_LpBackPanel.add(m_ParaPanel);
	
	m_TopPanel = new JPanel();
    m_TopPanel.setLayout(new BoxLayout(m_TopPanel, BoxLayout.Y_AXIS));
	m_TopPanel.add(m_RWPanel);
	m_TopPanel.add(m_LpBackPanel);

	m_ReadTestCheckBox.addActionListener(m_CheckBoxListener);
	m_WriteTestCheckBox.addActionListener(m_CheckBoxListener);
	m_LpBackTestCheckBox.addActionListener(m_CheckBoxListener);

    readPanel.setLayout(new BoxLayout(readPanel, BoxLayout.Y_AXIS));
    readPanel.setBorder(
		new CompoundBorder(
        	new TitledBorder(Resource.getString("RUNTIME_TEXT_PANE_LABEL")),
            new EmptyBorder(0, BORDER_SIDE_INSET, TEXT_PANE_BOTTOM_INSET, BORDER_SIDE_INSET)));

    m_TextPane = new JTextPane();
    // Only showMsg writes to this pane; it appends each message at the end of the document.
    m_TextPane.setEditable(false);
    readPanel.add(new JScrollPane(m_TextPane));

	drivePanel.setLayout(new BorderLayout());
	drivePanel.setBorder(BorderFactory.createEmptyBorder(UPPER_PANEL_TOP_INSET, 
		UPPER_PANEL_LEFT_INSET, UPPER_PANEL_BOTTOM_INSET, UPPER_PANEL_RIGHT_INSET));
	drivePanel.add("North",m_TopPanel);
	drivePanel.add("Center",readPanel);

	getContentPane().add("Center", drivePanel);


	m_ButtonsPanel = new JPanel();
	m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,12));
	getContentPane().add("South", m_ButtonsPanel);
	
	m_OkButton = new JButton();
	m_OkButton.setText(Resource.getString("RUNTIME_START_BUTTON"));
    m_OkButton.setMnemonic(Resource.getChar(
						 "RUNTIME_START_BUTTON_MNEMONIC"));
	m_ButtonsPanel.add(m_OkButton);
	m_OkButton.addActionListener(m_ButtonListener);

	m_CancelCloseButton = new JButton();
	m_CancelCloseButton.setText(SamResource.getGlobalString("CANCEL"));
	m_ButtonsPanel.add(m_CancelCloseButton);
	m_CancelCloseButton.addActionListener(m_ButtonListener);

	m_HelpButton = new JButton();
	m_HelpButton.setText(SamResource.getGlobalString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
	m_HelpButton.setEnabled(true);
	if (broker != null)
	    broker.enableHelpOnButton(m_HelpButton, "runtime_diagnostics", null);

	CSH.setHelpIDString(m_HelpButton, "runtime_diagnostics");
        
	m_ButtonsPanel.add(m_HelpButton);

    // Tab from Browse moves straight to Start.
    m_BrowseButton.setNextFocusableComponent(m_OkButton);
	setTitle(Resource.getString("RUNTIME_TITLE"));


	// Check to see if there are any loop back able (fibre) drive interfaces
	IOInterfaceTypeData[] inter = cInfo.getDriveInterfaces();
	// A type value of 2 is the one getAllChannels reads through getFibre; if any drive interface
	// has it, the loopback test is offered.
	int val = 0;

	if (inter.length > 0)
	{
		for (int index = 0; index < inter.length; index++)
		{
			if (inter[index].getInterfaceType().getValue() == 2)
				val = 1;
		}
	}

	if (val == 1)
	{
		m_LpBackTestCheckBox.setSelected(true);
		m_LpBackTestCheckBox.setEnabled(true);
		m_LpBackTestChecked = true;
		setEnabledLoopBackComponents(true);
	}
	else
	{
		// Without such an interface the loopback box is unchecked and disabled, and its flag is
		// cleared, so runDiagnostics never adds the loopback test for this controller.
		m_LpBackTestCheckBox.setSelected(false);
		m_LpBackTestCheckBox.setEnabled(false);
		m_LpBackTestChecked = false;
		setEnabledLoopBackComponents(false);
	}
	

    } // end c'tor

	/**
		show informational message in blue color 
		@param msg the message to be shown
	*/
	private void showInfo(String msg) {
		SimpleAttributeSet as = new SimpleAttributeSet();
		StyleConstants.setForeground(as, Color.blue);
		showMsg(msg,as);
	}

	/**
		show error message in red color 
		@param msg the message to be shown
	*/
	private void showError(String msg) {
		SimpleAttributeSet as = new SimpleAttributeSet();
		StyleConstants.setForeground(as, Color.red);
		showMsg(msg,as);

	}

	/**
		show message
		@param msg the message to be shown
		@param as the message's attribute
	*/
	private void showMsg(String msg,AttributeSet as) {
		// Appends at the current end of the document with a trailing newline, so each message
		// becomes its own line; a BadLocationException is only traced and the message is lost.
		Document doc = m_TextPane.getDocument();
		StringBuffer sb = new StringBuffer().append(msg).append("\n");
		try {
			doc.insertString(doc.getLength(),sb.toString(),as);
		} 
		catch (BadLocationException e) {
			Trace.println(79,"Exception inserting message.");
			Trace.printStackTrace(79,e);
		}
	}


    public void setVisible(boolean visible)
    {
	// Gives the Start button focus each time the dialog is shown.
	super.setVisible(visible);
	// make sure focus is set when window is shown
	if (visible) m_OkButton.requestFocus();

    } // end setVisible()



/**
 * Run diagnostics for specified channel on the selected controller
 */
private void runDiagnostics(int iChannel, byte[] iPattern) throws ManagementOperationFailedException
{
	Object[] messageArgs = new Object[1];
	int testID = -1;
    int timeOut = 0;

    Vector allTests = new Vector();

	String statStr = null;

	// Test IDs sent to the facade: 0 runs all tests in one call, 1 is read, 3 is write and 2 is
	// loopback; the result switches below use the same numbers.
	Integer allTest = new Integer(0);
	Integer readTest = new Integer(1);
	Integer wr_test = new Integer(3);
	Integer lpBackTest = new Integer(2);

	// Build the array of tests to be run
	if (m_LpBackTestChecked == false && m_WriteTestChecked == false && 
		m_ReadTestChecked == false)
	{
		// With nothing selected no facade call is made; the busy window is closed here, and the
		// task still goes on to unquiesce the controller.
		Trace.println(8, "No tests selected - returning.");
		closeBusyWindow();
		return;
	}

	if (m_ReadTestChecked)
		allTests.addElement(readTest);
	
	if (m_WriteTestChecked)
		allTests.addElement(wr_test);

	if (m_LpBackTestChecked)
		allTests.addElement(lpBackTest);
	
	// When all three tests are selected, the list collapses to the single combined ID 0, so one
	// facade call runs them; read plus loopback gives [1, 2] and the loop makes two calls.
	if (allTests.contains(readTest) && allTests.contains(wr_test) && 
				allTests.contains(lpBackTest))
	{
		testID = 0;
		allTests.setSize(1);
		allTests.setElementAt(allTest,0);
	}

	for (int x = 0; x < allTests.size(); x++)
	{
		if (testID == 0)
		{
			// testID 0 runs all tests at once
		}
		else
		{
			testID = ((Integer)allTests.elementAt(x)).intValue();
		}

		// The pattern to be sent should NOT be used if the Default Radio Button is selected
		boolean usePattern = !m_UseDefaultPattern;
		Trace.println(8, "Running RunTime Diagnostics: Test: " + testID + " Channel: " 
				+ iChannel + " Use Pattern: " + usePattern + " Pattern: " + iPattern);



		// Runs synchronously on the task's thread; a ManagementOperationFailedException leaves
		// this method and performOp, skipping the remaining tests and the unquiesce step.
		RuntimeDiagResults rDiagResults = m_Facade.runRunTimeDiagnostics(
												m_ControllerRef, 
												new RuntimeDiagTestID(testID), 
												iChannel,
												usePattern,
												iPattern);

		int status_code = rDiagResults.getStatusCode().getValue();

		// The busy window is closed before the results are written to the pane.
		closeBusyWindow();
		// The overall status picks one summary line: 1 is shown in blue as all tests passed, 109
		// to 113 each map to their own red error message, and any other value is shown in red with
		// its number.
		switch(status_code)
		{
			case 1:
				Trace.println(8, "All Diagnostics Tests Passed.");
				showInfo(Resource.getString("RUNTIME_ALL_TESTS_PASSED"));
				break;
			case 109:
				Trace.println(8, "Read Error during diagnostics.");
				showError(Resource.getString("RUNTIME_READ_TEST_ERROR"));
				break;
			case 110:
				Trace.println(8, "Source Link Down during diagnostics.");
				showError(Resource.getString("RUNTIME_SOURCE_LINK_DOWN_ERROR"));
				break;
			case 111:
				Trace.println(8, "Write Error during diagnostics.");
				showError(Resource.getString("RUNTIME_WRITE_TEST_ERROR"));
				break;
			case 112:
				Trace.println(8, "LoopBack Error during diagnostics.");
				showError(Resource.getString("RUNTIME_LOOP_BACK_ERROR"));
				break;
			case 113:
				Trace.println(8, "Timeout during diagnostics.");
				showError(Resource.getString("RUNTIME_TIMEOUT_ERROR"));
				break;
			default:
				Trace.println(79,"Unknown status code from Diagnostics: "+status_code);
				messageArgs[0] = Integer.toString(status_code);
				showError(MessageFormat.format(Resource.getString(
					"RUNTIME_DIAG_STATUS_UNKNOWN"), messageArgs));
				break;
		}

		// Get an array of RuntimeDiagTestResults from the RuntimeDiagResults
		RuntimeDiagTestResults[] testResults = rDiagResults.getTestResults();

		/* Strip out array elements, which have SKIPPED status, 
		   by cutting the array at the first element with SKIPPED status */
		int numElements = testResults.length;
		// Example: results [loopback, read, skipped, skipped] give numElements 2; everything from
		// the first skipped entry on is dropped, even entries after it that were not skipped.
		for (int i = 0; i < testResults.length; i++)
		{
		    if (testResults[i].getTestStatus().getValue() == -1)
		    {
			numElements = i;
			break;
		    }
		}
	
		/* Now put the array elements, which do NOT have SKIPPED status into 
		   runtimeDiagTestResults[] */
		RuntimeDiagTestResults[] runtimeDiagTestResults = 
			new RuntimeDiagTestResults[numElements];

		// Copies the kept results in orderOfTests sequence, read (1), write (3), loopback (2),
		// whatever order the facade returned them in; the example above becomes [read, loopback].
		int current = 0;
		for (int j = 0; j < orderOfTests.length; j++)
		{
		    for (int y = 0; y < numElements; y++)
	    	{
			if ((testResults[y].getTestID().getValue() == 
				orderOfTests[j]) && (testResults[y].
				getTestStatus().getValue() != -1))
		    	{
		    		runtimeDiagTestResults [current] = testResults[y];
				current++;
		    	}
	    	}
	    } /* end of for */

		/* Print the per-test details only for the known status codes */
		if (status_code == 1 ||
			status_code == 109 ||
			status_code == 111 ||
			status_code == 112 ||
			status_code == 110 ||
			status_code == 113)
		{
    		// Each kept result prints four lines: the test name; its channel, using the channel
    		// wording for loopback and the port wording otherwise; the level as internal (0) or
    		// external (1); and the status as success (0) or failure (1).
    		for (int i = 0 ; i < runtimeDiagTestResults.length; i++)
    		{
				if (runtimeDiagTestResults[i].getTestStatus().getValue() != -1)
				{
	    			switch (runtimeDiagTestResults[i].getTestID().getValue())
	    			{
		    			case 1:
		    					statStr = Resource.getString("RUNTIME_TEST_READ");
								break;
		    			case 2:
		    					statStr = Resource.getString("RUNTIME_TEST_LOOPBACK");
								break;
		    			case 3:
		    					statStr = Resource.getString("RUNTIME_TEST_WRITE");
								break;
		    			default:
					    	Trace.println(79,"Unknown Runtime Diagnostics Test ID in RunTimeDiagJDialog.runDiagnostics().");
		    			break;
	    			}	
					messageArgs[0] = statStr;
					showInfo(MessageFormat.format(Resource.getString("RUNTIME_TEST_ID_TEXT"), messageArgs));
	    			messageArgs[0] = new Integer(runtimeDiagTestResults[i].getChannel());
					/* for loopback errors */
					if (runtimeDiagTestResults[i].getTestID().getValue() == 2)
						showInfo(MessageFormat.format(Resource.getString("RUNTIME_TEST_CHANNEL_TEXT"), messageArgs));
					/* for read or write errors */
					else
	    				showInfo(MessageFormat.format(Resource.getString("RUNTIME_TEST_PORT_TEXT"), messageArgs));

	    			switch(runtimeDiagTestResults[i].getTestLevel().getValue())
	    			{
						case 0: 
							statStr = Resource.getString("RUNTIME_TEST_INTERNAL");
							break;
						case 1:
							statStr = Resource.getString("RUNTIME_TEST_EXTERNAL");
							break;
					default:
					    	Trace.println(79,"Unknown Runtime Diagnostics Test Level in RunTimeDiagJDialog.runDiagnostics().");
							break;
	    			}
					messageArgs[0] = statStr;
					showInfo(MessageFormat.format(Resource.getString("RUNTIME_TEST_LEVEL_TEXT"), messageArgs));
	    			switch(runtimeDiagTestResults[i].getTestStatus().getValue())
	    			{
						case 0:
								statStr = Resource.getString("RUNTIME_TEST_STATUS_SUCCESS");
								break;
						case 1:  
								statStr = Resource.getString("RUNTIME_TEST_STATUS_FAILURE");
								break;
					default:
					    Trace.println(79,"Unknown Runtime Diagnostics Test Status in RunTimeDiagJDialog.runDiagnostics().");
						break;
	    			}
					messageArgs[0] = statStr;
					showInfo(MessageFormat.format(Resource.getString("RUNTIME_TEST_STATUS_TEXT"), messageArgs));
				}
			}
		}
	}
} // end of runDiagnostics()

	/* Show the busy window. */
	void showBusyWindow ()
	{
		Trace.println(8, "showBusyWindow()");
		// An existing busy window is reused; closeBusyWindow clears the field, so the next run
		// creates a new one, and toFront keeps it above this dialog.
		if (m_BusyWindow == null)
		{
			m_BusyWindow = new BusyWindow(this);
		}

		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	} // end showBusyWindow()


	private void closeBusyWindow()
	{
		Trace.println(8, "closeBusyWindow()");
		if (m_BusyWindow != null)
		{
			// Closing goes through a WINDOW_CLOSING event, so the busy window's close listeners
			// and default close operation run; clearing the field makes a second call do nothing.
			m_BusyWindow.dispatchEvent (new WindowEvent (m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		}
		m_BusyWindow = null;
	} // end closeBusyWindow()


	private void getAllChannels(ControllerInfo cInfo, Vector allChannels)
	{
		IOInterfaceType type;
		IOInterfaceTypeData[] driveInterfaces;
		FibreInterface fibreInterface;
		SCSIInterface scsiInterface;

		driveInterfaces = cInfo.getDriveInterfaces();

		for (int y = 0; y < driveInterfaces.length; y++)
		{
			// Find the interface type
			IOInterfaceTypeData tempType = driveInterfaces[y];
			type = tempType.getInterfaceType();

			// Type value 2 reads the channel through getFibre and value 1 through getScsi;
			// duplicates are kept, so two interfaces on one channel give two combo entries.
			if (type.getValue() == 2)
			{
				fibreInterface = tempType.getFibre();
				allChannels.addElement(new Integer(fibreInterface.getChannel()));
			}
			else if (type.getValue() == 1)
			{
				scsiInterface = tempType.getScsi();
				allChannels.addElement(new Integer(scsiInterface.getChannel()));
			}
		}
	} // end getAllChannels

/**
	get the pattern file from file system
*/
private void selectFile() {
		// Opens the chooser in the directory saved under this preference key; the parent given to
		// the constructor must be a MainFrame, because both this method and the chooser listener
		// cast it to reach the preference store.
		m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this),
			(File)((MainFrame)m_Parent).getPreferenceStore()
			.getApplicationPreference("zaltevo.v0912api01.sam.eventviewer.RunTimeDiagJDialog_DIR"),
			29);

		// The chooser is kept in m_PMChooser so PMJWindowListener can read the chosen path and
		// directory once it closes.
		JFileChooser jfc = m_PMChooser.getPMJFileChooser();
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jfc.setApproveButtonText(SamResource.getString("OK"));
		jfc.setDialogType(JFileChooser.CUSTOM_DIALOG);
		m_PMChooser.setTitle(Resource.getString("RUNTIME_TITLE"));
        m_PMChooser.setVisible(true);
}

	/**
	* class to listen for the pattern file chooser being closed.
	*/
	static class PMJWindowListener extends WindowAdapter
	{
		private final RunTimeDiagJDialog dialog;

		PMJWindowListener(RunTimeDiagJDialog dialog)
		{
			this.dialog = dialog;
		}

		public void windowClosed(WindowEvent e)
		{
			PMJFileChooser w = (PMJFileChooser)e.getWindow();
			// Only a response of 14 copies the path into the file field and saves the chooser's
			// directory, which selectFile reads back as the starting directory next time; any
			// other response leaves the field unchanged.
			if (w.getResponse() == 14)
			{
				dialog.m_FileTextField.setText(dialog.m_PMChooser.getFilePath());
				((MainFrame)dialog.m_Parent).getPreferenceStore()
					.putApplicationPreference(
						"zaltevo.v0912api01.sam.eventviewer.RunTimeDiagJDialog_DIR", 
						dialog.m_PMChooser.getDirectory());
			}
		}
	}
/**
	listener for the check boxes behaviour.
*/
class CheckBoxListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			// The loopback box also switches the channel, pattern and file controls through
			// setEnabledLoopBackComponents; the read and write boxes only update their flags.
			if (source == m_LpBackTestCheckBox)
			{
				if(m_LpBackTestCheckBox.isSelected())
				{
					m_LpBackTestChecked = true;
					setEnabledLoopBackComponents(true);
				}
				else
				{
					m_LpBackTestChecked = false;
					setEnabledLoopBackComponents(false);
				}
			}
			else if (source == m_ReadTestCheckBox)
			{
				if(m_ReadTestCheckBox.isSelected())
					m_ReadTestChecked = true;
				else
					m_ReadTestChecked = false;
			}
			else if (source == m_WriteTestCheckBox)
			{
				if(m_WriteTestCheckBox.isSelected())
					m_WriteTestChecked = true;
				else
					m_WriteTestChecked = false;
			}

			// Start is disabled while all three flags are false, the same condition that makes
			// runDiagnostics return early.
			if (( m_WriteTestChecked == false) && (m_ReadTestChecked == false)
				&& (m_LpBackTestChecked == false))
			{
				m_OkButton.setEnabled(false);
			}
			else
				m_OkButton.setEnabled(true);
		}
	}

	class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
    		if (source == m_FileTextField) {
				// Pressing Enter in the file field acts as a click on Start.
				m_OkButton.doClick();  
    		}
    		else if (source == m_DefaultPatternRadioButton)
    		{
			m_UseDefaultPattern = true;
			setEnabledFilenameComponents(false);
    		}
    		else if (source == m_CustomPatternRadioButton)
    		{
			// Choosing the custom pattern enables the file controls only while loopback is
			// checked; choosing the default pattern always disables them.
			m_UseDefaultPattern = false;
			if (m_LpBackTestChecked == true)
				setEnabledFilenameComponents(true);
    		}
    		else if (source == m_CancelCloseButton)
    		{
			if (m_RunTimeDiagnosticsTask != null)
			{
				if (m_RunTimeDiagnosticsTask.isAlive())
					m_RunTimeDiagnosticsTask = null;
			}

			// Closes through a WINDOW_CLOSING event, so the same handling runs as when the window
			// is closed from its title bar.
			dispatchEvent(
			    new WindowEvent(RunTimeDiagJDialog.this,
			    	    WindowEvent.WINDOW_CLOSING));
    		}
    		else if (source == m_BrowseButton)
			selectFile();
        	else if (source == m_OkButton) {

		    	// Entry 0 means all channels (-1); any other entry is parsed back to an int from
		    	// its item text, starting at the shared pattern's length minus three, so the
		    	// display format and this offset must stay consistent.
		    	if(m_ChannelComboBox.getSelectedIndex() == 0)
				m_SelectedChannel = -1;
		    	else
					m_SelectedChannel = new Integer(m_ChannelComboBox.getSelectedItem().
	    				toString().substring(m_DriveChannelString.length() - 3));

				
				// Initialize to default pattern
				m_Pattern = new byte[64];

				// The pattern file is read only when loopback is checked and the custom radio is
				// chosen; getPattern has already shown a message when it returns null, and
				// returning here leaves both buttons enabled so the user can correct the file.
				if (m_LpBackTestChecked && (m_UseDefaultPattern == false))
				{
					m_Pattern = getPattern();

					if (m_Pattern == null)	
						return;
				}
				

			// Both buttons stay disabled until the confirmation is declined or the task completes.
			m_OkButton.setEnabled(false);
			m_CancelCloseButton.setEnabled(false);
			
			// Records where this run's output will start, so the completion callback can scroll to
			// it.
			m_CurrentTextPosition = m_TextPane.getDocument().getEndPosition().getOffset();
				
			m_RunTimeConfirmDialog = new ConfirmationDialog(RunTimeDiagJDialog.this,
				Resource.getString("RUNTIME_CONFIRMATION_TITLE"),  
				Resource.getString("RUNTIME_CONFIRMATION_CAUTION_MSG"), 
				UIManager.getIcon(
						"OptionPane.warningIcon"));
			m_RunTimeConfirmDialog.addWindowListener(new ConfirmationListener(RunTimeDiagJDialog.this));
			m_RunTimeConfirmDialog.setVisible(true);
			 			
        	}
        }	
    }
    /**
     * Acts once the confirmation dialog has closed: on confirm it shows the busy window and starts
     * the task; otherwise it re-enables Start and Cancel.
     */
    private static class ConfirmationListener extends WindowAdapter
    {
    	private final RunTimeDiagJDialog dialog;

		private ConfirmationListener(RunTimeDiagJDialog dialog)
		{
			this.dialog = dialog;
		}

		public void windowClosed(WindowEvent e)
		{
		    ConfirmationDialog d = (ConfirmationDialog)e.getSource();
		
		    if(d.wasConfirmed())
		    {
				dialog.requestFocus();
				Trace.println(8, "getActionCommand() is Confirm");
	    		dialog.showBusyWindow();

		    	// The callback is an inner-class instance bound to this dialog, so it can update
		    	// the dialog's widgets; the task keeps the dialog so it can read the channel,
		    	// pattern, facade and controller reference.
		    	dialog.m_RunTimeDiagnosticsTask =
				new RunTimeDiagnosticsTask(dialog,dialog.new RunTimeDiagComplete());

				dialog.m_RunTimeDiagnosticsTask.start();
    	    }
		    else 
		    {
				Trace.println(8, "getActionCommand() is Closed");

				dialog.m_OkButton.setEnabled(true);
    	    		dialog.m_CancelCloseButton.setEnabled(true);
		    }
		}
    }

    /**
     * Notified upon completion of the diagnostics background task.
     */
    private class RunTimeDiagComplete implements BackgroundTaskComplete
    {
		/**
		 * Step numbers equal to the task's own constants; handleException compares them with
		 * getState_2 to learn which step failed.
		 */
		private int QUIESCING = 1;
		private int RUN_DIAG = 2;
		private int UNQUIESCING = 3;

		/**
		* method to be notified if there is an exception in the background task
		* @param e the exception (expecting a MOF)
		*/
		public void handleException(Exception e)
		{
			// Only a ManagementOperationFailedException has its JAL return code turned into a red
			// message and closes the busy window; any other exception is only traced, but the
			// scrolling and button reset below run in both cases.
			if (e instanceof ManagementOperationFailedException)
	    	{
				ManagementOperationFailedException e1 = (ManagementOperationFailedException)e;
				String mof = SamResource.getErrorString(e1.getJALReturnCode());
				closeBusyWindow();
				showError(SamResource.getErrorString(e1.getJALReturnCode()));

				if (m_RunTimeDiagnosticsTask != null)
	    		{
	    			// In the quiescing step the controller was not quiesced, and in the
	    			// unquiescing step the unquiesce call itself failed, so those branches only
	    			// trace.
	    			if ((m_RunTimeDiagnosticsTask.getState_2() == QUIESCING))
	    			{
		    			Trace.println(8, "RunTime Diagnostics Exception in Quiescing State: " + mof);
	    			}
				else if (m_RunTimeDiagnosticsTask.getState_2() == RUN_DIAG)	
				{
				    Trace.println(8, "RunTime Diagnostics Exception in Run Diagnostics State: " + mof);

		    		// Quiesce had succeeded before a failure in the diagnostics step and performOp
		    		// never reached its unquiesce, so the controller is unquiesced here; a failure
		    		// of this call is only traced.
		    		try
		    		{
					m_Facade.unQuiesceController(m_ControllerRef);
		    		}
		    		catch(ManagementOperationFailedException mofe)
		    		{
                		if (Trace.isTracing(79))
	    			    Trace.println(79, "RunTime Diagnostics Exception in Handle Exception Run Diagnostics State: " + mofe.toString());
						Trace.printStackTrace(79, mofe);
		    		}
			    }
			    else if (m_RunTimeDiagnosticsTask.getState_2() == UNQUIESCING)
			    {
		    			Trace.println(8, "RunTime Diagnostics Exception in UnQuiescing State: " + mof);
		    	    }
	    		}
	    		else 
	    		{
		    		Trace.println(8, "RunTimeDiagnoticsTask is null");
		    	}

	    	}
	    	else
	    	{
		    	Trace.println(8, "Non-mof excpetion: " + e);
	    	}


				try
				{
	    			// The rectangle at the recorded offset is stretched by the visible height, so
	    			// scrolling it into view shows up to one viewport of new output below that
	    			// point; if modelToView rejects the offset, the plain rectangle is tried, and
	    			// a second failure is traced.
	    			Rectangle bottom = m_TextPane.modelToView(m_CurrentTextPosition);
		
		    		int height = bottom.height + m_TextPane.getVisibleRect().height;
	
	    			bottom.height = height; 
		    		m_TextPane.scrollRectToVisible(bottom);
				}
				catch (BadLocationException ble)
				{
		    		try
		    		{
					m_TextPane.scrollRectToVisible(m_TextPane.modelToView(m_CurrentTextPosition));
		    		}
		    		catch (BadLocationException ble2)
		    		{
					Trace.printStackTrace(79, ble2);
		    		}
				}

			m_OkButton.setEnabled(true);
			m_OkButton.requestFocus();
           		// Both buttons are re-enabled so another run can start, and Cancel is relabelled
           		// Close because a run has finished.
           		m_CancelCloseButton.setText(Resource.getString(
                               "RUNTIME_CLOSE_BUTTON"));
			m_CancelCloseButton.setMnemonic(Resource.getChar(
				"CLOSE_MNEMONIC"));

			m_CancelCloseButton.setEnabled(true);
    		}


		/**
		* the normal ending method.
		*/
		public void done()
		{
			try
			{
	    			// Same scrolling as in handleException, so the output of a successful run
	    			// comes into view.
	    			Rectangle bottom = m_TextPane.modelToView(m_CurrentTextPosition);
		
		    		int height = bottom.height + m_TextPane.getVisibleRect().height;
	
	    			bottom.height = height; 
		    		m_TextPane.scrollRectToVisible(bottom);
			}
			catch (BadLocationException ble)
			{
		    		try
		    		{
					m_TextPane.scrollRectToVisible(m_TextPane.modelToView(m_CurrentTextPosition));
		    		}
		    		catch (BadLocationException ble2)
		    		{
					Trace.printStackTrace(79, ble2);
		    		}
			}

			// Same button reset as after an exception: Start is enabled and focused, and Cancel
			// becomes Close.
			m_OkButton.setEnabled(true);
			m_OkButton.requestFocus();
           		m_CancelCloseButton.setText(Resource.getString(
                               "RUNTIME_CLOSE_BUTTON"));
			m_CancelCloseButton.setMnemonic(Resource.getChar(
				"CLOSE_MNEMONIC"));

			m_CancelCloseButton.setEnabled(true);
		}
    }

    /**
     * Runs quiesce, diagnostics and unquiesce in that order as a background task, and records
     * which step is under way so the completion callback can tell where a failure happened.
     */
    static class RunTimeDiagnosticsTask extends BackgroundTask
    {
		private final RunTimeDiagJDialog dialog;
		private int state;
		private int QUIESCING = 1;
		private int RUN_DIAG = 2; 
		private int UNQUIESCING = 3;

		public RunTimeDiagnosticsTask(RunTimeDiagJDialog dialog, RunTimeDiagComplete r)
		{
			super(r);
			this.dialog = dialog;
			state = QUIESCING;
		}

		public void performOp() throws ManagementOperationFailedException
		{

			    // state is set before each call, so if a call throws, getState_2 still names that
			    // step; unquiesce runs only when quiesce and runDiagnostics both return normally.
			    state = QUIESCING;
			    dialog.m_Facade.quiesceController(dialog.m_ControllerRef);

			    state = RUN_DIAG;
			    dialog.runDiagnostics(dialog.m_SelectedChannel, dialog.m_Pattern);

			    state = UNQUIESCING;
			    dialog.m_Facade.unQuiesceController(dialog.m_ControllerRef);
		}

		public int getState_2()
		{
			return state;
		}
    }


	private void setEnabledFilenameComponents(boolean en)
	{
		m_FileTextField.setEnabled(en);
		m_BrowseButton.setEnabled(en);
		m_FileLabel.setEnabled(en);
	}

	private void setEnabledLoopBackComponents(boolean en)
	{
		m_ChannelComboBox.setEnabled(en);
		m_DefaultPatternRadioButton.setEnabled(en);
		m_CustomPatternRadioButton.setEnabled(en);

		// File controls are enabled only when the loopback group is enabled and the custom pattern
		// is selected, so turning loopback off also disables them.
		if ((en == true) && (m_CustomPatternRadioButton.isSelected() == true))
			setEnabledFilenameComponents(true);
		else
			setEnabledFilenameComponents(false);
	}

/**
 * get the pattern and put it into an byte array
 * @return the byte pattern
 * pattern must be 1..128 characters of hex digits, space delimited each 2 hex chars. 
 */
private byte[] getPattern() {
	BufferedReader in = null;
	byte bp[] = null;
	
    StringBuffer pattern=new StringBuffer();
    String In_Hex = new String(); 
	String er= Resource.getString("RUNTIME_ILLEGAL_HEX_ERR");
	char space=0x20;
	String hex=null;
	String t_fname = m_FileTextField.getText().trim();
			
	// An empty name, or a path that is not an existing readable file, shows a message box and
	// yields null, which the Start handler treats as a reason to stop.
	if (t_fname.length() == 0) {
		new MessageBox(RunTimeDiagJDialog.this,
				Resource.getString("RUNTIME_TITLE"),
				Resource.getString("RUNTIME_NO_FILENAME_MSG"),
				2,
				4,10).setVisible(true);
		return null;
	}
	File fo = new File(t_fname);
	if (!fo.exists() || !fo.isFile() || !fo.canRead()) {
		new MessageBox(RunTimeDiagJDialog.this,
				Resource.getString("RUNTIME_TITLE"),
				Resource.getString("RUNTIME_FILE_OPEN_ERR"),
				2,
				4,10).setVisible(true);
		return null;
	}

	try {
        	in=new BufferedReader(new FileReader(t_fname));
	        // Each line is trimmed and followed by one space, so bytes may be split across lines:
	        // "AB CD" then "EF" build "AB CD EF " before the final trim.
	        while((In_Hex=in.readLine()) !=null)
				{
        	    	pattern.append(In_Hex.trim());
				pattern.append(space);
				}
	}
	catch (IOException exp) {
		// On a read failure the reader is closed here and null is returned, so the close below
		// runs only after a complete read.
		Trace.println(79,"Exception reading pattern file.");
		Trace.printStackTrace(79,exp);
		if (in != null) {
			try {
				in.close();
			} 
			catch (IOException ioe) {
				Trace.printStackTrace(79,ioe);
			}
		}
		return null;
	}
	try {
       	in.close();
    } 
	catch (IOException ioe) {
		Trace.printStackTrace(79,ioe);
	}
	hex=pattern.toString().trim();
	try {
		// An empty or whitespace-only file falls into the same catch and is reported with the
		// illegal-hex message.
		if(hex.length()==0)
			throw new NumberFormatException();
		Trace.println(8,"custom pattern:"+hex);
		char[] in_chrs=hex.toCharArray();
		// Every third character (index 2, 5, 8, ...) must be a space and is dropped: "AB CD EF"
		// has 8 characters, so chrs holds 8 - 8/3 = 6 and becomes "ABCDEF"; a non-space in one of
		// those slots, as in "ABC", fails.
		char[] chrs=new char[in_chrs.length-in_chrs.length/3];
		int i=0;
		int ndx=0;
		while(i<in_chrs.length)
		{
			if((i%3)!=2)
			{
                		chrs[ndx++]=in_chrs[i++];
			}
			else
			{
				if(in_chrs[i]!= space)
				{
				Trace.println(8,"the "+ i
									+"th char is "
										+in_chrs[i]);
					throw new NumberFormatException();
				}
				else
				{
					i++;
					continue;
				}
			}
		}
		hex=new String(chrs);
		Trace.println(8,hex + "length="+hex.length());
		// An odd digit count, such as a lone "A", is rejected; more than 128 digits switches er to
		// the too-long message before throwing, so the single catch shows the matching text.
		if(hex.length()%2!=0)
		{
			Trace.println(8, "odd # of chars, last entry has only one char?");
			throw new NumberFormatException();
		}
		if(hex.length()>128)
		{
			er=Resource.getString("RUNTIME_LONG_HEX_ERR");
			Trace.println(8, "custom pattern is too long.");
			throw new NumberFormatException();
		}
		// The digits are repeated until at least 128 exist, then cut to exactly 128: "ABCDEF" (6)
		// gives times 21, so 22 copies or 132 characters are trimmed to 128; "AB" gives 65 copies
		// cut to 128.
		StringBuffer buff=new StringBuffer(hex);
		int times=128/hex.length();
		Trace.println(8,"repeat times="+times);
		for (int j=0;j<times;j++)
			buff.append(hex);
		hex=buff.toString().substring(0,128);
		Trace.println(8,"before convert:"+hex);
        	// The 128 digits go to Convert.toBin together with 64, the same size as the default
        	// pattern buffer.
        	bp=Convert.toBin(hex,64);
        	return bp;
    	} 
	catch (NumberFormatException exp) {
        	// Any validation failure shows er in a message box and falls through to return null.
        	Trace.println(79,er);
        	Trace.printStackTrace(79,exp);
			new MessageBox(RunTimeDiagJDialog.this,
					Resource.getString("RUNTIME_TITLE"),
					er,
					2,
					4,10).setVisible(true);
    	}
    	return null;
}
} // end RunTimeDiagJDialog
