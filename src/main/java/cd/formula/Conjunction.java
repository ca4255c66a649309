/*
 * Represents a binary AND node in a formula tree and implements its share of a stepwise
 * normal-form conversion. Each conversion phase numbers the places in the tree where a rewrite can
 * happen, left subtree first. The *Conversions methods count those places; stepN and stepNRule
 * route a 1-based position down to the right node and return either a rebuilt copy or the rule
 * constant. The showStepNConversions methods render the same numbering as link markup. Phase 3
 * adds a place for each constant operand, and the DNF phase 4 adds one for distribution over a
 * disjunctive operand. Once a tree is in normal form, it is flattened into clause sets.
 */
package cd.formula;

import cd.error.InvalidFormulaException;
import cd.error.UndefinedVariableException;
import cd.util.Constants;
import cd.util.Util;

import java.util.HashMap;

public class Conjunction extends BinaryFunction implements ClauseConvertible, DNFClauseConvertible {
	/**
	 * The operands of this conjunction. Only the setters below write these fields; the constructor
	 * passes the operands to the superclass instead.
	 */
	private Formula subFormula1;
	private Formula subFormula2;
	
	public Conjunction(Formula subFormula1, Formula subFormula2) {
		super(subFormula1, subFormula2);
	}

	/**
	 * Java's short-circuit && skips the right operand when the left is false, so an undefined
	 * variable on the right raises no exception in that case.
	 */
	@Override
	public boolean evaluate(HashMap<Variable, Constant> interpretation) throws UndefinedVariableException {
		return subFormula1.evaluate(interpretation) && subFormula2.evaluate(interpretation);
	}

	@Override
	public char getSymbol() {
		return '\u2227';
	}
	
	@Override
	protected Formula getSubFormula1() {
		return this.subFormula1;
	}
	
	@Override
	protected Formula getSubFormula2() {
		return this.subFormula2;
	}
	
	@Override
	protected void setSubFormula1(Formula subFormula1) {
		this.subFormula1 = subFormula1;
	}
	
	@Override
	protected void setSubFormula2(Formula subFormula2) {
		this.subFormula2 = subFormula2;
	}

	/**
	 * Makes a deep copy, because both operands are cloned recursively.
	 */
	@Override
	public Object clone() {
		return new Conjunction((Formula) this.subFormula1.clone(), (Formula) this.subFormula2.clone());
	}
	
	/**
	 * Positions 1 to left belong to the left operand, and larger positions are shifted down by
	 * left for the right operand. For example, if left is 2, position 4 becomes the right
	 * operand's position 2. The untouched operand is cloned, so the result shares no nodes with
	 * this tree.
	 */
	@Override
	public Formula step1(int position) {
		int left = this.subFormula1.step1Conversions();
		if (position <= left)
			return new Conjunction(this.subFormula1.step1(position), (Formula) this.subFormula2.clone());
		else
			return new Conjunction((Formula) this.subFormula1.clone(), this.subFormula2.step1(position - left));
	}

	/**
	 * Routes the position exactly as step1 does, using the phase-2 counts.
	 */
	@Override
	public Formula step2(int position) {
		int left = this.subFormula1.step2Conversions();
		if (position <= left)
			return new Conjunction(this.subFormula1.step2(position), (Formula) this.subFormula2.clone());
		else
			return new Conjunction((Formula) this.subFormula1.clone(), this.subFormula2.step2(position - left));
	}
	
	/**
	 * Simplifies constant operands. This node owns one extra position per constant operand,
	 * matching step3Conversions.
	 */
	@Override
	public Formula step3(int position) {
		int left = this.subFormula1.step3Conversions();
		// Position 1 is this node's own slot only when the left operand is a constant. True ∧ X
		// becomes a copy of X, and False ∧ X becomes a new False flagged as changed. Otherwise the
		// position falls through to recursion.
		if (position == 1) {
			if (this.subFormula1 instanceof True)
				return (Formula) this.subFormula2.clone();
			else if (this.subFormula1 instanceof False) {
				Formula formula = new False();
				formula.setChanged(true);
			    return formula;
			}
		}
		// The right-constant slot comes after all of the left operand's places and after the
		// left-constant slot, if there is one. For example, with True on the left and left = 0, it
		// is position 2.
		if (position == (left + 1 + (this.subFormula1 instanceof Constant ? 1 : 0))) {
			if (this.subFormula2 instanceof True)
				return (Formula) this.subFormula1.clone();
			else if (this.subFormula2 instanceof False) {
				Formula formula = new False();
				formula.setChanged(true);
			    return formula;
			}
		}
		// Recurses into an operand; when routing right, the position also skips this node's
		// left-constant slot.
		if (position <= left) 
			return new Conjunction(this.subFormula1.step3(position), (Formula) this.subFormula2.clone());
		else
			return new Conjunction((Formula) this.subFormula1.clone(), this.subFormula2.step3(position - left - (this.subFormula1 instanceof Constant ? 1 : 0)));
	}
	
