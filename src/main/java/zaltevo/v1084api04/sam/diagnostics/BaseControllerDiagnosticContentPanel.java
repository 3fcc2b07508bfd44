/*
 * Builds a Swing panel where the user picks basic or extended controller diagnostics and, for
 * extended runs, one sub-test. The panel then writes that choice into the shared model map and
 * shows the test results the model holds. The constructor reads the board ID before layout,
 * because the layout hides the SRAM and FIFO tests unless the board matches. actionPerformed
 * reacts to the two type buttons by enabling, disabling and preselecting sub-tests, and
 * updateModel turns the final radio state into seven Boolean model keys. refresh reads the "Test
 * Results value" key: loadResultsPanel keeps one entry per test identifier, renders a two-column
 * table, then sets the key to null, so a later refresh empties the view. A static error flag on
 * BaseControllerDiagnosticDialogPanel is read and cleared while the table is built.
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

/**
 * The panel registers itself as the action listener of its own two diagnostic-type buttons, so
 * enabling sub-tests needs no outside wiring.
 */
public class BaseControllerDiagnosticContentPanel extends ModelContentPanel implements ActionListener
{
   //
   //Physical dimensions
   //
   private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 410;
   /**
    * Despite the MINIMUM names, these two values are used only as the preferred size of the whole
    * content panel (410 by 480).
    */
   private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 480;
   /**
    * These two values are used as both the minimum and the preferred size of the results scroll
    * pane, so it starts at 300 by 100.
    */
   private static final int RESULTS_PANEL_MINIMUM_WIDTH = 300;
   private static final int RESULTS_PANEL_MINIMUM_HEIGHT = 100;

   //
   //help topic
   //
   private static final String HELP_TOPIC = "cont_fault_iso_diags";

   //
   // results panel table internals
   //
   private static final int [] MAX_COLUMN_WIDTH = {30, 15};
   /**
    * Prefixed to every status cell so the status text sits indented from the test name column.
    */
   private static final String SIX_SPACES = "      ";

   //
   //controller Xbb2 board ID
   //
   private static final String XBB2_CNTRL_BOARD_ID = "7091";

   /**
    * Holds every row of the dialog, the results box included, and is the only child added to this
    * panel.
    */
   private JPanel m_InformationPanel;
   private JRadioButton m_BasicDiagnosticTypeButton;
   private JRadioButton m_ExtendedDiagnosticTypeButton;
   private JRadioButton m_SRAMTestButton;
   private JRadioButton m_FIFOChannelTestButton;
   private JRadioButton m_DataCopyTestButton;
   private JRadioButton m_RAID5ParityTestButton;
   private JRadioButton m_RAID6ParityTestButton;
   private JScrollPane m_ResultsScrollPane;
   private ButtonGroup m_DiagnosticTypeButtonGroup;
   private ButtonGroup m_TestButtonGroup;
   /**
    * Set only in the constructor, and set before buildContentPanel runs, because the layout reads
    * it to decide whether SRAM and FIFO are shown.
    */
   private boolean m_IsXbb2 = false;

   /**************************************************************************
    * The constructor sets up the content panel for this class.
    ***************************************************************************/
   public BaseControllerDiagnosticContentPanel(Map model, boolean editable, String theBoardID)
   {
      super(model, editable);
      Trace.println(109, Level.INFO, "Inside the BaseControllerDiagnosticContentPanel constructor");

      // The match ignores case, so "7091" sets the flag and any other ID leaves it false; a null
      // board ID would throw NullPointerException here.
      if (theBoardID.equalsIgnoreCase(XBB2_CNTRL_BOARD_ID))
      {
         m_IsXbb2 = true;
      }

      // Must follow the board check above; calling it earlier would lay out the panel with
      // m_IsXbb2 still false and hide the SRAM and FIFO buttons.
      buildContentPanel();
   }

