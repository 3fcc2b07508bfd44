/*
 * Edits a thin volume's repository settings: the expansion policy, the provisioned capacity quota
 * and the growth alert threshold. The constructor fills a ThinVolumeRepositorySettingsPanel with
 * the volume's current values. It then registers ModifyRepositoryTask, wrapped in a background
 * busy task, as the commit action. SettingsContentPanel.updateModel rejects an invalid quota or
 * threshold when asked to validate. ModifyRepositoryTask sends the facade only the settings that
 * differ from the volume's current values.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

@SuppressWarnings("serial")
public class ChangeThinRepositorySettingsDialog extends ParentModalDialogV2 {
  private static final TraceComponent TRACE_COMPONENT = Trace
      .getComponent(110);

  private StorageArrayFacade m_SAFacade;

  private ThinVolumeInfo m_ThinVolume;

  private ThinVolumeRepositorySettingsPanel m_SettingsPanel;

  /**
   * Constructor.
   * 
   * @param owner
   *          The owner window.
   * @param saFacade
   *          The storage array facade.
   * @param thinVolume
   *          The thin volume whose repository to change settings.
   */
  public ChangeThinRepositorySettingsDialog(Window owner,
      StorageArrayFacade saFacade, ThinVolumeInfo thinVolume) {
    super(owner, DialogPanel.ButtonOption.OK_CANCEL, null);

    m_SAFacade = saFacade;
    m_ThinVolume = thinVolume;

    setTitle(Resource.getString("MODIFY_THIN_REPOSITORY_SETTINGS_TITLE"));
    initializeComponents();

    // The task reads m_SettingsPanel when it runs, so initializeComponents has to create the panel
    // first.
    setCommitTaskAction(TaskFactory.createBackgroundBusyTask(
        new ModifyRepositoryTask(), this));
  }

  private void initializeComponents() {
    AsyncMirrorGroupMirrorMemberInfo[] assocMirrorPair = SamUtilities
        .getMirroredPairsForVolume(m_ThinVolume, m_SAFacade);
    boolean hasAssocMirrorPair = false;

    // The flag is true only when the volume has at least one mirrored pair and the first pair's
    // group has the local primary role; later pairs are not looked at.
    if (assocMirrorPair.length > 0
        && assocMirrorPair[0].getAsyncMirrorGroupInfo().getLocalRole()
            .getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY) {
      hasAssocMirrorPair = true;
    }

    m_SettingsPanel = new ThinVolumeRepositorySettingsPanel(m_SAFacade
        .getStorageArrayInfo(), false, hasAssocMirrorPair);
    // The repository's aggregate capacity is shown as the current provisioned capacity.
    m_SettingsPanel.setCurrentProvisionedCapacity(m_ThinVolume.getRepository()
        .getAggregateCapacity());

    int alertThreshold = m_ThinVolume.getGrowthAlertThreshold();
    // The threshold is given as both the current value and the editable value, so the panel opens
    // with no change pending.
    m_SettingsPanel.setCurrentAlertThreshold(alertThreshold);
    m_SettingsPanel.setAlertThreshold(alertThreshold);

    m_SettingsPanel.setQuota(m_ThinVolume.getProvisionedCapacityQuota(), true);
    m_SettingsPanel.setExpansionPolicy(m_ThinVolume.getExpansionPolicy());

    JLabel introLabel = new JLabel(MessageFormat.format(Resource
        .getString("MODIFY_THIN_REPOSITORY_SETTINGS_INTRO"), m_ThinVolume
        .getUserAssignedLabel()));

    ContentPanel contentPanel = new SettingsContentPanel();
    GroupLayout layout = new GroupLayout(contentPanel);
    contentPanel.setLayout(layout);

    // The intro label and the settings panel share one column, and the panel may stretch up to
    // Short.MAX_VALUE wide.
    layout.setHorizontalGroup(layout.createParallelGroup().addComponent(
        introLabel).addComponent(m_SettingsPanel, GroupLayout.DEFAULT_SIZE,
        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

    // The label sits above the settings panel, separated by an unrelated-size gap.
    layout
        .setVerticalGroup(layout.createSequentialGroup().addComponent(
            introLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_SettingsPanel));

    setContentPanel(contentPanel);
  }

  /**
   * With validate set, checks the quota first and then the threshold. The first failure returns
   * false without calling the base updateModel, and with validate false both checks are skipped.
   */
  private class SettingsContentPanel extends ContentPanel {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean updateModel(boolean validate) {
      // If the validate flag is true, check for the validity of the quota settings.

      if (validate && !m_SettingsPanel.validateQuota()) {
        return false;
      }

      // If the validate flag is true, check that the threshold setting is valid.

      if (validate && !m_SettingsPanel.validateAlertThreshold()) {
        return false;
      }

      return super.updateModel(validate);
    }

  }

  private class ModifyRepositoryTask extends
      AbstractTask<Void> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected Void doTask(boolean canBePaused, boolean canBeCancelled)
        throws ManagementOperationFailedException {
      // Each setting is sent in its own facade call. A ManagementOperationFailedException from an
      // earlier call skips the later ones; for example, a failed policy change means the quota and
      // threshold are never sent.
      ThinVolumeRepositoryExpansionPolicy expansionPolicy = m_SettingsPanel
          .getExpansionPolicy();

      // Policies are compared by their numeric values, so an unchanged policy causes no facade
      // call.
      if (expansionPolicy.getValue() != m_ThinVolume.getExpansionPolicy()
          .getValue()) {
        TRACE_COMPONENT.println(Level.FINE,
            "Setting expansion policy ({0}) on thin volume {1}", expansionPolicy
                .getValue(), m_ThinVolume);
        m_SAFacade.setThinVolumeExpansionPolicy(m_ThinVolume, expansionPolicy);
      }

      // The quota only applies to expansion policy value 2.
      if (expansionPolicy.getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC) {
        long quota = m_SettingsPanel.getQuota();

        // Sent only when it differs from the volume's current quota; the trace prints it through
        // DisplayCapacity.
        if (quota != m_ThinVolume.getProvisionedCapacityQuota()) {
          TRACE_COMPONENT.println(Level.FINE,
              "Setting quota ({0}) on thin volume {1}", DisplayCapacity.format(
                  quota, true), m_ThinVolume);
          m_SAFacade.setThinVolumeProvisionedCapacityQuota(m_ThinVolume, quota);
        }
      }

      // The threshold is checked under every policy, unlike the quota.
      int alertThreshold = m_SettingsPanel.getAlertThreshold();

      if (alertThreshold != m_ThinVolume.getGrowthAlertThreshold()) {
        TRACE_COMPONENT.println(Level.FINE,
            "Setting alert threshold ({0}) on thin volume {1}", alertThreshold,
            m_ThinVolume);
        m_SAFacade.setThinVolumeCapacityThreshold(m_ThinVolume, alertThreshold);
      }
      return null;
    }

  }
}
