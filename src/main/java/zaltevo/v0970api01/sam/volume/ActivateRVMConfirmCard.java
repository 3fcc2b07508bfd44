package zaltevo.v0970api01.sam.volume;

import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.WorkaroundJLabel;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ActivateRVMConfirmCard extends JPanel {
    protected StorageArrayFacade m_Facade;
    protected VolumeCandidateInfo m_VolumeCandidate;
    protected boolean m_IsNewVolumeGroup;

    protected Window m_BaseWindow;
    protected TextAreaNoFocus introTextArea;

    /**
     * Creates the confirmation card.
     */
    public ActivateRVMConfirmCard(Window baseWindow, StorageArrayFacade facade) {
      m_BaseWindow = baseWindow;
      m_Facade = facade;

      JLabel l = new WorkaroundJLabel();

      this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      introTextArea = new TextAreaNoFocus(l.getBackground());
      introTextArea.setBorder(BorderFactory.createEmptyBorder(15,
                                                              15,
                                                              15,
                                                              15));
      this.add(introTextArea);
    }

    /**
     * Updates the text on this panel to be appropriate for the current
     * volume candidate and new volume group state.
     */
      private void updateText() {
      String previewText;
      Object[] args = new Object[1];
      String volumeGroupText;
      if (m_IsNewVolumeGroup) {
        volumeGroupText = Resource.getString("ACTIVATE_MIRRORING_PREVIEW_NEW_VG_TEXT");
        previewText = MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_TEXT"), new String[] { volumeGroupText });
      }
      else {
        if (m_VolumeCandidate != null) {
          args[0] = new Integer(m_VolumeCandidate.getFreeExtentInfo().getVolumeGroupInfo().getSequenceNum());
        }
        else {
          args[0] = "";
        }
        volumeGroupText = MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_EXISTING_VG_TEXT"), args);
        previewText = MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_TEXT"), new String[] { volumeGroupText });
      }

      // Add on the hostport name.
      args[0] = m_Facade.getStorageArrayInfo().getRVMHostPortName();
      previewText = previewText.concat(MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_HOSTPORT_TEXT"),
                                                            args));

      introTextArea.setText(previewText);
    }

    /**
     * Sets the {@link #m_VolumeCandidate volume candidate} for this panel and forces
     * the call to {@link #updateText()}.
     * @param candidate
     */
    public void setVolumeCandidate(VolumeCandidateInfo candidate) {
      m_VolumeCandidate = candidate;
      updateText();
    }

    /**
     * Sets the {@link #m_IsNewVolumeGroup new volume group} state and
     * forces the call to {@link #updateText()}.
     * @param newVG
     */
    public void setNewVolumeGroup(boolean newVG) {
      m_IsNewVolumeGroup = newVG;
      updateText();
    }


}
