/*
 * Builds a wizard page that lists the host interface cards of one controller, lets the user choose
 * basic or extended diagnostics for the selected card, and shows the test results. The constructor
 * fills a one-column-per-field table from the storage array's host boards, preselects the first
 * row and lays out two alternative option panels, of which only one is visible at a time.
 * Selection events set the shared device type and slot and relabel the extended-test radio
 * buttons, and updateModel turns the button state into boolean entries in the shared wizard map.
 * refresh later reads "Test Results value" from the same map, renders it through loadResultsPanel
 * and clears the key.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.HostBoardInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.FruDiagReturn;
import zaltevo.v1153api1.symbol.FruDiagStatus;
import zaltevo.v1153api1.symbol.HostBoard;
import zaltevo.v1153api1.symbol.HostBoardStatus;
import zaltevo.v1153api1.symbol.HostBoardType;

import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class HostInterfaceCardDiagnosticContentPanel extends ModelContentPanel implements ActionListener, ListSelectionListener{

    /**
     * Minimum and preferred size, in pixels, of both results scroll panes.
     */
    private static final int RESULTS_PANEL_MINIMUM_WIDTH = 300;
    private static final int RESULTS_PANEL_MINIMUM_HEIGHT = 100;
    /**
     * Maximum widths for the two results columns (test name, status) passed to
     * HTMLDocumentWrapper.addTable.
     */
    private static final int[] MAX_COLUMN_WIDTH = new int[] { 30, 15 };
    /**
     * Prefixed to every status cell in the results table to indent it from the test name.
     */
    private static final String SIX_SPACES ="      ";
    /**
     * Separator placed between the controller and slot parts of the Location column text.
     */
    private static final String COMMA =  ",";
    /**
     * Number of table rows the host board table's preferred viewport height is sized for.
     */
    private static final int VISIBLE_ROW_COUNT = 4;
    
    
    /**
     * Option panel with the basic and extended radio buttons, shown for every type except the two
     * IB types handled by m_IBInformationPanel.
     */
    private JPanel m_InformationPanel;
    /**
     * Panel shown instead of m_InformationPanel for IB boards; it has no test buttons, only text
     * and a results pane.
     */
    private JPanel m_IBInformationPanel;
    private JRadioButton m_BasicDiagnosticTypeButton;
    private JRadioButton m_ExtendedDiagnosticTypeButton;
    /**
     * The three extended sub-test buttons are shared by every card type; their labels and meaning
     * change with m_DeviceType, and updateModel must map each position to the same test that
     * valueChanged labelled it with.
     */
    private JRadioButton m_ExtendedDiagnosticButtonOne;
    private JRadioButton m_ExtendedDiagnosticButtonTwo;
    private JRadioButton m_ExtendedDiagnosticButtonThree;
    /**
     * Results pane inside m_InformationPanel; loadResultsPanel writes into it unless the selected
     * card is an IB type.
     */
    private JScrollPane m_ResultsScrollPane;
    /**
     * Results pane inside m_IBInformationPanel, used by loadResultsPanel for the IB types.
     */
    private JScrollPane m_ResultsIBScrollPane;
    private ButtonGroup m_DiagnosticTypeButtonGroup;
    private ButtonGroup m_ExtendedTypeButtonGroup;
    private ControllerInfo m_ControllerInfo;
    private StorageArrayInfo m_StorageArrayInfo;

    
    /**
     * Created at field initialisation so the table exists before buildUI adds rows and selects the
     * first one.
     */
    private HostBoardDeviceTableModel m_TableModel = new HostBoardDeviceTableModel();
    private ObjectJTable m_HostBoardTable = new ObjectJTable(m_TableModel);
        
    /**
     * Slot of the selected board, taken from its physical location's getSlot, and written to the
     * model as "Slot value".
     */
    private int m_HostBoardSlot;
    /**
     * Raw HostBoardType value of the selected board; stays 1 when the controller has no listed
     * boards, and drives button labels, updateModel and the choice of results pane.
     */
    private int m_DeviceType=1;
    /**
     * Placeholder labels used when the buttons are first built; valueChanged replaces them with
     * formatted resource strings.
     */
    private String m_ExtendedDiagnosticButtonTextOne="<host_interface_card> test";
    private String m_ExtendedDiagnosticButtonTextTwo="<host_interface_card> test";
    private String m_ExtendedDiagnosticButtonTextThree="<host_interface_card> test";
    private static final TraceComponent DIAGNOSTICS_TRACE_COMPONENT =
        Trace.getComponent(109);
  
    
    
    /**
     * Both fields must be set before buildUI, which filters boards by m_ControllerInfo's
     * controller reference and reads them from m_StorageArrayInfo; saFacade is used only to get
     * that info.
     */
    public HostInterfaceCardDiagnosticContentPanel(final StorageArrayFacade saFacade,final ControllerInfo controllerInfo, final Map dataModel, final boolean embeddedHelp)  
    {
        super(dataModel, embeddedHelp);
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"Inside the HostInterfaceDiagnosticContentPanel constructor");
        m_ControllerInfo = controllerInfo;
        m_StorageArrayInfo=saFacade.getStorageArrayInfo();
        buildUI();
    }
    
    
    
    /**
     * Writes the user's choices into the shared wizard map and returns userInitiatedChanges
     * unchanged. All six flags are first reset to false so at most one diagnostic kind and at most
     * one sub-test flag is true, even if an earlier call set another one. Example: with an FC type
     * and button two selected, "Extended Diagnostic Button Status value" and "EDC functionality
     * Test Button Status value" are true and the others false.
     */
    public boolean updateModel(final boolean userInitiatedChanges)
    {
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"Inside updateModel method. Updating the datamodel with the user selected values");
        getModel().put("Basic Diagnostic Button Status value", new Boolean(false));
        getModel().put("Extended Diagnostic Button Status value", new Boolean(false));   
        getModel().put("DMA Copy Service Test Button Status value", new Boolean(false)); 
        getModel().put("EDC functionality Test Button Status value", new Boolean(false));
        getModel().put("RAM read/write Test Button Status value", new Boolean(false));
        getModel().put("Internal loopback Test Button Status value", new Boolean(false));
        // Slot and type are always written, whether or not any extended test applies.
        getModel().put("Slot value", new Integer(m_HostBoardSlot));
        getModel().put("Device Type", new Integer(m_DeviceType));

        
        if ( m_BasicDiagnosticTypeButton.isSelected())
        {
            getModel().put("Basic Diagnostic Button Status value", new Boolean(true));
        } else if (m_ExtendedDiagnosticTypeButton.isSelected()){
            getModel().put("Extended Diagnostic Button Status value", new Boolean(true));
            // The iSCSI types use button one for the RAM read/write test and button two for
            // internal loopback, matching the labels set in valueChanged.
            if ((m_DeviceType == HostBoardType.HB_TYPE_2PORT_ISCSI) || (m_DeviceType == HostBoardType.HB_TYPE_4PORT_ISCSI) || (m_DeviceType == HostBoardType.HB_TYPE_2PORT_ISCSI_ZION) ||
                (m_DeviceType == HostBoardType.HB_TYPE_2PORT_ISCSI_SAMOA) || (m_DeviceType == HostBoardType.HB_TYPE_4PORT_ISCSI_SAMOA))
            {   
                if (m_ExtendedDiagnosticButtonOne.isSelected())
                {
                    getModel().put("RAM read/write Test Button Status value", new Boolean(true));
                }
            else if (m_ExtendedDiagnosticButtonTwo.isSelected())
                {
                    getModel().put("Internal loopback Test Button Status value", new Boolean(true));
                }
            } else if (m_DeviceType == HostBoardType.HB_TYPE_4PORT_FC_ISCSI_SAMOA) {
                if (m_ExtendedDiagnosticButtonOne.isSelected())
                {
                    getModel().put("RAM read/write Test Button Status value", new Boolean(true));
                } 
                
                else if (m_ExtendedDiagnosticButtonTwo.isSelected())
                {
                    getModel().put("DMA Copy Service Test Button Status value", new Boolean(true));
                }
                else if(m_ExtendedDiagnosticButtonThree.isSelected())
                {
                    getModel().put("EDC functionality Test Button Status value", new Boolean(true));
                }
            } else if ((m_DeviceType == HostBoardType.HB_TYPE_4PORT_FC) || (m_DeviceType == HostBoardType.HB_TYPE_20PORT_SWITCHED_FC) || (m_DeviceType == HostBoardType.HB_TYPE_2PORT_FC) ||
                       (m_DeviceType == HostBoardType.HB_TYPE_8PORT_FC) || (m_DeviceType == HostBoardType.HB_TYPE_2PORT_FC_ISCSI_SAMOA) || (m_DeviceType == HostBoardType.HB_TYPE_2PORT_FC_SAMOA) ||
                       (m_DeviceType == HostBoardType.HB_TYPE_4PORT_FC_SAMOA)) {
                  if (m_ExtendedDiagnosticButtonOne.isSelected())
                  {
                      getModel().put("DMA Copy Service Test Button Status value", new Boolean(true));
                  } 
                else if (m_ExtendedDiagnosticButtonTwo.isSelected()){
                        
                      getModel().put("EDC functionality Test Button Status value", new Boolean(true));
                  }
            } else if (((m_DeviceType == HostBoardType.HB_TYPE_2PORT_IB) || (m_DeviceType == HostBoardType.HB_TYPE_2PORT_IB_DENALI)) && m_ExtendedDiagnosticButtonOne.isSelected()) {
                getModel().put("RAM read/write Test Button Status value", new Boolean(true));
            }
        }
         
        return userInitiatedChanges;
    }
 
    /**
     * Registers an extra listener on the same selection model this panel already listens to, so
     * outside code sees the same row changes as valueChanged.
     */
    public void addHostCardTableSelctionListener(ListSelectionListener listSelectionListener){
        
        m_HostBoardTable.getSelectionModel().addListSelectionListener(listSelectionListener);
    }

    
    /**
     * Renders results only when the model holds "Test Results value". Because loadResultsPanel
     * clears that key afterwards, the next refresh without new results takes the else branch and
     * empties both results panes.
     */
    public void refresh()
    {
        
        if ( getModel().get ("Test Results value") != null )
        {
            DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"Inside refresh -- Loading the results panel with the test results");
            loadResultsPanel();
        }
        else
        {
            // Both panes are cleared because either one may hold the last results, depending on
            // the card type shown then.
            m_ResultsScrollPane.getViewport().setView(null);
            m_ResultsIBScrollPane.getViewport().setView(null);
            m_ResultsScrollPane.getViewport().setBackground(Color.WHITE);
            m_ResultsIBScrollPane.getViewport().setBackground(Color.WHITE);
        }
        
    }
        
  /**
   * Switching to extended reselects button one and enables all three sub-tests; switching back to
   * basic reselects button one and disables them, so a later switch to extended always starts from
   * button one. Events from the sub-test buttons match neither branch and change nothing.
   */
  public void actionPerformed(ActionEvent e) {
   
      Object object = e.getSource();
            
      if (object == m_ExtendedDiagnosticTypeButton) {
          m_ExtendedDiagnosticButtonOne.setSelected(true);
          m_ExtendedDiagnosticButtonOne.setEnabled(true);
          m_ExtendedDiagnosticButtonTwo.setEnabled(true);
          m_ExtendedDiagnosticButtonThree.setEnabled(true);
      } else if (object == m_BasicDiagnosticTypeButton) {
          m_ExtendedDiagnosticButtonOne.setSelected(true);
          m_ExtendedDiagnosticButtonOne.setEnabled(false);
          m_ExtendedDiagnosticButtonTwo.setEnabled(false);
          m_ExtendedDiagnosticButtonThree.setEnabled(false);
      }
   
  }
  
  
  /**
   * Ignores adjusting events and does nothing when the selection becomes empty, so m_DeviceType
   * and m_HostBoardSlot keep the last selected board. The table is single-selection, so only
   * devices[0] is read.
   */
  public void valueChanged(ListSelectionEvent e) {
    Object[] devices = null;
    
      if (e.getValueIsAdjusting())
      {
          return;
      }

      if (m_HostBoardTable.getSelectedRowCount() > 0)
      {
          // Button three is hidden first and shown again only in the one branch that uses it, so a
          // previous selection cannot leave it visible.
          m_ExtendedDiagnosticButtonThree.setVisible(false);
          devices = m_HostBoardTable.getSelectedObjects();
          m_DeviceType = ((TableRow) devices[0]).getType();
          m_HostBoardSlot = ((TableRow) devices[0]).getLocation();
          
          if (m_DeviceType == HostBoardType.HB_TYPE_4PORT_FC_ISCSI_SAMOA) {
                  
                  // One iSCSI test and two FC tests are offered on this card, so the labels mix
                  // the ISCSI and FC format patterns.
                  m_InformationPanel.setVisible(true);
                  m_IBInformationPanel.setVisible(false);
                  m_ExtendedDiagnosticButtonTextOne=MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_ISCSI"),Resource.getString("RAM_READ_WRITE_TEST"));
                  m_ExtendedDiagnosticButtonOne.setText(m_ExtendedDiagnosticButtonTextOne);
                  m_ExtendedDiagnosticButtonOne.setMnemonic(Resource.getChar("RAM_READ_WRITE_TEST_MNEMONIC"));
                  m_ExtendedDiagnosticButtonTextTwo=MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_FC"),Resource.getString("DMA_COPY_SERVICE_TEST"));
                  m_ExtendedDiagnosticButtonTwo.setText(m_ExtendedDiagnosticButtonTextTwo);
                  m_ExtendedDiagnosticButtonTwo.setMnemonic(Resource.getChar("DMA_COPY_SERVICE_TEST_MNEMONIC"));
                  
                  m_ExtendedDiagnosticButtonThree.setVisible(true);
                  m_ExtendedDiagnosticButtonTextThree= MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_FC"),Resource.getString("EDC_FUNCTIONALITY_TEST"));
                  m_ExtendedDiagnosticButtonThree.setText(m_ExtendedDiagnosticButtonTextThree);
                  
                  m_ExtendedDiagnosticButtonThree.setMnemonic(Resource.getChar("EDC_FUNCTIONALITY_TEST_MNEMONIC"));
                  
         }
          
          else if ((m_DeviceType == HostBoardType.HB_TYPE_4PORT_FC) ||(m_DeviceType == HostBoardType.HB_TYPE_2PORT_FC)  || 
             (m_DeviceType == HostBoardType.HB_TYPE_20PORT_SWITCHED_FC) || (m_DeviceType == HostBoardType.HB_TYPE_8PORT_FC) ||
             (m_DeviceType == HostBoardType.HB_TYPE_2PORT_FC_ISCSI_SAMOA)|| (m_DeviceType == HostBoardType.HB_TYPE_2PORT_FC_SAMOA) ||
             (m_DeviceType == HostBoardType.HB_TYPE_4PORT_FC_SAMOA)) 
          {
                    m_InformationPanel.setVisible(true);
                    m_IBInformationPanel.setVisible(false);
                    // Button two may have been hidden on another panel state; it is made visible
                    // again for the two-test types.
                    m_ExtendedDiagnosticButtonTwo.setVisible(true);
                    m_ExtendedDiagnosticButtonTextOne=MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_FC"),Resource.getString("DMA_COPY_SERVICE_TEST"));
                    m_ExtendedDiagnosticButtonOne.setText(m_ExtendedDiagnosticButtonTextOne);
                    m_ExtendedDiagnosticButtonOne.setMnemonic(Resource.getChar("DMA_COPY_SERVICE_TEST_MNEMONIC"));
                    m_ExtendedDiagnosticButtonTextTwo=MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_FC"),Resource.getString("EDC_FUNCTIONALITY_TEST"));
                    m_ExtendedDiagnosticButtonTwo.setText(m_ExtendedDiagnosticButtonTextTwo);
                    m_ExtendedDiagnosticButtonTwo.setMnemonic(Resource.getChar("EDC_FUNCTIONALITY_TEST_MNEMONIC"));

          }else if ((m_DeviceType == HostBoardType.HB_TYPE_2PORT_ISCSI)  || (m_DeviceType == HostBoardType.HB_TYPE_4PORT_ISCSI)||
                    (m_DeviceType == HostBoardType.HB_TYPE_2PORT_ISCSI_ZION)  || (m_DeviceType == HostBoardType.HB_TYPE_2PORT_ISCSI_SAMOA) || (m_DeviceType == HostBoardType.HB_TYPE_4PORT_ISCSI_SAMOA)) {
                m_InformationPanel.setVisible(true);
                m_IBInformationPanel.setVisible(false);
                m_ExtendedDiagnosticButtonTwo.setVisible(true);
                m_ExtendedDiagnosticButtonTextOne=MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_ISCSI"),Resource.getString("RAM_READ_WRITE_TEST"));
                m_ExtendedDiagnosticButtonOne.setText(m_ExtendedDiagnosticButtonTextOne);
                m_ExtendedDiagnosticButtonOne.setMnemonic(Resource.getChar("RAM_READ_WRITE_TEST_MNEMONIC"));
                m_ExtendedDiagnosticButtonTextTwo=MessageFormat.format(Resource.getString("HIC_EXTENDED_TYPE_ISCSI"),Resource.getString("INTERNAL_LOOPBACK_TEST"));
                m_ExtendedDiagnosticButtonTwo.setText(m_ExtendedDiagnosticButtonTextTwo);
                m_ExtendedDiagnosticButtonTwo.setMnemonic(Resource.getChar("INTERNAL_LOOPBACK_TEST_MNEMONIC"));
                
          } else if ((m_DeviceType== HostBoardType.HB_TYPE_2PORT_IB)|| (m_DeviceType== HostBoardType.HB_TYPE_2PORT_IB_DENALI)) 
          {
                    // No button text is set for the IB types because their panel has no test
                    // buttons. A type matching no branch leaves both panels and the labels as they
                    // were.
                    m_InformationPanel.setVisible(false);
                    m_IBInformationPanel.setVisible(true);
              
          }
               
      }
      
      
  }
  
  
  
 /**
  * Builds the table from the array's host boards and preselects the first row. The selection is
  * made before buildContentPanel registers this panel as selection listener, so this first
  * selection does not go through valueChanged; m_DeviceType and m_HostBoardSlot are set here
  * directly instead.
  */
 private void buildUI()
 {
      ArrayList<HostBoard> hostBoards = new ArrayList<HostBoard>();
      Object[] firstRow = null;
      HostBoard[] hostBoardInfo= m_StorageArrayInfo.getHostBoards();
            
      for (int j = 0; j < hostBoardInfo.length; j++) {

          // Only present boards of this controller, leaving out the board types that are not host interface cards
          if ((null != hostBoardInfo[j]) &&
                        (Arrays.equals(hostBoardInfo[j].getParentController().getRefToken(),m_ControllerInfo.getControllerRef().getRefToken()) &&
                        (hostBoardInfo[j].getStatus().getValue() != HostBoardStatus.HB_STAT_NOT_PRESENT)) &&
                        (hostBoardInfo[j].getType().getValue() != HostBoardType.HB_TYPE_1PORT_SAS) && (hostBoardInfo[j].getType().getValue() != HostBoardType.HB_TYPE_2PORT_SAS) &&
                        (hostBoardInfo[j].getType().getValue() != HostBoardType.HB_TYPE_4PORT_SAS) && (hostBoardInfo[j].getType().getValue() != HostBoardType.HB_TYPE_4PORT_SAS_GLACIER) &&
                        (hostBoardInfo[j].getType().getValue() != HostBoardType.HB_TYPE_2PORT_SAS_ACADIA) && (hostBoardInfo[j].getType().getValue() != HostBoardType.HB_TYPE_4PORT_SAS_ACADIA))
          {
              hostBoards.add(hostBoardInfo[j]);     
          }    
      }
      
      for (int i = 0; i < hostBoards.size(); i++)
      {
          TableRow tableRow = new TableRow(hostBoards.get(i));
          
          m_TableModel.addRow(tableRow);
      }
      
      
      // With no matching boards nothing is selected, and m_DeviceType keeps its default 1 and
      // m_HostBoardSlot 0.
      if (!hostBoards.isEmpty())
      {        
          firstRow = new Object[1];
          // Row 0 of the model is the first kept board, since rows were added in the same order.
          firstRow[0] = ((HostBoardDeviceTableModel) m_HostBoardTable.getModel()).getObjectAtRow(0);
          m_HostBoardTable.setSelectedObjects(firstRow);
          m_DeviceType = ((TableRow) firstRow[0]).getType();
          m_HostBoardSlot = ((TableRow) firstRow[0]).getLocation();
      }
      
      buildContentPanel(m_DeviceType);
 }
 

