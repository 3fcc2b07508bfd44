/*
 * A wizard page lets the user move initiators from a list of known initiators into a table of
 * selected ones and back again. The page reports valid data only while the table holds at least
 * one row. The constructor builds the layout and then registers the panel on all five buttons.
 * actionPerformed sends each click to add, remove, edit, new or refresh and then reports validity
 * again. Subclasses supply the table model, the labels, the instructional text and the
 * known-initiator handling, while the list and the table share the same GenericInitiator objects,
 * each labelled on entering the table and cleared on leaving it.
 */
package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The constructor calls createTableModel, getInstructionalText and the two label factories through
 * createComponents, so subclass overrides run before the subclass's own field initialisers and
 * constructor body.
 */
public abstract class SpecifyInitiatorsContentPanel extends ModelContentPanel implements ActionListener
{
   /**
    * GridBagLayout falls back to minimum sizes when preferred sizes do not fit, so this width
    * keeps the known list from collapsing on a narrow page.
    */
   private final static int MINIMUM_SCROLL_PANE_WIDTH = 200;
   private final static int MINIMUM_SCROLL_PANE_HEIGHT = 12;
   /**
    * Top inset that pushes the Add button down beside the known list rather than level with its
    * label.
    */
   private final static int ADD_BUTTON_MARGIN_TOP = 36;

   private JButton m_AddButton;
   private JButton m_RemoveButton;
   private JButton m_NewButton;
   private JButton m_EditButton;
   private JButton m_RefreshButton;
   JList m_KnownInitiatorsList;
   /**
    * Backing vector for the known list; editing it does not notify the JList, so every change is
    * followed by setListData.
    */
   Vector m_ListData = new Vector();
   SortEnabledJTable m_SelectedInitiatorsTable;
   SelectedInitiatorsTableModel m_TableModel;
   /**
    * Cached Class for java.lang.Object, filled lazily the first time the table's default renderer
    * is installed.
    */
   static Class objectClass;


   /**
    * createComponents must run before the listeners are added because it creates the buttons; the
    * page starts invalid and the table disabled because no rows exist yet.
    */
   public SpecifyInitiatorsContentPanel(Map model, boolean AdvancedMode)
   {
      super(model, AdvancedMode);
      setLayout(new GridBagLayout());
      setOpaque(false);
      createComponents();
      m_RefreshButton.addActionListener(this);
      m_AddButton.addActionListener(this);
      m_RemoveButton.addActionListener(this);
      m_NewButton.addActionListener(this);
      m_EditButton.addActionListener(this);
      setDataValid(false);
      enableDisableTable();
   }


   /**
    * Only Add and Remove change the row count, so only they rerun enableDisableTable; validity is
    * recomputed after every action because subclass edit, new and refresh code may also change the
    * model.
    */
   public void actionPerformed(ActionEvent ev)
   {
      Object source = ev.getSource();
      if (source == m_AddButton)
      {
         addInitiatorsToTable();
         enableDisableTable();
      }
      else if (source == m_EditButton)
      {
         editInitiator();
      }
      else if (source == m_NewButton)
      {
         createNewInitiator();
      }
      else if (source == m_RefreshButton)
      {
         updateKnownInitiatorsList();
      }
      else if (source == m_RemoveButton)
      {
         removeInitiatorsFromTable();
         enableDisableTable();
      }
      setDataValid(isDataValid());
   }

   public boolean isDataValid()
   {
      return (m_TableModel.getRowCount() > 0);
   }

   abstract void updateKnownInitiatorsList();

   abstract void editInitiator();

   abstract void createNewInitiator();

   /**
    * Called once, from createSelectedInitiatorsTable during construction.
    */
   abstract SelectedInitiatorsTableModel createTableModel();

   abstract String getInstructionalText();

   abstract JLabel createKnownInitiatorsListLabel();

   abstract JLabel createSelectedInitiatorsTableLabel();

   /**
    * Handler for the Add button; actionPerformed ignores its boolean result.
    */
   abstract boolean addInitiatorsToTable();

