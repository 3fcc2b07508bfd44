/*
 * Shows a modal dialog where the user picks a tray, then one of that tray's components, and asks
 * the storage array through the facade to set that component's ready-to-remove indicator. The
 * constructor reads one StorageArrayInfo snapshot and builds a TrayObject for each tray. Each
 * TrayObject holds ComponentObjects, and each of those wraps an RTRObject naming the part. Trays
 * without components are dropped, and the rest are sorted and loaded into the tray combobox.
 * Choosing a tray refills the component combobox, and the remove button runs the facade call in a
 * BackgroundTaskAdapter whose callbacks report the result and close the dialog. With no eligible
 * tray, a message box appears, and dismissing it closes the dialog.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.BatteryInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.InterconnectCRUInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.SupportCRUInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.symbol.RTRObject;
import zaltevo.v1084api04.symbol.RTRType;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Serves as the ActionListener for both buttons and the ItemListener for the tray combobox; these
 * listeners are registered only at the end of the constructor.
 */
public class PrepareForRemovalDialog
    extends    ParentModalDialog
    implements ActionListener, ItemListener
{
//=====================================================================================
// Attributes
//=====================================================================================
  // Dialog size/layout constants.
  private static int DIALOG_WIDTH     = 375;
  /**
   * DIALOG_WIDTH and DIALOG_HEIGHT are minimum sizes; the constructor keeps the preferred size in
   * either direction when it is larger.
   */
  private static int DIALOG_HEIGHT    = 525;
  /**
   * Subtracted from DIALOG_WIDTH to give the wrap width passed to the intro text, 375 - 20 = 355.
   */
  private static int TEXT_AREA_PADDING = 20;

  /**
   * Holds the entries of m_TrayObjects; its current selection decides what the component combobox
   * contains.
   */
  private JComboBox m_TrayComboBox;
  /**
   * Holds the ComponentObjects of the selected tray; its selection is the part the remove button
   * acts on.
   */
  private JComboBox m_ComponentComboBox;
  private JButton m_OkButton;
  private JButton m_CancelButton;

  private StorageArrayFacade m_Facade;
  /**
   * Read once here; every tray and component list is built from this one snapshot, and nothing
   * rebuilds the lists while the dialog is open.
   */
  private StorageArrayInfo m_SAInfo;
  /**
   * Only trays with at least one removable component, sorted by tray id; set once by
   * buildTrayList.
   */
  private TrayObject[] m_TrayObjects;

  /**
   * Created only when no tray qualifies, and kept so the deferred runnable can show it.
   */
  private MessageBox m_NoTraysMessageBox;

//=====================================================================================
// Construction
//=====================================================================================
  public PrepareForRemovalDialog(final Window pi_Parent, StorageArrayFacade pi_Facade)
  {
    super(pi_Parent);
    m_Facade = pi_Facade;
    // Must be set before buildTrayList runs, since every TrayInfo and component list is read
    // through m_SAInfo.
    m_SAInfo = m_Facade.getStorageArrayInfo();

    // Set the title and content pane layout.
    setTitle(Resource.getString("RTR_TITLE"));
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());

    JPanel contentPanel = new JPanel(new GridBagLayout());
    contentPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

    // The intro text spans the whole row and gets all weight 1.0, so it absorbs spare space while
    // the labels and comboboxes below keep their preferred sizes.
    TextAreaNoFocus textArea = new TextAreaNoFocus( Resource.getString("RTR_INTRO_TEXT"));
    textArea.setOpaque(false);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = new Insets(10,10,10,10);

    contentPanel.add(textArea, gbc);

    JLabel trayLabel = new JLabel(Resource.getString("RTR_TRAY_LABEL"));
    trayLabel.setDisplayedMnemonic(Resource.getChar("RTR_TRAY_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    // A small vertical weight with SOUTHWEST anchoring keeps each label pressed down against the
    // combobox under it.
    gbc.weighty = .1;
    gbc.insets = new Insets(10,10,3,0);
    contentPanel.add(trayLabel,gbc);

    m_TrayComboBox = new JComboBox();
    trayLabel.setLabelFor(m_TrayComboBox);
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0,10,0,0);
    contentPanel.add(m_TrayComboBox,gbc);

    JLabel componentLabel = new JLabel(Resource.getString("RTR_COMPONENT_LABEL"));
    componentLabel.setDisplayedMnemonic(Resource.getChar("RTR_COMPONENT_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.weighty = .1;
    gbc.insets = new Insets(20,10,3,0);
    contentPanel.add(componentLabel,gbc);

    m_ComponentComboBox = new JComboBox();
    componentLabel.setLabelFor(m_ComponentComboBox);
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0,10,0,0);
    contentPanel.add(m_ComponentComboBox,gbc);

    JPanel buttonPanel = new JPanel(new FlowLayout());
    m_OkButton = new JButton(Resource.getString("RTR_REMOVE_BUTTON"));
    m_OkButton.setMnemonic(Resource.getChar("RTR_REMOVE_BUTTON_MNEMONIC"));
    componentLabel.setLabelFor(m_ComponentComboBox);
    buttonPanel.add(m_OkButton,gbc);

    m_CancelButton = new JButton(Resource.getGlobalString("CANCEL"));
    componentLabel.setLabelFor(m_ComponentComboBox);
    buttonPanel.add(m_CancelButton,gbc);

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    // An explicit row 5 places the buttons below the intro text, the two labels and the two
    // comboboxes, which take rows 0 to 4 through relative placement.
    gbc.gridy = 5;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.weighty = .1;
    gbc.insets = new Insets(15,0,0,0);

    contentPanel.add(buttonPanel,gbc);

    contentPane.add(contentPanel, BorderLayout.CENTER);

    // Builds and filters m_TrayObjects; the fill loop and the empty check below both depend on it.
    buildTrayList();

    // Adding the first item to an empty JComboBox selects it, so the first tray is already
    // selected when populateComponentComboBox runs.
    for (int index = 0; index < m_TrayObjects.length; index++)
    {
      m_TrayComboBox.addItem(m_TrayObjects[index]);
    }
    // Called directly because the item listener is not registered yet; with no trays it returns
    // early and leaves the component combobox empty.
    populateComponentComboBox();

    // No tray has components that can be prepared for removal, so a message
    // is displayed and the dialog closes when it is dismissed.
    if (m_TrayObjects.length == 0)
    {
      m_NoTraysMessageBox = new MessageBox(
          this,
          Resource.getString("RTR_NO_TRAYS_TITLE"),
          Resource.getString("RTR_NO_TRAYS_TEXT"),
          3,
          4,
          10);
      // However the message box is dismissed, its closing closes this dialog too, since nothing
      // can be removed.
      m_NoTraysMessageBox.addWindowListener(new WindowAdapter()
      {
        public void windowClosed(WindowEvent pi_Event)
        {
          closeWindow();
        }
      });

      // Show the message box later on the event dispatch thread.
      SwingUtilities.invokeLater(new Runnable()
      {
        // Runs after the constructor has finished laying out and sizing the dialog, so the message
        // box opens over a fully built parent.
        public void run()
        {
          m_NoTraysMessageBox.setVisible(true);
        }
      });
    }

    // Registered only after the initial fill, so the addItem calls above do not trigger
    // itemStateChanged.
    m_OkButton.addActionListener(this);
    m_CancelButton.addActionListener(this);
    m_TrayComboBox.addItemListener(this);

    textArea.setBoundsWithWrap(DIALOG_WIDTH - TEXT_AREA_PADDING);

    // The dialog's width and height are set using the default WxH unless the preferred WxH is
    // greater in size. If this is case, then use those dimensions instead.
    int dialogWidth = (int)getPreferredSize().getWidth();
    if (dialogWidth < DIALOG_WIDTH) dialogWidth = DIALOG_WIDTH;

    int dialogHeight = (int)getPreferredSize().getHeight();
    if (dialogHeight < DIALOG_HEIGHT) dialogHeight = DIALOG_HEIGHT;

    setSize(dialogWidth, dialogHeight);

  } // Construction.

//=====================================================================================
// Operations
//=====================================================================================
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == m_CancelButton)
    {
      // Dispatching WINDOW_CLOSING instead of disposing directly sends Cancel down the same path
      // as the window's own close button.
      this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    else if (source == m_OkButton)
    {
      // The selection is null only when the component combobox is empty; then nothing is sent and
      // only a trace line records the selected tray.
      if (m_ComponentComboBox.getSelectedItem() != null)
      {
        // The RTRObject built in buildComponentListForTray carries the component's type value and
        // reference; it is sent with control value 1.
        RTRObject rtrObj = ((ComponentObject)m_ComponentComboBox.getSelectedItem()).getRTRObject();
        int rtrControl = 1;
        sendRTRCommand(rtrObj, rtrControl);
      }
      else
      {
        Trace.println(79, "RTR Dialog - No Component object in Component combobox.  Selected Tray: " + m_TrayComboBox.getSelectedItem());
      }
    }
  }

  // Repopulates the component combobox when a different tray is selected.
  public void itemStateChanged(ItemEvent itemEvent)
  {
    // This can run for both the deselect and the select event of one change; each run clears and
    // rebuilds from the current selection, so the outcome is the same.
    populateComponentComboBox();
  }

  /**
   * Wraps the facade call in a BackgroundTaskAdapter owned by this dialog and starts it. The
   * overridden callbacks decide what follows: a dialog-specific error text, a success box that
   * closes the dialog, or an immediate close when passwordCancel is called.
   */
  private void sendRTRCommand(final RTRObject pi_RTRObject, int pi_RTRControl)
  {
    BackgroundTaskAdapter task = new BackgroundTaskAdapter(
                                       this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        m_Facade.setReadyToRemoveIndicator(pi_RTRObject, pi_RTRControl);
      }

      // This method needs to be overridden in order to display the correct text in the generic fail dialog.
      public String getErrorText (Exception pi_Except)
      {
        ManagementOperationFailedException mfe = null;
        // Three slots for RTR_FAIL_MESSAGE, holding the return code, the tray name and the
        // component name; a slot stays null when its combobox has no selection.
        Object[] paramList = new Object[3];
        String unsupportedString = null;

        if (pi_Except instanceof ManagementOperationFailedException)
        {
          mfe = (ManagementOperationFailedException)pi_Except;
        }
        // Only return code 276 gets this formatted text; any other code, or an exception of
        // another class, falls back to the adapter's default text.
        if ((mfe != null) && (mfe.getJALReturnCode().getValue() == 276))
        {
           paramList[0] = new Integer(mfe.getJALReturnCode().getValue());
           // The selections are read when the error is reported, not when the command was sent.
           if (m_TrayComboBox.getSelectedItem() != null)
           {
             paramList[1] = ((TrayObject)m_TrayComboBox.getSelectedItem()).toString();
           }
           if (m_ComponentComboBox.getSelectedItem() != null)
           {
             paramList[2] = ((ComponentObject)m_ComponentComboBox.getSelectedItem()).toString();
           }
          unsupportedString = Resource.getString("RTR_FAIL_MESSAGE");
          return MessageFormat.format(unsupportedString, paramList);
        }
        return super.getErrorText (pi_Except);
      }

      public void success()
      {
        // Two slots for RTR_SUCCESS_MESSAGE: the tray name, then the component name.
        Object[] temp = new Object[2];
        String genericString = null;

        if (m_TrayComboBox.getSelectedItem() != null)
        {
           temp[0] = ((TrayObject)m_TrayComboBox.getSelectedItem()).toString();
        }
        if (m_ComponentComboBox.getSelectedItem() != null)
        {
          temp[1] = ((ComponentObject)m_ComponentComboBox.getSelectedItem()).toString();
        }

        genericString = Resource.getString("RTR_SUCCESS_MESSAGE");

        MessageBox successMessageBox =
          new MessageBox(
            PrepareForRemovalDialog.this,
            Resource.getString("RTR_SUCCESS_TITLE"),
            MessageFormat.format(genericString, temp),
            3,
            4,
            10);

        // Closing the success box closes this dialog as well, so one successful request ends the
        // dialog.
        successMessageBox.addWindowListener(new WindowAdapter()
        {
          public void windowClosed(WindowEvent pi_Event)
          {
            PrepareForRemovalDialog.this.dispatchEvent(
              new WindowEvent(PrepareForRemovalDialog.this, WindowEvent.WINDOW_CLOSING));
          }
        });

        successMessageBox.setVisible(true);

      }

      public void passwordCancel()
      {
        // Cancelling the password step closes the whole dialog instead of returning to the
        // selection.
        PrepareForRemovalDialog.this.dispatchEvent(
          new WindowEvent(PrepareForRemovalDialog.this, WindowEvent.WINDOW_CLOSING));
      }

    };

    task.start();

  }

  private void populateComponentComboBox()
  {
    // Returns early when the tray combobox is empty, which happens only when buildTrayList kept no
    // tray.
    if (m_TrayComboBox.getSelectedItem() == null)
    {
      return;
    }

    // Clearing first keeps a previous tray's components out of the list; the refill follows the
    // tray's already sorted order.
    m_ComponentComboBox.removeAllItems();
    TrayObject chosenTray = (TrayObject)m_TrayComboBox.getSelectedItem();

    for (int count = 0; count < chosenTray.componentCount(); count++)
    {
      m_ComponentComboBox.addItem(chosenTray.getComponentAt(count));
    }
  }

  private void buildTrayList()
  {
    ArrayList temptrayList = new ArrayList();
    TrayInfo [] trays = m_SAInfo.getTrayInfos();

    for ( int index = 0; index < trays.length; index++)
    {
      // Each TrayObject is filled before the count check, so trays with no removable component are
      // dropped here and never reach the comboboxes.
      TrayObject trayObject = new TrayObject( trays[index]);
      buildComponentListForTray(trayObject);
      if (trayObject.componentCount() > 0)
      {
        temptrayList.add(trayObject);
      }
    }

    m_TrayObjects = new TrayObject[temptrayList.size()];
    // Because the passed array is already the exact size, toArray fills and returns that same
    // typed array, so the cast to TrayObject[] holds.
    m_TrayObjects = (TrayObject[])(temptrayList.toArray(m_TrayObjects));
    // Sorts with TrayObject.compareTo, which orders by tray id; for example, ids 3, 0, 1 become 0,
    // 1, 3.
    Arrays.sort(m_TrayObjects);
  }

  /**
   * Adds a ComponentObject for each qualifying part, in this order: batteries, controllers, ESMs,
   * support CRUs, interconnects, drives. It then sorts them. Each entry gets a new RTRObject
   * holding one type value and the single reference setter that matches its kind.
   */
  private void buildComponentListForTray( TrayObject pi_Tray)
  {
    TrayInfo trayInfo = pi_Tray.getTrayInfo();
    RTRObject rtrObj;
    RTRType rtrType;
    // Shared format arguments for the drive labels; slot 0 holds this tray's id for every drive,
    // and slots 1 and 2 are overwritten per drive.
    Object [] params = new Object[3];

    // get batteries of each tray
    BatteryInfo [] batteryArray = m_SAInfo.getBatteryInfosForTray(trayInfo);
    // A battery qualifies only when its type value is neither 3 nor 1, it has RTR attributes, and
    // its removal method value is 2. The type test runs first, so every battery must return type
    // data.
    for (int index = 0; index < batteryArray.length; index++)
    {
      // Add battery to component list only if removal method is equal to "RTR" and its type is not excluded
      if ( (batteryArray[index].getBatteryTypeData().getBatteryType().getValue() != 3)
           && (batteryArray[index].getBatteryTypeData().getBatteryType().getValue() != 1)
           && (batteryArray[index].getRtrAttributes() != null)
           && (batteryArray[index].getRepairPolicy().getRemovalData().getRemovalMethod().getValue() == 2) )
      {
        rtrObj = new RTRObject();
        rtrType = new RTRType();
        // Each kind uses its own RTRType value: 4 for batteries, then 3, 6, 2, 1 and 5 for
        // controllers, ESMs, support CRUs, interconnects and drives.
        rtrType.setValue(4);
        rtrObj.setRtrType(rtrType);

        // Now set the batteryRef
        rtrObj.setBatteryRef(batteryArray[index].getBatteryRef());

  // Identify the component in the list

  pi_Tray.addComponentObject(new ComponentObject(rtrObj,
          MessageFormat.format(Resource.getString("RTR_COMPONENT_BATTERY"), new Object[] {batteryArray[index].getLocationString()}) ));
      }
    }

    // Add controllers
    if (trayInfo.getNumControllerSlots() > 0)
    {
      // This controller list covers the whole array rather than this tray, so each tray with at
      // least one controller slot lists every controller that has RTR attributes.
      ControllerInfo [] controllerArray = m_SAInfo.getControllerInfos();

      for (int index = 0; index < controllerArray.length; index++)
      {
        // Add controller to component list only if RTR data for that controller is not NULL
        if ( (controllerArray[index] != null) && (controllerArray[index].getRtrAttributes() != null) )
        {
          rtrObj = new RTRObject();
          rtrType = new RTRType();
          rtrType.setValue(3);
          rtrObj.setRtrType(rtrType);

          // Now set the controllerRef
          rtrObj.setControllerRef(controllerArray[index].getControllerRef());
          pi_Tray.addComponentObject(
                new ComponentObject(rtrObj,
                        MessageFormat.format(Resource.getString("RTR_COMPONENT_CONTROLLER"), new Object[] {controllerArray[index].getControllerSlotName()})) );
        }
      }
    }

    // Add ESMs
    EsmInfo [] esmArray = m_SAInfo.getEsmInfosForTray(trayInfo);

    // ESMs follow the same rule as support CRUs and interconnects: RTR attributes must be present
    // and the removal method value must be 2.
    for (int index = 0; index < esmArray.length; index++)
    {
      // Add ESM to component list only if removal method is equal to "RTR"
      if ( (esmArray[index].getRtrAttributes() != null) &&
           (esmArray[index].getRepairPolicy().getRemovalData().getRemovalMethod().getValue() == 2) )
      {
        rtrObj = new RTRObject();
        rtrType = new RTRType();
        rtrType.setValue(6);
        rtrObj.setRtrType(rtrType);

        // Now set the esmRef
        rtrObj.setEsmRef(esmArray[index].getEsmRef());

        pi_Tray.addComponentObject(
          new ComponentObject(rtrObj,
                MessageFormat.format(Resource.getString("RTR_COMPONENT_ESM"), new Object[] {esmArray[index].getPositionName()}) ));
      }
    }

    // Add CRUs
    SupportCRUInfo [] supportArray = m_SAInfo.getSupportCRUInfosForTray(trayInfo);

    for (int index = 0; index < supportArray.length; index++)
    {
      // Only add a component to the list of removable items if the removal method is RTR
      if ( (supportArray[index].getRtrAttributes() != null) &&
           (supportArray[index].getRepairPolicy().getRemovalData().getRemovalMethod().getValue() == 2) )
      {
        rtrObj = new RTRObject();
        rtrType = new RTRType();
        rtrType.setValue(2);
        rtrObj.setRtrType(rtrType);

        // Now set the supportCruRef
        rtrObj.setSupportCruRef(supportArray[index].getSupportCRURef());

        // The label comes from supportCRUStrings. A CRU whose label is empty is left out even
        // though it passed the RTR checks, as with drawer-tray CRUs of unhandled kinds.
        ComponentObject comp = new ComponentObject(rtrObj, supportCRUStrings(supportArray[index]) );
        if (supportCRUStrings(supportArray[index]).length() > 0)
        {
          pi_Tray.addComponentObject( comp );
        }
      }
    }

    // Add Interconnects
    InterconnectCRUInfo [] interconnectArray = m_SAInfo.getInterconnectCRUInfosForTray(trayInfo);

    for (int index = 0; index < interconnectArray.length; index++)
    {
      if ( (interconnectArray[index].getRtrAttributes() != null) &&
           (interconnectArray[index].getRepairPolicy().getRemovalData().getRemovalMethod().getValue() == 2) )
      {
        rtrObj = new RTRObject();
        rtrType = new RTRType();
        rtrType.setValue(1);
        rtrObj.setRtrType(rtrType);
        // Now set the interconnectRef
        rtrObj.setInterconnectRef(interconnectArray[index].getInterconnectCRURef());

        // Interconnects get a fixed label with no location or position text.
        pi_Tray.addComponentObject(
              new ComponentObject(rtrObj, Resource.getString("RTR_COMPONENT_INTERCONNECT")) );
      }
    }

    // Add drives
    params[0] = new Integer(trayInfo.getTrayId());
    DriveInfo [] driveArray = null;

    driveArray = m_SAInfo.getDriveInfosForTray(trayInfo);
    for (int index = 0; index < driveArray.length; index++)
    {
      // Add drive to component list only if it has RTR data
      if (driveArray[index].getRtrAttributes() != null)
      {
        rtrObj = new RTRObject();
        rtrType = new RTRType();
        rtrType.setValue(5);
        rtrObj.setRtrType(rtrType);
        // Now set the driveRef
        rtrObj.setDriveRef(driveArray[index].getDriveRef());

        // The drive's tray type is found through its physical location's tray ref. Type values 16
        // and 23 use the three-argument drawer-and-slot label, and all other types use the
        // two-argument slot label.
        ComponentObject currentDrive;
        // Drawer trays: drives identified by drawer and slot number
        if ( (m_SAInfo.getTrayInfoFor(driveArray[index].getPhysicalLocation().getTrayRef()).getType().getValue() == 16) ||
             (m_SAInfo.getTrayInfoFor(driveArray[index].getPhysicalLocation().getTrayRef()).getType().getValue() == 23) )
        {
          params[1] = driveArray[index].getDrawerLocation();
          // The position name must be a decimal integer string; otherwise new Integer throws
          // NumberFormatException, which propagates out of the dialog's constructor.
          params[2] = new Integer(driveArray[index].getPositionName());

          // Both drive branches pass RTR_COMPONENT_DRIVE's text as the base name, so compareTo
          // orders drives by drawer and slot instead of by label text.
          currentDrive =
            new ComponentObject(rtrObj,
              MessageFormat.format(Resource.getString("RTR_COMPONENT_DRIVE_WEMBLEY"), params),
              driveArray[index].getDrawerLocation(),
              new Integer(driveArray[index].getPositionName()).intValue(),
              Resource.getString("RTR_COMPONENT_DRIVE"));
        }
        // Other trays: drives identified by slot number
        else
        {
          params[1] = new Integer(driveArray[index].getPositionName());

          // The slot-only constructor leaves the drawer at 0, so these drives compare equal on
          // drawer and are then ordered by slot.
          currentDrive =
            new ComponentObject(rtrObj,
                MessageFormat.format(Resource.getString("RTR_COMPONENT_DRIVE"), params),
                new Integer(driveArray[index].getPositionName()).intValue(),
                Resource.getString("RTR_COMPONENT_DRIVE"));
        }
        pi_Tray.addComponentObject(currentDrive);
      }
    }

    // Sorting once after all kinds are added decides the order shown in the component combobox.
    pi_Tray.sortComponentList();
  }

  /**
   * Builds a support CRU's label. On tray types 16 and 23, only CRU type value 2 with component
   * type 3 or 4 yields text: a formatted fan label or the physical location string. Every other
   * case there yields an empty string. On other trays the physical location string is used, and an
   * empty result makes the caller skip the CRU.
   */
  private String supportCRUStrings( SupportCRUInfo componentCRU)
  {
    String layout = "";

    Trace.println(79, Level.INFO, "Inside supportCRUStrings.");

    if ( (componentCRU.getLocationInfo().getTrayInfo().getType().getValue() == 16) ||
         (componentCRU.getLocationInfo().getTrayInfo().getType().getValue() == 23) )
    {
      if (componentCRU.getRtrAttributes().getCruType().getValue() == 2)
      {
        if (componentCRU.getType().getValue() == 3)
        {
          layout = MessageFormat.format(Resource.getString("RTR_COMPONENT_FAN"),
            new Object[] {componentCRU.getPositionName()});
        }
        else if (componentCRU.getType().getValue() == 4)
        {
          layout = componentCRU.getPhysicalLocationString();
        }
      }
    }
    else
    {
      layout = componentCRU.getPhysicalLocationString();
    }

    return layout;
  }

