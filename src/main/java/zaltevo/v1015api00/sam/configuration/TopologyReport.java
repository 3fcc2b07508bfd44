/*
 * Shows a dialog that lists the storage array's drive-channel connections in a sortable table and
 * can save them as a text report. The storage array info is read from the facade once, in the
 * constructor. Each time the dialog is shown, a background task turns that info into rows for
 * TopologyModel, which TopologyCellRenderer paints. Save As opens a separate file dialog, and
 * FileChooserActionListener decides whether to write, confirm an overwrite or report a permission
 * error. writeReportToFile then rebuilds the report text from the same array info and always
 * closes the file dialog.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.TextTablePrinter;
import zaltevo.v1015api00.shared.WorkaroundJFileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class TopologyReport extends ParentModalDialog
  implements ActionListener
{
  private JTable m_TopologyTable;
  /**
   * Left package-visible so the anonymous background task and the listeners can reach it; its rows
   * are String arrays indexed by the COLUMN_ constants.
   */
  SortEnabledTableModel m_TopologyModel;
  /**
   * Filled by the background task in buildModel and replaced on every showing; it stays null until
   * the first load.
   */
  ArrayList m_ConnectionInfo;
  private StorageArrayFacade m_Facade;
  StorageArrayInfo m_StorageArrayInfo;
  private JButton m_SaveAsButton;
  private JButton m_CloseButton;
  private JButton m_HelpButton;
  /**
   * Created anew on each Save As and shared by the chooser listener and writeReportToFile, which
   * close it through a WINDOW_CLOSING event; it is null before the first Save As.
   */
  private ParentModalDialog m_FileSelectionDialog;
  private String m_DefaultExtension;

  public TopologyReport(Window parent,
                        StorageArrayFacade facade,
                        HelpBroker helpBroker)
  {
    super(parent);

    m_Facade = facade;
    // Fetched only once, so the table and the saved report both come from the same snapshot for
    // the life of this dialog.
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

    // The header array fixes the column count, so it must have at least seven entries or the width
    // settings in createTable fail.
    m_TopologyModel = new TopologyModel(this,
                                        JALUtil.getConnectionsHeaders());

    setTitle(Resource.getString("TOPOLOGY_TITLE"));

    JTextArea descriptionTextArea = new TextAreaNoFocus();
    descriptionTextArea.setText(Resource.getString("TOPOLOGY_DESCRIPTION_TEXT"));
    descriptionTextArea.setBorder(BorderFactory.createEmptyBorder(0, 6, 6, 6));
    descriptionTextArea.setOpaque(false);
    descriptionTextArea.setAlignmentX(0.5f);

    QuickHelpButton faqButton =
      new QuickHelpButton(Resource.getString("TOPOLOGY_FAQ_LINK_TEXT"),
                          "fa_info_drive_chan",
                          helpBroker);
    faqButton.setAlignmentX(1.0f);
    
    JPanel northPanel = new JPanel();
    northPanel.setLayout(new BoxLayout(northPanel,BoxLayout.Y_AXIS));
    northPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
    northPanel.add(descriptionTextArea);
    northPanel.add(faqButton);

    getContentPane().add(northPanel, BorderLayout.NORTH);

    // The table is built even when there are no connections, because its background colour is
    // still needed for the viewport below.
    m_TopologyTable = createTable();
    JScrollPane tableScroll;

    if (JALUtil.areNoExternalConnections(m_StorageArrayInfo))
    {
      tableScroll = new JScrollPane(new TextAreaNoFocus(Resource.getString("TOPOLOGY_NO_CONNECTIONS")));
    }
    else
    {
      tableScroll = new JScrollPane(m_TopologyTable);
    }

    // Gives the scroll area behind the rows the same colour as the table, so no other colour shows
    // under the last row or behind the placeholder text.
    tableScroll.getViewport().setBackground(m_TopologyTable.getBackground());

    CompoundBorder tableBorder =
      BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12),
                                         BorderFactory.createBevelBorder(BevelBorder.LOWERED));

    tableScroll.setBorder(tableBorder);

    getContentPane().add(tableScroll, BorderLayout.CENTER);

    JPanel buttonPanel = buildButtonPanel(helpBroker);

    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    setSize(650,400);
  }

  /**
   * Shows or hides the dialog; the connection data is loaded in the
   * background each time the dialog is shown.
   *
   * @param visible If true shows the dialog.  Otherwise the dialog is hidden.
   */
  public void setVisible(boolean visible)
  {
    super.setVisible(visible);
    
    if (visible)
    {
      // Called after the superclass call, so the rows are loaded again on every showing rather
      // than once at construction.
      buildModel();
    }
  }

  private JTable createTable()
  {
    // Keeps keyboard focus off the table, so Tab moves between the buttons.
    SortEnabledJTable table = new SortEnabledJTable(m_TopologyModel) {
      public boolean isFocusTraversable() {
        return false;
      }
    };

    TopologyCellRenderer topologyCellRenderer =
      new TopologyCellRenderer(this);

    // One-element arrays: only the drive tray column is used as the initial sort key.
    int[] sortColumns = new int[1];
    boolean[] sortOrder = new boolean[1];
    
    table.setBackground(UIManager.getColor("window"));
    table.setShowVerticalLines(false);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Only columns 2 to 6 get explicit widths; the others keep the default, which fails if the
    // model has fewer than seven columns.
    table.getColumnModel().getColumn(2).setPreferredWidth(100);
    table.getColumnModel().getColumn(3).setPreferredWidth(125);
    table.getColumnModel().getColumn(4).setPreferredWidth(100);
    table.getColumnModel().getColumn(5).setPreferredWidth(125);
    table.getColumnModel().getColumn(6).setPreferredWidth(100);

    table.getTableHeader().setReorderingAllowed(false);

    // The Class objects are looked up on first use and cached in the shared static fields, which
    // TopologyModel.getColumnClass reuses.
    table.setDefaultRenderer(integerClass == null ?
                             (integerClass = classForName("java.lang.Integer")) :
                             integerClass,
                             topologyCellRenderer);

    table.setDefaultRenderer(stringClass == null ?
                             (stringClass = classForName("java.lang.String")) :
                             stringClass,
                             topologyCellRenderer);

    // The sort order flag is true for that single key.
    sortColumns[0] = TopologyModel.COLUMN_DRIVE_TRAY_ID;
    sortOrder[0] = true;

    table.setSortColumns(sortColumns, sortOrder);

    return table;
  }

  /**
   * Lazily filled caches shared with TopologyModel; whichever code touches them first sets them.
   */
  static Class integerClass;
  static Class stringClass;

  private void buildModel()
  {
    // Loading goes through BackgroundTaskAdapter, and the model is updated from performOp once the
    // connection list is built.
    new BackgroundTaskAdapter(this, m_Facade)
    {
      public void performOp()
      {
        m_ConnectionInfo = JALUtil.getConnectionsInfo(m_StorageArrayInfo);
        m_TopologyModel.setData(m_ConnectionInfo);
      }

      // A cancelled password prompt is ignored, so the table keeps whatever rows it already had.
      public void passwordCancel()
      {}
    }.start();
  }

  protected JPanel buildButtonPanel(HelpBroker helpBroker)
  {
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 15));

    m_SaveAsButton = new JButton(Resource.getString("SAVE_AS"));
    m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
    m_SaveAsButton.addActionListener(this);
    buttonPanel.add(m_SaveAsButton);

    m_CloseButton = new JButton(Resource.getString("CLOSE"));
    m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
    m_CloseButton.addActionListener(this);
    buttonPanel.add(m_CloseButton);
    // Enter closes the dialog, and Close gets the initial focus.
    getRootPane().setDefaultButton(m_CloseButton);
    setInitialFocusTo(m_CloseButton);

    m_HelpButton = new JButton(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    buttonPanel.add(m_HelpButton);
    // The Help button has no action listener of its own; with a null broker it does nothing and F1
    // is not bound.
    if (helpBroker != null)
    {
      helpBroker.enableHelpKey(getRootPane(),
                               "view_connections",
                               null);
      helpBroker.enableHelpOnButton(m_HelpButton,
                                    "view_connections",
                                    null);
    }
    return(buttonPanel);
  }

  public void actionPerformed(ActionEvent ae)
  {
    Object control = ae.getSource();

    if (control == m_SaveAsButton)
    {
      openTopologyFileChooser();
    }
    else if (control == m_CloseButton)
    {
      // Closing goes through a WINDOW_CLOSING event, so it follows the same path as the title-bar
      // close.
      dispatchEvent(new WindowEvent(this,
                                    WindowEvent.WINDOW_CLOSING));
    }
  }

  private void openTopologyFileChooser()
  {
    // A new chooser and host dialog are built on every Save As, so no earlier selection or state
    // carries over.
    JFileChooser fileChooser = new WorkaroundJFileChooser();
    String selectionFilterDescription = Resource.getString("TOPOLOGY_FILE_FILTER_DESCRIPTION");
    // Stored in a field because FileChooserActionListener appends this extension to the chosen
    // path.
    m_DefaultExtension = Resource.getString("TOPOLOGY_FILE_DEFAULT_EXTENSION");
    ExtensionFileFilter selectionFilter = new ExtensionFileFilter(m_DefaultExtension, selectionFilterDescription);

    fileChooser.setApproveButtonText(Resource.getString("TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
    fileChooser.setApproveButtonMnemonic(Resource.getChar("TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
    fileChooser.setApproveButtonToolTipText(Resource.getString("TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));
    m_FileSelectionDialog = new ParentModalDialog(this);
    m_FileSelectionDialog.setTitle(Resource.getString("TOPOLOGY_FILE_SELECTION_DIALOG_TITLE"));
    fileChooser.addChoosableFileFilter(selectionFilter);
    fileChooser.setFileFilter(selectionFilter);
    // The chooser's approve and cancel events reach the listener, which owns all further steps.
    fileChooser.addActionListener(new FileChooserActionListener());

    m_FileSelectionDialog.getContentPane().add(BorderLayout.CENTER, fileChooser);
    m_FileSelectionDialog.setSize(fileChooser.getPreferredSize());
    m_FileSelectionDialog.setLocationRelativeTo(this);
    m_FileSelectionDialog.setVisible(true);
  }

  final void writeReportToFile(File selectedFile)
  {
    PrintWriter topologyFile;

    try
    {
      // Autoflush is on; FileWriter truncates an existing file or creates a new one.
      topologyFile = new PrintWriter(new FileWriter(selectedFile), true);

      // The text comes from the array info, not from the table model, so the file is not affected
      // by the table's current sort.
      TextTablePrinter topologyTablePrinter = JALUtil.getConnectionsTablePrinter(
        m_StorageArrayInfo);

      topologyFile.println(topologyTablePrinter.getColHeader());
      topologyFile.println(topologyTablePrinter.getTableData());

      topologyFile.close();
    }
    catch (IOException ioe)
    {
      MessageBox messageBox = new MessageBox(this,
                                             Resource.getString("TOPOLOGY_ERROR_CREATING_WRITER_DIALOG_TITLE"),
                                             Resource.getString("TOPOLOGY_ERROR_CREATING_WRITER_MESSAGE"),
                                             2,
                                             4,
                                             10);

      messageBox.setVisible(true);
    }
    // Runs after a success or a failure, so the file dialog closes either way once a write has
    // been tried.
    m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog,
                                                        WindowEvent.WINDOW_CLOSING));
  }
  
  /**
   * Turns a missing core class into an Error, so the lazy lookups need no checked exception
   * handling.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * A single instance paints every String and Integer cell of the table.
   */
  private static class TopologyCellRenderer extends DefaultTableCellRenderer
  {
    private final TopologyReport report;
    
    TopologyCellRenderer(TopologyReport report)
    {
      this.report = report;
      setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
      Component c = super.getTableCellRendererComponent(table,
                                                        value,
                                                        isSelected,
                                                        hasFocus,
                                                        row,
                                                        column);
      // Selected cells keep the selection colours that the superclass has just set.
      if (isSelected)
      {
        return(c);
      }

      // Shades the drive tray column when it is not selected, so it stands out as the middle
      // column between the left and right sides.
      if (column == TopologyModel.COLUMN_DRIVE_TRAY_ID)
      {
        c.setBackground(Color.lightGray);
      }
      else
      {
        // The same component paints every cell, so the background has to be reset here or the gray
        // would carry over into other columns.
        c.setBackground(table.getBackground());
      }
      return(c);
    }
  }

  public static class TopologyModel extends SortEnabledTableModel
  {
    static final int COLUMN_LEFT_PORT = 0;
    static final int COLUMN_LEFT_CHANNEL = 1;
    static final int COLUMN_LEFT_CONNECTION = 2;
    static final int COLUMN_LEFT_ESM = 3;
    static final int COLUMN_DRIVE_TRAY_ID = 4;
    static final int COLUMN_RIGHT_ESM = 5;
    static final int COLUMN_RIGHT_CONNECTION = 6;
    static final int COLUMN_RIGHT_CHANNEL = 7;
    static final int COLUMN_RIGHT_PORT = 8;
    private final String[] m_TopologyColumnHeadings;

    private final TopologyReport report;
    
    TopologyModel(TopologyReport report, String[] topologyColumnHeadings)
    {
      this.report = report;
      m_TopologyColumnHeadings = topologyColumnHeadings;
    }

    /**
     * Each row object is a String array with one entry per column.
     */
    protected Object getColumnAt(Object rowObj,
                                 int columnIndex)
    {
      String[] row = (String[]) rowObj;
      return (row[columnIndex]);
    }

    public int getColumnCount()
    {
      return(m_TopologyColumnHeadings.length);
    }

    public String getColumnName(int columnIndex)
    {
      // Indexes outside the headings, for example -1 or one past the last, give an empty name
      // instead of an exception.
      String columnName = "";
      if ((COLUMN_LEFT_PORT <= columnIndex) &&
          (columnIndex < m_TopologyColumnHeadings.length))
      {
        columnName = m_TopologyColumnHeadings[columnIndex];
      }
      return(columnName);
    }

    public Class getColumnClass(int columnIndex)
    {
      // The tray ID column reports Integer and every other column reports String; both classes map
      // to the same renderer in createTable.
      switch(columnIndex)
      {
        case COLUMN_DRIVE_TRAY_ID:
          return(integerClass == null ?
                 (integerClass = classForName("java.lang.Integer")) :
                 integerClass);

        default:
          return(stringClass == null ?
                 (stringClass = classForName("java.lang.String")) :
                 stringClass);
      }
    }
  }

  // This class is used to listen to actions taken by the user within the
  // JFileChooser.
  class FileChooserActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent actionEvent)
    {
      JFileChooser fileDialog;
      MessageBox messageBox;
      Object[] arguments = new Object[1];

      fileDialog = (JFileChooser) actionEvent.getSource();

      // "ApproveSelection" is the action command JFileChooser sends for its approve button.
      if (actionEvent.getActionCommand().equals("ApproveSelection"))
      {
        // With no file chosen nothing happens, and the file dialog stays open.
        if (fileDialog.getSelectedFile() != null)
        {
          // The path gets the default extension when needed before any existence check, so the
          // check and the write use the same final name.
          final File selectedFile = new File(SamUtilities.addExtensionIfNeeded(
            fileDialog.getSelectedFile().getAbsolutePath(), m_DefaultExtension));

          // New file: write at once. Existing and writable: ask first. Existing and read-only:
          // show an error and leave the chooser open.
          if (!selectedFile.exists())
          {
            writeReportToFile(selectedFile);
          }
          else
          {
            arguments[0] = selectedFile.getAbsolutePath();

            if ( selectedFile.canWrite() )
            {
              messageBox = new MessageBox(
                m_FileSelectionDialog,
                Resource.getString("TOPOLOGY_OVERWRITE_FILE_DIALOG_TITLE"),
                MessageFormat.format(Resource.getString("TOPOLOGY_OVERWRITE_FILE_DIALOG_MESSAGE"), arguments),
                2,
                8,
                11);

              // The write waits until the confirmation box has closed and only runs for the
              // response checked below.
              messageBox.addWindowListener(new WindowAdapter()
                {
                  public void windowClosed(WindowEvent windowEvent)
                  {
                    MessageBox messageBox = (MessageBox) windowEvent.getSource();

                    // Overwrite confirmed: replace the existing file.
                    if (messageBox.getResponse() == 14)
                    {
                      // The file is deleted before it is rewritten; writeReportToFile then creates
                      // it again.
                      selectedFile.delete();
              
                      writeReportToFile(selectedFile);
                    }
                  }
                }
              );

              messageBox.setVisible(true);
            }
            else
            {
              // No write is tried, so the file dialog stays open and the user can pick another
              // name.
              messageBox = new MessageBox(
                m_FileSelectionDialog,
                Resource.getString("TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                MessageFormat.format(
                  Resource.getString("TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"),
                  arguments),
                2,
                4,
                10);

              messageBox.setVisible(true);
            }
          }
        }
      }
      else
      {
        // Any other action closes the file selection dialog.
        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog,
                                                            WindowEvent.WINDOW_CLOSING));
      }
    }
  }
}
