/*
 * When a SelectTargetVolume window is closing, asks the main frame's configuration view to find
 * the target volume chosen in that window, if one was chosen.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.main.MainFrame;
import zaltevo.v0912api01.sam.volume.SelectTargetVolume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VolumeMenuHandlerClosure extends WindowAdapter {
    VolumeMenuHandlerClosure(VolumeMenuHandler handler, SelectTargetVolume selectTargetVolume) {
        this.handler = handler;
        this.selectTargetVolume = selectTargetVolume;
    }

    public void windowClosing(WindowEvent e) {
        // A null selection does nothing; the handler's m_Parent is cast to MainFrame, so it must
        // be one for a selection to be located.
        if (selectTargetVolume.getSelectedTarget() != null)
            ((MainFrame) this.handler.m_Parent).getConfigurationView().findVolume(selectTargetVolume.getSelectedTarget());
    }

    private final VolumeMenuHandler handler;
    private final SelectTargetVolume selectTargetVolume;
}