//=====================================================================================
// Inner classes
//=====================================================================================
  private class TrayObject
    implements Comparable
  {
    //----------------------------------------------------------
    // Attributes
    //----------------------------------------------------------
    private TrayInfo mi_TrayInfo;
    /**
     * Filled by buildComponentListForTray, sorted once at its end, and read by index when the
     * component combobox is filled.
     */
    private ArrayList mi_ComponentList;
    /**
     * Taken from the tray's type string, so two trays of the same type show the same name in the
     * combobox.
     */
    private String mi_DisplayName;

    //----------------------------------------------------------
    // Construction
    //----------------------------------------------------------
    public TrayObject(TrayInfo pi_TrayInfo)
    {
      mi_TrayInfo = pi_TrayInfo;
      mi_ComponentList = new ArrayList();
      mi_DisplayName = mi_TrayInfo.getTypeString();
    }

//-------------------------------------------------------------
// New interface of class
//-------------------------------------------------------------
    public void addComponentObject(ComponentObject pi_Component)
    {
      mi_ComponentList.add(pi_Component);
    }

    public int componentCount()
    {
      return mi_ComponentList.size();
    }

    public ComponentObject getComponentAt(int pi_Position)
    {
      return (ComponentObject) mi_ComponentList.get(pi_Position);
    }

    public void sortComponentList()
    {
      Collections.sort(mi_ComponentList);
    }

    public TrayInfo getTrayInfo()
    {
      return mi_TrayInfo;
    }

//-------------------------------------------------------------
// Overrides of class Object
//-------------------------------------------------------------
    public String toString()
    {
      return mi_DisplayName;
    }

//-------------------------------------------------------------
// Comparable Interface
//-------------------------------------------------------------
    public int compareTo(Object pi_Obj) {
      // A null argument makes both tests false and returns 1; Arrays.sort here never passes null,
      // because every element is a TrayObject.
      TrayObject tobj = (TrayObject)pi_Obj;


      // Example: ids 2 and 5 give -1, 5 and 5 give 0, and 5 and 2 give 1.
      if ((pi_Obj != null) && (this.getTrayInfo().getTrayId() < tobj.getTrayInfo().getTrayId())) {
        return -1;
      }
      else if ((pi_Obj != null) && (this.getTrayInfo().getTrayId() == tobj.getTrayInfo().getTrayId()) )
      {
        return 0;
      }
      else
      {
          return 1;
      }
    }
  } // class TrayObject

  /**
   * Pairs the RTRObject sent to the facade with the label shown in the combobox; drive entries
   * also carry a base name, drawer and slot for numeric ordering.
   */
  private class ComponentObject
    implements Comparable
  {
    //----------------------------------------------------------
    // Attributes
    //----------------------------------------------------------
    private RTRObject mi_RTRObject;
    private String mi_DisplayName;

    /**
     * Set only by the drive constructors; it decides whether compareTo orders numerically or by
     * label text.
     */
    private String mi_BaseName = null;
    /**
     * Left at 0 by the two-argument and slot-only constructors.
     */
    private int mi_Drawer;
    private int mi_Slot;

    //----------------------------------------------------------
    // Construction
    //----------------------------------------------------------
    public ComponentObject(RTRObject pi_RTRObject, String pi_DisplayName)
    {
      mi_DisplayName = pi_DisplayName;
      mi_RTRObject = pi_RTRObject;
    }

    public ComponentObject(RTRObject pi_RTRObject, String pi_DisplayName, int pi_Slot, String pi_BaseName)
    {
      this(pi_RTRObject, pi_DisplayName);
      mi_BaseName = pi_BaseName;
      mi_Slot = pi_Slot;
    }

    public ComponentObject(RTRObject pi_RTRObject, String pi_DisplayName, int pi_Drawer, int pi_Slot, String pi_BaseName)
    {
      this(pi_RTRObject, pi_DisplayName);
      mi_BaseName = pi_BaseName;
      mi_Drawer = pi_Drawer;
      mi_Slot = pi_Slot;
    }

//-------------------------------------------------------------
// New interface of class
//-------------------------------------------------------------
    public RTRObject getRTRObject()
    {
      return mi_RTRObject;
    }

//-------------------------------------------------------------
// Overrides of class Object
//-------------------------------------------------------------
    public String toString()
    {
      return mi_DisplayName;
    }

//-------------------------------------------------------------
// Comparable Interface
//-------------------------------------------------------------
    public int compareTo(Object pi_Obj)
    {
      ComponentObject cobj = (ComponentObject)pi_Obj;
      int compValue;

      // Numeric ordering applies only when both sides have a base name; a drive compared with a
      // non-drive falls through to the label comparison.
      if ((mi_BaseName != null) && (cobj.mi_BaseName != null))
      {
        compValue = mi_BaseName.compareTo(cobj.mi_BaseName);
        if (compValue != 0)
          return compValue;
// Order by drawer first, then by slot
if ((cobj.mi_Drawer != -1) && (mi_Drawer != -1)) {
  // Example: drawer 2 slot 5 against drawer 1 slot 12 gives 2 - 1 = 1, so the first sorts after;
  // with equal drawers, slots 5 and 12 give 5 - 12 = -7.
  if (cobj.mi_Drawer != mi_Drawer)
    return ((mi_Drawer - cobj.mi_Drawer));
  else {
    if (cobj.mi_Slot != mi_Slot)
      return (mi_Slot - cobj.mi_Slot);
    else
      return 0;
  }
}
else {
  if (cobj.mi_Slot != mi_Slot)
    return (mi_Slot - cobj.mi_Slot);

      return 0;
    }
  }
  else {
    // Plain String order compares character by character, so a label ending in 10 sorts before one
    // ending in 2.
    return (toString().compareTo(cobj.toString()));
  }

}
  } // class ComponentObject

}
