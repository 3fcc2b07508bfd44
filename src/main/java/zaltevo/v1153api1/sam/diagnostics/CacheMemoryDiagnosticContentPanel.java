/*
 * Builds a Swing panel where the user picks a basic or extended cache memory diagnostic and, for
 * extended, one of four tests, then shows the results read back from the shared map model.
 * buildContentPanel lays out the intro text, two type radio buttons with their descriptions, four
 * test radio buttons, and a bordered, scrollable results area. actionPerformed enables the test
 * buttons only while the extended type is chosen. updateModel writes the current selection into
 * the map as Boolean flags under fixed string keys. refresh reads a result list under "Test
 * Results value", keeps one entry per test identifier and renders an HTML table of test name and
 * status, then removes the list from the model and clears a static error flag held by
 * CacheMemoryDiagnosticDialogPanel.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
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

public class CacheMemoryDiagnosticContentPanel extends ModelContentPanel implements ActionListener
{
   /**
    * Constants
    */
   private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 410;
   private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 430;
   /**
    * Used as both the minimum and the preferred size of the results scroll pane, so the results
    * area starts at 300 by 100 pixels and is never laid out smaller.
    */
   private static final int RESULTS_PANEL_MINIMUM_WIDTH = 300;
   private static final int RESULTS_PANEL_MINIMUM_HEIGHT = 100;
   private static final String HELP_TOPIC = "GUID-8CD0263C-8B81-4E65-ADBD-C4427A47F2D5";
   /**
    * One width per table column, matching the two-cell rows (test name, status) that
    * loadResultsPanel passes to addTable together with this array.
    */
   private static final int[] MAX_COLUMN_WIDTH = new int[] {30, 15};
   /**
    * Prefixed to every status cell so the status text sits apart from the test name column.
    */
   private static final String SIX_SPACES = "      ";

   /**
    * Trace Component for this panel
    */
   private static final TraceComponent DIAGNOSTICS_TRACE_COMPONENT = Trace.getComponent(109);

   /**
    * Other GUI components live here.
    */
   private JPanel m_InformationPanel;
   private JRadioButton m_BasicDiagnosticTypeButton;
   private JRadioButton m_ExtendedDiagnosticTypeButton;
   /**
    * The four test buttons start disabled, and only actionPerformed enables them when the extended
    * type is clicked.
    */
   private JRadioButton m_DMACopyServiceTestButton;
   private JRadioButton m_MarchCTestButton;
   private JRadioButton m_PatternsTestButton;
   private JRadioButton m_PseudoRandomPatternsTestButton;
   private JScrollPane m_ResultsScrollPane;
   /**
    * Two independent groups, so one type and one test can be selected at the same time, each
    * exclusive within its own group.
    */
   private ButtonGroup m_DiagnosticTypeButtonGroup;
   private ButtonGroup m_TestButtonGroup;

   /**
    * dataModel and isEmbedded go to ModelContentPanel; all components are built here, so the
    * fields used by updateModel, refresh and actionPerformed are set before construction returns.
    */
   public CacheMemoryDiagnosticContentPanel(Map dataModel, boolean isEmbedded)
   {
      super(dataModel, isEmbedded);
      DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "Inside the CacheMemoryDiagnosticContentPanel constructor");
      buildContentPanel();
   }

   /**
    * This method builds the content panel for the Cache Memory Diagnostic dialog panel
    */
   private void buildContentPanel()
   {
      JPanel resultsPanel = new JPanel();
      DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "Inside buildContentPanel method --- Building the GUI components for the Dialog Panel");
      m_InformationPanel = new JPanel();
      // Two nested GridBagLayouts: every visible component stacks inside m_InformationPanel, which
      // is then the only child added to this panel.
      setLayout(new GridBagLayout());
      m_InformationPanel.setLayout(new GridBagLayout());

      // Add the Text Area of the Main Intro Text Label.
      TextAreaNoFocus introTextArea = new TextAreaNoFocus(getBackground(), 
                                      Resource.getString("CACHE_MEMORY_DIAGNOSTIC_DIALOG_INTRO_TEXT"));

      // Each component gets a fresh GridBagConstraints, so no fill, inset or anchor setting
      // carries over from the one before.
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTH;
      gbc.weightx=1;
      gbc.insets=new Insets(12,6,0,6);
      m_InformationPanel.add(introTextArea, gbc);

      // Add the Basic Diagnostic radio button
      m_BasicDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON"), true);

      // gridx 0 with gridy RELATIVE places each component in the next row down, so the row order
      // on screen is the order of the add calls; REMAINDER ends the row at that cell.
      gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=GridBagConstraints.RELATIVE;
      gbc.gridwidth=GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx=1;
      gbc.insets = new Insets(12,0,0,0);
      m_InformationPanel.add(m_BasicDiagnosticTypeButton, gbc);
      m_BasicDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON_MNEMONIC"));

      // Add the Text Area of the Basic Diagnostic string
      TextAreaNoFocus basicDiagnosticTypeTextArea = new TextAreaNoFocus(getBackground(), 
                                                    Resource.getString("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_TEXT"));

      gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=GridBagConstraints.RELATIVE;
      gbc.gridwidth=GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx=1;
      // A left inset of 21 indents the description under its radio button's label rather than
      // under the button itself.
      gbc.insets=new Insets(3,21,0,0);
      m_InformationPanel.add(basicDiagnosticTypeTextArea, gbc);

      // Add the Extended Diagnostic radio button
      m_ExtendedDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON"), false);

      gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=GridBagConstraints.RELATIVE;
      gbc.gridwidth=GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx=1;
      gbc.insets = new Insets(12,0,0,0);
      m_InformationPanel.add(m_ExtendedDiagnosticTypeButton, gbc);
      m_ExtendedDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON_MNEMONIC"));

      // Add the Text Area of the Extended Diagnostic String
      TextAreaNoFocus extendedDiagnosticTypeTextArea = new TextAreaNoFocus(getBackground(), 
                                                       Resource.getString("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_TEXT"));
      gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=GridBagConstraints.RELATIVE;
      gbc.gridwidth=GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx=1;
      gbc.insets=new Insets(3,21,0,0);
      m_InformationPanel.add(extendedDiagnosticTypeTextArea, gbc);
    
      // Add the various test type buttons of this dialog panel
      m_DMACopyServiceTestButton = new JRadioButton(Resource.getString("DMA_COPY_SERVICE_TEST"), true);
      gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=GridBagConstraints.RELATIVE;
      gbc.gridwidth=GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx=1;
      // A left inset of 18 indents the test buttons beneath the type options they belong to.
      gbc.insets = new Insets(3,18,0,0);
      m_InformationPanel.add(m_DMACopyServiceTestButton, gbc);
      // Disabled because the basic type starts selected; the button is still selected (created
      // with true), so a test is already chosen when the user switches to extended.
      m_DMACopyServiceTestButton.setEnabled(false);
      m_DMACopyServiceTestButton.setMnemonic(Resource.getChar("DMA_COPY_SERVICE_TEST_BUTTON_MNEMONIC"));

      m_MarchCTestButton = new JRadioButton(Resource.getString("MARCH_C_TEST"), false);
      gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=GridBagConstraints.RELATIVE;
      gbc.gridwidth=GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx=1;
      gbc.insets = new Insets(3,18,0,0);
      m_InformationPanel.add(m_MarchCTestButton, gbc);
      m_MarchCTestButton.setEnabled(false);
      m_MarchCTestButton.setMnemonic(Resource.getChar("MARCH_C_TEST_BUTTON_MNEMONIC"));

      m_PatternsTestButton = new JRadioButton(Resource.getString("PATTERNS_TEST"), false);
      gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=GridBagConstraints.RELATIVE;
      gbc.gridwidth=GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx=1;
      gbc.insets = new Insets(3,18,0,0);
      m_InformationPanel.add(m_PatternsTestButton, gbc);
      m_PatternsTestButton.setEnabled(false);
      m_PatternsTestButton.setMnemonic(Resource.getChar("PATTERNS_TEST_BUTTON_MNEMONIC"));

      m_PseudoRandomPatternsTestButton = new JRadioButton(Resource.getString("PSEUDORANDOM_PATTERNS_TEST"), false);
      gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=GridBagConstraints.RELATIVE;
      gbc.gridwidth=GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx=1;
      gbc.insets = new Insets(3, 18, 0, 0);
      m_InformationPanel.add(m_PseudoRandomPatternsTestButton, gbc);
      m_PseudoRandomPatternsTestButton.setEnabled(false);
      m_PseudoRandomPatternsTestButton.setMnemonic(Resource.getChar("PSEUDORANDOM_PATTERNS_TEST_BUTTON_MNEMONIC"));

       // Start the details for the Results panel
      resultsPanel.setLayout(new GridBagLayout());
      resultsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST")));

      // Load the results panel for this dialog panel
      m_ResultsScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=GridBagConstraints.RELATIVE;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTH;
      gbc.weightx=1;
      gbc.insets = new Insets(0,6,9,9);
      // A white viewport keeps the empty results area white before any results load; refresh sets
      // the same colour again when it clears the view.
      m_ResultsScrollPane.getViewport().setBackground(Color.WHITE);
      m_ResultsScrollPane.setMinimumSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
      m_ResultsScrollPane.setPreferredSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
      // resultsPanel holds only the scroll pane; its titled border frames the results.
      resultsPanel.add(m_ResultsScrollPane, gbc);

      // Add the Results Panel to the Main Dialog Panel
      gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=GridBagConstraints.RELATIVE;
      gbc.gridwidth=GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx=1;
      gbc.insets = new Insets(12,18,15,12);
      // The results panel is the last row of m_InformationPanel, below the four test buttons.
      m_InformationPanel.add(resultsPanel, gbc);

      // Add the Information Panel to the Main Dialog Panel
      gbc = new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=GridBagConstraints.RELATIVE;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.weightx=1;
      gbc.insets = new Insets(0,0,0,0);
      add(m_InformationPanel, gbc);      
      // The preferred size applies to the whole content panel, including the intro text and all
      // buttons.
      setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));
         
      // Add the buttons to their respective ButtonGroup
      m_DiagnosticTypeButtonGroup = new ButtonGroup();
      // Buttons created as selected stay selected when grouped, so basic and DMA copy service form
      // the starting selection of the two groups.
      m_DiagnosticTypeButtonGroup.add(m_BasicDiagnosticTypeButton);
      m_DiagnosticTypeButtonGroup.add(m_ExtendedDiagnosticTypeButton);

      m_TestButtonGroup = new ButtonGroup();
      m_TestButtonGroup.add(m_DMACopyServiceTestButton);
      m_TestButtonGroup.add(m_MarchCTestButton);
      m_TestButtonGroup.add(m_PatternsTestButton);
      m_TestButtonGroup.add(m_PseudoRandomPatternsTestButton);

      // Only the type buttons get listeners; the test choice is not tracked by events but read
      // directly from the buttons in updateModel.
      m_BasicDiagnosticTypeButton.addActionListener(this);
      m_ExtendedDiagnosticTypeButton.addActionListener(this);

      setHelpString(HELP_TOPIC);
      // Initial focus goes to the basic type button, the preselected option.
      setFocusedComponent(m_BasicDiagnosticTypeButton);
   }

   /**
    * This method updates the dataModel to indicate what the
    * user selected as an option(ie., Basic or Extended Diagnostic).
    *
    * @param requiresValidate boolean
    * @return boolean
    */
   @Override
   public boolean updateModel(boolean requiresValidate)
   {
      // All six flags are reset before any are set, so the model holds at most one true type flag
      // and at most one true test flag. Under basic, all four test flags stay false, so a reader
      // of the model can rely on the test flags alone.
      DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "Inside updateModel method ---Updating the datamodel with the user selected values");

      // First, initialize all the buttons with false so they are reset.
      getModel().put("Basic Diagnostic Button Status value", new Boolean(false));

      getModel().put("Extended Diagnostic Button Status value", new Boolean(false));

      getModel().put("DMA Copy Service Test Button Status value", new Boolean(false));
      getModel().put("March C Test Button Status value", new Boolean(false));
      getModel().put("Patterns Test Button Status value", new Boolean(false));
      getModel().put("Pseudorandom Patterns Test Button Status value", new Boolean(false));

      // Determine which diagnostic type button is selected
      if (m_BasicDiagnosticTypeButton.isSelected())
         getModel().put("Basic Diagnostic Button Status value", new Boolean(true));
      else if(m_ExtendedDiagnosticTypeButton.isSelected())
      {
         // Test flags are set only inside this branch, so a test still selected in its group is
         // not reported while the basic type is chosen.
         getModel().put("Extended Diagnostic Button Status value", new Boolean(true));

         // For the Extended diagnostic, determine which type of test was selected
         if (m_DMACopyServiceTestButton.isSelected())
            getModel().put("DMA Copy Service Test Button Status value", new Boolean(true));
         else if(m_MarchCTestButton.isSelected())
            getModel().put("March C Test Button Status value", new Boolean(true));
         else if(m_PatternsTestButton.isSelected())
            getModel().put("Patterns Test Button Status value", new Boolean(true));
         else if(m_PseudoRandomPatternsTestButton.isSelected())
            getModel().put("Pseudorandom Patterns Test Button Status value", new Boolean(true));
      }
     
      // No validation is done here; the caller's flag is returned unchanged.
      return requiresValidate;
   }

   /**
    * Refresh method for this panel
    */
   @Override
   public void refresh()
   {
      // A non-null list means results are waiting to be shown. loadResultsPanel removes the list
      // after rendering, so a later refresh with no new list takes the else branch and empties the
      // view.
      if (((ArrayList)getModel().get("Test Results value")) != null)
      {
         DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO, "Inside refresh -- Loadin the resultspanel with the test results");
         loadResultsPanel();
      }
      else
      {
         // Removing the view blanks the results area, and the background is reset to white to
         // match the initial state.
         m_ResultsScrollPane.getViewport().setView(null);
         m_ResultsScrollPane.getViewport().setBackground(Color.WHITE);
      }
   }

   /**
    * This method constructs and builds the results panel for this
    * dialog panel.
    */
   private void loadResultsPanel()
   {
      Iterator iterator = null;
      // Keyed by test identifier value and used only to detect duplicates while filtering.
      HashMap<Integer, FruDiagReturn> resultMap = new HashMap<Integer, FruDiagReturn>();
      ArrayList<FruDiagReturn> newResultList = new ArrayList<FruDiagReturn>();
      HTMLDocumentWrapper documentWrapper = new HTMLDocumentWrapper();
      // The list comes from the model unchecked; refresh calls this method only after seeing a
      // non-null value.
      ArrayList<FruDiagReturn> results = ((ArrayList)getModel().get("Test Results value"));
      DocumentTableCell[][] resultsTextTable = null;

      // Iterate over the results array, filling it with all unique test identifier results.
      for (int i=0; i < results.size(); i++)
      {
         // Entries with no return data are dropped, and only the first entry for each test
         // identifier is kept, in input order. For example, identifiers 3, 3, 5 give two rows, 3
         // then 5, with row 3 carrying the first entry's status. This filtering lets the later
         // loops call getFruDiagReturnData without null checks.
         FruDiagReturn diagReturn = results.get(i);
         if (diagReturn.getFruDiagReturnData() != null 
             && resultMap.get(diagReturn.getFruDiagReturnData().getTestIdentifier().getValue()) == null)
         {
            resultMap.put(diagReturn.getFruDiagReturnData().getTestIdentifier().getValue(), diagReturn);
            newResultList.add(diagReturn);
         }
      }
      // From here on, results refers only to the filtered list, so table rows and loop indexes
      // match it.
      results = newResultList;
      // One row per unique test, with two columns: the name, then the status.
      resultsTextTable = new DocumentTableCell[results.size()][2];

      // One user-cancelled line is written for each entry stopped by the initiator. These lines go
      // into the document before the table, which is added only after all text.
      iterator = results.listIterator();
      while (iterator.hasNext())
      {
         FruDiagReturn fruDiagReturn = (FruDiagReturn)iterator.next();   
        // Check if user cancelled it
        if ((fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_STOP_BY_INITIATOR))
        {
          documentWrapper.addText(Resource.getString("RESULTS_PANEL_TEXT_USER_CANCELLED"));
          documentWrapper.addNewLine();
        }
      }
      
      for(int i=0; i<results.size(); i++)
      {
        FruDiagReturn fruDiagReturn = results.get(i);   
        // The name column is filled from the test identifier through DiagnosticsTask for every
        // row, whatever its status.
        resultsTextTable[i][0] = new DocumentTableCell(DiagnosticsTask.getDiagnosticsTestIdentifierAsString(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue()));

        // A NONE status means the test did not run, either because the call only asked for status
        // or because the user cancelled before this test started.
        if (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_NONE)
        {
          // Either it was a status call or a user hit the cancel button before this test executed and after a previous test was run
          if (CacheMemoryDiagnosticDialogPanel.getHasErrorOccurred())
          {
             // The static error flag is cleared once it has been used, so only the first not-run
             // row in a list gets the failure message and the none status. For example, with the
             // flag set and two not-run rows, the first shows none with the message above the
             // table, and the second shows skipped.
             documentWrapper.addText(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_STATUS_OR_CANCEL_FAILED"));
             documentWrapper.addNewLine();
             documentWrapper.addNewLine();
             
             resultsTextTable[i][1] = new DocumentTableCell(SIX_SPACES + Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE"));
             resultsTextTable[i][1].setCellAlignment(0);

             // Clearing the shared flag also keeps the message from appearing again on a later
             // refresh.
             CacheMemoryDiagnosticDialogPanel.setHasErrorOccurred(false);
          }
          else // User hit cancel button before this test got executed
          {
             // Not-run rows show skipped when no error was flagged, or when the flag was already
             // used by an earlier row.
             resultsTextTable[i][1] = new DocumentTableCell(SIX_SPACES + Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_SKIPPED"));
             resultsTextTable[i][1].setCellAlignment(0);
          }
        }
        else // The test was executed
        {
          // For a test that ran, the status value is turned into display text by SamUtilities.
          resultsTextTable[i][1] = new DocumentTableCell(SIX_SPACES + SamUtilities.getDiagnosticsStatusAsString(fruDiagReturn.getFruDiagReturnData().getStatus().getValue()));
          resultsTextTable[i][1].setCellAlignment(0);
        }
      }
   
      // Add the table to the wrapper.
      documentWrapper.addTable(resultsTextTable, MAX_COLUMN_WIDTH, false);

      // Display it!!
      m_ResultsScrollPane.getViewport().add(documentWrapper.getEditorPane());
      // Removing the list marks the results as consumed, so the same list is never rendered twice
      // by later refresh calls.
      getModel().put("Test Results value", null);
   }

   /**
    * This method allows the selection or deselection of the various test
    * options based on the diagnostic type selected by the user.
    */
   @Override
   public void actionPerformed(ActionEvent event)
   {
      // Only the two type buttons register this listener, so the source is compared with just
      // those two.
      Object object = event.getSource();

      // Both branches reselect DMA copy service, so a test remains chosen in the group. Switching
      // to basic also disables all four tests, which restores the state the panel starts in.
      if (object == m_ExtendedDiagnosticTypeButton)
      {
         m_DMACopyServiceTestButton.setSelected(true);
         m_DMACopyServiceTestButton.setEnabled(true);
         m_MarchCTestButton.setEnabled(true);
         m_PatternsTestButton.setEnabled(true);
         m_PseudoRandomPatternsTestButton.setEnabled(true);
      }
      else if (object == m_BasicDiagnosticTypeButton)
      {
         m_DMACopyServiceTestButton.setSelected(true);
         m_DMACopyServiceTestButton.setEnabled(false);
         m_MarchCTestButton.setEnabled(false);
         m_PatternsTestButton.setEnabled(false);
         m_PseudoRandomPatternsTestButton.setEnabled(false);
      }
   }
}