   /**
    * Moves each selected known initiator into the table, labelling it first. At the first
    * initiator the model rejects, a message box is shown, the loop stops and false is returned,
    * while earlier initiators stay moved. For example, with A, B and C selected and B rejected, A
    * moves, B stays in the list holding its new label, and C is untouched.
    */
   boolean addInitiatorsToTable(String ErrorTitle, String ErrorMessage, Window Parent)
   {
      boolean bResult = true;
      Object[] SelectedInitiators = m_KnownInitiatorsList.getSelectedValues();
      for(int i = 0; i < SelectedInitiators.length; i++)
      {
         GenericInitiator Row = (GenericInitiator)SelectedInitiators[i];
         // The label is chosen before the add, so getUniqueLabel sees only rows already present;
         // each added row pushes the next initiator to a higher index.
         Row.setLabel(getUniqueLabel());
         if (!m_TableModel.addInitiator(Row))
         {
            new MessageBox(Parent, ErrorTitle, ErrorMessage, 2, 4, 10).setVisible(true);
            bResult = false;
            break;
         }
         // Move the initiator out of the known list and select its new table row
         m_ListData.remove(Row);
         m_KnownInitiatorsList.setListData(m_ListData);
         // The new row is taken to be the last row; because the selection interval is replaced on
         // each pass, only the last added row ends up selected.
         int NewTableRow = m_SelectedInitiatorsTable.getRowCount() - 1;
         m_SelectedInitiatorsTable.setRowSelectionInterval(NewTableRow, NewTableRow);
      }
      // setListData replaces the list model, which clears the list selection, so Add ends up
      // disabled here.
      enableDisableButtons();
      return bResult;
   }

   /**
    * The selected objects are captured before any removal, and each row is looked up by object, so
    * shifting row indices do not matter. Removed initiators lose their label and are appended to
    * the end of the known list, not returned to their former position.
    */
   void removeInitiatorsFromTable()
   {
      Object[] SelectedInitiators = m_SelectedInitiatorsTable.getSelectedObjects();
      for(int i = 0; i < SelectedInitiators.length; i++)
      {
         int nRow = m_TableModel.getRowForObject(SelectedInitiators[i]);
         m_TableModel.removeRow(nRow);
         ((GenericInitiator)SelectedInitiators[i]).setLabel("");
         m_ListData.add(SelectedInitiators[i]);
      }
      m_KnownInitiatorsList.setListData(m_ListData);
      enableDisableButtons();
   }

   /**
    * Add needs at least one list selection, Remove needs at least one table row selected, and Edit
    * needs exactly one.
    */
   void enableDisableButtons()
   {
      m_AddButton.setEnabled(m_KnownInitiatorsList.getSelectedIndices().length > 0);
      m_RemoveButton.setEnabled(m_SelectedInitiatorsTable.getSelectedRows().length > 0);
      m_EditButton.setEnabled(m_SelectedInitiatorsTable.getSelectedRows().length == 1);
   }

   /**
    * An empty table is disabled and becomes enabled again once it has a row.
    */
   void enableDisableTable()
   {
      boolean bEnabled = m_SelectedInitiatorsTable.getRowCount() > 0;
      m_SelectedInitiatorsTable.setEnabled(bEnabled);
   }

