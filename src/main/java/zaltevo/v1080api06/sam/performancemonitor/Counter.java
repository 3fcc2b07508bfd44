/*
 * Swing label that shows the elapsed time since m_TimeStamp, formatted by SamUtilities. A Swing
 * Timer calls actionPerformed on each tick to refresh the text. The three-argument constructor can
 * start the counter running, freeze it at a finished duration, or leave it idle showing zero.
 */
package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.util.SamUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

public class Counter extends JLabel implements ActionListener
{
   private static final int MS_PER_SECOND = 1000;
   private int m_CurrentSecondField;
   private Timer m_Timer;
   private long m_TimeStamp;
   public Counter(int updatePeriod)
   {
      // The timer period is updatePeriod times 250 ms; for example, 4 gives a 1000 ms tick.
      int delay = updatePeriod * 250;
     
      reset();
      m_Timer = new Timer(delay, this);
      m_Timer.stop();
   }
  
   public Counter(int updatePeriod, long startStamp, long endStamp)
   {
      int delay = updatePeriod * 250;
      m_TimeStamp = startStamp;
     
      // A start stamp without an end stamp means a run still in progress, so counting resumes from
      // startStamp.
      if((startStamp!=0)&&(endStamp==0))
      {
         updateCounter();
         m_Timer = new Timer(delay, this);
         m_Timer.start();
      }
      else if((startStamp!=0)&&(endStamp!=0))
      {
         // Shows a fixed duration; for example, start 10000 and end 75500 display 65 seconds.
         updateCounter(endStamp);
         m_Timer = new Timer(delay, this);
         m_Timer.stop();
      }
      else if((startStamp==0)&&(endStamp==0))
      {
         reset();
         m_Timer = new Timer(delay, this);
         m_Timer.stop();
      }
   }
  
   public void actionPerformed(ActionEvent event) {
      //refresh timer for counter
      if(event.getSource() == m_Timer)
         updateCounter();
   }
  
   //controlling the actionlistener
   public void start(){
      if(!m_Timer.isRunning())
      {
         m_Timer.start();
         // The timestamp is reset only when the timer was idle, so calling start on a running
         // counter keeps its elapsed time.
         m_TimeStamp = System.currentTimeMillis();
      }
   }
  
   public void start(long timeStamp)
   {
      if(!m_Timer.isRunning())
      {
         m_Timer.start();
         m_TimeStamp = timeStamp;
      }
   }
  
   public void stop()
   {
      if(m_Timer.isRunning())
      {
         m_Timer.stop();
         // A final refresh so the label shows the time at the moment of stopping.
         updateCounter();
      }
   }
  
   //reset the displayed time
   public void reset(){
      setText(SamUtilities.timeDurationToString(0L));
   }
  
   //update the elapsed seconds shown
   private void updateCounter(){
      //refresh label's text
      long seconds = (System.currentTimeMillis() - m_TimeStamp)/MS_PER_SECOND;
      // The text is redrawn only when the whole-second value changes; integer division drops
      // partial seconds.
      if (m_CurrentSecondField != seconds) {
         setText(SamUtilities.timeDurationToString(seconds));
         m_CurrentSecondField = (int) seconds;
      }
   }
   
   private void updateCounter(long stopTime){
      long seconds = (stopTime - m_TimeStamp)/MS_PER_SECOND;
      if (m_CurrentSecondField != seconds) {
         setText(SamUtilities.timeDurationToString(seconds));
         m_CurrentSecondField = (int) seconds;
      }
   }
   
}
