/*
 * Builds a wizard content panel in which the user picks one host interface card on a given
 * controller, chooses basic or extended diagnostics (and, for extended, one of two card-specific
 * tests), and sees the results of a run. The constructor takes a snapshot of the array from the
 * facade and lays out the GUI. Selecting a table row (valueChanged) records the card's type and
 * slot in m_DeviceType and m_HostBoardSlot and relabels the extended test buttons, while
 * actionPerformed enables or disables those buttons. updateModel later copies these choices into
 * the shared model map under fixed string keys. refresh reads the "Test Results value" key from
 * the same map, renders it as an HTML table, and then clears that key.
 */
package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.HostBoardInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.FruDiagReturn;
import zaltevo.v1084api04.symbol.HostBoard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class HostInterfaceCardDiagnosticContentPanel extends ModelContentPanel implements ActionListener, ListSelectionListener
{
  private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 410;
  private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 480;
  private static final int RESULTS_PANEL_MINIMUM_WIDTH = 300;
  private static final int RESULTS_PANEL_MINIMUM_HEIGHT = 100;
  private static final String HELP_TOPIC = "host_card_diag";
  /**
   * Maximum widths handed to HTMLDocumentWrapper.addTable for the two result columns: test name
   * first, status second.
   */
  private static final int[] MAX_COLUMN_WIDTH = {30, 15};
  /**
   * Prefix added to every status cell so the status text sits indented from the test name.
   */
  private static final String SIX_SPACES = "      ";   
  private static final String COMMA = ","; 
  
  private JPanel m_InformationPanel;
  private JRadioButton m_BasicDiagnosticTypeButton;
  private JRadioButton m_ExtendedDiagnosticTypeButton;
  private JRadioButton m_ExtendedDiagnosticButtonOne;
  private JRadioButton m_ExtendedDiagnosticButtonTwo;
  private JScrollPane m_ResultsScrollPane;
  private ButtonGroup m_DiagnosticTypeButtonGroup;
  private ButtonGroup m_ExtendedTypeButtonGroup;
  /**
   * The controller whose cards are listed. Cards are matched to it by ref token, and its slot name
   * goes into every location string.
   */
  private ControllerInfo m_ControllerInfo;  
  private StorageArrayFacade m_Facade;
  private StorageArrayInfo m_StorageArrayInfo;
  /**
   * The model and table are created at field initialisation, so both exist before the constructor
   * calls buildContentPanel.
   */
  private HostBoardDeviceTableModel m_TableModel = new HostBoardDeviceTableModel();
  private SortEnabledJTable m_HostBoardTable = new SortEnabledJTable(m_TableModel);
  /**
   * Written only by valueChanged and read by updateModel. It stays 0 until a row has been
   * selected.
   */
  private int m_HostBoardSlot; 
  /**
   * Raw card type value of the selected row, used to choose button labels and which test flags
   * updateModel writes.
   */
  private int m_DeviceType;
  
  /**
   * Initial texts for the two extended test buttons. valueChanged replaces them once a card row is
   * selected, so they are shown only before that.
   */
  private String m_ExtendedDiagnosticButtonTextOne = "<host_interface_card> test";
  private String m_ExtendedDiagnosticButtonTextTwo = "<host_interface_card> test";
    
  public HostInterfaceCardDiagnosticContentPanel(StorageArrayFacade facade, ControllerInfo controllerInfo, Map model, boolean add)
  {
    super(model, add);
    
    Trace.println(109, Level.INFO, "Inside the HostInterfaceDiagnosticContentPanel constructor");    
    
    m_Facade = facade;
    m_ControllerInfo = controllerInfo;

    // The array info is fetched once here and buildContentPanel reads from it, so this assignment
    // must come before the build call.
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        
    buildContentPanel();
  }

  private void buildContentPanel()
  {
    JLabel label = new JLabel();
    GridBagConstraints constraints;
    
    JPanel tablePanel = new JPanel();
    
    Object rowObject;
    ArrayList hostBoardTableList = new ArrayList();
            
    m_InformationPanel = new JPanel(); 
    
    Trace.println(109, Level.INFO, "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");
    
    setLayout(new GridBagLayout());
    
    m_InformationPanel.setLayout(new GridBagLayout());
    
    // Every card in the array is returned here, not only those on this controller; the loop below
    // narrows the list.
    HostBoard hostBoards[] = m_StorageArrayInfo.getHostBoards();
    
    
    //add the controller host cards that are present
    for(int i = 0; i< hostBoards.length; i++)
    {
      // A board is kept only if it is non-null, its parent controller's ref token has the same
      // contents as this panel's controller's (Arrays.equals compares element by element, unlike
      // ==), and its status value is not 3, which hostBoardStatus labels with
      // HIC_STATUS_NOT_PRESENT.
      if (hostBoards[i] != null && 
          (Arrays.equals(hostBoards[i].getParentController().getRefToken(),m_ControllerInfo.getControllerRef().getRefToken())) &&
           (hostBoards[i].getStatus().getValue() != 3))       
      {
        hostBoardTableList.add(hostBoards[i]);
      }
    }          
    
    for (int i = 0; i < hostBoardTableList.size(); i++)
    {
      // Each TableRow copies slot, status and type at construction, so the table shows values as
      // they were when the panel was built.
      rowObject = new TableRow((HostBoard)hostBoardTableList.get(i));
      m_TableModel.addRow(rowObject);
    }

    m_HostBoardTable.setShowGrid(false);
    m_HostBoardTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Registered before the initial row selection further down, so that selection is seen by
    // valueChanged.
    m_HostBoardTable.getSelectionModel().addListSelectionListener(this);
    
    //create the selection Label
    label.setText(Resource.getString("HIC_DIAGNOSTICS_TABLE_LABEL"));
    label.setDisplayedMnemonic(Resource.getChar("HIC_DIAGNOSTICS_TABLE_LABEL_MNEMONIC"));
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.weightx = 1.0;
    constraints.insets = new Insets(0, 6, 6, 6);
    m_InformationPanel.add(label, constraints);

    // Overrides the minimum size so GridBagLayout cannot shrink the table below six rows in
    // height; the width still comes from the default calculation.
    JScrollPane scrollPane = new JScrollPane(m_HostBoardTable)
    {
      private Dimension d;

      public Dimension getMinimumSize()
      {
        d = new Dimension();
        d.height = m_HostBoardTable.getRowHeight() * 6;
        d.width = super.getMinimumSize().width;

        return d;
      }
    };

    setFocusedComponent(m_HostBoardTable);

    //create the table   
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.weightx = 1.0;
    constraints.insets = new Insets(0, 6, 0, 6);
    // Binds the label's mnemonic to the table, so pressing it moves focus to the table.
    label.setLabelFor(m_HostBoardTable);
    m_InformationPanel.add(scrollPane, constraints);
    
    TextAreaNoFocus introductoryText = new TextAreaNoFocus(getBackground(), Resource.getString("HIC_DIAGNOSTIC_DIALOG_INTRO_TEXT"));
    constraints = new GridBagConstraints();
    constraints.gridx = 0; 
    // RELATIVE puts this and each later component in the row under the one added before it, all in
    // column 0.
    constraints.gridy = GridBagConstraints.RELATIVE;             
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTH;      
    constraints.weightx = 1.0;                
    constraints.insets = new Insets(6, 6, 0, 6);
    m_InformationPanel.add(introductoryText, constraints);
    
    m_BasicDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON"), true);
    constraints = new GridBagConstraints();
    constraints.gridx = 0; 
    constraints.gridy = GridBagConstraints.RELATIVE;      
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.NORTHWEST; 
    constraints.weightx = 1.0;          
    constraints.insets = new Insets(6, 0, 0, 0);
    m_InformationPanel.add(m_BasicDiagnosticTypeButton, constraints); 
    m_BasicDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON_MNEMONIC")); 
    
    TextAreaNoFocus basicDiagnosticText = new TextAreaNoFocus(getBackground(), Resource.getString("HIC_DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_TEXT"));
    constraints = new GridBagConstraints();
    constraints.gridx = 0; 
    constraints.gridy = GridBagConstraints.RELATIVE;      
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.HORIZONTAL;        
    constraints.anchor = GridBagConstraints.NORTHWEST; 
    constraints.weightx = 1.0;          
    // A left inset of 21 indents the description under its radio button; the extended sub-buttons
    // further down use 18.
    constraints.insets = new Insets(3, 21, 0, 0);
    m_InformationPanel.add(basicDiagnosticText, constraints); 
    
    m_ExtendedDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON"), false);
    constraints = new GridBagConstraints();
    constraints.gridx = 0; 
    constraints.gridy = GridBagConstraints.RELATIVE;      
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.NORTHWEST; 
    constraints.weightx = 1.0;          
    constraints.insets = new Insets(12, 0, 0, 0);
    m_InformationPanel.add(m_ExtendedDiagnosticTypeButton, constraints); 
    m_ExtendedDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON_MNEMONIC")); 
    
    TextAreaNoFocus extendedDiagnosticText = new TextAreaNoFocus(getBackground(), Resource.getString("HIC_DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_TEXT"));
    constraints = new GridBagConstraints();
    constraints.gridx = 0; 
    constraints.gridy = GridBagConstraints.RELATIVE;      
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.HORIZONTAL;        
    constraints.anchor = GridBagConstraints.NORTHWEST; 
    constraints.weightx = 1.0;          
    constraints.insets = new Insets(3, 21, 0, 0);
    m_InformationPanel.add(extendedDiagnosticText, constraints);

    // The two extended test buttons start disabled, with button one selected so their group always
    // has a selection. actionPerformed enables them once extended mode is chosen.
    m_ExtendedDiagnosticButtonOne = new JRadioButton(m_ExtendedDiagnosticButtonTextOne, true);
    constraints = new GridBagConstraints();
    constraints.gridx = 0; 
    constraints.gridy = GridBagConstraints.RELATIVE;      
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.NORTHWEST; 
    constraints.weightx = 1.0;          
    constraints.insets = new Insets(3, 18, 0, 0);
    m_ExtendedDiagnosticButtonOne.setEnabled(false);
    m_InformationPanel.add(m_ExtendedDiagnosticButtonOne, constraints);
    
    m_ExtendedDiagnosticButtonTwo = new JRadioButton(m_ExtendedDiagnosticButtonTextTwo, false);
    constraints = new GridBagConstraints();
    constraints.gridx = 0; 
    constraints.gridy = GridBagConstraints.RELATIVE;      
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.NORTHWEST; 
    constraints.weightx = 1.0;          
    constraints.insets = new Insets(3, 18, 0, 0);
    m_ExtendedDiagnosticButtonTwo.setEnabled(false);
    m_InformationPanel.add(m_ExtendedDiagnosticButtonTwo, constraints);
        
    tablePanel.setLayout(new GridBagLayout());
    tablePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST")));
    
    // The vertical scrollbar is always shown so the viewport width stays the same whether or not
    // the results overflow.
    m_ResultsScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = GridBagConstraints.RELATIVE;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.weightx = 1.0;
    constraints.insets = new Insets(0, 6, 9, 9);
    m_ResultsScrollPane.getViewport().setBackground(Color.WHITE);
    // Minimum and preferred size are both 300x100, which keeps the results area the same size when
    // the dialog is laid out.
    m_ResultsScrollPane.setMinimumSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
    m_ResultsScrollPane.setPreferredSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));        
    tablePanel.add(m_ResultsScrollPane, constraints);
        
    constraints = new GridBagConstraints();
    constraints.gridx = 0; 
    constraints.gridy = GridBagConstraints.RELATIVE;      
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.HORIZONTAL;        
    constraints.anchor = GridBagConstraints.NORTHWEST; 
    constraints.weightx = 1.0;          
    constraints.insets = new Insets(12, 18, 0, 0);
    m_InformationPanel.add(tablePanel, constraints);      
    
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = GridBagConstraints.RELATIVE;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx = 1.0;
    constraints.insets = new Insets(0, 0, 0, 0);
    add(m_InformationPanel, constraints);
    
    // Preferred size for the whole panel is 410x480.
    setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));
    setHelpString(HELP_TOPIC);
    
    // Two separate groups: one makes basic and extended exclusive, the other makes the two
    // extended tests exclusive, so one selection never clears the other.
    m_DiagnosticTypeButtonGroup = new ButtonGroup();
    m_DiagnosticTypeButtonGroup.add(m_BasicDiagnosticTypeButton);
    m_DiagnosticTypeButtonGroup.add(m_ExtendedDiagnosticTypeButton);
    
    m_ExtendedTypeButtonGroup = new ButtonGroup();
    m_ExtendedTypeButtonGroup.add(m_ExtendedDiagnosticButtonOne);
    m_ExtendedTypeButtonGroup.add(m_ExtendedDiagnosticButtonTwo);  
    
    // Events from all four buttons arrive at actionPerformed, but only the two type buttons match
    // a branch there.
    m_BasicDiagnosticTypeButton.addActionListener(this);
    m_ExtendedDiagnosticTypeButton.addActionListener(this);
    m_ExtendedDiagnosticButtonOne.addActionListener(this);
    m_ExtendedDiagnosticButtonTwo.addActionListener(this);   

    // Preselects the table's first row, which fills in device type, slot and button labels before
    // the user clicks anything.
    if(hostBoards != null && hostBoards.length != 0)
    {      
      Object[] selectedRow = new Object[1];
      selectedRow[0] = ((HostBoardDeviceTableModel)m_HostBoardTable.getModel()).getObjectAtRow(0);
      
      m_HostBoardTable.setSelectedObjects(selectedRow);
    }
  }
