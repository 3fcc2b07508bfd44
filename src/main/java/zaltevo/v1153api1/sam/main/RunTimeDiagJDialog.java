package zaltevo.v1153api1.sam.main;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.RuntimeDiagResults;
import zaltevo.v1153api1.symbol.RuntimeDiagTestID;
import zaltevo.v1153api1.symbol.RuntimeDiagTestLevel;
import zaltevo.v1153api1.symbol.RuntimeDiagTestResults;
import zaltevo.v1153api1.symbol.RuntimeDiagTestStatus;
import zaltevo.v1153api1.symbol.SCSIInterface;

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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class RunTimeDiagJDialog extends ParentModalDialog {

	private static final String HELP_RUNNING_CONTROLLER_DIAGNOSTICS = "GUID-22E9AF2E-4408-43BD-B902-C5D8E5803C12";

	//---------------------------------------------------------------------;
	// RunTimeDiagJDialog Data Members
	//---------------------------------------------------------------------;
	private StorageArrayFacade m_Facade;
	private JPanel m_ButtonsPanel;
	private JButton m_StartButton;
	private JButton m_CancelCloseButton;
	private JButton m_HelpButton;

	private JPanel m_TopPanel;
	private JPanel m_RWPanel;

	private ButtonListener m_ButtonListener = new ButtonListener();
	private CheckBoxListener m_CheckBoxListener = new CheckBoxListener();
	private JTextPane m_TextPane;
	private JLabel m_FileLabel;
	private JTextField m_FileTextField;
	private JButton m_BrowseButton;

	private int m_CurrentTextPosition;

	private ControllerRef m_ControllerRef;


	//---------------------------------------------------------------------;
	//	class data member
	//---------------------------------------------------------------------;
	private JCheckBox m_ReadTestCheckBox;
	private JCheckBox m_WriteTestCheckBox;
	private JCheckBox m_LpBackTestCheckBox;
	private JPanel m_LpBackPanel;
	private JPanel m_ParaPanel;
	private JComboBox m_ChannelComboBox;
	private JRadioButton m_DefaultPatternRadioButton;
	private JRadioButton m_CustomPatternRadioButton;
	private PMJFileChooser m_PMChooser;

	private boolean m_UseDefaultPattern = true;
	private boolean m_ReadTestChecked = true;
	private boolean m_WriteTestChecked = true;
	private boolean m_LpBackTestChecked = true;

	private ConfirmationDialog m_RunTimeConfirmDialog;
    private RunTimeDiagnosticsTask m_RunTimeDiagnosticsTask;

	private BusyWindow m_BusyWindow;

	private int m_SelectedChannel;
	private byte[] m_Pattern;

	//---------------------------------------------------------------------;
	//	class consts
	//---------------------------------------------------------------------;
	/** Left Inset for the Parameter Panel */
	private static final int PARA_PANEL_LEFT_INSET = 30;
	/** Right Inset for the Parameter Panel */
	private static final int PARA_PANEL_RIGHT_INSET = 0;
	/** Top Inset for the Parameter Panel */
	private static final int PARA_PANEL_TOP_INSET	= 10;
	/** Bottom Inset for the Parameter Panel */
	private static final int PARA_PANEL_BOTTOM_INSET = 10;
	/** Left Inset for the Upper Panel */
	private static final int UPPER_PANEL_LEFT_INSET = 20;
	/** Right Inset for the Upper Panel */
	private static final int UPPER_PANEL_RIGHT_INSET = 20;
	/** Top Inset for the Upper Panel */
	private static final int UPPER_PANEL_TOP_INSET = 10;
	/** Bottom Inset for the Upper Panel */
	private static final int UPPER_PANEL_BOTTOM_INSET = 5;
	/** Order of RunTime Diagnostic Tests (read, write, loop back) */
	private static final int[] orderOfTests =
		{ 1, 3, 2 };
	/** Left and Right Inset for the Read/Write Panel */
	private static final int RW_PANEL_SIDE_INSET = 15;
	/** Side Inset Amount for the panel borders */
	private static final int BORDER_SIDE_INSET 	= 10;
	/** Top and Bottom Inset Amount for the Loop Back Panel Border */
	private static final int LP_BACK_PANEL_TOP_INSET = 5;
	/** Bottom Inset Amount for the Text Pane Border */
	private final static int TEXT_PANE_BOTTOM_INSET = 10;

    /** String used to construct channel drop down menu */
	private static String m_DriveChannelString = Resource.getString("RUNTIME_CHANNEL_STR");

	//---------------------------------------------------------------------;
	//	class code
	/**
	 * This method builds the window and adds necessary widgets.
	 */
	public RunTimeDiagJDialog(Window parent, StorageArrayFacade facade, ControllerInfo controller,HelpBroker helpBroker) {
		super(parent);
		Object[] args		= new Object[1];	// arguments for format
		JPanel textPane		= new JPanel();
		JPanel upperPanel	= new JPanel();
		JPanel filePanel	= new JPanel();
		Vector allChannels 	= new Vector();
		String [] channelStr = null;
		IOInterfaceTypeData [] driveInterfaceList = null;
		JLabel channelLabel = new WorkaroundJLabel(Resource.getString("RUNTIME_CHANNEL_COMBO_LABEL"));
		boolean enableLpBackTest = false;
		int i;

		Trace.println(8,"building RunTimeDiagJDialog." );

		//-----------------------------------------------------------------
		// Initialize class data members.
		//-----------------------------------------------------------------
		m_Facade	  = facade;
		m_ControllerRef = controller.getControllerRef();

		//-----------------------------------------------------------------
    	// Get the needed information out of the controller.
		//-----------------------------------------------------------------
		getAllChannels(controller,allChannels);

		//-----------------------------------------------------------------
		// Create a readable list of channels.
		//-----------------------------------------------------------------
		// Fill the zeroth element with "All Channels" string.
		channelStr = new String [allChannels.size() + 1];
		channelStr [0] = Resource.getString("RUNTIME_ALL_CHANNELS");
		for (i = 1; i < channelStr.length; i++){
			args[0] = allChannels.elementAt(i - 1).toString();
			channelStr[i] = MessageFormat.format(Resource.getString("RUNTIME_CHANNEL_STR"),args);
		}
		//-----------------------------------------------------------------
		// Setup Layouts.
		//-----------------------------------------------------------------
		getContentPane().setLayout(new BorderLayout());

		//-----------------------------------------------------------------
		// Setup Dialog
		//-----------------------------------------------------------------
		setVisible(false);
		setSize(420,540);
		setResizable(false);

		// Set this dialog's help context.
		if( helpBroker != null )
		{
		  helpBroker.enableHelpKey(getRootPane(),HELP_RUNNING_CONTROLLER_DIAGNOSTICS,null);
		}

		//-----------------------------------------------------------------
		// Building the Read/Write Check Boxes.
		//-----------------------------------------------------------------
		m_ReadTestCheckBox = new JCheckBox(Resource.getString("RUNTIME_CHCKBOX_READ_TEST"),true);
		m_ReadTestCheckBox.setMnemonic(Resource.getChar("RUNTIME_CHCKBOX_READ_TEST_MNEMONIC"));
		m_WriteTestCheckBox = new JCheckBox(Resource.getString("RUNTIME_CHCKBOX_WRITE_TEST"),true);
		m_WriteTestCheckBox.setMnemonic(Resource.getChar("RUNTIME_CHCKBOX_WRITE_TEST_MNEMONIC"));
		m_RWPanel = new JPanel();
		m_RWPanel.setBorder(BorderFactory.createEmptyBorder(0, RW_PANEL_SIDE_INSET, 0,
							RW_PANEL_SIDE_INSET));
		m_RWPanel.setLayout(new BoxLayout(m_RWPanel,  BoxLayout.Y_AXIS));
		Box box = new Box(BoxLayout.X_AXIS);
		box.add(m_ReadTestCheckBox);
		box.add(Box.createHorizontalGlue());
		m_RWPanel.add(box);
		box = new Box(BoxLayout.X_AXIS);
		box.add(m_WriteTestCheckBox);
		box.add(Box.createHorizontalGlue());
		m_RWPanel.add(box);

		//-----------------------------------------------------------------
		// Building the LoopBack check box, its panel is not added until
		// the UpperPanel gets created.
		//-----------------------------------------------------------------
		m_LpBackTestCheckBox = new JCheckBox(Resource.getString("RUNTIME_CHCKBOX_LOOPBACK_TEST"),true);
		m_LpBackTestCheckBox.setMnemonic(Resource.getChar("RUNTIME_CHCKBOX_LOOPBACK_TEST_MNEMONIC"));

		//-----------------------------------------------------------------
		// Build the channel combo box.
		//-----------------------------------------------------------------

		channelLabel.setDisplayedMnemonic(
			Resource.getChar("RUNTIME_CHANNEL_COMBO_LABEL_MNEMONIC"));
		m_ChannelComboBox = new JComboBox(channelStr);
		m_ChannelComboBox.setSelectedIndex(0);
		channelLabel.setLabelFor(m_ChannelComboBox);

		//-----------------------------------------------------------------
		// Build the Radio buttons to select what kind of data to use in the
		// loopBack test.
		//-----------------------------------------------------------------
		m_DefaultPatternRadioButton = new JRadioButton(Resource.getString("RUNTIME_DEFAULT_PATTERN_STR"));
		m_DefaultPatternRadioButton .addActionListener(m_ButtonListener);
		m_DefaultPatternRadioButton.setMnemonic(Resource.getChar("RUNTIME_DEFAULT_PATTERN_STR_MNEMONIC"));
		m_CustomPatternRadioButton = new JRadioButton(Resource.getString("RUNTIME_CUSTOM_PATTERN_STR"));
		m_CustomPatternRadioButton .addActionListener(m_ButtonListener);
		m_CustomPatternRadioButton.setMnemonic(Resource.getChar("RUNTIME_CUSTOM_PATTERN_STR_MNEMONIC"));
		ButtonGroup group = new ButtonGroup();
		group.add(m_DefaultPatternRadioButton);
		group.add(m_CustomPatternRadioButton);
		m_DefaultPatternRadioButton.setSelected(true);

		//-----------------------------------------------------------------
		// Build the text line to prompt for the file Pattern file.
		//-----------------------------------------------------------------
		m_FileLabel = new WorkaroundJLabel(Resource.getString("RUNTIME_FILE_LABEL"));
		m_FileLabel.setDisplayedMnemonic(Resource.getChar("RUNTIME_FILE_LABEL_MNEMONIC"));
		m_FileLabel.setBorder(BorderFactory.createEmptyBorder(0,UPPER_PANEL_LEFT_INSET,0,0));
		m_FileTextField = new JTextField();
		m_FileLabel.setLabelFor(m_FileTextField);
		m_FileTextField.addActionListener(m_ButtonListener);
		m_BrowseButton = new JButton(Resource.getString("RUNTIME_BROWSE_BUTTON"));
		m_BrowseButton.setMnemonic(Resource.getChar("RUNTIME_BROWSE_BUTTON_MNEMONIC"));
		m_BrowseButton.addActionListener(m_ButtonListener);

		setEnabledFilenameComponents(false);
		filePanel.setAlignmentX(0.0F);
		filePanel.setBorder(BorderFactory.createEmptyBorder(0,UPPER_PANEL_LEFT_INSET,0,0));
		filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.X_AXIS));
		filePanel.add(m_FileTextField);
		filePanel.add(Box.createRigidArea(new Dimension(20,0)));
		filePanel.add(m_BrowseButton);

		//-----------------------------------------------------------------
		//	Place the above components onto the parameter panel.
		//-----------------------------------------------------------------
		m_ParaPanel = new JPanel();
		m_ParaPanel.setBorder(BorderFactory.createEmptyBorder(PARA_PANEL_TOP_INSET,
							PARA_PANEL_LEFT_INSET, PARA_PANEL_BOTTOM_INSET, PARA_PANEL_RIGHT_INSET));
		m_ParaPanel.setLayout(new BoxLayout(m_ParaPanel,  BoxLayout.Y_AXIS));
		box = new Box(BoxLayout.X_AXIS);
		box.add(channelLabel);
		box.add(Box.createHorizontalGlue());
		m_ParaPanel.add(box);
		box = new Box(BoxLayout.X_AXIS);
		box.add(m_ChannelComboBox);
		box.add(Box.createHorizontalGlue());
		m_ParaPanel.add(box);
		m_ParaPanel.add(Box.createRigidArea(new Dimension(0,20)));
		box = new Box(BoxLayout.X_AXIS);
		box.add(m_DefaultPatternRadioButton);
		box.add(Box.createHorizontalGlue());
		m_ParaPanel.add(box);
		box = new Box(BoxLayout.X_AXIS);
		box.add(m_CustomPatternRadioButton);
		box.add(Box.createHorizontalGlue());
		m_ParaPanel.add(box);
		box = new Box(BoxLayout.X_AXIS);
		box.add(m_FileLabel);
		box.add(Box.createHorizontalGlue());
		m_ParaPanel.add(box);
		box = new Box(BoxLayout.X_AXIS);
		box.add(filePanel);
		box.add(Box.createHorizontalGlue());
		m_ParaPanel.add(box);

		//-----------------------------------------------------------------
		// Setup Upper-Middle Panel that contains the read/write checkboxes
		// and the loop back panel.
		//-----------------------------------------------------------------
		m_LpBackPanel = new JPanel();
		m_LpBackPanel.setBorder(new CompoundBorder(
            new TitledBorder(Resource.getString("RUNTIME_LP_BACK_PANEL_LABEL")),
			new EmptyBorder(LP_BACK_PANEL_TOP_INSET,BORDER_SIDE_INSET,
			LP_BACK_PANEL_TOP_INSET,BORDER_SIDE_INSET)));
		m_LpBackPanel.setLayout(new BoxLayout(m_LpBackPanel,  BoxLayout.Y_AXIS));
		box = new Box(BoxLayout.X_AXIS);
		box.add(m_LpBackTestCheckBox);
		box.add(Box.createHorizontalGlue());
		m_LpBackPanel.add(box);
		m_LpBackPanel.add(m_ParaPanel);
		m_TopPanel = new JPanel();
		m_TopPanel.setLayout(new BoxLayout(m_TopPanel,  BoxLayout.Y_AXIS));
		m_TopPanel.add(m_RWPanel);
		m_TopPanel.add(m_LpBackPanel);

		// Add checkboxes listeners
		m_ReadTestCheckBox.addActionListener(m_CheckBoxListener);
		m_WriteTestCheckBox.addActionListener(m_CheckBoxListener);
		m_LpBackTestCheckBox.addActionListener(m_CheckBoxListener);

		//-----------------------------------------------------------------
		//	Text area at the bottom of the window
		//-----------------------------------------------------------------
		textPane.setLayout(new BoxLayout(textPane, BoxLayout.Y_AXIS));
		textPane.setBorder(new CompoundBorder(
            new TitledBorder(Resource.getString("RUNTIME_TEXT_PANE_LABEL")),
			new EmptyBorder(0, BORDER_SIDE_INSET,TEXT_PANE_BOTTOM_INSET,BORDER_SIDE_INSET)));
		m_TextPane = new JTextPane();
		m_TextPane.setEditable(false);
		textPane.add(new JScrollPane(m_TextPane));

        upperPanel.setLayout(new BorderLayout());
        upperPanel.setBorder(BorderFactory.createEmptyBorder(UPPER_PANEL_TOP_INSET,UPPER_PANEL_LEFT_INSET,
			UPPER_PANEL_BOTTOM_INSET,UPPER_PANEL_RIGHT_INSET));
		upperPanel.add("North",m_TopPanel);
		upperPanel.add("Center",textPane);
		getContentPane().add("Center",upperPanel);

		//-----------------------------------------------------------------
		//	Button panel for bottom of window
		//-----------------------------------------------------------------
		m_ButtonsPanel = new JPanel();
		m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		getContentPane().add("South", m_ButtonsPanel);

		// Add the start button.
		m_StartButton = new JButton();
		m_StartButton.setText(Resource.getString("RUNTIME_START_BUTTON"));
		m_StartButton.setMnemonic(Resource.getChar("RUNTIME_START_BUTTON_MNEMONIC"));
		m_ButtonsPanel.add(m_StartButton);
		m_StartButton.addActionListener(m_ButtonListener);

		// Add the cancel button.
		m_CancelCloseButton = new JButton();
		m_CancelCloseButton.setText(Resource.getString("CANCEL"));
		m_ButtonsPanel.add(m_CancelCloseButton);
		m_CancelCloseButton.addActionListener(m_ButtonListener);

		// Add the help button.
		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		m_HelpButton.setEnabled(true);
		if( helpBroker != null )
		{
		  helpBroker.enableHelpOnButton(m_HelpButton,HELP_RUNNING_CONTROLLER_DIAGNOSTICS,null);
		}
		CSH.setHelpIDString(m_HelpButton,HELP_RUNNING_CONTROLLER_DIAGNOSTICS);
		m_ButtonsPanel.add( m_HelpButton);

		m_BrowseButton.setNextFocusableComponent(m_StartButton);

		//-----------------------------------------------------------------
		// Setup the window title.
		//-----------------------------------------------------------------
		setTitle(Resource.getString("RUNTIME_TITLE"));

		//-----------------------------------------------------------------
		// disable the loop back test check box if the controller
		// does not have any Fibre interfaces.
		//-----------------------------------------------------------------
		driveInterfaceList = controller.getDriveInterfaces();
		enableLpBackTest = false;
		if (driveInterfaceList.length > 0){
			for(i = 0; i < driveInterfaceList.length; i++){
				if ( driveInterfaceList [i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC){
					// a fibre interface was found.
					enableLpBackTest = true;
				}
			}
		}

		if (enableLpBackTest){
			m_LpBackTestCheckBox.setSelected(true);
			m_LpBackTestCheckBox.setEnabled(true);
			m_LpBackTestChecked = true;
			setEnabledLoopBackComponents(true);
		} else {
			m_LpBackTestCheckBox.setSelected(false);
			m_LpBackTestCheckBox.setEnabled(false);
			m_LpBackTestChecked = false;
			setEnabledLoopBackComponents(false);
		}
	}

	private void showInfo(String msg)
	{
		// show info in blue
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		StyleConstants.setForeground(attrs, Color.blue);
		showMsg(msg, attrs);
	}

	private void showError(String msg)
	{
		// show error in red
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		StyleConstants.setForeground(attrs, Color.red);
		showMsg(msg, attrs);
	}

	private void showMsg(String msg, AttributeSet attrs)
	{
		Document doc = m_TextPane.getDocument();
		msg += "\n";
		try
		{
		  doc.insertString(doc.getLength(),msg,attrs);
		}
		catch(BadLocationException x)
		{
		  Trace.println(79,"Exception inserting message.");
		  Trace.printStackTrace(79,x);
		}
	}

	//---------------------------------------------------------------------;
	/**
	 * Overrides <code>setVisible</code> in super class to force focus on the
	 * start button.
	 *
	 */
	@Override
	public void setVisible(boolean visible) {
       super.setVisible(visible);
       if ( visible == true ){
	      	m_StartButton.requestFocus();
       }
	}

	//---------------------------------------------------------------------;
	/**
	 * This method runs the Runtime Diagnostics and writes the test results
	 * to the text area.  It is called with the channel (-1 for All, or the
	 * actual channel) and a byte pattern for the Loop Back Test.  After the
	 * test is run the test results are dislayed in the text area.
	 */
	private void runDiagnostics (int channel, byte[] pattern)
		throws ManagementOperationFailedException {
		RuntimeDiagResults results;
		Object[] oneArgument = new Object[1];
		RuntimeDiagTestResults[] testResults;
		String tempString = null;
		int testID = -1;
		boolean usePattern = false;
		Vector testsVector = new Vector();
		String errorString = new String();
		int i,j,k,x;
		int numberOfTests;
		RuntimeDiagTestResults[] reorderedTestResults;
		Integer allTests = new Integer(0);
		Integer readTest = new Integer(1);
		Integer writeTest = new Integer(3);
		Integer lpBackTest = new Integer(2);

		// check that at least one test was selected
		if( (m_LpBackTestChecked == false) && (m_WriteTestChecked == false) &&
			(m_ReadTestChecked == false) ) {
       		Trace.println(8,"No tests selected - returning.");
       		closeBusyWindow();
       		return;
       	}
       else{
       	// construct testsVector, for example:
       	// m_ReadTestChecked = true;
       	// m_WriteTestChecked = false;
       	// m_LpBackTestChecked = true;
       	// we end up with testsVector containing {1,2}

       	if (m_ReadTestChecked) {
       		testsVector.addElement(readTest);
       	}
       	if (m_WriteTestChecked) {
       		testsVector.addElement(writeTest);
       	}
       	if (m_LpBackTestChecked) {
       		testsVector.addElement(lpBackTest);
       	}

        if(testsVector.contains(readTest) && testsVector.contains(writeTest) &&
            testsVector.contains(lpBackTest) ){
       	    testID = 0;
       	    testsVector.setSize(1);
       	    testsVector.setElementAt(allTests,0);
  	}
       }

       // start running the tests
       for(i = 0; i < testsVector.size(); i++)  {
       	if(testID != 0) {
       		testID = ((Integer)testsVector.elementAt(i)).intValue();
       	}
       	usePattern = !m_UseDefaultPattern;
		Trace.println( 8,"Running RunTime Diagnostics: Test: " + testID +
			" Channel: " + channel + " Use Pattern: " + usePattern
			+ " Pattern: " + pattern );
        results = m_Facade.runRunTimeDiagnostics(m_ControllerRef,
		  new RuntimeDiagTestID(testID), channel,usePattern,pattern);

		int overallStatus = results.getStatusCode().getValue();

		//-----------------------------------------------------------------
		// close the busy window.
		//-----------------------------------------------------------------
		closeBusyWindow();
		switch (overallStatus) {
			case 1:
				Trace.println(8,"All Diagnostics Tests Passed.");
				showInfo(Resource.getString("RUNTIME_ALL_TESTS_PASSED"));
				break;
			case 109:
				Trace.println(8,"Read Error during diagnostics." );
				showError(Resource.getString("RUNTIME_READ_TEST_ERROR"));
				break;
			case 111:
				Trace.println(8,"Write Error during diagnostics." );
				showError(Resource.getString("RUNTIME_WRITE_TEST_ERROR"));
				break;
			case 112:
				Trace.println(8,"LoopBack Error during diagnostics." );
				showError(Resource.getString("RUNTIME_LOOP_BACK_ERROR"));
				break;
			case 110:
				Trace.println(8,"Source Link Down during diagnostics." );
				showError(Resource.getString("RUNTIME_SOURCE_LINK_DOWN_ERROR"));
				break;
			case 113:
				Trace.println(8,"Timeout during diagnostics." );
				showError(Resource.getString("RUNTIME_TIMEOUT_ERROR"));
				break;

			default:
				errorString = "Unknown status code from Diagnostics: " + overallStatus;
				Trace.println(79,
					errorString);
				oneArgument[0] = Integer.toString(overallStatus);
				showError(
					MessageFormat.format(Resource.getString("RUNTIME_DIAG_STATUS_UNKNOWN"),
					oneArgument));
				break;
		}

		//-----------------------------------------------------------------
		// Get the test results from the results object.  If no extended test
		// results then get test results.  At least testResults is populated.
		//-----------------------------------------------------------------
		testResults = results.getExtendedTestResults();
		if ((testResults == null) || (testResults.length == 0)){
			testResults = results.getTestResults();
		}

		// count the number of actually run tests (-1 means not run)
		numberOfTests = testResults.length;
		for (j = 0; j< testResults.length ; j++) {
			if ((testResults[j].getTestStatus().getValue() == -1)) {
				numberOfTests = j;
				break;
			}
		}

		// reorder testResults as our Order of Tests
		reorderedTestResults = new RuntimeDiagTestResults[numberOfTests];
		for (k=0,x=0; k<orderOfTests.length; k++) {
			for (j=0; j<numberOfTests;j++) {
				if ((testResults[j].getTestID().getValue() == orderOfTests[k]) &&
				    (testResults[j].getTestStatus().getValue() != -1)) {
					reorderedTestResults[x] = testResults[j];
					x++;
				}
			}
		}
		testResults = reorderedTestResults;

		//-----------------------------------------------------------------
		// show the details of each run test for the known status codes.
		//-----------------------------------------------------------------
		if ((overallStatus == 1) ||
			(overallStatus == 109) ||
			(overallStatus == 111) ||
			(overallStatus == 112)||
			(overallStatus == 110) ||
			(overallStatus == 113) ){
			for (j = 0; j< testResults.length; j++){

				if ((testResults[j].getTestStatus().getValue() != -1)) {
					switch (testResults[j].getTestID().getValue() ) {
						case RuntimeDiagTestID.RUNTIME_DIAG_TEST_READ:
							tempString = Resource.getString("RUNTIME_TEST_READ");
							break;
						case RuntimeDiagTestID.RUNTIME_DIAG_TEST_LOOPBACK_DATA:
							tempString = Resource.getString("RUNTIME_TEST_LOOPBACK");
							break;
						case RuntimeDiagTestID.RUNTIME_DIAG_TEST_WRITE:
							tempString = Resource.getString("RUNTIME_TEST_WRITE");
							break;
						default:
							Trace.println(79,
								"Unknown Runtime Diagnostics Test ID in " +
								"RunTimeDiagJDialog.runDiagnostics().");
							break;
					}

					oneArgument[0] = tempString;
					showInfo(
						MessageFormat.format(Resource.getString("RUNTIME_TEST_ID_TEXT"),
						oneArgument));

					// print Testcase: Channel or Testcase: Port
					oneArgument[0] = new Integer(testResults[j].getChannel());

					if (testResults[j].getTestID().getValue() == RuntimeDiagTestID.RUNTIME_DIAG_TEST_LOOPBACK_DATA ) {
						showInfo(
							MessageFormat.format(Resource.getString("RUNTIME_TEST_CHANNEL_TEXT"),
							oneArgument));
					}
					else {
						showInfo(
							MessageFormat.format(Resource.getString("RUNTIME_TEST_PORT_TEXT"),
							oneArgument));
					}

					switch (testResults[j].getTestLevel().getValue() ) {
						case RuntimeDiagTestLevel.DIAG_LEVEL_INTERNAL:
							tempString = Resource.getString("RUNTIME_TEST_INTERNAL");
							break;
						case RuntimeDiagTestLevel.DIAG_LEVEL_EXTERNAL:
							tempString = Resource.getString("RUNTIME_TEST_EXTERNAL");
							break;
						default:
							Trace.println(79,
								"Unknown Runtime Diagnostics Test Level in RunTimeDiagJDialog.runDiagnostics()." );
							break;
					}
					oneArgument[0] = tempString;
					showInfo(
						MessageFormat.format(Resource.getString("RUNTIME_TEST_LEVEL_TEXT"),
						oneArgument));

					switch (testResults[j].getTestStatus().getValue() ) {
						case RuntimeDiagTestStatus.DIAG_SUCCESS:
							tempString = Resource.getString("RUNTIME_TEST_STATUS_SUCCESS");
							break;
						case RuntimeDiagTestStatus.DIAG_FAILURE:
							tempString = Resource.getString("RUNTIME_TEST_STATUS_FAILURE");
							break;
						default:
							Trace.println(79,
								"Unknown Runtime Diagnostics Test Status in RunTimeDiagJDialog.runDiagnostics()." );
							break;
					}
					oneArgument[0] = tempString;
					showInfo(
						MessageFormat.format(Resource.getString("RUNTIME_TEST_STATUS_TEXT"),
						oneArgument));
				}
			}
		}
	}
	}

    private class ConfirmationListener extends WindowAdapter {
    	@Override
        public void windowClosed(WindowEvent ev) {
			ConfirmationDialog mConfirm;

			// fetch the object that called us.
			mConfirm = (ConfirmationDialog)ev.getSource();
			if ( mConfirm.wasConfirmed() == true ){
			    // ensure we are in the foreground.
			    requestFocus();
		 	 	Trace.println(8,
				 		"getActionCommand() is Confirm");

				//
				// setup the modal busy window.
				//
				showBusyWindow();
				m_RunTimeDiagnosticsTask = new RunTimeDiagnosticsTask( new RunTimeDiagComplete() );
				m_RunTimeDiagnosticsTask.start();
			 } else {
			    Trace.println(8,
					"getActionCommand() is Closed");
			    // re-enable the button.
			    m_StartButton.setEnabled(true);
			    m_CancelCloseButton.setEnabled(true);
			 }
			 // we are done with listener so remove it.
			 m_RunTimeConfirmDialog.removeWindowListener(this);
		}

	}


	//---------------------------------------------------------------------;
	// RunTimeDiagnosticsTask CLASS
	//---------------------------------------------------------------------;
	class RunTimeDiagnosticsTask extends BackgroundTask
	{
		private int taskState = 1;		// state of the task - begin with the quiescing state.
		private int QUIESCING = 1;
		private int RUN_DIAG = 2;
		private int UNQUIESCING = 3;

		public RunTimeDiagnosticsTask(RunTimeDiagComplete postFunction)
		{
			super(postFunction);
		}

		/**
		 * This is called by the background task and is used to quiesce the
		 * controller, run the diagnostics and unquiesce the controller.
		 */
		@Override
		public void performOp() throws ManagementOperationFailedException {

			//
			// Quiesce the controller
			//
			taskState = QUIESCING;
			m_Facade.quiesceController(m_ControllerRef);

			// setting tasks state of task so we know to unquiesce in HandleException
			// if we get an exception, at this point the runRunTimeDiagnostics
			// should always return an embedded status in results.
		    taskState = RUN_DIAG;
			runDiagnostics(m_SelectedChannel, m_Pattern);

			//
			// Unquiesce the controller
			//
			taskState = UNQUIESCING;
			m_Facade.unQuiesceController(m_ControllerRef);
		}
		/**
	 	 * This method is used to get the state of the Background Task.
		 * @return int - the state of the background task.
	 	 */
		public int getTaskState() {
			return this.taskState;
		}

	}

	//---------------------------------------------------------------------;
	// RunTimeDiagComplete class
	//---------------------------------------------------------------------;

	private class RunTimeDiagComplete
    	implements BackgroundTaskComplete {

		//
		// task state constants.
		// Note: these should match the constants in RunTimeDiagnosticsTask
		//
		private int QUIESCING = 1;
		private int RUN_DIAG = 2;
		private int UNQUIESCING = 3;

		/**
		 * What to do when we get an exception.
		 */
		@Override
        public void handleException(Exception x) {
			String errorString;
			ManagementOperationFailedException managementOperationFailedException;

			// determine if the exception is a mof-specific exception
			if (x instanceof ManagementOperationFailedException) {
				managementOperationFailedException = (ManagementOperationFailedException)x;
 				errorString = JALUtil.getErrorString
					(managementOperationFailedException.getJALReturnCode());
			} else { // Unexpected or non-mof excpetion
				// write failure code
				Trace.println(8,"Non-mof excpetion: " + x);
				errorString = String.valueOf(x);
			}

			// close busy icon
			closeBusyWindow();

			// write failure code
			showError(errorString);

			if( m_RunTimeDiagnosticsTask != null )
			{
 					if( m_RunTimeDiagnosticsTask.getTaskState() == QUIESCING )
			    {
			        Trace.println(8,
			       		"RunTime Diagnostics Exception in Quiescing State: " + errorString);
		        }
		        else if( m_RunTimeDiagnosticsTask.getTaskState() == RUN_DIAG )
		        {
		            Trace.println(8,
		              	"RunTime Diagnostics Exception in Run Diagnostics State: " + errorString);

		            // put the array back in the correct state.
					try
					{
						m_Facade.unQuiesceController(m_ControllerRef);
					}
					catch(ManagementOperationFailedException e )
					{
					  if (Trace.isTracing(79))
					  {
					    Trace.println(79,
				 		  "RunTime Diagnostics Exception in Handle Exception Run Diagnostics State: " +
							e.toString());
					  }
					  Trace.printStackTrace(79,e);
					}
			    }
		        else if ( m_RunTimeDiagnosticsTask.getTaskState() ==
						UNQUIESCING)
				{
			    	Trace.println(8,
			        	"RunTime Diagnostics Exception in UnQuiescing State: " + errorString);
				}
			}
			else
			{
			  Trace.println(8,"RunTimeDiagnoticsTask is null");
			}

		  try
		  {
		    Rectangle rect = m_TextPane.modelToView(m_CurrentTextPosition);
	        rect.height += m_TextPane.getVisibleRect().height;
	        m_TextPane.scrollRectToVisible(rect);
	      }
	      catch(BadLocationException e)
	      {
	        try
		    {
	          m_TextPane.scrollRectToVisible(m_TextPane.modelToView(m_CurrentTextPosition));
		    }
		    catch(BadLocationException e2)
		    {
          	  Trace.printStackTrace(79,e2);
            }
          }
			m_StartButton.setEnabled(true);
			m_StartButton.requestFocus();
			m_CancelCloseButton.setText(Resource.getString("RUNTIME_CLOSE_BUTTON"));
			m_CancelCloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
			m_CancelCloseButton.setEnabled(true);
        }

		/**
	 	 * What to do when the task is completed
	 	 */
		@Override
        public void done() {
			// Handle window when thread is done.
		  try
		  {
		    Rectangle rect = m_TextPane.modelToView(m_CurrentTextPosition);
	        rect.height += m_TextPane.getVisibleRect().height;
	        m_TextPane.scrollRectToVisible(rect);
	      }
	      catch(BadLocationException e)
	      {
	        try
		    {
          	  m_TextPane.scrollRectToVisible(m_TextPane.modelToView(m_CurrentTextPosition));
		    }
		    catch(BadLocationException e2)
		    {
          	  Trace.printStackTrace(79,e2);
            }
          }
			m_StartButton.setEnabled(true);
			m_StartButton.requestFocus();
			m_CancelCloseButton.setText(Resource.getString("RUNTIME_CLOSE_BUTTON"));
			m_CancelCloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
			m_CancelCloseButton.setEnabled(true);
   		}
   	}


	//---------------------------------------------------------------------;
	// ButtonListener CLASS
	//---------------------------------------------------------------------;
	/**
	 * Inner class that decides what to do when a button on this dialog
	 * is pressed.
	 * @see java.awt.event.ActionEvent
	 * @see java.awt.event.ActionListener
	 */
	class ButtonListener implements ActionListener
	{

		/** What to do when we get an event of some kind */
		@Override
        public void actionPerformed(ActionEvent ev)
		{
    		Object object = ev.getSource();
    		if ( object == m_FileTextField ) {
    			m_StartButton.doClick();
    		}
    		else if( object == m_DefaultPatternRadioButton )
    		{
    			m_UseDefaultPattern = true;
    			setEnabledFilenameComponents(false);
    		}
    		else if( object == m_CustomPatternRadioButton )
    		{
    			m_UseDefaultPattern = false;
    			if (m_LpBackTestChecked) {
    				setEnabledFilenameComponents(true);
    			}
    		}
			else if( object == m_CancelCloseButton )
			{
   		 		if ( ( m_RunTimeDiagnosticsTask != null ) &&
   		 			( m_RunTimeDiagnosticsTask.isAlive() ) )
			 		{
					m_RunTimeDiagnosticsTask = null;
				}
				dispatchEvent(new WindowEvent(RunTimeDiagJDialog.this, WindowEvent.WINDOW_CLOSING));
			}

			else if(object == m_BrowseButton)
			{
				selectFile();
			}

			else if( object == m_StartButton )
			{
			    //---------------------------------------------------------------------
			    // initialize the channel and pattern
			    //---------------------------------------------------------------------
			    if (m_ChannelComboBox.getSelectedIndex() == 0){
			    	// all channels are selected
			    	m_SelectedChannel = -1;
			    } else {
			    	// a particular channel is selected; the channel number
			    	// starts 3 chars before the end of m_DriveChannelString
			    	m_SelectedChannel = (new Integer(m_ChannelComboBox.
			    		getSelectedItem().toString().substring(m_DriveChannelString.length()-3))).intValue();
			    }
				m_Pattern = new byte[64];
				if (m_LpBackTestChecked) {
					if (m_UseDefaultPattern ) {
						m_Pattern = new byte[64];
					}
					else {
						m_Pattern = getPattern();
						if (m_Pattern == null) {
							// error in getting or parsing pattern
							return;
						}
					}
				}

				// We require confirmation with this operation.
			    // disable the cancel button to avoid if/else clutter later

				m_StartButton.setEnabled(false);
				m_CancelCloseButton.setEnabled(false);

				// remember where the new output starts so it can be scrolled to
				m_CurrentTextPosition = m_TextPane.getDocument().getEndPosition().getOffset();
	      	  	m_RunTimeConfirmDialog = new ConfirmationDialog(
                	RunTimeDiagJDialog.this,
                	Resource.getString("RUNTIME_CONFIRMATION_TITLE"),
                	Resource.getString("RUNTIME_CONFIRMATION_CAUTION_MSG"),
                	UIManager.getIcon("OptionPane.warningIcon"));
        		// add the listener.
        		m_RunTimeConfirmDialog.addWindowListener( new ConfirmationListener() );
        		// make the dialog visible.
        		m_RunTimeConfirmDialog.setVisible(true);

 			}
		}
	}

	//---------------------------------------------------------------------;
	// CheckBoxListener CLASS
	//---------------------------------------------------------------------;
	/**
	 * Inner class that decides what to do for the Runtime Diagnostics check
	 * boxes. Enables various parts of the window based on status of the Loop
	 * Back Checkbox.
	 * @see java.awt.event.ActionEvent
	 * @see java.awt.event.ActionListener
	 */
	class CheckBoxListener implements ActionListener
	{
		/** What to do when we get an event of some kind */
		@Override
        public void actionPerformed(ActionEvent ev)
		{
			Object object = ev.getSource();
			if( object == m_LpBackTestCheckBox )
			{
				if (m_LpBackTestCheckBox.isSelected()) {
					m_LpBackTestChecked = true;
					setEnabledLoopBackComponents(true);
				}
				else {
					m_LpBackTestChecked = false;
					setEnabledLoopBackComponents(false);
				}
			}
			else if( object == m_ReadTestCheckBox )
			{
				if (m_ReadTestCheckBox.isSelected()) {
					m_ReadTestChecked = true;
				}
				else {
					m_ReadTestChecked = false;
				}
			}
			else if( object == m_WriteTestCheckBox )
			{
				if (m_WriteTestCheckBox.isSelected()) {
					m_WriteTestChecked = true;
				}
				else {
					m_WriteTestChecked = false;
				}

			}
			// if none of the checkbox are checked then don't enable the start button
			if ( (m_WriteTestChecked == false) &&
			     (m_ReadTestChecked == false) &&
			     (m_LpBackTestChecked  == false) ) {
				m_StartButton.setEnabled(false);
			}
			else {
				m_StartButton.setEnabled(true);
			}
        }
    }

	//---------------------------------------------------------------------;
	// showBusyWindow()
    //---------------------------------------------------------------------;
	/**
	 * Displays the busy window.
	 */
	void showBusyWindow() {
       Trace.println(8,"showBusyWindow()");
       if ( m_BusyWindow == null){
            m_BusyWindow = new BusyWindow(RunTimeDiagJDialog.this );
       }
       // now set it visible from the event dispatch thread
       SwingUtilities.invokeLater(
    		new Runnable()  {
                @Override
                public void run() {
                	if(m_BusyWindow != null )
					{
						m_BusyWindow.setVisible(true);
					}
                }
    	 	}
        );
	}

	//---------------------------------------------------------------------;
	// closeBusyWindow()
	//---------------------------------------------------------------------;
	/**
	 * Closes the busy window.
	 */
	private void closeBusyWindow()
	{
		Trace.println( 8,
                                        "closeBusyWindow()");
		if( m_BusyWindow != null )
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
		}
		// Unconditionally set this to null, regardless if previously
		// set or not.
		m_BusyWindow = null;
	}

	//---------------------------------------------------------------------;
	/**
	 * This method populates the passed in vector with a list of all
	 * available fibre and SCSI channels from the passed in ControllerInfo
	 * object.
	 */
	private void getAllChannels (ControllerInfo controller, Vector allChannels) {

		IOInterfaceTypeData [] driveInterfaceList = null;
		IOInterfaceTypeData driveInterface;
		IOInterfaceType interfaceType = null;
		FibreInterface fibre;
		SCSIInterface scsi;

		//
		// Get the collection of Drive Interfaces (both SCSI and Fibre).
		//
		driveInterfaceList = controller.getDriveInterfaces();

		int i;
		for(i = 0; i < driveInterfaceList.length; i++){

			driveInterface = driveInterfaceList[i];

			interfaceType = driveInterface.getInterfaceType();
			if ( interfaceType.getValue() ==  IOInterfaceType.IO_IF_FC){
				fibre = driveInterface.getFibre();
				allChannels.addElement(new Integer(fibre.getChannel()));
			} else{
				if (interfaceType.getValue() == IOInterfaceType.IO_IF_SCSI) {
					scsi = driveInterface.getScsi();
					allChannels.addElement(new Integer(scsi.getChannel()));
				}
			}
		}
	}

	//---------------------------------------------------------------------;
	// selectFile()
    //---------------------------------------------------------------------;
	/**
	 * Opens the standard file chooser
	 */
	private void selectFile()
	{
		m_PMChooser = new PMJFileChooser(RunTimeDiagJDialog.this,
			new PMJWindowListener(),
            (File)PreferenceStore.getInstance().get(
				"zaltevo.v1153api1.sam.eventviewer.RunTimeDiagJDialog_DIR"),
									29);

		JFileChooser f = m_PMChooser.getPMJFileChooser();

		f.setFileSelectionMode( JFileChooser.FILES_ONLY );
		f.setApproveButtonText(Resource.getString("OK"));
		f.setDialogType(JFileChooser.CUSTOM_DIALOG);
		m_PMChooser.setTitle(Resource.getString("RUNTIME_TITLE"));
		m_PMChooser.setVisible(true);
	}

	//-------------------------------------------------------------------------;
	// Listener for PMJFileChooser
	//-------------------------------------------------------------------------;
	class PMJWindowListener extends WindowAdapter
	{
		@Override
        public void windowClosed(WindowEvent e) {
			if (((PMJFileChooser) e.getWindow()).getResponse() == PMJFileChooser.ID_OK) {
				m_FileTextField.setText(m_PMChooser.getFilePath());
				PreferenceStore.getInstance().put(
                	"zaltevo.v1153api1.sam.eventviewer.RunTimeDiagJDialog_DIR",
                    m_PMChooser.getDirectory());
            }
        }
    }
	//-------------------------------------------------------------------------;
	// getPattern()
    //-------------------------------------------------------------------------;
	/**
	 * Reads the custom pattern file and converts it into the pattern bytes.
	 * Returns null if the file can't be read or the pattern is invalid.
	 */
	private byte[] getPattern() {

		BufferedReader in = null;
		StringBuffer strBuff = new StringBuffer();
		String line = new String();
		String errStr = Resource.getString("RUNTIME_ILLEGAL_HEX_ERR");
		char delimitor = ' ';
		MessageBox msgBox;
		byte[] pattern = null;
		int i;

		//
		// format the filename.
		// if the filename is blank
		//
		String fileName = m_FileTextField.getText().trim();
		if( fileName.length() == 0 )
		{
			msgBox = new MessageBox(this,
				Resource.getString("RUNTIME_TITLE"),
    	    	Resource.getString("RUNTIME_NO_FILENAME_MSG"),
				2,
				4,
				10);
   	    	msgBox.setVisible(true);
			return null;
		}

		// check if the filename is readable, if not print out msg and return
		// example: no such filename, file has restriction such as chmod 222
		File inputFile = new File(fileName);
		if (!(inputFile.exists() && inputFile.isFile() && inputFile.canRead()) )
		{
			msgBox = new MessageBox(this,
				Resource.getString("RUNTIME_TITLE"),
				Resource.getString("RUNTIME_FILE_OPEN_ERR"),
				2,
				4,
				10);
			msgBox.setVisible(true);
			return null;
		}

		// read the pattern file and combine all the lines in it
		// into one string
		try {
			in = new BufferedReader(new FileReader(fileName));
			while ((line = in.readLine()) != null) {
				line = line.trim();
				strBuff.append(line);
				strBuff.append(delimitor);
			}
		}
		catch (IOException ioException){
			Trace.println(79,"Exception reading pattern file.");
			Trace.printStackTrace(79,ioException);
			if (in != null) {
				try
				{ in.close(); }
				catch(IOException ioe2){
					Trace.printStackTrace(79,ioe2);
				}
			}
		    return null;
		}
		try { in.close(); }
		catch(IOException ioe){
			Trace.printStackTrace(79,ioe);
		}

		//
		// convert the hex string into hex bytes.
		// The input file has two-char hex numbers separated by single space:
		// FF 00 FF 00 .....
		//
		String hexStr = strBuff.toString().trim();

		try {
			// in the case of pattern file said to be empty
			if (hexStr.length() == 0) {
				throw new NumberFormatException();
			}
			Trace.println(8, "custom pattern:"+hexStr);

			// check hex format, make sure every 3rd char is ' '
            // remove the ' ' and construct new chars
            char[] oldHexChars = hexStr.toCharArray();
            char[] newHexChars = new char[oldHexChars.length - oldHexChars.length/3];

            i = 0;
            int j = 0;
            while (i < oldHexChars.length) {
                if(i%3 != 2) {
                    newHexChars[j++] = oldHexChars[i++];
                }
                else {
                     if (oldHexChars[i] != delimitor) {
                     	Trace.println(8,"the " +i +"th char is "+oldHexChars[i]);
                        throw new NumberFormatException();
                     }
                     else {
                     	i++;
                     }
                }
            }

            hexStr = new String(newHexChars);
            Trace.println(8, hexStr+"length="+hexStr.length());

			// hex has been verified, now check the char number
			if ( hexStr.length()%2 != 0) {
				// we have odd number of chars
				Trace.println(8, "odd # of chars, last entry has only one char?");
				throw new NumberFormatException();
			}

			// check if the hex number is too long
			if ( hexStr.length() > 128 ) {
				errStr = Resource.getString("RUNTIME_LONG_HEX_ERR");
				Trace.println(8,"custom pattern is too long.");
				throw new NumberFormatException();
			}

			// repeat the pattern so it fills the whole pattern size
			strBuff = new StringBuffer(hexStr);
			int numRepeat = 128/hexStr.length();
			Trace.println(8,"repeat times=" + numRepeat);
			for(i=0;i<numRepeat;i++) {
				strBuff.append(hexStr);
			}

			hexStr = strBuff.toString().substring(0,128);

			Trace.println(8, "before convert:" +hexStr);

			// we are ready to convert it into hex bytes
			pattern = Convert.toBin(hexStr, 64);
			return pattern;
		}
		catch (NumberFormatException numberFormatException) {
			Trace.println(79,errStr);
			Trace.printStackTrace(79,numberFormatException);
			msgBox = new MessageBox(this,
				Resource.getString("RUNTIME_TITLE"),
				errStr,
				2,
				4,
				10);
			msgBox.setVisible(true);
			return null;
		}
	}
	//---------------------------------------------------------------------;
	// Helper function to enable/disable the Filename Components of the
	// Runtime Diagnostic Page
	//---------------------------------------------------------------------;
	private void setEnabledFilenameComponents(boolean val)
	{
		m_FileTextField.setEnabled(val);
		m_BrowseButton.setEnabled(val);
		m_FileLabel.setEnabled(val);
	}

	//---------------------------------------------------------------------;
	// Helper function to enable/disable the Channelname Components and
	// Radio Buttons of the Runtime Diagnotstic Page
	//---------------------------------------------------------------------;
	private void setEnabledLoopBackComponents(boolean val)
	{
		m_ChannelComboBox.setEnabled(val);
		m_DefaultPatternRadioButton.setEnabled(val);
		m_CustomPatternRadioButton.setEnabled(val);
		// filename components depends on whether the custom pattern
		// radio button is checked
		if (val && m_CustomPatternRadioButton.isSelected() == true) {
			setEnabledFilenameComponents(true);
		}
		else {
			setEnabledFilenameComponents(false);
		}
	}

}
