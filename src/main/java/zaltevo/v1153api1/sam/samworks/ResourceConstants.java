package zaltevo.v1153api1.sam.samworks;

/**
 * Resource keys of the samworks package.
 */
interface ResourceConstants
{
}
