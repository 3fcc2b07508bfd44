package zaltevo.v1080api06.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.QuickHelpButton;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.UnicodeTranslator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.accessibility.AccessibleContext;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * The first card of the Volume Copy Wizard. This card allows the user to
 * specify the source volume and the copy type, and sets up the drives to
 * show in the "View Drives" option.
 */
class VolumeCopyIntroductionCard extends AbstractWizardTableCard
{
  private static final String RELATIVE_IMAGE_PATH = "../sam/images/";

   // The action commands.
   private static final String OFFLINE = "Offline";
   private static final String ONLINE = "Online";

   // The source volumeinterface that the wizard sets us up with.
   private VolumeInterface m_DefaultSourceVolume;

   // The volumeinterface that is selected in the source table.
   protected VolumeInterface m_SelectedVolumeInterface;

   // Indicates whether or not to pre-select a row in the source table.
   private boolean m_NoDefaultSelection = false;

   private HelpBroker m_HelpBroker;

   // The parent window.
   private Window m_Parent;

   public VolumeCopyIntroductionCard (Window parent, StorageArrayFacade storageArrayFacade,
               VolumeInterface defaultSourceVolume, HelpBroker helpBroker)
    {
      super(parent, storageArrayFacade);

      m_DefaultSourceVolume = defaultSourceVolume;
      m_HelpBroker = helpBroker;
      m_Parent = parent;

      createCopyTypePanel();
   }

   public VolumeInterface getSourceSelection()
   {
      Object[] selectedObjects = m_Table.getSelectedObjects();

      if (selectedObjects.length == 0)
      {
         return null;
      }
      else
      {
         Vector row = (Vector)selectedObjects[0];
         return (VolumeInterface)row.elementAt(0);
      }
   }

   public void setNoDefaultSelection()
   {
      m_NoDefaultSelection = true;
   }

   /**
    * Build the column headings. Adds the security and PI columns to the
    * inherited headings when they apply to the storage array.
    */
   protected void buildColumnHeadings()
   {
      super.buildColumnHeadings();

    if (!VolumeUtils.removeSecurityCapableColumn(m_StorageArrayFacade.getStorageArrayInfo()))
    {
        m_ColumnHeadings.addElement(Resource.getString("VOLUME_SECURE"));
    }
    if (VolumeUtils.isPiDriveExist(m_StorageArrayFacade.getStorageArrayInfo()))
    {
        m_ColumnHeadings.addElement(Resource.getString("VOL_PI_ENABLE"));
    }
   }

   /**
    * Build the pane containing the image, the intro text and the source table.
    */
   protected void buildDialog()
   {
      JLabel IntroLabel = new JLabel();
      m_Card = new JPanel(new GridBagLayout());

      // Add the image to the intro panel.
      IntroLabel.setIcon(Resource.getIcon("ICON_VOLUME_COPY_WIZARD"));

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridheight = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.weighty = 1;
      gridBagConstraints.insets = new Insets(0,0,0,8);


      // Construct the panel containing the image. Add it to the main panel.
      JPanel IntroLabelPanel = new JPanel (new GridBagLayout());
      IntroLabelPanel.add(IntroLabel);
      m_Card.add(IntroLabelPanel, gridBagConstraints);

      // Add the intro text.
      TextAreaNoFocus IntroductionText = new TextAreaNoFocus(m_Card.getBackground(),
            Resource.getString("INTRO_TEXT"));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(0,0,15,0);
      gridBagConstraints.anchor = GridBagConstraints.NORTH;

      m_Card.add(IntroductionText, gridBagConstraints);


      JPanel SourcePanel = buildCandidatePanel(Resource.getString("SOURCE_BORDER_TITLE"),
            Resource.getString("SOURCE_TABLE_TITLE"),
            Resource.getChar("SOURCE_TABLE_TITLE_MNEMONIC"));

      SourcePanel.setSize(new Dimension(350, 180));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 1;

      m_Card.add(SourcePanel, gridBagConstraints);

      m_ViewDrivesButton.setEnabled(false);
   }

