package zaltevo.v1153api1.shared.table;

/**
 * This is a base class intended for string values that must sort as numeric values, e.g. "22. 5%".
 * This prevents table sorters from sorting the value as strings rather than as numbers.
 */

public abstract class NumericTableObject
{
}
