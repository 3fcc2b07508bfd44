package zaltevo.v1083api14.shared.table;

/*
    Base type for table values that are displayed as numbers, such as
    RaidObject, Percentage, Speed, PreservationCapacity and SlotLocation.
        */
public abstract class NumericTableObject
{
}
