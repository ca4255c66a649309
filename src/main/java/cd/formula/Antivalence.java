/*
 * Represents the exclusive-or of two sub-formulae and supports one rewriting step at a chosen
 * position. Positions are numbered with this node as 1, then the positions of the first
 * sub-formula, then those of the second, using the first sub-formula's step1Conversions count as
 * the split. step1 and step1Rule apply the same split, so the rule reported for a position matches
 * the rewrite performed there. Every result is a new tree built from clones, leaving this formula
 * unchanged.
 */
package cd.formula;

import cd.error.UndefinedVariableException;
import cd.util.Constants;

import java.util.HashMap;

/**
 * The antivalence (&lt;&gt;).
 */
public class Antivalence extends Step1OnlyFunction
{
   /**
    * The sub-formula1.
    */
   private Formula subFormula1;
   /**
    * The sub-formula2.
    */
   private Formula subFormula2;

   /**
    * Constructor with the 2 sub-formulae.
    *
    * @param subFormula1 Sub-formula1.
    * @param subFormula2 Sub-formula2.
    */
   public Antivalence(Formula subFormula1, Formula subFormula2)
   {
      super(subFormula1, subFormula2);
   }

   /*
    * (non-Javadoc)
    * @see cd.formula.Formula#clone()
    */
   @Override
   public Object clone()
   {
      // Deep copy: both sub-formulae are cloned so the copy shares no nodes with this formula.
      return new Antivalence((Formula)subFormula1.clone(), (Formula)subFormula2.clone());
   }

   /*
    * (non-Javadoc)
    * @see cd.formula.BinaryFunction#getSubFormula1()
    */
   @Override
   protected Formula getSubFormula1()
   {
      return subFormula1;
   }

   /*
    * (non-Javadoc)
    * @see cd.formula.BinaryFunction#getSubFormula2()
    */
   @Override
   protected Formula getSubFormula2()
   {
      return subFormula2;
   }

   /*
    * (non-Javadoc)
    * @see cd.formula.BinaryFunction#setSubFormula1(cd.formula.Formula)
    */
   @Override
   protected void setSubFormula1(Formula subFormula1)
   {
      this.subFormula1 = subFormula1;
   }

   /*
    * (non-Javadoc)
    * @see cd.formula.BinaryFunction#setSubFormula2(cd.formula.Formula)
    */
   @Override
   protected void setSubFormula2(Formula subFormula2)
   {
      this.subFormula2 = subFormula2;
   }

   /*
    * (non-Javadoc)
    * @see cd.formula.Function#getSymbol()
    */
   @Override
   public char getSymbol()
   {
      return '\u2262'; // "not identical to" sign
   }

   /*
    * (non-Javadoc)
    * @see cd.formula.Formula#evaluate(java.util.HashMap)
    */
   @Override
   public boolean evaluate(HashMap<Variable, Constant> interpretation)
         throws UndefinedVariableException
   {
      // Both sides are evaluated before comparing, so an undefined variable in either side raises
      // the exception.
      boolean left = subFormula1.evaluate(interpretation);
      boolean right = subFormula2.evaluate(interpretation);

      // Differing truth values give true, e.g. true and false yield true, while false and false
      // yield false.
      return left != right;
   }

   /*
    * (non-Javadoc)
    * @see cd.formula.Function#step1(int)
    */
   @Override
   public Formula step1(int position)
   {
      if (position == 1)
      {
         // a <> b == (!a & b) | (a & !b)
         Formula formula1 = new Negation((Formula)subFormula1.clone());
         // Each new node built by the rewrite is flagged as changed.
         formula1.setChanged(true);
         formula1 = new Conjunction(formula1, (Formula)subFormula2.clone());
         formula1.setChanged(true);
         Formula formula2 = new Negation((Formula)subFormula2.clone());
         formula2.setChanged(true);
         formula2 = new Conjunction((Formula)subFormula1.clone(), formula2);
         formula2.setChanged(true);
         Formula formula = new Disjunction(formula1, formula2);
         formula.setChanged(true);
         return formula;
      }
      int left = subFormula1.step1Conversions();
      // With left = 2, positions 2 and 3 go to the first sub-formula as its positions 1 and 2, and
      // position 4 becomes position 1 of the second.
      if (position <= left + 1)
      {
         return new Antivalence(subFormula1.step1(position - 1), (Formula)subFormula2.clone());
      }
      return new Antivalence((Formula)subFormula1.clone(), subFormula2.step1(position - left - 1));
   }

   /*
    * (non-Javadoc)
    * @see cd.formula.Formula#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object obj)
   {
      if (!(obj instanceof Antivalence))
      {
         return false;
      }

      // Operand order matters: swapped operands compare unequal unless the two operands are
      // themselves equal.
      return subFormula1.equals(((Antivalence)obj).getSubFormula1())
            && subFormula2.equals(((Antivalence)obj).getSubFormula2());
   }

   /*
    * (non-Javadoc)
    * @see cd.formula.Function#step1Rule(int)
    */
   @Override
   public int step1Rule(int position)
   {
      if (position == 1)
      {
         // Position 1 is the rewrite of this node in step1, so it reports the exclusive-or rule.
         return Constants.RULE_XOR;
      }
      int left = subFormula1.step1Conversions();
      if (position <= left + 1)
      {
         return subFormula1.step1Rule(position - 1);
      }
      return subFormula2.step1Rule(position - left - 1);
   }
}
