/*
 * Builds the Swing content panel of a controller diagnostic dialog, where the user picks basic or
 * extended diagnostics and, for extended, one test, and where test results are later shown. The
 * constructor sets m_IsXbb2 from the board id before buildContentPanel runs, because the build
 * step reads that flag to decide whether the SRAM and FIFO buttons are visible. After that,
 * actionPerformed enables or disables the test buttons as the type buttons are clicked.
 * updateModel writes the choices into the shared model map as Boolean entries. refresh reads the
 * "Test Results value" list from that same map and hands it to loadResultsPanel, which renders the
 * results as an HTML table and then sets the key to null.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.FruDiagReturn;
import zaltevo.v1153api1.symbol.FruDiagStatus;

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

/**
 * Content panel of the base controller diagnostic dialog.
 */

public class BaseControllerDiagnosticContentPanel extends ModelContentPanel implements ActionListener
{

    //===============================================================================
    // Private Data
    //===============================================================================
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 410;
    /**
     * The width above and this height are applied in buildContentPanel as the preferred size of
     * the whole panel, not as a minimum size, so 410 by 480 is only a layout hint.
     */
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 480;
    /**
     * This width and the height below are set as both the minimum and the preferred size of the
     * results scroll pane, so it asks for 300 by 100 and is not laid out smaller.
     */
    private static final int RESULTS_PANEL_MINIMUM_WIDTH = 300;
    private static final int RESULTS_PANEL_MINIMUM_HEIGHT = 100;
    private static final String HELP_TOPIC = "GUID-8CD0263C-8B81-4E65-ADBD-C4427A47F2D5";
    /**
     * Widths passed to addTable for the two columns of the results table: column 0 holds the test
     * name and column 1 holds the status.
     */
    private static final int[] MAX_COLUMN_WIDTH =
    {30, 15};
    /**
     * Prefix put before the text of every status cell in column 1.
     */
    private static final String SIX_SPACES = "      ";
    /**
     * Compared case-insensitively with the boardId constructor argument; a match sets m_IsXbb2.
     */
    private static final String XBB2_CNTRL_BOARD_ID = "7091";

    // Components
    private JPanel m_InformationPanel;
    /**
     * Basic and extended form m_DiagnosticTypeButtonGroup, and basic starts selected.
     */
    private JRadioButton m_BasicDiagnosticTypeButton;
    private JRadioButton m_ExtendedDiagnosticTypeButton;
    /**
     * This button and the four test buttons after it form m_TestButtonGroup; each is created
     * disabled and unselected.
     */
    private JRadioButton m_SRAMTestButton;
    private JRadioButton m_FIFOChannelTestButton;
    private JRadioButton m_DataCopyTestButton;
    private JRadioButton m_RAID5ParityTestButton;
    private JRadioButton m_RAID6ParityTestButton;
    private JScrollPane m_ResultsScrollPane;
    private ButtonGroup m_DiagnosticTypeButtonGroup;
    private ButtonGroup m_TestButtonGroup;
    /**
     * Assigned only in the constructor, before buildContentPanel, which reads it to hide the SRAM
     * and FIFO buttons; actionPerformed reads it to choose which test to preselect.
     */
    private boolean m_IsXbb2 = false;

    //===============================================================================
    // Constructor
    //===============================================================================
    public BaseControllerDiagnosticContentPanel(Map dataModel, boolean isEmbedded, String boardId)
    {
        // Pass model and flag to parent
        super(dataModel, isEmbedded);

        Trace.println(109, Level.INFO, "Inside the BaseControllerDiagnosticContentPanel constructor");

        // boardId must not be null, because equalsIgnoreCase is called on it; a null id throws
        // NullPointerException before the GUI is built.
        if (boardId.equalsIgnoreCase(XBB2_CNTRL_BOARD_ID))
        {
            m_IsXbb2 = true;
        }
        // Build GUI
        buildContentPanel();
    }

