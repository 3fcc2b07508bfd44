/*
 * Runs a modal dialog that lets the user choose how much capacity to add to a selected volume,
 * shows the current, free and resulting capacities, and then launches the expansion. Subclasses
 * supply the attribute panel, title, confirmation text and extra labels through the abstract
 * methods. The constructor builds the layout with no free capacity, so OK starts disabled.
 * Background tasks report back through done() or handleException(), and the flag m_IsFinalRequest
 * tells done() whether a maximum-capacity query or the expansion itself just finished. The spinner
 * value, the units combo box and the byte fields are kept in step by the update helpers.
 */
package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.sam.util.DecimalSpinBox;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.volume.CapacityUnitsJComboBox;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.symbol.DriveRef;
import zaltevo.v1015api00.symbol.PhysicalDriveType;
import zaltevo.v1015api00.symbol.VolumeGroup;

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
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The abstract base class for Increase Capacity Dialog subclasses - provides common methods
 * and attributes.
 */
public abstract class IncreaseCapacityDialog extends ParentModalDialog implements ActionListener,
                                                                                  ChangeListener,
                                                                                  BackgroundTaskComplete
{
  /**
   * Lowest spinner value allowed while free capacity exists, so that OK cannot submit an increase
   * of zero.
   */
  static final double NON_ZERO_MINIMUM = 0.001;
  /**
   * 1048576 bytes is 1 MiB; done() treats any smaller gap between maximum and current capacity as
   * no free space at all.
   */
  static final double CAPACITY_EQUALITY_THRESHHOLD = 1048576;  //if free space exceeds
  // current capacity by this many byes, non-zero free space exists.

  protected long                   m_FreeCapInBytes;
  protected long                   m_CurrentCapInBytes;
  /**
   * Current capacity plus the spinner amount in bytes, recomputed by updateFinalCapValue() and
   * shown in m_FinalCapValueLabel.
   */
  protected double                 m_FinalCapInBytes;
  /**
   * Captured once, on the first maximum-capacity result in done(), and guarded by
   * m_IsOrigFinalCapValid.
   */
  protected double                 m_OrigFinalCapInBytes;
  protected VolumeInfo             m_SelectedVolume;
  protected DriveInfo[]            m_DriveInfos;
                                                        
  protected JLabel                 m_FreeCapValueLabel;
  protected JLabel                 m_CurrentCapValueLabel;
  protected JLabel                 m_FinalCapValueLabel;

  protected String                 m_MessageString;

  /**
   * Set in the constructor and in stateChanged() as current capacity plus the spinner amount; it
   * is kept separately from m_FinalCapInBytes.
   */
  long                             m_NewCapacityInBytes;
  /**
   * Last spinner value converted to bytes; the units listener uses it to re-express the same byte
   * count in a newly chosen unit.
   */
  private long                     m_SpinnerCapInBytes;  //helper for updateFinalCapValue()
  /**
   * Read by done() to derive the free capacity; it is not assigned anywhere in this class.
   */
  long                             m_MaxCapInBytes;

  private JButton                  m_OKButton;
  protected JButton                m_HelpButton;
  JButton                          m_AddDrivesButton;
  private JButton                  m_CancelButton;
  private JLabel                   m_DrivesInfoLabel;
  StorageArrayFacade               m_Array;
  protected StorageArrayInfo       m_StorageArrayInfo;
  DecimalSpinBox                   m_CapacitySpinBox;
  private BusyWindow               m_BusyWindow;
  private HelpBroker               m_HelpBroker;
  /**
   * False while the background work is only a capacity query; expandVolume() sets it to true, so
   * the next done() closes the window instead of refreshing it.
   */
  private boolean                  m_IsFinalRequest;
  /**
   * Makes sure m_OrigFinalCapInBytes is recorded only on the first completed capacity query.
   */
  private boolean                  m_IsOrigFinalCapValid;

  protected CapacityUnitsJComboBox m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();
  Window                           m_Parent;
  /**
   * Self reference used inside anonymous listeners, where this would refer to the listener rather
   * than to the dialog.
   */
  IncreaseCapacityDialog           m_IncreaseCapacityDialog;
  private DriveRef[]               m_DriveRefs;
  TextAreaNoFocus                  m_DriveAdvice;

  /**
   * Builds the whole layout before any capacity query has run, so m_FreeCapInBytes is still 0
   * here. The spinner therefore starts at a minimum of 0, OK is disabled, and the drive list shows
   * the none text.
   */
  public IncreaseCapacityDialog(Window parent, 
                                StorageArrayFacade saf, 
                                VolumeInfo selectedVolume, 
                                HelpBroker helpBroker)
  {
    super(parent);

    JPanel contentPanel = new JPanel(new BorderLayout());
    JPanel attrPanel = new JPanel();
    JPanel finalCapPanel = null;
    JPanel buttonPanel = new JPanel();
    Box vBox = new Box(BoxLayout.Y_AXIS);
    Box hBox = new Box(BoxLayout.X_AXIS);
    Box increaseCapHBox = new Box(BoxLayout.X_AXIS);
    Box finalCapHBox = new Box(BoxLayout.X_AXIS);
    JLabel titleLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_DRIVES_TO_ADD"));
    JLabel increaseCapLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_INCREASE_CAP_LABEL"));
    JLabel unitsLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_UNITS"));
    JLabel newCapLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"));
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    JScrollPane tableScrollPane = null;
    Object tableLayout = null;
    m_DriveAdvice = new TextAreaNoFocus(contentPanel.getBackground(), Resource
                .getString("INCREASE_CAP_CHOOSE_FREE_DRIVES"));

    increaseCapLabel.setDisplayedMnemonic(Resource.getChar("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC"));
    unitsLabel.setDisplayedMnemonic(Resource.getChar("INCREASE_CAP_UNITS_MNEMONIC"));
    
    m_Array = saf;

    m_StorageArrayInfo = m_Array.getStorageArrayInfo();
    m_SelectedVolume = selectedVolume;
    m_HelpBroker = helpBroker;
    m_IsFinalRequest = false;

    //store a handle to 'this' and the object's parent window
    m_Parent = parent;
    // Used by the drive-limit message, which must be shown on top of this dialog.
    m_IncreaseCapacityDialog = this;

    m_CurrentCapInBytes = m_SelectedVolume.getCapacity();
    // m_FreeCapInBytes is still its default of 0 here, so this equals the current capacity.
    m_NewCapacityInBytes = m_FreeCapInBytes + m_CurrentCapInBytes;

    // Changing the unit keeps the byte amount fixed. For example, if m_SpinnerCapInBytes holds 2
    // GB and the unit becomes MB, the spinner is moved to the MB value of those same 2 GB, and
    // then every label is reformatted.
    m_CapacityUnitsComboBox.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent ie)
      {
        m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_SpinnerCapInBytes,
                                                                    m_CapacityUnitsComboBox.getUnit()));
        updateCurrentCapValueLabel();
        updateFreeCapValueLabel();
        updateFinalCapValueLabel();

