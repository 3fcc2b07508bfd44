/*
 * A selection dialog that lists the storage array's mirror relationships and lets the user confirm
 * and resume the chosen ones. setVisible preselects the row that matches the volume passed to the
 * constructor. getConfirmationDialog builds a message panel, adding a consistency group note when
 * a selection's local write mode value is 2. operateOnSelectedObjects turns the selections into
 * standalone mirror proxies plus distinct consistency groups and passes them to a
 * ResumeMirrorTask, which calls the facade once for each object. getReponse reads from the panel
 * built last, so getConfirmationDialog must have run first.
 */
package zaltevo.v1070api16.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1070api16.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1070api16.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.VolumeInterface;
import zaltevo.v1070api16.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1070api16.sam.util.ObjectSelectionDialog;
import zaltevo.v1070api16.shared.QuickHelpButton;
import zaltevo.v1070api16.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;

//--------------------------------------------------------------------------------------
/**
   Displays the RESUME dialog box to the user, allowing the user to make one or more selections.
*/

public class ResumeMirrorRelationshipDialog extends ObjectSelectionDialog
{
   private StorageArrayFacade m_Facade;
   private MirrorProxyVolumeInfo m_SelectedVolume;
   private Window m_Parent;
   private HelpBroker m_HelpBroker;
   private MessagePanelWithMixedContents m_MessagePanel;

   public static MirrorTableModel constructTableModel(Object sai_Object)
   {
      // Builds a new model on every call; setVisible calls it again only to reach
      // getMatchedTableEntry.
      return new MirrorTableModel((StorageArrayInfo) sai_Object, 4);
   }   