    //===============================================================================
    // Private Methods
    //===============================================================================
    /**
     * Build the GUI components for the Dialog Panel.
     */
    private void buildContentPanel()
    {
        // Variables for GridBag layout
        GridBagConstraints gbc;
        // Created here, filled with the scroll pane near the end of the method, and then added as
        // the last row of m_InformationPanel.
        JPanel resultsPanel = new JPanel();

        Trace.println(109, Level.INFO, "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");

        // Allocate main components
        m_InformationPanel = new JPanel();

        // Configure main components
        setLayout(new GridBagLayout());
        // Every component added below goes into m_InformationPanel, and that panel is the only
        // child added to this panel.
        m_InformationPanel.setLayout(new GridBagLayout());

        // Allocate sub-components
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(getBackground(), Resource.getString("BASE_CONTROLLER_DIAGNOSTIC_DIALOG_INTRO_TEXT"));

        // Configure sub-components and add to container
        gbc = new GridBagConstraints();
        // The intro text takes row 0; later components use RELATIVE, so they stack below it in the
        // order they are added.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 6, 0, 6);
        m_InformationPanel.add(introTextArea, gbc);

        // Run Basic Diagnostics radio button
        m_BasicDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON"), true);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // With gridy RELATIVE each component goes in the row after the last one added, so
        // reordering the add calls reorders the rows on screen.
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 0, 0, 0);
        m_InformationPanel.add(m_BasicDiagnosticTypeButton, gbc);
        m_BasicDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON_MNEMONIC"));

