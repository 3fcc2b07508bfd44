/*
 * Builds a dialog content panel for choosing a basic or an extended cache memory diagnostic,
 * writes that choice into the shared map model, and shows the test results it finds in that map.
 * The constructor lays out every component once. The extended button unlocks four mutually
 * exclusive test buttons through actionPerformed. updateModel turns the button states into six
 * Boolean flags in the model. refresh reads the "Test Results value" list, fills the scrolling
 * results pane through loadResultsPanel, and then removes that list from the model, so the next
 * refresh without new results empties the pane again.
 */
package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.FruDiagReturn;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class CacheMemoryDiagnosticContentPanel extends ModelContentPanel implements ActionListener
{

	/**
	 * The preferred size of the whole content panel, in pixels, applied at the end of
	 * buildContentPanel.
	 */
	private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 410;
	private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 430;
	/**
	 * Both the minimum and the preferred size of the results scroll pane, so it keeps at least 300
	 * by 100 pixels when the dialog is shrunk.
	 */
	private static final int RESULTS_PANEL_MINIMUM_WIDTH = 300;
	private static final int RESULTS_PANEL_MINIMUM_HEIGHT = 100;

	/**
	 * Passed to setHelpString when the panel is built.
	 */
	private static final String HELP_TOPIC = "cache_memory_diag";

	//MAX_COLUMN_WIDTH defines the maximum length of the result strings 
	//The test name has a max no. of characters of 30
	//the status has a max no of chars of 15
	private static final int[] MAX_COLUMN_WIDTH = {30, 15};
	/**
	 * Put in front of every status cell text, so the status column is pushed away from the test
	 * name column.
	 */
	private static final String SIX_SPACES = "      ";

	//Top level panels
	private JPanel m_InformationPanel;

	//Diagnostic Type button
	private JRadioButton m_BasicDiagnosticTypeButton;

	//Extended Types button
	private JRadioButton m_ExtendedDiagnosticTypeButton;

	//Test buttons
	private JRadioButton m_DMACopyServiceTestButton;
	/**
	 * Created disabled and enabled only while the extended type is selected; the same holds for
	 * the next two buttons.
	 */
	private JRadioButton m_MarchCTestButton;
	private JRadioButton m_PatternsTestButton;
	private JRadioButton m_PseudoRandomPatternsTestButton;

	//Miscellaneous components
	private JScrollPane m_ResultsScrollPane;

	//Button groups
	private ButtonGroup m_DiagnosticTypeButtonGroup;
	/**
	 * Holds the four test buttons, so at most one test can be selected at a time.
	 */
	private ButtonGroup m_TestButtonGroup;

	/**
	 * The model map is handed to the superclass and read back later through getModel(). All
	 * components are built here, before any refresh or updateModel call can reach them.
	 */
	public CacheMemoryDiagnosticContentPanel(Map model, boolean enabled)
	{
		super(model, enabled);

		Trace.println(109, Level.INFO, "Inside the CacheMemoryDiagnosticContentPanel constructor");
		buildContentPanel();
	}

	/**
	 * Makes the UI components for the content panel, and initializes them.
	 */
	private void buildContentPanel()
	{
		// The results panel is filled near the end of this method and then placed inside
		// m_InformationPanel, not directly in this panel.
		JPanel resultsPanel = new JPanel();
		Trace.println(109, Level.INFO, "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");
		m_InformationPanel = new JPanel();

		this.setLayout(new GridBagLayout());
		// Every component goes into m_InformationPanel in a single column. The gridy of RELATIVE
		// used below places each one under the one added before it, so the order of the add calls
		// is the order on screen.
		m_InformationPanel.setLayout(new GridBagLayout());
		//Build the intro text area
		TextAreaNoFocus introTextArea = new TextAreaNoFocus(this.getBackground(), Resource.getString("CACHE_MEMORY_DIAGNOSTIC_DIALOG_INTRO_TEXT"));
		GridBagConstraints temp = new GridBagConstraints();
		temp.gridx = 0;
		temp.gridy = 0;
		temp.fill = GridBagConstraints.HORIZONTAL;
		temp.anchor = GridBagConstraints.NORTH;
		temp.weightx = 1.0;
		temp.insets = new Insets(12, 6, 0, 6);
		m_InformationPanel.add(introTextArea, temp);

		//Add Basic Diagnostics Button
		m_BasicDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON"), true);
		temp = new GridBagConstraints();
		temp.gridx = 0;
		temp.gridy = GridBagConstraints.RELATIVE;
		temp.gridwidth = GridBagConstraints.REMAINDER;
		temp.anchor = GridBagConstraints.NORTHWEST;
		temp.weightx = 1.0;
		temp.insets = new Insets(12, 0, 0, 0);
		m_InformationPanel.add(m_BasicDiagnosticTypeButton, temp);
		m_BasicDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON_MNEMONIC"));

		//Add Basic Diagnostics text   
		//Build the text area which describes the Basic diagnostic type
		TextAreaNoFocus basicDiagnosticTypeTextArea = new TextAreaNoFocus(this.getBackground(), Resource.getString("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_TEXT"));
		// The left inset of 21 indents the description under the radio button it explains.
		GridBagConstraints basicDiagnosticTypeTextArconstraints = new GridBagConstraints();
		basicDiagnosticTypeTextArconstraints.gridx = 0;
		basicDiagnosticTypeTextArconstraints.gridy = GridBagConstraints.RELATIVE;
		basicDiagnosticTypeTextArconstraints.gridwidth = GridBagConstraints.REMAINDER;
		basicDiagnosticTypeTextArconstraints.fill = GridBagConstraints.HORIZONTAL;
		basicDiagnosticTypeTextArconstraints.anchor = GridBagConstraints.NORTHWEST;
		basicDiagnosticTypeTextArconstraints.weightx = 1.0;
		basicDiagnosticTypeTextArconstraints.insets = new Insets(3, 21, 0, 0);
		m_InformationPanel.add(basicDiagnosticTypeTextArea, basicDiagnosticTypeTextArconstraints);


		//Add Extended Diagnostics  
		m_ExtendedDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON"), false);
		temp = new GridBagConstraints();
		temp.gridx = 0;
		temp.gridy = GridBagConstraints.RELATIVE;
		temp.gridwidth = GridBagConstraints.REMAINDER;
		temp.anchor = GridBagConstraints.NORTHWEST;
		temp.weightx = 1.0;
		temp.insets = new Insets(12, 0, 0, 0);
		m_InformationPanel.add(m_ExtendedDiagnosticTypeButton, temp);
		m_ExtendedDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON_MNEMONIC"));

		//Add Extended Diagnostics text
		TextAreaNoFocus extendedDiagnosticsTypeTextArea = new TextAreaNoFocus(this.getBackground(), Resource.getString("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_TEXT"));
		GridBagConstraints extendedDiagnosticTypeTextArconstraints = new GridBagConstraints();
		extendedDiagnosticTypeTextArconstraints.gridx = 0;
		extendedDiagnosticTypeTextArconstraints.gridy = GridBagConstraints.RELATIVE;
		extendedDiagnosticTypeTextArconstraints.gridwidth = GridBagConstraints.REMAINDER;
		extendedDiagnosticTypeTextArconstraints.fill = GridBagConstraints.HORIZONTAL;
		extendedDiagnosticTypeTextArconstraints.anchor = GridBagConstraints.NORTHWEST;
		extendedDiagnosticTypeTextArconstraints.weightx = 1.0;
		extendedDiagnosticTypeTextArconstraints.insets = new Insets(3, 21, 0, 0);
		m_InformationPanel.add(extendedDiagnosticsTypeTextArea, extendedDiagnosticTypeTextArconstraints);


		// Created selected, so the test group always starts with one choice even while all four
		// test buttons are disabled.
		m_DMACopyServiceTestButton = new JRadioButton(Resource.getString("DMA_COPY_SERVICE_TEST"), true);
		temp = new GridBagConstraints();
		temp.gridx = 0;
		temp.gridy = GridBagConstraints.RELATIVE;
		temp.gridwidth = GridBagConstraints.REMAINDER;
		temp.anchor = GridBagConstraints.NORTHWEST;
		temp.weightx = 1.0;
		// The left inset of 18 indents the test buttons under the extended diagnostics text.
		temp.insets = new Insets(3, 18, 0, 0);
		m_InformationPanel.add(m_DMACopyServiceTestButton, temp);
		m_DMACopyServiceTestButton.setEnabled(false);
		m_DMACopyServiceTestButton.setMnemonic(Resource.getChar("DMA_COPY_SERVICE_TEST_BUTTON_MNEMONIC"));


		//Add March C Test  button
		m_MarchCTestButton = new JRadioButton(Resource.getString("MARCH_C_TEST"), false);
		temp = new GridBagConstraints();
		temp.gridx = 0;
		temp.gridy = GridBagConstraints.RELATIVE;
		temp.gridwidth = GridBagConstraints.REMAINDER;
		temp.anchor = GridBagConstraints.NORTHWEST;
		temp.weightx = 1.0;
		temp.insets = new Insets(3, 18, 0, 0);
		m_InformationPanel.add(m_MarchCTestButton, temp);
		m_MarchCTestButton.setEnabled(false);
		m_MarchCTestButton.setMnemonic(Resource.getChar("MARCH_C_TEST_BUTTON_MNEMONIC"));

		//Add Pattern Test  button
		m_PatternsTestButton = new JRadioButton(Resource.getString("PATTERNS_TEST"), false);
		temp = new GridBagConstraints();
		temp.gridx = 0;
		temp.gridy = GridBagConstraints.RELATIVE;
		temp.gridwidth = GridBagConstraints.REMAINDER;
		temp.anchor = GridBagConstraints.NORTHWEST;
		temp.weightx = 1.0;
		temp.insets = new Insets(3, 18, 0, 0);
		m_InformationPanel.add(m_PatternsTestButton, temp);
		m_PatternsTestButton.setEnabled(false);
		m_PatternsTestButton.setMnemonic(Resource.getChar("PATTERNS_TEST_BUTTON_MNEMONIC"));


		//Add Pseudorandom Patterns Test  button
		m_PseudoRandomPatternsTestButton = new JRadioButton(Resource.getString("PSEUDORANDOM_PATTERNS_TEST"), false);
		temp = new GridBagConstraints();
		temp.gridx = 0;
		temp.gridy = GridBagConstraints.RELATIVE;
		temp.gridwidth = GridBagConstraints.REMAINDER;
		temp.anchor = GridBagConstraints.NORTHWEST;
		temp.weightx = 1.0;
		temp.insets = new Insets(3, 18, 0, 0);
		m_InformationPanel.add(m_PseudoRandomPatternsTestButton, temp);
		m_PseudoRandomPatternsTestButton.setEnabled(false);
		m_PseudoRandomPatternsTestButton.setMnemonic(Resource.getChar("PSEUDORANDOM_PATTERNS_TEST_BUTTON_MNEMONIC"));

		//Create Results Panel
		resultsPanel.setLayout(new GridBagLayout());
		resultsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST")));

		// The vertical scroll bar is always shown, so the pane width does not jump when the
		// results grow longer than the pane.
		m_ResultsScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		temp = new GridBagConstraints();
		temp.gridx = 0;
		temp.gridy = GridBagConstraints.RELATIVE;
		temp.fill = GridBagConstraints.HORIZONTAL;
		temp.anchor = GridBagConstraints.NORTH;
		temp.weightx = 1.0;
		temp.insets = new Insets(0, 6, 9, 9);
		// The viewport background is set to white here and again in refresh, after the view has
		// been removed.
		m_ResultsScrollPane.getViewport().setBackground(Color.WHITE);
		m_ResultsScrollPane.setMinimumSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
		m_ResultsScrollPane.setPreferredSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
		resultsPanel.add(m_ResultsScrollPane, temp);


		temp = new GridBagConstraints();
		temp.gridx = 0;
		temp.gridy = GridBagConstraints.RELATIVE;
		temp.gridwidth = GridBagConstraints.REMAINDER;
		temp.fill = GridBagConstraints.HORIZONTAL;
		temp.anchor = GridBagConstraints.NORTHWEST;
		temp.weightx = 1.0;
		temp.insets = new Insets(12, 18, 15, 12);
		// The results panel is added last, so it sits below the four test buttons.
		m_InformationPanel.add(resultsPanel, temp);

		temp = new GridBagConstraints();
		temp.gridx = 0;
		temp.gridy = GridBagConstraints.RELATIVE;
		temp.fill = GridBagConstraints.HORIZONTAL;
		temp.anchor = GridBagConstraints.WEST;
		temp.weightx = 1.0;
		temp.insets = new Insets(0, 0, 0, 0);
		this.add(m_InformationPanel, temp);

		// Uses the dialog constants as the preferred size, not a hard minimum.
		this.setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));

		// Groups the basic and extended buttons so that choosing one clears the other.
		m_DiagnosticTypeButtonGroup = new ButtonGroup();
		m_DiagnosticTypeButtonGroup.add(m_BasicDiagnosticTypeButton);
		m_DiagnosticTypeButtonGroup.add(m_ExtendedDiagnosticTypeButton);

		m_TestButtonGroup = new ButtonGroup();
		m_TestButtonGroup.add(m_DMACopyServiceTestButton);
		m_TestButtonGroup.add(m_MarchCTestButton);
		m_TestButtonGroup.add(m_PatternsTestButton);
		m_TestButtonGroup.add(m_PseudoRandomPatternsTestButton);

		// Only the two type buttons get a listener; the test buttons need none, because their
		// state is read in updateModel.
		m_BasicDiagnosticTypeButton.addActionListener(this);
		m_ExtendedDiagnosticTypeButton.addActionListener(this);

		this.setHelpString(HELP_TOPIC);
		this.setFocusedComponent(m_BasicDiagnosticTypeButton);
	}

	/**
	 * Used to commit the values for the UI components back into the data model.
	 */
	public boolean updateModel(boolean commitChanges)
	{
		Trace.println(109, Level.INFO, "Inside updateModel method ---Updating the datamodel with the user selected values");
		// All six flags are reset to false first, so a flag stored by an earlier call cannot stay
		// true after the user changes the choice.
		getModel().put("Basic Diagnostic Button Status value", new Boolean(false));
		getModel().put("Extended Diagnostic Button Status value", new Boolean(false));
		getModel().put("DMA Copy Service Test Button Status value", new Boolean(false));
		getModel().put("March C Test Button Status value", new Boolean(false));
		getModel().put("Patterns Test Button Status value", new Boolean(false));
		getModel().put("Pseudorandom Patterns Test Button Status value", new Boolean(false));

		// With the basic type chosen, every test flag stays false even though the DMA copy button
		// is still selected in its group.
		if (m_BasicDiagnosticTypeButton.isSelected() == true)
		{
			getModel().put("Basic Diagnostic Button Status value", new Boolean(true));
		}
		else if (m_ExtendedDiagnosticTypeButton.isSelected() == true)
		{
			getModel().put("Extended Diagnostic Button Status value", new Boolean(true));
			// The test group allows only one selection, so at most one of these four flags becomes
			// true.
			if (m_DMACopyServiceTestButton.isSelected() == true)
			{
				getModel().put("DMA Copy Service Test Button Status value", new Boolean(true));
			}
			else if (m_MarchCTestButton.isSelected() == true)
			{
				getModel().put("March C Test Button Status value", new Boolean(true));
			}
			else if (m_PatternsTestButton.isSelected() == true)
			{
				getModel().put("Patterns Test Button Status value", new Boolean(true));
			}
			else if (m_PseudoRandomPatternsTestButton.isSelected() == true)
			{
				getModel().put("Pseudorandom Patterns Test Button Status value", new Boolean(true));
			}
		}
		// The model is written whatever commitChanges holds; the argument is only passed back as
		// the result.
		return commitChanges;
	}

	/**
	 * Refreshes the data displays for the UI components using the data model.
	 */
	public void refresh()
	{
		// Results are shown only when a list is present; loadResultsPanel sets this entry to null,
		// so a later refresh with no new list takes the else branch and empties the pane.
		if ((ArrayList) getModel().get("Test Results value") != null)
		{
			Trace.println(109, Level.INFO, "Inside refresh -- Loadin the resultspanel with the test results");
			loadResultsPanel();
		}
		else
		{
			// Removing the view clears the results left over from the last run.
			m_ResultsScrollPane.getViewport().setView(null);
			m_ResultsScrollPane.getViewport().setBackground(Color.WHITE);
		}
	}

	/**
	 * Fills the results pane with the test results from the data model.
	 */
	private void loadResultsPanel()
	{
		FruDiagReturn lastFruDiagReturn = null;
		// Maps a test identifier value to the first result seen with it, and is used only to drop
		// later duplicates.
		HashMap h = new HashMap();
		ArrayList fruDiagReturnArrayList = new ArrayList();
		HTMLDocumentWrapper resultPaneDocumentWrapper = new HTMLDocumentWrapper();

		ArrayList testScheduleResultsForDocument = (ArrayList) getModel().get("Test Results value");
		DocumentTableCell[][] resultsTable;

		for (int i = 0; i < testScheduleResultsForDocument.size(); i++)
		{
			FruDiagReturn fruDiagReturn = (FruDiagReturn) testScheduleResultsForDocument.get(i);

			//Dont add if there is no return data or if the test Id exists in the hashtable
			if ((fruDiagReturn.getFruDiagReturnData() != null) && (h.get(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue()) == null))
			{
				h.put(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue(), fruDiagReturn);
				fruDiagReturnArrayList.add(fruDiagReturn);
			}
		}

		ArrayList fruDiagReturnArrayListForDocument = fruDiagReturnArrayList;
		// One row for each kept result, with a name column and a status column; the row order
		// follows the list order.
		resultsTable = new DocumentTableCell[fruDiagReturnArrayListForDocument.size()][2];
		Iterator iter = fruDiagReturnArrayListForDocument.listIterator();

		while (iter.hasNext())
		{
			lastFruDiagReturn = ((FruDiagReturn) iter.next());

			//Cancelled
			if (lastFruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 4)
			{
				resultPaneDocumentWrapper.addText(Resource.getString("RESULTS_PANEL_TEXT_USER_CANCELLED"));
				resultPaneDocumentWrapper.addNewLine();
			}
		}

		for (int i = 0; i < fruDiagReturnArrayListForDocument.size(); i++)
		{
			FruDiagReturn fruDiagReturn = (FruDiagReturn) fruDiagReturnArrayListForDocument.get(i);

			resultsTable[i][0] = new DocumentTableCell(DiagnosticsTask.getDiagnosticsTestIdentifierAsString(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue()));
			// Status 0 is shown as None or Skipped here; getDiagnosticsStatusAsString is used only
			// for other values.
			if (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 0)
			{
				// The error flag is cleared right after use, so only the first status 0 result in
				// a pass gets the failure message and None; any later status 0 result shows
				// Skipped unless the flag is set again elsewhere.
				if (CacheMemoryDiagnosticDialogPanel.getHasErrorOccurred() == true)
				{
					resultPaneDocumentWrapper.addText(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_STATUS_OR_CANCEL_FAILED"));
					resultPaneDocumentWrapper.addNewLine();
					resultPaneDocumentWrapper.addNewLine();
					resultsTable[i][1] = new DocumentTableCell(SIX_SPACES + Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE"));
					resultsTable[i][1].setCellAlignment(0);
					CacheMemoryDiagnosticDialogPanel.setHasErrorOccurred(false);
				}
				else
				{
					resultsTable[i][1] = new DocumentTableCell(SIX_SPACES + Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_SKIPPED"));
					resultsTable[i][1].setCellAlignment(0);
				}
			}
			else
			{
				// Example: status 2 gives a cell with the six spaces followed by the text for the
				// passed key.
				resultsTable[i][1] = new DocumentTableCell(SIX_SPACES + getDiagnosticsStatusAsString(fruDiagReturn.getFruDiagReturnData().getStatus().getValue()));
				resultsTable[i][1].setCellAlignment(0);
			}
		}

		// MAX_COLUMN_WIDTH gives the character limits for the two columns, 30 for the test name
		// and 15 for the status.
		resultPaneDocumentWrapper.addTable(resultsTable, MAX_COLUMN_WIDTH, false);
		// The editor pane built from the document is placed into the scroll pane's viewport.
		m_ResultsScrollPane.getViewport().add(resultPaneDocumentWrapper.getEditorPane());
		// Clearing the entry makes sure the same results are not loaded twice, and lets the next
		// refresh empty the pane.
		getModel().put("Test Results value", null);
	}

	/*Converts a given status value to its display text.
     */
	private String getDiagnosticsStatusAsString(int status)
	{
		// Values other than 0, 2, 3 and 4 match no case, so this starting value is what gets
		// returned.
		String temp = "";

		switch (status)
		{
			case 0:		//None
				temp = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE");
				break;
			case 2:		//Passed
				temp = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_PASSED");
				break;
			case 3:		//Failed
				temp = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_FAILED");
				break;
			case 4:		//Cancelled
				temp = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_CANCELLED");
				break;
		}
		return temp;
	}


	/**
	 * Used to enable or disable the test buttons
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Either type button resets the test choice to DMA copy, so switching to extended always
		// starts from that test.
		Object eventSource = event.getSource();
		if (eventSource == m_ExtendedDiagnosticTypeButton)
		{
			m_DMACopyServiceTestButton.setSelected(true);
			m_DMACopyServiceTestButton.setEnabled(true);
			m_MarchCTestButton.setEnabled(true);
			m_PatternsTestButton.setEnabled(true);
			m_PseudoRandomPatternsTestButton.setEnabled(true);
		}
		else if (eventSource == m_BasicDiagnosticTypeButton)
		{
			// Disabling the test buttons here matches updateModel, which ignores the test buttons
			// while the basic type is selected.
			m_DMACopyServiceTestButton.setSelected(true);
			m_DMACopyServiceTestButton.setEnabled(false);
			m_MarchCTestButton.setEnabled(false);
			m_PatternsTestButton.setEnabled(false);
			m_PseudoRandomPatternsTestButton.setEnabled(false);
		}
	}
}
