package zaltevo.v1084api04.sam.util;

import java.util.Comparator;

/** 
 * This class will compare two RLSRowData objects and 
 * and return:
 *
 *   val <  0 if o1 < o2			(o1.channel < o2.channel ) ||
 *						    ((o1.channel==o2.channel)&&
 *		      					(o1.loop < o2.loop))
 *
 *   val == 0 if o1 == o2			(o1.channel == o2.channel) &&
 *						  	(o1.loop == o2.loop)
 *
 *   val > 0 if o1 > o2				(o1.channel > o2.channel) ||
 *							((o1.channel==o2.channel)&&
 *							 (o1.loop > o2.loop))
 * 
 */
class RLSCompare implements Comparator 
{
	/**
	 * @param obj1 first RLSRowData object in compare
 	 * @param obj2 second RLSRowData object in compare 
	 * Compares the two RLSRowData objects and return as stated int the class description
	 */
	public int compare( Object obj1, Object obj2 )
	{
		int channel1;
		int channel2;
		
		int loop1;
		int loop2;	

		channel1 = ((RLSRowData)obj1).getChannel();
		channel2 = ((RLSRowData)obj2).getChannel();

		loop1 = ((RLSRowData)obj1).getLoopMapIndex();
		loop2 = ((RLSRowData)obj2).getLoopMapIndex();

		if( channel1 != channel2 )
			return(( channel1 < channel2 ) ? -1 : 1 );
		
		if( loop1 != loop2 ) // if channels are the same check loop ids

			return (( loop1 < loop2 ) ? -1 : 1 );
			
		return( 0 );
	}

	public boolean equals( Object obj )
	{
		return( true );	
	}
}