        // Basic Diagnostics description text
        TextAreaNoFocus basicDiagnosticTypeTextArea = new TextAreaNoFocus(getBackground(), Resource.getString("BASE_CONTROLLER_DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_TEXT"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        // The left inset of 21 indents the description under its radio button; the test buttons
        // use 18 further down.
        gbc.insets = new Insets(3, 21, 0, 0);
        m_InformationPanel.add(basicDiagnosticTypeTextArea, gbc);

        // Run Extended Diagnostics radio button
        m_ExtendedDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON"), false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 0, 0, 0);
        m_InformationPanel.add(m_ExtendedDiagnosticTypeButton, gbc);
        m_ExtendedDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON_MNEMONIC"));

        // Extended Diagnostics description text
        TextAreaNoFocus extendedDiagnosticTypeTextArea = new TextAreaNoFocus(getBackground(), Resource.getString("BASE_CONTROLLER_DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_TEXT"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(3, 21, 0, 0);
        m_InformationPanel.add(extendedDiagnosticTypeTextArea, gbc);

        // SRAM test radio button
        m_SRAMTestButton = new JRadioButton(Resource.getString("SRAM_TEST"), false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(3, 18, 0, 0);
        m_InformationPanel.add(m_SRAMTestButton, gbc);
        // Stays disabled until actionPerformed sees the extended button clicked on a board where
        // m_IsXbb2 is true.
        m_SRAMTestButton.setEnabled(false);
        m_SRAMTestButton.setMnemonic(Resource.getChar("SRAM_TEST_BUTTON_MNEMONIC"));

        // FIFO Channel test radio button
        m_FIFOChannelTestButton = new JRadioButton(Resource.getString("FIFO_CHANNEL_TEST"), false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(3, 18, 0, 0);
        m_InformationPanel.add(m_FIFOChannelTestButton, gbc);
        m_FIFOChannelTestButton.setEnabled(false);
        m_FIFOChannelTestButton.setMnemonic(Resource.getChar("FIFO_CHANNEL_TEST_BUTTON_MNEMONIC"));

        // These buttons are hidden, not left out, so they are still built and still join
        // m_TestButtonGroup; when m_IsXbb2 is false, actionPerformed never enables or selects
        // them.
        if (!m_IsXbb2)
        {
            m_SRAMTestButton.setVisible(false);
            m_FIFOChannelTestButton.setVisible(false);
        }

        // Data Copy test radio button
        m_DataCopyTestButton = new JRadioButton(Resource.getString("DATA_COPY_TEST"), false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(3, 18, 0, 0);
        m_InformationPanel.add(m_DataCopyTestButton, gbc);
        m_DataCopyTestButton.setEnabled(false);
        m_DataCopyTestButton.setMnemonic(Resource.getChar("DATA_COPY_TEST_BUTTON_MNEMONIC"));
        

        // RAID 5 Parity test radio button
        m_RAID5ParityTestButton = new JRadioButton(Resource.getString("RAID_5_PARITY_TEST"), false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(3, 18, 0, 0);
        m_InformationPanel.add(m_RAID5ParityTestButton, gbc);
        m_RAID5ParityTestButton.setEnabled(false);
        m_RAID5ParityTestButton.setMnemonic(Resource.getChar("RAID_5_PARITY_TEST_BUTTON_MNEMONIC"));

        // RAID 6 Parity test radio button
        m_RAID6ParityTestButton = new JRadioButton(Resource.getString("RAID_6_PARITY_TEST"), false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(3, 18, 0, 0);
        m_InformationPanel.add(m_RAID6ParityTestButton, gbc);
        m_RAID6ParityTestButton.setEnabled(false);
        m_RAID6ParityTestButton.setMnemonic(Resource.getChar("RAID_6_PARITY_TEST_BUTTON_MNEMONIC"));

        resultsPanel.setLayout(new GridBagLayout());

        // Titled border around the results area; the scroll pane is its only child.
        resultsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST")));
        // Results Panel scroll pane
        m_ResultsScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 6, 9, 9);
        // A white viewport makes the empty results area look blank before any results load;
        // refresh sets white again when it clears the view.
        m_ResultsScrollPane.getViewport().setBackground(Color.WHITE);
        m_ResultsScrollPane.setMinimumSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
        // The preferred size equals the minimum, so the scroll pane asks for a fixed 300 by 100
        // and scrolls when the table is larger.
        m_ResultsScrollPane.setPreferredSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));

        resultsPanel.add(m_ResultsScrollPane, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 18, 18, 12);
        // The results panel goes below the last test button and fills the width, with the insets
        // setting it apart from the buttons.
        m_InformationPanel.add(resultsPanel, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        // m_InformationPanel is the only component of this panel, so its weightx of 1.0 lets it
        // take the full width.
        add(m_InformationPanel, gbc);

        // Set the panel size
        setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));

        // The ButtonGroup keeps basic and extended mutually exclusive; basic was created selected,
        // so one type is always chosen.
        m_DiagnosticTypeButtonGroup = new ButtonGroup();
        m_DiagnosticTypeButtonGroup.add(m_BasicDiagnosticTypeButton);
        m_DiagnosticTypeButtonGroup.add(m_ExtendedDiagnosticTypeButton);

        // A separate group, so one test can stay selected while the type changes; the group holds
        // all five test buttons, hidden or not.
        m_TestButtonGroup = new ButtonGroup();
        m_TestButtonGroup.add(m_SRAMTestButton);
        m_TestButtonGroup.add(m_FIFOChannelTestButton);
        m_TestButtonGroup.add(m_DataCopyTestButton);
        m_TestButtonGroup.add(m_RAID5ParityTestButton);
        m_TestButtonGroup.add(m_RAID6ParityTestButton);

        // Only the two type buttons notify this panel; clicking a test button changes the group
        // selection without any callback here.
        m_BasicDiagnosticTypeButton.addActionListener(this);
        m_ExtendedDiagnosticTypeButton.addActionListener(this);

        // Register help for the panel
        setHelpString(HELP_TOPIC);

        // Set the default focus
        setFocusedComponent(m_BasicDiagnosticTypeButton);
    }

    /**
     * Update the datamodel with the user selected values.
     *
     * @param requiresValidate
     * @return boolean
     */
    @Override
    public boolean updateModel(boolean requiresValidate)
    {
        // All seven keys are reset to false first, so a true value left from an earlier call
        // cannot linger. After that, at most one type key and, under extended, at most one test
        // key become true. For example, extended with RAID 5 selected gives Extended and RAID 5
        // true and the other five false.
        Trace.println(109, Level.INFO, "Inside updateModel method ---Updating the datamodel with the user selected values");

        //Initializing the keys for the selected options on the dialog
        getModel().put("Basic Diagnostic Button Status value", new Boolean(false));
        getModel().put("Extended Diagnostic Button Status value", new Boolean(false));
        getModel().put("SRAM Test Button Status value", new Boolean(false));
        getModel().put("FIFO Channel Test Button Status value", new Boolean(false));
        getModel().put("Data Copy Test Button Status value", new Boolean(false));
        getModel().put("RAID 5 Parity Test Button Status value", new Boolean(false));
        getModel().put("RAID 6 Parity Test Button Status value", new Boolean(false));

        // Basic takes priority, so any test still selected is not recorded; actionPerformed leaves
        // one test selected even after basic is clicked.
        if (m_BasicDiagnosticTypeButton.isSelected())
        {
            // Update the model
            getModel().put("Basic Diagnostic Button Status value", new Boolean(true));
        } //end if (m_BasicDiagnosticTypeButton.isSelected())
        else if (m_ExtendedDiagnosticTypeButton.isSelected())
        {
            getModel().put("Extended Diagnostic Button Status value", new Boolean(true));
            // The chain checks SRAM first and RAID 6 last; because the buttons share one
            // ButtonGroup, at most one branch can match.
            if (m_SRAMTestButton.isSelected())
            {
                getModel().put("SRAM Test Button Status value", new Boolean(true));
            }
            else if (m_FIFOChannelTestButton.isSelected())
            {
                getModel().put("FIFO Channel Test Button Status value", new Boolean(true));
            }
            else if (m_DataCopyTestButton.isSelected())
            {
                getModel().put("Data Copy Test Button Status value", new Boolean(true));
            }
            else if (m_RAID5ParityTestButton.isSelected())
            {
                getModel().put("RAID 5 Parity Test Button Status value", new Boolean(true));
            }
            else if (m_RAID6ParityTestButton.isSelected())
            {
                getModel().put("RAID 6 Parity Test Button Status value", new Boolean(true));
            }
        }//end if (m_ExtendedDiagnosticTypeButton.isSelected())

        // Nothing is validated here; the argument is returned unchanged.
        return requiresValidate;
    } //end updateModel

    /**
     * Refresh the results panel with the latest results from the diagnostic test.
     */
    @Override
    public void refresh()
    {
        // A non-null list means new results are waiting. Since loadResultsPanel sets this key to
        // null after loading, a later refresh with no new list takes the else branch.
        if (((ArrayList) getModel().get("Test Results value")) != null)
        {
            Trace.println(109, Level.INFO, "Inside refresh -- Loadin the resultspanel with the test results");
            loadResultsPanel();
        }
        else
        {
            // Removing the view empties the results area; the background is set to white again so
            // the empty viewport keeps its blank look.
            m_ResultsScrollPane.getViewport().setView(null);
            m_ResultsScrollPane.getViewport().setBackground(Color.WHITE);
        }

    }// end refresh

    /**
     * Load the ResultsPanel with the test results.
     */
    private void loadResultsPanel()
    {
        // The list is read from the model, reduced to one entry per test identifier, turned into a
        // two-column table, and added to the viewport. The method then sets "Test Results value"
        // to null.
        ArrayList<FruDiagReturn> results;
        FruDiagReturn fruDiagReturn;
        Iterator iterator = null;
        FruDiagReturn diagReturn;
        // Keyed by the test identifier value; it is used only to spot duplicates, while
        // newResultList keeps the order in which first occurrences appear.
        HashMap<Integer, FruDiagReturn> resultMap = new HashMap<Integer, FruDiagReturn>();
        ArrayList<FruDiagReturn> newResultList = new ArrayList<FruDiagReturn>();

        // Allocate document wrapper
        HTMLDocumentWrapper documentWrapper = new HTMLDocumentWrapper();

        // Retrieve test results from model
        results = (ArrayList) getModel().get("Test Results value");

        // Allocate text table to contain test results
        DocumentTableCell[][] resultsTextTable;
        // Keep only the first result of each test identifier
        for (int i = 0; i < results.size(); i++)
        {
            diagReturn = results.get(i);
            // Entries whose return data is null are dropped entirely, so they produce neither a
            // table row nor a cancel message.
            if (diagReturn.getFruDiagReturnData() != null)
            {
                // The first entry wins for each identifier. For example, identifiers 3, 5, 3 give
                // two rows, for the first 3 and for 5, and the second 3 is discarded.
                if (resultMap.get(new Integer(diagReturn.getFruDiagReturnData().getTestIdentifier().getValue())) == null)
                {
                    resultMap.put(new Integer(diagReturn.getFruDiagReturnData().getTestIdentifier().getValue()), diagReturn);
                    newResultList.add(diagReturn);
                }
            }//endif(diagReturn.getFruDiagReturnData() != null)
        }
        results = newResultList;
        // One row per unique test, with column 0 for the name and column 1 for the status; an
        // empty list gives a table with zero rows.
        resultsTextTable = new DocumentTableCell[results.size()][2];

        // Status 4: the test was cancelled by the user
        iterator = results.listIterator();
        // One cancel line is written above the table for each result with the stop-by-initiator
        // status, so two cancelled tests print the message twice.
        while (iterator.hasNext())
        {
            fruDiagReturn = (FruDiagReturn) iterator.next();
            if ((fruDiagReturn.getFruDiagReturnData().getStatus()).getValue() == FruDiagStatus.FRU_DIAG_STAT_STOP_BY_INITIATOR)
            {
                documentWrapper.addText(Resource.getString("RESULTS_PANEL_TEXT_USER_CANCELLED"));
                documentWrapper.addNewLine();
            }
        }

        // Column 0 comes from DiagnosticsTask and column 1 depends on the status. The filled table
        // is then passed to addTable with MAX_COLUMN_WIDTH and placed in the viewport.
        for (int i = 0; i < results.size(); i++)
        {
            fruDiagReturn = results.get(i);

            // Add the description of the test to the table
            resultsTextTable[i][0] = new DocumentTableCell(DiagnosticsTask.getDiagnosticsTestIdentifierAsString(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue()));

            // If test did not run (status 0), show it as skipped or as having no status.
            // Otherwise, add status results.
            if((fruDiagReturn.getFruDiagReturnData().getStatus()).getValue() == FruDiagStatus.FRU_DIAG_STAT_NONE)
            {
                // This flag is static state shared with BaseControllerDiagnosticDialogPanel, and
                // the first status-none row consumes it by resetting it to false. For example, if
                // two rows have status none while the flag is set, the first row prints the
                // failure message and shows none, and the second row shows skipped.
                if (BaseControllerDiagnosticDialogPanel.getHasErrorOccurred())
                {
                    documentWrapper.addText(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_STATUS_OR_CANCEL_FAILED"));
                    documentWrapper.addNewLine();
                    documentWrapper.addNewLine();
                    resultsTextTable[i][1] = new DocumentTableCell(SIX_SPACES + Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE"));
                    // Alignment 0 is set on every status cell, in all three branches.
                    resultsTextTable[i][1].setCellAlignment(0);
                    BaseControllerDiagnosticDialogPanel.setHasErrorOccurred(false);
                }//endif(BaseControllerDiagnosticDialogPanel.getHasErrorOccurred())
                else
                {
                    resultsTextTable[i][1] = new DocumentTableCell(SIX_SPACES + Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_SKIPPED"));
                    resultsTextTable[i][1].setCellAlignment(0);
                }//else
            }
            else
            {
                // Any status other than none, including stop-by-initiator, is turned into text by
                // SamUtilities; a cancelled test therefore gets both the cancel line above the
                // table and its own status here.
                resultsTextTable[i][1] = new DocumentTableCell(SIX_SPACES + SamUtilities.getDiagnosticsStatusAsString((fruDiagReturn.getFruDiagReturnData().getStatus()).getValue()));
                resultsTextTable[i][1].setCellAlignment(0);
            }
        }

        // Add table
        documentWrapper.addTable(resultsTextTable, MAX_COLUMN_WIDTH, false);

        // Add the test results table to the viewport
        m_ResultsScrollPane.getViewport().add(documentWrapper.getEditorPane());

        // Clear the results so that refresh won't load them again
        getModel().put("Test Results value", null);
    } //end loadResultsPanel

     /**
      * Enables or disables the test buttons according to the selected diagnostic type.
      *
      * @param event An Action event.
      */
     @Override
     public void actionPerformed(ActionEvent event)
     {
         // Sources are compared by identity; only the two type buttons are registered, so any
         // other source does nothing.
         Object object = event.getSource();

         // Choosing extended preselects a default test, so a test is always selected when
         // updateModel runs: SRAM when m_IsXbb2 is true, and Data Copy otherwise.
         if (object == m_ExtendedDiagnosticTypeButton)
         {
             if (m_IsXbb2)
             {
                 m_SRAMTestButton.setSelected(true);
                 m_SRAMTestButton.setEnabled(true);
                 m_FIFOChannelTestButton.setEnabled(true);
             }
             else
             {
                 m_DataCopyTestButton.setSelected(true);
             }
             // Data Copy, RAID 5 and RAID 6 are enabled on every board; SRAM and FIFO are enabled
             // only when m_IsXbb2 is true.
             m_DataCopyTestButton.setEnabled(true);
             m_RAID5ParityTestButton.setEnabled(true);
             m_RAID6ParityTestButton.setEnabled(true);
         }
         else if (object == m_BasicDiagnosticTypeButton)
         {
             // Choosing basic restores the same default selection and then disables the tests. The
             // selection stays, but updateModel ignores tests while basic is selected.
             if (m_IsXbb2)
             {
                 m_SRAMTestButton.setSelected(true);
                 m_SRAMTestButton.setEnabled(false);
                 m_FIFOChannelTestButton.setEnabled(false);
             }
             else
             {
                 m_DataCopyTestButton.setSelected(true);
             }
             // These three are disabled on every board, and SRAM and FIFO are disabled above when
             // m_IsXbb2 is true, so no test can be picked under basic.
             m_DataCopyTestButton.setEnabled(false);
             m_RAID5ParityTestButton.setEnabled(false);
             m_RAID6ParityTestButton.setEnabled(false);
         }
         
     }
}
