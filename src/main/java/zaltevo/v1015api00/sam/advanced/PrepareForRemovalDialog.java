/*
 * Builds and runs a modal dialog for marking one storage-array component ready for removal. The
 * constructor reads the array snapshot from the facade once, builds a TrayObject per tray holding
 * sorted ComponentObject entries, and fills two combo boxes. Picking a tray refills the component
 * box from that tray's list. The remove button passes the chosen component's RTRObject to a
 * background task, which calls the facade and then reports success or failure. The dialog closes
 * when either result message box is closed, when the password prompt is cancelled, or at once when
 * no tray has any removable component.
 */
package zaltevo.v1015api00.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.BatteryInfo;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.InterconnectCRUInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.PowerSupplyInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.SupportCRUInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.symbol.RTRObject;
import zaltevo.v1015api00.symbol.RTRType;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class PrepareForRemovalDialog extends ParentModalDialog implements ActionListener, ItemListener
{

  // constants
  private static int DIALOG_WIDTH = 375;
  private static int DIALOG_HEIGHT = 475;

  // components
  JComboBox m_TrayComboBox;
  JComboBox m_ComponentComboBox;

  private JButton m_OkButton;
  private JButton m_CancelButton;

  // other data members
  StorageArrayFacade m_Facade;
  /**
   * Array snapshot read once in the constructor; later array changes are not seen while the dialog
   * is open.
   */
  private StorageArrayInfo m_SAInfo;
  /**
   * Only trays with at least one component, in the order the snapshot returns them; set once by
   * buildTrayList.
   */
  private TrayObject[] m_TrayObjects;
  /**
   * Created only when no tray qualifies; kept as a field so the deferred Runnable can show it.
   */
  private MessageBox m_NoTraysMessageBox;

  /**
   * Constructor to create the Prepare for Removal dialog
   */
  public PrepareForRemovalDialog(Window parent, StorageArrayFacade facade)
  {
    super(parent);

    //
    // Must have facade for this dialog
    //
    m_Facade = facade;
    // The facade is used without a null check, so a null facade fails here.
    m_SAInfo = m_Facade.getStorageArrayInfo();
    setTitle(Resource.getString("RTR_TITLE"));

    //
    // Add UI components to the dialog
    //
    Container cp = getContentPane();
    cp.setLayout(new BorderLayout());
    JPanel dialogPanel = new JPanel(new GridBagLayout());
    dialogPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // introduction paragraph
    TextAreaNoFocus paragraph = new TextAreaNoFocus(Resource.getString("RTR_INTRO_TEXT"));
    paragraph.setOpaque(false);
    JScrollPane paragraphPane = new JScrollPane();
    paragraphPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    paragraphPane.setViewportView(paragraph);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTH;
    // The paragraph takes 0.8 of the extra space, against 0.1 for each label and the button row,
    // so it grows most when the dialog is resized.
    gbc.weightx = 0.8;
    gbc.weighty = 0.8;
    dialogPanel.add(paragraphPane, gbc);

    // tray label and combo box
    JLabel trayLabel = new JLabel(Resource.getString("RTR_TRAY_LABEL"));
    trayLabel.setDisplayedMnemonic(Resource.getChar("RTR_TRAY_MNEMONIC"));

    gbc = new GridBagConstraints();
    // With gridx 0 and the default relative gridy, each widget goes into the next row below the
    // one before, forming one column.
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.weighty = 0.1;
    gbc.insets = new Insets(1, 0, 3, 0);
    dialogPanel.add(trayLabel, gbc);

    m_TrayComboBox = new JComboBox();
    trayLabel.setLabelFor(m_TrayComboBox);
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.WEST;
    dialogPanel.add(m_TrayComboBox, gbc);

    // component label and combo box
    JLabel componentLabel = new JLabel(Resource.getString("RTR_COMPONENT_LABEL"));
    componentLabel.setDisplayedMnemonic(Resource.getChar("RTR_COMPONENT_MNEMONIC"));

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.weighty = 0.1;
    gbc.insets = new Insets(10, 0, 3, 0);
    dialogPanel.add(componentLabel, gbc);

    m_ComponentComboBox = new JComboBox();
    componentLabel.setLabelFor(m_ComponentComboBox);
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.WEST;
    dialogPanel.add(m_ComponentComboBox, gbc);

    // finish/cancel buttons
    JPanel buttonPanel = new JPanel(new FlowLayout());
    m_OkButton = new JButton(Resource.getString("RTR_REMOVE_BUTTON"));
    m_OkButton.setMnemonic(Resource.getChar("RTR_REMOVE_BUTTON_MNEMONIC"));
    componentLabel.setLabelFor(m_ComponentComboBox);
    buttonPanel.add(m_OkButton, gbc);

    m_CancelButton = new JButton(Resource.getGlobalString("CANCEL"));
    componentLabel.setLabelFor(m_ComponentComboBox);
    buttonPanel.add(m_CancelButton, gbc);

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    // Row 5 pins the buttons below the four rows above, and REMAINDER lets them span the whole
    // width.
    gbc.gridy = 5;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.weighty = 0.1;
    dialogPanel.add(buttonPanel, gbc);
    cp.add(dialogPanel, BorderLayout.CENTER);

    //
    // Populate combo boxes
    //
    buildTrayList();

    // tray combo box
    for (int i = 0; i < m_TrayObjects.length; i++)
    {
      // Adding the first item to an empty JComboBox also selects it, so populateComponentComboBox
      // below sees the first tray as selected.
      m_TrayComboBox.addItem(m_TrayObjects[i]);
    }

    // component combo box
    populateComponentComboBox();

    // Put up the dialog saying there are no trays if none found
    if (m_TrayObjects.length == 0)
    {
      m_NoTraysMessageBox = new MessageBox(this, Resource.getString("RTR_NO_TRAYS_TITLE"),
        Resource.getString("RTR_NO_TRAYS_TEXT"), 3, 4, 10);
      m_NoTraysMessageBox.addWindowListener(
        new WindowAdapter()
      {
        public void windowClosed(WindowEvent e)
        {
          // Closing the notice closes this dialog too, because it has nothing to act on.
          closeWindow();
        }
      }
      );

      // Deferred so the notice opens on the event queue after the constructor returns, rather than
      // while the dialog is still being built.
      SwingUtilities.invokeLater(
        new Runnable()
      {
        public void run()
        {
          m_NoTraysMessageBox.setVisible(true);
        }
      }
      );
    }

    //
    // Add listeners
    //
    m_OkButton.addActionListener(this);
    m_CancelButton.addActionListener(this);
    // Registered only after the initial fill, so the selection events from those first addItem
    // calls do not trigger a refill.
    m_TrayComboBox.addItemListener(this);

    //
    // Set dialog specifics
    //
    setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
  } // PrepareForRemovalDialog

  // ActionListener implementation
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == m_CancelButton)
    {
      // cancel
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    else if (source == m_OkButton)
    {
      // The component box is empty when no trays exist, so the button only traces in that case.
      if (m_ComponentComboBox.getSelectedItem() != null)
      {
        // Send the RTR command
        sendRTRCommand(((ComponentObject)m_ComponentComboBox.getSelectedItem()).getRTRObject(), 1);
      }
      else
        Trace.println(79, "RTR Dialog - No Component object in Component combobox.  "
          + "Selected Tray: " + m_TrayComboBox.getSelectedItem());
    }
  } // actionPerformed

  // ItemListener implementation
  public void itemStateChanged(ItemEvent e)
  {
    // A JComboBox fires one event for the old item being deselected and one for the new item being
    // selected, so the list is rebuilt for each.
    populateComponentComboBox();
  } // itemStateChanged

  // Helper Methods
  private void sendRTRCommand(final RTRObject rtrObject, final int rtrControl)
  {
    // Runs the facade call through BackgroundTaskAdapter, which calls performOp and then success,
    // or calls getErrorText to report a failure.
    try
    {
      BackgroundTaskAdapter task = new BackgroundTaskAdapter(this)
      {
        public String getErrorText(Exception e)
        {
          ManagementOperationFailedException exception = null;
          Object[] params = new Object[3];
          if (e instanceof ManagementOperationFailedException)
            exception = (ManagementOperationFailedException)e;

          // Only a ManagementOperationFailedException whose return code is 276 gets the custom
          // message; any other exception falls back to the adapter's default text.
          if (exception != null && exception.getJALReturnCode().getValue() == 276)
          {
            // Message arguments are the code, then the tray, then the component; an argument stays
            // null when its combo box has no selection.
            params[0] = new Integer(exception.getJALReturnCode().getValue());
            if (m_TrayComboBox.getSelectedItem() != null)
              params[1] = ((TrayObject)m_TrayComboBox.getSelectedItem()).toString();
            if (m_ComponentComboBox.getSelectedItem() != null)
              params[2] = ((ComponentObject)m_ComponentComboBox.getSelectedItem()).toString();
            return MessageFormat.format(Resource.getString("RTR_FAIL_MESSAGE"), params);
          }
          else
            return super.getErrorText(e);
        }

        public void passwordCancel()
        {
          // Cancelling the password prompt closes the whole dialog, not just the task.
          PrepareForRemovalDialog.this.dispatchEvent(new WindowEvent(PrepareForRemovalDialog.this, WindowEvent.WINDOW_CLOSING));
        }

        public void performOp() throws ManagementOperationFailedException
        {
          // Send the command
          m_Facade.setReadyToRemoveIndicator(rtrObject, rtrControl);
        }

        public void success()
        {
          // Open the dialog saying the send was successful
          final String[] params = new String[2];
          // The selections are read when the task finishes, so the message names whatever tray and
          // component are selected at that point.
          if (m_TrayComboBox.getSelectedItem() != null)
            params[0] = ((TrayObject)m_TrayComboBox.getSelectedItem()).toString();
          if (m_ComponentComboBox.getSelectedItem() != null)
            params[1] = ((ComponentObject)m_ComponentComboBox.getSelectedItem()).toString();

          MessageBox messageBox = new MessageBox(PrepareForRemovalDialog.this, Resource.getString("RTR_SUCCESS_TITLE"),
            MessageFormat.format(Resource.getString("RTR_SUCCESS_MESSAGE"), params), 3, 4, 10);
          messageBox.addWindowListener(
            new WindowAdapter()
          {
            public void windowClosed(WindowEvent e)
            {
              // Close the dialog
              PrepareForRemovalDialog.this.dispatchEvent(new WindowEvent(PrepareForRemovalDialog.this, WindowEvent.WINDOW_CLOSING));
            }
          }
          );

          messageBox.setVisible(true);
        }
      };

      task.start();
    }
    catch (Throwable t)
    {
      // pass on whatever the task constructor throws without declaring it
      throw sneakyThrow(t);
    }
  } // sendRTRCommand

  private void populateComponentComboBox()
  {
    // Without a selected tray the component list is left as it is, which keeps it empty when no
    // trays exist.
    if (m_TrayComboBox.getSelectedItem() == null)
      return;

    // Remove all items from the component combobox
    m_ComponentComboBox.removeAllItems();

    // Get the tray selected
    TrayObject tray = (TrayObject)m_TrayComboBox.getSelectedItem();

    // loop through the list in the tray and add the displayname of the component to the combo box
    for (int i = 0; i < tray.componentCount(); i++)
    {
      m_ComponentComboBox.addItem(tray.getComponentAt(i));
    }
  } // populateComponentComboBox

  private void buildTrayList()
  {
    ArrayList list = new ArrayList();

    // Get a list of the trays in the storage array
    TrayInfo[] trays = m_SAInfo.getTrayInfos();
    // Each TrayInfo gets its component list built first, so the count check below can drop trays
    // that have nothing removable.
    for (int i = 0; i < trays.length; i++)
    {
      TrayObject newTray = new TrayObject(trays[i]);
      // Get the list of components for this tray
      buildComponentListForTray(newTray);
      // Add this tray to the list if there are items
      if (newTray.componentCount() > 0)
        list.add(newTray);
    }

    // Save the list of trays
    m_TrayObjects = new TrayObject[list.size()];
    // Passing an array of the exact size makes toArray fill and return that same array with the
    // TrayObject element type.
    m_TrayObjects = (TrayObject[])list.toArray(m_TrayObjects);
  } // buildTrayList

  private void buildComponentListForTray(TrayObject parentTray)
  {
    TrayInfo tray = parentTray.getTrayInfo();

    // Argument arrays are reused for every MessageFormat call below; location holds one value and
    // extendedLocation holds tray id and slot.
    Object[] location = new Object[1];
    Object[] extendedLocation = new Object[2];

    // get the batteries in the tray
    BatteryInfo[] batteries = m_SAInfo.getBatteryInfosForTray(tray);
    for (int i = 0; i < batteries.length; i++)
    {
      RTRObject rtrObject;
      // Batteries with type value 3 or 1 are skipped, as are batteries with no RTR attributes; the
      // rest are given RTR type 4.
      if (batteries[i].getBatteryTypeData().getBatteryType().getValue() != 3
        && batteries[i].getBatteryTypeData().getBatteryType().getValue() != 1
        && batteries[i].getRtrAttributes() != null)
      {
        rtrObject = new RTRObject();
        RTRType rtrType = new RTRType();
        rtrType.setValue(4);
        rtrObject.setRtrType(rtrType);
        rtrObject.setBatteryRef(batteries[i].getBatteryRef());
        location[0] = batteries[i].getLocationString();
        parentTray.addComponentObject(new ComponentObject(rtrObject, MessageFormat.format(Resource.getString("RTR_COMPONENT_BATTERY"), location)));
      }
    } // for batteries

    // Get the controllers in the storage array
    if (tray.getNumControllerSlots() > 0)
    {
      ControllerInfo[] controllers = m_SAInfo.getControllerInfos();
      for (int i = 0; i < controllers.length; i++)
      {
        RTRObject rtrObject;
        // Null entries in the controller array are skipped as well as controllers without RTR
        // attributes.
        if (controllers[i] != null && controllers[i].getRtrAttributes() != null)
        {
          rtrObject = new RTRObject();
          RTRType rtrType = new RTRType();
          rtrType.setValue(3);
          rtrObject.setRtrType(rtrType);
          rtrObject.setControllerRef(controllers[i].getControllerRef());
          location[0] = controllers[i].getControllerSlotName();
          parentTray.addComponentObject(new ComponentObject(rtrObject, MessageFormat.format(Resource.getString("RTR_COMPONENT_CONTROLLER"), location)));
        }
      } // for controllers
    }

    // Get the ESMs for the tray
    EsmInfo[] esms = m_SAInfo.getEsmInfosForTray(tray);
    for (int i = 0; i < esms.length; i++)
    {
      RTRObject rtrObject;
      // Each loop below follows the same pattern: only parts with RTR attributes get a new
      // RTRObject with that kind's type value and reference set.
      if (esms[i].getRtrAttributes() != null)
      {
        rtrObject = new RTRObject();
        RTRType rtrType = new RTRType();
        rtrType.setValue(6);
        rtrObject.setRtrType(rtrType);
        rtrObject.setEsmRef(esms[i].getEsmRef());
        location[0] = esms[i].getPhysicalLocationString();
        parentTray.addComponentObject(new ComponentObject(rtrObject, MessageFormat.format(Resource.getString("RTR_COMPONENT_ESM"), location)));
      }
    } // for esms

    // Get the Support CRUs for the tray
    SupportCRUInfo[] supportCRUs = m_SAInfo.getSupportCRUInfosForTray(tray);
    for (int i = 0; i < supportCRUs.length; i++)
    {
      RTRObject rtrObject;
      if (supportCRUs[i].getRtrAttributes() != null)
      {
        rtrObject = new RTRObject();
        RTRType rtrType = new RTRType();
        rtrType.setValue(2);
        rtrObject.setRtrType(rtrType);
        rtrObject.setSupportCruRef(supportCRUs[i].getSupportCRURef());
        // Support CRUs and power supplies use their physical location string directly as the
        // display name, with no resource template.
        parentTray.addComponentObject(new ComponentObject(rtrObject, supportCRUs[i].getPhysicalLocationString()));
      }
    } // for support crus

    // Get the Interconnect CRUs for the tray
    InterconnectCRUInfo[] interconnectCRUs = m_SAInfo.getInterconnectCRUInfosForTray(tray);
    for (int i = 0; i < interconnectCRUs.length; i++)
    {
      RTRObject rtrObject;
      if (interconnectCRUs[i].getRtrAttributes() != null)
      {
        rtrObject = new RTRObject();
        RTRType rtrType = new RTRType();
        rtrType.setValue(1);
        rtrObject.setRtrType(rtrType);
        rtrObject.setInterconnectRef(interconnectCRUs[i].getInterconnectCRURef());
        // Every interconnect CRU gets the same fixed label, so two in one tray show identical
        // text.
        parentTray.addComponentObject(new ComponentObject(rtrObject, Resource.getString("RTR_COMPONENT_INTERCONNECT")));
      }
    } // for interconnect crus

    // Get the Power Supplies for the tray
    PowerSupplyInfo[] powerSupplies = m_SAInfo.getPowerSupplyInfosForTray(tray);
    for (int i = 0; i < powerSupplies.length; i++)
    {
      RTRObject rtrObject;
      if (powerSupplies[i].getRtrAttributes() != null)
      {
        rtrObject = new RTRObject();
        RTRType rtrType = new RTRType();
        rtrType.setValue(8);
        rtrObject.setRtrType(rtrType);
        rtrObject.setPowerSupplyRef(powerSupplies[i].getPowerSupplyRef());
        parentTray.addComponentObject(new ComponentObject(rtrObject, powerSupplies[i].getPhysicalLocationString()));
      }
    } // for power supplies

    // Get the Drives for the tray
    DriveInfo[] drives = m_SAInfo.getDriveInfosForTray(tray);
    // The tray id is set once for all drives; only the slot argument changes per drive.
    extendedLocation[0] = new Integer(tray.getTrayId());
    for (int i = 0; i < drives.length; i++)
    {
      RTRObject rtrObject;
      if (drives[i].getRtrAttributes() != null)
      {
        rtrObject = new RTRObject();
        RTRType rtrType = new RTRType();
        rtrType.setValue(5);
        rtrObject.setRtrType(rtrType);
        rtrObject.setDriveRef(drives[i].getDriveRef());
        extendedLocation[1] = new Integer(drives[i].getLocationInfo().getSlot());
        // The drive template is also passed unformatted as the base name, so drives compare with
        // each other by slot number rather than by display text.
        parentTray.addComponentObject(new ComponentObject(rtrObject, MessageFormat.format(Resource.getString("RTR_COMPONENT_DRIVE"), extendedLocation),
          drives[i].getLocationInfo().getSlot(), Resource.getString("RTR_COMPONENT_DRIVE")));
      }
    } // for drives

    // Sorting happens once per tray after every kind is added, so the combo box shows the sorted
    // order.
    parentTray.sortComponentList();
  } // buildComponentListForTray

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Because T is inferred as an unchecked type, the compiler lets any Throwable, checked ones
    // included, escape without a throws clause; the cast does nothing at run time.
    throw (T)thrown;
  } // sneakyThrow

  /**
   * Class to represent a component that can be sent as part of an RTR command.  Used for the GUI mostly.
   */
  class ComponentObject implements Comparable
  {
    /**
     * The request payload sent to the facade when this entry is chosen.
     */
    private RTRObject mi_RTRObject;
    private String mi_DisplayName;
    /**
     * Set only by the four-argument constructor, which the drive loop uses; null for every other
     * component kind.
     */
    private String mi_BaseName = null;
    /**
     * Drive slot used as a tie-breaker when two base names are equal.
     */
    private int mi_Slot;

    public ComponentObject(RTRObject rtrObject, String displayName)
    {
      mi_DisplayName = displayName;
      mi_RTRObject = rtrObject;
    } // Constructor

    public ComponentObject(RTRObject rtrObject, String displayname, int slot, String basename)
    {
      this(rtrObject, displayname);
      mi_BaseName = basename;
      mi_Slot = slot;
    } // Constructor

    public RTRObject getRTRObject()
    {
      return mi_RTRObject;
    } // getRTRObject

    public String toString()
    {
      // JComboBox uses this text to show the entry.
      return mi_DisplayName;
    } // toString

    public int compareTo(Object o)
    {
      ComponentObject compObject = (ComponentObject)o;
      // Two drives share the same base name, so they sort by slot; any comparison involving a
      // non-drive falls back to display text.
      if (mi_BaseName == null || compObject.mi_BaseName == null)
      {
        // if either base name is null, just compare the display name
        return toString().compareTo(compObject.toString());
      }
      else
      {
        int result = mi_BaseName.compareTo(compObject.mi_BaseName);
        if (result == 0)
          return mi_Slot - compObject.mi_Slot;
        else
          return result;
      }
    } // compareTo
  } // Class ComponentObject

  /**
   * Class to represent a tray that can be included in an RTR command.  Used for the GUI mostly.
   */
  class TrayObject
  {
    private TrayInfo mi_TrayInfo;
    private ArrayList mi_ComponentList;

    private String mi_DisplayName;

    public TrayObject(TrayInfo trayInfo)
    {
      mi_TrayInfo = trayInfo;
      mi_ComponentList = new ArrayList();
      // Trays of the same type show the same text in the tray combo box.
      mi_DisplayName = mi_TrayInfo.getTypeString();
    }

    public void addComponentObject(ComponentObject component)
    {
      mi_ComponentList.add(component);
    }

    public int componentCount()
    {
      return mi_ComponentList.size();
    }

    public ComponentObject getComponentAt(int idx)
    {
      // The cast holds because addComponentObject is the only method that adds to the list, and it
      // takes only ComponentObject values.
      return (ComponentObject)mi_ComponentList.get(idx);
    }

    public void sortComponentList()
    {
      // Relies on ComponentObject.compareTo; every element must be a ComponentObject.
      Collections.sort(mi_ComponentList);
    }

    public TrayInfo getTrayInfo()
    {
      return mi_TrayInfo;
    } // getTrayInfo

    public String toString()
    {
      return mi_DisplayName;
    } // toString
  } // Class TrayObject
} // Class PrepareForRemovalDialog
