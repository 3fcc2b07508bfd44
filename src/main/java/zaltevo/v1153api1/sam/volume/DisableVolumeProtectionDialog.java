package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.MultipleTaskSequencer;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import zaltevo.v1153api1.symbol.ProtectionType;

/**
 * The Disable Protection dialog class. Lists the volumes which might have the protection enabled.
 */
public class 
DisableVolumeProtectionDialog extends GlobalVolumeListPropertiesDialog 
{
   private StorageArrayFacade m_Facade;
   private Window m_Parent;
   private HelpBroker m_HelpBroker;
   private Object[] m_SelectedVolumes;
   
   private static final String HELP_TOPIC = "GUID-EBBA3B46-28B9-4444-8851-5E28A84C7A75";   
   private static final int DIALOG_MINIMUM_WIDTH = 440;
   private static final int DIALOG_MINIMUM_HEIGHT = 300;
   
   /**
    * This is the constructor for the DisableVolumeProtectionDialog class. It sets up the title, the introductory text,
    * the size of the dialog, text for the ok button, list panel and the help panel.
    * 
    * @param parent window parent
    * @param facade StorageArrayFacade reference
    * @param volume VolumeInfo object
    * @param helpBroker HelpBroker instance reference
    */
   public DisableVolumeProtectionDialog(Window parent, StorageArrayFacade facade, VolumeInfo volume, HelpBroker helpBroker)
   {
      super(facade, parent, volume, false,
            Resource.getString("DISABLE_DA_DIALOG_LIST_LABEL"), 
            Resource.getChar("DISABLE_DA_DIALOG_LIST_LABEL_MNEMONIC"));
      
      m_Facade = facade; 
      m_Parent = parent ;
      m_HelpBroker = helpBroker;
      
      Trace.println(110, Level.INFO, "Inside the DisableVolumeProtectionDialog constructor");
      
      buildListData();
      
      /**
       * Customize the list panel and Help Panel.
       */
      customizeListPanel();
      /**
       * Setting up the help topic, title of the dialog, introductory text, dialog size,text for OK button
       */
      setHelpTopic(m_HelpBroker, HELP_TOPIC);
      setTitle(Resource.getString("DISABLE_DA_DIALOG_TITLE"));
      setIntroductoryText(Resource.getString("DISABLE_DA_DIALOG_INTRO_TEXT"));
      setSize(DIALOG_MINIMUM_WIDTH, DIALOG_MINIMUM_HEIGHT);
      /**
       * Hiding "Select All" button
       */
      setSelectAllVisible(false);
      
      customizeOkButton(Resource.getString("DISABLE_DA_DIALOG_DISABLE_BUTTON"), 
                        Resource.getChar("DISABLE_DA_DIALOG_DISABLE_BUTTON_MNEMONIC"));
   }
   
   /**
    * Builds the list data to be displayed in the list panel.
    * 
    * @see zaltevo.v1153api1.sam.volume.GlobalVolumeListPropertiesDialog#buildListData()
    */
   public void buildListData()
   {
      Trace.println(110, Level.INFO, 
            "Inside the buildListData method." +
            "Building the list of volumes that can be PI disabled.");
      
      VolumeGroupInfo [] volumeGroups = null; //List of volume groups
      VolumeInfo [] volumes = null; //List of volumes in one volume group
      List<VolumeInfo> volumeList = null; //List of 'protected' volumes in one volume group
      
      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
      volumeGroups = saInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
      
      for(VolumeGroupInfo volumeGroup : volumeGroups)
      {
         volumes = saInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(), true);
         volumeList = new ArrayList<VolumeInfo> ();
         
         for(VolumeInfo volume : volumes)
         {
            if(volume.getProtectionType().getValue() != ProtectionType.TYPE_0_PROTECTION &&  //Volume PI Type is not 0
               !volume.isBaseVolume() &&                      //Volume is not base of any SS relationship
               !volume.hasVolumeRole(4) &&                    //Volume does not have role JOURNAL
               !volume.hasVolumeRole(6) &&                    //Volume does not have role KCACHE
               !volume.hasVolumeRole(2) &&                    //Volume does not have role REMOTE_MIRROR_CACHE
               !volume.isRepositoryVolume() &&                //Volume is not repository volume
               !volume.isRepositoryVolumeInUse()              //Volume is not being used as repository volume
             )
            {
               volumeList.add(volume);
            }
         }
         
         /**
          * If a volume (in the volume list) of a volume group is satisfying the above condition, display that group in the list.
          */
         if(volumeList.size() > 0)
         {
            m_ListData.addElement(volumeGroup);
         }
         
         /**
          * For list of all eligible volumes in a volume group display volume details in the list.
          */
         for (VolumeInfo volume : volumeList)
         {
            m_ListData.addElement(volume);
         }
      }
   }
   
   /**
    * Creates a ListSelectionModel.
    */
   protected void customizeListPanel()
   {
      m_List.setCellRenderer(new GlobalVolumePropertiesListCellRenderer());
      m_ListSelectionModel = new GlobalVolumePropertiesListSelectionModel(m_ListData);
      m_List.setSelectionModel(m_ListSelectionModel);
      m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      m_List.setListData(m_ListData);
   }
   
   protected void modifyPropertiesForSelectedItems(Object[] volumes)
   {
      JList selectedList = new JList();
      Vector<Object> volumesVector = new Vector<Object>();
      m_SelectedVolumes = volumes;

      Trace.println(110, Level.INFO, 
            "The disable button is clicked after selecting the volumes to be PI disabled. Display a confirmation dialog.");
      
      ConfirmationDialog confirmationDialog = 
         new ConfirmationDialog(this, 
                                Resource.getString("MB_DISABLE_PI_TITLE"),
                                Resource.getString("MB_DISABLE_PI_INTRO_TEXT"),
                                UIManager.getIcon("OptionPane.warningIcon"),
                                HELP_TOPIC, m_HelpBroker, true);
      
      for(Object selectedVolumes : m_SelectedVolumes)
      {
         volumesVector.addElement(selectedVolumes);
      }
      
      JPanel selectedListPanel = new JPanel(new BorderLayout(0, 5));
      JLabel listLabel = new JLabel(Resource.getString("MB_DISABLE_PI_LIST_LABEL"));
      listLabel.setDisplayedMnemonic(Resource.getChar("DISABLE_DA_DIALOG_LIST_LABEL_MNEMONIC"));
      selectedListPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 15));
      
      selectedList.setCellRenderer(new GlobalVolumePropertiesListCellRenderer());
      selectedList.setSelectionModel(new GlobalVolumePropertiesListSelectionModel(volumesVector));
      selectedList.setListData(volumesVector);
      selectedList.setEnabled(false);//disabling the list so that no selection happens
      
      JScrollPane selectedListScrollPane = new JScrollPane(selectedList, 
                                                           JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                           JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      
      listLabel.setLabelFor(selectedListScrollPane);
      selectedListPanel.add(listLabel, BorderLayout.NORTH);
      selectedListPanel.add(selectedListScrollPane, BorderLayout.CENTER);
      
      confirmationDialog.addMessageComponent(selectedListPanel);
      confirmationDialog.addMessage(Resource.getString("MB_DISABLE_PI_BOTTOM"));
      
      confirmationDialog.addWindowListener(new ConfirmWindowListener());
      confirmationDialog.setVisible(true);
   }
   
   /**
    * ConfirmWindowListener class which gets invoked when the confirm dialog window is closed.
    */
   private class ConfirmWindowListener extends WindowAdapter
   {
      /**
       * @see java.awt.event.WindowAdapter#windowClosed(java.awt.event.WindowEvent)
       */
      public void windowClosed(WindowEvent e)
      {
         if(((ConfirmationDialog)e.getSource()).wasConfirmed())
         {
            disableVolumeProtection();
         }
      }
   }
   
   /**
    * Disables volume protection(Disabling protected information).
    */
   private void disableVolumeProtection()
   {
      Trace.println(110, Level.INFO, "Inside disableVolumeProtection method");
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      DisableVolumeProtectionTaskSequencer task = 
         new DisableVolumeProtectionTaskSequencer(m_SelectedVolumes);
      task.start();
   }

   /**
    * DisableVolumeProtectionTaskSequencer class to perform actual disable operation.
    */
   class DisableVolumeProtectionTaskSequencer extends MultipleTaskSequencer
   {
      /**
       * Constructor for the DisableVolumeProtectionTaskSequencer.
       * 
       * @param arguments Objects to perform operation on
       */
      public DisableVolumeProtectionTaskSequencer(Object[] arguments) 
      {
         super(arguments);
      }
      
      /**
       * Calls JAL api to disable volume protection and return the status. 
       * 
       * @see zaltevo.v1153api1.shared.MultipleTaskSequencer#performOp(java.lang.Object)
       */
      public Object performOp(Object argument) throws Exception
      {
         m_Facade.disableVolumeProtection((VolumeInfo) argument);
         
         return null;
      }

      /**
       * Handles failures and displays them to user.
       * 
       * @see zaltevo.v1153api1.shared.MultipleTaskSequencer#checkAndDisplayDetailedErrors(java.lang.Exception[],
       *      java.lang.Object[])
       */
      public void checkAndDisplayDetailedErrors(Exception[] exceptions, Object[] arguments)
      {
         HTMLDocumentWrapper documentWrapper = new HTMLDocumentWrapper();
         HashMap<Integer, List<VolumeInfo>> failedVolumesMap = new HashMap<Integer, List<VolumeInfo>>();
         List<VolumeInfo> failedVolumesList = new ArrayList<VolumeInfo>();
         MessagePanelWithMixedContents messagePanel =
            new MessagePanelWithMixedContents(Resource.getString("DISABLE_DA_ERROR_DIALOG_TITLE"),
                                              Resource.getString("DISABLE_DA_ERROR_DIALOG_LIST"),
                                              4,
                                              DialogPanel.ButtonOption.OK);

         documentWrapper.setFontSizeToDefault();
         
         for(int i = 0; i < exceptions.length; i++)
         {
            failedVolumesList = failedVolumesMap.get(((ManagementOperationFailedException)exceptions[i]).getJALReturnCode().getValue());
            if(null == failedVolumesList)
            {
               failedVolumesList = new ArrayList<VolumeInfo>();
               failedVolumesMap.put(((ManagementOperationFailedException)exceptions[i]).getJALReturnCode().getValue(),
                                    failedVolumesList);
            }
            failedVolumesList.add(((VolumeInfo)arguments[i]));
         }
         
         for(Integer returncode : failedVolumesMap.keySet())
         {
            failedVolumesList = failedVolumesMap.get(returncode);
            
            documentWrapper.addText(getReturnCodeStrings(returncode.intValue()), 0);
            
            for(VolumeInfo volume : failedVolumesList )
            {
               documentWrapper.addNewLine();
               documentWrapper.addText(getVolumeDisplayString(volume), 0);
            }
            
            documentWrapper.addNewLine();
            documentWrapper.addNewLine();
         }

         JPanel errorListPanel = new JPanel(new BorderLayout());
         JScrollPane errorListScrollPane = 
            new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
         
         errorListScrollPane.getViewport().add(documentWrapper.getEditorPane());
         errorListScrollPane.getViewport().setOpaque(false);
         errorListScrollPane.getViewport().setForeground(Color.GRAY);
         documentWrapper.getEditorPane().setEnabled(false);
         
         errorListScrollPane.setPreferredSize(new Dimension(300, 170));
         errorListPanel.add(errorListScrollPane, BorderLayout.CENTER);
         /*
          * To put the list in the panel
          */
         messagePanel.addMessageComponent(errorListPanel);
         /*
          * Showing the dialog with the information containing list of failed disable volumes
          */
         messagePanel.showDialog(m_Parent, true);
      }
   }
   
   /**
    * Returns the appropriate display string for a given volume.
    * 
    * @param volume the volume for which the displayed string is needed
    * 
    * @return volume display string
    */
   private String getVolumeDisplayString(VolumeInfo volume)
   {
      String outputText;
      Object[] args = new Object[3];
      
      if (volume.getVolumeType() == 1)
      {
         args[0] = Resource.getString("VOLUME_ROLE_SNAPSHOT"); 
      }
      else if (volume.getVolumeType() == 0)
      {
         if (volume.hasVolumeRole(2))
         {
            args[0] = Resource.getString("VOLUME_ROLE_RVM_REPOSITORY");
         } 
         else if (volume.hasVolumeRole(6))
         {
            args[0] = Resource.getString("VOLUME_ROLE_SNAPSHOT_REPOSITORY");
         }
         else
         {
            args[0] = Resource.getString("VOLUME_ROLE_STANDARD");
         }
      } 
      else if (volume.getVolumeType() == 3)
      {
         args[0] = Resource.getString("VOLUME_TYPE_ACCESS");
      }

      args[1] = volume.getDisplayLabel();
      args[2] = (DisplayCapacity.format(volume.getCapacity(), true)).toString();
      
      outputText = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_VOLUME"), args);
      
      return outputText;
   }

   /**
    * Returns return code string at a given code.
    * 
    * @param returnCode return code at which return code string has to be presented
    * @return return code string specific to a given code
    */
   private String getReturnCodeStrings(int returnCode)
   {
      String returnCodeString = null;
      
      switch (returnCode)
      {
         case 571:
            returnCodeString = Resource.getString("RETCODE_VOLUME_HAS_SNAPSHOT_RELATIONSHIP_STRING");
            break;
            
         case 194:
            returnCodeString = Resource.getString("RETCODE_COPY_ACTIVE_STRING");
            break;
            
         case 572:
            returnCodeString = Resource.getString("RETCODE_VOLUME_HAS_MIRROR_RELATIONSHIP_STRING");
            break;
            
         default:
            returnCodeString = 
               JALUtil.getErrorString(new JALReturnCode(returnCode));
      
            break;
      }
      
      return returnCodeString;
   }
}
