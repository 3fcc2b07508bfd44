package zaltevo.v1153api1.sam.samworks;

import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.HyperlinkButton;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
* Initial Setup Floater Panel.
* Lists the initial setup tasks for a storage array as numbered links,
* with a checkbox whose state is stored in the array preferences.
*/
public class InitialSetupFloaterPanel extends JPanel implements UserInterfaceConstants, ActionListener, PropertyChangeListener
{
   //*********************
   // Members
   //*********************

   private static final Dimension MAXIMUM_PANEL_SIZE = new Dimension (2000, 2000);
   private static final int PANEL_WIDTH_PADDING = 65;  //allow for vertical scrollbar and sidebar padding
   private static final int DEFAULT_PANEL_HEIGHT = 250;
   private static final int FOUR_UNITS = 24;
   private static final int SIX_UNITS = 36;

   private static final String EVENT_ENABLED_STRING = "enabled";
   private static final int ITEM_TYPE_TEXT = 1;
   private static final int ITEM_TYPE_HELPTOPIC = 2;
   private static final int ITEM_TYPE_ACTION_LINK = 3;

   //indent levels in the list
   private static final int INDENT_FIRST_LEVEL = 1;
   private static final int INDENT_SECOND_LEVEL = 2;

   private JCheckBox m_ShowAgainCheckBox;
   private JLabel m_DescriptionLabel;
   private JScrollPane m_ScrollPane;

   private HelpBroker m_HelpBroker;
   private StorageArrayFacade m_StorageArrayFacade;

   //number of items in main list - used for picking icon
   private int m_MainItemCount = 0;

   //holds all action objects from FrameworkActionMap - this is used to be
   //able to remove the object's property change listener
   private ArrayList m_AddedActions;

   private boolean m_UpdateQueued = false;
   private boolean m_PanelClosed = false;


   //**********************
   // Constructor
   //**********************
   /**
   * Creates a InitialSetupFloaterPanel object
   * @param helpBroker the app wide or window helpbroker
   * @param storageArrayFacade the storage array the setup tasks apply to
   */
   public InitialSetupFloaterPanel(HelpBroker helpBroker, StorageArrayFacade storageArrayFacade)
   {
      super(false);
      int panelWidth = 0;
      m_HelpBroker = helpBroker;
      m_StorageArrayFacade = storageArrayFacade;

      setLayout(new GridBagLayout());
      setOpaque(false);

      m_AddedActions = new ArrayList();

      m_ShowAgainCheckBox = new JCheckBox();
      m_DescriptionLabel = new JLabel();

      //build content will add the scrollpane
      buildContentPanel();

      m_ShowAgainCheckBox.addActionListener(this);

      //add property change listeners to the actions for any
      //enabled state changes
      for (int i = 0; i < m_AddedActions.size(); i++  )
      {
         ((Action)m_AddedActions.get(i)).addPropertyChangeListener(this);
      }

      //set the preferred size so the scrollpane will display when in the sidebar
      panelWidth = Math.max(m_ScrollPane.getPreferredSize().width + PANEL_WIDTH_PADDING, m_ShowAgainCheckBox.getPreferredSize().width);
      panelWidth = Math.max(panelWidth, m_DescriptionLabel.getPreferredSize().width);

      setPreferredSize(new Dimension(panelWidth, DEFAULT_PANEL_HEIGHT));
      setMaximumSize(MAXIMUM_PANEL_SIZE);
   }

   //************************
   // Public Methods
   //************************

   /**
   * Saves the checkbox state to preferences.
   * @param ActionEvent
   */
   public void actionPerformed(ActionEvent event)
   {
      if (event.getSource() == m_ShowAgainCheckBox)
      {
         PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1153api1.sam.samworks.InitialSetupStartupCheckBox", new Boolean(m_ShowAgainCheckBox.isSelected()));
      }
   }

