package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeCandidateInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.SharedResource;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * User interface content panel for allowing user to select one of the Volume Copy
 * target volume candidates or to create a new target volume for
 * the copy pair.
 */
public class VolumeCopySelectTargetPanel extends ModelContentPanel implements UserInterfaceConstants, ActionListener, ListSelectionListener
{

   private static final String[] TARGET_TABLE_COLUMN_NAMES = {
      Resource.getString("EMBEDDED_TARGET_VOLUME_NAME_COLUMN"),
      Resource.getString("EMBEDDED_TARGET_CAPACITY_COLUMN"),
      Resource.getString("EMBEDDED_TARGET_VOLUME_GROUP_COLUMN"),
      Resource.getString("EMBEDDED_TARGET_RAID_LEVEL_COLUMN")
   };

   //Target table column indices.
   private static final int VOLUME_NAME_COLUMN = 0;
   private static final int CAPACITY_COLUMN = 1;
   private static final int VOLUME_GROUP_COLUMN = 2;
   private static final int RAID_LEVEL_COLUMN = 3;

   private static final int MINIMUM_TABLE_ROW_COUNT = 5;   //The number rows to show at least.

   private JRadioButton m_ExistingRadioButton;
   private JRadioButton m_NewRadioButton;
   private JTextField m_NewVolumeTextField;
   SortEnabledJTable m_TargetTable;
   private TargetTableModel m_TargetTableModel;

   private Window m_Parent;

   private JLabel m_NewVolumeFieldLabel;
   private JLabel m_TargetTableLabel;
   private JScrollPane m_TargetScrollPane;

   private JLabel m_NoTargetCandidatesText;


   /**
    * Info zone content panel for Volume Copy wizard.
    *
    * @param parent       Window over which this panel is being launched.
    * @param model        The data model for the panel.
    * @param editMode     True if wanting to be able change the data on the panel.
    */
   public VolumeCopySelectTargetPanel(Window parent, Map model, boolean editMode)
   {
      super(model, editMode);

      ButtonGroup buttonGroup = new ButtonGroup();

      //Initialize the sort order for the table.
      int[] columnNumbers = {1, 0};   //Capacity column sorted first
      boolean[] ascendingFlags = {true, true};

      m_Parent = parent;

      setLayout(new GridBagLayout());
      setOpaque(false);

      //---------- Intro Text
      JLabel introTextLabel = new JLabel(Resource.getString("EMBEDDED_TARGET_INTRO_TEXT"));

      GridBagConstraints c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0;
      c.weighty = 0.0;
      c.gridx = 0;
      c.gridy = 0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.insets = new Insets(0, 0, 0, 0);
      add(introTextLabel, c);

      //---------- Buttons Label
      JLabel buttonsLabel = new JLabel(Resource.getString("EMBEDDED_TARGET_BUTTONS_LABEL"));

      c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 0.0;
      c.weighty = 0.0;
      c.gridx = 0;
      c.gridy = 1;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.insets = new Insets(12, 0, 0, 0);
      add(buttonsLabel, c);

      //---------- Existing Candidates
      m_ExistingRadioButton = new JRadioButton(Resource.getString("EMBEDDED_TARGET_EXISTING_BUTTON"));
      m_ExistingRadioButton.setMnemonic(Resource.getChar("EMBEDDED_TARGET_EXISTING_BUTTON"));
      m_ExistingRadioButton.setOpaque(false);
      buttonGroup.add(m_ExistingRadioButton);

      c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 0.0;
      c.weighty = 0.0;
      c.gridx = 0;
      c.gridy = 2;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.insets = new Insets(6, 0, 0, 0);
      add(m_ExistingRadioButton, c);

      //---------- Existing Candidates Table Label
      m_TargetTableLabel = new JLabel(Resource.getString("EMBEDDED_TARGET_TABLE_LABEL"));
      m_TargetTableLabel.setDisplayedMnemonic(Resource.getChar("EMBEDDED_TARGET_TABLE_LABEL_MNEMONIC"));

      c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 0.0;
      c.weighty = 0.0;
      c.gridx = 0;
      c.gridy = 3;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.insets = new Insets(12, 12, 0, 0);
      add(m_TargetTableLabel, c);

      //---------- Target Table
      //(including target table label and scroll pane)
      m_TargetTableModel = new TargetTableModel(this);
      m_TargetTable = new SortEnabledJTable(m_TargetTableModel);

      m_TargetScrollPane = new JScrollPane(m_TargetTable) {
         Dimension size = new Dimension();

         public Dimension getMinimumSize()
         {
            size.height = m_TargetTable.getRowHeight() * MINIMUM_TABLE_ROW_COUNT;
            size.width = super.getMinimumSize().width;
            return size;
         }
      };
      m_TargetTable.setOpaque(false);
      m_TargetScrollPane.getViewport().setOpaque(false);
      m_TargetScrollPane.setOpaque(false);
      m_TargetTableLabel.setLabelFor(m_TargetTable);

      m_TargetTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      m_TargetTable.setShowGrid(false);
      m_TargetTable.setDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, new VolumeCellRenderer(false));
      m_TargetTable.setDefaultRenderer(volumeInterfaceClass == null ? (volumeInterfaceClass = classForName("zaltevo.v1015api00.sam.jal.VolumeInterface")) : volumeInterfaceClass, new VolumeCellRenderer(false));
      m_TargetTable.setDefaultRenderer(displayCapacityClass == null ? (displayCapacityClass = classForName("zaltevo.v1015api00.sam.util.DisplayCapacity")) : displayCapacityClass, new VolumeCellRenderer(false));

