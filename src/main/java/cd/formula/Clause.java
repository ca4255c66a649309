package cd.formula;

import cd.error.InvalidFormulaException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Represents a clause, i.e. a disjunction of literals.
 */
public class Clause implements Comparable<Clause>
{
   /**
    * List of elements.
    */
   private ArrayList<Formula> elements;

   /**
    * Comparator class for formulas.
    */
   private class FormulaComparator implements Comparator<Formula>
   {
      /**
       * Assumes each formula is a Variable or a Negation wrapping a Variable; anything else fails
       * the cast. Orders by name, then positive before negative: b, !a, a becomes a, !a, b.
       */
      public int compare(Formula formula1, Formula formula2)
      {
         String variableName1;
         if (formula1 instanceof Variable)
         {
            variableName1 = ((Variable)formula1).getName();
         }
         else
         {
            variableName1 = ((Variable)((Negation)formula1).getSubFormula()).getName();
         }
         String variableName2;
         if (formula2 instanceof Variable)
         {
            variableName2 = ((Variable)formula2).getName();
         }
         else
         {
            variableName2 = ((Variable)((Negation)formula2).getSubFormula()).getName();
         }
         int nameCompare = variableName1.compareTo(variableName2);
         if (nameCompare != 0)
         {
            return nameCompare;
         }
         else if (formula1 instanceof Variable && formula2 instanceof Variable)
         {
            return 0;
         }
         else if (formula1 instanceof Negation && formula2 instanceof Negation)
         {
            return 0;
         }
         else if (formula1 instanceof Variable && formula2 instanceof Negation)
         {
            return -1;
         }
         else
         {
            return 1;
         }
      }
   }

   /**
    * Constructor for an empty clause.
    */
   public Clause()
   {
      elements = new ArrayList<Formula>();
   }

   /**
    * Constructor with optional variable number of formulas.
    *
    * @param formulas The formulas as varargs.
    * @throws InvalidFormulaException If a formula is not a literal.
    */
   public Clause(Formula... formulas) throws InvalidFormulaException
   {
      this();
      for (Formula element : formulas)
      {
         if (!element.isLiteral())
         {
            // Stops at the first non-literal; no clause is returned then.
            throw new InvalidFormulaException(element.toString());
         }
         else
         {
            // Stores clones, so later changes to the caller's formulas do not reach this clause.
            elements.add((Formula)element.clone());
         }
      }
   }

   /**
    * Adds all formulas of a clause.
    *
    * @param clause The other clause to be added.
    */
   public void addAll(Clause clause)
   {
      for (Formula element : clause.elements)
      {
         elements.add((Formula)element.clone());
      }
   }

   /**
    * Adds a formulas to this clause.
    *
    * @param formula The formula to be added.
    * @throws InvalidFormulaException If a formula is not a literal.
    */
   public void add(Formula formula) throws InvalidFormulaException
   {
      if (!formula.isLiteral())
      {
         throw new InvalidFormulaException(formula.toString());
      }
      else
      {
         // Unlike the constructor and addAll, stores the given instance without cloning, so it is
         // shared with the caller.
         elements.add(formula);
      }
   }

   /**
    * Returns the string of this clause.
    *
    * @return The string.
    */
   @Override
   public String toString()
   {
      String output = "{";
      for (Formula formula : elements)
      {
         // Only the first element is written without a leading separator.
         if (!output.equals("{"))
         {
            output+= ", ";
         }
         output+= formula.toString();
      }
      return output + "}";
   }

   /**
    * Returns a formula that is equivalent to this clause.
    *
    * @return The equivalent formula.
    */
   public Formula toFormula()
   {
      if (elements.size() == 0)
      {
         // An empty disjunction has no true literal, so it is False.
         return new False();
      }
      return getFormula(0, elements.size() - 1);
   }

