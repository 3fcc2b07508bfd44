package zaltevo.v1153api1.sam.main;

import javax.swing.SwingUtilities;

/**
 * The thread that loads the profile information when the profile dialog is
 * made visible.
 */
class ProfileLoaderThread extends Thread {
	
   final ProfileDialog dialog;

   ProfileLoaderThread(ProfileDialog profileDialog){
      dialog = profileDialog;
   }
	
   public void run(){
      setPriority(Thread.NORM_PRIORITY);
      // let other threads run before loading
      Thread.yield();
      
      try {
        if( dialog.m_ProfileString == null ) {
            dialog.m_ProfileString = dialog.m_Profile.getProfileString();
            // render the All tab right away
            dialog.initializeProfileText( dialog.m_AllTabTextAreaProfile, dialog.m_ProfileString );
        }
				
        SwingUtilities.invokeLater(new ProfileDialogClosure2(dialog));
			   
      } catch(Exception e){
         dialog.handleException(e);
      }
   }

}
