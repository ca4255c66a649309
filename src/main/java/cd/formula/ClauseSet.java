package cd.formula;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Represents a set of clauses, i.e. a conjunction of clauses.
 */
public class ClauseSet
{
   /**
    * The elements.
    */
   private ArrayList<Clause> clauses;

   /**
    * Constructor for an empty set.
    */
   public ClauseSet()
   {
      clauses = new ArrayList<Clause>();
   }

   /**
    * Constructor with optional variable number of clauses.
    *
    * @param clauses The clauses as varargs.
    */
   public ClauseSet(Clause... clauses)
   {
      this();
      for (Clause clause : clauses)
      {
         // Stores clones, so changes to the caller's clauses do not reach this set.
         this.clauses.add((Clause)clause.clone());
      }
   }

   /**
    * Adds all clauses from a set to this set.
    *
    * @param clauses The other set.
    */
   public void addAll(ClauseSet clauses)
   {
      for (Clause clause : clauses.clauses)
      {
         this.clauses.add((Clause)clause.clone());
      }
   }

   /**
    * Adds a single clause to this set.
    *
    * @param clause The clause to be added.
    */
   public void add(Clause clause)
   {
      clauses.add((Clause)clause.clone());
   }

   /**
    * Returns the strings of all elements.
    *
    * @return The resulting string.
    */
   @Override
   public String toString()
   {
      String output = "{";
      for (Clause clause : clauses)
      {
         if (!output.equals("{"))
         {
            output+= ", ";
         }
         output+= clause.toString();
      }
      return output + "}";
   }

   /**
    * Returns an equivalent formula.
    *
    * @return An equivalent formula.
    */
   public Formula toFormula()
   {
      if (clauses.size() == 0)
      {
         // An empty conjunction has no false clause, so it is True.
         return new True();
      }
      return getFormula(0, clauses.size() - 1);
   }

   /**
    * Returns the conjunction of the elements from the smallest up to the greatest index.
    *
    * @param start The smallest index.
    * @param end The greatest index.
    * @return The resulting formula.
    */
   private Formula getFormula(int start, int end)
   {
      if (start == end)
      {
         return clauses.get(start).toFormula();
      }
      // Nests to the right: [c1, c2, c3] becomes c1 & (c2 & c3).
      return new Conjunction(clauses.get(start).toFormula(), getFormula(start + 1, end));
   }

   /**
    * Removes duplicate elements.
    *
    * @return The new set.
    */
   public ClauseSet removeDuplicates()
   {
      ClauseSet newSet = new ClauseSet();
      for (Clause clause : clauses)
      {
         // Clause.equals ignores order and repetition, so {a, b} and {b, a} collapse into the
         // first one, which also loses its repeated literals.
         if (!newSet.clauses.contains(clause))
         {
            newSet.add(clause.removeDuplicates());
         }
      }
      return newSet;
   }

   /**
    * Eliminates all clauses that are a tautology.
    *
    * @return The new set.
    */
   public ClauseSet tautologyElimination()
   {
      ClauseSet newSet = new ClauseSet();
      for (Clause clause : clauses)
      {
         if (!clause.isTautology())
         {
            newSet.add((Clause)clause.clone());
         }
      }
      return newSet;
   }

   /**
    * Eliminates clauses that contain all literals of any other, different clause.
    *
    * @return The new set.
    */
   public ClauseSet subsumtion()
   {
      ClauseSet newSet = new ClauseSet();
      for (Clause clause1 : clauses)
      {
         boolean subClause = false;
         for (Clause clause2 : clauses)
         {
            // A clause is dropped when it contains every literal of a different clause: with {a}
            // and {a, b}, {a, b} goes. Equal clauses exclude each other, so both stay.
            if (!clause1.equals(clause2) && clause1.isSubclause(clause2))
            {
               subClause = true;
               break;
            }
         }
         if (!subClause)
         {
            newSet.add(clause1);
         }
      }
      return newSet;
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
      if (!(obj instanceof ClauseSet))
      {
         return false;
      }

      ClauseSet that = (ClauseSet)obj;
      // Mutual containment treats the sets as equal regardless of order or repeated clauses.
      return that.clauses.containsAll(clauses) && this.clauses.containsAll(that.clauses);
   }

   /**
    * Clones this object.
    *
    * @return The cloned elements.
    */
   @Override
   public Object clone()
   {
      ClauseSet newSet = new ClauseSet();
      for (Clause clause : clauses)
      {
         newSet.add((Clause)clause.clone());
      }
      return newSet;
   }

   /**
    * Sorts the contained clauses and this set.
    *
    * @return The sorted set.
    */
   public ClauseSet sort()
   {
      ClauseSet newSet = new ClauseSet();
      for (Clause clause : clauses)
      {
         newSet.add(clause.sort());
      }
      // Clauses are sorted first, so Clause.compareTo sees their literals in sorted order.
      Collections.sort(newSet.clauses);
      return newSet;
   }
}
