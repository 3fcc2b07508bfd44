/*
 * Shows the storage array's drive channels in a sortable table and lets the user open details,
 * clear error counts, switch one channel between optimal and degraded, and locate a channel. The
 * constructor builds the table from the array info's channel list, but every setVisible(true) call
 * fetches fresh statistics in the background, and the dialog appears only when that fetch's
 * success handler runs. Row selection enables the buttons and records m_SelectedRows,
 * m_SelectedChannel and m_StatusButtonStatus, which the button handlers read later. Each
 * state-changing action waits for a confirmation dialog to close, runs on a BackgroundTaskAdapter,
 * and then refetches statistics so the table shows the new values.
 */
package zaltevo.v0912api01.sam.toolsbroker.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.Locate;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.SortableJTable;
import zaltevo.v0912api01.sam.SortableTableModel;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.DriveChannel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

//--------------------------------------------------------------------------------
public class DriveChannelSummaryDialog extends ParentModalDialog implements ActionListener, ListSelectionListener
{
  /**
   * Help topic shared by the F1 key, the Help button and every confirmation dialog in this class.
   */
  static final String HELPTOPIC = "change_drive_channel_state";

  /**
   * Compared against the Status column text to decide which way the status button toggles; it
   * reads the same OPTIMAL resource key that DriveChannelTableModel uses for the optimal state, so
   * the two strings match.
   */
  private static final String OPTIMAL = Resource.getString("OPTIMAL");
  private static final String SET_OPTIMAL = Resource.getString("SET_OPTIMAL");
  /**
   * Each mnemonic is set together with its button text in valueChanged, so the shortcut always
   * follows the label that is showing.
   */
  private static final char SET_OPTIMAL_MNEMONIC = Resource.getChar("SET_OPTIMAL_MNEMONIC");
  private static final String SET_DEGRADED = Resource.getString("SET_DEGRADED");
  private static final char SET_DEGRADED_MNEMONIC = Resource.getChar("SET_DEGRADED_MNEMONIC");

  // Vertical spaces at the top of the dialog
  private static final int TOP_INSET = 10;

  // Vertical spaces at the bottom of the dialog
  private static final int BOTTOM_INSET = 0;

  // Horizontal space on the left of the dialog
  private static final int LEFT_INSET = 10;

  // Horizontal space on the right of the dialog
  private static final int RIGHT_INSET = 10;

  //--------------------------------------------------------------------------------
  static class LeftJustifiedTableCellRenderer extends DefaultTableCellRenderer
  {
    //--------------------------------------------------------------------------------
    public LeftJustifiedTableCellRenderer(DriveChannelSummaryDialog dialog)
    {
      // Attached only to column 0, the channel number, which holds Integers; the dialog argument
      // is not used.
      setHorizontalAlignment(SwingConstants.LEFT);
    }
  }

  //--------------------------------------------------------------------------------
  private Window m_Parent;
  /**
   * Used by every background task (fetch statistics, clear counts, set state) and by Locate.
   */
  StorageArrayFacade m_StorageArrayFacade;
  private HelpBroker m_HelpBroker;

  /**
   * Snapshot taken in the constructor; it only seeds the table model and is not updated when
   * statistics are refetched.
   */
  private DriveChannel[] m_DriveChannels;
  /**
   * View row indexes, in sorted order, of the last completed selection; showDetails maps them to
   * model rows through getTrueRowIndex.
   */
  int[] m_SelectedRows;
  /**
   * Channel number of the single selected row, used as the target of Locate and
   * setDriveChannelState; it keeps its old value when zero or several rows are selected, but those
   * two buttons are then disabled.
   */
  int m_SelectedChannel;
  // Drive channel state requested by the status button: 1 = degraded, 0 = optimal
  int m_StatusButtonStatus;

  /**
   * Shows the sorting wrapper rather than DriveChannelTableModel, so its row indexes are view
   * indexes.
   */
  SortableJTable m_DriveChannelTable;
  private SortableTableModel m_DriveChannelSortableTableModel;
  /**
   * Underlying unsorted model; calling resetData on it is how refetched statistics reach the
   * table.
   */
  DriveChannelTableModel m_DriveChannelTableModel = null;

  private JButton m_StatusButton;
  private JButton m_DetailsButton;
  private JButton m_ClearButton;
  private JButton m_LocateButton;
  private JButton m_CloseButton;
  private JButton m_HelpButton;