   /*************************************************************************
    * This method calls methods to initialize and layout various components
    * of the dialog.
    *************************************************************************/
   private void buildContentPanel()
   {
      GridBagConstraints gbc;
      JPanel resultsPanel = new JPanel();
    
      Trace.println(109, Level.INFO, "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");

      m_InformationPanel = new JPanel();

      //
      //Set the layout managers for the content panel and information panel
      //
      setLayout(new GridBagLayout());
      // Both panels use GridBagLayout, and every component below is added in a single column,
      // stacked top to bottom.
      m_InformationPanel.setLayout(new GridBagLayout());

      //
      //Main information text
      //
      TextAreaNoFocus jtaInfo = new TextAreaNoFocus(getBackground(), Resource.getString("BASE_CONTROLLER_DIAGNOSTIC_DIALOG_INTRO_TEXT"));

      // The intro text is the first row and stretches across the width, with small side insets.
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTH;
      gbc.weightx = 1;
      gbc.insets = new Insets(12, 6, 0, 6);
      m_InformationPanel.add(jtaInfo, gbc);

      //Basic Diagnostic Radio Button
      m_BasicDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON"), true);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      // RELATIVE places each new component in the row under the previously added one, so the order
      // of add calls is the visual order.
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx = 1;
      gbc.insets = new Insets(12, 0, 0, 0);
      m_InformationPanel.add(m_BasicDiagnosticTypeButton, gbc);
      m_BasicDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON_MNEMONIC"));

      TextAreaNoFocus jtaBasicInfo = new TextAreaNoFocus(getBackground(), Resource.getString("BASE_CONTROLLER_DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_TEXT"));

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx = 1;
      // The 21-pixel left inset indents each description under its radio button's label.
      gbc.insets = new Insets(3, 21, 0, 0);
      m_InformationPanel.add(jtaBasicInfo, gbc);

      //Extended Diagnostic Radio Button
      m_ExtendedDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON"), false);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx = 1;
      gbc.insets = new Insets(12, 0, 0, 0);
      m_InformationPanel.add(m_ExtendedDiagnosticTypeButton, gbc);
      m_ExtendedDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON_MNEMONIC"));

      TextAreaNoFocus jtaExtendedInfo = new TextAreaNoFocus(getBackground(), Resource.getString("BASE_CONTROLLER_DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_TEXT"));

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx = 1;
      gbc.insets = new Insets(3, 21, 0, 0);
      m_InformationPanel.add(jtaExtendedInfo, gbc);

      //Sub-radio buttons

      //SRAM Test
      m_SRAMTestButton = new JRadioButton(Resource.getString("SRAM_TEST"), false);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx = 1;
      // The 18-pixel left inset indents the sub-tests so they read as options of the extended
      // type.
      gbc.insets = new Insets(3, 18, 0,0);
      m_InformationPanel.add(m_SRAMTestButton, gbc);
      // Every sub-test starts disabled because Basic starts selected; actionPerformed turns them
      // on only when Extended is chosen.
      m_SRAMTestButton.setEnabled(false);
      m_SRAMTestButton.setMnemonic(Resource.getChar("SRAM_TEST_BUTTON_MNEMONIC"));

      //FIFO Channel Test
      m_FIFOChannelTestButton = new JRadioButton(Resource.getString("FIFO_CHANNEL_TEST"), false);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx = 1;
      gbc.insets = new Insets(3, 18, 0,0);
      m_InformationPanel.add(m_FIFOChannelTestButton, gbc);
      m_FIFOChannelTestButton.setEnabled(false);
      m_FIFOChannelTestButton.setMnemonic(Resource.getChar("FIFO_CHANNEL_TEST_BUTTON_MNEMONIC"));

      //SRAM and FIFO channel tests are only offered on Xbb2 controllers
      if (!m_IsXbb2)
      {
         // Hidden buttons are still added to m_TestButtonGroup below, but on non-Xbb2 boards
         // actionPerformed never selects them, so Data Copy becomes the default test.
         m_SRAMTestButton.setVisible(false);
         m_FIFOChannelTestButton.setVisible(false);
      }

      //Data Copy Test
      m_DataCopyTestButton = new JRadioButton(Resource.getString("DATA_COPY_TEST"), false);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx = 1;
      gbc.insets = new Insets(3, 18, 0,0);
      m_InformationPanel.add(m_DataCopyTestButton, gbc);
      m_DataCopyTestButton.setEnabled(false);
      m_DataCopyTestButton.setMnemonic(Resource.getChar("DATA_COPY_TEST_BUTTON_MNEMONIC"));

      //RAID 5 Parity Test
      m_RAID5ParityTestButton = new JRadioButton(Resource.getString("RAID_5_PARITY_TEST"), false);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx = 1;
      gbc.insets = new Insets(3, 18, 0, 0);
      m_InformationPanel.add(m_RAID5ParityTestButton, gbc);
      m_RAID5ParityTestButton.setEnabled(false);
      m_RAID5ParityTestButton.setMnemonic(Resource.getChar("RAID_5_PARITY_TEST_BUTTON_MNEMONIC"));

      //RAID 6 Parity Test
      m_RAID6ParityTestButton = new JRadioButton(Resource.getString("RAID_6_PARITY_TEST"), false);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx = 1;
      gbc.insets = new Insets(3, 18, 0, 0);
      m_InformationPanel.add(m_RAID6ParityTestButton, gbc);
      m_RAID6ParityTestButton.setEnabled(false);
      m_RAID6ParityTestButton.setMnemonic(Resource.getChar("RAID_6_PARITY_TEST_BUTTON_MNEMONIC"));

      //resultsPanel
      resultsPanel.setLayout(new GridBagLayout());
      resultsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST")));

      // The vertical scrollbar is always shown, so the results box keeps the same width whether it
      // holds one row or many.
      m_ResultsScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTH;
      gbc.weightx = 1;
      gbc.insets = new Insets(0, 6, 9, 9);
      // The viewport background is white so an empty results box matches the white it shows after
      // refresh clears it.
      m_ResultsScrollPane.getViewport().setBackground(Color.white);
      m_ResultsScrollPane.setMinimumSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
      // Minimum and preferred sizes are equal, so the layout gives the results box 300 by 100
      // unless it has extra width to fill.
      m_ResultsScrollPane.setPreferredSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
      resultsPanel.add(m_ResultsScrollPane, gbc);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.weightx = 1;
      gbc.insets = new Insets(12, 18, 18, 12);
      // The titled results box is the last row of the information panel, under all radio buttons.
      m_InformationPanel.add(resultsPanel, gbc);

      //dialog panel
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.weightx = 1.0;
      gbc.insets = new Insets(0, 0, 0, 0);
      add(m_InformationPanel, gbc);
      // Only the preferred size is set, so the hosting dialog can still shrink the panel below 410
      // by 480.
      setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));

      //
      //Button groups for the diagnostic type and the extended test buttons
      //
      m_DiagnosticTypeButtonGroup = new ButtonGroup();
      // Grouping makes the two type buttons exclusive; Basic was created selected, so exactly one
      // type is always selected.
      m_DiagnosticTypeButtonGroup.add(m_BasicDiagnosticTypeButton);
      m_DiagnosticTypeButtonGroup.add(m_ExtendedDiagnosticTypeButton);

      // Sub-tests have their own group, so a selected test stays selected while the type buttons
      // change, until actionPerformed preselects another.
      m_TestButtonGroup = new ButtonGroup();
      m_TestButtonGroup.add(m_SRAMTestButton);
      m_TestButtonGroup.add(m_FIFOChannelTestButton);
      m_TestButtonGroup.add(m_DataCopyTestButton);
      m_TestButtonGroup.add(m_RAID5ParityTestButton);
      m_TestButtonGroup.add(m_RAID6ParityTestButton);

      // Only the type buttons are listened to; sub-test clicks need no handling because
      // updateModel reads their selected state directly.
      m_BasicDiagnosticTypeButton.addActionListener(this);
      m_ExtendedDiagnosticTypeButton.addActionListener(this);

      // The help topic key and the component to focus first are passed to the base class.
      setHelpString(HELP_TOPIC);
      setFocusedComponent(m_BasicDiagnosticTypeButton);

   }

   /**************************************************************************
    * This method updates the data model to reflect what the user chooses.
    **************************************************************************/
   public boolean updateModel(boolean dataIsValid)
   {
      // Every key is first reset to false so that a true value left by an earlier call cannot
      // survive a changed selection.
      Trace.println(109, Level.INFO, "Inside updateModel method ---Updating the datamodel with the user selected values");

      //Add basic diagnostics
      getModel().put("Basic Diagnostic Button Status value", new Boolean(false));
      //Add extended diagnostics
      getModel().put("Extended Diagnostic Button Status value", new Boolean(false));
      //Add SRAM Test
      getModel().put("SRAM Test Button Status value", new Boolean(false));
      //Add FIFO Channel Test
      getModel().put("FIFO Channel Test Button Status value", new Boolean(false));
      //Add Data Copy Test
      getModel().put("Data Copy Test Button Status value", new Boolean(false));

      //RAID 5 Parity Test
      getModel().put("RAID 5 Parity Test Button Status value", new Boolean(false));

      //RAID 6 Parity Test
      getModel().put("RAID 6 Parity Test Button Status value", new Boolean(false));

      // Basic wins if selected, and then no test key becomes true even though a sub-test button is
      // still selected in its group. Example: Extended with RAID 5 chosen sets the Extended and
      // RAID 5 keys true and leaves the other five false.
      if (m_BasicDiagnosticTypeButton.isSelected()) 
      {
         getModel().put("Basic Diagnostic Button Status value", new Boolean(true));
      } 
      else if (m_ExtendedDiagnosticTypeButton.isSelected()) 
      {
         getModel().put("Extended Diagnostic Button Status value", new Boolean(true));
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

         //RAID 5 Parity Test
         else if (m_RAID5ParityTestButton.isSelected())
         {
            getModel().put("RAID 5 Parity Test Button Status value", new Boolean(true));
         }

         //RAID 6 Parity Test
         else if (m_RAID6ParityTestButton.isSelected())
         {
            getModel().put("RAID 6 Parity Test Button Status value", new Boolean(true));
         }

      } 

      // Returns the caller's flag unchanged; nothing in this method checks the selection.
      return dataIsValid;
   }

   /**************************************************************************
    * This method refreshes the data in the results panel.
    **************************************************************************/
   public void refresh()
   {
      // A missing key or a null value both take the else branch; a value that is not an ArrayList
      // would throw ClassCastException at this cast.
      if ((ArrayList)getModel().get("Test Results value") != null)
      {
         Trace.println(109, Level.INFO, "Inside refresh -- Loadin the resultspanel with the test results");

         loadResultsPanel();
      }
      else
      {
         // Removing the view empties the results box, which is what a refresh shows after
         // loadResultsPanel has cleared the results key.
         m_ResultsScrollPane.getViewport().setView(null);
         m_ResultsScrollPane.getViewport().setBackground(Color.white);
      }
   }

   /***********************************************************************************
    * This method loads the results panel with the diagnostics test results
    * stored in the data model.
    ***********************************************************************************/
   private void loadResultsPanel()
   {
      ArrayList list = null;
      String status;
      // Keyed by test identifier value and used only to check whether an identifier was already
      // taken.
      HashMap map = new HashMap();
      // Unlike the map, this list keeps the first-seen order of the results, which becomes the row
      // order of the table.
      ArrayList finalList = new ArrayList();
      HTMLDocumentWrapper htmlWrapper = new HTMLDocumentWrapper();
      
      FruDiagReturn readData;


      //obtain the list of test results so we can iterate through them
      list = (ArrayList) getModel().get("Test Results value");

      //
      //Only want to show the results of each test once so check and see if it is already in our final list
      //(keyed off the test identifier)
      //
      for (int i = 0; i < list.size(); i++)
      {
         // Every element of the results list must be a FruDiagReturn, or this cast throws
         // ClassCastException.
         readData = (FruDiagReturn)list.get(i);

         //skip entries without return data
         if (readData.getFruDiagReturnData() != null)
         {
            // The first entry for each identifier wins and later ones are dropped. Example:
            // identifiers 5, 7, 5 give two rows, for 5 (first entry) and 7.
            if (map.get(readData.getFruDiagReturnData().getTestIdentifier().getValue()) == null)
            {
               map.put(readData.getFruDiagReturnData().getTestIdentifier().getValue(), readData);
               finalList.add(readData);
            }
         }
      }

      //list may hold multiple versions of the same result, but we want ONLY unique data items.
      list = finalList;

      // One row per unique test, with the test name in column 0 and its status in column 1;
      // entries without return data were already skipped, so the later loops can read that data
      // without a null check.
      DocumentTableCell htmlTable[][] = new DocumentTableCell[list.size()][2];

      //first check to see if at the end of the diagnostics test execution the status returned was USER CANCELLED
      for (Iterator i =list.listIterator(); i.hasNext(); )
      {
         readData = (FruDiagReturn)i.next();
         // Status 4 is the value getDiagnosticsStatusAsString reports as cancelled; each such
         // entry adds a notice line above the table, so two cancelled tests print the notice
         // twice.
         if (readData.getFruDiagReturnData().getStatus().getValue() == 4)
         {
            htmlWrapper.addText( Resource.getString("RESULTS_PANEL_TEXT_USER_CANCELLED"));
            htmlWrapper.addNewLine();
         }
      }
      
      for (int i = 0; i < list.size(); i++)
      {
         readData = (FruDiagReturn)list.get(i);
         htmlTable[i][0] = new DocumentTableCell(DiagnosticsTask.getDiagnosticsTestIdentifierAsString(readData.getFruDiagReturnData().getTestIdentifier().getValue()));

         // Status 0 is handled here rather than through getDiagnosticsStatusAsString, so its row
         // reads skipped, or none when the error flag is set.
         if (readData.getFruDiagReturnData().getStatus().getValue() == 0)
         {
            // The flag is static and shared with the dialog panel; the first status-0 row consumes
            // it. Example: with the flag set and two status-0 rows, the first gets the failure
            // notice and "none", and the second reads skipped.
            if (BaseControllerDiagnosticDialogPanel.getHasErrorOccurred())
            {
               htmlWrapper.addText(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_STATUS_OR_CANCEL_FAILED"));
               htmlWrapper.addNewLine();
               htmlWrapper.addNewLine();
               
               htmlTable[i][1] = new DocumentTableCell(SIX_SPACES + Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE"));
               htmlTable[i][1].setCellAlignment(0);
               BaseControllerDiagnosticDialogPanel.setHasErrorOccurred(false);

            }
            else
            {
               status = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_SKIPPED");
               
               htmlTable[i][1] = new DocumentTableCell(SIX_SPACES + status);
               htmlTable[i][1].setCellAlignment(0);
            }
         }
         else
         {
            // Other values go through the switch; a value with no case, such as 1, yields an empty
            // string, so the cell holds only the six spaces.
            status = getDiagnosticsStatusAsString(readData.getFruDiagReturnData().getStatus().getValue());

            htmlTable[i][1] = new DocumentTableCell(SIX_SPACES + status);
            htmlTable[i][1].setCellAlignment(0);
         }
      }
      // The table is appended after any notice text, so cancel and failure messages appear above
      // it; MAX_COLUMN_WIDTH supplies one width per column.
      htmlWrapper.addTable(htmlTable, MAX_COLUMN_WIDTH, false);

      // A viewport holds a single view, so adding the new editor pane replaces the results shown
      // before.
      m_ResultsScrollPane.getViewport().add(htmlWrapper.getEditorPane());
      
      
      //reset after we build the table (for NON MODAL) case
      getModel().put("Test Results value", null);
   }


   /***********************************************************************************
    * This method returns the appropriate status string.
    *
    * @param status - the diagnostics status value
    * @return textStatus - the status string
    **********************************************************************************/
   private String getDiagnosticsStatusAsString(final int status)
   {
      // Starts empty, and that empty string is what the method returns for any status with no case
      // below.
      String textStatus = "";

      // Cases cover 0, 2, 3 and 4, mapped to none, passed, failed and cancelled.
      switch (status)
      {
         case 0:
            textStatus = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE");
            break;
         case 2:
            textStatus = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_PASSED");
            break;
         case 3:
            textStatus = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_FAILED");
            break;
         case 4:
            textStatus = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_CANCELLED"); 
            break;
      }

      return textStatus;
   }


   /***********************************************************************************
    * This method implements the 'ActionListener' interface. It is called when
    * any action is taken on the dialog panel (e.g. options buttons selected). 
    * Sub-option components need to be enabled or disabled based
    * on which diagnostic type button is selected.
    *
    * @param ae - the action event
    **********************************************************************************/

   public void actionPerformed(ActionEvent ae)
    {
      // Only the two type buttons register this listener, so the source is always one of them.
      Object actionSource = ae.getSource();

      // Extended on an Xbb2 board preselects SRAM and enables SRAM and FIFO; on other boards,
      // where those two are hidden, it preselects Data Copy instead.
      if (actionSource == m_ExtendedDiagnosticTypeButton)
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

         // These three tests exist on every board, so they are enabled whichever branch ran.
         m_DataCopyTestButton.setEnabled(true);
         m_RAID5ParityTestButton.setEnabled(true);
         m_RAID6ParityTestButton.setEnabled(true);
      }
      else if (actionSource == m_BasicDiagnosticTypeButton)
      {
         // Basic puts the test group back to its default choice (SRAM on Xbb2, Data Copy
         // elsewhere) before disabling it; the selection is made in code, so it works although the
         // button is disabled.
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

         // After this, no sub-test is enabled, which matches the starting state built in
         // buildContentPanel.
         m_DataCopyTestButton.setEnabled(false);
         m_RAID5ParityTestButton.setEnabled(false);
         m_RAID6ParityTestButton.setEnabled(false);
      }
   }


}
