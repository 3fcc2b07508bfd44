package zaltevo.v1080api06.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.sam.util.DecimalSpinBox;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.sam.volume.CapacityUnitsJComboBox;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.WorkaroundJLabel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.PhysicalDriveType;
import zaltevo.v1080api06.symbol.VolumeGroup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Allows user to expand or increase the capacity of an existing volume.
 */
public abstract class IncreaseCapacityDialog extends ParentModalDialog
  implements ActionListener, ChangeListener, BackgroundTaskComplete
{
  /**
   * Don't want zero capacity!
   */
  static final double NON_ZERO_MINIMUM = 0.001;

  /**
   * Remaining free capacity at or below this threshold is treated as zero.
   */
  static final double CAPACITY_EQUALITY_THRESHHOLD = 1048576.0;

  /**
   * Total capacity of all free space for the given configuration.
   */
  protected long m_FreeCapInBytes;

  /**
   * Current capacity of the selected volume.
   */
  protected long m_CurrentCapInBytes;

  /**
   * Expanded capacity of the volume after Expand Volume is selected.
   */
  protected double m_FinalCapInBytes;

  /**
   * Holds the original final capacity. As drives are changed,
   * the global default storage for m_FinalCapInBytes is changed. However, this
   * variable always maintains the original intended final capacity.
   */
  protected double m_OrigFinalCapInBytes;

  /**
   * The volume we want to expand.
   */
  protected VolumeInfo m_SelectedVolume;

  /**
   * Drives to be added for the expansion.
   */
  protected DriveInfo[] m_DriveInfos;

  /**
   * Static area where free capacity is displayed.
   */
  protected JLabel m_FreeCapValueLabel;

  /**
   * Static area where current capacity is displayed.
   */
  protected JLabel m_CurrentCapValueLabel;

  /**
   * Static area where final capacity is displayed.
   */
  protected JLabel m_FinalCapValueLabel;

  /**
   * The current text message to be displayed.
   */
  protected String m_MessageString;

  /**
   * New capacity.
   */
  private long m_NewCapacityInBytes;

  /**
   * Updated each time a user changes the spinbox value. Used only
   * to help determine the final capacity value.
   */
  private long m_SpinnerCapInBytes;

  /**
   * The maximum calculated capacity for the volume being expanded.
   */
  private long m_MaxCapInBytes;

  /**
   * OK button.
   */
  private JButton m_OKButton;

  /**
   * Help button for this dialog.
   */
  protected JButton m_HelpButton;

  /**
   * Lets the user add more drives. Disabled when no free drives are available.
   */
  private JButton m_AddDrivesButton;

  /**
   * Cancel dialog button.
   */
  private JButton m_CancelButton;

 /**
   * Displays currently assigned drives.
   * If no drives are assigned, "None" is displayed.
   */
  private JLabel m_DrivesInfoLabel;

  /**
   * The storage array facade.
   */
  private StorageArrayFacade m_Array;

  /**
   * Storage array info for the array.
   */
  protected StorageArrayInfo m_StorageArrayInfo;

  /**
   * A spinbox used to set the increase capacity.
   * Updated by user.
   */
  private DecimalSpinBox m_CapacitySpinBox;

  /**
   * A dialog that prevents all user interaction.
   */
  private BusyWindow m_BusyWindow;

  /**
   * Online help broker.
   */
  private HelpBroker m_HelpBroker;

  /**
   * True when start volume expansion called.
   */
  private boolean m_IsFinalRequest;

  /**
   * True, once value of m_OrigFinalCapInBytes is determined.
   */
  private boolean m_IsOrigFinalCapValid;

  /**
   * Lets user choose units to display the capacity in, e.g. MB.
   */
  protected CapacityUnitsJComboBox m_CapacityUnitsComboBox;

  /**
   * Parent frame.
   */
  private Window m_Parent;

  /**
   * Reference to this dialog, used as parent of message dialogs.
   */
  private IncreaseCapacityDialog m_IncreaseCapacityDialog;

  /**
   * Initializes instance variables and creates the dialog GUI contents.
   * @param parent the parent frame
   * @param array the storage array facade
   * @param selectedVolume the volume to be enlarged
   * @param helpBroker online help
   */
  public IncreaseCapacityDialog(final Window parent, final StorageArrayFacade array, final VolumeInfo selectedVolume,
    final HelpBroker helpBroker)
  {
    super(parent);

    JPanel contentPanel = new JPanel(new BorderLayout());
    JPanel capacityPanel = new JPanel();

    JPanel attrPanel = null;

    JPanel buttonPanel = new JPanel();
    Box box = new Box(BoxLayout.Y_AXIS);
    m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();

    Box spinBoxRow = new Box(BoxLayout.X_AXIS);
    Box increaseLabelRow = new Box(BoxLayout.X_AXIS);
    Box finalCapRow = new Box(BoxLayout.X_AXIS);
    JLabel drivesToAddLabel = new JLabel(Resource.getString("INCREASE_CAP_DRIVES_TO_ADD"));
    JLabel increaseLabel = new JLabel(Resource.getString("INCREASE_CAP_INCREASE_CAP_LABEL"));
    JLabel unitsLabel = new JLabel(Resource.getString("INCREASE_CAP_UNITS"));
    JLabel finalCapLabel = new JLabel(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"));

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    m_DriveAdvice = new TextAreaNoFocus(contentPanel.getBackground(),
      Resource.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES"));

    // Initialize instance variables
    increaseLabel.setDisplayedMnemonic(Resource.getChar("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC"));
    unitsLabel.setDisplayedMnemonic(Resource.getChar("INCREASE_CAP_UNITS_MNEMONIC"));

    m_Array = array;
    m_StorageArrayInfo = m_Array.getStorageArrayInfo();
    m_SelectedVolume = selectedVolume;
    m_HelpBroker = helpBroker;
    m_IsFinalRequest = false;
    m_Parent = parent;
    m_IncreaseCapacityDialog = this;

    // Calculate level 1 attributes for display
    m_CurrentCapInBytes = m_SelectedVolume.getCapacity();
    m_NewCapacityInBytes = m_FreeCapInBytes + m_CurrentCapInBytes;

    // Dialog elements and formatting
    m_CapacityUnitsComboBox.addItemListener(new ItemListener()
    {
      public void itemStateChanged(final ItemEvent e)
      {
        // Output data in the new selected units
        updateCurrentCapValueLabel();
        updateFreeCapValueLabel();
        m_NewCapacityInBytes = m_CurrentCapInBytes +
          DisplayCapacity.convertFromCapacityUnits(m_CapacitySpinBox.getValue(), m_CapacityUnitsComboBox.getUnit());
        updateFinalCapValueLabel();
        updateVolumeTypeSpecificLabels();
      }
    });

    unitsLabel.setLabelFor(m_CapacityUnitsComboBox);
    attrPanel = createAttributePanel();


    contentPanel.setBorder(new EmptyBorder(15, 14, 7, 14));

    // Add the attribute panel as the first section
    box.add(attrPanel);

    // Build a box for the quantity of new capacity to add, pass it as a section of dialog
    capacityPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
      Resource.getString("INCREASE_CAP_CAP_BORDER_TEXT")));
    capacityPanel.setLayout(gbl);

    // Set constraints
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth  = 10;
    gbc.gridheight = 1;
    gbc.weightx    = 10.0;
    gbc.weighty    = 10.0;
    gbc.fill       = GridBagConstraints.HORIZONTAL;
    gbc.insets     = new Insets(0, 0, 10, 0);

    // Advice about choosing drives
    m_DriveAdvice.setForeground(contentPanel.getForeground());
    m_DriveAdvice.setSize(300, 50);
    capacityPanel.add(m_DriveAdvice, gbc);

    gbc.gridy = 2;
    gbc.gridwidth  = 2;
    gbc.insets     = new Insets(0, 0, 0, 0);
    capacityPanel.add(drivesToAddLabel, gbc);

    gbc.gridy = 3;
    gbc.insets = new Insets(0, 0, 10, 0);
    m_DrivesInfoLabel = new WorkaroundJLabel(this.buildDriveLocationString());
    capacityPanel.add(m_DrivesInfoLabel, gbc);

    gbc.gridy = 5;
    gbc.insets = new Insets(0, 0, 3, 0);
    gbc.gridwidth  = 2;
    gbc   .fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    increaseLabelRow.add(increaseLabel);
    increaseLabelRow.add(Box.createHorizontalStrut(10));
    increaseLabelRow.add(unitsLabel);
    capacityPanel.add(increaseLabelRow, gbc);

    gbc.gridy = 6;
    gbc.gridwidth  = 2;
    gbc.insets = new Insets(0, 0, 10, 0);

    m_CapacitySpinBox = new DecimalSpinBox();
    m_CapacitySpinBox.setUseRounding(false);
    m_CapacitySpinBox.setPreferredSize(new Dimension(100, 22));
    m_CapacityUnitsComboBox.setPreferredSize(new Dimension(50, 22));
    m_CapacitySpinBox.setLabelOf(increaseLabel);

    // To disable OK button, set the spinbox minimum to 0.
    // If it is greater than zero, we must enable the OK button here.
    if (0 == m_FreeCapInBytes)
    {
      m_CapacitySpinBox.setMinimum(0);
    }
    else
    {
      m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);
    }

    m_CapacitySpinBox.setPosition(DisplayCapacity.convertFromCapacityUnits(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit()));
    m_CapacitySpinBox.setMaximum(Double.MAX_VALUE);
    m_CapacitySpinBox.addChangeListener(this);
    spinBoxRow.add(m_CapacitySpinBox);
    spinBoxRow.add(Box.createHorizontalStrut(25));
    spinBoxRow.add(m_CapacityUnitsComboBox);
    capacityPanel.add(spinBoxRow, gbc);

    gbc.gridy = 8;
    gbc.fill  = GridBagConstraints.HORIZONTAL;
    gbl.setConstraints(finalCapRow, gbc);
    finalCapRow.add(finalCapLabel);
    updateFinalCapValue();  // accounts for m_SpinnerCapInBytes
    m_FinalCapValueLabel = new WorkaroundJLabel(
      DisplayCapacity.format(m_FinalCapInBytes, true).toString());
    finalCapRow.add(m_FinalCapValueLabel);

    capacityPanel.add(finalCapRow);

    box.add(Box.createVerticalStrut(10));
    box.add(capacityPanel);

    contentPanel.add(box, BorderLayout.CENTER);

    // Create the button panel
    box.add(Box.createVerticalStrut(10));
    new BoxLayout(buttonPanel, BoxLayout.X_AXIS);
    m_OKButton = new JButton(Resource.getString("OKDOT"));

    m_HelpButton = new JButton(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    m_AddDrivesButton = new JButton(Resource.getString("INCREASE_CAP_ADD_DRIVES_BUTTON"));
    m_AddDrivesButton.setMnemonic(KeyEvent.VK_A);
    m_CancelButton = new JButton(Resource.getString("CANCEL"));
    m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);

    // Add the buttons and set the layout
    buttonPanel.add(m_OKButton);
    buttonPanel.add(Box.createHorizontalStrut(5));
    buttonPanel.add(m_CancelButton);
    buttonPanel.add(Box.createHorizontalStrut(5));
    buttonPanel.add(m_AddDrivesButton);
    buttonPanel.add(Box.createHorizontalStrut(5));
    buttonPanel.add(m_HelpButton);

    // Set OK button as default choice and enable help
    getRootPane().setDefaultButton(m_OKButton);

    if (null != m_HelpBroker)
    {
      m_HelpBroker.enableHelpKey(getRootPane(), "increase_vol_capacity", null);
    }

    if (null != m_HelpBroker)
    {
      m_HelpBroker.enableHelpOnButton(m_HelpButton, "increase_vol_capacity", null);
    }
    CSH.setHelpIDString(m_HelpButton, "increase_vol_capacity");

    // Add action listeners
    m_OKButton.addActionListener(this);
    m_HelpButton.addActionListener(this);
    m_AddDrivesButton.addActionListener(this);
    m_CancelButton.addActionListener(this);

    // Add all to contentPanel
    contentPanel.add(buttonPanel, BorderLayout.SOUTH);
    setContentPane(contentPanel);

    // If no free capacity at all, disable OK button
    if (0 == m_FreeCapInBytes)
    {
      m_OKButton.setEnabled(false);
      m_OKButton.repaint();
    }

    new BackgroundTaskAdapter(parent)
    {
      /**
       * Checks whether any drives can be added and updates the Add Drives button and advice text.
       */
      public void performOp() throws Exception
      {
        DriveInfo[] selectedDrives;
        VolumeGroup volumeGroupInfo = m_SelectedVolume.getVolumeGroupInfo();

        selectedDrives = VolumeUtils.buildDriveList(m_Parent, m_Array, volumeGroupInfo, m_StorageArrayInfo);

        if (selectedDrives.length > 0)
        {
          m_AddDrivesButton.setEnabled(true);
          m_DriveAdvice.setText(Resource.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES"));
        }
        else
        {
          m_AddDrivesButton.setEnabled(false);
          m_DriveAdvice.setText(Resource.getString("INCREASE_CAP_NO_FREE_DRIVES"));
        }
      }

      public void success()
      {
        setSize(getPreferredSize());
        m_IncreaseCapacityDialog.setInitialFocusTo(m_CapacitySpinBox);
        VolumeUtils.centerDialog(m_IncreaseCapacityDialog);
        Trace.println(61, "Finishing constructor execution");
      }

      public void passwordCancel()
      {
      }

      public void displayError(Exception e)
      {
        ManagementOperationFailedException moex = null;
        WindowAdapter windowListener = new WindowAdapter()
        {
          public void windowClosed(final WindowEvent e)
          {
          }
        };

        if (e instanceof ManagementOperationFailedException)
        {
          moex = (ManagementOperationFailedException)e;
          ExceptionHandler.showDialog(m_Parent, moex, m_Array, windowListener);
        }
        else
        {
          ExceptionHandler.showDialog(m_Parent, e, "Exception during operation: " + e.getMessage(), "Refreshing facade",
            m_Array, windowListener);
        }

        if (Trace.isTracing(61))
        {
          Trace.println(61, "Error performing Force of volume group: " + e.getMessage());
          if (e instanceof ManagementOperationFailedException)
          {
            Trace.println(61, "JALReturnCode " + moex.getJALReturnCode().getValue());
            Trace.println(61, "SYMbolOperation " + moex.getSYMbolOperation());
            Trace.println(61, "The trace:");

            StringWriter writer = new StringWriter();
            moex.printStackTrace(new PrintWriter(writer));

            Trace.println(61, writer.toString());
          }
        }

      }
    }.start();
  }

  public void setVisible(final boolean visible)
  {
    if (visible)
    {
      if (m_StorageArrayInfo.getFreeExtentInfosInVolGroup(
        m_SelectedVolume.getVolumeGroupRef()).length != 0)
      {
        updateMaxCapValue(m_Parent);
      }
      else
      {
        super.setVisible(true);
      }
    }
    else
    {
      super.setVisible(visible);
    }
  }

  /**
 	 * If it's the Cancel button, dispose of the dialog.  If it's the OK button, confirm and
 	 * expand the volume.  If it's the Add Drives button, pop up the add drives dialog.
   */
  public void actionPerformed(final ActionEvent e)
  {
    Object source = e.getSource();
    int bestRAIDLevel = 0;
    int volumeGroupMaxDrives = 0;
    MessagePanel message = null;

    if (source == m_CancelButton)
    {
      this.setVisible(false);
      super.closeWindow();
    }

    else if (source == m_OKButton)
    {
      double maxCapacity = DisplayCapacity.convertToUnit(m_FreeCapInBytes,
        m_CapacityUnitsComboBox.getUnit());

      if (m_CapacitySpinBox.getValue() > maxCapacity)
      {
        Object[] args = {
          new Double(maxCapacity), m_CapacityUnitsComboBox.getCapacityUnitsAsString () };
        String confirmInitMsg = MessageFormat.format(
          Resource.getString("INCREASE_CAP_VOLUME_EXCEEDED_SIZE"), args);

        message = new MessagePanel(
          Resource.getString("ERROR"),
          confirmInitMsg,
          4,
          3,
          false);

        message.setDefaultButton(MessagePanel.OK_LABEL);
        message.showDialog(this, true);

        // If they hit OK, set the spinbox to max
        m_CapacitySpinBox.setPosition(
          DisplayCapacity.convertToUnit(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit()));
      }
      else
      {
        // Display confirmation after verifying max limit.
        if (this.isEnabled())
        {
            message = new MessagePanel(
            getSubClassTitle(),
            this.buildConfirmMsg(),
            UIManager.getIcon("OptionPane.warningIcon"),
            5,
            false);

          message.setDefaultButton(MessagePanel.NO_LABEL);
          message.showDialog(this, true);
          message.addDialogPanelListener(new DialogPanelListener()
          {
            public void panelClosed(final DialogPanelEvent e)
            {
              MessagePanel messageHandler = (MessagePanel)e.getSource();
              if (messageHandler.getResponse().equals(MessagePanel.YES_LABEL))
              {
                expandVolume();
                closeWindow();
              }
            }
          });
        }
      }
    }
    else if (source == m_AddDrivesButton)
    {
      VolumeGroup volumeGroupInfo = m_SelectedVolume.getVolumeGroupInfo();
      int level = volumeGroupInfo.getRaidLevel().getValue();
      DriveInfo[] drivesInVolumeGroup = m_Array.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

      // Can still rope in more drives... just continue.
      if ((level != 3 && level != 5 && level != 6)
        || drivesInVolumeGroup.length < 30)
      {
        new DVEAddDrivesDialog(this, m_Array, m_SelectedVolume.getVolumeGroupInfo(), m_HelpBroker);
      }
      else
      {
        Object[] args = {Integer.toString(level)};
        final MessagePanel driveLimitMessage = new MessagePanel(
          Resource.getString("DCE_DRIVE_LIMIT_TITLE"),
          MessageFormat.format(
          Resource.getString("DCE_DRIVE_LIMIT_TEXT"), args),
          4,
          3,
          false);

        driveLimitMessage.showDialog(m_IncreaseCapacityDialog, true);
        driveLimitMessage.addDialogPanelListener(new DialogPanelListener()
        {
          public void panelClosed(final DialogPanelEvent e)
          {
            // No free space... remove the dialog
            if (m_FreeCapInBytes == 0)
            {
              driveLimitMessage.getOwner().dispose();
            }
          }
        });
      }

    }
  }


  /**
   * Whether any available drive of the given physical drive type exists, e.g. SAS v. FC v. SATA.
   */
  public static boolean isAnyDriveFree(final StorageArrayInfo arrayInfo, final PhysicalDriveType physicalDriveType)
  {
    boolean isFree = false;

    DriveInfo[] driveInfo = arrayInfo.getDriveInfos();

    for (int i = 0; i < driveInfo.length; i++)
    {
      // If the drive is not being used in any volume group and is of
      // the same physical drive type
      if (true == driveInfo[i].getAvailable() &&
        physicalDriveType.getValue() == driveInfo[i].getPhyDriveType().getValue())
      {
        isFree = true;

        break;
      }
    }

    return isFree;
  }

  /**
   * Implements state change adapter to watch for spin box increments or decrements.
   */
  public void stateChanged(final ChangeEvent e)
  {
    // Get the value of the spinner box
    double number = m_CapacitySpinBox.getValue();
    m_NewCapacityInBytes = m_CurrentCapInBytes +
      DisplayCapacity.convertFromCapacityUnits(number, m_CapacityUnitsComboBox.getUnit());

    updateFinalCapValueLabel();
  }

  /**
   * Called when a background task completes. Updates the free capacity from the
   * calculated maximum, or closes the dialog after the expansion request.
   */
  public void done()
  {
    // Close waiting window
    closeBusyWindow();

    if (false == m_IsFinalRequest)
    {
      if ((m_MaxCapInBytes - m_CurrentCapInBytes) >
        IncreaseCapacityDialog.CAPACITY_EQUALITY_THRESHHOLD)
      {
        m_FreeCapInBytes = m_MaxCapInBytes - m_CurrentCapInBytes;
      }
      else
      {
        // Less than 1MB (threshhold)
        m_FreeCapInBytes = 0;
        m_CapacitySpinBox.setMinimum(0);
      }
      updateFreeCapValueLabel();

      // Make adjustments to spin box
      updateSpinBox();
      updateFinalCapValueLabel();

      // Update the drive assignment info
      m_DrivesInfoLabel.setText(this.buildDriveLocationString());
      m_DrivesInfoLabel.revalidate();

      if (false == m_IsOrigFinalCapValid)
      {
        m_IsOrigFinalCapValid = true;
        m_OrigFinalCapInBytes = m_FinalCapInBytes;
      }

      Trace.startGroup(61);
      Trace.println(61,
        "calculateDVECapacity() returned max volume capacity of: " + m_MaxCapInBytes + " bytes");

      Trace.println(61,
        "calculateDVECapacity() background task completing.");
      Trace.endGroup(61);

      if (!isVisible())
      {
        super.setVisible(true);
      }
    }
    else
    {
      Trace.println(61,
        "startVolumeExpansion() background task completing.");

      // Close dialog.
      super.closeWindow();
    }
  }

  /**
   * Processes exceptions from the background tasks. For return code 30 the
   * dialog is closed without a message.
   */
  public void handleException(final Exception er)
  {
    // Close waiting window
    closeBusyWindow();

    if (er instanceof ManagementOperationFailedException)
    {
      ManagementOperationFailedException moEx =
        (ManagementOperationFailedException) er;

      // Special case
      if (moEx.getSymbolReturnCodeValue() !=
        30)
      {
        // Default action
        ExceptionHandler.showDialog(this, moEx, m_Array);
      }

      else
      {
        closeBusyWindow();

        // Close dialog.
        super.closeWindow();
      }
    }
    else
    {
      ExceptionHandler.showDialog(this, er, er.toString(),
        Resource.getString("INCREASE_CAPACITY_OP_MESG"), m_Array);
    }
  }

  /**
   * Implemented by subclasses to provide the dialog title.
   * @return the string to set as the title of the DialogPanel
   */
  protected abstract String getSubClassTitle();


  /**
   * Used to build the capacity area.
   * @return a JPanel containing the attributes for this dialog
   */
  protected abstract JPanel createAttributePanel();

  /**
   * Builds the confirmation message for this dialog.
   * @return a String containing the confirmation message
   */
  protected abstract String buildConfirmMsg();

  /**
   * Implemented by all subclasses to fill in type-specific areas of the
   * increase capacity dialog.
   */
  protected abstract void updateVolumeTypeSpecificLabels();

  /**
   * Builds a string representation of the drive locations, as tray and slot of each drive.
   */
  protected String buildDriveLocationString()
  {
    // Updated each time changeDrives is called
    StringBuffer locationInfo = new StringBuffer();

    Object[] args = new Object[2];
    if (null != m_DriveInfos && m_FreeCapInBytes != 0)
    {
      for (int i = 0; i < m_DriveInfos.length; i++)
      {
        args[0] = Integer.toString(m_DriveInfos[i].getLocationInfo().getTrayInfo().getTrayId());
        args[1] = m_DriveInfos[i].getDriveSlotName();

        locationInfo.append(
          MessageFormat.format(Resource.getString("INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS"),
          args)
          + " ");
      }
    }
    else
    {
      // If there is no free capacity available
      locationInfo.append(Resource.getString("INCREASE_CAP_NONE"));
    }

    return locationInfo.toString();
  }


  /**
   * Called by all subclasses when the drives are changed in the selection dialog.
   * This prevents the need to manually close and reopen the dialog
   * to compute corrected maximum extension capacity.
   */
  protected void changeDrives()
  {
    // Update the maximum possible extension capacity.
    // Use the thread.
    updateMaxCapValue(this);
    updateFreeCapValueLabel();
    updateSpinBox();

    // Update the drive assignment info
    m_DrivesInfoLabel.setText(this.buildDriveLocationString());
    m_DrivesInfoLabel.revalidate();
  }

  /**
   * Adjusts position, etc.
   */
  private void updateSpinBox()
  {
    // Make adjustments to spin box
    m_CapacitySpinBox.setPosition(
      DisplayCapacity.convertToUnit(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit()));
    if (0 == m_FreeCapInBytes)
    {
      m_CapacitySpinBox.setMinimum(0);

      // Disable OK button
      m_OKButton.setEnabled(false);
      m_OKButton.repaint();
    }
    else
    {
      m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);

      // Enable OK button
      m_OKButton.setEnabled(true);
      m_OKButton.repaint();
    }

    m_CapacitySpinBox.revalidate();
  }

  /**
   * Starts a background task to compute the maximum DVE volume capacity. Called
   * when the dialog is shown and each time changeDrives is executed.
   * @param parent the parent frame
   */
  private void updateMaxCapValue(final Window parent)
  {
    Trace.println(61,
      "calculateDVECapacity() starting in background task to get max volume capacity.");

    m_BusyWindow = new BusyWindow(parent);
      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();

      new BackgroundTask(this)
      {
        public void performOp() throws ManagementOperationFailedException
        {
          // Get the maximum capacity when associated with the drive slots given
          m_MaxCapInBytes = m_Array.calculateDVECapacity(m_SelectedVolume, m_DriveInfos);
        }

      }.start();
  }

  /**
   * Updates current capacity
   */
  void updateCurrentCapValueLabel()
  {
    // TO DO: CapacityUnitsJComboBox
    m_CurrentCapValueLabel.setText(DisplayCapacity.format(m_CurrentCapInBytes, true).toString());
    m_CurrentCapValueLabel.revalidate();
  }

  /**
   * Updates current free capacity.
   */
  private void updateFreeCapValueLabel()
  {
    // TO DO: CapacityUnitsJComboBox
    m_FreeCapValueLabel.setText(DisplayCapacity.format(m_FreeCapInBytes, true).toString());

    m_FreeCapValueLabel.revalidate();
  }

  /**
   * Keeps m_SpinnerCapInBytes and m_FinalCapInBytes updated.
   */
  private void updateFinalCapValue()
  {
    m_SpinnerCapInBytes =
      DisplayCapacity.convertFromCapacityUnits(m_CapacitySpinBox.getValue(),
      m_CapacityUnitsComboBox.getUnit());

    m_FinalCapInBytes = m_CurrentCapInBytes + m_SpinnerCapInBytes;
  }

  /**
   * Updates final expanded capacity. Called when user changes units, etc.
   */
  void updateFinalCapValueLabel()
  {
    updateFinalCapValue();
    // TO DO: CapacityUnitsJComboBox
    m_FinalCapValueLabel.setText(
      DisplayCapacity.format(m_FinalCapInBytes, true).toString());
    m_FinalCapValueLabel.revalidate();
  }


/**
   * Kicks off the background task that ultimately calls the SYMbol command that performs
   * the actual expansion.
   */
  private void expandVolume()
  {
    Trace.println(61,
      "startVolumeExpansion() starting in background task to launch expansion.");

    m_BusyWindow = new BusyWindow(this);
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();

    m_IsFinalRequest = true;

    new BackgroundTask(this)
    {
      public void performOp()
      throws ManagementOperationFailedException
      {
        m_Array.startVolumeExpansion(m_SelectedVolume, m_DriveInfos, m_NewCapacityInBytes);
      }

    }.start();
  }

  /**
   * Closes the "please wait" dialog.
   */
  private void closeBusyWindow()
  {
    if (m_BusyWindow != null)
    {
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      m_BusyWindow = null;
    }
  }


  /**
   * Advice about choosing free drives, or that none are available.
   */
  private TextAreaNoFocus m_DriveAdvice;

}
