package zaltevo.v1153api1.sam.main.lic;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.main.ControllerEnableDisableLogic;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.BitSet;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import zaltevo.v1153api1.symbol.ControllerErrorModeType;
import zaltevo.v1153api1.symbol.ControllerStatus;

/**
 * This class encapsulates all of the information needed to present the user
 * with the Select Controller dialog when an action is performed from
 * the LogicalInChassis pane (e.g. reseting a controller, placing a controller into
 * service mode, etc).
 */
public class SelectControllerLiCActionDialog extends DialogPanel
{
  // Public constants:
  public static final int RESET_CONTROLLER_ACTION = 1;
  public static final int PLACE_CONTROLLER_OFFLINE_ACTION = 2;
  public static final int PLACE_CONTROLLER_ONLINE_ACTION = 3;
  public static final int PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION = 4;
  public static final int ENABLE_CONTROLLER_DATA_TRANSFER_ACTION = 5;
  public static final int RUN_CONTROLLER_DIAGNOSTICS_ACTION = 6;
  public static final int RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION = 7;
  
  // Private data:
  private ButtonGroup m_ButtonGroup = new ButtonGroup();
  private ControllerInfo m_SelectedControllerInfo = null;
  private ControllerEnableDisableLogic m_ControllerLogic;
  
