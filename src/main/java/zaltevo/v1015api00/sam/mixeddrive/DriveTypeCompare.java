package zaltevo.v1015api00.sam.mixeddrive;

import zaltevo.v1015api00.symbol.AutoConfigCandidate;

import java.util.Comparator;

class DriveTypeCompare implements Comparator
{

	/**
	 * Orders auto configuration candidates by the physical drive type of their
	 * templates.
	 * 
	 * A negative number will be returned by this method if the first drive type
	 * has an order or precedence before the second that it is compared to.
	 * Similarly, a positive number will be returned by this method if the
	 * second drive type has an order or precedence before the first that it is
	 * compared to. Equal drive types return 0.
	 */
	public int compare(Object DriveType1, Object DriveType2)
	{
		int driveType1 = ((AutoConfigCandidate) DriveType1)
				.getAutoConfigTemplate().getPhyDriveType().getValue();
		int driveType2 = ((AutoConfigCandidate) DriveType2)
				.getAutoConfigTemplate().getPhyDriveType().getValue();
		int retVal = 0;

		// check if the first and second drive types are the same
		// check that the first drive type has higher precedence than the second
		// drive type
		if (driveType1 != driveType2)
		{
			retVal = 1;
			switch (driveType1)
			{
				case 2:
					retVal = -1;
					break;
				case 3:
					if (driveType2 == 2
							|| driveType2 == 5)
					{
						retVal = 1;
					}
					else
					{
						retVal = -1;
					}
					break;
				case 5:
					if (driveType2 == 2)
					{
						retVal = 1;
					}
					else
					{
						retVal = -1;
					}
					break;
				case 4:
					if (driveType2 == 0
							|| driveType2 == 1)
					{
						retVal = -1;
					}
					break;
				default:
					retVal = 1;
					break;
			}
		}

		return retVal;
	}
}
