package cd.formula;

import cd.error.InvalidFormulaException;

/**
 * Interface for all objects that can be converted to clausal normal forms.
 */
public interface ClauseConvertible
{
   /**
    * Returns an equivalent clause set.
    *
    * @return Clause set.
    * @throws InvalidFormulaException Exception if the formula is invalid.
    */
   public ClauseSet toClauseSet() throws InvalidFormulaException;
}