   public ResumeMirrorRelationshipDialog(Window parent,
                                         StorageArrayFacade facade,
                                         HelpBroker hb,
                                         MirrorProxyVolumeInfo selectedVolume)
   {
      // The table model comes from a static method because the superclass call must be the first
      // statement.
      super(parent, constructTableModel(facade.getStorageArrayInfo()));

      m_Facade = facade;
      m_Parent = parent;
      m_HelpBroker = hb;
      m_SelectedVolume = selectedVolume;

      Object [] args = new Object[1];

      // RESUME_TITLE takes one argument, filled here with an empty string.
      args[0]= "";
      setButtonLabel(Resource.getString("RVM_RESUME_BUTTON"),
                     Resource.getChar("RVM_RESUME_BUTTON_MNEMONIC"));
      setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), 
                    Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
      setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
      setHelpTopic(hb, "resume_mirror_pair");
      setTitle(MessageFormat.format(Resource.getString("RESUME_TITLE"),args));
   } // ResumeMirrorRelationshipDialog ctor


  /**
     Create a dialog that will ask for confirmation.
  */
  protected JDialog getConfirmationDialog()
  {
     Object[] relationships = getSelections();

     m_MessagePanel=  new MessagePanelWithMixedContents(Resource.getString("RESUME_CONFIRMATION_TITLE"),
                                                        "",
                                                        3,
                                                        5,
                                                        false);
     for (int i=0; i<relationships.length;i++)
     {
        MirrorRelationship mr = (MirrorRelationship)relationships[i];
        MirrorProxyVolumeInfo mirrorProxy = mr.getMirrorProxy();
        // The first selection whose local write mode value is 2 ends the loop: the consistency
        // note, a quick help button and the standard message are added, and the dialog is shown at
        // once. Later selections are not examined.
        if (mirrorProxy.getLocalWriteMode().getValue() == 2) 
        {
           m_MessagePanel.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG_CONSISTENT"));
           // Build a content Panel 
           JPanel contentPanel = new JPanel();
           contentPanel.setLayout(new BoxLayout(contentPanel,BoxLayout.X_AXIS));
           // A 10-pixel strut indents the quick help button within the message.
           contentPanel.add(Box.createHorizontalStrut(10));
           QuickHelpButton quickHelpButton1;
           quickHelpButton1 = new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                                                  "fa_write_consistency_grp",
                                                  m_HelpBroker);
           contentPanel.add(quickHelpButton1);

           // Add the content panel to the MessagePanel
           m_MessagePanel.addMessageComponent(contentPanel);

           // Now add the next message
           m_MessagePanel.addMessage(System.getProperty("line.separator") + Resource.getString("RESUME_CONFIRMATION_MSG"));
           // This path shows the panel over m_Parent, while the path below shows it over this
           // dialog.
           return m_MessagePanel.showDialog(m_Parent, false);
        }
     }
     // Reached when no selection matched, including when there are no selections.
     m_MessagePanel.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG"));
     return m_MessagePanel.showDialog(this, false);
  } // getConfirmationDialog
  
  public String getReponse()
  {
      // m_MessagePanel is null until getConfirmationDialog has run.
      return m_MessagePanel.getResponse();
  }


  protected void operateOnSelectedObjects(Object[] relationships)
  {
     ArrayList objs = new ArrayList();
     ArrayList cgs = new ArrayList();
     for (int i=0; i<relationships.length; i++) {
        MirrorRelationship mr = (MirrorRelationship)relationships[i];
        MirrorProxyVolumeInfo mirrorProxy = mr.getMirrorProxy();
        if (mirrorProxy.getConsistencyGroupInfo() != null) {
           // Several selected members of one group add that group only once, so each group is
           // resumed a single time.
           if (!cgs.contains(mirrorProxy.getConsistencyGroupInfo())) {
              cgs.add((Object)mirrorProxy.getConsistencyGroupInfo());
           }
        }
        else {
           objs.add(((MirrorRelationship)relationships[i]).getMirrorProxy());
        }
     }
     // Standalone proxies come first and groups after them. Proxies A and B in group G plus proxy
     // C with no group give the list C, G.
     objs.addAll(cgs);

     // Create and start the resume mirror task
     new ResumeMirrorTask(m_Facade, objs.toArray()).start();
  } // operateOnSelectedObjects


  /**
   * An inner class, so performOp uses the outer dialog's m_Facade, the same facade passed to the
   * sequencer.
   */
  class ResumeMirrorTask extends AMWGuiTaskSequencer
  {
     public ResumeMirrorTask(StorageArrayFacade facade, Object [] objects)
     {
        super(facade, objects); 
     } // ResumeMirrorTask ctor


     public Object performOp(Object o) throws Exception
     {
        // Any object that is not a mirror proxy is cast to a consistency group; the list built in
        // operateOnSelectedObjects holds only these two kinds.
        if (o instanceof MirrorProxyVolumeInfo) {
           m_Facade.resumeMirror((MirrorProxyVolumeInfo)o);
        }
        else {
           m_Facade.resumeMirrorConsistencyGroup((MirrorConsistencyGroupInfo)o);
        }

        return null;
     } // performOp
     

     public String getOperationStringForError(Exception e, Object objRelative)
     {
        String errorMsg;
        // For a single mirror, the message names the local base volume, the remote volume's label
        // and the remote array's name, found through the service broker by the remote array's WWN.
        if (objRelative instanceof MirrorProxyVolumeInfo) {
           Object[] errorArgs = new Object[3];
           MirrorProxyVolumeInfo mirrorProxy = (MirrorProxyVolumeInfo)objRelative;
           VolumeInterface baseVolumeInfo = (VolumeInterface)mirrorProxy.getBaseVolumeInfo();
           ServiceBroker serviceBroker = m_Facade.getServiceBroker();
           DeviceCoupler deviceCoupler = serviceBroker.getDeviceWithWWN(mirrorProxy.getRemoteSAID());
           errorArgs[0] = baseVolumeInfo.getDisplayLabel();
           errorArgs[1] = mirrorProxy.getRemoteUserLabel();
           errorArgs[2] = serviceBroker.getDeviceName(deviceCoupler);
           errorMsg = MessageFormat.format(Resource.getString("RESUMEMIRROR_FAIL_OPERATION_STRING"),errorArgs);
        }
        else {
           // A group failure gets a fixed message that does not identify the group.
           errorMsg = Resource.getString("RESUME_CONSISTENCY_GROUP_OPERATION_STRING");
        }

        return errorMsg;
     } // getOperationStringForError


  } // ResumeMirrorTask



   /**
     Preselects the relationship matching the selected volume
     before showing the dialog.

     @param visible Parameter determines visibility of
     resume Mirror repositories dialog box.
   */
   public void setVisible(boolean visible)
   {
      // find the table entry matching the selected volume
      // and set it selected
      MirrorRelationship []mirrorRelationships = new MirrorRelationship[m_ObjectTableModel.getRowCount()];
      // A one-element array, because setSelectedObjects takes an array.
      MirrorRelationship [] selectedMirrors= new MirrorRelationship[1];

      // Copies each row's relationship so the match can be searched across all of them.
      for(int i=0; i<mirrorRelationships.length;i++) 
         mirrorRelationships[i] = (MirrorRelationship)m_ObjectTableModel.getObjectAtRow(i);

      selectedMirrors[0] = (MirrorRelationship)
                            constructTableModel(m_Facade.getStorageArrayInfo())
                            .getMatchedTableEntry(mirrorRelationships, m_SelectedVolume);
      // The match is computed whether showing or hiding, but the selection is applied only when
      // showing.
      if ((visible) && (selectedMirrors != null))
      {
         m_ObjectTable.setSelectedObjects(selectedMirrors);
      }
      // Called after the selection so that the dialog opens with the matching row already
      // selected.
      super.setVisible(visible);
   }// method end

} // class ResumeMirrorRelationshipDialog
