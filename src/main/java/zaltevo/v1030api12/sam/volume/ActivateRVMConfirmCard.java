/*
 * Builds the confirmation text shown before mirroring is activated, in a single text area stacked
 * vertically. Each setter stores its value and rebuilds the whole text at once, so the text always
 * reflects the latest volume candidate and new-volume-group flag together.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeCandidateInfo;
import zaltevo.v1030api12.sam.util.AbstractContentCard;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.WorkaroundJLabel;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

/**
 * Shows the confirmation text for the mirroring activation wizard.
 * 
 */
public class ActivateRVMConfirmCard extends AbstractContentCard {

  protected StorageArrayFacade        m_Facade;
  protected VolumeCandidateInfo       m_VolumeCandidate;
  protected boolean                   m_IsNewVolumeGroup;
  protected Window                    m_BaseWindow;
  protected TextAreaNoFocus           m_IntroTextArea;

  public ActivateRVMConfirmCard(Window frame, StorageArrayFacade facade) {
    m_BaseWindow = frame;
    m_Facade = facade;

    // Created only to borrow a label's background colour, so the text area matches the surrounding
    // labels.
    JLabel forColor = new WorkaroundJLabel();
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    m_IntroTextArea = new TextAreaNoFocus(forColor.getBackground());
    m_IntroTextArea.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    add(m_IntroTextArea);
  }

  private void updateText() {
    Object[] keys = null;
    String params;
    // A new volume group uses fixed text. Otherwise the existing group's user-assigned label is
    // formatted into the sentence, and an empty string is used instead when no candidate is set.
    if (m_IsNewVolumeGroup) {
      params = Resource.getString("ACTIVATE_MIRRORING_PREVIEW_NEW_VG_TEXT");
    } else {
      if (m_VolumeCandidate != null) {
        if (m_VolumeCandidate.getFreeExtentInfo() != null) {
          keys = new Object[] { m_VolumeCandidate.getFreeExtentInfo().getVolumeGroupInfo()
              .getUserAssignedLabel() };

        }
      } else
        keys = new String[] { "" };

      params = MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_EXISTING_VG_TEXT"), keys);
    }

    // The chosen sentence fills the outer preview template, and the host port text is then
    // appended after it.
    String stringToSet = MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_TEXT"), params);
    stringToSet = stringToSet.concat(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_HOSTPORT_TEXT"));
    m_IntroTextArea.setText(stringToSet);
  }

  /**
   * Rebuilds the text immediately, so this setter and setNewVolumeGroup may be called in either
   * order.
   */
  public void setVolumeCandidate(VolumeCandidateInfo volCandidate) {
    m_VolumeCandidate = volCandidate;
    updateText();
  }

  public void setNewVolumeGroup(boolean newVG) {
    m_IsNewVolumeGroup = newVG;
    updateText();
  }

  /**
   * @see zaltevo.v1030api12.sam.util.AbstractContentCard#isDataValid()
   */
  public boolean isDataValid() {
    // Valid when the rebuilt text is not blank after trimming.
    return (m_IntroTextArea.getText().trim().length() > 0);
  }

  /**
   * @see zaltevo.v1030api12.sam.util.AbstractContentCard#setInitialFocus()
   */
  public void setInitialFocus() {
  }
}
