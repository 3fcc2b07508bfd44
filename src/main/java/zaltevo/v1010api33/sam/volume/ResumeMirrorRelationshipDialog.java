/*
 * A dialog that lists a storage array's mirror relationships, lets the user pick some to resume,
 * asks for confirmation, then resumes them in a background task. The constructor builds the table
 * from the facade's array info. setVisible preselects the row matching the volume passed in.
 * getConfirmationDialog builds the message panel that getReponse later reads.
 * operateOnSelectedObjects turns the selection into standalone mirror proxies plus distinct
 * consistency groups. ResumeMirrorTask resumes each of those through the facade.
 */
package zaltevo.v1010api33.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1010api33.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1010api33.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.jal.StorageArrayInfo;
import zaltevo.v1010api33.sam.jal.VolumeInterface;
import zaltevo.v1010api33.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1010api33.sam.util.ObjectSelectionDialog;
import zaltevo.v1010api33.shared.QuickHelpButton;
import zaltevo.v1010api33.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ResumeMirrorRelationshipDialog extends ObjectSelectionDialog
{
  /**
   * Each call builds a new model, so setVisible can use one to search rows without touching the
   * dialog's own table model.
   */
  public static MirrorTableModel constructTableModel(Object storageArrayInfo)
  {
    return new MirrorTableModel((StorageArrayInfo)storageArrayInfo, 4);
  }

  public ResumeMirrorRelationshipDialog(Window parent, StorageArrayFacade facade, HelpBroker hb, MirrorProxyVolumeInfo volume)
  {
    // The super call must come first, so the model is built straight from the facade before any
    // field is set.
    super(parent, constructTableModel(facade.getStorageArrayInfo()));
    m_Facade = facade;
    m_Parent = parent;
    m_HelpBroker = hb;
    m_SelectedVolume = volume;
    String sVolumeLabel = "";

    super.setButtonLabel(Resource.getString("RVM_RESUME_BUTTON"), Resource.getChar("RVM_RESUME_BUTTON_MNEMONIC"));
    super.setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
    super.setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
    super.setHelpTopic(hb, "resume_mirror_pair");

    Object aobj1[] = new Object[1];
    aobj1[0] = sVolumeLabel;
    super.setTitle(MessageFormat.format(Resource.getString("RESUME_TITLE"), aobj1));
  }

  /**
   * Builds a new panel on each call and keeps it in m_MessagePanel for getReponse. The first
   * selection in write mode 2 switches to the consistency message with a help button and returns
   * at once. Otherwise only the plain message is shown.
   */
  protected JDialog getConfirmationDialog()
  {
    Object aobj[] = getSelections();
    m_MessagePanel = new MessagePanelWithMixedContents(Resource.getString("RESUME_CONFIRMATION_TITLE"), "", 3, 5, false);

    for (int i = 0; i < aobj.length; i++)
    {
      // write mode 2: the mirror belongs to a write consistency group
      if (((MirrorRelationship)aobj[i]).getMirrorProxy().getLocalWriteMode().getValue() == 2)
      {
        m_MessagePanel.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG_CONSISTENT"));
        // A row with a 10-pixel strut indents the help button under the message.
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(Box.createHorizontalStrut(10));
        panel.add(new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"), "fa_write_consistency_grp", m_HelpBroker));
        m_MessagePanel.addMessageComponent(panel);
        // The line separator puts the general resume message on its own line below the help
        // button.
        m_MessagePanel.addMessage(new StringBuffer().append(System.getProperty("line.separator")).append(Resource.getString("RESUME_CONFIRMATION_MSG")).toString());
        return m_MessagePanel.showDialog(m_Parent, false);
      }
    }

    m_MessagePanel.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG"));
    return m_MessagePanel.showDialog(this, false);
  }

  /**
   * Reads the panel made by the latest getConfirmationDialog call, so that call must come first;
   * until then m_MessagePanel is null.
   */
  public String getReponse()
  {
    return m_MessagePanel.getResponse();
  }

  /**
   * Example: mirrors A and B in group G and C with no group give [C, G]. This way G is resumed
   * once rather than once per member.
   */
  protected void operateOnSelectedObjects(Object aobj[])
  {
    ArrayList arraylist = new ArrayList();
    ArrayList arraylist1 = new ArrayList();
    for (int i = 0; i < aobj.length; i++)
   {
      MirrorProxyVolumeInfo proxy = ((MirrorRelationship)aobj[i]).getMirrorProxy();
      if (proxy.getConsistencyGroupInfo() != null)
      {
        // contains matches by equals, so each group is queued only once.
        if (!arraylist1.contains(proxy.getConsistencyGroupInfo()))
        {
          arraylist1.add(proxy.getConsistencyGroupInfo());
        }
      }
      else
      {
        arraylist.add(((MirrorRelationship)aobj[i]).getMirrorProxy());
      }
    }

    // Groups go after all standalone proxies, so the task handles them last.
    arraylist.addAll(arraylist1);
    new ResumeMirrorTask(m_Facade, arraylist.toArray()).start();
  }

  /**
   * An inner class that uses the outer dialog's m_Facade. Each item is either a
   * MirrorProxyVolumeInfo or a MirrorConsistencyGroupInfo.
   */
  class ResumeMirrorTask extends AMWGuiTaskSequencer
  {
    public ResumeMirrorTask(StorageArrayFacade facade, Object aobj[])
    {
      super(facade, aobj);
    }

   /**
    * This method defines the actual operations to be performed.
    */

    public Object performOp(Object objectToOperateOn)
      throws Exception
    {
      // Anything that is not a proxy is cast to a consistency group, matching the two types
      // operateOnSelectedObjects queues.
      if (objectToOperateOn instanceof MirrorProxyVolumeInfo)
      {
        m_Facade.resumeMirror((MirrorProxyVolumeInfo)objectToOperateOn);
      }
      else
      {
        m_Facade.resumeMirrorConsistencyGroup((MirrorConsistencyGroupInfo)objectToOperateOn);
      }
      return null;
    }

   /**
    * This method defines the operation description string used when it is determined
    * that an error has occurred while performing the operation.
    */

    public String getOperationStringForError(Exception exception, Object item)
    {
      Object aobj[] = new Object[3];
      if (item instanceof MirrorProxyVolumeInfo)
      {
        MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo)item;
        VolumeInterface volume = (VolumeInterface)mirror.getBaseVolumeInfo();
        ServiceBroker broker = m_Facade.getServiceBroker();
        DeviceCoupler aDevice = broker.getDeviceWithWWN(mirror.getRemoteSAID());
        aobj[0] = volume.getDisplayLabel();
        aobj[1] = mirror.getRemoteUserLabel();
        aobj[2] = broker.getDeviceName(aDevice);
        return MessageFormat.format(Resource.getString("RESUMEMIRROR_FAIL_OPERATION_STRING"), aobj);
      }
      else
      {
        return Resource.getString("RESUME_CONSISTENCY_GROUP_OPERATION_STRING");
      }
    }

  }


  /**
   * Gathers every row, asks a new model for the one matching m_SelectedVolume, and preselects it
   * when showing.
   */
  public void setVisible(boolean bVisible)
  {
    MirrorRelationship amirrorrelationship[] = new MirrorRelationship[m_ObjectTableModel.getRowCount()];
    MirrorRelationship amirrorrelationship1[] = new MirrorRelationship[1];

    for (int i = 0; i < amirrorrelationship.length; i++)
    {
      amirrorrelationship[i] = (MirrorRelationship)m_ObjectTableModel.getObjectAtRow(i);
    }

    amirrorrelationship1[0] = constructTableModel(m_Facade.getStorageArrayInfo()).getMatchedTableEntry(amirrorrelationship, m_SelectedVolume);

    if (bVisible)
    {
      if (amirrorrelationship1 != null)
      {
        m_ObjectTable.setSelectedObjects(amirrorrelationship1);
      }
    }
    // Called last so the selection is in place before the dialog appears.
    super.setVisible(bVisible);
  }

  private StorageArrayFacade m_Facade;
  /**
   * The volume whose relationship row setVisible preselects.
   */
  private MirrorProxyVolumeInfo m_SelectedVolume;
  private Window m_Parent;
  private HelpBroker m_HelpBroker;
  /**
   * Set by getConfirmationDialog and read by getReponse.
   */
  private MessagePanelWithMixedContents m_MessagePanel;
}
