package cd.formula;

/**
 * This abstract class provides methods for formulas that represent mere variables or constants representing
 * boolean values (Variable, True or False). These formulas always have the same conversion status, don't
 * have any conversion steps and can only be displayed as literals..
 */
public abstract class VariableConstants extends Formula implements ClauseConvertible, DNFClauseConvertible {

	/** {@inheritDoc} */
	@Override
	public final boolean isLiteral() {
		return true;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int step1Conversions() {
		// Literals never need a conversion in any step, so they add nothing to a parent's
		// conversion count or index range.
		return 0;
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
		return true;
	}
	
	/** {@inheritDoc} */
	@Override
	public final boolean isKNF() {
		return true;
	}
	
	/** {@inheritDoc} */
	@Override
	public final String toStringWithoutParentheses() {
		return toString();
	}
	
	/** {@inheritDoc} */
	@Override
	public String showStep1Conversions(int line, int index, int changed) {
		// The step 1 display gets no link and no highlight, because a literal owns no step 1
		// index. The index and changed arguments are ignored.
		return toString();
	}

	/** {@inheritDoc} */
	@Override
	public String showStep2Conversions(int line, int index, int changed) {
		// In steps 2 and 3 the highlight depends only on isChanged(), not on index or changed. The
		// step 4 displays never highlight a literal.
		if (isChanged()) return "<span class=\"highlight\">" + toString() + "</span>";
		else return toString();
	}

	/** {@inheritDoc} */
	@Override
	public String showStep3Conversions(int line, int index, int changed) {
		if (isChanged()) return "<span class=\"highlight\">" + toString() + "</span>";
		else return toString();
	}
	
	/** {@inheritDoc} */
	@Override
	public String showStep4DNFConversions(int line, int index, int changed) {
		return toString();
	}
	
	/** {@inheritDoc} */
	@Override
	public String showStep4KNFConversions(int line, int index, int changed) {
		return toString();
	}
	
	/** {@inheritDoc} */
	@Override
	public int step1Rule(int position) {
		// Every rule lookup returns -1 at any position, meaning no rule applies.
		return -1;
	}

	/** {@inheritDoc} */
	@Override
	public int step2Rule(int position) {
		return -1;
	}
	
	/** {@inheritDoc} */
	@Override
	public int step3Rule(int position) {
		return -1;
	}

	/** {@inheritDoc} */
	@Override
	public int step4DNFRule(int position) {
		return -1;
	}
	
	/** {@inheritDoc} */
	@Override
	public int step4KNFRule(int position) {
		return -1;
	}

}