   /**
   * If the"enabled" state for any of the panel's actions has changed
   * then the panel needs to be rebuilt.
   * @param PropertyChangeEvent
   */
   public void propertyChange(PropertyChangeEvent event)
   {
      //if not already queued and the enabled property changed,
      if (event.getPropertyName().equals(EVENT_ENABLED_STRING) && !m_UpdateQueued)
      {
         m_UpdateQueued = true;
         //queue to run on event dispatch
         SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  //only actually rebuild if the panel is still around
                  if (!m_PanelClosed)
                  {
                     m_UpdateQueued = false;
                     buildContentPanel();
                     validate();
                  }
               }
            });
      }
   }

   /**
   * Removes the property change listeners from the actions and marks the panel as closed.
   */
   protected void removePropertyChangeListeners()
   {
      m_PanelClosed = true;
      for (int i = 0; i < m_AddedActions.size(); i++  )
      {
         ((Action)m_AddedActions.get(i)).removePropertyChangeListener(this);
      }
      m_AddedActions.clear();
   }

   //************************
   // Private Methods
   //************************

   /**
   * Rebuilds the content panel for the tasklist.
   */
   private void buildContentPanel()
   {
      GridBagConstraints gbc = new GridBagConstraints();
      JPanel panel = new JPanel();

      removeAll();
      m_MainItemCount = 0;

      //description label
      m_DescriptionLabel.setDisplayedMnemonic(Resource.getChar("INITIAL_SETUP_FLOATER_DESCRIPTION_MNEMONIC"));

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets(0, 0, 6, 0);
      add(m_DescriptionLabel, gbc);

      panel = setupPanel();
      m_DescriptionLabel.setLabelFor(panel);

      //description label setup afterwards so the main item count will have been totaled
      m_DescriptionLabel.setText(MessageFormat.format(Resource.getString("INITIAL_SETUP_FLOATER_DESCRIPTION_TEXT"), new Object[] {Integer.valueOf(m_MainItemCount)}));

      m_ScrollPane = new JScrollPane(panel);
      m_ScrollPane.setEnabled(true);
      m_ScrollPane.setVisible(true);
      m_ScrollPane.validate();

      //sets the mouse scrolling increment
      m_ScrollPane.getVerticalScrollBar().setUnitIncrement(m_DescriptionLabel.getFont().getSize());

      //add the content panel to the entire dialog
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets(0, 0, 12, 0);
      add(m_ScrollPane, gbc);

      //checkbox
      m_ShowAgainCheckBox.setText(Resource.getString("SETUP_FLOATER_SHOW_AGAIN_TEXT"));
      m_ShowAgainCheckBox.setMnemonic(Resource.getChar("SETUP_FLOATER_SHOW_AGAIN_MNEMONIC"));
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets(0, 0, 0, 0);
      add(m_ShowAgainCheckBox, gbc);

      Boolean checkboxState = (Boolean)PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1153api1.sam.samworks.InitialSetupStartupCheckBox");
      if (checkboxState != null)
      {
         m_ShowAgainCheckBox.setSelected(checkboxState.booleanValue());
      }
      else
      {
         m_ShowAgainCheckBox.setSelected(false);
      }
   }

   /**
   * Builds the contents of the task panel from the available actions.
   * @return JPanel the panel with the contents populated
   */
   private JPanel setupPanel()
   {
      //if an action has no action object then it will not be displayed
      ArrayList actions = new ArrayList();
      ArrayList titles = new ArrayList();
      byte[] arrayWWN = m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName();
      boolean isItemAdded = false;

      JPanel taskPanel = new JPanel();
      taskPanel.setLayout(new GridBagLayout());
      taskPanel.setBackground(UIManager.getColor("content.bkgColor"));
      taskPanel.setOpaque(true);
      taskPanel.setBorder(BorderFactory.createEmptyBorder(0, 12,  0,  0));  //padding

      //View Information info link
      JComponent addedItem = addItem(taskPanel, Resource.getString("SETUP_FLOATER_VIEW_INFORMATION"), null, ITEM_TYPE_HELPTOPIC, false, INDENT_FIRST_LEVEL);
      m_HelpBroker.enableHelpOnButton(addedItem, "GUID-5957AE40-912E-458F-ACF1-3F0403CCF658", null);

      //locate, rename and password items
      addItem(taskPanel, Resource.getString("SETUP_FLOATER_LOCATE"), FrameworkActionMap.getActionObject(arrayWWN, "locateStorageArray"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);
      addItem(taskPanel, Resource.getString("SETUP_FLOATER_RENAME"), FrameworkActionMap.getActionObject(arrayWWN, "nameArray"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);
      addItem(taskPanel, Resource.getString("SETUP_FLOATER_SET_PASSWORD"), FrameworkActionMap.getActionObject(arrayWWN, "setPassword"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);

      //alert notifications sub-panel
      addItem(taskPanel, Resource.getString("SETUP_FLOATER_ALERT_NOTIFICATIONS"), null, ITEM_TYPE_TEXT, true, INDENT_FIRST_LEVEL);
      actions.clear();
      titles.clear();
      //add mail and snmp alerts
      isItemAdded =  addItem(taskPanel, Resource.getString("SETUP_FLOATER_SETUP_EMAIL_ALERTS"), FrameworkActionMap.getActionObject(arrayWWN, "setEmailAlerts"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL) != null;
      isItemAdded |= addItem(taskPanel, Resource.getString("SETUP_FLOATER_SETUP_SNMP_ALERTS"), FrameworkActionMap.getActionObject(arrayWWN, "setSnmpAlerts"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL) != null;
      if (!isItemAdded)
      {
         removeLastItem(taskPanel, true);  //remove the heading Alert Notifications
      }

      //Host Configuration sub-panel
      addItem(taskPanel, Resource.getString("SETUP_FLOATER_ISCSI_CONFIG_HOST_PORTS"), FrameworkActionMap.getActionObject(arrayWWN, "iSCSINetworkConfiguration"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);
      addItem(taskPanel, Resource.getString("SETUP_FLOATER_CONFIGURE_HOST_ACCESS"), FrameworkActionMap.getActionObject(arrayWWN, "configureHostAccess"), ITEM_TYPE_ACTION_LINK, true, INDENT_FIRST_LEVEL);

      //configure storage
      addItem(taskPanel, Resource.getString("SETUP_FLOATER_CONFIGURE_STORAGE_ARRAY"), null, ITEM_TYPE_TEXT, true, INDENT_FIRST_LEVEL);

      //automatic config sub-panel
      actions.clear();
      titles.clear();
      actions.add(FrameworkActionMap.getActionObject(arrayWWN, "autoConfig"));
      titles.add(Resource.getString("SETUP_FLOATER_CREATE_VOLUMES_AND_HOT_SPARES"));
      actions.add(FrameworkActionMap.getActionObject(arrayWWN, "assignMappings"));
      titles.add(Resource.getString("SETUP_FLOATER_CREATE_HOST_TO_VOLUME_MAPPINGS"));
      isItemAdded = addSecondLevelExpandingPanel(taskPanel, Resource.getString("SETUP_FLOATER_AUTOMATIC_CONFIGURATION"), actions, titles);

      //manual config sub-panel
      actions.clear();
      titles.clear();
      actions.add(FrameworkActionMap.getActionObject(arrayWWN, "hotSpare"));
      titles.add(Resource.getString("SETUP_FLOATER_ENABLE_HOT_SPARES"));
      actions.add(FrameworkActionMap.getActionObject(arrayWWN, "createVolume"));
      titles.add(Resource.getString("SETUP_FLOATER_CREATE_VOLUME_AND_MAP_TO_HOST"));
      isItemAdded |= addSecondLevelExpandingPanel(taskPanel, Resource.getString("SETUP_FLOATER_MANUAL_CONFIGURATION"), actions, titles);

      if (!isItemAdded)
      {
         removeLastItem(taskPanel, true);  //remove the heading Configure Storage
      }

      //Optional heading
      addedItem = addItem(taskPanel, Resource.getString("SETUP_FLOATER_OPTIONAL"), null, ITEM_TYPE_TEXT, false, INDENT_FIRST_LEVEL);
      addedItem.setFont(new Font(addedItem.getFont().getName(), Font.BOLD, addedItem.getFont().getSize()));

      //iSCSI configuration
      isItemAdded = addItem(taskPanel, Resource.getString("SETUP_FLOATER_ISCSI"), null, ITEM_TYPE_TEXT, false, INDENT_FIRST_LEVEL) != null;
      isItemAdded = addItem(taskPanel, Resource.getString("SETUP_FLOATER_ISCSI_AUTHENTICATION"), FrameworkActionMap.getActionObject(arrayWWN, "iSCSIAuthentication"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL) != null;
      isItemAdded |= addItem(taskPanel, Resource.getString("SETUP_FLOATER_ISCSI_PERMISSIONS"), FrameworkActionMap.getActionObject(arrayWWN, "iSCSIPermissions"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL) != null;
      isItemAdded |= addItem(taskPanel, Resource.getString("SETUP_FLOATER_ISCSI_IDENTIFICATION"), FrameworkActionMap.getActionObject(arrayWWN, "iSCSIIdentification"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL) != null;
      isItemAdded |= addItem(taskPanel, Resource.getString("SETUP_FLOATER_ISCSI_DISCOVERY"), FrameworkActionMap.getActionObject(arrayWWN, "iSCSIDiscovery"), ITEM_TYPE_ACTION_LINK, false, INDENT_SECOND_LEVEL) != null;
      if (!isItemAdded)
      {
         removeLastItem(taskPanel, false);  //remove the heading iSCSI
      }

      //other items
      isItemAdded |= addItem(taskPanel, Resource.getString("SETUP_FLOATER_ENABLE_FEATURE_PACK"), FrameworkActionMap.getActionObject(arrayWWN, "enableFeaturePack"), ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null;
      isItemAdded |= addItem(taskPanel, Resource.getString("SETUP_FLOATER_ENABLE_PREMIUM_FEATURES"), FrameworkActionMap.getActionObject(arrayWWN, "enablePremiumFeatures"), ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null;
      isItemAdded |= addItem(taskPanel, Resource.getString("SETUP_FLOATER_CHANGE_NETWORK_CONFIGURATION"), FrameworkActionMap.getActionObject(arrayWWN, "networkConfiguration"), ITEM_TYPE_ACTION_LINK, false, INDENT_FIRST_LEVEL) != null;
      if (!isItemAdded)
      {
         removeLastItem(taskPanel, false);  //remove the heading Optional
      }

      //add a filler so the components are pushed to the top
      JPanel fillPanel = new JPanel();
      fillPanel.setOpaque(false);
      fillPanel.setBorder(null);
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      taskPanel.add(fillPanel, gbc);

      return taskPanel;
   }

   /**
   * Creates and add an item to the panel
   * @param taskPanel the panel to add the item to
   * @param text the text for the hyperlink
   * @param action the action object for the hyperlink (can be null)
   * @param itemType ITEM_TYPE_TEXT, ITEM_TYPE_HELPTOPIC or ITEM_TYPE_ACTION_LINK
   * @param counted whether to place a number icon
   * @param indentLevel either INDENT_FIRST_LEVEL or INDENT_SECOND_LEVEL
   * @return the added component as a JComponent, or null if nothing was added
   */
   private JComponent addItem(JPanel taskPanel, String text, Action action, int itemType, boolean counted, int indentLevel)
   {
      JComponent itemToAdd;
      Icon nextIcon = null;

      //do not add if a link and object not available
      if (action == null && itemType == ITEM_TYPE_ACTION_LINK)
      {
         return null;
      }

      //if an action is passed in make sure it's enabled before adding
      if (action != null)
      {
         if (!m_AddedActions.contains(action))
         {
            m_AddedActions.add(action);
         }
         if (!action.isEnabled())
         {
            return null;
         }
      }

      //add a number icon if counted
      if (counted)
      {
         m_MainItemCount++;
         switch(m_MainItemCount)
         {
            case 1:
               nextIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER1");
               break;
            case 2:
               nextIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER2");
               break;
            case 3:
               nextIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER3");
               break;
            case 4:
               nextIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER4");
               break;
            case 5:
               nextIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER5");
               break;
            case 6:
               nextIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER6");
               break;
            case 7:
               nextIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER7");
               break;
            case 8:
               nextIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER8");
               break;
            case 9:
               nextIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER9");
               break;
            case 10:
               nextIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER10");
               break;
            default:
               //add a blank icon if there is a problem - same size as the others.
               nextIcon = Resource.getIcon("ICON_SETUP_FLOATER_NUMBER1");
               BufferedImage image = new BufferedImage(nextIcon.getIconWidth(), nextIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
               nextIcon = new ImageIcon(image);
               break;
         }
      }

      //use a label for text items, otherwise a hyperlink button
      if (itemType == ITEM_TYPE_TEXT)
      {
         JLabel label = new JLabel(text);
         label.setIcon(nextIcon);
         itemToAdd = label;
      }
      else
      {
         HyperlinkButton hyperLink = new HyperlinkButton();
         hyperLink.setAction(action);
         hyperLink.setText(text);
         hyperLink.setIcon(nextIcon);
         itemToAdd = hyperLink;
      }

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      if (indentLevel == INDENT_FIRST_LEVEL)
      {
         gbc.insets = new Insets(12, 0, 0, 0);
      }
      else if (indentLevel == INDENT_SECOND_LEVEL)
      {
         gbc.insets = new Insets(6, 36, 0, 0);
      }
      else
      {
         Trace.println(79, "InitialSetupFloater: Invalid indent level specified for item: " + indentLevel);
      }
      taskPanel.add(itemToAdd, gbc);
      return itemToAdd;
   }

   /**
   * Given arrays of actions and button titles, add an expanding panel with all hyperlinks that has not
   * already been run or missing an action object.  Only adds the expanding panel if there is one item to add.
   * @return true if anything was added to the taskPanel, false if all the actions were not
   * available and should be skipped.
   */
   private boolean addSecondLevelExpandingPanel(JPanel taskPanel, String mainTitle, ArrayList actions, ArrayList titles)
   {
      if (actions.size() != titles.size())
      {
         Trace.println(79, "InitialSetupFloaterPanel: actions and titles arrays were not the same length when creating an ExpandingPanel.");
         return false;
      }

      JPanel subPanel = new JPanel();
      subPanel.setOpaque(false);
      subPanel.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      for (int i = 0; i < actions.size(); i++)
      {
         Action action = ((Action)actions.get(i));

         //avoid nullpointer exceptions and don't add completed steps
         if (action != null)
         {
            if (!m_AddedActions.contains(action))
            {
               m_AddedActions.add(action);
            }
            if (action.isEnabled())
            {
               HyperlinkButton hyperLinkButton = new HyperlinkButton(action);
               hyperLinkButton.setText((String)titles.get(i));

               gbc.gridwidth = GridBagConstraints.REMAINDER;
               gbc.weightx = 0.0;
               gbc.weighty = 0.0;
               gbc.anchor = GridBagConstraints.NORTHWEST;
               gbc.insets = new Insets(0, 18, 6, 0);
               subPanel.add(hyperLinkButton, gbc);
            }
         }
      }
      //if all items were already run or unavailable then skip this panel
      if (subPanel.getComponentCount() > 0)
      {
         ExpandingPanel expandingPanel = new ExpandingPanel(mainTitle, subPanel);
         gbc.weightx = 0.0;
         gbc.weighty = 0.0;
         gbc.anchor = GridBagConstraints.NORTHWEST;
         gbc.insets = new Insets(6, 18, 0, 0);
         taskPanel.add(expandingPanel, gbc);
         return true;
      }
      return false;
   }

   /**
   * Removes the last added item.  This should be used if a title is added after it is determined
   * that no further actions exist that should be displayed.
   * @param taskPanel the panel with all the components
   * @param wasCounted whether the item added was counted in the m_MainItemCount
   */
   private void removeLastItem(JPanel taskPanel, boolean wasCounted)
   {
      taskPanel.remove(taskPanel.getComponentCount() -1);
      if (wasCounted)
      {
         m_MainItemCount--;
      }
   }

   //*************************************************************************************

   /**
   * Class to create a checkbox & expandable panel.
   */
   private class ExpandingPanel extends JPanel implements ActionListener
   {
      private JPanel mi_SubPanel;
      private JCheckBox mi_CheckBox;

      /**
      * constructor - pass in a JPanel to be create Expanding panel with.
      */
      public ExpandingPanel(String title, JPanel subPanel)
      {
         mi_SubPanel = subPanel;

         setLayout(new GridBagLayout());
         setOpaque(false);  //trans

         mi_CheckBox = new JCheckBox(title);
         mi_CheckBox.setSelectedIcon( Resource.getIcon("ICON_PANEL_EXPANDED"));
         mi_CheckBox.setIcon( Resource.getIcon("ICON_PANEL_COLLAPSED"));
         mi_CheckBox.setOpaque(false);  //trans

         GridBagConstraints constraints = new GridBagConstraints();
         constraints.gridwidth = GridBagConstraints.REMAINDER;
         constraints.weightx = 0.0;
         constraints.weighty = 0.0;
         constraints.fill = GridBagConstraints.NONE;
         constraints.anchor = GridBagConstraints.NORTHWEST;
         constraints.insets = new Insets(0, 0, 0, 0);
         add(mi_CheckBox, constraints);

         constraints = new GridBagConstraints();
         constraints.gridwidth = GridBagConstraints.REMAINDER;
         constraints.weightx = 0.0;
         constraints.weighty = 0.0;
         constraints.fill = GridBagConstraints.NONE;
         constraints.anchor = GridBagConstraints.NORTHWEST;
         constraints.insets = new Insets(0, 18, 0, 0);
         add(mi_SubPanel, constraints);

         //defaults and listenrs
         mi_CheckBox.setSelected(false);
         mi_SubPanel.setVisible(false);

         mi_CheckBox.addActionListener(this);
      }

      /**
      * show/hide components based on the checkbox state
      */
      public void actionPerformed(ActionEvent event)
      {
         if (event.getSource() == mi_CheckBox)
         {
            mi_SubPanel.setVisible(mi_CheckBox.isSelected());
            InitialSetupFloaterPanel.this.validate();
         }
      }

   }
}
