/*
 * Holds a fixed set of numeric defaults and limits for repository capacity, sync intervals, alert
 * thresholds, link test iterations, statistics list lengths and link latency, and moves them to
 * and from an XDR stream. xdrEncode writes one long and then twenty ints inside a length-prefixed
 * body. xdrDecode reads them back in exactly that order, guarding each read by the end position
 * the prefix gives, and then skips whatever bytes remain. The getters, setters and copy
 * constructor only move values between fields, and nothing checks ranges or relations such as a
 * default staying under its maximum. A new field must go at the same place in the field list, the
 * copy constructor, xdrEncode and xdrDecode.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The class provides xdrEncode and xdrDecode for XDRType; none of the members of
 * SYMbolAPIConstants are referenced in this class.
 */
public class ARVMDefaultAttributes implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * The minimum repository capacity in bytes
	 */
	private long minimumRepositoryCapacityInBytes;

	/**
	 * The maximum repository capacity as a percentage of the mirrored capacity
	 */
	private int maxRepositoryCapacityAsPercentOfMirroredCapacity;

	/**
	 * The default repository capacity as a percentage of the mirrored capacity.
	 */
	private int defaultRepositoryCapacityAsPercentOfMirroredCapacity;

	/**
	 * The default repository utilization warning threshold.
	 */
	private int defaultRepositoryUtilizationWarningThreshold;

	/**
	 * The minimum sync interval, in minutes
	 */
	private int minimumSyncIntervalInMinutes;

	/**
	 * The default sync interval, in minutes
	 */
	private int defaultSyncIntervalInMinutes;

	/**
	 * The default sync completion time alert threshold, in minutes
	 */
	private int defaultSyncCompletionTimeAlertThresholdInMinutes;

	/**
	 * The default recovery point age alert threshold, in minutes
	 */
	private int defaultRecoveryPointAgeAlertThresholdInMinutes;

	/**
	 * The maximum connectivity test timeout
	 */
	private int maximumConnectivityTestTimeout;

	/**
	 * The maximum number of link latency test iterations
	 */
	private int maximumLinkLatencyTestIterations;

	/**
	 * The maximum number of link bandwidth test iterations
	 */
	private int maximumLinkBandwidthTestIterations;

	/**
	 * The minimum repository capacity as a hundredth of a percent (1/100th of a percent) of the mirrored capacity.
	 */
	private int minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity;

	/**
	 * The default number of link latency test iterations
	 */
	private int defaultLinkLatencyTestIterations;

	/**
	 * The default number of link bandwidth test iterations
	 */
	private int defaultLinkBandwidthTestIterations;

	/**
	 *  The default recent statistics list length
	 */
	private int defaultRecentStatisticsListLength;

	/**
	 *  The max recent statistics list length
	 */
	private int maxRecentStatisticsListLength;

	/**
	 *  The default longest statistics list length
	 */
	private int defaultLongestStatisticsListLength;

	/**
	 * The max longest statistics list length
	 */
	private int maxLongestStatisticsListLength;

	/**
	 * The default error statistics list length
	 */
	private int defaultErrorStatisticsListLength;

	/**
	 * The max error statistics list length
	 */
	private int maxErrorStatisticsListLength;

	/**
	 * The max allowed link latency in microseconds
	 */
	private int maxAllowedLinkLatencyInMicroseconds;

	/**
	 * Default constructor.
	 */
	public ARVMDefaultAttributes()
	{
	}

	/**
	 * Copy constructor.
	 * @param original The original from which to copy.
	 */
	public ARVMDefaultAttributes( ARVMDefaultAttributes original )
	 {
		// Every field is a primitive, so these assignments give a copy that shares nothing with
		// the original, and later setter calls on either object leave the other untouched.
		// original must be non-null, since its fields are read directly.
		this.minimumRepositoryCapacityInBytes = original.minimumRepositoryCapacityInBytes;
		this.maxRepositoryCapacityAsPercentOfMirroredCapacity = original.maxRepositoryCapacityAsPercentOfMirroredCapacity;
		this.defaultRepositoryCapacityAsPercentOfMirroredCapacity = original.defaultRepositoryCapacityAsPercentOfMirroredCapacity;
		this.defaultRepositoryUtilizationWarningThreshold = original.defaultRepositoryUtilizationWarningThreshold;
		this.minimumSyncIntervalInMinutes = original.minimumSyncIntervalInMinutes;
		this.defaultSyncIntervalInMinutes = original.defaultSyncIntervalInMinutes;
		this.defaultSyncCompletionTimeAlertThresholdInMinutes = original.defaultSyncCompletionTimeAlertThresholdInMinutes;
		this.defaultRecoveryPointAgeAlertThresholdInMinutes = original.defaultRecoveryPointAgeAlertThresholdInMinutes;
		this.maximumConnectivityTestTimeout = original.maximumConnectivityTestTimeout;
		this.maximumLinkLatencyTestIterations = original.maximumLinkLatencyTestIterations;
		this.maximumLinkBandwidthTestIterations = original.maximumLinkBandwidthTestIterations;
		// The copy follows the declaration order, which is also the wire order. A field left out
		// of this list is not reported; it just stays zero in the copy.
		this.minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity= original.minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity;
		this.defaultLinkLatencyTestIterations= original.defaultLinkLatencyTestIterations;
		this.defaultLinkBandwidthTestIterations= original.defaultLinkBandwidthTestIterations;
		this.defaultRecentStatisticsListLength= original.defaultRecentStatisticsListLength;
		this.maxRecentStatisticsListLength= original.maxRecentStatisticsListLength;
		this.defaultLongestStatisticsListLength= original.defaultLongestStatisticsListLength;
		this.maxLongestStatisticsListLength= original.maxLongestStatisticsListLength;
		this.defaultErrorStatisticsListLength= original.defaultErrorStatisticsListLength;
		this.maxErrorStatisticsListLength= original.maxErrorStatisticsListLength;
		this.maxAllowedLinkLatencyInMicroseconds= original.maxAllowedLinkLatencyInMicroseconds;
	 }

	/**
	 * This is the one long-valued setting, a byte count. It is the first value on the wire and the
	 * only one written with putLong and read with getLong.
	 */
	public long getMinimumRepositoryCapacityInBytes() {
		return minimumRepositoryCapacityInBytes;
		}

		/**
		 * Setters store any value as given, including zero or negative numbers. No setter in this
		 * class validates or clamps its argument.
		 */
		public void setMinimumRepositoryCapacityInBytes( long minimumRepositoryCapacityInBytes )
		{
			this.minimumRepositoryCapacityInBytes = minimumRepositoryCapacityInBytes;
		}

		/**
		 * These percentages are whole percents of the mirrored capacity, so 20 means 20 percent.
		 * The hundredths-of-a-percent field further down uses a finer unit.
		 */
		public int getMaxRepositoryCapacityAsPercentOfMirroredCapacity() {
			return maxRepositoryCapacityAsPercentOfMirroredCapacity;
			}

			public void setMaxRepositoryCapacityAsPercentOfMirroredCapacity( int maxRepositoryCapacityAsPercentOfMirroredCapacity )
			{
				this.maxRepositoryCapacityAsPercentOfMirroredCapacity = maxRepositoryCapacityAsPercentOfMirroredCapacity;
			}

			public int getDefaultRepositoryCapacityAsPercentOfMirroredCapacity() {
				return defaultRepositoryCapacityAsPercentOfMirroredCapacity;
				}

				public void setDefaultRepositoryCapacityAsPercentOfMirroredCapacity( int defaultRepositoryCapacityAsPercentOfMirroredCapacity )
				{
					this.defaultRepositoryCapacityAsPercentOfMirroredCapacity = defaultRepositoryCapacityAsPercentOfMirroredCapacity;
				}

				public int getDefaultRepositoryUtilizationWarningThreshold() {
					return defaultRepositoryUtilizationWarningThreshold;
					}

					public void setDefaultRepositoryUtilizationWarningThreshold( int defaultRepositoryUtilizationWarningThreshold )
					{
						this.defaultRepositoryUtilizationWarningThreshold = defaultRepositoryUtilizationWarningThreshold;
					}

					/**
					 * The sync intervals and the two alert thresholds that follow are counted in
					 * minutes, so 60 means one hour.
					 */
					public int getMinimumSyncIntervalInMinutes() {
						return minimumSyncIntervalInMinutes;
						}

						public void setMinimumSyncIntervalInMinutes( int minimumSyncIntervalInMinutes )
						{
							this.minimumSyncIntervalInMinutes = minimumSyncIntervalInMinutes;
						}

						/**
						 * The default interval is stored apart from the minimum, so a default
						 * below the minimum is accepted as is.
						 */
						public int getDefaultSyncIntervalInMinutes() {
							return defaultSyncIntervalInMinutes;
							}

							public void setDefaultSyncIntervalInMinutes( int defaultSyncIntervalInMinutes )
							{
								this.defaultSyncIntervalInMinutes = defaultSyncIntervalInMinutes;
							}

							public int getDefaultSyncCompletionTimeAlertThresholdInMinutes() {
								return defaultSyncCompletionTimeAlertThresholdInMinutes;
								}

								public void setDefaultSyncCompletionTimeAlertThresholdInMinutes( int defaultSyncCompletionTimeAlertThresholdInMinutes )
								{
									this.defaultSyncCompletionTimeAlertThresholdInMinutes = defaultSyncCompletionTimeAlertThresholdInMinutes;
								}

								public int getDefaultRecoveryPointAgeAlertThresholdInMinutes() {
									return defaultRecoveryPointAgeAlertThresholdInMinutes;
									}

									public void setDefaultRecoveryPointAgeAlertThresholdInMinutes( int defaultRecoveryPointAgeAlertThresholdInMinutes )
									{
										this.defaultRecoveryPointAgeAlertThresholdInMinutes = defaultRecoveryPointAgeAlertThresholdInMinutes;
									}

									public int getMaximumConnectivityTestTimeout() {
										return maximumConnectivityTestTimeout;
										}

										public void setMaximumConnectivityTestTimeout( int maximumConnectivityTestTimeout )
										{
											this.maximumConnectivityTestTimeout = maximumConnectivityTestTimeout;
										}

										/**
										 * The maximum iteration counts pair with the default
										 * counts further down. Nothing here keeps a default at or
										 * under its maximum, so a caller that needs that must
										 * check it.
										 */
										public int getMaximumLinkLatencyTestIterations() {
											return maximumLinkLatencyTestIterations;
											}

											public void setMaximumLinkLatencyTestIterations( int maximumLinkLatencyTestIterations )
											{
												this.maximumLinkLatencyTestIterations = maximumLinkLatencyTestIterations;
											}

											public int getMaximumLinkBandwidthTestIterations() {
												return maximumLinkBandwidthTestIterations;
												}

												public void setMaximumLinkBandwidthTestIterations( int maximumLinkBandwidthTestIterations )
												{
													this.maximumLinkBandwidthTestIterations = maximumLinkBandwidthTestIterations;
												}

												/**
												 * The unit is hundredths of a percent, so 150 stands
												 * for 1.5 percent and 10000 for 100 percent of the
												 * mirrored capacity.
												 */
												public int getMinimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity() {
													return minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity;
													}

													public void setMinimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity( int minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity )
													{
														this.minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity = minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity;
													}

													/**
													 * The default iteration counts are values separate
													 * from the maximums above, and on the wire they come
													 * after the hundredths-of-percent field.
													 */
													public int getDefaultLinkLatencyTestIterations() {
														return defaultLinkLatencyTestIterations;
														}

														public void setDefaultLinkLatencyTestIterations( int defaultLinkLatencyTestIterations )
														{
															this.defaultLinkLatencyTestIterations = defaultLinkLatencyTestIterations;
														}

														public int getDefaultLinkBandwidthTestIterations() {
															return defaultLinkBandwidthTestIterations;
															}

															public void setDefaultLinkBandwidthTestIterations( int defaultLinkBandwidthTestIterations )
															{
																this.defaultLinkBandwidthTestIterations = defaultLinkBandwidthTestIterations;
															}

															/**
															 * The statistics list lengths come as default and
															 * maximum pairs for the recent, longest and error
															 * lists. Each value in a pair is set independently
															 * of the other.
															 */
															public int getDefaultRecentStatisticsListLength() {
																return defaultRecentStatisticsListLength;
																}

																public void setDefaultRecentStatisticsListLength( int defaultRecentStatisticsListLength )
																{
																	this.defaultRecentStatisticsListLength = defaultRecentStatisticsListLength;
																}

																public int getMaxRecentStatisticsListLength() {
																	return maxRecentStatisticsListLength;
																	}

																	public void setMaxRecentStatisticsListLength( int maxRecentStatisticsListLength )
																	{
																		this.maxRecentStatisticsListLength = maxRecentStatisticsListLength;
																	}

																	public int getDefaultLongestStatisticsListLength() {
																		return defaultLongestStatisticsListLength;
																		}

																		public void setDefaultLongestStatisticsListLength( int defaultLongestStatisticsListLength )
																		{
																			this.defaultLongestStatisticsListLength = defaultLongestStatisticsListLength;
																		}

																		public int getMaxLongestStatisticsListLength() {
																			return maxLongestStatisticsListLength;
																			}

																			public void setMaxLongestStatisticsListLength( int maxLongestStatisticsListLength )
																			{
																				this.maxLongestStatisticsListLength = maxLongestStatisticsListLength;
																			}

																			public int getDefaultErrorStatisticsListLength() {
																				return defaultErrorStatisticsListLength;
																				}

																				public void setDefaultErrorStatisticsListLength( int defaultErrorStatisticsListLength )
																				{
																					this.defaultErrorStatisticsListLength = defaultErrorStatisticsListLength;
																				}

																				public int getMaxErrorStatisticsListLength() {
																					return maxErrorStatisticsListLength;
																					}

																					public void setMaxErrorStatisticsListLength( int maxErrorStatisticsListLength )
																					{
																						this.maxErrorStatisticsListLength = maxErrorStatisticsListLength;
																					}

																					/**
																					 * Latency is in microseconds, so 2000 means 2
																					 * milliseconds. This is the last field written and
																					 * read.
																					 */
																					public int getMaxAllowedLinkLatencyInMicroseconds() {
																						return maxAllowedLinkLatencyInMicroseconds;
																						}

																						public void setMaxAllowedLinkLatencyInMicroseconds( int maxAllowedLinkLatencyInMicroseconds )
																						{
																							this.maxAllowedLinkLatencyInMicroseconds = maxAllowedLinkLatencyInMicroseconds;
																						}

																						/**
																						 * Writes the body in declaration order: the long
																						 * first, then the twenty ints. xdrDecode assigns
																						 * values by position, so swapping two lines here
																						 * without the matching change there would put values
																						 * into the wrong fields.
																						 */
																						public void xdrEncode(XDROutputStream xdrs) throws RPCError
																						{
																							// prepareLength is called before any field, and its
																							// result is handed to setLength after the last one.
																							// That brackets the whole body, so the length
																							// xdrDecode reads first describes it.
																							int length = xdrs.prepareLength();

																							xdrs.putLong( this.minimumRepositoryCapacityInBytes );
																							xdrs.putInt( this.maxRepositoryCapacityAsPercentOfMirroredCapacity );
																							xdrs.putInt( this.defaultRepositoryCapacityAsPercentOfMirroredCapacity );
																							xdrs.putInt( this.defaultRepositoryUtilizationWarningThreshold );
																							xdrs.putInt( this.minimumSyncIntervalInMinutes );
																							xdrs.putInt( this.defaultSyncIntervalInMinutes );
																							xdrs.putInt( this.defaultSyncCompletionTimeAlertThresholdInMinutes );
																							xdrs.putInt( this.defaultRecoveryPointAgeAlertThresholdInMinutes );
																							xdrs.putInt( this.maximumConnectivityTestTimeout );
																							xdrs.putInt( this.maximumLinkLatencyTestIterations );
																							xdrs.putInt( this.maximumLinkBandwidthTestIterations );
																							// Wire order is declaration order, not grouped by
																							// meaning. This repository setting sits between the
																							// link test counts, and readers depend on that slot.
																							xdrs.putInt( this.minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity );									
																							xdrs.putInt( this.defaultLinkLatencyTestIterations );
																							xdrs.putInt( this.defaultLinkBandwidthTestIterations );
																							xdrs.putInt( this.defaultRecentStatisticsListLength );
																							xdrs.putInt( this.maxRecentStatisticsListLength );
																							xdrs.putInt( this.defaultLongestStatisticsListLength );
																							xdrs.putInt( this.maxLongestStatisticsListLength );
																							xdrs.putInt( this.defaultErrorStatisticsListLength );
																							xdrs.putInt( this.maxErrorStatisticsListLength );
																							xdrs.putInt( this.maxAllowedLinkLatencyInMicroseconds );

																							xdrs.setLength( length );
																						}

																						/**
																						 * Reads a length prefix, then fills fields in
																						 * xdrEncode order only while the stream position is
																						 * below the end of the body. A body that stops early
																						 * leaves the remaining fields with their earlier
																						 * values, which are zero on a new object.
																						 */
																						public void xdrDecode(XDRInputStream xdrs) throws RPCError
																						{
																							int length = xdrs.getInt();
																							// maxPosition is the absolute stream position where
																							// this body ends. For example, a length of 40 read
																							// when the position is 100 gives 140.
																							int maxPosition = length + xdrs.getPosition();

																							// Each read is guarded separately, so values stop
																							// being taken once the position reaches maxPosition.
																							// If a body holds only the long and the first eleven
																							// ints, reading stops before
																							// defaultLinkLatencyTestIterations.
																							if( xdrs.getPosition() < maxPosition )
																								minimumRepositoryCapacityInBytes = xdrs.getLong();

																							if( xdrs.getPosition() < maxPosition )
																								maxRepositoryCapacityAsPercentOfMirroredCapacity = xdrs.getInt();

																							if( xdrs.getPosition() < maxPosition )
																								defaultRepositoryCapacityAsPercentOfMirroredCapacity = xdrs.getInt();

																							if( xdrs.getPosition() < maxPosition )
																								defaultRepositoryUtilizationWarningThreshold = xdrs.getInt();

																							if( xdrs.getPosition() < maxPosition )
																								minimumSyncIntervalInMinutes = xdrs.getInt();

																							if( xdrs.getPosition() < maxPosition )
																								defaultSyncIntervalInMinutes = xdrs.getInt();

																							if( xdrs.getPosition() < maxPosition )
																								defaultSyncCompletionTimeAlertThresholdInMinutes = xdrs.getInt();

																							if( xdrs.getPosition() < maxPosition )
																								defaultRecoveryPointAgeAlertThresholdInMinutes = xdrs.getInt();

																							if( xdrs.getPosition() < maxPosition )
																								maximumConnectivityTestTimeout = xdrs.getInt();

																							if( xdrs.getPosition() < maxPosition )
																								maximumLinkLatencyTestIterations = xdrs.getInt();

																							if( xdrs.getPosition() < maxPosition )
																								maximumLinkBandwidthTestIterations = xdrs.getInt();

																							if( xdrs.getPosition() < maxPosition )
																								minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity = xdrs.getInt();
																							
																						    // From here to the end the fields follow the same
																						    // guarded pattern. Any field added must be appended
																						    // with its own check, at the same position it has in
																						    // xdrEncode.
																						    if( xdrs.getPosition() < maxPosition )
																								defaultLinkLatencyTestIterations = xdrs.getInt();
																						    
																						    if( xdrs.getPosition() < maxPosition )
																								defaultLinkBandwidthTestIterations = xdrs.getInt();
																						    
																						    if( xdrs.getPosition() < maxPosition )
																								defaultRecentStatisticsListLength = xdrs.getInt();
																						    
																						    if( xdrs.getPosition() < maxPosition )
																								maxRecentStatisticsListLength = xdrs.getInt();
																						    
																						    if( xdrs.getPosition() < maxPosition )
																								defaultLongestStatisticsListLength = xdrs.getInt();
																						    
																						    if( xdrs.getPosition() < maxPosition )
																								maxLongestStatisticsListLength = xdrs.getInt();
																						    
																						    if( xdrs.getPosition() < maxPosition )
																								defaultErrorStatisticsListLength = xdrs.getInt();
																						    
																						    if( xdrs.getPosition() < maxPosition )
																								maxErrorStatisticsListLength = xdrs.getInt();

																						    // This is the last field the class knows, so after
																						    // it every known field has been tried.
																						    if( xdrs.getPosition() < maxPosition )
																								maxAllowedLinkLatencyInMicroseconds = xdrs.getInt();
																						    

																							// Moves the stream to maxPosition so the next value
																							// read starts right after this body. A body longer
																							// than the fields above has its extra bytes passed
																							// over: with the end at 140, reading that stopped at
																							// 132 skips 8.
																							xdrs.skip( maxPosition - xdrs.getPosition() );
																						}
	
}