      m_TargetTableLabel.setLabelFor(m_TargetTable);

      m_NoTargetCandidatesText = new JLabel();  //Not visible unless text is set and made visible in refresh()
      m_NoTargetCandidatesText.setOpaque(false);
      m_NoTargetCandidatesText.setVisible(false);

      c = new GridBagConstraints();
      c.fill = GridBagConstraints.NONE;
      c.weightx = 0.0;
      c.weighty = 1.0;  //The constraint for centering no candidates text without taking attention away from the table
      c.gridx = 0;
      c.gridy = 4;
      c.anchor = GridBagConstraints.CENTER;
      c.insets = new Insets(6 + m_TargetTable.getRowHeight(), 18, 0, 6); //Insets used to display the text in the middle of the table
      add(m_NoTargetCandidatesText, c);

      c = new GridBagConstraints();
      c.fill = GridBagConstraints.BOTH;
      c.weightx = 0.0;
      c.weighty = 1.0;
      c.gridx = 0;
      c.gridy = 4;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.insets = new Insets(6, 12, 0, 0);
      add(m_TargetScrollPane, c);

      //---------- New Volume Label
      m_NewRadioButton = new JRadioButton(Resource.getString("EMBEDDED_TARGET_NEW_BUTTON_UNCONFIGURED"));
      m_NewRadioButton.setMnemonic(Resource.getChar("EMBEDDED_TARGET_NEW_BUTTON_MNEMONIC"));
      m_NewRadioButton.setOpaque(false);
      buttonGroup.add(m_NewRadioButton);

      c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 0.0;
      c.weighty = 0.0;
      c.gridx = 0;
      c.gridy = 5;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.insets = new Insets(12, 0, 0, 0);
      add(m_NewRadioButton, c);

      //---------- New Field Label
      m_NewVolumeFieldLabel = new JLabel(Resource.getString("EMBEDDED_TARGET_NEW_FIELD_LABEL"));
      m_NewVolumeFieldLabel.setDisplayedMnemonic(Resource.getChar("EMBEDDED_TARGET_NEW_FIELD_LABEL_MNEMONIC"));

      c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 0.0;
      c.weighty = 0.0;
      c.gridx = 0;
      c.gridy = 6;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.insets = new Insets(12, 12, 0, 0);
      add(m_NewVolumeFieldLabel, c);

      //---------- New Volume Name Field
      m_NewVolumeTextField = new JTextField(new FixedLengthDocument(30), "", 39);
      m_NewVolumeFieldLabel.setLabelFor(m_NewVolumeTextField);

