/*
 * Lets the user reorder the trays of a storage array and sends the new order to the array. The
 * constructor copies the array's tray positions, lists one display string per tray in that order,
 * and builds the list, the two move buttons and the OK/Cancel/Help row. The move buttons swap
 * neighbouring rows in the list model and the matching entries of the position array together,
 * which keeps list rows and array entries in step. OK sends the whole array on a background task
 * behind a busy window, and done or handleException receive the outcome.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal dialog that is also its own button listener and the completion receiver for the background
 * update it starts.
 */
public class TrayOrderDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
    JButton    m_OkButton;
    JButton    m_CancelButton;
    JButton    m_HelpButton;
    JButton    m_UpButton = new JButton();
    JButton    m_DownButton = new JButton();
    JLabel     m_RaidLevel;
    StorageArrayFacade m_StorageArrayFacade;

    /**
     * Holds one formatted display string per tray; its row order is the order that will be sent,
     * mirrored by m_TrayPositions.
     */
    DefaultListModel m_TrayListModel = new DefaultListModel();
    JList            m_TrayJList;

    /**
     * Set by any up or down move, even one later reversed, and decides on OK whether the array is
     * updated at all.
     */
    boolean          m_ListChanged = false;
    /**
     * Position objects in list order; the swaps in actionPerformed keep index i matched to list
     * row i, and the whole array is what setSATrayPositions receives.
     */
    TrayPosition[]   m_TrayPositions;
    /**
     * Created only when OK starts an update; done and handleException close it.
     */
    BusyWindow m_BusyWindow = null;


    public TrayOrderDialog(Window parent, StorageArrayFacade sAF, HelpBroker broker)
    {
        super(parent);
        JPanel mainPanel = new JPanel();
        JPanel buttonPanel = new JPanel();

        m_StorageArrayFacade = sAF;
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        this.getContentPane().setLayout(new BorderLayout());

        setVisible(false);  // hide before resize or move
        // A starting size only; the constructor ends by replacing it with the preferred size.
        setSize(350, 200);
        setResizable(false);

        mainPanel.setLayout(new BorderLayout());
        //                          T  L  B  R
        mainPanel.setBorder(new EmptyBorder(10, 20, 0, 12));
        this.getContentPane().add("Center", mainPanel);


        // Help key wiring is skipped when no broker is given; the help button still gets its help
        // ID further down.
        if (null != broker)
        {
            broker.enableHelpKey(this.getRootPane(), "change_tray_order", null);
        }

        TrayPosition[] currentTrayPositions = arrayInfo.getTrayPositionList().getTrayPosition();
        // Copied into a new array so the swaps act on this dialog's own array rather than the one
        // returned by the tray position list.
        m_TrayPositions = new TrayPosition[currentTrayPositions.length];
        for (int i = 0; i < currentTrayPositions.length; i++)
        {
            m_TrayPositions[i] = currentTrayPositions[i];
        }

        // list the trays in the order of their current positions
        TrayInfo[] trayInfos = arrayInfo.getTrayInfos();
        // Rows follow position order: for each position the first tray with the same id is
        // formatted and added, and a tray with no position is not listed. Example: positions with
        // ids 5, 0, 1 give rows for trays 5, 0, 1 in that order.
        for(int i=0; i<m_TrayPositions.length; i++)
        {
            for(int j=0; j<trayInfos.length; j++)
            {
                if (m_TrayPositions[i].getTrayId() == trayInfos[j].getTrayId())
                {
                    addTray(trayInfos[j]);
                    break;
                }
            }
        }

        m_TrayJList = new JList(m_TrayListModel);
        m_TrayJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The listener enables or disables the move buttons to match the selected row.
        m_TrayJList.addListSelectionListener(new TrayListListener());
        m_TrayJList.setBackground(UIManager.getColor("window"));

        JLabel label = new WorkaroundJLabel(Resource.getString("TRAY_ORDER_TRAYS"));
        label.setDisplayedMnemonic(Resource.getChar("TRAY_ORDER_TRAYS_MNEMONIC"));
        label.setLabelFor(m_TrayJList);
        mainPanel.add("North", label);

        JComponent scrollPane = new JScrollPane(m_TrayJList);
        scrollPane.setPreferredSize(new Dimension(200, 100));
        mainPanel.add("Center", scrollPane);

        buttonPanel.setLayout(new GridBagLayout());
        this.getContentPane().add("East", buttonPanel);
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx      = GridBagConstraints.RELATIVE;
        gbc.weightx    = 0;
        gbc.weighty    = 0;
        gbc.fill       = GridBagConstraints.HORIZONTAL;
        gbc.anchor     = GridBagConstraints.WEST;
        gbc.gridwidth  = GridBagConstraints.REMAINDER;
        gbc.insets     = new Insets(20, 0, 10, 10);    // TLBR
        ((GridBagLayout)buttonPanel.getLayout()).setConstraints(m_UpButton, gbc);
        buttonPanel.add(m_UpButton);

        gbc = new GridBagConstraints();

        gbc.gridx      = GridBagConstraints.RELATIVE;
        gbc.weightx    = 0;
        gbc.weighty    = 0;
        gbc.fill       = GridBagConstraints.HORIZONTAL;
        gbc.anchor     = GridBagConstraints.WEST;
        gbc.gridwidth  = GridBagConstraints.REMAINDER;
        gbc.insets     = new Insets(10, 0, 50, 10);    // TLBR
        ((GridBagLayout)buttonPanel.getLayout()).setConstraints(m_DownButton, gbc);
        buttonPanel.add(m_DownButton);

        // orientation value 2: trays are arranged side by side
        if (trayInfos.length > 0 && trayInfos[0].getOrientation().getValue() == 2)
        {
            m_UpButton.setText(Resource.getString("TRAY_ORDER_LEFT"));
            m_UpButton.setMnemonic(Resource.getChar("TRAY_ORDER_LEFT_MNEMONIC"));
            m_UpButton.setIcon(Resource.getIcon(getClass(), "ICON_TRAY_ORDER_LEFT"));
            m_DownButton.setText(Resource.getString("TRAY_ORDER_RIGHT"));
            m_DownButton.setMnemonic(Resource.getChar("TRAY_ORDER_RIGHT_MNEMONIC"));
            m_DownButton.setIcon(Resource.getIcon(getClass(), "ICON_TRAY_ORDER_RIGHT"));
        }
        else
        {
            // Used for any other orientation value, and also when the array reports no trays,
            // since only the first tray's orientation is checked.
            m_UpButton.setText(Resource.getString("TRAY_ORDER_UP"));
            m_UpButton.setMnemonic(Resource.getChar("TRAY_ORDER_UP_MNEMONIC"));
            m_UpButton.setIcon(Resource.getIcon(getClass(), "ICON_TRAY_ORDER_UP"));
            m_DownButton.setText(Resource.getString("TRAY_ORDER_DOWN"));
            m_DownButton.setMnemonic(Resource.getChar("TRAY_ORDER_DOWN_MNEMONIC"));
            m_DownButton.setIcon(Resource.getIcon(getClass(), "ICON_TRAY_ORDER_DOWN"));
        }

        JPanel finishButtonPanel = new JPanel();
        finishButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        mainPanel.add("South", finishButtonPanel);
        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK"));
        finishButtonPanel.add(m_OkButton);
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        finishButtonPanel.add(m_CancelButton);
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        finishButtonPanel.add(m_HelpButton);

        if (broker != null)
        {
            broker.enableHelpOnButton(m_HelpButton, "change_tray_order", null);
        }

        // Set whether or not a broker exists, so context help always finds the topic on the help
        // button.
        CSH.setHelpIDString(m_HelpButton, "change_tray_order");

        //----------Set tab order of components--------------------------
        m_TrayJList.setNextFocusableComponent(m_OkButton);
        // Custom focus links: list to OK, Help to Down, Down to Up, Up back to the list; the other
        // hops use the default order.
        m_HelpButton.setNextFocusableComponent(m_DownButton);
        m_DownButton.setNextFocusableComponent(m_UpButton);
        m_UpButton.setNextFocusableComponent(m_TrayJList);

        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        m_UpButton.addActionListener(this);
        m_DownButton.addActionListener(this);

        setTitle(Resource.getString("TRAY_ORDER_TITLE"));
        // Selecting the first row fires TrayListListener, which disables Up from the start.
        m_TrayJList.setSelectedIndex(0);

        // Resizes to fit the laid-out components, replacing the 350 by 200 start.
        setSize(getPreferredSize());
    }

    /**
     * Moves keyboard focus to the tray list each time the dialog is shown, after the superclass
     * has shown it.
     */
    public void setVisible(boolean showMe)
    {
        super.setVisible(showMe);

        if (showMe)   // gaining visibility
        {
            m_TrayJList.requestFocus();
        }
    }

    /**
     * Appends one display row for a tray: the id, or an empty string when the id is -1, is
     * formatted into the controller-only, drive-only or generic message. Example: 0 drive slots
     * and 2 controller slots with id 85 give the controller-tray message with "85"; a tray with
     * both kinds of slot, or neither, gets the generic message.
     */
    void addTray(TrayInfo trayInfo)
    {
        String trayDisplayValue;
        Object[] arguments = new Object[1];
        String trayId = "";
        // -1 tray id is invalid
        if (trayInfo.getTrayId() != -1)
        {
            trayId = Integer.toString(trayInfo.getTrayId());
        }
        arguments[0] = trayId;
        if (trayInfo.getNumDriveSlots() == 0 && trayInfo.getNumControllerSlots() > 0)
        {
            trayDisplayValue = MessageFormat.format(Resource.getString("TRAY_ORDER_CONTROLLER_TRAY"), arguments);
        }
        else if (trayInfo.getNumDriveSlots() > 0 && trayInfo.getNumControllerSlots() == 0)
        {
            trayDisplayValue = MessageFormat.format(Resource.getString("TRAY_ORDER_DRIVE_TRAY"), arguments);
        }
        else
        {
            trayDisplayValue = MessageFormat.format(Resource.getString("TRAY_ORDER_GENERIC_TRAY"), arguments);
        }

        m_TrayListModel.addElement(trayDisplayValue);
    }

    protected void closeWindow()
    {
        super.closeWindow();
    }

    /**
     * Handles the four buttons registered in the constructor; Help is driven by the broker
     * instead.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object target = e.getSource();
        if (target == m_UpButton)
        {
            // the top element cannot move up
            int index = m_TrayJList.getSelectedIndex();
            // Also returns when nothing is selected, since getSelectedIndex then gives -1.
            if (index < 1)
            {
                return;
            }
            // Selection is cleared before the model edit and set afterwards, so the highlight ends
            // on the moved tray rather than shifting with removed rows.
            m_TrayJList.clearSelection();
            // Moving a row up is done by moving the row above it down: with index 2, the row at 1
            // is removed and reinserted at 2, leaving the selected tray at 1.
            Object o = m_TrayListModel.remove(index-1);
            m_TrayListModel.insertElementAt(o, index);

            // The same swap on the position array keeps it in step with the list rows.
            TrayPosition trayPositionAbove = m_TrayPositions[index-1];
            TrayPosition trayPositionBelow = m_TrayPositions[index];
            m_TrayPositions[index] = trayPositionAbove;
            m_TrayPositions[index-1] = trayPositionBelow;

            m_TrayJList.setSelectedIndex(index-1);
            m_TrayJList.ensureIndexIsVisible(index-2);
            m_ListChanged = true;
        }
        else if (target == m_DownButton)
        {
            int index = m_TrayJList.getSelectedIndex();
            // Stops on the last row: with 4 rows, index 3 gives 5 > 4 and returns, while index 2
            // gives 4 > 4, false, and the row moves to 3.
            if ((index + 2) > m_TrayListModel.getSize())
            {
                return;
            }

            m_TrayJList.clearSelection();
            Object o = m_TrayListModel.remove(index);

            m_TrayListModel.insertElementAt(o, index+1);
            m_TrayJList.setSelectedIndex(index+1);
            m_TrayJList.ensureIndexIsVisible(index+2);
            // Swaps the two position entries to match the list.
            TrayPosition trayPositionAbove = m_TrayPositions[index];
            TrayPosition trayPositionBelow = m_TrayPositions[index+1];
            m_TrayPositions[index] = trayPositionBelow;
            m_TrayPositions[index+1] = trayPositionAbove;
            m_ListChanged = true;
        }
        else if (target == m_CancelButton)
        {
            closeWindow();
        }
        else if (target == m_OkButton)
        {
            // An unchanged order closes the dialog without contacting the array.
            if (m_ListChanged)
            {
                // The busy window is shown before the task starts so it covers the dialog while
                // the update runs.
                m_BusyWindow = new BusyWindow(this);
                m_BusyWindow.setVisible(true);
                m_BusyWindow.toFront();

                // This dialog is passed as the completion receiver, so the outcome arrives at done
                // or handleException; performOp sends the complete reordered array, not just the
                // moved entries.
                BackgroundTask setTrayPositions = new BackgroundTask(this)
                {
                    public void performOp() throws ManagementOperationFailedException
                    {
                        m_StorageArrayFacade.setSATrayPositions(m_TrayPositions);
                    }
                };

                setTrayPositions.start();
            }
            else
            {
                closeWindow();
            }
        }
    }

    /**
     * Success path: closes the busy window by sending it a window-closing event, then closes this
     * dialog.
     */
    public void done()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }
        closeWindow();
    }

    /**
     * Failure path: closes the busy window but leaves this dialog open with its reordered list, so
     * OK can be pressed again. Management failures go to the handler's specific dialog; anything
     * else is shown with its toString text and the tray-position operation name.
     */
    public void handleException(Exception ex)
    {
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        if (ex instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(this, (ManagementOperationFailedException)ex, m_StorageArrayFacade);
        }
        else
        {
            ExceptionHandler.showDialog(this, ex,
                ex.toString(), Resource.getString("OPERATION_SET_STORAGE_ARRAY_TRAY_POSITION"),
                m_StorageArrayFacade);
        }
    }

    /**
     * Matches the move buttons to the selected row: the first row disables Up, the last row
     * disables Down, and any other row enables both.
     */
    class TrayListListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {
            if (m_TrayJList.getSelectedIndex() == 0)
            {
                m_UpButton.setEnabled(false);
                m_DownButton.setEnabled(true);
            }
            else
            {
                if (m_TrayJList.getSelectedIndex() == (m_TrayListModel.getSize() - 1))
                {
                    m_UpButton.setEnabled(true);
                    m_DownButton.setEnabled(false);
                }
                else
                {
                    m_UpButton.setEnabled(true);
                    m_DownButton.setEnabled(true);
                }
            }
        }
    }
}