  /**
   * The constructor of this class that should be used to create the
   * dialog. This constructor will build the overall format of the
   * dialog and has issues about the initial input as well as the
   * actions that occur when the "OK" button is clicked.
   *
   * @param facade                The StorageArrayFacade of the StorageArray.
   * @param action                The action taking place for the controller.
   * @param parent                The parent component.
   */
  public SelectControllerLiCActionDialog(StorageArrayFacade facade,
                                         int action, Window parent)
  {
    super(2, false);

    JLabel              actionLabel = new JLabel();
    ContentPanel        contentPanel = new ContentPanel(false);
    GridBagLayout       gridbagLayout = new GridBagLayout();
    Icon                statusIcon = null;
    String              controllerStatusString = null;
    BitSet              controllerBitSet = null;
    StringBuffer        actionString = new StringBuffer(Resource.getString("SELECT_CONTROLLER_TEXT"));

    GridBagConstraints  constraints;
    ControllerJRadioButton controllerRadioButton;



    contentPanel.setLayout(gridbagLayout);

    ControllerInfo[] controllerInfos = facade.getStorageArrayInfo().getControllerInfos();

    m_ControllerLogic = new ControllerEnableDisableLogic(facade);

    // Setup the dialog label text based on the action that we are building
    // this dialog for.
    switch(action)
    {
      case(RESET_CONTROLLER_ACTION):
      {
        actionString.append(Resource.getString("RESET_STRING"));
        break;
      }
      case(PLACE_CONTROLLER_OFFLINE_ACTION):
      {
        actionString.append(Resource.getString("PLACE_OFFLINE_STRING"));
        break;
      }
      case(PLACE_CONTROLLER_ONLINE_ACTION):
      {
        actionString.append(Resource.getString("PLACE_ONLINE_STRING"));
        break;
      }
      case(PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION):
      {
        actionString.append(Resource.getString("SERVICE_MODE_STRING"));
        break;
      }
      case(ENABLE_CONTROLLER_DATA_TRANSFER_ACTION):
      {
        actionString.append(Resource.getString("UNQUIESCE_STRING"));
        break;
      }
      case(RUN_CONTROLLER_DIAGNOSTICS_ACTION):
      {
        actionString.append(Resource.getString("CONTROLLER_DIAG_STRING"));
        break;
      }
      case(RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION):
      {
        actionString.append(Resource.getString("DISCRETE_LINE_DIAG_STRING"));
        break;
      }
      default:
      {
        // If no case is hit, we need to set the Controller Info
        // to null, and we don't display anything.
        m_SelectedControllerInfo = null;
        return;
      }
    }

    // Add the title of this control.
    actionLabel.setText(actionString.toString());

    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.insets = new Insets(0, 0, 12, 0);
    contentPanel.add(actionLabel, constraints);

    // Add the Controller Radio Buttons with the corresponding selection.
    for (int i = 0; i < controllerInfos.length; i++)
    {
      // Determine the Controller's status icon and string value.
      switch (controllerInfos[i].getStatus().getValue())
      {
        case ControllerStatus.CONT_STAT_OPTIMAL:
        {
          if (controllerInfos[i].getControllerErrorMode().getValue() == ControllerErrorModeType.CONTROLLER_ERROR_MODE_T10_PI_LOCKDOWN)
          {
            statusIcon = Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
            controllerStatusString = Resource.getString("DA_ANALYSIS_LOCKDOWN");
          }
          else
          {
            statusIcon = Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL");
            controllerStatusString = Resource.getString("OPTIMAL");
          }
          break;
        }
        case ControllerStatus.CONT_STAT_FAILED:
        {
          statusIcon = Resource.getIcon("ICON_PROPS_FAILED");
          controllerStatusString = Resource.getString("FAILED");
          break;
        }
        case ControllerStatus.CONT_STAT_REMOVED:
        {
          statusIcon = null;
          controllerStatusString = Resource.getString("REMOVED");
          break;
        }
        case ControllerStatus.CONT_STAT_RPA_PAR_ERR:
        {
          statusIcon = Resource.getIcon("ICON_PROPS_FAILED");
          controllerStatusString = Resource.getString("FAILED");
          break;
        }
        case ControllerStatus.CONT_STAT_SERVICE_MODE:
        {
          statusIcon = Resource.getIcon("ICON_PROPS_SVCMODE");
          if(controllerInfos[i].getControllerErrorMode().getValue() == ControllerErrorModeType.CONTROLLER_ERROR_MODE_T10_PI_SERVICE_MODE)
          {
            controllerStatusString = Resource.getString("DA_SERVICE_MODE");
          }
          else
          {
            controllerStatusString = Resource.getString("SERVICE_MODE");
          }
          break;
        }
        case ControllerStatus.CONT_STAT_SUSPENDED:
        {
          statusIcon = Resource.getIcon("ICON_PROPS_SUSP");
          controllerStatusString = Resource.getString("SUSPENDED");
          break;
        }
        case 7:
        {
          statusIcon = Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
          controllerStatusString = Resource.getString("NEEDS_ATTENTION");
          break;
        }
        default:
        {
          controllerStatusString = Resource.getString("UNKNOWN");
          break;
        }
      }

      // Setup the individual Controller details.
      controllerRadioButton = new ControllerJRadioButton(controllerInfos[i]);
      JPanel statusPanel = new JPanel();
      JLabel statusLabel = new JLabel(Resource.getString("STATUS_STRING"));

      JLabel controllerStatusLabel = new JLabel();
      controllerStatusLabel.setText(controllerStatusString);

      if (controllerInfos[i].getLocationInfo().getSlot() == 1)
      {
        controllerRadioButton.setText(Resource.getString("SELECT_CONTROLLER_A"));
        controllerRadioButton.setMnemonic(Resource.getChar("SELECT_CONTROLLER_A_MNEMONIC"));
      }
      else if (controllerInfos[i].getLocationInfo().getSlot() == 2)
      {
        controllerRadioButton.setText(Resource.getString("SELECT_CONTROLLER_B"));
        controllerRadioButton.setMnemonic(Resource.getChar("SELECT_CONTROLLER_B_MNEMONIC"));
      }

      // We want to set the first button as selected.
      if (i == 0)
      {
        m_ButtonGroup.add(controllerRadioButton);
        m_ButtonGroup.setSelected(controllerRadioButton.getModel(), true);
      }
      else
      {
        m_ButtonGroup.add(controllerRadioButton);
      }

      // Increment the contraint gridy, and add our control.
      constraints.gridy++;
      constraints.insets = new Insets(0, 0, 0, 0);
      contentPanel.add(controllerRadioButton, constraints);

      // Increment the contraint gridy, and set an insets
      // that signifies the info being that of the button
      // above.
      constraints.gridy++;
      constraints.insets = new Insets(0, 12, 12, 0);

      // Add the Controller status information.
      statusPanel.add(statusLabel);
      JLabel iconLabel = new JLabel(statusIcon);
      if (statusIcon != null)
        statusPanel.add(iconLabel);
      statusPanel.add(controllerStatusLabel);
      contentPanel.add(statusPanel, constraints);
      
      
      // Now that a controller has been retrieved from the facade, we
      // need to check which buttons need to be enabled/disabled.
      controllerBitSet = m_ControllerLogic.getBitSet(controllerInfos[i]);
      
      switch(action)
      {
        case(RESET_CONTROLLER_ACTION):
        {
          controllerRadioButton.setEnabled(controllerBitSet.get(16));
          
          // Enable/Disable the Controller Status
          controllerStatusLabel.setEnabled(controllerBitSet.get(16));
          
          // Enable/Disable the Status Icon.
          iconLabel.setEnabled(controllerBitSet.get(16));
          
          // Enable/Disable the Status label.
          statusLabel.setEnabled(controllerBitSet.get(16));
          
          break;
        }
        case(PLACE_CONTROLLER_OFFLINE_ACTION):
        {
          controllerRadioButton.setEnabled(controllerBitSet.get(2));
          
          // Enable/Disable the Controller Status
          controllerStatusLabel.setEnabled(controllerBitSet.get(2));
          
          // Enable/Disable the Status Icon.
          iconLabel.setEnabled(controllerBitSet.get(2));
          
          // Enable/Disable the Status label.
          statusLabel.setEnabled(controllerBitSet.get(2));
          
          break;
        }
        case(PLACE_CONTROLLER_ONLINE_ACTION):
        {
          controllerRadioButton.setEnabled(controllerBitSet.get(1));
          
          // Enable/Disable the Controller Status
          controllerStatusLabel.setEnabled(controllerBitSet.get(1));
          
          // Enable/Disable the Status Icon.
          iconLabel.setEnabled(controllerBitSet.get(1));
          
          // Enable/Disable the Status label.
          statusLabel.setEnabled(controllerBitSet.get(1));
          
          break;
        }
        case(PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION):
        {
          controllerRadioButton.setEnabled(controllerBitSet.get(4));
          
          // Enable/Disable the Controller Status
          controllerStatusLabel.setEnabled(controllerBitSet.get(4));
          
          // Enable/Disable the Status Icon.
          iconLabel.setEnabled(controllerBitSet.get(4));
          
          // Enable/Disable the Status label.
          statusLabel.setEnabled(controllerBitSet.get(4));
          
          break;
        }
        case(ENABLE_CONTROLLER_DATA_TRANSFER_ACTION):
        {
          controllerRadioButton.setEnabled(controllerBitSet.get(5));
          
          // Enable/Disable the Controller Status
          controllerStatusLabel.setEnabled(controllerBitSet.get(5));
          
          // Enable/Disable the Status Icon.
          iconLabel.setEnabled(controllerBitSet.get(5));
          
          // Enable/Disable the Status label.
          statusLabel.setEnabled(controllerBitSet.get(5));
          
          break;
        }
        case(RUN_CONTROLLER_DIAGNOSTICS_ACTION):
        {
          controllerRadioButton.setEnabled(controllerBitSet.get(9));
          
          // Enable/Disable the Controller Status
          controllerStatusLabel.setEnabled(controllerBitSet.get(9));
          
          // Enable/Disable the Status Icon.
          iconLabel.setEnabled(controllerBitSet.get(9));
          
          // Enable/Disable the Status label.
          statusLabel.setEnabled(controllerBitSet.get(9));
          
          break;
        }
        case(RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION):
        {
          controllerRadioButton.setEnabled(controllerBitSet.get(21));
          
          // Enable/Disable the Controller Status
          controllerStatusLabel.setEnabled(controllerBitSet.get(21));
          
          // Enable/Disable the Status Icon.
          iconLabel.setEnabled(controllerBitSet.get(21));
          
          // Enable/Disable the Status label.
          statusLabel.setEnabled(controllerBitSet.get(21));
          
          break;
        }
        default:
        {
          return;
        }
      }
    }

    // Add a glue component to simulate the look of a tree.
    constraints.gridx = 0;
    constraints.gridy++;
    constraints.weightx = 1;
    contentPanel.add(new JPanel(), constraints);

    // Add a glue component to simulate the look of a tree.
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.weightx = 1;
    contentPanel.add(new JPanel(), constraints);

    setRunCommitInBackground(false);
    setContentPanel(contentPanel);
    setTitle(Resource.getString("SELECT_CONTROLLER_TITLE"));
  }