/**
 * Configures the table, builds both option panels and lays them out under the table. The panels
 * must be built before the ButtonGroups and listeners below, because buildActionPanel is what
 * creates the radio buttons they use.
 */
private void buildContentPanel(int modelType)
{
      JLabel hostBoardTableLabel = new JLabel();
      DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"Inside buildContentPanel method. Building the GUI components for the Dialog Panel");
      
      m_HostBoardTable.setAutoCreateRowSorter(true); 
      m_HostBoardTable.setShowGrid(false);
      // Single selection keeps devices[0] in valueChanged the only selected board.
      m_HostBoardTable.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
      m_HostBoardTable.getSelectionModel().addListSelectionListener(this);
      // The height fits VISIBLE_ROW_COUNT rows; with a 16-pixel row height the viewport asks for
      // 64 pixels.
      m_HostBoardTable.setPreferredScrollableViewportSize(new Dimension(m_HostBoardTable.getRowHeight(),
                m_HostBoardTable.getRowHeight() * VISIBLE_ROW_COUNT));

      /* Format label */
      hostBoardTableLabel.setText(Resource.getString("HIC_DIAGNOSTICS_TABLE_LABEL"));
      hostBoardTableLabel.setDisplayedMnemonic (Resource.getChar("HIC_DIAGNOSTICS_TABLE_LABEL_MNEMONIC"));
      hostBoardTableLabel.setLabelFor(m_HostBoardTable);
      
      JScrollPane tableScrollPane = new JScrollPane(m_HostBoardTable);
      setFocusedComponent(m_HostBoardTable);
      
      m_InformationPanel=buildActionPanel(modelType);
      m_IBInformationPanel=buildIBPanel();

      // Compares raw values 8 and 18, the same numbers hostBoardType labels with the HIC_TYPE_IB
      // key, to choose the starting panel for the preselected board.
      if ((modelType == 8)|| (modelType== 18))
      {    
          m_InformationPanel.setVisible(false);
          m_IBInformationPanel.setVisible(true);
          
      }else{

          m_InformationPanel.setVisible(true);
          m_IBInformationPanel.setVisible(false);
      
      }
      
      // Both panels stay in the same column of the layout; GroupLayout by default leaves invisible
      // components out, so only the visible panel takes space.
      GroupLayout group = new GroupLayout(this);
      setLayout(group);
      
      group.setHorizontalGroup(group.createParallelGroup (GroupLayout.Alignment.LEADING)
              .addComponent(hostBoardTableLabel)
              .addComponent(tableScrollPane)
              .addComponent(m_InformationPanel)
              .addComponent(m_IBInformationPanel));
      group.setVerticalGroup(group.createSequentialGroup()
              .addComponent(hostBoardTableLabel)
              .addGap(6)
              .addComponent(tableScrollPane)
              .addGap(6)
              .addComponent(m_InformationPanel)
              .addComponent(m_IBInformationPanel));

      setHelpString ( "GUID-8CD0263C-8B81-4E65-ADBD-C4427A47F2D5" );
      
      // The basic/extended pair and the three sub-tests form two separate groups, so choosing a
      // sub-test does not deselect the diagnostic kind.
      m_DiagnosticTypeButtonGroup = new ButtonGroup();
      m_DiagnosticTypeButtonGroup.add(m_BasicDiagnosticTypeButton);
      m_DiagnosticTypeButtonGroup.add(m_ExtendedDiagnosticTypeButton);
        
      m_ExtendedTypeButtonGroup = new ButtonGroup();
      m_ExtendedTypeButtonGroup.add(m_ExtendedDiagnosticButtonOne);
      m_ExtendedTypeButtonGroup.add(m_ExtendedDiagnosticButtonTwo);
      m_ExtendedTypeButtonGroup.add(m_ExtendedDiagnosticButtonThree);
      
      m_BasicDiagnosticTypeButton.addActionListener(this);
      m_ExtendedDiagnosticTypeButton.addActionListener(this);
      m_ExtendedDiagnosticButtonOne.addActionListener(this);
      m_ExtendedDiagnosticButtonTwo.addActionListener(this);
      m_ExtendedDiagnosticButtonThree.addActionListener(this);
      
}



 /**
  * Builds the IB panel: an explanatory label above a titled results border holding
  * m_ResultsIBScrollPane, sized like the other results pane.
  */
 private JPanel buildIBPanel(){
        
     JPanel subPanel = new JPanel();

     JPanel innerResultsPanel = new JPanel();
     
    
     JLabel basicDiagnosticTypeTextArea = new JLabel(Resource.getString("HIC_DIAGNOSTIC_DIALOG_IB_BASIC_DIAGNOSTIC_TEXT"));
       
     innerResultsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST")));
         
     // The vertical scroll bar is always shown so the pane width does not change when results are
     // loaded.
     m_ResultsIBScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); 
     m_ResultsIBScrollPane.getViewport().setBackground(Color.WHITE);
     m_ResultsIBScrollPane.setMinimumSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH,
            RESULTS_PANEL_MINIMUM_HEIGHT));
     m_ResultsIBScrollPane.setPreferredSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH,
            RESULTS_PANEL_MINIMUM_HEIGHT));
                 
        
     GroupLayout innerPanelLayout = new GroupLayout(innerResultsPanel);
     innerResultsPanel.setLayout(innerPanelLayout);
     innerPanelLayout.setHorizontalGroup(innerPanelLayout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent(m_ResultsIBScrollPane));
     innerPanelLayout.setVerticalGroup(innerPanelLayout.createSequentialGroup().addComponent(m_ResultsIBScrollPane));
     
        GroupLayout subPanelLayout = new GroupLayout(subPanel);
        subPanel.setLayout(subPanelLayout);
        subPanelLayout.setHorizontalGroup(subPanelLayout.createParallelGroup (GroupLayout.Alignment.LEADING)
                           .addComponent(basicDiagnosticTypeTextArea)
                           .addGap(3)
                           .addComponent(innerResultsPanel));
        subPanelLayout.setVerticalGroup(subPanelLayout.createSequentialGroup()
                            .addComponent(basicDiagnosticTypeTextArea)
                            .addGap(6)
                            .addComponent(innerResultsPanel));

        return subPanel;			
    
 }
   
 
 /**
  * Builds the basic/extended panel with its intro text, the two diagnostic-kind buttons, the three
  * sub-test buttons and the results pane. Basic starts selected and the sub-tests start disabled
  * until actionPerformed enables them.
  */
 private JPanel buildActionPanel(int modelType)
 {
      JPanel innerResultsPanel = new JPanel();
      JPanel subPanel = new JPanel();

      JLabel introTextArea = new JLabel(Resource.getString("HIC_DIAGNOSTIC_DIALOG_INTRO_TEXT"));
      JLabel basicDiagnosticTypeTextArea = new JLabel(Resource.getString("HIC_DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_TEXT"));
      JLabel extendedDiagnosticTypeTextArea = new JLabel(Resource.getString("HIC_DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_TEXT"));
      
      m_BasicDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON"), true);
      m_BasicDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON_MNEMONIC"));
      
      m_ExtendedDiagnosticTypeButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON"), false);
      m_ExtendedDiagnosticTypeButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON_MNEMONIC"));
        
      // Buttons one and three are both created selected; once buildContentPanel adds them to the
      // same ButtonGroup, the group keeps at most one of them selected.
      m_ExtendedDiagnosticButtonOne = new JRadioButton(m_ExtendedDiagnosticButtonTextOne, true);
      m_ExtendedDiagnosticButtonOne.setEnabled(false);
   
      m_ExtendedDiagnosticButtonTwo = new JRadioButton(m_ExtendedDiagnosticButtonTextTwo, false);
      m_ExtendedDiagnosticButtonTwo.setEnabled(false);
      
      m_ExtendedDiagnosticButtonThree = new JRadioButton(m_ExtendedDiagnosticButtonTextThree, true);
      m_ExtendedDiagnosticButtonThree.setEnabled(false);
     
      innerResultsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST")));
      
      m_ResultsScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); 
      m_ResultsScrollPane.getViewport().setBackground(Color.WHITE);
      m_ResultsScrollPane.setMinimumSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH,
                    RESULTS_PANEL_MINIMUM_HEIGHT));
      m_ResultsScrollPane.setPreferredSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH,
                    RESULTS_PANEL_MINIMUM_HEIGHT));
      
      
      GroupLayout innerPanelLayout = new GroupLayout(innerResultsPanel);
      innerResultsPanel.setLayout(innerPanelLayout);
      innerPanelLayout.setHorizontalGroup(innerPanelLayout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent(m_ResultsScrollPane));
      innerPanelLayout.setVerticalGroup(innerPanelLayout.createSequentialGroup().addComponent(m_ResultsScrollPane));

      
      GroupLayout groupInfoPanel = new GroupLayout(subPanel);
      subPanel.setLayout(groupInfoPanel);
      // Descriptions and sub-test buttons sit in sequential groups after an 18-pixel gap so they
      // are indented under the radio button they belong to.
      groupInfoPanel.setHorizontalGroup(groupInfoPanel.createParallelGroup (GroupLayout.Alignment.LEADING)
                           .addComponent(introTextArea)
                           .addComponent(m_BasicDiagnosticTypeButton)
                           .addGroup(groupInfoPanel.createSequentialGroup().addGap(18).addComponent(basicDiagnosticTypeTextArea))
                           .addComponent(m_ExtendedDiagnosticTypeButton)
                           .addGroup(groupInfoPanel.createSequentialGroup().addGap(18).addComponent(extendedDiagnosticTypeTextArea))
                           .addGroup(groupInfoPanel.createSequentialGroup().addGap(18).addComponent(m_ExtendedDiagnosticButtonOne))
                           .addGroup(groupInfoPanel.createSequentialGroup().addGap(18).addComponent(m_ExtendedDiagnosticButtonTwo))
                           .addGroup(groupInfoPanel.createSequentialGroup().addGap(18).addComponent(m_ExtendedDiagnosticButtonThree))
                           .addComponent(innerResultsPanel));
        groupInfoPanel.setVerticalGroup(groupInfoPanel.createSequentialGroup()
                            .addGap(6)
                            .addComponent(introTextArea)
                            .addGap(6)
                            .addComponent(m_BasicDiagnosticTypeButton)
                            .addGap(3)
                            .addComponent(basicDiagnosticTypeTextArea)
                            .addGap(6)
                            .addComponent(m_ExtendedDiagnosticTypeButton)
                            .addGap(3)
                            .addComponent(extendedDiagnosticTypeTextArea)
                            .addGap(3)
                            .addComponent(m_ExtendedDiagnosticButtonOne)
                            .addGap(3)
                            .addComponent(m_ExtendedDiagnosticButtonTwo)
                            .addGap(6)
                            .addComponent(m_ExtendedDiagnosticButtonThree)
                            .addGap(6)
                            .addComponent(innerResultsPanel));
      return subPanel;

 }

 
 /**
  * Renders the results held in the model as an HTML document and puts it in the results pane for
  * the current card type. Requires "Test Results value" to be non-null and an ArrayList of
  * FruDiagReturn, which refresh checks before calling. The key is set to null at the end so the
  * same results are not shown twice.
  */
 private void loadResultsPanel()
 {
      Iterator it = null;
      HashMap<Integer, FruDiagReturn> encounteredTestsMap = new HashMap<Integer, FruDiagReturn>();
      ArrayList<FruDiagReturn> newResultsList = new ArrayList<FruDiagReturn>();
      HTMLDocumentWrapper testResults = new HTMLDocumentWrapper();

      
      ArrayList<FruDiagReturn> results = (ArrayList<FruDiagReturn>)getModel().get ("Test Results value");
    

      
      // Keeps the first result for each test identifier and drops later ones. Example: identifiers
      // 5, 7, 5 give a list of two results, for 5 and 7, in that order.
      for ( int i = 0; i < results.size(); i++ )
      {
          FruDiagReturn result = results.get(i);
          

          // If we already know about this test then ditch it.
          if ( encounteredTestsMap.get (result.getFruDiagReturnData().getTestIdentifier().getValue()) == null )
          {
               encounteredTestsMap.put (result.getFruDiagReturnData().getTestIdentifier().getValue(), result);
               newResultsList.add(result);
          }  
      }
      
     
      // The newResultsList will include ONLY unique items
      results = newResultsList;
      DocumentTableCell m_TextTable[][] = new DocumentTableCell[results.size()][2];

      // Each result stopped by the initiator adds its own cancelled line above the table, so two
      // such results give two lines.
      it = results.listIterator();
      while (it.hasNext())
      {
             FruDiagReturn result = (FruDiagReturn)it.next();

             // Status 4: the test was cancelled by the user
             if (result.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_STOP_BY_INITIATOR)
             {
                     testResults.addText (Resource.getString("RESULTS_PANEL_TEXT_USER_CANCELLED"));
                     testResults.addNewLine();
             }
      }
      
     
      // Fills one table row per unique result: column 0 is the test name, column 1 the indented
      // status text.
      for ( int i = 0; i < results.size(); i++ )
      {
          FruDiagReturn result = results.get (i);
        
          m_TextTable[i][0] = new DocumentTableCell (DiagnosticsTask.getDiagnosticsTestIdentifierAsString(result.getFruDiagReturnData().getTestIdentifier().getValue()));
          // Status 0: the test was not run
          if (result.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_NONE)
          {
              // The dialog's static error flag is cleared after its first use, so within one call
              // only the first not-run result shows the failure message and the "none" status;
              // later not-run results show "skipped".
              if(HostInterfaceCardDiagnosticDialogPanel.getHasErrorOccurred())
              {
                      testResults.addText (Resource.getString ("DIAGNOSTIC_DIALOG_RESULTS_PANEL_STATUS_OR_CANCEL_FAILED"));
                      testResults.addNewLine();
                      testResults.addNewLine();
                      m_TextTable[i][1] = new DocumentTableCell (SIX_SPACES+Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE"));
                      m_TextTable[i][1].setCellAlignment(0);
                      HostInterfaceCardDiagnosticDialogPanel.setHasErrorOccurred(false);
 
              }
              else{
                      m_TextTable[i][1] = new DocumentTableCell (SIX_SPACES+Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_SKIPPED"));
                      m_TextTable[i][1].setCellAlignment(0);
              }
          }
          else{
              m_TextTable[i][1] = new DocumentTableCell (SIX_SPACES+SamUtilities.getDiagnosticsStatusAsString(result.getFruDiagReturnData().getStatus().getValue()));
              m_TextTable[i][1].setCellAlignment(0);
          }
      }
      
      testResults.addTable (m_TextTable, MAX_COLUMN_WIDTH, false);


      // Picks the pane inside whichever option panel is visible for the selected type.
      if ((m_DeviceType == HostBoardType.HB_TYPE_2PORT_IB)|| (m_DeviceType== HostBoardType.HB_TYPE_2PORT_IB_DENALI))
      {
          m_ResultsIBScrollPane.getViewport().add(testResults.getEditorPane());
      }else{
         m_ResultsScrollPane.getViewport().add (testResults.getEditorPane());
      }
      getModel().put ("Test Results value", null);
 }



/**
 * Table model with three columns, status, type and location, whose values come from the outer
 * class's label helpers applied to a TableRow.
 */
private class HostBoardDeviceTableModel extends AbstractObjectsTableModel {
        
        /** The column headings */
        private String[] m_ColumnHeadings;
        
        /** Column indices */
        final static int STATUS_COLUMN = 0;
        final static int TYPE_COLUMN = 1;
        final static int LOCATION_COLUMN = 2;
        final static int NUM_COLUMNS = 3;
                
        /** Constructor */
        public HostBoardDeviceTableModel()
        {
          // Column headings are read once from resources here; getColumnCount and getColumnName
          // rely on this array.
          DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"Inside updateModel method. Updating the datamodel with the user selected values");
          m_ColumnHeadings = new String[NUM_COLUMNS];

          // Set column names
          m_ColumnHeadings[STATUS_COLUMN] = Resource.getString("HIC_TABLE_COL_STATUS");
          m_ColumnHeadings[TYPE_COLUMN] = Resource.getString("HIC_TABLE_COL_TYPE");
          m_ColumnHeadings[LOCATION_COLUMN] = Resource.getString("HIC_TABLE_COL_LOCATION");
        }
        
        /**
         * Receives the row object held by the model, which is always a TableRow here; an index
         * other than the three columns gives null.
         */
        protected Object getColumnAt(Object bm, int iCol) {
          Object o = null;

          TableRow row = (TableRow)bm;
         
          switch (iCol) {
               case STATUS_COLUMN:
                  o = hostBoardStatus(row.getStatus());
                  break;

               case TYPE_COLUMN:
                   o = hostBoardType(row.getType());
                   break;
                  
               case LOCATION_COLUMN:
                   o = hostInterfaceCardLocation(row.getHostBoardInfo());
                   break;
            }
          return o;  
        }
        
        
        
        /**
         * Returns null for any index other than the three columns.
         */
        public Class getColumnClass(int column) {
            Class clazz = null;
            switch (column) {
            case STATUS_COLUMN:
                clazz = HostBoard.class;
                break;
            case TYPE_COLUMN:
                clazz = String.class;
                break;
            case LOCATION_COLUMN:
                clazz = HostBoard.class;
                break;
             
            }
            return clazz;
        }        
               
        
        

        public int getColumnCount() {
            int cnt = 0;

            if (m_ColumnHeadings != null)
            {
                cnt = m_ColumnHeadings.length;
            }
            return cnt;
        }

        /**
         * An index outside the headings array gives an empty name rather than an exception.
         */
        public String getColumnName(int column) {
            String columnName = "";
            if (column >= 0 && column < m_ColumnHeadings.length)
            {
                columnName = m_ColumnHeadings[column];
           
            }
            return columnName;
        }

    }



/**
 * Turns a raw status value into a resource label: 1, 3 and 5 have their own labels, while 0 and
 * every other value fall back to the unknown label.
 */
private String hostBoardStatus(int hostBoardStatus) {
     String hb_Status = Resource.getString("HIC_STATUS_UNKNOWN");

     switch (hostBoardStatus) {
         case 1:
             hb_Status = Resource.getString("HIC_STATUS_OPTIMAL");
             break;

         case 3:
             hb_Status = Resource.getString("HIC_STATUS_NOT_PRESENT");
             break;
             
         case 5:
             hb_Status = Resource.getString("HIC_STATUS_FAILED");
             break;
             
         case 0:
            hb_Status = Resource.getString("HIC_STATUS_UNKNOWN");
            break;
             
         default:
             hb_Status = Resource.getString("HIC_STATUS_UNKNOWN");
    }

     return hb_Status;
 }





/**
 * Turns a raw type value into a resource label grouped by interface kind; several values share one
 * label, and any value not listed gets the unknown label.
 */
private String hostBoardType(int hostBoardType) {

    String hb_Type = Resource.getString("HIC_TYPE_UNKNOWN");

    switch (hostBoardType) {
    case 2:
        hb_Type = Resource.getString("HIC_TYPE_FC");
        break;
        
    case 3:
      hb_Type = Resource.getString("HIC_TYPE_FC");
      break;  

    case 5:
        hb_Type = Resource.getString("HIC_TYPE_FC");
        break;
        
    case 6:
        hb_Type = Resource.getString("HIC_TYPE_ISCSI");
        break;
        
        
    case 9:
        hb_Type = Resource.getString("HIC_TYPE_FC");
        break;
        
        
    case 10:
       hb_Type = Resource.getString("HIC_TYPE_ISCSI");
       break; 

    case 13:
       hb_Type = Resource.getString("HIC_TYPE_FC");
       break; 
       
    case 14:
       hb_Type = Resource.getString("ISCSI_FC");
       break;  
       
    case 8:
       hb_Type = Resource.getString("HIC_TYPE_IB");
       break;      

    case 15:
       hb_Type = Resource.getString("HIC_TYPE_ISCSI");
       break; 
           
    case 18:
       hb_Type = Resource.getString("HIC_TYPE_IB");
       break;   
       
    case 19:
       hb_Type = Resource.getString("HIC_TYPE_FC");
       break; 

    case 20:
       hb_Type = Resource.getString("HIC_TYPE_FC");
       break;  

    case 21:
       hb_Type = Resource.getString("HIC_TYPE_ISCSI");
       break; 

    case 22:
       hb_Type = Resource.getString("HIC_TYPE_ISCSI");
       break;      
    default:
        hb_Type = Resource.getString("HIC_TYPE_UNKNOWN");
    }

    return hb_Type;
}

/**
 * Builds the Location column text: the formatted controller name, COMMA with no space, then the
 * formatted slot using the board's location position rather than the getSlot value kept in
 * TableRow. The board is looked up again through getObjectInfoFor from its ref.
 */
private String hostInterfaceCardLocation( HostBoard hostBoardInfo) {

    ControllerInfo[] controllers =m_StorageArrayInfo.getControllerInfos();
    String hbController = "";
    String hbLocation = "";
    String hbSlotNumber = "";
    HostBoard hostBoard = null;

    hostBoard = (HostBoard) m_StorageArrayInfo.getObjectInfoFor(
            hostBoardInfo.getHostBoardRef(), HostBoardInfo.class);


     for (int j = 0; j < controllers.length; j++)
        {
             if (Arrays.equals(controllers[j].getControllerRef().getRefToken(),
                    hostBoard.getParentController().getRefToken()))

                hbController = controllers[j].getControllerSlotName();
        }

    // The controller part uses this panel's controller, which buildUI already required to be the
    // parent of every listed board.
    hbController = MessageFormat.format(Resource.getString("CONTROLLER_LOCATION"), m_ControllerInfo.getControllerSlotName());
    hbSlotNumber = MessageFormat.format(Resource.getString("CONTROLLER_SLOT"), hostBoard.getPhysicalLocation().getLocationPosition());
    hbLocation = hbController + COMMA + hbSlotNumber;

      return hbLocation;
  }


/**
 * Holds the status, type and slot of one board, copied when the row is built, together with the
 * board itself for the Location column.
 */
private class TableRow implements Comparable {
   /**
    * This class is used to contain the information for each host interface card device.
    */

   private int mi_Status;
   private int mi_Type;
   private int mi_Location;
   private HostBoard mi_HostBoard;

   public TableRow(HostBoard hostBoard) {
       mi_HostBoard = hostBoard;
       mi_Location = hostBoard.getPhysicalLocation().getSlot();
       mi_Status = hostBoard.getStatus().getValue();
       mi_Type = hostBoard.getType().getValue();
  }

  public HostBoard getHostBoardInfo() {
       return mi_HostBoard;
  }

  public int getLocation() {
       return mi_Location;
   }

  public int getStatus() {
       return mi_Status;
   }

  public int getType() {
       return mi_Type;
   }

  /**
   * Reports every pair of rows as equal.
   */
  public int compareTo(Object o) {
      return 0;
  }
}
}
