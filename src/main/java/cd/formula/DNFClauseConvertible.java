/*
 * Lets a formula be converted into a DNF clause set.
 */
package cd.formula;

import cd.error.InvalidFormulaException;

public interface DNFClauseConvertible {
	public DNFClauseSet toDNFClauseSet() throws InvalidFormulaException;
}