  /**
   * A simple method that will return the ControllerInfo that was
   * chosen by the user.  Will return null, if no controller was chosen.
   *
   * @return The ControllerInfo that was chosen by the user.
   */
  public final ControllerInfo getSelectedControllerInfo()
  {
    return m_SelectedControllerInfo;
  }

  /**
   * The performCommitAction method is called when the 'OK' button is pressed.
   * This method will set the ControllerInfo that was chosen by the
   * user when the "OK" button is pressed.
   */
  public void performCommitAction()
    throws Exception
  {
    Enumeration     e = m_ButtonGroup.getElements();
    JRadioButton    tempButton;


    while (e.hasMoreElements())
    {
      tempButton = (JRadioButton)e.nextElement();
      if (tempButton.getModel() == m_ButtonGroup.getSelection() && tempButton.isEnabled())
      {
        m_SelectedControllerInfo = ((ControllerJRadioButton) tempButton).getControlerInfo();
        return;
      }
    }
    m_SelectedControllerInfo = null;
  }

  /**
   * Called when one of the buttons are pressed.  If the
   * close or cancel label is pressed, then this function will set
   * the selected controller to null.
   *
   * @param   event The action event.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getActionCommand() == CLOSE_LABEL || event.getActionCommand() == CANCEL_LABEL)
    {
      m_SelectedControllerInfo = null;
    }

    super.actionPerformed(event);
  }

  /**
   * Is the 'OK' button supposed to be enabled?
   *
   * @return True if button enabled, false otherwise.
   */
  public boolean isCommitEnabled()
  {
    boolean       isEnabled = false;
    Enumeration   e = m_ButtonGroup.getElements();
    JRadioButton  tempButton;


    while (e.hasMoreElements())
    {
      tempButton = (JRadioButton)e.nextElement();
      isEnabled = isEnabled || tempButton.isEnabled();
    }
    return(isEnabled);
  }

  /**
   * A radio button that carries the ControllerInfo of the controller
   * it represents.
   */
  private class ControllerJRadioButton extends JRadioButton
  {
    ControllerInfo  m_ControlerInfo = null;

    /**
     * The constructor of this class.
     *
     * @param controllerInfo The ControllerInfo for this button.
     */
    public ControllerJRadioButton(ControllerInfo controllerInfo)
    {
      super();
      m_ControlerInfo = controllerInfo;
    }

    /**
     * A get method to retrieve the ControllerInfo that is associated
     * with this button.
     *
     * @return The ControlerInfo of this button.
     */
    public ControllerInfo getControlerInfo()
    {
      return m_ControlerInfo;
    }
  }
}