    /**
     * Creates the panel for the copy types. This is different than the one that
     * other wizards use.
     */
    public void createCopyTypePanel()
    {
        JPanel typePanel = buildCopyTypePanel(Resource.getString("COPY_BORDER_TITLE"));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;

        m_Card.add(typePanel, gridBagConstraints);
    }


   /**
    * Build the Copy Type panel.
    * @param panelTitle The title of the panel border.
    */
    public JPanel buildCopyTypePanel(String panelTitle)
    {
        ButtonGroup typeButtonGroup = new ButtonGroup();
        JPanel        typePanel  = new JPanel(new GridBagLayout());
        JRadioButton typeButton;
        JRadioButton onlineButton;
        TextAreaNoFocus typeLabel;
        TextAreaNoFocus onlineLabel;
        TitledBorder  titledBorder;
        GridBagConstraints gridBagConstraints;
        
        titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(), panelTitle);
        typePanel.setBorder(titledBorder);
        
        // Build the Offline button.
        typeButton = new JRadioButton(OFFLINE);
        typeButton.setMnemonic('F');
        typeButton.setActionCommand(OFFLINE);
        typeButton.setSelected(true);
        typeButton.addActionListener(this);
        
        // Build the description text area.
        typeLabel = new TextAreaNoFocus(m_Card.getBackground(), Resource
                .getString("COPY_TYPE_OFFLINE"));

        AccessibleContext typeButtonAC = typeButton.getAccessibleContext();
        String[] messageArgs = { typeButtonAC.getAccessibleName(),
            Resource.getString("COPY_TYPE_OFFLINE") };
        typeButtonAC
                .setAccessibleName(MessageFormat.format(Resource
                        .getString("ACCESSIBILITY_SEPARATOR"), (Object[]) messageArgs));
        
        // Build the Online button.
        onlineButton = new JRadioButton(ONLINE);
        onlineButton.setMnemonic('O');
        onlineButton.setActionCommand(ONLINE);
        onlineLabel = new TextAreaNoFocus(m_Card.getBackground(), Resource
                .getString("COPY_TYPE_ONLINE"));
        onlineButton.addActionListener(this);

        TextAreaNoFocus onlineCopyNote= new TextAreaNoFocus(m_Card.getBackground(), Resource
                .getString("ONLINE_COPY_TYPE_NOTE"));

        AccessibleContext typeButtonAC2 = onlineButton.getAccessibleContext();
        String[] messageArgs2 = { typeButtonAC2.getAccessibleName(),
            Resource.getString("COPY_TYPE_ONLINE") };
        typeButtonAC2
                .setAccessibleName(MessageFormat.format(Resource
                        .getString("ACCESSIBILITY_SEPARATOR"), (Object[]) messageArgs2));


        // Add the buttons to the button group.
        typeButtonGroup.add(typeButton);
        typeButtonGroup.add(onlineButton);

        // Next two components are for the offline button
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        typePanel.add(typeButton, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;   gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0,20,5,5);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        typePanel.add(typeLabel, gridBagConstraints);

        // Next components are for the online button
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        typePanel.add(onlineButton, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;   gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0,20,5,5);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        typePanel.add(onlineLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;   gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0,20,5,5);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        typePanel.add(onlineCopyNote, gridBagConstraints);

        // Online copy is only available when feature 4 is enabled.
        if (!m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(4).isEnabled())
        {
            onlineButton.setEnabled(false);
            onlineLabel.setDisabledTextColor(onlineLabel.getBackground().darker());
            onlineLabel.setEnabled(false);

            onlineCopyNote.setDisabledTextColor(onlineCopyNote.getBackground().darker());
            onlineCopyNote.setEnabled(false);
        }

        String tipText = Resource.getString("ONLINE_COPY_INFO");
        QuickHelpButton qhb = new QuickHelpButton(tipText, "create_copy_wiz_online_copy", m_HelpBroker);

        // Add the information into the main panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 20, 5, 5);
        gridBagConstraints.weightx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        typePanel.add(qhb, gridBagConstraints);

