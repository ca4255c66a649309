package cd.formula;

/**
 * Abstract class for all binary functions.
 */
public abstract class BinaryFunction extends Function
{
   /**
    * Returns the first sub-formula.
    *
    * @return The first sub-formula.
    */
   protected abstract Formula getSubFormula1();

   /**
    * Returns the second sub-formula.
    *
    * @return The second sub-formula.
    */
   protected abstract Formula getSubFormula2();

   /**
    * Sets the first sub-formula.
    *
    * @param subFormula The new first sub-formula.
    */
   protected abstract void setSubFormula1(Formula subFormula);

   /**
    * Sets the second sub-formula.
    *
    * @param subFormula The new second sub-formula.
    */
   protected abstract void setSubFormula2(Formula subFormula);

   /**
    * Constructor with the 2 sub-formulae.
    *
    * @param subFormula1 Sub-formula1.
    * @param subFormula2 Sub-formula2.
    */
   public BinaryFunction(Formula subFormula1, Formula subFormula2)
   {
      // Calls abstract setters before subclass constructors run; subclasses must keep their
      // operand fields free of initializers or these values are overwritten.
      setSubFormula1(subFormula1);
      setSubFormula2(subFormula2);
   }

   /**
    * Parenthesizes the sub-formulae and concatenates them using the symbol.
    *
    * @return The resulting string.
    */
   @Override
   public final String toString()
   {
      // Always fully parenthesized, even around nested literals' parents, so the output never
      // depends on operator precedence.
      return "(" + getSubFormula1().toString() + " " + Character.toString(getSymbol()) + " "
            + getSubFormula2().toString() + ")";
   }

   /**
    * Concatenates the sub-formulae using the symbol and omits unnecessary parentheses.
    *
    * @return The resulting string.
    */
   @Override
   public final String toStringWithoutParentheses()
   {
      String left = getSubFormula1().toStringWithoutParentheses();
      String right = getSubFormula2().toStringWithoutParentheses();

      // add parentheses unless the sub-formula is a literal or uses the same associative
      // operator as this function
      if ((!getClass().toString().equals(getSubFormula1().getClass().toString())
            || !(getSubFormula1() instanceof Antivalence)
            && !(getSubFormula1() instanceof Conjunction)
            && !(getSubFormula1() instanceof Disjunction)
            && !(getSubFormula1() instanceof Equivalence)) && !getSubFormula1().isLiteral())
      {
         // Parentheses are dropped only for a literal or for an operand of the same class among
         // the four associative operators: (a & b) & c prints as a & b & c, a & (b | c) keeps
         // them.
         left = "(" + left + ")";
      }
      if ((!getClass().toString().equals(getSubFormula2().getClass().toString())
            || !(getSubFormula2() instanceof Antivalence)
            && !(getSubFormula2() instanceof Conjunction)
            && !(getSubFormula2() instanceof Disjunction)
            && !(getSubFormula2() instanceof Equivalence)) && !getSubFormula2().isLiteral())
      {
         right = "(" + right + ")";
      }

      return left + " " + Character.toString(getSymbol()) + " " + right;
   }

   /**
    * Returns always {@code false}.
    *
    * @return {@code false}.
    */
   @Override
   public final boolean isLiteral()
   {
      // Binary functions are never literals, so Clause rejects them.
      return false;
   }
}