   /**
    * Returns the disjunction of the elements from the smallest up to the greatest index.
    *
    * @param start The smallest index.
    * @param end The greatest index.
    * @return The resulting formula.
    */
   private Formula getFormula(int start, int end)
   {
      if (start == end)
      {
         return elements.get(start);
      }
      // Nests to the right: [a, b, c] becomes a | (b | c). The elements are used directly, not
      // cloned.
      return new Disjunction(elements.get(start), getFormula(start + 1, end));
   }

   /**
    * Clones this clause and eliminates any duplicated formulas.
    *
    * @return An equivalent clause without duplicates.
    */
   public Clause removeDuplicates()
   {
      Clause newClause = new Clause();
      for (Formula element : elements)
      {
         // Uses Formula.equals, so equal literals are kept once, in order of first appearance.
         if (!newClause.elements.contains(element))
         {
            newClause.elements.add((Formula)element.clone());
         }
      }
      return newClause;
   }

   /**
    * Checks if this clause is a tautology.
    *
    * @return A boolean indicating if this clause is a tautology.
    */
   public boolean isTautology()
   {
      for (Formula element : elements)
      {
         if (element instanceof Variable)
         {
            // Relies on Negation.equals comparing its sub-formula: a clause holding both a and !a
            // is always true.
            if (elements.contains(new Negation(element)))
            {
               return true;
            }
         }
         else
         {
            if (elements.contains(((Negation)element).getSubFormula()))
            {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Standard equals method.
    * <p>
    * Note: they don't have to be in the same order
    *
    * @return {@code true} on equal, otherwise {@code false}
    */
   @Override
   public boolean equals(Object obj)
   {
      if (obj == null)
      {
         return false;
      }
      if (obj == this)
      {
         return true;
      }
      if (!(obj instanceof Clause))
      {
         return false;
      }

      Clause that = (Clause)obj;
      // Mutual containment ignores order and repetition, so {a, a, b} equals {b, a}.
      return that.elements.containsAll(elements) && this.elements.containsAll(that.elements);
   }

   /**
    * Clones this object and the contained formulas.
    *
    * @return The cloned object.
    */
   @Override
   public Object clone()
   {
      Clause newClause = new Clause();
      for (Formula formula : elements)
      {
         newClause.elements.add((Formula)formula.clone());
      }
      return newClause;
   }

   /**
    * Checks if {@code clause} is a subset of {@code this}.
    *
    * @param clause The possible subset.
    * @return {@code true} if all formulas of {@code clause} are contained in {@code this}.
    *         Otherwise {@code false}.
    */
   public boolean isSubclause(Clause clause)
   {
      // Checks whether this clause contains every literal of the argument, not the reverse.
      return elements.containsAll(clause.elements);
   }

   /**
    * Returns a sorted clone.
    *
    * @return The sorted clone.
    */
   public Clause sort()
   {
      Clause newClause = (Clause)clone();
      // Sorts a clone; this clause keeps its order.
      Collections.sort(newClause.elements, new FormulaComparator());
      return newClause;
   }

   /**
    * Compares 2 clauses. An empty clause is smaller. Otherwise compares each literal starting
    * with the first literal depending on its name. If a name is the same, a positive literal is
    * smaller than a negative.
    * <p>
    * If all compared literals are equal, the shorter clause is smaller.
    *
    * @return A value less than 0 when {@code this} &lt; {@code clause}, a value greater than 0
    *         when bigger and 0 when equal.
    */
   public int compareTo(Clause clause)
   {
      if (elements.size() == 0)
      {
         // An empty clause is smaller than any non-empty one and equal to another empty one.
         return clause.elements.size() == 0 ? 0 : -1;
      }
      if (clause.elements.size() == 0)
      {
         return 1;
      }
      // Compares position by position in current order, so results are only consistent for clauses
      // already passed through sort().
      for (int i = 0; i < Math.min(elements.size(), clause.elements.size()); i++)
      {
         int result = new FormulaComparator().compare(elements.get(i), clause.elements.get(i));
         if (result != 0)
         {
            return result;
         }
      }
      // All shared positions equal: the shorter clause is smaller, e.g. {a} before {a, b}.
      return (int)Math.signum(elements.size() - clause.elements.size());
   }
}