//------------------------------------------------------------------------------
  public boolean updateModel(boolean validData)
  {
    // Every flag is first reset to false so that values from an earlier call do not remain; at
    // most one type flag and one test flag are then set true. Example: type 6 with extended chosen
    // and button two selected gives Extended true, Internal loopback true, all other flags false,
    // plus the current slot and type.
    Trace.println(109, Level.INFO, "Inside updateModel method ---Updating the datamodel with the user selected values");
    
    getModel().put("Basic Diagnostic Button Status value", new Boolean(false));
    getModel().put("Extended Diagnostic Button Status value", new Boolean(false));
    
    getModel().put("DMA Copy Service Test Button Status value", new Boolean(false));
    getModel().put("EDC functionality Test Button Status value", new Boolean(false));
    
    getModel().put("RAM read/write Test Button Status value", new Boolean(false));
    getModel().put("Internal loopback Test Button Status value", new Boolean(false));
    
    // Slot and type are written whatever mode is chosen; both come from the most recent
    // valueChanged.
    getModel().put("Slot value", new Integer(m_HostBoardSlot));
    
    getModel().put("Device Type", new Integer(m_DeviceType));
            
    if (m_BasicDiagnosticTypeButton.isSelected())
    {
      getModel().put("Basic Diagnostic Button Status value", new Boolean(true));
    }
    else if (m_ExtendedDiagnosticTypeButton.isSelected())  
    {      
      getModel().put("Extended Diagnostic Button Status value", new Boolean(true));
      
      //FC cards
      if(m_DeviceType == 5 || m_DeviceType == 2 || m_DeviceType == 9 || m_DeviceType == 3)
      {
        if (m_ExtendedDiagnosticButtonOne.isSelected())  
        {        
          getModel().put("DMA Copy Service Test Button Status value", new Boolean(true)); 
        }
        else if (m_ExtendedDiagnosticButtonTwo.isSelected())
        {        
          getModel().put("EDC functionality Test Button Status value", new Boolean(true)); 
        }
      }
      //iSCSI cards
      else if(m_DeviceType == 6 || m_DeviceType == 10)
      {
        if (m_ExtendedDiagnosticButtonOne.isSelected())  
        {        
          getModel().put("RAM read/write Test Button Status value", new Boolean(true)); 
        }
        else if (m_ExtendedDiagnosticButtonTwo.isSelected())
        {        
          getModel().put("Internal loopback Test Button Status value", new Boolean(true)); 
        }
      }
      //IB cards
      else if(m_DeviceType == 8)
      {
        if (m_ExtendedDiagnosticButtonOne.isSelected())  
        {        
          getModel().put("RAM read/write Test Button Status value", new Boolean(true)); 
        }
      }
    }
    
    // The given validity is returned unchanged; this method never rejects the user's choices.
    return validData;
  }
  //------------------------------------------------------------------------------  


  public void refresh()
  {
    // A null results entry empties the view. Because loadResultsPanel clears this key after
    // rendering, a later refresh with no new results also blanks the results shown.
    if (((ArrayList)getModel().get("Test Results value")) != null)
    {
      Trace.println(109, Level.INFO, "Inside refresh -- Loading the resultspanel with the test results");
      
      loadResultsPanel();
    }
    else
    {       
      // Resetting the background keeps the empty viewport white, matching the look when results
      // are shown.
      m_ResultsScrollPane.getViewport().setView(null);
      m_ResultsScrollPane.getViewport().setBackground(Color.WHITE);
    }
  }
  //---------------------------------------------------------------------------
  
  private void loadResultsPanel()
  {
    HTMLDocumentWrapper htmlDocumentWrapper = null;    
    String diagnosticTestStatus = null;
    
    int testIdentifierValue;
    
    // testMap remembers which test identifiers have been seen, and uniqueList keeps the kept
    // results in their original order.
    HashMap testMap = new HashMap();
    ArrayList uniqueList = new ArrayList();
    
    htmlDocumentWrapper = new HTMLDocumentWrapper();  
    
    ArrayList resultsTestIdentifier = (ArrayList)getModel().get("Test Results value");
    
    //keep only the first result for each test identifier
    for (int i = 0; i < resultsTestIdentifier.size(); i++)
    {           
      FruDiagReturn fruDiagReturn = (FruDiagReturn)resultsTestIdentifier.get(i);    
        
      // The first result for an identifier wins and later ones are dropped. Example: identifiers
      // 7, 7, 9 leave two rows, the first 7 and then 9.
      if (testMap.get((Object)fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue()) == null)
      {        
        testMap.put((Object)fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue(), fruDiagReturn);
        uniqueList.add(fruDiagReturn);
      }
    }              
    
    // One table row per unique test, with two columns: test name and status text.
    DocumentTableCell[][] tableEntries = new DocumentTableCell[uniqueList.size()][2];
    
    Iterator it = uniqueList.listIterator();
    
    while (it.hasNext())
    {
      FruDiagReturn fruDiagReturn = (FruDiagReturn)it.next();
      
      //cancelled by the user
      if(fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 4)
      {       
        htmlDocumentWrapper.addText(Resource.getString("RESULTS_PANEL_TEXT_USER_CANCELLED"));
        htmlDocumentWrapper.addNewLine();            
      }            
    }
       
    for (int i = 0; i < uniqueList.size(); i++)
    {            
      FruDiagReturn fruDiagReturn = (FruDiagReturn)uniqueList.get(i);      
        
      testIdentifierValue = fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue();              
      
      tableEntries[i][0] = new DocumentTableCell(DiagnosticsTask.getDiagnosticsTestIdentifierAsString(testIdentifierValue));          
       
      // Status 0 is shown either as none, when the dialog panel's static error flag is set, or as
      // skipped otherwise.
      if (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 0)
      {                               
        if(HostInterfaceCardDiagnosticDialogPanel.getHasErrorOccurred())
        {
          htmlDocumentWrapper.addText(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_STATUS_OR_CANCEL_FAILED"));          
          htmlDocumentWrapper.addNewLine();
          htmlDocumentWrapper.addNewLine();           
          
          tableEntries[i][1] = new DocumentTableCell(SIX_SPACES +  Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE"));
          tableEntries[i][1].setCellAlignment(0);
          
          // Clearing the static flag here means only the first status-0 result in this pass gets
          // the error text and the none status; any later ones show as skipped.
          HostInterfaceCardDiagnosticDialogPanel.setHasErrorOccurred(false);
        }
        else
        {             
          diagnosticTestStatus = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_SKIPPED");
          
          tableEntries[i][1] = new DocumentTableCell(SIX_SPACES +  diagnosticTestStatus);
          tableEntries[i][1].setCellAlignment(0);
        }
      }
      else
      {
          // Any other status goes through getDiagnosticsStatusAsString, so values it does not list
          // produce an empty status after the six-space prefix.
          diagnosticTestStatus = getDiagnosticsStatusAsString(fruDiagReturn.getFruDiagReturnData().getStatus().getValue());  
          tableEntries[i][1] = new DocumentTableCell(SIX_SPACES +  diagnosticTestStatus);
          tableEntries[i][1].setCellAlignment(0);     
      }
    }
    
    htmlDocumentWrapper.addTable(tableEntries, MAX_COLUMN_WIDTH, false);
    
    // A JViewport holds a single view, so adding the editor pane replaces any earlier results.
    m_ResultsScrollPane.getViewport().add(htmlDocumentWrapper.getEditorPane());      
    // Clearing the key lets refresh tell whether new results have arrived since this render.
    getModel().put("Test Results value", null);
  }    
  // ---------------------------------------------------------------------------    
  
  private String getDiagnosticsStatusAsString(int diagnosticTestStatus)
  {
    // Values without a case keep this empty string. For example, 1 returns "", while 2 returns the
    // passed text.
    String diagnosticTestStatusString = "";
                      
    switch (diagnosticTestStatus)
    {
      case 0:      diagnosticTestStatusString = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE");            break;
      case 2:      diagnosticTestStatusString = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_PASSED");          break;
      case 3:      diagnosticTestStatusString = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_FAILED");          break;         
      case 4:      diagnosticTestStatusString = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_CANCELLED");       break;          
    }
    
    return diagnosticTestStatusString;
  }   
  // ---------------------------------------------------------------------------    
  
  public void actionPerformed(ActionEvent event)
  {           
    // Both branches select button one again, so switching modes always resets the extended choice
    // to the first test. Extended enables the pair and basic disables it.
    Object source = event.getSource();
    
    if (source == m_ExtendedDiagnosticTypeButton)
    {
      m_ExtendedDiagnosticButtonOne.setSelected(true);
      m_ExtendedDiagnosticButtonOne.setEnabled(true);
      m_ExtendedDiagnosticButtonTwo.setEnabled(true);
    }
    else if (source == m_BasicDiagnosticTypeButton)
    {
      m_ExtendedDiagnosticButtonOne.setSelected(true);
      m_ExtendedDiagnosticButtonOne.setEnabled(false);
      m_ExtendedDiagnosticButtonTwo.setEnabled(false);      
    }
  }
  // ---------------------------------------------------------------------------
  
  private class HostBoardDeviceTableModel extends AbstractObjectsTableModel
  {
    private Object[] mi_ColumnNames;
    private String[] m_ColumnHeadings;

    /**
     * These indices address both m_ColumnHeadings and the switches in getColumnAt and
     * getColumnClass, and NUM_COLUMNS sizes the headings array.
     */
    static final int STATUS_COLUMN    = 0;    
    static final int TYPE_COLUMN      = 1;
    static final int LOCATION_COLUMN  = 2;
    static final int NUM_COLUMNS      = 3;  
    
    //------------------------------------------------------------------------------

    public HostBoardDeviceTableModel()
    {
      Trace.println(109, Level.INFO, "Inside updateModel method ---Updating the datamodel with the user selected values");
        
      m_ColumnHeadings = new String[NUM_COLUMNS];          
      
      // Headings are read from resources once, when the model is created.
      m_ColumnHeadings[STATUS_COLUMN] = Resource.getString("HIC_TABLE_COL_STATUS");          
      m_ColumnHeadings[TYPE_COLUMN] = Resource.getString("HIC_TABLE_COL_TYPE");
      m_ColumnHeadings[LOCATION_COLUMN] = Resource.getString("HIC_TABLE_COL_LOCATION"); 
    }
    //------------------------------------------------------------------------------

    protected Object getColumnAt(Object rowObject, int col)
    {
      // Turns the raw values stored in a TableRow into display strings using the outer panel's
      // status, type and location helpers. A column outside 0 to 2 gives null.
      Object value = null;
      TableRow row = (TableRow)rowObject;

      switch (col)
      {
        case STATUS_COLUMN:        value = hostBoardStatus(row.getStatus());               break;         
        case TYPE_COLUMN:          value = hostBoardType(row.getType());                   break;
        case LOCATION_COLUMN:      value = hostInterfaceCardLocation(row.getHostBoardInfo()); break;
        default:      break;
      }
  
      return value;
    }
    //------------------------------------------------------------------------------

    public Class getColumnClass(int col)
    {
      // A column outside the three known ones reports a null class.
      switch (col)
      {
        case STATUS_COLUMN:         return HostBoard.class;
        case TYPE_COLUMN:           return String.class;    
        case LOCATION_COLUMN:       return HostBoard.class;
        default:      break;
      }

      return null;
    }
    //------------------------------------------------------------------------------

    public int getColumnCount()
    {
      // The column count follows the headings array, which is always three long once the
      // constructor has run.
      int numCols = 0;

      if (m_ColumnHeadings != null)
      {
        numCols = m_ColumnHeadings.length;
      }

      return numCols;
    }
    //------------------------------------------------------------------------------

    public String getColumnName(int col)
    {
      String name = "";

      // Out-of-range columns get an empty name instead of causing an array index error.
      if (col >= 0 && col < m_ColumnHeadings.length) {
        name = m_ColumnHeadings[col];
      }

      return name;
    }    
  }
  // ---------------------------------------------------------------------------
  
  private String hostBoardStatus(int status)
  {
    // Every branch assigns a value, and any status other than 0, 1, 3 or 5 gets the unknown text.
    String statusStr = Resource.getString("HIC_STATUS_UNKNOWN");
    
    switch (status)
    {
      case 0:
      statusStr = Resource.getString("HIC_STATUS_UNKNOWN");
        break;

      case 1:
      statusStr = Resource.getString("HIC_STATUS_OPTIMAL");
        break;

      case 5:
      statusStr = Resource.getString("HIC_STATUS_FAILED");
        break;

      case 3:
      statusStr = Resource.getString("HIC_STATUS_NOT_PRESENT");
        break;

      default:
      statusStr = Resource.getString("HIC_STATUS_UNKNOWN");
        break;
    }

    return statusStr;
  }
//------------------------------------------------------------------------------

  private String hostBoardType(int type)
  {
    // Several raw type values share one label: 2, 3, 5 and 9 all show as FC, and 6 and 10 both
    // show as iSCSI.
    String typeStr = Resource.getString("HIC_TYPE_UNKNOWN");

    switch (type)
    {
      case 2:
      case 3:        
      case 5:
      case 9:
        typeStr = Resource.getString("HIC_TYPE_FC");
        break;
                
      case 8:
        typeStr = Resource.getString("HIC_TYPE_IB");
        break;
        
      case 6:  
      case 10:              
        typeStr = Resource.getString("HIC_TYPE_ISCSI");
        break;        
      default:
        typeStr = Resource.getString("HIC_TYPE_UNKNOWN");
        break;
    }
    return (typeStr);
  }
//------------------------------------------------------------------------------

  private String hostInterfaceCardLocation(HostBoard hostBoard)
  {
    HostBoard thisHostBoard;
    // Controller list used below to find the slot name of the board's parent controller.
    ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
    
    String location = "";
    
    String controllerSlotTranslation = "";
    String controllerLocation = "";
    String controllerSlot = "";
    
    // The board is looked up again in the array info by its ref, so the position used below comes
    // from that lookup, not from the row's own copy.
    thisHostBoard = (HostBoard)m_StorageArrayInfo.getObjectInfoFor(hostBoard.getHostBoardRef(), HostBoardInfo.class);
    
    //look up the slot name of the parent controller
    for (int k = 0; k < controllers.length; k++)
    {
      // Ref tokens are compared by content. If several controllers matched, the last one would win
      // because the loop does not stop early.
      if(Arrays.equals(controllers[k].getControllerRef().getRefToken(),thisHostBoard.getParentController().getRefToken()))
      {
        controllerSlotTranslation = controllers[k].getControllerSlotName();
      }
    }
      
    //set the Controller string
    controllerLocation = MessageFormat.format(Resource.getString("CONTROLLER_LOCATION"), m_ControllerInfo.getControllerSlotName());
    
    //set the Slot string
    controllerSlot = MessageFormat.format(Resource.getString("CONTROLLER_SLOT"), new Integer(thisHostBoard.getPhysicalLocation().getLocationPosition()));                     
          
    // The result takes the form "<controller part>,<slot part>", with no space after the comma.
    location = controllerLocation + COMMA + controllerSlot;
        
    return location;
  }
  //------------------------------------------------------------------------------

  //Table Row class ...used to pass objects to the table  
  private class TableRow implements Comparable
  {
    /**
     * A row wraps one board, and the three ints below are copies taken when the row is created.
     */
    private HostBoard mi_HostBoard;
    private int mi_Location;
    private int mi_Status;
    private int mi_Type;
          
    public TableRow(HostBoard hostBoard)
    {
      mi_HostBoard = hostBoard;
          
      // The slot number stored here is what valueChanged later records as m_HostBoardSlot, and
      // updateModel writes it as "Slot value".
      mi_Location = hostBoard.getPhysicalLocation().getSlot();
      mi_Status = hostBoard.getStatus().getValue();
      mi_Type = hostBoard.getType().getValue();
    }
    
    public HostBoard getHostBoardInfo()
    {
      return mi_HostBoard;
    }  
    
    public int getLocation()
    {
      return mi_Location;
    }    
      
    public int getStatus()
    {
      return mi_Status;
    }   
    
    public int getType()
    {
      return mi_Type;
    }  
    
    public int compareTo(Object object)
    {
      int comparison = 0;
      
      return comparison;
    }    
  }
  
  //---------------------------------------------------------------------------  
  
  public void valueChanged(ListSelectionEvent event)
  {   
    // Returns early on adjusting events, so only the final selection is handled. With single
    // selection, the first selected object is the only one.
    Object[] objectsSelected = null;
            
    if (event.getValueIsAdjusting()) {
      return;
    }
    
    if (m_HostBoardTable.getSelectedRowCount() > 0)
    {
      objectsSelected = m_HostBoardTable.getSelectedObjects(); 
      
      // Type and slot are updated for every selection, even for a type that matches none of the
      // branches below; in that case the button labels keep their earlier text.
      m_DeviceType = ((TableRow)objectsSelected[0]).getType();
      m_HostBoardSlot = ((TableRow)objectsSelected[0]).getLocation();           
      
      //FC cards
      if(m_DeviceType == 5 || m_DeviceType == 2 || m_DeviceType == 9 || m_DeviceType == 3)
      {
        // Button two is made visible again here because a previous IB selection may have hidden
        // it.
        m_ExtendedDiagnosticButtonTwo.setVisible(true);
        
        // MessageFormat inserts the localized test name into the type-specific pattern, so both
        // buttons share one pattern and differ only by test name.
        m_ExtendedDiagnosticButtonTextOne = MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_FC"), Resource.getString("DMA_COPY_SERVICE_TEST"));
        m_ExtendedDiagnosticButtonOne.setText(m_ExtendedDiagnosticButtonTextOne);        
        
        m_ExtendedDiagnosticButtonTextTwo = MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_FC"), Resource.getString("EDC_FUNCTIONALITY_TEST"));
        m_ExtendedDiagnosticButtonTwo.setText(m_ExtendedDiagnosticButtonTextTwo);  
      }
      //iSCSI cards
      else if(m_DeviceType == 6 || m_DeviceType == 10)
      {
        m_ExtendedDiagnosticButtonTwo.setVisible(true);
        
        m_ExtendedDiagnosticButtonTextOne = MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_ISCSI"), Resource.getString("RAM_READ_WRITE_TEST"));
        m_ExtendedDiagnosticButtonOne.setText(m_ExtendedDiagnosticButtonTextOne);
        
        m_ExtendedDiagnosticButtonTextTwo = MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_ISCSI"), Resource.getString("INTERNAL_LOOPBACK_TEST"));
        m_ExtendedDiagnosticButtonTwo.setText(m_ExtendedDiagnosticButtonTextTwo);        
      }
      //IB cards
      else if(m_DeviceType == 8)
      {        
        // IB cards offer only one extended test, so button two is hidden and keeps its previous
        // label text.
        m_ExtendedDiagnosticButtonTwo.setVisible(false);
        
        m_ExtendedDiagnosticButtonTextOne = MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_IB"), Resource.getString("RAM_READ_WRITE_TEST"));
        m_ExtendedDiagnosticButtonOne.setText(m_ExtendedDiagnosticButtonTextOne);        
      }      
    }
  }
  
  /**
   * Lets other code listen to the same selection model; this panel's own valueChanged is already
   * registered on it.
   */
  public void addHostCardTableSelctionListener(ListSelectionListener listener)
  {
    m_HostBoardTable.getSelectionModel().addListSelectionListener(listener);
  }  
}
