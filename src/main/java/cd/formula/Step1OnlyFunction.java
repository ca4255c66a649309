/*
 * Base for binary operators that only step 1 can rewrite. showStep1Conversions renders the node as
 * "(left symbol right)" with its symbol wrapped in a conversion link keyed by line and index.
 * step1Conversions counts this node plus the step-1 nodes of both subformulas, and that count is
 * also the offset used to number the right subformula. Indices therefore run over this node first,
 * then the left subtree, then the right. Every later-step hook is final and inert: counts are
 * zero, rules -1, renderings null and normal-form checks false, while step2, step3, step4DNF and
 * step4KNF throw StepNotAllowedException.
 */
package cd.formula;

import cd.error.StepNotAllowedException;
import cd.util.Util;

/**
 * This abstract class provides methods for formulas who contain a binary Function, but don't have one or
 * more reduction steps.
 */
public abstract class Step1OnlyFunction extends BinaryFunction {

	/**
	 * Constructor for this class
	 */
	public Step1OnlyFunction(Formula subFormula1, Formula subFormula2) {
		super(subFormula1, subFormula2);
	}

	/** {@inheritDoc} */
	@Override
	public final String showStep1Conversions(int line, int index, int changed) {
		// The left subformula is numbered from index + 1, directly after this node's own index.
		String output = "(" + getSubFormula1().showStep1Conversions(line, index + 1, changed) + " ";
		// When this node is the one just rewritten (index equals changed), the changed markers are
		// placed around the link, outside it.
		if (index == changed) output += Util.startChanged();
		output += Util.startConversionLink(line, index) + Character.toString(getSymbol()) + Util.endLink();
		if (index == changed) output += Util.endChanged();
		// The right subformula starts after every index the left one used. For ((p op q) op r)
		// rendered from index 0, with variables p, q and r, the outer symbol gets 0, the inner one
		// gets 1, and r starts at 0 + 1 + 1 = 2.
		return  output + " " +
				getSubFormula2().showStep1Conversions(line, index + 1 +
													  getSubFormula1().step1Conversions(), changed) + ")";
	}

	/** {@inheritDoc} */
	@Override
	public final int step1Conversions() {
		// Variables count 0, so (p op q) gives 1 and ((p op q) op r) gives 1 + 0 + 1 = 2, one for
		// each operator still to replace.
		return getSubFormula1().step1Conversions() + getSubFormula2().step1Conversions() + 1;
	}

	/** {@inheritDoc} */
	@Override
	public final String showStep2Conversions(int line, int index, int changed) {
		return null;
	}
	
	/** {@inheritDoc} */
	@Override
	public final String showStep3Conversions(int line, int index, int changed) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public final String showStep4DNFConversions(int line, int index, int changed) {
		return null;
	}
	
	/** {@inheritDoc} */
	@Override
	public final String showStep4KNFConversions(int line, int index, int changed) {
		return null;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int step2Rule(int position) {
		return -1;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int step3Rule(int position) {
		return -1;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int step4DNFRule(int position) {
		return -1;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int step4KNFRule(int position) {
		return -1;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int step2Conversions() {
		return 0;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int step3Conversions() {
		return 0;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int step4DNFConversions() {
		return 0;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int step4KNFConversions() {
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public final boolean isDNF() {
		// A formula that still holds this operator is reported as in neither normal form, whatever
		// its subformulas are.
		return false;
	}
	
	/** {@inheritDoc} */
	@Override
	public final boolean isKNF() {
		return false;
	}
	
	/** {@inheritDoc} */
	@Override
	public final Formula step2(int position) {
		throw new StepNotAllowedException("This function does not allow step 2.");
	}
	
	/** {@inheritDoc} */
	@Override
	public final Formula step3(int position) {
		throw new StepNotAllowedException("This function does not allow step 3.");
	}
	
	/** {@inheritDoc} */
	@Override
	public final Formula step4DNF(int position) {
		throw new StepNotAllowedException("This function does not allow step 4.");
	}
	
	/** {@inheritDoc} */
	@Override
	public final Formula step4KNF(int position) {
		throw new StepNotAllowedException("This function does not allow step 4.");
	}
	
}
