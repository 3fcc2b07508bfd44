package zaltevo.v1153api1.sam.main;

import javax.swing.SwingUtilities;

/**
 * This single thread is responsible for accomplishing the setVisible()
 * processing.  It first builds the All tab off the event thread, then
 * queues the rest of the showing work on the Swing event queue.  The
 * remaining tabs are loaded when they are first selected.
 */
class ProfileLoadThread extends Thread
{
   final ProfileDialog profileDialog;
   ProfileLoadThread(ProfileDialog parent)
   {
      profileDialog = parent;
   }

   public void run()
   {
      setPriority(Thread.NORM_PRIORITY);
      Thread.yield();

      try
      {
         if (profileDialog.m_ProfileString == null)
         {
            profileDialog.m_ProfileString = profileDialog.m_Profile.getProfileString();
            
            profileDialog.initializeProfileText(
               profileDialog.m_AllTabTextAreaProfile, profileDialog.m_ProfileString
            );
         }
         
         // the All tab is loaded; finish showing the dialog on the
         // Swing event queue
         SwingUtilities.invokeLater(
            new ProfileDialogClosure2(profileDialog)
         );
      }
      catch (Exception excep)
      {
         profileDialog.handleException(excep); 
      }

   }


}
