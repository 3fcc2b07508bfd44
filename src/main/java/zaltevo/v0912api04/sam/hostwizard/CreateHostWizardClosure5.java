/*
 * Handles the closing of a MessageBox that is the event source. When its response equals '\016',
 * it clears the wizard's m_FirstTimeThrough flag, calls access$1601 and then onNextFinish. Any
 * other response calls access$1701 instead.
 */
package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateHostWizardClosure5
        extends WindowAdapter {
    private final CreateHostWizard wizard;

    CreateHostWizardClosure5(CreateHostWizard wizard) {
        this.wizard = wizard;
    }


    public void windowClosed(WindowEvent e) {
        if (((MessageBox) e.getSource()).getResponse() == '\016') {
            this.wizard.m_FirstTimeThrough = false;
            CreateHostWizard.access$1601(this.wizard);
            this.wizard.onNextFinish();
        } else {
            CreateHostWizard.access$1701(this.wizard);
        }
    }
}
