/*
 * A modal OK/Cancel dialog that turns media scan on or off for a concatenated repository volume
 * and chooses whether the scan also checks redundancy. The content panel seeds its checkbox and
 * radio buttons from the first repository member's current media-scan settings. Listeners keep two
 * boolean fields in step with the controls. On commit, a background task reads only those fields,
 * builds scan parameters and sends them through the facade only when they differ from the first
 * member's settings, then refreshes the facade.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public class ChangeMediaScanSettingDialog extends ParentModalDialogV2
{
  /**
   * Supplies the initial settings from its first repository member and the concat reference that
   * the change targets; it must be non-null by the time the constructor builds the panel, since
   * createContentPanel reads it directly.
   */
  private ConcatVolumeInfo  m_ConcatVolumeInfo;
  private StorageArrayFacade m_Facade;
  private JRadioButton      m_WithRedundancyRadio = new JRadioButton();
  private JRadioButton      m_WithoutRedundancyRadio = new JRadioButton();
  private JCheckBox         m_EnableScanCheckBox = new JCheckBox();
  private String            m_EntityType = "";
  private String            m_EntityName = "";
  /**
   * Desired scan state at commit, seeded from the volume and then changed only by the checkbox
   * listener.
   */
  private boolean           m_MediaScan = false;
  /**
   * Desired redundancy check; the task sends it only while m_MediaScan is true and sends false
   * otherwise.
   */
  private boolean           m_RedundancyCheck = false;
  
  
  /**
   * Constructor for the dialog.
   */
  public ChangeMediaScanSettingDialog( Window parent, StorageArrayFacade facade, ConcatVolumeInfo volume, String entityType, String entityName, HelpBroker helpBroker)
  {
    super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
    m_ConcatVolumeInfo = volume;
    m_Facade = facade;
    m_EntityName = entityName;
    m_EntityType = entityType;
    addHelpButton(helpBroker);
    // Must come after the fields are assigned, because building the panel reads the volume, entity
    // type and entity name.
    setContentPanel(createContentPanel());
    setDefaultButton(DialogPanel.OK_LABEL);
    getContentPanel().setHelpString("GUID-2B0CC566-180C-4C71-A4F8-96631CF8E006");
    setTitle(Resource.getString("GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE"));
    // The task reads m_MediaScan and m_RedundancyCheck as they stand when it runs, so the
    // listeners must have updated them before commit.
    setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ChangeMediaScanVolumeTask(), this));
  }
  
  private ContentPanel createContentPanel()
  {
    // Initialize some basic attributes of the panel.
    ContentPanel contentPanel = new ContentPanel();
    contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

    // Declare all the components used by the panel.
    JLabel label = new JLabel();
    // Makes the two radio buttons mutually exclusive.
    ButtonGroup buttonGroup = new ButtonGroup();
    
    // Default the content of the components.
    label.setText(MessageFormat.format(Resource.getString("REPO_MEDIA_SCAN_TEXT"),m_EntityType,m_EntityName));
    m_EnableScanCheckBox.setText(Resource.getString("ENABLE_SCAN_CHECKBOX"));
    m_EnableScanCheckBox.setMnemonic(Resource.getChar("ENABLE_SCAN_CHECKBOX_MNEMONIC"));
    m_WithRedundancyRadio.setText(Resource.getString("VOLUME_PROP_WITH_CHECK"));
    m_WithRedundancyRadio.setMnemonic(Resource.getChar("VOLUME_PROP_WITH_CHECK_MNEMONIC"));
    m_WithoutRedundancyRadio.setText(Resource.getString("VOLUME_PROP_WITHOUT_CHECK"));
    m_WithoutRedundancyRadio.setMnemonic(Resource.getChar("VOLUME_PROP_WITHOUT_CHECK_MNEMONIC"));
    
    buttonGroup.add(m_WithRedundancyRadio);
    buttonGroup.add(m_WithoutRedundancyRadio);

    // With no repository members, the controls keep their defaults: checkbox unchecked, both
    // radios enabled with neither selected, and both fields false.
    if ( m_ConcatVolumeInfo.getRepositoryVolumeInfos().length > 0 )
    {
      VolumeInfo first = m_ConcatVolumeInfo.getRepositoryVolumeInfos()[0];
      boolean isEnabled = first.getMediaScan().getEnable();
      
      m_EnableScanCheckBox.setSelected(isEnabled);
      // The radios are usable only while the scan is enabled.
      m_WithRedundancyRadio.setEnabled(isEnabled);
      m_WithoutRedundancyRadio.setEnabled(isEnabled);
      
      m_WithRedundancyRadio.setSelected(first.getMediaScan().getParityValidationEnable());
      // Exactly one radio ends up selected, matching the parity validation flag.
      m_WithoutRedundancyRadio.setSelected(!first.getMediaScan().getParityValidationEnable());

      // Start from the current settings so an unchanged dialog commits nothing.
      m_MediaScan = isEnabled;
      m_RedundancyCheck = first.getMediaScan().getParityValidationEnable();
    }
    
    // Add any listeners needed by the panel
    m_EnableScanCheckBox.addItemListener(new ItemListener()
     { public void itemStateChanged (ItemEvent e)
      {
        // Re-enabling recomputes m_RedundancyCheck from the selected radio, because it may be
        // stale. For example, if neither radio is selected, checking the box sets it to false.
        if ( e.getStateChange() == ItemEvent.SELECTED )
        {
          m_WithRedundancyRadio.setEnabled(true);
          m_WithoutRedundancyRadio.setEnabled(true);
          m_MediaScan = true;
          
          if ( m_WithRedundancyRadio.isSelected() )
          {
            m_RedundancyCheck = true;
          }
          else
          {
            m_RedundancyCheck = false;
          }
        }
        else if ( e.getStateChange() == ItemEvent.DESELECTED )
        {
          // m_RedundancyCheck is left as it is here; the task ignores it while the scan is off.
          m_WithRedundancyRadio.setEnabled(false);
          m_WithoutRedundancyRadio.setEnabled(false);
          m_MediaScan = false;
        }
      }
      }
     );
    // Action events fire only on user clicks, not on the setSelected calls above, which is why the
    // initial value is seeded directly.
    m_WithRedundancyRadio.addActionListener(new ActionListener()
    { public void actionPerformed (final ActionEvent evt)
      { if ( m_WithRedundancyRadio.isSelected() )
        {
          m_RedundancyCheck = true;
        }
      }
    }
    );
    m_WithoutRedundancyRadio.addActionListener(new ActionListener()
    { public void actionPerformed (final ActionEvent evt)
      { if ( m_WithoutRedundancyRadio.isSelected() )
        {
          m_RedundancyCheck = false;
        }
      }
    }
    );

    // Layout the components.
    GroupLayout groupLayout = new GroupLayout(contentPanel);
    contentPanel.setLayout(groupLayout);
    groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(groupLayout.createSequentialGroup()
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(label)
                    .addComponent(m_EnableScanCheckBox)
                    .addGroup(groupLayout.createSequentialGroup()
                        .addGap(18)
                        .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(m_WithRedundancyRadio)
                            .addComponent(m_WithoutRedundancyRadio)
                            .addGroup(GroupLayout.Alignment.LEADING, groupLayout.createSequentialGroup())))))
    );
    groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(groupLayout.createSequentialGroup()
                .addComponent(label)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_EnableScanCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_WithRedundancyRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_WithoutRedundancyRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
    );

    return contentPanel;
  }

  private class ChangeMediaScanVolumeTask extends AbstractTask<Void>
  {    
    /**
     * Both arguments are ignored.
     */
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
      VolumeMediaScanParams msParams = new VolumeMediaScanParams();
      VolumeInfo first = null ;
      
      // Without a first member there is nothing to compare against, and the task sends no change.
      if ( m_ConcatVolumeInfo != null && m_ConcatVolumeInfo.getRepositoryVolumeInfos().length > 0 )
      {
        first = m_ConcatVolumeInfo.getRepositoryVolumeInfos()[0];
      }

      msParams.setEnable(m_MediaScan);
      if(m_MediaScan)
      {
        msParams.setParityValidationEnable(m_RedundancyCheck);
      }
      else
      {
        // For example, turning the scan off while the redundancy radio is still selected sends
        // enable false with parity false.
        msParams.setParityValidationEnable(false);
      }
      
      Trace.getComponent(119).println(Level.INFO, "ChangeCacheSettingsDialog :changeCacheSetting() - command sent" );
      // Sends only on a real difference. If the first member has the scan on with parity on and
      // the user unchecks the box, false differs from true and the change is sent. Unchecking and
      // rechecking with the same radio selected leaves both values equal, so nothing is sent and
      // no refresh happens.
      if(first != null && ((first.getMediaScan().getEnable() != m_MediaScan) || (first.getMediaScan().getParityValidationEnable() != (msParams.getParityValidationEnable()))))
      {
        m_Facade.setVolumeMediaScanParams(m_ConcatVolumeInfo.getConcatVolRef(), msParams);
        // The refresh runs only after a change is sent.
        m_Facade.refresh();
      }
      // The task has no result; it exists only for its effect on the array.
      return null;
    }
  }
}
