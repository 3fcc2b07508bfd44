/*
 * Shows a modal dialog that lists the drives of one flash cache and lets the user pick some of
 * them to remove. The constructor builds the content panel first, which creates the shared drive
 * table, and then adds the Remove and Cancel buttons. Each selection change goes through
 * valueChanged, which updates the Remove button, the total-capacity text and a red caution label.
 * Pressing Remove opens a confirmation dialog that may add protection-information (DA) and FDE
 * warnings. When that dialog closes confirmed, a background remove task runs and this dialog
 * closes; a secure task follows if the offered checkbox was ticked.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.storage.DriveListTableModel;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Handles its own Remove button through ActionListener and the drive table's selection model
 * through ListSelectionListener.
 */
public class RemoveDrivesFromFlashCacheDialog
    extends ParentModalDialogV2
    implements ActionListener, ListSelectionListener
{
   private static final long serialVersionUID = 1L;

   /**
    * Number of table rows the scroll viewport is sized for; buildDrivesTable multiplies the row
    * height by it, so 20-pixel rows give an 80-pixel-high viewport.
    */
   private static final int VISIBLE_ROW_COUNT = 4;

   /**
    * Formatted capacity of the currently selected drives; createContentPanel sets it to zero
    * capacity and each valueChanged call replaces it.
    */
   private String                  m_VolumeCapacityString = null;
   /**
    * Owner window for the confirmation dialog and for the background busy tasks.
    */
   private Window                  m_ParentWindow = null;
   private StorageArrayFacade      m_StorageArrayFacade = null;
   private DriveListTableModel     m_TableModel;
   private ObjectJTable            m_DriveTable;
   private StorageArrayInfo        m_SaInfo;
   /**
    * Flash cache whose drives are listed; createContentPanel leaves the attribute value strings
    * empty when it is null.
    */
   private FlashCacheInfo          m_FlashCache = null;
   private JButton                 m_RemoveButton;
   /**
    * Shared between the layout built in createContentPanel and valueChanged, which shows it in
    * bold red only when every drive is selected.
    */
   private JLabel                  m_CautionLabel = new JLabel();
   private JLabel                  m_CapacityValueLabel = new JLabel();
   /**
    * Copy of the selection taken when removal is confirmed and passed to the remove task.
    */
   private DriveInfo []            m_Drives;

   public RemoveDrivesFromFlashCacheDialog(
      Window               parentWindow,
      StorageArrayFacade   storageArrayFacade,
      FlashCacheInfo       InFlashCache
   )
   {
      // NO_BUTTONS, so the only buttons are the Remove and Cancel buttons added below.
      super(parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, null);
      m_ParentWindow = parentWindow;
      m_StorageArrayFacade = storageArrayFacade;
      m_SaInfo = m_StorageArrayFacade.getStorageArrayInfo();
      m_FlashCache = InFlashCache;

      // Must run before the lines below, because createContentPanel is what assigns m_DriveTable,
      // which they focus and register on.
      setContentPanel(createContentPanel());

      m_RemoveButton = createButton(Resource.getString("REMOVE"), Resource.getChar("REMOVE_MNEMONIC"));
      // Stays disabled until valueChanged sees at least one drive selected but fewer than all of
      // them.
      m_RemoveButton.setEnabled(false);
      m_RemoveButton.addActionListener(this);
      addCancelButton();
      setTitle(Resource.getString("REMOVE_FRC_TITLE"));
      setInitialFocusTo(m_DriveTable);
      // Selection changes update the button state and capacity text through valueChanged.
      m_DriveTable.getSelectionModel().addListSelectionListener(this);

   }

   /**
    * Builds the attributes panel and the drive table layout, and assigns m_DriveTable as a side
    * effect. Flash cache values are read only when m_FlashCache is non-null.
    */
   private ContentPanel createContentPanel()
   {
      // Read again from the facade here, though it is used only for the DA feature check below;
      // m_SaInfo serves everywhere else.
      StorageArrayInfo  saInfo = m_StorageArrayFacade.getStorageArrayInfo();

      String            fcCapacityString = "";
      String            fcSecurityString = "";
      String            fcSecured = "";
      String            fcDAString = "";
      String            fcAllowString = "";

      JLabel            driveCapacityLabel = new JLabel();
      JLabel            driveCapacityValueLabel = new JLabel();
      JLabel            maxCapacityLabel = new JLabel();
      JLabel            currentCapacityLabel = new JLabel();
      JLabel            allowedCapacityLabel = new JLabel();
      JLabel            secureLabel = new JLabel();
      JLabel            securityLabel = new JLabel();
      JLabel            DALabel = new JLabel();
      JLabel            maxCapacityValueLabel = new JLabel();
      JLabel            allowedCapacityValueLabel = new JLabel();
      JLabel            currentCapacityValueLabel = new JLabel();
      JLabel            secureValueLabel = new JLabel();
      JLabel            securityValueLabel = new JLabel();
      JLabel            DAValueLabel = new JLabel();
      JLabel            selectLabel = new JLabel();
      JLabel            totalSelectedCapacityLabel = new JLabel();

      JPanel            attributesPanel = new JPanel();
      JScrollPane       attributesScrollPane = new JScrollPane();
      // This heading sits between the capacity rows and the security rows in the vertical layout.
      JLabel            qosTitle = new JLabel(Resource.getString("QOS_ATTRIBUTES"));
      qosTitle.setIcon(Resource.getIcon("ICON_QOS_24"));

      ContentPanel      contentPanel = new ContentPanel();
      // Short.MAX_VALUE as the maximum lets the panel grow with the dialog.
      contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

      // Starts empty; valueChanged gives it text only when the selection covers every drive.
      m_CautionLabel.setText("");

      if(m_FlashCache != null)
      {
         driveCapacityLabel.setText(Resource.getString("DRIVE_CAPACITY"));

         // The drive capacity row summarizes the drives currently in the cache.
         DriveInfo [] fcDrives = m_SaInfo.getDriveInfosInFlashCache(m_FlashCache.getFlashCacheRef());
         driveCapacityValueLabel.setText(SamUtilities.getDriveCapacities(m_SaInfo, fcDrives));

         fcCapacityString = DisplayCapacity.format(m_FlashCache.getCurrentUsedCapacity(), true).toString();

         // Allowed capacity is the maximum expandable capacity that SamUtilities computes for this
         // cache on this array.
         fcAllowString = SamUtilities.calculateMaxExpandableCapacity(m_SaInfo, m_FlashCache);

         // security type 3: capable and secured, 2: capable only
         if(m_FlashCache.getSecurityType().getValue() == 3)
         {
            fcSecurityString = Resource.getString("YES");
            fcSecured = Resource.getString("YES");
         }
         else
         if(m_FlashCache.getSecurityType().getValue() == 2)
         {
            fcSecurityString = Resource.getString("YES");
            fcSecured = Resource.getString("NO");
         }
         else
         {
            // Any security type other than 3 or 2 shows NO in both rows.
            fcSecurityString = Resource.getString("NO");
            fcSecured = Resource.getString("NO");
         }

         // The DA value reflects whether the drive set the cache was built with is
         // protection-information capable, not the individual drives.
         if(!m_FlashCache.getFcDriveInfo().
               getFcWithDrives().getProtectionInformationCapabilities().
                  getProtectionInformationCapable())
         {
            fcDAString = Resource.getString("NO");
         }
         else
         {
            fcDAString = Resource.getString("YES");
         }
      }

      // Building the table here means m_DriveTable is set before the constructor touches it.
      m_DriveTable = buildDrivesTable();
      m_DriveTable.getSelectionModel().addListSelectionListener(this);

      GroupLayout gl_attributesPanel;
      GroupLayout gl_contentPanel;

      JScrollPane tableScrollPane = new JScrollPane(m_DriveTable);

      maxCapacityLabel.setText(Resource.getString("MAX_CAPACITY"));
      // Maximum capacity comes from the array's feature parameters, so it is filled even when
      // m_FlashCache is null.
      maxCapacityValueLabel.setText(
         DisplayCapacity.format(m_SaInfo.getFeatureParameters().
            getMaxFlashCacheSize(), true).toString());
      currentCapacityLabel.setText(Resource.getString("CURRENT_CAPACITY"));
      currentCapacityValueLabel.setText(fcCapacityString);
      allowedCapacityLabel.setText(Resource.getString("ALLOWED_CAPACITY"));
      allowedCapacityValueLabel.setText(fcAllowString);
      securityLabel.setText(Resource.getString("SECURITY_LABEL"));
      secureLabel.setText(Resource.getString("SECURE_LABEL"));
      securityValueLabel.setText(fcSecurityString);
      secureValueLabel.setText(fcSecured);
      // feature 22: drive protection information (DA) capabilities
      if(VolumeUtils.isFeatureEnabled(saInfo, 22))
      {
         DALabel.setVisible(true);
         DAValueLabel.setVisible(true);
         DALabel.setText(Resource.getString("DA_LABEL"));
         DAValueLabel.setText(fcDAString);
      }
      else
      {
         // Hidden components are skipped by GroupLayout by default, so the DA row takes no space
         // even though both layouts below still add it.
         DALabel.setVisible(false);
         DAValueLabel.setVisible(false);
      }

      gl_attributesPanel = new GroupLayout(attributesPanel);
      attributesPanel.setLayout(gl_attributesPanel);

      attributesPanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("FRC_BORDER")));

      // feature 21: drive securing (FDE) capabilities
      if(VolumeUtils.isFeatureEnabled(m_SaInfo, 21))
      {
         // Two columns, labels and then values, separated by a 12-pixel gap. They are indented 12
         // pixels, with the QoS title aligned above them.
         gl_attributesPanel.setHorizontalGroup(
         gl_attributesPanel.createParallelGroup()
         .addGroup(
         gl_attributesPanel.createSequentialGroup()
             .addGap(12,12,12)
         .addGroup(
         gl_attributesPanel.createParallelGroup()
            .addComponent(qosTitle)
         .addGroup(
         gl_attributesPanel.createParallelGroup()
         .addGroup(
         gl_attributesPanel.createSequentialGroup()
         .addGroup(
         gl_attributesPanel.createParallelGroup()
            .addComponent(currentCapacityLabel)
            .addComponent(allowedCapacityLabel)
            .addComponent(driveCapacityLabel)
            .addComponent(securityLabel)
            .addComponent(secureLabel)
            .addComponent(DALabel))
           .addGap(12,12,12)
         .addGroup(
         gl_attributesPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(currentCapacityValueLabel)
         .addGroup(
         gl_attributesPanel.createSequentialGroup()
            .addComponent(allowedCapacityValueLabel)
         .addGap(6, 6, 6))
            .addComponent(driveCapacityValueLabel)
         .addGroup(
         gl_attributesPanel.createSequentialGroup()
            .addComponent(securityValueLabel)
         .addGap(6, 6, 6))
         .addGroup(
         gl_attributesPanel.createSequentialGroup()
            .addComponent(secureValueLabel)
         .addGap(6, 6, 6))
            .addGroup(
         gl_attributesPanel.createSequentialGroup()
            .addComponent(DAValueLabel)
         .addGap(6,6,6)))))
         )
             .addGap(12, 12, 12))
      );

          // Rows stack as current, allowed and drive capacity, then the QoS title, then security,
          // secure and DA, with a 12-pixel gap between each.
          gl_attributesPanel.setVerticalGroup(
          gl_attributesPanel.createParallelGroup()
          .addGroup(gl_attributesPanel.createSequentialGroup()
              .addGap(12,12,12)
          .addGroup(
          gl_attributesPanel.createParallelGroup()
             .addComponent(currentCapacityLabel)
             .addComponent(currentCapacityValueLabel))
              .addGap(12,12,12)
          .addGroup(
          gl_attributesPanel.createParallelGroup()
             .addComponent(allowedCapacityValueLabel)
             .addComponent(allowedCapacityLabel))
              .addGap(12,12,12)
          .addGroup(
          gl_attributesPanel.createParallelGroup()
             .addComponent(driveCapacityLabel)
             .addComponent(driveCapacityValueLabel))
              .addGap(12,12,12)
          .addComponent(qosTitle)
              .addGap(12,12,12)
          .addGroup(
          gl_attributesPanel.createParallelGroup()
             .addComponent(securityLabel)
             .addComponent(securityValueLabel))
              .addGap(12,12,12)
          .addGroup(
          gl_attributesPanel.createParallelGroup()
             .addComponent(secureLabel)
             .addComponent(secureValueLabel))
              .addGap(12,12,12)
          .addGroup(
          gl_attributesPanel.createParallelGroup()
             .addComponent(DALabel)
             .addComponent(DAValueLabel))
              .addGap(12,12,12))
      );
      }
      else
      {
         // Same layout without the security and secure rows, so those labels never join the panel
         // when feature 21 is off.
         gl_attributesPanel.setHorizontalGroup(
         gl_attributesPanel.createParallelGroup()
         .addGroup(
         gl_attributesPanel.createSequentialGroup()
             .addGap(12,12,12)
         .addGroup(
         gl_attributesPanel.createParallelGroup()
            .addComponent(qosTitle)
         .addGroup(
         gl_attributesPanel.createParallelGroup()
         .addGroup(
         gl_attributesPanel.createSequentialGroup()
         .addGroup(
         gl_attributesPanel.createParallelGroup()
            .addComponent(currentCapacityLabel)
            .addComponent(allowedCapacityLabel)
            .addComponent(driveCapacityLabel)
            .addComponent(DALabel))
           .addGap(12,12,12)
         .addGroup(
         gl_attributesPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(currentCapacityValueLabel)
         .addGroup(
         gl_attributesPanel.createSequentialGroup()
            .addComponent(allowedCapacityValueLabel)
         .addGap(6, 6, 6))
            .addComponent(driveCapacityValueLabel)
            .addGroup(
         gl_attributesPanel.createSequentialGroup()
            .addComponent(DAValueLabel)
         .addGap(6,6,6)))))
         )
             .addGap(12, 12, 12))
      );

          gl_attributesPanel.setVerticalGroup(
          gl_attributesPanel.createParallelGroup()
          .addGroup(gl_attributesPanel.createSequentialGroup()
              .addGap(12,12,12)
          .addGroup(
          gl_attributesPanel.createParallelGroup()
             .addComponent(currentCapacityLabel)
             .addComponent(currentCapacityValueLabel))
              .addGap(12,12,12)
          .addGroup(
          gl_attributesPanel.createParallelGroup()
             .addComponent(allowedCapacityValueLabel)
             .addComponent(allowedCapacityLabel))
              .addGap(12,12,12)
          .addGroup(
          gl_attributesPanel.createParallelGroup()
             .addComponent(driveCapacityLabel)
             .addComponent(driveCapacityValueLabel))
             .addGap(12,12,12)
          .addComponent(qosTitle)
              .addGap(12,12,12)
          .addGroup(
          gl_attributesPanel.createParallelGroup()
             .addComponent(DALabel)
             .addComponent(DAValueLabel))
              .addGap(12,12,12))
      );
      }      

      selectLabel.setText(Resource.getString("REMOVE_SELECT_LABEL"));
      // setLabelFor makes the mnemonic move focus to the drive table.
      selectLabel.setDisplayedMnemonic(Resource.getChar("SELECT_LABEL_MNEMONIC"));
      selectLabel.setLabelFor(m_DriveTable);

         totalSelectedCapacityLabel.setText(Resource.getString("TOTAL_SELECTED_CAPACITY"));

         // Zero capacity matches the empty selection the table starts with.
         m_VolumeCapacityString = DisplayCapacity.format(0.0, true).toString();
         m_CapacityValueLabel.setText(m_VolumeCapacityString);

         gl_contentPanel = new GroupLayout(contentPanel);
         contentPanel.setLayout(gl_contentPanel);

         // Attributes panel and table share a leading column. The total-capacity pair and the
         // caution label are right-aligned beneath them.
         gl_contentPanel.setHorizontalGroup(
         gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(
         gl_contentPanel.createSequentialGroup()
         .addGroup(
         gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(attributesPanel)
            .addComponent(tableScrollPane)))
            .addComponent(selectLabel)
         .addGroup(GroupLayout.Alignment.TRAILING,
         gl_contentPanel.createSequentialGroup()
            .addComponent(totalSelectedCapacityLabel)
            .addComponent(m_CapacityValueLabel)
         )
         .addGroup(GroupLayout.Alignment.TRAILING,
         gl_contentPanel.createSequentialGroup()
            .addComponent(m_CautionLabel)
         )
         );

         // Vertical order: attributes, select label, table, the total-capacity pair on a shared
         // baseline, then the caution label.
         gl_contentPanel.setVerticalGroup(
         gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(gl_contentPanel.createSequentialGroup()
         .addComponent(attributesPanel)
         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(selectLabel)
         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(tableScrollPane)
         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_CapacityValueLabel)
            .addComponent(totalSelectedCapacityLabel)
         )
         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(m_CautionLabel)

         )
         );

      return contentPanel;
   }

   /**
    * Reacts only to the Remove button; any other source is ignored here.
    */
   public void               actionPerformed( ActionEvent event )
   {
      Object                  source = event.getSource();

      if(source == m_RemoveButton)
      {
         showConfirmationDialog();
      }
   }

   /**
    * Builds a confirmation dialog and adds DA and FDE warnings that depend on which drives would
    * remain in the cache. The actual removal is deferred to the listener that runs when the dialog
    * closes.
    */
   private void showConfirmationDialog()
   {
     // Reads the cache's drives fresh so the remaining-drive checks use the array's current state.
     DriveInfo [] fcDriveInfo = m_SaInfo.getDriveInfosInFlashCache(m_FlashCache.getFlashCacheRef());

     final JCheckBox     checkBox = new JCheckBox(Resource.getString("SECURE_FRC_CHECKBOX"));
     String              introMessage = Resource.getString("REMOVE_FRC_INTRO");
     // The "all remaining" flags start true and are cleared by one failing drive; the "any
     // selected" flags start false and are set by one qualifying drive.
     boolean             is_all_pi_drv = true, is_selected_drives_pi_capable=false, is_some_drv_fde_enabled = true, is_selection_drives_fde_enabled = false;
     List<DriveInfo>     drvList = new ArrayList<DriveInfo>();
     ConfirmationDialog  dialog = new ConfirmationDialog(
                           m_ParentWindow,
                           Resource.getString("CONFIRM_REMOVE_DIALOG_TITLE"),
                           introMessage);

     /* Check DA capabilities */
     if ( VolumeUtils.isFeatureEnabled(m_SaInfo, 22))
     {
     // The DA warning is considered only when the cache's drive set is not protection-information
     // capable.
     if ( !m_FlashCache.getFcDriveInfo().getFcWithDrives().getProtectionInformationCapabilities().getProtectionInformationCapable())
     {
         // drvList becomes the drives left after removal: all cache drives minus the selected
         // ones, with List.remove matching by equals.
         for( DriveInfo drv:fcDriveInfo)
             drvList.add(drv);        
         DriveInfo [] selectedDriveInfo = getSelectedDrives();
         for( DriveInfo selectedDrv:selectedDriveInfo)
         {
            drvList.remove(selectedDrv);
            
           if(selectedDrv.getProtectionInformationCapabilities().getProtectionInformationCapable())
              {
            	is_selected_drives_pi_capable = true;
              }
            }
      // One remaining drive without protection information clears is_all_pi_drv. Example: cache
      // drives A (PI), B (no PI) and C (PI); selecting B leaves A and C, so the flag stays true.
      for( DriveInfo drv: drvList )
      {
        if ( !drv.getProtectionInformationCapabilities().getProtectionInformationCapable())
        {
            is_all_pi_drv = false;
            break;
        }
      }
      // Warns only when every remaining drive is PI capable and no selected drive is. In the A/B/C
      // example, removing B adds the DA message.
      if ( is_all_pi_drv && is_selected_drives_pi_capable == false)
        dialog.addMessage(Resource.getString("DA_CONFIRM_STRING"));
     }
     } 
      
    /* Check FDE capabilities */
    if ( VolumeUtils.isFeatureEnabled(m_SaInfo, 21) &&
         m_FlashCache.getFcDriveInfo().getFcWithDrives().getSecurityType().getValue() == 2)
      {
        // Cleared so leftovers from the DA pass do not affect the FDE pass.
        drvList.clear();
        for( DriveInfo drv:fcDriveInfo)
           drvList.add(drv);        
        
        DriveInfo [] selectedDriveInfo = getSelectedDrives();
        for( DriveInfo selectedDrv:selectedDriveInfo)
        {
          drvList.remove(selectedDrv);

          if(selectedDrv.getFdeCapable())
             {
              is_selection_drives_fde_enabled =true;
             }
          }

        // One remaining drive that is not FDE capable clears is_some_drv_fde_enabled and stops the
        // scan.
        for( DriveInfo drv: drvList )
            if ( !drv.getFdeCapable())
                {
                is_some_drv_fde_enabled = false;
                break;
                }

        // When every remaining drive is FDE capable and no selected drive was, the dialog also
        // offers a checkbox to secure the cache after removal.
        if ( is_some_drv_fde_enabled && is_selection_drives_fde_enabled == false )
            {
            dialog.addMessage(Resource.getString("FDE_CONFIRM_STRING"));
            // Insets indent the checkbox under the FDE message.
            checkBox.setMargin(new java.awt.Insets(0, 15, 0, 20));
            dialog.addMessageComponent(checkBox);
            }
      }


      // Work happens in windowClosed, so removal starts only after the confirmation dialog closes;
      // wasConfirmed tells confirm from cancel.
      dialog.addWindowListener(
         new WindowAdapter()
         {
            public void windowClosed(final WindowEvent event)
            {
               boolean              shouldCreate;

               shouldCreate = ((ConfirmationDialog)event.getSource()).wasConfirmed();

               if(shouldCreate)
               {
                  // Removal runs first; the secure task is started only after the remove task's
                  // run call returns.
                  removeDrivesFromFlashCache();
                  if(VolumeUtils.isFeatureEnabled(m_SaInfo, 21))
                  {
                     // The checkbox is consulted only while feature 21 is enabled.
                     if(checkBox.isVisible() && checkBox.isSelected())
                        secureFlashCacheDrives();
                  }
               }              
            }
         }
      );
      // The listener registered above fires once this dialog is closed.
      dialog.setVisible(true);
   }

   /**
    * Maps the table's selected row objects to their DriveInfo, in the order getSelectedObjects
    * returns them. Each object is cast to NameAndDriveInfo, so the model must hold only those. An
    * empty selection gives an empty array, and entry and count are traced.
    */
   private DriveInfo [] getSelectedDrives()
   {
      Object [] selectedValues;
      DriveInfo [] selectedDrives;

      Trace.getComponent(117).println(
         Level.INFO,
         ": " + "getSelectedDrives()",
         new Object[0]);

      selectedValues = m_DriveTable.getSelectedObjects();
      selectedDrives = new DriveInfo [selectedValues.length];
      for(int count=0; count < selectedValues.length; count++)
      {
            selectedDrives[count] =
            ((DriveListTableModel.NameAndDriveInfo)selectedValues[count]).getDriveInfo();
      }
      Trace.getComponent(117).println(
         Level.INFO,
         " : " + "getSelectedDrives()" +
         " : " + "selectedDrives" +
         " = " +      selectedDrives.length,
         new Object[0]);

      return selectedDrives;
   }

   /**
    * Chooses column ids from the array's trays and supported features, fills the rows with the
    * cache's drives and sizes the viewport to four rows. Assigns both m_TableModel and
    * m_DriveTable.
    */
   private ObjectJTable buildDrivesTable()
   {
      List<DriveInfo> drives = new ArrayList<DriveInfo>();
      DriveInfo[] fcDrives = null;

      // ids of the columns shown in the drive table
      List<Integer> columnIDsList = new ArrayList<Integer>();

      // Ids 1, 3 and 4 are always shown; the others are added only when the checks below pass.
      columnIDsList.add(1);
      // Column 2 appears only when isWembleyTrayExists finds such a tray among the array's trays.
      if(VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos()))
      {
         columnIDsList.add(2);
      }
      columnIDsList.add(3);
      columnIDsList.add(4);
      // Uses isFeatureSupported rather than the isFeatureEnabled checks used elsewhere, so these
      // columns depend on hardware support alone.
      if (VolumeUtils.isFeatureSupported(m_SaInfo, 21))
      {
         columnIDsList.add(6); //add secure info only if the HW supports it
      }
      if ( VolumeUtils.isFeatureSupported(m_SaInfo, 22))
       {
         columnIDsList.add(7); //add protection information only if the HW supports it
       }

      /*
       * Add the flash cache drives if it exists
       */
      if(m_FlashCache != null) {

         fcDrives = m_SaInfo.getDriveInfosInFlashCache(m_FlashCache.getFlashCacheRef());
      }

      for(DriveInfo fcDrive: fcDrives)
      {
         drives.add(fcDrive);
      }

      m_TableModel = new DriveListTableModel("", drives, columnIDsList);
      m_DriveTable = new ObjectJTable(m_TableModel);
      m_DriveTable.setAutoCreateRowSorter(true);
      // Multiple-interval selection lets several, non-adjacent drives be removed at once.
      m_DriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

      m_DriveTable.setTableRowAndColumnSizes();

      // Viewport width follows the table's preferred width so the viewport matches the sized
      // columns.
      int width = m_DriveTable.getPreferredSize().width;

      // With 16-pixel rows the viewport is 64 pixels high, showing four drives before scrolling.
      int height = m_DriveTable.getRowHeight() * VISIBLE_ROW_COUNT;
      m_DriveTable.setPreferredScrollableViewportSize(new Dimension(width, height));

      return m_DriveTable;
   }

   /**
    * Reads the selection again at confirmation time and copies it into m_Drives. It then runs the
    * remove operation as a busy background task and closes the dialog. Nothing happens when
    * m_FlashCache is null.
    */
   private void removeDrivesFromFlashCache()
   {
      DriveInfo [] selectedDrives = getSelectedDrives();

      Trace.getComponent(117).println(
         Level.FINE,
         "RemoveDrivesFromFlashCacheDialog" +
         " :" + "removeDrivesFromFlashCache()",
         new Object[0]);

      /* Copy the selected drives */
      m_Drives = new DriveInfo [selectedDrives.length];
      // Element-by-element copy into the field array that the task receives.
      for(int driveIdx = 0; driveIdx < m_Drives.length; driveIdx++)
         m_Drives[driveIdx] = selectedDrives[driveIdx];

      if(m_FlashCache != null)
      {
         // operation 9: remove drives from the flash cache
         final FlashReadCacheTask task =
            new FlashReadCacheTask(
               m_StorageArrayFacade,
               m_FlashCache,
               m_Drives,
               9);

         // The listener only traces. Success is logged when the state reaches DONE without error,
         // and an Exception delivered as the new value is logged with its stack trace.
         task.addPropertyChangeListener(
            new PropertyChangeListener()
            {
               public void propertyChange(PropertyChangeEvent event)
               {
                  if(event.getPropertyName() == "state" &&
                     event.getNewValue() == Task.State.DONE)
                  {
                     if(!task.hasErrorOccurred())
                     {
                        Trace.getComponent(117).println(
                           Level.INFO,
                           "remove drives to Flash cache was successful",
                           new Object[0]);
                     }
                  }
                  else if((task.hasErrorOccurred() ||
                           event.getPropertyName() == "error") &&
                           event.getNewValue() instanceof Exception)
                  {
                     Trace.getComponent(117).printStackTrace(
                        Level.SEVERE,
                        (Exception)event.getNewValue());
                  }
               }
            }
         );

         // closeDialog follows the run call, so the dialog closes after the task has been started.
         TaskFactory.createBackgroundBusyTask(task, m_ParentWindow).run();
         closeDialog();
      }
   }

   /**
    * Runs the secure operation for the whole cache; unlike removal, no drive list is passed to the
    * task.
    */
   private void secureFlashCacheDrives()
   {
      // operation 11: secure the flash cache
      TaskFactory.createBackgroundBusyTask(
         new FlashReadCacheTask(
            m_StorageArrayFacade,
            m_FlashCache,
            11),
         m_ParentWindow
      ).run();
   }

   /**
    * Recomputes on every selection event. For a cache of 3 drives, selecting 1 or 2 enables
    * Remove; selecting all 3 disables it and shows the caution; selecting none disables it.
    */
   public void valueChanged(ListSelectionEvent event)
   {
      DriveInfo [] fcDrives = null;

      if(m_FlashCache != null) {

         fcDrives = m_SaInfo.getDriveInfosInFlashCache(m_FlashCache.getFlashCacheRef());
      }

      if(m_DriveTable.getSelectedObjects().length >= 1 && m_DriveTable.getSelectedObjects().length < fcDrives.length)
      {
         m_RemoveButton.setEnabled(true);
      }
      else
      {
         m_RemoveButton.setEnabled(false);
      }

         // Total capacity is recalculated by SamUtilities from the current selection, including an
         // empty one.
         m_VolumeCapacityString =
               SamUtilities.calculateDriveCapacity(getSelectedDrives());

         if(m_DriveTable.getSelectedObjects().length == fcDrives.length)
         {
            m_CautionLabel.setVisible(true);
            // The caution text is the TOTAL_CAPACITY resource, shown only when every drive in the
            // cache is selected.
            m_CautionLabel.setText(Resource.getString("TOTAL_CAPACITY"));
            m_CautionLabel.setForeground(Color.RED);
            // Bold is derived from the label's current font name and size, so only the style
            // changes.
            m_CautionLabel.setFont(new Font(m_CautionLabel.getFont().getName(),
               Font.BOLD,m_CautionLabel.getFont().getSize()));
         }
         else
         {
            m_CautionLabel.setVisible(false);
         }
         m_CapacityValueLabel.setText(m_VolumeCapacityString);
   }

   /**
    * Closes through the base class's closeWindow.
    */
   private void closeDialog()
   {
      super.closeWindow();
   }
}
