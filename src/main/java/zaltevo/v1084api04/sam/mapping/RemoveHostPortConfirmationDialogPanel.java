/*
 * Shows a confirmation dialog for deleting a given list of host ports and deletes them when
 * committed. The layout has a warning icon, a message, a table listing the ports, a confirmation
 * message, an optional default-group note, and a confirmation group tied to the OK button. The
 * constructor stores the port list, strategy manager and facade before building the UI, because
 * table loading and column sizing read them. On commit, each port is deleted through the strategy
 * manager, and then the facade is refreshed once.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.hostwizard.GenericInitiator;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Dialog panel which provides the user interface for confirmation of
 * the delete operation of a host port.
 */
public class RemoveHostPortConfirmationDialogPanel extends DialogPanel
{
   /**
    * Sets how many rows tall the table viewport is sized to show; with more ports the vertical
    * scroll bar appears, since its policy is as-needed.
    */
   private static final int TABLE_DISPLAYED_ROW_COUNT = 8;

   /** List of host ports to be deleted */
   private ArrayList<GenericInitiator>  m_HostPort;

   /** Host port strategy manager */
   private HostPortStrategyManager      m_PortStrategyManager;

   /** Storage array facade */
   private StorageArrayFacade           m_Facade;

   /** Table listing the host ports to be deleted */
   private JTable                       m_HostPortTable;

   /** Table model for m_HostPortTable */
   private HostPortTableModel           m_HostPortTableModel;


   /**
    * Constructor for RemoveHostPortConfirmationDialogPanel.
    *
    * @param hostPorts              List of host ports to be deleted.
    * @param facade                 Storage array facade.
    * @param portStrategyManager    Host port strategy manager.
    */
   public RemoveHostPortConfirmationDialogPanel(ArrayList<GenericInitiator>  hostPorts,
                                                StorageArrayFacade           facade,
                                                HostPortStrategyManager      portStrategyManager)
   {
      super(6, false);

      // These fields must be assigned before initComponents runs, because it loads m_HostPort into
      // the table and setupHostPortTableSize calls m_PortStrategyManager.
      m_Facade = facade;
      m_PortStrategyManager = portStrategyManager;
      m_HostPort = hostPorts;

      initComponents();
   }


   /**
    * Deletes the host ports from the array and refreshes the facade.
    */
   public void performCommitAction() throws ManagementOperationFailedException
   {
      // Deletes in list order; if one deletion throws ManagementOperationFailedException, the
      // remaining ports and the refresh are skipped. An empty list deletes nothing and only
      // refreshes.
      for (int i = 0; i < m_HostPort.size(); i++)
      {
         m_PortStrategyManager.deleteHostPort(m_HostPort.get(i));
      }

      // Refreshes once, after all deletions, so the facade reflects every removed port.
      m_Facade.refresh();
   }

   
   protected void initialize()
   {
      // Reports the panel as not valid when it is initialized.
      validityChanged(false);
   }
   