   /**
    * Linear scan comparing the given name with each row's getName, ignoring case.
    */
   boolean isInSelectedInitiatorsTable(String ControllerA)
   {
      for (int i = 0; i < m_TableModel.getRowCount(); i++)
      {
         GenericInitiator InitiatorTableRow = (GenericInitiator)m_TableModel.getObjectAtRow(i);
         if (ControllerA.compareToIgnoreCase(InitiatorTableRow.getName()) == 0)
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Builds the label from the model's "Host Name" value followed by a decimal index starting at
    * 0, and returns the first label that no table row already uses. For example, host "srv" with
    * rows labelled srv0 and srv1 gives srv2.
    */
   String getUniqueLabel()
   {
      String HostGroupName = (String)getModel().get("Host Name");
      boolean bInUse = false;
      int index = 0;
      while(true)
      {
         String BaseLabel = HostGroupName + index;
         // Labels are limited to 30 characters; shorten the host name part
         while (BaseLabel.length() > 30)
         {
            HostGroupName = HostGroupName.substring(0, HostGroupName.length() - 1);
            BaseLabel = HostGroupName + index;
         }
         // Reset for each candidate label, since the previous candidate may have been in use.
         bInUse = false;
         for (int i = 0; i < m_TableModel.getRowCount(); i++)
         {
            GenericInitiator GI = (GenericInitiator)m_TableModel.getObjectAtRow(i);
            if (GI.getLabel().equals(BaseLabel))
            {
               bInUse = true;
               break;
            }
         }

         if (bInUse)
         {
            index++;
         }
         else
         {
            return BaseLabel;
         }
      }
   }

   JList getKnownInitiatorsList()
   {
      return m_KnownInitiatorsList;
   }

   /**
    * Returns the live vector; a caller that changes it must call setListData on the list for the
    * change to show.
    */
   Vector getListData()
   {
      return m_ListData;
   }

   SortEnabledJTable getSelectedInitiatorsTable()
   {
      return m_SelectedInitiatorsTable;
   }

   SelectedInitiatorsTableModel getTableModel()
   {
      return m_TableModel;
   }

   /**
    * The instructions occupy row 0 across the full width with weighty 0, so all extra height goes
    * to the initiator panel in row 1.
    */
   private void createComponents()
   {
      TextAreaNoFocus TextArea = new TextAreaNoFocus();
      TextArea.setEnabled(false);
      TextArea.setOpaque(false);
      TextArea.setText(getInstructionalText());
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(TextArea, gridBagConstraints);

      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.weightx = 1;
      gridBagConstraints2.weighty = 1;
      gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints2.insets = new Insets(12, 0, 0, 0);
      add(createInitiatorPanel(), gridBagConstraints2);
   }

   /**
    * Three-column grid. Column 0 holds the known label, the list across rows 1 to 5, and Refresh
    * in row 6. Column 1 holds Add and Remove. Column 2 holds the selected label, the table across
    * rows 1 to 5, and the New/Edit row. Only the table column has weightx 1, so extra width goes
    * to the table.
    */
   private JPanel createInitiatorPanel()
   {
      JLabel KnownInitiatorsListLabel = createKnownInitiatorsListLabel();
      JLabel SelectedInitiatorsTableLabel = createSelectedInitiatorsTableLabel();
      JPanel Panel = new JPanel();
      Panel.setLayout(new GridBagLayout());
      Panel.setOpaque(false);
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      Panel.add(KnownInitiatorsListLabel, gridBagConstraints );

      JScrollPane JScrollPane = new JScrollPane(createKnownInitiatorsList());
      JScrollPane.setOpaque(false);
      JScrollPane.getViewport().setOpaque(false);
      JScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      JScrollPane.setMinimumSize(new Dimension(MINIMUM_SCROLL_PANE_WIDTH, MINIMUM_SCROLL_PANE_HEIGHT));
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.gridheight = 5;
      gridBagConstraints2.weightx = 0;
      gridBagConstraints2.weighty = 1;
      gridBagConstraints2.anchor = GridBagConstraints.WEST;
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.insets = new Insets(6, 0, 0, 0);
      Panel.add(JScrollPane, gridBagConstraints2);
      // Must come after createKnownInitiatorsList, which assigns m_KnownInitiatorsList.
      KnownInitiatorsListLabel.setLabelFor(m_KnownInitiatorsList);

      // Button captions and mnemonics are looked up by key.
      m_RefreshButton = new JButton(Resource.getString("REFRESH_BUTTON"));
      m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 6;
      gridBagConstraints1.weightx = 0;
      gridBagConstraints1.weighty = 0;
      gridBagConstraints1.anchor = GridBagConstraints.EAST;
      gridBagConstraints1.fill = GridBagConstraints.NONE;
      gridBagConstraints1.insets = new Insets (6, 0, 0, 0);
      Panel.add(m_RefreshButton, gridBagConstraints1);

      m_AddButton = new JButton(Resource.getString("ADD_BUTTON"));
      m_AddButton.setMnemonic(Resource.getChar("ADD_BUTTON_MNEMONIC"));
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 1;
      gridBagConstraints3.weightx = 0;
      gridBagConstraints3.weighty = 0;
      gridBagConstraints3.anchor = GridBagConstraints.EAST;
      gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints3.insets = new Insets(ADD_BUTTON_MARGIN_TOP, 6, 6, 6);
      Panel.add(m_AddButton, gridBagConstraints3);

      m_RemoveButton = new JButton(Resource.getString("REMOVE_BUTTON"));
      m_RemoveButton.setMnemonic(Resource.getChar("REMOVE_BUTTON_MNEMONIC"));
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.gridy = 2;
      gridBagConstraints4.weightx = 0;
      gridBagConstraints4.weighty = 1;
      // weighty 1 gives the spare height of column 1 to Remove's row, and the NORTHEAST anchor
      // keeps the button at the top of that row so Add and Remove stay together.
      gridBagConstraints4.anchor = GridBagConstraints.NORTHEAST;
      gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints4.insets = new Insets(0, 6, 0, 6);
      Panel.add(m_RemoveButton, gridBagConstraints4);


      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.gridx = 2;
      gridBagConstraints5.gridy = 0;
      gridBagConstraints5.weightx = 0;
      gridBagConstraints5.weighty = 0;
      gridBagConstraints5.anchor = GridBagConstraints.WEST;
      gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
      Panel.add(SelectedInitiatorsTableLabel, gridBagConstraints5);


      JScrollPane JScrollPane2 = new JScrollPane(createSelectedInitiatorsTable());
      JScrollPane2.setOpaque(false);
      JScrollPane2.getViewport().setOpaque(false);
      JScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.gridx = 2;
      gridBagConstraints6.gridy = 1;
      gridBagConstraints6.gridheight = 5;
      gridBagConstraints6.weightx = 1;
      gridBagConstraints6.weighty = 1;
      gridBagConstraints6.anchor = GridBagConstraints.WEST;
      gridBagConstraints6.fill = GridBagConstraints.BOTH;
      // The right inset equals a default FlowLayout's horizontal gap, matching the padding the
      // New/Edit button row gets from its own FlowLayout.
      gridBagConstraints6.insets = new Insets(6, 0, 0, new FlowLayout().getHgap());
      Panel.add(JScrollPane2, gridBagConstraints6);
      SelectedInitiatorsTableLabel.setLabelFor(m_SelectedInitiatorsTable);

      FlowLayout ButtonLayout = new FlowLayout(FlowLayout.RIGHT);
      // No vertical gap, so the button row adds only the 6 pixel top inset below the table.
      ButtonLayout.setVgap(0);
      JPanel ButtonPanel = new JPanel();
      ButtonPanel.setLayout(ButtonLayout);
      ButtonPanel.setOpaque(false);

      m_NewButton = new JButton(Resource.getString("NEW_BUTTON"));
      m_NewButton.setMnemonic(Resource.getChar("NEW_BUTTON_MNEMONIC"));
      ButtonPanel.add(m_NewButton);
      m_EditButton = new JButton(Resource.getString("EDIT_BUTTON"));
      m_EditButton.setMnemonic(Resource.getChar("EDIT_BUTTON_MNEMONIC"));
      ButtonPanel.add(m_EditButton);

      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      gridBagConstraints9.gridx = 2;
      gridBagConstraints9.gridy = 6;
      gridBagConstraints9.weightx = 0;
      gridBagConstraints9.weighty = 0;
      gridBagConstraints9.anchor = GridBagConstraints.EAST;
      gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints9.insets = new Insets (6, 0, 0, 0);
      Panel.add(ButtonPanel, gridBagConstraints9);
      // The known list is the initial focus target; its focus listener then selects its first
      // entry if nothing is selected.
      setFocusedComponent(m_KnownInitiatorsList);
      return Panel;
   }

   /**
    * On focus, an empty selection in a non-empty list selects the first item. Whenever the list
    * then has a selection, the table's selection is cleared, so the buttons reflect only the list.
    */
   private JList createKnownInitiatorsList()
   {
      m_KnownInitiatorsList = new JList();
      m_KnownInitiatorsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      m_KnownInitiatorsList.setOpaque(false);
      m_KnownInitiatorsList.addFocusListener(new FocusAdapter()
      {
         public void focusGained(FocusEvent ev)
         {
            if ((m_KnownInitiatorsList.getSelectedIndices().length == 0) && (m_ListData.size() > 0))
            {
               m_KnownInitiatorsList.setSelectedIndex(0);
               m_SelectedInitiatorsTable.getSelectionModel().clearSelection();
            }
            else if (m_KnownInitiatorsList.getSelectedIndices().length > 0)
            {
              m_SelectedInitiatorsTable.getSelectionModel().clearSelection();
            }
            enableDisableButtons();
         }
      });
      return m_KnownInitiatorsList;
   }

   private SortEnabledJTable createSelectedInitiatorsTable()
   {
      // The model is created here, so createTableModel runs during construction and before
      // m_SelectedInitiatorsTable exists.
      m_TableModel = createTableModel();
      m_SelectedInitiatorsTable = new SortEnabledJTable(m_TableModel);
      m_SelectedInitiatorsTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      m_SelectedInitiatorsTable.setShowGrid(false);
      m_SelectedInitiatorsTable.setOpaque(false);
      // With auto resize off, columns keep the widths the renderer sets, and the scroll pane shows
      // a horizontal bar when they exceed the view.
      m_SelectedInitiatorsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      m_SelectedInitiatorsTable.setAutoscrolls(true);
      // The renderer is registered for Object, which JTable uses for any column class without a
      // more specific renderer; the Class is looked up once and cached in objectClass.
      m_SelectedInitiatorsTable.setDefaultRenderer(SpecifyInitiatorsContentPanel.objectClass != null ?  SpecifyInitiatorsContentPanel.objectClass : (SpecifyInitiatorsContentPanel.objectClass = SpecifyInitiatorsContentPanel.classForName("java.lang.Object")), new ResizingTableCellRenderer(this));
      m_SelectedInitiatorsTable.addFocusListener(new FocusAdapter()
      {
         // Mirrors the list's focus handling: it selects row 0 if nothing is selected and clears
         // the list selection when the table has one.
         public void focusGained(FocusEvent ev)
         {
            if ((m_SelectedInitiatorsTable.getSelectedRowCount() == 0) && (m_TableModel.getRowCount() > 0))
            {
               m_SelectedInitiatorsTable.setRowSelectionInterval(0, 0);
               m_KnownInitiatorsList.getSelectionModel().clearSelection();
            }
            else if (m_SelectedInitiatorsTable.getSelectedRowCount() > 0)
            {
              m_KnownInitiatorsList.getSelectionModel().clearSelection();
            }
            enableDisableButtons();
         }
      });
      // Keeps Remove and Edit in step with every table selection change, including clicks after
      // focus is already held.
      m_SelectedInitiatorsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
         public void valueChanged(ListSelectionEvent arg0)
         {
            enableDisableButtons();
         }
      });
      return m_SelectedInitiatorsTable;
   }

   /**
    * Converts the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so
    * callers need no try block.
    */
   static Class classForName(String String)
   {
      try
      {
         return Class.forName(String);
      }
      catch(ClassNotFoundException classnotfoundexception)
      {
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }

   // Widens the column whenever a rendered cell needs more room than it has
   private static class ResizingTableCellRenderer extends DefaultTableCellRenderer
   {
      private final SpecifyInitiatorsContentPanel panel;

      private ResizingTableCellRenderer(final SpecifyInitiatorsContentPanel panel)
      {
         this.panel = panel;
      }

      /**
       * Renders through the superclass, then measures the label's preferred width plus 6 pixels of
       * padding. Columns only grow, never shrink. For example, text needing 120 pixels in a column
       * preferring 75 sets the column to 126.
       */
      public Component getTableCellRendererComponent(JTable table, Object Object, boolean bSelected, boolean bHasFocus, int i, int j)
      {
         super.getTableCellRendererComponent(table, Object, bSelected, bHasFocus, i, j);
         int k = getPreferredSize().width + 6;
         TableColumn TableColumn = table.getColumnModel().getColumn(j);
         if (k > TableColumn.getPreferredWidth())
         {
            TableColumn.setPreferredWidth(k);
         }
         return this;
      }
   }

}