	/**
	 * Equality is structural and ordered: p ∧ q does not equal q ∧ p, and it never equals a
	 * non-Conjunction.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Conjunction))
			return false;
		return this.subFormula1.equals(((Conjunction) obj).getSubFormula1()) && this.subFormula2.equals(((Conjunction) obj).getSubFormula2());
	}
	
	/**
	 * Routes the position exactly as step1 does, using the KNF phase-4 counts.
	 */
	@Override
	public Formula step4KNF(int position) {
		int left = this.subFormula1.step4KNFConversions();
		if (position <= left)
			return new Conjunction(this.subFormula1.step4KNF(position), (Formula) this.subFormula2.clone());
		else
			return new Conjunction((Formula) this.subFormula1.clone(), this.subFormula2.step4KNF(position - left));
			
	}
	
	/**
	 * Distributes this conjunction over a disjunctive operand. That rewrite takes position 1, and
	 * every operand position is shifted up by one.
	 */
	@Override
	public Formula step4DNF(int position) {
		int left = this.subFormula1.step4DNFConversions();
		if (position == 1) {
			// The left disjunction is handled first: (A ∨ B) ∧ C becomes (A ∧ C) ∨ (B ∧ C). All
			// three new nodes are flagged as changed so they get highlighted.
			if (this.subFormula1 instanceof Disjunction) {
				Formula formula1 = new Conjunction(
					(Formula) ((Disjunction) this.subFormula1).getSubFormula1().clone(),
					(Formula) this.subFormula2.clone());	
				formula1.setChanged(true);
				Formula formula2 = new Conjunction(
					(Formula) ((Disjunction) this.subFormula1).getSubFormula2().clone(),
					(Formula) this.subFormula2.clone());	
				formula2.setChanged(true);
				Formula formula = new Disjunction(formula1, formula2);
				formula.setChanged(true);
				return formula;
			}
			else if (this.subFormula2 instanceof Disjunction) {
				// This branch is reached only when the left operand is not a disjunction: A ∧ (B ∨
				// C) becomes (A ∧ B) ∨ (A ∧ C).
				Formula formula1 = new Conjunction((Formula) this.subFormula1.clone(), 
						(Formula) ((Disjunction) this.subFormula2).getSubFormula1().clone());
				formula1.setChanged(true);

				Formula formula2 = new Conjunction((Formula) this.subFormula1.clone(), 
						(Formula) ((Disjunction) this.subFormula2).getSubFormula2().clone());
				formula2.setChanged(true);

				Formula formula = new Disjunction(formula1, formula2);
				formula.setChanged(true);
				return formula;
			}
		}
		// The offset is 1 only when this node has a distribution slot. For example, with a left
		// count of 2 and a disjunctive operand, positions 2 and 3 map to the left operand's 1 and
		// 2, and position 4 maps to the right operand's 1.
		if (position <= left + ((this.subFormula1 instanceof Disjunction || this.subFormula2 instanceof Disjunction) ? 1 : 0))
			return new Conjunction(this.subFormula1.step4DNF(position - ((this.subFormula1 instanceof Disjunction || this.subFormula2 instanceof Disjunction) ? 1 : 0)), (Formula) this.subFormula2.clone());
		else
			return new Conjunction((Formula) this.subFormula1.clone(), this.subFormula2.step4DNF(position - left - ((this.subFormula1 instanceof Disjunction || this.subFormula2 instanceof Disjunction) ? 1 : 0)));
	}
	
	/**
	 * True only when each operand is a literal or a conjunction that itself passes this test, so
	 * the whole subtree is a flat AND of literals.
	 */
	@Override 
	public boolean isDNF() {
		return ((this.subFormula1 instanceof Conjunction && this.subFormula1.isDNF()) || subFormula1.isLiteral()) && ((this.subFormula2 instanceof Conjunction && this.subFormula2.isDNF()) || subFormula2.isLiteral());
	}
	
