/*
 * Seven integer constants, numbered 1 to 7, name metric codes for any class implementing this
 * interface.
 */
package zaltevo.v1153api1.sam.performancemonitor;

public interface GraphicalPerfMonConstants
{
   static final int TOTALIO = 1;
   static final int IOPERSEC = 2;
   static final int MBPERSEC = 3;
   static final int READPRECENTAGE = 4;
   static final int READ_CACHE_HIT_PRECENTAGE = 5;
   static final int WRITE_CACHE_HIT_PRECENTAGE = 6;
   static final int FLASH_READ_CACHE_HIT_PRECENTAGE =7;
   
}