      //Keep the text field at least at its preferred width.
      m_NewVolumeTextField.setMinimumSize(m_NewVolumeTextField.getPreferredSize());

      c = new GridBagConstraints();
      c.fill = GridBagConstraints.NONE;
      c.weightx = 0.0;
      c.weighty = 0.0;
      c.gridx = 0;
      c.gridy = 7;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.insets = new Insets(6, 12, 0, 0);
      add(m_NewVolumeTextField, c);

      //---------- Event Registration
      m_ExistingRadioButton.addActionListener(this);
      m_NewRadioButton.addActionListener(this);
      m_TargetTable.getSelectionModel().addListSelectionListener(this);

      m_TargetTable.setSortColumns(columnNumbers, ascendingFlags);//Just in case its not sorted the same way.
   }

   /* Fills the panel from the model data.
    * Calling this method does not effect the model data.
    */
   public void refresh()
   {
      Object[] msgArgs = new Object[1];

      //Initialize wizard data.
      String newTargetVolumeName = (String) getModel().get("VOL_COPY_NEW_VOLUME_NAME");
      VolumeInterface sourceVolume = (VolumeInterface) getModel().get("VOL_COPY_SOURCE_VOLUME");
      VolumeInterface[] targetCandidates = (VolumeInterface[]) getModel().get("VOL_COPY_TARGET_CANDIDATES");
      VolumeCandidateInfo newVolumeCandidate = (VolumeCandidateInfo) getModel().get("VOL_COPY_NEW_VOLUME_CANDIDATE");
      VolumeInterface targetVolume = (VolumeInterface) getModel().get("VOL_COPY_TARGET_VOLUME");
      Boolean newVolume = (Boolean) getModel().get("VOL_COPY_CREATE_NEW_VOLUME");

      //Initialize existing table and radio button.
      m_TargetTableModel.clear();
      if (targetCandidates != null && targetCandidates.length > 0)
      {

         //Initialize existing target table.
         m_NoTargetCandidatesText.setVisible(false);   //Turns off the warning about no target candidates
         m_NoTargetCandidatesText.setText(null);
         m_ExistingRadioButton.setEnabled(true);
         setFocusedComponent(m_ExistingRadioButton);

         for (int j = 0; j < targetCandidates.length; j++)
         {
            m_TargetTableModel.addRow(targetCandidates[j]);
            if (targetVolume == targetCandidates[j])
               m_TargetTable.getSelectionModel().setSelectionInterval(j, j);  //Set initial selection.
         }

         m_TargetTable.performSort();
         if ((m_TargetTable.getSelectedObjects()).length < 1 && m_TargetTableModel.getRowCount() > 0) //Make sure one is always selected
            m_TargetTable.setRowSelectionInterval(0, 0);
      }
      else
      {
         m_ExistingRadioButton.setEnabled(false);
         setFocusedComponent(m_NewVolumeTextField);  //Put the focus directly on the text field
         m_NoTargetCandidatesText.setText(Resource.getString("EMBEDDED_NO_TARGETS_MESSAGE"));
         m_NoTargetCandidatesText.setVisible(true);


      }

      //Initialize new radio button and target name field.
      if (newVolumeCandidate != null)
      {
         m_NewRadioButton.setEnabled(true);
         if (newVolumeCandidate.getFreeExtentInfo() != null)
         {
            msgArgs[0] = new Integer(newVolumeCandidate.getFreeExtentInfo().getVolumeGroupInfo().getSequenceNum());
            m_NewRadioButton.setText(MessageFormat.format(Resource.getString("EMBEDDED_TARGET_NEW_BUTTON_FREE_CAPACITY"), msgArgs));
         }

         if (newTargetVolumeName == null)
         {
            //Create a name for the new target volume and put it in the name field.
            msgArgs[0] = sourceVolume.getDisplayLabel();
            newTargetVolumeName = MessageFormat.format(Resource.getString("EMBEDDED_TARGET_DEFAULT_NEW_NAME"), msgArgs);

            if (newTargetVolumeName.length() > 30)
               newTargetVolumeName = newTargetVolumeName.substring(0, 30);
         }
         m_NewVolumeTextField.setText(newTargetVolumeName);
      }
      else   //No new volume candidates available.
         m_NewRadioButton.setEnabled(false);

      AbstractButton selectedButton = m_ExistingRadioButton;    //default if nothing else happens

      if (!m_ExistingRadioButton.isEnabled() || (newVolume != null && newVolume.booleanValue() && m_NewRadioButton.isEnabled()))     //User selected new earlier.
         selectedButton = m_NewRadioButton;
      selectedButton.setSelected(true);

      radioButtonSelectionChanged();

      fireValidityChanged(isDataValid());
   }

   public boolean isDataValid()
   {
      if (m_ExistingRadioButton.isSelected())  //Using existing candidate requires a selection.
      {
         if (m_TargetTable.getSelectedRow() == -1)
            return false;
      }

      return true;
   } //isDataValid

   public boolean updateModel(boolean userConfirmedFlag)
   {
      boolean changeSuccessful = false;
      boolean showError = false;
      String msgTitle = "";
      String msgBody = "";

      if (userConfirmedFlag)
      {
         StorageArrayInfo storageArrayInfo = (StorageArrayInfo) getModel().get("STORAGE_ARRAY_INFO");

         getModel().put("VOL_COPY_CREATE_NEW_VOLUME", new Boolean(m_NewRadioButton.isSelected()));
         if (m_ExistingRadioButton.isSelected())   //Using existing candidate.
         {
            VolumeInterface selectedCandidate = m_TargetTableModel.getVolumeInterface(m_TargetTable.getSelectedRow());
            getModel().put("VOL_COPY_TARGET_VOLUME", selectedCandidate);

            changeSuccessful = true;
         }
         else
         {
            //Create new capacity as target volume.
            String newVolumeName = m_NewVolumeTextField.getText().trim();

            if (!Utilities.isNameValid(newVolumeName))
            {
               msgTitle = SamResource.getGlobalString("ERROR");
               msgBody = SharedResource.getString("INVALID_NAME");
               showError = true;
            }
            else if (SamUtilities.isDuplicateVolumeName(storageArrayInfo, newVolumeName))
            {
               msgTitle = SamResource.getGlobalString("ERROR");
               msgBody = Resource.getString("EMBEDDED_TARGET_DUP_VOL_NAME");
               showError = true;
            }

            if (showError)
            {
               MessagePanel messagePanel = new MessagePanel(msgTitle, msgBody, 2, 3, false);
               messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
               messagePanel.showDialog(m_Parent, true);
               messagePanel.setVisible(true);

               return false;
            }
            else
            {
               getModel().put("VOL_COPY_NEW_VOLUME_NAME", newVolumeName);
               changeSuccessful = true;
            }
         }
      }
      else  //Call to update the model for next screen but don't need to verify/validate.
      {
         getModel().put("VOL_COPY_NEW_VOLUME_NAME", null);
      }

      return !userConfirmedFlag || changeSuccessful;
   } //updateModel

   /**
    * ActionListener support.  Handles radio button selection.
    *
    * @param actionEvent The event that occurred.
    */
   public void actionPerformed(ActionEvent actionEvent)
   {
      if (actionEvent.getSource() == m_ExistingRadioButton || actionEvent.getSource() == m_NewRadioButton)
         radioButtonSelectionChanged();

      fireValidityChanged(isDataValid());
   }

   /**
    * Enables/disables relevant components depending on the Volume Copy type selection.
    */
   private void radioButtonSelectionChanged()
   {
      boolean useCandidate = m_ExistingRadioButton.isSelected();

      //Existing table.
      m_TargetTableLabel.setEnabled(useCandidate);
      m_TargetTable.setEnabled(useCandidate);
      m_TargetTable.getTableHeader().setEnabled(useCandidate);
      m_TargetScrollPane.setEnabled(useCandidate);
      m_TargetScrollPane.getHorizontalScrollBar().setEnabled(useCandidate);
      m_TargetScrollPane.getVerticalScrollBar().setEnabled(useCandidate);

      //New text field.
      m_NewVolumeFieldLabel.setEnabled(!useCandidate);
      m_NewVolumeTextField.setEnabled(!useCandidate);
   }

   /**
    * This is the listener implementation for ListSelectionListener.  This method is called
    * whenever the target table selection changes.
    */
   public void valueChanged(ListSelectionEvent listSelectionEvent)
   {
      fireValidityChanged(isDataValid());
   }

   /**
    * Allow classes to map.
    *
    * @param className The name of the class to be converted to a class.
    * @return The class as defined by the className
    */
   static Class classForName(String className)
   {
      Class cl = null;

      try
      {
         cl = Class.forName(className);
      }
      catch (ClassNotFoundException noClass)
      {
         throw new NoClassDefFoundError(noClass.getMessage());
      }

      return cl;
   }

   /**
    * Table model that supports sorting for the target volume table.
    */
   private static class TargetTableModel extends SortEnabledTableModel
   {
      private final VolumeCopySelectTargetPanel owner;

      private TargetTableModel(VolumeCopySelectTargetPanel parent)
      {
         owner = parent;
      }

      /**
       * @see javax.swing.table.TableModel#getColumnName(int).
       */
      public String getColumnName(int column)
      {
         return TARGET_TABLE_COLUMN_NAMES[column];
      }

      /**
       * Gets the VolumeInterface the corresponds to a particular row.
       *
       * @param row The table row for which to get the volume interface.
       * @return The VolumeInterface for the row, or null if not found.
       */
      public VolumeInterface getVolumeInterface(int row)
      {
         VolumeInterface volume = null;
         if (row >= 0 && row < getRowCount())
         {
            volume = (VolumeInterface) getObjectAtRow(row);
         } //if

         return volume;
      } //getVolumeInterface

      /**
       * Support method for sortable table model interface.
       * Abstract method to be implemented by non-abstract class.
       */
      protected Object getColumnAt(Object object, int column)
      {
         VolumeInterface volume = (VolumeInterface) object;
         Object[] msgArgs = new Object[1];

         String displayText;
         switch (column)
         {
            case VOLUME_NAME_COLUMN:
               return volume;

            case CAPACITY_COLUMN:
               return volume.getDisplayCapacity();

            case VOLUME_GROUP_COLUMN:
               msgArgs[0] = new Integer(volume.getVolumeGroupInfo().getSequenceNum());
               displayText = MessageFormat.format(Resource.getString("EMBEDDED_TARGET_VOLUME_GROUP_CELL"), msgArgs);
               return displayText;

            case RAID_LEVEL_COLUMN:
               msgArgs[0] = new Integer(volume.getRaidLevel().getValue());
               displayText = MessageFormat.format(Resource.getString("EMBEDDED_TARGET_RAID_LEVEL_CELL"), msgArgs);
               return displayText;

         }

         Trace.println(79, "VolCopyTargetTable: Invalid column number to get object.");
         return null;
      }

      /**
       * Gets the number of columns in the table.
       */
      public int getColumnCount()
      {
         return TARGET_TABLE_COLUMN_NAMES.length;
      }

      /**
       * @see javax.swing.table.TableModel#getColumnClass(int).
       */
      public Class getColumnClass(int column)
      {
         Class c;
         if (column == VOLUME_NAME_COLUMN)
            c = (volumeInterfaceClass == null ? (volumeInterfaceClass = classForName("zaltevo.v1015api00.sam.jal.VolumeInterface")) : volumeInterfaceClass);
         else if (column == CAPACITY_COLUMN)
            c = (displayCapacityClass == null ? (displayCapacityClass = classForName("zaltevo.v1015api00.sam.util.DisplayCapacity")) : displayCapacityClass);
         else
            c = super.getColumnClass(column);

         return c;
      }

   } //TargetTableModel

   //Cached class lookups for the table renderers and column classes.
   static Class objectClass;
   static Class volumeInterfaceClass;
   static Class displayCapacityClass;

} //end class VolumeCopySelectTargetPanel