	@Override
	public boolean isKNF() {
		return this.subFormula1.isKNF() && this.subFormula2.isKNF();
	}


	/**
	 * This method generates a ClauseSet out of the tree.
	 * The formula has to be in CNF before generating the ClauseSet.
	 * For both subformulas we either add the clause to
	 * the new ClauseSet or add the sub-ClauseSet to the new ClauseSet
	 * if one of the subformulas is a conjunction.
	 */
	public ClauseSet toClauseSet() throws InvalidFormulaException  {
		// Each operand must be a literal, a disjunction or a conjunction; anything else throws,
		// carrying this formula's text.
		if (!subFormula1.isLiteral() && !(this.subFormula1 instanceof Disjunction) && !(this.subFormula1 instanceof Conjunction)) 
			throw new InvalidFormulaException(this.toString());
		if (!subFormula2.isLiteral() && !(this.subFormula2 instanceof Disjunction) && !(this.subFormula2 instanceof Conjunction)) 
			throw new InvalidFormulaException(this.toString());
		
		ClauseSet newClauseSet = new ClauseSet();
		
		// Clauses are appended left operand first. Nested conjunctions are flattened recursively,
		// a disjunction becomes one clause, and a literal becomes a one-element clause. For
		// example, p ∧ (q ∨ r) gives {{p}, {q, r}}.
		if (this.subFormula1 instanceof Conjunction) {
			ClauseSet left = ((Conjunction) this.subFormula1).toClauseSet();
			newClauseSet.addAll(left);
		}
		else if (this.subFormula1 instanceof Disjunction) 
			newClauseSet.add(((Disjunction) this.subFormula1).toClause());
		else {
			Clause newClause = new Clause();
			newClause.add(this.subFormula1);
			newClauseSet.add(newClause);
		}
		
		if (this.subFormula2 instanceof Conjunction) {
			ClauseSet right = ((Conjunction) this.subFormula2).toClauseSet();
			newClauseSet.addAll(right);
		}
		else if (this.subFormula2 instanceof Disjunction) 
			newClauseSet.add(((Disjunction) this.subFormula2).toClause());
		else {
			Clause newClause = new Clause();
			newClause.add(this.subFormula2);
			newClauseSet.add(newClause);
		}
		
		return newClauseSet;
	}
	
	/**
	 * This method generates a DNFClause out of the tree.
	 * The formula has to be a conjunction of literals before
	 * generating the DNFClause.
	 */
	public DNFClause toDNFClause() throws InvalidFormulaException {
		// Each operand must be a literal, a variable or a conjunction. Literal operands are added
		// as clones, and nested conjunctions are flattened in left-to-right order.
		if (!subFormula1.isLiteral() && !(this.subFormula1 instanceof Variable) && !(this.subFormula1 instanceof Conjunction)) 
			throw new InvalidFormulaException(this.toString());
		if (!subFormula2.isLiteral() && !(this.subFormula2 instanceof Variable) && !(this.subFormula2 instanceof Conjunction)) 
			throw new InvalidFormulaException(this.toString());
		
		DNFClause newClause = new DNFClause();
		
		if (this.subFormula1 instanceof Conjunction) {
			DNFClause left = ((Conjunction) this.subFormula1).toDNFClause();
			newClause.addAll(left);
		}
		else 
			newClause.add((Formula) this.subFormula1.clone());
		
		if (this.subFormula2 instanceof Conjunction) {
			DNFClause right = ((Conjunction) this.subFormula2).toDNFClause();
			newClause.addAll(right);
		}
		else 
			newClause.add((Formula) this.subFormula2.clone());
		
		return newClause;
	}
	
	/**
	 * Wraps the single term in a set. The set's constructor clones the term.
	 */
	@Override
	public DNFClauseSet toDNFClauseSet() throws InvalidFormulaException {
		return new DNFClauseSet(toDNFClause());
	}

	/**
	 * Counts are additive: a conjunction adds no phase-1 place of its own.
	 */
	@Override
	public int step1Conversions() {
		return this.subFormula1.step1Conversions() + this.subFormula2.step1Conversions();
	}

	@Override
	public int step2Conversions() {
		return this.subFormula1.step2Conversions() + this.subFormula2.step2Conversions();
	}


	/**
	 * Adds one place for each constant operand, so True ∧ False contributes 2 on top of its
	 * operands' counts.
	 */
	@Override
	public int step3Conversions() {
		return this.subFormula1.step3Conversions() + this.subFormula2.step3Conversions() + (this.subFormula1 instanceof Constant ? 1 : 0) + (this.subFormula2 instanceof Constant ? 1 : 0);
	}

