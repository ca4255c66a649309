/*
 * Base for operators with one operand, returned by getSubFormula.
 */
package cd.formula;

public abstract class UnaryFunction extends Function {

	protected abstract Formula getSubFormula();
	
}
