/*
 * Shows a modal dialog where the user reorders a storage array's trays, then sends the new order
 * to the array. The constructor copies the array's tray positions and lists one text entry per
 * tray in that order. It also builds Up/Down (or Left/Right) buttons plus OK, Cancel and Help.
 * Each move swaps two neighbouring list entries and the same two entries of m_TrayPositions, and
 * marks the list changed. OK either just closes or runs setSATrayPositions in a BackgroundTask
 * behind a busy window, and done() or handleException() receives the outcome.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.TrayPosition;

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
 * Serves as the ActionListener for the Up, Down, OK and Cancel buttons, and as the completion
 * callback handed to the BackgroundTask that OK starts.
 */
public class TrayOrderDialog
    extends ParentModalDialog
                        implements
                            ActionListener,
                            BackgroundTaskComplete
    {


    /**
     * Up and Down are created as fields because the constructor lays them out before it sets their
     * text; OK, Cancel and Help are created later in the constructor.
     */
    JButton                                           m_OkButton,
                                                        m_CancelButton,
                                                        m_HelpButton,
                                                            m_UpButton = new JButton(),
                                                            m_DownButton = new JButton();

    JLabel                                       m_RaidLevel;

    /**
     * Supplies the tray data once at construction, receives the reordered positions on OK, and is
     * passed to ExceptionHandler when the save fails.
     */
    StorageArrayFacade m_StorageArrayFacade;

    DefaultListModel                                  m_TrayListModel = new DefaultListModel();

    JList                                             m_TrayJList;

    /**
     * Set by any Up or Down move that passes its guard; while it is still false, OK closes without
     * contacting the array.
     */
    boolean                                           m_ListChanged = false;

    /**
     * Each move swaps the same two indexes here as in m_TrayListModel, and the whole array, in its
     * current order, is what OK sends to the array.
     */
    TrayPosition m_TrayPositions[];

    /**
     * Null until OK starts a save; done() and handleException() close it by sending it a
     * window-closing event.
     */
    BusyWindow                                        m_BusyWindow = null;




    /**
     * Reads StorageArrayInfo once, so the list reflects the array as it was when the dialog was
     * built. The help broker may be null; then the help key and Help button get no broker hookup,
     * but the help id is still set on the button.
     */
    public TrayOrderDialog(Window p_Parent, StorageArrayFacade p_StorageArrayFacade, HelpBroker p_HelpBroker)
        {
        super(p_Parent);
        Container buttonPanel = new JPanel();
        JPanel topPanel = new JPanel();

        m_StorageArrayFacade = p_StorageArrayFacade;
        StorageArrayInfo strgArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        // Provisional size only; it is replaced by the preferred size once all components are
        // added.
        setSize(350, 200);
        setResizable(false);
        topPanel.setLayout(new BorderLayout());
        topPanel.setBorder(new EmptyBorder(10, 20, 0, 12));
        getContentPane().add("Center", topPanel);

        if (null != p_HelpBroker)
            {
            p_HelpBroker.enableHelpKey(getRootPane(), "change_tray_order", null);
            }

        TrayPosition trayPositions[] = strgArrayInfo.getTrayPositionList().getTrayPosition();

        // Copied into a new array so that swaps rearrange only this dialog's array, not the one
        // returned by the tray position list.
        m_TrayPositions = new TrayPosition[trayPositions.length];

        for(int i = 0; i < trayPositions.length; i++)
            m_TrayPositions[i] = trayPositions[i];

        TrayInfo trays[] = strgArrayInfo.getTrayInfos();

        // Builds list entries in tray-position order: for each position the first tray with the
        // same id is added. A position with no matching tray adds nothing, and a tray with no
        // position is not listed.
        for(int j = 0; j < m_TrayPositions.length; j++)
            for(int i = 0; i < trays.length; i++)
                if (m_TrayPositions[j].getTrayId() == trays[i].getTrayId())
                    {
                    addTray(trays[i]);
                    break;
                    }

        // Single selection matters because both move buttons act on the one index that
        // getSelectedIndex returns.
        m_TrayJList = new JList(m_TrayListModel);
        m_TrayJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_TrayJList.addListSelectionListener(new TrayListListener());
        m_TrayJList.setBackground(UIManager.getColor("window"));

        JLabel trayList;
        trayList = new WorkaroundJLabel(Resource.getString("TRAY_ORDER_TRAYS"));
        trayList.setDisplayedMnemonic(Resource.getChar("TRAY_ORDER_TRAYS_MNEMONIC"));
        trayList.setLabelFor(m_TrayJList);
        topPanel.add("North", trayList);

        JScrollPane scrollPaneForTray = new JScrollPane(m_TrayJList);
        scrollPaneForTray.setPreferredSize(new Dimension(200, 100));
        topPanel.add("Center", scrollPaneForTray);

        // This first panel holds only the move buttons, stacked in one column because REMAINDER
        // ends each row; the variable is reused below for the OK/Cancel/Help row.
        buttonPanel.setLayout(new GridBagLayout());
        getContentPane().add("East", buttonPanel);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(20, 0, 10, 10);
        ((GridBagLayout) buttonPanel.getLayout()).setConstraints(m_UpButton, constraints);
        buttonPanel.add(m_UpButton);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(10, 0, 50, 10);
        ((GridBagLayout) buttonPanel.getLayout()).setConstraints(m_DownButton, constraints);
        buttonPanel.add(m_DownButton);

        // orientation value 2 lays the trays out side by side, so the buttons move left/right
        if (trays.length > 0 && trays[0].getOrientation().getValue() == 2)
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
            m_UpButton.setText(Resource.getString("TRAY_ORDER_UP"));
            m_UpButton.setMnemonic(Resource.getChar("TRAY_ORDER_UP_MNEMONIC"));
            m_UpButton.setIcon(Resource.getIcon(getClass(), "ICON_TRAY_ORDER_UP"));
            m_DownButton.setText(Resource.getString("TRAY_ORDER_DOWN"));
            m_DownButton.setMnemonic(Resource.getChar("TRAY_ORDER_DOWN_MNEMONIC"));
            m_DownButton.setIcon(Resource.getIcon(getClass(), "ICON_TRAY_ORDER_DOWN"));
            }

        // OK, Cancel and Help sit centered under the list inside topPanel, not in the east column
        // with the move buttons.
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        topPanel.add("South", buttonPanel);

        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK"));
        buttonPanel.add(m_OkButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        buttonPanel.add(m_CancelButton);

        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

        buttonPanel.add(m_HelpButton);
        if (p_HelpBroker != null)
            {
            p_HelpBroker.enableHelpOnButton(m_HelpButton, "change_tray_order", null);
            }
        // need to associate the help id with the help button so we can launch
        // the help w/o an actionPerformed event
        CSH.setHelpIDString(m_HelpButton, "change_tray_order");

        // Sets an explicit focus order: list to OK, Help to Down, Down to Up, and Up back to the
        // list.
        m_TrayJList.setNextFocusableComponent(m_OkButton);
        m_HelpButton.setNextFocusableComponent(m_DownButton);
        m_DownButton.setNextFocusableComponent(m_UpButton);
        m_UpButton.setNextFocusableComponent(m_TrayJList);

        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        m_UpButton.addActionListener(this);
        m_DownButton.addActionListener(this);

        setTitle(Resource.getString("TRAY_ORDER_TITLE"));

        // Selecting index 0 fires TrayListListener, so the move-up button is already disabled for
        // the first entry when the dialog opens.
        m_TrayJList.setSelectedIndex(0);

        setSize(getPreferredSize());
        }


    /**
     * Shows or hides through the parent class, and only when showing moves keyboard focus to the
     * tray list.
     */
    public void setVisible (boolean state)
        {
        super.setVisible(state);
        if (state == true)
            {
            // if gaining focus explicitly set focus on the list
            m_TrayJList.requestFocus();
            }
        }


    /**
     * Appends one display string for the tray to the list model, so callers must add trays in
     * m_TrayPositions order. An id of -1 is shown as an empty string. Example: 0 drive slots and 2
     * controller slots give the controller-tray text; 12 drive slots and 0 controller slots give
     * the drive-tray text; both zero or both nonzero give the generic text.
     */
    void addTray(TrayInfo tray)
        {
        String trayID = "";
        String stringTrayEntry;
        Object[] arguments = new Object[1];

        if (tray.getTrayId() != -1)
            trayID =  Integer.toString(tray.getTrayId());

        arguments[0] = trayID;

        // add the appropriate tray (drive, controller, or generic)
        if (tray.getNumDriveSlots() == 0 && tray.getNumControllerSlots() > 0)
            stringTrayEntry = MessageFormat.format(Resource.getString("TRAY_ORDER_CONTROLLER_TRAY"),arguments);
        else if (tray.getNumDriveSlots() > 0 && tray.getNumControllerSlots() == 0)
            stringTrayEntry = MessageFormat.format(Resource.getString("TRAY_ORDER_DRIVE_TRAY"),arguments);
        else
            stringTrayEntry = MessageFormat.format(Resource.getString("TRAY_ORDER_GENERIC_TRAY"),arguments);

        m_TrayListModel.addElement(stringTrayEntry);
        }




    /**
     * Only delegates to the parent class; Cancel, an OK with no moves, and done() all close the
     * dialog through here.
     */
    protected void closeWindow()
        {

        super.closeWindow();
        }


    /**
     * Handles Up, Down, Cancel and OK; the Help button is not registered with this listener.
     */
    public void actionPerformed (ActionEvent e)
        {

        Object eventSource = e.getSource();

        if (eventSource == m_UpButton)
            {
            int selectedItem = m_TrayJList.getSelectedIndex();
            // nothing to do if first item
            if (selectedItem < 1)
                return;

            // Selection is cleared before the model is edited and set again afterwards, so the
            // later setSelectedIndex fires TrayListListener for the moved entry's final index.
            m_TrayJList.clearSelection();

            // Moves the selected entry up by removing its upper neighbour and reinserting it one
            // slot lower. Example: with selection 2, element 1 is removed, so the selected entry
            // shifts to 1; the removed element goes back in at 2, leaving the selected entry at 1.
            Object tray = m_TrayListModel.remove(selectedItem - 1);

            m_TrayListModel.insertElementAt(tray, selectedItem);

            // In the same example, positions 1 and 2 are swapped so the array keeps the list's
            // order.
            TrayPosition trayPos =  m_TrayPositions[selectedItem - 1];
            TrayPosition trayPosTemp =  m_TrayPositions[selectedItem];

            m_TrayPositions[selectedItem] = trayPos;
            m_TrayPositions[selectedItem - 1] = trayPosTemp;
            // move selection to the item that was moved up
            m_TrayJList.setSelectedIndex(selectedItem - 1);
            m_TrayJList.ensureIndexIsVisible(selectedItem - 2);

            m_ListChanged = true;
            }
        else if (eventSource == m_DownButton)
            {
            int selectedItem = m_TrayJList.getSelectedIndex();
            // nothing to do if no selection or last item
            if (selectedItem < 0 || selectedItem + 2 >  m_TrayListModel.getSize())
                return;

            m_TrayJList.clearSelection();

            // Removes the selected entry and reinserts it one slot lower. The guard above stops
            // the last entry: with 4 entries, selection 3 gives 3 + 2 > 4 and returns, while
            // selection 2 gives 4 > 4, which is false, so that entry moves to 3.
            Object tray = m_TrayListModel.remove(selectedItem);

            m_TrayListModel.insertElementAt(tray, selectedItem + 1);

            // move selection with item
            m_TrayJList.setSelectedIndex(selectedItem + 1);
            m_TrayJList.ensureIndexIsVisible(selectedItem + 2);


            // Swaps the same two indexes as the list model, so the array still matches the list's
            // order.
            TrayPosition trayPos =  m_TrayPositions[selectedItem];
            TrayPosition trayPosTemp =  m_TrayPositions[selectedItem + 1];

            m_TrayPositions[selectedItem + 1] = trayPos;
            m_TrayPositions[selectedItem] = trayPosTemp;

            m_ListChanged = true;
            }
        else if (eventSource == m_CancelButton)
            {
            closeWindow();
            }
        else if (eventSource == m_OkButton)
            {
            // When no move was made, the array is not contacted and the dialog simply closes.
            if (m_ListChanged)
                {


                // launch a busy dialog and do the priority operation in another thread
                m_BusyWindow = new BusyWindow(this);
                m_BusyWindow.setVisible(true);
                m_BusyWindow.toFront();

                // The task gets this dialog as its completion callback. Its performOp sends the
                // reordered m_TrayPositions and may throw ManagementOperationFailedException,
                // which handleException treats apart from other exceptions.
                BackgroundTask task = new BackgroundTask(this)
                    {
                    public void performOp()
                                throws ManagementOperationFailedException
                        {
                        m_StorageArrayFacade.setSATrayPositions(m_TrayPositions);

                        }
                    };

                // The dialog stays open while the task runs; it is closed from done(), not here.
                task.start();

                }
            else
                closeWindow();
            }
        }


    // implement the BackgroundTaskComplete interface
    public void done()
        {
        // Closes the busy window first, when one exists, and then the dialog, so a successful save
        // ends the whole interaction.
        if (null != m_BusyWindow)
            {
            // close the busy window by dispatching a window-closing event
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
        closeWindow();
        }


    /**
     * On failure only the busy window closes. The dialog stays open with the user's order, so OK
     * can be pressed again. A management failure is shown through its own dialog; any other
     * exception is reported with its text under the set-tray-position operation name.
     */
    public void handleException(Exception e)
        {
        // close the busy window by dispatching a window-closing event
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        if (e instanceof ManagementOperationFailedException)
            ExceptionHandler.showDialog(this, (ManagementOperationFailedException) e, m_StorageArrayFacade);
        else
            ExceptionHandler.showDialog(this, e, e.toString(),
                                        Resource.getString("OPERATION_SET_STORAGE_ARRAY_TRAY_POSITION"),
                                        m_StorageArrayFacade);
        }



    /**
     * Keeps the move buttons in step with the selection: index 0 disables Up, the last index
     * disables Down, and any other index enables both. With a single entry, index 0 is also the
     * last; the first branch wins and Down stays enabled, and the Down handler's own guard then
     * makes it do nothing.
     */
    class TrayListListener
        implements ListSelectionListener
        {

        public void valueChanged(ListSelectionEvent e)
            {
            if (m_TrayJList.getSelectedIndex() == 0)
                {
                // disable up button
                m_UpButton.setEnabled(false);
                m_DownButton.setEnabled(true);
                }
            else if (m_TrayJList.getSelectedIndex() == m_TrayListModel.getSize() - 1)
                {
                // disable down button
                m_UpButton.setEnabled(true);
                m_DownButton.setEnabled(false);
                }
            else
                {
                // enable up and down buttons
                m_UpButton.setEnabled(true);
                m_DownButton.setEnabled(true);
                }
            }
        }
    }
