/*
 * Reacts to a closed MessageBox: a response of 14 clears the wizard's m_FirstTimeThrough flag,
 * calls access$1601 and then onNextFinish on the wizard, while any other response only calls
 * access$1701.
 */
package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateHostWizardClosure5 extends WindowAdapter {
   private final CreateHostWizard wizard;

   CreateHostWizardClosure5(CreateHostWizard wizard) {
      this.wizard = wizard;
   }

   public void windowClosed(WindowEvent event) {
      if (((MessageBox)event.getSource()).getResponse() == 14) {
         this.wizard.m_FirstTimeThrough = false;
         CreateHostWizard.access$1601(this.wizard);
         this.wizard.onNextFinish();
      } else {
         CreateHostWizard.access$1701(this.wizard);
      }

   }
}