//    This will be overriden by subclasses
        updateVolumeTypeSpecificLabels();
      }
    });

    unitsLabel.setLabelFor(m_CapacityUnitsComboBox);

    contentPanel.setBorder(new EmptyBorder(15, 14, 7, 14));
    // The subclass panel is created here, before the labels below; the current and free value
    // labels are not assigned in this class, so the subclass must assign them before a unit change
    // or done() updates them.
    vBox.add(createAttributePanel());

    attrPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource
                .getString("INCREASE_CAP_CAP_BORDER_TEXT")));
    attrPanel.setLayout(gridBag);

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    // The advice text spans the full ten-column width on row 0; the later rows narrow gridwidth
    // back to 2.
    gridBagConstraints.gridwidth = 10;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 10;
    gridBagConstraints.weighty = 10;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 0, 10, 0); // top-left-bottom-right
    m_DriveAdvice.setForeground(contentPanel.getForeground());
    m_DriveAdvice.setSize(300, 50);
    attrPanel.add(m_DriveAdvice, gridBagConstraints);

    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0); // top-left-bottom-right
    attrPanel.add(titleLabel, gridBagConstraints);

    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new Insets(0, 0, 10, 0); // top-left-bottom-right
    m_DrivesInfoLabel = new WorkaroundJLabel(buildDriveLocationString());
    attrPanel.add(m_DrivesInfoLabel, gridBagConstraints);

    gridBagConstraints.gridy = 5;
    gridBagConstraints.insets = new Insets(0, 0, 3, 0); // top-left-bottom-right
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    increaseCapHBox.add(increaseCapLabel);
    increaseCapHBox.add(Box.createHorizontalStrut(10));
    increaseCapHBox.add(unitsLabel);
    attrPanel.add(increaseCapHBox, gridBagConstraints);

    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new Insets(0, 0, 10, 0); // top-left-bottom-right

    m_CapacitySpinBox = new DecimalSpinBox();
    m_CapacitySpinBox.setUseRounding(false);
    m_CapacitySpinBox.setPreferredSize(new Dimension(100, 22));
    m_CapacityUnitsComboBox.setPreferredSize(new Dimension(50, 22));

    // The minimum depends on the free space: 0 when there is none, or NON_ZERO_MINIMUM otherwise.
    // In the constructor the first branch always applies, because the free capacity is still 0.
    m_CapacitySpinBox.setLabelOf(increaseCapLabel);
    // if a capacity is available on the free extents then set the spin box min value to be more
    // than 0, otherwise 0
    if (0 == m_FreeCapInBytes) 
	{
		m_CapacitySpinBox.setMinimum(0);
	} 
	else 
	{
		m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);
	}
    // set the spin box value to the free capacity
    m_CapacitySpinBox.setPosition(DisplayCapacity.convertFromCapacityUnits(m_FreeCapInBytes,
                                                                     m_CapacityUnitsComboBox.getUnit()));
    // Any upper limit is enforced on OK instead, by comparing the value against the free capacity.
    m_CapacitySpinBox.setMaximum(Double.MAX_VALUE);
    
    m_CapacitySpinBox.addChangeListener(this);

    hBox.add(m_CapacitySpinBox);
    hBox.add(Box.createHorizontalStrut(25));
    hBox.add(m_CapacityUnitsComboBox);
    attrPanel.add(hBox, gridBagConstraints);

    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // The constraints are registered with the layout here, because finalCapHBox is added later
    // without a constraints argument.
    gridBag.setConstraints(finalCapHBox, gridBagConstraints);
    finalCapHBox.add(newCapLabel);

    // the final volume size is computed before the label is made
    updateFinalCapValue();
    // Relies on updateFinalCapValue() having just run; with an initial spinner of 0 this shows the
    // current capacity.
    m_FinalCapValueLabel = new WorkaroundJLabel(new DisplayCapacity().format(m_FinalCapInBytes));
    finalCapHBox.add(m_FinalCapValueLabel);
    attrPanel.add(finalCapHBox);

    vBox.add(Box.createVerticalStrut(10));
    vBox.add(attrPanel);

    contentPanel.add(vBox, BorderLayout.CENTER);
    vBox.add(Box.createVerticalStrut(10));

    BoxLayout bLayout = new BoxLayout(buttonPanel, BoxLayout.X_AXIS);

    m_OKButton = new JButton(Resource.getGlobalString("OKDOT"));
    m_HelpButton = new JButton(Resource.getGlobalString("HELP"));
    m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
    m_AddDrivesButton = new JButton(Resource.getString("INCREASE_CAP_ADD_DRIVES_BUTTON"));
    m_AddDrivesButton.setMnemonic(KeyEvent.VK_A);
    m_CancelButton = new JButton(Resource.getGlobalString("CANCEL"));
    m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
    buttonPanel.add(m_OKButton);

    buttonPanel.add(Box.createHorizontalStrut(5));
    buttonPanel.add(m_CancelButton);

    buttonPanel.add(Box.createHorizontalStrut(5));
    buttonPanel.add(m_AddDrivesButton);

    buttonPanel.add(Box.createHorizontalStrut(5));
    buttonPanel.add(m_HelpButton);

    getRootPane().setDefaultButton(m_OKButton);
    // Help-key and help-button bindings need a broker and are skipped without one, but the
    // context-sensitive help ID is set in either case.
    if (null != m_HelpBroker)
    {
      m_HelpBroker.enableHelpKey(getRootPane(), "increase_vol_capacity", null);
    }
    if (null != m_HelpBroker)
    {
      m_HelpBroker.enableHelpOnButton(m_HelpButton, "increase_vol_capacity", null);
    }
    //Tell the help system that the help button has this context:
    CSH.setHelpIDString(m_HelpButton,"increase_vol_capacity");
    m_OKButton.addActionListener(this);
    m_HelpButton.addActionListener(this);
    m_AddDrivesButton.addActionListener(this);
    m_CancelButton.addActionListener(this);

    contentPanel.add(buttonPanel, BorderLayout.SOUTH);
    setContentPane(contentPanel);

    // Always true during construction; updateSpinBox() re-enables OK once a capacity query finds
    // free space.
    if (0 == m_FreeCapInBytes)
    {
      m_OKButton.setEnabled(false);
      m_OKButton.repaint();
    }

    // Starts a background task with this dialog and its parent as soon as construction finishes.
    IncreaseCapacityDialogClosure2 task = new IncreaseCapacityDialogClosure2(this, parent);
    task.start();
  }

  /**
   * When the volume group has free extents, showing the dialog is deferred: updateMaxCapValue()
   * runs the capacity query, and done() calls super.setVisible(true) once the query finishes. With
   * no free extents, or when hiding, the dialog changes state at once.
   */
  public void setVisible(boolean visible)
  {
    if (visible)
    {
      // with free extents in the selected Volume's VolumeGroup, the maximum capacity is
      // calculated first and the dialog is shown when that task completes
      if (0 != m_StorageArrayInfo.getFreeExtentInfosInVolGroup(m_SelectedVolume.getVolumeGroupRef()).length)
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
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent ae)
  {
    // Three buttons are handled directly: Cancel, OK and Add Drives. Help is also registered but
    // falls through all three branches, so its action comes only from the help broker binding.
    Object source = ae.getSource();

    double spinValue = 0.0;
    double spinMaximumVal = 0.0;
    double maximumCapacity = 0.0;
    String confirmMessage = null;

    if (source == m_CancelButton)
    {
      // The dialog is hidden first and then closed through the parent class.
      this.setVisible(false);
      super.closeWindow();
    }
    else {
      if (source == m_OKButton)
      {
        // this is to check if the user entered value is larger than the space available
        spinMaximumVal = DisplayCapacity.convertToUnit(m_FreeCapInBytes, m_CapacityUnitsComboBox
                    .getUnit());
        // Both values are in the unit currently selected. For example, if there is 5 GB free and
        // the user enters 6 GB, the error branch runs.
        spinValue = m_CapacitySpinBox.getValue();

        // The error message shows the maximum in the current unit, and the spinner is reset to the
        // full free amount.
        if (spinValue > spinMaximumVal)
        {
          maximumCapacity = spinMaximumVal;

          Object[] arguments = new Object[2];
          arguments[0] = new Double(maximumCapacity);
          arguments[1] = m_CapacityUnitsComboBox.getCapacityUnitsAsString();

          String message = MessageFormat.format(Resource.getString("INCREASE_CAP_VOLUME_EXCEEDED_SIZE"),
                      arguments);
          MessagePanel messageDialog = new MessagePanel(SamResource.getGlobalString("ERROR"),
                      message, 4, 3, false);
          messageDialog.setDefaultButton(MessagePanel.OK_LABEL);
          messageDialog.showDialog(this, true);

          m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_FreeCapInBytes,
                      m_CapacityUnitsComboBox.getUnit()));
        }
        else 
	{
          // The confirmation dialog is shown only while this dialog is enabled. Its listener
          // starts expandVolume() when the dialog closes with a confirmation.
          if (isEnabled())
          {
            // confirm that the user wants to proceed with expanding so much
            ConfirmationDialog confirmDialog = new ConfirmationDialog(this,
                        getSubClassTitle(),buildConfirmMsg(),
                        UIManager.getIcon("OptionPane.warningIcon"));

            confirmDialog.setVisible(true);
            confirmDialog.addWindowListener(new ConfirmDialogListener(this));
          }
        }
        // This runs after both the error branch and the confirmation branch.
        closeWindow();
      } 
      else {
        // add drives
        if (source == m_AddDrivesButton)
        {
          // The drive count comes from all drives in the volume group. For RAID 3, 5 or 6 with 30
          // or more drives, a limit message is shown, for example with the argument "5" for a
          // 30-drive RAID 5 group; otherwise the add-drives dialog opens.
          VolumeGroup volGroup = m_SelectedVolume.getVolumeGroupInfo();
	     int volRAIDLevel = volGroup.getRaidLevel().getValue();
	     DriveInfo[] freeDriveInfos = m_Array.getStorageArrayInfo().getDriveInfosInVolGroup(volGroup.getVolumeGroupRef());
	     if ((volRAIDLevel == 3 ||
		  volRAIDLevel == 5 ||
		  volRAIDLevel == 6 ) && freeDriveInfos.length >= 30) 
		{
		Object args[] = new Object[1];
		args[0] = Integer.toString(volRAIDLevel);
		MessagePanel messagePanel = new MessagePanel(Resource.getString("DCE_DRIVE_LIMIT_TITLE"),
						             MessageFormat.format(Resource.getString("DCE_DRIVE_LIMIT_TEXT"), args),
							     4,
							     3,
							     false);
		messagePanel.showDialog(m_IncreaseCapacityDialog, true);
		// if there is no free capacity close this window also
		messagePanel.addDialogPanelListener(new DialogPanelListener()
		{
		   public void panelClosed(DialogPanelEvent dpe)
		   {
		        // With no free capacity there is nothing left to do in this dialog, so the message
		        // panel's owner is disposed when the panel closes.
		        if(m_FreeCapInBytes == 0)
			{
				messagePanel.getOwner().dispose();
		     	}
		    }
	         });
	      }
	      else
	      {
		      // show the Add drives Dialog
		      DVEAddDrivesDialog addDrives = new DVEAddDrivesDialog(this,
									    m_Array,
									    m_SelectedVolume.getVolumeGroupInfo(),
									    m_HelpBroker);
		      // The add-drives dialog receives this dialog, the array facade and the volume group,
		      // so it can act on this dialog after the user picks drives.
		      addDrives.setVisible(true);
	      }
	}
      }
    }
  }

  /**
   * Returns true as soon as one drive is both available and of the requested physical type,
   * comparing the types by their numeric values. It returns false for an empty drive list or when
   * no drive matches.
   */
  public static boolean isAnyDriveFree(StorageArrayInfo saInfo,PhysicalDriveType driveType)
  {
    DriveInfo[] driveInfos = saInfo.getDriveInfos();
    boolean driveFree = false;

    for (int i=0; i < driveInfos.length; i++)
    {
      if(true == driveInfos[i].getAvailable())
      {
        // make sure that the drive is of the requested type
	 if (driveType.getValue() == driveInfos[i].getPhyDriveType().getValue())
        {
          driveFree = true;
          break;
        }
      }
    }
    return driveFree;
  }
  /**
   * Invoked when the spinner changes its value.
   */
  public void stateChanged(ChangeEvent ce)
  {
    // Converts the spinner value to bytes in the selected unit and adds it to the current
    // capacity, then refreshes the final label, which recomputes m_FinalCapInBytes on its own.
    double spinValue = m_CapacitySpinBox.getValue();
    m_NewCapacityInBytes = m_CurrentCapInBytes
                + DisplayCapacity.convertFromCapacityUnits(spinValue, m_CapacityUnitsComboBox
                            .getUnit());
    updateFinalCapValueLabel();
  }

  /**
   * Method "done" is called to operate when work has been completed on
   * another thread.
   */
  public void done()
  {
    // The busy window is closed first on both paths, so it never outlives the task.
    closeBusyWindow();

    // Updating the free capacity value after calculateDVECapacity returns
    if (false == m_IsFinalRequest)
    {
      // The free capacity is the maximum minus the current capacity, but only if that gap exceeds
      // the threshold. For example, a gap of 524288 bytes becomes 0, while a gap of 2097152 bytes
      // is kept as is.
      if ((m_MaxCapInBytes - m_CurrentCapInBytes) > CAPACITY_EQUALITY_THRESHHOLD)
      {
        m_FreeCapInBytes = m_MaxCapInBytes - m_CurrentCapInBytes;
      }
      else
      {
        m_FreeCapInBytes = 0;
        m_CapacitySpinBox.setMinimum(0);
      }

      updateFreeCapValueLabel();
      updateSpinBox();
      updateFinalCapValueLabel();
      m_DrivesInfoLabel.setText(buildDriveLocationString());
      m_DrivesInfoLabel.revalidate();

      // Only the first query sets the original final capacity; later queries, such as those from
      // changeDrives(), leave it unchanged.
      if (false == m_IsOrigFinalCapValid)
      {
        m_IsOrigFinalCapValid = true;
        m_OrigFinalCapInBytes = m_FinalCapInBytes;
      }

      Trace.startGroup(61);
      Trace.println(61,
                  "calculateDVECapacity() returned max volume capacity of: " + m_MaxCapInBytes
                              + " bytes");
      Trace.println(61,"calculateDVECapacity() background task completing.");
      Trace.endGroup(61);

      // This completes the deferred show begun in setVisible(true); if the dialog is already
      // visible, it only refreshes.
      if (!isVisible())
      {
        // if not exception, then show
        super.setVisible(true);
      }
    }
    else
    {
      // done with background task for expanding path - close window.
      Trace.println(61,"startVolumeExpansion() background task completing.");
      // Reached only after expandVolume() has set m_IsFinalRequest.
      super.closeWindow();
    }
  }

  /**
   * Handle exceptions thrown from a background task.
   */
  public void handleException(Exception ex)
  {
    // Closes the busy window, then decides how to report the error based on its type.
    closeBusyWindow();

    if (ex instanceof ManagementOperationFailedException) {
      ManagementOperationFailedException moe = (ManagementOperationFailedException)ex;
      switch (moe.getSymbolReturnCodeValue()) {
      // Return code 30 closes the window without an error dialog; the second closeBusyWindow()
      // call does nothing, because the field is already null.
      case 30:
        closeBusyWindow();
        super.closeWindow();
        break;
      // Any other management failure is reported through the shared exception dialog, with the
      // array context.
      default:
        ExceptionHandler.showDialog(this, moe, m_Array);
        break;
      }
    } else {
      // Non-management exceptions are shown with their text and the increase-capacity operation
      // message.
      ExceptionHandler.showDialog(this, ex, ex.toString(), Resource.getString("INCREASE_CAPACITY_OP_MESG"),
                                  m_Array);
    }
  }

  /**
   * This window listener will start expanding the volume if it has been confirmed
   */
  class ConfirmDialogListener extends WindowAdapter
  {
   /**
    * Holds the dialog to expand, so the listener can be attached to a confirmation dialog that
    * does not reference it.
    */
   private final IncreaseCapacityDialog owner;
    ConfirmDialogListener(IncreaseCapacityDialog owner)
    {
      this.owner = owner;
    }

    /**
     * Expansion starts only when the confirmation dialog closes with a positive answer; a
     * cancelled confirmation leaves everything unchanged.
     */
    public void windowClosed(WindowEvent we)
    {
      ConfirmationDialog confirmDialog = (ConfirmationDialog)we.getSource();
      if (confirmDialog.wasConfirmed())
      {
        owner.expandVolume();
      }
    }
  }

  protected abstract JPanel createAttributePanel();
  protected abstract String getSubClassTitle();
  protected abstract String buildConfirmMsg();
  protected abstract void updateVolumeTypeSpecificLabels();  //invoked when the capacity units
                                                              // change


  protected String buildDriveLocationString()
  {
    // Arguments are the tray ID and the slot name of each drive, filled in through a resource
    // pattern.
    Object[] arguments = new Object[2];
    StringBuffer buffer = new StringBuffer();

    // Shows the none message when no drives are set or when there is no free capacity, so the
    // drive list appears empty before the first query finishes.
    if ((null == m_DriveInfos) || (0 == m_FreeCapInBytes))
    {
      String noneMessage = Resource.getString("INCREASE_CAP_NONE");
      buffer.append(noneMessage);
    }
    else
    {
      // Each formatted location is followed by a space, so the string ends with a trailing space;
      // an empty drive array gives an empty string.
      for (int i = 0; i < m_DriveInfos.length; i++)
      {
        // gives the locationString in the format (trayID, slotId)
        arguments[0] = Integer.toString(m_DriveInfos[i].getLocationInfo().getTrayInfo().getTrayId());
        arguments[1] = m_DriveInfos[i].getDriveSlotName();
        String message = MessageFormat.format(Resource
                    .getString("INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS"), arguments)
                    + " ";
        buffer.append(message);
      }
    }
    return buffer.toString();
  }

  /**
   * Starts a new maximum-capacity query with the busy window over this dialog. The refreshes below
   * use the free capacity as it stands at this point, and done() repeats them when the query
   * completes.
   */
  protected void changeDrives()
  {
    updateMaxCapValue(this);
    updateFreeCapValueLabel();
    updateSpinBox();
    m_DrivesInfoLabel.setText(buildDriveLocationString());
    m_DrivesInfoLabel.revalidate();
  }

  // private methods...
  private void updateSpinBox()
  {
    // The spinner is reset to the full free amount, so any value the user entered earlier is
    // replaced.
    m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_FreeCapInBytes, m_CapacityUnitsComboBox
                .getUnit()));
    // Zero free space gives a minimum of 0 and a disabled OK; otherwise the minimum is
    // NON_ZERO_MINIMUM and OK is enabled, so the button state always follows m_FreeCapInBytes.
    if (0 == m_FreeCapInBytes) {
      m_CapacitySpinBox.setMinimum(0);
      m_OKButton.setEnabled(false);
      m_OKButton.repaint();
    } else {
      m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);
      m_OKButton.setEnabled(true);
      m_OKButton.repaint();
    }
    m_CapacitySpinBox.revalidate();
  }

  /**
   * Shows a busy window over the given window and starts the capacity query. Because
   * m_IsFinalRequest stays false, the query's completion goes through the refresh branch of
   * done().
   */
  private void updateMaxCapValue(Window window)
  {
    Trace.println(61,"calculateDVECapacity() starting in background task to get max volume capacity.");
    // Replaces any earlier busy window reference; only the latest one is closed by
    // closeBusyWindow().
    m_BusyWindow = new BusyWindow(window);
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();

    IncreaseCapacityDialogClosure5 task = new IncreaseCapacityDialogClosure5(this, this);
    task.start();
  }

  /**
   * Formats the current capacity in bytes for display; the call is made again when the units
   * change.
   */
  void updateCurrentCapValueLabel()
  {
    m_CurrentCapValueLabel.setText(new DisplayCapacity().format(m_CurrentCapInBytes));
    m_CurrentCapValueLabel.revalidate();
  }

  /**
   * Depends on a subclass having assigned m_FreeCapValueLabel, since this class never creates it.
   */
  private void updateFreeCapValueLabel()
  {
    m_FreeCapValueLabel.setText(new DisplayCapacity().format(m_FreeCapInBytes));
    m_FreeCapValueLabel.revalidate();
  }

  /**
   * Stores the spinner amount in bytes for the units listener and derives the final size from it.
   * For example, a current capacity of 10000 bytes and a spinner amount of 2000 bytes give 12000.
   */
  private void updateFinalCapValue()
  {
    m_SpinnerCapInBytes = DisplayCapacity.convertFromCapacityUnits(m_CapacitySpinBox.getValue(),
                m_CapacityUnitsComboBox.getUnit());
    m_FinalCapInBytes = m_CurrentCapInBytes + m_SpinnerCapInBytes;
  }

  /**
   * Recomputes the final capacity before formatting it, so the label never shows a stale spinner
   * amount.
   */
  void updateFinalCapValueLabel()
  {
    updateFinalCapValue();
    m_FinalCapValueLabel.setText(new DisplayCapacity().format(m_FinalCapInBytes));
    m_FinalCapValueLabel.revalidate();
  }

  /**
   * The busy window is anchored to this dialog rather than its parent, because the dialog is
   * already visible when expansion is confirmed.
   */
  final void expandVolume()
  {

    Trace.println(61,"startVolumeExpansion() starting in background task to launch expansion.");
    m_BusyWindow = new BusyWindow(this);
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
    // set before the background task starts, so that done() sees it
    m_IsFinalRequest = true;

    // Its completion reaches done() with m_IsFinalRequest set, or handleException() on failure.
    IncreaseCapacityDialogClosure6 task = new IncreaseCapacityDialogClosure6(this, this);
    task.start();
  }
  /**
   * Closes the busy window by sending it a closing event rather than disposing it directly. The
   * field is then cleared, so repeated calls do nothing.
   */
  private void closeBusyWindow()
  {
    if (m_BusyWindow != null)
    {
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      m_BusyWindow = null;
    }
  }
}
