/*
 * Lets the user reorder the trays of a storage array and sends the new order to the array. The
 * constructor fills a display list and a parallel TrayPosition array. It takes them from the
 * array's stored positions or, when none are stored, from the trays sorted with controller trays
 * first. Up and Down swap neighbouring entries in both structures with the same indices, so row i
 * of the list stays paired with m_TrayPositions[i]. OK sends the array through the facade in a
 * background task behind a busy window, then done() or handleException() closes the busy window.
 * When nothing moved, OK just closes the dialog.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.TrayOrientation;
import zaltevo.v1153api1.symbol.TrayPosition;

import java.awt.BorderLayout;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TrayOrderDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete {
   /*
    * IMPLEMENTATION OF ActionListener
    */
   public void actionPerformed(ActionEvent ae) {
      // Up, Down, OK and Cancel share this listener and the event source picks the action; Help is
      // not registered here and is wired to the help broker in the constructor instead.
      Object eventSource = ae.getSource();
      if (eventSource == m_UpButton) {
         // get index of current selection in list
         int listIndex = m_TrayJList.getSelectedIndex();
         // if selected object not first one, continue
         if (listIndex < 1) {
            // An index of -1 (nothing selected) or 0 (already first) leaves the list and the
            // positions unchanged.
            return;
         }
         // The selection is cleared before the model is edited and set again afterwards, so
         // TrayListListener recomputes the button states from the new index.
         m_TrayJList.clearSelection();

         //------- list
         // move the object above the selection down by one
         Object tempObject = m_TrayListModel.remove(listIndex - 1);
         // Moving the row above down one place moves the selected row up: with [A, B, C] and C
         // selected at index 2, B is removed giving [A, C] and reinserted at index 2 giving [A, C,
         // B].
         m_TrayListModel.insertElementAt(tempObject, listIndex);

         //------- TrayPositions array
         // update trayposition array to match new list

         TrayPosition tp1 = m_TrayPositions[listIndex - 1];
         TrayPosition tp2 = m_TrayPositions[listIndex];
         m_TrayPositions[listIndex] = tp1;
         m_TrayPositions[listIndex - 1] = tp2;

         // set list selection index
         m_TrayJList.setSelectedIndex(listIndex - 1);
         // set visible
         m_TrayJList.ensureIndexIsVisible(listIndex - 2);
         // Any move marks the order as changed, even one that a later move undoes, so OK will
         // still send it.
         m_ListChanged = true;
      } else if (eventSource == m_DownButton) {
         // get index of current selection in list
         int listIndex = m_TrayJList.getSelectedIndex();
         // if something is selected and it is not the last one, continue
         if (listIndex < 0 || (listIndex + 2) > m_TrayListModel.getSize()) {
            // Stops when nothing is selected or the last row is selected: with 3 rows, index 2
            // gives 4 > 3 and returns, while index 1 gives 3 > 3, which is false, and moves.
            return;
         }

         //------- list
         m_TrayJList.clearSelection();

         // remove this object from the list
         // insert it at the position below the one selected originally

         Object tempObject = m_TrayListModel.remove(listIndex);
         // Removing the selected row and reinserting it one index later swaps it with its lower
         // neighbour.
         m_TrayListModel.insertElementAt(tempObject, listIndex + 1);
         // set list selection index
         m_TrayJList.setSelectedIndex(listIndex + 1);
         // set visible
         m_TrayJList.ensureIndexIsVisible(listIndex + 2);

         //------- TrayPositions array

         // update trayposition array to match new list
         TrayPosition tp1 = m_TrayPositions[listIndex];
         TrayPosition tp2 = m_TrayPositions[listIndex + 1];
         m_TrayPositions[listIndex + 1] = tp1;
         m_TrayPositions[listIndex] = tp2;
         m_ListChanged = true;
      } else if (eventSource == m_CancelButton) {
         // Cancel closes without sending anything, since the moves only live in this dialog's
         // fields.
         closeWindow();
      } else if (eventSource == m_OkButton) {
         if (m_ListChanged) {
            // array has been changed
            m_BusyWindow = new BusyWindow(this);

            // This dialog is given to the task as its BackgroundTaskComplete, and performOp sends
            // the whole reordered positions array in one facade call.
            BackgroundTask bgt = new BackgroundTask(this) {
               public void performOp() throws ManagementOperationFailedException {
                  m_StorageArrayFacade.setSATrayPositions(m_TrayPositions);
               }
            };

            bgt.start();

            // The busy window is shown only after the task has been started; done() and
            // handleException() close it by sending it a window-closing event.
            m_BusyWindow.setVisible(true);

         } else {
            closeWindow();
         }
      }
   }

   /*
    * END IMPLEMENTATION OF ActionListener
    */

   /*
    * BEGIN IMPLEMENTATION OF BackgroundTaskComplete
    */
   public void done() {
      // m_BusyWindow is only assigned when OK starts the task, so the null check covers other
      // paths into done().
      if (m_BusyWindow != null) {
         m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      }
      closeWindow();
   }

   public void handleException(Exception e) {
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));

      if (e instanceof ManagementOperationFailedException) {
         ManagementOperationFailedException ex = (ManagementOperationFailedException)e;

         // a password failure is treated as success
         if (ex.getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD) {
            done();
         } else {
            // Other management failures are reported through ExceptionHandler and the dialog stays
            // open with m_ListChanged still set, so OK can send the same order again.
            ExceptionHandler.showDialog(this, ex, m_StorageArrayFacade);
         }
      } else {
         // Any other exception is shown with its text and the localized name of the
         // set-tray-position operation, and the dialog also stays open.
         ExceptionHandler.showDialog(
                 this,
                 e,
                 e.toString(),
                 Resource.getString("OPERATION_SET_STORAGE_ARRAY_TRAY_POSITION"),
                 m_StorageArrayFacade
         );
      }
   }

   /*
    * END IMPLEMENTATION OF BackgroundTaskComplete
    */

   private static final String HELP_CHANGE_TRAY_ORDER = "GUID-888362CC-D190-4BA7-BFA5-0CA6E8E5670D";
   JButton m_OkButton;
   JButton m_CancelButton;
   JButton m_HelpButton;
   /**
    * Up and Down get their text, mnemonic and icon later in the constructor, depending on the
    * first tray's orientation.
    */
   JButton m_UpButton = new JButton();
   JButton m_DownButton = new JButton();

   JLabel m_RaidLevel;

   StorageArrayFacade m_StorageArrayFacade;
   /**
    * Holds one display string per tray, appended by addTray in the same order that m_TrayPositions
    * is filled.
    */
   DefaultListModel m_TrayListModel = new DefaultListModel();
   JList m_TrayJList;

   /**
    * Set by any Up or Down move; OK reads it to choose between sending the positions and just
    * closing.
    */
   boolean m_ListChanged = false;
   /**
    * The order that OK sends: entry i belongs to list row i, and the Up and Down handlers swap
    * entries in step with the list.
    */
   TrayPosition[] m_TrayPositions;

   /**
    * Created only when OK sends a changed order; null until then.
    */
   BusyWindow m_BusyWindow = null;

   /**
    * Reads the facade's current StorageArrayInfo once: the stored positions, the trays and the
    * first tray's orientation are not read again while the dialog is open.
    */
   public TrayOrderDialog(Window owner, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker) {
      super(owner);

      JPanel middlePanel;
      JPanel buttonsPanel;
      JPanel rightPanel;

      rightPanel = new JPanel();
      m_StorageArrayFacade = storageArrayFacade;
      StorageArrayInfo saInfo = storageArrayFacade.getStorageArrayInfo();

      getContentPane().setLayout(new BorderLayout());
      // This call is safe before m_TrayJList exists, because the setVisible override only touches
      // the list when b is true.
      setVisible(false);
      // This size is replaced by setSize(getPreferredSize()) once all components have been added.
      setSize(350, 200);
      setResizable(false);

      // middle panel holds the tray list and buttons
      middlePanel = new JPanel();
      middlePanel.setLayout(new BorderLayout());
      middlePanel.setBorder(new EmptyBorder(10, 20, 0, 12));

      getContentPane().add(BorderLayout.CENTER, middlePanel);

      // Binds the help key on the root pane to the tray-order help ID; skipped when no broker is
      // given.
      if (null != helpBroker) {
         helpBroker.enableHelpKey(getRootPane(), HELP_CHANGE_TRAY_ORDER, null);
      }


      // use the stored tray positions if there are any, otherwise build them from the trays
      TrayPosition[] trayPositions = saInfo.getTrayPositionList().getTrayPosition();
      TrayInfo[] trays = saInfo.getTrayInfos();

      // A non-empty stored list fixes the order; for each position, a row is added for the first
      // tray whose id matches.
      if (trayPositions.length != 0) {
         // Copied element by element, so the swaps reorder this dialog's array and not the one
         // returned by the tray position list.
         m_TrayPositions = new TrayPosition[trayPositions.length];
         for (int i = 0; i < trayPositions.length; i++) {
            m_TrayPositions[i] = trayPositions[i];
         }

         for (TrayPosition tp : m_TrayPositions) {
            for (TrayInfo ti : trays) {
               if (tp.getTrayId() == ti.getTrayId()) {
                  addTray(ti);
                  break;
               }
            }
         }
      } else {
         m_TrayPositions = new TrayPosition[trays.length];
         // Arrays.asList is a view over trays, so sorting it also reorders trays, and the
         // orientation check further down reads the sorted first tray.
         List<TrayInfo> trayList = Arrays.asList(trays);
         if (trayList != null) {
            Collections.sort(trayList, new Comparator<TrayInfo>() {
               /*
                *  This puts trays with controller slots before the others
                *
                */
               public int compare(TrayInfo entry1, TrayInfo entry2) {
                  // Trays with at least one controller slot sort ahead of those with none; for
                  // example a tray with 2 controller slots comes before one with 0, whatever
                  // compareTo would say.
                  if (entry1.getNumControllerSlots() > 0 && entry2.getNumControllerSlots() <= 0) {
                     return -1;
                  }

                  if (entry2.getNumControllerSlots() > 0 && entry1.getNumControllerSlots() <= 0) {
                     return 1;
                  }

                  // Within the same group, TrayInfo's own compareTo decides the order.
                  return entry1.compareTo(entry2);
               }
            });

            for (int i = 0; i < trayList.size(); i++) {
               // Each new TrayPosition carries only the tray id, placed at that tray's sorted
               // index.
               m_TrayPositions[i] = new TrayPosition();
               m_TrayPositions[i].setTrayId(trayList.get(i).getTrayId());
               addTray(trayList.get(i));
            }
         }
      }

      // tray JList
      m_TrayJList = new JList(m_TrayListModel);
      m_TrayJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // The listener enables or disables Up and Down to match the selected row.
      m_TrayJList.addListSelectionListener(new TrayListListener());
      m_TrayJList.setBackground(UIManager.getColor("window"));

      WorkaroundJLabel trayOrderLabel = new WorkaroundJLabel(Resource.getString("TRAY_ORDER_TRAYS"));
      trayOrderLabel.setDisplayedMnemonic(Resource.getChar("TRAY_ORDER_TRAYS_MNEMONIC"));
      // Ties the label's mnemonic to the list, so the mnemonic moves focus to the tray list.
      trayOrderLabel.setLabelFor(m_TrayJList);

      middlePanel.add(BorderLayout.NORTH, trayOrderLabel);

      JScrollPane jScrollPane = new JScrollPane(m_TrayJList);
      jScrollPane.setPreferredSize(new Dimension(200, 100));

      middlePanel.add(BorderLayout.CENTER, jScrollPane);

      rightPanel.setLayout(new GridBagLayout());
      getContentPane().add(BorderLayout.EAST, rightPanel);

      GridBagConstraints gridBagConstraints1;
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = GridBagConstraints.RELATIVE;
      gridBagConstraints1.weightx = 0.0;
      gridBagConstraints1.weighty = 0.0;
      gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints1.anchor = GridBagConstraints.WEST;
      // REMAINDER ends the row after each button, so Up is stacked above Down, with Down's larger
      // bottom inset below it.
      gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints1.insets = new Insets(20, 0, 10, 10);
      ((GridBagLayout)rightPanel.getLayout()).setConstraints(m_UpButton, gridBagConstraints1);
      rightPanel.add(m_UpButton);

      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = GridBagConstraints.RELATIVE;
      gridBagConstraints1.weightx = 0.0;
      gridBagConstraints1.weighty = 0.0;
      gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints1.anchor = GridBagConstraints.WEST;
      gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints1.insets = new Insets(10, 0, 50, 10);
      ((GridBagLayout)rightPanel.getLayout()).setConstraints(m_DownButton, gridBagConstraints1);
      rightPanel.add(m_DownButton);

      // Only the first tray's orientation decides whether the buttons read Left/Right or Up/Down;
      // the choice changes their text, mnemonic and icon, not what they do.
      if (trays.length > 0 && trays[0].getOrientation().getValue() == TrayOrientation.TRAY_ORIENTATION_VERTICAL) {
         m_UpButton.setText(Resource.getString("TRAY_ORDER_LEFT"));
         m_UpButton.setMnemonic(Resource.getChar("TRAY_ORDER_LEFT_MNEMONIC"));
         m_UpButton.setIcon(Resource.getIcon(getClass(), "ICON_TRAY_ORDER_LEFT"));

         m_DownButton.setText(Resource.getString("TRAY_ORDER_RIGHT"));
         m_DownButton.setMnemonic(Resource.getChar("TRAY_ORDER_RIGHT_MNEMONIC"));
         m_DownButton.setIcon(Resource.getIcon(getClass(), "ICON_TRAY_ORDER_RIGHT"));

      } else {
         m_UpButton.setText(Resource.getString("TRAY_ORDER_UP"));
         m_UpButton.setMnemonic(Resource.getChar("TRAY_ORDER_UP_MNEMONIC"));
         m_UpButton.setIcon(Resource.getIcon(getClass(), "ICON_TRAY_ORDER_UP"));

         m_DownButton.setText(Resource.getString("TRAY_ORDER_DOWN"));
         m_DownButton.setMnemonic(Resource.getChar("TRAY_ORDER_DOWN_MNEMONIC"));
         m_DownButton.setIcon(Resource.getIcon(getClass(), "ICON_TRAY_ORDER_DOWN"));
      }

      // button panel goes at the bottom
      buttonsPanel = new JPanel();
      buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
      middlePanel.add(BorderLayout.SOUTH, buttonsPanel);

      // OK button
      m_OkButton = new JButton();
      m_OkButton.setText(Resource.getString("OK"));
      buttonsPanel.add(m_OkButton);

      // cancel button
      m_CancelButton = new JButton();
      m_CancelButton.setText(Resource.getString("CANCEL"));
      buttonsPanel.add(m_CancelButton);

      m_HelpButton = new JButton();
      m_HelpButton.setText(Resource.getString("HELP"));
      m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
      buttonsPanel.add(m_HelpButton);

      if (helpBroker != null) {
         helpBroker.enableHelpOnButton(m_HelpButton, HELP_CHANGE_TRAY_ORDER, null);
      }

      // Sets the help ID on the Help button even when no broker was given.
      CSH.setHelpIDString(m_HelpButton, HELP_CHANGE_TRAY_ORDER);

      //--- form tab sequence
      m_TrayJList.setNextFocusableComponent(m_OkButton);
      // Tab goes from the list to OK, and from Help to Down, then Up, then back to the list.
      m_HelpButton.setNextFocusableComponent(m_DownButton);
      m_DownButton.setNextFocusableComponent(m_UpButton);
      m_UpButton.setNextFocusableComponent(m_TrayJList);

      //--- add action listeners
      m_OkButton.addActionListener(this);
      m_CancelButton.addActionListener(this);
      m_UpButton.addActionListener(this);
      m_DownButton.addActionListener(this);

      //--- populate screen
      setTitle(Resource.getString("TRAY_ORDER_TITLE"));
      // Selecting the first row fires TrayListListener, which disables Up before the dialog is
      // shown.
      m_TrayJList.setSelectedIndex(0);

      setSize(getPreferredSize());
   }

   public void setVisible(boolean b) {
      super.setVisible(b);
      if (b) {
         m_TrayJList.requestFocus();
      }
   }

   /**
    * Adds a display string for the tray to the list model
    */
   void addTray(TrayInfo ti) {
      String trayStr = "";
      Object[] args = new Object[1];
      // A tray id of -1 is shown as an empty id in the formatted text.
      if (ti.getTrayId() != -1) {
         trayStr = Integer.toString(ti.getTrayId());
      }
      args[0] = trayStr;

      // The slot counts choose the text: only controller slots gives the controller form, only
      // drive slots the drive form, and both or neither the generic form; for example tray 5 with
      // 12 drive slots and 0 controller slots formats TRAY_ORDER_DRIVE_TRAY with "5".
      if (ti.getNumDriveSlots() == 0 && ti.getNumControllerSlots() > 0) {
         trayStr = MessageFormat.format(Resource.getString("TRAY_ORDER_CONTROLLER_TRAY"), args);
      } else if (ti.getNumDriveSlots() > 0 && ti.getNumControllerSlots() == 0) {
         trayStr = MessageFormat.format(Resource.getString("TRAY_ORDER_DRIVE_TRAY"), args);
      } else {
         trayStr = MessageFormat.format(Resource.getString("TRAY_ORDER_GENERIC_TRAY"), args);
      }

      // Appended at the end, so the rows follow the order in which addTray is called.
      m_TrayListModel.addElement(trayStr);
   }

   protected void closeWindow() {
      super.closeWindow();
   }

   //---
   //--- Inner classes
   //---

   ///--- list listener
   class TrayListListener implements ListSelectionListener {
      public void valueChanged(ListSelectionEvent lse) {
         // Index 0 disables Up, the last index disables Down, and any other index, including -1
         // for no selection, enables both. With a single row, index 0 matches first so Down stays
         // enabled, and the bounds check in actionPerformed makes it do nothing.
         if (m_TrayJList.getSelectedIndex() == 0) {
            // first is selected
            m_UpButton.setEnabled(false);
            m_DownButton.setEnabled(true);
         } else if (m_TrayJList.getSelectedIndex() == m_TrayListModel.getSize() - 1) {
            // last is selected
            m_UpButton.setEnabled(true);
            m_DownButton.setEnabled(false);
         } else {
            m_UpButton.setEnabled(true);
            m_DownButton.setEnabled(true);
         }
      }
   }

}
