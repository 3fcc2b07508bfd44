/*
 * Shows a storage array's host ports in a three-column table of port ID, label and type, inside a
 * modal dialog with Refresh and Close buttons. Asking to show the dialog first starts a background
 * load, and the dialog appears only when done() runs. That load fills m_Choices from the facade's
 * named host port infos followed by its unnamed port IDs. done() then closes the busy window,
 * shows the dialog if needed and tells the table model to refresh. The nested table model reads
 * m_Choices and m_ColumnHeadings straight from the dialog, and a failed load closes the dialog
 * through handleException.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.symbol.HostPortName;
import zaltevo.v0912api02.symbol.StorageArray;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

///////////////////////////////////////////////////////////////////////////////
/**
 Modal dialog that shows the host ports and their types
*/
///////////////////////////////////////////////////////////////////////////////

class HostPortInfoDialog
extends ParentModalDialog
implements BackgroundTaskComplete, ActionListener {

  ////////////////////
  // Constants
  ////////////////////

  static final int PORT_ID_COLUMN = 0;
  /**
   * Column indexes used by getValueAt, where any column other than the ID and label columns falls
   * through to the type.
   */
  static final int PORT_LABEL_COLUMN = 1;
  static final int PORT_TYPE_COLUMN = 2;

  /////////////////////
  // Private Variables
  /////////////////////

  private JScrollPane       m_ScrollPane;
  private JButton           m_CloseButton;
  private JButton           m_RefreshButton;
  private HostPortTableModel  m_TableModel;
  private JTable            m_Table;

  /**
   * One entry per table row, with named ports first and unnamed ports after them. It is null until
   * the first load finishes, so the table starts with zero rows.
   */
  HostPortChoice[] m_Choices;

  /**
   * The parent window owns the busy window on the first load and is the owner of error dialogs.
   */
  private Window        m_Window;
  private BusyWindow            m_BusyWindow;

  StorageArrayFacade    m_Facade;

  /**
   * Translated host type labels, looked up by each HostPortInfo's host port type index.
   */
  String[] m_HostTypeChoices;

  /**
   * The number of headings sets the model's column count, and the first heading also sizes the
   * table viewport.
   */
  private String[] m_ColumnHeadings =  {
    Resource.getString("SHOW_PORT_DIALOG_PORT_ID_COLUMN"),
    Resource.getString("SHOW_PORT_DIALOG_PORT_LABEL_COLUMN"),
    Resource.getString("SHOW_PORT_DIALOG_PORT_TYPE_COLUMN")};
  /////////////
  // Public API
  /////////////

  /**
     Constructs a host port info dialog dependent on the parent
   */
  public HostPortInfoDialog (Window parent, StorageArrayFacade facade, HelpBroker broker) {

    super (parent);
    // This stays true only if every host type value has zero length, which includes the case where
    // there are none.
    boolean isHostTypeListEmpty = true;

    m_Facade = facade;
    m_Window = parent;
    StorageArray storageArrayInfo = m_Facade.getStorageArrayInfo();
    // For example, three types that are all empty leave a single default label here. Ports with
    // type index 1 or 2 are then out of range and show the not-available text.
    m_HostTypeChoices = new String[storageArrayInfo.getHostPortType().length];
    for(int i = 0; i < storageArrayInfo.getHostPortType().length; i++) {
      m_HostTypeChoices[i] =
              HostTypeLabelTranslator.getTranslatedLabel(
                      storageArrayInfo.getHostPortType()[i].getValue());
      if (storageArrayInfo.getHostPortType()[i].getValue().length > 0) {
        isHostTypeListEmpty = false;
      }
    }
    if (isHostTypeListEmpty) {
      m_HostTypeChoices = new String[1];
      m_HostTypeChoices[0] =
              Resource.getString("SHOW_PORT_DEFAULT_HOST_TYPE");
    }

    setTitle(Resource.getString("SHOW_PORT_DIALOG_TITLE"));


    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

    getContentPane().add(Box.createHorizontalStrut(10));

    Container container = Box.createVerticalBox();
    container.add(Box.createVerticalStrut(10));
    {
      JPanel tablePanel = new JPanel();

      tablePanel.setLayout(new GridLayout());

      m_TableModel = new HostPortTableModel(this);

      // Returning false from isManagingFocus lets Tab move focus out of the table instead of the
      // table handling it.
      m_Table = new JTable (m_TableModel) {
              
        public boolean isManagingFocus() {
          return false;
        }
      };

      m_Table.setRowSelectionAllowed(false);

      // make table large enough to fit column headings
      Dimension dimension = m_Table.getCellRenderer(0, 0).getTableCellRendererComponent (m_Table, m_ColumnHeadings[0], false, false, 0, 0).getPreferredSize();
      // The rendered size of the first heading is one cell, so the viewport is about five cells
      // wide and seven rows tall.
      m_Table.setPreferredScrollableViewportSize (new Dimension (dimension.width * 5, dimension.height * 7));

      // don't display vertical and horizontal lines between cells
      m_Table.setShowGrid (false);

      m_Table.setEnabled (true);

      m_Table.setNextFocusableComponent(m_RefreshButton);

      m_ScrollPane = new JScrollPane (m_Table);

      tablePanel.add(m_ScrollPane);
      tablePanel.setBackground(UIManager.getColor("window"));

      container.add(tablePanel);
    }

    container.add(Box.createVerticalStrut(10));

    {
      Container buttonBar = Box.createHorizontalBox();
      m_RefreshButton = new JButton(Resource.getString("REFRESH"));
      m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
      m_RefreshButton.addActionListener(this);

      m_CloseButton = new JButton(Resource.getString("CLOSE"));
      m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
      m_CloseButton.addActionListener(this);


      buttonBar.add(Box.createHorizontalStrut(10));
      buttonBar.add(m_RefreshButton);
      buttonBar.add(Box.createHorizontalStrut(10));
      buttonBar.add(m_CloseButton);

      container.add(buttonBar);
    }
    container.add(Box.createVerticalStrut(10));

    getContentPane().add(container);

    getContentPane().add(Box.createHorizontalStrut(10));

    // This runs after every component is added, so the preferred size covers the whole layout.
    setSize(getPreferredSize());

  }

  /**
   * Showing does not happen here: it starts the load, and done() makes the dialog visible. Hiding
   * goes straight to the superclass.
   */
  public void setVisible(boolean isVisible) {
    if (isVisible) {
      loadHostPortTable (false);
    } else {
      super.setVisible(false);
    }
  }

  /**
   * This shows the busy window, then runs performOp on a BackgroundTask that is given this dialog
   * as its completion target, whose done() and handleException react afterwards.
   */
  private void loadHostPortTable (boolean showBusyWindow) {

    //  Show busy dialog while setting the choices,
    //  then show dialog on return
    showBusyWindow (showBusyWindow);

    new BackgroundTask (this) {

      public void performOp() throws ManagementOperationFailedException {

        // Get the list of host port info and unnamed host port IDs
        HostPortInfo[] choices = m_Facade.getStorageArrayInfo().getHostPortInfos();
        HostPortName[] unnamedPorts = m_Facade.getUnnamedHostPortIDs();

        // Construct combine array list of hostPortInfos and unnamedPorts
        m_Choices = new HostPortChoice[choices.length + unnamedPorts.length];

        Trace.println(17, "HostPortInfoDialog - loadHostPortTable");
        Trace.println (17, "choices has " + choices.length + " elements.");
        Trace.println (17, "m_Choices has " + m_Choices.length + " elements.");
        Trace.println (17, "unnamedPorts has " + unnamedPorts.length + " elements.");

        for(int index = 0; index < choices.length; index++) {
          // A negative or too-large type index shows the not-available text instead of indexing
          // past the array.
          if ((choices[index].getHostPortTypeIndex() >= 0) &&
                  (choices[index].getHostPortTypeIndex() < m_HostTypeChoices.length)) {
            // The raw port name value is shown as colon-separated hex.
            m_Choices[index] = new HostPortChoice(
                    Convert.toHexWithColonSeparator(choices[index].getHostPortName().getValue()),
                    choices[index].getHostPortLabel(),
                    m_HostTypeChoices[choices[index].getHostPortTypeIndex()]);
          } else {
            m_Choices[index] = new HostPortChoice(
                    Convert.toHexWithColonSeparator(choices[index].getHostPortName().getValue()),
                    choices[index].getHostPortLabel(),
                    Resource.getString("SHOW_PORT_DIALOG_NOT_AVAILABLE"));

          }
        }
        
        for(int index = 0; index < unnamedPorts.length; index++) {
          // Unnamed ports have no label or type, so both show the undefined text. They are offset
          // by choices.length so they follow the named ports.
          m_Choices[index + choices.length] = new HostPortChoice (
                  Convert.toHexWithColonSeparator(unnamedPorts[index].getValue()),
                  Resource.getString("SHOW_PORT_DIALOG_UNDEFINED"),
                  Resource.getString("SHOW_PORT_DIALOG_UNDEFINED"));

        }

      }
    }.start();
  }

  ///////////////////////////////
  // ActionListener Implementation
  ///////////////////////////////

  public void actionPerformed(ActionEvent actionEvent) {
    Object source = actionEvent.getSource();
    if (source == m_CloseButton) {
      // Closing goes through a WINDOW_CLOSING event, the same path the window's own close control
      // takes.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    } else if (source == m_RefreshButton) {
      // Passing true makes a new busy window owned by this dialog, which is already on screen.
      loadHostPortTable (true);
    }
  }

  ///////////////////////////////
  // BackgroundTaskComplete
  ///////////////////////////////

  public void done() {

    closeBusyWindow();

    //  The first time the busy window is displayed, it will be closed
    //  before the dialog is set visible.
    if (!isVisible()) {
      super.setVisible(true);
    }
    //this should make sure its focused on top
    this.requestFocus();

    // m_Choices was replaced by the task, so firing a data change makes the table re-read its row
    // count and cells.
    m_TableModel.loadChoices();

    super.setInitialFocusTo(m_CloseButton);

  }

  ///////////////////////////////
  // Helper Class
  ///////////////////////////////

  class HostPortChoice {

    /**
     * Holds the three display strings of one table row.
     */
    public HostPortChoice (String name, String label, String type) {
      portId = name;
      portLabel = label;
      portType = type;
    }

    String portId;
    String portLabel;
    String portType;

  }

  ///////////////////////////////
  // Private Convenience Methods
  ///////////////////////////////

  void showBusyWindow (boolean isVisibleFirst) {

    // Passing true creates a busy window owned by this dialog every time. Passing false reuses an
    // existing one, or creates one owned by the parent, or by this dialog when there is no parent.
    if (isVisibleFirst) {
      // Construct a new busy window instance to make sure
      // the busy window is visible even if main window is not visible
      m_BusyWindow = new BusyWindow (this);
    } else {
      if (m_BusyWindow == null) {
        if (m_Window != null) {
          m_BusyWindow = new BusyWindow (m_Window);
        } else {
          m_BusyWindow = new BusyWindow (this);
        }
      }
    }
  
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
  }

  private void closeBusyWindow () {

    // The busy window is closed by dispatching a closing event, and the reference is kept for
    // later reuse.
    if (m_BusyWindow != null) {
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
    }
  }

  public void handleException (Exception exception) {

    closeBusyWindow();

    if (exception instanceof ManagementOperationFailedException) {
      ManagementOperationFailedException operationException = (ManagementOperationFailedException) exception;

      // A return code of 14 closes the dialog without an error dialog, and any other code is shown
      // to the user.
      if (operationException.getJALReturnCode().getValue() != 14) {
        ExceptionHandler.showDialog(m_Window, operationException, m_Facade);
      }
    } else {
      // Exceptions that are not management failures are traced with their stack and shown with the
      // generic operation message.
      Trace.println (79, "Exception occurred while populating host port table");
      Trace.printStackTrace (79, exception);

      ExceptionHandler.showDialog(m_Window, exception, exception.toString(),
                            Resource.getString("SHOW_PORT_DIALOG_OP_MESSAGE"),
                            m_Facade);
    }

    // Every failure path ends by closing this dialog.
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  //////////////////////////////
  // Private Classes Definition
  //////////////////////////////

   static class HostPortTableModel extends AbstractTableModel {

    private final HostPortInfoDialog dialog;

    HostPortTableModel(HostPortInfoDialog dialog) {
      super();
      this.dialog = dialog;
    }

    public int getColumnCount() {
      // There are three headings, so the table has three columns.
      return dialog.m_ColumnHeadings.length;
    }

    public int getRowCount() {
      if(dialog.m_Choices == null) {
        return 0;
      }
      return dialog.m_Choices.length;
    }

    /**
     * Any column other than 0 or 1 returns the port type.
     */
    public Object getValueAt (int row, int column) {
      if(column == PORT_ID_COLUMN) {
        return dialog.m_Choices[row].portId;
      } else if (column == PORT_LABEL_COLUMN) {
        return dialog.m_Choices[row].portLabel;
      } else {
        return dialog.m_Choices[row].portType;
     }
    }

    public String getColumnName(int column) {
      return dialog.m_ColumnHeadings[column];
    }

    /**
     * The rows live in the dialog's m_Choices, so this only notifies listeners that they changed.
     */
    public void loadChoices() {
      fireTableDataChanged();
    }


  }
}