   /**
    * Initialize the components for remove hostPorts dialog window
    */
   private void initComponents()
   {
      // Create a panel to hold the UI components
      ContentPanel contentPanel = new ContentPanel(false);
      // Grid layout: column 0 holds only the icon, and every other component spans columns 1 and
      // 2, one per row.
      contentPanel.setLayout(new GridBagLayout());
      contentPanel.setOpaque(false);
   
      // Use these for inserting each component
      GridBagConstraints insertPoint;

      // Add the Warning Icon
      Icon warningIcon = UIManager.getIcon("OptionPane.warningIcon");
      insertPoint = new GridBagConstraints();
      insertPoint.gridx = 0;
      insertPoint.gridy = 0;
      insertPoint.weightx = 0.0;
      insertPoint.weighty = 0.0;
      insertPoint.fill = GridBagConstraints.NONE;
      insertPoint.gridwidth = 1;
      insertPoint.anchor = GridBagConstraints.NORTHWEST;
      // Leaves a 12-pixel gap to the right of the icon, separating it from the text column.
      insertPoint.insets = new Insets(0, 0, 0, 12);
      contentPanel.add(new JLabel(warningIcon), insertPoint);

      JLabel message = new JLabel(Resource.getString("REMOVE_HOST_PORT_MESSAGE"));
      insertPoint = new GridBagConstraints();
      insertPoint.gridx = 1;
      insertPoint.gridy = 0;
      // Only the message row and the confirmation group take extra horizontal space (weightx 1.0).
      insertPoint.weightx = 1.0;
      insertPoint.weighty = 0.0;
      insertPoint.fill = GridBagConstraints.HORIZONTAL;
      insertPoint.gridwidth = 2;
      insertPoint.anchor = GridBagConstraints.NORTHWEST;
      contentPanel.add(message, insertPoint);

      m_HostPortTableModel = new HostPortTableModel(0, 1, 2);
   
      // Create the host port table and assign the table model
      m_HostPortTable = new JTable(m_HostPortTableModel);
      m_HostPortTable.setShowGrid(false);
      m_HostPortTable.setRowSelectionAllowed(false);
      m_HostPortTable.setDefaultRenderer(Object.class, new PaddedTableCellRenderer(-1, 6, -1, 6));
      // Sizing reads only column headers, sample strings and the row height, not row data, so it
      // can run before the table is loaded.
      setupHostPortTableSize(m_HostPortTable, m_HostPortTableModel);
   
      // Load the table 
      m_HostPortTableModel.setObjectList(m_HostPort);
   
      // Add the host port table
      JScrollPane tablePane = new JScrollPane(m_HostPortTable);
      tablePane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      tablePane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      tablePane.setOpaque(true);
      // A transparent viewport lets the scroll pane's content.bkgColor background show behind the
      // table.
      tablePane.getViewport().setOpaque(false);
      tablePane.setBackground(UIManager.getColor("content.bkgColor"));
      insertPoint = new GridBagConstraints();
      insertPoint.gridx = 1;
      insertPoint.gridy = 1;
      insertPoint.weightx = 0.0;
      insertPoint.weighty = 0.0;
      insertPoint.fill = GridBagConstraints.HORIZONTAL;
      insertPoint.gridwidth = 2;
      insertPoint.anchor = GridBagConstraints.NORTHWEST;
      contentPanel.add(tablePane, insertPoint);

      JLabel confirmationMessage = new JLabel(Resource.getString("REMOVE_HOST_PORT_CONFIRMATION"));
      insertPoint = new GridBagConstraints();
      insertPoint.gridx = 1;
      insertPoint.gridy = 2;
      insertPoint.weightx = 0.0;
      insertPoint.weighty = 0.0;
      insertPoint.fill = GridBagConstraints.HORIZONTAL;
      insertPoint.gridwidth = 2;
      insertPoint.anchor = GridBagConstraints.NORTHWEST;
      contentPanel.add(confirmationMessage, insertPoint);

      // The default-group note is added only when the DISPLAY_DEFAULT_GROUP feature is off.
      if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DISPLAY_DEFAULT_GROUP))
      {
         JLabel defaultGroupMessage = new JLabel(Resource.getString("REMOVE_HOST_PORT_DEFAULT_GROUP"));
         insertPoint = new GridBagConstraints();
         insertPoint.gridx = 1;
         insertPoint.gridy = 3;
         insertPoint.weightx = 0.0;
         insertPoint.weighty = 0.0;
         insertPoint.fill = GridBagConstraints.HORIZONTAL;
         insertPoint.gridwidth = 2;
         insertPoint.anchor = GridBagConstraints.NORTHWEST;
         contentPanel.add(defaultGroupMessage, insertPoint);
      }

      JButton okButton = addOKButton();
      YesConfirmationPanel confirmationGroup = new YesConfirmationPanel(okButton);
      // Reuses the last constraints object, from either the confirmation or the default-group
      // block, and overwrites each field it relies on. gridy RELATIVE puts the group just below
      // the previously added label, so it lands in row 3 or row 4 depending on the feature flag.
      insertPoint.gridx = 1;
      insertPoint.gridy = GridBagConstraints.RELATIVE;
      insertPoint.weightx = 1.0;
      insertPoint.weighty = 0.0;
      insertPoint.fill = GridBagConstraints.HORIZONTAL;
      insertPoint.gridwidth = 2;
      insertPoint.anchor = GridBagConstraints.NORTHWEST;
      contentPanel.add(confirmationGroup, insertPoint);
 
      // The Cancel button is added after OK, which was created above for the confirmation group.
      addCancelButton();

      // Set the content
      setContentPanel(contentPanel);
      // Initial focus goes to the confirmation group's default focus component rather than to the
      // table.
      setFocusComponent(confirmationGroup.getDefaultFocusComponent());

      setTitle(Resource.getString("REMOVE_HOST_PORT_TITLE"));
   }


   /**
    * Sets the size of the host port table.
    * 
    * @param currentHostPortTable The table object for which the column lengths and displayed rows have to be set.
    * @param currentTableModel   The model for the currentHostPortTable.
    */
   private void setupHostPortTableSize(JTable currentHostPortTable, HostPortTableModel currentTableModel)
   {
      // Accumulates the padded column widths; the total becomes the viewport's preferred width.
      int desiredWidth = 0;
   
      for (int ii = 0; ii < currentTableModel.getColumnCount(); ii++)
      {
         // Every column is measured with the padded default renderer set earlier, so the
         // renderer's padding is included in the widths.
         TableCellRenderer renderer = currentHostPortTable.getDefaultRenderer(Object.class);

         Component comp = 
            renderer.getTableCellRendererComponent(currentHostPortTable, currentTableModel.getColumnName(ii), false, false, 0, 0);
         // Starts from the header text width, measured through the cell renderer.
         int maxWidth = comp.getPreferredSize().width;

         // Column type 0 is also checked against the fake port name from the strategy manager.
         // Type 3 takes the wider of the active and inactive labels. Any other type uses the
         // header width alone.
         if (currentTableModel.getColumnType(ii) == 0)
         {
            comp = 
               renderer.getTableCellRendererComponent(currentHostPortTable, m_PortStrategyManager.getFakePortName(), false, false, 0, 0);
            maxWidth = Math.max(maxWidth, comp.getPreferredSize().width);
         }
         else if (currentTableModel.getColumnType(ii) == 3)
         {
            comp = 
               renderer.getTableCellRendererComponent(currentHostPortTable, Resource.getString("HOST_PORT_ACTIVE_LABEL"), false, false, 0, 0);
            maxWidth = Math.max(maxWidth, comp.getPreferredSize().width);
            comp =
               renderer.getTableCellRendererComponent(currentHostPortTable, Resource.getString("HOST_PORT_INACTIVE_LABEL"), false, false, 0, 0);
            maxWidth = Math.max(maxWidth, comp.getPreferredSize().width);
         }
   
         // Adds 18 pixels of slack per column. For example, headers measuring 60 and 90 give
         // widths of 78 and 108, so desiredWidth is 186.
         maxWidth += 18;
         
         currentHostPortTable.getColumnModel().getColumn(ii).setPreferredWidth(maxWidth);
         desiredWidth += maxWidth;
      }

      // The height shows TABLE_DISPLAYED_ROW_COUNT rows. With a row height of 16 that is 8 × 16 =
      // 128 pixels, and it excludes the header.
      currentHostPortTable.setPreferredScrollableViewportSize(new Dimension(desiredWidth,
                                                                            TABLE_DISPLAYED_ROW_COUNT * currentHostPortTable.getRowHeight()));
   }
}