	/**
	 * Adds only one place even when both operands are disjunctions, matching step4DNF, which
	 * rewrites one side per step.
	 */
	@Override
	public int step4DNFConversions() {
		return this.subFormula1.step4DNFConversions() + this.subFormula2.step4DNFConversions() + ((this.subFormula1 instanceof Disjunction || this.subFormula2 instanceof Disjunction) ? 1 : 0);
	}

	@Override
	public int step4KNFConversions() {
		return this.subFormula1.step4KNFConversions() + this.subFormula2.step4KNFConversions();
	}

	/**
	 * The right operand's numbering starts after the left operand's places, so the link numbers
	 * match step1 positions. A changed node has its symbol wrapped in a highlight span.
	 */
	@Override
	public String showStep1Conversions(int line, int index, int changed) {
		if (!this.isChanged())
			return "(" + getSubFormula1().showStep1Conversions(line, index, changed) + " " + Character.toString(getSymbol()) + " " + getSubFormula2().showStep1Conversions(line, index + getSubFormula1().step1Conversions(), changed) + ")";
		else
			return "(" + getSubFormula1().showStep1Conversions(line, index, changed) + " " + "<span class=\"highlight\">" + Character.toString(getSymbol()) + "</span>" + " " + getSubFormula2().showStep1Conversions(line, index + getSubFormula1().step1Conversions(), changed) + ")";
	}

	@Override
	public String showStep2Conversions(int line, int index, int changed) {
		if (!this.isChanged())
			return "(" + getSubFormula1().showStep2Conversions(line, index, changed) + " " + Character.toString(getSymbol()) + " " + getSubFormula2().showStep2Conversions(line, index + getSubFormula1().step2Conversions(), changed) + ")";
		else
			return "(" + getSubFormula1().showStep2Conversions(line, index, changed) + " " + "<span class=\"highlight\">" + Character.toString(getSymbol()) + "</span>" + " " + getSubFormula2().showStep2Conversions(line, index + getSubFormula1().step2Conversions(), changed) + ")";
	}

	/**
	 * When neither operand is a constant, the rendering is the same as in the other phases.
	 */
	@Override
	public String showStep3Conversions(int line, int index, int changed) {
		if (!(this.subFormula1 instanceof Constant) && !(this.subFormula2 instanceof Constant)) {
			if (!this.isChanged())
				return "(" + getSubFormula1().showStep3Conversions(line, index, changed) + " " + Character.toString(getSymbol()) + " " + getSubFormula2().showStep3Conversions(line, index + getSubFormula1().step3Conversions(), changed) + ")";
			else
				return "(" + getSubFormula1().showStep3Conversions(line, index, changed) + " " + "<span class=\"highlight\">" + Character.toString(getSymbol()) + "</span>" + " " + getSubFormula2().showStep3Conversions(line, index + getSubFormula1().step3Conversions(), changed) + ")";
		}
		// a constant operand makes the operator itself a conversion link
		int operator = index + getSubFormula1().step3Conversions();
		String output = "(" + getSubFormula1().showStep3Conversions(line, index, changed) + " ";
		// The operator's number is index plus the left operand's count. It is marked as changed
		// only when that number equals changed, and the right operand's numbering starts one past
		// it.
		if (operator == changed)
			output += Util.startChanged();
		output += Util.startConversionLink(line, operator) + Character.toString(getSymbol()) + Util.endLink();
		if (operator == changed)
			output += Util.endChanged();
		output += " " + getSubFormula2().showStep3Conversions(line, index + getSubFormula1().step3Conversions() + 1, changed) + ")";
		return output;
	}