        return typePanel;
    }

   /**
    * Handle action events received from the "View Drives" button and the
    * copy type buttons of this Dialog Card.
    * @param evt Action Performed event information.
    */
   public void actionPerformed(ActionEvent evt)
   {
      if (evt.getActionCommand().compareToIgnoreCase("ViewDrives") == 0)
      {
         // If it hasn't been created, do so.
         if (m_ViewDrivesDialog == null)
         {
            m_ViewDrivesDialog =
                  new ViewDrivesDialog(m_StorageArrayFacade.getStorageArrayInfo(), m_Parent);
         }

         m_SelectedVolumeInterface = (VolumeInterface)(((Vector)m_Table.getSelectedObjects()[0]).elementAt(0));

         updateViewDrivesDialog(m_SelectedVolumeInterface);

         // Set the size for the dialog.
         setPreferredSize();

         // Position the dialog relative to the parent.
         SamUtilities.placeWindowRelativeToWindow(m_Parent, m_ViewDrivesDialog, 4);

         // Show the dialog.
         m_ViewDrivesDialog.setVisible(true);
      }
      else if (evt.getActionCommand().compareToIgnoreCase("Online") == 0)
      {
         ((CreateCopyWizard)m_Parent).setCloneCopyType(true);
      }
      else
      {
         ((CreateCopyWizard)m_Parent).setCloneCopyType(false);
      }
   }

   /**
    * Gives focus to the parent dialog's initial focus component, if it is
    * enabled.
    */
   public void setInitialFocus()
   {
      JComponent initialFocusComponent = ((ParentModalDialog)m_Parent).
            getInitialFocusComponent();
      if (initialFocusComponent != null && initialFocusComponent.isEnabled()) {
            initialFocusComponent.requestFocusInWindow();
      }
   }

   /**
    * Adds the row elements to the volume copy table model.
    * @param volume The volume containing the data that goes into row elements
    * on the table model.
    */
   protected void addRowElements(VolumeInterface volume)
   {
      VolumeGroupInfo volumeGroupInfo = null;
      VolumeInfo repositoryVolume = null;
      VolumeGroupInfo repositoryVolumeGroupInfo = null;
      Vector row = new Vector();

      row.addElement(volume);
      row.addElement(volume.getComparableUserLabel());
      row.addElement(volume.getVolumeCapacity());

      // A sequence number of -1 means the volume has no volume group of its own.
      if (volume.getVolumeGroupInfo().getSequenceNum() == -1)
      {
         if (volume.getVolumeType() == 1)
         {
            volumeGroupInfo =
               ((VolumeInfo)
               ((SnapshotVolumeInfo)volume).getBaseVolumeInfo()).getVolumeGroupInfo();

            repositoryVolume =
               ((VolumeInfo)
               ((SnapshotVolumeInfo)volume).getRepositoryVolumeInfo());

            repositoryVolumeGroupInfo = repositoryVolume.getVolumeGroupInfo();

            if (volumeGroupInfo.getReference().equals(
                  repositoryVolumeGroupInfo.getReference()))
            {
               row.addElement(UnicodeTranslator.getString(
                     volumeGroupInfo.getLabel().getValue()));
            }
            else
            {
               row.addElement(UnicodeTranslator.getString(
                  volumeGroupInfo.getLabel().getValue()) +
                  Resource.getString("VOLUME_GROUP_SEPARATOR") +
                  UnicodeTranslator.getString(
                  repositoryVolumeGroupInfo.getLabel().getValue()));
            }

            Trace.println(71, Level.INFO,
               "VolumeCopyIntroductionCard:addRowElements():volume has no volume group sequence number and it's a snapshot volume");

            if (!VolumeUtils.removeSecurityCapableColumn(m_StorageArrayFacade.getStorageArrayInfo()))
            {
               row.addElement(VolumeUtils.getVolumeGroupSecurityString(
                  volumeGroupInfo, 3));
            }
         }
         else
         {
            row.addElement(Resource.getString("INVALID_VOLUME_GROUP_STRING"));
            if (!VolumeUtils.removeSecurityCapableColumn(m_StorageArrayFacade.getStorageArrayInfo()))
            {
               row.addElement("");
            }
         }
      }
      else
      {
         row.addElement(UnicodeTranslator.getString(volume.getVolumeGroupInfo().getLabel().getValue()));
         Trace.println(71, Level.INFO, "VolumeCopyIntroductionCard:addRowElements():volume is a standard volume");
         if (!VolumeUtils.removeSecurityCapableColumn(m_StorageArrayFacade.getStorageArrayInfo()))
         {
            row.addElement(VolumeUtils.getVolumeGroupSecurityString(volume.getVolumeGroupInfo(), 3));
         }
      }
      //Add a row for the PI Enable
      if (VolumeUtils.isPiDriveExist(m_StorageArrayFacade.getStorageArrayInfo()))
      {
          if (volume.getVolumeProtectionType().equalsIgnoreCase("1"))
          {
            row.addElement(Resource.getString("YES_STRING"));
          }
          else
          {
              row.addElement(Resource.getString("NO_STRING"));
          }
      }
      // Add the row to the model.
      m_VolumeCopyTableModel.addRow(row);
   }

   /**
    * Gets the list of volume source candidates for the volume copy. The
    * candidates are retrieved in the background.
    */
   protected void getCandidateList()
   {
      showBusyWindow(m_Parent);

      /**
       * Use a BackgroundTask to do the work of retrieving candidates so the
       * progress dialog can appear.
       */
      new BackgroundTask(new CandidateListComplete())
      {
         public void performOp()
               throws Exception
         {
            /**
             * Get the source candidates.
             */
            m_Candidates = m_StorageArrayFacade.getVolumeCopySourceCandidates();

            Trace.println(71, Level.INFO,
                  "getCandidateList: retrieving source candidate list");
         }
      }.start();
   }

   /**
    * Updates the source line on the View Drives Dialog.
    * @param volumeInterface The volume whose drive information is displayed.
    */
   protected void updateViewDrivesDialog(VolumeInterface volumeInterface)
   {
     m_ViewDrivesDialog.updateSourceText(volumeInterface);
   }

   /**
    * Override the base class so that a default row can be selected.
    */
   protected void setTableDefaults()
   {
      // Setup the array for the default selection.
      Object[] defaultSelection = new Object[1];
      ManagementObjectReference sourceReference = null;

      // Get the reference to the selected source volume in the create
      // volume copy wizard.
      sourceReference = m_DefaultSourceVolume.getReference();

      // Set the sort string.
      m_Table.setSortOnColumn(0, true);

      if (!m_NoDefaultSelection)
      {
         // Now find an entry that matches the reference. When found, set it
         // to be selected and request the keyboard focus for that row so
         // the end-user will know where they are.
         List data = m_VolumeCopyTableModel.getDataAsUnmodifiableList();
         for (int i = 0; i < data.size(); i++)
         {
            Vector v = (Vector)data.get(i);
            VolumeInterface volumeInterface = (VolumeInterface)v.elementAt(0);

            if (volumeInterface.getReference().equals(sourceReference))
            {
               // The data may have been resorted, so set the selection based on
               // the current table's data.
               defaultSelection[0] = data.get(i);
               m_Table.setSelectedObjects(defaultSelection);
               m_Table.requestFocus();
               break;
            }
         }

         /**
          * If no sources are selected then most likely a legacy reservation
          * on the source volume has ceased candidacy. Give instructions to
          * the user.
          */
         Object[] selectedObjects = m_Table.getSelectedObjects();

         if (selectedObjects.length == 0)
         {
            MessagePanel message =
                  new MessagePanel(Resource.getString("ERROR"),
                  Resource.getString("VOLUME_HAS_LEGACY_RESERVATION"),
                  4, DialogPanel.ButtonOption.OK);
            message.setDefaultButton(MessagePanel.YES_LABEL);
            message.showDialog(m_Parent, true);
            message.addDialogPanelListener(new DialogPanelListener()
            {
               public void panelClosed(DialogPanelEvent event)
               {
                  ((CreateCopyWizard)m_Parent).closeWizard();
               }
            });
            message.setVisible(true);
         }
      }
   }

   /**
    * Traces that no source candidates were found.
    */
   protected void noCandidatesAvailableAction()
   {
      Trace.println(71, Level.INFO, "No source candidates were found.");
   }
}
