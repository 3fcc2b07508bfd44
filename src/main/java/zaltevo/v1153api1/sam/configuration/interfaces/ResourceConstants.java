package zaltevo.v1153api1.sam.configuration.interfaces;

/**
 * Resource key names shared by the classes of the interfaces package; the package's
 * Resource class implements it so that the keys can be named without qualification.
 */
interface ResourceConstants
{
}