  //--------------------------------------------------------------------------------
  public DriveChannelSummaryDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
  {
    super(parent);

    m_Parent = parent;
    m_StorageArrayFacade = storageArrayFacade;
    m_HelpBroker = helpBroker;

    setTitle(Resource.getString("SUMMARY_TITLE"));
    // Initial rows from the cached array info; getDriveChannels replaces them with fresh
    // statistics before the dialog is first shown.
    m_DriveChannels = m_StorageArrayFacade.getStorageArrayInfo().getDriveChannels();

    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());

    // The table's selection listener touches the buttons, which exist only after
    // createButtonPanel; no row is selected until getDriveChannels succeeds, which happens after
    // both panels are built.
    createSummaryPanel();
    createButtonPanel();

    // Adds 50 pixels to the packed width, e.g. a preferred width of 600 gives a 650 pixel dialog;
    // the height is unchanged.
    setSize(getPreferredSize().width + 50, getPreferredSize().height);

    // With no broker the Help button gets no listener at all.
    if(helpBroker != null)
    {
      m_HelpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
    }
  }

  //--------------------------------------------------------------------------------
  public void setVisible(boolean visible)
  {
    // Showing is deferred: getDriveChannels fetches in the background and its success handler
    // calls super.setVisible(true). Calling setVisible(true) while the dialog is already showing
    // just refreshes the rows.
    if(visible)
      getDriveChannels();
    else
      super.setVisible(visible);
  }

  //--------------------------------------------------------------------------------
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();

    if(source == m_CloseButton)
    {
      // Sends WINDOW_CLOSING so the same close handling runs as for the window's own close
      // control.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    else if(source == m_DetailsButton)
    {
      showDetails();
    }
    else if(source == m_ClearButton)
    {
      confirmClearCounts();
    }
    else if(source == m_StatusButton)
    {
      confirmSetStatus();
    }
    else if(source == m_LocateButton)
    {
      // The Locate button is enabled only while exactly one row is selected, so m_SelectedChannel
      // is current here.
      Locate locator = new Locate(this, m_StorageArrayFacade);
      locator.locateDriveChannel(m_SelectedChannel);
    }
  }

  //--------------------------------------------------------------------------------
  public void valueChanged(ListSelectionEvent event)
  {
    // Skips intermediate events during a drag, so the buttons are updated once per finished
    // selection.
    if(event.getValueIsAdjusting() == true)
      return;

    m_SelectedRows = m_DriveChannelTable.getSelectedRows();

    // Status and Locate need exactly one row and Details needs at least one; the Clear button is
    // not changed here.
    switch(m_SelectedRows.length)
    {
      case 0:
        // Nothing is selected
        m_StatusButton.setEnabled(false);
        m_DetailsButton.setEnabled(false);
        m_LocateButton.setEnabled(false);
        break;
      case 1:
        // Reads through the sortable model with the view row index, so the channel number matches
        // the row the user sees after sorting.
        m_SelectedChannel = ((Integer)m_DriveChannelSortableTableModel.getValueAt(m_SelectedRows[0], DriveChannelTableModel.COLUMN_CHANNEL)).intValue();

        // The button offers the opposite of the current state: an optimal row sets 1 and shows the
        // SET_DEGRADED text, while any other status text sets 0 and shows SET_OPTIMAL.
        if(((String)m_DriveChannelSortableTableModel.getValueAt(m_SelectedRows[0],
            DriveChannelTableModel.COLUMN_STATUS)).equals(OPTIMAL))
        {
          m_StatusButtonStatus = 1;
          m_StatusButton.setText(SET_DEGRADED);
          m_StatusButton.setMnemonic(SET_DEGRADED_MNEMONIC);
        }
        else
        {
          m_StatusButtonStatus = 0;
          m_StatusButton.setText(SET_OPTIMAL);
          m_StatusButton.setMnemonic(SET_OPTIMAL_MNEMONIC);
        }

        m_StatusButton.setEnabled(true);
        m_DetailsButton.setEnabled(true);
        m_LocateButton.setEnabled(true);
        break;
      default:
        // More than one selected
        m_StatusButton.setEnabled(false);
        // Details accepts several channels at once; status change and locate act on one channel.
        m_DetailsButton.setEnabled(true);
        m_LocateButton.setEnabled(false);
    }
  }

  //--------------------------------------------------------------------------------
  private void createSummaryPanel()
  {
    JPanel summaryPanel = new JPanel(new BorderLayout());

    summaryPanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));

    // Must run before setLabelFor below, which needs the table to exist.
    createDriveChannelTable();

    JLabel label = new WorkaroundJLabel(Resource.getString("DRIVE_CHANNEL_TABLE_LABEL"));

    // With setLabelFor, the label's mnemonic moves keyboard focus to the table.
    label.setDisplayedMnemonic(Resource.getChar("DRIVE_CHANNEL_TABLE_LABEL_MNEMONIC"));
    label.setLabelFor(m_DriveChannelTable);
    summaryPanel.add(BorderLayout.NORTH, label);

    JScrollPane scroller = new JScrollPane(m_DriveChannelTable);

    scroller.setOpaque(true);
    summaryPanel.add(BorderLayout.CENTER, scroller);

    getContentPane().add(BorderLayout.CENTER, summaryPanel);
  }

  //--------------------------------------------------------------------------------
  private void createDriveChannelTable()
  {
    // Minimum widths in pixels, one per column in COLUMN_* order; the loop indexes this array by
    // column, so it needs an entry for each of the model's five columns.
    int[] minimumWidths = {70, 76, 120, 110, 110};

    m_DriveChannelTable = new SortableJTable();
    m_DriveChannelTable.setShowGrid(false);
    m_DriveChannelTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    m_DriveChannelTable.setToolTipText(null);

    m_DriveChannelTable.setRowSelectionAllowed(true);
    m_DriveChannelTable.getSelectionModel().addListSelectionListener(this);
    super.addEscapeListener(m_DriveChannelTable);

    // The initial sort is by the Channel column only.
    Vector sortOrder = new Vector(1);
    sortOrder.addElement(new Integer(DriveChannelTableModel.COLUMN_CHANNEL));

    m_DriveChannelTableModel = new DriveChannelTableModel(m_DriveChannels);
    m_DriveChannelSortableTableModel = new SortableTableModel(m_DriveChannelTableModel, sortOrder);
    m_DriveChannelTable.setModel(m_DriveChannelSortableTableModel);

    // The viewport is 50 pixels taller than the rows present at construction time, and its width
    // is the table's preferred width.
    m_DriveChannelTable.setPreferredScrollableViewportSize(new Dimension(m_DriveChannelTable.getPreferredSize().width, m_DriveChannelTable.getPreferredSize().height + 50));

    // Set the column widths to the larger of the header text size and the values in minimumWidths[]
    TableColumnModel tableColumnModel = m_DriveChannelTable.getTableHeader().getColumnModel();
    // Each header's width is measured by rendering its header value with the table's default
    // Object renderer.
    TableCellRenderer renderer = m_DriveChannelTable.getDefaultRenderer(Object.class);

    for(int i = 0; i < tableColumnModel.getColumnCount(); i++)
    {
      TableColumn column = tableColumnModel.getColumn(i);
      // Adds 10 pixels of padding and keeps the larger of that and the minimum; e.g. a header that
      // renders 95 wide gives 105, which column 0 (minimum 70) keeps, while column 2 (minimum 120)
      // gets 120.
      int stringWidth = renderer.getTableCellRendererComponent(m_DriveChannelTable, column.getHeaderValue(), false, false, 0, 0).getPreferredSize().width + 10;
      column.setPreferredWidth(stringWidth < minimumWidths[i] ? minimumWidths[i] : stringWidth);

      if(i == 0)
        column.setCellRenderer(new LeftJustifiedTableCellRenderer(this));
    }
  }

  //--------------------------------------------------------------------------------
  private void createButtonPanel()
  {
    JPanel buttonPanel = new JPanel();
    // Centers the buttons in a row with 20 pixel gaps between them and 12 pixel gaps above and
    // below.
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

    m_DetailsButton = new JButton();
    m_DetailsButton.setText(Resource.getString("SHOW_DETAIL"));
    m_DetailsButton.setMnemonic(Resource.getChar("SHOW_DETAIL_MNEMONIC"));
    m_DetailsButton.addActionListener(this);
    buttonPanel.add(m_DetailsButton);

    m_ClearButton = new JButton();
    m_ClearButton.setText(Resource.getString("CLEAR_ERROR_COUNTS"));
    m_ClearButton.setMnemonic(Resource.getChar("CLEAR_ERROR_COUNTS_MNEMONIC"));
    m_ClearButton.addActionListener(this);
    buttonPanel.add(m_ClearButton);

    // The initial Set Degraded label and state 1 assume an optimal row; valueChanged overwrites
    // both once a row is selected.
    m_StatusButton = new JButton();
    m_StatusButton.setText(SET_DEGRADED);
    m_StatusButton.setMnemonic(SET_DEGRADED_MNEMONIC);
    m_StatusButton.addActionListener(this);
    buttonPanel.add(m_StatusButton);

    m_StatusButtonStatus = 1;

    m_LocateButton = new JButton();
    m_LocateButton.setText(Resource.getString("LOCATE"));
    m_LocateButton.setMnemonic(Resource.getChar("LOCATE_MNEMONIC"));
    m_LocateButton.addActionListener(this);
    buttonPanel.add(m_LocateButton);

    m_CloseButton = new JButton();
    m_CloseButton.setText(SamResource.getString("CLOSE"));
    m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
    m_CloseButton.addActionListener(this);
    buttonPanel.add(m_CloseButton);

    m_HelpButton = new JButton();
    m_HelpButton.setText(SamResource.getString("HELP"));
    m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
    // There is no action listener here: the constructor connects this button to help through
    // enableHelpOnButton, and only when a broker exists.
    buttonPanel.add(m_HelpButton);

    getContentPane().add(BorderLayout.SOUTH, buttonPanel);
  }

  //--------------------------------------------------------------------------------
  final void getDriveChannels()
  {
    // The fetch runs in performOp, and success then updates the model and either shows the dialog
    // for the first time or refreshes it.
    new BackgroundTaskAdapter(this, m_StorageArrayFacade) {
      // Holds performOp's result until success reads it.
      DriveChannel[] driveChannels;

      //----------------------------------------
      public void performOp() throws ManagementOperationFailedException
      {
        driveChannels = m_StorageArrayFacade.getDriveChannelStatistics();
      }

      //----------------------------------------
      public void success()
      {
        if(driveChannels.length == 0)
          Trace.println(79, "getDriveChannelStatistics returned 0 entries");

        // Replaces all rows with the fetched statistics.
        m_DriveChannelTableModel.resetData(driveChannels);

        // On the first show, row 0 is selected so the buttons start in a matching state. The
        // dialog is then shown through the superclass, skipping this class's override, which would
        // start another fetch.
        if(!DriveChannelSummaryDialog.this.isVisible())
        {
          if(m_DriveChannelTableModel.getRowCount() > 0)
            m_DriveChannelTable.getSelectionModel().setSelectionInterval(0, 0);

          DriveChannelSummaryDialog.super.setVisible(true);
        }
        else if(m_SelectedRows.length == 1)
        {
          // On a refresh with exactly one row selected, that same view index is selected again.
          // Clearing the selection first makes valueChanged fire even though the index is
          // unchanged, so the status button label follows the new state. With several rows
          // selected, nothing is reselected.
          int row = m_SelectedRows[0];

          // Reselect the row so the buttons reflect the refreshed data.
          m_DriveChannelTable.getSelectionModel().clearSelection();
          m_DriveChannelTable.getSelectionModel().setSelectionInterval(row, row);
        }
      }

      //----------------------------------------
      public void passwordCancel()
      {
        // Cancelling the password prompt closes this dialog through the normal close path.
        DriveChannelSummaryDialog.this.dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this, WindowEvent.WINDOW_CLOSING));
      }

    }.start();
  }

  //--------------------------------------------------------------------------------
  private void showDetails()
  {
    // Collects the channel for every selected view row, in selection order.
    DriveChannel[] driveChannels = new DriveChannel[m_SelectedRows.length];
    for(int i = 0; i < m_SelectedRows.length; ++i)
    {
      // getRow reads DriveChannelTableModel's unsorted array, so each sorted view index is first
      // mapped to the model index.
      int index = m_DriveChannelSortableTableModel.getTrueRowIndex(m_SelectedRows[i]);
      DriveChannel driveChannel = m_DriveChannelTableModel.getRow(index);
      driveChannels[i] = driveChannel;
    }

    // The parent window is cast to PreferenceStoreProvider, so it must implement it or a
    // ClassCastException is thrown.
    new DriveChannelDetailsDialog(this, (PreferenceStoreProvider)m_Parent, m_StorageArrayFacade, driveChannels, m_HelpBroker).setVisible(true);
  }

  //--------------------------------------------------------------------------------
  private void confirmClearCounts()
  {
    // The confirmation is asynchronous: the listener below reads the response when the box closes
    // and starts the clear only for the accepting response.
    MessageBox confirmationDialog = new MessageBox(this,
                                                   Resource.getString("CLEAR_COUNTS_CONFIRMATION_TITLE"),
                                                   Resource.getString("CLEAR_COUNTS_CONFIRMATION_MESSAGE"),
                                                   3,
                                                   23,
                                                   11);

    confirmationDialog.addWindowListener(new WindowAdapter()
    {
      public void windowClosed(WindowEvent event)
      {
        int response = ((MessageBox)event.getSource()).getResponse();

        if(response == 14)
          clearErrorCounts();
      }
    });

    confirmationDialog.setHelpID(m_HelpBroker, HELPTOPIC);
    confirmationDialog.setVisible(true);
  }

  //--------------------------------------------------------------------------------
  final void clearErrorCounts()
  {
    // Clears the statistics on the array, then success refetches them so the table shows the
    // cleared counts.
    new BackgroundTaskAdapter(this, m_StorageArrayFacade) {
      //----------------------------------------
      public void performOp() throws ManagementOperationFailedException
      {
        m_StorageArrayFacade.clearDriveChannelStatistics();
      }

      //----------------------------------------
      public void success()
      {
        getDriveChannels();
      }

      //----------------------------------------
      public void passwordCancel()
      {
        // Cancelling the password prompt closes this dialog, just as in getDriveChannels.
        DriveChannelSummaryDialog.this.dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this, WindowEvent.WINDOW_CLOSING));
      }

    }.start();
  }

  //--------------------------------------------------------------------------------
  private void confirmSetStatus()
  {
    // Degrading asks through a ConfirmationDialog with a warning icon and checks wasConfirmed;
    // restoring to optimal asks through a plain MessageBox; both call setDriveChannelStatus only
    // on acceptance.
    if(m_StatusButtonStatus == 1)
    {
      // Put up a confirmation check box only because they are
      // degrading the channel.

      ConfirmationDialog confirmationDialog = new ConfirmationDialog(this,
                                                                     Resource.getString("DEGRADE_CHANNEL_CONFIRMATION_TITLE"),
                                                                     Resource.getString("DEGRADE_CHANNEL_CONFIRMATION_MESSAGE"),
                                                                     UIManager.getIcon("OptionPane.warningIcon"),
                                                                     HELPTOPIC,
                                                                     m_HelpBroker);

      confirmationDialog.addWindowListener(new WindowAdapter()
      {
        public void windowClosed(WindowEvent event)
        {
          boolean confirmed = ((ConfirmationDialog)event.getSource()).wasConfirmed();

          if(confirmed)
            setDriveChannelStatus();
        }
      });

      confirmationDialog.setVisible(true);
    }
    else
    {
      // Put up a normal message box to verify that they really want to
      // put the drive channel back to optimal.

      MessageBox confirmationDialog = new MessageBox(this,
                                                     Resource.getString("SET_OPTIMAL_CONFIRMATION_TITLE"),
                                                     Resource.getString("SET_OPTIMAL_CONFIRMATION_MESSAGE"),
                                                     3,
                                                     23,
                                                     11);

      confirmationDialog.addWindowListener(new WindowAdapter()
      {
        public void windowClosed(WindowEvent event)
        {
          int response = ((MessageBox)event.getSource()).getResponse();

          if(response == 14)
            setDriveChannelStatus();
        }
      });

      confirmationDialog.setHelpID(m_HelpBroker, HELPTOPIC);
      confirmationDialog.setVisible(true);
    }
  }

  //--------------------------------------------------------------------------------
  final void setDriveChannelStatus()
  {
    // performOp reads m_SelectedChannel and m_StatusButtonStatus when the task runs, not when it
    // is created.
    new BackgroundTaskAdapter(this, m_StorageArrayFacade) {
      //----------------------------------------
      public void performOp() throws ManagementOperationFailedException
      {
        m_StorageArrayFacade.setDriveChannelState(m_SelectedChannel, m_StatusButtonStatus);
      }

      //----------------------------------------
      public void success()
      {
        // The refetch updates the Status column, and the reselection in getDriveChannels then
        // flips the button label.
        getDriveChannels();
      }

      //----------------------------------------
      public void passwordCancel()
      {
        DriveChannelSummaryDialog.this.dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this, WindowEvent.WINDOW_CLOSING));
      }

    }.start();
  }
}