	/**
	 * When neither operand is a disjunction, this node has no slot of its own and renders like the
	 * other phases.
	 */
	@Override
	public String showStep4DNFConversions(int line, int index, int changed) {
		if (!(this.subFormula1 instanceof Disjunction) && !(this.subFormula2 instanceof Disjunction)) {
			if (!this.isChanged())
				return "(" + getSubFormula1().showStep4DNFConversions(line, index, changed) + " " + Character.toString(getSymbol()) + " " + getSubFormula2().showStep4DNFConversions(line, index + getSubFormula1().step4DNFConversions(), changed) + ")";
			else
				return "(" + getSubFormula1().showStep4DNFConversions(line, index, changed) + " " + "<span class=\"highlight\">" + Character.toString(getSymbol()) + "</span>" + " " + getSubFormula2().showStep4DNFConversions(line, index + getSubFormula1().step4DNFConversions(), changed) + ")";
		}
		// a disjunctive operand makes the operator itself a conversion link (distribution)
		String output = "(" + getSubFormula1().showStep4DNFConversions(line, index + 1, changed) + " ";
		// The operator takes number index itself, so the left operand is numbered from index + 1
		// and the right from index + left count + 1, mirroring the routing in step4DNF.
		if (index == changed)
			output += Util.startChanged();
		output += Util.startConversionLink(line, index) + Character.toString(getSymbol()) + Util.endLink();
		if (index == changed)
			output += Util.endChanged();
		output += " " + getSubFormula2().showStep4DNFConversions(line, index + getSubFormula1().step4DNFConversions() + 1, changed) + ")";
		return output;
	}

	/**
	 * Same rendering as phase 1, using the KNF phase-4 counts.
	 */
	@Override
	public String showStep4KNFConversions(int line, int index, int changed) {
		if (!this.isChanged())
			return "(" + getSubFormula1().showStep4KNFConversions(line, index, changed) + " " + Character.toString(getSymbol()) + " " + getSubFormula2().showStep4KNFConversions(line, index + getSubFormula1().step4KNFConversions(), changed) + ")";
		else
			return "(" + getSubFormula1().showStep4KNFConversions(line, index, changed) + " " + "<span class=\"highlight\">" + Character.toString(getSymbol()) + "</span>" + " " + getSubFormula2().showStep4KNFConversions(line, index + getSubFormula1().step4KNFConversions(), changed) + ")";
	}

	/**
	 * Uses the same routing as step1 but returns the rule constant for the target position instead
	 * of a rebuilt tree.
	 */
	@Override
	public int step1Rule(int position) {
		int left = this.subFormula1.step1Conversions();
		if (position <= left)
			return this.subFormula1.step1Rule(position);
		else
			return this.subFormula2.step1Rule(position - left);
	}

	@Override
	public int step2Rule(int position) {
		int left = this.subFormula1.step2Conversions();
		if (position <= left)
			return this.subFormula1.step2Rule(position);
		else
			return this.subFormula2.step2Rule(position - left);
	}

	/**
	 * Mirrors step3: position 1 and the right-constant slot return this node's own rule constants,
	 * and all other positions recurse with the same offsets.
	 */
	@Override
	public int step3Rule(int position) {
		int left = this.subFormula1.step3Conversions();
		if (position == 1) {
			if (this.subFormula1 instanceof True)
				return Constants.RULE_T_AND;
			else if (this.subFormula1 instanceof False)
				return Constants.RULE_F_AND;
		}
		if (position == (left + 1 + (this.subFormula1 instanceof Constant ? 1 : 0))) {
			if (this.subFormula2 instanceof True)
				return Constants.RULE_AND_T;
			else if (this.subFormula2 instanceof False)
				return Constants.RULE_AND_F;
		}
		if (position <= left)
			return this.subFormula1.step3Rule(position);
		else
			return this.subFormula2.step3Rule(position - left - (this.subFormula1 instanceof Constant ? 1 : 0));
	}

	@Override
	public int step4KNFRule(int position) {
		int left = this.subFormula1.step4KNFConversions();
		if (position <= left)
			return this.subFormula1.step4KNFRule(position);
		else
			return this.subFormula2.step4KNFRule(position - left);
	}

	/**
	 * Mirrors step4DNF: position 1 reports the distribution rule, checking the left operand first,
	 * and all other positions recurse shifted by this node's slot.
	 */
	@Override
	public int step4DNFRule(int position) {
		int left = this.subFormula1.step4DNFConversions();
		if (position == 1) {
			if (this.subFormula1 instanceof Disjunction)
				return Constants.RULE_DIST_DNF_RIGHT;
			else if (this.subFormula2 instanceof Disjunction)
				return Constants.RULE_DIST_DNF_LEFT;
		}
		if (position <= left + ((this.subFormula1 instanceof Disjunction || this.subFormula2 instanceof Disjunction) ? 1 : 0))
			return this.subFormula1.step4DNFRule(position - ((this.subFormula1 instanceof Disjunction || this.subFormula2 instanceof Disjunction) ? 1 : 0));
		else
			return this.subFormula2.step4DNFRule(position - left - ((this.subFormula1 instanceof Disjunction || this.subFormula2 instanceof Disjunction) ? 1 : 0));
	}
}
