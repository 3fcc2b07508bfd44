/*
 * Provides a modal dialog that restarts a consistency-group PIT view either on an existing
 * consistency-group PIT image picked from a table or on a new image created for the same
 * consistency group. The constructor reads the view and its consistency group, then builds the
 * radio buttons, table, buttons and layout. Radio clicks and table selection changes both feed one
 * routine that enables the Recreate button. Pressing Recreate runs a background task that works
 * out a PIT sequence number, stops the view if needed and restarts it. A pending-state flag is
 * written by that task and read by a listener when the task finishes, and decides whether the
 * dialog closes or shows a message.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.CGPitTableModel;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.table.SystemStringCellRenderer;
import zaltevo.v1153api1.shared.table.Timestamp;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.PITViewStatus;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class RecreateCGPitVolumeDialog extends ParentModalDialogV2 implements ListSelectionListener, ActionListener
{
  /**
   * Number of table rows whose height sets the preferred viewport height of the PIT table.
   */
  private static final int VISIBLE_ROW_COUNT = 6;
  private PITConsistencyGroupInfo m_CgInfo;
  private HelpBroker m_HelpBroker;
  private JButton m_RecreateButton;
  private ObjectJTable m_CgPitTable;
  private CGPitTableModel m_CgPitTableModel;
  private JRadioButton m_ExistingCgPitRadio = new JRadioButton();
  private JRadioButton m_NewCgPitRadio = new JRadioButton();
  private StorageArrayFacade m_Facade;
  private PITConsistencyGroupViewInfo m_CgPitViewInfo;
  /**
   * Set by the background task when creating a new image reports a pending return code, then read
   * by the task listener once the task is done; reset to false at the start of each recreate.
   */
  private boolean m_IsPendingState;
  
  public RecreateCGPitVolumeDialog(Window parent, StorageArrayFacade facade, 
      PITConsistencyGroupViewInfo cgView, HelpBroker helpBroker)
  {
    super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
    
    m_IsPendingState = false;
    m_Facade = facade;
    m_HelpBroker = helpBroker;
    m_CgPitViewInfo = cgView;
    // The consistency group must be read before the content panel is built, because building the
    // panel and the table both read it.
    m_CgInfo = cgView.getAsscosiatedConsistencyGroup();
    setContentPanel(createContentPanel());
    setTitle(Resource.getString("RECREATE_DIALOG_TITLE"));
    getContentPanel().setHelpString("GUID-25B52645-DDBC-40AF-9E13-990505734141");
  }
 
  private ContentPanel createContentPanel()
  {
    ContentPanel contentPanel = new ContentPanel();
    contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
    JLabel recreateLabel = new JLabel();
    JLabel existingPitLabel = new JLabel();
    ButtonGroup radioGroup = new ButtonGroup();
    JLabel introText = new JLabel(Resource.getString("RECREATE_DIALOG_TEXT"));
    introText.setOpaque(false);

    //add labels
    recreateLabel.setText(MessageFormat.format(Resource.getString("RECREATE_LABEL"), m_CgPitViewInfo.getUserAssignedLabel()));
    existingPitLabel.setText(MessageFormat.format(Resource.getString("RECREATE_EXISTING_LABEL"), m_CgInfo.getUserAssignedLabel()));
    existingPitLabel.setDisplayedMnemonic(Resource.getChar("RECREATE_EXISTING_LABEL_MNEMONIC"));

    //add radio buttons
    m_ExistingCgPitRadio.setText(Resource.getString("RECREATE_EXISTING_RADIO"));
    m_ExistingCgPitRadio.setMnemonic(Resource.getChar("RECREATE_EXISTING_RADIO_MNEMONIC"));
    m_NewCgPitRadio.setText(Resource.getString("RECREATE_NEW_RADIO"));
    m_NewCgPitRadio.setMnemonic(Resource.getChar("RECREATE_NEW_RADIO_MNEMONIC"));

    radioGroup.add(m_ExistingCgPitRadio);
    radioGroup.add(m_NewCgPitRadio);
    m_ExistingCgPitRadio.setSelected(true); //default

    // Table for Existing Cg Pit.
    m_CgPitTable = createCgPitTable();
    existingPitLabel.setLabelFor(m_CgPitTable);
    // Added after the table already has row 0 selected, so that initial selection raises no event
    // and the button state is set later by an explicit call.
    m_CgPitTable.getSelectionModel().addListSelectionListener(this);
    m_CgPitTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane pitTable = new JScrollPane(m_CgPitTable);
    
    // Message appears for failed Cg Pit View
    if(m_CgPitViewInfo.getStatus() == 2)
      introText.setText(Resource.getString("RECREATE_DIALOG_TEXT"));
    else
      introText.setText(Resource.getString("RECREATE_DIALOG_NOTE"));
   
     // adding buttons
    m_RecreateButton = createButton(Resource.getString("BUTTON_RECREATE"),
                                 Resource.getChar("BUTTON_RECREATE_MNEMONIC"));
    m_RecreateButton.addActionListener(this);
    
    // The dialog is constructed with no buttons, so Recreate, Cancel and Help are all added here.
    addCancelButton();
    addHelpButton(m_HelpBroker);
    
    //set initial layout.
    if(m_CgInfo.getAssociatedConsistencyGroupPITInfos().length > 0)
    {
      m_ExistingCgPitRadio.setSelected(true);
      m_CgPitTable.setEnabled(true);
    }
    else
    {
      m_ExistingCgPitRadio.setEnabled(false);
      m_NewCgPitRadio.setSelected(true);
      m_CgPitTable.setEnabled(false);
      m_CgPitTable.clearSelection();
    }
    // Must run after the Recreate button is created, since it enables or disables that button; it
    // sets the initial state that the pre-selected row did not report.
    isDataAvailable();
    
    //add action listeners.
    m_ExistingCgPitRadio.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
        {
          if(m_ExistingCgPitRadio.isSelected())
          {
            isDataAvailable();
            m_CgPitTable.setEnabled(true);
            // Row 0 exists here because this radio stays disabled when the group has no CG PIT
            // images.
            m_CgPitTable.setRowSelectionInterval(0, 0);
          }
        }
      });
    
    m_NewCgPitRadio.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          if(m_NewCgPitRadio.isSelected())
          {
            isDataAvailable();
            m_CgPitTable.setEnabled(false);
            m_CgPitTable.clearSelection();
          }
        }
      });
   // layout
    GroupLayout selectPitPanel = new GroupLayout(contentPanel);
    contentPanel.setLayout(selectPitPanel);
    selectPitPanel.setAutoCreateGaps(true);
    selectPitPanel.setAutoCreateContainerGaps(true);
    
    selectPitPanel.setHorizontalGroup(
        selectPitPanel.createParallelGroup()
             .addComponent(introText)
             .addComponent(recreateLabel)
             .addComponent(m_ExistingCgPitRadio)
                .addGroup(
                    selectPitPanel.createSequentialGroup()
                          .addPreferredGap(m_ExistingCgPitRadio,pitTable, LayoutStyle.ComponentPlacement.INDENT)
                          .addPreferredGap(m_ExistingCgPitRadio,pitTable, LayoutStyle.ComponentPlacement.INDENT)     
                          .addGroup(
                              selectPitPanel.createParallelGroup()
                                    .addComponent(pitTable)
                                    .addComponent(existingPitLabel)))
                          .addComponent(m_NewCgPitRadio)
     
    );
    // Components stack top to bottom in the same order as the horizontal group, with the label
    // placed directly above the table.
    selectPitPanel.setVerticalGroup(
        selectPitPanel.createSequentialGroup()
           .addComponent(introText)
           .addComponent(recreateLabel)
           .addComponent(m_ExistingCgPitRadio)
           .addComponent(existingPitLabel)
           .addComponent(pitTable)
           .addComponent(m_NewCgPitRadio)
        );
   
    return contentPanel;
  }
  
  /**
   * Returns the first selected table object as a CG PIT, or null when nothing is selected.
   */
  private ConsistencyGroupPITInfo getSelectedCgPit()
  {
  	Object[] obj = null;
    ConsistencyGroupPITInfo pitInfo = null;
    obj = m_CgPitTable.getSelectedObjects();
    if( obj.length > 0 )
    {
      pitInfo = (ConsistencyGroupPITInfo)obj[0];
    }
    return( pitInfo );
  }

  /**
   * Update button enablement state when new item selected from list.
   * Implements javax.swing.event.ListSelectionListener.valueChanged().
   */
  public void valueChanged(ListSelectionEvent event)
  {
   isDataAvailable(); 
  }

  /**
   * update button state based on whether any data is available in
   * pit table or not and either radio button selection
   */
  private boolean isDataAvailable()
  {
    boolean isDataAvailable = false;
    if (m_ExistingCgPitRadio.isSelected())
    {
      if (m_CgPitTable.getSelectedRowCount() == 1)
      {
        isDataAvailable = true;
      }
    }
    else if (m_NewCgPitRadio.isSelected())
    {
      isDataAvailable = true;
    }
    m_RecreateButton.setEnabled(isDataAvailable);
    return isDataAvailable;
  }
  /**
   * Start the recreate operation when the Recreate button is pressed.
   */
  public void actionPerformed(ActionEvent event)
  {
    // Only the Recreate button triggers the operation; the other buttons are not wired to this
    // listener.
    if( event.getSource() == m_RecreateButton && m_CgPitViewInfo != null)
    {
      recreateCgPiTVolume();
    }
  }
  
  /**
   * Create the table for the CG pit list
   * @return the CG pit table
   */
  private ObjectJTable createCgPitTable()
  {
    List<ConsistencyGroupPITInfo> cgPitList = new ArrayList<ConsistencyGroupPITInfo>();
    ConsistencyGroupPITInfo[] associatedCgPITInfos = m_CgInfo.getAssociatedConsistencyGroupPITInfos();
    // Sorting and then reversing puts the images in descending natural order; for example a, b, c
    // sorted ascending becomes c, b, a.
    Arrays.sort(associatedCgPITInfos);
    Collections.reverse(Arrays.asList(associatedCgPITInfos));
    for(ConsistencyGroupPITInfo cgPitInfo : associatedCgPITInfos)
    {
      //Filtering Selected Pit
      if(m_CgPitViewInfo.getStatus() != 2)
      {
        //Current pit goes first so it is selected by default in the table
        if(cgPitInfo.getAssociatedPITInfos()[0].getPitTimestamp()== m_CgPitViewInfo.getPitTime())
          cgPitList.add(0,cgPitInfo);
        else
          cgPitList.add(cgPitInfo);
      }
      else
        cgPitList.add(cgPitInfo);
    }
    
    m_CgPitTableModel = new CGPitTableModel(cgPitList);
    m_CgPitTable = new ObjectJTable(m_CgPitTableModel);
    m_CgPitTable.setAutoCreateRowSorter(true);
    m_CgPitTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    
    //by default first row under the pit table is selected 
    if( cgPitList.size() > 0)
    {
      // Selecting row 0 here happens before any selection listener is attached, so it does not
      // update the Recreate button.
      m_CgPitTable.setRowSelectionInterval(0, 0);
    }
    
    // Set the column renderers.
    m_CgPitTable.getColumnForModelIndex(0).setCellRenderer(new TimeStampCellRenderer());
    m_CgPitTable.getColumnForModelIndex(1).setCellRenderer(new StatusCellRenderer());
    m_CgPitTable.getColumnForModelIndex(2).setCellRenderer(
        new SystemStringCellRenderer());
    m_CgPitTable.setTableRowAndColumnSizes();
    
     // Keeps the preferred width and sets the height to six rows, e.g. 16-pixel rows give a
     // 96-pixel viewport.
     m_CgPitTable.setPreferredScrollableViewportSize(new Dimension(m_CgPitTable.getPreferredScrollableViewportSize().width,
        m_CgPitTable.getRowHeight() * VISIBLE_ROW_COUNT));
    
    return m_CgPitTable;
  }

  /**
   * Handle actual recreate pit volume command.
   */
  private void recreateCgPiTVolume()
  {
    // Cleared before each run so a pending result from an earlier attempt cannot affect this one.
    m_IsPendingState = false;
    final AbstractTask<Void>
      recreateTask = new AbstractTask<Void>()
    {
      // Runs off the event thread; its goal is a PIT sequence number to restart the view on, which
      // stays 0 if a new image cannot be found.
      protected Void doTask(boolean canCancel, boolean handleSymbolError) throws Exception
      {
        PITInfo pitInfo = null;
        long pitSequenceNumber = 0;
        Trace.getComponent(119).println(Level.INFO,"recreateCgPiTVolume command sent.");
        if( m_ExistingCgPitRadio.isSelected() )
        {         
          // For an existing image, the sequence number is taken from the first PIT associated with
          // the selected CG PIT.
          pitSequenceNumber = getSelectedCgPit().getAssociatedPITInfos()[0].getPitSequenceNumber();
          Trace.getComponent(119).println(Level.INFO, "RecreateCgPiTVolumeDialog : doTask() : Re-Creating a CG PIT Volume on an existing Cg Pit Image");
        }
        else
        {
          ReturnCodeWithRefList pitRefList = null;
          PITRef ref = new PITRef();
          if(m_CgInfo != null)
          {
            // Create a new CG Pit image
            try {
            // Creates the new CG PIT and refreshes the facade so the new image can be looked up
            // afterwards.
            pitRefList = m_Facade.createCGPIT(m_CgInfo);
            m_Facade.refresh();
          } 
          catch (ManagementOperationFailedException exception) 
          {
             // A pending create is not treated as an error: the flag is set and the task ends
             // early without stopping or restarting the view; any other failure is rethrown.
             if(exception.getSymbolReturnCodeValue() == ReturnCode.RETCODE_PIT_CREATE_PENDING)
             {
               //pit pending state
               m_IsPendingState = true;
               return null;
             }
             else
             {
               throw exception;
             }
          }
        }
          // Only the first returned reference is used; the facade is refreshed again before its
          // PIT info is looked up by that reference.
          if(pitRefList != null && pitRefList.getRefList().length > 0)
          {
            ref.setRefToken(pitRefList.getRefList()[0].getRefToken());
            m_Facade.refresh();
            pitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(ref);
          }
          else
            Trace.getComponent(79).println(Level.SEVERE,"Snapshot Image not found");
          // If no PIT info was found, the sequence number keeps its default of 0.
          if( pitInfo != null )
            pitSequenceNumber = pitInfo.getPitSequenceNumber();
        }
       // Stop the current Cg Pit View if any of its member views is not in status 2.
        for (PITViewInfo cgViewMember : m_CgPitViewInfo.getAssociatedViewInfos())
        {
          // The view is stopped at most once: the first member that is not stopped triggers a stop
          // of the whole view, a refresh, and the end of the loop.
          if(cgViewMember != null && cgViewMember.getStatus().getValue() != PITViewStatus.PIT_VIEW_STATUS_STOPPED)
          {
            m_Facade.stopPITConsistencyGroupView(m_CgPitViewInfo);
            m_Facade.refresh();
            break;
          }
        }
        
        // Restarts the view on the chosen image's sequence number, on both the existing-image path
        // and the new-image path.
        m_Facade.restartPITConsistencyGroupView(m_CgPitViewInfo, pitSequenceNumber);
        
        return null;
      }
    };
    
    // Wait for task to complete. If no errors, close the dialog.
    // If the new pit is pending, display the error message in a new dialog.
    recreateTask.addPropertyChangeListener(
        new PropertyChangeListener()
        {
          public void propertyChange(PropertyChangeEvent event)
          {
            // Acts only when the task reaches the DONE state; earlier state changes are ignored.
            if( event.getPropertyName() == "state" &&
                event.getNewValue() == Task.State.DONE )
            {
              // On success the dialog closes through a window-closing event. In the pending case
              // it stays open and shows a message, and on other errors it also stays open.
              if( recreateTask.hasErrorOccurred() == false && !m_IsPendingState)
                dispatchEvent( new WindowEvent(RecreateCGPitVolumeDialog.this, WindowEvent.WINDOW_CLOSING ));
              else if(m_IsPendingState)
              {
                // pending state error
                MessagePanel errorMessage = new MessagePanel(Resource.getString("PIT_PENDING_ERROR_TITLE"),
                                 Resource.getString("PIT_PENDING_ERROR_TEXT"),
                                 4, DialogPanel.ButtonOption.OK);
                // The message dialog is shown with this dialog as its parent.
                errorMessage.setDefaultButton(MessagePanel.OK_LABEL);
                errorMessage.showDialog(RecreateCGPitVolumeDialog.this, true);
              }
            }
          }
        }
    );
    // Runs the task as a background busy task tied to this dialog; the listener above handles the
    // outcome.
    TaskFactory.createBackgroundBusyTask(recreateTask, this).run();
  }
  /**
   * Custom cell renderer used to display PIT timestamp row in bold 
   * if it refers to the current pit of the view.
   */
  public class TimeStampCellRenderer extends DefaultTableCellRenderer
  {
    /**
     * Non-Timestamp values fail the assertion when assertions are enabled and otherwise render as
     * an empty label.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, 
        boolean isSelected, boolean hasFocus, int row, int column)
    {
      if(value instanceof Timestamp == false)
      {
        assert(false) : value;
        return new JLabel("");
      }
      Timestamp time = (Timestamp)value;
      
      //Adds an asterisk for current Pit and makes it bold.
      if(m_CgPitViewInfo.getStatus() != 2)
      {
        Timestamp currentTime = new Timestamp(m_CgPitViewInfo.getPitTime());
        if( time.compareTo(currentTime) == 0 )
        {
          value = "<html><b>*" + currentTime + "</b></html>";
        }
      }
      JLabel label = (JLabel)super.getTableCellRendererComponent
        (table, value, isSelected, hasFocus, row, column);
      // Timestamps are right-aligned whether or not they are marked.
      label.setHorizontalAlignment(RIGHT);
      return label;
    }
  }
}
